/*
 * Shows the user's groups as a tab pager of group types, and swaps that pager for a paged
 * RecyclerView of search results while the toolbar search is expanded. Expanding search,
 * submitting a query or pulling to refresh resets the paging state and calls requestTeams, which
 * asks the presenter for one page. The presenter answers through the GroupListV3View callbacks:
 * showGroupList appends the page, moves offset on and then asks for the members of those groups,
 * which arrive in showGroupMembers. The bottom sheet on a group stores it in selectedTeam, and the
 * edit, delete and leave actions and their result callbacks all read that field. The presenter
 * exists only after onActivityCreated injects it, and tab state exists only after setupTabs.
 */
package com.galvatro.feature.groupList.view.fragment

import android.app.SearchManager
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.CreateBottomSheetItem
import com.galvatro.domain.model.GroupListFilterModel
import com.galvatro.domain.model.GroupMemberList
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.User
import com.galvatro.feature.createGroup.view.event.GroupModelEvent
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupDetailsCardV2.view.adapter.GroupDetailsBottomSheetAdapter
import com.galvatro.feature.groupList.presenter.GroupListV3Presenter
import com.galvatro.feature.groupList.view.GroupListV3View
import com.galvatro.feature.groupList.view.adapter.GroupListV3TypeAdapter
import com.galvatro.feature.groupList.view.adapter.GroupListV3TypePagerAdapter
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.galvatro.view.NonSwipeableViewPager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import de.greenrobot.event.EventBus
import rx.Single
import timber.log.Timber
import java.util.ArrayList
import javax.inject.Inject

/**
 * Implements GroupListV3View so the presenter attached in injectDependencies can push results,
 * member lists and errors back into this fragment.
 */
class GroupListV3Fragment : LoadDataFragment(), GroupListV3View {

    @BindView(R.id.empty_icon)
    lateinit var mNoContentImageView: AppCompatImageView
    @BindView(R.id.empty_view_message)
    lateinit var mNoGroupFoundMessage: AppCompatTextView
    @BindView(R.id.empty_view_container)
    lateinit var mNoGroupViewContainer: RelativeLayout
    @BindView(R.id.rv_groupListV3_groupList)
    lateinit var mGroupListRv: RecyclerView
    @BindView(R.id.vp_homeTabV2_groupTabViewPager)
    lateinit var mGroupTypeViewPager: NonSwipeableViewPager
    @BindView(R.id.tl_groupListV3_groupTabOption)
    lateinit var mGroupTypeTabLayout: TabLayout
    /**
     * Kept disabled while the tab pager is showing; the search expand and collapse listeners turn
     * pull-to-refresh on and off.
     */
    @BindView(R.id.swipeRefreshLayout_groupListV3Fragment)
    lateinit var mSwipeNotificationList: SwipeRefreshLayout
    @BindView(R.id.coordinateLayout_groupListV3Fragment)
    lateinit var mCoordinateLayoutGroupTabV2: CoordinatorLayout

    @BindDrawable(R.drawable.ic_filter_groups)
    lateinit var mFilterDrawable: Drawable
    @BindDrawable(R.drawable.ic_search)
    lateinit var mSearchDrawable: Drawable
    @BindDrawable(R.drawable.toolbar_search_view)
    lateinit var mSearchViewBackgroundDrawable: Drawable
    @BindDrawable(R.drawable.ic_group_v2)
    lateinit var mDrawableGroup: Drawable

    @BindString(R.string.invited_group_label)
    lateinit var mInvitedString: String
    @BindString(R.string.delete_group_message)
    lateinit var mDeleteGroupMessage: String
    @BindString(R.string.cancel)
    lateinit var mCancel: String
    @BindString(R.string.leave)
    lateinit var mLeave: String
    @BindString(R.string.leave_group)
    lateinit var mLeaveGroupStr: String
    @BindString(R.string.remove)
    lateinit var mRemoveStr: String
    @BindString(R.string.bottom_sheet_delete)
    lateinit var mDeleteGroupStr: String
    @BindString(R.string.edit_group_label)
    lateinit var mEditGroupLabel: String
    @BindString(R.string.ok)
    lateinit var mStringOk: String
    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String
    @BindString(R.string.group_un_authorized_access_error_message)
    lateinit var mUnAuthorizedErrorMessage: String
    @BindString(R.string.group_list_filter_my_group)
    lateinit var mStringMyGroup: String
    @BindString(R.string.search_group_hint)
    lateinit var mSearchHintLabel: String
    @BindString(R.string.no_group_for_found_message)
    lateinit var mEmptyMessage: String
    @BindString(R.string.something_went_wrong)
    lateinit var mSomethingWentWrongMessage: String
    @BindString(R.string.other_public_groups_text)
    lateinit var mOtherPublicGroupsString: String
    @BindString(R.string.leave_message)
    lateinit var mLeaveGroupMessageStr: String

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mSearchViewHintColor: Int = 0

