/*
 * Hosts the fragment that creates or updates a channel and gathers the data that fragment reads
 * back through its listener getters. onCreate binds views, builds the component, then reads the
 * channel and screen type from the intent. It then chains loadUser into loadOrganization, and
 * every success or failure path of that chain ends in addFragment. Image picking, cropping, the
 * storage permission, advanced settings and skill selection all return through onActivityResult or
 * onRequestPermissionsResult. Those callbacks hand results to the fragment or to channelSettings.
 * pendingImageUri carries a picked image across the permission request.
 */
package com.galvatro.feature.channelV2.view.activity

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
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.CreateOrEditChannelSettings
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.channelV2.di.components.CreateChannelV2Component
import com.galvatro.feature.channelV2.di.components.DaggerCreateChannelV2Component
import com.galvatro.feature.channelV2.view.fragment.CreateChannelV2Fragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.view.BaseActivity
import com.theartofdev.edmodo.cropper.CropImage

import java.io.File

import rx.SingleSubscriber

import timber.log.Timber

class CreateChannelV2Activity : BaseActivity(), HasComponent<CreateChannelV2Component>, CreateChannelV2Fragment.ChannelV2FragmentListener {
    /**
     * Assigned in initComponent during onCreate; getComponent before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var component: CreateChannelV2Component
    /**
     * Assigned only by addFragment, which runs after the user and organization lookups finish.
     * Result callbacks that call it earlier throw; onRequestPermissionsResult catches that case.
     */
    private lateinit var fragment: CreateChannelV2Fragment
    private var avatarView: AppCompatImageView? = null
    private var screenType: String? = null
    /**
     * Set only while the read-storage request with code 0 is pending, and cleared as soon as that
     * result arrives.
     */
    private var pendingImageUri: Uri? = null

    private var user: User? = null
    private var organization: Organization? = null
    private lateinit var unbinder: Unbinder
    /**
     * Starts as a default instance and is replaced either by the advanced settings result or by
     * applySettings, so it is never null.
     */
    private var channelSettings: CreateOrEditChannelSettings = CreateOrEditChannelSettings()
    private var channel: Channel? = null

    private lateinit var context: Context

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindDrawable(R.drawable.ic_card_create_header_setting_icon)
    lateinit var mAdvancedSettingsIcon: Drawable

    @BindString(R.string.create_channel_label)
    lateinit var mCreateHeader: String

    @BindString(R.string.update_channel_label)
    lateinit var mUpdateHeader: String

    @BindString(R.string.choose_valid_image_file_message)
    lateinit var mChooseValidImageFile: String

    /**
     * Null when the intent had no screen_type extra.
     */
    override fun getAction(): String? =
        screenType

    override fun getComponent(): CreateChannelV2Component {
        return component
    }

    private fun initComponent() {
        // Must run before the fragment asks for the component through getComponent.
        component = DaggerCreateChannelV2Component.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(this.getActivityModule())
                .build()
    }

    private fun resolveHeaderTitle(): String {
        // The comparison ignores case: "Update" or "UPDATE" gives the update label, while null or
        // any other value, such as "create", gives the create label.
        return if ("update".equals(screenType, ignoreCase = true)) mUpdateHeader else mCreateHeader
    }

    private fun addFragment() {
        // A new fragment is created on each call; each run of loadUser reaches this method once.
        fragment = CreateChannelV2Fragment.createFragment()
        addFragment(R.id.fragment_common_container, fragment)
    }

    private fun readIntentData() {

        // A Channels extra of another type makes the cast throw; the catch only logs it, so
        // channel and screenType keep any value already read.
        try {
            val intent = intent
            if (intent.isNotNull()) {
                if (intent.getSerializableExtra("Channels") != null) {
                    channel = intent.getSerializableExtra("Channels") as Channel
                }
                if (intent.getStringExtra("screen_type") != null) {
                    screenType = intent.getStringExtra("screen_type")
                }
            }

        } catch (e: Exception) {
            Timber.e("Exception caught in getIntentData ==>> %s", e.message)
        }

    }

