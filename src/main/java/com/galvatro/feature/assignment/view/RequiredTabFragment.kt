/*
 * Shows a paged list of the user's "assigned" and "started" assignment cards in a RecyclerView and
 * passes card actions on to the hosting activity, the presenter or the navigator. onCreate reads
 * the user, organization and session manager from the host. onViewCreated injects dependencies,
 * attaches the presenter, builds the adapter and requests the first page. The presenter answers
 * through renderAssignments or onFetchError. The shared fields loadedCardCount and hasMoreCards
 * drive paging: the adapter's clearCards callback fetches the next page, and reload starts again
 * from offset 0.
 */
package com.galvatro.feature.assignment.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.AssignmentCollection
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.RequiredTabView
import com.galvatro.feature.assignment.presenter.RequiredTabPresenter
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.CardNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.DataUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.galvatro.view.ShimmerFrameLayout
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Implements RequiredTabView so the presenter can deliver results through renderAssignments and
 * onFetchError.
 */
class RequiredTabFragment : LoadDataFragment(), RequiredTabView {
    /**
     * Set to the host activity in onCreate. While it is null, setUpRecyclerView creates no
     * adapter.
     */
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var cardAdapter: BigCardAdapter? = null
    private var sessionManagerService: SessionManagerService? = null
    /**
     * Serves as both the offset sent with each request and the number of cards added so far. Zero
     * marks a first-page load, which shows the shimmer and clears the adapter.
     */
    private var loadedCardCount: Int = 0
    /**
     * True only when the last page came back full. The clearCards callback checks it before
     * loading more.
     */
    private var hasMoreCards: Boolean = false
    /**
     * Set only when the host is HomeV2Activity. With any other host, user, organization and
     * session manager stay null, no adapter is built and every listener call does nothing.
     */
    private var listener: RequiredTabListener? = null

    @BindView(R.id.rv_requiredTab)
    lateinit var cardRecyclerView: RecyclerView

    @Inject
    lateinit var galvaTroAnalyticsService: GalvaTroAnalyticsService

    @BindView(R.id.shimmerFrameLayout_rv_requiredTab)
    lateinit var loadingViewContainer: ShimmerFrameLayout

    @BindString(R.string.exception_message_connection_failure)
    lateinit var noInternetConnectionMsg: String

    @BindString(R.string.notification_video_stream_scheduled_stream)
    lateinit var notificationVideoStreamScheduledStream: String

    @Inject
    lateinit var requiredTabPresenter: RequiredTabPresenter

    @BindString(R.string.videostream_error_message)
    lateinit var videoStreamErrorMessage: String

    @BindString(R.string.videostream_resource_recording_error_message)
    lateinit var videoStreamResourceRecordingErrorMessage: String

