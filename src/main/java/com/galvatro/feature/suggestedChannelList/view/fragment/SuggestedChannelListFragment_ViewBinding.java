/*
 * Extends the LoadDataFragment binding with eight views and one string for the suggested channel
 * list fragment. The superclass binds first and unbinds last, so the inherited fields are in place
 * before these views are found and are cleared only after these are.
 */
package com.galvatro.feature.suggestedChannelList.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds SuggestedChannelListFragment's views and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class SuggestedChannelListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * This reference is separate from the superclass's own target. unbind() checks this one, so a
   * second call throws here before super.unbind() runs.
   */
  private SuggestedChannelListFragment target;

  @UiThread
  public SuggestedChannelListFragment_ViewBinding(SuggestedChannelListFragment target, View source) {
    // Java requires this to be the first statement. The superclass binds its own members onto the
    // same fragment before this class adds its fields.
    super(target, source);

    this.target = target;

    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.discover_see_more_list_fragment, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    // Uses findRequiredView without a type, so the container may be any View; only its presence at
    // this id is required.
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_discoverSeeMore_customSnackBar, "field 'mCustomSnackBarContainer'");
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mSuggestedChannelListRV = Utils.findRequiredViewAsType(source, R.id.discover_see_more_recycler_view, "field 'mSuggestedChannelListRV'", RecyclerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
  }

  @Override
  public void unbind() {
    SuggestedChannelListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are cleared before super.unbind(), reversing the order of construction. The
    // coming-soon string set in the constructor stays on the fragment.
    target.mCoordinatorLayout = null;
    target.mSwipeNotificationList = null;
    target.mCustomSnackBarContainer = null;
    target.mCustomSnackBarPositiveTV = null;
    target.mCustomSnackBarNegativeTV = null;
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarMessageTV = null;
    target.mSuggestedChannelListRV = null;
    // Clears the inherited bindings last. Without this call, the superclass's views would stay
    // referenced by the fragment.
    super.unbind();
  }
}
