/*
 * Hosts a four-tab manager dashboard (overview, learning plan, assignments, learning history)
 * above a horizontal strip of team members, and routes member picks and filter choices into the
 * tab fragments. The host activity supplies the user and session service in onCreate. onCreateView
 * binds views and builds the pager and the strip. onActivityCreated injects the presenter, whose
 * reporters result fills the strip through displayReporters. A shared filter bottom sheet reports
 * date ranges and assignor choices back under a screen type string, and the fragment keeps a
 * separate range and assignor list for each tab.
 */
package com.galvatro.feature.managerDashboardConsumption.view.fragment

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.ManagerAssignmentModel
import com.galvatro.domain.model.ManagerDashboardConsumption
import com.galvatro.domain.model.Reporters
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.managerDashboardConsumption.di.component.ManagerDashboardConsumptionComponent
import com.galvatro.feature.managerDashboardConsumption.presenter.ManagerDashboardConsumptionPresenter
import com.galvatro.feature.managerDashboardConsumption.view.ManagerDashboardConsumptionView
import com.galvatro.feature.managerDashboardConsumption.view.adapter.HorizontalUserViewAdapter
import com.galvatro.feature.managerDashboardConsumption.view.adapter.ManagerDashboardConsumptionTabPagerAdapter
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.FadePageTransformer
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment
import com.google.android.material.tabs.TabLayout

import java.util.Date
import java.util.Locale

import javax.inject.Inject

import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

import timber.log.Timber

class ManagerDashBoardConsumptionFragment : LoadDataFragment(), ManagerDashboardConsumptionView {

    companion object {
        /**
         * Takes no arguments. The user and session service come from the host activity in
         * onCreate, not from a bundle, so the host is expected to implement
         * ManagerDashBoardConsumptionFragmentListener.
         */
        fun newInstance() : ManagerDashBoardConsumptionFragment {
            return ManagerDashBoardConsumptionFragment()
        }
    }

    /**
     * Set to the hosting activity in onCreate. This property shadows the fragment's own context,
     * so setupActionBar reaches the fragment context through getContext() instead.
     */
    private var context: Context? = null
    private var user: User? = null
    private var listener: ManagerDashBoardConsumptionFragmentListener? = null
    private var sessionManagerService: SessionManagerService? = null
    /**
     * Organisation primary colour parsed in onCreate. It tints the swipe spinner, the progress bar
     * and the View all text, so it must be set before onCreateView runs.
     */
    private var accentColor = 0
    private var unbinder: Unbinder? = null
    private var actionBar: ActionBar? = null
    @BindString(R.string.overview_label)
    lateinit var mOverviewLabel: String
    @BindString(R.string.manager_dashboard_label)
    lateinit var mTitleLabel: String
    @BindString(R.string.home_actionbar_title_learning_Plan)
    lateinit var mLearningPlanLabel: String
    @BindString(R.string.assignments_label)
    lateinit var mAssignmentsLabel: String
    @BindString(R.string.mlp_learning_history)
    lateinit var mLearningHistoryLabel: String
    @BindString(R.string.please_select_the_date_range)
    lateinit var mPleaseSelectDateRangeLabel: String
    /**
     * Also identifies the synthetic All entry. Assignor lists are matched against this name
     * ignoring case, and the bottom sheet's selected-name list is checked for it.
     */
    @BindString(R.string.all_label)
    lateinit var mAllLabel : String
    /**
     * Name of the synthetic entry with id 1 that is kept as the last item of
     * learningHistoryAssignorList.
     */
    @BindString(R.string.not_assigned_label)
    lateinit var mNotAssignedString: String

    /**
     * Both bound drawables are replaced by tinted copies in setupViews before they are shown.
     */
    @BindDrawable(R.drawable.ic_search_white)
    lateinit var mDrawableFiltersIcon: Drawable
    @BindDrawable(R.drawable.back_arrow)
    lateinit var mDrawableBackIcon: Drawable

    @BindView(R.id.appCompatImageView_toolBarBackButton)
    lateinit var mAppCompatImageViewToolBarBackButton: AppCompatImageView
    @BindView(R.id.toolbar_filters)
    lateinit var mToolbarFilter: AppCompatImageView
    @BindView(R.id.appCompatTextView_toolBarTitle)
    lateinit var mAppCompatTextViewtoolBarTitle: AppCompatTextView

    @BindView(R.id.progress_bar_layout)
    lateinit var mProgressBarLayout: RelativeLayout
    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    @BindView(R.id.toolBar)
    lateinit var mToolBar: Toolbar
    @BindView(R.id.swipeRefreshLayout)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    @BindView(R.id.coordinatorLayout_main_layout)
    lateinit var mCoordinatorLayoutMainLayout: CoordinatorLayout

