/*
 * Copies the status-bar color and five strings into an OnBoardingSetUserInfoV5Activity under
 * ButterKnife's Unbinder contract: permission, image-choice, error, camera and gallery texts.
 * Activity and View construction both end in the Context constructor; since no view or listener is
 * retained, unbind is empty.
 */
package com.galvatro.feature.onboardingPicasso.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

public final class OnBoardingSetUserInfoV5Activity_ViewBinding implements Unbinder {
  @UiThread
  public OnBoardingSetUserInfoV5Activity_ViewBinding(OnBoardingSetUserInfoV5Activity target) {
    // An activity is a Context, so this resolves to the Context constructor.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public OnBoardingSetUserInfoV5Activity_ViewBinding(OnBoardingSetUserInfoV5Activity target,
      View source) {
    this(target, source.getContext());
  }

  @UiThread
  public OnBoardingSetUserInfoV5Activity_ViewBinding(OnBoardingSetUserInfoV5Activity target,
      Context context) {
    // Each string is read once, at bind time, and kept as a plain value.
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
