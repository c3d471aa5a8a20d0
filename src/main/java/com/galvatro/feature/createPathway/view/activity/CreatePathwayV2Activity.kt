/*
 * Startup is one chain. onCreate reads the intent extras and builds the Dagger component, then the
 * user is loaded, then the organization for that user's id, and only then is the fragment added,
 * even if either load fails. The listener getters return these stored values. Camera and gallery
 * picks go through onSelectOption, and the permission and activity results that follow hand the
 * image path to the fragment.
 */
package com.galvatro.feature.createPathway.view.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle

import androidx.core.content.ContextCompat

import butterknife.BindString
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.createPathway.di.components.CreatePathwayComponents
import com.galvatro.feature.createPathway.di.components.DaggerCreatePathwayComponents
import com.galvatro.feature.createPathway.view.fragment.CreatePathwayV2Fragment
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.view.BaseActivity
import com.theartofdev.edmodo.cropper.CropImage

import kotlin.jvm.JvmStatic

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Hosts CreatePathwayV2Fragment, the pathway editor opened by CardNavigator.openCreatePathway with
 * the pathway's id ("cardId", "0" for a new one) and the mode ("request_type"). It answers the
 * fragment's listener calls and runs the camera and gallery for the pathway's image, handing the
 * picked file back to the fragment.
 */
