/*
 * Shows one image full screen and, when viewers open their own profile picture, lets them pick,
 * crop and upload a replacement avatar. onCreate reads the intent extras, builds and injects
 * dependencies, then asks the session service for the signed-in user; only when that request
 * answers does loadImage resolve the URL and draw the image. The edit menu item runs pickImage,
 * which may detour through permission requests and onRequestPermissionsResult before the picker
 * opens, and onActivityResult then checks the MIME type, starts cropping and passes the cropped
 * path to uploadImage. Three inner subscribers then chain: upload, lookup of the stored file's
 * URL, and a profile update whose success redraws the avatar and posts a UserUpdateEvent.
 */
package com.galvatro.feature.imageViewer.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo
import com.galvatro.domain.interactor.DefaultSubscriber
import com.galvatro.domain.model.FileResource
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.feature.imageViewer.di.components.DaggerImageViewerComponent
import com.galvatro.feature.imageViewer.di.components.ImageViewerComponent
import com.galvatro.feature.user.event.UserUpdateEvent
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import com.google.gson.GsonBuilder
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import de.greenrobot.event.EventBus

import java.io.File

import javax.inject.Inject

import kotlin.jvm.JvmField

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Exposes the component built in initComponent through HasComponent; getComponent returns null
 * until onCreate has run initComponent.
 */
class ImageViewerActivity : BaseActivity(), HasComponent<ImageViewerComponent> {
    companion object {
        /**
         * The intent carries no extras, so callers must add "image_url", "actionbar_title", "user"
         * and "isClickOnProfilePic" themselves; without them imageUrl, actionBarTitle and user
         * stay null and clickedOnProfilePic is false.
         */
        fun newIntent(context: Context?): Intent {
            return Intent(context, ImageViewerActivity::class.java)
        }
    }

    @Inject
    lateinit var mUploadImageFile: UploadImageFile

    @Inject
    lateinit var mGetFileResourceUseCase: GetFileResource

    @Inject
    lateinit var mUpdateProfileInfo: UpdateProfileInfo

    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.choose_valid_image_file_message)
    lateinit var mChooseValidImageFile: String

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.read_storage_permission_granted)
    lateinit var mReadStoragePermissionGranted: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindView(R.id.touchImageView_BannerImage)
    lateinit var mCardImageView: AppCompatImageView

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    @BindView(R.id.progress_bar_layout)
    lateinit var mProgressBarLayout: RelativeLayout

    @BindDrawable(R.drawable.ic_video_placeholder)
    lateinit var mDrawableImagePlaceHolder: Drawable

    @BindString(R.string.profile_photo)
    lateinit var mProfilePhotoLabel: String

    @BindString(R.string.exception_message_no_connection_try_later)
    lateinit var mNoInternetConnectionErrorLabel: String

    @BindString(R.string.profile_user_picture_update)
    lateinit var mUserPictureUpdateSuccessfully: String

    @BindString(R.string.profile_user_info_update_error)
    lateinit var mUserInfoNotUpdateSuccessfully: String

    @BindDrawable(R.drawable.ic_insight_selected)
    lateinit var mEditMenuIcon: Drawable

    @BindColor(R.color.imageview_actionbar)
    @JvmField var mActionBarColor = 0

    //region private fields
    private var context: Context? = null
    var imageUrl: String? = null
    var actionBarTitle: String? = null
    /**
     * The owner of the shown picture. Its names, handle, bio, id and organizationId feed
     * sendProfileUpdate, and a null user there means no update request is sent.
     */
    private var user: User? = null
    /**
     * Needed together with a matching id between sessionUser and user before onCreateOptionsMenu
     * adds the edit item.
     */
    private var clickedOnProfilePic = false
    /**
     * Set by fetchSessionUser's success callback; it stays null until then or after a failed
     * fetch, and organization lookups then fall back to id 0.
     */
    private var sessionUser: User? = null
    /**
     * Holds a picked URI while READ_EXTERNAL_STORAGE is requested with code 0, so the code 0
     * branch of onRequestPermissionsResult can crop it once granted.
     */
    private var pendingImageUri: Uri? = null
