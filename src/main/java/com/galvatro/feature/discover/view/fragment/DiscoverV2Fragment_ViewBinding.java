/*
 * Fills a DiscoverV2Fragment's four layout views and thirteen strings from the view passed to the
 * constructor, and clears the four views again in unbind. The constructor needs the fragment's
 * layout already inflated in source, because every view lookup is required. unbind drops the
 * target before touching the fields, so a second call fails rather than running twice.
 */
package com.galvatro.feature.discover.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds DiscoverV2Fragment's views and resource values from one inflated view. Each instance binds
 * one target and can be unbound only once.
 */
public class DiscoverV2Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks this binding as spent.
   */
  private DiscoverV2Fragment target;

  @UiThread
  public DiscoverV2Fragment_ViewBinding(DiscoverV2Fragment target, View source) {
    this.target = target;

    // If the id is absent from source or the view has another class, ButterKnife throws
    // IllegalStateException, and the quoted field text appears only in that message.
    target.mMainContainerRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_discoverTabV2, "field 'mMainContainerRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_discoverTabV2, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_discoverTabV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);

    // Strings come from the inflated view's context, so they follow that context's locale and
    // configuration at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mDismissLabel = res.getString(R.string.dismiss);
    target.mBranchIoLinkDomain = res.getString(R.string.branch_io_link_domain);
    target.mGrant = res.getString(R.string.grant);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCardPaymentTitle = res.getString(R.string.card_payment_dialog_title);
    target.mCardPaymentMessage = res.getString(R.string.card_payment_dialog_message);
    target.mSomethingWentWrongMessage = res.getString(R.string.some_thing_wrong_message);
    target.mContentNotOptimizedMessage = res.getString(R.string.jci_sum_total_content_not_optimized);
    target.mOkay = res.getString(R.string.okay);
    target.mAlertTitleForSumTotal = res.getString(R.string.alert);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverV2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call hits the null check above.
    this.target = null;

    // Only views are nulled; the thirteen strings stay readable on the fragment after unbind.
    target.mMainContainerRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mCoordinatorLayout = null;
    target.mEmptyViewContainer = null;
  }
}
