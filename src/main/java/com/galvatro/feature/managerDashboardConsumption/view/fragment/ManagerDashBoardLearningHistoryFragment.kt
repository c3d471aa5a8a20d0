/*
 * Shows a manager's team learning history: completed assignments over a date range, loaded through
 * the injected presenter and listed by a ManagerAssignmentAdapter. A load runs once dependencies
 * are injected in onActivityCreated, and again on a date-range change or a pull-to-refresh.
 * Results arrive through displayManagerAssignment, which caches them in assignmentModel. Assignor
 * filtering never reloads; it re-filters that cached model, and the stored selectedAssignorId and
 * assignorFilter are reapplied to every new result. After a result the distinct assignors are
 * passed to the host through ManagerDashBoardLearningHistoryListener, and an empty view replaces
 * the list whenever nothing is left to show.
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
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.ManagerAssignmentModel
import com.galvatro.domain.model.ManagerDashboardConsumption
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.Reporters
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.managerDashboardConsumption.di.component.ManagerDashboardConsumptionComponent
import com.galvatro.feature.managerDashboardConsumption.presenter.ManagerDashboardConsumptionPresenter
import com.galvatro.feature.managerDashboardConsumption.view.ManagerDashboardConsumptionView
import com.galvatro.feature.managerDashboardConsumption.view.adapter.ManagerAssignmentAdapter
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
 * Of the ManagerDashboardConsumptionView callbacks, only displayManagerAssignment does any work
 * here; every other override has an empty body.
 */
class ManagerDashBoardLearningHistoryFragment : LoadDataFragment(), ManagerDashboardConsumptionView {

    @BindView(R.id.rv_manager_dashboard_learningHistory)
    lateinit var mLearningHistoryListRv: RecyclerView

    @BindString(R.string.manager_dashboard_empty_message)
    lateinit var mEmptyMessage: String

    @BindString(R.string.font_sans_serif)
    lateinit var mFontSansSerif: String

    @BindColor(R.color.dark_grayish_blue)
    @JvmField
    var mDarkGrayColor: Int = 0

    @BindDrawable(R.drawable.manager_dashboard_empty_icon)
    lateinit var mEmptyIcon: Drawable

    @BindString(R.string.not_assigned_label)
    lateinit var mNotAssignedString: String

    @BindView(R.id.empty_view_container)
    lateinit var mEmptyViewContainer: RelativeLayout

    @BindView(R.id.empty_view_message)
    lateinit var mEmptyTextView: AppCompatTextView

    @BindView(R.id.empty_icon)
    lateinit var mEmptyImage: AppCompatImageView

    /**
     * Injected only in injectDependencies from onActivityCreated, so any earlier access must check
     * isInitialized, as onDestroyView does.
     */
    @Inject
    lateinit var mManagerDashboardConsumptionPresenter: ManagerDashboardConsumptionPresenter

    @BindString(R.string.all_label)
    lateinit var mAllLabel: String

    private var hostContext: Context? = null
    private var unbinder: Unbinder? = null
    private var accentColor: Int = 0
    private var assignmentAdapter: ManagerAssignmentAdapter? = null
    private var assignmentModel: ManagerAssignmentModel? = null
    /**
     * Set by filterByAssignor and cleared by onPullToRefresh; while it is non-null, each new
     * result is narrowed to this assignor in displayManagerAssignment.
     */
    private var selectedAssignorId: String? = null
    private var selectedAssignorName: String? = null
    private var tz: String? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManagerService: SessionManagerService? = null
    private var lastCreatedFragment: ManagerDashBoardLearningHistoryFragment? = null
    /**
     * Updated only by setUserVisibleHint and read only by onPullToRefresh.
     */
    private var isVisibleToUser = false
    /**
     * Holds the last range accepted by setDateRangeFilter; pull-to-refresh reuses it and falls
     * back to the ninety-day default while either date is null or empty.
     */
    private var startDate: String? = null
    private var endDate: String? = null
    /**
     * Multi-select assignor ids that are reapplied after every result; set to null when the "All"
     * label is chosen.
     */
    private var assignorFilter: List<String>? = null
    /**
     * hasMorePages is true only when a result holds exactly this many rows: 10 rows gives true,
     * and 7 gives false.
     */
    private val pageSize = 10
    private var hasMorePages = true
    private var listener: ManagerDashBoardLearningHistoryListener? = null

