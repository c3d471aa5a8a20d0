/*
 * Runs the sign-up flow that is opened from a deep link. onCreate reads the DeeplinkPayload extra,
 * builds the SignUpComponent and loads the session user. Whether or not that load succeeds, it
 * then styles the toolbar and adds SignUpViaDeeplinkFragment. The fragment calls back through the
 * listener methods: it reads the user, the session service and the payload, reports user updates,
 * and signals when an organization is ready or set. onOrganizationReady picks either onboarding or
 * a post-login route, and the post-login route first fetches a Cache keyed by user and
 * organization ids.
 */
package com.galvatro.feature.signup.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Cache
import com.galvatro.domain.model.DeeplinkPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.signup.di.components.DaggerSignUpComponent
import com.galvatro.feature.signup.di.components.SignUpComponent
import com.galvatro.feature.signup.view.fragment.SignUpViaDeeplinkFragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity

import kotlin.jvm.JvmField

import rx.SingleSubscriber

import timber.log.Timber

class SignUpViaDeeplinkActivity : BaseActivity(),
        HasComponent<SignUpComponent>,
        SignUpViaDeeplinkFragment.SignUpViaDeeplinkFragmentListener {

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindColor(R.color.pre_login_screen_background)
    @JvmField
    var mToolbarColor = 0
    /**
     * Stays null until the session fetch succeeds or the fragment calls onUserUpdated. It feeds
     * the fragment through getUser and drives the analytics, chat bot and MFA checks in
     * onOrganizationReady.
     */
    private var user: User? = null
    private var component: SignUpComponent? = null
    private var deeplinkPayload: DeeplinkPayload? = null
    private var unbinder: Unbinder? = null
    /**
     * Set to this in onCreate, so it is null before then.
     */
    private var context: Context? = null

    private fun loadUser() {
        // Both outcomes end the same way, so the fragment is shown even when no user can be
        // loaded. Only the stored user differs.
        mSessionManagerService.fetchList(object: SingleSubscriber<User?>() {
            override fun onSuccess(user: User?) {
                this@SignUpViaDeeplinkActivity.user = user
                ActionBarUtil.setupToolbar(context, mToolbar, null, false, true, PresentationUtility.colorToHex(mToolbarColor),
                        this@SignUpViaDeeplinkActivity.user?.organizationId ?: 0)
                showFragment()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", error.message)
                }
                // The error path leaves the user field unchanged, which is normally still null on
                // first load, so the toolbar gets organization id 0.
                ActionBarUtil.setupToolbar(context, mToolbar, null, false, true, PresentationUtility.colorToHex(mToolbarColor),
                        this@SignUpViaDeeplinkActivity.user?.organizationId ?: 0)
                showFragment()
            }
        })
    }

    override fun onOrganizationReady(organization: Organization?) {
        GalvaTroApplication.setUserInfoForAnalytics(user)
        PresentationUtility.toggleChatBotFeature(context, user)
        if (LaunchDarklyManager.isMfaNonSSOEnabled(context, user)) {
            // The helper result survives only if the MFA check also passes. A false from the
            // organization helper stays false and leads to onboarding. A true is replaced by
            // checkUserMFAStatus(user).
            var isDuplicateAllowed = OrganizationUtil.isDuplicateCardCreationDisabled(organization)
            isDuplicateAllowed = if (isDuplicateAllowed) PresentationUtility.checkUserMFAStatus(user) else isDuplicateAllowed
            if (isDuplicateAllowed) {
                val cache = Cache()
                // Missing user ids fall back to 0 in the cache request.
                cache.uid = user?.id ?: 0
                cache.oid = user?.organizationId ?: 0
                mSessionManagerService.fetchWithCache(object : SingleSubscriber<Cache?>(){
                    override fun onSuccess(cache: Cache?) {
                        navigateAfterLogin(user, organization, cache)
                    }

                    override fun onError(e: Throwable) {
                        if (EdDataConstant.enableFlag) {
                            Timber.d("getCache onError ==> %s", e.message)
                        }
                        // A failed cache fetch sends the user to the launcher, not to onboarding.
                        mBaseNavigator.navigateToLauncher(context)
                    }
                }, cache)

                // Navigation happens later in the subscriber, so return here to keep onboarding from
                // opening as well.
                return
            }
        }
        // Reached when the MFA flag is off, or when the organization and MFA checks do not both
        // pass.
        mOnBoardingNavigator.openSetUserInfo(this, "email", true, user)
    }


    override fun getUser(): User? {
        return user
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun getDeeplinkPayload(): DeeplinkPayload? {
        return deeplinkPayload
    }

    override fun onOrganizationSet(organization: Organization?) {
        // Forwards the deep link payload to the login screen so it carries on past this activity.
        mBaseNavigator.navigateToLogin(this, organization, false, deeplinkPayload)
    }

    fun navigateAfterLogin(user: User?, organization: Organization?, cache: Cache?) {
        // Users enrolled in a second factor finish signing in through the web flow
        if (user != null && user.isFactorEnrolled) {
            // The cache access token goes into the token query parameter of a path under the
            // organization's home page.
            val url = "${organization?.homePage}/api/v2/users/factor_operations/sign_in_with_jwt.html?token=${cache?.accessToken}"
            BrowserNavigator.openBrowserDefault(context, url, null, organization?.id ?: 0)

        }else {
            BaseNavigator.navigateToHome(context)
        }
    }

    override fun onUserUpdated(user: User?) {
        this.user = user
    }


    override fun getComponent(): SignUpComponent? {
        return component
    }

    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup_with_email)
        unbinder = ButterKnife.bind(this)
        context = this
        // The payload arrives under the "hostname" extra key. An absent extra gives null, and any
        // other type stored there makes the cast throw ClassCastException.
        deeplinkPayload = this.intent.getSerializableExtra("hostname") as DeeplinkPayload?
        initInjector()
        // The component is built first so that getComponent returns it by the time loadUser's
        // callbacks add the fragment.
        loadUser()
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

    private fun showFragment() {
        addFragment(R.id.fragment_sign_up_with_email_container, SignUpViaDeeplinkFragment.newInstance())
    }

    companion object {

        fun newIntent(context: Context?): Intent {
            return Intent(context, SignUpViaDeeplinkActivity::class.java)
        }
    }
}
