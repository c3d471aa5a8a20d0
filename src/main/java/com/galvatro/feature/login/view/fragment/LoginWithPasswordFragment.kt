/*
 * Shows the email-and-password sign-in screen, checks the input as the user types, and starts
 * login only after confirming the user is not already signed into the same organization. In
 * onCreate the host activity becomes the LoginWithPasswordFragmentListener. In onActivityCreated
 * it supplies the organization, auth info and session manager; org branding, the below-login
 * message and the optional terms checkbox are bound, and the presenter is injected. A sign-in tap
 * copies the typed credentials into authInfo, checks which orgs are already signed in, then calls
 * the presenter. The presenter's onUserUpdated and onUserLoaded callbacks drive the MFA bottom
 * sheet and report back to the host. The signinEnabled flag blocks repeated sign-in and
 * forgot-password taps until onResume, the presenter or a failed lookup re-arms it.
 */
package com.galvatro.feature.login.view.fragment

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.customfeature.analytics.FirebaseAnalyticsService
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.feature.session.event.SessionExpiredEvent
import com.galvatro.domain.model.AuthInfo
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.login.di.components.LoginComponent
import com.galvatro.feature.login.presenter.LoginUserPresenter
import com.galvatro.feature.login.view.LoginUserView
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.GoogleAnalyticsUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.facebook.login.LoginManager

import de.greenrobot.event.EventBus

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Acts as the presenter's LoginUserView and relies on the host listener for its org, auth and
 * session state.
 */
class LoginWithPasswordFragment : LoadDataFragment(), LoginUserView {

    @BindView(R.id.etv_signup_emailName)
    lateinit var mEmail: AppCompatEditText
    @BindView(R.id.etv_signup_password)
    lateinit var mEtvPassword: AppCompatEditText
    @BindView(R.id.tv_signup_passwordToggle)
    lateinit var mIvPasswordToggle: AppCompatTextView
    @BindView(R.id.signin_email_button)
    lateinit var mEmailSignInButton: AppCompatButton
    @BindView(R.id.tv_signup_passwordValidationMessage)
    lateinit
    var mTvPasswordValidation: TextView

    @BindView(R.id.forgot_password_label)
    lateinit var mForgotPasswordLabel: AppCompatTextView
    @BindView(R.id.tv_signup_passwordLabel)
    lateinit var mTvPassword: AppCompatTextView
    @BindView(R.id.cb_loginWithPasswordFrag_userAcceptanceMsg)
    lateinit
    var mCheckBoxUserAcceptanceMessage: AppCompatCheckBox
    @BindView(R.id.tv_loginWithPasswordFrag_userAcceptanceMsg)
    lateinit
    var mTextViewUserAcceptance: AppCompatTextView
    @BindView(R.id.tv_loginWithPasswordFrag_messageBelowLogin)
    lateinit
    var mTvMessageBelowLogin: AppCompatTextView

    @Inject
    lateinit var mLoginUserPresenter: LoginUserPresenter

    /**
     * Credentials holder taken from the listener in bindOrganizationConfig. The email field is
     * prefilled from it, and a valid sign-in tap writes the typed email, password and terms flag
     * back into it before login starts.
     */
    private var authInfo: AuthInfo? = null
    private var orgDomainName: String? = null
    private var sessionManager: SessionManagerService? = null
    private var butterKnifeUnbinder: Unbinder? = null
    private var activity: FragmentActivity? = null
    private var context: Context? = null
    /**
     * Single-shot guard for sign-in and forgot-password taps. Each accepted click clears it. It
     * becomes true again on onResume, on setSignInEnabled, on a failed org lookup, or when the
     * user is already in this org.
     */
    private var signinEnabled: Boolean = false
    /**
     * True while the password shows as plain text; onPasswordToggleClick reads it to pick a branch
     * and then flips it.
     */
    private var passwordVisible: Boolean = false
    /**
     * Org brand color parsed in bindOrganizationConfig; it tints the active sign-in button, the
     * forgot-password label and the password toggle.
     */
    private var primaryColor: Int = 0
    /**
     * Whether the acceptance checkbox must be ticked; validateForm and onClickSigninEmailButton
     * both read it.
     */
    private var termsAcceptanceRequired: Boolean = false

