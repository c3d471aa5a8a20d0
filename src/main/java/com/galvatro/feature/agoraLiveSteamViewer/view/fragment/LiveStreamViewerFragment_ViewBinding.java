/*
 * Runs once per fragment view. After the base class binds its own members, the constructor looks
 * up fifteen required views by id and casts each to its declared type. It then wires a debounced
 * click on the unstable-connection dismiss button and copies one dimension, one drawable and a set
 * of strings from resources into fields. unbind reverses only the view part: it nulls the fifteen
 * view fields, detaches the click listener and then hands over to the base class. The target field
 * doubles as the bound flag, so each binding can be unbound only once.
 */
package com.galvatro.feature.agoraLiveSteamViewer.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.feature.agoraLiveStream.view.misc.VideoGridContainer;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds LiveStreamViewerFragment's views, listeners and resource values on top of the bindings made
 * by LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns
 * it directly.
 */
public class LiveStreamViewerFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set in the constructor and cleared first thing in unbind. A null value means this binding has
   * already been unbound.
   */
  private LiveStreamViewerFragment target;

  /**
   * Kept separately from target.mUnstableDismissBtn so that unbind can still detach the listener
   * after that field has been set to null.
   */
  private View viewUnstableDismissBtn;

  @UiThread
  public LiveStreamViewerFragment_ViewBinding(LiveStreamViewerFragment target, View source) {
    // The base binding runs first, so the fields it sets are in place before this class touches
    // the target.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from
    // source or the view has another type. A layout change that breaks a binding therefore fails
    // here at bind time, not later as a null field.
    target.mFragmentAgoraLiveStreamBottomFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout_agora_livestream_bottom_fragment, "field 'mFragmentAgoraLiveStreamBottomFrameLayout'", FrameLayout.class);
    target.mFragmentAgoraLiveStreamCommentFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout_agora_livestream_comment_fragment_tmp, "field 'mFragmentAgoraLiveStreamCommentFrameLayout'", FrameLayout.class);
    target.mFragmentAgoraLiveStreamTopFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout_agora_livestream_top_fragment, "field 'mFragmentAgoraLiveStreamTopFrameLayout'", FrameLayout.class);
    target.mLiveStreamBottomViewContainer = Utils.findRequiredViewAsType(source, R.id.live_stream_bottom_view_container, "field 'mLiveStreamBottomViewContainer'", RelativeLayout.class);
    // The field name and the layout id differ here (an interruption field bound to the slow-sync
    // layout). Search by id, not by field name, when editing the layout.
    target.mLiveStreamInterruptionLayoutView = Utils.findRequiredViewAsType(source, R.id.live_stream_viewer_slow_sync_layout, "field 'mLiveStreamInterruptionLayoutView'", RelativeLayout.class);
    target.mLiveStreamNoInternetParentView = Utils.findRequiredViewAsType(source, R.id.live_stream_no_internet_parent_view, "field 'mLiveStreamNoInternetParentView'", RelativeLayout.class);
    target.mLiveStreamViewerV2 = Utils.findRequiredViewAsType(source, R.id.live_stream_viewer_v2, "field 'mLiveStreamViewerV2'", ConstraintLayout.class);
    target.mPostCommentLayout = Utils.findRequiredViewAsType(source, R.id.post_comment_layout, "field 'mPostCommentLayout'", RelativeLayout.class);
    target.mSlowSyncNetworkAnnimationView = Utils.findRequiredViewAsType(source, R.id.sync_slow_network_view, "field 'mSlowSyncNetworkAnnimationView'", LottieAnimationView.class);
    target.mSlowSyncNetworkInterruptionView = Utils.findRequiredViewAsType(source, R.id.slow_sync_network_interruption_view, "field 'mSlowSyncNetworkInterruptionView'", AppCompatTextView.class);
    target.mSlowSyncNetworkView = Utils.findRequiredViewAsType(source, R.id.slow_sync_network_text_view, "field 'mSlowSyncNetworkView'", AppCompatTextView.class);
    // Looked up untyped first because the same view is needed twice: as the typed field and as the
    // holder of the click listener.
    view = Utils.findRequiredView(source, R.id.unstable_dismiss_btn, "field 'mUnstableDismissBtn' and method 'onUnstableDismissBtn'");
    target.mUnstableDismissBtn = Utils.castView(view, R.id.unstable_dismiss_btn, "field 'mUnstableDismissBtn'", AppCompatButton.class);
    viewUnstableDismissBtn = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs on the main
    // thread, so a rapid double tap calls onUnstableDismissBtn only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the target captured from the constructor parameter, not this.target. A click
        // arriving after unbind would therefore still reach the fragment, and unbind removes the
        // listener, which stops such calls.
        target.onUnstableDismissBtn();
      }
    });
    target.mUnstableInternetConnectionMessageView = Utils.findRequiredViewAsType(source, R.id.unstable_internet_connection_message_view, "field 'mUnstableInternetConnectionMessageView'", AppCompatTextView.class);
    target.mUnstableInternetConnectionTitle = Utils.findRequiredViewAsType(source, R.id.unstable_internet_connection_title, "field 'mUnstableInternetConnectionTitle'", AppCompatTextView.class);
    target.mVideoGridContainer = Utils.findRequiredViewAsType(source, R.id.video_grid_container, "field 'mVideoGridContainer'", VideoGridContainer.class);

    // Resources are read through the root view's context. The values follow that context's
    // configuration at bind time and are not refreshed until the next binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dimension to whole pixels for this device's density, and
    // a non-zero size is never rounded down to 0.
    target.mDimen2Dp = res.getDimensionPixelSize(R.dimen.dimen_2dp);
    // ContextCompat.getDrawable resolves the drawable against this context's theme. Changing its
    // state affects other users of the same resource unless it is mutated first.
    target.mRaiseHandDrawable = ContextCompat.getDrawable(context, R.drawable.ic_raised_hand);
    target.mAcceptText = res.getString(R.string.accept);
    target.mBroadcasterWantsToBroadcastWithYouText = res.getString(R.string.broadcaster_wants_to_broadcast_with_you_message);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mCancel = res.getString(R.string.cancel);
    target.mCancelledRequestMsg = res.getString(R.string.declined_request_msg);
    target.mCloseStr = res.getString(R.string.intercom_close);
    target.mConnectionErrorLabel = res.getString(R.string.connection_error_label);
    target.mDoYouWantToStopLiveStreamLabel = res.getString(R.string.do_you_want_to_stop_livestream_label);
    target.mFollowersText = res.getString(R.string.profile_screen_followers);
    target.mGrant = res.getString(R.string.grant);
    target.mHostDroppedOffLabel = res.getString(R.string.host_dropped_off_label);
    target.mInterruptionMessageText = res.getString(R.string.live_stream_interruption_message);
    // mJoinStr is read from the signup_button_title string, so editing that string also changes
    // this label.
    target.mJoinStr = res.getString(R.string.signup_button_title);
    target.mLabelZero = res.getString(R.string.label_zero);
    target.mLiveLabel = res.getString(R.string.streaming_status_live);
    target.mMaximumCoBroadcasterReachedMessage = res.getString(R.string.maximum_co_broadcaster_reached);
    target.mNetworkErrorLabel = res.getString(R.string.network_error_label);
    target.mNetworkErrorMessage = res.getString(R.string.network_error_message);
    target.mNewWithExclaimLabel = res.getString(R.string.new_with_exlam_label);
    target.mNotNowText = res.getString(R.string.not_now);
    target.mOk = res.getString(R.string.ok);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mPostText = res.getString(R.string.create_forum_post_post);
    target.mPublishStreamSlowNetworkMsg = res.getString(R.string.publishvideostream_slow_network_msg);
    target.mPublishStreamSlowNetworkTitle = res.getString(R.string.publishvideostream_slow_network_title);
    target.mRaiseYourHandDescriptionLabel = res.getString(R.string.raise_your_hand_description_label);
    target.mRaiseYourHandLabel = res.getString(R.string.raise_your_hand_label);
    target.mReconnectingLabel = res.getString(R.string.reconnecting_label);
    target.mRecordAudioPermissionDeniedMsg = res.getString(R.string.record_audio_permission_denied);
    // mSlowNetworkText and mPublishStreamSlowNetworkTitle are read from the same string resource,
    // so they always hold equal text.
    target.mSlowNetworkText = res.getString(R.string.publishvideostream_slow_network_title);
    target.mSomeThingWentWrong = res.getString(R.string.some_thing_wrong_message);
    target.mSomethingWentWrongMessage = res.getString(R.string.something_went_wrong_error_message);
    target.mStreamInterruptedMessage = res.getString(R.string.videostream_interrupted_message);
    target.mStreamInteruptedSpeedTEstFailurTryAgainMessage = res.getString(R.string.publishvideostream_video_streaming_interrupted_stream_speed_test_failure_message);
    target.mStreamIrisErrorCallbackErrorMessage = res.getString(R.string.publishvideostream_video_streaming_iris_error_callback);
    target.mStreamShareMessageCantshare = res.getString(R.string.stream_share_message_cantshare);
    target.mStringLeave = res.getString(R.string.leave);
    target.mUnstableInternetConnectionFixInternetConnectionMsg = res.getString(R.string.unstable_internet_connection_fix_internet_connection_msg);
    target.mUnstableInternetConnectionTryingToRejoinMsg = res.getString(R.string.unstable_internet_connection_trying_to_rejoin_msg);
    target.mVideoStreamErrorEmptyPlaybackurl = res.getString(R.string.videostream_error_empty_playbackurl);
    target.mVideoStreamingPlayerEndedMessage = res.getString(R.string.videostreamingplayer_share_recording_message);
    target.mVideoStreamingPlayerEndedMessage1 = res.getString(R.string.videostreamingplayer_stream_ended_message1);
    target.mVideoStreamingPlayerEndedMessage2 = res.getString(R.string.videostreamingplayer_stream_ended_message2);
    target.mViewerJoinStreamMsg = res.getString(R.string.publishvideostream_viewer_joined_livestream);
    target.mViewerLikeStreamMsg = res.getString(R.string.publishvideostream_viewer_liked_livestream);
    target.mWarningLabel = res.getString(R.string.warning_label);
    target.mWriteCommentHintText = res.getString(R.string.write_a_comment);
    target.mYes = res.getString(R.string.yes);
  }

  @Override
  public void unbind() {
    LiveStreamViewerFragment target = this.target;
    // A second unbind finds target null and throws. Each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding stays marked as unbound even if a later step
    // throws.
    this.target = null;

    // Only view fields are cleared. The string, dimension and drawable fields keep their values
    // after unbind.
    target.mFragmentAgoraLiveStreamBottomFrameLayout = null;
    target.mFragmentAgoraLiveStreamCommentFrameLayout = null;
    target.mFragmentAgoraLiveStreamTopFrameLayout = null;
    target.mLiveStreamBottomViewContainer = null;
    target.mLiveStreamInterruptionLayoutView = null;
    target.mLiveStreamNoInternetParentView = null;
    target.mLiveStreamViewerV2 = null;
    target.mPostCommentLayout = null;
    target.mSlowSyncNetworkAnnimationView = null;
    target.mSlowSyncNetworkInterruptionView = null;
    target.mSlowSyncNetworkView = null;
    target.mUnstableDismissBtn = null;
    target.mUnstableInternetConnectionMessageView = null;
    target.mUnstableInternetConnectionTitle = null;
    target.mVideoGridContainer = null;

    // Uses the kept reference because mUnstableDismissBtn was nulled above. Dropping the listener
    // releases the anonymous class and the fragment it captured.
    viewUnstableDismissBtn.setOnClickListener(null);
    viewUnstableDismissBtn = null;
    // The base class unbinds last, after this class has cleared its own members.
    super.unbind();
  }
}
