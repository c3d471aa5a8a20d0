/*
 * Screen that hosts a CourseFragment in the common container and sets up its toolbar with the
 * session user. onCreate binds views, reads a "user" extra, builds the Dagger course component,
 * and then asks the session manager for the user. Both callbacks add a fresh fragment, so the list
 * appears only once the lookup settles. The fragment reaches back through the
 * CourseFragmentListener methods for the component, user and session service. A tapped course
 * opens the detailed course screen tagged "course_view_download".
 */
package com.galvatro.feature.newDetailCourse.view.activity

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
import com.galvatro.domain.model.CourseMetaData
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.course.di.modules.CourseModule
import com.galvatro.feature.detailedCourse.di.components.CourseComponent
import com.galvatro.feature.detailedCourse.di.components.DaggerCourseComponent
import com.galvatro.feature.learningqueue.view.fragment.CourseFragment
import com.galvatro.navigator.CourseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

class CourseDownloadViewActivity : BaseActivity(), HasComponent<CourseComponent>,
        CourseFragment.CourseFragmentListener {

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindString(R.string.course_download_view_title)
    lateinit var mDownloadViewTitle: String

    private var component: CourseComponent? = null

    private var courseFragment: CourseFragment? = null

    private var unbinder: Unbinder? = null

    private var context: Context? = null

    private var user: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        unbinder = ButterKnife.bind(this)
        context = this
        // The value is null when the extra is absent, as with createIntent, which adds none. It is
        // replaced by whatever the session lookup returns on success.
        user = intent.getSerializableExtra("user") as User?
        initComponent()
        loadUser()
    }

    private fun loadUser() {
        // When mSessionManagerService is null, no lookup runs, so no toolbar is set up and no
        // fragment is added.
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                // This overwrites the intent's user even when the result is null.
                this@CourseDownloadViewActivity.user = user
                val toolbar = mToolbar
                val title = mDownloadViewTitle
                ActionBarUtil.setupToolbar(context, toolbar, title, true, true, null,
                    this@CourseDownloadViewActivity.user?.organizationId ?: 0)
                addCourseFragment()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", error.message)
                }
                // On error the fragment is still added, but the toolbar is left unconfigured.
                addCourseFragment()
            }
        })
    }

    /**
     * Each call creates a new fragment, in place of any the container holds (one restored with
     * the saved state was built before the user loaded). Only one of the two loadUser callbacks
     * calls it.
     */
    private fun addCourseFragment() {
        // The component was built in onCreate before the lookup began, so getComponent is non-null
        // by the time either callback runs this.
        courseFragment = CourseFragment.newInstance()
        replaceFragment(R.id.fragment_common_container, courseFragment)
    }

    private fun initComponent() {
        component = DaggerCourseComponent.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .courseModule(CourseModule())
                .build()
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Selection is ignored on this screen; only onCourseClicked navigates.
     */
    override fun openCourse(course: CourseMetaData?, type: String?) {}

    /**
     * These overrides feed the hosted CourseFragment. getUser returns the intent's user until the
     * lookup succeeds, then the looked-up one.
     */
    override fun getComponent(): CourseComponent? = component

    override fun getUser(): User? = user

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun onCourseClicked(course: CourseMetaData?) {
        // The fixed tag marks the download view as the origin of the navigation.
        CourseNavigator.openDetailedCourse(context, course, "course_view_download")
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, CourseDownloadViewActivity::class.java)
        }
    }
}
