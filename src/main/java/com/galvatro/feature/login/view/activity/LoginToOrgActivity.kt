/*
 * Hosts LoginToOrgFragment after building a LoginComponent and loading the current user from the
 * session manager. onCreate reads the "sign_up_screen" flag first; it drives the toolbar title,
 * the mode the fragment is created with and, later, whether navigateToLoginScreen goes to sign-up
 * or login. Injection runs before loadSessionUser because that method depends on
 * mSessionManagerService. Both the success and the error callback set up the toolbar and show the
 * fragment, so the fragment appears even when no user can be fetched. The fragment calls back
 * through the listener methods and can register a LoginToOrgActivityListener to hear back presses.
 */
package com.galvatro.feature.login.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar

import butterknife.BindColor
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
import com.galvatro.feature.login.di.components.DaggerLoginComponent
import com.galvatro.feature.login.di.components.LoginComponent
import com.galvatro.feature.login.view.fragment.LoginToOrgFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

class LoginToOrgActivity: BaseActivity(), HasComponent<LoginComponent>, LoginToOrgFragment.LoginToOrgListener {

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindColor(R.color.pre_login_screen_primary)
    @JvmField
    var mToolbarColor = 0

    @BindString(R.string.launcher_btnText_signup)
    lateinit var mHeaderTitleStrSignUp:String

    @BindString(R.string.launcher_btnText_signin)
    lateinit var mHeaderTitleStr:String

    /**
     * Set from the "sign_up_screen" extra; false when the extra is absent.
     */
    private var signUpScreen: Boolean = false
    private var unbinder:Unbinder? = null
    private var loginComponent:LoginComponent? = null
    private var context:Context? = null
    /**
     * Stays null until the session fetch succeeds; getUser and sign-up navigation read it, so the
     * fragment sees null before then or after a failed fetch.
     */
    private var user:User? = null
    /**
     * Registered by the fragment through registerActivityListener and notified on both the back
     * key and the toolbar up button, before the activity finishes.
     */
    var listener:LoginToOrgActivityListener? = null

    interface LoginToOrgActivityListener {
        fun onBackPressed()
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context?) = Intent(context, LoginToOrgActivity::class.java)
    }

    private fun loadSessionUser() {
        // When mSessionManagerService is null nothing runs, so neither the toolbar nor the
        // fragment is set up.
        if(mSessionManagerService != null){
            mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
                override fun onError(error: Throwable) {
                    if(EdDataConstant.enableFlag)
                        Timber.e("Unable to get user from session manager %s", error.message)
                    // Guards against the toolbar field not being set when the callback arrives,
                    // for example after onDestroy has unbound the views.
                    if (this@LoginToOrgActivity::mToolbar.isInitialized) {
                        ActionBarUtil.setupToolbar(context, mToolbar, if(signUpScreen) mHeaderTitleStrSignUp else mHeaderTitleStr,
                            true, true, PresentationUtility.colorToHex(mToolbarColor), user?.organizationId ?:0)
                    }
                    showLoginFragment()
                }

                override fun onSuccess(user1: User?) {
                    // Stored before the toolbar reads its organizationId and before the fragment
                    // can ask for it through getUser.
                    user = user1
                    if (this@LoginToOrgActivity::mToolbar.isInitialized) {
                        ActionBarUtil.setupToolbar(context, mToolbar, if(signUpScreen) mHeaderTitleStrSignUp else mHeaderTitleStr,
                            true, true, PresentationUtility.colorToHex(mToolbarColor), user?.organizationId ?:0)
                    }
                    showLoginFragment()
                }
            })
        }
    }

    private fun showLoginFragment() {
        // Each call replaces whatever is in the container with a new fragment built with the
        // current sign-up flag.
        replaceFragment(R.id.fragment_login_to_org_container, LoginToOrgFragment.newInstance(signUpScreen))
    }

    /**
     * Builds the feature component from the base activity's application component and activity
     * module; getComponent returns null until this has run.
     */
    private fun initComponent() {
        loginComponent = DaggerLoginComponent.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .build()
    }

    override fun getComponent(): LoginComponent? = loginComponent

    override fun registerActivityListener(listener: LoginToOrgActivityListener?) {
        this.listener = listener
    }

    override fun getUser(): User? = user

    override fun navigateToLoginScreen(organization: Organization?) {
        // Sign-up also passes the fetched user, which may still be null; login passes only the
        // organization.
        if(signUpScreen) {
            mBaseNavigator.navigateToSignUp(this, organization, false, null, user)
        } else {
            mBaseNavigator.navigateToLogin(this, organization, false, null)
        }
    }

    override fun getSessionManager(): SessionManagerService {
        return mSessionManagerService
    }

    /**
     * The listener is told first, then the default back handling runs.
     */
    public override fun onBackPressed() {
        listener?.onBackPressed()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before any UI setup because the title and the fragment mode both depend on it.
        signUpScreen = intent.getBooleanExtra("sign_up_screen", false)
        setContentView(R.layout.activity_login_to_org)
        unbinder = ButterKnife.bind(this)
        this.context = this
        initComponent()
        // Runs before loadSessionUser, which depends on mSessionManagerService.
        applicationComponent.inject(this)
        loadSessionUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        if(unbinder != null){
            unbinder!!.unbind()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if(item.itemId == android.R.id.home) {
            // Notifies the listener like the back key does, but finishes directly instead of
            // running the default back handling.
            listener?.onBackPressed()
            finish()
            true
        }else{
            super.onOptionsItemSelected(item)
        }
    }
}
