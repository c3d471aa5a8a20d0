/*
 * Shows a pageable, filterable list of people from a search, with All, Followers and Following
 * tabs, inside a host activity that supplies the user, organization and search query through
 * PeopleFragmentListener. The lifecycle order matters: onCreate reads the listener and the accent
 * colour, onCreateView binds views and the swipe handler, and onActivityCreated injects the
 * presenter and builds both lists before the first search. Searches go out through
 * PeopleV3Presenter, and their results come back through showSearchResult or showSearchError. Both
 * of those end in finishRefresh, which settles the empty view and the spinner. Scrolling to the
 * end adds a progress row and requests the next page, and follow changes posted on the EventBus
 * update the matching row in place.
 */
package com.galvatro.feature.people.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.people.presenter.PeopleV3Presenter
import com.galvatro.feature.people.view.PeopleV3View
import com.galvatro.feature.people.view.activity.PeopleV3Activity
import com.galvatro.feature.people.view.adapter.PeopleFilterAdapter
import com.galvatro.feature.searchV3.di.component.SearchV3Component
import com.galvatro.feature.suggestedInfluencerList.view.OnLoadMoreListener
import com.galvatro.feature.suggestedInfluencerList.view.adapter.SuggestedInfluencerListAdapter
import com.galvatro.feature.userProfile.user.event.FollowUnFollowUserEvent
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.HtmlUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment

import de.greenrobot.event.EventBus

import java.util.ArrayList

import javax.inject.Inject

import rx.Single

import timber.log.Timber

class PeopleV3Fragment : LoadDataFragment(), PeopleV3View {