    @BindView(R.id.viewPager)
    lateinit var mViewPager: ViewPager
    @BindView(R.id.tabLayout)
    lateinit var mTabLayout: TabLayout
    @BindView(R.id.divider)
    lateinit var mDivider: View

    @BindView(R.id.rv_horizontal_member_list_view)
    lateinit var mMemberListRecyclerView: RecyclerView
    @BindView(R.id.member_view_all)
    lateinit var mMemberViewAll: AppCompatTextView

    /**
     * Injected in onActivityCreated, after the views exist. onDestroyView checks isInitialized
     * because the view can be torn down before injection.
     */
    @Inject
    lateinit var mManagerDashboardConsumptionPresenter: ManagerDashboardConsumptionPresenter
    private var tabPagerAdapter: ManagerDashboardConsumptionTabPagerAdapter? = null

    /**
     * Created in setupViewPager at fixed pager positions 0 to 3. Every switch on
     * selectedTabPosition relies on those positions.
     */
    private var overviewFragment: ManagerDashBoardOverviewFragment? = null
    private var learningPlanFragment: ManagerDashBoardLearningPlanFragment? = null
    private var assignmentsFragment: ManagerDashBoardAssignmentsFragment? = null
    private var learningHistoryFragment: ManagerDashBoardLearningHistoryFragment? = null
    /**
     * Created once in setupViews and reused each time View all is pressed. It receives the current
     * memberList before each show.
     */
    private var membersViewAllFragment: MembersViewAllBottomSheetFragmentFragment? = null
    private var bottomSheetFilterFragment: ManagerDashBoardBottomSheetFilterFragment? = null

    private var selectedUserId = 0
    /**
     * Date ranges are stored per screen so each tab's filter sheet reopens with its own last
     * choice. They are set by onDateRangeSelected and turned into filters later by
     * onAssignorsSelected.
     */
    private var overviewStartDate: Date? = null
    private var overviewEndDate: Date? = null
    private var assignmentStartDate: Date? = null
    private var assignmentEndDate:  Date? = null
    private var learningHistoryStartDate: Date? = null
    private var learningHistoryEndDate:  Date? = null
    /**
     * Assignor options for the learning history tab. The list is kept with a synthetic All entry
     * at index 0 and a Not assigned entry at the last index, whereas assignorList serves the other
     * tabs and carries only All.
     */
    private var learningHistoryAssignorList: MutableList<User>? = null
    private var assignorList: MutableList<User>? = null
    /**
     * Stays null until the sheet reports a year. Every sheet opened by showFilterBottomSheet
     * receives the current value.
     */
    private var dueDateYear : Int? = null
    /**
     * Set to true when a swipe refresh starts. It is set back to false when the reporters result
     * or its error arrives.
     */
    private var loading = false

    /**
     * Given to the learning history tab so it can read the logged-in user and session service and
     * hand back its assignors.
     */
    private val learningHistoryListener: ManagerDashBoardLearningHistoryFragment.ManagerDashBoardLearningHistoryListener = object : ManagerDashBoardLearningHistoryFragment.ManagerDashBoardLearningHistoryListener {
        override fun getLoggedInUser(): User? = user

        override fun getSessionManagerService(): SessionManagerService? =
            this@ManagerDashBoardConsumptionFragment.sessionManagerService

        // Replaces the learning history list with the tab's assignors, then prefixes All and
        // appends Not assigned. The order matters: addNotAssignedItemInList skips an empty list,
        // and after the first call the list always has at least All. The same call also gives
        // assignorList an All entry if it lacks one.
        override fun onAssignorsLoaded(assignorList: List<User>) {
            learningHistoryAssignorList = assignorList as MutableList<User>
            addAllOptionItemInList()
            addNotAssignedItemInList()
        }
    }

    /**
     * Given to the assignments tab. It exposes memberList and receives the tab's assignors.
     */
    private val assignmentsListener: ManagerDashBoardAssignmentsFragment.ManagerDashBoardAssignmentsFragmentListener = object : ManagerDashBoardAssignmentsFragment.ManagerDashBoardAssignmentsFragmentListener {
        override fun getUsers(): ArrayList<User>? = memberList

        // Adopts the assignments tab's assignors as the shared assignorList and prefixes All.
        // addAllOptionItemInList also adds All to the learning history list if it is missing
        // there.
        override fun onAssignorsChanged(assignorList: List<User>) {
            this@ManagerDashBoardConsumptionFragment.assignorList = assignorList as MutableList<User>
            addAllOptionItemInList()
        }
    }

    /**
     * Starts with an empty list in setupMemberList. Its rows are replaced in updateMemberList.
     */
    private var horizontalUserAdapter: HorizontalUserViewAdapter? = null
    /**
     * Holds the same list object the strip shows once reporters arrive, with the logged-in user
     * first. Its isSelected flags record the chosen member and are read by the due date year
     * filter.
     */
    private var memberList: ArrayList<User>? = ArrayList()
    /**
     * Pager position from 0 to 3. It decides which tab receives a member pick or a toolbar filter
     * tap.
     */
    private var selectedTabPosition = 0

