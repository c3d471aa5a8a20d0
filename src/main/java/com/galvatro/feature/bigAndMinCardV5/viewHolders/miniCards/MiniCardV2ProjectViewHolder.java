/*
 * Caches fourteen child views of one project mini card, together with one background resource id,
 * one theme color and two integer resources. All are obtained in the constructor after
 * MiniCardV2HeaderFooterViewHolder receives itemView. Views and the background id are private and
 * read through getters, while the color and both integers are public final fields. Apart from the
 * id prefix, the fields and lookups match MiniCardV2TextViewHolder, so the two holders expose the
 * same members with the same types.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.galvatro.R;

public class MiniCardV2ProjectViewHolder extends MiniCardV2HeaderFooterViewHolder {

  private final ConstraintLayout lockLayout;
  private final AppCompatTextView lockTextView;
  private final ConstraintLayout lockOverlayLayout;
  private final AppCompatTextView lockIconView;
  private final ConstraintLayout backgroundContainer;
  private final AppCompatImageView backgroundImageView;
  private final AppCompatButton buyNowButton;
  private final ConstraintLayout buyNowLayout;
  private final ProgressBar buyNowTextView;
  private final ConstraintLayout disabledStateLayout;
  private final ConstraintLayout imageLayout;
  private final View imagePlaceholderView;
  private final AppCompatImageView imageView;
  private final AppCompatTextView titleView;
  /**
   * Stores a drawable resource id, not a Drawable, so each use must resolve it.
   * setBackgroundResource, for example, gives every target its own drawable instance.
   */
  private final int activeBackgroundRes;
  public final int mColorActive;
  /**
   * Read with Resources.getInteger at construction. The numbers come from integer resources and
   * are not fixed in this class.
   */
  public final int mIntSix;
  public final int mIntTwo;

  /**
   * Runs after the superclass constructor has received itemView, and assigns every final field
   * exactly once. A new final field therefore needs its assignment here, or the class will not
   * compile.
   */
  public MiniCardV2ProjectViewHolder(View itemView) {
    super(itemView);
    Context context = itemView.getContext();
    lockLayout = itemView.findViewById(R.id.miniCardV2Project_lockLayout);
    lockTextView = itemView.findViewById(R.id.miniCardV2Project_lockTextView);
    lockOverlayLayout = itemView.findViewById(R.id.miniCardV2Project_lockOverlayLayout);
    lockIconView = itemView.findViewById(R.id.miniCardV2Project_lockIconView);
    backgroundContainer = itemView.findViewById(R.id.miniCardV2Project_backgroundContainer);
    backgroundImageView = itemView.findViewById(R.id.miniCardV2Project_backgroundImageView);
    buyNowButton = itemView.findViewById(R.id.miniCardV2Project_buyNowButton);
    buyNowLayout = itemView.findViewById(R.id.miniCardV2Project_buyNowLayout);
    buyNowTextView = itemView.findViewById(R.id.miniCardV2Project_buyNowTextView);
    disabledStateLayout = itemView.findViewById(R.id.miniCardV2Project_disabledStateLayout);
    imageLayout = itemView.findViewById(R.id.miniCardV2Project_imageLayout);
    imagePlaceholderView = itemView.findViewById(R.id.miniCardV2Project_imagePlaceholderView);
    imageView = itemView.findViewById(R.id.miniCardV2Project_imageView);
    titleView = itemView.findViewById(R.id.miniCardV2Project_titleView);
    // Assigned from a constant id rather than loaded, so this line does no resource loading and
    // needs no context.
    activeBackgroundRes = R.drawable.button_common_solid_rounded_corner;
    mColorActive = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    // getInteger throws Resources.NotFoundException if the id has no integer resource in the
    // current configuration, so such a failure happens at holder creation.
    mIntSix = context.getResources().getInteger(R.integer.max_line_6);
    mIntTwo = context.getResources().getInteger(R.integer.max_line_2);
  }

  /**
   * Getters return the cached views. A view absent from the inflated layout comes back as null.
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

  public ConstraintLayout getBackgroundContainer() {
    return backgroundContainer;
  }

  public AppCompatImageView getBackgroundImageView() {
    return backgroundImageView;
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

  public ConstraintLayout getDisabledStateLayout() {
    return disabledStateLayout;
  }

  public ConstraintLayout getImageLayout() {
    return imageLayout;
  }

  public View getImagePlaceholderView() {
    return imagePlaceholderView;
  }

  public AppCompatImageView getImageView() {
    return imageView;
  }

  public AppCompatTextView getTitleView() {
    return titleView;
  }

  /**
   * Returns the id unchanged; callers resolve it to a drawable themselves.
   */
  public int getActiveBackgroundRes() {
    return activeBackgroundRes;
  }
}
