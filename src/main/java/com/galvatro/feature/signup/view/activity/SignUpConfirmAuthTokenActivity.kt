/*
 * Handles an email sign-up confirmation link opened as a VIEW intent. It loads the session user,
 * sets up the toolbar and hosts a confirmation fragment. That fragment reads the token through
 * getBundleString and getArgument and reports back through onConfirmed, onFailed or onClose. After
 * confirmation the activity fetches onboarding data. It then either starts a JWT sign-in in the
 * browser for multi-factor users, opens onboarding or goes home, and finally records sign-up
 * analytics.
 */
package com.galvatro.feature.signup.view.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Cache
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.onboarding.OnBoardingRequestCallBack
import com.galvatro.feature.onboarding.OnBoardingRequestHolder
import com.galvatro.feature.signup.di.components.DaggerSignUpComponent
import com.galvatro.feature.signup.di.components.SignUpComponent
import com.galvatro.feature.signup.view.fragment.SignUpConfirmAuthTokenFragment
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
import com.google.gson.GsonBuilder
import rx.SingleSubscriber
import timber.log.Timber

class SignUpConfirmAuthTokenActivity :
    BaseActivity(),
    HasComponent<SignUpComponent>,
    SignUpConfirmAuthTokenFragment.ConfirmAuthTokenListener {

    @JvmField
    @BindColor(R.color.pre_login_screen_background)
    var mToolbarColor = 0

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    /**
     * Kept so onActivityResult and the onboarding callback can reach the fragment; it stays null
     * until the session user lookup finishes and the fragment is added.
     */
    private var fragment: SignUpConfirmAuthTokenFragment? = null
    private var signUpComponent: SignUpComponent? = null
    /**
     * Deep link URI from the launching intent; every token lookup reads its path and query
     * parameters.
     */
    private var intentData: Uri? = null
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    /**
     * Assigned only by a successful session lookup.
     */
    private var user: User? = null
    /**
     * Fallback value returned by getArgument when the link has no matching parameter.
     */
    private var hostName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup_confirn_auth_token)
        unbinder = ButterKnife.bind(this)

        this.context = this

        val intent = intent

        this.intentData = intent.data
        val bundleExtra = intent.extras
        // The extra is read with getSerializable and cast to a nullable String, so a missing
        // bundle or missing extra leaves hostName null.
        hostName = bundleExtra?.getSerializable("host_name") as String?

        val action = intent.action

        // Only VIEW intents build the component, inject dependencies and load the user; any other
        // action leaves getComponent returning null and no fragment is added.
        if (Intent.ACTION_VIEW.equals(action, ignoreCase = true)) {
            initComponent()
            getApplicationComponent().inject(this)
            loadSessionUser()
        } else if (EdDataConstant.enableFlag) {
            Timber.e("Issue_In_ActionView:$action")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (EdDataConstant.enableFlag) {
            Timber.d("called onActivityResult !")
            Timber.d("requestCode: $requestCode")
            Timber.d("resultCode: $resultCode")
        }
        // After the super call, results go on to the hosted fragment; if it has not been added
        // yet, the safe call drops them.
        super.onActivityResult(requestCode, resultCode, data)
        // Let the hosted fragment handle results it started
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    private fun loadSessionUser() {
        // Both outcomes set up the same toolbar and add the fragment, so a failed session lookup
        // still shows the confirmation screen; only where the organization id comes from differs.
        mSessionManagerService.fetchList(object : SingleSubscriber<User?>() {
            override fun onSuccess(userLoc: User?) {
                this@SignUpConfirmAuthTokenActivity.user = userLoc

                // A null fetched user passes organization id 0 to the toolbar.
                ActionBarUtil.setupToolbar(
                    context, mToolbar,
                    null,
                    true,
                    true,

                    PresentationUtility.colorToHex(mToolbarColor),
                    userLoc?.organizationId ?: 0
                )

                addConfirmFragment()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", error.message)
                }

                // The user field is only set by onSuccess, so this uses any value stored earlier,
                // or organization id 0.
                ActionBarUtil.setupToolbar(
                    context, mToolbar,
                    null,
                    true,
                    true,

                    PresentationUtility.colorToHex(mToolbarColor),
                    user?.organizationId ?: 0
                )

                addConfirmFragment()
            }
        })
    }

    private fun addConfirmFragment() {
        // Each call creates a new instance and replaces the stored reference.
        fragment = SignUpConfirmAuthTokenFragment.newInstance()
        addFragment(
            R.id.fragment_sign_up_confirm_auth_token_container,
            fragment!!
        )
    }

    /**
     * Builds the sign-up graph from the application component and this activity's module; the
     * fragment gets it through getComponent.
     */
    private fun initComponent() {
        signUpComponent = DaggerSignUpComponent
            .builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule())
            .build()
    }

    override fun getComponent(): SignUpComponent?
        {
            return signUpComponent
        }

    override fun getSessionManager(): SessionManagerService
        = mSessionManagerService

    /**
     * Failure and close both open the manager dashboard in the same way.
     */
    override fun onFailed() {
        BaseNavigator.navigateToManagerDashboardConsumptionV2(this, true)
    }

    override fun onClose() {
        BaseNavigator.navigateToManagerDashboardConsumptionV2(this, true)
    }

    override fun onConfirmed(user: User?, organizationInfo: Organization?) {
        // Requests onboarding initial data for the confirmed user; the callback chooses where to
        // navigate.
        val _obj = OnBoardingRequestHolder()
        _obj.getOnBoardingStatusData(
            context,
            mGetOnBoardingInitialDataRequest,
            user,
            organizationInfo,
            object : OnBoardingRequestCallBack {
                override fun onSuccess(_response: OnBoardingInitialData?) {
                    if (EdDataConstant.enableFlag) {
                        Timber.d(
                            "GetOnBoardingInitialData onSuccess ==>> %s",
                            GsonBuilder().setPrettyPrinting().create().toJson(_response)
                        )
                    }

                    fragment?.hideLoading()
                    val organization = organizationInfo
                    // When the multi-factor flag is on for this user, the organization disables
                    // duplicate card creation and the user's MFA status check passes, the cached
                    // access token is fetched and the browser sign-in opens. The return then skips
                    // the password flag, clearUser, the normal navigation and tracking.
                    if (LaunchDarklyManager.isMfaNonSSOEnabled(context, user) && OrganizationUtil.isDuplicateCardCreationDisabled(organization)) {
                        if (PresentationUtility.checkUserMFAStatus(user)) {
                            val cache = Cache()
                            // For a user with id 42 in organization 7 the cache lookup uses uid 42
                            // and oid 7; a null user gives 0 and 0.
                            cache.uid = user?.id ?: 0
                            cache.oid = user?.organizationId ?: 0
                            mSessionManagerService.fetchWithCache(object : SingleSubscriber<Cache?>() {
                                override fun onSuccess(cache: Cache?) {
                                    openSignInWithJwt(user, organization, cache)
                                }
                                override fun onError(e: Throwable) {
                                    if (EdDataConstant.enableFlag) {
                                        Timber.d("getCache onError ==> %s", e.message)
                                    }
                                    // Without a cached token the flow restarts at the launcher.
                                    mBaseNavigator.navigateToLauncher(context)
                                }
                            }, cache)
                            return
                        }
                    }
                    // The change-password preference is written only when the response carries a
                    // user; otherwise the stored value is left unchanged.
                    if (_response?.user != null) {
                        PreferenceUtil.getInstance(context).putBoolean(
                            "show.change.password.flag",
                            _response.user.passwordChangeable
                        )
                    }
                    // The response is attached to the user object before it is passed to
                    // clearUser.
                    user?.onBoardingInitialData = _response
                    mSessionManagerService.clearUser(user)
                    // Check If onBoarding Status & Navigate Accordingly
                    if (isNotNull(_response) && !isTrue(_response?.onBoardingCompleted)) {
                        navigateAfterSignUp(
                            user,
                            organizationInfo,
                            _response,
                            true
                        )
                    } else {
                        navigateAfterSignUp(
                            user,
                            organizationInfo,
                            _response,
                            false
                        )
                    }

                    // Tracking runs only after navigation has been started.
                    trackSignUpCompletion(user, organizationInfo, isTrue(_response?.onBoardingCompleted))

                }

                override fun onError(errorMsg: String?) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("GetOnBoardingInitialData onError ==>> %s", errorMsg)
                    }
                    // Errors reuse the success path with a null response, so the user still moves
                    // on: no password flag is stored, and navigateAfterSignUp goes home unless the
                    // MFA path applies.
                    onSuccess(null)
                }
            })
    }

    private fun navigateAfterSignUp(
        user: User?,
        organizationInfo: Organization?,
        onBoardingInitialData: OnBoardingInitialData?,
        onBoardingStatus: Boolean
    ) {
        val organization = organizationInfo
        val mfaNonSSOEnabled = LaunchDarklyManager.isMfaNonSSOEnabled(context, user)
        // Repeats the MFA check from onConfirmed; when it holds, the browser sign-in replaces the
        // onboarding or home navigation.
        if (mfaNonSSOEnabled && OrganizationUtil.isDuplicateCardCreationDisabled(organization)) {
            if (PresentationUtility.checkUserMFAStatus(user)) {
                val cache = Cache()
                cache.uid = user?.id ?: 0
                cache.oid = user?.organizationId ?: 0
                mSessionManagerService.fetchWithCache(object : SingleSubscriber<Cache?>() {
                    override fun onSuccess(cache: Cache?) {
                        openSignInWithJwt(user, organization, cache)
                    }
                    override fun onError(e: Throwable) {
                        if (EdDataConstant.enableFlag) {
                            Timber.d("getCache onError ==> %s", e.message)
                        }
                    }
                }, cache)
                return
            }
        }

        // Organization colours are saved here only before onboarding; on the home route
        // trackSignUpCompletion saves them afterwards.
        if (onBoardingStatus) {
            PresentationUtility.saveOrganizationColors(context, organization)
            mOnBoardingNavigator.navigateOnBoarding(
                context,
                onBoardingInitialData,
                "email",
                user,
                organization,
                false
            )
        } else {
            mBaseNavigator.navigateToHomeAfterOrgSwitch(context, user, false, false)
        }
    }

    /**
     * Returns the named query parameter from the confirmation link, or null when the key is null
     * or the link does not match.
     */
    override fun getBundleString(key: String?): String? {
        return key?.let { extractTokenFromUri(intentData, it) }
    }

    /**
     * Same lookup as getBundleString, but falls back to the host_name extra when the link lacks
     * the parameter; a null key still yields null.
     */
    override fun getArgument(key: String?): String? {
        return key?.let {
            extractTokenFromUri(
                intentData, key
            ) ?: hostName
        }
    }

    /**
     * A token is returned only when the URI path contains "confirmation" and the query has the
     * key. The scheme-and-host branch and the other branch apply the same test. For example, with
     * key "token", the path /user/confirmation?token=abc returns "abc", while a path without
     * "confirmation" returns null.
     */
    private fun extractTokenFromUri(intentData: Uri?, key: String): String? {
        var token: String? = null
        if (intentData != null) {
            // Host for the app's own confirmation links, read from resources.
            val galvaTroDeepLinkHost = getString(R.string.email_confirmation_host)

            // queryParameterNames throws UnsupportedOperationException for opaque URIs such as
            // mailto ones; the exception is caught and logged, and null is returned.
            try {
                val redirectPath = intentData.path
                val queryParameters = intentData.queryParameterNames

                if ("edcastapp" == intentData.scheme && galvaTroDeepLinkHost == intentData.host) {
                    if (isNotNull(redirectPath) && redirectPath?.contains("confirmation") == true &&
                        queryParameters.contains(key)
                    ) {
                        token = intentData.getQueryParameter(key)
                        if (EdDataConstant.enableFlag) {
                            Timber.d("Token received")
                        }
                    }
                } else if (isNotNull(redirectPath) && redirectPath?.contains("confirmation") == true &&
                    queryParameters.contains(key)
                ) {
                    token = intentData.getQueryParameter(key)
                    if (EdDataConstant.enableFlag) {
                        Timber.d("Token received")
                    }
                }
            } catch (ex: UnsupportedOperationException) {
                Timber.e("The URI is not an email confirmation URI %s", ex.message)
            }
        }

        return token
    }

    /**
     * All steps run in one try block, so an exception in any step skips the rest, such as
     * resetting preferences or saving colours, and is only logged.
     */
    private fun trackSignUpCompletion(
        userInfo: User?,
        organizationInfo: Organization?,
        onBoardingStatus: Boolean
    ) {
        try {
            // This product sets up CleverTap for the organization's host; otherwise the default
            // instance is used.
            if (PresentationUtility.isGalvaTroProduct()) {
                CleverTapUtil.initializeCleverTapForHost(context, organizationInfo?.hostName)
            } else {
                CleverTapUtil.initializeCleverTapDefault(
                    context
                )
            }
            CleverTapUtil.trackLoginUser(
                userInfo, organizationInfo, true, true, onBoardingStatus
            )

            AmplitudeUtil.trackUserSignUpEvent(userInfo, organizationInfo)

            GoogleAnalyticsUtil.trackSignUpEvent("email")
            val pref = PreferenceUtil.getInstance(context)

            // Resets the stored pre-screen, calendar and account values for the newly signed-up
            // user.
            pref.putBoolean("prescreen.enabled", false)
            pref.putString("access.google.calendar", null)
            pref.putString("accountName", null)

            PresentationUtility.saveOrganizationColors(context, organizationInfo)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught ==>> %s", e.message)
            }
        }
    }

    companion object {

        /**
         * The intent has no action or data, so the caller must add ACTION_VIEW and the link for
         * onCreate to load anything.
         */
        fun createIntent(context: Context?): Intent {
            return Intent(context, SignUpConfirmAuthTokenActivity::class.java)
        }
    }

    /**
     * Multi-factor enrolled users are sent to the organization home page's JWT sign-in page in the
     * SSO browser, with the cached access token as the query token; a null or non-enrolled user
     * goes straight home. The organization id falls back to 0.
     */
    fun openSignInWithJwt(
        user: User?,
        organization: Organization?,
        cache: Cache?
    ) {
        if (user != null && user.isFactorEnrolled) {
            val url: String =
                "${organization?.homePage}/api/v2/users/factor_operations/sign_in_with_jwt.html?token=${cache?.accessToken}"
            BrowserNavigator.openSsoBrowser(
                context,
                url,
                null,
                organization?.id ?: 0
            )
        } else {
            BaseNavigator.navigateToHomeScreen(context)
        }
    }
}
