/*
 * Looks up the fragment's five list views and two strings in the inflated layout and stores them
 * on the fragment, after the base class has bound its own fields. unbind clears the five views
 * first and then hands over to the base class. A second unbind on the same instance throws.
 */
package com.galvatro.feature.userAssignmentList.view.fragment;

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

public class UserAssignmentListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private UserAssignmentListFragment target;

  @UiThread
  public UserAssignmentListFragment_ViewBinding(UserAssignmentListFragment target, View source) {
    // The base binding runs first, so the LoadDataFragment fields are set before this class's
    // fields.
    super(target, source);

    this.target = target;

    // Each lookup fails with an error naming the field if the layout has no view with that id, or
    // if the view is of another type.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.user_assignment_list_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_assignment_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The strings are read once here and are not cleared by unbind.
    target.mEmptyMessage = res.getString(R.string.user_assignment_empty_message);
    target.mExceptionMessageNotFound = res.getString(R.string.exception_message_not_found);
  }

  @Override
  public void unbind() {
    UserAssignmentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewMessage = null;

    // The base class is unbound only after this class's views are cleared.
    super.unbind();
  }
}
