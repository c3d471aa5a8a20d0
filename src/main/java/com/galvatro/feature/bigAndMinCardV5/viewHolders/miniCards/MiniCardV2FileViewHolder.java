/*
 * Holds the views and file-type icons of one file mini card for a RecyclerView. The superclass
 * constructor first resolves the shared header and footer views from the same item view. This
 * constructor then resolves the file-specific views and loads five drawables and one color from
 * the item view's context. The four file icons are loaded up front, so binding code can pick one
 * per file without touching resources. Everything is read once and exposed through getters or the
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

public class MiniCardV2FileViewHolder extends MiniCardV2HeaderFooterViewHolder {

  private final AppCompatImageView thumbnailView;
  private final ConstraintLayout lockView;
  private final AppCompatTextView lockStateTextView;
  private final ConstraintLayout cardLayout;
  private final AppCompatTextView cardClickArea;
  private final AppCompatTextView titleView;
  private final AppCompatTextView fileNameView;
  private final AppCompatTextView fileSizeView;
  private final ConstraintLayout disabledLayout;
  private final ConstraintLayout buyNowView;
  private final ProgressBar buyNowTextView;
  private final AppCompatButton cardContainer;
  private final Drawable backgroundColor;
  /**
   * The default icon and the pdf, presentation and word icons are all preloaded here. The caller
   * decides which one a card shows.
   */
  private final Drawable defaultFileIcon;
  private final Drawable pdfIcon;
  private final Drawable presentationIcon;
  private final Drawable wordIcon;
  public final int mColorActive;

  public MiniCardV2FileViewHolder(View itemView) {
    super(itemView);
    Context context = itemView.getContext();
    // Ids carry the miniCardV2File prefix. A layout that lacks one of them leaves that final field
    // null for the holder's lifetime.
    thumbnailView = itemView.findViewById(R.id.miniCardV2File_thumbnailView);
    lockView = itemView.findViewById(R.id.miniCardV2File_lockView);
    lockStateTextView = itemView.findViewById(R.id.miniCardV2File_lockStateTextView);
    cardLayout = itemView.findViewById(R.id.miniCardV2File_cardLayout);
    cardClickArea = itemView.findViewById(R.id.miniCardV2File_cardClickArea);
    titleView = itemView.findViewById(R.id.miniCardV2File_titleView);
    fileNameView = itemView.findViewById(R.id.miniCardV2File_fileNameView);
    fileSizeView = itemView.findViewById(R.id.miniCardV2File_fileSizeView);
    disabledLayout = itemView.findViewById(R.id.miniCardV2File_disabledLayout);
    buyNowView = itemView.findViewById(R.id.miniCardV2File_buyNowView);
    buyNowTextView = itemView.findViewById(R.id.miniCardV2File_buyNowTextView);
    cardContainer = itemView.findViewById(R.id.miniCardV2File_cardContainer);
    // Drawables from the same resource share constant state, so a tint applied without mutate() on
    // one holder's icon can appear on other holders.
    backgroundColor = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    defaultFileIcon = ContextCompat.getDrawable(context, R.drawable.ic_file_default);
    pdfIcon = ContextCompat.getDrawable(context, R.drawable.ic_file_pdf);
    presentationIcon = ContextCompat.getDrawable(context, R.drawable.ic_file_ppt);
    wordIcon = ContextCompat.getDrawable(context, R.drawable.ic_file_doc);
    // Read once as a resolved color int. It is final, so it does not update if the theme changes
    // while the holder lives.
    mColorActive = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
  }

  public AppCompatImageView getThumbnailView() {
    return thumbnailView;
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

  public AppCompatTextView getFileNameView() {
    return fileNameView;
  }

  public AppCompatTextView getFileSizeView() {
    return fileSizeView;
  }

  public ConstraintLayout getDisabledLayout() {
    return disabledLayout;
  }

  public ConstraintLayout getBuyNowView() {
    return buyNowView;
  }

  /**
   * Returns the view declared as a ProgressBar under the buy-now text id.
   */
  public ProgressBar getBuyNowTextView() {
    return buyNowTextView;
  }

  public AppCompatButton getCardContainer() {
    return cardContainer;
  }

  /**
   * Returns the rounded-corner Drawable, not a color int.
   */
  public Drawable getBackgroundColor() {
    return backgroundColor;
  }

  public Drawable getDefaultFileIcon() {
    return defaultFileIcon;
  }

  public Drawable getPdfIcon() {
    return pdfIcon;
  }

  public Drawable getPresentationIcon() {
    return presentationIcon;
  }

  /**
   * Returns the same Drawable instance on every call, so any change made to it persists across
   * binds of this holder.
   */
  public Drawable getWordIcon() {
    return wordIcon;
  }
}
