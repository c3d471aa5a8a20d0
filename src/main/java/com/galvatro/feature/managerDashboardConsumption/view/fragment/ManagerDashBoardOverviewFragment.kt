/*
 * Shows a manager's team consumption overview: a two-column summary grid of seven counts, a
 * top-learning-goals list and a skill-assessment list. After the activity is created, the
 * injection getter attaches the presenter and requests the last ninety days of data. The presenter
 * answers through displayOverviewDetails, which prepends a team-wide aggregate entry to the
 * received list and caches the result. With no user selected, the aggregate at index 0 is shown;
 * filterByUser instead picks the entry whose userId matches. applyDateRange and refreshData
 * request new data, and a stored selection or date range carries over into the next response.
 */
package com.galvatro.feature.managerDashboardConsumption.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.ManagerAssignmentModel
import com.galvatro.domain.model.ManagerDashboardConsumption
import com.galvatro.domain.model.ManagerDashboardConsumptionParameter
import com.galvatro.domain.model.ManagerDashboardData
import com.galvatro.domain.model.Reporters
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.managerDashboardConsumption.di.component.ManagerDashboardConsumptionComponent
import com.galvatro.feature.managerDashboardConsumption.presenter.ManagerDashboardConsumptionPresenter
import com.galvatro.feature.managerDashboardConsumption.view.ManagerDashboardConsumptionView
import com.galvatro.feature.managerDashboardConsumption.view.adapter.LearningGoalsViewAdapter
import com.galvatro.feature.managerDashboardConsumption.view.adapter.SummaryViewAdapter
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment

import javax.inject.Inject

import timber.log.Timber

/**
 * Gets its dependencies from the host's ManagerDashboardConsumptionComponent through getComponent
 * and implements the view callbacks the presenter calls.
 */
