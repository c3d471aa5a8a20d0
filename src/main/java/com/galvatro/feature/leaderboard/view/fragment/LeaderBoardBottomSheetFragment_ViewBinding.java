/*
 * Attaches the bottom sheet's group list and its handle image to LeaderBoardBottomSheetFragment,
 * sends clicks on the handle to the fragment's onBottomSheetArrowClick, and loads one dimension
 * and two handle drawables from resources. The handle view is also kept in a field of its own, so
 * unbind can remove the click listener after the target reference has been dropped.
 */
package com.galvatro.feature.leaderboard.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds LeaderBoardBottomSheetFragment's views, listeners and resource values from one inflated
 * view. Each instance binds one target and can be unbound only once.
 */
public class LeaderBoardBottomSheetFragment_ViewBinding implements Unbinder {
  private LeaderBoardBottomSheetFragment target;

  /**
   * Holds the same view as target.mIvBottomSheetBehaviorBar, kept separately so unbind can still
   * reach it to detach the listener.
   */
  private View viewIvBottomSheetBehaviorBar;

  @UiThread
  public LeaderBoardBottomSheetFragment_ViewBinding(LeaderBoardBottomSheetFragment target, View source) {
    this.target = target;

    View view;
    target.mGroupsRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups_recycler_view, "field 'mGroupsRecyclerView'", RecyclerView.class);
    // Looked up untyped first, so the same view can both be cast into the field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar' and method 'onBottomSheetArrowClick'");
    target.mIvBottomSheetBehaviorBar = Utils.castView(view, R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar'", AppCompatImageView.class);
    viewIvBottomSheetBehaviorBar = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so quick taps on the handle do not
    // fire onBottomSheetArrowClick several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomSheetArrowClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resolved to whole pixels for the device density at bind time.
    target.mBottomSheetPeakHeight = res.getDimensionPixelSize(R.dimen.dimen_250dp);
    target.mBottomSheetDownArrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_down_arrow);
    target.mBottomSheetHorizontalBarDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_horizontal_bar);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderBoardBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupsRecyclerView = null;
    target.mIvBottomSheetBehaviorBar = null;

    // Removing the listener matters because the anonymous listener captures the fragment; left in
    // place, the view would keep the fragment reachable.
    viewIvBottomSheetBehaviorBar.setOnClickListener(null);
    viewIvBottomSheetBehaviorBar = null;
  }
}
