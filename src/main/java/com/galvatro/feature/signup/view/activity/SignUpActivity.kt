/*
 * Hosts the sign-up launch screen and decides where the user goes once sign-up or login completes.
 * onCreate reads the organization and deep-link payload extras, configures the Facebook SDK,
 * builds the Dagger component, injects members and adds SignUpFragment, which calls back through
 * the SignUpListener methods. After login, onUserLoggedIn fetches on-boarding data and, depending
 * on that data and on whether the deep-link path is ama_invite, either opens on-boarding or tracks
 * analytics and calls navigateAfterSignUp. That method checks the MFA flags and then goes home, or
 * reads the session cache first and opens a factor sign-in page.
 */
package com.galvatro.feature.signup.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.GalvaTroApplication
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
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.onboarding.OnBoardingRequestCallBack
import com.galvatro.feature.onboarding.OnBoardingRequestHolder
import com.galvatro.feature.signup.di.components.DaggerSignUpComponent
import com.galvatro.feature.signup.di.components.SignUpComponent
import com.galvatro.feature.signup.view.fragment.SignUpFragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.GoogleAnalyticsUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.amplitude.AmplitudeUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.BaseActivity
import com.facebook.FacebookSdk

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Represents a launch-screen containing Sign-up via Facebook and Email
 */
class SignUpActivity : BaseActivity(), HasComponent<SignUpComponent>, SignUpFragment.SignUpListener {

    /**
     * Created in showSignUpFragment and kept so that activity results can be forwarded to it.
     */
    private var signUpFragment: SignUpFragment? = null
    private var signUpComponent: SignUpComponent? = null
    private var organization: Organization? = null
    /**
     * Holds this activity itself and serves as the context for navigation, analytics and
     * preference calls, including those made inside anonymous callbacks.
     */
    private var activityContext: Context? = null
    /**
     * Optional payload from the deepLinkPayload extra. When its $deeplink_path equals ama_invite,
     * ignoring case, navigation takes the deep-link home route.
     */
    private var deeplinkPayload: DeeplinkPayload? = null
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private var unbinder : Unbinder?=null

    @BindString(R.string.launcher_btnText_signup)
    lateinit var mSignUpTitle: String

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @JvmField
    @BindColor(R.color.pre_login_screen_primary)
    var mToolbarColor : Int = 0

