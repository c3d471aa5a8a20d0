/*
 * Shows a course's chapters in a list inside a fragment and handles bulk download and deletion of
 * the course's content files. Lifecycle callbacks run in a set order: onCreate takes the host
 * activity as context, listener and user source, onCreateView binds views and reads the API
 * endpoint, and onActivityCreated injects dependencies and then loads the structure. The structure
 * comes from the listener's course when it has one; otherwise the presenter fetches it and passes
 * it back through showCourseStructure. Rendering, download-state reporting, deletion and
 * download-all all work from the cached courseStructure field.
 */
package com.galvatro.feature.detailedCourse.view.fragment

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
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Course
import com.galvatro.domain.model.CourseChapter
import com.galvatro.domain.model.CourseContentItem
import com.galvatro.domain.model.CourseSequential
import com.galvatro.domain.model.CourseStructure
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.detailedCourse.di.components.CourseComponent
import com.galvatro.feature.detailedCourse.presenter.GetCoursePresenter
import com.galvatro.feature.detailedCourse.view.CoursewareView
import com.galvatro.feature.detailedCourse.view.adapter.CourseChapterAdapter
import com.galvatro.service.DownloadManagerService
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment

import javax.inject.Inject

import timber.log.Timber

/**
 * Host activities must implement CoursewareFragmentListener, or selection, empty-state and
 * download callbacks are silently skipped.
 */
class CoursewareFragment : LoadDataFragment(), CoursewareView {
    @BindView(R.id.detailed_course_body_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.chapter_list)
    lateinit var mChapterRecyclerView: RecyclerView

    @BindString(R.string.clear_offline_data_successful_message)
    lateinit var mClearOfflineDataSuccessfulMSG: String

    @BindString(R.string.courseware_empty_msg)
    lateinit var mEmptyCourseWareMessage: String

    @BindView(R.id.empty_view_container)
    lateinit var mEmptyViewContainer: RelativeLayout

    @BindView(R.id.empty_view_message)
    lateinit var mEmptyViewMessage: AppCompatTextView

    @BindString(R.string.exception_message_no_connection_try_later)
    lateinit var mNoInternetConnectionErrorLabel: String

    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeCourseInfo: SwipeRefreshLayout

    @Inject
    lateinit var mDownloadManagerService: DownloadManagerService

    @Inject
    lateinit var mGetCoursePresenter: GetCoursePresenter
    /**
     * Does nothing unless both listener and user are set. It records the last accessed item
     * through the presenter before notifying the host, and falls back to 0 for a missing course id
     * or user uid.
     */
    var chapterAdapterListener: CourseChapterAdapter.ChapterAdapterListener =
        object : CourseChapterAdapter.ChapterAdapterListener {
            override fun onSequentialSelected(courseSequential: CourseSequential?) {
                if (listener.isNotNull() && user.isNotNull()) {
                    mGetCoursePresenter.setLastAccessedCourseItem(
                        apiEndpoint,
                        listener?.savannahCourseId ?: 0,
                        courseSequential?.id,
                        user?.uid ?: 0
                    )
                    listener?.onSequentialSelected(courseSequential)
                }
            }
        }
    private var unbinder: Unbinder? = null
    var listener: CoursewareFragmentListener? = null
    var activityContext: Context? = null
    var sessionManagerService: SessionManagerService? = null
    /**
     * Set in onCreateView from the properties file; stays null when the key is absent.
     */
    private var apiEndpoint: String? = null
    /**
     * Passed to every fetch. Once reloadCourse sets it, it stays true for all later fetches in
     * this instance.
     */
    private var reloadRequested = false
    /**
     * Cached structure used by updateDownloadState, deleteCourseFiles and downloadAllContent; it
     * stays null until a structure is loaded or delivered.
     */
    private var courseStructure: CourseStructure? = null
    private var user: User? = null

    private fun showSnackBar() {
        SnackBarUtil.showNoInternetSnackbar(
            mCoordinatorLayout,
            activityContext,
            user?.organizationId ?: 0
        )
    }

    /**
     * Walks chapters and sequentials in order and opens only the first sequential whose id matches
     * selectedSequentialId, ignoring case. For example, with ids "a1" and "B2" and a selected id
     * of "b2", the second is opened and the walk stops there, so duplicates never open twice.
     */
    private fun openMatchingSequential(chapters: List<CourseChapter>?) {
        var isSequentialOpened = false
        if (chapters.isNotNull() && listener.isNotNull()) {
            for (chapter in chapters!!) {
                if (isSequentialOpened) {
                    break
                }
                if (chapter.sequentials.isNotNull() && chapter.sequentials.isNotEmpty()) {
                    for (sequential in chapter.sequentials) {
                        if (isSequentialOpened) {
                            break
                        }
                        if (sequential.id.isNotNull() && sequential.id.equals(
                                listener?.selectedSequentialId, ignoreCase = true
                            )
                        ) {
                            listener?.onSequentialSelected(sequential)
                            isSequentialOpened = true
                        }
                    }
                }
            }
        }
    }

