/*
 * Runs the broadcaster's side of a live video stream: a title and settings form, a network quality
 * probe, the live screen with comments, likes and co-broadcaster management, and the end of the
 * stream. Participants are kept in id-keyed maps (all users, audience, raised hands, broadcasters,
 * likes). RTC and RTM callbacks move users between these maps and then refresh the participant
 * sheet and counters. Main-thread handlers and scheduled executors drive the elapsed clock, server
 * pings, recording status queries, the duration counter and comment history polling; stopStreaming
 * cancels the clock, counter, pings and recording queries. Engine and messaging callbacks go
 * through runOnUiThread before they touch views or maps. While a screen share runs, view and
 * destroy teardown leaves the share's resources alive.
 */
package com.galvatro.feature.agoraLiveStream.view.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PathMeasure;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.CardLevel;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.CloudRecordingConfigResponse;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.CreateStreamParameter;
import com.galvatro.domain.model.EditSmartbiteParameters;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.LanguageListEntity;
import com.galvatro.domain.model.LanguageListItemsEntity;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.Price;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.RtmHistoricalMessage;
import com.galvatro.domain.model.RtmMessageHistory;
import com.galvatro.domain.model.RtmMessageHistoryResourceAPIParameters;
import com.galvatro.domain.model.RtmMessagePayload;
import com.galvatro.domain.model.Tags;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.VideoStream;
import com.galvatro.domain.model.VideoStreamPreSigned;
import com.galvatro.domain.model.VideoStreamViewer;
import com.galvatro.domain.model.agora.AgoraTokenDetails;
import com.galvatro.domain.model.agora.ClientRequestParameter;
import com.galvatro.domain.model.agora.CloudRecordingParameter;
import com.galvatro.domain.model.agora.CloudRecordingResponse;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.agoraLiveSteamViewer.presenter.AgoraPresenter;
import com.galvatro.feature.agoraLiveSteamViewer.view.AgoraLiveStreamBroadcasterView;
import com.galvatro.feature.agoraLiveStream.GridItemListener;
import com.galvatro.feature.agoraLiveStream.misc.rtm.RtmChannelEventHandler;
import com.galvatro.feature.agoraLiveStream.misc.rtm.RtmClientEventHandler;
import com.galvatro.feature.agoraLiveStream.misc.screenSharing.AgoraLiveStreamBottomSheetDialog;
import com.galvatro.feature.agoraLiveStream.misc.screenSharing.ScreenSharingClient;
import com.galvatro.feature.agoraLiveStream.view.CommentDetailsCallback;
import com.galvatro.feature.agoraLiveStream.view.UserDetailsCallback;
import com.galvatro.feature.agoraLiveStream.view.activity.LiveStreamingActivity;
import com.galvatro.feature.agoraLiveStream.view.misc.AgoraUtility;
import com.galvatro.feature.agoraLiveStream.view.misc.EventHandler;
import com.galvatro.feature.agoraLiveStream.view.misc.VideoGridContainer;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.createInsight.view.event.CardCreationSettingEvent;
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView;
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent;
import com.galvatro.feature.publishVideoStreaming.presenter.CreateVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.PingVideoStreamServerPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.StartVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.StopVideoStreamingPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.VideoStreamViewersPresenter;
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.AgoraLiveStreamService;
import com.galvatro.service.AgoraRTMService;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.HtmlUtils;
import com.galvatro.util.KeyboardHeightProvider;
import com.galvatro.util.LikeAnimationHelper;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.util.amplitude.AmplitudeUtil;
import com.galvatro.view.BaseActivity;
import com.galvatro.view.LoadDataFragment;
import com.google.android.material.button.MaterialButton;
import com.media.controller.Utils;

import de.greenrobot.event.EventBus;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

/**
 * Broadcaster screen for an Agora live stream. Start-up is a chain of callbacks. The probe result
 * calls startStreaming, which asks for the recording config. The config and acquire callbacks call
 * createVideoStream, or showStreamCard in edit mode. showStreamCard asks for an RTC token.
 * onRtcTokenReceived joins RTC and asks for an RTM token. onRtmTokenReceived starts RTM, recording
 * and the server-side start. showResponse shows the live UI. Each step runs only when
 * the callback before it arrives.
 */
