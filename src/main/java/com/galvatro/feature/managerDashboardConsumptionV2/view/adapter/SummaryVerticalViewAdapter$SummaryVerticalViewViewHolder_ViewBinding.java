/*
 * Fills the individual graph holder from one row view. A line chart and a spinner are found by id,
 * and the primary text color is resolved from the row's context. unbind() nulls the two views but
 * leaves the color int on the holder.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Binds SummaryVerticalViewViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class SummaryVerticalViewAdapter$SummaryVerticalViewViewHolder_ViewBinding implements Unbinder {
  private SummaryVerticalViewAdapter.SummaryVerticalViewViewHolder target;

  @UiThread
  public SummaryVerticalViewAdapter$SummaryVerticalViewViewHolder_ViewBinding(SummaryVerticalViewAdapter.SummaryVerticalViewViewHolder target, View source) {
    this.target = target;

    target.mIndividualBarChart = Utils.findRequiredViewAsType(source, R.id.chart_managerDashboard_individualGraph, "field 'mIndividualBarChart'", LineChart.class);
    // The view under this id must be an AppCompatSpinner. Any other type fails the bind with an
    // exception naming the field.
    target.mBarFilterSpinner = Utils.findRequiredViewAsType(source, R.id.tv_managerDashboard_spinnerLabel, "field 'mBarFilterSpinner'", AppCompatSpinner.class);

    Context context = source.getContext();
    // The color is resolved to a plain int once per holder, so later theme or resource changes
    // don't reach this holder.
    target.mTextPrimaryColor = ContextCompat.getColor(context, R.color.text_primary_v2);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryVerticalViewAdapter.SummaryVerticalViewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind() hit the null check above and
    // throw.
    this.target = null;

    target.mIndividualBarChart = null;
    target.mBarFilterSpinner = null;
  }
}