    @BindDrawable(R.drawable.ic_open_eye)
    lateinit var mDrawableEyeOpen: Drawable
    @BindDrawable(R.drawable.ic_close_eye)
    lateinit var mDrawableEyeClosed: Drawable
    @BindDrawable(R.drawable.button_following_background)
    lateinit var mDrawableFollowing: Drawable

    @BindColor(R.color.black)
    @JvmField
    var mBlackColor: Int = 0
    @BindColor(R.color.text_color_v2)
    @JvmField
    var mColorActive: Int = 0
    @BindColor(R.color.red)
    @JvmField
    var mColorErrorState: Int = 0
    @BindColor(R.color.color_divider_v2)
    @JvmField
    var mColorNormalState: Int = 0
    @BindColor(R.color.grey)
    @JvmField
    var mGreyColor: Int = 0
    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0
    @BindColor(R.color.secondary_btn_disable_state_text_color)
    @JvmField
    var mBtnDisableStateColor: Int = 0
    @BindColor(R.color.secondary_btn_active_state_text_color)
    @JvmField
    var mBtnActiveStateColor: Int = 0
    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mTextPrimaryColor: Int = 0
    @BindString(R.string.forgot_password_label)
    lateinit var mForgotPasswordTextStr: String

    @BindString(R.string.reset_password_links_msg)
    lateinit var mResetPasswordLinksMsg: String

    @BindString(R.string.okay)
    lateinit var mOkayMsg: String
    @BindString(R.string.hide_label)
    lateinit var mHideStr: String
    @BindString(R.string.show_label)
    lateinit var mShowStr: String
    @BindString(R.string.at_least_8_characters)
    lateinit var mStrAtLeastEightCharacters: String

    @BindString(R.string.password_condition_hint)
    lateinit var mPasswordConditionsStr: String
    @BindString(R.string.launcher_btnText_signin)
    lateinit var mSigninBtnTextStr: String
    @BindString(R.string.login_screen_prompt_password)
    lateinit var mLoginScreenPromptPasswordStr: String
    @BindString(R.string.mfa_setup_incomplete_label)
    lateinit var mMfaSetupIncompleteLabel: String
    @BindString(R.string.please_follow_steps_for_a_successful_setup_label)
    lateinit var mPleaseFollowStepsForSuccessfulSetupLabel: String
    @BindString(R.string.ok)
    lateinit var mOkLabel: String
    @BindString(R.string.enter_email_text)
    lateinit var mEnterEmailTextMsg: String
    @BindString(R.string.login_email_valid_message)
    lateinit var mLoginEmailValidMsg: String
    @BindString(R.string.login_password_empty_message)
    lateinit var mLoginPasswordEmptyMsg: String
    @BindString(R.string.error_please_accept_terms_and_conditions)
    lateinit var mStringUserAcceptanceErrorMessage: String

    @BindString(R.string.login_message_error3)
    lateinit var mLoginMessageError3: String

    @BindString(R.string.signup_email_error_not_found)
    lateinit var mSignupEmailerrorNotFound: String

    @BindString(R.string.login_login_to_org_error_same_org_login)
    lateinit var mLoginToOrgSameOrgLogin: String
    /**
     * Built in onUserUpdated but only displayed by showBottomSheet.
     */
    private var mfaBottomSheet: MFAContentBottomSheetFragment? = null

    private var listener: LoginWithPasswordFragmentListener? = null

    /**
     * User from the latest onUserUpdated. It supplies the token for MFA submission, the id for
     * session-expiry cleanup and the org id for the setup dialog.
     */
    private var user: User? = null

    /**
     * MFA sheet callbacks: Next submits the stored user's JWT, and hiding the sheet is treated as
     * a session expiry.
     */
    private val mfaSheetListener = object : MFAContentBottomSheetFragment
    .MFAContentBottomSheetFragmentListener {
        override fun onNextClicked() {
            submitToken(user?.jwtToken)
        }

        override fun onSheetHidden() {
            handleSessionExpired()
        }
    }

