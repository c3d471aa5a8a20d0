/*
 * Hosts the podcast preview fragment and serves the data and device services it asks for through
 * its callback interface. onCreate reads the recording path, import flag, screen type and card id
 * from the intent and builds the Dagger component. It then chains session-manager calls: the user,
 * then the organization, then the card for edit screens, and only at the end adds the fragment. A
 * thumbnail request from the fragment runs through permission checks, onRequestPermissionsResult,
 * the picker and cropping, and ends in setThumbnailImage on the fragment. Saved or updated cards
 * are written through fetchCardProgress and then announced on EventBus before the screen is left.
 */
package com.galvatro.feature.createPodcast.view.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View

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
import com.galvatro.domain.feature.pathways.event.CreatePathwaySuccessfullyEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.createInsight.di.components.DaggerPostInsightComponent
import com.galvatro.feature.createInsight.di.components.PostInsightComponent
import com.galvatro.feature.createPathway.view.event.PathwayCardEvent
import com.galvatro.feature.createPodcast.view.fragment.PodCastPreviewV2ScreenFragment
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import com.theartofdev.edmodo.cropper.CropImage

import de.greenrobot.event.EventBus

import kotlin.jvm.JvmStatic

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Implements the fragment's callback interface and exposes the PostInsightComponent to it. The
 * component exists before any fragment is added, because onCreate builds it before starting the
 * asynchronous load chain.
 */
class PodcastPreviewScreenActivity : BaseActivity(), PodCastPreviewV2ScreenFragment.PodcastPreviewScreenInterface, HasComponent<PostInsightComponent> {

    /**
     * Bound by ButterKnife in onCreate. loadUser sets it up and then hides it on success, and
     * leaves it untouched when the user load fails.
     */
    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    /**
     * Compared by value with the attachmentType the fragment passes to onAttachmentSelected, so
     * the fragment must send exactly this resource text for the camera branch to run.
     */
    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    /**
     * Same value comparison as the camera label, selecting the gallery branch.
     */
    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    /**
     * Both requestCameraPermission and requestStoragePermission pass this, mGrant and mCancelMsg
     * to SystemUtil.requestPermissionWithRationale; only the second message differs between the
     * two requests.
     */
    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    /**
     * Read from the intent extra "cardId". fetchCard needs it non-null and non-empty, or the edit
     * screens close.
     */
    private var cardId: String? = null
    /**
     * Built in initInsightComponent and returned by getComponent; it is null only before onCreate
     * builds it.
     */
    private var insightComponent: PostInsightComponent? = null
    /**
     * Null until loadUser succeeds, and it stays null if that call fails. uid and organizationId
     * fall back to 0 wherever this is read.
     */
    private var user: User? = null
    /**
     * Stays null when the organization fetch fails, and also when the user load failed, since
     * fetchOrganization is then never called.
     */
    private var organization: Organization? = null
    private var unbinder: Unbinder? = null
    private var recordedFilePath: String? = null //on Pod cast create screen if some file this will not null
    private var importFromPhone: Boolean = false //On Pod cast create screen if some file comes from phone this flag will be true
    /**
     * Drives three decisions: whether fetchCard runs (bottom_sheet_edit_screen or
     * edit_pathway_request), which pathway event action is posted, and whether a save returns to
     * the pathway or just finishes. Every comparison ignores case.
     */
    private var screenType: String? = null
    /**
     * Filled only by fetchCard, so getEditCard returns null for screens that do not edit an
     * existing card.
     */
    private var currentCard: Card? = null
    /**
     * Null until addPreviewFragment runs at the end of the load chain. Until then, back presses
     * and activity results do not reach a fragment.
     */
    var previewFragment: PodCastPreviewV2ScreenFragment? = null
    /**
     * Set by onAttachmentSelected and read again after any permission round-trip, so
     * proceedWithMedia still knows whether the camera or the picker was chosen.
     */
    private var useCamera: Boolean = false

    // Pending media selection: 1 = camera, 2 = gallery
    private var pendingSourceType: Int = 0

    /**
     * Holds this activity. It is assigned at the start of onCreate, before any helper that takes
     * it can run.
     */
    private var context: Context? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        context = this
        // Binding must come before loadUser, whose success callback configures mToolbar.
        unbinder = ButterKnife.bind(this)
        // A missing extra gives null, or false for the import flag. These values reach the
        // fragment through addPreviewFragment.
        recordedFilePath = intent.getStringExtra("recorded_file_path")
        importFromPhone = intent.getBooleanExtra("import_from_phone", false)
        screenType = intent.getStringExtra("screen_type")
        cardId = intent.getStringExtra("cardId")
        // The component is built before the load chain starts, so it is ready when the fragment is
        // added from a callback.
        this.initInsightComponent()

