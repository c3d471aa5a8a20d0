/*
 * Drives the podcast creation screen. The user either records microphone audio into a fresh .m4a
 * file or starts an import flow, and the resulting path goes back to the host through
 * CreatePodcastInterface. onCreate reads the user, screen mode and accent color from the host
 * activity, onCreateView binds views with ButterKnife, and onActivityCreated styles the header and
 * shows the start layout. A record tap checks runtime permissions by API level; startRecording
 * then swaps the layout, configureRecorder builds the MediaRecorder, and beginRecording starts it
 * along with a one-second timer and a 50 ms pulse loop. finishRecording tears that down through
 * stopRecorder before delivering the file.
 */
package com.galvatro.feature.createPodcast.view.fragment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.constant.EdDomainConstant
import com.galvatro.domain.model.User
import com.galvatro.enums.StorageDirectory
import com.galvatro.feature.createPodcast.helper.PulseCircularAnimationView
import com.galvatro.feature.createPodcast.view.activity.CreatePodcastActivity
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.StorageUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseFragment
import kotlin.jvm.JvmField
import timber.log.Timber
import java.io.IOException
import java.util.Locale
import java.util.UUID

/**
 * The recorder, both handlers, recordStartTime and the recording flag together form the live
 * recording state. stopRecorder and onDestroyView are the places that dismantle it.
 */
class CreatePodcastFragment : BaseFragment() {

    /**
     * Returned by ButterKnife.bind in onCreateView. onDestroyView unbinds it only after it has
     * stopped the handler work that writes to bound views.
     */
    private var unbinder: Unbinder? = null

    @BindString(R.string.out_of_space)
    lateinit var mOutOfSpace: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindString(R.string.podcast_recording_text)
    lateinit var mPodcastRecording: String

    @BindString(R.string.podcast_hint_message)
    lateinit var mPodcastHintMessgae: String

    @BindString(R.string.record_podcast)
    lateinit var mRecordPodcastText: String

    @BindString(R.string.podcast_record_hint)
    lateinit var mPodcastRecordHint: String

    @BindString(R.string.stop_recording_label)
    lateinit var mStopRecordingText: String

    @BindString(R.string.import_audio_podcast)
    lateinit var mImportAudioPodcastText: String

    @BindString(R.string.podcast_text)
    lateinit var mCreatePodCastTitle: String

    @BindDimen(R.dimen.dimen_20dp)
    @JvmField
    var mDimen20Px: Int = 0

    @BindDrawable(R.drawable.ic_stop_record)
    lateinit var mIcStopRecord: Drawable


    @BindView(R.id.tv_cardCreationV2_title)
    lateinit var mScreenTitleTextView: AppCompatTextView

    @BindView(R.id.tv_cardCreationV2_cancelLabel)
    lateinit var mCancelButtonTV: AppCompatTextView

    @BindView(R.id.tv_podcastRecording_cancelLabel)
    lateinit var mPodcastRecordingCancelText: AppCompatTextView

    @BindView(R.id.recording_toolbar_layout)
    lateinit var mRecordingToolbarLayout: ConstraintLayout

    @BindView(R.id.record_audio_import_container)
    lateinit var mRecordAudioImportContainer: Group

    @BindView(R.id.podcast_hint_view)
    lateinit var mPodcastHintView: AppCompatTextView

    @BindView(R.id.cl_createPodCast_recordPodCastContainer)
    lateinit var mRecordPodCastV2Container: ConstraintLayout

    @BindView(R.id.cl_createPodCast_importPodCastContainer)
    lateinit var mImportPodCastV2Container: ConstraintLayout

    @BindView(R.id.stop_button)
    lateinit var mAudioStopButton: PulseCircularAnimationView

    @BindView(R.id.place_holder_mike_view)
    lateinit var mPlaceHolderMikeView: AppCompatImageView

    @BindView(R.id.record_podcast_view)
    lateinit var mStartRecordTextView: AppCompatTextView

    @BindView(R.id.mike_record_image_view)
    lateinit var mStartRecordImageView: AppCompatImageView

    @BindView(R.id.import_audio_view)
    lateinit var mImportAudioTextView: AppCompatTextView

    @BindView(R.id.import_audio_image_view)
    lateinit var mImportAudioImageView: AppCompatImageView

    @BindView(R.id.tv_stop_recording)
    lateinit var mTVStopRecording: AppCompatTextView

    @BindView(R.id.timer_view)
    lateinit var mTimerView: AppCompatTextView

