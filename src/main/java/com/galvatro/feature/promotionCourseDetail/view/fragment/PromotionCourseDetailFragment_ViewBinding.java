/*
 * Connects the promotional course detail fragment to its layout. Fifteen views are looked up by id
 * and stored in the fragment's fields, and two colors and eleven strings are read from resources
 * once, at bind time. Unbinding clears the fifteen view fields in the same order but leaves the
 * colors and strings, since they are plain values that keep no view alive.
 */
package com.galvatro.feature.promotionCourseDetail.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds PromotionCourseDetailFragment's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class PromotionCourseDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what makes a second unbind throw.
   */
  private PromotionCourseDetailFragment target;

  /**
   * The source must contain every id looked up below; otherwise the constructor throws at the
   * first missing one, leaving the earlier fields already set.
   */
  @UiThread
  public PromotionCourseDetailFragment_ViewBinding(PromotionCourseDetailFragment target, View source) {
    this.target = target;

    // Labels come first, then the container and list, then the course data views; the order only
    // decides which missing view is reported first.
    target.mCourseDescriptionLabel = Utils.findRequiredViewAsType(source, R.id.course_description_label, "field 'mCourseDescriptionLabel'", AppCompatTextView.class);
    target.mStartDateLabel = Utils.findRequiredViewAsType(source, R.id.start_date_label, "field 'mStartDateLabel'", AppCompatTextView.class);
    target.mEndDateLabel = Utils.findRequiredViewAsType(source, R.id.end_date_label, "field 'mEndDateLabel'", AppCompatTextView.class);
    target.mCourseFeeLabel = Utils.findRequiredViewAsType(source, R.id.course_fee_label, "field 'mCourseFeeLabel'", AppCompatTextView.class);
    target.mCourseSummaryLabel = Utils.findRequiredViewAsType(source, R.id.course_summary_label, "field 'mCourseSummaryLabel'", AppCompatTextView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mCourseInstructorRecyclerView = Utils.findRequiredViewAsType(source, R.id.instructor_recycler_view, "field 'mCourseInstructorRecyclerView'", RecyclerView.class);
    target.mCourseImage = Utils.findRequiredViewAsType(source, R.id.course_image, "field 'mCourseImage'", AppCompatImageView.class);
    target.mCourseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'mCourseName'", AppCompatTextView.class);
    target.mEnrollBtn = Utils.findRequiredViewAsType(source, R.id.enroll_button, "field 'mEnrollBtn'", AppCompatButton.class);
    target.mStartDate = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'mStartDate'", AppCompatTextView.class);
    target.mEndDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'mEndDate'", AppCompatTextView.class);
    target.mCourseFee = Utils.findRequiredViewAsType(source, R.id.courseFee, "field 'mCourseFee'", AppCompatTextView.class);
    // The not-active container is looked up as a RelativeLayout; a layout that uses another
    // container type for this id fails the type check.
    target.mCourseNotActiveContainer = Utils.findRequiredViewAsType(source, R.id.not_active_container, "field 'mCourseNotActiveContainer'", RelativeLayout.class);
    target.mCourseDesciption = Utils.findRequiredViewAsType(source, R.id.course_description, "field 'mCourseDesciption'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves the color against the context's theme on newer platforms and falls
    // back to the plain resource lookup on older ones.
    target.mEnrolledBtnBgColor = ContextCompat.getColor(context, R.color.green);
    target.mEnrollBtnBgColor = ContextCompat.getColor(context, R.color.pink);
    // The eleven strings below are fixed at bind time in the locale then in effect; a locale
    // change reaches them only through a new binding.
    target.mDataNotAvailable = res.getString(R.string.promotion_course_data_not_available);
    target.mEnrollmentFailed = res.getString(R.string.profile_screen_my_courses_enroll_failed_message);
    target.mNotEnrollMsg = res.getString(R.string.paid_courses_not_enroll_msg);
    target.mExceptionMessageGeneric = res.getString(R.string.exception_message_generic);
    target.mPromotionalCourseEnroll = res.getString(R.string.promotion_course_enroll);
    target.mPromotionalCourseEnrolled = res.getString(R.string.promotion_course_enrolled);
    target.mPromotionCourseFee = res.getString(R.string.promotion_course_fee);
    target.mPromotionCourseStartDate = res.getString(R.string.promotion_course_start_date);
    target.mPromotionCourseEndDate = res.getString(R.string.promotion_course_end_date);
    // Reads the same string resource as PromotionCourseDetailActivity's screen title binding.
    target.mDetailedCourseDescriptionScreenTitle = res.getString(R.string.detailedcourse_description_screen_title);
    target.mPromotionCourseSummary = res.getString(R.string.promotion_course_course_summary);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionCourseDetailFragment target = this.target;
    // A repeat unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No super.unbind call follows, since this binding implements Unbinder directly rather than
    // extending another binding.
    target.mCourseDescriptionLabel = null;
    target.mStartDateLabel = null;
    target.mEndDateLabel = null;
    target.mCourseFeeLabel = null;
    target.mCourseSummaryLabel = null;
    target.mCoordinatorLayout = null;
    target.mCourseInstructorRecyclerView = null;
    target.mCourseImage = null;
    target.mCourseName = null;
    target.mEnrollBtn = null;
    target.mStartDate = null;
    target.mEndDate = null;
    target.mCourseFee = null;
    target.mCourseNotActiveContainer = null;
    target.mCourseDesciption = null;
  }
}
