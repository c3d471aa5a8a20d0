/*
 * Fills the team chart widget holder from one row view. The label text view and the bar chart are
 * found by id, and then the team count label string is read from the row's resources. The
 * constructor does all the work. unbind() nulls only the two view fields, so the string stays set
 * on the holder.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.github.mikephil.charting.charts.BarChart;

/**
 * Binds TeamGraphWidgetViewHolder's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class SummaryHorizontalViewAdapter$TeamGraphWidgetViewHolder_ViewBinding implements Unbinder {
  private SummaryHorizontalViewAdapter.TeamGraphWidgetViewHolder target;

  @UiThread
  public SummaryHorizontalViewAdapter$TeamGraphWidgetViewHolder_ViewBinding(SummaryHorizontalViewAdapter.TeamGraphWidgetViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of another type under it, throws here with
    // a message naming the field, so the row layout must hold both views.
    target.mTeamCountLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_managerDashboard_teamLabel, "field 'mTeamCountLabelTv'", AppCompatTextView.class);
    target.mTeamBarChart = Utils.findRequiredViewAsType(source, R.id.chart_managerDashboard_team, "field 'mTeamBarChart'", BarChart.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTeamCountLabel = res.getString(R.string.team_count_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryHorizontalViewAdapter.TeamGraphWidgetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTeamCountLabelTv = null;
    target.mTeamBarChart = null;
  }
}
