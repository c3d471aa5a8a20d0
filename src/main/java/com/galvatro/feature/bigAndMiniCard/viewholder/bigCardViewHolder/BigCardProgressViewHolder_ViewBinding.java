/*
 * Finds the progress bar and its wrapping layout in one item view and stores them on
 * BigCardProgressViewHolder. unbind nulls both and may run only once.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds BigCardProgressViewHolder's views from one inflated view. Each instance binds one target
 * and can be unbound only once.
 */
public class BigCardProgressViewHolder_ViewBinding implements Unbinder {
  private BigCardProgressViewHolder target;

  @UiThread
  public BigCardProgressViewHolder_ViewBinding(BigCardProgressViewHolder target, View source) {
    this.target = target;

    // Each id must be present in source with the named type, or construction throws with the field
    // named in the message.
    target.mProgressViewLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressViewLayout'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigCardProgressViewHolder target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressViewLayout = null;
    target.mProgressBar = null;
  }
}
