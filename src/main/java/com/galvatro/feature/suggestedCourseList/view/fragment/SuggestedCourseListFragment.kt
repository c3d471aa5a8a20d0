/*
 * Shows a paged, pull-to-refresh list of suggested courses for the host activity's user and lets
 * that user open or enroll in a course. onCreate takes the user from the host activity,
 * onCreateView binds views, builds the adapter and reads the API endpoint, and onActivityCreated
 * injects the presenter and requests the first page. Results arrive through the view callbacks
 * showCourses and showGenericError. Load-more appends a progress row that those callbacks remove
 * again. The fields page, hasMorePages and replaceItems are shared between requesting and
 * displaying, and reloadCourses resets them so the next result replaces the list.
 */
package com.galvatro.feature.suggestedCourseList.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.domain.feature.course.event.UpdateCourseEnrollEvent
import com.galvatro.domain.model.EnrollPromotionalCourseParameters
import com.galvatro.domain.model.PromotionalCourse
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.suggestedCourseList.di.components.SuggestedCourseComponent
import com.galvatro.feature.suggestedCourseList.presenter.SuggestedCourseListPresenter
import com.galvatro.feature.suggestedCourseList.view.OnLoadMoreListener
import com.galvatro.feature.suggestedCourseList.view.SuggestedCourseListView
import com.galvatro.feature.suggestedCourseList.view.adapter.SuggestedCourseListAdapter
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import de.greenrobot.event.EventBus
import rx.SingleSubscriber
import javax.inject.Inject

/**
 * The host activity must implement SuggestedCourseListListener. Otherwise user stays null, no
 * adapter is created and loadCourses never sends a request.
 */
class SuggestedCourseListFragment : LoadDataFragment(), SuggestedCourseListView {

    /**
     * Callbacks supplied by the host activity. They are used only when the activity implements
     * this interface.
     */
    interface SuggestedCourseListListener {
        fun getUser(): User?

        fun getSessionManagerService(): SessionManagerService?

        fun onCourseSelected(course: PromotionalCourse?)
    }

    companion object {

        /**
         * Type marker for the placeholder row appended during load-more. showCourses and
         * showGenericError look for it at the end of the list and remove it.
         */
        const val PROGRESS_TYPE: String = "progress"

        const val SUGGESTED_COURSE_HEADER_TYPE: String = "suggested_course_header"

        fun newInstance(): SuggestedCourseListFragment {
            return SuggestedCourseListFragment()
        }
    }

    @BindView(R.id.discover_see_more_recycler_view)
    lateinit var mSuggestedCourseRecyclerView: RecyclerView

    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeCourseList: SwipeRefreshLayout

    @BindString(R.string.profile_screen_my_courses_no_courses_message)
    lateinit var mSuggestedNoCoursesMesssage: String

    @BindView(R.id.empty_view_message)
    lateinit var mDiscoverEmptyView: AppCompatTextView

    @BindView(R.id.discover_empty_view_container)
    lateinit var mDiscoverEmptyViewContainer: RelativeLayout

    @BindView(R.id.discover_see_more_list_fragment)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @Inject
    lateinit var mSuggestedCourseListPresenter: SuggestedCourseListPresenter

    @Inject
    lateinit var mEventBus: EventBus

    private var user: User? = null

    /**
     * 1-based page number sent to the presenter. It advances only after a full page has been
     * shown.
     */
    private var page: Int = 1

    /**
     * A result with at least this many items means another page may follow. For example, 10 items
     * move page 1 to 2, while 7 items set hasMorePages to false.
     */
    private val pageSize: Int = 10
    private var hasMorePages: Boolean = true
    /**
     * Set by reloadCourses so the next showCourses replaces the list instead of appending. It is
     * cleared after that single use.
     */
    private var replaceItems: Boolean = false

    private var adapter: SuggestedCourseListAdapter? = null

    private var hostContext: Context? = null

    /**
     * Read in onCreateView. While it is null, loadCourses sends nothing.
     */
    private var apiEndpoint: String? = null

    private var listener: SuggestedCourseListListener? = null

    private var unbinder: Unbinder? = null

