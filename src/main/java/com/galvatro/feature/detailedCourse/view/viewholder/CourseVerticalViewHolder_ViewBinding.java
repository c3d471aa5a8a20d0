/*
 * Fills CourseVerticalViewHolder with the vertical's name text, an arrow image, a nested
 * RecyclerView of content items, and the empty-name fallback string, all taken from one item view
 * and its context. Unbind clears the three views only.
 */
package com.galvatro.feature.detailedCourse.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds CourseVerticalViewHolder's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class CourseVerticalViewHolder_ViewBinding implements Unbinder {
  private CourseVerticalViewHolder target;

  @UiThread
  public CourseVerticalViewHolder_ViewBinding(CourseVerticalViewHolder target, View source) {
    this.target = target;

    target.mVerticalName = Utils.findRequiredViewAsType(source, R.id.vertical_name, "field 'mVerticalName'", AppCompatTextView.class);
    // The arrow must be an AppCompatImageView under R.id.item_arrow.
    target.arrow = Utils.findRequiredViewAsType(source, R.id.item_arrow, "field 'arrow'", AppCompatImageView.class);
    // Uses the content_item_list id that CourseVerticalFragment's binding also uses, but here the
    // search is limited to this item's view.
    target.mContentItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_item_list, "field 'mContentItemRecyclerView'", RecyclerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Fetched once per binding from the item view's resources.
    target.mEmptyName = res.getString(R.string.course_empty_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseVerticalViewHolder target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerticalName = null;
    target.arrow = null;
    target.mContentItemRecyclerView = null;
  }
}
