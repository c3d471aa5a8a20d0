/*
 * Shows a paged list of one reportee's skills and lets the manager open a sheet to recommend a
 * skill level. newInstance stores the host listener and reportee id, and onCreate pulls the user,
 * organization and session service from that listener. onCreateView binds the views and builds an
 * empty adapter, then onActivityCreated injects the presenter, attaches this view and requests the
 * first page. The presenter answers through showSkillMatrix or showReporteeSkillMatrixError, and
 * later pages are requested when the adapter calls onLoadMore, using loadedSkillCount as the
 * offset.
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
import com.galvatro.feature.managerDashboardConsumptionV2.view.adapter.ReporteeSkillsViewAdapter
import com.galvatro.util.PresentationUtility
import com.galvatro.view.LoadDataFragment

import javax.inject.Inject

import timber.log.Timber

class ManagerDashBoardReporteeSkillsV2Fragment : LoadDataFragment(), ManagerDashboardConsumptionV2View {


    /**
     * Injected only in initData, so any call that reaches requestSkillPage before
     * onActivityCreated throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mManagerDashboardConsumptionV2Presenter: ManagerDashboardConsumptionV2Presenter

    /**
     * ButterKnife fills these in onCreateView, so they are usable only between onCreateView and
     * onDestroyView.
     */
    @BindView(R.id.list_view)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.title_1)
    lateinit var mTitle1: AppCompatTextView

    @BindView(R.id.title_2)
    lateinit var mTitle2: AppCompatTextView

    @BindString(R.string.skill_label)
    lateinit var mSkillLabel: String

    @BindString(R.string.average_level_label)
    lateinit var mAverageLevelLabel: String

    /**
     * Set only through newInstance. When it is null, skill requests pass null and recommend clicks
     * do nothing.
     */
    private var reporteeId: String? = null
    private var context: Context? = null
    /**
     * Stays null for fragments made with create(), which leaves user, organization and
     * sessionManagerService null as well.
     */
    private var fragmentListener: FragmentListener? = null

    /**
     * Sent as the page size of every request and never changed.
     */
    private var pageSize = 10
    // Offset of the next page to request
    private var loadedSkillCount: Int = 0
    private var unbinder: Unbinder? = null
    /**
     * Becomes false only when an empty page arrives. Errors leave it true, so scrolling can retry.
     */
    private var hasMoreSkills = true

    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManagerService: SessionManagerService? = null
    private var accentColor: Int = 0
    private var skillsAdapter: ReporteeSkillsViewAdapter? = null

    private var adapterListener: ReporteeSkillsViewAdapter.MyTeamSkillsViewAdapterListener =
        object : ReporteeSkillsViewAdapter.MyTeamSkillsViewAdapterListener {
            override fun onLoadMore() {
                // A progress row is added before each request. It is removed again in
                // showSkillMatrix or showReporteeSkillMatrixError.
                if (hasMoreSkills) {
                    skillsAdapter?.addProgressView()
                    requestSkillPage()
                }
            }

            override fun onItemClick(skillMatrix: SkillMatrix?) {

            }

            override fun onRecommendClick(skillMatrix: SkillMatrix?) {
                // The bottom sheet needs a non-null reportee id, so without one the click is
                // dropped.
                if (reporteeId != null) {
                    val bottomSheetDialogFragment =
                        MDRecommendedSkillLevelBottomSheetFragment.create(
                            reporteeId!!, user, organization, skillMatrix, null
                        )
                    bottomSheetDialogFragment.show(
                        childFragmentManager,
                        bottomSheetDialogFragment.tag
                    )
                }
            }

        }

    /**
     * Requests up to pageSize skills starting at loadedSkillCount. After two full pages the offset
     * is 20.
     */
    private fun requestSkillPage() {
        mManagerDashboardConsumptionV2Presenter.loadReporteeSkillMatrix(reporteeId, pageSize, loadedSkillCount)
    }

    /**
     * The presenter must be injected and attached before the first request. Resetting the offset
     * and flag makes every call start again from page one.
     */
    private fun initData() {
        getComponent(ManagerDashboardConsumptionV2Component::class.java).inject(this)
        mManagerDashboardConsumptionV2Presenter.attachView(this)
        loadedSkillCount = 0
        hasMoreSkills = true
        requestSkillPage()
    }

    companion object {

        /**
         * Builds a fragment with no listener or reportee id.
         */
        fun create(): ManagerDashBoardReporteeSkillsV2Fragment {
            return ManagerDashBoardReporteeSkillsV2Fragment()
        }
    }

    /**
     * Needs the views bound by ButterKnife and the user read in onCreate. The adapter starts with
     * an empty list that later pages append to.
     */
    private fun setUpViews() {

        mTitle1.text = mSkillLabel
        mTitle2.text = mAverageLevelLabel

        mRecyclerView.layoutManager = WrapContentLinearLayoutManager(context)
        skillsAdapter = ReporteeSkillsViewAdapter(
            activity, user, ArrayList(), mRecyclerView, adapterListener
        )

        mRecyclerView.adapter = skillsAdapter

    }

    /**
     * The host supplies the session objects through this interface. Only getUser, getOrganization
     * and getSessionManagerService are called here.
     */
    interface FragmentListener {
        fun getTeamMembers(): ArrayList<User>?
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManagerService(): SessionManagerService?
    }

    /**
     * The offset and hasMoreSkills are left unchanged, so the next onLoadMore asks for the same
     * page again.
     */
    override fun showReporteeSkillMatrixError(errorMessage: String?) {
        skillsAdapter?.removeProgressView()
        skillsAdapter?.finishLoading()
    }

    /**
     * With offset 10 and a page of 10, the items are appended, the offset becomes 20 and
     * finishLoading is called. An empty page sets hasMoreSkills to false and skips finishLoading.
     * A null matrix or null list only removes the progress row.
     */
    override fun showSkillMatrix(managerDashboardSkillMatrix: ManagerDashboardSkillMatrix?) {
        skillsAdapter?.removeProgressView()
        if (managerDashboardSkillMatrix != null && managerDashboardSkillMatrix.skillMatrices != null) {
            // This runs even for an empty list, before the size check.
            skillsAdapter?.appendSkills(managerDashboardSkillMatrix.skillMatrices!!);
            if (managerDashboardSkillMatrix.skillMatrices!!.size > 0) {
                loadedSkillCount += managerDashboardSkillMatrix.skillMatrices!!.size
                hasMoreSkills = true
                skillsAdapter?.finishLoading()
            } else {
                hasMoreSkills = false
            }

        }
    }

    /**
     * Builds a separate fragment rather than changing this one. Only the listener and reporteeId
     * are stored, and the result is never null.
     */
    fun newInstance(
        fragmentListener: FragmentListener,
        reporteeId: String?,
        user: User?,
        sessionManagerService: SessionManagerService?
    ): ManagerDashBoardReporteeSkillsV2Fragment? {
        val managerDashBoardReporteeV2Fragment = ManagerDashBoardReporteeSkillsV2Fragment()
        managerDashBoardReporteeV2Fragment.fragmentListener = fragmentListener
        managerDashBoardReporteeV2Fragment.reporteeId = reporteeId
        return managerDashBoardReporteeV2Fragment
    }

    override fun showLoadError(errorMessage: String?) {

    }

    /**
     * Clears the shown rows and restarts from offset 0. It depends on the presenter, so it is
     * valid only after onActivityCreated, and the adapter is cleared only once the view exists.
     */
    fun refreshSkills() {
        skillsAdapter?.clearCollection()
        hasMoreSkills = true
        loadedSkillCount = 0
        requestSkillPage()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The user, organization and session service come from the listener here, so newInstance
        // must run before the fragment is created.
        context = activity
        user = fragmentListener?.getUser()
        organization = fragmentListener?.getOrganization()
        sessionManagerService = fragmentListener?.getSessionManagerService()
        // When the user is null, organization id 0 is passed to look up the color string.
        accentColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(
                context, user?.organizationId ?: 0
            )
        );

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_manager_dashboard_my_team_skills, container, false)
        // Binding must come before setUpViews, which reads the bound views. The unbinder is kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, view)
        setUpViews()
        return view
    }

    /**
     * A failure while unbinding is swallowed so it cannot break view teardown. It is logged only
     * when EdDataConstant.enableFlag is set.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // The unbinder is null if onCreateView never ran.
            unbinder?.unbind()
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onDestroyView ==>> ${e.message}")
            }
        }
    }

    override fun showSkillMatrixError(errorMessage: String?) {

    }

    override fun showAssignedLearningMatrix(managerDashboardAssignedLearningMatrix: ManagerDashboardAssignedLearningMatrix?) {

    }

    override fun showIndividualStatsError(errorMessage: String?) {

    }

    override fun showTeamStats(mdTeamStats: MDTeamStats?) {

    }

    override fun showAssignedLearningError(errorMessage: String?) {

    }

    override fun showSkillMatrixListError(errorMessage: String?) {

    }

    override fun hideLoading() {

    }

    override fun showSendReminderError(errorMessage: String?) {

    }

    override fun showIndividualStats(mdIndividualStats: MDIndividualStats?) {

    }

    override fun showReporters(reporters: Reporters?) {

    }

    override fun showSkillMatrixList(managerDashboardSkillMatrix: ManagerDashboardSkillMatrix?) {

    }

    override fun showAssignedLearning(managerDashboardAssignedLearningMatrix: ManagerDashboardAssignedLearningMatrix?) {

    }

    override fun showAssignedLearningMatrixError(errorMessage: String?) {

    }

    override fun openFile(fileUrl: String?) {

    }

    override fun showAssignedLearningMatrixDetails(managerDashboardAssignedLearningMatrix: ManagerDashboardAssignedLearningMatrix?) {

    }


}
