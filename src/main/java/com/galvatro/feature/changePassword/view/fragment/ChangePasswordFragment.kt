/*
 * Drives a change-password screen. The host activity supplies the user and organization in
 * onCreate, onCreateView binds the views, and onActivityCreated injects the presenter and installs
 * the input watcher. While the new password is typed, the condition hint is recoloured to show
 * which rules it meets. A submit starts with showConfirmDialog, which validates the three fields
 * locally and asks for confirmation before encrypting them and handing them to the presenter. When
 * the presenter reports success through onPasswordChanged, the screen closes, a session-expired
 * event is posted and the audio service is stopped.
 */
package com.galvatro.feature.changePassword.view.fragment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.session.event.SessionExpiredEvent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.feature.changePassword.di.components.ChangePasswordComponent
import com.galvatro.feature.changePassword.presenter.ChangePasswordPresenter
import com.galvatro.feature.changePassword.view.ChangePasswordView
import com.galvatro.util.CryptoUtility
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.media.controller.AudioPlayerService
import de.greenrobot.event.EventBus
import javax.inject.Inject
import timber.log.Timber

/**
 * Acts as the view for ChangePasswordPresenter, which calls back into onPasswordChanged once the
 * request succeeds.
 */
class ChangePasswordFragment : LoadDataFragment(), ChangePasswordView {

    companion object {
        /**
         * Takes no arguments bundle, so user and organization data arrive only through the host's
         * ChangePasswordListener.
         */
        fun newInstance(): ChangePasswordFragment {
            return ChangePasswordFragment()
        }
    }

    /**
     * Holds the host activity captured in onCreate and serves as the Context for keyboard, colour,
     * dialog and service calls.
     */
    private var activity: Context? = null
    private var unbinder: Unbinder? = null
    /**
     * Null when the host does not implement ChangePasswordListener; in that case user and
     * organization stay null and organizationId stays 0.
     */
    private var listener: ChangePasswordListener? = null

    private var user: User ?= null
    private var organization: Organization ?= null
    /**
     * Organization id used to look up the highlight colour; it is 0 when no user is known.
     */
    private var organizationId: Int = 0

    /**
     * Set by injectDependencies in onActivityCreated, and onDestroyView also uses it, so injection
     * must have happened by then.
     */
    @Inject
    lateinit var mChangePasswordPresenter: ChangePasswordPresenter

    /**
     * ButterKnife.bind in onCreateView fills these views, and they must not be read after
     * onDestroyView unbinds them.
     */
    @BindView(R.id.current_password_edit_text)
    lateinit var  mEditCurrentPassword: AppCompatEditText

    @BindView(R.id.new_password_edit_text)
    lateinit var  mEditNewPassword: AppCompatEditText

    @BindView(R.id.confirm_password_edit_text)
    lateinit var  mEditConfirmPassword: AppCompatEditText

    @BindView(R.id.tv_password_conditions)
    lateinit var mTvPasswordConditions: AppCompatTextView

    @BindString(R.string.yes)
    lateinit var mYesLabel: String

    @BindString(R.string.no)
    lateinit var mNoLabel: String

    @BindString(R.string.change_password_session_expire_message)
    lateinit var mChangePasswordSessionExpireMessage: String

    @BindString(R.string.onboarding_validation_message_password)
    lateinit var mPasswordValidationMessage: String

    @BindString(R.string.edit_new_password_error_msg)
    lateinit var mPasswordErrorMessage: String

    @BindString(R.string.old_password_should_match_with_new_error_msg)
    lateinit var mPasswordMatchErrorMessage: String

    @BindString(R.string.change_password_validation_msg)
    lateinit var mCurrentPasswordValidationMessage: String

    @BindString(R.string.new_password_blank_error_msg)
    lateinit var mNewPasswordBlankErrorMessage: String

    @BindString(R.string.confirm_password_blank_error_msg)
    lateinit var mConfirmPasswordBlankErrorMessage: String

    @BindString(R.string.password_condition_hint)
    lateinit var mPasswordConditionsStr: String

    @BindString(R.string.at_least_8_characters)
    lateinit var mStrAtLeastEightCharacters: String

    @BindString(R.string.one_number)
    lateinit var mStrOneNumber: String

    @BindString(R.string.one_symbol)
    lateinit var mStrOneSymbol: String

    @BindString(R.string.profile_user_password_update)
    lateinit var mUserPasswordUpdateSuccessfullyMessage: String

    @BindString(R.string.one_uper_case_letter)
    lateinit var mStrOneUpperCaseLetter: String

