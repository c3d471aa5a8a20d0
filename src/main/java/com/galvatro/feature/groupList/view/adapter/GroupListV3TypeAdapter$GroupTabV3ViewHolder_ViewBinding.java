/*
 * Fills a GroupTabV3ViewHolder with twelve views taken from one item view: group title and
 * description, main and blurred thumbnails, member count and label, a member RecyclerView, a
 * more-options icon, accept and decline buttons, a lock icon and a shimmer layout. It also reads
 * three colors, two drawables and eight strings. All binding happens in the constructor, and
 * unbind() clears the view fields only.
 */
package com.galvatro.feature.groupList.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ShimmerFrameLayout;

/**
 * Binds GroupTabV3ViewHolder's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class GroupListV3TypeAdapter$GroupTabV3ViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound view holder. It is null after unbind, which is how a repeated unbind is detected.
   */
  private GroupListV3TypeAdapter.GroupTabV3ViewHolder target;

  @UiThread
  public GroupListV3TypeAdapter$GroupTabV3ViewHolder_ViewBinding(GroupListV3TypeAdapter.GroupTabV3ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is absent under
    // source or the view is not of the given class. A layout missing any of these twelve ids
    // therefore fails when the holder is bound here, not later when data is shown.
    target.mGroupTitleTv = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'mGroupTitleTv'", AppCompatTextView.class);
    target.mGroupDescriptionTv = Utils.findRequiredViewAsType(source, R.id.group_description, "field 'mGroupDescriptionTv'", AppCompatTextView.class);
    target.mIvGroupImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mIvGroupImage'", AppCompatImageView.class);
    target.mIvGroupImageBlur = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mIvGroupImageBlur'", AppCompatImageView.class);
    target.mGroupMemberCountTv = Utils.findRequiredViewAsType(source, R.id.tv_groupListV2_groupMemberCount, "field 'mGroupMemberCountTv'", AppCompatTextView.class);
    target.mGroupMemberTV = Utils.findRequiredViewAsType(source, R.id.tv_groupListV2_groupMemberText, "field 'mGroupMemberTV'", AppCompatTextView.class);
    // The member list is a nested RecyclerView inside this item. Only the reference is bound here;
    // its adapter and layout manager are not set in this class.
    target.mGroupMemberRv = Utils.findRequiredViewAsType(source, R.id.recyclerView_groupListV2_groupMemberList, "field 'mGroupMemberRv'", RecyclerView.class);
    target.mMoreOptionView = Utils.findRequiredViewAsType(source, R.id.more_options_view, "field 'mMoreOptionView'", AppCompatImageView.class);
    target.mButtonGroupInvitedV2Accept = Utils.findRequiredViewAsType(source, R.id.appCompatButton_groupListAdapter_accept, "field 'mButtonGroupInvitedV2Accept'", AppCompatButton.class);
    target.mButtonGroupInvitedV2Decline = Utils.findRequiredViewAsType(source, R.id.appCompatButton_groupListAdapter_decline, "field 'mButtonGroupInvitedV2Decline'", AppCompatButton.class);
    target.mAppCompatImageViewGroupListV2ItemLockIconView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_groupListV2Item_lockIconView, "field 'mAppCompatImageViewGroupListV2ItemLockIconView'", AppCompatImageView.class);
    target.mShimmerLayout = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout_groupListItem, "field 'mShimmerLayout'", ShimmerFrameLayout.class);

    // The context comes from source, so colors and drawables resolve under that view's theme.
    // These values are read once per binding, in the constructor, and each holder keeps what was
    // current when it was created.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mShimmerBackgroundColor = ContextCompat.getColor(context, R.color.shimmer_default_background_color);
    // Two drawables for the invite row: mAcceptDrawable from button_following_background and
    // mDrawableCustomPlaceHolder from button_white_bg.
    target.mAcceptDrawable = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    // Eight strings cover joining, declining, the OK label and the failure title and message shown
    // for accept/decline.
    target.mJoinString = res.getString(R.string.join_string);
    target.mStringJoinedMessage = res.getString(R.string.join_group_message);
    target.mStringJoinedTitle = res.getString(R.string.join_group_title);
    target.mDeclineGroupMessage = res.getString(R.string.decline_group_message);
    target.mDeclinedTitle = res.getString(R.string.decline_group_title);
    target.mStringOk = res.getString(R.string.ok);
    // The field name and the resource name differ here. The only link between mStringErrorTitle
    // and login_message_error1 is this assignment.
    target.mStringErrorTitle = res.getString(R.string.login_message_error1);
    target.mStringAcceptDeclineFailMessage = res.getString(R.string.accept_decline_group_fail_message);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupListV3TypeAdapter.GroupTabV3ViewHolder target = this.target;
    // Taking a local copy and nulling this.target first makes unbind one-shot, so a second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the twelve view references are cleared. The colors, drawables and strings stay on the
    // holder after unbind.
    target.mGroupTitleTv = null;
    target.mGroupDescriptionTv = null;
    target.mIvGroupImage = null;
    target.mIvGroupImageBlur = null;
    target.mGroupMemberCountTv = null;
    target.mGroupMemberTV = null;
    target.mGroupMemberRv = null;
    target.mMoreOptionView = null;
    target.mButtonGroupInvitedV2Accept = null;
    target.mButtonGroupInvitedV2Decline = null;
    target.mAppCompatImageViewGroupListV2ItemLockIconView = null;
    target.mShimmerLayout = null;
  }
}
