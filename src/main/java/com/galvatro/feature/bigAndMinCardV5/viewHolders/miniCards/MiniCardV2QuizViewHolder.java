/*
 * Caches twelve child views of one quiz mini card, plus a background drawable id and a theme
 * color. All are set in the constructor after MiniCardV2HeaderFooterViewHolder receives itemView.
 * Views and the id are private with getters, while the color is a public final field. Its members
 * largely follow MiniCardV2PollViewHolder, including a nested options RecyclerView. It adds
 * buyNowButton, buyNowLayout, buyNowTextView, a background id and a color, and drops the poll's
 * progressView and label string.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;

public class MiniCardV2QuizViewHolder extends MiniCardV2HeaderFooterViewHolder {

  private final ConstraintLayout lockLayout;
  private final AppCompatTextView lockTextView;
  private final ConstraintLayout lockOverlayLayout;
  private final AppCompatTextView lockIconView;
  private final AppCompatButton buyNowButton;
  private final ConstraintLayout buyNowLayout;
  private final ProgressBar buyNowTextView;
  private final ConstraintLayout cardContainer;
  private final ConstraintLayout disabledStateLayout;
  private final AppCompatTextView moreOptionsView;
  /**
   * A nested RecyclerView. Nothing here gives it an adapter or a layout manager.
   */
  private final RecyclerView optionsRecyclerView;
  private final AppCompatTextView titleView;
  /**
   * An id rather than a loaded Drawable. Each time it is resolved, a separate drawable instance
   * results.
   */
  private final int activeBackgroundRes;
  public final int mColorActive;

  /**
   * Only the color needs the context; the other members are view lookups or a compile-time id.
   */
  public MiniCardV2QuizViewHolder(View itemView) {
    super(itemView);
    Context context = itemView.getContext();
    lockLayout = itemView.findViewById(R.id.miniCardV2Quiz_lockLayout);
    lockTextView = itemView.findViewById(R.id.miniCardV2Quiz_lockTextView);
    lockOverlayLayout = itemView.findViewById(R.id.miniCardV2Quiz_lockOverlayLayout);
    lockIconView = itemView.findViewById(R.id.miniCardV2Quiz_lockIconView);
    buyNowButton = itemView.findViewById(R.id.miniCardV2Quiz_buyNowButton);
    buyNowLayout = itemView.findViewById(R.id.miniCardV2Quiz_buyNowLayout);
    buyNowTextView = itemView.findViewById(R.id.miniCardV2Quiz_buyNowTextView);
    cardContainer = itemView.findViewById(R.id.miniCardV2Quiz_cardContainer);
    disabledStateLayout = itemView.findViewById(R.id.miniCardV2Quiz_disabledStateLayout);
    moreOptionsView = itemView.findViewById(R.id.miniCardV2Quiz_moreOptionsView);
    optionsRecyclerView = itemView.findViewById(R.id.miniCardV2Quiz_optionsRecyclerView);
    titleView = itemView.findViewById(R.id.miniCardV2Quiz_titleView);
    activeBackgroundRes = R.drawable.button_common_solid_rounded_corner;
    // Resolved once to ARGB using the theme of itemView's context. A later theme change leaves
    // this value as it was.
    mColorActive = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
  }

  /**
   * Getters return cached references without any lookup. Null means the layout lacked that id.
   */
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

  public AppCompatButton getBuyNowButton() {
    return buyNowButton;
  }

  public ConstraintLayout getBuyNowLayout() {
    return buyNowLayout;
  }

  public ProgressBar getBuyNowTextView() {
    return buyNowTextView;
  }

  public ConstraintLayout getCardContainer() {
    return cardContainer;
  }

  public ConstraintLayout getDisabledStateLayout() {
    return disabledStateLayout;
  }

  public AppCompatTextView getMoreOptionsView() {
    return moreOptionsView;
  }

  public RecyclerView getOptionsRecyclerView() {
    return optionsRecyclerView;
  }

  public AppCompatTextView getTitleView() {
    return titleView;
  }

  public int getActiveBackgroundRes() {
    return activeBackgroundRes;
  }
}
