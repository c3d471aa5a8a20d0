/*
 * Drives a course detail screen: a header built from course metadata, an enroll flow, a chapter
 * list, a last-accessed card and a bottom sheet that tracks offline downloads. onCreate takes the
 * user, organization, session service and screen type from the host activity and registers a
 * receiver for NewDownloadService broadcasts. onCreateView binds the views and fills the header,
 * and onActivityCreated asks GetCoursePresenter for the structure, whose callbacks render the
 * chapters and the last-accessed item. Items of type pdf, s3 or vimeo become
 * DownloadableCourseContentItem entries, saved through SessionManagerService under a per-user key
 * and processed by NewDownloadService, whose broadcasts update the list and the bottom sheet. The
 * chapter tree is shared with the adapter and changed in place, and when screenType is
 * "course_view_download" only content whose files exist on disk is listed.
 */
package com.galvatro.feature.newDetailCourse.view.fragment

import android.app.Activity
import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.andexert.library.RippleView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.feature.course.entity.mapper.CourseEntityDataMapper
import com.galvatro.data.feature.course.entity.mapper.PromotionalCourseEntityDataMapper
import com.galvatro.domain.feature.assignment.event.TaskUpdateEvent
import com.galvatro.domain.feature.course.event.UpdateCourseEnrollEvent
import com.galvatro.domain.feature.course.event.UpdateCourseEvent
import com.galvatro.domain.model.Course
import com.galvatro.domain.model.CourseChapter
import com.galvatro.domain.model.CourseCompleted
import com.galvatro.domain.model.CourseContentItem
import com.galvatro.domain.model.CourseMetaData
import com.galvatro.domain.model.CourseSequential
import com.galvatro.domain.model.CourseStructure
import com.galvatro.domain.model.CourseTypes
import com.galvatro.domain.model.CourseVertical
import com.galvatro.domain.model.DownloadableCourseContentItem
import com.galvatro.domain.model.EnrollPromotionalCourseParameters
import com.galvatro.domain.model.LastAccessedCourseItem
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PromotionalCourse
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.detailedCourse.di.components.CourseComponent
import com.galvatro.feature.detailedCourse.presenter.GetCoursePresenter
import com.galvatro.feature.detailedCourse.view.adapter.CourseInstructorAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.learningqueue.presenter.LearningQueuePresenter
import com.galvatro.feature.learningqueue.view.CoursesListView
import com.galvatro.feature.newDetailCourse.view.NewDetailedCourseView
import com.galvatro.feature.newDetailCourse.view.activity.NewDetailedCourseActivity
import com.galvatro.feature.newDetailCourse.view.adapter.DownloadBottomSheetAdapter
import com.galvatro.feature.newDetailCourse.view.adapter.NewDetailedCourseAdapter
import com.galvatro.service.NewDownloadService
import com.galvatro.util.CourseUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.customviews.CustomNestedScrollView
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.CircularProgressBar
import com.galvatro.view.LoadDataFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import de.greenrobot.event.EventBus
import rx.SingleSubscriber
import timber.log.Timber
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap
import javax.inject.Inject

/**
 * Fragment to manage the new detail course page
 */

