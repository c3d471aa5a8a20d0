/*
 * Collects first name, last name, email, password and birth date for an email sign-up, checks them
 * and passes an UpdateProfileParameters to SignUpWithEmailPresenter. The host activity, cast to
 * ConfirmEmailButtonListener in onCreateView, supplies the Organization. That Organization's
 * configs drive the terms checkbox and acceptance text, and its rules feed the email domain check.
 * A shared TextWatcher copies trimmed input into private fields and enables the sign-up button
 * once all five inputs are filled and terms are accepted. signUpClick then checks those fields in
 * a fixed order. Views are bound in onCreateView, then injected and configured in
 * onActivityCreated.
 */
package com.galvatro.feature.signUpViaUserInfo.view.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ProfileAttributes
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.feature.publishVideoStreaming.view.fragment.DatePickerFragment
import com.galvatro.feature.signup.di.components.SignUpComponent
import com.galvatro.feature.signup.presenter.SignUpWithEmailPresenter
import com.galvatro.feature.signup.view.SignUpwithEmailUserView
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.view.LoadDataFragment
import javax.inject.Inject
import timber.log.Timber

class SignUpViaUserInfoFragment : LoadDataFragment(), SignUpwithEmailUserView {
    /**
     * firstName, lastName, email, password and birthDayText are refreshed only by
     * updateSignUpButtonState, so signUpClick sees the values as of the last text change or
     * checkbox click.
     */
    private var firstName: String? = null
    private var lastName: String? = null
    @BindView(R.id.check_box_view) lateinit var mCheckBox: AppCompatCheckBox
    @BindView(R.id.sign_up_btn) lateinit var mSignUpButtonView: AppCompatButton
    @BindView(R.id.fn_view) lateinit var mFirstNameView: AppCompatEditText
    @BindView(R.id.ln_view) lateinit var mLastNameView: AppCompatEditText
    @BindView(R.id.email_view) lateinit var mUserEmail: AppCompatEditText
    @BindView(R.id.pass_view) lateinit var mPasswordView: AppCompatEditText
    private var email: String? = null
    private var password: String? = null
    /**
     * Birth date in month/day/year form with a one-based month, sent as dateOfBirth; it stays null
     * until a date is picked.
     */
    var selectedDate: String? = null
    @BindView(R.id.birth_view) lateinit var mBirthView: AppCompatEditText
    private var birthDayText: String? = null
    private var unbinder: Unbinder? = null
    @BindView(R.id.already_have_account) lateinit var mAlreadyAccountView: AppCompatTextView
    @BindView(R.id.already_have_account_sign_in) lateinit var mAlreadyHaveAccountSignInView: AppCompatTextView
    @BindView(R.id.terms_and_condition) lateinit var mTermsAndConditionView: AppCompatTextView
    /**
     * Mirrors the checkbox and gates both the button state and the final step of signUpClick.
     */
    private var termsAccepted = false
    var listener: ConfirmEmailButtonListener? = null
    @BindString(R.string.launcher_already_have_account_message) lateinit var mAlreadyAccount: String
    @BindString(R.string.sign_up_birthday) lateinit var mBirthDayLabel: String
    @BindString(R.string.signupwithemail_validation_message_email) lateinit var mEmailInvalidMsg: String
    @BindString(R.string.login_screen_prompt_email) lateinit var mEmailNameHint: String
    @BindString(R.string.signup_text_acceptance) lateinit var mSignUpAcceptance: String
    @BindString(R.string.signup_validation_message_birthday) lateinit var mBirthDayInvalidFormatMessage: String
    @BindString(R.string.signup_edittext_signup_user_info_first_name_hint) lateinit var mFirstNameHint: String
    @BindString(R.string.signup_validation_message_first_name) lateinit var mFirstNameInvalidMessage: String
    @BindString(R.string.signup_edittext_signup_user_info_last_name_hint) lateinit var mLastNameHint: String
    @BindString(R.string.signup_validation_message_last_name) lateinit var mLastNameInvalidMessage: String
    @BindString(R.string.new_sign_up_message) lateinit var mSignUpMessage: String
    @BindString(R.string.sign_up_password_validation_msg) lateinit var mCurrentPasswordValidationLengthMsg: String
    @BindString(R.string.signup_edittext_signup_user_info_password_hint) lateinit var mPasswordNameHint: String
    @BindString(R.string.onboarding_validation_message_password) lateinit var mPasswordValidationMsg: String
    @BindString(R.string.invalid_email_domain_errormsg) lateinit var mInvalidEmailDomainErrorMsg: String
    @BindString(R.string.terms_and_condition_message) lateinit var mTermsAndConditionMessage: String
    @BindString(R.string.log_in_text) lateinit var mAlreadyAccountSignInMessage: String
    @Inject lateinit var mSignUpWithEmailPresenter: SignUpWithEmailPresenter
    private var organization: Organization? = null
    /**
     * Only afterTextChanged does work; every edit in any of the five inputs recomputes the button
     * state.
     */
    private val textWatcher = object: TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            updateSignUpButtonState()
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

    }
    // Age in years of the picked birth date
    var birthDateMillis: Int = 0
    /**
     * Age threshold in years, compared against birthDateMillis; an age of 12 fails and 13 passes.
     */
    private val minimumAge = 13
    /**
     * Shadows the Fragment context property; it holds the activity from onCreateView and is what
     * applyOrganizationConfig passes on.
     */
    private var context: Context? = null
    /**
     * Returns the organization read from the host in onCreateView; it is null if the host returned
     * none.
     */
    override fun getOrganization(): Organization? = organization

    /**
     * Looks only at configs whose name and value are both non-null; names are matched ignoring
     * case. For acceptancePromptEnabled, String.toBoolean gives true only for "true" in any letter
     * case, and that result sets both the checkbox and termsAccepted. For acceptancePromptMessage,
     * it shows the organization's acceptance message as HTML with clickable links.
     */
    private fun applyOrganizationConfig() {
        if (organization?.configs!=null) {
            for (orgConfig in organization?.configs.orEmpty()) {
                if ((orgConfig.name!=null) and (orgConfig.value!=null)) {
                    if (orgConfig.name.equals("acceptancePromptEnabled",ignoreCase = true)) {
                        val enableTerms = orgConfig.value.toBoolean()
                        mCheckBox.isChecked = enableTerms
                        termsAccepted = enableTerms
                    } else if (orgConfig.name.equals("acceptancePromptMessage",ignoreCase = true)) {
                        val acceptanceMessage = PresentationUtility.getAcceptanceMessage(context, organization?.acceptanceMessagesOptions)
                        mTermsAndConditionView.text = Html.fromHtml(acceptanceMessage)
                        mTermsAndConditionView.movementMethod = LinkMovementMethod.getInstance()
                    }
                }
            }
        }
    }

    /**
     * Must run after views are bound and the presenter is injected, which is why onActivityCreated
     * calls it.
     */
    private fun setupViews() {
        applyOrganizationConfig()
        mSignUpButtonView.text=mSignUpMessage
        // These defaults overwrite any acceptance text and checkbox state from the call above; the
        // second applyOrganizationConfig call below puts the organization's values back over them.
        mTermsAndConditionView.text=mTermsAndConditionMessage
        mAlreadyAccountView.text=mAlreadyAccount
        mAlreadyHaveAccountSignInView.text=mAlreadyAccountSignInMessage

        mFirstNameView.hint=mFirstNameHint
        mLastNameView.hint=mLastNameHint
        mUserEmail.hint=mEmailNameHint
        mPasswordView.hint=mPasswordNameHint
        mBirthView.hint=mBirthDayLabel

        mCheckBox.isChecked=false

        // Removing the key listener leaves the date picker as the only way to fill the birth
        // field, so its text always comes from onDateSet.
        mBirthView.keyListener=null
        applyOrganizationConfig()

        mFirstNameView.addTextChangedListener(textWatcher)
        mLastNameView.addTextChangedListener(textWatcher)
        mUserEmail.addTextChangedListener(textWatcher)
        mPasswordView.addTextChangedListener(textWatcher)
        mBirthView.addTextChangedListener(textWatcher)

        // Sets the starting state, so the button starts disabled unless every field is already
        // filled and terms are accepted.
        updateSignUpButtonState()
    }

    private fun updateSignUpButtonState() {
        var nameFilled = false
        if (mFirstNameView.text != null) {
            // The trim drops spaces and control characters at both ends, so an input of only
            // spaces counts as empty.
            firstName = mFirstNameView.text.toString().trim { it <= ' ' }
            nameFilled = (firstName?.length ?: 0) > 0
        }
        var lastNameFilled = false
        if (mLastNameView.text != null) {
            lastName = mLastNameView.text.toString().trim { it <= ' ' }
            lastNameFilled = (lastName?.length ?: 0) > 0
        }
        var emailFilled = false
        if (mUserEmail.text != null) {
            email = mUserEmail.text.toString().trim { it <= ' ' }
            emailFilled = (email?.length ?: 0) > 0
        }
        var passwordFilled = false
        if (mPasswordView.text != null) {
            password = mPasswordView.text.toString().trim { it <= ' ' }
            passwordFilled = (password?.length ?: 0) > 0
        }
        var birthDayFilled = false
        if (mBirthView.text != null) {
            birthDayText = mBirthView.text.toString().trim { it <= ' ' }
            birthDayFilled = (birthDayText?.length ?: 0) > 0
        }

        // This checks only that the fields are filled; format, length and age rules are checked in
        // signUpClick.
        mSignUpButtonView.isEnabled = termsAccepted && nameFilled && lastNameFilled && emailFilled && passwordFilled && birthDayFilled
    }

    /**
     * The button is re-enabled on success and failure alike, undoing the disable in signUpClick.
     * The email is read again from the view rather than from the cached field. Because `and` is
     * used, all three conditions are always evaluated.
     */
    override fun onEmailSignUpResult(isSuccess: Boolean) {
        mSignUpButtonView.isEnabled = true
        if (listener.isNotNull() and mUserEmail.text.isNotNull() and isSuccess) {
            val emailName = mUserEmail.text.toString().trim { it<=' ' }
            listener?.onEmailConfirmed(emailName)
        }
    }

    /**
     * Takes the error marks off every input.
     */
    override fun clearErrors() {
        mFirstNameView.error = null
        mLastNameView.error = null
        mUserEmail.error = null
        mPasswordView.error = null
        mBirthView.error = null
    }

    /**
     * Resolves the string resource and shows it through the base class message display.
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

    override fun finishScreen() {
        activity?.finish()
    }

    /**
     * Opens the picker only while attached to an activity; the selection comes back through
     * dateSetListener.
     */
    @OnClick(R.id.birth_view)
    fun birthDayClick() {
        if (activity.isNotNull()) {
            val newFragment = DatePickerFragment()
            // Passes minimumAge + 1, that is 14, to the picker; the age check in signUpClick still
            // applies on its own.
            newFragment.setPickerOptions(dateSetListener, false, minimumAge + 1)
            val fm = requireActivity().supportFragmentManager
            newFragment.show(fm, "datePicker")
        }
    }

    @OnClick(R.id.check_box_view)
    fun getTermsOfCondition(){
        // Runs after the click has toggled the checkbox, so isChecked already holds the new state.
        termsAccepted = mCheckBox.isChecked
        updateSignUpButtonState()
    }

    @OnClick(R.id.already_have_account_sign_in)
    fun signInNavigation() {
        listener?.onSignInRequested()
    }

    /**
     * Does nothing when no organization is set. Checks run in this order: first name alphabetic
     * with more than one character, last name alphabetic, email pattern, email domain allowed for
     * the organization, password of at least eight characters, password rule, age of at least
     * minimumAge, and terms accepted. The first failing check puts its error on that input and
     * returns, so only one error shows per tap.
     */
    @OnClick(R.id.sign_up_btn)
    fun signUpClick() {
        if (organization != null) {
            if (PresentationUtility.isAlphabetic(firstName) && (firstName?.length ?: 2) > 1) {
                if (PresentationUtility.isAlphabetic(lastName) && (lastName?.length ?: 1) >= 1) {
                    if (!email.isNull() && !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email ?: "").matches()) {
                        if (PresentationUtility.isEmailDomainAllowed(email,organization)) {
                            if (!password.isNull() && !password.isNullOrEmpty() && (password?.length ?: 8) >= 8) {
                                if (PresentationUtility.isValidPassword(password)) {
                                    // birthDateMillis is 0 until a date is picked, so with no pick
                                    // this check fails before the selectedDate test below.
                                    if (birthDateMillis < minimumAge) {
                                        mBirthView.error = mBirthDayInvalidFormatMessage
                                        return
                                    }
                                    if (selectedDate.isNotNull()) {
                                        if (termsAccepted) {
                                            val params = UpdateProfileParameters()
                                            val profileAttributes = ProfileAttributes()
                                            params.email = email
                                            params.firstName = firstName
                                            params.lastName = lastName
                                            params.password = password
                                            profileAttributes.dateOfBirth = selectedDate
                                            // Sent as the string "true", since this branch is
                                            // reached only when termsAccepted holds.
                                            profileAttributes.tacAccepted = "true"
                                            params.profileAttributes = profileAttributes
                                            mSignUpWithEmailPresenter.signUpByUserInfo(params)
                                            // Disabled right after sending to stop a double
                                            // submit; onEmailSignUpResult turns it back on.
                                            mSignUpButtonView.isEnabled = false
                                        } else {
                                            showMessage(mSignUpAcceptance)
                                        }
                                    }
                                } else {
                                    mPasswordView.error = mPasswordValidationMsg
                                    return
                                }
                            } else {
                                mPasswordView.error = mCurrentPasswordValidationLengthMsg
                                return

                            }

                        } else {
                            mUserEmail.error = mInvalidEmailDomainErrorMsg
                            return
                        }
                    } else {
                        mUserEmail.error = mEmailInvalidMsg
                        return
                    }
                } else {
                    mLastNameView.error = mLastNameInvalidMessage
                    return
                }
            } else {
                mFirstNameView.error = mFirstNameInvalidMessage
                return
            }
        }
    }

    private val dateSetListener = object: DatePickerFragment.OnDateSetListener {
        // monthOfYear is zero-based, as DatePicker reports it: day 5 of month index 0 shows as "5,
        // " plus that month's name, and gives a selectedDate starting "1/5/".
        override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
            // The picked values are logged only when the app-wide debug flag is on.
            if (EdDataConstant.enableFlag) {
                Timber.d("year  ==>> $year")
                Timber.d("month ==>> $monthOfYear")
                Timber.d("day ==>> $dayOfMonth")
            }
            val date = dayOfMonth.toString() + ", " + DateTimeUtil.getMonthName(monthOfYear) + " " + year
            selectedDate = (monthOfYear + 1).toString() + "/" + dayOfMonth + "/" + year
            // The age is computed with a one-based month, matching selectedDate.
            birthDateMillis = DateTimeUtil.getAgeInYears(year, monthOfYear + 1, dayOfMonth)
            // Setting the text fires the TextWatcher, so the button state is refreshed right after
            // a pick.
            mBirthView.setText(date)

        }
        override fun onScheduleTimeSet(isScheduleTimeSet: Boolean) {

        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection has to come before attachView and setupViews, because both use the presenter
        // or the bound views.
        getComponent(SignUpComponent::class.java).injectSignUpViaUserInfoFragment(this)
        mSignUpWithEmailPresenter.attachView(this)
        setupViews()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        context = activity
        val rootView = inflater.inflate(R.layout.new_signup_fragment, container, false)
        // Throws ClassCastException if the activity is non-null but does not implement
        // ConfirmEmailButtonListener. The organization is read only once, at this point.
        listener = activity as ConfirmEmailButtonListener?
        if (listener != null) organization = listener!!.getOrganization()
        unbinder = ButterKnife.bind(this, rootView)
        return rootView

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is destroyed together with the view, and the bindings are released after
        // it.
        mSignUpWithEmailPresenter.destroy()
        if (unbinder != null) {
            unbinder!!.unbind()
        }
    }

    /**
     * Contract the host activity must implement: it receives the confirmed email and sign-in
     * requests and supplies the Organization.
     */
    interface ConfirmEmailButtonListener {
        fun onEmailConfirmed(emailAddress: String?)
        fun onSignInRequested()
        fun getOrganization(): Organization?
    }

    companion object {

        /**
         * Takes no arguments; all the data the screen needs comes from the host activity through
         * ConfirmEmailButtonListener.
         */
        fun newInstance(): SignUpViaUserInfoFragment {
            return SignUpViaUserInfoFragment()
        }
    }

}
