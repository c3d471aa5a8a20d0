/*
 * Binds a course-content row for DetailedCourseContentAdapter's CourseContentViewHolder: the
 * title, RippleView and right-arrow image found in the row, plus a not-active label string from
 * resources. Unbind nulls the three views but keeps the string.
 */
package com.galvatro.feature.detailedCourse.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galvatro.R;

/**
 * Binds CourseContentViewHolder's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class DetailedCourseContentAdapter$CourseContentViewHolder_ViewBinding implements Unbinder {
  private DetailedCourseContentAdapter.CourseContentViewHolder target;

  @UiThread
  public DetailedCourseContentAdapter$CourseContentViewHolder_ViewBinding(DetailedCourseContentAdapter.CourseContentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from the row or the view's
    // class does not match.
    target.mContentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'mContentTitle'", AppCompatTextView.class);
    target.mRippleView = Utils.findRequiredViewAsType(source, R.id.content_ripple_view, "field 'mRippleView'", RippleView.class);
    target.mRightArrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'mRightArrow'", AppCompatImageView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The label is read from the resources of the row's own context, once per holder binding.
    target.mCourseNotActiveLabel = res.getString(R.string.detailedcourse_label_not_active);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailedCourseContentAdapter.CourseContentViewHolder target = this.target;
    // A repeat unbind finds the target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared, so mCourseNotActiveLabel keeps its text.
    target.mContentTitle = null;
    target.mRippleView = null;
    target.mRightArrow = null;
  }
}
