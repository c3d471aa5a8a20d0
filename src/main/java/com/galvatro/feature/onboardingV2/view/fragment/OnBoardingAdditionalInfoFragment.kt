/*
 * Drives a form that collects date of birth, gender, billing address, mobile number and an
 * optional GST code, and hands the result to OnBoardingAdditionalInfoPresenter. Each input has a
 * boolean validity flag, set by its text-change or selection handler, and updateNextButton enables
 * the next button only when all ten flags are true. The host activity must implement
 * OnBoardingAdditionalInfoListener. Its source chooses onboarding mode, which shows a step header,
 * or update mode, which asks the presenter for stored data and locks date of birth, gender and
 * country. Clicking next builds a PostProfileAdditionalInformation from the fields and passes it
 * to the presenter. The view callbacks below then either advance the onboarding step, close the
 * activity, or restore the button and show an error.
 */
package com.galvatro.feature.onboardingV2.view.fragment

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostProfileAdditionalInformation
import com.galvatro.domain.model.ProfileAdditionalInformation
import com.galvatro.domain.model.ProfileAttributes
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.onboardingV2.di.components.OnBoardingV2Component
import com.galvatro.feature.onboardingV2.presenter.OnBoardingAdditionalInfoPresenter
import com.galvatro.feature.onboardingV2.view.viewgroup.OnBoardingAdditionalInfoView
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.LoadDataFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import kotlin.jvm.JvmField

import timber.log.Timber

/**
 * The presenter is injected in setupViews, and all views, colours, strings and drawables are bound
 * by ButterKnife in onCreateView. Bound members can't be used before onCreateView, and the
 * presenter can't be used before onActivityCreated.
 */
class OnBoardingAdditionalInfoFragment : LoadDataFragment(), OnBoardingAdditionalInfoView {
    /**
     * Injected in setupViews, not at construction, so onDestroyView checks isInitialized before it
     * unsubscribes.
     */
    @Inject
    lateinit var mPresenter: OnBoardingAdditionalInfoPresenter

    @BindView(R.id.tv_additionalInfo_screenSequence)
    lateinit var mTvScreenSequence: AppCompatTextView

    @BindView(R.id.til_additionalInfo_dobTitle)
    lateinit var mTilDob: TextInputLayout

    @BindView(R.id.rg_additionalInfo_gender)
    lateinit var mRadioGroupGender: RadioGroup

    @BindView(R.id.rbtn_additionalInfo_male)
    lateinit var mRadioButtonMale: RadioButton

    @BindView(R.id.rbtn_additionalInfo_female)
    lateinit var mRadioButtonFemale: RadioButton

    @BindView(R.id.til_additionalInfo_addressLine1)
    lateinit var mTilAddressLine1: TextInputLayout

    @BindView(R.id.til_additionalInfo_addressLine2)
    lateinit var mTilAddressLine2: TextInputLayout

    @BindView(R.id.til_additionalInfo_pinCode)
    lateinit var mTilPinCode: TextInputLayout

    @BindView(R.id.til_additionalInfo_city)
    lateinit var mTilCity: TextInputLayout

    @BindView(R.id.til_additionalInfo_state)
    lateinit var mTilState: TextInputLayout

    @BindView(R.id.til_additionalInfo_country)
    lateinit var mTilCountry: TextInputLayout

    @BindView(R.id.til_additionalInfo_mobile)
    lateinit var mTilMobile: TextInputLayout

    @BindView(R.id.btn_additionalInfo_next)
    lateinit var mBtnNext: AppCompatButton

    @BindView(R.id.pb_additionalInfo_nextProgress)
    lateinit var mProgressNextButton: ProgressBar

    @BindView(R.id.et_additionalInfo_dobTitle)
    lateinit var mEtDob: TextInputEditText

    @BindView(R.id.et_additionalInfo_addressLine1)
    lateinit var mEtAddressLine1: TextInputEditText

    @BindView(R.id.et_additionalInfo_addressLine2)
    lateinit var mEtAddressLine2: TextInputEditText

