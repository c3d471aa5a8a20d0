/*
 * Shows an organization's sign-in screen: its logo, its name and one row for each entry in its
 * singleSignOns list, then turns a tapped row into a login flow. The host activity supplies the
 * organization, user and session service through LoginListener in onCreate. onActivityCreated
 * injects LoginUserPresenter, registers the Facebook callback, fills the list and may start a
 * forced SSO at once. Facebook, Google and LinkedIn flows each build an AuthInfo and pass it with
 * the organization to presenter.startLogin. SAML, OAuth and office365 flows instead store the
 * organization endpoint in preferences and open a browser URL, and onActivityResult routes SDK
 * results back by request code.
 */
package com.galvatro.feature.login.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.customfeature.analytics.FirebaseAnalyticsService
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.constant.EdDomainConstant
import com.galvatro.domain.model.AuthInfo
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SingleSignOns
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.login.di.components.LoginComponent
import com.galvatro.feature.login.presenter.LoginUserPresenter
import com.galvatro.feature.login.view.LoginUserView
import com.galvatro.feature.newLogin.view.adapter.ThirdPartyLoginAdapter
import com.galvatro.feature.newLogin.view.adapter.ThirdPartyLoginAdapter.ThirdPartyLoginAdapterListener
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CompatUtils
import com.galvatro.util.GoogleAnalyticsUtil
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
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import timber.log.Timber
import javax.inject.Inject

/**
 * Serves as the presenter's LoginUserView and as the Google API client's connection-failure
 * listener. Almost every flow reads the organization field, so a host that supplies no
 * organization leaves the list empty and stops startLogin from being called.
 */
class LoginFragment : LoadDataFragment(), LoginUserView, GoogleApiClient.OnConnectionFailedListener {

    @BindColor(R.color.pre_login_screen_background)
    @JvmField
    var mBackgroundColor = 0

    /**
     * Root layout, used as the anchor for the no-internet snackbar.
     */
    @BindView(R.id.signin_fragment_layout)
    lateinit var mConstraintLayout: ConstraintLayout

    /**
     * Warning that onSignInClicked shows under its build-type and tab test. Google sign-in still
     * starts after the warning.
     */
    @BindString(R.string.login_and_signup_message_socialauth_google_may_not_work)
    lateinit var mGoogleAuthMayNotWork: String

    @BindString(R.string.login_and_signup_message_socialauth_email_button_text)
    lateinit var mLoginAndSignupMessageSocialauthEmailButtonText: String

    /**
     * The Facebook, Google and LinkedIn texts double as routing keys: onSingleSignOnSelected
     * compares each one, ignoring case, with the lowercased ssoName of the tapped entry.
     */
    @BindString(R.string.login_and_signup_message_socialauth_facebook_button_text)
    lateinit var mLoginAndSignupMessageSocialauthFacebookButtonText: String

    @BindString(R.string.login_and_signup_message_socialauth_google_button_text)
    lateinit var mLoginAndSignupMessageSocialauthGoogleButtonText: String

    @BindString(R.string.login_and_signup_message_socialauth_linkedin_button_text)
    lateinit var mLoginAndSignupMessageSocialauthLinkedinButtonText: String

    @BindString(R.string.login_message_socialauth_sso_button_text)
    lateinit var mLoginLableStr: String

    @BindString(R.string.login_message_org_login_instruction)
    lateinit var mLoginMessageOrgLoginInstruction: String

    /**
     * Shown by startOffice365Login only when the organization has no singleSignOns list.
     */
    @BindString(R.string.login_office365_failed)
    lateinit var mLoginOffice365Failed: String

    /**
     * Shown by startSamlLogin and startSalesforceLogin when the entry or its authenticationUrl is
     * null.
     */
    @BindString(R.string.login_saml_error_message)
    lateinit var mLoginSamlErrorMessage: String

    /**
     * Set by initLoginSetup through LoginComponent, which runs in onActivityCreated. onResume,
     * onPause and onDestroyView rely on that injection having happened first.
     */
    @Inject
    lateinit var mLoginUserPresenter: LoginUserPresenter

    /**
     * Serves as the name, ssoName and labelName of the synthetic list entry added for micro-org
     * SSO. The click handler uses the same text to send that entry to onSsoLoginRequested.
     */
    @BindString(R.string.login_with_enterprise_sso)
    lateinit var mLoginWithEnterpriseSSOStr: String
    @BindView(R.id.org_login_home_url)
    lateinit var mOrgHomeUrl: AppCompatTextView

    @BindView(R.id.org_login_instruction_message)
    lateinit var mOrgLoginInstructionMessage: AppCompatTextView

    @BindView(R.id.login_org_logo)
    lateinit var mOrgLogoImage: AppCompatImageView

    /**
     * List of sign-in options, filled from organization.singleSignOns through
     * ThirdPartyLoginAdapter.
     */
    @BindView(R.id.org_third_party_login_rv)
    lateinit var mOrgThirdPartyRv: CustomScrollBarRecyclerView

    /**
     * Tapping this opens the organization's privacy policy, or a fixed default page, through the
     * host listener.
     */
    @BindView(R.id.privacy_policy_textview)
    lateinit var mPrivacyPolicy: AppCompatTextView

    @BindString(R.string.settings_privacy_policy)
    lateinit var mPrivacyPolicyTitle: String

    /**
     * Shown when a built SSO URL does not pass PresentationUtility.isWebUrl.
     */
    @BindString(R.string.onboarding_api_failure_msg)
    lateinit var mSomeThingWentWrong: String

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    private var unbinder: Unbinder? = null

