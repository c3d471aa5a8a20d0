/*
 * Hosts the screen for creating or editing a live event card. onCreate builds the Dagger component
 * and then starts a chain of session-manager calls: user, then organization, then the card (only
 * for an edit), and each step starts the next from its callback. The loaded values are kept in
 * fields that the fragment reads back through the listener getters. Picture and file picks come
 * back through onActivityResult, and pictures are sent through the cropper before the fragment
 * receives a path.
 */
package com.galvatro.feature.createLiveEventCard.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.createLiveEventCard.di.components.CreateLiveEventComponents
import com.galvatro.feature.createLiveEventCard.di.components.DaggerCreateLiveEventComponents
import com.galvatro.feature.createLiveEventCard.view.fragment.CreateLiveEventV2Fragment
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.ImageUtil
import com.galvatro.view.BaseActivity
import com.theartofdev.edmodo.cropper.CropImage
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Creates or edits a live event card (CardNavigator.openCreateLiveEvent): loads the user, the
 * organization and, when editing, the card ("card_id"), then shows CreateLiveEventV2Fragment and
 * serves its camera/gallery/file picks.
 */
class CreateLiveEventActivity : BaseActivity(), HasComponent<CreateLiveEventComponents>,
        CreateLiveEventV2Fragment.CreateLiveEventFragmentListener {

    companion object {
        private const val EXTRA_IS_EDIT_REQUEST = "is_edit_request"

        @JvmStatic
        fun createIntent(context: Context, isEditRequest: Boolean): Intent {
            return Intent(context, CreateLiveEventActivity::class.java).putExtra(EXTRA_IS_EDIT_REQUEST, isEditRequest)
        }
    }

    lateinit var mExceptionMessageNotFound: String
    lateinit var mLiveEventLabel: String
    lateinit var mPermissionDeniedMessage: String
    lateinit var mCancelMsg: String
    lateinit var mGrant: String
    lateinit var mCameraPermissionDeniedMsg: String
    lateinit var mExternalStoragePermissionDeniedMsg: String
    lateinit var mCameraOptionStr: String
    lateinit var mGalleryLabel: String
    lateinit var mConfirmLiveEventTitle: String
    lateinit var mCancelLiveEventMessage: String
    lateinit var mYesStr: String
    lateinit var mNoStr: String

    private lateinit var liveEventComponent: CreateLiveEventComponents
    private var unbinder: Unbinder? = null
    private var liveEventFragment: CreateLiveEventV2Fragment? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var card: Card? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        unbinder = ButterKnife.bind(this)
        liveEventComponent = DaggerCreateLiveEventComponents.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
        // Injection must run before loadUser, which uses the inherited mSessionManagerService.
        applicationComponent.inject(this as BaseActivity)
        loadUser()
    }

    override fun onDestroy() {
        // Unbinding happens before super.onDestroy, so the bound views are released while the
        // activity is still alive.
        unbinder?.unbind()
        super.onDestroy()
    }

    override fun getComponent(): CreateLiveEventComponents = liveEventComponent

    /**
     * Without a user the screen cannot start, so an error closes the activity.
     */
    private fun loadUser() {
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                this@CreateLiveEventActivity.user = user
                loadOrganization(user.organizationId)
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) Timber.e("Unable to get user from session manager ${error.message}")
                finish()
            }
        })
    }

    /**
     * A failed organization load does not stop the chain: loadCard still runs and getOrganization
     * then returns null.
     */
    private fun loadOrganization(organizationId: Int) {
        mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
            override fun onSuccess(organization: Organization?) {
                this@CreateLiveEventActivity.organization = organization
                loadCard()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) Timber.e("Unable to get organization ${error.message}")
                loadCard()
            }
        }, organizationId)
    }

    // An edit request shows the fragment once the card is loaded; a new event shows it at once.
    private fun loadCard() {
        val cardId = intent?.getStringExtra("card_id")
        // Both conditions are needed for a fetch. If the edit flag is true but "card_id" is null
        // or "", the else branch runs and the card stays null.
        if (intent?.getBooleanExtra(EXTRA_IS_EDIT_REQUEST, false) == true && !cardId.isNullOrEmpty()) {
            mSessionManagerService.fetchByHandle(object : SingleSubscriber<Card>() {
                override fun onSuccess(card: Card?) {
                    this@CreateLiveEventActivity.card = card
                    showLiveEventFragment()
                }

                override fun onError(error: Throwable) {
                    // An edit whose card cannot be fetched is abandoned rather than opened as a
                    // blank form.
                    showMessage(mExceptionMessageNotFound)
                    finish()
                }
            }, cardId)
        } else {
            showLiveEventFragment()
        }
    }

    private fun showLiveEventFragment() {
        // The null check keeps the fragment from being added twice to the container.
        if (liveEventFragment == null) {
            // The fragment's edit mode comes from the loaded card, not the intent flag. For
            // example, an edit fetch that succeeds with a null card opens the fragment as a new
            // event.
            liveEventFragment = CreateLiveEventV2Fragment.newInstance(card != null)
            liveEventFragment?.let { addFragment(R.id.fragment_common_container, it) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick, such as backing out of the camera, is dropped without
        // reaching the fragment.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Camera and chooser pictures go through the cropper first.
            CameraDataUtil.CAMERA_REQUEST_CODE, CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE ->
                CameraDataUtil.startCropImage(this, CropImage.getPickImageResultUri(this, data))
            CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE ->
                liveEventFragment?.handleImageSelection(CropImage.getActivityResult(data)?.uri?.path)
            // The file picker's pick: a picture is cropped, a document attached.
            CameraDataUtil.FILE_PICKER_REQUEST_CODE -> {
                val uri: Uri? = data?.data
                // For example, a subtitle of "image/png" goes to the cropper, while
                // "application/pdf", or a selection that cannot be resolved, goes to
                // handleDocumentSelection with the raw uri.
                if (ImageUtil.getSelectionFromUri(this, uri)?.subtitle?.startsWith("image/") == true) {
                    CameraDataUtil.startCropImage(this, CropImage.getPickImageResultUri(this, data))
                } else {
                    liveEventFragment?.handleDocumentSelection(uri?.path, uri)
                }
            }
        }
    }

    override fun getUser(): User? = user

    override fun getOrganization(): Organization? = organization

    override fun getSessionManagerService(): SessionManagerService? = mSessionManagerService

    override fun onCancelClicked() {
        // overridePendingTransition comes right after finish so the closing screen slides out
        // while the one below stays still.
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    /**
     * Returns the handle of the first filestack entry. It is null when there is no card or the
     * list is empty.
     */
    override fun getFilestackHandle(): String? = card?.filestack?.firstOrNull()?.handle

    override fun onPathwayCardCreated(card: Card?) {
        // The caller receives the created card under the "card" extra, unlike onLiveEventCreated,
        // which returns RESULT_OK with no data.
        setResult(Activity.RESULT_OK, Intent().putExtra("card", card))
        finish()
    }

    override fun getCard(): Card? = card

    override fun onUploadOptionSelected(selectOption: String?) {
        // Labels are matched without regard to case, so "CAMERA" matches a label of "Camera". Any
        // other value, null included, opens the file picker.
        when {
            mCameraOptionStr.equals(selectOption, ignoreCase = true) -> CameraDataUtil.openCamera(this)
            mGalleryLabel.equals(selectOption, ignoreCase = true) -> CameraDataUtil.openGallery(this, true)
            else -> CameraDataUtil.openFilePicker(this)
        }
    }

    override fun onLiveEventCreated() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
