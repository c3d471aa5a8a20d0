package com.galvatro.feature.liveStreamViewerV2.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import butterknife.Unbinder
import com.bambuser.broadcaster.BroadcastPlayer
import com.bambuser.broadcaster.PlayerState
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PubNubMessage
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.comment.view.CommentListAdapterActionListener
import com.galvatro.feature.comment.view.adapter.CommentListAdapter
import com.galvatro.feature.comment.view.adapter.UserSuggestionListAdapter
import com.galvatro.feature.liveStreamViewerV2.view.activity.LiveStreamViewerActivity
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView
import com.galvatro.feature.publishVideoStreaming.view.adapter.PublishVideoStreamingWatchingUsersAdapter
import com.galvatro.feature.videoplayer.view.VideoStreamingPlayerView
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.LikeAnimationHelper
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.view.LoadDataFragment
import com.media.controller.Utils
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import rx.Single
import rx.Subscription
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions
import timber.log.Timber

/**
 * Viewer screen for a live broadcast. It reacts to player state, runs a one-second live timer, and
 * appends incoming comments and mention suggestions.
 */
class LiveStreamViewerFragment : LoadDataFragment(), VideoStreamingPlayerView, LiveStreamView {

    /**
     * The host supplies user, organization, session and card, and receives the stream summary.
     */
    interface LiveStreamViewerFragmentV2Listener {
        fun onStreamSummary(cardId: String?, streamTotalTime: String?, numberOfComments: String?,
                            totalJoinedUser: List<User>?)

        fun getUser(): User?

        fun getOrganization(): Organization?

        fun getSessionManager(): SessionManagerService?

        fun getCard(): Card?
    }

    /**
     * User, organization and card come from this fragment's state. The session manager comes from
     * the host listener and is null while no listener is set.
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
                return listener?.getSessionManager()
            }

            override fun onCommentLiked(comment: Comment?, commentId: Int) {}

            override fun openOrganizationUrl(organizationId: Int, url: String?) {}

            override fun onUserSelected(user: User?) {
                updateUser(user)
            }

            override fun onBackPressed() {
                // The organization id falls back to 0 when there is no current user.
                SnackBarUtil.showNoInternetSnackbar(coordinatorLayout, hostContext,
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
     * The executor is created lazily and reused. Any scheduling failure, such as rejection by a
     * shut-down executor, is logged only when the application flag is on.
     */
    private fun startLiveTimer() {
        liveStreamTimerLayout.visibility = View.VISIBLE
        likeIconView.startAnimation(blinkAnimation)
        try {
            if (isNull(liveTimerExecutor)) {
                liveTimerExecutor = Executors.newSingleThreadScheduledExecutor()
            }
            // Period is one second with no initial delay, so the first tick fires immediately.
            // Each call adds another repeating task to the same executor, so this must run only
            // once per stream; the PLAYING branch guarantees that.
            liveTimerExecutor?.scheduleAtFixedRate({ updateTimerOnUiThread() }, 0, 1, TimeUnit.SECONDS)
        } catch (e: Exception) {
            if (EdDataConstant.enableApplicationFlag)
                Timber.e("Exception caught in updateLiveStreamTimer ==>> %s", e.message)
        }
    }

    private fun updateLiveStreamTimer() {
        try {
            timerLiveCountView.text = Utils.formatDuration(currentPositionMs)
            // Shows the value before advancing it, so the first tick displays the position
            // captured at PLAYING. For example 65000 ms shows formatDuration(65000), then the next
            // tick shows 66000.
            currentPositionMs += 1000
        } catch (e: Exception) {
            if (EdDataConstant.enableApplicationFlag)
                Timber.e("Exception caught in updateLiveStreamTimer in run ==>> %s",
                        e.message)
        }
    }

    private fun showInterruption() {
        slowSyncNetworkAnnimationView.setAnimation(R.raw.interruptions_animation)
        slowSyncNetworkAnnimationView.F(true)
        slowSyncNetworkView.text = slowNetworkText
        slowSyncNetworkInterruptionView.text = interruptionMessageText
        liveStreamInterruptionLayoutView.visibility = View.GONE
    }

    private fun updateModeratorControls() {
        // The comment box is shown only to users allowed to create comments.
        if (UserPermissionUtil.canCreateComment(currentUser)) {
            commentContainer.visibility = View.VISIBLE
        } else {
            // Hide the comment container if the condition is not satisfied
            commentContainer.visibility = View.GONE
        }
    }

