/*
 * Attaches a sub-card list item to its inflated view. The constructor looks up twenty-four views
 * under that view and reads colors, drawables, integers and strings into the holder's fields.
 * unbind() nulls only the view fields. No click listeners are attached here, so unbind has none to
 * remove, and the resource fields keep their values after unbind.
 */
package com.galvatro.feature.pathwayDetailV2.viewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds PathwayDetailSubCardV2ItemVH's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class PathwayDetailSubCardV2ItemVH_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees this and throws.
   */
  private PathwayDetailSubCardV2ItemVH target;

  /**
   * source is the item's root. Every id below must exist inside it, or binding throws for that
   * item.
   */
  @UiThread
  public PathwayDetailSubCardV2ItemVH_ViewBinding(PathwayDetailSubCardV2ItemVH target, View source) {
    this.target = target;

    // Lookups run in order. A missing id or a wrong type throws, leaving the earlier fields set
    // and the later ones unassigned.
    target.mParentViewContainer = Utils.findRequiredViewAsType(source, R.id.cl_pathwaySubCardV2_parentView, "field 'mParentViewContainer'", ConstraintLayout.class);
    target.mCardIndexTV = Utils.findRequiredViewAsType(source, R.id.tv_pathwaySubCardV2_number, "field 'mCardIndexTV'", AppCompatTextView.class);
    target.scheduleStreamIcon = Utils.findRequiredViewAsType(source, R.id.iv_pathwaySubCardV2_pathwaySubCardScheduleStreamIcon, "field 'scheduleStreamIcon'", AppCompatImageView.class);
    target.mPathwayImageView = Utils.findRequiredViewAsType(source, R.id.tv_pathwaySubCardV2_thumbnail, "field 'mPathwayImageView'", AppCompatImageView.class);
    target.videoAudioPlayIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_pathwaySubCardV2_pathwaySubCardVideoPlayIcon, "field 'videoAudioPlayIcon'", AppCompatImageView.class);
    target.mPathwayBlurImageView = Utils.findRequiredViewAsType(source, R.id.tv_pathwaySubCardV2_blurThumbnail, "field 'mPathwayBlurImageView'", AppCompatImageView.class);
    target.pathwayImageContainer = Utils.findRequiredViewAsType(source, R.id.cv_pathwaySubCardV2_thumbnailParent, "field 'pathwayImageContainer'", MaterialCardView.class);
    target.mCardTypePlaceHolderIV = Utils.findRequiredViewAsType(source, R.id.tv_pathwaySubCardV2_thumbnailPlaceholder, "field 'mCardTypePlaceHolderIV'", AppCompatImageView.class);
    target.mPathwayCompletionStatus = Utils.findRequiredViewAsType(source, R.id.iv_pathwaySubCardV2_cardCompletedStatus, "field 'mPathwayCompletionStatus'", AppCompatImageView.class);
    target.cardTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_pathwaySubCardV2_title, "field 'cardTitleTV'", AppCompatTextView.class);
    target.mPathwayDurationTV = Utils.findRequiredViewAsType(source, R.id.tv_pathwaySubCardV2_cardDuration, "field 'mPathwayDurationTV'", AppCompatTextView.class);
    // The two dividers are bound as plain Views, so neither gets a type check.
    target.mPathwayContentTypeDivider = Utils.findRequiredView(source, R.id.view_bigCard_cardTypeDivider, "field 'mPathwayContentTypeDivider'");
    target.mPathwayContentLevelDivider = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'mPathwayContentLevelDivider'");
    target.mPathwayContentLevelTV = Utils.findRequiredViewAsType(source, R.id.tv_pathwaySubCardV2_cardLevel, "field 'mPathwayContentLevelTV'", AppCompatTextView.class);
    target.mPathwayContentTypeTV = Utils.findRequiredViewAsType(source, R.id.tv_pathwaySubCardV2_cardContentType, "field 'mPathwayContentTypeTV'", AppCompatTextView.class);
    target.mPathwayContentWrapper = Utils.findRequiredViewAsType(source, R.id.cl_pathwaySubCardV2_macContentLevelContainer, "field 'mPathwayContentWrapper'", ConstraintLayout.class);
    // Typed as ProgressBar, so a layout that uses another widget class for this id fails at bind
    // time.
    target.mPaymentRequestProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_pathwaySubCardV2_buyNowUI, "field 'mPaymentRequestProgressBar'", ProgressBar.class);
    target.mBuyNowUIContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_pathwaySubCardV2_buyNowContainer, "field 'mBuyNowUIContainer'", ConstraintLayout.class);
    target.mTVPriceLabel = Utils.findRequiredViewAsType(source, R.id.tv_pathwaySubCardV2_price, "field 'mTVPriceLabel'", AppCompatTextView.class);
    target.mBuyNowBtn = Utils.findRequiredViewAsType(source, R.id.appCompatButton_pathwaySubCardV2_buyNowBtn, "field 'mBuyNowBtn'", AppCompatButton.class);
    target.lockedCardContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_pathwaySubCardV2_lockContainer, "field 'lockedCardContainer'", ConstraintLayout.class);
    target.iVCardPrivateLockIcon = Utils.findRequiredViewAsType(source, R.id.tv_pathwaySubCardV2_lock_icon, "field 'iVCardPrivateLockIcon'", AppCompatImageView.class);
    // Looked up under source like the other views, so this container must be part of the item's
    // own layout.
    target.paidAndPrivateUIContainer = Utils.findRequiredViewAsType(source, R.id.private_view_container_cl, "field 'paidAndPrivateUIContainer'", ConstraintLayout.class);
    target.mPaidAndPrivateMessageTV = Utils.findRequiredViewAsType(source, R.id.private_view_message_tv, "field 'mPaidAndPrivateMessageTV'", AppCompatTextView.class);

    // Resources are read again for every holder that is bound, through the item view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mColorActive = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mSubCardBgColor = ContextCompat.getColor(context, R.color.poll_card_progress_color);
    // Each drawable is loaded from resources. Changing one without mutate() can affect other
    // drawables loaded from the same resource.
    target.mAudioPlayIcon = ContextCompat.getDrawable(context, R.drawable.ic_audio_play);
    target.mVideoPlayIcon = ContextCompat.getDrawable(context, R.drawable.ic_mini_card_video_play);
    target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    target.mRectBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.image_video_placeholder_bg_drawable);
    // The two integer limits come from resource files, so their values are not fixed in this
    // class.
    target.mMaxLength120 = res.getInteger(R.integer.max_text_length_120);
    target.mMaxLength90 = res.getInteger(R.integer.integer_90);
    // Strings are read once when the holder is bound and keep those values for its whole life.
    target.mTwoStringBinder = res.getString(R.string.two_string_binder);
    target.mNotAuthorizedCardMessage = res.getString(R.string.not_authorized_card_message);
    target.mNotAuthorizedLockedContentCardMessage = res.getString(R.string.not_authorized_locked_content_card_message);
    target.mPaidContentMessage = res.getString(R.string.paid_content_message);
    target.mLockedContentMessage = res.getString(R.string.lock_card_message);
  }

  /**
   * CallSuper obliges any subclass override to call this method, so the view fields are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    PathwayDetailSubCardV2ItemVH target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the colors, drawables, integers and strings stay set.
    target.mParentViewContainer = null;
    target.mCardIndexTV = null;
    target.scheduleStreamIcon = null;
    target.mPathwayImageView = null;
    target.videoAudioPlayIcon = null;
    target.mPathwayBlurImageView = null;
    target.pathwayImageContainer = null;
    target.mCardTypePlaceHolderIV = null;
    target.mPathwayCompletionStatus = null;
    target.cardTitleTV = null;
    target.mPathwayDurationTV = null;
    target.mPathwayContentTypeDivider = null;
    target.mPathwayContentLevelDivider = null;
    target.mPathwayContentLevelTV = null;
    target.mPathwayContentTypeTV = null;
    target.mPathwayContentWrapper = null;
    target.mPaymentRequestProgressBar = null;
    target.mBuyNowUIContainer = null;
    target.mTVPriceLabel = null;
    target.mBuyNowBtn = null;
    target.lockedCardContainer = null;
    target.iVCardPrivateLockIcon = null;
    target.paidAndPrivateUIContainer = null;
    target.mPaidAndPrivateMessageTV = null;
  }
}
