/*
 * Hosts the promotional course detail screen. onCreate binds views, reads the course from the
 * "promotional_course" extra, builds the Dagger component and asks the session manager for the
 * user. When that request returns, with success or error, the toolbar is set up (only if there is
 * a user), and a new detail fragment holding the course is placed in the container. The fragment
 * can read the user, session service and component through this activity, and getUser returns null
 * until the lookup succeeds.
 */
package com.galvatro.feature.promotionCourseDetail.view.activity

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
import com.galvatro.domain.model.PromotionalCourse
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.promotionCourseDetail.components.DaggerPromotionCourseComponent
import com.galvatro.feature.promotionCourseDetail.components.PromotionCourseComponent
import com.galvatro.feature.promotionCourseDetail.view.fragment.PromotionCourseDetailFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

class PromotionCourseDetailActivity : BaseActivity(),
    HasComponent<PromotionCourseComponent?>,
    PromotionCourseDetailFragment.PromotionCourseDetailFragmentListener {

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindString(R.string.detailedcourse_description_screen_title)
    lateinit var mDetailedCourseScreenTitle: String
    private var promotionalCourse: PromotionalCourse? = null

    /**
     * Null until initComponent runs in onCreate.
     */
    private var component: PromotionCourseComponent? = null
    private var unbinder: Unbinder? = null
    private var context: Context? = null
    private var user: User? = null

    override fun getUser(): User? {
        return user
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun getComponent(): PromotionCourseComponent? {
        return component
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        unbinder = ButterKnife.bind(this)
        context = this
        // A missing extra gives null; an extra of another type throws ClassCastException.
        promotionalCourse = intent.getSerializableExtra("promotional_course") as PromotionalCourse?
        initComponent()
        // Runs after initComponent, so the component exists before either callback adds the
        // fragment.
        loadUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow closes the screen with the same exit animation used for back.
        if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun loadUser() {
        // If the session service is null, neither callback runs and no fragment is ever added.
        mSessionManagerService?.fetchList(object : SingleSubscriber<User?>() {
            override fun onSuccess(currentUser: User?) {
                user = currentUser
                val loadedUser = user
                // Without a user the toolbar keeps no title or home arrow.
                if (loadedUser != null) {
                    ActionBarUtil.setupToolbar(
                        context,
                        mToolbar, mDetailedCourseScreenTitle,
                        true,
                        true, null, loadedUser.organizationId
                    )
                }
                addDetailFragment()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) Timber.e(
                    "Unable to get user from session manager %s",
                    error.message
                )
                // On error the fragment is still shown, but getUser stays null.
                addDetailFragment()
            }
        })
    }

    private fun addDetailFragment() {
        // A new fragment is created on every call. The course is set on it before it replaces any
        // fragment restored in the container, which has neither the course nor the user.
        val contentFragment: PromotionCourseDetailFragment = PromotionCourseDetailFragment.create()
        contentFragment.setPromotionalCourse(promotionalCourse)
        replaceFragment(R.id.fragment_common_container, contentFragment)
    }

    /**
     * Initialize dagger component
     */
    private fun initComponent() {
        component = DaggerPromotionCourseComponent.builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule())
            .build()
    }

    companion object {
        /**
         * No extra is added, so the caller must put "promotional_course" on the intent or the
         * course will be null.
         */
        @JvmStatic
        fun newIntent(context: Context?): Intent {
            return Intent(context, PromotionCourseDetailActivity::class.java)
        }
    }
}
