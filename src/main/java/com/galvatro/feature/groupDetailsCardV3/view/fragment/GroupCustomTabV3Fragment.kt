/*
 * Shows one group carousel tab's cards as a paged, video-capable card list and routes card actions
 * to a presenter, the session manager, the navigator or the host activity. newInstance stores the
 * tab, onCreate reads user, organization and session from the host activity, onCreateView binds
 * views and builds the adapter, onActivityCreated injects and attaches the presenter, and onResume
 * requests a page. The presenter answers through showCarouselTab, and renderCards appends the page
 * and updates the shared paging state loadedCount and hasMore. Load-more appends a progress
 * placeholder row that the next renderCards removes, so the two must alternate.
 */
package com.galvatro.feature.groupDetailsCardV3.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelInnerModel
import com.galvatro.domain.model.GroupCarouselsTab
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupDetails.di.components.GroupDetailsComponent
import com.galvatro.feature.groupDetailsCardV3.presenter.GroupCustomTabV3Presenter
import com.galvatro.feature.groupDetailsCardV3.view.GroupCustomTabV3View
import com.galvatro.feature.pathwayList.view.OnLoadMoreListener
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.CardNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.amplitude.AmplitudeConstants
import com.galvatro.util.amplitude.AmplitudeUtil
import com.galvatro.util.customviews.CustomBigCardRecyclerView
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment

import de.greenrobot.event.EventBus

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * Implements GroupCustomTabV3View so the presenter can push loaded cards, official-status results
 * and card updates back into this fragment.
 */
class GroupCustomTabV3Fragment : LoadDataFragment(), GroupCustomTabV3View {

    /**
     * Cards requested per page and the threshold that ends paging: a page shorter than this sets
     * hasMore to false, e.g. a page of 7 stops further loads.
     */
    private val pageSize = 10

    /**
     * Offset sent with every page request; it grows by the raw size of each non-empty page
     * received.
     */
    private var loadedCount = 0

    /**
     * Gate for load-more; it starts true so the first load-more request is allowed.
     */
    private var hasMore = true

    /**
     * The host activity, set only when it implements GroupCustomTabListener; every use is
     * null-checked, so an unrelated host just gets no callbacks.
     */
    private var listener: GroupCustomTabListener? = null
    private var cardAdapter: BigCardAdapter? = null
    /**
     * When true, the next renderCards clears the adapter and the recycler view before adding
     * cards; each render sets it back to false.
     */
    private var isReloading = false

    private var unbinder: Unbinder? = null

    /**
     * Injected in onActivityCreated; hasPresenter guards the one use that can run before
     * injection.
     */
    @Inject
    lateinit var mGroupCustomTabV3Presenter: GroupCustomTabV3Presenter

    @JvmField
    @BindColor(R.color.text_primary_v2)
    var mPrimaryTextColor: Int = 0

    /**
     * Bound by ButterKnife.bind in onCreateView, so reading any of these lateinit views earlier
     * throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeNotificationList: SwipeRefreshLayout

    @BindView(R.id.rv_group_customTabList)
    lateinit var mGroupCustomListRV: CustomBigCardRecyclerView

    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyViewContainer: LinearLayout

    @BindView(R.id.empty_view_message)
    lateinit var mEmptyViewMessage: AppCompatTextView

    /**
     * Icon shown with mNoSharedContentLabel when the list has no cards.
     */
    @BindDrawable(R.drawable.ic_file_alt)
    lateinit var mEmptyPrivateIcon: Drawable

    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyIcon: AppCompatImageView

    /**
     * Shown when a channel is missing or doesn't allow following.
     */
    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindView(R.id.coordinator_container)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindString(R.string.videostream_resource_recording_error_message)
    lateinit var mVideoStreamResourceRecordingErrorMessage: String

    @BindString(R.string.videostream_error_message)
    lateinit var mVideoStreamErrorMessage: String

    @BindString(R.string.notification_video_stream_scheduled_stream)
    lateinit var mNotificationVideoStreamScheduledStream: String

    @BindString(R.string.no_content_on_custom_tab)
    lateinit var mNoSharedContentLabel: String

