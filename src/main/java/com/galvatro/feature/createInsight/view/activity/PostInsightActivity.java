/*
 * Hosts the screen where a card creation method is chosen. It loads the logged-in user and then
 * that user's organization through the session manager, and then shows CreateCardOptionsFragment
 * in the common container. The public open methods record the chosen option in selectedOption,
 * check runtime permissions by API level, and launch the camera, video camera or gallery through
 * CameraDataUtil. Results come back in onActivityResult, where video, picked media and cropped
 * images are forwarded to CardNavigator.openUploadCardCreation. A permission grant re-runs the
 * recorded option through dispatchSelectedOption.
 */
package com.galvatro.feature.createInsight.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.EdPostInsightNotification;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.createInsight.di.components.DaggerPostInsightComponent;
import com.galvatro.feature.createInsight.di.components.PostInsightComponent;
import com.galvatro.feature.createInsight.view.fragment.CreateCardOptionsFragment;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.CameraDataUtil;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import rx.SingleSubscriber;

import timber.log.Timber;

public class PostInsightActivity extends BaseActivity implements HasComponent<PostInsightComponent> {

  /**
   * These are static, so the values from the last intent read by any instance are shared by every
   * instance until the next readIntentExtras call overwrites them. A missing extra sets them to
   * null.
   */
  private static String addId, addType;

  @BindString(R.string.post_pathway_text)
  public String mPathwayScreenTitle;

  @BindColor(R.color.themeDefaultSecondaryColor)
  public int mThemeSecondaryColor;

  @BindString(R.string.read_storage_permission_granted)
  public String mReadStoragePermissionGranted;

  @BindString(R.string.permission_denied_message)
  public String mPermissionDeniedMessage;

  @BindString(R.string.cancel)
  public String mCancelMsg;

  @BindString(R.string.grant)
  public String mGrant;

  @BindString(R.string.camera_permission_denied)
  public String mCameraPermissionDeniedMsg;

  @BindString(R.string.external_storage_permission_denied)
  public String mExternalStoragePermissionDeniedMsg;

  @BindString(R.string.post_insight_video_camera)
  public String mVideoCameraLabel;

  @BindString(R.string.photo_video_label)
  public String mPhotoVideoLabel;

  @BindString(R.string.post_insight_camera_option)
  public String mCameraOptionStr;

  /**
   * Survives recreation through onSaveInstanceState and onRestoreInstanceState, but only as a bare
   * path.
   */
  private Uri fileUri;
  /**
   * Label of the option chosen last. It is set before the permission checks so
   * dispatchSelectedOption can resume it after a grant. It is null until an open method runs, and
   * then dispatch matches nothing.
   */
  private String selectedOption;
  /**
   * The flag given to the last openPhotoVideo call, replayed by dispatchSelectedOption.
   */
  private boolean mediaFlag;
  private Unbinder unbinder;
  private Context context;
  private PostInsightComponent postInsightComponent;
  /**
   * Defaults to false, and while it is false the back button does nothing.
   */
  private boolean backPressEnabled;
  /**
   * The screen_type extra. The values create_pathway_screen and edit_pathway_request, compared
   * ignoring case, make this activity finish after it forwards a result.
   */
  private String screenType;
  private Organization organization;
  private User user;
  private EdPostInsightNotification postInsightNotification;

  /**
   * Only the intent itself is null-checked. Any absent extra yields null, and the cast throws
   * ClassCastException if postInsightFromOutSide holds another serializable type.
   */
  private void readIntentExtras() {
    if (getIntent() != null) {
      {
        addId = getIntent().getStringExtra("addId");
        addType =
            getIntent().getStringExtra("addType");
        screenType = getIntent().getStringExtra("screen_type");
        postInsightNotification =
            (EdPostInsightNotification) getIntent().getSerializableExtra("postInsightFromOutSide");
      }
    }
  }

  public static Intent createIntent(Context context) {
    return new Intent(context, PostInsightActivity.class);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_common_without_actionbar);
    // Binding must come before any comparison against the option labels, because those label
    // fields are filled here.
    unbinder = ButterKnife.bind(this);
    context = this;
    // Extras are read before the user load starts because screenType is passed into the options
    // fragment at the end of that chain.
    readIntentExtras();
    initComponent();

