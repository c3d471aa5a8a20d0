/*
 * Shows an organization's login screen: email and password sign-in, plus a list of third-party and
 * single-sign-on providers built from the organization's SSO entries. Google, Facebook and
 * LinkedIn tokens are wrapped in AuthInfo and passed to the login presenter. The hosting activity
 * must implement LoginListener: onCreateView binds the views and captures the activity as the
 * listener, then onActivityCreated pulls the organization and session manager from it before
 * setupViews configures widgets, injects and attaches the presenter, and registers social
 * callbacks. Google and Facebook results arrive through onActivityResult, and the presenter
 * reports back through the LoginUserView overrides such as onUserUpdated.
 */
package com.galvatro.feature.newLogin.view.fragment

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.constant.EdDomainConstant
import com.galvatro.domain.model.AuthInfo
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SingleSignOns
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.login.di.components.LoginComponent
import com.galvatro.feature.login.presenter.LoginUserPresenter
import com.galvatro.feature.login.view.LoginUserView
import com.galvatro.feature.newLogin.view.adapter.ThirdPartyLoginAdapter
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.GoogleAnalyticsUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.LinkedInIntegration
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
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

import javax.inject.Inject

import timber.log.Timber

class NewLoginFragment : LoadDataFragment(), LoginUserView,
    GoogleApiClient.OnConnectionFailedListener {
    @BindView(R.id.pass_layout)
    lateinit var mPasswordLayout: RelativeLayout
    @BindView(R.id.not_have_account)
    lateinit var mNotHaveAccoutView: AppCompatTextView
    @BindView(R.id.pass_view)
    lateinit var mPassView: AppCompatEditText
    @BindString(R.string.signupwithemail_validation_message_email)
    lateinit var mEmailInvalidMsg: String
    @BindView(R.id.email_view)
    lateinit var mEmailView: AppCompatEditText
    @BindString(R.string.login_screen_prompt_email)
    lateinit var mEmailHintMessage: String
    @BindString(R.string.login_and_signup_message_socialauth_linkedin_button_text)
    lateinit var mLinkdinLabel: String
    /**
     * Pixel size bound from a dimension resource; setupViews uses it as the logo's width for
     * several kinds of host.
     */
    @BindDimen(R.dimen.dimen_200dp)
    @JvmField
    var mTab40Margin: Int = 0
    @BindDrawable(R.drawable.ic_future_skills_nasscom)
    lateinit var mFutureSkillNasscomLogo: Drawable
    @BindString(R.string.login_and_signup_message_socialauth_google_may_not_work)
    lateinit var mGoogleAuthMayNotWork: String
    @BindString(R.string.log_in_text)
    lateinit var mLauncherSignInMessage: String
    @BindString(R.string.sign_in_not_have_account)
    lateinit var mNotHaveAccountMessage: String
    @BindString(R.string.login_and_signup_message_socialauth_facebook_button_text)
    lateinit var mFacebookLabel: String
    @BindString(R.string.onboarding_api_failure_msg)
    lateinit var mSomeThingWentWrong: String
    @BindView(R.id.third_party_login_rv)
    lateinit var mThirdPartyRv: RecyclerView
    @BindString(R.string.login_and_signup_message_socialauth_google_button_text)
    lateinit var mGoogleLabel: String
    @BindString(R.string.launcher_btnText_signup)
    lateinit var mSignUpMessage: String
    @BindView(R.id.sign_up_btn)
    lateinit var mSignUpButtonView: AppCompatButton
    @BindColor(R.color.secondary_btn_disable_state_text_color)
    @JvmField
    var mBtnDisableStateColor: Int = 0
    @BindColor(R.color.secondary_btn_active_state_text_color)
    @JvmField
    var mBtnActiveStateColor: Int = 0
    @BindString(R.string.org_closed_msg)
    lateinit var mOrgClosedMsg : String

    @BindDrawable(R.drawable.ic_galvatro_org)
    lateinit var mLogoSkillSet: Drawable

    @Inject
    lateinit var mLoginUserPresenter: LoginUserPresenter
    @BindString(R.string.login_with_enterprise_sso)
    lateinit var mLoginWithEnterpriseSSOStr: String

    @BindString(R.string.login_with_third_party_msg)
    lateinit var mLoginWithThirdPartyMessage: String

    @BindView(R.id.signin_fragment_layout)
    lateinit var mConstraintLayout: ConstraintLayout

    /*For Privacy Policy*/
    @BindString(R.string.settings_privacy_policy)
    lateinit var mPrivacyPolicyLabelString: String

    /**
     * Set to the hosting activity in onCreateView and passed to most helper calls. It stays null
     * until the view is created.
     */
    private var context: Context? = null

    @BindView(R.id.logo_img)
    lateinit var mLogoImageView: AppCompatImageView

    /**
     * Created in setupViews only when Play services are available. Both startGoogleSignInIntent
     * and signOutOfSocial check it for null first, so on devices without Play services Google
     * sign-in does nothing.
     */
    private var googleApiClient: GoogleApiClient? = null
    /**
     * Trimmed copies of the two fields, refreshed by updateSignInState on every edit.
     * signInByEmailPassword reads these cached values rather than the views.
     */
    private var emailText: String? = null
    private var passwordText: String? = null

    @BindView(R.id.privacy_policy_textview)
    lateinit var mPrivacyPolicy: AppCompatTextView

    /**
     * The hosting activity cast to LoginListener in onCreateView. If it is null, onActivityCreated
     * leaves organization and sessionManagerService unset.
     */
    private var loginListener: LoginListener? = null
    /**
     * Taken from the listener in onActivityCreated. Every presenter login call is wrapped in
     * organization?.let, so a null organization means no login starts.
     */
    private var organization: Organization? = null
    private var unbinder: Unbinder? = null
    private var thirdPartyLoginAdapter: ThirdPartyLoginAdapter? = null

    /**
     * Created in registerFacebookCallback. onActivityResult forwards any non-Google result to it,
     * which is how Facebook results reach the registered callback.
     */
    private var callbackManager: CallbackManager? = null

    /**
     * Set only when the organization has a home page, stored without its protocol.
     * showAlreadyLoggedIn appends it to its message.
     */
    private var orgHomePageLink: String? = null
    var sessionManagerService: SessionManagerService? = null
    /**
     * Guards sign-in and forgot-password against repeated taps. Each of those actions clears it
     * before acting. onResume sets it back to true, and the presenter can also set it through
     * setSignInEnabled.
     */
    private var signInEnabled: Boolean = false

    @BindView(R.id.ll_newLoginFragment_userAcceptanceParent)
    lateinit var mLLUserAcceptanceParent : LinearLayout

    @BindView(R.id.tv_newLoginFragment_userAcceptanceMsg )
    lateinit var mTvUserAcceptanceMessage : AppCompatTextView

    @BindView(R.id.cb_newLoginFragment_userAcceptanceMsg)
    lateinit var mCbUserAcceptance : AppCompatCheckBox

    @BindView(R.id.or_login_with_view)
    lateinit var mOrLoginWithView: AppCompatTextView
    @BindView(R.id.org_login_closed_msg)
    lateinit var mOrgLoginClosedMsg : AppCompatTextView
    @BindView(R.id.forgot_pass_view)
    lateinit var mForgotPassView: AppCompatTextView
    @BindString(R.string.forgot_password_text_small)
    lateinit var mForgotPasswordMessage : String
    @BindView(R.id.email_layout)
    lateinit var mEmailLayout : RelativeLayout


    /**
     * True only while the acceptance panel is visible, as recomputed at the end of setupViews.
     * updateSignInState then requires the checkbox to be ticked.
     */
    private var userAcceptanceRequired = false

    @BindString(R.string.login_password_empty_message)
    lateinit var mCurrentPasswordValidationLengthMsg: String

    @BindString(R.string.signup_edittext_signup_user_info_password_hint)
    lateinit var mPasswordHintMessage: String

    @BindView(R.id.sign_in_btn)
    lateinit var mSignInButtonView: AppCompatButton

    /**
     * TextWatcher for implementing sign in button enable/disable
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        // Runs after every edit to either field, so the button state always matches the current
        // text.
        override fun afterTextChanged(editable: Editable) {
            updateSignInState()
        }

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
    }

    /**
     * Configures the screen from the organization and must run after organization is set, which
     * onActivityCreated guarantees. The text watchers are attached before any text can be typed.
     * The presenter is injected and attached near the end of this method; the login paths that use
     * it are only reachable from user actions or callbacks that fire after setup.
     */
    private fun setupViews() {
        mEmailView.hint = mEmailHintMessage
        mPassView.hint = mPasswordHintMessage
        mForgotPassView.text = mForgotPasswordMessage
        mSignInButtonView.text = mLauncherSignInMessage
        mSignInButtonView.isEnabled = false
        mNotHaveAccoutView.text = mNotHaveAccountMessage
        mSignUpButtonView.text = mSignUpMessage
        mOrLoginWithView.text = mLoginWithThirdPartyMessage
        mEmailView.addTextChangedListener(textWatcher)
        mPassView.addTextChangedListener(textWatcher)

        // For a primary-domain host, the sign-up prompt and button are hidden no matter what the
        // self-sign-up setting says.
        if (organization.isNotNull){
            if (PresentationUtility.isPrimaryDomainType(organization?.hostName)) {
                mNotHaveAccoutView.visibility = View.GONE
                mSignUpButtonView.visibility = View.GONE
            }
        }

        val currentOrganization = organization

        if (currentOrganization != null) {
            // Sign-up is hidden and the "organization closed" message shown only when self sign-up
            // is disabled and partner onboarding is not enabled. If either condition is false, the
            // message is hidden.
            if (PresentationUtility.isSelfSignUpDisabled(currentOrganization) && !PresentationUtility.isPartnerOnBoardingEnabled(currentOrganization.hostName, currentOrganization.id,context)) {
                mNotHaveAccoutView.visibility = View.GONE
                mSignUpButtonView.visibility = View.GONE
                mOrgLoginClosedMsg.visibility = View.VISIBLE
                mOrgLoginClosedMsg.text = mOrgClosedMsg
            } else {
                mOrgLoginClosedMsg.visibility = View.GONE
            }

            if (currentOrganization.homePage.isNotNull) {
                // The stripped home page is used only in the already-logged-in message. With no
                // home page, the hostname (or a placeholder text) is logged and a toast is shown.
                orgHomePageLink = PresentationUtility.stripProtocol(currentOrganization.homePage)
            } else {
                val orgHostName: String
                orgHostName = if (currentOrganization.hostName.isNotNull) currentOrganization.hostName else "Not available!"
                if (EdDataConstant.enableFlag) Timber.e("No home page link for org: $orgHostName")
                showMessageToast("Oops, organization home page not available.")
            }

            val isOrgSsoPresent = currentOrganization.singleSignOns.isNotNull
            // The whole logo, provider-list and force-SSO block runs only when the organization
            // has both an SSO list and an image URL. Without either, no adapter is attached to the
            // provider list.
            val showOrgLogo = isOrgSsoPresent && currentOrganization.imageUrl.isNotNull
            if (showOrgLogo) {
                val secureImageUrl = PresentationUtility.ensureHttpsPrefix(currentOrganization.imageUrl)
                // When the only SSO entry is email, there are no other providers to offer, so the
                // "or login with" label is hidden.
                if (currentOrganization.singleSignOns.size == 1 &&
                    "email".equals(currentOrganization.singleSignOns[0].ssoName, ignoreCase = true)) {
                        mOrLoginWithView.visibility = View.GONE
                }

                // Exactly one logo branch runs, checked in order: a "www" host gets a placeholder;
                // then a fixed-name known-host check; then a primary domain; then a known or
                // secondary host; otherwise the image loads with the last flag set to true.
                if ("www".equals(currentOrganization.hostName, ignoreCase = true)) {
                    ImageUtil.getInstance().loadPlaceholderImage(activity, R.drawable.ed_pink_round_bg, mLogoImageView, false)

                } else if (PresentationUtility.isKnownHost("LearnHub")) {
                    mLogoImageView.layoutParams.width = mTab40Margin
                    mLogoImageView.setBackgroundDrawable(this.mLogoSkillSet)

                } else if (PresentationUtility.isPrimaryDomainType(currentOrganization.hostName)) {
                    mLogoImageView.layoutParams.width = mTab40Margin
                    ImageUtil.getInstance().loadImage(activity, secureImageUrl, mLogoImageView, false, null)
                    // Primary-domain organizations get an extra entry whose name, ssoName and
                    // label are all the enterprise-SSO string. It is appended to the
                    // organization's own list before filtering, so it appears in the provider
                    // list. Selecting it matches the first branch of onSingleSignOnSelected.
                    var loginSso = SingleSignOns()

                    loginSso.name = mLoginWithEnterpriseSSOStr
                    loginSso.ssoName = mLoginWithEnterpriseSSOStr
                    loginSso.labelName = mLoginWithEnterpriseSSOStr

                    organization?.singleSignOns?.add(loginSso)

                } else if (PresentationUtility.isKnownHost(currentOrganization.hostName) || PresentationUtility.isSecondaryDomainType(currentOrganization.hostName)) {
                    ImageUtil.getInstance().loadImage(activity, secureImageUrl, mLogoImageView, false , null)
                    mLogoImageView.layoutParams.width = mTab40Margin
                } else {
                    ImageUtil.getInstance().loadImage(activity, secureImageUrl, mLogoImageView, true, null)
                }

                // The adapter shows this filtered list. The unfiltered list is still used for the
                // size comparison and for findSsoForLogin.
                val singleSignOnsList =
                    PresentationUtility.removeEmailSingleSignOns(currentOrganization.singleSignOns)

                // Equal sizes mean the filter removed no entry. In that case the email form,
                // forgot-password link and sign-in button are hidden, leaving only the provider
                // list. For example, with [google, saml] both lists have length 2, so the form is
                // hidden.
                if (currentOrganization.singleSignOns.size == singleSignOnsList.size) {
                    mEmailLayout.visibility = View.GONE
                    mPasswordLayout.visibility = View.GONE
                    mForgotPassView.visibility = View.GONE
                    mSignInButtonView.visibility = View.GONE
                }
                val loginSso = findSsoForLogin(currentOrganization.singleSignOns)
                val enableForceSSO = currentOrganization.isEnableForceSSO

                // With force SSO on and a matching provider found, the org preferences are stored
                // and the browser flow starts immediately. The adapter is still built afterwards,
                // so the list is in place if the user returns.
                if (enableForceSSO && loginSso.isNotNull) {
                    val loginType = loginSso?.ssoName?.lowercase()
                    storeOrgPreferences()
                    startSsoAuth(loginType, loginSso)
                }

                thirdPartyLoginAdapter = ThirdPartyLoginAdapter(
                    requireContext(),
                    singleSignOnsList,
                    "new_login_screen"
                )

                thirdPartyLoginAdapter?.setThirdPartyLoginAdapterListener(thirdPartyListener)
                mThirdPartyRv.layoutManager = LinearLayoutManager(context)
                mThirdPartyRv.adapter = thirdPartyLoginAdapter

            }
            // Reads the org config switch for the acceptance prompt. The panel is shown only if a
            // config entry named for the prompt message also exists and the resolved message has
            // text.
            userAcceptanceRequired = OrganizationUtil.isEnabledFromOrgConfig(
                Organization.ORG_CONFIG_USER_ACCEPTANCE_PROMPT_ENABLED_FOR_LOGIN,
                organization
            )

            if (userAcceptanceRequired) {
                if (currentOrganization.configs != null &&
                    currentOrganization.configs!!.stream()
                        .anyMatch { config ->
                            config.isNotNull &&
                                    Organization.ORG_CONFIG_USER_ACCEPTANCE_PROMPT_MESSAGE
                                        .equals(config.name, ignoreCase = true)
                        }) {
                    val acceptanceMessage =
                        PresentationUtility.getAcceptanceMessage(
                            context,
                            organization?.acceptanceMessagesOptions
                        )
                    if (PresentationUtility.hasText(acceptanceMessage)) {
                        organization?.let {
                            MarkDownToHtmlUtil.setMarkdownText(context,
                                mTvUserAcceptanceMessage,
                                acceptanceMessage,
                                null,
                                it.id
                            )
                        }
                        mLLUserAcceptanceParent.visibility = View.VISIBLE
                        // Ticking or unticking the box re-evaluates the sign-in button, because
                        // the box is part of the enable rule.
                        mCbUserAcceptance.setOnCheckedChangeListener { _, _ -> updateSignInState() }
                    } else {
                        mLLUserAcceptanceParent.visibility = View.GONE
                        userAcceptanceRequired = false
                    }
                }
                // The flag follows the panel's visibility. If no prompt-message config entry
                // matched, the panel is left as the layout set it, and the flag follows that
                // state.
                userAcceptanceRequired = mLLUserAcceptanceParent.visibility == View.VISIBLE
            }
        }


        // Injection must come before attachView, and both must come before any presenter use. The
        // Facebook callback registered below calls the presenter, but only when a later login
        // result arrives.
        getComponent(LoginComponent::class.java).injectNewLoginFragment(this)
        mLoginUserPresenter.attachView(this)

        if (PresentationUtility.isGooglePlayServicesAvailable(context)) {
            googleApiClient = PresentationUtility.createGoogleApiClient(context, this)
        }
        registerFacebookCallback()
        setupPlaceholderTwo()
        // Called once with the initial empty fields, so the button starts disabled and in the
        // disabled text color.
        updateSignInState()

        // The privacy-policy link depends on a fixed-name check, not on this organization's host.
        // The organization's own policy URL is used when present, otherwise a built-in default.
        if(PresentationUtility.isPrimaryDomainType("LearnHub")) {
            mPrivacyPolicy.visibility = View.VISIBLE

            mPrivacyPolicy.setOnClickListener {
                loginListener?.openWebPage(
                    organization?.orgPrivacyOptions?.orgPrivacyPolicy
                        ?: "https://www.learnhub.example/corp/privacy-policy/",
                    mPrivacyPolicyLabelString
                )
            }
        }
    }

    /**
     * Looks only at index 1, so it must be given a list with at least two entries. findSsoForLogin
     * calls it only when the list has exactly two. It returns that entry when it is non-null and
     * is accepted as a social provider, otherwise null.
     */
    private fun findSecondarySso(singleSignOnsList: List<SingleSignOns?>) : SingleSignOns? {
        var ssoFound: SingleSignOns? = null
        if (singleSignOnsList[1].isNotNull &&
            PresentationUtility.isSocialLoginProvider(singleSignOnsList[1]?.name)) {
            ssoFound = singleSignOnsList[1]
        }
        return ssoFound
    }

    /**
     * Returns the first entry whose provider, taken from name or from ssoName when name is null,
     * is accepted by isSsoProvider. If none matches and the list has exactly two entries, the
     * second is tried as a social provider. For example, with [email, google] where neither is an
     * SSO provider, the google entry is returned when it counts as social.
     */
    private fun findSsoForLogin(singleSignOnsList: List<SingleSignOns?>): SingleSignOns? {
        var ssoFound: SingleSignOns? = null
        for (sso in singleSignOnsList) {
            val serviceProvider = if (sso?.name.isNotNull) sso?.name else sso?.ssoName
            if (PresentationUtility.isSsoProvider(serviceProvider)) {
                ssoFound = sso
                break
            }

        }
        if (ssoFound == null && singleSignOnsList.size == 2) {
            ssoFound = findSecondarySso(singleSignOnsList)
        }
        return ssoFound
    }

    /**
     * Receives taps from the provider list. The lowercased ssoName is compared, ignoring case,
     * against the enterprise, Google, Facebook and LinkedIn label strings in that order. Anything
     * else goes to the browser SSO flow. With no connection, only the no-internet snackbar is
     * shown.
     */
    var thirdPartyListener: ThirdPartyLoginAdapter.ThirdPartyLoginAdapterListener =
        object : ThirdPartyLoginAdapter.ThirdPartyLoginAdapterListener {
            override fun onSingleSignOnSelected(singleSignOnsItem: SingleSignOns?) {
                var loginType: String? = null
                if (singleSignOnsItem != null) {
                    loginType = if (singleSignOnsItem.ssoName != null) singleSignOnsItem.ssoName!!.lowercase() else null
                }
                if (SystemUtil.hasInternetConnection(context)) {
                    // Preferences are written before any external flow starts, including the
                    // listener handoff for enterprise SSO.
                    storeOrgPreferences()
                    if (mLoginWithEnterpriseSSOStr.equals(loginType, ignoreCase = true)) {
                        loginListener?.onSsoLoginRequested(organization)
                    } else if (mGoogleLabel.equals(loginType, ignoreCase = true)) {
                        showGoogleAuthWarningAndSignIn()
                    } else if (mFacebookLabel.equals(loginType, ignoreCase = true)) {
                        logInWithFacebook()
                    } else if (mLinkdinLabel.equals(loginType, ignoreCase = true)) {
                        startLinkedInLogin()
                    } else {
                        startSsoAuth(loginType, singleSignOnsItem)
                    }
                } else {
                    showSnackBar()
                }
            }

            override fun onLoginError(errorMessage: String?) {
                showMessage(errorMessage)
            }
        }

    /**
     * Writes two values into the shared preferences named by a login resource string. The first is
     * the endpoint: the HTTPS-upgraded home page if present, otherwise the API endpoint built from
     * the hostname. The second is the raw hostname under "orgHostName". apply() writes
     * asynchronously.
     */
    private fun storeOrgPreferences() {
        val sharedPreferences = activity?.getSharedPreferences(context?.getString(R.string.login_string_constant_saml), Context.MODE_PRIVATE)
        val sharedPrefEditor = sharedPreferences?.edit()
        val currentOrganization = organization
        val hostName: String?
        hostName = if (currentOrganization?.homePage.isNotNull) PresentationUtility.upgradeToHttps(currentOrganization?.homePage)
        else EdDataUtility.getApiEndPoint(context, currentOrganization?.hostName)
        sharedPrefEditor?.putString(requireContext().getString(R.string.login_saml_organization_endpoint), hostName)
        sharedPrefEditor?.putString("orgHostName", organization?.hostName)
        sharedPrefEditor?.apply()
    }


    /**
     * Does nothing if Play services are unavailable. Otherwise it may show a warning toast,
     * depending on the build-type constants and the selected tab index, and then always launches
     * Google sign-in. An exception in the warning check is only logged, so sign-in still starts.
     */
    private fun showGoogleAuthWarningAndSignIn() {
        if (PresentationUtility.isGooglePlayServicesAvailable(context)) {
            try {
                if ("release".equals(EdDomainConstant.debugBuildType, ignoreCase = true) && EdDomainConstant.selectedTabIndex == 1 ||
                    "release".equals(EdDomainConstant.releaseBuildType, ignoreCase = true) && EdDomainConstant.selectedTabIndex == 0) {
                    this.showMessageToast(mGoogleAuthMayNotWork)
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in onSignInClicked ==>> %s", e.message)
            }
            startGoogleSignInIntent()
        }
    }

    /**
     * Called from onStop. It signs out of Google only when Play services exist and the client is
     * connected, then stops auto-management (which requires the context to be an
     * AppCompatActivity) and disconnects. The sign-out result is only logged.
     */
    private fun signOutOfSocial() {
        if (EdDataConstant.enableFlag) {
            Timber.d("called  signOut !")
            Timber.d("Google Signout")
        }
        val mGoogleApiClient = this.googleApiClient



        if (PresentationUtility.isGooglePlayServicesAvailable(context) && mGoogleApiClient.isNotNull) {
            if (mGoogleApiClient?.isConnected == true) {
                Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback { status ->
                    if (EdDataConstant.enableFlag) Timber.d("signOut:onResult: $status")
                }
                mGoogleApiClient?.stopAutoManage(context as AppCompatActivity)
                mGoogleApiClient?.disconnect()
            }
        }
    }

    /**
     * Register Callback Facebook Manager
     */
    private fun registerFacebookCallback() {
        // A new manager is created on each setupViews call. onActivityResult forwards to the
        // current one, which routes results to the callback registered here.
        this.callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult?) {
                    val accessToken = loginResult?.getAccessToken()
                    if (EdDataConstant.enableFlag) {
                        Timber.d("Facebook login was successful")
                    }

                    val accessTokenString = accessToken?.getToken()
                    // The presenter is called only when Facebook returned a token and an
                    // organization is set. Otherwise success is just logged.
                    if (accessTokenString.isNotNull) {
                        val authInfo = AuthInfo()
                        authInfo.authAccessTokenOrEmail = accessTokenString
                        authInfo.authProviderOrPassword = "facebook"
                        authInfo.authUserId = accessToken?.getUserId()
                        authInfo.socialLogin = true
                        organization?.let { mLoginUserPresenter.startLogin(authInfo, it) }
                    }
                    if (EdDataConstant.enableFlag) Timber.d("Authentication Successful")
                }

                // Both logs and shows the localized failure message. A cancel only logs, so the
                // user sees nothing.
                override fun onError(error: FacebookException) {
                    Timber.e(requireContext().getString(R.string.login_facebook_failed) + error.message)
                    showMessage(requireContext().getString(R.string.login_facebook_failed))
                }

                override fun onCancel() {
                    if (EdDataConstant.enableFlag) {
                        Timber.d("Facebook login was canceled")
                    }
                }
            })
    }

    /**
     * The callback passed to initialize receives the token after login() completes. A null token
     * is ignored; otherwise a LinkedIn AuthInfo goes to the presenter when an organization is set.
     */
    private fun startLinkedInLogin() {
        val linkedInIntegration = LinkedInIntegration()
        linkedInIntegration.initialize(context) { accessToken ->
            if (accessToken.isNotNull) {
                val socialAuthInfo = AuthInfo()
                socialAuthInfo.authAccessTokenOrEmail = accessToken
                socialAuthInfo.authProviderOrPassword = "linkedin"
                socialAuthInfo.socialLogin = true
                organization?.let { mLoginUserPresenter.startLogin(socialAuthInfo, it) }
            }
        }
        linkedInIntegration.login()
    }

    /**
     * Builds the browser URL from the provider entry; a null entry does nothing. The org_oauth,
     * lxp_oauth and social types append the platform parameters and a native redirect scheme to
     * webAuthenticationUrl with "&". Other types use authenticationUrl with "?". If
     * authenticationUrl is null, the URL stays empty and fails the web-URL check, so the generic
     * error toast shows.
     */
    private fun startSsoAuth(loginType: String?, singleSignOn: SingleSignOns?) {
        if (singleSignOn != null) {
            var orgAuthUrl = ""
            if ("org_oauth".equals(loginType, ignoreCase = true) || "lxp_oauth".equals(loginType, ignoreCase = true) || PresentationUtility.isSocialLoginProvider(loginType)) {
                orgAuthUrl = singleSignOn.webAuthenticationUrl + "&" + PresentationUtility.getPlatformQueryParams() + "&native_scheme=learnhubapp://saml?cookie="
            } else {
                if (singleSignOn.authenticationUrl.isNotNull){
                    orgAuthUrl = singleSignOn.authenticationUrl + "?"  + PresentationUtility.getPlatformQueryParams() + "&native_scheme=learnhubapp://saml?cookie="
                }
            }
            if (PresentationUtility.isWebUrl(orgAuthUrl)) {
                // Rewritten for the organization's custom domain when a vanity config exists. The
                // browser opens only when an organization is set.
                orgAuthUrl = PresentationUtility.getVanitySSOUrlIfConfigExists(orgAuthUrl, organization?.customDomain)
                organization?.let { BrowserNavigator.openSsoBrowser(context, orgAuthUrl, null, it.id) }
            } else {
                this.showMessageToast(mSomeThingWentWrong)
            }
        }
    }

    /**
     * Update Sign In Button State
     */
    private fun updateSignInState() {
        emailText = mEmailView.text.toString().trim { it <= ' ' }
        passwordText = mPassView.text.toString().trim { it <= ' ' }
        val validEmail = (emailText?.length ?: 0) > 0
        val validPassword = (passwordText?.length ?: 0) > 0
        // Equivalent to "acceptance not required, or the box is ticked".
        val userAcceptanceState = !(userAcceptanceRequired && !mCbUserAcceptance.isChecked)
        val enableSignIn = validEmail && validPassword && userAcceptanceState
        mSignInButtonView.isEnabled = enableSignIn
        mSignInButtonView.setTextColor(if (enableSignIn) mBtnActiveStateColor else mBtnDisableStateColor)

    }
    private fun logInWithFacebook() {
        // The outcome comes back through onActivityResult to callbackManager and then to the
        // callback registered in registerFacebookCallback.
        LoginManager.getInstance().logInWithReadPermissions(this.activity, listOf("public_profile", "basic_info", "email", "user_location", "user_friends"))
    }

    /**
     * Launches the Google sign-in activity when a Google API client is available.
     */
    private fun startGoogleSignInIntent() {
        if (EdDataConstant.enableFlag) {
            Timber.d("Start the retrieval process for a server auth code.")
            Timber.d("open Google Sign In activity")
        }
        if (googleApiClient.isNotNull) {
            val signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient)
            // The request code lets onActivityResult tell this result apart from Facebook's.
            this.startActivityForResult(signInIntent, REQUEST_CODE_GOOGLE_SIGN_IN)
        }
    }

    fun showSnackBar() {
        SnackBarUtil.showNoInternetSnackbarInView(mConstraintLayout, context, 0)
    }

    override fun onUserLoaded(user: User?) {
        super.onUserLoaded(user)
    }
    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getContext(): Context? {
        return super.getContext()
    }

    override fun getSessionManager(): SessionManagerService? {
        return sessionManagerService
    }

    /**
     * Runs after the presenter has finished the login. It initializes analytics per host or with
     * defaults, records the provider, clears three stored preferences, then hands the provider and
     * user to the listener.
     */
    override fun onUserUpdated(user: User?) {
        if (EdDataConstant.enableFlag) {
            Timber.d("called navigateToNextScreen!")
        }

        if (PresentationUtility.isMultiOrgBuild()) {
            CleverTapUtil.initializeCleverTapForHost(context,organization?.hostName)
        }else{
            CleverTapUtil.initializeCleverTapDefault(context)
        }

        GoogleAnalyticsUtil.trackLogin(mLoginUserPresenter.authProvider)
        val preferenceUtil = PreferenceUtil.getInstance(context)
        preferenceUtil.putBoolean("prescreen.enabled", false)
        preferenceUtil.putString("access.google.calendar", null)
        preferenceUtil.putString("accountName", null)
        loginListener?.onLoginComplete(mLoginUserPresenter.authProvider, user)
    }

     override fun onMagicLinkSent() {

     }

    override fun setSignInEnabled(isSigninEnable: Boolean) {
        signInEnabled = isSigninEnable
    }

     /**
      * Builds the message from the localized text plus the stored home-page link.
      */
     override fun showAlreadyLoggedIn() {
         showMessage(getString(R.string.login_message_already_logged_in_to_org) + " " + orgHomePageLink)
     }


    companion object {
        /**
         * Checked in onActivityResult to route the Google result. Any other code goes to the
         * Facebook manager.
         */
        private const val REQUEST_CODE_GOOGLE_SIGN_IN = 9003

        fun newInstance() : NewLoginFragment {
            return NewLoginFragment();
        }
    }

    /**
     * The organization and session manager must be taken from the listener before setupViews,
     * because setup reads them throughout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (loginListener != null) {
            organization = loginListener!!.getOrganization()
            sessionManagerService = loginListener!!.getSessionManager()
        }
        setupViews()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (EdDataConstant.enableFlag) {
            Timber.d("called  onActivityResult !")
            Timber.d("requestCode ==> $requestCode")
            Timber.d("resultCode ==> $resultCode")
        }
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // Google results require both the matching code and non-null data. Any other result,
            // including the Google code with null data, goes to the Facebook manager.
            if (requestCode == NewLoginFragment.REQUEST_CODE_GOOGLE_SIGN_IN && data.isNotNull) {
                val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
                if (EdDataConstant.enableFlag) Timber.d("onActivityResult:GET_AUTH_CODE:success:  %s", result?.status?.isSuccess)
                if (result != null && result.isSuccess) {
                    // signedIn
                    val acct = result.signInAccount
                    var startedLogin = false
                    if (acct != null) {
                        val authCode = acct.serverAuthCode

                        if (EdDataConstant.enableFlag) {
                            Timber.d("User: %s", acct.displayName)
                            Timber.d("User ID: %s", acct.id)
                            Timber.d("Auth Code received")
                        }
                        val authInfo = AuthInfo()
                        authInfo.authAccessTokenOrEmail = authCode
                        authInfo.authProviderOrPassword = "google"
                        authInfo.authUserId = acct.id
                        authInfo.socialLogin = true
                        // True only if an organization existed and the presenter was called. A
                        // missing account or organization shows the Google failure message.
                        startedLogin = organization?.let { mLoginUserPresenter.startLogin(authInfo, it)
                            true
                        } ?: false
                    }
                    if (!startedLogin) {
                        showMessage(requireContext().getString(R.string.login_google_failed))
                    }
                } else {
                    val statusCode = result?.status?.statusCode
                    // A user cancel is silent; any other failure status, or no result at all,
                    // shows the failure message.
                    if (statusCode != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                        showMessage(requireContext().getString(R.string.login_google_failed))
                    }
                    if (EdDataConstant.enableFlag) Timber.d("NOT Success Status: %s", statusCode)
                }
            } else {
                if (EdDataConstant.enableFlag) Timber.d(" Calling Facebook Callback Manager From Activity Result ")
                this.callbackManager?.onActivityResult(requestCode, resultCode, data)
            }
        } catch (e: NullPointerException) {
            if (EdDataConstant.enableFlag) Timber.e("NullPointerException in Login Fragment onActivityResult: $e")
        }

    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        if (EdDataConstant.enableFlag) Timber.d("onConnectionFailed:$connectionResult")
    }

    /**
     * Binding must happen here, before onActivityCreated, because setupViews touches the bound
     * views. The cast assumes the activity implements LoginListener.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        context = activity
        val view = inflater.inflate(R.layout.new_login_fragment, container, false)
        unbinder = ButterKnife.bind(this, view)
        loginListener = activity as LoginListener?
        // Set up touch listener for non-text box views to hide keyboard.
        SystemUtil.setupHideKeyboardOnTouch(view, activity)
        return view
    }

    /**
     * Detaching the presenter's use cases and unbinding views are wrapped together, so a failure
     * in either is only logged.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            mLoginUserPresenter.detachUseCases()
            unbinder?.unbind()
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onDestroyView ==>> %s ", e.message)
        }

    }

    /**
     * Re-enables sign-in and forgot-password each time the screen returns, for example after the
     * browser opened by forgot-password.
     */
    override fun onResume() {
        super.onResume()
        signInEnabled = true
    }

    override fun onStop() {
        super.onStop()
        try {
            signOutOfSocial()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Social Sign Out Exception: $e")
        }

    }

    private fun setupPlaceholderOne() {
    }
    private fun setupPlaceholderTwo() {
    }

    /**
     * Must be implemented by the hosting activity. It supplies the organization and session
     * manager, and receives login completion, web-page, sign-up and enterprise-SSO requests.
     */
    interface LoginListener {
        fun onLoginComplete(provider: String?, user: User?)
        fun openWebPage(webViewUrl : String? , actionbarTitle : String?)
        fun onSignUpRequested(mOrganization: Organization?)
        fun getOrganization(): Organization?
        fun getSessionManager(): SessionManagerService?
        fun onSsoLoginRequested(organization: Organization?)
    }

    /**
     * Ignored while signInEnabled is false, and then clears it, so only one tap opens the browser
     * until onResume. It opens "/forgot_password" under the HTTPS home page or the built host
     * name, and logs if neither is available.
     */
    @OnClick(R.id.forgot_pass_view)
    fun forgotPasswordClicked() {
        if (this.signInEnabled) {
            this.signInEnabled = false
            val currentOrganization = organization
            val endPoint: String?
            val isOrgHomePage = currentOrganization?.homePage.isNotNull
            if (isOrgHomePage) {
                endPoint = PresentationUtility.upgradeToHttps(currentOrganization?.homePage)
            } else {
                endPoint = EdDataUtility.buildHostName(activity, currentOrganization?.hostName)
            }
            if (endPoint.isNotNull) {
                PresentationUtility.launchUrlInDefaultBrowser(activity, Uri.parse("$endPoint/forgot_password"))
            } else {
                if (EdDataConstant.enableFlag) Timber.e("endPoint getting null: ")
            }
        }
    }

    /**
     * Does nothing unless the domain check passes. Invalid email format or an empty password puts
     * an error on the matching field and returns without touching signInEnabled. Login starts only
     * if signInEnabled is true and an organization is set, and signInEnabled is cleared first to
     * block a second tap.
     */
    @OnClick(R.id.sign_in_btn)
    fun signInByEmailPassword() {

        if (EdDomainUtility.isValidDomain(context)){
            // Hide Keyboard.
            SystemUtil.hideEditTextKeyboard(context, mPassView)

            // Validate Email
            if (emailText.isNull || emailText.isNullOrEmpty() || !Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
                mEmailView.error = mEmailInvalidMsg
                return
            }

            // Validate Password
            if (passwordText.isNull || passwordText.isNullOrEmpty()) {
                mPassView.error = mCurrentPasswordValidationLengthMsg
                return
            }

            // Sign In
            val authInfo = AuthInfo()
            authInfo.authAccessTokenOrEmail = emailText
            authInfo.authProviderOrPassword = passwordText
            authInfo.socialLogin = false

            if (signInEnabled) {
                signInEnabled = false
                organization?.let { mLoginUserPresenter.startLogin(authInfo, it) }
            }
        }
    }

    /**
     * The listener is told first, then the hosting activity is finished, which ends this screen as
     * well.
     */
    @OnClick(R.id.sign_up_btn)
    fun signUpButtonClicked() {
        loginListener?.onSignUpRequested(organization)
        requireActivity().finish()
    }
}
