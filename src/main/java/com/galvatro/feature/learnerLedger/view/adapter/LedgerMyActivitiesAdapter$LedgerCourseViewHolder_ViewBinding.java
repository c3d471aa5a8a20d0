/*
 * Connects a LedgerCourseViewHolder to the views in one inflated row. The constructor finds each
 * required view by id and writes it straight into the holder's fields. It then reads three colours
 * and one string from the row's context into the holder. unbind drops the target reference and
 * nulls the view fields, but leaves the colour and string fields as they are.
 */
package com.galvatro.feature.learnerLedger.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds LedgerCourseViewHolder's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class LedgerMyActivitiesAdapter$LedgerCourseViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; setting it to null there is what makes a second unbind fail.
   */
  private LedgerMyActivitiesAdapter.LedgerCourseViewHolder target;

  @UiThread
  public LedgerMyActivitiesAdapter$LedgerCourseViewHolder_ViewBinding(LedgerMyActivitiesAdapter.LedgerCourseViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the row or the
    // view has another type. A layout change that drops or retypes one of these views therefore
    // fails here at bind time.
    target.mCourseContainer = Utils.findRequiredViewAsType(source, R.id.course_container, "field 'mCourseContainer'", ConstraintLayout.class);
    target.mCourseTypeLabel = Utils.findRequiredViewAsType(source, R.id.course_type_label, "field 'mCourseTypeLabel'", AppCompatTextView.class);
    target.mCourseTitleLabel = Utils.findRequiredViewAsType(source, R.id.course_title_label, "field 'mCourseTitleLabel'", AppCompatTextView.class);
    target.mCoursePriceValue = Utils.findRequiredViewAsType(source, R.id.course_price_value, "field 'mCoursePriceValue'", AppCompatTextView.class);
    target.mCourseStatusValue = Utils.findRequiredViewAsType(source, R.id.course_status_value, "field 'mCourseStatusValue'", AppCompatTextView.class);
    target.mDivider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'mDivider'", AppCompatImageView.class);
    target.mAssessmentContainer = Utils.findRequiredViewAsType(source, R.id.assessment_container, "field 'mAssessmentContainer'", ConstraintLayout.class);
    target.mAssessmentTypeLabel = Utils.findRequiredViewAsType(source, R.id.assessment_type_label, "field 'mAssessmentTypeLabel'", AppCompatTextView.class);
    target.mAssessmentTitleLabel = Utils.findRequiredViewAsType(source, R.id.assessment_title_label, "field 'mAssessmentTitleLabel'", AppCompatTextView.class);
    target.mAssessmentPriceValue = Utils.findRequiredViewAsType(source, R.id.assessment_price_value, "field 'mAssessmentPriceValue'", AppCompatTextView.class);
    target.mAssessmentStatusValue = Utils.findRequiredViewAsType(source, R.id.assessment_status_value, "field 'mAssessmentStatusValue'", AppCompatTextView.class);
    // The competency-diagnostic views are required even though LedgerCourseAdapter always hides
    // their container, so removing them from the layout would still break binding.
    target.mCompetencyDiagnosticContainer = Utils.findRequiredViewAsType(source, R.id.competencyDiagnostic_container, "field 'mCompetencyDiagnosticContainer'", ConstraintLayout.class);
    target.mCompetencyDiagnosticTypeLabel = Utils.findRequiredViewAsType(source, R.id.competencyDiagnostic_type_label, "field 'mCompetencyDiagnosticTypeLabel'", AppCompatTextView.class);
    target.mCompetencyDiagnosticTitleLabel = Utils.findRequiredViewAsType(source, R.id.competencyDiagnostic_title_label, "field 'mCompetencyDiagnosticTitleLabel'", AppCompatTextView.class);
    target.mCompetencyDiagnosticPriceValue = Utils.findRequiredViewAsType(source, R.id.competencyDiagnostic_price_value, "field 'mCompetencyDiagnosticPriceValue'", AppCompatTextView.class);
    target.mCompetencyDiagnosticStatusValue = Utils.findRequiredViewAsType(source, R.id.competencyDiagnostic_status_value, "field 'mCompetencyDiagnosticStatusValue'", AppCompatTextView.class);
    target.mViewDetails = Utils.findRequiredViewAsType(source, R.id.view_details, "field 'mViewDetails'", AppCompatTextView.class);

    // Values are read from the row's own context, so they follow that context's theme and
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These are the colours bindStatus applies: applied for Success and bank credit, rejected for
    // Rejected, and primary for Expired and Applied.
    target.mAppliedTextColor = ContextCompat.getColor(context, R.color.shamrock_green_shade);
    target.mRejectedTextColor = ContextCompat.getColor(context, R.color.accentColor);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    // Read once per holder; bindStatus removes "?" from this label before showing it.
    target.mStringEligibleForGOIIncentive = res.getString(R.string.eligible_for_goi_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    LedgerMyActivitiesAdapter.LedgerCourseViewHolder target = this.target;
    // A second unbind throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the check above trips on any later call.
    this.target = null;

    target.mCourseContainer = null;
    target.mCourseTypeLabel = null;
    target.mCourseTitleLabel = null;
    target.mCoursePriceValue = null;
    target.mCourseStatusValue = null;
    target.mDivider = null;
    target.mAssessmentContainer = null;
    target.mAssessmentTypeLabel = null;
    target.mAssessmentTitleLabel = null;
    target.mAssessmentPriceValue = null;
    target.mAssessmentStatusValue = null;
    target.mCompetencyDiagnosticContainer = null;
    target.mCompetencyDiagnosticTypeLabel = null;
    target.mCompetencyDiagnosticTitleLabel = null;
    target.mCompetencyDiagnosticPriceValue = null;
    target.mCompetencyDiagnosticStatusValue = null;
    target.mViewDetails = null;
  }
}
