/*
 * Binds LoadDataFragment's three views and two colors from the inflated view, and clears the views
 * again on unbind. findRequiredViewAsType throws if an ID is missing or its view has another type,
 * so the layout must contain all three.
 */
package com.galvatro.view;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class LoadDataFragment_ViewBinding implements Unbinder {
  private LoadDataFragment target;

  @UiThread
  public LoadDataFragment_ViewBinding(LoadDataFragment target, View source) {
    this.target = target;

    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mRetryButtonLayout = Utils.findRequiredViewAsType(source, R.id.rl_retry, "field 'mRetryButtonLayout'", RelativeLayout.class);

    Context context = source.getContext();
    // The colors are resolved once from the view's context, and unbind does not reset them.
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mPacificBlue = ContextCompat.getColor(context, R.color.pacific_blue);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadDataFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBarLayout = null;
    target.mProgressBar = null;
    target.mRetryButtonLayout = null;
  }
}
