/*
 * Runs the viewer side of a live stream on Agora RTC (video and audio) and Agora RTM (chat and
 * signalling), so a viewer can watch, comment, like, raise a hand, join as a co-broadcaster and
 * share the screen. Startup is a chain of callbacks: onActivityCreated asks AgoraPresenter for an
 * RTC token; onRtcTokenReceived sets up the engine, joins the channel named by the stream uuid and
 * asks for an RTM token; onRtmTokenReceived logs into RTM; and onRtmLoginSuccess joins the RTM
 * channel, loads its members and pages in comment history. Most engine and RTM callbacks are
 * re-posted to the activity's UI thread before they touch the shared participant maps and the
 * child views. Two flags drive most branches: coBroadcasting is true while the viewer publishes as
 * a co-broadcaster, and broadcasting is true while a local screen share runs. onDestroyView leaves
 * the channels and stops timers, and onDestroy destroys the engine, logs out of RTM and posts
 * update events.
 */
package com.galvatro.feature.agoraLiveSteamViewer.view.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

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
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.RtmHistoricalMessage;
import com.galvatro.domain.model.RtmMessageHistory;
import com.galvatro.domain.model.RtmMessageHistoryResourceAPIParameters;
import com.galvatro.domain.model.RtmMessagePayload;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.VideoStream;
import com.galvatro.domain.model.VideoStreamViewer;
import com.galvatro.domain.model.agora.AgoraTokenDetails;
import com.galvatro.domain.model.agora.CloudRecordingResponse;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.agoraLiveSteamViewer.AgoraBottomSheetDialog;
import com.galvatro.feature.agoraLiveSteamViewer.JoiningSettingBottomSheet;
import com.galvatro.feature.agoraLiveSteamViewer.presenter.AgoraPresenter;
import com.galvatro.feature.agoraLiveSteamViewer.view.AgoraDialogListener;
import com.galvatro.feature.agoraLiveSteamViewer.view.AgoraLiveStreamBroadcasterView;
import com.galvatro.feature.agoraLiveSteamViewer.view.activity.LiveStreamViewerActivity;
import com.galvatro.feature.agoraLiveStream.GridItemListener;
import com.galvatro.feature.agoraLiveStream.misc.rtm.RtmChannelEventHandler;
import com.galvatro.feature.agoraLiveStream.misc.rtm.RtmClientEventHandler;
import com.galvatro.feature.agoraLiveStream.misc.screenSharing.AgoraLiveStreamBottomSheetDialog;
import com.galvatro.feature.agoraLiveStream.misc.screenSharing.ScreenSharingClient;
import com.galvatro.feature.agoraLiveStream.view.UserDetailsCallback;
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraBottomViewFragment;
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraBroadCasterParticipantsBottomSheetFragment;
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraCommentListFragment;
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraTopViewFragment;
import com.galvatro.feature.agoraLiveStream.view.fragment.LiveStreamDialogListener;
import com.galvatro.feature.agoraLiveStream.view.misc.AgoraUtility;
import com.galvatro.feature.agoraLiveStream.view.misc.EventHandler;
import com.galvatro.feature.agoraLiveStream.view.misc.VideoGridContainer;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView;
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter;
import com.galvatro.feature.user.event.UserUpdateEvent;
import com.galvatro.feature.videoplayer.di.components.VideoPlayerComponent;
import com.galvatro.feature.videoplayer.event.VideoStreamUpdateEvent;
import com.galvatro.feature.videoplayer.presenter.LiveStreamingPlayerPresenter;
import com.galvatro.feature.videoplayer.view.VideoStreamingPlayerView;
import com.galvatro.service.AgoraLiveStreamService;
import com.galvatro.service.AgoraRTMService;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.KeyboardHeightProvider;
import com.galvatro.util.LikeAnimationHelper;
import com.galvatro.util.NetworkUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.BaseActivity;
import com.galvatro.view.LoadDataFragment;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class LiveStreamViewerFragment extends LoadDataFragment implements EventHandler, RtmClientEventHandler,
        RtmChannelEventHandler, AgoraLiveStreamBroadcasterView, VideoStreamingPlayerView, LiveStreamView,
        AgoraTopViewFragment.TopViewListener, AgoraBottomViewFragment.BottomViewListener, AgoraCommentListFragment.Listener,
        GridItemListener, KeyboardHeightProvider.KeyboardHeightObserver {

    @BindString(R.string.accept)
    public String mAcceptText;
    @Inject
    public AgoraLiveStreamService mAgoraLiveStreamService;
    @Inject
    public AgoraPresenter mAgoraPresenter;
    @Inject
    public AgoraRTMService mAgoraRTMService;
    @BindString(R.string.broadcaster_wants_to_broadcast_with_you_message)
    public String mBroadcasterWantsToBroadcastWithYouText;
    @BindString(R.string.camera_permission_denied)
    public String mCameraPermissionDeniedMsg;
    @BindString(R.string.cancel)
    public String mCancel;
    @BindString(R.string.declined_request_msg)
    public String mCancelledRequestMsg;
    @BindString(R.string.intercom_close)
    public String mCloseStr;
    @BindString(R.string.connection_error_label)
    public String mConnectionErrorLabel;
    @BindDimen(R.dimen.dimen_2dp)
    public int mDimen2Dp;
    @BindString(R.string.do_you_want_to_stop_livestream_label)
    public String mDoYouWantToStopLiveStreamLabel;
    @Inject
    public EventBus mEventBus;
    @Inject
    public FollowUnfollowUserPresenter mFollowUnfollowUserPresenter;
    @BindString(R.string.profile_screen_followers)
    public String mFollowersText;
    @BindView(R.id.frameLayout_agora_livestream_bottom_fragment)
    public FrameLayout mFragmentAgoraLiveStreamBottomFrameLayout;
    @BindView(R.id.frameLayout_agora_livestream_comment_fragment_tmp)
    public FrameLayout mFragmentAgoraLiveStreamCommentFrameLayout;
    @BindView(R.id.frameLayout_agora_livestream_top_fragment)
    public FrameLayout mFragmentAgoraLiveStreamTopFrameLayout;
    @BindString(R.string.grant)
    public String mGrant;
    @BindString(R.string.host_dropped_off_label)
    public String mHostDroppedOffLabel;
    @BindString(R.string.live_stream_interruption_message)
    public String mInterruptionMessageText;
    @BindString(R.string.signup_button_title)
    public String mJoinStr;
    @BindString(R.string.label_zero)
    public String mLabelZero;
    @BindString(R.string.streaming_status_live)
    public String mLiveLabel;
    @BindView(R.id.live_stream_bottom_view_container)
    public RelativeLayout mLiveStreamBottomViewContainer;
    @BindView(R.id.live_stream_viewer_slow_sync_layout)
    public RelativeLayout mLiveStreamInterruptionLayoutView;
    @BindView(R.id.live_stream_no_internet_parent_view)
    public RelativeLayout mLiveStreamNoInternetParentView;
    @BindView(R.id.live_stream_viewer_v2)
    public ConstraintLayout mLiveStreamViewerV2;
    @Inject
    public LiveStreamingPlayerPresenter mLiveStreamingPlayerPresenter;
    @BindString(R.string.maximum_co_broadcaster_reached)
    public String mMaximumCoBroadcasterReachedMessage;
    @BindString(R.string.network_error_label)
    public String mNetworkErrorLabel;
    @BindString(R.string.network_error_message)
    public String mNetworkErrorMessage;
    @BindString(R.string.new_with_exlam_label)
    public String mNewWithExclaimLabel;
    @BindString(R.string.not_now)
    public String mNotNowText;
    @BindString(R.string.ok)
    public String mOk;
    @BindString(R.string.permission_denied_message)
    public String mPermissionDeniedMessage;
    @BindView(R.id.post_comment_layout)
    public RelativeLayout mPostCommentLayout;
    @BindString(R.string.create_forum_post_post)
    public String mPostText;
    @BindString(R.string.publishvideostream_slow_network_msg)
    public String mPublishStreamSlowNetworkMsg;
    @BindString(R.string.publishvideostream_slow_network_title)
    public String mPublishStreamSlowNetworkTitle;
    @BindDrawable(R.drawable.ic_raised_hand)
    public Drawable mRaiseHandDrawable;
    @BindString(R.string.raise_your_hand_description_label)
    public String mRaiseYourHandDescriptionLabel;
    @BindString(R.string.raise_your_hand_label)
    public String mRaiseYourHandLabel;
    @BindString(R.string.reconnecting_label)
    public String mReconnectingLabel;
    @BindString(R.string.record_audio_permission_denied)
    public String mRecordAudioPermissionDeniedMsg;
    @BindString(R.string.publishvideostream_slow_network_title)
    public String mSlowNetworkText;
    @BindView(R.id.sync_slow_network_view)
    public LottieAnimationView mSlowSyncNetworkAnnimationView;
    @BindView(R.id.slow_sync_network_interruption_view)
    public AppCompatTextView mSlowSyncNetworkInterruptionView;
    @BindView(R.id.slow_sync_network_text_view)
    public AppCompatTextView mSlowSyncNetworkView;
    @BindString(R.string.some_thing_wrong_message)
    public String mSomeThingWentWrong;
    @BindString(R.string.something_went_wrong_error_message)
    public String mSomethingWentWrongMessage;
    @BindString(R.string.videostream_interrupted_message)
    public String mStreamInterruptedMessage;
    @BindString(R.string.publishvideostream_video_streaming_interrupted_stream_speed_test_failure_message)
    public String mStreamInteruptedSpeedTEstFailurTryAgainMessage;
    @BindString(R.string.publishvideostream_video_streaming_iris_error_callback)
    public String mStreamIrisErrorCallbackErrorMessage;
    @BindString(R.string.stream_share_message_cantshare)
    public String mStreamShareMessageCantshare;
    @BindString(R.string.leave)
    public String mStringLeave;
    @BindView(R.id.unstable_dismiss_btn)
    public AppCompatButton mUnstableDismissBtn;
    @BindString(R.string.unstable_internet_connection_fix_internet_connection_msg)
    public String mUnstableInternetConnectionFixInternetConnectionMsg;
    @BindView(R.id.unstable_internet_connection_message_view)
    public AppCompatTextView mUnstableInternetConnectionMessageView;
    @BindView(R.id.unstable_internet_connection_title)
    public AppCompatTextView mUnstableInternetConnectionTitle;
    @BindString(R.string.unstable_internet_connection_trying_to_rejoin_msg)
    public String mUnstableInternetConnectionTryingToRejoinMsg;
    /**
     * Grid of video tiles. The service methods take it to add and remove remote tiles and to count
     * broadcasters, and this class uses it to set per-tile mute, network-quality and dim state.
     */
    @BindView(R.id.video_grid_container)
    public VideoGridContainer mVideoGridContainer;
    @BindString(R.string.videostream_error_empty_playbackurl)
    public String mVideoStreamErrorEmptyPlaybackurl;
    @BindString(R.string.videostreamingplayer_share_recording_message)
    public String mVideoStreamingPlayerEndedMessage;
    @BindString(R.string.videostreamingplayer_stream_ended_message1)
    public String mVideoStreamingPlayerEndedMessage1;
    @BindString(R.string.videostreamingplayer_stream_ended_message2)
    public String mVideoStreamingPlayerEndedMessage2;
    @BindString(R.string.publishvideostream_viewer_joined_livestream)
    public String mViewerJoinStreamMsg;
    @BindString(R.string.publishvideostream_viewer_liked_livestream)
    public String mViewerLikeStreamMsg;
    @BindString(R.string.warning_label)
    public String mWarningLabel;
    @BindString(R.string.write_a_comment)
    public String mWriteCommentHintText;
    @BindString(R.string.yes)
    public String mYes;

    /**
     * Cache read by fetchUserDetails and getUserById. cacheUser and fetchUserDetails write each
     * user here and into knownUsers under the same id.
     */
    public SessionManagerService sessionManager;
    public HashMap<Integer, User> usersById = new HashMap<>();
    /**
     * Runs the one-second elapsed-time ticker that startLiveStreamTimer schedules from
     * setupChildFragments; onDestroyView shuts it down.
     */
    public ScheduledExecutorService participantsExecutor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Runs the delayed comment-history fetches. Each scheduleCommentFetch call queues one task
     * five seconds out, and onSuccessGetMessageHistory shuts the executor down when paging ends.
     */
    public ScheduledExecutorService commentExecutor = Executors.newSingleThreadScheduledExecutor();
    public LiveStreamViewerFragmentV2Listener listener;
    public AgoraLiveStreamBottomSheetDialog shareMenuDialog;
    private LikeAnimationHelper likeAnimationHelper;
    private AgoraBottomViewFragment bottomViewFragment;
    private AgoraTopViewFragment topViewFragment;
    private AgoraCommentListFragment commentListFragment;
    private AgoraBroadCasterParticipantsBottomSheetFragment participantsSheetFragment;
    private AgoraBottomSheetDialog bottomSheetDialog;
    private JoiningSettingBottomSheet joiningSettingSheet;
    /**
     * The co-broadcast invite dialog currently on screen. It is kept so that a newer invite, or a
     * cancelled one, can dismiss it first.
     */
    private DialogInterface pendingDialog;
    /**
     * The stream author's id as a string. It is compared with RTM member ids and used as the peer
     * for raise-hand, mute-state and decline messages.
     */
    private String hostUserId;
    private User currentUser;
    private Context hostContext;
    private LiveStreamViewerActivity activity;
    private String streamUuid;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private Subscription likeSubscription = Subscriptions.empty();
    private KeyboardHeightProvider keyboardHeightProvider;
    private Handler reconnectHandler;
    private Runnable reconnectRunnable;
    private Handler rejoinHandler;
    private Runnable rejoinRunnable;
    /**
     * A fixed uid for the screen-share stream, set in onCreate, so that engine join, offline and
     * video-state events for the shared screen can be told apart from those of people.
     */
    private int screenShareUid;
    private Card card;
    /**
     * Stream duration in milliseconds, formatted by getElapsedTimeText and read by the
     * bottom-sheet listener. showCard resets it from the card's start time, host counter messages
     * overwrite it, and the ticker adds 1000 to it each second.
     */
    private long elapsedMillis;
    /**
     * Counts runs of the co-broadcaster settings sync task; scheduleCoBroadcasterSettingsSync
     * resets it to zero and stops its executor once ten runs are done.
     */
    private int coBroadcasterSyncTicks;
    private Organization organization;
    /**
     * These three are set in onCreateView from per-organization PresentationUtility values.
     * liveRoomId initializes the RTC and RTM clients and the screen share, and all three go into
     * every message-history request.
     */
    private String liveRoomId;
    private String liveRoomKey;
    private String liveRoomTopic;
    private int viewerUserId;
    private int organizationId;
    private boolean firstResume = true;
    /**
     * True while a local screen share is running: it is set when the screen-share RTC token
     * arrives and cleared when sharing stops or the view is destroyed.
     */
    private boolean broadcasting;
    /**
     * True while the viewer publishes in the grid as a co-broadcaster, from startBroadcastSession
     * until leaveBroadcastMode or an interruption confirm clears it.
     */
    private boolean coBroadcasting;
    private boolean screenShareActive;
    private boolean videoMuted;
    private boolean audioMuted;
    /**
     * Set when the host accepts this viewer's raised hand and cleared when an invite arrives.
     * syncRaiseHandState reads it to choose between lowering the hand and declining an invite.
     */
    private boolean handRaised;
    /**
     * RTC token for the viewer's own uid; screen sharing also receives it on start.
     */
    private String viewerRtcToken;
    private String rtmToken;
    /**
     * RTC token issued for screenShareUid; it is used to join the share channel and is replaced on
     * renewal.
     */
    private String coBroadcasterRtcToken;
    /**
     * Users who liked, keyed by sender id string, so repeated likes from one sender count once in
     * the header like count.
     */
    private HashMap<String, User> likedUsers = new HashMap<>();
    /**
     * broadcasterUsers and audienceUsers split the participants shown in the participants sheet
     * and counted in the header. knownUsers holds every user seen, whatever the role, for profile
     * dialogs and job-title updates.
     */
    private HashMap<Integer, User> broadcasterUsers = new HashMap<>();
    private HashMap<Integer, User> audienceUsers = new HashMap<>();
    private HashMap<Integer, User> knownUsers = new HashMap<>();
    /**
     * Resource id returned while the server is still building a message-history result. It is sent
     * back on the follow-up request and cleared once a finished result arrives.
     */
    private String historyResourceId;
    /**
     * Number of "in progress" history replies answered with a retry so far; it is reset when a
     * finished result arrives.
     */
    private int historyRetryCount = 0;
    /**
     * Offset for the next history page. It grows by the size of each processed page, so the next
     * request starts after the messages already seen.
     */
    private int commentOffset = 0;
    private ScreenSharingClient screenSharingClient;
    /**
     * Y of the comment bar before any keyboard shift. Zero means it has not been captured yet.
     */
    private float postCommentBaseY = 0f;
    /**
     * Display height minus the status bar, computed once in onCreate and used to place the comment
     * bar above the keyboard.
     */
    private int screenHeightPx = 0;
    private Unbinder unbinder;
    private Subscription periodicRefreshSubscription;
    /**
     * Holds the 30-second card-refresh poll started when the host drops. It is cleared when the
     * stream is found ended, when the host rejoins, and in onDestroyView.
     */
    private CompositeSubscription pollSubscriptions = new CompositeSubscription();
    private boolean interrupted;
    private boolean connectionLost;
    private boolean networkAlertShown;
    /**
     * Counts network-quality reports for the viewer's own uid that fall outside the listed quality
     * values; it drives the stream-interrupted dialog.
     */
    private int lowQualityCount;
    private int themeColor;
    /**
     * Request codes for the permission path started by requestLivePermissions. Results with these
     * codes reach the second branch of onRequestPermissionsResult unless they match the SystemUtil
     * codes checked first.
     */
    private int cameraRequestCode = 41;
    private int audioRequestCode = 42;
    /**
     * Gives the participant bottom sheet read access to the running stream duration.
     */
    private AgoraBottomSheetDialog.Listener bottomSheetListener = new AgoraBottomSheetDialog.Listener() {
        @Override
        public long getElapsedMillis() {
            return elapsedMillis;
        }
    };
    /**
     * Guards against showing the joining-settings sheet twice. It is set when the sheet is shown
     * and cleared on a successful mode switch or when the sheet is hidden.
     */
    private boolean joiningSettingShown;
    /**
     * Handles the choice made in the joining-settings sheet: it either starts co-broadcasting with
     * the chosen audio and video state, or reports that the grid is full.
     */
    private JoiningSettingBottomSheet.Listener joiningSettingListener = new JoiningSettingBottomSheet.Listener() {
        @Override
        public void onSwitchMode(boolean videoEnabled, boolean audioEnabled) {
            // The grid holds at most four broadcasters. With the host plus two co-broadcasters
            // (count 3) the viewer joins; at a count of 4 the warning below is shown instead.
            if (mAgoraLiveStreamService.getBroadcasterCount(mVideoGridContainer) < 4) {
                joiningSettingShown = false;
                startBroadcastSession();
                // The chosen mute state is applied to the bottom bar after the session starts, and
                // the sync task then repeats onClickMuteVideo and onClickMuteAudio so the host
                // receives that state.
                scheduleCoBroadcasterSettingsSync();
                if (bottomViewFragment != null) {
                    // The sheet reports what is enabled, so each mute flag is the inverse; for
                    // example, audioEnabled false sets audio muted.
                    bottomViewFragment.setAudioMuted(!audioEnabled);
                    bottomViewFragment.setVideoMuted(!videoEnabled);
                }
            } else {
                bottomViewFragment.setRaiseHandProgressVisible(false);
                DialogBuilderUtil.showAlertDialog(hostContext, mWarningLabel, mMaximumCoBroadcasterReachedMessage, mOk, null, LiveStreamViewerFragment::dismissDialog, null, true, currentUser != null ? currentUser.organizationId : 0);
            }
        }
    };
    /**
     * Set only by refreshCardFromServer, so showCard treats a "past" status as the end of the
     * stream only for refreshes, not for the first load in onActivityCreated.
     */
    private boolean refreshPending;
    /**
     * The mute, remove, invite, accept and cancel actions are left empty for a viewer. Profile
     * clicks, follow toggles, dismissal and sheet sliding are handled.
     */
    private AgoraBroadCasterParticipantsBottomSheetFragment.Listener participantsSheetListener = new AgoraBroadCasterParticipantsBottomSheetFragment.Listener() {
        @Override
        public void onClickMuteBroadcaster(int uid, boolean mute) {
        }

        @Override
        public void onClickRemoveBroadcaster(int uid) {
        }

        @Override
        public void onClickSendInvite(int uid, ResultCallback<Void> callBack) {
        }

        @Override
        public void onClickAcceptRaiseHand(int uid) {
        }

        @Override
        public void onClickCancelRaiseHand(int uid) {
        }

        @Override
        public void onClickCancelInvite(int uid, ResultCallback<Void> callback) {
        }

        @Override
        public User getCurrentUser() {
            return currentUser;
        }

        @Override
        public void onUserProfileClicked(User user) {
            // Prefers the cached entry in knownUsers, which may carry a job title filled in later
            // by updateUserJobTitle, and falls back to the user the sheet passed in.
            if (user != null && currentUser != null) {
                User knownUser = findUser(user.id, knownUsers);
                if (knownUser == null) {
                    knownUser = user;
                }
                // The two flags tell the dialog whether this user is the stream author and whether
                // the dialog shows the viewer's own profile.
                DialogBuilderUtil.showAgoraUserInfoDialog(getActivity(), hostContext, knownUser, organizationId, card.author.id == knownUser.id, currentUser.id == user.id, currentUser, new LiveStreamDialogListener() {
                    @Override
                    public Single followUser(User userToFollowUnfollow, boolean isUserFollowed) {
                        if (isUserFollowed) {
                            // A true isUserFollowed makes this call follow the user; false
                            // unfollows. The string tags the screen the request came from.
                            return mFollowUnfollowUserPresenter.followUser(userToFollowUnfollow.id, currentUser.id, "livestream_viewer_screen_type_follow");
                        }
                        return mFollowUnfollowUserPresenter.unFollowUser(userToFollowUnfollow.id, currentUser.id, "livestream_viewer_screen_type_follow");
                    }
                });
            }
        }

        @Override
        public void onFollowStateChanged(int userId, boolean isFollow) {
        }

        @Override
        public Single onFollowUnfollowClick(User user, boolean isUserFollowed) {
            if (isUserFollowed) {
                return mFollowUnfollowUserPresenter.followUser(user.id, currentUser.id, "livestream_viewer_screen_type_follow");
            }
            return mFollowUnfollowUserPresenter.unFollowUser(user.id, currentUser.id, "livestream_viewer_screen_type_follow");
        }

        @Override
        public void onDismissed() {
            // Lifts the dim that showParticipantsBottomSheet applied to the grid.
            updateGridOverlay(false);
        }

        @Override
        public void onSheetSlide(float offset) {
            // Passes the sheet's slide offset to the grid so the tiles can follow the sheet as it
            // moves.
            mVideoGridContainer.setSheetOffset(offset);
        }
    };
    /**
     * Reacts to connectivity broadcasts, registered in onStart. Regaining the network after a loss
     * schedules a card refresh; losing it while co-broadcasting shows a reconnecting overlay that
     * turns into an error after 30 seconds.
     */
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the change from lost back to available counts here; repeated "available"
            // broadcasts do nothing because connectionLost is already false.
            if (SystemUtil.isNetworkAvailable(hostContext) && connectionLost) {
                reconnectHandler = new Handler();
                // Waits five seconds before reloading the card so that, if the stream ended while
                // offline, showCard can see the "past" status.
                reconnectHandler.postDelayed(reconnectRunnable = () -> refreshCard(), 5000L);
                CommonAdapterMethods.setViewVisibility(mLiveStreamNoInternetParentView, View.GONE);
                CommonAdapterMethods.setViewVisibility(mUnstableDismissBtn, View.GONE);
                if (rejoinHandler != null) {
                    // Cancels the pending 30-second switch to the error message, since the network
                    // is back.
                    rejoinHandler.removeCallbacks(rejoinRunnable);
                }
                connectionLost = false;
            } else if (!SystemUtil.isNetworkAvailable(hostContext)) {
                // The flag is set for every viewer, but the overlay is shown only while
                // co-broadcasting; a watching-only viewer sees nothing here.
                connectionLost = true;
                if (coBroadcasting) {
                    CommonAdapterMethods.setViewVisibility(mLiveStreamNoInternetParentView, View.VISIBLE);
                    mUnstableInternetConnectionTitle.setText(mReconnectingLabel);
                    mUnstableInternetConnectionMessageView.setText(mUnstableInternetConnectionTryingToRejoinMsg);
                    rejoinHandler = new Handler();
                    // If the network is still down after 30 seconds, showUnstableConnection swaps
                    // the text to the error message and shows the dismiss button, which finishes
                    // the activity.
                    rejoinHandler.postDelayed(rejoinRunnable = () -> showUnstableConnection(), 30000L);
                }
            }
        }

        private void showUnstableConnection() {
            // Checks the network again, so a connection that came back within the 30 seconds
            // leaves the reconnecting text as it is.
            if (!SystemUtil.isNetworkAvailable(hostContext)) {
                mUnstableInternetConnectionTitle.setText(mConnectionErrorLabel);
                CommonAdapterMethods.setViewVisibility(mUnstableDismissBtn, View.VISIBLE);
                mUnstableInternetConnectionMessageView.setText(mUnstableInternetConnectionFixInternetConnectionMsg);
            }
        }

        private void refreshCard() {
            refreshCardFromServer();
        }
    };

    public static LiveStreamViewerFragment newInstance() {
        return new LiveStreamViewerFragment();
    }

    /**
     * Shared click handler for buttons that only close their dialog.
     */
    private static void dismissDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    /**
     * Takes the card, organization, current user and session manager from the host activity
     * through LiveStreamViewerFragmentV2Listener, keeps the screen on, and works out the screen
     * height and theme color.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // The host must be a LiveStreamViewerActivity: activity is used below without a null
            // check, so any other host throws, and the catch skips the rest of this setup.
            hostContext = getActivity();

            if (hostContext instanceof LiveStreamViewerActivity) {
                activity = (LiveStreamViewerActivity) hostContext;
            }

            if (hostContext instanceof LiveStreamViewerFragmentV2Listener) {
                listener = (LiveStreamViewerFragmentV2Listener) hostContext;
            }

            if (listener != null) {
                card = listener.getCard();
                organization = listener.getOrganization();

                // Caches the author and records hostUserId before the current user is cached, so
                // both are in usersById before any RTM traffic.
                setHostFromCard(card);
                updateStreamUuid(card);

                currentUser = listener.getCurrentUser();
                // A null user gives uid 0, which is used for tokens, engine joins and own-tile
                // checks.
                viewerUserId = currentUser != null ? currentUser.id : 0;
                screenShareUid = Integer.MAX_VALUE;
                organizationId = currentUser != null ? currentUser.organizationId : 0;

                cacheUser(currentUser);
                sessionManager = listener.getSessionManager();
            }

            if (activity.getWindow() != null)
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            calculateScreenHeight();

            keyboardHeightProvider = new KeyboardHeightProvider(activity);
            // Parses the organization's primary color string into an ARGB int; a malformed string
            // throws and is caught below.
            themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(hostContext, currentUser != null ? currentUser.organizationId : 0));

        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e(" Exception caught in onCreate ==> %s ", e.getMessage());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // organization must be non-null here, since these calls are outside the try. The three
        // values feed the RTC and RTM clients and the history requests.
        liveRoomId = PresentationUtility.getAgoraApplicationId(hostContext, organization.id);
        liveRoomKey = PresentationUtility.getAgoraApiEndpoint(hostContext, organization.id);
        liveRoomTopic = PresentationUtility.getAgoraAuthorizationHeader(organization.id);

        View view = inflater.inflate(R.layout.live_stream_viewer_agora_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        try {
            setupChildFragments();

            // Starts the keyboard height provider only after the root view is laid out, when the
            // window it measures exists.
            mLiveStreamViewerV2.post(() -> startKeyboardHeightProvider());

        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e(" Exception caught in onCreateView ==> %s ", e.getMessage());
        }

        return view;
    }

    private void startKeyboardHeightProvider() {
        keyboardHeightProvider.start();
    }

    /**
     * Finds the bottom, top and comment child fragments declared in the layout, creates the
     * participants, profile and joining-settings sheets, and hides the three containers until
     * onJoinChannelSuccess shows them.
     */
    private void setupChildFragments() {
        bottomViewFragment = (AgoraBottomViewFragment)
                getChildFragmentManager().findFragmentById(R.id.agora_livestream_bottom_fragment);
        if (bottomViewFragment != null) {
            bottomViewFragment.setUserType("user_type_viewer", currentUser);
        }

        if (mFragmentAgoraLiveStreamBottomFrameLayout != null)
            mFragmentAgoraLiveStreamBottomFrameLayout.setVisibility(View.GONE);

        topViewFragment = (AgoraTopViewFragment)
                getChildFragmentManager().findFragmentById(R.id.agora_livestream_top_fragment);
        if (topViewFragment != null) {
            topViewFragment.setUserInfo("user_type_viewer", currentUser);
            updateUsersCount();
            topViewFragment.setViewerLikeCount(0);
        }

        if (mFragmentAgoraLiveStreamTopFrameLayout != null)
            mFragmentAgoraLiveStreamTopFrameLayout.setVisibility(View.GONE);

        commentListFragment = (AgoraCommentListFragment)
                getChildFragmentManager().findFragmentById(R.id.agora_livestream_comment_fragment_tmp);
        if (mFragmentAgoraLiveStreamCommentFrameLayout != null)
            mFragmentAgoraLiveStreamCommentFrameLayout.setVisibility(View.GONE);

        participantsSheetFragment = AgoraBroadCasterParticipantsBottomSheetFragment.newInstance();

        if (participantsSheetFragment != null) {
            // Gives the sheet broadcasterUsers, an empty map for the middle section, and
            // audienceUsers, together with the listener that handles its actions.
            participantsSheetFragment.setParticipantData("user_type_viewer", broadcasterUsers, new HashMap<Integer, User>(), audienceUsers);
            participantsSheetFragment.setListener(participantsSheetListener);
        }

        bottomSheetDialog = AgoraBottomSheetDialog.newInstance();

        if (bottomSheetDialog != null) {
            bottomSheetDialog.setListener(bottomSheetListener);
            // The elapsed-time ticker starts here, tied to the profile sheet that reads it through
            // bottomSheetListener.
            startLiveStreamTimer();
        }

        joiningSettingSheet = JoiningSettingBottomSheet.newInstance();
        if (joiningSettingSheet != null) {
            joiningSettingSheet.setListener(joiningSettingListener);
            joiningSettingSheet.setUser(currentUser);
        }

    }

    /**
     * Called from onRtcTokenReceived once the viewer's RTC token is known. It initializes the
     * engine with liveRoomId, registers this class for engine events and wires the screen-sharing
     * client's callbacks back into this class.
     */
    private void initAgoraSdk() {
        try {
            if (liveRoomId != null) {
                mAgoraLiveStreamService.init(activity, liveRoomId);
            }
            // The handler is registered only if initialization succeeded; otherwise no engine
            // callbacks reach this class.
            if (mAgoraLiveStreamService != null && mAgoraLiveStreamService.isEngineInitialized()) {
                mAgoraLiveStreamService.addEventHandler(this);
            }

            screenSharingClient = ScreenSharingClient.getInstance();
            screenSharingClient.setStateListener(new ScreenSharingClient.IStateListener() {
                @Override
                public void onShareScreenStarted() {
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AgoraTokenDetails tokenData = new AgoraTokenDetails();
                                tokenData.uid = String.valueOf(screenShareUid);
                                mAgoraPresenter.getRtcToken(true, streamUuid, tokenData);
                            }
                        });
                    }
                }

                @Override
                public void onShareScreenStopped() {
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing broadcasting first lets the role-change handling below
                                // move the viewer between the maps again.
                                broadcasting = false;
                                // A co-broadcaster drops the share tile and publishes the camera
                                // again as broadcaster. A plain viewer returns to audience, and
                                // onClientRoleChanged is called directly with broadcaster to
                                // audience so the maps and mute toggles are reset.
                                if (isCoBroadcastingNow()) {
                                    mAgoraLiveStreamService.removeRemoteVideo(hostContext, mVideoGridContainer, Integer.MAX_VALUE, participantsSheetFragment != null && participantsSheetFragment.isParticipantListVisible());
                                    mAgoraLiveStreamService.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
                                    startBroadcastSession();
                                } else {
                                    mAgoraLiveStreamService.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
                                    onClientRoleChanged(Constants.CLIENT_ROLE_BROADCASTER, Constants.CLIENT_ROLE_AUDIENCE);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onTokenWillExpire() {
                    AgoraTokenDetails tokenData = new AgoraTokenDetails();
                    tokenData.uid = String.valueOf(screenShareUid);
                    // Renews the token of the share stream, not the viewer's own; the result
                    // arrives in onRtcTokenRenewed with isScreenShare true.
                    mAgoraPresenter.renewRtcToken(true, streamUuid, tokenData);
                }

                @Override
                public void onError(int code) {

                }
            });

        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e(" Exception caught in initAgoraSDK ==> %s ", e.getMessage());
        }
    }

    /**
     * Called with the RTM token from onRtmTokenReceived; the client must be initialized before the
     * channel for the stream uuid is created.
     */
    private void initAgoraRtmSdk(String agoraToken) {
        try {
            mAgoraRTMService.init(activity, liveRoomId, currentUser, agoraToken);
            mAgoraRTMService.createChannel(streamUuid, this);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in initAgoraRTMSDK ==>> %s ", e.getMessage());
        }
    }

    /**
     * Injects dependencies, attaches this class to the three presenters, and asks for the viewer's
     * RTC token, which starts the connection chain described at the top.
     */
    private void initPresenters() {
        getComponent(VideoPlayerComponent.class).inject(this);
        mLiveStreamingPlayerPresenter.attachView(this);
        mFollowUnfollowUserPresenter.setLiveStreamView(this);
        mAgoraPresenter.attachView(this);
        AgoraTokenDetails tokenData = new AgoraTokenDetails();
        tokenData.uid = String.valueOf(viewerUserId);
        mAgoraPresenter.getRtcToken(false, streamUuid, tokenData);
    }


    /**
     * Presenters are set up first because setupViews, stopAgoraService and loadStream all use
     * injected members.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPresenters();

        setupViews();
        // If the engine is already initialized, it is stopped before this screen's token and join
        // sequence starts.
        stopAgoraService();
        if (card != null && card.id != null) {
            // Records the card as a stream this viewer is watching; handleStreamEnded and
            // onClickCloseScreen remove the record.
            PresentationUtility.addLiveStreamIdForViewer(hostContext, card.id);
            mLiveStreamingPlayerPresenter.loadStream(card.id, currentUser != null ? currentUser.uid : 0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Listens for connectivity changes while started. EventBus registration uses priority
            // 10 and is skipped when already registered, so a repeated onStart does not register
            // twice.
            hostContext.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            if (!mEventBus.isRegistered(this))
                mEventBus.register(this, 10);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in onStart ==>> %s ", e.getMessage());
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();

            // Runs once per instance: tells the player presenter the viewer joined, reports a
            // missing playback URL, and starts passing keyboard height changes to
            // onKeyboardHeightChanged.
            if (firstResume) {
                firstResume = false;
                if (card != null && card.videoStream != null) {
                    if (mLiveStreamingPlayerPresenter != null) {
                        mLiveStreamingPlayerPresenter.joinStream(card);
                    }
                }
                if (card == null || card.videoStream == null || card.videoStream.playbackUrl == null) {
                    showMessage(mVideoStreamErrorEmptyPlaybackurl);
                }
                keyboardHeightProvider.setKeyboardHeightObserver(this);
            }

        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in onResume ==>> %s ", e.getMessage());
        }
    }

    /**
     * Stops any local screen share, cancels the reconnect timers, detaches the player presenter,
     * leaves the RTC and RTM channels, clears subscriptions, shuts down both executors and
     * unregisters from EventBus.
     */
    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            if (screenSharingClient != null)
                screenSharingClient.stop(hostContext);
            // broadcasting is cleared first, so the cleanup block below runs, and onDestroy, which
            // checks the same flag, runs its cleanup too.
            broadcasting = false;

            if (!broadcasting) {

                if (reconnectHandler != null)
                    reconnectHandler.removeCallbacks(reconnectRunnable);
                if (rejoinHandler != null)
                    rejoinHandler.removeCallbacks(rejoinRunnable);

                if (mLiveStreamingPlayerPresenter != null)
                    mLiveStreamingPlayerPresenter.detachView();
                if (mAgoraLiveStreamService != null)
                    mAgoraLiveStreamService.leaveChannel();
                if (mAgoraRTMService != null) {
                    mAgoraRTMService.leaveChannel();
                    mAgoraRTMService.removeEventHandler(this);
                }
                if (mFollowUnfollowUserPresenter != null)
                    mFollowUnfollowUserPresenter.unsubscribeAll();
                if (subscriptions != null)
                    subscriptions.clear();
                if (pollSubscriptions != null)
                    pollSubscriptions.clear();
                if (participantsExecutor != null)
                    participantsExecutor.shutdown();
                if (commentExecutor != null)
                    commentExecutor.shutdown();
                if (mEventBus != null)
                    mEventBus.unregister(this);
                if (unbinder != null) {
                    unbinder.unbind();
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in onDestroyView ==> %s ", e.getMessage());
        }
    }

    /**
     * Unregisters the network receiver, destroys the engine, logs out of RTM, tells other screens
     * the card changed, and lets the screen turn off again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            if (!broadcasting) {
                if (networkReceiver != null) {
                    try {
                        // unregisterReceiver throws IllegalArgumentException for a receiver that
                        // is not registered; that case is caught, and on success the field is
                        // nulled so it is not unregistered twice.
                        hostContext.unregisterReceiver(networkReceiver);
                        networkReceiver = null;
                    } catch (IllegalArgumentException e) {
                        if (EdDataConstant.enableFlag)
                            Timber.e("Exception Caught while unregistering network broadcast receiver ==>> %s", e.getMessage());
                    }
                }
                if (mAgoraLiveStreamService != null) {
                    mAgoraLiveStreamService.destroy();
                    mAgoraLiveStreamService.removeEventHandler(this);
                }
                if (mAgoraRTMService != null) {
                    mAgoraRTMService.logout();
                    mAgoraRTMService.removeEventHandler(this);
                }

                // Posts the final card state for the screen type "videostream_player_screen" so
                // listeners on that screen can update.
                VideoStreamUpdateEvent streamUpdateEvent = new VideoStreamUpdateEvent();
                streamUpdateEvent.screenType = "videostream_player_screen";
                streamUpdateEvent.card = card;
                EventBus.getDefault().post(streamUpdateEvent);

                if (activity != null && activity.getWindow() != null)
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                keyboardHeightProvider.setKeyboardHeightObserver(null);
            }

        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in onDestroy ==> %s ", e.getMessage());
        }

    }

    /**
     * Stops the engine only when it is initialized, so a first launch skips the stop.
     */
    public void stopAgoraService() {
        if (mAgoraLiveStreamService.isEngineInitialized())
            mAgoraLiveStreamService.stop();
    }

    /**
     * Polls the card every 30 seconds, starting at once because the initial delay is 0, so a host
     * who dropped and never returns still leads to the end screen through showCard. The Observer
     * ignores errors, and the subscription goes into pollSubscriptions so it can be cancelled.
     */
    private void startPeriodicRefresh() {
        Subscription historyPollSubscription = periodicRefreshSubscription = Observable.interval(0L, 30L, TimeUnit.SECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        refreshCardFromServer();
                    }
                });
        pollSubscriptions.add(historyPollSubscription);
    }

    /**
     * The loading indicator shown here stays up until the first onLastmileQuality callback hides
     * it.
     */
    public void setupViews() {

        showLoading();
        mLiveStreamInterruptionLayoutView.setVisibility(View.GONE);
        mSlowSyncNetworkAnnimationView.playAnimation();

        likeAnimationHelper = new LikeAnimationHelper(hostContext);
        setupLikeAnimation();

        setupInterruptionAnimation();
    }

    /**
     * Adds the like-animation view inside the comment layout, filling the space above the bottom
     * view container.
     */
    private void setupLikeAnimation() {
        RelativeLayout.LayoutParams paramValueAnimator = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        paramValueAnimator.addRule(RelativeLayout.ABOVE, mLiveStreamBottomViewContainer.getId());
        likeAnimationHelper.setLayoutParams(paramValueAnimator);
        mPostCommentLayout.addView(likeAnimationHelper);
    }

    private void setupInterruptionAnimation() {
        try {
            // Loads the looping interruption animation and its texts once; onLastmileQuality and
            // onNetworkQuality later show or hide the layout.
            mSlowSyncNetworkAnnimationView.setAnimation(R.raw.interruptions_animation);
            mSlowSyncNetworkAnnimationView.loop(true);
            mSlowSyncNetworkView.setText(mSlowNetworkText);
            mSlowSyncNetworkInterruptionView.setText(mInterruptionMessageText);
            mLiveStreamInterruptionLayoutView.setVisibility(View.GONE);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in setupInterruptionAnimation ==>> %s", e.getMessage());
        }
    }

    /**
     * Marks the reload as a refresh so that showCard checks whether the stream has ended.
     */
    public void refreshCardFromServer() {
        if (card != null && card.id != null) {
            refreshPending = true;
            mLiveStreamingPlayerPresenter.loadStream(card.id, currentUser != null ? currentUser.uid : 0);
        }
    }

    /**
     * Receives every card load. It replaces the held card, recomputes elapsed time and the stream
     * uuid, and asks for fresh author info, which comes back through showUserAuthor.
     */
    @Override
    public void showCard(Card card) {
        if (card != null) {
            // Only a refresh that finds status "past" ends the stream here. Polling stops so no
            // further refresh repeats the end handling.
            if (refreshPending && card.videoStream != null && "past".equalsIgnoreCase(card.videoStream.status)) {
                handleStreamEnded();
                if (pollSubscriptions != null)
                    pollSubscriptions.clear();
            }
            refreshPending = false;
            this.card = null;
            this.card = card;
            // Resets the running duration from the stream's start time; an empty start time comes
            // from getStreamStartTime when the card has no videoStream.
            elapsedMillis = DateTimeUtil.secondsSinceIsoDate(getStreamStartTime());
            updateStreamUuid(this.card);
            mFollowUnfollowUserPresenter.loadUserInfo(this.card.author, true);
        }
    }

    private String getStreamStartTime() {
        if (card != null && card.videoStream != null) {
            return card.videoStream.startTime;
        }
        return "";
    }

    public int getKnownUsersCount() {
        return knownUsers.size();
    }

    public int getCommentItemCount() {
        return commentListFragment.getCommentCount();
    }

    public int getLikedUsersCount() {
        return likedUsers.size();
    }

    public boolean isCoBroadcastingNow() {
        return coBroadcasting;
    }

    public String getElapsedTimeText() {
        return Utils.formatDuration(elapsedMillis);
    }

    /**
     * With broadcaster true, the uid argument is ignored and the viewer's own entry is returned.
     * Unknown ids give null.
     */
    public User getUserById(int uid, boolean broadcaster) {
        if (broadcaster)
            uid = viewerUserId;

        if (usersById != null && usersById.containsKey(uid)) {
            return usersById.get(uid);
        }

        return null;
    }

    public void cacheUser(User user) {
        // Users with id 0 or below, such as a missing current user, are not cached.
        if (usersById != null && user != null && user.id > 0) {
            usersById.put(user.id, user);
            knownUsers.put(user.id, user);
        }
    }

    public String getAuthorName() {
        return card != null && card.author != null ? card.author.name : "";
    }

    public String getAuthorImageUrl() {
        return card != null && card.author != null ? ImageUtil.getUserAvatarUrl(card.author) : "";
    }

    public String getAuthorJobTitle() {
        return card != null && card.author != null ? card.author.jobTitle : "";
    }

    public void resetBottomView() {
        if (bottomViewFragment != null)
            bottomViewFragment.reset();
    }

    /**
     * Before starting, the current mute toggles are saved so stopLocalScreenShare can restore them
     * afterwards. Starting passes both of the viewer's tokens and screenShareUid to the sharing
     * client; the share RTC token request follows from onShareScreenStarted.
     */
    public void toggleScreenShare(boolean isStart) {
        if (isStart) {
            videoMuted = bottomViewFragment.isVideoMuted();
            audioMuted = bottomViewFragment.isAudioMuted();
            screenSharingClient.start(hostContext, liveRoomId, viewerRtcToken, rtmToken, streamUuid, screenShareUid, videoMuted, audioMuted);
        } else {
            stopLocalScreenShare();
        }
    }

    /**
     * Refreshes only the viewers section of the participants sheet from audienceUsers.
     */
    public void refreshAudienceViews() {
        if (participantsSheetFragment != null)
            participantsSheetFragment.updateViewersSectionForViewerAndCoBroadCaster(audienceUsers);
    }

    /**
     * Keys by user.id, so a user put twice replaces the earlier entry.
     */
    private void putUser(User user, HashMap<Integer, User> users) {
        if (user != null && users != null) {
            users.put(user.id, user);
        }
    }

    private User findUser(int uid, HashMap<Integer, User> users) {
        return users != null ? users.get(uid) : null;
    }

    /**
     * Moves only the viewer's own entry between the maps. The entry is removed from src even when
     * it was missing there, which leaves dest unchanged.
     */
    private void moveUserBetweenMaps(HashMap<Integer, User> src, HashMap<Integer, User> dest) {
        try {
            User foundUser = findUser(viewerUserId, src);
            if (foundUser != null)
                putUser(foundUser, dest);
            removeUserById(viewerUserId, src);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in handleOnClientRoleChanged ==>> %s ", e.getMessage());
        }
    }

    private void removeUserById(int uid, HashMap<Integer, User> users) {
        if (users != null) {
            users.remove(uid);
        }
    }

    /**
     * Adds one second to elapsedMillis every second on the UI thread, so the shown duration keeps
     * moving between host counter messages. After 125 ticks from zero it reads 125000 ms.
     */
    private void startLiveStreamTimer() {
        try {

            // The executor is created at field initialization; this covers a null field only, not
            // one that was shut down.
            if (participantsExecutor == null) {
                participantsExecutor = Executors.newSingleThreadScheduledExecutor();
            }
            participantsExecutor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {

                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    elapsedMillis = elapsedMillis + 1000L;
                                } catch (Exception e) {
                                    if (EdDataConstant.enableFlag)
                                        Timber.e("Exception caught in updateLiveStreamTimer in run ==>> %s", e.getMessage());
                                }
                            }
                        });
                    }
                }
            }, 0L, 1L, TimeUnit.SECONDS);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in updateLiveStreamTimer ==>> " + e.getMessage());
        }
    }

    /**
     * For about 30 seconds after joining as co-broadcaster, resends the bottom bar's video and
     * audio mute state every 3 seconds. Runs at 0, 3, ... 27 seconds make ten sends; the run at 30
     * seconds finds ten ticks and shuts the executor down.
     */
    private void scheduleCoBroadcasterSettingsSync() {
        try {
            coBroadcasterSyncTicks = 0;

            ScheduledExecutorService syncExecutor = Executors.newSingleThreadScheduledExecutor();
            syncExecutor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {

                    try {
                        // A missing bottom view also stops the task on its first run, with nothing
                        // sent.
                        if (bottomViewFragment != null && coBroadcasterSyncTicks < 10) {
                            coBroadcasterSyncTicks++;
                            activity.runOnUiThread(() -> {
                                try {
                                    onClickMuteVideo(bottomViewFragment.isVideoMuted());
                                    onClickMuteAudio(bottomViewFragment.isAudioMuted());
                                } catch (Exception e) {
                                    if (EdDataConstant.enableFlag)
                                        Timber.e("Exception caught in updateCoBroadCasterSettingsToHost run ==>> " + e.getMessage());
                                }
                            });
                        } else {
                            syncExecutor.shutdown();
                        }
                    } catch (Exception e) {
                        if (EdDataConstant.enableFlag)
                            Timber.e("Exception caught in updateCoBroadCasterSettingsToHost run ==>> " + e.getMessage());
                    }
                }
            }, 0L, 3L, TimeUnit.SECONDS);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in updateCoBroadCasterSettingsToHost ==>> " + e.getMessage());
        }
    }

    /**
     * Treats each current channel member as if it had just joined, so the existing audience is
     * loaded through the same path as new arrivals.
     */
    private void addMembersToList(List<RtmChannelMember> members) {

        for (RtmChannelMember member : members) {
            onMemberJoined(member);

        }
    }

    private void updateStreamUuid(Card card) {
        // The uuid names both the RTC and RTM channels and filters history requests; it is null
        // when the card has no video stream.
        streamUuid = card != null && card.videoStream != null ? card.videoStream.uuid : null;
    }

    private void requestMediaPermissions() {
        checkMediaPermissions();
    }

    private void proceedAfterPermissions() {
        if (bottomViewFragment != null)
            bottomViewFragment.onPermissionsGranted();
    }

    private void showJoiningSettings() {
        showJoiningSettingsBottomSheet();
    }

    /**
     * Records the author as host and caches the author so RTM messages from them can be matched to
     * a user without a fetch.
     */
    private void setHostFromCard(Card card) {
        if (card != null && card.author != null) {
            hostUserId = String.valueOf(card.author.id);
            cacheUser(card.author);
        }
    }

    /**
     * Joins the RTM channel, then lists its members; both failure callbacks are empty, so on
     * failure no members are loaded.
     */
    private void fetchRtmMembers() {
        if (mAgoraRTMService != null) {
            mAgoraRTMService.joinChannel(new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void unused) {

                    mAgoraRTMService.getChannelMembers(new ResultCallback<List<RtmChannelMember>>() {
                        @Override
                        public void onSuccess(List<RtmChannelMember> members) {
                            addMembersToList(members);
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

    /**
     * Gets a user for an RTM id and passes it to callback. A non-numeric id looks up uid 0 in the
     * cache, but the presenter still gets the original string. A cached user with forceRefresh
     * false is returned at once on the calling thread; otherwise the presenter loads it, caches it
     * in both maps, calls back and then asks for the profile, which arrives in
     * onUserProfileReceived. This method never calls onUserDetailsFailed.
     */
    private void fetchUserDetails(String userId, boolean forceRefresh, UserDetailsCallback callback) {
        int uid;
        if (PresentationUtility.isNumeric(userId)) {
            uid = Integer.parseInt(userId);
        } else {
            uid = 0;
        }
        User user = usersById.containsKey(uid) ? usersById.get(uid) : null;
        if (user != null && !forceRefresh) {
            callback.onUserDetailsReceived(user);
        } else if (mAgoraPresenter != null) {
            mAgoraPresenter.getUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User loadedUser) {
                    if (loadedUser != null) {
                        usersById.put(loadedUser.id, loadedUser);
                        knownUsers.put(loadedUser.id, loadedUser);
                        callback.onUserDetailsReceived(loadedUser);
                        mAgoraPresenter.getUserProfile(loadedUser.handle);
                    }
                }

                @Override
                public void onError(Throwable error) {

                }
            }, userId);
        }
    }

    private void fetchAllComments() {
        try {
            // History is loaded only for users allowed to create comments. The first page covers
            // from the previous day until now, 100 messages, oldest first, from offset 0.
            if (mAgoraPresenter != null && UserPermissionUtil.canCreateComment(currentUser)) {
                RtmMessageHistoryResourceAPIParameters params = new RtmMessageHistoryResourceAPIParameters();
                params.filterDestination = streamUuid;
                params.filterStartTime = DateTimeUtil.previousDayUtcIsoMillis();
                params.filterEndTime = DateTimeUtil.currentUtcIsoMillisString();
                params.limit = 100;
                params.offset = 0;
                params.order = Card.ORDER_TYPE_ASC;
                mAgoraPresenter.getMessageHistory(liveRoomKey, liveRoomId, liveRoomTopic, params);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getAllComments %s==>> ", e.getMessage());
        }

    }

    /**
     * Queues one history request five seconds out, using the current commentOffset and
     * historyResourceId so it either continues an in-progress job or asks for the next page.
     */
    private void scheduleCommentFetch() {
        try {
            if (commentExecutor == null) {
                commentExecutor = Executors.newSingleThreadScheduledExecutor();
            }
            commentExecutor.schedule(new Runnable() {
                @Override
                public void run() {

                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (mAgoraPresenter != null) {
                                        RtmMessageHistoryResourceAPIParameters params = new RtmMessageHistoryResourceAPIParameters();
                                        params.filterDestination = streamUuid;
                                        params.filterStartTime = DateTimeUtil.previousDayUtcIsoMillis();
                                        params.filterEndTime = DateTimeUtil.currentUtcIsoMillisString();
                                        params.limit = 100;
                                        params.offset = commentOffset;
                                        params.order = Card.ORDER_TYPE_ASC;
                                        params.resourceId = historyResourceId;
                                        mAgoraPresenter.getMessageHistory(liveRoomKey, liveRoomId, liveRoomTopic, params);
                                    }
                                } catch (Exception e) {
                                    if (EdDataConstant.enableFlag)
                                        Timber.e("Exception caught in fetchComments in run ==>> %s", e.getMessage());
                                }
                            }
                        });
                    }
                }
            }, 5L, TimeUnit.SECONDS);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in fetchComments ==>> " + e.getMessage());
        }
    }

    @Override
    public void onAttributesUpdated(List<RtmChannelAttribute> attributes) {

    }

    @Override
    public void onMemberCountUpdated(int memberCount) {
        // This RTM count and the map-based count from updateUsersCount write the same views, so
        // whichever runs last is shown.
        updateMemberCountUi(memberCount);
    }

    @Override
    public void onMessageReceived(final RtmMessage message, final RtmChannelMember fromMember) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (message != null && fromMember != null) {
                    handleMessageFromUser(message.getText(), fromMember.getUserId(), false);
                }

            }
        });
    }


    @Override
    public void onMediaUploadingProgress(RtmMediaOperationProgress progress, long l) {

    }

    @Override
    public void onMediaDownloadingProgress(RtmMediaOperationProgress progress, long l) {

    }

    @Override
    public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember rtmChannelMember) {

    }

    @Override
    public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember rtmChannelMember) {

    }

    @Override
    public void onMessageReceived(RtmMessage rtmMessage, String peerId) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (rtmMessage != null && peerId != null) {
                    handlePeerMessage(rtmMessage.getText(), peerId);
                }

            }
        });
    }

    @Override
    public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String s) {

    }

    @Override
    public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String s) {

    }


    /**
     * Loads the member with a forced refresh. The author is marked as host and stored in
     * broadcasterUsers; anyone else who is not already a broadcaster goes into audienceUsers, and
     * the counts are updated.
     */
    @Override
    public void onMemberJoined(RtmChannelMember member) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    fetchUserDetails(member.getUserId(), true, new UserDetailsCallback() {
                        @Override
                        public void onUserDetailsReceived(User user) {
                            if (card.author.id == user.id) {
                                user.isHost = true;

                                putUser(user, broadcasterUsers);
                                putUser(user, knownUsers);
                            } else if (!broadcasterUsers.containsKey(user.id)) {
                                putUser(user, audienceUsers);
                                putUser(user, knownUsers);

                                refreshAudienceViews();
                            }
                            Comment comment = new Comment();
                            comment.user = user;
                            comment.type = "join_stream";
                            comment.message = user.handle + " " + mViewerJoinStreamMsg;
                            showJoinedUser(user);
                            updateUsersCount();
                        }

                        @Override
                        public void onUserDetailsFailed() {

                        }
                    });

                } catch (Exception e) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Exception caught in onMemberJoined ==>> %s ", e.getMessage());
                }
            }
        });
    }

    /**
     * The member id is parsed as an int, so a non-numeric id throws and is dropped by the catch.
     */
    @Override
    public void onMemberLeft(final RtmChannelMember member) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String memberId = member.getUserId();
                    User user = new User();
                    user.id = Integer.parseInt(memberId);

                    // When the host leaves RTM, the host's tile gets a quality update and the
                    // comment area shows the host-dropped message; other members are removed from
                    // the audience list only.
                    if (memberId.equalsIgnoreCase(hostUserId)) {

                        updateVideoGridItem(user.id, 6, 6);

                        if (commentListFragment != null) {
                            commentListFragment.showMessagePanel(mHostDroppedOffLabel);
                        }
                    } else {
                        removeUserById(user.id, audienceUsers);
                        refreshAudienceViews();
                    }

                } catch (Exception e) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Exception caught in onMemberLeft %s ==>> ", e.getMessage());
                }
            }
        });
    }

    /**
     * Runs the viewer's own sent text through the same path as received messages, with sentFromMe
     * true so handleRtmPayload can tell its own screen-share notice from someone else's.
     */
    @Override
    public void onMessageSent(String message) {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromUser(message, String.valueOf(viewerUserId), true);
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in onMessageSent ==>> %s ", e.getMessage());
        }
    }

    // -------------- Broadcaster user profile --------------- //
    public void showLiveStreamParticipantDialog(User user) {
        try {
            if (bottomSheetDialog != null) {
                bottomSheetDialog.setUsers(currentUser, user, PresentationUtility.getCardTitle(card));
                bottomSheetDialog.show(getActivity().getSupportFragmentManager(), bottomSheetDialog.getTag());
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in showLiveStreamParticipants ==>> %s", e.getMessage());
        }
    }

    // -------------- AGORA LIVESTREAM PARTICIPANTS --------------- //
    public void showParticipantsBottomSheet() {
        try {
            if (participantsSheetFragment != null) {
                participantsSheetFragment.show(getActivity().getSupportFragmentManager(), participantsSheetFragment.getTag());
                participantsSheetFragment.setParticipantListVisible(true);
                updateGridOverlay(true);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in showLiveStreamParticipants ==>> %s", e.getMessage());
        }
    }

    public void showJoiningSettingsBottomSheet() {
        try {
            if (joiningSettingSheet != null && !joiningSettingShown) {
                joiningSettingShown = true;
                joiningSettingSheet.show(getActivity().getSupportFragmentManager(), joiningSettingSheet.getTag());
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in showJoiningSettingsBottomSheet ==>> %s", e.getMessage());
        }
    }

    /**
     * Also resets the guard so a later acceptance can show the sheet again.
     */
    private void hideJoiningSettings() {
        joiningSettingShown = false;
        joiningSettingSheet.dismissSheet();
    }

    /**
     * Moves the comment bar above the keyboard, but only while the participants sheet is hidden.
     * The first call records the bar's resting Y.
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        try {

            if (!participantsSheetFragment.isParticipantListVisible()) {

                if (postCommentBaseY == 0) {
                    // Capture the original Y only once (before any keyboard shift)
                    postCommentBaseY = mPostCommentLayout.getY();
                }

                if (height <= 0) {
                    // Keyboard closed: the bar goes back to its resting place and the broadcaster
                    // controls show only while co-broadcasting.
                    mPostCommentLayout.setY(postCommentBaseY);
                    boolean showSwitch = !coBroadcasting;
                    bottomViewFragment.setBroadcasterControlsVisible(!showSwitch);
                } else {
                    // The bar's bottom edge sits on the keyboard's top edge. With screenHeightPx
                    // 2000, a keyboard 800 high and a bar 150 high, Y becomes 1050.
                    mPostCommentLayout.setY(screenHeightPx - height - mPostCommentLayout.getHeight());
                }
            }

        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in onKeyboardHeightChanged ==> %s ", e.getMessage());
        }

    }

    private void addCommentToList(final Comment comment) {
        if (commentListFragment != null)
            commentListFragment.addNewComment(comment);
    }

    /**
     * Adds the latest like request to subscriptions so that onDestroyView clears it.
     */
    private void addLikeSubscription() {
        if (subscriptions != null && likeSubscription != null) {
            subscriptions.add(likeSubscription);
        }
    }

    /**
     * Looks up the sender, then routes text starting with the JSON marker to handleRtmPayload and
     * anything else to dispatchComment. If the user lookup yields nothing, the message is dropped.
     */
    private void handleMessageFromUser(final String message, final String messageFromUserId, final boolean log) {
        try {
            fetchUserDetails(messageFromUserId, false, new UserDetailsCallback() {

                @Override
                public void onUserDetailsReceived(User user) {
                    if (message.startsWith("GALVATRO_JSON")) {
                        handleRtmPayload(user, messageFromUserId, message, log);
                    } else {
                        dispatchComment(user, messageFromUserId, message);
                    }

                }

                @Override
                public void onUserDetailsFailed() {

                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in handleOnMessageReceived ==>> %s ", e.getMessage());
        }
    }

    /**
     * Acts on a structured channel payload: "counter" sets the duration, "action" handles likes,
     * stream end and screen-share notices. Other types are ignored.
     */
    private void handleRtmPayload(User user, String messageFromUserId, String messageText, boolean sentFromMe) {

        RtmMessagePayload payload = AgoraUtility.parsePayload(messageText);
        if (payload != null) {
            // A null type is mapped to the empty string because a Java switch on a null String
            // throws NullPointerException.
            switch (payload.type == null ? "" : payload.type) {
                case "counter": {
                    onReceivedTimeCounter(payload.counter);
                    break;
                }
                case "action": {
                    if ("like".equalsIgnoreCase(payload.action) && UserPermissionUtil.canLikeContent(currentUser)) {
                        // Plays the like animation, then records the sender so the header shows
                        // distinct likers; two likes from one sender leave the count at one.
                        AgoraUtility.showLikeAnimation(hostContext, likeAnimationHelper, likeAnimationHelper);
                        likedUsers.put(messageFromUserId, user);
                        if (topViewFragment != null)
                            topViewFragment.setViewerLikeCount(likedUsers.size());
                    } else if ("endStream".equalsIgnoreCase(payload.action)) {
                        // Only the host can end the stream; an "endStream" action from anyone else
                        // is ignored.
                        if (messageFromUserId != null && messageFromUserId.equalsIgnoreCase(hostUserId)) {
                            handleStreamEnded();
                        }
                    }

                    // Another member started sharing while this viewer shares, so the local share
                    // stops. Otherwise, including the viewer's own notice echoed through
                    // onMessageSent, the share client joins the share channel with
                    // coBroadcasterRtcToken.
                    if ("share_screen_started".equalsIgnoreCase(payload.action)) {
                        if (!sentFromMe && broadcasting) {
                            stopLocalScreenShare();
                        } else
                            screenSharingClient.joinShareChannel(coBroadcasterRtcToken);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Counts likes found in message history without playing the animation, using the same
     * distinct-sender rule as live likes.
     */
    private void handleLikeMessage(String message, String userId) {
        try {
            fetchUserDetails(userId, false, new UserDetailsCallback() {

                @Override
                public void onUserDetailsReceived(User user) {

                    if (message.startsWith("GALVATRO_JSON")) {
                        RtmMessagePayload payload = AgoraUtility.parsePayload(message);
                        if (payload != null) {
                            switch (payload.type == null ? "" : payload.type) {
                                case "action": {
                                    if ("like".equalsIgnoreCase(payload.action) && UserPermissionUtil.canLikeContent(currentUser)) {
                                        likedUsers.put(userId, user);
                                        if (topViewFragment != null)
                                            topViewFragment.setViewerLikeCount(likedUsers.size());
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }

                @Override
                public void onUserDetailsFailed() {

                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in handleOnMessageReceived ==>> %s ", e.getMessage());
        }
    }

    /**
     * Builds a comment from the parsed payload's text and creation time and adds it to the list;
     * nothing is added without a user.
     */
    private void dispatchComment(User user, String messageFromUserId, String message) {
        try {
            RtmMessagePayload payload = AgoraUtility.parsePayload(message);
            Comment comment = new Comment();
            if (user != null) {
                comment.comment = payload.comment;
                comment.createdAt = payload.createdAt;
                comment.user = user;
                addCommentToList(comment);
            }

        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in onReceivedComment ==>> %s ", e.getMessage());
        }
    }

    /**
     * Turns history messages with a non-empty comment into Comment objects. Users already cached
     * call back at once and their comments go into the returned list. A callback that arrives
     * after this method has returned finds returned[0] true and adds its comment straight to the
     * list fragment instead.
     */
    private List<Comment> buildCommentsFromHistory(RtmMessageHistory messageHistory) {
        final List<Comment> comments = new ArrayList<>();
        // A one-element array so the anonymous callbacks can read a flag this method changes after
        // the loop.
        final boolean[] returned = {false};
        try {
            if (messageHistory != null && messageHistory.messages != null) {
                for (final RtmHistoricalMessage historicalMessage : messageHistory.messages) {
                    if (historicalMessage != null && historicalMessage.payload != null && historicalMessage.source != null) {
                        fetchUserDetails(historicalMessage.source, false, new UserDetailsCallback() {

                            @Override
                            public void onUserDetailsReceived(User user) {
                                RtmMessagePayload payload = AgoraUtility.parsePayload(historicalMessage.payload);
                                if (payload != null && payload.comment != null && !payload.comment.isEmpty()) {
                                    Comment comment = new Comment();
                                    comment.comment = payload.comment;
                                    comment.createdAt = payload.createdAt;
                                    comment.user = user;
                                    if (returned[0]) {
                                        addCommentToList(comment);
                                    } else {
                                        comments.add(comment);
                                    }
                                }
                            }

                            @Override
                            public void onUserDetailsFailed() {

                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in handleOnMessageReceived ==>> %s ", e.getMessage());
        }
        returned[0] = true;
        return comments;
    }

    /**
     * Acts on direct host messages by action: an invite or its cancellation, an answer to a raised
     * hand, a mute order, or a stop-stream request.
     */
    private void handlePeerMessage(String message, String id) {
        try {
            if (message.startsWith("GALVATRO_JSON")) {
                RtmMessagePayload payload = AgoraUtility.parsePayload(message);
                if (payload != null) {
                    switch (payload.action == null ? "" : payload.action) {
                        case "invite": {
                            // No cancelled field means a new invite. Any cancelled value closes
                            // the open invite, shows the declined panel and closes the joining
                            // sheet.
                            if (payload.cancelled == null) {
                                handRaised = false;
                                showBroadcastInvite(id);
                            } else {
                                if (pendingDialog != null)
                                    pendingDialog.dismiss();
                                showCancelledRequest(id);
                                hideJoiningSettings();
                            }
                            break;
                        }
                        case "acceptRaisedHand": {
                            // cancelled true means the host withdrew, so the hand is lowered and
                            // the sheet closed. A missing cancelled field is an acceptance, which
                            // starts the permission checks that lead to the joining sheet.
                            // cancelled false matches neither branch.
                            if (payload.cancelled != null && payload.cancelled) {
                                bottomViewFragment.setRaiseHandProgressVisible(false);
                                hideJoiningSettings();
                                if (bottomViewFragment != null)
                                    bottomViewFragment.setHandRaised(false);
                            } else if (payload.cancelled == null) {
                                handRaised = true;
                                bottomViewFragment.setRaiseHandProgressVisible(false);
                                requestMediaPermissions();
                                if (bottomViewFragment != null)
                                    bottomViewFragment.setHandRaised(false);
                            }
                            break;
                        }
                        case "mute": {
                            // Only muting is applied; a mute value of false, or a missing one,
                            // changes nothing, so the host cannot unmute the viewer this way.
                            boolean mute = payload.mute != null ? payload.mute : false;
                            if (mute) {
                                muteAudioFromHost(mute);
                                if (bottomViewFragment != null)
                                    bottomViewFragment.setAudioMuted(mute);
                            }
                            break;
                        }
                        case "stopStream": {
                            handleStopStreamRequest();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in handleOnPeerMessageReceived ==>> %s ", e.getMessage());
        }
    }

    private void muteAudioFromHost(boolean mute) {
        onClickMuteAudio(mute);
    }

    /**
     * Leaves the RTC channel in the current role, stops engine and RTM events, removes the
     * watching record and moves to the end screen.
     */
    private void handleStreamEnded() {
        try {
            if (mAgoraLiveStreamService != null) {

                if (coBroadcasting) {
                    mAgoraLiveStreamService.leaveStream(mVideoGridContainer, Constants.CLIENT_ROLE_BROADCASTER, participantsSheetFragment != null && participantsSheetFragment.isParticipantListVisible());
                } else {
                    mAgoraLiveStreamService.leaveStream(mVideoGridContainer, Constants.CLIENT_ROLE_AUDIENCE, participantsSheetFragment != null && participantsSheetFragment.isParticipantListVisible());
                }
                mAgoraLiveStreamService.removeEventHandler(this);
            }
            if (mAgoraRTMService != null) {
                mAgoraRTMService.leaveChannel();
                mAgoraRTMService.removeEventHandler(this);
            }
            if (card != null) {
                PresentationUtility.removeLiveStreamIdForViewer(hostContext, card.id);
            }
            navigateToEndOverviewScreen();
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in onReceivedStreamEnded ==>> %s ", e.getMessage());
        }
    }

    /**
     * Clears broadcasting, asks the host activity to show the end overview, then marks the held
     * card "past" and posts it so other screens show the stream as ended.
     */
    private void navigateToEndOverviewScreen() {
        try {
            if (listener != null && card != null) {
                broadcasting = false;
                listener.navigateToEndOverview(String.valueOf(card.id));
                if (card.videoStream != null) {
                    card.videoStream.status = "past";
                    postCardUpdate(card);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in navigateToEndOverViewScreen ==>> %s ", e.getMessage());
        }
    }

    /**
     * Posts the card to EventBus with UPDATE_ALL so listeners refresh every part of it.
     */
    private void postCardUpdate(Card updatedCard) {
        UpdateCardEvent event = new UpdateCardEvent();
        event.card = updatedCard;
        event.cardUpdateState = UpdateCardEvent.CardUpdateState.UPDATE_ALL;
        EventBus.getDefault().post(event);
    }

    private void handleStopStreamRequest() {
        leaveBroadcastMode();
    }

    /**
     * Stops sharing, then reapplies the mute state saved in toggleScreenShare to the engine and
     * the bottom bar.
     */
    private void stopLocalScreenShare() {
        screenSharingClient.stop(hostContext);
        onClickMuteVideo(videoMuted);
        bottomViewFragment.setVideoMuted(videoMuted);
        onClickMuteAudio(audioMuted);
        bottomViewFragment.setAudioMuted(audioMuted);
    }


    /**
     * Asks whether to stop co-broadcasting; the dialog cannot be cancelled, so the user must pick
     * yes or cancel.
     */
    public void showStopStreamConfirm() {
        Context context = hostContext;
        String message = mDoYouWantToStopLiveStreamLabel;
        String title = null;
        String positiveButtonText = mYes;
        String negativeButtonText = mCancel;
        DialogInterface.OnClickListener positiveButtonListener = this::onStopStreamConfirmed;
        DialogInterface.OnClickListener negativeButtonListener = LiveStreamViewerFragment::dismissDialog;
        boolean cancelable = false;
        int orgId = currentUser != null ? currentUser.organizationId : 0;
        DialogBuilderUtil.showAlertDialog(context, title, message, positiveButtonText, negativeButtonText, positiveButtonListener, negativeButtonListener, cancelable, orgId);
    }

    /**
     * Yes returns the viewer to watching only; the screen stays open.
     */
    private void onStopStreamConfirmed(DialogInterface dialogInterface, int which) {
        leaveBroadcastMode();
        dialogInterface.dismiss();
    }

    /**
     * Alerts once when the viewer's own uplink and downlink quality are both unacceptable. It
     * stays quiet while the no-internet overlay is up or an alert is already showing; dismissing
     * the alert allows the next one.
     */
    private void showNetworkQualityDialog(int uid, int txed, int rxed) {
        try {
            if (uid == viewerUserId && !AgoraUtility.isNetworkQualityAcceptable(txed) && !AgoraUtility.isNetworkQualityAcceptable(rxed) && !networkAlertShown) {

                if (mLiveStreamNoInternetParentView != null && mLiveStreamNoInternetParentView.getVisibility() == View.GONE) {
                    networkAlertShown = true;
                    DialogBuilderUtil.showAlertDialog(hostContext, mNetworkErrorLabel, mNetworkErrorMessage, mOk, null, (dialog, which) -> onNetworkAlertDismissed(dialog, which), null, false, currentUser != null ? currentUser.organizationId : 0);
                }

            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in handleNetworkQuality ==>> %s", e.getMessage());
        }
    }

    private void onNetworkAlertDismissed(DialogInterface dialog, int which) {
        networkAlertShown = false;
        dialog.dismiss();
    }

    private void showStreamInterruptedDialog() {
        DialogBuilderUtil.showAlertDialog(hostContext, mStreamInterruptedMessage, mStreamIrisErrorCallbackErrorMessage, mOk, null, (dialog, which) -> onStreamInterruptedConfirmed(dialog, which), null, true, currentUser != null ? currentUser.organizationId : 0);
    }

    /**
     * Leaves the RTC channel in the current role, clears coBroadcasting if set, and closes the
     * activity.
     */
    private void onStreamInterruptedConfirmed(DialogInterface dialog, int which) {
        if (mAgoraLiveStreamService != null) {
            if (coBroadcasting) {
                mAgoraLiveStreamService.leaveStream(mVideoGridContainer, Constants.CLIENT_ROLE_BROADCASTER, participantsSheetFragment != null && participantsSheetFragment.isParticipantListVisible());
                coBroadcasting = false;
            } else {
                mAgoraLiveStreamService.leaveStream(mVideoGridContainer, Constants.CLIENT_ROLE_AUDIENCE, participantsSheetFragment != null && participantsSheetFragment.isParticipantListVisible());
            }
        }
        activity.finish();
        dialog.dismiss();
    }

    /**
     * Tells the host the viewer is not joining: it lowers the hand after an accepted raise, or
     * declines the pending invite otherwise.
     */
    private void syncRaiseHandState() {
        if (mAgoraRTMService != null) {
            if (handRaised) {
                mAgoraRTMService.lowerHand(hostUserId, null);
            } else {
                mAgoraRTMService.declineInvite(hostUserId, null);
            }
        }
    }

    private void showCancelledRequest(String id) {
        fetchUserDetails(id, false, new UserDetailsCallback() {

            @Override
            public void onUserDetailsReceived(User user) {
                if (commentListFragment != null) {
                    commentListFragment.showCallDeclinedPanel(String.format(mCancelledRequestMsg, user.name));
                }
            }

            @Override
            public void onUserDetailsFailed() {

            }
        });
    }

    /**
     * Shows the invite from the named user, replacing any open invite. Accept runs the media
     * permission checks; "not now" tells the host through syncRaiseHandState.
     */
    private void showBroadcastInvite(String id) {
        fetchUserDetails(id, false, new UserDetailsCallback() {

            @Override
            public void onUserDetailsReceived(User user) {

                String message = String.format(mBroadcasterWantsToBroadcastWithYouText, user.name);
                if (pendingDialog != null)
                    pendingDialog.dismiss();

                String title = null;
                String positiveButtonText = mAcceptText;
                String negativeButtonText = mNotNowText;
                DialogInterface.OnClickListener positiveButtonListener = (dialog, which) -> acceptInvite(dialog, which);
                DialogInterface.OnClickListener negativeButtonListener = (dialog, which) -> declineInvite(dialog, which);
                boolean cancelable = false;
                int orgId = currentUser != null ? currentUser.organizationId : 0;
                // The helper may return null, which is why pendingDialog is null-checked before
                // every dismiss.
                pendingDialog = DialogBuilderUtil.showAlertDialogOrNull(hostContext, title, message, positiveButtonText, negativeButtonText, positiveButtonListener, negativeButtonListener, cancelable, orgId);

            }

            private void acceptInvite(DialogInterface dialog, int which) {
                checkMediaPermissions();
                dialog.dismiss();
            }

            private void declineInvite(DialogInterface dialog, int which) {
                syncRaiseHandState();
                dialog.dismiss();
            }

            @Override
            public void onUserDetailsFailed() {

            }
        });
    }

    private void showJoinedUser(final User user) {
    }

    /**
     * Counts participants from the two maps, on the UI thread, for the header and the sheet title.
     */
    private void updateUsersCount() {
        try {
            activity.runOnUiThread(() -> updateUsersCountViews());
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in updateUsersCount ==>> %s ", e.getMessage());
        }
    }

    private void updateUsersCountViews() {
        try {

            if (topViewFragment != null) {
                topViewFragment.setViewerParticipantsCount(broadcasterUsers.size() + audienceUsers.size());
            }
            if (participantsSheetFragment != null) {
                participantsSheetFragment.updateParticipantsCountOnTitle(audienceUsers.size() + broadcasterUsers.size());
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in updateUsersCount ==>> " + e.getMessage());
        }
    }

    private void updateMemberCountUi(int memberCount) {
        try {
            activity.runOnUiThread(() -> updateUsersCountUi(memberCount));
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in updateUsersCount ==>> %s ", e.getMessage());
        }
    }

    private void updateUsersCountUi(int memberCount) {
        try {

            if (topViewFragment != null) {
                topViewFragment.setViewerParticipantsCount(memberCount);
            }
            if (participantsSheetFragment != null) {
                participantsSheetFragment.updateParticipantsCountOnTitle(memberCount);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in updateUsersCount runOnUiThread ==>> %s ", e.getMessage());
        }
    }

    /**
     * Does nothing unless co-broadcasting. It leaves the broadcaster role, returns the bottom and
     * top views to viewer mode, and stops the screen share if one is running.
     */
    private void leaveBroadcastMode() {
        if (coBroadcasting) {
            bottomViewFragment.setRaiseHandProgressVisible(false);
            mAgoraLiveStreamService.leaveStream(mVideoGridContainer, Constants.CLIENT_ROLE_BROADCASTER, participantsSheetFragment != null && participantsSheetFragment.isParticipantListVisible());
            coBroadcasting = false;
            if (bottomViewFragment != null)
                bottomViewFragment.setUserType("user_type_viewer", currentUser);
            if (topViewFragment != null)
                topViewFragment.setCloseIcon(false);
            if (broadcasting)
                screenSharingClient.stop(hostContext);
        }
    }

    /**
     * Publishes the viewer as a co-broadcaster through the service, then switches the top view to
     * its close icon and the bottom view to broadcaster controls.
     */
    private void startBroadcastSession() {
        bottomViewFragment.setRaiseHandProgressVisible(false);
        mAgoraLiveStreamService.startBroadcasting(hostContext, mVideoGridContainer, Constants.CLIENT_ROLE_BROADCASTER, true, this, participantsSheetFragment != null && participantsSheetFragment.isParticipantListVisible());
        coBroadcasting = true;
        if (topViewFragment != null)
            topViewFragment.setCloseIcon(true);
        if (bottomViewFragment != null)
            bottomViewFragment.setUserType("user_type_broadcaster", currentUser);
    }

    /**
     * On joining the RTC channel, shows the top, bottom and comment containers that
     * setupChildFragments hid.
     */
    @Override
    public void onJoinChannelSuccess(String channelId, int uid, int elapsed) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (currentUser != null) {

                        if (mFragmentAgoraLiveStreamBottomFrameLayout != null)
                            mFragmentAgoraLiveStreamBottomFrameLayout.setVisibility(View.VISIBLE);
                        if (mFragmentAgoraLiveStreamTopFrameLayout != null)
                            mFragmentAgoraLiveStreamTopFrameLayout.setVisibility(View.VISIBLE);
                        if (mFragmentAgoraLiveStreamCommentFrameLayout != null)
                            mFragmentAgoraLiveStreamCommentFrameLayout.setVisibility(View.VISIBLE);

                        Comment comment = new Comment();
                        comment.user = currentUser;
                        comment.type = "join_stream";
                        comment.message = currentUser.handle + " " + mViewerJoinStreamMsg;
                        showJoinedUser(currentUser);

                        // While the per-organization preference is false, the bottom bar stays
                        // hidden behind a raise-hand intro dialog and reappears when its positive
                        // button is pressed.
                        if (!PresentationUtility.getFlagPreferenceForId(hostContext, organizationId)) {
                            if (mFragmentAgoraLiveStreamBottomFrameLayout != null)
                                mFragmentAgoraLiveStreamBottomFrameLayout.setVisibility(View.GONE);
                            DialogBuilderUtil.showAgoraRaiseHandDialog(getActivity(), hostContext, organizationId, true, mNewWithExclaimLabel, mRaiseYourHandLabel,
                                    mRaiseYourHandDescriptionLabel, mRaiseHandDrawable, new AgoraDialogListener() {

                                        @Override
                                        public void onClickPositiveButton(DialogInterface dialog) {
                                            if (mFragmentAgoraLiveStreamBottomFrameLayout != null)
                                                mFragmentAgoraLiveStreamBottomFrameLayout.setVisibility(View.VISIBLE);
                                        }
                                    });
                        }

                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Exception caught in onJoinChannelSuccess in runOnUiThread ==>> %s", e.getMessage());
                }
            }
        });
    }

    /**
     * Keeps the viewer's own entry in the right map when its role changes. Moving from broadcaster
     * to audience is ignored while screen sharing, because sharing itself switches the main engine
     * to audience.
     */
    @Override
    public void onClientRoleChanged(int oldRole, int newRole) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    if (oldRole == Constants.CLIENT_ROLE_AUDIENCE && newRole == Constants.CLIENT_ROLE_BROADCASTER) {
                        moveUserBetweenMaps(audienceUsers, broadcasterUsers);
                    } else if (oldRole == Constants.CLIENT_ROLE_BROADCASTER && newRole == Constants.CLIENT_ROLE_AUDIENCE && !broadcasting) {
                        moveUserBetweenMaps(broadcasterUsers, audienceUsers);
                        if (bottomViewFragment != null) {
                            // Back in the audience, both mute toggles are reset so the bar starts
                            // unmuted next time.
                            bottomViewFragment.setAudioMuted(false);
                            bottomViewFragment.setVideoMuted(false);
                        }
                    }
                    if (participantsSheetFragment != null) {
                        participantsSheetFragment.updateCoBroadCasterSection(broadcasterUsers);
                        participantsSheetFragment.updateViewersSectionForViewerAndCoBroadCaster(audienceUsers);
                    }
                    updateUsersCount();

                } catch (Exception e) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Exception caught in onClientRoleChanged ==>> %s ", e.getMessage());
                }
            }
        });
    }

    /**
     * The first result also hides the loading indicator from setupViews. Quality not judged good
     * shows the looping interruption layout.
     */
    @Override
    public void onLastmileQuality(final int quality) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {

                    hideLoading();
                    if (AgoraUtility.isNetworkQualityGood(quality)) {
                        mLiveStreamInterruptionLayoutView.setVisibility(View.GONE);
                    } else {
                        mLiveStreamInterruptionLayoutView.setVisibility(View.VISIBLE);
                        mSlowSyncNetworkAnnimationView.playAnimation();
                    }

                } catch (Exception e) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Exception caught in onLastmileQuality in runOnUiThread ==>> %s", e.getMessage());
                }
            }
        });

    }

    /**
     * Shows the network alert when needed, then, unless screen sharing, updates the interruption
     * layout for the viewer's own downlink and refreshes the tile badge for uid.
     */
    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    showNetworkQualityDialog(uid, txQuality, rxQuality);
                    if (!broadcasting) {
                        if (uid == viewerUserId) {
                            switch (rxQuality) {
                                case IRtcEngineEventHandler.Quality.EXCELLENT:
                                case IRtcEngineEventHandler.Quality.GOOD:
                                case IRtcEngineEventHandler.Quality.POOR:
                                case IRtcEngineEventHandler.Quality.BAD: {
                                    if (mLiveStreamInterruptionLayoutView != null && mSlowSyncNetworkAnnimationView != null) {
                                        mLiveStreamInterruptionLayoutView.setVisibility(View.GONE);
                                        mSlowSyncNetworkAnnimationView.pauseAnimation();
                                    }
                                    break;
                                }
                                case IRtcEngineEventHandler.Quality.VBAD: {
                                    if (mLiveStreamInterruptionLayoutView != null && mSlowSyncNetworkAnnimationView != null) {
                                        mLiveStreamInterruptionLayoutView.setVisibility(View.VISIBLE);
                                        mSlowSyncNetworkAnnimationView.playAnimation();
                                    }
                                    break;
                                }
                                case IRtcEngineEventHandler.Quality.DETECTING: {
                                    break;
                                }
                                default: {
                                    // Any other quality counts towards a stream interruption.
                                    if (lowQualityCount > 5 && !interrupted) {
                                        showStreamInterruptedDialog();
                                        lowQualityCount = 0;
                                    } else if (!interrupted)
                                        lowQualityCount++;
                                    break;
                                }
                            }
                        }

                        updateVideoGridItem(uid, txQuality, rxQuality);
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Exception caught in onNetworkQuality in runOnUiThread ==>> %s", e.getMessage());
                }
            }
        });
    }

    /**
     * The share uid only gets a tile. Any other uid is added while the grid has fewer than four
     * broadcasters and moved from the audience to broadcasterUsers, using the cached user or a
     * forced fetch.
     */
    @Override
    public void onUserJoined(int uid, int elapsed) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (uid == screenShareUid) {
                        screenShareActive = true;
                        mAgoraLiveStreamService.addRemoteVideo(hostContext, mVideoGridContainer, uid, LiveStreamViewerFragment.this, participantsSheetFragment != null && participantsSheetFragment.isParticipantListVisible());
                    } else {
                        if (mAgoraLiveStreamService.getBroadcasterCount(mVideoGridContainer) < 4) {
                            if (mAgoraLiveStreamService != null)
                                mAgoraLiveStreamService.addRemoteVideo(hostContext, mVideoGridContainer, uid, LiveStreamViewerFragment.this, participantsSheetFragment != null && participantsSheetFragment.isParticipantListVisible());
                            User knownUser = findUser(uid, knownUsers);
                            if (knownUser != null) {
                                putUser(knownUser, broadcasterUsers);
                            } else {
                                fetchUserDetails(String.valueOf(uid), true, new UserDetailsCallback() {

                                    @Override
                                    public void onUserDetailsReceived(User user) {
                                        if (card.author.id == user.id) {
                                            user.isHost = true;
                                        }
                                        removeUserById(uid, audienceUsers);
                                        putUser(user, broadcasterUsers);
                                        putUser(user, knownUsers);
                                        updateViewsAfterAddingCoBroadcaster();
                                    }

                                    @Override
                                    public void onUserDetailsFailed() {

                                    }
                                });
                            }
                            // Runs right away and again in the fetch callback, so the sheet
                            // updates before and after an uncached user loads.
                            removeUserById(uid, audienceUsers);
                            updateViewsAfterAddingCoBroadcaster();
                        }
                        // The author coming back ends the refresh polling that started when the
                        // author dropped.
                        if (mAgoraLiveStreamService != null && card.author.id == uid) {
                            if (pollSubscriptions != null)
                                pollSubscriptions.clear();
                        }
                        updateUsersCount();
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Exception caught in onUserJoined in runOnUiThread ==>> %s", e.getMessage());
                }
            }
        });
    }

    /**
     * Pushes both maps to the participants sheet and refreshes the counts.
     */
    private void updateViewsAfterAddingCoBroadcaster() {
        try {
            if (participantsSheetFragment != null) {
                participantsSheetFragment.updateCoBroadCasterSection(broadcasterUsers);
                participantsSheetFragment.updateViewersSectionForViewerAndCoBroadCaster(audienceUsers);
            }
            updateUsersCount();
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in updateViewsAfterAddingCoBroadcaster ==>> %s", e.getMessage());
        }
    }

    /**
     * The share uid just loses its tile. A user who quit or became audience loses the tile and
     * moves back to the audience list. A dropped user loses the tile and, unless it is the host,
     * leaves both lists; a dropped author starts the 30-second card polling.
     */
    @Override
    public void onUserOffline(int uid, int reason) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (uid == screenShareUid) {
                        mAgoraLiveStreamService.removeRemoteVideo(hostContext, mVideoGridContainer, uid, participantsSheetFragment != null && participantsSheetFragment.isParticipantListVisible());
                        screenShareActive = false;
                        // Returning here skips the count update at the end, since the share stream
                        // was never counted as a participant.
                        return;
                    } else if (Constants.USER_OFFLINE_BECOME_AUDIENCE == reason || Constants.USER_OFFLINE_QUIT == reason) {
                        mAgoraLiveStreamService.removeRemoteVideo(hostContext, mVideoGridContainer, uid, participantsSheetFragment != null && participantsSheetFragment.isParticipantListVisible());

                        User knownUser = findUser(uid, broadcasterUsers);
                        if (knownUser != null)
                            putUser(knownUser, audienceUsers);
                        removeUserById(uid, broadcasterUsers);

                        if (participantsSheetFragment != null) {
                            participantsSheetFragment.updateCoBroadCasterSection(broadcasterUsers);
                            participantsSheetFragment.updateViewersSectionForViewerAndCoBroadCaster(audienceUsers);
                        }
                    } else if (Constants.USER_OFFLINE_DROPPED == reason) {
                        if (mAgoraLiveStreamService != null)
                            mAgoraLiveStreamService.removeRemoteVideo(hostContext, mVideoGridContainer, uid, participantsSheetFragment != null && participantsSheetFragment.isParticipantListVisible());
                        if (!hostUserId.equalsIgnoreCase(String.valueOf(uid))) {
                            removeUserById(uid, audienceUsers);
                            removeUserById(uid, broadcasterUsers);

                            if (participantsSheetFragment != null) {
                                participantsSheetFragment.updateCoBroadCasterSection(broadcasterUsers);
                                participantsSheetFragment.updateViewersSectionForViewerAndCoBroadCaster(audienceUsers);
                            }
                        }
                        if (mAgoraLiveStreamService != null) {
                            if (card != null && card.author != null && card.author.id == uid) {
                                startPeriodicRefresh();
                            }
                        }
                    }
                    updateUsersCount();
                } catch (Exception e) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Exception caught in onUserOffline in runOnUiThread ==>> %s", e.getMessage());
                }
            }
        });

    }

    @Override
    public void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result) {
        // Only the first probe result is needed, so the probe is stopped as soon as one arrives.
        mAgoraLiveStreamService.stopLastmileProbeTest();
    }

    /**
     * Host counter messages carry whole seconds: a counter of 125 sets elapsedMillis to 125000 ms,
     * which the one-second ticker then keeps advancing.
     */
    public void onReceivedTimeCounter(long counter) {
        long elapsedSecs = counter;
        long elapseredMs = elapsedSecs * 1000L;
        try {
            this.elapsedMillis = elapseredMs;
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in onReceivedTimeCounter ==>> %s ", e.getMessage());
        }
    }

    /**
     * Reads the platform "status_bar_height" dimension from the android package; 0 is returned
     * when it is not found or the lookup fails.
     */
    private int getStatusBarHeight() {
        int result = 0;
        try {
            int resourceId = getActivity().getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = getActivity().getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getStatusBarHeight ==> %s ", e.getMessage());
        }
        return result;
    }

    /**
     * For example, heightPixels 2340 with a 63-pixel status bar gives 2277, the range in which the
     * keyboard offset is measured.
     */
    private void calculateScreenHeight() {
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenHeightPx = displayMetrics.heightPixels - getStatusBarHeight();
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in calculateScreenHeight ==> %s ", e.getMessage());
        }
    }

    public BaseActivity getBaseActivity() {
        return activity;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public User getCurrentUser() {
        return currentUser;
    }

    /**
     * Raising a hand is never restricted for this viewer.
     */
    @Override
    public boolean isRaiseHandRestricted() {
        return false;
    }

    @Override
    public void onViewMessageClicked() {
        showParticipantsBottomSheet();
    }

    public void refreshData() {

    }

    @Override
    public void showQuality(NetworkUtil.QualityStatus qualityStatus) {

    }

    /**
     * Shows the message on the UI thread, or the generic error text when it is empty.
     */
    public void showErrorInToastMessage(final String message) {
        try {
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (message.isEmpty()) {
                                showMessage(mSomeThingWentWrong);
                            } else {
                                showMessage(message);
                            }
                        } catch (Exception e) {
                            if (EdDataConstant.enableFlag)
                                Timber.e("Exception caught in showErrorInToastMessage in run ==>> %s ", e.getMessage());
                        }
                    }
                });
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in showErrorInToastMessage ==>> %s ", e.getMessage());
        }
    }

    private void updateVideoGridItem(int uid, int txQuality, int rxQuality) {
        // The local flag marks whether the tile being updated is the viewer's own.
        boolean local = uid == viewerUserId;
        boolean poorQuality = AgoraUtility.isNetworkQualityGood(txQuality) || AgoraUtility.isNetworkQualityGood(rxQuality);
        mVideoGridContainer.updateNetworkQuality(uid, local, poorQuality);
    }

    private void updateAudioGridItem(int uid, boolean muted) {
        if (mVideoGridContainer != null)
            mVideoGridContainer.setAudioMuted(uid, uid == viewerUserId, muted);
    }

    private void updateVideoGridItemState(int uid, boolean muted) {
        if (mVideoGridContainer != null)
            mVideoGridContainer.setVideoMuted(uid, uid == viewerUserId, muted);
    }

    /**
     * True dims the grid behind an open sheet; false restores it.
     */
    private void updateGridOverlay(boolean darken) {
        mVideoGridContainer.setDimmed(darken);
    }

    /**
     * Opens a profile dialog only for users already in knownUsers; tiles of unknown uids do
     * nothing.
     */
    @Override
    public void onClickGridItem(int uid) {
        try {
            User knownUser = findUser(uid, knownUsers);
            if (knownUser != null && currentUser != null) {
                DialogBuilderUtil.showAgoraUserInfoDialog(getActivity(), hostContext, knownUser, organizationId, card.author.id == uid, currentUser.id == knownUser.id, currentUser, new LiveStreamDialogListener() {
                    @Override
                    public Single followUser(User userToFollowUnfollow, boolean isUserFollowed) {
                        if (isUserFollowed) {
                            return mFollowUnfollowUserPresenter.followUser(userToFollowUnfollow.id, currentUser.id, "livestream_viewer_screen_type_follow");
                        } else {
                            return mFollowUnfollowUserPresenter.unFollowUser(userToFollowUnfollow.id, currentUser.id, "livestream_viewer_screen_type_follow");
                        }
                    }
                });
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in onClickGridItem ==>> %s", e.getMessage());
        }
    }

    @Override
    public void onClickGridItemCloseButton() {
        showStopStreamConfirm();
    }

    @Override
    public void onUserProfileReceived(User user) {
        updateUserJobTitle(user);
    }

    private void updateUserJobTitle(User updatedUser) {
        if (updatedUser != null) {
            try {
                if (updatedUser.profile != null) {
                    User user = findUser(updatedUser.profile.id, knownUsers);
                    if (user != null) {
                        user.jobTitle = updatedUser.profile.jobTitle;
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in updateUser ==>> %s ", e.getMessage());
            }
        }

    }

    /**
     * A co-broadcaster is asked to confirm leaving the broadcast instead. A viewer tells the
     * player presenter it left a live stream, leaves the RTC and RTM channels, removes the
     * watching record and closes the activity.
     */
    @Override
    public void onClickCloseScreen() {
        try {

            if (isCoBroadcastingNow()) {
                showStopStreamConfirm();
            } else {
                if (card != null && card.videoStream != null) {
                    // status must be non-null; a null value throws and the catch skips the rest of
                    // the close.
                    if (card.videoStream.status.equalsIgnoreCase("live")) {
                        mLiveStreamingPlayerPresenter.leaveStream(card);
                    }
                }

                if (mAgoraLiveStreamService != null) {

                    if (coBroadcasting) {
                        mAgoraLiveStreamService.leaveStream(mVideoGridContainer, Constants.CLIENT_ROLE_BROADCASTER, participantsSheetFragment != null && participantsSheetFragment.isParticipantListVisible());
                    } else {
                        mAgoraLiveStreamService.leaveStream(mVideoGridContainer, Constants.CLIENT_ROLE_AUDIENCE, participantsSheetFragment != null && participantsSheetFragment.isParticipantListVisible());
                    }
                    if (card != null)
                        PresentationUtility.removeLiveStreamIdForViewer(hostContext, card.id);
                }
                if (mAgoraRTMService != null) {
                    mAgoraRTMService.leaveChannel();
                }

                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in onClickCloseScreen ==>> %s", e.getMessage());
        }
    }

    @Override
    public void onClickSwitchCamera() {
        if (mAgoraLiveStreamService != null)
            mAgoraLiveStreamService.switchCamera();

    }

    @Override
    public void onClickMoreOptions() {
        showShareScreenMenu();
    }

    /**
     * Offers one item depending on whether sharing is on; the click handler compares the same
     * literal texts, ignoring case, to start or stop sharing.
     */
    private void showShareScreenMenu() {
        List<String> shareMenuList = new ArrayList<>();
        if (broadcasting) {
            shareMenuList.add("Stop Share Screen");
        } else
            shareMenuList.add("Share Screen");

        shareMenuDialog = new AgoraLiveStreamBottomSheetDialog(hostContext, card, currentUser, organization, sessionManager, shareMenuList, new AgoraLiveStreamBottomSheetDialog.OnBottomSheetItemClickListener() {
            @Override
            public void onItemClick(String text) {
                if (text.equalsIgnoreCase("Share Screen")) {
                    toggleScreenShare(true);
                } else if (text.equalsIgnoreCase("Stop Share Screen")) {
                    toggleScreenShare(false);
                }
            }

            @Override
            public void onClose(AgoraLiveStreamBottomSheetDialog dialog) {
                dialog.dismiss();
            }
        });
        shareMenuDialog.show();

    }

    @Override
    public void onClickParticipants() {
        showParticipantsBottomSheet();
    }

    @Override
    public void onClickSkillCoin() {

    }

    /**
     * Prefers the cached author, which may hold an updated job title, and writes it back into the
     * card so later reads see it.
     */
    @Override
    public void onClickBroadcasterInfo() {
        User authorUser = findUser(card.author.id, knownUsers);
        if (authorUser == null)
            authorUser = card.author;
        else
            card.author = authorUser;

        showLiveStreamParticipantDialog(authorUser);
    }

    /**
     * Only sends over RTM; the comment list is filled through onMessageSent and
     * handleMessageFromUser, not here.
     */
    @Override
    public void onClickPostComment(String message) {
        if (mAgoraRTMService != null) {
            mAgoraRTMService.sendComment(message);
        }
    }

    /**
     * Plays the animation and broadcasts the like on every tap, but records a vote on the card
     * only once. The count and upVoted flag change before the request, and an error rolls them
     * back, so 10 votes read 11 at once and return to 10 on failure.
     */
    @Override
    public void onClickLike() {
        try {
            AgoraUtility.showLikeAnimation(hostContext, likeAnimationHelper, likeAnimationHelper);
            mAgoraRTMService.sendLike(String.valueOf(currentUser.id));
            if (card != null && mLiveStreamingPlayerPresenter != null && !card.upVoted) {
                card.votesCount = card.votesCount + 1;
                card.upVoted = true;
                likeSubscription = mLiveStreamingPlayerPresenter.likeContent(String.valueOf(card.id), "Card").subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<ResponseResult>() {
                            @Override
                            public void onError(Throwable error) {
                                try {
                                    card.votesCount = card.votesCount - 1;
                                    card.upVoted = false;
                                } catch (Exception e) {
                                    if (EdDataConstant.enableFlag)
                                        Timber.e(" Exception while executeLikeVideoStreamCardRequest ==> " + e.getMessage());
                                }
                            }

                            @Override
                            public void onSuccess(ResponseResult value) {

                            }
                        });
                addLikeSubscription();
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in onClickLike ==>> %s", e.getMessage());
        }
    }

    @Override
    public void onClickEndStream() {

    }

    /**
     * Sends the raise or lower request to the host; callBack receives the RTM send result.
     */
    @Override
    public void onClickRaiseHand(final ResultCallback<Void> callBack, boolean isRaise) {
        if (isRaise) {
            mAgoraRTMService.raiseHand(hostUserId, callBack);
        } else {
            mAgoraRTMService.lowerHand(hostUserId, callBack);
        }
    }

    /**
     * Mutes or unmutes the local microphone, tells the host over RTM, and updates the viewer's own
     * tile. The second branch only adds a null check on the service.
     */
    @Override
    public void onClickMuteAudio(boolean mute) {
        audioMuted = mute;
        if (broadcasting) {
            mAgoraLiveStreamService.muteLocalAudio(mute);
            mAgoraRTMService.sendMuteState(hostUserId, mute, null);
            updateAudioGridItem(viewerUserId, mute);
        } else {
            if (mAgoraLiveStreamService != null) {
                mAgoraLiveStreamService.muteLocalAudio(mute);
                mAgoraRTMService.sendMuteState(hostUserId, mute, null);
                updateAudioGridItem(viewerUserId, mute);
            }
        }
    }

    /**
     * While sharing, the share client's video is muted instead of the camera stream; either way
     * the own tile's video badge is updated.
     */
    @Override
    public void onClickMuteVideo(boolean mute) {
        videoMuted = mute;
        if (broadcasting) {
            screenSharingClient.muteVideo(mute);
            updateVideoGridItemState(viewerUserId, mute);
        } else {
            if (mAgoraLiveStreamService != null) {
                mAgoraLiveStreamService.muteLocalVideo(mute);
                updateVideoGridItemState(viewerUserId, mute);
            }
        }
    }

    /**
     * Asks for a fresh RTM token for the viewer's uid; onRtmTokenRenewed applies it.
     */
    @Override
    public void onTokenExpired() {
        if (mAgoraPresenter != null) {
            AgoraTokenDetails tokenData = new AgoraTokenDetails();
            tokenData.uid = String.valueOf(viewerUserId);
            mAgoraPresenter.renewRtmToken(false, streamUuid, tokenData);
        }
    }

    /**
     * The second link of the startup chain: stores the token, initializes the RTM client and
     * channel, registers for client events and logs in, which leads to onRtmLoginSuccess.
     * Screen-share RTM tokens are ignored.
     */
    @Override
    public void onRtmTokenReceived(boolean isScreenShare, AgoraTokenDetails tokenDetails) {

        if (tokenDetails != null) {
            if (!isScreenShare) {
                rtmToken = tokenDetails.agoraRtmToken;
                initAgoraRtmSdk(rtmToken);
                if (mAgoraRTMService != null) {
                    mAgoraRTMService.addClientEventHandler(LiveStreamViewerFragment.this);
                    mAgoraRTMService.login();
                }
            }
        }
    }

    @Override
    public void onRtmTokenRenewed(boolean isScreenShare, AgoraTokenDetails tokenDetails) {

        if (tokenDetails != null) {
            if (!isScreenShare) {
                rtmToken = tokenDetails.agoraRtmToken;
                if (mAgoraRTMService != null)
                    mAgoraRTMService.renewToken(rtmToken);
            }
        }
    }

    @Override
    public void onStartCloudRecordingSuccess(CloudRecordingResponse response) {

    }

    @Override
    public void onQueryCloudRecordingSuccess(CloudRecordingResponse response) {

    }

    @Override
    public void onAcquireCloudRecordingSuccess(CloudRecordingResponse response, Card card) {

    }

    @Override
    public void onStopCloudRecordingSuccess(CloudRecordingResponse response) {

    }

    @Override
    public void showPlayer() {
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void showTeamStatus(TeamListItem teamListItem, boolean b) {

    }

    @Override
    public void showTeamMember(TeamListItem teamListItem) {

    }

    @Override
    public void showError(Throwable error) {

    }

    @Override
    public void setFavorite(boolean isFavourite) {

    }

    @Override
    public void showViewers(VideoStreamViewer viewerList) {

    }

    @Override
    public void showUsers(List<User> userList) {

    }

    /**
     * After login: join the RTM channel and load its members, then start paging comment history.
     */
    @Override
    public void onRtmLoginSuccess() {

        if (mAgoraRTMService != null) {
            fetchRtmMembers();
            fetchAllComments();
        }
    }

    /**
     * Handles one history reply. A reply still "in progress" is retried five seconds later with
     * its resource id. A finished reply is scanned for likes, turned into comments, and the next
     * page is requested while pages keep producing comments or are large; otherwise paging stops.
     */
    @Override
    public void onSuccessGetMessageHistory(RtmMessageHistory messageHistory) {
        try {
            // Retries are allowed while the count is 0 to 20, so up to 21 retries. The 22nd "in
            // progress" reply falls through and is treated as finished.
            if (messageHistory != null && messageHistory.code.equalsIgnoreCase("in progress") && historyRetryCount <= 20) {
                historyRetryCount++;
                if (messageHistory.resourceId != null)
                    historyResourceId = messageHistory.resourceId;
                scheduleCommentFetch();
            } else {
                historyResourceId = null;
                historyRetryCount = 0;
                if (messageHistory != null && messageHistory.messages != null) {
                    for (final RtmHistoricalMessage historicalMessage : messageHistory.messages) {
                        if (historicalMessage != null && historicalMessage.payload != null && historicalMessage.source != null) {
                            handleLikeMessage(historicalMessage.payload, historicalMessage.source);
                        }
                    }
                }
                List<Comment> comments = buildCommentsFromHistory(messageHistory);
                if (comments.size() > 0) {
                    commentListFragment.addCommentList(comments);
                    // The offset moves by the full page size, likes included, so the next request
                    // starts after every message already read.
                    commentOffset += messageHistory.messages.size();
                    scheduleCommentFetch();
                } else {
                    // A page of only likes or empty comments still continues when it holds more
                    // than 10 messages; for example, 40 such messages move the offset by 40, while
                    // 8 end paging.
                    if (messageHistory != null && messageHistory.messages != null && messageHistory.messages.size() > 10) {
                        commentOffset += messageHistory.messages.size();
                        scheduleCommentFetch();
                    } else {
                        if (commentExecutor != null)
                            commentExecutor.shutdown();
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in onSuccessGetMessageHistory ==>> %s ", e.getMessage());
        }

    }

    @Override
    public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

    }

    /**
     * The screen-share token arrives after sharing starts: announce the share over RTM, mark
     * broadcasting, switch the main engine to audience so only the share stream publishes, and
     * apply the saved mute state. The viewer's own token starts the engine, joins the stream
     * channel and asks for the RTM token.
     */
    @Override
    public void onRtcTokenReceived(boolean isScreenShare, AgoraTokenDetails tokenDetails) {
        if (tokenDetails != null) {
            if (isScreenShare) {
                coBroadcasterRtcToken = tokenDetails.agoraRtcToken;
                if (mAgoraRTMService != null)
                    mAgoraRTMService.sendShareScreenStarted();
                broadcasting = true;
                mAgoraLiveStreamService.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
                bottomViewFragment.setVideoMuted(videoMuted);
                bottomViewFragment.setAudioMuted(audioMuted);
                screenSharingClient.muteVideo(videoMuted);

            } else {
                viewerRtcToken = tokenDetails.agoraRtcToken;
                initAgoraSdk();
                if (mAgoraLiveStreamService != null && streamUuid != null)
                    mAgoraLiveStreamService.joinChannel(tokenDetails.agoraRtcToken, streamUuid, null, viewerUserId);

                if (mAgoraPresenter != null) {
                    AgoraTokenDetails tokenData = new AgoraTokenDetails();
                    tokenData.uid = String.valueOf(viewerUserId);
                    mAgoraPresenter.getRtmToken(false, streamUuid, tokenData);
                }
            }

        }
    }

    /**
     * Called ahead of expiry for the viewer's own RTC token; the renewed token arrives in
     * onRtcTokenRenewed.
     */
    @Override
    public void onRtcTokenWillExpire(String s) {
        AgoraTokenDetails tokenData = new AgoraTokenDetails();
        tokenData.uid = String.valueOf(viewerUserId);
        mAgoraPresenter.renewRtcToken(false, streamUuid, tokenData);
    }

    /**
     * Routes a renewed token to the client it belongs to: the share client or the main engine.
     */
    @Override
    public void onRtcTokenRenewed(boolean isScreenShare, AgoraTokenDetails tokenDetails) {
        if (tokenDetails != null) {
            if (isScreenShare) {
                coBroadcasterRtcToken = tokenDetails.agoraRtcToken;
                screenSharingClient.renewToken(coBroadcasterRtcToken);
            } else {
                viewerRtcToken = tokenDetails.agoraRtcToken;
                if (mAgoraLiveStreamService != null)
                    mAgoraLiveStreamService.renewRtcToken(viewerRtcToken);
            }
        }
    }

    @Override
    public void onUserMuted(String s) {

    }

    @Override
    public void onStreamMessage(String s) {

    }

    public void onPlaybackUrlReceived(String s) {

    }

    public void onRequestFailed(String s) {

    }

    public void onCardLoaded(String s, Card card) {

    }

    /**
     * Closes the screen from the unstable-connection overlay once the 30-second rejoin wait has
     * failed.
     */
    @OnClick(R.id.unstable_dismiss_btn)
    public void onUnstableDismissBtn() {
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onRtcStatsUpdated(IRtcEngineEventHandler.RtcStats stats) {

    }

    @Override
    public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {

    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {

    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {

    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // While sharing the screen, ignore the screen share stream itself
                    if (broadcasting && uid != viewerUserId) {

                        if (uid != 0) {
                            if (uid == screenShareUid) {
                                return;
                            }
                        }
                    }

                    // state 0: stopped, 1: starting, 2: decoding; reason 3/5: muted, 4/6: unmuted
                    if (state == 0 && (reason == 3 || reason == 5)) {
                        updateVideoGridItemState(uid, true);
                    } else if (state == 1) {
                        if (mVideoGridContainer != null)
                            mVideoGridContainer.onRemoteVideoResumed(uid);

                    } else if (state == 2 && (reason == 4 || reason == 6)) {
                        updateVideoGridItemState(uid, false);
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Exception caught in onRemoteVideoStateChanged in run ==>> %s", e.getMessage());
                }
            }
        });

    }

    @Override
    public void onAudioStateChanged(int state, int reason) {

    }

    @Override
    public void onLocalAudioStateChanged(int state, int reason) {

    }

    @Override
    public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {

    }

    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    // state 0: stopped, 1: starting, 2: decoding; reason 3/5: muted, 4/6: unmuted
                    if (state == 0 && (reason == 3 || reason == 5)) {
                        updateAudioGridItem(uid, true);

                    } else if (state == 1 && reason != 0) {
                        if (mVideoGridContainer != null)
                            mVideoGridContainer.onRemoteAudioResumed(uid);
                    } else if (state == 2 && (reason == 4 || reason == 6)) {
                        updateAudioGridItem(uid, false);
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Exception caught in onRemoteAudioStateChanged in run ==>> %s", e.getMessage());
                }
            }
        });
    }

    @Override
    public void showChannel(Channel channel) {

    }

    /**
     * Runs when joining as co-broadcaster. On API 33 and above, any missing media-read permission
     * requests all four permissions at once; then camera and microphone are checked in turn with a
     * rationale dialog. When all are granted the joining sheet opens, and each grant result
     * re-enters this method through onRequestPermissionsResult.
     */
    private void checkMediaPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String[] permissions = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO
            };
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, SystemUtil.CAMERA_PERMISSION_REQUEST_CODE);
            } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, SystemUtil.CAMERA_PERMISSION_REQUEST_CODE);
            } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, SystemUtil.CAMERA_PERMISSION_REQUEST_CODE);
            } else if (ContextCompat.checkSelfPermission(hostContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission(SystemUtil.CAMERA_PERMISSION_REQUEST_CODE, true);
            } else if (ContextCompat.checkSelfPermission(hostContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestRecordAudioPermission(SystemUtil.RECORD_AUDIO_PERMISSION_REQUEST_CODE, true);
            } else {
                showJoiningSettings();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(hostContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission(SystemUtil.CAMERA_PERMISSION_REQUEST_CODE, true);
            } else if (ContextCompat.checkSelfPermission(hostContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestRecordAudioPermission(SystemUtil.RECORD_AUDIO_PERMISSION_REQUEST_CODE, true);
            } else {
                showJoiningSettings();
            }
        } else {
            showJoiningSettings();
        }
    }

    /**
     * The same checks for the path that ends in the bottom view's onPermissionsGranted. Here the
     * media-read request goes through ActivityCompat with request code 2, and camera and
     * microphone use the codes 41 and 42 held in the fields.
     */
    @Override
    public void requestLivePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String[] permissions = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO
            };
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(requireActivity(), permissions, 2);
            } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(requireActivity(), permissions, 2);
            } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(requireActivity(), permissions, 2);
            } else if (ContextCompat.checkSelfPermission(hostContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestRecordAudioPermission(audioRequestCode, false);
            } else if (ContextCompat.checkSelfPermission(hostContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestRecordAudioPermission(audioRequestCode, false);
            } else {
                proceedAfterPermissions();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(hostContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission(cameraRequestCode, false);
            } else if (ContextCompat.checkSelfPermission(hostContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestRecordAudioPermission(audioRequestCode, false);
            } else {
                proceedAfterPermissions();
            }
        } else {
            proceedAfterPermissions();
        }
    }

    /**
     * For the co-broadcast codes, all granted re-runs checkMediaPermissions to reach the next
     * missing permission or the sheet, and any denial tells the host the viewer won't join. For
     * the live-permission codes, only the first result is checked, and a denial lowers the hand in
     * the bottom bar.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The record audio and camera (with media) requests made when joining as co-broadcaster
        if (requestCode == SystemUtil.RECORD_AUDIO_PERMISSION_REQUEST_CODE || requestCode == SystemUtil.CAMERA_PERMISSION_REQUEST_CODE) {
            try {
                if (allGranted(grantResults)) {
                    checkMediaPermissions();
                } else {
                    syncRaiseHandState();
                }
            } catch (Exception e) {
                if (EdDataConstant.enableFlag)
                    Timber.e(" Exception Caught in onRequestPermissionsResult ==>> %s", e.getMessage());
            }
        } else if (requestCode == audioRequestCode || requestCode == cameraRequestCode) {
            try {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestLivePermissions();
                } else {
                    if (bottomViewFragment != null)
                        bottomViewFragment.setHandRaised(false);
                }
            } catch (Exception e) {
                if (EdDataConstant.enableFlag)
                    Timber.e(" Exception Caught in onRequestPermissionsResult ==>> %s", e.getMessage());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 5 and 3 re-run the co-broadcast checks when the user comes back to this
        // screen, and the live-permission codes re-run requestLivePermissions.
        if (requestCode == 5 || requestCode == 3) {
            checkMediaPermissions();
        } else if (requestCode == audioRequestCode || requestCode == cameraRequestCode) {
            requestLivePermissions();
        }

    }

    /**
     * An empty result, as from a cancelled request, counts as not granted; GRANTED, GRANTED gives
     * true, and GRANTED, DENIED gives false.
     */
    private boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return grantResults.length > 0;
    }

    /**
     * Asks for the camera with a rationale dialog. Outside the raised-hand path, the dialog's
     * positive button also tells the host the viewer is not joining.
     */
    private void requestCameraPermission(int requestCode, boolean isHandRaised) {
        Context context = hostContext;
        FragmentActivity fragmentActivity = getActivity();
        String permissionDeniedLabel = mPermissionDeniedMessage;
        String permissionDeniedMessage = mCameraPermissionDeniedMsg;
        String enableAction = mGrant;
        String cancelAction = mCancel;
        int userOrganizationId = currentUser != null ? currentUser.organizationId : 0;
        boolean openSetting = false;
        AgoraDialogListener listener = !isHandRaised ? new AgoraDialogListener() {

            @Override
            public void onClickPositiveButton(DialogInterface dialog) {
                syncRaiseHandState();
            }
        } : null;
        SystemUtil.requestPermissionWithRationaleForFragment(context, fragmentActivity, this, Manifest.permission.CAMERA, requestCode, permissionDeniedLabel, permissionDeniedMessage, enableAction, cancelAction, userOrganizationId, openSetting, listener);
    }

    private void requestRecordAudioPermission(int requestCode, boolean isHandRaised) {
        Context context = hostContext;
        FragmentActivity fragmentActivity = getActivity();
        String permissionDeniedLabel = mPermissionDeniedMessage;
        String permissionDeniedMessage = mRecordAudioPermissionDeniedMsg;
        String enableAction = mGrant;
        String cancelAction = mCancel;
        int userOrganizationId = currentUser != null ? currentUser.organizationId : 0;
        boolean openSetting = false;
        AgoraDialogListener listener = !isHandRaised ? new AgoraDialogListener() {

            @Override
            public void onClickPositiveButton(DialogInterface dialog) {
                syncRaiseHandState();
            }
        } : null;
        SystemUtil.requestPermissionWithRationaleForFragment(context, fragmentActivity, this, Manifest.permission.RECORD_AUDIO, requestCode, permissionDeniedLabel, permissionDeniedMessage, enableAction, cancelAction, userOrganizationId, openSetting, listener);
    }

    /**
     * Adds comments delivered by a presenter to the list fragment.
     */
    @Override
    public void showComments(List<Comment> comments) {
        try {
            if (commentListFragment != null) {
                commentListFragment.addCommentList(comments);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in renderCommentList ==>> %s ", e.getMessage());
        }
    }

    /**
     * Takes the author only when the presenter marks it updated, so an unchanged reply keeps the
     * current author object.
     */
    @Override
    public void showUserAuthor(User author, boolean updated) {
        if (updated && card != null) {
            card.author = author;
        }
    }

    /**
     * Opens the same profile dialog as the participants sheet, with cached data preferred over the
     * passed user.
     */
    @Override
    public void onUserProfileClicked(User user) {
        if (user != null && currentUser != null) {
            User knownUser = findUser(user.id, knownUsers);
            if (knownUser == null) {
                knownUser = user;
            }
            DialogBuilderUtil.showAgoraUserInfoDialog(getActivity(), hostContext, knownUser, organizationId, card.author.id == knownUser.id, currentUser.id == user.id, currentUser, new LiveStreamDialogListener() {
                @Override
                public Single followUser(User userToFollowUnfollow, boolean isUserFollowed) {
                    if (isUserFollowed) {
                        return mFollowUnfollowUserPresenter.followUser(userToFollowUnfollow.id, currentUser.id, "livestream_viewer_screen_type_follow");
                    }
                    return mFollowUnfollowUserPresenter.unFollowUser(userToFollowUnfollow.id, currentUser.id, "livestream_viewer_screen_type_follow");
                }
            });
        }
    }

    /**
     * greenrobot EventBus calls onEventMainThread on the main thread for each posted event of this
     * type; a user update redraws both participant sections from the maps.
     */
    public void onEventMainThread(UserUpdateEvent event) {
        if (event != null && event.user != null) {
            if (participantsSheetFragment != null) {
                participantsSheetFragment.updateCoBroadCasterSection(broadcasterUsers);
                participantsSheetFragment.updateViewersSectionForViewerAndCoBroadCaster(audienceUsers);
            }
        }
    }

    /**
     * What the host activity must provide: the session's user, organization, card and session
     * manager, and navigation to the end overview for a card id.
     */
    public interface LiveStreamViewerFragmentV2Listener {

        User getCurrentUser();

        Organization getOrganization();

        Card getCard();

        SessionManagerService getSessionManager();

        void navigateToEndOverview(String cardId);

    }
}
