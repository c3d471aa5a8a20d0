/*
 * Loads the user's assignments into UserAssignmentAdapter page by page through the presenter, and
 * renders the UserAssignmentView callbacks. Four fields, mOffset, mTotalCount, mIsLoading and
 * mRefreshPending, are shared by the scroll listener, the swipe refresh and those callbacks.
 * Together they keep one request in flight at a time and decide whether a reply replaces the list
 * or extends it. After each render or status change, the host is told how many loaded items are
 * still in the assigned state. Status clicks become presenter updates keyed by a numeric id.
 */
package com.galvatro.feature.userAssignmentList.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.AssignmentCollection
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CourseMetaData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.userAssignmentList.di.components.UserAssignmentComponent
import com.galvatro.feature.userAssignmentList.presenter.UserAssignmentPresenter
import com.galvatro.feature.userAssignmentList.view.UserAssignmentView
import com.galvatro.feature.userAssignmentList.view.activity.UserAssignmentListActivity
import com.galvatro.feature.userAssignmentList.view.adapter.UserAssignmentAdapter
import com.galvatro.view.LoadDataFragment
import de.greenrobot.event.EventBus
import javax.inject.Inject

/**
 * The user's assignments, page by page, as flip cards: the front starts or completes an assignment,
 * the back shows who assigned it. Opening an assignment loads its card and hands it to the host.
 * Hosted by UserAssignmentListActivity and by the home screen, each injecting through its own
 * component.
 */
class UserAssignmentListFragment : LoadDataFragment(), UserAssignmentView, UserAssignmentAdapter.OnAssignmentClickListener {

    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mPresenter: UserAssignmentPresenter

