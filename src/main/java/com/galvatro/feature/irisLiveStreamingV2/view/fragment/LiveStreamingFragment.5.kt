package com.galvatro.feature.irisLiveStreamingV2.view.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PathMeasure
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import butterknife.BindColor
import butterknife.Unbinder
import com.bambuser.broadcaster.Broadcaster
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardCreationSetting
import com.galvatro.domain.model.CardLevel
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PubNubMessage
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.comment.view.adapter.CommentListAdapter
import com.galvatro.feature.irisLiveStreamingV2.view.activity.LiveStreamingActivity
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView
import com.galvatro.feature.publishVideoStreaming.view.adapter.PublishVideoStreamingWatchingUsersAdapter
import com.galvatro.util.LikeAnimationHelper
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyList
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.pubnub.PubNubMessagingService
import com.galvatro.view.LoadDataFragment
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.concurrent.ScheduledExecutorService
import kotlin.jvm.JvmField

import timber.log.Timber

@Instrumented
class LiveStreamingFragment : LoadDataFragment(), Broadcaster.Observer, PublishVideoStreamingView, LiveStreamView {
    private var liveStreamingActivity: LiveStreamingActivity? = null
    private var pubNubService: PubNubMessagingService? = null
    private var isLive: Boolean = false
    private var streamTitle: String? = null
    private var contentView: View? = null
    private var currentUser: User? = null
    private var retryCount: Int = 0
    private var card: Card? = null
    private var likeAnimationHelper: LikeAnimationHelper? = null
    private val initialRotation: Int = 0
    private var listener: LiveStreamingListener? = null
    private var isCancelAllowed: Boolean = false
    private var healthHandler: Handler? = null
    private var countdownTask: Runnable? = null
    private var pollingTask: Runnable? = null
    private var commentRunnable: Runnable? = null
    private var scheduler: ScheduledExecutorService? = null
    private var commentAdapter: CommentListAdapter? = null
    private var watchingUsersAdapter: PublishVideoStreamingWatchingUsersAdapter? = null
    private var isPermissionRequested: Boolean = false
    private var mContext: Context? = null
    private var hasStoppedStreaming: Boolean = false
    private var unbinder: Unbinder? = null
    private var alertDialogBuilder: AlertDialog.Builder? = null
    private var isPrivate: Boolean = false
    private var pendingPermissions: List<String>? = null
    private var cardCreationSetting: CardCreationSetting? = null
    private var isConnected: Boolean = false
    private var connectionInterrupted: Boolean = false
    private var elapsedBroadcastTime: Long = 0L
    private var retryDelay: Long = 100L
    private var timerIntervalMillis: Long = 1000L

    /**
     * The host supplies the session, user, organization and card, and receives the stream summary
     * and stop events.
     */
    interface LiveStreamingListener {
        fun onStreamSummary(
            cardId: String?,
            streamingTotalTime: String?,
            totalComments: String?,
            joinedUserList: List<User>?
        )

        fun onVideoStreamCardChanged(videoStreamCard: Card?)

        fun getOrganization(): Organization?

        fun getCardId(): String?

        fun getSessionManager(): SessionManagerService?

        fun getCurrentUser(): User?

        fun onStreamStopped()

        fun getVideoStreamCard(): Card?

        fun isStreamActive(): Boolean
    }

    /**
     * ButterKnife assigns these colours at bind time. JvmField exposes a plain field for the
     * generated binder.
     */
    @BindColor(R.color.black)
    @JvmField
    var mBlackColor: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mColorLightBlack: Int = 0

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorLightGray: Int = 0


    private fun onCommentTabClicked(
        fragment: LiveStreamingFragment,
        view: View
    ) {
        with(fragment) {
            // A missing adapter counts as zero comments, which shows the empty message.
            val commentCount = if (isNotNull(commentAdapter)) commentAdapter?.getItemCount() else 0
            val noCommentVisibility: Int
            val noCommentMessage = getNoCommentMessage()
            with(getNoCommentView()) {
                this?.text = noCommentMessage
                if (commentCount != null && commentCount > 0) {
                    noCommentVisibility = View.GONE
                } else {
                    noCommentVisibility = View.VISIBLE
                }
                this?.visibility = noCommentVisibility
            }
            getCommentsRecyclerView()?.visibility = View.VISIBLE
            getUsersRecyclerView()?.visibility = View.GONE
            getUsersToggle()?.setBackground(null)
            getCommentsToggle()?.setBackground(
                resources.getDrawable(R.drawable.livestream_channel_selector)
            )
            with(getCommentsTabTextView()) {
                this?.setCompoundDrawablesWithIntrinsicBounds(
                    getDrawableCommentOrgColor(), null, null, null
                )
                this?.setTextColor(mColorLightBlack)
            }
            with(getCurrentJoinedRadioView()) {
                this?.setTextColor(mColorLightGray)
                this?.setCompoundDrawablesWithIntrinsicBounds(
                    getDrawableUserLightColor(), null, null, null
                )
            }
        }
    }


