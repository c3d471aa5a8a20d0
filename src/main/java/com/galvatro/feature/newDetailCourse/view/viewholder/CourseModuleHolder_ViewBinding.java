/*
 * Finds eight views of one course module row and stores them in the holder. They cover a module
 * header and a sequential header, each with a name, a container and a collapse arrow, plus a
 * chapter container with a nested chapter list. Two colors are resolved once from the row's
 * context as int values. unbind() clears only the eight view fields.
 */
package com.galvatro.feature.newDetailCourse.view.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds CourseModuleHolder's views and resource values from one inflated view. Each instance binds
 * one target and can be unbound only once.
 */
public class CourseModuleHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(). A null value makes a repeated unbind() throw.
   */
  private CourseModuleHolder target;

  /**
   * Call on the main thread with the row view. A missing id or a view of the wrong class throws
   * with the field name.
   */
  @UiThread
  public CourseModuleHolder_ViewBinding(CourseModuleHolder target, View source) {
    this.target = target;

    target.mModuleCollapseArrow = Utils.findRequiredViewAsType(source, R.id.module_collapse_arrow, "field 'mModuleCollapseArrow'", AppCompatImageView.class);
    target.courseModuleNameContainer = Utils.findRequiredViewAsType(source, R.id.module_name_container, "field 'courseModuleNameContainer'", RelativeLayout.class);
    target.mCourseChapterContainer = Utils.findRequiredViewAsType(source, R.id.course_chapter_container, "field 'mCourseChapterContainer'", LinearLayout.class);
    target.mModuleName = Utils.findRequiredViewAsType(source, R.id.module_name, "field 'mModuleName'", AppCompatTextView.class);
    // A RecyclerView nested inside each row. No adapter or layout manager is set on it here.
    target.courseChapterListRV = Utils.findRequiredViewAsType(source, R.id.rv_course_chapter_list, "field 'courseChapterListRV'", RecyclerView.class);
    target.mSequentialCollapseArrow = Utils.findRequiredViewAsType(source, R.id.sequential_collapse_arrow, "field 'mSequentialCollapseArrow'", AppCompatImageView.class);
    target.mSequentialNameContainer = Utils.findRequiredViewAsType(source, R.id.sequential_name_container, "field 'mSequentialNameContainer'", RelativeLayout.class);
    target.mSequentialName = Utils.findRequiredViewAsType(source, R.id.sequential_name, "field 'mSequentialName'", AppCompatTextView.class);

    Context context = source.getContext();
    // ContextCompat.getColor returns a packed ARGB int resolved against the context's theme, so
    // these fields hold color values, not resource ids.
    target.mModuleCollapsedColor = ContextCompat.getColor(context, R.color.new_detailed_course_module_collapsed_color);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseModuleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second call fails fast and leaves the holder's fields as
    // the first call left them.
    this.target = null;

    target.mModuleCollapseArrow = null;
    target.courseModuleNameContainer = null;
    target.mCourseChapterContainer = null;
    target.mModuleName = null;
    target.courseChapterListRV = null;
    target.mSequentialCollapseArrow = null;
    target.mSequentialNameContainer = null;
    target.mSequentialName = null;
  }
}