//endregion

    private var component: ImageViewerComponent? = null
    /**
     * Released in onDestroy to drop the view bindings.
     */
    private var unbinder: Unbinder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        imageUrl = intent.getStringExtra("image_url")
        actionBarTitle = intent.getStringExtra("actionbar_title")
        // A missing "user" extra gives null here, which later hides the edit menu and stops any
        // profile update.
        user = intent.getSerializableExtra("user") as User?
        clickedOnProfilePic = intent.getBooleanExtra("isClickOnProfilePic", false)
        setContentView(R.layout.activity_image_viewer)
        // Must follow setContentView so the bound view ids exist in the inflated layout; the
        // string, drawable and color bindings are filled by the same call.
        unbinder = ButterKnife.bind(this)
        context = this
        initComponent()

        // loadImage does not run here. It runs only once fetchSessionUser finishes, because URL
        // resolution and the progress tint both depend on the session user.
        applicationComponent.inject(this)
        fetchSessionUser()
    }

    private fun initComponent() {
        component = DaggerImageViewerComponent.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .build()
    }

    /**
     * Request code 3 comes back to onRequestPermissionsResult, which runs pickImage again on a
     * grant so the next missing permission can be checked; organization id 0 is used when user is
     * null.
     */
    private fun requestCameraPermission() {
        SystemUtil.requestPermissionWithRationale(context, this,
                Manifest.permission.CAMERA, 3,
                mPermissionDeniedMessage, mCameraPermissionDeniedMsg, mGrant, mCancelMsg, if (user != null) user!!.organizationId else 0)
    }



    /**
     * Request code 2 is shared with the Android 13 branch of pickImage; onRequestPermissionsResult
     * re-runs pickImage only if every returned result is granted.
     */
    private fun requestStoragePermission() {
        SystemUtil.requestPermissionWithRationale(context, this,
                Manifest.permission.READ_EXTERNAL_STORAGE, 2,
                mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg, if (user != null) user!!.organizationId else 0)
    }

    /**
     * Each branch either opens the picker or requests one missing permission, and a grant brings
     * control back here, so repeated passes walk through the checks until all pass. On Android 13
     * and newer there is no connectivity check; below that the picker needs an internet
     * connection, and before Android 6 no runtime permission is checked.
     */
    private fun pickImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // All four are requested together whenever any of the three media permissions checked
            // below is missing; CAMERA is in the request but not among these checks.
            val REQUIRED_PERMISSIONS = arrayOf<String>(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO
            )
            if (ContextCompat.checkSelfPermission(this,Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, 2)
            }else if(ContextCompat.checkSelfPermission(this,Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, 2)
            }else if(ContextCompat.checkSelfPermission(this,Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, 2)
            } else {
                // The chooser's result returns to onActivityResult with
                // PICK_IMAGE_CHOOSER_REQUEST_CODE.
                CropImage.startPickImageActivity(this)
            }
        } else if (SystemUtil.hasInternetConnection(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestCameraPermission()
                } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission()
                } else {
                    CropImage.startPickImageActivity(this)
                }
            } else {
                CropImage.startPickImageActivity(this)
            }
        } else {
            showMessage(mNoInternetConnectionErrorLabel)
        }
    }

    /**
     * Called from both fetchSessionUser callbacks, so sessionUser is either set or known to be
     * unavailable by the time the URL is resolved and the spinner tinted.
     */
    private fun loadImage() {
        // Overwrites imageUrl in place with the form returned for the session user.
        imageUrl = PresentationUtility.resolveFilestackUrl(context, imageUrl, false, sessionUser)
        val colorFilter = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(this, if (sessionUser != null) sessionUser!!.organizationId else 0))
        mProgressBar.indeterminateDrawable.setColorFilter(colorFilter, PorterDuff.Mode.SRC_IN)
        ActionBarUtil.setStatusBarColor(context as Activity?, Color.BLACK)

        mCardImageView.visibility = View.VISIBLE

        // Passes the profile owner in user, not sessionUser.
        ImageUtil.getInstance().loadImageWithRetry(context, imageUrl, mCardImageView, mDrawableImagePlaceHolder, false, user)
    }

    /**
     * Copies the owner's first name, last name, handle and bio as they are, sets the new picture
     * URL, leaves password null and sets clearAvatar; when user is null the parameters are built
     * but nothing is sent.
     */
    private fun sendProfileUpdate(filePath: String?) {
        val updateProfileParameters = UpdateProfileParameters()
        updateProfileParameters.firstName = if (this.user != null) user!!.firstName else null
        updateProfileParameters.lastName = if (this.user != null) user!!.lastName else null
        updateProfileParameters.handle = if (this.user != null) user!!.handle else null
        updateProfileParameters.password = null
        updateProfileParameters.pictureUrl = filePath
        updateProfileParameters.clearAvatar = true

        updateProfileParameters.bio = if (this.user != null) user!!.bio else null

        if (user != null) {
            mUpdateProfileInfo.subscribeUpdateProfileRemote(UpdateProfileInfoSubscriber(), user!!.id, user!!.organizationId, updateProfileParameters)
        }
    }

    fun hideLoading() {
        mProgressBarLayout.visibility = View.GONE
    }

    /**
     * Both callbacks end in loadImage, so the image is drawn whether or not the session user
     * arrives; if mSessionManagerService is null the safe call skips the fetch and neither
     * callback runs.
     */
    private fun fetchSessionUser() {
            mSessionManagerService?.fetchList(object : SingleSubscriber<User?>() {
                override fun onSuccess(value: User?) {
                    this@ImageViewerActivity.sessionUser = value
                    this@ImageViewerActivity.loadImage()
                }

                override fun onError(cause: Throwable) {
                    // A log line is written on failure, and the image is loaded with
                    // sessionUser left null.
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to get user from session manager %s", cause.message)
                    }
                    this@ImageViewerActivity.loadImage()
                }
            })
    }

    fun showLoading() {
        mProgressBarLayout.visibility = View.VISIBLE
    }

    // region external actions
    /**
     * Upload selected image into files repository.
     *
     * @param filePath path to file in device storage
     */
    fun uploadImage(filePath: String?) {
        // The overlay stays up through the upload chain until an error callback or the
        // profile-update success hides it.
        showLoading()
        // UploadImageAttachmentSubscriber receives the stored FileResource and starts the second
        // step.
        mUploadImageFile.executeWithDelay(UploadImageAttachmentSubscriber(), filePath)
    }

     @SuppressLint("NewApi")
     override fun onActivityResult(requestCode: Int, resultCode: Int, mResultIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, mResultIntent)

        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            var imageUri: Uri? = CropImage.getPickImageResultUri(this, mResultIntent)
            // When the library reports that reading this URI needs the storage permission, the URI
            // is parked and request code 0 is used instead of cropping now.
            val requirePermissions = CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)
            if (requirePermissions) {
                // onRequestPermissionsResult crops this pick once the permission is granted.
                pendingImageUri = imageUri
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        0)
            } else {
                // The MIME type comes first from the content resolver and, when that gives null,
                // from the path's file extension. For example a path ending in ".jpg" gives "jpg",
                // which maps to "image/jpeg", contains "image" and goes to cropping; a ".pdf" maps
                // to "application/pdf" and shows mChooseValidImageFile.
                var mimeType: String? = context?.contentResolver?.getType(imageUri!!)
                if (mimeType == null && isNotNull(imageUri)) {
                    if (isNotNull(imageUri!!.path)) {
                        val type = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(imageUri.path)).toString())
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type)
                    }
                }
                if (isNotNull(mimeType) && mimeType!!.contains("image")) {
                    CameraDataUtil.startCropImage(this, imageUri)
                } else {
                    showMessage(mChooseValidImageFile)
                }
            }
        }
        // RESULT_OK with a URI uploads the cropped file's local path; a missing result or URI
        // returns from onActivityResult with nothing shown, the crop error code shows a fixed
        // message, and any other result code, such as a cancel, does nothing.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result: CropImageView.CropResult? = CropImage.getActivityResult(mResultIntent)
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val resultUri = result?.getUri() ?: return
                    uploadImage(resultUri.path)
                }
                CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> showMessage("Cropping failed: ")
            }
        }
    }

    /**
     * Home finishes the activity and the edit item starts the pick flow; the superclass result is
     * returned in every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            android.R.id.home -> finish()
            R.id.action_edit_smartbite->pickImage()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The edit item appears only when both users are known, their ids match and the viewer was
     * opened from a profile picture tap. Returning true shows the menu even when nothing was
     * inflated.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (isNotNull(sessionUser) && isNotNull(user)) {
            if (sessionUser!!.id == user!!.id && clickedOnProfilePic) {
                menuInflater.inflate(R.menu.menu_edit_smartbite, menu)
                val item = menu.findItem(R.id.action_edit_smartbite)
                ActionBarUtil.tintMenuItemIcon(context, mEditMenuIcon, item, if (user != null) user!!.organizationId else 0)
            }
        }
        return true
    }


    override fun onBackPressed() {
        super.onBackPressed()
        // onTapOnCloseIcon also routes here, so the close icon and the back key both use this exit
        // animation after super finishes the activity.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    /**
     * Code 0 comes from onActivityResult's read request and crops the parked URI, code 3 from the
     * camera request and checks only the first result, code 2 from the storage or media request. A
     * grant re-enters the flow; a denial ends it here with no message.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            0 -> if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pendingImageUri?.let { CameraDataUtil.startCropImage(this, it) }
            }
            3 -> try {
                if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImage()
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e(" Exception Caught in onRequestPermissionsResult " + e.message)
                }
            }
            2 -> try {
                // For the Android 13 request of four permissions, results of granted, granted,
                // granted and denied fail this check, so pickImage is not run again.
                if (grantResults.size > 0 && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    pickImage()
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e(" Exception Caught in onRequestPermissionsResult " + e.message)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    @OnClick(R.id.tap_on_close_icon)
    fun onTapOnCloseIcon() {
        onBackPressed()
    }

    // endregion

    override fun getComponent(): ImageViewerComponent? {
       return component
    }

    // region Internal class for service callbacks
    inner class UploadImageAttachmentSubscriber : DefaultSubscriber<FileResource>() {
        public override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("UploadImageAttachmentSubscriber onError ==>> %s", e.message)
            }
            hideLoading()
            // The shown text is whatever DefaultErrorBundle derives from the error.
            showMessage(DefaultErrorBundle(e as Exception).errorMessage)
        }

        override fun onNext(fileResource: FileResource) {
            if (EdDataConstant.enableFlag) {
                // Pretty-printing with Gson happens only when enableFlag is set, like every log
                // line in this class.
                Timber.d("UploadImageAttachmentSubscriber onSuccess ==>> %s", GsonBuilder().setPrettyPrinting().create().toJson(fileResource))
            }
            mGetFileResourceUseCase.executeWithDelay(GetFileResourceSubscriber(), fileResource.id)
        }
    }

    /**
     * Second link: turns the stored resource into the picture URL sent with the profile update.
     */
    inner class GetFileResourceSubscriber : SingleSubscriber<FileResource?>() {
        override fun onSuccess(fileResource: FileResource?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("GetFileResource onSuccess ==>> %s", GsonBuilder().setPrettyPrinting().create().toJson(fileResource))
            }
            var imageUrl: String? = null
            // imageUrl stays null when the resource or its fileUrl is null, and that null still
            // passes through ensureHttpsPrefix into sendProfileUpdate.
            if (isNotNull(fileResource) && isNotNull(fileResource?.fileUrl) && fileResource != null) {
                imageUrl = fileResource.fileUrl
            }
            sendProfileUpdate(PresentationUtility.ensureHttpsPrefix(imageUrl))
        }

        public override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetFileResource onError ==>> %s", e.message)
            }
            hideLoading()
            showMessage(DefaultErrorBundle(e as Exception).errorMessage)
        }
    }

    /**
     * Last link: hides the overlay on both outcomes and, on success, refreshes the image and
     * notifies other listeners.
     */
    inner class UpdateProfileInfoSubscriber : SingleSubscriber<User?>() {
        override fun onSuccess(user: User?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("UpdateProfileInfoSubscriber onSuccess ==>>")
            }
            // The redrawn avatar comes from the returned user rather than the uploaded file's URL;
            // the parameter shadows the activity's user field, so the load call below names that
            // field explicitly.
            val avatarUrl: String? = ImageUtil.getUserAvatarUrl(user)
            hideLoading()
            mCardImageView.visibility = View.VISIBLE

            ImageUtil.getInstance().loadImageWithRetry(context, avatarUrl, mCardImageView, mDrawableImagePlaceHolder, false, this@ImageViewerActivity.user)
            // Any EventBus subscriber for UserUpdateEvent receives the returned user tagged with
            // the edit-profile screen name.
            val event = UserUpdateEvent()
            event.user = user
            event.screenName = EdDataConstant.editProfileScreen
            EventBus.getDefault().post(event)

            showMessage(mUserPictureUpdateSuccessfully)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("UpdateProfileInfoSubscriber onError ==>> %s", e.message)
            }
            hideLoading()
            // Shows a fixed message, unlike the other two error paths, which show
            // DefaultErrorBundle text.
            showMessage(mUserInfoNotUpdateSuccessfully)
        }
    }
//endregion

}
