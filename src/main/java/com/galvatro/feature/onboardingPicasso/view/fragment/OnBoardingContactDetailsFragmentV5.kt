/*
 * Shows a mobile-number screen that checks the number against the chosen dial code and verifies it
 * by one-time code, in either an onboarding flow or a settings flow. The presenter loads dial
 * codes into the spinner; each selection sets the input's length filter and the regex that typing
 * is checked against. Tapping verify sends a code request, and presenter callbacks open the code
 * panel with a countdown. A full pin is submitted for checking, and success enables Next. The
 * flags mobileValid and nextEnabled together decide whether Next is enabled. onCreate reads the
 * host listener, onCreateView binds views, and onActivityCreated injects the presenter before any
 * presenter call.
 */
package com.galvatro.feature.onboardingPicasso.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.customfeature.analytics.FirebaseAnalyticsService
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.DialCodeModel
import com.galvatro.domain.model.MobileVerification
import com.galvatro.domain.model.MobileVerificationEtisalatResponse
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostMobileVerificationModel
import com.galvatro.domain.model.ProfileAdditionalInformation
import com.galvatro.domain.model.ProfileAttributes
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.feature.onboardingPicasso.di.components.OnBoardingV5Component
import com.galvatro.feature.onboardingPicasso.presenter.OnBoardingContactDetailsV5Presenter
import com.galvatro.feature.onboardingPicasso.view.adapter.DialCodeAdapterV5
import com.galvatro.feature.onboardingPicasso.view.viewgroup.OnBoardingContactDetailsViewV5
import com.galvatro.util.CompatUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.customviews.Pinview
import com.galvatro.view.LoadDataFragment

import java.text.DecimalFormat

import javax.inject.Inject

import kotlin.jvm.JvmField

import timber.log.Timber

class OnBoardingContactDetailsFragmentV5 : LoadDataFragment(), OnBoardingContactDetailsViewV5 {

    @BindView(R.id.iv_back)
    lateinit var mIvBackButton: AppCompatImageView

    @BindView(R.id.screen_title)
    lateinit var mScreenTitle: AppCompatTextView

    @BindView(R.id.et_otherDetails_mobile)
    lateinit var mEtMobile: AppCompatEditText

    @BindView(R.id.tv_otherDetails_mobile)
    lateinit var mTvMobileLabel: AppCompatTextView

    @BindView(R.id.tv_otherDetails_mobileVerify)
    lateinit var mTvMobileVerifyLabel: AppCompatTextView

    @BindView(R.id.pb_otherDetails_mobileVerifyLoader)
    lateinit var mPbMobileVerifyLoader: ProgressBar

    @BindView(R.id.tv_otherDetails_mobileError)
    lateinit var mTvMobileError: AppCompatTextView

    @BindView(R.id.iv_otherDetails_mobileVerifiedCheck)
    lateinit var mIvMobileVerifiedCheck: AppCompatImageView

    @BindView(R.id.et_otherDetails_dialCodes)
    lateinit var mEtMobileCode: AppCompatTextView

    @BindView(R.id.cl_otherDetailsOtp_otpView)
    lateinit var mClOtpView: ConstraintLayout

    @BindView(R.id.pinView_otherDetailsOtp_pinView)
    lateinit var mPinViewOtp: Pinview

    @BindView(R.id.tv_otherDetailsOtp_headline)
    lateinit var mTvOtpHeadline: AppCompatTextView

    @BindView(R.id.tv_otherDetailsOtp_timer)
    lateinit var mTvOtpTimer: AppCompatTextView

    @BindView(R.id.tv_otherDetailsOtp_resendOtp)
    lateinit var mTvResendOtp: AppCompatTextView

    @BindView(R.id.pb_otherDetailsOtp_resendOtpLoader)
    lateinit var mPbResendOtpLoader: ProgressBar

    @BindView(R.id.tv_otherDetailsOtp_otpError)
    lateinit var mTvOtpError: AppCompatTextView

    @BindView(R.id.tv_otherDetailsOtp_otpLoader)
    lateinit var mLlOtpLoader: LinearLayout

    @BindView(R.id.btn_onBoardingV2ContactDetails_next)
    lateinit var mBtnNext: AppCompatButton

    @BindView(R.id.pb_onBoardingV2ContactDetails_nextProgress)
    lateinit var mProgressNextButton: ProgressBar

