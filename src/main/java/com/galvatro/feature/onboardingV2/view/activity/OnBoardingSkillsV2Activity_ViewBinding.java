/*
 * Loads OnBoardingSkillsV2Activity's status-bar colour and error message from resources. No views
 * are looked up and no reference is stored, so unbind() is empty and calling it repeatedly is
 * harmless.
 */
package com.galvatro.feature.onboardingV2.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

public final class OnBoardingSkillsV2Activity_ViewBinding implements Unbinder {
  @UiThread
  public OnBoardingSkillsV2Activity_ViewBinding(OnBoardingSkillsV2Activity target) {
    // The activity doubles as the Context, so no layout is needed.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public OnBoardingSkillsV2Activity_ViewBinding(OnBoardingSkillsV2Activity target, View source) {
    // Only the view's context is used.
    this(target, source.getContext());
  }

  @UiThread
  public OnBoardingSkillsV2Activity_ViewBinding(OnBoardingSkillsV2Activity target,
      Context context) {
    Resources res = context.getResources();
    target.mColorStatusBar = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
  }

  @Override
  public void unbind() {
  }
}
