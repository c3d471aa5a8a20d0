/*
 * Fills one assessment row holder in two steps. First it finds seven views by id in the row, then
 * it reads seven strings once from the row's resources for the holder to format its text with.
 * Because the views are bound first, a missing view stops the constructor before any string is
 * set. unbind() clears the views only, and the strings stay on the holder.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds UserProfileAssignmentsViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class UserProfileAssessmentsListAdapter$UserProfileAssignmentsViewHolder_ViewBinding implements Unbinder {
  private UserProfileAssessmentsListAdapter.UserProfileAssignmentsViewHolder target;

  @UiThread
  public UserProfileAssessmentsListAdapter$UserProfileAssignmentsViewHolder_ViewBinding(UserProfileAssessmentsListAdapter.UserProfileAssignmentsViewHolder target, View source) {
    this.target = target;

    // Every lookup is required. A missing id or a view of the wrong type throws an exception
    // naming the field, so the row layout must hold all seven views, including an
    // AppCompatImageView under the certificate icon id.
    target.mPassedLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_assessmentsAdapterItem_passedLabel, "field 'mPassedLabelTv'", AppCompatTextView.class);
    target.mPassedScoreTv = Utils.findRequiredViewAsType(source, R.id.tv_assessmentsAdapterItem_passedScore, "field 'mPassedScoreTv'", AppCompatTextView.class);
    target.mAssessmentsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_assessmentsAdapterItem_title, "field 'mAssessmentsTitleTv'", AppCompatTextView.class);
    target.mAssessmentsDescTv = Utils.findRequiredViewAsType(source, R.id.tv_assessmentsAdapterItem_assessDesc, "field 'mAssessmentsDescTv'", AppCompatTextView.class);
    target.mAssessmentsImageTv = Utils.findRequiredViewAsType(source, R.id.iv_assessmentsAdapterItem_certificateIcon, "field 'mAssessmentsImageTv'", AppCompatImageView.class);
    target.mAssessmentsLevelTv = Utils.findRequiredViewAsType(source, R.id.tv_assessmentsAdapterItem_level, "field 'mAssessmentsLevelTv'", AppCompatTextView.class);
    target.mCertificateDateTv = Utils.findRequiredViewAsType(source, R.id.tv_assessmentsAdapterItem_date, "field 'mCertificateDateTv'", AppCompatTextView.class);

    Context context = source.getContext();
    // Resources come from the row view's context, so the strings follow that context's
    // configuration, such as its locale.
    Resources res = context.getResources();
    target.mPassedCountLabelStr = res.getString(R.string.passed_count_label);
    target.mColonStr = res.getString(R.string.colon);
    target.mDataNotAvailableStr = res.getString(R.string.promotion_course_data_not_available);
    target.mAssessmentScoreValueStr = res.getString(R.string.sp_assessment_score_value_label);
    target.mBeginnerRadioStr = res.getString(R.string.beginner_radio_text);
    target.mIntermediateRadioStr = res.getString(R.string.intermediate_radio_text);
    target.mAdvancedRadioStr = res.getString(R.string.advanced_radio_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileAssessmentsListAdapter.UserProfileAssignmentsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind() fails at the check above instead of clearing
    // the fields twice.
    this.target = null;

    // Exactly the seven views bound in the constructor are cleared, which drops the holder's
    // references to the row's views.
    target.mPassedLabelTv = null;
    target.mPassedScoreTv = null;
    target.mAssessmentsTitleTv = null;
    target.mAssessmentsDescTv = null;
    target.mAssessmentsImageTv = null;
    target.mAssessmentsLevelTv = null;
    target.mCertificateDateTv = null;
  }
}
