/*
 * Runs a registration form that collects personal details, an address, email, date of birth, a
 * mobile number and an optional photo, and posts an FspGOIEligibleEvent once the user confirms.
 * The fragment implements FspRegistrationView: it attaches itself to an injected
 * FspRegistrationPresenter, and that presenter's callbacks drive the screen. showFspInfo fills the
 * caste categories and asks for saved details, and showPersonalDetails fills the form from them.
 * Tapping the mobile verify label validates and posts the form; the result opens an OTP overlay
 * with a countdown, and a verified pin locks the form so Next can open the confirmation dialog.
 * Photos go to a Filestack upload service and come back through a local broadcast receiver, while
 * pin codes are searched page by page in a sliding overlay, with shared fields such as
 * uploadedFile, mobileVerified, otpAttemptCount and selectedPinCode read and reset across these
 * paths.
 */
package com.galvatro.feature.fspregistration.view.fragment

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.Transition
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
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.fspRegistration.event.FspGOIEligibleEvent
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.FspCategoryInfo
import com.galvatro.domain.model.FspInfoModel
import com.galvatro.domain.model.MobileVerification
import com.galvatro.domain.model.MobileVerificationResponse
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PersonalDetails
import com.galvatro.domain.model.PersonalDetailsResponse
import com.galvatro.domain.model.PinCodeModel
import com.galvatro.domain.model.PostMobileVerificationModel
import com.galvatro.domain.model.PostPersonalDetailsResponse
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.fspregistration.di.components.FspRegistrationComponent
import com.galvatro.feature.fspregistration.presenter.FspRegistrationPresenter
import com.galvatro.feature.fspregistration.view.viewgroup.FspRegistrationView
import com.galvatro.feature.onboardingV2.view.adapter.PinCodeSearchAdapter
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.customviews.Pinview
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

import de.greenrobot.event.EventBus

import java.io.File
import java.net.URLConnection
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

/**
 * Session data, the theme color and closing the screen all come from the host activity through
 * FspRegistrationListener; when the host does not implement it, listener stays null and the calls
 * made through it are skipped.
 */
@Instrumented
class FspRegistrationFragment : LoadDataFragment(), UploadPopupAdapter.UploadPopupAdapterListener, FspRegistrationView {

    /**
     * Set from showMobileOtpSent or showPostPersonalDetailsResult; its details value is sent as
     * the OTP session id, and onPinEntered sends nothing while this is null.
     */
    private var verificationResponse: MobileVerificationResponse? = null
    private var pinCodeAdapter: PinCodeSearchAdapter? = null
    /**
     * Verification attempts since the last requestOtp; incremented in onPinEntered before each
     * verify request and compared with 3 in showFailureMessage.
     */
    private var otpAttemptCount = 0
    /**
     * Rebuilt from scratch on every validateForm call, so it holds only the fields that passed so
     * far; onClickVerifyButton posts it.
     */
    private var personalDetails: PersonalDetails? = null
    /**
     * Last details received from the server; populateFromResponse copies its non-null fields into
     * the form.
     */
    private var personalDetailsResponse: PersonalDetailsResponse? = null
    /**
     * Created empty in initializeCommon and filled by showFspInfo; validateForm looks up the
     * chosen title here to find the category id.
     */
    private var categoryList: MutableList<FspCategoryInfo>? = null
    /**
     * Title of the chosen category, passed to the category sheet so that sheet can preselect it.
     */
    private var selectedCasteCategory: String? = null
    private var categoryDialog: FspCategoryBottomSheetDialog? = null
    /**
     * Code of the checked gender button, read by validateForm only when genderSelected is true, so
     * the default 0 alone never counts as a choice.
     */
    private var genderCode = 0
    /**
     * Pin code tapped in the search list; cleared by resetPinSearch and required by
     * onClickDonePinSearch.
     */
    private var selectedPinCode: PinCodeModel? = null
    private var genderSelected = false
    private var searchQuery: String? = null
    /**
     * Set to the host activity in onCreate and used for dialogs, inflation and the utility calls.
     */
    private var context: Context? = null
    /**
     * ButterKnife binding made in onCreateView and released in onDestroyView.
     */
    private var unbinder: Unbinder? = null
    private var listener: FspRegistrationListener? = null
    private var organization: Organization? = null
    private var user: User? = null
    private var sessionManager: SessionManagerService? = null
    private var sessionToken: String? = null
    /**
     * Today's date, used as the picker's start date when the date-of-birth field is empty.
     */
    private var dobCalendar: Calendar? = null
    /**
     * Receives the picker's year, month and day; updateDobField formats it into the field.
     */
    private var selectedDateCalendar: Calendar? = null
    private var dateSetListener: DatePickerDialog.OnDateSetListener? = null
    /**
     * Photo that validateForm attaches to the details; set by the upload receiver or from a saved
     * photo, and cleared by removeOnAttachment.
     */
    private var uploadedFile: Filestack? = null
    private var uploadPopupAdapter: UploadPopupAdapter? = null
    private var uploadDialog: BottomSheetDialog? = null
    /**
     * Labels and icons are parallel lists: index i of one goes with index i of the other, and a
     * popup position indexes both.
     */
    private var uploadOptionLabels: MutableList<String>? = null
    private var uploadOptionIcons: MutableList<Int>? = null
    private var lastMobileNumber: String? = null
    /**
     * Current OTP countdown; cancelled when the OTP overlay hides, on resend and in onDestroyView.
     */
    private var otpTimer: CountDownTimer? = null
    /**
     * True when the mobile field holds ten digits not starting with zero; it gates validateForm
     * and sets the verify label's color.
     */
    private var mobileFormatValid = false
    /**
     * Set only by a successful verification and reset when a pin fails or a valid number is typed
     * again, so Next needs a fresh verification after the number changes.
     */
    private var mobileVerified = false
    /**
     * Organization primary color from onCreate, used to tint buttons, radio buttons, spinners and
     * dialogs.
     */
    private var themeColor = 0

    /**
     * OTP countdown length and tick in milliseconds: 300000 ms counted down in 1000 ms steps.
     */
    private val otpTimeoutMillis = 300000L
    private val otpTickMillis = 1000L
    /**
     * Length in milliseconds of the slide that shows or hides the pin code search overlay.
     */
    private val searchViewTransitionDuration = 500L

    @BindView(R.id.address_line_one_error)
    lateinit var mAddressLineOneErrorMsg: AppCompatTextView

    @BindView(R.id.fsp_back_arrow)
    lateinit var mBackArrowIV: AppCompatImageView

    @BindView(R.id.btn_next)
    lateinit var mBtnNext: AppCompatButton

    @BindView(R.id.cl_otherDetails_searchView)
    lateinit var mCLSearchView: ConstraintLayout

    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindView(R.id.category_error)
    lateinit var mCategoryErrorMsg: AppCompatTextView

    @BindView(R.id.cl_otherDetailsOtp_otpView)
    lateinit var mClOtpView: ConstraintLayout

    @BindView(R.id.cl_otherDetails_parent)
    lateinit var mClParent: ConstraintLayout

    @BindColor(R.color.text_color_v2)
    @JvmField
    var mColorActiveColor = 0

    @BindColor(R.color.onBoarding_inactive_background_v2)
    @JvmField
    var mColorInActiveColor = 0

    @BindColor(R.color.red_cinnabar)
    @JvmField
    var mColorRed = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mColorTextPrimary = 0

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary = 0

    @BindColor(R.color.white)
    @JvmField
    var mColorWhite = 0

    @BindView(R.id.dob_error)
    lateinit var mDOBErrorMsg: AppCompatTextView

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindView(R.id.et_fsp_date_of_birth)
    lateinit var mETDOB: AppCompatEditText

    @BindView(R.id.et_fsp_email_id)
    lateinit var mETEmailId: AppCompatEditText

    @BindView(R.id.et_category)
    lateinit var mETSelectCategoryType: AppCompatEditText

    @BindView(R.id.email_error)
    lateinit var mEmailErrorMsg: AppCompatTextView

    @BindView(R.id.et_address_line_one)
    lateinit var mEtAddressLineOne: AppCompatEditText

