/*
 * Reads the secondary theme color and the something-went-wrong string into fields of an
 * OnBoardingInterestsV5Activity under ButterKnife's Unbinder contract; the activity and View
 * constructors funnel into the Context constructor.
 */
package com.galvatro.feature.onboardingPicasso.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

public final class OnBoardingInterestsV5Activity_ViewBinding implements Unbinder {
  @UiThread
  public OnBoardingInterestsV5Activity_ViewBinding(OnBoardingInterestsV5Activity target) {
    // The activity itself supplies the Context, so its theme is used to resolve the color.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public OnBoardingInterestsV5Activity_ViewBinding(OnBoardingInterestsV5Activity target,
      View source) {
    this(target, source.getContext());
  }

  @UiThread
  public OnBoardingInterestsV5Activity_ViewBinding(OnBoardingInterestsV5Activity target,
      Context context) {
    Resources res = context.getResources();
    target.mColorStatusBar = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
  }

  /**
   * No-op, since the fields hold values and not views.
   */
  @Override
  public void unbind() {
  }
}
