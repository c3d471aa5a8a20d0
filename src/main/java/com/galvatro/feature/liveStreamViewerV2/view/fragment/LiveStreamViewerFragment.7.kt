package com.galvatro.feature.liveStreamViewerV2.view.fragment

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import butterknife.BindString
import butterknife.BindView
import butterknife.OnClick
import com.bambuser.broadcaster.BroadcastPlayer
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.comment.view.adapter.UserSuggestionListAdapter
import com.galvatro.feature.liveStreamViewerV2.view.activity.LiveStreamViewerActivity
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView
import com.galvatro.feature.videoplayer.presenter.LiveStreamingPlayerPresenter
import com.galvatro.feature.videoplayer.view.VideoStreamingPlayerView
import com.galvatro.util.NetworkUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.pubnub.PubNubMessagingService
import com.galvatro.view.LoadDataFragment
import java.util.ArrayList
import java.util.concurrent.ScheduledExecutorService
import javax.inject.Inject
import rx.Single
import timber.log.Timber

class LiveStreamViewerFragment : LoadDataFragment(), VideoStreamingPlayerView, LiveStreamView {

    private var activity: LiveStreamViewerActivity? = null

    var statusImageView: AppCompatImageView? = null

    @BindView(R.id.like_icon)
    lateinit var mAnimationLikeLayout: AppCompatImageView

    @BindView(R.id.broadcaster_info_view)
    lateinit var mBroadCasterInfoView: AppCompatImageView

    @BindString(R.string.screen_label_channel)
    lateinit var mChannelLabel: String

    @BindView(R.id.live_stream_close_image)
    lateinit var mLiveStreamCloseImageView: AppCompatImageView

    @BindString(R.string.live_stream_video_streaming_end_title)
    lateinit var mLiveStreamEndDialogTitle: String

    @BindView(R.id.live_stream_viewer_slow_sync_layout)
    lateinit var mLiveStreamInterruptionLayoutView: RelativeLayout

    @BindView(R.id.live_stream_setting_image)
    lateinit var mLiveStreamSettingImageView: AppCompatImageView

    @BindView(R.id.live_stream_timer_layout)
    lateinit var mLiveStreamTimerLayout: RelativeLayout

    @Inject
    lateinit var mLiveStreamingPlayerPresenter: LiveStreamingPlayerPresenter

    @BindView(R.id.main_container)
    lateinit var mMainContainer: RelativeLayout

    @BindString(R.string.no_comment_message)
    lateinit var mNoCommentMessage: String

    @BindView(R.id.no_comment_message)
    lateinit var mNoCommentView: AppCompatTextView

    @BindString(R.string.no_user_found_message)
    lateinit var mNoUsersMessage: String

    @BindString(R.string.ok)
    lateinit var mOk: String

    @BindView(R.id.post_comment_view)
    lateinit var mPostComment: AppCompatAutoCompleteTextView

    @BindView(R.id.post_comment_text)
    lateinit var mPostCommentButton: AppCompatTextView

    @BindView(R.id.post_comment_layout)
    lateinit var mPostCommentLayout: RelativeLayout

    @BindString(R.string.create_forum_post_post)
    lateinit var mPostText: String

    @BindString(R.string.publishvideostream_slow_network_msg)
    lateinit var mPublishStreamSlowNetworkMsg: String

    @BindString(R.string.publishvideostream_slow_network_title)
    lateinit var mPublishStreamSlowNetworkTitle: String

    @BindView(R.id.slide_toggle)
    lateinit var mSlidderRadioLayout: LinearLayout

    @BindString(R.string.publishvideostream_slow_network_title)
    lateinit var mSlowNetworkText: String

    var button: AppCompatButton? = null

    var channelDescriptionView: AppCompatTextView? = null

    private var context: Context? = null

    private var currentUser: User? = null

    private var card: Card? = null

    private var isDataLoaded: Boolean = false

    private var isFollowInProgress: Boolean = false

    var liveTimerExecutor: ScheduledExecutorService? = null

    var listener: LiveStreamViewerFragmentV2Listener? = null

    private var mentionQuery: String? = null

    private var handler2: Handler? = null

    private var pendingRunnable: Runnable? = null

    private var pubNubChannel: String? = null

    private var pubNubService: PubNubMessagingService? = null

