/*
 * Shows a manager's assignment tab. It asks the injected presenter for assignment data over a date
 * range, then turns the returned ManagerAssignmentModel into a grid of four counts and a list of
 * assignment cards; tapping a card opens a sheet that sends a reminder through the same presenter.
 * Each reply reaches updateAssignments, which renders either the team view or a selected member,
 * reports assignors to the host and reapplies any stored assignor filter. The last model, the
 * selection, the date range and the filter live in fields, so later reloads rebuild the same view.
 */
package com.galvatro.feature.managerDashboardConsumption.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ManagerAssignmentModel
import com.galvatro.domain.model.ManagerDashboardConsumption
import com.galvatro.domain.model.ManagerDashboardConsumptionParameter
import com.galvatro.domain.model.Reporters
import com.galvatro.domain.model.SendReminderParameter
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.managerDashboardConsumption.di.component.ManagerDashboardConsumptionComponent
import com.galvatro.feature.managerDashboardConsumption.presenter.ManagerDashboardConsumptionPresenter
import com.galvatro.feature.managerDashboardConsumption.view.ManagerDashboardConsumptionView
import com.galvatro.feature.managerDashboardConsumption.view.adapter.AssignmentsVerticalViewAdapter
import com.galvatro.feature.managerDashboardConsumption.view.adapter.SummaryViewAdapter
import com.galvatro.util.DataUtils
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.view.LoadDataFragment
import javax.inject.Inject
import kotlin.jvm.JvmField
import timber.log.Timber

/**
 * Serves as the presenter's view for the assignment tab; loads come back through
 * displayAssignmentTabDetails, and reminder results through showReminderSent or showReminderError.
 */
class ManagerDashBoardAssignmentsFragment : LoadDataFragment(), ManagerDashboardConsumptionView {

    private var themeColor: Int = 0
    /**
     * Set to the hosting activity in onCreate and passed to the assignment list's layout manager.
     */
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    /**
     * Supplied through newInstance. Its id marks the team-wide total row and the team-view
     * selection, so the summary and assignor steps depend on it being set before data arrives.
     */
    private var loggedInUser: User? = null
    private var sessionManager: SessionManagerService? = null
    /**
     * Last model received from the presenter, kept unfiltered; selectUser and filterByAssignors
     * always start from it.
     */
    private var managerAssignment: ManagerAssignmentModel? = null
    /**
     * Built once in initViews and reused for every card tap.
     */
    private var reminderSheet: SendReminderBottomSheetFragment? = null

    /**
     * Null means the logged-in user's team view; otherwise a numeric user id string from
     * selectUser, reapplied whenever new data arrives.
     */
    private var selectedUserId: String? = null
    /**
     * Feeds the summary title; refreshData resets it to the logged-in user's name.
     */
    private var selectedUserName: String? = null
    private var summaryAdapter: SummaryViewAdapter? = null
    private var assignmentAdapter: AssignmentsVerticalViewAdapter? = null
    private var fragmentListener: ManagerDashBoardAssignmentsFragmentListener? = null
    /**
     * Holds the last instance built by newInstance.
     */
    private var createdFragment: ManagerDashBoardAssignmentsFragment? = null

    @JvmField @BindColor(R.color.dark_grayish_blue) var mDarkGrayColor: Int = 0
    @BindView(R.id.rv_summary) lateinit var mRvSummary: RecyclerView
    @BindView(R.id.rv_summary_assignments) lateinit var mRvSummaryAssignments: RecyclerView
    @BindView(R.id.actv_assignments_summary_title) lateinit var mActvAssignmentsSummaryTitle: AppCompatTextView
    @BindView(R.id.actv_assignments_summary_container) lateinit var mActvAssignmentsSummaryContainer: ConstraintLayout
    @BindView(R.id.empty_icon) lateinit var mEmptyImage: AppCompatImageView
    @BindView(R.id.empty_view_message) lateinit var mEmptyTextView: AppCompatTextView
    @BindView(R.id.empty_view_container) lateinit var mEmptyViewContainer: RelativeLayout
    @BindDrawable(R.drawable.manager_dashboard_empty_icon) lateinit var mEmptyIcon: Drawable
    @BindView(R.id.assignment_container) lateinit var mAssignmentContainer: NestedScrollView
    @BindString(R.string.font_sans_serif) lateinit var mFontSansSerif: String
    @BindString(R.string.total_assigned_label) lateinit var mTotalAssignedLabel: String
    @BindString(R.string.summary_of_label) lateinit var mSummaryOf: String
    @BindString(R.string.manager_dashboard_empty_message) lateinit var mEmptyMessage: String
    @BindString(R.string.assignment_filter_not_started) lateinit var mAssignmentFilterNotStarted: String
    @BindString(R.string.assignment_filter_in_progress) lateinit var mAssignmentFilterInProgress: String
    @BindString(R.string.assignment_filter_completed) lateinit var mAssignmentFilterCompleted: String
    @BindString(R.string.reminder_sent_successfully_message) lateinit var mReminderSentSuccessMessage: String
    @BindString(R.string.all_label) lateinit var mAllLabel: String
    @BindString(R.string.not_assigned_label) lateinit var mNotAssignedString: String
    private var timeZone: String? = null
    /**
     * Mirrors setUserVisibleHint; refreshData does nothing while it is false.
     */
    private var userVisible: Boolean = false

