/*
 * Hosts the upload step of card creation: it reads what to upload from the launching Intent, puts
 * the camera, gallery, chooser and file-picker flows behind runtime permissions, and routes
 * picked, captured or cropped media into UploadCardCreationV2Fragment. Each branch of
 * openAttachmentPicker records its flow in pendingPermissionRequest before any permission check,
 * so onRequestPermissionsResult can rerun that flow once access is granted. Results from pickers,
 * the camera and the cropper come back through onActivityResult, which uses the request code and
 * MIME type to decide whether to crop, pass a Uri or pass a file to the fragment. A card is handed
 * back either as a PathwayCardEvent on the EventBus or as an activity result carrying its id. The
 * Dagger component built in onCreate is offered to fragments through getComponent.
 */
package com.galvatro.feature.cardCreation.view.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.cardCreation.CardCreationComponent
import com.galvatro.feature.cardCreation.DaggerCardCreationComponent
import com.galvatro.feature.cardCreation.listeners.CommonCreationFragmentListener
import com.galvatro.feature.cardCreation.listeners.CreateCardHandlerView
import com.galvatro.feature.cardCreation.view.fragment.UploadCardCreationV2Fragment
import com.galvatro.feature.createPathway.view.event.PathwayCardEvent
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isTrue
import com.theartofdev.edmodo.cropper.CropImage

import de.greenrobot.event.EventBus

import java.io.File

import rx.SingleSubscriber

import timber.log.Timber

class UploadCardCreationActivity : CardCreationBaseActivity(), HasComponent<CardCreationComponent>, CommonCreationFragmentListener, CreateCardHandlerView {

  private var unbinder: Unbinder? = null
  /**
   * Read from the "screen_type" extra. The value "shard_data_router_screen_type" makes the upload
   * flows add the fragment, and the pathway values change how deliverCard hands back the card. Any
   * other value, null included, falls to the default branches.
   */
  private var screenType: String? = null
  /**
   * Set only by the gallery branch of openAttachmentPicker. After a permission grant,
   * showOnlyVideo decides whether the chooser reruns as video or image, and showOnlyImage is
   * passed to the image picker.
   */
  private var showOnlyVideo: Boolean = false
  private var showOnlyImage: Boolean = false
  private var imagePath: String? = null
  private var imageUri: Uri? = null
  /**
   * Nullable, but readIntentData sets it to false when the extra is missing, unless an earlier
   * read in that method throws.
   */
  private var videoTypeFile: Boolean? = null
  /**
   * Stays null until a flow adds the fragment. Every result handler reaches it with ?., so media
   * that arrives before then is dropped.
   */
  private var uploadFragment: UploadCardCreationV2Fragment? = null
  private var component: CardCreationComponent? = null
  // Flow waiting for a permission result: 1 camera, 2 chooser, 3 upload, 4 gallery
  private var pendingPermissionRequest = 0
  private var screenEditMode = false

