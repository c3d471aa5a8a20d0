/*
 * Drives the email sign-up form: it checks first name, last name, email, password and its
 * confirmation as the user types, and enables the submit button only when every per-field flag
 * agrees, plus the acceptance checkbox when the organisation asks for one. Each text callback
 * updates its own flag and then calls updateSubmitButtonState, which is the single place that
 * recomputes the button. The host activity must implement ConfirmEmailButtonListener, supplies the
 * Organization in onCreateView and receives the outcome. The presenter is injected and attached
 * later, in onActivityCreated, and destroyed in onDestroyView. Submitting builds
 * UpdateProfileParameters with an encrypted password and hands them to the presenter, which
 * reports back through the SignUpwithEmailUserView overrides.
 */
package com.galvatro.feature.signup.view.fragment

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.CompoundButton.OnCheckedChangeListener
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnCheckedChanged
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.customfeature.analytics.FirebaseAnalyticsService
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ProfileAttributes
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.signup.di.components.SignUpComponent
import com.galvatro.feature.signup.presenter.SignUpWithEmailPresenter
import com.galvatro.feature.signup.view.SignUpwithEmailUserView
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.util.CryptoUtility
import com.galvatro.util.DrawableUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment

import javax.inject.Inject

import kotlin.jvm.JvmField

import timber.log.Timber

class SignUpWithEmailV2Fragment : LoadDataFragment(), SignUpwithEmailUserView {
    companion object {
        /**
         * Takes no arguments because the organisation and listener come from the host activity in
         * onCreateView, so the fragment must be attached to an activity that implements
         * ConfirmEmailButtonListener.
         */
        fun newInstance(): SignUpWithEmailV2Fragment {
            return SignUpWithEmailV2Fragment()
        }
    }

    /**
     * Callbacks the host activity must implement. onCreateView casts the activity to this type, so
     * a host that does not implement it fails there with a ClassCastException. getOrganization is
     * read once per view creation and the result is cached in the organization field.
     */
    interface ConfirmEmailButtonListener {
        /**
         * Called with the trimmed email only after the presenter reports a successful sign-up
         * through onEmailSignUpResult(true).
         */
        fun onEmailEntered(emailAddress: String?)
        /**
         * isSignUpScreen is true from proceedWithSignUp and false from handleLoginNavigation, and
         * is used in both only when none of the branded host or app checks match.
         */
        fun openSignUpOrLogin(mOrganization: Organization?, isSignUpScreen: Boolean)
        fun onStandardLogin(organization: Organization?)
        fun onSsoSignUp(organization: Organization?)
        fun getOrganization(): Organization?
    }

    @BindView(R.id.etv_signup_firstName)
    lateinit var mEtvFirstName: AppCompatEditText

    @BindView(R.id.tv_signup_firstNameError)
    lateinit var mTvFnameError: TextView

    @BindView(R.id.etv_signup_lastName)
    lateinit var mEtvLastName: AppCompatEditText

    @BindView(R.id.tv_signup_lastNameError)
    lateinit var mTvLnameError: TextView

    @BindView(R.id.etv_signup_emailName)
    lateinit var mEtvEmail: AppCompatEditText

    @BindView(R.id.tv_signup_emailNameError)
    lateinit var mTvEmailNameError: TextView

    @BindView(R.id.etv_signup_password)
    lateinit var mEtvPassword: AppCompatEditText

    @BindView(R.id.tv_signup_passwordValidationMessage)
    lateinit var mTvPasswordValidation: TextView

    @BindView(R.id.tv_signup_passwordToggle)
    lateinit var mIvPasswordToggle: AppCompatTextView

    @BindView(R.id.etv_signup_confirmPassword)
    lateinit var mEtConfirmPassword: AppCompatEditText

    @BindView(R.id.tv_signup_confirm_passwordToggle)
    lateinit var mIvConfirmPasswordToggle: AppCompatTextView

    @BindView(R.id.button_sign_up_with_email)
    lateinit var mEmailSignUpButton: AppCompatButton

    @BindDrawable(R.drawable.ic_open_eye)
    lateinit var mDrawableEyeOpen: Drawable

    @BindDrawable(R.drawable.ic_close_eye)
    lateinit var mDrawableEyeClosed: Drawable

    @BindColor(R.color.secondary_btn_active_state_text_color)
    @JvmField
    var mBtnActiveStateColor = 0

    @BindColor(R.color.secondary_btn_disable_state_text_color)
    @JvmField
    var mBtnDisableStateColor = 0

    @BindString(R.string.create_account_label)
    lateinit var mNextButtonText: String

    @BindString(R.string.onboarding_api_failure_msg)
    lateinit var mSomeThingWentWrong: String

