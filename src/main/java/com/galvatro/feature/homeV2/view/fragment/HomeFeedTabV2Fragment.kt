/*
 * Builds a vertical list of horizontal card carousels, rebuilding the whole set from the
 * organization's feed-tab configuration on every load. loadCarousels puts each row in a loading
 * state. fetchCarousel then asks the presenter for that row's cards and passes the row object
 * along, so each presenter callback hands it back to showCarouselCards, which fills the row or
 * drops it. Dependencies are injected in onViewCreated before either presenter is attached. Card
 * changes from the event bus, menus and mini-card callbacks either patch one card through the
 * adapter or reload every carousel.
 */
package com.galvatro.feature.homeV2.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvatro.R
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.AnnouncementDataModel
import com.galvatro.domain.model.AssignmentCollection
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ExternalLMSCourseItem
import com.galvatro.domain.model.HorizontalCarouselItem
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.model.WalletBalance
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupDetailsCardV2.view.adapter.GroupCarouselItemAdapter
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.homeV2.interfaces.HomeTabFragmentListener
import com.galvatro.feature.homeV2.presenter.HomeTabV2Presenter
import com.galvatro.feature.homeV2.view.HomeFeedTabV2View
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.CardNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.LoadDataFragment
import de.greenrobot.event.EventBus
import rx.Single
import javax.inject.Inject

/**
 * The home tab of HomeV2Activity: one row per feed carousel the organization configures
 * (CustomTabConfigUtil.getFeedTabs), each filled through HomeTabV2Presenter and shown with a
 * "View all" that opens HorizontalCarouselViewAllActivity for the same carousel type. User,
 * organization and session come from the hosting activity (HomeTabFragmentListener).
 */
class HomeFeedTabV2Fragment : LoadDataFragment(), HomeFeedTabV2View, AssignmentView {

    /**
     * Registered in onStart and unregistered in onStop; while registered it delivers
     * UpdateCardEvent to onEventMainThread.
     */
    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Attached in onViewCreated, stopped in onStop and unsubscribed in onDestroyView; every
     * carousel fetch and card action goes through it.
     */
    @Inject
    lateinit var mHomeTabV2Presenter: HomeTabV2Presenter

    /**
     * Its showCard callback reloads all carousels.
     */
    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter

    /**
     * Used here only by shareCardWithUsers, to log card impressions.
     */
    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    /**
     * Set only when the host context implements the interface; otherwise it stays null, and so do
     * the user, the organization and the session service read through it.
     */
    private var homeTabFragmentListener: HomeTabFragmentListener? = null
    private var carouselAdapter: GroupCarouselItemAdapter? = null
    private var carouselRecyclerView: RecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Recomputed at the start of every load and passed to each fetch of that load.
     */
    private var isFilterByLanguage = false

    // A deep link may arrive before the carousels are built; it is applied once they are.
    private var pendingDeepLinkTab: String? = null

