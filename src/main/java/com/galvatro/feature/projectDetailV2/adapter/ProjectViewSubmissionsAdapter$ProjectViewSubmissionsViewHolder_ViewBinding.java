/*
 * Binds one submissions list row. The constructor looks up eleven views in the row's inflated
 * view: seven text views, one spinner and three buttons. It stores each on the view holder, then
 * reads colors, a drawable and label strings through the row's context. No listeners are attached,
 * so nothing in this binding reacts to clicks or spinner selections. unbind() clears only the view
 * fields and leaves the resource values on the holder.
 */
package com.galvatro.feature.projectDetailV2.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds ProjectViewSubmissionsViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class ProjectViewSubmissionsAdapter$ProjectViewSubmissionsViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). The null check in unbind() depends on this.
   */
  private ProjectViewSubmissionsAdapter.ProjectViewSubmissionsViewHolder target;

  @UiThread
  public ProjectViewSubmissionsAdapter$ProjectViewSubmissionsViewHolder_ViewBinding(ProjectViewSubmissionsAdapter.ProjectViewSubmissionsViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view there has an
    // incompatible type. If a layout change drops or retypes one of these ids, the failure shows
    // when the row is bound, not later when the field is used.
    target.mSubmitterUserNameView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_projectViewSubmission_submittedUserName, "field 'mSubmitterUserNameView'", AppCompatTextView.class);
    target.mSubmitterSubmitDate = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_projectViewSubmission_submittedOnValue, "field 'mSubmitterSubmitDate'", AppCompatTextView.class);
    target.mChooseGradeSpinnerView = Utils.findRequiredViewAsType(source, R.id.appCompatSpinner_projectViewSubmission_chooseGrade, "field 'mChooseGradeSpinnerView'", AppCompatSpinner.class);
    target.mChooseGradeButtonView = Utils.findRequiredViewAsType(source, R.id.appCompatSpinner_projectViewSubmission_chooseGradeButton, "field 'mChooseGradeButtonView'", MaterialButton.class);
    target.mAssignorUserNameView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_projectViewSubmission_assignorUserName, "field 'mAssignorUserNameView'", AppCompatTextView.class);
    target.mAssignorAssignByLabelView = Utils.findRequiredViewAsType(source, R.id.appCompatTetView_projectViewSubmission_assignorByLabel, "field 'mAssignorAssignByLabelView'", AppCompatTextView.class);
    target.mAssignorAssignDateView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_projectViewSubmission_assignorDateValue, "field 'mAssignorAssignDateView'", AppCompatTextView.class);
    target.mAssignorDueDateView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_projectViewSubmission_dueDateValue, "field 'mAssignorDueDateView'", AppCompatTextView.class);
    target.mSubmissionDetailTv = Utils.findRequiredViewAsType(source, R.id.iv_submissionName, "field 'mSubmissionDetailTv'", AppCompatTextView.class);
    target.mViewSubmissionButtonView = Utils.findRequiredViewAsType(source, R.id.materialButton_projectViewSubmission_downloadSubmission, "field 'mViewSubmissionButtonView'", MaterialButton.class);
    target.mAddRemarkButton = Utils.findRequiredViewAsType(source, R.id.appCompatSpinner_projectViewSubmission_addRemarkButton, "field 'mAddRemarkButton'", MaterialButton.class);

    // Resources come from the row view's context, so each holder reads its own values at bind
    // time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPrimaryColorV2 = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mLinkColor = ContextCompat.getColor(context, R.color.project_submission_link);
    target.mMediaFileColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    // Drawables loaded from the same resource share constant state. Changing this one's tint or
    // alpha without mutate() would therefore also show on other rows' copies.
    target.mIcDropIcon = ContextCompat.getDrawable(context, R.drawable.ic_drop);
    target.mAddRemarkLabel = res.getString(R.string.add_remark_label);
    target.mEditRemarkLabel = res.getString(R.string.edit_remark_label);
    target.mAddGradeLabel = res.getString(R.string.add_grade_label);
    target.mNaString = res.getString(R.string.promotion_course_data_not_available);
    target.mGradingLabel = res.getString(R.string.grading_label);
    target.mSelectGradeLabel = res.getString(R.string.select_grade_label);
    target.mRemarksLabel = res.getString(R.string.remarks);
    target.mAssignDateLabel = res.getString(R.string.assign_date_label);
    target.mDueDateLabel = res.getString(R.string.due_date_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectViewSubmissionsAdapter.ProjectViewSubmissionsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared. The colors, the drawable and the strings remain on the holder
    // after unbind().
    target.mSubmitterUserNameView = null;
    target.mSubmitterSubmitDate = null;
    target.mChooseGradeSpinnerView = null;
    target.mChooseGradeButtonView = null;
    target.mAssignorUserNameView = null;
    target.mAssignorAssignByLabelView = null;
    target.mAssignorAssignDateView = null;
    target.mAssignorDueDateView = null;
    target.mSubmissionDetailTv = null;
    target.mViewSubmissionButtonView = null;
    target.mAddRemarkButton = null;
  }
}