    @BindString(R.string.filestack_filetype_not_supported_message)
    lateinit var mFileStackFileTypeNotSupportedMessage: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    /**
     * These fields are copied from the host listener in onCreate and stay null when the host
     * doesn't implement it.
     */
    private var organization: Organization? = null
    private var user: User? = null
    private var screenType: String? = null
    private var sessionManager: SessionManagerService? = null
    private var teamItem: TeamListItem? = null
    /**
     * Set only by newInstance; while it is null fetchTabCards requests nothing.
     */
    private var carouselTab: GroupCarouselsTab? = null
    private var accentColor = 0
    /**
     * The activity captured in onCreate, used for navigation, utilities and the adapter's context.
     */
    private var hostContext: Context? = null

    /**
     * Adapter callbacks; each one forwards to the presenter, the session manager, CardNavigator,
     * utility helpers or the host listener.
     */
    private val bigCardListener: BigCardListener = object : BigCardListener {
        // The next page of the tab's cards, from the count already loaded
        override fun refreshCards() {
            fetchTabCards()
        }

        override fun setCardSelected(smartBite: Card?, isLikeRequest: Boolean) {
            CleverTapUtil.trackCardLikeUnlikeStatus(smartBite, isLikeRequest)
        }

        override fun trackCardEvent(card: Card?, screenType: String?, cardViewType: String?) {
            listener?.onCardViewOpened(card, cardViewType)
        }

        override fun likeCard(card: Card?, isLikeRequest: Boolean, callback: ApiRequestCallback?) {
            // A null card is ignored; otherwise the id is sent as a string with the content type
            // "Card", and the callback receives the result.
            card?.let { mGroupCustomTabV3Presenter.executeLike(it.id.toString(), "Card", isLikeRequest, callback) }
        }

        // No request is built here, so callers receive null.
        override fun requestChannelLike(channelId: String?, isLikeRequest: Boolean): Single<ResponseResult>? {
            return null
        }

        override fun bookmarkCard(card: Card?, isBookmarkRequest: Boolean, callback: ApiRequestCallback?) {
            card?.let { mGroupCustomTabV3Presenter.executeBookmark(it.id.toString(), "Card", isBookmarkRequest, callback) }
        }

        override fun openPathwayCardInfo(pathwayId: String?, pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?) {
            // A missing user is sent as uid 0.
            mGroupCustomTabV3Presenter.loadPathwayCardInfo(pathwayId, user?.uid ?: 0, pathwayCardInfoViewCallback)
        }

        override fun onCardSelected(card: Card?) {
            updateCardInCache(card)
        }

        override fun onCardPositionClicked(card: Card?, cardPosition: Int, sType: String?) {
            // Navigation waits for the session manager's progress fetch and happens only on
            // success; an error is only logged when enableFlag is on, and nothing happens when
            // sessionManager is null.
            if (card != null) {
                sessionManager?.fetchCardProgress(object : SingleSubscriber<Boolean>() {
                    override fun onSuccess(aBoolean: Boolean?) {
                        CardNavigator.navigateToPathwayDetail(hostContext, card.id, cardPosition, sType)
                    }

                    override fun onError(throwable: Throwable) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Exception caught in onPathwaySubItemClicked : %s", throwable.message)
                        }
                    }
                }, card, user?.uid ?: 0)
            }
        }

        override fun getCardType(card: Card?): String? {
            // Offline file path for the card, or null when there is no user.
            return user?.let {
                PresentationUtility.getOfflineFilePath(hostContext, it.uid, card)
            }
        }

        override fun hideCard(card: Card?) {
            updateCardInCache(card)
        }

        override fun updateCardProgress(pathwayCard: Card?, position: Int) {
            updateCardInCache(pathwayCard)
        }

        override fun showMessage(message: String?) {
            super@GroupCustomTabV3Fragment.showMessage(message)
        }

        override fun requestCardCount(card: Card?): Single<Int>? {
            // Null when there is no user, so no count request is made.
            return user?.let {
                PresentationUtility.fetchCardCount(hostContext, it.uid, card?.id)
            }
        }

        override fun copyCard(card: Card?): Card? {
            return PresentationUtility.resolveCardUrls(hostContext, card, user)
        }

        override fun clearCards() {
            // Asks for the next page; onLoadMore checks hasMore again before adding the
            // placeholder.
            if (hasMore) loadMoreListener.onLoadMore()
        }

        override fun updateCardPosition(card: Card?, position: Int) {
            // video_stream cards are handled by stream status here; every other card type goes to
            // the host.
            if ("video_stream".equals(card?.cardType, ignoreCase = true)) {
                handleVideoStreamClick(card)
            } else {
                listener?.onCardClicked(card)
            }
        }

        override fun removeCard(smartBite: Card?) {
            // Logs a card-viewed event for the group details screen, then tells the host the card
            // was opened.
            AmplitudeUtil.trackCardViewedEvent(smartBite, user, AmplitudeConstants.AmplitudeScreenType.GroupDetails.destinationName)
            listener?.onCardOpened(smartBite)
        }

        override fun hideCardMenu() {
            // Shows the no-internet snackbar in the coordinator layout.
            showSnackBar()
        }

        override fun shareCardWithUsers(context: Context?, screenType: String?, cardIds: ArrayList<String>?) {
            mGalvaTroAnalyticsService.logCardImpressions(context, screenType, cardIds)
        }

        override fun showUserPopup(view: View?, context: Context?, user: User?, cardId: String?) {
            // Builds a click listener for the tapped user together with the signed-in user and
            // fires it on the tapped view at once.
            createClickListener(context, sessionManager, user, cardId).onClick(view)
        }

        // Qualified with this@ because inside the object expression sessionManager would otherwise
        // resolve to this getter.
        override fun getSessionManager(): SessionManagerService? = this@GroupCustomTabV3Fragment.sessionManager

        override fun setJourneySectionExpanded(card: Card?, isJourneySectionExpandable: Boolean) {
            if (card != null) {
                // Same pattern as onCardPositionClicked: journey navigation runs only after a
                // successful progress fetch.
                sessionManager?.fetchCardProgress(object : SingleSubscriber<Boolean>() {
                    override fun onSuccess(progressUpdate: Boolean?) {
                        CardNavigator.navigateToJourney(hostContext, card.id, "pathway_list_screen_type", isJourneySectionExpandable, user, null, null)
                    }

                    override fun onError(error: Throwable) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Error inside PathwayListFragment -> in onJourneySubItem() Clicked : %s", error.message)
                        }
                    }
                }, card, user?.uid ?: 0)
            }
        }

        override fun openChannel(channel: Channel?, screenType: String?) {
            // Opens the channel only when it exists and allows following; the !! is reached only
            // after isNotNull passed.
            if (isNotNull(channel) && channel!!.allowFollow) {
                CardNavigator.navigateToChannelDetail(hostContext, channel, screenType, user)
            } else {
                showMessage(mComingSoonLabel)
            }
        }

        override fun openCardShare(smartBiteId: String?, screenType: String?) {
            // Shared cards open as a pathway detail at position 0.
            CardNavigator.navigateToPathwayDetail(hostContext, smartBiteId, 0, screenType)
        }

        override fun openCardDetail(smartBiteId: String?, screenType: String?) {
            CardNavigator.openCardDetail(hostContext, smartBiteId, 0, null, screenType)
        }

    }
    /**
     * Appends a progress placeholder row, then requests the next page; renderCards removes the row
     * when the page arrives.
     */
    private val loadMoreListener: OnLoadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore() {
            if (hasMore) {
                val cards = cardAdapter?.cardCollection
                // placeholder row that shows the loading indicator at the end of the list
                val progressCard = Card()
                progressCard.type = "progress"
                cards?.add(progressCard)
                // The insert notice is posted to the recycler view so it runs after the current
                // layout or scroll pass; the index is the placeholder's, e.g. 10 after ten cards.
                mGroupCustomListRV.post { cardAdapter?.notifyItemInserted((cards?.size ?: 0) - 1) }
                fetchTabCards()
            }
        }
    }

    private fun hideProgress() {
        mGroupCustomListRV.playVisibleVideo()
    }

    private fun restartVideoPlayback() {
        mGroupCustomListRV.stopPlayback()
        mGroupCustomListRV.playVisibleVideo()
    }

    override fun showDeleteConfirmation(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?, deleteMsg: String?) {

    }

    override fun showDeleteSuccess(deletedSuccessfulMessage: String?) {

    }

    override fun showMarkAsCompleteResult(card: Card?, markAsComplete: MarkAsComplete?) {

    }

    override fun showCarousels(cardInnerModel: CardInnerModel?, carouselsLabel: String?) {

    }

    /**
     * Channels tabs have every card retyped "Channel" before rendering; a null model shows the
     * empty state, while an empty card list is left for renderCards to handle.
     */
    override fun showCarouselTab(cardsInnerModel: CardInnerModel?, tab: GroupCarouselsTab?) {
        var cardsRendered = false
        if ("Channels".equals(tab?.type, ignoreCase = true) && cardsInnerModel != null) {
            for (card in cardsInnerModel.cards) {
                card.type = "Channel"
            }
        }
        if (cardsInnerModel != null) {
            val cardList = cardsInnerModel.cards
            renderCards(cardList)
            cardsRendered = true
        }
        if (!cardsRendered) {
            updateEmptyState()
        }
    }

    override fun showCardInfo(cardInnerModel: CardInnerModel?, cardType: String?) {

    }

    override fun showChannels(channels: ChannelInnerModel?) {

    }

    override fun setMarkAsComplete(card: Card?, isMarkAsCompleteRequest: Boolean) {

    }

    /**
     * Removes the trailing placeholder, optionally clears for a reload, appends the resolved page
     * and updates the paging state and empty view.
     */
    private fun renderCards(cardList: List<Card>?) {
        // A placeholder can only exist after a first page has loaded.
        if (loadedCount > 0) {
            val cards = cardAdapter?.cardCollection
            if (isNotEmpty(cards)) {
                val card = cards?.get(cards.size - 1)
                // drop the loading row added by the load-more listener
                if (isNotNull(card?.type) && card?.type == "progress") {
                    cards!!.removeAt(cards.size - 1)
                    // After removeAt, size equals the removed row's old index, e.g. 11 rows minus
                    // the last gives size 10, which is the position notified.
                    cardAdapter?.notifyItemRemoved(cards.size)
                }
            }
        }

        if (isReloading) {
            // Reloads replace the list instead of appending to it.
            cardAdapter?.clearCards()
            clearLoading()
        }

        // An empty or null page returns before loadedCount and hasMore change, so they keep their
        // previous values.
        if (cardList == null || cardList.size == 0) {
            isReloading = false
            updateEmptyState()
            return
        }

        // The adapter receives the resolved list, while loadedCount below uses the raw page size,
        // so the offset follows the count the server returned.
        val finalList = PresentationUtility.resolveCardList(hostContext, cardList, user)
        cardAdapter?.addCards(finalList)

        isReloading = false
        cardAdapter?.resetLoadMoreRequested()

        // The recycler view is handed only this page's resolved list.
        updateCardList(finalList)
        stopRefreshing()

        // First page of 10: loadedCount 10 and hasMore true; a second page of 4: loadedCount 14
        // and hasMore false.
        loadedCount += cardList.size
        hasMore = cardList.size >= pageSize

        cardAdapter?.resetLoadMoreRequested()
        isReloading = false
        // Recomputed from the adapter, so the empty view hides once any card is present.
        updateEmptyState()
    }

    private fun updateCardList(cardList: List<Card>) {
        mGroupCustomListRV.setCardList(cardList)
    }

    /**
     * Asks the session manager for the card's progress; the result is only logged, and nothing
     * happens when the card or sessionManager is null.
     */
    private fun updateCardInCache(pathwayCard: Card?) {
        if (pathwayCard != null && sessionManager != null) {
            sessionManager!!.fetchCardProgress(object : SingleSubscriber<Boolean>() {
                override fun onSuccess(updateResult: Boolean) {
                    handleResult(updateResult)
                }

                override fun onError(throwable: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("executed onError of the updateCard %s", throwable.message)
                    }
                }

                fun handleResult(isCardGetsUpdated: Boolean) {
                    if (isCardGetsUpdated && EdDataConstant.enableFlag) {
                        Timber.d("Got True from the updateCard ")
                    }
                }
            }, pathwayCard, user?.uid ?: 0)
        }
    }

    /**
     * Broadcasts the change on the default EventBus so other subscribers can update the same card;
     * a null card posts nothing.
     */
    override fun onCardUpdated(card: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState?) {
        if (card != null) {
            val event = UpdateCardEvent()
            event.card = card
            event.cardUpdateState = cardUpdateState
            EventBus.getDefault().post(event)
        }
    }

    /**
     * A null isOfficial counts as false, giving UN_PROMOTE and the unpromoted message; the message
     * is shown even when card is null, though no event is posted then.
     */
    override fun showOfficialStatus(card: Card?, isOfficial: Boolean?) {
        if (card != null) {
            card.isOfficial = isOfficial == true
        }
        onCardUpdated(card, if (isOfficial == true) UpdateCardEvent.CardUpdateState.PROMOTE
        else UpdateCardEvent.CardUpdateState.UN_PROMOTE)
        super@GroupCustomTabV3Fragment.showMessage(if (isOfficial == true) mCardSuccessfullyPromoted else mCardSuccessfullyUnPromoted)
    }

    private fun createClickListener(context: Context?, sessionManager: SessionManagerService?, user: User?, cardId: String?): UserOnClickListener {
        return UserOnClickListener(context, sessionManager, user, this.user, null)
    }

    /**
     * Without an internet connection the tap is dropped silently.
     */
    private fun handleVideoStreamClick(card: Card?) {
        if (!SystemUtil.hasInternetConnection(hostContext)) {
            return
        }

        val status = card?.videoStream?.status
        // upcoming shows the scheduled message, past plays the recording when one exists, live
        // plays directly, and any other or null status shows the generic error.
        if ("upcoming".equals(status, ignoreCase = true)) {
            super@GroupCustomTabV3Fragment.showMessage(mNotificationVideoStreamScheduledStream)
        } else if ("past".equals(status, ignoreCase = true)) {
            var isVideoUrlPresent = false
            if (card != null &&
                    (card.videoStream != null) &&
                    card.videoStream.recording != null) {
                // the recording is only played when there is a listener to play it
                isVideoUrlPresent = card.videoStream.recording.hlsLocation != null && listener != null
                if (isVideoUrlPresent) {
                    listener?.playVideoStream(card)
                }
            }
            if (!isVideoUrlPresent) {
                super@GroupCustomTabV3Fragment.showMessage(mVideoStreamResourceRecordingErrorMessage)
            }
        } else if ("live".equals(status, ignoreCase = true)) {
            // Live streams do nothing when there is no host listener.
            listener?.playVideoStream(card)
        } else {
            super@GroupCustomTabV3Fragment.showMessage(mVideoStreamErrorMessage)
        }
    }

    /**
     * Injection runs here, after onCreate and onCreateView, so the presenter isn't usable in those
     * earlier callbacks.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        injectDependencies()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostContext = activity
        // The host activity provides user, organization, screen type and session; without it these
        // stay null and ids fall back to 0.
        if (hostContext is GroupCustomTabListener) {
            listener = hostContext as GroupCustomTabListener
        }

        if (null != listener) {
            organization = listener!!.getOrganization()
            user = listener!!.getUser()
            screenType = listener!!.getScreenType()
            sessionManager = listener!!.getSessionManager()
            accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(hostContext, user?.id ?: 0))
        }
        // Organization primary color, using id 0 when there is no organization; Color.parseColor
        // throws IllegalArgumentException for a string it can't parse.
        accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(hostContext, organization?.id ?: 0))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstance: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_group_custom_tab_v3, container, false)
        // Views must be bound before setupRecyclerView touches mGroupCustomListRV.
        unbinder = ButterKnife.bind(this, view)

        setupRecyclerView()

        return view
    }

    /**
     * Presenter subscriptions are dropped only if injection happened; any failure here, including
     * unbinding, is logged and swallowed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            if (hasPresenter()) {
                mGroupCustomTabV3Presenter.unsubscribeAll()
            }

            unbinder?.unbind()
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onDestroyView ==>> " + e.message)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, requesting the page that starts at the current loadedCount.
        fetchTabCards()
    }

    private fun clearLoading() {
        // Clears the recycler view's own card list, separately from the adapter.
        mGroupCustomListRV.clearCards()
    }

    private fun updateEmptyState() {
        val emptyMessage = mNoSharedContentLabel
        // A null adapter or empty collection counts as no cards and shows the empty message and
        // icon.
        val hasCards = isNotNull(cardAdapter) && isNotEmpty(cardAdapter?.getCardsCollection())
        if (hasCards) {
            mEmptyViewContainer.visibility = View.GONE
            mEmptyViewMessage.visibility = View.GONE
            mEmptyIcon.visibility = View.GONE
        } else {
            mEmptyViewMessage.text = emptyMessage
            mEmptyIcon.setImageDrawable(mEmptyPrivateIcon)
            mEmptyViewMessage.visibility = View.VISIBLE
            mEmptyIcon.visibility = View.VISIBLE
            mEmptyViewContainer.visibility = View.VISIBLE
        }
    }

    /**
     * The adapter starts with an empty list and the color for the user's organization id, or 0
     * without a user.
     */
    private fun setupRecyclerView() {
        mGroupCustomListRV.layoutManager = WrapContentLinearLayoutManager(hostContext)
        mGroupCustomListRV.addItemDecoration(VerticalSpaceItemDecoration(CommonAdapterMethods.getDefaultPadding(hostContext)))
        cardAdapter = BigCardAdapter(activity, mGroupCustomListRV, ArrayList<Card>()
                , screenType, PresentationUtility.getOrgPrimaryColorString(hostContext, user?.organizationId ?: 0),
                user, organization, false)
        cardAdapter?.setBigCardListener(bigCardListener)
        mGroupCustomListRV.adapter = cardAdapter

        mGroupCustomListRV.setListener(object : CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener {
            // Videos are allowed to play only while this tab's userVisibleHint is true.
            override fun isReadyToPlay(): Boolean {
                return userVisibleHint
            }

            override fun getOrganization(): Organization? {
                return organization
            }

            override fun getUser(): User? {
                return user
            }
        })
    }

    private fun injectDependencies() {
        // The component comes from LoadDataFragment; attachView follows so presenter callbacks
        // reach this fragment.
        getComponent(GroupDetailsComponent::class.java).injectCustomTabV3Fragment(this)
        if (hasPresenter()) {
            mGroupCustomTabV3Presenter.attachView(this)
        }
    }

    private fun hasPresenter(): Boolean {
        // Checks the lateinit presenter without triggering UninitializedPropertyAccessException.
        return this::mGroupCustomTabV3Presenter.isInitialized
    }

    private fun fetchTabCards() {
        val tab = carouselTab
        if (tab != null) {
            // Sends user id and uid, defaulting to 0, the tab, pageSize, the loadedCount offset,
            // the multilingualContent flag, the literal "tabLabel" and the tab type.
            mGroupCustomTabV3Presenter.loadCustomCarousel(user?.id ?: 0, user?.uid ?: 0, tab, pageSize, loadedCount, PresentationUtility.isFeatureEnabled(context, "multilingualContent", user?.organizationId
                    ?: 0), "tabLabel", tab.type)
        }
    }

    fun stopRefreshing() {
        // Clears the pull-to-refresh spinner only when it is showing.
        if (mSwipeNotificationList.isRefreshing) {
            mSwipeNotificationList.isRefreshing = false
        }
    }

    fun showSnackBar() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, hostContext, user?.organizationId
                ?: 0)
    }

    companion object {
        @JvmStatic
        fun newInstance(teamListItem: TeamListItem?, groupCarouselsTab: GroupCarouselsTab): GroupCustomTabV3Fragment {
            val fragment = GroupCustomTabV3Fragment()
            fragment.teamItem = teamListItem
            fragment.carouselTab = groupCarouselsTab
            return fragment
        }
    }

    /**
     * Contract the host activity implements; onCreate reads the getters once and the remaining
     * methods receive card events.
     */
    interface GroupCustomTabListener {
        fun getScreenType(): String?
        fun getOrganization(): Organization?
        fun getUser(): User?
        fun getSessionManager(): SessionManagerService?
        fun onCardViewOpened(card: Card?, cardViewType: String?)

        fun onCardClicked(card: Card?)

        fun playVideoStream(videoStreamCard: Card?)

        fun onCardOpened(card: Card?)
    }
}
