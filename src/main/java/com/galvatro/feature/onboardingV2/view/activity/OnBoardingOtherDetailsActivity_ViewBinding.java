/*
 * Loads OnBoardingOtherDetailsActivity's status-bar colour, back-arrow drawable, error string and
 * title string from resources. No view lookups occur, so binding works without a layout, and
 * unbind() is empty because no reference is kept.
 */
package com.galvatro.feature.onboardingV2.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

public final class OnBoardingOtherDetailsActivity_ViewBinding implements Unbinder {
  @UiThread
  public OnBoardingOtherDetailsActivity_ViewBinding(OnBoardingOtherDetailsActivity target) {
    // The activity acts as its own Context for resource lookup.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public OnBoardingOtherDetailsActivity_ViewBinding(OnBoardingOtherDetailsActivity target,
      View source) {
    // Delegates using just the view's context, so any view whose context carries the right theme
    // and resources produces the same values.
    this(target, source.getContext());
  }

  @UiThread
  public OnBoardingOtherDetailsActivity_ViewBinding(OnBoardingOtherDetailsActivity target,
      Context context) {
    Resources res = context.getResources();
    target.mColorStatusBar = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mDrawableBack = ContextCompat.getDrawable(context, R.drawable.ic_black_arrow);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
    target.mStringOtherDetails = res.getString(R.string.onBoarding_other_details);
  }

  @Override
  public void unbind() {
  }
}
