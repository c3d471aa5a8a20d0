/*
 * Shows the signed-in user's courses in one of two modes, chosen by the host activity. Inside
 * CourseListActivity it groups courses into teaching, enrolled and completed sections through
 * CourseTypeAdapter. Elsewhere it shows a flat list of downloaded courses that have lectures, with
 * swipe-to-delete and undo. The host listener supplies the user in onCreate, onCreateView binds
 * views and reads the endpoint, onActivityCreated injects and asks the presenter to load, and the
 * showCourses callback fills the list. EventBus events reload the data or edit the shared courses
 * list, which must stay index-aligned with courseAdapter.
 */
package com.galvatro.feature.learningqueue.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.feature.course.entity.mapper.CourseEntityDataMapper
import com.galvatro.domain.feature.assignment.event.TaskUpdateEvent
import com.galvatro.domain.feature.course.event.SyncCoursesEvent
import com.galvatro.domain.feature.course.event.UpdateCourseEvent
import com.galvatro.domain.model.CourseMetaData
import com.galvatro.domain.model.CourseTypes
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.detailedCourse.di.components.CourseComponent
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.learningqueue.presenter.LearningQueuePresenter
import com.galvatro.feature.learningqueue.view.CoursesListView
import com.galvatro.feature.learningqueue.view.activity.CourseListActivity
import com.galvatro.feature.learningqueue.view.adapter.CourseAdapter
import com.galvatro.feature.learningqueue.view.adapter.CourseTypeAdapter
import com.galvatro.feature.newDetailCourse.view.RecyclerItemTouchHelper
import com.galvatro.feature.newDetailCourse.view.activity.CourseDownloadViewActivity
import com.galvatro.util.CourseUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.google.android.material.snackbar.Snackbar

import de.greenrobot.event.EventBus

import javax.inject.Inject

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import timber.log.Timber

/**
 * Acts as the presenter's view, the flat-list adapter's listener and the swipe helper's listener
 * at once.
 */
