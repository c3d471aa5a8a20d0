/*
 * Fills the holder's label and count views on construction; unbind() nulls both and drops its
 * reference to the holder.
 */
package com.galvatro.feature.managerDashboardConsumption.view.viewHolder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds SummaryViewHolder's views from one inflated view. Each instance binds one target and can be
 * unbound only once.
 */
public class SummaryViewHolder_ViewBinding implements Unbinder {
  private SummaryViewHolder target;

  @UiThread
  public SummaryViewHolder_ViewBinding(SummaryViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view found is not an AppCompatTextView.
    target.labelTextView = Utils.findRequiredViewAsType(source, R.id.tv_overview_label, "field 'labelTextView'", AppCompatTextView.class);
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.tv_overview_count, "field 'countTextView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryViewHolder target = this.target;
    // A first call leaves the target cleared, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelTextView = null;
    target.countTextView = null;
  }
}
