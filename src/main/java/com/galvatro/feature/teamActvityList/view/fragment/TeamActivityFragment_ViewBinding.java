/*
 * Binds five views of the team activity fragment's layout: the progress overlay, the coordinator
 * root, the empty-list message, the list, and the swipe-to-refresh container. Construction runs
 * the base class's bindings first. unbind clears this class's fields and then the base's, so each
 * layer releases only what it set.
 */
package com.galvatro.feature.teamActvityList.view.fragment;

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
 * Binds TeamActivityFragment's views on top of the bindings made by LoadDataFragment_ViewBinding.
 * Every bound member must be non-private, since this class assigns it directly.
 */
public class TeamActivityFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set to null on unbind, so a second unbind throws before super.unbind is reached.
   */
  private TeamActivityFragment target;

  @UiThread
  public TeamActivityFragment_ViewBinding(TeamActivityFragment target, View source) {
    // Java requires this call first, so the base class's lookups always run before the five below.
    super(target, source);

    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is missing or the view
    // has a different type.
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.activity_list_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mNoGroupFoundMessage = Utils.findRequiredViewAsType(source, R.id.no_group_found_message, "field 'mNoGroupFoundMessage'", AppCompatTextView.class);
    target.mActivityListRV = Utils.findRequiredViewAsType(source, R.id.activity_list_rv, "field 'mActivityListRV'", RecyclerView.class);
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TeamActivityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBarLayout = null;
    target.mCoordinatorLayout = null;
    target.mNoGroupFoundMessage = null;
    target.mActivityListRV = null;
    target.mSwipeNotificationList = null;
    // Runs after this class's own fields are nulled, which reverses the binding order.
    super.unbind();
  }
}
