/*
 * Binds the assignment widget holder's three count text views when constructed, and clears all
 * three, along with its own target reference, in unbind().
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds AssignmentWidgetViewHolder's views from one inflated view. Each instance binds one target
 * and can be unbound only once.
 */
public class SummaryHorizontalViewAdapter$AssignmentWidgetViewHolder_ViewBinding implements Unbinder {
  private SummaryHorizontalViewAdapter.AssignmentWidgetViewHolder target;

  @UiThread
  public SummaryHorizontalViewAdapter$AssignmentWidgetViewHolder_ViewBinding(SummaryHorizontalViewAdapter.AssignmentWidgetViewHolder target, View source) {
    this.target = target;

    // The three lookups fail with IllegalStateException naming the quoted field when an id is
    // missing or the view there is not an AppCompatTextView.
    target.mTotalAssignmentPointsTV = Utils.findRequiredViewAsType(source, R.id.tv_managerDashboard_totalAssignmentCount, "field 'mTotalAssignmentPointsTV'", AppCompatTextView.class);
    target.mDueInWeeksTV = Utils.findRequiredViewAsType(source, R.id.tv_managerDashboard_dueInWeeksCount, "field 'mDueInWeeksTV'", AppCompatTextView.class);
    target.mOverDueTv = Utils.findRequiredViewAsType(source, R.id.tv_managerDashboard_overDueCount, "field 'mOverDueTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryHorizontalViewAdapter.AssignmentWidgetViewHolder target = this.target;
    // An earlier unbind() leaves the target null, so repeating the call throws here before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are reset through the local copy, because this.target is already null.
    target.mTotalAssignmentPointsTV = null;
    target.mDueInWeeksTV = null;
    target.mOverDueTv = null;
  }
}
