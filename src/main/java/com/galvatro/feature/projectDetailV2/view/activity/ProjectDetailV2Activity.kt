/*
 * Hosts the project card detail screen: it reads the card id and screen type from the launching
 * intent, builds its dependency component, and shows the card inside a ProjectDetailV2Fragment
 * that refreshCardActions recreates from the base class's currentCard. The activity owns the
 * toolbar, the overflow bottom sheet and the action snackbar, and forwards their actions to the
 * fragment. Attachment requests from the fragment enter through creationListener and
 * openAttachmentPicker, which record a pending picker type, check runtime permissions by API
 * level, and either open a picker through CameraDataUtil or ask for permission.
 * onRequestPermissionsResult reads that pending type to reopen the picker after a grant, and
 * onActivityResult routes picked, captured or cropped content back to the fragment as a URI or a
 * path. Forwards to the fragment use null-safe calls, so they do nothing until refreshCardActions
 * has created it.
 */
package com.galvatro.feature.projectDetailV2.view.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.cardCreation.listeners.CommonCreationFragmentListener
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.pathwayDetailV2.DetailCardV2BaseActivity
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener
import com.galvatro.feature.projectDetailV2.di.component.DaggerProjectDetailV2Component
import com.galvatro.feature.projectDetailV2.di.component.ProjectDetailV2Component
import com.galvatro.feature.projectDetailV2.view.fragment.ProjectDetailV2Fragment
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.CustomBottomSheetDialog
import com.theartofdev.edmodo.cropper.CropImage
import rx.Single
import timber.log.Timber

/**
 * Project Detail V2 card activity manages the logic for showing the content of the card.
 * The content core logic is written inside the fragment associated with this activity.
 */
class ProjectDetailV2Activity : DetailCardV2BaseActivity(), HasComponent<ProjectDetailV2Component>, DetailCardCommonParamListener {

