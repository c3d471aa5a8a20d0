/*
 * Hosts the courseware fragment for one course, loads the signed-in user and then the course, and
 * starts file downloads for course items. onCreate reads the intent extras, binds views, injects,
 * prepares a progress dialog, registers a download-result receiver and calls fetchUser. A
 * successful user load sets up the toolbar and calls fetchCourse, whose success invalidates the
 * menu, stores the course and adds the fragment. Each downloadContentItem call adds to totalFiles
 * and starts DownloadService; the receiver tallies results and, once the batch is fully accounted
 * for, dismisses the dialog, reports and resets the counters.
 */
package com.galvatro.feature.detailedCourse.view.activity

import com.galvatro.util.PresentationUtility.isNotEmptyList
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Course
import com.galvatro.domain.model.CourseContentItem
import com.galvatro.domain.model.CourseSequential
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.detailedCourse.di.components.CourseComponent
import com.galvatro.feature.detailedCourse.di.components.DaggerCourseComponent
import com.galvatro.feature.detailedCourse.view.fragment.CoursewareFragment
import com.galvatro.service.DownloadManagerService
import com.galvatro.service.DownloadService
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber
import java.io.File

class CoursewareActivity : BaseActivity(), HasComponent<CourseComponent>,
        CoursewareFragment.CoursewareFragmentListener {

    private var component: CourseComponent? = null

    /**
     * Set only by a successful fetchCourse, so it stays null until the course arrives.
     */
    override var course: Course? = null
        private set

    private var courseId: Int = 0
    /**
     * Copied from the loaded course, or 0 when the course gives none, and passed on to the course
     * navigator.
     */
    override var savannahCourseId: Int = 0
    /**
     * Comes from the intent and is cleared in onPause, so selectedSequentialId only reports it
     * until the screen is first left.
     */
    private var sequentialItemId: String? = null
    private var context: Context? = null
    /**
     * Batch counters: totalFiles grows once per started download, the other three are counted by
     * downloadReceiver, and all four go back to zero when a batch finishes.
     */
    private var totalFiles = 0
    private var downloadingCount = 0
    private var downloadedCount = 0
    private var failedCount = 0
    private var unbinder: Unbinder? = null
    private var fragment: CoursewareFragment? = null
    private var downloadMenuItem: MenuItem? = null
    private var moreMenuItem: MenuItem? = null
    private var clearDataMenuItem: MenuItem? = null
    private var progressDialog: ProgressDialog? = null

    private var user: User? = null

    override fun getUser(): User? = user

    @BindColor(R.color.black)
    @JvmField
    var mBlackColor: Int = 0

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindDrawable(R.drawable.ic_three_dot_menu)
    lateinit var mThreeDotMenuDrawable: Drawable

    @BindDrawable(R.drawable.ic_download)
    lateinit var mDownloadMenuIcon: Drawable

    @BindString(R.string.action_clear_offline_data)
    lateinit var mActionClearOfflineData: String

    @BindDrawable(R.drawable.check_mark_gray)
    lateinit var mCheckMenuIcon: Drawable

    @BindString(R.string.courseware_screen_title)
    lateinit var mCoursewareScreenTitle: String

    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val bundle = intent.extras
            if (isNotNull(bundle)) {
                val resultCode = bundle!!.getInt("result")
                bundle.getInt("response code")
                // Grows on every result received, whether it succeeded or failed, so it tracks
                // results rather than downloads started.
                downloadingCount++
                // A result code of 0 marks a failed download
                if (resultCode != 0) {
                    downloadedCount++
                } else {
                    failedCount++
                }
                val status = """
                    Downloading files: $downloadingCount/$totalFiles
                    Downloaded files: $downloadedCount/$totalFiles
                    Download failed: $failedCount/$totalFiles
                    """.trimIndent()
                if (progressDialog != null) {
                    progressDialog!!.setMessage(status)
                }
                // The batch ends when every started download has reported, e.g. totalFiles 3 with
                // two successes and one failure gives 2 + 1 == 3.
                if (downloadedCount + failedCount == totalFiles) {
                    if (progressDialog != null) {
                        progressDialog!!.dismiss()
                    }
                    val status1 = """
                        Download complete
                        Downloaded files: $downloadedCount/$totalFiles
                        Download failed: $failedCount/$totalFiles
                        """.trimIndent()

                    showMessage(status1)
                    // Zeroing here lets the next batch count from scratch against a fresh
                    // totalFiles.
                    totalFiles = 0
                    downloadingCount = 0
                    downloadedCount = 0
                    failedCount = 0
                    if (isNotNull(fragment)) {
                        // Lets the fragment refresh its downloaded state now that files have
                        // changed on disk.
                        fragment!!.updateDownloadState()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        // Binding must come before setupProgressDialog, which reads the bound mDownloadMenuIcon.
        this.unbinder = ButterKnife.bind(this)
        this.context = this@CoursewareActivity

        // Defaults to 0 when the extra is absent, e.g. an intent built only by createIntent.
        courseId = intent.getIntExtra("courseId", 0)
        sequentialItemId = intent.getStringExtra("course_sequential_item_id")

        initComponent()
        activityComponent!!.inject(this)

        setupProgressDialog()
        // Registered for the whole life of the activity and unregistered in onDestroy, so results
        // arriving while stopped still reach the counters.
        registerReceiver(downloadReceiver, IntentFilter("service receiver"))
        // Starts the chain user, then course, then fragment; each later step runs only if the
        // earlier one succeeded.
        fetchUser()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Until the user is loaded the menu stays empty; fetchCourse later invalidates the menu so
        // this runs again with the user set.
        if (isNotNull(this.user)) {
            if (PresentationUtility.isSpecialTenant(this.user!!.organizationHostName)) {
                menuInflater.inflate(R.menu.menu_download, menu)
                clearDataMenuItem = menu.findItem(R.id.action_clear_data)
                clearDataMenuItem?.title = mActionClearOfflineData
                // The download item is looked up and tinted again whenever the menu holds a new item.
                if (null == downloadMenuItem || downloadMenuItem !== menu.findItem(R.id.action_download)) {
                    downloadMenuItem = menu.findItem(R.id.action_download)
                    var icon: Drawable? = null
                    // The icon is tinted with the organization colour, using organization id 0
                    // when the user has none.
                    downloadMenuItem?.let { icon = it.icon }
                    if (icon != null)
                        icon?.setColorFilter(ActionBarUtil.getOrgColor(context, null, user?.organizationId
                                ?: 0), PorterDuff.Mode.SRC_IN)
                    downloadMenuItem?.icon = icon
                    // Refreshing here lets the fragment set the icon to download or checked for
                    // the current files.
                    if (isNotNull(fragment)) {
                        fragment!!.updateDownloadState()
                    }
                }

                moreMenuItem = menu.findItem(R.id.action_more)
                moreMenuItem?.icon = mThreeDotMenuDrawable

                // An organization id of -1 falls back to 0
                ActionBarUtil.tintMenuItemIcon(context, mThreeDotMenuDrawable, moreMenuItem,
                        user?.organizationId?.takeIf { it != -1 } ?: 0)

            }
        }
        // Returning true keeps the menu shown even when nothing was inflated.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Throws IllegalArgumentException if the receiver is not registered; that is only
            // logged, and only when EdDataConstant.enableFlag is set.
            unregisterReceiver(downloadReceiver)
        } catch (e: IllegalArgumentException) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside onDestroy() %s", e.message)
            }
        }
        // Dismissing here keeps the dialog from outliving the activity window.
        progressDialog?.dismiss()
        unbinder?.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                super.onOptionsItemSelected(item)
            }

            R.id.action_download -> {
                if (isNotNull(fragment)) {
                    fragment!!.downloadAllContent()
                }
                super.onOptionsItemSelected(item)
            }

            // After deleting the files the item goes back to the enabled download icon.
            R.id.action_clear_data -> {
                if (isNotNull(fragment)) {
                    fragment!!.deleteCourseFiles()
                }
                onDownloadableChanged(true)
                super.onOptionsItemSelected(item)
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Later calls to selectedSequentialId return null, so the preselected item applies only to
        // the first showing.
        sequentialItemId = null
    }

    override fun onResume() {
        super.onResume()
        // Only once the menu has been built and the fragment added; before that there is nothing
        // to refresh.
        if (isNotNull(downloadMenuItem) && isNotNull(fragment)) {
            fragment!!.updateDownloadState()
        }
    }

    private fun fetchCourse() {
        try {
            // Looks the course up by courseId; errors, and exceptions thrown while subscribing,
            // are only logged, which leaves the screen without a fragment.
            mSessionManagerService.fetchByType(object : SingleSubscriber<Course>() {
                override fun onSuccess(course: Course?) {
                    if (isNotNull(course)) {
                        // Invalidating the menu makes onCreateOptionsMenu run again now that the
                        // user is known.
                        configureActionBar(supportActionBar)
                        this@CoursewareActivity.course = course
                        savannahCourseId = course?.savannahCourseId ?: 0
                        addCoursewareFragment()
                    }
                }

                override fun onError(e: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Course not found")
                    }
                }
            }, courseId)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught ==>> %s", e.message)
            }
        }

    }

    private fun fetchUser() {
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {

            override fun onSuccess(user: User?) {
                this@CoursewareActivity.user = user

                // The organization id drives the toolbar colour, with 0 used when the user or its
                // id is null.
                ActionBarUtil.setupToolbar(context, mToolbar, mCoursewareScreenTitle, true, true, null, this@CoursewareActivity.user?.organizationId
                        ?: 0)

                // The tinted copy replaces the field, so the more item built later in
                // onCreateOptionsMenu uses the tinted drawable.
                mThreeDotMenuDrawable = DrawableUtil.tintDrawable(mThreeDotMenuDrawable, ActionBarUtil
                        .getOrgColor(context, null, this@CoursewareActivity.user
                                ?.organizationId
                                ?: 0))

                // The course is only fetched after the user loads, so a failed user load also
                // leaves the course unloaded.
                fetchCourse()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", error.message)
                }
            }
        })
    }

    override fun getComponent(): CourseComponent? {
        return component
    }

    private fun initComponent() {
        component = DaggerCourseComponent.builder()
                .activityModule(activityModule)
                .applicationComponent(applicationComponent)
                .build()
    }

    override fun onSequentialSelected(courseSequential: CourseSequential?) {
        // Forwards both course ids together with the chosen sequential to the navigator.
        mCourseNavigator.openCourseVertical(this, courseSequential, courseId, savannahCourseId)
    }

    @SuppressLint("RestrictedApi")
    fun configureActionBar(actionBar: ActionBar?) {
        if (actionBar != null) {
            // Restricted ActionBar API, hence the lint suppression
            actionBar.invalidateOptionsMenu()
        }
    }

    override fun getDownloadManagerService(): DownloadManagerService {
        return mDownloadManagerService
    }

    override val selectedSequentialId: String?
        get() = sequentialItemId

    override fun getSessionManagerService(): SessionManagerService? = mSessionManagerService

    override fun downloadContentItem(context: Context?, savannahId: Int,
                                     courseContentItem: CourseContentItem?) {
        // Chosen by getDownloadUrl's order of preference and may be null.
        val urlpath = getDownloadUrl(courseContentItem)
        val contentItemSlug = courseContentItem?.let {
            it.id
        }?.let {
            // Keeps the text after the first "@" in the id, e.g. "x@abc" gives "abc"; with no "@"
            // indexOf returns -1 and the whole id is kept.
            it.substring(it.indexOf("@") + 1)
        }

        // A pdf type or a non-empty pdfs list gives a .pdf name; vimeo or s3 types give .mp4; any
        // other type returns without downloading.
        val fileNameHelper: String? = when {
            courseContentItem?.type.equals("pdf", ignoreCase = true) ||
                    (isNotNull(courseContentItem
                            ?.pdfs) && isNotEmptyList(courseContentItem?.pdfs)) ->
                contentItemSlug + ".pdf"
            courseContentItem?.type.equals("vimeo", ignoreCase = true) ||
                    courseContentItem?.type.equals("s3", ignoreCase = true) ->
                contentItemSlug + ".mp4"
            else -> return
        }

        val filename = fileNameHelper!!

        // Files go into the app's internal files directory; an existing file is skipped, so it is
        // neither counted nor shown in the dialog.
        val output = File(this.context?.filesDir, filename)
        if (output.exists()) {
            return
        }

        if (null != progressDialog) {
            progressDialog?.setIcon(DrawableUtil.tintDrawable(mDownloadMenuIcon, Color.BLACK))
        }

        if (progressDialog != null) {
            progressDialog!!.show()
        }

        // Counted before the service starts, so the receiver always has the new total to compare
        // against.
        totalFiles++
        val intent = Intent(this, DownloadService::class.java)
        intent.putExtra("filename", filename)
        intent.putExtra("urlpath", urlpath)
        // The File travels as a Serializable extra alongside its name and URL.
        intent.putExtra("file", output)
        startService(intent)
    }

    override fun showEmptyState() {
        // Both items exist only once the menu has been built; before that this does nothing.
        if (isNotNull(clearDataMenuItem)) {
            clearDataMenuItem?.isVisible = false
        }
        if (isNotNull(downloadMenuItem)) {
            downloadMenuItem?.isVisible = false
        }
    }

    /**
     * Order of preference: urls.hls, urls.sd, the first pdf, studentViewUrl, then videoUrl; null
     * when the item or all of these are null.
     */
    private fun getDownloadUrl(courseContentItem: CourseContentItem?): String? {
        if (isNotNull(courseContentItem)) {
            if (isNotNull(courseContentItem!!.urls) && isNotNull(courseContentItem.urls!!.hls)) {
                return courseContentItem.urls!!.hls
            } else if (isNotNull(courseContentItem.urls) && isNotNull(courseContentItem.urls!!.sd)) {
                return courseContentItem.urls!!.sd
            } else if (isNotNull(courseContentItem.pdfs) && isNotEmptyList(courseContentItem.pdfs)) {
                return courseContentItem.pdfs!![0]
            } else if (isNotNull(courseContentItem.studentViewUrl)) {
                return courseContentItem.studentViewUrl
            } else if (isNotNull(courseContentItem.videoUrl)) {
                return courseContentItem.videoUrl
            }
        }
        return null
    }

    private fun addCoursewareFragment() {
        fragment = CoursewareFragment.newInstance()
        // Places the fragment in the common layout's container once the course is known.
        addFragment(R.id.fragment_common_container, fragment!!)
    }

    /**
     * True shows the enabled download icon; false shows the disabled check icon. Nothing happens
     * before the menu is built.
     */
    private fun updateDownloadMenuItem(showDownloadIcon: Boolean) {
        if (isNotNull(downloadMenuItem)) {
            val drawable = if (showDownloadIcon) mDownloadMenuIcon else mCheckMenuIcon

            ActionBarUtil.tintMenuItemIcon(context, drawable, downloadMenuItem, user?.organizationId
                    ?: 0)
            downloadMenuItem?.isEnabled = showDownloadIcon
        }
    }

    private fun setupProgressDialog() {
        // A non-cancelable indeterminate spinner that downloadContentItem shows and that is
        // dismissed when a batch completes or in onDestroy.
        progressDialog = ProgressDialog(this@CoursewareActivity)
        progressDialog!!.setTitle("In progress...")
        progressDialog?.setMessage("Downloading files...")
        progressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog?.isIndeterminate = true
        progressDialog?.setIcon(DrawableUtil.tintDrawable(mDownloadMenuIcon, Color.BLACK))
        progressDialog?.setCancelable(false)
    }

    override fun onDownloadableChanged(isDownloadable: Boolean) {
        // Called by the fragment and by the clear-data action to switch the download item between
        // its two states.
        updateDownloadMenuItem(isDownloadable)
    }


    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            // Carries no extras, so courseId defaults to 0 and the sequential id is null unless
            // the caller adds them.
            return Intent(context, CoursewareActivity::class.java)
        }
    }
}