    @Inject
    lateinit var mPeopleV3Presenter: PeopleV3Presenter

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    @Inject
    lateinit var mEventBus: EventBus

    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.include_filter_bar)
    lateinit var mClFilterbar: ConstraintLayout

    @BindView(R.id.search_filter_type_option_rv)
    lateinit var mSearchFilterTypeOptionRV: RecyclerView

    @BindView(R.id.rv_userList)
    lateinit var mRvUserList: RecyclerView

    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyViewContainer: RelativeLayout

    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyIconView: LottieAnimationView

    @BindView(R.id.empty_view_message)
    lateinit var mEmptyViewMessageView: AppCompatTextView

    @BindString(R.string.empty_view_message_people_followers)
    lateinit var mNoFollowersStr: String

    @BindString(R.string.empty_view_message_people_following)
    lateinit var mNoFollowingStr: String

    @BindString(R.string.no_user_found_message)
    lateinit var mNoUserFoundStr: String

    @BindString(R.string.assignment_filter_all)
    lateinit var mAllLabel: String

    @BindString(R.string.people_screen_title_followers)
    lateinit var mFollowersLabel: String

    @BindString(R.string.following_button_text)
    lateinit var mFollowingLabel: String

    @BindString(R.string.no_search_results_for)
    lateinit var mNoSearchResultFoundMessage: String

    @BindView(R.id.coordinatorLayout)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    /**
     * Set to the hosting activity in onCreate and used for colours, drawables, connectivity checks
     * and the snackbar, so it is null until then.
     */
    private var hostContext: Context? = null

    private var unbinder: Unbinder? = null

    private var currentUser: User? = null

    private var organization: Organization? = null

    /**
     * Colour of the swipe-refresh spinner, parsed in onCreate from the organization's primary
     * colour string; it stays 0 if parsing throws, because that exception is caught there.
     */
    private var accentColor: Int = 0

    private var accentOrgId: Int = 0

    /**
     * The initial list handed to the user adapter when it is built; this fragment never adds to it
     * directly, as later pages go through the adapter.
     */
    var users: MutableList<User> = ArrayList()

    /**
     * Start index for the next page. Forced searches reset it to 0 and each non-empty result
     * advances it by its size, so it goes from 0 to 10 after one full page of pageSize 10.
     */
    var offset: Int = 0

    private var listener: PeopleFragmentListener? = null

    private var userAdapter: SuggestedInfluencerListAdapter? = null

    private var filterAdapter: PeopleFilterAdapter? = null

    /**
     * Tabs shown by the filter bar; addDefaultFilters fills it as All (selected), Followers,
     * Following.
     */
    var filters: MutableList<SearchV3Filter> = ArrayList()

    /**
     * Set to false when a result comes back null or empty, which stops onLoadMore from requesting
     * more pages; any non-empty page sets it back to true.
     */
    private var hasMore = true

    private val pageSize = 10

    private var sessionManager: SessionManagerService? = null

    /**
     * Implemented by the host activity. onCreate reads the user, organization and session manager
     * from it once, while getSearchQuery is read fresh on each refresh, filter change, page load
     * and empty-state check.
     */
    interface PeopleFragmentListener {
        fun onUserSelected(user: User?, peopleScreenTypeSuggested: String?)

        fun onQuerySubmitted(query: String)

        fun getCurrentUser(): User?

        fun getOrganization(): Organization?

        fun getSearchQuery(): String?

        fun getSessionManager(): SessionManagerService
    }

    companion object {
        fun create(): PeopleV3Fragment {
            return PeopleV3Fragment()
        }
    }

    /**
     * Stops the loader and drops the progress row, then lets finishRefresh show the empty view if
     * no rows are listed; hasMore is left unchanged, so a later scroll can try again.
     */
    override fun showSearchError() {
        hideLoading()
        userAdapter?.removeProgressItem()
        finishRefresh()
    }

    /**
     * Appends a non-empty page and advances offset by its size, while a null result or an empty
     * list sets hasMore to false instead. Every path ends in finishRefresh, so the empty view and
     * spinner are updated on each response.
     */
    override fun showSearchResult(searchUser: User?) {
        hideLoading()
        userAdapter?.removeProgressItem()
        if (searchUser.isNotNull()) {
            val userList = searchUser?.searchUserList
            if (searchUser?.searchUserList.isNotNull() && userList.isNotEmpty()) {
                userAdapter?.addInfluencers(searchUser?.searchUserList, false)
                userAdapter?.clearLoading()
                hasMore = true
                offset += searchUser?.searchUserList?.size!!
                finishRefresh()
            } else {
                hasMore = false
                finishRefresh()
            }
        } else {
            hasMore = false
            finishRefresh()
        }
    }

    /**
     * EventBus calls this on the main thread for follow or unfollow changes, and the event's user
     * is handed to the adapter so its row can reflect the new state. Null events or users are
     * ignored, and any exception is only logged.
     */
    fun onEventMainThread(event: FollowUnFollowUserEvent?) {
        try {
            if (event.isNotNull() && event?.user.isNotNull() && event != null) {
                event.user?.let { userAdapter?.updateUser(it) }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onEventMainThread FollowUnFollowUserEvent ==>> " + e.message)
            }
        }
    }
    /**
     * Runs after onCreate and onCreateView, so views are bound and the listener data is present.
     * initialize must come first because setupUI starts a search through the injected presenter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initialize()
        setupUI()
    }

    /**
     * Reads the host's listener data before any view exists, because setupSwipeRefresh in
     * onCreateView needs the accent colour computed here. When there is no current user,
     * organization id 0 is used.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            hostContext = activity
            if (hostContext is PeopleFragmentListener) {
                listener = hostContext as PeopleFragmentListener
            }
            listener?.let {
                currentUser = it.getCurrentUser()
                organization = it.getOrganization()
                sessionManager = it.getSessionManager()
            }
            // Color.parseColor throws on a malformed string; the catch below then leaves
            // accentColor at 0 and skips setting accentOrgId.
            accentColor = Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    hostContext,
                    currentUser?.organizationId ?: 0
                )
            )
            accentOrgId = currentUser?.organizationId ?: 0
            showSkillLimit(accentOrgId)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onCreate ==>> " + e.message)
            }
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_people_v3_search, container, false)
        unbinder = ButterKnife.bind(this, view)
        // Runs here so that binding is done and onCreate has already set accentColor.
        setupSwipeRefresh()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The isInitialized check covers the case where injection did not happen, because
        // initialize injects only inside PeopleV3Activity.
        if (this::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
        mPeopleV3Presenter.destroy()
        if (unbinder != null) {
            unbinder!!.unbind()
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            if (!mEventBus.isRegistered(this)) {
                // Registers with priority 10. Only onDestroyView undoes this, so the registration
                // also stays in place across onStop.
                mEventBus.register(this, 10)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onStart ==>> " + e.message)
            }
        }
    }

    private fun initialize() {
        try {
            // Injection through SearchV3Component happens only in PeopleV3Activity; in any other
            // host, accessing the lateinit presenter below throws, and the error is only logged.
            if (activity is PeopleV3Activity) {
                getComponent(SearchV3Component::class.java).inject(this)
            }
            mPeopleV3Presenter.setView(this)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in initialize ==>> " + e.message)
            }
        }
    }

    private fun showEmptyContainer() {
        CommonAdapterMethods.setViewVisibility(mEmptyViewContainer, View.VISIBLE)
    }

    private fun hideEmptyContainer() {
        CommonAdapterMethods.setViewVisibility(mEmptyViewContainer, View.GONE)
    }

    /**
     * Chooses the empty message, and a search query takes precedence: with query "ab" and no rows,
     * the message quotes 'ab'; otherwise the text depends on the active tab. SEARCH matches no
     * branch and keeps the previous text. Visibility is decided separately, from the adapter's
     * influencers list.
     */
    private fun updateEmptyState() {
        try {
            val isSearchActive = listener?.getSearchQuery().isNotNullOrEmpty()
            val isResultEmpty = userAdapter?.itemCount == 0
            if (isSearchActive && isResultEmpty) {
                // The format string receives the bold, escaped query from buildQuotedQuery, and
                // Html.fromHtml renders that markup.
                mEmptyViewMessageView.text = Html.fromHtml(String.format(mNoSearchResultFoundMessage, buildQuotedQuery()))
            } else if (adapterType == AdapterType.FOLLOWERS && isResultEmpty) {
                mEmptyViewMessageView.text = mNoFollowersStr
            } else if (adapterType == AdapterType.FOLLOWING && isResultEmpty) {
                mEmptyViewMessageView.text = mNoFollowingStr
            } else if (adapterType == AdapterType.ALL && isResultEmpty) {
                mEmptyViewMessageView.text = mNoUserFoundStr
            }
            hostContext?.let { mEmptyIconView.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_empty_follower_following)) }
            if (userAdapter.isNotNull() && userAdapter?.influencers.isNotNull() && userAdapter?.influencers.isNotEmpty()) {
                hideEmptyContainer()
            } else {
                showEmptyContainer()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in handleEmptyScreen ==>> " + e.message)
            }
        }
    }

    private fun applyEmptyMessageStyle() {
        TextViewCompat.setTextAppearance(mEmptyViewMessageView, R.style.PeopleEmptyMessageStyle)
    }

    /**
     * Order matters here. The user adapter must exist before performSearch clears it, and the
     * default filters must be in the list before the filter adapter is created with it. The first
     * search uses an empty query on the ALL tab.
     */
    private fun setupUI() {
        try {
            applyEmptyMessageStyle()
            setupUserRecycler()
            adapterType = AdapterType.ALL
            addDefaultFilters()
            setupFilterRecycler()
            performSearch("", true)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setupUI ==>> %s ", e.message)
            }
        }
    }
    var adapterType = AdapterType.ALL

    enum class AdapterType {
        ALL,
        SEARCH,
        FOLLOWERS,
        FOLLOWING
    }

    /**
     * Passed by value to the user adapter when it is built, so assigning a new string here later
     * does not reach an adapter that already exists.
     */
    var screenType: String = "all"
    private fun setupUserRecycler() {
        try {
            mRvUserList.layoutManager = WrapContentLinearLayoutManager(hostContext)
            // The adapter gets requireContext(), which throws if the fragment is detached, while
            // the layout manager above uses hostContext.
            userAdapter = SuggestedInfluencerListAdapter(
                requireContext(),
                mRvUserList,
                users,
                currentUser,
                screenType
            )
            userAdapter?.setItemClickListener(itemClickListener)
            userAdapter?.setLoadMoreListener(loadMoreListener)
            mRvUserList.adapter = userAdapter
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setupRecyclerViewForUser ==>> " + e.message)
            }
        }
    }

    private fun setupFilterRecycler() {
        val layoutManager = WrapContentLinearLayoutManager(activity)
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        layoutManager.canScrollVertically()
        mSearchFilterTypeOptionRV.layoutManager = layoutManager
        filterAdapter = PeopleFilterAdapter(hostContext, currentUser)
        filterAdapter?.setFilters(filters)
        filterAdapter?.setFilterListener(filterListener)
        mSearchFilterTypeOptionRV.adapter = filterAdapter
    }

    /**
     * A forced search empties the list, resets offset to 0, shows the loader, hides the empty view
     * and asks the presenter to cancel the search in progress. A non-forced call keeps the rows
     * and uses the current offset.
     */
    fun performSearch(query: String?, performForcedSearch: Boolean) {
        try {

            if (performForcedSearch) {
                userAdapter?.clearItems()
                offset = 0
                showLoading()
                hideEmptyContainer()
                mPeopleV3Presenter.cancelSearch()
            }
            val sortFields = getDefaultSortFields()
            // This local list shadows the filters field and is always sent empty; the tab choice
            // is sent instead as the followers and following flags.
            val filters = ArrayList<String> ()
            // Requests pageSize (10) users starting at offset, sorted by name and then skills.
            mPeopleV3Presenter.searchUsers(
                PresentationUtility.truncateForDisplay(query), pageSize, offset, true, sortFields, isFollowersType(),isFollowingType(),filters )
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in performSearch ==>> " + e.message)
            }
        }
    }

    /**
     * Traced through, this gives All (selected), Followers, Following. The first call finds the
     * list empty, so addFilterTab inserts a selected All and then skips the unselected one as a
     * duplicate. Followers then gets position 1 with size 1, and Following gets position 2 with
     * size 2.
     */
    private fun addDefaultFilters() {
        val allFilter = createFilter(false, false, "all",mAllLabel)
        addFilterTab(allFilter,getFilterPosition(allFilter))

        val followersFilter = createFilter(false, false, "follower",mFollowersLabel)
        addFilterTab(followersFilter,getFilterPosition(followersFilter))

        val followingFilter = createFilter(false, false, "following",mFollowingLabel)
        addFilterTab(followingFilter,getFilterPosition(followingFilter))
    }

    /**
     * A filter whose contentType is already present is ignored. getFilterPosition never returns
     * -1, so the insert always uses the given index, and an index past the list size throws and is
     * only logged.
     */
    private fun addFilterTab(singleFilter: SearchV3Filter, position: Int) {
        try {
            if (!filters.isNotEmpty()) {
                filters.add(createFilter(false, true, "all",mAllLabel))
            }
            if (!containsFilter(singleFilter)) {
                if (position != -1) {
                    filters.add(position, singleFilter)
                } else {
                    filters.add(singleFilter)
                }
                filterAdapter?.setFilters(filters)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addTabFilters ==>> " + e.message)
            }
        }
    }

    /**
     * Computes the insert index from the current list size. Follower goes to 1 when there is at
     * most one entry and to 2 when there are more. Following goes to 1 with exactly one entry and
     * to 2 otherwise. Every other type goes to 1.
     */
    private fun getFilterPosition(singleFilter: SearchV3Filter): Int {
        return when {
            singleFilter.contentType == "people" -> 1
            singleFilter.contentType == "follower" -> {
                if (filters.size == 1) {
                    1
                } else if (filters.size > 1) {
                    2
                } else {
                    1
                }
            }
            singleFilter.contentType == "following" -> {
                if (filters.size == 1) {
                    1
                } else {
                    2
                }
            }
            else -> 1
        }
    }

    /**
     * Compares contentType without regard to case, so "All" and "all" count as the same tab. A
     * null filter is reported as present, which keeps it out of the list.
     */
    private fun containsFilter(singleFilter: SearchV3Filter): Boolean {
        if (singleFilter.isNotNull()) {
            for (filter in filters) {
                if (singleFilter.contentType.equals(filter.contentType, ignoreCase = true)) {
                    return true
                }
            }
            return false
        }
        return true
    }

    private fun buildQuotedQuery(): String {
        // The query is escaped for HTML and is shown in bold between single quotes by
        // Html.fromHtml.
        return "<b>&apos;${HtmlUtils.escapeHtml(listener?.getSearchQuery())}&apos;</b>"
    }

    /**
     * With no connection, a pull only ends the spinner and keeps the current rows; otherwise it
     * restarts paging from 0 with the host's current query.
     */
    private fun setupSwipeRefresh() {
        try {
            mSwipeRefreshLayout.setColorSchemeColors(accentColor)
            mSwipeRefreshLayout.setOnRefreshListener {
                if (!SystemUtil.hasInternetConnection(hostContext)) {
                    finishRefresh()
                } else {
                    offset = 0
                    performSearch(listener?.getSearchQuery(), true)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setSwipeListener ==>> " + e.message)
            }
        }
    }

    /**
     * Called after every response and every refresh attempt. It hides the loader and re-evaluates
     * the empty view, then stops the spinner only if it is running.
     */
    private fun finishRefresh() {
        hideLoading()
        updateEmptyState()
        if (mSwipeRefreshLayout.isNotNull() && mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.setRefreshing(false)
        }
    }

    /**
     * Both flags are sent with each search, and ALL and SEARCH send both as false.
     */
    private fun isFollowersType() = when (adapterType) {
        AdapterType.FOLLOWERS -> true
        else -> false
    }

    private fun isFollowingType() = when (adapterType) {
        AdapterType.FOLLOWING -> true
        else -> false
    }

    /**
     * Every request sorts by name and then skills, so pages from performSearch and fetchUsers
     * share one order.
     */
    private fun getDefaultSortFields(): ArrayList<String> {
        val sortFields = ArrayList<String>()
        sortFields.add("name")
        sortFields.add("skills")
        return sortFields
    }

    /**
     * Every tab here is created with filterOption false, and only the All entry that addFilterTab
     * inserts into an empty list starts selected.
     */
    private fun createFilter(filterOption: Boolean, selected: Boolean, contentType: String, labelName: String): SearchV3Filter {
        val filter = SearchV3Filter()
        try {
            filter.contentType = contentType
            filter.labelName = labelName
            filter.isSelected = selected
            filter.isFilterOption = filterOption
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getTabFilter ==>> " + e.message)
            }
        }
        return filter
    }

    /**
     * Follow and unfollow use the current user's uid, or 0 when there is none. They return null
     * instead of a request when the tapped user is null.
     */
    private val itemClickListener = object : SuggestedInfluencerListAdapter.OnItemClickListener {
        override fun onUserClick(user: User?) {
            listener?.onUserSelected(user, EdDataConstant.peopleSuggestedType)
        }

        override fun followUser(influencer: User?): Single<ResponseResult>? {
            val loggedInUserId = currentUser?.uid ?: 0
            return if (influencer != null) mPeopleV3Presenter.followUser(influencer.id, loggedInUserId) else null
        }

        override fun unfollowUser(influencer: User?): Single<ResponseResult>? {
            val loggedInUserId = currentUser?.uid ?: 0
            return if (influencer != null) mPeopleV3Presenter.unfollowUser(influencer.id, loggedInUserId) else null
        }

        override fun onUserTypeSelected(userType: String?) {
            showMessage(userType)
        }

        override fun onNoInternet() {
            showSnackBar()
        }
    }

    /**
     * Runs only while hasMore is true and the list already has rows. When offline, it shows the
     * no-internet snackbar and requests nothing.
     */
    private val loadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore() {
            try {
                if (hasMore) {
                    if (SystemUtil.hasInternetConnection(hostContext)) {
                        val currentUserList = userAdapter?.influencers
                        if (currentUserList != null && currentUserList.isNotEmpty()) {
                            // placeholder row that shows the loading indicator
                            val progressItem = User()
                            // With 10 rows, the progress item goes to index 10, and 10 is also
                            // sent as the offset for the next page.
                            val index = currentUserList.size
                            progressItem.type = "progress"
                            currentUserList.add(progressItem)
                            // The insert notification is posted to run later on the RecyclerView's
                            // message queue rather than sent immediately.
                            mRvUserList.post {
                                if (currentUserList.isNotEmpty()) userAdapter?.notifyItemInserted(index)
                            }
                            fetchUsers(index)
                        }
                    } else {
                        showSnackBar()
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in onBigCardUserLoadMoreListener getMoreSuggestedInfluencers ==>> " + e.message)
                }
            }
        }
    }
    /**
     * Fetches one more page at the given offset with the same sort, flags and current query as
     * performSearch, but without clearing rows or cancelling earlier requests. The result arrives
     * through showSearchResult.
     */
    private fun fetchUsers(offset: Int) {
        val sortFields = getDefaultSortFields()
        val filters = ArrayList<String>()
        val query = PresentationUtility.truncateForDisplay(listener?.getSearchQuery())
        mPeopleV3Presenter.searchUsers(query, pageSize, offset, true, sortFields, isFollowersType(),
            isFollowingType(),filters)
    }


    /**
     * The filter adapter reads the active tab through getSelectedAdapterType.
     */
    private val filterListener = object : PeopleFilterAdapter.SearchFilterAdapterListener {

        override fun getSelectedAdapterType(): AdapterType {
            return adapterType
        }

        // Maps the tapped tab to an AdapterType and leaves the type unchanged for any other
        // contentType. In every case it starts a forced search with the host's current query.
        override fun onFilterSelected(smartSearchFilter: SearchV3Filter?) {
            when (smartSearchFilter?.contentType) {
                "all" -> adapterType = AdapterType.ALL
                "follower" -> adapterType = AdapterType.FOLLOWERS
                "following" -> adapterType = AdapterType.FOLLOWING
            }
            performSearch(listener?.getSearchQuery(), true)
        }
    }

    private fun showSnackBar() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, hostContext, currentUser?.organizationId ?: 0)
    }
}
