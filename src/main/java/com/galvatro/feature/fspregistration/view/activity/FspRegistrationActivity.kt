/*
 * Loads the signed-in user and then that user's organization from the session manager service, and
 * adds the registration fragment only after both have arrived. It then serves that fragment as its
 * listener: it hands back the loaded data, fetches onboarding data and moves on to onboarding, and
 * opens the camera or gallery once runtime permissions allow. Picked images are type-checked and
 * sent to a crop screen, and the cropped file path goes back to the fragment for upload. The
 * chosen option and the two video flags are stored by openUploadOption and read again by
 * checkSelectedOption whenever a permission result for code 2 or 3 arrives. pendingImageUri holds
 * a pick while read permission is requested.
 */
package com.galvatro.feature.fspregistration.view.activity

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
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.fspregistration.di.components.DaggerFspRegistrationComponent
import com.galvatro.feature.fspregistration.di.components.FspRegistrationComponent
import com.galvatro.feature.fspregistration.view.fragment.FspRegistrationFragment
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.SystemUtil
import com.galvatro.view.BaseActivity
import com.theartofdev.edmodo.cropper.CropImage

import java.io.File

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Acts as the host of FspRegistrationFragment and supplies its Dagger component.
 */
class FspRegistrationActivity : BaseActivity(), HasComponent<FspRegistrationComponent>, FspRegistrationFragment.FspRegistrationListener
{
    // Built in onCreate by initComponent; getComponent returns null before that.
    private var component: FspRegistrationComponent? = null
    private var user: User? = null
    private var organization: Organization? = null
    // Holds this same activity once onCreate has run; the context!! calls below rely on that.
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    // Null when the intent has no "screen_type" extra, as with createIntent, which adds no extras.
    private var screenType: String? = null
    // Compared case-insensitively with the camera and gallery labels; any other value, such as the
    // files label, makes checkSelectedOption do nothing.
    private var selectedOption: String? = null
    private var pendingImageUri: Uri? = null
    private var hideVideoFromGallery: Boolean = false
    private var selectVideoFromGallery: Boolean = false
    // Assigned only once both fetches succeed, so crop results and code 115 results need the
    // fragment to have been added first.
    private lateinit var mFspRegistrationFragment: FspRegistrationFragment

