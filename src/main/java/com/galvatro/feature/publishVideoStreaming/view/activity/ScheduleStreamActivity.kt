/*
 * Drives a stream-scheduling screen in two phases. First comes a chained, asynchronous load of the
 * signed-in user, the organization and, optionally, the card. Then the form fragment is added, and
 * it reads those results back through the listener getters. The intent extras fix the card id, the
 * screen type and the after-save flag in onCreate, before the chain starts. The fragment asks for
 * a thumbnail through onAttachmentSelected; the activity checks or requests the needed permission,
 * keeps the chosen option in pendingAttachmentType, replays it after a grant, and hands the camera
 * image or the cropped gallery image back to the fragment from onActivityResult.
 */
package com.galvatro.feature.publishVideoStreaming.view.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.publishVideoStreaming.di.components.DaggerPublishVideoStreamingComponent
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule
import com.galvatro.feature.publishVideoStreaming.view.fragment.ScheduleStreamV2Fragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.view.BaseActivity
import com.theartofdev.edmodo.cropper.CropImage

import java.io.File

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Hosts ScheduleStreamV2Fragment, where a live stream card is scheduled (VideoNavigator.navigateToSchedule,
 * with the stream card's id under "cardId" and the "screen_type"). It loads the user, the
 * organization and, for a saved card, the card itself before the form is shown, and runs the
 * camera or gallery for the stream's thumbnail.
 */
class ScheduleStreamActivity : BaseActivity(), HasComponent<PublishVideoStreamingComponent>,
    ScheduleStreamV2Fragment.ScheduleStreamV2Listener {

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindString(R.string.read_storage_permission_granted)
    lateinit var mReadStoragePermissionGranted: String

    @BindString(R.string.choose_valid_image_file_message)
    lateinit var mChooseValidImageFile: String

    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmCardCreationTitle: String

    @BindString(R.string.are_you_sure_want_cancel_label)
    lateinit var mCancelCardCreationMessage: String

    @BindString(R.string.yes)
    lateinit var mYesStr: String

    @BindString(R.string.no)
    lateinit var mNoStr: String

    /**
     * Built in onCreate; getComponent returns null until then.
     */
    private var component: PublishVideoStreamingComponent? = null
    /**
     * Null until the load chain ends. Results that reach onActivityResult before then are dropped
     * by the ?. calls.
     */
    private var fragment: ScheduleStreamV2Fragment? = null
    private var unbinder: Unbinder? = null
    private var mUser: User? = null
    private var mOrganization: Organization? = null
    private var mCard: Card? = null
    private var cardId: String? = null
    private var screenType: String? = null
    /**
     * False unless the intent carries the flag. It is passed unchanged to the fragment.
     */
    private var isScheduleAfterSaveCard = false

    /**
     * The attachment option waiting for a permission answer; it runs again once granted.
     */
    private var pendingAttachmentType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        unbinder = ButterKnife.bind(this)
        // getStartIntent sets neither "cardId" nor "screen_type", so an activity started through
        // it has a null card id and skips the card fetch.
        cardId = intent.getStringExtra("cardId")
        screenType = intent.getStringExtra("screen_type")
        isScheduleAfterSaveCard = intent.getBooleanExtra(EXTRA_SCHEDULE_AFTER_SAVE_CARD, false)
        // Built before the load chain starts, so the component is ready by the time the fragment
        // is added and asks for it.
        component = DaggerPublishVideoStreamingComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .publishVideoStreamingModule(PublishVideoStreamingModule(this))
            .build()
        loadUser()
    }

    /**
     * User, then organization, then the card (when an id was given); the form is added once the
     * chain ends, whichever way.
     */
    private fun loadUser() {
        mSessionManagerService.fetchList(object : SingleSubscriber<User?>() {
            override fun onSuccess(user: User?) {
                mUser = user
                // With no user, the toolbar gets organization id 0.
                ActionBarUtil.setupToolbar(this@ScheduleStreamActivity, mToolbar, null, true, true, null, user?.organizationId ?: 0)
                loadOrganization()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) Timber.e("Unable to get user from session manager %s", error.message)
                // On failure the organization step is skipped, because its lookup needs the user's
                // organization id; the card step still runs.
                loadCard()
            }
        })
    }

    private fun loadOrganization() {
        mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization?>() {
            override fun onSuccess(organization: Organization?) {
                mOrganization = organization
                loadCard()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) Timber.e("Unable to get organization from session manager %s", error.message)
                // An organization failure leaves mOrganization null and moves on to the card step.
                loadCard()
            }
        }, mUser?.organizationId ?: 0)
    }

    private fun loadCard() {
        val id = cardId
        // isNullOrEmpty treats an empty id like a missing one. For example, a cardId of "" adds
        // the form at once, with mCard still null.
        if (id.isNullOrEmpty()) {
            addScheduleFragment()
            return
        }
        mSessionManagerService.fetchByHandle(object : SingleSubscriber<Card?>() {
            override fun onSuccess(card: Card?) {
                // A null card from a successful call is stored as it is; the form is added in
                // either case.
                mCard = card
                addScheduleFragment()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) Timber.e("Unable to get the stream card %s", error.message)
                addScheduleFragment()
            }
        }, id)
    }

    private fun addScheduleFragment() {
        fragment = ScheduleStreamV2Fragment.newInstance(screenType, isScheduleAfterSaveCard)
        // The !! cannot fail, because fragment was assigned on the line above.
        addFragment(R.id.fragment_common_container, fragment!!)
    }

    override fun getComponent(): PublishVideoStreamingComponent? = component

    /**
     * These getters return whatever the chain stored, which is null when a step failed or was
     * skipped.
     */
    override fun getCard(): Card? = mCard

    override fun getUser(): User? = mUser

    override fun getOrganization(): Organization? = mOrganization

    override fun getSessionManager(): SessionManagerService? = mSessionManagerService

    /**
     * Asks whether to drop the stream being scheduled; yes closes the screen.
     */
    override fun onCancelRequested() {
        // Both buttons dismiss the dialog first. The final arguments pass true and the user's
        // organization id, which is 0 when no user was loaded.
        DialogBuilderUtil.showAlertDialog(this, mConfirmCardCreationTitle, mCancelCardCreationMessage, mYesStr, mNoStr,
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                onFinishRequested()
            },
            DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
            true, mUser?.organizationId ?: 0)
    }

    override fun onFinishRequested() {
        finish()
        // The exit animation is set after finish(); onBackPressed uses the same pair.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    /**
     * The thumbnail is an image: from the camera, or from the gallery (then cropped). The
     * permission each needs is asked for first.
     */
    override fun onAttachmentSelected(attachmentType: String?, showOnlyVideo: Boolean, showOnlyImage: Boolean) {
        // Stored before the check so that onRequestPermissionsResult can replay it. An option that
        // matches neither label is still stored but does nothing.
        pendingAttachmentType = attachmentType
        when (attachmentType) {
            // The option is matched by string equality against the localized camera and gallery
            // labels bound from resources.
            mCameraOptionStr -> if (hasPermission(Manifest.permission.CAMERA)) {
                CameraDataUtil.openCamera(this)
            } else {
                SystemUtil.requestPermissionWithRationale(this, this, Manifest.permission.CAMERA, SystemUtil.CAMERA_PERMISSION_REQUEST_CODE,
                    mPermissionDeniedMessage, mCameraPermissionDeniedMsg, mGrant, mCancelMsg, mUser?.organizationId ?: 0)
            }
            // From TIRAMISU (API 33) on, the read-storage check is skipped and the gallery opens
            // directly; below that, the permission must be held first.
            mGalleryLabel -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                CameraDataUtil.openGallery(this, true)
            } else {
                SystemUtil.requestPermissionWithRationale(this, this, Manifest.permission.READ_EXTERNAL_STORAGE, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE,
                    mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg, mUser?.organizationId ?: 0)
            }
        }
    }

    private fun hasPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked, so a denial or an empty array leaves the pending
        // option unused. The replay goes through the same permission checks, and with the grant in
        // place it opens the camera or the gallery.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only the storage grant shows a confirmation message; a camera grant goes straight to
            // the camera.
            if (requestCode == SystemUtil.STORAGE_PERMISSION_REQUEST_CODE) showMessage(mReadStoragePermissionGranted)
            onAttachmentSelected(pendingAttachmentType, false, true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // The camera image is read from the file path kept in a stored preference; the
            // returned intent is not used.
            CameraDataUtil.CAMERA_REQUEST_CODE ->
                fragment?.setThumbnailFromUri(Uri.fromFile(File(PresentationUtility.getStoredPrimaryPreference(this))))
            CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE -> {
                val uri = data?.data
                val mimeType = uri?.let { contentResolver.getType(it) }
                // A null MIME type is accepted; otherwise the type must start with "image/". For
                // example, "image/jpeg" goes on to cropping, while "video/mp4" or a null uri shows
                // the invalid-file message.
                if (uri != null && (mimeType == null || mimeType.startsWith("image/"))) {
                    CameraDataUtil.startCropImage(this, uri)
                } else {
                    showMessage(mChooseValidImageFile)
                }
            }
            // The crop result's uri can be null and is handed to the fragment as it is.
            CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE ->
                fragment?.setThumbnailFromUri(CropImage.getActivityResult(data)?.uri)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow asks for confirmation first, while the back button in
        // onBackPressed closes the screen without asking.
        if (item.itemId == android.R.id.home) {
            onCancelRequested()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the ButterKnife bindings made in onCreate, after super.onDestroy() has run.
        unbinder?.unbind()
    }

    companion object {
        /**
         * Key shared by getStartIntent and onCreate; the two must stay equal.
         */
        private const val EXTRA_SCHEDULE_AFTER_SAVE_CARD = "is_schedule_stream_after_save_card"

        /**
         * isScheduleStreamAfterSaveCard: the stream card was just saved and is scheduled now, so
         * the form opens on it in edit mode.
         */
        @JvmStatic
        fun getStartIntent(context: Context, isScheduleStreamAfterSaveCard: Boolean): Intent {
            return Intent(context, ScheduleStreamActivity::class.java)
                .putExtra(EXTRA_SCHEDULE_AFTER_SAVE_CARD, isScheduleStreamAfterSaveCard)
        }
    }
}
