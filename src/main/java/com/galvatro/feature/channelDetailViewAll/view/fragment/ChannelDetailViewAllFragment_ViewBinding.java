/*
 * Binds the view-all fragment's swipe refresh, card list, empty-state and custom snackbar views
 * plus nine message strings, after the superclass constructor has run its own binding. unbind
 * reverses the order: it clears this class's eleven view fields first and calls the superclass
 * unbind last. The nine strings stay on the fragment after unbinding.
 */
package com.galvatro.feature.channelDetailViewAll.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds ChannelDetailViewAllFragment's views and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class ChannelDetailViewAllFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private ChannelDetailViewAllFragment target;

  @UiThread
  public ChannelDetailViewAllFragment_ViewBinding(ChannelDetailViewAllFragment target, View source) {
    // The superclass binding runs first, so a view it cannot find throws before any field here is
    // touched.
    super(target, source);

    // This class's own reference, which its unbind checks to refuse a second call.
    this.target = target;

    // Each lookup throws, with the quoted field name in the message, when source lacks the id or
    // the view has another type; one failed lookup aborts the whole binding.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mClEmptyStateContainer = Utils.findRequiredViewAsType(source, R.id.layout_channelDetailViewAll_emptyScreen, "field 'mClEmptyStateContainer'", ConstraintLayout.class);
    target.mRvChannelCardList = Utils.findRequiredViewAsType(source, R.id.recyclerView_viewAll_cardList, "field 'mRvChannelCardList'", CustomBigCardRecyclerView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_viewAll, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mTvEmptyStateMessage = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_title_tv, "field 'mTvEmptyStateMessage'", AppCompatTextView.class);
    target.mTvEmptyStateDescription = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_description_tv, "field 'mTvEmptyStateDescription'", AppCompatTextView.class);
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    // Looked up as a plain View without a cast, so any view type with this id is accepted.
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_channelDetailViewAllV5_customSnackBar, "field 'mCustomSnackBarContainer'");
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);

    // The strings are copied once here from source's context; a later configuration change does
    // not update these fields.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    target.mNoContentMessage = res.getString(R.string.no_home_custom_content_title);
    target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
    target.mNoInternetConnectionMsg = res.getString(R.string.exception_message_connection_failure);
    target.mSomethingWentWrongMessage = res.getString(R.string.some_thing_wrong_message);
  }

  @Override
  public void unbind() {
    ChannelDetailViewAllFragment target = this.target;
    // this.target is nulled next, so a second unbind throws here before the superclass unbind can
    // run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mClEmptyStateContainer = null;
    target.mRvChannelCardList = null;
    target.mCoordinatorLayout = null;
    target.mTvEmptyStateMessage = null;
    target.mTvEmptyStateDescription = null;
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarContainer = null;
    target.mCustomSnackBarPositiveTV = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarNegativeTV = null;
    // Called after this class's views are cleared.
    super.unbind();
  }
}
