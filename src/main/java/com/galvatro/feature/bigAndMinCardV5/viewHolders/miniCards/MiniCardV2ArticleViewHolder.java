/*
 * Caches the views of one article mini card, plus one drawable and one color, so the code that
 * binds its data reads them without lookups. The superclass constructor runs first with itemView.
 * This constructor then takes the context from itemView, finds each view by id and resolves the
 * two resources once. All fields are final, so a holder keeps the views of the item layout it was
 * created with.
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

public class MiniCardV2ArticleViewHolder extends MiniCardV2HeaderFooterViewHolder {

  private final ProgressBar priceProgressBar;
  private final AppCompatTextView titleTextView;
  private final View placeholderView;
  private final AppCompatImageView blurredImageView;
  private final View fallbackView;
  /**
   * cardContainer is held as an AppCompatButton. If the view under this id is of another class,
   * the constructor throws ClassCastException at its assignment.
   */
  private final AppCompatButton cardContainer;
  private final ConstraintLayout priceLayout;
  private final ConstraintLayout stateLayout;
  private final ConstraintLayout contentLayout;
  private final ConstraintLayout lockLayout;
  private final AppCompatTextView lockTextView;
  private final ConstraintLayout lockOverlayLayout;
  /**
   * lockIconView is typed as a text view, not an image view.
   */
  private final AppCompatTextView lockIconView;
  /**
   * Despite its name, backgroundColor holds a Drawable from button_common_solid_rounded_corner,
   * not a color int. The channel mini card reads the same drawable into a field of the same name.
   */
  private final Drawable backgroundColor;
  /**
   * Public and without a getter, unlike the other fields.
   */
  public final int mColorActive;

  public MiniCardV2ArticleViewHolder(View itemView) {
    super(itemView);
    // Resources are resolved against the context of itemView, so they follow that view's theme and
    // configuration.
    Context context = itemView.getContext();
    // A missing id leaves that field null, and its getter then returns null.
    priceProgressBar = itemView.findViewById(R.id.miniCardV2Article_priceProgressBar);
    titleTextView = itemView.findViewById(R.id.miniCardV2Article_titleTextView);
    placeholderView = itemView.findViewById(R.id.miniCardV2Article_placeholderView);
    blurredImageView = itemView.findViewById(R.id.miniCardV2Article_blurredImageView);
    fallbackView = itemView.findViewById(R.id.miniCardV2Article_fallbackView);
    cardContainer = itemView.findViewById(R.id.miniCardV2Article_cardContainer);
    priceLayout = itemView.findViewById(R.id.miniCardV2Article_priceLayout);
    stateLayout = itemView.findViewById(R.id.miniCardV2Article_stateLayout);
    contentLayout = itemView.findViewById(R.id.miniCardV2Article_contentLayout);
    lockLayout = itemView.findViewById(R.id.miniCardV2Article_lockLayout);
    lockTextView = itemView.findViewById(R.id.miniCardV2Article_lockTextView);
    lockOverlayLayout = itemView.findViewById(R.id.miniCardV2Article_lockOverlayLayout);
    lockIconView = itemView.findViewById(R.id.miniCardV2Article_lockIconView);
    backgroundColor = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    mColorActive = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
  }

  /**
   * The getters only return the fields set in the constructor. Each returns the same object on
   * every call.
   */
  public ProgressBar getPriceProgressBar() {
    return priceProgressBar;
  }

  public AppCompatTextView getTitleTextView() {
    return titleTextView;
  }

  public View getPlaceholderView() {
    return placeholderView;
  }

  public AppCompatImageView getBlurredImageView() {
    return blurredImageView;
  }

  public View getFallbackView() {
    return fallbackView;
  }

  public AppCompatButton getCardContainer() {
    return cardContainer;
  }

  public ConstraintLayout getPriceLayout() {
    return priceLayout;
  }

  public ConstraintLayout getStateLayout() {
    return stateLayout;
  }

  public ConstraintLayout getContentLayout() {
    return contentLayout;
  }

  public ConstraintLayout getLockLayout() {
    return lockLayout;
  }

  public AppCompatTextView getLockTextView() {
    return lockTextView;
  }

  public ConstraintLayout getLockOverlayLayout() {
    return lockOverlayLayout;
  }

  public AppCompatTextView getLockIconView() {
    return lockIconView;
  }

  /**
   * The getter's name says color, but it returns the cached Drawable, the same instance on each
   * call.
   */
  public Drawable getBackgroundColor() {
    return backgroundColor;
  }
}
