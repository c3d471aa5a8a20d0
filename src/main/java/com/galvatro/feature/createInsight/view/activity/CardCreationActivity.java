/*
 * Hosts the card-creation fragment and carries out the device actions it asks for. onCreate reads
 * the intent extras and builds the Dagger component, then loads the user and then the organization
 * from the session manager; the fragment is added once that chain succeeds or either step fails.
 * Attachment options from the fragment reach openAttachmentPicker, which records the option in
 * permissionRequestType and checks runtime permissions before opening the camera, gallery or file
 * pickers; onRequestPermissionsResult replays the recorded option after a grant. Picker and crop
 * results return through onActivityResult and go to the fragment as image, video or file paths. A
 * created card goes through addCardToCache and comes back either as an EventBus pathway event or
 * as an activity result.
 */
package com.galvatro.feature.createInsight.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.EdPostInsightNotification;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.createInsight.CardCreationActivityCallback;
import com.galvatro.feature.createInsight.view.fragment.CreateSmartCardFragment;
import com.galvatro.feature.createPathway.view.event.PathwayCardEvent;
import com.galvatro.feature.editSmartbite.di.components.DaggerEditSmartBiteComponent;
import com.galvatro.feature.editSmartbite.di.components.EditSmartBiteComponent;
import com.galvatro.feature.filestack.Selection;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.CameraDataUtil;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.greenrobot.event.EventBus;

import rx.SingleSubscriber;

import timber.log.Timber;

public class CardCreationActivity extends BaseActivity implements HasComponent<EditSmartBiteComponent>, CardCreationActivityCallback {
    // Activity request codes
    private static final int REQUEST_CODE_CAMERA = 112;
    /**
     * Result of the gallery launch; when the returned Intent has no data URI, onActivityResult
     * falls back to the image path and URI held in preferences.
     */
    private static final int REQUEST_CODE_IMAGE_GALLERY = 113;
    /**
     * Used both as the request code and as the expected result code: the video editor result is
     * forwarded only when resultCode is also 115, and the fragment receives it as RESULT_OK.
     */
    private static final int RESULT_VIDEO_EDITOR = 115;
    /**
     * File-manager result; the MIME type of the picked item decides whether it is cropped, treated
     * as video or passed on as a plain file.
     */
    private static final int REQUEST_CODE_FILES = 117;

    // Permission request codes
    private static final int REQUEST_PERMISSION_RESULT_IMAGE_GALLERY = 2;
    /**
     * Only requestCameraPermission uses this code; read-storage requests and every Android 13+
     * request use REQUEST_PERMISSION_RESULT_IMAGE_GALLERY instead.
     */
    private static final int REQUEST_PERMISSION_CAMERA = 3;

    // Option that triggered the pending permission request
    private static final int CAMERA_CLICKED = 1;
    /**
     * These option values are stored only in permissionRequestType and never passed to the system,
     * so sharing numbers with the request codes above does not clash.
     */
    private static final int VIDEO_CAMERA_CLICKED = 2;
    private static final int GALLERY_CLICKED = 3;
    private static final int FILE_MANAGER_CLICKED = 4;
    /**
     * Set by requestStoragePermission; a grant retries the fragment's shared-content load, and a
     * denial closes the activity while the fragment still has a permission pending.
     */
    private static final int CROP_IMAGE = 5;

    /**
     * The four option labels are compared case-insensitively with the option string passed to
     * openAttachmentPicker, so the caller has to pass the same localized text.
     */
    @BindString(R.string.post_insight_camera_option)
    public String mCameraOptionStr;
    @BindString(R.string.post_insight_video_camera)
    public String mVideoCameraLabel;
    @BindString(R.string.post_insight_gallery)
    public String mGalleryLabel;
    @BindString(R.string.post_insight_files)
    public String mFilesLabel;

    /**
     * Denial texts for the camera and storage requests, handed to
     * SystemUtil.requestPermissionWithRationale together with the generic denial, grant and cancel
     * strings.
     */
    @BindString(R.string.camera_permission_denied)
    public String mCameraPermissionDeniedMsg;

    @BindString(R.string.external_storage_permission_denied)
    public String mExternalStoragePermissionDeniedMsg;


