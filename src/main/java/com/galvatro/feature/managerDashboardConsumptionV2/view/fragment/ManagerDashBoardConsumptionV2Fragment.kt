/*
 * Drives a manager dashboard screen with three linked regions: a horizontal strip of the manager
 * and their reporters, a summary list of stats cards, and a two-tab pager whose tab fragments
 * depend on who is selected. The hosting activity supplies the user, organization and session
 * service in onCreate, and onCreateView builds every region with placeholder content. The
 * presenter is injected in onActivityCreated; it asks for the reporters and the team stats, and
 * answers through the show callbacks, which fill the strip and rebuild the summary. A tap in the
 * strip or in the View All sheet sets summaryType, requests that person's stats, re-marks the
 * selection and swaps both tabs between the manager's own fragments and the reportee's fragments.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.MDIndividualStats
import com.galvatro.domain.model.MDTeamStats
import com.galvatro.domain.model.ManagerDashboardAssignedLearningMatrix
import com.galvatro.domain.model.ManagerDashboardSkillMatrix
import com.galvatro.domain.model.ManagerDashboardSummaryAdapterItem
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.Reporters
import com.galvatro.domain.model.SummaryType
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.managerDashboardConsumptionV2.di.component.ManagerDashboardConsumptionV2Component
import com.galvatro.feature.managerDashboardConsumptionV2.presenter.ManagerDashboardConsumptionV2Presenter
import com.galvatro.feature.managerDashboardConsumptionV2.view.ManagerDashboardConsumptionV2View
import com.galvatro.feature.managerDashboardConsumptionV2.view.adapter.HorizontalUserV2ViewAdapter
import com.galvatro.feature.managerDashboardConsumptionV2.view.adapter.ManagerDashboardV2SummaryAdapter
import com.galvatro.feature.managerDashboardConsumptionV2.view.adapter.SkillsAndAssignmentsTabPagerAdapter
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.FadePageTransformer
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.view.LoadDataFragment
import com.google.android.material.tabs.TabLayout

import javax.inject.Inject

import timber.log.Timber

/**
 * Works as the presenter's view and as the listener for all four child tab fragments, which get
 * the shared user, organization, session and member list through the overriding getters below.
 */