class ManagerDashBoardOverviewFragment : LoadDataFragment(),
    ManagerDashboardConsumptionView {
    /**
     * Holds the hosting activity, assigned in onCreate, and serves as the context for the list
     * layout managers and adapters.
     */
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    /**
     * The signed-in manager, set only through newInstance. Its organization id picks the theme
     * color, its id tags the aggregate entry, and its name is the fallback in the title.
     */
    private var user: User? = null

    private var sessionManager: SessionManagerService? = null
    private var themeColor: Int = 0
    /**
     * Holds the last response after the aggregate entry was prepended. filterByUser searches it,
     * so a selection can change the lists only after a response has arrived.
     */
    private var overviewDetails: ManagerDashboardConsumption? = null
    private var summaryAdapter: SummaryViewAdapter? = null
    private var topLearningGoalsAdapter: LearningGoalsViewAdapter? = null
    private var skillAssessmentAdapter: LearningGoalsViewAdapter? = null
    private var createdFragment: ManagerDashBoardOverviewFragment? = null
    /**
     * The current user filter. It survives reloads from applyDateRange, because
     * applyOverviewDetails re-applies it to each new response; only refreshData clears it.
     */
    private var selectedUserId: String? = null
    private var selectedUserName: String? = null

    @BindString(R.string.overall_activity_label)
    lateinit var mOverallActivityLabel: String

    @BindString(R.string.cards_completed_label)
    lateinit var mCardsCompletedLabel: String

    @BindString(R.string.cards_contribution_label)
    lateinit var mCardsContributionLabel: String

    @BindString(R.string.points_scored_label)
    lateinit var mPointsScoredLabel: String

    @BindString(R.string.learning_hours_label)
    lateinit var mLearningHoursLabel: String

    @BindString(R.string.active_users_label)
    lateinit var mActiveUsersLabel: String

    @BindString(R.string.assignments_overdue_label)
    lateinit var mAssignmentsOverdueLabel: String

    @BindString(R.string.cards_shared_label)
    lateinit var mCardsSharedLabel: String

    @BindString(R.string.summary_of_label)
    lateinit var mSummaryOf: String

    @BindString(R.string.h_label)
    lateinit var mHLabel: String

    @BindString(R.string.m_label)
    lateinit var mMLabel: String

    @BindView(R.id.rv_skill_assessment)
    lateinit var mRvSkillAssessment: RecyclerView

    @BindView(R.id.rv_summary)
    lateinit var mRvSummary: RecyclerView

    @BindView(R.id.assessment_empty_message)
    lateinit var mAssessmentEmptyMessage: AppCompatTextView

    @BindView(R.id.rv_top_learning_goals)
    lateinit var mRvTopLearningGoals: RecyclerView

    @BindView(R.id.top_learning_goal_title_container)
    lateinit var mTopLearningGoalTitleContainer: CardView

    @BindView(R.id.skill_assessment_title_container)
    lateinit var mSkillAssessmentTitleContainer: CardView

    @Inject
    lateinit var mManagerDashboardConsumptionPresenter: ManagerDashboardConsumptionPresenter

    @BindView(R.id.actv_overview_title)
    lateinit var mActvOverviewTitle: AppCompatTextView
    /**
     * Sent as tz in every request built by createParameter; it is set only in newInstance.
     */
    private var timeZone: String? = null
    /**
     * Mirrors setUserVisibleHint; refreshData does nothing while this is false.
     */
    private var userVisible: Boolean = false
    /**
     * The range from the last applyDateRange call. refreshData reuses it only when both ends are
     * non-empty.
     */
    private var startDate: String? = null
    private var endDate: String? = null

    /**
     * This getter has side effects: reading it injects dependencies, attaches this view to the
     * presenter and requests the default ninety-day data. The order matters, because the presenter
     * field is lateinit and must be injected before attachView or any request. Every read repeats
     * all three steps.
     */
    private val initInjection: Unit
        get() {
            getComponent(ManagerDashboardConsumptionComponent::class.java)
                .injectOverviewFragment(this)
            mManagerDashboardConsumptionPresenter.attachView(this)
            requestOverviewData()
        }

    /**
     * Presenter error path: it only shows the message and leaves the current lists as they are.
     */
    override fun displayError(errorMessage: String?) {
        showMessage(errorMessage)
    }

    /**
     * This screen does not use reminder, assignment or reporter results, so these overrides are
     * empty and exist only to satisfy the shared view interface.
     */
    override fun showReminderSent() {}

    override fun displayManagerAssignment(managerAssignment: ManagerAssignmentModel?) {

    }

    override fun displayAssignmentTabDetails(managerAssignment: ManagerAssignmentModel?) {

    }

    override fun displayAssignmentTabError(errorMessage: String?) {

    }

    override fun displayReporters(reporters: Reporters?) {

    }

    override fun displayReportersError(errorMessage: String?) {

    }

    override fun displayOverviewDetails(overviewDetails: ManagerDashboardConsumption?) {
        showOverview(overviewDetails)
    }

    fun onOverviewError(errorMessage: String?) {

    }

    override fun showReminderError(errorMessage: String?) {

    }

    /**
     * Order matters: the aggregate entry must be prepended before applyOverviewDetails reads index
     * 0 of the list.
     */
    private fun showOverview(overviewDetails: ManagerDashboardConsumption?) {
        addAggregateData(overviewDetails)
        applyOverviewDetails(overviewDetails)
    }

    /**
     * Each list starts with an empty adapter; showTopics and showSkills fill it later through
     * setCollection.
     */
    private fun setupTopLearningGoals() {
        mSkillAssessmentTitleContainer.visibility = View.VISIBLE
        mRvTopLearningGoals.layoutManager = WrapContentLinearLayoutManager(context)
        topLearningGoalsAdapter = LearningGoalsViewAdapter(context, user, ArrayList())
        mRvTopLearningGoals.adapter = topLearningGoalsAdapter
    }

    private fun setupSkillAssessment() {
        mRvSkillAssessment.layoutManager = WrapContentLinearLayoutManager(context)
        skillAssessmentAdapter = LearningGoalsViewAdapter(context, user, ArrayList())
        mRvSkillAssessment.adapter = skillAssessmentAdapter
    }

    private fun setupSummary() {
        // Two spans with orientation 1, the VERTICAL constant of StaggeredGridLayoutManager, so
        // the seven summary cells form a vertical two-column grid.
        val gridLayoutManager = StaggeredGridLayoutManager(2, 1)
        mRvSummary.layoutManager = gridLayoutManager
        summaryAdapter = SummaryViewAdapter(activity, ArrayList())
        mRvSummary.adapter = summaryAdapter
    }

    // Prepends an entry that sums up the data of all listed users.
    private fun addAggregateData(overviewDetails: ManagerDashboardConsumption?) {
        // The eight counters of all entries are summed into one new entry. For example,
        // overallActivityCount values 3 and 5 give 8. The received list is changed in place, so it
        // must be mutable, and the cached details include the aggregate afterwards. A null or
        // empty list is left untouched.
        if (overviewDetails != null) {
            val managerDashboardData = overviewDetails.managerDashboardData
            if (managerDashboardData != null && !managerDashboardData.isEmpty()) {
                val overviewData = ManagerDashboardData()
                for (managerDashboardDatum in managerDashboardData) {
                    // Every pass writes the same value: the aggregate carries the signed-in
                    // manager's id, so filterByUser with that id finds the aggregate first.
                    overviewData.userId = user?.id.toString()
                    overviewData.assignmentsOverdueCount =
                        overviewData.assignmentsOverdueCount + managerDashboardDatum.assignmentsOverdueCount
                    overviewData.cardViewedCount =
                        overviewData.cardViewedCount + managerDashboardDatum.cardViewedCount
                    overviewData.cardsCreatedCount =
                        overviewData.cardsCreatedCount + managerDashboardDatum.cardsCreatedCount
                    overviewData.cardsSharedCount =
                        overviewData.cardsSharedCount + managerDashboardDatum.cardsSharedCount
                    overviewData.clcHours =
                        overviewData.clcHours + managerDashboardDatum.clcHours
                    overviewData.completionsCount =
                        overviewData.completionsCount + managerDashboardDatum.completionsCount
                    overviewData.overallActivityCount =
                        overviewData.overallActivityCount + managerDashboardDatum.overallActivityCount
                    overviewData.totalScore =
                        overviewData.totalScore + managerDashboardDatum.totalScore


                    // The topic lists of all users are concatenated with duplicates kept, so
                    // countOccurrences can count how often each topic appears across the team.
                    if (overviewData.learningTopics == null)
                        overviewData.learningTopics = ArrayList()
                    val learningTopics = managerDashboardDatum.learningTopics
                    if (learningTopics != null && isNotEmpty(learningTopics))
                        overviewData.learningTopics?.addAll(learningTopics)


                    if (overviewData.skillsAssessment == null)
                        overviewData.skillsAssessment = ArrayList()
                    val skillsAssessment = managerDashboardDatum.skillsAssessment
                    skillsAssessment?.let { if (isNotEmpty(it)) overviewData.skillsAssessment?.addAll(it) }

                }

                // Example: topic lists [A, B] and [A] become the map A to 2, B to 1. If no user
                // had topics, topics is not assigned here, and showTopics decides what to show.
                overviewData.learningTopics?.let {
                    if (isNotEmpty(it)) {
                        overviewData.topics =
                            countOccurrences(ArrayList(it))
                    }
                }

                overviewData.skillsAssessment?.let {
                    if (isNotEmpty(it)) {
                        overviewData.skills =
                            countOccurrences(ArrayList(it))
                    }
                }

                // Index 0 is where applyOverviewDetails looks for the aggregate when no user is
                // selected.
                managerDashboardData.add(0, overviewData)
            }
        }
    }

    // Counts how often each non-empty entry occurs, sorted by count.
    private fun countOccurrences(arr: ArrayList<String>): HashMap<String, Int> {
        // The set records the strings already seen. When add returns false the string is a repeat
        // and its count goes up by one; otherwise its count starts at 1. Example: [x, an empty
        // entry, x, y] gives x to 2 and y to 1, and the empty entry is skipped.
        val set = HashSet<String>()
        val maxMap = HashMap<String, Int>()
        var i = 0
        while (i <= arr.size - 1) {
            if (isNotNullOrEmpty(arr[i]))
                // i is advanced inside the add call, so both branches read the current element as
                // arr[i - 1]. The outer else advances i for null or empty entries, which keeps the
                // loop moving.
                if (!set.add(arr[i++])) {
                    maxMap[arr[i - 1]] = maxMap[arr[i - 1]]!! + 1
                } else {
                    maxMap[arr[i - 1]] = 1
                }
            else
                i++
        }
        return PresentationUtility.sortMapByValue(false, maxMap)

    }

    private fun setupViews() {
        setupSummary()
        setupTopLearningGoals()
        setupSkillAssessment()
    }

    /**
     * Default range: from the start of the day ninety days ago to the end of today, as produced by
     * DateTimeUtil.
     */
    private fun requestOverviewData() {
        val parameter = createParameter(
            DateTimeUtil.ninetyDaysAgoIsoStart(),
            DateTimeUtil.todayEndIso()
        )
        mManagerDashboardConsumptionPresenter.loadConsumptionDetails(parameter)
    }

    /**
     * The response is cached before the selection check, so filterByUser always searches the
     * latest data.
     */
    private fun applyOverviewDetails(overviewDetails: ManagerDashboardConsumption?) {
        this.overviewDetails = overviewDetails

        if (selectedUserId != null) {
            filterByUser(selectedUserId, selectedUserName)

            return
        }

        // With no selection, the first list entry is shown, which is the aggregate whenever the
        // list was non-empty. A null response or null list passes null, and the summary then shows
        // zeros.
        showOverviewData(
            if (overviewDetails != null) if (overviewDetails.managerDashboardData != null) overviewDetails.managerDashboardData!!.firstOrNull() else null else null
        )
    }

    /**
     * version is always v1 and tz always comes from timeZone, so only the dates differ between
     * requests.
     */
    private fun createParameter(
        startDate: String?,
        endDate: String?
    ): ManagerDashboardConsumptionParameter {
        val parameter = ManagerDashboardConsumptionParameter()
        parameter.startDate = startDate
        parameter.endDate = endDate
        parameter.tz = timeZone

        parameter.version = "v1"
        return parameter
    }

    private fun showOverviewData(overviewData: ManagerDashboardData?) {
        showSummary(overviewData)
        showTopics(overviewData)
        showSkills(overviewData)
    }

    /**
     * learningTime is split into hours and remaining minutes. For example, 135 gives 2 and 15,
     * shown as the hours text, a space and the minutes text. 120 shows hours only, 45 shows
     * minutes only, and zero or a negative value gives a dash.
     */
    private fun formatLearningHours(learningTime: Int): String {
        try {
            var numberOfHours = 0
            var numberOfMinutes = 0
            if (learningTime > 0) {
                numberOfHours = learningTime / 60
                numberOfMinutes = learningTime % 60
            }

            return if (numberOfHours > 0 && numberOfMinutes > 0)
                CardDetailUtil.formatHours(
                    numberOfHours,
                    mHLabel,
                    mHLabel
                ) + " " + CardDetailUtil.formatMinutes(
                    numberOfMinutes,
                    mMLabel,
                    mMLabel
                )
            else
                if (numberOfHours > 0)
                    CardDetailUtil.formatHours(numberOfHours, mHLabel, mHLabel)
                else
                    if (numberOfMinutes > 0)
                        CardDetailUtil.formatMinutes(numberOfMinutes, mMLabel, mMLabel)
                    else
                        "-"
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getLearningHrsLabel : " + e.message)
        }
        // Reached only when formatting threw; the raw number is shown instead.
        return "" + learningTime
    }

    /**
     * There are three outcomes. If there is no data or no skills map, the list is hidden and the
     * empty message is shown; an empty map does the same. A non-empty map replaces the adapter
     * content and shows the list.
     */
    private fun showSkills(overviewData: ManagerDashboardData?) {
        var isOK = false
        if (overviewData != null) {
            val skillsAssessment = overviewData.skills
            if (skillsAssessment != null) {
                isOK = true
                if (isNotEmpty(skillsAssessment)) {
                    skillAssessmentAdapter?.clearCollection()
                    skillAssessmentAdapter?.setCollection(PresentationUtility.sortMapByValues(skillsAssessment))
                    mRvSkillAssessment.visibility = View.VISIBLE
                    mAssessmentEmptyMessage.visibility = View.GONE
                } else {
                    mRvSkillAssessment.visibility = View.GONE
                    mAssessmentEmptyMessage.visibility = View.VISIBLE
                }
            }
        }
        if (!isOK) {
            mRvSkillAssessment.visibility = View.GONE
            mAssessmentEmptyMessage.visibility = View.VISIBLE
        }
    }

    /**
     * The title names the selected user when there is one and otherwise the signed-in manager,
     * passed through the possessive-name helper.
     */
    private fun showSummary(overviewData: ManagerDashboardData?) {
        mActvOverviewTitle.text =
            mSummaryOf + " " + PresentationUtility.toPossessiveTeamName(if (isNotNull(selectedUserName))
                selectedUserName
            else
                user?.name)
        // Clearing before setting keeps the grid from holding entries from the previous user or
        // range.
        summaryAdapter?.clearCollection()
        summaryAdapter?.setUserCollection(buildSummaryItems(overviewData))
    }

    /**
     * Only the title container is toggled here; the list's own visibility is not changed. The
     * container stays hidden when the data, the topics map or the adapter is missing, and when the
     * map is empty.
     */
    private fun showTopics(overviewData: ManagerDashboardData?) {
        var isOK = false
        if (overviewData != null) {
            val topics = overviewData.topics
            if (topics != null) {
                if (isNotEmpty(topics)) {
                    mTopLearningGoalTitleContainer.visibility = View.VISIBLE
                    topLearningGoalsAdapter?.clearCollection()
                    val adapter = topLearningGoalsAdapter
                    if (adapter != null) {
                        adapter.setCollection(PresentationUtility.sortMapByValues(topics))
                        isOK = true
                    }
                } else {
                    mTopLearningGoalTitleContainer.visibility = View.GONE
                    isOK = true
                }
            }
        }
        if (!isOK) {
            mTopLearningGoalTitleContainer.visibility = View.GONE
        }
    }

    /**
     * Summary cells reuse User objects as label-and-count pairs, always seven in this fixed order.
     * Without data, every count is 0.
     */
    private fun buildSummaryItems(overviewData: ManagerDashboardData?): List<User> {
        val summaryUsers = ArrayList<User>()
        if (overviewData == null) {
            summaryUsers.add(createUser(mOverallActivityLabel, "0"))
            summaryUsers.add(createUser(mCardsCompletedLabel, "0"))
            summaryUsers.add(createUser(mCardsContributionLabel, "0"))
            summaryUsers.add(createUser(mPointsScoredLabel, "0"))
            summaryUsers.add(createUser(mLearningHoursLabel, "0"))
            summaryUsers.add(createUser(mAssignmentsOverdueLabel, "0"))
            summaryUsers.add(createUser(mCardsSharedLabel, "0"))
        } else {
            summaryUsers.add(createUser(mOverallActivityLabel, "" + overviewData.overallActivityCount))
            summaryUsers.add(createUser(mCardsCompletedLabel, "" + overviewData.completionsCount))
            summaryUsers.add(createUser(mCardsContributionLabel, "" + overviewData.cardsCreatedCount))
            summaryUsers.add(createUser(mPointsScoredLabel, "" + overviewData.totalScore))
            summaryUsers.add(
                createUser(
                    mLearningHoursLabel,
                    formatLearningHours(overviewData.clcHours)
                )
            )

            summaryUsers.add(
                createUser(
                    mAssignmentsOverdueLabel,
                    "" + overviewData.assignmentsOverdueCount
                )
            )
            summaryUsers.add(createUser(mCardsSharedLabel, "" + overviewData.cardsSharedCount))
        }
        return summaryUsers
    }

    /**
     * Builds a display-only User that carries just a label and a count for the summary grid.
     */
    private fun createUser(label: String, count: String): User {
        val user = User()
        user.label = label
        user.count = count
        return user
    }

    /**
     * Reading initInjection here runs injection and the first request. This comes after
     * onCreateView in the fragment lifecycle, so the bound views and adapters already exist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initInjection
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The context and theme color are fixed here. Without a user from newInstance, the
        // organization id falls back to 0.
        context = activity
        themeColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(
                activity, if (user != null) user!!.organizationId else 0
            )
        )
        showSkillLimit(if (user != null) user!!.organizationId else 0)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(
            R.layout.fragment_manager_dashboard_overview,
            container, false
        )
        // Binding must come before setupViews, which uses the bound RecyclerViews.
        unbinder = ButterKnife.bind(this, rootView)
        setupViews()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // The presenter is lateinit and injected only in onActivityCreated, so this check
            // skips unsubscribe if the view is torn down before injection. Any failure is logged
            // only when enableFlag is set.
            if (this::mManagerDashboardConsumptionPresenter.isInitialized)
                mManagerDashboardConsumptionPresenter.unsubscribe()
            unbinder?.unbind()
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in onDestroyView ==>> " + e.message)
        }

    }

    /**
     * Stores the range for later refreshData calls. The user selection is kept, so the next
     * response is filtered to that user again.
     */
    fun applyDateRange(startDate: String?, endDate: String?) {
        this.startDate = startDate
        this.endDate = endDate
        val parameter = createParameter(startDate, endDate)
        mManagerDashboardConsumptionPresenter.loadConsumptionDetails(parameter)
    }

    /**
     * The title updates even when no entry matches; the lists then keep showing the previous data.
     * Matching is exact equality on userId and the first match wins, so for the manager's own id
     * the aggregate at index 0 takes precedence.
     */
    fun filterByUser(assignedUserId: String?, assignedUserName: String?) {
        selectedUserId = assignedUserId
        selectedUserName = assignedUserName

        mActvOverviewTitle.text =
            mSummaryOf + " " + PresentationUtility.toPossessiveTeamName(if (isNotNull(selectedUserName))
                selectedUserName
            else
                user?.name)

        val details = overviewDetails

        if (details != null) {
            val managerUserList = details.managerDashboardData
            if (managerUserList != null && isNotEmpty(managerUserList)) {
                for (overviewData in managerUserList)
                    if (overviewData.userId == assignedUserId) {
                        showOverviewData(overviewData)

                        return
                    }

            }
        }
    }

    /**
     * Called on an existing instance: it creates a separate fragment, records it in the caller's
     * createdFragment, and hands over the user, session manager and time zone by direct field
     * assignment.
     */
    fun newInstance(
        user: User?,
        sessionManager: SessionManagerService?,
        timeZone: String?
    ): ManagerDashBoardOverviewFragment? {
        val fragment = ManagerDashBoardOverviewFragment()
        createdFragment = fragment

        fragment.user = user
        fragment.sessionManager = sessionManager
        fragment.timeZone = timeZone

        return fragment
    }

    /**
     * Runs only while the fragment is visible. Clearing the selection makes the next response show
     * the team aggregate. The stored range is used when both ends are non-empty; otherwise the
     * default ninety days is requested. Errors are logged only when enableFlag is set.
     */
    fun refreshData() {
        if (userVisible) {
            try {
                selectedUserId = null
                selectedUserName = null
                if (isNotNullOrEmpty(startDate) && isNotNullOrEmpty(endDate)) {
                    val parameter = createParameter(startDate, endDate)
                    mManagerDashboardConsumptionPresenter.loadConsumptionDetails(parameter)
                } else {
                    val parameter = createParameter(
                        DateTimeUtil.ninetyDaysAgoIsoStart(),
                        DateTimeUtil.todayEndIso()
                    )
                    mManagerDashboardConsumptionPresenter.loadConsumptionDetails(parameter)
                }

            } catch (e: Exception) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in onPullToRefresh ==>> " + e.message)
            }

        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
    }

}
