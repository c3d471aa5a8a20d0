/*
 * Holds the views and strings of one multi-quiz card item, all filled in by ButterKnife when the
 * holder is built. The superclass constructor runs first and the bind call in init runs second, so
 * every lateinit field here is set only once init finishes. Reading a field before then throws
 * UninitializedPropertyAccessException. Callers then use the views directly through these public
 * fields.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.view.ReadMoreTextView

/**
 * View holder for multiple quiz card.
 */
class MultiQuizCardViewHolder(
    itemView: View
) : HeaderFooterViewHolder(itemView) {

    /**
     * A RecyclerView shows nothing until a layout manager and an adapter are set on it, and
     * neither is set in this holder.
     */
    @BindView(R.id.recyclerView_bigMultiQuizCard_quizSets)
    lateinit var mQuizSetRecyclerView: RecyclerView

    @BindView(R.id.iv_bigCardViewV2_quizNavigationNext)
    lateinit var mQuizNavigationNextIv: AppCompatImageView

    @BindView(R.id.iv_bigCardViewV2_quizNavigationBack)
    lateinit var mQuizNavigationBackIv: AppCompatImageView

    @BindView(R.id.cl_bigCardV2_quizResultContainer)
    lateinit var mQuizResultContainer: ConstraintLayout

    @BindView(R.id.cl_bigCardViewV2_quizNavigationContainer)
    lateinit var mQuizNavigationContainer: ConstraintLayout

    @BindView(R.id.appCompatTV_bigCard_title)
    lateinit var mBigCardTitleTV: ReadMoreTextView

    @BindView(R.id.tv_bigCardV2_resultValueLabel)
    lateinit var mQuizResultLabelTV: AppCompatTextView

    /**
     * ButterKnife casts the found view to the declared type at bind time, so the view with this id
     * must be a text view or binding fails.
     */
    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var mBigCardCardLevelTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var mBigCardContentTypeTV: AppCompatTextView

    @BindView(R.id.view_bigCard_contentTypeDivider)
    lateinit var mContentTypeDivider: View

    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mBigCardCardLevelDividerView: View

    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var mBigCardDurationTV: AppCompatTextView

    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var mBigCardPriceTV: AppCompatTextView

    @BindView(R.id.tv_dueDateView_dueLabelValue)
    lateinit var mDueDateValueTV: AppCompatTextView

    @BindView(R.id.tv_dueDateView_dueLabel)
    lateinit var mDueDateLabelTV: AppCompatTextView

    @BindView(R.id.view_dueDateView_divider)
    lateinit var mDividerView: View

    @BindView(R.id.tv_dueDateView_assignedByValue)
    lateinit var mAssignedByValueTV: AppCompatTextView

    @BindView(R.id.tv_dueDateView_assignedByLabel)
    lateinit var mAssignedByLabelTV: AppCompatTextView

    /**
     * The text is read from the item view's resources once, at bind time, and stays fixed for the
     * life of this holder.
     */
    @BindString(R.string.question_label)
    lateinit var mQuestionLabel: String

    @BindString(R.string.quiz_result_label)
    lateinit var mQuizResultLabel: String

    @BindString(R.string.quiz_result_label_for_user_view)
    lateinit var mQuizResultLabelForUserView: String

    @BindView(R.id.cl_dueDateView)
    lateinit var mDueAndAssignedByContainer: ConstraintLayout

    @BindString(R.string.quiz_multi_question_count)
    lateinit var mSetOfQuestionLabel: String

    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var mDisableContainer: ConstraintLayout

    /**
     * Binding looks up every annotated id under itemView, and any required view missing from the
     * inflated layout makes this call throw.
     */
    init {
        ButterKnife.bind(this, itemView)
    }
}