    @Inject
    lateinit var mManagerDashboardConsumptionPresenter: ManagerDashboardConsumptionPresenter

    /**
     * Stored by applyFilters so refreshData reloads the same range; if either date is empty,
     * refreshData falls back to the default range.
     */
    private var startDate: String? = null
    private var endDate: String? = null
    /**
     * Assignor id strings or the All and Not assigned labels, reapplied after every load until
     * applyFilters replaces them.
     */
    private var assignorFilter: List<String>? = null

    /**
     * Host contract: getUsers supplies the team members whose counts are built and whose list goes
     * to the reminder sheet; onAssignorsChanged receives the distinct assignors of the current
     * view.
     */
    interface ManagerDashBoardAssignmentsFragmentListener {
        fun getUsers(): ArrayList<User>?
        fun onAssignorsChanged(assignorList: List<User>)
    }

    /**
     * Reused for a single member's cards; selectUser clears it before updateAssignorAssignments
     * refills it, otherwise cards from earlier selections would accumulate.
     */
    private val assignmentList: ArrayList<Assignment> = ArrayList()

    /**
     * Forwards the sheet's request to the presenter, which answers through showReminderSent or
     * showReminderError.
     */
    private val sendReminderListener = object : SendReminderBottomSheetFragment.SendReminderListener {
        override fun onSendReminder(sendReminderParameter: SendReminderParameter?) {
            mManagerDashboardConsumptionPresenter.sendReminder(sendReminderParameter)
        }
    }

    private val assignmentClickListener = object : AssignmentsVerticalViewAdapter.AssignmentsVerticalViewAdapterListener {
        override fun onAssignmentSelected(assignment: Assignment?) {
            showReminderBottomSheet(assignment)
        }
    }

    /**
     * Combines mSummaryOf with the possessive form PresentationUtility builds from
     * selectedUserName.
     */
    private fun updateSummaryTitle() {
        mActvAssignmentsSummaryTitle.text = "$mSummaryOf ${PresentationUtility.toPossessiveTeamName(selectedUserName)}"
    }

    /**
     * Counts one user's assignments. It returns null only when the model or its data is null or
     * empty; otherwise it returns a User whose counts may all be zero. The when picks one bucket
     * in order: an ASSIGNED state (case-insensitive) wins over 100 percent completion, which wins
     * over STARTED, and any other state adds only to the total. Example: assigned, started at 100
     * and started at 40 give total 3, with 1 not started, 1 completed and 1 in progress.
     */
    private fun buildUserSummary(managerAssignment: ManagerAssignmentModel?, userId: Int): User? {
        if (managerAssignment == null) {
            return null
        }
        val assignmentList = managerAssignment.data ?: return null
        if (assignmentList.isEmpty()) {
            return null
        }
        val user = User()
        for (assignment in assignmentList) {
            if (assignment.userId != userId) {
                continue
            }
            user.totalAssignmentCount++
            when {
                Assignment.TYPE_ASSIGNED.equals(assignment.state, true) -> user.notStartedAssignmentCount++
                assignment.assignable?.completedPercentage == 100 -> user.completetionAssignmentCount++
                Assignment.TYPE_STARTED.equals(assignment.state, true) -> user.inProgressAssignmentCount++
            }
        }
        return user
    }

    /**
     * Applies the same bucket rules to every assignment, whatever its user; selectUser uses it
     * when the logged-in user is chosen.
     */
    private fun buildTotalSummary(managerAssignment: ManagerAssignmentModel?): User? {
        if (managerAssignment == null) {
            return null
        }
        val assignmentList = managerAssignment.data ?: return null
        if (assignmentList.isEmpty()) {
            return null
        }
        val user = User()
        for (assignment in assignmentList) {
            user.totalAssignmentCount++
            when {
                Assignment.TYPE_ASSIGNED.equals(assignment.state, true) -> user.notStartedAssignmentCount++
                assignment.assignable?.completedPercentage == 100 -> user.completetionAssignmentCount++
                Assignment.TYPE_STARTED.equals(assignment.state, true) -> user.inProgressAssignmentCount++
            }
        }
        return user
    }

