/*
 * Binds the views of one pathway-journey mini card once, when the holder is created, so later
 * binding code can reach them without searching the view tree again. The constructor first hands
 * itemView to MiniCardV2HeaderFooterViewHolder. It then looks up nineteen child views by id and
 * resolves one drawable and one theme color from the item's context. Everything is exposed as
 * public final fields with no getters, and nothing changes after construction, so callers read the
 * fields directly while binding data.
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

public class MiniCardV2PathwayJourneyViewHolder extends MiniCardV2HeaderFooterViewHolder {

  /**
   * Public final fields are set only in the constructor. findViewById returns null when the
   * inflated layout has no view with that id, so a field whose id is absent holds null rather than
   * failing here.
   */
  public final ConstraintLayout mProfileProgressLayout;
  public final ConstraintLayout mProgressLayout;
  public final ProgressBar mProfileProgressBar;
  public final ProgressBar mProgressBar;
  public final AppCompatTextView mLockIcon;
  public final AppCompatImageView mBadgeImageView;
  public final AppCompatTextView mCardCountTextView;
  public final AppCompatImageView mCardImageView;
  public final View mCardImagePlaceholder;
  public final AppCompatImageView mBlurredImageView;
  public final View mBlurredImagePlaceholder;
  public final AppCompatButton mCardLayout;
  public final ConstraintLayout mBuyNowLayout;
  public final ProgressBar mBuyNowTextView;
  public final ConstraintLayout mDisabledStateLayout;
  public final ConstraintLayout mLockLayout;
  public final AppCompatTextView mLockTextView;
  public final ConstraintLayout mLockOverlayLayout;
  public final AppCompatTextView mTitleTextView;
  public final Drawable mBackgroundColor;
  public final int mColorActive;

  /**
   * itemView must be the layout inflated for this card. Its context supplies the drawable and the
   * color, so both follow that context's theme and configuration at creation time.
   */
  public MiniCardV2PathwayJourneyViewHolder(View itemView) {
    super(itemView);
    Context context = itemView.getContext();
    // Each lookup searches only itemView and its descendants, so ids that exist solely in another
    // layout are not found.
    mProfileProgressLayout = itemView.findViewById(R.id.miniCardV2PathwayJourney_mProfileProgressLayout);
    mProgressLayout = itemView.findViewById(R.id.miniCardV2PathwayJourney_mProgressLayout);
    mProfileProgressBar = itemView.findViewById(R.id.miniCardV2PathwayJourney_mProfileProgressBar);
    mProgressBar = itemView.findViewById(R.id.miniCardV2PathwayJourney_mProgressBar);
    mLockIcon = itemView.findViewById(R.id.miniCardV2PathwayJourney_mLockIcon);
    mBadgeImageView = itemView.findViewById(R.id.miniCardV2PathwayJourney_mBadgeImageView);
    mCardCountTextView = itemView.findViewById(R.id.miniCardV2PathwayJourney_mCardCountTextView);
    mCardImageView = itemView.findViewById(R.id.miniCardV2PathwayJourney_mCardImageView);
    mCardImagePlaceholder = itemView.findViewById(R.id.miniCardV2PathwayJourney_mCardImagePlaceholder);
    mBlurredImageView = itemView.findViewById(R.id.miniCardV2PathwayJourney_mBlurredImageView);
    mBlurredImagePlaceholder = itemView.findViewById(R.id.miniCardV2PathwayJourney_mBlurredImagePlaceholder);
    mCardLayout = itemView.findViewById(R.id.miniCardV2PathwayJourney_mCardLayout);
    mBuyNowLayout = itemView.findViewById(R.id.miniCardV2PathwayJourney_mBuyNowLayout);
    mBuyNowTextView = itemView.findViewById(R.id.miniCardV2PathwayJourney_mBuyNowTextView);
    mDisabledStateLayout = itemView.findViewById(R.id.miniCardV2PathwayJourney_mDisabledStateLayout);
    mLockLayout = itemView.findViewById(R.id.miniCardV2PathwayJourney_mLockLayout);
    mLockTextView = itemView.findViewById(R.id.miniCardV2PathwayJourney_mLockTextView);
    mLockOverlayLayout = itemView.findViewById(R.id.miniCardV2PathwayJourney_mLockOverlayLayout);
    mTitleTextView = itemView.findViewById(R.id.miniCardV2PathwayJourney_mTitleTextView);
    // Loaded once per holder. Drawables from the same resource share constant state, so changing
    // this one in place without mutate() can also change others loaded from that resource.
    mBackgroundColor = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    // Resolved now to a packed ARGB int, so a later theme switch does not reach a holder that
    // already exists.
    mColorActive = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
  }
}
