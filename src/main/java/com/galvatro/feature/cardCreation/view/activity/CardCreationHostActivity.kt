/*
 * Builds the card creation component, reads the intent extras, then adds the subclass's fragment
 * from the first dismissProgress. openAttachmentPicker opens the camera, the gallery or the file
 * picker, and onActivityResult sends camera and gallery results through the cropper before handing
 * the cropped path and the fragment to onImagePicked. Subclasses supply the fragment and decide
 * what a picked image does.
 */
package com.galvatro.feature.cardCreation.view.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.domain.model.EdPostInsightNotification
import com.galvatro.domain.model.User
import com.galvatro.feature.cardCreation.CardCreationComponent
import com.galvatro.feature.cardCreation.DaggerCardCreationComponent
import com.galvatro.feature.cardCreation.listeners.CommonCreationFragmentListener
import com.galvatro.feature.cardCreation.listeners.CreateCardHandlerView
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.theartofdev.edmodo.cropper.CropImage
import timber.log.Timber

/**
 * Host of one card creation fragment (text, link, poll, quiz, live stream edit), started by
 * CardNavigator with "card_id", "screen_type" and "postInsightFromOutSide". The fragment is added
 * once the base has loaded the user, organization and card; pictures picked for it come back
 * cropped through onImagePicked.
 */
abstract class CardCreationHostActivity : CardCreationBaseActivity(), HasComponent<CardCreationComponent>,
    CommonCreationFragmentListener, CreateCardHandlerView {

    private var component: CardCreationComponent? = null
    protected var screenType: String? = null
    protected var postInsightNotification: EdPostInsightNotification? = null
    /**
     * Set once by dismissProgress and passed to onImagePicked; it is null if a crop result arrives
     * before the fragment is added.
     */
    private var fragment: Fragment? = null
    private var unbinder: Unbinder? = null
    // The flag the fragment passed with the last picker request (thumbnail or not).
    protected var pickForThumbnail: Boolean = false

    /**
     * Called at most once per activity instance, from the first dismissProgress.
     */
    abstract fun createFragment(): Fragment

    abstract fun onImagePicked(fragment: Fragment?, path: String?)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Built before super.onCreate, so getComponent already returns it while super.onCreate
        // runs, including for fragments restored there.
        component = DaggerCardCreationComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(ActivityModule(this))
            .build()
        super.onCreate(savedInstanceState)
        setCreateCardHandlerView(this)
        cardId = intent.getStringExtra("card_id")
        screenType = intent.getStringExtra("screen_type")
        // A missing extra gives null; an extra of another type fails the cast with
        // ClassCastException.
        postInsightNotification = intent.getSerializableExtra("postInsightFromOutSide") as EdPostInsightNotification?
        setContentView(R.layout.activity_card_creation)
        // The base's labels (picker options, cancel dialog) are bound here.
        unbinder = ButterKnife.bind(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    override fun getComponent(): CardCreationComponent? {
        return component
    }

    override fun dismissProgress() {
        if (fragment == null) {
            // Later calls find the field set and add nothing.
            fragment = createFragment()
            addFragment(R.id.card_create_fragment_container, fragment)
        }
    }

    override fun onCardCreated() {
    }

    override fun showError(errorMsg: String?) {
        showMessage(errorMsg)
    }

    override fun hideLoader() {
        requestCancel()
    }

    override val currentUser: User? get() = user

    /**
     * The fragment's attachmentUrl is answered with screenType, the "screen_type" extra.
     */
    override val attachmentUrl: String? get() = screenType

    override fun storagePermissionCallback() {
    }

    override fun openAttachmentPicker(attachmentType: String?, showOnlyVideo: Boolean, showOnlyImage: Boolean) {
        pickForThumbnail = showOnlyVideo
        // Matched case-insensitively against the base's camera, gallery and files labels; any
        // other type opens nothing.
        when {
            cameraOptionStr.equals(attachmentType, ignoreCase = true) -> openCamera()
            galleryLabel.equals(attachmentType, ignoreCase = true) -> CameraDataUtil.openImagePicker(this, true)
            filesLabel.equals(attachmentType, ignoreCase = true) -> CameraDataUtil.openFilePicker(this, true)
        }
    }

    private fun openCamera() {
        // Without the camera permission it is requested first; otherwise the camera opens at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 3)
        } else {
            CameraDataUtil.openCamera(this)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The camera opens here only for SystemUtil.CAMERA_PERMISSION_REQUEST_CODE with a granted
        // first result; a denial or an empty result opens nothing.
        if (requestCode == SystemUtil.CAMERA_PERMISSION_REQUEST_CODE && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            CameraDataUtil.openCamera(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored before any request code is read.
        if (resultCode != Activity.RESULT_OK) return
        try {
            when (requestCode) {
                CameraDataUtil.CAMERA_REQUEST_CODE -> {
                    val context: Context = this
                    // data is not read for a camera result; the picture's location comes from the
                    // stored secondary preference and goes to the cropper.
                    CameraDataUtil.startCropImage(context, Uri.parse(PresentationUtility.getStoredSecondaryPreference(context)))
                }
                // A gallery or chooser pick is cropped before use too, so onImagePicked here
                // receives only crop results.
                CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE -> CameraDataUtil.startCropImage(this, CropImage.getPickImageResultUri(this, data))
                // A missing crop result or uri gives a null path.
                CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> onImagePicked(fragment, CropImage.getActivityResult(data)?.uri?.path)
            }
        } catch (e: Exception) {
            // Any failure while handling the result is logged when the flag is on, and the user
            // sees a fixed message either way.
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onActivityResult : %s", e.message)
            showError("Could not load the picture")
        }
    }
}