    var sessionManager: SessionManagerService? = null

    private var suggestionAdapter: UserSuggestionListAdapter? = null

    /**
     * 30000 ms, i.e. 30 seconds.
     */
    private var delayMillis: Long = 30000L

    private lateinit var playerObserver: BroadcastPlayer.Observer

    interface LiveStreamViewerFragmentV2Listener {
        val card: Card?

        val currentUser: User?

        val organization: Organization?

        val sessionManager: SessionManagerService?

        fun onStreamSummary(cardId: String?, streamTotalTime: String?, numberOfComments: String?, totalJoinedUser: List<User>?)
    }

    /**
     * To start the playback of the card's video stream
     */
    fun startPlayback() {
        try {
            // Playback needs both mentionQuery and playerObserver. Reading playerObserver before
            // it is assigned throws, and the catch below turns that into a logged no-op.
            if (!mentionQuery.isNotNull() || !playerObserver.isNotNull()) {
                return
            }

            // Logging here and elsewhere in this class happens only while
            // EdDataConstant.enableFlag is set.
            if (EdDataConstant.enableFlag) Timber.b("PLAY BACK URL: %s", card?.videoStream?.playbackUrl)

            // Without a playback URL there is nothing to play, so the method returns and the
            // interruption layout keeps its state.
            val playbackUrl = card?.videoStream?.playbackUrl ?: return

            irisMediaPlayerService.initialize(context,
                    playbackUrl,
                    mentionQuery,
                    surfaceView,
                    playerObserver)

            // These steps run only after initialize returns normally. If it throws, the catch
            // skips them and the interruption layout stays visible.
            mLiveStreamInterruptionLayoutView.visibility = View.GONE
            slowSyncNetworkAnnimationView.H()
            hideLoading6()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception occured while initializing IRIS Player: $e")
        }
    }

    /**
     * To show fail in network speed test
     * @param throwable ex
     */
    override fun showError(throwable: Throwable) {
        if (EdDataConstant.enableFlag) Timber.b("called  onDownLoadSpeedTestSuccess ===> %s", throwable.message)
        if (EdDataConstant.enableFlag) Timber.e("SpeedTest failed ")
        isFollowInProgress = true
        if (EdDataConstant.enableFlag) Timber.e("Showing Dialog box as DownLoadSpeedTest failed.")

        // A failed speed test takes the same path as a BAD quality result: viewer content is shown
        // and playback is not started.
        showViewerContent()
    }

    fun refreshView() {
        sendStreamEndData()
    }

    /**
     * To do network tasks after success in network speed test
     */
    fun onSpeedTestSuccess() {
        if (EdDataConstant.enableFlag) Timber.b("called  DownLoadSpeedTestSuccess")
        // Playback is attempted first. The layout setup and presence publishing below run even if
        // startPlayback returned early.
        startPlayback()
        setupLiveStreamLayout()
        publishUserPresence()

        // Subscribing to the stream uuid and joining the stream both require the card to have a
        // videoStream. A null uuid skips the subscription but still joins.
        if (card.isNotNull() && card?.videoStream.isNotNull()) {
            val mappingUuid = card?.videoStream?.uuid
            if (mappingUuid != null) {
                pubNubService?.subscribe(mappingUuid)
            }
            mLiveStreamingPlayerPresenter.joinStream(card)
        }
    }

    /**
     * Follows or unfollows the channel for the current user
     */
    fun requestChannelFollow(channel: Channel, isFollowingRequest: Boolean): Single<ResponseResult> {
        // With no current user, uid 0 is sent to the presenter.
        return if (isFollowingRequest) {
            mLiveStreamingPlayerPresenter.followChannel(channel.id, this.currentUser?.uid ?: 0)
        } else {
            mLiveStreamingPlayerPresenter.unfollowChannel(channel.id, this.currentUser?.uid ?: 0)
        }
    }