    @BindView(R.id.et_additionalInfo_pinCode)
    lateinit var mEtPinCode: TextInputEditText

    @BindView(R.id.et_additionalInfo_city)
    lateinit var mEtCity: TextInputEditText

    @BindView(R.id.et_additionalInfo_state)
    lateinit var mEtState: TextInputEditText

    @BindView(R.id.et_additionalInfo_country)
    lateinit var mEtCountry: TextInputEditText

    @BindView(R.id.et_additionalInfo_mobile)
    lateinit var mEtMobile: TextInputEditText

    @BindView(R.id.et_additionalInfo_gstCode)
    lateinit var mEtGstCode: TextInputEditText

    @BindView(R.id.til_additionalInfo_gstCode)
    lateinit var mTilGstCode: TextInputLayout

    @BindColor(R.color.text_color_v2)
    @JvmField
    var mColorActiveColor: Int = 0

    @BindColor(R.color.onBoarding_inactive_background_v2)
    @JvmField
    var mColorInActiveColor: Int = 0

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0

    @BindString(R.string.next_button_text)
    lateinit var mStringNext: String

    @BindString(R.string.onBoarding_screen_sequence)
    lateinit var mStringScreenSequence: String

    @BindString(R.string.profile_update)
    lateinit var mStringUpdate: String

    @BindString(R.string.onBoarding_additional_info_city_error)
    lateinit var mStringCityError: String

    @BindString(R.string.onBoarding_additional_info_states_title)
    lateinit var mStringStatesTitle: String

    @BindString(R.string.onBoarding_additional_info_pincode_error)
    lateinit var mStringPinCodeError: String

    @BindString(R.string.onBoarding_additional_info_mobile_error)
    lateinit var mStringMobileError: String

    @BindString(R.string.onBoarding_additional_info_gst_code_error)
    lateinit var mStringGstCodeError: String

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWenWrong: String

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeavtiveButtonBackground: Drawable

    /**
     * Replaced on every state click and kept so bottomSheetListener can dismiss the sheet after a
     * state is picked.
     */
    private var bottomSheetDialog: AdditionalInfoBottomSheetDialog? = null

    /**
     * True only when the listener's source equals "from_onboarding", ignoring case.
     * onActivityCreated and onSaveSuccess use it to choose between onboarding and update
     * behaviour.
     */
    private var fromOnboarding = false

    /**
     * Set in onCreate only when the host activity implements the interface. Otherwise it stays
     * null, and source, organization, user and sessionManager stay null too.
     */
    var listener: OnBoardingAdditionalInfoListener? = null
    var source: String? = null
    private var organization: Organization? = null
    private var user: User? = null
    private var sessionManager: SessionManagerService? = null
    var mContext: Context? = null
    var unbinder: Unbinder? = null
    /**
     * Now minus eighteen years, the latest date the picker allows.
     */
    private var maxDobCalendar: Calendar? = null
    /**
     * Holds the picked or loaded birth date. It starts at the current time, and onClickNext
     * formats it for the server.
     */
    private var dobCalendar: Calendar? = null
    private var dateSetListener: DatePickerDialog.OnDateSetListener? = null
    /**
     * The last picked or loaded state, passed to the bottom sheet as its current selection.
     */
    private var selectedState: String? = null
    private var dobValid = false
    private var genderValid = false
    private var addressLine1Valid = false
    private var addressLine2Valid = true
    private var pinCodeValid = false
    private var cityValid = false
    private var stateValid = false
    private var countryValid = true
    private var mobileValid = false
    private var gstCodeValid = true

