/*
 * Opens a full-screen e-learning list. It builds its injector first, then loads the signed-in user
 * and that user's organisation from the session service, and only then sets up the toolbar and
 * adds the list fragment. The fragment reads the user and organisation back through
 * ELearningFragmentListener, and either one can still be null if its load failed.
 */
package com.galvatro.feature.learning.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.learning.ELearningFragmentListener
import com.galvatro.feature.learning.di.DaggerELearningComponent
import com.galvatro.feature.learning.di.ELearningComponent
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Shows the e-learning course list full screen. It loads the signed-in user and organisation
 * first and hands them to the list through ELearningFragmentListener.
 */
class ELearningViewAllActivity : BaseActivity(), HasComponent<ELearningComponent>, ELearningFragmentListener {

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    /**
     * Stays null until one of the load callbacks adds the fragment.
     */
    private var fragment: ELearningFragment? = null
    /**
     * Built in onCreate before loading starts, so it is set by the time any fragment is added.
     */
    private var component: ELearningComponent? = null
    private var unbinder: Unbinder? = null
    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_learning_plan)
        // Binds mToolbar, which the load callbacks later pass to setupToolbar.
        unbinder = ButterKnife.bind(this)
        context = this
        // Must run before loadUser, because the load callbacks can add a fragment.
        initComponent()
        loadUser()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Applied after the back press so the closing animation replaces the default one.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, and is skipped if onCreate stopped before bind.
        unbinder?.unbind()
    }

    private fun addFragment() {
        fragment = ELearningFragment.newInstance()
        // The !! is safe because the field was assigned on the line before.
        addFragment(R.id.fl_channelDetail_fragmentContainer, fragment!!)
    }

    /**
     * User, then organisation, then toolbar and list; the list reads both in its onCreate.
     */
    private fun loadUser() {
        // On error the user stays null, so the organisation is skipped, the toolbar gets
        // organisation id 0, and the list is added without either value.
        mSessionManagerService.fetchList(object : SingleSubscriber<Any>() {
            override fun onError(error: Throwable) {
                Timber.e("User Error:" + error.message)
                ActionBarUtil.setupToolbar(context, mToolbar, null, true, true, null, user?.organizationId ?: 0)
                addFragment()
            }

            override fun onSuccess(user: Any) {
                // The cast throws if the session returns something other than a User.
                this@ELearningViewAllActivity.user = user as User
                // The organisation is loaded only after the user is set, because its lookup needs
                // user.organizationId.
                loadOrganization()
            }
        })
    }

    private fun loadOrganization() {
        // If the session service is null, no lookup is made and no list is added.
        if (isNotNull(mSessionManagerService)) mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
            override fun onSuccess(organization: Organization) {
                this@ELearningViewAllActivity.organization = organization
                // The organisation error path below adds the list without running this toolbar
                // setup.
                ActionBarUtil.setupToolbar(context, mToolbar, null, true, true, null, user?.organizationId ?: 0)
                addFragment()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get LoggedInUser Organization from session manager " + error.message)
                }
                addFragment()
            }
        }, user!!.organizationId)
    }

    override fun getComponent(): ELearningComponent? {
        // Null only before onCreate has called initComponent.
        return component
    }

    override fun getUser(): User? {
        // Null until the user load succeeds, and stays null if that load fails.
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    private fun initComponent() {
        // No custom-tab module is given, so build supplies the default one.
        component = DaggerELearningComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            // The intent carries no extras; the activity loads everything from the session.
            return Intent(context, ELearningViewAllActivity::class.java)
        }
    }
}
