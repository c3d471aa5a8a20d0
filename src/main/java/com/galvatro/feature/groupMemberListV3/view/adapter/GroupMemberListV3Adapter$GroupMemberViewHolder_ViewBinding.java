/*
 * Fills one GroupMemberViewHolder from its row view. Eleven views are looked up by id, ten of them
 * checked against a widget type. One color, two pixel dimensions, two drawables and six strings
 * are read from the row's context. unbind() nulls the eleven views and drops its own reference to
 * the holder but leaves the color, dimensions, drawables and strings set.
 */
package com.galvatro.feature.groupMemberListV3.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds GroupMemberViewHolder's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class GroupMemberListV3Adapter$GroupMemberViewHolder_ViewBinding implements Unbinder {
  private GroupMemberListV3Adapter.GroupMemberViewHolder target;

  @UiThread
  public GroupMemberListV3Adapter$GroupMemberViewHolder_ViewBinding(GroupMemberListV3Adapter.GroupMemberViewHolder target, View source) {
    // Stored so unbind() can find the holder; it is the only state this binding keeps.
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the named class,
    // and the message names the field.
    target.mGroupMemberRole = Utils.findRequiredViewAsType(source, R.id.tv_peopleListV2_groupMemberRole, "field 'mGroupMemberRole'", AppCompatTextView.class);
    target.mSuggestedInfluencerImageView = Utils.findRequiredViewAsType(source, R.id.iv_peopleListV2_userImage, "field 'mSuggestedInfluencerImageView'", AppCompatImageView.class);
    target.mSuggestedInfluencerName = Utils.findRequiredViewAsType(source, R.id.tv_peopleListV2_userName, "field 'mSuggestedInfluencerName'", AppCompatTextView.class);
    target.mDesignation = Utils.findRequiredViewAsType(source, R.id.tv_peopleListV2_userDesignation, "field 'mDesignation'", AppCompatTextView.class);
    target.mFollowersCount = Utils.findRequiredViewAsType(source, R.id.tv_peopleListV2_userFollowersCount, "field 'mFollowersCount'", AppCompatTextView.class);
    target.mProfileCrown = Utils.findRequiredViewAsType(source, R.id.iv_peopleListV2_crown, "field 'mProfileCrown'", AppCompatImageView.class);
    target.mFollowInfluencerButton = Utils.findRequiredViewAsType(source, R.id.btn_peopleListV2_followUnfollow, "field 'mFollowInfluencerButton'", AppCompatButton.class);
    target.mUserCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_peopleListV2_checkBox, "field 'mUserCheckBox'", AppCompatCheckBox.class);
    target.mGroupMemberEmail = Utils.findRequiredViewAsType(source, R.id.tv_peopleListV2_userEmail, "field 'mGroupMemberEmail'", AppCompatTextView.class);
    // Looked up without a type, so any View class is accepted for the divider.
    target.mDividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'mDividerView'");
    target.mSuspendedIcon = Utils.findRequiredViewAsType(source, R.id.iv_peopleListV2_suspended, "field 'mSuspendedIcon'", AppCompatImageView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The color is a resolved int, read through ContextCompat so it follows the context's theme.
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    // Converted to whole pixels for the current density and rounded, with any nonzero size kept at
    // one pixel or more; for example, a value of 16dp at density 2.0 gives 32 px.
    target.mMargin16Dp = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    target.mMargin0Dp = res.getDimensionPixelSize(R.dimen.dimen_0dp);
    target.mFollowDrawable = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    target.mFollowingDrawable = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    // Strings are read once here, at bind time, from the row's resources.
    target.mFollowLabel = res.getString(R.string.follow_button_text);
    target.mFollowingLabel = res.getString(R.string.following_button_text);
    target.mInfluencersFollowerCountText = res.getString(R.string.view_text_followers_colon);
    target.mStringUnfollowUserConfirmation = res.getString(R.string.unfollow_confirmation_message);
    target.mStringCancel = res.getString(R.string.cancel);
    target.mStringUnfollowLabel = res.getString(R.string.unfollow);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberListV3Adapter.GroupMemberViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so the binding drops its reference to the holder first.
    this.target = null;

    target.mGroupMemberRole = null;
    target.mSuggestedInfluencerImageView = null;
    target.mSuggestedInfluencerName = null;
    target.mDesignation = null;
    target.mFollowersCount = null;
    target.mProfileCrown = null;
    target.mFollowInfluencerButton = null;
    target.mUserCheckBox = null;
    target.mGroupMemberEmail = null;
    target.mDividerView = null;
    target.mSuspendedIcon = null;
  }
}