    @BindView(R.id.spinner_otherDetails_dialCodes)
    lateinit var mSpinnerMobileCode: AppCompatSpinner

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mColorTextPrimary: Int = 0

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0

    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemeDefaultPrimaryColor: Int = 0

    @BindColor(R.color.border_color)
    @JvmField
    var mBoarderColor: Int = 0

    @BindString(R.string.profile_update)
    lateinit var mStringUpdate: String

    @BindString(R.string.next_button_text)
    lateinit var mStringNext: String

    @BindString(R.string.onBoarding_additional_info_mobile)
    lateinit var mStringMobile: String

    @BindString(R.string.onBoarding_additional_info_mobile_error)
    lateinit var mStringMobileError: String

    @BindString(R.string.exception_message_no_connection)
    lateinit var mStringNoInternet: String

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWenWrong: String

    @BindString(R.string.onBoarding_other_detail_otp_verify_max_attempt_error)
    lateinit var mStringVerifyOtpMaxAttemptError: String

    @BindString(R.string.onBoarding_other_detail_send_verify_max_attempt_error)
    lateinit var mStringSendOtpMaxAttemptError: String

    @BindString(R.string.onBoarding_screen_sequence)
    lateinit var mStringScreenSequence: String

    @BindString(R.string.onBoarding_other_details_otp_timer)
    lateinit var mOtpTimerFormat: String

    @BindString(R.string.onBoarding_other_details_otp_expired_error)
    lateinit var mStringExpiredOtpError: String

    @BindString(R.string.onBoarding_other_details_otp_incorrect_error)
    lateinit var mStringIncorrectOtpError: String

    @BindString(R.string.ok)
    lateinit var mStringOk: String

    @BindString(R.string.onBoarding_additional_info_mobile_91)
    lateinit var mStringMobile91: String

    @BindView(R.id.tv_add)
    lateinit var mAddTV: AppCompatTextView

    @Inject
    lateinit var mPresenter: OnBoardingContactDetailsV5Presenter

    /**
     * Host activity, cast in onCreate; every navigation and profile hand-off goes through it.
     */
    private var listener: OnBoardingContactDetailsV5FragmentListener? = null
    var mContext: Context? = null
    private var unbinder: Unbinder? = null
    /**
     * Read once from the listener in onCreate; its id and organizationId are used when the profile
     * is updated.
     */
    private var user: User? = null
    /**
     * Supplies the onboarding step numbers for the title and for profile updates, and the id
     * passed to the error dialog.
     */
    private var organization: Organization? = null
    /**
     * Organization primary color parsed in onCreate; used for the verify label, the loaders and
     * the Next button colors.
     */
    private var orgColor = 0
    /**
     * True while the text matches mobileRegexPattern, or after settings data is populated. Next
     * needs both this and nextEnabled.
     */
    private var mobileValid = false
    /**
     * True once the current number is verified. In settings it starts true and is recomputed from
     * saved data and text edits.
     */
    private var nextEnabled = false
    /**
     * Counts submitted pins since the last code request. requestOtp resets it to 0, and at 3 or
     * more the max-attempt error replaces the normal error.
     */
    private var otpAttempts = 0

    /**
     * True only when onboardingFlow equals "from_onboarding", ignoring case; any other value,
     * including null, selects the settings flow.
     */
    private var fromOnboarding = false
    private var onboardingFlow: String? = null
    /**
     * Set only when saved data reports a verified number. A later edit that matches it restores
     * the verified state without a new code.
     */
    private var verifiedMobileNumber: String? = null
    /**
     * Held so resend, hiding the panel and onDestroyView can cancel the countdown.
     */
    private var otpTimer: CountDownTimer? = null
    /**
     * Null until a send succeeds; the pin listener ignores input while it is null.
     */
    private var mobileVerificationResponse: MobileVerificationEtisalatResponse? = null
    /**
     * Starts as "+971" in setupViews and is used only to pick the spinner's first selection.
     */
    private var selectedDialCode: DialCodeModel? = null
    private var titleSpannable: SpannableString? = null

