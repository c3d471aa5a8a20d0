/*
 * Binds a list header row by finding its header text view by id and reading the suggested channel
 * header string onto the holder.
 */
package com.galvatro.feature.suggestedChannelList.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds HeaderViewHolder's views and resource values from one inflated view. Each instance binds
 * one target and can be unbound only once.
 */
public class SuggestedChannelListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private SuggestedChannelListAdapter.HeaderViewHolder target;

  @UiThread
  public SuggestedChannelListAdapter$HeaderViewHolder_ViewBinding(SuggestedChannelListAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Fails at construction if the row lacks this id or if the view found is not an
    // AppCompatTextView.
    target.mSeeMoreListHeader = Utils.findRequiredViewAsType(source, R.id.discover_see_more_header, "field 'mSeeMoreListHeader'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSuggestedChannelHeader = res.getString(R.string.suggested_channel_header);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestedChannelListAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field below, so a repeated unbind() throws at the null check instead of
    // running twice.
    this.target = null;

    // The header string is not cleared and stays on the holder.
    target.mSeeMoreListHeader = null;
  }
}
