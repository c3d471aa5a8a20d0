/*
 * Hosts the settings fragment. In onCreate it binds views, builds the Dagger settings component,
 * injects, and then loads the session user. If a user is found, it next loads that user's
 * organization. Each success and error callback in that chain ends by adding SettingsFragment, so
 * the fragment appears even when lookups fail, with user or organization left null. As the
 * fragment's listener, the activity gives the fragment the user, organization and session service,
 * and carries out its navigation requests.
 */
package com.galvatro.feature.settings.view.activity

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
import com.galvatro.feature.settings.di.components.DaggerSettingsComponent
import com.galvatro.feature.settings.di.modules.SettingsModule
import com.galvatro.feature.settings.di.components.SettingsComponent
import com.galvatro.feature.settings.view.fragment.SettingsFragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.OnBoardingNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

/**
 *
 * Settings activity
 */
class SettingsActivity : BaseActivity(), HasComponent<SettingsComponent>,
        SettingsFragment.SettingsListener {

    /**
     * Built in initComponent during onCreate; getComponent returns null if asked before that.
     */
    private var settingsComponent: SettingsComponent? = null
    /**
     * Set to this in onCreate and passed to the navigators and toolbar helper.
     */
    private var context: Context? = null
    /**
     * Set only by a successful fetchUser; it stays null on failure, and getUser hands that null to
     * the fragment.
     */
    private var user: User? = null
    private var organization: Organization? = null
    private var unbinder: Unbinder? = null

    /**
     * Both bound fields are filled by ButterKnife.bind in onCreate; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    @BindString(R.string.action_settings)
    lateinit var mActionBarTitle: String

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    override fun getComponent(): SettingsComponent? {
        return settingsComponent
    }

    /**
     * The toolbar is set up only on success, because it needs the organization id; on error the
     * fragment is still added, but the toolbar is left as it is.
     */
    private fun fetchUser() {
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(value: User?) {
                user = value
                // A null user gives organization id 0 here.
                ActionBarUtil.setupToolbar(context, mToolbar, mActionBarTitle, true, true, null, user?.organizationId ?: 0)
                fetchOrganization()
            }

            override fun onError(error: Throwable) {
                val enableLog = EdDataConstant.enableFlag
                if (enableLog) {
                    Timber.e("Unable to get user from session manager %s", error.message)
                }
                addSettingsFragment()
            }
        })
    }

    private fun fetchOrganization() {
        // A null user from a successful fetch skips the lookup and adds the fragment straight away.
        if (user == null) {
            addSettingsFragment()
        } else {
            // Looks the organization up by the user's organizationId. On error, organization keeps
            // its earlier value, which is null on a first load.
            mSessionManagerService?.fetchByCode(object : SingleSubscriber<Organization>() {
                override fun onSuccess(value: Organization?) {
                    organization = value
                    addSettingsFragment()
                }

                override fun onError(error: Throwable) {
                    val enableLog = EdDataConstant.enableFlag
                    if (enableLog) {
                        Timber.e("Unable to get LoggedInUser Organization from session manager %s", error.message)
                    }
                    addSettingsFragment()
                }
            }, user!!.organizationId)
        }
    }

    /**
     * Any fragment already in the container is removed first. For example, one restored by the
     * fragment manager after recreation, when onCreate runs fetchUser again, is taken out, so a
     * single SettingsFragment stays.
     */
    private fun addSettingsFragment() {
        supportFragmentManager.findFragmentById(R.id.fragment_common_container)?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
        addFragment(R.id.fragment_common_container, SettingsFragment.create())
    }

    /**
     * Combines the application component and activity module from BaseActivity with a new
     * SettingsModule.
     */
    private fun initComponent() {
        settingsComponent = DaggerSettingsComponent.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .settingsModule(SettingsModule())
                .build()
    }

    override fun onSettingsLoaded() {
        BaseNavigator.navigateToManagerDashboardConsumptionV2(this, false)
    }

    /**
     * Embedded-content URLs keep the given title and pass true; all other URLs drop the title and
     * pass false. Without a user, the organization id falls back to 0.
     */
    override fun openWebPage(url: String?, actionbarTitle: String?) {
        if (PresentationUtility.isEmbeddedContentUrl(url)) {
            BrowserNavigator.openBrowser(context, url, actionbarTitle, true, user?.organizationId ?: 0)
        } else {
            BrowserNavigator.openBrowser(context, url, null, false, user?.organizationId ?: 0)
        }
        // The new screen animates in while this one stays still.
        overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)

    }

    override fun onSwitchAccountClicked() {
        mBaseNavigator.navigateToLoginToOrg(this, false)
    }

    override fun onMyDownloadClicked() {
        BaseNavigator.navigateToOffline(this)
    }

    override fun onTouchSequenceComplete() {
        mBaseNavigator.navigateToSecret(this, "settings_screen")
    }

    override fun openEditProfile(isChangePassword: Boolean) {
        BaseNavigator.navigateToEditProfile(this, isChangePassword)
    }

    override fun getUser(): User? {
        return this.user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    /**
     * With no user, both the onboarding data and the user passed here are null.
     */
    override fun onRefreshRequested() {
        OnBoardingNavigator().navigateOnBoarding(context, user?.onBoardingInitialData, null, user, organization, false)
    }

    override fun openOccupationEdit() {
        OnBoardingNavigator.openOccupation(context, false, "from_profile",
            user)
    }

    override fun openAdditionalInfoEdit() {
        OnBoardingNavigator.openAdditionalInfo(context, false, "from_profile")
    }

    override fun onNotificationSettingsClicked() {
        mBaseNavigator.navigateToNotificationSettings(context)
    }

    override fun onVersionClicked() {
        mBaseNavigator.navigateToDetailVersion(this)
    }

    /**
     * The exit animation is set after super, so it applies to the transition this back press
     * starts.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        unbinder = ButterKnife.bind(this)
        context = this
        // The component must exist before the fragment asks for it through getComponent.
        initComponent()
        applicationComponent.inject(this)
        // Runs last because its callbacks use the bound toolbar and the injected session service.
        // If mSessionManagerService is null, nothing is fetched and no fragment is added.
        fetchUser()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    /**
     * Releases the ButterKnife bindings made in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (unbinder != null) {
            unbinder!!.unbind()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow finishes with the same exit animation as back.
            android.R.id.home -> {
                finish()
                overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun openInterestsEdit() {
        // Checks in order: the onboarding-interests flow when a user exists and
        // isNasscomOnBoardingEnabled holds, then the host-name domain check, then the skills
        // editor. A null user makes the let yield null, which is not true, so it falls through.
        if (user?.let { PresentationUtility.isNasscomOnBoardingEnabled(user?.organizationHostName, it.organizationId, context) } == true) {
            mOnBoardingNavigator.openOnBoardingInterests(context, null, "from_profile", user)
        } else {
            if (PresentationUtility.isDomainTypeSOrG(user?.organizationHostName)) {
                OnBoardingNavigator.openGenpactInterests(context, null, "from_profile", false)
            } else
                OnBoardingNavigator.openSkills(context, false, "from_profile", false, user)
        }
    }

    override fun openOtherDetailsEdit() {
        OnBoardingNavigator.openOtherDetails(context, false, "from_profile")
    }

    companion object {

        /**
         * A plain explicit intent with no extras; the activity loads the user itself from the
         * session service.
         */
        fun createIntent(context: Context?): Intent {
            return Intent(context, SettingsActivity::class.java)
        }
    }
}
