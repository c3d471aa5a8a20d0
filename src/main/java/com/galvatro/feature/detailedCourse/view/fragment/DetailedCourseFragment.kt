/*
 * Shows one course's detail screen: a header with image, title and instructors, a list of content
 * rows, an enroll button and a pull-to-refresh spinner. The course comes from the companion
 * object's courseMetaData, which newInstance sets before the fragment is shown. The hosting
 * activity supplies the user, organization and session store through DetailedCourseListener.
 * onCreateView binds the views, injects two presenters and builds the header and the row list, and
 * the presenters answer through showCourseStructure, showLastAccessedCourseItem and showCourses.
 * Enrolling goes through GetCoursePresenter, then rebuilds the rows, reloads the learning queue to
 * sync the course id and posts EventBus events.
 */
package com.galvatro.feature.detailedCourse.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.feature.course.entity.mapper.CourseEntityDataMapper
import com.galvatro.data.feature.course.entity.mapper.PromotionalCourseEntityDataMapper
import com.galvatro.domain.feature.course.event.UpdateCourseEnrollEvent
import com.galvatro.domain.feature.course.event.UpdateCourseEvent
import com.galvatro.domain.model.Course
import com.galvatro.domain.model.CourseMetaData
import com.galvatro.domain.model.CourseStructure
import com.galvatro.domain.model.CourseTypes
import com.galvatro.domain.model.EnrollPromotionalCourseParameters
import com.galvatro.domain.model.LastAccessedCourseItem
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PromotionalCourse
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.detailedCourse.di.components.CourseComponent
import com.galvatro.feature.detailedCourse.presenter.GetCoursePresenter
import com.galvatro.feature.detailedCourse.view.DetailedCourseView
import com.galvatro.feature.detailedCourse.view.activity.DetailedCourseActivity
import com.galvatro.feature.detailedCourse.view.adapter.CourseInstructorAdapter
import com.galvatro.feature.detailedCourse.view.adapter.DetailedCourseContentAdapter
import com.galvatro.feature.learningqueue.presenter.LearningQueuePresenter
import com.galvatro.feature.learningqueue.view.CoursesListView
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.customviews.CustomNestedScrollView
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment

import de.greenrobot.event.EventBus

import javax.inject.Inject

import kotlin.jvm.JvmField

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Implements DetailedCourseView to receive course structure and last-accessed results, and
 * CoursesListView to receive the learning-queue reply that syncs course ids.
 */
class DetailedCourseFragment : LoadDataFragment(), DetailedCourseView, CoursesListView {

    /**
     * Set only in injectDependencies, which needs a DetailedCourseActivity host that provides a
     * CourseComponent.
     */
    @Inject
    lateinit var mGetCoursePresenter: GetCoursePresenter

    /**
     * Loads the learning queue for refreshLearningQueue, and its results come back through
     * showCourses.
     */
    @Inject
    lateinit var mLearningQueuePresenter: LearningQueuePresenter

    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeCourseInfo: SwipeRefreshLayout

    @BindView(R.id.detailed_card_scroll_view)
    lateinit var mCourseScrollView: CustomNestedScrollView

    @BindView(R.id.course_image)
    lateinit var mCourseImage: AppCompatImageView

    @BindView(R.id.course_title)
    lateinit var mCourseTitle: AppCompatTextView

    /**
     * Its text and background switch between the enroll and enrolled states, and it is hidden once
     * the user is enrolled or the course has ended.
     */
    @BindView(R.id.enroll_button)
    lateinit var mCourseEnrollRL: AppCompatButton

    @BindString(R.string.promotion_course_enroll)
    lateinit var mPromotionalCourseEnroll: String

    @BindString(R.string.promotion_course_enrolled)
    lateinit var mPromotionalCourseEnrolled: String

    /**
     * The row labels also act as keys: onContentSelected matches a tapped row by string equality
     * against these bound strings.
     */
    @BindString(R.string.detailedcourse_label_courseware)
    lateinit var mCourseWareLabel: String

    /**
     * Text of the resume row that showLastAccessedCourseItem places at position 0 of the content
     * list.
     */
    @BindString(R.string.detailedcourse_label_last_accessed)
    lateinit var mLastAccessedLabel: String