    private fun setProgressSpinnerVisible(show: Boolean, fragment: LiveStreamingFragment) {
        // Any failure to reach the progress bar is swallowed and logged only when logging is
        // enabled.
        try {
            if (show)
                fragment.getProgressBar().visibility = View.VISIBLE
            else
                fragment.getProgressBar().visibility = View.INVISIBLE

        } catch (exception: Exception) {
            if (EdDataConstant.IS_LOGGING_ENABLED)
                Timber.e("Exception in processProgressSpinner() %s", exception.message)
        }
    }


    /**
     * Only a pending polling callback is removed. A task that is already running is not
     * interrupted.
     */
    private fun cancelPollingTask() {
        pollingTask?.let { runnable ->
            getPollingHandler()?.removeCallbacks(runnable)
        }
    }

    private fun onDialogCancelled(fragment: LiveStreamingFragment, dialog: DialogInterface?) {
        fragment.getFollowUnfollowUserPresenter().cancelRequest()
    }

    private fun applyFollowButtonState(user: User, followUnfollowButton: AppCompatButton) {

        try {
            var drawable: Drawable?
            if (user.following) {
                followUnfollowButton.text = getFollowingButtonText()
                // Without a context, the drawable is null and the button background is cleared.
                drawable = mContext?.let { ContextCompat.getDrawable(it, R.drawable.live_stream_following_button_background) }
                followUnfollowButton.background = drawable
                followUnfollowButton.setTextColor(mBlackColor)
            } else {
                followUnfollowButton.text = getFollowButtonText()
                drawable = mContext?.let { ContextCompat.getDrawable(it, R.drawable.live_stream_follow_button_background) }
                // The follow background is tinted with the organization's primary colour, using
                // organization id 0 when there is no current user. Only NullPointerException is
                // caught around this.
                drawable?.setColorFilter(
                    Color.parseColor(
                        PresentationUtility.getOrgPrimaryColorString(
                            mContext,
                            currentUser
                                ?.organizationId ?: 0
                        )
                    ), PorterDuff.Mode.SRC_IN
                )
                followUnfollowButton.background = drawable
                followUnfollowButton.setTextColor(mWhiteColor)
            }
            // The adapter row is refreshed so the list matches the button state.
            watchingUsersAdapter?.updateUser(user, true)
        } catch (exception: NullPointerException) {
            if (EdDataConstant.IS_LOGGING_ENABLED)
                Timber.e("Exception caught when trying to set follow/unfollow image resource %s", exception.message)
        }
    }

    /**
     * A null card gives a null level.
     */
    private fun buildCardLevel(currentCard: Card?): CardLevel? {
        currentCard?.let {
            val cardLevel = CardLevel()
            // A card without metadata gets level id 0 and the lowercase free plan.
            cardLevel.id = it.cardMetadatum?.id ?: 0
            cardLevel.level = it.skillLevel
            cardLevel.plan = if (isNotNull(it.cardMetadatum)
                && isNotNull(it.cardMetadatum?.plan)
            )
                it.cardMetadatum?.plan
            else
                Card.FREE.toLowerCase()
            return cardLevel
        }
        return null
    }

    private fun stopStreaming() {
        // The flag is set before any teardown, so a second or re-entrant call returns at once and
        // the release, stop request and unsubscribe each run at most once.
        if (!hasStoppedStreaming) {
            hasStoppedStreaming = true

            toggleProgressSpinner(false)
            isCancelAllowed = false
            getIrisVideoCaptureService().release()
            // Stopping needs both the card and its video stream. The refreshed card is requested
            // only when the current user has a uid.
            if (isNotNull(card) && isNotNull(card?.videoStream)) {
                val userId = currentUser?.uid
                userId?.let {
                    getCreateVideoStreamPresenter().getCard(card?.id, userId)
                }

                card?.let {
                    it.videoStream?.let {
                        getStopVideoStreamingPresenter().stopVideoStreaming(it.id)
                    }
                }
            }
            // The channel is unsubscribed before the connection is closed. After that, the pending
            // countdown and polling callbacks are removed, and the scheduler is shut down so it
            // accepts no new tasks.
            pubNubService?.unsubscribe(
                PresentationUtility.stripUrlScheme(currentUser),
            )
            pubNubService?.disconnect()
            cancelCountdownTask()
            cancelPollingTask()
            scheduler?.shutdown()
            if (EdDataConstant.IS_LOGGING_ENABLED)
                Timber.b("Stop streaming!")
        }
    }

