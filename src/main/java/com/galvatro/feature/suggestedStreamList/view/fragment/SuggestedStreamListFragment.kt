/*
 * Shows a paged list of suggested video-stream cards in a swipe-to-refresh RecyclerView and
 * forwards card actions to the hosting activity and a presenter. The host activity supplies the
 * user, organization and session manager through SuggestedStreamListener; onCreate reads them,
 * onCreateView builds the adapter from them, and onActivityCreated injects dependencies and
 * requests the first page. Pages arrive through showCards, which advances a shared offset used by
 * the next request, and the adapter's load-more callback and swipe-to-refresh start new requests.
 * EventBus events, delivered between onStart and onDestroy, refresh single cards, reload the list
 * or show action snackbars.
 */
package com.galvatro.feature.suggestedStreamList.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.suggestedStreams.event.SyncSuggestedVideoStreamsEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter
import com.galvatro.feature.suggestedStreamList.di.components.SuggestedStreamComponent
import com.galvatro.feature.suggestedStreamList.presenter.SuggestedStreamListPresenter
import com.galvatro.feature.suggestedStreamList.view.SuggestedStreamListView
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.CardNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.customviews.CustomBigCardRecyclerView
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment

import de.greenrobot.event.EventBus

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

import timber.log.Timber

class SuggestedStreamListFragment : LoadDataFragment(), SuggestedStreamListView {

    /**
     * Created in setupAdapter during onCreateView, so it is null before the view exists; every use
     * goes through a safe call.
     */
    private var cardAdapter: BigCardAdapter? = null
/**
 * Set to false only when showCards receives a null collection; reloads and sync events set it back
 * to true, and the load-more callback requests nothing while it is false.
 */
private var canLoadMore: Boolean = true
    /**
     * The hosting activity, captured in onCreate; it is null until then and is passed to every
     * utility and navigator call.
     */
    private var context: Context? = null
    /**
     * True between a reload request and the next showCards call, which resets it; its value is
     * passed to the presenter with each request.
     */
    private var isFreshLoad: Boolean = false

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService
    @Inject
    lateinit var mEventBus: EventBus
    @Inject
    lateinit var mMarkAsCompletePresenter: MarkAsCompletePresenter

    /**
     * Set only when the host activity implements SuggestedStreamListener; when it does not, user
     * and organization stay null and no streams are ever requested.
     */
    private var listener: SuggestedStreamListener? = null
    private var organization: Organization? = null

    /**
     * Read from the listener in initDependencies; until then it is null and every action guarded
     * by it is skipped.
     */
    private var sessionManagerService: SessionManagerService? = null

    @Inject
    lateinit var mSuggestedStreamListPresenter: SuggestedStreamListPresenter

    private var user: User? = null

    private var unbinder: Unbinder? = null
    /**
     * Number of cards already received, sent as the offset of the next request. For example, two
     * full pages of 10 cards give 20, so the third request starts at 20.
     */
    private var itemOffset = 0

    @BindString(R.string.card_rating_error_label)
    lateinit var mCardRatingErrorLabel: String

    @BindString(R.string.card_rating_successfully_label)
    lateinit var mCardRatingSuccessLabel: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindString(R.string.card_unbookmark_successfully_label)
    lateinit var mCardUnbookmarkLabel: String

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindView(R.id.discover_see_more_list_fragment)
    lateinit var mCoordinatorLayout: CoordinatorLayout
    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.layout_discoverSeeMore_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    @BindView(R.id.empty_view_message)
    lateinit var mDiscoverEmptyView: AppCompatTextView

    @BindView(R.id.discover_empty_view_container)
    lateinit var mDiscoverEmptyViewContainer: RelativeLayout

    @BindString(R.string.filestack_filetype_not_supported_message)
    lateinit var mFileStackFileTypeNotSupportedMessage: String

    @BindString(R.string.likes_text)
    lateinit var mLikesText: String

    @BindString(R.string.no_streams_message)
    lateinit var mNoStreamMessage: String

    @BindString(R.string.notification_video_stream_scheduled_stream)
    lateinit var mNotificationVideoStreamScheduledStream: String