    /**
     * Activity context
     */
    private var context: Context? = null
    /**
     * Created in onActivityCreated only when Play Services are available. While it is null,
     * startGoogleSignIn does nothing and signOutSocialLogins skips Google.
     */
    private var googleApiClient: GoogleApiClient? = null

    /**
     * Listener to communicate between
     * Login Activity and Login Fragment
     */
    private var listener: LoginListener? = null

    /**
     * Callback manager for Facebook login
     * Will associate Facebook log-in with facebook callback
     */
    private var callbackManager: CallbackManager? = null

    /**
     * Taken from the host in onCreate. onActivityCreated may append a synthetic entry to the
     * singleSignOns list this field references.
     */
    private var organization: Organization? = null
    /**
     * Host of the organization home page with the protocol removed. It stays null when homePage is
     * null, and showAlreadyLoggedIn appends it to its message.
     */
    private var homePageHost: String? = null
    /**
     * Set to true when the view is created, then replaced by whatever setSignInEnabled receives.
     */
    private var isSigninEnable = false
    private var loginFlag = false
    private var thirdPartyAdapter: ThirdPartyLoginAdapter? = null
    /**
     * Host-supplied user. Its organizationId feeds the snackbar, with 0 as the fallback, and the
     * image loader receives it too.
     */
    private var user: User? = null
    /**
     * Taken from the host in onCreate and returned by getSessionManager.
     */
    var sessionManagerService: SessionManagerService? = null

