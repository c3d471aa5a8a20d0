/*
 * Shows an organization's sign-up screen and drives each sign-up route it offers. onCreateView
 * binds the views, reads the organization and deep-link payload from the host activity, fills the
 * provider list and may start a forced SSO browser flow at once; onActivityCreated then injects
 * the presenter and registers the Facebook callback, so the presenter is only usable after that
 * step. Provider taps go through thirdPartyLoginListener to Google, Facebook, LinkedIn, an
 * enterprise SSO handoff or a browser SSO flow. A successful social route passes an auth token and
 * provider name to the presenter's signUp. onActivityResult sends Google results to this class and
 * all others to the Facebook callback manager, and onStop signs out of both.
 */
package com.galvatro.feature.signup.view.fragment

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.customfeature.analytics.FirebaseAnalyticsService
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.constant.EdDomainConstant
import com.galvatro.domain.model.DeeplinkPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SingleSignOns
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.newLogin.view.adapter.ThirdPartyLoginAdapter
import com.galvatro.feature.signup.di.components.SignUpComponent
import com.galvatro.feature.signup.presenter.SignUpPresenter
import com.galvatro.feature.signup.view.SignUpView
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.util.CompatUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.LinkedInIntegration
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.customviews.CustomScrollBarRecyclerView
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Status
import javax.inject.Inject
import kotlin.jvm.JvmField
import timber.log.Timber

/**
 * Serves as the presenter's SignUpView and as the Google client's connection-failure listener; the
 * host activity must implement SignUpListener, because onCreateView casts it and a non-null
 * activity of another type throws ClassCastException.
 */
