/*
 * Hosts the skills-passport add/update screen: it loads the session user and then that user's
 * organization, adds the form fragment, and answers the fragment's listener calls for the user,
 * the organization, the passed-in credential and upload choices. An upload choice arrives in
 * onUploadOptionSelected, which stores the option and its flags and calls dispatchSelectedOption.
 * That method routes to the camera, gallery or files handler; each handler either requests missing
 * permissions or opens a picker through CameraDataUtil. onRequestPermissionsResult replays the
 * stored option after a grant, so the stored state must be set before any permission dialog
 * appears. Picker and crop results come back through onActivityResult, which crops images and
 * hands the cropped image or a non-image file to the fragment.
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
import com.galvatro.feature.skillsPassport.view.fragment.AddAndUpdateSkillsFragment
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.SystemUtil
import com.galvatro.view.BaseActivity
import com.theartofdev.edmodo.cropper.CropImage

import java.io.File

import kotlin.jvm.JvmStatic

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Exposes the feature component through HasComponent so the hosted fragment can read it, and
 * receives the fragment's callbacks through AddAndUpdateSkillsListener.
 */
class AddAndUpdateSkillsActivity : BaseActivity(), HasComponent<AddAndUpdateSkillsComponent>, AddAndUpdateSkillsFragment.AddAndUpdateSkillsListener {
    /**
     * Stays null until initComponent runs in onCreate, so getComponent returns null if it is asked
     * before then.
     */
    private var component: AddAndUpdateSkillsComponent? = null
    /**
     * Set to this activity in onCreate; the context!! calls below depend on onCreate having run
     * first.
     */
    private var context: Context? = null
    /**
     * Null until showAddAndUpdateFragment runs. The result handlers use safe calls or null checks,
     * so results that arrive before the fragment exists are dropped.
     */
    private var fragment: AddAndUpdateSkillsFragment? = null
    private var credentialData: SkillsPassportCredentialDataModel? = null
    /**
     * Label of the last upload option the fragment chose. It is kept across permission dialogs so
     * the option can be replayed, and it is matched case-insensitively against the bound option
     * strings. A null or unknown label matches no branch, so nothing happens.
     */
    private var selectedOption: String? = null
    /**
     * Picked image URI held while READ_EXTERNAL_STORAGE is requested with code 0, so the crop can
     * start after the grant.
     */
    private var pendingImageUri: Uri? = null
    /**
     * Filled by loadUser's success callback; getUser returns null until then, and also when the
     * fetch fails.
     */
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Both flags come from the fragment. The video flag picks the video gallery over the image
     * gallery, and the hide flag is passed only to openGallery.
     */
    private var needToHideVideoFromGallery = false
    private var selectVideoFromGallery = false

    /**
     * ButterKnife.bind in onCreate fills all of these lateinit strings; reading one before that
     * throws UninitializedPropertyAccessException.
     */
    @BindString(R.string.choose_valid_image_file_message)
    lateinit var mChooseValidImageFile: String