    // Prepends a row that sums the counts of all users, tagged with the logged-in user's id
    private fun addSummaryTotal(userList: ArrayList<User>?) {
        if (userList == null) {
            return
        }
        val total = User()
        for (user in userList) {
            if (user == null) {
                continue
            }
            // The id is assigned inside the loop, so on an empty list the total keeps User's
            // default id; its counts stay zero either way.
            total.id = loggedInUser?.id ?: 0
            total.totalAssignmentCount += user.totalAssignmentCount
            total.notStartedAssignmentCount += user.notStartedAssignmentCount
            total.completetionAssignmentCount += user.completetionAssignmentCount
            total.inProgressAssignmentCount += user.inProgressAssignmentCount
        }
        // Index 0 puts the total first, and buildUserSummaryItems later finds it by the logged-in
        // id.
        userList.add(0, total)
    }

    /**
     * Builds one count row per host user, then prepends the total. The result is an empty list,
     * with no total row, when the listener is missing or has no users. Rows from buildUserSummary
     * get no id here, so only the total row carries an id set by this code.
     */
    private fun buildUserSummaries(managerAssignment: ManagerAssignmentModel?): List<User> {
        val userList = ArrayList<User>()
        val summaryUserList = fragmentListener?.getUsers()
        if (summaryUserList == null || !summaryUserList.isNotEmpty()) {
            return userList
        }
        for (summaryUser in summaryUserList) {
            // The summary is null only when the model has no data; in that case every user is
            // skipped and the list ends up holding just a zero total.
            val user = buildUserSummary(managerAssignment, summaryUser.id) ?: continue
            userList.add(user)
        }
        addSummaryTotal(userList)
        return userList
    }

    /**
     * Expands one User's counts into four label/count cells in fixed order: total, not started, in
     * progress, completed. A null user leaves the grid unchanged.
     */
    private fun showUserSummaryItems(user: User?) {
        val summaryUserList = ArrayList<User>()
        user ?: return
        summaryUserList.add(createSummaryItem(mTotalAssignedLabel, user.totalAssignmentCount.toString()))
        summaryUserList.add(createSummaryItem(mAssignmentFilterNotStarted, user.notStartedAssignmentCount.toString()))
        summaryUserList.add(createSummaryItem(mAssignmentFilterInProgress, user.inProgressAssignmentCount.toString()))
        summaryUserList.add(createSummaryItem(mAssignmentFilterCompleted, user.completetionAssignmentCount.toString()))
        updateSummaryItems(summaryUserList)
    }

    /**
     * Picks the row whose id equals userId and expands it into the same four cells.
     * updateUserSummary passes the logged-in id, so the match is the total row from
     * addSummaryTotal. An empty result makes updateSummaryItems show the empty state.
     */
    private fun buildUserSummaryItems(managerAssignment: ManagerAssignmentModel?, userId: Int): ArrayList<User> {
        val userList = buildUserSummaries(managerAssignment)
        val summaryUserList = ArrayList<User>()
        if (!userList.isNotEmpty()) {
            return summaryUserList
        }
        for (user in userList) {
            if (user.id != userId) {
                continue
            }
            summaryUserList.add(createSummaryItem(mTotalAssignedLabel, user.totalAssignmentCount.toString()))
            summaryUserList.add(createSummaryItem(mAssignmentFilterNotStarted, user.notStartedAssignmentCount.toString()))
            summaryUserList.add(createSummaryItem(mAssignmentFilterInProgress, user.inProgressAssignmentCount.toString()))
            summaryUserList.add(createSummaryItem(mAssignmentFilterCompleted, user.completetionAssignmentCount.toString()))
        }
        return summaryUserList
    }

    /**
     * User doubles as a grid cell here: only its label and count text are set.
     */
    private fun createSummaryItem(label: String, countText: String): User {
        val user = User()
        user.label = label
        user.count = countText
        return user
    }

    /**
     * Uses the caller's dates as given and, unlike createDefaultParameter, leaves tz unset; both
     * builders fix dateScope to "assigned".
     */
    private fun createDateRangeParameter(startDate: String?, endDate: String?): ManagerDashboardConsumptionParameter {
        val parameter = ManagerDashboardConsumptionParameter()
        parameter.startDate = startDate
        parameter.endDate = endDate
        parameter.dateScope = "assigned"
        return parameter
    }

    /**
     * Range runs from DateTimeUtil.ninetyDaysAgoIsoStart to todayEndIso, with the time zone given
     * to newInstance.
     */
    private fun createDefaultParameter(): ManagerDashboardConsumptionParameter {
        val parameter = ManagerDashboardConsumptionParameter()
        parameter.startDate = DateTimeUtil.ninetyDaysAgoIsoStart()
        parameter.endDate = DateTimeUtil.todayEndIso()
        parameter.dateScope = "assigned"
        parameter.tz = timeZone
        return parameter
    }

