/*
 * Shows a paged leaderboard for a chosen team and time period, with a pinned bar for the signed-in
 * user and bottom-sheet filters for groups and periods. Start-up runs in one order:
 * onActivityCreated injects and attaches the presenter and requests the first page of groups.
 * showGroupList then picks a default team, and selectTeam sets the team filter and requests the
 * first leaderboard page, which arrives in showLeaderBoard. Paging state (pageOffset, hasMoreData,
 * currentUserRank) is shared by the scroll listener, the adapter's load-more callback and the
 * filter callbacks, and each filter change resets it before loading again. Team paging is tracked
 * apart through loadedTeamCount and hasMoreTeams, and EventBus events push item and follow updates
 * into the adapter.
 */
package com.galvatro.feature.leaderboard.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.user.event.SyncLeaderBoardEvent
import com.galvatro.domain.model.LeaderBoard
import com.galvatro.domain.model.LeaderBoardItem
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.leaderboard.di.components.LeaderBoardComponent
import com.galvatro.feature.leaderboard.presenter.LeaderBoardPresenter
import com.galvatro.feature.leaderboard.view.LeaderBoardView
import com.galvatro.feature.leaderboard.view.adapter.LeaderBoardAdapter
import com.galvatro.feature.user.event.UserUpdateEvent
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.view.LoadDataFragment
import de.greenrobot.event.EventBus
import javax.inject.Inject
import timber.log.Timber

/**
 * Implements LeaderBoardView so the presenter can call back with leaderboard pages, group pages,
 * group details and error states; the host activity supplies session, user and default team
 * through LeaderBoardFragmentListener.
 */
class LeaderBoardFragment : LoadDataFragment(), LeaderBoardView {

    /**
     * Set in onCreate only when the host activity implements the interface; when it stays null,
     * the default team and user are never read.
     */
    private var listener: LeaderBoardFragmentListener? = null
    private var context: Context? = null
    private var adapter: LeaderBoardAdapter? = null
    /**
     * Groups known to the fragment: filled page by page in showGroupList, headed by the All entry,
     * and extended by selectTeam with any team fetched on its own; handed to each new bottom
     * sheet.
     */
    private var teams: MutableList<TeamListItem>? = ArrayList()
    /**
     * Team ids sent as the leaderboard filter. selectTeam sets it to null for the All entry and to
     * a single id for any other team, e.g. team 42 gives ["42"].
     */
    var teamFilterIds: ArrayList<String>? = ArrayList()
    private var user: User? = null
    /**
     * Number of leaderboard rows received so far, used as the request offset; 0 marks the first
     * page, which clears the list and rebuilds the top-three card.
     */
    private var pageOffset: Int = 0
    private var refreshing: Boolean = false
    /**
     * True while another leaderboard page may exist; cleared by onLoadMore when a request goes out
     * and recomputed in showLeaderBoard.
     */
    private var hasMoreData: Boolean = false
    private var hasMoreTeams: Boolean = false
    /**
     * Groups received so far, used as the offset of the next group request and, while 0, as the
     * sign that the first group page is still due.
     */
    private var loadedTeamCount: Int = 0
    /**
     * Current user's rank from the first page, compared with list positions by the scroll
     * listener; -1 means not yet known.
     */
    private var currentUserRank: Int = -1
    /**
     * Holds one of the three filter-type strings; set to the all-time one in onCreateView and
     * changed afterwards only from the period sheet.
     */
    private var selectedPeriod: String? = null
    private var filterTypes: MutableList<String>? = null
    private var bottomSheet: LeaderBoardBottomSheetFragment? = null
    private var unbinder: Unbinder? = null
    /**
     * pageSize drives leaderboard paging and teamPageSize drives group paging; both are 10, and
     * showLeaderBoard compares the leaderboard page against teamPageSize.
     */
    private val pageSize = 10
    private val teamPageSize = 10
    private var organizationId: Int = 0
    private var selectedTeam: TeamListItem? = null
    private var topRankedItem: LeaderBoardItem? = null

    @BindView(R.id.profile_image)
    lateinit var mProfileImage: AppCompatImageView

    @BindView(R.id.user_rank_index)
    lateinit var mIndex: AppCompatTextView

    @BindView(R.id.user_name_textview)
    lateinit var mName: AppCompatTextView

    @BindView(R.id.user_score_textview)
    lateinit var mSmartBitesScoreTV: AppCompatTextView

    @BindView(R.id.empty_view_container)
    lateinit var mEmptyViewContainer: RelativeLayout

    @BindView(R.id.empty_view_message)
    lateinit var mEmptyViewMessage: AppCompatTextView