public class LiveStreamingFragment extends LoadDataFragment implements EventHandler, RtmClientEventHandler,
        RtmChannelEventHandler, AgoraLiveStreamBroadcasterView, PublishVideoStreamingView,
        LiveStreamView,
        AgoraTopViewFragment.TopViewListener,
        AgoraBottomViewFragment.BottomViewListener,
        AgoraBroadCasterParticipantsBottomSheetFragment.Listener,
        AgoraCommentListFragment.Listener, GridItemListener, KeyboardHeightProvider.KeyboardHeightObserver {

    //region [V2UI Declaration]
    private static final long PING_INTERVAL_SECONDS = 180;

    /**
     * Interval between cloud recording status queries. startCloudRecordingStatusPolling multiplies
     * it by 1,000, so the first query runs 20,000 ms after the timers start and each later one
     * 20,000 ms after the one before. PING_INTERVAL_SECONDS plays the same role for server pings:
     * 180 × 1,000 = 180,000 ms between pings.
     */
    private static final long CLOUD_STATUS_INTERVAL_SECONDS = 20;

    /**
     * RTC engine wrapper, injected in setupPresenters. It is initialised in initAgoraSdk, runs the
     * network probe, joins and leaves the media channel, places local and remote tiles in
     * mVideoGridContainer, mutes local tracks and switches the client role around a screen share.
     * onDestroy destroys it whether or not a share is running.
     */
    @Inject
    public AgoraLiveStreamService mAgoraLiveStreamService;

    /**
     * Presenter for token, cloud recording, message history and user lookup requests. Its answers
     * come back through the AgoraLiveStreamBroadcasterView callbacks in this class, such as
     * onRtcTokenReceived, onAcquireCloudRecordingSuccess and onSuccessGetMessageHistory. Each
     * request made here is therefore the first half of a step whose second half is one of those
     * methods.
     */
    @Inject
    public AgoraPresenter mAgoraPresenter;

    /**
     * Messaging session wrapper. It carries comments, likes, raise-hand requests, invites, mute
     * commands and the periodic stream duration. It is initialised only once the first RTM token
     * arrives. onDestroy releases it and removes this fragment as its handler, unless a screen
     * share is running.
     */
    @Inject
    public AgoraRTMService mAgoraRTMService;

    /**
     * Handles the card side of the stream: the live stream config request, creating the video
     * stream, editing or publishing the card through editSmartbite, fetching the card for the
     * rejoin check, and the scheduled stream config in edit mode.
     */
    @Inject
    public CreateVideoStreamPresenter mCreateVideoStreamPresenter;

    /**
     * Tells the server that the stream has started. onRtmTokenReceived calls it with the card's
     * video stream id and sets isStreamStarting just before, which ends the start-up watchdog in
     * startStreaming.
     */
    @Inject
    public StartVideoStreamPresenter mStartVideoStreamPresenter;

    /**
     * Sends the stop request from stopStreaming. A successful stop comes back through
     * onStreamStopped, which marks the card's stream as past and reports the end to the listener.
     */
    @Inject
    public StopVideoStreamingPresenter mStopVideoStreamingPresenter;

    /**
     * Serves the follow and unfollow actions of the user info dialog opened in
     * onUserProfileClicked. The dialog receives the Single that each call returns.
     */
    @Inject
    public FollowUnfollowUserPresenter mFollowUnfollowUserPresenter;

    /**
     * Pings the server with the video stream id on the schedule set by startPingTask.
     * stopStreaming and the start-up watchdog both stop the pings.
     */
    @Inject
    public PingVideoStreamServerPresenter mPingVideoStreamServerPresenter;

    @BindView(R.id.surfaceViewLayout)
    public RelativeLayout mSurfaceViewLayout;

    @BindView(R.id.agora_video_streaming_fragment_layout)
    public ConstraintLayout mAagoraVideoStreamingFragmentLayout;

    @BindView(R.id.ray_orange_view)
    public LottieAnimationView mAnimationRayOrangeView;

    @BindView(R.id.ray_first_view)
    public LottieAnimationView mAnimationRayFirstView;

    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;

    @BindView(R.id.frameLayout_agora_livestream_top_fragment)
    public FrameLayout mFragmentAgoraLiveStreamTopFrameLayout;

    @BindView(R.id.frameLayout_agora_livestream_bottom_fragment)
    public FrameLayout mFragmentAgoraLiveStreamBottomFrameLayout;

    @BindView(R.id.frameLayout_agora_livestream_comment_fragment_tmp)
    public FrameLayout mFragmentAgoraLiveStreamCommentFrameLayout;

    /**
     * Grid that holds the local and remote video tiles. The engine wrapper adds and removes the
     * tiles. This class pushes per-uid mute, loading and network state, the network speed, and
     * whether the participants sheet is covering the grid.
     */
    @BindView(R.id.video_grid_container)
    public VideoGridContainer mVideoGridContainer;

    /**
     * Comment and viewer overlay, made visible by showBroadcasterLayout once the stream is live.
     */
    @BindView(R.id.viewer_comment_info_layout)
    public RelativeLayout mViewerCommentInfoLayout;

    @BindColor(R.color.themeDefaultSecondaryColor)
    public int mThemeDefaultSecondaryColor;

    @BindColor(R.color.border_color)
    public int mBorderColor;

    /**
     * Header title. setupActionBar sets it to the live stream label and colours it with the
     * organisation's header text colour.
     */
    @BindView(R.id.tv_cardCreationV2_title)
    public AppCompatTextView mScreenTitleTextView;

    @BindColor(R.color.gray)
    public int mGrayColor;

    @BindColor(R.color.white)
    public int mWhiteColor;

    @BindColor(R.color.black)
    public int mBlackColor;

    @BindDrawable(R.drawable.icon_close)
    public Drawable mDrawableClose;

    @BindString(R.string.live_stream_write_title_text)
    public String mStreamWriteTitleText;

    @BindString(R.string.private_livestream_alert_message)
    public String mPrivateLiveStreamAlertMessage;

    @BindDrawable(R.drawable.ic_setting)
    public Drawable mIcSetting;

    /**
     * Header container. setupActionBar gives it the organisation's background, and
     * showInitializeLayout hides it when the network probe begins.
     */
    @BindView(R.id.cl_cardCreationV2_headerContainer)
    public ConstraintLayout mPicassoContainer;

    /**
     * Title and settings form shown before the stream starts. showPicassoView shows it only for a
     * new stream; showPicassoViewOrStart and the live-request settings event hide it before
     * starting.
     */
    @BindView(R.id.cl_liveStreamV2_picassoViewContainer)
    public ConstraintLayout mPicassoViewMainContainer;

    /**
     * Title input. Each text change decides the Next button state through setupTitleWatcher. Next
     * reads the trimmed text into streamTitle. In edit mode setupActionBar fills the field from
     * the card's title.
     */
    @BindView(R.id.edt_liveStreamV2_titleField)
    public AppCompatEditText mEdtLSTitleFieldV2;

    @BindView(R.id.tv_cardCreationV2_cancelLabel)
    public AppCompatTextView mCancelLabel;

    /**
     * Next button. setNextButtonState restyles it on every title change: themed and enabled for a
     * non-empty title, grey and disabled otherwise.
     */
    @BindView(R.id.btn_liveStreamV2_next)
    public MaterialButton mNextBtn;

    /**
     * Overlay shown by networkReceiver while the device has no network after going live. While it
     * is visible, checkNetworkQuality does not raise its own poor-network alert.
     */
    @BindView(R.id.live_stream_no_internet_parent_view)
    public RelativeLayout mLiveStreamNoInternetParentView;

    @BindView(R.id.unstable_internet_connection_title)
    public AppCompatTextView mUnstableInternetConnectionTitle;

    @BindView(R.id.unstable_internet_connection_message_view)
    public AppCompatTextView mUnstableInternetConnectionMessageView;

    /**
     * Dismiss button on the no-network overlay. It appears only when the network is still down 30
     * seconds after it was lost.
     */
    @BindView(R.id.unstable_dismiss_btn)
    public AppCompatButton mUnstableDismissBtn;

    @BindString(R.string.end_it)
    public String mEndStreamDialogEndItMessage;

    @BindString(R.string.publishvideostream_video_streaming_end_message)
    public String mEndStreamDialogBodyMessage;

    @BindString(R.string.reconnecting_label)
    public String mReconnectingLabel;

    @BindString(R.string.unstable_internet_connection_trying_to_rejoin_msg)
    public String mUnstableInternetConnectionTryingToRejoinMsg;

    @BindString(R.string.unstable_internet_connection_fix_internet_connection_msg)
    public String mUnstableInternetConnectionFixInternetConnectionMsg;

    @BindString(R.string.connection_error_label)
    public String mConnectionErrorLabel;

    @BindString(R.string.screen_label_channel)
    public String mChannelNameText;

    @BindString(R.string.screen_label_group)
    public String mGroupNameText;

    @BindString(R.string.no_user_found_message)
    public String mNoUsersMessage;

    @BindString(R.string.network_error_label)
    public String mNetworkErrorLabel;

    @BindString(R.string.network_error_message)
    public String mNetworkErrorMessage;

    @BindString(R.string.no_comment_message)
    public String mNoCommentMessage;

    @BindString(R.string.tag_static_text)
    public String mTagsLabel;

    /**
     * Loads the first page of the card's comments for the viewers list in loadViewers, using
     * commentLimit and commentOffset.
     */
    @Inject
    public VideoStreamViewersPresenter mVideoStreamViewersPresenter;

    @BindString(R.string.cancel)
    public String mCancel;

    @BindString(R.string.grant)
    public String mGrant;

    @BindString(R.string.permission_denied_message)
    public String mPermissionDeniedMessage;

    @BindString(R.string.camera_permission_denied)
    public String mCameraPermissionDeniedMsg;

    @BindString(R.string.record_audio_permission_denied)
    public String mRecordAudioPermissionDeniedMsg;

    @BindString(R.string.cancel)
    public String mCancelMsg;

    @BindString(R.string.fields_are_required)
    public String mValidationMsg;

    @BindString(R.string.exception_message_connection_failure)
    public String mNoInternetConnectionMsg;

    @BindString(R.string.ok)
    public String mOk;

    /**
     * Footer with stream information. hideSettingViews hides it once the network probe begins.
     */
    @BindView(R.id.cl_liveStreamV2_footer)
    public CardView mLSInfoBottomLayoutView;

    @BindString(R.string.publishvideostream_video_streaming_failed)
    public String mCreateVideoStreamFailedError;

    @BindString(R.string.publishvideostream_video_streaming_connection_failed)
    public String mConnectionFailedTryAgainMessage;

    @BindString(R.string.publishvideostream_video_streaming_not_initiated_message)
    public String mStreamInitialisationFailedMessage;

    @BindString(R.string.transaction_error_title_label)
    public String mErrorLabel;

    @BindString(R.string.publishvideostream_video_streaming_camera_error)
    public String mFailedToConnectCamera;

    /**
     * Layout that hosts the like animation layer; addAnimationLayout adds likeAnimationHelper to
     * it.
     */
    @BindView(R.id.comment_info_layout)
    public RelativeLayout mCommentInfoLayout;

    @BindString(R.string.publishvideostream_viewer_joined_livestream)
    public String mViewerJoinStreamMsg;

    @BindString(R.string.publishvideostream_viewer_liked_livestream)
    public String mViewerLikeStreamMsg;

    /**
     * Comment input bar. onKeyboardHeightChanged moves it above the soft keyboard and back to its
     * resting position.
     */
    @BindView(R.id.post_comment_layout)
    public RelativeLayout mPostCommentLayout;

    @BindString(R.string.progress_loading_message)
    public String mProgressLoadingMessageText;

    /**
     * Delivers CardCreationSettingEvent to onEventMainThread. onStart registers the fragment with
     * priority 10. onDestroyView unregisters it unless a screen share is running.
     */
    @Inject
    public EventBus mEventBus;

    @BindString(R.string.some_thing_wrong_message)
    public String mSomeThingWentWrong;

    /**
     * Bound to the same string resource as mSomeThingWentWrong; onUploadFailed shows it.
     */
    @BindString(R.string.some_thing_wrong_message)
    public String mUploadFailureMessage;

    /**
     * Message on the initialising layout, set by showInitializeLayout while the network probe
     * runs.
     */
    @BindView(R.id.live_stream_initialize_message_view)
    public AppCompatTextView mLiveStreamInitializeMessageView;

    @BindView(R.id.live_stream_initialize_button_view)
    public AppCompatButton mLivestreamInitializeButtonView;

    @BindString(R.string.live_stream_slow_network_message)
    public String mSlowNetworkDescriptionText;

    @BindString(R.string.publishvideostream_slow_network_title)
    public String mSlowNetworkTitleText;

    @BindString(R.string.yes)
    public String mYes;

    @BindString(R.string.live_stream_slow_network_continue_text)
    public String mSlowNetworkContinueButtonText;

    @BindString(R.string.no)
    public String mNoLabel;

    @BindString(R.string.live_stream_end_button_message)
    public String mLiveStreamEndButtonMessageText;

    @BindString(R.string.live_stream_info_text)
    public String mLiveStreamInfoText;

    @BindString(R.string.create_card_live_stream)
    public String mLiveStreamLabel;

    @BindString(R.string.streaming_status_live)
    public String mLiveLabel;

    @BindString(R.string.my_team)
    public String mMyTeamName;

    @BindString(R.string.enter_stream_title_message)
    public String mEmptyStreamTitleMessage;

    @BindString(R.string.publishvideostream_video_streaming_start_broadcast)
    public String mStartLiveStreamText;

    @BindString(R.string.publishvideostream_video_streaming_start_failed)
    public String mStartVideoStreamFailedError;

    @BindString(R.string.create_link_unauthorised_error_display_msg)
    public String mUnAuthorisedContentMsg;

    /**
     * Settings icon that opens the card creation settings. hideSettingViews hides it once the
     * probe begins.
     */
    @BindView(R.id.live_stream_setting_image)
    public AppCompatImageView mLiveStreamSettingImageView;

    @BindString(R.string.label_zero)
    public String mLabelZero;

    /**
     * Format with one placeholder for a user name. declineBroadcastRequest shows the formatted
     * text. handleUserJoined compares the comment panel's text with the same formatted string, so
     * the panel hides when that user joins after all.
     */
    @BindString(R.string.decline_request_msg)
    public String mDeclineRequestMsg;

    /**
     * Format filled with 4, the co-broadcaster limit checked in onClickAcceptRaiseHand and
     * onClickSendInvite.
     */
    @BindString(R.string.agora_maximum_broadcaster_message)
    public String mAgoraMaximumBroadcasterMessage;

    @BindString(R.string.delete_comments_successful_message)
    public String mDeletedCardSuccessfully;

    @BindString(R.string.no)
    public String mSlowNetworkDialogueNo;

    @BindString(R.string.yes)
    public String mSlowNetworkDialogueYes;

    @BindString(R.string.live_stream_initiazing_text)
    public String mLiveStreamInitializeText;

    @BindString(R.string.live_stream_initiazing_button_text)
    public String mLiveStreamInitializeButtonText;

    /**
     * Toolbar. showPicassoView hides it for a new stream, and showBroadcasterLayout hides it once
     * the stream is live.
     */
    @BindView(R.id.iris_toolbar_layout)
    public RelativeLayout mIrisToolBarLayoutView;

    @BindView(R.id.live_stream_close_image)
    public AppCompatImageView mLiveStreamCloseImageView;

    @BindString(R.string.alert)
    public String mAlertText;

    @BindString(R.string.create_forum_post_delete_error_message)
    public String mDeleteErrorMessage;

    @BindString(R.string.rejoin_livestream_message)
    public String mRejoinLiveStreamMessage;

    @BindString(R.string.rejoin_livestream_title)
    public String mRejoinLiveStreamTitle;

    @BindString(R.string.rejoin_label)
    public String mReJoinLabel;

    @BindString(R.string.profile_screen_followers)
    public String mFollowersText;

    @BindString(R.string.follow_button_text)
    public String mFollowButtonText;

    @BindString(R.string.following_button_text)
    public String mFollowingButtonText;

    @BindString(R.string.publishvideostream_slow_network_msg)
    public String mPublishStreamSlowNetworkMsg;

    @BindString(R.string.publishvideostream_slow_network_title)
    public String mPublishStreamSlowNetworkTitle;

    /**
     * Bottom controls container. addAnimationLayout places the like animation layer above it by
     * its view id.
     */
    @BindView(R.id.live_stream_bottom_view_container)
    public RelativeLayout mLiveStreamBottomViewContainer;

    @BindDimen(R.dimen.dimen_2dp)
    public int mDimen2Dp;

    /**
     * Layout shown during the network probe. showSlowNetworkLayout and showBroadcasterLayout hide
     * it again.
     */
    @BindView(R.id.initialization_main_layout)
    public RelativeLayout mInitializeMainLayout;

    /**
     * Layout shown when the probe reports quality that is not good. Its continue button can still
     * start the stream.
     */
    @BindView(R.id.slow_network_main_layout)
    public RelativeLayout mSlowNetworkMainLayout;

    @BindView(R.id.slow_network_title_view)
    public AppCompatTextView mSlowNetworkTitleView;

    @BindView(R.id.slow_network_description_view)
    public AppCompatTextView mSlowNetworkDescriptionView;

    @BindView(R.id.live_stream_continue_button_view)
    public AppCompatButton mSlowNetworkContinueButtonView;

    @BindString(R.string.publishvideostream_end_livestream_label)
    public String mLiveStreamEndDialogTitle;

    @BindString(R.string.agora_video_streaming_end_message)
    public String mEndStreamDialogTitleMessage;

    /**
     * Request body for a new stream, built in startStreaming outside edit mode.
     * showRecordingConfigResult writes the recording uuid into it and createVideoStream sends it,
     * so both rely on startStreaming having run first.
     */
    public PostInsight postInsight;
    //endregion

    private boolean isScreenSharing;
    /**
     * Releases the view bindings. onDestroyView unbinds only when no screen share is running.
     */
    private Unbinder unbinder;
    /**
     * Bottom controls child fragment. It holds the mute buttons and keyboard state, and its mute
     * flags are the snapshot read by toggleScreenShare.
     */
    private AgoraBottomViewFragment bottomViewFragment;
    /**
     * Top bar child fragment. It shows the elapsed time, the participant count and the like count.
     */
    private AgoraTopViewFragment topViewFragment;
    /**
     * Comment list child fragment. It receives live comments, history pages, and the raise-hand
     * and decline panels.
     */
    private AgoraCommentListFragment commentListFragment;
    /**
     * Participants bottom sheet created in initChildFragments. Its list-visible flag goes to every
     * video tile call, and while it is set keyboard movements are not applied.
     */
    private AgoraBroadCasterParticipantsBottomSheetFragment participantsFragment;
    private AppCompatTextView mHeaderTextView;
    /**
     * Host activity, captured in onCreate. It is the Context for system calls, dialogs, navigation
     * and receiver registration.
     */
    private Context context;
    /**
     * Card for the stream. It starts as the listener's card and is replaced by showStreamCard and
     * showCardDetails. Its id keys the saved last live time and the stream id list, and its video
     * stream id is used for start, stop and pings.
     */
    private Card card;
    /**
     * Recording config from the server. startCloudRecording needs its storageConfig; without one,
     * recording is skipped.
     */
    public CloudRecordingConfigResponse cloudRecordingConfig;
    private LiveStreamingActivity streamingActivity;
    /**
     * Host activity when it implements LiveStreamingListener. It supplies the user, organisation,
     * card and edit mode, and receives the close and end events.
     */
    public LiveStreamingListener listener;
    /**
     * RTM login token. It is replaced on each renewal, and the screen share client receives the
     * current value when a share starts.
     */
    private String rtmToken;
    /**
     * Shared name of the media, messaging and recording channel. Only setUuid writes it, from the
     * recording config uuid for a new stream or from the card's video stream uuid. The RTC and RTM
     * tokens are requested for this name.
     */
    private String channelName;
    /**
     * App id read from the organisation in onCreateView. initAgoraSdk skips engine initialisation
     * while it is null.
     */
    private String agoraAppId;
    /**
     * Value returned by PresentationUtility.getAgoraApiEndpoint. It is the first argument of every
     * recording and message history request.
     */
    private String rtmAppId;
    /**
     * Authorisation header value for the recording and message history requests.
     */
    private String agoraAppKey;
    private String rtcToken;
    private String screenShareRtcToken;
    /**
     * Snapshot of the bottom bar's video mute state. It is taken when a screen share starts and
     * updated by onClickMuteVideo during the share; applyMuteStates applies it again when the
     * share stops.
     */
    private boolean isVideoMuted;
    /**
     * Snapshot of the bottom bar's audio mute state. It follows the same life as isVideoMuted:
     * taken at share start, updated during the share and reapplied when the share stops.
     */
    private boolean isAudioMuted;
    /**
     * Local user's id and RTC uid, or 0 when there is no user. It is used to join the channel,
     * request tokens, mark the local grid tile, and as the recording uid.
     */
    private int localUserId;
    /**
     * Uid of the screen share stream, set to Integer.MAX_VALUE in onCreate. This keeps the share's
     * join, leave and video state events apart from those of real users.
     */
    private int screenShareUid;
    private User currentUser;
    /**
     * Whether the stream is private. It defaults in onCreateView from the user's permission and
     * the organisation's setting, and each settings event overrides it. isPublic is sent as its
     * negation.
     */
    private boolean isPrivateContent;
    /**
     * Audience, tags, language, level, price and provider settings. It is created empty when first
     * needed, and populateCardSettings refills it from a fetched card.
     */
    private CardCreationSetting cardCreationSetting;
    /**
     * Stream title, trimmed from the title field when Next is clicked. startStreaming replaces an
     * empty title with a default.
     */
    private String streamTitle;
    /**
     * True from startStreaming until the start succeeds or fails. While it is true,
     * showPicassoViewOrStart returns without starting again.
     */
    private boolean isStreamPreparing;
    /**
     * Set by showStreamCard. stopStreaming acts only while it is true and clears it first, so
     * later stop calls do nothing, such as the one onLeaveChannel triggers after leaveStream.
     */
    private boolean isStreamActive;
    /**
     * Set when the server start request is sent. The watchdog in startStreaming stops checking
     * once it is true.
     */
    private boolean isStreamStarting;
    private boolean isRejoinCheckPending;
    /**
     * Keeps the poor-network alert to one dialog at a time. It is cleared when that dialog is
     * dismissed.
     */
    private boolean isNetworkAlertShown;

    /**
     * Set by showResponse once the live UI is shown. Before that, connectivity broadcasts are
     * ignored and an RTM token starts the RTM session; after it, an RTM token only renews the
     * session.
     */
    private boolean isLiveStarted;
    /**
     * Advanced by 10 on each tick of the counter scheduler, which fires every 10 seconds.
     */
    private long elapsedCounter = 0;
    /**
     * Stream duration in milliseconds, advanced by 1,000 on each durationRunnable tick. It is
     * divided by 1,000 before it is sent over RTM, saved locally or placed in a post insight.
     */
    private long streamDuration = 0;
    /**
     * Ticks counted by the start-up watchdog in startStreaming; reset to 0 at each start.
     */
    private int retryCount = 0;
    private Handler retryHandler;
    private Runnable initRunnable;
    /**
     * Count of poor local network reports in handleNetworkQuality. Once it passes 5, the
     * interruption dialog is offered.
     */
    private int poorNetworkCount;

    private int commentsCount = 0;
    /**
     * Page size for loadViewers. commentOffset is the running offset: loadViewers uses it, and
     * each history page advances it by its raw message count so the next poll starts after that
     * page.
     */
    private int commentLimit = 10;
    private int commentOffset = 0;

    /**
     * Cache of every user looked up, keyed by user id and seeded with the local user in onCreate.
     * fetchUserDetails answers from it, and getInvitedUserCount counts the isInvited flags on its
     * entries.
     */
    public HashMap<Integer, User> allUsers = new HashMap<>();
    private Subscription pendingSubscription = Subscriptions.empty();

    /**
     * Viewers with no raised hand and no broadcaster role, keyed by user id. Users move between
     * this map, raisedHandUsers and broadcasters as RTC and RTM events arrive, and each map feeds
     * one section of the participants sheet.
     */
    private HashMap<Integer, User> audienceUsers = new HashMap<>();
    /**
     * Viewers asking to broadcast, keyed by user id. The RTM peer raise-hand messages fill and
     * empty it.
     */
    private HashMap<Integer, User> raisedHandUsers = new HashMap<>();
    /**
     * Broadcasters, including the local host added in showStreamCard. handleUserJoined adds remote
     * users only while the map holds fewer than 4.
     */
    private HashMap<Integer, User> broadcasters = new HashMap<>();
    /**
     * Users who liked the stream, keyed by their RTM user id string. Each user counts once however
     * many likes they send, and the map's size is the like count shown.
     */
    private HashMap<String, User> likedUsers = new HashMap<>();

    /**
     * Screen share client, taken from ScreenSharingClient.getInstance in initAgoraSdk. Its state
     * listener drives the share token request and the switch back from sharing.
     */
    private ScreenSharingClient screenSharingClient;
    public AgoraLiveStreamBottomSheetDialog shareScreenBottomSheet;
    private Organization organization;
    /**
     * Lets the slow network continue button start the stream on its first click only.
     */
    private boolean isSlowNetworkContinued;
    /**
     * Resource id of a message history export that the server reported as in progress. The next
     * poll sends it, and it is cleared once a final page arrives.
     */
    private String resourceId;
    /**
     * Number of in-progress history responses that were polled again. Once it passes 20, the next
     * response is handled as final.
     */
    private int commentRetryCount = 0;

    //Handler
    public Handler durationHandler;
    /**
     * Runs the 10-second counter that pushes the duration over RTM and saves the last live time.
     * stopStreaming and onDestroy shut it down.
     */
    private ScheduledExecutorService counterScheduler;
    /**
     * Main-thread handler for the server ping task that showResponse starts.
     */
    private Handler pingHandler;
    private Runnable pingRunnable;
    /**
     * True while the end stream dialog is on screen. The host reads it through
     * isEndStreamDialogShown.
     */
    private boolean isEndStreamDialogShown;
    /**
     * Stops handleNetworkQuality from stacking interruption dialogs. Either of the dialog's
     * buttons clears it.
     */
    private boolean isInterruptDialogShown;
    /**
     * Like animation layer created in loadAnimation. It supplies random sizes and durations and
     * the path each heart follows.
     */
    private LikeAnimationHelper likeAnimationHelper;
    /**
     * The keyboard observer is attached on the first onResume only; later resumes leave it alone.
     */
    private boolean isKeyboardObserverPending = true;
    private KeyboardHeightProvider keyboardHeightProvider;
    /**
     * Resting Y of the comment bar. It is captured on the first keyboard event and restored when
     * the keyboard hides.
     */
    private float keyboardBaseY = 0;
    /**
     * Display height minus the status bar height, computed in onCreate. For example, 2,400 px
     * minus an 80 px status bar gives 2,320.
     */
    private int screenHeightAdjusted = 0;
    /**
     * Organisation primary colour, parsed in onCreate. It tints the Next button and the
     * unauthorised content dialog.
     */
    private int themeColor = 0;
    private String defaultTag = "1";
    /**
     * Handler that calls reconnectStream 5 seconds after the network returns.
     */
    private Handler reconnectHandler;
    private Runnable reconnectRunnable;
    /**
     * Set when the network drops after going live and cleared when it returns. Only the first
     * broadcast after recovery schedules a rejoin check.
     */
    private boolean isReconnecting;
    /**
     * Handler that switches the no-network overlay to its error text 30 seconds after the network
     * drops.
     */
    private Handler networkRecheckHandler;
    private Runnable networkRecheckRunnable;
    /**
     * Recording resource id from acquire. Together with cloudRecordingSid, from the start call, it
     * is needed by the status queries and by stop.
     */
    private String cloudRecordingResourceId;
    private String cloudRecordingSid;

    /**
     * Tags chosen on the settings screen, copied into the post insight.
     */
    public List<String> topics = null;

    /**
     * Receives connectivity changes while registered between onStart and onDestroy. It drives the
     * no-network overlay and the rejoin check.
     */
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Connectivity changes before going live are ignored, so the form and the probe never
            // see the overlay.
            if (!isLiveStarted()) {
                return;
            }

            // Recovery after a loss: the overlay and its dismiss button are hidden, the 30-second
            // error timer is cancelled, and a rejoin check runs 5 seconds later.
            if (SystemUtil.isNetworkAvailable(LiveStreamingFragment.this.context) && isReconnecting) {
                CommonAdapterMethods.setViewVisibility(mLiveStreamNoInternetParentView, View.GONE);
                CommonAdapterMethods.setViewVisibility(mUnstableDismissBtn, View.GONE);
                if (networkRecheckHandler != null) {
                    networkRecheckHandler.removeCallbacks(networkRecheckRunnable);
                }
                reconnectHandler = new Handler();
                reconnectRunnable = () -> rejoinStream();
                reconnectHandler.postDelayed(reconnectRunnable, 5000);
                // Cleared so that further broadcasts while online do not schedule another rejoin
                // check.
                isReconnecting = false;
            } else if (!SystemUtil.isNetworkAvailable(LiveStreamingFragment.this.context)) {
                // Loss: the overlay shows the reconnecting text, and a check 30 seconds later
                // switches it to the error text if the device is still offline.
                isReconnecting = true;
                CommonAdapterMethods.setViewVisibility(mLiveStreamNoInternetParentView, View.VISIBLE);
                mUnstableInternetConnectionTitle.setText(mReconnectingLabel);
                mUnstableInternetConnectionMessageView.setText(mUnstableInternetConnectionTryingToRejoinMsg);
                networkRecheckHandler = new Handler();
                networkRecheckRunnable = () -> showConnectionError();
                networkRecheckHandler.postDelayed(networkRecheckRunnable, 30000);
            }
        }

        // The rejoin check fetches the card; showCardDetails then offers to rejoin or to end a
        // stream that is still live.
        private void rejoinStream() {
            reconnectStream();
        }

        private void showConnectionError() {
            // Runs 30 seconds after the loss. If the network is back by then, the overlay is left
            // as it is.
            if (!SystemUtil.isNetworkAvailable(LiveStreamingFragment.this.context)) {
                mUnstableInternetConnectionTitle.setText(mConnectionErrorLabel);
                CommonAdapterMethods.setViewVisibility(mUnstableDismissBtn, View.VISIBLE);
                mUnstableInternetConnectionMessageView.setText(mUnstableInternetConnectionFixInternetConnectionMsg);
            }
        }
    };

    /**
     * Elapsed-time clock on the main thread. It shows the current value, then adds 1,000 ms and
     * posts itself again a second later. The first run shows zero, and after three runs
     * streamDuration is 3,000. It stops when its callbacks are removed or durationHandler is null.
     */
    public Runnable durationRunnable = new Runnable() {
        @Override
        public void run() {
            if (topViewFragment != null) {
                topViewFragment.setBroadcasterCloseIconText(Utils.formatTime(streamDuration));
            }
            streamDuration += 1000;
            if (durationHandler != null) {
                durationHandler.postDelayed(this, 1000);
            }
        }
    };

    public Handler cloudRecordingHandler;
    public Runnable cloudRecordingRunnable;
    /**
     * Single-thread scheduler for the 5-second comment history polls. It is shut down when polling
     * ends, and startCommentPolling creates a new one when needed.
     */
    public ScheduledExecutorService commentExecutor = Executors.newSingleThreadScheduledExecutor();

    public static LiveStreamingFragment newInstance() {
        return new LiveStreamingFragment();
    }

    /**
     * Reads the user, organisation and card from the listener, caches the local user, parses the
     * theme colour and keeps the screen on. Any exception is only logged, so the later steps of
     * the block are skipped when an earlier one throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            context = getActivity();
            if (context instanceof LiveStreamingActivity) {
                streamingActivity = (LiveStreamingActivity) context;
            }
            if (context instanceof LiveStreamingListener) {
                listener = (LiveStreamingListener) context;
            }

            if (listener != null) {
                currentUser = listener.getUser();
                localUserId = currentUser != null ? currentUser.id : 0;
                // Integer.MAX_VALUE keeps the share stream's uid apart from any real user id.
                screenShareUid = Integer.MAX_VALUE;
                organization = listener.getOrganization();
                card = listener.getCard();
                // Caching the local user lets fetchUserDetails answer the echo of the
                // broadcaster's own messages without a lookup.
                allUsers.put(localUserId, currentUser);
                themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization != null ? organization.id : 0));
            }

            if (streamingActivity.getWindow() != null) {
                streamingActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            setOrganizationId(currentUser != null ? currentUser.organizationId : 0);
            // The screen height is needed before the keyboard observer reports heights.
            computeScreenHeight();
            keyboardHeightProvider = new KeyboardHeightProvider(streamingActivity);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e(" Exception caught in onCreate ==> %s ", e.getMessage());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.livestreaming_agora_fragment, container, false);
        try {
            unbinder = ButterKnife.bind(this, view);
            agoraAppId = PresentationUtility.getAgoraApplicationId(context, organization.id);
            rtmAppId = PresentationUtility.getAgoraApiEndpoint(context, organization.id);
            agoraAppKey = PresentationUtility.getAgoraAuthorizationHeader(organization.id);
            // Private only when the user may mark content private and the organisation makes
            // private content the default.
            isPrivateContent = UserPermissionUtil.canMarkAsPrivate(currentUser) && UserPermissionUtil.isPrivateContentDefault(organization);
            initChildFragments();
            loadAnimation();
            // Posting defers the observer start until the layout has been attached and measured.
            mAagoraVideoStreamingFragmentLayout.post(this::startKeyboardObserver);
            // Pan mode is used while the title is typed; showResponse switches to adjust-nothing
            // once live, and the keyboard observer moves the comment bar itself.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e(" Exception caught in onCreateView ==> %s ", e.getMessage());
            }
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Injection in setupPresenters must come first, because requestMediaPermissions can reach
        // initAgoraSdk, which uses the injected services. setupActionBar can start at once in edit
        // mode.
        super.onActivityCreated(savedInstanceState);
        setupPresenters();
        requestMediaPermissions();
        setupActionBar();
        showPicassoView();
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // The observer is attached on the first resume only, and only once the injected RTM
            // service exists.
            if (mAgoraRTMService != null) {
                if (isKeyboardObserverPending) {
                    isKeyboardObserverPending = false;
                    keyboardHeightProvider.setKeyboardHeightObserver(this);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onResume ==> %s ", e.getMessage());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Priority 10 is passed to EventBus.register; on the bus, a higher priority means this
            // subscriber receives events before lower-priority ones.
            if (!mEventBus.isRegistered(this)) {
                mEventBus.register(this, 10);
            }

            context.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onStart ==>> %s ", e.getMessage());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 5, 3 and 2 run the permission chain again. Code 2 is the one
        // requestMediaPermissions itself uses on Android 13 and later.
        if (requestCode == 5 ||
                requestCode == 3 ||
                requestCode == 2) {
            requestMediaPermissions();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onPause ==> %s ", e.getMessage());
            }
        }
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            // While a screen share runs, nothing here is released, so the presenters, event bus
            // and bindings stay alive for the share.
            if (!isScreenSharing) {
                if (mEventBus != null) {
                    mEventBus.unregister(this);
                }
                if (mPingVideoStreamServerPresenter != null) {
                    mPingVideoStreamServerPresenter.unsubscribe();
                }
                if (mCreateVideoStreamPresenter != null) {
                    mCreateVideoStreamPresenter.unsubscribeAll();
                }

                if (mStartVideoStreamPresenter != null) {
                    mStartVideoStreamPresenter.unsubscribe();
                }

                if (mStopVideoStreamingPresenter != null) {
                    mStopVideoStreamingPresenter.destroy();
                }

                if (mVideoStreamViewersPresenter != null) {
                    mVideoStreamViewersPresenter.destroy();
                }

                if (mFollowUnfollowUserPresenter != null) {
                    mFollowUnfollowUserPresenter.unsubscribeAll();
                }
                if (unbinder != null) {
                    unbinder.unbind();
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onDestroyView ==> %s ", e.getMessage());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Some teardown runs in every case: the receiver, the rejoin and network timers, the
        // duration clock, the counter, the RTC engine and the share binding. The share client,
        // keyboard observer, event handlers, RTM session, watchdog and keep-screen-on flag are
        // released only when no share is running.
        try {
            super.onDestroy();
            if (networkReceiver != null) {
                try {
                    // unregisterReceiver throws IllegalArgumentException for a receiver that is
                    // not registered. The field is cleared only after a successful unregister.
                    context.unregisterReceiver(networkReceiver);
                    networkReceiver = null;
                } catch (IllegalArgumentException e) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception Caught while unregistering network broadcast receiver ==>> %s", e.getMessage());
                    }
                }
            }

            if (networkRecheckHandler != null) {
                networkRecheckHandler.removeCallbacks(networkRecheckRunnable);
            }

            if (reconnectHandler != null) {
                reconnectHandler.removeCallbacks(reconnectRunnable);
            }

            if (durationHandler != null) {
                durationHandler.removeCallbacks(durationRunnable);
            }

            if (counterScheduler != null) {
                counterScheduler.shutdownNow();
            }

            if (mAgoraLiveStreamService != null) {
                mAgoraLiveStreamService.destroy();
            }

            if (screenSharingClient != null) {
                screenSharingClient.unbind(context);
            }

            if (!isScreenSharing) {
                if (screenSharingClient != null) {
                    screenSharingClient.stop(context);
                }
                keyboardHeightProvider.setKeyboardHeightObserver(null);
                if (mAgoraLiveStreamService != null) {
                    mAgoraLiveStreamService.removeEventHandler(this);
                }
                if (mAgoraRTMService != null) {
                    mAgoraRTMService.release();
                    mAgoraRTMService.removeEventHandler(this);
                }

                if (retryHandler != null) {
                    retryHandler.removeCallbacks(initRunnable);
                }

                if (streamingActivity != null && streamingActivity.getWindow() != null) {
                    streamingActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onDestroy ==> %s ", e.getMessage());
            }
        }
    }

    /**
     * The flag is fixed at true; this fragment always plays the broadcaster role.
     */
    public boolean isBroadcaster() {
        return true;
    }

    public BaseActivity getBaseActivity() {
        return streamingActivity;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. A grant moves on to the next missing permission.
        // Anything else, including an empty result from an interrupted request, finishes the
        // activity.
        if (requestCode == SystemUtil.STORAGE_PERMISSION_REQUEST_CODE ||
                requestCode == SystemUtil.CAMERA_PERMISSION_REQUEST_CODE ||
                requestCode == SystemUtil.RECORD_AUDIO_PERMISSION_REQUEST_CODE) {
            try {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestMediaPermissions();
                } else if (getActivity() != null) {
                    getActivity().finish();
                }
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e(" Exception Caught in onRequestPermissionsResult " + e.getMessage());
                }
            }
        }
    }

    /**
     * Result of the settings screen. It stores the settings, privacy and tags. When the event is a
     * live request, as after Next, it also hides the form and starts if the title is set. A null
     * event or null settings are ignored.
     */
    public void onEventMainThread(CardCreationSettingEvent cardCreationSettingEvent) {
        if (cardCreationSettingEvent != null && cardCreationSettingEvent.cardCreationSetting != null) {
            cardCreationSetting = cardCreationSettingEvent.cardCreationSetting;
            isPrivateContent = cardCreationSetting.mIsPrivateContent;
            topics = cardCreationSetting.mTags;

            if (cardCreationSetting.isLiveRequest) {
                mCreateVideoStreamPresenter.setPrivateContent(isPrivateContent);
                mPicassoViewMainContainer.setVisibility(View.GONE);
                checkTitleAndStart();
            }
        }
    }

    //region [USER CLICK ACTIONS]
    @OnClick(R.id.live_stream_close_image)
    public void liveStreamCloseAction() {
        listener.onCloseClicked();
    }

    @OnClick(R.id.live_stream_setting_image)
    public void liveStreamSettingAction() {
        // Opens the settings screen with the current privacy flag; changes come back through
        // onEventMainThread.
        if (cardCreationSetting == null) {
            cardCreationSetting = new CardCreationSetting();
        }
        cardCreationSetting.mIsPrivateContent = isPrivateContent;
        CardNavigator.openCardCreationSettings(context, "video_stream", null, false, cardCreationSetting, "live_stream_screen", currentUser, "live_stream_screen");
    }

    @OnClick(R.id.btn_liveStreamV2_next)
    public void onClickNextBtn() {
        // The trimmed title is captured before leaving for the settings screen, because
        // checkTitleAndStart reads streamTitle when the live-request settings event comes back.
        if (cardCreationSetting == null) {
            cardCreationSetting = new CardCreationSetting();
        }
        cardCreationSetting.mIsPrivateContent = isPrivateContent;
        if (mEdtLSTitleFieldV2 != null) {
            streamTitle = mEdtLSTitleFieldV2.getText().toString().trim();
        }
        CardNavigator.openCardCreationSettingsWithSelection(context, "video_stream", null, false, cardCreationSetting, buildEmptyInsight(), null, currentUser, null, "live_stream_screen");
    }

    /**
     * Linear scan of the bundled language list for a server code that matches the card's language,
     * ignoring case. Returns null when the list cannot be read or there is no card, no language or
     * no match.
     */
    public LanguageListItemsEntity getLanguageItem(Card card) {
        LanguageListEntity languageListEntity = DataUtils.getLanguageList(context, R.raw.language_list);
        LanguageListItemsEntity languageListItemsEntity = null;
        if (languageListEntity != null) {
            for (LanguageListItemsEntity language : languageListEntity.languageListItemsEntities) {
                if (card != null && card.language != null && card.language.equalsIgnoreCase(language.serverLanguageCode)) {
                    languageListItemsEntity = language;
                    break;
                }
            }
        }
        return languageListItemsEntity;
    }

    @OnClick(R.id.live_stream_continue_button_view)
    public void slowNetworkContinueButtonClick() {
        // Only the first click starts; later clicks only set the flag again.
        if (!isSlowNetworkContinued) {
            startStreaming();
        }
        isSlowNetworkContinued = true;
    }

    @OnClick(R.id.cl_cardCreationV2_examplesBtn)
    public void cancelBtnClick() {
        listener.onCloseClicked();
    }

    @OnClick(R.id.video_switch_text_view)
    public void switchV2CameraAction() {
        onClickSwitchCamera();
    }

    /**
     * Accepts a raise-hand request only while video tiles plus pending invites stay under 4. With
     * 2 tiles and 1 invite, 3 < 4, so the request is accepted; with 3 tiles and 1 invite it is
     * refused with the limit message. On success the user is marked invited, which counts toward
     * later checks.
     */
    @Override
    public void onClickAcceptRaiseHand(int uid) {
        if (mAgoraRTMService != null && mAgoraLiveStreamService.getBroadcasterCount(mVideoGridContainer) + getInvitedUserCount() < 4) {
            mAgoraRTMService.acceptRaiseHand(String.valueOf(uid), new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    updateInviteUserStatus(uid, true);
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    //do nothing
                }
            });
        } else {
            showMessage(String.format(mAgoraMaximumBroadcasterMessage, 4));
        }
    }

    @Override
    public void onClickRaiseHand(ResultCallback<Void> resultCallback, boolean hand) {
        //do nothing
    }

    @Override
    public void onClickCloseScreen() {
        //do nothing
    }

    @Override
    public void onClickLike() {
        //do nothing
    }

    @Override
    public void onClickSkillCoin() {
        //do nothing
    }

    @Override
    public void onClickGridItemCloseButton() {
        //do nothing
    }

    @Override
    public void onClickGridItem(int index) {
        //do nothing
    }

    @Override
    public void onClickCancelRaiseHand(int uid) {
        // On success the user returns to the audience and leaves the raised-hand and broadcaster
        // maps. All three sheet sections are refreshed; the header count is not updated here.
        if (mAgoraRTMService != null) {
            mAgoraRTMService.cancelRaiseHand(String.valueOf(uid), new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    try {
                        User user = getUserFromMapById(uid, allUsers);
                        if (user != null) {
                            user.isInvited = false;
                            addUserToMap(user, audienceUsers);
                        }
                        removeUserFromMap(uid, raisedHandUsers);
                        removeUserFromMap(uid, broadcasters);
                        if (participantsFragment != null) {
                            participantsFragment.updateRaiseHandsSection(raisedHandUsers);
                            participantsFragment.updateViewersSectionForBroadCaster(audienceUsers);
                            participantsFragment.updateCoBroadCasterSection(broadcasters);
                        }
                    } catch (Exception e) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Exception caught in onClickCancelRaiseHand %s ==>> ", e.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    //do nothing
                }
            });
        }
    }

    @Override
    public void onClickCancelInvite(int uid, ResultCallback<Void> resultCallback) {
        // The result goes straight to the caller's callback. Without a network, only a toast is
        // shown.
        if (SystemUtil.isNetworkAvailable(context)) {

            if (mAgoraRTMService != null) {
                mAgoraRTMService.cancelInvite(String.valueOf(uid), resultCallback);
            }
        } else {
            showNoInternetToast();
        }
    }

    @Override
    public void onClickSendInvite(int uid, ResultCallback<Void> resultCallback) {
        // Raised hands count toward the limit here as well. With 1 raised hand, 2 tiles and 0
        // invites, the total is 3, so the invite is sent; a total of 4 or more shows the limit
        // message.
        if (SystemUtil.isNetworkAvailable(context)) {
            int participantCount = raisedHandUsers.size() + mAgoraLiveStreamService.getBroadcasterCount(mVideoGridContainer) + getInvitedUserCount();
            if (participantCount < 4) {
                if (mAgoraRTMService != null) {
                    mAgoraRTMService.sendInvite(String.valueOf(uid), resultCallback);
                }
            } else {
                showMessage(String.format(mAgoraMaximumBroadcasterMessage, 4));
            }
        } else {
            showNoInternetToast();
        }
    }

    @Override
    public void onClickRemoveBroadcaster(int uid) {
        // The user is moved from broadcasters back to the audience only after the remote removal
        // succeeds. The header count is refreshed on success and on failure.
        if (mAgoraRTMService != null) {
            mAgoraRTMService.removeBroadcaster(String.valueOf(uid), new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    try {
                        User user = getUserFromMapById(uid, broadcasters);
                        User user1 = getUserFromMapById(uid, allUsers);
                        if (user1 != null) {
                            user1.isInvited = false;
                        }
                        if (user != null) {
                            user.isInvited = false;
                            addUserToMap(user, audienceUsers);
                            if (participantsFragment != null) {
                                participantsFragment.updateViewersSectionForBroadCaster(audienceUsers);
                            }
                        }
                        removeUserFromMap(uid, broadcasters);
                        if (participantsFragment != null) {
                            participantsFragment.updateCoBroadCasterSection(broadcasters);
                        }
                        updateUsersCount();
                    } catch (Exception e) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Exception caught in onClickRemoveBroadcaster %s ==>> ", e.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    updateUsersCount();
                }
            });
        }
    }

    @Override
    public void onClickMuteBroadcaster(int uid, boolean mute) {
        if (mAgoraRTMService != null) {
            // The local mute flag changes only after the command succeeds, so the sheet reflects
            // what the remote side accepted.
            mAgoraRTMService.muteBroadcaster(String.valueOf(uid), mute, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    User user = getUserFromMapById(uid, broadcasters);
                    if (user != null) {
                        user.mute = mute;
                        if (participantsFragment != null) {
                            participantsFragment.updateCoBroadCasterSection(broadcasters);
                        }
                    }
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    //do nothing
                }
            });
        }

    }
    //endregion

    @Override
    public void onClickMoreOptions() {
        showScreenShareOptions();
    }

    /**
     * Offers one menu entry that depends on the current share state. The chosen title is compared
     * ignoring case, and the sheet closes through its own onClose.
     */
    private void showScreenShareOptions() {
        List<String> menuList = new ArrayList<>();
        if (isScreenSharing) {
            menuList.add("Stop Share Screen");
        } else {
            menuList.add("Share Screen");
        }
        shareScreenBottomSheet = new AgoraLiveStreamBottomSheetDialog(context, card, currentUser, organization, listener.getSessionManagerService(), menuList,
                new AgoraLiveStreamBottomSheetDialog.OnBottomSheetItemClickListener() {
                    @Override
                    public void onItemClick(String menuTitle) {
                        if (menuTitle.equalsIgnoreCase("Share Screen")) {
                            toggleScreenShare(true);
                        } else if (menuTitle.equalsIgnoreCase("Stop Share Screen")) {
                            toggleScreenShare(false);
                        }
                    }

                    @Override
                    public void onClose(AgoraLiveStreamBottomSheetDialog shareScreenBottomSheet) {
                        shareScreenBottomSheet.dismiss();
                    }
                });
        shareScreenBottomSheet.show();
    }

    // Stops the screen share and restores the camera and microphone states
    private void applyMuteStates() {
        // onClickMuteVideo and onClickMuteAudio send each flag to the share client or to the main
        // engine, depending on isScreenSharing at the moment of the call.
        screenSharingClient.stop(context);
        onClickMuteVideo(isVideoMuted);
        bottomViewFragment.setVideoMuted(isVideoMuted);
        onClickMuteAudio(isAudioMuted);
        bottomViewFragment.setAudioMuted(isAudioMuted);
    }

    // [SCREEN SHARE CONFIGURATION]
    public void toggleScreenShare(boolean screenShare) {

        // Starting takes a snapshot of the bottom bar's mute states and hands the client the app
        // id, both tokens, the channel and the share uid. onShareScreenStarted then requests a
        // share token. Stopping goes through applyMuteStates.
        if (screenShare) {
            isVideoMuted = bottomViewFragment.isVideoMuted();
            isAudioMuted = bottomViewFragment.isAudioMuted();
            screenSharingClient.start(context, agoraAppId, rtcToken, rtmToken, channelName, screenShareUid, isVideoMuted, isAudioMuted);
        } else {
            applyMuteStates();
        }
    }

    /**
     * Sets up the local preview in the grid. The last argument tells the grid whether the
     * participants sheet is open.
     */
    private void startLocalVideo() {
        //enable local video preview
        mAgoraLiveStreamService.setupLocalVideo(context, mVideoGridContainer, 1, false, this, participantsFragment != null && participantsFragment.isParticipantListVisible());

    }

    private void startTimers() {
        // New handlers are created on each call; showBroadcasterLayout runs this once the live UI
        // is shown.
        durationHandler = new Handler();
        cloudRecordingHandler = new Handler();

        if (durationHandler != null) {
            durationHandler.postDelayed(durationRunnable, 0);
        }

        startCounterTimer();
        startCloudRecordingStatusPolling();

    }

    private void startCounterTimer() {
        try {
            counterScheduler = Executors.newSingleThreadScheduledExecutor();
            // Runs on the scheduler's own thread: first at once, then every 10 seconds, sending
            // and saving whole seconds. For example, 65,400 ms becomes 65.
            counterScheduler.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    elapsedCounter += 10;
                    mAgoraRTMService.updateStreamDuration(streamDuration / 1000);
                    PresentationUtility.saveLastLiveStreamTime(context, card.id, streamDuration / 1000);
                }
            }, 0, 10, TimeUnit.SECONDS);
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setupTimerForCounter ==>> " + ex.getMessage());
        }

    }

    private void startCloudRecordingStatusPolling() {
        try {

            cloudRecordingRunnable = new Runnable() {
                @Override
                public void run() {
                    // Each run queries and reschedules only while the handler, presenter, resource
                    // id and sid are all set. A run with any of them missing ends the chain, since
                    // nothing posts it again.
                    if (cloudRecordingHandler != null && mAgoraPresenter != null && cloudRecordingResourceId != null && cloudRecordingSid != null) {
                        mAgoraPresenter.queryCloudRecording(rtmAppId, agoraAppId, agoraAppKey, cloudRecordingResourceId, cloudRecordingSid, "mix");
                        cloudRecordingHandler.postDelayed(this, CLOUD_STATUS_INTERVAL_SECONDS * 1_000L);
                    }
                }
            };
            cloudRecordingHandler.postDelayed(cloudRecordingRunnable, (1_000L * CLOUD_STATUS_INTERVAL_SECONDS));

        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setupTimerForCloudRecordingStatus ==>> %s ", e.getMessage());
            }
        }
    }

    //region [START STREAMING]
    private void checkTitleAndStart() {
        // An empty title shows a prompt instead of starting.
        if (PresentationUtility.isNotEmpty(streamTitle)) {
            showPicassoViewOrStart();
        } else {
            showMessage(mEmptyStreamTitleMessage);
        }

    }

    /**
     * Begins a start attempt. It resets the start flags and arms the watchdog, builds the audience
     * id lists from the settings, and then branches: edit mode updates the existing card, a new
     * stream builds postInsight and asks for the recording config. The progress bar is shown at
     * the end in every branch.
     */
    private void startStreaming() {

        if (cardCreationSetting == null) {
            cardCreationSetting = new CardCreationSetting();
        }
        setProgressVisible(false);

        isStreamPreparing = true;
        isLiveStarted = false;
        // An empty title is replaced with the default name; a null title stays null.
        if (streamTitle != null && streamTitle.length() == 0) {
            streamTitle = getString(R.string.publishvideostream_video_streaming_stream_default_name);
        }

        String startTime = DateTimeUtil.getCurrentTimestamp();
        retryCount = 0;
        isStreamStarting = false;
        retryHandler = new Handler();
        // Gives up when the stream has not started within 15 seconds
        initRunnable = new Runnable() {
            @Override
            public void run() {
                // The first check runs 1 second after start, then once a second. Checks 1 to 15
                // raise retryCount from 0 to 15, and the 16th, about 16 seconds in, stops pings,
                // leaves the media channel and reports the failure. Once isStreamStarting is set,
                // the next check just stops.
                if (!isStreamStarting) {
                    if (retryCount < 15) {
                        retryCount++;
                        retryHandler.postDelayed(this, 1000);
                    } else {
                        retryHandler.removeCallbacks(this);
                        stopPingTask();
                        mAgoraLiveStreamService.leaveStream(mVideoGridContainer, 1, participantsFragment != null && participantsFragment.isParticipantListVisible());
                        showMessage(mStreamInitialisationFailedMessage);
                        isStreamPreparing = false;
                        isStreamActive = false;
                    }
                } else {
                    retryHandler.removeCallbacks(this);
                }
            }
        };
        retryHandler.postDelayed(initRunnable, 1000);
        List groupIds = null;
        try {
            // Group ids become strings with non-positive ids dropped, so [12, 0, 7] gives ["12",
            // "7"]. A missing or empty list leaves groupIds null, and so does a null settings map,
            // whose exception the catch logs.
            if (cardCreationSetting.mPostToTypeIDList.get("Group") != null && cardCreationSetting.mPostToTypeIDList.get("Group") != null && cardCreationSetting.mPostToTypeIDList.get("Group").size() > 0) {
                groupIds = new ArrayList<>();
                for (Integer id : cardCreationSetting.mPostToTypeIDList.get("Group")) {
                    if (id > 0) {
                        groupIds.add(String.valueOf(id));
                    }
                }
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception in initializeCreateStreamAPI ==>> " + ex.getMessage());
        }
        List channelIds = null;
        try {
            // Channel ids are converted the same way, dropping non-positive ids and leaving the
            // list null on a missing list or an exception.
            if (cardCreationSetting.mPostToTypeIDList.get("Channel") != null && cardCreationSetting.mPostToTypeIDList.get("Channel") != null && cardCreationSetting.mPostToTypeIDList.get("Channel").size() > 0) {
                channelIds = new ArrayList<>();
                for (Integer id : cardCreationSetting.mPostToTypeIDList.get("Channel")) {
                    if (id > 0) {
                        channelIds.add(String.valueOf(id));
                    }
                }
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception in initializeCreateStreamAPI ==>> " + ex.getMessage());
        }
        List userIds = null;
        try {
            // Individual user ids are converted the same way as the group and channel ids.
            if (cardCreationSetting.mPostToTypeIDList.get("Individual") != null && cardCreationSetting.mPostToTypeIDList.get("Individual") != null && cardCreationSetting.mPostToTypeIDList.get("Individual").size() > 0) {
                userIds = new ArrayList<>();
                for (Integer id : cardCreationSetting.mPostToTypeIDList.get("Individual")) {
                    if (id > 0) {
                        userIds.add(String.valueOf(id));
                    }
                }
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception in initializeCreateStreamAPI ==>> " + ex.getMessage());
        }

        // Edit mode reuses the listener's card instead of building postInsight. Without a card, no
        // request is sent.
        if (listener != null && listener.isEditMode()) {
            if (listener.getCard() != null) {
                List<String> channelIdList = new ArrayList<>();
                if (listener.getCard().channels != null && listener.getCard().channels.size() > 0) {
                    for (Channel channel : listener.getCard().channels) {
                        channelIdList.add(Integer.toString(channel.id));
                    }
                }
                // An existing card with a message is edited first, and showCard then
                // updates its video stream. Otherwise only the video stream is updated.
                if (listener.getCard() != null && listener.getCard().message != null && !listener.getCard().message.isEmpty()) {
                    Card cardToUpdate = listener.getCard();
                    EditSmartbiteParameters editSmartbiteParameters = new EditSmartbiteParameters();
                    editSmartbiteParameters.card = buildPostInsight();
                    mCreateVideoStreamPresenter.editSmartbite(cardToUpdate.id, editSmartbiteParameters, false, currentUser != null ? currentUser.uid : 0);
                } else {
                    //send only video stream parameter
                    createStreamWithCard(listener.getCard());
                }
            } else {
                setProgressVisible(false);
            }
        } else {
            // A new stream's postInsight holds the HTML-escaped title, the card type and subtype
            // when the listener gave a card, a pending video stream stamped with the time read
            // above, the audience lists, the tags, and the public flag as text. A private stream
            // therefore sends "false".
            postInsight = new PostInsight();
            postInsight.message = HtmlUtils.escapeHtml(streamTitle);
            if (card != null) {
                postInsight.cardType = card.cardType;
                postInsight.cardSubtype = card.templateType;
            }
            postInsight.videoStream = new CreateStreamParameter();
            postInsight.videoStream.startTime = startTime;
            postInsight.videoStream.status = "pending";
            postInsight.videoStream.vendor = "agora";
            postInsight.channelIds = channelIds;
            postInsight.groupIds = groupIds;
            postInsight.usersIds = userIds;
            postInsight.topics = topics;
            postInsight.isPublic = String.valueOf(!isPrivateContent);

            if (cardCreationSetting != null) {
                // cardCreationSetting cannot be null here, since the method created it at the
                // start. The language is the chosen entry's server code, or null.
                postInsight.provider = getProviderName();
                postInsight.providerImage = getProviderUrl();
                postInsight.language = cardCreationSetting.mLanguageListItemsEntity != null ? cardCreationSetting.mLanguageListItemsEntity.serverLanguageCode : null;
                postInsight.usersWithPermissionIds = cardCreationSetting.usersPermitted;
                postInsight.teamsWithPermissionIds = cardCreationSetting.teamsPermitted;
                postInsight.cardMetadatumAttributes = cardCreationSetting.mCardLevel;
                postInsight.pricesAttributes = getPriceList();

            }
            // Only the config is requested now. The reply continues in showRecordingConfigResult,
            // which creates the stream with or without recording.
            mCreateVideoStreamPresenter.getLiveStreamConfig();
        }
        setProgressVisible(true);
    }

    public void reconnectStream() {
        // Without a presenter or a card, no check is made.
        if (mCreateVideoStreamPresenter != null && card != null) {
            // Marks the next showCardDetails as a rejoin check, so it offers the rejoin dialog
            // instead of publishing the card.
            isRejoinCheckPending = true;
            mCreateVideoStreamPresenter.getCard(card.id, currentUser != null ? currentUser.uid : 0);
        }
    }

    /**
     * With a card, the insight comes from PresentationUtility.buildPostInsight. Otherwise it is
     * built from the title, tags, privacy, duration in seconds (90,500 ms gives 90) and the
     * audience lists, which are copied as stored, without the filtering startStreaming applies.
     */
    private PostInsight buildPostInsight() {
        PostInsight insight = new PostInsight();
        if (card != null) {
            insight = PresentationUtility.buildPostInsight(context, card);
        } else {
            insight.message = streamTitle;
            insight.topics = topics;
            insight.isPublic = String.valueOf(!isPrivateContent);
            insight.duration = TimeUnit.MILLISECONDS.toSeconds(streamDuration);
            HashMap<String, ArrayList<Integer>> postToTypeIdList = cardCreationSetting.mPostToTypeIDList;
            if (postToTypeIdList != null && postToTypeIdList.size() > 0) {
                insight.channelIds = cardCreationSetting.mPostToTypeIDList.get("Channel");
                insight.groupIds = cardCreationSetting.mPostToTypeIDList.get("Group");
                insight.usersIds = cardCreationSetting.mPostToTypeIDList.get("Individual");
            }
            if (cardCreationSetting != null) {
                insight.provider = getProviderName();
                insight.providerImage = getProviderUrl();
                insight.usersWithPermissionIds = cardCreationSetting.usersPermitted;
                insight.teamsWithPermissionIds = cardCreationSetting.teamsPermitted;
                insight.cardMetadatumAttributes = cardCreationSetting.mCardLevel;
                insight.pricesAttributes = getPriceList();
            }
        }
        return insight;
    }

    private PostInsight buildEmptyInsight() {
        new PostInsight().message = streamTitle;
        return null;
    }

    private void publishCard() {
        // card must be set here; showCardDetails assigns it just before.
        EditSmartbiteParameters editSmartbiteParameters = new EditSmartbiteParameters();
        editSmartbiteParameters.card = buildPostInsight();
        // Publish flag set. This edit is reached from showCardDetails after the card is fetched
        // again.
        mCreateVideoStreamPresenter.editSmartbite(card.id, editSmartbiteParameters, true, currentUser != null ? currentUser.uid : 0);
    }

    /**
     * An empty price list is sent as null rather than as an empty list.
     */
    private List<Price> getPriceList() {
        if (cardCreationSetting != null && cardCreationSetting.mPriceList != null && cardCreationSetting.mPriceList.size() > 0) {
            return cardCreationSetting.mPriceList;
        }
        return null;
    }

    /**
     * Falls back to an empty string, not null, when no provider name was chosen.
     */
    private String getProviderName() {
        return cardCreationSetting != null && cardCreationSetting.mProviderName != null ? cardCreationSetting.mProviderName : "";
    }

    /**
     * Falls back to an empty string when no provider image was chosen.
     */
    private String getProviderUrl() {
        return cardCreationSetting != null && cardCreationSetting.mProviderUrl != null ? cardCreationSetting.mProviderUrl : "";
    }

    private void startCloudRecording() {
        // Needs the config stored by showRecordingConfigResult and the resource id from
        // onAcquireCloudRecordingSuccess. The sid used by query and stop arrives later in
        // onStartCloudRecordingSuccess.
        if (mAgoraPresenter != null && cloudRecordingConfig != null && cloudRecordingConfig.storageConfig != null) {
            // The recording joins the channel as the local uid, with the utility's recording
            // config and a storage config built from the server config and the card id. "mix" is
            // the mode passed to start, query and stop alike.
            CloudRecordingParameter cloudRecordingParameter = new CloudRecordingParameter();
            cloudRecordingParameter.channelName = channelName;
            cloudRecordingParameter.uid = String.valueOf(localUserId);
            cloudRecordingParameter.clientRequest = new ClientRequestParameter();
            cloudRecordingParameter.clientRequest.recordingConfig = AgoraUtility.getRecordingConfig();
            cloudRecordingParameter.clientRequest.storageConfig = AgoraUtility.getStorageConfig(cloudRecordingConfig, card.id);
            mAgoraPresenter.startCloudRecording(rtmAppId, agoraAppId, agoraAppKey, cloudRecordingResourceId, "mix", cloudRecordingParameter);
        }
    }

    private void stopCloudRecording() {
        // Without both the resource id and the sid, for example when the start never succeeded, no
        // stop request is sent.
        if (mAgoraPresenter != null && cloudRecordingResourceId != null && cloudRecordingSid != null) {
            CloudRecordingParameter cloudRecordingParameter = new CloudRecordingParameter();
            cloudRecordingParameter.channelName = channelName;
            cloudRecordingParameter.clientRequest = new ClientRequestParameter();
            mAgoraPresenter.stopCloudRecording(rtmAppId, agoraAppId, agoraAppKey, cloudRecordingResourceId, cloudRecordingSid, "mix", cloudRecordingParameter);
        }
    }

    private void createStreamWithCard(Card card) {
        //send only video stream parameter
        if (mCreateVideoStreamPresenter != null && card != null && card.videoStream != null) {
            // The card's existing video stream is updated. Without one, the card goes straight to
            // showStreamCard.
            mCreateVideoStreamPresenter.getScheduledStreamConfig(card, card.videoStream.id);
        } else if (listener != null) {
            showStreamCard(listener.getCard());
        }
    }
    //endregion

    //region [STOP STREAMING]
    @Override
    public void onClickEndStream() {
        // Offline, the listener handles the end instead of the confirmation dialog.
        if (SystemUtil.isNetworkAvailable(context)) {
            showEndStreamDialog();
        } else {
            if (listener != null) {
                listener.onEndStreamOffline();
            }
        }
    }

    public void resetBottomView() {
        // Lets the host reset the bottom controls; does nothing before the child fragment exists.
        if (bottomViewFragment != null) {
            bottomViewFragment.reset();
        }
    }

    /**
     * Ends a running stream: stops the counter, leaves the media and RTM channels, stops
     * recording, asks the server to stop, cancels pings, status queries and the clock, and clears
     * the saved live time. RTM logout runs whether or not leaving the channel succeeded.
     */
    private void stopStreaming() {
        if (isStreamActive) {
            setProgressVisible(false);
            isStreamActive = false;
            if (counterScheduler != null) {
                counterScheduler.shutdownNow();
            }
            if (mAgoraLiveStreamService != null) {
                mAgoraLiveStreamService.leaveStream(mVideoGridContainer, 1, participantsFragment != null && participantsFragment.isParticipantListVisible());
            }

            if (mAgoraRTMService != null) {
                mAgoraRTMService.leaveChannel(new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        mAgoraRTMService.logout();
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        mAgoraRTMService.logout();
                    }
                });
            }

            stopCloudRecording();

            if (mStopVideoStreamingPresenter != null && card != null && card.videoStream != null) {
                // This fetch returns to showCardDetails with no rejoin pending, which publishes
                // the card with its current settings.
                mCreateVideoStreamPresenter.getCard(card.id, currentUser.uid);
                mStopVideoStreamingPresenter.stopVideoStream(card.videoStream.id);
            }

            stopPingTask();
            if (cloudRecordingHandler != null) {
                cloudRecordingHandler.removeCallbacks(cloudRecordingRunnable);
            }
            if (durationHandler != null) {
                durationHandler.removeCallbacks(durationRunnable);
            }

            // Saving 0 clears the last live time, so a later edit-mode start does not reload
            // history.
            PresentationUtility.saveLastLiveStreamTime(context, card.id, 0L);
        }
    }
    //endregion

    //region [VIEW MANIPULATION]
    public boolean isEndStreamDialogShown() {
        return isEndStreamDialogShown;
    }

    /**
     * Swaps the form for the probe layout and hides the settings icon and footer, so settings
     * cannot change once the probe begins.
     */
    private void showInitializeLayout() {
        mPicassoContainer.setVisibility(View.GONE);
        mInitializeMainLayout.setVisibility(View.VISIBLE);
        mLivestreamInitializeButtonView.setText(mLiveStreamInitializeButtonText);
        mLiveStreamInitializeMessageView.setText(mLiveStreamInitializeText);
        hideSettingViews();
    }

    private void showSlowNetworkLayout() {
        // Probe results can arrive after the activity is gone, so nothing is shown for a finishing
        // or detached activity.
        if (context == null || streamingActivity == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        mSlowNetworkMainLayout.setVisibility(View.VISIBLE);
        mSlowNetworkDescriptionView.setText(mSlowNetworkDescriptionText);
        mSlowNetworkTitleView.setText(mSlowNetworkTitleText);
        mSlowNetworkContinueButtonView.setText(mSlowNetworkContinueButtonText);
        mInitializeMainLayout.setVisibility(View.GONE);
    }

    private void hideSettingViews() {
        mLiveStreamSettingImageView.setVisibility(View.GONE);
        mLSInfoBottomLayoutView.setVisibility(View.GONE);
    }

    /**
     * Runs once the stream is live. It reveals the comment overlay, hides the probe and slow
     * network layouts, starts the clock, counter and recording queries, loads viewers and records
     * the card id as live.
     */
    public void showBroadcasterLayout() {
        mViewerCommentInfoLayout.setVisibility(View.VISIBLE);
        mSlowNetworkMainLayout.setVisibility(View.GONE);
        mInitializeMainLayout.setVisibility(View.GONE);
        mIrisToolBarLayoutView.setVisibility(View.GONE);
        startTimers();
        loadViewers();
        PresentationUtility.addLiveStreamId(context, card.id);

    }

    public void showEndStreamDialog() {
        try {
            // Yes runs stopStreaming; No only dismisses. If showing the dialog throws, the shown
            // flag stays false.
            DialogBuilderUtil.showAlertDialog(context, mLiveStreamEndDialogTitle, mEndStreamDialogTitleMessage,
                    mYes, mNoLabel,
                    (dialog, which) -> onEndStreamConfirmed(dialog, which),
                    (dialog, which) -> onEndStreamCancelled(dialog, which), true, currentUser != null ? currentUser.organizationId : 0);
            isEndStreamDialogShown = true;
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showEndStreamDialog ==>> %s ", e.getMessage());
            }
        }

    }

    public void showStreamInterruptedDialog() {
        try {
            // Yes keeps streaming. No opens the end stream confirmation, so ending still needs a
            // second answer.
            DialogBuilderUtil.showAlertDialog(context, mPublishStreamSlowNetworkTitle, mPublishStreamSlowNetworkMsg,
                    mSlowNetworkDialogueYes, mSlowNetworkDialogueNo,
                    (dialog, which) -> onStreamInterruptedContinue(dialog, which),
                    (dialog, which) -> onStreamInterruptedEnd(dialog, which), true, currentUser != null ? currentUser.organizationId : 0);
            isInterruptDialogShown = true;
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showStreamInterruptedDialog ==>> %s ", e.getMessage());
            }
        }
    }

    private void updateUsersCount() {
        try {
            // Posted to the UI thread because RTM and RTC callbacks call it; the count comes from
            // the maps.
            streamingActivity.runOnUiThread(this::updateUsersCountUi);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateUsersCount ==>> %s ", e.getMessage());
            }
        }
    }

    private void updateUsersCount(int memberCount) {
        try {
            // Shows the member count reported by RTM as is, instead of the map-based total.
            streamingActivity.runOnUiThread(() -> updateUsersCountOnUi(memberCount));
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateUsersCount ==>> %s ", e.getMessage());
            }
        }
    }

    private void updateUsersCountUi() {
        try {
            if (participantsFragment != null) {
                // The total is audience plus broadcasters plus raised hands. The local user is
                // included once showStreamCard adds them to broadcasters.
                participantsFragment.updateParticipantsCountOnTitle(audienceUsers.size() + broadcasters.size() + raisedHandUsers.size());
            }
            if (topViewFragment != null) {
                // For example, 5 viewers, 2 broadcasters and 1 raised hand give 8 in both places.
                topViewFragment.setBroadcasterParticipantsCount(audienceUsers.size() + broadcasters.size() + raisedHandUsers.size());
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateUsersCount runOnUiThread ==>> %s ", e.getMessage());
            }
        }
    }

    private void updateUsersCountOnUi(int memberCount) {
        try {
            if (participantsFragment != null) {
                participantsFragment.updateParticipantsCountOnTitle(memberCount);
            }
            if (topViewFragment != null) {
                topViewFragment.setBroadcasterParticipantsCount(memberCount);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateUsersCount runOnUiThread ==>> %s ", e.getMessage());
            }
        }
    }

    private void initChildFragments() {
        // Top, bottom and comment containers stay hidden until showResponse shows
        // them.
        bottomViewFragment = (AgoraBottomViewFragment) getChildFragmentManager().findFragmentById(R.id.agora_livestream_bottom_fragment);
        if (bottomViewFragment != null) {
            bottomViewFragment.setUserType("user_type_broadcaster", currentUser);
        }
        if (mFragmentAgoraLiveStreamBottomFrameLayout != null) {
            mFragmentAgoraLiveStreamBottomFrameLayout.setVisibility(View.GONE);
        }
        topViewFragment = (AgoraTopViewFragment) getChildFragmentManager().findFragmentById(R.id.agora_livestream_top_fragment);
        if (topViewFragment != null) {
            topViewFragment.setUserInfo("user_type_broadcaster", currentUser);
            topViewFragment.setBroadcasterLikeCount(0);
        }
        updateUsersCount();

        if (mFragmentAgoraLiveStreamTopFrameLayout != null) {
            mFragmentAgoraLiveStreamTopFrameLayout.setVisibility(View.GONE);
        }

        commentListFragment = (AgoraCommentListFragment) getChildFragmentManager().findFragmentById(R.id.agora_livestream_comment_fragment_tmp);

        if (mFragmentAgoraLiveStreamCommentFrameLayout != null) {
            mFragmentAgoraLiveStreamCommentFrameLayout.setVisibility(View.GONE);
        }

        // A new sheet is created here and given the three participant maps and this fragment as
        // its listener.
        participantsFragment = AgoraBroadCasterParticipantsBottomSheetFragment.newInstance();
        if (participantsFragment != null) {
            participantsFragment.setParticipantData("user_type_broadcaster", broadcasters, raisedHandUsers, audienceUsers);
            participantsFragment.setListener(this);
        }
    }

    /**
     * Opens the sheet, marks the list visible and tells the grid it is covered; onDismissed clears
     * the grid state.
     */
    public void showParticipantsSheet() {
        if (participantsFragment != null) {
            participantsFragment.show(getActivity().getSupportFragmentManager(), participantsFragment.getTag());
            participantsFragment.setParticipantListVisible(true);
            setGridEnabled(true);
        }
    }

    private void setGridEnabled(boolean enabled) {
        mVideoGridContainer.setSheetShowing(enabled);
    }

    /**
     * Fills the comment info layout with the like layer above the bottom controls. A failure is
     * only logged, and likes then have no visible layer.
     */
    private void addAnimationLayout() {
        try {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ABOVE, mLiveStreamBottomViewContainer.getId());
            likeAnimationHelper.setLayoutParams(layoutParams);
            mCommentInfoLayout.addView(likeAnimationHelper);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e(" Exception caught in addAnimationLayout ==> %s ", e.getMessage());
            }
        }
    }

    /**
     * Uses the activity's default display metrics; called from onCreate, so the activity must
     * already be attached.
     */
    private void computeScreenHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeightAdjusted = metrics.heightPixels - getStatusBarHeight();
    }

    /**
     * Returns 0 when the metrics cannot be read.
     */
    private int getScreenHeight() {
        int height = 0;
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            streamingActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            height = metrics.heightPixels;
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getScreenHeight ==> %s ", e.getMessage());
            }
        }
        return height;
    }

    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        // Looks up the system status bar dimension by name; returns 0 when the platform does not
        // define it.
        int resourceId = getActivity().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getActivity().getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    private void startKeyboardObserver() {
        keyboardHeightProvider.start();
    }

    private void setupPresenters() {
        // Injection fills the @Inject fields, so it must run before any presenter is used. Each
        // presenter then gets this fragment as its view.
        getComponent(PublishVideoStreamingComponent.class).injectAgoraLiveStreaming(this);
        mAgoraPresenter.attachView(this);
        mCreateVideoStreamPresenter.setView(this);
        mStartVideoStreamPresenter.setView(this);
        mStopVideoStreamingPresenter.setView(this);
        mVideoStreamViewersPresenter.setView(this);
        mFollowUnfollowUserPresenter.setLiveStreamView(this);
        mLiveStreamCloseImageView.setImageDrawable(mDrawableClose);
        mLiveStreamSettingImageView.setImageDrawable(mIcSetting);
        mLiveStreamSettingImageView.setVisibility(View.VISIBLE);
        mLiveStreamCloseImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Installs the title watcher, fills the title and comment count from an existing card, and
     * starts at once in edit mode. It then applies the organisation's header colours.
     */
    private void setupActionBar() {
        setupTitleWatcher();
        if (listener != null && listener.getCard() != null) {
            commentsCount = listener.getCard().commentsCount;
            mEdtLSTitleFieldV2.setText(PresentationUtility.getCardTitle(listener.getCard()));
        }

        mScreenTitleTextView.setText(mLiveStreamLabel);

        if (listener != null && listener.isEditMode()) {
            showPicassoViewOrStart();
        }

        //setup action views with theme
        ActionBarUtil.setupActionBar(context, null, true, null, currentUser != null ? currentUser.organizationId : 0);
        ActionBarUtil.setHeaderBackground(context, mPicassoContainer, null, currentUser != null ? currentUser.organizationId : 0);

        mScreenTitleTextView.setTextColor(ActionBarUtil.getHeaderTextColor(context, null, currentUser != null ? currentUser.organizationId : 0));
        mCancelLabel.setTextColor(ActionBarUtil.getHeaderTextColor(context, null, currentUser != null ? currentUser.organizationId : 0));
    }

    private void showPicassoView() {
        // Edit mode skips the form entirely, since setupActionBar starts the stream directly.
        if (!listener.isEditMode()) {
            mPicassoViewMainContainer.setVisibility(View.VISIBLE);
            mIrisToolBarLayoutView.setVisibility(View.GONE);
        }
    }

    /**
     * Start gate. It hides the form and keyboard, refuses without a network, ignores a repeat
     * while preparing, and probes only when the engine is initialised and camera and microphone
     * are granted. If the engine is not ready, nothing happens.
     */
    private void showPicassoViewOrStart() {
        mPicassoViewMainContainer.setVisibility(View.GONE);
        SystemUtil.hideKeyboard(context, mEdtLSTitleFieldV2);
        if (!SystemUtil.isNetworkAvailable(context)) {
            showNoInternetToast();
            isStreamPreparing = false;
            return;
        }
        if (isStreamPreparing) {
            return;
        }
        if (mAgoraLiveStreamService.isEngineInitialized()) {
            if (SystemUtil.hasCameraPermission(getActivity()) && SystemUtil.hasRecordAudioPermission(getActivity())) {
                // Permission has already been granted
                startNetworkProbe();
            } else {
                //request permission
                requestMediaPermissions();
            }
        }
    }

    /**
     * The probe result arrives in onLastmileQuality, which hands it to handleConnectionResult.
     */
    public void startNetworkProbe() {
        showInitializeLayout();
        setProgressVisible(true);
        mAgoraLiveStreamService.startLastmileProbeTest();
    }

    private void setupTitleWatcher() {
        // The button state is set once for the current text and then on every change.
        setNextButtonState(isTitleValid());

        mEdtLSTitleFieldV2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                setNextButtonState(isTitleValid());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void setNextButtonState(Boolean titleValidation) {
        if (titleValidation) {
            mNextBtn.setStrokeColor(ColorStateList.valueOf(themeColor));
            mNextBtn.setStrokeWidth(1);
            mNextBtn.setTextColor(ContextCompat.getColorStateList(context, R.color.theme_default_btn_text_color));
            mNextBtn.setBackgroundTintList(ColorStateList.valueOf(themeColor));
            mNextBtn.setEnabled(true);
        } else {
            mNextBtn.setStrokeColor(ColorStateList.valueOf(mBorderColor));
            mNextBtn.setStrokeWidth(1);
            mNextBtn.setTextColor(ContextCompat.getColorStateList(context, R.color.theme_default_btn_text_color));
            mNextBtn.setBackgroundTintList(ColorStateList.valueOf(mThemeDefaultSecondaryColor));
            mNextBtn.setEnabled(false);
        }
    }

    /**
     * False for a missing field or text, or for text that PresentationUtility.isNotEmpty rejects.
     */
    private boolean isTitleValid() {
        return (mEdtLSTitleFieldV2 != null && mEdtLSTitleFieldV2.getText() != null) &&
                (PresentationUtility.isNotEmpty(mEdtLSTitleFieldV2.getText().toString()));
    }

    /**
     * INVISIBLE, not GONE, so hiding the spinner does not shift the layout.
     */
    private void setProgressVisible(boolean visible) {
        try {
            if (mProgressBar != null) {
                if (visible) {
                    mProgressBar.setVisibility(View.VISIBLE);
                } else {
                    mProgressBar.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in processProgressSpinner() " + e.getMessage());
            }
        }
    }

    /**
     * Starts both looping probe animations and creates the like layer. A failure is only logged.
     */
    private void loadAnimation() {
        try {
            mAnimationRayOrangeView.setAnimation(R.raw.slow_network_initialise);
            mAnimationRayOrangeView.loop(true);
            mAnimationRayOrangeView.playAnimation();
            mAnimationRayFirstView.setAnimation(R.raw.network_initialise);
            mAnimationRayFirstView.loop(true);
            mAnimationRayFirstView.playAnimation();
            likeAnimationHelper = new LikeAnimationHelper(context);
            addAnimationLayout();
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e(" Exception caught in loadAnimation ==> %s ", e.getMessage());
            }
        }
    }
    //endregion

    //region [EVENT LISTENERS]
    @Override
    public void onMemberCountUpdated(int memberCount) {
        updateUsersCount(memberCount);
    }

    @Override
    public void onAttributesUpdated(List<RtmChannelAttribute> attributeList) {
        //do nothing
    }

    @Override
    public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember fromMember) {
        // Channel messages are handled on the UI thread; a null message or sender is dropped.
        streamingActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rtmMessage != null && fromMember != null) {
                    handleMessageReceived(rtmMessage.getText(), fromMember.getUserId(), false);
                }
            }
        });
    }

    @Override
    public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember fromMember) {
        //do nothing
    }

    @Override
    public void onMemberJoined(RtmChannelMember rtmChannelMember) {
        // onJoin is true, so the user is looked up again even when cached. The card author is only
        // flagged as host; users already among broadcasters are not added to the audience. The
        // count is refreshed even when the lookup fails.
        streamingActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    fetchUserDetails(rtmChannelMember.getUserId(), true, new UserDetailsCallback() {
                        @Override
                        public void onUserDetailsFailed() {
                            updateUsersCount();
                        }

                        @Override
                        public void onUserDetailsReceived(User user) {
                            if (user != null && user.id > 0) {
                                if (card.author.id == user.id) {
                                    user.isHost = true;
                                } else if (!isBroadcasterInvited(user.id)) {
                                    addUserToMap(user, allUsers);
                                    addUserToMap(user, audienceUsers);
                                    if (participantsFragment != null) {
                                        participantsFragment.updateViewersSectionForBroadCaster(audienceUsers);
                                    }
                                }
                                updateUsersCount();
                            }
                        }
                    });

                } catch (Exception e) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception caught in onMemberJoined ==>> %s ", e.getMessage());
                    }
                }
            }
        });

    }

    @Override
    public void onMemberLeft(RtmChannelMember rtmChannelMember) {

        // The member id is parsed as a number, and a non-numeric id throws into the catch below.
        // The user leaves all three role maps, but allUsers keeps them.
        streamingActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String userId = rtmChannelMember.getUserId();
                    User user = new User();
                    user.id = Integer.parseInt(userId);
                    removeUserFromMap(user.id, audienceUsers);
                    removeUserFromMap(user.id, raisedHandUsers);
                    removeUserFromMap(user.id, broadcasters);
                    if (participantsFragment != null) {
                        participantsFragment.updateRaiseHandsSection(raisedHandUsers);
                        participantsFragment.updateCoBroadCasterSection(broadcasters);
                        participantsFragment.updateViewersSectionForBroadCaster(audienceUsers);
                    }
                    updateUsersCount();
                } catch (Exception e) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception caught in onMemberLeft %s ==>> ", e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Requests a new RTM token for the local uid. Once live, the reply only renews the session in
     * onRtmTokenReceived.
     */
    @Override
    public void onTokenExpired() {
        if (mAgoraPresenter != null) {
            AgoraTokenDetails agoraTokenDetails = new AgoraTokenDetails();
            agoraTokenDetails.uid = String.valueOf(localUserId);
            mAgoraPresenter.getRtmToken(false, channelName, agoraTokenDetails);
        }
    }

    @Override
    public void onPeersOnlineStatusChanged(Map<String, Integer> map) {
        //do nothing
    }

    @Override
    public void onMessageReceived(RtmMessage rtmMessage, String s) {
        // Peer-to-peer messages carry raise-hand, invite and mute actions; they are handled on the
        // UI thread.
        streamingActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rtmMessage != null && s != null) {
                    handlePeerMessage(rtmMessage.getText(), s);
                }
            }
        });
    }

    /**
     * The sender is resolved first, so every handler gets a User. Messages with the JSON prefix
     * are actions; all others are treated as comments.
     */
    private void handleMessageReceived(String message, String from, boolean isSelf) {
        try {
            fetchUserDetails(from, false, new UserDetailsCallback() {
                @Override
                public void onUserDetailsFailed() {
                    // do nothing
                }

                @Override
                public void onUserDetailsReceived(User user) {
                    if (message.startsWith("GALVATRO_JSON")) {
                        handleActionMessage(user, message, from, isSelf);
                    } else {
                        //handle comment
                        handleCommentReceived(user, message);
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in handleOnMessageReceived ==>> %s ", e.getMessage());
            }
        }
    }

    private void handleActionMessage(User user, String message, String from, boolean isSelf) {
        RtmMessagePayload payload = AgoraUtility.parsePayload(message);
        // A like counts once per sender: three likes from two users give a count of 2, while the
        // animation plays for every like. A share start announced by someone else while this
        // device shares ends the local share. Any other case, including this device's own echo,
        // joins the share channel with the share token.
        if (payload != null && "action".equals(payload.type != null ? payload.type : "")) {
            if ("like".equalsIgnoreCase(payload.action) && UserPermissionUtil.canLikeContent(currentUser)) {
                showLikeAnimation(likeAnimationHelper);
                likedUsers.put(from, user);
                if (topViewFragment != null) {
                    topViewFragment.setBroadcasterLikeCount(likedUsers.size());
                }
            } else if ("share_screen_started".equalsIgnoreCase(payload.action)) {
                if (!isSelf && isScreenSharing) {
                    applyMuteStates();
                } else {
                    screenSharingClient.joinShareChannel(screenShareRtcToken);
                }
            }
        }
    }

    /**
     * Adds a heart of random size that follows the helper's path by the animation fraction. Its
     * duration is the helper's random value plus 4,000 ms; with a random value of 1,500 ms it runs
     * for 5,500 ms, and the heart is removed once the fraction passes 0.5, at about 2,750 ms.
     */
    private void showLikeAnimation(LikeAnimationHelper layout) {
        try {
            ImageView imageView = new ImageView(context);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(likeAnimationHelper.getRandomNumer(), likeAnimationHelper.getRandomNumer());
            imageView.setLayoutParams(lp);
            imageView.setImageResource((R.drawable.ic_animation_like));
            layout.addView(imageView);
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public float[] point = new float[2];
                public PathMeasure pathMeasure = new PathMeasure(likeAnimationHelper.getPath(), true);

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    animation.getDuration();
                    float t = animation.getAnimatedFraction();
                    pathMeasure.getPosTan(pathMeasure.getLength() * t, point, null);
                    imageView.setX(point[0]);
                    imageView.setY(point[1]);

                    if (t > 0.5) {
                        layout.removeView(imageView);
                    }
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    layout.removeView(imageView);
                }
            });
            valueAnimator.setDuration(likeAnimationHelper.getRandomDuration() + 4000);
            valueAnimator.start();
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e(" Exception caught in createLikeImageView ==> %s ", e.getMessage());
            }
        }
    }

    @Override
    public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember rtmChannelMember) {
        //do nothing
    }

    @Override
    public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String s) {

    }

    @Override
    public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String s) {

    }

    @Override
    public void onMediaUploadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {
        //Do nothing
    }

    @Override
    public void onMediaDownloadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {
        //Do nothing
    }
    //endregion

    // [AGORA HANDLERS]
    @Override
    public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {
        //do nothing
    }

    /**
     * Only stops the probe; the quality decision comes from onLastmileQuality.
     */
    @Override
    public void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result) {
        mAgoraLiveStreamService.stopLastmileProbeTest();
    }

    @Override
    public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {
        //do nothing
    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
        //do nothing
    }

    @Override
    public void onNetworkSpeedChanged(float inSpeedInKBPerSec) {
        mVideoGridContainer.setNetworkSpeed(inSpeedInKBPerSec);
    }

    @Override
    public void onRejoinChannelSuccess(int elapsed, int errorLevel) {
        //do nothing
    }

    /**
     * Leaving the media channel ends the stream unless a screen share is running. stopStreaming's
     * own leave call brings the flow back here, and the isStreamActive check makes that second
     * pass do nothing.
     */
    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        streamingActivity.runOnUiThread(() -> stopStreamingIfNotSharing());
    }

    private void stopStreamingIfNotSharing() {
        if (!isScreenSharing) {
            stopStreaming();
        }
    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
        //do nothing
    }

    /**
     * New stream path. The recording uuid becomes the channel name and the stream's uuid. With a
     * storage config, recording is acquired first; otherwise the stream is created straight away.
     * postInsight must already be built.
     */
    @Override
    public void showRecordingConfigResult(CloudRecordingConfigResponse response) {
        if (response != null) {
            setUuid(response.uuid);
            cloudRecordingConfig = response;
            postInsight.videoStream.uuid = response.uuid;
        }

        if (response != null && response.storageConfig != null) {
            startCloudRecordingWithCard(response, null);
        } else {
            createVideoStream();
        }
    }

    /**
     * Acquire request for the recording. The channel is the config uuid, the same value setUuid
     * stored, and the resource expires after 24 hours. The card goes through to the acquire
     * callbacks.
     */
    private void startCloudRecordingWithCard(CloudRecordingConfigResponse config, Card card) {
        if (mAgoraPresenter != null && config != null && config.storageConfig != null) {
            CloudRecordingParameter cloudRecordingParameter = new CloudRecordingParameter();
            cloudRecordingParameter.channelName = config.uuid;
            cloudRecordingParameter.clientRequest = new ClientRequestParameter();
            cloudRecordingParameter.clientRequest.resourceExpiredHour = 24;
            mAgoraPresenter.acquireCloudRecording(rtmAppId, agoraAppId, agoraAppKey, cloudRecordingParameter, card);
        }
    }

    /**
     * Edit mode counterpart of showRecordingConfigResult. Without a storage config, it moves
     * straight to showStreamCard with the given card or the listener's card.
     */
    @Override
    public void showRecordingConfig(CloudRecordingConfigResponse config, Card smartbite) {
        cloudRecordingConfig = config;
        if (config != null && config.storageConfig != null) {
            startCloudRecordingWithCard(config, smartbite);
        } else {
            showStreamCard(smartbite != null ? smartbite : listener.getCard());
        }
    }

    @Override
    public void onStopCloudRecordingSuccess(CloudRecordingResponse response) {
    }

    @Override
    public void onStartCloudRecordingSuccess(CloudRecordingResponse response) {
        if (response != null) {
            cloudRecordingSid = response.sid;
        }
    }

    @Override
    public void onQueryCloudRecordingSuccess(CloudRecordingResponse response) {
    }

    @Override
    public void onAcquireCloudRecordingSuccess(CloudRecordingResponse response, Card smartbite) {
        if (response != null) {
            cloudRecordingResourceId = response.resourceId;
        }
        // Edit mode goes straight to showStreamCard with the existing card; otherwise the
        // stream is created from postInsight. onAcquireCloudRecordingFailed does the same, so the
        // stream still starts without recording.
        if (listener != null && listener.isEditMode()) {
            showStreamCard(smartbite != null ? smartbite : listener.getCard());
        } else {
            createVideoStream();
        }
    }

    @Override
    public void showCardDetails(Card smartbite) {
        // An existing live stream can be rejoined or ended
        if (isRejoinCheckPending && smartbite.videoStream != null && "live".equalsIgnoreCase(smartbite.videoStream.status)) {
            DialogBuilderUtil.showAlertDialog(context, mRejoinLiveStreamTitle, mRejoinLiveStreamMessage,
                    mReJoinLabel, mLiveStreamEndDialogTitle,
                    (dialog, which) -> dismissDialog(dialog, which),
                    (dialog, which) -> onStopStreamConfirmed(dialog, which), false, currentUser != null ? currentUser.organizationId : 0);
        } else {
            // Not a rejoin, or not live: the fetched card becomes current, its settings refill
            // cardCreationSetting, and the card is published. The pending flag is cleared in both
            // branches.
            this.card = smartbite;
            populateCardSettings(smartbite);
            publishCard();
        }
        isRejoinCheckPending = false;
    }

    // Fill up all details which were received after postInsight for current card
    private void populateCardSettings(Card smartbite) {
        // A null card leaves the settings untouched.
        if (smartbite != null) {
            if (cardCreationSetting == null) {
                cardCreationSetting = new CardCreationSetting();
            }
            cardCreationSetting.mCardLevel = buildCardLevel(smartbite);
            cardCreationSetting.mTags = getTagNames(smartbite);
            cardCreationSetting.mIsPrivateContent = !smartbite.isPublic;
            cardCreationSetting.mLanguageListItemsEntity = getLanguageItem(smartbite);
            cardCreationSetting.usersPermitted = getUserIds(smartbite);
            cardCreationSetting.teamsPermitted = getTeamIds(smartbite);
            cardCreationSetting.mProviderUrl = smartbite.providerImage;
            cardCreationSetting.mProviderName = smartbite.provider;
        }
    }

    /**
     * Level id and plan come from the card metadata. The id falls back to 0 and the plan to the
     * lower-cased free plan name.
     */
    private CardLevel buildCardLevel(Card card) {
        if (card == null) return null;
        CardLevel cardLevel = new CardLevel();
        cardLevel.id = card.cardMetadatum != null ? card.cardMetadatum.id : 0;
        cardLevel.level = card.skillLevel;
        cardLevel.plan = card.cardMetadatum != null && card.cardMetadatum.plan != null ? card.cardMetadatum.plan : Card.FREE.toLowerCase();
        return cardLevel;
    }

    /**
     * Returns null when the card has no tags and skips tags with empty names.
     */
    private List<String> getTagNames(Card card) {
        List<String> tagNames = null;
        if (card != null && card.tags != null && card.tags.size() > 0) {
            tagNames = new ArrayList<>();
            for (Tags tag : card.tags) {
                if (PresentationUtility.isNotEmpty(tag.name)) {
                    tagNames.add(tag.name);
                }
            }
        }
        return tagNames;
    }

    /**
     * Returns null when the card lists no permitted users.
     */
    private List<Integer> getUserIds(Card card) {
        List<Integer> userIds = null;
        if (card != null && card.usersPermitted != null) {
            userIds = new ArrayList<>();
            for (User user : card.usersPermitted) {
                userIds.add(user.id);
            }
        }
        return userIds;
    }

    /**
     * Returns null when the card lists no permitted teams.
     */
    private List<Integer> getTeamIds(Card card) {
        List<Integer> teamIds = null;
        if (card != null && card.teamsPermitted != null) {
            teamIds = new ArrayList<>();
            for (TeamListItem teamListItem : card.teamsPermitted) {
                teamIds.add(teamListItem.id);
            }
        }
        return teamIds;
    }

    @Override
    public void onAcquireCloudRecordingFailed(String resourceId, Card smartbite) {

        if (listener != null && listener.isEditMode()) {
            showStreamCard(smartbite != null ? smartbite : listener.getCard());
        } else {
            createVideoStream();
        }
    }

    @Override
    public void showError(String error) {
        // Errors from the presenters appear as a plain message.
        showMessage(error);
    }

    @Override
    public void onStreamDurationUpdated() {
        // The publish edit went through; only the progress is left to hide.
        setProgressVisible(false);
    }

    @Override
    public void showApiStatus(boolean checkAPIStatus) {
        setProgressVisible(false);
        isStreamPreparing = false;
    }

    @Override
    public void onCommentActionResult(boolean success, int commentId) {
        //do nothing
    }

    @Override
    public void showWarning(String resourceId) {
        if (listener != null) {
            showStreamCard(listener.getCard());
        }
    }

    @Override
    public void onStopCloudRecordingFailed(String resourceId) {
        //do nothing
    }

    @Override
    public void showErrorMessage(String resourceId) {
        createVideoStream();
    }

    @Override
    public void showCard(Card card) {
        createStreamWithCard(card != null ? card : listener.getCard());
    }

    @Override
    public void showViewer(VideoStreamViewer viewer) {
        //do nothing
    }

    @Override
    public void showStreamCard(Card smartbite) {
        // isStreamActive is set even for a null card, and stopStreaming then acts on it.
        isStreamActive = true;
        if (smartbite != null) {
            this.card = smartbite;
            setProgressVisible(true);
            if (card.videoStream != null) {
                setUuid(card.videoStream.uuid);
            }

            // The local user is listed among broadcasters as host. The RTC token is requested for
            // the channel name, which setUuid made the video stream uuid when the card has one.
            currentUser.isHost = true;
            addUserToMap(currentUser, broadcasters);
            updateUsersCount();
            AgoraTokenDetails agoraTokenDetails = new AgoraTokenDetails();
            agoraTokenDetails.uid = String.valueOf(localUserId);
            mAgoraPresenter.getRtcToken(false, channelName, agoraTokenDetails);
            // Analytics trackers record the start for this card and user.
            CleverTapUtil.Companion.trackLiveStreamStartedEndedStatus(card, true);
            AmplitudeUtil.Companion.trackLiveStreamStatusEvent(card, currentUser, true);
        }
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        streamingActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // While sharing the screen the own screen-share stream is ignored
                if (isScreenSharing && uid != localUserId && uid != 0 && uid == screenShareUid) {
                    return;
                }
                // Among these state values, 0 with reason 3 or 5 marks the tile video-muted, 1
                // shows loading, and 2 with reason 4 or 6 clears the mute. Other combinations
                // change nothing.
                if (state == 0 && (reason == 3 || reason == 5)) {
                    updateVideoMute(uid, true);
                } else if (state == 1) {
                    if (mVideoGridContainer != null) {
                        mVideoGridContainer.showVideoLoading(uid);
                    }
                } else if (state == 2 && (reason == 4 || reason == 6)) {
                    updateVideoMute(uid, false);
                }
            }
        });
    }

    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
        streamingActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same mapping as for video, but loading needs a non-zero reason, and mute changes
                // also reach the participants sheet.
                if (state == 0 && (reason == 3 || reason == 5)) {
                    updateAudioMute(uid, true);
                    updateParticipantMute(uid, true);
                } else if (state == 1 && reason != 0) {
                    if (mVideoGridContainer != null) {
                        mVideoGridContainer.showAudioLoading(uid);
                    }
                } else if (state == 2 && (reason == 4 || reason == 6)) {
                    updateAudioMute(uid, false);
                    updateParticipantMute(uid, false);
                }
            }
        });

    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        // Handled on the UI thread because it touches the grid and the maps.
        streamingActivity.runOnUiThread(() -> handleUserJoined(uid));
    }

    private void handleUserJoined(int uid) {
        // The share stream only gets a tile and is never listed as a participant.
        if (uid == screenShareUid) {
            mAgoraLiveStreamService.addRemoteVideo(context, mVideoGridContainer, uid, this, participantsFragment != null && participantsFragment.isParticipantListVisible());
            return;
        }
        // New tiles are added only while fewer than 4 broadcasters are listed. The joiner leaves
        // the audience and raised-hand maps, and a decline panel naming them is hidden. An
        // uncached user still leaves those maps but is not added as broadcaster.
        if (mAgoraLiveStreamService != null && broadcasters.size() < 4) {
            mAgoraLiveStreamService.addRemoteVideo(context, mVideoGridContainer, uid, this, participantsFragment != null && participantsFragment.isParticipantListVisible());
            User user = getUserFromMapById(uid, allUsers);
            if (user != null) {
                user.isInvited = false;
                addUserToMap(user, broadcasters);
                if (commentListFragment.getMessageText().equals(String.format(mDeclineRequestMsg, user.name))) {
                    commentListFragment.hidePanelView();
                }
            }
            removeUserFromMap(uid, audienceUsers);
            removeUserFromMap(uid, raisedHandUsers);
            if (participantsFragment != null) {
                participantsFragment.updateRaiseHandsSection(raisedHandUsers);
                participantsFragment.updateCoBroadCasterSection(broadcasters);
                participantsFragment.updateViewersSectionForBroadCaster(audienceUsers);

            }
        }
        updateUsersCount();
    }

    @Override
    public void onFirstRemoteVideoFrame(int channelId, int uid) {
    }

    @Override
    public void onConnectionStateChanged(int connectionState, int reason) {
        streamingActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the state value is 3 and the clock has counted some time, the comment
                // history is reloaded from offset 0.
                if (connectionState == 3 && card != null && streamDuration != 0L) {
                    fetchAllComments();
                }
            }
        });
    }

    @Override
    public void onLastmileQuality(final int quality) {
        // Probe quality, moved to the UI thread.
        streamingActivity.runOnUiThread(() -> handleConnectionResult(quality));
    }

    /**
     * Called when the participants sheet closes; the grid is told it is uncovered.
     */
    @Override
    public void onDismissed() {
        setGridEnabled(false);
    }

    @Override
    public void onEngineError(int error, int streamDetails) {
        // Only error value 4 is reported to the user, with the camera failure message.
        if (error == 4) {
            showMessage(mFailedToConnectCamera);
        }
    }

    /**
     * Hides loading and either starts streaming or shows the slow network layout, whose button can
     * still start. AgoraUtility.isNetworkQualityGood decides which.
     */
    private void handleConnectionResult(int connectionState) {
        hideLoading();
        setProgressVisible(false);
        if (AgoraUtility.isNetworkQualityGood(connectionState)) {
            startStreaming();
            return;
        }
        showSlowNetworkLayout();
    }


    @Override
    public void onRtcTokenReceived(boolean isScreenShare, AgoraTokenDetails agoraTokenDetails) {
        // A null token result stops the start chain here; the watchdog then reports the failure
        // about 16 seconds after the start.
        if (agoraTokenDetails != null) {
            if (isScreenShare) {
                screenShareRtcToken = agoraTokenDetails.agoraRtcToken;
                if (mAgoraRTMService != null) {
                    mAgoraRTMService.sendShareScreenStarted();
                }
                // The share is announced over RTM first. Then the main engine's client role is set
                // to audience; onShareScreenStopped sets it back to broadcaster. The bottom bar keeps the mute
                // snapshot taken in toggleScreenShare. isScreenSharing is set last.
                mAgoraLiveStreamService.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
                //Update the bottom fragment state
                bottomViewFragment.setVideoMuted(isVideoMuted);
                bottomViewFragment.setAudioMuted(isAudioMuted);
                screenSharingClient.muteVideo(isVideoMuted);

                isScreenSharing = true;
            } else {
                //init agora sdk
                rtcToken = agoraTokenDetails.agoraRtcToken;
                if (mAgoraLiveStreamService != null) {
                    mAgoraLiveStreamService.joinChannel(rtcToken, channelName, null, localUserId);
                }
                if (mAgoraPresenter != null) {
                    AgoraTokenDetails agoraRtcTokenDetails = new AgoraTokenDetails();
                    agoraRtcTokenDetails.uid = String.valueOf(localUserId);
                    mAgoraPresenter.getRtmToken(false, channelName, agoraRtcTokenDetails);
                }
            }
        }
    }

    @Override
    public void onRtmTokenRenewed(boolean rtm, AgoraTokenDetails agoraTokenDetails) {
        // Renews only when the flag argument is false.
        if (agoraTokenDetails != null && !rtm) {
            rtmToken = agoraTokenDetails.agoraRtmToken;
            if (mAgoraRTMService != null) {
                mAgoraRTMService.renewToken(rtmToken);
            }
        }
    }

    @Override
    public void onRtcTokenRenewed(boolean isScreenShare, AgoraTokenDetails agoraTokenDetails) {
        // Share tokens go to the share client; main tokens go to the engine.
        if (agoraTokenDetails != null) {
            if (isScreenShare) {
                screenShareRtcToken = agoraTokenDetails.agoraRtcToken;
                screenSharingClient.renewToken(screenShareRtcToken);
            } else {
                rtcToken = agoraTokenDetails.agoraRtcToken;
                if (mAgoraLiveStreamService != null) {
                    mAgoraLiveStreamService.renewRtcToken(rtcToken);
                }
            }
        }
    }

    @Override
    public void onRtmTokenReceived(boolean isScreenShare, AgoraTokenDetails agoraTokenDetails) {
        if (agoraTokenDetails != null && !isScreenShare && isLiveStarted) {
            // A token received after going live only renews the RTM session.
            rtmToken = agoraTokenDetails.agoraRtmToken;
            if (mAgoraRTMService != null) {
                mAgoraRTMService.renewToken(rtmToken);
            }
        } else if (agoraTokenDetails != null && !isScreenShare) {
            // First RTM token before going live: RTM login, recording start, the server start,
            // channel creation, the member load and handler registration follow in that order.
            // Recording starts only if the config has storage, and it uses whatever resource id
            // acquire stored.
            rtmToken = agoraTokenDetails.agoraRtmToken;
            initRtmSdk(rtmToken);
            //init cloud recording
            startCloudRecording();
            //update server for livestream status
            if (card.videoStream != null && mStartVideoStreamPresenter != null) {
                isStreamStarting = true;
                mStartVideoStreamPresenter.startVideoStream(card.videoStream.id);
            }

            //join rtm
            if (mAgoraRTMService != null) {
                mAgoraRTMService.createChannel(channelName, this);
            }
            loadRtmChannelMembers();
            mAgoraRTMService.addEventHandler(this);
        }
    }

    @Override
    public void onClickBroadcasterInfo() {
    }

    /**
     * The participants icon opens the sheet.
     */
    @Override
    public void onClickParticipants() {
        showParticipantsSheet();
    }

    @Override
    public void onClickPostComment(String message) {
        // The sent comment comes back through onChannelMessageSent and is shown like a received
        // one.
        if (mAgoraRTMService != null) {
            mAgoraRTMService.sendComment(message);
        }
    }

    /**
     * Allows the next poor-network alert.
     */
    private void onNetworkDialogDismissed(DialogInterface dialog, int which) {
        isNetworkAlertShown = false;
        dialog.dismiss();
    }

    /**
     * Hands the quality report to the UI thread.
     */
    @Override
    public void onNetworkQuality(int lastMileQuality, int txQuality, int rxQuality) {
        LiveStreamingFragment liveStreamingFragment = LiveStreamingFragment.this;
        streamingActivity.runOnUiThread(() -> liveStreamingFragment.handleNetworkQuality(lastMileQuality, txQuality, rxQuality));
    }

    private void handleNetworkQuality(int uid, int txQuality, int rxQuality) {
        // The alert check runs first, even while sharing. While not sharing, poor tx and rx for
        // the local uid count up: the first six reports raise the count to 6, and the seventh,
        // with 6 > 5, shows the interruption dialog if none is showing. Tiles are updated after
        // that.
        checkNetworkQuality(uid, txQuality, rxQuality);
        if (isScreenSharing) {
            return;
        }

        if (uid == localUserId && !AgoraUtility.isNetworkQualityGood(txQuality) && !AgoraUtility.isNetworkQualityGood(rxQuality)) {
            if (poorNetworkCount > 5 && !isInterruptDialogShown) {
                showStreamInterruptedDialog();
            } else {
                poorNetworkCount++;
            }
        }
        updateVideoGridState(uid, txQuality, rxQuality);
    }

    /**
     * Quality counts as good when either direction is good. Uid 0 and the local uid are treated as
     * the local tile. A poor local tile is still shown as connected while the device has a
     * network.
     */
    private void updateVideoGridState(int uid, int txQuality, int rxQuality) {
        if (mVideoGridContainer != null) {
            if (AgoraUtility.isNetworkQualityGood(txQuality) || AgoraUtility.isNetworkQualityGood(rxQuality)) {
                if (uid == localUserId || uid == 0) {
                    mVideoGridContainer.setNetworkState(uid, true, true);
                } else {
                    mVideoGridContainer.setNetworkState(uid, false, true);
                }
            } else {
                if (uid == localUserId || uid == 0) {
                    if (SystemUtil.isNetworkAvailable(context)) {
                        mVideoGridContainer.setNetworkState(uid, true, true);
                    } else {
                        mVideoGridContainer.setNetworkState(uid, true, false);
                    }
                } else {
                    mVideoGridContainer.setNetworkState(uid, false, false);
                }
            }
        }
    }

    /**
     * For the local uid, when neither direction is acceptable, one alert is shown. It is not shown
     * while the no-internet overlay is visible, and not again until it is dismissed.
     */
    private void checkNetworkQuality(int uid, int txQuality, int rxQuality) {
        try {
            if (uid == localUserId || uid == 0) {
                if (!AgoraUtility.isNetworkQualityAcceptable(txQuality) && !AgoraUtility.isNetworkQualityAcceptable(rxQuality)) {
                    if (!isNetworkAlertShown && mLiveStreamNoInternetParentView != null) {
                        if (mLiveStreamNoInternetParentView.getVisibility() == View.GONE) {
                            isNetworkAlertShown = true;
                            DialogBuilderUtil.showAlertDialog(context, mNetworkErrorLabel, mNetworkErrorMessage,
                                    mOk, null,
                                    (dialog, which) -> onNetworkDialogDismissed(dialog, which),
                                    null, false, currentUser != null ? currentUser.organizationId : 0);
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in handleNetworkQuality ==>> %s", e.getMessage());
            }
        }
    }

    @Override
    public void showUserAuthor(User user, boolean dismiss) {
    }

    /**
     * Prefers the cached user, whose job title may have been filled in, and tells the dialog
     * whether this user is the author and whether it is the viewer. The follow callback hands the
     * presenter's Single to the dialog.
     */
    @Override
    public void onUserProfileClicked(User user) {
        if (user != null && currentUser != null) {
            User userTmp = getUserById(user.id, false);
            if (userTmp == null) {
                userTmp = user;
            }
            DialogBuilderUtil.showAgoraUserInfoDialog(getActivity(), context, userTmp, organization.id, card.author.id == userTmp.id, currentUser.id == user.id, currentUser, (user1, isFollow) -> {
                if (isFollow) {
                    return mFollowUnfollowUserPresenter.followUser(user1.id, currentUser.id, "livestream_viewer_screen_type_follow");
                } else {
                    return mFollowUnfollowUserPresenter.unFollowUser(user1.id, currentUser.id, "livestream_viewer_screen_type_follow");
                }

            });
        }
    }

    @Override
    public void showPreSignedUrl(VideoStreamPreSigned videoStreamPreSigned) {
        //do nothing
    }

    /**
     * Own messages echo through the same path as remote ones, with isSelf set, so comments and
     * likes appear locally.
     */
    @Override
    public void onChannelMessageSent(String message) {
        try {
            streamingActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleMessageReceived(message, String.valueOf(localUserId), true);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onChannelMessageSent ==>> %s ", e.getMessage());
            }
        }
    }

    public void onPingSuccess() {

    }

    @Override
    public void onStreamStartFailed() {
        // A failed server start ends preparing and shows the start failure message.
        setProgressVisible(false);
        isStreamPreparing = false;
        showMessage(mStartVideoStreamFailedError);
    }

    @Override
    public void showStreamingError(String message) {
        // A message containing the forbidden content text gets the unauthorised content dialog;
        // any other error gets the generic creation failure.
        setProgressVisible(false);
        isStreamPreparing = false;

        if (null != message && message.contains("Forbidden content in the message field")) {
            DialogBuilderUtil.showErrorDialog(context, mErrorLabel, mUnAuthorisedContentMsg, themeColor, DialogInterface::dismiss);
        } else {
            showMessage(mCreateVideoStreamFailedError);
        }
    }

    public void onStopVideoStreamFailed(String message) {
        //do nothing
    }

    @Override
    public void onFilestackUploaded(Filestack filestack, String uploadFor) {
        //do nothing
    }

    public void onUploadStarted(String mediaType) {
        //do nothing
    }

    /**
     * The flag argument is not read; the same failure message is shown every time.
     */
    public void onUploadFailed(boolean isSh) {
        showMessage(mUploadFailureMessage);
    }

    public void onPingFailed(String message) {
        //do nothing
    }

    public void onGetViewersFailed(String message) {
    }

    @Override
    public void onFollowStateChanged(int userId, boolean isFollow) {
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    @Override
    public void showComments(List<? extends Comment> comments) {
    }

    @Override
    public Single onFollowUnfollowClick(User user, boolean isFollow) {
        return null;
    }

    /**
     * Going live. In edit mode the clock is seeded from the stream's start time, and history is
     * reloaded if a last live time was saved. The panels are shown, pings start, the live layout
     * appears, and the keyboard no longer resizes the window.
     */
    @Override
    public void showResponse(ResponseResult result) {
        if (listener != null && listener.isEditMode()) {
            streamDuration = DateTimeUtil.secondsSinceIsoDate(getStartTime());
            if (PresentationUtility.getLastLiveStreamTime(context, card.id) != 0L) {
                fetchAllComments();
            }
        }
        if (mFragmentAgoraLiveStreamBottomFrameLayout != null) {
            mFragmentAgoraLiveStreamBottomFrameLayout.setVisibility(View.VISIBLE);
        }
        if (mFragmentAgoraLiveStreamTopFrameLayout != null) {
            mFragmentAgoraLiveStreamTopFrameLayout.setVisibility(View.VISIBLE);
        }

        if (mFragmentAgoraLiveStreamCommentFrameLayout != null) {
            mFragmentAgoraLiveStreamCommentFrameLayout.setVisibility(View.VISIBLE);
        }

        startPingTask();

        showBroadcasterLayout();
        setProgressVisible(false);
        isLiveStarted = true;
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    /**
     * First ping 180,000 ms after going live, then every 180,000 ms. The chain ends at the first
     * run that finds no card.
     */
    public void startPingTask() {
        pingHandler = new Handler();
        pingRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (card != null) {
                        if (mPingVideoStreamServerPresenter != null) {
                            mPingVideoStreamServerPresenter.pingServer(card.videoStream.id);
                        }
                        if (pingHandler != null) {
                            pingHandler.postDelayed(this, (1_000 * PING_INTERVAL_SECONDS));
                        }
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Failed to Ping to server for videostream. Exception is " + e.getMessage());
                    }
                }
            }
        };

        if (pingHandler != null) {
            pingHandler.postDelayed(pingRunnable, 1_000 * PING_INTERVAL_SECONDS);
        }
    }

    /**
     * Cancels the pending ping; the ping handler is kept.
     */
    private void stopPingTask() {
        if (pingHandler != null && pingRunnable != null) {
            pingHandler.removeCallbacks(pingRunnable);
        }
    }

    @Override
    public void onStreamStopped(VideoStream videoStream) {

        // A confirmed server stop finishes the end flow.
        onStreamEnded();
    }

    /**
     * Marks the stream past and posts the card on the default bus so card screens refresh, then
     * reports the end with the card id. Screen sharing is cleared first.
     */
    private void onStreamEnded() {
        if (listener != null && card != null) {
            isScreenSharing = false;
            if (card.videoStream != null) {
                //update end status and sync with card screen
                card.videoStream.status = "past";
                postUpdateCardEvent(card);
            }
            listener.onStreamEnded(card.id);
            CleverTapUtil.Companion.trackLiveStreamStartedEndedStatus(card, false);
        }
    }

    private void postUpdateCardEvent(Card smartbite) {
        UpdateCardEvent event = new UpdateCardEvent();
        event.card = smartbite;
        EventBus.getDefault().post((event));
    }

    /**
     * Posts a refresh-only event; the video stream argument is not read.
     */
    public void onVideoStreamUpdated(VideoStream videoStream) {
        UpdateCardEvent event = new UpdateCardEvent();
        event.refresh = true;
        EventBus.getDefault().post((event));
    }
    //endregion

    //region [AGORA INIT]
    private String getStartTime() {
        // Empty when the card has no video stream.
        return card != null && card.videoStream != null ? card.videoStream.startTime : "";
    }

    /**
     * Requests the microphone through SystemUtil's rationale flow; its result arrives in
     * onRequestPermissionsResult.
     */
    private void requestAudioPermission() {
        SystemUtil.requestPermissionWithRationaleForFragment(context, getActivity(), this, Manifest.permission.RECORD_AUDIO,
                SystemUtil.RECORD_AUDIO_PERMISSION_REQUEST_CODE,
                mPermissionDeniedMessage,
                mRecordAudioPermissionDeniedMsg,
                mGrant,
                mCancelMsg,
                currentUser != null ? currentUser.organizationId : 0,
                true,
                null);
    }

    /**
     * Requests the camera through the same rationale flow.
     */
    private void requestCameraPermission() {
        SystemUtil.requestPermissionWithRationaleForFragment(context, getActivity(), this, Manifest.permission.CAMERA,
                SystemUtil.CAMERA_PERMISSION_REQUEST_CODE,
                mPermissionDeniedMessage,
                mCameraPermissionDeniedMsg,
                mGrant,
                mCancelMsg,
                currentUser != null ? currentUser.organizationId : 0,
                true,
                null);
    }

    private void handleRemoteUserState(int uid, int reason) {
        if (uid == screenShareUid) {
            mAgoraLiveStreamService.removeRemoteVideo(context, mVideoGridContainer, uid, participantsFragment != null && participantsFragment.isParticipantListVisible());
            return;
        }
        // Quit and become-audience move the user from broadcasters back to the audience. Dropped removes
        // them from every list. Other reasons only refresh the count. The share uid only loses its
        // tile.
        if (reason != Constants.USER_OFFLINE_BECOME_AUDIENCE && reason != Constants.USER_OFFLINE_QUIT) {
            if (reason == Constants.USER_OFFLINE_DROPPED) {
                if (mAgoraLiveStreamService != null) {
                    mAgoraLiveStreamService.removeRemoteVideo(context, mVideoGridContainer, uid, participantsFragment != null && participantsFragment.isParticipantListVisible());
                }
                removeUserFromMap(uid, audienceUsers);
                removeUserFromMap(uid, broadcasters);
                removeUserFromMap(uid, raisedHandUsers);
                if (participantsFragment != null) {
                    participantsFragment.updateRaiseHandsSection(raisedHandUsers);
                    participantsFragment.updateCoBroadCasterSection(broadcasters);
                    participantsFragment.updateViewersSectionForBroadCaster(audienceUsers);
                }
            }
        } else if (mAgoraLiveStreamService != null) {
            mAgoraLiveStreamService.removeRemoteVideo(context, mVideoGridContainer, uid, participantsFragment != null && participantsFragment.isParticipantListVisible());
            User user = getUserFromMapById(uid, broadcasters);
            if (user != null) {
                addUserToMap(user, audienceUsers);
            }
            removeUserFromMap(uid, broadcasters);
            if (participantsFragment != null) {
                participantsFragment.updateCoBroadCasterSection(broadcasters);
                participantsFragment.updateViewersSectionForBroadCaster(audienceUsers);
            }
        }
        updateUsersCount();
    }

    /**
     * Handled on the UI thread, like the other RTC user events.
     */
    @Override
    public void onUserOffline(int uid, int reason) {
        streamingActivity.runOnUiThread(() -> handleRemoteUserState(uid, reason));

    }

    /**
     * A null uuid keeps the previous channel name.
     */
    private void setUuid(String uuid) {
        if (uuid != null) {
            channelName = uuid;
        }
    }
    //endregion

    //region [REFRESH STREAM INFO]
    private void createVideoStream() {
        if (mCreateVideoStreamPresenter != null) {
            mCreateVideoStreamPresenter.createVideoStream(postInsight);
        }
    }

    /**
     * With an app id, the engine is initialised, the local preview starts and the share client
     * listener is installed. The event handler is added only if the engine reports itself
     * initialised.
     */
    private void initAgoraSdk() {
        try {
            if (agoraAppId != null) {
                mAgoraLiveStreamService.init(streamingActivity, agoraAppId);
                startLocalVideo();
                screenSharingClient = ScreenSharingClient.getInstance();
                screenSharingClient.setStateListener(new ScreenSharingClient.IStateListener() {
                    @Override
                    public void onShareScreenStarted() {
                        if (streamingActivity != null) {
                            streamingActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The share token is requested for the share uid on the card's
                                    // video stream uuid.
                                    AgoraTokenDetails agoraTokenDetails = new AgoraTokenDetails();
                                    agoraTokenDetails.uid = String.valueOf(screenShareUid);
                                    mAgoraPresenter.getRtcToken(true, card.videoStream.uuid, agoraTokenDetails);
                                }
                            });
                        }
                    }

                    @Override
                    public void onShareScreenStopped() {
                        if (streamingActivity != null) {
                            streamingActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Integer.MAX_VALUE is the share uid set in onCreate. The role
                                    // returns to broadcaster and the local preview is set up again.
                                    mAgoraLiveStreamService.removeRemoteVideo(context, mVideoGridContainer, Integer.MAX_VALUE, participantsFragment != null && participantsFragment.isParticipantListVisible());
                                    mAgoraLiveStreamService.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);

                                    startLocalVideo();
                                    isScreenSharing = false;
                                }
                            });
                        }
                    }

                    @Override
                    public void onTokenWillExpire() {
                        //Renew token
                        AgoraTokenDetails agoraTokenDetails = new AgoraTokenDetails();
                        agoraTokenDetails.uid = String.valueOf(screenShareUid);
                        mAgoraPresenter.renewRtcToken(true, channelName, agoraTokenDetails);
                    }

                    @Override
                    public void onError(int error) {
                        //do nothing
                    }
                });

            }

            if (mAgoraLiveStreamService != null && mAgoraLiveStreamService.isEngineInitialized()) {
                mAgoraLiveStreamService.addEventHandler(this);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e(" Exception caught in initAgoraSDK ==> %s ", e.getMessage());
            }
        }
    }

    /**
     * RTM login with the app id, the user and the first RTM token; failures are only logged.
     */
    private void initRtmSdk(String loginToken) {
        try {
            mAgoraRTMService.init(streamingActivity, agoraAppId, currentUser, loginToken);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in initAgoraRTMSDK ==>> %s ", e.getMessage());
            }
        }
    }


    /**
     * Joins the RTM channel, then feeds every current member through onMemberJoined. It runs both
     * after the first RTM token and on each RTM connect, so members can be processed twice; the
     * id-keyed maps then just overwrite.
     */
    private void loadRtmChannelMembers() {
        if (mAgoraRTMService != null) {
            mAgoraRTMService.joinChannel(new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    mAgoraRTMService.getChannelMembers(new ResultCallback<List<RtmChannelMember>>() {
                        @Override
                        public void onSuccess(List<RtmChannelMember> members) {
                            handleChannelMembers(members);
                        }

                        @Override
                        public void onFailure(ErrorInfo errorInfo) {

                        }
                    });
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {

                }
            });
        }
    }

    private void handleChannelMembers(List<RtmChannelMember> rtmChannelMembers) {
        // Each existing member gets a fresh user lookup, as a new join would.
        for (RtmChannelMember member : rtmChannelMembers) {
            onMemberJoined(member);
        }
    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {
        AgoraTokenDetails agoraTokenDetails = new AgoraTokenDetails();
        agoraTokenDetails.uid = String.valueOf(localUserId);
        mAgoraPresenter.renewRtcToken(false, channelName, agoraTokenDetails);
    }

    @Override
    public void onRtmConnected() {
        loadRtmChannelMembers();
    }

    //endregion

    //region [LISTENERS]
    @Override
    public void onClickMuteAudio(boolean mute) {
        // While sharing, the flag is stored for applyMuteStates; in both cases the main engine's
        // microphone is muted and the tile updated.
        if (isScreenSharing) {
            isAudioMuted = mute;
            mAgoraLiveStreamService.muteLocalAudio(mute);
            updateAudioMute(localUserId, mute);
        } else if (mAgoraLiveStreamService != null) {
            mAgoraLiveStreamService.muteLocalAudio(mute);
            updateAudioMute(localUserId, mute);
        }
    }

    @Override
    public void onClickMuteVideo(boolean mute) {
        // While sharing, video mute goes to the share client instead of the camera, and the flag
        // is stored for applyMuteStates.
        if (isScreenSharing) {
            isVideoMuted = mute;
            screenSharingClient.muteVideo(mute);
            updateVideoMute(localUserId, mute);
        } else if (mAgoraLiveStreamService != null) {
            mAgoraLiveStreamService.muteLocalVideo(mute);
            updateVideoMute(localUserId, mute);
        }
    }

    /**
     * Updates the microphone icon for a broadcaster in the sheet.
     */
    private void updateParticipantMute(int uid, boolean remoteMuted) {
        if (participantsFragment != null) {
            participantsFragment.updateBroadcasterAudioState(uid, remoteMuted);
        }
    }

    /**
     * The grid is told whether the uid is the local tile.
     */
    private void updateAudioMute(int uid, boolean mute) {
        if (mVideoGridContainer != null) {
            mVideoGridContainer.setAudioMuted(uid, uid == localUserId, mute);
        }
    }

    /**
     * Same local-tile flag as updateAudioMute, for video.
     */
    private void updateVideoMute(int uid, boolean mute) {
        if (mVideoGridContainer != null) {
            mVideoGridContainer.setVideoMuted(uid, uid == localUserId, mute);
        }
    }

    @Override
    public void onClickSwitchCamera() {
        if (mAgoraLiveStreamService != null) {
            mAgoraLiveStreamService.switchCamera();
        }
    }

    @Override
    public void onClickViewers() {
        showParticipantsSheet();
    }
    //endregion

    //region [KEYBOARD LISTENER]
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // Skipped while the participant list is open. With a keyboard, the bar's top goes to the
        // adjusted screen height minus the keyboard height and the bar height: 2,320 − 900 − 150 =
        // 1,270. A height of 0 or less restores the resting Y.
        try {
            if (!participantsFragment.isParticipantListVisible()) {
                if (keyboardBaseY == 0) {
                    keyboardBaseY = mPostCommentLayout.getY();
                }
                if (height <= 0) {
                    mPostCommentLayout.setY(keyboardBaseY);
                    bottomViewFragment.setKeyboardHidden(true);
                } else {
                    int margin = screenHeightAdjusted - height - mPostCommentLayout.getHeight();
                    mPostCommentLayout.setY(margin);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onKeyboardHeightChanged ==> %s ", e.getMessage());
            }
        }
    }
    //endregion

    //region [DIALOG ACTIONS]
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The rejoin dialog's end button; it ends the stream without the confirmation dialog.
     */
    private void onStopStreamConfirmed(DialogInterface dialog, int which) {
        stopStreaming();
        dialog.dismiss();
    }

    /**
     * The confirmed end also clears the dialog flag.
     */
    private void onEndStreamConfirmed(DialogInterface dialog, int which) {
        stopStreaming();
        dialog.dismiss();
        isEndStreamDialogShown = false;
    }

    private void onEndStreamCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
        isEndStreamDialogShown = false;
    }

    private void onStreamInterruptedContinue(DialogInterface dialog, int which) {
        dialog.dismiss();
        isInterruptDialogShown = false;
    }

    private void onStreamInterruptedEnd(DialogInterface dialog, int which) {
        showEndStreamDialog();
        dialog.dismiss();
        isInterruptDialogShown = false;
    }

    /**
     * Formats the current duration for the host.
     */
    public String getElapsedTimeText() {
        return Utils.formatTime(streamDuration);
    }
    //endregion

    public boolean isStreamPreparing() {
        return isStreamPreparing;
    }

    public boolean isLiveStarted() {
        return isLiveStarted;
    }

    public String getStreamTitle() {
        return streamTitle;
    }

    public int getRaisedHandCount() {
        return raisedHandUsers.size();
    }

    public int getLikeCount() {
        return likedUsers.size();
    }

    public int getAllUsersCount() {
        return allUsers.size();
    }

    public void showNoInternetToast() {
        showMessage(mNoInternetConnectionMsg);
    }

    /**
     * Posts to the UI thread. An empty message shows the generic error; a null message throws into
     * the inner catch.
     */
    public void showErrorInToastMessage(String message) {
        try {
            if (streamingActivity != null) {
                streamingActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (message.isEmpty()) {
                                showMessage(mSomeThingWentWrong);
                            } else {
                                showMessage(message);
                            }
                        } catch (Exception e1) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Exception caught in showErrorInToastMessage in run ==>> %s ", e1.getMessage());
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showErrorInToastMessage ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Only cached users can be marked. The flag feeds getInvitedUserCount.
     */
    public void updateInviteUserStatus(int uid, boolean isInvited) {
        try {
            User user = getUserFromMapById(uid, allUsers);
            if (user != null) {
                user.isInvited = isInvited;
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateInviteUserStatus %s==>> ", e.getMessage());
            }
        }
    }

    /**
     * When isLocalUser is true the uid argument is ignored and the local user is returned. Returns
     * null for an id that is not cached.
     */
    public User getUserById(int uid, boolean isLocalUser) {
        if (isLocalUser) {
            uid = localUserId;
        }
        HashMap<Integer, User> userMap = allUsers;
        return userMap != null && userMap.containsKey(uid) ? allUsers.get(uid) : null;
    }

    /**
     * Contract of the host activity. onCreate reads the user, organisation and card once, and the
     * fragment calls back on close, on an offline end and on stream end.
     */
    public interface LiveStreamingListener {
        void onCloseClicked();

        void onStreamEnded(String cardId);

        User getUser();

        Card getCard();

        void onEndStreamOffline();

        /**
         * Edit mode restarts an existing card's stream instead of creating one.
         */
        boolean isEditMode();

        Organization getOrganization();

        SessionManagerService getSessionManagerService();

        String getScreenSource();
    }

    //region [RTM methods]
    public User getUser() {
        return currentUser;
    }

    @Override
    public User getCurrentUser() {
        return currentUser;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    /**
     * Moves the grid as the participants sheet slides.
     */
    @Override
    public void onSheetSlide(float offset) {
        mVideoGridContainer.setSheetOffset(offset);
    }

    @Override
    public void onViewMessageClicked() {
        showParticipantsSheet();
    }

    @Override
    public boolean isRaiseHandRestricted() {
        return false;
    }


    /**
     * Loads a page using the current commentOffset, which history polling may already have
     * advanced.
     */
    private void loadViewers() {
        if (card != null && currentUser != null && mVideoStreamViewersPresenter != null) {
            mVideoStreamViewersPresenter.loadCardComments(card.id, commentLimit, commentOffset, currentUser.uid, true);
        }
    }
    //endregion

    private void fetchAllComments() {
        try {
            if (mAgoraPresenter != null && UserPermissionUtil.canCreateComment(currentUser)) {
                RtmMessageHistoryResourceAPIParameters rtmMessageHistoryResourceAPIParameters = new RtmMessageHistoryResourceAPIParameters();
                rtmMessageHistoryResourceAPIParameters.filterDestination = channelName;
                rtmMessageHistoryResourceAPIParameters.filterStartTime = DateTimeUtil.previousDayUtcIsoMillis();
                rtmMessageHistoryResourceAPIParameters.filterEndTime = DateTimeUtil.currentUtcIsoMillisString();
                rtmMessageHistoryResourceAPIParameters.limit = 100;
                rtmMessageHistoryResourceAPIParameters.offset = 0;
                rtmMessageHistoryResourceAPIParameters.order = Card.ORDER_TYPE_ASC;
                mAgoraPresenter.getMessageHistory(rtmAppId, agoraAppId, agoraAppKey, rtmMessageHistoryResourceAPIParameters);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getAllComments %s==>> ", e.getMessage());
            }
        }
    }

    /**
     * A response still in progress is polled again while commentRetryCount is 20 or less, so 21
     * repeats at most. A final page resets the retry state, replays its likes and collects its
     * comments.
     */
    @Override
    public void onSuccessGetMessageHistory(RtmMessageHistory rtmMessageHistory) {
        try {
            // The history export is still running on the server; poll again
            if (rtmMessageHistory != null && rtmMessageHistory.code.equalsIgnoreCase("in progress")) {
                if (commentRetryCount <= 20) {
                    commentRetryCount++;
                    if (rtmMessageHistory.resourceId != null) {
                        resourceId = rtmMessageHistory.resourceId;
                    }
                    startCommentPolling();
                    return;
                }
            }

            resourceId = null;
            commentRetryCount = 0;

            if (rtmMessageHistory != null && rtmMessageHistory.messages != null) {
                for (RtmHistoricalMessage rtmHistoricalMessage : rtmMessageHistory.messages) {
                    if (rtmHistoricalMessage != null && rtmHistoricalMessage.payload != null && rtmHistoricalMessage.source != null) {
                        handleLikeMessage(rtmHistoricalMessage.payload, rtmHistoricalMessage.source);
                    }
                }
            }

            loadOnlyComments(rtmMessageHistory, new CommentDetailsCallback() {
                @Override
                public void onCommentsReceived(List<Comment> comments) {
                    // Polling goes on while a page yields comments, and the offset then skips the
                    // whole page. It also goes on while a page has more than 10 raw
                    // messages but no comments, such as a page of likes; the offset then skips the
                    // whole page. In every other case the executor is shut down.
                    if (comments.size() > 0) {
                        commentListFragment.addCommentList(comments);
                        // For example, offset 0 and a page of 37 messages give an offset of 37.
                        commentOffset = commentOffset + rtmMessageHistory.messages.size();
                        startCommentPolling();
                    } else if ((rtmMessageHistory != null && rtmMessageHistory.messages != null && rtmMessageHistory.messages.size() > 10)) {
                        commentOffset = commentOffset + rtmMessageHistory.messages.size();
                        startCommentPolling();
                    } else if (commentExecutor != null) {
                        // startCommentPolling creates a new executor once this one is shut
                        // down.
                        commentExecutor.shutdown();
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onSuccessGetMessageHistory ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Replays a historical like without the animation; the same sender-keyed map keeps the count
     * unique.
     */
    private void handleLikeMessage(String message, String from) {
        try {
            fetchUserDetails(from, false, new UserDetailsCallback() {
                @Override
                public void onUserDetailsFailed() {
                    // do nothing
                }

                @Override
                public void onUserDetailsReceived(User user) {
                    if (message.startsWith("GALVATRO_JSON")) {
                        RtmMessagePayload payload = AgoraUtility.parsePayload(message);
                        if (payload != null && "action".equals(payload.type != null ? payload.type : "")
                                && "like".equalsIgnoreCase(payload.action)
                                && UserPermissionUtil.canLikeContent(currentUser)) {
                            likedUsers.put(from, user);
                            if (topViewFragment != null) {
                                topViewFragment.setBroadcasterLikeCount(likedUsers.size());
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in handleOnMessageReceived ==>> %s ", e.getMessage());
            }
        }
    }

    private void loadOnlyComments(RtmMessageHistory rtmMessageHistory, CommentDetailsCallback callback) {

        List<Comment> comments = new ArrayList<>();
        // One-element arrays let the anonymous callbacks update these values. processed holds the
        // index of the last message handed out, and completed counts finished lookups. The list
        // goes to the callback once every lookup has finished. A null or empty message list never
        // reaches the callback, so no further polling is scheduled from it.
        final int[] processed = {-1};
        final int[] completed = {0};
        final boolean[] success = {false};
        if (rtmMessageHistory != null) {
            try {
                if (rtmMessageHistory.messages != null) {
                    // Immediate schedulers run the loop on the calling thread. Lookups can still
                    // finish later, so comments are added in the order lookups complete.
                    Observable.from(rtmMessageHistory.messages).subscribeOn(Schedulers.immediate()).observeOn(Schedulers.immediate()).subscribe(new Action1<RtmHistoricalMessage>() {
                        @Override
                        public void call(RtmHistoricalMessage rtmHistoricalMessage) {
                            try {
                                processed[0] += 1;
                                String message = rtmHistoricalMessage.payload;
                                String from = rtmHistoricalMessage.source;
                                UserDetailsCallback userCallback = new UserDetailsCallback() {
                                    @Override
                                    public void onUserDetailsFailed() {
                                        // A failed lookup still counts toward completion, so one
                                        // unknown sender does not stall the page.
                                        success[0] = true;
                                        if (++completed[0] == rtmMessageHistory.messages.size()) {
                                            callback.onCommentsReceived(comments);
                                        }
                                    }

                                    @Override
                                    public void onUserDetailsReceived(User user) {
                                        // JSON payloads of other types, such as likes, count as
                                        // completed without adding a comment. With 12 messages, 3
                                        // likes and 9 comments, the callback runs once with 9
                                        // comments.
                                        if (message.startsWith("GALVATRO_JSON")) {
                                            RtmMessagePayload payload = AgoraUtility.parsePayload(message);
                                            if (payload.type != null && "comment".equals(payload.type)) {
                                                Comment comment = new Comment();
                                                comment.comment = payload.comment;
                                                comment.createdAt = payload.createdAt;
                                                comment.user = user;
                                                comments.add(comment);
                                            }
                                        } else {
                                            Comment comment = new Comment();
                                            comment.comment = message;
                                            comment.user = user;
                                            comments.add(comment);
                                        }
                                        if (++completed[0] == rtmMessageHistory.messages.size()) {
                                            success[0] = true;
                                            callback.onCommentsReceived(comments);
                                        }
                                    }
                                };
                                fetchUserDetails(from, false, userCallback);
                            } catch (Exception e) {
                                if (EdDataConstant.enableFlag)
                                    Timber.e("Exception caught in getOnlyComments ==>> %s ", e.getMessage());
                                if (++completed[0] == rtmMessageHistory.messages.size()) {
                                    callback.onCommentsReceived(comments);
                                }
                            }
                        }
                    });
                }
            } catch (Exception e) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in getOnlyComments ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Schedules one query 5 seconds ahead and runs it on the UI thread. commentOffset and
     * resourceId are read when it runs, not when it is scheduled.
     */
    private void startCommentPolling() {
        try {
            if (commentExecutor == null || commentExecutor.isShutdown()) {
                commentExecutor = Executors.newSingleThreadScheduledExecutor();
            }
            commentExecutor.schedule(new Runnable() {
                @Override
                public void run() {
                    if (streamingActivity != null) {
                        streamingActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (mAgoraPresenter != null) {
                                        RtmMessageHistoryResourceAPIParameters rtmMessageHistoryResourceAPIParameters = new RtmMessageHistoryResourceAPIParameters();
                                        rtmMessageHistoryResourceAPIParameters.filterDestination = channelName;
                                        rtmMessageHistoryResourceAPIParameters.filterStartTime = DateTimeUtil.previousDayUtcIsoMillis();
                                        rtmMessageHistoryResourceAPIParameters.filterEndTime = DateTimeUtil.currentUtcIsoMillisString();
                                        rtmMessageHistoryResourceAPIParameters.limit = 100;
                                        rtmMessageHistoryResourceAPIParameters.offset = commentOffset;
                                        rtmMessageHistoryResourceAPIParameters.order = Card.ORDER_TYPE_ASC;
                                        rtmMessageHistoryResourceAPIParameters.resourceId = resourceId;
                                        mAgoraPresenter.getMessageHistory(rtmAppId, agoraAppId, agoraAppKey, rtmMessageHistoryResourceAPIParameters);
                                    }
                                } catch (Exception e) {
                                    if (EdDataConstant.enableFlag)
                                        Timber.e("Exception caught in fetchComments in run ==>> %s", e.getMessage());
                                }
                            }
                        });
                    }
                }
            }, 5, TimeUnit.SECONDS);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in fetchComments ==>> " + e.getMessage());
        }
    }

    /**
     * Empty ids map to uid 0, and non-numeric ids throw to the caller. A cached user is returned
     * at once unless onJoin forces a lookup. A lookup caches the result and requests the profile
     * for the job title. A null user from a successful lookup calls neither callback.
     */
    private void fetchUserDetails(String userId, boolean onJoin, UserDetailsCallback callback) {

        User user = null;
        int uid = 0;
        if (PresentationUtility.isNotEmpty(userId)) {
            uid = Integer.parseInt(userId);
        }

        if (allUsers.containsKey(uid)) {
            user = allUsers.get(uid);
        }
        if (user == null || onJoin) {
            if (mAgoraPresenter != null) {
                mAgoraPresenter.getUser(new SingleSubscriber<User>() {
                    @Override
                    public void onSuccess(User user) {
                        if (user != null) {
                            //update map
                            allUsers.put(user.id, user);
                            callback.onUserDetailsReceived(user);
                            //check jobtitle
                            mAgoraPresenter.getUserProfile(user.handle);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onUserDetailsFailed();
                    }
                }, userId);

            }
        } else {
            callback.onUserDetailsReceived(user);
        }
    }

    /**
     * The profile reply fills in the job title.
     */
    @Override
    public void onUserProfileReceived(User user) {
        updateUserJobTitle(user);
    }

    /**
     * The cached entry is matched by the profile's id and gets its job title.
     */
    private void updateUserJobTitle(User user) {
        try {
            if (user != null && user.profile != null) {
                User userFromMap = getUserFromMapById(user.profile.id, allUsers);
                if (userFromMap != null) {
                    userFromMap.jobTitle = user.profile.jobTitle;
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateUser ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Builds a comment from the parsed payload and the sender; a parse failure is only logged.
     */
    private void handleCommentReceived(User user, String message) {
        try {
            RtmMessagePayload payload = AgoraUtility.parsePayload(message);
            Comment comment = new Comment();
            comment.comment = payload.comment;
            comment.createdAt = payload.createdAt;
            comment.user = user;
            addComment(comment);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onReceivedComment ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * The sender is added to raised hands. Only when the sheet exists does the user also leave the
     * audience. The panel shows only while the sheet's dialog is not on screen.
     */
    private void handleRaiseHandRequest(String message) {
        try {
            fetchUserDetails(message, false, new UserDetailsCallback() {
                @Override
                public void onUserDetailsFailed() {
                    // do nothing
                }

                @Override
                public void onUserDetailsReceived(User user) {
                    addUserToMap(user, raisedHandUsers);
                    if (participantsFragment != null) {
                        participantsFragment.updateRaiseHandsSection(raisedHandUsers);
                        removeUserFromMap(user.id, audienceUsers);
                        participantsFragment.updateViewersSectionForBroadCaster(audienceUsers);
                    }
                    if (commentListFragment != null && (participantsFragment == null || participantsFragment.getDialog() == null || !participantsFragment.getDialog().isShowing())) {
                        commentListFragment.showSomeoneRaisedHandPanel(user.name, true);
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onReceivedRaiseHand ==>> %s ", e.getMessage());
            }
        }
    }

    /**
     * Reverses a raise-hand request. Only when the sheet exists does the user also rejoin the
     * audience.
     */
    private void handleRaiseHandCancel(String message) {
        try {
            fetchUserDetails(message, false, new UserDetailsCallback() {
                @Override
                public void onUserDetailsFailed() {
                    // do nothing
                }

                @Override
                public void onUserDetailsReceived(User user) {
                    removeUserFromMap(Integer.parseInt(message), raisedHandUsers);
                    if (participantsFragment != null) {
                        participantsFragment.updateRaiseHandsSection(raisedHandUsers);
                        addUserToMap(user, audienceUsers);
                        participantsFragment.updateViewersSectionForBroadCaster(audienceUsers);
                    }
                    if (commentListFragment != null && (participantsFragment == null || participantsFragment.getDialog() == null || !participantsFragment.getDialog().isShowing())) {
                        commentListFragment.showSomeoneRaisedHandPanel(user.name, false);
                    }
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onReceivedRaiseHand ==>> %s ", e.getMessage());
            }
        }
    }

    private void handlePeerMessage(String message, String from) {
        try {
            if (message.startsWith("GALVATRO_JSON")) {
                RtmMessagePayload payload = AgoraUtility.parsePayload(message);
                if (payload != null) {
                    String action = payload.action != null ? payload.action : "";
                    // Peer messages without the GALVATRO_JSON prefix are ignored. Sender ids are
                    // parsed as numbers, and a non-numeric id throws into the catch below.
                    switch (action) {
                        // Sender ids reach the handlers as strings and are parsed as numbers
                        // there.
                        case "raiseHand":
                            if (payload.cancelled != null && payload.cancelled) {
                                handleRaiseHandCancel(from);
                            } else {
                                handleRaiseHandRequest(from);
                            }
                            break;
                        case "invite":
                            // An invite the viewer cancelled counts as a declined request.
                            if (payload.cancelled != null && payload.cancelled) {
                                declineBroadcastRequest(Integer.parseInt(from));
                            }
                            break;
                        case "updateMute":
                            boolean isMute = payload.mute != null ? payload.mute : false;
                            handleMuteUpdate(Integer.parseInt(from), isMute);
                            break;
                        default:
                            //do nothing

                            break;
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in handleOnPeerMessageReceived ==>> %s ", e.getMessage());
            }
        }

    }

    /**
     * Remote mute changes reach only the participants sheet, not the grid.
     */
    private void handleMuteUpdate(int uid, boolean isMute) {
        updateParticipantMute(uid, isMute);
    }

    /**
     * Ignored before the comment list fragment exists.
     */
    private void addComment(Comment comment) {
        if (commentListFragment != null) {
            commentListFragment.addNewComment(comment);
        }
    }

    /**
     * Reads the count from the comment list fragment.
     */
    public int getCommentCount() {
        return commentListFragment.getCommentCount();
    }

    /**
     * Same result as a key lookup in broadcasters: true only when the id is a key.
     */
    private boolean isBroadcasterInvited(int id) {
        boolean match = false;
        if (broadcasters != null && broadcasters.size() > 0) {
            for (Map.Entry<Integer, User> broadcasterEntry : broadcasters.entrySet()) {
                if (broadcasterEntry != null && broadcasterEntry.getKey() == id) {
                    match = true;
                    break;
                }
            }
        }
        return match;
    }

    /**
     * Counts cached users flagged as invited; onClickAcceptRaiseHand and onClickSendInvite add it
     * to the broadcaster count.
     */
    private int getInvitedUserCount() {
        int count = 0;
        try {
            Iterator<Map.Entry<Integer, User>> iterator = allUsers.entrySet().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getValue().isInvited) {
                    count++;
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getInvitedUserSize %s==>> ", e.getMessage());
            }
        }
        return count;
    }

    /**
     * Ignores a null user or map; an existing entry with the same id is replaced.
     */
    private void addUserToMap(User user, HashMap<Integer, User> userMap) {
        if (user != null && userMap != null) {
            userMap.put(user.id, user);
        }

    }

    /**
     * Ignores a null map; removing an absent id changes nothing.
     */
    private void removeUserFromMap(int uid, HashMap<Integer, User> userMap) {
        if (userMap != null) {
            userMap.remove(uid);
        }
    }

    private User getUserFromMapById(int uid, HashMap<Integer, User> userMap) {
        return userMap != null ? userMap.get(uid) : null;
    }

    /**
     * Puts the user back into the audience with the invite cleared. With the list open, the
     * decline shows as a toast; otherwise it shows in the comment panel, with the same text
     * handleUserJoined checks.
     */
    private void declineBroadcastRequest(int uid) {
        User user = getUserFromMapById(uid, allUsers);
        if (user != null) {
            user.isInvited = false;
        }
        removeUserFromMap(uid, broadcasters);
        removeUserFromMap(uid, raisedHandUsers);
        addUserToMap(user, audienceUsers);
        if (user != null) {
            if (participantsFragment != null && participantsFragment.isParticipantListVisible()) {
                showMessage(String.format(mDeclineRequestMsg, user.name));
            } else {
                commentListFragment.showCallDeclinedPanel(String.format(mDeclineRequestMsg, user.name));
            }
        }
        if (participantsFragment != null) {
            participantsFragment.updateViewersSectionForBroadCaster(audienceUsers);
        }
        if (participantsFragment != null) {
            participantsFragment.updateRaiseHandsSection(raisedHandUsers);
            participantsFragment.updateCoBroadCasterSection(broadcasters);
            participantsFragment.updateViewersSectionForBroadCaster(audienceUsers);
        }
    }

    //region [video render selection]
    private void requestMediaPermissions() {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.TIRAMISU) {
            String[] permissions = {
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO
            };
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(requireActivity(),
                        permissions
                        , 2);
            } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(requireActivity(),
                        permissions
                        , 2);
            } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(requireActivity(),
                        permissions
                        , 2);
            } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestAudioPermission();
            } else {
                initAgoraSdk();
            }
        } else if (currentapiVersion >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission();
            } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestAudioPermission();
            } else {
                initAgoraSdk();
            }
        } else {
            initAgoraSdk();
        }
    }
    //endregion
}
