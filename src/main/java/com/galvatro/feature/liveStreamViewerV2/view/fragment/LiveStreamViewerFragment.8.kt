package com.galvatro.feature.liveStreamViewerV2.view.fragment

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ShowChannelDialogEvent
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.liveStreamViewerV2.view.activity.LiveStreamViewerActivity
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView
import com.galvatro.feature.videoplayer.di.components.VideoPlayerComponent
import com.galvatro.feature.videoplayer.event.VideoStreamUpdateEvent
import com.galvatro.feature.videoplayer.view.VideoStreamingPlayerView
import com.galvatro.util.LikeAnimationHelper
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.pubnub.PubNubMessagingService
import com.galvatro.view.LoadDataFragment
import de.greenrobot.event.EventBus
import java.util.concurrent.ScheduledExecutorService
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

/**
 * Displays the live stream player.
 */
class LiveStreamViewerFragment : LoadDataFragment(), VideoStreamingPlayerView, LiveStreamView {

    /**
     * The host activity implements this interface. onCreate reads the card, user, organization and
     * session manager from it once, so later changes on the host are not seen.
     */
    interface LiveStreamViewerFragmentV2Listener {
        fun showStreamSummary(
            cardId: String?,
            streamTotalTime: String?,
            numberOfComments: String?,
            totalJoinedUser: List<User>?
        )

        fun getCurrentUser(): User?

        fun getOrganization(): Organization?

        fun getSessionManager(): SessionManagerService?

        fun getCard(): Card?
    }

    // --- Bindings ---
    @BindView(R.id.comment_radio_view) lateinit var mCommentRadioView: AppCompatTextView
    @BindView(R.id.current_live_radio_view) lateinit var mCurrentJoinedRadioView: AppCompatTextView
    @BindView(R.id.live_stream_viewer_v2) lateinit var mCoordinatorLayout: CoordinatorLayout
    @BindView(R.id.slide_toggle) lateinit var mSlidderRadioLayout: LinearLayout
    @BindView(R.id.rl_comments) lateinit var mCommentsToggle: RelativeLayout
    @BindView(R.id.comment_container) lateinit var mCommentContainer: RelativeLayout
    @BindView(R.id.sync_slow_network_view) lateinit var mSlowSyncNetworkAnnimationView: LottieAnimationView
    @BindView(R.id.slow_sync_network_text_view) lateinit var mSlowSyncNetworkView: AppCompatTextView
    @BindView(R.id.slow_sync_network_interruption_view) lateinit var mSlowSyncNetworkInterruptionView: AppCompatTextView
    @BindView(R.id.comment_rv) lateinit var mCommentsRecyclerView: RecyclerView

    @BindDrawable(R.drawable.ic_comment_white_oval_bubble) lateinit var mDrawableCommentLightColor: Drawable
    @BindDrawable(R.drawable.ic_comment_white_oval_bubble) lateinit var mDrawableCommentOrgColor: Drawable

    @BindString(R.string.screen_label_channel) lateinit var mChannelLabel: String
    @BindString(R.string.videostream_interrupted_message) lateinit var mStreamInterruptedMessage: String
    @BindString(R.string.something_went_wrong_error_message) lateinit var mSomethingWentWrongMessage: String
    @BindString(R.string.intercom_close) lateinit var mCloseStr: String
    @BindString(R.string.publishvideostream_slow_network_msg) lateinit var mPublishStreamSlowNetworkMsg: String
    @BindString(R.string.publishvideostream_slow_network_title) lateinit var mPublishStreamSlowNetworkTitle: String
    @BindString(R.string.publishvideostream_slow_network_title) lateinit var mSlowNetworkText: String
    @BindString(R.string.stream_share_message_cantshare) lateinit var mStreamShareMessageCantshare: String
    @BindString(R.string.publishvideostream_video_streaming_interrupted_stream_speed_test_failure_message) lateinit var mStreamInteruptedSpeedTEstFailurTryAgainMessage: String
    @BindString(R.string.publishvideostream_video_streaming_iris_error_callback) lateinit var mStreamIrisErrorCallbackErrorMessage: String
    @BindString(R.string.leave) lateinit var mStringLeave: String

    // --- State ---
    private var isDataLoaded = false
    private var hasPlaybackUrl = false