    @BindColor(R.color.black_shade_alpha_00)
    @JvmField
    var mTransparentColor: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0
    @BindColor(R.color.black)
    @JvmField
    var mBlackColor: Int = 0


    /**
     * Registered in onStart with priority 10 and unregistered only in onDestroyView, so it stays
     * registered across stop and start.
     */
    @Inject
    lateinit var mEventBus: EventBus
    @Inject
    lateinit var mGroupListV3Presenter: GroupListV3Presenter

    /**
     * Set in onCreateView and released at the end of onDestroyView.
     */
    lateinit var mButterKnifeUnBinder: Unbinder

    /**
     * Hosting activity, captured in onCreate; setupTabs dereferences it with !!, so it must be set
     * before onActivityCreated.
     */
    private var context: Context? = null
    /**
     * Stays null when the activity does not implement the interface; user, organization and
     * initialScreen then also stay null.
     */
    private var listener: GroupListV3FragmentListener? = null

    private var pagerAdapter: GroupListV3TypePagerAdapter? = null
    private var organization: Organization? = null
    private var user: User? = null
    private var filterMenuItem: MenuItem? = null
    private var searchMenuItem: MenuItem? = null
    /**
     * Parsed from the organization's primary colour string in onCreate and passed to the filter
     * dialog; stays 0 without a listener.
     */
    private var filterColor: Int = 0
    private var searchView: SearchView? = null
    private var searchTextView: AutoCompleteTextView? = null
    /**
     * Always one of tabNames; set to the first entry in setupTabs and updated by selectTab, so it
     * must not be read before setupTabs runs.
     */
    lateinit var mSelectedTab: String
    /**
     * Null until the filter dialog is first opened; afterwards holds the list from the last
     * selection, so reopening shows that choice.
     */
    private var filterModels: MutableList<GroupListFilterModel>? = null
    private var tabNames: Array<String>? = null
    private var initialScreen: String? = null
    /**
     * Set only by startRefresh and passed once to fetchGroupMembers, then cleared in loadTeams.
     */
    private var shouldResetPage = false
    /**
     * Offset of the next page. It grows by pageSize only when a non-empty page arrives, and while
     * it is 0 the next result replaces the list. Example: pages of 10 then 4 teams give offsets 10
     * then 20.
     */
    private var offset: Int = 0
    private var isRefreshTriggered = false
    /**
     * True only when the last page came back full, which is the sign that onLoadMore should fetch
     * another page.
     */
    private var hasMorePages = false
    /**
     * Group whose bottom sheet was last opened; the sheet actions and the add and remove result
     * callbacks act on it.
     */
    private var selectedTeam: TeamListItem? = null
    /**
     * Read from the organization config in setupRecyclerView; when true, loadTeams limits member
     * fetches to groups the user administers.
     */
    private var hideMembers: Boolean = false
    private var isSearchExpanded = false
    /**
     * A page with exactly this many teams counts as full and allows another load.
     */
    private val pageSize = 10
    /**
     * Passed as a limit to fetchGroupMembers.
     */
    private val maxTeams = 10
    /**
     * Null until search is first expanded (which sets it to "") or a query is submitted; also
     * formatted into the empty-state message.
     */
    private var searchQuery: String? = null

    private var teamAdapter: GroupListV3TypeAdapter? = null
    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Contract the hosting activity implements to provide user, organization and toolbar, and to
     * receive group taps and FAB visibility changes.
     */
    interface GroupListV3FragmentListener {
        fun setCreateGroupFabVisibility(visibility: Boolean)
        fun onTeamSelected(teamListItem: TeamListItem?)
        fun getToolbar(): Toolbar?
        fun getUser(): User?
        fun getOrganization(): Organization?
        val initialScreen: String?
        fun getDeepLinkTab(): String? = null
    }

