package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.view.ReadMoreTextView

class PollCardViewHolder(itemView: View): HeaderFooterViewHolder(itemView){

    /*poll card title*/
    @BindView(R.id.appCompatTV_bigCard_title)
    lateinit var mPollTitleView: ReadMoreTextView

    /*big and min cards content type*/
    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var mBigCardContentTypeTV: AppCompatTextView

    /*constraint layout that is used for handling the card kind enable/disable*/
    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var mDisableContainer: ConstraintLayout

    @BindView(R.id.view_bigCard_contentTypeDivider)
    lateinit var mContentTypeDivider: View

    /*poll vote count view */
    @BindView(R.id.tv_pollBigCard_totalPollVotesCount)
    lateinit var mTotalPollVoteCountTV: AppCompatTextView

    /*poll card middle container */
    @BindView(R.id.constraintLayout_pollBigCard_middleContainer)
    lateinit var mPollCardMiddleContainer: ConstraintLayout

    /*poll card option list RV */
    @BindView(R.id.recyclerView_pollBigCard_optionList)
    lateinit var mPollCardOptionRV: RecyclerView

    /*poll option see more label */
    @BindView(R.id.appCompatTextView_pollBigCard_optionSeeMoreLabel)
    lateinit var mTvSeeMoreLabel: AppCompatTextView

    /*poll card container that holds dueDateTv & assignedByTv */
    @BindView(R.id.cl_dueDateView)
    lateinit var mDueAndAssignedByContainer: ConstraintLayout

    /*big and min cards due date label */
    @BindView(R.id.tv_dueDateView_dueLabel)
    lateinit var mDueDateLabelTV: AppCompatTextView

    /*big and min cards due date value */
    @BindView(R.id.tv_dueDateView_dueLabelValue)
    lateinit var mDueDateValueTV: AppCompatTextView

    /*big and min cards assignedBy value */
    @BindView(R.id.tv_dueDateView_assignedByValue)
    lateinit var mAssignedByValueTV: AppCompatTextView

    /*big and min cards assignedBy label*/
    @BindView(R.id.tv_dueDateView_assignedByLabel)
    lateinit var mAssignedByLabelTV: AppCompatTextView

    /*divider of the due date view*/
    @BindView(R.id.view_dueDateView_divider)
    lateinit var mDividerView: View

    /**
     * The view under this id must be an AppCompatTextView despite its id prefix, because binding
     * casts it to the field type.
     */
    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var mBigCardCardLevelTV: AppCompatTextView

    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mBigCardCardLevelDividerView: View

    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var mBigCardPriceTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var mBigCardDurationTV: AppCompatTextView

    /**
     * This is read from resources during bind, not per item, so it is fixed for the holder's
     * lifetime.
     */
    @BindString(R.string.total_votes_polled_label)
    lateinit var mTotalVotesPolledLabel: String

    /**
     * Binding happens in init, so every lateinit field here is set once construction finishes.
     * Reading one before that throws UninitializedPropertyAccessException, and that includes reads
     * made while the superclass constructor runs.
     */
    init {
        // Each @BindView id must exist in the inflated itemView and be the declared type, or
        // binding throws here.
        ButterKnife.bind(this, itemView)
    }

}
