/*
 * Lets the user edit an existing card by loading the session user, their organization and the
 * card, then hosting a CreateSmartCardFragment over it. onCreate reads cardId and screenName and
 * starts a chain: fetchUser, then fetchOrganization, then fetchCard, then
 * showCreateSmartCardFragment. A failed user or organization lookup still moves on to the next
 * step, but the fragment appears only once a card is delivered. The fragment calls back through
 * CardCreationActivityCallback to open pickers, which first check runtime permissions and replay
 * the stored choice after a grant. onActivityResult then routes crop, image, video and file
 * results into the fragment, and addCardToCache finishes the screen or closes it with a result.
 */
package com.galvatro.feature.editSmartbite.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.MimeTypeMap

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.createInsight.CardCreationActivityCallback
import com.galvatro.feature.createInsight.view.fragment.CreateSmartCardFragment
import com.galvatro.feature.createPathway.view.event.PathwayCardEvent
import com.galvatro.feature.editSmartbite.di.components.DaggerEditSmartBiteComponent
import com.galvatro.feature.editSmartbite.di.components.EditSmartBiteComponent
import com.galvatro.feature.filestack.Selection
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.view.BaseActivity
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import de.greenrobot.event.EventBus

import java.io.File

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Implements HasComponent so injected fragments can reach the EditSmartBiteComponent. Implements
 * CardCreationActivityCallback so the hosted fragment can request pickers, the session manager and
 * the card under edit, and can report a save or a cancel.
 */
class EditSmartBiteActivity : BaseActivity(), HasComponent<EditSmartBiteComponent>, CardCreationActivityCallback {

    /**
     * Stays null until initComponent runs in onCreate, so getComponent returns null before that.
     */
    private var component: EditSmartBiteComponent? = null
    /**
     * Assigned only after fetchCard succeeds. Until then every result-routing branch that checks
     * it silently drops its data.
     */
    private var cardFragment: CreateSmartCardFragment? = null
    private var imageView: AppCompatImageView? = null
    /**
     * Set to this in onCreate. The picker and crop helpers receive it, and the MIME lookup uses
     * context?, so that lookup yields null before onCreate.
     */
    private var context: Context? = null
    /**
     * Taken from the "screen_name" extra or the saved bundle. addCardToCache uses it to choose
     * between posting a pathway event and a plain finish.
     */
    private var screenName: String? = null
    private var cardId: String? = null
    /**
     * Holds a picked image while the read-storage request with code 0 is pending, so
     * onRequestPermissionsResult can crop it after a grant.
     */
    private var pendingImageUri: Uri? = null
    /**
     * Filled by fetchCard. getEditCard hands it to the fragment and getCardType classifies it.
     */
    private var card: Card? = null
    /**
     * Stays null if fetchList fails. Every read of uid or organizationId then falls back to 0.
     */
    private var user: User? = null
    private var organization: Organization? = null
    private var unbinder: Unbinder? = null
    /**
     * These three are kept between calls so dispatchSelectedOption can reopen the same picker
     * after a permission grant arrives with code 2 or 3.
     */
    private var typeSelectedOption: String? = null
    private var hideVideoFromGallery: Boolean = false
    private var isSelectVideoFromGallery: Boolean = false

