/*
 * Wires a RenderJciSumTotalContentActivity to its layout by looking up the toolbar in the
 * activity's view tree and reading one string resource into the activity's fields. unbind later
 * releases the toolbar reference.
 */
package com.galvatro.feature.jciSumtotal.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds RenderJciSumTotalContentActivity's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class RenderJciSumTotalContentActivity_ViewBinding implements Unbinder {
  private RenderJciSumTotalContentActivity target;

  @UiThread
  public RenderJciSumTotalContentActivity_ViewBinding(RenderJciSumTotalContentActivity target) {
    // With only the activity given, the window's decor view is the root that gets searched, so the
    // activity's content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenderJciSumTotalContentActivity_ViewBinding(RenderJciSumTotalContentActivity target, View source) {
    this.target = target;

    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbarLayout'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The name is read through the source view's context, so it follows that context's resources
    // and locale.
    target.mJciSumTotalName = res.getString(R.string.jci_sum_total_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenderJciSumTotalContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the toolbar is cleared; mJciSumTotalName stays on the activity because it holds no
    // view.
    target.mToolbarLayout = null;
  }
}
