/*
 * Loads four resources into an OnBoardingOccupationV5Activity: the status-bar color, the
 * back-arrow drawable and two strings. Construction from the activity or from a View ends in the
 * Context constructor, which does the loading; unbind releases nothing.
 */
package com.galvatro.feature.onboardingPicasso.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

public final class OnBoardingOccupationV5Activity_ViewBinding implements Unbinder {
  @UiThread
  public OnBoardingOccupationV5Activity_ViewBinding(OnBoardingOccupationV5Activity target) {
    // Resolves to the Context overload because an activity is a Context.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public OnBoardingOccupationV5Activity_ViewBinding(OnBoardingOccupationV5Activity target,
      View source) {
    this(target, source.getContext());
  }

  @UiThread
  public OnBoardingOccupationV5Activity_ViewBinding(OnBoardingOccupationV5Activity target,
      Context context) {
    // Values are read once here, so a later resource or configuration change is not reflected
    // until a new binding is made.
    Resources res = context.getResources();
    target.mColorStatusBar = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mDrawableBack = ContextCompat.getDrawable(context, R.drawable.ic_black_arrow);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
    target.mStringOccupation = res.getString(R.string.onBoarding_occupation);
  }

  @Override
  public void unbind() {
  }
}
