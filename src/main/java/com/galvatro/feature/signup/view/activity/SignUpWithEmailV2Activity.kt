/*
 * Runs the email sign-up screen. onCreate reads an Organization extra, builds the SignUpComponent,
 * sets up a titled toolbar with a back arrow and adds SignUpWithEmailV2Fragment. The fragment
 * reports user choices through ConfirmEmailButtonListener, and each callback routes through
 * mBaseNavigator to login, login-to-org, sign-up or magic-link confirmation. The organization held
 * here comes only from the intent. Only getOrganization and the magic-link route use it, while the
 * login and SSO routes use the organization passed to the callback.
 */
package com.galvatro.feature.signup.view.activity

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
import com.galvatro.domain.model.Organization
import com.galvatro.feature.signup.di.components.DaggerSignUpComponent
import com.galvatro.feature.signup.di.components.SignUpComponent
import com.galvatro.feature.signup.view.fragment.SignUpWithEmailV2Fragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity

import kotlin.jvm.JvmField

class SignUpWithEmailV2Activity : BaseActivity(),
        HasComponent<SignUpComponent>,
        SignUpWithEmailV2Fragment.ConfirmEmailButtonListener {


    @BindString(R.string.launcher_btnText_signup)
    lateinit var mSignUpTitle: String

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindColor(R.color.pre_login_screen_primary)
    @JvmField
    var mToolbarColor = 0
    private var component: SignUpComponent? = null
    private var unbinder: Unbinder? = null
    private var organization: Organization? = null
    private var context: Context? = null

    /**
     * When isSignUpScreen is true, the organization argument is ignored and only the flag goes to
     * login-to-org. When it is false, the given organization opens the standard login.
     */
    override fun openSignUpOrLogin(organization: Organization?, isSignUpScreen: Boolean) {
        if (isSignUpScreen){
            mBaseNavigator.navigateToLoginToOrg(this, isSignUpScreen)
        }else{
            mBaseNavigator.navigateToLogin(this, organization, false, null)
        }
    }

    /**
     * A null organization does nothing, so the screen stays as it is.
     */
    override fun onSsoSignUp(organization: Organization?) {
        if (organization != null) {
            openOrganization(organization)
        }
    }

    private fun openOrganization(organization: Organization) {
        // If either the known-host check or the partner onboarding check passes, the login screen
        // opens. Only when both fail does sign-up open.
        if (PresentationUtility.isOrganizationOnKnownHost(organization, this) ||
                PresentationUtility.isPartnerOnBoardingEnabled(
                organization.hostName,
                organization.id,
                    this
            )
        ) {
            mBaseNavigator.navigateToLogin(this, organization, false, null)
        } else {
            mBaseNavigator.navigateToSignUp(this, organization, false, null, null)
        }
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup_with_email)
        unbinder = ButterKnife.bind(this)
        context = this
        // An absent extra leaves organization null, and any other type stored under "organization"
        // makes the cast throw.
        organization = intent.getSerializableExtra("organization") as Organization?
        initInjector()
        // Runs after ButterKnife.bind, because it reads the bound toolbar, title and color.
        initToolbar()
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    private fun initInjector() {
        component = DaggerSignUpComponent.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .build()
    }

    private fun initToolbar() {
        ActionBarUtil.setupToolbar(context,
                mToolbar, mSignUpTitle, true, true,
                PresentationUtility.colorToHex(mToolbarColor), organization?.id ?: 0)
        showFragment()
    }

    private fun showFragment() {
        addFragment(R.id.fragment_sign_up_with_email_container, SignUpWithEmailV2Fragment.newInstance())
    }

    override fun getComponent(): SignUpComponent? {
        return component
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button closes this activity, and every other item is handled by
        // BaseActivity.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onStandardLogin(organization: Organization?) {
        mBaseNavigator.navigateToLogin(context, organization, false, null)
    }

    override fun onEmailEntered(emailAddress: String?) {
        // The typed email goes into authAccessTokenOrEmail. The "from_sign_up" tag and the
        // intent's organization are passed along to the magic-link confirmation.
        val authInfo = AuthInfo()
        authInfo.authAccessTokenOrEmail = emailAddress
        mBaseNavigator.navigateToLoginConfirmMagicLink(this, authInfo, "from_sign_up", organization)
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    companion object {

        fun newIntent(context: Context?): Intent {
            return Intent(context, SignUpWithEmailV2Activity::class.java)
        }

    }


}
