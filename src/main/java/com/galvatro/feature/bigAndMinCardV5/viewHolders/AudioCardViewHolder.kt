/*
 * A RecyclerView holder for an audio card that gets all its child views, colours, strings,
 * drawables and pixel sizes from ButterKnife. The binding happens once, in the init block. It
 * covers the banner and blur images, the title, the level, type, price and duration labels, a
 * play/pause button with a seek bar and timers, a due-date/assigned-by row and a disable overlay.
 * Every member is public and is only filled in, never read, here.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.view.ReadMoreTextView

import kotlin.jvm.JvmField

/**
 * The itemView passed in must be the inflated card layout that holds every ID below, because
 * ButterKnife throws on any required view it can't find.
 */
class AudioCardViewHolder(itemView: View) :
    HeaderFooterViewHolder(itemView) {

    /**
     * The lateinit view fields stay unset until bind runs, so reading one from the superclass
     * constructor would throw UninitializedPropertyAccessException.
     */
    @BindView(R.id.constraintLayout_audioBigCard_middleContainer)
    lateinit var mAudioCardMiddleContainer: ConstraintLayout

    @BindView(R.id.appCompatTV_bigCard_title)
    lateinit var mBigCardAudioTitleTV: ReadMoreTextView

    @BindView(R.id.appCompatIV_bigCard_bannerImage)
    lateinit var mBigCardBannerImage: AppCompatImageView

    @BindView(R.id.appCompatIV_bigCard_blurImage)
    lateinit var mBigCardBlurImage: AppCompatImageView

    @BindView(R.id.cardView_bigCard_imageContainer)
    lateinit var mBigCardBannerViewContainer: CardView

    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var mBigCardCardLevelTV: AppCompatTextView

    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mBigCardCardLevelDividerView: View

    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var mBigCardContentTypeTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var mBigCardPriceTV: AppCompatTextView

    @BindView(R.id.view_bigCard_contentTypeDivider)
    lateinit var mContentTypeDivider: View

    /**
     * These views make up the player: the play/pause button, the seek bar inside its frame, and
     * the start and end time labels.
     */
    @BindView(R.id.fl_podCastCardCreationV2_progressContainer)
    lateinit var mFlSeekBarContainer: FrameLayout

    @BindView(R.id.iv_podCastCardCreationV2_playPauseImage)
    lateinit var mPlayPauseImageView: AppCompatImageButton

    @BindView(R.id.sb_media_sheet_progress)
    lateinit var mPodCastProgressSeekBar: SeekBar

    @BindView(R.id.cl_podCastCardCreationV2_podCastPlayerContainer)
    lateinit var mPodcastPlayerContainer: ConstraintLayout

    @BindView(R.id.tv_podCastCardCreationV2_endTimer)
    lateinit var mSeekBarEndTimeTV: AppCompatTextView

    @BindView(R.id.tv_podCastCardCreationV2_startTimer)
    lateinit var mSeekBarStartTimeTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var mBigCardDurationTV: AppCompatTextView

    /**
     * These views make up the due-date and assigned-by row, with its divider and container.
     */
    @BindView(R.id.tv_dueDateView_dueLabel)
    lateinit var mDueDateLabelTV: AppCompatTextView

    @BindView(R.id.tv_dueDateView_dueLabelValue)
    lateinit var mDueDateValueTV: AppCompatTextView

    @BindView(R.id.tv_dueDateView_assignedByLabel)
    lateinit var mAssignedByLabelTV: AppCompatTextView

    @BindView(R.id.tv_dueDateView_assignedByValue)
    lateinit var mAssignedByValueTV: AppCompatTextView

    @BindView(R.id.view_dueDateView_divider)
    lateinit var mDividerView: View

    @BindView(R.id.cl_dueDateView)
    lateinit var mDueAndAssignedByContainer: ConstraintLayout

    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var mDisableContainer: ConstraintLayout

    @BindColor(R.color.themeDefaultIconColor)
    @JvmField
    var mThemeDefaultIconColor : Int = 0

    @BindString(R.string.tele_record_default_time)
    lateinit var mDefaultTimeText: String

    @BindString(R.string.bind_two_double_string)
    lateinit var mTwoDoubleStringBinder: String

    @BindDrawable(R.drawable.ic_big_card_podcast_placeholder)
    lateinit var mDefaultAudioPlaceHolder: Drawable

    @BindDrawable(R.drawable.ic_big_card_podcast_image_drawable)
    lateinit var mDefaultImageDrawable: Drawable

    @BindDimen(R.dimen.dimen_22dp)
    @JvmField
    var mSeekBarThumbSizeIWhenPlaying : Int = 0

    @BindDimen(R.dimen.dimen_12dp)
    @JvmField
    var mSeekBarThumbSizeWhenPaused : Int= 0

    /**
     * Kotlin runs initializers and init blocks in textual order, so this block has to stay after
     * the "= 0" fields; otherwise those defaults would overwrite the values just bound.
     */
    init {
        ButterKnife.bind(this, itemView)
    }
}
