/*
 * Fills OnBoardingInterestsV2Activity's status-bar colour and error message from resources. No
 * views are bound and nothing is held, so unbind() has nothing to clear.
 */
package com.galvatro.feature.onboardingV2.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

public final class OnBoardingInterestsV2Activity_ViewBinding implements Unbinder {
  @UiThread
  public OnBoardingInterestsV2Activity_ViewBinding(OnBoardingInterestsV2Activity target) {
    // The activity itself is passed as the Context, so binding does not depend on a layout having
    // been set.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public OnBoardingInterestsV2Activity_ViewBinding(OnBoardingInterestsV2Activity target,
      View source) {
    // Only the view's context is used, and the view itself is ignored.
    this(target, source.getContext());
  }

  @UiThread
  public OnBoardingInterestsV2Activity_ViewBinding(OnBoardingInterestsV2Activity target,
      Context context) {
    Resources res = context.getResources();
    target.mColorStatusBar = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
  }

  @Override
  public void unbind() {
  }
}
