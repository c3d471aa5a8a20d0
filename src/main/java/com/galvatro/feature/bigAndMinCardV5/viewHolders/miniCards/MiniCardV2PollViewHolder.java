/*
 * Caches the ten child views of one poll mini card and one label string. All are looked up once in
 * the constructor, after MiniCardV2HeaderFooterViewHolder has received itemView. Members are
 * private and final and are read through getters. optionsRecyclerView is a list nested inside the
 * card, and no adapter or layout manager is attached to it here.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;

public class MiniCardV2PollViewHolder extends MiniCardV2HeaderFooterViewHolder {

  private final ConstraintLayout lockLayout;
  private final AppCompatTextView lockTextView;
  private final ConstraintLayout lockOverlayLayout;
  private final AppCompatTextView lockIconView;
  private final ProgressBar progressView;
  private final ConstraintLayout cardContainer;
  private final ConstraintLayout disabledStateLayout;
  private final AppCompatTextView moreOptionsView;
  /**
   * A RecyclerView nested in the card item. Finding it here attaches no adapter or layout manager,
   * and a RecyclerView without a layout manager lays out no children.
   */
  private final RecyclerView optionsRecyclerView;
  private final AppCompatTextView titleView;
  private final String moreOptionsLabel;

  public MiniCardV2PollViewHolder(View itemView) {
    super(itemView);
    // The context is used only to read the label string; no color or drawable is resolved in this
    // holder.
    Context context = itemView.getContext();
    lockLayout = itemView.findViewById(R.id.miniCardV2Poll_lockLayout);
    lockTextView = itemView.findViewById(R.id.miniCardV2Poll_lockTextView);
    lockOverlayLayout = itemView.findViewById(R.id.miniCardV2Poll_lockOverlayLayout);
    lockIconView = itemView.findViewById(R.id.miniCardV2Poll_lockIconView);
    progressView = itemView.findViewById(R.id.miniCardV2Poll_progressView);
    cardContainer = itemView.findViewById(R.id.miniCardV2Poll_cardContainer);
    disabledStateLayout = itemView.findViewById(R.id.miniCardV2Poll_disabledStateLayout);
    moreOptionsView = itemView.findViewById(R.id.miniCardV2Poll_moreOptionsView);
    optionsRecyclerView = itemView.findViewById(R.id.miniCardV2Poll_optionsRecyclerView);
    titleView = itemView.findViewById(R.id.miniCardV2Poll_titleView);
    // Read once in the locale of itemView's context and returned as is, with no formatting
    // applied.
    moreOptionsLabel = context.getString(R.string.mini_card_v2_more_options_label);
  }

  /**
   * Getters only return cached references. A null result means the inflated layout had no view
   * with that id.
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

  public ProgressBar getProgressView() {
    return progressView;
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

  public String getMoreOptionsLabel() {
    return moreOptionsLabel;
  }
}
