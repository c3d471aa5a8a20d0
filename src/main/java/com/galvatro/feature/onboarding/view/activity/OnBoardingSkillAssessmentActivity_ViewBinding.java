/*
 * Binds the skill-assessment activity's toolbar and header views and loads a color and two strings
 * into its fields, then releases the view references on unbind. It must be built after the
 * activity's layout is in place, because every view lookup is required and throws if the id is
 * missing.
 */
package com.galvatro.feature.onboarding.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class OnBoardingSkillAssessmentActivity_ViewBinding implements Unbinder {
  private OnBoardingSkillAssessmentActivity target;

  @UiThread
  public OnBoardingSkillAssessmentActivity_ViewBinding(OnBoardingSkillAssessmentActivity target) {
    // The window's decor view is the search root, so lookups cover the whole activity window,
    // including the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnBoardingSkillAssessmentActivity_ViewBinding(OnBoardingSkillAssessmentActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWefHeaderLayout = Utils.findRequiredViewAsType(source, R.id.wef_toolbar_layout, "field 'mWefHeaderLayout'", LinearLayout.class);
    target.mWefHeaderTitle = Utils.findRequiredViewAsType(source, R.id.wef_header_title, "field 'mWefHeaderTitle'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mWefColorCode = ContextCompat.getColor(context, R.color.wef_primary_color);
    target.mDigitalSkillsAssessment = res.getString(R.string.digital_skills_assessment);
    target.mOnboardingApiFailureMsg = res.getString(R.string.onboarding_api_failure_msg);
  }

  @Override
  public void unbind() {
    OnBoardingSkillAssessmentActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call fails this null check and
    // throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three views are cleared; the int color and the strings hold no reference to the
    // view hierarchy.
    target.mToolbar = null;
    target.mWefHeaderLayout = null;
    target.mWefHeaderTitle = null;
  }
}
