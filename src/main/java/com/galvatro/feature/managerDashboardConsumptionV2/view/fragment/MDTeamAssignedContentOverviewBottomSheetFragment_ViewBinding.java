/*
 * Binds the team assigned-content overview bottom sheet fragment to its layout via ButterKnife.
 * Six views are bound: a label, a PieChart, a reminder button and three count labels. Afterwards
 * three graph colors and four label strings are read from resources. unbind() works once and
 * clears only those six view fields.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.github.mikephil.charting.charts.PieChart;

public final class MDTeamAssignedContentOverviewBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null here means unbinding already happened.
   */
  private MDTeamAssignedContentOverviewBottomSheetFragment target;

  /**
   * Needs the inflated layout under source; an absent ID or a wrong view type throws
   * IllegalStateException naming the field.
   */
  @UiThread
  public MDTeamAssignedContentOverviewBottomSheetFragment_ViewBinding(MDTeamAssignedContentOverviewBottomSheetFragment target,
      View source) {
    this.target = target;

    target.mSkillOverViewLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_msAssignedContentOverview_label, "field 'mSkillOverViewLabelTv'", AppCompatTextView.class);
    // The view under this ID must be a PieChart from the MPAndroidChart library, or the lookup
    // throws.
    target.mTeamOverViewBarChart = Utils.findRequiredViewAsType(source, R.id.chart_msAssignedContentOverview_teamOverview, "field 'mTeamOverViewBarChart'", PieChart.class);
    target.mBtnSendReminder = Utils.findRequiredViewAsType(source, R.id.btn_msAssignedContentOverview_sendReminder, "field 'mBtnSendReminder'", AppCompatButton.class);
    target.mNotStartedCountLabel = Utils.findRequiredViewAsType(source, R.id.tv_msAssignedContentOverview_notStartedCount, "field 'mNotStartedCountLabel'", AppCompatTextView.class);
    target.mDueInCountLabel = Utils.findRequiredViewAsType(source, R.id.tv_msAssignedContentOverview_dueInCount, "field 'mDueInCountLabel'", AppCompatTextView.class);
    target.mOverdueCountLabel = Utils.findRequiredViewAsType(source, R.id.tv_msAssignedContentOverview_overdueCount, "field 'mOverdueCountLabel'", AppCompatTextView.class);

    // The values below resolve against the bound view's context, so its theme and configuration
    // apply.
    Context context = source.getContext();
    Resources resources = context.getResources();

    // The three colors are fetched once here and kept on the fragment as plain int color values.
    target.mGraphNotStartedColor = ContextCompat.getColor(context, R.color.team_assigned_content_overview_not_started_color);
    target.mGraphDueInTwoWeeksColor = ContextCompat.getColor(context, R.color.team_assigned_content_overview_due_in_two_weeks_color);
    target.mGraphOverDueColor = ContextCompat.getColor(context, R.color.team_assigned_content_overview_overdue_color);
    target.mNotStartedLabel = resources.getString(R.string.assignment_filter_not_started);
    target.mDueInTwoWeeksLabel = resources.getString(R.string.due_in_2_weeks);
    target.mOverDueLabel = resources.getString(R.string.overdue);
    target.mAssignedLabel = resources.getString(R.string.assigned_title);
  }

  @Override
  public void unbind() {
    MDTeamAssignedContentOverviewBottomSheetFragment target = this.target;
    // Unbinding a second time throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are dropped; the colors and strings remain set on the fragment.
    target.mSkillOverViewLabelTv = null;
    target.mTeamOverViewBarChart = null;
    target.mBtnSendReminder = null;
    target.mNotStartedCountLabel = null;
    target.mDueInCountLabel = null;
    target.mOverdueCountLabel = null;
  }
}
