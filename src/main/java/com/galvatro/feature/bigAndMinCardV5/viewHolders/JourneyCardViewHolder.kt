/*
 * Holds direct references to the child views of one journey card, plus one string and one progress
 * drawable from resources. ButterKnife fills every annotated lateinit field once, in the init
 * block, by searching the view passed to the constructor. Callers then read these fields to fill
 * in titles, progress, badge, assignee, due date and the disabled overlay.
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

class JourneyCardViewHolder(textCardView: View) : HeaderFooterViewHolder(textCardView) {
    @BindView(R.id.appCompatIV_bigCard_blurImage)
    lateinit var bigCardBlurImage: AppCompatImageView

    @BindView(R.id.appCompatIV_bigCard_bannerImage)
    lateinit var bigCardBannerImage: AppCompatImageView

    @BindView(R.id.cardView_bigCard_imageContainer)
    lateinit var bigCardBannerViewContainer: ConstraintLayout

    @BindView(R.id.constraintLayout_bigTextCard_middleContainer)
    lateinit var bigTextCardMiddleContainer: ConstraintLayout

    /**
     * ButterKnife casts each found view to the declared field type, so the view with this id must
     * be a text view even though its id names an image view.
     */
    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var bigCardContentTypeTV: AppCompatTextView

    @BindView(R.id.view_bigCard_contentTypeDivider)
    lateinit var contentTypeDivider: View

    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var bigCardCardLevelTV: AppCompatTextView

    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var bigCardCardLevelDividerView: View

    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var bigCardPriceTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var bigCardDurationTV: AppCompatTextView

    @BindView(R.id.appCompatTV_bigCard_pathwayOrJourneyDescription)
    lateinit var bigCardJourneyDescriptionTV: ReadMoreTextView

    @BindView(R.id.appCompatTV_bigCard_pathwayOrJourneyTitle)
    lateinit var bigCardJourneyTitleTV: ReadMoreTextView

    @BindView(R.id.btn_pathway_continue)
    lateinit var pathwayContinueBtn: AppCompatButton

    @BindView(R.id.progressBar_bigCardV2_sectionProgress)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.tv_bigCardV2_percentageLabel)
    lateinit var progressBarPercentageTV: AppCompatTextView

    /**
     * Resolved from resources at bind time rather than looked up in the view tree, so it holds the
     * text in the current locale.
     */
    @BindString(R.string.pathway_completed_count_lable)
    lateinit var stringJourneyProgressCount: String

    @BindView(R.id.constraintLayout_bigCardView_BadgeContainer)
    lateinit var badgeContainer: ConstraintLayout

    @BindView(R.id.appCompatImageView_bigCardView_pathwaySubCardImage)
    lateinit var badgeImageView: AppCompatImageView

    @BindView(R.id.appCompatImageView_bigCardView_pathwaySubBadgeTitle)
    lateinit var mBadgeNameTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCardView_pathwaySubBadgeName)
    lateinit var badgeDescriptionTV: AppCompatTextView

    @BindView(R.id.ll_assignedBy_container)
    lateinit var assignedByViewContainer: LinearLayout

    @BindView(R.id.tv_bigCardView_assignedByValue)
    lateinit var assignedByValueTv: AppCompatTextView

    @BindView(R.id.ll_bigCardView_smartCardCountContainer)
    lateinit var smartBiteCountContainer: LinearLayout

    @BindView(R.id.tv_bigCardView_smartCardCountLabel)
    lateinit var smartBiteCountLabelTV: AppCompatTextView

    @BindView(R.id.ll_dueDate_container)
    lateinit var dueDateContainer: LinearLayout

    @BindView(R.id.tv_bigCardView_dueDateValue)
    lateinit var dueDateValueTv: AppCompatTextView

    /**
     * The cast follows the field type, so the element behind this id must be a ConstraintLayout or
     * a subclass of it, whatever its id suggests.
     */
    @BindView(R.id.frameLayout_bigCardV2_progressBarContainer)
    lateinit var cardProgressCardContainer: ConstraintLayout

    /**
     * Loaded once per holder at bind time; it is kept as a field so callers can apply it without
     * another resource lookup.
     */
    @BindDrawable(R.drawable.horizontal_progress_with_green_tint)
    lateinit var progressDrawable: Drawable

    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var disableContainer: ConstraintLayout

    /**
     * Reading any of the lateinit fields before this block finishes throws
     * UninitializedPropertyAccessException. Binding here, in construction, means every field is
     * set before the holder can be used.
     */
    init {
        ButterKnife.bind(this, textCardView)
    }
}
