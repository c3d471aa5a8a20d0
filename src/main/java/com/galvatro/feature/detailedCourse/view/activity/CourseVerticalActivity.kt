/*
 * An Android activity that shows the verticals of one course sequential and downloads their files
 * for offline use. onCreate reads the intent extras, builds the Dagger component and asks the
 * session manager for the user; that callback sets up the toolbar and, when the sequential has
 * verticals, saves them and then adds CourseVerticalFragment. The fragment calls back through the
 * listener methods to open an item or to start a download. Downloads run in DownloadService, whose
 * broadcasts reach downloadReceiver only between onResume and onPause. The receiver uses the
 * shared counters, pendingSubscriber and the progress dialog to resolve the waiting subscriber.
 */
package com.galvatro.feature.detailedCourse.view.activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.CourseContentItem
import com.galvatro.domain.model.CourseSequential
import com.galvatro.domain.model.User
import com.galvatro.feature.detailedCourse.di.components.CourseComponent
import com.galvatro.feature.detailedCourse.di.components.DaggerCourseComponent
import com.galvatro.feature.detailedCourse.view.fragment.CourseVerticalFragment
import com.galvatro.service.DownloadService
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity

import java.io.File

import rx.SingleSubscriber

import timber.log.Timber

class CourseVerticalActivity : BaseActivity(), HasComponent<CourseComponent>,
        CourseVerticalFragment.CourseContentItemFragmentListener {
    /**
     * Built in initComponent and returned by getComponent, so it is null until onCreate has run.
     */
    private var courseComponent: CourseComponent? = null
    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar
    var courseSequential: CourseSequential? = null
    private var courseId: Int = 0
    var savannahCourseId: Int = 0
    private var context: Context? = null
    private var verticalFragment: CourseVerticalFragment? = null
    private var currentUser: User? = null
    @BindString(R.string.exception_message_no_connection_try_later)
    lateinit var mNoInternetConnectionErrorLabel: String
    /**
     * Holds only the subscriber from the most recent startDownload call, and the receiver
     * completes it when the counters meet.
     */
    private var pendingSubscriber: SingleSubscriber<*>? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Raised once per started download and reset to zero together with completedDownloads when the
     * two counts become equal.
     */
    private var totalDownloads: Int = 0
    private var completedDownloads: Int = 0

    // Counts finished downloads from DownloadService and reports the result once all are done
    private val downloadReceiver = object : BroadcastReceiver() {
        // With two downloads started, totalDownloads is 2. The first broadcast sets
        // completedDownloads to 1 and shows "1/2". The second sets it to 2, dismisses the dialog,
        // resets both counters and resolves the subscriber using the result of that last broadcast
        // alone.
        override fun onReceive(context: Context, intent: Intent) {
            val extras = intent.extras
            if (isNotNull(extras)) {
                val filename = extras?.getString("filename")
                // Bundle.getInt returns 0 when the key is absent, and 0 does not equal RESULT_OK,
                // so a missing result counts as a failure.
                val result = extras?.getInt("result")
                val responseCode = extras?.getInt("response code")
                completedDownloads++
                progressDialog?.setMessage("Downloading files: " + completedDownloads
                        + "/" + totalDownloads)
                if (completedDownloads == totalDownloads) {
                    progressDialog?.dismiss()
                    totalDownloads = 0
                    completedDownloads = 0
                    // Any result other than Activity.RESULT_OK is reported as a
                    // failure.
                    if (result != Activity.RESULT_OK) {
                        if (isNotNull(pendingSubscriber)) {
                            (pendingSubscriber as SingleSubscriber<Boolean>).onSuccess(false)
                        }
                        showMessage("Download failed: " + responseCode)
                    } else {
                        if (isNotNull(pendingSubscriber)) {
                            (pendingSubscriber as SingleSubscriber<Boolean>).onSuccess(true)
                        }
                        showMessage("Download complete")
                    }
                }
            }
        }
    }

    private var unbinder: Unbinder? = null

    /**
     * Read-only view of courseId, passed to the navigator when an item is opened.
     */
    val courseId3: Int
        get() = courseId

    fun setCourseId(courseId: Int) {
        this.courseId = courseId
    }

    override fun getSequential(): CourseSequential? {
        return courseSequential
    }

    override fun getUser(): User? {
        return currentUser
    }

    override fun getCourseId(): Int {
        return courseId
    }

    /**
     * Returns the savannahCourseId extra, not courseId.
     */
    override fun getCurrentCourseId(): Int {
        return savannahCourseId
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Binding must come before initActionBar, which uses mToolbar. readIntentExtras must come
     * before it because courseSequential decides the title and whether verticals are fetched.
     * context must be set before initProgressDialog builds the dialog from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        unbinder = ButterKnife.bind(this)
        context = this
        readIntentExtras()
        initComponent()
        initActionBar()
        initProgressDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls fetchByCategory with the sequential id, and its outcome is ignored.
        clearCourseVerticalFromCache()
        unbinder?.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Broadcasts sent while the activity is paused are not received, so their downloads are
        // not counted toward completedDownloads.
        unregisterReceiver(downloadReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Receives only intents whose action is "service receiver".
        registerReceiver(downloadReceiver, IntentFilter("service receiver"))
    }


    /**
     * Items are matched by id ignoring case. The loop does not stop after a match, so every item
     * with that id is handled.
     */
    override fun onContentItemSelected(courseContentItemId: String?, courseContentItems: List<CourseContentItem>?) {
        if (!courseContentItems.isNullOrEmpty()) {
            for (item in courseContentItems!!) {
                if (isNotNull(item.id) && item.id.equals(courseContentItemId, ignoreCase = true)) {
                    // A vimeo or s3 item whose local file exists opens without a connection.
                    // Otherwise, like every other type, it needs a connection or the fragment
                    // shows its snack bar.
                    if (isNotNull(item.type) && (item.type.equals("vimeo", ignoreCase = true)|| item.type.equals("s3", ignoreCase = true))) {
                        val videoFile = mDownloadManagerService.getDownloadFile(context, item)
                        if (isNotNull(videoFile) && videoFile?.exists() == true) {
                            mCourseNavigator.openCourseContentItem(this, courseContentItemId, courseContentItems, savannahCourseId, courseSequential?.id, courseId3)
                        } else {
                            if (SystemUtil.hasInternetConnection(context))
                                mCourseNavigator.openCourseContentItem(this, courseContentItemId, courseContentItems, savannahCourseId, courseSequential?.id, courseId3)
                            else
                                verticalFragment?.showSnackBar()
                        }
                    } else {
                        if( !SystemUtil.hasInternetConnection(context))
                            verticalFragment?.showSnackBar()
                        else
                            mCourseNavigator.openCourseContentItem(this, courseContentItemId, courseContentItems, savannahCourseId, courseSequential?.id, courseId3)
                    }
                }
            }
        }
    }

    override fun startDownload(context: Context?, savannahCourseId: Int, courseContentItem: CourseContentItem?, singleSubscriber: SingleSubscriber<*>?) {
        val url = getContentUrl(courseContentItem)
        // The part after the first "@" becomes the file name, so "a@b" gives "b". With no "@",
        // indexOf returns -1, and substring(0) keeps the whole id.
        val indexOfAt = courseContentItem?.id?.indexOf("@") ?: 0
        val videoId = courseContentItem?.id?.substring(indexOfAt + 1)
        var extension = ""

        val courseType = courseContentItem?.type
        // An item counts as a PDF when its type is "pdf" or it has a non-empty pdfs list, even if
        // the type is vimeo. Other types return here without notifying the subscriber.
        if (courseType.equals("pdf", ignoreCase = true) || (isNotNull(courseContentItem?.pdfs) && isNotEmpty(courseContentItem?.pdfs))) {
            extension = ".pdf"
        } else if (courseType.equals("vimeo", ignoreCase = true)
                || courseType.equals("s3", ignoreCase = true)) {
            extension = ".mp4"
        } else {
            return
        }

        val filename = videoId + extension

        val file = File(this@CourseVerticalActivity.context?.filesDir, filename)
        // An existing file also returns early, with no dialog and no subscriber call.
        if (file.exists()) return

        pendingSubscriber = singleSubscriber
        progressDialog?.show()
        // Counted before the service starts, so that the receiver's total already includes this
        // download.
        totalDownloads++

        val intent = Intent(this, DownloadService::class.java)
        intent.putExtra("filename", filename)
        intent.putExtra("urlpath", url)
        // File is Serializable, so it goes into the intent through the Serializable overload of
        // putExtra.
        intent.putExtra("file", file)
        startService(intent)
    }

    override fun getComponent(): CourseComponent? {
        return courseComponent
    }

    private fun showVerticalFragment() {
        verticalFragment = CourseVerticalFragment.newInstance()
        addFragment(R.id.fragment_common_container, verticalFragment as CourseVerticalFragment)
    }

    private fun initActionBar() {
        // The toolbar is set up only on success. Either outcome fetches the verticals when the
        // sequential and its verticals are non-null.
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                currentUser = user
                ActionBarUtil.setupToolbar(context, mToolbar,
                        if(isNotNull(courseSequential)) courseSequential?.name else null,
                        true, true, null, currentUser?.organizationId ?: 0)
                if (isNotNull(courseSequential) && isNotNull(courseSequential?.verticals))
                    fetchVerticals()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) Timber.e("Unable to get user from session manager %s", error.message)
                if (isNotNull(courseSequential) && isNotNull(courseSequential?.verticals))
                    fetchVerticals()
            }
        })
    }

    // Prefers the HLS url, then SD, the first PDF, the student view url and finally the video url
    private fun getContentUrl(courseContentItem: CourseContentItem?): String? {
        // Stays null when the item is null or none of the candidates is set, and startDownload
        // then sends a null urlpath.
        var className: String? = null
        if (isNotNull(courseContentItem)) {
            if (isNotNull(courseContentItem?.urls) && isNotNull(courseContentItem?.urls?.hls)) {
                className = courseContentItem?.urls?.hls!!
            } else {
                if (isNotNull(courseContentItem?.urls) && isNotNull(courseContentItem?.urls?.sd)) {
                    className = courseContentItem?.urls?.sd!!
                } else {
                    if (isNotNull(courseContentItem?.pdfs) && isNotEmpty(courseContentItem?.pdfs)) {
                        // Only the first PDF of the list is used.
                        className = courseContentItem?.pdfs!![0]
                    } else {
                        if (isNotNull(courseContentItem?.studentViewUrl)) {
                            className = courseContentItem?.studentViewUrl!!
                        } else {
                            if (isNotNull(courseContentItem?.videoUrl)) {
                                className = courseContentItem?.videoUrl!!
                            }
                        }
                    }
                }
            }
        }
        return className
    }

    private fun initComponent() {
        // Needs the application component and activity module supplied by BaseActivity.
        courseComponent = DaggerCourseComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    private fun initProgressDialog() {
        val downloadIcon = context?.let { ContextCompat.getDrawable(it, R.drawable.ic_download) }
        // SRC_IN draws the icon in solid black and keeps its alpha shape.
        downloadIcon?.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
        progressDialog = ProgressDialog(context)
        progressDialog?.setTitle("In progress...")
        progressDialog?.setMessage("Downloading files...")
        progressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog?.isIndeterminate = true
        progressDialog?.setIcon(downloadIcon)
        // Not cancelable by the user, so only the receiver dismisses it, once every counted
        // download has reported.
        progressDialog?.setCancelable(false)
    }

    /**
     * The fragment is added only after saveVerticals succeeds. On error nothing is shown, and the
     * error is logged only when enableFlag is set.
     */
    private fun fetchVerticals() {
        val courseSequentialSingleSubscriber = object : SingleSubscriber<Boolean>() {
            override fun onSuccess(aBoolean: Boolean?) {
                showVerticalFragment()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) Timber.d("inside onError %s", error.message)
            }
        }
        mSessionManagerService.saveVerticals(courseSequentialSingleSubscriber, courseSequential?.verticals, courseSequential?.id)
    }

    private fun clearCourseVerticalFromCache() {
        val courseSequentialSingleSubscriber = object : SingleSubscriber<Boolean>() {
            override fun onSuccess(value: Boolean?) {
            }

            override fun onError(error: Throwable) {
            }
        }
        mSessionManagerService.fetchByCategory(courseSequentialSingleSubscriber, courseSequential?.id)
    }

    private fun readIntentExtras() {
        // The cast is to a nullable type, so a missing extra leaves courseSequential null; both
        // ids default to 0.
        courseSequential = intent.getSerializableExtra("course_sequential") as CourseSequential?
        courseId = intent.getIntExtra("courseId", 0)
        savannahCourseId = intent.getIntExtra("savannahCourseId", 0)
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context?): Intent{
            return Intent(context, CourseVerticalActivity::class.java)
        }
    }
}
