/*
 * Hosts the paywall screen and supplies it with the logged-in user and that user's organization.
 * onCreate builds the Dagger component first, then starts an asynchronous user lookup. If the user
 * exists, an organization lookup follows. The paywall fragment is added only once these lookups
 * settle, so the fragment can read both values through PayWallListener when its view is created.
 * Every success or error path ends by adding the fragment, with the values left null when they
 * could not be loaded.
 */
package com.galvatro.feature.payment.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.payment.components.DaggerPayWallComponent
import com.galvatro.feature.payment.components.PayWallComponent
import com.galvatro.feature.payment.view.fragment.PayWallFragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber

class PayWallActivity : BaseActivity(), HasComponent<PayWallComponent>, PayWallFragment.PayWallListener {

    /**
     * Built in onCreate before any fragment is added. The fragment's injection pulls it through
     * getComponent.
     */
    private var payWallComponent: PayWallComponent? = null

    private var user: User? = null

    private var organization: Organization? = null

    /**
     * Holds this activity, set in onCreate, for navigation calls made from callbacks.
     */
    private var context: Context? = null

    private var unbinder: Unbinder? = null

    override fun navigateHome() {
        BaseNavigator.navigateToHome(context, true)
    }

    /**
     * Each path ends in addPayWallFragment exactly once. A null user adds the fragment at once. A
     * loaded user adds it after the organization lookup succeeds or fails. A failed user lookup
     * adds it with no user.
     */
    private fun loadLoggedInUser() {
        mSessionManagerService?.fetchList(object : SingleSubscriber<User?>() {
            override fun onSuccess(u: User?) {
                // Stored before the fragment is added, because the fragment copies it in
                // onCreateView.
                user = u
                if (u == null) addPayWallFragment()
                // Runs only for a non-null user, so it never overlaps the null branch above.
                user?.let {
                    mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization?>() {
                        override fun onSuccess(org: Organization?) {
                            organization = org
                            addPayWallFragment()
                        }

                        override fun onError(error: Throwable) {
                            addPayWallFragment()
                        }
                    }, it.organizationId)
                }
            }

            override fun onError(error: Throwable) {
                addPayWallFragment()
            }
        })
    }

    private fun initComponent() {
        payWallComponent = DaggerPayWallComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getComponent(): PayWallComponent? {
        return payWallComponent
    }

    /**
     * Creates a fresh fragment in the common container. It has no arguments, because all its data
     * comes back through this activity's listener methods.
     */
    private fun addPayWallFragment() {
        addFragment(R.id.fragment_common_container, PayWallFragment.newInstance())
    }

    /**
     * The exit animation is set after super.onBackPressed so it applies to the closing transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paywall)
        // The unbinder is kept so onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this)
        this.context = this
        // Must come before loadLoggedInUser, because the fragment added by the callbacks needs
        // this component for injection.
        initComponent()
        loadLoggedInUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // The toolbar home button closes the screen with the same exit animation as back. It
            // returns true to mark the item as handled.
            item.itemId == android.R.id.home -> {
                finish()
                overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {

        /**
         * Exposed as a static method so Java callers can call PayWallActivity.newIntent directly.
         */
        @JvmStatic
        fun newIntent(context: Context?): Intent {
            return Intent(context, PayWallActivity::class.java)
        }
    }
}
