package com.galvatro.feature.liveStreamViewerV2.view.fragment

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindString
import butterknife.BindView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.comment.view.adapter.CommentListAdapter
import com.galvatro.feature.liveStreamViewerV2.view.activity.LiveStreamViewerActivity
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter
import com.galvatro.feature.videoplayer.view.VideoStreamingPlayerView
import com.galvatro.service.IrisMediaPlayerService
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.pubnub.PubNubMessagingService
import com.galvatro.view.LoadDataFragment
import com.galvatro.view.MaxHeightControlRecyclerView
import de.greenrobot.event.EventBus
import java.util.HashMap
import javax.inject.Inject
import timber.log.Timber

/**
 * Viewer screen for a live stream. It ties the media player, the messaging channel and the
 * screen-on flag to the viewer's pause and resume calls.
 */
class LiveStreamViewerFragment : LoadDataFragment(), VideoStreamingPlayerView, LiveStreamView {

    @BindView(R.id.info_like_layout)
    lateinit var mInfoLikeLayout: RelativeLayout

    @BindView(R.id.like_button_view)
    lateinit var mLikeButton: AppCompatImageButton

    @BindView(R.id.like_count_view)
    lateinit var mLikeCoutView: AppCompatTextView

    @BindView(R.id.live_icon)
    lateinit var mLikeIconView: AppCompatImageView

    @BindView(R.id.like_main_layout)
    lateinit var mLikeMainLayout: RelativeLayout

    @BindView(R.id.user_suggestion_rv)
    lateinit var mUserSuggestionRv: MaxHeightControlRecyclerView

    @BindView(R.id.iris_toolbar_layout)
    lateinit var mIrisToolBarLayoutView: RelativeLayout

    @BindView(R.id.live_stream_close_image)
    lateinit var mLiveStreamCloseImageView: AppCompatImageView

    @BindView(R.id.live_stream_viewer_slow_sync_layout)
    lateinit var mLiveStreamInterruptionLayoutView: RelativeLayout

    @BindString(R.string.live_stream_interruption_message)
    lateinit var mInterruptionMessageText: String

    @BindString(R.string.streaming_status_live)
    lateinit var mLiveLabel: String

    @BindView(R.id.rl_users)
    lateinit var mUsersToggle: RelativeLayout

    @BindView(R.id.joined_rv)
    lateinit var mWatchingUsersRecyclerView: RecyclerView

    @BindString(R.string.signup_button_title)
    lateinit var mJoinStr: String

    @BindString(R.string.screen_label_group)
    lateinit var mGroupLabel: String

    @Inject
    lateinit var mEventBus: EventBus

    @BindString(R.string.write_a_comment)
    lateinit var mWriteCommentHintText: String

    @BindString(R.string.live_stream_video_streaming_end_title)
    lateinit var mLiveStreamEndDialogTitle: String

    @BindString(R.string.videostreamingplayer_share_recording_message)
    lateinit var mVideoStreamingPlayerEndedMessage: String

    @BindString(R.string.videostreamingplayer_stream_ended_message1)
    lateinit var mVideoStreamingPlayerEndedMessage1: String

    @BindString(R.string.videostreamingplayer_stream_ended_message2)
    lateinit var mVideoStreamingPlayerEndedMessage2: String

    @Inject
    lateinit var mIrisMediaPlayerService: IrisMediaPlayerService

    @BindString(R.string.follow_button_text)
    lateinit var mFollowButtonText: String

    @BindString(R.string.following_button_text)
    lateinit var mFollowingButtonText: String

    @BindString(R.string.label_zero)
    lateinit var mLabelZero: String

    @BindString(R.string.profile_screen_followers)
    lateinit var mFollowersText: String

    @Inject
    lateinit var mFollowUnfollowUserPresenter: FollowUnfollowUserPresenter

    @BindView(R.id.live_stream_setting_image)
    lateinit var mLiveStreamSettingImageView: AppCompatImageView

    @BindView(R.id.viewer_comment_info_layout)
    lateinit var mViewerCommentInfoLayout: RelativeLayout

    @BindString(R.string.publishvideostream_viewer_joined_livestream)
    lateinit var mViewerJoinStreamMsg: String

    @BindString(R.string.publishvideostream_viewer_liked_livestream)
    lateinit var mViewerLikeStreamMsg: String