    /**
     * Contract the host activity must implement. onCreate sets listener only when the activity
     * implements it; otherwise every listener?. call below does nothing and the getters yield
     * null.
     */
    interface LoginWithPasswordFragmentListener {
        fun getOrganization(): Organization?
        fun getSessionManagerService(): SessionManagerService?
        fun onMfaSetupRequired(user: User?)
        fun onSignUpRequested()
        fun onUserLoggedIn(user: User?)
        fun onSignUpScreenChanged(isSignUpScreen: Boolean)
        fun onMagicLinkSent()

        fun getAuthInfo(): AuthInfo?
    }

    /**
     * Sign-up goes to the host only when a connection exists; offline shows a snackbar instead.
     */
    private fun handleSignUpClick() {
        if (!SystemUtil.hasInternetConnection(context)) {
            showNoInternetSnackBar()
        } else {
            listener?.onSignUpRequested()
        }
    }


    private fun updateSignInButton(isActive: Boolean, button: AppCompatButton) {

        // Styling failures are caught so validation cannot crash the screen; they are logged only
        // when enableFlag is set.
        try {
            if (isActive) {
                button.isEnabled = true
                button.setTextColor(mWhiteColor)
                // The active state tints the follow background with the org color; the inactive
                // state reuses the bound following drawable with grey text.
                button.background = DrawableUtil.getTintedDrawable(context, R.drawable.button_follow_background,
                        primaryColor)
            } else {
                button.isEnabled = false
                button.setTextColor(mGreyColor)
                button.background = mDrawableFollowing
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in handleSignInButton ==>> %s", e.message)
            }
        }

    }

    /**
     * Injects the presenter through the login component and attaches this view. This must run
     * before any click reaches mLoginUserPresenter, and onDestroyView detaches its use cases.
     */
    private fun injectDependencies() {
        getComponent(LoginComponent::class.java).injectLoginWithPasswordFragment(this)
        mLoginUserPresenter.attachView(this)
    }


    /**
     * Asks the session manager for the ids of orgs already signed in before logging in. Example:
     * ids [4, 7] with current org 7 shows the same-org message and re-arms the button. Ids [4]
     * call startLogin, which runs only when both authInfo and organization are non-null. A null
     * current org id never matches, because the list holds only non-null Ints.
     */
    private fun checkOrgsAndSignIn() {
        sessionManager?.fetchSummary(object : SingleSubscriber<List<Int>>() {
            override fun onSuccess(orgIds: List<Int>?) {
                val currentOrgId: Int? = organization?.id
                if (orgIds.isNotNull() && orgIds?.any { it == currentOrgId } == true) {
                    signinEnabled = true
                    showMessage(mLoginToOrgSameOrgLogin)
                    hideLoading()
                } else if (mLoginUserPresenter.isNotNull()) {
                    authInfo?.let { organization?.let { it1 -> mLoginUserPresenter.startLogin(it, it1) } }
                } else {
                    signinEnabled = true
                    hideLoading()
                }
            }

            // A failed lookup re-arms sign-in and shows a generic error instead of attempting
            // login.
            override fun onError(e: Throwable) {
                signinEnabled = true
                hideLoading()
                if (EdDataConstant.enableFlag) {
                    Timber.e("error in retrieving logged-in users orgIds %s", e.message)
                }
                showMessage(mLoginMessageError3)
            }
        })
    }


    /**
     * Enables the button only when these all hold: both fields have text, the email matches the
     * platform email pattern, and, if required, the terms box is ticked. Example: a well-formed
     * email with any password and no terms requirement enables it; an email lacking a domain part
     * keeps it disabled.
     */
    private fun validateForm() {
        if (PresentationUtility.hasText(mEtvPassword.text.toString()) &&
                PresentationUtility.hasText(mEmail.text.toString()) &&
                Patterns.EMAIL_ADDRESS.matcher(mEmail.text.toString()).matches() &&
                (!termsAcceptanceRequired || mCheckBoxUserAcceptanceMessage.isChecked)) {
            updateSignInButton(true, mEmailSignInButton)
        } else {
            updateSignInButton(false, mEmailSignInButton)
        }
    }


