package com.galvatro.feature.irisLiveStreamingV2.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.Display
import android.view.OrientationEventListener
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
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
import com.bambuser.broadcaster.Broadcaster
import com.bambuser.broadcaster.SurfaceViewWithAutoAR
import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardCreationSetting
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.comment.view.CommentListAdapterActionListener
import com.galvatro.feature.comment.view.adapter.CommentListAdapter
import com.galvatro.feature.irisLiveStreamingV2.view.activity.LiveStreamingActivity
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView
import com.galvatro.feature.publishVideoStreaming.presenter.CreateVideoStreamPresenter
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter
import com.galvatro.feature.publishVideoStreaming.presenter.PingVideoStreamServerPresenter
import com.galvatro.feature.publishVideoStreaming.presenter.StartVideoStreamPresenter
import com.galvatro.feature.publishVideoStreaming.presenter.StopVideoStreamingPresenter
import com.galvatro.feature.publishVideoStreaming.presenter.VideoStreamViewersPresenter
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView
import com.galvatro.feature.publishVideoStreaming.view.adapter.PublishVideoStreamingWatchingUsersAdapter
import com.galvatro.service.IrisVideoCaptureService
import com.galvatro.util.LikeAnimationHelper
import com.galvatro.util.pubnub.PubNubMessagingService
import com.galvatro.view.LoadDataFragment
import com.google.android.material.textfield.TextInputLayout
import com.newrelic.agent.android.instrumentation.Instrumented

import de.greenrobot.event.EventBus
import java.util.HashMap
import java.util.concurrent.ScheduledExecutorService

import javax.inject.Inject
import kotlin.jvm.JvmField

import rx.Subscription
import rx.subscriptions.CompositeSubscription

