/*
 * Fills a channel row's view holder from one inflated row view. The constructor looks up each
 * required view by id, casts it to its widget type and stores it on the holder. It then reads
 * colours, a placeholder drawable and label strings from the row view's context. unbind clears
 * only the view references, so the resource values stay on the holder; it must run at most once,
 * after the constructor.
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
 * Binds UserProfileV2MyChannelItemViewHolder's views and resource values from one inflated view.
 * Each instance binds one target and can be unbound only once.
 */
public class UserProfileV2MyChannelsItemAdapter$UserProfileV2MyChannelItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can reach the holder; null means the binding has already been
   * cleared.
   */
  private UserProfileV2MyChannelsItemAdapter.UserProfileV2MyChannelItemViewHolder target;

  @UiThread
  public UserProfileV2MyChannelsItemAdapter$UserProfileV2MyChannelItemViewHolder_ViewBinding(UserProfileV2MyChannelsItemAdapter.UserProfileV2MyChannelItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no view with this id or the view is not of the
    // given class; the quoted field name only labels that error.
    target.mChannelTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_userProfileMyChannel_title, "field 'mChannelTitleTv'", AppCompatTextView.class);
    target.mChannelCountTv = Utils.findRequiredViewAsType(source, R.id.tv_userProfileMyChannel_count, "field 'mChannelCountTv'", AppCompatTextView.class);
    target.mBtnChannelFollowing = Utils.findRequiredViewAsType(source, R.id.btn_userProfileMyChannel_following, "field 'mBtnChannelFollowing'", AppCompatButton.class);
    // Both thumbnail ids come from the common mini-card thumbnail layout, which the group row
    // binding also looks up under the same ids.
    target.mIvChannelImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mIvChannelImage'", AppCompatImageView.class);
    target.mIvChannelImageBlur = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mIvChannelImageBlur'", AppCompatImageView.class);
    target.mShimmerLayout = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout_userProfileMyChannel, "field 'mShimmerLayout'", ShimmerFrameLayout.class);

    // Each value below is resolved once per binding from the row view's own context, so the holder
    // keeps plain copies rather than looking them up per bind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mShimmerBackgroundColor = ContextCompat.getColor(context, R.color.shimmer_default_background_color);
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mFollowLabel = res.getString(R.string.follow_button_text);
    target.mFollowingLabel = res.getString(R.string.following_button_text);
    target.mFollowersLabel = res.getString(R.string.profile_screen_followers);
    target.mTwoStringBinder = res.getString(R.string.two_string_binder);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileV2MyChannelsItemAdapter.UserProfileV2MyChannelItemViewHolder target = this.target;
    // The field is copied to a local and cleared before any view is released, so a second call
    // fails here instead of running the clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are released; the colours, drawable and strings set by the constructor stay on
    // the holder.
    target.mChannelTitleTv = null;
    target.mChannelCountTv = null;
    target.mBtnChannelFollowing = null;
    target.mIvChannelImage = null;
    target.mIvChannelImageBlur = null;
    target.mShimmerLayout = null;
  }
}
