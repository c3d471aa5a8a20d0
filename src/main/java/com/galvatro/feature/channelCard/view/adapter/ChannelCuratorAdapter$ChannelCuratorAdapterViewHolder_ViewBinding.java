/*
 * Finds a curator name text view and a curator image view in a view holder's item view and assigns
 * them to the holder. unbind clears them again.
 */
package com.galvatro.feature.channelCard.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds ChannelCuratorAdapterViewHolder's views from one inflated view. Each instance binds one
 * target and can be unbound only once.
 */
public class ChannelCuratorAdapter$ChannelCuratorAdapterViewHolder_ViewBinding implements Unbinder {
  private ChannelCuratorAdapter.ChannelCuratorAdapterViewHolder target;

  @UiThread
  public ChannelCuratorAdapter$ChannelCuratorAdapterViewHolder_ViewBinding(ChannelCuratorAdapter.ChannelCuratorAdapterViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view is not of the requested
    // type. The item layout must therefore contain both ids with these view classes.
    target.mCuratorName = Utils.findRequiredViewAsType(source, R.id.curator_name, "field 'mCuratorName'", AppCompatTextView.class);
    target.mIvCuratorImage = Utils.findRequiredViewAsType(source, R.id.curator_image, "field 'mIvCuratorImage'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local first lets the holder's fields still be cleared after this.target is
    // reset. A second unbind finds null and throws.
    ChannelCuratorAdapter.ChannelCuratorAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCuratorName = null;
    target.mIvCuratorImage = null;
  }
}
