/*
 * Abstract base activity for in-app browser screens that connects WebView callbacks to Android
 * services. It handles runtime permissions, a bottom upload-picker popup, file-chooser results,
 * file downloads, HTTP auth, and JavaScript alert and prompt dialogs. The permission flows share
 * pendingAction and permissionRequest, so onRequestPermissionsResult and onActivityResult can
 * resume whichever flow asked. A pending WebView permission request is always checked before
 * pendingAction or the request code. File choosing runs from showPopupWindow through
 * onUploadOptionClick to the camera, video or picker helpers, and ends in onActivityResult, which
 * hands a URI array or null to filePathCallback and then clears it. Downloads go from the WebView
 * download listener through onDownloadRequested to downloadFile, which streams the body into
 * app-private storage on an IO thread.
 */
package com.galvatro.feature.browser.view.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.PopupWindow
import android.widget.RelativeLayout

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindString

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.constant.EdDomainConstant
import com.galvatro.feature.browser.manager.BrowserApiManager
import com.galvatro.feature.browser.view.AuthDialogListener
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter
import com.galvatro.navigator.CourseNavigator
import com.galvatro.util.AnimationUtil
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import com.newrelic.agent.android.NewRelic
import com.theartofdev.edmodo.cropper.CropImage

import java.io.File
import java.net.URL

import okhttp3.ResponseBody

import rx.SingleSubscriber
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

/**
 * Being abstract, it is only used through subclasses. As UploadPopupAdapterListener it receives
 * taps from the popup grid built in initPopupWindow, through onUploadOptionClick.
 */
abstract class WebBrowserSDKBaseActivity : BaseActivity(), UploadPopupAdapter.UploadPopupAdapterListener {

    /**
     * String resources bound by ButterKnife. They are lateinit, so they hold values only after
     * binding has run, and the permission rationales and dialog labels below read them.
     */
    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String

    @BindString(R.string.says_text)
    lateinit var mSaysText: String

    @BindString(R.string.ok)
    lateinit var mOkStr: String

