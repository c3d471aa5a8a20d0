/*
 * Runs a paged content search and lists the cards it finds. The query comes from the fragment
 * arguments or from search(). loadPage turns it into a SmartSearchParameter for the presenter, and
 * the answer comes back in showSmartSearchItem, which appends the cards and works out nextOffset.
 * A scroll listener on the list reads nextOffset and isLoadingPage to ask for the next page, and
 * swipe-to-refresh reruns the stored query. Card actions from the list adapter and the card menu
 * sheet go to the presenter, while the host, reached through SearchV3FragmentListener, supplies
 * the user and opens cards.
 */
package com.galvatro.feature.searchV3.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvatro.R
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.GroupMemberList
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.RecentSearchModel
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SmartSearchFilter
import com.galvatro.domain.model.SmartSearchItem
import com.galvatro.domain.model.SmartSearchParameter
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.searchV3.di.component.SearchV3Component
import com.galvatro.feature.searchV3.presenter.SearchV3Presenter
import com.galvatro.feature.searchV3.view.SearchV3View
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.UserPermissionUtil
import com.galvatro.view.CustomBottomSheetDialog
import com.galvatro.view.LoadDataFragment
import rx.Single
import javax.inject.Inject

/**
 * The search screen hosted by SearchV3Activity: the query the activity hands over is run as a
 * smart search (SearchV3Presenter.getInternalSearchContent) and the cards found are listed, a page
 * at a time. A card opens through the host (getListener().onCardSelected).
 */
class SearchV3Fragment : LoadDataFragment(), SearchV3View {

    /** Which list a set of cards belongs to. */
    enum class AdapterType {
        CONTENT, PEOPLE, CHANNELS, GROUPS
    }

    /**
     * The context the fragment attaches to must implement this; otherwise listener stays null,
     * user and organization stay null, and non-channel cards chosen in the list are not opened.
     */
    interface SearchV3FragmentListener {
        fun onCardSelected(card: Card?)
        fun getCurrentUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManager(): SessionManagerService?
    }

    @Inject
    lateinit var mSearchV3Presenter: SearchV3Presenter

    /**
     * Read from the host in onViewCreated; when it is null, uid, user id and organization id fall
     * back to 0 in the requests built here.
     */
    var currentUser: User? = null
    /**
     * The most recently opened card menu, kept so onDestroyView can dismiss it.
     */
    var bottomSheetDialog: CustomBottomSheetDialog? = null

