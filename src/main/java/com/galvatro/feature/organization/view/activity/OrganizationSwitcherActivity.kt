package com.galvatro.feature.organization.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.constant.EdDomainConstant
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.organization.di.components.DaggerOrganizationComponent
import com.galvatro.feature.organization.di.components.OrganizationComponent
import com.galvatro.feature.organization.view.fragment.OrganizationSwitcherFragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

class OrganizationSwitcherActivity : BaseActivity(), HasComponent<OrganizationComponent>, OrganizationSwitcherFragment.OrganizationSwitcherListener {
    
    private var organizationComponent: OrganizationComponent? = null
    private var user: User? = null
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    private var organization: Organization? = null

    companion object {
        
        /**
         * Exposed as a static method so Java callers can use it without Companion.
         */
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, OrganizationSwitcherActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fsp_registration)
        unbinder = ButterKnife.bind(this)
        // The component is built before loading starts, so getComponent returns it by the time the
        // fragment is added.
        context = this
        initComponent()
        // The session manager that loadOrganization asks is one of BaseActivity's injected members.
        getApplicationComponent().inject(this)
        loadOrganization()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Null if onCreate stopped before bind ran.
        unbinder?.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() === android.R.id.home) {
            finish()
            // Same exit animation as closeActivity and back press.
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The fragment is shown after both success and failure, so getCurrentUser may return null.
     */
    private fun loadUser() {
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                this@OrganizationSwitcherActivity.user = user
                showSwitcherFragment()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag){ Timber.e("Unable to get user from session manager %s", error.message) }
                showSwitcherFragment()
            }
        })
    }

    /**
     * Runs the chain organization, then user, then fragment. A failure at either step still moves
     * on. If mSessionManagerService is null, nothing loads and no fragment is shown.
     */
    private fun loadOrganization() {
        val subscriber = object : SingleSubscriber<Organization>() {
            override fun onSuccess(organization: Organization) {
                this@OrganizationSwitcherActivity.organization = organization
                loadUser()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag){
                    Timber.e("Unable to get LoggedInUser Organization from session manager %s", error.message)
                }
                loadUser()
            }
        }

        // This runs before loadUser, so user is still null on the first pass and the code sent is
        // 0.
        mSessionManagerService?.fetchByCode(subscriber, user?.organizationId ?: 0)
    }

    private fun initComponent() {
        organizationComponent = DaggerOrganizationComponent.builder()
                .activityModule(getActivityModule())
                .applicationComponent(getApplicationComponent())
                .build()
    }

    private fun showSwitcherFragment() {
        addFragment(R.id.fm_fsp_Container, OrganizationSwitcherFragment.newInstance())
    }

    override fun onSwitchCompleted() {
        BaseNavigator.navigateToReceptionMain(this, false)
    }

    override fun getCurrentUser(): User? {
        return this.user
    }

    override fun getOrganization(): Organization? {
        return this.organization
    }

    override fun getSessionManager(): SessionManagerService? {
        return mSessionManagerService;
    }

    override fun onLogoutRequested() {
        mBaseNavigator.navigateToLoginToOrg(this, false)
    }

    override fun closeActivity() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun getComponent(): OrganizationComponent? {
        return this.organizationComponent;
    }

    /**
     * Back goes through closeActivity so it gets the same exit animation as the home button.
     */
    override fun onBackPressed() {
        closeActivity()
    }

    override fun onResume() {
        super.onResume()
        // Reset on every resume, including returning from another screen.
        EdDomainConstant.isEnvironmentReady = false
    }

}
