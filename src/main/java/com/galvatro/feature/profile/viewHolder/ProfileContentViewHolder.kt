/*
 * Holds the views of one profile content row and the text resources used to fill it, all set by
 * ButterKnife when the holder is constructed. The views are a loading indicator, a nested list, a
 * see-more link, an empty-state title and message, and a header. The strings supply header and
 * empty-state text for several kinds of content. The holder has no logic for choosing among them;
 * callers read these fields and set the views themselves.
 */
package com.galvatro.feature.profile.viewHolder

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

/**
 * Every lateinit field below is assigned by the bind call in init, so each is set before the
 * constructor returns; if a required view id is missing from the row layout, binding fails at
 * construction rather than at first use.
 */
class ProfileContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * View fields are looked up by id within itemView only, so each id must exist in the layout
     * this row is inflated from.
     */
    @BindView(R.id.progress_bar_layout)
    lateinit var mProgressBarLayout: RelativeLayout

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    /**
     * This nested RecyclerView still needs its own layout manager and adapter, which this class
     * does not assign.
     */
    @BindView(R.id.content_list_recycler_view)
    lateinit var mContentListRecyclerView: RecyclerView

    @BindView(R.id.content_list_see_more)
    lateinit var mContentListSeeMore: AppCompatTextView

    @BindView(R.id.empty_message)
    lateinit var mEmptyMessage: AppCompatTextView

    @BindView(R.id.empty_message_title)
    lateinit var mEmptyTitle: AppCompatTextView

    @BindView(R.id.content_list_header)
    lateinit var mContentListHeader: AppCompatTextView

    /**
     * String fields are read from resources once, at bind time, so they follow the configuration
     * of itemView's context, such as its locale, as it was when the holder was created.
     */
    @BindString(R.string.dismissed_label)
    lateinit var mDismissedLabel: String

    @BindString(R.string.smartbite_empty_message)
    lateinit var mNoSmartBiteMessage: String

    @BindString(R.string.livestream_empty_message)
    lateinit var mNoLiveStreamMessage: String

    @BindString(R.string.no_streams_message)
    lateinit var mNoStreamTitle: String

    @BindString(R.string.livestream_empty_message1)
    lateinit var mNoLiveStreamMessage1: String

    @BindString(R.string.smartbite_empty_message1)
    lateinit var mNoSmartBiteMessage1: String

    @BindString(R.string.smartcard_empty_message)
    lateinit var mNoSmartCardMessage: String

    @BindString(R.string.journey_empty_message)
    lateinit var mNoJourneyMessage: String

    @BindString(R.string.pathways)
    lateinit var mPathwaysHeaderText: String

    @BindString(R.string.profile_my_contents_pathways)
    lateinit var mSmartBitePathwayHeaderText: String

    @BindString(R.string.streams)
    lateinit var mStreamsHeaderText: String

    @BindString(R.string.smartcards)
    lateinit var mSmartCardHeaderText: String

    @BindString(R.string.journeys)
    lateinit var mJourneysHeaderText: String

    @BindString(R.string.no_smartbites_message)
    lateinit var mNoSmartBitesTitle: String

    @BindString(R.string.profile_my_contents_livestreams)
    lateinit var mLiveStreamHeaderText: String

    @BindString(R.string.profile_my_contents_journey)
    lateinit var mMyJourneyHeaderText: String

    @BindString(R.string.pathway_empty_message1)
    lateinit var mNoPathwayMessage1: String

    @BindString(R.string.no_pathways_message)
    lateinit var mNoPathwayTitle: String

    @BindString(R.string.pathway_empty_message)
    lateinit var mNoPathwayMessage: String

    @BindString(R.string.no_Journey_title)
    lateinit var mNoJourneyTitle: String

    @BindString(R.string.no_home_custom_content_message)
    lateinit var mNoDismissedCardMessage: String

    @BindString(R.string.no_dismissed_card)
    lateinit var mNoDismissedCard: String

    @BindString(R.string.no_completed_card_msg)
    lateinit var mNoCompletedCardMsg: String

    @BindString(R.string.no_completed_card_title)
    lateinit var mNoCompletedCardTitle: String

    @BindString(R.string.profile_my_contents_completed_by_me)
    lateinit var mMyCompletedCardHeaderText: String

    @BindString(R.string.no_shared_card_msg)
    lateinit var mNoSharedCardMsg: String

    @BindString(R.string.no_shared_card_title)
    lateinit var mNoSharedCardTitle: String

    @BindString(R.string.profile_my_contents_shared_with_me)
    lateinit var mMySharedCardHeaderText: String

    @BindString(R.string.no_private_card_title)
    lateinit var mNoPrivateCardTitle: String

    @BindString(R.string.profile_my_contents_private_cards)
    lateinit var mMyPrivateCardHeaderText: String

    @BindString(R.string.view_all_label)
    lateinit var mViewAll: String

    @BindString(R.string.profile_my_contents_shared_with_team)
    lateinit var mSharedWithTeamHeaderText: String

    @BindString(R.string.home_tab_title_my_pitch)
    lateinit var mMyPitchesHeaderText: String

    @BindString(R.string.no_pitches_message)
    lateinit var mNoPitchesTitle: String

    @BindString(R.string.no_pitches_recorded_message)
    lateinit var mNoPitchesRecordedMessage: String

    @BindString(R.string.pitches_label)
    lateinit var mPitchesTitle: String

    /*
    * init ButterKnife
    * */
    init {
        // This runs after all field declarations and fills every annotated field. Without this
        // call, any access to one of the lateinit fields would throw
        // UninitializedPropertyAccessException.
        ButterKnife.bind(this, itemView)
    }
}
