/*
 * Lets the user pick a local video after asking for storage permission, preview it in ExoPlayer,
 * optionally trim or compress it, and save it as a video step with a title and description, either
 * new or edited. On save, a local file follows this path: requestVideoUploadInfo, then
 * uploadVideoInBlocks, which splits the file into chunks held as deferred observables, then a zip
 * that waits for every chunk, then commitBlockList, then updateStep or postNewStep. A remote URL
 * skips the upload and only updates the existing step. setStepData and setTour must be called
 * before the view is created, because onCreateView reads steps and buildNewStepBody reads tour.
 * The instanceStateSaved and stepSaved flags hold back navigation when a save finishes after state
 * was saved, and onResume performs it later.
 */
package org.talroro.sdk.feature.videoStep.fragment

import GarroNia.OPEN_BRACE.AndroidUtils
import GarroNia.OPEN_BRACE.FileUrlListener
import GarroNia.OPEN_BRACE.NavigationFragment
import GarroNia.OPEN_BRACE.PlayerFactory
import GarroNia.OPEN_BRACE.PlayerStateListener
import GarroNia.OPEN_BRACE.StepPostCallback
import GarroNia.OPEN_BRACE.UriPathResolver
import GarroNia.OPEN_BRACE.VideoTrimmer
import GarroNia.OPEN_BRACE.VideoUploadInfoListener
import GarroNia.OPEN_BRACE.VideoUploadListener

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

import java.io.BufferedInputStream
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.talroro.sdk.feature.home.view.IPSDKHomeDialogActivity
import org.talroro.sdk.feature.postStep.StepDataRepository
import org.talroro.sdk.feature.videoStep.fragment.repository.VideoStepRepository
import org.talroro.sdk.feature.videoTrimmer.CompressOption
import org.talroro.sdk.restapi.model.StepPostApiResponse
import org.talroro.sdk.restapi.model.StepPostBody
import org.talroro.sdk.restapi.model.TourPostTour
import org.talroro.sdk.restapi.model.TourSteps
import org.talroro.sdk.restapi.model.UploadInfo
import org.talroro.sdk.restapi.model.User
import org.talroro.sdk.restapi.model.VideoUploadResponse
import org.talroro.sdk.util.AppSessionManager
import org.talroro.sdk.util.CommonUtil

import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.FuncN
import rx.schedulers.Schedulers

import timber.log.Timber

import com.player.sdk.R

class CreateVideoStepFragment : NavigationFragment(), Player.EventListener {

    /**
     * totalBytes is read from available() when chunking starts and is the denominator of the
     * upload percentage; uploadedBytes grows by each chunk's size as that chunk succeeds.
     */
    private var totalBytes = 0
    private var uploadedBytes = 0
    /**
     * Incremented once per chunk and used only for debug logging.
     */
    private var blockCounter: Int = 0
    /**
     * File id from the upload-info response; while it stays 0, buildUpdateStepBody keeps the
     * step's existing video id.
     */
    private var videoId: Int = 0

    private var bufferedStream: BufferedInputStream? = null

    private var fileStream: InputStream? = null

    private var chunkCount: Int = 0

    private lateinit var videoStepRepository: VideoStepRepository

    /**
     * Set in onSaveInstanceState and cleared in onResume and when a new video is accepted; while
     * it is true, a successful save does not pop the back stack at once.
     */
    private var instanceStateSaved: Boolean = false

    /**
     * Ordered base64 block ids; the zip in commitAfterAllBlocks returns this list, so it sets the
     * commit order.
     */
    private  var blockIds: ArrayList<String> = ArrayList<String>()

     private lateinit var stepTitle: String

    private  lateinit var stepDescription: String

    private lateinit var appSessionManager: AppSessionManager

    private lateinit var progressDialog: Dialog

    /**
     * Holds either a local file path or an http(s) URL; isLocalPath on this value chooses between
     * uploading and downloading.
     */
    private var videoUrl: String? = null

    /**
     * Set true only when a step post or update succeeds; onResume reads it together with
     * instanceStateSaved.
     */
    private var stepSaved: Boolean = false

    /**
     * One cold upload observable per chunk; no request is sent until the zip subscribes to them.
     */
    private var blockObservables: ArrayList<Observable<VideoUploadResponse>> =
            ArrayList<Observable<VideoUploadResponse>>()

    /**
     * Non-null means edit mode: the toolbar title, the prefilled fields and the choice between
     * update and create all depend on it.
     */
    private  var steps: TourSteps? = null

    private  lateinit var appContext: Context