    companion object {

        /**
         * The returned Intent carries no extras; onCreate reads "card_id" and "screen_type" from
         * it, so callers must add them, and a missing card_id becomes an empty string.
         */
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, ProjectDetailV2Activity::class.java)
        }
    }

    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String

    @BindView(R.id.toolbar_v2)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.iv_toolbarV2_backArrow)
    lateinit var mBackArrowIcon: AppCompatImageView

    @BindView(R.id.tv_toolbarV2_userName)
    lateinit var mTvAuthorName: AppCompatTextView

    @BindView(R.id.tv_toolbarV2_jobTitle)
    lateinit var mTvAuthorJobTitle: AppCompatTextView

    @BindView(R.id.iv_toolbarV2_userImage)
    lateinit var mIvAuthorImage: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_drawableIcon)
    lateinit var mIvDrawableIcon: AppCompatImageView

    @BindView(R.id.tv_toolbarV2_iconText)
    lateinit var mTvDrawableIconText: AppCompatTextView

    @BindView(R.id.group_toolbarV2_drawableIconViewContainer)
    lateinit var mGroupDrawableIconContainer: Group

    @BindView(R.id.iv_toolbarV2_overflowMenu)
    lateinit var mIvThreeDotMenuIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_suspendedIcon)
    lateinit var mIvSuspendedIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_privateCardLockIcon)
    lateinit var mIvPrivateLockIcon: AppCompatImageView

    private var cameraImageUri: Uri? = null
    private var lastCardId: String? = null
    /**
     * Set to this activity in onCreate and passed to the CameraDataUtil, SystemUtil and dialog
     * helpers; it stays null until then.
     */
    private var context: Context? = null
    /**
     * Read from the "screen_type" extra in onCreate and checked in onRequestPermissionsResult.
     */
    private var screenType: String? = null
    private var component: ProjectDetailV2Component? = null
    private var mCustomBottomSheetDialog: CustomBottomSheetDialog? = null
    private var unbinder: Unbinder? = null
    /**
     * The instance every forward goes to; it is null until refreshCardActions runs and is swapped
     * for a new instance on each call.
     */
    private var fragment: ProjectDetailV2Fragment? = null

    // permission variables
    private var pendingPermissionType = 0
    /**
     * These flags keep the media picker's filter so a picker reopened after a permission grant
     * uses the same choice as the original request.
     */
    private var pendingShowOnlyVideo = false
    private var pendingShowOnlyImage = false

    /**
     * Intentionally empty. Card state is held in the base class's currentCard property.
     */
    fun setCard(card: Card?) {
    }

    /**
     * The fragment's attachment picker listener. DetailCardCommonParamListener already declares
     * getCard()/getCurrentUser()/getOrganization()/getAttachmentUrl() as functions, so the
     * property-form CommonCreationFragmentListener is served by this object over the same members.
     */
    val creationListener: CommonCreationFragmentListener = object : CommonCreationFragmentListener {
        override val attachmentUrl: String? get() = this@ProjectDetailV2Activity.getAttachmentUrl()
        // Writes go to setCard, so assigning card through this listener leaves currentCard as it
        // was.
        override var card: Card?
            get() = this@ProjectDetailV2Activity.getCard()
            set(value) = this@ProjectDetailV2Activity.setCard(value)
        override val currentUser: User? get() = this@ProjectDetailV2Activity.getCurrentUser()
        override val organization: Organization? get() = this@ProjectDetailV2Activity.getOrganization()
        // Attachment requests from the fragment reach the activity's permission and picker chain
        // through this call.
        override fun openAttachmentPicker(attachmentType: String?, showOnlyVideo: Boolean, showOnlyImage: Boolean) =
            this@ProjectDetailV2Activity.openAttachmentPicker(attachmentType, showOnlyVideo, showOnlyImage)
        // hideLoader runs the activity's back-navigation chain through onRefresh, and
        // storagePermissionCallback resolves to a method with no body.
        override fun hideLoader() = this@ProjectDetailV2Activity.hideLoader()
        override fun storagePermissionCallback() = this@ProjectDetailV2Activity.storagePermissionCallback()
    }

    private fun initComponent() {
        // The feature component is built from the base class's applicationComponent plus an
        // ActivityModule for this activity, and the activity is then injected through the
        // application component.
        component = DaggerProjectDetailV2Component.builder().applicationComponent(applicationComponent).activityModule(ActivityModule(this)).build()
        applicationComponent.inject(this)
    }

    /**
     * Returns null until onCreate has run initComponent.
     */
    override fun getComponent(): ProjectDetailV2Component? {
        return component
    }

    private fun showOverflowMenu(card: Card?) {
        // A new dialog is built on each menu tap and kept in mCustomBottomSheetDialog; it receives
        // the card passed in, the screen type, the current user, organization and session service,
        // and its trailing lambda hands card, toast text and delete message to
        // handleBottomSheetResult.
        mCustomBottomSheetDialog = CustomBottomSheetDialog(context, card, screenType, user, userOrganization, mSessionManagerService, null, object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
            // updateCardStatus and requestData both return null, so this screen hands the dialog
            // no Single for either request.
            override fun updateCardStatus(card: Card, isBookmark: Boolean): Single<*>? {
                return null
            }

            override fun requestData(cardId: String): Single<*>? {
                return null
            }

            // These callbacks pass the activity's currentCard to the fragment instead
            // of the callback argument, except share and delete. The event names also map to
            // different fragment events, such as edit to updated and preview to unpromoted.
            override fun onCardEdit(card: Card?) {
                fragment?.onCardUpdated(currentCard)
            }

            override fun onCardDownload(card: Card?) {
                fragment?.onCardRefreshed(currentCard)
            }

            override fun onCardShare(card: Card) {
                fragment?.showRemoveRatingDialog(card)
            }

            override fun onCardAssign(card: Card?, deletedSuccessfulMessage: String) {
                fragment?.onCardPromoted(currentCard)
            }

            override fun onCardPreview(card: Card) {
                fragment?.onCardUnpromoted(currentCard)
            }

            override fun onCardAction(card: Card?, toastMessage: String?, mMessageForDeleteCardString: String?) {
                fragment?.onCardDeleted(card, toastMessage, mMessageForDeleteCardString)
            }

            override fun showMessage(message: String) {
                this@ProjectDetailV2Activity.showMessage(message)
            }

            // Permission errors are shown through the same showMessage path as ordinary messages.
            override fun showPermissionError(mErrorMsgShareWithGroupPermission: String) {
                this@ProjectDetailV2Activity.showMessage(mErrorMsgShareWithGroupPermission)
            }

            // Details, remove and favorite have empty bodies, so those menu items cause no change
            // on this screen.
            override fun onCardDetails(card: Card) {
            }

            override fun onCardRemove(card: Card?) {
            }

            override fun onCardFavorite(card: Card?) {
            }

            override fun onCardOpen(card: Card) {
                fragment?.onPromoteCard(currentCard)
            }

            // Dismisses the dialog instance handed in by the callback rather than reading the
            // field.
            override fun onDialogDismiss(mCustomBottomSheetDialog: CustomBottomSheetDialog) {
                mCustomBottomSheetDialog.dismiss()
            }

            override fun getQuery(): String {
                return "detailCardView"
            }

        }, { card1, toastMessage1, deletedSuccessfulMessage ->

            handleBottomSheetResult(card1, toastMessage1, deletedSuccessfulMessage)

        }
        )
        mCustomBottomSheetDialog?.show()
    }

    /**
     * Request code 2 covers the storage and media permissions and code 3 covers camera, matching
     * the codes passed in requestStoragePermission, requestCameraPermission and the TIRAMISU
     * arrays. Under code 2 every entry except CAMERA must be granted, so for the TIRAMISU arrays
     * only the media entries decide. Under code 3 only grantResults[0] is read.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // An empty grantResults array, as when the request is interrupted, fails the
            // isNotEmpty check and nothing opens; pending types 2, 3 and 4 are resumed under this
            // code, while type 1 has no branch here.
            SystemUtil.STORAGE_PERMISSION_REQUEST_CODE -> {
                try {
                    if (grantResults.isNotEmpty() && grantResults.indices.all { permissions.getOrNull(it) == Manifest.permission.CAMERA || grantResults[it] == PackageManager.PERMISSION_GRANTED }) {
                        // The screen-type check comes before the pending type, so on that screen
                        // any grant leads to the document picker whatever picker asked.
                        if ("shard_data_router_screen_type".equals(screenType, ignoreCase = true)) {
                            openDocumentPicker()
                        } else {
                            // Example: on API 33 the gallery label sets type 4 and requests the
                            // four-entry array; CAMERA denied with the three media entries granted
                            // passes the check, so openGallery runs again, finds all media
                            // permissions held and opens the gallery.
                            when (pendingPermissionType) {
                                2 -> openMediaPicker(pendingShowOnlyVideo)
                                3 -> {
                                    openDocumentPicker()
                                }
                                4 -> {
                                    openGallery()
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Failures while reopening a picker are swallowed; they are logged only when
                    // EdDataConstant.enableFlag is set, and the user sees nothing.
                    if (EdDataConstant.enableFlag) {
                        Timber.e(" Exception Caught in onRequestPermissionsResult#EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE : " + e.message)
                    }
                }
            }
            SystemUtil.CAMERA_PERMISSION_REQUEST_CODE -> {
                try {
                    // Only the first result is read because the camera code is only used by
                    // requestCameraPermission, which asks for the single CAMERA permission.
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if ("shard_data_router_screen_type".equals(screenType, ignoreCase = true)) {
                            openDocumentPicker()
                        } else {
                            // Type 4 has no branch here; types 2 and 3 reopen their picker, which
                            // then checks storage and may issue a second request under the storage
                            // code.
                            when (pendingPermissionType) {
                                1 -> openCamera()
                                2 -> openMediaPicker(pendingShowOnlyVideo)
                                3 -> openDocumentPicker()
                            }
                        }
                    }
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e(" Exception Caught in onRequestPermissionsResult#CAMERA_PERMISSION_REQUEST_CODE : " + e.message + " ")
                    }
                }
            }
        }
    }

    fun storagePermissionCallback() {
    }

    override fun showError(errorMsg: String?) {
        // Errors are only logged, and only when EdDataConstant.enableFlag is set; nothing is shown
        // to the user.
        if (EdDataConstant.enableFlag) {
            Timber.e("Project card detail workflow failed! " + errorMsg)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCardDetailView(this)
        cardId = intent.getStringExtra("card_id") ?: ""
        // The layout must be set before ButterKnife.bind so the bound views exist, and context is
        // assigned before initComponent and any helper that receives it.
        setContentView(R.layout.activity_card_detail_v2_common_layout)
        unbinder = ButterKnife.bind(this)
        context = this
        initComponent()
        screenType = intent.getStringExtra("screen_type")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinds the ButterKnife views after super, then asks CustomSnackBarUtil to dismiss, the
        // same utility onEventMainThread shows its snackbar through.
        unbinder?.unbind()
        CustomSnackBarUtil.dismiss()
    }

    override fun onRefresh() {
        // A refresh is handled as a back press, so it passes the upload and full-screen checks in
        // onBackPressed and may finish the activity.
        onBackPressed()
    }

    fun hideLoader() {
        // Routes through onRefresh, so a hideLoader call from the creation listener follows the
        // same back-press chain.
        onRefresh()
    }

    override fun onCardSelected(card: Card?) {
        // The card stored here is what getCard, the overflow menu, refreshCardActions and
        // showCardDetails read.
        currentCard = card
    }

    override fun refreshCardActions() {
        // Each call builds a new fragment from the current card with false and -1 and replaces the
        // container's fragment, so later forwards reach the new instance.
        fragment = ProjectDetailV2Fragment.newInstance(currentCard, false, -1)
        replaceFragment(R.id.frameLayout_commonCardDetailV2_fragmentContainer, fragment!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // On success a returned data URI is delivered directly; with no URI, CameraDataUtil
            // saves the image using the primary stored preference, and the URI parsed from the
            // secondary stored preference is delivered instead.
            113 -> if (resultCode == Activity.RESULT_OK) {
                if (isNotNull(data) && isNotNull(data?.data)) {
                    fragment?.deliverCapturedUri(data?.getData())
                } else {
                    CameraDataUtil.saveCameraImage(GalvaTroApplication.getAppInstance().applicationContext, PresentationUtility.getStoredPrimaryPreference(context))
                    fragment?.deliverCapturedUri(Uri.parse(PresentationUtility.getStoredSecondaryPreference(context)))
                }
            }
            200 -> if (resultCode == Activity.RESULT_OK) {
                try {
                    // The picked URI must yield a bitmap before cropping; if cropping needs read
                    // access the permission is requested and no crop starts in this call, and when
                    // no bitmap comes back the raw data URI is delivered.
                    val imageUri = CropImage.getPickImageResultUri(this, data)
                    if (isNotNull(imageUri)) {
                        if (isNotNull(MediaStore.Images.Media.getBitmap(contentResolver, imageUri))) {
                            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                                SystemUtil.requestReadExternalStoragePermission(this)
                            } else {
                                CameraDataUtil.startCropImage(context, imageUri)
                            }
                        } else if (isNotNull(data) && isNotNull(data?.data)) {
                            fragment?.deliverCapturedUri(data?.data)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception, including one thrown while reading the bitmap, is only
                    // logged, and only when enableFlag is set.
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception caught in UploadCardCreationActivity#onActivityResult#PICK_IMAGE_CHOOSER_REQUEST_CODE: " + e.message)
                    }
                }
            }
            117 -> if (resultCode == Activity.RESULT_OK && isNotNull(data?.data)) {
                // The selection's subtitle is tested as a MIME type: images go to the cropper and
                // return under CROP_IMAGE_ACTIVITY_REQUEST_CODE, videos are delivered as captured
                // URIs, and anything else, including a null selection, goes to deliverUri.
                val selection = ImageUtil.getSelectionFromUri(context, data?.data)
                if (isNotNull(selection) && CardTypeUtil.isImageMimeType(selection?.subtitle)) {
                    val imageUri = CropImage.getPickImageResultUri(this, data)
                    CameraDataUtil.startCropImage(context, imageUri)
                } else if (isNotNull(selection) && CardTypeUtil.isVideoMimeType(selection?.subtitle)) {
                    fragment?.deliverCapturedUri(data?.data)
                } else {
                    fragment?.deliverUri(data?.data)
                }
            }
            CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                // The crop result is parsed for any result code, but only RESULT_OK delivers its
                // file path; a cancelled crop delivers nothing.
                val result = CropImage.getActivityResult(data)
                if (resultCode == Activity.RESULT_OK) {
                    fragment?.deliverPath(result.uri.path)
                }
            }
        }
    }

    /**
     * These getters serve DetailCardCommonParamListener and, through creationListener, the
     * fragment; each returns base-class state read at call time, so the values follow later
     * updates to user, userOrganization and currentCard.
     */
    override fun getOrganization(): Organization? {
        return userOrganization
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun getCurrentUser(): User? {
        return user
    }

    override fun getAttachmentUrl(): String? {
        return screenType
    }

    override fun getCard(): Card? {
        return currentCard
    }

    fun openAttachmentPicker(attachmentType: String?, showOnlyVideo: Boolean, showOnlyImage: Boolean) {
        // The label-to-picker mapping is as coded: the video label opens the gallery and the
        // files label opens the document picker. The show-only flags are stored only for the gallery
        // label, and openMediaPicker reads pendingShowOnlyImage later.
        if (mCameraOptionStr.equals(attachmentType, ignoreCase = true)) {
            // Matching is case-insensitive against the bound label strings; an unmatched or null
            // type opens nothing.
            launchCamera()
        } else if (mGalleryLabel.equals(attachmentType, ignoreCase = true)) {
            pendingShowOnlyVideo = showOnlyVideo
            pendingShowOnlyImage = showOnlyImage
            launchMediaPicker(showOnlyVideo)
        } else if (mVideoLabel.equals(attachmentType, ignoreCase = true)) {
            launchGallery()
        } else if (mFilesLabel.equals(attachmentType, ignoreCase = true)) {
            launchDocumentPicker()
        }
    }

    /**
     * Each launch helper records its pending type before opening, 1 camera, 4 gallery, 2 media
     * picker and 3 document picker, so a permission request made during the open can resume the
     * same picker in onRequestPermissionsResult.
     */
    private fun launchCamera() {
        pendingPermissionType = 1
        openCamera()
    }

    private fun launchGallery() {
        pendingPermissionType = 4
        openGallery()
    }

    private fun launchMediaPicker(showOnlyVideo: Boolean) {
        pendingPermissionType = 2
        openMediaPicker(showOnlyVideo)
    }

    private fun launchDocumentPicker() {
        pendingPermissionType = 3
        openDocumentPicker()
    }

    private fun openCamera() {
        // Below API 23 runtime permissions don't exist, so the camera opens without a check;
        // otherwise a missing CAMERA grant goes through requestCameraPermission under the camera
        // code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission()
            } else {
                CameraDataUtil.openCamera(context)
            }
        } else {
            CameraDataUtil.openCamera(context)
        }
    }

    private fun openGallery() {
        // On API 33 and later, a missing READ_MEDIA_VIDEO, IMAGES or AUDIO, checked in that order,
        // requests all four array entries, CAMERA included, under the storage code; the gallery
        // opens once all three media permissions are held, and CAMERA is not checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, permissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, permissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, permissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else {
                CameraDataUtil.openGallery(context)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 to 32 only READ_EXTERNAL_STORAGE is checked; requestStoragePermission
            // keeps type 4, so a grant reopens the gallery.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission()
            } else {
                CameraDataUtil.openGallery(context)
            }
        } else {
            CameraDataUtil.openGallery(context)
        }
    }

    private fun openMediaPicker(showOnlyVideo: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, permissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, permissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, permissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
            } else if (showOnlyVideo) {
                CameraDataUtil.openVideoGallery(context)
            } else {
                CameraDataUtil.openImagePicker(context, pendingShowOnlyImage)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 to 32 camera is checked before storage, so two requests can be needed.
            // Example: type 2 with both missing calls requestCameraPermission; a grant under the
            // camera code calls openMediaPicker again, which now finds storage missing and calls
            // requestStoragePermission, keeping type 2; a grant under the storage code calls it a
            // third time and the picker opens.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission()
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission()
            } else if (showOnlyVideo) {
                CameraDataUtil.openVideoGallery(context)
            } else {
                CameraDataUtil.openImagePicker(context, pendingShowOnlyImage)
            }
        } else if (showOnlyVideo) {
            CameraDataUtil.openVideoGallery(context)
        } else {
            CameraDataUtil.openImagePicker(context, pendingShowOnlyImage)
        }
    }

    private fun openDocumentPicker() {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
                when {
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED -> {

                        ActivityCompat.requestPermissions(this, permissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
                    }
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED -> {

                        ActivityCompat.requestPermissions(this, permissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
                    }
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED -> {

                        ActivityCompat.requestPermissions(this, permissions, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE)
                    }
                    else -> CameraDataUtil.openFilePicker(context)
                }
            }
            // Same ladder as openMediaPicker ending in the file picker, so on API 23 to 32 a
            // camera grant is also needed before storage is checked.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> when {
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED -> {
                    requestCameraPermission()
                }
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED -> {
                    requestStoragePermission()
                }
                else -> {
                    CameraDataUtil.openFilePicker(context)
                }
            }
            else -> {
                CameraDataUtil.openFilePicker(context)
            }
        }
    }

    private fun requestCameraPermission() {
        // Asks for CAMERA with the rationale texts under the camera request code; the organization
        // id falls back to 0 when there is no user.
        SystemUtil.requestPermissionWithRationale(context, this, Manifest.permission.CAMERA, SystemUtil.CAMERA_PERMISSION_REQUEST_CODE, mPermissionDeniedMessage, mCameraPermissionDeniedMsg, mGrant, mCancelMsg, user?.organizationId ?: 0)
    }

    fun requestStoragePermission() {
        // This sets the pending type to 3 before asking, unless the media picker or gallery made
        // the request. A storage grant under code 2 then resumes the picker that asked.
        if (pendingPermissionType != 2 && pendingPermissionType != 4) pendingPermissionType = 3
        // Passes the same rationale arguments as requestCameraPermission, but with the
        // storage-denied message and the storage request code.
        SystemUtil.requestPermissionWithRationale(context, this, Manifest.permission.READ_EXTERNAL_STORAGE, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE, mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg, user?.organizationId ?: 0)
    }

    @OnClick(R.id.iv_toolbarV2_backArrow)
    fun onBackArrowClick() {
        // The toolbar arrow goes through onBackPressed's checks instead of finishing directly.
        onBackPressed()
    }

    override fun onBackPressed() {
        // The checks run in order: an upload in progress lets the fragment handle the press, then
        // full-screen mode is exited, and only otherwise does the activity close with the
        // stay-still and out transition.
        if (fragment?.isAttachmentUploadInProgress().isTrue()) {
            fragment?.handleBackPress()
        } else if (fragment?.fullScreen.isTrue()) {
            fragment?.exitFullScreen()
        } else {
            super.onBackPressed()
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
        }
    }

    override fun showCardDetails() {
        // All toolbar views, the drawable-icon group and the back arrow are handed to
        // CardDetailUtil.setupToolbar with the current user, card and organization; only the
        // author callbacks below are decided here.
        CardDetailUtil.setupToolbar(context, mToolbar, user, currentCard, userOrganization, mTvAuthorName, mTvAuthorJobTitle, mIvAuthorImage, mIvDrawableIcon, mTvDrawableIconText, mIvThreeDotMenuIcon, mIvSuspendedIcon, mIvPrivateLockIcon, object : CardDetailUtil.ToolbarCallback {
            override fun onAuthorClick() {
                // Author taps go to one of two BaseNavigator destinations depending on the flag
                // LaunchDarklyManager.isPicassoEnabled returns for this user.
                if (LaunchDarklyManager.isPicassoEnabled(context, user)) {
                    BaseNavigator().navigateToAddScript(context)
                } else {
                    BaseNavigator.navigateToMfa(context)
                }
            }

            override fun createAuthorClickListener(context: Context?, author: User): UserOnClickListener {
                // Builds the listener with the tapped author, the signed-in user and the session
                // service; the last argument is null.
                return UserOnClickListener(context, mSessionManagerService, author, user, null)
            }

        }, mGroupDrawableIconContainer, mBackArrowIcon)
    }

    @OnClick(R.id.iv_toolbarV2_overflowMenu)
    fun onOverflowMenuClick() {
        // The menu opens for currentCard, which is null until onCardSelected sets it.
        showOverflowMenu(currentCard)
    }

    /**
     * Receiving event after card status update
     *
     * @param cardActionDataEvent card action event
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        // Messages come from AdapterItemCommonMethod.getActionToastMessage with true for status 2
        // and false for status 1; other statuses and a null event produce no message.
        var actionToastMessage: String? = null
        if (cardActionDataEvent != null) {
            // A curator-channel edit with status 2 shows an OK alert whose button dismisses it,
            // and no snackbar.
            if (cardActionDataEvent.isCuratorChannel && "card_action_type_edit".equals(cardActionDataEvent.action, ignoreCase = true) && cardActionDataEvent.status == 2) {
                DialogBuilderUtil.showAlertDialog(context, null, mCuratorChannelContentSuccessfulMessage, mOk, null, DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }, null, true, userOrganization?.id ?: 0)
            } else if (cardActionDataEvent.isSelfAssign && "card_action_type_assign_me".equals(cardActionDataEvent.action, ignoreCase = true)) {
                if (cardActionDataEvent.status == 2) {
                    actionToastMessage = AdapterItemCommonMethod.getActionToastMessage(context, cardActionDataEvent.action, cardActionDataEvent.toastMsg, true)
                }
            } else if (cardActionDataEvent.status == 2) {
                actionToastMessage = AdapterItemCommonMethod.getActionToastMessage(context, cardActionDataEvent.action, cardActionDataEvent.toastMsg, true)
            } else if (cardActionDataEvent.status == 1) {
                actionToastMessage = AdapterItemCommonMethod.getActionToastMessage(context, cardActionDataEvent.action, cardActionDataEvent.toastMsg, false)
            }
            // A non-empty actionToastMessage is shown as the snackbar text.
            if (actionToastMessage.isNotNullOrEmpty()) {
                CustomSnackBarUtil.showCustomSnackBar(actionToastMessage, mCustomSnackBarContainer, mCustomSnackBarMessageTV, mCustomSnackBarAnimationView, mCustomSnackBarNegativeTV, mCustomSnackBarPositiveTV, this.context, null)
            }
        }
    }

    /**
     * Rationale and button texts passed to SystemUtil.requestPermissionWithRationale by the two
     * permission request methods.
     */
    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    /**
     * The four post_insight labels are compared against the attachment type in
     * openAttachmentPicker.
     */
    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindString(R.string.post_insight_files)
    lateinit var mFilesLabel: String

    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.post_insight_video_camera)
    lateinit var mVideoLabel: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    // Creating Post SnackBar
    @BindView(R.id.layout_cardDetail_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    /**
     * Views of the snackbar layout that onEventMainThread passes to
     * CustomSnackBarUtil.showCustomSnackBar.
     */
    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    /**
     * Button text for the curator-channel alert in onEventMainThread.
     */
    @BindString(R.string.ok)
    lateinit var mOk: String

}