    /**
     * Injection comes first so the presenter has this view before anything else runs. setUpUI
     * relies on views bound in onCreateView, which runs earlier in the lifecycle.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        setUpUI()
    }

    /**
     * Runs before the view exists, so only non-view state is read here; the user is read once and
     * not refreshed later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = getActivity()

        if (getActivity() is ChangePasswordListener) {
            listener = getActivity() as ChangePasswordListener
        }

        listener?.let {
            user = it.getUser()
            organization = it.getOrganization()
            // A missing user and a missing organization id both collapse to 0.
            organizationId =  user?.organizationId?:0
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.change_password_fragment, container, false)
        // Keeps the Unbinder so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels any in-flight change request before the views are unbound.
        mChangePasswordPresenter.cancelRequest()
        unbinder?.unbind()
    }

    private fun setUpUI() {
        // Clears all three fields, so the form starts empty each time this runs.
        mEditCurrentPassword.setText("")
        mEditNewPassword.setText("")
        mEditConfirmPassword.setText("")
        mEditCurrentPassword.isClickable = true
        mEditNewPassword.isClickable = true

        // One SpannableString is reused for every keystroke. Each change paints it grey from
        // scratch and then recolours the conditions that are met.
        val string = SpannableString(mPasswordConditionsStr)

        // Highlights each password condition in the organization colour once the new password meets it
        mEditNewPassword.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                try {
                    // Resets the whole hint to grey first, so a condition that stops being met
                    // loses its highlight.
                    string.setSpan(ForegroundColorSpan(resources.getColor(R.color.grey_shade_mortar)), 0, mPasswordConditionsStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    if (s.toString() != "") {
                        // Trims every character up to and including space at both ends, so leading
                        // or trailing blanks count toward no condition.
                        val passwordText = s.toString().trim({ it <= ' ' })
                        // For example, "abcdefg1" has eight characters and a digit, so the length
                        // and number conditions are coloured while the upper-case and symbol parts
                        // stay grey.
                        if (passwordText.length >= 8) {

                            // Each span starts at the first occurrence of the condition's text
                            // inside the full hint and ends at that index plus the condition's
                            // length.
                            string.setSpan(ForegroundColorSpan(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(
                                    activity, organizationId))), mPasswordConditionsStr.indexOf(mStrAtLeastEightCharacters),
                                    mPasswordConditionsStr.indexOf(mStrAtLeastEightCharacters) + mStrAtLeastEightCharacters.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        // A lookup result of zero or more is taken to mean a matching character
                        // exists.
                        if (PresentationUtility.indexOfUpperCase(passwordText) >= 0) {
                            string.setSpan(ForegroundColorSpan(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(
                                    activity, organizationId))), mPasswordConditionsStr.indexOf(mStrOneUpperCaseLetter),
                                    mPasswordConditionsStr.indexOf(mStrOneUpperCaseLetter) + mStrOneUpperCaseLetter.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        if (PresentationUtility.indexOfSpecialChar(passwordText) >= 0) {
                            string.setSpan(ForegroundColorSpan(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(
                                    activity, organizationId))), mPasswordConditionsStr.indexOf(mStrOneSymbol),
                                    mPasswordConditionsStr.indexOf(mStrOneSymbol) + mStrOneSymbol.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        if (PresentationUtility.indexOfDigit(passwordText) >= 0) {
                            string.setSpan(ForegroundColorSpan(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(
                                    activity, organizationId))), mPasswordConditionsStr.indexOf(mStrOneNumber),
                                    mPasswordConditionsStr.indexOf(mStrOneNumber) + mStrOneNumber.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    // Assigned even when the field is empty, so clearing the field shows the hint
                    // all grey.
                    mTvPasswordConditions.text = string
                } catch (e: Exception) {
                    // A failure while colouring is swallowed and logged only when
                    // EdDataConstant.enableFlag is set; the hint keeps its previous text.
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception caught in mEditNewPassword ==>> %s", e.message)
                    }
                }

            }

            override fun afterTextChanged(s: Editable) {

            }

        })

        mEditConfirmPassword.isClickable = true
    }

    private fun stopAudioService() {
        // Stops the service only if it is currently running and a Context is available.
        if (SystemUtil.isServiceRunning(activity, AudioPlayerService::class.java)) {
            if (activity != null) {
                (activity as Context).stopService(Intent(activity,
                        AudioPlayerService::class.java))
            }
        }
    }

    private fun submitChangePassword() {
        val parameters = UpdateProfileParameters()
        // Each field is trimmed the same way as in validatePassword before encryption, so the
        // values sent match the ones that were checked.
        parameters.currentPassword = encryptPassword(mEditCurrentPassword.text.toString().trim({ it <= ' ' }))
        parameters.password = encryptPassword(mEditNewPassword.text.toString().trim({ it <= ' ' }))
        parameters.passwordConfirmation = encryptPassword(mEditConfirmPassword.text.toString().trim({ it <= ' ' }))
        // The loading indicator stays up until the presenter answers; validatePassword hides it at
        // the start of the next attempt.
        showLoading()
        // A missing user sends 0 for both the user id and the organization id.
        mChangePasswordPresenter.changePassword(user?.id?:0, user?.organizationId?:0, parameters)
    }

    /**
     * Returns true only when every check passes. The checks run in a fixed order, and the first
     * one that fails shows its own toast and stops, so only one message appears per attempt.
     */
    private fun validatePassword(): Boolean {
        // Hides any leftover loading indicator, and the keyboard on all three fields, before any
        // toast is shown.
        hideLoading()

        SystemUtil.hideEditTextKeyboard(activity, mEditNewPassword)
        SystemUtil.hideEditTextKeyboard(activity, mEditConfirmPassword)
        SystemUtil.hideEditTextKeyboard(activity, mEditCurrentPassword)

        // A null field text is treated as an empty string, which the blank checks below then
        // reject.
        val mCurrentPassword = if (mEditCurrentPassword.text.isNotNull()) {
            mEditCurrentPassword.text.toString().trim({ it <= ' ' })
        } else {
            ""
        }

        val mNewPassword = if (mEditNewPassword.text.isNotNull()) {
            mEditNewPassword.text.toString().trim({ it <= ' ' })
        } else {
            ""
        }

        val mConfirmPassword = if (mEditConfirmPassword.text.isNotNull()) {
            mEditConfirmPassword.text.toString().trim({ it <= ' ' })
        } else {
            ""
        }

        try {
            if (!PresentationUtility.hasText(mCurrentPassword)) {
                showMessageToast(mCurrentPasswordValidationMessage)
                return false
            }

            if (!PresentationUtility.hasText(mNewPassword)) {
                showMessageToast(mNewPasswordBlankErrorMessage)
                return false
            }


            if (!PresentationUtility.hasText(mConfirmPassword)) {
                showMessageToast(mConfirmPasswordBlankErrorMessage)
                return false
            }

            // The comparison ignores case, so "Secret1!" as the current password and "SECRET1!" as
            // the new one are rejected as the same password.
            if (mCurrentPassword.equals(mNewPassword, ignoreCase = true)) {
                showMessageToast(mPasswordMatchErrorMessage)
                return false
            }

            // This one is case-sensitive, so "Secret1!" confirmed as "secret1!" fails this check.
            if (mNewPassword != mConfirmPassword) {
                showMessageToast(mPasswordErrorMessage)
                return false
            }

            // Strength is checked last, after the blank, reuse and confirmation checks have
            // passed.
            val isValidPassword = PresentationUtility.isValidPassword(mNewPassword)
            if (!isValidPassword) {
                showMessageToast(mPasswordValidationMessage)
                return false
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in validatePassword ==>> %s", e.message)
            }
            // Any exception during the checks counts as invalid input, so nothing is submitted.
            return false
        }

        return true
    }

