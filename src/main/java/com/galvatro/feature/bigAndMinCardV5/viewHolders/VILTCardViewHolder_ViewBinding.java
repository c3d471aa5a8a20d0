/*
 * Binds the view fields of a VILTCardViewHolder to views under one root view and also loads one
 * string resource into it. After the parent binding handles its fields, the constructor fills the
 * title, banner images, metadata row with its status text, the start/end date and time labels, the
 * disable overlay and the due-date and assigned-by containers, then reads a format string through
 * the root view's context. unbind drops the held holder, nulls every view field it set and then
 * calls the parent's unbind; the loaded string stays on the holder.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.content.Context;
import android.content.res.Resources;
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

public final class VILTCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
  /**
   * Non-null from construction until the first unbind, which uses null to reject a repeat.
   */
  private VILTCardViewHolder target;

  /**
   * Main-thread only, since it walks the view tree under source and reads its context.
   */
  @UiThread
  public VILTCardViewHolder_ViewBinding(VILTCardViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an IllegalStateException naming the quoted field if the id is absent
    // or the view is of another class, so the VILT layout must provide every id below.
    target.mBigTextCardMiddleContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigTextCard_middleContainer, "field 'mBigTextCardMiddleContainer'", ConstraintLayout.class);
    // Shares its id with the other cards' title, but binds to a field named for this card; the
    // view must still be a ReadMoreTextView.
    target.mBigCardVILTTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_title, "field 'mBigCardVILTTitleTV'", ReadMoreTextView.class);
    target.mBigCardBannerViewContainer = Utils.findRequiredViewAsType(source, R.id.cardView_bigCard_imageContainer, "field 'mBigCardBannerViewContainer'", CardView.class);
    target.mBigCardBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_blurImage, "field 'mBigCardBlurImage'", AppCompatImageView.class);
    target.mBigCardBannerImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_bannerImage, "field 'mBigCardBannerImage'", AppCompatImageView.class);
    target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
    target.mBigCardCardLevelDividerView = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
    target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
    target.mContentTypeDivider = Utils.findRequiredView(source, R.id.view_bigCard_contentTypeDivider, "field 'mContentTypeDivider'");
    target.mBigCardVILTDurationTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardVILTDurationTV'", AppCompatTextView.class);
    // Binds one more text view than the text card's metadata row, so the VILT layout must contain
    // this status id as well.
    target.mBigCardVILTStatusTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardCompleteStatus, "field 'mBigCardVILTStatusTV'", AppCompatTextView.class);
    target.mBigCardPriceTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
    // The date and time labels below sit beside this container and must be AppCompatTextView.
    target.mBigCardVILTDateTimeContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_biCardVILT_DateTimeBackgroundContainer, "field 'mBigCardVILTDateTimeContainer'", ConstraintLayout.class);
    target.mBigCardVILTStartEndDateLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigCardVILT_startEndDateLabel, "field 'mBigCardVILTStartEndDateLabel'", AppCompatTextView.class);
    target.mBigCardVILTStartEndTimeLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigCardVILT_startEndTimeLabel, "field 'mBigCardVILTStartEndTimeLabel'", AppCompatTextView.class);
    target.mDisableContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
    // Due date and assigned-by are bound as two separate LinearLayout containers, each with its
    // own value view, rather than as the single ConstraintLayout block with label views that the
    // other cards use.
    target.mDueDateContainer = Utils.findRequiredViewAsType(source, R.id.ll_dueDate_container, "field 'mDueDateContainer'", LinearLayout.class);
    target.mDueDateValueTv = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_dueDateValue, "field 'mDueDateValueTv'", AppCompatTextView.class);
    target.mAssignedByViewContainer = Utils.findRequiredViewAsType(source, R.id.ll_assignedBy_container, "field 'mAssignedByViewContainer'", LinearLayout.class);
    target.mAssignedByValueTv = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_assignedByValue, "field 'mAssignedByValueTv'", AppCompatTextView.class);

    // The context comes from source, so the string resolves against that view's configuration, for
    // example its locale, at the time of binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Read once here; a later configuration change does not refresh it for this holder unless a
    // new binding is made.
    target.mDateTimeBinderFormat = res.getString(R.string.date_time_binder);
  }

  @Override
  public void unbind() {
    VILTCardViewHolder target = this.target;
    // Calling unbind twice throws here instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields so the check above trips on any later call.
    this.target = null;

    target.mBigTextCardMiddleContainer = null;
    target.mBigCardVILTTitleTV = null;
    target.mBigCardBannerViewContainer = null;
    target.mBigCardBlurImage = null;
    target.mBigCardBannerImage = null;
    target.mBigCardCardLevelTV = null;
    target.mBigCardCardLevelDividerView = null;
    target.mBigCardContentTypeTV = null;
    target.mContentTypeDivider = null;
    target.mBigCardVILTDurationTV = null;
    target.mBigCardVILTStatusTV = null;
    target.mBigCardPriceTV = null;
    target.mBigCardVILTDateTimeContainer = null;
    target.mBigCardVILTStartEndDateLabel = null;
    target.mBigCardVILTStartEndTimeLabel = null;
    target.mDisableContainer = null;
    target.mDueDateContainer = null;
    target.mDueDateValueTv = null;
    target.mAssignedByViewContainer = null;
    // mDateTimeBinderFormat is left as it is, since it is a String and holds no view.
    target.mAssignedByValueTv = null;

    // Runs last, so the parent clears its share only after this class's fields are cleared.
    super.unbind();
  }
}
