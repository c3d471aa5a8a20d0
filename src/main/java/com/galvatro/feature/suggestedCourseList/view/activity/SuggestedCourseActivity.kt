/*
 * Hosts the suggested course list screen. onCreate binds the views, reads an optional title from
 * the intent, builds the Dagger component, and then fetches the session user asynchronously. The
 * list fragment is added only once that fetch ends, whether it succeeds or fails; only success
 * sets up the toolbar. As the fragment's listener, the activity opens a course detail screen,
 * choosing the new or the old detail UI from a feature flag for the user's organization.
 */
package com.galvatro.feature.suggestedCourseList.view.activity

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
import com.galvatro.data.feature.course.entity.mapper.PromotionalCourseEntityDataMapper
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.PromotionalCourse
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.suggestedCourseList.di.components.DaggerSuggestedCourseComponent
import com.galvatro.feature.suggestedCourseList.di.components.SuggestedCourseComponent
import com.galvatro.feature.suggestedCourseList.view.fragment.SuggestedCourseListFragment
import com.galvatro.navigator.CourseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

class SuggestedCourseActivity : BaseActivity(), HasComponent<SuggestedCourseComponent>, SuggestedCourseListFragment.SuggestedCourseListListener {

    /**
     * Stays null until initComponent runs in onCreate.
     */
    private var component: SuggestedCourseComponent? = null
    /**
     * Remains null if the session fetch fails, and then course selection always falls back to the
     * old detail screen.
     */
    private var user: User? = null
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    var screenName: String? = null
    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar
    @BindString(R.string.promotion_course_title)
    lateinit var mPromotionCourseScreenTitle: String

    /**
     * With a user whose organization has androidNewCourseUi enabled, the new detail screen opens
     * and the method returns. With no user, or with the flag off, the old screen opens. A null
     * organizationId is checked as 0.
     */
    override fun onCourseSelected(suggestedCourse: PromotionalCourse?) {
        if (isNotNull(user)) {
            if (PresentationUtility.isFeatureEnabled(context, "androidNewCourseUi",
                    user?.organizationId?:0
                )) {
                CourseNavigator.openNewDetailedCourse(context,
                    PromotionalCourseEntityDataMapper.toCourseMetaData(suggestedCourse), null)
                return
            }
        }
        CourseNavigator.openDetailedCourse(context,
            PromotionalCourseEntityDataMapper.toCourseMetaData(suggestedCourse), null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        unbinder = ButterKnife.bind(this)
        context = this
        // This is null when the extra is absent, as it is with createIntent, and then the toolbar
        // uses the string resource title.
        screenName = intent.getStringExtra("screen_name")

        // The component is built before the user fetch starts, so getComponent is already non-null
        // when the fragment is added.
        initComponent()
        loadUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings made in onCreate.
        unbinder?.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button closes this screen instead of navigating up.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun getUser(): User? {
        return user
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    private fun loadUser() {
        // The callback may run after the activity is gone, since nothing here cancels it.
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                this@SuggestedCourseActivity.user = user
                // The toolbar is set up only on success, using screenName when it has text and the
                // resource title otherwise.
                ActionBarUtil.setupToolbar(context,
                    mToolbar,
                    if (PresentationUtility.hasText(screenName)) screenName else mPromotionCourseScreenTitle,
                    true, true, null, this@SuggestedCourseActivity.user?.organizationId ?: 0)
                showCourseListFragment()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", error.message)
                }
                showCourseListFragment()
            }
        })
    }

    private fun showCourseListFragment() {
        // Each call adds a new fragment instance into the common container; the user fetch
        // triggers exactly one call.
        addFragment(R.id.fragment_common_container, SuggestedCourseListFragment.newInstance())
    }

    override fun getComponent(): SuggestedCourseComponent? {
        return component
    }

    private fun initComponent() {
        component = DaggerSuggestedCourseComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
        // Also injects this activity through the application component, which must happen before
        // loadUser reads mSessionManagerService.
        getApplicationComponent().inject(this)
    }

    companion object {

        /**
         * Builds an intent with no extras.
         */
        fun createIntent(context: Context?): Intent {
            return Intent(context, SuggestedCourseActivity::class.java)
        }
    }
}
