/*
 * Sets the status-bar color and the error message on an OnBoardingSkillsV5Activity from resources;
 * the two convenience constructors delegate to the Context one, which does the work.
 */
package com.galvatro.feature.onboardingPicasso.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

public final class OnBoardingSkillsV5Activity_ViewBinding implements Unbinder {
  @UiThread
  public OnBoardingSkillsV5Activity_ViewBinding(OnBoardingSkillsV5Activity target) {
    this(target, target);
  }

  @Deprecated
  @UiThread
  public OnBoardingSkillsV5Activity_ViewBinding(OnBoardingSkillsV5Activity target, View source) {
    // Only the view's Context is used.
    this(target, source.getContext());
  }

  @UiThread
  public OnBoardingSkillsV5Activity_ViewBinding(OnBoardingSkillsV5Activity target,
      Context context) {
    // A missing resource id would throw here, at bind time.
    Resources res = context.getResources();
    target.mColorStatusBar = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
  }

  /**
   * Nothing is held that needs clearing.
   */
  @Override
  public void unbind() {
  }
}