    private var listener: SearchV3FragmentListener? = null
    private var organization: Organization? = null
    private var resultRecyclerView: RecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var emptyView: View? = null
    private var adapter: MiniCardAdapter? = null
    private var searchQuery: String? = null
    /**
     * Offset for the next page request. 0 means the scroll listener asks for nothing, either
     * because no page has answered yet or because the last page was short.
     */
    private var nextOffset = 0
    /**
     * True from loadPage until showSmartSearchItem or hideOfflineSheet runs, so fast scrolling
     * sends one request per page instead of one per scroll event.
     */
    private var isLoadingPage = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? yields null instead of throwing when the host does not implement the interface.
        listener = context as? SearchV3FragmentListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_search_v3, container, false)
        resultRecyclerView = view.findViewById(R.id.recyclerView_searchV3_results)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout_searchV3)
        emptyView = view.findViewById(R.id.textView_searchV3_noResults)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection happens here, so mSearchV3Presenter must not be used before onViewCreated.
        getComponent(SearchV3Component::class.java).injectSearchV3Fragment(this)
        mSearchV3Presenter.setView(this)
        // The user and organization are read before setupResultList because the adapter and its
        // colour are built from them.
        currentUser = listener?.getCurrentUser()
        organization = listener?.getOrganization()
        setupResultList()
        swipeRefreshLayout?.setOnRefreshListener { search(searchQuery) }
        // Runs last, after the adapter exists, so the first results have a list to land in; a null
        // or missing argument starts no search.
        arguments?.getString(ARG_QUERY)?.let { search(it) }
    }

    override fun onDestroyView() {
        // The presenter is destroyed with the view, not with the fragment, and any open card menu
        // is dismissed while the view still exists.
        mSearchV3Presenter.destroy()
        bottomSheetDialog?.dismiss()
        super.onDestroyView()
    }

    override fun onDetach() {
        // With the host reference dropped, later host calls such as opening a card or reading the
        // session manager are skipped rather than reaching a detached context.
        listener = null
        super.onDetach()
    }

    private fun setupResultList() {
        // Without the list view nothing is set up and adapter stays null, so later results are not
        // shown.
        val recyclerView = resultRecyclerView ?: return
        // Kept in a local so the scroll listener below can read the last visible position.
        val layoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        // The colour is the organization's primary colour string passed to Color.parseColor, which
        // throws IllegalArgumentException for a string it cannot parse.
        adapter = MiniCardAdapter(context, ArrayList(), SCREEN_TYPE,
                Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, currentUser?.organizationId ?: 0)),
                true, currentUser, organization, recyclerView, false)
        // miniCardListener is declared further down, but it is a property initialised at
        // construction, so it is already set when onViewCreated runs this.
        adapter?.setListener(miniCardListener)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page is asked for when the last row comes into view.
                if (!isLoadingPage && nextOffset > 0 && layoutManager.findLastVisibleItemPosition() >= (adapter?.itemCount ?: 0) - 1) {
                    // Example: after a first page of 10 cards, nextOffset and itemCount are both
                    // 10, so reaching position 9 requests offset 10; once nextOffset is 0 no
                    // further page is asked for.
                    loadPage(nextOffset)
                }
            }
        })
    }

    /** Runs a new search for the query; a blank query clears the list. */
    fun search(query: String?) {
        // The query is stored first so that loadPage and swipe refresh both use it.
        searchQuery = query
        // Resetting nextOffset and emptying the list stops scroll paging for the old query and
        // lets showSmartSearchItem treat the next answer as the first page.
        nextOffset = 0
        adapter?.setCards(ArrayList())
        if (query.isNullOrBlank()) {
            // A blank query only stops the refresh spinner; the empty-state view is left as it
            // was.
            swipeRefreshLayout?.isRefreshing = false
            return
        }
        loadPage(0)
    }

    private fun loadPage(offset: Int) {
        val parameter = SmartSearchParameter()
        // candidates is taken from PresentationUtility.getSecuredStringForIndex for the user's
        // organization id.
        parameter.candidates = PresentationUtility.getSecuredStringForIndex(context, currentUser?.organizationId ?: 0)
        // limit and offset set the page window; for example, offset 20 with PAGE_SIZE 10 asks for
        // up to 10 results starting at position 20.
        parameter.limit = PAGE_SIZE
        parameter.offset = offset
        parameter.uid = currentUser?.uid ?: 0
        parameter.userId = currentUser?.id ?: 0
        parameter.searchTerm = searchQuery
        parameter.isAdmin = UserPermissionUtil.isAdminOnlyUser(currentUser)
        // Aggregations are switched off in every page request built by loadPage.
        parameter.aggsEnabled = false
        // Set before the call so the scroll listener does not ask again while this page is
        // pending.
        isLoadingPage = true
        mSearchV3Presenter.getInternalSearchContent(
                PresentationUtility.getPremiumContentApiEndpoint(context, currentUser, organization), parameter)
    }

    fun getFragmentContext(): Context? = context

    /**
     * Returns null once the fragment has been detached.
     */
    fun getListener(): SearchV3FragmentListener? = listener

    fun unfollowChannel(channel: Channel?) {
        // Unfollows with no result callback; a null channel sends nothing.
        channel?.let { mSearchV3Presenter.executeChannelFollow(it.id, currentUser?.uid ?: 0, false, null) }
    }

    override fun showSmartSearchItem(smartSearchItem: SmartSearchItem?) {
        isLoadingPage = false
        swipeRefreshLayout?.isRefreshing = false
        // Null cards are dropped, and a missing item or card list counts as an empty page.
        val cards = smartSearchItem?.cards?.filterNotNull()?.toMutableList() ?: ArrayList()
        // Checked before adding, so only an answer that lands in an empty list counts as the first
        // page.
        val isFirstPage = (adapter?.itemCount ?: 0) == 0
        if (cards.isNotEmpty()) adapter?.addCards(cards)
        // A full page means there may be more; the server's next offset is used when it gives one.
        nextOffset = if (cards.size < PAGE_SIZE) 0 else if ((smartSearchItem?.nextOffset ?: 0) > 0) smartSearchItem!!.nextOffset
                else (adapter?.itemCount ?: 0)
        // With PAGE_SIZE 10: a page of 7 cards sets nextOffset to 0 and ends paging; a full page
        // with a server nextOffset of 25 uses 25; a full page with no server offset after 10
        // earlier cards uses the list size, 20. The !! above cannot throw because its branch is
        // reached only when smartSearchItem is non-null.
        if (isFirstPage) {
            // The search is recorded once per query, with the server's total or 0 when it is
            // absent, and the empty view is decided from the first page only.
            mSearchV3Presenter.recordSearch(searchQuery, smartSearchItem?.total ?: 0)
            if (cards.isEmpty()) showNoResultsState() else hideEmptyState()
        }
    }

    /**
     * Suggestion answers are handled as a page of search results, with the same paging and
     * empty-state rules.
     */
    override fun showSmartSearchSuggestion(smartSearchItem: SmartSearchItem?) = showSmartSearchItem(smartSearchItem)

    override fun hideOfflineSheet() {
        // Clears the loading flag without touching nextOffset, so the next scroll to the end
        // retries the same offset.
        isLoadingPage = false
        swipeRefreshLayout?.isRefreshing = false
    }

    override fun showNoResultsState() {
        emptyView?.visibility = View.VISIBLE
    }

    override fun hideEmptyState() {
        emptyView?.visibility = View.GONE
    }

    override fun setSwipeRefresh(refreshing: Boolean) {
        swipeRefreshLayout?.isRefreshing = refreshing
    }

    override fun showErrorMessage(message: String?) = showMessage(message)

    /**
     * Cards delivered here are appended without changing nextOffset or the empty view.
     */
    override fun showCardResults(cardList: List<Card>?, contentTypeList: List<String>?, adapterType: AdapterType?) {
        cardList?.let { adapter?.addCards(it.toMutableList()) }
    }

    override fun showCardByAdapter(card: Card?, adapterType: AdapterType?) {
        card?.let { adapter?.updateCard(it) }
    }

    override fun showCardList(cards: List<Card>?) {
        cards?.let { adapter?.addCards(it.toMutableList()) }
    }

    override fun showCardForQuery(cardId: String?, card: Card?) {
        // The card is passed to the host as given, null included; once the host is detached
        // nothing happens.
        listener?.onCardSelected(card)
    }

    override fun showCardUpdate(message: String?, card: Card?) {
        card?.let { adapter?.updateCard(it) }
        showMessage(message)
    }

    override fun updateCardState(card: Card?, positiveChange: Boolean) {
        card?.let { adapter?.updateCard(it) }
    }

    override fun deleteCardCallback(cardId: String?, onSuccess: Boolean, errorMsg: String?) {
        // On success the card is removed from the list by its id; otherwise the error text is
        // shown.
        if (onSuccess) adapter?.removeCard(cardId, null, null) else showMessage(errorMsg)
    }

    override fun cardRatingCallback(card: Card?, isHelpful: Boolean) {
        card?.let { adapter?.updateCard(it) }
    }

    override fun showChannelFollowResult(channel: Channel?, errorMsg: String?, statusCode: Int, allChannels: Boolean,
                                         isFollowStatusChange: Boolean, responseResult: ResponseResult?) {
        // Only a failure message is acted on; a successful follow change leaves the list as it is.
        if (errorMsg != null) showMessage(errorMsg)
    }

    // Only content results are listed on this screen; the people, channel and group results,
    // suggestions, filters and recent searches that the presenter can also deliver are not shown.
    override fun showSearchSuggestions(responseSearchSuggestion: List<String>?) {}
    override fun showUserResults(users: List<User>?) {}
    override fun showTeamItem(teamsList: TeamListItem?) {}
    override fun showChannel(channel: Channel?) {}
    override fun showFollowers(followers: Followers?) {}
    override fun showSmartSearchFilters(searchFilters: List<SmartSearchFilter>?, selectedSearchFilter: SmartSearchFilter?) {}
    override fun updateFollowStatus(iFollow: Boolean, followersCount: Int) {}
    override fun showSearchParameters(searchParameter: SmartSearchParameter?) {}
    override fun showGroupMembers(groupMemberList: GroupMemberList?) {}
    override fun showTeamListItemState(selectedTeamItem: TeamListItem?, isJoinTeam: Boolean, isTriggeredFromFragment: Boolean) {}
    override fun showTeamsAndIndividuals(teamsAndIndividuals: TeamsAndIndividuals?) {}
    override fun updateCountState(takeCount: Boolean, teamListItemPosition: Int) {}
    override fun showUser(user: User?) {}
    override fun showRecentSearch(recentSearch: RecentSearchModel?) {}

    /** Delete asks first: a card in no pathway and no journey is deleted on confirmation; any other gets the notice. */
    override fun showCardAnalytics(card: Card?, analyticsDetail: PathwayJourneyAnalyticsDetail?, source: String?) {
        // Nothing is shown when no analytics detail arrives.
        analyticsDetail?.run {
            if (pathwayCount == 0 && journeyCount == 0) {
                // Confirming asks the presenter to delete with the card id, the source and the
                // user's uid; cancelling only closes the dialog.
                DialogBuilderUtil.showConfirmCardDeleteDialog(context, DialogInterface.OnClickListener { _, _ ->
                    mSearchV3Presenter.deleteCardRequest(card?.id, source, currentUser?.uid ?: 0, false)
                }, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }, false, currentUser?.organizationId ?: 0, card)
            } else {
                DialogBuilderUtil.showDeleteCardAlert(context, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
                        false, currentUser?.organizationId ?: 0, card)
            }
        }
    }

    /** The card's menu; promote, unpromote, bookmark and delete go through the presenter. */
    private fun showCardMenu(card: Card?, screenType: String?, cardViewType: String?) {
        // Each call builds a new sheet and stores it in bottomSheetDialog for onDestroyView to
        // dismiss.
        bottomSheetDialog = CustomBottomSheetDialog(context, card, screenType, currentUser, organization, listener?.getSessionManager(), null,
                object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                    // The sheet's callbacks are routed by what they do here: onCardOpen promotes,
                    // onCardDownload unpromotes, and updateCardStatus toggles a bookmark of type
                    // Card and returns the presenter's Single.
                    override fun onCardOpen(card: Card) = mSearchV3Presenter.executePromoteCard(card)
                    override fun onCardDownload(card: Card) = mSearchV3Presenter.executeUnPromoteCard(card)
                    override fun updateCardStatus(card: Card, isBookmark: Boolean): Single<*>? =
                            mSearchV3Presenter.toggleBookmark(card.id, "Card", isBookmark)
                    override fun showMessage(text: String?) = this@SearchV3Fragment.showMessage(text)
                    override fun showPermissionError(message: String?) = this@SearchV3Fragment.showMessage(message)
                    // Answers with the cardViewType passed in, which trackCardEvent fills with the
                    // origin source.
                    override fun getQuery(): String? = cardViewType
                    override fun onDialogDismiss(dialog: CustomBottomSheetDialog) = dialog.dismiss()
                    override fun requestData(cardId: String?): Single<*>? = null
                    // Asks the presenter for journey analytics with the chosen action type.
                    override fun onCardAction(card: Card?, actionType: String?, mediaType: String?) = mSearchV3Presenter.loadJourneyAnalytics(card, actionType)
                    override fun onCardPreview(card: Card?) {}
                    override fun onCardEdit(card: Card?) {}
                    override fun onCardDetails(card: Card?) {}
                    override fun onCardRemove(card: Card?) {}
                    override fun onCardFavorite(card: Card?) {}
                    override fun onCardAssign(card: Card?, type: String?) {}
                    override fun onCardShare(card: Card?) {}
                })
        bottomSheetDialog?.show()
    }

    /**
     * Receives the list adapter's callbacks and turns them into presenter calls, host calls or
     * list updates.
     */
    private val miniCardListener = object : MiniCardListener {

        override fun showMessage(message: String?) {
            this@SearchV3Fragment.showMessage(message)
        }

        override fun showUserPopup(view: View?, context: Context?, user: User?, cardId: String?) {
            // A tap on a user is handled by a new UserOnClickListener built with the context the
            // adapter passes in.
            UserOnClickListener(context, listener?.getSessionManager(), user, currentUser, SCREEN_TYPE).onClick(view)
        }

        override fun likeCard(card: Card?, isLiked: Boolean, apiRequestCallback: ApiRequestCallback?) {
            // Likes and follows pass the adapter's callback to the presenter so the row can react
            // to the result; a null card, user, team or channel sends nothing.
            card?.let { mSearchV3Presenter.executeLike(it.id, "Card", isLiked, apiRequestCallback) }
        }

        override fun followUser(user: User?, isFollowed: Boolean, apiRequestCallback: ApiRequestCallback?) {
            user?.let { mSearchV3Presenter.executeUserFollow(it.id, currentUser?.uid ?: 0, SCREEN_TYPE, isFollowed, apiRequestCallback) }
        }

        // Opens the card; channel cards open their channel.
        override fun removeCard(card: Card?) {
            // The card types SearchChannel and Channel match in any letter case; a null card fails
            // both checks and goes to the host.
            if ("SearchChannel".equals(card?.type, ignoreCase = true) || "Channel".equals(card?.type, ignoreCase = true)) {
                CardNavigator.navigateToChannel(context, ChannelEntityDataMapper.toChannelFromCard(card), SCREEN_TYPE, currentUser)
            } else {
                listener?.onCardSelected(card)
            }
        }

        // The card is mapped to a channel and its follow is toggled for the current uid; the
        // Single is returned for the adapter to subscribe to.
        override fun requestFollowCard(card: Card?, isFollowed: Boolean): Single<ResponseResult>? {
            val channel = ChannelEntityDataMapper.toChannelFromCard(card)
            return mSearchV3Presenter.toggleChannelFollow(channel.id, currentUser?.uid ?: 0, isFollowed)
        }

        override fun followTeam(teamListItem: TeamListItem?, shouldFollow: Boolean, apiRequestCallback: ApiRequestCallback?) {
            teamListItem?.let { mSearchV3Presenter.executeGroupFollow(it.id, shouldFollow, apiRequestCallback) }
        }

        override fun followChannel(channel: Channel?, followChannel: Boolean, apiRequestCallback: ApiRequestCallback?) {
            channel?.let { mSearchV3Presenter.executeChannelFollow(it.id, currentUser?.uid ?: 0, followChannel, apiRequestCallback) }
        }

        override fun requestCardCount(card: Card?): Single<Int>? =
                PresentationUtility.getCardDownloadStatus(context, currentUser?.uid ?: 0, card?.id)

        override fun hideCardMenu() {}

        override fun trackCardEvent(card: Card?, eventName: String?, originSource: String?) {
            // This callback opens the card menu, passing the event name as the screen type and the
            // origin source as the query value.
            showCardMenu(card, eventName, originSource)
        }

        override fun getCardType(card: Card?): String? =
                PresentationUtility.getAudioFilePath(context, currentUser?.uid ?: 0, card)

        override fun joinTeam(teamListItem: TeamListItem?, shouldJoin: Boolean) {
            // Joining uses the same group follow call as followTeam, with no result callback.
            teamListItem?.let { mSearchV3Presenter.executeGroupFollow(it.id, shouldJoin, null) }
        }

        override fun setCardSelected(card: Card?, isSelected: Boolean) {}

        override fun shareCardWithUsers(context: Context?, cardId: String?, selectedUsersIds: ArrayList<String>?) {}

        override fun getCurrentCard(): Card? = null

        override fun fetchCardStatus(cardId: String?, uid: Int, apiCallback: ApiCallback<Int>?) {}

        override fun updateCardProgress(card: Card?, itemPos: Int) {
            card?.let { adapter?.updateCard(it) }
        }

        // Card opening from the list is handled in removeCard, so this one does nothing.
        override fun onCardSelected(card: Card?) {}
    }

    companion object {
        /**
         * Tags the adapter, user popups, user follows and channel navigation started from this
         * screen.
         */
        private const val SCREEN_TYPE = "search_screen_type"
        /**
         * Page size for every request built by loadPage and the threshold for a full page in
         * showSmartSearchItem.
         */
        private const val PAGE_SIZE = 10
        private const val ARG_QUERY = "search_query_string"

        @JvmStatic
        fun newInstance(query: String?): SearchV3Fragment {
            val fragment = SearchV3Fragment()
            // The query is kept in the arguments, so it survives re-creation of the fragment, and
            // each onViewCreated starts the search from it.
            fragment.arguments = Bundle().apply { putString(ARG_QUERY, query) }
            return fragment
        }
    }
}
