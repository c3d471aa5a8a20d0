/*
 * Extends the LoadDataFragment bindings for CoursewareFragment with its coordinator layout,
 * chapter list, empty-view container and message, and swipe-refresh layout, then three message
 * strings from resources. The base constructor runs first and the base unbind runs last, so the
 * base class's fields are bound before this class's own and released after them.
 */
package com.galvatro.feature.detailedCourse.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds CoursewareFragment's views and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class CoursewareFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Tracks whether this class's own fields are still bound, and is nulled on the first unbind.
   */
  private CoursewareFragment target;

  @UiThread
  public CoursewareFragment_ViewBinding(CoursewareFragment target, View source) {
    // Java requires this call first, so the base bindings are in place before any of this class's
    // lookups.
    super(target, source);

    this.target = target;

    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.detailed_course_body_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mChapterRecyclerView = Utils.findRequiredViewAsType(source, R.id.chapter_list, "field 'mChapterRecyclerView'", RecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    target.mSwipeCourseInfo = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeCourseInfo'", SwipeRefreshLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mClearOfflineDataSuccessfulMSG = res.getString(R.string.clear_offline_data_successful_message);
    target.mEmptyCourseWareMessage = res.getString(R.string.courseware_empty_msg);
    // This is the same no-connection string that CourseVerticalActivity's binding reads, and like
    // the other two strings it survives unbind.
    target.mNoInternetConnectionErrorLabel = res.getString(R.string.exception_message_no_connection_try_later);
  }

  @Override
  public void unbind() {
    CoursewareFragment target = this.target;
    // A second unbind throws here, before super.unbind() could run a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mChapterRecyclerView = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewMessage = null;
    target.mSwipeCourseInfo = null;
    super.unbind();
  }
}
