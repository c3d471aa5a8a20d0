package com.galvatro.feature.irisLiveStreamingV2.view.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
import android.os.Handler
import android.os.Parcelable
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import butterknife.Unbinder
import com.bambuser.broadcaster.Broadcaster
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardCreationSetting
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.EditSmartbiteParameters
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.comment.view.adapter.CommentListAdapter
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.feature.irisLiveStreamingV2.view.activity.LiveStreamingActivity
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView
import com.galvatro.feature.publishVideoStreaming.view.adapter.PublishVideoStreamingWatchingUsersAdapter
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.LikeAnimationHelper
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ScheduledExecutorService

/**
 * Broadcaster-side live-stream screen. It reacts to broadcaster callbacks, receives viewer,
 * comment and like events, and reports a summary to LiveStreamingListener when the stream ends.
 */
class LiveStreamingFragment : LoadDataFragment(), Broadcaster.Observer,
    com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView, LiveStreamView {

    //<editor-fold desc="Members">
    private var isStopped = false
    private var liveCommentCount = 0
    private var liveStreamRetries = 0
    private var isStreamLive = false
    private var handler: Handler? = null
    private var uiHandler: Handler? = null
    private var runnable: Runnable? = null
    private var scheduler: ScheduledExecutorService? = null
    private var commentAdapter: CommentListAdapter? = null
    private var watchingUsersAdapter: PublishVideoStreamingWatchingUsersAdapter? = null
    private var blinkAnimation: Animation? = null
    private var numberOfComments = 0
    private var liveLikeCount = 0
    private var isCancelAllowed = false
    private var context: Context? = null
    private var likeAnimationHelper: LikeAnimationHelper? = null
    private var unbinder: Unbinder? = null
    private var activity: LiveStreamingActivity? = null
    private var listener: LiveStreamingListener? = null
    private var loaderLayout: RelativeLayout? = null
    private var display: Display? = null
    private var contentView: View? = null
    private var card: Card? = null
    private var currentUser: User? = null
    private var closeImageView: AppCompatImageView? = null
    private var joinedNameView: AppCompatTextView? = null
    private var isPrivate = false
    private var followersCountView: AppCompatTextView? = null
    private var tags: List<String>? = null
    private var expertiseView: AppCompatTextView? = null
    private var cardCreationSetting: CardCreationSetting? = null
    private var fifthTextView: AppCompatTextView? = null
    private var bioTextView: AppCompatTextView? = null
    private var isStreaming = false
    private var continueButton: AppCompatButton? = null

    private var bottomLayout: RelativeLayout? = null
    private val initialRotation: Int
    private var joinedUsers: HashMap<Int, User>? = null


    private var subscription: Subscription? = null
    private val subscriptions: CompositeSubscription? = null
    private val watchingUsersListener: PublishVideoStreamingWatchingUsersAdapter.PublishVideoStreamingWatchingUsersAdapterListener
    //</editor-fold>

    //<editor-fold desc="Interface">
    interface LiveStreamingListener {
        fun getCurrentUser(): User?
        fun isLiveStreamActive(): Boolean
        fun getOrganization(): Organization?
        fun onVideoStreamCardCreated(videoStreamCard: Card?)
        fun getStreamTitle(): String?
        fun closeStream()
        fun getVideoStreamCard(): Card?
        fun getSessionManagerService(): SessionManagerService?
        fun onStreamFinished(cardId: String?, streamTotalTime: String?, numberOfComments: String?, joinedUserList: List<User>?)
    }
    //</editor-fold">

    //<editor-fold desc="Private Method">
    @SuppressLint("SetTextI18n")
    private fun bindUserProfile(user: User?) {
        // Every view used below must exist. If any one is null, the profile is not bound at all
        // and nothing is logged.
        if (isNotNull(context) && isNotNull(user) && isNotNull(closeImageView) && isNotNull(joinedNameView)
                && isNotNull(followersCountView) && isNotNull(fifthTextView) && isNotNull(expertiseView)
                && isNotNull(bioTextView) && isNotNull(continueButton) && isNotNull(contentView) &&
                isNotNull(watchingUsersAdapter)) {

            // Any failure while binding is swallowed. It is logged only when
            // EdDataConstant.enableFlag is set.
            try {
                //setting existing user info as true
                user?.userInfoAvailable = true

                // The watching-users entry for this user is refreshed before the profile views are
                // filled.
                watchingUsersAdapter?.updateViewer(user, false)

                // The loader is hidden only once profile data has arrived, which brings the bottom
                // layout back.
                showLoader(false)

                // User detail info
                val url = ImageUtil.getUserAvatarUrl(user)
                ImageUtil.getInstance().loadImage(context, url, closeImageView, true, currentUser)

                if (isNotNull(user?.name)) {
                    joinedNameView?.text = user?.name
                }
                followersCountView?.text = user?.followersCount.toString()
                fifthTextView?.text = followersText
                val topics = if (isNotNull(user?.expertSkills))
                    PresentationUtility.joinTopicNames(user?.expertSkills) else null

                // Expertise text prefers the joined topic names, then the handle. With neither,
                // the view is hidden.
                when {
                    isNotNull(topics) -> expertiseView?.text = topics
                    isNotNull(user?.handle) -> expertiseView?.text = user?.handle
                    else -> expertiseView?.visibility = View.GONE
                }

                if (isNotNull(user?.bio)) {
                    bioTextView?.text = user?.bio
                } else {
                    bioTextView?.visibility = View.GONE
                }

                //Follow button
                if (UserPermissionUtil.isFollowRestricted(user, currentUser)) {
                    continueButton?.visibility = View.GONE
                } else {
                    this.continueButton?.let { if (user != null) applyFollowButtonState(user, it) }
                    continueButton?.visibility = View.VISIBLE
                }

                // The listener captures this user, so a tap always toggles the user bound last.
                continueButton?.setOnClickListener {
                    this.continueButton?.let {
                        if (user != null) toggleFollow(user, it)
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag)
                    Timber.e( "Exception Caught in LiveStreamingFragment showDialog method ==>> %s",
                            e.message)
            }
        }
    }

    /**
     * The loader and the bottom layout are mutually exclusive. INVISIBLE keeps the bottom layout's
     * space while loading, so the screen does not jump. This does nothing if either view is
     * missing.
     */
    private fun showLoader(isNeedToShowLoader: Boolean) {
        if (isNotNull(loaderLayout) && isNotNull(bottomLayout)) {
            if (isNeedToShowLoader) {
                loaderLayout?.visibility = View.VISIBLE
                bottomLayout?.visibility = View.INVISIBLE
            } else {
                loaderLayout?.visibility = View.GONE
                bottomLayout?.visibility = View.VISIBLE
            }
        }
    }

    @Suppress("DEPRECATION")
    @SuppressLint("SourceLockedOrientationActivity")
    private fun lockCurrentOrientation2() {
        if (EdDataConstant.enableFlag)
            Timber.b( "called lockCurrentOrientation()")
        // This is null when the fragment has no activity, and then the orientation is left
        // unlocked.
        val displayRotation = activity?.windowManager?.defaultDisplay?.rotation
        val configOrientation = resources.configuration.orientation
        val screenOrientation = if (displayRotation != null) resolveScreenOrientation(displayRotation,configOrientation) else null
        if (EdDataConstant.enableFlag)
            Timber.b( "lockCurrentOrientation() => displayRotation : $displayRotation , configOrientation : $configOrientation , screenOrientation :$screenOrientation")
        // Only the two portrait results are locked. Any other value leaves requestedOrientation
        // unchanged.
        when (screenOrientation){
            SCREEN_ORIENTATION_PORTRAIT -> activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
            SCREEN_ORIENTATION_REVERSE_PORTRAIT -> activity?.requestedOrientation = SCREEN_ORIENTATION_REVERSE_PORTRAIT
        }

    }

    private fun onCommentEvent(comment: Comment) {
        try {
            // Events can arrive off the main thread, so view updates are posted to the UI thread.
            // The outer try covers only the posting. The inner one covers the work when it runs
            // later.
            activity?.runOnUiThread {
                if (EdDataConstant.enableFlag)
                    Timber.b( "called pubnubs setOnCommentedListener()")
                try {
                    if (isNotNull(commentAdapter)) {
                        // The count only moves when the comment is actually added, so the count
                        // and the list stay in step.
                        ++liveCommentCount
                        liveCommentsCountView.text = liveCommentCount.toString()
                        // The incoming text is copied into message and the type is set, so the
                        // adapter renders it as a regular comment.
                        comment.type = "Comment"
                        comment.message = comment.comment
                        commentAdapter?.addComment(comment)
                        dePortraitNoCommentView.visibility = View.GONE
                        // Runs after addComment, so itemCount is at least 1 and the target index
                        // is never negative.
                        commentAdapter?.let { commentsRecyclerView.smoothScrollToPosition(it.itemCount - 1) }
                    }
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag)
                        Timber.e( "Exception Caught ==>> %s", e.message)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e( "Exception Caught ==>> %s", e.message)
        }
    }

    private fun onUserLikeEvent(eventData: User?) {
        try {
            activity?.runOnUiThread {
                if (EdDataConstant.enableFlag)
                    Timber.b( "Called User Like Pubnub event")
                // Incremented on the UI thread, so concurrent like events cannot race on the
                // counter.
                ++liveLikeCount
                createLikeImageView(likeAnimationHelper)
                likeCountTextView.text = liveLikeCount.toString()
            }
        } catch (e: Exception) {
            try {
                if (EdDataConstant.enableFlag)
                    Timber.e( "Exception Caught ==>> %s", e.message)
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag)
                    Timber.e( "Exception Caught ==>> %s", e.message)
            }
        }
    }

    private fun initLoadingAnimations() {
        networkLoadingView.setAnimation(R.raw.slow_network_initialise)
        networkLoadingView.F(true)
        networkLoadingView.H()

        networkLoadingSecondaryView.setAnimation(R.raw.network_initialise)
        networkLoadingSecondaryView.F(true)
        networkLoadingSecondaryView.H()

        blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.blinking_animatation)

        // The helper must exist before addLikeAnimationView adds it to the surface layout.
        this.likeAnimationHelper = LikeAnimationHelper(context)
        addLikeAnimationView()
    }

    private fun addLikeAnimationView() {
        // The overlay fills the whole surface layout, so like animations can float over the entire
        // stream.
        val animParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.likeAnimationHelper?.layoutParams = animParams
        surfaceLayout.addView(this.likeAnimationHelper)
    }

    private fun loadViewers() {
        // Viewers are fetched only when a current user is known. Otherwise this is a no-op.
        currentUser?.also {
            videoStreamViewersPresenter.fetchViewers(card?.id, initialRotation,
                    liveStreamRetries, it.uid, true)
        }
    }

    private fun publishCardEdit() {
        val editSmartbiteParameters = EditSmartbiteParameters()
        editSmartbiteParameters.card = buildPostInsight()
        // With no current user, a uid of 0 is sent.
        createVideoStreamPresenter.editCard(card?.id, editSmartbiteParameters, true, currentUser?.uid?:0)
    }

    private fun reportStreamSummary() {
        // The summary is reported only when the listener, card id, joined-users map and timer text
        // are all present. Otherwise the end of the stream goes unreported.
        if (isNotNull(listener) && isNotNull(card) && isNotNull(card?.id) && isNotNull(joinedUsers)
                && isNotNull(liveStreamTimeTextView.text)) {
            CleverTapUtil.trackLiveStream(card, false)
            // Collections.list copies the map values into a new ArrayList. The listener gets a
            // snapshot rather than a live view of joinedUsers.
            listener?.onStreamFinished(card?.id, liveStreamTimeTextView.text.toString(),
                    numberOfComments.toString(), Collections.list(Collections.enumeration(joinedUsers?.values)))
        }
    }

    private fun onViewerLeft(user: User) {
        if (EdDataConstant.enableFlag)
            Timber.b( "called pubnubs setOnLeftListener()")
        // Leave events are ignored until the stream is live.
        if (isStreamLive) {
            watchingUsersAdapter?.removeUser(user)
            currentJoinedRadioView.text = watchingUsersAdapter?.itemCount.toString()
        }
    }

    private fun addViewer(viewerUser: User?) {
        if (isNotNull(watchingUsersAdapter)) {
            watchingUsersAdapter?.addUser(viewerUser)
            if (isNotNull(currentJoinedRadioView)) {
                currentJoinedRadioView.text = watchingUsersAdapter?.itemCount.toString()
            }
        }
    }

    private fun unsubscribeFollow() {
        this.subscription?.let {
            subscriptions?.a(it)
        }
    }

    private fun toggleFollow(user: User, followUnfollowButton: AppCompatButton) {
        // When offline, the follow state is not touched and only the listener is told.
        if (!SystemUtil.isNetworkAvailable(context)) {
            watchingUsersListener.onNoInternetConnection()
        } else if (isNotNull(currentUser)) {
            //Call provider follower api
            followUnfollowButton.isEnabled = false

            // The state is flipped and shown before the request is made, so the UI updates
            // immediately.
            user.following = !user.following
            applyFollowButtonState(user, followUnfollowButton)

            // This stays null when there is no current user.
            this.subscription = currentUser?.let {
                watchingUsersListener.followUnfollowUser(user.id, it.uid,
                        "livestream_viewer_screen_type_follow", user.following)
                        ?.g0(Schedulers.e())
                        ?.S(AndroidSchedulers.mainThread())
                        ?.c0(userFollowUnfollowButtonClick(followUnfollowButton, user))
            }
            unsubscribeFollow()
        }
    }

    private fun uploadProviderImage() {
        // The provider image is uploaded only when a provider path with text is set. The path is
        // read as a local file.
        if (isNotNull(cardCreationSetting) && PresentationUtility.hasText(cardCreationSetting?.mProviderUrl)) {
            val file = File(cardCreationSetting?.mProviderUrl)
            val selectedPhotos = ArrayList<Parcelable>()
            selectedPhotos.add(ImageUtil.fromUri(file))

            // Filestack is initialised before UploadService is started.
            Util.initialize(FilestackUtil.getConfig(context,
                    currentUser), null)

            val i = Intent(context, UploadService::class.java)
            i.putExtra("selectionList", selectedPhotos)
            context?.startService(i)
        }
    }

    private fun onBitrateChanged(bitRate: Long, recommendation: Boolean) {
        // Bitrate updates are dropped once the stream is stopped.
        if (!isStopped) {
            applyBitrate(bitRate, recommendation)
        }
    }

    private fun setupCommentInput() {
        appTitleEditText.hint = streamTapTitleText
        textLiveStreamInfo.text = getLiveStreamInfoText()
        textLiveStreamInfo.visibility = View.VISIBLE
        startLiveStreamButton.text = startLiveStreamText
        // Returning false leaves the touch unconsumed, so the EditText still gets focus and the
        // cursor from its own handling.
        appTitleEditText.setOnTouchListener { _, _ ->
            appTitleEditText.isFocusableInTouchMode = true
            appTitleEditText.isFocusable = true
            appTitleEditText.hint = ""
            appTitleEditText.isCursorVisible = true
            appTitleInputLayout.hint = getStreamWriteTitleText()
            false
        }

        // Runs after the texts and the touch listener are in place.
        ensureStreamingReady()
        setupViews()
        tintDrawables()
    }

    private fun dismissDialog2(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

    private fun onConfirmEnd(dialog: DialogInterface, which: Int) {
        // isPrivate is set before endStream so ending the stream sees it.
        isPrivate = true
        endStream()
        dialog.dismiss()
    }

    private fun setupHeaderViews() {
        // Counters start at the zero label. The comments tab starts selected, since only it gets
        // the selector background.
        currentJoinedRadioView?.text = labelZero
        liveCommentsCountView?.text = labelZero
        usersToggle?.background = null
        commentsToggle?.background = resources.getDrawable(R.drawable.livestream_channel_selector)
        commentsToggle?.setOnClickListener { onCommentTabClicked(it) }
        usersToggle?.setOnClickListener { onViewersTabClicked(it) }
    }
    //</editor-fold>

}
