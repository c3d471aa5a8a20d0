/*
 * Connects CourseFragment to its inflated layout. The constructor lets the parent binding wire its
 * members, then finds seven views and reads one color, one drawable and six strings into the
 * fragment. unbind() nulls these views and then lets the parent unbind, so the two classes release
 * in the reverse order from binding.
 */
package com.galvatro.feature.learningqueue.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds CourseFragment's views and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class CourseFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private CourseFragment target;

  @UiThread
  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    // The parent binds first, so its members are set before this class sets its own.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class, and the quoted text names the field in that message.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.courses_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mCourseEmptyView = Utils.findRequiredViewAsType(source, R.id.course_empty_container, "field 'mCourseEmptyView'", ConstraintLayout.class);
    target.mCourseDownloadEmptyImage = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'mCourseDownloadEmptyImage'", AppCompatImageView.class);
    target.mNoCourseMessageTitleTextView = Utils.findRequiredViewAsType(source, R.id.no_course_message_title, "field 'mNoCourseMessageTitleTextView'", AppCompatTextView.class);
    target.mNoCourseMessageDescription = Utils.findRequiredViewAsType(source, R.id.no_course_message_description, "field 'mNoCourseMessageDescription'", AppCompatTextView.class);
    target.mCoursesRecyclerView = Utils.findRequiredViewAsType(source, R.id.courses_list, "field 'mCoursesRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshCourse = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh_course, "field 'mSwipeRefreshCourse'", SwipeRefreshLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The color and drawable are resolved through the layout's context at bind time, so they
    // follow the theme and configuration active then.
    target.mIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    target.mEmptyDownloadIcon = ContextCompat.getDrawable(context, R.drawable.ic_download_cloud);
    // Strings are read once here and are not cleared by unbind(), so they keep the locale they
    // were read in.
    target.mNoCourseMessageDescriptionString = res.getString(R.string.profile_screen_my_courses_nocourse_message);
    target.mNoCoursesTextStr = res.getString(R.string.no_registered_courses_message);
    target.mCourseInfoDataNotAvailable = res.getString(R.string.offline_label_course_info_data_not_available);
    target.mDownloadEmptyTitle = res.getString(R.string.download_empty_title);
    target.mDownloadEmptyDescription = res.getString(R.string.download_empty_description);
    target.mUndoText = res.getString(R.string.undo_text);
  }

  @Override
  public void unbind() {
    CourseFragment target = this.target;
    // Calling unbind() twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mCourseEmptyView = null;
    target.mCourseDownloadEmptyImage = null;
    target.mNoCourseMessageTitleTextView = null;
    target.mNoCourseMessageDescription = null;
    target.mCoursesRecyclerView = null;
    target.mSwipeRefreshCourse = null;
    // Called last, after this class has released its own views.
    super.unbind();
  }
}
