/*
 * Looks up PeopleV3Fragment's refresh container, filter bar, filter and user lists, empty-state
 * views and coordinator layout. It also loads the strings used for empty-state messages and filter
 * labels. Construction runs the base binding first. unbind() clears this class's view fields and
 * then calls the base unbind().
 */
package com.galvatro.feature.people.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds PeopleV3Fragment's views and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class PeopleV3Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Nulled first in unbind() to mark this binding as cleared, independently of whatever the base
   * binding tracks.
   */
  private PeopleV3Fragment target;

  @UiThread
  public PeopleV3Fragment_ViewBinding(PeopleV3Fragment target, View source) {
    // The base binding runs before this class's lookups, and unbind() reverses that order.
    super(target, source);

    this.target = target;

    // Each call throws IllegalStateException naming the field if the id is absent from source or
    // has the wrong class. The fragment's layout must contain all eight ids.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mClFilterbar = Utils.findRequiredViewAsType(source, R.id.include_filter_bar, "field 'mClFilterbar'", ConstraintLayout.class);
    target.mSearchFilterTypeOptionRV = Utils.findRequiredViewAsType(source, R.id.search_filter_type_option_rv, "field 'mSearchFilterTypeOptionRV'", RecyclerView.class);
    target.mRvUserList = Utils.findRequiredViewAsType(source, R.id.rv_userList, "field 'mRvUserList'", RecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyIconView = Utils.findRequiredViewAsType(source, R.id.empty_view_icon, "field 'mEmptyIconView'", LottieAnimationView.class);
    target.mEmptyViewMessageView = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessageView'", AppCompatTextView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Only strings are loaded here. unbind() does not clear them, so they remain readable on the
    // fragment afterwards.
    target.mNoFollowersStr = res.getString(R.string.empty_view_message_people_followers);
    target.mNoFollowingStr = res.getString(R.string.empty_view_message_people_following);
    target.mNoUserFoundStr = res.getString(R.string.no_user_found_message);
    target.mAllLabel = res.getString(R.string.assignment_filter_all);
    target.mFollowersLabel = res.getString(R.string.people_screen_title_followers);
    target.mFollowingLabel = res.getString(R.string.following_button_text);
    target.mNoSearchResultFoundMessage = res.getString(R.string.no_search_results_for);
  }

  @Override
  public void unbind() {
    PeopleV3Fragment target = this.target;
    // A repeated unbind() throws here, before the base binding is reached, so super.unbind() runs
    // at most once through this path.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mClFilterbar = null;
    target.mSearchFilterTypeOptionRV = null;
    target.mRvUserList = null;
    target.mEmptyViewContainer = null;
    target.mEmptyIconView = null;
    target.mEmptyViewMessageView = null;
    target.mCoordinatorLayout = null;
    // Called last, so the base class clears its members only after this class's views are gone.
    super.unbind();
  }
}