    @BindString(R.string.cancel)
    public String mCancelMsg;

    @BindString(R.string.permission_denied_message)
    public String mPermissionDeniedMessage;

    @BindString(R.string.grant)
    public String mGrant;

    @BindString(R.string.read_storage_permission_granted)
    public String mReadStoragePermissionGranted;
    private Unbinder unbinder;
    /**
     * Set to this activity in onCreate and used for the pickers, preferences and permission helper
     * calls.
     */
    private Context context;
    /**
     * Built synchronously in onCreate before any loading starts, so getComponent is non-null from
     * then on.
     */
    private EditSmartBiteComponent component;
    /**
     * Stays null until the user and organization loading ends; results and back presses that need
     * the fragment are dropped while it is null.
     */
    private CreateSmartCardFragment createCardFragment;
    /**
     * Read from the intent and passed unchanged to the fragment.
     */
    private String cardCreationType;
    /**
     * Decides in returnCardResult whether the created card goes out as a pathway event or as an
     * activity result.
     */
    private String screenType;
    private EdPostInsightNotification postInsightNotification;
    /**
     * Stays null when the session manager fails to supply a user; the uid and organizationId uses
     * below fall back to 0 when it is null.
     */
    private User user;

    /**
     * Null when the organization fetch fails; the fragment then receives null.
     */
    private Organization organization;

    /**
     * Media preselected by the caller (image path, URI, video flag) and forwarded to the fragment
     * when it is created.
     */
    private String imagePath;

    /**
     * Parsed only when the "uri" extra is present; null otherwise.
     */
    private Uri mediaUri;
    private Boolean isVideoFile;

    /**
     * Set only in openAttachmentPicker's gallery branch and read in startGalleryPicker, including
     * when a permission grant replays the gallery option.
     */
    private Boolean allowCrop;

    /**
     * Option that started the most recent permission-gated action; 0 until an option is chosen,
     * and the permission-result switches ignore 0.
     */
    private int permissionRequestType = 0;

    /**
     * Returns a bare intent; callers add the extras that readIntentExtras looks for, such as
     * card_creation_type, screen_type, image_path, uri and video_type_file.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, CardCreationActivity.class);
    }

    /**
     * Static helpers let the anonymous subscribers below reach this instance's private state; the
     * setters return their argument unchanged.
     */
    public static User setUser(CardCreationActivity cardCreationActivity, User response) {
        cardCreationActivity.user = response;
        return response;
    }

    public static void loadOrganization(CardCreationActivity cardCreationActivity) {
        cardCreationActivity.fetchOrganization();
    }

    public static void initCreateFragment(CardCreationActivity cardCreationActivity) {
        cardCreationActivity.showCreateFragment();
    }

    public static Organization setOrganization(CardCreationActivity cardCreationActivity, Organization response) {
        cardCreationActivity.organization = response;
        return response;
    }

    /**
     * Funnels the cached card into returnCardResult.
     */
    public static void returnCard(CardCreationActivity cardCreationActivity, Card card) {
        cardCreationActivity.returnCardResult(card);
    }

    /**
     * The order matters: ButterKnife binds the strings, extras are read and the component is built
     * before loadUser, because showCreateFragment reads those fields when the async chain ends.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_creation);
        unbinder = ButterKnife.bind(this);

        context = this;
        // Must run before loadUser, since showCreateFragment passes these fields to the fragment.
        readIntentExtras();
        initComponent();
        // Starts the async chain user, then organization, then fragment.
        loadUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        postInsightNotification = null;
        PresentationUtility.savePreferenceStrings(context, null, null);

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public EditSmartBiteComponent getComponent() {
        return component;
    }

    /**
     * Combines the application component with this activity's module; getComponent returns null
     * until onCreate reaches this call.
     */
    private void initComponent() {
        component = DaggerEditSmartBiteComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    /**
     * Called once at the end of the loading chain, with user and organization possibly null.
     * Registering this activity as the callback lets the fragment reach the
     * CardCreationActivityCallback methods implemented here.
     */
    private void showCreateFragment() {
        createCardFragment = CreateSmartCardFragment.newInstance(cardCreationType, false, screenType, postInsightNotification, user, organization, imagePath, mediaUri, isVideoFile);
        createCardFragment.setCardCreationCallback(this);
        addFragment(R.id.card_create_fragment_container, createCardFragment);
    }

    /**
     * Each branch either hands the result to the fragment or starts cropping; the fragment's own
     * onActivityResult is called only for camera and video editor results, with fixed codes.
     */
    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only successful captures are forwarded; a cancelled capture is dropped.
            case REQUEST_CODE_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    if (createCardFragment != null) {
                        createCardFragment.onActivityResult(REQUEST_CODE_CAMERA, Activity.RESULT_OK, data);
                    }
                }
                break;