    /**
     * Read from the host on each access, so it is null before onAttach and after onDetach.
     */
    private val user: User?
        get() = homeTabFragmentListener?.getUser()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves the listener null for a host without the interface instead of
        // throwing.
        homeTabFragmentListener = context as? HomeTabFragmentListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_home_feed_tab_v2, container, false)
        carouselRecyclerView = view.findViewById(R.id.recyclerView_homeFeedTabV2_carousels)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout_homeFeedTabV2)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before the attachView calls: reading a lateinit property before it
        // is assigned throws.
        getComponent(HomeComponent::class.java).injectHomeFeedTabV2Fragment(this)
        mHomeTabV2Presenter.attachView(this)
        mAssignmentPresenter.attachView(this)
        // The adapter must exist before loadCarousels, which writes rows into it; without an
        // adapter the rows have nowhere to go.
        setupCarouselList()
        // Pull-to-refresh passes true, and each presenter fetch receives it.
        swipeRefreshLayout?.setOnRefreshListener { loadCarousels(true) }
        loadCarousels(false)
    }

    override fun onStart() {
        super.onStart()
        // The check keeps the fragment from being registered twice with the same bus.
        if (!mEventBus.isRegistered(this)) mEventBus.register(this)
        mHomeTabV2Presenter.onStart()
    }

    override fun onStop() {
        // While the fragment is stopped, posted card updates do not reach it.
        mEventBus.unregister(this)
        mHomeTabV2Presenter.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // Presenter work is ended and the adapter detached before the views are released.
        mHomeTabV2Presenter.unsubscribeAll()
        mAssignmentPresenter.detachView()
        carouselRecyclerView?.adapter = null
        super.onDestroyView()
    }

    override fun onDetach() {
        // From here on, the user getter and every host lookup return null.
        homeTabFragmentListener = null
        super.onDetach()
    }

    private fun setupCarouselList() {
        // Without a context, no layout manager or adapter is set up; loadCarousels also returns
        // early in that case.
        val hostContext = context ?: return
        carouselRecyclerView?.layoutManager = WrapContentLinearLayoutManager(hostContext, LinearLayoutManager.VERTICAL, false)
        // The adapter receives the user and organization as read at this moment.
        carouselAdapter = GroupCarouselItemAdapter(hostContext, SCREEN_TYPE, user, homeTabFragmentListener?.getOrganization())
        carouselAdapter?.setMiniCardListener(miniCardListener)
        carouselAdapter?.setCarouselItemListener(object : GroupCarouselItemAdapter.GroupCarouselItemAdapterListener {
            override fun onCarouselItemClick(carouselItem: HorizontalCarouselItem) {
                // "View all" passes the row's type, label, translated label and url, so the opened
                // screen shows the same carousel.
                CardNavigator.openHorizontalCarouselViewAll(context, carouselItem.carouselType, carouselItem.label,
                        carouselItem.translationLabel, carouselItem.url)
            }
        })
        carouselRecyclerView?.adapter = carouselAdapter
    }

    /**
     * Builds one row per configured feed carousel, each shown loading, and fetches all of them.
     * "courses" carousels hold LMS course items, not cards, and are left out of this card list.
     */
    private fun loadCarousels(pullToRefresh: Boolean) {
        // Without a context nothing is rebuilt or fetched.
        val hostContext = context ?: return
        val organization = homeTabFragmentListener?.getOrganization()
        // With no user, organization id 0 is used for the feature check.
        isFilterByLanguage = PresentationUtility.isFeatureEnabled(hostContext, "multilingualContent", user?.organizationId ?: 0)
        val carouselItems = ArrayList<HorizontalCarouselItem>()
        // A null configuration yields no rows, and the adapter is then emptied.
        CustomTabConfigUtil.getFeedTabs(organization, hostContext)?.forEach { tab ->
            if (tab.type != null && tab.type != "courses") {
                val item = HorizontalCarouselItem()
                item.label = tab.label
                item.translationLabel = CustomTabConfigUtil.getLocalizedLabel(hostContext, tab.languages, tab.label, tab.label)
                item.url = tab.url
                item.carouselType = tab.type
                // Each row starts empty and loading, and keeps that state until showCarouselCards
                // fills or removes it.
                item.cardList = ArrayList()
                item.isLoading = true
                carouselItems.add(item)
            }
        }
        // All existing rows are replaced, so a refresh drops the cards already shown before the
        // new fetches return.
        carouselAdapter?.replaceCarouselItems(carouselItems)
        // Each fetch gets its own row object, which its callback hands back. A type that
        // fetchCarousel does not match gets no fetch and stays loading.
        carouselItems.forEach { fetchCarousel(it, pullToRefresh) }
        // The spinner is stopped as soon as the requests are sent, not when they return.
        swipeRefreshLayout?.isRefreshing = false
        // Applies a deep link that arrived while there were no rows.
        pendingDeepLinkTab?.let { updateTabForDeepLink(it) }
    }

    private fun fetchCarousel(item: HorizontalCarouselItem, pullToRefresh: Boolean) {
        // The user is read once for the dispatch. The team and featured rows need its id and uid,
        // so without a user those rows get no fetch.
        val currentUser = user
        when (item.carouselType) {
            "todayslearning" -> mHomeTabV2Presenter.fetchTodayLearning(PAGE_SIZE, 0, pullToRefresh, isFilterByLanguage, false, item)
            "todayslearningsearch" -> mHomeTabV2Presenter.fetchTodayLearning(PAGE_SIZE, 0, pullToRefresh, isFilterByLanguage, true, item)
            "teamlearning" -> currentUser?.let {
                mHomeTabV2Presenter.fetchFeedCards(it.id, it.uid, PAGE_SIZE, 0, pullToRefresh, "home", "teamlearning", item, isFilterByLanguage)
            }
            "featured" -> currentUser?.let {
                mHomeTabV2Presenter.fetchFeaturedCards(it.id, it.uid, PAGE_SIZE, 0, pullToRefresh, "home", "featured", item, isFilterByLanguage)
            }
            "myassignments" -> {
                // The same two states the carousel's "View all" screen asks for.
                val states = arrayListOf("assigned", "started")
                // Asks for the first page: PAGE_SIZE items from offset 0.
                mHomeTabV2Presenter.fetchRequiredAssignments(states, PAGE_SIZE, 0, item, isFilterByLanguage)
            }
            "customtab" -> item.url?.let { mHomeTabV2Presenter.fetchCustomTab(it, PAGE_SIZE, 0, pullToRefresh, item) }
        }
    }

    /**
     * Fills a carousel with its cards; a carousel that comes back empty or failed is removed.
     */
    private fun showCarouselCards(cards: List<Card?>?, carouselType: HorizontalCarouselItem?) {
        // Without a row object there is nothing to update.
        val item = carouselType ?: return
        // Null cards are dropped: for example, [A, null, B] leaves two cards, and total becomes 2.
        val cardList = cards?.filterNotNull()?.toMutableList()
        if (cardList.isNullOrEmpty()) {
            // The row is found by its label, so the label must stay unchanged between load and
            // callback.
            carouselAdapter?.removeCarouselItem(item.label)
            return
        }
        item.cardList = cardList
        // total is the number of cards received, not a count from the server.
        item.total = cardList.size
        item.isLoading = false
        carouselAdapter?.updateCarouselItem(item)
    }

    /**
     * Brings the carousel a deep link names into view ("my-assignments", "team-learning",
     * "new-todays-learning-search", "continue-learning"). A route with no matching carousel leaves
     * the list where it is.
     */
    fun updateTabForDeepLink(tabName: String) {
        val adapter = carouselAdapter
        // With no adapter or no rows yet, the route is kept for loadCarousels to apply. It stays
        // pending while the configuration yields no rows.
        if (adapter == null || adapter.itemCount == 0) {
            pendingDeepLinkTab = tabName
            return
        }
        // The route is cleared before it is mapped, so an unknown route is dropped rather than
        // retried.
        pendingDeepLinkTab = null
        // Matching ignores case: "My-Assignments" maps to "myassignments".
        val carouselType = when (tabName.lowercase()) {
            "my-assignments" -> "myassignments"
            "team-learning" -> "teamlearning"
            "new-todays-learning-search" -> "todayslearningsearch"
            "continue-learning" -> "todayslearning"
            else -> null
        } ?: return
        // Scrolls to the first row of that type.
        val position = adapter.getCarouselItems().indexOfFirst { carouselType == it.carouselType }
        if (position >= 0) {
            carouselRecyclerView?.scrollToPosition(position)
        }
    }

    /**
     * The greenrobot EventBus calls methods named onEventMainThread on the main thread. A card
     * that is updated is patched in place in every row that holds it, as far as the adapter finds
     * it.
     */
    fun onEventMainThread(event: UpdateCardEvent?) {
        event?.card?.let { carouselAdapter?.updateCard(it) }
    }

    override fun showTeamFeed(teamFeedList: List<Card>?, carouselType: HorizontalCarouselItem?) =
            showCarouselCards(teamFeedList, carouselType)

    override fun showTodayLearningList(todayLearningList: List<Card?>?, carouselType: HorizontalCarouselItem?) =
            showCarouselCards(todayLearningList, carouselType)

    override fun showCustomTabList(customTabList: List<Card?>?, carouselType: HorizontalCarouselItem?) =
            showCarouselCards(customTabList, carouselType)

    /**
     * Each assignment becomes its assignable card; nulls among them are dropped in
     * showCarouselCards.
     */
    override fun showAssignments(assignmentCollection: AssignmentCollection?, carouselType: HorizontalCarouselItem) =
            showCarouselCards(assignmentCollection?.assignments?.map { it.assignable }, carouselType)

    /**
     * Courses rows are never built here, so any row handed to this callback is removed.
     */
    override fun showExternalLmsCourses(externalLMSCourseItemList: List<ExternalLMSCourseItem?>?, carouselTypeItem: HorizontalCarouselItem?) =
            showCarouselCards(null, carouselTypeItem)

    /**
     * A failed fetch removes the row and shows no message.
     */
    override fun showCarouselError(error: Throwable, carouselType: HorizontalCarouselItem?) =
            showCarouselCards(null, carouselType)

    override fun showCarouselLoadError(error: Throwable, carouselTypeItem: HorizontalCarouselItem?) =
            showCarouselCards(null, carouselTypeItem)

    override fun showAnnouncement(announcementDataModel: AnnouncementDataModel?) {
        // This tab shows no announcement row.
    }

    /**
     * A card without an id is not deleted. uid 0 is sent when there is no user.
     */
    override fun deleteCardCallback(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?, deleteMsg: String?) {
        val cardId = card?.id ?: return
        mHomeTabV2Presenter.deleteCard(cardId, user?.uid ?: 0, false, deleteMsg)
    }

    /**
     * On success every carousel reloads; a failure shows nothing.
     */
    override fun onCardDeleteResult(status: Boolean, deletedSuccessfulMessage: String?) {
        if (status) {
            showMessage(deletedSuccessfulMessage)
            loadCarousels(true)
        }
    }

    /**
     * Patched in place, with no reload.
     */
    override fun markCardCompleteCallback(card: Card?, isMarkAsCompleteRequest: Boolean) {
        card?.let { carouselAdapter?.updateCard(it) }
    }

    /**
     * A successful action reloads every carousel; a failed one changes nothing.
     */
    override fun onCardActionResult(cardId: String?, isSuccess: Boolean) {
        if (isSuccess) loadCarousels(true)
    }

    override fun promotedAndUnPromoteCardCallback(card: Card, isOfficial: Boolean) {
        // The flag is set on the card object before the adapter redraws it.
        card.isOfficial = isOfficial
        carouselAdapter?.updateCard(card)
    }

    override fun showWalletBalance(walletBalance: WalletBalance?) {
        // This tab shows no wallet balance.
    }

    override fun showAssignmentCollection(assignmentCollection: AssignmentCollection?) {
        // Assignments reach this tab through showAssignments, per carousel.
    }

    override fun showToastMessageCallback(msg: String) = showMessage(msg)

    // AssignmentView: a dismissed assignment leaves the list.
    override fun showCard(card: Card?) {
        // Reloads every carousel rather than removing the single card.
        loadCarousels(true)
    }

    override fun showError(errorMessage: String?) = showMessage(errorMessage)

    /**
     * Given to the adapter in setupCarouselList; the property is initialized with the fragment, so
     * it already exists by then.
     */
    private val miniCardListener = object : MiniCardListener {

        override fun showMessage(message: String?) {
            // The qualified call reaches the fragment's showMessage; unqualified, the method would
            // call itself.
            this@HomeFeedTabV2Fragment.showMessage(message)
        }

        override fun showUserPopup(view: View?, context: Context?, user: User?, cardId: String?) {
            // Built for each tap, with the tapped user and the signed-in user.
            UserOnClickListener(context, homeTabFragmentListener?.getSessionManagerService(), user,
                    this@HomeFeedTabV2Fragment.user, SCREEN_TYPE).onClick(view)
        }

        override fun likeCard(card: Card?, isLiked: Boolean, apiRequestCallback: ApiRequestCallback?) {
            // The card is liked or unliked as type "Card", with the caller's callback passed
            // through.
            card?.let { mHomeTabV2Presenter.likeOrUnlikeCard(it.id, "Card", isLiked, apiRequestCallback) }
        }

        override fun followUser(user: User?, isFollowed: Boolean, apiRequestCallback: ApiRequestCallback?) {
            // Carousel cards offer no user follow.
        }

        // Opens the card; channel cards open their channel.
        override fun removeCard(card: Card?) {
            // The type is compared ignoring case, so "channel" also opens the channel screen.
            if ("SearchChannel".equals(card?.type, ignoreCase = true) || "Channel".equals(card?.type, ignoreCase = true)) {
                val channel: Channel = ChannelEntityDataMapper.toChannelFromCard(card)
                CardNavigator.navigateToChannel(context, channel, SCREEN_TYPE, user)
            } else {
                CardNavigator.openCardNavigation(context, card, SCREEN_TYPE, user, null,
                        homeTabFragmentListener?.getSessionManagerService())
            }
        }

        // No follow request is made for carousel cards.
        override fun requestFollowCard(card: Card?, isFollowed: Boolean): Single<ResponseResult>? = null

        override fun followTeam(teamListItem: TeamListItem?, shouldFollow: Boolean, apiRequestCallback: ApiRequestCallback?) {
            // Carousel cards offer no team follow.
        }

        override fun followChannel(channel: Channel?, followChannel: Boolean, apiRequestCallback: ApiRequestCallback?) {
            // Carousel cards offer no channel follow.
        }

        // uid 0 is used when there is no user.
        override fun requestCardCount(card: Card?): Single<Int>? =
                PresentationUtility.getCardDownloadStatus(context, user?.uid ?: 0, card?.id)

        override fun hideCardMenu() {}

        // The card's three-dot menu: the hosting screen shows its card action sheet.
        override fun trackCardEvent(card: Card?, eventName: String?, originSource: String?) {
            (activity as? FeaturedCardListFragment.FeaturedCardListListener)?.onCardViewClicked(card, SCREEN_TYPE, originSource)
        }

        override fun getCardType(card: Card?): String? =
                PresentationUtility.getAudioFilePath(context, user?.uid ?: 0, card)

        override fun joinTeam(teamListItem: TeamListItem?, shouldJoin: Boolean) {
            // Both join and leave go to the host's team-item handler.
            homeTabFragmentListener?.onTeamItemClicked(teamListItem)
        }

        override fun setCardSelected(card: Card?, isSelected: Boolean) {}

        override fun shareCardWithUsers(context: Context?, cardId: String?, selectedUsersIds: ArrayList<String>?) {
            // The chosen user ids are logged as card impressions.
            mGalvaTroAnalyticsService.logCardImpressions(context, cardId, selectedUsersIds)
        }

        override fun getCurrentCard(): Card? = null

        override fun fetchCardStatus(cardId: String?, uid: Int, apiCallback: ApiCallback<Int>?) {
            // The status lookup goes to the presenter, which answers through apiCallback.
            mHomeTabV2Presenter.offlineContentStatus(cardId, uid, apiCallback)
        }

        override fun updateCardProgress(card: Card?, itemPos: Int) {
            // Progress changes are patched into the shown card, with no reload.
            card?.let { carouselAdapter?.updateCard(it) }
        }

        override fun onCardSelected(card: Card?) {}
    }

    companion object {
        /**
         * The same screen type goes to the adapter, the navigator and the user popup.
         */
        private const val SCREEN_TYPE = "home_v2_screen_type"
        /**
         * Each carousel asks for at most this many items, starting at offset 0.
         */
        private const val PAGE_SIZE = 10

        /**
         * Takes no arguments: user, organization and session come from the host after attachment.
         */
        @JvmStatic
        fun newInstance(): HomeFeedTabV2Fragment = HomeFeedTabV2Fragment()
    }
}
