/*
 * Runs the password login screen. onCreate binds the views, builds the login component, reads the
 * organization, auth info and deeplink payload from the intent extras, then sets up the toolbar
 * and adds LoginWithPasswordFragment. The fragment reads those values through the listener getters
 * and reports events back through the listener callbacks. After a login, onUserLoggedIn fetches
 * on-boarding data, saves preferences and tracking, and then picks exactly one route: MFA factor
 * sign-in, deeplink home, on-boarding, or home. Every route reads the context, organization and
 * deeplinkPayload fields, so the callbacks depend on onCreate having filled them first.
 */
package com.galvatro.feature.login.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.AuthInfo
import com.galvatro.domain.model.Cache
import com.galvatro.domain.model.DeeplinkPayload
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.login.di.components.DaggerLoginComponent
import com.galvatro.feature.login.di.components.LoginComponent
import com.galvatro.feature.login.view.fragment.LoginWithPasswordFragment
import com.galvatro.feature.onboarding.OnBoardingRequestCallBack
import com.galvatro.feature.onboarding.OnBoardingRequestHolder
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.amplitude.AmplitudeUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.BaseActivity
import com.google.gson.GsonBuilder
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Acts as the fragment's listener and exposes the LoginComponent built in injectDependencies
 * through getComponent.
 */
class LoginWithPasswordActivity : BaseActivity(), HasComponent<LoginComponent>, LoginWithPasswordFragment.LoginWithPasswordFragmentListener {

    /**
     * Filled by ButterKnife.bind in onCreate and used as the toolbar title, so it must not be read
     * before bind runs.
     */
    @BindString(R.string.launcher_btnText_signin) lateinit var mSignInStr: String
    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar
    @BindColor(R.color.pre_login_screen_primary) @JvmField
    var mToolbarColor: Int = 0

    /**
     * Null until injectDependencies runs in onCreate. getComponent returns it as it is.
     */
    private var loginComponent: LoginComponent? = null

    /**
     * These three fields come from the "organization", "auth_info" and "deepLinkPayload" extras.
     * Each one is null when its extra is missing.
     */
    private var organization: Organization? = null
    private var authInfo: AuthInfo? = null
    /**
     * Holds this activity once onCreate runs. The navigators, preference writes and toasts in the
     * callbacks all use it.
     */
    private var context: Context? = null
    private var deeplinkPayload: DeeplinkPayload? = null
    private var unbinder: Unbinder? = null
    private var loginFragment: LoginWithPasswordFragment? = null

    /**
     * When all three MFA checks pass, this shows the MFA page to an enrolled user and sends anyone
     * else back to login; the deeplink flag is then ignored. For example, with the flag on,
     * duplicate cards disabled, MFA status true and isFactorEnrolled false, navigateToLogin runs
     * and no home screen opens.
     */
    private fun routeAfterLogin(user: User?, isDeepLinkWorkFlow: Boolean) {
        if (LaunchDarklyManager.isMfaNonSSOEnabled(context, user)
                && OrganizationUtil.isDuplicateCardCreationDisabled(organization)
                && PresentationUtility.checkUserMFAStatus(user)) {
            // Comparing with true treats a null user or a null enrolment flag as not enrolled.
            if (user?.isFactorEnrolled == true) {
                onMfaSetupRequired(user)
            } else {
                mBaseNavigator.navigateToLogin(context, organization, true, null)
            }
            return
        }
        if (isDeepLinkWorkFlow) {
            navigateToDeeplink(user)
        } else {
            navigateToHome(user)
        }
    }

    /**
     * Called only from setupToolbar, and it keeps a reference to the new fragment in
     * loginFragment.
     */
    private fun addLoginFragment() {
        loginFragment = LoginWithPasswordFragment.newInstance()
        addFragment(R.id.fragment_login_with_email_container, loginFragment)
    }

    /**
     * navigate to home after successful deeplink login
     *
     * @param user user
     */
    private fun navigateToDeeplink(user: User?) {
        mBaseNavigator.navigateToHomeAfterDeeplink(context, deeplinkPayload, user, false)
    }

    /**
     * navigate to home after successful login
     *
     * @param user user
     */
    private fun navigateToHome(user: User?) {
        mBaseNavigator.navigateToHomeAfterOrgSwitch(context, user, false, false)
    }

    /**
     * Initializes the login component
     */
    private fun injectDependencies() {
        // Builds the component from the inherited applicationComponent and activityModule. It must
        // run before getComponent is used.
        loginComponent = DaggerLoginComponent.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .build()
    }

