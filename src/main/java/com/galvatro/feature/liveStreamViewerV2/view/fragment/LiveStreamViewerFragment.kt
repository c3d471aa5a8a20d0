/*
 * Plays a live video stream for a viewer and keeps the side panels in step with a PubNub channel.
 * On start a download speed test runs. A quality other than BAD starts playback through
 * mIrisMediaPlayerService, while a BAD result, an error or a ten-second timeout shows the layout
 * without playback. Channel messages arrive as EventBus events on the main thread and add
 * comments, join notices, likes and leaves, and a stop message hands a summary to the host
 * listener. isDataLoaded decides whether pause and resume act on the viewer or on the speed test,
 * and Rx subscriptions are collected in a CompositeSubscription that onDestroyView clears.
 */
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
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PathMeasure
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import butterknife.ButterKnife
import butterknife.OnClick
import com.bambuser.broadcaster.PlayerState
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.pubnub.event.PubNubMessageEvent
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.PubNubMessage
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.ShowChannelDialogEvent
import com.galvatro.domain.model.ShowGroupDialogEvent
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.VideoStreamViewer
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.channelCard.event.UpdateChannel
import com.galvatro.feature.channelCard.view.ChannelChipView
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.videoplayer.di.components.VideoPlayerComponent
import com.galvatro.feature.videoplayer.event.VideoStreamUpdateEvent
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.NetworkUtil
import com.galvatro.util.OnSpringUpdate
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.GsonBuilder
import com.media.controller.Utils
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import rx.Single
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.Subscriptions
import timber.log.Timber

/**
 * Acts as the view for two presenters at once, so results from stream, channel, team and user
 * requests all land in its override methods. The host must be a LiveStreamViewerActivity, because
 * onActivityCreated casts to it. The host should also implement LiveStreamViewerFragmentV2Listener
 * to supply the card and the user.
 */
