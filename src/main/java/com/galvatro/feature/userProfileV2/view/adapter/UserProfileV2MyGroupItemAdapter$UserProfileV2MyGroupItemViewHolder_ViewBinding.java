/*
 * Fills a group row's view holder from one inflated row view. The constructor looks up each
 * required view by id, casts it to its widget type and stores it on the holder. It then loads the
 * colours, drawables and dialog, button and label strings the row uses. unbind releases only the
 * views and may run once; the resource values stay on the holder after it.
 */
package com.galvatro.feature.userProfileV2.view.adapter;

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
import com.galvatro.view.ShimmerFrameLayout;

/**
 * Binds UserProfileV2MyGroupItemViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class UserProfileV2MyGroupItemAdapter$UserProfileV2MyGroupItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; set to null by unbind so that a second unbind is rejected.
   */
  private UserProfileV2MyGroupItemAdapter.UserProfileV2MyGroupItemViewHolder target;

  @UiThread
  public UserProfileV2MyGroupItemAdapter$UserProfileV2MyGroupItemViewHolder_ViewBinding(UserProfileV2MyGroupItemAdapter.UserProfileV2MyGroupItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the row or the view has another
    // class; the quoted field name only appears in that error.
    target.mGroupTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_userProfileMyGroup_groupTitle, "field 'mGroupTitleTv'", AppCompatTextView.class);
    target.mGroupMemberCountTv = Utils.findRequiredViewAsType(source, R.id.tv_userProfileMyGroup_count, "field 'mGroupMemberCountTv'", AppCompatTextView.class);
    target.mBtnGroupJoin = Utils.findRequiredViewAsType(source, R.id.btn_userProfileMyGroup_join, "field 'mBtnGroupJoin'", AppCompatButton.class);
    // The two thumbnail ids belong to the common mini-card thumbnail layout and are the same ids
    // the channel row binding uses.
    target.mIvGroupImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mIvGroupImage'", AppCompatImageView.class);
    target.mIvGroupImageBlur = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mIvGroupImageBlur'", AppCompatImageView.class);
    // The lock icon has its own id in the group row, unlike the shared thumbnail views above.
    target.mAppCompatImageViewGroupListV2ItemLockIconView = Utils.findRequiredViewAsType(source, R.id.iv_userProfileMyGroup_lockIcon, "field 'mAppCompatImageViewGroupListV2ItemLockIconView'", AppCompatImageView.class);
    target.mShimmerLayout = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout_userProfileMyGroup, "field 'mShimmerLayout'", ShimmerFrameLayout.class);

    // All later values are resolved once, from the row view's context, when the binding is
    // created.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mColorActive = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mGreyColor = ContextCompat.getColor(context, R.color.grey);
    target.mTextPrimary = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mShimmerBackgroundColor = ContextCompat.getColor(context, R.color.shimmer_default_background_color);
    // mAcceptDrawable and mDrawableFollowing load the same drawable resource, so both show the
    // same background.
    target.mAcceptDrawable = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    target.mDrawableFollowing = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    // Several pairs below read one resource: mOkText and mStringOk both hold R.string.ok, and
    // mJoinedString and mJoinedLabel both hold R.string.joined_title.
    target.mStringJoinedTitle = res.getString(R.string.join_group_title);
    target.mStringJoinedMessage = res.getString(R.string.join_group_message);
    target.mDeclinedTitle = res.getString(R.string.decline_group_title);
    target.mDeclineGroupMessage = res.getString(R.string.decline_group_message);
    target.mOkText = res.getString(R.string.ok);
    target.mStringErrorTitle = res.getString(R.string.login_message_error1);
    target.mStringAcceptDeclineFailMessage = res.getString(R.string.accept_decline_group_fail_message);
    target.mJoinedString = res.getString(R.string.joined_title);
    target.mStringOk = res.getString(R.string.ok);
    target.mTotalMemberString = res.getString(R.string.assign_total_member);
    target.mGroupSuccessTitle = res.getString(R.string.channel_success_title);
    target.mStringLeaveMessage = res.getString(R.string.leave_group_message);
    target.mJoinLabel = res.getString(R.string.join_string);
    target.mLeaveGroupStr = res.getString(R.string.leave_group);
    target.mLeaveLabel = res.getString(R.string.leave);
    target.mJoinedLabel = res.getString(R.string.joined_title);
    target.mLeaveGroupMessageStr = res.getString(R.string.leave_message);
    target.mCancel = res.getString(R.string.cancel);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileV2MyGroupItemAdapter.UserProfileV2MyGroupItemViewHolder target = this.target;
    // Copying the field to a local and clearing it first makes a repeated unbind throw instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are dropped; colours, drawables and strings assigned in the constructor
    // remain set.
    target.mGroupTitleTv = null;
    target.mGroupMemberCountTv = null;
    target.mBtnGroupJoin = null;
    target.mIvGroupImage = null;
    target.mIvGroupImageBlur = null;
    target.mAppCompatImageViewGroupListV2ItemLockIconView = null;
    target.mShimmerLayout = null;
  }
}