    @BindString(R.string.paid_courses_not_enroll_msg)
    lateinit var mNotEnrollMsg: String

    @BindView(R.id.user_recycler_view)
    lateinit var mCourseInstructorRecyclerView: RecyclerView

    @BindView(R.id.course_content_list)
    lateinit var mCourseContentRecyclerView: RecyclerView

    @BindString(R.string.detailedcourse_label_course_forum)
    lateinit var mCourseForumLabel: String

    @BindView(R.id.detailed_course_body_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindString(R.string.snackbar_message_course_info_data_unavailable)
    lateinit var mCourseInfoDataUnavailableSnackBarMsg: String

    @BindColor(R.color.pink)
    @JvmField
    var mEnrollBtnBgColor: Int = 0

    @BindColor(R.color.green)
    @JvmField
    var mEnrolledBtnBgColor: Int = 0

    @BindString(R.string.description_label)
    lateinit var mCourseDescriptionLabel: String

    @BindView(R.id.course_content_label)
    lateinit var mCourseContentLabel: AppCompatTextView

    @BindString(R.string.detailedcourse_label_course_content)
    lateinit var mDetailedCourseLabelCourseContent: String

    @BindString(R.string.detailedcourse_label_not_active)
    lateinit var mCourseNotActiveLabel: String

    /**
     * Filled from the listener in onCreate, and stays null when the host activity does not
     * implement DetailedCourseListener.
     */
    var sessionManagerService: SessionManagerService? = null
    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null

    /**
     * Mapped from courseMetaData in setUpHeader. It carries the id and course structure used by
     * the row listener, forum navigation and showLastAccessedCourseItem.
     */
    private var course: Course? = null
    /**
     * Sampled once in onCreateView and forced to true by refreshCourseInfo; it is passed to
     * fetchCourseStructure.
     */
    private var isNetworkAvailable: Boolean = false
    /**
     * Read from the domain properties under a fixed key and may be null; refreshLearningQueue
     * checks for null, while the other presenter calls pass it through unchanged.
     */
    private var apiEndpoint: String? = null

    /**
     * Null when context or user was missing in setUpInstructorList; in that case no instructor
     * rows are filled.
     */
    var instructorAdapter: CourseInstructorAdapter? = null
    var mListener: DetailedCourseListener? = null

    var contentAdapter: DetailedCourseContentAdapter? = null
    private var unbinder: Unbinder? = null

    /**
     * Routes taps from the content list. A row label selects courseware, forum or description, and
     * a sequential id goes straight to the host. The not-active and last-accessed labels match
     * none of these branches here.
     */
    var contentAdapterListener: DetailedCourseContentAdapter.CourseContentAdapterListener = object : DetailedCourseContentAdapter.CourseContentAdapterListener {
        override fun onContentSelected(label: String?) {
            when (label) {
                mCourseWareLabel -> mListener?.onCoursewareClicked(course)
                // Forum handling stays in this fragment because, when offline, it may need a local
                // check before opening.
                mCourseForumLabel -> navigateToDiscussionForum(course)
                mCourseDescriptionLabel -> mListener?.onDescriptionClicked(course)
            }
        }

        override fun onSequentialSelected(sequentialId: String?) {
            mListener?.onSequentialSelected(course, sequentialId)
        }
    }

    /**
     * Online, or when there is no user, the forum opens directly. Offline with a user, the session
     * store is first asked whether forum posts exist for this course id and user uid. The forum
     * opens only if they do; otherwise a no-network snackbar is shown. A course id of 0 or less
     * never opens the forum, and errors from the lookup are ignored.
     */
    private fun navigateToDiscussionForum(course: Course?) {
        val isOnline = EdDomainUtility.isNetworkAvailable(context)
        if (!isOnline && isNotNull(user)) {
            val subscriber = object : SingleSubscriber<Boolean>() {
                override fun onSuccess(isForumPostsExists: Boolean) {
                    if (isForumPostsExists) {

                        if (isNotNull(course) && (course?.id ?: 0) > 0) {
                            mListener?.onOpenDiscussionForum(course)
                        }

                    } else {
                        showCourseInfoUnavailableSnackBar()
                    }
                }
                override fun onError(throwable: Throwable) {}
            }

            // A null course or user falls back to 0 for the respective id.
            sessionManagerService?.fetchByIdRange(subscriber, course?.id ?: 0,
                    user?.uid ?: 0)
        } else {
            if (isNotNull(course) && (course?.id ?: 0) > 0) {
                mListener?.onOpenDiscussionForum(course)
            }

        }
    }

    /**
     * Implemented by the host activity. Every call goes through mListener, so with a host that
     * does not implement this interface, row taps and forum navigation do nothing.
     */
    interface DetailedCourseListener {
        fun onCoursewareClicked(course: Course?)
        fun getSessionManagerService(): SessionManagerService?
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun onDescriptionClicked(course: Course?)
        fun onOpenDiscussionForum(mCourse: Course?)
        fun onSequentialSelected(course: Course?, sequentialId: String?)
    }

    /**
     * Runs before onCreateView, so user, organization and sessionManagerService are already set
     * when the views are built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        if (activity is DetailedCourseListener) {
            mListener = activity as DetailedCourseListener?
        }

        if (isNotNull(mListener)) {
            sessionManagerService = mListener?.getSessionManagerService()
            user = mListener?.getUser()
            organization = mListener?.getOrganization()
        }

        // skill limit
        showSkillLimit(user?.organizationId ?: 0)

    }

    /**
     * The order of steps matters. Views must be bound before any view field is touched.
     * Dependencies must be injected before setUpCourseContentList calls the presenter. The
     * instructor adapter must exist before setUpHeader fills it, and setUpHeader maps course
     * before the content rows act on it.
     */
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.detailed_course_fragment, container, false)
        unbinder = ButterKnife.bind(this, view)
        val propDomainProperties = EdDomainUtility.getPropertiesFileName(context)
        val mapDomainProperties = EdDomainUtility.loadProperties(context, propDomainProperties)
        // Cast to String?, so a missing key leaves apiEndpoint null.
        apiEndpoint = mapDomainProperties["savannah.api.endpoint.key"] as String?
        isNetworkAvailable = SystemUtil.hasInternetConnection(context)
        injectDependencies()
        setUpInstructorList()
        setUpHeader()
        setUpCourseContentList()
        // The spinner color follows the organization's primary color, using organization id 0 when
        // there is no user.
        mSwipeCourseInfo.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0)))
        mSwipeCourseInfo.setOnRefreshListener {
            // Network is checked again at pull time instead of reusing the flag sampled above.
            if (!EdDomainUtility.isNetworkAvailable(context)) {
                showCourseInfoUnavailableSnackBar()
                stopRefreshing()
            } else {
                refreshCourseInfo()
            }
        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {

        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Unsubscribing first keeps presenter callbacks from reaching views that unbind() is about to
     * release.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mGetCoursePresenter.unsubscribe()
        mLearningQueuePresenter.unsubscribe()
        unbinder?.unbind()
    }

    /**
     * Refetches the resume row each time the screen returns, passing true as for a
     * pull-to-refresh. fetchLastAccessedCourseItem still requires network, a user and enrollment.
     */
    override fun onResume() {
        super.onResume()
        if (isNotNull(courseMetaData)) {
            fetchLastAccessedCourseItem(true)
        }
    }

    /**
     * Presenters are injected and this fragment attached as their view only when the host is a
     * DetailedCourseActivity with a CourseComponent; with any other host, both presenters stay
     * uninitialized.
     */
    private fun injectDependencies() {
        if (activity is DetailedCourseActivity) {
            if (isNotNull(getComponent(CourseComponent::class.java))) {
                getComponent(CourseComponent::class.java).injectDetailedCourseFragment(this@DetailedCourseFragment)
                mGetCoursePresenter.setDetailedCourseView(this@DetailedCourseFragment)
                mLearningQueuePresenter.attachView(this@DetailedCourseFragment)
            }
        }
    }

    /**
     * Fills image, title and instructors from courseMetaData and maps it into course. logoUrl
     * takes priority over image when both exist, and the chosen URL gets an https prefix before
     * loading. Instructors show only when the list is non-empty and the organization does not hide
     * them. Any exception is logged and swallowed, which can leave course null.
     */
    private fun setUpHeader() {

        try {
            if (isNotNull(courseMetaData)) {

                if (isNotNull(courseMetaData?.image) || isNotNull(courseMetaData?.logoUrl)) {

                    val imageURL = PresentationUtility.ensureHttpsPrefix(if (isNotNull(courseMetaData?.logoUrl)) courseMetaData?.logoUrl else courseMetaData?.image)
                    ImageUtil.getInstance().loadImage(context, imageURL, mCourseImage, false, user)
                }

                if (isNotNull(courseMetaData?.name)) {
                    mCourseTitle.text = courseMetaData?.name
                }

                course = CourseEntityDataMapper.toCourse(courseMetaData)
                if (isNotNull(course?.instructors) && isNotEmpty(course?.instructors) && !CustomTabConfigUtil.isCourseInstructorHidden(organization)) {
                    mCourseInstructorRecyclerView.visibility = View.VISIBLE
                    instructorAdapter?.setInstructors(course?.instructors)
                } else {
                    mCourseInstructorRecyclerView.visibility = View.GONE
                }

            }
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in setUpHeader: $ex")
            }
        }

    }

    private fun setUpInstructorList() {
        // Instructors are laid out as a single horizontal row.
        mCourseInstructorRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        val currentContext = context
        val currentUser = user
        instructorAdapter = if (currentContext != null && currentUser != null) {
            CourseInstructorAdapter(currentContext, ArrayList(), currentUser)
        } else {
            null
        }
        mCourseInstructorRecyclerView.adapter = instructorAdapter
    }

    /**
     * Builds the content rows and the enroll button from courseMetaData. An ended course gets only
     * the not-active row, no enroll button and no loadCourseInfo call. Otherwise rows follow the
     * order courseware (enrolled only), forum (if the organization shows forums), then
     * description. For example, an unenrolled user with forums visible gets [forum, description]
     * and a visible enroll button. It runs again after a successful enrollment, which adds
     * courseware and starts loading course info.
     */
    private fun setUpCourseContentList() {

        try {
            val courseContents = ArrayList<String>()

            // add course not active msg
            val endDate = courseMetaData?.endDate

            // A null end date counts as a course that is still active.
            if (isNotNull(endDate) && !DateTimeUtil.isCourseEndDateNotPassed(endDate)) {

                courseContents.add(mCourseNotActiveLabel)

            } else {
                // set course content label
                mCourseContentLabel.text = mDetailedCourseLabelCourseContent

                // load course info here
                loadCourseInfo()

                // add courseware label
                if (courseMetaData?.isUserEnrolled == true) {
                    courseContents.add(mCourseWareLabel)
                }

                // add forum label if the forums tab is enabled for the org
                if (CustomTabConfigUtil.isSettingVisible(organization, "forums")) {
                    courseContents.add(mCourseForumLabel)
                }

                // add course description
                courseContents.add(mCourseDescriptionLabel)
            }

            mCourseContentRecyclerView.layoutManager = LinearLayoutManager(context)
            // A fresh row list and adapter are created each time this runs, and the shared
            // listener is attached to the new adapter.
            contentAdapter = DetailedCourseContentAdapter(requireActivity(), courseContents, mLastAccessedLabel)
            contentAdapter?.setListener(contentAdapterListener)
            mCourseContentRecyclerView.adapter = contentAdapter

            // hide course enroll button
            if (isNotNull(endDate) && !DateTimeUtil.isCourseEndDateNotPassed(endDate)) {
                mCourseEnrollRL.visibility = View.GONE
            } else if (courseMetaData?.isUserEnrolled == true) {
                // hide enroll button
                mCourseEnrollRL.visibility = View.GONE

            } else {

                mCourseEnrollRL.visibility = View.VISIBLE
                mCourseEnrollRL.text = mPromotionalCourseEnroll
                mCourseEnrollRL.setBackgroundColor(mEnrollBtnBgColor)

                // The click is wired only in the case where the user is not enrolled and the
                // course has not ended.
                mCourseEnrollRL.setOnClickListener { enrollInPromotionalCourse() }
            }

        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setUpCourseContentList ==>> %s", ex.message)
            }
        }

    }

    /**
     * Requests the course structure only for an enrolled user with a known user, and the reply
     * arrives in showCourseStructure. In every other case it only stops the spinner, so a pull on
     * an unenrolled course simply ends. Missing ids fall back to 0.
     */
    private fun loadCourseInfo() {

        try {
            if (courseMetaData?.isUserEnrolled == true && isNotNull(user)) {

                mGetCoursePresenter.fetchCourseStructure(apiEndpoint,
                        courseMetaData?.savannahCourseId ?: 0,
                        isNetworkAvailable,
                        user?.uid ?: 0)
            } else {
                stopRefreshing()
            }
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in loadCourseInfo: $ex")
            }
        }
    }

    /**
     * Shows only the "course info unavailable" message; stopRefreshing is the method that clears
     * the spinner.
     */
    override fun showCourseInfoDataUnavailableMessage() {
        if (isNotNull(context)) {
            SnackBarUtil.showSnackBar(context, mCoordinatorLayout, mCourseInfoDataUnavailableSnackBarMsg, true, null, null)
        }
    }

    /**
     * Called by GetCoursePresenter with the fetched structure. It always stops the spinner, stores
     * the structure on course when both exist, and then requests the last accessed item, passing
     * the pull-to-refresh flag through. If course is null, the structure is dropped and
     * showLastAccessedCourseItem later finds no chapters.
     */
    override fun showCourseStructure(courseStructure: CourseStructure?, isPullToRefreshRequest: Boolean) {
        try {
            // stop refresh on pull down
            stopRefreshing()

            if (isNotNull(course) && isNotNull(courseStructure)) {
                course?.courseStructure = courseStructure
            }

            // get the last accessed course module id
            fetchLastAccessedCourseItem(isPullToRefreshRequest)

        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setCourseStructure ==>> %s", ex.message)
            }
        }

    }

    /**
     * Only called after the swipe listener has seen a network, so the flag is set to true before
     * refetching.
     */
    fun refreshCourseInfo() {
        isNetworkAvailable = true
        loadCourseInfo()
    }

    /**
     * Guarded so a spinner that is not running is left untouched.
     */
    fun stopRefreshing() {
        if (mSwipeCourseInfo.isRefreshing) {
            mSwipeCourseInfo.isRefreshing = false
        }
    }

    /**
     * Get last accesed course module id
     */
    private fun fetchLastAccessedCourseItem(isPullToRefreshRequest: Boolean) {
        // Returns early when offline, when there is no user, or when the user's organization host
        // name equals the fixed value below, ignoring case. It also needs a positive user uid and
        // enrollment. The result comes back in showLastAccessedCourseItem.
        try {
            if (!SystemUtil.hasInternetConnection(context) || !isNotNull(user) || "pmi".equals(user?.organizationHostName, ignoreCase = true)) {
                return
            }

            if ((user?.uid ?: 0) > 0 && courseMetaData?.isUserEnrolled == true) {
                mGetCoursePresenter.fetchLastAccessedCourseItem(apiEndpoint,
                        courseMetaData?.savannahCourseId ?: 0,
                        user?.uid ?: 0, isPullToRefreshRequest)
            }

        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getastAccessedCourseItem ==>> %s", ex.message)
            }
        }
    }

    /**
     * Finds the sequential whose id matches lastVisitedModuleId, ignoring case, searching chapters
     * in order, and makes it the resume row at position 0. Nothing happens without a stored
     * structure, an adapter or a module id. Only the first match is used: break exits the inner
     * loop, and isSequentialFound makes later chapters skip their loops. When nothing matches, the
     * rows stay unchanged.
     */
    override fun showLastAccessedCourseItem(lastAccessedCourseItem: LastAccessedCourseItem?) {

        try {

            // check all global variables
            if (!isNotNull(lastAccessedCourseItem) || !isNotNull(courseMetaData) || !isNotNull(contentAdapter) || !isNotNull(lastAccessedCourseItem?.lastVisitedModuleId)) {
                return
            }

            // check course structure
            val chapters = course?.courseStructure?.chapters ?: return

            // iterate over all chapters and get all sequentials
            var isSequentialFound = false
            for (chapter in chapters) {

                // all sub sequentials
                if (!isSequentialFound) {
                    if (isNotNull(chapter.sequentials) && chapter.sequentials.size > 0) {
                        for (sequential in chapter.sequentials) {
                            if (!isSequentialFound) {
                                if (isNotNull(sequential.id) && sequential.id.equals(lastAccessedCourseItem?.lastVisitedModuleId, ignoreCase = true)) {

                                    // set resume data
                                    contentAdapter?.setLastAccessed(sequential.name, sequential.id)

                                    // If row 0 already holds the resume label, it is refreshed in
                                    // place, so repeated results such as each onResume never stack
                                    // a second resume row; otherwise the label is inserted at the
                                    // top. notifyDataSetChanged then redraws the whole list
                                    // regardless.
                                    val courseContents = contentAdapter?.courseContentCollection
                                    val firstContent = courseContents?.get(0)
                                    if (isNotNull(firstContent) && firstContent.equals(mLastAccessedLabel, ignoreCase = true)) {

                                        // update position
                                        courseContents?.set(0, mLastAccessedLabel)
                                        contentAdapter?.notifyItemChanged(0)
                                    } else {

                                        // add last accessed module at the top
                                        courseContents?.add(0, mLastAccessedLabel)
                                        contentAdapter?.notifyItemInserted(0)
                                    }
                                    contentAdapter?.notifyDataSetChanged()
                                    isSequentialFound = true
                                    break
                                }
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showLastAccessedCourseItem ==>> %s", ex.message)
            }
        }
    }

    /**
     * Learning-queue reply to refreshLearningQueue. The enrolled list is searched first, and the
     * teaching list only when no enrolled course matched. The completed list is always searched,
     * so a match there overwrites ids already set from the other lists.
     */
    override fun showCourses(coursesCollection: CourseTypes?) {
        var courseSynced = false
        if (coursesCollection?.enrolledCoursesList != null && isNotEmpty(coursesCollection?.enrolledCoursesList)) {
            if (syncEnrolledCourseId(coursesCollection?.enrolledCoursesList!!)) {
                courseSynced = true
            }
        }

        if (!courseSynced && coursesCollection != null
                && coursesCollection.teachingCoursesList != null
                && isNotEmpty(coursesCollection.teachingCoursesList)) {
            syncEnrolledCourseId(coursesCollection.teachingCoursesList!!)
        }

        if (coursesCollection != null
                && coursesCollection.completedCoursesList != null
                && isNotEmpty(coursesCollection.completedCoursesList)) {
            syncEnrolledCourseId(coursesCollection.completedCoursesList!!)
        }

    }

    /**
     * Finds the first course with the same savannahCourseId and copies its id into both
     * courseMetaData and course. For example, savannahCourseId 42 matched to an item with id 7
     * sets both ids to 7. Returns false and changes nothing when no item matches or when course or
     * courseMetaData is null.
     */
    private fun syncEnrolledCourseId(coursesList: List<CourseMetaData>): Boolean {

        // sync course ids
        var selectedCourse: CourseMetaData? = null
        for (courseItem in coursesList) {

            if (isNotNull(courseMetaData) && isNotNull(course) &&
                    courseMetaData?.savannahCourseId == courseItem.savannahCourseId) {

                selectedCourse = courseItem
                break
            }
        }

        if (selectedCourse == null) {
            return false
        }

        courseMetaData?.id = selectedCourse.id
        course?.id = selectedCourse.id

        return true
    }

    /**
     * courseMetaData lives in the companion object, so one value is shared by every instance of
     * this fragment and each newInstance call replaces it.
     */
    companion object {

        private var courseMetaData: CourseMetaData? = null
        private var courseId: Int = 0

        /**
         * Stores the metadata before the fragment is shown; setUpHeader and setUpCourseContentList
         * read it during onCreateView.
         */
        fun newInstance(mediaCourseType: CourseMetaData?): DetailedCourseFragment {
            val fragment = DetailedCourseFragment()
            courseMetaData = mediaCourseType
            if (isNotNull(courseMetaData)) {
                courseId = courseMetaData?.id ?: 0
            }
            return fragment
        }
    }

    /**
     * Passes the user's organization id, or 0 when there is no user.
     */
    private fun showCourseInfoUnavailableSnackBar() {
        SnackBarUtil.showNoNetworkSnackBar(mCoordinatorLayout, context, user?.organizationId ?: 0)
    }

    /**
     * Reloads the learning queue only while courseMetaData.id still equals savannahCourseId for an
     * enrolled user, and only with a non-null endpoint. After showCourses syncs a different id in,
     * for example id 7 against savannahCourseId 42, the condition fails and no further reload
     * happens.
     */
    private fun refreshLearningQueue() {
        if (isNotNull(user) && isNotNull(courseMetaData)) {
            if (courseMetaData?.id == courseMetaData?.savannahCourseId && courseMetaData?.isUserEnrolled == true) {
                val endpoint = apiEndpoint
                if (endpoint != null) {
                    mLearningQueuePresenter.loadCourses(user?.uid ?: 0, user?.id ?: 0, true, endpoint)
                }
            }
        }
    }

    /**
     * The button switches to the enrolled text and color before the request and reverts in
     * onError. An already enrolled course returns right after that switch, without any request. A
     * listener, a user and metadata are all required; otherwise nothing happens.
     */
    private fun enrollInPromotionalCourse() {

        try {
            if (isNotNull(mListener) && isNotNull(user) && isNotNull(courseMetaData)) {

                val enrollPromotionalCourseParameters = EnrollPromotionalCourseParameters()

                // user info
                enrollPromotionalCourseParameters.email = user?.email
                enrollPromotionalCourseParameters.firstName = user?.firstName
                enrollPromotionalCourseParameters.lastName = user?.lastName

                mCourseEnrollRL.text = mPromotionalCourseEnrolled
                mCourseEnrollRL.setBackgroundColor(mEnrolledBtnBgColor)
                if (courseMetaData?.isUserEnrolled == true) { return }

                mGetCoursePresenter.enrollPromotionalCourse(object : SingleSubscriber<String>() {
                    override fun onSuccess(courseId: String?) {
                        // Success order: enrollment is marked first so the rebuilt rows include
                        // courseware and loadCourseInfo fetches the structure. Then the learning
                        // queue is synced, the enrollment is stored locally and other screens are
                        // notified.
                        courseMetaData?.isUserEnrolled = true
                        mCourseEnrollRL.visibility = View.GONE
                        setUpCourseContentList()

                        // update learning queue
                        refreshLearningQueue()
                        updatePromotionalCourse(PromotionalCourseEntityDataMapper.toPromotionalCourseFromMetaData(courseMetaData))
                        val updateCourseEnrollEvent = UpdateCourseEnrollEvent()
                        val promotionalCourse = PromotionalCourseEntityDataMapper.toPromotionalCourseFromMetaData(courseMetaData)
                        updateCourseEnrollEvent.promotionalCourse = promotionalCourse
                        EventBus.getDefault().post(updateCourseEnrollEvent)

                        // keep the enrollment state of the course list in sync
                        val updateCourseEvent = UpdateCourseEvent()
                        // The same courseMetaData object is posted, so receivers see
                        // isUserEnrolled already set to true.
                        updateCourseEvent.courseMetaData = courseMetaData
                        EventBus.getDefault().post(updateCourseEvent)
                    }

                    override fun onError(throwable: Throwable) {

                        if (EdDataConstant.enableFlag) {
                            Timber.e("Exception caught while Enrolling the course ==>> %s", throwable.message)
                        }

                        showMessageToast(throwable.message)
                        mCourseEnrollRL.text = mPromotionalCourseEnroll
                        mCourseEnrollRL.setBackgroundColor(mEnrollBtnBgColor)
                    }
                },
                        apiEndpoint,
                        courseMetaData?.savannahCourseId ?: 0,
                        enrollPromotionalCourseParameters)
            }


        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught while Enrolling the course ==>> %s", ex.message)
            }
        }

    }


    /**
     * Persists the new enrollment through the session store for the user's uid. The outcome is
     * only logged and never changes the UI. Skipped when the session store, course or user is
     * null.
     */
    private fun updatePromotionalCourse(promotionalCourse: PromotionalCourse?) {
        if (isNotNull(sessionManagerService) && isNotNull(promotionalCourse) && isNotNull(user)) {

            val subscriber = object : SingleSubscriber<Boolean>() {
                override fun onSuccess(course: Boolean?) {
                    if (EdDataConstant.enableFlag) {
                        Timber.d("Promotional Course Enroll Status updated.")
                    }
                }

                override fun onError(throwable: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Promotional Course Enroll Status update failed.")
                    }
                }
            }

            sessionManagerService?.enrollPromotionalCourse(subscriber, promotionalCourse,
                    user?.uid ?: 0)
        }
    }
}