    /**
     * These three labels double as keys: onUploadOptionClick compares the tapped item's text
     * against them, ignoring case, to choose the action.
     */
    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.post_insight_video_camera)
    lateinit var mVideoCameraLabel: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    /**
     * Collects the subscriptions started by downloadFile so they are held together with this
     * activity.
     */
    var subscriptions = CompositeSubscription()

    // 1: camera option, 2: video recording, 3: camera capture
    private var pendingAction: Int = 0

    /**
     * WebView permission request still waiting for Android permissions. While it is non-null,
     * every permission result and every activity result is routed back to askForWebkitPermission,
     * which sets it to null after granting.
     */
    var permissionRequest: PermissionRequest? = null

    /**
     * Parent view the upload popup is shown over, anchored at its bottom by showPopupWindow, so it
     * needs to be set before that call.
     */
    var rootLayout: RelativeLayout? = null

    /**
     * Details of the latest download request, written by onDownloadRequested just before
     * downloadFile runs.
     */
    private var downloadUrl: String? = null
    private var downloadUserAgent: String? = null
    private var downloadContentDisposition: String? = null
    private var downloadMimeType: String? = null
    private var downloadContentLength: Long = 0

    /**
     * WebView file-chooser callback. Each branch that answers it calls onReceiveValue once and
     * then nulls the field, so a chooser gets a single answer and a later result cannot reach a
     * stale callback. A null value sent to it means cancelled or nothing picked.
     */
    var filePathCallback: ValueCallback<Array<Uri?>?>? = null
    /**
     * Created in initPopupWindow and null until then. While it is null, showPopupWindow and the
     * dismiss in onUploadOptionClick do nothing.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Item labels in grid order. The adapter position passed to onUploadOptionClick indexes this
     * list.
     */
    private var popupOptions: MutableList<String>? = null

    /**
     * Asks for the microphone through the shared rationale helper. askForWebkitPermission uses it
     * when a page needs audio and the microphone is not yet held.
     */
    private fun requestRecordAudioPermission() {
        SystemUtil.requestPermissionWithRationale(
            this, this, Manifest.permission.RECORD_AUDIO, SystemUtil.RECORD_AUDIO_PERMISSION_REQUEST_CODE,
            mPermissionDeniedMessage, mCameraPermissionDeniedMsg, mGrant, mCancelMsg, 0)
    }

    /**
     * Single-permission camera request with a rationale. Its result arrives under
     * CAMERA_PERMISSION_REQUEST_CODE, where pendingAction chooses which flow to re-run.
     */
    private fun requestCameraPermission() {
        SystemUtil.requestPermissionWithRationale(
            this, this, Manifest.permission.CAMERA, SystemUtil.CAMERA_PERMISSION_REQUEST_CODE,
            mPermissionDeniedMessage, mCameraPermissionDeniedMsg, mGrant,
            mCancelMsg, 0
        )
    }

    /**
     * Storage request with a caller-chosen code. onRequestPermissionsResult resumes a flow only
     * for the two codes it handles, or when a WebView permission request is pending.
     */
    private fun requestStoragePermission(requestCode: Int) {
        SystemUtil.requestPermissionWithRationale(
            this, this, Manifest.permission.READ_EXTERNAL_STORAGE,
            requestCode, mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg,
            mGrant, mCancelMsg, 0
        )
    }

    /**
     * Opens the still-photo camera once permissions allow, choosing the checks by API level. On
     * Android 13 and up, the first missing one among video, images, audio and camera triggers a
     * single request for all four. From Android 6 to 12 only the camera is checked. Older versions
     * grant permissions at install time, so the camera opens directly.
     */
    private fun openCameraWithPermissions() {
        val sdkVersion = Build.VERSION.SDK_INT
        if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            val permissions = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO
            )
            // The checks run in a fixed order, but every branch sends the same four-permission
            // array, so one system request covers whatever is still missing.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO)
                != PackageManager.PERMISSION_GRANTED ) {
                ActivityCompat.requestPermissions(
                    this,
                    permissions,
                    2
                )
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
                != PackageManager.PERMISSION_GRANTED ) {
                ActivityCompat.requestPermissions(
                    this,
                    permissions,
                    2
                )
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO)
                != PackageManager.PERMISSION_GRANTED ) {
                ActivityCompat.requestPermissions(
                    this,
                    permissions,
                    2
                )
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED ) {
                ActivityCompat.requestPermissions(
                    this,
                    permissions,
                    2
                )
            } else {
                // Reached only when video, images, audio and camera are all granted.
                CameraDataUtil.openCamera(this)
            }
        } else if (sdkVersion >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.CAMERA
                )
                != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission()
            } else {
                CameraDataUtil.openCamera(this)
            }
        } else {
            CameraDataUtil.openCamera(this)
        }
    }

    /**
     * Same pattern as openCameraWithPermissions, but it ends in CameraDataUtil.openImagePicker and
     * passes createPathway through. On Android 6 to 12, camera and then storage are asked for one
     * at a time. Because openCameraForPhoto has set pendingAction to 3, a grant returned under a
     * handled code re-enters here to check the next missing permission.
     */
    private fun openCameraCapture(createPathway: Boolean) {
        val sdkVersion = Build.VERSION.SDK_INT
        if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            val permissions = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO
            )
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO)
                != PackageManager.PERMISSION_GRANTED ) {
                ActivityCompat.requestPermissions(
                    this,
                    permissions,
                    2
                )
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
                != PackageManager.PERMISSION_GRANTED ) {
                ActivityCompat.requestPermissions(
                    this,
                    permissions,
                    2
                )
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO)
                != PackageManager.PERMISSION_GRANTED ) {
                ActivityCompat.requestPermissions(
                    this,
                    permissions,
                    2
                )
            } else {
                // Reached when video, images and audio are granted; createPathway goes to the
                // picker unchanged.
                CameraDataUtil.openImagePicker(this, createPathway)
            }
        } else if (sdkVersion >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission()
            } else if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                // Reached only with the camera already granted; asks for READ_EXTERNAL_STORAGE
                // with request code 2.
                requestStoragePermission(2)
            } else {
                CameraDataUtil.openImagePicker(this, createPathway)
            }
        } else {
            CameraDataUtil.openImagePicker(this, createPathway)
        }
    }

    /**
     * Records the camera option as the pending action before asking, so a grant in
     * onRequestPermissionsResult reopens the camera rather than another flow.
     */
    private fun checkCameraOptionPermission() {
        pendingAction = 1
        openCameraWithPermissions()
    }

    /**
     * Builds the bottom upload popup: a three-column grid of four labelled icons driven by
     * UploadPopupAdapter, whose taps come back to onUploadOptionClick. It must run before
     * showPopupWindow, and calling it again replaces both popupWindow and popupOptions. With four
     * items in three columns, Cancel sits alone on the second row.
     */
    fun initPopupWindow() {
        try {
            val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val customView: View = inflater.inflate(R.layout.file_stack_pop_layout, null)
            val mRecyclerView: RecyclerView = customView.findViewById(R.id.popup_rv)
            mRecyclerView.setLayoutManager(GridLayoutManager(this, 3))

            // Labels and icons are added in pairs, so index i of popupOptions matches icon i. This
            // order is both the display order and the position numbering used on tap.
            popupOptions = ArrayList()
            val iconResIds = ArrayList<Int>()
            popupOptions?.add(mCameraOptionStr)
            iconResIds.add(R.drawable.create_camera)
            popupOptions?.add(mVideoCameraLabel)
            iconResIds.add(R.drawable.create_live_stream)
            popupOptions?.add(mGalleryLabel)
            iconResIds.add(R.drawable.create_photo_library)
            // Cancel is a literal rather than a bound string. onUploadOptionClick needs no match
            // for it, because any label other than the three bound ones is treated as cancel.
            popupOptions?.add("Cancel")
            iconResIds.add(R.drawable.ic_close_nav)

            val mAdapter = UploadPopupAdapter(this, popupOptions, iconResIds)
            mAdapter.setListener(this)
            mRecyclerView.setAdapter(mAdapter)

            // Full screen width and as tall as its content.
            popupWindow = PopupWindow(
                customView, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            popupWindow?.setOutsideTouchable(false)

            // Runs the circular reveal each time the content view is laid out, including the first
            // layout after the popup is shown.
            customView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                animateView(v)
            }

            // A touch outside the popup dismisses it through AnimationUtil and consumes the event.
            // Every other event returns false, so the popup's normal touch handling still runs;
            // performClick is called first on each event.
            popupWindow?.setTouchInterceptor { v, event ->
                try {
                    v.performClick()
                    if (event.action == MotionEvent.ACTION_OUTSIDE) {
                        AnimationUtil.dismissPopup(v, popupWindow)
                        return@setTouchInterceptor true
                    }
                } catch (ex: java.lang.Exception) {
                    if ((EdDataConstant.enableFlag)) {
                        Timber.e("Exception caught in setTouchInterceptor onTouch ==>> %s", ex.message)
                    }
                }
                false
            }
        } catch (ex: java.lang.Exception) {
            if ((EdDataConstant.enableFlag)) {
                Timber.e("Exception caught in initPopupWindow ==>> %s", ex.message)
            }
        }
    }

    /**
     * Opens the video camera after checking permissions by API level. Android 13 and up uses the
     * same four-permission sequence as openCameraWithPermissions. Android 6 to 12 asks for camera,
     * then storage, one request at a time. Older versions open directly. With pendingAction set to
     * 2 by openVideoCapture, a grant under a handled code re-enters here to move on to the next
     * missing permission.
     */
    fun openVideoRecorder() {
        val sdkVersion = Build.VERSION.SDK_INT
        if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            val permissions = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO
            )
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO)
                != PackageManager.PERMISSION_GRANTED ) {
                ActivityCompat.requestPermissions(
                    this,
                    permissions,
                    2
                )
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
                != PackageManager.PERMISSION_GRANTED ) {
                ActivityCompat.requestPermissions(
                    this,
                    permissions,
                    2
                )
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO)
                != PackageManager.PERMISSION_GRANTED ) {
                ActivityCompat.requestPermissions(
                    this,
                    permissions,
                    2
                )
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED ) {
                ActivityCompat.requestPermissions(
                    this,
                    permissions,
                    2
                )
            } else {
                CameraDataUtil.openVideoCamera(this)
            }
        } else if (sdkVersion >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission()
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission(2)
            } else {
                CameraDataUtil.openVideoCamera(
                    this
                )
            }
        } else {
            CameraDataUtil.openVideoCamera(this)
        }
    }

    /**
     * Handles a tap in the popup grid: it dismisses the popup, looks up the label at the tapped
     * position and compares it, ignoring case, with the three bound labels. Example: position 2
     * gives mGalleryLabel, which opens the picker with createPathway false. Position 3, Cancel,
     * matches none of them, so a pending file chooser is answered with null and cleared.
     */
    override fun onUploadOptionClick(position: Int) {
        try{
            if (isNotNull(popupWindow)) {
                popupWindow?.dismiss()
            }
            // An out-of-range position throws here and is only logged. If initPopupWindow has not
            // run, the label is null, matches no bound label and falls to the cancel branch.
            val selection: String? = popupOptions?.get(position)
            if (mCameraOptionStr.equals(selection, ignoreCase = true)) {
                checkCameraOptionPermission()
            } else if (mGalleryLabel.equals(selection, ignoreCase = true)) {
                openCameraForPhoto(false)
            } else if (mVideoCameraLabel.equals(selection, ignoreCase = true)) {
                openVideoCapture()
            } else if (isNotNull(filePathCallback)) {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
            }

        } catch (ex: Exception){
            if ((EdDataConstant.enableFlag)) {
                Timber.e("Exception caught in onUploadOptionClick ==>> %s", ex.message)
            }
        }
    }

    /**
     * Sets pendingAction to 3 before checking permissions so a later grant resumes the picker.
     * When resumed that way, createPathway is always false.
     */
    fun openCameraForPhoto(createPathway: Boolean) {
        pendingAction = 3
        openCameraCapture(createPathway)
    }

    /**
     * Sets pendingAction to 2 so a later grant resumes video recording.
     */
    fun openVideoCapture() {
        pendingAction = 2
        openVideoRecorder()
    }

    /**
     * Installs the toolbar as the action bar with an Up arrow, and shows title and subtitle
     * converted from markdown to HTML and then to styled text. A null toolbar does nothing.
     * Example: with only subTitle given, it is shown as the title and the subtitle keeps its
     * previous value. With both null, both are cleared to empty.
     */
    fun setActionBarSettings(toolbar: Toolbar?, title: String?, subTitle: String?) {
        try {
            if (isNotNull(toolbar)) {
                setSupportActionBar(toolbar)
                if (supportActionBar != null) {
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                    if (isNotNull(title) && isNotNull(subTitle)) {
                        supportActionBar?.setTitle(Html.fromHtml(MarkDownToHtmlUtil.toHtml(title)))
                        supportActionBar?.subtitle = Html.fromHtml(MarkDownToHtmlUtil.toHtml(subTitle))
                    } else if (isNotNull(title)) {
                        supportActionBar?.setTitle(Html.fromHtml(MarkDownToHtmlUtil.toHtml(title)))
                    } else if (isNotNull(subTitle)) {
                        supportActionBar?.setTitle(Html.fromHtml(MarkDownToHtmlUtil.toHtml(subTitle)))
                    } else {
                        supportActionBar?.setTitle("")
                        supportActionBar?.subtitle = ""
                    }
                }
            }
        } catch (ex: Exception) {
            if ((EdDataConstant.enableFlag)) {
                Timber.e("Exception caught in setActionBarSettings ==>> %s ", ex.message)
            }
        }
    }

    /**
     * Routes every download the WebView starts to onDownloadRequested; a null WebView is ignored.
     */
    fun setDownloadListener(webView: WebView?) {
        if(webView!= null) {
            try{
                webView.setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
                    onDownloadRequested(url, userAgent, contentDisposition, mimeType, contentLength)
                }
            } catch (ex: Exception){
                if ((EdDataConstant.enableFlag)) {
                    Timber.e("Exception caught in setDownloadListener ==>> %s ", ex.message)
                }
            }
        }
    }

    /**
     * Grants a WebView permission request once the Android permissions it depends on are held;
     * otherwise it asks for the next missing one. The answer comes back here through
     * onRequestPermissionsResult or onActivityResult while permissionRequest is still set. Android
     * 13 and up checks video, images and audio, asking for the four-permission set on the first
     * gap, then checks the microphone. Android 6 to 12 checks the microphone, then the camera.
     * Below Android 6 the request is granted at once.
     */
    fun askForWebkitPermission(request: PermissionRequest){
        try {
            val sdkVersion = Build.VERSION.SDK_INT
            if ( sdkVersion>= Build.VERSION_CODES.TIRAMISU) {
                val permissions = arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO)
                    != PackageManager.PERMISSION_GRANTED ) {
                    ActivityCompat.requestPermissions(
                        this,
                        permissions,
                        2
                    )
                } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
                    != PackageManager.PERMISSION_GRANTED ) {
                    ActivityCompat.requestPermissions(
                        this,
                        permissions,
                        2
                    )
                } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO)
                    != PackageManager.PERMISSION_GRANTED ) {
                    ActivityCompat.requestPermissions(
                        this,
                        permissions,
                        2
                    )
                  } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                    requestRecordAudioPermission()
                } else {
                      // getResources here is the PermissionRequest's list of requested resources,
                      // so every resource the page asked for is granted. Clearing
                      // permissionRequest ends the re-entry through the result callbacks.
                      request.grant(request.getResources())
                      permissionRequest = null
                    }
            } else{
                if (sdkVersion >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.RECORD_AUDIO
                        )
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        requestRecordAudioPermission()
                    } else if (ContextCompat.checkSelfPermission(
                            this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        // Reached only when the microphone is held and the camera is not, so on
                        // these versions this call only raises the camera rationale request.
                        openCameraWithPermissions()
                    } else {
                        request.grant(request.getResources())
                        permissionRequest = null
                    }
                } else {
                    // Before Android 6, permissions are granted at install time, so the page's
                    // request is granted immediately.
                    request.grant(request.getResources())
                    permissionRequest = null
                }
            }
        } catch (ex: Exception){
            if ((EdDataConstant.enableFlag)) {
                Timber.e("Exception caught in askForWebkitPermission ==>> %s ", ex.message)
            }
        }
    }

    /**
     * Delivers the results of the picker, camera and crop screens to filePathCallback. A pending
     * WebView permission request is handled first regardless of request code, so while it is set
     * none of the other branches run. Every branch that answers the callback nulls it afterwards.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try{
            when {
                permissionRequest != null -> {
                    askForWebkitPermission(permissionRequest!!)
                }
                // Picker result: the chosen URI is loaded as a bitmap to check that it is a
                // readable image, then sent to the cropper, whose result arrives in the crop
                // branch below. If storage permission is needed first, that request is raised and
                // the callback stays pending.
                requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE -> {
                    if (resultCode == Activity.RESULT_OK) {
                        try {
                            var imageUri: Uri? = null
                            imageUri = CropImage.getPickImageResultUri(this, data)
                            var bitmap: Bitmap? = null
                            if (isNotNull(imageUri)) {
                                bitmap = MediaStore.Images.Media.getBitmap(
                                    contentResolver, imageUri)
                                if (isNotNull(bitmap)) {
                                    if (CropImage.isReadExternalStoragePermissionsRequired(
                                            this, imageUri)) {
                                        SystemUtil.requestReadExternalStoragePermission(this)
                                    } else {
                                        CameraDataUtil.startCropImage(
                                            this, imageUri)
                                    }
                                } else if (isNotNull(data) && isNotNull(data?.data) && isNotNull(
                                        filePathCallback
                                    )) {
                                    filePathCallback?.onReceiveValue(arrayOf(data?.data))
                                    filePathCallback = null
                                }
                            }
                        }catch (e: Exception){
                            if ((EdDataConstant.enableFlag)) {
                                Timber.e("Exception caught in onActivityResult --> PICK_IMAGE_CHOOSER_REQUEST_CODE : %s", e.message)
                            }
                            // Any failure while loading or cropping falls back to the picked URI,
                            // or to null when there is none, so the chooser is still answered.
                            filePathCallback?.onReceiveValue(if (data?.data != null) arrayOf(data?.data) else null)
                            filePathCallback = null
                        }
                    } else if (isNotNull(filePathCallback)) {
                        filePathCallback?.onReceiveValue(null)
                        filePathCallback = null
                    }
                }

                // Result of a camera capture
                requestCode == 113 -> {
                    // Camera capture result. A URI in the returned intent is used as it is.
                    // Otherwise the photo is saved through CameraDataUtil using the stored primary
                    // preference value, and the page receives the URI parsed from the stored
                    // secondary preference. Any result other than OK answers null.
                    if (isNotNull(filePathCallback)) {
                        if (resultCode == Activity.RESULT_OK) {
                            if (isNotNull(data) && isNotNull(data?.data)) {
                                filePathCallback?.onReceiveValue(arrayOf(data?.data))
                            } else {
                                CameraDataUtil.saveCameraImage(
                                    applicationContext,
                                    PresentationUtility.getStoredPrimaryPreference(this)
                                )
                                filePathCallback?.onReceiveValue(
                                    arrayOf(
                                        Uri.parse(
                                            PresentationUtility.getStoredSecondaryPreference(
                                                this
                                            )
                                        )
                                    )
                                )
                            }
                        } else {
                            filePathCallback?.onReceiveValue(null)
                        }
                        filePathCallback = null
                    }
                }

                // Crop result: sends the cropped image URI on OK and null otherwise. Without a
                // pending callback the result is dropped.
                requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                    val result = CropImage.getActivityResult(
                        data)
                    if (isNotNull(filePathCallback)) {
                        if (resultCode == Activity.RESULT_OK) {
                            filePathCallback?.onReceiveValue(arrayOf(result.getUri()))
                        } else {
                            filePathCallback?.onReceiveValue(null)
                        }
                        filePathCallback = null
                    }
                }
            }
        } catch (ex: Exception){
            if ((EdDataConstant.enableFlag)) {
                Timber.e("Exception caught in onActivityResult ==>> %s", ex.message)
            }
        }
    }

    /**
     * Turns off autofill saving for this screen through PresentationUtility, right after the base
     * setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PresentationUtility.disableAutofillSave(this)
    }

    /**
     * The Up arrow enabled in setActionBarSettings closes the activity; other items go to the base
     * class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Resumes whichever flow asked for permission. A pending WebView request is retried first.
     * Otherwise, for the two handled codes, the action in pendingAction is re-run, and since each
     * re-run checks permissions again, a chain of single requests advances one step per grant.
     * Only the first grant result is read, so an empty array or a denial resumes nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (permissionRequest != null) {
            askForWebkitPermission(permissionRequest!!)
        } else {
            when (requestCode) {
                // Storage / media permissions
                SystemUtil.STORAGE_PERMISSION_REQUEST_CODE -> {
                    try{
                        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            // Permission granted
                            when (pendingAction) {
                                // pendingAction starts at 0, which matches no branch. After that
                                // it keeps its last value, so a later grant re-runs the most
                                // recently chosen action.
                                2 -> openVideoRecorder()
                                // The photo flow resumes with createPathway false, because the
                                // original argument is not stored.
                                3 -> openCameraCapture(false)
                                1 -> openCameraWithPermissions()
                            }
                        }
                    } catch (ex: java.lang.Exception){
                        if ((EdDataConstant.enableFlag)) {
                            Timber.e(" Exception Caught in onRequestPermissionsResult %s", ex.message)
                        }
                    }
                }
                // Camera permission
                SystemUtil.CAMERA_PERMISSION_REQUEST_CODE ->{
                    try{
                        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            when (pendingAction) {
                                3 -> openCameraCapture(false)
                                2 -> openVideoRecorder()
                                1 -> openCameraWithPermissions()
                            }
                        }
                    } catch (ex: java.lang.Exception){
                        if ((EdDataConstant.enableFlag)) {
                            Timber.e(" Exception Caught in onRequestPermissionsResult %s", ex.message)
                        }
                    }

                }
            }
        }
    }

    /**
     * Keeps the latest request's details in fields, then starts the download with the same values.
     */
    fun onDownloadRequested(url: String?, userAgent: String?, contentDisposition: String?,
                            mimeType: String?, contentLength: Long) {

        // Save download request details
        downloadUrl = url
        downloadUserAgent = userAgent
        downloadContentDisposition = contentDisposition
        downloadMimeType = mimeType
        downloadContentLength = contentLength
        downloadFile(url, userAgent, contentDisposition, mimeType, contentLength)
    }

     /**
      * Downloads url through BrowserApiManager and writes the body to the app's private files
      * directory, under a name guessed from the URL, Content-Disposition and MIME type.
      * openFileOutput writes into the same directory targetFile points at, so targetFile's
      * absolute path names the written file. A PDF, matched ignoring case, is then opened in the
      * PDF viewer; other types are only saved. A null manager means no request is made.
      */
     fun downloadFile(url: String?, userAgent: String?, contentDisposition: String?,
                      mimeType: String?, contentLength: Long){

        try {
            val cookieManager = CookieManager.getInstance()
            // The cookies the WebView holds for url are passed to the download request along with
            // the user agent.
            val cookie = cookieManager.getCookie(url)

            // Attempt to determine the filename
            val fileName = URLUtil.guessFileName(url, contentDisposition, mimeType)

            // A file with the same guessed name from an earlier download is overwritten, since
            // MODE_PRIVATE replaces the file rather than appending to it.
            val targetFile = File(filesDir, fileName)

            val apiManager = BrowserApiManager.getInstance(
                applicationContext
            )
            var fileDownloadSubscription: Subscription? = null
            if (apiManager != null) {
                // Subscribing and observing both happen on Schedulers.io, so onSuccess and onError
                // run off the main thread.
                fileDownloadSubscription = apiManager.downloadFile(applicationContext,
                    url, cookie, userAgent)?.subscribeOn(Schedulers.io())?.observeOn(Schedulers.io())
                    ?.subscribe(object : SingleSubscriber<ResponseBody>() {
                        override fun onSuccess(t: ResponseBody) {
                            try{
                                // use closes the response body when the block ends, even if an
                                // exception is thrown.
                                t.use {
                                    val inputStream = t.byteStream()
                                    // Open outgoing output stream to write file
                                    val outputStream = openFileOutput(fileName, Context.MODE_PRIVATE)

                                    outputStream.use {
                                        // Copies in chunks of up to 4096 bytes until read returns
                                        // -1. For example, a 10,000-byte body needs at least three
                                        // reads, such as 4096, 4096 and 1808, before the end of
                                        // the stream.
                                        val buffer = ByteArray(4096)
                                        var bytesRead: Int
                                        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                                            outputStream.write(buffer, 0, bytesRead)
                                        }
                                        outputStream.flush()
                                    }
                                    inputStream.close()
                                }

                                // Open downloaded PDF files in the viewer
                                if ("application/pdf".equals(mimeType, true)) {
                                    CourseNavigator.startPdfViewer(
                                        this@WebBrowserSDKBaseActivity,
                                        targetFile.absolutePath,
                                        fileName
                                    )
                                    // The browser screen closes once the PDF viewer has been
                                    // started.
                                    finish()
                                }
                            } catch (e: Exception){
                                if ((EdDataConstant.enableFlag)) {
                                    Timber.e("Exception caught in downloadFile ==>> %s ", e.message)
                                }
                            }

                        }

                        // Download failures are only logged: the page is not told and no file is
                        // written.
                        override fun onError(error: Throwable) {
                            if ((EdDataConstant.enableFlag)) {
                                Timber.e("Exception caught in downloadFile onError ==>> %s ", error.message)
                            }
                        }
                    })
            }
            // Added to the activity's composite subscription alongside any earlier downloads.
            subscriptions.add(fileDownloadSubscription)
        } catch (ex: Throwable){
            if ((EdDomainConstant.featureEnabledByDefault)) {
                Timber.e("Exception caught in downloadFile ==>> %s ", ex.message)
            }
        }
    }

    /**
     * Returns the given map with Accept-Encoding set, overwriting any value already there. The
     * caller's map is changed in place and the same instance is returned, while a null input
     * yields a new HashMap holding only that header. Example: {Referer=x} becomes {Referer=x,
     * Accept-Encoding=gzip, deflate, br}.
     */
    fun addDefaultHeaders(defaultHeaders: MutableMap<String, String>?): MutableMap<String, String>{
        var defaultHeadersWithEncoding = defaultHeaders

        if(defaultHeadersWithEncoding == null){
            defaultHeadersWithEncoding = HashMap()
        }
        // Add Accept-Encoding header
        defaultHeadersWithEncoding["Accept-Encoding"] = "gzip, deflate, br"
        return defaultHeadersWithEncoding
    }

    /**
     * Shows the HTTP auth dialog for host and answers the WebView's challenge. Cancel calls cancel
     * on the handler; OK passes the typed user name and password to proceed. Failures in either
     * button or in showing the dialog are logged and reported to NewRelic as handled exceptions.
     */
    fun showAuthDialog(httpAuthHandler: HttpAuthHandler, host: String?){
        try{
            DialogBuilderUtil.showBrowserAuthDialog(host, this,
                object : AuthDialogListener {

                    override fun onClickNegativeButton(dialog: DialogInterface?) {
                        try{
                            httpAuthHandler.cancel()
                            dialog?.dismiss()
                        }catch ( ex: Exception){
                            if ((EdDomainConstant.featureEnabledByDefault)) {
                                Timber.e("Exception caught in showAuthDialog onClickNegativeButton ==>> %s ", ex.message)
                            }
                            NewRelic.recordHandledException(ex)
                        }

                    }

                    override fun onClickPositiveButton(dialog: DialogInterface?, userName: String?, password: String?) {
                        try{
                            httpAuthHandler.proceed(userName, password)
                            dialog?.dismiss()
                        }catch ( ex: Exception){
                            if ((EdDomainConstant.featureEnabledByDefault)) {
                                Timber.e("Exception caught in showAuthDialog onClickPositiveButton ==>> %s ", ex.message)
                            }
                            NewRelic.recordHandledException(ex)
                        }

                    }
                })

        }catch (ex: Exception){
            if ((EdDomainConstant.featureEnabledByDefault)) {
                Timber.e("Exception caught in showAuthDialog ==>> %s ", ex.message)
            }
            NewRelic.recordHandledException(ex)
        }
    }

    fun showCustomAlertDialog(url: String?, message: String?, result: JsResult, organizationId: Int, isJsConfirmationAlert: Boolean) {
        try {
            val host: String = if (PresentationUtility.hasText(url)) runCatching { URL(url).host }.getOrDefault("") else ""
            val newUrl = if (host != "") "${PresentationUtility.ensureHttpsUrl(host)} $mSaysText" else url
            // One listener serves both buttons: the positive button confirms and any other button
            // cancels. A Cancel button is added only for confirm dialogs, so a plain alert can
            // only be confirmed.
            val onClickListener = DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    result.confirm()
                } else {
                    result.cancel()
                }
            }
            DialogBuilderUtil.showAlertDialog(
                this,
                newUrl,
                message,
                mOkStr,
                if(isJsConfirmationAlert) mCancelMsg else null,
                onClickListener,
                if(isJsConfirmationAlert) onClickListener else null,
                true, organizationId)
        } catch (ex: Exception) {
            if ((EdDomainConstant.featureEnabledByDefault)) {
                Timber.e("Exception caught in showCustomAlertDialog ==>> %s ", ex.message)
            }
            NewRelic.recordHandledException(ex)
        }
    }

    /**
     * Prompt counterpart of showCustomAlertDialog, using the same title rule. OK confirms with the
     * value the dialog hands over in the listener's userName parameter, which the page receives as
     * the prompt's return value; Cancel cancels the prompt.
     */
    fun showCustomPromptDialog(url: String?, message: String?, defaultValue: String?, result: JsPromptResult, organizationId: Int) {
        try{
            val host: String = if (PresentationUtility.hasText(url)) runCatching { URL(url).host }.getOrDefault("") else ""
            val formattedUrl = if (host != "") "${PresentationUtility.ensureHttpsUrl(host)} $mSaysText" else url

            DialogBuilderUtil.showBrowserPromptDialog(formattedUrl, message, defaultValue, organizationId, this, object : AuthDialogListener{
                override fun onClickNegativeButton(dialog: DialogInterface?) {
                    try{
                        result.cancel()
                        dialog?.dismiss()
                    } catch ( ex: Exception){
                        if ((EdDomainConstant.featureEnabledByDefault)) {
                            Timber.e("Exception caught in showCustomPromptDialog onClickNegativeButton ==>> %s ", ex.message)
                        }
                        NewRelic.recordHandledException(ex)
                    }

                }

                override fun onClickPositiveButton(dialog: DialogInterface?, userName: String?, password: String?) {
                    try{
                        result.confirm(userName)
                        dialog?.dismiss()
                    } catch ( ex: Exception){
                        if ((EdDomainConstant.featureEnabledByDefault)) {
                            Timber.e("Exception caught in showCustomPromptDialog onClickPositiveButton ==>> %s ", ex.message)
                        }
                        NewRelic.recordHandledException(ex)
                    }

                }
            })
        }catch (ex: Exception){
            if ((EdDomainConstant.featureEnabledByDefault)) {
                Timber.e("Exception caught in showCustomPromptDialog ==>> %s ", ex.message)
            }
            NewRelic.recordHandledException(ex)
        }

    }

    /**
     * Shows the popup built by initPopupWindow along the bottom of rootLayout, touchable but not
     * focusable, and applies those flags with update. Without an earlier initPopupWindow nothing
     * is shown.
     */
    fun showPopupWindow() {
        try{
            popupWindow?.showAtLocation(rootLayout,
                Gravity.BOTTOM, 0, 0)
            popupWindow?.setTouchable(true)
            popupWindow?.setFocusable(false)
            popupWindow?.update()
        } catch (ex: Exception){
            if ((EdDataConstant.enableFlag)) {
                Timber.e("Exception caught in showPopupWindow ==>> %s", ex.message)
            }
        }
    }

    /**
     * Sets title and subtitle as plain text, unlike setActionBarSettings, which converts markdown.
     * A null action bar is ignored.
     */
    fun updateActionBar(actionBar: ActionBar?, title: String?, subTitle: String?) {
        if (actionBar != null) {
            try {
                actionBar.setTitle(title)
                actionBar.setSubtitle(subTitle)
            } catch (ex: Exception) {
                if ((EdDataConstant.enableFlag)) {
                    Timber.e("Exception caught in updateActionBar ==>> %s ", ex.message)
                }
            }
        }
    }

    /**
     * Circular reveal centred at half the view's measured width and at v.bottom, growing from
     * radius 0 to the larger of width and height over 500 ms. Example: a 1080 by 600 popup reveals
     * from x 540 out to radius 1080.
     */
    private fun animateView(v: View?){

        if(v==null)return
        try {
            val endRadius = maxOf(v.width, v.height)
            val animator = ViewAnimationUtils.createCircularReveal(
                v, v.measuredWidth / 2, v.bottom,
                0f, endRadius.toFloat()
            )
            animator.duration = 500
            animator.start()
        } catch (ex: Exception) {
            if ((EdDataConstant.enableFlag)) {
                Timber.e("Exception caught in animateView :" + ex.message)
            }
        }
    }
}
