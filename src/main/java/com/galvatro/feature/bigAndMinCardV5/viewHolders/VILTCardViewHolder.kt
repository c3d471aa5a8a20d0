/*
 * Holds the views of one big virtual-training card for the code that binds its data.
 * ButterKnife.bind in the init block runs during construction and assigns each @BindView view. It
 * also fills the @BindString field with a string resource resolved through the item's context.
 * Beyond the fields the other big cards share, this card adds a completion-status view and a
 * date-time container with start/end date and time labels. Several fields have VILT in their names
 * even though they are bound to the same ids that other holders use under plain names.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.view.ReadMoreTextView

/**
 * The big card of a virtual instructor-led training: title, banner, level, type, duration, status, start and end dates, price, due date and assigner.
 */
class VILTCardViewHolder(itemView: View) : HeaderFooterViewHolder(itemView) {

    @BindView(R.id.constraintLayout_bigTextCard_middleContainer)
    lateinit var mBigTextCardMiddleContainer: ConstraintLayout

    /**
     * This field is bound to the same title id as mBigCardTitleTV in the other holders. Code
     * written against those holders must use this name here.
     */
    @BindView(R.id.appCompatTV_bigCard_title)
    lateinit var mBigCardVILTTitleTV: ReadMoreTextView

    @BindView(R.id.cardView_bigCard_imageContainer)
    lateinit var mBigCardBannerViewContainer: CardView

    @BindView(R.id.appCompatIV_bigCard_blurImage)
    lateinit var mBigCardBlurImage: AppCompatImageView

    @BindView(R.id.appCompatIV_bigCard_bannerImage)
    lateinit var mBigCardBannerImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var mBigCardCardLevelTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var mBigCardContentTypeTV: AppCompatTextView

    /**
     * This field uses the same duration id that the other holders bind as mBigCardDurationTV.
     */
    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var mBigCardVILTDurationTV: AppCompatTextView

    /**
     * Only this holder binds a completion-status view.
     */
    @BindView(R.id.appCompatImageView_bigCard_cardCompleteStatus)
    lateinit var mBigCardVILTStatusTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var mBigCardPriceTV: AppCompatTextView

    /**
     * This container holds the start/end date label and the start/end time label. The holder
     * itself puts no text in either label.
     */
    @BindView(R.id.constraintLayout_biCardVILT_DateTimeBackgroundContainer)
    lateinit var mBigCardVILTDateTimeContainer: ConstraintLayout

    @BindView(R.id.appCompatTextView_bigCardVILT_startEndDateLabel)
    lateinit var mBigCardVILTStartEndDateLabel: AppCompatTextView

    @BindView(R.id.appCompatTextView_bigCardVILT_startEndTimeLabel)
    lateinit var mBigCardVILTStartEndTimeLabel: AppCompatTextView

    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var mDisableContainer: ConstraintLayout

    @BindView(R.id.ll_dueDate_container)
    lateinit var mDueDateContainer: LinearLayout

    @BindView(R.id.tv_bigCardView_dueDateValue)
    lateinit var mDueDateValueTv: AppCompatTextView

    @BindView(R.id.ll_assignedBy_container)
    lateinit var mAssignedByViewContainer: LinearLayout

    @BindView(R.id.tv_bigCardView_assignedByValue)
    lateinit var mAssignedByValueTv: AppCompatTextView

    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mBigCardCardLevelDividerView: View

    @BindView(R.id.view_bigCard_contentTypeDivider)
    lateinit var mContentTypeDivider: View

    /**
     * ButterKnife reads R.string.date_time_binder into this field when bind runs in the
     * constructor, so it holds the text resolved at that moment. The holder only stores the string
     * and formats nothing with it.
     */
    @BindString(R.string.date_time_binder)
    lateinit var mDateTimeBinderFormat: String

    init {
        ButterKnife.bind(this, itemView)
    }
}