    @BindView(R.id.user_assignment_list_container)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.user_assignment_list_recycler_view)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.empty_view_container)
    lateinit var mEmptyViewContainer: RelativeLayout

    @BindView(R.id.empty_view_message)
    lateinit var mEmptyViewMessage: AppCompatTextView

    @BindString(R.string.user_assignment_empty_message)
    lateinit var mEmptyMessage: String

    @BindString(R.string.exception_message_not_found)
    lateinit var mExceptionMessageNotFound: String

    private var mUnbinder: Unbinder? = null
    /**
     * Null when the context doesn't implement UserAssignmentListener, and again after onDetach;
     * each call through it is then skipped.
     */
    private var mListener: UserAssignmentListener? = null
    private var mAdapter: UserAssignmentAdapter? = null
    /**
     * Number of assignments loaded so far, which is also the next page's offset; while it is 0,
     * the next reply replaces the list.
     */
    private var mOffset = 0
    /**
     * Total reported by the latest reply; paging stops once mOffset reaches it.
     */
    private var mTotalCount = 0
    /**
     * True from loadPage until a reply or error arrives; the scroll listener and refresh check it
     * before sending a request.
     */
    private var mIsLoading = false
    private var mRefreshPending = false

    /**
     * What the host gives the list (user, organization, session manager) and does for it: opening a
     * card, course or link, and showing the count of assignments not yet started.
     */
    interface UserAssignmentListener {
        fun openCard(card: Card?, screenType: String?)

        fun openCourse(course: CourseMetaData?, type: String?)

        fun openLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean)

        fun onUnseenAssignmentCountChanged(unseenAssignmentCount: Int)

        fun getUser(): User?

        fun getOrganization(): Organization?

        fun getSessionManagerService(): SessionManagerService?
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is UserAssignmentListener) {
            mListener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.user_assignment_list_fragment, container, false)
        mUnbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection comes first because attachView and loadPage read the lateinit mPresenter. The
        // adapter is set up before the first request, so its reply has rows to fill.
        if (activity is UserAssignmentListActivity) {
            getComponent(UserAssignmentComponent::class.java).inject(this)
        } else {
            getComponent(HomeComponent::class.java).injectUserAssignmentListFragment(this)
        }
        mPresenter.attachView(this)
        setupRecyclerView()
        mSwipeRefreshLayout.setOnRefreshListener { refresh() }
        showLoading()
        // Only this first load passes true for fetchFromDb; paging and refresh pass false.
        loadPage(0, true)
    }

    override fun onDestroyView() {
        // The view can be torn down before onActivityCreated has run, and reading an unset
        // lateinit would throw.
        if (::mPresenter.isInitialized) {
            mPresenter.detachView()
        }
        mUnbinder?.unbind()
        super.onDestroyView()
    }

    override fun onDetach() {
        mListener = null
        super.onDetach()
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        mAdapter = UserAssignmentAdapter(ArrayList(), this)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = mAdapter
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // With 23 assignments and pages of 10, requests go out at offsets 0, 10 and 20. After
            // the third reply mOffset is 23, no longer below mTotalCount, so scrolling stops
            // asking.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page is asked for once the last item shows, until every assignment is in.
                if (dy > 0 && !mIsLoading && mOffset < mTotalCount &&
                    layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1) {
                    loadPage(mOffset, false)
                }
            }
        })
    }

    private fun refresh() {
        // A refresh during a load is only remembered, so two replies never race to fill the list.
        if (mIsLoading) {
            mRefreshPending = true
            return
        }
        // Offset 0 makes renderAssignments replace the list instead of appending to it.
        mOffset = 0
        loadPage(0, false)
    }

    /**
     * Returns true after starting a deferred refresh, which tells the caller to drop the reply it
     * holds. mIsLoading stays true, and the swipe indicator is not stopped until the new reply
     * arrives.
     */
    private fun startPendingRefresh(): Boolean {
        if (!mRefreshPending) return false
        mRefreshPending = false
        mOffset = 0
        loadPage(0, false)
        return true
    }

    private fun loadPage(offset: Int, fetchFromDb: Boolean) {
        mIsLoading = true
        mPresenter.fetchAssignments(arrayListOf(STATE_ASSIGNED, STATE_STARTED, STATE_COMPLETED), PAGE_SIZE, offset, fetchFromDb)
    }

    //region UserAssignmentView

    override fun renderAssignments(assignmentCollection: AssignmentCollection?) {
        if (startPendingRefresh()) return
        mIsLoading = false
        hideLoading()
        mSwipeRefreshLayout.isRefreshing = false
        // A null collection is treated as no assignments and a total of 0, which also ends paging.
        val assignments = assignmentCollection?.assignments ?: emptyList<Assignment>()
        mTotalCount = assignmentCollection?.assignmentCount ?: 0
        // For 23 assignments, the first reply sets mTotalCount to 23, replaces the list and moves
        // mOffset to 10; the second reply appends and moves it to 20.
        if (mOffset == 0) {
            mAdapter?.setItems(assignments)
        } else {
            mAdapter?.addItems(assignments)
        }
        mOffset += assignments.size
        // The empty view depends on all rows held, so an empty later page keeps the list showing.
        if ((mAdapter?.itemCount ?: 0) == 0) {
            mEmptyViewMessage.text = mEmptyMessage
            mEmptyViewContainer.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
        } else {
            mEmptyViewContainer.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
        }
        // Only the loaded pages are counted, not the whole mTotalCount.
        mListener?.onUnseenAssignmentCountChanged(mAdapter?.countByState(STATE_ASSIGNED) ?: 0)
    }

    override fun onAssignmentStatusUpdated(assignmentId: Int, status: String?) {
        // The presenter reports an Int while the adapter matches the string assignableId; the
        // count is sent even when no row matched.
        mAdapter?.updateState(assignmentId.toString(), status)
        mListener?.onUnseenAssignmentCountChanged(mAdapter?.countByState(STATE_ASSIGNED) ?: 0)
    }

    override fun onCardLoaded(card: Card?, screenType: String?) {
        hideLoading()
        // A missing card only shows the not-found message; the loading started by
        // onAssignmentClick was already ended above.
        if (card == null) {
            showMessageToast(mExceptionMessageNotFound)
            return
        }
        // A course opens its own detail screen; every other card goes to the host's card navigation.
        if (card.resourceGroup != null) {
            mListener?.openCourse(card.resourceGroup, screenType)
        } else {
            mListener?.openCard(card, screenType)
        }
    }

    override fun onFetchError(message: String?) {
        if (startPendingRefresh()) return
        mIsLoading = false
        hideLoading()
        // mOffset is left as it was, so the next paging request repeats the offset that failed.
        mSwipeRefreshLayout.isRefreshing = false
        showMessageToast(message)
    }

    //endregion

    //region UserAssignmentAdapter.OnAssignmentClickListener

    override fun onAssignmentClick(assignment: Assignment) {
        showLoading()
        mPresenter.loadCard(assignment.assignableId, SCREEN_TYPE)
    }

    override fun onAssignmentStatusClick(assignment: Assignment) {
        // An assignment not started yet is started; a started one is completed.
        val nextState = if (STATE_ASSIGNED.equals(assignment.state, ignoreCase = true)) STATE_STARTED else STATE_COMPLETED
        // A null or non-numeric assignableId sends no update and leaves the row unchanged.
        assignment.assignableId?.toIntOrNull()?.let { mPresenter.updateAssignmentStatus(it, nextState) }
    }

    //endregion

    companion object {
        private const val ARG_IS_FROM_HOME = "is_from_home"
        private const val PAGE_SIZE = 10
        private const val SCREEN_TYPE = "user_assignment_list"
        const val STATE_ASSIGNED = "assigned"
        const val STATE_STARTED = "started"
        const val STATE_COMPLETED = "completed"

        @JvmStatic
        fun newInstance(isFromHome: Boolean): UserAssignmentListFragment {
            val fragment = UserAssignmentListFragment()
            val args = Bundle()
            args.putBoolean(ARG_IS_FROM_HOME, isFromHome)
            fragment.arguments = args
            return fragment
        }
    }
}