    /**
     * A null message yields a User with no fields set.
     */
    private fun userFromPubNubMessage(pubNubMessage: PubNubMessage?): User {
        return User().apply {
            pubNubMessage?.let {
                // Without a handle, one is built as "@first_last", lowercased with the default
                // locale, so fn "A" and ln "B" give "@a_b".
                handle = it.h ?: String.format("@%s_%s",
                        it.fn.lowercase(Locale.getDefault()),
                        it.ln.lowercase(Locale.getDefault())
                )
                // Integer.valueOf throws NumberFormatException when uid is not a decimal integer;
                // this method does not catch it.
                id = Integer.valueOf(it.uid)
                name = "${it.fn} ${it.ln}"
                picture = it.p
            }
        }
    }

    private val playerObserver: BroadcastPlayer.Observer = object : BroadcastPlayer.Observer {
        override fun onBroadcastLoaded(live: Boolean, width: Int, height: Int) {
            irisMediaPlayerService.getCurrentPosition()
            if (EdDataConstant.enableApplicationFlag) {
                Timber.b("onBroadcastLoaded => Live: $live, width : $width, height : $height")
            }
        }

        // ERROR shows a dialog whose OK button closes the player and finishes the activity.
        // PLAYING hides the interruption view and starts the timer once. BUFFERING shows the
        // interruption view. All other states are ignored.
        override fun onStateChange(state: PlayerState) {
            if (EdDataConstant.enableApplicationFlag) {
                Timber.b("onStateChange() => Status: $state")
            }
            // Used only for logging here.
            val isStreamIsLive: Boolean = (irisMediaPlayerService.isOpen()
                    && irisMediaPlayerService.isLive()
                    && irisMediaPlayerService.isPlaying)
            if (EdDataConstant.enableApplicationFlag) {
                Timber.b("streaming is live ? $isStreamIsLive")
            }
            when {
                state == PlayerState.ERROR -> {
                    DialogBuilderUtil.showAlertDialog(hostContext,
                            streamInterruptedMessage,
                            streamIrisErrorCallbackErrorMessage,
                            ok,
                            null,
                            { dialog: DialogInterface, _: Int ->
                                Timber.e("Positive button clicked !")
                                // Closes the player only if it is still open.
                                if (irisMediaPlayerService.isOpen()) irisMediaPlayerService.close()
                                liveActivity?.apply { finish() }
                                dialog.dismiss()
                            },
                            null,
                            true,
                            (currentUser?.organizationId?:0))
                }
                state == PlayerState.PLAYING -> {
                    liveStreamInterruptionLayoutView.visibility = View.GONE
                    slowSyncNetworkAnnimationView.G()
                    if (!isStreamEnded) {
                        // Latches on the first PLAYING only: the timer starts from the player's
                        // position, and later PLAYING states after buffering keep the running
                        // count instead of resetting it or scheduling a second task.
                        currentPositionMs = irisMediaPlayerService.getCurrentPosition()
                        isStreamEnded = true
                        startLiveTimer()
                    }
                }
                state == PlayerState.BUFFERING -> {
                    liveStreamInterruptionLayoutView.visibility = View.VISIBLE
                    slowSyncNetworkAnnimationView.H()
                }
            }
        }
    }

    private var listener: LiveStreamViewerFragmentV2Listener? = null

    private var liveActivity: LiveStreamViewerActivity? = null

    private var callbackScheduled = false

    private var isLive = false

    private var blinkAnimation: Animation? = null

    private var followersCountView: AppCompatTextView? = null

    private var channelNameView: AppCompatTextView? = null

    private var statusImageView: AppCompatImageView? = null

    private var dialogBuilder: AlertDialog.Builder? = null

    private var likeAnimationHelper: LikeAnimationHelper? = null

    private var isFollowInProgress = false

    private var liveTimerExecutor: ScheduledExecutorService? = null

    private var handler2: Handler? = null

    private var currentUser: User? = null

    private var commentCount2 = 0

    private var commentAdapter: CommentListAdapter? = null

    private var hostContext: Context? = null

    private var isStreamEnded = false

    private var currentPositionMs: Long = 0

    private var unbinder: Unbinder? = null

    private var delayMillis = 30000L

    private val maxMentionCount = 10

    private var followSubscription: Subscription? = Subscriptions.b()

    private val subscriptions: CompositeSubscription? = CompositeSubscription()

    private var suggestionAdapter: UserSuggestionListAdapter? = null

    private var mentionQuery: String? = null

    /**
     * -1 means no mention is in progress.
     */
    private var joinCount = -1

    private var mentionEnd = -1

