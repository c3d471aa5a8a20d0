/*
 * Prepares a ProfileContentViewHolder. Seven views are looked up from the row: the progress layout
 * and bar, the content list, the see-more link, the empty-state message and title, and the list
 * header. Then thirty-six header, title and empty-list strings are read from resources into
 * fields. unbind() clears only the seven view fields, so the strings stay on the holder.
 */
package com.galvatro.feature.profile.viewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds ProfileContentViewHolder's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class ProfileContentViewHolder_ViewBinding implements Unbinder {
  private ProfileContentViewHolder target;

  @UiThread
  public ProfileContentViewHolder_ViewBinding(ProfileContentViewHolder target, View source) {
    // Kept so unbind() can clear the same holder; a null value means unbind() has already run.
    this.target = target;

    // Each lookup throws if its id is missing from the row or the view has a different type, so a
    // layout lacking any one of these seven ids cannot be bound at all.
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // The RecyclerView is stored as found; nothing here sets its adapter or layout manager.
    target.mContentListRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_list_recycler_view, "field 'mContentListRecyclerView'", RecyclerView.class);
    target.mContentListSeeMore = Utils.findRequiredViewAsType(source, R.id.content_list_see_more, "field 'mContentListSeeMore'", AppCompatTextView.class);
    target.mEmptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'mEmptyMessage'", AppCompatTextView.class);
    target.mEmptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_message_title, "field 'mEmptyTitle'", AppCompatTextView.class);
    target.mContentListHeader = Utils.findRequiredViewAsType(source, R.id.content_list_header, "field 'mContentListHeader'", AppCompatTextView.class);

    // All strings are read once, in the source view's configuration at bind time. A later
    // configuration change does not update them unless a new binding is made.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Every id must resolve at runtime: getString throws Resources.NotFoundException when a string
    // has no value in the current configuration, and that would stop binding partway through this
    // list.
    target.mDismissedLabel = res.getString(R.string.dismissed_label);
    target.mNoSmartBiteMessage = res.getString(R.string.smartbite_empty_message);
    target.mNoLiveStreamMessage = res.getString(R.string.livestream_empty_message);
    target.mNoStreamTitle = res.getString(R.string.no_streams_message);
    target.mNoLiveStreamMessage1 = res.getString(R.string.livestream_empty_message1);
    target.mNoSmartBiteMessage1 = res.getString(R.string.smartbite_empty_message1);
    target.mNoSmartCardMessage = res.getString(R.string.smartcard_empty_message);
    target.mNoJourneyMessage = res.getString(R.string.journey_empty_message);
    // Two pathway headers come from different resources: mPathwaysHeaderText from
    // R.string.pathways and mSmartBitePathwayHeaderText from
    // R.string.profile_my_contents_pathways.
    target.mPathwaysHeaderText = res.getString(R.string.pathways);
    target.mSmartBitePathwayHeaderText = res.getString(R.string.profile_my_contents_pathways);
    target.mStreamsHeaderText = res.getString(R.string.streams);
    target.mSmartCardHeaderText = res.getString(R.string.smartcards);
    target.mJourneysHeaderText = res.getString(R.string.journeys);
    target.mNoSmartBitesTitle = res.getString(R.string.no_smartbites_message);
    target.mLiveStreamHeaderText = res.getString(R.string.profile_my_contents_livestreams);
    target.mMyJourneyHeaderText = res.getString(R.string.profile_my_contents_journey);
    target.mNoPathwayMessage1 = res.getString(R.string.pathway_empty_message1);
    target.mNoPathwayTitle = res.getString(R.string.no_pathways_message);
    target.mNoPathwayMessage = res.getString(R.string.pathway_empty_message);
    target.mNoJourneyTitle = res.getString(R.string.no_Journey_title);
    target.mNoDismissedCardMessage = res.getString(R.string.no_home_custom_content_message);
    target.mNoDismissedCard = res.getString(R.string.no_dismissed_card);
    target.mNoCompletedCardMsg = res.getString(R.string.no_completed_card_msg);
    target.mNoCompletedCardTitle = res.getString(R.string.no_completed_card_title);
    target.mMyCompletedCardHeaderText = res.getString(R.string.profile_my_contents_completed_by_me);
    target.mNoSharedCardMsg = res.getString(R.string.no_shared_card_msg);
    target.mNoSharedCardTitle = res.getString(R.string.no_shared_card_title);
    target.mMySharedCardHeaderText = res.getString(R.string.profile_my_contents_shared_with_me);
    target.mNoPrivateCardTitle = res.getString(R.string.no_private_card_title);
    target.mMyPrivateCardHeaderText = res.getString(R.string.profile_my_contents_private_cards);
    target.mViewAll = res.getString(R.string.view_all_label);
    target.mSharedWithTeamHeaderText = res.getString(R.string.profile_my_contents_shared_with_team);
    target.mMyPitchesHeaderText = res.getString(R.string.home_tab_title_my_pitch);
    target.mNoPitchesTitle = res.getString(R.string.no_pitches_message);
    target.mNoPitchesRecordedMessage = res.getString(R.string.no_pitches_recorded_message);
    target.mPitchesTitle = res.getString(R.string.pitches_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind() fails at the check instead of clearing fields a second
    // time.
    this.target = null;

    // Only view references are released; the thirty-six string fields remain readable after
    // unbind().
    target.mProgressBarLayout = null;
    target.mProgressBar = null;
    target.mContentListRecyclerView = null;
    target.mContentListSeeMore = null;
    target.mEmptyMessage = null;
    target.mEmptyTitle = null;
    target.mContentListHeader = null;
  }
}
