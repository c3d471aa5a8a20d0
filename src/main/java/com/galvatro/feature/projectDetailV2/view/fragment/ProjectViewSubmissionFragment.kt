/*
 * Shows a card's project submissions as a paged list in which the viewer can grade submissions,
 * add or edit remarks and open attachments. The host activity supplies the user, organization and
 * card in onCreate. The fragment asks the injected presenter for pages, and the presenter answers
 * through showSubmission and showSubmissionUsers. The adapter calls back through adapterListener
 * for more pages, grades and remarks, which it receives as Singles from the presenter. Paging
 * depends on three shared fields, loadedCount, hasMore and isRefreshing, and on the lifecycle
 * order onCreate, onCreateView, onActivityCreated.
 */
package com.galvatro.feature.projectDetailV2.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ProjectSubmissionDetail
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.projectDetailV2.ProjectViewSubmissionView
import com.galvatro.feature.projectDetailV2.adapter.ProjectViewSubmissionsAdapter
import com.galvatro.feature.projectDetailV2.di.component.ProjectDetailV2Component
import com.galvatro.feature.projectDetailV2.presenter.ProjectDetailV2Presenter
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.view.LoadDataFragment
import de.greenrobot.event.EventBus
import javax.inject.Inject
import rx.Single
import timber.log.Timber

class ProjectViewSubmissionFragment : LoadDataFragment(), ProjectViewSubmissionView {

    @Inject
    lateinit var mProjectDetailV2Presenter: ProjectDetailV2Presenter

    /**
     * Created in setupRecyclerView and shared with the RecyclerView; it stays null until
     * onActivityCreated, so the earlier adapter calls are skipped.
     */
    private var adapter: ProjectViewSubmissionsAdapter? = null

    /**
     * Parsed in onCreate before onCreateView runs, so setupSwipeRefresh and the adapter already
     * get the resolved color.
     */
    private var accentColor: Int = 0