    /**
     * Receives every choice made in the filter bottom sheet. Date ranges are stored first and only
     * applied when assignors are confirmed for the same screen.
     */
    private val bottomSheetFilterListener: ManagerDashBoardBottomSheetFilterFragment.ManagerDashBoardBottomSheetFilterFragmentListener = object : ManagerDashBoardBottomSheetFilterFragment.ManagerDashBoardBottomSheetFilterFragmentListener {
        override fun onDueDateYearSelected(selectedDueDateYear: Int?) {
            dueDateYear = selectedDueDateYear
            // The adapter is reset before the year filter is applied, together with the member
            // currently marked selected in the member list (0, the whole team, for the logged-in
            // user's entry or when none is).
            val shownUserId = memberList?.firstOrNull { it.isSelected && it.id != user?.id }?.id ?: 0
            learningPlanFragment?.resetAdapter()
            learningPlanFragment?.applyDueDateYearAndUser(selectedDueDateYear, shownUserId)
        }

        // Only records the range against the named screen, and nothing is refreshed here. Screen
        // types not listed, including learning_plan, are ignored.
        override fun onDateRangeSelected(selectStartDate: Date?, selectEndDate: Date?, screenType: String?) {
            when (screenType) {
                "overview" -> {
                    overviewStartDate = selectStartDate
                    overviewEndDate = selectEndDate
                }
                "assignment" -> {
                    assignmentStartDate = selectStartDate
                    assignmentEndDate = selectEndDate
                }
                "learning_history" -> {
                    learningHistoryStartDate = selectStartDate
                    learningHistoryEndDate = selectEndDate
                }
            }
        }

        // Applies the stored range for the named screen. Each end becomes an ISO start-of-day or
        // end-of-day string, or null when that end was never picked.
        override fun onAssignorsSelected(screenType: String?, selectedAssignorList: List<String>?) {
            when (screenType) {
                "overview" -> {
                    // The overview needs both ends. For example, if a start date is set but the
                    // end is null, endDate is null, the user is asked to pick a range, and no
                    // filter is applied. The assignor selection is not used for the overview.
                    val startDate = if(isNotNull(overviewStartDate)) DateTimeUtil.formatStartOfDayIso(overviewStartDate) else null
                    val endDate = if(isNotNull(overviewEndDate)) DateTimeUtil.endOfDayIso(overviewEndDate) else null
                    if (isNotNullOrEmpty(startDate) && isNotNullOrEmpty(endDate)) {
                        overviewFragment?.applyDateRange(startDate, endDate)
                    } else {
                        showMessage(mPleaseSelectDateRangeLabel)
                    }
                }
                "assignment" -> {
                    // Unlike the overview, the assignment and learning history screens apply their
                    // filters even with null ends.
                    val startDate = if(isNotNull(assignmentStartDate)) DateTimeUtil.formatStartOfDayIso(assignmentStartDate) else null
                    val endDate = if(isNotNull(assignmentEndDate)) DateTimeUtil.endOfDayIso(assignmentEndDate) else null
                    // The All flag in the shared list is updated before the tab reloads, so the
                    // next sheet shows the same selection.
                    updateAssignmentSelection(selectedAssignorList)
                    assignmentsFragment?.refreshData()
                    assignmentsFragment?.applyFilters(startDate, endDate, selectedAssignorList)
                }
                "learning_history" -> {
                    val startDate = if(isNotNull(learningHistoryStartDate)) DateTimeUtil.formatStartOfDayIso(learningHistoryStartDate) else null
                    val endDate = if(isNotNull(learningHistoryEndDate)) DateTimeUtil.endOfDayIso(learningHistoryEndDate) else null
                    // Both the All flag and the Not assigned flag are rewritten here before the
                    // tab reloads and receives the range and the assignor names.
                    updateLearningHistorySelection(selectedAssignorList)
                    learningHistoryFragment?.refreshAssignments()
                    learningHistoryFragment?.setDateRangeFilter(startDate, endDate, selectedAssignorList)
                }
            }
        }

        // A tab asks for the sheet with a particular type. For the assignment screen the
        // fragment's own assignorList is passed, not the argument. For learning history, the
        // passed list's last item first replaces the Not assigned entry, carrying over its
        // selection state. Other screen types open nothing.
        override fun onFilterRequested(bottomSheetType: ManagerDashBoardBottomSheetFilterFragment.BottomSheetType, assignorList: List<User>?, screenType: String?) {
            when (screenType) {
                "assignment" -> showFilterBottomSheet(assignmentStartDate, assignmentEndDate, bottomSheetType, this@ManagerDashBoardConsumptionFragment.assignorList, screenType)
                "learning_history" -> {
                    updateNotAssignedItem(assignorList)
                    showFilterBottomSheet(learningHistoryStartDate, learningHistoryEndDate, bottomSheetType, learningHistoryAssignorList, screenType)
                }
            }
        }
    }

