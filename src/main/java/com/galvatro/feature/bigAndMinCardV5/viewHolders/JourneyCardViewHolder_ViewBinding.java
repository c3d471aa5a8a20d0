package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ReadMoreTextView;

/**
 * Binds the journey holder's views, a progress drawable and a count string. The base binding
 * handles its own fields first.
 */
public final class JourneyCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
  private JourneyCardViewHolder target;

  @UiThread
  public JourneyCardViewHolder_ViewBinding(JourneyCardViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Every lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another class. The layout therefore needs every id below.
    target.mBigTextCardMiddleContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigTextCard_middleContainer, "field 'mBigTextCardMiddleContainer'", ConstraintLayout.class);
    target.mBigCardJourneyTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_pathwayOrJourneyTitle, "field 'mBigCardJourneyTitleTV'", ReadMoreTextView.class);
    target.mBigCardJourneyDescriptionTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_pathwayOrJourneyDescription, "field 'mBigCardJourneyDescriptionTV'", ReadMoreTextView.class);
    // The cast is checked against ConstraintLayout, whatever the id name suggests. The element
    // with this id must be a ConstraintLayout, or binding fails.
    target.mBigCardBannerViewContainer = Utils.findRequiredViewAsType(source, R.id.cardView_bigCard_imageContainer, "field 'mBigCardBannerViewContainer'", ConstraintLayout.class);
    target.mBigCardBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_blurImage, "field 'mBigCardBlurImage'", AppCompatImageView.class);
    target.mBigCardBannerImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_bannerImage, "field 'mBigCardBannerImage'", AppCompatImageView.class);
    target.mBadgeContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigCardView_BadgeContainer, "field 'mBadgeContainer'", ConstraintLayout.class);
    target.mBadgeNameTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardView_pathwaySubBadgeTitle, "field 'mBadgeNameTV'", AppCompatTextView.class);
    target.mBadgeDescriptionTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardView_pathwaySubBadgeName, "field 'mBadgeDescriptionTV'", AppCompatTextView.class);
    target.mBadgeImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardView_pathwaySubCardImage, "field 'mBadgeImageView'", AppCompatImageView.class);
    target.mSmartBiteCountContainer = Utils.findRequiredViewAsType(source, R.id.ll_bigCardView_smartCardCountContainer, "field 'mSmartBiteCountContainer'", LinearLayout.class);
    target.mSmartBiteCountLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_smartCardCountLabel, "field 'mSmartBiteCountLabelTV'", AppCompatTextView.class);
    // Same rule here: the element with this id must be a ConstraintLayout.
    target.mCardProgressCardContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_bigCardV2_progressBarContainer, "field 'mCardProgressCardContainer'", ConstraintLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_bigCardV2_sectionProgress, "field 'mProgressBar'", ProgressBar.class);
    target.mPathwayContinueBtn = Utils.findRequiredViewAsType(source, R.id.btn_pathway_continue, "field 'mPathwayContinueBtn'", AppCompatButton.class);
    target.mProgressBarPercentageTV = Utils.findRequiredViewAsType(source, R.id.tv_bigCardV2_percentageLabel, "field 'mProgressBarPercentageTV'", AppCompatTextView.class);
    target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
    // Fetched as plain View, so no class is checked for this divider.
    target.mBigCardCardLevelDividerView = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
    target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
    target.mContentTypeDivider = Utils.findRequiredView(source, R.id.view_bigCard_contentTypeDivider, "field 'mContentTypeDivider'");
    target.mBigCardDurationTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardDurationTV'", AppCompatTextView.class);
    target.mBigCardPriceTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
    target.mDisableContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
    target.mDueDateContainer = Utils.findRequiredViewAsType(source, R.id.ll_dueDate_container, "field 'mDueDateContainer'", LinearLayout.class);
    target.mDueDateValueTv = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_dueDateValue, "field 'mDueDateValueTv'", AppCompatTextView.class);
    target.mAssignedByViewContainer = Utils.findRequiredViewAsType(source, R.id.ll_assignedBy_container, "field 'mAssignedByViewContainer'", LinearLayout.class);
    target.mAssignedByValueTv = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_assignedByValue, "field 'mAssignedByValueTv'", AppCompatTextView.class);

    // Resources are read after the views. They come from the view's own context, so that context's
    // theme applies when the drawable is loaded.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Neither this drawable nor the string below is cleared in unbind, so both stay on the holder
    // after its views are released.
    target.mProgressDrawable = ContextCompat.getDrawable(context, R.drawable.horizontal_progress_with_green_tint);
    target.mStringJourneyProgressCount = res.getString(R.string.pathway_completed_count_lable);
  }

  @Override
  public void unbind() {
    JourneyCardViewHolder target = this.target;
    // Calling unbind twice throws here, since the reference is set to null before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBigTextCardMiddleContainer = null;
    target.mBigCardJourneyTitleTV = null;
    target.mBigCardJourneyDescriptionTV = null;
    target.mBigCardBannerViewContainer = null;
    target.mBigCardBlurImage = null;
    target.mBigCardBannerImage = null;
    target.mBadgeContainer = null;
    target.mBadgeNameTV = null;
    target.mBadgeDescriptionTV = null;
    target.mBadgeImageView = null;
    target.mSmartBiteCountContainer = null;
    target.mSmartBiteCountLabelTV = null;
    target.mCardProgressCardContainer = null;
    target.mProgressBar = null;
    target.mPathwayContinueBtn = null;
    target.mProgressBarPercentageTV = null;
    target.mBigCardCardLevelTV = null;
    target.mBigCardCardLevelDividerView = null;
    target.mBigCardContentTypeTV = null;
    target.mContentTypeDivider = null;
    target.mBigCardDurationTV = null;
    target.mBigCardPriceTV = null;
    target.mDisableContainer = null;
    target.mDueDateContainer = null;
    target.mDueDateValueTv = null;
    target.mAssignedByViewContainer = null;
    target.mAssignedByValueTv = null;

    // Runs last, so the base binding clears its fields after this class has cleared its own.
    super.unbind();
  }
}