    /**
     * Countdown length for one code. The first tick shows 02:00, because 120200 / 60000 % 60 = 2
     * and 120200 / 1000 % 60 = 0.
     */
    private val otpTimeoutMillis: Long = 120200L
    private val tickIntervalMillis: Long = 1000L
    /**
     * Default check: exactly 10 digits, first digit 1 to 9. It is replaced whenever a dial code
     * with a parseable validLength is selected.
     */
    private var mobileRegexPattern = "^[1-9]\\d{9}$"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must implement OnBoardingContactDetailsV5FragmentListener, or this
        // cast throws ClassCastException.
        mContext = activity as Context
        listener = activity as OnBoardingContactDetailsV5FragmentListener
        user = listener?.getUser()
        organization = listener?.getOrganization()
        onboardingFlow = listener?.onboardingFlow
        fromOnboarding = "from_onboarding".equals(
            onboardingFlow,
            ignoreCase = true
        ) // decides between the onboarding and the settings flow
        showSkillLimit(user?.organizationId ?: 0)
        // Color.parseColor throws IllegalArgumentException if the string is not a recognised
        // color.
        orgColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(
                mContext,
                user?.organizationId ?: 0
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val view: View =
            inflater.inflate(R.layout.fragment_on_boarding_contact_details_v5, container, false)
        unbinder = ButterKnife.bind(this, view)
        SystemUtil.setupHideKeyboardOnTouch(view, activity)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection comes first so the presenter is attached before initialize and loadDialCodes
        // call it. setupViews must also run before dial codes arrive, since it sets the "+971"
        // default that findSelectedDialCodeIndex looks for.
        injectComponent()
        setupViews()
        if (fromOnboarding) {
            initializeForOnBoarding()
        } else {
            initializeForSettings()
        }
        if (hasPresenter()) {
            mPresenter.loadDialCodes()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling the timer here stops onTick and onFinish from touching views after they are
        // unbound.
        mPresenter.unsubscribeAll()
        unbinder?.unbind()
        otpTimer?.cancel()
    }

    /**
     * Calls when user clicks on back button
     */
    @OnClick(R.id.iv_back)
    fun onBackClicked() {
        listener?.onBack()
    }

    @OnClick(R.id.et_otherDetails_dialCodes)
    fun onClickDialCodes() {
        // INVISIBLE keeps the spinner's layout space so its dropdown still anchors in place.
        // performClick opens the list, and the chosen code is written into the text view in
        // onItemSelected.
        mSpinnerMobileCode.visibility = View.INVISIBLE
        mSpinnerMobileCode.performClick()
    }

    /**
     * Calls when user clicks 'Next' button
     */
    @OnClick(R.id.btn_onBoardingV2ContactDetails_next)
    fun onNextClicked() {
        // While the number is invalid or unverified, Next only moves focus back to the mobile
        // field. Otherwise onboarding saves the step and settings closes the activity.
        if (!mobileValid || !nextEnabled) {
            mEtMobile.requestFocus()
        } else {
            if (fromOnboarding) {
                // Onboarding save: step is the organization's contactDetails step, or 2 when
                // missing, and the terms flag is sent as "true". Success comes back through
                // onUserInfoUpdated.
                val profileParameters =
                    UpdateProfileParameters().apply {
                        step = organization
                            ?.onBoardingOptions?.contactDetails
                            ?: 2
                        profileAttributes =
                            ProfileAttributes().apply {
                                tacAccepted = true.toString()
                            }
                    }
                user?.let {
                    if (hasPresenter()) {
                        mPresenter.updateUserInfo(
                            profileParameters,
                            it.id,
                            it.organizationId
                        )
                    }
                }
            } else {
                listener?.closeActivity()
            }
        }
    }

    @OnClick(R.id.tv_otherDetails_mobileVerify)
    fun onClickVerifyButton() {
        // Invalid numbers are ignored. A valid one sends a code request and shows the loader until
        // onSendOtpSuccess or showOtpError.
        if (mobileValid) {
            requestOtp()
            showVerifyingState()
        }
    }

    @OnTextChanged(R.id.et_otherDetails_mobile)
    fun onTextChangedMobile() {
        // Checked against the regex of the currently selected dial code. With the default pattern,
        // "501234567" (9 digits) fails and "5012345678" passes.
        mobileValid =
            PresentationUtility.hasText(mEtMobile.text.toString()) && mEtMobile.text!!.matches(Regex(mobileRegexPattern))
        if (mobileValid) {
            mTvMobileLabel.setTextColor(mColorTextPrimary)
            // Next stays enabled only if the text equals the last verified number. Editing
            // "5012345678" to "5012345679" drops to unverified, and typing it back restores
            // verified.
            nextEnabled = mEtMobile.text.toString().equals(verifiedMobileNumber, ignoreCase = true)
            if (nextEnabled) {
                showVerifiedState()
            } else {
                showUnverifiedState()
            }
        } else {
            showUnverifiedState()
        }
        updateNextButtonState()
    }

    @OnClick(R.id.tv_otherDetailsOtp_resendOtp)
    fun onClickResendOtp() {
        // The resend loader stays up until startOtpTimer hides it after a successful send.
        mTvResendOtp.visibility = View.GONE
        mPbResendOtpLoader.visibility = View.VISIBLE
        otpTimer?.cancel()
        if (mPinViewOtp.value.isNotEmpty()) {
            mPinViewOtp.clearValue()
        }
        // Re-enables pin input after a max-attempt or expiry lock. requestOtp also resets
        // otpAttempts to 0.
        mPinViewOtp.enableInput()
        requestOtp()
    }

    @OnClick(R.id.tv_otherDetailsOtp_cancel)
    fun onClickCancelOtp() {
        hideOtpScreen()
    }

    /**
     * Shows verified state
     */
    private fun showVerifiedState() {
        // Verified state: check mark visible, verify label and loader hidden.
        mIvMobileVerifiedCheck.visibility = View.VISIBLE
        mTvMobileVerifyLabel.visibility = View.GONE
        mPbMobileVerifyLoader.visibility = View.GONE
    }

    /**
     * Shows verifying state
     */
    private fun showVerifyingState() {
        // Verifying state: only the loader is visible, so the label cannot be tapped again during
        // a request.
        mIvMobileVerifiedCheck.visibility = View.GONE
        mTvMobileVerifyLabel.visibility = View.GONE
        mPbMobileVerifyLoader.visibility = View.VISIBLE
    }

    /**
     * Shows unverified state
     */
    private fun showUnverifiedState() {
        mIvMobileVerifiedCheck.visibility = View.GONE
        mTvMobileVerifyLabel.visibility = View.VISIBLE
        mPbMobileVerifyLoader.visibility = View.GONE
        // The label uses the organization color when the number is valid and the secondary text
        // color otherwise.
        mTvMobileVerifyLabel.setTextColor(if (mobileValid) orgColor else mColorTextSecondary)
    }

    /**
     * Hides otp view
     */
    private fun hideOtpScreen() {
        // Errors while hiding are only logged when EdDataConstant.enableFlag is set; the panel may
        // stay visible if an early step throws.
        try {
            mClOtpView.visibility = View.GONE
            otpTimer?.cancel()
            if (mPinViewOtp.value.isNotEmpty()) {
                mPinViewOtp.clearValue()
            }
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e(
                    "hideOtpScreen error ==>> %s",
                    exception.message
                )
            }
        }
    }