    private var pubNubService: PubNubMessagingService? = null
    private var contentView: View? = null
    private var isLive: Boolean = false
    private var callbackScheduled: Boolean = false
    private var hasPlaybackUrl: Boolean = false
    var delayedRunnable: Runnable? = null
    var handler: Handler? = null
    /**
     * Delay for the posted runnable, in milliseconds (30 s).
     */
    var delayMillis = 30000L
    private var card: Card? = null
    private var loggedInUserId = 0
    private var context: Context? = null
    var usersById: HashMap<Int, User>? = HashMap()
    private var commentAdapter: CommentListAdapter? = null
    private var commentCount2 = 0
    private var commentPage = 0
    private var viewerCount = 0
    private var activity: LiveStreamViewerActivity? = null
    private var currentUser: User? = null
    private var pubNubChannel: String? = null


    override fun showChannel(data: Channel?) {
        if (data != null) {
            updateChannelList(data)
            showChannelPreviewDialog(data)
        }
    }


    override fun showPlayer() {
        // Showing the player here means finishing the hosting viewer activity.
        if (activity != null) {
            activity!!.finish()
        }
    }


    override fun showTeamStatus(teamListItem: TeamListItem?, teamJoin: Boolean) {
        // The join or leave button is updated before the join status is tracked.
        setJoinLeaveButton(teamJoin)
        CleverTapUtil.trackTeamJoinStatus(teamListItem, currentUser, null, teamJoin)
    }


    override fun showCard(cardData: Card?) {
        if (cardData != null) {
            card = null
            card = cardData
            if (cardData.author != null) {
                mFollowUnfollowUserPresenter.loadUserInfo(cardData.author, true)
            }
        }

    }


    fun onPauseViewer() {
        // Uses the same card, stream and URL check as resume, so the player is paused only when it
        // could have been loaded.
        if (card != null && card!!.videoStream != null && card!!.videoStream.playbackUrl != null) {
            mIrisMediaPlayerService.pause()
        }
        // Undoes the keep-screen-on flag that resume adds, so the screen can sleep while paused.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Set as a marker that the channel was left on pause, even when the service was not
        // connected, so that resume knows to subscribe again.
        isLive = true
        if (pubNubService != null && pubNubService!!.isConnected()) {
            if (pubNubService != null) {
                pubNubService!!.unsubscribe(pubNubChannel)
            }
        }
    }


    fun publishUserPresence() {
        if (currentUser != null) {
            // The avatar URL is set on the user before setUser, so the presence data sent after
            // connect includes the picture.
            currentUser!!.picture = ImageUtil.getUserAvatarUrl(
                currentUser!!
            )
        }
        if (pubNubService != null) {
            pubNubService!!.setUser(currentUser)
        }

        // Order matters here: the user is set first, then the service connects, then it subscribes
        // to the channel.
        if (pubNubService != null) {
            pubNubService!!.connect()
        }
        if (pubNubService != null) {
            pubNubService!!.subscribe(pubNubChannel)
        }
    }

    fun onResumeViewer() {
        // The context is cast to Activity, so it must be an Activity instance for the screen to be
        // kept on.
        if (isNotNull(context)) {
            if (isNotNull((context as Activity).window))
                (context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (EdDataConstant.IS_LOGGING_ENABLED)
            Timber.b("called  afterOnResume")

        mainContainer.visibility = View.VISIBLE

        // Drops the shown comments and resets the count and page to 0, so that comments are loaded
        // again from the first page after resume instead of being appended.
        if (isNotNull(commentAdapter)) {
            commentAdapter?.clearComments();
            commentCount2 = 0;
            commentPage = 0;
        }
        if (pubNubService != null && pubNubService!!.isDisconnected()) {
            pubNubService?.reconnect()
        }
        // Re-subscribe to the channel that was left when the viewer was paused
        if (isLive) {
            isLive = false
            if (pubNubService != null && pubNubService!!.isConnected()) {
                pubNubService?.subscribe(pubNubChannel)
            }
        }
        // Without a card, stream or playback URL, only the error is shown. Nothing is loaded and
        // no delayed callback is posted.
        if (card == null || card!!.videoStream == null || card!!.videoStream.playbackUrl == null) {

            showError(context?.resources?.getString(R.string.videostream_error_empty_playbackurl))

        } else {
            // One-shot flag, cleared before starting playback so that later resumes only call
            // load() and do not start playback again.
            if (hasPlaybackUrl) {
                hasPlaybackUrl = false
                startPlayback()
            }
            mIrisMediaPlayerService.load()
            // Runs the delayed callback once, 30000 ms (30 s) after a successful load, and only
            // when no callback is flagged as scheduled and a runnable exists.
            if (!callbackScheduled && delayedRunnable != null)
                handler?.postDelayed(delayedRunnable!!, delayMillis)
        }


    }


}
