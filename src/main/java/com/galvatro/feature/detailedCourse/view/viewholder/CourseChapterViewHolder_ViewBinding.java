/*
 * Sets up CourseChapterViewHolder with its chapter-name text, a nested RecyclerView for
 * sequentials, and an empty-name fallback string from resources. Unbind releases the two views but
 * not the string.
 */
package com.galvatro.feature.detailedCourse.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds CourseChapterViewHolder's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class CourseChapterViewHolder_ViewBinding implements Unbinder {
  private CourseChapterViewHolder target;

  @UiThread
  public CourseChapterViewHolder_ViewBinding(CourseChapterViewHolder target, View source) {
    this.target = target;

    target.mChapterName = Utils.findRequiredViewAsType(source, R.id.chapter_name, "field 'mChapterName'", AppCompatTextView.class);
    // The nested list is found inside this chapter's item view, so each chapter holder gets its
    // own RecyclerView instance.
    target.mSequentialRecyclerView = Utils.findRequiredViewAsType(source, R.id.sequentials_list, "field 'mSequentialRecyclerView'", RecyclerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // course_empty_name is the same string that the sequential, vertical and content-item holder
    // bindings read.
    target.mEmptyName = res.getString(R.string.course_empty_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseChapterViewHolder target = this.target;
    // A repeat unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChapterName = null;
    target.mSequentialRecyclerView = null;
  }
}
