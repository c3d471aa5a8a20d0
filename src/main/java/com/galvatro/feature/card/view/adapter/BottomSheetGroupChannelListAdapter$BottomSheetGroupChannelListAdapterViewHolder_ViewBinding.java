/*
 * Connects one bottom-sheet row's view holder to its inflated layout. The constructor finds five
 * views by id inside the row and casts each to its widget class. It then reads a color, drawables
 * and strings through the row's context into fields on the holder. unbind() later detaches the
 * holder by nulling only the view fields. The binding keeps a reference to its target so that a
 * second unbind can be detected.
 */
package com.galvatro.feature.card.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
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
public class BottomSheetGroupChannelListAdapter$BottomSheetGroupChannelListAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * The target stays set until the first unbind; after that, null marks the binding as cleared.
   */
  private BottomSheetGroupChannelListAdapter.BottomSheetGroupChannelListAdapterViewHolder target;

  @UiThread
  public BottomSheetGroupChannelListAdapter$BottomSheetGroupChannelListAdapterViewHolder_ViewBinding(BottomSheetGroupChannelListAdapter.BottomSheetGroupChannelListAdapterViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type. The exception message names the quoted field, so the layout and these widget classes
    // must match.
    target.mIvAvatarImage = Utils.findRequiredViewAsType(source, R.id.roundedImageView_groupChannelBottomSheetItem_avatarImage, "field 'mIvAvatarImage'", AppCompatImageView.class);
    target.mTvItemName = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupChannelBottomSheetItem_itemName, "field 'mTvItemName'", AppCompatTextView.class);
    target.mTvItemDesignation = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupChannelBottomSheetItem_userDesignation, "field 'mTvItemDesignation'", AppCompatTextView.class);
    target.mTvItemFollowers = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupChannelBottomSheetItem_userFollowers, "field 'mTvItemFollowers'", AppCompatTextView.class);
    // The follow/unfollow button is the one view bound here that the member-list holder does not
    // get.
    target.mFollowInfluencerButton = Utils.findRequiredViewAsType(source, R.id.btn_peopleListV2_followUnfollow, "field 'mFollowInfluencerButton'", AppCompatButton.class);

    // Resources are read through the row view's own context, so themed values such as the primary
    // text color follow that view's theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mGroupPlaceholder = ContextCompat.getDrawable(context, R.drawable.ic_group_placeholder);
    target.mChannelPlaceholder = ContextCompat.getDrawable(context, R.drawable.ic_channel_placeholder);
    target.mUserPlaceholder = ContextCompat.getDrawable(context, R.drawable.ic_user);
    target.mGroupLockIcon = ContextCompat.getDrawable(context, R.drawable.ic_group_lock);
    target.mFollowDrawable = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    target.mFollowingDrawable = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    // The follow-dialog and button strings, like the drawables above, are read once per row when
    // it is bound and stay on the holder.
    target.mViewTextFollowers = res.getString(R.string.view_text_followers);
    target.mFollowLabel = res.getString(R.string.follow_button_text);
    target.mFollowingLabel = res.getString(R.string.following_button_text);
    target.mStringUnfollowUserConfirmation = res.getString(R.string.unfollow_confirmation_message);
    target.mUnFollowDialogPositiveButtonText = res.getString(R.string.unfollow);
    target.mUnFollowDialogNegativeButtonText = res.getString(R.string.cancel);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetGroupChannelListAdapter.BottomSheetGroupChannelListAdapterViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views are released; the color, drawables and strings assigned in the constructor
    // stay on the holder.
    target.mIvAvatarImage = null;
    target.mTvItemName = null;
    target.mTvItemDesignation = null;
    target.mTvItemFollowers = null;
    target.mFollowInfluencerButton = null;
  }
}
