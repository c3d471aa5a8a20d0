/*
 * Hosts the sign-up-by-user-info screen. It reads an optional Organization from the launching
 * intent, builds a SignUpComponent that fragments get through getComponent, styles the toolbar and
 * adds SignUpViaUserInfoFragment into the shared container. The fragment calls back through
 * ConfirmEmailButtonListener. A confirmed email leads to the magic-link login confirmation and
 * closes this activity, while a sign-in request picks a login route based on host checks. Back and
 * toolbar-home exits both play the same slide-out transition.
 */
package com.galvatro.feature.signUpViaUserInfo.view.activity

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
import com.galvatro.feature.signUpViaUserInfo.view.fragment.SignUpViaUserInfoFragment
import com.galvatro.feature.signup.di.components.DaggerSignUpComponent
import com.galvatro.feature.signup.di.components.SignUpComponent
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity
import kotlin.jvm.JvmField

class SignUpViaUserInfoActivity : BaseActivity(), HasComponent<SignUpComponent>, SignUpViaUserInfoFragment.ConfirmEmailButtonListener {

    @JvmField
    @BindColor(R.color.pre_login_screen_primary)
    var mSignUpBackGroundColor: Int = 0

    @BindString(R.string.launcher_btnText_signup)
    public lateinit var mSignUpTitle: String

    private var signUpComponent: SignUpComponent? = null

    private var unbinder: Unbinder? = null

    @BindView(R.id.toolbar)
    public lateinit var mToolbar: Toolbar

    private var context: Context? = null

    private var organization: Organization? = null

    companion object {
        fun createIntent(context: Context?): Intent = Intent(context, SignUpViaUserInfoActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_common)
        unbinder = ButterKnife.bind(this)
        context = this
        // A missing extra gives null, so the toolbar later gets organization id 0. This must be
        // read before setupActionBar uses it.
        organization = intent.getSerializableExtra("organization") as Organization?

        initSignUpComponent()
        // Runs after the component is built, so the fragment it adds can already get the
        // component.
        setupActionBar()
    }

    private fun initSignUpComponent() {
        val activityModule = activityModule
        val applicationComponent = getApplicationComponent()
        // Kept so getComponent can return it. Before onCreate reaches this line, getComponent
        // returns null.
        signUpComponent = DaggerSignUpComponent.builder()
                .activityModule(activityModule)
                .applicationComponent(applicationComponent)
                .build()
    }

    private fun setupActionBar() {
        // The toolbar color is the bound color resource turned into a hex string. The organization
        // id falls back to 0 when no organization was passed.
        ActionBarUtil.setupToolbar(context, mToolbar, mSignUpTitle, true, true, PresentationUtility.colorToHex(mSignUpBackGroundColor), organization?.id ?: 0)

        addSignUpFragment()
    }

    private fun addSignUpFragment() {
        addFragment(R.id.fragment_common_container, SignUpViaUserInfoFragment.newInstance())
    }

    /**
     * The email from the fragment goes into the token-or-email field and is tagged
     * from_sign_up_mail. Then finish removes this screen from the back stack.
     */
    override fun onEmailConfirmed(userName: String?) {
        val authInfo = AuthInfo()
        authInfo.authAccessTokenOrEmail = userName
        mBaseNavigator.navigateToLoginConfirmMagicLink(this, authInfo, "from_sign_up_mail", this.organization)
        finish()
    }

    override fun onSignInRequested() {
        // If either host check on GalvaTro passes, the regular login screen gets the organization.
        // Otherwise the user goes to the login-to-organization flow. This activity stays open in
        // both cases.
        if (PresentationUtility.isKnownHost("GalvaTro") || PresentationUtility.isPrimaryDomainType("GalvaTro")) {
            mBaseNavigator.navigateToLogin(context, organization, false, null)
        } else {
            mBaseNavigator.navigateToLoginToOrg(this, false)
        }
    }

    override fun getOrganization(): Organization? = organization

    override fun getComponent(): SignUpComponent? = signUpComponent

    override fun onBackPressed() {
        super.onBackPressed()
        // Set after super so the closing transition uses these animations instead of the default
        // ones.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings made in onCreate.
        unbinder?.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow finishes the activity with the same exit animation as back and
            // consumes the event.
            android.R.id.home -> {
                finish()
                overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
