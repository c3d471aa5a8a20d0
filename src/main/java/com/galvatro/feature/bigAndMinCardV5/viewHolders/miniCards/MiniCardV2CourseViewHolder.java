/*
 * Holds the views of one course mini card for a RecyclerView so binding code can reach them
 * without repeated lookups. The superclass constructor runs first and resolves the shared header
 * and footer views from the same item view. This constructor then resolves the course-specific
 * views and loads one drawable and one color from the item view's context. Every lookup and
 * resource read happens once per holder, and callers read the results through plain getters or the
 * public color field.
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

public class MiniCardV2CourseViewHolder extends MiniCardV2HeaderFooterViewHolder {

  private final ConstraintLayout contentLayout;
  private final AppCompatImageView thumbnailView;
  private final View placeholderView;
  private final AppCompatImageView blurredBackgroundView;
  private final View blurFallbackView;
  private final ConstraintLayout lockView;
  private final AppCompatTextView lockStateTextView;
  private final ConstraintLayout cardLayout;
  private final AppCompatTextView cardClickArea;
  private final AppCompatTextView titleView;
  private final ConstraintLayout disabledLayout;
  private final ConstraintLayout buyNowView;
  private final ProgressBar buyNowTextView;
  private final AppCompatButton cardContainer;
  /**
   * Loaded from the rounded-corner drawable resource, so it holds a Drawable and not a color
   * value. Drawables from the same resource share constant state, so tinting this instance without
   * mutate() can change other cards that use that resource.
   */
  private final Drawable backgroundColor;
  /**
   * Primary theme color as a resolved ARGB int, read once at construction. It is public and final,
   * so callers read it directly and it does not follow later theme changes while this holder
   * lives.
   */
  public final int mColorActive;

  public MiniCardV2CourseViewHolder(View itemView) {
    super(itemView);
    Context context = itemView.getContext();
    // Each lookup returns null if the inflated layout lacks that id. Because the fields are final,
    // such a field then stays null for the holder's lifetime.
    contentLayout = itemView.findViewById(R.id.miniCardV2Course_contentLayout);
    thumbnailView = itemView.findViewById(R.id.miniCardV2Course_thumbnailView);
    placeholderView = itemView.findViewById(R.id.miniCardV2Course_placeholderView);
    blurredBackgroundView = itemView.findViewById(R.id.miniCardV2Course_blurredBackgroundView);
    blurFallbackView = itemView.findViewById(R.id.miniCardV2Course_blurFallbackView);
    lockView = itemView.findViewById(R.id.miniCardV2Course_lockView);
    lockStateTextView = itemView.findViewById(R.id.miniCardV2Course_lockStateTextView);
    cardLayout = itemView.findViewById(R.id.miniCardV2Course_cardLayout);
    cardClickArea = itemView.findViewById(R.id.miniCardV2Course_cardClickArea);
    titleView = itemView.findViewById(R.id.miniCardV2Course_titleView);
    disabledLayout = itemView.findViewById(R.id.miniCardV2Course_disabledLayout);
    buyNowView = itemView.findViewById(R.id.miniCardV2Course_buyNowView);
    buyNowTextView = itemView.findViewById(R.id.miniCardV2Course_buyNowTextView);
    cardContainer = itemView.findViewById(R.id.miniCardV2Course_cardContainer);
    // Resources are resolved through the item view's context, so they follow that context's theme
    // and configuration.
    backgroundColor = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    mColorActive = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
  }

  public ConstraintLayout getContentLayout() {
    return contentLayout;
  }

  public AppCompatImageView getThumbnailView() {
    return thumbnailView;
  }

  public View getPlaceholderView() {
    return placeholderView;
  }

  public AppCompatImageView getBlurredBackgroundView() {
    return blurredBackgroundView;
  }

  public View getBlurFallbackView() {
    return blurFallbackView;
  }

  public ConstraintLayout getLockView() {
    return lockView;
  }

  public AppCompatTextView getLockStateTextView() {
    return lockStateTextView;
  }

  public ConstraintLayout getCardLayout() {
    return cardLayout;
  }

  public AppCompatTextView getCardClickArea() {
    return cardClickArea;
  }

  public AppCompatTextView getTitleView() {
    return titleView;
  }

  public ConstraintLayout getDisabledLayout() {
    return disabledLayout;
  }

  public ConstraintLayout getBuyNowView() {
    return buyNowView;
  }

  /**
   * Typed as ProgressBar, so text-setting calls are not available on the returned view.
   */
  public ProgressBar getBuyNowTextView() {
    return buyNowTextView;
  }

  public AppCompatButton getCardContainer() {
    return cardContainer;
  }

  public Drawable getBackgroundColor() {
    return backgroundColor;
  }
}
