package com.galvatro.feature.irisLiveStreamingV2.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.view.Display
import android.view.View
import android.view.animation.Animation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.Unbinder
import com.bambuser.broadcaster.Broadcaster
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardCreationSetting
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.CreateStreamParameter
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostInsight
import com.galvatro.domain.model.Price
import com.galvatro.domain.model.PubNubMessage
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.comment.view.CommentListAdapterActionListener
import com.galvatro.feature.comment.view.adapter.CommentListAdapter
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.irisLiveStreamingV2.view.activity.LiveStreamingActivity
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView
import com.galvatro.feature.publishVideoStreaming.view.adapter.PublishVideoStreamingWatchingUsersAdapter
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyList
import com.galvatro.util.kotlinExtensions.isNotEmptyMap
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.util.pubnub.PubNubMessagingService
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.media.controller.Utils
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.Locale
import java.util.concurrent.TimeUnit
import rx.Single
import rx.Subscription
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions
import timber.log.Timber

@Instrumented
class LiveStreamingFragment : LoadDataFragment(), Broadcaster.Observer,
    PublishVideoStreamingView, LiveStreamView {



    // Track elapsed broadcast time
    private var isBroadcasting = false
    private var elapsedTimeMillis: Long = 0
    private var commentCount = 0
    private var broadcastInfoReceived = false
    private var isCancelAllowed = false

    private var healthCheckRunning = false

    private var commentAdapter: CommentListAdapter? = null
    private var watchingUsersAdapter: PublishVideoStreamingWatchingUsersAdapter? = null
    private var animation: Animation? = null
    private var pubNubMessagingService: PubNubMessagingService? = null

    private var isLive = false

    private var context: Context? = null

    private var streamTitle2: String? = null
    private var isFollowing = false

    private var unbinder: Unbinder? = null

    private var activity: LiveStreamingActivity? = null
    private var listener: LiveStreamingListener? = null
    private var display: Display? = null
    private var card: Card? = null
    private var currentUser: User? = null

    private var isPrivate = false
    private var topics: List<String>? = null
    private var cardCreationSetting: CardCreationSetting? = null
    private var hasStoppedStreaming = false
    private var elapsedBroadcastTime: Long = 0

    private val maxItems = 10

    private var joinedUsers: HashMap<Int, User>? = HashMap()
    private var subscription: Subscription = Subscriptions.b()
    private val subscriptions: CompositeSubscription? = CompositeSubscription()



    private var hasRegisteredCountdownReceiver = false
    private val watchingUsersListener =
        object : PublishVideoStreamingWatchingUsersAdapter.PublishVideoStreamingWatchingUsersAdapterListener {
            override fun followOrUnfollow(
                userId: Int,
                loggedInUserId: Int,
                screenType: String?,
                isFollowRequest: Boolean
            ): Single<ResponseResult>? {
                // The flag chooses follow or unfollow. The presenter's Single is returned for the
                // adapter to subscribe to.
                return if (isFollowRequest) {
                    followUnfollowUserPresenter.followUser(userId, loggedInUserId, screenType)
                } else {
                    followUnfollowUserPresenter.unfollowUser(userId, loggedInUserId, screenType)
                }
            }

            override fun onUserSelected(user: User?) {
                openUserDialog(user)
            }

            override fun onNoInternet() {
                if (EdDataConstant.GALVATRO_LOG_FLAG) {
                    Timber.e("There is no internet connection")
                }
            }

        }
    private val commentActionListener = object : CommentListAdapterActionListener {
        override fun getUser(): User? {
            return currentUser
        }

        override fun getOrganization(): Organization? {
            return this@LiveStreamingFragment.getOrganization()
        }

        override fun onUserSelected(user: User?) {
            openUserDialog(user)
        }

        override fun getSessionManager(): SessionManagerService?  {
            // Without a listener there is no session manager, and null is returned.
            val listener: LiveStreamingListener? = liveStreamingListener
            return listener?.getSessionManager()
        }

        override fun onBackPressed() {
            SnackBarUtil.showNoInternetSnackbar(
                coordinatorLayout,
                activityContext,
                currentUser?.organizationId ?: 0
            )
        }

        override fun sendLikeRequest(
            commentId: String?,
            cardType: String?, isLikeRequest: Boolean
        ): Single<ResponseResult>? {
            return createVideoStreamPresenter.likeUnlikeComment(
                commentId,
                cardType,
                isLikeRequest
            )
        }

        override fun openCard(cardId: Int, type: String?) {

        }

        override fun getCard(): Card? {
            return card
        }

        override fun showToast(message: String?) {
            forwardTextUpdate(message)
        }


        override fun onCommentLiked(comment: Comment?, commentId: Int) {

        }

        override fun onCommentClicked(comment: Comment?) {

        }

        override fun onCommentRemoved(itemPosition: Int, commentId: Int) {

        }

        override fun openOrganizationUrl(organizationId: Int, url: String?) {

        }

    }
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The status is compared ignoring case. Any other status, including a missing extra,
            // counts as an upload failure: the failure text is shown and loading is hidden.
            if ("complete".equals(intent.getStringExtra("status"), ignoreCase = true)) {
                val fileLink =
                    intent.getSerializableExtra("fileLink") as FileLink?
                val selection = intent.getParcelableExtra<Selection>("selection")
                // If the file link or the card creation setting is null, a "complete" broadcast is
                // ignored. No stream starts and loading stays visible.
                if (isNotNull(fileLink) && isNotNull(cardCreationSetting)) {
                    val fileUrl = CardCreateExtensionUtil
                        .buildFilestack(
                            selection,
                            fileLink
                        ).url
                    // The limit is checked on the URL built from the Filestack selection, but the
                    // stored provider URL is rebuilt from the file handle on the CDN host. URLs
                    // over 2048 characters open an info dialog instead of starting the stream.
                    if (fileUrl.length <= 2048) {
                        cardCreationSetting?.mProviderUrl =
                            "https://cdn.filestackcontent.com/" + fileLink?.handle
                        cardCreationSetting?.mIsProviderImageReadyForUpload = false

                        // The stream starts only after the provider URL has been written, so the
                        // card creation setting already holds the uploaded image.
                        startStream()
                    } else {
                        DialogBuilderUtil.showFspEligibleInfoDialog(
                            activityContext,
                            supportOnly2048Characters,
                            "",
                            Color.parseColor(
                                PresentationUtility.getOrgPrimaryColorString(
                                    activityContext,
                                    getOrganization()?.id ?: 0
                                )
                            )
                        ) { dialog ->
                            dialog.dismiss()
                        }
                    }
                }
            } else {
                forwardTextUpdate(uploadFailureMessage)
                hideLoading()
            }
        }
    }


    /**
     * Host callbacks for stream state, the current card and session and organization lookups.
     */
    interface LiveStreamingListener {
        fun onVideoStreamCardChanged(videoStreamCard: Card?)

        fun onStreamSummary(
            cardId: String?,
            streamTotalTime: String?,
            numberOfComments: String?,
            joinedUserList: List<User>?
        )

        /**
         * Setup uses this to decide whether card creation and stream preparation start right away.
         */
        fun isStreamActive(): Boolean

        fun getVideoStreamCard(): Card?

        fun getCardId(): String?

        fun onStreamStopped()

        fun getCurrentUser(): User?

        fun getOrganization(): Organization?

        fun getSessionManager(): SessionManagerService?

    }

    /**
     * Builds the card payload from the current card, tags, visibility, elapsed time and card
     * creation setting.
     */
    private fun buildPostInsight(): PostInsight {
        val postInsight = PostInsight()
        if (isNotNull(card)) {
            postInsight.cardType = card?.cardType
            postInsight.cardSubtype = card?.templateType
            if (isNotNull(card?.videoStream)) {
                val videoStream = CreateStreamParameter()
                videoStream.startTime = card?.videoStream?.startTime
                postInsight.videoStream = videoStream
            }
        }

        // The message body is the stream token converted to HTML.
        postInsight.message = HtmlUtils.toHtml(streamToken)
        postInsight.topics = selectedTags
        // The API takes visibility as the text "true" or "false", the inverse of isPrivate.
        postInsight.isPublic = java.lang.Boolean.toString(!isPrivate)
        // Truncates to whole seconds: 61500 ms becomes 61.
        postInsight.duration = TimeUnit.MILLISECONDS.toSeconds(elapsedTimeMillis)

        // Recipient ids come from the keys "Channel", "Group" and "Individual". A missing key
        // leaves that id list null.
        if (isNotNull(cardCreationSetting?.mPostToTypeIDList) && isNotEmptyMap(
                cardCreationSetting?.mPostToTypeIDList
            )
        ) {

            postInsight.channelIds = cardCreationSetting?.mPostToTypeIDList?.get("Channel")
            postInsight.groupIds = cardCreationSetting?.mPostToTypeIDList?.get("Group")
            postInsight.usersIds = cardCreationSetting?.mPostToTypeIDList?.get("Individual")

        }

        // Provider and permission fields are sent only when a card creation setting exists.
        // Missing provider values become empty strings.
        if (isNotNull(cardCreationSetting)) {
            postInsight.provider = providerName
            postInsight.providerImage = providerUrl

            postInsight.usersWithPermissionIds = cardCreationSetting?.usersPermitted
            postInsight.teamsWithPermissionIds = cardCreationSetting?.teamsPermitted

            postInsight.cardMetadatumAttributes = cardCreationSetting?.mCardLevel
            postInsight.pricesAttributes = this.priceList

        }
        return postInsight
    }

    /**
     * Returns null instead of an empty list, so an empty price list is sent as no prices.
     */
    private val priceList: List<Price>?
        get() {
            if (isNotNull(cardCreationSetting) && isNotNull(cardCreationSetting?.mPriceList) && isNotEmptyList(
                    cardCreationSetting?.mPriceList
                )
            ) {
                return cardCreationSetting?.mPriceList
            }
            return null
        }

    /**
     * Falls back to "" when there is no setting or no provider name.
     */
    private val providerName: String
        get() {
            if (isNotNull(
                    cardCreationSetting
                ) && isNotNull(cardCreationSetting?.mProviderName)
            ) {
                return cardCreationSetting?.mProviderName.toString()
            }
            return ""
        }

    /**
     * Falls back to "" when there is no setting or no provider URL.
     */
    private val providerUrl: String
        get() {
            if (isNotNull(
                    cardCreationSetting
                ) && isNotNull(cardCreationSetting?.mProviderUrl)
            ) {
                return cardCreationSetting?.mProviderUrl.toString()
            }
            return ""
        }

    /**
     * This method is used for updateTimer
     */
    private fun runTimerOnUiThread() {
        // Elapsed time only advances inside updateTimer. If activity is null, this tick is skipped
        // and the counter does not move.
        activity?.runOnUiThread(Runnable { updateTimer() })
    }

    /**
     * Shows the current value, then adds one second. The first call therefore shows zero, and each
     * later call shows one more second.
     */
    private fun updateTimer() {
        try {
            timerLiveCountView.text =
                Utils.formatDuration(elapsedTimeMillis)
            elapsedTimeMillis += 1000
        } catch (exception: Exception) {
            if (EdDataConstant.GALVATRO_LOG_FLAG) {
                Timber.e(
                    "Exception caught in updateLiveStreamTimer in run ==>> %s",
                    exception.message
                )
            }
        }

    }


    private fun setupViews() {
        infoLikeLayout.visibility = View.GONE
        irisInfoLayoutView.visibility = View.VISIBLE
        slidderRadioLayout.visibility = View.GONE

        val linearLayoutManager: LinearLayoutManager = WrapContentLinearLayoutManager(
            getActivity(),
            RecyclerView.VERTICAL, false
        )
        // Comments stack from the bottom, so the newest stay in view as the list grows.
        linearLayoutManager.setStackFromEnd(true)
        commentsRecyclerView.setLayoutManager(linearLayoutManager)
        commentAdapter = CommentListAdapter(
            context,
            commentsRecyclerView,
            ArrayList(),
            "live_stream_screen"
        )
        commentsRecyclerView.setAdapter(commentAdapter)

        commentAdapter?.setActionListener(commentActionListener)

        val linearLayout: LinearLayoutManager =
            WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false)
        watchingUsersRecyclerView.setLayoutManager(linearLayout)

        watchingUsersAdapter = PublishVideoStreamingWatchingUsersAdapter(
            requireContext(),
            "live_stream_version_two", watchingUsersRecyclerView,
            currentUser
        )

        // The adapter was assigned just above, so the non-null assertion always holds here.
        watchingUsersAdapter!!.setListener(watchingUsersListener)
        watchingUsersRecyclerView.setAdapter(watchingUsersAdapter)

        // The comment count is seeded from the stream card's own count, defaulting to 0.
        if (isNotNull(listener) && isNotNull(listener?.getVideoStreamCard())) {
            commentCount = listener?.getVideoStreamCard()?.commentsCount ?: 0
            streamTitleView.setText(PresentationUtility.getCardDisplayText(listener?.getVideoStreamCard()))
        }
        noCommentView.text = noCommentMessage

        // When the listener reports an active stream, card creation and stream readiness are
        // started during view setup.
        if (isNotNull(listener) && listener?.isStreamActive() == true) {
            openCardCreation()
            ensureStreamingReady()
        }
    }

    private fun getTagNames(card: Card?): List<String>? {
        // Returns null when the card has no tags. Tags with blank names are dropped, so the result
        // can be an empty list.
        if (isNotNull(card) && isNotNull(card?.tags) && (card?.tags?.size ?: 0) > 0) {
            val tagNames: MutableList<String> = ArrayList()
            card?.tags?.let {
                for (tag in it) {
                    if (PresentationUtility.hasText(tag.name)) {
                        tagNames.add(tag.name)
                    }
                }
            }
            return tagNames
        }
        return null
    }

    /**
     * Streaming is stopped before the dialog is dismissed.
     */
    private fun onStopDialogConfirmed(dialog: DialogInterface, which: Int) {
        stopStreaming()
        dialog.dismiss()
    }

    /**
     * A non-null card always yields a list, which is empty when no teams are permitted. Only a
     * null card yields null.
     */
    private fun getTeamIds(card: Card?): List<Int>? {
        if (isNotNull(card)) {
            val teamIds: MutableList<Int> = ArrayList()
            card?.teamsPermitted?.let {
                for (team in it) {
                    teamIds.add(team.id)
                }
            }
            return teamIds
        }
        return null
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }


    /**
     * A null message yields an empty User.
     */
    private fun buildUserFromMessage(message: PubNubMessage?): User {
        val user = User()
        if (message != null) {
            if (message.h != null) {
                user.handle = message.h
            } else {
                user.handle = String.format(
                    "@%s_%s",
                    message.fn?.lowercase(Locale.getDefault()),
                    message.ln?.lowercase(Locale.getDefault())
                )
            }

            user.id = Integer.valueOf(message.uid)
            // Missing name parts appear as "null" in the display name.
            user.name = message.fn + " " + message.ln
            user.picture = message.p
        }

        return user
    }

    private fun showOrganizationInfo() {
        initializeMainLayout.visibility = View.VISIBLE
        livestreamInitializeButtonView.text = liveStreamInitializeButtonText
        liveStreamInitializeMessageView.text = liveStreamInitializeText
        hideOverlayViews()
    }

    private fun getUserIds(card: Card?): List<Int>? {
        if (isNull(card) && isNotNull(card?.usersPermitted)) {
            val userIds: MutableList<Int> = ArrayList()
            card?.usersPermitted?.let {
                for (user in it) {
                    userIds.add(user.id)
                }
            }
            return userIds
        }
        return null
    }

}
