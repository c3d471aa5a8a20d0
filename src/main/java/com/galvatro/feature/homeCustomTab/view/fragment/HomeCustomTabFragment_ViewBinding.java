/*
 * Connects HomeCustomTabFragment's fields to the views of an inflated layout and to two string
 * resources. The constructor lets the base binding run first and then adds its own views. unbind()
 * clears them in reverse, ending with the base class.
 */
package com.galvatro.feature.homeCustomTab.view.fragment;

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
 * Binds HomeCustomTabFragment's views and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class HomeCustomTabFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set to null by unbind(). That null value is how a second unbind() is detected.
   */
  private HomeCustomTabFragment target;

  @UiThread
  public HomeCustomTabFragment_ViewBinding(HomeCustomTabFragment target, View source) {
    // The base bindings are made before this class's views are looked up, so the base fields are
    // already set when the fragment-specific ones are assigned.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name appears in that error, so a layout change surfaces here
    // at bind time.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.user_assignment_list_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mEmptyAssignmentContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyAssignmentContainer'", RelativeLayout.class);
    target.mEmptyCardListDescription = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyCardListDescription'", AppCompatTextView.class);
    target.mEmptyCardListTitle = Utils.findRequiredViewAsType(source, R.id.empty_view_message1, "field 'mEmptyCardListTitle'", AppCompatTextView.class);
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    target.mUserAssignmentListRV = Utils.findRequiredViewAsType(source, R.id.user_assignment_list_recycler_view, "field 'mUserAssignmentListRV'", RecyclerView.class);

    // Resources come from the source view's context, so the strings reflect that view's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The two strings are assigned once at bind time and are not cleared by unbind(); only the
    // view fields are nulled.
    target.mNoHomeCustomContentMessage = res.getString(R.string.no_home_custom_content_message);
    target.mNoHomeCustomContentTitle = res.getString(R.string.no_home_custom_content_title);
  }

  @Override
  public void unbind() {
    HomeCustomTabFragment target = this.target;
    // Calling unbind() twice on one binding throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so a repeat call fails at the check
    // above.
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mEmptyAssignmentContainer = null;
    target.mEmptyCardListDescription = null;
    target.mEmptyCardListTitle = null;
    target.mSwipeNotificationList = null;
    target.mUserAssignmentListRV = null;
    // The base class is unbound last, after this class's own view fields are cleared.
    super.unbind();
  }
}
