/*
 * Extends the parent binding with the submission screen's coordinator, swipe-refresh layout, list
 * and empty-state views, plus two empty-state strings. The parent constructor runs first and the
 * parent unbind runs last, so the parent's fields are bound before these and released after them.
 */
package com.galvatro.feature.projectDetailV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds ProjectViewSubmissionFragment's views and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class ProjectViewSubmissionFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Kept apart from the parent's reference so this class can clear its own fields; it is null
   * after unbind.
   */
  private ProjectViewSubmissionFragment target;

  @UiThread
  public ProjectViewSubmissionFragment_ViewBinding(ProjectViewSubmissionFragment target, View source) {
    // Must come first, as Java requires; it binds the fields the parent owns.
    super(target, source);

    this.target = target;

    // Each lookup throws if the layout lacks the id or holds a view of another type, and the
    // quoted field name appears in that error.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_projectViewSubmission, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_projectViewSubmission, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mSubmissionViewRv = Utils.findRequiredViewAsType(source, R.id.recyclerView_submissions_projectViewSubmission, "field 'mSubmissionViewRv'", RecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container_v5, "field 'mEmptyViewContainer'", ConstraintLayout.class);
    target.mEmptyViewTitle = Utils.findRequiredViewAsType(source, R.id.empty_view_title_v5, "field 'mEmptyViewTitle'", AppCompatTextView.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message_v5, "field 'mEmptyViewMessage'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Both strings are resolved once, in the locale in effect at bind time.
    target.mNoSubmissionTitleString = res.getString(R.string.no_submission_title);
    target.mNoSubmissionMessageString = res.getString(R.string.no_submission_message);
  }

  @Override
  public void unbind() {
    ProjectViewSubmissionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views are released; the two strings stay set.
    target.mCoordinatorLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mSubmissionViewRv = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewTitle = null;
    target.mEmptyViewMessage = null;
    // Runs after this class's own check, so a second unbind fails here before it reaches the
    // parent.
    super.unbind();
  }
}