    /**
     * Given to the View all sheet. The sheet reads memberList through userList and reports the
     * member that was tapped.
     */
    private val membersListener: MembersViewAllBottomSheetFragmentFragment.Listener = object : MembersViewAllBottomSheetFragmentFragment.Listener {
        override val userList: ArrayList<User>?
            get() = memberList

        // Syncs the strip and memberList to the member picked in the sheet and filters only the
        // visible tab. Unlike the strip listener, it leaves the assignor lists and the other tabs
        // untouched.
        override fun onUserClicked(user: User?) {
            updateMemberSelection(user?.id?.toString())
            horizontalUserAdapter?.setSelectedUserId(user?.id?.toString())
            when (selectedTabPosition) {
                0 -> overviewFragment?.filterByUser(user?.id?.toString(), user?.name)
                1 -> learningPlanFragment?.filterAssignmentsById(user?.id?.toString(), user?.name)
                2 -> assignmentsFragment?.selectUser(user?.id?.toString(), user?.name)
                3 -> learningHistoryFragment?.filterByAssignor(user?.id?.toString(), user?.name)
            }
        }
    }

    private val horizontalUserListener: HorizontalUserViewAdapter.HorizontalUserViewAdapterListener = object : HorizontalUserViewAdapter.HorizontalUserViewAdapterListener {
        // Filters the visible tab by the tapped member and marks that member in memberList. It
        // then resets both assignor lists so only All is selected, and reloads the learning plan,
        // assignments and learning history tabs. The id is expected to be a non-null numeric
        // string because it is converted with toInt().
        override fun onUserSelected(id: String?, name: String?) {
            filterCurrentTabByUser(id, name)
            updateMemberSelection(id)
            selectedUserId = id?.toInt()!!
            assignorList = markAllOptionSelection(assignorList)
            learningHistoryAssignorList = markAllOptionSelection(learningHistoryAssignorList)
            learningPlanFragment?.resetAdapter()
            assignmentsFragment?.refreshData()
            learningHistoryFragment?.refreshAssignments()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        // A host that does not implement the listener leaves listener, user and
        // sessionManagerService null. The organisation id then falls back to 0 in every call
        // below.
        listener = if (activity is ManagerDashBoardConsumptionFragmentListener) activity as ManagerDashBoardConsumptionFragmentListener else null
        user = listener?.user
        sessionManagerService = listener?.sessionManagerService
        accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))
        showSkillLimit(user?.organizationId ?: 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(
            R.layout.fragment_manager_dashboard_consumption,
            container, false
        )
        // Binding must come first because every setup call reads the ButterKnife fields.
        // setupViews must precede setupViewPager because it creates tabPagerAdapter, and
        // setupMemberList creates the adapter that displayReporters fills later.
        unbinder = ButterKnife.bind(this, view)
        setupActionBar()
        setupViews()
        setupViewPager()
        setupMemberList()
        setSwipeListener()
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection and the first reporters request run here, after onCreateView, so the strip and
        // its adapter already exist when the result arrives.
        injectDependencies()
    }

    /**
     * Stops the presenter's subscriptions and releases the ButterKnife bindings. Any failure is
     * swallowed and logged only when EdDataConstant.enableFlag is true.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            if (::mManagerDashboardConsumptionPresenter.isInitialized) {
                mManagerDashboardConsumptionPresenter.unsubscribe()
            }
            unbinder?.unbind()
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onDestroyView ==>> ${e.message}")
            }
        }
    }

    /**
     * Makes each assignor list start with a synthetic All entry (id 0, unselected). A null or
     * empty list becomes [All]. A non-empty list gets All inserted at index 0 unless its first
     * name already equals mAllLabel ignoring case. For example, [A, B] becomes [All, A, B], and a
     * second call leaves it unchanged.
     */
    private fun addAllOptionItemInList() {
        try {
            val allOption = User().apply {
                id = 0
                name = mAllLabel
                isSelected = false
            }
            if(assignorList.isNullOrEmpty()) {
                assignorList = mutableListOf<User>().apply {
                    add(0, allOption)
                }
            } else if(assignorList != null && assignorList?.size!! > 0) {
                if(!mAllLabel.equals(assignorList!![0].name, true)) {
                    assignorList?.add(0, allOption)
                }
            }

            if(learningHistoryAssignorList.isNullOrEmpty()) {
                learningHistoryAssignorList = mutableListOf<User>().apply {
                    add(0, allOption)
                }
            } else if(learningHistoryAssignorList != null && learningHistoryAssignorList?.size!! > 0) {
                if(!mAllLabel.equals(learningHistoryAssignorList!![0].name, true)) {
                    learningHistoryAssignorList?.add(0, allOption)
                }
            }
        } catch(e: Exception) {
            Timber.e("Exception caught in addAllOptionItemInList ==>> ${e.message}")
        }
    }