    @BindDrawable(R.drawable.button_following_background)
    lateinit var mDrawableFollowing: Drawable

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor = 0

    @BindColor(R.color.grey)
    @JvmField
    var mGreyColor = 0

    @BindColor(R.color.black)
    @JvmField
    var mBlackColor = 0

    @BindColor(R.color.color_divider_v2)
    @JvmField
    var mColorNormalState = 0

    @BindColor(R.color.red)
    @JvmField
    var mColorErrorState = 0

    @BindString(R.string.first_name_label)
    lateinit var mFirstNameStr: String

    @BindString(R.string.last_name_label)
    lateinit var mLastNameStr: String

    @BindString(R.string.set_password_label)
    lateinit var mPasswordStr: String

    @BindString(R.string.edit_confirm_password)
    lateinit var mConfirmPasswordStr: String

    @BindString(R.string.login_screen_prompt_email)
    lateinit var mEmailStr: String

    /**
     * Used with each field label as its only argument in applyFormattedLabels to mark that field
     * as mandatory.
     */
    @BindString(R.string.mandatory_field_converter)
    lateinit var mMandatoryFieldConverter: String

    @BindView(R.id.tv_signup_firstNameLabel)
    lateinit var mTvFirstName: AppCompatTextView

    @BindView(R.id.tv_signup_lastNameLabel)
    lateinit var mTvLastName: AppCompatTextView

    @BindView(R.id.tv_signup_passwordLabel)
    lateinit var mTvPassword: AppCompatTextView

    @BindView(R.id.tv_signup_confirmPasswordLabel)
    lateinit var mTvConfirmPassword: AppCompatTextView

    @BindView(R.id.tv_signup_emailLabel)
    lateinit var mTvEmail: AppCompatTextView

    @BindString(R.string.edit_confirm_password_error_msg)
    lateinit var mPasswordErrorMessage: String

    /**
     * Full password-rule hint. The four rule phrases below are located inside it with indexOf so
     * the rules already met can be coloured.
     */
    @BindString(R.string.password_condition_hint)
    lateinit var mPasswordConditionsStr: String

    @BindView(R.id.tv_signup_confirmPasswordError)
    lateinit var mTvConfirmPasswordError: TextView

    @BindString(R.string.one_uper_case_letter)
    lateinit var mStrOneUpperCaseLetter: String

    @BindString(R.string.one_symbol)
    lateinit var mStrOneSymbol: String

    @BindString(R.string.one_number)
    lateinit var mStrOneNumber: String

    @BindString(R.string.at_least_8_characters)
    lateinit var mStrAtLeastEightCharacters: String

    /**
     * Shown under a name field when it fails the letters, hyphen, space and dot check.
     */
    @BindString(R.string.only_alphabet_hyphen_allow_validation_message)
    lateinit var mStringNameError: String

    @BindString(R.string.invalid_email_domain_errormsg)
    lateinit var mInvalidEmailDomainErrorMsg: String

    @BindString(R.string.error_please_accept_terms_and_conditions)
    lateinit var mStringUserAcceptanceErrorMessage: String

    @BindColor(R.color.text_color_v2)
    @JvmField
    var mColorActive = 0

    @BindView(R.id.cb_signUpEmailFrag_userAcceptanceMsg)
    lateinit var mCheckBoxUserAcceptanceMessage: AppCompatCheckBox

    @BindView(R.id.tv_signUpEmailFrag_userAcceptanceMsg)
    lateinit var mTextViewUserAcceptance: AppCompatTextView

    /**
     * Set in onCreateView from the host activity. All calls on it are null-safe, so no callback
     * fires while it is null.
     */
    var confirmEmailListener: ConfirmEmailButtonListener? = null
    /**
     * Cached from the listener in onCreateView and may be null; where its ID is needed the code
     * falls back to 0.
     */
    private var organization: Organization? = null
    /**
     * Holds the host activity, assigned in onCreateView; the context!! calls in
     * onTextChangedPassword rely on it being set before any text change arrives.
     */
    private var context: Context? = null

    @Inject
    lateinit var mSignUpWithEmailPresenter: SignUpWithEmailPresenter

    private var unbinder: Unbinder? = null
    /**
     * True only when the org config enables the acceptance prompt and a non-empty acceptance
     * message was rendered. It then gates both the button state and the submit click, and adds
     * tacAccepted to the request.
     */
    private var userAcceptanceRequired = false

    /**
     * Per-field validity flags written by the text callbacks and read together by
     * updateSubmitButtonState; they start false.
     */
    private var firstNameValid = false
    private var lastNameValid = false
    private var emailValid = false

