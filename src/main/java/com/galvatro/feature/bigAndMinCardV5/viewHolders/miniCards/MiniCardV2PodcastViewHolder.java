/*
 * Caches the child views of one podcast mini card and two resolved resources, so binding code can
 * fill a reused holder without walking the view tree each time. The constructor first passes
 * itemView to MiniCardV2HeaderFooterViewHolder. It then finds fifteen views by id and loads one
 * drawable and one primary theme color from the item's context. Views and the drawable are private
 * and read through getters, while the color is a public field. All members are final and fixed
 * once construction ends.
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

public class MiniCardV2PodcastViewHolder extends MiniCardV2HeaderFooterViewHolder {

  private final AppCompatImageView playIconView;
  private final AppCompatTextView infoView;
  private final AppCompatImageView coverImageView;
  private final ConstraintLayout containerLayout;
  private final AppCompatTextView lockTextView;
  private final ConstraintLayout imageLayout;
  private final AppCompatTextView durationView;
  private final AppCompatTextView titleView;
  /**
   * placeholder and blurPlaceholder are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  private final View placeholder;
  private final AppCompatImageView blurBackgroundView;
  private final View blurPlaceholder;
  private final ConstraintLayout disabledContainer;
  private final AppCompatButton buyNowButton;
  private final ConstraintLayout buyNowContainer;
  private final ProgressBar progressBar;
  private final Drawable buttonBackground;
  /**
   * Public with no getter, unlike the other members. It holds a resolved ARGB color, not a
   * resource id.
   */
  public final int mColorActive;

  /**
   * itemView must be the layout inflated for this card type. Any id it lacks leaves the matching
   * field null, which surfaces only when the getter's result is used.
   */
  public MiniCardV2PodcastViewHolder(View itemView) {
    super(itemView);
    Context context = itemView.getContext();
    playIconView = itemView.findViewById(R.id.miniCardV2Podcast_playIconView);
    infoView = itemView.findViewById(R.id.miniCardV2Podcast_infoView);
    coverImageView = itemView.findViewById(R.id.miniCardV2Podcast_coverImageView);
    containerLayout = itemView.findViewById(R.id.miniCardV2Podcast_containerLayout);
    lockTextView = itemView.findViewById(R.id.miniCardV2Podcast_lockTextView);
    imageLayout = itemView.findViewById(R.id.miniCardV2Podcast_imageLayout);
    durationView = itemView.findViewById(R.id.miniCardV2Podcast_durationView);
    titleView = itemView.findViewById(R.id.miniCardV2Podcast_titleView);
    placeholder = itemView.findViewById(R.id.miniCardV2Podcast_placeholder);
    blurBackgroundView = itemView.findViewById(R.id.miniCardV2Podcast_blurBackgroundView);
    blurPlaceholder = itemView.findViewById(R.id.miniCardV2Podcast_blurPlaceholder);
    disabledContainer = itemView.findViewById(R.id.miniCardV2Podcast_disabledContainer);
    buyNowButton = itemView.findViewById(R.id.miniCardV2Podcast_buyNowButton);
    buyNowContainer = itemView.findViewById(R.id.miniCardV2Podcast_buyNowContainer);
    progressBar = itemView.findViewById(R.id.miniCardV2Podcast_progressBar);
    // One Drawable instance per holder. If it is set as the background of more than one view,
    // those views share the same object, so bounds or tint changes then apply to all of them.
    buttonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    mColorActive = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
  }

  /**
   * Each getter returns the stored reference. Repeated calls give the same object and do no
   * lookup.
   */
  public AppCompatImageView getPlayIconView() {
    return playIconView;
  }

  public AppCompatTextView getInfoView() {
    return infoView;
  }

  public AppCompatImageView getCoverImageView() {
    return coverImageView;
  }

  public ConstraintLayout getContainerLayout() {
    return containerLayout;
  }

  public AppCompatTextView getLockTextView() {
    return lockTextView;
  }

  public ConstraintLayout getImageLayout() {
    return imageLayout;
  }

  public AppCompatTextView getDurationView() {
    return durationView;
  }

  public AppCompatTextView getTitleView() {
    return titleView;
  }

  public View getPlaceholder() {
    return placeholder;
  }

  public AppCompatImageView getBlurBackgroundView() {
    return blurBackgroundView;
  }

  public View getBlurPlaceholder() {
    return blurPlaceholder;
  }

  public ConstraintLayout getDisabledContainer() {
    return disabledContainer;
  }

  public AppCompatButton getBuyNowButton() {
    return buyNowButton;
  }

  public ConstraintLayout getBuyNowContainer() {
    return buyNowContainer;
  }

  public ProgressBar getProgressBar() {
    return progressBar;
  }

  public Drawable getButtonBackground() {
    return buttonBackground;
  }
}
