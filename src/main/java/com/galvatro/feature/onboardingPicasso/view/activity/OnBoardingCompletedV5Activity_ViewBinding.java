/*
 * Fills two resource-backed fields of an OnBoardingCompletedV5Activity, a status-bar color and an
 * error message, under ButterKnife's Unbinder contract. Both other constructors forward to the
 * Context one, which does the copying.
 */
package com.galvatro.feature.onboardingPicasso.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

public final class OnBoardingCompletedV5Activity_ViewBinding implements Unbinder {
  @UiThread
  public OnBoardingCompletedV5Activity_ViewBinding(OnBoardingCompletedV5Activity target) {
    // An activity is a Context, so this call picks the Context overload rather than the View one.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public OnBoardingCompletedV5Activity_ViewBinding(OnBoardingCompletedV5Activity target,
      View source) {
    this(target, source.getContext());
  }

  @UiThread
  public OnBoardingCompletedV5Activity_ViewBinding(OnBoardingCompletedV5Activity target,
      Context context) {
    Resources res = context.getResources();
    target.mColorStatusBar = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
  }

  /**
   * Nothing to release: only plain values were copied.
   */
  @Override
  public void unbind() {
  }
}
