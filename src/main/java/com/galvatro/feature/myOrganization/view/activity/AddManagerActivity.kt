/*
 * Hosts the add-manager screen. It reads a user id from the launching intent, builds its DI
 * component, and then runs three lookups in a chain through the session manager service: first the
 * session user, then the user for that id, then the organization keyed by the session user's
 * organization id. A failed lookup ends the chain early. Every ending path attaches the fragment,
 * which reads the loaded users and organization back through the listener getters, and any of
 * these may still be null.
 */
package com.galvatro.feature.myOrganization.view.activity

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
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.myOrganization.view.di.components.AddManagerComponent
import com.galvatro.feature.myOrganization.view.di.components.DaggerAddManagerComponent
import com.galvatro.feature.myOrganization.view.fragment.AddManagerFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.view.BaseActivity
import kotlin.jvm.JvmStatic
import rx.SingleSubscriber
import timber.log.Timber

class AddManagerActivity : BaseActivity(), HasComponent<AddManagerComponent>,
    AddManagerFragment.MyOrganizationFragmentListener {
    private lateinit var mAddManagerComponent: AddManagerComponent
    private var unbinder: Unbinder? = null
    /**
     * Set only by the second lookup, which is keyed by userId, and returned by getCurrentUser.
     */
    private var managedUser: User? = null
    /**
     * Set by the first lookup. Its organizationId keys the organization fetch, and getTargetUser
     * returns it.
     */
    private var sessionUser: User? = null
    private var organization: Organization? = null
    private lateinit var mContext: Context
    private lateinit var mAddManagerFragment: AddManagerFragment
    /**
     * Stays -1 only when no intent is present; an intent without the "userId" extra sets it to 0
     * instead.
     */
    private var userId = -1

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindString(R.string.my_organization_title)
    lateinit var mMyOrganizationTitle: String

    /**
     * Add AddManagerFragment
     */
    private fun addFragment() {
        // Assigned only here, so the property is uninitialized until one of the load paths
        // finishes.
        mAddManagerFragment = AddManagerFragment.newInstance()
        addFragment(R.id.fragment_common_container, mAddManagerFragment)
    }

    /**
     * Load the logged-in user, then the user given by userId
     */
    private fun loadSessionUser() {
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                sessionUser = user
                // Runs only after the first lookup succeeds, so sessionUser is already set when
                // fetchOrganizationInfo reads its organizationId.
                mSessionManagerService.fetchByGroup(object : SingleSubscriber<User>() {
                    override fun onSuccess(user: User) {
                        managedUser = user
                        fetchOrganizationInfo()
                    }

                    override fun onError(error: Throwable) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("User Error:%s", """${error.message}""")
                        }
                        // This failure path skips the organization fetch and toolbar setup, so the
                        // fragment sees a null managedUser and a null organization.
                        addFragment()
                    }
                }, userId)
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("User Error:%s", """${error.message}""")
                }
                // If the first lookup fails, sessionUser, managedUser and organization all stay
                // null when the fragment is added.
                addFragment()
            }
        })
    }

    /**
     * This API will have details about the organization configurations.
     */
    private fun fetchOrganizationInfo() {
        mSessionManagerService
            .fetchByCode(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    this@AddManagerActivity.organization = organization
                    // The toolbar is configured only on this success path. The last argument falls
                    // back to 0 when managedUser or its organization id is null.
                    ActionBarUtil.setupToolbar(
                        mContext,
                        mToolbar,
                        mMyOrganizationTitle,
                        true,
                        true,
                        null,
                        managedUser?.organizationId ?:0
                    )
                    addFragment()
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("getOrganizationInfo API error callback from database" + error.message)
                    }
                    addFragment()
                }
            }, sessionUser?.organizationId ?: 0)
    }

    private fun initComponent() {
        mAddManagerComponent = DaggerAddManagerComponent.builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule()).build()
        getApplicationComponent().inject(this)
    }

    /**
     * Returns the user loaded by userId, not the session user, and is null until the second lookup
     * succeeds.
     */
    override fun getCurrentUser(): User? {
        return managedUser
    }

    /**
     * Returns the logged-in user from the first lookup.
     */
    override fun getTargetUser(): User? {
        return sessionUser
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        mContext = this
        val intent = intent
        if (intent != null) {
            userId = intent.getIntExtra("userId", 0)
        }
        // Binding must come before loadSessionUser, because the organization callback reads
        // mToolbar and mMyOrganizationTitle.
        unbinder = ButterKnife.bind(this)
        initComponent()
        loadSessionUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null check covers a destroy that happens before binding has run.
        if (unbinder != null) {
            unbinder!!.unbind()
        }
    }


    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // Up navigation is treated as back, and the event still goes to super, whose result is
            // returned.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Because this is lateinit, calling it before initComponent runs in onCreate throws.
     */
    override fun getComponent(): AddManagerComponent {
        return mAddManagerComponent
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, AddManagerActivity::class.java)
        }
    }
}