    private var callbackScheduled = false

    /**
     * 30000 ms, which is 30 seconds.
     */
    private var intervalMillis = 30000L

    private var currentUser: User? = null

    private var organization: Organization? = null

    private var card: Card? = null

    var sessionManager: SessionManagerService? = null

    private var listener: LiveStreamViewerFragmentV2Listener? = null

    private var hostContext: Context? = null

    private var liveStreamViewerActivity: LiveStreamViewerActivity? = null

    private var likeAnimationHelper: LikeAnimationHelper? = null

    private var pubNubService: PubNubMessagingService? = null

    private var pubNubChannel: String? = null

    private var mentionQuery: String? = null

    private var handler: Handler? = null

    private var liveTimerExecutor: ScheduledExecutorService? = null

    private var unbinder: Unbinder? = null

    private val subscriptions: CompositeSubscription? = null

    // --- UI ---
    var channelNameView: AppCompatTextView? = null

    var channelDescriptionView: AppCompatTextView? = null

    var statusImageView: AppCompatImageView? = null

    var actionButton: AppCompatButton? = null

    private var themeColorIndex = 0

    /** PUBLIC METHOD **/

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A nullable cast: a missing activity gives null, but an activity of any other type throws
        // ClassCastException.
        liveStreamViewerActivity = this.getActivity() as LiveStreamViewerActivity?
        getComponent(
            VideoPlayerComponent::class.java
        ).inject(this)

        // The URL is only logged here. A null card, a null videoStream or a null URL all take the
        // error branch.
        val playbackUrl = card?.videoStream?.playbackUrl
        playbackUrl?.let {
            if (EdDataConstant.ENABLE_LOG) Timber.b("PLAY BACK URL: %s", it)
        } ?: run {
            if (EdDataConstant.ENABLE_LOG) Timber.e("either PLAY BACK URL is null or mVideoStream object have null object reference")
        }

        // Without a stream uuid no messaging channel is subscribed, so no live messages arrive for
        // this stream.
        card?.videoStream?.uuid?.let { pubNubService?.subscribeToChannel(it) }

        // Attach this view to the presenters
        liveStreamingPlayerPresenter.attachView(this)
        followUnfollowUserPresenter.attachView(this)
        // Loading is shown before the speed test and stream load start, so it covers both.
        showLoading()

        startSpeedTest()

        // Initialize like animation helper
        likeAnimationHelper = LikeAnimationHelper(hostContext)
        setupLikeAnimation()
        showInterruption()
        registerLayoutListener()
        applyTabIconColors()
        inflateUserPreviewDialog()
        inflateChannelPreviewDialog()
        //Update Moderator controls
        updateModeratorControls()
        updateLikeButtonVisibility()