    @BindView(R.id.coordinatorLayout_projectViewSubmission)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.swipeRefreshLayout_projectViewSubmission)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.recyclerView_submissions_projectViewSubmission)
    lateinit var mSubmissionViewRv: RecyclerView

    @BindView(R.id.empty_view_container_v5)
    lateinit var mEmptyViewContainer: ConstraintLayout

    @BindView(R.id.empty_view_title_v5)
    lateinit var mEmptyViewTitle: AppCompatTextView

    @BindView(R.id.empty_view_message_v5)
    lateinit var mEmptyViewMessage: AppCompatTextView

    @BindString(R.string.no_submission_title)
    lateinit var mNoSubmissionTitleString: String

    @BindString(R.string.no_submission_message)
    lateinit var mNoSubmissionMessageString: String

    private var unbinder: Unbinder? = null

    private var user: User? = null

    private var isRefreshing = false

    private var organization: Organization? = null

    private var sessionManagerService: SessionManagerService? = null

    private var card: Card? = null

    private var listener: ProjectViewSubmissionFragmentListener? = null

    private var context: Context? = null

    /**
     * The page length sent to the presenter, and also the test for whether a page was full.
     */
    private val pageSize = 10

    /**
     * The offset of the next page; it is reset to 0 on pull-to-refresh and set from the adapter's
     * item count after each page.
     */
    private var loadedCount = 0
    /**
     * Cleared when a page comes back short, which stops loadSubmissions from requesting further
     * pages until a refresh sets it again.
     */
    private var hasMore = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        // If the activity does not implement the listener, user, organization, card and
        // sessionManagerService all stay null and no submissions are requested.
        listener = context as? ProjectViewSubmissionFragmentListener
        listener?.let {
            user = it.getUser()
            organization = it.getOrganization()
            card = it.getCard()
            sessionManagerService = it.getSessionManagerService()
        }

        // When there is no user, 0 is passed in place of the id.
        accentColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(context, user?.id ?: 0)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_project_view_submission, container, false)
        unbinder = ButterKnife.bind(this, rootView)
        // Must run after ButterKnife.bind, because it uses the bound mSwipeRefreshLayout.
        setupSwipeRefresh()
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection comes first because loadSubmissions calls the presenter directly, and the
        // adapter must exist before loading so that it can show its loading state.
        injectDependencies()
        setupRecyclerView()
        loadSubmissions()
    }

    override fun showError(errorMessage: String?) {
        showMessage(errorMessage)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the presenter before unbinding the views; any throwable is swallowed and logged
        // only when the debug flag is on.
        try {
            if (hasPresenter()) {
                mProjectDetailV2Presenter.dispose()
            }
            unbinder?.unbind()
        } catch (ex: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onDestroyView ==>> ${ex.message}")
        }
    }

    override fun showSubmission(projectSubmissionDetail: ProjectSubmissionDetail?) {
        // A null detail skips the list update, but the empty view and the submitted-user query
        // still run below.
        projectSubmissionDetail?.let {
            adapter?.apply {
                setLoadingState(false)
                // The first page or a refresh replaces the list. A later page only removes the
                // footer loading item that loadSubmissions added.
                if (isRefreshing || loadedCount == 0) {
                    clearSubmissions()
                } else {
                    removeLoadingItem()
                }
                addSubmissions(it.projectSubmissionList)
            }
            // A full page means more submissions may follow
            hasMore = it.projectSubmissionList?.size == pageSize
            loadedCount = adapter?.itemCount ?: 0
            resetLoadingState()
        }
        updateEmptyView()
        // Uses the freshly updated loadedCount as the offset for the submitted-user query.
        loadSubmittedCount()
    }

    override fun showSubmissionUsers(userList: List<User>?) {
        adapter?.updateAvatars(userList)
    }

    fun showSnackBar() {
        // With no user, 0 is passed as the organization id.
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, context, user?.organizationId ?: 0)
    }

    private val adapterListener = object : ProjectViewSubmissionsAdapter.ProjectViewSubmissionsAdapterListener {
        override fun onGradeSubmitted() {
            postCardUpdateEvent(card,
                UpdateCardEvent.CardUpdateState.PROJECT_CARD_METRICS_EVENT)
        }

        override fun showErrorMessage(errorMsg: String?) {
            showMessage(errorMsg)
        }

        override fun onOpenFile(url: String?, type: String?, fileName: String?) {
            listener?.openAttachment(url, type, fileName)
        }

        // Returns the presenter's Single unsubscribed; the adapter decides when to subscribe to
        // it.
        override fun submitGradeRequest(submissionId: Int, grade: String?): Single<ResponseResult>? {
            return mProjectDetailV2Presenter.postSubmissionGrade(submissionId, grade)
        }

        override fun submitRemarkRequest(submissionId: Int, remarkId: Int?, remark: String?, editRequest: Boolean):
                Single<Comment>? {
            // Editing sends remarkId to updateRemark. A new remark goes to postRemark and ignores
            // remarkId.
            return when (editRequest) {
                true -> mProjectDetailV2Presenter.updateRemark(submissionId, remarkId, remark)
                else -> mProjectDetailV2Presenter.postRemark(submissionId, remark)
            }
        }

        override fun onLoadMore() {
            loadSubmissions()
        }
    }

    private fun loadSubmissions() {
        // When a short page has already arrived, this does nothing, and the adapter's loading
        // state is left untouched.
        if (hasMore) {
            adapter?.apply {
                setLoadingState(true)
                // Uses the same branch as showSubmission. For example, after a full first page
                // loadedCount is 10, so the next call adds a footer item and requests offset 10.
                if (isRefreshing || loadedCount == 0) {
                    clearSubmissions()
                } else {
                    addLoadingItem()
                }
            }
            // No request is made without a card id; the id is converted to Int before it is passed
            // on.
            card?.id?.let {
                mProjectDetailV2Presenter.loadSubmissions(it.toInt(), pageSize, loadedCount, isRefreshing)
            }
        }
    }

    private fun loadSubmittedCount() {
        card?.id?.let {
            // The "submitted" filter, with pageSize and loadedCount, is passed to the presenter's
            // user-list query, whose results arrive in showSubmissionUsers.
            mProjectDetailV2Presenter.loadUserList(it.toInt(), "submitted", pageSize, loadedCount)
        }
    }

    private fun injectDependencies() {
        getComponent(ProjectDetailV2Component::class.java)?.injectProjectViewSubmissionFragment(this)
        if (hasPresenter()) mProjectDetailV2Presenter.attachSubmissionView(this)
    }

    /**
     * Lets lifecycle code avoid touching the lateinit presenter when injection did not happen, for
     * example when getComponent returned null.
     */
    private fun hasPresenter(): Boolean = this::mProjectDetailV2Presenter.isInitialized

    private fun resetLoadingState() {
        stopRefreshing()
    }

    /**
     * Clears both the widget's spinner and the fragment's own flag, so the next page is appended
     * rather than treated as a refresh.
     */
    private fun stopRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.isRefreshing = false
        }
        isRefreshing = false
    }

    private fun postCardUpdateEvent(card: Card?, state: UpdateCardEvent.CardUpdateState) {
        // The event goes to the default EventBus so that other subscribers can update the card's
        // metrics after a grade is saved.
        EventBus.getDefault().post(UpdateCardEvent().apply {
            this.card = card
            cardUpdateState = state
        })
    }

    private fun setupRecyclerView() {
        // Inside apply the RecyclerView is the innermost receiver, so context and adapter here
        // refer to the RecyclerView's own members. That is why the fragment's adapter field needs
        // the qualified this.
        mSubmissionViewRv.apply {
            layoutManager = WrapContentLinearLayoutManager(context)
            this@ProjectViewSubmissionFragment.adapter = ProjectViewSubmissionsAdapter(context, user, this,
                getGradingScaleOptions(), organization, accentColor).apply {
                setListener(adapterListener)
            }
            adapter = this@ProjectViewSubmissionFragment.adapter
        }
    }

    // Selectable grade values for the card's grading scale
    private fun getGradingScaleOptions(): Array<String>? {
        // The match ignores case. A card with no project details, no grading scale or an unknown
        // scale gives null.
        var options: Array<String>? = null
        card?.let {
            it.projectDetails?.apply {
                gradingScale?.let {
                    when {
                        "Score (0-100)".equals(gradingScale, true) -> options = PresentationUtility.createPercentageValues()
                        "Score (0-10)".equals(gradingScale, true) -> options = EdPresentationConstant.DIGITS
                        "Grade (A-F)".equals(gradingScale, true) -> options = EdPresentationConstant.GRADE_LETTERS_A_F
                        "Grade (A-G)".equals(gradingScale, true) -> options = EdPresentationConstant.GRADE_LETTERS_A_G
                        "Score (1-5)".equals(gradingScale, true) -> options = EdPresentationConstant.RATING_SCORES_1_5
                    }
                }
            }
        }
        return options
    }

    private fun setupSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(accentColor)
        mSwipeRefreshLayout.setOnRefreshListener {
            // When online, paging is reset so that loadSubmissions clears the list and requests
            // offset 0 again. When offline, the spinner is stopped at once and a snackbar is shown
            // instead.
            if (SystemUtil.hasInternetConnection(context)) {
                isRefreshing = true
                hasMore = true
                loadedCount = 0
                loadSubmissions()
            } else {
                showSnackBar()
                stopRefreshing()
            }
        }
    }

    private fun updateEmptyView() {
        // A null adapter or null list counts as empty, so the empty view also appears when no page
        // was loaded.
        if (adapter?.getSubmissionList().isNullOrEmpty()) {
            mEmptyViewContainer.visibility = View.VISIBLE
            mEmptyViewTitle.text = mNoSubmissionTitleString
            mEmptyViewMessage.text = mNoSubmissionMessageString
        } else {
            mEmptyViewContainer.visibility = View.GONE
        }
    }

    companion object {
        var LOADING_TYPE: String = "progress"
        /**
         * Takes no arguments because all data comes from the host activity through
         * ProjectViewSubmissionFragmentListener.
         */
        fun newInstance() = ProjectViewSubmissionFragment()
    }

    /**
     * The host activity must implement this interface. onCreate reads the getters once, and
     * openAttachment is called whenever the adapter opens a file.
     */
    interface ProjectViewSubmissionFragmentListener {
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManagerService(): SessionManagerService?
        fun getCard(): Card?
        fun openAttachment(url: String?, type: String?, fileName: String?)
    }
}
