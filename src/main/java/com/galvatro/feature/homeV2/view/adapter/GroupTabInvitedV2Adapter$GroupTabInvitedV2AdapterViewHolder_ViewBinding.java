/*
 * Binds a GroupTabInvitedV2AdapterViewHolder to its item view with ButterKnife. The constructor
 * looks up ten views under the row's root, then resolves two colors, three drawables and eight
 * strings from the row view's context into fields. unbind clears only the ten view fields. Colors,
 * drawables and strings stay on the holder, and a second unbind throws.
 */
package com.galvatro.feature.homeV2.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.RoundedImageView;

/**
 * Binds GroupTabInvitedV2AdapterViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class GroupTabInvitedV2Adapter$GroupTabInvitedV2AdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being bound until unbind sets it to null, which is how a repeat call is
   * detected.
   */
  private GroupTabInvitedV2Adapter.GroupTabInvitedV2AdapterViewHolder target;

  @UiThread
  public GroupTabInvitedV2Adapter$GroupTabInvitedV2AdapterViewHolder_ViewBinding(GroupTabInvitedV2Adapter.GroupTabInvitedV2AdapterViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so a row layout without one of these ids, or with a view of
    // another class there, makes construction throw with the quoted field name in the message.
    target.mCardViewGroupInvite = Utils.findRequiredViewAsType(source, R.id.cardView_groupInvitedV2_groupCardView, "field 'mCardViewGroupInvite'", CardView.class);
    // Two RoundedImageView fields are bound from separate ids, one of them ending in _blur, and
    // both must exist in the row layout.
    target.mImageViewGroupInvitedV2GroupImage = Utils.findRequiredViewAsType(source, R.id.imageView_groupInvitedV2_groupImage, "field 'mImageViewGroupInvitedV2GroupImage'", RoundedImageView.class);
    target.mImageViewGroupInvitedV2GroupImageBlur = Utils.findRequiredViewAsType(source, R.id.imageView_groupInvitedV2_groupImage_blur, "field 'mImageViewGroupInvitedV2GroupImageBlur'", RoundedImageView.class);
    target.mTextViewGroupInvitedV2GroupTitle = Utils.findRequiredViewAsType(source, R.id.textView_groupInvitedV2_groupTitle, "field 'mTextViewGroupInvitedV2GroupTitle'", AppCompatTextView.class);
    target.mTextViewGroupInvitedV2GroupDescription = Utils.findRequiredViewAsType(source, R.id.textView_groupInvitedV2_groupDescription, "field 'mTextViewGroupInvitedV2GroupDescription'", AppCompatTextView.class);
    target.mRecyclerViewGroupInvitedV2GroupMemberList = Utils.findRequiredViewAsType(source, R.id.recyclerView_groupInvitedV2_groupMemberList, "field 'mRecyclerViewGroupInvitedV2GroupMemberList'", RecyclerView.class);
    target.mTextViewGroupInvitedV2GroupCountView = Utils.findRequiredViewAsType(source, R.id.textView_groupInvitedV2_groupCountView, "field 'mTextViewGroupInvitedV2GroupCountView'", AppCompatTextView.class);
    target.mButtonGroupInvitedV2Accept = Utils.findRequiredViewAsType(source, R.id.button_groupInvitedV2_accept, "field 'mButtonGroupInvitedV2Accept'", AppCompatButton.class);
    target.mButtonGroupInvitedV2Decline = Utils.findRequiredViewAsType(source, R.id.button_groupInvitedV2_decline, "field 'mButtonGroupInvitedV2Decline'", AppCompatButton.class);
    target.mButtonGroupInviteV2LockIconView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_groupInvitedV2_lockIconView, "field 'mButtonGroupInviteV2LockIconView'", AppCompatImageView.class);

    // Resources are resolved per holder at bind time from the row view's context, so each new
    // holder repeats these thirteen lookups.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved ARGB int, so these fields hold color values rather
    // than resource ids and can go straight to setters that take a color.
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    // Drawables loaded from the same resource share their constant state. Changing one of these in
    // place without calling mutate() first can also change other views using that resource.
    target.mDeclineDrawable = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    target.mAcceptDrawable = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    // Strings come from the context's configuration at bind time, so a holder created before a
    // language change keeps the old text.
    target.mStringJoinedTitle = res.getString(R.string.join_group_title);
    target.mStringJoinedMessage = res.getString(R.string.join_group_message);
    target.mDeclinedTitle = res.getString(R.string.decline_group_title);
    target.mDeclineGroupMessage = res.getString(R.string.decline_group_message);
    target.mStringErrorTitle = res.getString(R.string.login_message_error1);
    target.mStringJoinedFailMessage = res.getString(R.string.join_group_fail_message);
    target.mStringAcceptDeclineFailMessage = res.getString(R.string.accept_decline_group_fail_message);
    target.mStringOk = res.getString(R.string.ok);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupTabInvitedV2Adapter.GroupTabInvitedV2AdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the view fields, a second call throws IllegalStateException
    // instead of repeating the work.
    this.target = null;

    target.mCardViewGroupInvite = null;
    target.mImageViewGroupInvitedV2GroupImage = null;
    target.mImageViewGroupInvitedV2GroupImageBlur = null;
    target.mTextViewGroupInvitedV2GroupTitle = null;
    target.mTextViewGroupInvitedV2GroupDescription = null;
    target.mRecyclerViewGroupInvitedV2GroupMemberList = null;
    target.mTextViewGroupInvitedV2GroupCountView = null;
    target.mButtonGroupInvitedV2Accept = null;
    target.mButtonGroupInvitedV2Decline = null;
    target.mButtonGroupInviteV2LockIconView = null;
  }
}