    /**
     * Creates the sheet and wires mfaSheetListener without displaying it.
     */
    private fun showMfaSetupSheet(user: User?) {
        mfaBottomSheet = MFAContentBottomSheetFragment().newInstance(user)
        mfaBottomSheet?.setListener(mfaSheetListener)
    }

    /**
     * Reads the org, colors, auth info and properties from the host. It runs from
     * onActivityCreated, after onCreate has set listener and context and onCreateView has bound
     * the views.
     */
    private fun bindOrganizationConfig() {
        organization = listener?.getOrganization()
        // Falls back to org id 0 when no organization is known.
        primaryColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization?.id
                ?: 0))
        authInfo = listener?.getAuthInfo()
        // The domain name read here is used only by showAlreadyLoggedIn.
        val org = EdDomainUtility.loadProperties(context, EdDomainUtility.getPropertiesFileName(context))
        orgDomainName = org["org.domainname"] as String?

        mEmailSignInButton.text = mSigninBtnTextStr

        // Starts disabled; validateForm turns it on once the input is valid.
        mEmailSignInButton.isEnabled = false
        mForgotPasswordLabel.text = mForgotPasswordTextStr
        mForgotPasswordLabel.setTextColor(primaryColor)
        mIvPasswordToggle.setTextColor(primaryColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mIvPasswordToggle.compoundDrawableTintList = ColorStateList.valueOf(primaryColor)
        }

        // setText fires the bound text watcher, so validateForm runs here; primaryColor is already
        // parsed for the button tint.
        mEmail.setText(authInfo?.authAccessTokenOrEmail)

        // The below-login message appears only when present with non-blank text, trimmed of
        // surrounding whitespace and control characters; otherwise the view is hidden.
        if (organization?.messageBelowLogIn.isNotNull()) {
            val label = organization?.messageBelowLogIn?.value

            if (PresentationUtility.hasText(label)) {
                mTvMessageBelowLogin.visibility = View.VISIBLE
                mTvMessageBelowLogin.text = label?.trim { it <= ' ' }
            } else {
                mTvMessageBelowLogin.visibility = View.GONE
            }
        } else {
            mTvMessageBelowLogin.visibility = View.GONE
        }
        // The first pass takes the org config flag; the block below narrows it to whether the
        // acceptance UI is actually shown.
        termsAcceptanceRequired = OrganizationUtil.isOrgConfigEnabled(Organization
                .ORG_CONFIG_USER_ACCEPTANCE_PROMPT_ENABLED_FOR_LOGIN, organization)

        if (termsAcceptanceRequired) {
            // Looks up the prompt-message config case-insensitively; if it is absent, the checkbox
            // and text visibility stay as they are.
            val config = organization?.configs?.firstOrNull {
                it.isNotNull() &&
                        Organization.ORG_CONFIG_USER_ACCEPTANCE_PROMPT_MESSAGE.equals(it.name,
                                true)
            }

            if (config.isNotNull()) {
                val acceptanceMessage = PresentationUtility.getAcceptanceMessage(context,
                        organization?.acceptanceMessagesOptions)
                if (PresentationUtility.hasText(acceptanceMessage)) {
                    MarkDownToHtmlUtil.setMarkdownText(context, mTextViewUserAcceptance, acceptanceMessage,
                            null, organization?.id ?: 0)
                    mCheckBoxUserAcceptanceMessage.visibility = View.VISIBLE
                    mTextViewUserAcceptance.visibility = View.VISIBLE
                    // Ticking or unticking re-runs validateForm, so the button follows the
                    // checkbox.
                    mCheckBoxUserAcceptanceMessage
                            .setOnCheckedChangeListener { _, _ -> validateForm() }
                } else {
                    mCheckBoxUserAcceptanceMessage.visibility = View.GONE
                    mTextViewUserAcceptance.visibility = View.GONE
                    termsAcceptanceRequired = false
                }
            }
            // The final value follows the acceptance text view's visibility whichever branch ran,
            // keeping validation in step with what the user sees.
            if (mTextViewUserAcceptance.visibility == View.VISIBLE) {
                termsAcceptanceRequired = true
            } else {
                termsAcceptanceRequired = false
            }
        }
    }


    private var organization: Organization? = null
    /**
     * Exposes the bound organization through LoginUserView; it is null until
     * bindOrganizationConfig runs.
     */
    override fun getOrganization(): Organization? = organization

    val context2: Context?
        get() = context


    override fun getSessionManager(): SessionManagerService? {
        return  sessionManager
    }

    /**
     * Delegates to handleSignUpClick and logs the analytics event whether or not a connection
     * exists.
     */
    @OnClick(R.id.signup_with_emded_button)
    fun navigateToiIndividualSignUpFeature() {
        handleSignUpClick()
        FirebaseAnalyticsService.logEvent("sign_up_clicked", "action", "Clicked Sign up")
    }

    /**
     * Presenter callback after login. It stores the user, prepares the MFA sheet, and starts
     * analytics for the org host in multi-org builds or the default setup otherwise. It then sets
     * the analytics user id, resets three preference keys, and finally hands the user to the host.
     */
    override fun onUserUpdated(user: User?) {
        this.user = user
        showMfaSetupSheet(user)
        if (EdDataConstant.enableFlag) {
            Timber.d("Log user in Max panel: %s", user?.name)
        }
        if (PresentationUtility.isMultiOrgBuild()) {
            CleverTapUtil.initializeCleverTapForHost(context, organization?.hostName)
        } else {
            CleverTapUtil.initializeCleverTapDefault(context)
        }
        GoogleAnalyticsUtil.setUserId(user?.id?.toString())
        val preferenceUtil = PreferenceUtil.getInstance(context)
        preferenceUtil.putBoolean("prescreen.enabled", false)
        preferenceUtil.putString("access.google.calendar", null)
        preferenceUtil.putString("accountName", null)
        listener?.onUserLoggedIn(user)
    }

    /**
     * Enrolled users close the sheet and move to the host's MFA step. A null or unenrolled user
     * gets a dismissible setup-incomplete dialog themed by the stored user's org id, defaulting to
     * 0.
     */
    override fun onUserLoaded(user: User?) {
        if (user != null && user.isFactorEnrolled) {
            mfaBottomSheet?.hideBottomSheet()
            listener?.onMfaSetupRequired(user)
        } else {
            DialogBuilderUtil.showAlertDialog(context, mMfaSetupIncompleteLabel,
                    mPleaseFollowStepsForSuccessfulSetupLabel, mOkLabel,
                    null, { dialog, _ -> dialog.dismiss() }, null, true,
                    this.user?.organizationId ?: 0)
        }
    }

    /**
     * Forwards the token, which may be null, to the presenter.
     */
    fun submitToken(token: String?) {
        mLoginUserPresenter.fetchUserDetails(token)
    }

    /**
     * Clears user-scoped settings for the stored user id (0 if none), then posts a
     * SessionExpiredEvent with logoutType 3 on the default EventBus.
     */
    fun handleSessionExpired() {
        PresentationUtility.toggleFeatureInSettingsUponLogout(context, user?.id ?: 0)
        val event = SessionExpiredEvent()
        event.logoutType = 3
        EventBus.getDefault().post(event)
    }


    override fun onMagicLinkSent() {
        listener?.onMagicLinkSent()
    }

    /**
     * Order matters: the session manager must be set before any sign-in, and org config binds
     * before injection. Both steps need listener from onCreate and the views from onCreateView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        sessionManager = listener?.getSessionManagerService()
        bindOrganizationConfig()
        injectDependencies()
    }

    @OnClick(R.id.forgot_password_label)
    fun onClickForgotPasswordLabel() {
        // Offline taps show the snackbar and touch no state.
        if (!SystemUtil.hasInternetConnection(context)) {
            showNoInternetSnackBar()
        } else {
            // The stored auth email takes precedence; the field is the fallback only when authInfo
            // or its email is null.
            var userEmail: String? = null
            if (authInfo.isNotNull() && authInfo?.authAccessTokenOrEmail.isNotNull()) {
                userEmail = authInfo?.authAccessTokenOrEmail
            } else if (mEmail.text.isNotNull()) {
                userEmail = mEmail.text.toString()
            }
            // A blank or malformed email shows a dialog instead of opening the browser.
            if (!PresentationUtility.hasText(userEmail) || !Patterns.EMAIL_ADDRESS.matcher(userEmail).matches()) {
                DialogBuilderUtil.showCustomColorAlertDialog(context, mEnterEmailTextMsg, mLoginEmailValidMsg, mOkayMsg, null, { dialog, _ -> dialog.dismiss() }, null, true, mTextPrimaryColor, organization?.id ?: 0)
            } else {
                // Guard against repeated taps until the fragment resumes
                if (signinEnabled) {
                    // Cleared and left false here; the next onResume re-arms it after the browser
                    // returns.
                    signinEnabled = false
                    var endPoint: String? = null
                    // The org home page upgraded to HTTPS is preferred; otherwise an endpoint is
                    // built from the host name. Either way '/forgot_password' is appended.
                    if (organization?.homePage.isNotNull()) {
                        endPoint = PresentationUtility.upgradeToHttps(organization?.homePage)
                    } else {
                        endPoint = EdDataUtility.buildHostName(getActivity(), organization?.hostName)
                    }
                    if (endPoint.isNotNull()) {
                        PresentationUtility.launchUrlInDefaultBrowser(getActivity(), Uri.parse(endPoint + "/forgot_password"))
                        FirebaseAnalyticsService.logEvent("sign_in_forgot_password_clicked", "action", "Clicked Forgot your password")
                    } else {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("endPoint getting null: ")
                        }
                    }
                }
            }
        }
    }

    /**
     * Branch order decides the message: offline comes first, then a fully valid form logs in, then
     * an empty password wins over a bad email. A valid email at that point means only the terms
     * box is missing.
     */
    @OnClick(R.id.signin_email_button)
    fun onClickSigninEmailButton() {

        if (!SystemUtil.hasInternetConnection(context)) {
            showNoInternetSnackBar()
        } else if (PresentationUtility.hasText(mEmail.text.toString()) &&
                Patterns.EMAIL_ADDRESS.matcher(mEmail.text.toString()).matches() &&
                PresentationUtility.hasText(mEtvPassword.text.toString()) &&
                (!termsAcceptanceRequired || mCheckBoxUserAcceptanceMessage.isChecked)) {
            SystemUtil.hideEditTextKeyboard(context, mEmail)
            // Both values are trimmed of surrounding whitespace, so leading or trailing spaces in
            // a password are dropped.
            authInfo?.authAccessTokenOrEmail =
                    mEmail.text.toString().trim { it <= ' ' }
            authInfo?.authProviderOrPassword =
                    mEtvPassword.text.toString().trim { it <= ' ' }
            authInfo?.isTermsConditionAcceptedRequired = termsAcceptanceRequired
            // Credentials are stored even when the guard blocks a repeat tap; only the org check
            // and the analytics event are skipped.
            if (signinEnabled) {
                signinEnabled = false
                checkOrgsAndSignIn()
                FirebaseAnalyticsService.logEvent("sign_in_sign_in_clicked", "action", "Clicked Sign in")
            }
        } else if (!PresentationUtility.hasText(mEtvPassword.text.toString())) {
            showMessage(mLoginPasswordEmptyMsg)
        } else if (PresentationUtility.hasText(mEmail.text.toString()) &&
                Patterns.EMAIL_ADDRESS.matcher(mEmail.text.toString()).matches()) {
            if (termsAcceptanceRequired && !mCheckBoxUserAcceptanceMessage.isChecked) {
                showMessage(mStringUserAcceptanceErrorMessage)
            }
        } else {
            showMessage(mLoginEmailValidMsg)
        }
    }

    /**
     * context and activity both capture the host activity; listener is set only when that activity
     * implements LoginWithPasswordFragmentListener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = getActivity()
        context = getActivity()
        if (context is LoginWithPasswordFragmentListener) {
            listener = context as LoginWithPasswordFragmentListener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.loginfeature_fragment_login_with_password, container,
                false)
        // Keeps the unbinder so onDestroyView can release the bindings.
        butterKnifeUnbinder = ButterKnife.bind(this, view)
        SystemUtil.setupHideKeyboardOnTouch(view, activity)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Detaches the presenter's use cases before the view bindings are released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mLoginUserPresenter.detachUseCases()
        butterKnifeUnbinder?.unbind()
    }

    /**
     * The label and icon name the action the next tap performs: while visible, a tap masks the
     * field and shows the open-eye Show label.
     */
    @OnClick(R.id.tv_signup_passwordToggle)
    fun onPasswordToggleClick() {
        if (passwordVisible) {
            mIvPasswordToggle.setCompoundDrawablesWithIntrinsicBounds(mDrawableEyeOpen, null,
                    null, null)
            mIvPasswordToggle.text = mShowStr
            mIvPasswordToggle.setTextColor(primaryColor)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mIvPasswordToggle.compoundDrawableTintList =
                        ColorStateList.valueOf(primaryColor)
            }
            mEtvPassword.invalidate()
            // The password variation with the text class masks the input.
            mEtvPassword.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or
                    InputType.TYPE_CLASS_TEXT
            // Resets the typeface to the default after switching back to the password type.
            mEtvPassword.typeface = Typeface.DEFAULT
        } else {
            mIvPasswordToggle.setCompoundDrawablesWithIntrinsicBounds(mDrawableEyeClosed,
                    null, null, null)
            mIvPasswordToggle.text = mHideStr
            mIvPasswordToggle.setTextColor(primaryColor)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mIvPasswordToggle.compoundDrawableTintList =
                        ColorStateList.valueOf(primaryColor)
            }
            mEtvPassword.invalidate()
            // The normal variation shows the characters; passwordVisible flips after either
            // branch.
            mEtvPassword.inputType = InputType.TYPE_TEXT_VARIATION_NORMAL or
                    InputType.TYPE_CLASS_TEXT
        }
        passwordVisible = !passwordVisible
    }

    /**
     * Re-arms the single-tap guard each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        signinEnabled = true
    }

    /**
     * Logs out of the Facebook login session on every stop; failures are only logged.
     */
    override fun onStop() {
        super.onStop()
        try {
            LoginManager.getInstance().logOut()
        } catch (exception: Exception) {
            Timber.e("Social Sign Out Exception: $exception")
        }
    }

    /**
     * Each edit of the email or password re-validates the form.
     */
    @OnTextChanged(R.id.etv_signup_emailName)
    fun onTextChangedEmail() {
        validateForm()
    }

    @OnTextChanged(R.id.etv_signup_password)
    fun onTextChangedPassword() {
        validateForm()
    }

    /**
     * Lets the presenter re-arm or block the tap guard.
     */
    override fun setSignInEnabled(isSigninEnable: Boolean) {
        signinEnabled = isSigninEnable
    }

    /**
     * Shows the sheet built by showMfaSetupSheet and does nothing if none was built. A missing
     * activity makes !! throw, which is caught and logged only when enableFlag is set.
     */
    fun showBottomSheet(user: User?) {
        try {
            mfaBottomSheet?.show(getActivity()?.supportFragmentManager!!, mfaBottomSheet?.tag)

        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showBottomSheet ==>> %s", e.message)
            }
        }

    }

    /**
     * The snackbar anchors on the sign-in button and is themed by org id, 0 if unknown.
     */
    fun showNoInternetSnackBar() {
        SnackBarUtil.showNoInternetSnackbarInView(mEmailSignInButton, context, organization?.id ?: 0)
    }

    /**
     * Appends the orgDomainName read from the properties file in bindOrganizationConfig.
     */
    override fun showAlreadyLoggedIn() {
        showMessage(getString(R.string.login_message_already_logged_in_to_org) + " " + orgDomainName)
    }

    companion object {

        /**
         * Takes no arguments; all configuration comes from the host listener.
         */
        fun newInstance(): LoginWithPasswordFragment {
            return LoginWithPasswordFragment()
        }
    }


}
