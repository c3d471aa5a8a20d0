/*
 * Attaches the holder's vertical RecyclerView field when constructed and sets it back to null in
 * unbind(), after which this binding holds no target.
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
 * Binds VerticalViewHolder's views from one inflated view. Each instance binds one target and can
 * be unbound only once.
 */
public class ManagerDashboardV2SummaryAdapter$VerticalViewHolder_ViewBinding implements Unbinder {
  private ManagerDashboardV2SummaryAdapter.VerticalViewHolder target;

  @UiThread
  public ManagerDashboardV2SummaryAdapter$VerticalViewHolder_ViewBinding(ManagerDashboardV2SummaryAdapter.VerticalViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the quoted field if the id is absent or the view found
    // is not a RecyclerView.
    target.mVerticalRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_manager_dashboard_verticalView, "field 'mVerticalRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerDashboardV2SummaryAdapter.VerticalViewHolder target = this.target;
    // The null target left by an earlier unbind() makes a second call throw here instead of
    // clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerticalRecyclerView = null;
  }
}
