/*
 * Hosts the onboarding step where a user fills in their own details and picks a profile picture.
 * On create it binds resources, builds the DI component, loads the logged-in user and then that
 * user's organization, and only after both succeed adds the user-info fragment. The fragment reads
 * user and organization data and asks for image picking or the next screen through the listener
 * overrides below. A picked image goes through the chooser result, an optional read-storage
 * permission request, and cropping, and the cropped uri is handed back to the fragment. EventBus
 * is registered in onStart and unregistered in onDestroy, so posted User events reach the
 * fragment.
 */
package com.galvatro.feature.onboardingPicasso.view.activity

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
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter
import com.galvatro.feature.onboardingPicasso.di.components.DaggerOnBoardingV5Component
import com.galvatro.feature.onboardingPicasso.di.components.OnBoardingV5Component
import com.galvatro.feature.onboardingPicasso.view.fragment.OnBoardingSetUserInfoFragmentV5
import com.galvatro.navigator.OnBoardingNavigator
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

class OnBoardingSetUserInfoV5Activity : BaseActivity(), HasComponent<OnBoardingV5Component>, OnBoardingSetUserInfoFragmentV5.OnBoardingSetUserInfoV5FragmentListener, UploadPopupAdapter.UploadPopupAdapterListener {
    @BindColor(R.color.themeDefaultSecondaryColor)
    @JvmField
    var mColorStatusBar: Int = 0
    
    @BindString(R.string.read_storage_permission_granted)
    lateinit var mReadStoragePermissionGranted: String
    @BindString(R.string.choose_valid_image_file_message)
    lateinit var mChooseValidImageFile: String
    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String


    /**
     * These two labels are both the popup titles and the keys onUploadOptionClick compares against
     * to choose an action, so they must stay distinct.
     */
    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String
    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    private var onBoardingComponent: OnBoardingV5Component? = null
    private var currentUser: User? = null
    private var organization: Organization? = null
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    private var userInfoFragment: OnBoardingSetUserInfoFragmentV5? = null
    /**
     * Holds the picked image while the read-storage permission request is pending;
     * onRequestPermissionsResult clears it whatever the outcome.
     */
    private var pendingImageUri: Uri? = null

    private var uploadPopupAdapter: UploadPopupAdapter? = null
    private var uploadBottomSheet: BottomSheetDialog? = null
    /**
     * Parallel lists: title i goes with icon i, so both must be appended in the same order.
     */
    private var uploadOptionTitles: MutableList<String>? = null
    private var uploadOptionIcons: MutableList<Int>? = null

    private fun navigateWithInitialData(onBoardingInitialData: OnBoardingInitialData) {
        mOnBoardingNavigator.navigateOnBoarding(context, onBoardingInitialData, "email", currentUser, organization, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_without_actionbar)
        // Binding must come before the status bar colour and prepareUploadOptions, which read
        // bound fields; a lateinit string read earlier would throw.
        unbinder = ButterKnife.bind(this)
        context = this
        ActionBarUtil.setStatusBarColor(this, mColorStatusBar)
        initComponent()
        // The load is asynchronous; the fragment is added only after the user and then the
        // organization arrive.
        loadLoggedUser()
        prepareUploadOptions()
        PresentationUtility.disableAutofillSave(this);
    }

    /**
     * Builds the camera and gallery entries once; in onCreate the adapter is still null, so the
     * lists reach the popup when showUploadPopup creates its adapter.
     */
    private fun prepareUploadOptions() {
        try {
            uploadOptionTitles = ArrayList<String>()
            uploadOptionIcons = ArrayList<Int>()

            uploadOptionTitles?.add(mCameraOptionStr)
            uploadOptionIcons?.add(R.drawable.ic_create_card_camera)
            uploadOptionTitles?.add(mGalleryLabel)
            uploadOptionIcons?.add(R.drawable.ic_create_card_gallery)

            uploadPopupAdapter?.updateItems(uploadOptionTitles, uploadOptionIcons)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in prepareUploadingOptionList ==>> " + e.message)
        }
    }


    /**
     * Each call creates a fresh adapter and bottom sheet and replaces the stored references; with
     * two options and three grid columns, both fit in one row.
     */
    private fun showUploadPopup() {
        val layoutInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.file_stack_pop_layout, null)
        val rvPopup = view.findViewById<RecyclerView>(R.id.popup_rv)
        rvPopup.layoutManager = GridLayoutManager(context, 3)