    private  lateinit var tour: TourPostTour

    private  lateinit var user: User


    private lateinit var trimmerButton: AppCompatImageView

    private lateinit var saveButton: AppCompatButton

    private lateinit var playerView: PlayerView

    private lateinit var titleInput: AppCompatEditText

    private lateinit var deleteButton: AppCompatImageView

    private lateinit var rootView: View

    private lateinit var descriptionInput: AppCompatEditText

    private lateinit var videoContainer: ConstraintLayout

    private lateinit var cancelButton: AppCompatButton

    private lateinit var titleCountView: AppCompatTextView

    private lateinit var descCountView: AppCompatTextView

    private lateinit var uploadProgressContainer: ConstraintLayout

    private lateinit var videoHintView: AppCompatTextView

    private lateinit var toolbar: Toolbar

    private lateinit var uploadVideoLayout: LinearLayout

    private lateinit var titleView: AppCompatTextView

    private var player: SimpleExoPlayer? = null

    private lateinit var progressBar: ProgressBar


    /**
     * The trimmer returns an output path; only the path part of the parsed URI replaces videoUrl,
     * and the player is released and rebuilt on the new file.
     */
    private val compressLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { intent ->
                val resultPath = Uri.parse(VideoTrimmer.getResultPath(intent))
                resultPath?.let {
                    videoUrl = it.path.toString()
                    releasePlayer()
                    initPlayer()
                }
            }
        }
    }

    /**
     * Turns the picked content URI into a file path through UriPathResolver; if no path can be
     * resolved, the selection is dropped with no message.
     */
    private val videoPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val selectedVideoUri = data?.data
            val videoPath = selectedVideoUri?.let {
                UriPathResolver.getPath(appContext, it)
            }
            videoPath?.let {
                if (CommonUtil.debugMode) {
                    Timber.e("videoPath %s", videoPath)
                }
                handleSelectedVideo(it)
            }
        }
    }

    /**
     * Opens the picker only when the permission is granted; a denial shows a toast and leaves the
     * current video as it was.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            UriPathResolver.launchVideoPicker(videoPickerLauncher)
        } else {
            Toast.makeText(requireContext(), getString(R.string.pemission_settings), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The size is in MB. Exactly 0 counts as a corrupt file, anything under 100 is accepted and
     * previewed, and anything else is rejected; for example 99.5 is accepted and 100.0 shows the
     * size error.
     */
    private fun handleSelectedVideo(videoPath: String) {
        val fileSize = AndroidUtils.getFileSizeMb(videoPath)
        when {
            fileSize == 0F -> showCorruptFileError()
            fileSize < 100 -> {
                setVideoUrl(videoPath)
                updateVideoPreview()
                instanceStateSaved = false
                videoHintView.setTextColor(resources.getColor(R.color.ilsdk_primary_text_color))
            }
            else -> {
                showVideoSizeError()
            }
        }
    }

    /**
     * The counter shows the raw length followed by the slash_100 suffix. Save is enabled only when
     * the trimmed text is non-empty, so "   " leaves the button disabled even though the counter
     * shows 3.
     */
    private val titleWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            titleCountView.setText("${charSequence?.length}" + getString(R.string.ipsdk_slash_100))
            CommonUtil.setCounterColor(appContext, charSequence.toString(), titleCountView, 100)
            if (charSequence != null && charSequence.trim().isNotEmpty()) {
                saveButton.isEnabled = true
                saveButton.isClickable = true
                saveButton.setTextColor(resources.getColor(R.color.ilsdk_colorPrimary))
            } else {
                saveButton.setTextColor(resources.getColor(R.color.ilsdk_color_accent))
                saveButton.isEnabled = false
                saveButton.isClickable = false
            }

        }

        override fun afterTextChanged(editable: Editable?) {}
    }

    /**
     * Only updates the description counter and its colour against a limit of 250; the description
     * never affects the save button.
     */
    private val descriptionWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            descCountView.setText("${charSequence?.length}" + getString(R.string.ipsdk_slash_250))
            CommonUtil.setCounterColor(appContext, charSequence.toString(), descCountView, 250)

        }

        override fun afterTextChanged(editable: Editable?) {}
    }


    /**
     * Wires all view listeners once, from bindViews. The title and description are trimmed and
     * stored in fields here, so they are always assigned before submitStep validates them.
     */
    private fun bindListeners() {

        titleInput.addTextChangedListener(titleWatcher)
        descriptionInput.addTextChangedListener(descriptionWatcher)

        saveButton.setOnClickListener {
            stepTitle = titleInput.text.toString().trim()
            stepDescription = descriptionInput.text.toString().trim()
            submitStep()
        }
        // Does nothing when no video is set. A local file goes straight to the trimmer, while a
        // remote URL is downloaded first and then compressed from the downloaded copy.
        trimmerButton.setOnClickListener {
            videoUrl?.let { filePath ->
                when {
                    isLocalPath(filePath) -> {
                        compressVideo(filePath)
                    }
                    else -> {
                        uploadVideoFile(filePath)
                    }
                }
            }
        }
        // Attaches the fragment as player listener and pauses the current player before the picker
        // opens.
        uploadVideoLayout.setOnClickListener {
            attachPlayerListener()
            openVideoPicker()
        }
        // Clearing videoUrl makes a later save fail validation with the upload-video message until
        // a new video is picked.
        deleteButton.setOnClickListener {
            showUploadingState()
            videoUrl = null
            releasePlayer()
        }
        cancelButton.setOnClickListener {
            navigateBack()
        }

    }

    /**
     * Checks run in this order: inputs, network, then local or remote. videoUrl!! is reached only
     * after validateInputs has rejected null or empty. A remote URL with no step data sends
     * nothing.
     */
    private fun submitStep() {
        if (validateInputs()) {
            if (AndroidUtils.isNetworkAvailable(requireActivity())) {
                if (isLocalPath(videoUrl!!)) {
                    requestVideoUploadInfo()
                } else {
                    steps?.let { updateStep(it) }
                }
            } else {
                CommonUtil.showAlertDialog(appContext, getString(R.string.no_internet_message))
            }
        }
    }

    /**
     * Switches to the player view before building the player, so the delete button shows even if
     * creation throws. Buffering shows the spinner and the other states hide it; exceptions are
     * only logged in debug mode.
     */
    private fun initPlayer() {
        try {
            showPlayerView()
            videoContainer.clipToOutline = true
            uploadProgressContainer.clipToOutline = true
            with(PlayerFactory) {
                player = createPlayer(appContext, playerView)
                player?.let { playerInstance ->
                    val uri = Uri.parse(videoUrl)
                    prepareMedia(uri, appContext, playerInstance, object : PlayerStateListener {
                        override fun onBuffering() {
                            showProgressBar()
                        }


                        override fun onReady() {
                            hideProgressBar()
                        }

                        override fun onEnded() {
                            hideProgressBar()
                        }

                        override fun onIdle() {
                            hideProgressBar()
                        }
                    })
                }
            }
        } catch (exception: Exception) {
            if (CommonUtil.debugMode) {
                Timber.e("exception caught during player init %s", exception.message)
            }
        }
    }


    private fun showProgressBar(){
        progressBar.visibility = View.VISIBLE
    }

    private fun hideProgressBar(){
        progressBar.visibility = View.GONE
    }

    /**
     * The order matters: appContext must be set before the session manager, the repository and the
     * dialog use it. bindViews must run before populateStepFields and setupToolbar, which touch
     * views; setting the title text fires titleWatcher, so editing a step starts with save
     * enabled.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        appContext = requireActivity()
        rootView = inflater.inflate(R.layout.ipsdk_layout_create_videostep, container, false)
        appSessionManager = AppSessionManager(appContext)
        user = appSessionManager.user
        videoStepRepository = VideoStepRepository(appContext)
        initProgressDialog()
        bindViews(rootView)
        populateStepFields()
        setupToolbar()
        return rootView
    }

    /**
     * Releasing here stops playback when the view goes away, even though the fragment instance may
     * stay alive on the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        releasePlayer()
    }

    /**
     * Receives events only after attachPlayerListener has registered the fragment; IDLE leaves the
     * spinner as it is.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when(playbackState){
            Player.STATE_IDLE -> {  }
            Player.STATE_BUFFERING -> { showProgressBar() }
            else -> hideProgressBar()
        }
    }

    /**
     * When a save finished while state was saved, navigation was skipped in the success callback,
     * so it is done here after a 1000 ms delay; in every case the flag is cleared.
     */
    override fun onResume() {
        super.onResume()
        if (instanceStateSaved && stepSaved) {
            instanceStateSaved = false
            val mDelayCloseDialog = Handler()
            mDelayCloseDialog.postDelayed({ navigateBack() }, 1000)
        } else {
            instanceStateSaved = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        instanceStateSaved = true
    }

    private fun releasePlayer() {
        player?.release()
        player = null
    }

    fun setVideoUrl(videoUrl: String) {
        this.videoUrl = videoUrl
    }


    fun isLocalPath(url: String) =  !url.startsWith("http")


    /**
     * Prefills the inputs only in edit mode; the text watchers then update the counters and the
     * save button.
     */
    private fun populateStepFields() {
        steps?.let { stepData ->
            titleInput.setText(stepData.step_title)
            descriptionInput.setText(stepData.step_description)

        }
    }

    /**
     * Writes the output into the app cache directory; the result comes back through
     * compressLauncher, which swaps in the new file.
     */
    private fun compressVideo(filePath: String) {
        val contextWrapper = ContextWrapper(context)
        val tempDir = contextWrapper.cacheDir
        attachPlayerListener()
        VideoTrimmer.forVideo(filePath)
                .setFlag(true)
                .setCompressOption(CompressOption(3))
                .setDestination(tempDir.path)
                .start(requireActivity(), compressLauncher)
    }

    /**
     * If already granted, opens the picker. If a rationale is due, shows the explanation dialog
     * first and requests only when the user confirms. Otherwise it requests directly.
     */
    private fun requestStoragePermission() {
        when {
            ContextCompat.checkSelfPermission(
                    appContext, android.Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED -> {
                UriPathResolver.launchVideoPicker(videoPickerLauncher)
            }

            ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),

                    android.Manifest.permission.READ_EXTERNAL_STORAGE) -> {
                showPermissionRequestDialog() {
                    permissionLauncher.launch(
                            android.Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            }
            else -> {
                permissionLauncher.launch(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE)

            }
        }
    }

    private fun pausePlayer() {
        player?.let {
            it.playWhenReady = false
            it.playbackState
            it.removeListener(this)
        }
    }

    /**
     * Downloads a remote video through a new repository instance and then compresses the local
     * copy. onFinished is handled as a failure, and both callbacks close the dialog.
     */
    private fun uploadVideoFile(fileUrl: String) {
        val callback = (object : FileUrlListener {
            override fun onFileUrlReady(fileUrl: String?) {
                hideProgressDialog()
                fileUrl?.let { url ->
                   compressVideo(url)
                }
            }

            override fun onFinished() {
                hideProgressDialog()
                showError(getString(R.string.some_thing_went_wrong))
            }
        })
        showLoadingDialog()
        setProgressDialogMessage(getString(R.string.ipsdk_please_wait))
        VideoStepRepository(appContext).apply {
            setVideoDownloadListener(callback)
            downloadVideo(appContext, fileUrl)
        }
    }

    private fun showCorruptFileError() {
        CommonUtil.showConfirmDialog(appContext, getString(R.string.corrupt_file_validation_message),
                getString(R.string.ipsdk_ok), "",
                DialogInterface.OnClickListener { _, _ -> })
    }

    /**
     * The title is checked before the video, so only one toast appears, for the first failing
     * rule.
     */
    private fun validateInputs(): Boolean {
        when {
            stepTitle.isEmpty() -> {
                val message: String = getString(R.string.enter_valid_step_title)
                showToast(message)
                return false
            }
            videoUrl.isNullOrEmpty() -> {
                val message: String = getString(R.string.ipsdk_upload_video_error_message)
                showToast(message)
                return false
            }
        }
        return true
    }

    /**
     * Casts the host to IPSDKHomeDialogActivity to hide its action bar, so any other host activity
     * throws a ClassCastException here. The title text depends on whether step data was set.
     */
    private fun setupToolbar() {
        requireActivity().let { activity ->
            (activity as IPSDKHomeDialogActivity).supportActionBar?.hide()
            toolbar.setNavigationIcon(resources.getDrawable(R.drawable.ipsdk_ic_back_arrow))
            val navigationIcon: Drawable? = toolbar.navigationIcon
            navigationIcon?.setTint(resources.getColor(R.color.black))
            if (steps != null) {
                titleView.text = getString(R.string.ipsdk_edit_video_step)
            } else {
                titleView.text = getString(R.string.video_step)
            }

            toolbar.setNavigationOnClickListener {
                navigateBack()
            }
        }

    }

    /**
     * Any exception from popping the back stack is caught and logged, so a failed navigation
     * leaves the user on this screen.
     */
    private fun navigateBack() {
        try {
            with(requireActivity()) {
                supportFragmentManager.popBackStack()
            }
        } catch (exception: Exception) {
            Timber.d("Exception caught during navigate to back %s", exception.message)

        }
    }

    /**
     * Only devices above API 21 go through the runtime permission flow; older ones open the picker
     * directly.
     */
    private fun openVideoPicker() {
        when {
            Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP -> {
                requestStoragePermission()
            }
            else -> {
                UriPathResolver.launchVideoPicker(videoPickerLauncher)

            }
        }
    }

    /**
     * An empty message hides the text view; the lookup may return null, and then each step does
     * nothing.
     */
    private fun setProgressDialogMessage(message: String) {
        val progressMessageView = progressDialog.findViewById<TextView>(R.id.tv_dialog_message)
        if (message.isEmpty()) {
            progressMessageView?.visibility = View.GONE
        } else {
            progressMessageView?.visibility = View.VISIBLE

        }
        progressMessageView?.text = message

    }

    private fun initProgressDialog() {
        progressDialog = CommonUtil.createProgressDialog(appContext)
        progressDialog.setCancelable(false)
    }

    private fun hideProgressDialog() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    private fun showProgressDialog() {
        if (!progressDialog.isShowing) {
            progressDialog.show()
        }
    }

    /**
     * Only the positive button runs retry; cancel just closes the dialog.
     */
    private fun showPermissionRequestDialog(retry: (() -> Unit)? = null) {
        CommonUtil.showConfirmDialog(appContext, getString(R.string.camera_strorage_permission_required),
                getString(R.string.ipsdk_ok), getString(R.string.ipsdk_cancel),
                DialogInterface.OnClickListener { dialog, why ->
                    when (why) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            retry?.invoke()
                        }
                    }
                })

    }

    /**
     * Pauses playback and registers this fragment for onPlayerStateChanged.
     */
    private fun attachPlayerListener() {
        player?.let {
            it.playWhenReady = false
            it.addListener(this)
            it.playbackState
        }
    }

    private fun showVideoSizeError() {
        CommonUtil.showTitledConfirmDialog(appContext, getString(R.string.ipsdk_video_upload_failed),
                getString(R.string.video_size_validation_message),
                getString(R.string.ipsdk_ok), "",
                DialogInterface.OnClickListener { _, _ -> })

    }

    /**
     * Shows the upload placeholder in place of the player and hides delete, since there is no
     * video to remove.
     */
    private fun showUploadingState() {
        deleteButton.visibility = View.GONE
        playerView.visibility = View.GONE
        uploadProgressContainer.visibility = View.VISIBLE
    }

    private fun showPlayerView() {
        playerView.visibility = View.VISIBLE
        uploadProgressContainer.visibility = View.GONE
        deleteButton.visibility = View.VISIBLE

    }

    /**
     * Called from bindViews and after a new video is picked; it builds the player when a URL
     * exists and shows the placeholder otherwise.
     */
    private fun updateVideoPreview() {
        if (!videoUrl.isNullOrEmpty()) {
            initPlayer()
        } else {
            showUploadingState()
        }
    }

    /**
     * Used for remote-URL edits and after the block list is committed in edit mode. On success
     * stepSaved is set before the navigation check, so onResume can still close the screen if
     * state was saved.
     */
    private fun updateStep(stepData: TourSteps) {
        val stepPostCallback: StepPostCallback = object : StepPostCallback {
            override fun onError(message: String?) {
               showError(message)
                dismissLoadingDialog()
            }

            override fun onSuccess(stepPostApiResponse: StepPostApiResponse) {
                dismissLoadingDialog()
                showToast(getString(R.string.step_updated_successfully))
                stepSaved = true
                if (!instanceStateSaved) {
                    navigateBack()
                }
            }
        }
        showProgressDialog()
        setUploadProgressMessage("Uploading")
        val stepDataRepository = StepDataRepository(appContext)
        stepDataRepository.setStepDataResponseInterface(stepPostCallback)
        stepDataRepository.updateStep(buildUpdateStepBody(stepData))
    }

    /**
     * tour_id and step_order are parsed from strings, so non-numeric values throw. With videoId
     * still 0, as in a remote edit, the step's own step_video is kept; after an upload the new
     * file id replaces it.
     */
    private fun buildUpdateStepBody(stepData: TourSteps): StepPostBody {
        val stepPostBody = StepPostBody()
        stepPostBody.tour_id = stepData.tour_id.toInt()
        stepPostBody.step_id = stepData.step_id
        stepPostBody.step_title = stepTitle
        stepPostBody.step_image = 0
        stepPostBody.step_description = stepDescription
        stepPostBody.step_type = "video"
        stepPostBody.step_settings = "{}"
        stepPostBody.step_screen = 0
        stepPostBody.step_url = "https://"
        stepPostBody.step_audio = "https://"
        stepPostBody.step_audio_text = stepTitle
        stepPostBody.step_video_id = if (videoId == 0)stepData.step_video.toInt() else videoId
        stepPostBody.step_order = stepData.step_order.toInt()
        return stepPostBody

    }


    /**
     * Writes into the upload container's title view, and an empty message hides it; this is the
     * line that shows the "Uploading n%" text.
     */
    private fun setUploadProgressMessage(message: String) {
        val progressMessageView = uploadProgressContainer.findViewById<TextView>(R.id.tv_videoStep_progressTitle)
        if (message.isEmpty()) {
            progressMessageView?.visibility = View.GONE
        } else {
            progressMessageView?.visibility = View.VISIBLE

        }
        progressMessageView?.text = message

    }

    /**
     * Left-pads with zeros up to length and never truncates: (7, 6) gives "000007", and (1234567,
     * 6) stays "1234567".
     */
    fun padNumber(number: Int, length: Int): String {
        var s = "" + number
        while (s.length < length) {
            s = "0$s"
        }
        return s
    }

    /**
     * Resets all upload state, then slices the file into chunks of at most 524288 bytes. For
     * example, 1,200,000 bytes give chunks of 524288, 524288 and 151424 bytes with ids built from
     * "Block-000000" to "Block-000002". Only the observables are built in the loop; the upload
     * itself starts in commitAfterAllBlocks. Any read or encoding failure shows the error dialog,
     * and the streams are closed in every case.
     */
    private fun uploadVideoInBlocks(srcFile: String, baseUrl: String) {
        blockIds = ArrayList<String>()
        blockObservables = ArrayList<Observable<VideoUploadResponse>>()
        totalBytes = 0
        uploadedBytes = 0
        blockCounter = 0
        chunkCount = 0

        try {
            fileStream = FileInputStream(srcFile)
            bufferedStream = BufferedInputStream(fileStream)
            totalBytes = bufferedStream!!.available()

            while (bufferedStream!!.available() > 0) {
                // blocks of at most 512 KB
                val chunkSize =
                        if (bufferedStream!!.available() > 524288)
                            524288
                        else
                            bufferedStream!!.available()

                val chunk = ByteArray(chunkSize)

                bufferedStream!!.read(chunk, 0, chunkSize)

                // Zero-padding the index keeps every encoded id the same length, and NO_WRAP keeps
                // it on one line so it can be appended to the URL.
                val blockId =
                        Base64.encodeToString(
                                ("Block-" + padNumber(blockIds.size, 6)).toByteArray(charset("UTF-8")),
                                Base64.NO_WRAP)

                blockCounter++

                if (CommonUtil.debugMode) {
                    Timber.e("%s", blockCounter.toString())
                }

                blockIds.add(blockId)

                blockObservables.add(createBlockUploadObservable(baseUrl, chunk, blockId))

            }
            commitAfterAllBlocks(baseUrl, blockObservables)

        } catch (ex: FileNotFoundException) {
            if (CommonUtil.debugMode) {
                Timber.e("Exception caught while preparing chunks ==>> %s", ex.message)
            }
            showUploadError()
        } catch (ex: UnsupportedEncodingException) {
            if (CommonUtil.debugMode) {
                Timber.e("Exception caught while preparing chunks ==>> %s", ex.message)
            }
            showUploadError()
        } catch (ex: IOException) {
            if (CommonUtil.debugMode) {
                Timber.e("Exception caught while preparing chunks ==>> %s", ex.message)
            }
            showUploadError()
        } finally {
            try {
                bufferedStream?.close()
                fileStream?.close()
            } catch (ex: IOException) {
                if (CommonUtil.debugMode) {
                    Timber.e("Exception caught while closing stream ==>> %s", ex.message)
                }
            }
        }

    }

    /**
     * Each subscription creates a fresh repository and stores it in the shared field before
     * uploading. Progress is uploadedBytes over totalBytes; for the 1,200,000-byte example, the
     * first finished chunk gives 43.69, shown as "Uploading 43%" because toInt truncates. baseUrl
     * must already contain a query string, since parameters are appended with "&".
     */
    private fun createBlockUploadObservable(baseUrl: String, data: ByteArray, blockId: String): Observable<VideoUploadResponse> {
        return Observable.create(Observable.OnSubscribe<VideoUploadResponse> { subscriber ->
            val uploadListener = object : VideoUploadListener {
                override fun onVideoUploadSuccess(response: VideoUploadResponse?) {
                    subscriber.onNext(response)
                    subscriber.onCompleted()
                    uploadedBytes += data.size
                    val percent = uploadedBytes.toFloat() / totalBytes.toFloat() * 100
                    if (CommonUtil.debugMode) {
                        Timber.e("%s", percent.toString())
                    }
                    setUploadProgressMessage("Uploading ${percent.toInt().toString()}" + "%")
                }

                override fun onError(message: String?) {
                    subscriber.onError(Throwable(message))

                }
            }
            // Posted to the view because subscription runs on the io scheduler, not the main
            // thread.
            uploadProgressContainer.post { setUploadProgressMessage("Uploading 0%") }

            videoStepRepository = VideoStepRepository(appContext)
            videoStepRepository.setVideoUploadListener(uploadListener)

            val mediaType = "".toMediaTypeOrNull()
            val body: RequestBody = data.toRequestBody(mediaType)

            val url = "$baseUrl&comp=block&blockId=$blockId"

            videoStepRepository.uploadVideo(url, body, false)

        }).doOnError(UploadFailureHandler)
    }



    private object UploadFailureHandler : Action1<Throwable> {
        override fun call(t: Throwable) {
            Observable.error<VideoUploadResponse>(IllegalStateException("executeUploadVideoAPI failed", t))
        }
    }

    /**
     * Chooses the message by current connectivity, so a failure while offline shows the
     * no-internet text, and then closes the dialog.
     */
    private fun showUploadError() {
        if (AndroidUtils.isNetworkAvailable(requireActivity())) {
            CommonUtil.showAlertDialog(appContext, getString(R.string.some_thing_went_wrong));
        } else {
            CommonUtil.showAlertDialog(appContext, getString(R.string.no_internet_message));
        }
        hideProgressDialog()
    }


    /**
     * zip waits until every chunk observable has emitted once. The combining function ignores the
     * responses and returns the blockIds field in file order. Work is subscribed on io and results
     * are delivered on the main thread.
     */
    private fun commitAfterAllBlocks(baseUrl: String, observableList: ArrayList<Observable<VideoUploadResponse>>) {
        showProgressDialog();
        Observable.zip(observableList, FuncN<ArrayList<String>> { blockIds }).doOnError(Action1<Throwable> { throwable -> showUploadError() }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(createCommitObserver(baseUrl))

    }

    /**
     * onNext starts the commit and closes the dialog at once, although the commit is still
     * running; updateStep or postNewStep open the dialog again when it succeeds.
     */
    private fun createCommitObserver(baseUrl: String): Observer<ArrayList<String>> {
        return object : Observer<ArrayList<String>> {

            override fun onNext(response: ArrayList<String>) {
                commitBlockList(baseUrl, response)
                hideProgressDialog()
            }

            override fun onCompleted() {}

            override fun onError(e: Throwable) {
                if (CommonUtil.debugMode) {
                    Timber.d("onError : " + e.message);
                }
                hideProgressDialog();

            }
        }

    }

    /**
     * Builds a block-list XML; for two ids this is "<?xml version='1.0'
     * ?><BlockList><Latest>a</Latest><Latest>b</Latest></BlockList>". It is sent to baseUrl with
     * "&comp=blocklist" and the final flag set to true. On success, edit mode updates the step and
     * otherwise a new step is posted.
     */
    fun commitBlockList(baseUrl: String, mBlockIdList: ArrayList<String>) {
        val callback = object : VideoUploadListener {
            override fun onVideoUploadSuccess(response: VideoUploadResponse?) {
                steps?.let {
                 updateStep(it)
                }?: run {
                    postNewStep()
                }

            }

            override fun onError(message: String?) {
                hideProgressDialog()
                dismissLoadingDialog()
                showError(message)
            }
        }

        val blkList = StringBuilder()

        blkList.append("<?xml version='1.0' ?>")
        blkList.append("<BlockList>")

        for (blk in mBlockIdList) {
            blkList.append("<Latest>").append(blk).append("</Latest>")
        }

        blkList.append("</BlockList>")

        val updatedUrl = "$baseUrl&comp=blocklist"
        val xmlFileBody = blkList.toString().toRequestBody("".toMediaTypeOrNull())
        videoStepRepository = VideoStepRepository(appContext)
        videoStepRepository.setVideoUploadListener(callback)
        videoStepRepository.uploadVideo(updatedUrl, xmlFileBody, true)
    }

    /**
     * Same guard as showProgressDialog: show only when the dialog is not already visible, so
     * repeated calls do not stack.
     */
    private fun showLoadingDialog() {
        if (!progressDialog.isShowing) {
            progressDialog.show()
        }
    }

    private fun dismissLoadingDialog() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    /**
     * Asks the repository for an upload target for a "video/mp4" file in the user's organization.
     * The response supplies the file id, kept for the step body, and the blob URI, used as the
     * base for every chunk and commit URL.
     */
    private fun requestVideoUploadInfo() {
        val callback = object : VideoUploadInfoListener {
            override fun onUploadInfoReceived(videoData: UploadInfo?) {
                videoData?.let {
                    videoId = it.fileId?.toInt()!!
                    videoUrl?.let { localUrl ->
                        uploadVideoInBlocks(localUrl, videoData.blobUri!!)

                    }
                }
            }

            override fun onError(message: String?) {
                showError(message)
                dismissLoadingDialog()
            }
        }
        showProgressDialog()
        videoStepRepository.setVideoInformationListener(callback)


        videoStepRepository.getVideoPathInfo(
                "video", "video/mp4", user.organizationId)

    }

    /**
     * The create path, reached only after a successful block-list commit without step data. Its
     * success handling matches updateStep, including the deferred navigation.
     */
    private fun postNewStep() {
        val stepPostCallback: StepPostCallback = object : StepPostCallback {
            override fun onError(message: String?) {
                showError(message)
                dismissLoadingDialog()
            }

            override fun onSuccess(stepPostApiResponse: StepPostApiResponse) {
                dismissLoadingDialog()
                showToast(getString(R.string.step_added_successfully))
                stepSaved = true
                if (!instanceStateSaved) {
                    navigateBack()
                }
            }
        }
        showProgressDialog()
        setUploadProgressMessage("Uploading")
        val stepDataRepository = StepDataRepository(appContext)
        stepDataRepository.setStepDataResponseInterface(stepPostCallback)
        stepDataRepository.fetchPostStepDetail(buildNewStepBody())

    }

    /**
     * The new step is appended after the existing ones: a tour with 4 steps gives step_order 5.
     * tour must have been set through setTour, or this throws on the uninitialized lateinit field.
     */
    private fun buildNewStepBody(): StepPostBody {
        val stepPostBody = StepPostBody()
        stepPostBody.tour_id = tour.tour_id
        stepPostBody.step_title = stepTitle
        stepPostBody.step_description = stepDescription
        stepPostBody.step_image = 0
        stepPostBody.step_type = "video"
        stepPostBody.step_settings = "{}"
        stepPostBody.step_screen = 0
        stepPostBody.step_url = "https://"
        stepPostBody.step_audio = "https://"
        stepPostBody.step_audio_text = stepTitle
        stepPostBody.step_video_id = videoId
        stepPostBody.step_order = tour.steps.size.plus(1)

        return stepPostBody

    }

    /**
     * Must be called before the view is created for edit mode to take effect, because onCreateView
     * reads steps only once.
     */
    fun setStepData(stepData: TourSteps) {
        this.steps = stepData
    }

    fun setTour(tour: TourPostTour) {
        this.tour = tour
    }



    /**
     * Ends by binding the listeners and refreshing the preview, so the player or the placeholder
     * matches whatever videoUrl holds at view creation.
     */
    private fun bindViews(rootView: View) {
        titleInput = rootView.findViewById(R.id.et_videoStep_title)
        descriptionInput = rootView.findViewById(R.id.edt_videoStep_desc)
        descriptionInput = rootView.findViewById(R.id.edt_videoStep_desc)
        titleCountView = rootView.findViewById(R.id.tv_videoStep_videoTitleCount)
        descCountView = rootView.findViewById(R.id.tv_videoStep_descLabelCount)
        saveButton = rootView.findViewById(R.id.bt_video_step_save)
        videoContainer = rootView.findViewById(R.id.cv_createVideoContainer)
        uploadProgressContainer = rootView.findViewById(R.id.cl_videoStep_uploadingProgressContainer)
        playerView = rootView.findViewById(R.id.epv_video_step_player)
        toolbar = rootView.findViewById(R.id.tb_create_video)
        progressBar = rootView.findViewById(R.id.progress_bar)
        trimmerButton = rootView.findViewById(R.id.iv_video_trimmer)
        uploadVideoLayout = rootView.findViewById(R.id.bt_createVideo_uploadButton)
        deleteButton = rootView.findViewById(R.id.iv_createVideo_delete)
        videoHintView = rootView.findViewById(R.id.tv_videoStep_videoLengthHint)
        titleView = rootView.findViewById(R.id.tv_title)
        cancelButton = rootView.findViewById(R.id.bt_video_step_cancel)
        bindListeners()
        updateVideoPreview()
    }


}