    fun setListener(listener: ManagerDashBoardLearningHistoryListener) {
        this.listener = listener
    }

    /**
     * Every adapter callback is a no-op, so the adapter's count, load-more and refresh events
     * trigger nothing in this fragment.
     */
    private val adapterListener: ManagerAssignmentAdapter.MyLearningPlanAdapterListener = object : ManagerAssignmentAdapter.MyLearningPlanAdapterListener {
        override fun onClickNotification() {}
        override fun onItemCount(count: Int) {}
        override fun onLoadMore() {}
        override fun onRefresh(refresh: Boolean) {}
    }

    private var itemCount: Int = 0

    /**
     * Of these host callbacks, only onAssignorsLoaded is called from this class.
     */
    interface ManagerDashBoardLearningHistoryListener {
        fun onAssignorsLoaded(assignorList: List<User>)
        fun getLoggedInUser(): User?
        fun getSessionManagerService(): SessionManagerService?
    }

    /**
     * Called on an existing instance. It writes user, session service and tz straight into the new
     * fragment's fields and records the fragment in the caller's lastCreatedFragment.
     */
    fun newInstance(user: User?, sessionManagerService: SessionManagerService?, tz: String?): ManagerDashBoardLearningHistoryFragment? {
        val fragment = ManagerDashBoardLearningHistoryFragment()
        lastCreatedFragment = fragment
        fragment.user = user
        fragment.sessionManagerService = sessionManagerService
        fragment.tz = tz
        return fragment
    }

    /**
     * Does nothing while the fragment is not visible. It clears the single-assignor selection but
     * keeps assignorFilter, so the reloaded result is re-filtered by the list only. A failing load
     * is logged only when EdDataConstant.enableFlag is set.
     */
    fun onPullToRefresh() {
        if (isVisibleToUser) {
            try {
                selectedAssignorId = null
                if (startDate.isNotNullOrEmpty() && endDate.isNotNullOrEmpty()) {
                    loadLearningHistory(startDate, endDate)
                } else {
                    loadLearningHistory(DateTimeUtil.ninetyDaysAgoIsoStart(), DateTimeUtil.todayEndIso())
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in onPullToRefresh ==>> ${e.message}")
                }
            }
        }
    }

