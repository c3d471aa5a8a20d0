/*
 * Binds the fragment's list, swipe-refresh layout, empty-state text and container, and coordinator
 * layout by id, plus a no-courses message string. It does this after the superclass has bound its
 * own fields. unbind() reverses the order, clearing this class's views first and then calling the
 * superclass's unbind(), so both layers release their references.
 */
package com.galvatro.feature.suggestedCourseList.view.fragment;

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
 * Binds SuggestedCourseListFragment's views and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class SuggestedCourseListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private SuggestedCourseListFragment target;

  @UiThread
  public SuggestedCourseListFragment_ViewBinding(SuggestedCourseListFragment target, View source) {
    // Must run first, so the superclass binds its own fields on the same target before this class
    // adds the feature-specific ones.
    super(target, source);

    // This class keeps its own target reference so that its unbind() can detect a second call
    // before reaching the superclass.
    this.target = target;

    // Each lookup throws IllegalStateException if its id is absent or the view has another type,
    // so the fragment layout must define all five.
    target.mSuggestedCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.discover_see_more_recycler_view, "field 'mSuggestedCourseRecyclerView'", RecyclerView.class);
    target.mSwipeCourseList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeCourseList'", SwipeRefreshLayout.class);
    target.mDiscoverEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mDiscoverEmptyView'", AppCompatTextView.class);
    target.mDiscoverEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mDiscoverEmptyViewContainer'", RelativeLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.discover_see_more_list_fragment, "field 'mCoordinatorLayout'", CoordinatorLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The only resource read here; unbind() leaves it set.
    target.mSuggestedNoCoursesMesssage = res.getString(R.string.profile_screen_my_courses_no_courses_message);
  }

  @Override
  public void unbind() {
    SuggestedCourseListFragment target = this.target;
    // A second call throws here, before super.unbind() runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuggestedCourseRecyclerView = null;
    target.mSwipeCourseList = null;
    target.mDiscoverEmptyView = null;
    target.mDiscoverEmptyViewContainer = null;
    target.mCoordinatorLayout = null;
    // Called last, after this class has cleared its own view fields.
    super.unbind();
  }
}