    /**
     * Used both as the request limit and as the threshold for deciding whether another page may
     * exist.
     */
    private var pageSize: Int = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        if (activity is HomeV2Activity) {
            listener = activity as RequiredTabListener
            user = listener?.getUser()
            organization = listener?.getOrganization()
            sessionManagerService = listener?.getSessionManagerService()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_required_tab, null, false)
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // The presenter is lateinit and injected in onViewCreated. This check avoids an access
            // exception if the view is destroyed before injection has run.
            if (::requiredTabPresenter.isInitialized) {
                requiredTabPresenter.detachView()
            }
            if (unbinder != null) {
                unbinder?.unbind()
            }
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onDestroyView ==>> " + e.message)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This call must come before attachView, because it is what sets the lateinit
        // requiredTabPresenter.
        getComponent(HomeComponent::class.java).injectRequiredTabFragment(this)
        requiredTabPresenter.attachView(this)
        setUpRecyclerView()
        // Runs after setUpRecyclerView so the adapter exists when results arrive.
        fetchCards()
    }

    private fun showContent() {
        loadingViewContainer.stopShimmer()
        cardRecyclerView.visibility = View.VISIBLE
        loadingViewContainer.visibility = View.GONE
    }

    private fun fetchCards() {
        if (SystemUtil.hasInternetConnection(context)) {
            // Only the first page shows the full shimmer. Later pages rely on the progress row
            // that clearCards adds to the adapter.
            if (loadedCardCount == 0) {
                showLoadingView()
            }

            // The request sends the two statuses, pageSize as the limit and loadedCardCount as the
            // offset. The multilingual flag is looked up for the user's organization, or for 0
            // when there is no user.
            requiredTabPresenter.fetchAssignments(
                arrayListOf<String>().apply {
                    add("assigned")
                    add("started")
                },
                pageSize,
                loadedCardCount,
                PresentationUtility.isFeatureEnabled(context, "multilingualContent",
                    user?.organizationId ?: 0))
        } else {
            // When offline, no request is made and no message is shown. The loading view and any
            // load-more row are simply hidden.
            showContent()
            cardAdapter?.removeProgressItem()
        }
    }

    private fun setUpRecyclerView() {
        cardRecyclerView.layoutManager = WrapContentLinearLayoutManager(context)
        cardRecyclerView.addItemDecoration(VerticalSpaceItemDecoration(CommonAdapterMethods.getDefaultPadding(context)))

        // An adapter is built only when context, user and organization are all present. Otherwise
        // it stays null, every cardAdapter call is skipped and the list stays empty.
        cardAdapter = if (context != null && user != null && organization != null) {
            BigCardAdapter(context as Context, cardRecyclerView, arrayListOf(), "user_assignment",
                PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0),
                user as User, organization as Organization, false)
        } else {
            null
        }

        cardRecyclerView.adapter = cardAdapter
        (cardRecyclerView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        // cardListener is a property initialized when the fragment is constructed, so it already
        // exists here.
        cardAdapter?.setBigCardListener(cardListener)
    }

    /**
     * loadedCardCount and hasMoreCards are left unchanged, so the next load-more asks for the same
     * offset again. A toast is shown only for a non-null message.
     */
    override fun onFetchError(error: String?) {
        showContent()
        cardAdapter?.removeProgressItem()
        if (error != null) {
            showMessageToast(error)
        }
    }

    override fun renderAssignments(assignmentCollection: AssignmentCollection?) {
        showContent()

        // With a null collection only the shimmer is hidden, and the adapter is not touched.
        assignmentCollection?.let {
            try {
                val cardArrayList: List<Card> = DataUtils.toCardList(it)
                // On a first-page load, which includes a reload, old cards are replaced. Later
                // pages are appended.
                if (loadedCardCount == 0) {
                    cardAdapter?.clearCards()
                }
                cardAdapter?.removeProgressItem()
                if (cardArrayList.isNotEmpty()) {
                    cardRecyclerView.visibility = View.VISIBLE
                    // Worked example with pageSize 10: a first page of 10 cards sets the offset to
                    // 10 and hasMoreCards to true. A second page of 4 cards sets the offset to 14
                    // and hasMoreCards to false.
                    loadedCardCount += cardArrayList.size
                    hideEmptyState()
                    // A full page means more cards may be available on the server
                    hasMoreCards = cardArrayList.size >= pageSize

                    cardAdapter?.addCards(PresentationUtility.resolveCardList(context, cardArrayList, user))
                } else {
                    // An empty page stops paging. Cards already shown stay, and no empty state is
                    // shown from here.
                    hasMoreCards = false
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in renderTodayLearningList : " + e.message)
                }
            }
        }
    }

    /**
     * Always 0, which matches the offset that reload resets loadedCardCount to.
     */
    fun getInitialOffset(): Int {
        return 0
    }

    private fun createUserOnClickListener(
        context: Context?,
        sessionManagerService: SessionManagerService?,
        user: User?
    ): UserOnClickListener {
        // Passes the tapped user and the fragment's own user as two separate arguments.
        return UserOnClickListener(context, sessionManagerService, user, this.user, null)
    }

    /**
     * Bridges adapter events to the fragment. Likes and bookmarks go to the presenter, navigation
     * goes to CardNavigator, clicks and removals go to the host, and progress changes go to the
     * session cache. Several callbacks are intentionally empty.
     */
    private val cardListener: BigCardListener = object : BigCardListener {
        override fun copyCard(card: Card?): Card {
            return PresentationUtility.resolveCardUrls(context, card, user)
        }

        override fun getSessionManager(): SessionManagerService? {
            return sessionManagerService
        }

        override fun shareCardWithUsers(
            context: Context?,
            screenType: String?,
            cardIds: ArrayList<String>?
        ) {
            // If injection has not happened yet, impressions are dropped instead of accessing the
            // uninitialized lateinit field.
            if (this@RequiredTabFragment::galvaTroAnalyticsService.isInitialized) {
                galvaTroAnalyticsService.logCardImpressions(context, screenType, cardIds)
            }
        }

        override fun showMessage(message: String?) {
            // The qualified super is needed because an unqualified showMessage inside this object
            // would call this same method again.
            super@RequiredTabFragment.showMessage(message)
        }

        override fun hideCard(card: Card?) {
            // Hiding a card only refreshes its cached progress. The list itself is not changed
            // here.
            updateCardInCache(card)
        }

        override fun openCardShare(cardId: String?, screenType: String?) {
            // Sharing opens the pathway detail screen, with 0 as the third argument.
            CardNavigator.navigateToPathwayDetail(context, cardId, 0, screenType)
        }

        override fun openCardDetail(cardId: String?, screenType: String?) {
            CardNavigator.openCardDetail(context, cardId, 0, null, screenType)
        }

        override fun onCardPositionClicked(
            card: Card?,
            cardPosition: Int,
            screenType: String?
        ) {
        }

        override fun onCardSelected(card: Card?) {
            updateCardInCache(card)
        }

        override fun trackCardEvent(card: Card?, screenType: String?, cardViewType: String?) {
            listener?.onTrackCardEvent(card, screenType, cardViewType)
        }

        override fun requestCardCount(card: Card?): Single<Int> {
            return PresentationUtility.checkOfflineAccess(context, user?.uid ?: 0, card?.id)
        }

        override fun setJourneySectionExpanded(card: Card?, isJourneySectionExpandable: Boolean) {}

        override fun getCardType(card: Card?): String {
            return PresentationUtility.getOfflineFilePath(context, user?.uid ?: 0, card)
        }

        override fun updateCardPosition(card: Card?, position: Int) {
            // Video-stream cards go through the status checks in handleVideoStreamClick. Any other
            // card type goes straight to the host.
            if ("video_stream".equals(card?.cardType, ignoreCase = true)) {
                handleVideoStreamClick(card)
            } else {
                listener?.onCardClicked(card)
            }
        }

        override fun refreshCards() {
            // Reloads from offset 0.
            reload()
        }

        // The adapter uses this as its load-more trigger. When more cards may exist, a progress
        // row is added and the next page is fetched at loadedCardCount. If offline, fetchCards
        // removes that row again.
        override fun clearCards() {
            if (hasMoreCards) {
                cardAdapter?.addProgressItem()
                fetchCards()
            }
        }

        override fun requestChannelLike(
            channelId: String?,
            isLikeRequest: Boolean
        ): Single<ResponseResult>? {
            // Channel likes are not handled on this tab, so null is returned.
            return null
        }

        override fun likeCard(card: Card?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            card?.let {
                // Likes and bookmarks send the card id as a string with content type "Card". The
                // adapter's callback is passed through so it receives the result.
                requiredTabPresenter.likeContent(it.id.toString(), "Card",
                    isLikeRequest, apiRequestCallback)
            }
        }

        override fun showUserPopup(
            view: View?,
            context: Context?,
            user: User?,
            cardId: String?
        ) {
            // The popup opens only when both the context and the tapped user are non-null.
            if (context != null && user != null) {
                val userOnClickListener =
                    createUserOnClickListener(context, sessionManagerService, user)
                userOnClickListener.onClick(view)
            }
        }

        override fun setCardSelected(smartBite: Card?, isLikeRequest: Boolean) {
            // No need to anything here
        }

        override fun hideCardMenu() {}

        override fun updateCardProgress(card: Card?, position: Int) {
            // The card is replaced in the adapter first, and then its cached progress is
            // refreshed.
            cardAdapter?.replaceCard(card)
            updateCardInCache(card)
        }

        override fun removeCard(card: Card?) {
            // Removal is left to the host, using the same screen type string that the adapter was
            // created with.
            listener?.onRemoveCard(card, "user_assignment")
        }

        override fun openChannel(channel: Channel?, screenType: String?) {
        }

        override fun openPathwayCardInfo(
            pathwayId: String?,
            pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?
        ) {
        }

        override fun bookmarkCard(
            card: Card?,
            isBookmarkRequest: Boolean,
            apiRequestCallback: ApiRequestCallback?
        ) {
            card?.let {
                requiredTabPresenter.bookmarkContent(it.id.toString(), "Card",
                    isBookmarkRequest, apiRequestCallback)
            }
        }
    }

    /**
     * Asks the session manager to fetch the card's progress and ignores both success and error.
     * Nothing happens when the card or the session manager is null.
     */
    private fun updateCardInCache(card: Card?) {
        if (isNotNull(card)) {
            sessionManagerService?.fetchCardProgress(object : SingleSubscriber<Boolean>() {
                override fun onSuccess(isCardGetsUpdated: Boolean) {}

                override fun onError(error: Throwable) {}
            }, card, user?.uid ?: 0)
        }
    }

    fun reload() {
        // Resetting the offset makes fetchCards show the shimmer and makes renderAssignments clear
        // the old cards.
        loadedCardCount = 0
        fetchCards()
    }

    /**
     * The inverse of showContent: the shimmer is visible and running while the list is hidden.
     */
    private fun showLoadingView() {
        loadingViewContainer.visibility = View.VISIBLE
        cardRecyclerView.visibility = View.GONE
        loadingViewContainer.startShimmer()
    }

    /**
     * When offline, only the no-connection message is shown. Statuses are compared ignoring case,
     * so "LIVE" opens the card. Any unknown or null status shows the generic error.
     */
    private fun handleVideoStreamClick(card: Card?) {
        if (SystemUtil.hasInternetConnection(context)) {
            if ("upcoming".equals(card?.videoStream?.status, ignoreCase = true)) {
                super@RequiredTabFragment.showMessage(notificationVideoStreamScheduledStream)
            } else {
                if ("past".equals(card?.videoStream?.status, ignoreCase = true)) {
                    // A past stream can only be played when its recording is available
                    card?.videoStream?.recording?.hlsLocation?.let { listener?.onCardClicked(card) }
                        ?: super@RequiredTabFragment.showMessage(videoStreamResourceRecordingErrorMessage)
                } else {
                    if ("live".equals(card?.videoStream?.status, ignoreCase = true)) {
                        listener?.onCardClicked(card)
                    } else {
                        super@RequiredTabFragment.showMessage(videoStreamErrorMessage)
                    }
                }
            }
        } else {
            super@RequiredTabFragment.showMessage(noInternetConnectionMsg)
        }
    }

    /**
     * The contract the host must meet: it supplies the user, organization and session manager once
     * in onCreate, and it receives card clicks, removals and tracking events.
     */
    interface RequiredTabListener {
        fun onCardClicked(videoStreamCard: Card?)
        fun onRemoveCard(card: Card?, screenType: String?)
        fun onTrackCardEvent(card: Card?, screenType: String?, cardViewType: String?)
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManagerService(): SessionManagerService?
    }

    companion object {

        /**
         * Use this factory method to create a new instance of RequiredTabFragment.
         */
        @JvmStatic
        fun newInstance(): RequiredTabFragment {
            // Takes no arguments, because all state comes from the host activity.
            return RequiredTabFragment()
        }
    }
}
