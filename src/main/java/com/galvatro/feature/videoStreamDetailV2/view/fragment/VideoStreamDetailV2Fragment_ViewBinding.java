/*
 * Connects the video stream detail fragment to its inflated layout. The constructor looks up each
 * required view under the source view and assigns it to a fragment field. It attaches click
 * listeners that call four fragment methods, and it reads dimensions, drawables and strings into
 * fields once. unbind reverses the view part: it nulls the view fields, detaches the listeners it
 * added and then hands off to the base binding. Each binding object can be unbound only once.
 */
package com.galvatro.feature.videoStreamDetailV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment_ViewBinding;
import com.galvatro.util.customviews.LockableNestedScrollView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds VideoStreamDetailV2Fragment's views, listeners and resource values on top of the bindings
 * made by CardDetailBaseFragment_ViewBinding. Every bound member must be non-private, since this
 * class assigns it directly.
 */
public class VideoStreamDetailV2Fragment_ViewBinding extends CardDetailBaseFragment_ViewBinding {
  /**
   * Fragment being bound; unbind sets it to null so that a second unbind is detected.
   */
  private VideoStreamDetailV2Fragment target;

  /**
   * Kept only so that unbind can remove this view's click listener; the field mIvVideoImage is
   * nulled separately.
   */
  private View viewAppCompatImageViewVideoStreamDetailV2VideoImage;

  /**
   * Held for the same reason as the video image view: unbind detaches its listener through this
   * reference.
   */
  private View viewAppCompatImageViewVideoStreamDetailV2VideoBlurImage;

  /**
   * Holds the play icon view so its listener can be removed in unbind.
   */
  private View viewAppCompatImageViewVideoStreamDetailV2VideoPlayIcon;

  /**
   * Holds the same view as mLiveStreamButton, looked up a second time to attach playLiveStream;
   * unbind clears its listener through this field.
   */
  private View view7f0a010f;

