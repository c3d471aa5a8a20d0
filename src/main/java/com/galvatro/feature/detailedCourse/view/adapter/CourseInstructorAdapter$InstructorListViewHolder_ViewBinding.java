/*
 * Looks up the instructor image and title views inside one item view of CourseInstructorAdapter
 * and stores them on the InstructorListViewHolder. No resources are read here, so unbind clears
 * everything this class sets.
 */
package com.galvatro.feature.detailedCourse.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds InstructorListViewHolder's views from one inflated view. Each instance binds one target and
 * can be unbound only once.
 */
public class CourseInstructorAdapter$InstructorListViewHolder_ViewBinding implements Unbinder {
  private CourseInstructorAdapter.InstructorListViewHolder target;

  @UiThread
  public CourseInstructorAdapter$InstructorListViewHolder_ViewBinding(CourseInstructorAdapter.InstructorListViewHolder target, View source) {
    this.target = target;

    // Both lookups search only within the item's source view, so each holder gets the views of its
    // own row.
    target.mInstructorImage = Utils.findRequiredViewAsType(source, R.id.instructor_image, "field 'mInstructorImage'", AppCompatImageView.class);
    target.mInstructorTitle = Utils.findRequiredViewAsType(source, R.id.instructor_title, "field 'mInstructorTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseInstructorAdapter.InstructorListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeat unbind throw at the check above.
    this.target = null;

    target.mInstructorImage = null;
    target.mInstructorTitle = null;
  }
}
