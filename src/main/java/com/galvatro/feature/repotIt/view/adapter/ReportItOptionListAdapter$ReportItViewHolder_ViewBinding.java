/*
 * Finds the option radio button in a list row's view and stores it in a ReportItViewHolder,
 * together with a grey color value. unbind clears the button field.
 */
package com.galvatro.feature.repotIt.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds ReportItViewHolder's views and resource values from one inflated view. Each instance binds
 * one target and can be unbound only once.
 */
public class ReportItOptionListAdapter$ReportItViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled on unbind, so a second unbind throws IllegalStateException.
   */
  private ReportItOptionListAdapter.ReportItViewHolder target;

  @UiThread
  public ReportItOptionListAdapter$ReportItViewHolder_ViewBinding(ReportItOptionListAdapter.ReportItViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks this id or holds a view of another class there.
    target.mRbReportItOption = Utils.findRequiredViewAsType(source, R.id.rb_report_it_option, "field 'mRbReportItOption'", AppCompatRadioButton.class);

    Context context = source.getContext();
    // The color is a resolved ARGB int read through the source view's context. unbind does not
    // clear it.
    target.mDisableColor = ContextCompat.getColor(context, R.color.grey);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportItOptionListAdapter.ReportItViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbReportItOption = null;
  }
}
