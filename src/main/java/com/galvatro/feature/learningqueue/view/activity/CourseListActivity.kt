/*
 * Hosts a course list screen. It loads the session user, then that user's organization, and only
 * then sets the toolbar title and adds CourseFragment. It also acts as the fragment's listener: it
 * opens a chosen course in one of two detail screens and exposes the user and the session service.
 * The Dagger CourseComponent is built in onCreate and handed out through getComponent. If either
 * fetch fails, the error is only logged, so neither the toolbar title nor the fragment is set up.
 */
package com.galvatro.feature.learningqueue.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.CourseMetaData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.detailedCourse.di.components.CourseComponent
import com.galvatro.feature.detailedCourse.di.components.DaggerCourseComponent
import com.galvatro.feature.learningqueue.view.fragment.CourseFragment
import com.galvatro.navigator.CourseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

class CourseListActivity : BaseActivity(), HasComponent<CourseComponent>,
    CourseFragment.CourseFragmentListener {

    private var courseComponent: CourseComponent? = null
    private lateinit var mContext: Context
    /**
     * This is set in loadUser's callback and stays null until the session fetch succeeds, so code
     * that reads it falls back to organization id 0 until then.
     */
    private var user: User? = null
    private var organization: Organization? = null

    private var unbinder: Unbinder? = null

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindString(R.string.courses_header)
    lateinit var mCoursesLabel: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_list)
        mContext = this
        // setContentView must come before initDependencies, because ButterKnife binds to views of
        // the inflated layout. loadUser then starts the chain that ends with the fragment being
        // added.
        initDependencies()
        loadUser()
    }

    override fun getComponent(): CourseComponent? {
        return courseComponent
    }

    override fun openCourse(course: CourseMetaData?, type: String?) {
        course?.let {
            // The new detail screen opens only when the user has loaded and the androidNewCourseUi
            // flag is on for their organization. Otherwise the older screen opens, including
            // before the user loads. A null course does nothing.
            if (user != null && PresentationUtility.isFeatureEnabled(
                    mContext,
                    "androidNewCourseUi", user?.organizationId ?: 0
                )
            ) {
                CourseNavigator.startNewDetailedCourse(
                    mContext,
                    it,
                    type
                )
            } else {
                CourseNavigator.startDetailedCourse(
                    mContext,
                    it,
                    type
                )
            }
        }
    }

    override fun onCourseClicked(course: CourseMetaData?) {}

    override fun getUser(): User? {
        return user
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    private fun initDependencies() {
        unbinder = ButterKnife.bind(this)
        // The component is built from the application component and the activity module, and then
        // the application component injects the activity itself.
        courseComponent = DaggerCourseComponent.builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule())
            .build()
        getApplicationComponent().inject(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This runs after super, so the custom exit animation replaces the default transition of
        // the finishing activity.
        overridePendingTransition(
            R.anim.activity_transition_stay_still,
            R.anim.activity_transition_out
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        val inflater = menuInflater
        inflater.inflate(R.menu.new_detailed_course_menu, menu)

        val downloadMenu = menu.findItem(R.id.action_view_download)
        downloadMenu?.let {
            // The download item is hidden when is_disable_download_content is enabled for the
            // organization. If the user has not loaded yet, the check uses organization id 0.
            it.isVisible = !PresentationUtility.isFeatureEnabled(
                mContext,
                "is_disable_download_content", user?.organizationId ?: 0
            )
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_view_download) {
            mCourseNavigator.openCourseDownloadView(mContext, user)
        }
        return super.onOptionsItemSelected(item)
    }

    private fun addCourseFragment() {
        // This is called only from applyOrganization, after the toolbar title is set.
        replaceFragment(R.id.fragment_courseList_container, CourseFragment.newInstance())
    }

    private fun loadUser() {
        mSessionManagerService.fetchList(object : SingleSubscriber<Any>() {
            override fun onSuccess(user: Any) {
                // The session service returns Any, so the value is cast to User before it is
                // stored and passed to analytics.
                val loadedUser = user as User
                this@CourseListActivity.user = loadedUser
                GalvaTroApplication.setUserInfoForAnalytics(loadedUser)
                // The organization is fetched only after the user is stored, because the lookup
                // uses the user's organizationId.
                fetchOrganizationInfo()
            }

            override fun onError(error: Throwable) {
                Timber.e("User Error:" + error.message)
            }

        })
    }

    private fun fetchOrganizationInfo() {
        val singleSubscriber: SingleSubscriber<Organization> =
            object : SingleSubscriber<Organization>() {

                override fun onSuccess(organization: Organization) {
                    applyOrganization(organization)
                }

                override fun onError(error: Throwable) {
                    // Errors are logged only when EdDataConstant.enableFlag is set, and nothing is
                    // shown on screen.
                    if (EdDataConstant.enableFlag) {
                        Timber.e("getOrganizationInfo API error callback from database" + error.message)
                    }
                }
            }

        mSessionManagerService.fetchByCode(
            singleSubscriber,
            user?.organizationId ?: 0
        )
    }

    private fun applyOrganization(organization: Organization) {
        this.organization = organization

        PresentationUtility.saveOrganizationColors(mContext, organization)

        PresentationUtility.updateGaTrackingId(organization.configs)

        val languageMap = organization.mobile?.learn?.courses?.languages
        val defaultLabel = organization.mobile?.learn?.courses?.defaultLabel
        // Without a configured label or matching language, the built-in header is used
        if (organization.mobile?.learn?.courses?.label.isNullOrEmpty()) {
            if (defaultLabel.isNullOrEmpty()) {
                // Example: with no label and no defaultLabel, the built-in courses_header string
                // is used only if hasMatchingDefaultLanguage finds no match. If it finds one, the
                // localized path below runs with both labels null.
                if (!PresentationUtility.hasMatchingDefaultLanguage(mContext, languageMap)) {
                    ActionBarUtil.setupToolbar(
                        mContext, mToolbar,
                        mCoursesLabel, true, true, null,
                        user?.organizationId ?: 0
                    )
                    addCourseFragment()
                    return
                }
            }
        }

        val courseLabel = organization.mobile?.learn?.courses?.label
        // This path is reached when a label or defaultLabel is set, or when a language matches.
        // getLocalizedLabel picks the title from the language map and the two labels.
        val mLabel = CustomTabConfigUtil.getLocalizedLabel(
            mContext, languageMap, courseLabel, defaultLabel
        )

        ActionBarUtil.setupToolbar(
            mContext, mToolbar,
            mLabel, true, true, null,
            user?.organizationId ?: 0
        )
        addCourseFragment()
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, CourseListActivity::class.java)
        }
    }

}