    /**
     * Returns the card's channel matching the given one if its info is already loaded
     */
    fun getAlreadyLoadedChannel(channel: Channel?): Channel? {
        // Returns null when there is no card, no channel, no channel list, no id match, or when
        // the match has not had its info loaded yet.
        var mentionedChannel: Channel? = null
        if (card.isNotNull()) {
            val channelList = card?.channels

            try {
                if (channel.isNotNull() && channelList != null) {
                    for (cardChannel in channelList) {
                        if (channel != null && channel.id == cardChannel.id) {
                            if (cardChannel.channelInfoAvailable) {
                                mentionedChannel = cardChannel
                            }
                            // Stops at the first id match, so later duplicates are never
                            // considered, even if the first one lacks info.
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) Timber.e("Exception Caught in  getAlreadyLoadedChannel method ==>> %s", e.message)
            }
        }
        return mentionedChannel
    }

    @OnClick(R.id.broadcaster_info_view)
    fun braodCasterInfoClick() {
        createUserInfoBottomSheet()
    }

    /**
     * To cancel the pending runnable
     */
    fun cancelPendingRunnable() {
        // Does nothing unless both the handler and a runnable exist. Only pendingRunnable's
        // callbacks are removed.
        if (pendingRunnable != null && handler2 != null) {
            handler2?.removeCallbacks(pendingRunnable!!)
        }
    }

    /**
     * To release the presenter
     */
    fun releasePresenter() {
        mLiveStreamingPlayerPresenter.release()
    }

    /**
     * To update the channel list of the stream's card with the given loaded channel
     * @param channel Channel Object
     */
    fun updateChannelList(channel: Channel?) {
        // Replaces the first card channel with the same id by the given object and flags it
        // channelInfoAvailable. After that, getAlreadyLoadedChannel returns it. The passed channel
        // itself is modified.
        if (card.isNotNull()) {
            var index = 0
            val channelList = card?.channels
            try {
                if (!channel.isNotNull() || !channelList.isNotNull()) {
                    return
                }
                for (cardChannel in channelList!!) {
                    if (channel != null && channel.id == cardChannel.id) {
                        channel.channelInfoAvailable = true
                        card?.channels?.set(index, channel)
                        break
                    }
                    // The index tracks the loop position so set() targets the matched slot. For
                    // example, a match on the third item sets index 2.
                    index++
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) Timber.e("Exception Caught in  updateChannelList method ==>> %s", e.message)
            }

        }
    }

    @OnClick(R.id.live_stream_close_image)
    fun endStreamViewing() {
        // The stream is left only when its status equals "live" ignoring case, so "LIVE" also
        // counts.
        if (card.isNotNull() && card?.videoStream.isNotNull() && card?.videoStream?.status
                        .equals("live", ignoreCase = true)) {
            mLiveStreamingPlayerPresenter.leaveStream(card)
        }

        // Unsubscribe and disconnect run only on a connected service. The player is then closed,
        // and only after that is the activity finished.
        if (pubNubService.isNotNull() && pubNubService!!.isConnected()) {
            pubNubService?.unsubscribe(pubNubChannel)
            pubNubService?.disconnect()
        }

        if (irisMediaPlayerService.isPlaying()) {
            irisMediaPlayerService.close()
        }
        if (activity.isNotNull()) {
            activity?.finish()
        }
    }

    /**
     * To show proper result in network speed test
     * @param qualityStatus Network Speed
     */
    override fun showQuality(qualityStatus: NetworkUtil.QualityStatus) {
        if (EdDataConstant.enableFlag) Timber.b("called  onDownLoadSpeedTestSuccess ===> $qualityStatus")
        // Set for every quality result, including BAD.
        isDataLoaded = true

        // For BAD quality no playback, presence or stream join happens. Any other status hides the
        // interruption layout, starts the viewer, then resumes it.
        if (NetworkUtil.QualityStatus.BAD == qualityStatus) {
            if (EdDataConstant.enableFlag) Timber.e("Showing Dialog box as Network speed is BAD")
            showViewerContent()
        } else {
            mLiveStreamInterruptionLayoutView.visibility = View.GONE
            onSpeedTestSuccess()
            onResumeViewer()
        }
    }

    override fun showUsers(users: List<User>?) {
        // A missing adapter, a null list or an empty list all hide the suggestion view.
        if (suggestionAdapter.isNotNull() && users.isNotNull() && users!!.isNotEmpty()) {
            userSuggestionRv.visibility = View.VISIBLE
            // The adapter receives a new ArrayList built from the users, not the caller's list.
            suggestionAdapter?.updateUsers(ArrayList(users!!))
        } else {
            userSuggestionRv.visibility = View.GONE
        }
    }
}
