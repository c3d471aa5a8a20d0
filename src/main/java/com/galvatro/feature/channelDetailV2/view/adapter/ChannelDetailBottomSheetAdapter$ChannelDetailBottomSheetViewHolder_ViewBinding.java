/*
 * The constructor finds an image view and a text view by id inside the row view it is given and
 * stores them on the view holder; unbind nulls both. Only the two-argument constructor exists, so
 * the caller must pass the inflated row.
 */
package com.galvatro.feature.channelDetailV2.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds ChannelDetailBottomSheetViewHolder's views from one inflated view. Each instance binds one
 * target and can be unbound only once.
 */
public class ChannelDetailBottomSheetAdapter$ChannelDetailBottomSheetViewHolder_ViewBinding implements Unbinder {
  private ChannelDetailBottomSheetAdapter.ChannelDetailBottomSheetViewHolder target;

  @UiThread
  public ChannelDetailBottomSheetAdapter$ChannelDetailBottomSheetViewHolder_ViewBinding(ChannelDetailBottomSheetAdapter.ChannelDetailBottomSheetViewHolder target, View source) {
    this.target = target;

    // Throws if the row lacks the id or the view is not an AppCompatImageView; the quoted text
    // names the field in that error.
    target.mIvBottomSheetIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_channelDetail_bottomSheetIcon, "field 'mIvBottomSheetIcon'", AppCompatImageView.class);
    target.mTvBottomSheetLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_channelDetail_bottomSheetLabel, "field 'mTvBottomSheetLabel'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelDetailBottomSheetAdapter.ChannelDetailBottomSheetViewHolder target = this.target;
    // Nulling target before clearing the fields makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBottomSheetIcon = null;
    target.mTvBottomSheetLabel = null;
  }
}