        // The stream loads only when the card has an id. A missing user falls back to uid 0, not
        // to skipping the load.
        card?.id?.let { id ->
            liveStreamingPlayerPresenter.loadStream(
                id,
                currentUser?.uid ?: 0
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (EdDataConstant.ENABLE_LOG) {
            Timber.b("called onActivityResult !")
            Timber.b("requestCode ===> $requestCode")
            Timber.b("resultCode ===> $resultCode")
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs before onCreateView and onActivityCreated. The fields set here are what those methods
     * read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fragmentActivity = this.getActivity()
        hostContext = fragmentActivity
        // If the activity does not implement the listener, card, user, channel and session manager
        // all stay null. onActivityCreated then neither subscribes nor loads a stream.
        if (fragmentActivity is LiveStreamViewerFragmentV2Listener) {
            listener = fragmentActivity as LiveStreamViewerFragmentV2Listener
        }
        listener?.let {
            card = it.getCard()
            currentUser = it.getCurrentUser()
            pubNubChannel = PresentationUtility.stripUrlScheme(
                currentUser)
            // Falls back to 0 when there is no current user.
            themeColorIndex = currentUser?.organizationId ?: 0
            sessionManager = it.getSessionManager()
            organization = it.getOrganization()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (EdDataConstant.ENABLE_LOG) Timber.b("called onCreateView !")

        val context = hostContext
        // A missing key yields null. A value that is present but not a String throws
        // ClassCastException from the cast.
        mentionQuery = EdDomainUtility.getConfigurationMap(
            context,
            EdDomainUtility.getConfigurationKey(context)
        )["iris.application.id"] as String?

        val root = inflater.inflate(R.layout.live_stream_viewer_fragment, container, false)
        unbinder = ButterKnife.bind(this, root)
        mainContainer.visibility = View.GONE
        // Passes the application context rather than the activity. This is null if hostContext was
        // never set.
        pubNubService =
            PubNubMessagingService.getInstance(hostContext?.applicationContext)

        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EdDataConstant.ENABLE_LOG) Timber.b("called onDestroy !")
        eventBus.B(this)
        // Notify subscribers about the video stream card of this screen
        val videoStreamUpdateEvent = VideoStreamUpdateEvent()
        // Subscribers can match on this source string to tell updates from this screen apart from
        // other senders.
        videoStreamUpdateEvent.source = "videostream_player_screen"
        videoStreamUpdateEvent.card = card
        EventBus.getDefault().n(videoStreamUpdateEvent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EdDataConstant.ENABLE_LOG) Timber.b("called onDestroyView !")
        // Presenters are detached before ButterKnife unbinds the views, so the bound views are
        // still set while detaching.
        liveStreamingPlayerPresenter.detachView()
        followUnfollowUserPresenter.detachView()

        subscriptions?.c()
        // shutdown() stops new timer tasks from being accepted. A task already running is allowed
        // to finish.
        liveTimerExecutor?.shutdown()
        unbinder?.unbind()
    }

    fun onEventMainThread(showChannelDialogEvent: ShowChannelDialogEvent?) {
        showChannelDialogEvent?.let {
            showChannelDialog(it.channel)
        }

    }

    override fun onPause() {
        super.onPause()
        if (EdDataConstant.ENABLE_LOG) Timber.b("called onPause !")
        // Once data has loaded, playback is only paused so onResume can continue it. Before that,
        // the presenter is released and any pending runnable is cancelled instead.
        if (isDataLoaded) {
            pausePlayback()
        } else {
            releasePresenter()
            cancelPendingRunnable()
        }
    }

    override fun onResume() {
        super.onResume()
        if (EdDataConstant.ENABLE_LOG) Timber.b("called onResume !")
        // Mirrors onPause: nothing resumes until data has loaded.
        if (isDataLoaded) {
            onResumeViewer()
        }
    }

    override fun onStart() {
        super.onStart()
        if (EdDataConstant.ENABLE_LOG) Timber.b("called onStart !")
        if (!eventBus.l(this)) {
            // Register with a priority of 10
            eventBus.t(this, 10)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EdDataConstant.ENABLE_LOG) Timber.b("called onStop !")
        if (isDataLoaded) {
            if (card?.videoStream?.playbackUrl != null) {
                hasPlaybackUrl = true
            }
            if (handler != null) {
                // The flag is cleared together with removing the callback so a later start can
                // schedule it again.
                callbackScheduled = false
                delayedRunnable?.let { runnable ->
                    callbackHandler?.removeCallbacks(runnable)
                }
            }
        }
        // The player service is closed on every stop, whether or not data had loaded.
        if (irisMediaPlayerService.isOpen()) {
            irisMediaPlayerService.close()
        }
    }

    @OnClick(R.id.comment_send_tv)
    fun postVideoStreamComment() {
        if (isNotNull(postComment.text)) {
            // The trim removes every char up to ' ', which includes control chars, not only
            // spaces. For example, "  \t\n" trims to "" and is not sent.
            val isNotNullTrim = postComment.text.toString().trim { it <= ' ' }.isNotEmpty()
            if (isNotNullTrim) {
                // Close keyboard
                SystemUtil.hideAutoCompleteTextViewKeyboard(liveStreamViewerActivity, postComment)

                // Post comment to server
                if (EdDataConstant.ENABLE_LOG) Timber.b(
                    "Posting a comment on videoStream==> %s",
                     postComment.text.toString()
                )
                // pubNubChannel is null when no listener was found in onCreate.
                pubNubService?.sendComment(postComment.text.toString(), pubNubChannel)

                // Clean the comment on textview
                postComment.setText("")
                // Clearing focus after emptying the field keeps the keyboard from reopening on it.
                postComment.clearFocus()
            }
        }
    }

}
