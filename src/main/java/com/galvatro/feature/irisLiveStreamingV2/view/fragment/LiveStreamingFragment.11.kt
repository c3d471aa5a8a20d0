package com.galvatro.feature.irisLiveStreamingV2.view.fragment

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Handler
import android.view.Surface
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindString
import butterknife.BindView
import butterknife.Unbinder
import com.airbnb.lottie.LottieAnimationView
import com.bambuser.broadcaster.Broadcaster
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.pubnub.event.PubNubMessageEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CloudRecordingConfigResponse
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.model.VideoStream
import com.galvatro.domain.model.VideoStreamPreSigned
import com.galvatro.domain.model.VideoStreamViewer
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.comment.view.adapter.CommentListAdapter
import com.galvatro.feature.irisLiveStreamingV2.view.activity.LiveStreamingActivity
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView
import com.galvatro.feature.publishVideoStreaming.view.adapter.PublishVideoStreamingWatchingUsersAdapter
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.LikeAnimationHelper
import com.galvatro.util.amplitude.AmplitudeUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.newrelic.agent.android.instrumentation.Instrumented
import de.greenrobot.event.EventBus
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ScheduledExecutorService
import rx.SingleSubscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * Broadcaster screen that receives broadcaster callbacks, stream presenter results and PubNub
 * join, like, leave and comment messages.
 */
