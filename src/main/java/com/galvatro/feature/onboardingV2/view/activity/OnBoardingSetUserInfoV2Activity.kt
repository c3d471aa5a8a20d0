/*
 * Runs the onboarding step where a user fills in profile details and may pick a picture. onCreate
 * binds resources, builds the DI component and starts a chain: fetch the logged user, then that
 * user's organization, and only then show the fragment. The fragment calls back through the
 * listener for ids, image picking, moving on and completion. Picking an image goes from a bottom
 * sheet to the camera or gallery, an optional read-permission request, a MIME check, cropping, and
 * finally the fragment. The event bus is registered in onStart and unregistered in onDestroy.
 */
package com.galvatro.feature.onboardingV2.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.MimeTypeMap
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindString
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter
import com.galvatro.feature.onboardingV2.di.components.DaggerOnBoardingV2Component
import com.galvatro.feature.onboardingV2.di.components.OnBoardingV2Component
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingSetUserInfoV2Fragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.theartofdev.edmodo.cropper.CropImage
import de.greenrobot.event.EventBus
import java.io.File
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Acts as the component host for the fragment, as the fragment's listener, and as the listener for
 * the upload popup's option clicks.
 */
class OnBoardingSetUserInfoV2Activity : BaseActivity(), HasComponent<OnBoardingV2Component>,
    OnBoardingSetUserInfoV2Fragment.OnBoardingSetUserInfoV2FragmentListener,
    UploadPopupAdapter.UploadPopupAdapterListener {

    @BindColor(R.color.themeDefaultSecondaryColor)
    @JvmField
    var mColorStatusBar: Int = 0

    /**
     * This string and the gallery one serve as the visible option labels and as the keys matched
     * in onUploadOptionClick.
     */
    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindString(R.string.choose_valid_image_file_message)
    lateinit var mChooseValidImageFile: String

    @BindString(R.string.read_storage_permission_granted)
    lateinit var mReadStoragePermissionGranted: String

    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String

    /**
     * Null until injectDependencies runs in onCreate. getComponent returns it as is.
     */
    private var onBoardingComponent: OnBoardingV2Component? = null
    /**
     * Set only when the user fetch returns a non-null user. Until then getUserId and
     * getOrganizationId return 0.
     */
    private var user: User? = null
    /**
     * Set only when the organization fetch succeeds, right before the fragment is shown.
     */
    private var organization: Organization? = null
    private var context: Context? = null
    private var unbinder: Unbinder? = null

    /**
     * Created only after the organization loads. Crop results and bus events that arrive earlier
     * are dropped through the safe calls.
     */
    private var fragment: OnBoardingSetUserInfoV2Fragment? = null
    /**
     * Holds the picked image while read permission is requested, so onRequestPermissionsResult can
     * resume cropping.
     */
    private var pendingImageUri: Uri? = null

    /**
     * Rebuilt on every showUploadPopup call. The option lists below are built once in onCreate.
     */
    private var uploadPopupAdapter: UploadPopupAdapter? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var optionTitles: MutableList<String>? = null
    private var optionIcons: MutableList<Int>? = null


    /**
     * Sends the data with whatever user and organization are held at call time.
     */
    private fun navigateWithInitialData(onBoardingInitialData: OnBoardingInitialData?) {
        mOnBoardingNavigator.navigateOnBoarding(context, onBoardingInitialData, "email", user, organization, true)
    }

    /**
     * Called in onCreate before any popup exists, so uploadPopupAdapter is still null and
     * updateItems is skipped. The lists reach the adapter through its constructor in
     * showUploadPopup. Camera is added at index 0 and gallery at index 1.
     */
    private fun prepareUploadingOptionList() {
        try {
            optionTitles = ArrayList()
            optionIcons = ArrayList()
            optionTitles?.add(mCameraOptionStr)
            optionIcons?.add(R.drawable.ic_create_card_camera)
            optionTitles?.add(mGalleryLabel)
            optionIcons?.add(R.drawable.ic_create_card_gallery)

            uploadPopupAdapter?.updateItems(optionTitles, optionIcons)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in prepareUploadingOptionList ==>> " + e.message)
            }
        }

    }

    /**
     * Each call inflates a new view, a three-column grid adapter and a new dialog, replacing the
     * previous references. It needs context, which is set in onCreate.
     */
    private fun showUploadPopup() {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.file_stack_pop_layout, null)
        val gvAttachmentMenu = view.findViewById<RecyclerView>(R.id.popup_rv)
        gvAttachmentMenu.layoutManager = GridLayoutManager(context, 3)
        uploadPopupAdapter = UploadPopupAdapter(context, optionTitles, optionIcons)
        uploadPopupAdapter!!.setListener(this)
        gvAttachmentMenu.adapter = uploadPopupAdapter

        bottomSheetDialog = BottomSheetDialog(context!!, R.style.MLPBottomSheetDialog)
        bottomSheetDialog!!.setContentView(view)

        bottomSheetDialog?.show()
    }

    /**
     * Swaps a fresh fragment instance into the shared container and keeps it for later image and
     * event forwarding.
     */
    private fun showFragment() {
        fragment = OnBoardingSetUserInfoV2Fragment.createInstance()
        replaceFragment(R.id.fragment_common_container, fragment)
    }

    /**
     * Chain: user, then organization, then fragment. A null user stops the chain with no fragment
     * and no message. A failed user or organization fetch shows an error.
     */
    private fun loadLoggedUser() {
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                if (user != null) {
                    this@OnBoardingSetUserInfoV2Activity.user = user
                    loadOrganization(user)
                }
            }

            override fun onError(error: Throwable) {
                showMessage(mStringSomethingWentWrong)
                if (EdDataConstant.enableFlag) {
                    Timber.e("Get Logged User onError ==>> " + error.message)
                }
            }
        })
    }

    private fun loadOrganization(user: User?) {
        user?.let {
            // Analytics gets the user before the organization request, so it is set even if that
            // request fails.
            GalvaTroApplication.setUserInfoForAnalytics(it)
            mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    this@OnBoardingSetUserInfoV2Activity.organization = organization
                    showFragment()
                }

                override fun onError(error: Throwable) {
                    showMessage(mStringSomethingWentWrong)
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to get Organization from session manager " + error.message)
                    }
                }
            }, it.organizationId)
        }

    }

    override fun getOrganizationId(): Int {
        return user?.organizationId ?: 0
    }

    override fun getUserId(): Int {
        return user?.id ?: 0
    }

    override fun getCurrentUser(): User? {
        return this.user
    }

    override fun getCurrentOrganization(): Organization? {
        return this.organization
    }


    private fun injectDependencies() {
        onBoardingComponent = DaggerOnBoardingV2Component
            .builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule())
            .build()
    }

    override fun getComponent(): OnBoardingV2Component? {
        return this.onBoardingComponent
    }

    /**
     * The image view argument is ignored; the popup decides which source is used.
     */
    override fun openImagePicker(imageView: AppCompatImageView?) {
        showUploadPopup()
    }

    /**
     * Organization colors are saved before navigating home.
     */
    override fun onOnBoardingCompleted() {
        PresentationUtility.saveOrganizationColors(context, organization)
        mBaseNavigator.navigateToHomeAfterOrgSwitch(context, user, false, false)
    }

    /**
     * The dialog is dismissed first. The option is then chosen by comparing the title at position
     * with the label strings, so position must lie within optionTitles.
     */
    override fun onUploadOptionClick(position: Int) {
        if (bottomSheetDialog != null && bottomSheetDialog!!.isNotNull() && bottomSheetDialog!!.isShowing) {
            bottomSheetDialog!!.dismiss()
        }

        optionTitles?.let { titles ->
            val title = titles[position]
            if (mCameraOptionStr == title) {
                CameraDataUtil.openCamera(context)
            } else if (mGalleryLabel == title) {
                CameraDataUtil.openGallery(context, true)
            }
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request 0 resumes cropping the picked image once read permission is granted.
        if (requestCode == 0) {
            // The pending URI is cleared before the grant is checked. A denial, or an empty result
            // when the request is cancelled, drops the image.
            val imageUri = pendingImageUri
            pendingImageUri = null
            if (imageUri != null && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CameraDataUtil.startCropImage(this, imageUri)
            }
        }
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // First stage: a successful pick from the chooser.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val imageUri = CropImage.getPickImageResultUri(this, data)
            // For API >= 23 we need to check specifically that we have permissions to read external storage.
            if (imageUri != null) {
                val requirePermission = CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)
                if (requirePermission) {
                    // Request code 0 here matches the check in onRequestPermissionsResult.
                    pendingImageUri = imageUri
                    requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 0)
                } else {
                    // The content resolver is tried first. Otherwise the extension is taken from
                    // the path: for example, a path ending in photo.jpg gives jpg, which maps to
                    // image/jpeg.
                    var imageMimetype: String? = context!!.contentResolver?.getType(imageUri)
                    if (imageMimetype == null && imageUri.path != null) {
                        val imagePath = File(imageUri.path!!)
                        val imageUriInner = Uri.fromFile(imagePath)
                        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(imageUriInner.toString())
                        imageMimetype = MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(fileExtension)
                    }
                    // This is a substring test, so any type containing "image" is sent to
                    // cropping.
                    if (imageMimetype != null && imageMimetype.contains("image")) {
                        CameraDataUtil.startCropImage(this, imageUri)
                    } else {
                        showMessage(mChooseValidImageFile)
                    }
                }

            }
        }

        // Second stage: the result of the crop screen.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            val result = CropImage.getActivityResult(data)
            when (resultCode) {
                Activity.RESULT_OK -> {
                    result?.let {
                        // The cropped file's URI goes to the fragment; nothing happens if the
                        // fragment does not exist yet.
                        fragment?.loadSelectedImage(it.getUri())
                    }

                }
                CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
                    val error = result.getError()
                    // The message includes the crop error's string form.
                    showMessage("Cropping failed: $error")
                }
            }
        }
    }

    /**
     * bind must come before setStatusBarColor because it fills mColorStatusBar. context is
     * assigned before the fetches and popup code that read it. The component is built before the
     * fragment can request it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_common_without_actionbar)
        unbinder = ButterKnife.bind(this)
        context = this
        ActionBarUtil.setStatusBarColor(this, mColorStatusBar)
        this.injectDependencies()
        loadLoggedUser()
        prepareUploadingOptionList()
        PresentationUtility.disableAutofillSave(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
        // Pairs with the registration in onStart.
        EventBus.getDefault().unregister(this)
    }


    /**
     * Fetches the initial data. When both the held user and the data's user exist, it copies the
     * name fields, rebuilds name as first name, a space and last name, copies handle, picture and
     * options, and sends the user to fetchUserStatus. It navigates whether that call succeeds or
     * fails.
     */
    override fun navigateToNextScreen() {
        mGetOnBoardingInitialDataRequest.execute(object : SingleSubscriber<OnBoardingInitialData>() {
            override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {

                user?.let { loggedInUser ->
                    onBoardingInitialData?.user?.let {
                        loggedInUser.firstName = it.firstName
                        loggedInUser.lastName = it.lastName
                        loggedInUser.name = loggedInUser.firstName + " " + loggedInUser.lastName

                        loggedInUser.handle = it.handle
                        loggedInUser.picture = it.picture
                        loggedInUser.onBoardingOptions = it.onBoardingOptions

                        mSessionManagerService.fetchUserStatus(object : SingleSubscriber<Boolean>() {
                            override fun onSuccess(isUserInfoUpdated: Boolean?) {
                                navigateWithInitialData(onBoardingInitialData)
                            }

                            override fun onError(e: Throwable) {
                                navigateWithInitialData(onBoardingInitialData)
                            }

                        }, loggedInUser)
                    }
                } ?: onBoardingInitialData?.let { navigateWithInitialData(it) }
            }

            // A failed fetch is only logged: no navigation and no message.
            override fun onError(e: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in OnBoardingSetUserInfoV2Activity navigateToNextScreen : " + e.message)
                }
            }

        })
    }

    /**
     * Receives user events from the event bus
     *
     * @param user User object
     */
    fun onEventMainThread(user: User) {
        // Bus events update the fragment's topics only once the fragment exists.
        fragment?.updateTopics(user)
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times, so registration is guarded. Priority 10 is passed to
        // register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this, 10)
        }
    }

    companion object {

        /**
         * Builds a plain intent with no extras. User and organization are loaded by the activity
         * itself.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, OnBoardingSetUserInfoV2Activity::class.java)
        }
    }

}
