package com.galvatro.feature.liveStreamViewerV2.view.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.Unbinder

import com.airbnb.lottie.LottieAnimationView
import com.bambuser.broadcaster.BroadcastPlayer
import com.bambuser.broadcaster.SurfaceViewWithAutoAR
import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.comment.view.CommentListAdapterActionListener
import com.galvatro.feature.comment.view.adapter.CommentListAdapter
import com.galvatro.feature.comment.view.adapter.UserSuggestionListAdapter
import com.galvatro.feature.liveStreamViewerV2.view.activity.LiveStreamViewerActivity
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter
import com.galvatro.feature.publishVideoStreaming.view.adapter.PublishVideoStreamingWatchingUsersAdapter
import com.galvatro.feature.videoplayer.presenter.LiveStreamingPlayerPresenter
import com.galvatro.feature.videoplayer.view.VideoStreamingPlayerView
import com.galvatro.service.IrisMediaPlayerService
import com.galvatro.util.LikeAnimationHelper
import com.galvatro.util.pubnub.PubNubMessagingService
import com.galvatro.view.LoadDataFragment
import com.galvatro.view.MaxHeightControlRecyclerView

import de.greenrobot.event.EventBus
import java.util.concurrent.ScheduledExecutorService

import javax.inject.Inject
import kotlin.jvm.JvmField

import rx.Subscription
import rx.subscriptions.CompositeSubscription

