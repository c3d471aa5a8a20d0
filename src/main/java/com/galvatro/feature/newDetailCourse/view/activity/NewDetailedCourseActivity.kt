/*
 * Shows a course detail screen by chaining three asynchronous lookups that start in onCreate: the
 * user, then that user's organization, then the course id, after which the course fragment is
 * placed in the container. Each lookup starts only from the previous one's onSuccess, so a failure
 * or missing value at any stage ends the chain before the fragment is shown. The course metadata,
 * screen type, user, organization and resolved id are kept as fields that the listener methods
 * hand back to the fragment and that the navigation handlers use. onNewIntent reruns only the last
 * step, using the new intent's extras.
 */
package com.galvatro.feature.newDetailCourse.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import butterknife.BindString
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Course
import com.galvatro.domain.model.CourseContentItem
import com.galvatro.domain.model.CourseMetaData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.detailedCourse.di.components.CourseComponent
import com.galvatro.feature.detailedCourse.di.components.DaggerCourseComponent
import com.galvatro.feature.newDetailCourse.view.fragment.NewDetailedCourseFragment
import com.galvatro.navigator.CourseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity

import kotlin.jvm.JvmStatic

import rx.SingleSubscriber

import timber.log.Timber

class NewDetailedCourseActivity : BaseActivity(), HasComponent<CourseComponent>,
        NewDetailedCourseFragment.NewDetailedCourseListener {

    private var courseMetaData: CourseMetaData? = null
    private var courseComponent: CourseComponent? = null
    private var context: Context? = null
    private var courseScreenType: String? = null
    private var downloadMenuItem: MenuItem? = null
    private var user: User? = null
    private var organization: Organization? = null
    @BindString(R.string.course_enroll_failed_message)
    lateinit var mCourseEnrollFailedMessage: String
    @BindString(R.string.some_thing_wrong_message)
    lateinit var mSomeThingWentWrongMessage: String
    /**
     * Local course id set by loadCourseId; it stays 0 until that lookup succeeds.
     */
    private var courseId: Int = 0
    private var unbinder: Unbinder? = null

    /**
     * getComponent returns null until this has run, so onCreate calls it before the load chain can
     * add the fragment.
     */
    private fun initComponent() {
        courseComponent = DaggerCourseComponent.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .build()
    }

    private fun openDownloads() {
        mCourseNavigator.openCourseDownloadView(context, user)
    }

    private fun initializeFragment() {

        // Errors from creating or adding the fragment are only logged, and only when enableFlag is
        // set, so the container then stays empty.
        try {
            var courseDetailFragment = NewDetailedCourseFragment.newInstance(courseMetaData)
            replaceFragment(R.id.fragment_container, courseDetailFragment)
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception in initializeFragment : %s", exception.message)
        }


    }

    /**
     * A null course, for example one opened through createIntent without extras, shows the generic
     * error and never reaches the lookup.
     */
    private fun loadCourseId() {
        if (courseMetaData == null) {
            showMessage(mSomeThingWentWrongMessage)
            return
        }
        mSessionManagerService.fetchById(object : SingleSubscriber<Int>() {
            override fun onSuccess(value: Int?) {
                // With a stored id of 42, both courseId and the metadata id become 42; with 0
                // stored, a metadata id of 0 and a savannahCourseId of 7, courseId becomes 7 and
                // the metadata is left unchanged.
                if (value!! > 0) {
                    courseId = value
                    courseMetaData?.id = value
                } else if (courseMetaData != null) {
                    // No stored id: use the metadata id, or the Savannah id when that is unset
                    courseId = if (courseMetaData!!.id > 0) courseMetaData!!.id else courseMetaData!!.savannahCourseId
                }

                // For the forum screen type the forum opens first, with a Course built from the
                // resolved id and name; the fragment is still added afterwards.
                if (courseScreenType != null && courseScreenType.equals("show_forum_post", ignoreCase = true)) {
                    val course = Course()
                    course.id = courseId
                    course.courseTitle = courseMetaData?.name
                    course.courseDescription = ""
                    openDiscussionForum(course)
                }
                initializeFragment()
            }

            // No message is shown here, so a failed id lookup leaves the screen without a
            // fragment.
            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception in getCourseIdFromDatabase : %s", error.message)
            }
        }, courseMetaData!!.savannahCourseId)

    }

    private fun loadUser() {
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(userInfo: User?) {
                user = userInfo
                // With no user, organization id 0 is used for the colour lookup.
                ActionBarUtil.setActionBarColor(context as Activity?, Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0)))
                loadOrganization()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Unable to get user from session manager %s", error.message)

                showMessage(mSomeThingWentWrongMessage)
            }
        })
    }

    private fun loadOrganization() {
        var loggedInUser = user
        // A null user ends the chain here without any message.
        if (loggedInUser != null) {
            mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organizationInfo: Organization?) {
                    organization = organizationInfo
                    loadCourseId()
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Unable to get LoggedInUser Organization session manager %s", error.message)

                    showMessage(mSomeThingWentWrongMessage)
                }
            }, loggedInUser.organizationId)
        }
    }

    /**
     * The loaded course is handed to the session manager, and the outcome is only logged.
     */
    override fun onCourseLoaded(course: Course?) {
        if (course != null) {
            mSessionManagerService.fetchCourse(object: SingleSubscriber<Boolean>() {
                override fun onSuccess(isCourseCachedSuccessful: Boolean) {
                    if (EdDataConstant.enableFlag)
                        Timber.d("Course cached ==>> " + isCourseCachedSuccessful)
                }

                override fun onError(e: Throwable) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("Course not cached ==>> %s", e.message)
                }
            }, course)
        }
    }

    override fun openContentItem(courseContentItem: CourseContentItem?) {
        if (courseContentItem.isNotNull() && courseMetaData != null) {
            val cardId = courseContentItem?.id
            val courseId = courseMetaData!!.savannahCourseId
            // The local courseId shadows the field, so this.courseId passes the resolved local id
            // while the local passes the Savannah id.
            mCourseNavigator.openNewCourseContentItem(context, cardId, this.courseId, courseId)
        }
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun openFullCourse() {
        CourseNavigator.openDetailedCourse(context, courseMetaData, "course_view_screen")
    }

    override fun getType(): String? {
        return courseScreenType
    }

    /**
     * Only an enrolled user reaches the forum; a null course or an unenrolled user gets the
     * enrol-failed message instead.
     */
    override fun openDiscussionForum(course: Course?) {
        if (courseMetaData.isNotNull()) {
            if (courseMetaData?.isUserEnrolled == true) {
                mCourseNavigator.openForumPost(this, course)
                return
            }
        }
        showMessage(mCourseEnrollFailedMessage)

    }

    override fun openCourseDescription() {
        if (courseMetaData != null) {
            // The Savannah description wins whenever it is non-null, even if it is empty.
            val description: String? = if (courseMetaData?.savannahCourseDescription.isNotNull()) courseMetaData?.savannahCourseDescription else courseMetaData?.description
            mCourseNavigator.openNewCourseDescription(context, description, courseMetaData?.name)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_no_actionbar)
        context = this@NewDetailedCourseActivity
        // Binding has to come before loadUser, because the error callbacks read the bound message
        // strings.
        unbinder = ButterKnife.bind(this)
        courseMetaData = intent.getSerializableExtra("course") as CourseMetaData?
        courseScreenType = intent.getStringExtra("courseScreenType")
        initComponent()
        loadUser()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.new_detailed_course_menu, menu)
        downloadMenuItem = menu.findItem(R.id.action_view_download)
        // While the user is still null the icon is tinted for organization id 0.
        ActionBarUtil.tintMenuItemIcon(context, downloadMenuItem?.icon, downloadMenuItem, user?.organizationId ?: 0)
        // The item starts hidden and shows only after showDownloadMenu(true).
        downloadMenuItem?.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent's course and screen type replace the first ones, and its course id is
        // resolved again before its fragment takes the place of the shown one.
        courseMetaData = intent.getSerializableExtra("course") as CourseMetaData?
        courseScreenType = intent.getStringExtra("courseScreenType")
        // User and organization from the first load are kept; only the id lookup and the fragment
        // replacement run again.
        loadCourseId()
    }

    /**
     * Home finishes the screen and returns true; the download item opens the downloads view and
     * then falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.action_view_download -> openDownloads()
        }
        return super.onOptionsItemSelected(item)
    }


    override fun getComponent(): CourseComponent? {
        return courseComponent
    }

    override fun showDownloadMenu(isShow: Boolean) {
        // Before the menu is created the item is null and the call has no effect, and
        // onCreateOptionsMenu later hides the item anyway.
        if (isShow) downloadMenuItem?.isVisible = true else downloadMenuItem?.isVisible = false
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, NewDetailedCourseActivity::class.java)
        }
    }
}