    @BindView(R.id.et_address_line_three)
    lateinit var mEtAddressLineThree: AppCompatEditText

    @BindView(R.id.et_address_line_two)
    lateinit var mEtAddressLineTwo: AppCompatEditText

    @BindView(R.id.et_fsp_country)
    lateinit var mEtCountry: AppCompatEditText

    @BindView(R.id.et_fsp_district)
    lateinit var mEtDistrict: AppCompatEditText

    @BindView(R.id.et_father_name)
    lateinit var mEtFatherName: AppCompatEditText

    @BindView(R.id.et_full_name)
    lateinit var mEtFullName: AppCompatEditText

    @BindView(R.id.et_otherDetails_mobile)
    lateinit var mEtMobile: AppCompatEditText

    @BindView(R.id.et_mother_name)
    lateinit var mEtMotherName: AppCompatEditText

    @BindView(R.id.et_address_pin_code)
    lateinit var mEtPinCode: AppCompatEditText

    @BindView(R.id.etv_otherDetails_search)
    lateinit var mEtSearchPinCode: AppCompatEditText

    @BindView(R.id.et_fsp_state)
    lateinit var mEtState: AppCompatEditText

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindView(R.id.father_name_error)
    lateinit var mFatherNameErrorMsg: AppCompatTextView

    @BindString(R.string.file_stack_upload_message)
    lateinit var mFileStackUploadMessage: String

    @BindString(R.string.post_insight_files)
    lateinit var mFilesLabel: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindView(R.id.gender_error)
    lateinit var mGenderErrorMsg: AppCompatTextView

    @BindString(R.string.grant)
    lateinit var mGrant: String