    // This and the other @BindString fields are filled by ButterKnife.bind in onCreate; reading a
    // lateinit field before then throws UninitializedPropertyAccessException.
    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String

    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.post_insight_files)
    lateinit var mFilesLabel: String

    @BindString(R.string.choose_valid_image_file_message)
    lateinit var mChooseValidImageFile: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindString(R.string.post_insight_video_camera)
    lateinit var mVideoCameraLabel: String

    companion object
    {
        // @JvmStatic lets Java callers use FspRegistrationActivity.createIntent(context) without
        // going through Companion.
        @JvmStatic
        fun createIntent(context: Context?): Intent
        {
            return Intent(context, FspRegistrationActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fsp_registration)

        // Runs straight after setContentView so the string fields are set before any fetch
        // callback can show a message.
        unbinder = ButterKnife.bind(this)

        context = this

        screenType = intent.getStringExtra("screen_type")

        // The component is built before loading starts, so it already exists when the fragment is
        // added later.
        initComponent()
        fetchUser()
    }

    override fun onDestroy()
    {
        super.onDestroy()
        // Releases the ButterKnife bindings made in onCreate.
        unbinder?.unbind()
    }

    override fun getComponent(): FspRegistrationComponent?
    {
        return component
    }

    private fun initComponent()
    {
        // Combines the application component and activity module supplied by BaseActivity.
        component = DaggerFspRegistrationComponent.builder().applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule())
            .build()
    }

    // Loading runs user, then organization, then fragment, because the fragment reads both through
    // getUser and getOrganization. If the user fetch fails, a message is shown and no fragment is
    // added.
    private fun fetchUser()
    {
        // With a null service nothing is fetched and no message is shown, so the screen stays
        // without a fragment.
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>()
        {
            override fun onSuccess(user: User)
            {
                this@FspRegistrationActivity.user = user
                fetchOrganization(user)
            }

            override fun onError(error: Throwable)
            {
                // Errors are logged only when the flag is on. A message is shown to the user for
                // this failure.
                showMessage(mStringSomethingWentWrong)
                if (EdDataConstant.enableFlag)
                    Timber.e("Unable to get user from session manager " + error.message)
            }
        })
    }

    private fun fetchOrganization(user: User?)
    {
        // Called here only with the non-null user from onSuccess, so the organization request
        // always runs on that path.
        user?.let {
            mSessionManagerService?.fetchByCode(object : SingleSubscriber<Organization>()
            {
                override fun onSuccess(organization: Organization)
                {
                    this@FspRegistrationActivity.organization = organization
                    // Both fields are set by this point, so the fragment's getUser and
                    // getOrganization calls return data.
                    addRegistrationFragment()
                }

                override fun onError(e: Throwable)
                {
                    showMessage(mStringSomethingWentWrong)
                    if (EdDataConstant.enableFlag)
                        Timber.e("Get Logged getOrganization onError ==>> ${e.message}")
                }
            }, it.organizationId)
        }
    }

    private fun addRegistrationFragment()
    {
        mFspRegistrationFragment = FspRegistrationFragment.newInstance()
        addFragment(R.id.fm_fsp_Container, mFspRegistrationFragment)
    }

    override fun getUser(): User?
    {
        return user
    }

    override fun getOrganization(): Organization?
    {
        return organization
    }

    override fun closeActivity()
    {
        finish()
        // Applied after finish so the closing screen uses the out animation while the next one
        // stays still.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    // Returns the "screen_type" intent extra, not a token read from the session.
    override fun getSessionToken(): String?
    {
        return screenType
    }

    override fun getSessionManager(): SessionManagerService?
    {
        return mSessionManagerService
    }

    override fun refreshUser()
    {
        // Passes the user field loaded in fetchUser, which is null if that fetch failed.
        mBaseNavigator.navigateToHomeAfterOrgSwitch(context, user, false, false)
    }

    // The user parameter shadows the field: onboarding data is stored on the parameter, but
    // navigateToOnBoarding passes the field user and organization.
    override fun updateUser(user: User?)
    {
        // Get onboarding data
        mGetOnBoardingInitialDataRequest.execute(object: SingleSubscriber<OnBoardingInitialData>()
        {
            override fun onSuccess(data: OnBoardingInitialData?)
            {
                if(data!=null)
                {
                    // With a null parameter the status fetch is skipped and navigation uses the
                    // fetched data directly.
                    if (user != null)
                    {
                        user.onBoardingInitialData = data
                        // Onboarding continues whether this call succeeds or fails
                        mSessionManagerService.fetchUserStatus(object : SingleSubscriber<Boolean>()
                        {
                            override fun onSuccess(aBoolean: Boolean?)
                            {
                                // user.onBoardingInitialData is the data assigned just above, so
                                // this matches navigating with data.
                                navigateToOnBoarding(user.onBoardingInitialData)
                            }

                            override fun onError(error: Throwable?)
                            {
                                navigateToOnBoarding(user.onBoardingInitialData)
                            }
                        }, user)

                    } else
                        navigateToOnBoarding(data)
                }
                else
                {
                    // A successful call that returns null data is treated like a failure.
                    showMessage(mStringSomethingWentWrong)
                }
            }

            override fun onError(error: Throwable?)
            {
                showMessage(mStringSomethingWentWrong)
            }
        })
    }

    private fun navigateToOnBoarding(onBoardingInitialData: OnBoardingInitialData?)
    {
        onBoardingInitialData?.let {
            // Fixed values: this path always reports an email login that is not a first-time
            // login.
            val loginVia = "email"
            val firstTimeLogin = false
            mOnBoardingNavigator.navigateOnBoarding(context, onBoardingInitialData, loginVia, user, organization, firstTimeLogin)
        }
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed picks fall through every branch and are ignored.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK)
        {
            // The !! throws if the library cannot resolve a URI from the result.
            val imageUri = CropImage.getPickImageResultUri(this, data)!!
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri))
            {
                // The pick is kept and cropped once read permission (code 0) is granted.
                pendingImageUri = imageUri
                // The Activity.requestPermissions call needs API 23, which is why
                // @SuppressLint("NewApi") sits on this method.
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 0)
            } else
            {
                // The content resolver's MIME type is used first; for example, a null type with
                // path /storage/x/photo.jpg gives extension "jpg", then "image/jpeg", which
                // contains "image", so cropping starts, while a .pdf gives "application/pdf" and
                // the invalid-file message.
                var imageType: String? = context!!.contentResolver.getType(imageUri)
                if (imageType == null && imageUri.path != null)
                {
                    val fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(imageUri.path!!)).toString())
                    imageType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
                }
                if (imageType != null && imageType.contains("image"))
                    CameraDataUtil.startCropImage(this, imageUri)
                else
                    showMessage(mChooseValidImageFile)
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
        {
            val result = CropImage.getActivityResult(data)
            // Other result codes, such as a cancelled crop, do nothing.
            when (resultCode)
            {
                Activity.RESULT_OK ->
                    mFspRegistrationFragment.uploadImage(result.uri.path)
                CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE ->
                    showMessage("Cropping failed: " + result.error)
            }
        } else if (requestCode == 115)
            mFspRegistrationFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed()
    {
        // Routes back presses through closeActivity so they get the same exit animation.
        closeActivity()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // 0: read permission for a picked image, 2: storage / media permissions, 3: camera permission
        if (requestCode == 0 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            // Runs only if a pick was stored; a denial leaves the pick unused with no message.
            pendingImageUri?.let { CameraDataUtil.startCropImage(this, it) }
        // A separate if, not an else: codes 2 and 3 both lead back to checkSelectedOption, which
        // picks the next step.
        if (requestCode == 2 || requestCode == 3)
        {
            try
            {
                // Every needed result must be granted before checkSelectedOption re-runs, so a
                // denial stops here. In the API 33 arrays CAMERA is needed only for the camera option.
                if (grantResults.isNotEmpty() && grantResults.indices.all { grantResults[it] == PackageManager.PERMISSION_GRANTED ||
                        (permissions.size > 1 && permissions[it] == Manifest.permission.CAMERA && !mCameraOptionStr.equals(selectedOption, true)) })
                    // Example on API 33 with the gallery option: results [DENIED, GRANTED,
                    // GRANTED, GRANTED] for CAMERA, IMAGES, AUDIO, VIDEO pass, because index 0 is
                    // CAMERA and the option is not the camera. A one-permission request from API
                    // 23–32 has size 1, so it must be granted.
                    checkSelectedOption()
            } catch (e: Exception)
            {
                // Exceptions here are logged only when the flag is on; nothing is shown to the
                // user.
                if (EdDataConstant.enableFlag)
                    Timber.e(" Exception Caught in onRequestPermissionsResult " + e.message)
            }
        }
    }

    override fun openUploadOption(selectedOption: String?, isNeedToHideVideoFromGallery: Boolean, isSelectVideoFromGallery: Boolean)
    {
        // Stored in fields so a later permission result can repeat the same choice through
        // checkSelectedOption.
        this.selectedOption = selectedOption
        hideVideoFromGallery = isNeedToHideVideoFromGallery
        selectVideoFromGallery = isSelectVideoFromGallery
        checkSelectedOption()
    }

    private fun checkSelectedOption()
    {
        // Camera is checked first; an option that matches neither label starts nothing.
        if (mCameraOptionStr.equals(selectedOption, true))
            requestCameraAccess()
        else if (mGalleryLabel.equals(selectedOption, true))
            launchImagePicker(hideVideoFromGallery)
    }

    fun requestCameraAccess()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            // On API 33+ all four permissions are requested together under code 2, which is
            // handled like a storage result. CAMERA is also checked before the camera opens on
            // this path.
            val mPermissionsAPI33 = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
            // Checked in the order VIDEO, IMAGES, AUDIO, CAMERA; any missing one requests all four
            // again, so a partial grant still leads to one combined dialog.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(this, mPermissionsAPI33, 2)
            else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(this, mPermissionsAPI33, 2)
            else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(this, mPermissionsAPI33, 2)
            else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(this, mPermissionsAPI33, 2)
            else
                CameraDataUtil.openCamera(context)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // On API 23–32 camera is asked first with code 3; once granted, the result re-runs
            // this method, which may then ask storage with code 2, so two rounds can occur before
            // the camera opens.
            if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                requestCameraPermission()
            else if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                requestStoragePermission()
            else
                CameraDataUtil.openCamera(context)
        } else
            CameraDataUtil.openCamera(context)
    }

    fun launchImagePicker(isNeedToHideVideoFromGallery: Boolean)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            // CAMERA is requested with the media permissions but not checked below, so the gallery
            // opens without it on this path.
            val mPermissionsImageVideo = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(this, mPermissionsImageVideo, 2)
            else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(this, mPermissionsImageVideo, 2)
            else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(this, mPermissionsImageVideo, 2)
            else if (selectVideoFromGallery)
                CameraDataUtil.openVideoGallery(context)
            else
                CameraDataUtil.openGallery(context, isNeedToHideVideoFromGallery)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // On API 23–32 the gallery path also requires camera permission before storage is
            // checked.
            if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                requestCameraPermission()
            else if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                requestStoragePermission()
            else if (selectVideoFromGallery)
                CameraDataUtil.openVideoGallery(context)
            else
                CameraDataUtil.openGallery(context, isNeedToHideVideoFromGallery)
        } else
        {
            if (selectVideoFromGallery)
                CameraDataUtil.openVideoGallery(context)
            else
                CameraDataUtil.openGallery(context, isNeedToHideVideoFromGallery)
        }
    }

    private fun requestCameraPermission()
    {
        // Falls back to 0 when no user is loaded yet.
        val orgId = user?.organizationId ?: 0
        // Request code 3 routes the grant back to onRequestPermissionsResult, which re-runs
        // checkSelectedOption.
        SystemUtil.requestPermissionWithRationale(context, this, Manifest.permission.CAMERA, 3, mPermissionDeniedMessage, mCameraPermissionDeniedMsg, mGrant, mCancelMsg, orgId)  // request permission and ask the user to grant the permission.
    }

    private fun requestStoragePermission()
    {
        val orgId = user?.organizationId ?: 0
        // Uses code 2, the same code as the API 33 media request, so both are handled by the same
        // result branch.
        SystemUtil.requestPermissionWithRationale(context, this, Manifest.permission.READ_EXTERNAL_STORAGE, 2, mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg, orgId) // request permission and ask the user to grant the permission.
    }
}
