/*
 * Connects the recommended skill level bottom sheet fragment to its layout with ButterKnife. The
 * constructor fills the fragment's fields with eleven views: a close button, a radio group with
 * three level buttons, a message field, an expand arrow, two lists, a button and a reporters
 * section. It then preloads two colors, four drawables and one string. unbind() may run once, and
 * it clears only the view fields.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class MDRecommendedSkillLevelBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value marks the binding as already cleared.
   */
  private MDRecommendedSkillLevelBottomSheetFragment target;

  /**
   * The layout must already be inflated under source. Any missing ID or mismatched view type makes
   * the matching lookup throw IllegalStateException, and the message carries the quoted field
   * name.
   */
  @UiThread
  public MDRecommendedSkillLevelBottomSheetFragment_ViewBinding(MDRecommendedSkillLevelBottomSheetFragment target,
      View source) {
    this.target = target;

    target.mCloseScreenArrow = Utils.findRequiredViewAsType(source, R.id.iv_recommendedSkillLevelView_backArrow, "field 'mCloseScreenArrow'", AppCompatImageButton.class);
    // The radio group and its three buttons are bound as separate fields, so the fragment can
    // reach the group and each option directly.
    target.mSkillLevelContainer = Utils.findRequiredViewAsType(source, R.id.rg_recommendedSkillLevelView_container, "field 'mSkillLevelContainer'", RadioGroup.class);
    target.mBeginnerRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_recommendedSkillLevelView_beginner, "field 'mBeginnerRadioButton'", AppCompatRadioButton.class);
    target.mIntermediateRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_recommendedSkillLevelView_intermediate, "field 'mIntermediateRadioButton'", AppCompatRadioButton.class);
    target.mAdvancedRadioButton = Utils.findRequiredViewAsType(source, R.id.rb_recommendedSkillLevelView_advanced, "field 'mAdvancedRadioButton'", AppCompatRadioButton.class);
    target.mEdtMessageField = Utils.findRequiredViewAsType(source, R.id.edt_recommendedSkillLevelView_messageField, "field 'mEdtMessageField'", AppCompatEditText.class);
    target.mExpandOrCollapseView = Utils.findRequiredViewAsType(source, R.id.iv_recommendedSkillLevelView_expandArrow, "field 'mExpandOrCollapseView'", AppCompatImageView.class);
    target.mUserAssignContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recommendedSkillLevelView_assignList, "field 'mUserAssignContentRecyclerView'", RecyclerView.class);
    target.mBtnRecommended = Utils.findRequiredViewAsType(source, R.id.btn_recommendedSkillLevelView_recommended, "field 'mBtnRecommended'", AppCompatButton.class);
    target.mClRecommendedSkillLevelViewReportersSection = Utils.findRequiredViewAsType(source, R.id.cl_recommendedSkillLevelView_reporters_section, "field 'mClRecommendedSkillLevelViewReportersSection'", ConstraintLayout.class);
    target.mRvRecommendedSkillLevelViewReportList = Utils.findRequiredViewAsType(source, R.id.rv_recommendedSkillLevelView_reportList, "field 'mRvRecommendedSkillLevelViewReportList'", RecyclerView.class);

    // Colors, drawables and strings resolve against the bound view's context, so they follow that
    // view's theme and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();

    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);

    // The expand and collapse arrows are loaded as a pair once at bind time, and the fragment
    // reads them from its fields instead of fetching resources again.
    target.mExpandArrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_related_org_down_arrow);
    target.mCollapseArrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_arrow_up);
    // The active and deactivated button backgrounds are likewise both loaded here, ahead of use.
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mDrawableDeactivateButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);

    // Strings
    target.mSkillSavedMsg = res.getString(R.string.skill_recommendation_saved_label);
  }

  @Override
  public void unbind() {
    MDRecommendedSkillLevelBottomSheetFragment target = this.target;
    // A second unbind throws IllegalStateException because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the colors, drawables and saved-message string stay on the
    // fragment.
    target.mCloseScreenArrow = null;
    target.mSkillLevelContainer = null;
    target.mBeginnerRadioButton = null;
    target.mIntermediateRadioButton = null;
    target.mAdvancedRadioButton = null;
    target.mEdtMessageField = null;
    target.mExpandOrCollapseView = null;
    target.mUserAssignContentRecyclerView = null;
    target.mBtnRecommended = null;
    target.mClRecommendedSkillLevelViewReportersSection = null;
    target.mRvRecommendedSkillLevelViewReportList = null;
  }
}