    /**
     * Receives callbacks from the search-result adapter: taps, per-row menus, paging and invite
     * answers.
     */
    private var adapterListener: GroupListV3TypeAdapter.GroupListV3TypeAdapterListener = object : GroupListV3TypeAdapter.GroupListV3TypeAdapterListener {
        override fun onGroupClick(teamListItem: TeamListItem?) {
            // Pending private groups can't be opened yet
            if (teamListItem.isNotNull()
                    && teamListItem?.isPrivate == true && teamListItem.isPending) {
                showMessage(mUnAuthorizedErrorMessage)
                return
            }
            // Every other tap, including a null item, goes to the host unchanged.
            listener?.onTeamSelected(teamListItem)
        }

        override fun onMoreOptionsClick(teamListItem: TeamListItem?) {
            showTeamBottomSheet(teamListItem)
        }

        // Paging stops after a short or empty page. The loading row added here is removed by
        // showGroupList or hideRefreshing.
        override fun onLoadMore() {
            if (hasMorePages) {
                teamAdapter?.addLoadingItem()
                requestTeams()
            }
        }

        override fun onListEmpty() {
        }

        override fun onShowMessage(title: String?, message: String?) {
            showSnackBarMessage(message)
        }

        // Returns the presenter's Single unchanged, so subscribing to it is left to the caller.
        override fun sendGroupInviteResponse(teamID: Int, isAcceptRequest: Boolean, isJoinRequest: Boolean): Single<ResponseResult>? {
            return mGroupListV3Presenter.joinOrAcceptGroup(teamID, isAcceptRequest, isJoinRequest)
        }

        override fun onNoNetwork() {
            showNoNetworkSnackBar()
        }
    }

