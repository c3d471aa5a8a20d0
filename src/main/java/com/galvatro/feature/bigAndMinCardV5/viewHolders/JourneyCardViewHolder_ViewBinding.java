/*
 * Wires a JourneyCardViewHolder to its card layout. The constructor finds each required child view
 * by id and stores it on the holder, then loads a progress drawable and a label string from the
 * view's context. unbind reverses only the view lookups: it sets each bound view field to null
 * before delegating to the parent binding, so the drawable and string stay on the holder. A
 * missing view, or one of the wrong type, makes the constructor throw, and calling unbind twice on
 * one binding throws as well.
 */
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

public final class JourneyCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
  /**
   * The holder receiving the views. It is non-null from construction until unbind, which uses the
   * null value to detect a repeated call.
   */
  private JourneyCardViewHolder target;

  /**
   * Runs on the main thread with the card's root view. The parent binding's constructor finishes
   * before the lookups below.
   */
  @UiThread
  public JourneyCardViewHolder_ViewBinding(JourneyCardViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each call looks the id up under source and casts the result. If the id is absent or the
    // class differs, ButterKnife throws IllegalStateException, and its message names the quoted
    // field.
    target.bigTextCardMiddleContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigTextCard_middleContainer, "field 'bigTextCardMiddleContainer'", ConstraintLayout.class);
    target.bigCardJourneyTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_pathwayOrJourneyTitle, "field 'bigCardJourneyTitleTV'", ReadMoreTextView.class);
    target.bigCardJourneyDescriptionTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_pathwayOrJourneyDescription, "field 'bigCardJourneyDescriptionTV'", ReadMoreTextView.class);
    target.bigCardBannerViewContainer = Utils.findRequiredViewAsType(source, R.id.cardView_bigCard_imageContainer, "field 'bigCardBannerViewContainer'", ConstraintLayout.class);
    target.bigCardBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_blurImage, "field 'bigCardBlurImage'", AppCompatImageView.class);
    target.bigCardBannerImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_bannerImage, "field 'bigCardBannerImage'", AppCompatImageView.class);
    target.badgeContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigCardView_BadgeContainer, "field 'badgeContainer'", ConstraintLayout.class);
    target.mBadgeNameTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardView_pathwaySubBadgeTitle, "field 'mBadgeNameTV'", AppCompatTextView.class);
    target.badgeDescriptionTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardView_pathwaySubBadgeName, "field 'badgeDescriptionTV'", AppCompatTextView.class);
    target.badgeImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardView_pathwaySubCardImage, "field 'badgeImageView'", AppCompatImageView.class);
    target.smartBiteCountContainer = Utils.findRequiredViewAsType(source, R.id.ll_bigCardView_smartCardCountContainer, "field 'smartBiteCountContainer'", LinearLayout.class);
    target.smartBiteCountLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_smartCardCountLabel, "field 'smartBiteCountLabelTV'", AppCompatTextView.class);
    target.cardProgressCardContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_bigCardV2_progressBarContainer, "field 'cardProgressCardContainer'", ConstraintLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_bigCardV2_sectionProgress, "field 'progressBar'", ProgressBar.class);
    target.pathwayContinueBtn = Utils.findRequiredViewAsType(source, R.id.btn_pathway_continue, "field 'pathwayContinueBtn'", AppCompatButton.class);
    target.progressBarPercentageTV = Utils.findRequiredViewAsType(source, R.id.tv_bigCardV2_percentageLabel, "field 'progressBarPercentageTV'", AppCompatTextView.class);
    target.bigCardCardLevelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardLevel, "field 'bigCardCardLevelTV'", AppCompatTextView.class);
    // Dividers are bound as plain View, which checks only that the id exists.
    target.bigCardCardLevelDividerView = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'bigCardCardLevelDividerView'");
    target.bigCardContentTypeTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardContentType, "field 'bigCardContentTypeTV'", AppCompatTextView.class);
    target.contentTypeDivider = Utils.findRequiredView(source, R.id.view_bigCard_contentTypeDivider, "field 'contentTypeDivider'");
    target.bigCardDurationTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardDuration, "field 'bigCardDurationTV'", AppCompatTextView.class);
    target.bigCardPriceTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardPrice, "field 'bigCardPriceTV'", AppCompatTextView.class);
    target.disableContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'disableContainer'", ConstraintLayout.class);
    target.dueDateContainer = Utils.findRequiredViewAsType(source, R.id.ll_dueDate_container, "field 'dueDateContainer'", LinearLayout.class);
    target.dueDateValueTv = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_dueDateValue, "field 'dueDateValueTv'", AppCompatTextView.class);
    target.assignedByViewContainer = Utils.findRequiredViewAsType(source, R.id.ll_assignedBy_container, "field 'assignedByViewContainer'", LinearLayout.class);
    target.assignedByValueTv = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_assignedByValue, "field 'assignedByValueTv'", AppCompatTextView.class);

    // Resources come from the card's own context, so the drawable and the string follow that
    // context's configuration, such as locale and theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getDrawable resolves the drawable through the context, applying its theme on
    // API levels that support themed drawables.
    target.progressDrawable = ContextCompat.getDrawable(context, R.drawable.horizontal_progress_with_green_tint);
    // getString throws Resources.NotFoundException if the id has no string. The raw value is
    // stored, with any format placeholders left unfilled.
    target.stringJourneyProgressCount = res.getString(R.string.pathway_completed_count_lable);
  }

  /**
   * Clears the holder's bound views and then the parent's. It must be called at most once per
   * binding.
   */
  @Override
  public void unbind() {
    JourneyCardViewHolder target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a failure partway through still leaves the binding
    // marked as cleared.
    this.target = null;

    // Resets every view field set in the constructor. progressDrawable and
    // stringJourneyProgressCount are not touched and keep their values.
    target.bigTextCardMiddleContainer = null;
    target.bigCardJourneyTitleTV = null;
    target.bigCardJourneyDescriptionTV = null;
    target.bigCardBannerViewContainer = null;
    target.bigCardBlurImage = null;
    target.bigCardBannerImage = null;
    target.badgeContainer = null;
    target.mBadgeNameTV = null;
    target.badgeDescriptionTV = null;
    target.badgeImageView = null;
    target.smartBiteCountContainer = null;
    target.smartBiteCountLabelTV = null;
    target.cardProgressCardContainer = null;
    target.progressBar = null;
    target.pathwayContinueBtn = null;
    target.progressBarPercentageTV = null;
    target.bigCardCardLevelTV = null;
    target.bigCardCardLevelDividerView = null;
    target.bigCardContentTypeTV = null;
    target.contentTypeDivider = null;
    target.bigCardDurationTV = null;
    target.bigCardPriceTV = null;
    target.disableContainer = null;
    target.dueDateContainer = null;
    target.dueDateValueTv = null;
    target.assignedByViewContainer = null;
    target.assignedByValueTv = null;

    // The parent binding releases its own fields after this class's.
    super.unbind();
  }
}
