/*
 * Hosts the fragment for adding or updating a badge and acts as its bridge to the camera, gallery,
 * file picker and image cropper. On create it reads the credential from the intent, builds the
 * Dagger component, then fetches the session user and that user's organization before adding the
 * fragment. The fragment asks for media through openFilePicker, which stores the chosen source and
 * flags and runs handleSelectedOption. That method checks the runtime permissions for the device's
 * API level and either requests them or opens the source. Picker results return through
 * onActivityResult, where images go to the cropper and the cropped path or plain file reaches the
 * fragment. A permission grant replays the stored choice.
 */
package com.galvatro.feature.skillsPassport.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.MimeTypeMap

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import butterknife.BindString
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SkillsPassportCredentialDataModel
import com.galvatro.domain.model.User
import com.galvatro.feature.skillsPassport.di.components.AddAndUpdateSkillsComponent
import com.galvatro.feature.skillsPassport.di.components.DaggerAddAndUpdateSkillsComponent
import com.galvatro.feature.skillsPassport.view.fragment.AddAndUpdateBadgeFragment
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import com.theartofdev.edmodo.cropper.CropImage

import java.io.File

import rx.SingleSubscriber

import timber.log.Timber

/**
 * The fragment reaches the credential, user and organization through the listener getters and asks
 * for media through openFilePicker. Its Dagger component is exposed through HasComponent.
 */
open class AddAndUpdateBadgeActivity : BaseActivity(), HasComponent<AddAndUpdateSkillsComponent>, AddAndUpdateBadgeFragment.AddAndUpdateSkillsListener {


    /**
     * Built in initComponent during onCreate, so getComponent returns null if called before that.
     */
    private var component:AddAndUpdateSkillsComponent? =null
    /**
     * Set to this in onCreate; the permission checks that use context!! rely on onCreate having
     * run first.
     */
    private var context: Context? = null

    /**
     * These lateinit strings are filled by ButterKnife.bind in onCreate; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    @BindString(R.string.choose_valid_image_file_message)
    lateinit var mChooseValidImageFile: String

    /**
     * Compared case-insensitively with selectedOption to decide which source handleSelectedOption
     * opens.
     */
    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String
    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String
    @BindString(R.string.post_insight_files)
    lateinit var mFilesLabel: String
    @BindString(R.string.post_insight_video_camera)
    lateinit var mVideoCameraLabel: String
    @BindString(R.string.read_storage_permission_granted)
    lateinit var mReadStoragePermissionGranted: String
    /**
     * These texts are handed to SystemUtil.requestPermissionWithRationale for its rationale dialog
     * and buttons.
     */
    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String
    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String
    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String
    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String
    @BindString(R.string.grant)
    lateinit var mGrant: String

    private var fragment: AddAndUpdateBadgeFragment? =null

    /**
     * Read from the "skills_passport" intent extra; stays null when the extra is absent.
     */
    private var credentialData:SkillsPassportCredentialDataModel ?=null
    override fun getCredentialData(): SkillsPassportCredentialDataModel? {
        return credentialData
    }


    /**
     * Set only by a successful fetch; after a failed fetch the fragment is shown with these still
     * null, so callers of the getters must accept null.
     */
    private var user: User? =null
    override fun getUser(): User? = user
    private var organization: Organization? =null
    override fun getOrganization(): Organization? = organization


    /**
     * Saved by openFilePicker so onRequestPermissionsResult can replay the same choice after a
     * grant.
     */
    private var selectedOption: String? =null
    /**
     * Holds a picked URI while READ_EXTERNAL_STORAGE is requested under code 0, so the grant can
     * still crop it.
     */
    private var pendingImageUri: Uri? =null
    /**
     * Passed on to CameraDataUtil.openGallery; selectVideoFromGallery instead routes gallery picks
     * to openVideoGallery.
     */
    private var needToHideVideoFromGallery:Boolean =false
    private var selectVideoFromGallery:Boolean =false