    /**
     * setup toolbar
     */
    private fun setupToolbar() {
        // When the organization is null, its id falls back to 0.
        ActionBarUtil.setupToolbar(context, mToolbar,
                this.mSignInStr, true,
                true, PresentationUtility.colorToHex(mToolbarColor), organization?.id ?: 0)
        // The fragment is added only after the toolbar is configured.
        addLoginFragment()
    }

    /**
     * on mfa setup required
     */
    override fun onMfaSetupRequired(user: User?) {
        //MFA setup required
        (organization?.homePage + "/api/v2/users/factor_operations/sign_in_with_jwt.html?token=" + user?.jwtToken).also {
            // The URL joins the organization home page, the factor sign-in path and the user's
            // JWT, and it is opened in the SSO browser.
            BrowserNavigator.openSsoBrowser(context, it, null, organization?.id ?: 0)
        }
    }

    /**
     * on sign up requested
     */
    override fun onSignUpRequested() {
        // When self sign-up is disabled, this reopens password login with a new AuthInfo that has
        // no token or email and social login off. Otherwise it opens email sign-up. Both paths
        // carry the deeplink payload along.
        if (PresentationUtility.isSelfSignUpDisabled(organization)) {
            val authInfo = AuthInfo()
            authInfo.authAccessTokenOrEmail = null
            authInfo.socialLogin = false
            mBaseNavigator.navigateToLoginWithPassword(this, organization, authInfo,
                    deeplinkPayload)
        } else {
            mOnBoardingNavigator.openSignUpWithEmail(this, organization, deeplinkPayload)
        }
    }

    /**
     * This block specifies the implementation of [LoginWithPasswordFragmentListener]
     */
    override fun getOrganization(): Organization? {
        // These listener getters return the fields set in onCreate, so they give null if they are
        // called earlier.
        return organization
    }