  /**
   * Set in onCreate before readIntentData, which needs it to resolve the "uri" extra. Any earlier
   * use throws because the property is lateinit.
   */
  private lateinit var context: Context

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setCreateCardHandlerView(this)
    // cardId belongs to the base class and is null when the "card_id" extra is absent.
    cardId = intent.getStringExtra("card_id")
    unbinder = ButterKnife.bind(this)
    // Has to come before readIntentData and before any permission request, since both read
    // context.
    context = this
    setContentView(R.layout.activity_upload_card_creation)
    initComponent()
    readIntentData()
  }

  override fun onDestroy() {
    super.onDestroy()
    unbinder?.unbind()
  }

  /**
   * All reads share one try block. One failure, such as a non-String "image_path" value breaking
   * the cast or the path lookup failing, skips the remaining reads and leaves those fields at
   * their defaults. The error is logged only when EdDataConstant.enableFlag is set.
   */
  private fun readIntentData() {
    if (isNotNull(intent)) {
      try {
        screenEditMode = intent.getBooleanExtra("edit_mode", false)
        screenType = intent.getStringExtra("screen_type")
        imagePath = intent.getSerializableExtra("image_path") as String?
        val imageUriString = intent.getStringExtra("uri")
        if (isNotNull(imageUriString)) {
          // The string is parsed, resolved to a file path by ImageUtil, then wrapped again as a
          // file Uri. An absent extra leaves imageUri null.
          imageUri = Uri.fromFile(File(ImageUtil.getPathFromUri(context, Uri.parse(imageUriString))))
        }
        videoTypeFile = intent.getBooleanExtra("video_type_file", false)
      } catch (e: Exception) {
        if (EdDataConstant.enableFlag) {
          Timber.e("Exception caught in #getBundleData : ${e.message}")
        }
      }
    }
  }

  /**
   * The built component is what getComponent hands to fragments. This activity's own fields are
   * injected from applicationComponent instead.
   */
  private fun initComponent() {
    component = DaggerCardCreationComponent.builder()
        .applicationComponent(applicationComponent)
        .activityModule(ActivityModule(this@UploadCardCreationActivity))
        .build()
    applicationComponent.inject(this)
  }

  /**
   * Rationale and denial texts come from the base class. With no user, the organization id falls
   * back to 0.
   */
  private fun requestCameraPermission() {
    SystemUtil.requestPermissionWithRationale(
        context,
        this,
        Manifest.permission.CAMERA,
        SystemUtil.CAMERA_PERMISSION_REQUEST_CODE,
        permissionDeniedMessage,
        cameraPermissionDeniedMsg,
        grant,
        cancelMsg,
        user?.organizationId ?: 0)
  }

  fun requestReadStoragePermission() {
    SystemUtil.requestPermissionWithRationale(
        context,
        this,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        SystemUtil.STORAGE_PERMISSION_REQUEST_CODE,
        permissionDeniedMessage,
        externalStoragePermissionDeniedMsg,
        grant,
        cancelMsg,
        user?.organizationId ?: 0)
  }

  /**
   * Below API 23 permissions are granted at install time, so the camera opens without a check.
   */
  private fun openCamera() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (ContextCompat.checkSelfPermission(this,
              Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
        requestCameraPermission()
      } else {
        CameraDataUtil.openCamera(context)
      }
    } else {
      CameraDataUtil.openCamera(context)
    }
  }

  private fun pickImageFromStorage() {
    // From API 33, storage access is split into media permissions. If video, image or audio access
    // is missing, all four permissions, CAMERA included, are requested together with code 2. The
    // gallery opens only once all three media checks pass.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      val permissions = arrayOf<String>(
          Manifest.permission.CAMERA,
          Manifest.permission.READ_MEDIA_IMAGES,
          Manifest.permission.READ_MEDIA_AUDIO,
          Manifest.permission.READ_MEDIA_VIDEO
      )
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, permissions, 2)
      } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, permissions, 2)
      }else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, permissions, 2)
      }else {
        CameraDataUtil.openGallery(context)
      }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // On API 23 to 32 only READ_EXTERNAL_STORAGE is checked.
      if (ContextCompat.checkSelfPermission(this,
              Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        requestReadStoragePermission()
      } else {
        CameraDataUtil.openGallery(context)
      }
    } else {
      CameraDataUtil.openGallery(context)
    }
  }

  /**
   * isShowVideo opens the video gallery; otherwise the image picker opens, filtered by
   * showOnlyImage.
   */
  private fun openAttachmentChooser(isShowVideo: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      val permissions = arrayOf<String>(
          Manifest.permission.CAMERA,
          Manifest.permission.READ_MEDIA_IMAGES,
          Manifest.permission.READ_MEDIA_AUDIO,
          Manifest.permission.READ_MEDIA_VIDEO
      )
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, permissions, 2)
      } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, permissions, 2)
      }else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, permissions, 2)
      }else{
        if (isShowVideo) CameraDataUtil.openVideoGallery(context) else CameraDataUtil.openImagePicker(context, showOnlyImage)
      }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // On API 23 to 32, camera and storage are requested one at a time. Example with neither
      // granted: the first call asks for CAMERA; after the grant, pending flow 2 reruns this
      // method, which now asks for storage; the third run opens the picker.
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
        requestCameraPermission()
      } else if (ContextCompat.checkSelfPermission(this,
              Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        requestReadStoragePermission()
      } else {
        if (isShowVideo) CameraDataUtil.openVideoGallery(context) else CameraDataUtil.openImagePicker(context, showOnlyImage)
      }
    } else {
      if (isShowVideo) CameraDataUtil.openVideoGallery(context) else CameraDataUtil.openImagePicker(context, showOnlyImage)
    }
  }

  /**
   * The transition override follows finish so that it applies to this activity's exit.
   */
  private fun closeWithTransition() {
    finish()
    overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_up_out)
  }

  /**
   * Uses the same permission gates as openAttachmentChooser. Once access is in place, the
   * "shard_data_router_screen_type" screen gets a new fragment, built from the Intent data, added
   * to the container. Any other screen type opens a file picker instead.
   */
  private fun openUploadFragment() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      val permissions = arrayOf<String>(
          Manifest.permission.CAMERA,
          Manifest.permission.READ_MEDIA_IMAGES,
          Manifest.permission.READ_MEDIA_AUDIO,
          Manifest.permission.READ_MEDIA_VIDEO
      )
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, permissions, 2)
      } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, permissions, 2)
      }else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, permissions, 2)
      }else{
        if ("shard_data_router_screen_type".equals(screenType, ignoreCase = true)) {
          uploadFragment = UploadCardCreationV2Fragment.newInstance(screenEditMode, imagePath, imageUri, videoTypeFile.isTrue())
          addFragment(R.id.fm_uploadCardCreate_Container, uploadFragment)
        } else {
          CameraDataUtil.openFilePicker(context)
        }
      }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
        requestCameraPermission()
      } else if (ContextCompat.checkSelfPermission(this,
              Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        requestReadStoragePermission()
      } else {
        if ("shard_data_router_screen_type".equals(screenType, ignoreCase = true)) {
          uploadFragment = UploadCardCreationV2Fragment.newInstance(screenEditMode, imagePath, imageUri, videoTypeFile.isTrue())
          addFragment(R.id.fm_uploadCardCreate_Container, uploadFragment)
        } else {
          CameraDataUtil.openFilePicker(context)
        }
      }
    } else {
      if ("shard_data_router_screen_type".equals(screenType, ignoreCase = true)) {
        uploadFragment = UploadCardCreationV2Fragment.newInstance(screenEditMode, imagePath, imageUri, videoTypeFile.isTrue())
        addFragment(R.id.fm_uploadCardCreate_Container, uploadFragment)
      } else {
        CameraDataUtil.openFilePicker(context)
      }
    }
  }

  /**
   * Each start method records its flow before the permission check, because a permission request
   * returns early and only pendingPermissionRequest tells the result handler what to resume. The
   * value is never reset, so it holds the last flow started.
   */
  private fun startCameraFlow() {
    pendingPermissionRequest = 1
    openCamera()
  }

  private fun startGalleryFlow() {
    pendingPermissionRequest = 4
    pickImageFromStorage()
  }

  private fun startChooserFlow(isShowVideo: Boolean) {
    pendingPermissionRequest = 2
    openAttachmentChooser(isShowVideo)
  }

  private fun startFileFlow() {
    pendingPermissionRequest = 3
    openUploadFragment()
  }

  /**
   * Both pathway screen types post a PathwayCardEvent, "add" for create_pathway_screen and
   * "update" for edit_pathway_request, then go back to the pathway. Any other screen returns the
   * card id as "cardId" with RESULT_OK and closes.
   */
  private fun deliverCard(card: Card) {
    if ("create_pathway_screen".equals(screenType, ignoreCase = true) || "edit_pathway_request".equals(screenType, ignoreCase = true)) {
      val pathway = PathwayCardEvent()
      pathway.action = if ("create_pathway_screen".equals(screenType, ignoreCase = true)) "add" else "update"
      pathway.card = card
      EventBus.getDefault().post(pathway)
      CardNavigator.navigateBackToPathway(this@UploadCardCreationActivity)
    } else {
      val intent = Intent()
      intent.putExtra("cardId", card.id)
      setResult(RESULT_OK, intent)
      closeWithTransition()
    }
  }

  /**
   * Labels are compared ignoring case, and the first match wins; a null or unmatched type does
   * nothing. A videoLabel type starts the file flow and a filesLabel type starts the gallery flow.
   * The gallery branch stores both flags first because permission reruns and the image picker read
   * them back.
   */
  override fun openAttachmentPicker(attachmentType: String?, isShowVideo: Boolean, isShowImage: Boolean) {
    when {
      cameraOptionStr.equals(attachmentType, ignoreCase = true) -> startCameraFlow()
      galleryLabel.equals(attachmentType, ignoreCase = true) -> {
        showOnlyVideo = isShowVideo
        showOnlyImage = isShowImage
        startChooserFlow(isShowVideo)
      }
      videoLabel.equals(attachmentType, ignoreCase = true) -> startFileFlow()
      filesLabel.equals(attachmentType, ignoreCase = true) -> startGalleryFlow()
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Any result that is not RESULT_OK is ignored. The crop result is still parsed before its
    // check.
    when (requestCode) {
      // The picked image is decoded only to test whether it is a bitmap. A bitmap goes to the
      // cropper, after a storage request if CropImage says the Uri needs one. Otherwise the
      // Intent's own data Uri goes to the fragment. Any exception is logged and the pick is
      // dropped.
      200 -> if (resultCode == Activity.RESULT_OK) {
        try {
          val imageUri = CropImage.getPickImageResultUri(this, data)
          if (isNotNull(imageUri)) {
            val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, imageUri)
            if (isNotNull(bitmap)) {
              if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                SystemUtil.requestReadExternalStoragePermission(this)
              } else {
                CameraDataUtil.startCropImage(context, imageUri)
              }
            } else {
              if (isNotNull(data) && isNotNull(data?.data)) uploadFragment?.handleUriSelected(data?.data)
            }
          }
        } catch (ex: Exception) {
          if (EdDataConstant.enableFlag) Timber.e("Exception caught in UploadCardCreationActivity#onActivityResult#PICK_IMAGE_CHOOSER_REQUEST_CODE: ${ex.message}")
        }
      }
      // A returned data Uri is handed on directly. Without one, the image is saved using the
      // stored primary preference, and the Uri parsed from the stored secondary preference is
      // passed to the fragment.
      113 -> if (resultCode == Activity.RESULT_OK) {
        if (isNotNull(data) && isNotNull(data?.data)) {
          uploadFragment?.handleUriSelected(data?.data)
        } else {
          CameraDataUtil.saveCameraImage(GalvaTroApplication.getAppInstance().applicationContext, PresentationUtility.getStoredPrimaryPreference(context))
          uploadFragment?.handleUriSelected(Uri.parse(PresentationUtility.getStoredSecondaryPreference(context)))
        }
      }
      // The selection's subtitle is read as a MIME type: images go to the cropper, videos to
      // handleUriSelected, and anything else, including an unresolved selection, to
      // handleFileSelected. With no data Uri nothing happens.
      117 -> if (resultCode == Activity.RESULT_OK) {
        if (isNotNull(data?.data)) {
          val selection = ImageUtil.getSelectionFromUri(context, data?.data)
          if (isNotNull(selection) && CardTypeUtil.isImageMimeType(selection?.subtitle)) {
            CameraDataUtil.startCropImage(context, CropImage.getPickImageResultUri(this, data))
          } else if (isNotNull(selection) && CardTypeUtil.isVideoMimeType(selection?.subtitle)) {
            uploadFragment?.handleUriSelected(data?.data)
          } else {
            uploadFragment?.handleFileSelected(data?.data)
          }
        }
      }
      // Only a successful crop passes on the cropped file's path; a cancelled crop leaves the
      // fragment unchanged.
      CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
        val result = CropImage.getActivityResult(data)
        if (resultCode == Activity.RESULT_OK) uploadFragment?.handleImageSelected(result.uri.path)
      }
    }
  }

  /**
   * For the shared-data screen this goes through openUploadFragment and its permission gates.
   * Other screens get the fragment added directly, with no permission check.
   */
  override fun dismissProgress() {
    if ("shard_data_router_screen_type".equals(screenType, ignoreCase = true)) {
      openUploadFragment()
    } else {
      uploadFragment = UploadCardCreationV2Fragment.newInstance(screenEditMode, imagePath, imageUri, videoTypeFile.isTrue())
      addFragment(R.id.fm_uploadCardCreate_Container, uploadFragment)
    }
  }

  override fun hideLoader() {
    requestCancel()
  }

  override val currentUser: User? get() {
    return user
  }

  fun getCurrentOrganization(): Organization? {
    return organization
  }

  override fun showError(errorMessage: String?) {
    uploadFragment?.showMessage(errorMessage)
  }

  /**
   * Exposes screenType, the raw "screen_type" extra, through this property.
   */
  override val attachmentUrl: String? get() {
    return screenType
  }

  override fun onCardCreated() {
  }

  fun getCurrentCard(): Card? {
    return card
  }

  fun deliverCardFromCache(card: Card?) {
    // A null card skips the call. If mSessionManagerService is null, the ?. call skips it too and
    // no card is delivered.
    if (card != null) {
      // The card is delivered once the cache reports it was added, or when the cache call fails.
      // A false result leaves the screen open with nothing delivered. uid 0 is used when there is no user.
      mSessionManagerService?.fetchCardProgress(object : SingleSubscriber<Boolean>() {
        override fun onSuccess(isAddedToCache: Boolean) {
          if (isAddedToCache) {
            deliverCard(card)
          }
        }

        override fun onError(error: Throwable) {
          if (EdDataConstant.enableFlag) {
            Timber.e("Exception caught in UploadCardCreationActivity addCardIntoCacheData : %s", error.message)
          }
          deliverCard(card)
        }
      }, card, user?.uid ?: 0)
    }
  }

  override fun getComponent(): CardCreationComponent? {
    return component
  }

  /**
   * While the fragment reports a playing video, back only resets the player; a later press cancels
   * through requestCancel.
   */
  override fun onBackPressed() {
    if (uploadFragment?.isPlaying.isTrue()) {
      uploadFragment?.resetVideoPlayer()
    } else {
      requestCancel()
    }
  }

  /**
   * Request code 2 is the storage request and 3 the camera request. For code 2 every entry must be
   * granted; for code 3 only grantResults[0] is read.
   */
  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    when (requestCode) {
      SystemUtil.STORAGE_PERMISSION_REQUEST_CODE -> {
        try {
          // An empty grantResults, as when the dialog is dismissed, or any denied entry does
          // nothing. The shared-data screen always reruns openUploadFragment, whatever flow was
          // pending. Other screens resume by pendingPermissionRequest, and pending 1 has no case
          // here.
          if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            if ("shard_data_router_screen_type".equals(screenType, ignoreCase = true)) {
              openUploadFragment()
            } else {
              when (pendingPermissionRequest) {
                4 -> pickImageFromStorage()
                3 -> openUploadFragment()
                2 -> openAttachmentChooser(showOnlyVideo)
              }
            }
          }
        } catch (e: Exception) {
          if (EdDataConstant.enableFlag) Timber.e(" Exception Caught in onRequestPermissionsResult#EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE : ${e.message}")
        }
      }
      SystemUtil.CAMERA_PERMISSION_REQUEST_CODE -> {
        try {
          // After a camera grant, only pending 1 and 2 are resumed; pending 3 and 4 have no case
          // here, so nothing reruns unless the shared-data screen applies.
          if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if ("shard_data_router_screen_type".equals(screenType, ignoreCase = true)) {
              openUploadFragment()
            } else {
              when (pendingPermissionRequest) {
                1 -> openCamera()
                2 -> openAttachmentChooser(showOnlyVideo)
              }
            }
          }
        } catch (e: Exception) {
          if (EdDataConstant.enableFlag) Timber.e(" Exception Caught in onRequestPermissionsResult#CAMERA_PERMISSION_REQUEST_CODE : ${e.message} ")
        }
      }
    }
  }

  override fun storagePermissionCallback() {
  }

  /**
   * The edit mode is passed in the Intent as "edit_mode", and each instance reads its own value in
   * readIntentData.
   */
  companion object {
    private var editMode = false

    @JvmStatic
    fun buildIntent(context: Context, isEditMode: Boolean): Intent {
      val intent = Intent(context, UploadCardCreationActivity::class.java)
      intent.putExtra("edit_mode", isEditMode)
      // editMode lives in the companion, so every instance shares it and it keeps the value from
      // the last call.
      editMode = isEditMode
      return intent
    }
  }
}
