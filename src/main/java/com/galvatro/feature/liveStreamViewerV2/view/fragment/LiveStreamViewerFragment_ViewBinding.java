/*
 * Connects LiveStreamViewerFragment to its inflated layout after the parent binding has run. It
 * finds the stream, comment, like, timer and user-list views, and attaches debounced click
 * handlers that call the fragment's braodCasterInfoClick(), endStreamViewing() and
 * postVideoStreamComment(). It also reads colors, drawables and strings into fragment fields. This
 * object keeps the three clickable views so unbind() can detach their listeners; unbind() then
 * nulls every view field, and the parent unbinds last.
 */
package com.galvatro.feature.liveStreamViewerV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bambuser.broadcaster.SurfaceViewWithAutoAR;
import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.MaxHeightControlRecyclerView;

/**
 * Binds LiveStreamViewerFragment's views, listeners and resource values on top of the bindings made
 * by LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns
 * it directly.
 */
public class LiveStreamViewerFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set to null by unbind(), which is how a second unbind is detected.
   */
  private LiveStreamViewerFragment target;

  /**
   * Kept only so unbind() can remove the click listener, and the fragment's own field for this
   * view is nulled separately.
   */
  private View viewBroadcasterInfoView;

  /**
   * Held for unbind() like the info view, alongside the fragment's mLiveStreamCloseImageView
   * field.
   */
  private View viewLiveStreamCloseImage;

  /**
   * The send view has no field in the fragment, so this is the only reference to it held here.
   */
  private View viewCommentSendTv;

  @UiThread
  public LiveStreamViewerFragment_ViewBinding(LiveStreamViewerFragment target, View source) {
    // The parent binds its members into the same fragment first, and its unbind() runs after this
    // class's unbind().
    super(target, source);

    this.target = target;

    // Reused for each view that needs a listener, since such a view must be found first and then
    // cast separately.
    View view;
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", RelativeLayout.class);
    // Lookup and cast are split because this view gets both a field and a listener. The
    // description names both, so a missing view reports which field and which method needed it.
    view = Utils.findRequiredView(source, R.id.broadcaster_info_view, "field 'mBroadCasterInfoView' and method 'braodCasterInfoClick'");
    target.mBroadCasterInfoView = Utils.castView(view, R.id.broadcaster_info_view, "field 'mBroadCasterInfoView'", AppCompatImageView.class);
    viewBroadcasterInfoView = view;
    // ButterKnife's debouncing listener drops any further click on this view or any other
    // debounced view until the re-enable it posts to the main thread has run, so a quick double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the constructor's parameter, captured by the listener, so the call reaches the
        // fragment until unbind() removes the listener.
        target.braodCasterInfoClick();
      }
    });
    // The description names the field and the close handler, so a missing close image reports
    // both.
    view = Utils.findRequiredView(source, R.id.live_stream_close_image, "field 'mLiveStreamCloseImageView' and method 'endStreamViewing'");
    target.mLiveStreamCloseImageView = Utils.castView(view, R.id.live_stream_close_image, "field 'mLiveStreamCloseImageView'", AppCompatImageView.class);
    viewLiveStreamCloseImage = view;
    // Uses the same debounce, so endStreamViewing() runs once for a rapid double tap. A tap here
    // in the same main-thread pass as a tap on the info view is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endStreamViewing();
      }
    });
    // From here until the send view, no view gets a listener, so lookup and cast happen in one
    // call that throws if the id is missing or the class differs.
    target.postCommentButton = Utils.findRequiredViewAsType(source, R.id.post_comment_text, "field 'mPostCommentButton'", AppCompatTextView.class);
    target.mLiveStreamSettingImageView = Utils.findRequiredViewAsType(source, R.id.live_stream_setting_image, "field 'mLiveStreamSettingImageView'", AppCompatImageView.class);
    target.mSurfaceViewLayout = Utils.findRequiredViewAsType(source, R.id.surfaceViewLayout, "field 'mSurfaceViewLayout'", RelativeLayout.class);
    // The layout must use a SurfaceViewWithAutoAR here, or binding throws before any later field
    // is set.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.previewSurfaceView, "field 'mSurfaceView'", SurfaceViewWithAutoAR.class);
    target.mLiveStreamInterruptionLayoutView = Utils.findRequiredViewAsType(source, R.id.live_stream_viewer_slow_sync_layout, "field 'mLiveStreamInterruptionLayoutView'", RelativeLayout.class);
    target.mSlowSyncNetworkAnnimationView = Utils.findRequiredViewAsType(source, R.id.sync_slow_network_view, "field 'mSlowSyncNetworkAnnimationView'", LottieAnimationView.class);
    target.mSlowSyncNetworkView = Utils.findRequiredViewAsType(source, R.id.slow_sync_network_text_view, "field 'mSlowSyncNetworkView'", AppCompatTextView.class);
    target.mSlowSyncNetworkInterruptionView = Utils.findRequiredViewAsType(source, R.id.slow_sync_network_interruption_view, "field 'mSlowSyncNetworkInterruptionView'", AppCompatTextView.class);
    target.mPostCommentLayout = Utils.findRequiredViewAsType(source, R.id.post_comment_layout, "field 'mPostCommentLayout'", RelativeLayout.class);
    target.mViewerCommentInfoLayout = Utils.findRequiredViewAsType(source, R.id.viewer_comment_info_layout, "field 'mViewerCommentInfoLayout'", RelativeLayout.class);
    target.postComment = Utils.findRequiredViewAsType(source, R.id.post_comment_view, "field 'mPostComment'", AppCompatAutoCompleteTextView.class);
    target.mEndStreamLayout = Utils.findRequiredViewAsType(source, R.id.end_stream_layout, "field 'mEndStreamLayout'", RelativeLayout.class);
    target.mCommentContainer = Utils.findRequiredViewAsType(source, R.id.comment_container, "field 'mCommentContainer'", RelativeLayout.class);
    target.mCommentRadioView = Utils.findRequiredViewAsType(source, R.id.comment_radio_view, "field 'mCommentRadioView'", AppCompatTextView.class);
    target.currentJoinedRadioView = Utils.findRequiredViewAsType(source, R.id.current_live_radio_view, "field 'mCurrentJoinedRadioView'", AppCompatTextView.class);
    target.mAnimationLikeLayout = Utils.findRequiredViewAsType(source, R.id.like_icon, "field 'mAnimationLikeLayout'", AppCompatImageView.class);
    target.mLikeMainLayout = Utils.findRequiredViewAsType(source, R.id.like_main_layout, "field 'mLikeMainLayout'", RelativeLayout.class);
    target.mInfoLikeLayout = Utils.findRequiredViewAsType(source, R.id.info_like_layout, "field 'mInfoLikeLayout'", RelativeLayout.class);
    target.mLikeCoutView = Utils.findRequiredViewAsType(source, R.id.like_count_view, "field 'mLikeCoutView'", AppCompatTextView.class);
    target.mLikeIconView = Utils.findRequiredViewAsType(source, R.id.live_icon, "field 'mLikeIconView'", AppCompatImageView.class);
    target.mTimerLiveCountView = Utils.findRequiredViewAsType(source, R.id.timer_live_count_view, "field 'mTimerLiveCountView'", AppCompatTextView.class);
    target.mTimerLiveView = Utils.findRequiredViewAsType(source, R.id.timer_live_view, "field 'mTimerLiveView'", AppCompatTextView.class);
    target.mLiveStreamTimerLayout = Utils.findRequiredViewAsType(source, R.id.live_stream_timer_layout, "field 'mLiveStreamTimerLayout'", RelativeLayout.class);
    target.likeButton = Utils.findRequiredViewAsType(source, R.id.like_button_view, "field 'mLikeButton'", AppCompatImageButton.class);
    target.commentsToggle = Utils.findRequiredViewAsType(source, R.id.rl_comments, "field 'mCommentsToggle'", RelativeLayout.class);
    target.mCommentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'mCommentsRecyclerView'", RecyclerView.class);
    target.watchingUsersRecyclerView = Utils.findRequiredViewAsType(source, R.id.joined_rv, "field 'mWatchingUsersRecyclerView'", RecyclerView.class);
    // Typed as MaxHeightControlRecyclerView, so the layout must use that class and not a plain
    // RecyclerView.
    target.userSuggestionRv = Utils.findRequiredViewAsType(source, R.id.user_suggestion_rv, "field 'mUserSuggestionRv'", MaxHeightControlRecyclerView.class);
    target.usersToggle = Utils.findRequiredViewAsType(source, R.id.rl_users, "field 'mUsersToggle'", RelativeLayout.class);
    target.mSlidderRadioLayout = Utils.findRequiredViewAsType(source, R.id.slide_toggle, "field 'mSlidderRadioLayout'", LinearLayout.class);
    target.mNoCommentView = Utils.findRequiredViewAsType(source, R.id.no_comment_message, "field 'mNoCommentView'", AppCompatTextView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.live_stream_viewer_v2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mIrisToolBarLayoutView = Utils.findRequiredViewAsType(source, R.id.iris_toolbar_layout, "field 'mIrisToolBarLayoutView'", RelativeLayout.class);
    // Found only to attach postVideoStreamComment(). The fragment gets no field for this view, and
    // the description names just the method.
    view = Utils.findRequiredView(source, R.id.comment_send_tv, "method 'postVideoStreamComment'");
    viewCommentSendTv = view;
    // Shares the debounce state with the other two listeners, so a send tap in the same
    // main-thread pass as another debounced click is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postVideoStreamComment();
      }
    });

    // Resources are read through the layout's own context, so they follow its theme and
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors are resolved to int values once here, and a later theme or configuration change does
    // not update them.
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mColorLightBlack = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mColorLightGray = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    // Each getDrawable() call returns its own Drawable, but calls for the same resource share
    // constant state. Tinting one of the pair loaded from ic_comment_white_oval_bubble, or from
    // ic_user_group, without mutate() can also change the other.
    target.drawableCommentOrgColor = ContextCompat.getDrawable(context, R.drawable.ic_comment_white_oval_bubble);
    target.mDrawableUserOrgColor = ContextCompat.getDrawable(context, R.drawable.ic_user_group);
    target.mDrawableCommentLightColor = ContextCompat.getDrawable(context, R.drawable.ic_comment_white_oval_bubble);
    target.drawableUserLightColor = ContextCompat.getDrawable(context, R.drawable.ic_user_group);
    // Strings are read once at bind time in the current locale and, like the colors and drawables,
    // are not cleared by unbind().
    target.mStreamInterruptedMessage = res.getString(R.string.videostream_interrupted_message);
    target.mLiveLabel = res.getString(R.string.streaming_status_live);
    target.mLiveStreamEndDialogTitle = res.getString(R.string.live_stream_video_streaming_end_title);
    target.mLabelZero = res.getString(R.string.label_zero);
    target.mStreamShareMessageCantshare = res.getString(R.string.stream_share_message_cantshare);
    target.mVideoStreamingPlayerEndedMessage = res.getString(R.string.videostreamingplayer_share_recording_message);
    target.mVideoStreamingPlayerEndedMessage1 = res.getString(R.string.videostreamingplayer_stream_ended_message1);
    target.mVideoStreamingPlayerEndedMessage2 = res.getString(R.string.videostreamingplayer_stream_ended_message2);
    target.mCloseStr = res.getString(R.string.intercom_close);
    target.mPublishStreamSlowNetworkTitle = res.getString(R.string.publishvideostream_slow_network_title);
    target.mPublishStreamSlowNetworkMsg = res.getString(R.string.publishvideostream_slow_network_msg);
    target.mGroupLabel = res.getString(R.string.screen_label_group);
    target.mChannelLabel = res.getString(R.string.screen_label_channel);
    // mJoinStr is read from signup_button_title, so it shows that resource's text.
    target.mJoinStr = res.getString(R.string.signup_button_title);
    target.mOk = res.getString(R.string.ok);
    target.mPostText = res.getString(R.string.create_forum_post_post);
    target.mStringLeave = res.getString(R.string.leave);
    target.mStreamInteruptedSpeedTEstFailurTryAgainMessage = res.getString(R.string.publishvideostream_video_streaming_interrupted_stream_speed_test_failure_message);
    target.mInterruptionMessageText = res.getString(R.string.live_stream_interruption_message);
    target.mNoUsersMessage = res.getString(R.string.no_user_found_message);
    target.mViewerJoinStreamMsg = res.getString(R.string.publishvideostream_viewer_joined_livestream);
    target.mViewerLikeStreamMsg = res.getString(R.string.publishvideostream_viewer_liked_livestream);
    target.mStreamIrisErrorCallbackErrorMessage = res.getString(R.string.publishvideostream_video_streaming_iris_error_callback);
    target.mFollowButtonText = res.getString(R.string.follow_button_text);
    target.mFollowingButtonText = res.getString(R.string.following_button_text);
    target.mFollowersText = res.getString(R.string.profile_screen_followers);
    target.mNoCommentMessage = res.getString(R.string.no_comment_message);
    // Reads the same resource as mPublishStreamSlowNetworkTitle, so the two fields hold equal
    // text.
    target.mSlowNetworkText = res.getString(R.string.publishvideostream_slow_network_title);
    target.mSomethingWentWrongMessage = res.getString(R.string.something_went_wrong_error_message);
    target.mWriteCommentHintText = res.getString(R.string.write_a_comment);
  }

  @Override
  public void unbind() {
    LiveStreamViewerFragment target = this.target;
    // Target is read and cleared first, so a second unbind() fails before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field is nulled, so the fragment keeps no reference to the old layout through
    // these fields.
    target.mMainContainer = null;
    target.mBroadCasterInfoView = null;
    target.mLiveStreamCloseImageView = null;
    target.postCommentButton = null;
    target.mLiveStreamSettingImageView = null;
    target.mSurfaceViewLayout = null;
    target.mSurfaceView = null;
    target.mLiveStreamInterruptionLayoutView = null;
    target.mSlowSyncNetworkAnnimationView = null;
    target.mSlowSyncNetworkView = null;
    target.mSlowSyncNetworkInterruptionView = null;
    target.mPostCommentLayout = null;
    target.mViewerCommentInfoLayout = null;
    target.postComment = null;
    target.mEndStreamLayout = null;
    target.mCommentContainer = null;
    target.mCommentRadioView = null;
    target.currentJoinedRadioView = null;
    target.mAnimationLikeLayout = null;
    target.mLikeMainLayout = null;
    target.mInfoLikeLayout = null;
    target.mLikeCoutView = null;
    target.mLikeIconView = null;
    target.mTimerLiveCountView = null;
    target.mTimerLiveView = null;
    target.mLiveStreamTimerLayout = null;
    target.likeButton = null;
    target.commentsToggle = null;
    target.mCommentsRecyclerView = null;
    target.watchingUsersRecyclerView = null;
    target.userSuggestionRv = null;
    target.usersToggle = null;
    target.mSlidderRadioLayout = null;
    target.mNoCommentView = null;
    target.mCoordinatorLayout = null;
    target.mIrisToolBarLayoutView = null;

    // Listeners are removed before the stored views are dropped, because each listener holds the
    // fragment and would otherwise still reach it on a click.
    viewBroadcasterInfoView.setOnClickListener(null);
    viewBroadcasterInfoView = null;
    viewLiveStreamCloseImage.setOnClickListener(null);
    viewLiveStreamCloseImage = null;
    viewCommentSendTv.setOnClickListener(null);
    viewCommentSendTv = null;
    // The parent's unbind runs last, reversing the order in which the constructor bound.
    super.unbind();
  }
}
