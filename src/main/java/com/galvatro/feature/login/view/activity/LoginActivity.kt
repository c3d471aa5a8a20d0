/*
 * Runs the sign-in screen: onCreate binds views, reads an organization and a deeplink payload from
 * the intent, sets up the Facebook SDK and injection, then builds the toolbar and adds one of two
 * login fragments. Those fragments report back through the listener overrides; a finished login
 * goes to onLoginComplete, which fetches onboarding data and then either starts onboarding or
 * calls navigateAfterLogin. navigateAfterLogin may detour through a session-cache fetch to a JWT
 * sign-in page before home. The order in onCreate matters: organization must be read before
 * setupActionBar, since both the toolbar and the fragment choice use it.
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
import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.di.HasComponent
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest
import com.galvatro.domain.interactor.DefaultSubscriber
import com.galvatro.domain.model.AuthInfo
import com.galvatro.domain.model.Cache
import com.galvatro.domain.model.DeeplinkPayload
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.RestAPIServiceParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.login.di.components.DaggerLoginComponent
import com.galvatro.feature.login.di.components.LoginComponent
import com.galvatro.feature.login.view.fragment.LoginFragment
import com.galvatro.feature.newLogin.view.fragment.NewLoginFragment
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
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.view.BaseActivity
import com.facebook.FacebookSdk
import com.google.gson.GsonBuilder
import java.util.Properties
import javax.inject.Inject
import kotlin.jvm.JvmField
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Implements both fragments' LoginListener interfaces, so whichever fragment initializeFragment
 * adds reports through the same callbacks.
 */
class LoginActivity : BaseActivity(), HasComponent<LoginComponent>, LoginFragment.LoginListener, NewLoginFragment.LoginListener {
    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar
    @BindString(R.string.launcher_btnText_signin)
    lateinit var mHeaderTitleStr: String
    @BindString(R.string.some_thing_wrong_message)
    lateinit var mSomethingWentWrong: String


    @JvmField
    @BindColor(R.color.pre_login_screen_primary)
    var mSignUpBackGroundColor: Int = 0

    /**
     * Set by getApplicationComponent().inject(this) in onCreate, which is why onDestroy checks
     * isInitialized before using it.
     */
    @Inject
    lateinit var mRestApiServiceRequestUseCase: RestApiServiceRequest

