/*
 * Shows a paged, searchable list of learning content assigned across a manager's team, and lets
 * the manager open an item's overview, send reminders and download a report. Views are bound and
 * the adapter is built in onCreateView, and the presenter is injected and attached in
 * onActivityCreated, which also requests the first page. Each request asks for pageSize items
 * starting at loadedItemCount. The presenter replies through the view callbacks, which append the
 * page and advance that offset. Host data comes from FragmentListener in onCreate, so the listener
 * must be set before the fragment is created.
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
import com.galvatro.feature.managerDashboardConsumptionV2.view.adapter.MyTeamAssignedLearningViewAdapter
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.google.android.material.button.MaterialButton

import javax.inject.Inject

import kotlin.jvm.JvmField

import timber.log.Timber

class ManagerDashBoardMyTeamAssignedLearningFragment: LoadDataFragment(),
        ManagerDashboardConsumptionV2View {

    /**
     * Holds the host activity, assigned in onCreate; it stays null until then.
     */
    private var context: Context? = null

    private var unbinder: Unbinder? = null

    private var user: User? = null
    private var organization: Organization? = null

    /**
     * Set only through createWithListener; it is used to read host data in onCreate, to get team
     * members for reminders and to hand over downloaded files.
     */
    private var fragmentListener: FragmentListener? = null
    private var sessionManagerService: SessionManagerService? =null
    private var orgColor: Int = 0
    private var teamAdapter: MyTeamAssignedLearningViewAdapter? = null
    /**
     * Offset sent with each page request: the total number of items received since the last reset,
     * e.g. two pages of 10 make the next request start at 20.
     */
    private var loadedItemCount = 0
    /**
     * Parsed from the latest response's total; it feeds the count label and is passed to the
     * overview sheet when an item is tapped.
     */
    private var totalCount = 0
    /**
     * A null value requests unfiltered results; it is set on search submit and cleared by
     * resetAndReload.
     */
    private var searchQuery: String? = null
    /**
     * Created once in setupViews and reused for every reminder, so its listener and data persist
     * between openings.
     */
    private var sendReminderSheet: SendReminderV2BottomSheetFragment? = null
    /**
     * The last tapped item; the overview sheet's send-reminder action later reads it back from
     * here.
     */
    private var selectedMatrix: AssignedLearningMatrix? = null
    private var pageSize = 10
    /**
     * Gates onLoadMore; it turns false only when a page arrives with zero items and turns true
     * again on any reset.
     */
    private var hasMoreItems = true

    /**
     * Injected in initAndLoad during onActivityCreated; touching it earlier throws
     * UninitializedPropertyAccessException because it is lateinit.
     */
    @Inject
    lateinit var mManagerDashboardConsumptionV2Presenter: ManagerDashboardConsumptionV2Presenter

    @BindView(R.id.title_2)
    lateinit var mTitle2: AppCompatTextView

    @BindString(R.string.reminder_is_sent_successfully_label)
    lateinit var mReminderIsSentSuccessfullyLabel: String

    @BindString(R.string.search_content_label)
    lateinit var mSearchText: String

    @BindString(R.string.content_item)
    lateinit var mContentItemString: String

    @BindString(R.string.manager_assignment_assigned_to_label)
    lateinit var mAssignedToText: String

    @BindString(R.string.content_label)
    lateinit var mStringContent: String

    @BindView(R.id.title_1)
    lateinit var mTitle1: AppCompatTextView

    @BindView(R.id.mt_downloadReport)
    lateinit var mDownloadReportBtn: MaterialButton

    @BindView(R.id.list_view)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.et_search)
    lateinit var mSearchView: SearchView

    @BindView(R.id.tv_contentItem)
    lateinit var mContentItemTv: AppCompatTextView

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mTextPrimaryColor: Int = 0

    @BindColor(R.color.black_shade_alpha_00)
    @JvmField
    var mTransparentColor: Int = 0

    private val adapterListener = object: MyTeamAssignedLearningViewAdapter.MyTeamSkillsViewAdapterListener {
        // Remembers the tapped item before opening the overview sheet, because reminder requests
        // from that sheet carry no item of their own.
        override fun onSkillClick(skillMatrix: AssignedLearningMatrix?) {
            selectedMatrix = skillMatrix
            val contentSheet = MDTeamAssignedContentOverviewBottomSheetFragment.newInstance(overviewListener, skillMatrix, totalCount)
            contentSheet.show(childFragmentManager, contentSheet.tag)
        }

        // Shows the adapter's progress row and requests the next page from the current offset;
        // once an empty page has arrived, it does nothing until a reset.
        override fun onLoadMore() {
            if (hasMoreItems) {
                teamAdapter?.showProgress()
                requestAssignments()
            }
        }
    }

    private val reminderListener = object: SendReminderV2BottomSheetFragment.SendReminderListener {
        // Sending goes through the presenter, which reports back through hideLoading on success or
        // showSendReminderError on failure.
        override fun onSendReminder(sendReminderParameter: SendReminderParameter?) {
            mManagerDashboardConsumptionV2Presenter.sendReminder(sendReminderParameter)
        }

        // Loads details for the chosen card; the result is returned to the sheet through
        // showAssignedLearningMatrixDetails.
        override fun onCardSelected(userId: String?) {
            mManagerDashboardConsumptionV2Presenter.loadAssignedLearningMatrixForAssignment(userId)
        }
    }

    /**
     * Gives the overview sheet the user, organization and session service that onCreate copied
     * from the host.
     */
    private val overviewListener = object : MDTeamAssignedContentOverviewBottomSheetFragment.MDTeamSkillOverviewFragmentListener {
        override fun getUser(): User? {
            return user
        }

        override fun getOrganization(): Organization? {
            return organization
        }

        override fun getSessionManagerService(): SessionManagerService? {
            return sessionManagerService
        }

        override fun onSendReminder() {
            openSendReminderBottomSheet(selectedMatrix)
        }
    }

    /**
     * On submit, stores the query, clears the list and offset, and requests page one. Returning
     * false keeps SearchView's default handling, and text changes alone never trigger a search.
     * Exceptions are only logged, and only when the debug flag is set.
     */
    private fun setupSearchViewListener() {
        try {
            if (isNotNull(mSearchView)) {
                mSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String): Boolean {
                        searchQuery = query
                        SystemUtil.hideSearchViewKeyboard(context, mSearchView)
                        resetPaging()
                        requestAssignments()
                        return false
                    }

                    override fun onQueryTextChange(newText: String): Boolean {
                        return false
                    }
                })
            }
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception Caught in setSearchViewOnQueryTextListener ==>> %s", ex.message)
        }
    }

    private fun updateContentCountLabel() {
        // Runs before showAssignedLearningMatrix adds the page size, so only the first page after
        // a reset updates the label, e.g. a total of "42" shows 42 followed by the item label.
        if (this.loadedItemCount == 0) {
            mContentItemTv.text = "$totalCount $mContentItemString"
        }
    }

    private fun showSendReminderSheet() {
        // Builds the sheet without showing it; openSendReminderBottomSheet shows it later.
        sendReminderSheet = SendReminderV2BottomSheetFragment().newInstance(user, false)
        sendReminderSheet?.setReminderListener(reminderListener)
    }

    private fun setupSearchView() {
        // Reaches into SearchView's internal child views by their framework ids to restyle the
        // hint, text, icons and underline.
        mSearchView.requestFocus()
        mSearchView.queryHint = mSearchText
        mSearchView.setIconifiedByDefault(false)
        if (context !== null) {
            val searchText =
                    mSearchView.findViewById<View>(R.id.search_src_text) as? AutoCompleteTextView
            searchText?.setHintTextColor(mTextPrimaryColor)
            searchText?.setTextColor(mTextPrimaryColor)
            // Caps the query at 50 characters.
            searchText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))

            // Set color on search mag icon
            val photoId = mSearchView.findViewById<View>(R.id.search_mag_icon) as ImageView?
            photoId?.setColorFilter(mTextPrimaryColor, PorterDuff.Mode.SRC_ATOP)

            // to remove underline from edit text
            val searchPlateText = mSearchView.findViewById<View>(R.id.search_plate)
            searchPlateText.setBackgroundColor(mTransparentColor)

            val icon = mSearchView.findViewById<View>(R.id.search_close_btn) as ImageView?
            icon?.setColorFilter(mTextPrimaryColor, PorterDuff.Mode.SRC_ATOP)
            // The !! throws NullPointerException if the close button is not found in the layout.
            icon!!.setOnClickListener {
                // Clears the text without submitting; resetAndReload then drops the stored query
                // and reloads unfiltered results from offset 0.
                mSearchView.setQuery("", false)
                SystemUtil.hideSearchViewKeyboard(context, mSearchView)
                resetAndReload()
            }
        }
        // Attached even when context is null, so search still works without the styling.
        setupSearchViewListener()
    }

    private fun setupViews() {
        mTitle1.text = mStringContent
        mTitle2.text = mAssignedToText
        // The adapter starts empty; all rows arrive through showAssignedLearningMatrix.
        mRecyclerView.layoutManager = WrapContentLinearLayoutManager(context)
        teamAdapter = MyTeamAssignedLearningViewAdapter(activity, user, arrayListOf(),
                mRecyclerView, adapterListener)
        mRecyclerView.adapter = teamAdapter
        showSendReminderSheet()
    }

    private fun requestAssignments() {
        mManagerDashboardConsumptionV2Presenter.loadAssignedLearningMatrix(searchQuery, pageSize, loadedItemCount)
    }

    private fun initAndLoad() {
        val component = getComponent(ManagerDashboardConsumptionV2Component::class.java)
        // Injection must come before attachView and the first request, since both use the lateinit
        // presenter.
        component.inject(this)
        mManagerDashboardConsumptionV2Presenter.attachView(this)
        requestAssignments()
    }

    private fun openSendReminderBottomSheet(managerAssignment: AssignedLearningMatrix?) {
        try {
            sendReminderSheet?.let {
                // Shown on the activity's fragment manager rather than childFragmentManager; the
                // !! throws when the fragment is detached, and the catch below only logs the
                // exception.
                val manager = activity?.supportFragmentManager
                it.show(manager!!, sendReminderSheet?.tag)
            }
            // Team members and the selected assignment are set on each opening, so the sheet
            // reflects the latest selection.
            sendReminderSheet?.setReporterData(fragmentListener?.getTeamMembers(), managerAssignment)
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in openSendReminderBottomSheet ==>> %s", ex.message)
        }
    }

    /**
     * Unlike resetAndReload, this keeps searchQuery and does not request data itself.
     */
    private fun resetPaging() {
        teamAdapter?.clearCollection()
        hasMoreItems = true
        loadedItemCount = 0
    }

    /********************************************
     * PRESENTER INTERFACE IMPLEMENTATION
     *******************************************/

    override fun showSendReminderError(errorMessage: String?) {
        // The error message is not shown; the sheet just closes.
        sendReminderSheet?.hideBottomSheet()
    }

    override fun showAssignedLearningMatrix(data: ManagerDashboardAssignedLearningMatrix?) {
        teamAdapter?.hideProgress()
        // A non-numeric total makes Integer.parseInt throw NumberFormatException, which this
        // method does not catch; a null total counts as 0.
        totalCount = if (data?.total != null) Integer.parseInt(data.total) else 0
        updateContentCountLabel()
        // A null list leaves the offset and hasMoreItems unchanged; an empty list ends paging
        // without calling finishLoading.
        data?.assignedLearningMatrix?.let {
            teamAdapter?.addSkills(it)
            if (it.size > 0) {
                loadedItemCount += it.size
                hasMoreItems = true
                teamAdapter?.finishLoading()
            } else {
                hasMoreItems = false
            }
        }
    }

    override fun showAssignedLearningMatrixDetails(assignedContent: ManagerDashboardAssignedLearningMatrix?) {
        // Forwards details requested by onCardSelected to the reminder sheet.
        sendReminderSheet?.loadManagerMatrix(assignedContent)
    }

    override fun showAssignedLearningError(errorMessage: String?) {
        // Leaves the offset unchanged, so the next onLoadMore retries the same page.
        teamAdapter?.hideProgress()
    }

    override fun openFile(fileUrl: String?) {
        // Re-enables the button disabled in downloadReportClick.
        mDownloadReportBtn.isEnabled = true
        fragmentListener?.onFileReady(fileUrl)
    }

    override fun showAssignedLearningMatrixError(errorMessage: String?) {

    }

    override fun hideLoading() {
        // Treated as a successful reminder send: it shows the confirmation and closes the sheet.
        showMessage(mReminderIsSentSuccessfullyLabel)
        sendReminderSheet?.hideBottomSheet()
    }

    override fun showSkillMatrixError(errorMessage: String?) {

    }

    @OnClick(R.id.mt_downloadReport)
    fun downloadReportClick() {
        // Disabled until openFile arrives, which blocks repeat requests; a failed download is not
        // handled here.
        mDownloadReportBtn.isEnabled = false
        mManagerDashboardConsumptionV2Presenter.downloadLearningReport(null)
    }

    /**
     * Public entry point that clears the list, offset and query, then requests page one.
     */
    fun resetAndReload() {
        teamAdapter?.clearCollection()
        hasMoreItems = true
        loadedItemCount = 0
        searchQuery = null
        requestAssignments()
    }

    /********************************************
     * HOST ACTIVITY INTERFACE
     *******************************************/

    interface FragmentListener {
        /**
         * Supplies the team list passed to the reminder sheet each time it opens.
         */
        fun getTeamMembers(): java.util.ArrayList<User>?
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManagerService(): SessionManagerService?
        fun onFileReady(fileUrl: String?)
    }

    /********************************************
     * FRAGMENT LIFECYCLE METHODS
     *******************************************/

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so the views and adapter already exist when the first page
        // returns.
        initAndLoad()
        setupSearchView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.context = activity
        this.user = fragmentListener?.getUser()
        sessionManagerService = fragmentListener?.getSessionManagerService()
        organization = fragmentListener?.getOrganization()
        // Falls back to organization id 0 when the user is null.
        this.orgColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_manager_dashboard_my_assigned_skills, container, false)
        // Binding must come before setupViews, which reads the bound views and strings.
        unbinder = ButterKnife.bind(this, view)
        setupViews()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Catches any Throwable, so an unbind failure only produces a log entry.
            unbinder?.unbind()
        } catch (ex: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onDestroyView ==>> ${ex.message}")
        }
    }


    /**
     * Returns a new fragment with only the listener stored; onCreate later reads the user,
     * organization and session service through it.
     */
    fun createWithListener(fragmentListener: FragmentListener,
                           user: User?,
                           sessionManagerService: SessionManagerService?): ManagerDashBoardMyTeamAssignedLearningFragment? {
        val fragment = ManagerDashBoardMyTeamAssignedLearningFragment()
        fragment.fragmentListener = fragmentListener

        return fragment

    }

    companion object {
        /**
         * Leaves fragmentListener null, so onCreate gets null host data and every listener call is
         * skipped.
         */
        fun newInstance(): ManagerDashBoardMyTeamAssignedLearningFragment {
            return ManagerDashBoardMyTeamAssignedLearningFragment()
        }
    }

    /**
     * This and the remaining view callbacks are left empty, so those presenter results have no
     * effect on this screen.
     */
    override fun showSkillMatrix(data: ManagerDashboardSkillMatrix?) {

    }

    override fun showSkillMatrixListError(errorMessage: String?) {

    }

    override fun showReporters(data: Reporters?) {

    }

    override fun showSkillMatrixList(data: ManagerDashboardSkillMatrix?) {

    }

    override fun showLoadError(errorMessage: String?) {

    }

    override fun showIndividualStats(data: MDIndividualStats?) {

    }

    override fun showTeamStats(data: MDTeamStats?) {

    }

    override fun showIndividualStatsError(errorMessage: String?) {

    }

    override fun showReporteeSkillMatrixError(errorMessage: String?) {

    }

    override fun showAssignedLearning(data: ManagerDashboardAssignedLearningMatrix?) {

    }

}