class SignUpFragment : LoadDataFragment(), SignUpView, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Host activity, set in onCreateView; every use goes through ?., so with no activity the
     * callbacks do nothing.
     */
    private var listener: SignUpListener? = null
    private var unbinder: Unbinder? = null
    /**
     * Filled in initialize through SignUpComponent; reading it before onActivityCreated throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mSignUpPresenter: SignUpPresenter
    /**
     * Taken from the host in initialize and returned by getSessionManagerService; null until then.
     */
    private var sessionManagerService: SessionManagerService? = null
    @BindView(R.id.signup_fragment_layout)
    lateinit var mConstraintLayout: ConstraintLayout
    /**
     * Created in onCreateView only when Play Services are available, so it stays null otherwise;
     * startGoogleSignIn and signOutSocial both deal with that case.
     */
    private var googleApiClient: GoogleApiClient? = null
    /**
     * Created in initialize; receives every activity result whose request code is not the Google
     * one.
     */
    private var callbackManager: CallbackManager? = null
    @BindView(R.id.org_login_home_url)
    lateinit var mOrgHomeUrl: AppCompatTextView
    @BindView(R.id.signup_org_logo)
    lateinit var mOrgLogoImage: AppCompatImageView
    @BindView(R.id.org_signup_email_button)
    lateinit var mOrgEmailSignUpButton: AppCompatButton
    @BindView(R.id.org_third_party_login_rv)
    lateinit var mOrgThirdPartyRv: CustomScrollBarRecyclerView
    @BindView(R.id.org_signup_instruction_message)
    lateinit var mOrgSignupInstructionMessage: AppCompatTextView
    /**
     * These strings are filled by ButterKnife.bind in onCreateView; several button labels also
     * serve as keys that onSingleSignOnSelected compares, ignoring case, against a provider's
     * ssoName.
     */
    @BindString(R.string.onboarding_api_failure_msg)
    lateinit var mSomeThingWentWrong: String
    @BindString(R.string.login_and_signup_message_socialauth_google_may_not_work)
    lateinit var mGoogleAuthMayNotWork: String
    @BindString(R.string.login_and_signup_message_socialauth_email_button_text)
    lateinit var mLoginAndSignupMessageSocialauthEmailButtonText: String
    @BindString(R.string.signup_message_socialauth_org_signup_instruction)
    lateinit var mSignupMessageSocialauthOrgSignupInstruction: String
    @BindString(R.string.settings_privacy_policy)
    lateinit var mPrivacyPolicyTitle: String
    @BindString(R.string.login_and_signup_message_socialauth_facebook_button_text)
    lateinit var mLoginAndSignupMessageSocialauthFacebookButtonText: String
    @BindString(R.string.login_and_signup_message_socialauth_google_button_text)
    lateinit var mLoginAndSignupMessageSocialauthGoogleButtonText: String
    @BindString(R.string.login_and_signup_message_socialauth_linkedin_button_text)
    lateinit var mLoginAndSignupMessageSocialauthLinkedinButtonText: String
    @BindString(R.string.login_with_enterprise_sso)
    lateinit var mLoginWithEnterpriseSSOStr: String
    @BindString(R.string.org_closed_msg)
    lateinit var mOrgClosedMessageStr: String
    @BindView(R.id.org_login_closed_msg)
    lateinit var mOrgLoginClosedMsg: AppCompatTextView
    @BindString(R.string.schedule_ama_invitation_message2)
    lateinit var mAMAInvitationMsg: String

    /**
     * Same resource as mPrivacyPolicyTitle; this field is the one passed as the title when the
     * privacy page opens.
     */
    @BindString(R.string.settings_privacy_policy)
    lateinit var mPrivacyPolicyLabelString: String

    @BindView(R.id.privacy_policy_textview)
    lateinit var mPrivacyPolicy: AppCompatTextView


    @BindColor(R.color.pre_login_screen_background)
    @JvmField
    var mBackgroundColor:Int = 0


    private var thirdPartyLoginAdapter: ThirdPartyLoginAdapter? = null
    /**
     * The branch order matters: an offline device stops at the snackbar, the enterprise label is
     * checked before the social labels, and only an unmatched name reaches the browser SSO flow.
     */
    var thirdPartyLoginListener: ThirdPartyLoginAdapter.ThirdPartyLoginAdapterListener = object : ThirdPartyLoginAdapter.ThirdPartyLoginAdapterListener {
        override fun onSingleSignOnSelected(baseSso: SingleSignOns?) {
            // Null when baseSso or its ssoName is null; then every equals below is false and the
            // last branch only saves the org preferences.
            val ssoName = baseSso?.ssoName?.lowercase();
            if (!SystemUtil.hasInternetConnection(activityContext)) {
                showSnackBarMessage()
            } else if (mLoginWithEnterpriseSSOStr.equals(ssoName,true)) {
                // The enterprise entry is the synthetic item onCreateView adds when
                // microOrgSsoUrlList is non-empty; the host receives the organization loaded
                // there.
                listener?.onOrganizationSsoSelected(organization)
            } else if (mLoginAndSignupMessageSocialauthGoogleButtonText.equals(ssoName, true)) {
                launchGoogleSignInWithCheck()
                FirebaseAnalyticsService.logEvent("sign_up_google_click",
                        "action", "Clicked Google Sign up")
            } else if (mLoginAndSignupMessageSocialauthFacebookButtonText.equals(ssoName, true)) {
                loginWithFacebook()
                FirebaseAnalyticsService.logEvent("sign_up_facebook_click",
                        "action", "Clicked Facebook Sign up")
            } else if (mLoginAndSignupMessageSocialauthLinkedinButtonText.equals(ssoName, true)) {
                startLinkedInLogin()
                FirebaseAnalyticsService.logEvent("sign_up_linkedin_click",
                        "action", "Clicked LinkedIn Sign up")
            } else {
                // Written before the browser opens, so the endpoint and host name are stored by
                // then; this also runs when ssoName is null.
                saveOrgSharedPreferences()
                if (ssoName != null) {
                    startSsoLogin(ssoName, baseSso)
                    // The !! cannot fail, since a non-null ssoName came from a non-null baseSso.
                    // Analytics match on name, while the routing above matches on ssoName.
                    trackSignUpAnalytics(baseSso!!)
                }
            }

        }

        // Adapter errors are shown as a plain message through showMessage.
        override fun onLoginError(message: String?) {
            showMessage(message)
        }

    }


    /**
     * Reads index 1 directly, so the list must hold at least two items; findFirstValidSingleSignOn
     * calls it only when the size is exactly two. The second entry is returned only if
     * isSocialLoginProvider accepts its name.
     */
    private fun getSecondarySingleSignOn(singleSignOnsList: List<SingleSignOns?>): SingleSignOns? {
        if (singleSignOnsList[1].isNotNull() && PresentationUtility.isSocialLoginProvider(
                        singleSignOnsList[1]?.name)) {
            return singleSignOnsList[1]
        }
        return null
    }

    /**
     * Scans in list order and returns the first entry whose name, or ssoName when name is null,
     * passes isSsoProvider. Example: for [A, B] where only B passes, B is returned; if neither
     * passes, B is still returned when its name is a social provider, and a one- or three-item
     * list with no match gives null.
     */
    private fun findFirstValidSingleSignOn(singleSignOnsList: List<SingleSignOns?>): SingleSignOns? {
        var ssoObject: SingleSignOns? = null

        for (singleSignOn in singleSignOnsList) {

            // A null entry yields a null name here, which is handed to isSsoProvider as it is.
            val ssoName: String? = when {
                singleSignOn?.name.isNotNull() -> {
                    singleSignOn?.name
                }
                else -> {
                    singleSignOn?.ssoName
                }
            }

            if (PresentationUtility.isSsoProvider(ssoName)) {
                ssoObject = singleSignOn
                break
            }
        }

        // The fallback applies only when the scan found nothing.
        if (ssoObject == null) {
            if (singleSignOnsList.size == 2) {
                ssoObject = getSecondarySingleSignOn(singleSignOnsList)
            }

        }

        return ssoObject

    }

    /**
     * Copied from the host in onCreateView and not refreshed later; when null, the whole provider
     * setup in onCreateView is skipped.
     */
    private var organization: Organization? = null
    override fun getOrganization(): Organization? = organization
    /**
     * The host activity, stored in onCreateView and used as the Context for checks, dialogs and
     * the browser.
     */
    private var activityContext: Context? = null

    override fun getSessionManagerService(): SessionManagerService? = sessionManagerService

    /**
     * Runs from onActivityCreated, after onCreateView has bound mPrivacyPolicy and set listener,
     * so both are ready here. getComponent's result is force-unwrapped, so a host without a
     * SignUpComponent throws NullPointerException.
     */
    private fun initialize() {
        if (EdDataConstant.enableFlag) {
            Timber.d("called initialize !")
            Timber.d("injecting fragment !")
        }

        // Injection must come before attachView, since mSignUpPresenter is lateinit.
        getComponent(SignUpComponent::class.java)!!.injectSignUpFragment(this)
        mSignUpPresenter.attachView(this)

        sessionManagerService = listener?.getSessionManager()

        // Must exist before registerCallback below and before onActivityResult forwards results to
        // it.
        callbackManager = CallbackManager.Factory.create()
        mPrivacyPolicy.setOnClickListener {
            if (listener != null) {
                var openUrl = "https://www.company.example/corp/privacy-policy/"
                // The organization's own policy link, when present, replaces the default address.
                organization?.orgPrivacyOptions?.orgPrivacyPolicy?.let {
                    openUrl = it
                }

                listener?.openWebView(openUrl, mPrivacyPolicyLabelString)
            }
        }


        // Registered on the shared LoginManager; the outcome of loginWithFacebook reaches it when
        // onActivityResult forwards to callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult?) {
                        if (EdDataConstant.enableFlag) {
                            Timber.d("in onSuccess method of LoginManager.getInstance().registerCallback !")
                        }
                        // The token is passed on even when null, with provider "facebook"; the log
                        // only records whether it was present.
                        val accessToken = loginResult?.accessToken
                        if (EdDataConstant.enableFlag) Timber.d("Facebook login was successful")
                        val authCode = accessToken?.token

                        if (EdDataConstant.enableFlag) Timber.d("authToken received: %s", authCode != null)
                        mSignUpPresenter.signUp(authCode, "facebook")
                        if (EdDataConstant.enableFlag) Timber.d("Authentication Successful")
                    }

                    // Cancel and error are only logged, so the user sees no message for either.
                    override fun onCancel() {
                        if (EdDataConstant.enableFlag) Timber.d("Facebook login was canceled")
                    }

                    override fun onError(error: FacebookException) {
                        if (EdDataConstant.enableFlag) Timber.e("%s%s", activityContext?.getString(R.string.login_facebook_failed), error.message)
                    }
                })

    }


    /**
     * A new LinkedInIntegration is made per tap; its callback calls signUp with "linkedin" only
     * for a non-null token, so a null token ends silently.
     */
    private fun startLinkedInLogin() {
        val linkedInIntegration = LinkedInIntegration()
        linkedInIntegration.initialize(activityContext) { authToken: String? ->
            if (authToken.isNotNull()) {
                mSignUpPresenter.signUp(authToken, "linkedin")
            }
        }
        linkedInIntegration.login()
    }

    /**
     * Builds the browser URL from one of two sources. For org_oauth, lxp_oauth or a social
     * provider name, webAuthenticationUrl is joined to the platform params with "&"; otherwise a
     * non-null authenticationUrl is joined with "?". Example: an authenticationUrl X gives
     * X?params&native_scheme=..., and with neither source the URL stays empty.
     */
    private fun startSsoLogin(loginType: String?, singleSignOns: SingleSignOns?) {
        var platform_url = ""
        if ("org_oauth".equals(loginType, true) || "lxp_oauth".equals(loginType, true) ||
                PresentationUtility.isSocialLoginProvider(loginType)) {
            val authenticationUrl = singleSignOns?.webAuthenticationUrl
            platform_url = "$authenticationUrl&${PresentationUtility.getPlatformQueryParams()}&native_scheme=companyapp://saml?cookie="
        } else if (singleSignOns?.authenticationUrl.isNotNull()) {
            val authenticationUrl = singleSignOns?.authenticationUrl
            platform_url = "$authenticationUrl?${PresentationUtility.getPlatformQueryParams()}&native_scheme=companyapp://saml?cookie="
        }
        // An empty or non-web URL shows the generic failure message. The browser opens only when
        // organization is non-null; a null organization ends with nothing shown.
        if (PresentationUtility.isWebUrl(platform_url)) {
            // May swap the URL's host for the organization's custom domain, per
            // getVanitySSOUrlIfConfigExists.
            platform_url = PresentationUtility.getVanitySSOUrlIfConfigExists(platform_url, organization?.customDomain)
            organization?.apply {
                BrowserNavigator.launchBrowser(activityContext, platform_url, null, this.id)
            }
        } else {
            showMessage(mSomeThingWentWrong)
        }
    }

    private fun launchGoogleSignInWithCheck() {
        // Warns that Google sign-in may not work for the selected environment on this build, then starts it anyway.
        try {
            if (PresentationUtility.isGooglePlayServicesAvailable(this@SignUpFragment.activityContext)) {
                // The warning shows when debugBuildType is "release" with tab 1 selected, or
                // releaseBuildType is "release" with tab 0 selected; && binds tighter than ||, so
                // each pair is tested on its own.
                if ((EdDomainConstant.debugBuildType.equals("release", ignoreCase = true)
                                && EdDomainConstant.selectedTabIndex == 1 ||
                                (EdDomainConstant.releaseBuildType.equals("release", ignoreCase = true) &&
                                        EdDomainConstant.selectedTabIndex == 0))) {
                    showMessage(mGoogleAuthMayNotWork)
                }
            }
        } catch (e: Exception) {
            // A failing check is only logged; sign-in still starts below.
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onSignUpClicked ==>> %s", e.message)
        }
        startGoogleSignIn()
    }

    private fun revokeGoogleAccess() {
        Auth.GoogleSignInApi.revokeAccess(googleApiClient).setResultCallback { status: Status? ->
            if (EdDataConstant.enableFlag) Timber.d("revokeAccess:onResult: $status")
        }
    }

    /**
     * googleApiClient is null when Play Services were unavailable in onCreateView. The
     * NullPointerException is caught and logged, and the Google failure message is shown.
     */
    private fun startGoogleSignIn() {
        try {
            val signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient)
            // The result returns to onActivityResult under REQUEST_CODE_GOOGLE_SIGN_IN.
            this@SignUpFragment.startActivityForResult(signInIntent, REQUEST_CODE_GOOGLE_SIGN_IN)
        } catch (nullPointerException: NullPointerException) {
            if (EdDataConstant.enableFlag) Timber.e(" Exception caught in getAuthCode() ==> %s", nullPointerException.message)
            showMessage(activityContext?.getString(R.string.login_google_failed))
        }
    }

    /**
     * Stores the org endpoint in a private preferences file whose name and key come from string
     * resources. homePage wins, upgraded to https; otherwise the endpoint is derived from
     * hostName. Every step uses ?., so with no activity nothing is written.
     */
    private fun saveOrgSharedPreferences() {
        val preferences: SharedPreferences? = activity?.getSharedPreferences(activityContext?.getString(R.string.login_string_constant_saml), Context.MODE_PRIVATE)
        var editor: SharedPreferences.Editor? = preferences?.edit()
        val domain: String?

        domain = if (organization?.homePage.isNotNull()) {
            PresentationUtility.upgradeToHttps(organization?.homePage)
        } else {
            EdDataUtility.getApiEndPoint(activityContext, organization?.hostName)
        }
        editor?.putString(activity?.getString(R.string.login_saml_organization_endpoint), domain)
        // Stored even when hostName is null.
        editor?.putString("orgHostName", organization?.hostName)
        editor?.apply()
    }


    /**
     * Acts only when Play Services are available and the client is connected. After stopAutoManage
     * and disconnect the client is not reconnected in this class; only a new onCreateView builds
     * another.
     */
    private fun signOutSocial() {
        if (PresentationUtility.isGooglePlayServicesAvailable(this@SignUpFragment.activityContext) && googleApiClient.isNotNull() &&
                (googleApiClient?.isConnected == true)) {
            Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback { status: Status? ->
                if (EdDataConstant.enableFlag) Timber.d("signOut:onResult: $status")
            }
            googleApiClient?.stopAutoManage(requireActivity())
            googleApiClient?.disconnect()
        }
    }

    /**
     * Logs only when isGalvaTroBrandQ is true, matching name case-insensitively; a "saml" entry
     * counts as an Apple click only if its labelName contains "apple", and other names log
     * nothing. In this class it is called only from the browser-SSO branch of
     * onSingleSignOnSelected, since the social branches log their own events.
     */
    fun trackSignUpAnalytics(thirdPartyLogin: SingleSignOns) {
        if (PresentationUtility.isGalvaTroBrandQ()) {
            if ("email".equals(thirdPartyLogin.name, true)) {
                FirebaseAnalyticsService.logEvent("sign_up_email_click",
                        "action", "Clicked Email Sign up")
            } else if ("google".equals(thirdPartyLogin.name, true)) {
                FirebaseAnalyticsService.logEvent("sign_up_google_click",
                        "action", "Clicked Google Sign up")
            } else if ("facebook".equals(thirdPartyLogin.name, true)) {
                FirebaseAnalyticsService.logEvent("sign_up_facebook_click",
                        "action", "Clicked Facebook Sign up")
            } else if ("linkedin".equals(thirdPartyLogin.name, true)) {
                FirebaseAnalyticsService.logEvent("sign_up_linkedin_click",
                        "action", "Clicked LinkedIn Sign up")
            } else if ("apple".equals(thirdPartyLogin.name, true)) {
                FirebaseAnalyticsService.logEvent("sign_up_apple_click",
                        "action", "Clicked Apple Sign up")
            } else if ("saml".equals(thirdPartyLogin.name, true)) {
                if (thirdPartyLogin.labelName.contains("apple", true)) {
                    FirebaseAnalyticsService.logEvent("sign_up_apple_click",
                            "action", "Clicked Apple Sign up")
                }
            }
        }
    }

    /**
     * Called through the SignUpView contract once sign-up yields a user; hands the user, the
     * presenter's password value and the organization to the host.
     */
    override fun onUserLoaded(user: User?) {
        listener?.onUserLoggedIn(user, mSignUpPresenter.password, organization)
    }

    /**
     * The snackbar is anchored to the root layout, so it needs the views bound.
     */
    fun showSnackBarMessage() {
        SnackBarUtil.showNoInternetSnackbarInView(mConstraintLayout, activityContext, 0)
    }

    /**
     * Needs an activity; the result reaches the callback registered in initialize through
     * onActivityResult.
     */
    private fun loginWithFacebook() {
        if (activity.isNotNull()) {
            LoginManager.getInstance().logInWithReadPermissions(activity, listOf("public_profile", "basic_info", "email", "user_location", "user_friends"))

        }
    }


    /**
     * initialize runs here, after onCreateView, because it uses bound views and the listener set
     * there.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initialize()
    }

    /**
     * super runs first; the rest is in one try, so any exception is logged and dropped without a
     * message to the user.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (EdDataConstant.enableFlag) {
            Timber.d("called onActivityResult !")
            Timber.d("requestCode ==>$requestCode")
            Timber.d("requestCode ==>$resultCode")
        }
        super.onActivityResult(requestCode, resultCode, intent)
        try {

            // Only the Google request code is handled here; every other code goes to the Facebook
            // callback manager.
            if (requestCode == REQUEST_CODE_GOOGLE_SIGN_IN) {
                val result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent)

                if (EdDataConstant.enableFlag) Timber.d("onActivityResult:GET_AUTH_CODE:success:%s", result?.status?.isSuccess)
                // isNotNull is tested first, so the !! only runs on a non-null result.
                if (result.isNotNull() && result?.isSuccess!!) {
                    // Signed in successfully
                    val acct = result.signInAccount
                    if (acct.isNotNull()) {
                        val authCode = acct?.serverAuthCode
                        if (EdDataConstant.enableFlag) {
                            Timber.d("User: %s", acct?.displayName)
                            Timber.d("User ID: %s", acct?.id)
                            Timber.d("Auth Code received: %s", authCode != null)
                        }
                        // serverAuthCode may be null and is still passed on with provider
                        // "google".
                        mSignUpPresenter.signUp(authCode, "google")
                    } else {
                        showMessage(activityContext?.getString(R.string.login_google_failed))
                    }
                } else {

                    val statusCode = result?.status?.statusCode
                    // Any status code other than 12501 shows the Google failure message; a null
                    // result also shows it, since its null code differs from 12501.
                    if (statusCode != 12501) {
                        showMessage(activityContext?.getString(R.string.login_google_failed))
                    }
                    if (EdDataConstant.enableFlag) Timber.d("NOT Success Status: %s", result?.status?.statusCode)
                }
            } else {
                // With a null callbackManager the result is dropped.
                callbackManager?.onActivityResult(requestCode, resultCode, intent)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in SignUpFragment ==> %s", e.message)
            }
        }

    }


    /**
     * Connection failures are only logged; no message is shown.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        if (EdDataConstant.enableFlag) Timber.d("onConnectionFailed:$connectionResult")
    }

    /**
     * Runs before onActivityCreated, so the presenter is not injected yet; only views, listener,
     * organization and the Google client are set up here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.signupfeature_fragment_social_auth, container, false)
        unbinder = ButterKnife.bind(this, view)
        // Casts the host; a non-null activity that is not a SignUpListener throws
        // ClassCastException.
        listener = activity as SignUpListener?
        activityContext = activity
        organization = listener?.getOrganization()
        // Bound strings are copied into views here rather than in the layout.
        mOrgSignupInstructionMessage.text = mSignupMessageSocialauthOrgSignupInstruction
        mOrgEmailSignUpButton.text = mLoginAndSignupMessageSocialauthEmailButtonText
        mOrgLoginClosedMsg.text = mOrgClosedMessageStr
        CompatUtils.setBackgroundColor(this.mOrgThirdPartyRv,mBackgroundColor)
        if (organization.isNotNull()) {
            val organizationImageUrl = PresentationUtility.ensureHttpsPrefix(organization?.imageUrl)
            // For an ama_invite deep link the inviter's photo replaces the organization logo.
            if (listener?.getDeeplinkPayload().isNotNull() && "ama_invite".equals(listener?.getDeeplinkPayload()?.`$deeplink_path`, ignoreCase = true)) {
                ImageUtil.getInstance().loadImage(activity,listener?.getDeeplinkPayload()?.inviter_photo , mOrgLogoImage, false, null)
            } else {
                ImageUtil.getInstance().loadImage(activity,organizationImageUrl , mOrgLogoImage, false, null)
            }
            mOrgHomeUrl.text = organization?.name


            if (organization?.singleSignOns.isNotNull()) {

                // The !! holds because organization was checked non-null just above.
                val ssoObject = findFirstValidSingleSignOn(organization!!.singleSignOns)
                // With force SSO on and a match, the browser flow starts from here, before the
                // list is shown; the rest of the screen is still built.
                if (organization?.isEnableForceSSO == true && ssoObject.isNotNull()) {
                    var forceSso = ssoObject?.ssoName?.lowercase()
                    saveOrgSharedPreferences()
                    forceSso?.let { startSsoLogin(forceSso, ssoObject) }
                }


                // Email entries are removed because the separate email button handles that route.
                var singleSignOns: MutableList<SingleSignOns> = PresentationUtility.removeEmailSingleSignOns(organization?.singleSignOns)

                // All three fields carry the same label, so onSingleSignOnSelected matches this
                // entry by ssoName against mLoginWithEnterpriseSSOStr.
                if (organization?.microOrgSsoUrlList.isNotNull() && organization?.microOrgSsoUrlList.isNotEmpty()){
                    val enterpriseSSo = SingleSignOns()
                    enterpriseSSo.name = mLoginWithEnterpriseSSOStr
                    enterpriseSSo.ssoName = mLoginWithEnterpriseSSOStr
                    enterpriseSSo.labelName = mLoginWithEnterpriseSSOStr
                    singleSignOns.add(enterpriseSSo)
                }
                // The adapter gets the filtered list; taps come back through
                // thirdPartyLoginListener.
                thirdPartyLoginAdapter = ThirdPartyLoginAdapter(
                        requireContext(), singleSignOns, "old_login_screen")
                thirdPartyLoginAdapter?.listener = thirdPartyLoginListener
                mOrgThirdPartyRv.layoutManager = LinearLayoutManager(activityContext)
                mOrgThirdPartyRv.adapter = thirdPartyLoginAdapter

                // Shows the closed message when self sign-up is disabled for the organization.
                if (PresentationUtility.isSelfSignUpDisabled(organization)) {
                    mOrgLoginClosedMsg.visibility = View.VISIBLE
                } else {
                    mOrgLoginClosedMsg.visibility = View.GONE
                }

                // For an ama_invite deep link the closed-message view is reused for the invitation
                // text and shown even when self sign-up is allowed.
                if (listener?.getDeeplinkPayload().isNotNull() && "ama_invite".equals(listener?.getDeeplinkPayload()?.`$deeplink_path`, ignoreCase = true)) {
                    mOrgLoginClosedMsg.text = "${listener?.getDeeplinkPayload()?.inviter_name} $mAMAInvitationMsg"
                    mOrgLoginClosedMsg.visibility = View.VISIBLE
                }
                //If there is no Email SSO show only social icons like "Sign up with facebook/google"
                mOrgEmailSignUpButton.visibility = if (PresentationUtility.hasEmailSso(organization?.singleSignOns)) View.VISIBLE else View.GONE
            }else{
                if (EdDataConstant.enableFlag) Timber.e("SingleSignOns list is null")
            }
        } else {
            if (EdDataConstant.enableFlag) Timber.d("Org is still not set")
        }

        // Google API client used for Google sign-in
        if (PresentationUtility.isGooglePlayServicesAvailable(activityContext)) {
            // This fragment is registered as the client's connection-failure listener.
            googleApiClient = PresentationUtility.createGoogleApiClient(activityContext, this@SignUpFragment)
        }

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The presenter is destroyed and views unbound each time the view goes; catching Throwable
     * also covers a presenter that was never injected.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            mSignUpPresenter.destroy()
            unbinder?.unbind()
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onDestroyView ==>> %s ", e.message)
        }

    }

    /**
     * Signs out of Google and Facebook on every stop; any failure is only logged.
     */
    override fun onStop() {
        super.onStop()
        try {
            signOutSocial()
            LoginManager.getInstance().logOut()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Social Sign Out Exception: $e")
        }

    }

    /**
     * Offline taps get the snackbar; online taps hand email sign-up to the host and log the event.
     */
    @OnClick(R.id.org_signup_email_button)
    fun signUpByMail() {
        if (!SystemUtil.hasInternetConnection(activityContext)) {
            showSnackBarMessage()
        } else {
            listener?.openEmailSignUp()
            FirebaseAnalyticsService.logEvent("sign_up_email_click",
                    "action", "Clicked Email Sign up")
        }
    }

    /**
     * This screen has no input fields, so there is no error text to clear.
     */
    override fun clearErrors() {
    }

    /**
     * Resolves the resource and shows it as a plain message.
     */
    override fun showErrorMessageRes(errorResId: Int) {
        showMessage(getString(errorResId))
    }

    /**
     * The loading indicator is the only dialog this screen shows.
     */
    override fun dismissDialog() {
        hideLoading()
    }

    /**
     * Closes the host activity, not just this fragment.
     */
    override fun finishScreen() {
        activity?.finish()
    }

    companion object {

        /**
         * Matched in onActivityResult to pick out the Google result; any other code goes to the
         * Facebook callback manager.
         */
        private const val REQUEST_CODE_GOOGLE_SIGN_IN = 9003

        fun newInstance(): SignUpFragment {
            return SignUpFragment()
        }
    }



    /**
     * Implemented by the host activity; it supplies the organization, session manager and
     * deep-link payload, and receives the sign-in result and navigation requests.
     */
    interface SignUpListener {
        fun onUserLoggedIn(user: User?, provider: String?, organization: Organization?)
        fun openEmailSignUp()
        fun onOrganizationSsoSelected(organization: Organization?)
        fun openWebView(webViewUrl: String?, actionbarTitle: String?)
        fun getOrganization(): Organization?
        fun getSessionManager(): SessionManagerService?
        fun getDeeplinkPayload(): DeeplinkPayload?
    }
}
