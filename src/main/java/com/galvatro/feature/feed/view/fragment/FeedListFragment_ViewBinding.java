/*
 * Binds FeedListFragment with Butter Knife. After the superclass binds, the constructor looks up
 * six views under the root: the refresh layout, the card list, the coordinator layout, and an
 * empty-state container with its title and message. It then copies thirty string resources into
 * fields. unbind reverses only the view part before handing over to the superclass.
 */
package com.galvatro.feature.feed.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds FeedListFragment's views and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class FeedListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private FeedListFragment target;

  @UiThread
  public FeedListFragment_ViewBinding(FeedListFragment target, View source) {
    // The superclass binds first, so its members are in place before this class assigns the
    // fragment's own fields.
    super(target, source);

    this.target = target;

    target.mSwipeRefreshFeedLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_feed_layout, "field 'mSwipeRefreshFeedLayout'", SwipeRefreshLayout.class);
    // The card list must be a CustomBigCardRecyclerView in the layout; a view of any other class
    // under this id makes the lookup throw.
    target.mFeedRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_card_list, "field 'mFeedRecyclerView'", CustomBigCardRecyclerView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.feed_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // The empty-state container and its two text views are required as well, so the layout must
    // contain them even when the feed has cards to show.
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container_v5, "field 'mEmptyViewContainer'", ConstraintLayout.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_title_v5, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    target.mEmptyViewMessage1 = Utils.findRequiredViewAsType(source, R.id.empty_view_message_v5, "field 'mEmptyViewMessage1'", AppCompatTextView.class);

    Context context = source.getContext();
    // Resources come from the root view's context and are resolved once, at bind time.
    Resources res = context.getResources();
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mSomethingWentWrongMessage = res.getString(R.string.some_thing_wrong_message);
    target.mNoSmartbitesForFeedMessage = res.getString(R.string.no_smartbites_for_feed_message);
    target.mStringFollowUserChannelToSeSmartCards = res.getString(R.string.follow_user_channel_to_see_smartcards);
    target.mStringNoSmartCards = res.getString(R.string.no_smartbites_message);
    target.mNoTeamLearningContentTitle = res.getString(R.string.no_team_learning_content_title);
    target.mNoTeamLearningContentMessage = res.getString(R.string.no_team_learning_content_message);
    target.mFeedConstantsFollowingbutton = res.getString(R.string.following_button_text);
    target.mFeedConstantsFollowbutton = res.getString(R.string.follow_button_text);
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    target.mCardUnbookmarkLabel = res.getString(R.string.card_unbookmark_successfully_label);
    target.mDissmissCardString = res.getString(R.string.dismiss_card);
    target.mDissmissVideoStreamString = res.getString(R.string.dismiss_videostream);
    target.mDismissSuccessfullMessage = res.getString(R.string.dismiss_successfully);
    target.mCardDeleteSuccessfullMessage = res.getString(R.string.delete_insight_successful_message);
    target.mStreamDeleteSuccessfullMessage = res.getString(R.string.delete_stream_successful_message);
    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    // The same resource is read again into mVideoStreamResourceRecordingErrorMessage below, so
    // both fields hold equal text.
    target.mVideoStreamRecordingResourceErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mScheduledUpcomingStreamText = res.getString(R.string.schedule_upcoming_stream);
    target.mScheduledUpcomingStreamAtText = res.getString(R.string.schedule_upcoming_stream_at);
    target.mUserScheduledUpcomingStreamAtText = res.getString(R.string.user_schedule_upcoming_stream_at);
    target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mStreamerIsRunningLateMessage = res.getString(R.string.streamer_is_running_late_message);
    target.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);
    target.mOk = res.getString(R.string.ok);
    // The yes and no strings go into the calendar-access dialog fields, alongside that dialog's
    // own title and message strings.
    target.mCalendarEventAccessDialogueYes = res.getString(R.string.yes);
    target.mCalendarEventAccessDialogueNo = res.getString(R.string.no);
    target.mCalendarEventAccessDialogueTitle = res.getString(R.string.calender_event_access_title);
    target.mCalendarEventAccessDialogueMsg = res.getString(R.string.calender_event_access_msg);
  }

  @Override
  public void unbind() {
    FeedListFragment target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six views are nulled; the thirty strings stay on the fragment after unbind.
    target.mSwipeRefreshFeedLayout = null;
    target.mFeedRecyclerView = null;
    target.mCoordinatorLayout = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewMessage = null;
    target.mEmptyViewMessage1 = null;
    // The superclass unbinds last, after this class has released its own views.
    super.unbind();
  }
}