    companion object {

        /**
         * It returns the intent created for this activity
         *
         * @param context       [Context]
         * @return              [Intent]
         */
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            // No extras are added here, so credentialData is null unless the caller puts a
            // "skills_passport" extra on the returned intent.
            return Intent(context, AddAndUpdateBadgeActivity::class.java)
        }
    }

    /**
     * Order matters: ButterKnife.bind must precede any use of the bound strings, and initComponent
     * runs before loadUser, which reads mSessionManagerService.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fsp_registration)
        ButterKnife.bind(this)
        this.context = this
        // The nullable cast turns a missing extra into null, but an extra of another Serializable
        // type throws ClassCastException.
        credentialData = intent.getSerializableExtra("skills_passport") as SkillsPassportCredentialDataModel?
        initComponent()
        loadUser()
    }


    private fun loadUser() {
        // The ?. call means no fetch runs, and so no fragment is added, while
        // mSessionManagerService is null.
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
           override fun onSuccess(user: User) {
               this@AddAndUpdateBadgeActivity.user = user
               loadOrganization(user)
           }
           override fun onError(error: Throwable) {
               showFragment()
               // Errors are logged through Timber only when EdDataConstant.enableFlag is set; the
               // same guard appears in each error path below.
               if (EdDataConstant.enableFlag) {
                   Timber.e("Unable to get user from session manager " + error.message)
               }
           }
        })
    }

    /**
     * The fragment is added only after the organization fetch ends. On error it is still shown,
     * with organization left null. If the user fetch fails, it is shown without the user; for a
     * null user no fragment is added.
     */
    private fun loadOrganization(user: User?) {
        if (user != null) {
            mSessionManagerService?.fetchByCode(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    this@AddAndUpdateBadgeActivity.organization = organization
                    showFragment()
                }
                override fun onError(e: Throwable) {
                    showFragment()
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Get Logged getOrganization onError ==>> " + e.message)
                    }
                }
            }, user.organizationId)
        }
    }


    /**
     * The new component is built from the application component and the activity module; injection
     * of this activity itself goes through the application component.
     */
    private fun initComponent() {
        component = DaggerAddAndUpdateSkillsComponent.builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule())
            .build()
        getApplicationComponent().inject(this)
    }

    override fun getComponent(): AddAndUpdateSkillsComponent?
        = component

    /**
     * Entry point for both a fresh request and a post-grant replay. Each branch re-checks its
     * permissions, so calling it again is how a missing permission gets requested next. A null or
     * unmatched option, such as the video camera label, does nothing.
     */
    private fun handleSelectedOption() {
        when {
            // The label is the receiver, so a null selectedOption simply compares false.
            mCameraOptionStr.equals(selectedOption, ignoreCase = true) -> {
                requestImageSourcePermissions()
            }
            mGalleryLabel.equals(selectedOption, ignoreCase = true) -> {
                openImageChooser(needToHideVideoFromGallery)
            }
            mFilesLabel.equals(selectedOption, ignoreCase = true) -> {

                requestMediaPermissions()
            }
        }
    }


    private fun requestCameraPermission() {
        // organizationId falls back to 0 when the user has not loaded.
        SystemUtil.requestPermissionWithRationale(context, this, Manifest.permission.CAMERA, SystemUtil.CAMERA_PERMISSION_REQUEST_CODE, mPermissionDeniedMessage, mCameraPermissionDeniedMsg, mGrant, mCancelMsg, user?.organizationId ?: 0)
    }

    private fun requestStoragePermission() {
        SystemUtil.requestPermissionWithRationale(
                context,
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                SystemUtil.STORAGE_PERMISSION_REQUEST_CODE,
                mPermissionDeniedMessage,
                mExternalStoragePermissionDeniedMsg,
                mGrant,
                mCancelMsg,
                user?.organizationId ?: 0)
    }

    /**
     * Opens the file picker once storage access is in place. On API 33+ it checks video, images
     * and audio in that order; any one missing requests the whole array. On API 23–32 only
     * READ_EXTERNAL_STORAGE is checked. Below 23 permissions are granted at install, so the picker
     * opens directly.
     */
    private fun requestMediaPermissions() {
        val sdkVersion = Build.VERSION.SDK_INT
        if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            // CAMERA is requested in this array but never checked before the picker opens, so a
            // denied camera does not block this option.
            val requiredMediaPermissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO
            )

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, requiredMediaPermissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, requiredMediaPermissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, requiredMediaPermissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else {
                CameraDataUtil.openFilePicker(context)
            }
        } else if (sdkVersion >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission()
            } else {
                CameraDataUtil.openFilePicker(context)
            }
        } else {
            CameraDataUtil.openFilePicker(context)
        }
    }

    /**
     * A new fragment instance is created on every call and stored in fragment, which
     * onActivityResult uses to deliver cropped paths and picked files.
     */
    private fun showFragment() {
      fragment= AddAndUpdateBadgeFragment.newInstance()
        addFragment(R.id.fm_fsp_Container,fragment!!)
    }


    /**
     * On API 33+ all four media permissions, camera included, must be granted before the camera
     * opens. On API 23–32 permissions are asked one at a time. Example on API 30 with nothing
     * granted: the camera is requested first; a grant replays here, finds storage missing and
     * requests it; a second grant reaches openCamera.
     */
    fun requestImageSourcePermissions() {
        val sdkVersion = Build.VERSION.SDK_INT
        if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            val requiredMediaPermissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO
            )
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, requiredMediaPermissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, requiredMediaPermissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, requiredMediaPermissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, requiredMediaPermissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else {
                CameraDataUtil.openCamera(context)
            }
        } else if (sdkVersion >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission()
            } else {
                if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission()
                } else {
                    CameraDataUtil.openCamera(context)
                }
            }
        } else {
            CameraDataUtil.openCamera(context)
        }
    }

    /**
     * The hide-video flag arrives as a parameter, while selectVideoFromGallery is read from the
     * stored field. Both come from the last openFilePicker call.
     */
    fun openImageChooser(isNeedToHideVideoFromGallery: Boolean) {
        val sdkVersion = Build.VERSION.SDK_INT
        if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            val requiredMediaPermissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, requiredMediaPermissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, requiredMediaPermissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, requiredMediaPermissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else {
                if (selectVideoFromGallery) {
                   CameraDataUtil.openVideoGallery(context)
                } else
                    CameraDataUtil.openGallery(context, isNeedToHideVideoFromGallery)
            }
        } else if (sdkVersion >= Build.VERSION_CODES.M) {
            // A gallery pick needs storage only, not the camera.
            if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission()
            } else {
                if (selectVideoFromGallery) {
                    CameraDataUtil.openVideoGallery(context)
                } else
                    CameraDataUtil.openGallery(context, isNeedToHideVideoFromGallery)
            }
        } else {
            if (selectVideoFromGallery) {
                CameraDataUtil.openVideoGallery(context)
            } else
                CameraDataUtil.openGallery(context, isNeedToHideVideoFromGallery)
        }
    }

    /**
     * The transition is overridden right after finish so the exit animation replaces the default
     * one.
     */
    override fun closeActivity() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    /**
     * The direct Activity.requestPermissions call below is an API 23 method, and the annotation
     * lets it compile without a version check.
     */
    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles a completed pick from CropImage's chooser. The URI is either cropped or
        // rejected, depending on its MIME type.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val imageUri = CropImage.getPickImageResultUri(this, data)!!
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                // Request code 0: on a grant onRequestPermissionsResult crops the kept pick.
                pendingImageUri = imageUri
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 0)
            } else {
                // The resolver can return null, typically for file URIs that no content provider
                // backs.
                var mimeType = context?.contentResolver?.getType(imageUri)

                // Fall back to the file extension when the resolver knows no type
                if (mimeType == null && imageUri.path != null) {
                    // Example: a path ending in "badge.jpg" yields extension "jpg", which maps to
                    // "image/jpeg".
                    val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(imageUri.path)).toString())
                    mimeType = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(extension)
                }
                // Any type containing "image" passes, such as "image/png"; "video/mp4" or an
                // unknown type shows the invalid-image message instead.
                if (mimeType != null && mimeType.contains("image")) {
                    CameraDataUtil.startCropImage(this, imageUri)
                } else{
                    showMessage(mChooseValidImageFile)
                }
            }

        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Cropper results: success sends the cropped file path to the fragment, the error code
            // shows a message, and any other result code, such as a cancel, is ignored.
            val result = CropImage.getActivityResult(data)
            when (resultCode) {
                Activity.RESULT_OK -> {
                    fragment?.setImagePath(result.uri.path)
                }
                CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
                    showMessage("Cropping failed: ${result.error}")
                }
            }

        } else if (requestCode == 115) {
            // Results for this request code are passed to the fragment unchanged for it to handle.
            fragment?.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 117 && resultCode == Activity.RESULT_OK && isNotNull(fragment) && isNotNull(data) && isNotNull(data?.data)) {
            val selection = ImageUtil.getSelectionFromUri(context, data?.data)
            if (selection != null && CardTypeUtil.isImageMimeType(selection.subtitle)) {
                CameraDataUtil.startCropImage(context, CropImage.getPickImageResultUri(this, data))
            } else {
                fragment?.let {
                    it.setFilesPath(data?.data?.path, data?.data)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Example on API 33 with the gallery option: results of CAMERA denied and the three media
        // permissions granted pass the check and reopen the gallery. The same results with the
        // camera option fail, and nothing happens. An empty result array, as from a dismissed
        // dialog, also does nothing.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Codes 3 and 2 are the camera and storage/media requests issued above. A grant replays
        // the stored choice through handleSelectedOption, which re-checks every permission, so
        // anything still missing is requested again. Every result must be granted, except CAMERA
        // for the gallery and files options, which do not use it.
        if(requestCode == SystemUtil.CAMERA_PERMISSION_REQUEST_CODE || requestCode == SystemUtil.STORAGE_PERMISSION_REQUEST_CODE){
            // Any exception from the check or the replayed launch is caught and only logged,
            // leaving the screen as it was.
            try {
               if(grantResults.isNotEmpty() && grantResults.indices.all { grantResults[it]==PackageManager.PERMISSION_GRANTED ||
                       (permissions[it]==Manifest.permission.CAMERA && !mCameraOptionStr.equals(selectedOption, ignoreCase = true)) }){
                   handleSelectedOption()
               }
            } catch (e:Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e(" Exception Caught in onRequestPermissionsResult " + e.message)
                }
            }
        } else if (requestCode == 0 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only a grant for the single READ_EXTERNAL_STORAGE request made in onActivityResult
            // reaches here; a null pending URI does nothing.
            pendingImageUri?.let { CameraDataUtil.startCropImage(this, it) }
        }
    }

    /**
     * Back goes through closeActivity so the exit animation matches the fragment's own close path.
     */
    override fun onBackPressed() {
        closeActivity()
    }

    /**
     * Called by the fragment. All three values are stored before handleSelectedOption runs because
     * a later permission grant replays the choice from these fields, not from the arguments.
     */
    override fun openFilePicker(
        selectedOption: String?,
        needToHideVideoFromGallery: Boolean,
        selectVideoFromGallery: Boolean
    ) {
        this.selectedOption = selectedOption
        this.needToHideVideoFromGallery = needToHideVideoFromGallery
        this.selectVideoFromGallery = selectVideoFromGallery
        this.handleSelectedOption()
    }


}