    companion object {

        /**
         * Create an intent for this activity
         *
         * @param context the context to map, "this"
         * @return the intent to map this activity
         */
        fun createIntent(context: Context?) : Intent {
            // The intent carries no extras, so organization and deeplinkPayload in onCreate stay
            // null unless the caller adds the organization and deepLinkPayload extras.
            return Intent(context, SignUpActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup)
        // Binding has to follow setContentView so that the toolbar view exists. mToolbar and
        // mSignUpTitle are first read in setupActionBarAndFragment.
        unbinder = ButterKnife.bind(this)
        activityContext = this
        // Either extra may be absent. A null organization makes the id-based calls below fall back
        // to 0 through organization?.id ?: 0.
        organization = intent.getSerializableExtra("organization") as Organization?
        deeplinkPayload = intent.getSerializableExtra("deepLinkPayload") as DeeplinkPayload?
        initializeFacebookSdk()
        // Built before the fragment is added, so getComponent returns a component by the time
        // SignUpFragment is attached.
        initializeDaggerComponent()
        getApplicationComponent().inject(this)
        setupActionBarAndFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings made in onCreate.
        unbinder?.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's home arrow simply finishes this activity.
            android.R.id.home -> {
                finish()
                return true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun getComponent(): SignUpComponent? = signUpComponent

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The ?. call skips forwarding when no fragment has been created.
        signUpFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun openWebView(url: String?, actionbarTitle: String?) {
        // The organization id falls back to 0 when no organization was passed. The file-stack or
        // dynamed check on the url is passed to the browser as a flag.
        BrowserNavigator.openBrowser(activityContext, url, actionbarTitle, PresentationUtility.isFileStackOrDynamedUrl(url),organization?.id?:0)
        overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)
    }

    override fun openEmailSignUp() {

        // When self sign-up is disabled for the organization, the user goes to password login
        // instead of email sign-up, with an AuthInfo that holds no token or email and marks the
        // login as not social.
        if (PresentationUtility.isSelfSignUpDisabled(organization)) {
            val authInfo = AuthInfo()
            authInfo.authAccessTokenOrEmail = null
            authInfo.socialLogin = false
            mBaseNavigator.navigateToLoginWithPassword(this, organization, authInfo, deeplinkPayload)
        } else
            mOnBoardingNavigator.openSignUpWithEmail(this, organization, deeplinkPayload)
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManager(): SessionManagerService {
        return mSessionManagerService
    }

    override fun getDeeplinkPayload(): DeeplinkPayload? {
        return deeplinkPayload
    }

    /**
     * Updates the analytics identity and the chat-bot flag first, then requests on-boarding data.
     * Every navigation decision happens in the callback below.
     */
    override fun onUserLoggedIn(user: User?, signInMethod : String?, organization : Organization?) {
        GalvaTroApplication.setUserInfoForAnalytics(user)
        PresentationUtility.toggleChatBotFeature(activityContext, user)
        // Navigation happens in onSuccess. On error the failure is at most logged and navigation
        // continues as when no on-boarding data is returned.
        OnBoardingRequestHolder().getOnBoardingStatusData(activityContext, mGetOnBoardingInitialDataRequest,
                user, organization, object : OnBoardingRequestCallBack {
            override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {
                // Reset on every outcome, including the error path, which calls onSuccess(null).
                PresentationUtility.setBooleanPreference(activityContext, "show.change.password.flag", false)
                user?.onBoardingInitialData = onBoardingInitialData
                if (mSessionManagerService.isNotNull()) {
                    mSessionManagerService.clearUser(user)
                }
                // With data: an ama_invite deep link tracks, but only when an organization
                // parameter exists, and goes to deep-link home; incomplete on-boarding opens
                // on-boarding without tracking; anything else tracks and goes home. Without data:
                // ama_invite tracks and goes to deep-link home, and every other case tracks and
                // goes home.
                if (onBoardingInitialData.isNotNull()) {
                    when {
                        // The ama_invite check comes first, so an invited user skips on-boarding
                        // even when it is not completed.
                        deeplinkPayload.isNotNull() && deeplinkPayload?.`$deeplink_path`.equals("ama_invite", true) -> {
                            // AMA Invite (On-Boarding)
                            if (organization != null) {
                                trackSignUpEvents(user, signInMethod, organization, onBoardingInitialData?.onBoardingCompleted.isTrue())
                            }
                            navigateAfterSignUp(user, this@SignUpActivity.organization, true)
                        }
                        !onBoardingInitialData?.onBoardingCompleted.isTrue() -> {
                            // Repeats the analytics and chat-bot setup from the start of
                            // onUserLoggedIn. On-boarding then receives the fixed method "email",
                            // whatever signInMethod was.
                            GalvaTroApplication.setUserInfoForAnalytics(user)
                            PresentationUtility.toggleChatBotFeature(activityContext, user)
                            mOnBoardingNavigator.navigateOnBoarding(activityContext, onBoardingInitialData, "email", user, this@SignUpActivity.organization, false)
                        }
                        else -> {
                            trackSignUpEvents(user, signInMethod, organization,
                                    onBoardingInitialData?.onBoardingCompleted.isTrue())
                            navigateAfterSignUp(user, this@SignUpActivity.organization, false)
                        }
                    }
                } else {
                    if (deeplinkPayload.isNotNull() && deeplinkPayload?.`$deeplink_path`.equals("ama_invite", true)) {
                        // AMA Invite (User without On-Boarding)
                        trackSignUpEvents(user, signInMethod, organization,
                                onBoardingInitialData?.onBoardingCompleted.isTrue())
                        navigateAfterSignUp(user, this@SignUpActivity.organization, true)
                    } else {
                        // User without On-Boarding
                        trackSignUpEvents(user, signInMethod, organization, onBoardingInitialData?.onBoardingCompleted.isTrue())
                        navigateAfterSignUp(user, this@SignUpActivity.organization, false)
                    }
                }
            }

            override fun onError(errorMsg: String?) {
                // The error is logged only when EdDataConstant.enableFlag is set; the user then
                // continues as a user without on-boarding data.
                if (EdDataConstant.enableFlag) Timber.e("GetOnBoardingInitialData onError ==>> %s", errorMsg)
                // Falls into the no-data branch of onSuccess, so a failed request still tracks the
                // user and navigates.
                onSuccess(null)
            }
        })
    }

    /**
     * To track SignUp event
     *  @param user signed-up user
     *  @param signInMethod sign-in provider
     *  @param organization organization of the user
     *  @param isOnBoardingCompleted whether on-boarding is completed
     */
    fun trackSignUpEvents(user: User?, signInMethod: String?, organization: Organization?, isOnBoardingCompleted: Boolean) {
        // Every tracking step shares one try block, so an exception stops the remaining steps,
        // including the preference resets, and is only logged.
        try {
            // For the GalvaTro product, CleverTap is set up for the host name of the passed
            // organization; other builds use the default setup.
            if (PresentationUtility.isGalvaTroProduct()) {
                CleverTapUtil.initializeCleverTapForHost(activityContext, organization?.hostName)
            } else {
                CleverTapUtil.initializeCleverTapDefault(activityContext)
            }
            // CleverTap and Amplitude receive this.organization, the activity field, while
            // CleverTap setup and the colour saving use the parameter. The two differ only when a
            // caller passes another organization.
            CleverTapUtil.trackLoginUser(user, this.organization, true, true, isOnBoardingCompleted)
            AmplitudeUtil.setUserIdentity(user, this.organization)
            GoogleAnalyticsUtil.trackSignUpEvent(signInMethod)
            // Turns off the prescreen flag and clears the stored calendar access and account name
            // for the newly signed-up user.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("prescreen.enabled", false).apply()
            val preferenceUtil = PreferenceUtil.getInstance(activityContext)
            preferenceUtil.putString("access.google.calendar", null)
            preferenceUtil.putString("accountName", null)
            PresentationUtility.saveOrganizationColors(activityContext, organization)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught ==>> %s", e.message)
        }
    }

    override fun onOrganizationSsoSelected(organization: Organization?) {
        mBaseNavigator.navigateToLoginViaEnterpriseSso(activityContext, organization, false)
    }

    /**
     * Initializes Facebook SDK
     */
    private fun initializeFacebookSdk() {
        // The SDK is initialised before the app id and name are set. A missing facebook.app.id key
        // makes getProperty return null, which fails the non-null String assignment; the catch
        // then logs it before either setter runs.
        FacebookSdk.sdkInitialize(this)
        try {
            val properties = EdDomainUtility.loadProperties(this, EdDomainUtility.getPropertiesFileName(this))
            val facebookAppId: String = properties.getProperty("facebook.app.id")
            val facebookName = properties.getProperty("facebook.app.name")
            FacebookSdk.setApplicationId(facebookAppId)
            FacebookSdk.setApplicationName(facebookName)
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception Caught in initializeFacebookSdk ==>> %s", exception.message)
        }
    }

    /**
     * Initializes [signUpComponent].
     */
    private fun initializeDaggerComponent() {
        // Joins the application component with this activity's module.
        signUpComponent = DaggerSignUpComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    /**
     * Performs toolbar and fragment actions.
     */
    private fun setupActionBarAndFragment() {
        // The bound colour int is converted to hex for the toolbar, and the organization id falls
        // back to 0.
        ActionBarUtil.setupToolbar(activityContext, mToolbar,mSignUpTitle,true,true,
                PresentationUtility.colorToHex(mToolbarColor),organization?.id?:0)
        showSignUpFragment()
    }

    /**
     * Show sign-up fragment.
     */
    private fun showSignUpFragment() {
        signUpFragment = SignUpFragment.newInstance()
        addFragment(R.id.fragment_sign_up_container, signUpFragment)
    }

    private fun navigateAfterSignUp(user: User?, organization: Organization?, isDeepLinkWorkFlow: Boolean) {
        // The MFA path applies only when both the user's MFA feature flag and the organization's
        // MFA setting are on. Otherwise, or when the user needs no MFA, the user goes straight to
        // home.
        val isMfaFeatureEnabled = LaunchDarklyManager.isMfaNonSSOEnabled(activityContext, user)
        if (isMfaFeatureEnabled && OrganizationUtil.isMfaEnabled(organization)) {
            val isMfaRequired = PresentationUtility.checkUserMFAStatus(user)
            if (isMfaRequired) {
                val cache = Cache()
                // The cache lookup key is the user id and the organization id, each 0 when it is
                // missing.
                cache.uid = user?.id ?: 0
                cache.oid = user?.organizationId ?: 0
                // The lookup is asynchronous, and navigation continues only in these subscriber
                // callbacks.
                mSessionManagerService.fetchWithCache(object : SingleSubscriber<Cache>() {
                    override fun onSuccess(cacheData: Cache?) {
                        // A successful cache read continues navigation. An error is logged and
                        // returns the user to the launcher.
                        openFactorSignInOrHome(user, organization, cacheData)
                    }

                    override fun onError(e: Throwable) {
                        if (EdDataConstant.enableFlag) Timber.d("getCache onError ==> %s", e.message)
                        // A failed cache read sends the user back to the launcher instead of home.
                        mBaseNavigator.navigateToLauncher(activityContext)
                    }
                }, cache)
            } else {
                // Navigate to home.
                if (isDeepLinkWorkFlow)
                    // isDeepLinkWorkFlow chooses deep-link home, which receives the payload, over
                    // plain home after an org switch.
                    mBaseNavigator.navigateToHomeAfterDeeplink(activityContext, deeplinkPayload, user, false)
                else
                    mBaseNavigator.navigateToHomeAfterOrgSwitch(activityContext, user, false, false)
            }
        } else {
            // Navigate to home.
            if (isDeepLinkWorkFlow)
                mBaseNavigator.navigateToHomeAfterDeeplink(activityContext, deeplinkPayload, user, false)
            else
                mBaseNavigator.navigateToHomeAfterOrgSwitch(activityContext, user, false, false)
        }
    }

    /**
     * Enrolled users open a factor sign-in page in the browser. Its URL is the organization's
     * homePage plus the sign_in_with_jwt path, with the cached access token as the token query
     * parameter; a null homePage or token appears as the text "null". Users who are not enrolled
     * go straight to home.
     */
    fun openFactorSignInOrHome(user: User?, organization: Organization?, cache: Cache?) {
        if (user?.isFactorEnrolled == true) {
            val signInUrl = "${organization?.homePage}/api/v2/users/factor_operations/sign_in_with_jwt.html?token=${cache?.accessToken}"
            BrowserNavigator.openWebPage(activityContext, signInUrl, null, organization?.id ?: 0)
        } else {
            BaseNavigator.navigateToHome(activityContext)
        }
    }
}