class LiveStreamViewerFragment : LoadDataFragment(),
    VideoStreamingPlayerView, LiveStreamView {

    companion object{

        /**
         * Takes no arguments and sets no bundle. Anything the fragment needs about the stream has
         * to come from the host through LiveStreamViewerFragmentV2Listener.
         */
        fun newInstance(): LiveStreamViewerFragment {
            return LiveStreamViewerFragment()
        }

        /**
         * A fixed page size of 10 shared by all instances through the companion object.
         */
        private val listLimit:Int = 10
    }

    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mIrisMediaPlayerService: IrisMediaPlayerService

    @JvmField @BindColor(R.color.black) var mBlackColor: Int = 0

    @JvmField @BindColor(R.color.text_primary_v2) var mColorLightBlack: Int = 0

    @JvmField @BindColor(R.color.text_secondary_v2) var mColorLightGray: Int = 0

    /**
     * View fields are lateinit. Reading any of them before ButterKnife binds the layout, or after
     * the views are gone, throws UninitializedPropertyAccessException instead of returning null.
     */
    @BindView(R.id.main_container) lateinit var mMainContainer: RelativeLayout
    @BindView(R.id.broadcaster_info_view) lateinit var mBroadCasterInfoView: AppCompatImageView
    @BindView(R.id.live_stream_close_image) lateinit var mLiveStreamCloseImageView: AppCompatImageView
    /**
     * String resources bound by ButterKnife are lateinit too. They have no value until binding
     * runs, so they cannot be read during construction.
     */
    @BindString(R.string.videostream_interrupted_message) lateinit var mStreamInterruptedMessage: String
    @BindString(R.string.streaming_status_live) lateinit var mLiveLabel: String
    @BindString(R.string.live_stream_video_streaming_end_title) lateinit var mLiveStreamEndDialogTitle: String
    @BindString(R.string.label_zero) lateinit var mLabelZero: String
    @BindString(R.string.stream_share_message_cantshare) lateinit var mStreamShareMessageCantshare: String
    @BindString(R.string.videostreamingplayer_share_recording_message) lateinit var mVideoStreamingPlayerEndedMessage: String

    @BindString(R.string.videostreamingplayer_stream_ended_message1) lateinit var mVideoStreamingPlayerEndedMessage1: String
    @BindString(R.string.videostreamingplayer_stream_ended_message2) lateinit var mVideoStreamingPlayerEndedMessage2: String
    @BindString(R.string.intercom_close) lateinit var mCloseStr: String
    @BindString(R.string.publishvideostream_slow_network_title) lateinit var mPublishStreamSlowNetworkTitle: String

    @BindString(R.string.publishvideostream_slow_network_msg) lateinit var mPublishStreamSlowNetworkMsg: String

    @BindString(R.string.screen_label_group) lateinit var mGroupLabel: String

    @BindString(R.string.screen_label_channel) lateinit var mChannelLabel: String

    @BindString(R.string.signup_button_title) lateinit var mJoinStr: String

    @BindString(R.string.ok) lateinit var mOk: String

    @BindView(R.id.post_comment_text) lateinit var mPostCommentButton: AppCompatTextView

    @BindView(R.id.live_stream_setting_image) lateinit var mLiveStreamSettingImageView: AppCompatImageView
    @BindDrawable(R.drawable.ic_comment_white_oval_bubble) lateinit var mDrawableCommentOrgColor: Drawable

    @BindDrawable(R.drawable.ic_user_group) lateinit var mDrawableUserOrgColor: Drawable
    @JvmField @BindColor(R.color.white) var mWhiteColor: Int = 0

    @BindView(R.id.surfaceViewLayout) lateinit var mSurfaceViewLayout: RelativeLayout

    @BindView(R.id.previewSurfaceView) lateinit var mSurfaceView: SurfaceViewWithAutoAR

    @BindView(R.id.live_stream_viewer_slow_sync_layout) lateinit var mLiveStreamInterruptionLayoutView: RelativeLayout
    @BindView(R.id.sync_slow_network_view) lateinit var mSlowSyncNetworkAnnimationView: LottieAnimationView

    @BindView(R.id.slow_sync_network_text_view) lateinit var mSlowSyncNetworkView: AppCompatTextView

    @BindView(R.id.slow_sync_network_interruption_view) lateinit var mSlowSyncNetworkInterruptionView: AppCompatTextView

    @BindView(R.id.post_comment_layout) lateinit var mPostCommentLayout: RelativeLayout

    @BindView(R.id.viewer_comment_info_layout) lateinit var mViewerCommentInfoLayout: RelativeLayout

    @BindView(R.id.post_comment_view) lateinit var mPostComment: AppCompatAutoCompleteTextView

    @BindView(R.id.end_stream_layout) lateinit var mEndStreamLayout: RelativeLayout

    @BindView(R.id.comment_container) lateinit var mCommentContainer: RelativeLayout

    @BindView(R.id.comment_radio_view) lateinit var mCommentRadioView: AppCompatTextView
    @BindView(R.id.current_live_radio_view) lateinit var mCurrentJoinedRadioView: AppCompatTextView
    @BindView(R.id.like_icon) lateinit var mAnimationLikeLayout: AppCompatImageView
    @BindView(R.id.like_main_layout) lateinit var mLikeMainLayout: RelativeLayout
    @BindView(R.id.info_like_layout) lateinit var mInfoLikeLayout: RelativeLayout
    @BindView(R.id.like_count_view) lateinit var mLikeCoutView: AppCompatTextView
    @BindView(R.id.live_icon) lateinit var mLikeIconView: AppCompatImageView
    @BindView(R.id.timer_live_count_view) lateinit var mTimerLiveCountView: AppCompatTextView
    @BindView(R.id.timer_live_view) lateinit var mTimerLiveView: AppCompatTextView
    @BindView(R.id.live_stream_timer_layout) lateinit var mLiveStreamTimerLayout: RelativeLayout

    @BindView(R.id.like_button_view) lateinit var mLikeButton: AppCompatImageButton

    @BindString(R.string.create_forum_post_post) lateinit var mPostText: String
    @BindString(R.string.leave) lateinit var mStringLeave: String
    @BindDrawable(R.drawable.ic_comment_white_oval_bubble) lateinit var mDrawableCommentLightColor: Drawable
    @BindDrawable(R.drawable.ic_user_group) lateinit var mDrawableUserLightColor: Drawable
    @BindView(R.id.rl_comments) lateinit var mCommentsToggle: RelativeLayout

    @BindView(R.id.comment_rv) lateinit var mCommentsRecyclerView: RecyclerView

    @BindView(R.id.joined_rv) lateinit var mWatchingUsersRecyclerView: RecyclerView

    @BindView(R.id.user_suggestion_rv) lateinit var mUserSuggestionRv: MaxHeightControlRecyclerView

    @BindView(R.id.rl_users) lateinit var mUsersToggle: RelativeLayout

    @BindView(R.id.slide_toggle) lateinit var mSlidderRadioLayout: LinearLayout

    @BindView(R.id.no_comment_message) lateinit var mNoCommentView: AppCompatTextView

    @BindString(R.string.publishvideostream_video_streaming_interrupted_stream_speed_test_failure_message) lateinit var mStreamInteruptedSpeedTEstFailurTryAgainMessage: String
    @BindView(R.id.live_stream_viewer_v2)
    lateinit var mCoordinatorLayout: CoordinatorLayout
    @BindString(R.string.live_stream_interruption_message) lateinit var mInterruptionMessageText: String

    @BindString(R.string.no_user_found_message) lateinit var mNoUsersMessage: String

    @BindString(R.string.publishvideostream_viewer_joined_livestream) lateinit var mViewerJoinStreamMsg: String
    @BindString(R.string.publishvideostream_viewer_liked_livestream) lateinit var mViewerLikeStreamMsg: String
    @BindView(R.id.iris_toolbar_layout) lateinit var mIrisToolBarLayoutView: RelativeLayout
    @BindString(R.string.publishvideostream_video_streaming_iris_error_callback) lateinit var mStreamIrisErrorCallbackErrorMessage: String
    @BindString(R.string.follow_button_text) lateinit var mFollowButtonText: String
    @BindString(R.string.following_button_text) lateinit var mFollowingButtonText: String
    @BindString(R.string.profile_screen_followers) lateinit var mFollowersText: String
    @BindString(R.string.no_comment_message) lateinit var mNoCommentMessage: String
    @BindString(R.string.publishvideostream_slow_network_title) lateinit var mSlowNetworkText: String
    @BindString(R.string.something_went_wrong_error_message) lateinit var mSomethingWentWrongMessage: String
    @BindString(R.string.write_a_comment) lateinit var mWriteCommentHintText: String

    @Inject
    lateinit var mLiveStreamingPlayerPresenter: LiveStreamingPlayerPresenter
    @Inject
    lateinit var mFollowUnfollowUserPresenter: FollowUnfollowUserPresenter


    /**
     * These dialog and header views are created outside the main layout binding. They are null
     * until inflated and must be reached with safe calls.
     */
    private var followersView: AppCompatTextView? = null
    private var expertiseView: AppCompatTextView? = null

    //Views and adapters
    private var watchingUsersAdapter: PublishVideoStreamingWatchingUsersAdapter? = null
    private var commentAdapter: CommentListAdapter? = null

    //member variables
    private var pubNubService: PubNubMessagingService? = null
    private var likeAnimationHelper: LikeAnimationHelper? = null
    /**
     * Both flags start false. Nothing here sets them, so code reading them must not assume a
     * playback URL or a finished stream by default.
     */
    private var hasPlaybackUrl = false
    private var isStreamEnded = false
    /**
     * Starts at 0 before any join is counted.
     */
    private var joinCount = 0
    private var themeColorIndex = 0
    /**
     * Kept in milliseconds as a Long, so positions past Int range do not wrap.
     */
    private var currentPositionMs: Long = 0
    private var pubNubChannel: String? = null
    private val playerObserver: BroadcastPlayer.Observer
    private var delayedRunnable: Runnable? = null
    private var isLive = false
    private var activity: LiveStreamViewerActivity? = null
    private var commentCount: Int = 0
    /**
     * Comment paging begins at page 0, not 1.
     */
    private var commentPage = 0
    private var followLayout: RelativeLayout? = null
    private var followButton: AppCompatButton? = null
    private var channelInfoLoader: RelativeLayout? = null
    private var channelInfoParent: RelativeLayout? = null
    private var channelPreviewView: View? = null
    private var interruptionLayout: RelativeLayout? = null
    private var statusImageView: AppCompatImageView? = null
    private var channelNameView: AppCompatTextView? = null
    private var channelDescriptionView: AppCompatTextView? = null
    private var actionButton: AppCompatButton? = null
    private var nameView: AppCompatTextView? = null
    private var authorView: AppCompatTextView? = null
    private var contributorView: AppCompatTextView? = null
    private var rankView: AppCompatTextView? = null
    private var rankLogo: AppCompatImageView? = null
    private var blinkAnimation: Animation? = null
    private var currentUser: User? = null
    private var card: Card? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null
    private val commentActionListener: CommentListAdapterActionListener
    private val watchingUsersListener: PublishVideoStreamingWatchingUsersAdapter.PublishVideoStreamingWatchingUsersAdapterListener
    /**
     * 1000 * 30 is computed as Int and then widened, giving 30,000 ms (30 seconds). Larger spans
     * written this way could overflow Int before toLong() runs, so any change beyond about 24 days
     * should use a Long literal.
     */
    private var delayMillis = (1000 * 30).toLong()
    private var liveTimerExecutor: ScheduledExecutorService? = null
    private var dialogBuilder: AlertDialog.Builder? = null
    private var handler: Handler? = null
    private var handler2: Handler? = null
    private var pendingRunnable: Runnable? = null
    /**
     * Starts false before anything is posted to the handlers.
     */
    private var callbackScheduled = false
    private var isLeaveRequest = false
    private var alertBuilder: AlertDialog.Builder? = null
    private var contentView: View? = null
    /**
     * Reading this before a subscription is assigned throws, unlike the nullable fields around it.
     * Check with ::followSubscription.isInitialized where the order is not guaranteed.
     */
    private lateinit var followSubscription: Subscription
    private var mentionStart: Int = 0
    private var mentionEnd: Int = 0
    private var suggestionAdapter: UserSuggestionListAdapter? = null
    private var mentionQuery: String? = null
    /**
     * Starts as an empty map rather than null. Lookups by user id work before any user is added
     * and simply return null for unknown ids.
     */
    private var usersById: HashMap<Int, User>? = HashMap()
    private var joinedUserIdsCount = 0
    /**
     * Starts false, meaning no follow request is pending.
     */
    private var isFollowInProgress = false
    private val suggestionClickListener : UserSuggestionListAdapter.OnItemClickListener
    private val maxMentionCount: Int
    /**
     * False until loading completes, so the first load can be told apart from later refreshes.
     */
    private var isDataLoaded = false
    /**
     * Declared nullable, so the grouped subscriptions have to be reached with safe calls.
     */
    private val subscriptions: CompositeSubscription?
    private var context: Context? = null
    /**
     * Stays null until a host sets it. Every call through it must allow for the fragment being
     * detached or never attached.
     */
    private var listener : LiveStreamViewerFragmentV2Listener? = null
    /**
     * Holds the ButterKnife binding. Calling unbind() on it clears the bound view references, and
     * after that the lateinit view fields must not be read.
     */
    private var unbinder : Unbinder? = null

    /**
     * Every getter returns a nullable type, so the host may have no user, card, organization or
     * session manager yet. Callers must handle null rather than assume the host has loaded them.
     */
    interface LiveStreamViewerFragmentV2Listener{
        fun getCurrentUser() : User?
        fun getCard() : Card?
        fun getOrganization() : Organization?
        fun getSessionManager() : SessionManagerService?
        fun onStreamSummary(cardId: String?, streamTotalTime: String?, numberOfComments: String?,
                            totalJoinedUser: List<User?>?)
    }
    

}