class CreatePathwayV2Activity : BaseActivity(), HasComponent<CreatePathwayComponents>,
    CreatePathwayV2Fragment.CreatePathwayV2FragmentListener {

    /**
     * These strings are filled by ButterKnife.bind in onCreate; because they are lateinit, reading
     * one before that throws.
     */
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

    @BindString(R.string.onboarding_api_failure_msg)
    lateinit var mSomethingWentWrong: String

    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmCreationTitle: String

    @BindString(R.string.are_you_sure_want_cancel_label)
    lateinit var mCancelCreationMessage: String

    @BindString(R.string.yes)
    lateinit var mYesStr: String

    @BindString(R.string.no)
    lateinit var mNoStr: String

    /**
     * Kept from ButterKnife.bind so that onDestroy can release the bindings.
     */
    private var mUnbinder: Unbinder? = null
    /**
     * Built in onCreate before the loads start, so getComponent can hand it out to anything
     * injected afterwards; it is null before onCreate.
     */
    private var mComponent: CreatePathwayComponents? = null
    /**
     * Set only in addFragment; image results that arrive before then are dropped by the safe calls
     * in onActivityResult.
     */
    private var mFragment: CreatePathwayV2Fragment? = null
    /**
     * Null when the user load fails or returns null. In that case every organizationId passed on
     * from here falls back to 0.
     */
    private var mUser: User? = null
    private var mOrganization: Organization? = null
    /**
     * The "cardId" extra, or null if the intent had none. It is returned as the card query and
     * used as the pack target in onCardsSelected.
     */
    private var mCardId: String? = null
    private var mRequestType: String? = null

    /**
     * The option waiting for a permission answer; it is run again once the permission is granted.
     */
    private var mPendingOption: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_creation)
        mUnbinder = ButterKnife.bind(this)
        // The extras are read before the loads begin, so the getters already return them when the
        // fragment is added.
        mCardId = intent.getStringExtra("cardId")
        mRequestType = intent.getStringExtra("request_type")
        mComponent = DaggerCreatePathwayComponents.builder().applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule()).build()
        // The fragment is not added here but at the end of the asynchronous chain that starts with
        // this call.
        fetchUser()
    }

    /**
     * Loads the user, then the user's organization; the fragment is added once both answers are
     * in, so it finds them when it asks.
     */
    private fun fetchUser() {
        // On success the chain moves on to the organization. On failure a message is shown and the
        // fragment is still added, with both user and organization left null.
        mSessionManagerService.fetchList(object : SingleSubscriber<User?>() {
            override fun onSuccess(user: User?) {
                mUser = user
                fetchOrganization()
            }

            override fun onError(error: Throwable) {
                // Logging happens only while EdDataConstant.enableFlag is on.
                if (EdDataConstant.enableFlag) Timber.e("Unable to get user from session manager %s", error.message)
                showMessage(mSomethingWentWrong)
                addFragment()
            }
        })
    }

    private fun fetchOrganization() {
        // A null user asks for organization 0. Either answer adds the fragment, and unlike a user
        // failure, an organization failure shows no message.
        mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization?>() {
            override fun onSuccess(organization: Organization?) {
                mOrganization = organization
                addFragment()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) Timber.e("Unable to get LoggedInUser Organization session manager %s", error.message)
                addFragment()
            }
        }, mUser?.organizationId ?: 0)
    }

    private fun addFragment() {
        // Because each path of the chain ends in exactly one addFragment call, one fragment is
        // created per onCreate.
        mFragment = CreatePathwayV2Fragment.newInstance()
        super.addFragment(R.id.card_create_fragment_container, mFragment)
    }

    override fun getComponent(): CreatePathwayComponents? {
        return mComponent
    }

    override fun getOrganization(): Organization? = mOrganization

    override fun getUser(): User? = mUser

    override fun getCardQuery(): String? = mCardId

    override fun getRequestType(): String? = mRequestType

    override fun getSessionManagerService(): SessionManagerService? = mSessionManagerService

    /**
     * The chosen cards are added to this pathway.
     */
    override fun onCardsSelected(cardIdCollection: ArrayList<String>?) {
        // The pathway id is the "pack" target and the chosen ids are the cards. A null id or list
        // is passed on as is.
        CardNavigator.openPostInsight(this, mCardId, "pack", cardIdCollection, "create_pathway_screen")
    }

    override fun onOptionSelected(selectOption: String?) {
        onSelectOption(selectOption)
    }

    override fun onSmartBitesSelected(smartBites: List<Card>?, selectedItemPosition: Int) {
        // getOrNull means a null list or an out-of-range position passes null instead of throwing.
        CardNavigator.openCardDetail(this, smartBites?.getOrNull(selectedItemPosition))
    }

    /**
     * Asks whether to drop the pathway being written; yes closes the editor.
     */
    override fun onCancel() {
        DialogBuilderUtil.showAlertDialog(this, mConfirmCreationTitle, mCancelCreationMessage, mYesStr, mNoStr,
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                // finish runs before overridePendingTransition, so the exit uses the same
                // stay-still and slide-out pair as onBackPressed.
                finish()
                overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
            },
            DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
            true, mUser?.organizationId ?: 0)
    }

    /**
     * The attachment popup's camera or gallery item: the permission it needs is asked for first.
     */
    override fun onSelectOption(selectOption: String?) {
        // The option is stored before branching so that a permission grant can replay it. A null
        // value or any other label matches neither branch and does nothing.
        mPendingOption = selectOption
        when (selectOption) {
            // Matching is done on the localized labels, so the caller must send exactly these
            // resource strings.
            mCameraOptionStr -> if (hasPermission(Manifest.permission.CAMERA)) {
                CameraDataUtil.openCamera(this)
            } else {
                SystemUtil.requestPermissionWithRationale(this, this, Manifest.permission.CAMERA, SystemUtil.CAMERA_PERMISSION_REQUEST_CODE,
                    mPermissionDeniedMessage, mCameraPermissionDeniedMsg, mGrant, mCancelMsg, mUser?.organizationId ?: 0)
            }
            // From API 33 (TIRAMISU) the gallery opens without checking READ_EXTERNAL_STORAGE;
            // below that level, the permission must already be granted.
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
        // Only the first result is checked and the request code is ignored. A grant replays
        // mPendingOption, which now passes its permission check; a denial does nothing.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onSelectOption(mPendingOption)
        }
    }

    /**
     * A camera photo goes to the fragment from the file it was written to; a gallery image is
     * cropped first. The creation settings' result (115) is the fragment's.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes not listed here are ignored after the base call.
        when (requestCode) {
            // A cancelled or failed capture, meaning anything other than RESULT_OK, leaves the
            // fragment untouched.
            CameraDataUtil.CAMERA_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) {
                mFragment?.onImageSelected(PresentationUtility.getStoredPrimaryPreference(this))
            }
            CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK && data?.data != null) {
                // Cropping starts from the picked URI, and its result comes back under
                // CROP_IMAGE_ACTIVITY_REQUEST_CODE in the branch below.
                CameraDataUtil.startCropImage(this, data.data)
            }
            CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) {
                // A missing crop result or URI hands the fragment a null path.
                mFragment?.onImageSelected(CropImage.getActivityResult(data)?.uri?.path)
            }
            115 -> mFragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the binding made in onCreate; mUnbinder is null only if onCreate never reached
        // bind.
        mUnbinder?.unbind()
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            // The intent carries no extras, so the caller must add "cardId" and "request_type" or
            // their getters return null.
            return Intent(context, CreatePathwayV2Activity::class.java)
        }
    }
}
