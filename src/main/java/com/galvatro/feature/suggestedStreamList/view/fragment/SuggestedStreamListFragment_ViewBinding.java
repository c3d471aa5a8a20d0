/*
 * Binds SuggestedStreamListFragment on top of the base LoadDataFragment binding. It looks up ten
 * views by id in the source view and reads twelve strings from that view's resources. The
 * superclass constructor runs first, so the base bindings exist before these are made. unbind()
 * nulls only the ten view fields, leaving the strings set, and then calls the superclass unbind.
 */
package com.galvatro.feature.suggestedStreamList.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds SuggestedStreamListFragment's views and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class SuggestedStreamListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private SuggestedStreamListFragment target;

  @UiThread
  public SuggestedStreamListFragment_ViewBinding(SuggestedStreamListFragment target, View source) {
    // The base binding receives the same target and source and is constructed before any field in
    // this class is assigned.
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing from source or if the view has a different type. The
    // layout must therefore contain all ten ids, and the quoted field name appears only in the
    // error message.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.discover_see_more_list_fragment, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    // Bound as a plain View with no type check, so any view with this id is accepted.
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_discoverSeeMore_customSnackBar, "field 'mCustomSnackBarContainer'");
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    target.mDiscoverEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mDiscoverEmptyView'", AppCompatTextView.class);
    target.mDiscoverEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mDiscoverEmptyViewContainer'", RelativeLayout.class);
    target.mSuggestedStreamListRV = Utils.findRequiredViewAsType(source, R.id.discover_see_more_recycler_view, "field 'mSuggestedStreamListRV'", CustomBigCardRecyclerView.class);
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);

    // Strings are read through the source view's context, so they follow that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mCardUnbookmarkLabel = res.getString(R.string.card_unbookmark_successfully_label);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);
    target.mLikesText = res.getString(R.string.likes_text);
    target.mNoStreamMessage = res.getString(R.string.no_streams_message);
    target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
  }

  @Override
  public void unbind() {
    SuggestedStreamListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes a second unbind() throw at the check above instead of clearing
    // the fields again.
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarContainer = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarNegativeTV = null;
    target.mCustomSnackBarPositiveTV = null;
    target.mDiscoverEmptyView = null;
    target.mDiscoverEmptyViewContainer = null;
    target.mSuggestedStreamListRV = null;
    target.mSwipeNotificationList = null;
    // Called last, after this class's ten view fields are cleared, so the base binding's fields
    // are released too.
    super.unbind();
  }
}