    /**
     * Appends Not assigned (id 1) to the learning history list unless the last entry already has
     * that name. A null or empty list is left alone. For example, [All, A] becomes [All, A, Not
     * assigned], and a repeat call changes nothing.
     */
    private fun addNotAssignedItemInList() {
        try {
            val notAssignedOption = User().apply {
                id = 1
                name = mNotAssignedString
                isSelected = false
            }
            if(learningHistoryAssignorList != null && learningHistoryAssignorList?.size!! > 0) {
                if(!mNotAssignedString.equals(learningHistoryAssignorList!![learningHistoryAssignorList!!.size-1].name, true)) {
                    learningHistoryAssignorList?.add(learningHistoryAssignorList!!.size, notAssignedOption)
                }
            }
        } catch(e: Exception) {
            Timber.e("Exception caught in addNotAssignedItemInList ==>> ${e.message}")
        }
    }

    /**
     * Only requests reporters. The results come back through displayReporters or
     * displayReportersError.
     */
    private fun fetchDashboardData() {
        mManagerDashboardConsumptionPresenter.loadReporters()
    }

    /**
     * Reloads the member strip and all four tabs together. The swipe spinner is stopped only by
     * the reporters result, not by the tabs.
     */
    private fun refreshAllFragments() {
        fetchDashboardData()
        overviewFragment?.refreshData()
        learningPlanFragment?.onPullToRefresh()
        assignmentsFragment?.refreshData()
        learningHistoryFragment?.onPullToRefresh()
    }

    @OnClick(R.id.appCompatImageView_toolBarBackButton)
    fun onBackArrowPressed() {
        val activity: Activity? = context as? Activity
        activity?.finish()
    }

    /**
     * Opens the full filter sheet with the visible tab's stored range and assignor list. The
     * learning plan tab has no stored range, so it passes null dates and relies on dueDateYear,
     * which every sheet receives.
     */
    @OnClick(R.id.toolbar_filters)
    fun onToolbarFiltersPressed() {
        when (selectedTabPosition) {
            0 -> showFilterBottomSheet(overviewStartDate, overviewEndDate, ManagerDashBoardBottomSheetFilterFragment.BottomSheetType.ALL, assignorList, "overview")
            1 -> showFilterBottomSheet(null, null, ManagerDashBoardBottomSheetFilterFragment.BottomSheetType.ALL, assignorList, "learning_plan")
            2 -> showFilterBottomSheet(assignmentStartDate, assignmentEndDate, ManagerDashBoardBottomSheetFilterFragment.BottomSheetType.ALL, assignorList, "assignment")
            3 -> showFilterBottomSheet(learningHistoryStartDate, learningHistoryEndDate, ManagerDashBoardBottomSheetFilterFragment.BottomSheetType.ALL, learningHistoryAssignorList, "learning_history")
        }
    }

    @OnClick(R.id.member_view_all)
    fun onClickViewAllMember() {
        showViewAllMemberBottomSheet()
        Timber.e("onClickViewAllMember ==>> ")
    }