    /**
     * Runs after onCreateView, so the adapter and endpoint already exist when the first load
     * starts. The presenter and event bus are injected only here, so they must not be used
     * earlier.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initDependencies()
        loadCourses()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        hostContext = activity
        if (hostContext is SuggestedCourseListListener) {
            listener = hostContext as SuggestedCourseListListener?
        }
        user = listener?.getUser()
        // Falls back to organization id 0 when there is no user.
        showSkillLimit(user?.organizationId?:0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.discover_see_more_list_fragment, container, false)
        unbinder = ButterKnife.bind(this, rootView)

        setupRecyclerView()

        mSwipeCourseList.apply {
            // Tints the refresh spinner with the organization's primary color.
            setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(hostContext, user?.organizationId?:0)))
        }

        mSwipeCourseList.setOnRefreshListener {
            // With no connection, no request is made, so the spinner is stopped here because
            // nothing else would stop it.
            if (!((SystemUtil.hasInternetConnection(hostContext)))) {
                showNoInternet()
                hideRefresh()
            } else {
                reloadCourses()
            }
        }

        apiEndpoint = EdDomainUtility.loadProperties(hostContext, EdDomainUtility.getPropertiesFileName(hostContext)).get("savannah.api.endpoint.key") as String?

        return rootView
    }

    /**
     * Registration happens in onStart, which can run several times. The isRegistered check there
     * prevents double registration, and this call removes the single registration.
     */
    override fun onDestroy() {
        super.onDestroy()
        mEventBus.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mSuggestedCourseListPresenter.dispose()
        unbinder?.unbind()
    }

    /**
     * greenrobot EventBus calls this on the main thread by its method name. It refreshes the
     * enroll state of the matching course in the adapter.
     */
    fun onEventMainThread(updateCourseEnrollEvent: UpdateCourseEnrollEvent) {

        val course = updateCourseEnrollEvent.promotionalCourse
        if (course != null) {
            adapter?.updateEnrollStatus(course)
        }
    }

    override fun onPause() {
        super.onPause()
        mSuggestedCourseListPresenter.onStop()

    }