    private fun requestMissingPermissions(missingPermissions: List<String>?, code: Int) {
        if (isNotNull(missingPermissions) && isNotEmptyList(missingPermissions)) {
            if (EdDataConstant.IS_LOGGING_ENABLED) {
                val gson = GsonBuilder().setPrettyPrinting().create()
                Timber.b("requestPermissions() => code : " + code + " , permissions : " + gson.toJson(missingPermissions))
            }
            isPermissionRequested = true
            val permissionArray = missingPermissions?.toTypedArray()
            try {
                // requestPermissions is looked up by reflection with a String array and a
                // primitive int. Any failure is only logged, and isPermissionRequested stays true
                // even when the call throws.
                LiveStreamingFragment::class.java
                    .getMethod("requestPermissions", Array<String>::class.java, Int::class.javaPrimitiveType)
                    .invoke(this, permissionArray, code)
            } catch (exception: Exception) {
                if (EdDataConstant.IS_LOGGING_ENABLED)
                    Timber.b("Exception caught while requesting permissions ==>> %s", exception.message)
            }
        }
    }

    private fun openCardCreation() {
        listener?.let { listener ->
            if (listener.getVideoStreamCard() != null) {
                val card = listener.getVideoStreamCard()
                // The title falls back to the card message.
                streamTitle = card?.title ?: card?.message
                // A missing or non-public card is treated as private.
                isPrivate = card == null || !card.isPublic
                // An existing creation setting is reused and filled in place.
                cardCreationSetting = cardCreationSetting ?: CardCreationSetting()
                CardCreateExtensionUtil.populateCreationSetting(
                    mContext, card, cardCreationSetting,
                    isNotNull(listener) && listener.isStreamActive()
                )
            }

        }
    }

    private fun onViewersTabClicked(fragment: LiveStreamingFragment, view: View) {
        with(fragment) {
            val userCount: Int
            val noCommentVisibility: Int
            val userMessage = getNoUsersMessage()
            // A missing adapter counts as zero viewers, which shows the empty message.
            userCount = if (isNotNull(watchingUsersAdapter)) watchingUsersAdapter?.getItemCount()
                ?: 0 else 0
            with(getNoCommentView()) {
                this?.text = userMessage
                if (userCount > 0) {
                    noCommentVisibility = View.GONE
                } else {
                    noCommentVisibility = View.VISIBLE
                }
                this?.visibility = noCommentVisibility
            }
            getCommentsRecyclerView()?.visibility = View.GONE
            getUsersRecyclerView()?.visibility = View.VISIBLE
            getCommentsToggle()?.background = null
            getUsersToggle()?.background = resources.getDrawable(R.drawable.livestream_channel_selector)
            with(getCommentsTabTextView()) {
                this?.setTextColor(mColorLightGray)

            }
            with(getCurrentJoinedRadioView()) {
                this?.setTextColor(mColorLightBlack)
                // The comments tab icon is switched to its light variant here as well, so only the
                // viewers tab carries the organization colour.
                getCommentsTabTextView()?.setCompoundDrawablesWithIntrinsicBounds(
                    getDrawableCommentLightColor(), null, null, null
                )
                getCurrentJoinedRadioView()!!.setCompoundDrawablesWithIntrinsicBounds(
                    getDrawableUserOrgColor(), null, null, null
                )
            }
        }
    }

    private fun hideOverlayViews() {

        getLiveStreamSettingImageView().visibility = View.GONE
        getIrisInfoLayoutView().visibility = View.GONE
        getLiveStreamInfoView().visibility = View.GONE
        getLiveStreamInfoBottomLayoutView().visibility = View.GONE

    }

    private fun toggleProgressSpinner(show: Boolean) {
        // The spinner change is started on a new thread and posted back to the UI thread through
        // the activity, so the change lands asynchronously. When liveStreamingActivity is null,
        // nothing is shown or hidden.
        Thread(Runnable { postProgressSpinner(this, show) }).start()
    }

    private fun buildCommentFromMessage(pubNubMessage: PubNubMessage?): Comment? {
        // A comment is built only when the message, its text and its uid are all present.
        // Otherwise the result is null.
        if (isNotNull(pubNubMessage) && isNotNull(pubNubMessage?.m) && isNotNull(pubNubMessage?.uid)) {
            val comment = Comment()
            // Trimming drops every leading and trailing character at or below space, including
            // control characters.
            comment.comment = pubNubMessage?.m?.trim { it <= ' ' }
            pubNubMessage?.uid?.let {
                // A non-numeric uid throws NumberFormatException out of this method.
                comment.id = Integer.parseInt(it)
            }
            comment.user = getUserFromMessage(pubNubMessage)
            return comment
        }
        return null
    }