    /**
     * A structure already held by the host's course wins, even on a pull-to-refresh reload, so no
     * fetch happens then. Only the fetch branch leaves refreshing to the presenter callback.
     */
    private fun loadCourseStructure() {
        courseStructure =
            if (listener?.course.isNotNull()) listener?.course?.courseStructure else null
        if (courseStructure.isNotNull()) {
            // A null chapter list or a size of 0 both count as empty.
            if (courseStructure?.chapters.isNotNull() && (courseStructure?.chapters?.size ?: 0) != 0) {
                renderChapters(courseStructure?.chapters)
            } else {
                mEmptyViewMessage.text = mEmptyCourseWareMessage
                mEmptyViewContainer.visibility = View.VISIBLE
                listener?.showEmptyState()
            }
            stopRefreshing()
        } else {
            mGetCoursePresenter.fetchCourseStructure(
                apiEndpoint,
                listener?.savannahCourseId ?: 0,
                reloadRequested,
                user?.uid ?: 0
            )
        }
    }

    /**
     * Builds a new layout manager and adapter on each call. Without a context the adapter is null,
     * which clears the list.
     */
    fun renderChapters(chapters: List<CourseChapter>?) {
        mChapterRecyclerView.layoutManager = LinearLayoutManager(activityContext)
        val adapter =
            if (activityContext == null) null else CourseChapterAdapter(
                activityContext!!, chapters
            )
        adapter?.setListener(chapterAdapterListener)
        mChapterRecyclerView.adapter = adapter
        // Opening the sequential and recomputing download state run after the adapter is set, so
        // each render re-checks both.
        openMatchingSequential(chapters)
        updateDownloadState()
    }

