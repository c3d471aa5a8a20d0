/*
 * Shows one tour step's screen image and plays that step's audio while the page is visible.
 * onCreateView fetches the activity context, the shared AudioPlayer and the session user.
 * initViews then loads the image with the user's CDN signature appended, and starts audio when the
 * bitmap arrives if the page is visible. setTourSteps must be called before the view is created
 * for anything to load. setUserVisibleHint starts or stops audio as visibility changes, and
 * onPause and onDestroy stop it.
 */
package GarroNia.OPEN_BRACE

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import com.player.sdk.R
import org.talroro.sdk.restapi.model.TourSteps
import org.talroro.sdk.restapi.model.User
import org.talroro.sdk.util.AppSessionManager

class ImageSlideshowFragment : NavigationFragment() {

    private var audioStarted: Boolean = false
    private lateinit var imageSlideShow: AppCompatImageView
    private lateinit var progressBar: ProgressBar
    private lateinit var tourSteps: TourSteps
    private lateinit var context: Context
    private lateinit var mediaPlayer: AudioPlayer
    private lateinit var user: User

    private fun initViews(view: View) {
        imageSlideShow = view.findViewById(R.id.iv_image_slideshow)
        progressBar = view.findViewById(R.id.progress_bar)
        // With no step set there is nothing to load, so the image stays empty and no spinner is
        // shown.
        if (::tourSteps.isInitialized){
            showProgress()
            ImageLoader.loadBitmapIntoView(context, tourSteps.screen_url + user.cdnSignature, imageSlideShow, object: ImageLoader.ImageLoadingCallback{
                override fun onBitmapLoaded(bitmap: Bitmap) {
                    hideProgress()
                    // Audio plays here only if the page is already visible when the bitmap
                    // finishes; otherwise setUserVisibleHint starts it later.
                    if (userVisibleHint) {
                        if (::mediaPlayer.isInitialized) mediaPlayer.play(tourSteps.step_audio + user.cdnSignature)
                    }

                }

            })
        }
    }

    private fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    private fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    fun setTourSteps(tourSteps: TourSteps) {
        this.tourSteps = tourSteps
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.ipsdk_fragment_image_slideshow, container, false)
        context = requireActivity()
        mediaPlayer = AudioPlayer.getInstance(context)
        user = AppSessionManager(context).user
        initViews(view)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.stop()
    }

    override fun onPause() {
        super.onPause()
        mediaPlayer.stop()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint can arrive before onCreateView, while mediaPlayer is still uninitialized.
        // Nothing plays then, and the bitmap callback starts audio once the view loads, because
        // userVisibleHint is already true.
        if (isVisibleToUser && ::tourSteps.isInitialized && ::mediaPlayer.isInitialized) {
            audioStarted = true
            mediaPlayer.play(tourSteps.step_audio + user.cdnSignature)
        } else {
            audioStarted = false
            if (::mediaPlayer.isInitialized) mediaPlayer.stop()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
