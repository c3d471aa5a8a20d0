/*
 * Builds on LoadDataFragment's bindings to give DetailedCourseFragment its whole course screen:
 * the swipe-refresh and scroll containers, course image and title, enroll button, instructor and
 * content lists, body layout and content label, followed by two colors and ten strings.
 * Construction calls the base binding first, and unbind nulls the nine views this class set before
 * handing off to the base unbind.
 */
package com.galvatro.feature.detailedCourse.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.customviews.CustomNestedScrollView;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds DetailedCourseFragment's views and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class DetailedCourseFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Nulled on the first unbind, so a non-null value means this class's views are still bound.
   */
  private DetailedCourseFragment target;

  @UiThread
  public DetailedCourseFragment_ViewBinding(DetailedCourseFragment target, View source) {
    super(target, source);

    this.target = target;

    // These nine lookups run in a row, so if one throws, the ones before it have already been
    // assigned to the fragment.
    target.mSwipeCourseInfo = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeCourseInfo'", SwipeRefreshLayout.class);
    // The view must be the app's CustomNestedScrollView, not a plain scroll view, or the type
    // check fails.
    target.mCourseScrollView = Utils.findRequiredViewAsType(source, R.id.detailed_card_scroll_view, "field 'mCourseScrollView'", CustomNestedScrollView.class);
    target.mCourseImage = Utils.findRequiredViewAsType(source, R.id.course_image, "field 'mCourseImage'", AppCompatImageView.class);
    target.mCourseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'mCourseTitle'", AppCompatTextView.class);
    target.mCourseEnrollRL = Utils.findRequiredViewAsType(source, R.id.enroll_button, "field 'mCourseEnrollRL'", AppCompatButton.class);
    target.mCourseInstructorRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_recycler_view, "field 'mCourseInstructorRecyclerView'", RecyclerView.class);
    target.mCourseContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_content_list, "field 'mCourseContentRecyclerView'", RecyclerView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.detailed_course_body_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mCourseContentLabel = Utils.findRequiredViewAsType(source, R.id.course_content_label, "field 'mCourseContentLabel'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Both colors are resolved ints from R.color.pink and R.color.green, read through
    // ContextCompat against the source view's context.
    target.mEnrollBtnBgColor = ContextCompat.getColor(context, R.color.pink);
    target.mEnrolledBtnBgColor = ContextCompat.getColor(context, R.color.green);
    target.mPromotionalCourseEnroll = res.getString(R.string.promotion_course_enroll);
    target.mPromotionalCourseEnrolled = res.getString(R.string.promotion_course_enrolled);
    target.mCourseWareLabel = res.getString(R.string.detailedcourse_label_courseware);
    target.mLastAccessedLabel = res.getString(R.string.detailedcourse_label_last_accessed);
    target.mNotEnrollMsg = res.getString(R.string.paid_courses_not_enroll_msg);
    target.mCourseForumLabel = res.getString(R.string.detailedcourse_label_course_forum);
    target.mCourseInfoDataUnavailableSnackBarMsg = res.getString(R.string.snackbar_message_course_info_data_unavailable);
    // This is the same description_label string that CourseDescriptionFragment's binding reads
    // into mDescriptionStr.
    target.mCourseDescriptionLabel = res.getString(R.string.description_label);
    target.mDetailedCourseLabelCourseContent = res.getString(R.string.detailedcourse_label_course_content);
    // The CourseContentViewHolder binding reads this string too, but here it is fetched once for
    // the whole fragment.
    target.mCourseNotActiveLabel = res.getString(R.string.detailedcourse_label_not_active);
  }

  @Override
  public void unbind() {
    DetailedCourseFragment target = this.target;
    // A second unbind stops here, so the base class is not unbound twice through this path.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the nine views are cleared, and the colors and strings keep their values after unbind.
    target.mSwipeCourseInfo = null;
    target.mCourseScrollView = null;
    target.mCourseImage = null;
    target.mCourseTitle = null;
    target.mCourseEnrollRL = null;
    target.mCourseInstructorRecyclerView = null;
    target.mCourseContentRecyclerView = null;
    target.mCoordinatorLayout = null;
    target.mCourseContentLabel = null;
    // Runs after this class's fields are cleared, the reverse of the constructor's order.
    super.unbind();
  }
}
