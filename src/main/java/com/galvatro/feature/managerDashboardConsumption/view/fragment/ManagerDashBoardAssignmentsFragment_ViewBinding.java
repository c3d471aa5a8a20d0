/*
 * Connects ManagerDashBoardAssignmentsFragment to its inflated layout. The constructor first lets
 * the base binding run, then looks up eight views by id and assigns them to the fragment. It then
 * reads one colour, one drawable and ten strings from resources into fields. unbind clears only
 * the view fields before handing over to the base class, so the resource values stay on the
 * fragment. One binding serves one fragment, and a second unbind throws.
 */
package com.galvatro.feature.managerDashboardConsumption.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds ManagerDashBoardAssignmentsFragment's views and resource values on top of the bindings made
 * by LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns
 * it directly.
 */
public class ManagerDashBoardAssignmentsFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private ManagerDashBoardAssignmentsFragment target;

  @UiThread
  public ManagerDashBoardAssignmentsFragment_ViewBinding(ManagerDashBoardAssignmentsFragment target, View source) {
    // The base binding runs first, so the base class's views are set before this class's.
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent from source or the view has
    // another type, naming the field in the quoted text. Binding stops at the first failure.
    target.mRvSummary = Utils.findRequiredViewAsType(source, R.id.rv_summary, "field 'mRvSummary'", RecyclerView.class);
    target.mRvSummaryAssignments = Utils.findRequiredViewAsType(source, R.id.rv_summary_assignments, "field 'mRvSummaryAssignments'", RecyclerView.class);
    target.mActvAssignmentsSummaryTitle = Utils.findRequiredViewAsType(source, R.id.actv_assignments_summary_title, "field 'mActvAssignmentsSummaryTitle'", AppCompatTextView.class);
    target.mActvAssignmentsSummaryContainer = Utils.findRequiredViewAsType(source, R.id.actv_assignments_summary_container, "field 'mActvAssignmentsSummaryContainer'", ConstraintLayout.class);
    target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'mEmptyImage'", AppCompatImageView.class);
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyTextView'", AppCompatTextView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mAssignmentContainer = Utils.findRequiredViewAsType(source, R.id.assignment_container, "field 'mAssignmentContainer'", NestedScrollView.class);

    // Values come from the layout's context, so its theme and configuration decide the colour,
    // drawable and strings.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDarkGrayColor = ContextCompat.getColor(context, R.color.dark_grayish_blue);
    target.mEmptyIcon = ContextCompat.getDrawable(context, R.drawable.manager_dashboard_empty_icon);
    target.mFontSansSerif = res.getString(R.string.font_sans_serif);
    target.mTotalAssignedLabel = res.getString(R.string.total_assigned_label);
    target.mSummaryOf = res.getString(R.string.summary_of_label);
    target.mEmptyMessage = res.getString(R.string.manager_dashboard_empty_message);
    target.mAssignmentFilterNotStarted = res.getString(R.string.assignment_filter_not_started);
    target.mAssignmentFilterInProgress = res.getString(R.string.assignment_filter_in_progress);
    target.mAssignmentFilterCompleted = res.getString(R.string.assignment_filter_completed);
    target.mReminderSentSuccessMessage = res.getString(R.string.reminder_sent_successfully_message);
    target.mAllLabel = res.getString(R.string.all_label);
    target.mNotAssignedString = res.getString(R.string.not_assigned_label);
  }

  @Override
  public void unbind() {
    ManagerDashBoardAssignmentsFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are nulled; the fragment keeps its colour, drawable and strings after its views
    // are released.
    target.mRvSummary = null;
    target.mRvSummaryAssignments = null;
    target.mActvAssignmentsSummaryTitle = null;
    target.mActvAssignmentsSummaryContainer = null;
    target.mEmptyImage = null;
    target.mEmptyTextView = null;
    target.mEmptyViewContainer = null;
    target.mAssignmentContainer = null;
    // The base class's views are released after this class's, the reverse of the binding order.
    super.unbind();
  }
}
