/*
 * Lists manager assignments whose status is "started" or "assigned" in a RecyclerView, and swaps
 * to an empty-state panel when nothing is shown. Loads go through the injected presenter with a
 * due-date string built from a year, and the presenter answers through displayManagerAssignment.
 * That callback stores the model and narrows it either by a selected id or by an assignee user id.
 * The filter fields persist across loads, so they decide which path each delivered model takes.
 * newInstance must supply user, session service and time zone before onCreate, and injection must
 * run before the first load.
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
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import javax.inject.Inject
import kotlin.jvm.JvmField
import timber.log.Timber

class ManagerDashBoardLearningPlanFragment : LoadDataFragment(), ManagerDashboardConsumptionView {

    /**
     * Holds the ButterKnife binding made in onCreateView so onDestroyView can release the bound
     * views.
     */
    private var unbinder: Unbinder? = null
    /**
     * Stays null if the RecyclerView was not bound, and then every adapter call below silently
     * does nothing.
     */
    private var adapter: ManagerAssignmentAdapter? = null
    @Inject
    @JvmField
    var mManagerDashboardConsumptionPresenter: ManagerDashboardConsumptionPresenter? = null

    /**
     * The last model the presenter delivered; filterAssignmentsById re-filters it without another
     * load.
     */
    private var assignmentModel: ManagerAssignmentModel? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManagerService: SessionManagerService? = null
    private var context: Context? = null
    private var color: Int = 0
    /**
     * A value of zero or less means no assignee filter, as filterByAssignee checks.
     */
    private var assigneeUserId: Int = 0
    /**
     * When non-null, displayManagerAssignment routes each new model through filterAssignmentsById
     * instead of the assignee filter.
     */
    private var selectedId: String? = null
    private var selectedName: String? = null
    private var lastCreatedFragment: ManagerDashBoardLearningPlanFragment? = null
    private var timeZone: String? = null
    /**
     * Mirrors setUserVisibleHint and gates onPullToRefresh.
     */
    private var userVisible: Boolean = false
    private var itemCount: Int = 0
    /**
     * A delivered page of exactly this many items sets hasMore to true.
     */
    private val pageSize = 10
    private var hasMore = true

    @BindView(R.id.empty_view_message)
    @JvmField
    var mEmptyTextView: AppCompatTextView? = null

    @BindView(R.id.empty_view_container)
    @JvmField
    var mEmptyViewContainer: RelativeLayout? = null

    @BindView(R.id.rv_manager_dashboard_learningPlan)
    @JvmField
    var mLearningPlanListRv: RecyclerView? = null

    @BindView(R.id.empty_icon)
    @JvmField
    var mEmptyImage: AppCompatImageView? = null

    @BindDrawable(R.drawable.manager_dashboard_empty_icon)
    @JvmField
    var mEmptyIcon: Drawable? = null

    @BindString(R.string.manager_dashboard_empty_message)
    @JvmField
    var mEmptyMessage: String? = null

    @BindColor(R.color.dark_grayish_blue)
    @JvmField
    var mDarkGrayColor = 0
    @BindString(R.string.font_sans_serif)
    @JvmField
    var mFontSansSerif: String? = null

    /**
     * Null until applyDueDateYearAndUser receives a year; refreshes then fall back to the current
     * year.
     */
    private var dueDateYear: Int? = null

    /**
     * Overrides nothing, so it only works if every member of the adapter interface has a default
     * body.
     */
    private val listener: ManagerAssignmentAdapter.MyLearningPlanAdapterListener =
        object : ManagerAssignmentAdapter.MyLearningPlanAdapterListener {}

    /**
     * Called on an existing instance; the new fragment gets the arguments as plain fields, not a
     * Bundle.
     */
    fun newInstance(loggedInUser: User?, sessionManagerService: SessionManagerService?, tz: String?): ManagerDashBoardLearningPlanFragment? {
        val fragment = ManagerDashBoardLearningPlanFragment()
        lastCreatedFragment = fragment
        fragment.user = loggedInUser
        fragment.sessionManagerService = sessionManagerService
        fragment.timeZone = tz
        return fragment
    }

    /**
     * Ignored while the tab is not visible to the user. It clears both the assignee and the id
     * filter and reloads the last applied year. Exceptions are logged only when
     * EdDataConstant.enableFlag is set.
     */
    fun onPullToRefresh() {
        if (userVisible) {
            try {
                itemCount = 0
                assigneeUserId = 0
                selectedId = null
                val year = dueDateYear
                if (year != null) {
                    loadAssignmentsForYear(year)
                } else {
                    loadAssignmentsForYear(DateTimeUtil.currentYear())
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in onPullToRefresh ==>> ${e.message}")
                }
            }
        }
    }

    fun resetAdapter() {
        adapter?.scrollToTop()
    }

    /**
     * Apply Due Date year + team filter together (AND)
     */
    fun applyDueDateYearAndUser(selectedDueDateYear: Int?, selectedUserId: Int) {
        // The assignee is stored even when the year is null. In that case nothing reloads, and the
        // new assignee applies to the next delivered model.
        assigneeUserId = selectedUserId
        if (selectedDueDateYear != null) {
            dueDateYear = selectedDueDateYear
            loadAssignmentsForYear(selectedDueDateYear)
        }
    }

    private fun loadAssignmentsForYear(year: Int) {
        val statuses = ArrayList<String>()
        statuses.add("started")
        statuses.add("assigned")

        // The year is placed into a month/day/year string for the last day of that year. For a
        // year Y the presenter receives "12/31/Y".
        val dueDateAfter = "12/31/$year"

        mManagerDashboardConsumptionPresenter?.loadManagerAssignment(
            dueDateAfter,
            statuses,
            timeZone
        )
    }

    /**
     * Keeps only assignments whose assignee id equals assigneeUserId. If none match, the
     * unfiltered list is returned. For example, with assigneeUserId 7 and no assignee 7 in the
     * data, all items are shown rather than an empty list.
     */
    private fun filterByAssignee(data: ArrayList<Assignment>?): ArrayList<Assignment>? {
        val localUserId = assigneeUserId
        if (localUserId <= 0 || data == null) return data
        val filteredData = ArrayList<Assignment>()
        for (assignment in data) {
            if (assignment.isNotNull() && assignment.assignee.id == localUserId) {
                filteredData.add(assignment)
            }
        }
        return if (isNotEmpty(filteredData)) filteredData else data
    }

    /**
     * Injection must precede the load, because the presenter stays null until then and the safe
     * call would skip the request. The first load always uses the current year.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        loadAssignmentsForYear(DateTimeUtil.currentYear())
    }

    /**
     * Both values are stored first, so later deliveries repeat the same selection.
     */
    fun filterAssignmentsById(id: String?, name: String?) {
        selectedId = id
        selectedName = name

        // Selecting the logged-in user's own id shows the whole stored list with no assignee
        // narrowing. When both id and user are null, this comparison is also true.
        if (id == user?.id?.toString()) {
            showAssignments(assignmentModel?.data)
            return
        }

        // If the model or its data is null or empty, the list is cleared and the empty state is
        // shown. A non-numeric id makes toInt() throw NumberFormatException.
        val filteredAssignments = ArrayList<Assignment>()
        assignmentModel?.let { model ->
            model.data?.let {
                if (isNotEmpty(it)) {
                    for (assignment in it) {
                        // A null id gives a null toInt(), so nothing matches and the empty state
                        // appears.
                        if (assignment.assignee.id.equals(id?.toInt())) {
                            filteredAssignments.add(assignment)
                        }
                    }
                }
            }
        }
        showAssignments(filteredAssignments)
    }

    private fun injectDependencies() {
        getComponent(ManagerDashboardConsumptionComponent::class.java).injectLearningPlanFragment(this)
        // Attaching the view lets presenter callbacks such as displayManagerAssignment reach this
        // fragment.
        mManagerDashboardConsumptionPresenter?.attachView(this)
    }

    override fun displayAssignmentTabDetails(managerAssignment: ManagerAssignmentModel?) {}

    /**
     * The model is stored before branching, so a later filterAssignmentsById call works on it.
     */
    override fun displayManagerAssignment(managerAssignment: ManagerAssignmentModel?) {
        assignmentModel = managerAssignment

        if (selectedId != null) {
            filterAssignmentsById(selectedId, selectedName)
        } else {
            if (managerAssignment == null) {
                adapter?.setLoading(false)
                adapter?.clearAssignments()
                setEmptyStateVisible(true)
            } else {
                adapter?.setLoading(false)
                adapter?.clearAssignments()

                // The assignee filter applies only on this path. When an id is selected, that
                // filter takes over.
                val loadedData = filterByAssignee(managerAssignment.data)
                adapter?.addAssignments(loadedData)

                // Paging is judged from the unfiltered page size. For example, 10 items give
                // hasMore true and 7 give false, whatever the filter left.
                val pageCount = managerAssignment.data?.size ?: 0
                hasMore = pageCount == pageSize
                // Counts what the adapter holds after filtering, which can be fewer than the page
                // size.
                itemCount = adapter?.itemCount ?: 0

                onAssignmentsBound()

                // The empty state follows the raw data. An empty filtered result is impossible
                // here, since filterByAssignee falls back to the full list.
                if (managerAssignment.isNotNull() && managerAssignment.data.isNotNull() && isNotEmpty(managerAssignment.data)) {
                    setEmptyStateVisible(false)
                } else {
                    setEmptyStateVisible(true)
                }
            }
        }
    }

    private fun onAssignmentsBound() {
    }

    override fun displayAssignmentTabError(errorMessage: String?) {}

    override fun displayError(errorMessage: String?) {}

    override fun displayOverviewDetails(overviewDetails: ManagerDashboardConsumption?) {}

    fun showOverviewError(errorMessage: String?) {}

    override fun displayReporters(reporters: Reporters?) {}

    override fun displayReportersError(errorMessage: String?) {}

    override fun showReminderError(errorMessage: String?) {}

    override fun showReminderSent() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        // Relies on user being set by newInstance; organization id 0 is used when user is null.
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        color = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))
        showSkillLimit(user?.organizationId ?: 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_manager_dashboard_learning_plan, container, false)
        // Binding must precede setupRecyclerView, which reads the bound RecyclerView.
        unbinder = ButterKnife.bind(this, rootView)
        setupRecyclerView()
        return rootView
    }

    private fun setupRecyclerView() {
        // Without the bound view, no layout manager or adapter is set.
        val learningPlanListRv = mLearningPlanListRv ?: return
        learningPlanListRv.layoutManager = WrapContentLinearLayoutManager(learningPlanListRv.context)
        adapter = ManagerAssignmentAdapter(
            learningPlanListRv.context,
            user,
            organization,
            sessionManagerService,
            learningPlanListRv,
            "learning_plan"
        )
        adapter?.setListener(listener)
        learningPlanListRv.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Errors from unsubscribe or unbind are caught as Throwable, so view teardown cannot
            // crash. They are logged only when the flag is set.
            mManagerDashboardConsumptionPresenter?.unsubscribe()
            unbinder?.unbind()
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onDestroyView ==>> ${e.message}")
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
    }

    /**
     * Text, font, color and icon are applied only when the empty state is shown. Hiding it just
     * flips the two visibilities.
     */
    private fun setEmptyStateVisible(showEmptyState: Boolean) {
        if (showEmptyState) {
            mLearningPlanListRv?.visibility = View.GONE
            mEmptyViewContainer?.visibility = View.VISIBLE
            mEmptyTextView?.text = mEmptyMessage
            mEmptyTextView?.typeface = Typeface.create(mFontSansSerif, Typeface.NORMAL)
            mEmptyTextView?.setTextColor(mDarkGrayColor)
            mEmptyImage?.setImageDrawable(mEmptyIcon)
        } else {
            mLearningPlanListRv?.visibility = View.VISIBLE
            mEmptyViewContainer?.visibility = View.GONE
        }
    }

    /**
     * Replaces the adapter contents entirely, and a null or empty collection shows the empty
     * state.
     */
    private fun showAssignments(collection: ArrayList<Assignment>?) {
        adapter?.clearAssignments()
        adapter?.addAssignments(collection)

        if (isNotEmpty(collection)) {
            setEmptyStateVisible(false)
        } else {
            setEmptyStateVisible(true)
        }
    }
}