class LiveStreamViewerFragment : LoadDataFragment(),
    VideoStreamingPlayerView, LiveStreamView {

    companion object{

        /**
         * Takes no arguments; onCreate pulls the card, user, organization and session manager from
         * the host activity.
         */
        fun newInstance(): LiveStreamViewerFragment {
            return LiveStreamViewerFragment()
        }

        private val listLimit:Int = 10

        /**
         * Adds one channel comment to the list and scrolls to it. appendedCommentCount counts
         * comments appended since the last onResumeViewer, which resets it, and it becomes the
         * comments tab label, so the first message after a resume shows 1. type and message are
         * rewritten so the adapter shows the item as a plain comment whose text is the comment
         * body. It touches views, so it must run on the UI thread, which postCommentToUi arranges.
         * A null comment changes nothing.
         */
        private fun appendComment(comment: Comment?, fragment: LiveStreamViewerFragment) {
            comment?.let {
                try {
                    fragment.appendedCommentCount++
                    if (isNotNull(fragment.mCommentRadioView)) {
                        fragment.mCommentRadioView.text = fragment.appendedCommentCount.toString()
                    }
                    it.type = "Comment"
                    it.message = it.comment
                    fragment.commentAdapter?.addComment(it)
                    fragment.mNoCommentView.visibility = View.GONE
                    fragment.commentAdapter?.let { adapter ->
                        val commentListSize = adapter.itemCount
                        // The new comment is the last adapter item, so scrolling to itemCount - 1
                        // brings it into view.
                        fragment.mCommentsRecyclerView.smoothScrollToPosition(commentListSize - 1)
                    }
                } catch (e: NullPointerException) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Exception Caught ==>> %s", e.message)
                }
            }
        }
    }

    /**
     * Registered in onStart with priority 10 and unregistered in onDestroy; the events this
     * fragment posts go to EventBus.getDefault() instead of this instance.
     */
    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Owns playback. startPlayback initializes it with mSurfaceView and playerObserver,
     * onResumeViewer loads it, onPauseViewer pauses it, and onStop and endStreamViewing close it.
     */
    @Inject
    lateinit var mIrisMediaPlayerService: IrisMediaPlayerService

    @JvmField @BindColor(R.color.black) var mBlackColor: Int = 0

    /**
     * mColorLightBlack marks the selected tab's text and icon and mColorLightGray the unselected
     * one; mBlackColor and mWhiteColor are the text colors of the two follow-button states.
     */
    @JvmField @BindColor(R.color.text_primary_v2) var mColorLightBlack: Int = 0

    @JvmField @BindColor(R.color.text_secondary_v2) var mColorLightGray: Int = 0

    @BindView(R.id.main_container) lateinit var mMainContainer: RelativeLayout
    @BindView(R.id.broadcaster_info_view) lateinit var mBroadCasterInfoView: AppCompatImageView
    @BindView(R.id.live_stream_close_image) lateinit var mLiveStreamCloseImageView: AppCompatImageView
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

    /**
     * Enabled only while the comment box holds text other than whitespace, and visible only while
     * registerLayoutListener judges the keyboard to be open.
     */
    @BindView(R.id.post_comment_text) lateinit var postCommentButton: AppCompatTextView

    @BindView(R.id.live_stream_setting_image) lateinit var mLiveStreamSettingImageView: AppCompatImageView
    /**
     * Bound to the same resource as mDrawableCommentLightColor. applyTabIconColors tints this one
     * for the selected comments tab and the other one for the unselected state, and the user-group
     * pair works the same way.
     */
    @BindDrawable(R.drawable.ic_comment_white_oval_bubble) lateinit var drawableCommentOrgColor: Drawable

    @BindDrawable(R.drawable.ic_user_group) lateinit var mDrawableUserOrgColor: Drawable
    @JvmField @BindColor(R.color.white) var mWhiteColor: Int = 0

    @BindView(R.id.surfaceViewLayout) lateinit var mSurfaceViewLayout: RelativeLayout

    /**
     * Surface the player draws into; it is passed to mIrisMediaPlayerService.initialize.
     */
    @BindView(R.id.previewSurfaceView) lateinit var mSurfaceView: SurfaceViewWithAutoAR

    /**
     * Overlay shown while the player reports BUFFERING and hidden on PLAYING or when playback
     * starts; showInterruption sets its animation and texts once.
     */
    @BindView(R.id.live_stream_viewer_slow_sync_layout) lateinit var mLiveStreamInterruptionLayoutView: RelativeLayout
    @BindView(R.id.sync_slow_network_view) lateinit var mSlowSyncNetworkAnnimationView: LottieAnimationView

    @BindView(R.id.slow_sync_network_text_view) lateinit var mSlowSyncNetworkView: AppCompatTextView

    @BindView(R.id.slow_sync_network_interruption_view) lateinit var mSlowSyncNetworkInterruptionView: AppCompatTextView

    @BindView(R.id.post_comment_layout) lateinit var mPostCommentLayout: RelativeLayout

    @BindView(R.id.viewer_comment_info_layout) lateinit var mViewerCommentInfoLayout: RelativeLayout

    /**
     * Comment input. Its TextWatcher, added in setupLiveStreamLayout, enables the post button and
     * drives mention suggestions, and a picked suggestion is spliced into its text.
     */
    @BindView(R.id.post_comment_view) lateinit var postComment: AppCompatAutoCompleteTextView

    @BindView(R.id.end_stream_layout) lateinit var mEndStreamLayout: RelativeLayout

    @BindView(R.id.comment_container) lateinit var mCommentContainer: RelativeLayout

    // --- Bindings ---
    @BindView(R.id.comment_radio_view) lateinit var mCommentRadioView: AppCompatTextView
    /**
     * Users tab label; after each leave message it shows the watching-users adapter's item count.
     */
    @BindView(R.id.current_live_radio_view) lateinit var currentJoinedRadioView: AppCompatTextView
    @BindView(R.id.like_icon) lateinit var mAnimationLikeLayout: AppCompatImageView
    @BindView(R.id.like_main_layout) lateinit var mLikeMainLayout: RelativeLayout
    @BindView(R.id.info_like_layout) lateinit var mInfoLikeLayout: RelativeLayout
    /**
     * Shows likeCount, the number of like messages received from the channel.
     */
    @BindView(R.id.like_count_view) lateinit var mLikeCoutView: AppCompatTextView
    @BindView(R.id.live_icon) lateinit var mLikeIconView: AppCompatImageView
    /**
     * Elapsed-time label, refreshed every second from currentPositionMs.
     */
    @BindView(R.id.timer_live_count_view) lateinit var mTimerLiveCountView: AppCompatTextView
    @BindView(R.id.timer_live_view) lateinit var mTimerLiveView: AppCompatTextView
    @BindView(R.id.live_stream_timer_layout) lateinit var mLiveStreamTimerLayout: RelativeLayout

    @BindView(R.id.like_button_view) lateinit var likeButton: AppCompatImageButton

    @BindString(R.string.create_forum_post_post) lateinit var mPostText: String
    @BindString(R.string.leave) lateinit var mStringLeave: String
    @BindDrawable(R.drawable.ic_comment_white_oval_bubble) lateinit var mDrawableCommentLightColor: Drawable
    @BindDrawable(R.drawable.ic_user_group) lateinit var drawableUserLightColor: Drawable
    @BindView(R.id.rl_comments) lateinit var commentsToggle: RelativeLayout

    @BindView(R.id.comment_rv) lateinit var mCommentsRecyclerView: RecyclerView

    @BindView(R.id.joined_rv) lateinit var watchingUsersRecyclerView: RecyclerView

    /**
     * Mention suggestion list. setupLiveStreamLayout caps its height at a third of the display,
     * and it is hidden whenever the keyboard closes or the text no longer forms a mention.
     */
    @BindView(R.id.user_suggestion_rv) lateinit var userSuggestionRv: MaxHeightControlRecyclerView

    @BindView(R.id.rl_users) lateinit var usersToggle: RelativeLayout

    /**
     * Tab strip that switches between comments and watching users; registerLayoutListener hides it
     * while the keyboard is judged open.
     */
    @BindView(R.id.slide_toggle) lateinit var mSlidderRadioLayout: LinearLayout

    /**
     * Empty-state text shared by both tabs. Each tab click sets that tab's message and shows it
     * only when that tab's adapter has no items.
     */
    @BindView(R.id.no_comment_message) lateinit var mNoCommentView: AppCompatTextView

    @BindString(R.string.publishvideostream_video_streaming_interrupted_stream_speed_test_failure_message) lateinit var mStreamInteruptedSpeedTEstFailurTryAgainMessage: String
    /**
     * Root of the screen. registerLayoutListener compares its height with the root view to detect
     * the keyboard, and it also anchors the no-internet snackbar.
     */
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

    /**
     * Presenter for the speed test, stream load, comments, mentions, likes, and channel and team
     * requests. attachView in onActivityCreated and detachView in onDestroyView bound its use, and
     * releasePresenter releases it when the speed test is abandoned.
     */
    @Inject
    lateinit var mLiveStreamingPlayerPresenter: LiveStreamingPlayerPresenter
    /**
     * Presenter for user lookups and follow or unfollow requests. onActivityCreated gives it this
     * fragment through setLiveStreamView, and its subscriptions are dropped in onDestroyView and
     * when the user dialog is cancelled.
     */
    @Inject
    lateinit var mFollowUnfollowUserPresenter: FollowUnfollowUserPresenter


    private var followersView: AppCompatTextView? = null
    private var expertiseView: AppCompatTextView? = null

    //Views and adapters
    private var watchingUsersAdapter: PublishVideoStreamingWatchingUsersAdapter? = null
    /**
     * setupLiveStreamLayout replaces it with a fresh empty adapter on each run, and onResumeViewer
     * clears it again.
     */
    private var commentAdapter: CommentListAdapter? = null

    //member variables
    private var pubNubService: PubNubMessagingService? = null
    private var likeAnimationHelper: LikeAnimationHelper? = null
    /**
     * Set in onStop when the card has a playback URL, because onStop closes the player.
     * onResumeViewer clears it and calls startPlayback to initialize the player again.
     */
    private var hasPlaybackUrl: Boolean = false
    /**
     * Becomes true on the first PLAYING state. After that, further PLAYING states neither reread
     * the position nor schedule the timer again.
     */
    private var isStreamEnded = false
    /**
     * Index of the '@' that opens the mention being typed, set in onTextChanged from the text
     * before the edit point. It is -1 after a suggestion is inserted, and suggestionClickListener
     * cuts the text at this index.
     */
    private var joinCount: Int = 0
    /**
     * The current user's organizationId, set in onCreate. It is used to look up the organization
     * color that tints the follow and join buttons.
     */
    private var themeColorIndex: Int = 0
    /**
     * Elapsed time in milliseconds shown by the timer. It is seeded from the player on the first
     * PLAYING state and then raised by 1000 on each tick.
     */
    private var currentPositionMs: Long = 0
    /**
     * Channel used for comments, likes and presence, derived from currentUser in onCreate.
     * publishUserPresence and onResumeViewer subscribe to it, and onPauseViewer and
     * endStreamViewing leave it.
     */
    private var pubNubChannel: String? = null
    /**
     * Player callbacks, registered through startPlayback; all state handling happens in
     * onStateChange.
     */
    private val playerObserver: BroadcastPlayer.Observer = object : BroadcastPlayer.Observer {
        override fun onBroadcastLoaded(live: Boolean, width: Int, height: Int) {
            mIrisMediaPlayerService.getCurrentPosition()
            if (EdDataConstant.enableFlag) {
                Timber.d("onBroadcastLoaded => Live: $live, width : $width, height : $height")
            }
        }

        override fun onStateChange(state: PlayerState) {
            if (EdDataConstant.enableFlag) {
                Timber.d("onStateChange() => Status: $state")
            }
            val isStreamIsLive: Boolean = (mIrisMediaPlayerService.isOpen()
                    && mIrisMediaPlayerService.isLive()
                    && mIrisMediaPlayerService.isPlaying)
            if (EdDataConstant.enableFlag) {
                Timber.d("streaming is live ? $isStreamIsLive")
            }
            when {
                // ERROR shows a dialog. Its positive button closes the player if it is still open
                // and finishes the host activity.
                state == PlayerState.ERROR -> {
                    DialogBuilderUtil.showAlertDialog(hostContext,
                            mStreamInterruptedMessage,
                            mStreamIrisErrorCallbackErrorMessage,
                            mOk,
                            null,
                            { dialog: DialogInterface, _: Int ->
                                Timber.e("Positive button clicked !")
                                if (mIrisMediaPlayerService.isOpen()) mIrisMediaPlayerService.close()
                                liveActivity?.apply { finish() }
                                dialog.dismiss()
                            },
                            null,
                            true,
                            (currentUser?.organizationId?:0))
                }
                // PLAYING hides the buffering overlay. The timer starts only on the first PLAYING,
                // from the player's current position, so a player that reports 65000 ms starts the
                // count there.
                state == PlayerState.PLAYING -> {
                    mLiveStreamInterruptionLayoutView.visibility = View.GONE
                    mSlowSyncNetworkAnnimationView.pauseAnimation()
                    if (!isStreamEnded) {
                        currentPositionMs = mIrisMediaPlayerService.getCurrentPosition()
                        isStreamEnded = true
                        startLiveTimer()
                    }
                }
                // BUFFERING shows the overlay and runs its animation; any other state changes
                // nothing here.
                state == PlayerState.BUFFERING -> {
                    mLiveStreamInterruptionLayoutView.visibility = View.VISIBLE
                    mSlowSyncNetworkAnnimationView.playAnimation()
                }
            }
        }
    }
    /**
     * onResumeViewer posts it on handler after delayMillis, and onStop removes it. The post
     * happens only when both handler and this runnable are non-null.
     */
    var delayedRunnable: Runnable? = null
    /**
     * Set by onPauseViewer, which leaves the channel. onResumeViewer clears it and subscribes
     * again if the channel connection is up.
     */
    private var isLive: Boolean = false
    /**
     * Same host activity as liveActivity and liveStreamViewerActivity, all assigned in
     * onActivityCreated. The UI-thread posts that go through it are skipped while it is null.
     */
    private var activity: LiveStreamViewerActivity? = null
    /**
     * Taken from the card's commentsCount in setupLiveStreamLayout and reported as the comment
     * total by sendStreamEndData. Channel comments do not change it.
     */
    private var commentCount: Int = 0
    private var commentPage: Int = 0
    /**
     * Counts like messages received since the fragment was created. It starts at zero and is not
     * seeded from the card's votesCount.
     */
    private var likeCount: Int = 0
    private var followLayout: RelativeLayout? = null
    private var followButton: AppCompatButton? = null
    private var channelInfoLoader: RelativeLayout? = null
    private var channelInfoParent: RelativeLayout? = null
    private var channelPreviewView: View? = null
    private var interruptionLayout: RelativeLayout? = null
    var statusImageView: AppCompatImageView? = null
    // --- UI ---
    var channelNameView: AppCompatTextView? = null
    var channelDescriptionView: AppCompatTextView? = null
    var actionButton: AppCompatButton? = null
    private var nameView: AppCompatTextView? = null
    private var authorView: AppCompatTextView? = null
    private var contributorView: AppCompatTextView? = null
    private var rankView: AppCompatTextView? = null
    private var rankLogo: AppCompatImageView? = null
    /**
     * Loaded in setupLikeAnimation; it blinks the live icon in startLiveTimer and in the
     * broadcaster bottom sheet.
     */
    private var blinkAnimation: Animation? = null
    /**
     * Logged-in user from the host listener. It gates comment and like permissions, supplies the
     * id for presenter calls (0 when absent) and is published as the presence user.
     */
    var currentUser: User? = null
    private var card: Card? = null
    private var organization: Organization? = null
    var sessionManager: SessionManagerService? = null
    /**
     * Callbacks from the comment adapter. Only user selection, toasts and the back-pressed
     * snackbar do anything; the like, open, click and removal callbacks are empty, and
     * sendLikeRequest returns null.
     */
    private val commentActionListener: CommentListAdapterActionListener =
        object : CommentListAdapterActionListener {
            override fun getUser(): User? {
                return currentUser
            }

            override fun getOrganization(): Organization? {
                return this@LiveStreamViewerFragment.organization
            }

            override fun getSessionManager(): SessionManagerService? {
                // Asks the host listener again instead of reading sessionManager, which onCreate
                // filled from the same listener call.
                return listener?.getSessionManager()
            }

            override fun onCommentLiked(comment: Comment?, commentId: Int) {}

            override fun openOrganizationUrl(organizationId: Int, url: String?) {}

            override fun onUserSelected(user: User?) {
                showUserInfoDialog(user)
            }

            // Shows the no-internet snackbar; the organization id falls back to 0 when there is no
            // user.
            override fun onBackPressed() {
                SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, hostContext,
                        (currentUser?.organizationId?:0))
            }

            override fun onCommentClicked(comment: Comment?) {}

            override fun sendLikeRequest(commentId: String?, cardType: String?,
                                         isLikeRequest: Boolean): Single<ResponseResult>? {
                return null
            }

            override fun openCard(cardId: Int, type: String?) {}

            override fun showToast(message: String?) {
                showMessage(message)
            }

            override fun onCommentRemoved(itemPosition: Int, commentId: Int) {

            }

            override fun getCard(): Card? {
                return this@LiveStreamViewerFragment.card
            }

        }
    /**
     * Callbacks from the watching-users adapter. toggleFollow also calls followUser and
     * onNoInternetConnection here directly, so follows from the user dialog and follows from the
     * list take the same path.
     */
    private val watchingUsersListener: PublishVideoStreamingWatchingUsersAdapter.PublishVideoStreamingWatchingUsersAdapterListener =
        object : PublishVideoStreamingWatchingUsersAdapter.PublishVideoStreamingWatchingUsersAdapterListener {
            override fun onNoInternetConnection() {
                if (EdDataConstant.enableFlag)
                    Timber.e("There is no internet connection")
            }

            override fun onUserClicked(user: User?) {
                showUserInfoDialog(user)
            }

            // Returns the presenter's Single without subscribing; callers choose threads and
            // subscribe. A true isFollowRequest follows and false unfollows.
            override fun followUser(userId: Int, loggedInUserId: Int, screenType: String?, isFollowRequest: Boolean): Single<ResponseResult>? {
                return if (isFollowRequest) {
                    mFollowUnfollowUserPresenter.followUser(userId, loggedInUserId, screenType)
                } else {
                    mFollowUnfollowUserPresenter.unFollowUser(userId, loggedInUserId, screenType)
                }
            }
        }
    /**
     * Delay of 30 000 ms before delayedRunnable runs after a resume.
     */
    private var delayMillis = (1000 * 30).toLong()
    /**
     * Single thread that ticks the live timer. startLiveTimer creates it lazily and onDestroyView
     * shuts it down.
     */
    var liveTimerExecutor: ScheduledExecutorService? = null
    /**
     * Builder for the channel and team preview dialog, created once in
     * inflateChannelPreviewDialog. It is null if no context existed at that point, and then those
     * dialogs never show.
     */
    private var dialogBuilder: AlertDialog.Builder? = null
    var handler: Handler? = null
    /**
     * Created in startSpeedTest on the calling thread's looper; it posts the timeout ticks of
     * pendingRunnable.
     */
    private var speedTestHandler: Handler? = null
    private var pendingRunnable: Runnable? = null
    private var callbackScheduled: Boolean = false
    /**
     * True while the team button reads Leave. onTeamJoinClicked passes it to the presenter, so
     * clicking Leave leaves the team and clicking Join joins it.
     */
    private var isLeaveRequest = false
    private var alertBuilder: AlertDialog.Builder? = null
    /**
     * User dialog content, inflated once and reused. showUserInfoDialog detaches it from the
     * previous dialog before each show.
     */
    private var contentView: View? = null
    /**
     * Holds the most recently started Rx subscription: a like, a user follow, a channel follow or
     * a user fetch. Each start overwrites it, and unsubscribePending files it in subscriptions
     * right after.
     */
    private var followSubscription: Subscription? = Subscriptions.empty()
    private var mentionStart: Int = 0
    /**
     * Caret position at the last text change, marking where the typed mention ends; it is -1 after
     * a suggestion is inserted.
     */
    private var mentionEnd: Int = 0
    private var suggestionAdapter: UserSuggestionListAdapter? = null
    /**
     * Holds the iris.application.id property read in onCreateView and passed to
     * mIrisMediaPlayerService.initialize; startPlayback returns early while it is null. The
     * mention text in onTextChanged is a separate local variable with the same name.
     */
    private var mentionQuery: String? = null
  /**
   * Viewers announced by join messages, keyed by user id. A second join for the same id replaces
   * its entry, so each viewer appears once in the summary built by sendStreamEndData.
   */
  private var usersById: HashMap<Int, User>? = HashMap<Int, User>()
    private var joinedUserIdsCount = 0
    /**
     * Set by showError when the speed test fails. The timeout in startSpeedTest checks it, so the
     * content is not shown a second time.
     */
    private var isFollowInProgress: Boolean = false
    private val suggestionClickListener: UserSuggestionListAdapter.OnItemClickListener = object : UserSuggestionListAdapter.OnItemClickListener {
        override fun onItemClick(userModel: User?) {
            try {
                userSuggestionRv.visibility = View.GONE
                var firstHalfString = ""
                val text: String = postComment.text.toString()
                // When joinCount is -1 or past the end of the text, firstHalfString stays empty,
                // and the box ends up holding only the tail or nothing.
                if (joinCount > -1 && joinCount < text.length) {
                    firstHalfString = text.substring(0, joinCount) + userModel?.handle + " "
                }
                if (mentionEnd > -1 && mentionEnd < text.length) {
                    val secondHalfString = text.substring(mentionEnd)
                    firstHalfString += secondHalfString
                    postComment.setText(firstHalfString)
                } else postComment.setText(firstHalfString)
                // Reset after setText, whose own onTextChanged pass has already run by this point,
                // so both markers stay at -1 until the next keystroke.
                mentionEnd = -1
                joinCount = -1
                // Moves the caret to the end, after the inserted handle or the kept tail.
                postComment.setSelection(postComment.text.length)
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("LiveStreamViewerFragment -> Exception caught in setHandlerInTextView : %s", e.message)
                }
            }
        }
    }
    private val maxMentionCount = 10
    /**
     * False until the speed test reports a quality or the content is shown anyway. After that,
     * onPause, onResume and onStop switch from speed-test handling to viewer handling.
     */
    private var isDataLoaded: Boolean = false
    /**
     * Set when onPause stops an unfinished speed test, so that onResume can start it again.
     */
    private var isSpeedTestCancelled: Boolean = false
    /**
     * Collects the subscriptions filed by unsubscribePending; clear() in onDestroyView
     * unsubscribes all of them.
     */
    private val subscriptions: CompositeSubscription? = CompositeSubscription()
    /**
     * Host activity stored in onCreate; onResumeViewer and setupLiveStreamLayout cast it to
     * Activity.
     */
    private var context: Context? = null
    /**
     * Holds the host activity when it implements LiveStreamViewerFragmentV2Listener, and null
     * otherwise; while it is null, onCreate leaves card and currentUser unset.
     */
    var listener: LiveStreamViewerFragmentV2Listener? = null
    private var unbinder : Unbinder? = null

    /**
     * Contract the host activity implements. It supplies the card, current user, organization and
     * session manager that onCreate reads. It also receives onStreamSummary from sendStreamEndData
     * with the comment count and the collected viewers, with the stream time passed as null.
     */
    interface LiveStreamViewerFragmentV2Listener{
        fun getCurrentUser() : User?
        fun getCard() : Card?
        fun getOrganization() : Organization?
        fun getSessionManager() : SessionManagerService?
        fun onStreamSummary(cardId: String?, streamTotalTime: String?, numberOfComments: String?,
                            totalJoinedUser: List<User?>?)

        fun getUser(): User?
        fun showStreamSummary(
            cardId: String?,
            streamTotalTime: String?,
            numberOfComments: String?,
            totalJoinedUser: List<User>?
        )
    }
    


    /**
     * Shows the timer, blinks the live icon and schedules updateTimerOnUiThread every second,
     * starting now. Each call adds another repeating task to the same executor; the first-PLAYING
     * guard in onStateChange is what keeps it to one.
     */
    private fun startLiveTimer() {
        mLiveStreamTimerLayout.visibility = View.VISIBLE
        mLikeIconView.startAnimation(blinkAnimation)
        try {
            if (isNull(liveTimerExecutor)) {
                liveTimerExecutor = Executors.newSingleThreadScheduledExecutor()
            }
            liveTimerExecutor?.scheduleAtFixedRate({ updateTimerOnUiThread() }, 0, 1, TimeUnit.SECONDS)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in updateLiveStreamTimer ==>> %s", e.message)
        }
    }

    /**
     * Shows the stored time, then adds one second. Seeded with 65000, it shows 65000 ms formatted
     * now and 66000 at the next tick. It runs on the UI thread through updateTimerOnUiThread.
     */
    private fun updateLiveStreamTimer() {
        try {
            mTimerLiveCountView.text = Utils.formatDuration(currentPositionMs)
            currentPositionMs += 1000
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in updateLiveStreamTimer in run ==>> %s",
                        e.message)
        }
    }

    /**
     * Prepares the buffering overlay with the looping interruption animation and its texts but
     * leaves it hidden; onStateChange shows it on BUFFERING.
     */
    private fun showInterruption() {
        mSlowSyncNetworkAnnimationView.setAnimation(R.raw.interruptions_animation)
        mSlowSyncNetworkAnnimationView.loop(true)
        mSlowSyncNetworkView.text = mSlowNetworkText
        mSlowSyncNetworkInterruptionView.text = mInterruptionMessageText
        mLiveStreamInterruptionLayoutView.visibility = View.GONE
    }

    /**
     * Shows the comment box only to users who are allowed to comment.
     */
    private fun updateModeratorControls() {
        if (UserPermissionUtil.canCreateComment(currentUser)) {
            mCommentContainer.visibility = View.VISIBLE
        } else {
            // Hide the comment container if the condition is not satisfied
            mCommentContainer.visibility = View.GONE
        }
    }

    private fun userFromPubNubMessage(pubNubMessage: PubNubMessage?): User {
        return User().apply {
            pubNubMessage?.let {
                handle = it.h ?: String.format("@%s_%s",
                        it.fn.lowercase(Locale.getDefault()),
                        it.ln.lowercase(Locale.getDefault())
                )
                // Integer.valueOf throws NumberFormatException for a uid that is not a whole
                // number; the message handlers that call this method catch it.
                id = Integer.valueOf(it.uid)
                name = "${it.fn} ${it.ln}"
                picture = it.p
            }
        }
    }

    /**
     * Used to post work to the UI thread; set in onActivityCreated.
     */
    private var liveActivity: LiveStreamViewerActivity? = null

    var followersCountView: AppCompatTextView? = null

    /**
     * Comments appended from the channel since the last resume; appendComment shows this number on
     * the comments tab.
     */
    private var appendedCommentCount = 0

    /**
     * Host activity as a Context, set in onCreate; used for the like helper, animations,
     * properties and dialogs.
     */
    private var hostContext: Context? = null

    /**
     * Called from the channel event handler. runOnUiThread runs appendComment at once when already
     * on the UI thread and posts it from any other thread. Nothing happens before liveActivity is
     * set.
     */
    private fun postCommentToUi(comment: Comment?) {
        try {
            liveActivity?.runOnUiThread(
                    Runnable { appendComment(comment, this) })
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception Caught ==>> %s", e.message)
        }
    }

    /**
     * Called on the executor thread each second. It hops to the UI thread because
     * updateLiveStreamTimer writes a view, and ticks are dropped while liveActivity is null.
     */
    private fun updateTimerOnUiThread() {
        if (isNotNull(liveActivity)) {
            liveActivity?.runOnUiThread(Runnable { updateLiveStreamTimer() })
        }
    }

    /**
     * Adds followSubscription to subscriptions so that the clear in onDestroyView unsubscribes it.
     * It cancels nothing now, and a null subscription is skipped. Callers run it right after
     * subscribing.
     */
    private fun unsubscribePending() {
        followSubscription?.let { subscriptions?.add(it) }
    }

    /**
     * Lays the like animation view over the whole video area, so floating like icons draw on top
     * of the stream, and loads blinkAnimation. It needs likeAnimationHelper, which
     * onActivityCreated creates just before calling this.
     */
    private fun setupLikeAnimation() {
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        likeAnimationHelper?.layoutParams = params
        mSurfaceViewLayout.addView(likeAnimationHelper)
        blinkAnimation = AnimationUtils.loadAnimation(hostContext, R.anim.blinking_animatation)
    }
    private var joinedProfileIcon: AppCompatImageView? = null
    private var bioView: AppCompatTextView? = null
    private var joinedNameView: AppCompatTextView? = null
    private var joinedFollowersCountView: AppCompatTextView? = null
    private var bottomLayout: RelativeLayout? = null
    private var isActivityActive = false
    private var suggestionSelected: Boolean = false


    /**
     * Builds the live layout: comment list, mention suggestions, watching users, tabs and the like
     * button. It runs from showViewerContent and from onSpeedTestSuccess, after onCreate has
     * filled card and currentUser. Each run replaces the comment and watching-user adapters.
     */
    private fun setupLiveStreamLayout() {

        postCommentButton.text = mPostText
        mBroadCasterInfoView.visibility = View.VISIBLE
        mInfoLikeLayout.visibility = View.VISIBLE
        mSlidderRadioLayout.visibility = View.VISIBLE
        mSlidderRadioLayout.bringToFront()
        mViewerCommentInfoLayout.visibility = View.VISIBLE
        mPostCommentLayout.visibility = View.VISIBLE
        mEndStreamLayout.visibility = View.GONE
        mIrisToolBarLayoutView.visibility = View.VISIBLE
        mLiveStreamSettingImageView.visibility = View.GONE
        mLiveStreamCloseImageView.visibility = View.VISIBLE
        likeButton.visibility = View.VISIBLE
        usersToggle.setBackground(null)
        commentsToggle.setBackground( resources.getDrawable(R.drawable.livestream_channel_selector))
        postComment.hint=mWriteCommentHintText

        mCommentsRecyclerView
        val layoutManager = WrapContentLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // Fills the list from the bottom, so a few comments sit next to the input and new ones
        // appear at the end.
        layoutManager.stackFromEnd = true
        mCommentsRecyclerView.layoutManager= layoutManager
        commentAdapter = CommentListAdapter(context, mCommentsRecyclerView, arrayListOf(), "live_stream_screen")
        mCommentsRecyclerView.adapter = commentAdapter
        commentAdapter?.setActionListener(commentActionListener)
        //END COMMENT VIEW INIT


        loadStreamData()

        // User suggestion list for mentions
        val suggestionLayoutManager = WrapContentLinearLayoutManager(activity)

        // Max Height for RV
        val windowManager = (context as Activity?)?.windowManager
        val display = windowManager?.defaultDisplay
        val size = Point()
        display?.getSize(size)
        // Caps the suggestion list at a third of the display height; a display 1920 px tall gives
        // 640 px.
        userSuggestionRv.setMaxHeight(size.y / 3)

        userSuggestionRv.layoutManager = suggestionLayoutManager
        // Without a current user no suggestion adapter is made, and showUsers then keeps the list
        // hidden.
        suggestionAdapter = currentUser?.let { UserSuggestionListAdapter(requireActivity(), ArrayList(), it) }
        suggestionAdapter?.setOnItemClickListener(suggestionClickListener)
        userSuggestionRv.adapter = suggestionAdapter


        postComment.addTextChangedListener(object : TextWatcher {
            // Enables posting only when the text has something besides whitespace. Characters at
            // or below ' ' are skipped from the start and then from the end: "  ok " leaves "ok"
            // and enables the button, while "   " leaves an empty range and disables it.
            override fun afterTextChanged(editable: Editable) {
                val text: CharSequence = postComment.text.toString()
                var startIndex = 0
                var endIndex = text.length - 1
                var onSingleWord = true
                while (startIndex <= endIndex) {
                    val charAtStartIndex = text[if (onSingleWord) startIndex else endIndex]
                    val spaceFound = charAtStartIndex <= ' '
                    if (onSingleWord) {
                        if (!spaceFound) {
                            onSingleWord = false
                        } else {
                            startIndex++
                        }
                    } else {
                        if (!spaceFound) {
                            break
                        }
                        endIndex--
                    }
                }
                if (text.subSequence(startIndex, endIndex + 1).toString().isNotEmpty()) {
                    postCommentButton.setTextColor(Color.BLACK)
                    postCommentButton.isEnabled = true
                } else {
                    postCommentButton.setTextColor(Color.GRAY)
                    postCommentButton.isEnabled = false
                }
            }

            override fun beforeTextChanged(CS: CharSequence, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            // Looks for a mention around the edit and asks the presenter for suggestions. With "hi
            // @jo", after typing the o, start is 5 and the last '@' before it is at 3, so
            // joinCount is 3. mentionEnd is the caret at 6, and the query is "jo".
            override fun onTextChanged(CS: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(CS)) {
                    mentionEnd = postComment.selectionStart

                    // Searches only the text before the edit point, so an '@' further along is not
                    // used; the result is -1 when there is none.
                    joinCount =
                        CS.toString().substring(0, start).lastIndexOf("@")
                    if (CS.toString().contains("@")) {
                        // A mention starts only at the beginning or after a space
                        val substringPatch = CS.toString().substring(0, CS.toString().lastIndexOf("@"))
                        // Returns without hiding the list when the last '@' follows a character
                        // other than a space, as in "a@b", so a list that is already shown stays.
                        if (substringPatch.isNotEmpty() && substringPatch[substringPatch.length - 1] != ' ') {
                            return
                        } else {
                            val splitedPatch = CS.toString().split("@").toTypedArray()

                                // split keeps the empty piece after a trailing '@', so "hi @"
                                // still gives two pieces and reaches the query step.
                                if (splitedPatch.size >= 2) {

                                // Runs from just after the '@' to the caret. With joinCount -1 it
                                // starts at index 0, so typing the '@' in "hi @" gives the query
                                // "hi @", which holds a space and is not sent.
                                val mentionQuery: String =
                                    CS.toString().substring(joinCount + 1, mentionEnd)

                                // Only queries of two or more characters without spaces are sent.
                                // The list is not hidden otherwise, so earlier results stay until
                                // showUsers replaces them.
                                if (!mentionQuery.contains(" ") && mentionQuery.length>1) {
                                    mLiveStreamingPlayerPresenter.fetchMentionSuggestions(mentionQuery, false)
                                }


                            }
                            else {
                                userSuggestionRv.visibility=View.GONE
                            }
                        }

                    }
                    else{
                        userSuggestionRv.visibility=View.GONE

                    }

                }
                else{
                    userSuggestionRv.visibility=View.GONE

                }
            }
        })


        val watchingUsersLayoutManager = WrapContentLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        watchingUsersRecyclerView.layoutManager= watchingUsersLayoutManager
        // Created with currentUser and wired to watchingUsersListener for row clicks and follows.
        watchingUsersAdapter = PublishVideoStreamingWatchingUsersAdapter(requireContext(), "live_stream_version_two", watchingUsersRecyclerView, currentUser)
        watchingUsersAdapter?.let {
            it.setAdapterListener(watchingUsersListener)
            watchingUsersRecyclerView.adapter= it
        }
        //END WATCHING USER VIEW INIT

        card?.let {

            // Starting count for the comments tab; it stays 0 when there is no card.
            commentCount = it.commentsCount

        }

        // setupTabClickListeners, called next, sets this label back to mLabelZero.
        mCommentRadioView.text = commentCount.toString()
        setupTabClickListeners()


        // Like on live stream video
        if (card != null) {
            val onSpringUpdate = object : OnSpringUpdate {
                override fun onSpringUpdate(value: Double) {
                    likeButton.scaleX = value.toFloat()
                    likeButton.scaleY = value.toFloat()
                }
            }
            // A tap on a card that is already liked only plays the floating like. The first tap on
            // an unliked card records the like optimistically and sends it.
            likeButton.setOnClickListener { view: View? ->

                if (isNotNull(card) && card?.upVoted == true) {
                    createLikeImageView(likeAnimationHelper)
                    return@setOnClickListener
                }
                // First like: votes go up by one (a null votesCount becomes 0), upVoted is set,
                // and the like is sent with content type "Card", with its result delivered on the
                // main thread.
                if (card != null && card?.upVoted == false) {
                    //increase upVoteCount by 1

                    card?.votesCount = card?.votesCount?.plus(1) ?: 0
                    card?.upVoted = true
                    followSubscription = mLiveStreamingPlayerPresenter.likeContent(card?.id.toString(),
                        "Card")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : SingleSubscriber<ResponseResult>() {
                            override fun onSuccess(value: ResponseResult?) {
                                try {
                                    // On success the like is announced on pubNubChannel;
                                    // exceptions from publishing are logged and swallowed.
                                    pubNubService?.publishLikeMessage(pubNubChannel)

                                } catch (e: Exception) {
                                    if (EdDataConstant.enableFlag) Timber.e("Exception caught in executeLikeVideoStreamCardRequest onCompleted() ==> %s", e.message)
                                }
                            }

                            // Undoes the optimistic like, so the next tap sends it again.
                            override fun onError(e: Throwable) {
                                try {
                                    if (EdDataConstant.enableFlag)
                                        Timber.e("Like VideoStreamCardRequest failed ==>onError() ")
                                   likeButton.isEnabled = true
                                    card?.let {
                                        it.votesCount = it.votesCount?.minus(1) ?: 0
                                        it.upVoted = false
                                    }
                                    if (EdDataConstant.enableFlag) Timber.d(GsonBuilder().setPrettyPrinting().create().toJson(e))
                                }
                                catch (e: Exception) {
                                    if (EdDataConstant.enableFlag)
                                        Timber.e(" Exception while executeLikeVideoStreamCardRequest ==> %s", e.message)
                                }
                            }
                        })
                    // Files the like subscription so that onDestroyView cancels it.
                    unsubscribePending()
                }
            }
        }


        //END LIKE LOGIC
    }
    /**
     * Called at start and whenever the keyboard closes, so the like button reappears only for
     * users allowed to like.
     */
    private fun updateLikeButtonVisibility() {
        if (UserPermissionUtil.canLikeContent(currentUser)) {
            likeButton.visibility = View.VISIBLE
        } else {
            likeButton.visibility = View.GONE
        }
    }
    // tab icon colors
    private fun applyTabIconColors() {
            // Sets the starting tab look with comments selected: a dark comment icon and a gray
            // users icon.
            mDrawableCommentLightColor?.setColorFilter(mColorLightGray, PorterDuff.Mode.SRC_IN)
            drawableCommentOrgColor?.setColorFilter(mColorLightBlack, PorterDuff.Mode.SRC_IN)
            drawableUserLightColor?.setColorFilter(mColorLightGray, PorterDuff.Mode.SRC_IN)
            mDrawableUserOrgColor?.setColorFilter(mColorLightBlack, PorterDuff.Mode.SRC_IN)
            mCommentRadioView.setCompoundDrawablesWithIntrinsicBounds( drawableCommentOrgColor, null, null, null)
            currentJoinedRadioView.setCompoundDrawablesWithIntrinsicBounds( drawableUserLightColor, null, null, null)
    }
    // end tab icon colors

    private fun setupTabClickListeners() {


        // Resets both tab labels to mLabelZero, then wires the two tabs. Each click swaps which
        // list shows, moves the selector background and recolors the labels and icons.
        currentJoinedRadioView.text=mLabelZero
        mCommentRadioView.text=mLabelZero
        commentsToggle.setOnClickListener( View.OnClickListener {

           var itemCount: Int = 0
            itemCount = commentAdapter?.itemCount ?: 0
            mNoCommentView.setText(mNoCommentMessage)
            // The empty text shows only when the comment adapter has no items; a missing adapter
            // counts as 0.
            mNoCommentView.visibility = if (itemCount > 0) View.GONE else View.VISIBLE
            usersToggle.setBackground( null)
            commentsToggle.setBackground( resources.getDrawable(R.drawable.livestream_channel_selector))
                mCommentsRecyclerView.visibility = View.VISIBLE
                watchingUsersRecyclerView.visibility = View.GONE
                mCommentRadioView.setTextColor(mColorLightBlack)
                currentJoinedRadioView.setTextColor(mColorLightGray)
            mCommentRadioView.setCompoundDrawablesWithIntrinsicBounds(drawableCommentOrgColor, null, null, null)
                currentJoinedRadioView.setCompoundDrawablesWithIntrinsicBounds(drawableUserLightColor, null, null, null)

        })

        usersToggle.setOnClickListener(View.OnClickListener {
            var itemCount: Int = 0
            itemCount = watchingUsersAdapter?.itemCount ?: 0
            mNoCommentView.setText(mNoUsersMessage)
            // Same rule for the users tab, using the watching-users adapter and the no-users
            // message.
            mNoCommentView.visibility = if (itemCount > 0) View.GONE else View.VISIBLE
            mCommentsRecyclerView.visibility = View.GONE
            watchingUsersRecyclerView.visibility = View.VISIBLE
            commentsToggle.setBackground( null)
            usersToggle.setBackground( resources.getDrawable(R.drawable.livestream_channel_selector))
                mCommentRadioView.setTextColor(mColorLightGray)
                currentJoinedRadioView.setTextColor(mColorLightBlack)
                mCommentRadioView.setCompoundDrawablesWithIntrinsicBounds(mDrawableCommentLightColor, null, null, null)
                currentJoinedRadioView.setCompoundDrawablesWithIntrinsicBounds(mDrawableUserOrgColor, null, null, null)
        })



    }
    /**
     * Inflates the channel and team preview once and keeps its child views in fields.
     * showChannelDialog and showTeamDialog reuse it, while setLoaderVisibility,
     * showChannelPreviewDialog and bindTeamInfo fill it.
     */
    private fun inflateChannelPreviewDialog() {
        val layoutInflater = LayoutInflater.from(this.context)
        channelPreviewView = layoutInflater.inflate(R.layout.live_stream_channel_preview_dialog, null)
        val builder = if (context == null) null else AlertDialog.Builder(context!!)
        dialogBuilder = builder
        statusImageView = channelPreviewView?.findViewById(R.id.channel_image)
        channelNameView = channelPreviewView?.findViewById(R.id.channel_name)
        channelDescriptionView = channelPreviewView?.findViewById(R.id.channel_description)
        actionButton = channelPreviewView?.findViewById(R.id.channel_follow_unfollow_button)
        channelInfoLoader = channelPreviewView?.findViewById(R.id.channel_info_loader)
        channelInfoParent = channelPreviewView?.findViewById(R.id.channel_info_parent)
    }
    /**
     * Inflates the user dialog once and keeps its child views in fields for showUserInfo and
     * toggleLoader. showUserInfoDialog does nothing while the builder or this view is missing.
     */
    private fun inflateUserPreviewDialog() {
        val layoutInflater = LayoutInflater.from(this.context)
        contentView = layoutInflater.inflate(R.layout.live_stream_user_preview_dialog, null)
        val builder = if (context == null) null else AlertDialog.Builder(context!!)
        alertBuilder = builder
        joinedProfileIcon = contentView?.findViewById(R.id.joined_profile_icon)
        joinedNameView = contentView?.findViewById(R.id.joined_name)
        joinedFollowersCountView = contentView?.findViewById(R.id.followers_count_view)
        expertiseView = contentView?.findViewById(R.id.expertise_view)
        followersView = contentView?.findViewById(R.id.followers_view)
        bioView = contentView?.findViewById(R.id.bio_view)
        followButton = contentView?.findViewById(R.id.follow_unfollow_button)
        interruptionLayout = contentView?.findViewById(R.id.user_info_loader)
        bottomLayout = contentView?.findViewById(R.id.user_info_child_layout)
    }
    /**
     * Fills the preview with a loaded channel: the image, the name, the description (hidden when
     * null) and a follow button that calls toggleChannelFollow. It does nothing unless all four
     * views exist, and exceptions are logged.
     */
    private fun showChannelPreviewDialog(channel: Channel?) {
        channel?.let {
            if (isNotNull(statusImageView) && isNotNull(channelNameView) && isNotNull(channelDescriptionView) && isNotNull(actionButton)) {
                try {
                    setLoaderVisibility(false)
                    ImageUtil.getInstance().loadImage(context, ImageUtil.getChannelProfileImageUrl(it) , statusImageView, false, currentUser)
                    it.label?.run {
                       channelNameView?.text = this
                    }
                    it.description?.run {
                       channelDescriptionView?.text = this
                    } ?: run {
                       channelDescriptionView?.visibility = View.GONE
                    }
                    updateChannelFollowButton(it, actionButton)
                    actionButton?.setOnClickListener { view: View? -> toggleChannelFollow(this, it, view) }
                }
                catch (exception: Exception) {
                    if ( EdDataConstant.enableFlag) Timber.e(
                        "Exception Caught in LiveStreamingFragment showChannelPreviewDialog method ==>> %s", exception.message)
                }
            }
        }
    }


    private var broadcasterProfileIcon: AppCompatImageView? = null
    private var broadcasterNameView: AppCompatTextView? = null

    private val commentOffset: Int = 0
    private var commentLimit: Int = 0

    /**
     * Fills the shared preview with team details, sets the Join/Leave button and wires it to
     * onTeamJoinClicked; a missing name or description hides that line.
     */
    private fun bindTeamInfo(teamInfo: TeamListItem) {
        // Examples for the flag: a member of a team that is neither pending nor mandatory gets
        // false, so the button reads Leave. A pending member, or a member of a mandatory team,
        // gets true, so it reads Join.
        try {
            // The flag is false, giving Leave, only for a non-pending, non-mandatory team where
            // the user is a member, sub-admin or admin.
            setJoinLeaveButton(!(!teamInfo.isPending && (teamInfo.isMember || teamInfo.isTeamSubAdmin || teamInfo.isTeamAdmin) && !teamInfo.isMandatory))
            setLoaderVisibility(false)
            // Prefers the medium image over the small one; with no imageUrls the URL is null.
            val url = if (isNotNull(teamInfo.imageUrls)) PresentationUtility.getImageUrl(if (isNotNull(teamInfo.imageUrls.medium)) teamInfo.imageUrls.medium else teamInfo.imageUrls.small) else null
            ImageUtil.getInstance().loadImage(context, url, statusImageView, false, currentUser)
            if (isNotNull(teamInfo.name)) {
                channelNameView?.visibility = View.VISIBLE
                channelNameView?.text = teamInfo.name
            } else {
                channelNameView?.visibility = View.GONE
            }
            if (isNotNull(teamInfo.description)) {
                channelDescriptionView?.visibility = View.VISIBLE
                channelDescriptionView?.text = teamInfo.description
            } else {
                channelDescriptionView?.visibility = View.GONE
            }
            if (isNotNull(actionButton)) {
                actionButton?.setOnClickListener { v -> onTeamJoinClicked(this, teamInfo, v) }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception Caught ==>> %s", e.message)
        }
    }

    /**
     * Passes isLeaveRequest as last set by setJoinLeaveButton, so the request matches the label
     * shown.
     */
    private fun onTeamJoinClicked(fragment: LiveStreamViewerFragment, group: TeamListItem, view: View?) {
        fragment.mLiveStreamingPlayerPresenter.joinLeaveTeam(group, fragment.isLeaveRequest)
    }

    /**
     * Disables the button and asks for the opposite of the channel's current follow state. The
     * state changes only on a plain success; a group-membership refusal is shown as a message and
     * leaves the state as it was. As called from showChannelPreviewDialog, the fragment argument
     * is this instance.
     */
    private fun toggleChannelFollow(fragment: LiveStreamViewerFragment, channel: Channel, view: View?) {
        fragment.actionButton?.isEnabled = false
        val isFollowChannel = !channel.following

        fragment.followSubscription = fragment.requestChannelFollow(channel, isFollowChannel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<ResponseResult>() {
                public override fun onSuccess(responseResult: ResponseResult?) {
                    var inGroupAlerted = false
                    // A channel followed through one of the user's groups cannot be unfollowed individually
                    if (isNotNull(responseResult)) {
                        if ("Unable to Unfollow because you are a member of the group that is following this channel".equals(responseResult?.status, ignoreCase = true)
                            || "You can't Unfollow this channel because you are a member of the group that is following this channel.".equals(responseResult?.status, ignoreCase = true)
                        ) {
                            inGroupAlerted = true
                            fragment.showMessage(responseResult?.status)
                        }
                    }
                    if (!inGroupAlerted) {
                        // Success: store the new state, broadcast UpdateChannel, re-enable the
                        // button, redraw it and record the change.
                        channel.following = isFollowChannel
                        fragment.postChannelUpdate(channel)
                        fragment.actionButton?.isEnabled = true
                        updateChannelFollowButton(channel, fragment.actionButton)
                        fragment.proceedToTrackChannelFollowUnFollowEvent(channel, isFollowChannel)
                    }
                }

                public override fun onError(e: Throwable) {
                    // Error: restore the state from before the tap, which is !isFollowChannel, and
                    // redraw the button.
                    channel.following = !isFollowChannel
                    fragment.actionButton?.isEnabled = true
                    updateChannelFollowButton(channel, fragment.actionButton)
                }
            })
        // This runs right after subscribing, before any response
        // arrives.
        fragment.unsubscribePending()
    }

    /**
     * Floats one like icon along likeAnimationHelper's path inside drawPath. A ValueAnimator runs
     * from 0 to 1 over randomDuration + 4000 ms, so a randomDuration of 1500 gives 5500 ms. The
     * path measure, the image and the container are handed to the update and end listeners.
     */
    @SuppressLint("ResourceType")
    private fun createLikeImageView(drawPath: LikeAnimationHelper?) {
        val likeImage = ImageView(context)
        likeImage.layoutParams =
            likeAnimationHelper?.randomNumer?.let {
                RelativeLayout.LayoutParams(
                    it,
                    it
                )
            }
        likeImage.setImageResource(R.drawable.ic_animation_like)
        drawPath?.addView(likeImage)
        val bezierAnimator = ValueAnimator.ofFloat(0f, 1f)
        // forceClosed true measures the path as if it were closed.
        val pathMeasure = PathMeasure(likeAnimationHelper?.path, true)
        bezierAnimator.addUpdateListener(
            LikeAnimatorUpdateListener(
                pathMeasure, likeImage, drawPath
            )
        )
        bezierAnimator.addListener(LikeAnimatorEndListener(drawPath, likeImage))
        likeAnimationHelper?.let { bezierAnimator.duration = (it.randomDuration + 4000).toLong() }
        bezierAnimator.start()
    }

    /**
     * Join shows white text on the organization color, and Leave shows black text on the following
     * background; isLeaveRequest records which one is shown. It returns at once before the preview
     * is inflated, and any exception, such as a color string that parseColor rejects, is logged.
     */
    private fun setJoinLeaveButton(isJoinRequest: Boolean) {
        try {
            if (actionButton == null) return

            val buttonText = if (isJoinRequest) mJoinStr else mStringLeave
            actionButton?.setText(buttonText)

            val buttonTextColor = if (isJoinRequest) mWhiteColor else mBlackColor
            actionButton?.setTextColor(buttonTextColor)

            val buttonBackgroundColor =
                ContextCompat.getDrawable(requireContext(), R.drawable.live_stream_following_button_background)
            val buttonDisablePressedColor =
                ContextCompat.getDrawable(requireContext(), R.drawable.live_stream_follow_button_background)
            buttonDisablePressedColor?.setColorFilter(
                Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, themeColorIndex)),
                PorterDuff.Mode.SRC_IN
            )
            actionButton?.setBackgroundDrawable(if (isJoinRequest) buttonDisablePressedColor else buttonBackgroundColor)
            isLeaveRequest = !isJoinRequest
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught when trying to set Join/Leave Button %s", ex.message)
        }
    }

    /**
     * INVISIBLE keeps the content's space while the loader shows; nothing happens before the
     * preview is inflated.
     */
    private fun setLoaderVisibility(isNeedToShowLoader: Boolean) {
        if (isNotNull(channelInfoLoader) && isNotNull(channelInfoParent)) {
            if (isNeedToShowLoader) {
                channelInfoLoader?.visibility = View.VISIBLE
                channelInfoParent?.visibility = View.INVISIBLE
            } else {
                channelInfoLoader?.visibility = View.GONE
                channelInfoParent?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds a new bottom sheet on each tap, showing the stream title, its channels and groups as
     * chips, and the broadcaster with a follow button. It needs card.videoStream. Sections whose
     * data or chip helper is missing are hidden, and an exception before show is logged, so no
     * sheet appears in that case.
     */
    private fun createUserInfoBottomSheet() {
        try {
            if (card?.videoStream != null) {
                val view: View =
                    layoutInflater.inflate(R.layout.live_stream_info_bottomsheet_dialog, null)
                val streamTitle: AppCompatTextView = view.findViewById(R.id.stream_title)
                val streamChannelsCardContainer: ConstraintLayout = view.findViewById(R.id.channel_list_container)
                val streamGroupsCardContainer: ConstraintLayout = view.findViewById(R.id.group_list_container)
                val streamChannelLabel: AppCompatTextView = view.findViewById(R.id.channel_label_view)
                val streamGroupLabel: AppCompatTextView = view.findViewById(R.id.group_label_view)
                val streamChannelLayoutChipsView: LinearLayout? = view.findViewById(R.id.channel_layout)
                val streamGroupLayoutChipsView: LinearLayout? = view.findViewById(R.id.group_layout)
                val broadCasterImage: AppCompatImageView = view.findViewById(R.id.broadcaster_profile_icon)
                val broadcasterName: AppCompatTextView = view.findViewById(R.id.braodcaster_name_view)
                // Kept in a field, unlike the other sheet views, so it outlives this method.
                followersCountView = view.findViewById(R.id.braodcaster_followers_count_view)
                val broadcasterLiveIcon: AppCompatImageView = view.findViewById(R.id.braodcaster_live_icon)
                val broadcasterLiveLabel: AppCompatTextView = view.findViewById(R.id.broadcaster_live_view)
                val followerslabelView: AppCompatTextView = view.findViewById(R.id.broadcaster_followers_view)
                val broadcasterFollowUnfollowButton: AppCompatButton = view.findViewById(R.id.follow_unfollow_button)
                val message = card?.message
                if (message != null) streamTitle.text = message else streamTitle.visibility = View.GONE
                var url: String?
                if (card?.channels != null) {
                    streamChannelsCardContainer.visibility = View.VISIBLE
                    val channelPlural: String = mChannelLabel
                    streamChannelLabel.text = channelPlural
                    val channelChipViewHandler_: ChannelChipView? = ChannelChipView.obtain()
                    if (channelChipViewHandler_ != null) {
                        channelChipViewHandler_.setChannelChips(requireActivity(), card, streamChannelLayoutChipsView, "live_stream_viewer_end_overview_screen", currentUser)
                    } else {
                        streamChannelsCardContainer.visibility = View.GONE
                    }
                } else {
                    streamChannelsCardContainer.visibility = View.GONE
                }
                if (card?.teams != null) {
                    streamGroupsCardContainer.visibility = View.VISIBLE
                    streamGroupLabel.text = mGroupLabel
                    val channelChipViewHandler_: ChannelChipView? = ChannelChipView.obtain()
                    if (channelChipViewHandler_ != null) {
                        channelChipViewHandler_.setGroupChips(requireActivity(), card, streamGroupLayoutChipsView, "live_stream_viewer_end_overview_screen", themeColorIndex, currentUser)
                    } else {
                        streamGroupsCardContainer.visibility = View.GONE
                    }
                } else {
                    streamGroupsCardContainer.visibility = View.GONE
                }
                val author = card?.author
                if (author != null) {
                    url = ImageUtil.getUserAvatarUrl(author)
                    ImageUtil.getInstance().loadImage(context, url, broadCasterImage, true, currentUser)
                    broadcasterName.text = card?.author?.name
                    followersCountView?.text = card?.author?.followersCount.toString()
                    broadcasterLiveIcon.startAnimation(blinkAnimation)
                    broadcasterLiveLabel.text = mLiveLabel
                    followerslabelView.text = mFollowersText
                    broadcasterFollowUnfollowButton.text = mFollowButtonText

                    // A restricted follow hides the button. Otherwise the button state comes from
                    // author.following, and clicks go through toggleFollow with the bottom-sheet
                    // flag set, so the watching list is not touched.
                    if (UserPermissionUtil.isFollowRestricted(card?.author, currentUser)) broadcasterFollowUnfollowButton.visibility = View.GONE
                    else {
                        updateFollowButton(card?.author, broadcasterFollowUnfollowButton, true)
                        broadcasterFollowUnfollowButton.visibility = View.VISIBLE
                    }
                    broadcasterFollowUnfollowButton.setOnClickListener { view -> onBroadcasterFollowClicked(this, broadcasterFollowUnfollowButton, view) }
                }
                val bottomSheetDialog: Dialog = BottomSheetDialog(requireContext(), R.style.MLPBottomSheetDialog)
                bottomSheetDialog.setContentView(view)
                bottomSheetDialog.show()
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in createUserInfoBottomSheet ==>> %s", e.message)
        }
    }

    /**
     * Fetches comments only for users who may comment; the offset and limit come from
     * commentOffset and commentLimit, both 0.
     */
    private fun loadStreamData() {
        if (isNotNull(currentUser) && UserPermissionUtil.canCreateComment(currentUser)) {
            currentUser?.let {
                mLiveStreamingPlayerPresenter.fetchComments(card?.id, commentOffset,
                    commentLimit, it.uid, true
                )
            }
        }
    }

    /**
     * Follows or unfollows the card's author from the bottom sheet.
     */
    private fun onBroadcasterFollowClicked(fragment: LiveStreamViewerFragment, broadcasterFollowUnfollowButton: AppCompatButton, view: View?) {
        fragment.toggleFollow(fragment.card?.author, broadcasterFollowUnfollowButton, true)
    }

    /**
     * Sends the host the viewer summary: the collected viewers in hash order, commentCount as
     * text, and no stream time. Nothing is sent without a card id.
     */
    private fun sendStreamEndData() {
        if (card?.id != null) {
            val userHashMap: HashMap<Int, User>? = usersById
            if (userHashMap != null) {
                val values =
                    userHashMap.values.toCollection(mutableListOf())
                listener?.onStreamSummary(card?.id, null, commentCount.toString(), values)
            }
        }
    }

    /**
     * Removes the leaving viewer and shows the new count on the users tab; it runs on the UI
     * thread from the leave handler.
     */
    private fun onWatchingUserLeft(fragment: LiveStreamViewerFragment, user: User) {
        if (isNotNull(fragment.watchingUsersAdapter)) {
            if (EdDataConstant.enableFlag) Timber.d("Called User Left Pubnub event")
            fragment.watchingUsersAdapter?.removeUser(user)
            fragment.currentJoinedRadioView.text = fragment.watchingUsersAdapter?.itemCount.toString()
        }
    }

    /**
     * Opens the user dialog for a viewer with a positive id. A user the adapter has already loaded
     * is shown at once. Otherwise the loader stays up while
     * mFollowUnfollowUserPresenter.loadUserInfo fetches the user.
     */
    private fun showUserInfoDialog(user: User?) {
        if (isNotNull(user) && (user?.id ?: 0) > 0 && isNotNull(alertBuilder) && isNotNull(contentView) && isNotNull(watchingUsersAdapter)) {
            // The reused content view has to leave its previous dialog's parent before setView,
            // because a view that already has a parent cannot be added again.
            if (isNotNull(contentView?.parent)) {
                val viewGroup = contentView?.parent as ViewGroup
                viewGroup.removeView(contentView)
            }
            alertBuilder?.setView(contentView)
            val dialog: Dialog? = alertBuilder?.show()
            dialog?.setOnCancelListener { dialogInterface: DialogInterface -> onUserInfoDialogCancelled(this, dialogInterface) }
            if (isNotNull(dialog?.window) && dialog != null) {
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            toggleLoader(true)
            val foundUser: User? = watchingUsersAdapter?.getAlreadyLoadedUser(user)
            if (isNotNull(foundUser)) {
                showUserInfo(foundUser)
            } else if (user != null) {
                mFollowUnfollowUserPresenter.loadUserInfo(user, false)
            }
        }
    }

    /**
     * Shows the layout without starting playback; it is used when the speed test is BAD, fails or
     * times out. It marks data as loaded and also sets up comments, tabs and channel presence, and
     * it is skipped when the activity is finishing.
     */
    private fun showViewerContent() {
        if (!requireActivity().isFinishing) {
            mMainContainer.visibility = View.VISIBLE
            hideLoading()
            isDataLoaded = true
            setupLiveStreamLayout()
            loadStreamData()
            setupTabClickListeners()
            publishUserPresence()
        }
    }

    private fun onUserInfoDialogCancelled(fragment: LiveStreamViewerFragment, dialogInterface: DialogInterface?) {
        fragment.mFollowUnfollowUserPresenter.clearUserInfoSubscription()
    }


    /**
     * Hands tracking to ChannelFollowSubscriber through sessionManager.fetchByCode; skipped when
     * there is no user.
     */
    private fun proceedToTrackChannelFollowUnFollowEvent(channel: Channel, isFollowingRequest: Boolean) {
        if (currentUser != null) {
            sessionManager?.fetchByCode(ChannelFollowSubscriber(channel, this, isFollowingRequest), currentUser?.organizationId ?: 0)
        }
    }

    private var speedTestTicks = 0


    /**
     * Fills the user dialog, and returns silently unless the context, the user and every dialog
     * view exist. The user is flagged userInfoAvailable before the adapter update.
     */
    private fun showUserInfo(user: User?) {
        if (!isNotNull(context) || !isNotNull(user) || !isNotNull(joinedProfileIcon) || !isNotNull(joinedNameView) || !isNotNull(
                joinedFollowersCountView
            ) || !isNotNull(followersView) || !isNotNull(expertiseView)

            || !isNotNull(bioView) || !isNotNull(followButton) || !isNotNull(contentView) || !isNotNull(
                watchingUsersAdapter
            )
        )
            return

        try {
            user?.userInfoAvailable = true
            watchingUsersAdapter?.updateUser(user, false)


            toggleLoader(false)
            ImageUtil.getInstance().loadImage(
                context,
                ImageUtil.getUserAvatarUrl(user),
                joinedProfileIcon,
                true,
                currentUser
            )
            if (isNotNull(user?.name)) {
                joinedNameView?.text = user?.name
            }
            joinedFollowersCountView?.text = user?.followersCount.toString()
            followersView?.text = mFollowersText

            var skillsStr: String? = null
            if (user != null && user.expertSkills != null) {
                val topics = user.expertSkills
                skillsStr = PresentationUtility.joinTopicNames(topics)
            }

            // Expertise line: the joined skill names first, otherwise the handle, otherwise the
            // line is hidden.
            if (isNotNull(skillsStr)) {
                expertiseView?.text = skillsStr
            } else if (isNotNull(user?.handle)) {
                expertiseView?.text = user?.handle
            } else {
                expertiseView?.visibility = View.GONE
            }

            if (isNotNull(user?.bio)) {
                bioView?.text = user?.bio
            } else {
                bioView?.visibility = View.GONE
            }

            // update follow button
            if (UserPermissionUtil.isFollowRestricted(user, currentUser)) {
                // Restricted users get no follow button. Otherwise clicks flip the state through
                // toggleFollow without the bottom-sheet flag, so the watching list is updated as
                // well.
                followButton?.visibility = View.GONE
            }
            else {
                updateFollowButton(user, followButton, false)
                followButton?.visibility = View.VISIBLE
            }

            followButton?.setOnClickListener {
                toggleFollow(user, followButton, false)
            }

        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception Caught in LiveStreamingFragment showDialog method ==>> %s",
                ex.message
            )

        }

    }

    /**
     * updates the follow button
     */

    private fun updateChannelFollowButton(channel: Channel?, followUnfollowButton: AppCompatButton?) {
        // Draws a channel follow button. When following, it shows the following text in black on
        // the plain following background. When not following, it shows the follow text in white on
        // the follow background tinted with the organization color. Only NullPointerException is
        // caught.
        if(channel != null) {
            try {
                // update button text, color and background
                if (channel.following) {

                    followUnfollowButton?.setText(mFollowingButtonText)
                    val background = ContextCompat.getDrawable(requireContext(), R.drawable.live_stream_following_button_background)
                    followUnfollowButton?.setBackgroundDrawable(background)
                    followUnfollowButton?.setTextColor(mBlackColor)

                } else {
                    followUnfollowButton?.setText(mFollowButtonText)
                    val background = ContextCompat.getDrawable(requireContext(), R.drawable.live_stream_follow_button_background)
                    background?.setColorFilter(
                        Color.parseColor(
                            PresentationUtility.getOrgPrimaryColorString(
                                context,
                                themeColorIndex
                            )), PorterDuff.Mode.SRC_IN
                    )
                    followUnfollowButton?.background = background
                    followUnfollowButton?.setTextColor(mWhiteColor)
                }

            } catch (e: NullPointerException) {
                if (EdDataConstant.enableFlag) Timber.e(
                    "Exception caught when trying to set follow/unfollow image resource %s",
                    e.message
                )
            }
        }
    }

    /**
     * Draws the button the same way as updateChannelFollowButton, but for a user. Unless it is
     * called for the bottom sheet, it also pushes the user into the watching-users adapter so the
     * list row matches.
     */
    fun updateFollowButton(user: User?, followUnfollowButton: AppCompatButton?, isFollowUnfollowFromUserInfoBottomSheet: Boolean) {
        if(user != null) {
            try {
                // update button text, color and background
                if (user.following) {

                    followUnfollowButton?.setText(mFollowingButtonText)
                    val background = ContextCompat.getDrawable(requireContext(), R.drawable.live_stream_following_button_background)
                    followUnfollowButton?.setBackgroundDrawable(background)
                    followUnfollowButton?.setTextColor(mBlackColor)

                } else {
                    followUnfollowButton?.setText(mFollowButtonText)
                    val background = ContextCompat.getDrawable(requireContext(), R.drawable.live_stream_follow_button_background)
                    background?.setColorFilter(
                        Color.parseColor(
                            PresentationUtility.getOrgPrimaryColorString(
                                context,
                                themeColorIndex
                            )), PorterDuff.Mode.SRC_IN
                    )
                    followUnfollowButton?.background = background
                    followUnfollowButton?.setTextColor(mWhiteColor)
                }

                if (!isFollowUnfollowFromUserInfoBottomSheet)
                    watchingUsersAdapter?.updateUser(user, true)
            } catch (e: NullPointerException) {
                if (EdDataConstant.enableFlag) Timber.e(
                    "Exception caught when trying to set follow/unfollow image resource %s",
                    e.message
                )
            }
        }
    }


    /**
     * Treats a height gap of more than 200 dp between the root view and mCoordinatorLayout as an
     * open keyboard, and runs on every layout pass.
     */
    private fun registerLayoutListener() {
        mCoordinatorLayout.viewTreeObserver?.addOnGlobalLayoutListener {
            val height = mCoordinatorLayout.height
            val heightDiff = mCoordinatorLayout.rootView?.height?.minus(height) ?: return@addOnGlobalLayoutListener
            // At a density where 200 dp is 600 px, a 2000 px root with an 1100 px layout gives a
            // gap of 900. The keyboard branch then hides the like button and the tabs and shows
            // the post button.
            if (heightDiff > SystemUtil.dpToPixels(context, 200.0f)) {
                likeButton.visibility = View.GONE
                postCommentButton.visibility = View.VISIBLE
                mSlidderRadioLayout.visibility = View.GONE
                // Keyboard is shown
            } else {
                // Keyboard closed: the like button comes back if permitted, and the suggestions
                // and the post button are hidden while the tabs are shown.
                updateLikeButtonVisibility()
                userSuggestionRv.visibility = View.GONE
                postCommentButton.visibility = View.GONE
                mSlidderRadioLayout.visibility = View.VISIBLE
                // Keyboard is hidden
            }
        }
    }

    /**
     * Swaps the user dialog between the loader and the content; INVISIBLE keeps the content's
     * space.
     */
    private fun toggleLoader(isNeedToShowLoader: Boolean) {

        if (isNotNull(interruptionLayout) && isNotNull(bottomLayout)) {

            if (isNeedToShowLoader) {
                interruptionLayout?.visibility = View.VISIBLE
                bottomLayout?.visibility = View.INVISIBLE
            } else {
                interruptionLayout?.visibility = View.GONE
                bottomLayout?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Starts the download speed test and a one-second ticker. At the tenth tick, if no quality has
     * arrived and showError has not run, the presenter is released and the layout is shown without
     * playback.
     */
    private fun startSpeedTest()
    {
        // The download URL comes from the speed.test.download.url property, with a built-in
        // fallback.
        mLiveStreamingPlayerPresenter.runDownloadSpeedTest(EdDomainUtility.loadProperties(hostContext, EdDomainUtility.getPropertiesFileName(hostContext)).getProperty("speed.test.download.url", "https://github.com/ReactiveX/RxJava/archive/v1.0.14.zip"))
        // Binds to the looper of the calling thread, which is the main thread for the lifecycle
        // callers here.
        speedTestHandler = Handler()
        pendingRunnable = object : Runnable {
            override fun run() {
                // Counts ticks. Before the tenth, each tick reposts itself; the tenth posts
                // nothing more.
                speedTestTicks++
                if (speedTestTicks == 10) {
                    if (!isDataLoaded && !isFollowInProgress) {
                        if (EdDataConstant.enableFlag) Timber.e(
                            "Showing Dialog box as DownLoadSpeedTest failed. Speed test not executed withing 5 seconds"
                        )
                        releasePresenter()
                        showViewerContent()
                        cancelPendingRunnable()
                    }
                } else {
                    speedTestHandler?.postDelayed(this, 1000)
                }
            }
        }
        speedTestHandler?.postDelayed(pendingRunnable as Runnable, 1000)
    }

    /**
     * Opens the shared preview for a channel and shows the loader. A channel already loaded on the
     * card is shown at once; otherwise its details are requested by id. Cancelling the dialog
     * cancels that request.
     */
    private fun showChannelDialog(channel: Channel?) {
        if (isNotNull(channel) && isNotNull(dialogBuilder) && isNotNull(channelPreviewView)) {
            if (isNotNull(channelPreviewView?.parent)) (channelPreviewView?.parent as ViewGroup).removeView(
                channelPreviewView
            )
            dialogBuilder?.setView(channelPreviewView)

            val alertDialog = dialogBuilder?.show()

            alertDialog?.setOnCancelListener{
                mLiveStreamingPlayerPresenter.cancelChannelDetailsRequest()
            }

            if (isNotNull(alertDialog?.window)) {
                alertDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            setLoaderVisibility(true)


            val alreadyLoadedChanel = getAlreadyLoadedChannel(channel)
            if(isNotNull(alreadyLoadedChanel)) {
                showChannelPreviewDialog(alreadyLoadedChanel!!)
            } else {
                val channelId = channel?.id

                if(channelId != null) {
                    mLiveStreamingPlayerPresenter.getChannelDetails(channelId)
                }
            }

        }
    }


    /**
     * Posts the updated channel on the default EventBus.
     */
    private fun postChannelUpdate(channel: Channel?) {
        val updateChannelEvent = UpdateChannel()
        updateChannelEvent.channel = channel
        EventBus.getDefault().post(updateChannelEvent)
    }

    /**
     * Builds a comment from a channel message, trimming characters at or below code 32 from both
     * ends. For two spaces, "hi", a space and a newline, st moves to 2, len drops from 5 to 3, and
     * the result is "hi". A null message gives null.
     */
    private fun buildComment(pubNubMessage: PubNubMessage?): Comment? {
        if( pubNubMessage != null) {
            val comment = Comment()

            var st = 0
            val str = pubNubMessage.m
            var eq = false

            var len = str.length - 1
            while (st <= len) {
                val index = if (!eq) st else len
                val match = str[index].toInt() <= 32
                if (!eq) {
                    if (!match) {
                        eq = true
                        // continue rechecks the loop with the index now taken from len, without
                        // moving st.
                        continue
                    } else {
                        st++
                    }
                } else {
                    if (!match) {
                        break
                    } else {
                        len--
                    }
                }
            }

            val processedStr = str.subSequence(st, len + 1).toString()

            comment.comment = processedStr
            comment.user = userFromPubNubMessage(pubNubMessage)

            return comment
        }
        return null
    }

    /**
     * Opens the shared preview for a team, shows the loader and always requests details by id;
     * cancelling the dialog cancels that request.
     */
    private fun showTeamDialog(team: TeamListItem) {
        if (isNotNull(dialogBuilder) && isNotNull(channelPreviewView)) {
            if (isNotNull(channelPreviewView?.parent))
                (channelPreviewView?.parent as ViewGroup).removeView(channelPreviewView)
            dialogBuilder?.setView(channelPreviewView)

            val alertDialog = dialogBuilder?.show()

            alertDialog?.setOnCancelListener{
                mLiveStreamingPlayerPresenter.cancelTeamDetailsRequest()
            }

            if (isNotNull(alertDialog?.window))
                alertDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


            setLoaderVisibility(true)
            mLiveStreamingPlayerPresenter.getTeamDetails(team.id)
        }
    }

    /**
     * Counts a like from the channel and floats a like icon on the UI thread. It is skipped before
     * activity is set, and failures are logged.
     */
    private fun handleUserLikeMessage(pubNubMessage: PubNubMessage) {
        try {

            userFromPubNubMessage(pubNubMessage)
            val updateUI = Runnable {
                if (EdDataConstant.enableFlag) Timber.d("Called User Like Pubnub event")

                // likeCount is incremented once per like message, and its value is shown as the
                // like count.
                likeCount++
                mLikeCoutView.text = likeCount.toString()
                createLikeImageView(likeAnimationHelper)
            }
            activity?.runOnUiThread(updateUI)

        }  catch (ex: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception Caught ==>> %s", ex.message)
        }
    }

    /**
     * Removes a viewer from the list and shows the new count; skipped when there is no adapter.
     */
    private fun removeWatchingUser(user: User?) {
        if (isNotNull(watchingUsersAdapter)) {
            watchingUsersAdapter?.removeUser(user)
            val totalJoinedText = watchingUsersAdapter?.itemCount.toString()
            currentJoinedRadioView.text = totalJoinedText
        }
    }

    /**
     * Follows or unfollows a user optimistically: the state flips and the button redraws at once,
     * the request carries the new state, and an error flips it back. For a user who is not
     * followed, following becomes true and followUser is sent. Without internet only
     * onNoInternetConnection runs, and without a current user nothing happens.
     */
    private fun toggleFollow(user: User?, followUnfollowButton: AppCompatButton?, isFollowUnfollowFromUserInfoBottomSheet: Boolean) {
        if (!SystemUtil.hasInternetConnection(context)) {
            watchingUsersListener.onNoInternetConnection()
        } else {
            if (!isNotNull(currentUser)) return

            followUnfollowButton?.isEnabled = false

            if (user != null) user.following = !user.following
            updateFollowButton(user, followUnfollowButton, isFollowUnfollowFromUserInfoBottomSheet)


            // followUser may return null, which leaves followSubscription null.
            followSubscription =

                    (watchingUsersListener.followUser(
                        user?.id ?: 0, currentUser?.uid ?: 0,
                        "livestream_viewer_screen_type_follow",
                        user?.following == true
                    ))
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : SingleSubscriber<ResponseResult>() {
                        override fun onSuccess(value: ResponseResult?) {
                            followUnfollowButton?.isEnabled = true
                        }

                        // Undo the optimistic toggle when the request fails
                        override fun onError(error: Throwable?) {
                            followUnfollowButton?.isEnabled = true
                            if (user != null) user.following = !user.following
                            updateFollowButton(user, followUnfollowButton, isFollowUnfollowFromUserInfoBottomSheet)
                        }
                    })
            unsubscribePending()

        }
    }
    private var loggedInUserId = 0
    private var viewerCount = 0


    /**
     * Channel details arrived: mark the card's copy as loaded, then fill the preview.
     */
    override fun showChannel(data: Channel?) {
        if (data != null) {
            updateChannelList(data)
            showChannelPreviewDialog(data)
        }
    }


    /**
     * Finishes the host activity.
     */
    override fun showPlayer() {
        if (activity != null) {
            activity!!.finish()
        }
    }


    /**
     * A true teamJoin means the user is now in the team, so the button switches to Leave.
     */
    override fun showTeamStatus(teamListItem: TeamListItem?, teamJoin: Boolean) {
        setJoinLeaveButton(!teamJoin)
        CleverTapUtil.trackJoinOrLeaveGroup(teamListItem, currentUser, null, teamJoin)
    }


    /**
     * Replaces the stored card and loads its author with the author flag set.
     */
    override fun showCard(cardData: Card?) {
        if (cardData != null) {
            card = null
            card = cardData
            if (cardData.author != null) {
                mFollowUnfollowUserPresenter.loadUserInfo(cardData.author, true)
            }
        }

    }


    /**
     * Pauses playback if the card has a playback URL, lets the screen sleep and leaves the channel
     * if connected. isLive becomes true whether or not the channel was left.
     */
    fun onPauseViewer() {
        if (card != null && card!!.videoStream != null && card!!.videoStream.playbackUrl != null) {
            mIrisMediaPlayerService.pause()
        }
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        isLive = true
        if (pubNubService != null && pubNubService!!.isConnected()) {
            if (pubNubService != null) {
                pubNubService!!.unsubscribe(pubNubChannel)
            }
        }
    }


    /**
     * Stores the avatar URL on currentUser, then sets the user on the channel service, connects
     * and subscribes to pubNubChannel, in that order.
     */
    fun publishUserPresence() {
        if (currentUser != null) {
            currentUser!!.picture = ImageUtil.getUserAvatarUrl(
                currentUser!!
            )
        }
        if (pubNubService != null) {
            pubNubService!!.setUser(currentUser)
        }

        if (pubNubService != null) {
            pubNubService!!.connect(currentUser)
        }
        if (pubNubService != null) {
            pubNubService!!.subscribe(pubNubChannel)
        }
    }

    /**
     * Brings the viewer back: it keeps the screen on, shows the layout, empties the comment list,
     * resets its counters and reconnects and resubscribes the channel. With a playback URL it
     * reinitializes the player if onStop closed it, loads it and queues delayedRunnable. Without a
     * URL it shows an error message.
     */
    fun onResumeViewer() {
        if (isNotNull(context)) {
            if (isNotNull((context as Activity).window))
                (context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (EdDataConstant.enableFlag)
            Timber.d("called  afterOnResume")

        mMainContainer.visibility = View.VISIBLE

        if (isNotNull(commentAdapter)) {
            commentAdapter?.clearComments();
            appendedCommentCount = 0;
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
        if (card == null || card!!.videoStream == null || card!!.videoStream.playbackUrl == null) {

            showMessage(context?.resources?.getString(R.string.videostream_error_empty_playbackurl))

        } else {
            // hasPlaybackUrl, set in onStop, means onStop closed the player, so the player is
            // initialized again before load.
            if (hasPlaybackUrl) {
                hasPlaybackUrl = false
                startPlayback()
            }
            mIrisMediaPlayerService.load()
            if (!callbackScheduled && delayedRunnable != null)
                handler?.postDelayed(delayedRunnable!!, delayMillis)
        }


    }



    var button: AppCompatButton? = null

    /**
     * To start the playback of the card's video stream
     */
    fun startPlayback() {
        // Initializes the player with the card's playback URL, mentionQuery, the surface and
        // playerObserver, then hides the buffering overlay. It returns without doing anything when
        // mentionQuery or the URL is null, and exceptions are logged.
        try {
            if (!mentionQuery.isNotNull() || !playerObserver.isNotNull()) {
                return
            }

            if (EdDataConstant.enableFlag) Timber.d("PLAY BACK URL: %s", card?.videoStream?.playbackUrl)

            val playbackUrl = card?.videoStream?.playbackUrl ?: return

            mIrisMediaPlayerService.initialize(context,
                    playbackUrl,
                    mentionQuery,
                    mSurfaceView,
                    playerObserver)

            mLiveStreamInterruptionLayoutView.visibility = View.GONE
            mSlowSyncNetworkAnnimationView.playAnimation()
            hideLoading()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception occured while initializing IRIS Player: $e")
        }
    }

    /**
     * To show fail in network speed test
     * @param throwable ex
     */
    override fun showError(throwable: Throwable) {
        // Speed test failed: isFollowInProgress stops the timeout from showing the content again,
        // and the layout is shown without playback.
        if (EdDataConstant.enableFlag) Timber.d("called  onDownLoadSpeedTestSuccess ===> %s", throwable.message)
        if (EdDataConstant.enableFlag) Timber.e("SpeedTest failed ")
        isFollowInProgress = true
        if (EdDataConstant.enableFlag) Timber.e("Showing Dialog box as DownLoadSpeedTest failed.")

        showViewerContent()
    }

    /**
     * Sends the stream summary to the host listener.
     */
    fun refreshView() {
        sendStreamEndData()
    }

    /**
     * To do network tasks after success in network speed test
     */
    fun onSpeedTestSuccess() {
        // Good network: starts playback, builds the layout, publishes presence, subscribes to the
        // stream's uuid channel and tells the presenter the viewer joined.
        if (EdDataConstant.enableFlag) Timber.d("called  DownLoadSpeedTestSuccess")
        startPlayback()
        setupLiveStreamLayout()
        publishUserPresence()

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
        // Returns the presenter's follow or unfollow Single for the channel; a missing user sends
        // uid 0.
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
        // Finds the card's channel with the same id and returns it only if its full info is
        // already loaded. The first id match ends the search either way.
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

    /**
     * Tapping the broadcaster info icon opens the stream and broadcaster bottom sheet.
     */
    @OnClick(R.id.broadcaster_info_view)
    fun braodCasterInfoClick() {
        createUserInfoBottomSheet()
    }

    /**
     * To cancel the pending runnable
     */
    fun cancelPendingRunnable() {
        // Stops the speed-test timeout from running again.
        if (pendingRunnable != null && speedTestHandler != null) {
            speedTestHandler?.removeCallbacks(pendingRunnable!!)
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
        // Puts the loaded channel into the card's channel list at the index of the entry with the
        // same id and flags it as loaded, so getAlreadyLoadedChannel returns it next time.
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
                    index++
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) Timber.e("Exception Caught in  updateChannelList method ==>> %s", e.message)
            }

        }
    }

    /**
     * Close button: tells the presenter the viewer left only while the stream status is "live",
     * ignoring case, so no leave is sent after a stop message has set the status to "past". It
     * then leaves and disconnects the channel, closes a playing player and finishes the activity.
     */
    @OnClick(R.id.live_stream_close_image)
    fun endStreamViewing() {
        if (card.isNotNull() && card?.videoStream.isNotNull() && card?.videoStream?.status
                        .equals("live", ignoreCase = true)) {
            mLiveStreamingPlayerPresenter.leaveStream(card)
        }

        if (pubNubService.isNotNull() && pubNubService!!.isConnected()) {
            pubNubService?.unsubscribe(pubNubChannel)
            pubNubService?.disconnect()
        }

        if (mIrisMediaPlayerService.isPlaying()) {
            mIrisMediaPlayerService.close()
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
        // Speed test done with a quality: data is marked as loaded. BAD shows the layout without
        // playback, and any other result starts playback and runs onResumeViewer.
        if (EdDataConstant.enableFlag) Timber.d("called  onDownLoadSpeedTestSuccess ===> $qualityStatus")
        isDataLoaded = true

        if (NetworkUtil.QualityStatus.BAD == qualityStatus) {
            if (EdDataConstant.enableFlag) Timber.e("Showing Dialog box as Network speed is BAD")
            showViewerContent()
        } else {
            mLiveStreamInterruptionLayoutView.visibility = View.GONE
            onSpeedTestSuccess()
            // onResumeViewer loads the player started just above; hasPlaybackUrl is false unless
            // onStop has run, so the player is not initialized a second time.
            onResumeViewer()
        }
    }

    /**
     * Shows mention suggestions when there are any; an empty or null list, or a missing adapter,
     * hides the list.
     */
    override fun showUsers(users: List<User>?) {
        if (suggestionAdapter.isNotNull() && users.isNotNull() && users!!.isNotEmpty()) {
            userSuggestionRv.visibility = View.VISIBLE
            suggestionAdapter?.updateUsers(ArrayList(users!!))
        } else {
            userSuggestionRv.visibility = View.GONE
        }
    }

    private var intervalMillis = 30000L

    private var liveStreamViewerActivity: LiveStreamViewerActivity? = null

    /** PUBLIC METHOD **/

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Order matters here. The host is resolved first and dependencies are injected before any
        // presenter use. Presenters are attached and the speed test started, then the like
        // animation, overlays, keyboard listener, tab icons, dialogs and permissions are set up,
        // and finally the stream is loaded by card id.
        super.onActivityCreated(savedInstanceState)
        liveStreamViewerActivity = this.getActivity() as LiveStreamViewerActivity?
        activity = liveStreamViewerActivity
        liveActivity = liveStreamViewerActivity
        // Fills the @Inject fields; the presenters and the player service cannot be used before
        // this call.
        getComponent(
            VideoPlayerComponent::class.java
        ).inject(this)

        val playbackUrl = card?.videoStream?.playbackUrl
        playbackUrl?.let {
            if (EdDataConstant.enableFlag) Timber.d("PLAY BACK URL: %s", it)
        } ?: run {
            if (EdDataConstant.enableFlag) Timber.e("either PLAY BACK URL is null or mVideoStream object have null object reference")
        }

        // Subscribes to the stream's uuid channel; onCreateView created pubNubService.
        card?.videoStream?.uuid?.let { pubNubService?.subscribe(it) }

        // Attach this view to the presenters
        mLiveStreamingPlayerPresenter.attachView(this)
        mFollowUnfollowUserPresenter.setLiveStreamView(this)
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

        // Loads the stream by card id with the user's uid, or 0 when there is no user.
        card?.id?.let { id ->
            mLiveStreamingPlayerPresenter.loadStream(
                id,
                currentUser?.uid ?: 0
            )
        }
    }

    /**
     * Only logs the request and result codes before the default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (EdDataConstant.enableFlag) {
            Timber.d("called onActivityResult !")
            Timber.d("requestCode ===> $requestCode")
            Timber.d("resultCode ===> $resultCode")
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Reads the card, user, organization and session manager from the host activity when it
     * implements LiveStreamViewerFragmentV2Listener; pubNubChannel and themeColorIndex are derived
     * from the user.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fragmentActivity = this.getActivity()
        hostContext = fragmentActivity
        context = fragmentActivity
        if (fragmentActivity is LiveStreamViewerFragmentV2Listener) {
            listener = fragmentActivity as LiveStreamViewerFragmentV2Listener
        }
        listener?.let {
            card = it.getCard()
            currentUser = it.getCurrentUser()
            pubNubChannel = PresentationUtility.stripUrlScheme(
                currentUser)
            themeColorIndex = currentUser?.organizationId ?: 0
            sessionManager = it.getSessionManager()
            organization = it.getOrganization()
        }
    }

    /**
     * Reads the iris.application.id property into mentionQuery, binds the views, hides the main
     * container and gets the shared PubNubMessagingService.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (EdDataConstant.enableFlag) Timber.d("called onCreateView !")

        val context = hostContext
        mentionQuery = EdDomainUtility.loadProperties(
            context,
            EdDomainUtility.getPropertiesFileName(context)
        )["iris.application.id"] as String?

        val root = inflater.inflate(R.layout.live_stream_viewer_fragment, container, false)
        unbinder = ButterKnife.bind(this, root)
        // Stays hidden until showViewerContent or onResumeViewer shows it.
        mMainContainer.visibility = View.GONE
        pubNubService =
            PubNubMessagingService.getInstance(hostContext?.applicationContext)

        return root
    }

    /**
     * Unregisters from mEventBus and posts the card on the default bus as a VideoStreamUpdateEvent
     * for videostream_player_screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EdDataConstant.enableFlag) Timber.d("called onDestroy !")
        mEventBus.unregister(this)
        // Notify subscribers about the video stream card of this screen
        val videoStreamUpdateEvent = VideoStreamUpdateEvent()
        videoStreamUpdateEvent.screenType = "videostream_player_screen"
        videoStreamUpdateEvent.card = card
        EventBus.getDefault().post(videoStreamUpdateEvent)
    }

    /**
     * Detaches the presenters, unsubscribes every filed subscription, stops the timer thread and
     * unbinds the bound views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EdDataConstant.enableFlag) Timber.d("called onDestroyView !")
        mLiveStreamingPlayerPresenter.detachView()
        mFollowUnfollowUserPresenter.unsubscribeAll()

        subscriptions?.clear()
        liveTimerExecutor?.shutdown()
        unbinder?.unbind()
    }

    /**
     * EventBus calls onEventMainThread methods on the main thread; this one opens the channel
     * preview for the requested channel.
     */
    fun onEventMainThread(showChannelDialogEvent: ShowChannelDialogEvent?) {
        showChannelDialogEvent?.let {
            showChannelDialog(it.channel)
        }

    }

    /**
     * Before data loads, pausing stops the speed test and releases the presenter, and
     * isSpeedTestCancelled tells onResume to start it again. After data loads, it pauses the
     * viewer.
     */
    override fun onPause() {
        super.onPause()
        if (EdDataConstant.enableFlag) Timber.d("called onPause !")
        if (isDataLoaded) {
            onPauseViewer()
        } else {
            releasePresenter()
            cancelPendingRunnable()
            isSpeedTestCancelled = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (EdDataConstant.enableFlag) Timber.d("called onResume !")
        // Mirrors onPause: before data has loaded, a speed test stopped on pause starts again.
        if (isDataLoaded) {
            onResumeViewer()
        } else if (isSpeedTestCancelled) {
            isSpeedTestCancelled = false
            startSpeedTest()
        }
    }

    /**
     * isRegistered stops repeated onStart calls from registering twice, since unregistering waits
     * until onDestroy.
     */
    override fun onStart() {
        super.onStart()
        if (EdDataConstant.enableFlag) Timber.d("called onStart !")
        if (!mEventBus.isRegistered(this)) {
            // Register with a priority of 10
            mEventBus.register(this, 10)
        }
    }

    /**
     * After data loads, it notes that playback is to be reinitialized and cancels delayedRunnable.
     * In every case the player is closed if it is open.
     */
    override fun onStop() {
        super.onStop()
        if (EdDataConstant.enableFlag) Timber.d("called onStop !")
        if (isDataLoaded) {
            if (card?.videoStream?.playbackUrl != null) {
                hasPlaybackUrl = true
            }
            if (handler != null) {
                callbackScheduled = false
                delayedRunnable?.let { runnable ->
                    handler?.removeCallbacks(runnable)
                }
            }
        }
        if (mIrisMediaPlayerService.isOpen()) {
            mIrisMediaPlayerService.close()
        }
    }

    /**
     * Sends non-blank text to pubNubChannel after hiding the keyboard, then clears the box and
     * removes its focus. The untrimmed text is what gets sent.
     */
    @OnClick(R.id.comment_send_tv)
    fun postVideoStreamComment() {
        if (isNotNull(postComment.text)) {
            val isNotNullTrim = postComment.text.toString().trim { it <= ' ' }.isNotEmpty()
            if (isNotNullTrim) {
                // Close keyboard
                SystemUtil.hideAutoCompleteTextViewKeyboard(liveStreamViewerActivity, postComment)

                // Post comment to server
                if (EdDataConstant.enableFlag) Timber.d(
                    "Posting a comment on videoStream==> %s",
                     postComment.text.toString()
                )
                pubNubService?.sendComment(postComment.text.toString(), pubNubChannel)

                // Clean the comment on textview
                postComment.setText("")
                postComment.clearFocus()
            }
        }
    }


  override fun showViewers(videoStreamViewer: VideoStreamViewer) {}
  override fun showComments(commentCollection: List<Comment>) {}

  override fun setFavorite(isLoad: Boolean) {}

  /**
   * Team details arrived for the shared preview.
   */
  override fun showTeamMember(team: TeamListItem?) {
    if (team != null) {
      bindTeamInfo(team)
    }
  }

  /**
   * An author result replaces the card's author; any other user fills the user dialog.
   */
  override fun showUserAuthor(user: User?, isUserAuthor: Boolean) {
    if (isUserAuthor && isNotNull(card)) {
      card?.author = user
    } else {
      showUserInfo(user)
    }
  }

  /**
   * Opens the team preview for the team in the event.
   */
  fun onEventMainThread(showGroupDialogEvent: ShowGroupDialogEvent?) {
    if (showGroupDialogEvent != null) {
      val team: TeamListItem = showGroupDialogEvent.team
      showTeamDialog(team)
    }
  }

  /**
   * Handles channel messages by action: join, like, stop, leave and comment. Other actions are
   * ignored, and any exception is logged.
   */
  fun onEventMainThread(event: PubNubMessageEvent) {
    try {
      val message: PubNubMessage = event.pubNubMessage
      when (message.a) {
        "join" -> try {
          val user: User = userFromPubNubMessage(message)

          // announce the joined viewer in the comment list
          if (isNotNull(card) && isNotNull(card?.videoStream)) {
            // A join adds a join_stream row, such as "@ab_cd" followed by the joined text, and
            // records the user; both happen only when the card has a video stream.
            val comment: Comment = Comment()
            comment.user = user
            comment.type = "join_stream"
            comment.message = user.handle + " " + mViewerJoinStreamMsg
            commentAdapter?.addComment(comment)
            usersById?.put(user.id, user)
          }
          // For a positive id the full user is fetched, and on success it replaces the entry in
          // usersById, even when the join row was not recorded above.
          if (user.id > 0) {
            followSubscription = mFollowUnfollowUserPresenter.getUser(user.id)
              ?.subscribeOn(Schedulers.io())
              ?.observeOn(AndroidSchedulers.mainThread())
              ?.subscribe(object : SingleSubscriber<User>() {
                override fun onSuccess(fetchedUser: User) {
                  usersById?.put(user.id, fetchedUser)
                }

                override fun onError(error: Throwable) {
                  if (EdDataConstant.enableFlag) {
                    Timber.e("Exception Caught ==>> %s", error.message)
                  }
                }
              })
            unsubscribePending()
          }
        } catch (e: Exception) {
          if (EdDataConstant.enableFlag) {
            Timber.e("Exception Caught ==>> %s", e.message)
          }
        }


        "like" -> handleUserLikeMessage(message)

        "stop" -> try {
          // A stop message sends the summary to the host and marks the stream "past", so
          // endStreamViewing sends no leave request.
          refreshView()
          if (isNotNull(card) && isNotNull(card?.videoStream)) {
            card?.videoStream?.status = "past"
          }
        } catch (e: Exception) {
          if (EdDataConstant.enableFlag) {
            Timber.e("Exception Caught ==>> %s", e.message)
          }
        }

        "leave" -> {
          // Builds the leaving user from the message; the removal runs on the UI thread.
          val user: User = userFromPubNubMessage(message)
          try {
            activity?.runOnUiThread(object : Runnable {
              override fun run() {
                onWatchingUserLeft(this@LiveStreamViewerFragment, user)
              }

            })
          } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
              Timber.e("Exception Caught ==>> %s", e.message)
            }
          }
        }

        "comment" -> {
          // A comment message becomes a Comment with trimmed text and a sender built the same way
          // as in userFromPubNubMessage, and it then goes to appendComment on the UI thread.
          val comment: Comment = Comment()
          comment.comment = message.m.trim { it <= ' ' }
          val user: User = User()
          comment.user = user
          val handle: String? = message.h
          if (handle != null) {
            user.handle = handle
          } else {
            // without a handle, fall back to @firstname_lastname
            user.handle = java.lang.String.format(
              "@%s_%s",
              *arrayOf<Any>(
                message.fn.lowercase(Locale.getDefault()),
                message.ln.lowercase(Locale.getDefault())
              )
            )
          }
          comment.user.id = Integer.valueOf(message.uid)
          comment.user.name = message.fn + " " + message.ln
          comment.user.picture = message.p
          postCommentToUi(comment)
        }

      }

    } catch (e: Exception) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception Caught while updating courses count in UI ==>> %s", e.message)
      }
    }
  }
}
