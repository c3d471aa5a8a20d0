/*
 * Collects a user's date of birth, gender, pin code with city and state, and a mobile number
 * confirmed by OTP, then submits them through the presenter. The screen has two modes, chosen from
 * the host's source string. During onboarding it shows a step counter and, after saving, advances
 * the profile step. From settings it loads the stored profile first and closes the host after
 * saving. Text and click callbacks keep per-field completion flags current; updateNextButtonState
 * only restyles the Next button, while onClickNext does the real validation. Pin code search and
 * OTP entry are overlays in the same layout, driven by presenter callbacks such as showPinCodes,
 * showMobileVerificationResult and showVerificationResult.
 */
package com.galvatro.feature.onboardingV2.view.fragment

import com.galvatro.util.PresentationUtility.isNotEmptyList
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.galvatro.R
import com.galvatro.customfeature.analytics.FirebaseAnalyticsService
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.MobileVerification
import com.galvatro.domain.model.MobileVerificationResponse
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PinCodeModel
import com.galvatro.domain.model.PostMobileVerificationModel
import com.galvatro.domain.model.PostProfileAdditionalInformation
import com.galvatro.domain.model.ProfileAdditionalInformation
import com.galvatro.domain.model.ProfileAttributes
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.onboardingV2.di.components.OnBoardingV2Component
import com.galvatro.feature.onboardingV2.presenter.OnBoardingOtherDetailsPresenter
import com.galvatro.feature.onboardingV2.view.adapter.PinCodeSearchAdapter
import com.galvatro.feature.onboardingV2.view.viewgroup.OnBoardingOtherDetailsView
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.customviews.Pinview
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

/**
 * The host activity supplies all inputs through OnBoardingOtherDetailsListener, read in onCreate.
 * Views are bound in onCreateView. onActivityCreated then injects and attaches the presenter
 * before any presenter call is made, and onDestroyView detaches it and stops the OTP countdown.
 */
class OnBoardingOtherDetailsFragment : LoadDataFragment(), OnBoardingOtherDetailsView {

    companion object {
        const val PINCODE_PROGRESS_KEY = "pincode_progress"

        /**
         * Takes no arguments; everything the screen needs comes from the host listener in
         * onCreate.
         */
        fun newInstance(): OnBoardingOtherDetailsFragment {
            return OnBoardingOtherDetailsFragment()
        }
    }

    /**
     * Organization primary colour, parsed in initializeCommon. It stays 0 until that parse, so
     * applyRadioTint and showUnverifiedState must run after it.
     */
    private var accentColor: Int = 0
    private var pinCodeSearchAdapter: PinCodeSearchAdapter? = null
    /**
     * Wrong-OTP counter for the current code. requestOtp resets it to 0 on every send or resend,
     * the pin view listener increments it before each verify call, and showOtpVerificationError
     * compares it with 3.
     */
    private var otpAttemptCount: Int = 0
    /**
     * Search result last tapped in the list. hideSearchResults resets it to null, so Done only
     * fills the form after a fresh tap on a result.
     */
    private var selectedPinCode: PinCodeModel? = null
    private var searchText: String? = null
    private var activityContext: Context? = null
    private var unbinder: Unbinder? = null
    private var listener: OnBoardingOtherDetailsListener? = null
    private var organization: Organization? = null
    private var user: User? = null
    private var sessionManagerService: SessionManagerService? = null
    private var source: String? = null
    /**
     * True only when source equals "from_onboarding" ignoring case; false when there is no
     * listener, which gives settings behaviour.
     */
    private var fromOnboarding: Boolean = false
    /**
     * Latest allowed birth date, which is today minus 16 or 18 years as set in initializeCommon.
     * The date picker also opens on this date.
     */
    private var dobMaxCalendar: Calendar? = null
    /**
     * Chosen birth date. It starts as the current moment, so it always holds a value, even before
     * the user picks a date or a profile is loaded.
     */
    private var dobCalendar: Calendar? = null

    @BindView(R.id.fsp_back_arrow)
    lateinit var mBackArrowIV: AppCompatImageView

    @BindView(R.id.btn_otherDetails_next)
    lateinit var mBtnNext: AppCompatButton

    @BindView(R.id.cl_otherDetails_searchView)
    lateinit var mCLSearchView: ConstraintLayout

    @BindView(R.id.pin_cancel_tv)
    lateinit var mCancelBtnClickTv: AppCompatTextView

    @BindView(R.id.cl_otherDetailsOtp_otpView)
    lateinit var mClOtpView: ConstraintLayout

    @BindView(R.id.cl_otherDetails_parent)
    lateinit var mClParent: ConstraintLayout

    /**
     * Tint applied to the solid button background when every completion flag is true.
     */
    @BindColor(R.color.text_color_v2)
    @JvmField
    var mColorActiveColor: Int = 0

    @BindColor(R.color.onBoarding_inactive_background_v2)
    @JvmField
    var mColorInActiveColor: Int = 0

    @BindColor(R.color.red_cinnabar)
    @JvmField
    var mColorRed: Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mColorTextPrimary: Int = 0

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0

    @BindView(R.id.pin_done_tv)
    lateinit var mDoneBtnClickTv: AppCompatTextView

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeavtiveButtonBackground: Drawable

    @BindString(R.string.setting_support_edit_other_details)
    lateinit var mEditOtherDetails: String

    @BindView(R.id.et_otherDetails_city)
    lateinit var mEtCity: AppCompatEditText

    @BindView(R.id.et_otherDetails_country)
    lateinit var mEtCountry: AppCompatEditText

    @BindView(R.id.et_otherDetails_dob)
    lateinit var mEtDob: AppCompatEditText

    @BindView(R.id.et_otherDetails_mobile)
    lateinit var mEtMobile: AppCompatEditText

    @BindView(R.id.et_otherDetails_pinCode)
    lateinit var mEtPinCode: AppCompatEditText

    @BindView(R.id.etv_otherDetails_search)
    lateinit var mEtSearchPinCode: AppCompatEditText

    @BindView(R.id.et_otherDetails_state)
    lateinit var mEtState: AppCompatEditText