    /**
     * Kept so initializeFragment adds a fragment only on a fresh start; after recreation the
     * FragmentManager restores the earlier one, and adding again would stack a duplicate.
     */
    private var savedInstanceState: Bundle? = null
    private var loginComponent: LoginComponent? = null
    /**
     * At most one of these two is set per creation; onActivityResult forwards results to whichever
     * is non-null.
     */
    private var loginFragment: LoginFragment? = null
    private var newLoginFragment: NewLoginFragment? = null
    private var unbinder: Unbinder? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var deeplinkPayload: DeeplinkPayload? = null
    private var context: Context? = null

    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, LoginActivity::class.java)
        }
    }

    /**
     * Uses the activity's organization field rather than a parameter, plus a fixed false flag.
     */
    private fun startOnBoarding(onBoardingInitialData: OnBoardingInitialData?, provider: String?, user: User?) {
        mOnBoardingNavigator.navigateOnBoarding(this@LoginActivity, onBoardingInitialData, provider, user, organization, false)
    }

    private fun setupActionBar() {
        // Falls back to organization id 0 when no organization arrived in the intent.
        ActionBarUtil.setupToolbar(context,
                mToolbar,
                mHeaderTitleStr,
                true,
                true,
                PresentationUtility.colorToHex(mSignUpBackGroundColor),
                organization?.id ?:0)

        // The fragment is added only after the toolbar is set up, so it runs from setupActionBar
        // as well.
        initializeFragment()
    }

    private fun navigateAfterLogin(user: User?, organization: Organization?, deepLinkWorkFlow: Boolean) {
        // check if launchDarkly flag is set
        if (LaunchDarklyManager.isMfaNonSSOEnabled(context, user) && OrganizationUtil.isDuplicateCardCreationDisabled(organization)
                && PresentationUtility.checkUserMFAStatus(user)) {
            // The cache lookup is keyed by user id and organization id, each 0 when missing.
            val cache: Cache = Cache()
            cache.uid = user?.id ?: 0
            cache.oid = user?.organizationId ?: 0
            mSessionManagerService.fetchWithCache(object : SingleSubscriber<Cache?>() {
                override fun onSuccess(cache1: Cache?) {
                    // openSignInWithJwt chooses between the JWT page and plain home navigation.
                    openSignInWithJwt(user, organization, cache1)
                }

                override fun onError(e: Throwable) {
                    if (EdDataConstant.enableFlag) timber.log.Timber.d("getCache onError ==> %s", e.message)
                    Toast.makeText(context, mSomethingWentWrong, Toast.LENGTH_SHORT).show()
                }
            }, cache)
            // The MFA path never falls through to home navigation; if the cache fetch fails it
            // logs and shows an error message, and the user stays on this screen.
            return
        }
        // Only the ama_invite branch of onLoginComplete passes true here.
        if (deepLinkWorkFlow) {
            mBaseNavigator.navigateToHomeAfterDeeplink(context, deeplinkPayload, user, false)
        } else {
            mBaseNavigator.navigateToHomeAfterOrgSwitch(context, user, false, false)
        }
    }

    private fun initializeFragment() {
        try {
            // Precedence: an organization on a known host gets NewLoginFragment; otherwise the
            // second PresentationUtility check on its host name and id may still choose it; every
            // other case, including a null organization, gets LoginFragment.
            if (savedInstanceState.isNull) {
                if (organization.isNotNull) {
                    if (PresentationUtility.isOrganizationOnKnownHost(organization, context)) {
                        newLoginFragment = NewLoginFragment.newInstance()
                        addFragment(R.id.fragment_login_container, newLoginFragment)
                        return
                    } else if (PresentationUtility.isNasscomOnBoardingEnabled(organization!!.hostName, organization?.id ?: 0, context)) {
                        newLoginFragment = NewLoginFragment.newInstance()
                        addFragment(R.id.fragment_login_container, newLoginFragment)
                        return
                    }
                }
                loginFragment = LoginFragment.newInstance()
                addFragment(R.id.fragment_login_container, loginFragment)
            }
        } catch (e: IllegalStateException) {
            if (EdDataConstant.enableFlag) timber.log.Timber.e("Exception caught in initializeFragment ==>> %s", e.message)
        }
    }

    private fun initializeFacebookSdk() {
        // The SDK is initialized before the credentials are set, so it may run with the defaults
        // if loading the properties fails.
        FacebookSdk.sdkInitialize(this)
        try {
            var properties: Properties = EdDomainUtility.loadProperties(this@LoginActivity, EdDomainUtility.getPropertiesFileName(this@LoginActivity))
            val facebookAppName: String? = properties["facebook.app.name"] as String?
            val facebookAppId: String? = properties["facebook.app.id"] as String?
            FacebookSdk.setApplicationId(facebookAppId!!)
            FacebookSdk.setApplicationName(facebookAppName)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) timber.log.Timber.e("Exception Caught in initializeFacebookSdk ==>> %s", e.message)
        }
    }

    private fun initializeComponent() {
        // Fragments get this component through getComponent; it stays null until this runs.
        loginComponent = DaggerLoginComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    override fun onLoginComplete(provider: String?, loginUser: User?) {
        // Runs before the onboarding request, so analytics know the user even if that request
        // fails.
        GalvaTroApplication.setUserInfoForAnalytics(loginUser)
        PresentationUtility.toggleAlexChatBotFeature(context, loginUser)
        val onBoardingRequestHolder: OnBoardingRequestHolder = OnBoardingRequestHolder()
        // The result arrives asynchronously; all navigation after login happens inside these
        // callbacks.
        onBoardingRequestHolder.getOnBoardingStatusData(context, mGetOnBoardingInitialDataRequest, loginUser, organization, object : OnBoardingRequestCallBack{
            override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {
                if (EdDataConstant.enableFlag) timber.log.Timber.d("GetOnBoardingInitialData onSuccess ==>> %s", GsonBuilder().setPrettyPrinting().create().toJson(onBoardingInitialData))

                PresentationUtility.saveOrganizationColors(context, organization)
                PresentationUtility.toggleAlexChatBotFeature(context, loginUser)
                // The onboarding data is attached to the user before it is passed to clearUser.
                loginUser?.onBoardingInitialData = onBoardingInitialData
                mSessionManagerService?.clearUser(loginUser)

                if (onBoardingInitialData != null) {
                    if (onBoardingInitialData.user != null) {
                        // Stores passwordChangeable under a fixed preference key, and only when
                        // the response carries a user.
                        PresentationUtility.setBooleanPreference(context, "show.change.password.flag", onBoardingInitialData.user.passwordChangeable)
                    }

                    // Onboarding starts only when both provider and user are non-null; otherwise
                    // nothing navigates and the user stays here.
                    if (!onBoardingInitialData.onBoardingCompleted) {
                        if (provider != null && loginUser != null) {
                            startOnBoarding(onBoardingInitialData, provider, loginUser)
                        }
                    } else {
                        if (onBoardingInitialData.onBoardingCompleted || !deeplinkPayload.isNotNull || "ama_invite".equals(deeplinkPayload?.`$deeplink_path`, true)) {
                            // Only a deeplink whose path equals ama_invite, ignoring case, takes
                            // the deeplink home route; other deeplinks take regular navigation.
                            if (deeplinkPayload.isNotNull && "ama_invite".equals(deeplinkPayload?.`$deeplink_path`, true)) {
                                navigateAfterLogin(loginUser, organization, true)
                            } else {
                                // A redirect URL is saved only for an organization on a known host
                                // or a primary domain; every path still ends in navigateAfterLogin
                                // with false.
                                if (organization.isNotNull && loginUser?.consumerRedirectUrl.isNotNull && PresentationUtility.isWebUrl(loginUser?.consumerRedirectUrl)) {
                                    if (!PresentationUtility.isOrganizationOnKnownHost(organization, context) && !PresentationUtility.isPrimaryDomainType(organization?.hostName)) {
                                        navigateAfterLogin(loginUser, organization, false)
                                    } else {
                                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                                                .putString("SSO_LOGIN_CONSUMER_REDIRECT_URL_" + loginUser?.id, loginUser?.consumerRedirectUrl).apply()
                                        navigateAfterLogin(loginUser, organization, false)
                                    }
                                } else {
                                    navigateAfterLogin(loginUser, organization, false)
                                }
                            }
                        } else {
                            if (provider != null && loginUser != null) {
                                startOnBoarding(onBoardingInitialData, provider, loginUser)
                            }
                        }
                    }
                    // Tracking runs after whichever navigation was started, whenever onboarding
                    // data is non-null.
                    CleverTapUtil.trackLoginUser(loginUser, organization, true, true, onBoardingInitialData.onBoardingCompleted)
                    AmplitudeUtil.trackUserLoginEvent(loginUser, organization, true)
                } else {
                    // Null data is only logged and no navigation follows, unlike onError below.
                    if (EdDataConstant.enableFlag) timber.log.Timber.e("GetOnBoardingInitialData onError ==>>")
                }
            }

            override fun onError(errorMsg: String?) {
                if (EdDataConstant.enableFlag) timber.log.Timber.e("GetOnBoardingInitialData onError ==>> %s", errorMsg)
                // A failed onboarding request still sends the user home through the regular,
                // non-deeplink route.
                navigateAfterLogin(loginUser, organization, false)
            }
        })
    }

    /**
     * Called from the home arrow when a deeplink is present; the endpoint is the user's
     * organization home page upgraded to https, or else one derived from the organization host
     * name.
     */
    fun revertRestApiService() {
        if (mRestApiServiceRequestUseCase.isNotNull) {
            val searchApiRequest: RestAPIServiceParameters = RestAPIServiceParameters()
            val apiEndPoint = if (user?.organizationHomePage.isNotNull) {
                PresentationUtility.upgradeToHttps(user?.organizationHomePage)
            } else {
                EdDataUtility.getApiEndPoint(context, user?.organizationHostName)
            }
            searchApiRequest.endpoint = apiEndPoint
            // Organization id is 0 when no user is held.
            searchApiRequest.organizationId = user?.organizationId ?: 0
            mRestApiServiceRequestUseCase.executeObservable(object : DefaultSubscriber<Boolean>() {
                override fun onNext(isReverted: Boolean) {
                    if (EdDataConstant.enableFlag) Timber.d("Reverted Rest API Service onNext: $isReverted")
                }

                override fun onCompleted() {
                    if (EdDataConstant.enableFlag) timber.log.Timber.d("Reverted Rest API Service onCompleted ==>> ")
                }

                override fun onError(e: Throwable) {
                    Timber.e("Reverted Rest API Service onError ==> %s", e.message)
                }
            }, searchApiRequest)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        unbinder = ButterKnife.bind(this)
        context = this

        this.savedInstanceState = savedInstanceState
        // Keys must match what callers put in the intent; a missing extra casts to null and leads
        // to the LoginFragment path.
        organization = intent.getSerializableExtra("organization") as Organization?
        deeplinkPayload = intent.getSerializableExtra("deepLinkPayload") as DeeplinkPayload?

        initializeFacebookSdk()
        // The login component is built here, but this activity itself is injected from the
        // application component.
        initializeComponent()
        getApplicationComponent().inject(this)

        // Must stay after the intent is read, because the toolbar and fragment choice depend on
        // organization.
        setupActionBar()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (loginFragment.isNotNull) loginFragment?.onActivityResult(requestCode, resultCode, data)
        if (newLoginFragment.isNotNull) newLoginFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the REST subscription started by revertRestApiService.
        if (::mRestApiServiceRequestUseCase.isInitialized) mRestApiServiceRequestUseCase.unsubscribe()
        unbinder?.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow first reverts the REST service for deeplinked sessions, then closes the
            // screen.
            android.R.id.home -> {
                if (deeplinkPayload.isNotNull) {
                    revertRestApiService()
                }
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns null if called before initializeComponent in onCreate.
     */
    override fun getComponent(): LoginComponent? {
        return loginComponent
    }

    override fun openWebPage(url: String?, actionbarTitle: String?) {
        val fileStackOrDynamedUrl: Boolean = PresentationUtility.isFileStackOrDynamedUrl(url)
        // Organization id falls back to 0 when none is set.
        BrowserNavigator.openBrowser(context, url, actionbarTitle, fileStackOrDynamedUrl, organization?.id ?: 0)
        // Slides the browser in while this screen stays still.
        overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)
    }

    override fun onSignUpRequested(selectedOrganization: Organization?) {
        mBaseNavigator.navigateToSignUp(context, selectedOrganization, false, null, null)

    }

    override fun onSsoLoginRequested(selectedOrganization: Organization?) {
        mBaseNavigator.navigateToLoginViaEnterpriseSso(context, selectedOrganization, false)
    }

    override fun onOrganizationSelected(selectedOrganization: Organization?) {
        // An empty, non-social AuthInfo means the password screen starts with no token or email;
        // the deeplink payload is passed on.
        var authInfo: AuthInfo = AuthInfo()
        authInfo.authAccessTokenOrEmail = null
        authInfo.socialLogin = false
        mBaseNavigator.navigateToLoginWithPassword(this, selectedOrganization, authInfo, deeplinkPayload)
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManager(): SessionManagerService? {
        return mSessionManagerService
    }

    /**
     * Public so the cache subscriber in navigateAfterLogin can call it; factor-enrolled users get
     * the JWT page, all others go straight home.
     */
    fun openSignInWithJwt(user: User?, organization: Organization?, cache: Cache?) {
        if (user != null && user.isFactorEnrolled) {
            // A null organization or cache puts the literal text null into the URL, since string
            // templates render null that way.
            val url: String = "${organization?.homePage}/api/v2/users/factor_operations/sign_in_with_jwt.html?token=${cache?.accessToken}"
            BrowserNavigator.openSsoBrowser(context, url, null, organization?.id ?: 0)
        } else {
            BaseNavigator.navigateToHome(context)
        }
    }

    /**
     * Exposes the stored bundle so callers can test for a restored state.
     */
    fun getSavedInstanceState(): Bundle? {
        return savedInstanceState
    }

    /**
     * Replacing the stored bundle changes whether a later initializeFragment call adds a fragment.
     */
    fun setSavedInstanceState(savedInstanceState: Bundle?) {
        this.savedInstanceState = savedInstanceState
    }
}