    /**
     * Updates next button state
     */
    private fun updateNextButtonState() {
        // Enabled only when the number is both valid and verified. The text colors come from a
        // state list built from white and the border color.
        mBtnNext.isEnabled = mobileValid && nextEnabled
        mBtnNext.setTextColor(CompatUtils.createColorStateList(mColorWhite, mBoarderColor))
    }

    /**
     * Calls once on creation, for basic setup
     */
    private fun setupViews() {
        // Default dial code that findSelectedDialCodeIndex matches when the list arrives; if no
        // entry has this code, index 0 is used.
        selectedDialCode = DialCodeModel().apply {
            code = "+971"
        }
        mAddTV.visibility = View.GONE
        mTvMobileVerifyLabel.setTextColor(orgColor)
        mPbMobileVerifyLoader.indeterminateTintList = ColorStateList.valueOf(orgColor)
        mPbResendOtpLoader.indeterminateTintList = ColorStateList.valueOf(orgColor)
        // consume touches so they do not reach the views behind the OTP view
        mClOtpView.setOnTouchListener { _, _ -> true }
        // Runs on Pinview events and acts only after a code was sent and the pin is non-empty. The
        // number is sent as the dial code without "+", a "-", then the digits: "+971" and
        // "501234567" become "971-501234567". Each submission counts one attempt.
        mPinViewOtp.setPinViewEventListener { pinview, b ->
            if (pinview != null && mobileVerificationResponse != null) {
                if (pinview.value.isNotEmpty()) {
                    mTvOtpError.text = null
                    mTvOtpError.visibility = View.VISIBLE
                    SystemUtil.setupHideKeyboardOnTouch(mPinViewOtp, activity)
                    val postMobileVerificationModel =
                        PostMobileVerificationModel().apply {
                            mobileVerification = MobileVerification().also {
                                it.otp = pinview.value
                                it.serviceType = "etisalat"
                                it.mobileNumber = mEtMobileCode.text.toString().replace(
                                    "+",
                                    ""
                                ) + "-" + mEtMobile.getText()
                            }
                        }
                    mLlOtpLoader.visibility = View.VISIBLE
                    mTvResendOtp.visibility = View.GONE
                    otpAttempts++
                    mPresenter.verifyOtp(postMobileVerificationModel)
                    FirebaseAnalyticsService.logEvent(
                        "sign_up_otp_verify_clicked",
                        "action",
                        "Clicked Verify OTP"
                    )
                }
            }
        }
        // Settings starts as verified, but Next still waits for mobileValid, which becomes true
        // when saved data is populated.
        nextEnabled = !fromOnboarding
        CompatUtils.setButtonColors(
            mContext,
            mBtnNext,
            CompatUtils.createColorStateList(orgColor, mThemeDefaultPrimaryColor),
            CompatUtils.createColorStateList(orgColor, mBoarderColor)
        )
        mBtnNext.setTextColor(CompatUtils.createColorStateList(mColorWhite, mBoarderColor))
        updateNextButtonState()
    }

