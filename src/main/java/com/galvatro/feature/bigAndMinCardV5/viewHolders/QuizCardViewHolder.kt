/*
 * Holds the views of one big quiz card for the code that binds its data. ButterKnife.bind in the
 * init block assigns each @BindView field from itemView during construction, so every field is set
 * once the constructor returns. Besides the title and meta text views that the other big cards
 * also have, it holds a nested RecyclerView for the options and a see-more label. This class does
 * not fill or wire either of them.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.view.ReadMoreTextView

/**
 * The big card of a quiz: title, its options list with a see-more link, level, type, duration, price, due date and assigner.
 */
class QuizCardViewHolder(itemView: View) : HeaderFooterViewHolder(itemView) {

    @BindView(R.id.constraintLayout_quizBigCard_middleContainer)
    lateinit var mQuizCardMiddleContainer: ConstraintLayout

    @BindView(R.id.appCompatTV_bigCard_title)
    lateinit var mBigCardTitleTV: ReadMoreTextView

    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var mBigCardCardLevelTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var mBigCardContentTypeTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var mBigCardDurationTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var mBigCardPriceTV: AppCompatTextView

    /**
     * This class sets no adapter or layout manager on this nested list. Whoever binds the card
     * must attach both before any option can appear.
     */
    @BindView(R.id.recyclerView_quizBigCard_optionList)
    lateinit var mRvQuizOptionList: RecyclerView

    @BindView(R.id.appCompatTextView_quizBigCard_optionSeeMoreLabel)
    lateinit var mTvSeeMoreOption: AppCompatTextView

    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var mDisableContainer: ConstraintLayout

    /**
     * A single ConstraintLayout holds the due-date pair, the assigned-by pair and the divider
     * between them. The image-video, VILT and video-stream holders use two separate LinearLayouts
     * instead.
     */
    @BindView(R.id.cl_dueDateView)
    lateinit var mDueAndAssignedByContainer: ConstraintLayout

    /**
     * Each entry has a label view and a value view. Code that binds them has to set the label and
     * the value separately, unlike the holders that bind only value views.
     */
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
