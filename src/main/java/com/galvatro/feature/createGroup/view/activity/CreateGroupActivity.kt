/*
 * Hosts the create/edit group screen: it reads the group id and screen type from the launching
 * Intent, builds the feature's Dagger component, then loads the session user and that user's
 * organization before attaching CreateGroupFragment. The fragment reads this state back through
 * the listener getters, so the user or organization can be null if loading failed. Image selection
 * runs through the activity: picker, optional storage-permission request, cropper, then the
 * cropped path goes to the fragment. Advanced channel settings are held here and replaced by
 * activity results or by the fragment.
 */
package com.galvatro.feature.createGroup.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.MimeTypeMap
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.CreateOrEditChannelSettings
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.createGroup.di.component.CreateGroupComponent
import com.galvatro.feature.createGroup.di.component.DaggerCreateGroupComponent
import com.galvatro.feature.createGroup.view.fragment.CreateGroupFragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import com.theartofdev.edmodo.cropper.CropImage
import java.io.File
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import rx.SingleSubscriber
import timber.log.Timber

class CreateGroupActivity :
    BaseActivity(),
    HasComponent<CreateGroupComponent?>,
    CreateGroupFragment.CreateGroupFragmentListener {

    /**
     * Set in onCreate by ButterKnife.bind and released in onDestroy.
     */
    private lateinit var unbinder: Unbinder

    /**
     * Holds this activity itself, assigned in onCreate, and used for toolbar setup, the content
     * resolver lookup and navigation.
     */
    private lateinit var context: Context

    /**
     * Built in initComponent during onCreate and handed out by getComponent; null before that.
     */
    private var groupComponent: CreateGroupComponent? = null

    /**
     * Created only when attachCreateGroupFragment runs, so image results and permission callbacks
     * that arrive earlier reach no fragment through the safe calls.
     */
    private var groupFragment: CreateGroupFragment? = null

    /**
     * Starts as a default instance. It is replaced by settings returned with code 116 or by
     * saveChannelSettings, and it is passed to the advanced-settings screen.
     */
    private var channelSettings: CreateOrEditChannelSettings = CreateOrEditChannelSettings()

    /**
     * Null until readIntentData runs; after that it is 0 when the Intent carries no group_id
     * extra.
     */
    private var groupId: Int? = null

    @BindString(R.string.edit_group_label)
    @JvmField
    var mEditGroupHeadr: String? = null

    @BindString(R.string.create_group_label)
    @JvmField
    var mGroupHeaderTitle: String? = null

    @BindString(R.string.choose_valid_image_file_message)
    @JvmField
    var mChooseValidImageFile: String? = null

    @JvmField
    @BindView(R.id.toolbar)
    var mToolbar: Toolbar? = null

    @JvmField
    @BindDrawable(R.drawable.ic_card_create_header_setting_icon)
    var mAdvancedSettingsIcon: Drawable? = null

    /**
     * Assigned only when the session lookup succeeds; getCurrentUser checks initialization so the
     * fragment gets null instead of an exception.
     */
    private lateinit var user: User

    /**
     * Stays null until the organization lookup succeeds, and the menu tint uses id 0 in the
     * meantime.
     */
    private var organization: Organization? = null

    /**
     * Read from the screen_type extra; it stays null when the extra is absent, which selects the
     * create title.
     */
    private var screenType: String? = null

    /**
     * Image view handed over by the fragment when it asks for an image pick.
     */
    private var pendingImageView: AppCompatImageView? = null

    /**
     * Picked image kept while the storage permission request is pending, so the crop can start
     * once permission is granted.
     */
    private var pendingImageUri: Uri? = null

    /**
     * Called exactly once on whichever path the user and organization loading ends on, so the
     * fragment is added after those fields are set or have failed.
     */
    private fun attachCreateGroupFragment() {
        groupFragment = CreateGroupFragment.newInstance()
        addFragment(
            R.id.fragment_common_container,
            groupFragment!!
        )
    }

    /**
     * "edit_group_screen" gives the edit label; any other value, including null, gives the create
     * label.
     */
    private fun resolveHeaderTitle(): String? =
        if ("edit_group_screen" == screenType) mEditGroupHeadr else mGroupHeaderTitle

    private fun readIntentData() {
        try {
            if (intent != null) {
                // Defaults to 0 when the extra is missing.
                groupId = intent.getIntExtra("group_id", 0)
                if (intent.getStringExtra("screen_type") != null) screenType =
                    intent.getStringExtra("screen_type") as String
            }
        } catch (e: Exception) {
            Timber.e("Exception caught in getIntentData ==>> ${e.message}")
        }
    }

    /**
     * Loads the session user. On success it sets up the toolbar with the header title and the
     * user's organization, then chains to fetchOrganization, which attaches the fragment. On
     * failure it attaches the fragment right away with no user.
     */
    private fun loadUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
                override fun onSuccess(user: User) {
                    this@CreateGroupActivity.user = user
                    ActionBarUtil.setupToolbar(
                        context,
                        mToolbar,
                        resolveHeaderTitle(),
                        true,
                        true,
                        null,
                        user.organizationId
                    )
                    fetchOrganization()
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e(
                            "Unable to get user from session manager %s",
                            error.message
                        )
                    }
                    attachCreateGroupFragment()
                }
            }
            )
        }
    }

    /**
     * Requires user to be initialized, which holds because it is called only from loadUser's
     * success callback.
     */
    private fun fetchOrganization() {
        if (mSessionManagerService != null) {
            val subscriber: SingleSubscriber<Organization?> = object : SingleSubscriber<Organization?>() {
                override fun onSuccess(organization: Organization?) {
                    this@CreateGroupActivity.organization = organization
                    attachCreateGroupFragment()
                    // Re-runs onCreateOptionsMenu so the advanced-settings icon is tinted with the
                    // organization id that is now known.
                    invalidateOptionsMenu()
                }

                override fun onError(throwable: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to getLoggedInUserOrganization %s", throwable.message)
                    }
                    // Attaches the fragment anyway so the screen still opens, with organization
                    // left null.
                    attachCreateGroupFragment()
                }
            }

            mSessionManagerService.fetchByCode(subscriber, user.organizationId)
        }
    }

    /**
     * Order matters here. Views are bound before anything uses them, and the component and
     * injection are set up before loadUser uses the session service. The intent is read before
     * loadUser because the toolbar title depends on screenType.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        unbinder = ButterKnife.bind(this)
        context = this
        initComponent()
        getApplicationComponent().inject(this)
        readIntentData()
        loadUser()
    }

    /**
     * Builds the feature component from the application component and this activity's module.
     */
    private fun initComponent() {
        groupComponent = DaggerCreateGroupComponent
            .builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule())
            .build()
    }

    /**
     * @see CreateGroupFragment.CreateGroupFragmentListener
     */
    override fun getChannelSettings(): CreateOrEditChannelSettings? = channelSettings

    /**
     * @see CreateGroupFragment.CreateGroupFragmentListener
     */
    override fun getCurrentUser(): User? = if (::user.isInitialized) user else null

    /**
     * @see CreateGroupFragment.CreateGroupFragmentListener
     */
    override fun getOrganization(): Organization? = organization

    /**
     * @see CreateGroupFragment.CreateGroupFragmentListener
     */
    override fun getScreenName(): String? = screenType

    /**
     * @see CreateGroupFragment.CreateGroupFragmentListener
     */
    override fun getGroupId(): Int? = groupId

    /**
     * @see CreateGroupFragment.CreateGroupFragmentListener
     */
    override fun bindImageView(imageView: AppCompatImageView) {
        // Launches the image picker; its result arrives in onActivityResult under
        // PICK_IMAGE_CHOOSER_REQUEST_CODE.
        CropImage.startPickImageActivity(this)
        pendingImageView = imageView
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)


        // Advanced settings come back when both the result and request codes equal 116. The extra
        // is cast to CreateOrEditChannelSettings and replaces the current settings.
        if (resultCode == 116 && isNotNull(data)) {
            val extras = data!!.extras
            if (isNotNull(extras) && requestCode == 116) {
                channelSettings = extras!!.getSerializable("create_edit_channel_advanced_settings") as CreateOrEditChannelSettings
            }
        } else if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val imageUri = CropImage.getPickImageResultUri(this, data)
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                // Permission is requested with code 0. onRequestPermissionsResult crops this pick
                // once the permission is granted.
                pendingImageUri = imageUri
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 0)
            } else {
                // Uses the content resolver's type first and falls back to the path's extension.
                // For example, a path ending in photo.jpg gives extension jpg and type image/jpeg,
                // which contains "image" and starts the crop; any other type shows the
                // invalid-file message.
                var mimeType = context.contentResolver.getType(imageUri)
                if (mimeType == null && isNotNull(imageUri.path)) {
                    val extension = MimeTypeMap.getFileExtensionFromUrl(
                        Uri.fromFile(File(imageUri.path)).toString()
                    )
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                }
                if (isNotNull(mimeType) && mimeType!!.contains("image")) CameraDataUtil.startCropImage(
                    this,
                    imageUri
                ) else showMessage(mChooseValidImageFile)
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            // Other result codes, such as a cancelled crop, do nothing.
            when (resultCode) {
                // Passes the cropped file's path to the fragment.
                Activity.RESULT_OK -> groupFragment?.applyImagePath(result.getUri().path)
                CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> showMessage("Cropping failed: " + result.getError())
            }
        }
    }

    override fun onBackPressed() {

        super.onBackPressed()
        // Applied after super so this exit animation replaces the default one.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.create_edit_channel_menu, menu)
        val advancedSettingItem =
            menu?.findItem(R.id.menuItem_createEditChannel_advancedSettings)
        // Uses organization id 0 until the organization loads; invalidateOptionsMenu in
        // fetchOrganization rebuilds the menu with the real id.
        ActionBarUtil.tintMenuItemIcon(context, mAdvancedSettingsIcon, advancedSettingItem, organization?.id ?: 0)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings made in onCreate.
        unbinder.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // Up navigation finishes with the same exit transition as back.
            android.R.id.home -> {
                finish()
                overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
                true
            }
            R.id.menuItem_createEditChannel_advancedSettings -> {
                // Opens advanced settings with the current settings and the create_group_screen
                // tag.
                BaseNavigator.navigateToCreateOrEditChannelAdvancedSettings(
                    context,
                    channelSettings,
                    "create_group_screen"
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 0 is the storage request made for a picked image. When it is granted, the pending
        // URI is cropped; a denial leaves it uncropped.
        if (requestCode == 0 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pendingImageUri?.let { CameraDataUtil.startCropImage(this, it) }
        }
        // Independent of the check above: a grant under SystemUtil's storage or camera request
        // codes lets the fragment check camera permission again.
        if (requestCode == SystemUtil.STORAGE_PERMISSION_REQUEST_CODE || requestCode == SystemUtil.CAMERA_PERMISSION_REQUEST_CODE) {
            try {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) groupFragment?.checkCameraPermission()
            } catch (ex: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e(
                        " Exception Caught in onRequestPermissionsResult %s",
                        ex.message
                    )
                }
            }
        }
    }

    /**
     * Null until onCreate has built the component.
     */
    override fun getComponent(): CreateGroupComponent? {
        return groupComponent
    }

    companion object {
        /**
         * @return a new Intent which can be used to start [CreateGroupActivity]
         */
        @JvmStatic
        fun newIntent(context: Context): Intent {
            // Carries no extras, so the activity opens with a null screen type and group id 0,
            // which shows the create title.
            return Intent(context, CreateGroupActivity::class.java)
        }
    }

    override fun saveChannelSettings(createOrEditGroupSettings: CreateOrEditChannelSettings?) {
        // A null argument is ignored, which keeps the current settings.
        if (createOrEditGroupSettings != null) this.channelSettings = createOrEditGroupSettings
    }
}
