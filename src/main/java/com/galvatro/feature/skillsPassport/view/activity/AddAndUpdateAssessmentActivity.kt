/*
 * Hosts the assessment fragment and does the media work it asks for. On create it reads an
 * optional credential from the intent, builds the component, then fetches the user and the
 * organization before adding the fragment. The fragment reports a chosen option through
 * onOptionSelected, and handleSelectedOption routes it to the camera, gallery or file picker after
 * API-level permission checks. A permission grant replays the stored option. Picker and crop
 * results return through onActivityResult, which hands a cropped image path or a picked document
 * to the fragment.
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
import com.galvatro.feature.skillsPassport.view.fragment.AddAndUpdateAssessmentFragment
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.SystemUtil
import com.galvatro.view.BaseActivity
import com.theartofdev.edmodo.cropper.CropImage
import java.io.File
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Loads the user and then the organization before adding the assessment fragment, so the fragment
 * only appears once that lookup has finished (or the user lookup has failed).
 */
class AddAndUpdateAssessmentActivity : BaseActivity(), HasComponent<AddAndUpdateSkillsComponent>, AddAndUpdateAssessmentFragment.AddAndUpdateAssessmentListener {

    /**
     * Built in initComponent during onCreate and returned by getComponent; null before that.
     */
    private var skillsComponent: AddAndUpdateSkillsComponent? = null
    /**
     * Set to this activity in onCreate; the permission and picker helpers and the context!! reads
     * below depend on that having run.
     */
    private var context: Context? = null

    /**
     * Created only in addAssessmentFragment, so it stays null until the startup lookups finish;
     * result handlers use ?. and drop results while it is null.
     */
    private var assessmentFragment: AddAndUpdateAssessmentFragment? = null

    /**
     * Read from the "skills_passport" intent extra; null when the intent has no such extra, as
     * with getStartIntent.
     */
    private var credentialDataModel: SkillsPassportCredentialDataModel? = null
    private var user: User? = null
    private var organization: Organization? = null

    /**
     * Last option label from the fragment, kept with the two flags below so a permission grant can
     * replay the same choice.
     */
    private var selectedOption: String? = null
    private var hideVideoFromGallery = false
    private var selectVideoFromGallery = false
    /**
     * Holds a pick result while the READ_EXTERNAL_STORAGE request with code 0 is pending;
     * onRequestPermissionsResult takes it and clears it.
     */
    private var pendingPickResult: Intent? = null

    /**
     * These strings are filled by ButterKnife.bind in onCreate; being lateinit, reading one before
     * that throws.
     */
    @BindString(R.string.grant)
    lateinit var mGrant: String

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindString(R.string.read_storage_permission_granted)
    lateinit var mReadStoragePermissionGranted: String

    /**
     * mCameraOptionStr, mGalleryLabel and mFilesLabel are compared case-insensitively with
     * selectedOption in handleSelectedOption.
     */
    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindString(R.string.post_insight_video_camera)
    lateinit var mVideoCameraLabel: String

    /**
     * Shown when a picked file's MIME type is missing or does not contain "image".
     */
    @BindString(R.string.choose_valid_image_file_message)
    lateinit var mChooseValidImageFile: String

    @BindString(R.string.post_insight_files)
    lateinit var mFilesLabel: String

    companion object {

        @JvmStatic
        fun getStartIntent(context: Context?): Intent {
            return Intent(context, AddAndUpdateAssessmentActivity::class.java)
        }
    }

