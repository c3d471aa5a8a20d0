package com.galvatro.feature.irisLiveStreamingV2.view.fragment

import android.os.Handler
import android.view.Display
import android.view.animation.Animation
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import butterknife.BindString
import butterknife.BindView
import butterknife.OnClick
import butterknife.Unbinder
import com.bambuser.broadcaster.Broadcaster
import com.bambuser.broadcaster.SurfaceViewWithAutoAR
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.irisLiveStreamingV2.view.activity.LiveStreamingActivity
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter
import com.galvatro.feature.publishVideoStreaming.presenter.StartVideoStreamPresenter
import com.galvatro.feature.publishVideoStreaming.presenter.StopVideoStreamingPresenter
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView
import com.galvatro.service.IrisVideoCaptureService
import com.galvatro.util.NetworkUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.google.android.material.textfield.TextInputLayout
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.concurrent.ScheduledExecutorService
import javax.inject.Inject
import timber.log.Timber

/**
 * This fragment drives a live broadcast. It runs the uplink test, starts or refuses the stream
 * based on the result, and pings the server while the stream is live.
 */
@Instrumented
class LiveStreamingFragment
    : LoadDataFragment(), Broadcaster.Observer, PublishVideoStreamingView, LiveStreamView {

    private var unbinder: Unbinder? = null
    private var activity: LiveStreamingActivity? = null

    @BindView(R.id.previewSurfaceView)
    lateinit var mSurfaceView: SurfaceViewWithAutoAR
    @BindView(R.id.surfaceViewLayout)
    lateinit var mSurfaceViewLayout: RelativeLayout
    @BindView(R.id.stream_title_text_input_layout)
    lateinit var mStreamTitleInputLayoutView: TextInputLayout
    @BindView(R.id.info_like_layout)
    lateinit var mInfoLikeLayout: RelativeLayout
    @BindView(R.id.initialization_main_layout)
    lateinit var mInitializeMainLayout: RelativeLayout
    @BindView(R.id.iris_toolbar_layout)
    lateinit var mIrisToolBarLayoutView: RelativeLayout
    @BindView(R.id.iris_info_layout)
    lateinit var mIrisInfoLayoutView: RelativeLayout
    @BindView(R.id.stream_title_text_layout)
    lateinit var mStreamTitleView: AppCompatEditText
    @BindView(R.id.like_count_view)
    lateinit var mLikeCountView: AppCompatTextView
    @BindView(R.id.live_icon)
    lateinit var mLikeIconView: AppCompatImageView

    private var display: Display? = null
    private var listener: LiveStreamingListener? = null

    var streamTitle: String? = null
    private var card: Card? = null

    private var isLive: Boolean = false
    private var elapsedTimeMillis: Long = 0
    private var scheduler: ScheduledExecutorService? = null
    private var commentHandler: Handler? = null
    private var pingToServerHandler: Handler? = null
    private var pingToVideoStreamServerRunnable: Runnable? = null
    private var elapsedBroadcastTime: Long = 0
    private var maxStreamDurationMillis: Long = (3 * 60 * 1000).toLong() // setting it to 3 minutes
    // This is the delay between repeated server pings, in milliseconds.
    var checkIntervalMillis: Long = 1000

    @Inject
    lateinit var mStartVideoStreamPresenter: StartVideoStreamPresenter

    @Inject
    lateinit var mFollowUnfollowUserPresenter: FollowUnfollowUserPresenter

    @BindString(R.string.following_button_text)
    lateinit var mFollowingButtonText: String

    @BindString(R.string.profile_screen_followers)
    lateinit var mFollowersText: String

    @BindString(R.string.publishvideostream_video_streaming_not_initiated_message)
    lateinit var mStreamInitialisationFailedMessage: String

    @BindString(R.string.screen_label_group)
    lateinit var mGroupNameText: String

    @BindString(R.string.publishvideostream_video_streaming_start_failed)
    lateinit var mStartVideoStreamFailedError: String
    @BindString(R.string.support_only_2048_characters)
    lateinit var mSupportOnly2048Characters: String
    @BindString(R.string.live_stream_tap_title_text)
    lateinit var mStreamTapTitleText: String
    @BindString(R.string.label_zero)
    lateinit var mLabelZero: String
    @BindString(R.string.live_stream_write_title_text)
    lateinit var mStreamWriteTitleText: String

    @Inject
    lateinit var mStopVideoStreamingPresenter: StopVideoStreamingPresenter

    private var blinkAnimation: Animation? = null

    private var isBroadcasting = false // set once the uplink test has completed

    @Inject
    lateinit var mIrisVideoCaptureService: IrisVideoCaptureService

    private var downloadSpeedTimeoutRunnable: Runnable? = null

    private var viewerCount = 0 // 10 seconds count to check if upLink call back is triggered or not


    // This is implemented by the host to receive stream changes and the end-of-stream summary, and
    // to supply the current card, user, organization and session.
    interface LiveStreamingListener {
        fun onVideoStreamCardChanged(videoStreamCard: Card?)
        fun onStreamSummary(
            cardId: String?,
            streamTotalTime: String?,
            numberOfComments: String?,
            joinedUserList: List<User>?
        )

        fun isStreamActive(): Boolean
        fun onStreamStopped()
        fun getVideoStreamCard(): Card?
        fun getCardId(): String?
        fun getCurrentUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManager(): SessionManagerService?
    }

    /**
     * Starts the uplink speed test. If no completion callback arrives within
     * 10 seconds, the service's own recommendation and measured bit rate are used instead.
     */
    fun startUplinkTest() {
        showOrganizationInfo()
        // Both are reset so that a repeated call counts a fresh ten ticks and the fallback can run
        // again.
        viewerCount = 0
        isBroadcasting = false
        toggleProgressSpinner(true)
        mIrisVideoCaptureService.startUplinkTest()
        if (EdDataConstant.enableFlag){
            Timber.b("called startUplinkTest")
        }

        // Both the measured result and the timeout fallback go through onUplinkTestComplete, so
        // the decision logic lives in one place.
        mIrisVideoCaptureService.setUplinkTestListener { bitRate, recommendation ->
            onUplinkTestComplete(bitRate, recommendation)
        }

        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, normally the main thread.
        commentHandler = Handler()
        downloadSpeedTimeoutRunnable = object : Runnable {
            override fun run() {
                viewerCount++
                if (viewerCount == 10) {
                    // The fallback runs only when no completion callback has set isBroadcasting by
                    // the tenth tick. If the callback already arrived, this tick does nothing and
                    // is not posted again, so the check ends.
                    if (!isBroadcasting) {
                        setStreamControlsVisible(false)
                        if (EdDataConstant.enableFlag){
                            Timber.e("we do not get onUplinkTestComplete callback within 10 seconds")
                        }
                        val iriDownlinkTestSdkStartTest = mIrisVideoCaptureService.isUplinkRecommended()
                        if (EdDataConstant.enableFlag){
                            Timber.e("recommendation =>$iriDownlinkTestSdkStartTest")
                        }
                        if (iriDownlinkTestSdkStartTest && !isBroadcasting) {
                            val bitPerSecond = mIrisVideoCaptureService.getUplinkBitsPerSecond()
                            if (EdDataConstant.enableFlag){
                                Timber.e("bitPerSecond =>$bitPerSecond")
                            }
                            // A negative bit rate counts as no usable measurement, so the stream
                            // is refreshed instead of started.
                            if (bitPerSecond < 0 || isBroadcasting) {
                                if (EdDataConstant.enableFlag){
                                    Timber.e(
                                        "Showing Dialog box as bitPerSecond less than 0=>$bitPerSecond"
                                                + "isDownLoadSpeedTestSuccess =>$isBroadcasting"
                                    )
                                }
                                callRefreshStream()
                            } else {
                                onUplinkTestComplete(bitPerSecond, iriDownlinkTestSdkStartTest)
                            }

                        } else {
                            if (EdDataConstant.enableFlag){
                                Timber.e(
                                    "Showing Dialog box as recommendation=>$iriDownlinkTestSdkStartTest"
                                            + "isDownLoadSpeedTestSuccess =>$isBroadcasting"
                                )
                            }
                            callRefreshStream()
                        }
                        removeDownloadSpeedTimeout()
                    }
                } else {
                    // The runnable posts itself again only while the count is below 10. After the
                    // tenth tick, about ten seconds after the first post, it is never posted
                    // again.
                    commentHandler?.postDelayed(this, 1000)
                }
            }
        }
        // The first tick comes one second after the test starts, so viewerCount reaches 10 after
        // about ten seconds.
        commentHandler?.postDelayed(downloadSpeedTimeoutRunnable!!, 1000)
    }

    fun onUplinkTestComplete(bitRate: Long, recommendation: Boolean) {
        if (EdDataConstant.enableFlag){
            Timber.b(
                "called onUplinkTestComplete, bitRate ===> $bitRate and recommendation ===> $recommendation"
            )
        }
        hideLoading()
        toggleProgressSpinner(false)
        // Set before choosing a branch so that a timeout tick arriving later skips its fallback
        // instead of deciding a second time.
        isBroadcasting = true
        val status = NetworkUtil.getIrisUpLinkSpeedStatus(bitRate)
        Timber.e("getIrisUpLinkSpeedStatus status ===> $status")
        // With BAD upload quality, the stream details are shown and streaming does not start.
        if (status == NetworkUtil.QualityStatus.BAD) {
            if (EdDataConstant.enableFlag){
                Timber.e(" Showing Error Dialog box Iris onUplinkTestComplete callback speed status is BAD ")
            }
            showStreamDetails()
        } else {
            startStream()
        }
        removeDownloadSpeedTimeout()
    }

    override fun onVideoStreamCardLoaded(card: Card?) {
        // A null card falls back to the host's card. If that is also null, nothing is shown.
        if (card.isNotNull()) {
            showStreamCard(card)
        } else {
            listener?.getVideoStreamCard()?.let { videoStreamCard ->
                showStreamCard(videoStreamCard)
            }
        }
    }


    @OnClick(R.id.stop_recording_view)
    fun endStreamButtonClicked(){
        handleCancel()
    }

    /**
     * Schedules periodic pings to the server so that it knows
     * the stream is still alive
     */
    fun startPingToServer() {
        this.pingToServerHandler = Handler()
        pingToVideoStreamServerRunnable = object : Runnable {
            override fun run() {
                try {
                    if (EdDataConstant.enableFlag) {
                        Timber.b("Ping to server for videostream ")
                    }

                    // The runnable is posted again only inside this branch. A null card, or an
                    // exception thrown before the re-post, ends the ping cycle.
                    if (card.isNotNull()) {
                        if (pingVideoStreamServerPresenter.isNotNull()) {
                            card?.videoStream?.let { videoStream ->
                                pingVideoStreamServerPresenter.pingVideoStreamServer(videoStream.id)
                            }
                        }

                        if (this@LiveStreamingFragment.likeHandler.isNotNull()){
                            likeHandler?.postDelayed(this, checkIntervalMillis)
                        }
                    } else {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("videostream is null in pingToVideoStreamServerRunnable")
                        }
                    }
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag) {
                        Timber.b(
                            "Failed to Ping to server for videostream. Exception is %s",
                            e.message
                        )
                    }
                }
            }
        }

        // The first ping waits maxStreamDurationMillis, which is 3 * 60 * 1000 = 180000 ms. Later
        // pings come every checkIntervalMillis.
        pingToServerHandler?.postDelayed(pingToVideoStreamServerRunnable!!, maxStreamDurationMillis)
    }


}