    /**
     * Despite its name, after each password change this is true only if the password meets all
     * four rules (8+ characters, an upper-case letter, a symbol, a digit); any failed rule resets
     * it to false.
     */
    private var passwordEntered = false
    /**
     * Recomputed only while passwordEntered is true; otherwise it keeps its last value, which
     * cannot enable the button because the button also requires passwordEntered.
     */
    private var passwordsMatch = false
    /**
     * Tracks whether each password field currently shows plain text. Both start false (masked) and
     * flip after every toggle click.
     */
    private var passwordVisible = false
    private var confirmPasswordVisible = false
    /**
     * Spannable copy of the rule hint created in applyFormattedLabels; onTextChangedPassword
     * layers colour spans on it and assigns it back to the hint view.
     */
    private var passwordHighlightText: SpannableString? = null

    @BindString(R.string.show_label)
    lateinit var mShowStr: String

    @BindString(R.string.hide_label)
    lateinit var mHideStr: String

    /**
     * Organisation primary colour parsed in onCreateView, used for toggle text and icon tint and
     * for the enabled submit background.
     */
    private var brandColor: Int = 0

    @BindString(R.string.signupwithemail_validation_message_email)
    lateinit var mSignupEmailValidationErrorMsg: String

    @BindString(R.string.signup_edittext_signup_with_email_hint)
    lateinit var mSignupEdittextSignupWithEmailHint: String

    @BindString(R.string.signup_message_socialauth_signup_with_email_instruction)
    lateinit var mSignupMessageSocialauthSignupWithEmailInstruction: String

    @BindString(R.string.signup_message_socialauth_signup_with_email_instruction_go_learn)
    lateinit var mSignupMessageSocialauthSignupWithEmailInstructionGoLearn: String

    @BindString(R.string.email_used_text)
    lateinit var mSignUpEmailUsedText: String

    @BindString(R.string.email_used_text_go_learn)
    lateinit var mSignUpEmailUsedTextGoLearn: String

    /**
     * Names and email are trimmed, but the password is encrypted exactly as typed, so leading or
     * trailing spaces stay part of it. tacAccepted is set only when acceptance is required, and
     * the submit path reaches this only after the checkbox check has passed.
     */
    private fun buildUpdateProfileParameters(): UpdateProfileParameters {
        val parameters = UpdateProfileParameters()
        parameters.firstName = mEtvFirstName.text.toString().trim()
        parameters.lastName = mEtvLastName.text.toString().trim()
        parameters.email = mEtvEmail.text.toString().trim()
        parameters.password = CryptoUtility.encrypt(mEtvPassword.text.toString())
        if (userAcceptanceRequired) {
            val profileAttributes = ProfileAttributes()
            profileAttributes.tacAccepted = "true"
            parameters.profileAttributes = profileAttributes
        }
        return parameters
    }

    /**
     * Builds the SSO redirect from the organisation's first single sign-on only. The two
     * OAuth-named types use webAuthenticationUrl and join the platform parameters with "&", so
     * that URL must already carry a query string. Any other type starts a query with "?" on
     * authenticationUrl, and does so only when that URL is present.
     */
    private fun openSsoLogin() {
        val ssoName =
            organization?.singleSignOns?.get(0)?.ssoName?.lowercase()
        var redirectUrl: String? = null
        if ("org_oauth".equals(ssoName, ignoreCase = true) || "lxp_oauth".equals(
                ssoName,
                ignoreCase = true
            )
        ) {
            val webAuthenticationUrl =
                organization?.singleSignOns?.get(0)?.webAuthenticationUrl
            redirectUrl =
                "$webAuthenticationUrl&" + PresentationUtility.getPlatformQueryParams() + "&native_scheme=edcastapp://saml?cookie="
        } else {
            val authenticationUrl =
                organization?.singleSignOns?.get(0)?.authenticationUrl
            if (isNotNull(authenticationUrl)) {
                redirectUrl =
                    authenticationUrl + "?" + PresentationUtility.getPlatformQueryParams() + "&native_scheme=edcastapp://saml?cookie="
            }
        }
        // Whenever PresentationUtility.isWebUrl rejects the built value, the generic failure
        // message is shown instead of opening a browser.
        if (PresentationUtility.isWebUrl(redirectUrl)) {
            // The URL may be swapped for the organisation's custom-domain variant before opening,
            // and the browser opens only when organization is non-null.
            redirectUrl =
                PresentationUtility.getVanitySSOUrlIfConfigExists(redirectUrl, organization?.customDomain)
            organization?.let {
                BrowserNavigator.openSsoBrowser(
                    context, redirectUrl, null, it.id
                )
            }
        } else {
            showMessage(mSomeThingWentWrong)
        }
    }

