/*
 * Connects a member-list row's view holder to its inflated layout. The constructor finds four
 * views by id, casts each to its widget class, and loads placeholder drawables and one string
 * through the row's context. unbind() nulls only the view fields and throws if it is called twice.
 */
package com.galvatro.feature.card.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds BottomSheetGroupChannelListAdapterViewHolder's views and resource values from one inflated
 * view. Each instance binds one target and can be unbound only once.
 */
public class BottomSheetGroupMemberListAdapter$BottomSheetGroupChannelListAdapterViewHolder_ViewBinding implements Unbinder {
  private BottomSheetGroupMemberListAdapter.BottomSheetGroupChannelListAdapterViewHolder target;

  @UiThread
  public BottomSheetGroupMemberListAdapter$BottomSheetGroupChannelListAdapterViewHolder_ViewBinding(BottomSheetGroupMemberListAdapter.BottomSheetGroupChannelListAdapterViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is missing from the row or the view
    // has a different type.
    target.mIvAvatarImage = Utils.findRequiredViewAsType(source, R.id.roundedImageView_groupChannelBottomSheetItem_avatarImage, "field 'mIvAvatarImage'", AppCompatImageView.class);
    target.mTvItemName = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupChannelBottomSheetItem_itemName, "field 'mTvItemName'", AppCompatTextView.class);
    target.mTvItemDesignation = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupChannelBottomSheetItem_userDesignation, "field 'mTvItemDesignation'", AppCompatTextView.class);
    target.mTvItemFollowers = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupChannelBottomSheetItem_userFollowers, "field 'mTvItemFollowers'", AppCompatTextView.class);

    // Unlike the channel-list binding, this one loads no follow button, text color or dialog
    // strings, only the placeholders, the lock icon and the followers text.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mGroupPlaceholder = ContextCompat.getDrawable(context, R.drawable.ic_group_placeholder);
    target.mChannelPlaceholder = ContextCompat.getDrawable(context, R.drawable.ic_channel_placeholder);
    target.mUserPlaceholder = ContextCompat.getDrawable(context, R.drawable.ic_user);
    target.mGroupLockIcon = ContextCompat.getDrawable(context, R.drawable.ic_group_lock);
    target.mViewTextFollowers = res.getString(R.string.view_text_followers);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetGroupMemberListAdapter.BottomSheetGroupChannelListAdapterViewHolder target = this.target;
    // After the first unbind the target is null, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The drawables and string set in the constructor are not cleared; only the views are.
    target.mIvAvatarImage = null;
    target.mTvItemName = null;
    target.mTvItemDesignation = null;
    target.mTvItemFollowers = null;
  }
}
