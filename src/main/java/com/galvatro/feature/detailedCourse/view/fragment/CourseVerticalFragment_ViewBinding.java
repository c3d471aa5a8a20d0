/*
 * Finds CourseVerticalFragment's content-item RecyclerView and CoordinatorLayout in the fragment's
 * inflated view and assigns them directly to its fields. Only views are bound, so unbind clears
 * every field this class set.
 */
package com.galvatro.feature.detailedCourse.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds CourseVerticalFragment's views from one inflated view. Each instance binds one target and
 * can be unbound only once.
 */
public class CourseVerticalFragment_ViewBinding implements Unbinder {
  private CourseVerticalFragment target;

  @UiThread
  public CourseVerticalFragment_ViewBinding(CourseVerticalFragment target, View source) {
    this.target = target;

    // The source must hold both ids with the stated types, and if the second lookup throws, the
    // first assignment has already been made.
    target.mContentItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_item_list, "field 'mContentItemRecyclerView'", RecyclerView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseVerticalFragment target = this.target;
    // Throws on a second unbind because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentItemRecyclerView = null;
    target.mCoordinatorLayout = null;
  }
}