    private fun createLikeImageView(relativeLayout: LikeAnimationHelper?) {
        // The icon is a random square size. Without a helper, the params are null.
        val params = likeAnimationHelper?.getRandomNumer()?.let { RelativeLayout.LayoutParams(it, it) }
        val imageViewLike = ImageView(mContext)
        imageViewLike.layoutParams = params
        imageViewLike.setImageResource(R.drawable.ic_animation_like)
        relativeLayout?.addView(imageViewLike)
        val valueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F)
        valueAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {

            // forceClosed is true, so the measured length includes a closing segment back to the
            // path start.
            var pathMeasure: PathMeasure = PathMeasure(likeAnimationHelper?.getPath(), true)
            var animationPoints = FloatArray(2)

            override fun onAnimationUpdate(animation: ValueAnimator) {
                val animatorDuration = animation.duration
                val progress = animation.animatedFraction
                // The fraction maps to a distance along the path. For example, fraction 0.25 on an
                // 800 px path places the icon 200 px along it.
                val currentPosition = progress * pathMeasure.length
                pathMeasure.getPosTan(currentPosition, animationPoints, null)
                imageViewLike.x = animationPoints[0]
                imageViewLike.y = animationPoints[1]
                // The icon is removed once past halfway, so it is visible only for the first half
                // of the run. The end listener removes it again.
                if (progress > 0.5) {
                    relativeLayout?.removeView(imageViewLike)
                }
            }
        })
        val animatorListener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                relativeLayout?.removeView(imageViewLike)
            }
        }
        valueAnimator.addListener(animatorListener)
        likeAnimationHelper?.let {
            // The duration is 4000 ms plus a random extra. Without a helper, ValueAnimator keeps
            // its default duration.
            valueAnimator.duration = (4000 + it.getRandomDuration()).toLong()
        }
        valueAnimator.start()

    }

    /**
     * With no connection, a snackbar is shown and the connected state is cleared. An existing
     * connection returns early. Nothing happens until the camera is ready.
     */
    private fun ensureStreamingReady() {
        SystemUtil.hideEditTextKeyboard(mContext, getStreamTitleView())
        if (!SystemUtil.hasInternetConnection(mContext)) {
            showOrganizationSnackBar()
            isConnected = false
            return
        }
        if (isConnected) {
            return
        }
        if (getIrisVideoCaptureService().isCameraReady()) {
            connectionInterrupted = false
            isLive = false
            // Retry delay and elapsed time are reset to their start values before each new
            // attempt, so an earlier broadcast's backoff does not carry over.
            retryDelay = 100L
            elapsedBroadcastTime = 0L
            if (!SystemUtil.hasCameraPermission(activity) || !SystemUtil.hasRecordAudioPermission(activity))
                // Request code 3 identifies this camera and audio permission request.
                requestMissingPermissions(getRequiredPermissions(), 3)
            else {
                startUplinkTest()
            }
        }
    }

    private fun postProgressSpinner(fragment: LiveStreamingFragment, show: Boolean) {
        fragment.liveStreamingActivity?.runOnUiThread {
            setProgressSpinnerVisible(show, fragment)
        }
    }

    /**
     * Only a pending countdown callback is removed.
     */
    private fun cancelCountdownTask() {
        countdownTask?.let { runnable ->
            getHandlerForCountdown()?.removeCallbacks(runnable)
        }
    }

    /**
     * Only a pending comment callback is removed.
     */
    private fun cancelHideTask() {
        commentRunnable?.let { runnable ->
            healthHandler?.removeCallbacks(runnable)
        }
    }

    private fun showUserDialog(user: User?) {
        // Only users with a positive id are shown. The elvis turns a missing id into 0, which
        // fails the check.
        if (isNotNull(user) && user?.id ?: 0 > 0 && isNotNull(alertDialogBuilder) && isNotNull(contentView) && isNotNull(watchingUsersAdapter)) {
            // contentView is reused for every dialog, so it must be detached from its previous
            // parent. setView on a view that already has a parent throws IllegalStateException.
            if (isNotNull(contentView?.parent))
                (contentView?.parent as ViewGroup).removeView(contentView)
            alertDialogBuilder?.setView(contentView)
            val alertDialog = alertDialogBuilder?.show()
            // Cancelling the dialog also cancels any pending follow or unfollow request.
            alertDialog?.setOnCancelListener { dialog ->
                onDialogCancelled(this, dialog)
            }


            if (isNotNull(alertDialog?.window))
                // A fully transparent window background lets the layout draw its own shape.
                alertDialog?.window?.setBackgroundDrawable(ColorDrawable(0))
            showLoader(true)
            // A user already held by the watching list is bound directly. Otherwise the user is
            // loaded through the presenter.
            val watchingUser = watchingUsersAdapter?.findUser(user)
            if (isNotNull(watchingUser)) {
                bindUserProfile(watchingUser)
            } else
                user?.let {
                    getFollowUnfollowUserPresenter().loadUser(it, false)
                }
        }
    }

}
