/*
 * Hosts the edit-profile fragment, hands it the current user, organization and session manager,
 * and lets it pick, crop and apply a profile or cover image. onCreate binds views, builds the
 * Dagger component and then loads the user. The user callback loads the organization, and either
 * outcome of that lookup attaches the fragment and fills the camera and gallery popup options.
 * When the fragment asks for an image, isCoverImage records which one is changing and a
 * bottom-sheet picker opens. The pick then runs through onActivityResult, and through
 * onRequestPermissionsResult when storage access is needed, into a crop whose result goes back to
 * the fragment.
 */
package com.galvatro.feature.editProfile.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.MimeTypeMap

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter
import com.galvatro.feature.editProfile.di.components.DaggerEditProfileComponent
import com.galvatro.feature.editProfile.di.components.EditProfileComponent
import com.galvatro.feature.editProfile.view.fragment.EditProfileFragmentV3
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.RoundedImageView
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.theartofdev.edmodo.cropper.CropImage

import java.io.File

import rx.SingleSubscriber

import timber.log.Timber

class EditProfileActivity : BaseActivity(), HasComponent<EditProfileComponent>, EditProfileFragmentV3.EditProfileFragmentV3Listener, UploadPopupAdapter.UploadPopupAdapterListener{

     /**
      * Set to this in onCreate. The inflater, the image loader, the toolbar helpers and the camera
      * helpers below all use it as their Context.
      */
     var context : Context? =null
    private var profileImageView: AppCompatImageView? = null
    private var coverImageView: RoundedImageView? = null
    private var component: EditProfileComponent? = null
    private var fragment: EditProfileFragmentV3? = null
    private var unbinder: Unbinder? = null
    /**
     * Chooses where a crop result goes. True sends it to coverImageView and applyCoverImage, false
     * to profileImageView and applyAvatarUri. The two picker entry points set it before the popup
     * shows, and it is read only when the crop returns.
     */
    private var isCoverImage = false
    private var organization: Organization? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Parallel to optionIcons: index i in both lists is popup item i. onUploadOptionClick reads
     * the label at the clicked position to decide what to open.
     */
    private var optionLabels: ArrayList<String>? = null
    private var optionIcons: ArrayList<Int>? = null

    private var uploadPopupAdapter: UploadPopupAdapter? = null
    /**
     * Holds a picked URI while READ_EXTERNAL_STORAGE is being requested, so the crop can start
     * once request 0 is granted.
     */
    private var pendingImageUri: Uri? = null

    @BindView(R.id.toolbar)  lateinit var mToolbar: Toolbar

    @BindString(R.string.setting_support_edit_profile) lateinit var mEditProfileTitleStr: String
    @BindString(R.string.profile_update) lateinit var mProfileUpdateStr: String
    @BindString(R.string.setting_support_change_password) lateinit var mSupportChangePassword: String
    @BindString(R.string.choose_valid_image_file_message) lateinit var mChooseValidImageFile: String
    @BindString(R.string.read_storage_permission_granted) lateinit var mReadStoragePermissionGranted: String
    @BindString(R.string.post_insight_camera_option) lateinit var mCameraOptionStr: String
    @BindString(R.string.post_insight_gallery) lateinit var mGalleryLabel: String

    @BindColor(R.color.primaryColor) @JvmField var mPrimaryColor = 0

    var currentUser: User? = null

    /**
     * Replaced in onCreate by the is_change_password extra, which defaults to false. It only
     * selects the toolbar title in loadUser.
     */
    private var isChangePassword = true

