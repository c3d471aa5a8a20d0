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
 * Holds the views of a journey card layout, looked up once per holder so filling in card data does
 * not repeat view lookups.
 */
class JourneyCardViewHolder(textCardView: View) : HeaderFooterViewHolder(textCardView) {
    @BindView(R.id.appCompatIV_bigCard_blurImage)
    lateinit var mBigCardBlurImage: AppCompatImageView

    @BindView(R.id.appCompatIV_bigCard_bannerImage)
    lateinit var mBigCardBannerImage: AppCompatImageView

    @BindView(R.id.cardView_bigCard_imageContainer)
    lateinit var mBigCardBannerViewContainer: ConstraintLayout

    @BindView(R.id.constraintLayout_bigTextCard_middleContainer)
    lateinit var mBigTextCardMiddleContainer: ConstraintLayout

    /**
     * The view under this id must be an AppCompatTextView, because the field type sets the cast
     * made at bind time.
     */
    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var mBigCardContentTypeTV: AppCompatTextView

    @BindView(R.id.view_bigCard_contentTypeDivider)
    lateinit var mContentTypeDivider: View

    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var mBigCardCardLevelTV: AppCompatTextView

    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mBigCardCardLevelDividerView: View

    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var mBigCardPriceTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var mBigCardDurationTV: AppCompatTextView

    @BindView(R.id.appCompatTV_bigCard_pathwayOrJourneyDescription)
    lateinit var mBigCardJourneyDescriptionTV: ReadMoreTextView

    @BindView(R.id.appCompatTV_bigCard_pathwayOrJourneyTitle)
    lateinit var mBigCardJourneyTitleTV: ReadMoreTextView

    @BindView(R.id.btn_pathway_continue)
    lateinit var mPathwayContinueBtn: AppCompatButton

    @BindView(R.id.progressBar_bigCardV2_sectionProgress)
    lateinit var mProgressBar: ProgressBar

    @BindView(R.id.tv_bigCardV2_percentageLabel)
    lateinit var mProgressBarPercentageTV: AppCompatTextView

    /**
     * Read from resources once at bind, so it follows the configuration in effect when the holder
     * was created.
     */
    @BindString(R.string.pathway_completed_count_lable)
    lateinit var mStringJourneyProgressCount: String

    @BindView(R.id.constraintLayout_bigCardView_BadgeContainer)
    lateinit var mBadgeContainer: ConstraintLayout

    @BindView(R.id.appCompatImageView_bigCardView_pathwaySubCardImage)
    lateinit var mBadgeImageView: AppCompatImageView

    @BindView(R.id.appCompatImageView_bigCardView_pathwaySubBadgeTitle)
    lateinit var mBadgeNameTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCardView_pathwaySubBadgeName)
    lateinit var mBadgeDescriptionTV: AppCompatTextView

    @BindView(R.id.ll_assignedBy_container)
    lateinit var mAssignedByViewContainer: LinearLayout

    @BindView(R.id.tv_bigCardView_assignedByValue)
    lateinit var mAssignedByValueTv: AppCompatTextView

    @BindView(R.id.ll_bigCardView_smartCardCountContainer)
    lateinit var mSmartBiteCountContainer: LinearLayout

    @BindView(R.id.tv_bigCardView_smartCardCountLabel)
    lateinit var mSmartBiteCountLabelTV: AppCompatTextView

    @BindView(R.id.ll_dueDate_container)
    lateinit var mDueDateContainer: LinearLayout

    @BindView(R.id.tv_bigCardView_dueDateValue)
    lateinit var mDueDateValueTv: AppCompatTextView

    /**
     * The view under this id must be a ConstraintLayout, because the field type sets the cast made
     * at bind time.
     */
    @BindView(R.id.frameLayout_bigCardV2_progressBarContainer)
    lateinit var mCardProgressCardContainer: ConstraintLayout

    @BindDrawable(R.drawable.horizontal_progress_with_green_tint)
    lateinit var mProgressDrawable: Drawable

    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var mDisableContainer: ConstraintLayout

    /**
     * ButterKnife fills every annotated lateinit field here, and reading one before this throws
     * UninitializedPropertyAccessException. No binding is marked optional, so every id must exist
     * under textCardView or bind throws.
     */
    init {
        ButterKnife.bind(this, textCardView)
    }
}