    /**
     * Besides matching the camera option, this label decides whether a denied CAMERA permission
     * blocks the replay in onRequestPermissionsResult.
     */
    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindString(R.string.post_insight_files)
    lateinit var mFilesLabel: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.read_storage_permission_granted)
    lateinit var mReadStoragePermissionGranted: String

    @BindString(R.string.post_insight_video_camera)
    lateinit var mVideoCameraLabel: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fsp_registration)
        // Binding runs first because later steps, including the permission callbacks, compare
        // against the bound strings.
        ButterKnife.bind(this)
        context = this
        // A missing "skills_passport" extra gives null through the nullable cast, so
        // getSkillsPassportCredential may return null.
        credentialData = intent.getSerializableExtra("skills_passport") as SkillsPassportCredentialDataModel?
        initComponent()
        // The fragment is added once the organization call has finished, or once the user fetch
        // has failed. If the user fetch fails, the fragment is still added, without a user.
        loadUser()
    }

    /**
     * Builds the feature component from the application and activity modules and keeps it for
     * fragments. The activity itself is injected by the application component, not by the feature
     * component.
     */
    private fun initComponent() {
        component = DaggerAddAndUpdateSkillsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
        getApplicationComponent().inject(this)
    }

    /**
     * Method to fetch user
     */
    private fun loadUser() {
        // The single-value subscriber gets exactly one of onSuccess or onError. The user is stored
        // before loadOrganization runs, so getUser already returns it when the fragment is added.
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                this@AddAndUpdateSkillsActivity.user = user
                // Load the organization of the user
                loadOrganization(user)
            }

            override fun onError(error: Throwable) {
                showAddAndUpdateFragment()
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager " + error.message)
                }
            }
        })
    }

    /**
     * Called only from loadUser's success path with the fetched user. Its callbacks are the only
     * place the fragment is added on that path.
     */
    private fun loadOrganization(user: User?) {
        if (user != null) {
            // Uses the user's organizationId as the lookup code. The organization is stored before
            // the fragment is shown, so getOrganization returns it from the start.
            mSessionManagerService?.fetchByCode(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    this@AddAndUpdateSkillsActivity.organization = organization
                    showAddAndUpdateFragment()
                }

                override fun onError(e: Throwable) {
                    // The fragment is shown even when the organization could not be loaded
                    showAddAndUpdateFragment()
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Get Logged getOrganization onError ==>> " + e.message)
                    }
                }
            }, user.organizationId)
        }
    }

    /**
     * Creates a new fragment instance each time and adds it to the container. Per onCreate,
     * exactly one callback path reaches this method.
     */
    private fun showAddAndUpdateFragment() {
        fragment = AddAndUpdateSkillsFragment.newInstance()
        addFragment(R.id.fm_fsp_Container, fragment)
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun closeActivity() {
        // The transition is overridden after finish so the stay-still and slide-out animations
        // apply to this exit.
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun getSkillsPassportCredential(): SkillsPassportCredentialDataModel? {
        return credentialData
    }

    override fun getComponent(): AddAndUpdateSkillsComponent? {
        return component
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Routes by request code: the picker chooser, the cropper, and codes 115 and 117, whose
        // results come from elsewhere in the screen.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                val imageUri = CropImage.getPickImageResultUri(this, data)!!
                // When this returns true, READ_EXTERNAL_STORAGE is requested with code 0 and the
                // picked image is cropped once onRequestPermissionsResult sees the grant.
                val requiredExtPermission = CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)
                if (requiredExtPermission) {
                    pendingImageUri = imageUri
                    //required permission is not granted
                    requestPermissions(
                            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                            0)

                } else {
                    // First asks the content resolver for the type. If that gives none and the URI
                    // has a path, the type is derived from the file extension. For example, a path
                    // ending in photo.jpg gives the extension jpg, which maps to image/jpeg and is
                    // cropped. A path ending in .pdf maps to application/pdf, so the invalid-file
                    // message is shown.
                    val contentResolver = context!!.contentResolver
                    var mimeType = contentResolver.getType(imageUri)
                    if (mimeType == null && imageUri.path != null) {
                        val extension = MimeTypeMap
                                .getFileExtensionFromUrl(
                                        Uri.fromFile(
                                                File(imageUri.path)
                                        ).toString()
                                )
                        mimeType =
                                MimeTypeMap.getSingleton()
                                        .getMimeTypeFromExtension(extension)
                    }

                    // Any resolved type containing "image", such as image/png, goes to the
                    // cropper. The cropper's result returns here under
                    // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                    if (mimeType != null && mimeType.contains("image")) {
                        CameraDataUtil.startCropImage(this, imageUri)
                    } else {
                        showMessage(mChooseValidImageFile)
                    }
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // handle result of CropImageActivity
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                fragment?.uploadImageFile(result.getUri().path)
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                showMessage("Cropping failed: " + result.getError())
            }
        } else if (requestCode == 115) {
            // Code 115 is forwarded to the fragment unchanged, whatever the result code.
            if (fragment != null) {
                fragment!!.onActivityResult(requestCode, resultCode, data)
            }
        } else if (requestCode == 117 &&
                resultCode == Activity.RESULT_OK) {
            // Code 117 is handled only on RESULT_OK with a data URI. If the selection's subtitle
            // is an image MIME type, the image is cropped first. Anything else goes straight to
            // uploadPdfFile with both its path and its URI.
            if (fragment != null && data != null && data.data != null) {
                val selection = ImageUtil.getSelectionFromUri(this.context, data.data)
                if (selection != null && CardTypeUtil.isImageMimeType(selection.subtitle)) {
                    CameraDataUtil.startCropImage(this.context, CropImage.getPickImageResultUri(this, data))

                } else {
                    fragment!!.uploadPdfFile(data.data!!.path, data.data)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Routes the back press through closeActivity so it gets the same exit animation, instead
        // of the default back handling.
        closeActivity()
    }

    /**
     * Codes 3 (camera) and 2 (storage and media) replay the stored option once every requested
     * permission is granted, CAMERA excepted for the gallery and files options, which do not use
     * it. Code 0 resumes cropping of the picked image.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            if (requestCode == SystemUtil.CAMERA_PERMISSION_REQUEST_CODE || requestCode == SystemUtil.STORAGE_PERMISSION_REQUEST_CODE) {
                // An empty result array, as when the dialog is dismissed, counts as not granted.
                // Example: on API 33 with the gallery option, the user grants the three media
                // permissions and denies CAMERA. Every index still passes, because CAMERA is
                // excused for non-camera options, so handleGalleryOption runs again and opens the
                // gallery. With the camera option, the same answers stop the replay.
                val permissionWasGranted: Boolean = !grantResults.isEmpty() && grantResults.indices.all { grantResults[it] == PackageManager.PERMISSION_GRANTED ||
                        (permissions[it] == Manifest.permission.CAMERA && !mCameraOptionStr.equals(selectedOption, ignoreCase = true)) }
                if (permissionWasGranted) {
                    dispatchSelectedOption()
                }
            } else if (requestCode == 0 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pendingImageUri?.let { CameraDataUtil.startCropImage(this, it) }
            }
        } catch (e: Exception) {
            // Any exception thrown while replaying or starting the crop is caught here. It is
            // logged only when enableFlag is set and otherwise dropped.
            if (EdDataConstant.enableFlag) Timber.e(" Exception Caught in onRequestPermissionsResult " + e.message)
        }

    }

    /**
     * Used to check permissions and run the action
     * for the selected option
     */
    private fun dispatchSelectedOption() {
        // Called both from onUploadOptionSelected and again after permission grants. Each handler
        // rechecks permissions, so a replay asks again for anything still missing.
        if (mCameraOptionStr.equals(selectedOption, ignoreCase = true)) {
            handleCameraOption()
        } else if (mGalleryLabel.equals(selectedOption, ignoreCase = true)) {
            handleGalleryOption(needToHideVideoFromGallery)
        } else if (mFilesLabel.equals(selectedOption, ignoreCase = true)) {
            // The files option goes through the storage permission check and then opens the file
            // picker, not the gallery.
            requestGalleryPermission()
        }
    }

    /*
     * Handle Storage Permission used
     * to check permission available
     * or not and if available then perform
     * procedure for next according to
     * selected option
     */
    private fun requestGalleryPermission() {
        // On API 33 and above, the checks run in the order VIDEO, IMAGES, AUDIO, and the first
        // missing permission triggers one request for all four, CAMERA included. CAMERA is not
        // checked here, so the picker opens without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO)
            if (ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.READ_MEDIA_VIDEO) !== PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else if (ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.READ_MEDIA_IMAGES) !== PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else if (ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.READ_MEDIA_AUDIO) !== PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else {
                // Permission is already available
                CameraDataUtil.openFilePicker(context)
            }
        } else {
            // From API 23 to 32, only READ_EXTERNAL_STORAGE is checked, through the rationale
            // dialog. Below API 23, the picker opens directly with no runtime check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !== PackageManager.PERMISSION_GRANTED) {
                    //Permission not granted
                    requestStoragePermission()
                } else {
                    // Permission is already available
                    CameraDataUtil.openFilePicker(context)
                }
            } else {
                CameraDataUtil.openFilePicker(context)
            }
        }
    }

    /**
     * Request to get permission for Storage
     */
    private fun requestStoragePermission() {
        // Uses the storage request code so a grant replays the stored option. When no user has
        // loaded yet, it passes 0 as the organization id.
        SystemUtil.requestPermissionWithRationale(
                context,
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                SystemUtil.STORAGE_PERMISSION_REQUEST_CODE,
                mPermissionDeniedMessage,
                mExternalStoragePermissionDeniedMsg,
                mGrant,
                mCancelMsg,
                if (user != null) user!!.organizationId else 0
        )
    }

    /**
     * The option and both flags are stored before dispatch, so a replay after a permission dialog
     * uses the same choice.
     */
    override fun onUploadOptionSelected(selectedOption: String?, isNeedToHideVideoFromGallery: Boolean, isSelectVideoFromGallery: Boolean) {
        this.selectedOption = selectedOption
        this.needToHideVideoFromGallery = isNeedToHideVideoFromGallery
        this.selectVideoFromGallery = isSelectVideoFromGallery
        dispatchSelectedOption()
    }

    /**
     * Checks the needed permissions and
     * then takes a photo from the camera
     */
    fun handleCameraOption() {
        // On API 33 and above, the camera is gated by the same three media permissions and by
        // CAMERA.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Any missing permission of the four triggers the request under the storage code, not
            // the camera code. onRequestPermissionsResult handles both codes the same way, and
            // because the option is the camera, it still requires CAMERA to be granted.
            val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO)
            if (ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.READ_MEDIA_VIDEO) !== PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else if (ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.READ_MEDIA_IMAGES) !== PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else if (ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.READ_MEDIA_AUDIO) !== PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else if (ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.CAMERA) !== PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else {
                CameraDataUtil.openCamera(context)
            }
        } else {
            // From API 23 to 32, permissions are asked one at a time. For example, with neither
            // CAMERA nor storage granted, CAMERA is requested first. Its grant replays this
            // method, which then requests storage, and that grant replays it again, which opens
            // the camera.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.CAMERA) !== PackageManager.PERMISSION_GRANTED) {
                    //Permission not granted
                    requestCameraPermission()
                } else {
                    if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_EXTERNAL_STORAGE) !== PackageManager.PERMISSION_GRANTED) {
                        //Permission not granted
                        requestStoragePermission()
                    } else {
                        CameraDataUtil.openCamera(context)
                    }
                }
            } else {
                CameraDataUtil.openCamera(context)
            }
        }
    }

    /**
     * Checks the needed permissions and
     * then picks media from the gallery
     */
    fun handleGalleryOption(isNeedToHideVideoFromGallery: Boolean) {
        // The API 33 branch requires the three media permissions but not CAMERA, matching the
        // excuse given to CAMERA for non-camera options in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO)
            if (ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.READ_MEDIA_VIDEO) !== PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else if (ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.READ_MEDIA_IMAGES) !== PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else if (ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.READ_MEDIA_AUDIO) !== PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else {
                // Permission is already available
                if (selectVideoFromGallery) {
                    CameraDataUtil.openVideoGallery(context)
                } else {
                    CameraDataUtil.openGallery(context, isNeedToHideVideoFromGallery)
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Below API 33, opening the gallery requires storage only.
                if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_EXTERNAL_STORAGE) !== PackageManager.PERMISSION_GRANTED) {
                    //Permission not granted
                    requestStoragePermission()
                } else {
                    // Permission is already available
                    if (selectVideoFromGallery) {
                        CameraDataUtil.openVideoGallery(context)
                    } else {
                        CameraDataUtil.openGallery(context, isNeedToHideVideoFromGallery)
                    }
                }
            } else {
                if (selectVideoFromGallery) {
                    CameraDataUtil.openVideoGallery(context)
                } else {
                    CameraDataUtil.openGallery(context, isNeedToHideVideoFromGallery)
                }
            }
        }
    }

    /**
     * Request to get permission for camera intent
     */
    private fun requestCameraPermission() {
        // Uses the camera request code; a grant replays the stored option and may then lead to the
        // storage request in handleCameraOption.
        SystemUtil.requestPermissionWithRationale(
                context,
                this,
                Manifest.permission.CAMERA,
                SystemUtil.CAMERA_PERMISSION_REQUEST_CODE,
                mPermissionDeniedMessage,
                mCameraPermissionDeniedMsg,
                mGrant,
                mCancelMsg,
                if (user != null) user!!.organizationId else 0
        )
    }

    companion object {
        @JvmStatic
        fun buildIntent(context: Context?): Intent {
            return Intent(context, AddAndUpdateSkillsActivity::class.java)
        }
    }
}
