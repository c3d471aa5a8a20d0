/*
 * Fills the status-bar color and error message fields of an OnBoardingContactDetailsV5Activity
 * from resources, under ButterKnife's Unbinder contract. The activity and View constructors both
 * forward to the Context constructor, which does the copying.
 */
package com.galvatro.feature.onboardingPicasso.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

public final class OnBoardingContactDetailsV5Activity_ViewBinding implements Unbinder {
  @UiThread
  public OnBoardingContactDetailsV5Activity_ViewBinding(OnBoardingContactDetailsV5Activity target) {
    this(target, target);
  }

  @Deprecated
  @UiThread
  public OnBoardingContactDetailsV5Activity_ViewBinding(OnBoardingContactDetailsV5Activity target,
      View source) {
    // Only the view's Context is used; the view itself is not kept.
    this(target, source.getContext());
  }

  @UiThread
  public OnBoardingContactDetailsV5Activity_ViewBinding(OnBoardingContactDetailsV5Activity target,
      Context context) {
    Resources res = context.getResources();
    target.mColorStatusBar = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
  }

  /**
   * Empty because no view or listener is held.
   */
  @Override
  public void unbind() {
  }
}