    /**
     * Dispatches on the drawable id of the tapped row; these are the same ids that
     * showTeamBottomSheet attaches to each option.
     */
    private val itemClickListener: GroupDetailsBottomSheetAdapter.OnItemClickListener = object : GroupDetailsBottomSheetAdapter.OnItemClickListener {
        override fun onItemClick(imageId: Int) {
            try {
                when (imageId) {
                    R.drawable.bottom_sheet_edit -> {
                        // Falls back to group id 0 when no group is selected; the sheet is
                        // dismissed only after navigation starts.
                        BaseNavigator.navigateToCreateGroup(context, "edit_group_screen", selectedTeam?.id ?: 0, user)
                        bottomSheetDialog?.dismiss()
                    }
                    R.drawable.bottom_sheet_delete -> {
                        // The sheet is closed before the confirmation dialog opens; deleteGroup
                        // runs only from the dialog's confirm button.
                        bottomSheetDialog?.dismiss()
                        DialogBuilderUtil.showConfirmationDialog(context, mConfirmStr,
                                String.format(mDeleteGroupMessage, selectedTeam?.name),
                                mRemoveStr, mCancel, user?.organizationId ?: 0) { dialogInterface, _ ->
                            dialogInterface.cancel()
                            mGroupListV3Presenter.deleteGroup(selectedTeam?.id ?: 0)
                        }

                    }
                    R.drawable.ic_leave_group -> {
                        bottomSheetDialog?.dismiss()
                        DialogBuilderUtil.showConfirmationDialog(context, mLeaveGroupStr, mLeaveGroupMessageStr, mLeave, mCancel, user?.organizationId ?: 0) { dialogInterface, _ ->
                            dialogInterface.cancel()
                            // The result comes back through onMemberRemoveResult.
                            mGroupListV3Presenter.leaveGroup(selectedTeam?.id ?: 0, false)
                        }

                    }
                }
            } catch (exception: Exception) {
                // Exceptions from any action are swallowed and logged only when
                // EdDataConstant.enableFlag is set.
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in mOnItemClickListener %s", exception.message)
                }
            }

        }
    }


    /**
     * Applies a filter choice by renaming the first tab after the chosen option.
     */
    private val filterItemListener = object : GroupListFilterOptionBottomSheetDialog.GroupFilterItemListener {
        override fun onFilterSelected(groupFilterModels: List<GroupListFilterModel>?, filterId: Int) {
            filterModels = groupFilterModels as MutableList<GroupListFilterModel>?
            var groupPagerTitle = ""
            if (tabNames.isNotNull()) {
                // Filter ids 0, 2, 3 and 4 map to tabNames 0 to 3, the same pairing
                // showFilterDialog builds. Example: id 3 gives tabNames[2]; any other id leaves
                // the title "", so tab 0 gets an empty name.
                when (filterId) {
                    0 -> groupPagerTitle = tabNames?.get(0).toString()
                    2 -> groupPagerTitle = tabNames?.get(1).toString()
                    3 -> groupPagerTitle = tabNames?.get(2).toString()
                    4 -> groupPagerTitle = tabNames?.get(3).toString()
                }
            }
            pagerAdapter?.renameTab(0, groupPagerTitle)
            pagerAdapter?.updateTabViews(0, mGroupTypeTabLayout)
        }
    }

    /**
     * Switches between tab mode and search mode whenever the search action view expands or
     * collapses.
     */
    private fun setSearchMenuListener(searchMenu: MenuItem?) {
        searchMenu?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                mSwipeNotificationList.isEnabled = true
                filterMenuItem?.isVisible = false
                showListView()
                // Called last because it clears searchQuery and starts loading the first page of
                // results.
                setSearchExpandedState(true)
                listener?.setCreateGroupFabVisibility(false)
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                mSwipeNotificationList.isEnabled = false
                listener?.setCreateGroupFabVisibility(true)
                // On collapse, the filter comes back only if the first tab is the selected one.
                setFilterMenuVisible(mSelectedTab == tabNames!![0])
                showListView()
                setSearchExpandedState(false)
                mGroupListV3Presenter.searchReset()
                return true
            }
        })
    }

    /**
     * Must run before any presenter call; attachView routes the view callbacks to this instance.
     */
    private fun injectDependencies() {
        getComponent(HomeComponent::class.java).injectGroupListV3Fragment(this)
        mGroupListV3Presenter.attachView(this)
    }

    /**
     * Reads the host's user, organization and initial screen once; nothing here refreshes them
     * later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        if (activity is GroupListV3FragmentListener) {
            listener = activity as GroupListV3FragmentListener
            organization = listener?.getOrganization()
            user = listener?.getUser()
            initialScreen = listener?.initialScreen
            filterColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.group_list_v3_fragment, container, false)
        mButterKnifeUnBinder = ButterKnife.bind(this, view)
        // Without this, onCreateOptionsMenu is never called, so search and filter never appear.
        setHasOptionsMenu(true)
        return view
    }

    /**
     * Order matters: the presenter must be injected before setup, and both setups rely on the
     * context and organization set in onCreate.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        setupTabs()
        setupRecyclerView()
    }

    /**
     * The tab labels come from the string array, and its first entry is the default selected tab.
     */
    private fun setupTabs() {
        val resources = context?.resources
        tabNames = resources!!.getStringArray(R.array.group_selected_tab_name)
        tabNames?.let {
            mSelectedTab = it[0]
        }
        val fragmentManager = childFragmentManager
        val adapter = GroupListV3TypePagerAdapter(context!!, fragmentManager, organization)
        pagerAdapter = adapter
        mGroupTypeViewPager.adapter = adapter
        mGroupTypeTabLayout.setupWithViewPager(mGroupTypeViewPager)
        adapter.updateTabViews(0, mGroupTypeTabLayout)
        // Added before currentItem is set, so any page change below also runs selectTab and keeps
        // mSelectedTab and the filter item in step.
        mGroupTypeViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Opens on tab 1 when the host's initial screen equals "pending_group_screen"
        // (case-insensitive), otherwise on tab 0; a deep link below may override this.
        mGroupTypeViewPager.currentItem = if ("pending_group_screen".equals(initialScreen, ignoreCase = true)) 1 else 0
        handleDeepLinkForTabs()
    }

    /**
     * It handle tab selection when app is open by pressing deep link.
     */
    private fun handleDeepLinkForTabs() {
        try {
            val tabId = listener?.getDeepLinkTab()
            if (tabId.isNotNull()) {
                // Deep link "pending" selects tab 1 and "all" selects tab 2; any other value keeps
                // the current tab.
                if (tabId == "pending") {
                    mGroupTypeViewPager.currentItem = 1
                } else if (tabId == "all") {
                    mGroupTypeViewPager.currentItem = 2
                }
            }
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error in handledDeepLinkFlowForGroupTabs %s", exception.message)
            }
        }
    }

    /**
     * The RecyclerView holds only search results, so refresh stays off until search expands.
     */
    private fun setupRecyclerView() {
        mSwipeNotificationList.isEnabled = false
        val layoutManager = WrapContentLinearLayoutManager(getContext())
        mGroupListRv.layoutManager = layoutManager
        // Members are hidden only when the organization and its configs exist and the
        // "hide_members_group_list" flag is on; otherwise false.
        hideMembers = if (organization.isNotNull() && organization?.configs.isNotNull()) {
            PresentationUtility.isOrgConfigEnabled(organization?.configs!!, "hide_members_group_list")
        } else {
            false
        }
        teamAdapter = GroupListV3TypeAdapter(getContext(), user, mGroupListRv, hideMembers)
        teamAdapter?.setGroupListListener(adapterListener)
        mGroupListRv.adapter = teamAdapter
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0)))
        mSwipeNotificationList.setOnRefreshListener { refreshGroups() }
        mNoGroupFoundMessage.typeface = Typeface.DEFAULT
    }

    private fun showListView() {
        setViewVisibility(mGroupListRv, View.VISIBLE)
        setViewVisibility(mNoGroupViewContainer, View.GONE)
    }

    /**
     * Restyles the tabs for the new position and shows the filter only on the first tab.
     */
    private fun selectTab(position: Int) {
        pagerAdapter?.refreshTabs(position, mGroupTypeTabLayout)
        tabNames?.let {
            mSelectedTab = it[position]
        }
        setFilterMenuVisible(position == 0)
    }

    /**
     * Asks for members of the groups just received. shouldResetPage is used once and cleared; null
     * data does nothing and leaves the flag set.
     */
    private fun loadTeams(data: List<TeamListItem>?, requestType: String) {
        if (data != null) {
            val currentTeamIdList = ArrayList<Int>()
            // When members are hidden, only groups the user administers get their members fetched
            data.forEach { lt ->
                if (lt.isTeamAdmin || lt.isTeamSubAdmin || hideMembers.not()) {
                    currentTeamIdList.add(lt.id)
                }
            }
            mGroupListV3Presenter.fetchGroupMembers(user?.uid ?: 0, currentTeamIdList, maxTeams, 0, shouldResetPage, requestType)
            shouldResetPage = false
        }
    }

    /**
     * Builds the four default options on first use, with the first marked selected. This needs
     * tabNames to have at least four entries.
     */
    private fun showFilterDialog() {
        if (filterModels == null && tabNames.isNotNull()) {
            filterModels = ArrayList()
            filterModels?.add(GroupListFilterModel(tabNames!![0], 0, -1, true))
            filterModels?.add(GroupListFilterModel(tabNames!![1], 2, -1, false))
            filterModels?.add(GroupListFilterModel(tabNames!![2], 3, -1, false))
            filterModels?.add(GroupListFilterModel(tabNames!![3], 4, -1, false))
        }
        val groupFilterBottomSheetDialog = context?.let { GroupListFilterOptionBottomSheetDialog(it, filterModels, filterColor) }
        groupFilterBottomSheetDialog?.setListener(filterItemListener)
        groupFilterBottomSheetDialog?.showFilterDialog()
    }

    private fun setFilterMenuVisible(isVisible: Boolean) {
        filterMenuItem?.isVisible = isVisible
    }

    /**
     * Wires up search and filter each time the menu is built; the items' icons are tinted before
     * the search view is configured.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_channel_list_actvity, menu)
        filterMenuItem = menu.findItem(R.id.menuItem_channelList_filter)
        filterMenuItem?.setIcon(mFilterDrawable)
        searchMenuItem = menu.findItem(R.id.menuItem_channelList_search)
        searchMenuItem?.setIcon(mSearchDrawable)
        updateActionBarIcons()
        searchView = menu.findItem(R.id.menuItem_channelList_search)?.actionView as? SearchView
        setupSearchView()
        setSearchMenuListener(searchMenuItem)
        updateMenuVisibility()
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The tabNames check guards mSelectedTab, which is lateinit and set only once tabNames exists.
     */
    fun updateMenuVisibility() {
        searchMenuItem?.isVisible = true
        if (tabNames != null) {
            filterMenuItem?.isVisible = tabNames!![0] == mSelectedTab
        }
    }

    /**
     * Restyles the inner views of the appcompat SearchView by their ids and caps queries at 50
     * characters.
     */
    private fun setupSearchView() {
        val searchManager = context?.getSystemService(Context.SEARCH_SERVICE) as? SearchManager
        if (searchManager != null) {
            searchView?.setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
        }
        searchView?.queryHint = mSearchHintLabel
        searchView?.setIconifiedByDefault(false)
        searchView?.maxWidth = Integer.MAX_VALUE
        searchView?.setBackground(mSearchViewBackgroundDrawable)
        searchTextView = searchView?.findViewById(R.id.search_src_text)
        searchTextView?.setHintTextColor(mSearchViewHintColor)
        searchTextView?.setTextColor(mSearchViewHintColor)
        searchTextView?.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(50)))
        val searchIcon = searchView?.findViewById<ImageView>(R.id.search_mag_icon)
        searchIcon?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)
        val searchPlate = searchView?.findViewById<View>(R.id.search_plate)
        searchPlate?.setBackgroundColor(mTransparentColor)
        val cancelIcon = searchView?.findViewById<ImageView>(R.id.search_close_btn)
        cancelIcon?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)
        val searchButton = searchView?.findViewById<ImageView>(R.id.search_button)
        searchButton?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)
        val searchSubmitArea = searchView?.findViewById<LinearLayout>(R.id.submit_area)
        searchSubmitArea?.background = null
        val sendIcon = searchView?.findViewById<ImageView>(R.id.search_go_btn)
        sendIcon?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)
        val voiceButton = searchView?.findViewById<ImageView>(R.id.search_voice_btn)
        // Hides the voice button that searchable info may otherwise show.
        voiceButton?.visibility = View.GONE

        setupSearchQueryListener()
    }

    /**
     * Searching happens only on submit; typing alone triggers nothing.
     */
    private fun setupSearchQueryListener() {
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                searchQuery = query
                resetAndLoad()
                // Returning false lets SearchView also run its default submit action after the
                // reload starts.
                return false
            }

            override fun onQueryTextChange(query: String?): Boolean {
                return false
            }
        })
    }

    /**
     * Does nothing until both menu items exist; tinting uses the organization id, or 0 when there
     * is none.
     */
    private fun updateActionBarIcons() {
        if (searchMenuItem.isNotNull() && filterMenuItem.isNotNull()) {
            ActionBarUtil.tintMenuItemIcon(context, mSearchDrawable, searchMenuItem, organization?.id ?: 0)
            ActionBarUtil.tintMenuItemIcon(context, mFilterDrawable, filterMenuItem, organization?.id ?: 0)
        }
    }

    /**
     * Ignores null views and swallows any exception, logging it only when the flag is enabled.
     */
    private fun setViewVisibility(view: View?, viewState: Int) {
        if (view != null) {
            try {
                view.visibility = viewState
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in handleViewVisibility %s", exception.message)
                }
            }
        }
    }

    /**
     * Success path for a page. Clearing while offset is 0 also removes the loading placeholders.
     * Example: a first page of 10 sets hasMorePages and offset 10; a following page of 4 clears
     * hasMorePages and sets offset 20.
     */
    override fun showGroupList(groupListCollection: TeamsAndIndividuals?) {
        teamAdapter?.removeLoadingItem()
        teamAdapter?.clearLoadingMore()
        if (offset == 0) {
            teamAdapter?.clearGroups()
        }
        // An empty or null page ends paging but leaves offset unchanged.
        if (groupListCollection.isNotNull() && groupListCollection?.teams.isNotEmpty()) {
            hasMorePages = groupListCollection?.teams!!.size == pageSize
            teamAdapter?.appendGroups(groupListCollection.teams)
            offset += pageSize
        } else {
            hasMorePages = false
        }
        // Member fetches run for every page, including empty ones, in which case the id list is
        // empty.
        loadTeams(groupListCollection?.teams, "")
        hideRefreshIndicator()
        updateEmptyView()
    }

    override fun showGroupListCollection(groupListCollection: TeamsAndIndividuals?) {
    }

    private fun hideRefreshIndicator() {
        mSwipeNotificationList.isRefreshing = false
    }

    /**
     * Full reset for pull-to-refresh; unlike resetAndLoad, it also resets member paging and shows
     * the spinner.
     */
    private fun startRefresh() {
        isRefreshTriggered = true
        shouldResetPage = true
        offset = 0
        hasMorePages = false
        teamAdapter?.clearGroups()
        showLoadingPlaceholders()
        mSwipeNotificationList.isRefreshing = true
        requestTeams()
    }

    /**
     * Restarts paging from 0 with the current searchQuery; placeholders fill the list until the
     * first page replaces them.
     */
    private fun resetAndLoad() {
        offset = 0
        hasMorePages = false
        teamAdapter?.clearGroups()
        showLoadingPlaceholders()
        requestTeams()
    }

    /**
     * Sends no request without a user, so placeholders stay until another action runs; a null
     * query is passed through as is.
     */
    private fun requestTeams() {
        val currentUser = user
        if (currentUser != null) {
            mGroupListV3Presenter.searchGroups(currentUser.uid, pageSize, offset, searchQuery)
        }
    }

    /**
     * Three loading rows; showGroupList or hideRefreshing clears them because offset is still 0.
     */
    private fun showLoadingPlaceholders() {
        val placeholders = ArrayList<TeamListItem>()
        for (index in 0 until 3) {
            val placeholder = TeamListItem()
            placeholder.isLoading = true
            placeholders.add(placeholder)
        }
        teamAdapter?.appendGroups(placeholders)
    }

    /**
     * When offline, only the snackbar shows and the spinner stops; the current list is left as it
     * is.
     */
    private fun refreshGroups() {
        if (SystemUtil.hasInternetConnection(context).not()) {
            showNoNetworkSnackBar()
            mSwipeNotificationList.isRefreshing = false
        } else {
            startRefresh()
        }
    }

    /**
     * The empty state shows only when the adapter reports 0 items; with no adapter, the list view
     * is shown.
     */
    private fun updateEmptyView() {
        if (teamAdapter?.itemCount == 0) {
            mNoGroupFoundMessage.text = String.format(mEmptyMessage, searchQuery)
            mNoContentImageView.setImageDrawable(mDrawableGroup)
            setViewVisibility(mGroupListRv, View.GONE)
            setViewVisibility(mNoGroupViewContainer, View.VISIBLE)
        } else {
            showListView()
        }
    }

    /**
     * On success, posts a DELETE event for selectedTeam and reloads from the first page; on
     * failure, shows only the generic error.
     */
    override fun onMemberAddResult(isSuccess: Boolean, groupId: Int) {
        if (isSuccess) {
            postGroupEvent(selectedTeam, GroupModelEvent.GroupAction.DELETE)
            resetAndLoad()
        } else {
            showSnackBarMessage(mSomethingWentWrongMessage)
        }
    }

    /**
     * Posts on the default EventBus instance rather than on the injected mEventBus.
     */
    private fun postGroupEvent(model: TeamListItem?, groupAction: GroupModelEvent.GroupAction) {
        val event = GroupModelEvent()
        event.team = model
        event.action = groupAction
        EventBus.getDefault().post(event)
    }

    /**
     * Updates the row in place instead of reloading, then records the leave in analytics with
     * false for leaving.
     */
    override fun onMemberRemoveResult(isSuccess: Boolean, groupId: Int) {
        if (isSuccess) {
            postGroupEvent(selectedTeam, GroupModelEvent.GroupAction.LEAVE)
            teamAdapter?.markNotMember(groupId)
            CleverTapUtil.trackJoinOrLeaveGroup(selectedTeam, user, organization, false)
        } else {
            showSnackBarMessage(mSomethingWentWrongMessage)
        }
    }

    override fun showGroupMembers(groupMemberList: GroupMemberList?) {
        if (groupMemberList != null) {
            teamAdapter?.appendGroupMembers(groupMemberList)
        }
    }

    /**
     * The check stops a second registration when the fragment restarts, because unregistering
     * waits until onDestroyView.
     */
    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuItem_channelList_filter) {
            showFilterDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * greenrobot EventBus delivers onEventMainThread on the main thread; only EDIT events change
     * the list here.
     */
    fun onEventMainThread(event: GroupModelEvent) {
        if (GroupModelEvent.GroupAction.EDIT == event.action) {
            teamAdapter?.updateGroupItem(event.team)
        }
    }

    /**
     * Dismisses the sheet so its window is not left attached, stops presenter work, then unbinds
     * views last. isInitialized covers a view destroyed before injection ran.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        mGroupListV3Presenter.unsubscribeAll()
        if (this::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
        mButterKnifeUnBinder.unbind()
    }

    /**
     * Error path that mirrors showGroupList without appending: removes loading rows, clears a
     * first-page load, stops the spinner and shows a generic error.
     */
    override fun hideRefreshing() {
        teamAdapter?.removeLoadingItem()
        teamAdapter?.clearLoadingMore()
        if (offset == 0) {
            teamAdapter?.clearGroups()
        }
        hideRefreshIndicator()
        updateEmptyView()
        showSnackBarMessage(mSomethingWentWrongMessage)
    }

    /**
     * Hides both actions; updateMenuVisibility brings them back.
     */
    fun hideActionItems() {
        searchMenuItem?.setVisible(false)
        filterMenuItem?.setVisible(false)
    }

    /**
     * Builds the per-group options sheet and shows it only when at least one option applies; a
     * null item shows nothing and keeps the previous selectedTeam.
     */
    fun showTeamBottomSheet(groupListItem: TeamListItem?) {
        try {
            val view = layoutInflater.inflate(R.layout.bottom_sheet_main, null)
            val rvBottomOptions = view.findViewById<RecyclerView>(R.id.bottom_sheet_rv)
            rvBottomOptions.setHasFixedSize(true)
            val linearLayoutManager = WrapContentLinearLayoutManager(context)
            rvBottomOptions.layoutManager = linearLayoutManager
            val bottomSheetItemList = java.util.ArrayList<CreateBottomSheetItem>()
            if (groupListItem != null) {
                selectedTeam = groupListItem
                // Edit appears for admin-only users and for group admins or sub-admins; Delete
                // needs the same rights as Edit.
                if (UserPermissionUtil.isAdminOnlyUser(user) || groupListItem.isTeamAdmin || groupListItem.isTeamSubAdmin) {
                    bottomSheetItemList.add(CreateBottomSheetItem(mEditGroupLabel, R.drawable.bottom_sheet_edit))
                    val isDynamic = groupListItem.isDynamic
                    // Same as !isDynamic || isDynamicSelected. Example: an admin on a dynamic
                    // group that is not dynamic-selected gets Edit but no Delete.
                    if (!isDynamic || (isDynamic && groupListItem.isDynamicSelected)) {
                        bottomSheetItemList.add(CreateBottomSheetItem(mDeleteGroupStr, R.drawable.bottom_sheet_delete))
                    }
                }
                // Leave is offered on any group except the everyone group and mandatory groups,
                // whatever the user's rights.
                if (!groupListItem.isEveryoneTeam && !groupListItem.isMandatory) {
                    bottomSheetItemList.add(CreateBottomSheetItem(mLeaveGroupStr, R.drawable.ic_leave_group))
                }
            }
            if (bottomSheetItemList.size > 0) {
                val adapter = GroupDetailsBottomSheetAdapter(bottomSheetItemList)
                adapter.setOnItemClickListener(itemClickListener)
                rvBottomOptions.adapter = adapter
                bottomSheetDialog = context?.let { BottomSheetDialog(it, R.style.MLPBottomSheetDialog) }
                bottomSheetDialog?.setContentView(view)
                val bottomSheetWindow = bottomSheetDialog?.window
                if (bottomSheetWindow != null) {
                    // Rounds the corners of the material sheet container behind the content view.
                    bottomSheetWindow.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                            .setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
                }
                bottomSheetDialog?.show()
            }
        } catch (exception: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showBottomSheetDialog %s", exception.message)
            }
        }

    }

    /**
     * This notification
     * snack bar is shown whenever user press any action when the device  does not has internet connection.
     */
    fun showNoNetworkSnackBar() {
        SnackBarUtil.showNoNetworkSnackBar(mCoordinateLayoutGroupTabV2, context, user?.organizationId ?: 0)
    }

    /**
     * Collapsing fires onMenuItemActionCollapse, which restores tab mode and resets the
     * presenter's search.
     */
    fun collapseSearchIfExpanded() {
        if (isSearchExpanded) {
            searchMenuItem?.collapseActionView()
        }
    }

    /**
     * Sets expanded/collapse state of search.
     * Pass true to expand and false to collapse.
     */
    fun setSearchExpandedState(isExpanded: Boolean) {
        // Expanding also clears the query and reloads, so every search session starts from all
        // matches for "". Collapsing hides the results but keeps them in the adapter.
        isSearchExpanded = isExpanded
        if(isExpanded) {
            mGroupListRv.visibility = View.VISIBLE
            mGroupTypeTabLayout.visibility = View.GONE
            mGroupTypeViewPager.visibility = View.GONE
            searchQuery = ""
            resetAndLoad()
        } else {
            mGroupListRv.visibility = View.GONE
            mGroupTypeTabLayout.visibility = View.VISIBLE
            mGroupTypeViewPager.visibility = View.VISIBLE
        }

        updateActionBarIcons()
    }

    /**
     * Null messages are dropped; the text is rendered as HTML.
     */
    fun showSnackBarMessage(message: String?) {
        if (message != null) {
            SnackBarUtil.showHtmlSnackbar(context, mCoordinateLayoutGroupTabV2, message)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): GroupListV3Fragment = GroupListV3Fragment()
    }
}
