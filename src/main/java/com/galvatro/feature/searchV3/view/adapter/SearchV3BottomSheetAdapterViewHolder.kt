package com.galvatro.feature.searchV3.view.adapter

import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.feature.channelDetail.view.holder.ChannelBottomSheetAdapterViewHolder
import com.iarcuschin.simpleratingbar.SimpleRatingBar

/**
 * A row of the search filter sheet (item_search_filter_option_list). The row's views and texts are
 * the ones the channel filter sheet binds for the same layout, so they are taken from a
 * ChannelBottomSheetAdapterViewHolder over the same item view; this class names them the way the
 * search filter adapter reads them.
 */
class SearchV3BottomSheetAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val row = ChannelBottomSheetAdapterViewHolder(itemView)

    val mLightGrayColor: Int
        get() = row.mLightGrayColor

    val mPaddingNormal: Int
        get() = row.mPaddingNormal

    fun checkBox(): AppCompatCheckBox = row.mIvSelectItem
    fun selectItemView(): AppCompatCheckBox = row.mIvSelectItem
    fun appliedTextView(): AppCompatTextView = row.mOverAllSelectedTextLabelTV
    fun ratingBar(): SimpleRatingBar = row.mRatingBar
    fun labelTextView(): AppCompatTextView = row.mTvProfileName
    fun fromYearPicker(): NumberPicker = row.mFromYear
    fun tillYearPicker(): NumberPicker = row.mToYear
    fun yearPickersLayout(): CardView = row.mCardViewDatePicker
    fun filterRowLayout(): ConstraintLayout = row.mClParentContainer
    fun clearView(): AppCompatImageView = row.mClearFilter
    fun dividerView(): View = row.mDivider

    /** "%1$s (%2$d)": a filter's label with its count. */
    fun countFormat(): String = row.mSearchFilterTextWithCount

    /** The "n selected" text of a filter with a selection. */
    fun appliedFormat(): String = row.mTotalSelectedStr

    /** The text of a filter with nothing selected yet. */
    fun allText(): String = row.mSelectStr

    /** The label of the content library (all content) row. */
    fun allLabel(): String = row.mContentLibrary

    /** The content type value of the content library row. */
    fun holderContentType(): String = row.mContentUnderScoreLibrary

    /** The value that clears a filter type. */
    fun holderFilterType(): String = row.mClearAll

    fun assessmentLabel(): String = row.mAssessment
    fun ebookLabel(): String = row.mEBook
    fun trainingLabel(): String = row.mTraining
    fun articleLabel(): String = row.mArticle
    fun textLabel(): String = row.mText
    fun videoLabel(): String = row.mVideo
    fun courseLabel(): String = row.mCourse
    fun classroomLabel(): String = row.mClassroom
    fun videoStreamLabel(): String = row.mVideoStream
    fun audioLabel(): String = row.mAudio
    fun pathwayLabel(): String = row.mPathway
    fun journeyLabel(): String = row.mJourney
    fun projectLabel(): String = row.mProject
    fun pollLabel(): String = row.mPoll
    fun quizLabel(): String = row.mQuiz
    fun curriculumLabel(): String = row.mCurriculum
    fun otherLabel(): String = row.mOther
    fun liveEventLabel(): String = row.mLiveEvent
}