    /**
     * Only scrolls the adapter to its first row; no data is reloaded.
     */
    fun refreshAssignments() {
        assignmentAdapter?.scrollToTop()
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must run before the load: loading uses the lateinit presenter, and attachView registers
        // this fragment to receive the result.
        injectDependencies()
        // The first load covers the default window, from ninety days ago to the end of today.
        loadLearningHistory(DateTimeUtil.ninetyDaysAgoIsoStart(), DateTimeUtil.todayEndIso())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        hostContext = activity
        val primaryColorString =
            PresentationUtility.getOrgPrimaryColorString(activity, user?.organizationId ?: 0)
        accentColor = Color.parseColor(primaryColorString)
        showSkillLimit(user?.organizationId ?: 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_manager_dashboard_learning_history, container, false)
        // Binding must come before setupRecyclerView, which reads the bound RecyclerView; the
        // Unbinder is kept so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view)
        setupRecyclerView()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Without this check, reading the unset lateinit presenter would throw if the view is
            // destroyed before onActivityCreated injected it; any failure here is only logged.
            if (this::mManagerDashboardConsumptionPresenter.isInitialized) {
                mManagerDashboardConsumptionPresenter.unsubscribe()
            }
            unbinder?.unbind()
        } catch (throwable: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onDestroyView ==>> ${throwable.message}")
            }

        }
    }

    /**
     * Dates, assignor list and the reload are all applied only when both dates are non-empty;
     * otherwise the call changes nothing, including the stored assignor list.
     */
    fun setDateRangeFilter(startDate: String?, endDate: String?, assignorList: List<String>?) {
        if (startDate.isNotNullOrEmpty() && endDate.isNotNullOrEmpty()) {
            this.startDate = startDate
            this.endDate = endDate
            this.assignorFilter = assignorList
            loadLearningHistory(startDate, endDate)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }

    /**
     * When the id equals the logged-in user's id, the whole cached list is shown. Otherwise it
     * keeps the assignments whose userId equals assignorId parsed as an Int, so "42" keeps the
     * rows with userId 42.
     */
    fun filterByAssignor(assignorId: String?, assignorName: String?) {
        this.selectedAssignorId = assignorId
        this.selectedAssignorName = assignorName
        val currentUser = user
        if (assignorId == currentUser?.id?.toString()) {
            updateAssignments(assignmentModel?.data)
        } else {
            val filteredAssignments = ArrayList<Assignment>()
            // With null or empty data the list is cleared and the empty state is shown.
            assignmentModel?.data?.let { assignments ->
                if (assignments.isNotEmpty()) {
                    for (assignment in assignments) {
                        if (assignorId != null && assignment.userId == assignorId.toInt()) {
                            filteredAssignments.add(assignment)
                        }
                    }
                    // The host is told only the assignors of the filtered rows, and only when the
                    // cached data had rows.
                    notifyAssignors(filteredAssignments)
                }
            }
            updateAssignments(filteredAssignments)
        }
    }

    /**
     * A null list leaves both the filter and the adapter unchanged.
     */
    fun filterByAssignorList(assignorList: List<String>?) {
        assignorList?.let {
            // The "All" label overrides every other entry in the list and clears the stored filter.
            val containsAll = it.contains(mAllLabel)
            if (containsAll) {
                this.assignorFilter = null
                updateAssignments(assignmentModel?.data)
            } else {
                this.assignorFilter = it
                val filteredAssignments = ArrayList<Assignment>()
                assignmentModel?.data?.let { assignments ->
                    if (assignments.isNotEmpty()) {
                        for (assignment in assignments) {
                            // A row is kept when it has no assignor and the list holds the
                            // not-assigned label, or when its assignor id as text is in the list.
                            // For example, [not-assigned label, "7"] keeps unassigned rows and
                            // rows assigned by id 7.
                            val shouldInclude =
                                if (it.contains(mNotAssignedString) && assignment.assignor.isNull()) {
                                    true
                                } else {
                                    it.contains(assignment.assignor?.id.toString())
                                }
                            if (shouldInclude) {
                                filteredAssignments.add(assignment)
                            }
                        }
                    }
                }

                updateAssignments(filteredAssignments)
            }
        }
    }

    override fun showReminderSent() {
        // Not used for learning history fragment
    }

    override fun displayManagerAssignment(managerAssignment: ManagerAssignmentModel?) {
        // Caching comes first because filterByAssignor and filterByAssignorList below read
        // assignmentModel, not the argument.
        assignmentModel = managerAssignment
        selectedAssignorId?.let {
            filterByAssignor(it, selectedAssignorName)
        } ?: run {
            // Without a single-assignor selection, the adapter is reset to the full result, or
            // just cleared when the result is null.
            if (managerAssignment == null) {
                assignmentAdapter?.setLoading(false)
                assignmentAdapter?.clearAssignments()
                showEmptyState(true)
            } else {
                assignmentAdapter?.setLoading(false)
                assignmentAdapter?.clearAssignments()
                assignmentAdapter?.addAssignments(managerAssignment.data)
                hasMorePages = managerAssignment?.data?.size == pageSize
                itemCount = assignmentAdapter?.itemCount ?: 0
            }
            // The empty view is hidden only when the result and its data are present and
            // non-empty.
            if (managerAssignment.isNotNull() && managerAssignment?.data.isNotNull() && managerAssignment?.data.isNotEmpty()) {
                showEmptyState(false)
            } else {
                showEmptyState(true)
            }
        }
        // This runs after any filterByAssignor call, so the last list the host receives holds the
        // assignors of the whole result.
        notifyAssignors(managerAssignment?.data)
        // This filters the full cached data, so it replaces whatever the steps above put in the
        // adapter.
        assignorFilter?.let {
            if (it.isNotEmpty()) {
                filterByAssignorList(it)
            }
        }
    }

    override fun displayOverviewDetails(overviewDetails: ManagerDashboardConsumption?) {
        // Not used for learning history fragment
    }

    override fun displayAssignmentTabDetails(managerAssignment: ManagerAssignmentModel?) {
    }

    override fun displayReporters(reporters: Reporters?) {
    }

    override fun displayError(errorMessage: String?) {
        // Not used for learning history fragment
    }

    override fun displayAssignmentTabError(errorMessage: String?) {
        // Not used for learning history fragment
    }

    override fun displayReportersError(errorMessage: String?) {
    }

    override fun showReminderError(errorMessage: String?) {
        // Not used for learning history fragment
    }

    fun onDetailsError(errorMessage: String?) {
        // Not used for learning history fragment
    }

    private fun setupRecyclerView() {
        mLearningHistoryListRv.layoutManager = WrapContentLinearLayoutManager(mLearningHistoryListRv.context)
        // The adapter receives the user, organization and session service, the RecyclerView itself
        // and the "learning_history" key; its listener is the no-op adapterListener.
        val adapter =
            ManagerAssignmentAdapter(mLearningHistoryListRv.context, user, organization, sessionManagerService, mLearningHistoryListRv, "learning_history")
        this.assignmentAdapter = adapter
        adapter.setListener(adapterListener)
        mLearningHistoryListRv.adapter = adapter
    }

    private fun loadLearningHistory(startDate: String?, endDate: String?) {
        // Only the "completed" state is requested, passed both as the state list and as the
        // separate string argument, together with tz. The outcome comes back through the view
        // callbacks, not as a return value.
        val assignmentStates = arrayListOf("completed")
        mManagerDashboardConsumptionPresenter.loadTeamLearningHistory(
            startDate,
            endDate,
            assignmentStates,
            "completed",
            tz
        )
    }

    private fun showEmptyState(showEmpty: Boolean) {
        // Returns early when the views are not bound yet, because reading an unset lateinit view
        // would throw.
        if (!this::mEmptyViewContainer.isInitialized) return
        if (showEmpty) {
            mEmptyViewContainer.visibility = View.VISIBLE
            mLearningHistoryListRv.visibility = View.GONE
            // Message, typeface, color and icon are set again each time the empty view is shown.
            mEmptyTextView.text = mEmptyMessage
            mEmptyTextView.typeface = Typeface.create(mFontSansSerif, Typeface.NORMAL)
            mEmptyTextView.setTextColor(mDarkGrayColor)
            mEmptyImage.setImageDrawable(mEmptyIcon)
        } else {
            mEmptyViewContainer.visibility = View.GONE
            mLearningHistoryListRv.visibility = View.VISIBLE
        }
    }

    /**
     * Pulls the presenter from ManagerDashboardConsumptionComponent, then attaches this fragment
     * as the presenter's view.
     */
    private fun injectDependencies() {
        (getComponent(ManagerDashboardConsumptionComponent::class.java)).injectLearningHistoryFragment(
            this
        )
        mManagerDashboardConsumptionPresenter.attachView(this)
    }

    /**
     * Clearing before adding makes the adapter hold exactly the given list; hasMorePages and
     * itemCount are not touched here.
     */
    private fun updateAssignments(assignments: ArrayList<Assignment>?) {
        assignmentAdapter?.clearAssignments()
        assignmentAdapter?.addAssignments(assignments)

        // Show empty state if no assignments after update
        if (assignments.isNotEmpty()) {
            showEmptyState(false)
        } else {
            showEmptyState(true)
        }
    }

    /**
     * Skips null assignments and those without an assignor, removes duplicates with
     * DataUtils.removeDuplicates and hands the result to the optional listener. Nothing is sent
     * for a null list, and the cast requires removeDuplicates to return an ArrayList.
     */
    private fun notifyAssignors(assignments: List<Assignment?>?) {
        assignments?.let {
            val assignorList = ArrayList<User>()
            for (assignment in it) {
                if (assignment.isNotNull()) {
                    if (assignment?.assignor.isNotNull()) {
                        assignorList.add(assignment?.assignor!!)
                    }
                }
            }
            val finalAssignorList = DataUtils.removeDuplicates(assignorList)
            listener?.onAssignorsLoaded(finalAssignorList as ArrayList<User>)
        }
    }
}