@Instrumented
class LiveStreamingFragment : LoadDataFragment(), Broadcaster.Observer,
    PublishVideoStreamingView, LiveStreamView {

    private var card: Card? = null
    private var isCancelAllowed: Boolean = false
    private var elapsedTimeMillis: Long = 0
    private var unbinder: Unbinder? = null
    private var activity: LiveStreamingActivity? = null
    var listener: LiveStreamingListener? = null
    var timerHandler: Handler? = null
    var likeHandler: Handler? = null
    private var likeAnimationHelper: LikeAnimationHelper? = null
    var countdownTask: Runnable? = null
    var scheduler: ScheduledExecutorService? = null

    private var currentUser: User? = null
    private var isPrivate: Boolean = false
    private var streamId: String? = null
    private var topics: List<String>? = null
    private var isConnected: Boolean = false
    private var connectionInterrupted: Boolean = false
    private var isBroadcastPending: Boolean = false
    private var retryDelay: Long = 100
    private var commentRunnable: Runnable? = null
    private var checkIntervalMillis: Long = 1000
    /**
     * 3 × 60 × 1000 = 180000 ms.
     */
    var maxStreamDurationMillis: Long = (3 * 60 * 1000).toLong() //3 minutes
    private var watchingUsersAdapter: PublishVideoStreamingWatchingUsersAdapter? = null
    private var isFollowing: Boolean = false
    private var isLive: Boolean = false
    private var context: Context? = null
    private var subscription: Subscription? = null

    private var streamTitle2: String? = null

    @BindView(R.id.background_layer)
    lateinit var mBackgroundLayout: View

    @BindString(R.string.cancel)
    lateinit var mCancel: String

    @BindString(R.string.screen_label_channel)
    lateinit var mChannelNameText: String

    private var joinedUsers: HashMap<Int, User>? = null
    private var commentAdapter: CommentListAdapter? = null
    private var healthCheckRunning: Boolean = false
    private var likeCount: Int = 0

    @BindView(R.id.live_stream_initialize_button_view)
    lateinit var mLivestreamInitializeButtonView: AppCompatButton

    @BindView(R.id.live_stream_start_view)
    lateinit var mLiveStreamStartButtonView: AppCompatButton

    @BindView(R.id.live_stream_timer_layout)
    lateinit var mLiveStreamTimerLayout: RelativeLayout

    @BindView(R.id.comment_radio_view)
    lateinit var mCommentRadioView: AppCompatTextView


    @BindView(R.id.comment_rv)
    lateinit var mCommentsRecyclerView: RecyclerView


    @BindView(R.id.joined_rv)
    lateinit var mWatchingUsersRecyclerView: RecyclerView


    @BindView(R.id.switch_camera)
    lateinit var mLiveStreamSwitchCameraView: AppCompatImageView

    @BindView(R.id.ray_orange_view)
    lateinit var mAnimationRayOrangeView: LottieAnimationView


    /**
     * Called when the start-stream request succeeds. Header, server ping and live state are set up
     * before the spinner opened in showStreamCard is hidden.
     */
    override fun showResponse(responseResult: ResponseResult?) {
        if (EdDataConstant.enableFlag)
        Timber.b("Start Stream REST API success. onStreamStartedFailed()")

        setupHeaderViews()

        startPingToServer()

        showLiveState()

        toggleProgressSpinner(false)


        // PubNub listeners are registered only when the stream has a uuid, since messages are
        // bound to that stream.
        if (isNotNull(card?.videoStream?.let { it.uuid })) {
            card?.videoStream?.let { setPubNubEventListeners2(it) }
        }

        // Marks the broadcast as started on the server side but still awaiting the broadcaster.
        isBroadcastPending = true

    }

    override fun showStreamCard(videoStreamCard: Card?) {
        if (EdDataConstant.enableFlag)
        Timber.b("Create Stream REST API success. onStreamCreated()")

        // Cancelling is allowed from here on, even if the returned card is null.
        isCancelAllowed = true

        if (isNotNull(videoStreamCard)) {

            // The card must be stored before its uuid is passed to the capture service and before
            // tracking, which both read it.
            card = videoStreamCard

            if (EdDataConstant.enableFlag)
            Timber.b("Video Stream UUID: %s", videoStreamCard?.videoStream?.uuid)

            getIrisVideoCaptureService().setVideoStreamUuid(card?.videoStream?.uuid)

            getIrisVideoCaptureService().startStream()

            // Spinner stays visible until showResponse hides it after the start request returns.
            toggleProgressSpinner(true)

            // The true flag records this as a stream start rather than an end.
            CleverTapUtil.trackLiveStreamStartedEndedStatus(card, true)
            AmplitudeUtil.trackLiveStreamStartedEndedStatus(card, currentUser, true)
            CleverTapUtil.trackCreateCard(card)

        }

    }



    override fun showPreSignedUrl(videoStreamPreSigned: VideoStreamPreSigned?) {
        getCreateVideoStreamPresenter().startVideoStream(videoStreamPreSigned, streamId)
    }

    override fun onFilestackUploaded(filestack: Filestack?, fsHandler: String?) {

    }

    /**
     * Errors reported through this view produce no UI on this screen.
     */
    override fun showError(error: String?) {
    }

    override fun showWarning(errorMessage: String?) {
    }

    override fun showErrorMessage(errorMessage: String?) {

    }

    /**
     * Posts a refresh request so subscribers reload the card once the stream has stopped.
     */
    override fun onStreamStopped(videoStream: VideoStream?) {
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.shouldRefresh = true
        EventBus.e().n(updateCardEvent)
    }


    /**
     * The author flag is not used; the profile is always bound.
     */
    override fun showUserAuthor(user: User?, isUserAuthor: Boolean) {
        bindUserProfile(user)
    }

    override fun showViewer(videoStreamViewer: VideoStreamViewer?) {


    }

    override fun showComments(commentsCollection: List<Comment>?) {

    }

    override fun showRecordingConfig(cloudRecordingConfigResponse: CloudRecordingConfigResponse?, videoStreamCard: Card?) {


    }

    override fun showRecordingConfigResult(cloudRecordingConfigResponse: CloudRecordingConfigResponse?) {
    }

    /**
     * EventBus delivers events to a method with this name on the main thread. A message with no
     * payload or no type is dropped, and unknown types fall through the when without effect.
     */
    fun onEventMainThread(event: PubNubMessageEvent) {
        try {
            val pubNubMessage = event.pubNubMessage ?: return
            val type = pubNubMessage.a ?: return

            when (type) {
                "join" -> try {
                    val newUser = buildUserFromMessage(pubNubMessage)
                    // Only positive ids are looked up. If the lookup fails, the user built from
                    // the message is bound instead.
                    if (newUser.id > 0) {
                        subscription = getFollowUnfollowUserPresenter().getUser(newUser.id)
                            ?.g0(Schedulers.e())
                            ?.S(AndroidSchedulers.c())
                            ?.subscribe(object : SingleSubscriber<User>() {
                                override fun onSuccess(user: User) {
                                    bindUserProfile(user)
                                }

                                override fun onError(error: Throwable) {
                                    bindUserProfile(newUser)
                                }
                            })
                        unsubscribeFollow()
                    }
                } catch (npe: NullPointerException) {
                    if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught:" + npe)
                }

                "like" -> try {
                    // A non-numeric uid throws here and the like is skipped by the catch below.
                    val userId = Integer.valueOf(pubNubMessage.uid)
                    if (userId > 0) {
                        subscription = getFollowUnfollowUserPresenter().getUser(userId)
                            ?.g0(Schedulers.e())
                            ?.S(AndroidSchedulers.c())
                            ?.subscribe(object : SingleSubscriber<User>() {
                                override fun onSuccess(user: User) {
                                    dispatchUserLike(this@LiveStreamingFragment, user)
                                }

                                override fun onError(error: Throwable) {
                                    dispatchUserLike(this@LiveStreamingFragment, toUser(this@LiveStreamingFragment, pubNubMessage))
                                }
                            })

                        unsubscribeFollow()
                    } else {
                        onUserLikeEvent(buildUserFromMessage(pubNubMessage))
                    }
                } catch (ex: Exception) {
                    if (EdDataConstant.enableFlag)
                    Timber.e("Exception Caught ==>> %s", ex.message)
                }

                "leave" -> try {
                    val user = buildUserFromMessage(pubNubMessage)
                    // Removal runs only while the fragment is attached to an activity; with a null
                    // activity the leave is ignored.
                    activity?.runOnUiThread { removeViewer(this, user) }
                } catch (ex: Exception) {
                    if (EdDataConstant.enableFlag)
                    Timber.e("Exception Caught: " + ex)
                }

                "comment" -> try {
                    // This counter goes up once per incoming comment message, not per like.
                    likeCount++
                    val comment = Comment()
                    // Trimming drops spaces and control characters (anything at or below ' ') from
                    // both ends of the comment text.
                    val cmt: String = pubNubMessage.m.trim { it <= ' ' }
                    comment.comment = cmt
                    comment.user = User()
                    if (isNotNull(pubNubMessage.h)) {
                        comment.user.handle = pubNubMessage.h
                    } else {
                        comment.user.handle = String.format("@%s_%s", pubNubMessage.fn.lowercase(Locale.getDefault()), pubNubMessage.ln.lowercase(Locale.getDefault()))
                    }
                    // Integer.valueOf throws NumberFormatException for a missing or non-numeric
                    // uid. The catch below swallows it and the comment is not shown.
                    comment.user.id = Integer.valueOf(pubNubMessage.uid)
                    comment.user.name = pubNubMessage.fn + " " + pubNubMessage.ln
                    comment.user.picture = pubNubMessage.p
                    val userId = Integer.valueOf(pubNubMessage.uid)
                    // The comment is fully built from the message first, so it is still shown with
                    // that data if the profile lookup fails.
                    if (userId > 0) {
                        subscription = getFollowUnfollowUserPresenter().getUser(userId)
                            ?.g0(Schedulers.e())
                            ?.S(AndroidSchedulers.c())
                            ?.subscribe(object : SingleSubscriber<User>() {
                                override fun onSuccess(user: User) {
                                    comment.user = user
                                    onCommentEvent(comment)
                                }

                                override fun onError(error: Throwable) {
                                    onCommentEvent(comment)
                                }
                            })
                        unsubscribeFollow()
                    } else {
                        onCommentEvent(comment)
                    }
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception Caught: " + e)
                    }
                }
            }
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught while updating courses count in UI ==>> %s", ex.message)
            }
        }
    }

    /**
     * Callbacks the host supplies for stream state, the current session and the end-of-stream
     * summary.
     */
    interface LiveStreamingListener {
        fun onVideoStreamCardChanged(videoStreamCard: Card?)
        fun isStreamActive(): Boolean
        fun onStreamStopped()
        /**
         * Summary values are passed as preformatted strings.
         */
        fun onStreamSummary(cardId: String?, streamTotalTime: String?, numberOfComments: String?, joinedUserList: List<User>?)
        fun getCurrentUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManager(): SessionManagerService?
        fun getCardId(): String?
        fun getVideoStreamCard(): Card?
    }

    companion object {
        /**
         * Maps the display rotation and the configuration orientation to a fixed ActivityInfo
         * orientation. In landscape, ROTATION_0 or ROTATION_90 gives LANDSCAPE and any other
         * rotation gives REVERSE_LANDSCAPE. Otherwise ROTATION_0 or ROTATION_270 gives PORTRAIT
         * and the rest give REVERSE_PORTRAIT.
         */
        private fun getScreenOrientation(displayRotation: Int, configOrientation: Int): Int {
            if (EdDataConstant.enableFlag) {
                Timber.b("getScreenOrientation() => displayRotation : $displayRotation , configOrientation :$configOrientation")
            }

            val screenOrientation = if (configOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (displayRotation == Surface.ROTATION_0 || displayRotation == Surface.ROTATION_90) {
                    if (EdDataConstant.enableFlag) {
                        Timber.b("getScreenOrientation() => returns => SCREEN_ORIENTATION_LANDSCAPE")
                    }
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    if (EdDataConstant.enableFlag) {
                        Timber.b("getScreenOrientation() => returns => SCREEN_ORIENTATION_REVERSE_LANDSCAPE")
                    }
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                }
            } else {
                if (displayRotation == Surface.ROTATION_0 || displayRotation == Surface.ROTATION_270) {
                    if (EdDataConstant.enableFlag) {
                        Timber.b("getScreenOrientation() => returns => SCREEN_ORIENTATION_PORTRAIT")
                    }
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    if (EdDataConstant.enableFlag) {
                        Timber.b("getScreenOrientation() => returns => SCREEN_ORIENTATION_REVERSE_PORTRAIT")
                    }
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                }
            }
            return screenOrientation
        }

        /**
         * Creates the fragment with no arguments; stream data comes later from presenter callbacks
         * and the listener.
         */
        fun newInstance(): LiveStreamingFragment {
            return LiveStreamingFragment()
        }
    }
}
