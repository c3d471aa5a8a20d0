/*
 * Connects an ImageVideoCardViewHolder to the views of one inflated card layout, and later
 * disconnects it. The constructor looks up each required child of the source view by resource id
 * and stores it in a field of the holder, cast to the declared type. unbind resets those same
 * fields to null and then hands over to the parent binding. The constructor must run before the
 * holder touches any of these fields, and unbind may run at most once per binding.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ReadMoreTextView;

public final class ImageVideoCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
  /**
   * The holder being filled. It is kept so unbind can reach it, and unbind sets it to null to mark
   * the binding as cleared.
   */
  private ImageVideoCardViewHolder target;

  /**
   * Must be called on the main thread with the root view of the card. Java runs the parent
   * binding's constructor before any line below.
   */
  @UiThread
  public ImageVideoCardViewHolder_ViewBinding(ImageVideoCardViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup searches source for the id and casts the match to the given class. ButterKnife
    // throws IllegalStateException naming the quoted field if the id is missing or the view has
    // another type, so a layout change that drops or retypes one of these views fails here rather
    // than later.
    target.mBigTextCardMiddleContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigTextCard_middleContainer, "field 'mBigTextCardMiddleContainer'", ConstraintLayout.class);
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'mParentLayout'", CardView.class);
    target.mBigCardTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_title, "field 'mBigCardTitleTV'", ReadMoreTextView.class);
    target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
    // Divider views are kept as plain View, so only their presence is checked, not their class.
    target.mBigCardCardLevelDividerView = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
    target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
    target.mContentTypeDivider = Utils.findRequiredView(source, R.id.view_bigCard_contentTypeDivider, "field 'mContentTypeDivider'");
    target.mBigCardDurationTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardDurationTV'", AppCompatTextView.class);
    target.mBigCardPriceTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
    target.mBigCardBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_blurImage, "field 'mBigCardBlurImage'", AppCompatImageView.class);
    target.mBigCardBannerViewContainer = Utils.findRequiredViewAsType(source, R.id.cardView_imageBanner_container, "field 'mBigCardBannerViewContainer'", CardView.class);
    target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_bannerImage, "field 'thumbnailView'", AppCompatImageView.class);
    target.mBigCardVideoIcon = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_videoIcon, "field 'mBigCardVideoIcon'", AppCompatImageView.class);
    target.mDisableContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
    target.mDueDateContainer = Utils.findRequiredViewAsType(source, R.id.ll_dueDate_container, "field 'mDueDateContainer'", LinearLayout.class);
    target.mDueDateValueTv = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_dueDateValue, "field 'mDueDateValueTv'", AppCompatTextView.class);
    target.mAssignedByViewContainer = Utils.findRequiredViewAsType(source, R.id.ll_assignedBy_container, "field 'mAssignedByViewContainer'", LinearLayout.class);
    target.mAssignedByValueTv = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_assignedByValue, "field 'mAssignedByValueTv'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ImageVideoCardViewHolder target = this.target;
    // A second unbind on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops each view reference so the holder no longer keeps the layout's views reachable.
    target.mBigTextCardMiddleContainer = null;
    target.mParentLayout = null;
    target.mBigCardTitleTV = null;
    target.mBigCardCardLevelTV = null;
    target.mBigCardCardLevelDividerView = null;
    target.mBigCardContentTypeTV = null;
    target.mContentTypeDivider = null;
    target.mBigCardDurationTV = null;
    target.mBigCardPriceTV = null;
    target.mBigCardBlurImage = null;
    target.mBigCardBannerViewContainer = null;
    target.thumbnailView = null;
    target.mBigCardVideoIcon = null;
    target.mDisableContainer = null;
    target.mDueDateContainer = null;
    target.mDueDateValueTv = null;
    target.mAssignedByViewContainer = null;
    target.mAssignedByValueTv = null;

    // The parent's fields are cleared last, after this class has released its own.
    super.unbind();
  }
}