    /**
     * Bound by ButterKnife in onCreate. Because it is lateinit, reading it before bind throws.
     */
    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindString(R.string.choose_valid_image_file_message)
    lateinit var mChooseValidImageFile: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindString(R.string.read_storage_permission_granted)
    lateinit var mReadStoragePermissionGranted: String

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    /**
     * These four labels are matched case-insensitively against typeSelectedOption. The picker is
     * therefore chosen by the displayed label text, not by a separate code.
     */
    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.post_insight_video_camera)
    lateinit var mVideoCameraLabel: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindString(R.string.post_insight_files)
    lateinit var mFilesLabel: String

    /**
     * Builds the Dagger component from the application component and this activity's module.
     * onCreate calls it after binding and before fetchUser starts the load chain.
     */
    private fun initComponent() {
        component = DaggerEditSmartBiteComponent
            .builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule())
            .build()
    }

    override fun getComponent(): EditSmartBiteComponent? {
        return component
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // The chooser branch runs only on RESULT_OK. A cancelled pick falls through to the later
        // checks, which do not match this code.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val resultUri: Uri = CropImage.getPickImageResultUri(this, intent)
            // True when the cropper library reports that reading this Uri still needs
            // READ_EXTERNAL_STORAGE. In that case the Uri is parked rather than read.
            val isPermissionDenied: Boolean = CropImage.isReadExternalStoragePermissionsRequired(this, resultUri)
            // This request uses code 0; on a grant onRequestPermissionsResult crops the kept pick.
            if (isPermissionDenied) {
                pendingImageUri = resultUri
                requestPermissions(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    0
                )
            } else {
                var type: String? = context?.getContentResolver()?.getType(resultUri)
                // Falls back to the file extension. For example, a path ending in photo.jpg gives
                // extension "jpg" and type "image/jpeg".
                if (isNull(type) && isNotNull(resultUri) && isNotNull(resultUri.path)) {
                    val imageFile = File(resultUri.path)
                    type =
                        MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(imageFile).toString()))
                }
                // Any type containing "image", such as "image/png", is sent to the crop screen. A
                // null or non-image type shows the invalid-image message instead.
                if (isNotNull(type) && type!!.contains("image")) {
                    CameraDataUtil.startCropImage(this, resultUri)
                } else {
                    showMessage(mChooseValidImageFile)
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result: CropImageView.CropResult? = CropImage.getActivityResult(intent)
            if (resultCode == Activity.RESULT_OK) {
                // If the fragment does not exist yet, the cropped image is discarded.
                if (cardFragment != null) {
                    val resultUri: Uri = result!!.getUri()
                    cardFragment!!.setImagePath(resultUri.getPath())
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                val error: Exception? = result!!.getError()
                showMessage("Cropping failed: " + error)
            }
        } else if (requestCode == 115) {
            if (cardFragment != null) {
                cardFragment!!.onActivityResult(requestCode, resultCode, intent)
            }
        } else if (requestCode == 117 && resultCode == Activity.RESULT_OK && isNotNull(
                intent
            ) && intent!!.getData() != null
        ) {
            // The Selection's subtitle is treated as the MIME type for the checks that follow.
            val selection: Selection? = ImageUtil.getSelectionFromUri(context, intent.getData())
            // Images are not set directly: they go through the crop screen and come back through
            // the CROP_IMAGE_ACTIVITY_REQUEST_CODE branch.
            if (isNotNull(selection) && CardTypeUtil.isImageMimeType(selection!!.subtitle)) {
                val resultUri: Uri =
                    CropImage.getPickImageResultUri(this, intent)
                CameraDataUtil.startCropImage(context, resultUri)
            } else if ((isNotNull(selection) && CardTypeUtil.isVideoMimeType(selection!!.subtitle))) {
                if (cardFragment != null) {
                    cardFragment!!.setVideoPath(intent.getData().getPath(), intent.getData())
                }
            } else {
                if (cardFragment != null) {
                    cardFragment!!.setFilePath(intent.getData().getPath(), intent.getData())
                }
            }
        }
    }

    /**
     * On each press only one overlay is handled, in this order: the upload sheet is dismissed
     * first, then the video player is closed, then an unsaved poll or quiz gets the cancel dialog.
     * For example, with the sheet open and a video playing, the first press only dismisses the
     * sheet. The activity closes only when none of these applies.
     */
    override fun onBackPressed() {
        if (isNotNull(cardFragment)) {
            if (cardFragment?.isUploadSheetShowing() == true || cardFragment?.isVideoPlayerActive() == true || cardFragment?.hasUnsavedPollQuiz() == true) {
                if (cardFragment!!.isUploadSheetShowing()) cardFragment!!.dismissUploadSheet() else if (cardFragment!!.isVideoPlayerActive()) cardFragment!!.closeVideoPlayer() else cardFragment!!.showCancelDialog()
                return;
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        // A fresh launch reads the Intent extras. A recreation reads the same two keys from the
        // bundle written by onSaveInstanceState.
        if (savedInstanceState == null) {
            cardId = intent.getStringExtra("cardId")
            screenName = intent.getStringExtra("screen_name")
        } else {
            cardId = savedInstanceState.getString("cardId")
            screenName = savedInstanceState.getString("screen_name")
        }
        // Binding must happen before the load chain starts, because setupToolbar later reads
        // mToolbar and the pickers read the bound labels.
        unbinder = ButterKnife.bind(this)
        context = this
        initComponent()
        // Starts the asynchronous chain that ends in showing the fragment.
        fetchUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    /**
     * Codes 2 and 3 come from the storage and camera requests, and code 2 also covers every
     * Android 13+ media request; those codes replay the stored picker choice. Code 0 crops the
     * image parked by onActivityResult.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 2 || requestCode == 3) {
            try {
                //If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Only the first grant is checked. dispatchSelectedOption re-checks each
                    // permission, so one that is still missing triggers its own request on this
                    // second pass.
                    dispatchSelectedOption()
                }
            } catch (e: Exception) {
                // Failures are only logged, and only when EdDataConstant.enableFlag is on. The
                // picker simply stays closed.
                if (EdDataConstant.enableFlag) Timber.e(" Exception Caught in onRequestPermissionsResult %s", e.message)
            }
        } else if (requestCode == 0 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pendingImageUri?.let { CameraDataUtil.startCropImage(this, it) }
        }
    }

    /**
     * Only cardId is restored here. screenName was already read from the same bundle in onCreate.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        cardId = savedInstanceState.getString("cardId")
    }

    /**
     * Writes the keys that onCreate reads back after the activity is recreated.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        if (isNotNull(savedInstanceState)) {
            savedInstanceState.putString("cardId", cardId)
            savedInstanceState.putString("screen_name", screenName)
            super.onSaveInstanceState(savedInstanceState)
        }
    }

    /**
     * Called by the fragment after a save. Pathway screens post a PathwayCardEvent and close with
     * a result whatever the boolean says. Other screens finish only when isAddedToCache is true,
     * otherwise the activity stays open. An error is only logged.
     */
    override fun addCardToCache(card: Card) {
        mSessionManagerService.fetchCardProgress(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(isAddedToCache: Boolean) {
                if (EdDataConstant.enableFlag) Timber.d("executed onSuccess of the addCard ")
                if ("create_pathway_screen".equals(screenName, ignoreCase = true) || "edit_pathway_request".equals(
                        screenName,
                        ignoreCase = true
                    )
                ) {
                    val event = PathwayCardEvent()
                    // The action is "add" for create_pathway_screen and "update" for
                    // edit_pathway_request.
                    event.action = (
                        if ("create_pathway_screen".equals(
                                screenName,
                                ignoreCase = true
                            )
                        ) "add" else "update"
                    )
                    event.card = card
                    EventBus.getDefault().post(event)

                    CardNavigator.closeWithResult(this@EditSmartBiteActivity)
                } else if (isAddedToCache) {
                    finishWithCard(card)
                }
            }

            override fun onError(e: Throwable) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in CardCreationActivity addCardIntoCacheData : %s",
                    e.message)
            }
        }, card, if (user != null) user!!.uid else 0)
    }

    /**
     * Stores the fragment's choice and flags before dispatching, so a later permission grant can
     * repeat the same request.
     */
    override fun openAttachmentPicker(
        selectedOption: String,
        hideVideoFromGallery: Boolean,
        selectVideoFromGallery: Boolean
    ) {
        this.typeSelectedOption = selectedOption
        this.hideVideoFromGallery = hideVideoFromGallery
        this.isSelectVideoFromGallery = selectVideoFromGallery
        dispatchSelectedOption()
    }

    /**
     * Left empty: storage permission is handled inside the picker methods instead.
     */
    override fun onStoragePermissionRequested() {
    }

    /**
     * Closes without a result and plays the slide-up exit animation.
     */
    override fun onCancelCreation() {
        exitWithTransition()
    }

    override fun getSessionManager(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun getEditCard(): Card? {
        return card
    }

    /**
     * Maps the stored label to a picker. A null or unmatched label opens nothing.
     */
    private fun dispatchSelectedOption() {
        if (mCameraOptionStr.equals(typeSelectedOption, ignoreCase = true)) {
            openCamera()
        } else if (mVideoCameraLabel.equals(typeSelectedOption, ignoreCase = true)) {
            openVideoCamera()
        } else if (mGalleryLabel.equals(typeSelectedOption, ignoreCase = true)) {
            openGallery(hideVideoFromGallery)
        } else if (mFilesLabel.equals(typeSelectedOption, ignoreCase = true)) {
            openFiles()
        }
    }

    /**
     * Uses request code 3, which onRequestPermissionsResult treats as a trigger to replay the
     * picker choice. The organization id, or 0 without a user, is passed to the rationale dialog.
     */
    private fun requestCameraPermission() {
        SystemUtil.requestPermissionWithRationale(
            context,
            this,
            Manifest.permission.CAMERA,
            3,
            mPermissionDeniedMessage,
            mCameraPermissionDeniedMsg,
            mGrant,
            mCancelMsg,
            if (user != null) user!!.organizationId else 0
        )
    }

    /**
     * Uses request code 2 for the read-storage prompt. Its result is handled exactly like the
     * camera code.
     */
    private fun requestStoragePermission() {
        SystemUtil.requestPermissionWithRationale(
            context,
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            2,
            mPermissionDeniedMessage,
            mExternalStoragePermissionDeniedMsg,
            mGrant,
            mCancelMsg,
            if (user != null) user!!.organizationId else 0
        )
    }

    /**
     * On Android 13+, if any of the checked permissions is missing, all four are requested
     * together with code 2. On 6 to 12 the camera is asked for first and storage next; each grant
     * re-enters dispatchSelectedOption, so the second missing permission is requested on the next
     * pass. Older versions open the camera directly.
     */
    fun openCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissions = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO
            )
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 2)
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 2)
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 2)
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 2)
            } else {
                CameraDataUtil.openCamera(context)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
            ) {
                requestCameraPermission()
            } else if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            ) {
                requestStoragePermission()
            } else {
                CameraDataUtil.openCamera(context)
            }
        } else {
            CameraDataUtil.openCamera(context)
        }
    }

    /**
     * Same flow as openCamera, but CAMERA is never checked before opening the picker, even though
     * the Android 13+ request array includes it.
     */
    fun openFiles() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissions = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO
            )
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 2)
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 2)
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 2)
            } else {
                CameraDataUtil.openFilePicker(context)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            ) {
                requestStoragePermission()
            } else {
                CameraDataUtil.openFilePicker(context)
            }
        } else {
            CameraDataUtil.openFilePicker(context)
        }
    }

    /**
     * The stored isSelectVideoFromGallery flag, not the parameter, chooses the video-only gallery.
     * The hideVideoFromGallery parameter reaches only the general gallery. On 6 to 12 the camera
     * permission is required here as well.
     */
    fun openGallery(hideVideoFromGallery: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissions = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO
            )
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 2)
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 2)
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 2)
            } else if (isSelectVideoFromGallery) {
                CameraDataUtil.openVideoGallery(context)
            } else {
                CameraDataUtil.openGallery(context, hideVideoFromGallery)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
            ) {
                requestCameraPermission()
            } else if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            ) {
                requestStoragePermission()
            } else if (isSelectVideoFromGallery) {
                CameraDataUtil.openVideoGallery(context)
            } else {
                CameraDataUtil.openGallery(context, hideVideoFromGallery)
            }
        } else {
            if (isSelectVideoFromGallery) {
                CameraDataUtil.openVideoGallery(context)
            } else {
                CameraDataUtil.openGallery(context, hideVideoFromGallery)
            }
        }
    }

    /**
     * Mirrors openCamera's permission order and request codes, but launches video capture instead.
     */
    fun openVideoCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissions = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO
            )
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 2)
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 2)
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 2)
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 2)
            } else {
                CameraDataUtil.openVideoCamera(context)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestCameraPermission()
                } else if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestStoragePermission()
                } else {
                    CameraDataUtil.openVideoCamera(context)
                }
            } else {
                CameraDataUtil.openVideoCamera(context)
        }
    }

    /**
     * The result Intent carries the card id under "cardId". An UpdateCardEvent is posted before
     * finish so that listeners receive the edited card.
     */
    private fun finishWithCard(card: Card) {
        val result = Intent()
        result.putExtra("cardId", card.id)
        setResult(Activity.RESULT_OK, result)
        publishCardUpdate(card)
        finish()
    }

    /**
     * Runs only from fetchUser's success path, so a failed user lookup leaves the layout's default
     * toolbar colours. The toolbar and status bar both take the organization's primary colour,
     * with organization id 0 when there is no user.
     */
    private fun setupToolbar() {
        if (mToolbar != null) mToolbar.setBackgroundColor(
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    context,
                    if (user != null) user!!.organizationId else 0
                )
            )
        )
        ActionBarUtil.setStatusBarColor(
            this,
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    context,
                    if (user != null) user!!.organizationId else 0
                )
            )
        )
        // The toolbar is registered as the action bar and then hidden, so only its background
        // colouring remains visible.
        setSupportActionBar(mToolbar)
        if (supportActionBar != null) {
            supportActionBar!!.hide()
        }
    }

    private fun exitWithTransition() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_up_out)
    }

    /**
     * The card type is computed from the loaded card, and this activity is registered as the
     * callback before the fragment is added, so callbacks made on attach reach it.
     */
    private fun showCreateSmartCardFragment() {
        cardFragment = CreateSmartCardFragment.newInstance(getCardType(), true, screenName, null, user, organization, null, null, false)
        if (cardFragment != null) cardFragment!!.setCardCreationCallback(this)
        addFragment(
            R.id.fragment_common_container,
            cardFragment
        )
    }

    /**
     * Posted on the default EventBus, so any registered subscriber to UpdateCardEvent receives the
     * edited card.
     */
    private fun publishCardUpdate(card: Card) {
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.card = card
        EventBus.getDefault().post(updateCardEvent)
    }

    /**
     * A null or empty cardId, a null card and a failed lookup all leave the screen with no
     * fragment.
     */
    private fun fetchCard() {
        if (isNotNull(cardId) && cardId!!.length > 0) {
            mSessionManagerService.fetchByHandle(object : SingleSubscriber<Card?>() {
                override fun  onSuccess(card: Card?) {
                    if (isNotNull(card)) {
                        this@EditSmartBiteActivity.card = card
                        showCreateSmartCardFragment()
                    }
                }

                override fun onError(e: Throwable) {
                    if (EdDataConstant.enableFlag) Timber.e("executed onError of the getCard %s",
                        e.message)
                }
            }, cardId)
        }
    }

    /**
     * Checked in order: a simple video stream gives "video_stream", a role play gives "PYP", and
     * anything else gets the label from CardTypeUtil.
     */
    private fun getCardType(): String? {
        var cardType: String
        cardType = if (CardTypeUtil.isSimpleVideoStream(card)) {
            "video_stream"
        } else if (CardTypeUtil.isRolePlay(card)) {
            "pyp".uppercase()
        } else {
            CardTypeUtil.getCardTypeLabel(context, card, organization)
        }
        return cardType
    }

    /**
     * Success and failure both continue to fetchOrganization, so the chain never stalls here. Only
     * success stores the user and styles the toolbar.
     */
    private fun fetchUser() {
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                this@EditSmartBiteActivity.user = user
                setupToolbar()
                fetchOrganization()
            }

            override fun onError(e: Throwable) {
                if (EdDataConstant.enableFlag) Timber.e("Unable to get user from session manager %s", e.message)
                fetchOrganization()
            }
        })
    }

    /**
     * Uses organization id 0 when no user was loaded. Both outcomes continue to fetchCard, so
     * organization can still be null when the fragment is built.
     */
    private fun fetchOrganization() {
        mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization?>() {
            override fun onSuccess(organization: Organization?) {
                this@EditSmartBiteActivity.organization = organization
                fetchCard()
            }

            override fun  onError(e: Throwable) {
                if (EdDataConstant.enableFlag)  Timber.e(
                    "Unable to get user from session manager %s",
                    e.message
                )
                fetchCard()
            }
        }, if (user != null) user!!.organizationId else 0)
    }

    companion object {

        /**
         * The returned Intent has no extras. Callers must add "cardId", and optionally
         * "screen_name", or fetchCard loads nothing and no fragment appears.
         */
        @JvmStatic
        fun getStartIntent(context: Context?): Intent {
            return Intent(context, EditSmartBiteActivity::class.java)
        }
    }
}
