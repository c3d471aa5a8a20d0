/*
 * Fills a list row holder's container, selection image, profile image and two text views from one
 * item view, then loads four colours, four drawables and eight strings onto the holder. unbind()
 * nulls the five views again; the resource values stay, as they keep no reference to the view
 * tree. The constructor is marked for the main thread and throws if the source view lacks any of
 * the five ids.
 */
package com.galvatro.feature.shareassign.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds ShareAssignListAdapterViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class ShareAssignListAdapter$ShareAssignListAdapterViewHolder_ViewBinding implements Unbinder {
  private ShareAssignListAdapter.ShareAssignListAdapterViewHolder target;

  @UiThread
  public ShareAssignListAdapter$ShareAssignListAdapterViewHolder_ViewBinding(ShareAssignListAdapter.ShareAssignListAdapterViewHolder target, View source) {
    this.target = target;

    // Each lookup checks both presence and class, so a layout that gives one of these ids to
    // another widget type fails here rather than later in the holder.
    target.mClParentContainer = Utils.findRequiredViewAsType(source, R.id.cl_parent_container, "field 'mClParentContainer'", ConstraintLayout.class);
    target.mIvSelectItem = Utils.findRequiredViewAsType(source, R.id.iv_select_item, "field 'mIvSelectItem'", AppCompatImageView.class);
    target.mIvProfileImage = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'mIvProfileImage'", AppCompatImageView.class);
    target.mTvProfileName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'mTvProfileName'", AppCompatTextView.class);
    target.mTvProfileSubText = Utils.findRequiredViewAsType(source, R.id.tv_profile_sub_text, "field 'mTvProfileSubText'", AppCompatTextView.class);

    // ContextCompat picks the themed colour lookup where the platform offers one.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mCircleDefaultColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    target.mThemeSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mAddDrawable = ContextCompat.getDrawable(context, R.drawable.ic_add_vector);
    target.mCheckDrawable = ContextCompat.getDrawable(context, R.drawable.ic_check_vector);
    target.mSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.channel_checkmark);
    target.mSelectedDisabledDrawable = ContextCompat.getDrawable(context, R.drawable.channel_check_mark_unchecked);
    // getString with no arguments returns the text unformatted, so any placeholders in it are left
    // for the holder to fill.
    target.mTotalMemberString = res.getString(R.string.assign_total_member);
    target.mScheduleStreamDefaultChannel = res.getString(R.string.schedule_stream_default_channel);
    target.mAnyoneInThe = res.getString(R.string.anyone_in_the);
    target.mPrivateOnlyYou = res.getString(R.string.private_only_you);
    target.mAnyoneInYourTeamFollowingYou = res.getString(R.string.anyone_in_your_team_following_you);
    target.mShareCardWithPrivateChannelMessage = res.getString(R.string.share_card_with_private_channel_message);
    target.mOkayStr = res.getString(R.string.okay);
    target.mConfirmTitle = res.getString(R.string.assign_confirm_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAssignListAdapter.ShareAssignListAdapterViewHolder target = this.target;
    // This guard makes unbind() one-shot: a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClParentContainer = null;
    target.mIvSelectItem = null;
    target.mIvProfileImage = null;
    target.mTvProfileName = null;
    target.mTvProfileSubText = null;
  }
}