    @BindView(R.id.recording_text_view)
    lateinit var mRecordingToolbarText: AppCompatTextView


    @BindView(R.id.cl_cardCreationV2_headerContainer)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.record_audio_permission_denied)
    lateinit var mRecordAudioPermissionDeniedMsg: String

    @BindString(R.string.podcast_external_storage_unavailable)
    lateinit var mExternalStorageUnavailable: String

    /**
     * Parsed in onCreate from the organization's primary color string. The stop button reads it
     * through recordListener.pulseColor.
     */
    private var accentColor = 0
    /**
     * Assigned only when the host activity is a CreatePodcastActivity. Otherwise every null-safe
     * call on it does nothing, and user and screenMode stay null.
     */
    private var callback: CreatePodcastInterface? = null
    private var recorder: MediaRecorder? = null
    /**
     * Becomes true once beginRecording has started the recorder and false again in stopRecorder.
     * micRecordClick uses it to choose between starting and finishing.
     */
    private var recording = false
    private var timerHandler: Handler? = null
    private var stopHandler: Handler? = null
    /**
     * Taken from SystemClock.uptimeMillis, the same clock that timerRunnable reads, so the
     * difference between the two is the elapsed recording time.
     */
    private var recordStartTime: Long = 0
    private var context: Context? = null
    private var screenMode: String? = null
    /**
     * Holds either the generated recording path or the path passed to onFileSelected. stopRecorder
     * sets it to null when the recorder fails to stop.
     */
    private var filePath: String? = null
    /**
     * Public. importAudioFileButtonClick sets it after requesting storage permission, and
     * resetImportState clears it.
     */
    var isImporting: Boolean = false
    private var user: User? = null

    /**
     * Host contract. Recorded audio arrives with isImportFromPhone false and imported audio with
     * true. When screenMode is "podcast_retry_screen", the retry variant is called instead of
     * onAudioReady.
     */
    interface CreatePodcastInterface {
        fun onAudioReady(filePath: String?, isImportFromPhone: Boolean)
        fun onRetryAudioReady(filePath: String?, isImportFromPhone: Boolean)
        fun onCancel()
        fun onPermissionDenied()
        fun onRecordingStarted()
        val screenMode: String?
        val user: User?
        val isImportEnabled: Boolean
    }

    /**
     * Inflates the layout and binds every annotated field. Fields are therefore only usable from
     * here until onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.create_podcast_fragment, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    companion object {
        /**
         * Returns new instance.
         *
         * @return CreatePodcastFragment.
         */
        fun newInstance(): CreatePodcastFragment {
            return CreatePodcastFragment()
        }
    }

    /**
     * Cancels the timer and the pulse-loop handler before unbinding, so no queued runnable keeps
     * writing to views that are about to be released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (timerHandler.isNotNull()) {
            timerHandler?.removeCallbacks(timerRunnable)
        }
        if (stopHandler.isNotNull()) {
            stopHandler?.removeCallbacksAndMessages(null)
        }
        if (mAudioStopButton.isNotNull()) {
            mAudioStopButton.removeCallbacks(null)
        }
        unbinder?.unbind()
    }

    /**
     * Recomputes elapsed time on every tick rather than counting ticks, so a delayed tick cannot
     * make the display drift. For example, 125000 ms gives 125 seconds, which is 2 minutes and 5
     * seconds and is shown as "02:05".
     */
    private val timerRunnable: Runnable = object : Runnable {
        private var elapsedMillis: Long = 0
        private var lastElapsed: Long = 0
        override fun run() {
            elapsedMillis = SystemClock.uptimeMillis() - recordStartTime
            lastElapsed = elapsedMillis
            val secs = (elapsedMillis / 1000).toInt()
            val mins = secs / 60
            val remainsecs = secs % 60
            mTimerView.text = String.format(Locale.getDefault(), "%02d", mins) + ":" +
                    String.format(Locale.getDefault(), "%02d", remainsecs)
            // Re-posts itself every second. It stops only when timerHandler callbacks are removed
            // in stopRecorder or onDestroyView.
            timerHandler?.postDelayed(this, 1000)
        }
    }

    /**
     * Supplies the accent color for the pulse. A touch on the animated stop button ends the
     * recording in the same way as a second tap on the record controls.
     */
    private val recordListener: PulseCircularAnimationView.OnRecordListener = object : PulseCircularAnimationView.OnRecordListener {
        override val pulseColor: Int
            get() = accentColor

        override fun onRecordTouched() {
            finishRecording()
        }
    }

    /**
     * Runs after onCreate, so user and screenMode are already known when the header is styled. The
     * start layout is set up here, and it may immediately trigger a record or import flow in retry
     * mode.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupToolbar()
        showInitialScreen()
    }

    /**
     * Everything read here comes from the host callback, so it must happen before
     * onActivityCreated uses user, screenMode or accentColor.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        if (activity is CreatePodcastActivity) {
            callback = activity as CreatePodcastActivity?
        }
        callback?.let {
            user = it.user
            screenMode = it.screenMode
        }
        // Falls back to id 0 when there is no user. Color.parseColor throws
        // IllegalArgumentException if the returned string is not a valid color.
        accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.id ?: 0))
    }

    /**
     * Reports onPermissionDenied to the host and clears isImporting. Both import branches that
     * find permissions already granted end here.
     */
    private fun resetImportState() {
        callback?.onPermissionDenied()
        isImporting = false
    }

    /**
     * Picks the output file first and quits with a message if the podcast storage directory is
     * unavailable, so no recorder is created without a target path. Any exception from setup or
     * start is logged rather than rethrown.
     */
    private fun configureRecorder() {
        try {
            val storage = StorageUtility.getStorageDirectory(context, StorageDirectory.podcast)
            if (storage == null) {
                showMessage(mExternalStorageUnavailable)
                return
            } else {
                // Produces a path of the form <podcast directory>/<random UUID>.m4a, so each
                // recording writes a new file instead of overwriting an earlier one.
                filePath = storage.absolutePath + "/" + UUID.randomUUID().toString() + ".m4a"
            }

            // MediaRecorder needs this order: audio source, then output format, then encoder,
            // sampling rate and output file, all before prepare. The sampling rate is 16000 Hz,
            // with AAC in an MPEG-4 container.
            recorder = MediaRecorder()
            recorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder?.setAudioSamplingRate(16000)
            recorder?.setOutputFile(filePath)
            beginRecording()
        } catch (e: Exception) {
            // Logging in this fragment's catch blocks is gated by a constant flag. When the flag
            // is off, the failure is silently swallowed.
            if (EdDomainConstant.featureEnabledByDefault) {
                Timber.e("Excpetion: %s", e.message)
            }
        }
    }

    /**
     * Delegates to SystemUtil with the denial and rationale strings and the grant and cancel
     * labels. The organization id falls back to 0 when there is no user.
     */
    private fun requestStoragePermission() {
        SystemUtil.requestPermissionWithRationale(context, activity,
                Manifest.permission.READ_EXTERNAL_STORAGE, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE,
                mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg, user?.organizationId ?: 0)
    }

    private fun requestRecordAudioPermission() {
        SystemUtil.requestPermissionWithRationale(context, activity,
                Manifest.permission.RECORD_AUDIO, SystemUtil.RECORD_AUDIO_PERMISSION_REQUEST_CODE,
                mPermissionDeniedMessage, mRecordAudioPermissionDeniedMsg, mGrant, mCancelMsg, user?.organizationId ?: 0)
    }

    /**
     * Header background, title color and cancel-label color all come from ActionBarUtil for the
     * user's organization, so the header follows the organization's theme.
     */
    private fun setupToolbar() {
        ActionBarUtil.setupActionBar(context, null, true, null, user?.organizationId ?: 0)
        ActionBarUtil.setHeaderBackground(context, mHeaderLayoutContainer, null, user?.organizationId ?: 0)
        mScreenTitleTextView.setTextColor(ActionBarUtil.getHeaderTextColor(context, null, user?.organizationId ?: 0))
        mCancelButtonTV.setTextColor(ActionBarUtil.getHeaderTextColor(context, null, user?.organizationId ?: 0))
        mScreenTitleTextView.setText(mCreatePodCastTitle)
    }

    /**
     * Starts from a layout where the record and import containers are shown and the combined group
     * is hidden.
     */
    private fun showInitialScreen() {
        mRecordingToolbarText.text = mPodcastRecording
        mRecordPodCastV2Container.visibility = View.VISIBLE
        mImportPodCastV2Container.visibility = View.VISIBLE
        mRecordAudioImportContainer.visibility = View.GONE
        // In retry mode the screen skips the default hint texts and immediately starts whichever
        // flow the host enables: import if isImportEnabled, otherwise recording.
        if ("podcast_retry_screen".equals(screenMode, ignoreCase = true)) {
            if (callback?.isImportEnabled == true) {
                importAudioFileButtonClick()
            } else {
                micRecordClick()
            }
        } else {
            mPodcastHintView.text = mPodcastHintMessgae
            mStartRecordTextView.text = mRecordPodcastText
            mImportAudioTextView.text = mImportAudioPodcastText
        }
    }

    /**
     * Does nothing unless the callback check passes. It switches the layout to recording mode and
     * then sets up the recorder. Exceptions are logged, not rethrown.
     */
    private fun startRecording() {
        if (callback.isNotNull()) {
            try {
                // At least 200 MB of usable space is required. With 150 MB free, for instance,
                // only the out-of-space message is shown and the layout stays unchanged.
                if (StorageUtility.getUsableSpaceMb(context) >= 200L) {
                    mPlaceHolderMikeView.alpha = 0.3f
                    mPodcastHintView.text = Html.fromHtml(mPodcastRecordHint)
                    mTimerView.visibility = View.VISIBLE
                    mRecordAudioImportContainer.visibility = View.GONE
                    mRecordPodCastV2Container.visibility = View.GONE
                    mImportPodCastV2Container.visibility = View.GONE
                    mAudioStopButton.visibility = View.VISIBLE
                    mTVStopRecording.visibility = View.VISIBLE
                    mRecordingToolbarLayout.visibility = View.VISIBLE
                    // The layout switch and onRecordingStarted happen before configureRecorder.
                    // They are therefore already applied even if the storage lookup or recorder
                    // setup then fails.
                    callback?.onRecordingStarted()
                    configureRecorder()
                } else {
                    showMessage(mOutOfSpace)
                }
            } catch (e: Exception) {
                if (EdDomainConstant.featureEnabledByDefault) {
                    Timber.e("Exception: %s", e.message)
                }
            }
        }
    }

    /**
     * Prepares and starts the recorder, marks recording, records the start time, then schedules
     * the timer and the pulse loop. The first timer update comes one second after start.
     */
    private fun beginRecording() {
        try {
            if (recorder.isNotNull()) {
                recorder?.prepare()
                recorder?.start()
                recording = true
                timerHandler = Handler()
                recordStartTime = SystemClock.uptimeMillis()
                timerHandler?.postDelayed(timerRunnable, 1000)
                mAudioStopButton.setOnRecordListener(recordListener)
                stopHandler = Handler()
                // Pulses the stop button with the current recording amplitude every 50 ms
                stopHandler!!.post(object : Runnable {
                    override fun run() {
                        // Returns before touching the button if the view was never bound.
                        // Returning also stops the loop, because it does not re-post.
                        if (!this@CreatePodcastFragment::mAudioStopButton.isInitialized) return
                        // The loop re-posts itself only while the recorder exists. After
                        // stopRecorder nulls the recorder, the next tick ends the loop.
                        if (recorder.isNotNull() && mAudioStopButton.isNotNull()) {
                            val radius = recorder?.let {
                                // Subtracts 500 from the amplitude to ignore low noise, and clamps
                                // the result to at least 1 so log10 is never negative. An
                                // amplitude of 1500 gives log10(1000) = 3, so the radius is 3 ×
                                // mDimen20Px; any amplitude up to 501 gives radius 0.
                                Math.log10(Math.max(1, it.maxAmplitude - 500).toDouble()).toFloat() * mDimen20Px
                            }
                            radius?.let { mAudioStopButton.animateToRadius(it) }
                            mAudioStopButton.postDelayed(this, 50)
                        }
                    }
                })
            }
        } catch (e: IllegalStateException) {
            // If prepare or start fails, the recorder is released and dropped. recording stays
            // false, so the next tap tries to start again instead of finishing.
            recorder?.release()
            recorder = null
            if (EdDomainConstant.featureEnabledByDefault) {
                Timber.e("Exception in CreatePodcastFragment: %s", e.message)
            }
        } catch (e: IOException) {
            recorder?.release()
            recorder = null
            if (EdDomainConstant.featureEnabledByDefault) {
                Timber.e("Exception in CreatePodcastFragment: %s", e.message)
            }
        }
    }

    /**
     * Stops everything through stopRecorder and only then hands the file to the host, so the host
     * receives a closed file.
     */
    private fun finishRecording() {
        try {
            if (recorder.isNotNull()) {
                stopRecorder()
                // stopRecorder clears filePath when stop throws. In that case nothing is delivered
                // to the host.
                if (callback.isNotNull() && filePath != null) {
                    if ("podcast_retry_screen".equals(screenMode, ignoreCase = true)) {
                        callback?.onRetryAudioReady(filePath, false)
                    } else {
                        callback?.onAudioReady(filePath, false)
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception: %s", e.message)
            }
        }
    }

    /**
     * Entry point for the import flow. It stores the chosen path and reports it with
     * isImportFromPhone true, using the retry callback when in retry mode.
     */
    fun onFileSelected(filePath: String?) {
        this.filePath = filePath
        if (callback.isNotNull()) {
            if ("podcast_retry_screen".equals(screenMode, ignoreCase = true)) {
                callback?.onRetryAudioReady(filePath, true)
            } else {
                callback?.onAudioReady(filePath, true)
            }
        }
    }

    /**
     * Public, so the host can end a recording too. Nothing happens when there is no recorder,
     * which makes repeated calls harmless.
     */
    fun stopRecorder() {
        try {
            if (recorder.isNotNull()) {
                try {
                    recorder?.stop()
                } catch (e: RuntimeException) {
                    // A failed stop leaves no usable output, so the path is dropped. The recorder
                    // is still released below.
                    filePath = null
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception: %s", e.message)
                    }
                }
                // Release, recording = false and handler cleanup all run whether or not stop
                // succeeded, leaving the fragment ready for a new recording.
                recorder?.release()
                recorder = null
                recording = false
                if (timerHandler.isNotNull()) {
                    timerHandler?.removeCallbacks(timerRunnable)
                }
                if (stopHandler.isNotNull()) {
                    stopHandler?.removeCallbacksAndMessages(null)
                }
                mAudioStopButton.removeCallbacks(null)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception: %s", e.message)
            }
        }
    }

    /**
     * Both cancel labels, one in the normal header and one in the recording toolbar, forward to
     * the same host onCancel.
     */
    @OnClick(R.id.tv_cardCreationV2_cancelLabel)
    fun headerCancelViewClick() {
        callback?.onCancel()
    }

    @OnClick(R.id.tv_podcastRecording_cancelLabel)
    fun headerRecordingCancelViewClick() {
        callback?.onCancel()
    }

    /**
     * Toggles: while recording, any of the three record views ends the recording; otherwise
     * permissions are checked before starting.
     */
    @OnClick(R.id.mike_record_image_view, R.id.record_podcast_view, R.id.cl_createPodCast_recordPodCastContainer)
    fun micRecordClick() {
        if (!recording) {
            // On API 33 and above, a missing READ_MEDIA_VIDEO, READ_MEDIA_IMAGES or
            // READ_MEDIA_AUDIO permission triggers a request for all four permissions with request
            // code 2. RECORD_AUDIO is checked only after those three are granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val PERMISSIONS = arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VIDEO
                )

                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            requireActivity(),
                            PERMISSIONS,
                            2
                    )
                } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            requireActivity(),
                            PERMISSIONS,
                            2
                    )
                } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            requireActivity(),
                            PERMISSIONS,
                            2
                    )
                } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    requestRecordAudioPermission()
                } else {
                    startRecording()
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From API 23 to 32, the record-audio permission is checked first and
                // READ_EXTERNAL_STORAGE second. Each tap requests at most one of them, so a later
                // tap continues the chain.
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    requestRecordAudioPermission()
                } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission()
                } else {
                    startRecording()
                }
            } else {
                // Below API 23, permissions are granted at install time, so recording starts
                // directly.
                startRecording()
            }
        } else {
            // Finishing from here delivers the file through the same path as a touch on the stop
            // button.
            finishRecording()
        }
    }

    /**
     * Runs the same permission chain as recording on API 33 and above. From API 23 to 32 it checks
     * only READ_EXTERNAL_STORAGE.
     */
    @OnClick(R.id.import_audio_image_view, R.id.import_audio_view, R.id.cl_createPodCast_importPodCastContainer)
    fun importAudioFileButtonClick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val PERMISSIONS = arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO
            )

            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        requireActivity(),
                        PERMISSIONS,
                        2
                )
            } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        requireActivity(),
                        PERMISSIONS,
                        2
                )
            } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        requireActivity(),
                        PERMISSIONS,
                        2
                )
            } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestRecordAudioPermission()
            } else {
                // Reached once every listed permission is granted. It notifies the host through
                // onPermissionDenied and clears isImporting.
                resetImportState()
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission()
                // Set after the storage request, so the flag stays true while that permission
                // request is pending.
                isImporting = true
            } else {
                resetImportState()
            }
        } else {
            resetImportState()
        }
    }

}
