/*
 * Binds the home tab's views, click handlers and resources onto a fragment, on top of the parent
 * LoadDataFragment binding. The constructor lets the parent bind first, then looks up each
 * required view, wires three views to fragment click methods, and reads a color and strings from
 * the source view's context. The clickable views are kept in fields so that unbind can detach
 * their listeners. unbind clears this class's view fields, removes those listeners, and only then
 * hands off to the parent's unbind.
 */
package com.galvatro.feature.groupDetailsCardV3.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class GroupDetailedV3HomeTabFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private GroupDetailedV3HomeTabFragment target;

  /**
   * Kept apart from the fragment's own field because unbind nulls that field before it removes the
   * listener from this view; the same holds for the two fields below.
   */
  private View leaderBoardViewAllView;

  private View contentTypeContainerView;

  private View recentTeamActivityViewAllView;

  @UiThread
  public GroupDetailedV3HomeTabFragment_ViewBinding(final GroupDetailedV3HomeTabFragment target,
      View source) {
    // Parent bindings run first, so the parent's fields are already set if a lookup below fails.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: the view is found as a plain View, cast into the fragment
    // field, stored for unbind, then given a listener.
    View view;
    target.mGroupContentRV =
        Utils.findRequiredViewAsType(source, R.id.group_content_RV, "field 'mGroupContentRV'", RecyclerView.class);
    target.mEmptyViewContainer =
        Utils.findRequiredViewAsType(source, R.id.layout_groupDetail_emptyScreen, "field 'mEmptyViewContainer'", ConstraintLayout.class);
    target.mEmptyViewMessage =
        Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_title_tv, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    target.mCurrentUserLayout =
        Utils.findRequiredViewAsType(source, R.id.current_user_layout, "field 'mCurrentUserLayout'", RelativeLayout.class);
    target.mProfileImage =
        Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mProfileImage'", AppCompatImageView.class);
    target.mName =
        Utils.findRequiredViewAsType(source, R.id.user_name_textview, "field 'mName'", AppCompatTextView.class);
    target.mSmartBitesScoreTV =
        Utils.findRequiredViewAsType(source, R.id.user_score_textview, "field 'mSmartBitesScoreTV'", AppCompatTextView.class);
    target.mIndex =
        Utils.findRequiredViewAsType(source, R.id.user_rank_index, "field 'mIndex'", AppCompatTextView.class);
    target.mJobLable =
        Utils.findRequiredViewAsType(source, R.id.user_job_textview, "field 'mJobLable'", AppCompatTextView.class);
    target.mCurrentUserBG =
        Utils.findRequiredViewAsType(source, R.id.current_user_bg, "field 'mCurrentUserBG'", ConstraintLayout.class);
    target.mLeaderBoardContainer =
        Utils.findRequiredViewAsType(source, R.id.leader_board_container, "field 'mLeaderBoardContainer'", ConstraintLayout.class);
    // The description names both the field and the click method, so an error for a missing id
    // points at both.
    view =
        Utils.findRequiredView(source, R.id.appCompatTextView_homeTabV2_leaderBoardViewAll, "field 'mLeaderBoardViewAll' and method 'onClickLeaderBoardViewAll'");
    target.mLeaderBoardViewAll =
        Utils.castView(view, R.id.appCompatTextView_homeTabV2_leaderBoardViewAll, "field 'mLeaderBoardViewAll'", AppCompatTextView.class);

    leaderBoardViewAllView = view;

    // DebouncingOnClickListener drops clicks that arrive before the next frame after an accepted
    // click, and this is shared across all such listeners, so a quick double tap reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the constructor's final target parameter, not this.target, so it
        // would keep calling the fragment after unbind unless the listener is removed.
        target.onClickLeaderBoardViewAll();
      }
    });

    target.mLeaderBoardRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.recyclerView_homeTabV2_leaderBoard, "field 'mLeaderBoardRecyclerView'", RecyclerView.class);
    view =
        Utils.findRequiredView(source, R.id.cl_myContentTab_cardTypeFilterContainer, "field 'mContentTypeContainer' and method 'onClickCardTypeFilter'");
    target.mContentTypeContainer =
        Utils.castView(view, R.id.cl_myContentTab_cardTypeFilterContainer, "field 'mContentTypeContainer'", ConstraintLayout.class);

    contentTypeContainerView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other two handlers, this one receives the clicked view, which is the filter
        // container itself.
        target.onClickCardTypeFilter(v);
      }
    });

    // Cast to the custom RecyclerView subclass; a plain RecyclerView at this id would make the
    // cast throw IllegalStateException.
    target.mContentListRV =
        Utils.findRequiredViewAsType(source, R.id.rv_myContentTab_cardTypeList, "field 'mContentListRV'", CustomBigCardRecyclerView.class);
    target.mRecentTeamActivityContainer =
        Utils.findRequiredViewAsType(source, R.id.recent_team_activity_container, "field 'mRecentTeamActivityContainer'", ConstraintLayout.class);
    view =
        Utils.findRequiredView(source, R.id.appCompatTextView_homeTabV2_recentTeamActivityViewAll, "field 'mRecentTeamActivityViewAll' and method 'onClickRecentTeamActivityViewAll'");
    target.mRecentTeamActivityViewAll =
        Utils.castView(view, R.id.appCompatTextView_homeTabV2_recentTeamActivityViewAll, "field 'mRecentTeamActivityViewAll'", AppCompatTextView.class);

    recentTeamActivityViewAllView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRecentTeamActivityViewAll();
      }
    });

    target.mFeedListRv =
        Utils.findRequiredViewAsType(source, R.id.recyclerView_homeTabV2_recentTeamActivity, "field 'mFeedListRv'", RecyclerView.class);
    // Values come from the source view's context, so its theme and locale decide them; they are
    // read once per binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor yields a packed ARGB int.
    target.mBackgroundColor = ContextCompat.getColor(context, R.color.default_background);
    target.mEmptyView = res.getString(R.string.courseware_empty_msg);
    target.mDeleteSmartCardMsg = res.getString(R.string.delete_smart_card_insight_successful_message);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mExceptionMessageNotFound = res.getString(R.string.exception_message_not_found);
    target.mFilterTypeWeek = res.getString(R.string.leaderboard_filtertype_week);
    target.mFilterTypeMonth = res.getString(R.string.leaderboard_filtertype_month);
    target.mFilterTypeAllTime = res.getString(R.string.leaderboard_filtertype_alltime);
    target.mViewAll = res.getString(R.string.screen_label_all);
    target.mStringNaLabel = res.getString(R.string.na_label);
  }

  /**
   * A second call throws IllegalStateException here, before the parent's unbind is reached, so
   * this path clears the parent at most once.
   */
  @Override
  public void unbind() {
    GroupDetailedV3HomeTabFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Set to null at once, so the binder counts as unbound while the local copy finishes the work.
    this.target = null;

    target.mGroupContentRV = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewMessage = null;
    target.mCurrentUserLayout = null;
    target.mProfileImage = null;
    target.mName = null;
    target.mSmartBitesScoreTV = null;
    target.mIndex = null;
    target.mJobLable = null;
    target.mCurrentUserBG = null;
    target.mLeaderBoardContainer = null;
    target.mLeaderBoardViewAll = null;
    target.mLeaderBoardRecyclerView = null;
    target.mContentTypeContainer = null;
    target.mContentListRV = null;
    target.mRecentTeamActivityContainer = null;
    target.mRecentTeamActivityViewAll = null;
    target.mFeedListRv = null;

    // Listeners are removed through the stored views because the matching fragment fields were
    // nulled just above; this cuts each view's link back to the fragment through the captured
    // target.
    leaderBoardViewAllView.setOnClickListener(null);
    leaderBoardViewAllView = null;
    contentTypeContainerView.setOnClickListener(null);
    contentTypeContainerView = null;
    recentTeamActivityViewAllView.setOnClickListener(null);
    recentTeamActivityViewAllView = null;

    // Parent teardown runs last, after this subclass has released its own views and listeners.
    super.unbind();
  }
}