    /**
     * Every validator and populateProfile call this after changing a flag. Any false flag swaps in
     * the inactive drawable and the secondary text colour and disables the button.
     */
    private fun updateNextButton() {
        if (dobValid && genderValid && addressLine1Valid && addressLine2Valid &&
            cityValid && pinCodeValid && stateValid &&
            countryValid && mobileValid && gstCodeValid
        ) {
            mBtnNext.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, mColorActiveColor)
            mBtnNext.isEnabled = true
            mBtnNext.setTextColor(mColorWhite)
        } else {
            mBtnNext.background = mDrawableDeavtiveButtonBackground
            mBtnNext.isEnabled = false
            mBtnNext.setTextColor(mColorTextSecondary)
        }
    }

    /**
     * Runs after onCreate has read the listener and onCreateView has bound the views, so
     * fromOnboarding is already known and setupViews can touch widgets.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()
        if (fromOnboarding) {
            showNewUserHeader()
        } else {
            setupUpdateMode()
        }
    }

    /**
     * Copies the host activity's listener values here so they are ready before onActivityCreated
     * picks the mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity
        this.mContext = activity
        if (activity is OnBoardingAdditionalInfoListener) {
            this.listener = activity
        }
        listener?.let {
            source = it.source
            organization = it.organization
            user = it.user
            sessionManager = it.sessionManager
            fromOnboarding = "from_onboarding".equals(source, ignoreCase = true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.fragment_on_boarding_additional_info, container, false)
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Teardown is wrapped so that an exception is logged, when EdDataConstant.enableFlag is
        // set, instead of propagating.
        runCatching {
            if (this::mPresenter.isInitialized) {
                mPresenter.unsubscribe()
            }
            unbinder?.unbind()
        }.onFailure {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onDestroyView ==>> ${it.message}")
        }
    }

    private fun setupViews() {
        // Injection and attachView must come before any presenter call, which is why
        // onActivityCreated runs setupViews ahead of setupUpdateMode.
        getComponent(OnBoardingV2Component::class.java).injectAdditionalInfo(this)
        mPresenter.attachView(this)
        dobCalendar = Calendar.getInstance()
        // The picker opens on this date, and onClickDob sets it as maxDate.
        maxDobCalendar = Calendar.getInstance().apply {
            add(Calendar.YEAR, -18)
        }
        // The picked date is written into dobCalendar. updateDobText's setText then fires
        // onTextChangedDob, which marks the date valid.
        dateSetListener =
            DatePickerDialog.OnDateSetListener { _: DatePicker?, year: Int, month: Int, day: Int ->
                dobCalendar?.apply {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, month)
                    set(Calendar.DAY_OF_MONTH, day)
                }
                updateDobText()
            }
        // Any check in the group counts as a chosen gender, and nothing here sets it back to
        // false.
        mRadioGroupGender.setOnCheckedChangeListener { _: RadioGroup?, _: Int ->
            genderValid = true
            updateNextButton()
        }
        // Country has no text-change handler, so countryValid keeps its initial true.
        mEtCountry.setText("India")
        mEtCountry.isEnabled = false
    }

    private fun showNewUserHeader() {
        // The same count fills both placeholders of the sequence string.
        val nonMandatoryStepSequence = PresentationUtility.countOnBoardingSteps(organization)
        mTvScreenSequence.apply {
            visibility = View.VISIBLE
            text = String.format(
                mStringScreenSequence,
                nonMandatoryStepSequence,
                nonMandatoryStepSequence
            )
        }
        mBtnNext.text = mStringNext
    }

    /**
     * Stored data reaches the form through showAdditionalInfo and populateProfile. Date of birth,
     * gender and country are read-only in this mode.
     */
    private fun setupUpdateMode() {
        mBtnNext.text = mStringUpdate
        mPresenter.getAdditionalInfo()
        mEtDob.isEnabled = false
        mRadioGroupGender.isEnabled = false
        mRadioButtonMale.isEnabled = false
        mRadioButtonFemale.isEnabled = false
        mEtCountry.isEnabled = false
    }

    private fun populateProfile(additionalInfo: ProfileAdditionalInformation?) {
        additionalInfo?.run {
            // The server sends month-day-year and the field shows day, short month and year, so a
            // value for day 15 of month 03 appears as "15 Mar," followed by the year.
            val serverFormat = SimpleDateFormat("MM-dd-yyyy", Locale.US)

            // If dob is null, dobCalendar keeps the time it already had, and that time is still
            // displayed below.
            dob?.let {
                serverFormat.parse(it)?.let { date ->
                    dobCalendar?.apply {
                        time = date
                    }
                }
            }

            SimpleDateFormat("dd MMM, yyyy", Locale.US).run {
                mEtDob.setText(format(dobCalendar?.time))
            }
            dobValid = true
            // Gender 0 maps to male and any other value to female, the same encoding onClickNext
            // writes.
            if (gender == 0)
                mRadioButtonMale.isChecked = true
            else
                mRadioButtonFemale.isChecked = true
            genderValid = true

            mEtAddressLine1.setText(addressLine1)
            addressLine1Valid = true

            mEtAddressLine2.setText(addressLine2)
            addressLine2Valid = true

            mEtCity.setText(city)
            cityValid = true

            mEtCountry.setText(country)
            countryValid = true

            mEtState.setText(state)
            selectedState = state
            stateValid = true

            // Only the part after the first dash is shown, so "+91-9123456780" shows "9123456780".
            // A number without a dash is shown whole.
            mEtMobile.setText(mobileNumber?.substringAfter("-"))
            mobileValid = true

            mEtGstCode.setText(userGstinNumber)
            gstCodeValid = true

            mEtPinCode.setText(zip)
            pinCodeValid = true

            updateNextButton()
        }
    }

    @OnClick(R.id.til_additionalInfo_dobTitle, R.id.et_additionalInfo_dobTitle)
    fun onClickDob() {
        // Does nothing until setupViews has created maxDobCalendar, or when no context is held.
        // The dialog opens on the eighteen-year limit, not on the current choice.
        maxDobCalendar?.run {
            mContext?.let {
                DatePickerDialog(
                    it,
                    dateSetListener,
                    get(Calendar.YEAR),
                    get(Calendar.MONTH),
                    get(Calendar.DAY_OF_MONTH)
                )
            }.also { dateDialog ->
                dateDialog?.datePicker?.maxDate = this.timeInMillis
                dateDialog?.show()
            }
        }
    }

    /**
     * Setting the text also triggers onTextChangedDob.
     */
    fun updateDobText() {
        SimpleDateFormat("dd MMM, yyyy", Locale.US).run {
            mEtDob.setText(format(dobCalendar?.time))
        }
    }

    @OnClick(R.id.til_additionalInfo_state, R.id.et_additionalInfo_state)
    fun onClickState() {
        // Lists EdDataConstant.indianStatesWithLadakh with the current state preselected, and a
        // pick arrives in bottomSheetListener.
        bottomSheetDialog = AdditionalInfoBottomSheetDialog(
            mContext,
            EdDataConstant.indianStatesWithLadakh,
            mStringStatesTitle,
            selectedState,
            bottomSheetListener
        )
        bottomSheetDialog?.show()
    }

    @OnClick(R.id.btn_additionalInfo_next)
    fun onClickNext() {
        // Both nested objects are created first, because the run blocks below only execute on
        // non-null values.
        val postAdditionalInfo = PostProfileAdditionalInformation().apply {
            profileAttributes = ProfileAttributes()
            billingAddress = ProfileAdditionalInformation()
        }

        val serverFormat = SimpleDateFormat("MM-dd-yyyy", Locale.US)
        postAdditionalInfo.profileAttributes?.run {
            dateOfBirth = serverFormat.format(dobCalendar?.time)
            // Male gives 0 and anything else gives 1, the encoding populateProfile reads back.
            gender = if (mRadioButtonMale.isChecked) 0 else 1
            // Adds the prefix that populateProfile strips after the dash.
            mobileNumber = "+91-${mEtMobile.text}"
        }

        postAdditionalInfo.billingAddress?.run {
            // Falls back to 0 when no user is held.
            lxpUserId = user?.id ?: 0
            addressLine1 = mEtAddressLine1.text?.toString()
            addressLine2 = mEtAddressLine2.text?.toString()
            city = mEtCity.text?.toString()
            zip = mEtPinCode.text?.toString()
            state = mEtState.text?.toString()
            country = mEtCountry.text?.toString()
            userGstinNumber = mEtGstCode.text?.toString()
        }

        mPresenter.updateAdditionalInfo(postAdditionalInfo)
        //CleverTap
        CleverTapUtil.trackUserDobAndGender(
            user,
            dobCalendar?.time,
            when {
                // Tracking receives an empty string when neither gender button is checked.
                mRadioButtonMale.isChecked -> "M"
                mRadioButtonFemale.isChecked -> "F"
                else -> ""
            }
        )
    }

    @OnTextChanged(R.id.et_additionalInfo_dobTitle)
    fun onTextChangedDob() {
        // Any text marks the date valid, including text set by updateDobText or populateProfile.
        dobValid = true
        updateNextButton()
    }

    @OnTextChanged(R.id.et_additionalInfo_addressLine1)
    fun onTextChangedAddressLine1() {
        // Required field, valid with text of at most 50 characters. Unlike the pin code, city,
        // mobile and GST fields, it shows no error message.
        addressLine1Valid = PresentationUtility.hasText(mEtAddressLine1.text.toString())
                && mEtAddressLine1.text!!.length <= 50
        updateNextButton()
    }

    @OnTextChanged(R.id.et_additionalInfo_addressLine2)
    fun onTextChangedAddressLine2() {
        // Address line 2 is optional: only its length is checked
        addressLine2Valid = !PresentationUtility.hasText(mEtAddressLine2.text.toString())
                || mEtAddressLine2.text!!.length <= 50
        updateNextButton()
    }

    @OnTextChanged(R.id.et_additionalInfo_pinCode)
    fun onTextChangedPinCode() {
        // Six digits with a nonzero first digit, so 123456 passes while 012345 and 12345 fail.
        // When the value is valid, the error text is cleared to an empty string.
        pinCodeValid = PresentationUtility.hasText(mEtPinCode.text.toString())
                && mEtPinCode.text!!.matches(Regex("^[1-9][0-9]{5}$"))
        mTilPinCode.isErrorEnabled = !pinCodeValid
        mTilPinCode.error = if (pinCodeValid) "" else mStringPinCodeError
        updateNextButton()
    }

    @OnTextChanged(R.id.et_additionalInfo_city)
    fun onTextChangedCity() {
        // Letters and spaces only, on top of the hasText check, so any digit or hyphen fails.
        cityValid = PresentationUtility.hasText(mEtCity.text.toString())
                && mEtCity.text!!.matches("^[a-zA-Z ]*$".toRegex())
        mTilCity.isErrorEnabled = !cityValid
        mTilCity.error = if (cityValid) "" else mStringCityError
        updateNextButton()
    }

    @OnTextChanged(R.id.et_additionalInfo_state)
    fun onTextChangedState() {
        // Any text marks the state valid, including a pick set by bottomSheetListener.
        stateValid = true
        updateNextButton()
    }

    @OnTextChanged(R.id.et_additionalInfo_mobile)
    fun onTextChangedMobile() {
        // Ten digits with a nonzero first digit, typed without the prefix onClickNext adds. For
        // example, 9123456780 passes while 0123456789 and 912345678 fail.
        mobileValid = PresentationUtility.hasText(mEtMobile.text.toString())
                && mEtMobile.text!!.matches(Regex("^[1-9]\\d{9}$"))
        mTilMobile.isErrorEnabled = !mobileValid
        mTilMobile.error = if (mobileValid) "" else mStringMobileError
        updateNextButton()
    }

    /**
     * matches needs the whole code to fit: two digits, five capital letters, four digits, a
     * capital letter, a letter or digit, a literal Z, then a letter or digit, fifteen characters
     * in all.
     */
    @OnTextChanged(R.id.et_additionalInfo_gstCode)
    fun onTextChangedGstCode() {
        // The GST code is optional: an empty field is valid
        gstCodeValid =
            !PresentationUtility.hasText(mEtGstCode.text.toString()) || mEtGstCode.text!!
                .matches(Regex("\\d{2}[A-Z]{5}\\d{4}[A-Z]{1}[A-Z\\d]{1}[Z]{1}[A-Z\\d]{1}"))
        mTilGstCode.isErrorEnabled = !gstCodeValid
        mTilGstCode.error = if (gstCodeValid) "" else mStringGstCodeError
        updateNextButton()
    }

    /**
     * Reads the user from the listener rather than the one cached in onCreate, and passes it on
     * only when it is non-null.
     */
    override fun onUserInfoUpdated() {
        hideNextButtonLoader()
        val user = listener?.user
        if (user != null) {
            listener?.onUserUpdated(user)
        }
    }

    /**
     * In onboarding mode a save is followed by a user update with step 4, sent only when a user is
     * held. In update mode the host activity is closed instead.
     */
    override fun onSaveSuccess() {
        if (fromOnboarding) {
            val parameters = UpdateProfileParameters()
            parameters.step = 4
            user?.let {
                mPresenter.updateUserInfo(parameters, it.id, it.organizationId)
            }
        } else {
            listener?.closeActivity()
        }
    }

    /**
     * Reports a failure to load. Unlike the save error callbacks, it leaves the loader alone.
     */
    override fun showAdditionalInfoError() {
        showMessage(mStringSomethingWenWrong)
    }

    override fun onSaveError() {
        hideNextButtonLoader()
    }

    override fun showAdditionalInfoSaveError() {
        hideNextButtonLoader()
        showMessage(mStringSomethingWenWrong)
    }

    override fun showAdditionalInfo(additionalInfo: ProfileAdditionalInformation?) {
        populateProfile(additionalInfo)
    }

    override fun showUserInfoUpdateError() {
        hideNextButtonLoader()
        showMessage(mStringSomethingWenWrong)
    }

    /**
     * Re-enables the button whatever the validity flags say. The label is chosen by comparing
     * source again rather than by reading fromOnboarding.
     */
    override fun hideNextButtonLoader() {
        mBtnNext.isEnabled = true
        mBtnNext.text = if ("from_onboarding".equals(
                source,
                ignoreCase = true
            )
        ) {
            mStringNext
        } else {
            mStringUpdate
        }
        mProgressNextButton.visibility = View.GONE
    }

    /**
     * Clears the label, shows the progress bar and disables the button until hideNextButtonLoader
     * runs.
     */
    override fun showNextButtonLoader() {
        mBtnNext.isEnabled = false
        mBtnNext.text = ""
        mProgressNextButton.visibility = View.VISIBLE
    }

    /**
     * The host activity implements this. onCreate copies user, source, organization and
     * sessionManager from it, while onUserUpdated and closeActivity end the onboarding and update
     * flows.
     */
    interface OnBoardingAdditionalInfoListener {
        val user: User?
        fun onUserUpdated(user: User?)
        fun onSkip()
        val source: String?
        val organization: Organization?
        val sessionManager: SessionManagerService?
        fun closeActivity()
    }

    /**
     * Created with the fragment, so it exists before any state click. Setting the text fires
     * onTextChangedState, and selectedState keeps the pick for the next sheet.
     */
    private val bottomSheetListener =
        object : AdditionalInfoBottomSheetDialog.AdditionalInfoBottomSheetDialogListener {
            override fun onItemSelected(position: Int, selectedText: String) {
                mEtState.setText(selectedText)
                selectedState = selectedText
                bottomSheetDialog?.dismiss()
            }
        }

    companion object {
        /**
         * Takes no arguments, because the fragment gets all its context from the host activity
         * through the listener in onCreate.
         */
        fun createFragment(): OnBoardingAdditionalInfoFragment {
            return OnBoardingAdditionalInfoFragment()
        }
    }
}
