/*
 * Attaches the title, value and RippleView of a last-accessed row to
 * DetailedCourseContentAdapter's CourseContentLastAccessedViewHolder by searching the row's view.
 * Every field it sets holds a view, and unbind nulls each of them again.
 */
package com.galvatro.feature.detailedCourse.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galvatro.R;

/**
 * Binds CourseContentLastAccessedViewHolder's views from one inflated view. Each instance binds one
 * target and can be unbound only once.
 */
public class DetailedCourseContentAdapter$CourseContentLastAccessedViewHolder_ViewBinding implements Unbinder {
  private DetailedCourseContentAdapter.CourseContentLastAccessedViewHolder target;

  @UiThread
  public DetailedCourseContentAdapter$CourseContentLastAccessedViewHolder_ViewBinding(DetailedCourseContentAdapter.CourseContentLastAccessedViewHolder target, View source) {
    this.target = target;

    target.mContentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'mContentTitle'", AppCompatTextView.class);
    target.mContentValue = Utils.findRequiredViewAsType(source, R.id.content_value, "field 'mContentValue'", AppCompatTextView.class);
    // The view under content_ripple_view must be a RippleView, or the type check throws.
    target.mRippleView = Utils.findRequiredViewAsType(source, R.id.content_ripple_view, "field 'mRippleView'", RippleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailedCourseContentAdapter.CourseContentLastAccessedViewHolder target = this.target;
    // Only the first unbind gets past this check, and a second one throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these references are dropped, the holder no longer keeps the row's views reachable
    // through these fields.
    target.mContentTitle = null;
    target.mContentValue = null;
    target.mRippleView = null;
  }
}
