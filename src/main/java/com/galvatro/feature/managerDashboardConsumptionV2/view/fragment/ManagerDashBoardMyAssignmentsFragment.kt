/*
 * Shows a manager's dashboard view of one reportee's assigned learning as a paged, searchable list
 * with a completion summary, a report download button and a reminder flow. The host supplies the
 * user, organization and session through FragmentListener, and ButterKnife binds the views in
 * onCreateView. onActivityCreated then injects the presenter, attaches this view and requests the
 * first page. The presenter answers through the ManagerDashboardConsumptionV2View callbacks, and
 * showAssignedLearning appends each page while loadedCount and hasMore track paging. Tapping an
 * item opens a details sheet whose reminder action opens a reusable reminder sheet, which forwards
 * its parameters back to the presenter.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.AssignedLearningMatrix
import com.galvatro.domain.model.MDIndividualStats
import com.galvatro.domain.model.MDTeamStats
import com.galvatro.domain.model.ManagerDashboardAssignedLearningMatrix
import com.galvatro.domain.model.ManagerDashboardSkillMatrix
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.Reporters
import com.galvatro.domain.model.SendReminderParameter
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.managerDashboardConsumptionV2.di.component.ManagerDashboardConsumptionV2Component
import com.galvatro.feature.managerDashboardConsumptionV2.presenter.ManagerDashboardConsumptionV2Presenter
import com.galvatro.feature.managerDashboardConsumptionV2.view.ManagerDashboardConsumptionV2View
import com.galvatro.feature.managerDashboardConsumptionV2.view.adapter.ReporteeAssignmentViewAdapter
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.google.android.material.button.MaterialButton

import java.util.ArrayList

import javax.inject.Inject

import kotlin.jvm.JvmField

import timber.log.Timber

class ManagerDashBoardMyAssignmentsFragment : LoadDataFragment(),
    ManagerDashboardConsumptionV2View {

    /**
     * Filled in onCreate from fragmentListener, so it stays null if the listener was not set
     * before creation.
     */
    private var user: User? = null
    private var organization: Organization? = null
    private var fragmentListener: FragmentListener? = null
    private var sessionManagerService: SessionManagerService? = null

    private var organizationColor: Int = 0
    private var context: Context? = null
    private var adapter: ReporteeAssignmentViewAdapter? = null

    @Inject
    lateinit var mManagerDashboardConsumptionV2Presenter: ManagerDashboardConsumptionV2Presenter

    @BindString(R.string.manager_assignment_assigned_by_label)
    lateinit var mAssignedByText: String

    @BindView(R.id.et_search)
    lateinit var mSearchView: SearchView

    @BindString(R.string.reminder_is_sent_successfully_label)
    lateinit var mReminderIsSentSuccessfullyLabel: String

    @BindView(R.id.tv_contentItem)
    lateinit var mContentItemTv: AppCompatTextView

    @BindView(R.id.list_view)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.title_1)
    lateinit var mTitle1: AppCompatTextView

    @BindView(R.id.title_2)
    lateinit var mTitle2: AppCompatTextView

    @BindString(R.string.assignment_completed)
    lateinit var mAssignmentCompletedString: String

    @BindString(R.string.content_label)
    lateinit var mStringContent: String

    @BindColor(R.color.text_primary_v2)
    @JvmField var mTextPrimaryColor = 0

    @BindColor(R.color.black_shade_alpha_00)
    @JvmField var mTransparentColor = 0

    @BindString(R.string.search_content_label)
    lateinit var mSearchText: String

    @BindView(R.id.mt_downloadReport)
    lateinit var mDownloadReportBtn: MaterialButton

    private var unbinder: Unbinder? = null

    /**
     * Null means no text filter, and the presenter receives it unchanged.
     */
    private var searchQuery: String? = null
    /**
     * Set by newInstance or updateReporteeId and read by every page request and by the report
     * download.
     */
    private var reporteeId: String? = null
    private var selectedUser: User? = null
    private var sendReminderFragment: SendReminderV2BottomSheetFragment? = null
    private var selectedAssignment: AssignedLearningMatrix? = null
    /**
     * Page size passed as the request limit, while loadedCount is the offset of the next page.
     */
    private var pageSize: Int = 10
    /**
     * Cleared only when a page comes back empty, which stops onLoadMore from requesting more.
     */
    private var hasMore: Boolean = true
    private var loadedCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity is kept as the context for colors, the layout manager and hiding the
        // keyboard.
        context = activity
        user = fragmentListener?.getUser()
        sessionManagerService = fragmentListener?.getSessionManagerService()
        organization = fragmentListener?.getOrganization()
        // With no user, organization id 0 is used to look up the primary color.
        val organizationColorString: String? = PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0)
        organizationColor = Color.parseColor(organizationColorString)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_manager_dashboard_assignment, container, false)
        // Binding must happen before setupViews, since setupViews writes to the bound titles and
        // RecyclerView.
        unbinder = ButterKnife.bind(this, view)
        setupViews()
        setupSendReminderFragment()
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs before injection, so a recreated view restarts paging from offset 0 with an empty
        // adapter.
        resetPaging()
        // Injection has to come before any fetch, because the lateinit presenter is only assigned
        // here.
        injectAndLoad()
        setupSearchView()
    }

    private fun setupSendReminderFragment() {
        // Built once per view and reused for every reminder, with only its reporter data swapped
        // in showSendReminderSheet.
        sendReminderFragment = SendReminderV2BottomSheetFragment().newInstance(user, true)
        sendReminderFragment?.setReminderListener(sendReminderListener)
    }

    private fun setupSearchView() {
        mSearchView.run {
            mSearchView.requestFocus()
            mSearchView.queryHint = mSearchText
            mSearchView.setIconifiedByDefault(false)
            // The inner views are restyled only when the fragment has a context; the query
            // listener is attached either way.
            if (this@ManagerDashBoardMyAssignmentsFragment.context != null) {
                val searchEditText = findViewById<View>(androidx.appcompat.R.id.search_src_text)
                val autoCompleteTextView = searchEditText as? AutoCompleteTextView
                autoCompleteTextView?.setHintTextColor(mTextPrimaryColor)
                autoCompleteTextView?.setTextColor(mTextPrimaryColor)
                // Caps the typed query at 50 characters.
                autoCompleteTextView?.filters =
                        arrayOf<InputFilter>(InputFilter.LengthFilter(50))

                findViewById<ImageView>(R.id.search_mag_icon)?.setColorFilter(mTextPrimaryColor, PorterDuff.Mode.SRC_ATOP)
                mSearchView.findViewById<View>(androidx.appcompat.R.id.search_plate).setBackgroundColor(mTransparentColor)
                val imgCloseIcon = findViewById<ImageView>(R.id.search_close_btn)
                imgCloseIcon?.setColorFilter(mTextPrimaryColor, PorterDuff.Mode.SRC_ATOP)
                // Clearing the query also drops searchQuery and reloads the unfiltered list from
                // the first page.
                imgCloseIcon.setOnClickListener {
                    mSearchView.setQuery("", false)
                    SystemUtil.hideSearchViewKeyboard(this@ManagerDashBoardMyAssignmentsFragment.context, mSearchView)
                    resetSearch()
                }
            }
            setupSearchListener()
        }
    }

    /**
     * Does what resetPaging does, also clears the query, and then fetches right away.
     */
    fun resetSearch() {
        adapter?.clearCollection()
        hasMore = true
        loadedCount = 0
        searchQuery = null
        fetchAssignments()
    }

    private fun setupSearchListener() {
        try {
            if (mSearchView.isNotNull()) {
                mSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    // Typing alone never triggers a request; only submitting the query does.
                    override fun onQueryTextChange(newText: String): Boolean {
                        return false
                    }

                    override fun onQueryTextSubmit(query: String): Boolean {
                        searchQuery = query
                        SystemUtil.hideSearchViewKeyboard(context, mSearchView)
                        // Each new query restarts paging, so results for a new term are not
                        // appended after the old ones.
                        resetPaging()
                        fetchAssignments()
                        return false
                    }
                })
            }
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught ==>> %s", exception.message)
            }
        }
    }

    private fun setupViews() {
        mTitle1.text = mStringContent
        mTitle2.text = mAssignedByText
        mRecyclerView.layoutManager = WrapContentLinearLayoutManager(context)
        // The adapter starts empty, and rows only arrive through showAssignedLearning.
        adapter = ReporteeAssignmentViewAdapter(activity, user, ArrayList(), mRecyclerView, skillsAdapterListener)
        mRecyclerView.adapter = adapter
    }

    // Loads the next page, starting after the items already loaded
    private fun fetchAssignments() {
        // For example, after two full pages of 10, loadedCount is 20, so this asks for 10 items
        // starting at offset 20.
        mManagerDashboardConsumptionV2Presenter.loadReporteeAssignedLearningMatrix(reporteeId, searchQuery, pageSize, loadedCount)
    }

    private var skillsAdapterListener: ReporteeAssignmentViewAdapter.MyTeamSkillsViewAdapterListener = object : ReporteeAssignmentViewAdapter.MyTeamSkillsViewAdapterListener {
        // The progress row added here is removed at the start of showAssignedLearning or
        // showIndividualStatsError.
        override fun onLoadMore() {
            if (hasMore) {
                adapter?.addProgressItem()
                fetchAssignments()
            }
        }

        override fun onSkillClicked(assignedLearningMatrix: AssignedLearningMatrix?) {
            // Kept so a later reminder request from the details sheet knows which assignment it
            // concerns.
            selectedAssignment = assignedLearningMatrix
            val sheet = MDAssignedContentBottomSheetFragment.newInstance(user, organization, assignedLearningMatrix, bottomSheetListener)
            sheet.show(childFragmentManager, sheet.tag)
        }
    }

    private val sendReminderListener = object : SendReminderV2BottomSheetFragment.SendReminderListener {
        override fun onSendReminder(sendReminderParameter: SendReminderParameter?) {
            mManagerDashboardConsumptionV2Presenter.sendReminder(sendReminderParameter)
        }
    }

    private var bottomSheetListener: MDAssignedContentBottomSheetFragment.BottomSheetDialogListener = object : MDAssignedContentBottomSheetFragment.BottomSheetDialogListener {
        override fun onClickSendReminder() {
            // Uses the assignment stored by onSkillClicked, because the details sheet callback
            // passes no data of its own.
            showSendReminderSheet(selectedAssignment)
        }
    }

    /**
     * Builds a separate fragment and only sets its listener, reporteeId and selectedUser on it;
     * the user and sessionManagerService arguments are not stored.
     */
    fun newInstance(fragmentListener: FragmentListener, user: User?, sessionManagerService: SessionManagerService?, reporteeId: String?, selectedUser: User?): ManagerDashBoardMyAssignmentsFragment? {
        val assignmentsFragment = ManagerDashBoardMyAssignmentsFragment()
        assignmentsFragment.fragmentListener = fragmentListener
        assignmentsFragment.reporteeId = reporteeId
        assignmentsFragment.selectedUser = selectedUser
        return assignmentsFragment
    }

    /**
     * Only the stored id changes; the list refreshes on the next fetch, such as a search, a reset
     * or a load more.
     */
    fun updateReporteeId(reporteeId: String?) {
        this.reporteeId = reporteeId
    }

    private fun injectAndLoad() {
        // The order matters: inject, then attachView, then fetch, so that results have a view to
        // arrive at.
        getComponent(ManagerDashboardConsumptionV2Component::class.java).inject(this)
        mManagerDashboardConsumptionV2Presenter.attachView(this)
        fetchAssignments()
    }

    /**
     * Returns a list holding just selectedUser, or an empty list when no user was selected.
     */
    private fun getSelectedUsers(): ArrayList<User> {
        val users = ArrayList<User>()
        if (selectedUser != null && selectedUser.isNotNull()) {
            users.add(selectedUser!!)
        }
        return users
    }

    //Show bottom sheet here
    private fun showSendReminderSheet(managerAssignment: AssignedLearningMatrix?) {
        try {
            sendReminderFragment?.let { bottomSheetDialogFragment ->
                val transaction = activity?.supportFragmentManager
                // The sheet is shown on the activity's fragment manager; if the activity is gone,
                // the !! throws and the catch below only logs it.
                bottomSheetDialogFragment.show(transaction!!, sendReminderFragment?.tag)
            }
            // Reporter data is set after show is called, using the selected user and the tapped
            // assignment.
            sendReminderFragment?.setReporterData(getSelectedUsers(), managerAssignment)
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in openSendReminderBottomSheet ==>> %s", exception.message)
            }
        }
    }

    /**
     * Unlike resetSearch, this keeps searchQuery and does not fetch.
     */
    private fun resetPaging() {
        adapter?.clearCollection()
        hasMore = true
        loadedCount = 0
    }

    override fun showLoadError(errorMessage: String?) {

    }

    override fun showAssignedLearningMatrix(managerDashboardAssignedLearningMatrix: ManagerDashboardAssignedLearningMatrix?) {

    }

    override fun showSkillMatrix(managerDashboardSkillMatrix: ManagerDashboardSkillMatrix?) {}

    override fun showSkillMatrixError(errorMessage: String?) {}

    /**
     * A failed reminder only closes the sheet, with no message shown.
     */
    override fun showSendReminderError(errorMessage: String?) {
        sendReminderFragment?.hideBottomSheet()
    }

    override fun showTeamStats(mdTeamStats: MDTeamStats?) {

    }

    override fun showReporteeSkillMatrixError(errorMessage: String?) {

    }

    override fun showIndividualStats(mdIndividualStats: MDIndividualStats?) {}

    override fun showIndividualStatsError(errorMessage: String?) {
        adapter?.removeProgressItem()
    }

    /**
     * Called once per page, with each page appended to what the adapter already holds.
     */
    override fun showAssignedLearning(managerDashboardAssignedLearningMatrix: ManagerDashboardAssignedLearningMatrix?) {
        adapter?.removeProgressItem()
        // The completed/total summary is written only for the first page, before loadedCount moves
        // past 0.
        if (loadedCount == 0) {
            mContentItemTv.text = "${managerDashboardAssignedLearningMatrix?.completedCount}/${managerDashboardAssignedLearningMatrix?.total} $mAssignmentCompletedString"
        }
        managerDashboardAssignedLearningMatrix?.assignedLearningMatrix?.let {
            adapter?.addSkills(it)
            // For example, a page of 7 moves loadedCount from 10 to 17 and keeps hasMore true,
            // while an empty page sets hasMore false without moving the offset.
            if (it.size > 0) {
                loadedCount += it.size
                hasMore = true
                adapter?.finishLoading()
            } else {
                hasMore = false
            }
        }
    }

    override fun showAssignedLearningError(errorMessage: String?) {

    }

    override fun showSkillMatrixListError(errorMessage: String?) {

    }

    /**
     * This fragment treats the presenter's hideLoading as a reminder success, showing the
     * confirmation and closing the reminder sheet.
     */
    override fun hideLoading() {
        showMessage(mReminderIsSentSuccessfullyLabel)
        sendReminderFragment?.hideBottomSheet()
    }

    override fun showReporters(reporters: Reporters?) {}

    override fun showSkillMatrixList(matrix: ManagerDashboardSkillMatrix?) {

    }

    override fun showAssignedLearningMatrixDetails(matrix: ManagerDashboardAssignedLearningMatrix?) {
        super.showAssignedLearningMatrixDetails(matrix)
    }

    override fun openFile(fileUrl: String?) {
        // Re-enables the button that downloadReportClick disabled, then hands the file URL to the
        // host.
        mDownloadReportBtn.isEnabled = true
        fragmentListener?.onFileReady(fileUrl)
    }

    override fun showAssignedLearningMatrixError(errorMessage: String?) {}

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Releases the ButterKnife view bindings, and any failure here is logged only when
            // EdDataConstant.enableFlag is set.
            unbinder?.unbind()
        } catch (throwable: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onDestroyView ==>> ${throwable.message}")
            }
        }
    }

    @OnClick(R.id.mt_downloadReport)
    fun downloadReportClick(){
        // The button stays disabled until openFile reports the file, which blocks repeat requests
        // in the meantime.
        mDownloadReportBtn.isEnabled = false
        mManagerDashboardConsumptionV2Presenter?.downloadLearningReport(reporteeId)
    }

    /**
     * The host provides these values, which onCreate reads, and receives a downloaded report's URL
     * through onFileReady.
     */
    interface FragmentListener {
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManagerService(): SessionManagerService?
        fun onFileReady(fileUrl: String?)
    }


    companion object {
        /**
         * Returns a fragment with no listener, reporteeId or selected user set.
         */
        fun create(): ManagerDashBoardMyAssignmentsFragment {
            return ManagerDashBoardMyAssignmentsFragment()
        }
    }

}