    override fun getAuthInfo(): AuthInfo? {
        return authInfo
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    /**
     * on login success
     */
    override fun onUserLoggedIn(user: User?) {
        // No route is chosen until the on-boarding request answers. All of the decisions below run
        // inside its callback.
        OnBoardingRequestHolder().getOnBoardingStatusData(context,
                mGetOnBoardingInitialDataRequest, user, organization,
                object : OnBoardingRequestCallBack {
                    override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {
                        if (EdDataConstant.enableFlag) {
                            Timber.d("GetOnBoardingInitialData onSuccess ==>> %s", GsonBuilder().setPrettyPrinting().create().toJson(onBoardingInitialData))
                        }
                        // The on-boarding data is attached to the user before the user is passed
                        // to clearUser.
                        user?.onBoardingInitialData = onBoardingInitialData

                        mSessionManagerService.clearUser(user)

                        // Save Organization Color
                        PresentationUtility.saveOrganizationColors(context, organization)
                        PresentationUtility.toggleAlexChatBotFeature(context, user)
                        if (onBoardingInitialData != null && onBoardingInitialData.user != null) {
                            // The preference is written only when both the data and its user are
                            // present. Otherwise the stored value is left as it is.
                            PresentationUtility.setBooleanPreference(context, "show.change.password.flag", onBoardingInitialData.user.passwordChangeable)
                        }
                        CleverTapUtil.trackLoginUser(user, organization, true,
                                true, isTrue(onBoardingInitialData?.onBoardingCompleted))
                        AmplitudeUtil.trackUserLoginEvent(user, organization, true)

                        // Same MFA gate as in routeAfterLogin. Here the factor sign-in URL uses
                        // the cached access token rather than the user's JWT. The early return
                        // skips deeplink and onboarding routing. If the cache fetch fails, the
                        // error is logged and shown, and no navigation happens.
                        if (LaunchDarklyManager.isMfaNonSSOEnabled(context, user)
                                && OrganizationUtil.isDuplicateCardCreationDisabled(organization)
                                && PresentationUtility.checkUserMFAStatus(user)) {
                            // The cache lookup is keyed by the user id and organization id, each 0
                            // when it is missing.
                            val cache = Cache()
                            cache.uid = user?.id ?: 0
                            cache.oid = user?.organizationId ?: 0
                            mSessionManagerService.fetchWithCache(object : SingleSubscriber<Cache>() {
                                override fun onSuccess(cache: Cache?) {
                                    openFactorSignIn(user, organization, cache)
                                }

                                override fun onError(error: Throwable) {
                                    if (EdDataConstant.enableFlag) {
                                        Timber.d("getCache onError ==> %s", error.message)
                                    }
                                    Toast.makeText(context, R.string.some_thing_wrong_message, Toast.LENGTH_SHORT).show()
                                }
                            }, cache)
                            return
                        }
                        // Any deeplink takes the deeplink route unless its path equals
                        // "ama_invite", compared without regard to case. For example, a path of
                        // "AMA_INVITE" falls through to the on-boarding checks.
                        if (isNotNull(deeplinkPayload) &&
                                !"ama_invite".equals(deeplinkPayload?.`$deeplink_path`, true)) {
                            routeAfterLogin(user, true)
                            return
                        }
                        // On-boarding counts as incomplete when data exists and
                        // onBoardingCompleted is not true, so a null flag also sends the user to
                        // on-boarding.
                        if (isNotNull(onBoardingInitialData) && onBoardingInitialData?.onBoardingCompleted != true) {
                            // The status fetch result is only logged. navigateOnBoarding runs
                            // straight away and does not wait for it.
                            mSessionManagerService.fetchUserStatus(object : SingleSubscriber<Boolean>() {
                                override fun onSuccess(isUserUpdated: Boolean?) {
                                    if (isTrue(isUserUpdated)) {
                                        if (EdDataConstant.enableFlag) {
                                            Timber.d("executed onSuccess of the updateLoggedInUser ")
                                        }
                                    }
                                }

                                override fun onError(error: Throwable) {
                                    if (EdDataConstant.enableFlag) {
                                        Timber.e("executed onError of the updateLoggedInUser %s", error.message)
                                    }
                                }
                            }, user)
                            mOnBoardingNavigator.navigateOnBoarding(context, onBoardingInitialData,
                                    "email", user, organization, false)
                        } else {
                            // Only a web URL is stored. For user id 42 the key is
                            // "SSO_LOGIN_CONSUMER_REDIRECT_URL_42". Whether the URL is stored or
                            // not, routing then continues as a non-deeplink login.
                            if (isNotNull(user?.consumerRedirectUrl)) {
                                if (PresentationUtility.isWebUrl(user?.consumerRedirectUrl)) {
                                    val key = "SSO_LOGIN_CONSUMER_REDIRECT_URL_" + user?.id
                                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                                            .putString(key, user?.consumerRedirectUrl).apply()
                                    routeAfterLogin(user, false)
                                    return
                                }
                            }
                            routeAfterLogin(user, false)
                        }
                    }

                    // On failure the result is logged and routing continues as when no
                    // on-boarding data is returned.
                    override fun onError(errorMsg: String?) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("GetOnBoardingInitialData onError ==>> %s", errorMsg)
                        }
                        // With null data, the change-password preference is skipped, and isNotNull
                        // fails, so the else branch calls routeAfterLogin.
                        onSuccess(null)
                    }
                })
    }

    override fun onSignUpScreenChanged(isSignUpScreen: Boolean) {
        // The navigator is told whether the fragment now shows the sign-up screen.
        mBaseNavigator.navigateToLoginToOrg(this, isSignUpScreen)
    }

    /**
     * on magic link sent
     */
    override fun onMagicLinkSent() {
        // Passes "from_login_password" so the confirm screen knows the request came from here.
        mBaseNavigator.navigateToLoginConfirmMagicLink(this, authInfo,
                "from_login_password", organization)
    }

    /**
     * Mirrors the MFA branch of routeAfterLogin, except that the token is the cached access token
     * rather than the user's JWT.
     */
    fun openFactorSignIn(user: User?, organization: Organization?, cache: Cache?) {
        if (user?.isFactorEnrolled == true) {
            //MFA setup required
            (organization?.homePage + "/api/v2/users/factor_operations/sign_in_with_jwt.html?token=" + cache?.accessToken).also {
                BrowserNavigator.openSsoBrowser(context, it, null, organization?.id ?: 0)
            }
        } else {
            mBaseNavigator.navigateToLogin(context, organization, true, null)
        }
    }
    /**
     * Initializes the activity
     *
     * @param savedInstanceState a Bundle containing the activity's previously frozen state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_with_email)

        // Binding must come first, because setupToolbar reads mToolbar, mSignInStr and
        // mToolbarColor.
        unbinder = ButterKnife.bind(this)
        context = this

        // The login component is built before applicationComponent.inject fills in the inherited
        // services that the callbacks use.
        injectDependencies()
        applicationComponent.inject(this)

        // The extras are read before setupToolbar, which needs the organization id.
        organization = intent.getSerializableExtra("organization") as Organization?
        authInfo = intent.getSerializableExtra("auth_info") as AuthInfo?
        deeplinkPayload = intent.getSerializableExtra("deepLinkPayload") as DeeplinkPayload?

        setupToolbar()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null check covers the case where bind never ran.
        if (unbinder != null) {
            unbinder!!.unbind()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button closes this screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getComponent(): LoginComponent? {
        return loginComponent
    }

    companion object {

        /**
         * The intent carries no extras, so organization, authInfo and deeplinkPayload stay null
         * unless the caller adds them.
         */
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, LoginWithPasswordActivity::class.java)
        }
    }
}