            // The editor reports success with result code 115 rather than RESULT_OK, so that value
            // is checked here and converted for the fragment.
            case RESULT_VIDEO_EDITOR:
                if (resultCode == RESULT_VIDEO_EDITOR) {
                    if (createCardFragment != null) {
                        createCardFragment.onActivityResult(RESULT_VIDEO_EDITOR, Activity.RESULT_OK, data);
                    }
                }
                break;

            // The selection's subtitle is treated as the MIME type: images go through cropping,
            // whose result arrives under CROP_IMAGE_ACTIVITY_REQUEST_CODE, and videos go to
            // setVideoPath. Anything else, including a null selection, goes to setFilePath with
            // the raw path and URI.
            case REQUEST_CODE_FILES:
                if (resultCode == Activity.RESULT_OK && createCardFragment != null) {
                    if (data != null && data.getData() != null) {
                        Selection selection = ImageUtil.getSelectionFromUri(context, data.getData());
                        if (selection != null && CardTypeUtil.isImageMimeType(selection.getSubtitle())) {
                            CameraDataUtil.startCropImage(context, CropImage.getPickImageResultUri(this, data));
                        } else if (selection != null && CardTypeUtil.isVideoMimeType(selection.getSubtitle())) {
                            createCardFragment.setVideoPath(data.getData().getPath(), data.getData());
                        } else {
                            createCardFragment.setFilePath(data.getData().getPath(), data.getData());
                        }
                    }
                }
                break;

            // With a data URI, the picked item goes to setVideoPath whatever its type. Without
            // one, the image at the stored primary preference path is saved, and that path plus
            // the secondary preference parsed as a URI are passed to the fragment.
            case REQUEST_CODE_IMAGE_GALLERY:
                if (resultCode == Activity.RESULT_OK && createCardFragment != null) {
                    if (data != null && data.getData() != null) {
                        createCardFragment.setVideoPath(data.getData().getPath(), data.getData());
                    } else {
                        CameraDataUtil.saveCameraImage(getApplicationContext(), PresentationUtility.getStoredPrimaryPreference(context));
                        createCardFragment.setVideoPath(PresentationUtility.getStoredPrimaryPreference(context), Uri.parse(PresentationUtility.getStoredSecondaryPreference(context)));
                    }
                }
                break;