    @BindView(R.id.fsp_registration_header_container)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.iv_otherDetails_mobileVerifiedCheck)
    lateinit var mIvMobileVerifiedCheck: AppCompatImageView

    @BindView(R.id.tv_otherDetailsOtp_otpLoader)
    lateinit var mLlOtpLoader: LinearLayout

    @BindView(R.id.lottie_otherDetails_searchNoResult)
    lateinit var mLottieNoResultFound: LottieAnimationView

    @BindString(R.string.two_mb_maximum_image_size_crossed_message)
    lateinit var mMaxSizeCrossedMessage: String

    @BindView(R.id.mother_name_error)
    lateinit var mMotherNameErrorMsg: AppCompatTextView

    @BindView(R.id.name_error)
    lateinit var mNameErrorMsg: AppCompatTextView

    /**
     * Format with two placeholders, filled with two-digit minutes and seconds on each countdown
     * tick.
     */
    @BindString(R.string.onBoarding_other_details_otp_timer)
    lateinit var mOtpTimerFormat: String

    @BindView(R.id.pb_otherDetails_mobileVerifyLoader)
    lateinit var mPbMobileVerifyLoader: ProgressBar

    @BindView(R.id.pb_otherDetailsOtp_resendOtpLoader)
    lateinit var mPbResendOtpLoader: ProgressBar

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindView(R.id.pincode_error)
    lateinit var mPinCodeErrorMsg: AppCompatTextView

    @BindView(R.id.pinView_otherDetailsOtp_pinView)
    lateinit var mPinViewOtp: Pinview

    /**
     * Set by the component injection in initializeCommon; hasPresenter tells whether that has
     * happened.
     */
    @Inject
    lateinit var mPresenter: FspRegistrationPresenter

    @BindView(R.id.pb_otherDetails_nextProgress)
    lateinit var mProgressNextButton: ProgressBar

    @BindView(R.id.rbtn_fsp_female)
    lateinit var mRadioButtonFspFemale: RadioButton

    @BindView(R.id.rbtn_fsp_male)
    lateinit var mRadioButtonFspMale: RadioButton

    @BindView(R.id.rbtn_fsp_transgender)
    lateinit var mRadioButtonFspTransgender: RadioButton

    @BindView(R.id.rg_fsp_gender)
    lateinit var mRadioGroupFspGender: RadioGroup

    @BindView(R.id.rv_otherDetails_searchResults)
    lateinit var mRvSearchResult: RecyclerView

    @BindView(R.id.screen_title)
    lateinit var mScreenTitle: AppCompatTextView

    @BindView(R.id.pb_otherDetails_searchProgress)
    lateinit var mSearchProgress: ProgressBar

    @BindString(R.string.fsp_self_declaration_label)
    lateinit var mSelfDeclaration: String

    @BindString(R.string.goi_eligible_msg)
    lateinit var mStringGOIEligibleMsg: String

    @BindString(R.string.goi_eligible_title)
    lateinit var mStringGOIEligibleTitle: String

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

    /**
     * Format filled with the current search text by showNoSearchResults.
     */
    @BindString(R.string.onBoarding_v2_no_search_result_found)
    lateinit var mStringNoSearchResult: String

    @BindString(R.string.ok)
    lateinit var mStringOk: String

    @BindString(R.string.pincode_error_msg)
    lateinit var mStringPinCodeErrorMsg: String

    @BindString(R.string.onBoarding_screen_sequence)
    lateinit var mStringScreenSequence: String

    @BindString(R.string.select_text)
    lateinit var mStringSelectNoAstrix: String

    @BindString(R.string.onBoarding_other_detail_send_verify_max_attempt_error)
    lateinit var mStringSendOtpMaxAttemptError: String

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWenWrong: String

    @BindString(R.string.profile_update)
    lateinit var mStringUpdate: String

    @BindString(R.string.fsp_upload_internsip_letter_label)
    lateinit var mStringUploadIntership: String

    @BindString(R.string.onBoarding_other_detail_otp_verify_max_attempt_error)
    lateinit var mStringVerifyOtpMaxAttemptError: String

    @BindString(R.string.support_only_2048_characters)
    lateinit var mSupportOnly2048Characters: String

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

    @BindView(R.id.tv_otherDetailsOtp_resendOtp)
    lateinit var mTvResendOtp: AppCompatTextView

    @BindView(R.id.tv_otherDetails_searchNoResultMessage)
    lateinit var mTvSearchNoResultMessage: AppCompatTextView

    @BindView(R.id.tv_otherDetails_searchHint)
    lateinit var mTvSearchViewHint: AppCompatTextView

    @BindView(R.id.tv_otherDetails_searchHintSecondary)
    lateinit var mTvSearchViewSecondaryHint: AppCompatTextView

    @BindView(R.id.fsp_upload_attachment)
    lateinit var mUploadAttachment: AppCompatImageView

    @BindView(R.id.upload_divider_attachment)
    lateinit var mUploadAttachmentDivider: View

    @BindView(R.id.fsp_upload_attachment_label)
    lateinit var mUploadAttachmentName: AppCompatTextView

    @BindView(R.id.btn_upload)
    lateinit var mUploadButton: MaterialButton

    @BindView(R.id.upload_container)
    lateinit var mUploadContainer: ConstraintLayout

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mUploadFailureMessage: String

    @BindView(R.id.upload_divider_hint)
    lateinit var mUploadHintDivider: View

    @BindView(R.id.upload_photo_title_label)
    lateinit var mUploadPhotoTitleLabel: AppCompatTextView

    /**
     * Called from the category bottom sheet: writes the chosen title into the field and remembers
     * it for the next time the sheet opens. Setting the text also fires onTextChangedCategory,
     * which hides the category error.
     */
    private val casteCategoryListener: FspCategoryBottomSheetDialog.FspCategoryBottomSheetDialogListener = object : FspCategoryBottomSheetDialog.FspCategoryBottomSheetDialogListener {
        override fun onCategorySelected(position: Int, selectedText: String) {
            mETSelectCategoryType.setText(selectedText)
            selectedCasteCategory = selectedText
            categoryDialog?.dismissDialog()
        }
    }

    /**
     * Receives the upload service's result. A file is kept only if its URL is at most 2048
     * characters, and its key is then fetched separately through showFilestackUploaded. The status
     * check is independent of fileLink: a missing or non-"complete" status clears the attachment
     * even after a file was stored above.
     */
    private val uploadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val status = intent.getStringExtra("status")
            val selection = intent.getParcelableExtra<Selection>("selection")
            val fileLink = intent.getSerializableExtra("fileLink") as? FileLink
            if (fileLink.isNotNull()) {
                val file = CardCreateExtensionUtil.buildFilestack(selection, fileLink)
                if (file.url.length <= 2048) {
                    uploadedFile = file
                    // FilestackUtil builds the URL from the handle and the user; an empty result
                    // skips the fetch, and uploadedFile then keeps no key.
                    val buildUrl: String = FilestackUtil.getFileUrl(this@FspRegistrationFragment.context, fileLink?.handle, user)
                    if (buildUrl.isNotNullOrEmpty()) {
                        mPresenter.fetchFileStack(buildUrl)
                    }
                } else {
                    DialogBuilderUtil.showFspEligibleInfoDialog(this@FspRegistrationFragment.context, mSupportOnly2048Characters, "", themeColor) { dialog -> dialog.dismiss() }
                    removeOnAttachment()
                }
            }
            if (status == null || !status.equals("complete", ignoreCase = true)) {
                showMessage(mUploadFailureMessage)
                removeOnAttachment()
            }
            // Always ends the loading indicator that uploadImage turned on, whatever the outcome.
            hideLoading()
        }
    }

    /**
     * Paging and selection callbacks from the pin code result list.
     */
    private val pinCodeSearchListener: PinCodeSearchAdapter.PinCodeSearchAdapterListener = object : PinCodeSearchAdapter.PinCodeSearchAdapterListener {
        // Asks for the next page at an offset equal to the number of pin codes already listed:
        // with 20 loaded, the call is searchPinCode(query, 20, 20). A query of two characters or
        // fewer instead cancels the search and empties the list.
        override fun onLoadMore() {
            val query = mEtSearchPinCode.text.toString()
            if (PresentationUtility.hasText(query) && query.length > 2) {
                if (pinCodeAdapter.isNotNull() && pinCodeAdapter?.pinCodeCollection.isNotEmpty()) {
                    val existingPinCodes = pinCodeAdapter!!.pinCodeCollection
                    mPresenter.searchPinCode(query, 20, existingPinCodes!!.size)
                }
            } else {
                mPresenter.cancelPinCodeSearch()
                pinCodeAdapter?.clearItems()
            }
        }

        // Only records the choice; the form fields are filled when the done button is tapped.
        override fun onPinCodeSelected(pinCodeModel: PinCodeModel) {
            selectedPinCode = pinCodeModel
        }
    }

    /**
     * Registered as the radio group's listener in initializeCommon. Each of the three buttons
     * marks a gender as chosen and hides the gender error; any other id, such as the -1 a cleared
     * group reports, changes nothing.
     */
    private fun onGenderChecked(radioGroup: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.rbtn_fsp_female -> {
                genderCode = 1
                genderSelected = true
                mGenderErrorMsg.visibility = View.GONE
            }
            R.id.rbtn_fsp_male -> {
                genderCode = 0
                genderSelected = true
                mGenderErrorMsg.visibility = View.GONE
            }
            R.id.rbtn_fsp_transgender -> {
                genderCode = 2
                genderSelected = true
                mGenderErrorMsg.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    /**
     * Button handler of the alert shown by onRegistrationComplete; it closes the OTP overlay.
     */
    private fun onOtpDialogConfirmed(dialog: DialogInterface?, which: Int) {
        hideOtpScreen()
    }

    /**
     * Runs when the confirmation dialog opened by onClickNext is accepted: the event with status
     * "Success" goes out on the default EventBus before the host is asked to close the screen.
     */
    private fun onGoiEligibleDialogConfirmed(dialog: Dialog) {
        val goiEligibleEvent = FspGOIEligibleEvent()
        goiEligibleEvent.status = "Success"
        EventBus.getDefault().post(goiEligibleEvent)
        listener?.closeActivity()
        dialog.dismiss()
    }

    /**
     * Months arrive zero-based, the same way Calendar stores them, so they are set without
     * adjustment.
     */
    private fun onDatePicked(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        selectedDateCalendar?.set(Calendar.YEAR, year)
        selectedDateCalendar?.set(Calendar.MONTH, monthOfYear)
        selectedDateCalendar?.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        updateDobField()
    }

    /**
     * Pin view listener: sends the entered pin together with the session id from
     * verificationResponse. With no pending OTP response or an empty pin, nothing is sent.
     */
    private fun onPinEntered(pinview: Pinview?, fromUser: Boolean) {
        if (pinview != null) {
            val response = verificationResponse
            if (response != null && pinview.value.isNotEmpty()) {
                // The error line is emptied but kept visible, so its space stays in the layout
                // while the loader shows.
                mTvOtpError.text = null
                mTvOtpError.visibility = View.VISIBLE
                SystemUtil.hideKeyboardForView(mPinViewOtp, activity)
                val model = PostMobileVerificationModel()
                val verification = MobileVerification()
                model.mobileVerification = verification
                verification.otp = pinview.value
                verification.sessionId = response.details
                mLlOtpLoader.visibility = View.VISIBLE
                mTvResendOtp.visibility = View.GONE
                // Counted before the request, so showFailureMessage sees this attempt
                // included.
                otpAttemptCount++
                mPresenter.verifyOtp(model)
            }
        }
    }

    /**
     * Colors the radio circle by state: unchecked buttons get mColorTextSecondary and checked ones
     * themeColor. The unchecked set comes first because a ColorStateList returns the first entry
     * whose states match. API 29 and above take a BlendMode, older versions a PorterDuff mode.
     */
    fun RadioButton.tintRadioButton() {
        buttonTintList = ColorStateList(
                arrayOf(
                        intArrayOf(-android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_checked)),
                intArrayOf(
                        mColorTextSecondary,
                        themeColor
                )
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            buttonTintBlendMode = BlendMode.SRC_IN
        } else {
            buttonTintMode = PorterDuff.Mode.SRC_IN
        }
        invalidate()
    }

    /**
     * Removes the red filter that showErrorHighlight put on the field's background.
     */
    private fun clearErrorHighlight(editText: AppCompatEditText) {
        editText.background.clearColorFilter()
    }

    /**
     * mutate() gives this field its own copy of the background state, so the red filter does not
     * spread to other fields that share the same drawable.
     */
    private fun showErrorHighlight(editText: AppCompatEditText) {
        editText.background.mutate().setColorFilter(mColorRed, PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Tints the button background with the theme color; called once the saved details are shown.
     */
    private fun enableNextButton() {
        mBtnNext.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, themeColor)
        mBtnNext.isEnabled = true
        mBtnNext.setTextColor(mColorWhite)
    }

    /**
     * Replaces the verify label and its spinner with the check mark.
     */
    private fun showMobileVerifiedState() {
        mIvMobileVerifiedCheck.visibility = View.VISIBLE
        mTvMobileVerifyLabel.visibility = View.GONE
        mPbMobileVerifyLoader.visibility = View.GONE
    }

    /**
     * The verify label takes the theme color only while the typed number has a valid format, and
     * the secondary text color otherwise.
     */
    private fun showMobileUnverifiedState() {
        mIvMobileVerifiedCheck.visibility = View.GONE
        mTvMobileVerifyLabel.visibility = View.VISIBLE
        mPbMobileVerifyLoader.visibility = View.GONE
        mTvMobileVerifyLabel.setTextColor(if (mobileFormatValid) themeColor else mColorTextSecondary)
    }

    /**
     * Locks every input after a successful verification, so the verified number and the details
     * cannot be edited before Next.
     */
    private fun disableFormFields() {
        mEtFullName.isEnabled = false
        mEtFatherName.isEnabled = false
        mEtMotherName.isEnabled = false
        mRadioButtonFspMale.isEnabled = false
        mRadioButtonFspFemale.isEnabled = false
        mRadioButtonFspTransgender.isEnabled = false
        mETSelectCategoryType.isEnabled = false
        mEtAddressLineOne.isEnabled = false
        mEtAddressLineTwo.isEnabled = false
        mEtAddressLineThree.isEnabled = false
        mEtPinCode.isEnabled = false
        mETEmailId.isEnabled = false
        mETDOB.isEnabled = false
        mEtMobile.isEnabled = false
        mUploadAttachmentName.isEnabled = false
        mUploadButton.isEnabled = false
    }

    /**
     * Resend path: resets the attempt count, so each new OTP allows three verifications, and asks
     * the presenter to send an OTP to the field's number. The reply arrives in showMobileOtpSent.
     */
    private fun requestOtp() {
        otpAttemptCount = 0
        val model = PostMobileVerificationModel()
        model.mobileVerification = MobileVerification()
        model.mobileVerification!!.mobileNumber = mEtMobile.text.toString()
        mPresenter.sendOtp(model)
    }

    /**
     * Resets the OTP overlay to its entry state and starts a fresh countdown. Each tick turns the
     * remaining time into minutes and seconds: 125000 ms gives 125000 / 60000 % 60 = 2 and 125000
     * / 1000 % 60 = 5, shown as 02 and 05.
     */
    private fun startOtpTimer() {
        showMobileUnverifiedState()
        mClOtpView.visibility = View.VISIBLE
        mTvOtpError.text = null
        mTvOtpError.visibility = View.GONE
        mLlOtpLoader.visibility = View.GONE
        mPbResendOtpLoader.visibility = View.GONE
        mTvResendOtp.visibility = View.VISIBLE
        // Undoes the disableInput of showTooManyVerifyRequests, so a new OTP can be typed.
        mPinViewOtp.enableInput()
        mPinViewOtp.requestPinFocus()
        val format = DecimalFormat("00")
        otpTimer = object : CountDownTimer(otpTimeoutMillis, otpTickMillis) {
            override fun onTick(millisUntilFinished: Long) {
                val minutes = millisUntilFinished / 60000 % 60
                val seconds = millisUntilFinished / 1000 % 60
                // A tick can arrive after the view is gone; the check skips the update when the
                // timer view is not bound.
                if (this@FspRegistrationFragment::mTvOtpTimer.isInitialized) {
                    mTvOtpTimer.text = String.format(mOtpTimerFormat, format.format(minutes), format.format(seconds))
                }
            }

            // Nothing happens at zero; the timer text stays at its last tick.
            override fun onFinish() {}
        }.start()
    }

    /**
     * Moves focus to the mobile field first so the keyboard can be hidden from it, then hides the
     * overlay, stops the countdown and empties the pin. Any exception is only logged, and only
     * when EdDataConstant.enableFlag is set.
     */
    private fun hideOtpScreen() {
        try {
            mEtMobile.requestFocus()
            SystemUtil.hideEditTextKeyboard(context, mEtMobile)
            mClOtpView.visibility = View.GONE
            otpTimer?.cancel()
            if (mPinViewOtp.value.isNotEmpty()) {
                mPinViewOtp.clearValue()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("hideOtpScreen error ==>> " + e.message)
            }
        }
    }

    /**
     * Registered with LocalBroadcastManager, so the receiver hears only this app's upload
     * broadcasts; onDestroyView unregisters it.
     */
    private fun registerUploadReceiver() {
        val filter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(uploadReceiver, filter)
    }

    /**
     * Must run before mPresenter is used, because it performs the injection and attaches this
     * view. It also sets up the pin code list, the date listener, the fixed country field and the
     * radio button tints. An exception stops the rest of the setup and is only logged.
     */
    private fun initializeCommon() {
        try {
            getComponent(FspRegistrationComponent::class.java).inject(this)
            if (hasPresenter()) {
                mPresenter.attachView(this)
            }
            mLottieNoResultFound.setAnimation(R.raw.onboarding_v2_no_results)
            // A repeat count of -1 loops the animation without end.
            mLottieNoResultFound.repeatCount = -1
            mLottieNoResultFound.playAnimation()
            categoryList = ArrayList()
            val linearLayoutManager: RecyclerView.LayoutManager = WrapContentLinearLayoutManager(context)
            mRvSearchResult.layoutManager = linearLayoutManager
            pinCodeAdapter = PinCodeSearchAdapter(context, user, mRvSearchResult, pinCodeSearchListener)
            mRvSearchResult.adapter = pinCodeAdapter
            mTvMobileVerifyLabel.setTextColor(themeColor)
            progressBarMobileTint()
            generateCalendar()
            // Country is fixed and not editable; validateForm copies this text into the details.
            mEtCountry.setText("India")
            mEtCountry.isEnabled = false
            // Swallow touches so they do not reach the form underneath the overlays
            mClOtpView.setOnTouchListener { _, _ -> true }
            mCLSearchView.setOnTouchListener { _, _ -> true }
            mPinViewOtp.setPinViewEventListener { pinview, fromUser -> onPinEntered(pinview, fromUser) }
            mRadioGroupFspGender.setOnCheckedChangeListener { radioGroup, checkedId -> onGenderChecked(radioGroup, checkedId) }
            mRadioButtonFspMale.tintRadioButton()
            mRadioButtonFspFemale.tintRadioButton()
            mRadioButtonFspTransgender.tintRadioButton()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in initializeCommon : " + e.message)
            }
        }
    }

    /**
     * Gives both OTP-related spinners the theme color.
     */
    private fun progressBarMobileTint() {
        mPbMobileVerifyLoader.indeterminateTintList = ColorStateList.valueOf(themeColor)
        mPbResendOtpLoader.indeterminateTintList = ColorStateList.valueOf(themeColor)
    }

    /**
     * dobCalendar stays at today and serves as the picker's default date; the listener routes
     * picked dates to onDatePicked.
     */
    private fun generateCalendar() {
        dobCalendar = Calendar.getInstance()
        dobCalendar?.add(Calendar.YEAR, 0)
        selectedDateCalendar = Calendar.getInstance()
        dateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth -> onDatePicked(view, year, monthOfYear, dayOfMonth) }
    }

    /**
     * Colors the header, back arrow and title for the user's organization, using 0 as the id when
     * there is no user. Failures are only logged.
     */
    private fun setActionBar() {
        try {
            ActionBarUtil.setupActionBar(context, null, true, null, user?.organizationId ?: 0)
            ActionBarUtil.setHeaderBackground(context, mHeaderLayoutContainer, null, user?.organizationId ?: 0)
            val backArrowDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.back_arrow)
            mBackArrowIV.setImageDrawable(DrawableUtil.tintDrawable(backArrowDrawable, ActionBarUtil.getHeaderTextColor(context, null, user?.organizationId ?: 0)))
            mScreenTitle.setTextColor(ActionBarUtil.getHeaderTextColor(context, null, user?.organizationId ?: 0))
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setActionBar : %s", e.message)
            }
        }
    }

    /**
     * Hides the list and hints and shows the no-result animation with a message naming the current
     * search text.
     */
    private fun showNoSearchResults() {
        mRvSearchResult.visibility = View.GONE
        mTvSearchViewHint.visibility = View.GONE
        mTvSearchViewSecondaryHint.visibility = View.GONE
        mLottieNoResultFound.visibility = View.VISIBLE
        mTvSearchNoResultMessage.visibility = View.VISIBLE
        mTvSearchNoResultMessage.text = String.format(mStringNoSearchResult, mEtSearchPinCode.text.toString())
    }

    /**
     * The reverse of showNoSearchResults: the list is visible and the hints and no-result views
     * are hidden.
     */
    private fun showSearchResults() {
        mRvSearchResult.visibility = View.VISIBLE
        mTvSearchViewHint.visibility = View.GONE
        mTvSearchViewSecondaryHint.visibility = View.GONE
        mLottieNoResultFound.visibility = View.GONE
        mTvSearchNoResultMessage.visibility = View.GONE
    }

    /**
     * Only non-null response fields overwrite the form. Gender is the code onGenderChecked sends
     * (0 male, 1 female, 2 transgender), so a code that matches no button leaves none checked. A
     * saved photo is shown only if its mimetype contains "image".
     */
    private fun populateFromResponse() {
        // Without a stored response nothing is filled.
        val response = personalDetailsResponse ?: return
        response.name?.let { mEtFullName.setText(it) }
        response.fatherName?.let { mEtFatherName.setText(it) }
        response.motherName?.let { mEtMotherName.setText(it) }
        response.gender?.let { gender ->
            val count = mRadioGroupFspGender.childCount
            for (i in 0 until count) {
                val view: View = mRadioGroupFspGender.getChildAt(i)
                if (view is RadioButton) {
                    if (mapOf(R.id.rbtn_fsp_male to 0, R.id.rbtn_fsp_female to 1, R.id.rbtn_fsp_transgender to 2)[view.id] == gender) {
                        view.isChecked = true
                        genderSelected = true
                    }
                }
            }
        }
        response.casteCategory?.let {
            selectedCasteCategory = it
            mETSelectCategoryType.setText(it)
        }
        response.address1?.let { mEtAddressLineOne.setText(it) }
        response.address2?.let { mEtAddressLineTwo.setText(it) }
        response.address3?.let { mEtAddressLineThree.setText(it) }
        response.pincode?.let { mEtPinCode.setText(it) }
        response.district?.let { mEtDistrict.setText(it) }
        response.state?.let { mEtState.setText(it) }
        response.email?.let { mETEmailId.setText(it) }
        response.mobileNumber?.let {
            // Stored as "<country code>-<number>"; only the number is edited here
            mEtMobile.setText(it.substringAfter("-"))
            lastMobileNumber = mEtMobile.text.toString()
        }
        response.dob?.let { mETDOB.setText(it) }
        val existingPhoto = response.photo
        if (existingPhoto != null && existingPhoto.filename != null) {
            val file: Filestack? = response.photo
            // The saved photo also becomes uploadedFile, so a later validateForm submits it again
            // unless the user removes it.
            if (file != null && file.mimetype!!.contains("image")) {
                uploadedFile = file
                mUploadButton.visibility = View.GONE
                mUploadAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
                ImageUtil.getInstance().loadImage(context, file.url, mUploadAttachment, false, user)
                mUploadAttachment.visibility = View.VISIBLE
                mUploadAttachmentName.visibility = View.VISIBLE
                mUploadAttachmentDivider.visibility = View.VISIBLE
                mUploadHintDivider.visibility = View.GONE
            }
        }
    }

    /**
     * Builds a fresh bottom sheet on each call, with a three-column grid of the current upload
     * options. This fragment is the adapter's listener, so a tap reaches onUploadOptionClick.
     */
    private fun showUploadPopup() {
        var layoutInflater: LayoutInflater? = null
        if (context != null) {
            layoutInflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }
        val popupView = layoutInflater!!.inflate(R.layout.file_stack_pop_layout, null)
        val rvPopupMenuItems = popupView.findViewById<View>(R.id.popup_rv) as RecyclerView
        val numberOfColumns = 3
        rvPopupMenuItems.layoutManager = GridLayoutManager(context, numberOfColumns)
        uploadPopupAdapter = UploadPopupAdapter(context, uploadOptionLabels, uploadOptionIcons)
        uploadPopupAdapter?.setListener(this)
        rvPopupMenuItems.adapter = uploadPopupAdapter
        uploadDialog = BottomSheetDialog(requireContext(), R.style.MLPBottomSheetDialog)
        uploadDialog!!.setContentView(popupView)
        uploadDialog?.show()
    }

    /**
     * Slides the search overlay in from the bottom, or out again, depending on its current
     * visibility. Clearing the search text fires onTextChangedSearch, which resets the search for
     * an empty query when a connection is available.
     */
    private fun toggleSearchView() {
        SystemUtil.hideEditTextKeyboard(context, mEtSearchPinCode)
        val transition: Transition = Slide(Gravity.BOTTOM)
        transition.duration = searchViewTransitionDuration
        transition.addTarget(mCLSearchView)
        // beginDelayedTransition has to come before the visibility change so that change is
        // animated.
        TransitionManager.beginDelayedTransition(mClParent, transition)
        mEtSearchPinCode.setText(null)
        pinCodeAdapter?.clearItems()
        mCLSearchView.visibility = if (mCLSearchView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /**
     * Hands the selections to UploadService; its result comes back as a broadcast to
     * uploadReceiver.
     */
    private fun startUploadService(selectionList: ArrayList<Selection?>) {
        val intent = Intent(context,
                UploadService::class.java)
        intent.putExtra("selectionList", selectionList)
        context?.startService(intent)
    }

    /**
     * Returns the overlay to its hint state and forgets any tapped pin code.
     */
    private fun resetPinSearch() {
        selectedPinCode = null
        pinCodeAdapter?.clearItems()
        mRvSearchResult.visibility = View.GONE
        mTvSearchViewHint.visibility = View.VISIBLE
        mTvSearchViewSecondaryHint.visibility = View.VISIBLE
        mLottieNoResultFound.visibility = View.GONE
        mTvSearchNoResultMessage.visibility = View.GONE
    }

    /**
     * Checks the fields in screen order and stops at the first failing one, focusing it and
     * showing its error. Each value that passes is copied into a fresh PersonalDetails tagged with
     * module "registration". Returns true only when every required check passes; any exception is
     * logged and gives false.
     */
    private fun validateForm(): Boolean {
        return try {
            personalDetails = PersonalDetails()
            personalDetails?.moduleName = "registration"
            if (mEtFullName.text.isNullOrEmpty() || !PresentationUtility.hasText(mEtFullName.text.toString().trim())) {
                mEtFullName.requestFocus()
                mNameErrorMsg.visibility = View.VISIBLE
                return false
            }
            personalDetails?.name = mEtFullName.text?.toString()
            if (mEtFatherName.text.isNullOrEmpty() || !PresentationUtility.hasText(mEtFatherName.text.toString().trim())) {
                mEtFatherName.requestFocus()
                mFatherNameErrorMsg.visibility = View.VISIBLE
                return false
            }
            personalDetails?.fatherName = mEtFatherName.text?.toString()
            if (mEtMotherName.text.isNullOrEmpty() || !PresentationUtility.hasText(mEtMotherName.text.toString().trim())) {
                mEtMotherName.requestFocus()
                mMotherNameErrorMsg.visibility = View.VISIBLE
                return false
            }
            personalDetails?.motherName = mEtMotherName.text?.toString()
            if (genderSelected) {
                personalDetails?.gender = genderCode
            } else {
                mGenderErrorMsg.visibility = View.VISIBLE
            }
            if (mETSelectCategoryType.text.isNullOrEmpty() || !PresentationUtility.hasText(mETSelectCategoryType.text.toString().trim())) {
                mETSelectCategoryType.requestFocus()
                mCategoryErrorMsg.visibility = View.VISIBLE
                return false
            }
            // Only the category title is shown on screen, so this maps the title back to its id
            // through categoryList. A title not found in the loaded list shows the category error.
            val category = categoryList?.firstOrNull { it.title == mETSelectCategoryType.text?.toString() }
            if (category == null || category.id == null) {
                mETSelectCategoryType.requestFocus()
                mCategoryErrorMsg.visibility = View.VISIBLE
                return false
            }
            personalDetails?.casteCategory = category.id!!
            if (mEtAddressLineOne.text.isNullOrEmpty() || !PresentationUtility.hasText(mEtAddressLineOne.text.toString().trim())) {
                mEtAddressLineOne.requestFocus()
                mAddressLineOneErrorMsg.visibility = View.VISIBLE
                return false
            }
            personalDetails?.address1 = mEtAddressLineOne.text?.toString()
            if (!mEtAddressLineTwo.text.isNullOrEmpty() || !PresentationUtility.hasText(mEtAddressLineTwo.text.toString().trim())) {
                personalDetails?.address2 = mEtAddressLineTwo.text?.toString()
            }
            if (!mEtAddressLineThree.text.isNullOrEmpty() || !PresentationUtility.hasText(mEtAddressLineThree.text.toString().trim())) {
                personalDetails?.address3 = mEtAddressLineThree.text?.toString()
            }
            // Only the pin code itself is checked; district and state come from the pin code
            // search and are copied as they stand.
            if (mEtPinCode.text.isNullOrEmpty() || !PresentationUtility.hasText(mEtPinCode.text.toString().trim())) {
                mEtPinCode.requestFocus()
                mPinCodeErrorMsg.visibility = View.VISIBLE
                return false
            }
            personalDetails?.pincode = mEtPinCode.text?.toString()
            personalDetails?.city = mEtDistrict.text?.toString()
            personalDetails?.district = mEtDistrict.text?.toString()
            personalDetails?.state = mEtState.text?.toString()
            personalDetails?.country = mEtCountry.text?.toString()
            // The trimmed email must also match Android's Patterns.EMAIL_ADDRESS.
            if (mETEmailId.text.isNullOrEmpty() || !PresentationUtility.hasText(mETEmailId.text.toString().trim()) || !Patterns.EMAIL_ADDRESS.matcher(mETEmailId.text.toString().trim()).matches()) {
                mETEmailId.requestFocus()
                mEmailErrorMsg.visibility = View.VISIBLE
                return false
            }
            personalDetails?.email = mETEmailId.text?.toString()
            if (mETDOB.text.isNullOrEmpty() || !PresentationUtility.hasText(mETDOB.text.toString().trim())) {
                mETDOB.requestFocus()
                mDOBErrorMsg.visibility = View.VISIBLE
                return false
            }
            personalDetails?.dob = mETDOB.text?.toString()
            // A badly formatted number fails here even when the field is not empty. Whether the
            // number is verified is checked later, in onClickNext.
            if (mEtMobile.text.isNullOrEmpty() || !PresentationUtility.hasText(mEtMobile.text.toString().trim()) || !mobileFormatValid) {
                mEtMobile.requestFocus()
                mTvMobileError.visibility = View.VISIBLE
                return false
            }
            // Adds the +91- prefix that populateFromResponse strips when details are loaded back.
            personalDetails?.mobileNumber = "+91-" + mEtMobile.text?.toString()
            personalDetails?.mobileVerified = mobileVerified
            // The photo is optional; without an upload, the details carry no photo.
            if (uploadedFile.isNotNull()) {
                val photo = uploadedFile
                personalDetails?.photo = photo
            }
            true
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in verify : %s", e.message)
            }
            false
        }
    }

    /**
     * Tells whether injection has set mPresenter, so onDestroyView can skip presenter calls when
     * initializeCommon stopped early.
     */
    private fun hasPresenter(): Boolean {
        return this::mPresenter.isInitialized
    }

    /**
     * Wraps a local file as a "device" Selection with its name, size and a MIME type guessed from
     * the file name, which can be null for an unknown extension. The size is cut to an Int. Null
     * input or any exception gives null.
     */
    fun createSelection(file: File?): Selection? {
        var selection: Selection? = null
        if (file != null) {
            try {
                val name = file.name
                val size = file.length().toInt()
                val mimeType = URLConnection.guessContentTypeFromName(file.name)
                selection = Selection("device", Uri.fromFile(file), size, mimeType, name)
            } catch (e: Exception) {
                // An unreadable file yields no selection
            }
        }
        return selection
    }

    /**
     * Accepts only files under 2097152 bytes; larger ones get mMaxSizeCrossedMessage and nothing
     * is uploaded. The preview is decoded from the local file before the upload starts, and the
     * loading indicator stays on until uploadReceiver hides it.
     */
    fun uploadImage(imagePath: String?) {
        val file = File(imagePath)
        if (file.length() < 2097152L) {
            ArrayList<Selection>()
            val selection = ImageUtil.getSelectionFromFile(File(imagePath))
            mUploadButton.visibility = View.GONE
            mUploadAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
            mUploadAttachment.setImageBitmap(BitmapFactoryInstrumentation.decodeFile(file.absolutePath))
            mUploadAttachment.visibility = View.VISIBLE
            mUploadAttachmentName.visibility = View.VISIBLE
            mUploadAttachmentDivider.visibility = View.VISIBLE
            mUploadHintDivider.visibility = View.GONE
            val selectionList = ArrayList<Selection?>()
            selectionList.add(selection)
            // The Filestack client is set up with the user's config before the service starts
            // uploading.
            Util.initializeClient(FilestackUtil.getConfig(context, user), null)
            startUploadService(selectionList)
            showLoading()
        } else {
            showMessage(mMaxSizeCrossedMessage)
        }
    }

    /**
     * Locale.US keeps the digits in ASCII, so onClickDateOfEmployeeJoiningLetter can split the
     * text on "-" and parse it back.
     */
    fun updateDobField() {
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        selectedDateCalendar?.let { mETDOB.setText(sdf.format(it.time)) }
    }

    /**
     * Dismisses the upload popup only when it is open.
     */
    fun dismissUploadDialog() {
        if (uploadDialog?.isShowing == true) {
            uploadDialog?.dismiss()
        }
    }

    /**
     * Also false when no popup has been built yet.
     */
    fun isUploadDialogShowing(): Boolean {
        return uploadDialog?.isShowing ?: false
    }

    /**
     * The order matters: the option lists are created before buildUploadOptions fills them,
     * injection in initializeCommon happens before fetchFormInformation uses mPresenter, and the
     * receiver is listening before any upload can start.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        uploadOptionLabels = ArrayList()
        uploadOptionIcons = ArrayList()
        buildUploadOptions()
        setActionBar()
        initializeCommon()
        registerUploadReceiver()
        mPresenter.fetchFormInformation()
    }

    /**
     * Verification failure path. The count already includes the attempt that just failed, so the
     * third failure goes to showTooManyVerifyRequests. Earlier failures show the message, offer a
     * resend and empty the pin for another try.
     */
    override fun showFailureMessage(message: String?) {
        if (otpAttemptCount >= 3) {
            showTooManyVerifyRequests()
            return
        }
        mTvOtpError.text = message
        mTvOtpError.visibility = View.VISIBLE
        mTvResendOtp.visibility = View.VISIBLE
        mLlOtpLoader.visibility = View.GONE
        mobileVerified = false
        if (mPinViewOtp.value.isNotEmpty()) {
            mPinViewOtp.clearValue()
        }
    }

    /**
     * Like a failure, but it also disables pin input; only a new OTP, through startOtpTimer,
     * enables it again.
     */
    override fun showTooManyVerifyRequests() {
        mTvOtpError.text = mStringVerifyOtpMaxAttemptError
        mTvOtpError.visibility = View.VISIBLE
        mTvResendOtp.visibility = View.VISIBLE
        mLlOtpLoader.visibility = View.GONE
        mobileVerified = false
        if (mPinViewOtp.value.isNotEmpty()) {
            mPinViewOtp.clearValue()
        }
        mPinViewOtp.disableInput()
    }

    /**
     * Shows an alert with the send-OTP attempt limit text, themed by organization; its button
     * closes the OTP overlay.
     */
    override fun onRegistrationComplete() {
        DialogBuilderUtil.showAlertDialog(context, null, mStringSendOtpMaxAttemptError, mStringOk, null, DialogInterface.OnClickListener { dialog, which -> onOtpDialogConfirmed(dialog, which) }, null, false, organization?.id ?: 0)
    }

    /**
     * An empty message falls back to the generic error text.
     */
    override fun showWarningMessage(message: String?) {
        if (message!!.isNotEmpty()) {
            showMessage(message)
        } else {
            showMessage(mStringSomethingWenWrong)
        }
    }

    /**
     * Stores the response, fills the form from it and then enables Next.
     */
    override fun showPersonalDetails(personalDetailsResponse: PersonalDetailsResponse?) {
        this.personalDetailsResponse = personalDetailsResponse
        populateFromResponse()
        enableNextButton()
    }

    /**
     * Puts the verify label back in place of its spinner before showing the message.
     */
    override fun showErrorMessage(message: String?) {
        mTvMobileVerifyLabel.visibility = View.VISIBLE
        mPbMobileVerifyLoader.visibility = View.GONE
        showMessage(message)
    }

    /**
     * Closes the popup and passes the chosen option's label to the host, which opens the matching
     * source. The position indexes uploadOptionLabels, with camera at 0 and gallery at 1.
     */
    override fun onUploadOptionClick(position: Int) {
        if (uploadDialog.isNotNull()) {
            if (uploadDialog?.isShowing == true) {
                uploadDialog?.dismiss()
            }
        }
        uploadOptionLabels?.let {
            val selectedOption = it[position]
            listener?.openUploadOption(selectedOption, true, false)
        }
    }

    /**
     * Marks the number verified whatever the response; only a non-null response shows its message
     * and locks the form.
     */
    override fun showMobileVerificationResult(mobileVerificationResponse: MobileVerificationResponse?) {
        hideOtpScreen()
        showMobileVerifiedState()
        mobileVerified = true
        if (mobileVerificationResponse != null) {
            showMessage(mobileVerificationResponse.message)
            disableFormFields()
        }
    }

    /**
     * Shows the generic error text.
     */
    override fun showNextStep() {
        showMessage(mStringSomethingWenWrong)
    }

    /**
     * Starts the countdown and stores the response whose details serve as the session id for the
     * next pin.
     */
    override fun showMobileOtpSent(response: MobileVerificationResponse?) {
        startOtpTimer()
        verificationResponse = response
    }

    /**
     * Appends the received caste categories to categoryList, then asks the presenter for the
     * personal details, so the list is filled before the saved details arrive.
     */
    override fun showFspInfo(fspInfoModel: FspInfoModel?) {
        if (fspInfoModel != null) {
            val casteCategories = fspInfoModel.casteCategories
            if (casteCategories != null) {
                for (category in casteCategories) {
                    categoryList?.add(category)
                }
            }
        }
        mPresenter.fetchPersonalDetails()
    }

    /**
     * A non-null result replaces the stored details and opens the OTP overlay with the returned
     * verification response. The Next button is restored in every case.
     */
    override fun showPostPersonalDetailsResult(response: PostPersonalDetailsResponse?) {
        if (response != null) {
            personalDetailsResponse = response.personalDetailsResponse
            val mobileVerificationResponse: MobileVerificationResponse? = response.mobileVerificationResponse
            startOtpTimer()
            verificationResponse = mobileVerificationResponse
        }
        clearForm()
    }

    /**
     * Adds the key fetched after an upload to uploadedFile; if the attachment was removed in the
     * meantime, uploadedFile is null and the key is dropped.
     */
    override fun showFilestackUploaded(filestack: Filestack?) {
        if (filestack != null) {
            uploadedFile?.key = filestack.key
        }
    }

    /**
     * Enables Next again and hides its spinner, undoing enableSubmit.
     */
    override fun clearForm() {
        mBtnNext.isEnabled = true
        mProgressNextButton.visibility = View.GONE
    }

    /**
     * Shows the retry layout of the base screen; hideErrorState hides it again.
     */
    override fun showErrorState() {
        mRetryButtonLayout?.visibility = View.VISIBLE
    }

    override fun hideErrorState() {
        mRetryButtonLayout?.visibility = View.GONE
    }

    // The same as the presenter's hideProgress: the screen's loading indicator is hidden.
    override fun hideProgress() {
        hideLoading()
    }

    /**
     * Disables Next and shows its spinner; clearForm undoes both.
     */
    override fun enableSubmit() {
        mBtnNext.isEnabled = false
        mProgressNextButton.visibility = View.VISIBLE
    }

    /**
     * Restores Next, then shows the message, or the generic error for null or empty text.
     */
    override fun showInfoMessage(message: String?) {
        clearForm()
        if (message == null) {
            showMessage(mStringSomethingWenWrong)
        } else if (message.isNotEmpty()) {
            showMessage(message)
        } else {
            showMessage(mStringSomethingWenWrong)
        }
    }

    /**
     * A null list shows the no-result view and stops paging. Otherwise the items are appended, and
     * only a full page of 20 means more may follow: a page of 7 ends paging.
     */
    override fun showPinCodes(pinCodes: List<PinCodeModel>?) {
        mSearchProgress.visibility = View.GONE
        if (pinCodes == null) {
            showNoSearchResults()
            pinCodeAdapter?.setMoreDataAvailable(false)
            pinCodeAdapter?.clearItems()
        } else {
            pinCodeAdapter?.setMoreDataAvailable(pinCodes.size == 20)
            pinCodeAdapter?.appendItems(pinCodes as ArrayList<PinCodeModel>)
            showSearchResults()
        }
    }

    /**
     * Shows the generic error text.
     */
    override fun showEmptyState() {
        showMessage(mStringSomethingWenWrong)
    }

    /**
     * Hides the search spinner and shows the generic error.
     */
    override fun showPinCodeSearchError() {
        mSearchProgress.visibility = View.GONE
        showMessage(mStringSomethingWenWrong)
    }

    /**
     * Reads the user, organization, session token and session manager from the host when it
     * implements FspRegistrationListener. The theme color used afterwards is parsed from the
     * organization's primary color string, with 0 as the id when there is no organization.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        if (activity is FspRegistrationListener) {
            listener = activity as FspRegistrationListener
        }
        if (listener != null) {
            sessionToken = listener!!.getSessionToken()
            organization = listener!!.getOrganization()
            user = listener!!.getUser()
            sessionManager = listener!!.getSessionManager()
            themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.id ?: 0))
        }
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0))
    }

    /**
     * Binds the annotated views and resources; the returned unbinder is released in onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_fsp_registration, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    /**
     * Stops presenter requests, the countdown and the upload receiver before unbinding, so those
     * sources stop before the views are released. After unbind, ButterKnife nulls the bound
     * fields, and the isInitialized checks elsewhere then report false.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (hasPresenter()) {
            mPresenter.cancelRequests()
        }
        otpTimer?.cancel()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(uploadReceiver)
        unbinder?.unbind()
    }

    /**
     * Opens the confirmation dialog only for a valid form with a verified number. A valid but
     * unverified form points the user to the mobile field instead.
     */
    @OnClick(R.id.btn_next)
    fun onClickNext() {
        val formValid = validateForm()
        if (formValid && mobileVerified) {
            DialogBuilderUtil.showFspEligibleInfoDialog(context, mStringGOIEligibleTitle, mStringGOIEligibleMsg, themeColor) { dialog -> onGoiEligibleDialogConfirmed(dialog) }
        } else if (formValid) {
            mEtMobile.requestFocus()
            mTvMobileError.visibility = View.VISIBLE
        }
    }

    /**
     * Each of these handlers hides the error under its field as soon as the text changes,
     * including text set by code.
     */
    @OnTextChanged(R.id.et_full_name)
    fun onTextChangedName() {
        mNameErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_father_name)
    fun onTextChangedFatherName() {
        mFatherNameErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_mother_name)
    fun onTextChangedMotherName() {
        mMotherNameErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_category)
    fun onTextChangedCategory() {
        mCategoryErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_address_line_one)
    fun onTextChangedAddressOne() {
        mAddressLineOneErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_address_pin_code)
    fun onTextChangedPinCode() {
        mPinCodeErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_fsp_email_id)
    fun onTextChangedEmail() {
        mEmailErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_fsp_date_of_birth)
    fun onTextChangedDOB() {
        mDOBErrorMsg.visibility = View.GONE
    }

    /**
     * Recomputes format validity on every change: "0123456789" fails on its leading zero and
     * "98765" on its length. A valid number also resets mobileVerified, so any edit needs a new
     * verification.
     */
    @OnTextChanged(R.id.et_otherDetails_mobile)
    fun onTextChangedMobile() {
        val isValidText = PresentationUtility.hasText(mEtMobile.text.toString())
        val mobileText = mEtMobile.text
        // Ten digits, not starting with zero
        mobileFormatValid = isValidText && mobileText != null && Regex("^[1-9]\\d{9}$").matches(mobileText)
        if (mobileFormatValid) {
            clearErrorHighlight(mEtMobile)
            mTvMobileError.visibility = View.INVISIBLE
            mTvMobileLabel.setTextColor(mColorTextPrimary)
            showMobileUnverifiedState()
            mobileVerified = false
        } else {
            showErrorHighlight(mEtMobile)
            mTvMobileError.visibility = View.VISIBLE
            mTvMobileLabel.setTextColor(mColorRed)
            showMobileUnverifiedState()
        }
    }

    /**
     * Closes the screen through the host.
     */
    @OnClick(R.id.fsp_back_arrow)
    fun onClickBackArrow() {
        listener?.closeActivity()
    }

    /**
     * Searches only with three or more characters: the old search is cancelled and the first page
     * of 20 is requested from offset 0. Shorter text returns the overlay to its hints, and without
     * a connection only a message appears.
     */
    @OnTextChanged(R.id.etv_otherDetails_search)
    fun onTextChangedSearch() {
        if (SystemUtil.hasInternetConnection(context)) {
            val query = mEtSearchPinCode.text.toString()
            searchQuery = query
            if (PresentationUtility.hasText(query) && query.length > 2) {
                mSearchProgress.visibility = View.VISIBLE
                pinCodeAdapter?.clearItems()
                mPresenter.cancelPinCodeSearch()
                mPresenter.searchPinCode(query, 20, 0)
            } else {
                mSearchProgress.visibility = View.GONE
                resetPinSearch()
                mPresenter.cancelPinCodeSearch()
                pinCodeAdapter?.clearItems()
            }
        } else {
            showMessage(mStringNoInternet)
        }
    }

    @OnClick(R.id.click_cancel_otp)
    fun onClickCancelOtp() {
        hideOtpScreen()
    }

    /**
     * Cancels the running countdown; a new one starts when showMobileOtpSent arrives.
     */
    @OnClick(R.id.tv_otherDetailsOtp_resendOtp)
    fun onClickResendOtp() {
        mTvResendOtp.visibility = View.GONE
        mPbResendOtpLoader.visibility = View.VISIBLE
        otpTimer?.cancel()
        if (mPinViewOtp.value.isNotEmpty()) {
            mPinViewOtp.clearValue()
        }
        // Sends the new OTP request, which also restarts the attempt count at 0.
        requestOtp()
    }

    /**
     * Submitting the details also triggers the OTP; see showPostPersonalDetailsResult.
     */
    @OnClick(R.id.tv_otherDetails_mobileVerify)
    fun onClickVerifyButton() {
        if (validateForm()) {
            mTvMobileError.visibility = View.INVISIBLE
            personalDetails?.let { mPresenter.postPersonalDetails(it) }
        }
    }

    /**
     * Opens the date picker from either the calendar control or the field. Text in dd-MM-yyyy form
     * splits into day, month and year; the month is lowered by one, so "03" becomes 2 as the
     * picker expects. The allowed range runs from 100 years ago to 16 years ago.
     */
    @OnClick(R.id.click_date_of_employee_joining_letter_1, R.id.et_fsp_date_of_birth)
    fun onClickDateOfEmployeeJoiningLetter() {
        val calendar = dobCalendar
        if (calendar != null) {
            var dialogDate: DatePickerDialog? = null
            if (context != null) {
                if (!mETDOB.text.isNullOrEmpty() && mETDOB.text.toString().isNotEmpty()) {
                    val date = mETDOB.text.toString().split("-")
                    dialogDate = DatePickerDialog(context!!, dateSetListener, date[2].toInt(), date[1].toInt() - 1, date[0].toInt())
                } else {
                    dialogDate = DatePickerDialog(context!!, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                }
            }
            val calendarSixteenYearsAgo = Calendar.getInstance()
            calendarSixteenYearsAgo.add(Calendar.YEAR, -16)
            dialogDate?.datePicker?.maxDate = calendarSixteenYearsAgo.timeInMillis
            val calendarHundredYearsAgo = Calendar.getInstance()
            calendarHundredYearsAgo.add(Calendar.YEAR, -100)
            dialogDate?.datePicker?.minDate = calendarHundredYearsAgo.timeInMillis
            dialogDate?.show()
        }
    }

    /**
     * Rebuilds the options before each popup so the adapter shows the current lists.
     */
    @OnClick(R.id.btn_upload)
    fun tapOnAttachment() {
        buildUploadOptions()
        showUploadPopup()
    }

    /**
     * Tapping the preview removes the attachment, and uploadReceiver calls this after a failed or
     * oversized upload. The isInitialized checks let it run when the views are not bound.
     */
    @OnClick(R.id.fsp_upload_attachment)
    fun removeOnAttachment() {
        if (this::mUploadAttachment.isInitialized) {
            mUploadAttachment.visibility = View.GONE
        }
        if (this::mUploadAttachmentName.isInitialized) {
            mUploadAttachmentName.visibility = View.GONE
        }
        if (this::mUploadAttachmentDivider.isInitialized) {
            mUploadAttachmentDivider.visibility = View.GONE
        }
        if (this::mUploadHintDivider.isInitialized) {
            mUploadHintDivider.visibility = View.VISIBLE
        }
        if (this::mUploadButton.isInitialized) {
            mUploadButton.visibility = View.VISIBLE
        }
        uploadedFile = null
    }

    /**
     * Opens a new category sheet on each tap, preselecting the current choice.
     */
    @OnClick(R.id.click_caste_category_1, R.id.et_category)
    fun onClickCasteCategory() {
        categoryDialog = FspCategoryBottomSheetDialog(context, categoryList, mStringSelectNoAstrix, selectedCasteCategory, casteCategoryListener)
        categoryDialog!!.showDialog()
    }

    /**
     * Marks the field's current pin code in the list, then opens the search overlay in its hint
     * state.
     */
    @OnClick(R.id.et_address_pin_code)
    fun onClickPinCode() {
        if (mEtPinCode.isNotNull() && mEtPinCode.text.isNotNull()) {
            pinCodeAdapter?.setSelectedPinCode(mEtPinCode.text.toString())
        }
        toggleSearchView()
        resetPinSearch()
    }

    /**
     * Hides the overlay and clears the search and any tapped pin code.
     */
    @OnClick(R.id.click_cancel_pin_search)
    fun onClickCancelPinSearch() {
        toggleSearchView()
        resetPinSearch()
    }

    /**
     * Needs a tapped pin code. It is read into a local before toggleSearchView, whose text reset
     * can clear selectedPinCode; the pin code, district and state fields are then filled from it.
     */
    @OnClick(R.id.click_done_pin_search)
    fun onClickDonePinSearch() {
        val pinCode = selectedPinCode
        if (pinCode == null) {
            showMessage(mStringPinCodeErrorMsg)
        } else {
            toggleSearchView()
            mEtPinCode.setText(pinCode.pinCode.toString())
            mEtDistrict.setText(pinCode.district)
            mEtState.setText(pinCode.state)
        }
    }

    /**
     * Fills the parallel lists with camera, then gallery, which fixes the positions
     * onUploadOptionClick reads, and refreshes the adapter if one exists.
     */
    private fun buildUploadOptions() {
        uploadOptionLabels?.clear()
        uploadOptionIcons?.clear()
        uploadOptionLabels?.add(mCameraOptionStr)
        uploadOptionIcons?.add(R.drawable.ic_create_card_camera)
        uploadOptionLabels?.add(mGalleryLabel)
        uploadOptionIcons?.add(R.drawable.ic_create_card_gallery)
        uploadPopupAdapter?.updateItems(uploadOptionLabels, uploadOptionIcons)
    }

    /**
     * Contract the host activity implements: onCreate reads the user, organization, session token
     * and session manager from it, closeActivity ends the screen, and openUploadOption starts
     * picking a photo.
     */
    interface FspRegistrationListener {
        fun getUser(): User?

        fun getOrganization(): Organization?

        fun closeActivity()

        fun getSessionToken(): String?

        fun getSessionManager(): SessionManagerService?

        fun refreshUser()

        fun updateUser(user: User?)

        /**
         * onUploadOptionClick passes true for the first flag and false for the second.
         */
        fun openUploadOption(selectedOption: String?, isNeedToHideVideoFromGallery: Boolean, isSelectVideoFromGallery: Boolean)
    }

    /**
     * Takes no arguments; all data comes from the host in onCreate.
     */
    companion object {
        fun newInstance(): FspRegistrationFragment {
            return FspRegistrationFragment()
        }
    }

}
