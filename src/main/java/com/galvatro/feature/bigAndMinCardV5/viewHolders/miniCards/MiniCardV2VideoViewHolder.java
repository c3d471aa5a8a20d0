/*
 * Caches sixteen child views of one video mini card, plus a background drawable and a theme color.
 * All are set in the constructor after MiniCardV2HeaderFooterViewHolder receives itemView. Views
 * and the drawable are private with getters, and only the color is a public field. The project,
 * quiz and text holders keep a background resource id, but this holder loads the drawable itself,
 * so every use of it shares one instance per holder.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.galvatro.R;

public class MiniCardV2VideoViewHolder extends MiniCardV2HeaderFooterViewHolder {

  private final ConstraintLayout actionRow;
  private final AppCompatImageView blurredImageView;
  /**
   * blurPlaceholder and imagePlaceholder are plain View references, so only View methods apply to
   * them without a cast.
   */
  private final View blurPlaceholder;
  private final AppCompatButton buyNowButton;
  private final ConstraintLayout cardLayout;
  private final ConstraintLayout disabledLayout;
  private final ConstraintLayout footerRow;
  private final View imagePlaceholder;
  private final AppCompatImageView imageView;
  private final ConstraintLayout journeyLockContainer;
  private final AppCompatTextView journeyLockLabel;
  private final AppCompatTextView lockLabel;
  private final AppCompatImageView playButton;
  /**
   * Found by id only. Its range, mode and value are not set here, so they start as the layout
   * defines them.
   */
  private final ProgressBar progressBar;
  private final AppCompatTextView titleText;
  private final ConstraintLayout videoContainer;
  /**
   * Loaded once per holder. Because of shared constant state, altering it in place without
   * mutate() can also alter other drawables from the same resource.
   */
  private final Drawable backgroundDrawable;
  /**
   * A public final ARGB int with no getter, unlike the other members.
   */
  public final int mColorActive;

  /**
   * itemView must be this card's inflated layout. Ids it lacks leave null fields, which fail only
   * when a getter's result is used.
   */
  public MiniCardV2VideoViewHolder(View itemView) {
    super(itemView);
    Context context = itemView.getContext();
    actionRow = itemView.findViewById(R.id.miniCardV2Video_actionRow);
    blurredImageView = itemView.findViewById(R.id.miniCardV2Video_blurredImageView);
    blurPlaceholder = itemView.findViewById(R.id.miniCardV2Video_blurPlaceholder);
    buyNowButton = itemView.findViewById(R.id.miniCardV2Video_buyNowButton);
    cardLayout = itemView.findViewById(R.id.miniCardV2Video_cardLayout);
    disabledLayout = itemView.findViewById(R.id.miniCardV2Video_disabledLayout);
    footerRow = itemView.findViewById(R.id.miniCardV2Video_footerRow);
    imagePlaceholder = itemView.findViewById(R.id.miniCardV2Video_imagePlaceholder);
    imageView = itemView.findViewById(R.id.miniCardV2Video_imageView);
    journeyLockContainer = itemView.findViewById(R.id.miniCardV2Video_journeyLockContainer);
    journeyLockLabel = itemView.findViewById(R.id.miniCardV2Video_journeyLockLabel);
    lockLabel = itemView.findViewById(R.id.miniCardV2Video_lockLabel);
    playButton = itemView.findViewById(R.id.miniCardV2Video_playButton);
    progressBar = itemView.findViewById(R.id.miniCardV2Video_progressBar);
    titleText = itemView.findViewById(R.id.miniCardV2Video_titleText);
    videoContainer = itemView.findViewById(R.id.miniCardV2Video_videoContainer);
    backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    mColorActive = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
  }

  /**
   * Getters hand back the cached references and do no lookup.
   */
  public ConstraintLayout getActionRow() {
    return actionRow;
  }

  public AppCompatImageView getBlurredImageView() {
    return blurredImageView;
  }

  public View getBlurPlaceholder() {
    return blurPlaceholder;
  }

  public AppCompatButton getBuyNowButton() {
    return buyNowButton;
  }

  public ConstraintLayout getCardLayout() {
    return cardLayout;
  }

  public ConstraintLayout getDisabledLayout() {
    return disabledLayout;
  }

  public ConstraintLayout getFooterRow() {
    return footerRow;
  }

  public View getImagePlaceholder() {
    return imagePlaceholder;
  }

  public AppCompatImageView getImageView() {
    return imageView;
  }

  public ConstraintLayout getJourneyLockContainer() {
    return journeyLockContainer;
  }

  public AppCompatTextView getJourneyLockLabel() {
    return journeyLockLabel;
  }

  public AppCompatTextView getLockLabel() {
    return lockLabel;
  }

  public AppCompatImageView getPlayButton() {
    return playButton;
  }

  public ProgressBar getProgressBar() {
    return progressBar;
  }

  public AppCompatTextView getTitleText() {
    return titleText;
  }

  public ConstraintLayout getVideoContainer() {
    return videoContainer;
  }

  /**
   * Returns the same Drawable object on every call for this holder.
   */
  public Drawable getBackgroundDrawable() {
    return backgroundDrawable;
  }
}