    private fun loadUser() {
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                this@CreateChannelV2Activity.user = user
                // The toolbar is set up here, and only on success, because the title and
                // organization id depend on the loaded user; a missing organization id falls back
                // to 0.
                ActionBarUtil.setupToolbar(context, mToolbar, resolveHeaderTitle(), true, true, null, this@CreateChannelV2Activity.user?.organizationId ?: 0)
                loadOrganization()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", error.message)
                }
                // The fragment is still added on failure, with no user, no organization and no
                // toolbar setup.
                addFragment()
            }
        })
    }

    private fun loadOrganization() {
        if (user.isNotNull()) {
            // Requests the organization by the user's organization id, or by 0 when that id is
            // missing.
            mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization?) {
                    this@CreateChannelV2Activity.organization = organization
                    this@CreateChannelV2Activity.addFragment()
                    // Re-runs onCreateOptionsMenu so the settings icon is tinted with the
                    // organization id just loaded, not the 0 fallback.
                    invalidateOptionsMenu()
                }

                override fun onError(throwable: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to getLoggedInUserOrganization %s", throwable.message)
                    }
                    this@CreateChannelV2Activity.addFragment()
                }
            }, this@CreateChannelV2Activity.user?.organizationId ?: 0)
        }
    }

    override fun bindImageView(appCompatImageView: AppCompatImageView) {
        // The chooser result comes back to onActivityResult with PICK_IMAGE_CHOOSER_REQUEST_CODE.
        com.theartofdev.edmodo.cropper.CropImage.startPickImageActivity(this)
        this.avatarView = appCompatImageView
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 116: advanced settings screen returned the edited channel settings
        if (resultCode == 116 && data.isNotNull()) {
            val bundle = data?.extras
            // A result code of 116 with data enters this branch whatever the request code, so such
            // a result never reaches the image or skill branches.
            if (bundle.isNotNull() && requestCode == 116) {
                channelSettings = bundle?.getSerializable("create_edit_channel_advanced_settings") as CreateOrEditChannelSettings

            }
        } else if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val imageUri = com.theartofdev.edmodo.cropper.CropImage.getPickImageResultUri(this, data)

            if (com.theartofdev.edmodo.cropper.CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                // The image is kept and sent to cropping in onRequestPermissionsResult once the
                // grant comes back.
                pendingImageUri = imageUri
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 0)
            } else {
                // The MIME type comes from the content resolver first and otherwise from the file
                // extension. For example, path /x/photo.jpg gives extension jpg, then image/jpeg,
                // which contains image, so cropping starts. If no type is found at all, nothing
                // happens.
                var type: String? = context.contentResolver.getType(imageUri)
                if (type.isNull()) {
                    if (imageUri.path.isNotNull()) {
                        val path = imageUri.path
                        if (path != null) {
                            val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(path)).toString())
                            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                        }
                    }
                }
                if (type != null) {
                    if (type.contains("image")) {
                        CameraDataUtil.startCropImage(this, imageUri)
                    } else {
                        showMessage(mChooseValidImageFile)
                    }
                }
            }
        } else if (requestCode == com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Read before checking the result code, because both the success and the error
            // branches use it.
            val result = com.theartofdev.edmodo.cropper.CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                // Passes only the path of the cropped file's URI on to the fragment.
                fragment.onImageSelected(result.getUri().path)
            } else if (resultCode == com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                val error = result.getError()
                showMessage("Cropping failed: $error")
            }
        // 120: skills added on the skills screen
        } else if (requestCode == 120 && data.isNotNull() && data?.extras.isNotNull()) {
            fragment.setTopics(data?.extras?.getSerializable("add_skill_data") as? List<Nothing>)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super so the exit animation applies to the finishing activity.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        // Binds the toolbar, icon and strings, which the loadUser callbacks and the menu code use
        // later.
        unbinder = ButterKnife.bind(this)
        context = this
        initComponent()

        // Injection completes before readIntentData and loadUser start any work.
        getApplicationComponent().inject(this)

        readIntentData()
        loadUser()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.create_edit_channel_menu, menu)
        val menuItem = menu?.findItem(R.id.menuItem_createEditChannel_advancedSettings)
        // Before the organization loads, the icon is tinted with organization id 0.
        ActionBarUtil.tintMenuItemIcon(context, mAdvancedSettingsIcon, menuItem, organization?.id ?: 0)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
                return true
            }
            R.id.menuItem_createEditChannel_advancedSettings -> {
                // The edited settings return through onActivityResult with result code 116.
                BaseNavigator.navigateToCreateOrEditChannelAdvancedSettings(context, channelSettings, "create_channel_screen")
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            // Only the storage and camera request codes reach the fragment, and only the first grant result is
            // checked. The catch also covers a fragment that has not been set yet.
            if (requestCode == SystemUtil.STORAGE_PERMISSION_REQUEST_CODE || requestCode == SystemUtil.CAMERA_PERMISSION_REQUEST_CODE) {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    fragment.requestImagePermissions()
                }
            } else if (requestCode == 0) {
                val imageUri = pendingImageUri
                // Cleared before the grant check, so a denied request discards the picked image
                // rather than keeping it for a later grant.
                pendingImageUri = null
                if (imageUri != null && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CameraDataUtil.startCropImage(this, imageUri)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e(" Exception Caught in onRequestPermissionsResult %s", e.message)
            }
        }

    }

    /**
     * Null until loadUser succeeds; the fragment is added only after that lookup settles.
     */
    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getChannel(): Channel? {
        return channel
    }

    override fun getChannelSettings(): CreateOrEditChannelSettings {
        return channelSettings
    }

    /**
     * Replaces the settings that the advanced settings menu item will pass on next.
     */
    override fun applySettings(createOrEditChannelSettings: CreateOrEditChannelSettings) {
        channelSettings = createOrEditChannelSettings
    }

    companion object {
        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, CreateChannelV2Activity::class.java)
        }
    }
}
