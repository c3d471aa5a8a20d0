/*
 * Holds the views of one live-stream mini card for a RecyclerView. After the superclass
 * constructor resolves the shared header and footer views, this constructor resolves ten views
 * under miniCardV2LiveStream ids. These fill the same roles the image holder uses, and each is
 * exposed through a getter. No drawables or colors are loaded here beyond those the superclass
 * provides.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvatro.R;

public class MiniCardV2LiveSteamViewHolder extends MiniCardV2HeaderFooterViewHolder {

  private final AppCompatTextView titleTextView;
  private final View placeholderView;
  private final AppCompatImageView blurredImageView;
  private final View fallbackView;
  private final ConstraintLayout contentLayout;
  private final ConstraintLayout stateLayout;
  private final ConstraintLayout lockLayout;
  private final AppCompatTextView lockTextView;
  private final ConstraintLayout lockOverlayLayout;
  private final AppCompatTextView lockIconView;

  /**
   * The item view must contain both the common ids and the live-stream ids.
   */
  public MiniCardV2LiveSteamViewHolder(View itemView) {
    super(itemView);
    // Each lookup runs once at construction. A missing id yields a null field that stays null,
    // because the fields are final.
    titleTextView = itemView.findViewById(R.id.miniCardV2LiveStream_titleTextView);
    placeholderView = itemView.findViewById(R.id.miniCardV2LiveStream_placeholderView);
    blurredImageView = itemView.findViewById(R.id.miniCardV2LiveStream_blurredImageView);
    fallbackView = itemView.findViewById(R.id.miniCardV2LiveStream_fallbackView);
    contentLayout = itemView.findViewById(R.id.miniCardV2LiveStream_contentLayout);
    stateLayout = itemView.findViewById(R.id.miniCardV2LiveStream_stateLayout);
    lockLayout = itemView.findViewById(R.id.miniCardV2LiveStream_lockLayout);
    lockTextView = itemView.findViewById(R.id.miniCardV2LiveStream_lockTextView);
    lockOverlayLayout = itemView.findViewById(R.id.miniCardV2LiveStream_lockOverlayLayout);
    lockIconView = itemView.findViewById(R.id.miniCardV2LiveStream_lockIconView);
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

  /**
   * Returns the same view instance on each call, so visibility set during one bind persists until
   * a later bind changes it.
   */
  public View getFallbackView() {
    return fallbackView;
  }

  public ConstraintLayout getContentLayout() {
    return contentLayout;
  }

  public ConstraintLayout getStateLayout() {
    return stateLayout;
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
}
