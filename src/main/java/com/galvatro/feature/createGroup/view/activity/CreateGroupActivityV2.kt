/*
 * Runs the create or edit group screen. On creation it binds views, builds a Dagger component and
 * reads the group id and screen type from the launching intent. It then fetches the session user
 * and that user's organization before placing CreateGroupFragmentV2 in the container. The
 * fragment-listener overrides expose the user, organization, screen type, group id and settings,
 * and the fragment can replace the settings through updateSettings. Image picking goes through
 * onActivityResult: the chooser, an optional storage permission request with code 0, cropping, and
 * finally the cropped file path is handed to the fragment.
 */
package com.galvatro.feature.createGroup.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.webkit.MimeTypeMap
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.CreateOrEditChannelSettings
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.createGroup.di.component.CreateGroupComponent
import com.galvatro.feature.createGroup.di.component.DaggerCreateGroupComponent
import com.galvatro.feature.createGroup.view.fragment.CreateGroupFragmentV2
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import com.theartofdev.edmodo.cropper.CropImage
import java.io.File
import rx.SingleSubscriber
import timber.log.Timber

class CreateGroupActivityV2 : BaseActivity(),
    HasComponent<CreateGroupComponent>, CreateGroupFragmentV2.CreateGroupFragmentListener {

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, CreateGroupActivityV2::class.java)
        }
    }

    @BindView(R.id.tv_create_channel_title)
    lateinit var mTvCreateChannelTitle : AppCompatTextView

    @BindView(R.id.tv_create_channel_cancel)
    lateinit var mTvCreateChannelCancel : AppCompatTextView

    @BindString(R.string.choose_valid_image_file_message)
    @JvmField
    var mChooseValidImageFile: String? = null

    @BindString(R.string.create_group_label)
    @JvmField
    var mGroupHeaderTitle: String? = null

    @BindString(R.string.edit_group_label)
    @JvmField
    var mEditGroupHeadr: String? = null

    /**
     * Set only when the user fetch succeeds; loadOrganization reads its organizationId, so that
     * fetch is started from inside the user success callback.
     */
    private lateinit var mUser: User
    private lateinit var mContext: Context
    private var organization: Organization? = null
    private lateinit var mButterKnifeUnBinder: Unbinder
    private lateinit var mCropImageTarget: AppCompatImageView
    private var screenType: String? = null
    private var mComponent: CreateGroupComponent? = null
    private var fragment: CreateGroupFragmentV2? = null
    /**
     * Becomes 0, not null, once readIntentData runs on an intent without the extra.
     */
    private var groupId: Int? = null
    /**
     * Starts as a default instance so getSettings returns an object even before any settings
     * screen or fragment update.
     */
    private var settings: CreateOrEditChannelSettings = CreateOrEditChannelSettings()
    /**
     * Holds the picked image while the storage permission request with code 0 is pending, so
     * cropping can resume once it is granted.
     */
    private var mCropImageUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_channel)
        mButterKnifeUnBinder = ButterKnife.bind(this);
        mContext= this

        initComponent()
        getApplicationComponent().inject(this)
        // Runs before loadUser so screenType is known by the time setupContentView asks for the
        // title.
        readIntentData()
        loadUser()
    }

    private fun getTitleText(): String? {
        // Only the exact value "edit_group_screen" selects the edit title; null or any other value
        // falls back to the create title.
        return if("edit_group_screen" == screenType) {
             mEditGroupHeadr
        } else {
            mGroupHeaderTitle
        }
    }

    private fun readIntentData(){
        try {
            val intent = intent
            if (intent != null) {
                groupId = intent.getIntExtra("group_id", 0)
                // The field is overwritten only when the extra exists, so a missing extra keeps it
                // null.
                if (intent.getStringExtra("screen_type") != null) {
                    screenType = intent.getStringExtra("screen_type")
                }
            }
        }catch (e :Exception){
            Timber.e("Exception caught in getIntentData ==>> ${e.message}")
        }
    }

    private fun initComponent() {
        mComponent = DaggerCreateGroupComponent.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).build()
    }

    override fun getSettings(): CreateOrEditChannelSettings? {
        return settings
    }

    @OnClick(R.id.tv_create_channel_cancel)
    fun cancelClick(){
        onBackPressed()
    }
    private fun loadUser() {
        // If mSessionManagerService is null, the safe call skips the fetch and no fragment is
        // added.
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                mUser = user
                loadOrganization()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag)
                Timber.e("Unable to get user from session manager %s", error.message)
                // The content is still set up when the user fetch fails, so the screen shows the
                // fragment without a loaded user or organization.
                setupContentView()
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Applied after super so the exit uses these animations rather than the default
        // transition.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    private fun setupContentView() {
        mTvCreateChannelTitle.text = getTitleText()
        // Each call creates a fresh fragment and replaces whatever the container held, and this
        // field is where image results are delivered.
        fragment = CreateGroupFragmentV2.newInstance()
        fragment?.let {
            replaceFragment(R.id.fragment_common_container, it)
        }
    }

    private fun loadOrganization() {
        mSessionManagerService?.fetchByCode(object : SingleSubscriber<Organization>() {
            override fun onSuccess(organization: Organization?) {
                this@CreateGroupActivityV2.organization = organization
                setupContentView()
                // Asks for the options menu to be rebuilt once the organization is stored.
                invalidateOptionsMenu()
            }

            override fun onError(throwable: Throwable) {
                if (EdDataConstant.enableFlag)
                Timber.e("Unable to getLoggedInUserOrganization %s", throwable.message)
                setupContentView()
            }
        }, mUser.organizationId)
    }

    override fun getUser(): User? {
        return mUser
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getScreenType(): String? {
        return screenType
    }

    override fun getGroupId(): Int? {
        return groupId
    }

    override fun openImageCropper(appCompatImageView: AppCompatImageView) {
        CropImage.startPickImageActivity(this)
        // Remembers the view that asked for an image; the chooser result comes back through
        // onActivityResult.
        mCropImageTarget = appCompatImageView
    }

    override fun getComponent(): CreateGroupComponent? {
        return mComponent
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultIntent)
        // 116: result of the advanced group settings screen
        if (resultCode == 116 && resultIntent.isNotNull()) {
            val bundle = resultIntent?.extras
            if(bundle.isNotNull() && requestCode == 116) {
                // The whole settings object is replaced by the serialized one from the result
                // rather than merged.
                val updatedSettings = bundle?.getSerializable("create_edit_channel_advanced_settings") as CreateOrEditChannelSettings
                settings = updatedSettings
            }
        } else if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            val imageUri = CropImage.getPickImageResultUri(this, resultIntent)
            // When reading the picked uri needs storage permission, the uri is kept and a request
            // with code 0 is made; cropping continues in onRequestPermissionsResult.
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                mCropImageUri = imageUri
                requestPermissions(arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE), 0)
            } else {
                var mimetype = mContext.contentResolver.getType(imageUri)
                // When the content resolver reports no type, the type is guessed from the file
                // extension; for example a path ending in ".png" gives extension "png" and type
                // "image/png".
                if (mimetype == null && imageUri.path.isNotNull()) {
                    val file = File(imageUri.path)
                    val uri = Uri.fromFile(file)
                    val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                    mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                }

                // Any type containing "image" is accepted for cropping; otherwise, including when
                // no type was found, the invalid file message is shown.
                if (mimetype.isNotNull() && mimetype?.contains("image") as Boolean) {
                    CameraDataUtil.startCropImage(this, imageUri)
                } else {
                    showMessage(mChooseValidImageFile)
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is read before the result code is checked, so both the success and
            // error branches below can use it.
            val result = CropImage.getActivityResult(resultIntent)
            if (resultCode == RESULT_OK) {
                // Only the local path of the cropped uri is passed on, and only if a fragment has
                // been placed.
                val path = result.getUri().path
                fragment?.onImageSelected(path)
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                showMessage("Cropping failed: " + result.getError())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mButterKnifeUnBinder.unbind()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The storage and camera request codes go to the fragment, code 0 resumes cropping the kept picked image,
        // and only the first grant result is checked.
        if (requestCode == SystemUtil.STORAGE_PERMISSION_REQUEST_CODE || requestCode == SystemUtil.CAMERA_PERMISSION_REQUEST_CODE) {
            try {
                // The first grant result must be checked against an empty array because a
                // cancelled request can return no results.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    fragment?.checkPermissionsAndPickImage()
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag)
                Timber.e(" Exception Caught in onRequestPermissionsResult " + e.message)
            }

        } else if (requestCode == 0) {
            val imageUri = mCropImageUri
            // Cropping resumes only if a picked uri was kept and the first permission was granted;
            // a denial silently drops the pick.
            if (imageUri != null && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CameraDataUtil.startCropImage(this, imageUri)
            }
        }
    }

    override fun updateSettings(createOrEditGroupSettings: CreateOrEditChannelSettings?) {
        // A null argument is ignored, keeping the previous settings.
        if (createOrEditGroupSettings != null) {
            this.settings = createOrEditGroupSettings
        }
    }
}
