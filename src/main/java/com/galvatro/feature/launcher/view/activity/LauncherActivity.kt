/*
 * Hosts the launcher fragment and routes its navigation requests to the base navigator. On
 * creation it binds resources, reads the app's managed configuration from RestrictionsManager,
 * registers a receiver for restriction changes and builds its Dagger component. It then adds the
 * fragment, so the configuration and the component are set before the fragment is added. Later
 * restriction changes are rebuilt into a new ManagedConfig and pushed to the fragment, and the
 * receiver is unregistered in onDestroy.
 */
package com.galvatro.feature.launcher.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.RestrictionsManager
import android.os.Bundle
import butterknife.BindColor
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.feature.launcher.ManagedConfig
import com.galvatro.feature.launcher.di.components.DaggerLauncherComponent
import com.galvatro.feature.launcher.di.components.LauncherComponent
import com.galvatro.feature.launcher.view.fragment.LauncherFragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import timber.log.Timber

class LauncherActivity : BaseActivity(), HasComponent<LauncherComponent>, LauncherFragment.LauncherListener {

    /**
     * Null until initComponent runs in onCreate; getComponent returns it as it is.
     */
    private var launcherComponent: LauncherComponent? = null
    private var context: Context? = null
    private var unbinder: Unbinder? = null

    private var restrictionsManager: RestrictionsManager? = null
    /**
     * Replaced on every restriction-change broadcast and read by the fragment through
     * getManagedConfig.
     */
    private var managedConfig: ManagedConfig? = null
    private var launcherFragment: LauncherFragment?= null

    /**
     * Filled by ButterKnife.bind in onCreate, which runs before this color is applied to the
     * action bar.
     */
    @BindColor(R.color.pre_login_screen_primary)
    @JvmField
    var mToolbarColor: Int = 0

    companion object {
        /**
         * Create an intent to launch LauncherActivity
         */
        @JvmStatic
        fun getStartIntent(context: Context?): Intent {
            // Returns an explicit intent aimed at this activity class.
            return Intent(context, LauncherActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launcher)
        // The context has to be set before registerRestrictionsReceiver, which looks up the system
        // service through it.
        context = this
        unbinder = ButterKnife.bind(this)
        registerRestrictionsReceiver()
        initComponent()
        addLauncherFragment()
        ActionBarUtil.setActionBarColor(this, mToolbarColor)
        getApplicationComponent().inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
        // Unregisters on the same instance the receiver was registered on in onCreate.
        context?.unregisterReceiver(managedConfigReceiver)
    }

    override fun openOrganizationSignIn(organization: Organization?) {
        mBaseNavigator.navigateToLogin(
                context, organization, false, null)
    }

    override fun onBothRectanglesPressed() {
        mBaseNavigator.navigateToSecret(this, "launcher_screen")
    }

    override fun openOrganizationSignUp(organization: Organization?) {
        // A null organization is ignored, so no screen opens.
        if (organization != null) {
            navigateToOrganization(organization)
        }
    }

    override fun openLoginScreen(isSignUpScreen: Boolean) {
        mBaseNavigator.navigateToLoginToOrg(this, isSignUpScreen)
    }

    private fun navigateToOrganization(organization: Organization?) {
        // Destinations are checked in order: identity-provider login first, then magic-link
        // confirmation for an organization on a known host, otherwise sign-up. For example, an
        // organization with IdP login off on a known host goes to the magic-link screen.
        var idpLogin = false
        organization?.let { org ->
            idpLogin = PresentationUtility.isIdpLoginEnabled(org.hostName,
                    org.id, this)
        }
        if (idpLogin) {
            mBaseNavigator.navigateToLogin(this, organization, false, null)
        } else if (PresentationUtility.isOrganizationOnKnownHost(organization, this)) {
            mBaseNavigator.navigateToLoginConfirmMagicLink(context, null, null, organization)
        } else {
            mBaseNavigator.navigateToSignUp(this, organization, false, null, null)
        }
    }

    /*
          register BroadCastReceiver for managedConfig
       */
    private fun registerRestrictionsReceiver() {
        try {
            // If the cast throws, the catch below logs only when EdDataConstant.enableFlag is set,
            // and the receiver registration that follows is skipped.
            restrictionsManager = context?.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager
            if (isNotNull(restrictionsManager)) {
                managedConfig = ManagedConfig.Builder().setRestrictions(restrictionsManager?.applicationRestrictions).build()
            }
            val intentFilter = IntentFilter(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED)
            // Listens for ACTION_APPLICATION_RESTRICTIONS_CHANGED so that runtime edits to the
            // configuration reach this activity.
            registerReceiver(managedConfigReceiver, intentFilter)
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Caught exception to get manages config :%s", exception.message)
            }
        }
    }

    /**
     * Created with the activity instance, before onCreate registers it.
     */
    var managedConfigReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            //When user modifies ManagedConfig during runtime,
            // pass the managedConfig data to components depending on it
            if (isNotNull(restrictionsManager)) {
                // A fresh ManagedConfig is built from the current restrictions rather than the old
                // one being updated.
                managedConfig = ManagedConfig.Builder().setRestrictions(restrictionsManager?.applicationRestrictions).build()
                if (isNotNull(launcherFragment)) {
                    launcherFragment?.applyManagedConfig(managedConfig)
                }
            }
        }
    }

    override fun getManagedConfig(): ManagedConfig? {
        return managedConfig
    }

    private fun addLauncherFragment() {
        launcherFragment =  LauncherFragment.newInstance()
        // The fragment reference is kept so the receiver can push later configuration changes to
        // it.
        addFragment(R.id.fragment_launcher_container, launcherFragment)
    }

    private fun initComponent() {
        launcherComponent = DaggerLauncherComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    override fun getComponent(): LauncherComponent? {
        return launcherComponent
    }
}
