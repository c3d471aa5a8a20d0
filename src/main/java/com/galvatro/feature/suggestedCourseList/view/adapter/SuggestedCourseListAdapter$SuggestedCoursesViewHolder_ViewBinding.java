/*
 * Fills a course row's holder with its image, name, teacher and fee views, found by id in the row
 * view. It also copies five message strings from the row's resources. unbind() nulls only the four
 * view fields; the strings stay set because they hold no view reference.
 */
package com.galvatro.feature.suggestedCourseList.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds SuggestedCoursesViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class SuggestedCourseListAdapter$SuggestedCoursesViewHolder_ViewBinding implements Unbinder {
  private SuggestedCourseListAdapter.SuggestedCoursesViewHolder target;

  @UiThread
  public SuggestedCourseListAdapter$SuggestedCoursesViewHolder_ViewBinding(SuggestedCourseListAdapter.SuggestedCoursesViewHolder target, View source) {
    this.target = target;

    // All four lookups require their view. A layout missing any of these ids, or using another
    // widget type, throws IllegalStateException here at bind time rather than later in the
    // adapter.
    target.mCourseImage = Utils.findRequiredViewAsType(source, R.id.suggested_course_image, "field 'mCourseImage'", AppCompatImageView.class);
    target.mCourseName = Utils.findRequiredViewAsType(source, R.id.suggested_course_name, "field 'mCourseName'", AppCompatTextView.class);
    target.mCourseTaughtBy = Utils.findRequiredViewAsType(source, R.id.suggested_course_taught_by, "field 'mCourseTaughtBy'", AppCompatTextView.class);
    target.mCourseFee = Utils.findRequiredViewAsType(source, R.id.suggested_course_fee, "field 'mCourseFee'", AppCompatTextView.class);

    // The strings come from the row view's own context, so they follow that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mExceptionMessageGeneric = res.getString(R.string.exception_message_generic);
    target.mNotEnrollMsg = res.getString(R.string.paid_courses_not_enroll_msg);
    target.mSuggestedCourseFeeText = res.getString(R.string.suggested_course_fee);
    target.mDataNotAvailable = res.getString(R.string.promotion_course_data_not_available);
    target.mEnrollmentFailed = res.getString(R.string.profile_screen_my_courses_enroll_failed_message);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestedCourseListAdapter.SuggestedCoursesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null, so the holder must not touch them until it is
    // bound again with a new binding.
    target.mCourseImage = null;
    target.mCourseName = null;
    target.mCourseTaughtBy = null;
    target.mCourseFee = null;
  }
}