    @BindView(R.id.fsp_registration_header_container)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.iv_otherDetails_mobileVerifiedCheck)
    lateinit var mIvMobileVerifiedCheck: AppCompatImageView

    @BindView(R.id.tv_otherDetailsOtp_otpLoader)
    lateinit var mLlOtpLoader: LinearLayout

    @BindView(R.id.lottie_otherDetails_searchNoResult)
    lateinit var mLottieNoResultFound: LottieAnimationView

    /**
     * Receives two zero-padded strings, minutes then seconds, on each countdown tick in
     * showOtpScreen.
     */
    @BindString(R.string.onBoarding_other_details_otp_timer)
    lateinit var mOtpTimerFormat: String

    @BindView(R.id.pb_otherDetails_mobileVerifyLoader)
    lateinit var mPbMobileVerifyLoader: ProgressBar

    @BindView(R.id.pb_otherDetailsOtp_resendOtpLoader)
    lateinit var mPbResendOtpLoader: ProgressBar

    @BindView(R.id.pinView_otherDetailsOtp_pinView)
    lateinit var mPinViewOtp: Pinview

    @Inject
    lateinit var mPresenter: OnBoardingOtherDetailsPresenter

    @BindView(R.id.pb_otherDetails_nextProgress)
    lateinit var mProgressNextButton: ProgressBar

    @BindView(R.id.rbtn_otherDetails_female)
    lateinit var mRadioButtonFemale: RadioButton

    @BindView(R.id.rbtn_otherDetails_male)
    lateinit var mRadioButtonMale: RadioButton

    @BindView(R.id.rbtn_otherDetails_genderOther)
    lateinit var mRadioButtonOther: RadioButton

    @BindView(R.id.rg_otherDetails_gender)
    lateinit var mRadioGroupGender: RadioGroup

    @BindView(R.id.rv_otherDetails_searchResults)
    lateinit var mRvSearchResult: RecyclerView

    @BindView(R.id.screen_title)
    lateinit var mScreenTitle: AppCompatTextView

    @BindView(R.id.pb_otherDetails_searchProgress)
    lateinit var mSearchProgress: ProgressBar

    @BindView(R.id.second_screen_title)
    lateinit var mSecondScreenTitle: AppCompatTextView

    @BindString(R.string.onBoarding_additional_info_gst_code_error)
    lateinit var mStringGstCodeError: String

    @BindString(R.string.onBoarding_additional_info_mobile)
    lateinit var mStringMobile: String

    @BindString(R.string.onBoarding_additional_info_mobile_91)
    lateinit var mStringMobile91: String

    @BindString(R.string.onBoarding_additional_info_mobile_error)
    lateinit var mStringMobileError: String

    @BindString(R.string.next_button_text)
    lateinit var mStringNext: String

    @BindString(R.string.exception_message_no_connection)
    lateinit var mStringNoInternet: String

    @BindString(R.string.onBoarding_v2_no_search_result_found)
    lateinit var mStringNoSearchResult: String

    @BindString(R.string.ok)
    lateinit var mStringOk: String

    @BindString(R.string.onBoarding_other_details)
    lateinit var mStringOtherDetails: String

    @BindString(R.string.pincode_error_msg)
    lateinit var mStringPinCodeErrorMsg: String

    /**
     * Receives the current step number and the total step count in initializeForOnBoarding.
     */
    @BindString(R.string.onBoarding_screen_sequence)
    lateinit var mStringScreenSequence: String

    @BindString(R.string.onBoarding_other_detail_send_verify_max_attempt_error)
    lateinit var mStringSendOtpMaxAttemptError: String

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWenWrong: String

    @BindString(R.string.profile_update)
    lateinit var mStringUpdate: String

    @BindString(R.string.onBoarding_other_detail_otp_verify_max_attempt_error)
    lateinit var mStringVerifyOtpMaxAttemptError: String

    @BindView(R.id.til_otherDetails_city)
    lateinit var mTilCity: AppCompatTextView

    @BindView(R.id.til_otherDetails_country)
    lateinit var mTilCountry: AppCompatTextView

    @BindView(R.id.til_otherDetails_dobTitle)
    lateinit var mTilDob: AppCompatTextView

    @BindView(R.id.til_otherDetails_pinCode)
    lateinit var mTilPinCode: AppCompatTextView

    @BindView(R.id.til_otherDetails_state)
    lateinit var mTilState: AppCompatTextView

    @BindView(R.id.dob_error)
    lateinit var mTvDOBError: AppCompatTextView

    @BindView(R.id.gender_error)
    lateinit var mTvGenderError: AppCompatTextView

    @BindView(R.id.tv_otherDetails_mobileError)
    lateinit var mTvMobileError: AppCompatTextView

    @BindView(R.id.tv_otherDetails_mobile)
    lateinit var mTvMobileLabel: AppCompatTextView

    @BindView(R.id.tv_otherDetails_mobileVerify)
    lateinit var mTvMobileVerifyLabel: AppCompatTextView

    @BindView(R.id.tv_otherDetailsOtp_otpError)
    lateinit var mTvOtpError: AppCompatTextView

    @BindView(R.id.tv_otherDetailsOtp_headline)
    lateinit var mTvOtpHeadline: AppCompatTextView

    @BindView(R.id.tv_otherDetailsOtp_timer)
    lateinit var mTvOtpTimer: AppCompatTextView

    @BindView(R.id.pin_code_error)
    lateinit var mTvPincodeError: AppCompatTextView

    @BindView(R.id.tv_otherDetailsOtp_resendOtp)
    lateinit var mTvResendOtp: AppCompatTextView

    @BindView(R.id.tv_otherDetails_screenSequence)
    lateinit var mTvScreenSequence: AppCompatTextView

    @BindView(R.id.tv_otherDetails_searchNoResultMessage)
    lateinit var mTvSearchNoResultMessage: AppCompatTextView

    @BindView(R.id.tv_otherDetails_searchHint)
    lateinit var mTvSearchViewHint: AppCompatTextView

    @BindView(R.id.tv_otherDetails_searchHintSecondary)
    lateinit var mTvSearchViewSecondaryHint: AppCompatTextView

    /**
     * Built in initializeCommon and handed to the DatePickerDialog created in onClickDob.
     */
    private var dateSetListener: DatePickerDialog.OnDateSetListener? = null
    /**
     * Stored by showMobileVerificationResult. Its details value becomes the session id in
     * verifyOtp, and while it is null, input in the pin view sends nothing.
     */
    private var mobileVerificationResponse: MobileVerificationResponse? = null
    /**
     * Last number the server confirmed. onTextChangedMobile compares typed text with it so that
     * retyping that number restores the verified state without a new OTP.
     */
    private var verifiedMobileNumber: String? = null
    private var otpCountDownTimer: CountDownTimer? = null
    /**
     * Completion flags read by updateNextButtonState. onClickNext checks only dob, gender, pin
     * code and mobile, because city and state are filled together with the pin code.
     */
    private var dobSelected: Boolean = false
    private var genderSelected: Boolean = false
    private var pinCodeSelected: Boolean = false
    private var citySelected: Boolean = false
    private var stateSelected: Boolean = false
    /**
     * Starts true because the country is fixed text set in initializeCommon, and no callback here
     * ever clears it.
     */
    private var countrySelected: Boolean = true
    private var mobileValid: Boolean = false
    /**
     * Set in initializeCommon to !fromOnboarding, then overwritten by onTextChangedMobile, OTP
     * results and populateOtherDetails.
     */
    private var mobileVerified: Boolean = false

    /**
     * 5 * 60 * 1000 = 300000 ms of OTP countdown, updated once per 1000 ms tick.
     */
    private val OTP_TIMEOUT_MILLIS = 5 * 60 * 1000L
    private val TICK_INTERVAL_MILLIS = 1000L
    /**
     * Duration of the slide animation that shows or hides the pin code search overlay.
     */
    private val TRANSITION_DURATION_MILLIS = 500L

    /**
     * Receives paging and selection events from the search list adapter.
     */
    private val pinCodeSearchListener: PinCodeSearchAdapter.PinCodeSearchAdapterListener =
        object : PinCodeSearchAdapter.PinCodeSearchAdapterListener {
            // Fetches the next page of 20, using the number of items already listed as the offset.
            // For example, after one full page of 20 the next request asks for offset 20. A query
            // shorter than 3 characters cancels any search and empties the list instead.
            override fun onLoadMore() {
                val searchText = mEtSearchPinCode.text.toString()
                if (PresentationUtility.hasText(searchText) && searchText.length > 2) {
                    // With an empty list nothing is requested here, so the first page (offset 0)
                    // only comes from onTextChangedSearch.
                    if (isNotNull(pinCodeSearchAdapter) && isNotEmptyList(pinCodeSearchAdapter!!.pinCodeCollection)) {
                        this@OnBoardingOtherDetailsFragment.mPresenter.searchPinCodes(
                            searchText,
                            20,
                            pinCodeSearchAdapter!!.pinCodeCollection!!.size
                        )
                    }
                } else {
                    this@OnBoardingOtherDetailsFragment.mPresenter.cancelPinCodeSearch()
                    pinCodeSearchAdapter?.clearItems()
                }
            }

            // Only remembers the choice; the fields are filled when Done is tapped, in
            // onClickDoneBtnClickTv.
            override fun onPinCodeSelected(pinCodeModel: PinCodeModel) {
                selectedPinCode = pinCodeModel
            }
        }

    /**
     * Reads the host data once. If the activity does not implement the listener, listener stays
     * null, source stays null and the screen runs in settings mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.activityContext = activity
        if (this.activity is OnBoardingOtherDetailsListener) {
            this.listener = this.activity as OnBoardingOtherDetailsFragment.OnBoardingOtherDetailsListener
        }
        this.listener?.let {
            source = it.getSource()
            organization = it.getOrganization()
            user = it.getUser()
            sessionManagerService = it.getSessionManagerService()
            fromOnboarding = "from_onboarding".equals(source, true)
        }
    }

    /**
     * ButterKnife fills the annotated fields here, so no bound view or resource may be touched
     * before this returns.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_on_boarding_other_details, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    /**
     * Order matters: initializeCommon injects and attaches the presenter, and
     * initializeForSettings then calls it to load the stored profile.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitle()
        initializeCommon()
        if (fromOnboarding) {
            initializeForOnBoarding()
        } else {
            initializeForSettings()
        }
    }

    /**
     * Cancelling the countdown stops onTick from writing to a view after unbinding. Any failure in
     * these steps is only logged, and only when EdDataConstant.enableFlag is set.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            if (hasPresenter) {
                mPresenter.detachView()
            }
            unbinder?.unbind()
            otpCountDownTimer?.cancel()
        } catch (t: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onDestroyView ==>> " + t.message)
        }
    }

    /**
     * Onboarding and settings use different titles; the secondary title is hidden in both.
     */
    private fun setActionBarTitle() {
        try {
            if (fromOnboarding) {
                mScreenTitle.text = mStringOtherDetails
            } else {
                mScreenTitle.text = mEditOtherDetails
            }
            mSecondScreenTitle.visibility = View.GONE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setActionBar : %s", e.message)
        }
    }

    private fun initializeForOnBoarding() {
        try {
            // If addAdditionalDetails is 2 and countOnBoardingSteps returns 4, the sequence string
            // receives 2 and 4. A missing option gives 0 as the current step.
            val onBoardingStep = PresentationUtility.countOnBoardingSteps(organization)
            mTvScreenSequence.visibility = View.VISIBLE
            mTvScreenSequence.text = String.format(
                mStringScreenSequence,
                organization?.onBoardingOptions?.addAdditionalDetails ?: 0,
                onBoardingStep
            )
            mBtnNext.text = mStringNext
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in initializeForOnBoarding : " + e.message)
        }
    }

    /**
     * Asks for the stored profile. The result arrives in showAdditionalInfo, which fills the form
     * through populateOtherDetails.
     */
    private fun initializeForSettings() {
        try {
            mBtnNext.text = mStringUpdate
            if (hasPresenter) {
                mPresenter.getAdditionalInformation()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in initializeForSettings : " + e.message)
        }
    }

    /**
     * True once injection in initializeCommon has assigned the lateinit mPresenter. It guards
     * presenter calls that might otherwise hit an uninitialised property.
     */
    private val hasPresenter: Boolean
        get() = this::mPresenter.isInitialized

    /**
     * Every step runs inside one try block. An exception at any step, such as a colour string that
     * Color.parseColor rejects, skips all later steps and is only logged.
     */
    private fun initializeCommon() {
        try {
            // Injection must come first: attachView and every later presenter call need
            // mPresenter.
            getComponent(OnBoardingV2Component::class.java).injectOtherDetails(this)
            if (hasPresenter) {
                mPresenter.attachView(this)
            }
            bindClickListeners()
            mLottieNoResultFound.apply {
                setAnimation(R.raw.onboarding_v2_no_results)
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
            }
            mRvSearchResult.layoutManager = WrapContentLinearLayoutManager(activityContext)
            // The adapter gets the listener above, which feeds selection and load-more events back
            // to this fragment.
            pinCodeSearchAdapter = PinCodeSearchAdapter(activityContext, user, mRvSearchResult, pinCodeSearchListener)
            mRvSearchResult.adapter = pinCodeSearchAdapter
            // Uses organization id 0 when there is no user. The parsed colour feeds the verify
            // label, both progress bars and the radio tints below.
            accentColor = Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    activityContext,
                    user?.organizationId ?: 0
                )
            )
            mTvMobileVerifyLabel.setTextColor(accentColor)
            mPbMobileVerifyLoader.indeterminateTintList = ColorStateList.valueOf(accentColor)
            mPbResendOtpLoader.indeterminateTintList = ColorStateList.valueOf(accentColor)
            dobCalendar = Calendar.getInstance()
            dobMaxCalendar = Calendar.getInstance()
            // Minimum age is 16 when the isProgramRegistrationEnabled flag is on and 18 otherwise.
            // With today at 10 June of year Y, the latest selectable birth date is 10 June of
            // Y-18, or Y-16 with the flag on.
            if (LaunchDarklyManager.getLaunchDarklyPermission(
                    activityContext,
                    this@OnBoardingOtherDetailsFragment.user,
                    "isProgramRegistrationEnabled"
                )) {
                dobMaxCalendar?.add(Calendar.YEAR, -16)
            } else {
                dobMaxCalendar?.add(Calendar.YEAR, -18)
            }
            // Copies the picked date into dobCalendar. monthOfYear is zero-based like
            // Calendar.MONTH, so it is set unchanged.
            dateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                dobCalendar?.apply {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, monthOfYear)
                    set(Calendar.DAY_OF_MONTH, dayOfMonth)
                }
                updateDobField()
            }
            // Any check in the group marks gender as chosen, including the programmatic check made
            // by populateOtherDetails.
            mRadioGroupGender.setOnCheckedChangeListener { _, _ ->
                genderSelected = true
                mTvGenderError.visibility = View.GONE
            }
            // Must follow the accentColor parse above, because the checked-state tint reads it.
            applyRadioTint(mRadioButtonMale)
            applyRadioTint(mRadioButtonFemale)
            applyRadioTint(mRadioButtonOther)
            // Country is fixed text, which is why countrySelected starts true.
            mEtCountry.setText("India")
            // Overlays consume touches so the form behind them does not react
            mClOtpView.setOnTouchListener { _, _ -> true }
            mCLSearchView.setOnTouchListener { _, _ -> true }
            // Submits the OTP whenever the pin view reports a non-empty value and a send response
            // has been stored. The session id is taken from that response's details. The counter
            // goes up before the call, so showOtpVerificationError sees the attempt that just
            // failed.
            mPinViewOtp.setPinViewEventListener { pinview, isComplete ->
                pinview?.let { pv ->
                    mobileVerificationResponse?.let { mvr ->
                        if (pinview.value.isNotEmpty()) {
                            // Clears any earlier error message while the verification request is
                            // in flight.
                            mTvOtpError.apply {
                                text = null
                                visibility = View.VISIBLE
                            }
                            SystemUtil.setupHideKeyboardOnTouch(this@OnBoardingOtherDetailsFragment.mPinViewOtp, activity)
                            val params = PostMobileVerificationModel()
                            val mobile = MobileVerification()
                            params.mobileVerification = mobile
                            mobile.otp = pv.value
                            mobile.sessionId = mvr.details
                            // Shows the loader in place of the resend link until a verify callback
                            // swaps them back.
                            mLlOtpLoader.visibility = View.VISIBLE
                            mTvResendOtp.visibility = View.GONE
                            otpAttemptCount++
                            mPresenter.verifyOtp(params)
                            FirebaseAnalyticsService.logEvent(
                                "sign_up_otp_verify_clicked",
                                "action",
                                "Clicked Verify OTP"
                            )
                        }
                    }
                }
            }
            // Hides the keyboard for all four text fields so the form opens without one.
            hideKeyboard()
            // Settings mode starts verified and onboarding mode unverified. onTextChangedMobile,
            // OTP callbacks and populateOtherDetails replace this later.
            mobileVerified = !fromOnboarding
            updateNextButtonState()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in initializeCommon : " + e.message)
        }
    }

    private fun bindClickListeners() {
        mCancelBtnClickTv.setOnClickListener { onClickCancelBtnClickTv() }
        mDoneBtnClickTv.setOnClickListener { onClickDoneBtnClickTv() }
    }

    /**
     * Shows dobCalendar as "dd MMM, yyyy" in the US locale, so 5 March of year Y appears as "05
     * Mar, Y". Setting the text fires onTextChangedDob, which sets dobSelected.
     */
    fun updateDobField() {
        val sdf = SimpleDateFormat(
            "dd MMM, yyyy",
            Locale.US
        )
        dobCalendar?.let {
            mEtDob.setText(sdf.format(it.time))
            mTvDOBError.visibility = View.GONE
        }
    }

    /**
     * Unchecked buttons take the secondary text colour and checked ones the accent colour. SRC_IN
     * makes the tint replace the button's own colours. BlendMode is only available from API 29
     * (Q), so older releases use the equivalent PorterDuff mode.
     */
    fun applyRadioTint(radio: RadioButton) {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val tints = intArrayOf(mColorTextSecondary, accentColor)
        radio.buttonTintList = android.content.res.ColorStateList(states, tints)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            radio.buttonTintBlendMode = BlendMode.SRC_IN
        } else {
            radio.buttonTintMode = PorterDuff.Mode.SRC_IN
        }
        radio.invalidate()
    }

    /**
     * Stops the Next spinner and shows the server reason, or a generic message when the reason is
     * null or empty.
     */
    override fun showSaveDetailsError(errorReason: String?) {
        hideNextButtonLoader()
        if (errorReason.isNullOrEmpty()) {
            showMessage(mStringSomethingWenWrong)
        } else {
            showMessage(errorReason)
        }
    }

    /**
     * Presenter callback carrying the stored profile that initializeForSettings requested.
     */
    override fun showAdditionalInfo(information: ProfileAdditionalInformation?) {
        populateOtherDetails(information)
    }

    /**
     * At 3 or more attempts the max-attempt path takes over; for example, the third wrong code
     * gives a count of 3 and locks input. Otherwise the message is shown, the pin is cleared for
     * another try, and resend is offered again.
     */
    override fun showOtpVerificationError(message: String?) {
        if (otpAttemptCount >= 3) {
            showOtpVerifyMaxAttemptError()
        } else {
            mTvOtpError.apply {
                text = message
                visibility = View.VISIBLE
            }
            mTvResendOtp.visibility = View.VISIBLE
            mLlOtpLoader.visibility = View.GONE
            mobileVerified = false
            if (mPinViewOtp.value.isNotEmpty()) {
                mPinViewOtp.clearValue()
            }
            updateNextButtonState()
        }
    }

    /**
     * Reads the user from the host again rather than from the user field, and forwards it only
     * when it is non-null.
     */
    override fun onProfileUpdated() {
        hideNextButtonLoader()
        val user = listener?.getUser()
        if (user != null) {
            listener?.onUserUpdated(user)
        }
    }

    /**
     * Disables pin input until a new code is sent; showOtpScreen, reached through
     * showMobileVerificationResult, enables it again.
     */
    override fun showOtpVerifyMaxAttemptError() {
        mTvOtpError.apply {
            text = mStringVerifyOtpMaxAttemptError
            visibility = View.VISIBLE
        }
        mTvResendOtp.visibility = View.VISIBLE
        mLlOtpLoader.visibility = View.GONE
        mobileVerified = false
        if (mPinViewOtp.value.isNotEmpty()) {
            mPinViewOtp.clearValue()
        }
        mPinViewOtp.disableInput()
        updateNextButtonState()
    }

    /**
     * Tapping OK in the dialog closes the OTP overlay.
     */
    override fun showSendOtpMaxAttemptError() {
        DialogBuilderUtil.showAlertDialog(
            activityContext,
            null,
            mStringSendOtpMaxAttemptError,
            mStringOk,
            null,
            DialogInterface.OnClickListener { _, _ ->
                hideOtpScreen()
            },
            null,
            false,
            organization?.id ?: 0
        )
    }

    /**
     * Restores the Verify label and the resend link and hides both loaders, so the user can retry.
     * A null reason is passed to showMessage unchanged.
     */
    override fun showSendOtpError(errorReason: String?) {
        mTvMobileVerifyLabel.visibility = View.VISIBLE
        mPbMobileVerifyLoader.visibility = View.GONE
        mPbResendOtpLoader.visibility = View.GONE
        mTvResendOtp.visibility = View.VISIBLE
        showMessage(errorReason)
    }

    /**
     * In onboarding mode the save is followed by a profile update that records the step
     * (addAdditionalDetails, or 2 when absent) and tacAccepted "true"; onProfileUpdated then hands
     * the user back to the host. With no user, no update is sent. Settings mode closes the host
     * right away.
     */
    override fun onDetailsSaved() {
        if (fromOnboarding) {
            val requestBody = UpdateProfileParameters()
            requestBody.step = organization?.onBoardingOptions?.addAdditionalDetails ?: 2
            val profileAttributes = ProfileAttributes()
            requestBody.profileAttributes = profileAttributes
            profileAttributes.tacAccepted = "true"
            user?.let {
                if (hasPresenter) {
                    mPresenter.updateProfile(requestBody, it.id, it.organizationId)
                }
            }
        } else {
            listener?.closeActivity()
        }
    }

    /**
     * Records the confirmed number so that editing the field and typing it back restores the
     * verified state.
     */
    override fun showVerificationResult(response: MobileVerificationResponse?) {
        hideOtpScreen()
        showVerifiedState()
        mobileVerified = true
        verifiedMobileNumber = mEtMobile.text.toString()
        updateNextButtonState()
    }

    /**
     * Shows the overlay and starts its countdown, then stores the response whose details field is
     * used as the session id for verifyOtp.
     */
    override fun showMobileVerificationResult(mobileVerificationResponse: MobileVerificationResponse?) {
        showOtpScreen()
        this.mobileVerificationResponse = mobileVerificationResponse
    }

    override fun showUpdateProfileError(errorReason: String?) {
        hideNextButtonLoader()
        if (errorReason.isNullOrEmpty()) {
            showMessage(mStringSomethingWenWrong)
        } else {
            showMessage(errorReason)
        }
    }

    /**
     * Restores the button label. The mode is decided from source directly, which gives the same
     * result as fromOnboarding.
     */
    override fun hideNextButtonLoader() {
        mBtnNext.text = if ("from_onboarding".equals(source, true)) {
            mStringNext
        } else {
            mStringUpdate
        }
        mProgressNextButton.visibility = View.GONE
    }

    /**
     * Blanks the label so only the progress bar shows on the button.
     */
    override fun showNextButtonLoader() {
        mBtnNext.text = ""
        mProgressNextButton.visibility = View.VISIBLE
    }

    /**
     * A null list counts as no results and stops paging. A page of exactly 20, the page size both
     * search calls use, means more may exist. After 20 items onLoadMore asks for offset 20; a page
     * of 7 stops paging.
     */
    override fun showPinCodes(pinCodeModelList: List<PinCodeModel>?) {
        mSearchProgress.visibility = View.GONE
        if (pinCodeModelList == null) {
            showNoSearchResults()
            pinCodeSearchAdapter?.setMoreDataAvailable(false)
            pinCodeSearchAdapter?.appendItems(null)
        } else {
            pinCodeSearchAdapter?.setMoreDataAvailable(pinCodeModelList.size == 20)
            pinCodeSearchAdapter?.appendItems(pinCodeModelList as ArrayList<PinCodeModel>)
            showSearchResults()
        }
    }

    override fun showGenericError() {
        showMessage(mStringSomethingWenWrong)
    }

    /**
     * Hides the search spinner so a failed search does not leave it spinning.
     */
    override fun showPinCodeSearchError() {
        mSearchProgress.visibility = View.GONE
        showMessage(mStringSomethingWenWrong)
    }

    /**
     * Server dates arrive as "MM-dd-yyyy" (e.g. "03-05-2001") and are shown as "dd MMM, yyyy" ("05
     * Mar, 2001"). Every completion flag except mobileValid is set to true whatever the profile
     * holds, so a loaded profile starts from a complete form.
     */
    private fun populateOtherDetails(details: ProfileAdditionalInformation?) {
        // A null profile leaves the form unchanged. A dob the formatter cannot parse throws, jumps
        // to the catch and shows the generic message, and the later fields stay unfilled. A null
        // dob leaves dobCalendar as it was, and that value is still displayed.
        details?.let { profile ->
            try {
                val formatter = SimpleDateFormat("MM-dd-yyyy", Locale.US)
                profile.dob?.let { dob ->
                    formatter.parse(dob)?.let { date ->
                        dobCalendar?.time = date
                    }
                }
                val sdf = SimpleDateFormat(
                    "dd MMM, yyyy",
                    Locale.US
                )
                mEtDob.setText(sdf.format(dobCalendar?.time))
                dobSelected = true
                // Gender codes: 0 selects male, 1 female, and any other value, including null,
                // selects other.
                when {
                    profile.gender == 0 -> mRadioButtonMale.isChecked = true
                    profile.gender == 1 -> mRadioButtonFemale.isChecked = true
                    else -> mRadioButtonOther.isChecked = true
                }
                genderSelected = true
                mEtCity.setText(profile.city)
                citySelected = true
                countrySelected = true
                mEtState.setText(profile.state)
                stateSelected = true
                val mobileNumber = profile.mobileNumber
                // Setting this text fires onTextChangedMobile, which recomputes mobileValid and
                // mobileVerified. The explicit mobileVerified assignment below runs afterwards and
                // overrides what that callback decided.
                mEtMobile.setText(mobileNumber?.substringAfter("-"))
                mEtPinCode.setText(profile.zip)
                pinCodeSelected = true
                // A null verification flag counts as unverified.
                mobileVerified = profile.isMobileVerified ?: false
                if (mobileVerified) {
                    this@OnBoardingOtherDetailsFragment.verifiedMobileNumber = mEtMobile.text.toString()
                    mTvMobileVerifyLabel.visibility = View.GONE
                    mIvMobileVerifiedCheck.visibility = View.VISIBLE
                    mPbMobileVerifyLoader.visibility = View.GONE
                } else {
                    mTvMobileVerifyLabel.visibility = View.VISIBLE
                    mIvMobileVerifiedCheck.visibility = View.GONE
                    mPbMobileVerifyLoader.visibility = View.GONE
                }
                hideKeyboard()
                updateNextButtonState()
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) Timber.e("setOtherDetailsData error ==>> " + e.message)
                showMessage(mStringSomethingWenWrong)
            }
        }
    }

    /**
     * Assumes the host implements the listener; otherwise the !! throws.
     */
    @OnClick(R.id.fsp_back_arrow)
    fun onClickBackArrow() {
        listener!!.closeActivity()
    }

    /**
     * Closes the overlay and drops any results and selection without touching the form.
     */
    private fun onClickCancelBtnClickTv() {
        closeSearchView()
        hideSearchResults()
    }

    /**
     * Fills pin code, city and state from the tapped result. Without a tapped result, only the pin
     * code error message appears and the overlay stays open.
     */
    private fun onClickDoneBtnClickTv() {
        val searchedPinCode = selectedPinCode
        if (searchedPinCode == null) {
            showMessage(mStringPinCodeErrorMsg)
        } else {
            closeSearchView()

            mEtPinCode.setText(searchedPinCode.pinCode.toString())
            pinCodeSelected = true

            // The result's district is what fills the city field.
            mEtCity.setText(searchedPinCode.district)
            citySelected = true

            mEtState.setText(searchedPinCode.state)
            stateSelected = true

            mTvPincodeError.visibility = View.GONE
            updateNextButtonState()
        }
    }

    /**
     * Cancels the running countdown before asking for a new code; showOtpScreen starts a fresh one
     * when the code arrives.
     */
    @OnClick(R.id.tv_otherDetailsOtp_resendOtp)
    fun onClickResendOtp() {
        mTvResendOtp.visibility = View.GONE
        mPbResendOtpLoader.visibility = View.VISIBLE
        otpCountDownTimer?.cancel()
        if (mPinViewOtp.value.isNotEmpty()) {
            mPinViewOtp.clearValue()
        }
        requestOtp()
    }

    /**
     * Checks in order: dob, gender, pin code, then mobile validity and verification, stopping at
     * the first gap. For example, with every field filled but the number unverified, focus moves
     * to mobile and its error shows. City, state and country are not checked separately.
     */
    @OnClick(R.id.btn_otherDetails_next)
    fun onClickNext() {
        if (!dobSelected) {
            mEtDob.requestFocus()
            mTvDOBError.visibility = View.VISIBLE
        } else if (!genderSelected) {
            mTvGenderError.visibility = View.VISIBLE
        } else if (!pinCodeSelected) {
            mEtPinCode.requestFocus()
            mTvPincodeError.visibility = View.VISIBLE
        } else if (!mobileValid || !mobileVerified) {
            mEtMobile.requestFocus()
            mTvMobileError.visibility = View.VISIBLE
        } else {
            val postProfileAdditionalInformation = PostProfileAdditionalInformation()
            postProfileAdditionalInformation.profileAttributes = ProfileAttributes()
            postProfileAdditionalInformation.billingAddress = ProfileAdditionalInformation()
            // Uses the same "MM-dd-yyyy" pattern that populateOtherDetails parses, so saved and
            // loaded dates round-trip.
            val format = SimpleDateFormat("MM-dd-yyyy", Locale.US)
            postProfileAdditionalInformation.profileAttributes?.let { profileAttributes ->
                dobCalendar?.time?.let {
                    profileAttributes.dateOfBirth = format.format(it)
                }
                // Codes 0, 1 and 2 match the mapping populateOtherDetails reads back.
                profileAttributes.gender = when {
                    mRadioButtonMale.isChecked -> 0
                    mRadioButtonFemale.isChecked -> 1
                    else -> 2
                }
                // The "+91-" prefix is what populateOtherDetails strips with substringAfter("-"):
                // "+91-1234567890" loads back as "1234567890".
                profileAttributes.mobileNumber = "+91-" + mEtMobile.text
            }
            postProfileAdditionalInformation.billingAddress?.let { profileAdditionalInformation ->
                profileAdditionalInformation.lxpUserId = user?.id ?: 0
                profileAdditionalInformation.city = mEtCity.text?.toString()
                profileAdditionalInformation.zip = mEtPinCode.text?.toString()
                profileAdditionalInformation.state = mEtState.text?.toString()
                profileAdditionalInformation.country = mEtCountry.text?.toString()
                profileAdditionalInformation.isMobileVerified = mobileVerified
            }
            if (hasPresenter) {
                mPresenter.saveAdditionalInformation(postProfileAdditionalInformation)
            }
            // Analytics is sent as soon as the save is requested, without waiting for its result;
            // the letter is "" when no gender button is checked.
            CleverTapUtil.trackUserDobAndGender(
                user,
                dobCalendar?.time,
                if (mRadioButtonMale.isChecked) {
                    "M"
                } else if (mRadioButtonFemale.isChecked) {
                    "F"
                } else if (mRadioButtonOther.isChecked) {
                    "T"
                } else ""
            )
        }
    }

    /**
     * Opens on the latest allowed date, caps the picker there, and sets the earliest date to 100
     * years before today. Nothing opens when there is no context.
     */
    @OnClick(R.id.til_otherDetails_dobTitle, R.id.et_otherDetails_dob)
    fun onClickDob() {
        val minCalendar = dobMaxCalendar
        if (minCalendar != null) {
            val dialog = activityContext?.let {
                DatePickerDialog(
                    it,
                    dateSetListener,
                    minCalendar.get(Calendar.YEAR),
                    minCalendar.get(Calendar.MONTH),
                    minCalendar.get(Calendar.DAY_OF_MONTH)
                )
            }

            dialog?.datePicker?.maxDate = minCalendar.timeInMillis

            val minYearCalender = Calendar.getInstance()
            minYearCalender.add(Calendar.YEAR, -100)

            dialog?.datePicker?.minDate = minYearCalender.timeInMillis
            dialog?.show()
        }
    }

    /**
     * Marks the current pin code in the adapter, then toggles the overlay open through
     * closeSearchView. hideSearchResults then resets the list and selectedPinCode.
     */
    @OnClick(R.id.et_otherDetails_pinCode)
    fun onClickPinCode() {
        if (isNotNull(mEtPinCode)
            && isNotNull(mEtPinCode.text)) {
            pinCodeSearchAdapter?.setSelectedPinCode(mEtPinCode.text.toString())
        }
        closeSearchView()
        hideSearchResults()
    }

    /**
     * Taps are ignored until the number passes the check in onTextChangedMobile.
     */
    @OnClick(R.id.tv_otherDetails_mobileVerify)
    fun onClickVerifyButton() {
        if (mobileValid) {
            requestOtp()
            showVerifyingState()
        }
    }

    @OnClick(R.id.tv_otherDetailsOtp_cancel)
    fun onClickCancelOtp() {
        hideOtpScreen()
    }

    /**
     * Any change marks the date as chosen, including programmatic setText calls from
     * updateDobField and populateOtherDetails.
     */
    @OnTextChanged(R.id.et_otherDetails_dob)
    fun onTextChangedDob() {
        dobSelected = true
        updateNextButtonState()
    }

    /**
     * A valid number has exactly 10 digits and does not start with 0: "1234567890" passes, while
     * "0123456789" and "12345" fail.
     */
    @OnTextChanged(R.id.et_otherDetails_mobile)
    fun onTextChangedMobile() {
        val isValidLength = PresentationUtility.hasText(mEtMobile.text.toString())
        mobileValid = isValidLength && """^[1-9]\d{9}$""".toRegex().matches(mEtMobile.text!!)
        if (mobileValid) {
            clearErrorTint(mEtMobile)
            mTvMobileError.visibility = View.GONE
            mTvMobileLabel.setTextColor(mColorTextPrimary)
            // Retyping a number that was already confirmed restores the verified state without a
            // new OTP.
            if (mEtMobile.text.toString().equals(verifiedMobileNumber, true)) {
                showVerifiedState()
                mobileVerified = true
            } else {
                showUnverifiedState()
                mobileVerified = false
            }
        } else {
            // mobileVerified is left as it was here, but mobileValid being false is enough to
            // block Next and dim the button.
            setErrorTint(mEtMobile)
            mTvMobileError.visibility = View.VISIBLE
            mTvMobileLabel.setTextColor(mColorRed)
            showUnverifiedState()
        }
        updateNextButtonState()
    }

    /**
     * Each change restarts the search: the previous request is cancelled, the list is cleared, and
     * the first page (20 items, offset 0) is requested. Below 3 characters, for example "56", the
     * search is cancelled and the hint is shown. Without connectivity only a message is shown, and
     * the query is not stored.
     */
    @OnTextChanged(R.id.etv_otherDetails_search)
    fun onTextChangedSearch() {
        if (SystemUtil.hasInternetConnection(activityContext)) {
            val query = mEtSearchPinCode.text.toString()
            searchText = query
            if (PresentationUtility.hasText(query) && query.length > 2) {
                mSearchProgress.visibility = View.VISIBLE
                pinCodeSearchAdapter?.clearItems()
                mPresenter.cancelPinCodeSearch()
                mPresenter.searchPinCodes(query, 20, 0)
            } else {
                mSearchProgress.visibility = View.GONE
                hideSearchResults()
                mPresenter.cancelPinCodeSearch()
                pinCodeSearchAdapter?.clearItems()
            }
        } else {
            showMessage(mStringNoInternet)
        }
    }

    /**
     * Removes the red filter that setErrorTint applied.
     */
    private fun clearErrorTint(et: AppCompatEditText) {
        val background = et.background
        background.clearColorFilter()
    }

    /**
     * mutate() gives this field its own drawable state, so the red filter does not spread to other
     * views sharing the same background.
     */
    private fun setErrorTint(editText: AppCompatEditText) {
        editText.background
            .mutate()
            .setColorFilter(mColorRed, PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Only changes the button's look. The button stays clickable either way, and onClickNext does
     * the validation. All eight flags must be true for the active style.
     */
    private fun updateNextButtonState() {
        if (dobSelected && genderSelected && citySelected
            && pinCodeSelected && stateSelected && countrySelected
            && mobileValid && mobileVerified
        ) {
            mBtnNext.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, mColorActiveColor)
            mBtnNext.setTextColor(mColorWhite)
            return
        }
        mBtnNext.background = mDrawableDeavtiveButtonBackground
        mBtnNext.setTextColor(mColorTextSecondary)
    }

    /**
     * The Verify label takes the accent colour when the number is valid and grey otherwise.
     */
    private fun showUnverifiedState() {
        mIvMobileVerifiedCheck.visibility = View.GONE
        mTvMobileVerifyLabel.visibility = View.VISIBLE
        mPbMobileVerifyLoader.visibility = View.GONE
        mTvMobileVerifyLabel.setTextColor(if (mobileValid) accentColor else mColorTextSecondary)
    }

    private fun showVerifyingState() {
        mIvMobileVerifiedCheck.visibility = View.GONE
        mTvMobileVerifyLabel.visibility = View.GONE
        mPbMobileVerifyLoader.visibility = View.VISIBLE
    }

    private fun showVerifiedState() {
        mIvMobileVerifiedCheck.visibility = View.VISIBLE
        mTvMobileVerifyLabel.visibility = View.GONE
        mPbMobileVerifyLoader.visibility = View.GONE
    }

    private fun showSearchResults() {
        mRvSearchResult.visibility = View.VISIBLE
        mTvSearchViewHint.visibility = View.GONE
        mTvSearchViewSecondaryHint.visibility = View.GONE
        mLottieNoResultFound.visibility = View.GONE
        mTvSearchNoResultMessage.visibility = View.GONE
    }

    /**
     * The message includes the typed query through the format string.
     */
    private fun showNoSearchResults() {
        mRvSearchResult.visibility = View.GONE
        mTvSearchViewHint.visibility = View.GONE
        mTvSearchViewSecondaryHint.visibility = View.GONE
        mLottieNoResultFound.visibility = View.VISIBLE
        mTvSearchNoResultMessage.visibility = View.VISIBLE
        mTvSearchNoResultMessage.text = String.format(
            mStringNoSearchResult,
            mEtSearchPinCode.text.toString()
        )
    }

    /**
     * Also clears selectedPinCode, so a later Done needs a new selection.
     */
    private fun hideSearchResults() {
        selectedPinCode = null
        pinCodeSearchAdapter?.clearItems()
        mRvSearchResult.visibility = View.GONE
        mTvSearchViewHint.visibility = View.VISIBLE
        mTvSearchViewSecondaryHint.visibility = View.VISIBLE
        mLottieNoResultFound.visibility = View.GONE
        mTvSearchNoResultMessage.visibility = View.GONE
    }

    /**
     * Starts a fresh attempt count for the new code and sends the field text without the "+91-"
     * prefix. Callers handle the UI: Verify shows its spinner, and resend shows its own loader.
     */
    private fun requestOtp() {
        otpAttemptCount = 0
        val generateOtp = PostMobileVerificationModel()
        val mobileVerification = MobileVerification()
        generateOtp.mobileVerification = mobileVerification
        mobileVerification.mobileNumber = mEtMobile.text.toString()
        mPresenter.sendOtp(generateOtp)

        FirebaseAnalyticsService.logEvent(
            "sign_up_otp_generate_clicked",
            "action",
            "Clicked Generate OTP"
        )

    }

    /**
     * Despite its name, this toggles the overlay, hiding it when it is visible and showing it
     * otherwise, so onClickPinCode uses it to open the search.
     */
    private fun closeSearchView() {
        SystemUtil.hideEditTextKeyboard(activityContext, mEtSearchPinCode)
        val transition = Slide(Gravity.BOTTOM).apply {
            setDuration(TRANSITION_DURATION_MILLIS)
            addTarget(mCLSearchView)
        }
        TransitionManager.beginDelayedTransition(mClParent, transition)
        // Clearing the query fires onTextChangedSearch. With connectivity that cancels any search
        // and shows the hint; without it, the no-internet message appears.
        mEtSearchPinCode.setText(null)
        pinCodeSearchAdapter?.clearItems()
        mCLSearchView.visibility =
            if (mCLSearchView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /**
     * Closes the overlay, stops the countdown and drops any partly typed code.
     */
    private fun hideOtpScreen() {
        try {
            mClOtpView.visibility = View.GONE
            otpCountDownTimer?.cancel()
            if (mPinViewOtp.value.isNotEmpty()) {
                mPinViewOtp.clearValue()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("hideOtpScreen error ==>> " + e.message)
        }
    }

    /**
     * Resets the overlay to a clean state, re-enables pin input after a max-attempt lock, and
     * starts the countdown.
     */
    private fun showOtpScreen() {
        showUnverifiedState()
        mClOtpView.visibility = View.VISIBLE
        mTvOtpError.apply {
            text = null
            visibility = View.GONE
        }
        mLlOtpLoader.visibility = View.GONE
        mPbResendOtpLoader.visibility = View.GONE
        mTvResendOtp.visibility = View.VISIBLE
        mPinViewOtp.enableInput()
        mPinViewOtp.requestPinFocus()
        val formatter = DecimalFormat("00")
        // onFinish does nothing, so the display stops at the last tick value when time runs out.
        otpCountDownTimer = object : CountDownTimer(OTP_TIMEOUT_MILLIS, TICK_INTERVAL_MILLIS) {
            override fun onFinish() {
            }
            override fun onTick(millisUntilFinished: Long) {
                // With 299000 ms left, minutes = 299000 / 60000 % 60 = 4 and seconds = 299 % 60 =
                // 59, shown as "04" and "59".
                val minutes = millisUntilFinished / 60000 % 60
                val seconds = millisUntilFinished / 1000 % 60
                // Skips the update when the lateinit timer view has not been assigned.
                if (::mTvOtpTimer.isInitialized) {
                    mTvOtpTimer.text = String.format(
                        mOtpTimerFormat,
                        formatter.format(minutes), formatter.format(seconds)
                    )
                }
            }
        }.start()
    }

    /**
     * Hides the keyboard for each text field the user can type into on the main form.
     */
    private fun hideKeyboard() {
        SystemUtil.hideEditTextKeyboard(activityContext, mEtPinCode)
        SystemUtil.hideEditTextKeyboard(activityContext, mEtMobile)
        SystemUtil.hideEditTextKeyboard(activityContext, mEtCity)
        SystemUtil.hideEditTextKeyboard(activityContext, mEtState)
    }

    /**
     * Host contract: closeActivity serves the back arrow and a settings save, and onUserUpdated
     * receives the user after an onboarding profile update.
     */
    interface OnBoardingOtherDetailsListener {
        fun closeActivity()
        fun getOrganization(): Organization?
        fun getSessionManagerService(): SessionManagerService?
        fun getSource(): String?
        fun getUser(): User?
        fun onNavigateBack()
        fun onUserUpdated(user: User?)
    }

}