class NewDetailedCourseFragment : LoadDataFragment(), NewDetailedCourseView, CoursesListView,
        NewDetailedCourseAdapter.NewDetailedCourseAdapterListener, AppBarLayout.OnOffsetChangedListener {


    /**
     * Set to the host activity in onCreate; it is the context for preferences, file paths,
     * broadcasts and system services everywhere below, so it must be set before the view is
     * created.
     */
    private var mContext: Context? = null

    /**
     * Non-null only when the host activity implements NewDetailedCourseListener; every navigation
     * and data hand-off to the activity goes through it.
     */
    private var listener: NewDetailedCourseListener? = null

    private var unbinder: Unbinder? = null

    /**
     * Taken from the listener in onCreate; most network, download and storage calls are skipped
     * while it is null, and its uid forms the download store key.
     */
    private var user: User? = null

    private var organization: Organization? = null

    private var actionBar: ActionBar? = null

    /**
     * Created in onCreateView from mCourseBottomSheetContainer; onBottomSheetClick toggles it
     * between expanded and collapsed.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * The chapter tree that the adapter shows (outside the download screen), downloads scan and
     * completion marks change; its objects are the same ones held in courseStructure, so edits
     * here change the structure too.
     */
    private var chapters: List<CourseChapter>? = null

    /**
     * Built from courseMetaData in setUpHeader before any structure load; loadCourseStructure
     * reads its cached courseStructure, and showCourseStructure stores the fetched one back into
     * it.
     */
    private var course: Course? = null

    /**
     * The structure last shown; findLastAccessedItem only searches when it has chapters, and
     * markCompletedModules writes the updated chapters back into it before sending it to the
     * server.
     */
    private var courseStructure: CourseStructure? = null

    /**
     * Set by setUpHeader when the status is "Completed" or the end date has passed; it hides the
     * load error and the lecture count.
     */
    private var isCompleted = false

    /**
     * Total of all content items in chapters, counted by updateDownloadableItems whatever their
     * type; it is the denominator of the lecture count text.
     */
    var contentItemCount = 0

    /**
     * Number of entries in the stored download map, written by refreshDownloadCounts.
     */
    var downloadCount = 0

    /**
     * Set by onRefreshRequested and not reset anywhere in this class, so after the first
     * pull-to-refresh every loadCourseStructure call skips the cached structure and fetches with
     * the refresh flag.
     */
    private var isRefreshRequested = false

    /**
     * Mirrors the bottom sheet state from its callback so onBottomSheetClick knows which way to
     * toggle.
     */
    private var isBottomSheetExpanded = false

    /**
     * On the "course_view_download" screen this is the filtered tree given to the adapter;
     * removeContentItem prunes it and finishes the activity once it is empty.
     */
    private var downloadChapters: MutableList<CourseChapter>? = null

    /**
     * The last-accessed item and its parent sequential and chapter are set together by
     * findLastAccessedItem and keep their previous values when a search finds nothing.
     */
    private var lastAccessedItem: CourseContentItem? = null

    private var lastAccessedChapter: CourseChapter? = null

    private var lastAccessedSequential: CourseSequential? = null

    private var sessionManagerService: SessionManagerService? = null

    /**
     * The host's screen type; the value "course_view_download" switches to the downloaded-content
     * view, hiding forum, instructors, last-accessed card and pull-to-refresh.
     */
    private var screenType: String? = null

    /**
     * Snapshot of the stored download map, keyed "courseId_contentItemId" (course 42, item "abc"
     * gives "42_abc"); it is replaced whenever the map is fetched again and is read to tell
     * whether an item is already queued.
     */
    private var cachedDownloads: MutableMap<String, DownloadableCourseContentItem>? = null

    /**
     * Filled by updateDownloadableItems(true) with every pdf, s3 or vimeo item that has no file
     * and is not queued, then saved as a whole by onDownloadButtonClick.
     */
    private var pendingDownloads: MutableMap<String, DownloadableCourseContentItem>? = null

    /**
     * Last header state seen by onOffsetChanged; it keeps updateToolbarForState from running on
     * every scroll pixel, only when the state changes.
     */
    var headerState: State = State.IDLE

    /**
     * One-based number of the file being downloaded, shown in the bottom sheet; "complete"
     * broadcasts raise it, and out_of_storage and the final summary reset it to 1.
     */
    private var currentDownloadIndex = 1

    /**
     * Worked out once in onCreate; when false the download-all button stays hidden and the
     * adapters are told downloads are off.
     */
    private var isDownloadEnabled = false

    /**
     * When true, renderChapters passes the list through collapseChapters so every chapter and
     * sequential starts collapsed.
     */
    private var collapseChapters = false

    /**
     * Header states derived in onOffsetChanged from the app bar offset: EXPANDED at offset 0,
     * COLLAPSED at the full scroll range, IDLE in between.
     */
    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    @BindView(R.id.collapsing_toolbar_layout)
    lateinit var mCollapsingToolbar: CollapsingToolbarLayout

    @BindView(R.id.app_bar_layout)
    lateinit var mAppBarLayout: AppBarLayout

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeRefreshView: SwipeRefreshLayout

    @BindView(R.id.detailed_course_list)
    lateinit var mDetailedCourseListRV: RecyclerView

    @BindView(R.id.new_detailed_course_container)
    lateinit var mDetailedCourseContainer: RelativeLayout

    @BindView(R.id.course_title)
    lateinit var mCourseTitle: AppCompatTextView

    @BindView(R.id.course_description)
    lateinit var mCourseDescription: AppCompatTextView

    @BindView(R.id.description_ripple_view)
    lateinit var mCourseDescriptionRippleView: RippleView

    @BindView(R.id.forum_discussion)
    lateinit var mForumDiscussion: AppCompatTextView

    @BindView(R.id.forum_discussion_container)
    lateinit var mForumDiscussionContainer: RelativeLayout

    @BindView(R.id.course_completion_textview)
    lateinit var mCourseCompletionText: AppCompatTextView

    @BindView(R.id.course_completion_container)
    lateinit var mCourseCompletionContainer: RelativeLayout

    @BindView(R.id.lecture_count)
    lateinit var mLectureCount: AppCompatTextView

    @BindView(R.id.lecture_count_container)
    lateinit var mLectureCountContainer: RelativeLayout

    @BindView(R.id.visit_full_course)
    lateinit var mVisitFullCourse: AppCompatTextView

    @BindView(R.id.retry_error_message)
    lateinit var mErrorMessageView: AppCompatTextView

    @BindView(R.id.btn_retry)
    lateinit var mRetryButton: AppCompatTextView

    @BindView(R.id.rl_retry)
    lateinit var mRetryContainer: RelativeLayout

    @BindView(R.id.last_accessed_container)
    lateinit var mLastAccessedCourseContainer: CardView

    @BindView(R.id.last_access_module)
    lateinit var mLastAccessedModuleName: AppCompatTextView

    @BindView(R.id.last_access_course)
    lateinit var mLastAccessedCourseUnit: AppCompatTextView

    @BindView(R.id.last_accessed_status_image)
    lateinit var mLastAccessedStatusImage: AppCompatImageView

    @BindView(R.id.last_accessed_item_image)
    lateinit var mLastAccessedImage: AppCompatImageView

    @BindView(R.id.last_accessed_title)
    lateinit var mLastAccessedTitle: AppCompatTextView

    @BindView(R.id.course_image)
    lateinit var mCourseImage: AppCompatImageView

    @BindView(R.id.enroll_button)
    lateinit var mEnrollButton: AppCompatButton

    @BindView(R.id.instructor_container)
    lateinit var mInstructorContainer: RelativeLayout

    @BindView(R.id.instructor_label)
    lateinit var mInstructorLabelView: AppCompatTextView

    @BindView(R.id.instructor_list_rv)
    lateinit var mInstructorListRv: RecyclerView

    @BindView(R.id.course_enroll_container)
    lateinit var mCourseEnrollContainer: RelativeLayout

    /**
     * Summary area shown after all downloads finish, with the completed and failed counts;
     * startDownloadService hides it again for a new run.
     */
    @BindView(R.id.download_status_container)
    lateinit var mDownloadStatusContainer: RelativeLayout

    @BindView(R.id.enroll_text_primary)
    lateinit var mPrimaryEnrollTextView: AppCompatTextView

    @BindView(R.id.enroll_text_secondary)
    lateinit var mSecondaryEnrollTextView: AppCompatTextView

    @BindView(R.id.total_download_count)
    lateinit var mTotalDownloadCountTextView: AppCompatTextView

    @BindView(R.id.tv_completed_count)
    lateinit var mCompletedDownloadTextView: AppCompatTextView

    @BindView(R.id.tv_failed_count)
    lateinit var mFailedDownloadTextView: AppCompatTextView

    @BindView(R.id.current_downloading_file_index)
    lateinit var mCurrentDownloadFileIndexTextView: AppCompatTextView

    @BindView(R.id.bottom_sheet_rv)
    lateinit var mBottomSheetRv: RecyclerView

    /**
     * The view the BottomSheetBehavior is attached to; it is made visible when a download starts
     * or cached downloads are found, and hidden when storage runs out.
     */
    @BindView(R.id.course_bottom_sheet)
    lateinit var mCourseBottomSheetContainer: RelativeLayout

    @BindView(R.id.course_completion_progress)
    lateinit var mBottomSheetProgress: ProgressBar

    @BindView(R.id.bottom_sheet_main_container)
    lateinit var mBottomSheetMainContainer: RelativeLayout

    @BindView(R.id.bottom_sheet_title_container)
    lateinit var mBottomSheetTitleContainer: LinearLayout

    @BindView(R.id.download_percentage)
    lateinit var mDownloadPercentage: AppCompatTextView

    @BindView(R.id.progress_bar_container)
    lateinit var mBottomSheetProgressContainer: FrameLayout

    @BindView(R.id.bottom_sheet_content_item_name)
    lateinit var mBottomSheetContentItemName: AppCompatTextView

    @BindView(R.id.coordinate_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.toolbar_title)
    lateinit var mToolbarTitle: AppCompatTextView

    @BindView(R.id.arrow_next)
    lateinit var mBottomSheetImage: AppCompatImageView

    @BindView(R.id.download_progress_container)
    lateinit var mDownloadProgressContainerRL: RelativeLayout

    @BindView(R.id.download_all_progressbar)
    lateinit var mDownloadAllProgressbar: CircularProgressBar

    @BindView(R.id.download_all_close)
    lateinit var mDownloadAllCancelBtn: AppCompatImageView

    @BindView(R.id.download_all_btn)
    lateinit var mDownloadAllBtn: AppCompatButton

    @BindView(R.id.scroll_view)
    lateinit var mNestedScrollView: CustomNestedScrollView

    @BindString(R.string.enroll_course_text_primary)
    lateinit var mCourseEnrollTextPrimary: String

    @BindString(R.string.enroll_course_text_secondary)
    lateinit var mCourseEnrollTextSecondary: String

    @BindString(R.string.last_accessed_label_reading)
    lateinit var mLastAccessLabelReading: String

    @BindString(R.string.last_accessed_label_watching)
    lateinit var mLastAccessLabelWatching: String

    @BindString(R.string.new_detailed_course_download_all)
    lateinit var mDownloadAllBtnLabel: String

    @BindString(R.string.lecture_count)
    lateinit var mLectureCountText: String

    @BindString(R.string.course_navigation_separator)
    lateinit var mLectureCountSeparator: String

    @BindString(R.string.new_detailed_course_forum_discussion)
    lateinit var mForumDiscussionText: String

    @BindString(R.string.course_completed_label)
    lateinit var mCourseCompletedLabel: String

    @BindString(R.string.paid_courses_not_enroll_msg)
    lateinit var mNotEnrollMsg: String

    @BindString(R.string.promotion_course_instructor)
    lateinit var mInstructorLabel: String

    @BindString(R.string.content_unavailable_title)
    lateinit var mContentUnavaibleMessage: String

    @BindString(R.string.course_ended_label)
    lateinit var mCourseEndedLabel: String

    @BindString(R.string.api_unavailable_error_message)
    lateinit var mRetryMessage: String

    @BindString(R.string.new_enroll_btn_text)
    lateinit var mEnrollButtonText: String

    @BindString(R.string.not_download_message)
    lateinit var mUnableToDownloadMessage: String

    @BindString(R.string.low_storage_text)
    lateinit var mLowStorageText: String

    @BindString(R.string.low_storage_dialog_body)
    lateinit var mLowStorageDialogBody: String

    @BindString(R.string.ok)
    lateinit var mOKText: String

    @BindString(R.string.view_full_course_text)
    lateinit var mVisitFullCourseText: String

    @BindDrawable(R.drawable.ic_course_up)
    lateinit var mCourseUpArrow: Drawable

    @BindDrawable(R.drawable.ic_double_tick_indicator)
    lateinit var mCourseStatusDrawable: Drawable

    @BindDrawable(R.drawable.ic_course_down)
    lateinit var mCourseDownArrow: Drawable

    /**
     * Organization primary colour, parsed in onCreateView before initViews and setUpHeader use it
     * for tints, buttons and text.
     */
    private var themeColor: Int = 0

    /**
     * API base read from the properties file in onCreateView; every presenter fetch and the enroll
     * call pass it along.
     */
    private var apiEndpoint: String? = null

    /**
     * The three injected fields are only filled when initViews finds a NewDetailedCourseActivity
     * host with a CourseComponent; lateinit access before that throws.
     */
    @Inject
    lateinit var mGetCoursePresenter: GetCoursePresenter

    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mLearningQueuePresenter: LearningQueuePresenter

    /**
     * Rows of the download bottom sheet; refreshed by merging the stored map, and updated in place
     * by the receiver for status, progress and removal.
     */
    private var downloadItems: MutableList<DownloadableCourseContentItem>? = null

    private var instructorAdapter: CourseInstructorAdapter? = null

    /**
     * Rebuilt on each renderChapters call; the download code calls notifyDataSetChanged on it
     * after changing items in chapters.
     */
    private var courseAdapter: NewDetailedCourseAdapter? = null

    /**
     * Recreated by each setUpBottomSheet call around the current downloadItems list.
     */
    private var bottomSheetAdapter: DownloadBottomSheetAdapter? = null

    /**
     * Runs from both onCreateView and onActivityCreated; each run injects again and replaces the
     * working lists with fresh empty ones, so anything held in them before is dropped.
     */
    private fun initViews() {

        // The presenters and event bus are only usable after this injection; the presenters are
        // then pointed at this fragment as their view.
        if (activity.isNotNull() && activity is NewDetailedCourseActivity
                && getComponent(CourseComponent::class.java).isNotNull()) {
            getComponent(CourseComponent::class.java).injectNewDetailedCourseFragment(this)
            mGetCoursePresenter.setNewDetailedCourseView(this)
            mLearningQueuePresenter.attachView(this)
        }

        // pendingDownloads is a LinkedHashMap so entries are saved in the order the chapter walk
        // meets them.
        chapters = ArrayList()
        pendingDownloads = LinkedHashMap()

        downloadItems = ArrayList()
        downloadChapters = ArrayList()

        // Tints the completed-status tick with themeColor, which onCreateView sets before calling
        // this.
        mCourseStatusDrawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP)
        mLastAccessedStatusImage.setImageDrawable(mCourseStatusDrawable)
    }

    /**
     * Handles the two actions on a bottom sheet row.
     */
    private val bottomSheetListener = object : DownloadBottomSheetAdapter.DownloadBottomSheetAdapterListener {
        // Queues the row again through queueDownload, but only with a network; otherwise the
        // no-internet snackbar is shown.
        override fun onSecondaryAction(item: DownloadableCourseContentItem?) {
            if (SystemUtil.isNetworkAvailable(mContext)) {
                queueDownload(item)
            } else {
                showNoInternetSnackbar()
            }
        }

        // Asks NewDownloadService to cancel one item by broadcasting ACTION_CANCEL_DOWNLOAD with
        // result_status "cancel" and the row's content item id.
        override fun onPrimaryAction(item: DownloadableCourseContentItem?) {
            if (downloadItems.isNotNull()) {
                val intent = Intent(NewDownloadService.ACTION_CANCEL_DOWNLOAD)
                intent.putExtra("result_status", "cancel")
                intent.putExtra("item_id", item?.courseContentItemId)
                mContext?.sendBroadcast(intent)
            }
        }
    }

    // Receives progress and status updates sent by NewDownloadService
    var downloadReceiver: BroadcastReceiver? = object : BroadcastReceiver() {

        // Switches on the "result_status" extra; unknown values and a missing status do nothing.
        override fun onReceive(context: Context, intent: Intent) {
            // The item sent by the service; it may be null, so each branch reads it with safe
            // calls.
            val item = intent.getSerializableExtra("download_progress_item") as DownloadableCourseContentItem?
            val type = intent.getStringExtra("result_status")
            if (type != null) {
                when (type) {
                    "ok" -> {
                        // Progress tick: updates the item in the chapter list and the sheet row,
                        // then the sheet's progress bar and percentage; a null item shows 0.
                        updateDownloadState(item, true)
                        updateDownloadProgress(item)
                        mBottomSheetProgress.progress = item?.progress ?: 0
                        mDownloadPercentage.text = "${item?.progress ?: 0}%)"
                    }
                    "download_start" -> {
                        // A new file started: progress resets to 0, the sheet shows its name and
                        // its row becomes "In Progress".
                        resetDownloadProgress(item)
                        if (item?.courseContentItemId != null) {
                            updateContentItemStatus(item.courseContentItemId, "In Progress")
                        }
                    }
                    "complete" -> {
                        // One file finished: the file index goes up by one and the row becomes
                        // "Completed".
                        incrementDownloadIndex()
                        if (item?.courseContentItemId != null) {
                            updateContentItemStatus(item.courseContentItemId, "Completed")
                        }
                    }
                    "complete_all" -> {
                        // The whole queue finished: the sheet switches to the completed and failed
                        // summary.
                        refreshDownloadStatusContainer()
                    }
                    "exception" -> {
                        // A failed file keeps its reported progress in the list, its row becomes
                        // "Failed" and a message names it.
                        updateDownloadState(item, true)
                        updateDownloadProgress(item)
                        if (item?.courseContentItemId != null) {
                            updateContentItemStatus(item.courseContentItemId, "Failed")
                        }
                        showMessage("Download Failed : " + item?.courseContentName)
                    }

                    "cancel" -> {
                        // A cancelled item is updated in the list, then removed from the store and
                        // from the sheet by refreshDownloadState.
                        updateDownloadState(item, true)
                        refreshDownloadState(item)
                    }
                    "out_of_storage" -> {
                        // Out of storage: the sheet hides, the index resets, a non-cancelable
                        // dialog explains why, then the queue and cache are cleared and every item
                        // in the list is reset.
                        mCourseBottomSheetContainer.visibility = View.GONE
                        currentDownloadIndex = 1

                        val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                        builder.setTitle(mLowStorageText)
                                .setMessage(mLowStorageDialogBody).setCancelable(false)
                                .setPositiveButton(
                                        mOKText
                                ) { dialog, _ ->
                                    dialog.dismiss()
                                }
                        val alertDialog = builder.create()
                        alertDialog.show()
                        // The positive button is only available after show(), so it is styled here
                        // with themeColor and no background.
                        val button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        button.setTextColor(themeColor)
                        button.background = null

                        // After clearing, updateDownloadState(item, false) resets all items, not
                        // only this one, and recounts the pending downloads.
                        clearDownloadQueue()
                        cachedDownloads?.clear()
                        updateDownloadState(item, false)
                    }
                }
            }
        }
    }

    /**
     * Scans the running services by class name; it needs mContext set, since the cast of a null
     * service lookup throws.
     */
    private fun isServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = mContext?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // On current Android versions getRunningServices only reports the caller's own services,
        // which is enough to find NewDownloadService.
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * Reads shared data from the host once, works out the download flag and registers the download
     * receiver; onDestroy undoes the registration.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val currentActivity = activity
        mContext = currentActivity
        // A host that does not implement the listener leaves user, organization, session service
        // and screen type null, which turns off most of the screen.
        if (currentActivity is NewDetailedCourseListener) {
            listener = currentActivity
        }

        listener?.let {
            user = it.getUser()
            organization = it.getOrganization()
            sessionManagerService = it.getSessionManagerService()
            screenType = it.getType()
        }

        // Downloads are on only with a user and when the organization does not have the feature
        // "is_disable_download_content" enabled; a missing organization id is passed as 0.
        isDownloadEnabled = user.isNotNull() && !PresentationUtility.isFeatureEnabled(mContext, "is_disable_download_content", user?.organizationId ?: 0)


        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out while the app's own service
        // still reaches it.
        requireActivity().registerReceiver(
                downloadReceiver,
                IntentFilter(NewDownloadService.ACTION_DOWNLOAD_PROGRESS),
                Context.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Restores the bottom sheet when the fragment comes back while NewDownloadService is still
     * running; with no running service the stored map is not read here.
     */
    private fun fetchCachedDownloads() {
        if (isServiceRunning(NewDownloadService::class.java)) {
            if (user.isNotNull()) {
                // Reads the user's stored download map; an empty or null map leaves the sheet
                // hidden, and errors are ignored.
                sessionManagerService?.fetchByValue(
                        object : SingleSubscriber<MutableMap<String, DownloadableCourseContentItem>>() {
                            override fun onSuccess(downloads: MutableMap<String, DownloadableCourseContentItem>?) {
                                if (downloads.isNotNull() && downloads.isNotEmpty()) {
                                    cachedDownloads = downloads
                                    mCourseBottomSheetContainer.visibility = View.VISIBLE
                                    // The sheet rows become a copy of the stored values, and the
                                    // item currently "In Progress" is then looked up for the
                                    // sheet's name label.
                                    downloadItems = ArrayList(cachedDownloads?.values)
                                    setCurrentDownloadItemToBottomSheet(cachedDownloads)
                                }
                            }

                            override fun onError(error: Throwable) {
                            }
                        }, "content_item_download_key_" + user?.uid
                )
            }
        }
    }

    private fun showNoInternetSnackbar() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, mContext, user?.organizationId ?: 0)
    }

    /**
     * Stops the refresh spinner and shows the API error text without a retry button; a completed
     * or ended course shows no error.
     */
    fun showCourseLoadError() {
        stopRefreshing()
        if (!isCompleted) {
            mRetryContainer.visibility = View.VISIBLE
            mErrorMessageView.visibility = View.VISIBLE
            mRetryButton.visibility = View.GONE
            mErrorMessageView.text = mRetryMessage
        }
    }

    /**
     * Runs after onCreateView, so setUpHeader has already built course and read apiEndpoint before
     * the structure load; the bottom sheet adapter is created last around the fresh download list.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
        loadCourseStructure()
        fetchCachedDownloads()
        setUpBottomSheet()
    }

    /**
     * Uses the course's cached structure when there is one, no refresh is pending and the user is
     * enrolled; otherwise fetches it, with course progress too unless refreshing. Results come
     * back through showCourseStructure and showCourseCompleted.
     */
    private fun loadCourseStructure() {
        courseStructure = if (course.isNotNull()) {
            course?.courseStructure
        } else {
            null
        }

        // With a cached structure the chapters render at once and the last-accessed item is
        // resolved without any request.
        if (courseStructure.isNotNull() && !isRefreshRequested
                && courseMetaData.isNotNull()
                && courseMetaData?.isUserEnrolled == true
        ) {
            courseStructure?.chapters?.let {
                renderChapters(it)
            }
            loadLastAccessed()
        } else {
            // Enrollment is required for both fetches; a user who is not enrolled sees the enroll
            // state from setUpHeader instead.
            if (user.isNotNull() && courseMetaData.isNotNull()
                    && courseMetaData?.isUserEnrolled == true
            ) {
                courseMetaData?.let { metaData ->
                    user?.let {
                        mGetCoursePresenter.fetchCourseStructure(
                                apiEndpoint,
                                metaData.savannahCourseId, isRefreshRequested, it.uid
                        )
                    }
                }
                // On a refresh the progress status is not fetched again, only the structure.
                if (!isRefreshRequested) {
                    courseMetaData?.let { metaData ->
                        user?.let {
                            mGetCoursePresenter.fetchCourseProgressStatus(
                                    apiEndpoint,
                                    metaData.savannahCourseId,
                                    it.uid
                            )
                        }
                    }
                }
            } else {
                // Nothing can load, so a pending pull-to-refresh spinner is stopped here.
                if (isRefreshRequested) {
                    stopRefreshing()
                }
            }
        }
    }

    /**
     * Safe to call when no refresh is running; used by the error, success and no-network paths.
     */
    fun stopRefreshing() {
        if (mSwipeRefreshView.isRefreshing()) {
            mSwipeRefreshView.setRefreshing(false)
        }
    }

    /**
     * Marks later loads as refreshes, hides the error container and reloads the structure and the
     * learning queue.
     */
    fun onRefreshRequested() {
        isRefreshRequested = true
        mRetryContainer.visibility = View.GONE
        loadCourseStructure()
        loadLearningQueue()
    }

    /**
     * Prefers the id stored locally for this course; without one, the server's last-accessed item
     * is fetched and handled in showLastAccessedItem.
     */
    private fun loadLastAccessed() {
        val lastAccessedId = PresentationUtility.getLastAccessId(
                mContext,
                courseId
        )
        // A stored id is a content item id, so it is matched against content items, not
        // sequentials.
        if (lastAccessedId == null) {
            courseMetaData?.let { metaData ->
                user?.let {
                    mGetCoursePresenter.fetchLastAccessedCourseItem(
                            apiEndpoint,
                            metaData.savannahCourseId,
                            it.uid,
                            isRefreshRequested
                    )
                }
            }
        } else {
            findLastAccessedItem(lastAccessedId, false)
            updateLastAccessedUi()
        }
    }

    /**
     * Shows the enroll prompt in theme colour; download-all stays disabled until enrollCourse
     * succeeds and enables it.
     */
    private fun showEnrollState() {
        mCourseEnrollContainer.visibility = View.VISIBLE
        mDownloadAllBtn.isEnabled = false
        mDownloadAllBtn.visibility = if (isDownloadEnabled) View.VISIBLE else View.GONE
        mPrimaryEnrollTextView.text = mCourseEnrollTextPrimary
        mSecondaryEnrollTextView.text = mCourseEnrollTextSecondary
        mSecondaryEnrollTextView.setTextColor(themeColor)
        mEnrollButton.text = mEnrollButtonText

        mEnrollButton.setBackgroundColor(themeColor)
    }

    /**
     * Bound by ButterKnife to the enroll button.
     */
    @OnClick(R.id.enroll_button)
    fun OnEnrollClick() {
        enrollCourse()
    }

    /**
     * Records the promotional course enrollment for the user through SessionManagerService; both
     * result callbacks are empty, so the outcome is not shown.
     */
    private fun updatePromotionalCourse(promotionalCourse: PromotionalCourse?) {
        if (promotionalCourse.isNotNull()) {
            user?.let { user ->
                sessionManagerService?.enrollPromotionalCourse(object : SingleSubscriber<Boolean>() {
                    override fun onSuccess(s: Boolean?) {
                    }

                    override fun onError(error: Throwable?) {
                    }
                }, promotionalCourse, user.uid
                )
            }
        }
    }

    /**
     * The host must be an AppCompatActivity for the toolbar to become the action bar; the back
     * indicator is switched later by onOffsetChanged.
     */
    private fun setUpToolbar() {

        mCollapsingToolbar.setContentScrimColor(themeColor)

        (mContext as AppCompatActivity?)?.setSupportActionBar(mToolbar)
        actionBar = (mContext as AppCompatActivity?)?.supportActionBar
        if (actionBar.isNotNull()) {
            actionBar?.setDisplayHomeAsUpEnabled(true)
            // A single space keeps the collapsing title empty; the course name is shown in
            // mToolbarTitle, which updateToolbarForState toggles.
            mCollapsingToolbar.title = " "
            actionBar?.setHomeAsUpIndicator(R.drawable.ic_overlay_back)
        }

    }

    /**
     * Fills the header from courseMetaData, builds course and decides between content, completed,
     * ended and enroll states; any exception is only logged when EdDataConstant.enableFlag is set,
     * leaving the header partly filled.
     */
    private fun setUpHeader() {
        try {
            if (courseMetaData != null) {
                if (courseMetaData?.image.isNotNull() || courseMetaData?.logoUrl.isNotNull()) {
                    // logoUrl wins over image when both are present.
                    val profileImageUrl = PresentationUtility.getImageUrl(
                            if (courseMetaData?.logoUrl.isNotNull()) {
                                courseMetaData?.logoUrl
                            } else {
                                courseMetaData?.image
                            }
                    )
                    ImageUtil.getInstance().loadImage(
                            mContext,
                            profileImageUrl,
                            mCourseImage,
                            false,
                            user
                    )
                }
                courseMetaData?.name?.let {
                    mCourseTitle.text = it
                    mToolbarTitle.text = it
                }

                mDownloadAllBtn.text = mDownloadAllBtnLabel

                // The link to the full course is shown only on the downloaded-content screen.
                if (screenType.isNotNull() && screenType == "course_view_download") {
                    mVisitFullCourse.visibility = View.VISIBLE
                    mVisitFullCourse.text = mVisitFullCourseText
                    mVisitFullCourse.setTextColor(themeColor)
                } else {
                    mVisitFullCourse.visibility = View.GONE
                }

                // The savannah description wins over the plain one; with neither, the description
                // row is hidden, and tapping the row asks the listener to open the full text.
                if (courseMetaData?.savannahCourseDescription.isNotNull() || courseMetaData?.description.isNotNull()) {
                    if (courseMetaData?.savannahCourseDescription.isNotNull()) {
                        mCourseDescription.text = Html.fromHtml(courseMetaData?.savannahCourseDescription)
                    } else {
                        mCourseDescription.text = Html.fromHtml(courseMetaData?.description)
                    }

                    mCourseDescriptionRippleView.setOnRippleCompleteListener {
                        listener?.openCourseDescription()
                    }

                } else {
                    mCourseDescriptionRippleView.visibility = View.GONE
                }

                // The forum row needs the organization's "forums" setting and is never shown on
                // the download screen.
                if (CustomTabConfigUtil.isSettingVisible(organization, "forums")
                        && "course_view_download" != screenType) {
                    mForumDiscussionContainer.visibility = View.VISIBLE
                    mForumDiscussion.text = mForumDiscussionText
                } else {
                    mForumDiscussionContainer.visibility = View.GONE
                }

                // course is rebuilt from the metadata here, before onActivityCreated reads its
                // cached structure.
                course = CourseEntityDataMapper.toCourse(courseMetaData)

                // Instructors show only when the list is non-empty, the organization does not hide
                // them and this is not the download screen.
                if (course?.instructors.isNotNull()) {
                    if (course?.instructors.isNotEmpty()
                            && !CustomTabConfigUtil.isCourseInstructorHidden(organization)
                            && "course_view_download" != screenType) {
                        mInstructorLabelView.text = mInstructorLabel
                        mInstructorContainer.visibility = View.VISIBLE
                        instructorAdapter?.setInstructors(course?.instructors)
                    } else {
                        mInstructorContainer.visibility = View.GONE
                    }
                } else {
                    mInstructorContainer.visibility = View.GONE
                }

                // The status is compared without regard to case, so "completed" also counts.
                val statusEnrollCourse = courseMetaData?.status
                if ("Completed".equals(statusEnrollCourse, ignoreCase = true)) {
                    isCompleted = true
                    mCourseCompletionContainer.visibility = View.VISIBLE
                    mCourseCompletionText.text = mCourseCompletedLabel

                }

                // A past end date deletes the course's downloaded files, hides the content and
                // shows the ended label; this check runs after the status check, so its label
                // wins.
                if (courseMetaData?.endDate.isNotNull()) {

                    if (DateTimeUtil.getMillisFromEndDate(courseMetaData?.endDate) < System.currentTimeMillis()) {

                        CourseUtil.deleteDownloadedCourse(mContext, courseId)

                        isCompleted = true
                        mDetailedCourseContainer.visibility = View.GONE
                        mCourseCompletionContainer.visibility = View.VISIBLE
                        mCourseCompletionText.text = mCourseEndedLabel
                    }
                }

                // Enroll state only for a course that is neither enrolled nor completed or ended.
                if (courseMetaData?.isUserEnrolled != true && !isCompleted) {
                    mCourseEnrollContainer.visibility = View.VISIBLE
                    mDetailedCourseContainer.visibility = View.GONE
                    showEnrollState()

                }
            }

        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in setUpHeader: $e")
            }
        }
    }

    /**
     * Instructors scroll horizontally; without a user no adapter is made and setInstructors in
     * setUpHeader has no effect.
     */
    private fun setUpInstructors() {
        mInstructorListRv.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        instructorAdapter = user?.let {
            CourseInstructorAdapter(requireContext(), ArrayList(), it)
        }
        mInstructorListRv.adapter = instructorAdapter
    }

    /**
     * Sets chapters, counts items and download state before any filtering, then builds a new
     * adapter: the filtered downloaded tree on the download screen, or the full chapters
     * otherwise.
     */
    private fun renderChapters(chapterList: List<CourseChapter>) {
        chapters = if (!collapseChapters) {
            chapterList
        } else {
            collapseChapters(chapterList)
        }

        // Runs before filterDownloadedChapters trims the shared objects, so contentItemCount still
        // covers every item in the course.
        updateDownloadableItems(false)

        val layoutManager = WrapContentLinearLayoutManager(
                mContext,
                RecyclerView.VERTICAL,
                false
        )
        mDetailedCourseListRV.layoutManager = layoutManager
        val dividerItemDecoration = DividerItemDecoration(
                mDetailedCourseListRV.context, layoutManager.orientation
        )
        // The divider is added only on the first render, so repeated renders do not stack it.
        if (mDetailedCourseListRV.itemDecorationCount == 0) {
            mDetailedCourseListRV.addItemDecoration(dividerItemDecoration)
        }
        mDetailedCourseListRV.setHasFixedSize(false)
        // The list sits inside a nested scroll view, so it does not scroll by itself.
        mDetailedCourseListRV.isNestedScrollingEnabled = false
        // On the download screen, filterDownloadedChapters changes the same chapter objects held
        // in chapters, replacing their content lists with only the items whose files exist.
        if (screenType.isNotNull() && screenType == "course_view_download") {
            downloadChapters = filterDownloadedChapters(chapterList)
            courseAdapter = NewDetailedCourseAdapter(requireContext(),
                    downloadChapters, NewDetailedCourseAdapter.TYPE_CHAPTER, screenType, user,
                    isDownloadEnabled
            )
        } else {
            courseAdapter = NewDetailedCourseAdapter(requireContext(),
                    chapters, NewDetailedCourseAdapter.TYPE_CHAPTER, screenType, user,
                    isDownloadEnabled
            )
        }

        courseAdapter?.setListener(this)
        mDetailedCourseListRV.adapter = courseAdapter
    }


    /**
     * Called on the main thread by the greenrobot EventBus for TaskUpdateEvent posts while
     * registered; invalid events are ignored.
     */
    fun onEventMainThread(event: TaskUpdateEvent?) {
        if (event.isNotNull()) {
            event?.apply {
                if (isValid) {
                    if ("update_last_accessed_task".equals(taskType, ignoreCase = true)) {
                        loadLastAccessed()

                    } else if ("update_course_content_item_status_task"
                                    .equals(taskType, ignoreCase = true)
                    ) {
                        markCompletedModules(data)
                    }
                }
            }
        }
    }

    /**
     * Presenter callback for a fetched structure: stores it in both courseStructure and course,
     * renders it, resolves the last-accessed item and tells the listener.
     */
    override fun showCourseStructure(courseStructure: CourseStructure?) {
        try {
            stopRefreshing()
            var structureRendered = false
            if (courseStructure?.chapters != null) {
                mCourseCompletionContainer.visibility = View.GONE
                mDetailedCourseContainer.visibility = View.VISIBLE
                this.courseStructure = courseStructure
                course?.courseStructure = courseStructure
                renderChapters(courseStructure.chapters)
                loadLastAccessed()
                // structureRendered is set only inside this block, so a missing listener also
                // leads to the unavailable message below.
                listener?.let {
                    it.onCourseLoaded(course)
                    structureRendered = true
                }
            }

            // Null structure or chapters show the content-unavailable text with no retry button.
            if (!structureRendered) {
                mRetryContainer.visibility = View.VISIBLE
                mRetryButton.visibility = View.GONE
                mErrorMessageView.visibility = View.VISIBLE
                mErrorMessageView.text = mContentUnavaibleMessage
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in renderCourseStructure ==>> %s",
                        e.message
                )
            }
        }
    }

    /**
     * Removes one item from the downloaded tree by identity and prunes each vertical, sequential
     * or chapter left empty, then tells the rest of the app through EventBus.
     */
    private fun removeContentItem(courseContentItem: CourseContentItem?) {
        if (downloadChapters != null) {
            val deletedChapterIterator = downloadChapters!!.iterator()
            while (deletedChapterIterator.hasNext()) {
                val chapter: CourseChapter? = deletedChapterIterator.next()
                if (chapter?.sequentials != null) {
                    val deletedSequentialIterator = chapter.sequentials.iterator()
                    while (deletedSequentialIterator.hasNext()) {
                        val sequential = deletedSequentialIterator.next()
                        if (sequential.verticals != null) {
                            val deletedVerticalIterator = sequential.verticals.iterator()
                            while (deletedVerticalIterator.hasNext()) {
                                val vertical = deletedVerticalIterator.next()
                                if (vertical.contentItems != null) {
                                    val deletedContenIterator = vertical.contentItems.iterator()
                                    while (deletedContenIterator.hasNext()) {
                                        // === compares references, so the item must be the same
                                        // object held in downloadChapters, not an equal copy.
                                        if (courseContentItem === deletedContenIterator.next()) {
                                            deletedContenIterator.remove()
                                        }
                                    }

                                    // A vertical with no items left is removed, then the same rule
                                    // goes up to sequentials and chapters.
                                    if (vertical.contentItems.size < 1) {
                                        deletedVerticalIterator.remove()
                                    }
                                }
                            }

                            if (sequential.verticals.size < 1) {
                                deletedSequentialIterator.remove()
                            }
                        }
                    }

                    if (chapter.sequentials.size < 1) {
                        deletedChapterIterator.remove()
                    }
                }
            }

            if (courseAdapter.isNotNull()) {
                courseAdapter?.notifyDataSetChanged()
            }

            // Removing the last downloaded item closes the screen and posts "delete_course_task"
            // for this courseId.
            if (downloadChapters?.size == 0) {
                val activity = mContext as Activity?
                activity?.finish()
                val deleteEvent = TaskUpdateEvent()
                deleteEvent.isValid = true
                deleteEvent.taskType = "delete_course_task"
                deleteEvent.courseId = courseId
                EventBus.getDefault().post(deleteEvent)
            } else {
                // Otherwise other screens are told the downloaded lecture count for this course
                // changed.
                val updateEvent = TaskUpdateEvent()
                updateEvent.isValid = true
                updateEvent.taskType = "update_downloaded_lecture_count"
                updateEvent.courseId = courseId
                EventBus.getDefault().post(updateEvent)
            }
        }
    }

    /**
     * Adapter callback for a row's download control: a running download is cancelled through a
     * broadcast, any other item is wrapped and queued.
     */
    override fun onDownloadRequested(courseContentItem: CourseContentItem?, isDownloading: Boolean) {
        if (courseContentItem != null) {
            if (isDownloading) {
                val intent = Intent(NewDownloadService.ACTION_CANCEL_DOWNLOAD)
                intent.putExtra("result_status", "cancel")
                intent.putExtra("item_id", courseContentItem.id)
                mContext?.sendBroadcast(intent)

            } else {
                // Queued items take their URL from resolveContentUrl, which prefers the sd URL.
                val item = DownloadableCourseContentItem()
                item.courseId = courseId
                item.courseContentItemId = courseContentItem.id
                item.courseContentName = courseContentItem.name
                item.url = resolveContentUrl(courseContentItem)
                item.type = courseContentItem.type
                queueDownload(item)
            }
        }
    }

    /**
     * Marks the item "In Queue" at 0 progress and saves it as a one-entry map under the user's
     * download key; nothing happens without a user.
     */
    private fun queueDownload(item: DownloadableCourseContentItem?) {
        if (item != null) {
            item.downloadStatus = "In Queue"
            item.progress = 0
            val queuedItems = LinkedHashMap<String, DownloadableCourseContentItem>()
            // Key format "courseId_contentItemId", the same format updateDownloadableItems and
            // isDownloadQueued use.
            queuedItems[item.courseId.toString() + "_" + item.courseContentItemId] = item
            if (user != null) {
                // With no running service the stored queue is cleared first, so a new run only
                // holds what is queued from now on.
                if (!isServiceRunning(NewDownloadService::class.java)) {
                    clearDownloadQueue()
                }
                // After the save, a stopped service is started; a running one only needs the
                // counts and sheet refreshed. Save errors are ignored.
                sessionManagerService?.saveDownloads(object : SingleSubscriber<Boolean>() {
                    override fun onSuccess(success: Boolean?) {
                        if (!isServiceRunning(NewDownloadService::class.java)) {
                            startDownloadService()
                        } else {
                            refreshDownloadCounts()
                        }
                    }

                    override fun onError(e: Throwable) {
                    }
                }, queuedItems, "content_item_download_key_" + user?.uid
                )
            }
        }
    }

    /**
     * Picks the first available source: the urls sd, then urls hls, then the first pdf, then
     * studentViewUrl, then videoUrl; null when none exists or the item is null.
     */
    private fun resolveContentUrl(contentItem: CourseContentItem?): String? {
        var url: String? = null
        if (contentItem != null) {
            if (contentItem.urls.isNotNull() && contentItem.urls.sd.isNotNull()) {
                url = contentItem.urls.sd
            } else if (contentItem.urls.isNotNull() && contentItem.urls.hls.isNotNull()) {
                url = contentItem.urls.hls
            } else {
                if (contentItem.pdfs.isNotNull() && contentItem.pdfs.isNotEmpty()) {
                    url = contentItem.pdfs[0]
                } else {
                    if (contentItem.studentViewUrl.isNotNull()) {
                        url = contentItem.studentViewUrl
                    } else {
                        url = if (contentItem.videoUrl.isNotNull()) contentItem.videoUrl else url
                    }
                }
            }
        }

        return url
    }


    /**
     * Same order as resolveContentUrl except hls is tried before sd; filterDownloadedChapters and
     * onItemRemoved use it to find the file on disk.
     */
    private fun resolveDownloadUrl(contentItem: CourseContentItem?): String? {
        var url: String? = null
        if (contentItem != null) {
            if (contentItem.urls.isNotNull() && contentItem.urls.hls.isNotNull()) {
                url = contentItem.urls.hls
            } else if (contentItem.urls.isNotNull() && contentItem.urls.sd.isNotNull()) {
                url = contentItem.urls.sd
            } else {
                if (contentItem.pdfs.isNotNull() && contentItem.pdfs.isNotEmpty()) {
                    url = contentItem.pdfs[0]
                } else {
                    if (contentItem.studentViewUrl.isNotNull()) {
                        url = contentItem.studentViewUrl
                    } else {
                        url = if (contentItem.videoUrl.isNotNull()) contentItem.videoUrl else url
                    }
                }
            }
        }

        return url
    }


    /**
     * Finds the last-accessed item in course's structure and sets the item, sequential and chapter
     * fields together. With isForSequential the id is first matched against sequential ids and the
     * first item of that sequential's first vertical is taken; content item ids are matched in
     * both modes.
     */
    private fun findLastAccessedItem(lastAccessedId: String, isForSequential: Boolean) {
        if (courseStructure?.chapters != null) {
            // The guard checks courseStructure but the walk reads course's structure;
            // showCourseStructure and the cached path keep both pointing at the same object.
            val chapterList = course?.courseStructure?.chapters
            if (chapterList != null) {
                for (chapter: CourseChapter? in chapterList) {
                    if (chapter.isNotNull()) {
                        val sequentials = chapter?.sequentials ?: continue
                        for (sequential: CourseSequential? in sequentials) {
                            // A sequential match ends the search of this chapter's sequentials,
                            // whether or not it had a first item; a sequential with null verticals
                            // also ends it.
                            if (sequential.isNotNull() && sequential?.id == lastAccessedId && isForSequential) {
                                val verticals = sequential?.verticals ?: break
                                val vertical: CourseVertical? = verticals.firstOrNull()
                                if (vertical.isNotNull() && vertical?.contentItems.isNotNull()
                                        && vertical?.contentItems.isNotEmpty()) {
                                    lastAccessedItem = vertical?.contentItems?.get(0)
                                    lastAccessedSequential = sequential
                                    lastAccessedChapter = chapter
                                }
                                // Only the sequential loop is left here; later chapters are still
                                // searched and a later match replaces these fields.
                                break
                            }

                            // The break below only leaves the current vertical's item loop, so
                            // later verticals and chapters are still searched and the last match
                            // wins.
                            if (sequential.isNotNull()) {
                                val verticals = sequential?.verticals ?: continue
                                for (vertical in verticals) {
                                    val contentItems = vertical.contentItems ?: continue
                                    for (contentItem in contentItems) {
                                        if (contentItem.isNotNull() && contentItem.id.isNotNull()
                                                && contentItem.id == lastAccessedId) {
                                            lastAccessedItem = contentItem
                                            lastAccessedSequential = sequential
                                            lastAccessedChapter = chapter
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Server answer for the last-accessed item: its id is a sequential id, so the sequential
     * search is used, and a found item's id is saved so loadLastAccessed can use it locally next
     * time.
     */
    override fun showLastAccessedItem(lastAccessedCourseItem: LastAccessedCourseItem?) {
        val lastAccessedId: String? = lastAccessedCourseItem?.lastVisitedModuleId

        if (lastAccessedId != null) {
            findLastAccessedItem(lastAccessedId, true)
        }

        // Also true when an earlier search already set lastAccessedItem and this one found
        // nothing, so the previous item is saved again.
        if (lastAccessedItem.isNotNull()) {
            updateLastAccessedUi()
            PresentationUtility.saveLastAccessedTask(
                    mContext,
                    courseId,
                    lastAccessedItem?.id
            )
        }
    }

    /**
     * Marks the completed module ids from the progress fetch in the chapter tree.
     */
    override fun showCourseCompleted(courseCompleted: CourseCompleted?) {
        if (courseCompleted.isNotNull()) {
            markCompletedModules(courseCompleted?.completedModule)
        }
    }

    /**
     * Learning queue result: matches this course in the enrolled list, then in the teaching list
     * if the enrolled list had no match, and always in the completed list when it has entries.
     */
    override fun showCourses(coursesCollection: CourseTypes?) {
        if (coursesCollection != null) {
            val enrolledCoursesFound = if (coursesCollection.enrolledCoursesList == null) {
                false
            } else {
                matchEnrolledCourse(coursesCollection.enrolledCoursesList)
            }

            // Teaching courses are checked only when there was no enrolled match.
            if (!enrolledCoursesFound && coursesCollection.teachingCoursesList.isNotNull()
                    && coursesCollection.teachingCoursesList.isNotEmpty()
            ) {
                matchEnrolledCourse(coursesCollection.teachingCoursesList)
            }

            // Completed courses are checked on every call, so a match here can overwrite an id
            // copied above.
            if (coursesCollection.completedCoursesList.isNotNull()
                    && coursesCollection.completedCoursesList.isNotEmpty()
            ) {
                matchEnrolledCourse(coursesCollection.completedCoursesList)
            }
        }
    }

    /**
     * Finds the entry with the same savannahCourseId and copies its id into both courseMetaData
     * and course; returns false when either is null or nothing matches.
     */
    private fun matchEnrolledCourse(courseList: List<CourseMetaData>): Boolean {
        var isMatched = false

        for (metaData in courseList) {
            if (courseMetaData.isNotNull() && course.isNotNull()
                    && metaData.savannahCourseId == courseMetaData?.savannahCourseId
            ) {
                isMatched = true
                courseMetaData?.id = metaData.id
                course?.id = metaData.id
                break
            }
        }

        return isMatched
    }

    /**
     * Marks every chapter and its sequentials as collapsed on the same objects and returns a new
     * list holding those same chapters.
     */
    private fun collapseChapters(courseChaptersList: List<CourseChapter>): List<CourseChapter> {
        val collapsedList = ArrayList<CourseChapter>()
        for (chapter: CourseChapter? in courseChaptersList) {
            chapter?.isCollapsed = true
            val sequentials = chapter?.sequentials ?: continue
            for (sequential in sequentials) {
                sequential.isCollapsed = true
            }
        }

        collapsedList.addAll(courseChaptersList)

        return collapsedList
    }

    /**
     * Keeps only pdf, s3 or vimeo items whose file exists at CourseUtil.getDownloadedFilePath, and
     * replaces the content, vertical and sequential lists of the given objects with the kept ones;
     * chapters with nothing kept are left out of the result.
     */
    private fun filterDownloadedChapters(chapterList: List<CourseChapter>): MutableList<CourseChapter> {
        val downloadedContentList = ArrayList<CourseChapter>()

        for (chapter: CourseChapter? in chapterList) {
            if (chapter == null || chapter.sequentials == null) {
                continue
            }
            val downloadedSequentials = ArrayList<CourseSequential>()
            for (sequential: CourseSequential? in chapter.sequentials) {
                if (sequential == null || sequential.verticals == null) {
                    continue
                }
                val downloadedVerticals = ArrayList<CourseVertical>()
                for (vertical: CourseVertical? in sequential.verticals) {
                    if (vertical == null || vertical.contentItems == null) {
                        continue
                    }
                    val downloadedContents = ArrayList<CourseContentItem>()
                    for (item in vertical.contentItems) {
                        // Other types are never downloadable, so they never appear on the download
                        // screen.
                        if (item.isNotNull()
                                && ("pdf".equals(item.type, ignoreCase = true)
                                        || "s3".equals(item.type, ignoreCase = true)
                                        || "vimeo".equals(item.type, ignoreCase = true))
                        ) {
                            val downloadableCourseContentItem = DownloadableCourseContentItem()
                            downloadableCourseContentItem.courseId = courseId
                            downloadableCourseContentItem.courseContentItemId = item.id
                            // The file path here is derived from resolveDownloadUrl (hls first).
                            // updateDownloadableItems derives it from resolveContentUrl (sd
                            // first), so both resolvers feed CourseUtil.getDownloadedFilePath.
                            downloadableCourseContentItem.url = resolveDownloadUrl(item)
                            downloadableCourseContentItem.type = item.type

                            val filePath = CourseUtil.getDownloadedFilePath(
                                    mContext,
                                    courseId,
                                    downloadableCourseContentItem.courseContentItemId, downloadableCourseContentItem.type,
                                    downloadableCourseContentItem.url
                            )
                            val file = File(filePath)
                            if (file.exists()) {
                                downloadedContents.add(item)
                            }
                        }
                    }
                    // Every vertical's list is replaced, even when empty; an empty vertical is
                    // then just left out of its sequential.
                    vertical.contentItems = downloadedContents

                    if (downloadedContents.isNotEmpty()) {
                        downloadedVerticals.add(vertical)
                    }
                }

                // A sequential keeps its old verticals when nothing was kept, but it is not added
                // to the result.
                if (downloadedVerticals.isNotEmpty()) {
                    sequential.verticals = downloadedVerticals
                    downloadedSequentials.add(sequential)
                }
            }

            if (downloadedSequentials.isNotEmpty()) {
                chapter.sequentials = downloadedSequentials
                downloadedContentList.add(chapter)
            }
        }

        return downloadedContentList
    }

    override fun onNetworkUnavailable() {
        showNoInternetSnackbar()
    }

    /**
     * Opening a content item is left to the host activity.
     */
    override fun onContentItemSelected(contentItem: CourseContentItem?) {
        listener?.openContentItem(contentItem)
    }

    /**
     * courseId lives in the companion, so this is the value set by the latest newInstance call.
     */
    fun getCourseId(): Int = courseId

    override fun getOrganizationId(): Int = user?.organizationId ?: 0

    /**
     * Sends the whole current structure with the course's savannah id and the user uid; it needs
     * both a user and metadata.
     */
    private fun updateCourseStatusOnServer() {
        user?.let { currentUser ->
            courseMetaData?.let { metaData ->
                mGetCoursePresenter.updateCourseStatusRequest(
                        metaData.savannahCourseId, courseStructure, currentUser.uid
                )
            }
        }
    }

    /**
     * For each id, walks chapters and sets the matching items to the completed status, showing the
     * tick on the last-accessed card when it matches; if any item changed, the chapters are
     * written into courseStructure and sent to the server once.
     */
    private fun markCompletedModules(moduleIdList: List<String>?) {
        var isStructureUpdated = false
        if (moduleIdList != null) {
            for (moduleId in moduleIdList) {
                val chapterList = chapters ?: continue
                for (chapter: CourseChapter? in chapterList) {
                    val sequentials = chapter?.sequentials ?: continue
                    for (sequential in sequentials) {
                        val verticals = sequential.verticals ?: continue
                        for (vertical: CourseVertical? in verticals) {
                            val contentItems = vertical?.contentItems ?: continue
                            for (contentItem in contentItems) {
                                if (contentItem.isNotNull() && contentItem.id.isNotNull()
                                        && contentItem.id == moduleId) {
                                    contentItem.status = EdDataConstant.CONTENT_ITEM_COMPLETED_STATUS
                                    courseAdapter?.notifyDataSetChanged()

                                    if (lastAccessedItem?.id == moduleId) {
                                        lastAccessedItem?.status = EdDataConstant.CONTENT_ITEM_COMPLETED_STATUS
                                        mLastAccessedStatusImage.visibility = View.VISIBLE
                                    }

                                    isStructureUpdated = true
                                    // This break only leaves the current vertical's items; other
                                    // verticals and chapters are still searched for the same id.
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }

        // No request is sent when no id matched.
        if (isStructureUpdated) {
            courseStructure?.chapters = chapters
            updateCourseStatusOnServer()
        }
    }

    /**
     * Loads the learning queue only for an enrolled course whose metadata id still equals its
     * savannahCourseId; once matchEnrolledCourse copies in an id that differs, later calls send no
     * request.
     */
    private fun loadLearningQueue() {
        if (courseMetaData.isNotNull() && courseMetaData?.id == courseMetaData?.savannahCourseId
                && courseMetaData?.isUserEnrolled == true
        ) {
            user?.let { currentUser ->
                apiEndpoint?.let { endpoint ->
                    mLearningQueuePresenter.loadCourses(currentUser.uid, currentUser.id, true, endpoint)
                }
            }
        }
    }

    /**
     * Undoes the EventBus registration from onStart and the receiver registration from onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()

        mEventBus.unregister(this)

        // The receiver is unregistered from the same activity that registered it in onCreate.
        if (activity.isNotNull() && downloadReceiver != null) {
            activity?.unregisterReceiver(downloadReceiver)
        }
    }

    /**
     * Shows the same organization-styled no-internet snackbar as showNoInternetSnackbar.
     */
    private fun showNoNetworkSnackbar() {
        SnackBarUtil.showNoInternetSnackbar(
                mCoordinatorLayout,
                mContext,
                user?.organizationId ?: 0
        )
    }

    /**
     * Creates a new sheet adapter around the current downloadItems; refreshDownloadCounts calls it
     * again after each merge so the sheet shows the merged list.
     */
    private fun setUpBottomSheet() {
        mBottomSheetRv.visibility = View.VISIBLE
        mBottomSheetRv.layoutManager = LinearLayoutManager(mContext)
        bottomSheetAdapter = DownloadBottomSheetAdapter(requireContext(), downloadItems, user)

        bottomSheetAdapter?.setListener(bottomSheetListener)
        mBottomSheetRv.adapter = bottomSheetAdapter
    }

    /**
     * Enrolls the user in a promotional course not yet enrolled, using the user's email and names;
     * on failure only the not-enrolled message is shown.
     */
    private fun enrollCourse() {
        try {
            if (user.isNotNull() && courseMetaData.isNotNull()) {
                val parameters = EnrollPromotionalCourseParameters()

                parameters.email = user?.email
                parameters.firstName = user?.firstName
                parameters.lastName = user?.lastName

                val metaData = courseMetaData
                // Nothing is sent for a course that is already enrolled.
                if (metaData?.isUserEnrolled != true && metaData != null) {
                    mGetCoursePresenter.enrollPromotionalCourse(object : SingleSubscriber<String>() {
                        override fun onSuccess(s: String?) {
                            // isUserEnrolled must be true before loadLearningQueue and
                            // loadCourseStructure, since both check it.
                            courseMetaData?.isUserEnrolled = true
                            loadLearningQueue()
                            mCourseEnrollContainer.visibility = View.GONE
                            mDetailedCourseContainer.visibility = View.VISIBLE
                            mDownloadAllBtn.isEnabled = true
                            // With enrollment set, this call now fetches the structure and
                            // progress instead of doing nothing.
                            loadCourseStructure()
                            updatePromotionalCourse(
                                    PromotionalCourseEntityDataMapper.toPromotionalCourseFromMetaData(courseMetaData)
                            )
                            // Two events are posted: one with the promotional course and one with
                            // the updated metadata, so other screens can update.
                            val enrollEvent = UpdateCourseEnrollEvent()
                            enrollEvent.promotionalCourse = PromotionalCourseEntityDataMapper.toPromotionalCourseFromMetaData(courseMetaData)
                            EventBus.getDefault().post(enrollEvent)
                            val courseEvent = UpdateCourseEvent()
                            courseEvent.courseMetaData = courseMetaData
                            EventBus.getDefault().post(courseEvent)
                        }

                        override fun onError(e: Throwable) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Exception caught while Enrolling the course ==>> %s",
                                        e.message
                                )
                            }
                            showMessage(mNotEnrollMsg)
                        }
                    }, apiEndpoint,
                            metaData.savannahCourseId, parameters
                    )
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught while Enrolling the course ==>> %s",
                        e.message
                )
            }
        }
    }

    /**
     * Collapsed shows the toolbar title and turns refresh off; expanded hides the title and allows
     * refresh except on the download screen; idle hides the title and turns refresh off.
     */
    fun updateToolbarForState(state: State) {
        if (state == State.COLLAPSED) {
            mSwipeRefreshView.isEnabled = false
            mToolbarTitle.visibility = View.VISIBLE

        } else if (state == State.EXPANDED) {

            // Pull-to-refresh is never enabled on the download screen.
            if (screenType.isNotNull() && "course_view_download" == screenType) {
                mSwipeRefreshView.isEnabled = false
            } else {
                mSwipeRefreshView.isEnabled = true
            }
            mToolbarTitle.visibility = View.GONE
        } else {
            mSwipeRefreshView.isEnabled = false
            mToolbarTitle.visibility = View.GONE
        }
    }

    /**
     * When offline, the forum opens only if the session service reports a stored forum post for
     * this course and user; otherwise the no-network snackbar shows. Online, it opens directly.
     */
    @OnClick(R.id.forum_discussion_container)
    fun navigateToDiscussionForum() {
        // The check is skipped without a user, and then the online branch below is taken even when
        // offline.
        if (!EdDomainUtility.isNetworkAvailable(mContext) && user.isNotNull()) {
            course?.let { currentCourse ->
                user?.let { currentUser ->
                    sessionManagerService?.checkForumPostExists(object : SingleSubscriber<Boolean>() {
                        override fun onSuccess(isForumPostExists: Boolean) {
                            if (isForumPostExists) {
                                if (course.isNotNull()) {
                                    // A course id of 0 or less never opens the forum.
                                    if ((course?.id ?: 0) > 0 && listener.isNotNull()) {
                                        listener?.openDiscussionForum(course)
                                    }
                                }
                            } else {
                                showNoNetworkSnackbar()
                            }
                        }

                        override fun onError(error: Throwable) {
                        }
                    }, currentCourse.id, currentUser.uid)
                }
            }
        } else if (course.isNotNull()) {
            // Online path: the same id check, with no lookup.
            if ((course?.id ?: 0) > 0 && listener.isNotNull()) {
                listener?.openDiscussionForum(course)
            }
        }
    }

    /**
     * Toggles the sheet; the callback in onCreateView then updates isBottomSheetExpanded and the
     * app bar.
     */
    @OnClick(R.id.bottom_sheet_title_container)
    fun onBottomSheetClick() {
        if (!isBottomSheetExpanded) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }

    }

    /**
     * Hides the progress ring, recounts the items and broadcasts "cancel_all" for the service to
     * stop the queue.
     */
    @OnClick(R.id.download_all_close)
    fun onCloseAllDownloadClick() {
        mDownloadProgressContainerRL.visibility = View.GONE
        updateDownloadableItems(false)
        val intent = Intent(NewDownloadService.ACTION_CANCEL_DOWNLOAD)
        intent.putExtra("result_status", "cancel_all")
        mContext?.sendBroadcast(intent)
    }

    /**
     * Deletes the file with the same URL rule used to find it (resolveDownloadUrl), prunes it from
     * the tree and rewrites the lecture count from what is left on disk.
     */
    override fun onItemRemoved(contentItem: CourseContentItem?) {
        if (contentItem != null) {
            // The file is deleted before the tree is pruned; if it was the last item,
            // removeContentItem finishes the activity.
            CourseUtil.deleteContentItemFile(
                    mContext, courseId,
                    contentItem.id, contentItem.type, resolveDownloadUrl(contentItem)
            )

            removeContentItem(contentItem)

            val completed = CourseUtil.getDownloadedCourseMetaData(mContext, courseId, courseMetaData)

            // For 3 stored lectures of 10 the count reads "3" plus the separator plus "10",
            // followed by " | " and the formatted total size.
            val lecture =
                    String.format(
                            mLectureCountText,
                            completed.lecturesCount.toString() + mLectureCountSeparator + contentItemCount
                    ) + " | " + CourseUtil.formatFileSize(completed.lecturesSize, mContext)
            mLectureCount.text = lecture
        }
    }

    /**
     * Order matters: views are bound first, themeColor is set before initViews and setUpHeader use
     * it, and apiEndpoint is read here so onActivityCreated can pass it to the presenters.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.new_detailed_course_fragment, container, false)
        unbinder = ButterKnife.bind(this, view)
        // Throws if the organization colour string cannot be parsed by Color.parseColor.
        themeColor =
                Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext, user?.organizationId ?: 0))
        // The container must be a child of a CoordinatorLayout with a BottomSheetBehavior,
        // otherwise BottomSheetBehavior.from throws.
        bottomSheetBehavior = BottomSheetBehavior.from(mCourseBottomSheetContainer)
        showSkillLimit(user?.organizationId ?: 0)
        setUpToolbar()
        // Reads the "savannah.api.endpoint.key" property; a missing key leaves apiEndpoint null.
        apiEndpoint = EdDomainUtility
                .loadProperties(mContext, EdDomainUtility.getPropertiesFileName(mContext))["savannah.api.endpoint.key"] as String?

        if (screenType.isNotNull() && "course_view_download" == screenType) {
            mSwipeRefreshView.isEnabled = false
        }

        mSwipeRefreshView.setColorSchemeColors(
                Color.parseColor(
                        PresentationUtility.getOrgPrimaryColorString(
                                mContext, user?.organizationId ?: 0
                        )
                )
        )
        // Offline pulls show a snackbar and stop the spinner at once; online pulls reload.
        mSwipeRefreshView.setOnRefreshListener {
            if (!EdDomainUtility.isNetworkAvailable(mContext)) {
                showNoNetworkSnackbar()
                stopRefreshing()
            } else {
                onRefreshRequested()
            }
        }

        // The fragment drives header state from the app bar offset through onOffsetChanged.
        mAppBarLayout.addOnOffsetChangedListener(this)
        // Injection must happen here because setUpHeader and setUpInstructors run before
        // onActivityCreated.
        initViews()
        setUpInstructors()
        setUpHeader()
        tintProgressBar()
        // Only the fully expanded and fully collapsed states are acted on; dragging and settling
        // are ignored.
        bottomSheetBehavior?.setBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        setDownloadIconVisible(true, BottomSheetBehavior.STATE_EXPANDED)
                        isBottomSheetExpanded = true
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        isBottomSheetExpanded = false
                        setDownloadIconVisible(false, BottomSheetBehavior.STATE_COLLAPSED)
                    }
                    else -> {
                    }
                }
            }
        })
        return view
    }

    /**
     * An expanded sheet collapses the app bar to make room and a collapsed one expands it; the
     * host shows or hides its download menu to match.
     */
    fun setDownloadIconVisible(isShow: Boolean, state: Int) {

        if (state == BottomSheetBehavior.STATE_EXPANDED) {
            mAppBarLayout.setExpanded(false)
        } else {
            mAppBarLayout.setExpanded(true)
        }
        listener?.showDownloadMenu(isShow)
    }

    /**
     * Hidden on the download screen; otherwise fills the card from the last-accessed fields, with
     * the top line "chapter : sequential", for example "Week 1 : Intro".
     */
    private fun updateLastAccessedUi() {

        if (screenType.isNotNull() && screenType == "course_view_download") {
            mLastAccessedCourseContainer.visibility = View.GONE
        } else {
            mLastAccessedCourseContainer.visibility = View.VISIBLE

            if (lastAccessedItem?.name.isNotNull() && lastAccessedItem?.name?.isEmpty() != true) {
                mLastAccessedModuleName.text = lastAccessedItem?.name
            } else if (lastAccessedItem?.type.isNotNull()) {
                mLastAccessedModuleName.text = lastAccessedItem?.type
            }

            // Nulls print as "null" in this template, for example "null : Intro" when no chapter
            // was found.
            val moduleChapterInfo = "${lastAccessedChapter?.name} : ${lastAccessedSequential?.name}"

            mLastAccessedModuleName.text = moduleChapterInfo

            // The item name is used when non-empty, otherwise its type.
            if (lastAccessedItem?.name.isNotNull() && lastAccessedItem?.name?.isEmpty() != true) {
                mLastAccessedCourseUnit.text = lastAccessedItem?.name
            } else if (lastAccessedItem?.type.isNotNull()) {
                mLastAccessedCourseUnit.text = lastAccessedItem?.type
            }

            // The tick shows only for the completed status, compared without regard to case.
            if (EdDataConstant.CONTENT_ITEM_COMPLETED_STATUS.equals(lastAccessedItem?.status, ignoreCase = true)) {
                mLastAccessedStatusImage.visibility = View.VISIBLE
            } else {
                mLastAccessedStatusImage.visibility = View.GONE
            }

            updateContentIcon(lastAccessedItem)
        }
    }

    /**
     * Bound to the last-accessed card; nothing happens until an item is found.
     */
    @OnClick(R.id.last_accessed_container)
    fun onLastAccessedItemClicked() {
        if (listener.isNotNull() && lastAccessedItem.isNotNull()) {
            listener?.openContentItem(lastAccessedItem)
        }

    }

    /**
     * text, html and pdf get a reading icon and label; youtube, vimeo, brightcove and s3 get the
     * video icon and the watching label; any other type gets the assessment icon and the reading
     * label.
     */
    private fun updateContentIcon(item: CourseContentItem?) {
        if (item != null) {
            val type = item.type
            if (type != null) {
                if (type.equals("text", ignoreCase = true)) {
                    mLastAccessedImage.setImageResource(R.drawable.course_text_icon_new)
                    mLastAccessedTitle.text = mLastAccessLabelReading
                } else if (type.equals("html", ignoreCase = true)) {
                    mLastAccessedImage.setImageResource(R.drawable.course_text_icon_new)
                    mLastAccessedTitle.text = mLastAccessLabelReading
                } else if (type.equals("pdf", ignoreCase = true)) {
                    mLastAccessedImage.setImageResource(R.drawable.course_pdf_icon_new)
                    mLastAccessedTitle.text = mLastAccessLabelReading
                } else if (!type.equals("youtube", ignoreCase = true)
                        && !type.equals("vimeo", ignoreCase = true)
                        && !type.equals("brightcove", ignoreCase = true)
                        && !type.equals("s3", ignoreCase = true)) {
                    if (!type.equals("question", ignoreCase = true)
                            && !type.equals("problem", ignoreCase = true)) {
                        mLastAccessedImage.setImageResource(R.drawable.course_assessment_icon_new)
                        mLastAccessedTitle.text = mLastAccessLabelReading
                    } else {
                        mLastAccessedImage.setImageResource(R.drawable.course_assessment_icon_new)
                        mLastAccessedTitle.text = mLastAccessLabelReading
                    }
                } else {
                    // Video types show the watching label.
                    mLastAccessedImage.setImageResource(R.drawable.course_video_icon_new)
                    mLastAccessedTitle.text = mLastAccessLabelWatching
                }
            }
        }
    }

    /**
     * An offset of 0 is expanded, a distance of at least totalScrollRange is collapsed, anything
     * else is idle; with a range of 300, an offset of -300 is collapsed and -120 idle.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val state: State
        if (verticalOffset == 0) {
            state = State.EXPANDED
            if (headerState != state) {
                updateToolbarForState(state)
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
            // The collapsed toolbar uses the plain back arrow; the other states keep the overlay
            // arrow.
            state = State.COLLAPSED
            if (headerState != state) {
                updateToolbarForState(state)
            }
            actionBar?.setHomeAsUpIndicator(R.drawable.back_arrow)
        } else {
            state = State.IDLE
            if (headerState != state) {
                updateToolbarForState(state)
            }
            actionBar?.setHomeAsUpIndicator(R.drawable.ic_overlay_back)
        }
        // Stored after the check so the next call compares against this one.
        headerState = state
    }

    /**
     * onStart can run many times, so registration is checked first; 10 is the priority passed to
     * EventBus.
     */
    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    /**
     * Stops presenter subscriptions and releases the bound views when the view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mGetCoursePresenter.unsubscribe()
        mLearningQueuePresenter.unsubscribe()
        unbinder?.unbind()
    }

    /**
     * Looks up the stored item with status "In Progress" for the user and shows its name in the
     * sheet; errors are ignored.
     */
    private fun setCurrentDownloadItemToBottomSheet(downloadableCourseContentItemList: MutableMap<String, DownloadableCourseContentItem>?) {
        if (user.isNotNull()) {
            sessionManagerService?.fetchByNamePair(object : SingleSubscriber<DownloadableCourseContentItem>() {
                override fun onSuccess(downloadableCourseContentItem: DownloadableCourseContentItem?) {

                    if (downloadableCourseContentItem.isNotNull()) {
                        mBottomSheetContentItemName.text = downloadableCourseContentItem?.courseContentName
                    }

                }

                override fun onError(error: Throwable?) {
                }
            }, "content_item_download_key_" + user?.uid, "In Progress"
            )
        }

    }

    /**
     * Example: starting from 1, two "complete" broadcasts show 3.
     */
    private fun incrementDownloadIndex() {
        currentDownloadIndex += 1
        mCurrentDownloadFileIndexTextView.text = currentDownloadIndex.toString()
    }

    /**
     * Called on "download_start" so the bar starts from 0 for the new file.
     */
    private fun resetDownloadProgress(downloadableCourseContentItem: DownloadableCourseContentItem?) {
        mBottomSheetProgress.progress = 0
        mDownloadPercentage.text = "0%)"

        mBottomSheetContentItemName.text = downloadableCourseContentItem?.courseContentName
    }

    /**
     * Finds the first row with this content item id, sets its status and redraws only that row; no
     * match changes nothing.
     */
    private fun updateContentItemStatus(contentItemId: String, status: String) {
        val items = downloadItems ?: return
        for (item in items) {
            if (item.isNotNull()) {
                if (contentItemId == item.courseContentItemId) {
                    val index = downloadItems?.indexOf(item)
                    item.downloadStatus = status
                    if (index != null) {
                        bottomSheetAdapter?.notifyItemChanged(index)
                    }
                    return
                }
            }
        }
    }

    /**
     * Copies the reported progress onto the matching row and redraws it; a null item or no match
     * changes nothing.
     */
    private fun updateDownloadProgress(contentItem: DownloadableCourseContentItem?) {
        val items = downloadItems ?: return
        for (item in items) {
            if (item.isNotNull() && contentItem.isNotNull()) {
                if (item.courseContentItemId.isNotNull()
                        && item.courseContentItemId == contentItem?.courseContentItemId) {
                    val index = downloadItems?.indexOf(item)
                    item.progress = contentItem?.progress
                    if (index != null) {
                        bottomSheetAdapter?.notifyItemChanged(index)
                    }
                    return
                }
            }
        }
    }

    /**
     * Takes one stored item with status "In Queue", shows the sheet with its name and starts
     * NewDownloadService with it and the user uid; no item found starts nothing.
     */
    private fun startDownloadService() {
        if (user != null) {
            sessionManagerService?.fetchByNamePair(object : SingleSubscriber<DownloadableCourseContentItem>() {
                override fun onSuccess(downloadableCourseContentItem: DownloadableCourseContentItem?) {
                    if (downloadableCourseContentItem.isNotNull()) {
                        mCourseBottomSheetContainer.visibility = View.VISIBLE
                        mDownloadStatusContainer.visibility = View.GONE
                        mBottomSheetTitleContainer.visibility = View.VISIBLE
                        mBottomSheetContentItemName.visibility = View.VISIBLE
                        // The service gets the first item as "downloadable_contents" and the uid
                        // as "user_id".
                        val intent = Intent(mContext, NewDownloadService::class.java)
                        intent.putExtra("downloadable_contents", downloadableCourseContentItem)
                        intent.putExtra("user_id", user?.uid)
                        mContext?.startService(intent)
                        refreshDownloadCounts()
                    }
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.d("inside onError : $error")
                    }
                }
            }, "content_item_download_key_" + user?.uid, "In Queue")
        }
    }

    /**
     * Queues every missing downloadable item in one save, then starts the service or refreshes the
     * counts; offline only shows the snackbar.
     */
    @OnClick(R.id.download_all_btn)
    fun onDownloadButtonClick() {
        if (SystemUtil.isNetworkAvailable(mContext)) {
            mDownloadAllBtn.visibility = View.GONE
            // Cleared first so only items found by this walk are saved.
            pendingDownloads?.clear()
            updateDownloadableItems(true)
            if (user.isNotNull()) {
                sessionManagerService?.saveDownloads(object : SingleSubscriber<Boolean>() {
                    override fun onSuccess(value: Boolean?) {
                        if (!isServiceRunning(NewDownloadService::class.java)) {
                            startDownloadService()
                        } else {
                            refreshDownloadCounts()
                        }
                    }

                    override fun onError(error: Throwable) {
                        if (EdDataConstant.enableFlag) {
                            Timber.d("inside onError : $error")
                        }
                    }
                }, pendingDownloads, "content_item_download_key_" + user?.uid)
            }
        } else {
            showNoInternetSnackbar()
        }
    }

    /**
     * Walks chapters to count all items, mark items the service already holds as downloading, and
     * find pdf, s3 or vimeo items with no file that are not queued. With isForDownload those items
     * are marked and put in pendingDownloads; without it the lecture count and the download-all
     * button are updated.
     */
    private fun updateDownloadableItems(isForDownload: Boolean) {
        // Reset on each call so repeated calls do not add up.
        contentItemCount = 0
        var hasPendingDownloads = false
        chapters?.let {
            for (chapter in it) {
                if (chapter?.sequentials == null) {
                    continue
                }
                for (sequential: CourseSequential? in chapter.sequentials) {
                    if (sequential?.verticals == null) {
                        continue
                    }
                    for (vertical in sequential?.verticals!!) {
                        if (vertical?.contentItems == null) {
                            continue
                        }
                        for (contentItem: CourseContentItem in vertical.contentItems) {
                            // Counted before the type check, so every item counts toward the
                            // total.
                            contentItemCount += 1
                            // Only pdf, s3 and vimeo items can be downloaded.
                            if (contentItem.isNotNull() && ("pdf".equals(
                                            contentItem.type,
                                            ignoreCase = true
                                    ) || "s3".equals(
                                            contentItem.type,
                                            ignoreCase = true
                                    ) || "vimeo".equals(contentItem.type, ignoreCase = true))
                            ) {
                                val downloadableCourseContentItem = DownloadableCourseContentItem()
                                downloadableCourseContentItem.courseId = courseId
                                downloadableCourseContentItem.courseContentItemId = contentItem.id
                                downloadableCourseContentItem.url =
                                        resolveContentUrl(contentItem)
                                downloadableCourseContentItem.type = contentItem.type
                                downloadableCourseContentItem.courseContentName = contentItem.name

                                // An item in the cache is shown as downloading only while the
                                // service runs; an "In Queue" item also shows 0 progress.
                                if (isServiceRunning(NewDownloadService::class.java) && cachedDownloads.isNotNull()
                                        && cachedDownloads?.get(courseId.toString() + "_" + contentItem.id).isNotNull()
                                ) {
                                    val downloadableCourseContentItemStatus = cachedDownloads?.get(courseId
                                            .toString() + "_" + contentItem.id)
                                    if (downloadableCourseContentItemStatus.isNotNull() && downloadableCourseContentItemStatus?.downloadStatus.isNotNull()
                                            && downloadableCourseContentItemStatus?.downloadStatus == "In Queue"
                                    ) {
                                        contentItem.progress = 0
                                    }
                                    contentItem.isDownloading = true
                                }

                                // The path here comes from resolveContentUrl, the same URL queued
                                // items carry.
                                val filePath = CourseUtil.getDownloadedFilePath(
                                        mContext,
                                        courseId,
                                        downloadableCourseContentItem.courseContentItemId, downloadableCourseContentItem.type,
                                        downloadableCourseContentItem.url
                                )
                                val file = File(filePath)
                                // True when the file is missing and the item is not queued. That
                                // means the item still needs downloading.
                                val needsDownload = !file.exists()
                                        && !isDownloadQueued(downloadableCourseContentItem.courseContentItemId)

                                // Any single missing item is enough to offer download-all.
                                if (needsDownload) {
                                    hasPendingDownloads = true
                                }

                                // Items are keyed "courseId_contentItemId", matching the key
                                // queueDownload uses.
                                if (needsDownload && isForDownload) {
                                    contentItem.isDownloading = true
                                    contentItem.progress = 0
                                    downloadableCourseContentItem.downloadStatus = "In Queue"
                                    pendingDownloads?.put(courseId.toString() + "_"
                                            + downloadableCourseContentItem.courseContentItemId, downloadableCourseContentItem)
                                    courseAdapter?.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }
            }
        }
        // The counts and button are only updated on the non-download pass, so
        // onDownloadButtonClick hides the button itself.
        if (!isForDownload) {
            if (contentItemCount != 0 && !isCompleted) {
                mLectureCountContainer.visibility = View.VISIBLE
                if (screenType.isNotNull() && screenType == "course_view_download") {
                    // The download screen shows stored lectures over the total with the stored
                    // size; other screens show only the total.
                    val completed = CourseUtil.getDownloadedCourseMetaData(mContext, courseId, courseMetaData)

                    val lecture =
                            String.format(
                                    mLectureCountText,
                                    completed.lecturesCount.toString() + mLectureCountSeparator + contentItemCount + " "
                            ) + " | " + CourseUtil.formatFileSize(completed.lecturesSize, mContext)

                    mLectureCount.text = lecture
                } else {
                    mLectureCount.text = String.format(
                            mLectureCountText,
                            contentItemCount
                    )
                }
            } else {
                mLectureCountContainer.visibility = View.GONE
            }
        }
        // Download-all shows on the normal screen when an item is missing and downloads are on;
        // the download screen never shows it.
        if (hasPendingDownloads && !isForDownload) {
            // The progress ring is hidden whenever the button may show, so both never show
            // together.
            if (!screenType.isNotNull() || screenType != "course_view_download") {
                mDownloadAllBtn.visibility = if (isDownloadEnabled) View.VISIBLE else View.GONE
                mDownloadProgressContainerRL.visibility = View.GONE
            } else {
                mDownloadAllBtn.visibility = View.GONE
            }
        } else {
            mDownloadAllBtn.visibility = View.GONE
        }
    }

    /**
     * True when the cached map holds this course's entry for the item; false when nothing is
     * cached.
     */
    private fun isDownloadQueued(courseContentItemId: String): Boolean {
        return if (cachedDownloads.isNotNull() && cachedDownloads?.get(courseId.toString() + "_" + courseContentItemId)
                        .isNotNull()
        ) {
            true
        } else false
    }

    /**
     * Rereads the stored map, shows its size as the total, replaces cachedDownloads, merges it
     * into the rows and rebuilds the sheet adapter; errors are only logged.
     */
    private fun refreshDownloadCounts() {
        if (user != null) {

            sessionManagerService?.fetchByValue(
                    object : SingleSubscriber<MutableMap<String, DownloadableCourseContentItem>>() {
                        override fun onSuccess(downloadableCourseContentItems: MutableMap<String, DownloadableCourseContentItem>?) {
                            if (downloadableCourseContentItems.isNotNull()) {
                                mTotalDownloadCountTextView.text = downloadableCourseContentItems?.size.toString()
                                downloadCount = downloadableCourseContentItems?.size ?: 0
                                cachedDownloads = downloadableCourseContentItems
                                mCurrentDownloadFileIndexTextView.text = currentDownloadIndex.toString()
                                // The merge updates rows already shown and appends new ones.
                                cachedDownloads?.apply {
                                    mergeDownloadMap(this)
                                }

                                // A new adapter is made each time so the sheet shows the merged
                                // list.
                                setUpBottomSheet()
                            }
                        }

                        override fun onError(error: Throwable) {
                            if (EdDataConstant.enableFlag) {
                                Timber.d("inside onError : $error")
                            }
                        }
                    }, "content_item_download_key_" + user?.uid
            )
        }
    }

    /**
     * After a cancel, offers download-all again if the item was cached, then deletes its stored
     * entry and, on success, refreshes the counts and removes its row; exceptions are ignored.
     */
    private fun refreshDownloadState(item: DownloadableCourseContentItem?) {
        try {
            // The key is built from the broadcast item's own courseId, in the
            // "courseId_contentItemId" form.
            if (cachedDownloads.isNotNull() && cachedDownloads?.get(item?.courseId.toString() + "_" + item?.courseContentItemId)
                            .isNotNull()
            ) {
                mDownloadAllBtn.visibility = if (isDownloadEnabled) View.VISIBLE else View.GONE
            }
            if (user != null) {
                // Counts are refreshed before the row is removed, and errors from the delete are
                // ignored.
                sessionManagerService?.deleteDownloadItem(object : SingleSubscriber<Boolean>() {
                    override fun onSuccess(value: Boolean?) {
                        refreshDownloadCounts()
                        removeDownloadItem(item)
                    }

                    override fun onError(error: Throwable) {
                    }
                }, courseId.toString() + "_" + item?.courseContentItemId, "content_item_download_key_" + user?.uid
                )
            }
        } catch (ignore: Exception) {

        }
    }

    /**
     * With isIndividual, only the matching item takes the reported progress, and a progress of -1
     * clears isDownloading and sets 0; without it, every item is reset and the counts and button
     * are worked out again.
     */
    private fun updateDownloadState(downloadableCourseContentItem: DownloadableCourseContentItem?, isIndividual: Boolean) {
        chapters?.let {
            for (chapter in it) {
                if (chapter?.sequentials == null) {
                    continue
                }
                for (sequential: CourseSequential? in chapter.sequentials) {
                    if (sequential?.verticals == null) {
                        continue
                    }
                    for (vertical in sequential?.verticals!!) {
                        if (vertical?.contentItems == null) {
                            continue
                        }
                        for (contentLectureItem: CourseContentItem in vertical.contentItems) {
                            if (isIndividual) {
                                if (contentLectureItem.id.isNotNull()
                                        && downloadableCourseContentItem?.courseContentItemId.isNotNull()
                                        && contentLectureItem.id == downloadableCourseContentItem?.courseContentItemId
                                ) {
                                    // The comparison uses the item id, so every copy of the id in
                                    // the tree is updated.
                                    if (downloadableCourseContentItem?.progress == -1) {
                                        contentLectureItem.isDownloading = false
                                        contentLectureItem.progress = 0
                                    } else {
                                        contentLectureItem.isDownloading = true
                                        contentLectureItem.progress = downloadableCourseContentItem?.progress ?: 0
                                    }
                                }
                            } else {
                                // Full reset, used after storage runs out.
                                contentLectureItem.isDownloading = false
                                contentLectureItem.progress = 0
                            }
                        }
                    }
                }
            }
        }
        if (courseAdapter.isNotNull()) {
            courseAdapter?.notifyDataSetChanged()
        }
        // The full reset changes which items are missing, so the counts and download-all button
        // are recalculated.
        if (!isIndividual) {
            updateDownloadableItems(false)
        }
    }

    /**
     * Tints the layer at index 2 of the progress drawable with the organization colour; the
     * progress drawable must be a LayerDrawable with at least three layers.
     */
    private fun tintProgressBar() {
        val progressLayerDrawable = mBottomSheetProgress.progressDrawable as LayerDrawable
        val progressDrawable = progressLayerDrawable.getDrawable(2)
        progressDrawable.setColorFilter(
                Color.parseColor(
                        PresentationUtility
                                .getOrgPrimaryColorString(mContext, user?.organizationId ?: 0)
                ),
                PorterDuff.Mode.SRC_ATOP
        )
    }

    /**
     * For each stored entry, copies status and progress onto the row with the same content item
     * id, or appends the entry when there is none; for example a stored "Completed" item updates
     * its row, and an unseen id becomes a new row.
     */
    private fun mergeDownloadMap(cacheDownloadMap: Map<String, DownloadableCourseContentItem>) {
        if (downloadItems.isNotNull()) {
            for (entry: Map.Entry<String, DownloadableCourseContentItem> in cacheDownloadMap.entries) {
                var hasEntry = false
                val cachedDownloadItem = entry.value
                downloadItems?.let { items ->
                    for (downloadableContentItem in items) {
                        if (cachedDownloadItem.courseContentItemId.isNotNull() && downloadableContentItem.courseContentItemId.isNotNull()
                                && cachedDownloadItem.courseContentItemId == downloadableContentItem.courseContentItemId
                        ) {
                            hasEntry = true
                            downloadableContentItem.downloadStatus = cachedDownloadItem.downloadStatus
                            downloadableContentItem.progress = cachedDownloadItem.progress
                            break
                        }
                    }
                }

                // Appending keeps items queued from other screens visible in this sheet.
                if (!hasEntry) {
                    downloadItems?.add(cachedDownloadItem)
                }
            }
        }

        bottomSheetAdapter?.notifyDataSetChanged()
    }

    /**
     * Passes the user's download key to sessionManagerService.fetchByTitle; the success value is
     * ignored and errors are only logged. Callers use it before a new service run, after storage
     * runs out and after the final summary.
     */
    private fun clearDownloadQueue() {
        sessionManagerService?.fetchByTitle(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(value: Boolean?) {}

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.d("inside onError : $error")
                }
            }
        }, "content_item_download_key_" + user?.uid
        )
    }

    /**
     * Counts entries whose status is exactly "Failed"; for statuses Completed, Failed and In Queue
     * it returns 1, and 0 for a null map.
     */
    private fun countFailedDownloads(downloadableCourseContentItemMap: Map<String, DownloadableCourseContentItem>?): Int {
        var failedCount = 0
        if (downloadableCourseContentItemMap != null) {
            for (entry: Map.Entry<String, DownloadableCourseContentItem> in downloadableCourseContentItemMap.entries) {
                val downloadableCourseContentItem = entry.value
                if (downloadableCourseContentItem.isNotNull() && downloadableCourseContentItem.downloadStatus.isNotNull()) {
                    if (downloadableCourseContentItem.downloadStatus == "Failed") {
                        failedCount += 1
                    }
                }
            }
        }
        return failedCount
    }

    /**
     * Removes the first row with this content item id and tells the adapter which position went
     * away.
     */
    private fun removeDownloadItem(courseContentItem: DownloadableCourseContentItem?) {
        val items = downloadItems ?: return
        for (currentItem in items) {
            if (currentItem.courseContentItemId.isNotNull() && currentItem.courseContentItemId == courseContentItem?.courseContentItemId) {
                val index: Int? = downloadItems?.indexOf(currentItem)
                if (index != null) {
                    downloadItems?.removeAt(index)
                }
                if (bottomSheetAdapter.isNotNull()) {
                    if (index != null) {
                        bottomSheetAdapter?.notifyItemRemoved(index)
                    }
                    return
                }
            }
        }
    }

    /**
     * Counts entries whose status is exactly "Completed", with the same rules as
     * countFailedDownloads.
     */
    private fun countCompletedDownloads(downloadableCourseContentItemMap: Map<String, DownloadableCourseContentItem>?): Int {
        var compledCount = 0
        if (downloadableCourseContentItemMap != null) {
            for (entry: Map.Entry<String, DownloadableCourseContentItem> in downloadableCourseContentItemMap.entries) {
                val downloadableCourseContentItem = entry.value
                if (downloadableCourseContentItem.isNotNull() && downloadableCourseContentItem.downloadStatus.isNotNull()) {
                    if (downloadableCourseContentItem.downloadStatus == "Completed") {
                        compledCount += 1
                    }
                }
            }
        }
        return compledCount

    }

    /**
     * Switches the sheet to its summary, resets the bar and index, then rereads the stored map,
     * merges it and writes the completed and failed counts.
     */
    private fun refreshDownloadStatusContainer() {
        mBottomSheetTitleContainer.visibility = View.GONE
        mBottomSheetContentItemName.visibility = View.GONE
        mDownloadStatusContainer.visibility = View.VISIBLE
        mBottomSheetProgress.progress = 0
        currentDownloadIndex = 1
        if (user != null) {
            sessionManagerService?.fetchByValue(object :
                    SingleSubscriber<MutableMap<String, DownloadableCourseContentItem>>() {
                override fun onSuccess(downloadableCourseContentItemMap: MutableMap<String, DownloadableCourseContentItem>?) {
                    if (downloadableCourseContentItemMap.isNotNull()) {
                        cachedDownloads = downloadableCourseContentItemMap
                        cachedDownloads?.apply {
                            mergeDownloadMap(this)
                        }

                        // For example two completed and one failed entry show "2 Items Completed"
                        // and "1 Items failed".
                        val completedDownloads = countCompletedDownloads(cachedDownloads).toString() + " Items Completed"
                        val failedDownloads = countFailedDownloads(cachedDownloads).toString() + " Items failed"
                        mCompletedDownloadTextView.text = completedDownloads
                        mFailedDownloadTextView.text = failedDownloads
                        // The stored queue is cleared only after the counts are taken from it.
                        clearDownloadQueue()
                    }
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.d("inside showDownloadStatusContainer Error : $error")
                    }
                }
            }, "content_item_download_key_" + user?.uid
            )
        }
    }

    /**
     * Contract the host activity must implement; without it the fragment has no user,
     * organization, session service or screen type, and navigation does nothing.
     */
    interface NewDetailedCourseListener {
        fun getUser(): User?

        fun getOrganization(): Organization?

        fun getSessionManagerService(): SessionManagerService?

        fun openContentItem(contentItem: CourseContentItem?)

        fun openCourseDescription()

        /**
         * Returns the screen type; "course_view_download" switches this fragment to the
         * downloaded-content view.
         */
        fun getType(): String?

        fun showDownloadMenu(show: Boolean)

        fun openFullCourse()

        fun openDiscussionForum(course: Course?)

        /**
         * Called once a fetched structure has rendered, with course holding that structure.
         */
        fun onCourseLoaded(course: Course?)
    }

    /**
     * Shared by every instance of this fragment, so they all read the metadata and id from the
     * most recent newInstance call.
     */
    companion object {
        /**
         * Read by nearly every method; matchEnrolledCourse and enrollCourse change it in place.
         */
        private var courseMetaData: CourseMetaData? = null

        /**
         * Key part for download entries, file paths and last-accessed storage; it stays 0 until
         * newInstance gets non-null metadata.
         */
        private var courseId = 0

        /**
         * Stores the metadata and its id in the companion before creating the fragment; null
         * metadata leaves the previous courseId in place.
         */
        fun newInstance(courseMetaData: CourseMetaData?): NewDetailedCourseFragment {
            this.courseMetaData = courseMetaData
            if (NewDetailedCourseFragment.courseMetaData.isNotNull()) {
                courseId = NewDetailedCourseFragment.courseMetaData?.id ?: 0
            }
            return NewDetailedCourseFragment()
        }
    }

    /**
     * Bound to the full-course link, which setUpHeader only shows on the download screen.
     */
    @OnClick(R.id.visit_full_course)
    fun onVisitFullCourseClick() {
        listener?.openFullCourse()
    }

}