    /***
     *  Init login Setups
     */
    private fun initLoginSetup() {
        // Injection must come before attachView and before any presenter call, so both happen
        // here, ahead of the callbacks that use the presenter.
        getComponent(LoginComponent::class.java).injectLoginFragment(this)
        mLoginUserPresenter.attachView(this)

        // Must exist before registerCallback and before onActivityResult forwards Facebook results
        // to it. If it is null, the safe call skips forwarding.
        callbackManager = CallbackManager.Factory.create()

        // Uses the organization's orgPrivacyPolicy only when the organization, its
        // orgPrivacyOptions and that policy are all non-null. For example, an organization whose
        // orgPrivacyOptions has a null orgPrivacyPolicy falls back to the default page.
        mPrivacyPolicy.setOnClickListener {
            var privacyPolicyUrl: String?
            privacyPolicyUrl = if (organization.isNotNull() && organization?.orgPrivacyOptions.isNotNull()) {
                if (organization?.orgPrivacyOptions?.orgPrivacyPolicy.isNotNull()) {
                    organization?.orgPrivacyOptions?.orgPrivacyPolicy
                } else {
                    "https://www.company.example/corp/privacy-policy/"
                }
            } else {
                "https://www.company.example/corp/privacy-policy/"
            }
            // If the host activity does not implement LoginListener, the tap does nothing.
            listener?.let {
                it.openWebPage(privacyPolicyUrl, mPrivacyPolicyTitle)
            }
        }
        /*
	     * Facebook Log In callback
	     * will receive authentication token
	     * from Facebook for currently logged in user
	     * after successful / unsuccessful login
	     * */
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            /**
             * Facebook log in callback on success
             * will receive authentication token
             * from Facebook for currently logged in user
             * after successful log in.
             *
             * @param loginResult A pending result from the Facebook Login SDK.
             */
            override fun onSuccess(loginResult: LoginResult?) {

                // A null loginResult gives a null token below, so no login starts and no message
                // is shown.
                val accessToken =
                    loginResult?.accessToken

                if (EdDataConstant.enableFlag) {
                    Timber.d("Facebook login was successful")
                }

                val fbAccessToken =
                    accessToken?.getToken()
                // Sends the Facebook access token with provider "facebook", the Facebook user id
                // and socialLogin set to true.
                if (fbAccessToken.isNotNull()) {
                    /*
                    * Send access token to server for registration
                    * */
                    val authInfo = AuthInfo()
                    authInfo.authAccessTokenOrEmail = fbAccessToken
                    authInfo.authProviderOrPassword = "facebook"
                    authInfo.authUserId = accessToken?.getUserId()
                    authInfo.socialLogin = true
                    // Without an organization the token is dropped silently. The "Authentication
                    // Successful" log below still runs.
                    organization?.let {
                        mLoginUserPresenter.startLogin(authInfo, it)
                    }

                }

                if (EdDataConstant.enableFlag) {
                    Timber.d("Authentication Successful")
                }
            }

            /**
             * Facebook log in callback on error
             * will receive exception message
             * from Facebook for currently logged in user
             * after unsuccessful log in.
             *
             * @param error The error from the Facebook Login SDK.
             */
            override fun onError(error: FacebookException) {
                Timber.e(
                    "${context?.getString(R.string.login_facebook_failed)}${error.message}"
                )
                // The user sees only the generic failure text. The SDK's own message goes to the
                // log.
                showMessage(context?.getString(R.string.login_facebook_failed))
            }

            /**
             * Facebook log in callback on cancel
             * will receive notification from facebook when
             * Facebook canceled the ongoing in process
             *
             */
            override fun onCancel() {
                // A cancel is only logged, and the screen stays as it is.
                if (EdDataConstant.enableFlag) {
                    Timber.d("Facebook login was canceled")
                }
            }
        })

    }

    /**
     * Writes the organization endpoint and host name to the SAML preferences file, then opens the
     * entry's authenticationUrl in the default browser. The URL carries a native_scheme parameter
     * that names the app scheme to return to.
     */
    private fun startSamlLogin(singleSignOns: SingleSignOns?) {
        // A null entry or a null authenticationUrl falls through to the run block, which shows the
        // SAML error.
        singleSignOns?.authenticationUrl?.let { authenticationUrl ->
            val samlPref = requireActivity().getSharedPreferences(
                requireContext().getString(
                    R.string.login_string_constant_saml
                ),
                Activity.MODE_PRIVATE
            )
            val samlPrefsEditor = samlPref.edit()
            // The endpoint is the home page forced to https when a home page exists. Otherwise it
            // is the API endpoint that EdDataUtility derives from hostName.
            val organizationLoginEndpoint = if (organization?.homePage.isNotNull()) {
                PresentationUtility.upgradeToHttps(organization?.homePage)
            } else {
                EdDataUtility.getApiEndPoint(
                    context,
                    organization?.hostName
                )
            }
            samlPrefsEditor.putString(
                requireActivity().getString(
                    R.string.login_saml_organization_endpoint
                ),
                organizationLoginEndpoint
            )
            samlPrefsEditor.putString("orgHostName", organization?.hostName)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the values can be read in this process even though the browser opens
            // right after.
            samlPrefsEditor.apply()
            val saml_authentication_url =
                authenticationUrl + "?" + PresentationUtility.getPlatformQueryParams() + "&native_scheme=exampleapp://saml?cookie="
            PresentationUtility.launchUrlInDefaultBrowser(
                activity,
                Uri.parse(saml_authentication_url)
            )
        } ?: run {
            showMessage(mLoginSamlErrorMessage)
            if (EdDataConstant.enableFlag) {
                Timber.d("authenticationUrl is blank")
            }
        }
    }

    /**
     * Same steps as startSamlLogin, but it writes to the Salesforce preferences file under the
     * Salesforce endpoint key. The "orgHostName" key and the URL shape are identical.
     */
    private fun startSalesforceLogin(singleSignOns: SingleSignOns?) {
        singleSignOns?.authenticationUrl?.let { authenticationUrl ->
            val samlPref = requireActivity().getSharedPreferences(
                requireContext().getString(
                    R.string.login_string_constant_salesforce
                ),
                Activity.MODE_PRIVATE
            )
            val samlPrefsEditor = samlPref.edit()
            val organizationLoginEndpoint = if (organization?.homePage.isNotNull()) {
                PresentationUtility.upgradeToHttps(organization?.homePage)
            } else {
                EdDataUtility.getApiEndPoint(
                    context,
                    organization?.hostName
                )
            }
            samlPrefsEditor.putString(
                requireActivity().getString(
                    R.string.login_salesforce_organization_endpoint
                ),
                organizationLoginEndpoint
            )
            samlPrefsEditor.putString("orgHostName", organization?.hostName)
            samlPrefsEditor.apply()
            val saml_authentication_url =
                authenticationUrl + "?" + PresentationUtility.getPlatformQueryParams() + "&native_scheme=exampleapp://saml?cookie="
            PresentationUtility.launchUrlInDefaultBrowser(
                activity,
                Uri.parse(saml_authentication_url)
            )
        } ?: run {
            showMessage(mLoginSamlErrorMessage)
            if (EdDataConstant.enableFlag) {
                Timber.d("authenticationUrl is blank")
            }
        }
    }

    /**
     * Builds the browser URL for a generic SSO entry from loginType, which callers pass
     * lowercased, then opens it through BrowserNavigator when it looks like a web URL.
     */
    private fun startSsoLogin(loginType: String?, singleSignOns: SingleSignOns?) {
        val samlAuthenticationUrl: String?
        samlAuthenticationUrl =
            if ("org_oauth".equals(
                    loginType,
                    ignoreCase = true
                ) || "lxp_oauth".equals(loginType, ignoreCase = true) || PresentationUtility.isSocialLoginProvider(
                    loginType
                )
            ) {
                //override authentication url with webAuthenticationUrl
                singleSignOns?.webAuthenticationUrl + "&" + PresentationUtility.getPlatformQueryParams() + "&native_scheme=exampleapp://saml?cookie="
            } else {
                // Any other type uses authenticationUrl with "?" added. When authenticationUrl is
                // missing the result is an empty string, which goes to the isWebUrl check.
                if (singleSignOns?.authenticationUrl.isNotNull()) {
                    singleSignOns?.authenticationUrl + "?" + PresentationUtility.getPlatformQueryParams() + "&native_scheme=exampleapp://saml?cookie="
                } else {
                    ""
                }
            }
        // Before opening, the URL may be rewritten for the organization's customDomain. The
        // organization id falls back to 0 when the organization or its id is null.
        if (PresentationUtility.isWebUrl(samlAuthenticationUrl)) {
            var vanitiedUrl =
                PresentationUtility.getVanitySSOUrlIfConfigExists(
                    samlAuthenticationUrl,
                    organization?.customDomain
                )
            BrowserNavigator.openSsoBrowser(context, vanitiedUrl, null, organization?.id ?: 0)
        } else {
            showMessage(mSomeThingWentWrong)
        }
    }

    /**
     * Start linked in login
     */
    private fun startLinkedInLogin() {
        // The token listener is set before connect so that a token delivered by connect reaches
        // it.
        val linkedInIntegration =
            LinkedInIntegration()
        // A null token is ignored without a message. A missing organization likewise stops
        // startLogin.
        linkedInIntegration.setTokenListener(context) { token ->
            if (token.isNotNull()) {
                /*
                        * Send access token to server for registration
                        * */
                val authInfo = AuthInfo()
                authInfo.authAccessTokenOrEmail = token
                authInfo.authProviderOrPassword = "linkedin"
                authInfo.socialLogin = true
                organization?.let {
                    mLoginUserPresenter.startLogin(authInfo, it)
                }
            }
        }
        linkedInIntegration.connect()
    }

    /**
     * On google sign in button clicked
     * will open Google plus sign in activity
     * with already linked Google credentials
     * If already linked credential not available
     * it will ask user for credentials.
     */
    private fun onSignInClicked() {
        // Without Play Services the Google row does nothing.
        if (PresentationUtility.isGooglePlayServicesAvailable(context)) {
            try {
                // && binds tighter than ||, so the test reads as (debugBuildType is "release" and
                // tab 1) or (releaseBuildType is "release" and tab 0). For example,
                // releaseBuildType "release" with selectedTabIndex 0 shows the warning.
                if ("release".equals(
                        EdDomainConstant.debugBuildType,
                        ignoreCase = true
                    ) && EdDomainConstant.selectedTabIndex == 1 || "release".equals(
                        EdDomainConstant.releaseBuildType,
                        ignoreCase = true
                    ) && EdDomainConstant.selectedTabIndex == 0
                ) {
                    showMessage(mGoogleAuthMayNotWork)
                }
            } catch (exe: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in onSignInClicked ==>> " + exe.message)
                }
            }

            startGoogleSignIn()
        }
    }

    /**
     * Start Facebook login with read permissions
     */
    private fun logInWithFacebook() {
        // Asks Facebook for these read permissions. The result comes back through onActivityResult
        // into callbackManager and then to the callback registered in initLoginSetup.
        LoginManager.getInstance().logInWithReadPermissions(
            activity,
            listOf("public_profile", "basic_info", "email", "user_location", "user_friends")
        )
    }


    /**
     * Start sign in
     * Open Google plus sign in activity
     * with already linked Google credentials
     * If already linked credential not available
     * it will ask user for credentials.
     */
    private fun startGoogleSignIn() {
        // Without a client no intent is launched, and the user gets no feedback.
        if (googleApiClient.isNotNull()) {
            if (EdDataConstant.enableFlag) {
                Timber.d("Start the retrieval process for a server auth code.")
                Timber.d("open Google Sign In activity")
            }
            val signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient)
            // RC_GOOGLE_SIGN_IN is how onActivityResult tells this result apart from Facebook's.
            startActivityForResult(signInIntent, RC_GOOGLE_SIGN_IN)
        }
    }

    /**
     * On activity result
     *
     * @param requestCode requestCode for the triggered event
     * @param resultCode  result code received from the other activity
     * @param data        Intent data received from others
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (EdDataConstant.enableFlag) {
            Timber.d("called  onActivityResult !")
            Timber.d("requestCode ==> $requestCode")
            Timber.d("resultCode ==> $resultCode")
        }
        // The base class sees the result first, then the code below routes it.
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // The Google branch needs both the matching code and non-null data. A Google result
            // with null data goes to the Facebook manager instead.
            if (requestCode == RC_GOOGLE_SIGN_IN && data.isNotNull()) {
                val googleSignInResultGoogle =
                    Auth.GoogleSignInApi.getSignInResultFromIntent(data)
                if (EdDataConstant.enableFlag) {
                    Timber.d(
                        "onActivityResult:GET_AUTH_CODE:success: %s",
                        googleSignInResultGoogle?.status?.isSuccess
                    )
                }
                if (googleSignInResultGoogle != null && googleSignInResultGoogle.isSuccess) {
                    // Google Sign In was successful, authenticate Backend
                    val acct = googleSignInResultGoogle.signInAccount
                    // Becomes true only once startLogin is actually called. A null account or a
                    // null organization leads to the Google failure message below.
                    var isTokenFetched = false
                    if (acct != null) {
                        val authCode =
                            acct.serverAuthCode
                        if (EdDataConstant.enableFlag) {
                            Timber.d("User: %s", acct.displayName)
                            Timber.d("User ID: %s", acct.id)
                            Timber.d("Auth Code received")
                        }
                        /*
                         * Populate auth info
                         * */
                        val authInfo = AuthInfo()
                        // The Google server auth code, not an access token, goes into
                        // authAccessTokenOrEmail, along with the Google account id.
                        authInfo.authAccessTokenOrEmail = authCode
                        authInfo.authProviderOrPassword = "google"
                        authInfo.authUserId = acct.id
                        authInfo.socialLogin = true
                        // Call Server to add user if not exists and get auth token in response from server
                        organization?.let {
                            mLoginUserPresenter.startLogin(authInfo, it)
                            isTokenFetched = true
                        }
                    }
                    if (!isTokenFetched) {
                        showMessage(context?.getString(R.string.login_google_failed))
                    }
                } else {
                    // Only a cancel stays silent. A null result gives a null status code, which is
                    // not SIGN_IN_CANCELLED, so the failure message is shown.
                    val isUserCancelledLogin =
                        googleSignInResultGoogle?.status?.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED
                    if (!isUserCancelledLogin) {
                        showMessage(context?.getString(R.string.login_google_failed))
                    }
                    if (EdDataConstant.enableFlag) {
                        Timber.d(
                            "NOT Success Status: %s",
                            googleSignInResultGoogle?.status?.statusCode
                        )
                    }
                }
            } else {
                if (EdDataConstant.enableFlag) {
                    Timber.d(" Calling Facebook Callback Manager From Activity Result ")
                }
                // Every other request code, and a Google code with null data, is handed to the
                // Facebook callback manager.
                callbackManager?.onActivityResult(requestCode, resultCode, data)
            }
        } catch (ex: NullPointerException) {
            if (EdDataConstant.enableFlag) {
                Timber.e("NullPointerException in Login Fragment onActivityResult: $ex")
            }
        }
    }

    /**
     * On Connection to the Google Plus has been failed
     *
     * @param connectionResult A pending result from the Google Plus SDK.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        // An unresolvable error has occurred and Google APIs (including Sign-In) will not
        // be available.
        if (EdDataConstant.enableFlag) {
            // Only logged. Nothing is retried, and googleApiClient stays set.
            Timber.d("onConnectionFailed:$connectionResult")
        }

    }

    /**
     * Override method of fragment [.onCreate] .
     * This method is called during Fragment creation. You initialize essential components in this method
     * that you can use later even after the Fragment is paused or stopped.
     * <P>
     * In this method we will initialize the LoginEventListener to interact with to
     * communicate other activity linked to with activity running current fragment.
     * Also get Organization / user info.
     * </P>
     *
     * @param savedInstanceState Bundle object that stored instance of last state if exists.
     * @see .onCreateView
     * @see .onActivityCreated
     * @see .onResume
     * @see .onPause
     * @see .onStop
     * @see .onDestroy
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is kept as context, so context is null until onCreate runs.
        context = activity
        // If the activity does not implement LoginListener, then listener, organization, user and
        // sessionManagerService all stay null.
        if (context is LoginListener) {
            listener = activity as LoginListener?
        }
        listener?.let { loginEventListener ->
            sessionManagerService = loginEventListener.getSessionManager()
            organization = loginEventListener.getOrganization()
            user = loginEventListener.getUser()
        }
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * The system calls this callback when it's time for the fragment to draw its user interface
     * for the first time.
     * To draw a UI for your fragment, you must return a [View] from this method.
     * This can be null if the Fragment does not provide a UI
     * <P>
     * In this callback we will inflate a  [View] and returned it.
     * </P>
     *
     * @param inflater           LayoutInflater object that can be used to inflate any views in the fragment.
     * @param container          ViewGroup object that is a parent of the fragment's layout.
     * @param savedInstanceState Bundle object that stored instance of last state if exists.
     * @return View that will be used as the UI, can be null.
     * @see .onCreate
     * @see .onActivityCreated
     * @see .onResume
     * @see .onPause
     * @see .onStop
     * @see .onDestroy
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container.
        val layout =
            inflater.inflate(R.layout.loginfeature_fragment_social_auth, container, false)
        isSigninEnable = true
        // Binding has to happen before any bound view or resource field is touched, including
        // mOrgThirdPartyRv on the next line.
        unbinder = ButterKnife.bind(this, layout)
        CompatUtils.setBackgroundColor(mOrgThirdPartyRv, mBackgroundColor)
        return layout
    }

    /**
     * Called after onCreateView, when the containing Activity has had its
     * [Activity.onCreate] method returned.
     * <P>
     * Sets up the login callbacks, shows the organization details and
     * the list of sign in options.
     * </P>
     *
     * @param savedInstanceState State Bundle, can be null
     * @see .onCreate
     * @see .onCreateView
     * @see .onResume
     * @see .onPause
     * @see .onStop
     * @see .onDestroy
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView has bound the views. initLoginSetup needs mPrivacyPolicy to be
        // bound.
        mOrgLoginInstructionMessage.text = mLoginMessageOrgLoginInstruction
        initLoginSetup()
        // homePageHost is set only when the organization has a home page. showAlreadyLoggedIn appends it to
        // its message.
        organization?.let { organization ->
            organization.homePage?.let {
                homePageHost = PresentationUtility.stripProtocol(it)
            } ?: run {
                // The fallback text is used only in the log line.
                val orgHostName = if (this.organization?.hostName.isNotNull()) {
                    this.organization?.hostName
                } else {
                    "Not available!"
                }
                if (EdDataConstant.enableFlag) {
                    Timber.e("No home page link for org: $orgHostName")
                }
                // The message is shown, but the logo, name and list are still set up below.
                showMessage("Oops, organization home page not available.")
            }

            //show organization logo, home url and emailAuth, facebookAuth, googleAuth
            ImageUtil.getInstance().loadImage(
                activity,
                PresentationUtility.ensureHttpsPrefix(organization.imageUrl), mOrgLogoImage,
                false, user
            )
            // Shows the organization name in the home-URL view.
            mOrgHomeUrl.text = this.organization?.name


            // Nothing is listed when singleSignOns is null. The run block only logs that case.
            organization.singleSignOns?.let {
                // Picks the first SSO-provider entry, or a social second entry when the list has
                // exactly two.
                val defaultfeatureLogin = findDefaultSso(organization.singleSignOns)
                // Only when isEnableForceSSO is set does the chosen entry open at once, before the
                // list is shown. The endpoint is saved first.
                defaultfeatureLogin?.takeIf { organization.isEnableForceSSO && it.isNotNull() }
                    ?.run {
                        val loginType = this.ssoName?.lowercase()
                        saveOrgEndpointPrefs()
                        // loginType is the lowercased ssoName, which is the form startSsoLogin
                        // compares against.
                        startSsoLogin(loginType, this)
                    }
                // When micro-org SSO URLs exist, an extra row is appended to the organization's
                // list. Its ssoName equals mLoginWithEnterpriseSSOStr, which routes it to
                // onSsoLoginRequested.
                if (this.organization?.microOrgSsoUrlList.isNotNull() && this.organization?.microOrgSsoUrlList.isNotEmpty()) {
                    val singleSignOnObj = SingleSignOns()
                    singleSignOnObj.name = mLoginWithEnterpriseSSOStr
                    singleSignOnObj.ssoName=mLoginWithEnterpriseSSOStr
                    singleSignOnObj.labelName=mLoginWithEnterpriseSSOStr
                    this.organization?.singleSignOns?.add(singleSignOnObj)
                }

                // The adapter shares the organization's list, including any appended row. The
                // listener is set before the adapter is attached.
                thirdPartyAdapter =
                    ThirdPartyLoginAdapter(
                        requireContext(),
                        this.organization?.singleSignOns,
                        "old_login_screen"
                    ).apply {
                        listener = thirdPartyListener
                    }

                mOrgThirdPartyRv.layoutManager =
                    LinearLayoutManager(context)

                mOrgThirdPartyRv.adapter = thirdPartyAdapter
            } ?: run {
                if (EdDataConstant.enableFlag) {
                    Timber.e("SingleSignOns list is null")
                }
            }
        } ?: run {
            if (EdDataConstant.enableFlag) {
                Timber.d("Org is still not set")
            }
        }
        // The client is created after the list. A Google tap made before this point finds a null
        // client and does nothing.
        if (PresentationUtility.isGooglePlayServicesAvailable(context)) {
            googleApiClient = PresentationUtility.createGoogleApiClient(
                context,
                this@LoginFragment
            )
        }
    }

    /**
     * Created when the fragment is built, but it reads fields such as organization and listener
     * only when a row is tapped.
     */
    var thirdPartyListener: ThirdPartyLoginAdapterListener =
        object : ThirdPartyLoginAdapterListener {
            override fun onLoginError(message: String?) {
                showMessage(message)
            }

            override fun onSingleSignOnSelected(singleSignOns: SingleSignOns?) {
                singleSignOns?.let {
                    // ssoName is lowercased here with no null check. Each branch compares against
                    // this value or against the entry's name.
                    val sso_type = it.ssoName.lowercase()
                    // When offline, the snackbar is shown and no flow starts.
                    if (!SystemUtil.hasInternetConnection(context)) {
                        showSnackBar()
                    } else {
                        // The endpoint preferences are written for every selected option, social
                        // rows included.
                        saveOrgEndpointPrefs()
                        // The first matching branch wins. For example, an entry named "email" with
                        // ssoName "lxp_oauth" takes the email path, not the generic SSO path.
                        when {
                            mLoginWithEnterpriseSSOStr.equals(
                                sso_type,
                                ignoreCase = true
                            ) -> listener?.onSsoLoginRequested(organization)
                            "email".equals(it.name, ignoreCase = true)
                                    && ("email".equals(it.ssoName, ignoreCase = true) ||
                                    "lxp_oauth".equals(it.ssoName, ignoreCase = true)) -> {
                                // Email login is handed to the host with the organization, and the
                                // presenter is not involved.
                                listener?.onOrganizationSelected(organization)
                                FirebaseAnalyticsService.logEvent(
                                    "sign_in_email_click",
                                    "action",
                                    "Clicked Email Sign in"
                                )
                            }

                            mLoginAndSignupMessageSocialauthGoogleButtonText.equals(
                                sso_type,
                                true
                            ) -> {
                                // The Google branch matches when the Google button text equals the
                                // ssoName.
                                onSignInClicked()
                                FirebaseAnalyticsService.logEvent(
                                    "sign_in_google_click",
                                    "action",
                                    "Clicked Google Sign in"
                                )
                            }

                            mLoginAndSignupMessageSocialauthFacebookButtonText.equals(
                                sso_type,
                                true
                            ) -> {
                                logInWithFacebook()
                                FirebaseAnalyticsService.logEvent(
                                    "sign_in_facebook_click",
                                    "action",
                                    "Clicked Facebook Sign in"
                                )
                            }

                            mLoginAndSignupMessageSocialauthLinkedinButtonText.equals(
                                sso_type,
                                ignoreCase = true
                            ) -> {
                                startLinkedInLogin()
                                FirebaseAnalyticsService.logEvent(
                                    "sign_in_linkedin_click",
                                    "action",
                                    "Clicked LinkedIn Sign in"
                                )
                            }

                            "office365".equals(
                                sso_type,
                                ignoreCase = true
                            ) -> startOffice365Login()
                            else -> {
                                // Any unmatched type, such as a SAML or OAuth entry, becomes a
                                // generic browser SSO.
                                startSsoLogin(
                                    sso_type,
                                    singleSignOns
                                )
                                // Only this generic branch logs through trackSsoClick. The
                                // branches above log their own events.
                                trackSsoClick(singleSignOns = it)
                            }
                        }
                    }
                }

            }

        }

    /**
     * Returns the activity stored in onCreate, which is null before onCreate runs.
     */
    fun getContext2(): Context? {
        return context
    }

    override fun getSessionManager(): SessionManagerService? {
        return sessionManagerService
    }

    /**
     * Logs only when Firebase tracking is enabled, and it matches on name, not ssoName. An entry
     * named "saml" whose labelName contains "apple" is logged as the "apple" event.
     */
    fun trackSsoClick(singleSignOns: SingleSignOns) {
        if (PresentationUtility.isFirebaseTrackingEnabled()) {
            when {
                "email".equals(
                    singleSignOns.name,
                    ignoreCase = true
                ) -> FirebaseAnalyticsService.logEvent(
                    "sign_in_email_click",
                    "action",
                    "Clicked Email Sign in"
                )

                "google".equals(
                    singleSignOns.name,
                    ignoreCase = true
                ) -> FirebaseAnalyticsService.logEvent(
                    "sign_in_google_click",
                    "action",
                    "Clicked Google Sign in"
                )

                "facebook".equals(
                    singleSignOns.name,
                    ignoreCase = true
                ) -> FirebaseAnalyticsService.logEvent(
                    "sign_in_facebook_click",
                    "action",
                    "Clicked Facebook Sign in"
                )

                "linkedin".equals(
                    singleSignOns.name,
                    ignoreCase = true
                ) -> FirebaseAnalyticsService.logEvent(
                    "sign_in_linkedin_click",
                    "action",
                    "Clicked LinkedIn Sign in"
                )

                "apple".equals(
                    singleSignOns.name,
                    ignoreCase = true
                ) || ("saml".equals(
                    singleSignOns.name,
                    ignoreCase = true
                ) && singleSignOns.labelName.contains("apple", ignoreCase = true)) -> {
                    FirebaseAnalyticsService.logEvent(
                        "sign_in_apple_click",
                        "action",
                        "Clicked Apple Sign in"
                    )
                }
            }
        }
    }

    /**
     * Writes the same endpoint and "orgHostName" values as startSamlLogin, without starting a
     * login. It runs before forced SSO and before each row tap.
     */
    private fun saveOrgEndpointPrefs() {

        val samlPref = requireActivity().getSharedPreferences(
            context?.getString(
                R.string.login_string_constant_saml
            ),
            Activity.MODE_PRIVATE
        )
        val samlPrefsEditor = samlPref.edit()
        // Uses the https home page when present, otherwise the API endpoint derived from hostName.
        val organizationLoginEndpoint = if (organization?.homePage.isNotNull()) {
            PresentationUtility.upgradeToHttps(organization?.homePage)
        } else {
            EdDataUtility.getApiEndPoint(
                context,
                organization?.hostName
            )
        }
        samlPrefsEditor.putString(
            requireActivity().getString(
                R.string.login_saml_organization_endpoint
            ),
            organizationLoginEndpoint
        )
        samlPrefsEditor.putString("orgHostName", organization?.hostName)
        samlPrefsEditor.apply()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Signs out of Google if the client is connected.
     */
    private fun signOutSocialLogins() {
        if (PresentationUtility.isGooglePlayServicesAvailable(context) && googleApiClient.isNotNull()) {
            // Sign-out runs only on a connected client. Its result arrives asynchronously and is
            // only logged, and the client is unmanaged and disconnected straight after.
            if (googleApiClient != null && googleApiClient!!.isConnected) {
                Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback {
                    if (EdDataConstant.enableFlag) {
                        Timber.d("signOut:onResult: $it")
                    }
                }
                googleApiClient?.stopAutoManage(requireActivity())
                googleApiClient?.disconnect()
            }
        }
    }

    /**
     * For the case of multiple Social/SAML SSO.
     *
     * @param singleSignOnsList
     * @return single sign on
     */
    private fun getSecondarySso(singleSignOnsList: List<SingleSignOns?>): SingleSignOns? {
        // Reads index 1 without a bounds check. findDefaultSso calls it only when the list has
        // exactly two entries.
        var singleSignOn: SingleSignOns? = null
        // Returns the second entry only when it is a social login provider. For example,
        // [samlEntry, googleEntry] gives googleEntry, and [x, null] gives null.
        if (singleSignOnsList[1].isNotNull() && PresentationUtility.isSocialLoginProvider(
                singleSignOnsList[1]?.name
            )
        ) {
            singleSignOn =
                singleSignOnsList[1]
        }
        return singleSignOn
    }

    /**
     * @param singleSignOnsList
     * @return single sign on
     */
    private fun findDefaultSso(singleSignOnsList: List<SingleSignOns?>?): SingleSignOns? {
        // The first entry whose name, or ssoName when name is null, counts as an SSO provider
        // wins, and the loop stops there.
        var defaultfeatureLogin: SingleSignOns? = null
        for (singleSignOns in singleSignOnsList.orEmpty()) {
            val name =
                if (singleSignOns?.name.isNotNull()) singleSignOns?.name else singleSignOns?.ssoName
            if (PresentationUtility.isSsoProvider(name)) {
                defaultfeatureLogin = singleSignOns
                break
            }
        }
        // For the case of multiple Social/SAML SSO; no need to display dialog,
        // we should directly open the secondary SSO pop-up.
        if (defaultfeatureLogin == null) {
            // The secondary choice applies only to a list of exactly two entries. An empty or null
            // list returns null.
            if (singleSignOnsList != null && singleSignOnsList.size == 2) {
                defaultfeatureLogin = getSecondarySso(singleSignOnsList)
            }
        }
        return defaultfeatureLogin
    }

    /**
     * Sets the sign in enabled.
     *
     * @param isSigninEnable the new sign in enabled
     */
    override fun setSignInEnabled(isSigninEnable: Boolean) {
        // Called through LoginUserView to update the flag.
        this.isSigninEnable = isSigninEnable
    }

    /**
     * Called when the [LoginFragment] is stopped.
     */
    override fun onStop() {
        super.onStop()
        try {
            // Both social sessions are cleared on every stop, including when a browser SSO sends
            // the app to the background. An exception from either step is caught and logged.
            signOutSocialLogins()
            LoginManager.getInstance().logOut()
        } catch (exe: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Social Sign Out Exception: $exe")
            }
        }
    }

    /**
     * On resume of the login fragment.
     */
    override fun onResume() {
        super.onResume()
        // Pairs with onStop in onPause, which tells the presenter when the fragment becomes
        // visible and when it leaves.
        mLoginUserPresenter.onStart()
    }

    /**
     * Called when the Fragment is no longer resumed.  This is generally
     * tied to [Activity.onPause] of the containing
     * Activity's lifecycle.
     */
    override fun onPause() {
        super.onPause()
        mLoginUserPresenter.onStop()
    }

    override fun showAlreadyLoggedIn() {
        // If homePageHost is null, the message ends with the text "null".
        showMessage(getString(R.string.login_message_already_logged_in_to_org) + " " + homePageHost)

    }

    /**
     * Releases the presenter's use cases and the view bindings.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Releases the presenter's use cases, then the view bindings. Any Throwable from
            // either step is caught and logged.
            mLoginUserPresenter.detachUseCases()
            unbinder?.unbind()
        } catch (th: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onDestroyView ==>> %s ", th.message)
            }
        }
    }

    /**
     * Returns the organization received from the host.
     */
    override fun getOrganization(): Organization? {
        return organization
    }

    fun showSnackBar() {
        // The organization id comes from the user and falls back to 0 when the user or the id is
        // null.
        SnackBarUtil.showNoInternetSnackBar(mConstraintLayout, context, user?.organizationId ?: 0)
    }

    fun startOffice365Login() {
        // When offline, only the snackbar is shown.
        if (!SystemUtil.hasInternetConnection(context)) {
            showSnackBar()
        } else {
            organization?.singleSignOns?.let {
                for (singleSignOns in it) {
                    // Finds the first entry whose name matches the office365 constant, ignoring
                    // case.
                    if (singleSignOns.name.equals(
                            context?.getString(
                                R.string.login_string_constant_office365
                            ), true
                        )
                    ) {
                        // A matching entry with a null webAuthenticationUrl shows nothing, and the
                        // loop still stops at the break.
                        singleSignOns.webAuthenticationUrl?.let { url ->
                            val samlAuthenticationUrl =
                                url + "&" + PresentationUtility.getPlatformQueryParams() + "&native_scheme=exampleapp://saml?cookie="
                            // webAuthenticationUrl gets "&" with the platform parameters. The
                            // result is opened only if it is a web URL, after any customDomain
                            // rewrite.
                            if (PresentationUtility.isWebUrl(
                                    samlAuthenticationUrl
                                )
                            ) {
                                var vanitiedUrl =
                                    PresentationUtility.getVanitySSOUrlIfConfigExists(
                                        samlAuthenticationUrl, organization?.customDomain
                                    )
                                BrowserNavigator.openSsoBrowser(
                                    context,
                                    vanitiedUrl,
                                    null,
                                    organization?.id ?: 0
                                )
                            } else {
                                showMessage(mSomeThingWentWrong)
                            }
                        }
                        // Stops after the first matching entry, so later duplicates are ignored.
                        break
                    }
                }
            } ?: run {
                // Reached only when the organization or its singleSignOns is null, not when no
                // entry matches.
                showMessage(mLoginOffice365Failed)
                if (EdDataConstant.enableFlag) {
                    Timber.d("authenticationUrl is blank")
                }
            }
        }
    }

    /**
     * Presenter callback after a successful login. It sets up analytics, clears the stored
     * preferences and then passes the presenter's authProvider and the user to the host.
     */
    override fun onUserUpdated(user: User?) {
        if (EdDataConstant.enableFlag) {
            Timber.d("called navigateToNextScreen!")
        }
        // Initialize clevertap for the organization host or with the default setup.
        if(PresentationUtility.isMultiOrgBuild()){
            CleverTapUtil.initializeCleverTapForHost(context,organization?.hostName)
        }else {
            CleverTapUtil.initializeCleverTapDefault(context)
        }


        //Google Analytics
        GoogleAnalyticsUtil.trackLogin(mLoginUserPresenter.authProvider)
        // Clears "access.google.calendar" and "accountName" and switches off "prescreen.enabled"
        // before the host is notified.
        PresentationUtility.setStringPreference(
            context,
            "access.google.calendar",
            null
        )
        PresentationUtility.setStringPreference(context, "accountName", null)
        PresentationUtility.setBooleanPreference(context, "prescreen.enabled", false)
        listener?.let {
            it.onLoginComplete(mLoginUserPresenter.authProvider, user)
        }
    }

    override fun onUserLoaded(user: User?) {
        // Keeps the base class behavior unchanged.
        super.onUserLoaded(user)
    }

    /**
     * Intentionally empty: this screen does nothing when a magic link is sent.
     */
    override fun onMagicLinkSent() {
        // override if required
    }


    /**
     * The Interface LoginListener. To interact between Login Activity
     * and Login Fragment
     */
    interface LoginListener {

        /*
         * To send data or event to Login Activity from Login Fragment.
         * Data should be name string type and event naming string should be
         * formatted in such way
         * */
        fun onLoginComplete(data: String?, user: User?)

        /**
         * Called for the email row. The host continues the login with the organization.
         */
        fun onOrganizationSelected(organization: Organization?)

        /**
         * Receives the privacy policy URL and its title.
         */
        fun openWebPage(data: String?, title: String?)

        /**
         * Read once in onCreate to fill the fragment's user field.
         */
        fun getUser(): User?

        fun getOrganization(): Organization?

        fun getSessionManager(): SessionManagerService?

        fun onSsoLoginRequested(organization: Organization?)

    }

    /**
     * newInstance takes no arguments because all state comes from the host activity.
     */
    companion object {
        /**
         * Request code for the Google sign-in intent. onActivityResult compares against it to
         * split Google results from Facebook ones.
         */
        private const val RC_GOOGLE_SIGN_IN = 9003

        fun newInstance(): LoginFragment {
            return LoginFragment()
        }
    }
}