class ManagerDashBoardConsumptionV2Fragment : LoadDataFragment(),
    ManagerDashboardConsumptionV2View,
    ManagerDashBoardMyTeamAssignedLearningFragment.FragmentListener,
    ManagerDashBoardMyAssignmentsFragment.FragmentListener,
    ManagerDashBoardReporteeSkillsV2Fragment.FragmentListener,
    ManagerDashBoardMyTeamSkillsV2Fragment.FragmentListener {

    /**
     * Injected only in onActivityCreated, so it is unset while onCreate and onCreateView run;
     * onDestroyView checks isInitialized before using it.
     */
    @Inject
    lateinit var mManagerDashboardConsumptionV2Presenter: ManagerDashboardConsumptionV2Presenter

    @BindString(R.string.manager_dashboard_label)
    lateinit var mTitleLabel: String

    @BindDrawable(R.drawable.ic_back_path)
    lateinit var mDrawableBackIcon: Drawable

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    @BindView(R.id.progress_bar_layout)
    lateinit var mProgressBarLayout: RelativeLayout

    @BindView(R.id.coordinatorLayout_main_layout)
    lateinit var mCoordinatorLayoutMainLayout: CoordinatorLayout

    @BindView(R.id.tv_managerDashboard_summaryDateRange)
    lateinit var mActivitySummaryDateDescription: AppCompatTextView

    @BindView(R.id.member_view_all)
    lateinit var mMemberViewAll: AppCompatTextView

    @BindView(R.id.tv_managerDashboard_summaryTitle)
    lateinit var mActvitySummaryTitle: AppCompatTextView

    @BindView(R.id.rv_managerDashboard_summaryContainer)
    lateinit var mSummaryRecyclerView: RecyclerView

    @BindView(R.id.rv_horizontal_member_list_view)
    lateinit var mMemberListRecyclerView: RecyclerView

    @BindString(R.string.summary_of_team_label)
    lateinit var mSummaryOf: String

    @BindString(R.string.my_team)
    lateinit var mMyTeam: String

    @BindView(R.id.skills_assignment_tabLayout)
    lateinit var mSkillsAssignmentTabLayout: TabLayout

    @BindView(R.id.skills_assignment_viewPager)
    lateinit var mSkillsAssignmentViewPager: ViewPager

    @BindString(R.string.my_team_skills_label)
    lateinit var mMyTeamSkillsLabel: String

    @BindString(R.string.my_team_assigned_learning_label)
    lateinit var mMyTeamAssignedLearningLabel: String

    @BindString(R.string.assignments_label)
    lateinit var mAssignmentsLabel: String

    @BindString(R.string.learning_skills)
    lateinit var mSkillsLabel: String

    @BindString(R.string.all_label)
    lateinit var mAllLabel: String

    /**
     * Cached in onCreate from the host activity and passed to the adapters, layout managers and
     * colour helpers built later.
     */
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Null when the host activity does not implement the listener, which leaves user, session and
     * organization null and makes every organizationId lookup fall back to 0.
     */
    private var fragmentListener: ManagerDashBoardConsumptionFragmentListener? = null
    private var sessionManagerService: SessionManagerService? = null
    private var horizontalUserAdapter: HorizontalUserV2ViewAdapter? = null
    private var summaryAdapter: ManagerDashboardV2SummaryAdapter? = null
    /**
     * Organization primary colour, parsed once in onCreate; it tints the View All label, the
     * progress bar and the summary adapter, so onCreate must run before setupHeader.
     */
    private var themeColor: Int = 0
    private var selectedUserId: Int = 0
    private var tabPagerAdapter: SkillsAndAssignmentsTabPagerAdapter? = null
    private var isLoading: Boolean = false
    private var myTeamSkillsFragment: ManagerDashBoardMyTeamSkillsV2Fragment? = null
    private var myTeamAssignedLearningFragment: ManagerDashBoardMyTeamAssignedLearningFragment? = null
    private var myAssignmentsFragment: ManagerDashBoardMyAssignmentsFragment? = null
    private var reporteeSkillsFragment: ManagerDashBoardReporteeSkillsV2Fragment? = null
    /**
     * Non-null only while a single member's summary is on screen; loadSummary sets it and clears
     * it again for the team view, and the summary's View All action depends on it.
     */
    private var selectedMemberId: String? = null
    private var membersViewAllSheet: MembersViewAllBottomSheetV2Fragment? = null
    /**
     * Holds the same list object that was last passed to updateHorizontalUsers, so the strip, the
     * View All sheet and getTeamMembers all see one collection; it can become null when the
     * reporters carry no user list.
     */
    private var users: ArrayList<User>? = arrayListOf()
    /**
     * Tells which layout buildSummaryItems produces and which stats callback may update the
     * summary; it starts as TEAM, so the first summary is the team layout.
     */
    private var summaryType: SummaryType = SummaryType.TEAM

    /**
     * Returns the live reference, not a copy, so child fragments see reselection flags changed by
     * updateReportersCollection.
     */
    override fun getTeamMembers(): ArrayList<User>? = users

    override fun getUser(): User? = user

    override fun getOrganization(): Organization? = organization

    override fun getSessionManagerService(): SessionManagerService? = sessionManagerService

    /**
     * Looks up the feature component, injects this fragment and attaches it to the presenter
     * before any request, because the results come back through this view's callbacks.
     */
    private fun initDependencies() {
        val component = getComponent(ManagerDashboardConsumptionV2Component::class.java)
        component.inject(this)
        mManagerDashboardConsumptionV2Presenter.attachView(this)
        // Requests the reporters for the strip first, then the team stats, since summaryType is
        // still TEAM at this point.
        loadInitialData()
        //Load Team stats by default
        loadSummary(null, summaryType)
    }

    /**
     * Dependencies are set up here rather than in onCreate so that onCreateView has already bound
     * every view the presenter callbacks write to.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initDependencies()
    }

    private fun setupOptionalViews() {
    }

    /**
     * Runs from onCreateView after ButterKnife binding, so the bound views and themeColor from
     * onCreate are both available.
     */
    private fun setupHeader() {
        mMemberViewAll.setTextColor(themeColor)
        //Set Back Icon Drawable
        mDrawableBackIcon = DrawableUtil.tintDrawable(
            mDrawableBackIcon,
            ActionBarUtil.getActionBarColor(context, null, user?.organizationId ?: 0)
        )
        // The logged-in user is passed, so setHeaderTitle picks the my-team label instead of a
        // name.
        setHeaderTitle(user)


        // View All
        membersViewAllSheet = MembersViewAllBottomSheetV2Fragment().newInstance(user)
        // The sheet is built once per view creation and reads its members through membersListener;
        // showViewAllMemberBottomSheet refreshes its list before each show.
        membersViewAllSheet?.setListener(membersListener)
        //Set Progress Bar Custom Color
        mProgressBar.indeterminateDrawable.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                themeColor,
                BlendModeCompat.SRC_IN
            )

    }

    private fun loadInitialData() {
        mManagerDashboardConsumptionV2Presenter.loadReporters()
    }

    private fun refreshAllFragments() {
        loadInitialData()
        myTeamSkillsFragment?.refresh()
        myTeamAssignedLearningFragment?.resetAndReload()
        myAssignmentsFragment?.resetSearch()
        reporteeSkillsFragment?.refreshSkills()
    }

    private fun showSnackBar() {
        SnackBarUtil.showNoInternetSnackbar(
            mCoordinatorLayoutMainLayout, context, user?.organizationId ?: 0,
        )
    }

    /**
     * Inflates without attaching and binds the fields before any setup method touches them; the
     * regions start empty until the presenter answers.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_manager_dashboard_consumption_v2, container,
            false
        )
        // Kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view)
        setupHeader()
        setupTabLayout()
        setupHorizontalUserList()
        setupSummaryList()
        setupOptionalViews()
        return view
    }

    override fun showLoadError(
        error: String?
    ) {
    }

    /**
     * Clears the loading flag, puts the logged-in user at the head of the reporter list as the
     * selected entry, and hands the list to the strip; a null result leaves the strip unchanged
     * but still hides the loader.
     */
    override fun showReporters(reporters: Reporters?) {
        isLoading = false
        reporters?.let {
            val currentUser = user
            if (currentUser != null) {
                // Makes the manager appear selected by default, matching the team summary
                // requested in initDependencies.
                currentUser.isSelected = true
                it.users?.add(0, currentUser)
            }
            // The list passed here, with the manager already added at index 0, becomes the users
            // field; for example, 10 reporters plus the manager gives 11 entries and shows View
            // All.
            updateHorizontalUsers(it.users)
        }
        // Called on every path, including a null result, so the loader never stays up after a
        // reply.
        hideLoading()
    }

    /**
     * Only resets the loading state; no error is shown.
     */
    override fun showSendReminderError(
        error: String?
    ) {
        isLoading = false
        hideLoading()
    }

    /**
     * Reads everything from the hosting activity before any view exists; the plain cast to Context
     * fails if there is no activity, while the safe cast to the listener only yields null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity as Context
        fragmentListener =
            activity as? ManagerDashBoardConsumptionFragmentListener
        user = fragmentListener?.user
        sessionManagerService = fragmentListener?.sessionManagerService
        organization = fragmentListener?.organization
        // Derived from an organization colour string; with no user the organization id falls back
        // to 0.
        themeColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(
                context,
                user?.organizationId ?: 0
            )
        )
        showSkillLimit(user?.organizationId ?: 0)
    }


    override fun showAssignedLearning(managerDashboardAssignedLearningMatrix: ManagerDashboardAssignedLearningMatrix?) {}
    override fun showAssignedLearningMatrix(managerDashboardAssignedLearningMatrix: ManagerDashboardAssignedLearningMatrix?) {}
    override fun showAssignedLearningMatrixDetails(managerDashboardAssignedLearningMatrix: ManagerDashboardAssignedLearningMatrix?) {}
    override fun showSkillMatrixList(managerDashboardSkillMatrix: ManagerDashboardSkillMatrix?) {}

    /**
     * Shared by setupTabLayout and setupTabsForReportee; keeping one instance lets
     * setupTabsForReportee remove it before adding it again, so it is never registered twice.
     */
    private val pageChangeListener: ViewPager.OnPageChangeListener =
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            // Restyles the tab headers each time the selected page changes, which keeps the
            // adapter's custom tab views in step with the pager.
            override fun onPageSelected(position: Int) {
                tabPagerAdapter?.updateTabViews(position, mSkillsAssignmentTabLayout)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }

    /**
     * Builds the default tabs, the manager's team skills and assigned learning, which
     * setupTabsForReportee later clears and rebuilds; titles and fragments are added in pairs, so
     * their order must match.
     */
    private fun setupTabLayout() {
        // With no context the adapter stays null, every later tab call does nothing and the pager
        // gets no adapter.
        tabPagerAdapter = context?.let {
            SkillsAndAssignmentsTabPagerAdapter(
                childFragmentManager, it,
                user?.organizationId ?: 0, mSkillsAssignmentTabLayout
            )
        }
        // Order: My Team Skills → My Team Assigned Learning
        tabPagerAdapter?.addTitle(mMyTeamSkillsLabel)
        myTeamSkillsFragment = ManagerDashBoardMyTeamSkillsV2Fragment().newInstance(this)
        myTeamSkillsFragment?.let { tabPagerAdapter?.addFragment(it) }

        tabPagerAdapter?.addTitle(mMyTeamAssignedLearningLabel)
        myTeamAssignedLearningFragment = ManagerDashBoardMyTeamAssignedLearningFragment()
            .createWithListener(this, user, sessionManagerService)
        myTeamAssignedLearningFragment?.let { tabPagerAdapter?.addFragment(it) }
        // The adapter is set before setupWithViewPager so the TabLayout builds its tabs from the
        // filled adapter.
        mSkillsAssignmentViewPager.adapter = tabPagerAdapter
        mSkillsAssignmentTabLayout.setupWithViewPager(mSkillsAssignmentViewPager)
        // Page 0 is selected at first, so its tab view is styled directly; onPageSelected only
        // fires on later changes.
        tabPagerAdapter?.updateTabViews(0, mSkillsAssignmentTabLayout)
        mSkillsAssignmentViewPager.setPageTransformer(false, FadePageTransformer())
        mSkillsAssignmentViewPager.addOnPageChangeListener(pageChangeListener)
    }


    override fun showSkillMatrixListError(error: String?) {
    }

    override fun showSkillMatrixError(error: String?) {
    }

    /**
     * Forwards file URLs from the presenter to the host activity; nothing happens when the
     * activity does not implement the listener.
     */
    override fun onFileReady(fileUrl: String?) {
        fragmentListener?.openFile(fileUrl)
    }

    override fun openFile(fileUrl: String?) {}

    override fun showLoading() {}

    /**
     * The strip starts with an empty list and is filled by showReporters through
     * updateHorizontalUsers.
     */
    private fun setupHorizontalUserList() {
        mMemberListRecyclerView.layoutManager =
            WrapContentLinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false
            )
        horizontalUserAdapter = HorizontalUserV2ViewAdapter(
            activity,
            user, ArrayList(), mMemberListRecyclerView)
        mMemberListRecyclerView.adapter = horizontalUserAdapter
        horizontalUserAdapter?.registerListener(horizontalUserListener)
    }

    private val horizontalUserListener: HorizontalUserV2ViewAdapter.HorizontalUserViewAdapterListener =
        object : HorizontalUserV2ViewAdapter.HorizontalUserViewAdapterListener {
            // Runs three steps in order: it loads the summary, re-marks the selection and swaps
            // the tabs, and then stores the numeric id. A null or non-numeric id throws only at
            // the last step, which the catch logs after the first two steps have already taken
            // effect.
            override fun onUserClicked(id: String?, userType: SummaryType) {
                try {
                    onMemberItemClick(id, userType)
                    updateReportersCollection(id)
                    selectedUserId = id?.toInt()!!
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception caught in mHorizontalUserViewListener onItemClick ==>> " + e.message)
                    }
                }
            }
        }

    /**
     * Stores the type before loading because buildSummaryItems and the two stats guards read the
     * field, not an argument; any exception is logged only when EdDataConstant.enableFlag is set.
     */
    private fun onMemberItemClick(memberId: String?, summaryType: SummaryType) {
        try {
            this.summaryType = summaryType
            loadSummary(memberId, summaryType)
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onMemberItemClick ==>> ${exception.message}")
            }
        }
    }

    /**
     * The first collection is built with no stats and the default TEAM type, so placeholder cards
     * show until showTeamStats arrives.
     */
    private fun setupSummaryList() {
        mSummaryRecyclerView.layoutManager =
            WrapContentLinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false
            )
        summaryAdapter = ManagerDashboardV2SummaryAdapter(
            activity,
            user, buildSummaryItems(null, null), themeColor
        )
        mSummaryRecyclerView.adapter = summaryAdapter
        summaryAdapter?.registerListener(object :
            ManagerDashboardV2SummaryAdapter.ManagerDashboardV2SummaryListener {
            override fun onViewAllClick() {
                // Opens the skill passport sheet only while a single member is selected; in the
                // team view selectedMemberId is null and the click does nothing.
                selectedMemberId?.let { userId ->
                    ManagerDashboardSkillPassportBottomSheetFragment.newInstance(
                        userId, user, organization
                    ).also { it.show(childFragmentManager, it.tag) }
                }
            }
        })
    }

    /**
     * Picks the card layout from the summaryType field, not from the stats given; every card
     * carries both stats objects, one of them null, plus the current member count (0 when users is
     * null).
     */
    private fun buildSummaryItems(
        mdIndividualStats: MDIndividualStats?,
        mdTeamStats: MDTeamStats?
    ): HashMap<SummaryType, List<ManagerDashboardSummaryAdapterItem>> {
        val mDSummaryItems =
            hashMapOf<SummaryType, List<ManagerDashboardSummaryAdapterItem>>()
        // The team layout has only horizontal cards: an assignment card and a team graph.
        if (SummaryType.TEAM == summaryType) {
            val mDHorizontalSummaryItemList = arrayListOf<ManagerDashboardSummaryAdapterItem>()
            mDHorizontalSummaryItemList.add(
                ManagerDashboardSummaryAdapterItem(
                    SummaryType.HORIZONTAL_VIEW, SummaryType.ASSIGNMENT_TYPE,
                    mdIndividualStats, mdTeamStats, users?.size ?: 0
                )
            )
            mDHorizontalSummaryItemList.add(
                ManagerDashboardSummaryAdapterItem(
                    SummaryType.HORIZONTAL_VIEW, SummaryType.TEAM_GRAPH,
                    mdIndividualStats, mdTeamStats, users?.size ?: 0
                )
            )
            mDSummaryItems[SummaryType.HORIZONTAL_VIEW] = mDHorizontalSummaryItemList

        } else {
            // Any type other than TEAM, MEMBER included, gets two horizontal cards (skills and
            // assignments) and one vertical individual graph card, under separate map keys.
            val mDHorizontalSummaryItemList = arrayListOf<ManagerDashboardSummaryAdapterItem>()
            val mDVerticalSummaryItemList = arrayListOf<ManagerDashboardSummaryAdapterItem>()
            mDHorizontalSummaryItemList.add(
                ManagerDashboardSummaryAdapterItem(
                    SummaryType.HORIZONTAL_VIEW, SummaryType.SKILL_TYPE,
                    mdIndividualStats, mdTeamStats, users?.size ?: 0
                )
            )
            mDHorizontalSummaryItemList.add(
                ManagerDashboardSummaryAdapterItem(
                    SummaryType.HORIZONTAL_VIEW, SummaryType.ASSIGNMENT_TYPE,
                    mdIndividualStats, mdTeamStats, users?.size ?: 0
                )
            )
            mDVerticalSummaryItemList.add(
                ManagerDashboardSummaryAdapterItem(
                    SummaryType.VERTICAL_VIEW, SummaryType.INDIVIDUAL_GRAPH,
                    mdIndividualStats, mdTeamStats, users?.size ?: 0
                )
            )
            mDSummaryItems[SummaryType.HORIZONTAL_VIEW] = mDHorizontalSummaryItemList
            mDSummaryItems[SummaryType.VERTICAL_VIEW] = mDVerticalSummaryItemList
        }
        return mDSummaryItems
    }

    /**
     * Sends one stats request chosen by type; results come back through showIndividualStats or
     * showTeamStats.
     */
    private fun loadSummary(summaryId: String?, summaryType: SummaryType) {
        try {
            // The subject is the constant MEMBER and the branch label is the argument, so the
            // first branch runs exactly when summaryType equals MEMBER.
            when (SummaryType.MEMBER) {
                summaryType -> {
                    selectedMemberId = summaryId
                    // With a null id, selectedMemberId becomes null and no request is sent, so the
                    // summary keeps its previous content.
                    summaryId?.let { mManagerDashboardConsumptionV2Presenter.loadIndividualStats(it) }
                }
                else -> {
                    // Clearing the id here turns the summary's View All action into a no-op for
                    // the team view.
                    selectedMemberId = null
                    mManagerDashboardConsumptionV2Presenter.loadTeamStats()
                }
            }
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in callAPIRequestForSummary ==>> " + exception.message)
            }
        }
    }

    override fun showIndividualStats(mdIndividualStats: MDIndividualStats?) {
        updateIndividualStats(mdIndividualStats)
    }

    override fun showIndividualStatsError(error: String?) {}


    /**
     * Replaces the whole summary collection with the member layout built around the new stats; a
     * null result changes nothing.
     */
    private fun updateIndividualStats(mdIndividualStats: MDIndividualStats?) {
        // A reply that arrives after the selection has moved back to the team view is dropped, so
        // it cannot replace the team cards.
        if (summaryType != SummaryType.MEMBER) return
        mdIndividualStats?.let {
            summaryAdapter?.setCollection(buildSummaryItems(it, null)) }
    }

    /**
     * The date range is updated even when a member is selected; only the cards are guarded by
     * updateTeamStats.
     */
    override fun showTeamStats(mdTeamStats: MDTeamStats?) {
        updateTeamHours(mdTeamStats)
        updateTeamStats(mdTeamStats)
    }

    override fun showReporteeSkillMatrixError(error: String?) {}


    private fun updateTeamStats(mdTeamStats: MDTeamStats?) {
        // Mirrors updateIndividualStats: team figures are ignored while a single member's summary
        // is shown.
        if (summaryType == SummaryType.MEMBER) return
        mdTeamStats?.let {
            summaryAdapter?.setCollection(buildSummaryItems(null, it)) }
    }


    /**
     * Shows the period of the first team hours entry in parentheses; with fromDate A and toDate B
     * the label reads (A-B). An empty or null list leaves the previous text, and exceptions are
     * dropped without logging.
     */
    private fun updateTeamHours(mdTeamStats: MDTeamStats?) {
        mdTeamStats?.let {
            try {
                val teamCLCHoursList = it.teamClcHoursList
                if (teamCLCHoursList != null && teamCLCHoursList.isNotEmpty()) {
                    val teamCLCHours = teamCLCHoursList[0]
                    mActivitySummaryDateDescription.text =
                        "(" + teamCLCHours.fromDate + "-" + teamCLCHours.toDate + ")"
                }
            } catch (exception: Exception) {
            }

        }
    }


    override fun showAssignedLearningError(error: String?) {
    }

    override fun showAssignedLearningMatrixError(error: String?) {
    }

    override fun showSkillMatrix(managerDashboardSkillMatrix: ManagerDashboardSkillMatrix?) {}

    /**
     * Tears down in a fixed order: first the presenter subscriptions, so no callback reaches the
     * released views, then the ButterKnife bindings.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // The check covers a view destroyed before onActivityCreated ran, when injection has
            // not happened yet.
            if (this::mManagerDashboardConsumptionV2Presenter.isInitialized) {
                mManagerDashboardConsumptionV2Presenter.unsubscribeAll()
            }
            if (unbinder != null) {
                unbinder?.unbind()
            }
        } catch (throwable: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onDestroyView ==>> " + throwable.message)
            }
        }
    }

    /**
     * Connects the View All sheet to this fragment: it reads the current users list and reports a
     * pick back here.
     */
    private val membersListener: MembersViewAllBottomSheetV2Fragment.Listener =
        object : MembersViewAllBottomSheetV2Fragment.Listener {
            override val members: ArrayList<User>?
                get() = users

            override fun onMemberSelected(user: User?) {
                // The selected entry is marked in the collection and in the strip, and its summary
                // is requested.
                val memberId = user?.id?.toString()
                // Picking the logged-in user switches back to the team summary; any other pick
                // loads that member's individual stats.
                val type = if (memberId == this@ManagerDashBoardConsumptionV2Fragment.user?.id?.toString())
                    SummaryType.TEAM else SummaryType.MEMBER
                onMemberItemClick(memberId, type)
                // Unlike the strip click, this also moves the strip's highlight, because the pick
                // came from the sheet rather than from the strip.
                updateReportersCollection(user?.id?.toString())
                horizontalUserAdapter?.selectUserById(user?.id?.toString())
            }
        }

    @OnClick(R.id.member_view_all)
    fun onClickViewAllMember() {
        showViewAllMemberBottomSheet()
    }


    /**
     * Walks the current list, marks only entries whose id matches the string id, and for each
     * match retitles the header and rebuilds the tabs; a null id marks nothing and leaves title
     * and tabs unchanged.
     */
    private fun updateReportersCollection(id: String?) {
        try {
            val reporters = users
            if (reporters != null && reporters.isNotEmpty()) {

                for (reporter in reporters) {
                    // Comparison is on the string form of the id, so callers must pass ids
                    // formatted the same way.
                    reporter?.isSelected = id == reporter.id.toString()

                    if (reporter?.isSelected == true) {
                        setHeaderTitle(reporter)
                        setupTabsForReportee(reporter, id)
                    }
                }

            }
        } catch (exception: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateReportersCollection ==>> " + exception.message)
            }
        }
    }

    private fun onUserSelected(userId: String?) {
        horizontalUserAdapter?.selectUserById(userId)
        updateReportersCollection(userId)
    }

    /** Swaps both member tabs based on whether current user selected themselves or a reportee. */
    private fun setupTabsForReportee(reportee: User?, userId: String?) {
        // All old tabs are removed before new titles and fragments are added, so the two lists
        // stay paired by position.
        tabPagerAdapter?.clearTabs()

        // Compares the logged-in user's id as a string with the given id; with no user the left
        // side becomes the text null, which does not match a real id.
        val isSelf = user?.id.toString().equals(userId, false)

        // Fresh fragment instances are created on each switch and replace the fields, so later
        // calls reach only the newest tab fragments.
        if (isSelf) {
            // ── My own data ────────────────────────────────────────────────
            tabPagerAdapter?.addTitle(mMyTeamSkillsLabel)
            myTeamSkillsFragment = ManagerDashBoardMyTeamSkillsV2Fragment().newInstance(this)
            myTeamSkillsFragment?.let { tabPagerAdapter?.addFragment(it) }

            tabPagerAdapter?.addTitle(mMyTeamAssignedLearningLabel)
            myTeamAssignedLearningFragment = ManagerDashBoardMyTeamAssignedLearningFragment()
                .createWithListener(this, user, sessionManagerService)
            myTeamAssignedLearningFragment?.let { tabPagerAdapter?.addFragment(it) }

        } else {
            // ── Reportee's data ────────────────────────────────────────────
            tabPagerAdapter?.addTitle(mSkillsLabel)
            // The reportee tabs take both the reportee's id and the manager's user, so they can
            // load data for someone other than the logged-in user.
            reporteeSkillsFragment = ManagerDashBoardReporteeSkillsV2Fragment()
                .newInstance(this, userId, user, sessionManagerService)
            reporteeSkillsFragment?.let { tabPagerAdapter?.addFragment(it) }

            tabPagerAdapter?.addTitle(mAssignmentsLabel)
            // The full reportee object is also passed for the assignments tab.
            myAssignmentsFragment = ManagerDashBoardMyAssignmentsFragment()
                .newInstance(this, user, sessionManagerService, userId, reportee)
            myAssignmentsFragment?.let { tabPagerAdapter?.addFragment(it) }
        }

        // After the rebuild the adapter is assigned again and page 0 is styled, because the old
        // page position may not exist in the new set.
        tabPagerAdapter?.refreshTabs()
        mSkillsAssignmentViewPager.adapter = tabPagerAdapter
        tabPagerAdapter?.updateTabViews(0, mSkillsAssignmentTabLayout)
        // Removing before adding keeps exactly one registration of the shared listener across
        // repeated switches.
        mSkillsAssignmentViewPager.removeOnPageChangeListener(pageChangeListener)
        mSkillsAssignmentViewPager.addOnPageChangeListener(pageChangeListener)
    }

    private fun markSelectedUsers(users: List<User>?): List<User>? {
        users?.forEach { it.isSelected = mAllLabel.equals(it.name, true) }
        return users
    }


    /**
     * Shows View All only for more than 10 entries, counting the manager; 11 entries shows it and
     * 10 hides it.
     */
    private fun updateHorizontalUsers(users: ArrayList<User>?) {
        if ((users?.size ?: 0) > 10) {
            mMemberViewAll.visibility = View.VISIBLE
        } else {
            mMemberViewAll.visibility = View.GONE
        }
        // Clears and appends, so the strip mirrors the new list instead of accumulating earlier
        // results.
        horizontalUserAdapter?.clearCollection()
        horizontalUserAdapter?.appendCollection(users)
        // Stored last; the summary card counts use this list's size when the next stats reply
        // arrives.
        this.users = users
    }


    /**
     * Formats the summary-of string with the first name, falling back to the full name, or with
     * the my-team label when the person is the logged-in user; a null person leaves the title
     * unchanged.
     */
    private fun setHeaderTitle(reporter: User?) {
        if (reporter != null) {
            var name = reporter.firstName ?: reporter.name
            if (user?.id == reporter.id) name = mMyTeam
            mActvitySummaryTitle.text = String.format(mSummaryOf, name)
        }
    }

    /**
     * Refreshes the sheet's list from users before showing it on the activity's fragment manager;
     * with no activity the !! throws and the catch logs it when EdDataConstant.enableFlag is set.
     */
    private fun showViewAllMemberBottomSheet() {
        try {
            membersViewAllSheet?.setUserList(users)
            membersViewAllSheet?.show(activity?.supportFragmentManager!!, membersViewAllSheet?.tag)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showViewAllMemberBottomSheet ==>> %s", e.message)
            }
        }
    }




    /**
     * Must be implemented by the host activity to supply the logged-in user, organization and
     * session service and to open file URLs; onCreate reads it once.
     */
    interface ManagerDashBoardConsumptionFragmentListener {
        val sessionManagerService: SessionManagerService?
        val user: User?
        val organization: Organization?
        fun openFile(url: String?)
    }

    /**
     * Takes no arguments, since the fragment reads all of its inputs from the host activity in
     * onCreate.
     */
    companion object {
        fun newInstance(): ManagerDashBoardConsumptionV2Fragment {
            return ManagerDashBoardConsumptionV2Fragment()
        }
    }
}
