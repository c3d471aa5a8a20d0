/*
 * Looks up the parent layout, percent bar and label of a poll option row. It loads the border
 * color, the 1dp size in pixels and the radio-check drawable from the view's context. unbind
 * clears the three views once, and a second call throws IllegalStateException.
 */
package com.galvatro.feature.bigAndMinCardV5.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds MiniCardV2PollOptionListViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class MiniCardV2PollOptionListAdapter$MiniCardV2PollOptionListViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees this and throws.
   */
  private MiniCardV2PollOptionListAdapter.MiniCardV2PollOptionListViewHolder target;

  @UiThread
  public MiniCardV2PollOptionListAdapter$MiniCardV2PollOptionListViewHolder_ViewBinding(MiniCardV2PollOptionListAdapter.MiniCardV2PollOptionListViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name when the id is missing or the view has another
    // type.
    target.mClPollOptionParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2PollOptionItem_parent, "field 'mClPollOptionParent'", ConstraintLayout.class);
    target.mPbPollPercent = Utils.findRequiredViewAsType(source, R.id.pb_miniV2PollOptionItem_pollPercent, "field 'mPbPollPercent'", ProgressBar.class);
    target.mTvPollLabel = Utils.findRequiredViewAsType(source, R.id.tv_miniV2PollOptionItem_pollLabel, "field 'mTvPollLabel'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // These values are loaded once per binding and are not cleared by unbind.
    target.mBoarderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mDimen1Dp = res.getDimensionPixelSize(R.dimen.dimen_1dp);
    target.mDrawableCheck = ContextCompat.getDrawable(context, R.drawable.ic_mini_poll_v2_radio_check);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiniCardV2PollOptionListAdapter.MiniCardV2PollOptionListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three views are cleared.
    target.mClPollOptionParent = null;
    target.mPbPollPercent = null;
    target.mTvPollLabel = null;
  }
}