@Instrumented
class LiveStreamingFragment : LoadDataFragment(), Broadcaster.Observer, PublishVideoStreamingView,
    LiveStreamView {

    /**
     * Private consts are inlined at each use and cannot be seen outside this class. Their type
     * carries no unit, so each use decides whether a value counts attempts, seconds or
     * milliseconds.
     */
    companion object {
        private const val MAX_RECONNECT_ATTEMPTS = 3
        private const val MAX_SLOW_NETWORK_COUNT = 5
        private const val STATUS_CHECK_INTERVAL = 35
        private const val UPDATE_INTERVAL_SECONDS = 10
        private const val RETRY_DELAY_SECONDS = 2
    }

    private var isBroadcasting: Boolean = false
    /**
     * This is a val initialised to 0, so it stays 0 for the whole life of the fragment.
     */
    private val initialRotation: Int = 0

    private var schedArmed: Boolean = false
    private var streamUrl: String? = null
    private var elapsedTimeMillis: Long = 0L

    private var retryCount: Int = 0
    private var commentCount: Int = 0
    private var liveStreamRetries: Int = 0

    private var broadcastInfoReceived: Boolean = false
    private var isCancelAllowed: Boolean = false

    private var handler: Handler? = null
    private var commentHandler: Handler? = null
    private var pendingRunnable: Runnable? = null
    private var countdownTask: Runnable? = null
    private var elapsedTimeRunnable: Runnable? = null
    private var commentRunnable: Runnable? = null

    private var scheduler: ScheduledExecutorService? = null
    private var timerHandler: Handler? = null
    private var likeHandler: Handler? = null
    private  var downloadSpeedTimeoutRunnable: Runnable? = null

    private var statusHandler: Handler? = null
    private var streamId: String? = null
    private var isClosing: Boolean = false
    private var healthCheckRunning: Boolean = false

    private var blinkAnimation: Animation? = null
    private var likeCount: Int = 0
    private var viewerCount: Int = 0
    private var pubNubService: PubNubMessagingService? = null
    private var streamTitle: String? = null

    /**
     * Inside this class, `context` means this private field and not the fragment's own context. It
     * stays null until something here assigns it.
     */
    private var context: Context? = null
    private var likeAnimationHelper: LikeAnimationHelper? = null
    private var isFollowing: Boolean =false


    /**
     * HashMap keys are unique, so putting a User under an Int key that is already present replaces
     * the earlier entry instead of adding a second one. The map itself stays null until it is
     * created.
     */
    private var joinedUsers: HashMap<Int, User>? = null




    @BindString(R.string.label_zero)
    lateinit var mLabelZero: String

    @BindString(R.string.screen_label_channel)
    lateinit var mChannelNameText: String

    @BindString(R.string.screen_label_group)
    lateinit var mGroupNameText: String

    @BindString(R.string.no_user_found_message)
    lateinit var mNoUsersMessage: String

    @BindString(R.string.my_team)
    lateinit var mMyTeamName: String

    @BindString(R.string.progress_loading_message)
    lateinit var mProgressLoadingMessageText: String

    @BindString(R.string.live_stream_info_text)
    lateinit var mLiveStreamInfoText: String

    @BindString(R.string.live_stream_slow_network_message)
    lateinit var mSlowNetworkDescriptionText: String

    @BindString(R.string.live_stream_slow_network_continue_text)
    lateinit var mSlowNetworkContinueButtonText: String

    @BindString(R.string.live_stream_end_button_message)
    lateinit var mLiveStreamEndButtonMessageText: String

    @BindString(R.string.live_stream_initiazing_button_text)
    lateinit var mLiveStreamInitializeButtonText: String

    @BindString(R.string.live_stream_initiazing_text)
    lateinit var mLiveStreamInitializeText: String

    @BindString(R.string.streaming_status_live)
    lateinit var mLiveLabel: String


    @BindString(R.string.publishvideostream_video_streaming_not_initiated_message)
    lateinit var mStreamInitialisationFailedMessage: String

    @BindString(R.string.publishvideostream_video_streaming_camera_error)
    lateinit var mFailedToConnectCamera: String

    @BindString(R.string.publishvideostream_video_streaming_failed)
    lateinit var mCreateVideoStreamFailedError: String

    @BindString(R.string.publishvideostream_video_streaming_start_failed)
    lateinit var mStartVideoStreamFailedError: String

    @BindString(R.string.publishvideostream_video_streaming_end_message)
    lateinit var mEndStreamDialogBodyMessage: String

    @BindString(R.string.publishvideostream_video_streaming_end_title)
    lateinit var mEndStreamDialogTitleMessage: String

    @BindString(R.string.live_stream_video_streaming_end_title)
    lateinit var mLiveStreamEndDialogTitle: String

    @BindString(R.string.publishvideostream_video_streaming_start_broadcast)
    lateinit var mStartLiveStreamText: String

    @BindString(R.string.end_it)
    lateinit var mEndStreamDialogEndItMessage: String


    @BindString(R.string.publishvideostream_slow_network_title)
    lateinit var mPublishStreamSlowNetworkTitle: String

    @BindString(R.string.publishvideostream_slow_network_msg)
    lateinit var mPublishStreamSlowNetworkMsg: String

    /**
     * Bound to the same string resource as mPublishStreamSlowNetworkTitle, so the two fields
     * always hold identical text.
     */
    @BindString(R.string.publishvideostream_slow_network_title)
    lateinit var mSlowNetworkTitleText: String

    @BindString(R.string.no)
    lateinit var mSlowNetworkDialogueNo: String

    @BindString(R.string.alert)
    lateinit var mAlertText: String

    @BindString(R.string.publishvideostream_video_streaming_connection_failed)
    lateinit var mConnectionFailedTryAgainMessage: String

    @BindString(R.string.create_forum_post_delete_error_message)
    lateinit var mDeleteErrorMessage: String

    @BindString(R.string.no_comment_message)
    lateinit var mNoCommentMessage: String

    @BindString(R.string.delete_comments_successful_message)
    lateinit var mDeletedCardSuccessfully: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mUploadFailureMessage: String

    @BindString(R.string.yes)
    lateinit var mSlowNetworkDialogueYes: String

    @BindString(R.string.tag_static_text)
    lateinit var mTagsLabel: String

    @BindString(R.string.follow_button_text)
    lateinit var mFollowButtonText: String

    @BindString(R.string.following_button_text)
    lateinit var mFollowingButtonText: String

    @BindString(R.string.publishvideostream_viewer_joined_livestream)
    lateinit var mViewerJoinStreamMsg: String

    @BindString(R.string.publishvideostream_viewer_liked_livestream)
    lateinit var mViewerLikeStreamMsg: String

    @BindColor(R.color.black)
    @JvmField
    var mBlackColor: Int = 0

    @BindColor(R.color.grey)
    @JvmField
    var mGrayColor: Int = 0

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorLightGray: Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mColorLightBlack: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    @BindString(R.string.transaction_error_title_label)
    lateinit var mErrorLabel: String

    @BindString(R.string.fields_are_required)
    lateinit var mValidationMsg: String

    @BindString(R.string.enter_stream_title_message)
    lateinit var mEmptyStreamTitleMessage: String

    @BindString(R.string.create_link_unauthorised_error_display_msg)
    lateinit var mUnAuthorisedContentMsg: String

    @BindString(R.string.private_livestream_alert_message)
    lateinit var mPrivateLiveStreamAlertMessage: String

    @BindString(R.string.live_stream_tap_title_text)
    lateinit var mStreamTapTitleText: String

    @BindString(R.string.live_stream_write_title_text)
    lateinit var mStreamWriteTitleText: String

    @BindString(R.string.cancel)
    lateinit var mCancel: String

    @BindString(R.string.profile_screen_followers)
    lateinit var mFollowersText: String

    @BindString(R.string.support_only_2048_characters)
    lateinit var mSupportOnly2048Characters: String

    /**
     * ButterKnife sets these view fields when binding and nulls them again in unbind(). Reading
     * any of these lateinit views after unbinding throws UninitializedPropertyAccessException
     * instead of returning null.
     */
    @BindView(R.id.live_stream_info_view)
    lateinit var mLiveStreamInfoView: AppCompatTextView

    @BindView(R.id.live_stream_initialize_message_view)
    lateinit var mLiveStreamInitializeMessageView: AppCompatTextView

    @BindView(R.id.live_stream_initialize_button_view)
    lateinit var mLivestreamInitializeButtonView: AppCompatButton

    @BindView(R.id.timer_live_view)
    lateinit var mTimerLiveView: AppCompatTextView

    @BindView(R.id.timer_live_count_view)
    lateinit var mTimerLiveCountView: AppCompatTextView

    @BindView(R.id.slow_network_title_view)
    lateinit var mSlowNetworkTitleView: AppCompatTextView

    @BindView(R.id.slow_network_description_view)
    lateinit var mSlowNetworkDescriptionView: AppCompatTextView

    @BindView(R.id.live_stream_continue_button_view)
    lateinit var mSlowNetworkContinueButtonView: AppCompatButton

    @BindView(R.id.slow_network_main_layout)
    lateinit var mSlowNetworkMainLayout: RelativeLayout

    @BindView(R.id.info_like_layout)
    lateinit var mInfoLikeLayout: RelativeLayout

    @BindView(R.id.surfaceViewLayout)
    lateinit var mSurfaceViewLayout: RelativeLayout

    @BindView(R.id.previewSurfaceView)
    lateinit var mSurfaceView: SurfaceViewWithAutoAR

    @BindView(R.id.live_stream_start_view)
    lateinit var mLiveStreamStartButtonView: AppCompatButton

    @BindView(R.id.switch_camera)
    lateinit var mLiveStreamSwitchCameraView: AppCompatImageView

    @BindView(R.id.end_stream_layout)
    lateinit var mEndStreamLayout: RelativeLayout

    @BindView(R.id.end_stream_button)
    lateinit var mEndStreamButtonView: AppCompatButton

    @BindView(R.id.live_stream_timer_layout)
    lateinit var mLiveStreamTimerLayout: RelativeLayout

    @BindView(R.id.iris_video_streaming_fragment_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.background_layer)
    lateinit var mBackgroundLayout: View

    @BindView(R.id.initialization_main_layout)
    lateinit var mInitializeMainLayout: RelativeLayout

    @BindView(R.id.iris_toolbar_layout)
    lateinit var mIrisToolBarLayoutView: RelativeLayout

    @BindView(R.id.iris_info_layout)
    lateinit var mIrisInfoLayoutView: RelativeLayout

    @BindView(R.id.live_stream_bottom_layout)
    lateinit var mLiveStreamInfoBottomLayoutView: RelativeLayout

    @BindView(R.id.live_stream_setting_image)
    lateinit var mLiveStreamSettingImageView: AppCompatImageView

    @BindView(R.id.live_stream_close_image)
    lateinit var mLiveStreamCloseImageView: AppCompatImageView

    @BindView(R.id.current_live_radio_view)
    lateinit var mCurrentJoinedRadioView: AppCompatTextView

    @BindView(R.id.slide_toggle)
    lateinit var mSlidderRadioLayout: LinearLayout

    @BindView(R.id.comment_radio_view)
    lateinit var mCommentRadioView: AppCompatTextView

    @BindView(R.id.viewer_comment_info_layout)
    lateinit var mViewerCommentInfoLayout: RelativeLayout

    @BindView(R.id.like_main_layout)
    lateinit var mLikeMainLayout: RelativeLayout

    @BindView(R.id.like_count_view)
    lateinit var mLikeCountView: AppCompatTextView

    @BindView(R.id.live_icon)
    lateinit var mLikeIconView: AppCompatImageView

    @BindView(R.id.ray_first_view)
    lateinit var mAnimationRayFirstView: LottieAnimationView

    @BindView(R.id.ray_orange_view)
    lateinit var mAnimationRayOrangeView: LottieAnimationView

    @BindView(R.id.like_icon)
    lateinit var mAnimationLikeLayout: AppCompatImageView

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    @BindView(R.id.stream_title_text_input_layout)
    lateinit var mStreamTitleInputLayoutView: TextInputLayout

    @BindView(R.id.stream_title_text_layout)
    lateinit var mStreamTitleView: AppCompatEditText

    /**
     * These are filled by field injection. Reading one before the injector has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mStartVideoStreamPresenter: StartVideoStreamPresenter

    @Inject
    lateinit var mPingVideoStreamServerPresenter: PingVideoStreamServerPresenter

    @Inject
    lateinit var mIrisVideoCaptureService: IrisVideoCaptureService

    @Inject
    lateinit var mEventBus: EventBus

    @BindView(R.id.rl_comments)
    lateinit var mCommentsToggle: RelativeLayout

    @BindView(R.id.comment_rv)
    lateinit var mCommentsRecyclerView: RecyclerView

    @BindView(R.id.rl_users)
    lateinit var mUsersToggle: RelativeLayout

    @BindView(R.id.joined_rv)
    lateinit var mWatchingUsersRecyclerView: RecyclerView
    /**
     * Inside this class, `activity` means this private field and not the fragment's own activity.
     * It stays null until something here assigns it.
     */
    private var activity: LiveStreamingActivity? = null
    private var unbinder: Unbinder? = null
    /**
     * There is no null to check for here. Test with ::subscription.isInitialized before reading,
     * or the read throws.
     */
    private lateinit var subscription: Subscription
    /**
     * Declared as a val, so this one holder lasts as long as the fragment. In RxJava 1, once a
     * CompositeSubscription has been unsubscribed, any subscription added to it later is
     * unsubscribed at once. clear() drops the current subscriptions and leaves the holder usable.
     */
    private val subscriptionsHolder: CompositeSubscription? = CompositeSubscription()
    private var listener: LiveStreamingListener? = null
    /**
     * Same rule as other lateinit fields: check ::broadcastReceiver.isInitialized before reading
     * it.
     */
    private lateinit var broadcastReceiver: BroadcastReceiver
    /**
     * Nullable, and null until assigned, so reads need a null check.
     */
    private var cardCreationSetting: CardCreationSetting? = null
    private var organization: Organization? = null
    private var card: Card? = null
    private var currentUser: User? = null

    @Inject
    lateinit var mCreateVideoStreamPresenter: CreateVideoStreamPresenter

    @Inject
    lateinit var mStopVideoStreamingPresenter: StopVideoStreamingPresenter

    @Inject
    lateinit var mVideoStreamViewersPresenter: VideoStreamViewersPresenter

    @Inject
    lateinit var mFollowUnfollowUserPresenter: FollowUnfollowUserPresenter

    @BindView(R.id.no_comment_message)
    lateinit var mNoCommentView: AppCompatTextView

    @BindDrawable(R.drawable.ic_user_group)
    lateinit var mDrawableUserOrgColor: Drawable

    @BindDrawable(R.drawable.ic_comment_white_oval_bubble)
    lateinit var mDrawableCommentOrgColor: Drawable

    /**
     * Bound to the same drawable resource as mDrawableUserOrgColor. The differing field names do
     * not make the images differ.
     */
    @BindDrawable(R.drawable.ic_user_group)
    lateinit var mDrawableUserLightColor: Drawable

    /**
     * Bound to the same drawable resource as mDrawableCommentOrgColor. The differing field names
     * do not make the images differ.
     */
    @BindDrawable(R.drawable.ic_comment_white_oval_bubble)
    lateinit var mDrawableCommentLightColor: Drawable

    private var contentView: View? = null
    private var firstTextView: AppCompatTextView? = null
    private var joinedNameView: AppCompatTextView? = null
    private var bioTextView: AppCompatTextView? = null
    private var topics: List<String>? = null
    private var expertiseView: AppCompatTextView? = null
    private var fifthTextView: AppCompatTextView? = null
    private var followersCountView: AppCompatTextView? = null
    private var bottomLayout: RelativeLayout? = null
    private var infoLayout: RelativeLayout? = null
    private var continueButton: AppCompatButton? = null
    private var closeImageView: AppCompatImageView?= null
    private var isPrivate: Boolean = false
    private var display: Display? = null
    private var displayRotation: Int = 0
    private var orientationListener: OrientationEventListener? = null
    private var isConnected: Boolean = false
    private var isBroadcastPending: Boolean = false
    private var elapsedBroadcastTime: Long = 0L
    private var streamStatus: Int = 0

    private var mCheckIntervalMillis: Long = 1000
    /**
     * 3 * 60 * 1000L = 180,000 ms, which is three minutes. The L on the last factor makes the
     * product a Long, and 3 * 60 = 180 is small enough to stay an Int until then. With
     * mCheckIntervalMillis at 1,000 ms, 180 check intervals fit in this span. Both are vars, so
     * that ratio holds only until either one is reassigned.
     */
    private var mMaxStreamDurationMillis: Long = 3* 60* 1000L

    private var retryDelayMillis: Long = 100

    private var commentAdapter: CommentListAdapter? = null
    private lateinit var commentActionListener: CommentListAdapterActionListener
    private var watchingUsersAdapter: PublishVideoStreamingWatchingUsersAdapter? = null
    private lateinit var watchingUsersListener: PublishVideoStreamingWatchingUsersAdapter.PublishVideoStreamingWatchingUsersAdapterListener
    /**
     * Stays null until a dialog builder is created, so callers must handle the null case.
     */
    private var alertDialogBuilder: AlertDialog.Builder? = null
    private var connectionInterrupted: Boolean = false
    private var hasStoppedStreaming: Boolean = false

    /**
     * These are callbacks the host provides. Every getter returns a nullable type, so each result
     * needs a null check before use.
     */
    interface LiveStreamingListener {
        fun onStreamStopped()
        /**
         * This is the one non-null answer in the interface, so the host must always return true or
         * false.
         */
        fun isStreamActive(): Boolean
        fun onVideoStreamCardChanged(videoStreamCard: Card?)
        /**
         * Time and comment count arrive already as Strings, so any number formatting happens
         * before this call. Every argument is nullable.
         */
        fun onStreamSummary(cardId: String?, streamTotalTime: String?, numberOfComments: String?, joinedUserList: List<User>?)
        fun getVideoStreamCard(): Card?
        fun getCardId(): String?
        fun getCurrentUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManager(): SessionManagerService?
    }

}
