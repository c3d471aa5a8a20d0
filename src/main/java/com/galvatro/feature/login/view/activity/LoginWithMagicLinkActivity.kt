/*
 * Hosts the magic-link step of login: onCreate binds views, builds a login component, reads
 * organization, auth info and deep-link payload from intent extras, then styles the toolbar
 * straight away with the organization's id (0 when absent) and adds the magic-link fragment. It
 * reuses the email login layout, so the same toolbar and fragment container ids apply. The
 * fragment reads organization, auth info and session service through the listener methods, and its
 * two callbacks lead either to the confirmation screen after a link is sent or to password login.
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
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.AuthInfo
import com.galvatro.domain.model.DeeplinkPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.login.di.components.DaggerLoginComponent
import com.galvatro.feature.login.di.components.LoginComponent
import com.galvatro.feature.login.view.fragment.LoginWithMagicLinkFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class LoginWithMagicLinkActivity : BaseActivity(), HasComponent<LoginComponent>, LoginWithMagicLinkFragment.LoginWithMagicLinkFragmentListener {

    @BindString(R.string.launcher_btnText_signin)
    lateinit var mSignInTitle: String

    @BindColor(R.color.pre_login_screen_background)
    @JvmField
    var mToolbarColor: Int = 0

    private var loginComponent: LoginComponent? = null

    private var organization: Organization? = null
    /**
     * Taken from the "auth_info" extra; handed to the fragment via getAuthInfo and passed on to
     * both follow-up screens.
     */
    private var authInfo: AuthInfo? = null
    private var deeplinkPayload: DeeplinkPayload? = null

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    private var unbinder: Unbinder? = null
    private var activityContext: Context? = null

    private fun initLoginComponent() {
        loginComponent =
                DaggerLoginComponent.builder()
                        .applicationComponent(getApplicationComponent())
                        .activityModule(getActivityModule())
                        .build()
    }

    /**
     * Unlike the email screen there is no session lookup; the toolbar colour key comes from
     * organization?.id, so an absent organization gives 0.
     */
    private fun setupActionBar() {
        ActionBarUtil.setupToolbar(activityContext, mToolbar, mSignInTitle, true, true,
                PresentationUtility.colorToHex(mToolbarColor),
                organization?.id ?: 0)
        addLoginFragment()
    }

    /**
     * Adds a new fragment instance each time it runs, with no check for one already in the
     * container.
     */
    private fun addLoginFragment() {
        addFragment(R.id.fragment_login_with_email_container, LoginWithMagicLinkFragment.newInstance())
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun getComponent(): LoginComponent? {
        return loginComponent
    }

    override fun onMagicLinkSent() {
        // Passes the fixed source value "from_login"; the deep-link payload is not forwarded on
        // this path.
        mBaseNavigator.navigateToLoginConfirmMagicLink(this, authInfo, "from_login", organization)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_with_email)
        unbinder = ButterKnife.bind(this)
        activityContext = this
        // activityContext must be set before setupActionBar, which passes it to the toolbar setup.
        initLoginComponent()
        getApplicationComponent().inject(this)
        // Extras are read after injection and before setupActionBar, which needs organization for
        // the toolbar.
        organization = intent.getSerializableExtra("organization") as Organization?
        authInfo = intent.getSerializableExtra("auth_info") as AuthInfo?
        deeplinkPayload = intent.getSerializableExtra("deepLinkPayload") as DeeplinkPayload?
        setupActionBar()
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else ->
                return super.onOptionsItemSelected(item)
        }
    }

    override fun openPasswordLogin() {
        // Forwards organization, auth info and payload as read in onCreate.
        mBaseNavigator.navigateToLoginWithPassword(this,organization,authInfo,deeplinkPayload)
    }

    override fun getAuthInfo(): AuthInfo? {
        return authInfo
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, LoginWithMagicLinkActivity::class.java)
        }
    }
}