    /**
     * All three fields pass through here, so any change to the encryption applies to current, new
     * and confirmation alike.
     */
    private fun encryptPassword(plainPassword: String): String{
        return CryptoUtility.encrypt(plainPassword)
    }

    private fun injectDependencies() {
        getComponent(ChangePasswordComponent::class.java).inject(this)
        // Registers this fragment as the presenter's view; the presenter needs it before
        // changePassword can report back.
        mChangePasswordPresenter.setView(this)
    }

    /**
     * Handle session expired activity
     */
    private fun handleSessionExpired() {
        // Falls back to user id 0 when the host supplied no user.
        val userId = user?.id?:0
        PresentationUtility.toggleFeatureInSettingsUponLogout(activity, userId)

        val sessionExpiredEvent = SessionExpiredEvent()
        // The logout type is set before posting; subscribers on the default EventBus receive the
        // event.
        sessionExpiredEvent.logoutType = 4
        EventBus.getDefault().post(sessionExpiredEvent)
    }

    fun showConfirmDialog() {
        // The confirmation dialog appears only for input that passes validatePassword; otherwise
        // the toast from the failed check is the only feedback.
        if (validatePassword()) {

            // Dismisses the dialog and then submits, so the request is sent only after this
            // explicit confirmation.
            val actionPositive = DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                submitChangePassword()
            }
            // Only dismisses the dialog; no request is made and the fields keep their text.
            val actionNegative = DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            }

            // The dialog text is the session-expiry warning string, and the organization id is
            // passed along; it is 0 when no user is known.
            DialogBuilderUtil.showAlertDialog(activity, null,
                    mChangePasswordSessionExpireMessage,
                    mNoLabel,
                    mYesLabel,
                    actionNegative,
                    actionPositive,
                    true,user?.organizationId?:0)
        }
    }

    /**
     * Shows the success toast, then closes the host activity with a custom exit transition,
     * handles session expiry and stops audio playback.
     */
    override fun onPasswordChanged() {
        showMessageToast(mUserPasswordUpdateSuccessfullyMessage)
        (activity as Activity?)?.finish()
        (activity as Activity?)?.overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
        // Runs after finish has been requested and uses the user kept from onCreate.
        handleSessionExpired()
        stopAudioService()
    }

    /**
     * Implemented by the host activity, which onCreate queries once for the user and organization.
     */
    interface ChangePasswordListener{
        fun getUser(): User?
        fun getOrganization(): Organization?
    }
}
