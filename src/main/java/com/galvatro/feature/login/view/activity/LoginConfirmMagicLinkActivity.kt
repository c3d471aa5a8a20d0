/*
 * Shows one of two confirmation fragments under a toolbar, chosen by the "screen_type" extra:
 * SignUpConfirmMailFragment for "from_sign_up", LoginConfirmMagicLinkFragment for anything else.
 * onCreate reads the auth info, screen type and organization from the launching intent before
 * initActionBar runs, because the toolbar title, the toolbar's organization id and the fragment
 * choice all depend on them. initActionBar sets up the toolbar and then calls showConfirmFragment,
 * so the fragment is added only after the toolbar is ready. The login fragment reads those same
 * values back through the listener getters and asks the activity to open URLs.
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
import com.galvatro.domain.model.AuthInfo
import com.galvatro.domain.model.Organization
import com.galvatro.feature.login.view.fragment.LoginConfirmMagicLinkFragment
import com.galvatro.feature.signUpViaUserInfo.view.fragment.SignUpConfirmMailFragment
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity

class LoginConfirmMagicLinkActivity: BaseActivity(), LoginConfirmMagicLinkFragment.LoginConfirmhMagicLinkFragmentListener {

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindString(R.string.launcher_btnText_signup)
    lateinit var mSignUpTitle:String

    @BindString(R.string.launcher_btnText_signin)
    lateinit var mSignInTitle:String

    @BindColor(R.color.pre_login_screen_primary)
    @JvmField
    var mToolbarColor = 0

    /**
     * Filled from the "auth_info" extra in onCreate; only its authAccessTokenOrEmail is passed on,
     * and only to the sign-up fragment.
     */
    private var authInfo: AuthInfo? = null
    /**
     * Compared case-insensitively with "from_sign_up"; any other value, including null when the
     * extra is absent, selects the sign-in title and the login fragment.
     */
    private var screenType:String? = null
    /**
     * Set to the activity itself in onCreate and passed to the toolbar and browser helpers.
     */
    private var context:Context? = null
    private var unbinder:Unbinder? = null
    private var organization: Organization? = null

    companion object {
        @JvmStatic
        fun createIntent(context: Context?) = Intent(context, LoginConfirmMagicLinkActivity::class.java)
    }

    private fun initActionBar(){
        // The title test matches the one in showConfirmFragment, so the toolbar text and the
        // hosted fragment agree on sign-up versus sign-in; the organization id falls back to 0
        // when no organization extra was passed.
        ActionBarUtil.setupToolbar(context, mToolbar,  if("from_sign_up".equals(screenType,true)){
                                                            mSignUpTitle
                                                        }else{
                                                            mSignInTitle
                                                        },
            true, true, PresentationUtility.colorToHex(mToolbarColor), organization?.id?:0)

        showConfirmFragment()
    }

    private fun showConfirmFragment() {
        if( "from_sign_up".equals(screenType, true) ){
            replaceFragment(R.id.fragment_sign_up_confirm_email_container,
                SignUpConfirmMailFragment.newInstance(authInfo?.authAccessTokenOrEmail))
        }else{
            replaceFragment(R.id.fragment_sign_up_confirm_email_container, LoginConfirmMagicLinkFragment.newInstance())
        }
    }

    /**
     * Called by the hosted fragment; the organization id falls back to 0 here too, and the
     * transition override is applied right after the browser screen is started.
     */
    override fun openUrl(url: String?, actionbarTitle: String?) {
        BrowserNavigator.openBrowser(context, url, actionbarTitle, PresentationUtility.isFileStackOrDynamedUrl(url), organization?.id?:0)
        overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)
    }

    override fun getOrganization(): Organization? = organization

    override fun getSource(): String? = screenType

    override fun getAuthInfo(): AuthInfo? = authInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup_confirm_email)
        unbinder = ButterKnife.bind(this)
        context = this
        // A missing extra leaves the field null, which the nullable cast accepts.
        authInfo = intent.getSerializableExtra("auth_info") as AuthInfo?
        screenType = intent.getStringExtra("screen_type")
        organization = intent.getSerializableExtra("organization") as Organization?
        initActionBar()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings made in onCreate.
        if(unbinder != null){
            unbinder!!.unbind()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button closes this screen instead of navigating up a parent hierarchy.
        return if(item.itemId == android.R.id.home) {
            finish()
            true
        }else{
            super.onOptionsItemSelected(item)
        }
    }

}