    private val suggestionClickListener: UserSuggestionListAdapter.OnItemClickListener = object : UserSuggestionListAdapter.OnItemClickListener {
        override fun onItemClick(userModel: User?) {
            try {
                userSuggestionRv.visibility = View.GONE
                var firstHalfString = ""
                val text: String = postComment.text.toString()
                // joinCount is where the mention starts; the text before it is kept and followed
                // by the chosen handle and a space. For "hi @jo there" with joinCount 3 and
                // mentionEnd 6, the result is "hi " + handle + " " + " there".
                if (joinCount > -1 && joinCount < text.length) {
                    firstHalfString = text.substring(0, joinCount) + userModel?.handle + " "
                }
                if (mentionEnd > -1 && mentionEnd < text.length) {
                    val secondHalfString = text.substring(mentionEnd)
                    firstHalfString += secondHalfString
                    postComment.setText(firstHalfString)
                } else postComment.setText(firstHalfString)
                // Both indexes go back to -1, meaning no mention is pending, so the next selection
                // needs fresh positions.
                mentionEnd = -1
                joinCount = -1
                // Puts the cursor at the end of the rebuilt text.
                postComment.setSelection(postComment.text.length)
            } catch (e: Exception) {
                if (EdDataConstant.enableApplicationFlag) {
                    Timber.e("LiveStreamViewerFragment -> Exception caught in setHandlerInTextView : %s", e.message)
                }
            }
        }
    }

    private val watchingUsersListener: PublishVideoStreamingWatchingUsersAdapter.PublishVideoStreamingWatchingUsersAdapterListener =
        object : PublishVideoStreamingWatchingUsersAdapter.PublishVideoStreamingWatchingUsersAdapterListener {
            override fun onNoInternetConnection() {
                if (EdDataConstant.enableApplicationFlag)
                    Timber.e("There is no internet connection")
            }

            override fun onUserClicked(user: User?) {
                updateUser(user)
            }

            override fun followUnfollowUser(userId: Int, loggedInUserId: Int, screenType: String?, isFollowRequest: Boolean): Single<ResponseResult>? {
                return if (isFollowRequest) {
                    followUnfollowUserPresenter.followUser(userId, loggedInUserId, screenType)
                } else {
                    followUnfollowUserPresenter.unfollowUser(userId, loggedInUserId, screenType)
                }
            }
        }

    private fun postCommentToUi(comment: Comment?) {
        try {
            // Comments are appended on the UI thread. If the fragment has no activity, the comment
            // is dropped without an error.
            liveActivity?.runOnUiThread(
                    Runnable { appendComment(comment, this) })
        } catch (e: Exception) {
            if (EdDataConstant.enableApplicationFlag)
                Timber.e("Exception Caught ==>> %s", e.message)
        }
    }

    private fun updateTimerOnUiThread() {
        if (isNotNull(liveActivity)) {
            // The timer task runs on the executor thread, so the view update is posted to the UI
            // thread. With no activity the tick is skipped, but the schedule keeps running.
            liveActivity?.runOnUiThread(Runnable { updateLiveStreamTimer() })
        }
    }

    private fun unsubscribePending() {
        followSubscription?.let { subscriptions?.a(it) }
    }

    private fun setupLikeAnimation() {
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        likeAnimationHelper?.layoutParams = params
        surfaceViewLayout.addView(likeAnimationHelper)
        blinkAnimation = AnimationUtils.loadAnimation(hostContext, R.anim.blinking_animatation)
    }

    companion object {

        private fun appendComment(comment: Comment?, fragment: LiveStreamViewerFragment) {
            comment?.let {
                try {
                    // The counter counts only comments appended through this path and is shown in
                    // commentRadioView.
                    fragment.commentCount2++
                    if (isNotNull(fragment.commentRadioView)) {
                        fragment.commentRadioView.text = fragment.commentCount2.toString()
                    }
                    // The type and message are filled from the comment text before the adapter
                    // receives it.
                    it.type = "Comment"
                    it.message = it.comment
                    fragment.commentAdapter?.addComment(it)
                    fragment.noCommentView.visibility = View.GONE
                    fragment.commentAdapter?.let { adapter ->
                        val commentListSize = adapter.itemCount
                        // Scrolls to the newest item, which is the last index after the add.
                        fragment.commentsRecyclerView.smoothScrollToPosition(commentListSize - 1)
                    }
                } catch (e: NullPointerException) {
                    if (EdDataConstant.enableApplicationFlag)
                        Timber.e("Exception Caught ==>> %s", e.message)
                }
            }
        }
    }
}