    /**
     * populates other details
     * */
    private fun populateOtherDetails(profileAdditionalInformation: ProfileAdditionalInformation?) {
        if (profileAdditionalInformation != null) {
            try {
                // Only the text after the first "-" is shown. A number with no "-" is shown
                // whole.
                mEtMobile.setText(profileAdditionalInformation.mobileNumber?.substringAfter("-"))
                // Forced true because the number came from the saved profile, whatever the current
                // regex says.
                mobileValid = true
                nextEnabled = profileAdditionalInformation.isMobileVerified ?: false
                if (nextEnabled) {
                    // Remembered so later edits that return to this text stay verified.
                    verifiedMobileNumber = mEtMobile.getText().toString()
                    mTvMobileVerifyLabel.visibility = View.GONE
                    mIvMobileVerifiedCheck.visibility = View.VISIBLE
                    mPbMobileVerifyLoader.visibility = View.GONE
                } else {
                    mTvMobileVerifyLabel.visibility = View.VISIBLE
                    mIvMobileVerifiedCheck.visibility = View.GONE
                    mPbMobileVerifyLoader.visibility = View.GONE
                }
                updateNextButtonState()
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e(
                        "setOtherDetailsData error ==>> %s",
                        exception.message
                    )
                }
                // Any failure while filling the fields ends in the generic error toast; a null
                // argument does nothing at all.
                showMessageToast(mStringSomethingWenWrong)
            }
        }
    }

    private fun hasPresenter(): Boolean {
        // False when injectComponent found no component. The calls guarded by this check are then
        // skipped.
        return this::mPresenter.isInitialized
    }

    override fun showProfileAdditionalInfo(profileAdditionalInformation: ProfileAdditionalInformation?) {
        populateOtherDetails(profileAdditionalInformation)
    }

    override fun showUserInfoUpdateError(message: String?) {
        hideLoading()
        // A null or empty message falls back to the generic error text.
        if (message == null || message.isEmpty()) {
            showMessageToast(mStringSomethingWenWrong)
        } else {
            showMessageToast(message)
        }
    }

    override fun showSendOtpError(message: String?) {
        hideLoading()
        if (message == null || message.isEmpty()) {
            showMessageToast(mStringSomethingWenWrong)
        } else {
            showMessageToast(message)
        }
    }

    /***
     * Starts otp timer when we receive success response with otp sent
     */
    override fun onSendOtpSuccess(mobileVerificationResponse: MobileVerificationEtisalatResponse?) {
        startOtpTimer()
        // Stored after the timer starts; the pin listener needs it to be non-null before it
        // submits anything.
        this.mobileVerificationResponse = mobileVerificationResponse
    }

    /**
     * Starts otp timer
     */
    private fun startOtpTimer() {
        // Resets the code panel to a fresh state: error cleared, loaders hidden, resend shown, pin
        // focused and enabled. Any earlier timer is not cancelled here.
        showUnverifiedState()
        mClOtpView.visibility = View.VISIBLE
        mTvOtpError.text = null
        mTvOtpError.visibility = View.GONE
        mLlOtpLoader.visibility = View.GONE
        mPbResendOtpLoader.visibility = View.GONE
        mTvResendOtp.visibility = View.VISIBLE
        mPinViewOtp.enableInput()
        mPinViewOtp.requestPinFocus()
        val decimalFormat = DecimalFormat("00")
        otpTimer =
            object : CountDownTimer(otpTimeoutMillis, tickIntervalMillis) {
                override fun onTick(millisUntilFinished: Long) {
                    // Minutes and seconds are taken from the remaining milliseconds and formatted
                    // as two digits, so 65000 ms shows 01 and 05 in mOtpTimerFormat.
                    val minutes =
                        millisUntilFinished / 60000 % 60
                    val seconds =
                        millisUntilFinished / 1000 % 60
                    // Guards the lateinit view before it is written.
                    if (::mTvOtpTimer.isInitialized) {
                        mTvOtpTimer.text =
                            String.format(
                                mOtpTimerFormat,
                                decimalFormat.format(minutes),
                                decimalFormat.format(seconds)
                            )
                    }
                }

                // On expiry the expired message is shown through showOtpErrorMessage, which shows
                // the max-attempt error instead once 3 pins were submitted. Pin input is then
                // locked until resend.
                override fun onFinish() {
                    showOtpErrorMessage(mStringExpiredOtpError)
                    mPinViewOtp.disableInput()
                }
            }.start()
    }

    /**
     * Shows the given otp error, or the max attempt error once the attempts are used up
     */
    fun showOtpErrorMessage(message: String?) {
        // With 3 or more submissions since the last request, the max-attempt state is shown in
        // place of the given message.
        if (otpAttempts >= 3) {
            showOtpMaxAttemptsError()
        } else {
            mTvOtpError.setText(message)
            mTvOtpError.setVisibility(View.VISIBLE)
            mTvResendOtp.setVisibility(View.VISIBLE)
            mLlOtpLoader.setVisibility(View.GONE)
            // Any error drops the verified state and clears the pin, so Next is disabled until a
            // later success.
            nextEnabled = false
            if (mPinViewOtp.value.isNotEmpty()) {
                mPinViewOtp.clearValue()
            }
            updateNextButtonState()
        }
    }

    /**
     * Hides loading state
     */
    override fun hideLoading() {
        // Re-enables Next only when the number is valid and verified, and sets its text to the
        // next label.
        mBtnNext.isEnabled = mobileValid && nextEnabled
        mBtnNext.text = mStringNext
        mProgressNextButton.visibility = View.GONE
    }

    /**
     * Shows loading state
     */
    override fun showLoadingIndicator() {
        // Text is cleared so the progress bar is shown alone while the request runs.
        mBtnNext.isEnabled = false
        mBtnNext.text = ""
        mProgressNextButton.visibility = View.VISIBLE
    }

    override fun showDialCodes(dialCodeModelList: List<DialCodeModel>?) {
        if (dialCodeModelList != null) {
            // mContext is set in onCreate, so it is non-null here.
            val adapter = DialCodeAdapterV5(mContext!!, dialCodeModelList)

            mSpinnerMobileCode.adapter = adapter

            // The initial position is the entry matching selectedDialCode, or 0.
            mSpinnerMobileCode.setSelection(
                findSelectedDialCodeIndex(dialCodeModelList)
            )

            mSpinnerMobileCode.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        val selectedDialCode = parent.getItemAtPosition(position) as DialCodeModel
                        mEtMobileCode.text = selectedDialCode.code

                        // Set phone input length based on its validity
                        val inputFilterArray = arrayOfNulls<InputFilter>(1)

                        // validLength has three accepted forms. "A or B" caps input at B digits
                        // and allows A to B digits. "A to B" does the same for a range. A plain
                        // number N caps at N and requires exactly N. For example, "9 or 10" gives
                        // a 10-digit cap and the pattern ^[1-9]\d{8,9}$.
                        if (selectedDialCode.validLength
                                ?.contains("or") == true
                        ) {
                            val it =
                                selectedDialCode.validLength
                                    ?.split("or")
                                    ?.toTypedArray()

                            it?.let {
                                // The first number is used as the lower bound of the regex range
                                // and the second as the cap, even though the names say otherwise.
                                val max = it[0].trim().toInt()
                                val min = it[1].trim().toInt()
                                inputFilterArray[0] =
                                    InputFilter.LengthFilter(min)
                                mobileRegexPattern = "^[1-9]\\d{%s,%s}$".format(max - 1, min - 1)
                            }
                        } else if (selectedDialCode.validLength
                                ?.contains("to") == true
                        ) {
                            val it =
                                selectedDialCode.validLength
                                    ?.split("to")
                                    ?.toTypedArray()

                            it?.let {
                                val min = it[0].trim().toInt()
                                val max = it[1].trim().toInt()
                                inputFilterArray[0] =
                                    InputFilter.LengthFilter(max)
                                mobileRegexPattern = "^[1-9]\\d{%s,%s}$".format(min - 1, max - 1)
                            }
                        } else {
                            // Fixed number
                            selectedDialCode.validLength?.toIntOrNull()?.let {
                                inputFilterArray[0] =
                                    InputFilter.LengthFilter(it)
                                mobileRegexPattern = "^[1-9]\\d{%s}$".format(it - 1)
                            }
                        }

                        // Set input filters
                        mEtMobile.filters = inputFilterArray.filterNotNull().toTypedArray()
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }
        }
    }

    override fun showOtpVerifiedState() {
        showMessageToast(mStringSomethingWenWrong)
    }

    override fun showDetailsLoadError() {
        showMessageToast(mStringSomethingWenWrong)
    }

    /***
     * Calls when we get success after entering otp
     */
    override fun onVerifyOtpSuccess(mobileVerificationResponse: MobileVerificationEtisalatResponse?) {
        // The panel is closed and the number is shown as verified. The response argument is not
        // used.
        hideOtpScreen()
        showVerifiedState()
        nextEnabled = true
        updateNextButtonState()
    }

    /**
     * calls when user exhaust the limit of send otp
     */
    override fun showSendOtpMaxAttemptsError() {
        // Tapping the dialog button calls onErrorDialogClick, which closes the code panel.
        DialogBuilderUtil.showAlertDialog(
            mContext, null, mStringSendOtpMaxAttemptError, mStringOk,
            null, this::onErrorDialogClick,
            null, false, organization?.id ?: 0
        )
    }

    private fun onErrorDialogClick(
        di: DialogInterface?,
        i: Int
    ) {
        hideOtpScreen()
    }

    /**
     * Shows error for otp
     */
    override fun showOtpError(message: String?) {
        // Restores the verify label after a failed send so the user can try again.
        mTvMobileVerifyLabel.visibility = View.VISIBLE
        mPbMobileVerifyLoader.visibility = View.GONE
        showMessageToast(message)
    }

    /***
     * Show error otp that received
     */
    override fun showVerificationError(message: String?) {
        // At 3 submissions the max-attempt state is shown. Otherwise the fixed incorrect-code text
        // is shown, and the message argument is not used.
        if (otpAttempts >= 3) {
            showOtpMaxAttemptsError()
        } else {
            mTvOtpError.setText(mStringIncorrectOtpError)
            mTvOtpError.setVisibility(View.VISIBLE)
            mTvResendOtp.setVisibility(View.VISIBLE)
            mLlOtpLoader.setVisibility(View.GONE)
            nextEnabled = false
            if (mPinViewOtp.value.isNotEmpty()) {
                mPinViewOtp.clearValue()
            }
            updateNextButtonState()
        }
    }

    private fun clearBackgroundFilter(et: AppCompatEditText) {
        et.background.clearColorFilter()
    }

    override fun onUserInfoUpdated() {
        hideLoading()
        // The user is fetched again from the listener and handed back to it after the update.
        listener?.getUser()?.let {
            listener?.onProfileUpdated(it)
        }
    }

    private fun initializeForSettings() {
        try {
            // Settings labels the button with the update text and loads saved details, which come
            // back through showProfileAdditionalInfo.
            mBtnNext.text = mStringUpdate
            if (hasPresenter()) {
                mPresenter.loadAdditionalInfo()
            }
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in initializeForSettings : %s", exception.message)
            }
        }
    }

    private fun initializeForOnBoarding() {
        try {
            val onBoardingOptions = organization?.onBoardingOptions
            if (onBoardingOptions != null) {
                // The title is built from the current step number and the total step count. The
                // part after the first "/" is then recolored, so a title reading 2/5 shows "5" in
                // the secondary color.
                mScreenTitle.text = String.format(
                    mStringScreenSequence,
                    onBoardingOptions.contactDetails,
                    PresentationUtility.countOnBoardingSteps(organization)
                )
                if (mScreenTitle.getText().toString().isNotEmpty()) {
                    val title = mScreenTitle.getText().toString()
                    titleSpannable = SpannableString(title)
                    val index = mScreenTitle.getText().indexOf("/")
                    if (index > -1) {
                        titleSpannable?.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(mContext!!, R.color.text_secondary_v2)
                            ),
                            index + 1,
                            mScreenTitle.getText().length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    mScreenTitle.setText(titleSpannable)
                }
            }
            mBtnNext.text = mStringNext
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in initializeForOnBoarding : %s", exception.message)
            }
        }
    }

    private fun injectComponent() {
        // The component comes from LoadDataFragment. When it is missing, nothing is injected and
        // the presenter stays uninitialized.
        val component: OnBoardingV5Component? = getComponent(
            OnBoardingV5Component::class.java
        )
        if (component != null) {
            component.injectContactDetailsFragment(this)
            if (hasPresenter()) {
                mPresenter.attachView(this)
            }
        }
    }

    private fun requestOtp() {
        // Every new request starts a fresh budget of three pin attempts.
        otpAttempts = 0
        val postMobileVerificationModel =
            PostMobileVerificationModel().apply {
                mobileVerification = MobileVerification().also {
                    it.mobileNumber = mEtMobileCode.text.toString().replace(
                        "+",
                        ""
                    ) + "-" + mEtMobile.getText()
                }
                mobileVerification?.serviceType = "etisalat"
            }
        mPresenter.sendOtp(postMobileVerificationModel)
        FirebaseAnalyticsService.logEvent(
            "sign_up_otp_generate_clicked",
            "action",
            "Clicked Generate OTP"
        )
    }

    /**
     * Onboarding sends a profile update using the addAdditionalDetails step, or 2 when missing;
     * settings closes the activity.
     */
    override fun showOtpInputView() {
        if (fromOnboarding) {
            val profileParameters =
                UpdateProfileParameters().apply {
                    step =
                        organization?.onBoardingOptions?.addAdditionalDetails
                            ?: 2
                    profileAttributes =
                        ProfileAttributes().apply {
                            tacAccepted = "true"
                        }
                }
            user?.let {
                if (hasPresenter()) {
                    mPresenter.updateUserInfo(
                        profileParameters,
                        it.id,
                        it.organizationId
                    )
                }
            }
        } else {
            listener?.closeActivity()
        }
    }

    override fun showOtpMaxAttemptsError() {
        // Max-attempt state: the error is shown, Next is disabled, and pin input is locked. Resend
        // re-enables input and resets the counter.
        mTvOtpError.setText(mStringVerifyOtpMaxAttemptError)
        mTvOtpError.setVisibility(View.VISIBLE)
        mTvResendOtp.setVisibility(View.VISIBLE)
        mLlOtpLoader.setVisibility(View.GONE)
        nextEnabled = false
        if (mPinViewOtp.value.isNotEmpty()) {
            mPinViewOtp.clearValue()
        }
        mPinViewOtp.disableInput()
        updateNextButtonState()
    }

    /**
     * Contract the host activity must implement. getUser and getOrganization are read in onCreate,
     * and getUser again after a successful update.
     */
    interface OnBoardingContactDetailsV5FragmentListener {
        fun getUser(): User?
        fun getOrganization(): Organization?
        val onboardingFlow: String?
        fun onContinue()
        fun onProfileUpdated(user: User?)
        fun onBack()
        fun closeActivity()
    }

    companion object {
        /**
         * Used to get instance of this fragment
         *
         * @return instance
         */
        fun newInstance(): OnBoardingContactDetailsFragmentV5 {
            return OnBoardingContactDetailsFragmentV5()
        }
    }

    /**
     * Returns the first index whose code equals selectedDialCode's code, or 0 when none matches or
     * the list is empty.
     */
    fun findSelectedDialCodeIndex(item: List<DialCodeModel>): Int {
        item.forEachIndexed { index, dialCode ->
            if (dialCode.code == selectedDialCode?.code) {
                return index
            }
        }

        return 0 // default if not found
    }
}