        uploadPopupAdapter = UploadPopupAdapter(context, uploadOptionTitles, uploadOptionIcons)
        // Clicks on an option come back to onUploadOptionClick.
        uploadPopupAdapter!!.setListener(this as UploadPopupAdapter.UploadPopupAdapterListener)
        rvPopup.adapter = uploadPopupAdapter

        uploadBottomSheet = BottomSheetDialog(context!!, R.style.MLPBottomSheetDialog)
        uploadBottomSheet!!.setContentView(view)
        uploadBottomSheet?.show()
    }


    override fun onDestroy() {
        super.onDestroy()
        if (this.unbinder != null) {
            unbinder!!.unbind()
        }

        // Pairs with the registration in onStart.
        EventBus.getDefault().unregister(this)

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request 0 resumes cropping the picked image once read permission is granted.
        if (requestCode == 0) {
            // The uri is taken and cleared before the grant check, so a denied or cancelled
            // request drops it and cannot be reused by a later result.
            val imageUri = pendingImageUri
            pendingImageUri = null
            // An empty grantResults array means the request was interrupted, so nothing is
            // cropped.
            if (imageUri != null && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CameraDataUtil.startCropImage(this, imageUri)
            }
        }
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // handle result of pick image chooser
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Returns the camera output uri or the gallery data uri, depending on which source the
            // user chose.
            val imageUri = CropImage.getPickImageResultUri(this@OnBoardingSetUserInfoV5Activity, data)

            // Without a uri the result is ignored.
            if (imageUri == null) {

            } else if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                // request permissions
                pendingImageUri = imageUri
                // Request code 0 is the one onRequestPermissionsResult resumes from.
                requestPermissions(arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE), 0)
            } else {
                //chcek if file is other than image
                var mimeType = context!!.contentResolver?.getType(imageUri)
                val fileLocation = imageUri.path
                // When the resolver reports no type, the type comes from the file extension: a
                // path ending in photo.jpg gives jpg, then image/jpeg, which contains image and
                // starts cropping; doc.pdf gives application/pdf and shows the invalid-file
                // message.
                if (mimeType == null && fileLocation != null) {
                    val fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(fileLocation)).toString())
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
                }
                if (mimeType != null && mimeType.contains("image")) {
                    CameraDataUtil.startCropImage(this@OnBoardingSetUserInfoV5Activity, imageUri)
                } else
                    showMessage(mChooseValidImageFile)
            }
        }

        //handle crop image
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            // Parsed once and used by both result branches.
            val result = CropImage.getActivityResult(data)
            when (resultCode) {
                Activity.RESULT_OK -> {
                    if (result != null) {
                        // The cropped image goes to the fragment; if the fragment has not been
                        // added yet, the image is dropped.
                        userInfoFragment?.setSelectedImage(result.getUri())
                    }

                }
                CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
                    showMessage("Cropping failed: " + result.getError())
                }

            }

        }
    }

    /**
     * Back leaves the activity with the same exit animation as the on-screen back control.
     */
    override fun onBackPressed() {
        closeActivity()
    }

    override fun onOnBoardingCompleted() {
        // Organization colours are saved before home opens, with the flag and source tag passed to
        // the navigator.
        PresentationUtility.saveOrganizationColors(context, organization)
        OnBoardingNavigator.openHome(context, true, "from_onboarding")
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getOrgId(): Int {
        // Returns 0 until the logged-in user has loaded; getUserId below behaves the same way.
        return if (currentUser == null) 0 else currentUser!!.organizationId
    }

    override fun getUserId(): Int {
        return if (currentUser == null) 0 else currentUser!!.id
    }

    override fun getSessionManager(): SessionManagerService? {
        return mSessionManagerService
    }

    private fun showUserInfoFragment() {

        userInfoFragment = OnBoardingSetUserInfoFragmentV5.newInstance()

        // The container belongs to the layout set in onCreate.
        addFragment(R.id.fragment_common_container, userInfoFragment!!)
    }

    /**
     * The image view argument is not used; the popup handles the pick, and the cropped result
     * returns through onActivityResult.
     */
    override fun loadUserImage(imageView: AppCompatImageView?) {
        showUploadPopup()
    }

    private fun loadLoggedUser() {
        // A successful but null user does nothing further, so the fragment is never shown.
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                user?.let {
                    currentUser = user

                    loadOrganization(user)
                }
            }

            override fun onError(error: Throwable) {
                showMessage(mStringSomethingWentWrong)
                if (EdDataConstant.enableFlag)
                    Timber.e("Get Logged User onError ==>> %s", error.message)
            }
        })
    }

    /**
     * Analytics user info is set before the organization is fetched by the user's organizationId;
     * on success the organization is stored before the fragment is shown, so the fragment sees it
     * from its first callbacks.
     */
    private fun loadOrganization(user: User?) {
        user?.let {
            GalvaTroApplication.setUserInfoForAnalytics(it)

            mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organizationResp: Organization) {
                    organization = organizationResp
                    showUserInfoFragment()
                }

                override fun onError(error: Throwable) {
                    showMessage(mStringSomethingWentWrong)
                    if (EdDataConstant.enableFlag)
                        Timber.e("Unable to get Organization from session manager %s", error.message)
                }
            }, user.organizationId)
        }
    }

    private fun initComponent() {
        // Built from the application component and the activity module, then returned by
        // getComponent.
        this.onBoardingComponent = DaggerOnBoardingV5Component.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).build()
    }

    override fun getComponent(): OnBoardingV5Component? {
        return onBoardingComponent
    }

    /**
     * start OnBoarding SetUserInfo activity
     *
     * @param context - Activity Context
     * @return Intent - Activity intent
     */
    @Suppress("unused")
    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            // Returns a bare intent with no extras.
            return Intent(context, OnBoardingSetUserInfoV5Activity::class.java)
        }
    }

    override fun onUploadOptionClick(position: Int) {
        // The sheet is dismissed before the chosen action starts.
        if (uploadBottomSheet != null && isNotNull(uploadBottomSheet!!) && uploadBottomSheet!!.isShowing)
            uploadBottomSheet!!.dismiss()
        // The action is chosen by title text, not position; with the list built in
        // prepareUploadOptions, position 0 is the camera and 1 is the gallery.
        val txt = uploadOptionTitles?.get(position)
        if (mCameraOptionStr!!.equals(txt))
            CameraDataUtil.openCamera(context)
        else if (mGalleryLabel.equals(txt))
            CameraDataUtil.openGallery(context, true)
    }


    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this))
            // The guard avoids registering twice when onStart runs again; 10 is the subscriber
            // priority.
            EventBus.getDefault().register(this, 10)
    }

    /**
     * EventBus calls this on the main thread for each posted User and forwards it to the fragment
     * if the fragment exists.
     */
    fun onEventMainThread(user: User) {
        userInfoFragment?.updateTopics(user)
    }


    override fun getUser(): User? {
        return currentUser
    }

    override fun onNextScreen() {
        // Fetches the initial onboarding data, merges its user fields into currentUser, refreshes
        // the user status, and then navigates.
        mGetOnBoardingInitialDataRequest.execute(object : SingleSubscriber<OnBoardingInitialData>() {
            override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {
                // copy the user info from the initial data, save the user and
                // then navigate according to the initial data
                var messageDisplayed = false
                if (currentUser != null && onBoardingInitialData != null && onBoardingInitialData.user != null) {
                    val user = onBoardingInitialData.user!!
                    currentUser?.firstName = user.firstName
                    currentUser?.lastName = user.lastName
                    // The display name is rebuilt from the copied parts, for example Ana and Ruiz
                    // give Ana Ruiz.
                    currentUser?.name = currentUser?.firstName + " " + currentUser?.lastName
                    currentUser?.handle = user.handle
                    currentUser?.picture = user.picture


                    currentUser?.onBoardingOptions = user?.onBoardingOptions

                    // This marks that navigation is left to the status callbacks, which stops the
                    // direct navigation below from running a second time.
                    messageDisplayed = true

                    // Both outcomes navigate, so the status result never blocks the next screen.
                    mSessionManagerService.fetchUserStatus(object : SingleSubscriber<Boolean?>() {
                        override fun onSuccess(value: Boolean?) {
                            navigateWithInitialData(onBoardingInitialData)
                        }

                        override fun onError(error: Throwable) {
                            navigateWithInitialData(onBoardingInitialData)
                        }

                    }, currentUser)
                }

                // Navigates directly when there is no loaded user or no user in the data; if the
                // initial data itself is null, nothing happens.
                if (!messageDisplayed && onBoardingInitialData != null)
                    navigateWithInitialData(onBoardingInitialData)
            }

            // On failure the error is only logged and the user stays on this screen.
            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in OnBoardingSetUserInfoV2Activity navigateToNextScreen : " + error.message)
            }
        })
    }

    override fun onBackClicked() {
        closeActivity()
    }

    fun closeActivity() {
        finish()
        // Called after finish so the closing uses the stay-still and exit animations.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }
}