    /**
     * When offline, a snackbar is shown and the spinner stops at once. When online, loading is set
     * and everything reloads.
     */
    private fun setSwipeListener() {
        try {
            mSwipeRefreshLayout.setColorSchemeColors(accentColor)
            mSwipeRefreshLayout.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
                if (!SystemUtil.hasInternetConnection(context)) {
                    showNetworkError()
                    stopRefreshing()
                } else {
                    loading = true
                    refreshAllFragments()
                }
            })
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setSwipeListener ==>> ${e.message}")
            }
        }
    }

    /**
     * The host is cast directly to AppCompatActivity for its support action bar. The up arrow is
     * turned off, and the layout's own back button finishes the activity instead.
     */
    private fun setupActionBar() {
        ActionBarUtil.setupToolbar(getContext(), mToolBar, null, true, true, null, user?.organizationId ?: 0)
        actionBar = (context as AppCompatActivity).supportActionBar
        if (actionBar != null) {
            actionBar!!.setDisplayHomeAsUpEnabled(false)
        }
        setHasOptionsMenu(true)
    }

    /**
     * Lays the strip out horizontally with a wrap-content manager. The adapter starts empty and
     * its rows arrive in updateMemberList.
     */
    private fun setupMemberList() {
        mMemberListRecyclerView.layoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        horizontalUserAdapter = HorizontalUserViewAdapter(activity, user, ArrayList(), mMemberListRecyclerView)
        mMemberListRecyclerView.adapter = horizontalUserAdapter
        horizontalUserAdapter?.setListener(horizontalUserListener)
    }

    /**
     * The toolbar icons and title use the organisation secondary colour, while accentColor tints
     * the View all text and the progress spinner.
     */
    private fun setupViews() {
        mDivider.visibility = View.VISIBLE
        mMemberViewAll.setTextColor(accentColor)
        mAppCompatTextViewtoolBarTitle.text = mTitleLabel
        mDrawableBackIcon = DrawableUtil.tintDrawable(mDrawableBackIcon, ActionBarUtil.getSecondaryColor(context, null, user?.organizationId ?: 0))
        mAppCompatImageViewToolBarBackButton.setImageDrawable(mDrawableBackIcon)
        mDrawableFiltersIcon = DrawableUtil.tintDrawable(mDrawableFiltersIcon, ActionBarUtil.getSecondaryColor(context, null, user?.organizationId ?: 0))
        mToolbarFilter.setImageDrawable(mDrawableFiltersIcon)
        mAppCompatTextViewtoolBarTitle.setTextColor(ActionBarUtil.getSecondaryColor(context, null, user?.organizationId ?: 0))
        // Uses childFragmentManager, so the tab fragments are children of this fragment. The
        // adapter is only created when context is non-null.
        tabPagerAdapter = context?.let { ManagerDashboardConsumptionTabPagerAdapter(childFragmentManager, it, user?.organizationId ?: 0) }
        membersViewAllFragment = MembersViewAllBottomSheetFragmentFragment().newInstance(user)
        membersViewAllFragment?.setListener(membersListener)
        mProgressBar.indeterminateDrawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(accentColor, BlendModeCompat.SRC_IN)
    }

    /**
     * Builds the tabs in a fixed order: 0 overview, 1 learning plan, 2 assignments, 3 learning
     * history. The positions given to addFragment must match every switch on selectedTabPosition.
     * All tabs receive the same short time zone string.
     */
    private fun setupViewPager() {
        tabPagerAdapter?.clearItems()
        val timeZone = shortTimeZone
        // Overview tab
        tabPagerAdapter?.addTitle(mOverviewLabel)
        overviewFragment = ManagerDashBoardOverviewFragment().newInstance(user, sessionManagerService, timeZone)
        if (overviewFragment != null) {
            tabPagerAdapter?.addFragment(0, overviewFragment!!)
        }

        // Learning plan tab
        tabPagerAdapter?.addTitle(mLearningPlanLabel)
        learningPlanFragment = ManagerDashBoardLearningPlanFragment().newInstance(user, sessionManagerService, timeZone)
        if (learningPlanFragment != null) {
            tabPagerAdapter?.addFragment(1, learningPlanFragment!!)
        }

        // Assignments tab
        tabPagerAdapter?.addTitle(mAssignmentsLabel)
        assignmentsFragment = ManagerDashBoardAssignmentsFragment().newInstance(user, sessionManagerService, timeZone)
        if (assignmentsFragment != null) {
            tabPagerAdapter?.addFragment(2, assignmentsFragment!!)
            // Only the assignments and learning history tabs get listeners, since they are the
            // ones that report assignors back.
            assignmentsFragment?.setFragmentListener(assignmentsListener)
        }

        // Learning history tab
        tabPagerAdapter?.addTitle(mLearningHistoryLabel)
        learningHistoryFragment = ManagerDashBoardLearningHistoryFragment().newInstance(user, sessionManagerService, timeZone)
        if (learningHistoryFragment != null) {
            tabPagerAdapter?.addFragment(3, learningHistoryFragment!!)
            learningHistoryFragment?.setListener(learningHistoryListener)
        }
        mViewPager.adapter = tabPagerAdapter
        // With four tabs the limit becomes 3, so every tab fragment stays created while another
        // tab is shown.
        if ((tabPagerAdapter?.count ?: 0) > 1) {
            mViewPager.offscreenPageLimit = if (tabPagerAdapter == null) 0 else tabPagerAdapter!!.count - 1
        }
        mTabLayout.setupWithViewPager(mViewPager)
        // Tab styling starts at position 0 and is reapplied with the new position on each page
        // change.
        tabPagerAdapter?.setupWithTabLayout(0, mTabLayout)

        mViewPager.setPageTransformer(false, FadePageTransformer())
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Skip
            }

            // Switching tabs resets the member choice to the logged-in user. memberList marks only
            // that user, the strip highlights them and clears its selection, and the newly
            // selected tab is filtered by them. selectedTabPosition is updated before the switch
            // that uses it. The divider shows only on the overview and assignments tabs.
            override fun onPageSelected(position: Int) {
                updateMemberSelection(user?.id?.toString())
                horizontalUserAdapter?.setSelectedUserId(user?.id?.toString())
                horizontalUserAdapter?.clearSelection()
                selectedTabPosition = position
                tabPagerAdapter?.setupWithTabLayout(position, mTabLayout)
                when (selectedTabPosition) {
                    0 -> {
                        overviewFragment?.filterByUser(user?.id?.toString(), user?.name)
                        mDivider.visibility = View.VISIBLE
                    }
                    1 -> {
                        learningPlanFragment?.filterAssignmentsById(user?.id?.toString(), user?.name)
                        mDivider.visibility = View.GONE
                    }
                    2 -> {
                        assignmentsFragment?.selectUser(user?.id?.toString(), user?.name)
                        mDivider.visibility = View.VISIBLE
                    }
                    3 -> {
                        learningHistoryFragment?.filterByAssignor(user?.id?.toString(), user?.name)
                        mDivider.visibility = View.GONE
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Skip
            }
        })
    }

    /**
     * Builds a new sheet on every call with the given range, assignor list and screen type plus
     * the current dueDateYear. Choices return through bottomSheetFilterListener. A fragment with
     * no activity fails the non-null assertion, and that exception is caught and logged only when
     * enableFlag is true.
     */
    private fun showFilterBottomSheet(
        startDate: Date?,
        endDate: Date?,
        bottomSheetType: ManagerDashBoardBottomSheetFilterFragment.BottomSheetType,
        assignorList: List<User>?,
        screenType: String?
    ) {
        try {
            bottomSheetFilterFragment = ManagerDashBoardBottomSheetFilterFragment().newInstance(
                user, startDate, endDate, bottomSheetType, assignorList, screenType, dueDateYear
            )
            bottomSheetFilterFragment?.setListener(bottomSheetFilterListener)
            bottomSheetFilterFragment?.show(activity?.supportFragmentManager!!, bottomSheetFilterFragment?.tag)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showViewAllMemberBottomSheet ==>> %s", e.message)
            }
        }
    }

    /**
     * Shows the no-connection snackbar inside the main coordinator layout.
     */
    private fun showNetworkError() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayoutMainLayout, context, user?.organizationId ?: 0)
    }

    /**
     * Hands the sheet the current memberList before each show so it reflects the latest reporters.
     */
    private fun showViewAllMemberBottomSheet() {
        try {
            membersViewAllFragment?.setUserList(memberList)
            membersViewAllFragment?.show(activity?.supportFragmentManager!!, membersViewAllFragment?.tag)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showViewAllMemberBottomSheet ==>> %s", e.message)
            }
        }
    }

    /**
     * Overwrites index 0 of assignorList with a fresh All entry. It is selected only if the
     * sheet's names contain mAllLabel, so ["All"] selects it and ["X"] does not. A null selection
     * leaves the list as it is. An empty assignorList makes set throw, and that is caught and
     * logged.
     */
    private fun updateAssignmentSelection(selectedAssignorList: List<String>?) {
        selectedAssignorList?.let {
            try {
                val allOption = User().apply {
                    id = 0
                    name = mAllLabel
                    isSelected = selectedAssignorList.contains(mAllLabel)
                }
                assignorList?.set(0, allOption)
            } catch (e: Exception) {
                Timber.e("Exception caught in updateItemInAssignmentList ==>> ${e.message}")
            }
        }
    }

    /**
     * Rewrites both synthetic ends of the learning history list: index 0 becomes All and the last
     * index becomes Not assigned. Each one's flag is taken from whether its exact label appears in
     * the sheet's names.
     */
    private fun updateLearningHistorySelection(selectedAssignorList: List<String>?) {
        selectedAssignorList?.let {
            try {
                val allOption = User().apply {
                    id = 0
                    name = mAllLabel
                    isSelected = selectedAssignorList.contains(mAllLabel)
                }
                learningHistoryAssignorList?.set(0, allOption)

                val notAssignedOption = User().apply {
                    id = 1
                    name = mNotAssignedString
                    isSelected = selectedAssignorList.contains(mNotAssignedString)
                }
                learningHistoryAssignorList?.set(learningHistoryAssignorList!!.size-1, notAssignedOption)

            } catch (e: Exception) {
                Timber.e("Exception caught in updateItemInLearningHistoryList ==>> ${e.message}")
            }
        }
    }

    /**
     * Copies the last item of the tab's list over the last entry of learningHistoryAssignorList.
     * An empty argument makes the index -1 access throw, and that is caught and logged.
     */
    private fun updateNotAssignedItem(assignorList: List<User>?) {
        assignorList?.let {
            try {
                learningHistoryAssignorList?.set(learningHistoryAssignorList!!.size-1, it[it.size-1])
            } catch (e: Exception) {
                Timber.e("Exception caught in updateNotAssignedItem ==>> ${e.message}")
            }
        }
    }

    /**
     * Turns the swipe spinner off only if it is currently showing.
     */
    private fun stopRefreshing() {
        if (isNotNull(mSwipeRefreshLayout) && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.isRefreshing = false
        }
    }

    override fun showReminderSent() {
    }

    /**
     * Formats the current instant in the device's default zone with pattern zzz, which gives a
     * short zone name for the default locale such as UTC. The value is recomputed on each read.
     */
    private val shortTimeZone: String
        get() {
            val localTimeZone: ZoneId = ZoneId.systemDefault()
            val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("zzz", Locale.getDefault())
            return ZonedDateTime.now(localTimeZone).format(formatter)
        }

    /**
     * Marks only the members whose id string equals userId and clears every other flag. A null
     * userId clears them all. For example, userId "42" over ids 7 and 42 leaves only 42 selected.
     */
    private fun updateMemberSelection(userId: String?) {
        if(memberList != null && memberList!!.isNotEmpty()) {
            for (item in memberList!!) {
                item.isSelected = userId == item.id.toString()
            }
        }
    }

    /**
     * Changes the list in place and returns the same list. Only entries whose name equals
     * mAllLabel, ignoring case, stay selected. For example, [All, A(selected), B] becomes
     * [All(selected), A, B].
     */
    private fun markAllOptionSelection(assignorList: MutableList<User>?): MutableList<User>? {
        assignorList?.let {
            assignorList.forEach {
                it.isSelected = mAllLabel.equals(it.name, true)
            }
        }
        return assignorList
    }

    /**
     * The order matters here: injection fills the presenter, attachView gives it this view, and
     * only then is the first reporters request made.
     */
    private fun injectDependencies() {
        getComponent(ManagerDashboardConsumptionComponent::class.java).injectConsumptionFragment(this)
        mManagerDashboardConsumptionPresenter.attachView(this)
        fetchDashboardData()
    }

    /**
     * Each tab is filtered through its own method, selected by the current pager position.
     */
    private fun filterCurrentTabByUser(id: String?, name: String?) {
        when(selectedTabPosition) {
            0 -> overviewFragment?.filterByUser(id, name)
            1 -> learningPlanFragment?.filterAssignmentsById(id, name)
            2 -> assignmentsFragment?.selectUser(id, name)
            3 -> learningHistoryFragment?.filterByAssignor(id, name)
        }
    }

    /**
     * Resets every tab's stored range to null. The overview would then ask for a range again, and
     * the other tabs would filter with null dates.
     */
    private fun clearDates() {
        overviewStartDate = null
        overviewEndDate = null
        assignmentStartDate = null
        assignmentEndDate = null
        learningHistoryStartDate = null
        learningHistoryEndDate = null
    }

    private fun initDueDateYear() {
        // Sets the due date year filter to the current year as given by DateTimeUtil.
        dueDateYear = DateTimeUtil.currentYear()
    }

    override fun displayOverviewDetails(overviewDetails: ManagerDashboardConsumption?) {

    }

    override fun displayError(errorMessage: String?) {

    }

    override fun displayManagerAssignment(managerAssignment: ManagerAssignmentModel?) {

    }

    override fun displayAssignmentTabDetails(managerAssignment: ManagerAssignmentModel?) {

    }

    override fun displayAssignmentTabError(errorMessage: String?) {

    }

    /**
     * The logged-in user is marked selected and inserted at index 0 of the reporters' users, so
     * the strip and memberList start with them. A null reporters object leaves the previous
     * members in place. In either case loading ends and the spinner stops.
     */
    override fun displayReporters(reporters: Reporters?) {
        loading = false
        reporters?.let {
            user?.let {
                user!!.isSelected = true
                reporters.users?.add(0, user!!)
            }
            updateMemberList(reporters.users)
        }
        stopRefreshing()
    }

    /**
     * No message is shown to the user. The call only ends loading and stops the spinner.
     */
    override fun displayReportersError(errorMessage: String?) {
        loading = false
        stopRefreshing()
    }

    override fun showReminderError(errorMessage: String?) {

    }

    fun onLearningHistoryError(errorMessage: String?) {

    }

    /**
     * Shows View all, replaces the strip's rows, and adopts the same list object as memberList.
     * The selection flags set on memberList therefore apply to the objects the adapter holds.
     */
    private fun updateMemberList(collection: ArrayList<User>?) {
        mMemberViewAll.visibility = View.VISIBLE
        horizontalUserAdapter?.clear()
        horizontalUserAdapter?.setItems(collection)
        memberList = collection
    }

    /**
     * Implemented by the host activity and read once in onCreate. Its user and session service are
     * passed on to every tab and bottom sheet.
     */
    interface ManagerDashBoardConsumptionFragmentListener {
        val user: User?
        val sessionManagerService: SessionManagerService?
    }
}
