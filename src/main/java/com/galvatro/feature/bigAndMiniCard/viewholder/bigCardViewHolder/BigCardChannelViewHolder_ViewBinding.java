/*
 * Fills a big-card channel view holder's fields from one inflated item view. Six views are found
 * by id and cast to their widget types, then two colors, three drawables and fourteen strings are
 * read from that view's context. The constructor must run before any of these fields is used.
 * unbind later clears only the six view fields, leaves the resource values in place, and refuses a
 * second call.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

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
 * Binds BigCardChannelViewHolder's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class BigCardChannelViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only to mark this binding as live; unbind nulls it, and a null value is what makes a
   * second unbind throw.
   */
  private BigCardChannelViewHolder target;

  @UiThread
  public BigCardChannelViewHolder_ViewBinding(BigCardChannelViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from source or the
    // found view has another type, so the layout must contain all six ids with matching widget
    // types.
    target.mChannelBannerIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mChannelBannerIV'", AppCompatImageView.class);
    target.mChannelBlurIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mChannelBlurIV'", AppCompatImageView.class);
    target.mChannelTitleTV = Utils.findRequiredViewAsType(source, R.id.big_card_channel_title_TV, "field 'mChannelTitleTV'", AppCompatTextView.class);
    target.mChannelCountTv = Utils.findRequiredViewAsType(source, R.id.tv_userProfileMyChannel_count, "field 'mChannelCountTv'", AppCompatTextView.class);
    target.mChannelFollowUnfollowBtn = Utils.findRequiredViewAsType(source, R.id.big_card_channel_follow_btn, "field 'mChannelFollowUnfollowBtn'", Button.class);
    target.mConstraintLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.big_card_channel_content_CL, "field 'mConstraintLayoutWrapper'", ConstraintLayout.class);

    // Colors and drawables are resolved through the view's context, so they follow that context's
    // theme; strings come from its Resources. All are copied into fields once here and do not
    // update afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mBlackColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mDrawableFollow = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    target.mDrawableFollowing = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    target.mUnFollowDialogTitle = res.getString(R.string.unfollow_channel_text);
    target.mUnFollowDialogMessage = res.getString(R.string.channel_unfollow_message);
    target.mUnFollowDialogNegativeButtonText = res.getString(R.string.cancel);
    target.mUnFollowDialogPositiveButtonText = res.getString(R.string.unfollow);
    target.mFolloBtnText = res.getString(R.string.follow_button_text);
    target.mFollowingBtnText = res.getString(R.string.following_button_text);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mChannelFollowingMessage = res.getString(R.string.channel_following_success_message);
    target.mChannelUnFollowedMessage = res.getString(R.string.channel_unfollowed_success_message);
    target.mChannelSuccessTitle = res.getString(R.string.channel_success_title);
    target.mNotAuthorizedAccessChannelMessage = res.getString(R.string.not_authorized_access_channel_message);
    target.mTwoStringBinder = res.getString(R.string.two_string_binder);
    target.mOkText = res.getString(R.string.ok);
    target.mFollowersLabel = res.getString(R.string.profile_screen_followers);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigCardChannelViewHolder target = this.target;
    // Checked before anything is cleared, so a repeated call throws without touching the target
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are dropped here; the colors, drawables and strings stay assigned on
    // the holder after unbind.
    target.mChannelBannerIV = null;
    target.mChannelBlurIV = null;
    target.mChannelTitleTV = null;
    target.mChannelCountTv = null;
    target.mChannelFollowUnfollowBtn = null;
    target.mConstraintLayoutWrapper = null;
  }
}