    override fun onResume() {
        super.onResume()
        mSuggestedCourseListPresenter.onStart()
    }

    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            // The second argument is the subscriber priority.
            mEventBus.register(this, 10)
        }
    }

    fun showNoInternetError() {
        showNoInternet()
    }

    /**
     * Stops the spinner and drops a trailing progress row, so a failed load-more leaves no
     * spinner. With 11 rows, index 10 is removed and notifyItemRemoved receives the new size, 10.
     */
    override fun showGenericError() {
        hideRefresh()
        val courses = adapter?.promotionalCourses
        if (courses != null && courses.isNotEmpty()) {
            val currentCourse = courses[courses.size - 1]
            if (isNotNull(currentCourse.type) && currentCourse.type == PROGRESS_TYPE) {
                courses.removeAt(courses.size - 1)
                adapter?.notifyItemRemoved(courses.size)
            }
            adapter?.notifyDataSetChanged()
        }

    }

    override fun showCourses(courses: List<PromotionalCourse>?) {
        // Looks for the progress footer only when loading pages after the first.
        if (page > 1) {
            // Drop the progress footer added while loading the next page
            var courses = adapter?.promotionalCourses
            if (courses != null && courses.isNotEmpty() && courses[courses.size - 1].type == PROGRESS_TYPE) {
                courses.removeAt(courses.size - 1)
                adapter?.notifyItemRemoved(courses.size)
            }
        }

        // An empty or null result changes neither page nor hasMorePages. The empty message appears
        // only when the adapter's list is empty, and the default of 1 keeps it hidden if the size
        // cannot be read.
        if (!isNotNull(courses) || courses?.size == 0) {
            if (isNotNull(adapter?.promotionalCourses)) {
                val listSize = adapter?.promotionalCourses?.size ?: 1
                if (listSize < 1) {
                    mDiscoverEmptyViewContainer.visibility = View.VISIBLE

                    mDiscoverEmptyView.text = mSuggestedNoCoursesMesssage
                }
            }
        } else {
            mDiscoverEmptyViewContainer.visibility = View.GONE
            // Replaces the items after a reload and appends them otherwise.
            adapter?.updateCourses(courses, replaceItems)
            replaceItems = false
            adapter?.notifyDataSetChanged()

            // Decides from the result's size alone whether to allow another load-more.
            if ((courses?.size ?: 0) >= pageSize) {
                this.page++
                hasMorePages = true
            } else {
                hasMorePages = false
            }
        }
        hideRefresh()
    }

    private fun initDependencies() {
        getComponent(SuggestedCourseComponent::class.java).inject(this)
        mSuggestedCourseListPresenter.attachView(this)

    }

    /**
     * Does nothing unless both the user and the endpoint are known. It sends the current page, the
     * user's uid and pageSize.
     */
    private fun loadCourses() {
        val currentUser = user
        val endpoint = apiEndpoint
        if (currentUser != null && endpoint != null) {
            mSuggestedCourseListPresenter.loadSuggestedCourses(endpoint, page, currentUser.uid, pageSize, true)
        }
    }

    /**
     * Connects the adapter's callbacks to the host listener and the presenter.
     */
    private val itemClickListener = object : SuggestedCourseListAdapter.OnCourseItemClickListener {
        override fun getSessionManagerService(): SessionManagerService? {
            return listener?.getSessionManagerService()
        }

        override fun getUser(): User? {
            return user
        }

        override fun showError(error: String?) {
            this@SuggestedCourseListFragment.showMessage(error)

        }

        // The adapter's refresh request only shows the no-internet snackbar.
        override fun onRefresh() {
            showNoInternet()
        }

        override fun onCourseClicked(course: PromotionalCourse?) {
            listener?.onCourseSelected(course)
        }

        // Enrolls only when there is a user. The contact fields are copied from the user, and the
        // subscriber is handed on so the caller receives the enrollment result.
        override fun enrollCourse(singleSubscriber: SingleSubscriber<*>?, courseId: Int) {
            if (user != null) {
                var enrollParameters = EnrollPromotionalCourseParameters()
                enrollParameters.email = user?.email
                enrollParameters.firstName = user?.firstName
                enrollParameters.lastName = user?.lastName
                mSuggestedCourseListPresenter.enrollCourse(singleSubscriber, apiEndpoint, courseId, enrollParameters)
            }
        }
    }

    private fun setupRecyclerView() {
        val layoutManager = WrapContentLinearLayoutManager(hostContext)
        mSuggestedCourseRecyclerView.layoutManager = layoutManager
        // The adapter exists only if a user is known. Without one, every adapter?.… call in this
        // class does nothing.
        adapter = user?.run { SuggestedCourseListAdapter(requireContext(), mSuggestedCourseRecyclerView, ArrayList(), this) }
        adapter?.setOnCourseItemClickListener(itemClickListener)
        adapter?.setOnLoadMoreListener(loadMoreListener)
        mSuggestedCourseRecyclerView.adapter = adapter
    }

    fun hideRefresh() {
        if (mSwipeCourseList.isRefreshing) {
            mSwipeCourseList.isRefreshing = false
        }
    }

    /**
     * Starts again from page 1 and marks the result to replace the current items.
     */
    fun reloadCourses() {
        page = 1
        replaceItems = true
        hasMorePages = true
        loadCourses()
    }

    private val loadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore() {
            // Appends the progress row, then requests the next page. showCourses or
            // showGenericError removes the row once the request ends.
            if (hasMorePages) {
                val courses = adapter?.promotionalCourses
                val progress = PromotionalCourse()
                progress.type = PROGRESS_TYPE
                courses?.add(progress)
                // Posting delays the insert notification to a later main-thread message, outside
                // RecyclerView's current scroll or layout pass.
                mSuggestedCourseRecyclerView.post { notifyProgressInserted(courses) }
                loadCourses()
            }
        }

        fun notifyProgressInserted(courses: List<PromotionalCourse>?) {
            if (courses != null) {
                // The appended progress row is the last index, size - 1.
                adapter?.notifyItemInserted(courses.size - 1)
            }
        }
    }

    fun showNoInternet() {
        // Colors the snackbar for the organization, using 0 when there is no user.
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, hostContext, user?.organizationId?:0)
    }
}