    @BindView(R.id.current_user_layout)
    lateinit var mCurrentUserLayout: RelativeLayout

    @BindView(R.id.group)
    lateinit var mFilterGroupTitleTV: AppCompatTextView

    @BindView(R.id.time)
    lateinit var mFilterTimeTitleTV: AppCompatTextView

    @BindView(R.id.leader_board_list)
    lateinit var mLeaderBoardRecyclerView: RecyclerView

    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeListLayout: SwipeRefreshLayout

    @BindView(R.id.period)
    lateinit var mPeriodMonth: AppCompatTextView

    @BindView(R.id.group_name)
    lateinit var mGroupName: AppCompatTextView

    @BindView(R.id.groups_layout)
    lateinit var mGroupsLayout: ConstraintLayout

    @BindView(R.id.time_month)
    lateinit var mTimeMonthLayout: ConstraintLayout

    @BindString(R.string.leaderboard_filter_groupsstr)
    lateinit var mLeaderBoardGroupStr: String

    @BindString(R.string.leaderboard_filter_timestr)
    lateinit var mLeaderBoardTimeStr: String

    @BindString(R.string.screen_label_all)
    lateinit var mViewAll: String

    @BindString(R.string.leaderboard_filtertype_month)
    lateinit var mFilterTypeMonth: String

    @BindString(R.string.leaderboard_filtertype_week)
    lateinit var mFilterTypeWeek: String

    @BindString(R.string.leaderboard_filtertype_alltime)
    lateinit var mFilterTypeAllTime: String

    @BindString(R.string.na_label)
    lateinit var mStringNaLabel: String

    @BindString(R.string.leaderboard_user_no_data)
    lateinit var mNoLeaderBoardDataMessage: String

    @BindView(R.id.leader_board_fragment_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.current_user_bg)
    lateinit var mCurrentUserBG: ConstraintLayout

    /**
     * Injected in setupData, not at construction; hasPresenter checks isInitialized before each
     * use.
     */
    @Inject
    lateinit var mLeaderBoardPresenter: LeaderBoardPresenter

    @Inject
    lateinit var mEventBus: EventBus

    companion object {
        /**
         * Kept in the companion object, so every instance shares it and it outlives a recreated
         * fragment in the same process; 0 stands for the All entry or no team chosen yet.
         */
        private var currentTeamId: Int = 0

        fun newInstance(): LeaderBoardFragment {
            return LeaderBoardFragment()
        }
    }

    /**
     * Adapter callbacks: paging requests when the end of the list is reached, plus the current
     * user and session manager the adapter needs to draw rows.
     */
    private val adapterListener = object : LeaderBoardAdapter.LeaderBoardAdapterListener {

        override fun onLoadMore() {
            // Clearing hasMoreData after the request blocks repeat calls until showLeaderBoard
            // sets it again from the returned page size.
            if (isNotNull(adapter) && hasMoreData) {
                adapter?.addLoadingItem()
                loadLeaderBoard()
                hasMoreData = false
            }
        }

        override fun getCurrentUser(): User? {
            return user;
        }

        override fun getSessionManagerService(): SessionManagerService? {
            return listener?.getSessionManager()
        }
    }

    interface LeaderBoardFragmentListener {
        fun getSessionManager(): SessionManagerService?
        fun getDefaultTeamId(): Int
        fun getLoggedInUser(): User?
    }

    /**
     * Receives choices from the bottom sheet and reads back the current period and group so the
     * sheet can mark them.
     */
    private val bottomSheetListener =
        object : LeaderBoardBottomSheetFragment.LeaderBoardBottomSheetFragmentListener {

            override fun onPeriodSelected(period: String?) {
                // Compared without case; picking the period already shown does nothing and leaves
                // the sheet open.
                if (!period.equals(selectedPeriod, true)) {
                    bottomSheet?.dismiss()
                    mPeriodMonth.text = period
                    selectedPeriod = period
                    resetAndLoad(false)
                }
            }

            override fun getSelectedPeriod(): String? = selectedPeriod

            override fun getSelectedGroupId(): Int = currentTeamId

            override fun onTeamSelected(teamListItem: TeamListItem?) {
                // A null item gives a null id, which never equals the Int team id, so a null item
                // passes this check.
                if (currentTeamId != teamListItem?.id) {
                    bottomSheet?.dismiss()
                    selectedTeam = teamListItem
                    // Resets paging the same way as resetAndLoad, but the load itself is started
                    // by selectTeam, so the request already carries the new team filter.
                    pageOffset = 0
                    currentUserRank = -1
                    refreshing = false
                    hasMoreData = true
                    selectTeam(teamListItem)
                    mCurrentUserLayout.visibility = View.GONE
                }
            }

