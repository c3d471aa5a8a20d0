/*
 * Wires an AudioCardViewHolder to its inflated item view. The constructor first lets the
 * header/footer binding run, then finds each card, podcast-player and due-date view by id under
 * the source view and stores it in the holder's fields. It then resolves one color, two pixel
 * sizes, two drawables and two strings from the source view's context. The binding keeps the
 * holder in target until unbind, which may run only once. Unbind nulls every view field set here,
 * then hands off to the superclass; the resource values stay in place.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ReadMoreTextView;

public final class AudioCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
  /**
   * Holder whose fields this binding fills; it is set to null by unbind, and that null is how a
   * second unbind call is detected.
   */
  private AudioCardViewHolder target;

  @UiThread
  public AudioCardViewHolder_ViewBinding(AudioCardViewHolder target, View source) {
    // The superclass constructor runs first with the same target and source, so its bindings are
    // in place before the audio-specific ones below.
    super(target, source);

    this.target = target;

    // Each lookup searches the source view's hierarchy for the id and casts the result to the
    // given class. ButterKnife throws at construction if the id is absent or the view has another
    // type, and names the quoted field in the message, so a layout change fails fast here rather
    // than later as a null field.
    target.mAudioCardMiddleContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_audioBigCard_middleContainer, "field 'mAudioCardMiddleContainer'", ConstraintLayout.class);
    target.mBigCardAudioTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_title, "field 'mBigCardAudioTitleTV'", ReadMoreTextView.class);
    target.mBigCardBannerViewContainer = Utils.findRequiredViewAsType(source, R.id.cardView_bigCard_imageContainer, "field 'mBigCardBannerViewContainer'", CardView.class);
    target.mBigCardBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_blurImage, "field 'mBigCardBlurImage'", AppCompatImageView.class);
    target.mBigCardBannerImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_bannerImage, "field 'mBigCardBannerImage'", AppCompatImageView.class);
    target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
    // The untyped lookup stores the result as a plain View, which suits divider-like views used
    // only for visibility or layout.
    target.mBigCardCardLevelDividerView = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
    target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
    target.mContentTypeDivider = Utils.findRequiredView(source, R.id.view_bigCard_contentTypeDivider, "field 'mContentTypeDivider'");
    target.mBigCardDurationTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardDurationTV'", AppCompatTextView.class);
    target.mBigCardPriceTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
    target.mDisableContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigAndMiniCardV2_disableContainer, "field 'mDisableContainer'", ConstraintLayout.class);
    target.mPodcastPlayerContainer = Utils.findRequiredViewAsType(source, R.id.cl_podCastCardCreationV2_podCastPlayerContainer, "field 'mPodcastPlayerContainer'", ConstraintLayout.class);
    target.mPlayPauseImageView = Utils.findRequiredViewAsType(source, R.id.iv_podCastCardCreationV2_playPauseImage, "field 'mPlayPauseImageView'", AppCompatImageButton.class);
    target.mFlSeekBarContainer = Utils.findRequiredViewAsType(source, R.id.fl_podCastCardCreationV2_progressContainer, "field 'mFlSeekBarContainer'", FrameLayout.class);
    target.mPodCastProgressSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_media_sheet_progress, "field 'mPodCastProgressSeekBar'", SeekBar.class);
    target.mSeekBarStartTimeTV = Utils.findRequiredViewAsType(source, R.id.tv_podCastCardCreationV2_startTimer, "field 'mSeekBarStartTimeTV'", AppCompatTextView.class);
    target.mSeekBarEndTimeTV = Utils.findRequiredViewAsType(source, R.id.tv_podCastCardCreationV2_endTimer, "field 'mSeekBarEndTimeTV'", AppCompatTextView.class);
    target.mDueAndAssignedByContainer = Utils.findRequiredViewAsType(source, R.id.cl_dueDateView, "field 'mDueAndAssignedByContainer'", ConstraintLayout.class);
    target.mDueDateLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_dueLabel, "field 'mDueDateLabelTV'", AppCompatTextView.class);
    target.mDueDateValueTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_dueLabelValue, "field 'mDueDateValueTV'", AppCompatTextView.class);
    target.mAssignedByLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_assignedByLabel, "field 'mAssignedByLabelTV'", AppCompatTextView.class);
    target.mAssignedByValueTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_assignedByValue, "field 'mAssignedByValueTV'", AppCompatTextView.class);
    target.mDividerView = Utils.findRequiredView(source, R.id.view_dueDateView_divider, "field 'mDividerView'");

    // Resources are taken from the source view's context, so values resolve against that view's
    // theme and configuration.
    Context context = source.getContext();
    Resources resources = context.getResources();

    // The color is resolved once to an int here, so binding data later needs no resource lookup.
    target.mThemeDefaultIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    // getDimensionPixelSize converts dp to whole pixels for the device density; at density 2.0
    // this gives 44 px here and 24 px for the paused size below.
    target.mSeekBarThumbSizeIWhenPlaying = resources.getDimensionPixelSize(R.dimen.dimen_22dp);
    target.mSeekBarThumbSizeWhenPaused = resources.getDimensionPixelSize(R.dimen.dimen_12dp);
    target.mDefaultImageDrawable = ContextCompat.getDrawable(context, R.drawable.ic_big_card_podcast_image_drawable);
    target.mDefaultAudioPlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_big_card_podcast_placeholder);
    target.mDefaultTimeText = resources.getString(R.string.tele_record_default_time);
    // Both strings are loaded once per holder and reused on every bind.
    target.mTwoDoubleStringBinder = resources.getString(R.string.bind_two_double_string);
  }

  @Override
  public void unbind() {
    AudioCardViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the views means any later unbind call sees null, even though the
    // local copy is still used below.
    this.target = null;

    // Nulling the view fields drops the holder's references to the item's views; the resource
    // fields set in the constructor are not cleared.
    target.mAudioCardMiddleContainer = null;
    target.mBigCardAudioTitleTV = null;
    target.mBigCardBannerViewContainer = null;
    target.mBigCardBlurImage = null;
    target.mBigCardBannerImage = null;
    target.mBigCardCardLevelTV = null;
    target.mBigCardCardLevelDividerView = null;
    target.mBigCardContentTypeTV = null;
    target.mContentTypeDivider = null;
    target.mBigCardDurationTV = null;
    target.mBigCardPriceTV = null;
    target.mDisableContainer = null;
    target.mPodcastPlayerContainer = null;
    target.mPlayPauseImageView = null;
    target.mFlSeekBarContainer = null;
    target.mPodCastProgressSeekBar = null;
    target.mSeekBarStartTimeTV = null;
    target.mSeekBarEndTimeTV = null;
    target.mDueAndAssignedByContainer = null;
    target.mDueDateLabelTV = null;
    target.mDueDateValueTV = null;
    target.mAssignedByLabelTV = null;
    target.mAssignedByValueTV = null;
    target.mDividerView = null;

    // The superclass unbind runs last, after this class's fields are cleared, mirroring the
    // constructor order in reverse.
    super.unbind();
  }
}
