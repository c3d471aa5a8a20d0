/*
 * Holds references for one row of the channel detail bottom sheet list. ButterKnife fills the
 * string, view, color and dimension fields from resources and from itemView once, in the
 * constructor. The strings are labels for content types, selection counts and clear-all text. The
 * views cover a profile row, a rating bar, a checkbox, a selected-count label, a clear icon and a
 * pair of year pickers. Callers may read the fields only after construction, because they are
 * unset until bind runs.
 */
package com.galvatro.feature.channelDetail.view.holder

import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.iarcuschin.simpleratingbar.SimpleRatingBar

class ChannelBottomSheetAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * These labels for content types are resolved from string resources once per holder; each
     * lateinit field stays unset until the bind call in init.
     */
    @BindString(R.string.assessment)
    lateinit var mAssessment: String

    @BindString(R.string.e_book)
    lateinit var mEBook: String

    @BindString(R.string.training)
    lateinit var mTraining: String

    @BindString(R.string.screen_label_article)
    lateinit var mArticle: String

    @BindString(R.string.screen_label_text)
    lateinit var mText: String

    @BindString(R.string.screen_label_video)
    lateinit var mVideo: String

    @BindString(R.string.screen_label_course)
    lateinit var mCourse: String

    @BindString(R.string.classroom)
    lateinit var mClassroom: String

    @BindString(R.string.video_stream_label)
    lateinit var mVideoStream: String

    @BindString(R.string.screen_label_audio)
    lateinit var mAudio: String

    @BindString(R.string.screen_label_pathway)
    lateinit var mPathway: String

    @BindString(R.string.screen_label_journey)
    lateinit var mJourney: String

    @BindString(R.string.screen_label_project)
    lateinit var mProject: String

    @BindString(R.string.poll)
    lateinit var mPoll: String

    @BindString(R.string.screen_label_quiz)
    lateinit var mQuiz: String

    @BindString(R.string.curriculum)
    lateinit var mCurriculum: String

    @BindString(R.string.content_library)
    lateinit var mContentLibrary: String

    @BindString(R.string.edbot_string_other)
    lateinit var mOther: String

    @BindString(R.string.live_event_text)
    lateinit var mLiveEvent: String

    @BindString(R.string.content_underscore_library)
    lateinit var mContentUnderScoreLibrary: String

    @BindString(R.string.clear_all_text)
    lateinit var mClearAll: String

    @BindView(R.id.tv_profile_name)
    lateinit var mTvProfileName: AppCompatTextView

    @BindView(R.id.iv_profile_image)
    lateinit var mIvProfileImage: AppCompatImageView

    @BindView(R.id.rating_bar)
    lateinit var mRatingBar: SimpleRatingBar

    @BindView(R.id.iv_select_item_checkBox)
    lateinit var mIvSelectItem: AppCompatCheckBox

    @BindView(R.id.selected_text_count_ab)
    lateinit var mOverAllSelectedTextLabelTV: AppCompatTextView

    @BindView(R.id.iv_clear_filter)
    lateinit var mClearFilter: AppCompatImageView

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mLightGrayColor = 0

    @BindColor(R.color.black_shade_alpha_00)
    @JvmField
    var mTransparentColor = 0

    /**
     * For an int field ButterKnife stores the pixel size of dimen_16dp, not the dp value.
     */
    @BindDimen(R.dimen.dimen_16dp)
    @JvmField
    var mPaddingNormal = 0

    /**
     * This picker and mToYear form a from-year and to-year pair.
     */
    @BindView(R.id.np_smartsearch_from_year)
    lateinit var mFromYear: NumberPicker

    @BindView(R.id.np_smartsearch_to_year)
    lateinit var mToYear: NumberPicker

    @BindView(R.id.cardView_date_picker)
    lateinit var mCardViewDatePicker: CardView

    @BindView(R.id.divider)
    lateinit var mDivider: View

    /**
     * These count and selection strings load with the other resources during bind.
     */
    @BindString(R.string.total_selected_text)
    lateinit var mTotalSelectedStr: String

    @BindString(R.string.select_text)
    lateinit var mSelectStr: String

    @BindString(R.string.search_filter_text_with_count)
    lateinit var mSearchFilterTextWithCount: String

    @BindView(R.id.cl_parent_container)
    lateinit var mClParentContainer: ConstraintLayout

    init {
        // Binding runs in init so every field is set before the holder is returned. Reading a
        // lateinit field earlier would throw UninitializedPropertyAccessException.
        ButterKnife.bind(this, itemView)
    }
}