            case CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        Uri imageUri = CropImage.getPickImageResultUri(this, data);
                        if (imageUri != null) {
                            // The bitmap is decoded only to check that the URI yields an image. If
                            // decoding gives null, the raw data URI is forwarded as media instead.
                            // When CropImage.isReadExternalStoragePermissionsRequired returns true, read storage permission is
                            // requested instead of decoding and cropping. The pick is not resumed from this
                            // branch.
                            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                                SystemUtil.requestReadExternalStoragePermission(this);
                            } else {
                                Bitmap chosenImage = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                                if (chosenImage != null) {
                                    CameraDataUtil.startCropImage(context, imageUri);
                                } else if (data != null && data.getData() != null && createCardFragment != null) {
                                    createCardFragment.setVideoPath(data.getData().getPath(), data.getData());
                                }
                            }
                        }

                    } catch (Exception e) {
                        // Exceptions from resolving or decoding the picked image end here; the
                        // pick is dropped and is logged only when EdDataConstant.enableFlag is
                        // set.
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Exception caught in CardCreationActivity onActivityResult --> PICK_IMAGE_CHOOSER_REQUEST_CODE : " + e.getMessage());
                        }
                    }
                }
                break;

            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                // The crop result is read before the result code is checked, because the error
                // branch below needs it too.
                final CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    if (createCardFragment != null) {
                        String path = result.getUri().getPath();
                        createCardFragment.setImagePath(path);
                        return;
                    }
                }
                // Also reached when RESULT_OK arrives with no fragment; that case matches neither
                // code and is ignored, as is a plain cancel.
                if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();
                    showMessage("Cropping failed: " + error);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Back first closes whatever the fragment has open, in this order: upload sheet, video player,
     * then the cancel dialog when hasUnsavedPollQuiz is true. The activity handles back itself
     * only when none of these applies or no fragment exists yet.
     */
    @Override
    public void onBackPressed() {
        if (createCardFragment != null && createCardFragment.isUploadSheetShowing()) {
            createCardFragment.dismissUploadSheet();
        } else if (createCardFragment != null && createCardFragment.isVideoPlayerActive()) {
            createCardFragment.closeVideoPlayer();
        } else if (createCardFragment != null && createCardFragment.hasUnsavedPollQuiz()) {
            createCardFragment.showCancelDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Only grantResults[0] is checked. For the Android 13+ requests the first permission is
     * CAMERA, so a camera grant replays the pending option even if a media permission was denied;
     * the replayed method runs its checks again and requests anything still missing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            // CROP_IMAGE is not handled here, since requestStoragePermission always uses the other
            // request code.
            case REQUEST_PERMISSION_CAMERA:
                try {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        switch (permissionRequestType) {

                            case CAMERA_CLICKED:
                                onCameraSelected();
                                break;

                            case VIDEO_CAMERA_CLICKED:
                                onVideoCameraSelected();
                                break;

                            case GALLERY_CLICKED:
                                // A gallery replay always passes false for isCameraPicture;
                                // allowCrop keeps the value stored by openAttachmentPicker.
                                onGallerySelected(false);
                                break;

                            case FILE_MANAGER_CLICKED:
                                onFilesSelected();
                                break;

                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e(" Exception Caught in onRequestPermissionsResult " + e.getMessage());
                    }
                }
                break;

            // This code is shared by read-storage requests and every Android 13+ request, so any
            // option can come back here, plus the CROP_IMAGE retry.
            case REQUEST_PERMISSION_RESULT_IMAGE_GALLERY:
                try {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        switch (permissionRequestType) {
                            case CAMERA_CLICKED:
                                onCameraSelected();
                                break;
                            case GALLERY_CLICKED:
                                onGallerySelected(false);
                                break;
                            case FILE_MANAGER_CLICKED:
                                onFilesSelected();
                                break;
                            case VIDEO_CAMERA_CLICKED:
                                onVideoCameraSelected();
                                break;

                            case CROP_IMAGE:
                                retryFragmentAction();
                                break;

                            default:
                                break;
                        }
                    } else {
                        // On denial only CROP_IMAGE acts, and only while the fragment still flags
                        // isPermissionPending; denials for other options leave the screen as it
                        // is.
                        if (permissionRequestType == CROP_IMAGE) {
                            if (createCardFragment != null && createCardFragment.isPermissionPending) {
                                finishWithTransition();
                            }
                        }
                    }

                } catch (Exception e) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e(" Exception Caught in onRequestPermissionsResult " + e.getMessage());
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Does nothing when mSessionManagerService is null, and then no fragment is ever added. On
     * success it goes on to the organization; on failure it adds the fragment with user left null.
     */
    private void loadUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchList(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User response) {
                    setUser(CardCreationActivity.this, response);
                    loadOrganization(CardCreationActivity.this);
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                    initCreateFragment(CardCreationActivity.this);
                }
            });
        }
    }

    /**
     * Looks up the organization by the loaded user's organizationId. Success and failure both end
     * in showCreateFragment; on failure organization stays null.
     */
    private void fetchOrganization() {
        if (mSessionManagerService != null) {
            mSessionManagerService.fetchByCode(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization response) {
                    setOrganization(CardCreationActivity.this, response);
                    initCreateFragment(CardCreationActivity.this);
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to get LoggedInUser Organization from session manager " + error.getMessage());
                    }
                    initCreateFragment(CardCreationActivity.this);
                }
            }, user.organizationId);
        }
    }

    private void returnCardResult(Card card) {
        // screenType is compared case-insensitively: create_pathway_screen posts a
        // PathwayCardEvent with action "add", edit_pathway_request posts one with action "update",
        // and CardNavigator then closes the screen.
        if ("create_pathway_screen".equalsIgnoreCase(screenType) || "edit_pathway_request".equalsIgnoreCase(screenType)) {
            PathwayCardEvent cardEvent = new PathwayCardEvent();
            if ("create_pathway_screen".equalsIgnoreCase(screenType)) {
                cardEvent.setAction("add");
            } else {
                cardEvent.setAction("update");
            }
            cardEvent.setCard(card);
            EventBus.getDefault().post(cardEvent);
            CardNavigator.closeWithResult(this);
        } else {
            // Any other screenType, including null, finishes with RESULT_OK and the card's id in
            // the "cardId" extra.
            Intent intent = new Intent();
            intent.putExtra("cardId", card.id);
            setResult(Activity.RESULT_OK, intent);
            finishWithTransition();
        }
    }


    /**
     * Always null here; this activity holds no existing card to edit.
     */
    @Override
    public Card getEditCard() {
        return null;
    }

    /**
     * Passes the card and the user's uid (0 when no user was loaded) to fetchCardProgress. A false
     * result or an error leaves the screen open, and an error is only logged when enableFlag is
     * set.
     */
    @Override
    public void addCardToCache(Card card) {
        mSessionManagerService.fetchCardProgress(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                if (EdDataConstant.enableFlag) {
                    Timber.d("executed onSuccess of the addCard ");
                }
                if (success) {
                    returnCard(CardCreationActivity.this, card);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in CardCreationActivity addCardIntoCacheData : " + error.getMessage());
                }
            }
        }, card, user != null ? user.uid : 0);
    }

    /**
     * Checks the camera, video camera, gallery and files labels in that order; an option matching
     * none does nothing. allowCrop and isCameraPicture are used only by the gallery option.
     */
    @Override
    public void openAttachmentPicker(String option, boolean isCameraPicture, boolean allowCrop) {
        if (mCameraOptionStr.equalsIgnoreCase(option)) {
            onCameraSelected();

        } else if (mVideoCameraLabel.equalsIgnoreCase(option)) {
            onVideoCameraSelected();

        } else if (mGalleryLabel.equalsIgnoreCase(option)) {
            this.allowCrop = allowCrop;
            onGallerySelected(isCameraPicture);

        } else if (mFilesLabel.equalsIgnoreCase(option)) {
            onFilesSelected();
        }
    }

    /**
     * Goes through requestStoragePermission so the result is tagged CROP_IMAGE and ends in
     * retryFragmentAction or in closing the activity.
     */
    @Override
    public void onStoragePermissionRequested() {
        requestStoragePermission();
    }

    @Override
    public void onCancelCreation() {
        finishWithTransition();
    }

    /**
     * Each on*Selected method records its option before the permission check, so a grant arriving
     * later in onRequestPermissionsResult replays the same option.
     */
    private void onCameraSelected() {
        permissionRequestType = CAMERA_CLICKED;
        startCameraCapture();
    }

    public void onVideoCameraSelected() {
        permissionRequestType = VIDEO_CAMERA_CLICKED;
        requestCameraAndMediaPermissions();
    }

    public void onGallerySelected(boolean isCameraPicture) {
        permissionRequestType = GALLERY_CLICKED;
        startGalleryPicker(isCameraPicture);
    }

    public void onFilesSelected() {
        permissionRequestType = FILE_MANAGER_CLICKED;
        startFilePicker();
    }

    /**
     * Missing extras leave the fields null. image_path is fetched as a Serializable and cast to
     * String, and video_type_file defaults to false.
     */
    private void readIntentExtras() {
        if (getIntent() == null) {
            return;
        }
        cardCreationType = getIntent().getStringExtra("card_creation_type");
        screenType = getIntent().getStringExtra("screen_type");
        postInsightNotification = (EdPostInsightNotification) getIntent().getSerializableExtra("postInsightFromOutSide");
        imagePath = (String) getIntent().getSerializableExtra("image_path");
        String uri = getIntent().getStringExtra("uri");
        if (uri != null) {
            mediaUri = Uri.parse(uri);
        }
        isVideoFile = getIntent().getBooleanExtra("video_type_file", false);

    }

    /**
     * The transition is overridden after finish so the closing screen uses the up-out animation.
     */
    private void finishWithTransition() {
        finish();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_up_out);
    }

    /**
     * Marks the request as CROP_IMAGE before asking, so the read-storage result can tell this
     * request from a picker request.
     */
    public void requestStoragePermission() {
        permissionRequestType = CROP_IMAGE;
        requestReadStoragePermission();
    }

    /**
     * Always uses REQUEST_PERMISSION_RESULT_IMAGE_GALLERY; the organizationId argument is 0 when
     * no user is loaded.
     */
    private void requestReadStoragePermission() {
        SystemUtil.requestPermissionWithRationale(context, this,
                Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_PERMISSION_RESULT_IMAGE_GALLERY,
                mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg, user != null ? user.organizationId : 0);
    }

    private void requestCameraAndMediaPermissions() {
        // On Android 13+, camera and all three media read permissions are requested together
        // whenever camera, video, image or audio access is missing. The camera opens only once
        // all four are granted.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            String[] permissions = new String[]{Manifest.permission.CAMERA, "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO"};

            if (ContextCompat.checkSelfPermission(CardCreationActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(CardCreationActivity.this, permissions, REQUEST_PERMISSION_RESULT_IMAGE_GALLERY);
            } else if (ContextCompat.checkSelfPermission(CardCreationActivity.this, "android.permission.READ_MEDIA_VIDEO") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(CardCreationActivity.this, permissions, REQUEST_PERMISSION_RESULT_IMAGE_GALLERY);
            } else if (ContextCompat.checkSelfPermission(CardCreationActivity.this, "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(CardCreationActivity.this, permissions, REQUEST_PERMISSION_RESULT_IMAGE_GALLERY);
            } else if (ContextCompat.checkSelfPermission(CardCreationActivity.this, "android.permission.READ_MEDIA_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(CardCreationActivity.this, permissions, REQUEST_PERMISSION_RESULT_IMAGE_GALLERY);
            } else {
                CameraDataUtil.openVideoCamera(context);
            }
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // On Android 6 to 12, CAMERA and read storage are requested one at a time. Trace: a
            // camera grant under code 3 replays the video option, which then requests storage
            // under code 2; that grant replays it again and openVideoCamera runs.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission();
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestReadStoragePermission();
            } else {
                CameraDataUtil.openVideoCamera(context);
            }
        } else {
            // Below Android 6 there are no runtime permissions to check, so the camera opens
            // directly.
            CameraDataUtil.openVideoCamera(context);
        }
    }

    private void startCameraCapture() {
        // Same Android 13+ rule as the video camera, with CAMERA also checked. On Android 6 to 12,
        // only CAMERA is checked before capture.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            String[] permissions = new String[]{Manifest.permission.CAMERA, "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO"};

            if (ContextCompat.checkSelfPermission(CardCreationActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(CardCreationActivity.this, permissions, REQUEST_PERMISSION_RESULT_IMAGE_GALLERY);
            } else if (ContextCompat.checkSelfPermission(CardCreationActivity.this, "android.permission.READ_MEDIA_VIDEO") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(CardCreationActivity.this, permissions, REQUEST_PERMISSION_RESULT_IMAGE_GALLERY);
            } else if (ContextCompat.checkSelfPermission(CardCreationActivity.this, "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(CardCreationActivity.this, permissions, REQUEST_PERMISSION_RESULT_IMAGE_GALLERY);
            } else if (ContextCompat.checkSelfPermission(CardCreationActivity.this, "android.permission.READ_MEDIA_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(CardCreationActivity.this, permissions, REQUEST_PERMISSION_RESULT_IMAGE_GALLERY);
            } else {
                CameraDataUtil.openCamera(context);
            }
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Only CAMERA is requested here, through requestCameraPermission under code 3.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission();
            } else {
                CameraDataUtil.openCamera(context);
            }
        } else {
            CameraDataUtil.openCamera(context);
        }
    }

    /**
     * Opens the file picker once the media or storage permissions are in place; below Android 6 it
     * opens directly.
     */
    private void startFilePicker() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            String[] permissions = new String[]{Manifest.permission.CAMERA, "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO"};
            // CAMERA is in the requested array but is not checked before opening the picker; only
            // video, images and audio are checked, in that order.
            if (ContextCompat.checkSelfPermission(CardCreationActivity.this, "android.permission.READ_MEDIA_VIDEO") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(CardCreationActivity.this, permissions, REQUEST_PERMISSION_RESULT_IMAGE_GALLERY);
            } else if (ContextCompat.checkSelfPermission(CardCreationActivity.this, "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(CardCreationActivity.this, permissions, REQUEST_PERMISSION_RESULT_IMAGE_GALLERY);
            } else if (ContextCompat.checkSelfPermission(CardCreationActivity.this, "android.permission.READ_MEDIA_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(CardCreationActivity.this, permissions, REQUEST_PERMISSION_RESULT_IMAGE_GALLERY);
            } else {
                CameraDataUtil.openFilePicker(context);
            }
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // On Android 6 to 12, only read storage is checked for files.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestReadStoragePermission();
            } else {
                CameraDataUtil.openFilePicker(context);
            }
        } else {
            CameraDataUtil.openFilePicker(context);
        }
    }

    /**
     * Opens either the image picker or the gallery, depending on allowCrop, once permissions are
     * in place; below Android 6 no permission is checked.
     */
    private void startGalleryPicker(boolean isCameraPicture) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            String[] permissions = new String[]{Manifest.permission.CAMERA, "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO"};

            if (ContextCompat.checkSelfPermission(CardCreationActivity.this, "android.permission.READ_MEDIA_VIDEO") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(CardCreationActivity.this, permissions, REQUEST_PERMISSION_RESULT_IMAGE_GALLERY);
            } else if (ContextCompat.checkSelfPermission(CardCreationActivity.this, "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(CardCreationActivity.this, permissions, REQUEST_PERMISSION_RESULT_IMAGE_GALLERY);
            } else if (ContextCompat.checkSelfPermission(CardCreationActivity.this, "android.permission.READ_MEDIA_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(CardCreationActivity.this, permissions, REQUEST_PERMISSION_RESULT_IMAGE_GALLERY);
            } else if (allowCrop) {
                // With cropping allowed, CameraDataUtil.openImagePicker is used instead of the
                // gallery.
                CameraDataUtil.openImagePicker(context);
            } else {
                // In this branch allowCrop is false, so the second argument is always true; for
                // example, allowCrop false and isCameraPicture false gives openGallery(context,
                // true).
                CameraDataUtil.openGallery(context, !allowCrop || isCameraPicture);
            }
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // On Android 6 to 12 the gallery needs CAMERA first and then read storage, each
            // requested separately.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission();
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestReadStoragePermission();
            } else {
                if (allowCrop) {
                    CameraDataUtil.openImagePicker(context);
                } else {
                    CameraDataUtil.openGallery(context, !allowCrop || isCameraPicture);
                }
            }
        } else {
            if (allowCrop) {
                CameraDataUtil.openImagePicker(context);
            } else {
                CameraDataUtil.openGallery(context, !allowCrop || isCameraPicture);
            }
        }
    }

    /**
     * The only request sent under REQUEST_PERMISSION_CAMERA, with the camera-specific denial
     * message.
     */
    private void requestCameraPermission() {
        SystemUtil.requestPermissionWithRationale(context, this,
                Manifest.permission.CAMERA, REQUEST_PERMISSION_CAMERA,
                mPermissionDeniedMessage, mCameraPermissionDeniedMsg, mGrant, mCancelMsg, user != null ? user.organizationId : 0);
    }

    /**
     * Runs loadSharedContent only while the fragment still flags isPermissionPending; otherwise a
     * storage grant has no effect here.
     */
    private void retryFragmentAction() {
        if (createCardFragment != null && createCardFragment.isPermissionPending) {
            createCardFragment.loadSharedContent();
        }
    }
}
