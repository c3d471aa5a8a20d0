/*
 * Hosts the course description screen. onCreate reads the description HTML and course id from the
 * launching intent, then asks the session manager for the user. When that lookup finishes, whether
 * it succeeds or fails, a CourseDescriptionFragment goes into the common container and reads both
 * values back through the DescriptionListener getters. The toolbar is set up only on success.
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
import com.galvatro.domain.model.User
import com.galvatro.feature.detailedCourse.view.fragment.CourseDescriptionFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

class CourseDescriptionActivity : BaseActivity(), CourseDescriptionFragment.DescriptionListener {

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindString(R.string.detailedcourse_description_screen_title)
    lateinit var mCourseDescriptionStr: String

    private var context: Context? = null
    private var unbinder: Unbinder? = null
    private var user: User? = null


    /**
     * Load the user from the session manager, then show the description
     */
    private fun loadUser() {
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(value: User?) {
                user = value
                // A null user falls back to organization id 0.
                ActionBarUtil.setupToolbar(context, mToolbar, mCourseDescriptionStr, true, true, null, user?.organizationId ?: 0);
                showDescriptionFragment()
            }

            override fun onError(error: Throwable) {
                // Logging depends on this flag, and the error is otherwise dropped.
                if (EdDataConstant.enableFlag)
                    Timber.e("Unable to get user from session manager %s", error.message)
                showDescriptionFragment()

            }
        })
    }

    /**
     * Show CourseDescriptionFragment
     */
    private fun showDescriptionFragment() {
        replaceFragment(R.id.fragment_common_container, CourseDescriptionFragment.newInstance());
    }

    /**
     * Set from the intent in onCreate. It stays null when the extra is absent.
     */
    var courseDescription: String? = null
    /**
     * Stays 0 when the intent has no courseId extra.
     */
    var mCourseId: Int = 0

    /**
     * Get Description HTML
     */
    override fun getDescriptionHtml(): String? {
        return courseDescription
    }


    /**
     * Get Course Id
     */
    override fun getCourseId(): Int {
        return mCourseId
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_common)
        // Binding must run before loadUser so that mToolbar and mCourseDescriptionStr are set when
        // the success callback uses them.
        unbinder = ButterKnife.bind(this)
        context = this
        // createIntent puts neither the courseDescription nor the courseId extra, so callers must
        // add both to the intent themselves.
        courseDescription = intent.getStringExtra("courseDescription")
        mCourseId = intent.getIntExtra("courseId", 0)
        loadUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings made in onCreate.
        unbinder?.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            // The toolbar's home (up) button closes this screen.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, CourseDescriptionActivity::class.java)
        }
    }

}