class CourseFragment : LoadDataFragment(),
        CoursesListView,
        CourseAdapter.CoursesAdapterListener,
        RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    /**
     * Host activity captured in onCreate and passed to every utility call; null before that.
     */
    private var hostContext: Context? = null

    private var user: User? = null

    /**
     * Backing list for courseAdapter in download mode; replaced in showCourses and edited in place
     * by swipes, undo and delete-task events, so each edit is followed by an adapter notification
     * at the same index.
     */
    private var courses: MutableList<CourseMetaData>? = null

    private var courseTypeAdapter: CourseTypeAdapter? = null

    private var courseAdapter: CourseAdapter? = null

    /**
     * Read from the domain properties in onCreateView; while it is null, refreshCourseList never
     * calls the presenter.
     */
    private var savannahApiEndpoint: String? = null

    /**
     * Limits the offline snackbar: when true and offline, a refresh shows the snackbar and clears
     * it, so the next offline refresh loads instead and sets it back. Starting offline leaves it
     * false, so the first refresh loads straight away.
     */
    private var shouldShowNoInternet = true

    var sessionManagerService: SessionManagerService? = null

    /**
     * Set only when the host activity implements the interface; otherwise user stays null and no
     * adapter is ever created.
     */
    private var listener: CourseFragmentListener? = null

    private var unbinder: Unbinder? = null

    /**
     * Cleared at each deletion and set by the undo action; the snackbar's dismissal callback reads
     * it to decide whether the downloaded files are removed.
     */
    private var undoPending = false

    @Inject lateinit var mLearningQueuePresenter: LearningQueuePresenter

    @Inject lateinit var mEventBus: EventBus

    @BindView(R.id.courses_fragment_layout) lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.course_empty_container) lateinit var mCourseEmptyView: ConstraintLayout

    @BindView(R.id.empty_icon) lateinit var mCourseDownloadEmptyImage: AppCompatImageView

    @BindView(R.id.no_course_message_title) lateinit var mNoCourseMessageTitleTextView: AppCompatTextView

    @BindView(R.id.no_course_message_description) lateinit var mNoCourseMessageDescription: AppCompatTextView

    @BindString(R.string.profile_screen_my_courses_nocourse_message)
    lateinit var mNoCourseMessageDescriptionString: String

    @BindString(R.string.no_registered_courses_message) lateinit var mNoCoursesTextStr: String

    @BindView(R.id.courses_list) lateinit var mCoursesRecyclerView: RecyclerView

    @BindString(R.string.offline_label_course_info_data_not_available)
    lateinit var mCourseInfoDataNotAvailable: String

    @BindView(R.id.swipe_to_refresh_course) lateinit var mSwipeRefreshCourse: SwipeRefreshLayout

    @BindString(R.string.download_empty_title) lateinit var mDownloadEmptyTitle: String

    @BindDrawable(R.drawable.ic_download_cloud) lateinit var mEmptyDownloadIcon: Drawable

    /**
     * ButterKnife writes bound values directly into fields, so the primitive color is exposed as a
     * plain JVM field.
     */
    @BindColor(R.color.themeDefaultIconColor) @JvmField var mIconColor: Int = 0

    @BindString(R.string.download_empty_description) lateinit var mDownloadEmptyDescription: String

    @BindString(R.string.undo_text) lateinit var mUndoText: String

    /**
     * Forwards grouped-mode selections to the host, dropping null courses.
     */
    private val coursesAdapterListener = object : CourseTypeAdapter.CoursesAdapterListener {
        override fun onCourseSelected(course: CourseMetaData?) {
            if (course != null) {
                notifyCourseSelected(course)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostContext = activity
        // The listener has to be resolved before the user and session service can be read from it.
        if (activity is CourseFragmentListener) {
            listener = activity as CourseFragmentListener
        }
        listener?.apply {
            user = getUser()
            sessionManagerService = getSessionManagerService()
        }
        // Falls back to organization id 0 when there is no user.
        showSkillLimit(user?.organizationId ?: 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.courses_fragment, container, false)

        unbinder = ButterKnife.bind(this, view)

        // Color.parseColor throws IllegalArgumentException if the organization color string cannot
        // be parsed.
        mSwipeRefreshCourse.setColorSchemeColors(Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(hostContext, user?.organizationId ?: 0)))

        // Pull-to-refresh is turned off inside the download activity.
        if (activity is CourseDownloadViewActivity) {
            mSwipeRefreshCourse.isEnabled = false
        }

        mSwipeRefreshCourse.setOnRefreshListener { reloadCourses() }

        val domainSettings = EdDomainUtility.loadProperties(hostContext, EdDomainUtility.getPropertiesFileName(hostContext))
        // A missing key yields null; a non-string value would throw ClassCastException at this
        // cast.
        savannahApiEndpoint = domainSettings["savannah.api.endpoint.key"] as String?

        val isNetworkAvailable = SystemUtil.hasInternetConnection(hostContext)
        // Seeds the snackbar flag from current connectivity; see shouldShowNoInternet for how
        // refreshes use it.
        shouldShowNoInternet = isNetworkAvailable

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Setup waits until here because injection needs the host's component.
        initialize()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered only here, so the subscription survives stop/start cycles; onStart guards
        // against registering twice.
        mEventBus.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops presenter work before the views it would touch are unbound.
        mLearningQueuePresenter.unsubscribe()
        unbinder?.unbind()
    }

    private fun setupCourseTypeAdapter() {
        mCoursesRecyclerView.layoutManager = WrapContentLinearLayoutManager(hostContext)
        // Starts with an empty list; with no user no adapter is created and the RecyclerView stays
        // without one.
        courseTypeAdapter = user?.let { CourseTypeAdapter(requireContext(), ArrayList(), it) }
        courseTypeAdapter?.setListener(coursesAdapterListener)
        mCoursesRecyclerView.adapter = courseTypeAdapter
    }

    private fun showNoInternetMessage() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, hostContext, user?.organizationId ?: 0)
    }

    /**
     * Adds a section only for a non-null, non-empty list, and the type string picks which single
     * list field is filled. Example: "teachingCoursesList" with three courses adds one CourseTypes
     * whose type and teachingCoursesList are set, its other lists untouched.
     */
    private fun addCourseType(courseTypesArrayList: ArrayList<CourseTypes>, type: String, courseList: List<CourseMetaData>?) {
        if (courseList.isNotNull() && courseList.isNotEmpty()) {
            val courseType = CourseTypes()
            courseType.type = type
            if (type.equals("enrolledCoursesList", ignoreCase = true)) {
                courseType.enrolledCoursesList = courseList
            }
            if (type.equals("teachingCoursesList", ignoreCase = true)) {
                courseType.teachingCoursesList = courseList
            }
            if (type.equals("completedCoursesList", ignoreCase = true)) {
                courseType.completedCoursesList = courseList
            }
            courseTypesArrayList.add(courseType)
        }
    }

    /**
     * Walks completed, enrolled, then teaching courses, replacing each with its locally downloaded
     * metadata and keeping it only if it has at least one lecture. Example: completed A with 2
     * lectures and enrolled B with 0 gives [A]. A course present in two lists is added twice.
     */
    private fun collectCoursesWithLectures(courseTypes: CourseTypes?): MutableList<CourseMetaData> {
        val coursesList: MutableList<CourseMetaData> = java.util.ArrayList()
        if (courseTypes != null) {
            courseTypes.completedCoursesList?.forEach { courseMetaData ->
                val course = CourseEntityDataMapper.transform(courseMetaData)
                if (course.isNotNull()) {
                    val localData = CourseUtil.getDownloadedCourseMetaData(hostContext, course.id, courseMetaData)
                    if (localData.lecturesCount > 0) coursesList.add(localData)
                }
            }
            courseTypes.enrolledCoursesList?.forEach { courseMetaData ->
                val course = CourseEntityDataMapper.transform(courseMetaData)
                if (course.isNotNull()) {
                    val localData = CourseUtil.getDownloadedCourseMetaData(hostContext, course.id, courseMetaData)
                    if (localData.lecturesCount > 0) coursesList.add(localData)
                }
            }
            courseTypes.teachingCoursesList?.forEach { courseMetaData ->
                val course = CourseEntityDataMapper.transform(courseMetaData)
                if (course.isNotNull()) {
                    val localData = CourseUtil.getDownloadedCourseMetaData(hostContext, course.id, courseMetaData)
                    if (localData.lecturesCount > 0) coursesList.add(localData)
                }
            }
        }
        return coursesList
    }

    /**
     * Removes the row at once but defers deleting the downloaded files until the snackbar closes;
     * position must be a valid index into courses, since removeAt throws otherwise.
     */
    private fun handleCourseDeletion(courseMetaData: CourseMetaData?, position: Int) {
        undoPending = false
        courses?.removeAt(position)
        courseAdapter?.notifyItemRemoved(position)
        val course = CourseEntityDataMapper.transform(courseMetaData)
        val snackbar = Snackbar.make(mCoursesRecyclerView, "${course.name} Deleted", Snackbar.LENGTH_LONG)
                .setAction(mUndoText) {
                    undoPending = true
                    courseMetaData?.let {
                        // Undo reinserts at the original index, and the full data-set notification
                        // redraws every row.
                        courses?.add(position, it)
                    }
                    courseAdapter?.notifyDataSetChanged()
                    updateEmptyState()
                }
        // The downloaded course is only deleted once the snackbar is dismissed without undo.
        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                super.onDismissed(transientBottomBar, event)
                // Snackbar also calls onDismissed after its action is tapped, which is why the
                // undo flag is checked here rather than deleting unconditionally.
                if (!undoPending)
                    CourseUtil.deleteDownloadedCourse(hostContext, course.id)
            }
        })
        snackbar.show()
        // Shows the empty view when the last course has just been removed.
        updateEmptyState()
    }

    /**
     * Grouped-mode empty state: shown only when an adapter exists and holds no sections; a missing
     * adapter hides it. Any exception is swallowed and leaves the view as it was.
     */
    private fun updateCourseTypeEmptyState() {
        try {
            if (courseTypeAdapter.isNotNull() && (courseTypeAdapter?.itemCount ?: 0) < 1) {
                mCourseEmptyView.visibility = View.VISIBLE
                mNoCourseMessageDescription.text = mNoCourseMessageDescriptionString
                mNoCourseMessageTitleTextView.text = mNoCoursesTextStr
            } else {
                mCourseEmptyView.visibility = View.GONE
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Download-mode empty state: shown only when courses exists and is empty, and a null list
     * hides it. The tint is applied to the bound drawable itself before it is set.
     */
    private fun updateEmptyState() {
        if (courses.isNotNull() && courses?.size == 0) {
            mCourseEmptyView.visibility = View.VISIBLE
            mEmptyDownloadIcon.setColorFilter(mIconColor, PorterDuff.Mode.SRC_ATOP)
            mCourseDownloadEmptyImage.setImageDrawable(mEmptyDownloadIcon)
            mNoCourseMessageTitleTextView.text = mDownloadEmptyTitle
            mNoCourseMessageDescription.text = mDownloadEmptyDescription
        } else {
            mCourseEmptyView.visibility = View.GONE
        }
    }

    private fun notifyCourseSelected(course: CourseMetaData) {
        listener?.openCourse(course, null)
    }

    /**
     * Order matters: injection must come before the presenter is used, and attachView before
     * loadCourses so results have a view to reach.
     */
    private fun initialize() {
        getComponent(CourseComponent::class.java).injectCourseFragment(this)
        courses = ArrayList()
        mLearningQueuePresenter.attachView(this)
        setupCourseTypeAdapter()
        refreshCourseList()
    }

    /**
     * Example: offline with the flag true shows the snackbar, clears the flag and ends loading; a
     * second offline call takes the else branch, resets the flag and requests data. Loading is
     * skipped when either the user or the endpoint is null.
     */
    private fun refreshCourseList() {
        if (!SystemUtil.hasInternetConnection(hostContext) && shouldShowNoInternet) {
            shouldShowNoInternet = false
            showNoInternetMessage()
            finishLoading()
        } else {
            shouldShowNoInternet = true
            user?.let { userArg ->
                savannahApiEndpoint?.let { savannahArg ->
                    mLearningQueuePresenter.loadCourses(
                            userArg.uid,
                            userArg.id,
                            shouldShowNoInternet,
                            savannahArg)
                }

            }
        }
    }

    /**
     * Public entry point used by pull-to-refresh and available to the host.
     */
    fun reloadCourses() {
        refreshCourseList()
    }

    /**
     * Grouped mode replaces the sections only when at least one list has items, so an empty result
     * keeps the old sections; it always ends loading. Download mode builds a new adapter and swipe
     * helper on each call.
     */
    override fun showCourses(courseTypes: CourseTypes?) {
        val isCourseListActivity = hostContext is CourseListActivity
        if (isCourseListActivity) {
            if (courseTypes.isNotNull() && (courseTypes?.teachingCoursesList.isNotNull() && courseTypes?.teachingCoursesList.isNotEmpty()
                            || courseTypes?.enrolledCoursesList.isNotNull() && courseTypes?.enrolledCoursesList.isNotEmpty()
                            || courseTypes?.completedCoursesList.isNotNull() && courseTypes?.completedCoursesList.isNotEmpty())) {
                val courseTypesArrayList = ArrayList<CourseTypes>()
                // Sections appear in the order teaching, enrolled, completed.
                addCourseType(courseTypesArrayList, "teachingCoursesList", courseTypes?.teachingCoursesList)
                addCourseType(courseTypesArrayList, "enrolledCoursesList", courseTypes?.enrolledCoursesList)
                addCourseType(courseTypesArrayList, "completedCoursesList", courseTypes?.completedCoursesList)
                courseTypeAdapter?.setCourseTypes(courseTypesArrayList)
            }
            finishLoading()
        } else {
            courses = collectCoursesWithLectures(courseTypes)
            // The mode string tells CourseAdapter it is showing downloaded courses.
            courseAdapter = user?.let { CourseAdapter(requireContext(), courses, "course_view_download", it) }
            courseAdapter?.setListener(this)

            if (mCoursesRecyclerView.isNotNull()) {
                mCoursesRecyclerView.adapter = courseAdapter

                // No drag directions and left swipes only; swipes reach onItemSwiped.
                ItemTouchHelper(RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT,
                        this))
                        .attachToRecyclerView(mCoursesRecyclerView)

                // Only the empty case is handled here; a non-empty result does not touch the empty
                // view.
                if (courses.isNotNull() && courses?.size == 0) {
                    updateEmptyState()
                }
            }


        }
    }

    /**
     * Finds the row by equality with the given course, then follows the same deletion path as a
     * swipe.
     */
    override fun onCourseDeleted(courseMetaData: CourseMetaData?) {
        val index = courses?.indexOf(courseMetaData)
        index?.let { handleCourseDeletion(courseMetaData, it) }
    }

    override fun onCourseClicked(course: CourseMetaData?) {
        listener?.onCourseClicked(course)
    }

    /**
     * Stops the refresh spinner and recomputes the grouped-mode empty view.
     */
    fun finishLoading() {
        if (mSwipeRefreshCourse.isRefreshing) {
            mSwipeRefreshCourse.isRefreshing = false
        }
        updateCourseTypeEmptyState()
    }

    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            // Registered with priority 10, which orders this subscriber among others for the same
            // event.
            mEventBus.register(this, 10)
        }
    }

    override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int, position: Int) {
        // Uses the adapter position directly as the index into courses.
        handleCourseDeletion(courses?.get(position), position)
    }

    fun onEventMainThread(event: UpdateCourseEvent?) {
        try {
            // Forces the flag on so an offline update shows the snackbar instead of loading.
            shouldShowNoInternet = true
            refreshCourseList()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception Caught while updating courses count in UI ==>> %s", e.message)
        }
    }

    /**
     * Acts only on valid events in the download activity, and only on rows whose mapped course id
     * matches the event's course id.
     */
    fun onEventMainThread(event: TaskUpdateEvent?) {
        if (event.isNotNull()) {
            if (event?.isValid == true && activity is CourseDownloadViewActivity) {
                courses?.let { coursesList ->
                    for (dbCourses in coursesList) {

                        val course = CourseEntityDataMapper.transform(dbCourses)
                        // Actions run only for the course whose id the event carries.
                        if (course.isNotNull() && course.id == event?.courseId) {
                            if ("delete_course_task".equals(event?.taskType, ignoreCase = true)) {
                                val index = courses?.indexOf(dbCourses)
                                index?.let {
                                    courses?.removeAt(it)
                                    courseAdapter?.notifyItemRemoved(it)
                                }
                                updateEmptyState()
                                // The loop must stop after removing from the list it iterates,
                                // since continuing would raise ConcurrentModificationException.
                                break
                            } else if ("update_downloaded_lecture_count".equals(event?.taskType, ignoreCase = true)) {
                                // A lecture-count change redraws all rows, and the loop keeps
                                // scanning.
                                courseAdapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Reloads after any sync, whatever the error code holds.
     */
    fun onEventMainThread(event: SyncCoursesEvent) {
        try {
            val error = event.errorCode
            refreshCourseList()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception Caught while updating courses count in UI ==>> %s", e.message)
        }

    }


    /**
     * The host activity must implement this to supply the user and receive course opens and
     * clicks.
     */
    interface CourseFragmentListener {

        fun openCourse(course: CourseMetaData?, type: String?)
        fun getUser(): User?
        fun getSessionManagerService(): SessionManagerService?
        fun onCourseClicked(mCourse: CourseMetaData?)
    }

    companion object {
        @JvmStatic
        fun newInstance(): CourseFragment {
            return CourseFragment()
        }
    }
}
