/*
 * Shows a course detail screen by loading session data step by step and then placing
 * DetailedCourseFragment into the common container. onCreate reads the intent extras and calls
 * fetchUser; from there each callback starts the next step: fetchUser, then fetchOrganization,
 * then fetchCourseId, then handleCourseId, then initializeFragment. If the user or organization
 * lookup fails, the chain jumps straight to fetchCourseId. The fragment reads back the shared
 * state (user, organization, session service) through the listener getters. Courseware and
 * sequence clicks first ask the session service to cache the course, then navigate.
 */
package com.galvatro.feature.detailedCourse.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Course
import com.galvatro.domain.model.CourseMetaData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.detailedCourse.di.components.CourseComponent
import com.galvatro.feature.detailedCourse.di.components.DaggerCourseComponent
import com.galvatro.feature.detailedCourse.view.fragment.DetailedCourseFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity

import kotlin.jvm.JvmStatic

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Hosts [DetailedCourseFragment] after loading the logged-in user, the organization and the course id.
 */
class DetailedCourseActivity : BaseActivity(), HasComponent<CourseComponent>,
    DetailedCourseFragment.DetailedCourseListener {

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    /**
     * Built by initDaggerComponent in onCreate and handed out by getComponent; null before that.
     */
    private var courseComponent: CourseComponent? = null

    @BindString(R.string.detailedcourse_screen_title)
    lateinit var mDetailedCourseScreenTitle: String

    @BindString(R.string.course_enroll_failed_message)
    lateinit var mCourseEnrollFailedMessage: String

    private var unbinder: Unbinder? = null

    /**
     * Comes from the "course" extra. When it is null, every course id fallback in handleCourseId
     * becomes 0.
     */
    private var courseMetaData: CourseMetaData? = null

    private var activityContext: Context? = null

    private var loggedInUser: User? = null

    private var loggedInOrganization: Organization? = null

    /**
     * Stays 0 until handleCourseId runs, so navigation triggered before that passes 0.
     */
    private var courseId: Int = 0

    /**
     * When this equals "show_forum_post" (any case), the forum opens as soon as the course id is
     * resolved.
     */
    private var courseScreenType: String? = null

    companion object {

        /**
         * No extras are set here. Without a "course" extra added by the caller, courseMetaData is
         * null.
         */
        @JvmStatic
        fun newIntent(context: Context?): Intent {
            return Intent(context, DetailedCourseActivity::class.java)
        }
    }

    private fun initDaggerComponent() {
        // Joins the application component with this activity's module. getComponent returns null
        // until this has run.
        courseComponent = DaggerCourseComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
    }

    private fun initializeFragment() {
        try {
            replaceFragment(
                R.id.fragment_common_container,
                DetailedCourseFragment.newInstance(courseMetaData)
            )
        } catch (e: Exception) {
            // A failed fragment replace is only logged, and only when enableFlag is set. The
            // container stays empty.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in initializeFragment : %s", e.message)
            }
        }
    }

    private fun readIntentExtras() {
        // A missing extra gives null. An extra of another Serializable type would throw
        // ClassCastException on this cast.
        courseMetaData = intent.getSerializableExtra("course") as CourseMetaData?
        courseScreenType = intent.getStringExtra("courseScreenType")
    }

    private fun fetchCourseId() {
        // The lookup key is savannahCourseId, or 0 without metadata. Both outcomes continue in
        // handleCourseId, and an error counts as 0.
        mSessionManagerService.fetchById(object : SingleSubscriber<Int>() {
            override fun onSuccess(value: Int) {
                handleCourseId(value)
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception in getCourseIdFromDatabase : %s", error.message)
                }
                handleCourseId(0)
            }
        }, courseMetaData?.savannahCourseId ?: 0)
    }

    /**
     * Precedence: a positive lookup result wins and is also written into the metadata. Otherwise
     * the metadata id is used if positive, else savannahCourseId. Example: lookup 0, metadata id
     * 0, savannahCourseId 57 gives courseId 57.
     */
    private fun handleCourseId(value: Int) {
        if (value > 0) {
            courseId = value
            courseMetaData?.id = value
        } else {
            courseId = if ((courseMetaData?.id ?: 0) > 0) {
                courseMetaData?.id ?: 0
            } else {
                courseMetaData?.savannahCourseId ?: 0
            }
        }
        // check for openForum
        if (courseScreenType.isNotNull() && courseScreenType.equals("show_forum_post", true)) {
            val course = Course()
            course.id = courseId
            course.courseTitle = courseMetaData?.name
            course.courseDescription = ""
            onOpenDiscussionForum(course)
        }
        initializeFragment()
    }

    private fun fetchUser() {
        // The toolbar is set up only when the user loads. It uses the user's organizationId, or 0
        // when the user is null.
        mSessionManagerService.fetchList(object : SingleSubscriber<User?>() {
            override fun onSuccess(value: User?) {
                loggedInUser = value
                ActionBarUtil.setupToolbar(
                    activityContext, mToolbar, mDetailedCourseScreenTitle,
                    isHomeDisplayed = true,
                    hasToolBarShadow = true,
                    idpImageUrl = null,
                    organization_id = loggedInUser?.organizationId ?: 0,
                )
                fetchOrganization()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", error.message)
                }
                // On this path the toolbar is never set up, and loggedInOrganization stays null.
                fetchCourseId()
            }
        })
    }

    private fun fetchOrganization() {
        // The lookup key is the user's organizationId, or 0. Success and failure both move on to
        // resolving the course id.
        mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization?>() {
            override fun onSuccess(value: Organization?) {
                loggedInOrganization = value
                fetchCourseId()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get LoggedInUser Organization from session manager %s", error.message)
                }
                fetchCourseId()
            }
        }, loggedInUser?.organizationId ?: 0)
    }

    override fun onDescriptionClicked(course: Course?) {
        if (course.isNotNull()) {
            // Passes the resolved courseId, not the id carried by the clicked course.
            mCourseNavigator.openCourseDescription(this, course, courseId)
        }
    }

    override fun onCoursewareClicked(course: Course?) {
        if (course.isNotNull()) {
            // Asks the session service to cache the course first. An error still opens the
            // courseware, but success with false opens nothing.
            mSessionManagerService.fetchCourse(object : SingleSubscriber<Boolean>() {
                override fun onSuccess(isCourseCachedSuccessful: Boolean) {
                    if (EdDataConstant.enableFlag) {
                        Timber.d("Course cached ==>> $isCourseCachedSuccessful")
                    }

                    if (isCourseCachedSuccessful) {
                        // open course details screen
                        mCourseNavigator.openCourseware(activityContext, courseId, false)
                    }
                }

                override fun onError(error: Throwable) {
                    // open the details screen even when caching failed
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Course not cached ==>> %s", error.message)
                    }
                    mCourseNavigator.openCourseware(activityContext, courseId, false)
                }

            }, course)
        }
    }

    /**
     * Returns null until fetchUser succeeds, and stays null if that lookup fails.
     */
    override fun getUser(): User? {
        return loggedInUser
    }

    /**
     * Null until fetchOrganization succeeds, and null whenever the user lookup failed.
     */
    override fun getOrganization(): Organization? {
        return loggedInOrganization
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun onSequentialSelected(course: Course?, sequentialId: String?) {
        if (course.isNotNull()) {
            // Same caching rule as courseware clicks: an error still navigates, a false result
            // does not.
            mSessionManagerService.fetchCourse(object : SingleSubscriber<Boolean>() {
                override fun onSuccess(isCourseCachedSuccessful: Boolean) {
                    if (EdDataConstant.enableFlag) {
                        Timber.d("Course cached ==>> $isCourseCachedSuccessful")
                    }
                    if (isCourseCachedSuccessful) {
                        // open sequential course
                        mCourseNavigator.openCoursewareSequence(activityContext, sequentialId, courseId)
                    }
                }

                override fun onError(error: Throwable) {
                    // open the sequential course even when caching failed
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Course not cached ==>> %s", error.message)
                    }
                    // sequentialId is passed through unchecked and may be null.
                    mCourseNavigator.openCoursewareSequence(activityContext, sequentialId, courseId)
                }

            }, course)
        }
    }

    override fun onOpenDiscussionForum(course: Course?) {
        // Requires metadata with isUserEnrolled set to true. Missing metadata is treated the same
        // as not enrolled.
        if (courseMetaData.isNotNull() && courseMetaData?.isUserEnrolled == true) {
            mCourseNavigator.openForumPost(this, course)
        } else {
            showMessage(mCourseEnrollFailedMessage)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views must be bound before fetchUser, because its callback configures mToolbar.
        setContentView(R.layout.activity_common)
        activityContext = this
        unbinder = ButterKnife.bind(this)
        initDaggerComponent()
        // Extras must be read before fetchUser, because fetchCourseId and handleCourseId depend on
        // courseMetaData and courseScreenType.
        readIntentExtras()
        fetchUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        // unbinder is null if onCreate never reached the ButterKnife bind.
        unbinder?.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // The toolbar's home arrow, shown because setupToolbar gets isHomeDisplayed true,
            // closes this screen.
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun getComponent(): CourseComponent? {
        return courseComponent
    }
}
