/*
 * Binds the view fields of a TextCardViewHolder to views looked up by id under one root view, and
 * later releases them. After the parent binding handles its fields, the constructor fills the text
 * card's title, its level, type, duration and price row and the container around it, the banner
 * card with its blurred and main images, the disable overlay and the due-date and assigned-by
 * block. unbind drops the held holder, nulls those fields and then calls the parent's unbind. The
 * whole cycle runs once for each binding object.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ReadMoreTextView;

public final class TextCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
  /**
   * Non-null only between construction and the first unbind.
   */
  private TextCardViewHolder target;

  /**
   * Main-thread only, since it walks the view hierarchy of source.
   */
  @UiThread
  public TextCardViewHolder_ViewBinding(TextCardViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Several ids below are also used by the quiz card binding, so both layouts must keep those
    // ids with the same widget types. A missing id or a mismatched type stops binding with an
    // IllegalStateException that names the field.
    target.mBigTextCardMiddleContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigTextCard_middleContainer, "field 'mBigTextCardMiddleContainer'", ConstraintLayout.class);
    // The title must be a ReadMoreTextView; an ordinary TextView under this id fails the cast.
    target.mBigCardTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_title, "field 'mBigCardTitleTV'", ReadMoreTextView.class);
    target.mMacContentLevelContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigCard_macContentLevelContainer, "field 'mMacContentLevelContainer'", ConstraintLayout.class);
    target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
    target.mBigCardCardLevelDividerView = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
    target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
    target.mContentTypeDivider = Utils.findRequiredView(source, R.id.view_bigCard_contentTypeDivider, "field 'mContentTypeDivider'");
    target.mBigCardDurationTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardDurationTV'", AppCompatTextView.class);
    target.mBigCardPriceTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
    // The banner container must be a CardView, and both images inside it must be
    // AppCompatImageView.
    target.mBigCardBannerViewContainer = Utils.findRequiredViewAsType(source, R.id.cardView_bigCard_imageContainer, "field 'mBigCardBannerViewContainer'", CardView.class);
    target.mBigCardBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_blurImage, "field 'mBigCardBlurImage'", AppCompatImageView.class);
    target.mBigCardBannerImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_bannerImage, "field 'mBigCardBannerImage'", AppCompatImageView.class);
    // This id has to exist in the text card layout even though its name refers to another card
    // version.
    target.mDisableContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
    target.mDueAndAssignedByContainer = Utils.findRequiredViewAsType(source, R.id.cl_dueDateView, "field 'mDueAndAssignedByContainer'", ConstraintLayout.class);
    target.mDueDateLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_dueLabel, "field 'mDueDateLabelTV'", AppCompatTextView.class);
    target.mDueDateValueTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_dueLabelValue, "field 'mDueDateValueTV'", AppCompatTextView.class);
    target.mAssignedByLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_assignedByLabel, "field 'mAssignedByLabelTV'", AppCompatTextView.class);
    target.mAssignedByValueTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_assignedByValue, "field 'mAssignedByValueTV'", AppCompatTextView.class);
    // Looked up without a cast, so any View type is accepted for the divider.
    target.mDividerView = Utils.findRequiredView(source, R.id.view_dueDateView_divider, "field 'mDividerView'");
  }

  @Override
  public void unbind() {
    TextCardViewHolder target = this.target;
    // Guards against a repeated unbind; the second call throws rather than running the clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that the guard above trips on any later call.
    this.target = null;

    // Nulling each field lets the views be collected even while the holder object is still
    // referenced.
    target.mBigTextCardMiddleContainer = null;
    target.mBigCardTitleTV = null;
    target.mMacContentLevelContainer = null;
    target.mBigCardCardLevelTV = null;
    target.mBigCardCardLevelDividerView = null;
    target.mBigCardContentTypeTV = null;
    target.mContentTypeDivider = null;
    target.mBigCardDurationTV = null;
    target.mBigCardPriceTV = null;
    target.mBigCardBannerViewContainer = null;
    target.mBigCardBlurImage = null;
    target.mBigCardBannerImage = null;
    target.mDisableContainer = null;
    target.mDueAndAssignedByContainer = null;
    target.mDueDateLabelTV = null;
    target.mDueDateValueTV = null;
    target.mAssignedByLabelTV = null;
    target.mAssignedByValueTV = null;
    target.mDividerView = null;

    // Called last so the parent clears its own fields only after this class's fields are gone.
    super.unbind();
  }
}