    /**
     * Built through newInstance on a throwaway instance, for the logged-in user. It must exist
     * before any card tap, which initViews ensures.
     */
    private fun setupReminderSheet() {
        reminderSheet = SendReminderBottomSheetFragment().newInstance(loggedInUser)
        reminderSheet?.setSendReminderListener(sendReminderListener)
    }

    /**
     * Returns every entry whose assignable id equals assignableId, in input order. The list
     * includes the entry being looked up, so a card that appears once yields a list of size 1.
     */
    private fun filterByAssignableId(
        assignments: ArrayList<Assignment>,
        assignableId: String
    ): ArrayList<Assignment> {
        val filtered = ArrayList<Assignment>()
        if (!assignments.isNotEmpty()) {
            return filtered
        }
        for (assignment in assignments) {
            if (assignableId == assignment.assignable.id) {
                filtered.add(assignment)
            }
        }
        return filtered
    }

    /**
     * FOCUS_UP makes fullScroll jump the NestedScrollView to its top.
     */
    private fun scrollContainerToPosition() {
        mAssignmentContainer.fullScroll(View.FOCUS_UP)
    }

    /**
     * Shows the sheet, then passes it the tapped assignment, the host's users and the last model.
     * A missing activity makes the !! throw, which the catch absorbs; the error is logged only
     * when EdDataConstant.enableFlag is set.
     */
    private fun showReminderBottomSheet(assignment: Assignment?) {
        try {
            reminderSheet?.show(activity?.supportFragmentManager!!, reminderSheet?.tag)
            reminderSheet?.setReminderDetails(assignment, fragmentListener?.getUsers(), managerAssignment)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showViewAllMemberBottomSheet ==>> %s", e.message)
            }
        }
    }

    /**
     * Runs the merge only on a non-empty list. removeDuplicateAssignments pushes its own result to
     * the adapter, so the list returned here is the unmerged input.
     */
    private fun processAssignments(arr: ArrayList<Assignment>): ArrayList<Assignment> {
        if (arr.isNotEmpty()) {
            removeDuplicateAssignments(arr)
        }
        return arr
    }

    override fun showReminderSent() {
        showMessage(mReminderSentSuccessMessage)
        reminderSheet?.onReminderSent()
    }

    /**
     * Clears first, so each call replaces the cards on screen instead of adding to them.
     */
    private fun updateAssignmentAdapter(array: ArrayList<Assignment>) {
        assignmentAdapter?.clearCollection()
        assignmentAdapter?.setAssignmentCollection(array)
    }

    // Collapses assignments sharing the same assignable into one merged entry
    private fun removeDuplicateAssignments(arr: ArrayList<Assignment>) {
        val assignments = ArrayList<Assignment>()
        if (!arr.isNotEmpty()) {
            return
        }
        // For each entry, the group sharing its assignable id is looked up. A lone entry is kept
        // as is; a group is merged and added only the first time its id is met, so the merged card
        // sits where the group's first member stood. Example: ids A, B, A become [merged A, B].
        // Each lookup scans the whole list, so work grows with the square of its length.
        for (assignment in arr) {
            val key: String = assignment.assignable.id
            val duplicateEntries = filterByAssignableId(arr, key)
            if (duplicateEntries.size == 1) {
                assignments.add(assignment)
                continue
            }
            var isDuplicateExists = false
            val finalAssignment = mergeDuplicateAssignments(duplicateEntries)
            for (finalAssignments in assignments) {
                if (finalAssignments.assignable.id == finalAssignment.assignable.id) {
                    isDuplicateExists = true
                }
            }
            if (!isDuplicateExists) {
                assignments.add(finalAssignment)
            }
        }
        // The result goes straight to the adapter; callers get nothing back.
        updateAssignmentAdapter(assignments)
    }

    override fun displayError(errorMessage: String?) {
        showMessage(errorMessage)
    }

    override fun displayOverviewDetails(overviewDetails: ManagerDashboardConsumption?) {
    }

    fun onOverviewError(errorMessage: String?) {
    }

    override fun displayAssignmentTabError(errorMessage: String?) {
    }

    override fun showReminderError(errorMessage: String?) {
        showMessage(errorMessage)
    }

    /**
     * Receives every load started by fetchDashboard, refreshData or applyFilters.
     */
    override fun displayAssignmentTabDetails(managerAssignment: ManagerAssignmentModel?) {
        updateAssignments(managerAssignment)
    }

    override fun displayManagerAssignment(managerAssignment: ManagerAssignmentModel?) {
    }

    override fun displayReporters(reporters: Reporters?) {
    }

    override fun displayReportersError(errorMessage: String?) {
    }

    /**
     * The lateinit check covers calls made before onCreateView has bound the views.
     */
    private fun isContainerAvailable(): Boolean {
        if (!this::mAssignmentContainer.isInitialized || !mAssignmentContainer.isNotNull()) {
            return false
        }
        return true
    }

    /**
     * Reloads only while the tab is visible. It resets to the logged-in user's team view before
     * the request, so the reply goes through applyAssignmentModel; the stored assignor filter is
     * kept and reapplied. The stored range is used when both dates are set, otherwise the default
     * range. The presenter is injected in onActivityCreated; any exception, including an
     * uninitialised presenter, is caught and logged only under EdDataConstant.enableFlag.
     */
    fun refreshData() {
        if (userVisible) {
            try {
                selectedUserId = null
                selectedUserName = loggedInUser?.name
                if (startDate.isNotNullOrEmpty() && endDate.isNotNullOrEmpty()) {
                    mManagerDashboardConsumptionPresenter.loadAssignmentTabDetails(
                        createDateRangeParameter(startDate, endDate)
                    )
                } else {
                    mManagerDashboardConsumptionPresenter.loadAssignmentTabDetails(createDefaultParameter())
                }
                updateSummaryTitle()
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in onPullToRefresh ==>> " + e.message)
                }
            }
        }
    }

    /**
     * post defers the scroll until the work already queued on the view, such as layout, has run.
     */
    fun scrollContainerWhenReady() {
        if (isContainerAvailable()) {
            mAssignmentContainer.post { scrollContainerToPosition() }
        }
    }

    /**
     * Always builds the summary for the logged-in user's total, then the merged card list.
     */
    private fun applyAssignmentModel(managerAssignment: ManagerAssignmentModel?) {
        updateUserSummary(managerAssignment)
        updateAssignmentList(managerAssignment)
    }

    /**
     * Stores the model unfiltered, then renders either the selected member through selectUser or
     * the team view. notifyAssignors runs on the full data, so the host's assignor choices are not
     * narrowed by the filter. When a member is selected, selectUser also notifies, so the host
     * gets the same list twice. An active assignor filter runs last and rebuilds through
     * applyAssignmentModel, so its team-level result replaces what selectUser showed.
     */
    fun updateAssignments(managerAssignment: ManagerAssignmentModel?) {
        this.managerAssignment = managerAssignment
        if (selectedUserId != null) {
            selectUser(selectedUserId!!, selectedUserName)
        } else {
            applyAssignmentModel(managerAssignment)
        }
        notifyAssignors(this.managerAssignment?.data, selectedUserId)
        if (assignorFilter != null && assignorFilter?.isNotEmpty()!!) {
            filterByAssignors(assignorFilter)
        }
    }

    /**
     * The All label short-circuits to the full model. Otherwise an assignment is kept if its
     * assignor's id text is in the list, or if it has no assignor and the Not assigned label is in
     * the list. Example: ["12", Not assigned] keeps assignments from assignor 12 and unassigned
     * ones. The kept set goes into a fresh model, leaving managerAssignment intact for later
     * filters.
     */
    private fun filterByAssignors(assignorList: List<String>?) {
        if (assignorList == null) return

        if (assignorList.contains(mAllLabel)) {
            applyAssignmentModel(managerAssignment)
            return
        }

        val selectedModel = ManagerAssignmentModel()
        val filteredData = ArrayList<Assignment>()

        // With null or empty data, selectedModel.data is never set and keeps whatever
        // ManagerAssignmentModel() starts with.
        managerAssignment?.data?.takeIf { it.isNotEmpty() }?.let { data ->
            data.forEach { assignment ->
                val isNotAssignedSelected = assignorList.contains(mNotAssignedString) && assignment.assignor.isNull()
                val isSelectedAssignor = assignorList.contains(assignment.assignor?.id.toString())

                if (isNotAssignedSelected || isSelectedAssignor) {
                    filteredData.add(assignment)
                }
            }
            selectedModel.data = filteredData
        }

        applyAssignmentModel(selectedModel)
    }

    /**
     * Sums the count texts of the cells. A zero sum means no assignments were counted and switches
     * to the empty state. Each count comes from Int.toString, so toInt parses it. Example: cells
     * 5, 2, 1 and 2 sum to 10, so the lists are shown.
     */
    private fun updateSummaryItems(userList: ArrayList<User>?) {
        var totalCount = 0
        if (userList != null && userList.isNotEmpty()) {
            for (user in userList) {
                totalCount += user?.count?.toInt() ?: 0
            }
        }
        if (totalCount == 0) {
            setEmptyState(true)
        } else {
            setEmptyState(false)
        }
        summaryAdapter?.clearCollection()
        summaryAdapter?.setUserCollection(userList)
    }

    /**
     * Copies every assignment into a one-item summary and hands the copies to processAssignments,
     * which merges them by card and updates the adapter. A null model or null data returns before
     * touching the adapter, and empty data skips the merge, so in both cases the previous cards
     * stay.
     */
    private fun updateAssignmentList(managerAssignment: ManagerAssignmentModel?) {
        val arr = ArrayList<Assignment>()
        val assignments = managerAssignment?.data ?: return
        assignments.forEach { assignment ->
            val summaryAssignment = copyAssignmentSummary(assignment)
            if (summaryAssignment.isNotNull()) {
                arr.add(summaryAssignment)
            }
        }
        if (arr.isNotEmpty()) {
            processAssignments(arr)
        }
    }

    // An empty id or the logged-in user's id selects the assignors of every assignment
    private fun notifyAssignors(arr: ArrayList<Assignment>?, selectedUserId: String?) {
        arr ?: return
        val assignors = ArrayList<User>()

        // The two flags are exclusive. A non-empty id other than the logged-in one matches only
        // assignments of that numeric user; a null, empty or logged-in id takes every assignment.
        // Entries without an assignor are skipped in both cases. Example: with logged-in id 5,
        // selecting "9" collects the assignors of user 9's assignments, while selecting "5"
        // collects all of them.
        arr.forEach { assignment ->
            val isValidAssignmentForUser = selectedUserId != loggedInUser?.id?.toString() &&
                    !selectedUserId.isNullOrEmpty() && selectedUserId.isNotNullOrEmpty() &&
                    assignment.userId.isNotNull() && assignment.userId == selectedUserId.toInt() &&
                    assignment.isNotNull() && assignment.assignor.isNotNull()

            val isAllAssignmentsForLoggedInUser = (selectedUserId == loggedInUser?.id?.toString() ||
                    selectedUserId.isNullOrEmpty()) &&
                    assignment.isNotNull() && assignment.assignor.isNotNull()

            if (isValidAssignmentForUser || isAllAssignmentsForLoggedInUser) {
                assignors.add(assignment.assignor!!)
            }
        }
        // The cast requires DataUtils.removeDuplicateUsers to return an ArrayList.
        val distinctAssignors = DataUtils.removeDuplicateUsers(assignors) as ArrayList<User>

        fragmentListener?.onAssignorsChanged(distinctAssignors)
    }

    /**
     * For a member other than the logged-in user, appends one unmerged summary copy per assignment
     * of theirs to the shared assignmentList and shows it; ids are compared as text. With the
     * logged-in id nothing is added. Null or empty data returns early and leaves the adapter's
     * previous cards.
     */
    private fun updateAssignorAssignments(managerAssignment: ManagerAssignmentModel?, userId: String?) {
        val assignments = managerAssignment?.data ?: return
        if (!assignments.isNotEmpty()) {
            return
        }

        for (assignment in assignments) {
            if (userId != loggedInUser?.id?.toString() && assignment.userId.toString() == userId) {
                val summaryAssignment = copyAssignmentSummary(assignment)
                if (summaryAssignment.isNotNull()) {
                    assignmentList.add(summaryAssignment)
                }
            }
        }
        updateAssignmentAdapter(assignmentList)
    }

    /**
     * Folds copies that share one assignable into a new entry. The counts come from each copy's
     * one-item counts from copyAssignmentSummary, so the total equals the group size. The
     * not-started and in-progress lists gather user ids, assignableIdList gets the card id per
     * entry with a positive user id, and assignmentIdList gets every assignment id. userId ends as
     * the last entry's, and the message as the last non-empty title or message. The assignable is
     * a new Card carrying only the id.
     */
    private fun mergeDuplicateAssignments(duplicateEntries: ArrayList<Assignment>): Assignment {
        val assignment = Assignment()
        assignment.assignable = Card()
        assignment.notStartedAssignableIdList = ArrayList()
        assignment.inProgressAassignableIdList = ArrayList()
        if (assignment.assignableIdList.isNull()) {
            assignment.assignableIdList = ArrayList()
        }
        // Example: three copies of card 42 for users 7 (not started), 8 (in progress) and 9
        // (completed) give total 3, counts 1/1/1, notStarted list [7], inProgress list [8],
        // assignableIdList [42, 42, 42] and userId 9.
        for (duplicate in duplicateEntries) {
            assignment.assignable.id = duplicate.assignable.id
            if (duplicate.userId > 0) {
                // Assignable ids are strings here and must parse as Int.
                assignment.assignableIdList.add(duplicate.assignable?.id?.toInt())
            }
            assignment.userId = duplicate.userId
            assignment.totalAssignmentCount++
            when {
                duplicate.notStartedAssignmentCount > 0 -> {
                    assignment.notStartedAssignmentCount++
                    if (duplicate.userId > 0) {
                        assignment.notStartedAssignableIdList?.add(duplicate.userId)
                    }
                }
                duplicate.completetionAssignmentCount > 0 -> {
                    assignment.completetionAssignmentCount++
                }
                duplicate.inProgressAssignmentCount > 0 -> {
                    assignment.inProgressAssignmentCount++
                    if (duplicate.userId > 0) {
                        assignment.inProgressAassignableIdList?.add(duplicate.userId)
                    }
                }
            }
            if (duplicate.assignable?.title.isNotNullOrEmpty()) {
                assignment.message = duplicate.assignable.title
            } else if (duplicate.assignable?.message.isNotNullOrEmpty()) {
                assignment.message = duplicate.assignable?.message
            }
            if (assignment.assignmentIdList.isNull()) {
                assignment.assignmentIdList = ArrayList()
            }
            assignment.assignmentIdList?.add(duplicate.id) ?: continue
        }
        return assignment
    }

    /**
     * Turns one assignment into a summary entry counting exactly one. It uses the same bucket
     * order as buildUserSummary, increments the total once, records the user id in the matching
     * not-started or in-progress list, and keeps the same assignable object. A null input yields a
     * bare Assignment with only its defaults.
     */
    private fun copyAssignmentSummary(dataItem: Assignment?): Assignment {
        val dupItem = Assignment()
        dataItem?.let { copyItem ->
            dupItem.id = copyItem.id
            if (dupItem.assignableIdList.isNull()) {
                dupItem.assignableIdList = ArrayList()
            }
            if (dupItem.notStartedAssignableIdList.isNull()) {
                dupItem.notStartedAssignableIdList = ArrayList()
            }
            if (dupItem.inProgressAassignableIdList.isNull()) {
                dupItem.inProgressAassignableIdList = ArrayList()
            }
            if (copyItem.userId > 0) {
                dupItem.assignableIdList.add(copyItem.assignable?.id?.toInt())
            }
            dupItem.userId = copyItem.userId
            when {
                Assignment.TYPE_ASSIGNED.equals(copyItem.state, true) -> {
                    dupItem.notStartedAssignmentCount++
                    if (copyItem.userId > 0) {
                        dupItem.notStartedAssignableIdList?.add(copyItem.userId)
                    }
                }
                copyItem.assignable.completedPercentage == 100 -> {
                    dupItem.completetionAssignmentCount++
                }
                Assignment.TYPE_STARTED.equals(copyItem.state, true) -> {
                    dupItem.inProgressAssignmentCount++
                    if (copyItem.userId > 0) {
                        dupItem.inProgressAassignableIdList?.add(copyItem.userId)
                    }
                }
            }
            dupItem.totalAssignmentCount++
            if (copyItem.assignable?.title.isNotNullOrEmpty()) {
                dupItem.message = copyItem.assignable.title
            } else if (copyItem.assignable?.message.isNotNullOrEmpty()) {
                dupItem.message = copyItem.assignable?.message
            }
            dupItem.assignable = copyItem.assignable
            if (dupItem.assignmentIdList.isNull()) {
                dupItem.assignmentIdList = ArrayList()
            }
            dupItem.assignmentIdList?.add(copyItem.id)
        }
        return dupItem
    }

    /**
     * Always summarises under the logged-in id, whichever member is selected.
     */
    private fun updateUserSummary(managerAssignment: ManagerAssignmentModel?) {
        val userList = buildUserSummaryItems(managerAssignment, loggedInUser?.id ?: 0)
        updateSummaryItems(userList)
    }

    /**
     * Called by the host when a member is picked and by updateAssignments to reapply the choice.
     * userId must be non-null and numeric, or the !! and toInt throw. For the logged-in id, counts
     * over every assignment replace the per-user counts and the full merged list is shown. For
     * another member, only that member's unmerged cards are shown. It ends by reporting that
     * view's assignors to the host.
     */
    fun selectUser(userId: String?, userName: String?) {
        selectedUserId = userId
        selectedUserName = userName
        updateSummaryTitle()
        var selectedUserSummary = buildUserSummary(managerAssignment, userId?.toInt()!!)
        if (userId == loggedInUser?.id?.toString()) {
            selectedUserSummary = buildTotalSummary(managerAssignment)
        }
        // buildUserSummary returns a User whenever data exists, so a member with no assignments
        // shows four zeros and the empty state.
        if (selectedUserSummary.isNotNull()) {
            showUserSummaryItems(selectedUserSummary)
        }
        if (userId == loggedInUser?.id?.toString()) {
            updateAssignmentList(managerAssignment)
        } else {
            assignmentList.clear()
            updateAssignorAssignments(managerAssignment, userId)
        }
        notifyAssignors(managerAssignment?.data, userId)
    }

    /**
     * mRvSummary hosts the assignment cards, while the count grid lives in mRvSummaryAssignments;
     * setEmptyState hides mRvSummary.
     */
    private fun setupAssignmentList() {
        mRvSummary.layoutManager = WrapContentLinearLayoutManager(context)
        assignmentAdapter = AssignmentsVerticalViewAdapter(activity, ArrayList(), mRvSummary)
        mRvSummary.adapter = assignmentAdapter
        assignmentAdapter?.setAssignmentsVerticalViewAdapterListener(assignmentClickListener)
    }

    private fun setupSummaryList() {
        // Lays the summary cells out in two vertical columns.
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        mRvSummaryAssignments.layoutManager = staggeredGridLayoutManager
        summaryAdapter = SummaryViewAdapter(activity, ArrayList())
        mRvSummaryAssignments.adapter = summaryAdapter
    }

    /**
     * The empty branch hides the card list and the summary header and shows the icon and message.
     * The other branch only toggles visibility, leaving the empty view's text as last set.
     */
    private fun setEmptyState(showEmptyState: Boolean) {
        if (showEmptyState) {
            mRvSummary.visibility = View.GONE
            mActvAssignmentsSummaryContainer.visibility = View.GONE
            mEmptyViewContainer.visibility = View.VISIBLE
            mEmptyTextView.text = mEmptyMessage
            mEmptyTextView.typeface = Typeface.create(mFontSansSerif, Typeface.NORMAL)
            mEmptyTextView.setTextColor(mDarkGrayColor)
            mEmptyImage.setImageDrawable(mEmptyIcon)
        } else {
            mRvSummary.visibility = View.VISIBLE
            mActvAssignmentsSummaryContainer.visibility = View.VISIBLE
            mEmptyViewContainer.visibility = View.GONE
        }
    }

    /**
     * Needs bound views, so it runs from onCreateView after ButterKnife.bind. The title uses
     * selectedUserName, which stays null until selectUser or refreshData sets it.
     */
    private fun initViews() {
        updateSummaryTitle()
        setupSummaryList()
        setupAssignmentList()
        setupReminderSheet()
    }

    /**
     * Injects the presenter, attaches this view, then starts the default 90-day load. The order
     * matters because attachView and the load both use the injected presenter.
     */
    private fun initializeAndLoad() {
        getComponent(ManagerDashboardConsumptionComponent::class.java).injectAssignmentsFragment(this)
        mManagerDashboardConsumptionPresenter.attachView(this)
        fetchDashboard()
    }

    private fun fetchDashboard() {
        mManagerDashboardConsumptionPresenter.loadAssignmentTabDetails(
            createDefaultParameter()
        )
    }

    /**
     * Instance method that builds a new fragment and writes the user, session service and time
     * zone straight into its fields, which onCreate and the parameter builders read. The new
     * instance is also kept in this one's createdFragment.
     */
    fun newInstance(
        user: User?,
        sessionManagerService: SessionManagerService?,
        timeZone: String?
    ):
            ManagerDashBoardAssignmentsFragment? {
        createdFragment = ManagerDashBoardAssignmentsFragment()
        createdFragment?.loggedInUser = user
        createdFragment?.sessionManager = sessionManagerService
        createdFragment?.timeZone = timeZone
        return createdFragment
    }

    /**
     * Recorded for refreshData, which reloads only while the tab is visible.
     */
    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        userVisible = visible
    }

    /**
     * Must be set before data arrives; without it the summaries come out empty and assignor
     * changes are not reported.
     */
    fun setFragmentListener(aListener: ManagerDashBoardAssignmentsFragmentListener) {
        fragmentListener = aListener
    }

    /**
     * Does nothing unless both dates are non-empty, and in that case the assignor list is not
     * stored either. Otherwise it stores all three values and reloads; the assignor filter is
     * applied when the reply reaches updateAssignments. The presenter must already be injected.
     */
    fun applyFilters(parentStartDate: String?, parentEndDate: String?, assignorList: List<String>?) {
        if (parentStartDate.isNotNullOrEmpty() && parentEndDate.isNotNullOrEmpty()) {
            startDate = parentStartDate
            endDate = parentEndDate
            assignorFilter = assignorList
            mManagerDashboardConsumptionPresenter.loadAssignmentTabDetails(
                createDateRangeParameter(parentStartDate, parentEndDate)
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initializeAndLoad()
    }

    /**
     * Runs before the views exist. It reads the organisation from loggedInUser, falling back to 0
     * when newInstance was given no user.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        themeColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(
                activity, loggedInUser?.organizationId ?: 0)
        )
        showSkillLimit(loggedInUser?.organizationId ?: 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_manager_dashboard_assignments, container, false)
        // The unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view)
        initViews()
        return view
    }

    /**
     * Unsubscribes only if injection happened, since the presenter is lateinit. Any Throwable from
     * either step is caught and logged only under EdDataConstant.enableFlag.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            if (this::mManagerDashboardConsumptionPresenter.isInitialized) {
                mManagerDashboardConsumptionPresenter.unsubscribe()
            }
            unbinder?.unbind()
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onDestroyView ==>> " + e.message)
            }
        }
    }
}
