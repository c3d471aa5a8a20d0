/*
 * Loads the status-bar colour and the strings OnBoardingSetUserInfoV2Activity uses for permission,
 * invalid-image, error, camera and gallery messages. All values come from resources, with no view
 * lookups and no retained target, so unbind() does nothing.
 */
package com.galvatro.feature.onboardingV2.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

public final class OnBoardingSetUserInfoV2Activity_ViewBinding implements Unbinder {
  @UiThread
  public OnBoardingSetUserInfoV2Activity_ViewBinding(OnBoardingSetUserInfoV2Activity target) {
    // Passing the activity as the Context means the resources are resolved with the activity's own
    // configuration and theme.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public OnBoardingSetUserInfoV2Activity_ViewBinding(OnBoardingSetUserInfoV2Activity target,
      View source) {
    // The view is used only for its context, and the binding then follows the same path as the
    // Context constructor.
    this(target, source.getContext());
  }

  @UiThread
  public OnBoardingSetUserInfoV2Activity_ViewBinding(OnBoardingSetUserInfoV2Activity target,
      Context context) {
    Resources res = context.getResources();
    target.mColorStatusBar = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mReadStoragePermissionGranted = res.getString(R.string.read_storage_permission_granted);
    target.mChooseValidImageFile = res.getString(R.string.choose_valid_image_file_message);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
  }

  @Override
  public void unbind() {
  }
}