    /**
     * Routes the login tap. When offline, it shows the no-internet snackbar. When any branded host
     * or app check matches, it uses standard login, unless the org has exactly one sign-on and its
     * name is saml; that case opens SSO directly. Otherwise the host's combined screen opens in
     * login mode.
     */
    private fun handleLoginNavigation() {
        if (!SystemUtil.hasInternetConnection(context)) {
            showNoInternetSnackBar()
        } else if (PresentationUtility.isKnownHost("GalvaTro") || PresentationUtility.isPrimaryDomainType(
                "GalvaTro"
            ) || PresentationUtility.isGalvaTroBrandI() ||
            PresentationUtility.isGalvaTroApp() || PresentationUtility.isGalvaTroBrandM() || PresentationUtility.isGalvaTroBrandN() || PresentationUtility.isGalvaTroPlatform()
        ) {
            // A single SAML sign-on goes straight to the SSO browser flow
            if (isNotNull(organization) && isNotNull(organization?.singleSignOns) && organization?.singleSignOns?.size == 1) {
                val ssoOrg = organization?.singleSignOns?.get(0)
                if (isNotNull(ssoOrg)) {
                    val ssoName =
                        ssoOrg?.ssoName?.lowercase()
                    // ssoName may be null; Kotlin's String?.equals returns false for null, which
                    // falls through to standard login.
                    if (ssoName.equals("saml", ignoreCase = true)) {
                        openSsoLogin()
                        return
                    }
                }
            }
            confirmEmailListener?.onStandardLogin(organization)
        } else {
            confirmEmailListener?.openSignUpOrLogin(organization, false)
        }
    }

