/*
 * Sets the holder's single horizontal RecyclerView field from the item view in the constructor and
 * clears it again in unbind(), which leaves the binding without a target.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds HorizontalViewHolder's views from one inflated view. Each instance binds one target and can
 * be unbound only once.
 */
public class ManagerDashboardV2SummaryAdapter$HorizontalViewHolder_ViewBinding implements Unbinder {
  private ManagerDashboardV2SummaryAdapter.HorizontalViewHolder target;

  @UiThread
  public ManagerDashboardV2SummaryAdapter$HorizontalViewHolder_ViewBinding(ManagerDashboardV2SummaryAdapter.HorizontalViewHolder target, View source) {
    this.target = target;

    // Fails with IllegalStateException naming the quoted field if the layout lacks this id or the
    // view there is not a RecyclerView.
    target.mHorizontalRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_manager_dashboard_horizontalView, "field 'mHorizontalRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerDashboardV2SummaryAdapter.HorizontalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, so a repeated unbind() hits the null check above.
    this.target = null;

    target.mHorizontalRecyclerView = null;
  }
}
