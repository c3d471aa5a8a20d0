/*
 * Attaches a PathwayListFragment to the views of its inflated layout and loads the drawable and
 * strings it displays. The constructor first lets the parent binding fill its own fields. It then
 * finds six required views under the given source view and reads one drawable and nineteen strings
 * through the source's context. unbind reverses only the view lookups: it nulls this class's six
 * view fields and then hands off to the parent's unbind. The drawable and strings stay assigned
 * after unbind.
 */
package com.galvatro.feature.pathwayList.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds PathwayListFragment's views and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class PathwayListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private PathwayListFragment target;

  /**
   * Only a two-argument form exists, so the caller must pass the fragment's root view as source;
   * no window is searched.
   */
  @UiThread
  public PathwayListFragment_ViewBinding(PathwayListFragment target, View source) {
    // The parent binds first, so its fields are already set before the lookups below. A failure
    // there stops binding before any field in this class is touched.
    super(target, source);

    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is absent under
    // source or the view is not of the stated type.
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    target.mPathwayListRV = Utils.findRequiredViewAsType(source, R.id.discover_see_more_recycler_view, "field 'mPathwayListRV'", CustomBigCardRecyclerView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.discover_see_more_list_fragment, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    target.mEmptyIcon = Utils.findRequiredViewAsType(source, R.id.empty_view_icon, "field 'mEmptyIcon'", AppCompatImageView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resolved through ContextCompat against the source's context, so that context's theme applies
    // where the platform supports themed drawables.
    target.mEmptyPrivateIcon = ContextCompat.getDrawable(context, R.drawable.ic_file_alt);
    target.mAssignNoContentDescriptionLabel = res.getString(R.string.assign_no_content_description_label);
    target.mSharedNoContentDescriptionLabel = res.getString(R.string.assign_no_shared_description_label);
    target.mNoAssignedContentLabel = res.getString(R.string.no_content_on_group_assignment_tab);
    target.mNoSharedContentLabel = res.getString(R.string.no_content_on_shared_tab);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    target.mSomethingWentWrongMessage = res.getString(R.string.some_thing_wrong_message);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    target.mCardUnbookmarkLabel = res.getString(R.string.card_unbookmark_successfully_label);
    target.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);
    target.mJourneyDeleteSuccessfullMessage = res.getString(R.string.journey_delete_successfully_message);
    target.mPathwayDeleteSuccessfullMessage = res.getString(R.string.pathway_delete_successfully_message);
    target.mSmartCardDeleteSuccessfullMessage = res.getString(R.string.delete_smart_card_insight_successful_message);
    target.mStreamDeleteSuccessfullMessage = res.getString(R.string.delete_stream_successful_message);
  }

  @Override
  public void unbind() {
    // Checked before anything else, so a second call fails fast and never reaches the parent's
    // unbind a second time from here.
    PathwayListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeNotificationList = null;
    target.mPathwayListRV = null;
    target.mCoordinatorLayout = null;
    target.mEmptyViewMessage = null;
    target.mEmptyIcon = null;
    target.mEmptyViewContainer = null;
    // Runs last, after this class's own view fields are released; the parent then clears and
    // checks its own bindings.
    super.unbind();
  }
}
