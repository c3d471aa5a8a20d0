/*
 * Holds references to the views, one string and one drawable of a single card layout, so code that
 * fills the card can reach them as fields instead of looking each one up. Every field is lateinit
 * and gets its value only inside the init block, when ButterKnife binds this holder against the
 * view passed to the constructor. Reading any field before that bind finishes throws
 * UninitializedPropertyAccessException. Binding fails if the layout lacks any of the listed view
 * ids.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.view.ReadMoreTextView

/**
 * The same constructor view goes to the superclass and to the bind call, so every view id below
 * must be found inside that one view tree.
 */
class PathwayCardViewHolder(textCardView: View) : HeaderFooterViewHolder(textCardView) {
    @BindView(R.id.appCompatTV_bigCard_pathwayOrJourneyTitle)
    lateinit var mBigCardPathwayTitleTV: ReadMoreTextView

    @BindView(R.id.appCompatTV_bigCard_pathwayOrJourneyDescription)
    lateinit var mBigCardPathwayDescriptionTV: ReadMoreTextView

    @BindView(R.id.appCompatIV_bigCard_bannerImage)
    lateinit var mBigCardBannerImage: AppCompatImageView

    @BindView(R.id.appCompatIV_bigCard_blurImage)
    lateinit var mBigCardBlurImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var mBigCardPriceTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var mBigCardCardLevelTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var mBigCardContentTypeTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var mBigCardDurationTV: AppCompatTextView

    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mBigCardCardLevelDividerView: View

    @BindView(R.id.view_bigCard_contentTypeDivider)
    lateinit var mContentTypeDivider: View

    @BindView(R.id.frameLayout_bigCardV2_progressBarContainer)
    lateinit var mCardProgressCardContainer: ConstraintLayout

    @BindView(R.id.cardView_bigCard_imageContainer)
    lateinit var mBigCardBannerViewContainer: ConstraintLayout

    @BindView(R.id.progressBar_bigCardV2_sectionProgress)
    lateinit var mProgressBar: ProgressBar

    @BindView(R.id.tv_bigCardV2_percentageLabel)
    lateinit var mProgressBarPercentageTV: AppCompatTextView

    @BindView(R.id.constraintLayout_bigTextCard_middleContainer)
    lateinit var mBigTextCardMiddleContainer: ConstraintLayout

    @BindView(R.id.ll_bigCardView_smartCardCountContainer)
    lateinit var mSmartBiteCountContainer: LinearLayout

    @BindView(R.id.tv_bigCardView_smartCardCountLabel)
    lateinit var mSmartBiteCountLabelTV: AppCompatTextView

    /**
     * This string is read from the bound view's resources during bind. It uses the locale in
     * effect when the holder is created and does not pick up later changes.
     */
    @BindString(R.string.pathway_completed_count_lable)
    lateinit var mStringPathwayProgressCount: String

    @BindView(R.id.tv_bigCardView_dueDateValue)
    lateinit var mDueDateValueTv: AppCompatTextView

    @BindView(R.id.ll_dueDate_container)
    lateinit var mDueDateContainer: LinearLayout

    @BindView(R.id.tv_bigCardView_assignedByValue)
    lateinit var mAssignedByValueTv: AppCompatTextView

    @BindView(R.id.ll_assignedBy_container)
    lateinit var mAssignedByViewContainer: LinearLayout

    @BindView(R.id.constraintLayout_bigCardView_BadgeContainer)
    lateinit var mBadgeContainer: ConstraintLayout

    @BindView(R.id.appCompatImageView_bigCardView_pathwaySubCardImage)
    lateinit var mBadgeImageView: AppCompatImageView

    @BindView(R.id.appCompatImageView_bigCardView_pathwaySubBadgeName)
    lateinit var mBadgeDescriptionTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCardView_pathwaySubBadgeTitle)
    lateinit var mBadgeNameTV: AppCompatTextView

    @BindView(R.id.btn_pathway_continue)
    lateinit var mPathwayContinueBtn: AppCompatButton

    /**
     * Loaded during the same bind call as the views, so it is ready as soon as construction ends.
     */
    @BindDrawable(R.drawable.horizontal_progress_with_green_tint)
    lateinit var mProgressDrawable: Drawable

    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var mDisableContainer: ConstraintLayout

    /**
     * This block runs after the superclass constructor has received the view. Because the lateinit
     * fields have no initializers, nothing that runs afterwards overwrites the values bind
     * assigns.
     */
    init {
        ButterKnife.bind(this, textCardView)
    }
}
