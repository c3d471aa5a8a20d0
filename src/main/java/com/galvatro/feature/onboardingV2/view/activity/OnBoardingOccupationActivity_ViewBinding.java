/*
 * Binds OnBoardingOccupationActivity through ButterKnife. It finds the required toolbar under the
 * source view and loads the status-bar colour, back-arrow drawable and two strings from the
 * source's context. unbind() releases the toolbar and makes any further unbind() fail.
 */
package com.galvatro.feature.onboardingV2.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class OnBoardingOccupationActivity_ViewBinding implements Unbinder {
  private OnBoardingOccupationActivity target;

  @UiThread
  public OnBoardingOccupationActivity_ViewBinding(OnBoardingOccupationActivity target) {
    // Uses the decor view as the search root, so the toolbar layout must already be attached or
    // findRequiredViewAsType throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnBoardingOccupationActivity_ViewBinding(OnBoardingOccupationActivity target, View source) {
    this.target = target;

    // The string names the field in the exception raised when the id is missing or the view is not
    // a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_occupationDetailActivity, "field 'mToolbar'", Toolbar.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mColorStatusBar = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mDrawableBack = ContextCompat.getDrawable(context, R.drawable.ic_black_arrow);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
    target.mStringOccupation = res.getString(R.string.onBoarding_occupation);
  }

  @Override
  public void unbind() {
    OnBoardingOccupationActivity target = this.target;
    // Guards against double unbinding, since target becomes null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resource fields are left as they are, and only the view reference is dropped.
    target.mToolbar = null;
  }
}