  /**
   * Must run on the UI thread, after source has been inflated. A required view that is missing, or
   * a view of the wrong type, makes Utils throw IllegalStateException, which stops the binding
   * partway through.
   */
  @UiThread
  public VideoStreamDetailV2Fragment_ViewBinding(VideoStreamDetailV2Fragment target, View source) {
    // The base binding runs first, so the fields it owns are already set before this subclass
    // binds its own views.
    super(target, source);

    this.target = target;

    View view;
    target.mCommentFooterContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_videoStreamDetailV2_cardDetailFooterContainer, "field 'mCommentFooterContainer'", FrameLayout.class);
    // The lookup and the cast are separate steps so that one View reference can serve both the
    // field and the click listener; the description string names both the field and the method and
    // appears in the error if the view is absent.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_videoStreamDetailV2_videoImage, "field 'mIvVideoImage' and method 'onVideoContainerClick'");
    target.mIvVideoImage = Utils.castView(view, R.id.appCompatImageView_videoStreamDetailV2_videoImage, "field 'mIvVideoImage'", AppCompatImageView.class);
    viewAppCompatImageViewVideoStreamDetailV2VideoImage = view;
    // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick. The
    // anonymous class captures target, so the view keeps the fragment reachable until unbind
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoContainerClick();
      }
    });
    // The blur image forwards to the same onVideoContainerClick as the main image, so a tap on
    // either image has the same effect.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_videoStreamDetailV2_videoBlurImage, "field 'mIvVideoBlurImage' and method 'onVideoContainerClick'");
    target.mIvVideoBlurImage = Utils.castView(view, R.id.appCompatImageView_videoStreamDetailV2_videoBlurImage, "field 'mIvVideoBlurImage'", AppCompatImageView.class);
    viewAppCompatImageViewVideoStreamDetailV2VideoBlurImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoContainerClick();
      }
    });
    // Unlike the two image views, the play icon forwards to onVideoPlayIconClick.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_videoStreamDetailV2_videoPlayIcon, "field 'mIvVideoPlayIcon' and method 'onVideoPlayIconClick'");
    target.mIvVideoPlayIcon = Utils.castView(view, R.id.appCompatImageView_videoStreamDetailV2_videoPlayIcon, "field 'mIvVideoPlayIcon'", AppCompatImageView.class);
    viewAppCompatImageViewVideoStreamDetailV2VideoPlayIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoPlayIconClick();
      }
    });
    target.mTvVideoTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_videoStreamDetailV2_title, "field 'mTvVideoTitle'", AppCompatTextView.class);
    target.mScheduleDateTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_videoStreamDetailV2_scheduleDateLabel, "field 'mScheduleDateTV'", AppCompatTextView.class);
    target.mScheduleTimeTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_videoStreamDetailV2_scheduleTimeLabel, "field 'mScheduleTimeTV'", AppCompatTextView.class);
    target.mStreamStatusView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_videoStreamDetailV2_streamStatusLabel, "field 'mStreamStatusView'", AppCompatTextView.class);
    target.mScheduleDateTimeContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_videoStreamDetailV2_DateTimeContainer, "field 'mScheduleDateTimeContainer'", ConstraintLayout.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.playerView_videoStreamDetailV2_videoView, "field 'mPlayerView'", PlayerView.class);
    target.mVideoPlayerContainer = Utils.findRequiredViewAsType(source, R.id.materialCardView_videoStreamDetailV2_playerViewContainer, "field 'mVideoPlayerContainer'", MaterialCardView.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_videoStreamDetailV2_mainContainer, "field 'mMainContainer'", ConstraintLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_videoStreamDetailV2, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_videoStreamDetailV2, "field 'mNestedScrollView'", LockableNestedScrollView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_videoStreamDetailV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // This id comes from a differently named layout, but it is still looked up under source, so
    // that layout's views must sit inside this fragment's hierarchy.
    target.mUserInfoToolbarInfoParent = Utils.findRequiredViewAsType(source, R.id.ll_consumptionToolbarV2_userInfoParent, "field 'mUserInfoToolbarInfoParent'", LinearLayout.class);
    target.mVideoThumbnailGroup = Utils.findRequiredViewAsType(source, R.id.group_videoStreamDetailV2_videoThumbnail, "field 'mVideoThumbnailGroup'", Group.class);
    target.mPbVideoLoader = Utils.findRequiredViewAsType(source, R.id.progressBar_videoStreamDetailV2_videoLoader, "field 'mPbVideoLoader'", ProgressBar.class);
    target.mStreamStatusContainer = Utils.findRequiredViewAsType(source, R.id.linearLayout_videoStreamDetailV2_streamStatusContainer, "field 'mStreamStatusContainer'", LinearLayout.class);
    // The button is bound here only as a field; its click listener is attached by the separate
    // lookup of the same id below.
    target.mLiveStreamButton = Utils.findRequiredViewAsType(source, R.id.appCompatButton_videoStreamDetailV2_liveStream, "field 'mLiveStreamButton'", AppCompatButton.class);
    target.mVideoProcessingContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_videoStreamDetailV2_videoProcessingContainer, "field 'mVideoProcessingContainer'", ConstraintLayout.class);
    // Whatever the id's name suggests, the view found must be an AppCompatTextView, or the cast
    // check throws.
    target.mVideoPrecessingDescriptionView = Utils.findRequiredViewAsType(source, R.id.constraintLayout_videoStreamDetailV2_endStreamDescriptionView, "field 'mVideoPrecessingDescriptionView'", AppCompatTextView.class);
    // The second lookup of this id passes only the method name, so an error for this lookup
    // mentions playLiveStream and not a field.
    view = Utils.findRequiredView(source, R.id.appCompatButton_videoStreamDetailV2_liveStream, "method 'playLiveStream'");
    view7f0a010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playLiveStream();
      }
    });

    // Resources come from the source view's context, so the values follow that context's
    // configuration at bind time; they are not refreshed later.
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts to whole pixels for the current density; if dimen_16dp is
    // 16dp on a density of 2.0, the field becomes 32.
    target.mDimen16Dp = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    target.mDimen48Dp = res.getDimensionPixelSize(R.dimen.dimen_48dp);
    // ContextCompat.getDrawable handles the API-level differences in loading drawables; unbind
    // does not clear these drawables.
    target.mVideoPlaceholderImage = ContextCompat.getDrawable(context, R.drawable.ic_video_placeholder);
    target.mStreamPlayIconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_live_stream_play_icon_v2);
    target.mScheduleStreamDrawable = ContextCompat.getDrawable(context, R.drawable.ic_schedule_stream_icon_v2);
    target.mAppName = res.getString(R.string.app_name);
    target.mEndedLabel = res.getString(R.string.streaming_status_ended);
    target.mEndStreamDescriptionMessage = res.getString(R.string.live_stream_ended_description);
    target.mScheduleLabel = res.getString(R.string.streaming_status_schedule);
    target.mVideoViewAspectRatio = res.getString(R.string.aspect_ratio_1_1);
    target.mScheduledStreamNowText = res.getString(R.string.schedule_stream_now);
    target.mStreamerIsRunningLateMessage = res.getString(R.string.streamer_is_running_late_message);
    target.mStreamerIsRunningLateMessageForCreator = res.getString(R.string.streamer_is_running_late_message_for_creator);
    target.mDeletedCardSuccessfully = res.getString(R.string.delete_comments_successful_message);
    target.mCancelButton = res.getString(R.string.create_forum_post_cancel);
    target.mOk = res.getString(R.string.ok);
    target.mUserScheduledUpcomingStreamAtText = res.getString(R.string.user_schedule_upcoming_stream_at);
    target.mScheduledUpcomingStreamAtText = res.getString(R.string.schedule_upcoming_stream_at);
    target.mScheduledUpcomingStreamText = res.getString(R.string.schedule_upcoming_stream);
  }

  /**
   * The order is fixed: check and clear target, null the view fields, detach the listeners, then
   * run super.unbind. The dimension, drawable and string fields are left as they are.
   */
  @Override
  public void unbind() {
    VideoStreamDetailV2Fragment target = this.target;
    // A second unbind throws right away, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so this binding counts as unbound even if a later step throws.
    this.target = null;

    target.mCommentFooterContainer = null;
    target.mIvVideoImage = null;
    target.mIvVideoBlurImage = null;
    target.mIvVideoPlayIcon = null;
    target.mTvVideoTitle = null;
    target.mScheduleDateTV = null;
    target.mScheduleTimeTV = null;
    target.mStreamStatusView = null;
    target.mScheduleDateTimeContainer = null;
    target.mPlayerView = null;
    target.mVideoPlayerContainer = null;
    target.mMainContainer = null;
    target.mSwipeRefreshLayout = null;
    target.mNestedScrollView = null;
    target.mCoordinatorLayout = null;
    target.mUserInfoToolbarInfoParent = null;
    target.mVideoThumbnailGroup = null;
    target.mPbVideoLoader = null;
    target.mStreamStatusContainer = null;
    target.mLiveStreamButton = null;
    target.mVideoProcessingContainer = null;
    target.mVideoPrecessingDescriptionView = null;

    // Removing each listener breaks the link from a view to the fragment that the anonymous
    // listeners held; the view fields are nulled afterwards because they are needed to reach the
    // views.
    viewAppCompatImageViewVideoStreamDetailV2VideoImage.setOnClickListener(null);
    viewAppCompatImageViewVideoStreamDetailV2VideoImage = null;
    viewAppCompatImageViewVideoStreamDetailV2VideoBlurImage.setOnClickListener(null);
    viewAppCompatImageViewVideoStreamDetailV2VideoBlurImage = null;
    viewAppCompatImageViewVideoStreamDetailV2VideoPlayIcon.setOnClickListener(null);
    viewAppCompatImageViewVideoStreamDetailV2VideoPlayIcon = null;
    view7f0a010f.setOnClickListener(null);
    view7f0a010f = null;
    // Called last, so the base class clears its own bindings only after this subclass has released
    // its views.
    super.unbind();
  }
}