            override fun onLoadMoreTeams() {
                // Runs only while the last group page was full and the sheet's adapter exists; the
                // progress row added here is removed again in showGroupList.
                if (hasMoreTeams && isNotNull(bottomSheet) && isNotNull(bottomSheet?.adapter)) {
                    bottomSheet?.adapter?.addProgressItem()
                    fetchGroupList()
                }
            }
        }

    /**
     * Presenter callback for a team that selectDefaultTeam fetched by id because it was not among
     * the loaded groups.
     */
    override fun showGroupDetails(groupDetails: TeamListItem?) {
        selectedTeam = groupDetails
        selectTeam(groupDetails)
    }

    /**
     * Builds a new sheet on each open and keeps it in bottomSheet so the callbacks can dismiss it
     * and append group pages to it; the listener is set before show.
     */
    private fun showFilterSheet(filterType: String) {
        bottomSheet = LeaderBoardBottomSheetFragment.newInstance(
            filterType,
            teams,
            filterTypes,
            user
        )
        bottomSheet?.listener = bottomSheetListener
        bottomSheet?.show(childFragmentManager, bottomSheet?.tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity is both the context and, when it implements
        // LeaderBoardFragmentListener, the source of the default team id and logged-in user.
        context = activity
        if (context is LeaderBoardFragmentListener) {
            listener = context as LeaderBoardFragmentListener
        }

        val fragmentListener = listener
        if (fragmentListener != null) {
            currentTeamId = fragmentListener.getDefaultTeamId()
            user = fragmentListener.getLoggedInUser()
            // Used for organisation colours and feature flags; falls back to 0 when no user is
            // known.
            organizationId = user?.organizationId ?: 0
        }
        showSkillLimit(user?.organizationId ?: 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.leader_board_fragment, container, false)

        // Binding must come first: the @BindString fields, including mFilterTypeAllTime, are not
        // set until ButterKnife fills them.
        unbinder = ButterKnife.bind(this, rootView)
        // All time is the default period; initUi then shows it in mPeriodMonth.
        selectedPeriod = mFilterTypeAllTime

        initUi()

        // The refresh spinner takes the organisation's primary colour, parsed from its colour
        // string.
        mSwipeListLayout.setColorSchemeColors(
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    context,
                    user?.organizationId ?: 0
                )
            )
        )
        mSwipeListLayout.setOnRefreshListener {
            onPullToRefresh()
        }