        // Starts the asynchronous chain loadUser, fetchOrganization, fetchCard,
        // addPreviewFragment. Nothing is shown in the container until that chain ends.
        this.loadUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings made in onCreate.
        unbinder?.unbind()
    }

    override fun getComponent(): PostInsightComponent?
        = insightComponent

    private fun initInsightComponent() {
        insightComponent = DaggerPostInsightComponent.builder()
                .activityModule(activityModule)
                .applicationComponent(applicationComponent)
                .build()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The home item closes the screen with the same exit animation used after a non-pathway
        // save.
        if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
            return true
        }
        return super.onOptionsItemSelected(item)

    }

    /**
     * Request code 3 comes from requestCameraPermission. Code 2 comes from
     * requestStoragePermission and from the API 33+ batch requests. For code 3 only
     * grantResults[0] is checked, and for code 2 every result must be granted. proceedWithMedia
     * then checks the permissions again before opening media.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            SystemUtil.CAMERA_PERMISSION_REQUEST_CODE -> {
                try {
                    if (grantResults.isNotEmpty()) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            proceedWithMedia()
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions are only logged, and only when EdDataConstant.enableFlag is set;
                    // the media flow then stops with no message.
                    if (EdDataConstant.enableFlag) {
                        Timber.e(" Exception Caught in onRequestPermissionsResult %s", e.message)
                    }
                }
            }
            SystemUtil.STORAGE_PERMISSION_REQUEST_CODE -> {
                try {
                    if (grantResults.isNotEmpty()) {
                        // For requests made by the API 33+ flows, this result covers all four
                        // permissions, CAMERA included, so a single denial, even of audio access,
                        // stops the flow.
                        if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                            proceedWithMedia()
                        }
                    }
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e(" Exception Caught in onRequestPermissionsResult %s", e.message)
                    }
                }
            }
        }

    }

    /**
     * super is not called, so back never closes the screen by itself; the fragment's
     * cancelPodcastClick decides. Before the fragment exists, back does nothing.
     */
    override fun onBackPressed() {
        if (previewFragment != null) {
            previewFragment?.cancelPodcastClick()
        }

    }

    //endregion

    //region {Callback Interface}

    //Called to select the attachment source (gallery/camera)
    override fun onAttachmentSelected(attachmentType: String?, showOnlyVideo: Boolean, showOnlyImage: Boolean) {
        // A type that matches neither label, or a null type, does nothing.
        if (mCameraOptionStr == attachmentType) {
            useCamera = true
            startCameraFlow()
        } else if (mGalleryLabel == attachmentType) {
            useCamera = false
            startGalleryFlow()
        }
    }

    /**
     * Returns null when the user load failed, because the fragment is still added in that case.
     */
    override fun getLoggedInUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getScreenType(): String? {
        return screenType
    }

    /**
     * Null unless fetchCard loaded a card for an edit screen.
     */
    override fun getEditCard(): Card? {
        return currentCard;
    }

    /**
     * Writes the card through fetchCardProgress with the user's uid, or 0 if no user loaded, and
     * navigates only when that call reports true. A false result or an error is only logged and
     * the screen stays open. A null card does nothing.
     */
    override fun onCardUpdated(card: Card?) {
        if (isNotNull(card)) {
            mSessionManagerService.fetchCardProgress(object : SingleSubscriber<Boolean>() {
                override fun onSuccess(isAddedToCache: Boolean) {
                    if (EdDataConstant.enableFlag) {
                        Timber.d("executed onSuccess of the addCard ")
                    }
                    if (isAddedToCache) {
                        // Example: screenType "Create_Pathway_Screen" matches ignoring case, so it
                        // gives action "add" and returns to the pathway, while
                        // "edit_pathway_request" gives "update". Any other type, such as
                        // bottom_sheet_edit_screen, posts CreatePathwaySuccessfullyEvent and
                        // finishes.
                        if ("create_pathway_screen".equals(screenType, true)
                                || "edit_pathway_request".equals(screenType, true)) {

                            val pathwayCardEvent = PathwayCardEvent()

                            if ("create_pathway_screen".equals(screenType, true)) {
                                pathwayCardEvent.action = "add"
                            } else {
                                pathwayCardEvent.action = "update"
                            }
                            pathwayCardEvent.card = card
                            EventBus.getDefault().post(pathwayCardEvent)

                            CardNavigator.navigateBackToPathway(this@PodcastPreviewScreenActivity)
                        } else {
                            val event = CreatePathwaySuccessfullyEvent()
                            event.card = card
                            EventBus.getDefault().post(event)
                            finish()
                            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
                        }
                    } else {
                        if (EdDataConstant.enableFlag) {
                            Timber.d("Got False from the addCard ")
                        }
                    }
                }

                override fun onError(exception: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("executed onError of the Addcard %s", exception.message)
                    }
                }
            }, card, user?.uid ?: 0)
        }
    }

    //endregion

    //region {Utility Methods}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Three request codes are handled: 200 for the image pick, 119 for the retry screen
        // started by openPodcastRetry, and 203 for the crop result. Any other code only reaches
        // super.
        when (requestCode) {

            // The bitmap is decoded first. If decoding fails and no storage permission is needed,
            // the pick is dropped with no message and neither the permission request nor the crop happens.
            200 -> if (resultCode == Activity.RESULT_OK) {
                //In case when gallery selected receive the image uri
                val imageUri = CropImage.getPickImageResultUri(this@PodcastPreviewScreenActivity, data)
                // Decoded only to test whether the URI can be read; the bitmap itself is not used
                // afterwards.
                var bitmap: Any? = null
                // For API >= 23 we need to check specifically that we have permissions to read external storage,
                // but we don't know if we need to for the URI so the simplest is to try open the stream and see if we get error.
                var requirePermissions = false
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(contentResolver, imageUri)
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception in onActivityResult: %s", e.message)
                    }
                }
                if (isNotNull(bitmap) || CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                    // The result of CropImage.isReadExternalStoragePermissionsRequired decides whether storage permission is requested
                    // instead of starting the crop.
                    requirePermissions = CropImage.isReadExternalStoragePermissionsRequired(this,
                            imageUri)
                    if (requirePermissions) {
                        SystemUtil.requestReadExternalStoragePermission(this@PodcastPreviewScreenActivity)
                    } else {
                        //Send the received image uri for crop the image
                        CameraDataUtil.startCropImage(this, imageUri)
                    }
                }
            }

            // Only non-null data is required; the result code is not looked at.
            119 -> if (isNotNull(data)) {
                try {
                    // The new values replace the ones read from the intent in onCreate and go
                    // straight to the fragment. With no fragment yet, they are only stored. A
                    // missing extra gives null for the path and false for the flag.
                    recordedFilePath = data?.getStringExtra("recorded_file_path")
                    importFromPhone = data?.getBooleanExtra("import_from_phone", false)
                            ?: false
                    if (previewFragment != null) {
                        previewFragment?.setRetryResultData(recordedFilePath, importFromPhone)
                    }
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e(" Exception Caught in onRetryResult %s", e.message)
                    }
                }
            }
            203 -> {
                val result = CropImage.getActivityResult(data)
                if (isNotNull(result)) {
                    // RESULT_OK passes the local path of the cropped image URI to the fragment as
                    // its thumbnail. Result code 204 shows the crop error in a message, and any
                    // other code is ignored.
                    when (resultCode) {
                        Activity.RESULT_OK -> {
                            previewFragment?.setThumbnailImage(result.getUri().path)
                        }
                        204 -> showMessage("Cropping failed: " + result.getError())
                    }
                }
            }
        }
    }

    /**
     * Uses the shared rationale helper with the camera request code; the organization id falls
     * back to 0 when no user is loaded.
     */
    private fun requestCameraPermission() {
        SystemUtil.requestPermissionWithRationale(
                this@PodcastPreviewScreenActivity,
                this@PodcastPreviewScreenActivity,
                Manifest.permission.CAMERA,
                SystemUtil.CAMERA_PERMISSION_REQUEST_CODE,
                mPermissionDeniedMessage, mCameraPermissionDeniedMsg,
                mGrant,
                mCancelMsg, user?.organizationId?:0)
    }

    /**
     * Works like requestCameraPermission but for READ_EXTERNAL_STORAGE. Its result arrives under
     * the storage request code and needs every entry granted.
     */
    private fun requestStoragePermission() {
        SystemUtil.requestPermissionWithRationale(
                this@PodcastPreviewScreenActivity,
                this@PodcastPreviewScreenActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                SystemUtil.STORAGE_PERMISSION_REQUEST_CODE,
                mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg,
                mGrant,
                mCancelMsg, user?.organizationId?:0)
    }

    /**
     * Re-runs the permission checks rather than opening media directly, so a permission that is
     * still missing triggers another request.
     */
    override fun onPermissionRetry() {
        proceedWithMedia()
    }

    /**
     * Chooses by API level. On API 33 with CAMERA granted but READ_MEDIA_AUDIO missing, all four
     * permissions are requested under code 2. On API 26 only CAMERA is checked, and below API 23
     * media opens at once. With everything granted, useCamera picks between the camera and the
     * image picker.
     */
    private fun launchCameraFlow() {
        val apiVersion = android.os.Build.VERSION.SDK_INT
        if (apiVersion >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // On API 33+ CAMERA and the three READ_MEDIA permissions are checked. All four are
            // requested together under code 2, so the result is handled in the
            // code-2 branch.
            val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
            // The four checks differ only in which permission they test; each missing one leads to
            // the same request for all four.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 2)
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 2)
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 2)
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 2)
            } else {
                if (useCamera) {
                    CameraDataUtil.openCamera(context)
                } else {
                    SystemUtil.openImagePicker(this@PodcastPreviewScreenActivity)
                }
            }
            return
        }
        // Between API 23 and 32 this flow checks only CAMERA, not storage.
        if (apiVersion >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission()
            } else {
                if (useCamera) {
                    CameraDataUtil.openCamera(context)
                } else {
                    SystemUtil.openImagePicker(this@PodcastPreviewScreenActivity)
                }
            }
        } else {
            if (useCamera) {
                CameraDataUtil.openCamera(context)
            } else {
                SystemUtil.openImagePicker(this@PodcastPreviewScreenActivity)
            }
        }
    }


    private fun startCameraFlow() {
        pendingSourceType = 1
        launchCameraFlow()
    }

    /**
     * Differs from launchCameraFlow in two ways. On API 33+ CAMERA is not checked, but it is still
     * requested along with the three media permissions. On API 23 to 32 both CAMERA and
     * READ_EXTERNAL_STORAGE must be granted. When every check passes it opens
     * CameraDataUtil.openGallery with true, while a permission round-trip ends in
     * proceedWithMedia, which opens SystemUtil.openImagePicker for the gallery choice.
     */
    private fun launchGalleryFlow() {
        val apiVersion = android.os.Build.VERSION.SDK_INT
        if (apiVersion >= android.os.Build.VERSION_CODES.TIRAMISU) {
            val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 2)
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 2)
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 2)
            } else {
                CameraDataUtil.openGallery(context, true)
            }
            return
        }
        if (apiVersion >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission()
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission()
            } else {
                CameraDataUtil.openGallery(context, true)
            }
        } else {
            CameraDataUtil.openGallery(context, true)
        }
    }

    private fun startGalleryFlow() {
        pendingSourceType = 2
        launchGalleryFlow()
    }

    // Checks the permissions again and opens the camera or the image picker depending on the selected source
    private fun proceedWithMedia() {
        val apiVersion = android.os.Build.VERSION.SDK_INT
        // On API 33+ only the three media permissions are checked here, so a missing CAMERA
        // permission alone does not stop the camera from being opened from this path.
        if (apiVersion >= android.os.Build.VERSION_CODES.TIRAMISU) {
            val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 2)
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 2)
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 2)
            } else {
                if (useCamera) {
                    CameraDataUtil.openCamera(context)
                } else {
                    SystemUtil.openImagePicker(this@PodcastPreviewScreenActivity)
                }
            }
            return
        }
        // On API 23 to 32 both CAMERA and storage are required, even when the gallery was chosen.
        // Each missing permission is requested in turn and its result calls back here, so the
        // storage request follows the camera grant.
        if (apiVersion >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission()
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission()
            } else {
                if (useCamera) {
                    CameraDataUtil.openCamera(context)
                } else {
                    SystemUtil.openImagePicker(this@PodcastPreviewScreenActivity)
                }
            }
        } else {
            if (useCamera) {
                CameraDataUtil.openCamera(context)
            } else {
                SystemUtil.openImagePicker(this@PodcastPreviewScreenActivity)
            }
        }
    }

    /**
     * Loads the user first. On failure the fragment is added at once, without user, organization
     * or card and without the toolbar setup, even for edit screens.
     */
    private fun loadUser() {
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                this@PodcastPreviewScreenActivity.user = user
                // The toolbar is configured with an empty title and the user's organization id,
                // then hidden right away.
                ActionBarUtil.setupToolbar(context, mToolbar, "", true, true, null, this@PodcastPreviewScreenActivity.user?.organizationId ?: 0)
                mToolbar.visibility = View.GONE
                // Organization loading waits for the user because it needs user.organizationId.
                fetchOrganization()
            }

            override fun onError(ex: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", ex.message)
                }
                addPreviewFragment()
            }
        })
    }

    /**
     * Success and failure lead to the same next step, so the organization may be null when the
     * fragment is added.
     */
    private fun fetchOrganization() {
        mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {

            override fun onSuccess(organization: Organization?) {
                this@PodcastPreviewScreenActivity.organization = organization
                // Example: screenType "edit_pathway_request" loads the card before adding the
                // fragment, while "create_pathway_screen" adds it straight away.
                if ("bottom_sheet_edit_screen".equals(screenType, true) || "edit_pathway_request".equals(screenType, true)) {
                    fetchCard()
                } else {
                    addPreviewFragment()
                }
            }

            override fun onError(exception: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get LoggedInUser Organization from session manager %s", exception.message)
                }
                if ("bottom_sheet_edit_screen".equals(screenType, true) || "edit_pathway_request".equals(screenType, true)) {
                    fetchCard()
                } else {
                    addPreviewFragment()
                }
            }

        }, user?.organizationId ?: 0)
    }

    /**
     * The fragment is added only when a non-null card arrives. With a null or empty cardId, a null
     * card, or a fetch error, no fragment is added and the screen closes.
     */
    private fun fetchCard() {

        // Example: a cardId of "" fails the length test and the screen finishes; a null cardId
        // fails isNotNull.
        if (isNotNull(cardId) && (cardId?.length ?: 0) > 0) {
            mSessionManagerService.fetchByHandle(object : SingleSubscriber<Card>() {
                override fun onSuccess(card: Card?) {
                    if (isNotNull(card)) {
                        currentCard = card
                        addPreviewFragment()
                    } else {
                        finish()
                    }
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("executed onError of the getCard %s", error.message)
                    }
                    finish()
                }
            }, cardId)
        } else {
            finish()
        }
    }

    /**
     * Uses the path and import flag as currently stored; during the startup chain these are still
     * the values from the intent.
     */
    private fun addPreviewFragment() {
        previewFragment = PodCastPreviewV2ScreenFragment.newInstance(recordedFilePath, importFromPhone)
        addFragment(R.id.fragment_common_container, previewFragment)
    }

    //endregion

    override fun onPathwayCardAdded(card: Card?) {
        // Unlike onCardUpdated, this writes a null card too. After a true result only pathway
        // screens react; other screen types stay open and no event is posted.
        mSessionManagerService.fetchCardProgress(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(isAddedToCache: Boolean) {

                if (isAddedToCache) {
                    publishPathwayCard(card)
                }
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in CreateLiveEventActivity addCardIntoCacheData : ${error.message}")
                }
            }
        }
                , card,
                user?.uid ?: 0)
    }

    /**
     * Posts the same event and navigates the same way as the pathway branch of onCardUpdated; for
     * any other screenType it does nothing.
     */
    private fun publishPathwayCard(card: Card?) {
        if ("create_pathway_screen".equals(screenType, true) || "edit_pathway_request".equals(screenType, true)) {
            val pathwayCardEvent = PathwayCardEvent()
            if ("create_pathway_screen".equals(screenType, true)) {
                pathwayCardEvent.action = "add"
            } else {
                pathwayCardEvent.action = "update"
            }
            pathwayCardEvent.card = card
            EventBus.getDefault().post(pathwayCardEvent)

            CardNavigator.navigateBackToPathway(this@PodcastPreviewScreenActivity)
        }
    }

    /**
     * Starts CreatePodcastActivity as a retry screen under request code 119. Its result replaces
     * the stored recording in onActivityResult.
     */
    override fun openPodcastRetry(isAudioImport: Boolean) {
        val intent = CreatePodcastActivity.createIntent(context)
        intent.putExtra("screen_type", "podcast_retry_screen")
        intent.putExtra("podcast_retry_is_audio_import", isAudioImport)
        startActivityForResult(intent, 119)
    }


    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, PodcastPreviewScreenActivity::class.java)
        }
    }

}
