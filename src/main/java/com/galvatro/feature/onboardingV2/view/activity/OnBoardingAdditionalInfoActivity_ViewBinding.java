/*
 * Binds OnBoardingAdditionalInfoActivity to its views and resources through ButterKnife. Binding
 * looks up the required toolbar and fills colour, drawable and string fields from the source
 * view's context. unbind() clears only the toolbar reference.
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

public final class OnBoardingAdditionalInfoActivity_ViewBinding implements Unbinder {
  private OnBoardingAdditionalInfoActivity target;

  @UiThread
  public OnBoardingAdditionalInfoActivity_ViewBinding(OnBoardingAdditionalInfoActivity target) {
    // Searches from the window's decor view, so the layout holding the toolbar must already be
    // set. findRequiredViewAsType throws if the id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnBoardingAdditionalInfoActivity_ViewBinding(OnBoardingAdditionalInfoActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_additionalInfoActivity, "field 'mToolbar'", Toolbar.class);
    // Resources come from the source view's context, not from the target, so a custom source
    // decides the theme used.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mThemeIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    target.mColorStatusBar = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mDrawableBack = ContextCompat.getDrawable(context, R.drawable.ic_black_arrow);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
    target.mStringAdditionalInfo = res.getString(R.string.onBoarding_additional_info);
  }

  @Override
  public void unbind() {
    OnBoardingAdditionalInfoActivity target = this.target;
    // A second unbind() throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view reference is released. The colours, drawable and strings stay on the activity.
    target.mToolbar = null;
  }
}
