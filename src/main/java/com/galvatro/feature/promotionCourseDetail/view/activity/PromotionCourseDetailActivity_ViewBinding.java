/*
 * Attaches the detail activity's toolbar and its screen title string when the activity binds, and
 * drops the toolbar reference when it unbinds.
 */
package com.galvatro.feature.promotionCourseDetail.view.activity;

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
 * Binds PromotionCourseDetailActivity's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class PromotionCourseDetailActivity_ViewBinding implements Unbinder {
  private PromotionCourseDetailActivity target;

  @UiThread
  public PromotionCourseDetailActivity_ViewBinding(PromotionCourseDetailActivity target) {
    // Uses the decor view as the root, so the content view must be set before binding or the
    // toolbar lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionCourseDetailActivity_ViewBinding(PromotionCourseDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resolved once at bind time, so later configuration changes do not reach it until the
    // activity binds again.
    target.mDetailedCourseScreenTitle = res.getString(R.string.detailedcourse_description_screen_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionCourseDetailActivity target = this.target;
    // A repeat unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