    /**
     * Page size sent with every request; the offset grows by the number of cards actually
     * returned, not by this value.
     */
    private val pageSize: Int = 10

    @BindView(R.id.discover_see_more_recycler_view)
    lateinit var mSuggestedStreamListRV: CustomBigCardRecyclerView

    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeNotificationList: SwipeRefreshLayout

    private val subscription = Subscriptions.empty()
    private val subscriptions = CompositeSubscription()

    @BindString(R.string.videostream_error_message)
    lateinit var mVideoStreamErrorMessage: String

    @BindString(R.string.videostream_resource_recording_error_message)
    lateinit var mVideoStreamResourceRecordingErrorMessage: String

    /**
     * Must run before any presenter call, because the lateinit presenter is only assigned by this
     * injection; the view is attached to the presenter here so its callbacks reach this fragment.
     */
    private fun initDependencies() {
        getComponent(SuggestedStreamComponent::class.java).inject(this)
        mSuggestedStreamListPresenter.setView(this)
        sessionManagerService = listener?.getSessionManagerService()
    }

    /**
     * Builds the adapter with an empty list; cards are added later by showCards. The organization
     * color falls back to organization id 0 when there is no user.
     */
    private fun setupAdapter() {
        mSuggestedStreamListRV.addItemDecoration(
            VerticalSpaceItemDecoration(CommonAdapterMethods.getDefaultPadding(context))
        )
        cardAdapter = BigCardAdapter(
            activity,
            mSuggestedStreamListRV, ArrayList(),
            "suggested_stream_list_type",
            PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0),
            user,
            organization,
            false
        )
        cardAdapter!!.setBigCardListener(bigCardListener)
        mSuggestedStreamListRV.setAdapter(cardAdapter)
        (mSuggestedStreamListRV
            .getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)
    }

    /**
     * Does nothing without a user. The offset and fresh-load flag are read at call time, so
     * callers set them first, as reloadFromStart does.
     */
    private fun requestSuggestedStreams() {
        if (user != null) {
            mSuggestedStreamListPresenter.loadSuggestedStreams(
                pageSize, itemOffset, isFreshLoad,
                user!!.uid, user!!.id,
                PresentationUtility.isFeatureEnabled(context, "multilingualContent", user!!.organizationId)
            )
        }
    }

    /**
     * Offline, the spinner is stopped immediately because no response will arrive to stop it;
     * online, showCards or showRetry stops it when the reload finishes.
     */
    private fun handleRefresh() {
        if (!SystemUtil.hasInternetConnection(context)) {
            showErrorSnackBar()
            hideRefreshing()
        } else {
            reloadFromStart()
        }
    }

    /**
     * Posts on the default EventBus, so any registered subscriber for UpdateCardEvent, including
     * this fragment's own handler, can receive the updated card; a null card posts nothing.
     */
    private fun postCardUpdateEvent(
        card: Card?,
        cardUpdateState: UpdateCardEvent.CardUpdateState
    ) {
        if (card != null) {
            val updateCardEvent = UpdateCardEvent()
            updateCardEvent.card = card
            updateCardEvent.cardUpdateState = cardUpdateState
            EventBus.getDefault().post(updateCardEvent)
        }
    }

    private fun resumeCardAnimations() {
        mSuggestedStreamListRV.resumePlayback()
    }

    private fun unsubscribe() {
        subscription?.let { subscriptions.add(it) }

    }

    /**
     * Adapter callbacks; several names differ from what they do here, so read each body, for
     * example clearCards loads the next page and hideCardMenu shows the no-internet snackbar.
     */
    private val bigCardListener: BigCardListener = object : BigCardListener {
        override fun openPathwayCardInfo(pathwayId: String?,
                                         pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?) {
            mSuggestedStreamListPresenter.getPathwayDetail(pathwayId,pathwayCardInfoViewCallback)
        }
        override fun openCardDetail(cardId: String?, screenType: String?) {
            CardNavigator.openCardDetail(context, cardId, 0, null, screenType)
        }

        override fun hideCard(card: Card?) {
            updateCardInCache(card)

        }

        override fun openCardShare(cardId: String?, screenType: String?) {
            CardNavigator.navigateToPathway(context, cardId, 0, screenType)
        }

        // Opens the pathway only after the session manager's progress fetch succeeds, whatever
        // Boolean it returns; on error only a log line is written and no screen opens.
        override fun onCardPositionClicked(card: Card?, cardPosition: Int, screenType: String?) {
            if (card != null && sessionManagerService != null) {
                val subscriber = object : SingleSubscriber<Boolean>() {
                    override fun onSuccess(isAdded: Boolean?) {
                        CardNavigator.navigateToPathway(
                            context,
                            card.id,
                            cardPosition, screenType
                        )
                    }

                    override fun onError(error: Throwable) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e(
                                "Exception caught in onPathwaySubItemClicked : %s",
                                error.message
                            )
                        }
                    }
                }
                sessionManagerService!!.fetchCardProgress(subscriber, card, user?.uid ?: 0)
            }
        }

        // Video-stream cards are handled locally by status; all other card types are passed to the
        // host activity with their position.
        override fun updateCardPosition(card: Card?, position: Int) {
            if ("video_stream".equals(card?.cardType, ignoreCase = true)) {
                handleVideoStreamCard(card)
            } else {
                if (listener != null) {
                    listener!!.onCardPositionClicked(card, position)
                }
            }
        }

        // Returns the card with its URLs resolved for the current user rather than a plain copy.
        override fun copyCard(card: Card?): Card? {

            return PresentationUtility.resolveCardUrls(context, card, user)
        }

        override fun bookmarkCard(
            card: Card?,
            isBookmarkRequest: Boolean,
            apiRequestCallback: ApiRequestCallback?
        ) {
            if (card != null) {
                mSuggestedStreamListPresenter.executeBookmark(
                    card.id.toString(), "Card", isBookmarkRequest,
                    apiRequestCallback
                )
            }
        }

        override fun onCardSelected(card: Card?) {
            updateCardInCache(card)
        }

        // Returns null while there is no user, because the type lookup needs the user's uid.
        override fun getCardType(card: Card?): String? {
            return if (user == null) null else PresentationUtility.getCardType(context, user!!.uid, card)
        }

        override fun likeCard(card: Card?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            if (card != null) {
                mSuggestedStreamListPresenter.executeLike(
                    card.id.toString(), "Card", isLikeRequest,
                    apiRequestCallback
                )
            }
        }

        override fun setCardSelected(smartBite: Card?, isLikeRequest: Boolean) {
            CleverTapUtil.trackCardLikeUnlikeStatus(smartBite, isLikeRequest)
        }

        // Refreshes the vote display at the given position first, then triggers the progress fetch
        // for the same card.
        override fun updateCardProgress(card: Card?, position: Int) {
            cardAdapter?.updateCardVotes(card, position)

            updateCardInCache(card)
        }

        // Loads the next page while more cards are available.
        override fun clearCards() {
            if (canLoadMore) {
                var isNetworkConnected = SystemUtil.hasInternetConnection(context)
                if (!isNetworkConnected) {
                    showErrorSnackBar()
                } else {
                    // The progress item stays until showCards or showRetry removes it, so a failed
                    // request must go through showRetry to clear it.
                    cardAdapter?.addProgressItem()
                    requestSuggestedStreams()
                }
            }
        }

        override fun openChannel(channel: Channel?, screenType: String?) {
            // Navigation needs both a non-null channel and allowFollow set to true; in every other
            // case the coming-soon message is shown.
            if (isNotNull(channel) && channel?.allowFollow == true) {
                CardNavigator.navigateToChannel(context, channel, screenType, user)
            } else {
                super@SuggestedStreamListFragment.showMessage(mComingSoonLabel)
            }
        }

        // Channel likes are not requested from this screen; callers receive null instead of a
        // Single.
        override fun requestChannelLike(
            channelId: String?,
            isLikeRequest: Boolean
        ): Single<ResponseResult>? = null

        // Returns null without a user; otherwise the count comes from PresentationUtility for the
        // card's id, which may itself be null.
        override fun requestCardCount(card: Card?): Single<Int>? {
            return if (user != null) {
                PresentationUtility.fetchCardCount(context, user!!.uid, card?.id)
            } else null
        }

        // Same flow as onCardPositionClicked: the journey opens only after card progress is
        // fetched.
        override fun setJourneySectionExpanded(
            card: Card?,
            isJourneySectionExpandable: Boolean
        ) {
            if (card != null && sessionManagerService != null) {
                val subscriber = object : SingleSubscriber<Boolean>() {
                    override fun onSuccess(isAdded: Boolean?) {
                        CardNavigator.navigateToJourney(
                            context,
                            card.id,
                            "suggested_stream_list_type",
                            isJourneySectionExpandable, user, null, null
                        )
                    }

                    override fun onError(error: Throwable) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e(
                                "Error inside SuggestedStreamListFragment -> in onJourneySubItem() Clicked : %s",
                                error.message
                            )
                        }
                    }
                }
                sessionManagerService!!.fetchCardProgress(subscriber, card, user?.uid ?: 0)
            }
        }

        // Despite the name, only logs card impressions for the given ids through the analytics
        // service.
        override fun shareCardWithUsers(
            context: Context?, screenType: String?,
            cardIds: ArrayList<String>?
        ) {
            mGalvaTroAnalyticsService.logCardImpressions(context, screenType, cardIds)
        }

        override fun getSessionManager(): SessionManagerService? =
            sessionManagerService

        // A refresh request reloads the list from the first page.
        override fun refreshCards() {
            reloadFromStart()
        }

        override fun removeCard(card: Card?) {
            if (listener != null) {
                listener!!.onCardClicked(card, "suggested_stream_list_type")
            }
        }

        override fun hideCardMenu() {
            showErrorSnackBar()
        }

        override fun showMessage(message: String?) {
            super@SuggestedStreamListFragment.showMessage(message)
        }

        override fun trackCardEvent(card: Card?, screenType: String?, cardViewType: String?) {
            if (listener != null) {
                listener!!.onCardViewAction(
                    card,
                    "insight_screen_type",
                    cardViewType
                )
            }
        }

        // Builds a click listener for the tapped user and the signed-in user and fires it on the
        // given view at once; cardId is not passed on.
        override fun showUserPopup(
            view: View?, context: Context?, user: User?,
            cardId: String?
        ) {
            createOnClickListener(
                context, sessionManagerService,
                user, cardId
            ).onClick(view)
        }
    }

    /**
     * The layout manager must be set before setupAdapter attaches the adapter; the listener gives
     * the RecyclerView the current user and organization for playback.
     */
    private fun setupRecyclerView() {
        val mLayoutManager = WrapContentLinearLayoutManager(context)
        mSuggestedStreamListRV.setLayoutManager(mLayoutManager)
        setupAdapter()
        mSuggestedStreamListRV.setListener(object : CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener {
            override fun getUser(): User? {
                return this@SuggestedStreamListFragment.user
            }

            override fun getOrganization(): Organization? {
                return this@SuggestedStreamListFragment.organization
            }

            // Playback is allowed only while the fragment's user-visible hint is true.
            override fun isReadyToPlay(): Boolean {
                return userVisibleHint
            }

        })
    }

    /**
     * Pauses and then releases playback on onPause; onResume later calls resumePlayback on the
     * same view.
     */
    private fun pauseRecyclerView() {
        mSuggestedStreamListRV.pausePlayback()
        mSuggestedStreamListRV.releasePlayback()
    }

    private fun setCardList(cardList: List<Card>) {
        mSuggestedStreamListRV.setCardList(cardList)
    }

    /**
     * Despite the name, only calls fetchCardProgress for the card; the result is logged when
     * logging is enabled and nothing else changes here.
     */
    private fun updateCardInCache(card: Card?) {
        if (card != null && sessionManagerService != null) {
            val subscriber = object : SingleSubscriber<Boolean>() {
                override fun onSuccess(isCardGetsUpdated: Boolean) {
                    if (isCardGetsUpdated) {
                        if (EdDataConstant.enableFlag) {
                            Timber.d("Got True from the updateCard ")
                        }
                    }

                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("executed onError of the updateCard %s", error.message)
                    }
                }
            }
            sessionManagerService!!.fetchCardProgress(subscriber, card, user?.uid ?: 0)
        }
    }

    private fun createOnClickListener(
        context: Context?, sessionManagerService: SessionManagerService?,
        user: User?, cardId: String?
    ): UserOnClickListener {
        return UserOnClickListener(
            context, sessionManagerService,
            user, this.user, null
        )
    }

    /**
     * Must be implemented by the host activity; onCreate reads user and organization from it and
     * initDependencies reads the session manager.
     */
    interface SuggestedStreamListener {
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManagerService(): SessionManagerService?

        fun onVideoStreamClicked(videoStreamCard: Card?)

        fun onCardClicked(card: Card?, screenType: String?)

        fun onCardUpdated(card: Card?)

        fun onCardViewAction(
            card: Card?,
            screenType: String?,
            cardViewType: String?
        )

        fun onCardPositionClicked(card: Card?, position: Int)

        fun onLinkOpened(
            linkUrl: String?,
            cardTitle: String?,
            isPDF: Boolean,
            cardId: String?
        )
    }

    /**
     * Checks the state first so calls when no refresh is running have no effect.
     */
    fun hideRefreshing() {
        if (mSwipeNotificationList.isRefreshing) {
            mSwipeNotificationList.setRefreshing(false)
        }
    }

    fun notifyCardChanged(card: Card?) {
        if (card != null) {
            cardAdapter?.updateCardInList(card)
        }
    }

    /**
     * Resets paging so the next showCards call, seeing offset 0, clears the list before adding the
     * first page.
     */
    fun reloadFromStart() {
        itemOffset = 0
        isFreshLoad = true
        canLoadMore = true
        requestSuggestedStreams()
    }

    /**
     * Removes by id, so a card object that differs from the one in the adapter but has the same id
     * is still removed.
     */
    fun removeCard(card: Card?) {
        if (card != null) {
            cardAdapter?.removeCardById(card.id, null)
        }
    }

    fun requestCardUpdate(card: Card?) {
        mSuggestedStreamListPresenter.markCardInComplete(
            card, true, null, null
        )
    }

    /**
     * Returns the presenter's bookmark Single without subscribing to it.
     */
    fun executeBookmarkRequest(card: Card, isBookmarkRequest: Boolean): Single<*>? {
        return mSuggestedStreamListPresenter.toggleBookmark(card.id.toString(), "Card", isBookmarkRequest)
    }

    override fun setCardCompleted(nugget: Card?, isMarkAsCompleteRequest: Boolean) {
        if (nugget != null) {
            CleverTapUtil.trackCardCompletionStatus(nugget, isMarkAsCompleteRequest)

        }
    }

    /**
     * Updates the card's official flag locally, then broadcasts a PROMOTE or UN_PROMOTE update and
     * shows the matching message; with a null card no event is posted but the message still shows.
     */
    override fun setCardOfficial(nugget: Card?, isOfficialRequest: Boolean) {
        if (nugget != null) {
            nugget.isOfficial = isOfficialRequest
        }
        postCardUpdateEvent(
            nugget, if (isOfficialRequest)
                UpdateCardEvent.CardUpdateState.PROMOTE
            else
                UpdateCardEvent.CardUpdateState.UN_PROMOTE
        )
        super@SuggestedStreamListFragment.showMessage(
            if (isOfficialRequest) mCardSuccessfullyPromoted else mCardSuccessfullyUnPromoted
        )
    }

    /**
     * Applies one page of results; any exception thrown while updating the UI is caught and only
     * logged.
     */
    override fun showCards(videoStreamCardCollection: List<Card>?) {
        try {
            hideRefreshing()
            // An offset of 0 means a first page after a reload or sync, so old cards and playback
            // state are cleared before adding the new ones.
            if (isNotNull(cardAdapter) && itemOffset == 0) {
                cardAdapter?.clearCards()
                clearRecyclerView()
            }
            // Only a null collection stops paging; an empty list keeps canLoadMore true and leaves
            // the offset unchanged.
            if (videoStreamCardCollection == null) {
                canLoadMore = false

            } else {
                itemOffset += videoStreamCardCollection.size
                canLoadMore = true
            }
            if (isNotNull(cardAdapter)) {
                cardAdapter?.resetLoadMoreRequested()
                cardAdapter?.removeProgressItem()
                val cardList = PresentationUtility.getFileStackUrlUpdatedList(
                    context, videoStreamCardCollection,
                    user
                )
                cardAdapter?.addCards(cardList)
                setCardList(cardList)
            }
            isFreshLoad = false
            // When the adapter is null isEmpty is false; with an adapter, an item count of 0 shows
            // the no-streams message and hides the list.
            val isEmpty = isNotNull(cardAdapter) && (cardAdapter?.getItemCount() ?: 1) < 1
            if (isEmpty) {
                mDiscoverEmptyView.setText(mNoStreamMessage)
                mDiscoverEmptyViewContainer.visibility = View.VISIBLE
                mSuggestedStreamListRV.visibility = View.GONE
            } else {
                mDiscoverEmptyViewContainer.visibility = View.GONE
                mSuggestedStreamListRV.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught while updating UI ==>> %s", e.message)
            }
        }
    }

    override fun showEmptyState() {
        showErrorSnackBar()
    }

    /**
     * Undoes the load-more state after a failed request: stops the spinner, drops the progress row
     * and lets the adapter ask for more again.
     */
    override fun showRetry() {
        hideRefreshing()
        cardAdapter?.removeProgressItem()
        cardAdapter?.resetLoadMoreRequested()
    }

    fun showErrorSnackBar(
    ) {
        SnackBarUtil.showNoInternetSnackBar(
            mCoordinatorLayout,
            context, user?.organizationId ?: 0
        )
    }

    /**
     * Runs after onCreateView, so views and adapter exist when the first request is made; offline,
     * fresh-load is not set but the request is still attempted.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initDependencies()
        var isNetworkConnected = SystemUtil.hasInternetConnection(context)
        if (!isNetworkConnected) {
            showErrorSnackBar()
        } else {
            isFreshLoad = true
        }

        requestSuggestedStreams()
    }


    /**
     * Must read user and organization here, before onCreateView builds the adapter from them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        if (activity is SuggestedStreamListener) {
            listener = activity as SuggestedStreamListener?
        }

        if (listener != null) {
            user = listener!!.getUser()
            organization = listener!!.getOrganization()
        }
        showSkillLimit(user?.organizationId ?: 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.discover_see_more_list_fragment, container, false)
        // Binds the annotated views and strings; setupRecyclerView uses them and therefore has to
        // come after this call.
        unbinder = ButterKnife.bind(this, view)
        setupRecyclerView()
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // getOrgPrimaryColorString must return a valid color string.
        mSwipeNotificationList.setColorSchemeColors(
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0)
            )
        )
        // Each swipe goes through handleRefresh, which checks connectivity before reloading.
        mSwipeNotificationList.setOnRefreshListener { handleRefresh() }
        return view
    }

    /**
     * Unregisters here, pairing with the registration in onStart; events can still arrive after
     * onDestroyView until this runs.
     */
    override fun onDestroy() {
        super.onDestroy()
        mEventBus.unregister(this)
        CustomSnackBarUtil.dismiss()
    }

    /**
     * Stops both presenters' work and clears this fragment's subscriptions before the bound views
     * are released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mMarkAsCompletePresenter.unsubscribe()
        mSuggestedStreamListPresenter.detachView()
        subscriptions.clear()
        if (null != unbinder) {
            unbinder!!.unbind()
        }
    }

    /**
     * Restarts paging from offset 0 without touching isFreshLoad, so the previous fresh-load value
     * is passed with this request; showCards then replaces the list.
     */
    fun onEventMainThread(event: SyncSuggestedVideoStreamsEvent) {
        try {
            val suggestedVideoStreamCount = event.count
            itemOffset = 0
            canLoadMore = true
            requestSuggestedStreams()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught while updating suggested streams count in UI ==>> %s", e.message)
            }
        }

    }

    /**
     * The presenter is paused before card playback is released.
     */
    override fun onPause() {
        super.onPause()
        mSuggestedStreamListPresenter.onPause()
        pauseRecyclerView()
    }

    /**
     * Playback is resumed after the presenter, reversing the order used in onPause.
     */
    override fun onResume() {
        super.onResume()
        mSuggestedStreamListPresenter.onResume()
        resumeCardAnimations()
    }

    override fun onStart() {
        super.onStart()
        // The check prevents a second registration when onStart runs again without onDestroy; 10
        // is the subscriber priority passed to EventBus.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    private fun clearRecyclerView() {
        mSuggestedStreamListRV.resetPlayback()
    }

    /**
     * Offline, nothing happens. For example, a "past" stream without a recording or without an HLS
     * location shows the recording error, a "live" or playable past stream is handed to the host
     * activity, and an unknown status shows the generic error.
     */
    private fun handleVideoStreamCard(card: Card?) {
        if (SystemUtil.hasInternetConnection(context)) {
            when {
                "upcoming".equals(card?.videoStream?.status, ignoreCase = true) -> super@SuggestedStreamListFragment.showMessage(
                    mNotificationVideoStreamScheduledStream
                )
                card?.videoStream?.status.equals("past", ignoreCase = true) -> {
                    if (isNotNull(card?.videoStream?.recording)) {
                        if (isNotNull(card?.videoStream?.recording?.hlsLocation)) {
                            if (listener != null) {
                                listener?.onVideoStreamClicked(card)
                            }
                        } else {
                            super@SuggestedStreamListFragment.showMessage(mVideoStreamResourceRecordingErrorMessage)
                        }
                    } else {
                        super@SuggestedStreamListFragment.showMessage(mVideoStreamResourceRecordingErrorMessage)
                    }
                }
                "live".equals(card?.videoStream?.status, ignoreCase = true) -> {
                    if (listener != null) {
                        listener?.onVideoStreamClicked(card)
                    }
                }
                else -> {
                    super@SuggestedStreamListFragment.showMessage(mVideoStreamErrorMessage)
                }
            }
        }
    }

    /**
     * Replaces the matching card in the adapter, then runs the same progress fetch used by other
     * card actions.
     */
    fun onEventMainThread(event: UpdateCardEvent?) {
        if (isNotNull(event)) {
            if (isNotNull(event?.card)) {
                cardAdapter?.updateCardInList(event?.card)
                updateCardInCache(event?.card)
            }
        }
    }

    /**
     * Status 1 and 2 build the toast text with the last flag false and true respectively; any
     * other status leaves the message null.
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        if (cardActionDataEvent!= null) {
            var message: String? = null
            when (cardActionDataEvent.status) {
                1 -> {
                    message =
                            AdapterItemCommonMethod.getActionToastMessage(
                                    context,
                                    cardActionDataEvent.action,
                                    cardActionDataEvent.toastMsg,
                                    false
                            )
                }

                2 -> {
                    message =
                            AdapterItemCommonMethod.getActionToastMessage(
                                    context,
                                    cardActionDataEvent.action,
                                    cardActionDataEvent.toastMsg,
                                    true
                            )
                }
            }

            if (PresentationUtility.hasText(message)) {
                CustomSnackBarUtil.showCustomSnackBar(
                        message, mCustomSnackBarContainer, mCustomSnackBarMessageTV,
                        mCustomSnackBarAnimationView, mCustomSnackBarNegativeTV,
                        mCustomSnackBarPositiveTV, context, null
                )
            }
        }
    }

    companion object {
        private var streamListType: String? = null

        /**
         * Stores the type in the companion object, so the value is shared by every instance and a
         * later call overwrites it.
         */
        fun newInstance(streamListType: String?): SuggestedStreamListFragment {
            this.streamListType = streamListType
            return SuggestedStreamListFragment()
        }

    }

}