    /**
     * Looks the organization up by the user's organizationId, or 0 when the user or the id is
     * null. Success and error both attach the fragment, so the screen opens without an
     * organization and getOrganization then returns null.
     */
    private fun loadOrganization() {
        mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
            override fun onSuccess(organization: Organization?) {
                this@EditProfileActivity.organization = organization
                attachFragment()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get organization from session manager %s", error.message)
                }
                attachFragment()
            }
        }, currentUser?.organizationId ?: 0)
    }

    private fun buildComponent() {
        component = DaggerEditProfileComponent.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).build()
        getApplicationComponent().inject(this)
    }

    /**
     * Adds camera first and gallery second. It runs only from attachFragment, so the option lists
     * stay null until a fragment has been attached.
     */
    private fun setupPopupOptions() {
        optionLabels = ArrayList()
        optionIcons = ArrayList()
        optionLabels?.clear()
        optionIcons?.clear()
        optionLabels?.add(mCameraOptionStr)
        optionIcons?.add(R.drawable.ic_create_card_camera)
        optionLabels?.add(mGalleryLabel)
        optionIcons?.add(R.drawable.ic_create_card_gallery)
    }

    /**
     * Builds a new adapter and bottom sheet on every call, laying options out three per row. The
     * sheet reference is kept so that onUploadOptionClick can dismiss it.
     */
    private fun showImagePickerPopup() {
        @SuppressLint("InflateParams")
        val popupView = (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.file_stack_pop_layout, null)
        val popupRecycler = popupView.findViewById<RecyclerView>(R.id.popup_rv)
        popupRecycler.layoutManager = GridLayoutManager(context, 3)
        uploadPopupAdapter = UploadPopupAdapter(context, optionLabels,optionIcons)
        uploadPopupAdapter?.setListener(this)
        popupRecycler.adapter = uploadPopupAdapter
        bottomSheetDialog = BottomSheetDialog(this, R.style.MLPBottomSheetDialog)
        bottomSheetDialog?.setContentView(popupView)
        bottomSheetDialog?.show()
    }

    /**
     * On success, currentUser is set before loadOrganization reads its organizationId, and then
     * the toolbar is set up. On error, the fragment is attached with currentUser null and this
     * path sets up no toolbar.
     */
    private fun loadUser() {
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                currentUser = user
                loadOrganization()
                ActionBarUtil.setupToolbar(context, mToolbar, if (isChangePassword) mSupportChangePassword else mEditProfileTitleStr, true, true, null,currentUser?.organizationId?:0)
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", error.message)
                }
                attachFragment()
            }
        })
    }

    private fun attachFragment() {
        fragment = EditProfileFragmentV3.createInstance()
        addFragment(R.id.fragment_common_container, fragment!!)
        setupPopupOptions()
    }

    /**
     * For example, position 1 reads mGalleryLabel from optionLabels and opens the gallery. A label
     * matching neither string does nothing beyond dismissing the sheet.
     */
    override fun onUploadOptionClick(position: Int) {
        if (isNotNull(bottomSheetDialog)) {
            if (bottomSheetDialog != null && bottomSheetDialog?.isShowing==true) {
                bottomSheetDialog?.dismiss()
            }
        }
        val selectedPopupOption = optionLabels?.get(position)
        if (mCameraOptionStr == selectedPopupOption) {
            CameraDataUtil.openCamera(context)
        } else if (mGalleryLabel == selectedPopupOption) {
            CameraDataUtil.openGallery(context, true)
        }
    }

    /**
     * Marks the coming crop as a cover image and keeps the view that will show it.
     * openProfileImagePicker does the same with the flag set to false.
     */
    override fun openCoverImagePicker(coverImageView: RoundedImageView?) {
        isCoverImage = true
        this.coverImageView = coverImageView
        showImagePickerPopup()
    }

    override fun getUser(): User? {
        return currentUser
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManager(): SessionManagerService? {
        return mSessionManagerService
    }

    /**
     * A null user is ignored. Otherwise the user goes to fetchUserStatus. On success, whatever
     * Boolean comes back, analytics are set from currentUser and the screen closes. On error the
     * screen stays open and a log line is written only when enableFlag is on.
     */
    override fun onUserUpdated(user: User?) {
        if (isNotNull(user))
        {
            mSessionManagerService.fetchUserStatus(object : SingleSubscriber<Boolean>() {
                override fun onSuccess(isUserUpdated: Boolean?) {
                    if (isUserUpdated != true && EdDataConstant.enableFlag) {
                        Timber.d("executed onSuccess of the updateLoggedInUser ")
                    }
                    GalvaTroApplication.setUserInfoForAnalytics(currentUser)
                    finish()
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("executed onError of the updateLoggedInUser %s", error.message)
                    }
                }
            }, user!!)

        }
    }

    override fun openProfileImagePicker(imageView: AppCompatImageView?) {
        profileImageView = imageView
        isCoverImage = false
        showImagePickerPopup()
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 200 is the raw pick and 203 is the crop of that pick. When CropImage.isReadExternalStoragePermissionsRequired returns
        // true for the URI, READ_EXTERNAL_STORAGE is requested with code 0 and the crop waits for the grant.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val imageUri = CropImage.getPickImageResultUri(this, data)
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                pendingImageUri = imageUri
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 0)
            } else {
                // When the content resolver reports no MIME type, the type is taken from the
                // path's file extension. For example, a path ending in photo.jpg yields extension
                // jpg and type image/jpeg.
                var mimeType = context?.contentResolver?.getType(imageUri)
                if (mimeType == null && isNotNull(imageUri)) {
                    if (isNotNull(imageUri.path)) {
                        val path = File(imageUri.path)
                        val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(path).toString())
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                    }
                }
                // Any type containing image, such as image/png, goes to the crop. A null or
                // non-image type only shows the invalid-file message.
                if (mimeType != null && mimeType.contains("image")) {
                    CameraDataUtil.startCropImage(this, imageUri)
                } else {
                    showMessage(mChooseValidImageFile)
                }
            }
        }
        // This check is separate from the pick branch. On success the cropped image goes to the
        // view and fragment method chosen by isCoverImage, but only when a fragment exists.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                if (isNotNull(fragment)) {
                    if (isCoverImage) {
                        ImageUtil.getInstance().loadImageFromUri(context, result.uri, coverImageView, false)
                        // The cover receives the cropped file's path as a String, while the avatar
                        // below receives the Uri itself.
                        fragment?.applyCoverImage(result.uri.path)
                    } else {
                        ImageUtil.getInstance().loadImageFromUri(context, result.uri, profileImageView, true)
                        fragment?.applyAvatarUri(result.uri)
                    }
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // Result codes other than success and this error code are ignored.
                showMessage("Cropping failed: " + result.getError())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before loadUser starts, so that the toolbar title chosen in its callback reflects
        // it.
        isChangePassword = intent.getBooleanExtra("is_change_password", false)
        setContentView(R.layout.activity_common)
        this.context=this
        // Binding must come before loadUser, because its callback uses mToolbar and the bound
        // title strings, which are lateinit.
        unbinder = ButterKnife.bind(this)
        buildComponent()
        // Starts the user, organization and fragment chain. The fragment is attached only from
        // within these callbacks.
        loadUser()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.edit_profile_menu, menu)
        // The save text calls saveProfile on whichever fragment is attached when it is tapped;
        // while fragment is null the tap does nothing. The organization id is 0 if the user has
        // not loaded when the menu is built.
        ActionBarUtil.addMenuText(context, menu, mProfileUpdateStr, R.id.save_profile, View.OnClickListener{ fragment?.saveProfile() }, currentUser?.organizationId?:0)
        return super.onCreateOptionsMenu(menu)
    }


    override fun onDestroy() {
        super.onDestroy()
        if (unbinder != null) {
            unbinder?.unbind()
        }
    }

    /**
     * Home closes the screen with the stay-still and out transitions, and the item is still passed
     * to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 0 resumes the crop for the URI held in pendingImageUri. Codes 2 and 3 both ask the
        // fragment to retry its pending permission step. Only the first grant result is checked,
        // and an empty results array does nothing.
        when (requestCode) {
            0 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pendingImageUri?.let { CameraDataUtil.startCropImage(this, it) }
            }
            // Exceptions from the fragment call are caught and logged only when enableFlag is on,
            // so a failure here leaves the screen running with no message.
            2 ->try {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    fragment?.requestPendingPermission()
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e(" Exception Caught in onRequestPermissionsResult %s", e.message)
                }
            }
            3 ->try {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    fragment?.requestPendingPermission()
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e(" Exception Caught in onRequestPermissionsResult %s", e.message)
                }
            }
        }
    }

    override fun getComponent(): EditProfileComponent? {
        return component
    }

    /**
     * createIntent adds no extras, so a screen opened through it runs with isChangePassword false.
     */
    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, EditProfileActivity::class.java)
        }

    }
}
