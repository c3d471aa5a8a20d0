/*
 * Holds the views of one big text card so the code that binds its data can use them as fields. The
 * init block runs ButterKnife.bind on itemView while the holder is being constructed, which
 * assigns each @BindView field from the item layout. The holder itself sets no text or images. It
 * differs from the other big-card holders mainly in its extra level container and in binding both
 * a blurred image and a banner image inside a CardView.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.view.ReadMoreTextView

/**
 * The big card of a text card: title, banner, level, type, duration, price, due date and assigner.
 */
class TextCardViewHolder(itemView: View) : HeaderFooterViewHolder(itemView) {

    @BindView(R.id.constraintLayout_bigTextCard_middleContainer)
    lateinit var mBigTextCardMiddleContainer: ConstraintLayout

    @BindView(R.id.appCompatTV_bigCard_title)
    lateinit var mBigCardTitleTV: ReadMoreTextView

    /**
     * No other holder in this document binds this container. Code written for the other big cards
     * will not touch it.
     */
    @BindView(R.id.constraintLayout_bigCard_macContentLevelContainer)
    lateinit var mMacContentLevelContainer: ConstraintLayout

    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var mBigCardCardLevelTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var mBigCardContentTypeTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var mBigCardDurationTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var mBigCardPriceTV: AppCompatTextView

    /**
     * This banner container id is shared with the VILT holder. The image-video and video-stream
     * holders bind cardView_imageBanner_container instead.
     */
    @BindView(R.id.cardView_bigCard_imageContainer)
    lateinit var mBigCardBannerViewContainer: CardView

    /**
     * The blurred image and the banner image are two separate views, and both are bound. Which of
     * them gets content is left to the caller, because this class loads no images.
     */
    @BindView(R.id.appCompatIV_bigCard_blurImage)
    lateinit var mBigCardBlurImage: AppCompatImageView

    @BindView(R.id.appCompatIV_bigCard_bannerImage)
    lateinit var mBigCardBannerImage: AppCompatImageView

    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var mDisableContainer: ConstraintLayout

    /**
     * This due-date block uses the same ids and types as the quiz holder, so binding code for that
     * block can treat the two holders alike.
     */
    @BindView(R.id.cl_dueDateView)
    lateinit var mDueAndAssignedByContainer: ConstraintLayout

    @BindView(R.id.tv_dueDateView_dueLabel)
    lateinit var mDueDateLabelTV: AppCompatTextView

    @BindView(R.id.tv_dueDateView_dueLabelValue)
    lateinit var mDueDateValueTV: AppCompatTextView

    @BindView(R.id.tv_dueDateView_assignedByLabel)
    lateinit var mAssignedByLabelTV: AppCompatTextView

    @BindView(R.id.tv_dueDateView_assignedByValue)
    lateinit var mAssignedByValueTV: AppCompatTextView

    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mBigCardCardLevelDividerView: View

    @BindView(R.id.view_bigCard_contentTypeDivider)
    lateinit var mContentTypeDivider: View

    @BindView(R.id.view_dueDateView_divider)
    lateinit var mDividerView: View

    init {
        ButterKnife.bind(this, itemView)
    }
}
