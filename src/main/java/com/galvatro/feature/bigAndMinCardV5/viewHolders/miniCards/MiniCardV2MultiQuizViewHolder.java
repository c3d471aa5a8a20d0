/*
 * Holds the views of one multi-question quiz mini card for a RecyclerView. After the superclass
 * constructor resolves the shared header and footer views, this constructor resolves twenty
 * quiz-specific views. These include next and back navigation images, an options list and an
 * indicator. It then loads one drawable and one color. Unlike its sibling holders, it exposes
 * everything as public final fields rather than getters, so callers read the fields directly.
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
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;

public class MiniCardV2MultiQuizViewHolder extends MiniCardV2HeaderFooterViewHolder {

  public final AppCompatImageView mQuizNavigationNextIv;
  public final AppCompatImageView mQuizNavigationBackIv;
  /**
   * Nested RecyclerView for options. This holder sets no adapter or layout manager on it.
   */
  public final RecyclerView mQuizOptionsRecyclerView;
  public final AppCompatTextView mTitleTextView;
  public final ConstraintLayout mQuizNavigationLayout;
  public final ConstraintLayout mCardImageContainer;
  /**
   * Declared as an AppCompatButton under the card-layout id, so callers receive it with button
   * typing.
   */
  public final AppCompatButton mCardLayout;
  public final AppCompatImageView mCardImageView;
  public final View mCardImagePlaceholder;
  public final AppCompatImageView mBlurredImageView;
  public final View mBlurredImagePlaceholder;
  public final ConstraintLayout mCardContentLayout;
  public final ConstraintLayout mBuyNowLayout;
  /**
   * Typed as ProgressBar under the buy-now text id.
   */
  public final ProgressBar mBuyNowTextView;
  public final ConstraintLayout mDisabledStateLayout;
  public final AppCompatTextView mQuizNavigationIndicator;
  public final ConstraintLayout mLockLayout;
  public final AppCompatTextView mLockTextView;
  public final ConstraintLayout mLockOverlayLayout;
  public final AppCompatTextView mLockIcon;
  /**
   * Holds a Drawable from the rounded-corner resource, not a color int. Because of shared constant
   * state, tinting it without mutate() can affect other holders.
   */
  public final Drawable mBackgroundColor;
  /**
   * Primary theme color as a resolved int, read once at construction.
   */
  public final int mColorActive;

  public MiniCardV2MultiQuizViewHolder(View itemView) {
    super(itemView);
    Context context = itemView.getContext();
    // Each lookup runs once. An id missing from the inflated layout leaves that final field null
    // for the holder's lifetime.
    mQuizNavigationNextIv = itemView.findViewById(R.id.miniCardV2MultiQuiz_mQuizNavigationNextIv);
    mQuizNavigationBackIv = itemView.findViewById(R.id.miniCardV2MultiQuiz_mQuizNavigationBackIv);
    mQuizOptionsRecyclerView = itemView.findViewById(R.id.miniCardV2MultiQuiz_mQuizOptionsRecyclerView);
    mTitleTextView = itemView.findViewById(R.id.miniCardV2MultiQuiz_mTitleTextView);
    mQuizNavigationLayout = itemView.findViewById(R.id.miniCardV2MultiQuiz_mQuizNavigationLayout);
    mCardImageContainer = itemView.findViewById(R.id.miniCardV2MultiQuiz_mCardImageContainer);
    mCardLayout = itemView.findViewById(R.id.miniCardV2MultiQuiz_mCardLayout);
    mCardImageView = itemView.findViewById(R.id.miniCardV2MultiQuiz_mCardImageView);
    mCardImagePlaceholder = itemView.findViewById(R.id.miniCardV2MultiQuiz_mCardImagePlaceholder);
    mBlurredImageView = itemView.findViewById(R.id.miniCardV2MultiQuiz_mBlurredImageView);
    mBlurredImagePlaceholder = itemView.findViewById(R.id.miniCardV2MultiQuiz_mBlurredImagePlaceholder);
    mCardContentLayout = itemView.findViewById(R.id.miniCardV2MultiQuiz_mCardContentLayout);
    mBuyNowLayout = itemView.findViewById(R.id.miniCardV2MultiQuiz_mBuyNowLayout);
    mBuyNowTextView = itemView.findViewById(R.id.miniCardV2MultiQuiz_mBuyNowTextView);
    mDisabledStateLayout = itemView.findViewById(R.id.miniCardV2MultiQuiz_mDisabledStateLayout);
    mQuizNavigationIndicator = itemView.findViewById(R.id.miniCardV2MultiQuiz_mQuizNavigationIndicator);
    mLockLayout = itemView.findViewById(R.id.miniCardV2MultiQuiz_mLockLayout);
    mLockTextView = itemView.findViewById(R.id.miniCardV2MultiQuiz_mLockTextView);
    mLockOverlayLayout = itemView.findViewById(R.id.miniCardV2MultiQuiz_mLockOverlayLayout);
    mLockIcon = itemView.findViewById(R.id.miniCardV2MultiQuiz_mLockIcon);
    // Resolved against the item view's context, so the theme and configuration at construction
    // decide these values.
    mBackgroundColor = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    mColorActive = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
  }
}
