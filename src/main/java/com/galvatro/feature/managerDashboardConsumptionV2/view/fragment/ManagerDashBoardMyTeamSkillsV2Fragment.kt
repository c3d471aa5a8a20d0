/*
 * Shows a paged list of the team's skill matrices in a RecyclerView, asking the injected presenter
 * for pages of ten and appending each result through MyTeamSkillsViewAdapter. The user,
 * organization and session service are read in onCreate from a FragmentListener that only
 * newInstance sets, so with createInstance they stay null. onActivityCreated injects the
 * presenter, attaches this view and loads the first page, and the adapter's onLoadMore callback
 * then pulls further pages while hasMore holds. Tapping a skill opens an overview bottom sheet,
 * whose listener can in turn open the recommended skill level sheet.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.MDIndividualStats
import com.galvatro.domain.model.MDTeamStats
import com.galvatro.domain.model.ManagerDashboardAssignedLearningMatrix
import com.galvatro.domain.model.ManagerDashboardSkillMatrix
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.Reporters
import com.galvatro.domain.model.SkillMatrix
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.managerDashboardConsumptionV2.di.component.ManagerDashboardConsumptionV2Component
import com.galvatro.feature.managerDashboardConsumptionV2.presenter.ManagerDashboardConsumptionV2Presenter
import com.galvatro.feature.managerDashboardConsumptionV2.view.ManagerDashboardConsumptionV2View
import com.galvatro.feature.managerDashboardConsumptionV2.view.adapter.MyTeamSkillsViewAdapter
import com.galvatro.util.PresentationUtility
import com.galvatro.view.LoadDataFragment

import javax.inject.Inject

import timber.log.Timber

class ManagerDashBoardMyTeamSkillsV2Fragment : LoadDataFragment(), ManagerDashboardConsumptionV2View {

    companion object {
        fun createInstance(): ManagerDashBoardMyTeamSkillsV2Fragment {
            return ManagerDashBoardMyTeamSkillsV2Fragment()
        }
    }

    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManagerService: SessionManagerService? = null
    private var selectedSkillMatrix: SkillMatrix? = null
    /**
     * Total count from the latest list response, or 0 when absent; it is passed to the overview
     * sheet on each skill tap.
     */
    private var total = 0

    private var primaryColor = 0
    private var unbinder: Unbinder? = null
    /**
     * Number of skill matrices received so far; it serves as the start index of the next page
     * request.
     */
    private var offset = 0
    /**
     * Turns false only when a page comes back empty, which stops onLoadMore from requesting
     * further pages.
     */
    private var hasMore = true
    private var pageSize = 10
    private var adapter: MyTeamSkillsViewAdapter? = null

    @BindString(R.string.learning_skills)
    lateinit var mStringSkills: String

    @BindString(R.string.manager_assignment_assigned_to_label)
    lateinit var mAssignedToText: String

    @BindView(R.id.title_1)
    lateinit var mTitle1: AppCompatTextView

    @BindView(R.id.title_2)
    lateinit var mTitle2: AppCompatTextView

    @BindView(R.id.list_view)
    lateinit var mRecyclerView: RecyclerView

    @Inject
    lateinit var mManagerDashboardConsumptionV2Presenter: ManagerDashboardConsumptionV2Presenter

    /**
     * Supplies the context this screen needs; the host must provide it through newInstance before
     * onCreate runs.
     */
    interface FragmentListener {
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManagerService(): SessionManagerService?
        fun getTeamMembers(): ArrayList<User>?
    }

    private var fragmentListener: FragmentListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        user = fragmentListener?.getUser()
        organization = fragmentListener?.getOrganization()
        sessionManagerService = fragmentListener?.getSessionManagerService()
        // The org id falls back to 0 when the user or its id is null; Color.parseColor throws
        // IllegalArgumentException if the returned string is not a valid color.
        primaryColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_manager_dashboard_my_team_skills, container, false)
        // Binding must come before setupViews, which reads the bound strings and views.
        unbinder = ButterKnife.bind(this, view)
        setupViews()
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection happens here rather than in onCreate, so the lateinit presenter is not usable
        // before this point.
        injectAndLoad()
    }

    /**
     * This is a member function, so calling it needs an existing instance; the returned fragment
     * is the one that carries the listener.
     */
    fun newInstance(fragmentListener: FragmentListener): ManagerDashBoardMyTeamSkillsV2Fragment? {
        val fragment = ManagerDashBoardMyTeamSkillsV2Fragment()
        fragment.fragmentListener = fragmentListener
        return fragment
    }

    /**
     * Clears the shown rows and resets paging, so the next request starts again at offset 0 with
     * the same page size.
     */
    fun refresh() {
        adapter?.clearSkills()
        hasMore = true
        offset = 0
        loadSkillMatrices()
    }

    private fun injectAndLoad() {
        getComponent(ManagerDashboardConsumptionV2Component::class.java).inject(this)
        // Injection must precede this call because the presenter property is lateinit.
        mManagerDashboardConsumptionV2Presenter.attachView(this)
        offset = 0
        hasMore = true
        loadSkillMatrices()
    }

    private fun loadSkillMatrices() {
        mManagerDashboardConsumptionV2Presenter.loadTeamSkillMatrix(pageSize, offset)
    }

    private fun setupViews() {
        mTitle1.setText(mStringSkills)
        mTitle2.setText(mAssignedToText)
        mRecyclerView.layoutManager = (WrapContentLinearLayoutManager(this.context))
        // The adapter starts with an empty list and is filled only by showSkillMatrixList.
        adapter = MyTeamSkillsViewAdapter(activity, user, java.util.ArrayList<SkillMatrix>(), mRecyclerView, adapterListener)
        mRecyclerView.adapter = (adapter)
    }

    override fun showSkillMatrixList(managerDashboardSkillMatrix: ManagerDashboardSkillMatrix?) {
        adapter?.removeProgressView()
        // A null response or null total gives 0.
        total = if (managerDashboardSkillMatrix != null && managerDashboardSkillMatrix.total != null) managerDashboardSkillMatrix.total!!.toInt() else 0
        managerDashboardSkillMatrix?.skillMatrices?.let {
            adapter?.addSkills(it)
            // For example, a first page of 10 items moves offset from 0 to 10, so the next request
            // is (10, 10). An empty page sets hasMore to false. A null skill list leaves both
            // offset and hasMore unchanged.
            if (it.size > 0) {
                offset += it.size
                hasMore = true
                adapter?.finishLoading()
            } else {
                hasMore = false
            }
        }
    }

    /**
     * Only the spinner is removed; offset and hasMore stay as they were, so the next onLoadMore
     * requests the same page again.
     */
    override fun showSkillMatrixError(errorMessage: String?) {
        adapter?.removeProgressView()
    }

    override fun showSkillMatrix(managerDashboardSkillMatrix: ManagerDashboardSkillMatrix?) {}

    override fun showAssignedLearningMatrix(managerDashboardAssignedLearningMatrix: ManagerDashboardAssignedLearningMatrix?) {
        // Defers to the inherited implementation and adds no handling of its own.
        super.showAssignedLearningMatrix(managerDashboardAssignedLearningMatrix)
    }

    /**
     * The remaining view callbacks do nothing on this screen.
     */
    override fun showTeamStats(mdTeamStats: MDTeamStats?) {}
    override fun showReporteeSkillMatrixError(errorMessage: String?) {}
    override fun showIndividualStats(mdIndividualStats: MDIndividualStats?) {}
    override fun showIndividualStatsError(errorMessage: String?) {}
    override fun showReporters(reporters: Reporters?) {}
    override fun showSendReminderError(errorMessage: String?) {}
    override fun showAssignedLearning(managerDashboardAssignedLearningMatrix: ManagerDashboardAssignedLearningMatrix?) {}
    override fun showAssignedLearningMatrixDetails(managerDashboardAssignedLearningMatrix: ManagerDashboardAssignedLearningMatrix?) {}
    override fun showAssignedLearningError(errorMessage: String?) {}
    override fun showSkillMatrixListError(errorMessage: String?) {}
    override fun openFile(fileUrl: String?) {}
    override fun showAssignedLearningMatrixError(errorMessage: String?) {}
    override fun hideLoading() {}
    override fun showLoadError(errorMessage: String?) {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbind failures are caught so that tearing down the view does not crash.
        try {
            // Unbind failures are swallowed and logged only when EdDataConstant.enableFlag is true.
            unbinder?.unbind()
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onDestroyView ==>> " + e.message)
            }
        }
    }

    private var adapterListener: MyTeamSkillsViewAdapter.MyTeamSkillsViewAdapterListener = object : MyTeamSkillsViewAdapter.MyTeamSkillsViewAdapterListener {
        override fun onLoadMore() {
            // Without this guard, scrolling past the end would keep adding spinners and requesting
            // empty pages.
            if (hasMore) {
                adapter?.addProgressView()
                loadSkillMatrices()
            }
        }

        override fun onSkillClick(skillMatrix: SkillMatrix?) {
            // Stored so that onRecommendToUpskill, called later from the sheet, knows which skill
            // was chosen.
            selectedSkillMatrix = skillMatrix
            val fragment: MDTeamSkillOverviewBottomSheetFragment = MDTeamSkillOverviewBottomSheetFragment.newInstance(overviewListener, skillMatrix, total)
            fragment.show(childFragmentManager, fragment.getTag())
        }
    }

    /**
     * Hands this fragment's user, organization and session service on to the overview sheet and
     * receives its upskill action.
     */
    private var overviewListener: MDTeamSkillOverviewBottomSheetFragment.MDTeamSkillOverviewFragmentListener =
        object : MDTeamSkillOverviewBottomSheetFragment.MDTeamSkillOverviewFragmentListener {
            override fun getUser(): User? {
                return user
            }

            override fun getOrganization(): Organization? {
                return organization
            }

            override fun getSessionManagerService(): SessionManagerService? {
                return sessionManagerService
            }

            override fun onRecommendToUpskill() {
                val currentUser = user
                // Nothing opens when no user was provided, because the next sheet needs the user's
                // id.
                if (currentUser != null) {
                    // The current user's id is passed as a string, together with the last tapped
                    // skill and the host's team members.
                    val fragment: MDRecommendedSkillLevelBottomSheetFragment = MDRecommendedSkillLevelBottomSheetFragment.create(currentUser.id.toString(), currentUser, organization, selectedSkillMatrix, fragmentListener?.getTeamMembers())
                    fragment.show(childFragmentManager, fragment.getTag())
                }
            }
        }
}
