/*
 * Binds the skill-assessment fragment's layout views and loads a color, a drawable and four
 * strings into its fields, on top of the bindings made by its base class. The constructor runs the
 * base binding first. unbind clears this class's views and then calls the base unbind, so both
 * levels are released together. Each instance supports exactly one unbind call.
 */
package com.galvatro.feature.onboarding.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class OnBoardingSkillAssessmentFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private OnBoardingSkillAssessmentFragment target;

  @UiThread
  public OnBoardingSkillAssessmentFragment_ViewBinding(OnBoardingSkillAssessmentFragment target,
      View source) {
    // Runs first, so the inherited fields are bound before this class's own lookups. A missing
    // required view at either level throws during construction.
    super(target, source);

    this.target = target;

    // Each lookup searches under the given source view and casts to the stated class. The quoted
    // field description goes into the exception message if the id is absent.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mTakeTheSkillAssessmentLayout = Utils.findRequiredViewAsType(source, R.id.take_the_skill_assessment_layout, "field 'mTakeTheSkillAssessmentLayout'", RelativeLayout.class);
    target.mSplashImage = Utils.findRequiredViewAsType(source, R.id.splash_image, "field 'mSplashImage'", AppCompatImageView.class);
    target.mSkillAssessmentMessage1 = Utils.findRequiredViewAsType(source, R.id.skill_assessment_message1, "field 'mSkillAssessmentMessage1'", AppCompatTextView.class);
    target.mSkillAssessmentMessage2 = Utils.findRequiredViewAsType(source, R.id.skill_assessment_message2, "field 'mSkillAssessmentMessage2'", AppCompatTextView.class);
    target.mTakeTheSkillAssessment = Utils.findRequiredViewAsType(source, R.id.take_the_skill_assessment, "field 'mTakeTheSkillAssessment'", AppCompatTextView.class);
    target.mSkipButton = Utils.findRequiredViewAsType(source, R.id.skip_btn, "field 'mSkipButton'", AppCompatButton.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The color and the drawable are resolved through the source view's context, so they follow
    // that context's theme and configuration.
    target.mWefColorCode = ContextCompat.getColor(context, R.color.wef_primary_color);
    target.mSplashSkillAssessment = ContextCompat.getDrawable(context, R.drawable.splash_skill_assessment);
    target.mSkillAssessmentWelcomeMassage1 = res.getString(R.string.skill_assessment_welcome_massage1);
    target.mSkillAssessmentWelcomeMassage2 = res.getString(R.string.skill_assessment_welcome_massage2);
    target.mTakeTheSkillAssessmentString = res.getString(R.string.take_the_skills_assessment);
    target.mSkipButtonString = res.getString(R.string.next_button_skip);
  }

  @Override
  public void unbind() {
    OnBoardingSkillAssessmentFragment target = this.target;
    // Nulling the target before the fields means a repeated call throws here, before reaching
    // super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mTakeTheSkillAssessmentLayout = null;
    target.mSplashImage = null;
    target.mSkillAssessmentMessage1 = null;
    target.mSkillAssessmentMessage2 = null;
    target.mTakeTheSkillAssessment = null;
    target.mSkipButton = null;

    // Called last, so the base class clears its own bound views after this class's. Skipping it
    // would leave those references held by the fragment.
    super.unbind();
  }
}
