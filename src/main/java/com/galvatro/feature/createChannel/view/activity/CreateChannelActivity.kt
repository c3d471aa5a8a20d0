/*
 * Hosts the channel create-or-update screen: it reads the channel and mode from the launching
 * intent, loads the session user and then that user's organization, colors the header, and only
 * then adds CreateChannelFragment. The fragment calls back through ChannelFragmentListener for
 * user, organization, channel and intent values, and asks the activity to pick an icon image.
 * Picked images go through an optional storage permission request and a crop step before the
 * cropped file path is handed back to the fragment. Results for requests 120 and 121 carry topic
 * lists that are forwarded to the fragment and mark it as changed.
 */
package com.galvatro.feature.createChannel.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.webkit.MimeTypeMap
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.createChannel.di.components.CreateChannelComponent
import com.galvatro.feature.createChannel.di.components.DaggerCreateChannelComponent
import com.galvatro.feature.createChannel.view.fragment.CreateChannelFragment
import com.galvatro.feature.darkTheme.ThemeHelper
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.view.BaseActivity
import com.theartofdev.edmodo.cropper.CropImage
import java.io.File
import rx.SingleSubscriber
import timber.log.Timber

class CreateChannelActivity : BaseActivity(), HasComponent<CreateChannelComponent>,
        CreateChannelFragment.ChannelFragmentListener {

    private lateinit var pendingImageView: AppCompatImageView
    /**
     * Holds the picked image between the storage permission request and its result;
     * onRequestPermissionsResult clears it before checking the grant.
     */
    private var pendingPickedUri: Uri? = null

    @BindView(R.id.toolbar_create_channel)
    lateinit var mToolbarCreateChannel: ConstraintLayout

    @BindView(R.id.tv_create_channel_cancel)
    lateinit var mTvCreateChannelCancel: AppCompatTextView

    @BindView(R.id.tv_create_channel_title)
    lateinit var mTvCreateChannelTitle: AppCompatTextView

    private var currentUser: User? = null
    private var organization: Organization? = null
    private var screenType: String? = null
    private var tabType: String? = null
    private lateinit var context: Context
    private var channel: Channel? = null

    @BindString(R.string.create_channel_label)
    lateinit var mCreateHeader: String

    @BindString(R.string.action_settings)
    lateinit var mSettingsLabel: String

    @BindString(R.string.choose_valid_image_file_message)
    lateinit var mChooseValidImageFile: String

    private lateinit var unbinder: Unbinder
    private lateinit var component: CreateChannelComponent
    /**
     * Set only once the user/organization loading finishes, so code that runs earlier must check
     * isInitialized first, as requestClose does.
     */
    private lateinit var createChannelFragment: CreateChannelFragment

    /**
     * While the fragment is still loading there are no edits to protect, so the screen closes at
     * once; otherwise the fragment decides, and its onCancel callback is what finishes the
     * activity.
     */
    private fun requestClose() {
        if (!::createChannelFragment.isInitialized) {
            onContinueClicked()
            return
        }
        createChannelFragment.confirmDiscardUnsavedChanges(object : CreateChannelFragment.UnSavedChannelListener {
            override fun onCancel() {
                onContinueClicked()
            }
        })
    }

    private fun initComponent() {
        component = DaggerCreateChannelComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    private fun setupViews() {
        mTvCreateChannelTitle.text = titleText
        mTvCreateChannelCancel.setOnClickListener { requestClose() }
    }

    /**
     * Runs only after both user and organization loaded, so colors are never applied when either
     * fetch fails. The background uses currentUser's organizationId while the text colors use
     * organization's id, each falling back to 0 when null.
     */
    private fun applyThemeColors() {
        ActionBarUtil.setupActionBar(context, null, true, null, currentUser?.organizationId ?: 0)
        // In dark theme a fixed secondary color is used; otherwise the organization's primary
        // color string is parsed into a color int.
        val headerColor: Int = if (ThemeHelper.isDarkThemeEnabled(this)) {
            ContextCompat.getColor(baseContext, R.color.themeDefaultSecondaryColor)
        } else {
            Color.parseColor(PresentationUtility.getOrgPrimaryColorString(this, currentUser?.organizationId
                    ?: 0))
        }
        mToolbarCreateChannel?.setBackgroundColor(headerColor)
        mTvCreateChannelCancel.setTextColor(ActionBarUtil.getHeaderTextColor(context, null, organization?.id
                ?: 0))
        mTvCreateChannelTitle.setTextColor(ActionBarUtil.getHeaderTextColor(context, null, organization?.id
                ?: 0))
    }

    /**
     * Matching ignores case and a null screenType never equals "update", so "UPDATE" shows the
     * settings label while a missing extra shows the create header.
     */
    private val titleText: String
        get() = if ("update".equals(screenType, ignoreCase = true)) mSettingsLabel else mCreateHeader

    private fun showCreateChannelFragment() {
        createChannelFragment = CreateChannelFragment.factory.create()
        addFragment(R.id.fragment_common_container, createChannelFragment)
    }

    /**
     * All three extras sit in one try block, so a failed Channel cast is logged and also leaves
     * screen_type and tab_type unread.
     */
    private fun readIntentData() {
        try {
            val intent = intent
            if (intent.isNotNull()) {
                if (intent.getSerializableExtra("Channels") != null) {
                    val serializableExtra = intent.getSerializableExtra("Channels")
                    channel = serializableExtra as Channel
                }
                if (intent.getStringExtra("screen_type") != null) {
                    val stringExtra = intent.getStringExtra("screen_type")
                    screenType = stringExtra as String
                }
                if (intent.getStringExtra("tab_type") != null) {
                    val stringExtra = intent.getStringExtra("tab_type")
                    tabType = stringExtra as String
                }
            }
        } catch (ex: Exception) {
            Timber.e("Exception caught in getIntentData ==>> %s", ex.message)
        }
    }

    /**
     * Either outcome leads to the fragment being shown: success goes through loadOrganization
     * first, while failure shows it without a user or theme colors.
     */
    private fun loadUser() {
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {

            override fun onSuccess(user: User) {
                this@CreateChannelActivity.currentUser = user
                loadOrganization()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", error.message)
                }
                showCreateChannelFragment()
            }
        })
    }

    private fun loadOrganization() {
        // The fetch runs only with a user set; onSuccess in loadUser always sets one before
        // calling here.
        if (currentUser.isNotNull()) {
            mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {

                override fun onSuccess(organization: Organization?) {
                    this@CreateChannelActivity.organization = organization
                    applyThemeColors()
                    showCreateChannelFragment()
                }

                override fun onError(throwable: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to getLoggedInUserOrganization %s", throwable.message)
                    }
                    showCreateChannelFragment()
                }
            }, currentUser?.organizationId ?: 0)
        }
    }

    /**
     * Returns null until loadUser succeeds, or for good if it fails.
     */
    override fun getUser(): User? {
        return currentUser
    }

    /**
     * Finishes with a custom exit animation; both the cancel path and the confirmed discard end
     * here.
     */
    override fun onContinueClicked() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun setToolbarTitle(title: String) {
        mTvCreateChannelTitle.text = title
    }

    /**
     * Returns the tab_type intent extra read in readIntentData.
     */
    override fun getChannelDescription(): String? {
        return tabType
    }

    /**
     * Returns the screen_type intent extra, the same value that picks the header title.
     */
    override fun getChannelName(): String? {
        return screenType
    }

    override fun getChannel(): Channel? {
        return channel
    }

    /**
     * Opens the image chooser; the picked image comes back through onActivityResult with
     * PICK_IMAGE_CHOOSER_REQUEST_CODE.
     */
    override fun decorateIcon(appCompatImageView: AppCompatImageView) {
        CropImage.startPickImageActivity(this)
        pendingImageView = appCompatImageView
    }


    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The picked image is checked and sent to cropping here; the cropped file's path returns
        // in the crop result branch. If neither the content resolver nor the file extension yields a MIME
        // type, the pick is dropped with no message.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val imageUri = CropImage.getPickImageResultUri(this, data)
            /*ask for storage permission when the picked uri needs it*/
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                // Kept so onRequestPermissionsResult can resume cropping the same image once
                // access is granted.
                pendingPickedUri = imageUri
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 0)
            } else {
                var mimeType = context.contentResolver.getType(imageUri)
                // Falls back to guessing from the file extension when the content resolver reports
                // no type for the uri.
                if (mimeType.isNull() && imageUri.path.isNotNull()) {
                    val uriPath = imageUri.path
                    if (uriPath != null) {
                        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uriPath)).toString())
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
                    }
                }
                if (mimeType != null) {
                    if (mimeType.contains("image")) {
                        CameraDataUtil.startCropImage(this, imageUri)
                    } else {
                        showMessage(mChooseValidImageFile)
                    }
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Any result code other than OK or the crop error code, such as a cancel, is ignored.
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                // Assumes the fragment was already added, since it is lateinit.
                createChannelFragment.onChannelImageSelected(result.uri.path)
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                showMessage("Cropping failed: " + result.error)
            }
        } else if (requestCode == 120) {
            // Only a result with extras counts; markDirty runs before the topic list update, and a
            // non-list value under add_skill_data reaches updateTopicList as null through the safe
            // cast.
            if (data.isNotNull() && data?.extras.isNotNull()) {
                createChannelFragment.markDirty()
                val extras = data?.extras?.getSerializable("add_skill_data")
                createChannelFragment.updateTopicList(extras as? ArrayList<*>)
            }
        } else if (requestCode == 121) {
            // Same shape as request 120 but marks the fragment unsaved and updates the selected
            // topics instead.
            if (data.isNotNull() && data?.extras.isNotNull()) {
                createChannelFragment.markUnsaved()
                val extras = data?.extras?.getSerializable("add_skill_data")
                createChannelFragment.updateSelectedTopics(extras as? ArrayList<*>)
            }
        }


    }

    override fun onBackPressed() {
        // Back navigation goes through the same discard confirmation as the cancel button.
        requestClose()
    }

    /**
     * readIntentData must run before setupViews because the title depends on screenType, and
     * ButterKnife binding must come before either touches the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_channel)
        unbinder = ButterKnife.bind(this)
        context = this
        initComponent()
        getApplicationComponent().inject(this)
        readIntentData()
        setupViews()
        loadUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings made in onCreate, after the base class teardown.
        unbinder.unbind()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request 0 resumes cropping the picked image; requests 2 and 3 go to the fragment.
        // The grant is checked on the first result only.
        if (requestCode == 0) {
            val uri = pendingPickedUri
            pendingPickedUri = null
            if (uri != null && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // On this path the image goes straight to cropping without the MIME check used
                // when no permission was needed.
                CameraDataUtil.startCropImage(this, uri)
            }
        } else if(requestCode == SystemUtil.STORAGE_PERMISSION_REQUEST_CODE || requestCode == SystemUtil.CAMERA_PERMISSION_REQUEST_CODE) {
            try {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A grant for either code is passed to the fragment so it can continue its own
                    // media request; any exception there is caught and only logged.
                    createChannelFragment.requestMediaPermissions()
                }
            } catch (ex: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e(" Exception Caught in onRequestPermissionsResult %s", ex.message)
                }
            }
        }
    }

    override fun getComponent(): CreateChannelComponent {
        // Built in initComponent during onCreate, so calling this before onCreate throws for an
        // uninitialized lateinit.
        return component
    }

    companion object {

        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, CreateChannelActivity::class.java)
        }
    }
}