    // Tells the listener whether any downloadable item is not stored locally yet.
    fun updateDownloadState() {
        // Runs only for users whose organization host name passes isSpecialTenant; for others no
        // callback is sent.
        if (user.isNotNull() && PresentationUtility.isSpecialTenant(user?.organizationHostName)) {
            var hasDownloadable = false
            // If the host returns no service, getDownloadFile is never called, downloadedFile
            // stays null, and any qualifying item marks the course as downloadable.
            val downloadManagerService = listener?.getDownloadManagerService()
            if (courseStructure != null && courseStructure!!.chapters != null) {
                for (chapter in courseStructure!!.chapters!!) {
                    for (sequential in chapter.sequentials) {
                        for (vertical in sequential.verticals) {
                            for (contentItem in vertical.contentItems) {
                                // && binds tighter than ||, so a non-empty pdfs list qualifies an
                                // item of any type, as do the types pdf, vimeo and s3 in any case.
                                if (contentItem.type.equals(
                                        "pdf", ignoreCase = true
                                    ) || contentItem.type.equals(
                                        "vimeo", ignoreCase = true
                                    ) || contentItem.type.equals(
                                        "s3", ignoreCase = true
                                    ) || contentItem.pdfs.isNotNull() && contentItem.pdfs.size > 0
                                ) {
                                    val downloadedFile =
                                        downloadManagerService?.getDownloadFile(
                                            activityContext,
                                            contentItem
                                        )
                                    if (downloadedFile == null || !downloadedFile.exists()) {
                                        hasDownloadable = true
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reports false when no structure or chapters are cached.
            listener?.onDownloadableChanged(hasDownloadable)
        }
    }

    /**
     * The success message appears only when chapters exist and no exception was thrown. Exceptions
     * are swallowed and only logged when enableFlag.
     */
    fun deleteCourseFiles() {
        try {
            val chapters = courseStructure?.chapters
            if (chapters != null) {
                // Deletes the stored file of every content item, whatever its type, through the
                // injected service rather than the listener's one.
                chapters.forEach { chapter ->
                    if (chapter.sequentials.isNotNull()) {
                        val sequentials = chapter.sequentials
                        sequentials.forEach { sequential ->
                            if (sequential.verticals.isNotNull()) {
                                val verticals = sequential.verticals
                                verticals?.forEach { vertical ->
                                    if (vertical.contentItems.isNotNull()) {
                                        val contentItems = vertical.contentItems
                                        contentItems?.forEach { contentItem ->
                                            mDownloadManagerService.getDownloadFile(
                                                activityContext, contentItem
                                            )?.delete()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The result of each delete is ignored, so the message appears even when no files
                // existed.
                showMessage(mClearOfflineDataSuccessfulMSG)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e(
                    "Exception caught in deleteCourseDirectoryWithAllFiles ==>> %s",
                    e.message
                )
            }
        }
    }

    /**
     * Hands every content item, with no type filter, to the host for download. With no cached
     * structure it does nothing and shows no message.
     */
    fun downloadAllContent() {
        if (SystemUtil.hasInternetConnection(activityContext)) {
            val chapters = courseStructure?.chapters
            chapters?.forEach { chapter ->
                val sequentials = chapter.sequentials
                sequentials.forEach { sequential ->
                    val verticals = sequential.verticals
                    verticals.forEach { vertical ->
                        val contentItems = vertical.contentItems
                        contentItems.forEach { contentItem ->
                            listener?.let { l ->
                                l.downloadContentItem(
                                    activityContext,
                                    listener?.savannahCourseId ?: 0,
                                    contentItem
                                )
                            }
                        }
                    }
                }
            }
        } else {
            // Only the lack of a connection produces feedback here.
            showMessage(mNoInternetConnectionErrorLabel)
        }
    }

    public override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must come first because loadCourseStructure uses the presenter and the
        // injected fields.
        injectDependencies()
        loadCourseStructure()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hostActivity = activity
        // Set before onCreateView and onActivityCreated, which both read activityContext.
        activityContext = hostActivity
        if (hostActivity is CoursewareFragmentListener) {
            listener = hostActivity
        }
        // Without a listener the user stays null, so showSkillLimit receives organization id 0.
        if (listener != null) {
            sessionManagerService = listener!!.getSessionManagerService()
            user = listener!!.getUser()
        }
        showSkillLimit(user?.organizationId ?: 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.courseware_fragment, container, false)
        unbinder = ButterKnife.bind(this, view)
        // The endpoint is read here, so any fetch started later in onActivityCreated sees it.
        val configuration = EdDomainUtility.loadProperties(
            activityContext,
            EdDomainUtility.getPropertiesFileName(activityContext)
        )
        apiEndpoint = configuration["savannah.api.endpoint.key"] as String?
        mSwipeCourseInfo.setOnRefreshListener {
            if (!EdDomainUtility.isNetworkAvailable(activityContext)) {
                showSnackBar()
                stopRefreshing()
            } else {
                reloadCourse()
            }
        }
        return view
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Unsubscribing first keeps presenter callbacks from reaching views that are about to be
        // unbound.
        mGetCoursePresenter.unsubscribe()
        unbinder?.unbind()
    }

    /**
     * Caches and renders only a non-null, non-empty chapter list. Null or empty results are
     * ignored without showing the empty view or stopping the refresh spinner. Exceptions are
     * logged only when enableFlag is set.
     */
    override fun showCourseStructure(courseStructure: CourseStructure?) {
        try {
            if (courseStructure.isNotNull()) {
                if (courseStructure?.chapters.isNotNull()) {
                    val isStructureEmpty =
                        courseStructure != null && courseStructure.chapters != null && courseStructure.chapters!!.size == 0
                    if (!isStructureEmpty) {
                        this.courseStructure = courseStructure
                        renderChapters(courseStructure?.chapters)
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in renderCourseStructure ==>> %s", e.message)
            }
        }
    }

    fun injectDependencies() {
        // Fills the @Inject fields, then registers this view so the presenter's results reach
        // showCourseStructure.
        getComponent(CourseComponent::class.java).injectCoursewareFragment(this)
        mGetCoursePresenter.setCoursewareView(this)
    }

    /**
     * Safe to call repeatedly because it changes the state only while a refresh is in progress.
     */
    fun stopRefreshing() {
        if (mSwipeCourseInfo.isRefreshing) {
            mSwipeCourseInfo.isRefreshing = false
        }
    }

    /**
     * Marks later fetches as reloads, then runs the same load path as first display.
     */
    fun reloadCourse() {
        reloadRequested = true
        loadCourseStructure()
    }

    /**
     * Contract the host activity fulfils. It provides the course, the user, the services and the
     * selected sequential id, and receives selection, empty-state, download and download-state
     * callbacks.
     */
    interface CoursewareFragmentListener {
        fun onSequentialSelected(courseSequential: CourseSequential?)
        fun getDownloadManagerService(): DownloadManagerService?
        val selectedSequentialId: String?
        fun getUser(): User?
        fun getSessionManagerService(): SessionManagerService?
        val course: Course?
        val savannahCourseId: Int
        fun downloadContentItem(
            context: Context?, savannahCourseId: Int, courseContentItem: CourseContentItem?,
        )

        fun showEmptyState()
        fun onDownloadableChanged(isDownloadable: Boolean)
    }

    companion object {
        /**
         * Takes no arguments, because all data comes from the host activity through the listener.
         */
        fun newInstance(): CoursewareFragment {
            return CoursewareFragment()
        }
    }
}