        return rootView
    }

    private fun initUi() {

        // Loads the background drawable and tints its fill and 1-pixel stroke with the
        // organisation colour; the cast assumes the resource inflates to a GradientDrawable.
        mCurrentUserBG.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.leaderboard_current_user_background
        )
        val drawable = mCurrentUserBG.background as GradientDrawable
        drawable.setColor(
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    context,
                    organizationId
                )
            )
        )
        drawable.setStroke(
            1,
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    context,
                    organizationId
                )
            )
        )

        // The user bar starts hidden and is shown only once a page or a team choice allows it.
        mCurrentUserLayout.visibility = View.GONE
        mLeaderBoardRecyclerView.layoutManager =
            WrapContentLinearLayoutManager(context)
        // The adapter receives adapterListener for paging and user lookups, and the organisation
        // id for colours.
        adapter = LeaderBoardAdapter(
            requireContext(),
            user,
            mLeaderBoardRecyclerView,
            adapterListener,
            organizationId
        )
        mLeaderBoardRecyclerView.adapter = adapter
        addScrollListener()
        mFilterGroupTitleTV.text = mLeaderBoardGroupStr
        mFilterTimeTitleTV.text = mLeaderBoardTimeStr
        mPeriodMonth.text = selectedPeriod
    }

    private fun addScrollListener() {

        mLeaderBoardRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Keeps the pinned user bar in step with scrolling: it is hidden while the user's
                // own row can be on screen and shown otherwise.
                val layoutManager: LinearLayoutManager? =
                    recyclerView.layoutManager as LinearLayoutManager?
                if (isNotNull(layoutManager)) {
                    val firstVisibleItem: Int = layoutManager!!.findFirstVisibleItemPosition()
                    val lastVisibleItem: Int = layoutManager.findLastVisibleItemPosition()
                    // Stops when everything fits in one short page, e.g. a first page of 6 rows
                    // leaves hasMoreData false and pageOffset 6, below pageSize 10.
                    if (!hasMoreData && pageOffset < pageSize) {
                        return
                    }
                    // With currentUserRank 15 and last visible position 12, the else branch shows
                    // the bar. Once the last visible position reaches 15 the bar is hidden, then
                    // shown again when that row is last while scrolling up, when the position
                    // divides evenly by pageOffset, when the rank is unknown (-1) or when the rank
                    // lies above the first visible row.
                    if (lastVisibleItem >= currentUserRank) {
                        mCurrentUserLayout.visibility = View.GONE
                        if (lastVisibleItem == currentUserRank &&
                            (dy < 0 || pageOffset != 0 && lastVisibleItem % pageOffset == 0)
                            || currentUserRank == -1
                            || currentUserRank < firstVisibleItem
                        ) {
                            showCurrentUserBar()
                        }
                    } else {
                        showCurrentUserBar()
                    }
                }
            }
        })
    }


    /**
     * Presenter callback when no data can be shown: stops the spinner, removes the loading row and
     * shows the empty view if the adapter holds no items. Errors are logged only when
     * EdDataConstant.enableFlag is set.
     */
    override fun showEmptyState() {
        stopRefreshing()
        try {
            adapter?.removeLoadingItem()
            adapter?.resetLoading()
            updateEmptyState()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e(
                    "Exception Caught while updating UI on Failure ==>> %s",
                    e.message
                )
            }
        }
    }

    /**
     * Raises the bar above the list, then toggles it only while hidden;
     * updateCurrentUserBarVisibility can still keep it hidden for a team where the user has no
     * role.
     */
    private fun showCurrentUserBar() {
        mCurrentUserLayout.bringToFront()
        if (mCurrentUserLayout.visibility != View.VISIBLE) {
            updateCurrentUserBarVisibility()

        }
    }

    /**
     * Offline, it warns and shows the empty state. Online with no groups loaded yet there is no
     * team to reload, so the spinner just stops.
     */
    private fun onPullToRefresh() {
        if (!SystemUtil.hasInternetConnection(context)) {
            showSnackBar()
            stopRefreshing()
            updateEmptyState()
        } else {
            if ((teams?.size ?: 0) > 0) {
                resetAndLoad(true)
            } else {
                stopRefreshing()
            }
        }
    }

    override fun showNetworkErrorState() {
        showSnackBar()
    }

    private fun showSnackBar() {
        SnackBarUtil.showNoInternetSnackbar(
            mCoordinatorLayout,
            context,
            user?.organizationId ?: 0
        )
    }

    /**
     * Appends one leaderboard page. The first page (pageOffset 0) clears the list, records the
     * user's rank, folds the top three users into a single card and binds the user bar; later
     * pages append their rows as they are.
     */
    override fun showLeaderBoard(leaderBoardCollection: LeaderBoard?) {
        try {
            stopRefreshing()
            if (isNotNull(adapter) && pageOffset == 0) {
                adapter?.clearItems()
            }

            if (isNotNull(leaderBoardCollection) && isNotNull(adapter) && leaderBoardCollection != null) {

                // Only a page of 10 or more rows calls resetLoading on the adapter; the loading
                // row is removed either way.
                if (leaderBoardCollection.users.size >= pageSize) {
                    adapter?.resetLoading()
                }
                adapter?.removeLoadingItem()

                val list = ArrayList<LeaderBoardItem>()

                if (pageOffset == 0 && isNotNull(leaderBoardCollection.users) && leaderBoardCollection.users.size > 0) {
                    updateCurrentUserRank(leaderBoardCollection)
                    val users: MutableList<LeaderBoardItem> = leaderBoardCollection.users
                    // Takes up to three users for the top card: 10 users give a card of users 0 to
                    // 2 and seven rows for users 3 to 9; 2 users give a card of both and no rows.
                    val subList =
                        users.subList(0, if (users.size > 2) 3 else users.size)

                    topRankedItem = LeaderBoardItem()
                    topRankedItem?.leaderBoardType = LeaderBoardAdapter.VIEW_TYPE_TOP_RANKED
                    topRankedItem?.topRankedUsers = subList

                    list.add(topRankedItem!!)
                    adapter?.appendItems(list)
                    if (users.size > 3) {
                        adapter?.appendItems(users.subList(3, users.size))
                    }

                    // Runs after the rows are appended, so the bar decision sees the new page.
                    updateCurrentUserVisibility(leaderBoardCollection)
                } else if (isNotNull(leaderBoardCollection.users) && leaderBoardCollection.users.size > 0) {
                    adapter?.appendItems(leaderBoardCollection.users)
                }
            }
            // Checked before pageOffset grows below, so it matches only the first page.
            if (pageOffset < 1 && isNotNull(leaderBoardCollection)) {
                bindCurrentUser(leaderBoardCollection!!.currentUser)
                updateEmptyState()
            }

            // With no page at all, pageOffset still advances by pageSize and hasMoreData stays
            // true, so the next request asks for the following offset.
            val size =
                if (isNotNull(leaderBoardCollection) && isNotNull(leaderBoardCollection?.users)) {
                    leaderBoardCollection!!.users.size
                } else {
                    pageSize
                }
            // Example: a first page of 10 rows makes pageOffset 10 and hasMoreData true; a later
            // page of 4 rows makes it 14 and false.
            pageOffset += size
            hasMoreData =
                if (isNotNull(leaderBoardCollection) && isNotNull(leaderBoardCollection!!.users)) {
                    leaderBoardCollection.users.size >= teamPageSize
                } else {
                    true
                }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught while updating UI ==>> %s", e.message)
            }
        }
    }

    /**
     * Hides the user bar when the user's own row is already on screen past the top rows, or when
     * the selected team gives no reason to show it.
     */
    private fun updateCurrentUserVisibility(leaderBoardCollection: LeaderBoard) {
        if (isNotNull(adapter)) {
            val layoutManager: LinearLayoutManager? =
                mLeaderBoardRecyclerView.layoutManager as LinearLayoutManager?
            if (isNotNull(layoutManager)) {
                val lastVisibleItem: Int? = layoutManager?.findLastVisibleItemPosition()
                val users: MutableList<LeaderBoardItem>? = leaderBoardCollection.users

                // True when the current user already shows in the list below the top three
                val currentUserListed: Boolean = if (users != null && lastVisibleItem != null) {
                    // Checks only users up to the last visible position, e.g. position 6 with 10
                    // users checks the first six; a position of 0 or -1 checks the whole page.
                    // Only indices above 3 count.
                    val list = users.subList(0, if (lastVisibleItem > 0) minOf(lastVisibleItem, users.size) else users.size)
                    list.withIndex().any { (position, leaderBoardItem) ->
                        isNotNull(leaderBoardItem.user) && isNotNull(leaderBoardCollection.currentUser) && isNotNull(leaderBoardCollection.currentUser?.user) && leaderBoardItem.user?.id == leaderBoardCollection.currentUser?.user?.id && position > 3
                    }
                } else false


                mCurrentUserLayout.visibility = if (currentUserListed || !shouldShowCurrentUser()) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Presenter callback for one page of groups. The first page (loadedTeamCount 0) clears the
     * sheet's list; each page then re-adds the All entry, records counts and paging, feeds the
     * open sheet and tries to pick a default team.
     */
    override fun showGroupList(groupList: TeamsAndIndividuals?) {
        try {
            if (isNotNull(bottomSheet) &&
                isNotNull(bottomSheet?.adapter) &&
                loadedTeamCount == 0
            ) {
                bottomSheet?.adapter?.clearGroups()
            }
            // Called on every page, so the All entry is inserted again and then passed through
            // DataUtils.removeDuplicates.
            addAllTeamsItem()
            if (isNotNull(groupList) && isNotNull(groupList?.teams) && isNotEmpty(groupList?.teams) && groupList != null) {
                val groupTeams = groupList.teams
                if (groupTeams != null) {
                    loadedTeamCount += groupTeams.size
                    // A full page of 10 teams means more may exist; onLoadMoreTeams relies on this.
                    hasMoreTeams = groupTeams.size >= teamPageSize

                    teams?.addAll(groupList.teams)

                    if (isNotNull(bottomSheet) &&
                        isNotNull(bottomSheet?.adapter)
                    ) {
                        // Ends the sheet's loading state and drops the progress row added by
                        // onLoadMoreTeams before the new groups are added.
                        bottomSheet?.adapter?.finishLoading()
                        bottomSheet?.adapter?.removeProgressItem()
                        bottomSheet?.adapter?.addGroups(groupList.teams)
                    }
                }
            }
            // Runs even when the page was empty, but does nothing once a team is selected.
            selectDefaultTeam()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught while updating UI ==>> %s", e.message)
            }
        }
    }

    /**
     * Chooses the first team only when none is selected, in this order: the host's default team
     * id, then the user's defaultTeamId, then an entry of the loaded list. A team not in the list
     * is fetched through getGroupDetails and arrives in showGroupDetails.
     */
    private fun selectDefaultTeam() {
        if (isNull(selectedTeam)) {
            if (currentTeamId > 0) {
                selectedTeam = findTeamById(currentTeamId)
                if (isNull(selectedTeam) && hasPresenter()) {
                    mLeaderBoardPresenter.getGroupDetails(currentTeamId)
                }
            } else if (isNotNull(user) && user?.defaultTeamId ?: 0 > 0) {
                selectedTeam = user?.let { findTeamById(it.defaultTeamId) }
                if (selectedTeam == null) {
                    user?.defaultTeamId?.let {
                        if (hasPresenter()) {
                            mLeaderBoardPresenter.getGroupDetails(it)
                        }
                    }
                }
            } else {
                // The first entry is used when it has no real id, otherwise the second one
                selectedTeam = if ((teams?.size ?: 0) > 0 && (teams?.get(0)?.id ?: 0) <= 0) {
                    teams?.get(0)
                } else {
                    teams?.get(1)
                }
            }
            // selectTeam starts the first leaderboard load; when the team has to be fetched, the
            // load waits for showGroupDetails.
            if (isNotNull(selectedTeam)) {
                selectTeam(selectedTeam)
            }
        }
    }

    /**
     * Makes a team current: updates the label, adds it to teams if missing, sets the filter ids
     * and starts a load at the current pageOffset; onTeamSelected resets paging before calling it.
     */
    private fun selectTeam(teamListItem: TeamListItem?) {
        // A previous All choice leaves the list null, so it is rebuilt before a single id can be
        // added.
        if (teamFilterIds == null) {
            teamFilterIds = ArrayList()
        }
        if (teamListItem != null) {
            currentTeamId = teamListItem.id
            mGroupName.text = teamListItem.name
            if (findTeamById(teamListItem.id) == null) {
                teams?.add(teamListItem)
            }
            selectedTeam = teamListItem
            // The All entry is matched by its label, without case, and clears the filter so no
            // team ids are sent.
            if (isNotNull(teamListItem.name) && teamListItem.name.equals(mViewAll, true)) {
                teamFilterIds = null
            } else if (teamListItem.id != 0 && isNotNull(teamFilterIds)) {
                // Choosing the team already in the filter keeps the list; any other team replaces
                // the list with its id alone.
                if (teamFilterIds?.contains(teamListItem.id.toString()) != true) {
                    teamFilterIds?.clear()
                    teamFilterIds?.add(teamListItem.id.toString())
                }
            }
            updateCurrentUserBarVisibility()
        } else {
            // A null team only resets the label; the load below still runs with the previous
            // filter.
            mGroupName.text = mViewAll
        }
        loadLeaderBoard()
    }

    /**
     * Injection, the first group request and the period list are all set up here, after the view
     * exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupData()
        setupFilterClicks()
    }

    private fun setupFilterClicks() {
        // Both filters open only while teams holds at least one entry.
        mGroupsLayout.setOnClickListener { view -> openGroupsFilter(view) }
        mTimeMonthLayout.setOnClickListener { view -> openPeriodFilter(view) }
    }

    private fun openGroupsFilter(view: View) {
        if (isNotEmpty(teams)) {
            showFilterSheet(TeamListItem.FILTER_TYPE_GROUPS)
        }
    }

    private fun openPeriodFilter(view: View) {
        if (isNotEmpty(teams)) {
            showFilterSheet(TeamListItem.FILTER_TYPE_PERIOD)
        }
    }

    /**
     * Builds the All entry with id 0 and the localized All label, which selectTeam and
     * shouldShowCurrentUser recognise by name.
     */
    private fun addAllTeamsItem() {
        val allTeamItem = TeamListItem()
        allTeamItem.id = 0
        allTeamItem.name = mViewAll
        teams?.add(0, allTeamItem)
        teams = DataUtils.removeDuplicates(teams)
    }

    /**
     * Rank comes from orderByScore of the current user's item, e.g. orderByScore 7 gives
     * currentUserRank 7; it stays unchanged when the item or its user is missing.
     */
    private fun updateCurrentUserRank(leaderBoardCollection: LeaderBoard?) {
        if (isNotNull(leaderBoardCollection)) {
            val currentUserItem: LeaderBoardItem? = leaderBoardCollection?.currentUser
            if (isNotNull(currentUserItem)) {
                val user: User? = currentUserItem?.user
                if (isNotNull(user)) {
                    currentUserRank = if (user?.orderByScore ?: 0 > 3) {
                        user?.orderByScore ?: -3
                    } else {
                        user?.orderByScore ?: 0
                    }
                }
            }
        }
    }

    /**
     * Requests the next group page at offset loadedTeamCount, e.g. offset 10 once one full page
     * has arrived; the result comes back in showGroupList.
     */
    private fun fetchGroupList() {
        try {
            val userId = user?.uid ?: 0
            if (hasPresenter()) {
                mLeaderBoardPresenter.getGroupList(
                    userId,
                    teamPageSize,
                    loadedTeamCount,
                    true,
                    "team_joined_at",
                    false
                )
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught while get group list API ==>> %s", e.message)
            }
        }
    }

    /**
     * Tears down in reverse of setup: detaches the presenter, stops event delivery and releases
     * the bound views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (hasPresenter()) {
            mLeaderBoardPresenter.destroy()
        }
        mEventBus.unregister(this)
        unbinder?.unbind()
    }

    /**
     * EventBus delivers onEventMainThread events on the main thread; this one replaces the
     * adapter's items with those carried by the sync event.
     */
    fun onEventMainThread(event: SyncLeaderBoardEvent) {
        try {
            adapter?.setLeaderBoardItems(event.leaderBoardItems)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e(
                    "Exception Caught while updating LeaderBoardItems in UI ==>> %s",
                    e.message
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            // Registered with priority 10 and only once, since onStart can run again while the
            // registration lasts until onDestroyView.
            mEventBus.register(this, 10)
        }
    }

    /**
     * Passes a changed user to the adapter so follow state in the rows can update.
     */
    fun onEventMainThread(event: UserUpdateEvent?) {
        if (isNotNull(event) && isNotNull(event?.user) && isNotNull(adapter) && event != null) {
            val updatedUser = event.user
            if (updatedUser != null) {
                adapter?.updateUserFollowing(updatedUser)
            }
        }
    }

    /**
     * The bar is shown for the All entry or for a team where the user is a member, sub-admin or
     * admin.
     */
    private fun shouldShowCurrentUser(): Boolean {
        return isNotNull(selectedTeam) && (selectedTeam?.isMember == true
                || selectedTeam?.isTeamSubAdmin == true || selectedTeam?.isTeamAdmin == true
                || mViewAll.equals(selectedTeam?.name, true))
    }

    /**
     * Returns null when teams is null or no team has the id; in the latter case first throws
     * NoSuchElementException, which is caught here.
     */
    private fun findTeamById(teamId: Int): TeamListItem? {
        var selectedTeam: TeamListItem? = null
        try {
            selectedTeam = teams?.first { teamListItem ->
                teamListItem.id == teamId
            }
        } catch (e: NoSuchElementException) {
            //NO OP
        }
        return selectedTeam
    }

    /**
     * Fills the pinned bar: the score, or the NA label when it is 0 or less; the avatar; the name
     * with firstName as fallback; and the rank or NA. A missing item or user hides the bar, yet
     * the text colours are still set.
     */
    fun bindCurrentUser(currentUser: LeaderBoardItem?) {
        if (isNotNull(currentUser)) {
            if (isNotNull(currentUser?.user)) {
                if (currentUser?.smartbitesScore ?: 0 > 0) {
                    mSmartBitesScoreTV.text = currentUser?.smartbitesScore.toString()
                } else {
                    mSmartBitesScoreTV.text = mStringNaLabel
                }

                ImageUtil.getInstance().loadImage(
                    activity,
                    ImageUtil.getUserAvatarUrl(currentUser?.user),
                    mProfileImage,
                    true,
                    user
                )

                mName.text =
                    if (isNotNull(currentUser?.user?.name)) currentUser?.user?.name else currentUser?.user?.firstName

                if (currentUser?.user?.orderByScore ?: 0 > 0) {
                    mIndex.visibility = View.VISIBLE
                    mIndex.text = currentUser?.user?.orderByScore.toString()
                } else {
                    mIndex.visibility = View.VISIBLE
                    mIndex.text = mStringNaLabel
                }
            } else {
                mCurrentUserLayout.visibility = View.GONE
            }
        } else {
            mCurrentUserLayout.visibility = View.GONE
        }
        val textColor: Int

        // Black text on a light organisation colour and white on a dark one, as judged by
        // ActionBarUtil.isLightColor.
        textColor = if (ActionBarUtil.isLightColor(
                Color.parseColor(
                    PresentationUtility.getOrgPrimaryColorString(
                        context,
                        organizationId
                    )
                )
            )
        ) {
            Color.BLACK
        } else {
            Color.WHITE
        }

        mSmartBitesScoreTV.setTextColor(textColor)
        mName.setTextColor(textColor)
        mIndex.setTextColor(textColor)
    }

    /**
     * Resets paging for the leaderboard. The team list keeps its paging, so the next group page
     * continues after the groups already loaded.
     */
    private fun resetAndLoad(isSwipeToRefresh: Boolean) {
        pageOffset = 0
        currentUserRank = -1
        refreshing = isSwipeToRefresh
        hasMoreData = true
        mCurrentUserLayout.visibility = View.GONE
        loadLeaderBoard()
    }

    /**
     * Sends all paging and filter state to the presenter; pageOffset < 1 flags the first page and
     * refreshing marks a pull-to-refresh.
     */
    private fun loadLeaderBoard() {
        try {
            val userId = user?.uid ?: 0
            if (hasPresenter()) {
                mLeaderBoardPresenter.getLeaderBoard(
                    allTimeParam,
                    timeRange,
                    dateParam,
                    teamFilterIds,
                    pageOffset < 1,
                    TeamListItem.ORDER_ATTR,
                    pageSize,
                    pageOffset,
                    userId,
                    refreshing,
                    getLeaderBoardVersion()
                )
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught while get loadLeaderBoard API ==>> %s", e.message)
            }
        }
    }

    /**
     * The feature flag isLeaderBoardV3Version for the organisation chooses the API version string
     * passed with each request.
     */
    private fun getLeaderBoardVersion(): String {
        val isVersion =
            PresentationUtility.isFeatureEnabled(context, "isLeaderBoardV3Version", organizationId)
        return if (isVersion) {
            "v3"
        } else {
            "v2"
        }
    }

    private fun hasPresenter(): Boolean {
        return ::mLeaderBoardPresenter.isInitialized
    }

    /**
     * Today's date as MM/dd/yyyy for the week and month periods, null for all time.
     */
    private val dateParam: String?
        get() {
            return if (selectedPeriod.equals(mFilterTypeAllTime, true)) {
                null
            } else {
                DateTimeUtil.formatNow("MM/dd/yyyy")
            }
        }


    /**
     * Start date of the period: last week's date for week, the previous month's date for any other
     * period that is not all time, and null for all time.
     */
    private val timeRange: String?
        get() {
            val timeRange: String? = if (selectedPeriod.equals(mFilterTypeAllTime, true)) {
                null
            } else if (selectedPeriod.equals(mFilterTypeWeek, true)) {
                DateTimeUtil.getLastWeekDate()
            } else {
                DateTimeUtil.getPreviousMonthDate()
            }
            return timeRange
        }

    /**
     * Set only for all time. Together with the two getters above, all time sends "all_time" with
     * null dates, while week sends null, last week's date and today.
     */
    private val allTimeParam: String?
        get() {
            return if (selectedPeriod.equals(mFilterTypeAllTime, true)) "all_time" else null
        }

    private fun updateCurrentUserBarVisibility() {
        mCurrentUserLayout.visibility = if (shouldShowCurrentUser()) View.VISIBLE else View.GONE
    }

    /**
     * The empty message shows when the adapter has no items, and the list is hidden in its place.
     */
    private fun updateEmptyState() {
        stopRefreshing()
        hideLoading()

        if (!isNotNull(adapter) ||                    // If adapter is null
            !isNotNull(adapter?.items) ||            // If adapter.items are null
            !isNotEmpty(adapter?.items))             // If adapter.items are empty
        {

            mEmptyViewMessage.text = mNoLeaderBoardDataMessage
            mEmptyViewContainer.visibility = View.VISIBLE
            mLeaderBoardRecyclerView.visibility = View.GONE
        } else {
            mEmptyViewContainer.visibility = View.GONE
            mLeaderBoardRecyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Also clears refreshing, so the next request is not sent as a pull-to-refresh.
     */
    private fun stopRefreshing() {
        if (mSwipeListLayout.isRefreshing) {
            mSwipeListLayout.isRefreshing = false
        }
        refreshing = false
    }

    /**
     * Injection must come before attachView and fetchGroupList, which both use the presenter.
     */
    private fun setupData() {
        val leaderBoardComponent = getComponent(LeaderBoardComponent::class.java)
        leaderBoardComponent.inject(this)
        if (hasPresenter()) {
            mLeaderBoardPresenter.attachView(this)
        }
        fetchGroupList()
        initFilterTypes()
    }

    /**
     * Order of the period choices handed to the bottom sheet: all time, month, week.
     */
    private fun initFilterTypes() {
        filterTypes = mutableListOf<String>()
        filterTypes!!.add(mFilterTypeAllTime)
        filterTypes?.add(mFilterTypeMonth)
        filterTypes?.add(mFilterTypeWeek)
    }
}