    fetchUser();
  }

  /**
   * Loads the user, then the organization. If the user load fails, the options are shown with user
   * and organization both null. If mSessionManagerService is null, neither the load nor the
   * fragment happens.
   */
  private void fetchUser() {
    if (mSessionManagerService != null) {
      mSessionManagerService.fetchList(new SingleSubscriber<User>() {
        @Override
        public void onSuccess(@NonNull User user) {
          PostInsightActivity.this.user = user;
          fetchOrganization();
        }

        @Override
        public void onError(Throwable error) {
          if (EdDataConstant.enableFlag) {
            Timber.e("Unable to get user from session manager %s", error.getMessage());
          }
          showCreateCardOptions();
        }
      });
    }
  }

  /**
   * Reached only from a successful user load, so user is set when user.organizationId is read.
   * Both success and failure show the options, and on failure organization stays null.
   */
  private void fetchOrganization() {
    if (mSessionManagerService != null) {
      mSessionManagerService.fetchByCode(new SingleSubscriber<Organization>() {
        @Override
        public void onSuccess(@NonNull Organization organization) {
          PostInsightActivity.this.organization = organization;
          showCreateCardOptions();
        }

        @Override
        public void onError(Throwable error) {
          if (EdDataConstant.enableFlag) {
            Timber.e("Unable to get LoggedInUser Organization");
          }
          showCreateCardOptions();
        }
      }, user.organizationId);
    }
  }

  /**
   * Any of screenType, user and organization may be null here, depending on which step of the load
   * chain failed.
   */
  private void showCreateCardOptions() {
    addFragment(R.id.fragment_common_container, CreateCardOptionsFragment.newInstance(screenType, user, organization));
  }

  /**
   * getComponent returns null until this runs in onCreate.
   */
  private void initComponent() {
    postInsightComponent = DaggerPostInsightComponent.builder().applicationComponent(getApplicationComponent())
        .activityModule((getActivityModule()))
        .build();
  }

  /**
   * Matches by label strings, so a null selectedOption does nothing. Each open method rechecks its
   * permissions and may prompt again.
   */
  private void dispatchSelectedOption() {
    if (mCameraOptionStr.equals(selectedOption)) {
      openCamera();
    } else if (mVideoCameraLabel.equals(selectedOption)) {
      openVideoCamera();
    } else if (mPhotoVideoLabel.equals(selectedOption)) {
      openPhotoVideo(mediaFlag);
    }
  }

  @SuppressLint("NewApi")
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // For request 113 the video location is not in the returned intent. It is read from
    // preferences under videoUriKey and videoThumbnailPathKey, with an empty default.
    if (requestCode == 113) {
      if (resultCode == RESULT_OK) {
        String mVideoUriString = PreferenceUtil.getInstance(context).getString(EdDataConstant.videoUriKey, "");
        String mVideoThumbnailPath =
            PreferenceUtil.getInstance(context).getString(EdDataConstant.videoThumbnailPathKey, "");
        // Both values must contain text. Otherwise nothing is forwarded and both keys keep their
        // values.
        if (PresentationUtility.hasText(mVideoUriString) && PresentationUtility.hasText(
            mVideoThumbnailPath)) {
          Uri mUri = Uri.parse(mVideoUriString);
          CardNavigator.openUploadCardCreation(context, null, selectedOption, screenType, null, false,
              mVideoThumbnailPath, mUri, Boolean.TRUE);
          // Clearing both keys after forwarding keeps a later 113 result from reusing the same
          // video.
          PreferenceUtil.getInstance(context).putString(EdDataConstant.videoUriKey, null);
          PreferenceUtil.getInstance(context).putString(EdDataConstant.videoThumbnailPathKey, null);
          // Pathway screen types end this activity after forwarding. Other screen types keep it
          // open.
          if ("create_pathway_screen".equalsIgnoreCase(screenType)
              || "edit_pathway_request".equalsIgnoreCase(screenType)) {
            finish();
          }
        }
      }
    } else if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
      // Picker result, as the log text names it. A storage permission request comes first when the
      // library reports one is needed; else a decodable bitmap goes to cropping. Otherwise the raw
      // data URI is sent on with the video label.
      if (resultCode == RESULT_OK) {
        try {
          Uri resultUri = CropImage.getPickImageResultUri(this, data);
          if (resultUri != null) {
            if (CropImage.isReadExternalStoragePermissionsRequired(this, resultUri)) {
              SystemUtil.requestReadExternalStoragePermission(this);
            } else if (MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri) != null) {
              CameraDataUtil.startCropImage(context, resultUri);
            } else if (data != null && data.getData() != null) {
              Uri content = data.getData();
              // takePersistableUriPermission keeps read and write access to the picked URI past
              // this activity's lifetime. It throws SecurityException if the provider offered no
              // persistable grant, and the catch below reports that.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                context.getContentResolver()
                    .takePersistableUriPermission(content, Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
              }
              // The URI's path goes in the same argument slot where the 113 branch passes the
              // thumbnail path.
              CardNavigator.openUploadCardCreation(context, null, mVideoCameraLabel, screenType, null, false,
                  content.getPath(), content, Boolean.TRUE);
              if ("create_pathway_screen".equalsIgnoreCase(screenType)
                  || "edit_pathway_request".equalsIgnoreCase(screenType)) {
                finish();
              }
            }
          }
        } catch (Exception e) {
          // Any failure in this branch is reported to the user. It is logged only when
          // EdDataConstant.enableFlag is set.
          showMessage("Unable to open the selected file");
          if (EdDataConstant.enableFlag) {
            Timber.e("Exception caught in PostInsightActivity onActivityResult --> PICK_IMAGE_CHOOSER_REQUEST_CODE : "
                + e.getMessage());
          }
        }
      }
    } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
      // The crop result is read before resultCode is checked. On RESULT_OK its URI path and URI
      // are forwarded with FALSE, where the video and picker paths pass TRUE.
      CropImageView.CropResult result = CropImage.getActivityResult(data);
      if (resultCode == RESULT_OK) {
        CardNavigator.openUploadCardCreation(context, null, selectedOption, screenType, null, false,
            result.getUri().getPath(), result.getUri(), Boolean.FALSE);
        if ("create_pathway_screen".equalsIgnoreCase(screenType)
            || "edit_pathway_request".equalsIgnoreCase(screenType)) {
          finish();
        }
      } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
        // cropping reported an error
        showMessage("Cropping failed: " + result.getError());
      }
    } else if (requestCode == 114) {
      // Only a result code equal to 114 closes with a result. Any other code for request 114 is
      // ignored.
      if (resultCode == 114) {
        CardNavigator.closeWithResult(context);
      }
    }
  }

  /**
   * Passes the organization id, or 0 while the user has not loaded.
   */
  private void requestCameraPermission() {
    SystemUtil.requestPermissionWithRationale(context, this, Manifest.permission.CAMERA,
        SystemUtil.CAMERA_PERMISSION_REQUEST_CODE, mPermissionDeniedMessage, mCameraPermissionDeniedMsg, mGrant,
        mCancelMsg, user != null ? user.organizationId : 0);
  }

  private void requestStoragePermission() {
    SystemUtil.requestPermissionWithRationale(context, this,
        Manifest.permission.READ_EXTERNAL_STORAGE, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE,
        mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg,
        user != null ? user.organizationId : 0);
  }

  @Override
  public void onBackPressed() {
    if (backPressEnabled) {
      super.onBackPressed();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    PresentationUtility.savePreferenceStrings(context, null, null);
    // unbinder is still null if onCreate did not reach ButterKnife.bind.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar home item finishes the activity directly, even while back presses are ignored.
    if (item.getItemId() == android.R.id.home) {
      this.finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The camera and storage codes re-run the chosen option, and that option rechecks its remaining permissions.
    // So camera and storage are granted one prompt at a time. Only the first grant result is read.
    if (requestCode == SystemUtil.CAMERA_PERMISSION_REQUEST_CODE || requestCode == SystemUtil.STORAGE_PERMISSION_REQUEST_CODE) {
      try {
        // An empty grantResults array, which the platform delivers when a request is interrupted,
        // is treated as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          dispatchSelectedOption();
        }
      } catch (Exception ex) {
        if (EdDataConstant.enableFlag) {
          Timber.e(" Exception Caught in onRequestPermissionsResult " + ex.getMessage());
        }
      }
    }
  }

  @Override
  public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
    // Always call the superclass so it can restore the view hierarchy
    if (savedInstanceState != null && savedInstanceState.getString("STATE_FILE_URI") != null) {
      fileUri = Uri.parse("file://" + savedInstanceState.getString("STATE_FILE_URI"));
    }
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    // Only the path is stored. A null fileUri writes nothing, and restore then leaves fileUri
    // null.
    if (fileUri != null) {
      outState.putString("STATE_FILE_URI", fileUri.getPath());
    }
    // Always call the superclass so it can save the view hierarchy state
    super.onSaveInstanceState(outState);
  }

  @Override
  public PostInsightComponent getComponent() {
    return postInsightComponent;
  }

  /**
   * Opens the camera only once every permission checked for the API level is granted. Otherwise it
   * prompts and returns, and a grant under the camera or storage code retries through
   * onRequestPermissionsResult.
   */
  public void openCamera() {
    selectedOption = mCameraOptionStr;
    // On API 33+ the permissions are checked in the order video, images, audio, camera. If any is
    // missing, all four, CAMERA included, are requested together under code 2.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      String[] permissions = {
          Manifest.permission.CAMERA,
          Manifest.permission.READ_MEDIA_IMAGES,
          Manifest.permission.READ_MEDIA_AUDIO,
          Manifest.permission.READ_MEDIA_VIDEO
      };

      if (ContextCompat.checkSelfPermission(this, permissions[3]) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, permissions, 2);
      } else if (ContextCompat.checkSelfPermission(this, permissions[1]) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, permissions, 2);
      } else if (ContextCompat.checkSelfPermission(this, permissions[2]) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, permissions, 2);
      } else if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, permissions, 2);
      } else {
        // selectedOption is also set on entry, so a permission grant can resume it.
        selectedOption = mCameraOptionStr;
        CameraDataUtil.openCamera(context);
      }

    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // API 23 to 32: camera is checked first, then read storage, with one rationale prompt per
      // call.
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
          != PackageManager.PERMISSION_GRANTED) {
        requestCameraPermission();
      } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
          != PackageManager.PERMISSION_GRANTED) {
        requestStoragePermission();
      } else {
        selectedOption = mCameraOptionStr;
        CameraDataUtil.openCamera(context);
      }
    } else {
      // Below API 23, permissions are granted at install time, so the camera opens directly.
      selectedOption = mCameraOptionStr;
      CameraDataUtil.openCamera(context);
    }
  }

  /**
   * Follows the same flow as openCamera but ends in the gallery. flag is stored in mediaFlag so a
   * replay after a grant opens the gallery the same way.
   */
  public void openPhotoVideo(boolean flag) {
    selectedOption = mPhotoVideoLabel;
    mediaFlag = flag;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      // Permissions to request
      String[] permissions = {
          Manifest.permission.CAMERA,
          Manifest.permission.READ_MEDIA_IMAGES,
          Manifest.permission.READ_MEDIA_AUDIO,
          Manifest.permission.READ_MEDIA_VIDEO
      };

      // On API 33 and up, only the video, images and audio permissions gate the gallery. Camera is
      // still in the requested array, but its state is not checked here.
      if (ContextCompat.checkSelfPermission(this, permissions[3]) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, permissions, 2);
      } else if (ContextCompat.checkSelfPermission(this, permissions[1]) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, permissions, 2);
      } else if (ContextCompat.checkSelfPermission(this, permissions[2]) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, permissions, 2);
      } else {
        selectedOption = mPhotoVideoLabel;
        CameraDataUtil.openGallery(context, flag);
      }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
          != PackageManager.PERMISSION_GRANTED) {
        requestCameraPermission();
      } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
          != PackageManager.PERMISSION_GRANTED) {
        requestStoragePermission();
      } else {
        selectedOption = mPhotoVideoLabel;
        CameraDataUtil.openGallery(context, flag);
      }
    } else {
      selectedOption = mPhotoVideoLabel;
      CameraDataUtil.openGallery(context, flag);
    }
  }

  /**
   * Follows the same flow as openCamera but ends in CameraDataUtil.openVideoCamera. The API 33
   * branch checks all four permissions in the order video, images, audio, camera.
   */
  public void openVideoCamera() {
    selectedOption = mVideoCameraLabel;
    // For API >= 33
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      String[] permissions = {
          Manifest.permission.CAMERA,
          Manifest.permission.READ_MEDIA_IMAGES,
          Manifest.permission.READ_MEDIA_AUDIO,
          Manifest.permission.READ_MEDIA_VIDEO,
      };

      if (ContextCompat.checkSelfPermission(this, permissions[3]) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, permissions, 2);
      } else if (ContextCompat.checkSelfPermission(this, permissions[1]) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, permissions, 2);
      } else if (ContextCompat.checkSelfPermission(this, permissions[2]) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, permissions, 2);
      } else if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, permissions, 2);
      } else {
        selectedOption = mVideoCameraLabel;
        CameraDataUtil.openVideoCamera(context);
      }
      // For API >= 23
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
          != PackageManager.PERMISSION_GRANTED) {
        requestCameraPermission();
      } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
          != PackageManager.PERMISSION_GRANTED) {
        requestStoragePermission();
      } else {
        selectedOption = mVideoCameraLabel;
        CameraDataUtil.openVideoCamera(context);
      }
    } else {
      selectedOption = mVideoCameraLabel;
      CameraDataUtil.openVideoCamera(context);
    }
  }

}