    /**
     * When enabled, the button gets white text on the follow background tinted with brandColor;
     * when disabled, grey text on the plain following drawable. Any exception is swallowed and
     * logged only when EdDataConstant.enableFlag is set.
     */
    private fun updateSignInButton(isActive: Boolean, button: AppCompatButton) {
        try {
            if (isActive) {
                button.isEnabled = true
                button.setTextColor(mWhiteColor)
                val background =
                    DrawableUtil.getTintedDrawable(context, R.drawable.button_follow_background, brandColor)
                button.background = background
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
     * Uses the same connectivity and branded checks as handleLoginNavigation, but for sign-up.
     * Branded setups go to the host's SSO sign-up; all others go to the combined screen with
     * isSignUpScreen true.
     */
    private fun proceedWithSignUp() {
        if (!SystemUtil.hasInternetConnection(context)) {
            showNoInternetSnackBar()
        } else if (PresentationUtility.isPrimaryDomainType("GalvaTro") ||
            PresentationUtility.isKnownHost("GalvaTro") || PresentationUtility.isGalvaTroBrandI() ||
            PresentationUtility.isGalvaTroApp() || PresentationUtility.isGalvaTroBrandM() ||
            PresentationUtility.isGalvaTroBrandN() || PresentationUtility.isGalvaTroPlatform()
        ) {
            confirmEmailListener?.onSsoSignUp(organization)
        } else {
            confirmEmailListener?.openSignUpOrLogin(organization, true)
        }
    }

    /**
     * Called once at the end of onCreateView, after brandColor is parsed, because the toggles are
     * tinted with it here. It also creates passwordHighlightText, which the password callback
     * needs.
     */
    private fun applyFormattedLabels() {
        passwordHighlightText = SpannableString(mPasswordConditionsStr)
        mTvPasswordValidation.text = passwordHighlightText

        mTvFirstName.text = String.format(
            mMandatoryFieldConverter,
            mFirstNameStr
        )
        mTvLastName.text = String.format(
            mMandatoryFieldConverter,
            mLastNameStr
        )
        mTvPassword.text = String.format(
            mMandatoryFieldConverter,
            mPasswordStr
        )
        mTvConfirmPassword.text = String.format(
            mMandatoryFieldConverter,
            mConfirmPasswordStr
        )
        mTvEmail.text = String.format(
            mMandatoryFieldConverter,
            mEmailStr
        )

        mIvPasswordToggle.setTextColor(brandColor)
        mIvConfirmPasswordToggle.setTextColor(brandColor)
        // compoundDrawableTintList exists only from API 23 (M), so older devices keep the icons'
        // own colours while the text is still brand coloured.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val colorStateList = ColorStateList.valueOf(brandColor)
            mIvPasswordToggle.compoundDrawableTintList = colorStateList
            mIvConfirmPasswordToggle.compoundDrawableTintList = colorStateList
        }
    }

    /**
     * Compares the two password fields only while the password meets all rules; otherwise it
     * returns the last stored result. It writes passwordsMatch as a side effect. Example: with
     * "Abc!1234" and "Abc!123" it returns false; typing the final "4" makes it true.
     */
    private val doPasswordsMatch: Boolean
        get() {
            if (passwordEntered) {
                passwordsMatch = false
                if (mEtvPassword.text.toString() == mEtConfirmPassword.text.toString()) {
                    passwordsMatch = true
                }
            }
            return passwordsMatch
        }

    /**
     * Example: names and email valid, and "Abc!1234" typed into both password fields, with
     * acceptance not required, enables the button. If acceptance is required, the checkbox must
     * also be checked.
     */
    private fun updateSubmitButtonState() {
        if (passwordEntered) {
            passwordsMatch = false
            if (mEtvPassword.text.toString() == mEtConfirmPassword.text.toString()) {
                passwordsMatch = true
            }
        }
        val shouldEnablePrimary = firstNameValid && lastNameValid && emailValid && passwordEntered &&
                passwordsMatch && (!userAcceptanceRequired || mCheckBoxUserAcceptanceMessage.isChecked)
        if (shouldEnablePrimary) {
            updateSignInButton(true, mEmailSignUpButton)
        } else {
            updateSignInButton(false, mEmailSignUpButton)
        }
    }

    /**
     * SRC_IN replaces the background drawable's colours with the error colour while keeping its
     * shape, which is how the field is marked invalid.
     */
    private fun showFieldError(edTv: AppCompatEditText) {
        val colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(mColorErrorState, BlendModeCompat.SRC_IN)
        edTv.background.colorFilter = colorFilter
    }

    /**
     * Applies the same filter with the normal divider colour. Errors are cleared only this way, so
     * both helpers must use the same blend mode.
     */
    private fun clearFieldError(edTv: AppCompatEditText) {
        val colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(mColorNormalState, BlendModeCompat.SRC_IN)
        edTv.background.colorFilter = colorFilter
    }

    /**
     * Puts every input back in its normal colour.
     */
    override fun clearErrors() {
        clearFieldError(mEtvFirstName)
        clearFieldError(mEtvLastName)
        clearFieldError(mEtvEmail)
        clearFieldError(mEtvPassword)
        clearFieldError(mEtConfirmPassword)
    }

    /**
     * Resolves the resource on the fragment, so it must still be attached when the presenter calls
     * this.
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
     * Closes the whole host activity, not only this fragment.
     */
    override fun finishScreen() {
        activity?.finish()
    }

    /**
     * On failure it re-enables the button that OnClickSignupWithEmail disabled, using the active
     * text colour. On success it re-reads the email, trims spaces and control characters (every
     * char up to ' '), and passes it to the host.
     */
    override fun onEmailSignUpResult(isSuccess: Boolean) {
        if (!isSuccess) {
            mEmailSignUpButton.isEnabled = true
            mEmailSignUpButton.setTextColor(mBtnActiveStateColor)
        } else if (isNotNull(confirmEmailListener) && isNotNull(mEtvEmail.text)) {
            val emailInputted = mEtvEmail.text.toString().trim { it <= ' ' }
            confirmEmailListener?.onEmailEntered(emailInputted)
        }
    }

    fun showNoInternetSnackBar() {
        // Anchors the snackbar on the email field and falls back to organisation ID 0 when none is
        // loaded.
        SnackBarUtil.showNoInternetSnackbarInView(mEtvEmail, context, organization?.id ?: 0)
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    @OnTextChanged(R.id.etv_signup_emailName)
    fun OnTextChangedEmailAutoCompleteTextView() {
        val username = mEtvEmail.text.toString().trim()
        val hasContent = PresentationUtility.hasText(username)
        if (hasContent) {
            emailValid = Patterns.EMAIL_ADDRESS.matcher(username).matches()
            mTvEmailNameError.text = if (emailValid)
                "" else mSignupEmailValidationErrorMsg
            mTvEmailNameError.visibility = if (!emailValid) View.VISIBLE else View.GONE
            if (emailValid) {
                clearFieldError(mEtvEmail)
            } else {
                showFieldError(mEtvEmail)
            }
        } else {
            emailValid = false
            mTvEmailNameError.visibility = View.GONE
            clearFieldError(mEtvEmail)
        }
        updateSubmitButtonState()
    }

    @OnTextChanged(R.id.etv_signup_confirmPassword)
    fun onTextChangedConfirmPassword() {
        // The error shows whenever the stored match result is false, including while the password
        // still fails its rules and passwordsMatch has kept an earlier false.
        mTvConfirmPasswordError.text =
            if (doPasswordsMatch) "" else mPasswordErrorMessage
        mTvConfirmPasswordError.visibility = if (doPasswordsMatch) View.GONE else View.VISIBLE
        updateSubmitButtonState()
    }

    /**
     * Accepts only ASCII letters, hyphens, spaces and dots after trimming. "Mary-Jane O." passes,
     * "José" fails on the accented letter, and "O'Neil" fails on the apostrophe. Empty input hides
     * the error but keeps the flag false.
     */
    @OnTextChanged(R.id.etv_signup_firstName)
    fun onTextChangedFirstName() {
        val fName = mEtvFirstName.text.toString().trim()
        val hasContent = PresentationUtility.hasText(fName)
        if (hasContent) {
            firstNameValid = fName.matches("[-a-zA-Z .]+".toRegex())
            mTvFnameError.text = if (firstNameValid)
                "" else mStringNameError
            mTvFnameError.visibility = if (!firstNameValid) View.VISIBLE else View.GONE
            if (firstNameValid) {
                clearFieldError(mEtvFirstName)
            } else {
                showFieldError(mEtvFirstName)
            }
        } else {
            firstNameValid = false
            mTvFnameError.visibility = View.GONE
            clearFieldError(mEtvFirstName)
        }
        updateSubmitButtonState()
    }

    /**
     * Follows the same rules and flow as the first name, but writes lastNameValid and the
     * last-name error view.
     */
    @OnTextChanged(R.id.etv_signup_lastName)
    fun onTextChangedLastName() {
        val lName = mEtvLastName.text.toString().trim()
        val hasContent = PresentationUtility.hasText(lName)
        if (hasContent) {
            lastNameValid = lName.matches("[-a-zA-Z .]+".toRegex())
            mTvLnameError.text = if (lastNameValid)
                "" else mStringNameError
            mTvLnameError.visibility = if (!lastNameValid) View.VISIBLE else View.GONE
            if (lastNameValid) {
                clearFieldError(mEtvLastName)
            } else {
                showFieldError(mEtvLastName)
            }
        } else {
            lastNameValid = false
            mTvLnameError.visibility = View.GONE
            clearFieldError(mEtvLastName)
        }
        updateSubmitButtonState()
    }

    // Highlights each password rule that the current input already satisfies
    @OnTextChanged(R.id.etv_signup_password)
    fun onTextChangedPassword() {
        // Set first and cleared by each rule that fails below. Example: "Abc!1234" meets all four,
        // so the hint hides. "abc123" fails length, upper case and symbol, so the hint stays
        // visible with only the digit phrase highlighted.
        passwordEntered = true
        // Resets the whole hint to the secondary colour before any highlight. Spans added later
        // take effect over earlier ones, so this drops highlights for rules that are no longer
        // met.
        passwordHighlightText?.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.text_secondary_v2)), 0,
            mPasswordConditionsStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        if (mEtvPassword.text != null) {
            // Length counts the untrimmed text, while the three character checks below use the
            // trimmed text.
            if (mEtvPassword.text.toString().length >= 8) {
                // If a rule phrase does not appear inside the hint string, nothing is highlighted,
                // but the rule still decides passwordEntered.
                val index = mPasswordConditionsStr.indexOf(mStrAtLeastEightCharacters, 0)
                if (index > -1) {
                    passwordHighlightText?.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.password_highlight_v2)),
                        index, index + mStrAtLeastEightCharacters.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                passwordEntered = false
            }
            if (PresentationUtility.indexOfUpperCase(
                    mEtvPassword.text.toString().trim()) >= 0
            ) {
                val index = mPasswordConditionsStr.indexOf(mStrOneUpperCaseLetter, 0)
                if (index > -1) {
                    passwordHighlightText?.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.password_highlight_v2)),
                        index, index + mStrOneUpperCaseLetter.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                passwordEntered = false
            }
            if (PresentationUtility.indexOfSpecialChar(
                    mEtvPassword.text.toString().trim()) >= 0
            ) {
                val index = mPasswordConditionsStr.indexOf(mStrOneSymbol, 0)
                if (index > -1) {
                    passwordHighlightText?.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.password_highlight_v2)), index,
                        index + mStrOneSymbol.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                passwordEntered = false
            }
            if (PresentationUtility.indexOfDigit(
                    mEtvPassword.text.toString().trim()) >= 0
            ) {
                val index = mPasswordConditionsStr.indexOf(mStrOneNumber, 0)
                if (index > -1) {
                    passwordHighlightText?.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.password_highlight_v2))
                        , index, index + mStrOneNumber.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                passwordEntered = false
            }
        }

        // The hint is hidden only once every rule is met.
        if (passwordEntered) {
            mTvPasswordValidation.visibility = View.GONE
        } else {
            mTvPasswordValidation.visibility = View.VISIBLE
        }
        // Assigns the spannable again so the view shows the new spans.
        mTvPasswordValidation.text = passwordHighlightText
        updateSubmitButtonState()
    }

    @OnClick(R.id.tv_signup_passwordToggle)
    fun onPasswordToggleClick() {
        // passwordVisible true means the text is currently shown, so this branch masks it again
        // and offers Show with the open-eye icon.
        if (passwordVisible) {
            mIvPasswordToggle.setCompoundDrawablesWithIntrinsicBounds(
                mDrawableEyeOpen, null, null, null
            )
            mIvPasswordToggle.text = (mShowStr)
            mIvPasswordToggle.setTextColor(brandColor)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val colorStateList = ColorStateList.valueOf(brandColor)
                mIvPasswordToggle.compoundDrawableTintList = colorStateList
            }
            mEtvPassword.invalidate()
            // Setting the password variation can switch the field to a monospace face, so the
            // default typeface is restored right after.
            mEtvPassword.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            mEtvPassword.typeface = Typeface.DEFAULT
        } else {
            mIvPasswordToggle.setCompoundDrawablesWithIntrinsicBounds(
                mDrawableEyeClosed, null, null, null
            )
            mIvPasswordToggle.text = (mHideStr)
            mIvPasswordToggle.setTextColor(brandColor)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val colorStateList = ColorStateList.valueOf(brandColor)
                mIvPasswordToggle.compoundDrawableTintList = colorStateList
            }
            mEtvPassword.invalidate()
            // Plain TYPE_CLASS_TEXT shows the characters, while the toggle shows the closed eye
            // and Hide.
            mEtvPassword.inputType = InputType.TYPE_CLASS_TEXT
        }
        passwordVisible = !passwordVisible
    }

    @OnClick(R.id.tv_signup_confirm_passwordToggle)
    fun onConfirmPasswordToggleClick() {
        // Mirrors onPasswordToggleClick for the confirmation field, with its own state flag.
        if (confirmPasswordVisible) {
            mIvConfirmPasswordToggle.setCompoundDrawablesWithIntrinsicBounds(
                mDrawableEyeOpen, null, null, null
            )
            mIvConfirmPasswordToggle.text = mShowStr
            mIvConfirmPasswordToggle.setTextColor(brandColor)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val colorStateList = ColorStateList.valueOf(brandColor)
                mIvConfirmPasswordToggle.compoundDrawableTintList = colorStateList
            }
            mEtConfirmPassword.invalidate()
            mEtConfirmPassword.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            mEtConfirmPassword.typeface = Typeface.DEFAULT
        } else {
            mIvConfirmPasswordToggle.setCompoundDrawablesWithIntrinsicBounds(
                mDrawableEyeClosed, null, null, null
            )
            mIvConfirmPasswordToggle.text = mHideStr
            mIvConfirmPasswordToggle.setTextColor(brandColor)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val colorStateList = ColorStateList.valueOf(brandColor)
                mIvConfirmPasswordToggle.compoundDrawableTintList = colorStateList
            }
            mEtConfirmPassword.invalidate()
            mEtConfirmPassword.inputType = InputType.TYPE_CLASS_TEXT
        }
        confirmPasswordVisible = !confirmPasswordVisible
    }

    @OnClick(R.id.navigate_to_login_feature)
    fun navigateToLoginFeature() {
        handleLoginNavigation()
    }

    @OnClick(R.id.button_sign_up_with_email)
    fun OnClickSignupWithEmail() {
        val context = context
        // Uses EdDomainUtility's network check and organisation ID 0 here, rather than the check
        // used by showNoInternetSnackBar.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            SnackBarUtil.showNoInternetSnackbarInView(mEtvEmail, context, 0)
        } else if (isNotNull(mEtvEmail.text)) {
            val emailInputted = mEtvEmail.text.toString().trim { it <= ' ' }
            val isEmailValid = Patterns.EMAIL_ADDRESS.matcher(emailInputted).matches()
            // The domain rule is consulted only for a well-formed address; otherwise
            // isDomainAllowed is false without calling it.
            val isDomainAllowed = isEmailValid && PresentationUtility.isEmailDomainAllowed(emailInputted, organization)
            if (isEmailValid && isDomainAllowed && (!userAcceptanceRequired || mCheckBoxUserAcceptanceMessage.isChecked)) {
                // The loader shows whenever the checks pass, but the presenter is called only if
                // the button is still enabled. The button is then disabled either way, so a second
                // tap sends nothing until onEmailSignUpResult(false) re-enables it.
                showLoading()
                if (mEmailSignUpButton.isEnabled) {
                    mSignUpWithEmailPresenter.initializeWithEmail(buildUpdateProfileParameters())
                    // For organisations with self sign-up disabled, a magic link to the same
                    // address is requested in addition to the profile initialisation.
                    if (PresentationUtility.isSelfSignUpDisabled(organization)) {
                        mSignUpWithEmailPresenter.sendMagicLink(emailInputted)
                    }
                    FirebaseAnalyticsService.logEvent(
                        "sign_up_email_click_email_next_clicked",
                        "action", "Clicked Sign up"
                    )
                }
                mEmailSignUpButton.isEnabled = false
                mEmailSignUpButton.setTextColor(mBtnDisableStateColor)
            } else {
                if (EdDataConstant.enableFlag) {
                    Timber.d("Invalid email")
                }
                // Only the first failing condition is reported, in the order format, domain, then
                // acceptance.
                if (!isEmailValid) {
                    showMessage(mSignupEmailValidationErrorMsg)
                } else if (!isDomainAllowed) {
                    showMessage(mInvalidEmailDomainErrorMsg)
                } else if (userAcceptanceRequired && !mCheckBoxUserAcceptanceMessage.isChecked) {
                    showMessage(mStringUserAcceptanceErrorMessage)
                }
            }
        }
    }

    @OnCheckedChanged(R.id.cb_signUpEmailFrag_userAcceptanceMsg)
    fun onCheckChangedUserAcceptance() {
        updateSubmitButtonState()
    }

    /**
     * Injection happens here, after onCreateView has bound the views, so mSignUpWithEmailPresenter
     * is not yet initialised while onCreateView runs.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getComponent(SignUpComponent::class.java).injectSignUpWithEmailV2Fragment(this)
        mSignUpWithEmailPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_sign_up_with_email, container, false)

        // Binds views, resources and the annotated listeners; every bound field above is usable
        // only after this line.
        unbinder = ButterKnife.bind(this, view)
        // Requires the host activity to implement ConfirmEmailButtonListener; a null activity
        // gives a null listener.
        confirmEmailListener = activity as ConfirmEmailButtonListener?
        context = activity
        organization = confirmEmailListener?.getOrganization()

        organization?.let { showSkillLimit(it.id) }

        mEmailSignUpButton.text = (mNextButtonText)

        // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException on
        // anything else, so the org colour string must be in such a form.
        brandColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0))
        SystemUtil.setupHideKeyboardOnTouch(view, activity)

        // Starts from the org config flag; the block below narrows it to whether an acceptance
        // message was actually displayed.
        userAcceptanceRequired = OrganizationUtil.isEnabledFromOrgConfig(
            Organization.ORG_CONFIG_USER_ACCEPTANCE_PROMPT_FOR_SIGN_UP_ONBOARDING, organization
        )
        if (userAcceptanceRequired) {
            // Only the first acceptance prompt config decides what is shown
            organization?.configs?.let {
                for (config in it) {
                    if (isNotNull(config) && Organization.ORG_CONFIG_USER_ACCEPTANCE_PROMPT_MESSAGE
                            .equals(config.name, ignoreCase = true)
                    ) {
                        // The message text comes from the organisation's acceptance options, not
                        // from the matched config entry itself.
                        val acceptanceMessage = PresentationUtility.getAcceptanceMessage(
                            context, organization?.acceptanceMessagesOptions
                        )
                        if (PresentationUtility.hasText(acceptanceMessage)) {
                            organization?.let {
                                MarkDownToHtmlUtil.setMarkdownText(
                                    context,
                                    mTextViewUserAcceptance,
                                    acceptanceMessage,
                                    null,
                                    it.id
                                )
                            }
                            mCheckBoxUserAcceptanceMessage.visibility = View.VISIBLE
                            mTextViewUserAcceptance.visibility = View.VISIBLE
                            // A CompoundButton keeps one checked-change listener, so this replaces
                            // the one bound for onCheckChangedUserAcceptance; both only call
                            // updateSubmitButtonState.
                            mCheckBoxUserAcceptanceMessage.setOnCheckedChangeListener(OnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean -> updateSubmitButtonState() })
                        } else {
                            mCheckBoxUserAcceptanceMessage.visibility = View.GONE
                            mTextViewUserAcceptance.visibility = View.GONE
                            // With no text to show, acceptance is not required, so the checkbox
                            // cannot block sign-up.
                            userAcceptanceRequired = false
                        }
                        break
                    }
                }
            }
            // Final rule: acceptance is required exactly when its text view is visible. This also
            // covers orgs whose configs lack the message entry, where the view keeps its layout
            // visibility.
            userAcceptanceRequired = (mTextViewUserAcceptance.visibility == View.VISIBLE)
        }
        // Must run after brandColor is set, because it tints the toggles.
        applyFormattedLabels()

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is destroyed before the views are unbound; after unbind the bound view
        // fields must not be touched.
        mSignUpWithEmailPresenter.destroy()
        unbinder?.unbind()
    }

}