    /**
     * Second startup step: looks up the organization by the user's organizationId and adds the
     * fragment on success or on error, so a failed lookup leaves organization null. Nothing
     * happens when user or mSessionManagerService is null.
     */
    private fun fetchOrganization(user: User?) {
        if (user != null) {
            mSessionManagerService?.fetchByCode(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    // Stored before addAssessmentFragment, so the organization is set by the time
                    // the fragment is created.
                    this@AddAndUpdateAssessmentActivity.organization = organization
                    addAssessmentFragment()
                }

                override fun onError(error: Throwable) {
                    addAssessmentFragment()
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Get Logged getOrganization onError ==>> ${error.message}")
                    }
                }
            }, user.organizationId)
        }
    }

    /**
     * Builds the feature component from the application component and activity module, then
     * injects this activity; onCreate calls it before fetchUser.
     */
    private fun initComponent() {
        skillsComponent = DaggerAddAndUpdateSkillsComponent.builder().applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule()).build()
        getApplicationComponent().inject(this)
    }

    /**
     * Any label that matches none of the three option strings, including null, does nothing. This
     * runs both for a fresh choice and for a replay after a permission grant.
     */
    private fun handleSelectedOption() {
        if (mCameraOptionStr.equals(selectedOption, true)) {
            checkCameraAndGalleryPermissions()
        } else if (mGalleryLabel.equals(selectedOption, true)) {
            showImagePicker(hideVideoFromGallery)
        } else if (mFilesLabel.equals(selectedOption, true)) {
            requestMediaPermissions()
        }
    }

    /**
     * The organization id falls back to 0 when no user has been loaded.
     */
    private fun requestCameraPermission() {
        SystemUtil.requestPermissionWithRationale(context, this@AddAndUpdateAssessmentActivity, Manifest.permission.CAMERA, SystemUtil.CAMERA_PERMISSION_REQUEST_CODE,
                mPermissionDeniedMessage, mCameraPermissionDeniedMsg, mGrant, mCancelMsg, user?.organizationId ?: 0)
    }

    private fun requestStoragePermission() {
        SystemUtil.requestPermissionWithRationale(context, this@AddAndUpdateAssessmentActivity, Manifest.permission.READ_EXTERNAL_STORAGE, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE,
                mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg, user?.organizationId ?: 0)
    }

    /**
     * File flow. On API 33+ it requests CAMERA and the three READ_MEDIA permissions together if
     * any media permission is missing, without checking CAMERA. On API 23 to 32 it asks for
     * READ_EXTERNAL_STORAGE through the rationale helper. Below that it opens the picker directly;
     * after a grant, the replay reaches the picker.
     */
    private fun requestMediaPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissions = arrayOf(Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO)
            // Example: with READ_MEDIA_VIDEO granted but READ_MEDIA_IMAGES denied, the second
            // branch requests all four permissions again.
            if (ContextCompat.checkSelfPermission(this@AddAndUpdateAssessmentActivity, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this@AddAndUpdateAssessmentActivity, permissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else if (ContextCompat.checkSelfPermission(this@AddAndUpdateAssessmentActivity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this@AddAndUpdateAssessmentActivity, permissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else if (ContextCompat.checkSelfPermission(this@AddAndUpdateAssessmentActivity, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this@AddAndUpdateAssessmentActivity, permissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else {
                CameraDataUtil.openFilePicker(context)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this@AddAndUpdateAssessmentActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission()
            } else {
                CameraDataUtil.openFilePicker(context)
            }
        } else {
            CameraDataUtil.openFilePicker(context)
        }
    }

    /**
     * Makes a new fragment on each call and adds it to fm_fsp_Container; the reference is kept so
     * results can be forwarded to it.
     */
    private fun addAssessmentFragment() {
        assessmentFragment = AddAndUpdateAssessmentFragment.newInstance()
        addFragment(R.id.fm_fsp_Container, assessmentFragment)
    }

    /**
     * On error the fragment is added without the user.
     */
    private fun fetchUser() {
        // First startup step: on success it stores the user, then chains into fetchOrganization,
        // which adds the fragment.
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                this@AddAndUpdateAssessmentActivity.user = user
                fetchOrganization(user)
            }

            override fun onError(error: Throwable) {
                addAssessmentFragment()
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager ${error.message}")
                }
            }
        })
    }

    /**
     * Camera flow: opens the camera only when every checked permission is held. API 33+ requests
     * all four permissions together under the storage code; API 23 to 32 asks for camera first,
     * then storage, one rationale request at a time. Example on API 30: with camera granted and
     * storage denied, storage is requested, and a grant replays the camera option, which then
     * reaches openCamera.
     */
    fun checkCameraAndGalleryPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
            if (ContextCompat.checkSelfPermission(this@AddAndUpdateAssessmentActivity, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this@AddAndUpdateAssessmentActivity, permissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else if (ContextCompat.checkSelfPermission(this@AddAndUpdateAssessmentActivity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this@AddAndUpdateAssessmentActivity, permissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else if (ContextCompat.checkSelfPermission(this@AddAndUpdateAssessmentActivity, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this@AddAndUpdateAssessmentActivity, permissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else if (ContextCompat.checkSelfPermission(this@AddAndUpdateAssessmentActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this@AddAndUpdateAssessmentActivity, permissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else {
                CameraDataUtil.openCamera(context)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The context!! reads rely on onCreate having set context.
            if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission()
            } else if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission()
            } else {
                CameraDataUtil.openCamera(context)
            }
        } else {
            CameraDataUtil.openCamera(context)
        }
    }

    /**
     * Gallery flow: after the same API-level permission checks, selectVideoFromGallery opens the
     * video gallery; otherwise the image gallery opens with the hide-video flag that was passed
     * in.
     */
    fun showImagePicker(isNeedToHideVideoFromGallery: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissions = arrayOf(Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO)
            if (ContextCompat.checkSelfPermission(this@AddAndUpdateAssessmentActivity, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this@AddAndUpdateAssessmentActivity, permissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else if (ContextCompat.checkSelfPermission(this@AddAndUpdateAssessmentActivity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this@AddAndUpdateAssessmentActivity, permissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else if (ContextCompat.checkSelfPermission(this@AddAndUpdateAssessmentActivity, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this@AddAndUpdateAssessmentActivity, permissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else if (selectVideoFromGallery) {
                CameraDataUtil.openVideoGallery(context)
            } else {
                CameraDataUtil.openGallery(context, isNeedToHideVideoFromGallery)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 to 32 the gallery path needs storage permission only.
            if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission()
            } else if (selectVideoFromGallery) {
                CameraDataUtil.openVideoGallery(context)
            } else {
                CameraDataUtil.openGallery(context, isNeedToHideVideoFromGallery)
            }
        } else if (selectVideoFromGallery) {
            CameraDataUtil.openVideoGallery(context)
        } else {
            CameraDataUtil.openGallery(context, isNeedToHideVideoFromGallery)
        }
    }

    /**
     * Listener getters for the fragment; each returns null until its lookup, intent read or
     * component build has happened.
     */
    override fun getUser() = user

    override fun getOrganization() = organization

    /**
     * Used by the fragment and by onBackPressed; the transition override follows finish so the
     * exit is animated.
     */
    override fun closeActivity() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun getCredentialDataModel() = credentialDataModel

    override fun getComponent() = skillsComponent

    /**
     * Dispatches by request code. The image chooser branch and the 117 branch need RESULT_OK. The
     * crop branch handles the OK and crop-error codes. Code 115 goes to the fragment unchanged.
     */
    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK -> {
                val imageUri = CropImage.getPickImageResultUri(this, data)!!

                // Checks whether reading this URI needs the external storage permission
                val requirePermissions = CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)

                if (requirePermissions) {
                    // Keeps the result, or an empty intent when data is null, so a grant for
                    // request code 0 can replay this branch.
                    pendingPickResult = data ?: Intent()
                    requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE
                    ), 0)
                } else {
                    // Takes the MIME type from the content resolver and falls back to the file
                    // extension when the resolver has none. Example: a file URI ending in .jpg
                    // gets image/jpeg and goes to cropping; a .pdf gets application/pdf and shows
                    // mChooseValidImageFile.
                    var mimeType = context!!.contentResolver.getType(imageUri)
                    if (mimeType == null && imageUri.path != null) {
                        val uri = Uri.fromFile(File(imageUri.path!!))
                        val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                    }

                    // A substring test, so any type containing "image" passes.
                    if (mimeType != null && mimeType.contains("image")) {
                        CameraDataUtil.startCropImage(this, imageUri)
                    } else {
                        showMessage(mChooseValidImageFile)
                    }
                }
            }
            requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                val result = CropImage.getActivityResult(data)
                // Only RESULT_OK and the crop error code are handled; a cancelled crop falls
                // through with no message.
                when {
                    // The fragment receives the path of the cropped file.
                    resultCode === Activity.RESULT_OK -> assessmentFragment?.handleImageSelected(result.getUri().path)
                    resultCode === CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> showMessage("Cropping failed: ${result.getError()}")
                }
            }
            requestCode == 115 -> {
                // Handed to the fragment unchanged, for it to interpret.
                assessmentFragment?.let { it.onActivityResult(requestCode, resultCode, data) }
                return
            }
            requestCode == 117 && resultCode == Activity.RESULT_OK -> {
                // Nothing happens if the fragment is not yet added or the result carries no URI.
                assessmentFragment?.let {
                    if (data != null && data.data != null) {
                        // The selection's subtitle is tested as a MIME type. An image goes to
                        // cropping; anything else, including a null selection, goes to the
                        // fragment as a document with the URI's path and the URI.
                        val selection = data.data?.let { uri -> ImageUtil.getSelectionFromUri(context, uri) }
                        if (selection != null && CardTypeUtil.isImageMimeType(selection.subtitle)) {
                            CameraDataUtil.startCropImage(context, CropImage.getPickImageResultUri(this, data))
                        } else {
                            it.handlePdfSelected(data.data!!.path, data.data)
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        closeActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: bind fills the lateinit strings, context is set before any helper reads
        // it, and initComponent runs before fetchUser starts the user-then-organization chain that
        // adds the fragment.
        setContentView(R.layout.activity_fsp_registration)
        ButterKnife.bind(this)
        context = this
        // A cast to a nullable type, so a missing extra leaves credentialDataModel null; an extra
        // of another type throws ClassCastException.
        credentialDataModel = intent.getSerializableExtra("skills_passport") as SkillsPassportCredentialDataModel?
        initComponent()
        fetchUser()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 0: storage for a picked image, 2: storage/media permissions, 3: camera permission
        when (requestCode) {
            0 -> {
                // Clears the pending result before checking, so a denial drops it and a later
                // grant cannot replay an old pick.
                val pending = pendingPickResult
                pendingPickResult = null
                // Only the first grant result is checked, since this request names a single
                // permission.
                if (pending != null && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    onActivityResult(CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE, Activity.RESULT_OK, pending)
            }
            // Every result must be granted, except CAMERA for the gallery and files options, which
            // do not use it. A grant replays the option, which re-checks and may ask again.
            SystemUtil.STORAGE_PERMISSION_REQUEST_CODE, SystemUtil.CAMERA_PERMISSION_REQUEST_CODE -> {
                try {
                    // Example: on API 33, choosing gallery, denying CAMERA and granting the three
                    // media permissions counts as permitted; the same answers after choosing
                    // camera do not.
                    val permitted = grantResults.isNotEmpty() && grantResults.indices.all { grantResults[it] == PackageManager.PERMISSION_GRANTED ||
                            (permissions[it] == Manifest.permission.CAMERA && !mCameraOptionStr.equals(selectedOption, true)) }
                    if (permitted)
                        handleSelectedOption()
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e(" Exception Caught in onRequestPermissionsResult ${e.message}")
                    }
                }
            }
        }
    }

    /**
     * Entry point from the fragment: stores the choice and flags first so a later permission
     * result can replay them, then runs the flow at once.
     */
    override fun onOptionSelected(selectedOption: String?, isNeedToHideVideoFromGallery: Boolean,
                                  isSelectVideoFromGallery: Boolean) {
        this.selectedOption = selectedOption
        hideVideoFromGallery = isNeedToHideVideoFromGallery
        selectVideoFromGallery = isSelectVideoFromGallery
        handleSelectedOption()
    }
}
