/*
 * Runs the onboarding screen where a user confirms name, email, an optional password, the app
 * language and an avatar, and on some domains a mobile number checked with a one-time code. The
 * fragment is the view for OnBoardingSetUserInfoV5Presenter. It asks the presenter for the current
 * user, the onboarding data and the dial codes, and the presenter answers through the
 * OnBoardingSetUserInfoViewV5 overrides below. Boolean flags, kept current by ButterKnife text and
 * click handlers, feed updateSubmitButton, which enables Next only when every flag holds. Picked
 * pictures go to a background upload service whose result returns on a local broadcast receiver,
 * and the hosting activity must implement the nested listener interface.
 */
package com.galvatro.feature.onboardingPicasso.view.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager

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
import com.galvatro.domain.model.DialCodeModel
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.LanguageListEntity
import com.galvatro.domain.model.LanguageListItemsEntity
import com.galvatro.domain.model.MobileVerification
import com.galvatro.domain.model.MobileVerificationEtisalatResponse
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostMobileVerificationModel
import com.galvatro.domain.model.ProfileAttributes
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.UploadVideoToS3BucketResponse
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.createPathway.view.fragment.LanguageBottomSheetDialog
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.feature.homeV2.interfaces.LanguageChangeListener
import com.galvatro.feature.onboardingPicasso.di.components.OnBoardingV5Component
import com.galvatro.feature.onboardingPicasso.presenter.OnBoardingSetUserInfoV5Presenter
import com.galvatro.feature.onboardingPicasso.view.adapter.DialCodeAdapterV5
import com.galvatro.feature.onboardingPicasso.view.viewgroup.OnBoardingSetUserInfoViewV5
import com.galvatro.feature.user.view.UserData
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CompatUtils
import com.galvatro.util.CryptoUtility
import com.galvatro.util.DataUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SecuredSharePreferenceUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.TranslationUtil
import com.galvatro.util.customviews.Pinview
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.showView
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink

import java.io.File
import java.text.DecimalFormat
import java.text.NumberFormat

import javax.inject.Inject

import org.jetbrains.annotations.Nullable

import timber.log.Timber

class OnBoardingSetUserInfoFragmentV5 : LoadDataFragment(), OnBoardingSetUserInfoViewV5 {

    /**
     * Held so languageDialogListener can dismiss the sheet after a pick; replaced each time
     * showLanguageDialog runs.
     */
    private var languageDialog: LanguageBottomSheetDialog? = null

    /**
     * Name and server code of the user's profile language, filled by applyLanguage when that
     * language differs from the app's and applied by languageChangeListener.onLanguageChanged if
     * the user accepts the switch. If no list entry matches, languageName stays the raw code.
     */
    private var languageName: String? = null
    private var languageCode: String? = null
    /**
     * Name and code of the app's current language found by applyLanguage, restored by
     * onLanguageReverted; when no entry matched, that method falls back to the app's current
     * language code.
     */
    private var previousLanguageCode: String? = null
    private var previousLanguageName: String? = null

    private var sessionManager: SessionManagerService? = null

    /**
     * Running code-expiry countdown; cancelled when the overlay closes, before a resend and in
     * onDestroyView, and replaced on each successful send.
     */
    private var otpCountDownTimer: CountDownTimer? = null
    /**
     * Just over two minutes: 120200 / 1000 gives 120 whole seconds on the first tick, so the timer
     * opens at 02:00 instead of 01:59.
     */
    private val otpTimeoutMillis: Long = 120200
    private val otpTickMillis: Long = 1000
    /**
     * Mobile number text last confirmed by a code; onTextChangedMobile restores the verified state
     * when the field matches it again, case ignored.
     */
    private var lastOtpMobile: String? = null
    /**
     * Set by onSendOtpSuccess; the pin listener sends a verify request only once this is non-null,
     * so typing a code before any send does nothing.
     */
    private var mobileVerificationResponse: MobileVerificationEtisalatResponse? = null

    /**
     * Only its code is set, in setupScreen, and getSelectedDialCodeIndex uses it to preselect the
     * dial-code spinner.
     */
    private var selectedDialCode: DialCodeModel? = null
    /**
     * Both flags feed updateSubmitButton. setupScreen sets them true when the mobile section is
     * hidden, so Next does not wait on a number there.
     */
    private var mobileValid = false
    private var otpVerified = false

    /**
     * Verify requests since the last send: requestOtp resets it to 0, each pin completion adds 1,
     * and from 3 on the error paths switch to the max-attempt state.
     */
    private var otpAttempts = 0

    @BindView(R.id.btn_onBoardingV2UserInfo_next)
    lateinit var mBtnNext: AppCompatButton

    @BindView(R.id.cb_onBoardingV2UserInfo_userAcceptance)
    lateinit var mCbUserAcceptance: AppCompatCheckBox

    @BindView(R.id.card_onBoardingV2UserInfo_userAcceptanceParent)
    lateinit var mCardUserAcceptanceParent: CardView

    @BindView(R.id.etv_onBoardingV2UserInfo_confirmPassword)
    lateinit var mEtConfirmPassword: AppCompatEditText

    @BindView(R.id.etv_onBoardingV2UserInfo_emailName)
    lateinit var mEtEmailName: AppCompatEditText

    @BindView(R.id.etv_onBoardingV2UserInfo_firstName)
    lateinit var mEtvFirstName: AppCompatEditText

    @BindView(R.id.etv_onBoardingV2UserInfo_lastName)
    lateinit var mEtvLastName: AppCompatEditText

    @BindView(R.id.etv_onBoardingV2UserInfo_language)
    lateinit var mEtLanguage: AppCompatEditText

    @BindView(R.id.etv_onBoardingV2UserInfo_password)
    lateinit var mEtvPassword: AppCompatEditText

    @BindView(R.id.et_otherDetails_dialCodes)
    lateinit var mEtMobileCode: AppCompatTextView

    @BindView(R.id.et_otherDetails_mobile)
    lateinit var mEtMobile: AppCompatEditText

    @BindView(R.id.group_etisalat_app)
    lateinit var mEtisalatAppHideFieldGroup: Group

    @BindView(R.id.group_onBoardingV2UserInfo_password)
    lateinit var mGroupPassword: Group

    @BindView(R.id.iv_back)
    lateinit var mIvBackButton: AppCompatImageView

    @BindView(R.id.iv_otherDetails_mobileVerifiedCheck)
    lateinit var mIvMobileVerifiedCheck: AppCompatImageView

    @BindView(R.id.tv_onBoardingV2UserInfo_passwordToggle)
    lateinit var mIvPasswordToggle: AppCompatTextView

    @BindView(R.id.iv_onBoardingV2UserInfo_userImage)
    lateinit var mIvUserImage: AppCompatImageView

    /**
     * Upload descriptor built from the last completed Filestack upload; when present,
     * submitProfile sends it instead of pictureUrl.
     */
    private var filestack: Filestack? = null

    @BindView(R.id.iv_onBoardingV2UserInfo_userImageEdit)
    lateinit var mIvUserImageEdit: AppCompatImageView

    @BindView(R.id.iv_onBoardingV2UserInfo_userImageEdit2)
    lateinit var mIvUserImageEdit2: AppCompatImageView

    @BindView(R.id.cl_otherDetailsOtp_otpView)
    lateinit var mClOtpView: ConstraintLayout

    @BindView(R.id.mobile_otp_container)
    lateinit var mClMobileOtpContainer: ConstraintLayout

    @BindView(R.id.tv_otherDetailsOtp_otpLoader)
    lateinit var mLlOtpLoader: LinearLayout

    @BindView(R.id.pb_otherDetails_mobileVerifyLoader)
    lateinit var mPbMobileVerifyLoader: ProgressBar

    @BindView(R.id.pb_otherDetailsOtp_resendOtpLoader)
    lateinit var mPbResendOtpLoader: ProgressBar

    @BindView(R.id.pb_onBoardingV2UserInfo_nextProgress)
    lateinit var mProgressNextButton: ProgressBar

    @BindView(R.id.pb_onBoardingV2UserInfo_userImageProgress)
    lateinit var mProgressUserImage: ProgressBar

    @BindView(R.id.screen_title)
    lateinit var mScreenTitle: AppCompatTextView

    @BindView(R.id.scrollview_onBoardingV2UserInfo_parent)
    lateinit var mScrollView: ScrollView

    private var unbinder: Unbinder? = null

    private var user: User? = null

    @BindView(R.id.tv_disclaimer_to_confirm_name_on_certificate)
    lateinit var mTvDisclaimerToConfirmNameOnCertificate: AppCompatTextView

    @BindView(R.id.tv_onBoardingV2UserInfo_confirmPasswordError)
    lateinit var mTvConfirmPasswordError: TextView

    @BindView(R.id.tv_onBoardingV2UserInfo_confirmPasswordLabel)
    lateinit var mTvConfirmPassword: AppCompatTextView

    @BindView(R.id.tv_onBoardingV2UserInfo_firstNameError)
    lateinit var mTvFnameError: TextView

    @BindView(R.id.tv_onBoardingV2UserInfo_firstNameLabel)
    lateinit var mTvFirstName: AppCompatTextView

    @BindView(R.id.tv_onBoardingV2UserInfo_lastNameError)
    lateinit var mTvLnameError: TextView

    @BindView(R.id.tv_onBoardingV2UserInfo_lastNameLabel)
    lateinit var mTvLastName: AppCompatTextView

    @BindView(R.id.tv_onBoardingV2UserInfo_languageLabel)
    lateinit var mTvLanguage: AppCompatTextView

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

    @BindView(R.id.tv_onBoardingV2UserInfo_passwordLabel)
    lateinit var mTvPassword: AppCompatTextView

    @BindView(R.id.tv_onBoardingV2UserInfo_passwordValidationMessage)
    lateinit var mTvPasswordValidation: AppCompatTextView

    @BindView(R.id.tv_otherDetailsOtp_resendOtp)
    lateinit var mTvResendOtp: AppCompatTextView

    @BindString(R.string.profile_update)
    lateinit var mChangeLanguage: String

    @BindString(R.string.changed_language_message)
    lateinit var mChangedLanguageMessage: String

    @BindString(R.string.language_change_alert_V3_message)
    lateinit var mLanguageChangeString: String

    @BindString(R.string.hide_label)
    lateinit var mHideStr: String

    @BindView(R.id.tv_onBoardingV2UserInfo_userAcceptanceMessage)
    lateinit var mTvUserAcceptanceMessage: AppCompatTextView

    @BindString(R.string.cancel_label)
    lateinit var mYesString: String

    @BindView(R.id.pinView_otherDetailsOtp_pinView)
    lateinit var mPinViewOtp: Pinview

    @BindColor(R.color.red)
    @JvmField
    var mColorErrorState: Int = 0

    @BindColor(R.color.color_divider_v2)
    @JvmField
    var mColorNormalState: Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mColorTextPrimary: Int = 0

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0

    /**
     * Avatar URL that submitProfile sends when no filestack is held; set from the Filestack CDN
     * handle or from an uploaded file's location.
     */
    private var pictureUrl: String? = null

    @BindString(R.string.some_thing_wrong_message)
    @JvmField
    var mUploadFailureMessage: String? = null

    /**
     * Picked image still waiting for a finished upload; while non-null, Next uploads it instead of
     * submitting, and a successful upload or showImageUploadError clears it.
     */
    private var imageUri: Uri? = null

    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemeDefaultPrimaryColor: Int = 0

    @BindColor(R.color.border_color)
    @JvmField
    var mBoarderColor: Int = 0

    @BindView(R.id.tv_add)
    lateinit var mAddTV: AppCompatTextView

    @Inject
    lateinit var mPresenter: OnBoardingSetUserInfoV5Presenter

    private var listener: OnBoardingSetUserInfoV5FragmentListener? = null
    /**
     * The hosting activity, assigned in onCreate; several calls below dereference it with !! and
     * so rely on onCreate having run.
     */
    var mContext: Context? = null


    /**
     * Per-field validity, each recomputed by its own text handler and combined in
     * updateSubmitButton; all start false, so Next begins disabled.
     */
    private var firstNameValid = false
    private var lastNameValid = false
    private var passwordValid = false

    private var passwordsMatch = false
    private var languageSelected = false
    private var languageChanged = false

    /**
     * Copied from the onboarding data; when false, the password group is hidden, passwordValid is
     * forced true and no password is sent.
     */
    private var passwordResetRequired = false
    private var organization: Organization? = null

    /**
     * Set by setupUserAcceptance from the organization config; when true, Next also needs the
     * acceptance box checked, and submitProfile sends tacAccepted.
     */
    private var tacRequired = false
    private var passwordVisible = false
    /**
     * Copy of the password hint whose colour spans onTextChangedPassword rebuilds on each edit; it
     * is created in setupScreen, so the handler has nothing to colour before that runs.
     */
    private var passwordSpannable: SpannableString? = null
    private var titleSpannable: SpannableString? = null
    private var expertTopics: List<Topic>? = null
    private var learningTopics: List<Topic>? = null
    /**
     * Organization primary colour parsed in onCreate, used to tint the password toggle, the verify
     * label, the loaders and the Next button.
     */
    private var themeColor = 0

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindString(R.string.first_name_label)
    lateinit var mFirstNameStr: String

    @BindString(R.string.last_name_label)
    lateinit var mLastNameStr: String

    @BindString(R.string.password_label)
    lateinit var mPasswordStr: String

    @BindString(R.string.edit_confirm_password)
    lateinit var mConfirmPasswordStr: String

    @BindString(R.string.setting_language_label)
    lateinit var mLanguageStr: String

    @BindString(R.string.languages_label)
    lateinit var mLanguagesLabel: String

    @BindString(R.string.show_label)
    lateinit var mShowStr: String

    @BindString(R.string.ok)
    lateinit var mStringOk: String

    @BindString(R.string.edit_confirm_password_error_msg)
    lateinit var mPasswordErrorMessage: String

    @BindString(R.string.password_condition_hint)
    lateinit var mPasswordConditionsStr: String

    @BindString(R.string.support_only_2048_characters)
    lateinit var mSupportOnly2048Characters: String

    @BindDrawable(R.drawable.ic_default_user)
    lateinit var mDrawableDefaultUser: Drawable

    /**
     * Language entries loaded in setupScreen from one of two raw resources, chosen by whether the
     * organization host is a secondary domain.
     */
    private var languageList: LanguageListEntity? = null

    @BindString(R.string.mandatory_field_converter)
    lateinit var mMandatoryFieldConverter: String

    @BindString(R.string.set_user_info_title_v5)
    lateinit var mUserInfoTitleStr: String


    @BindString(R.string.at_least_8_characters)
    lateinit var mStrAtLeastEightCharacters: String

    @BindString(R.string.one_uper_case_letter)
    lateinit var mStrOneUpperCaseLetter: String

    @BindString(R.string.one_symbol)
    lateinit var mStrOneSymbol: String

    @BindString(R.string.one_number)
    lateinit var mStrOneNumber: String

    @BindString(R.string.only_alphabet_hyphen_allow_validation_message)
    lateinit var mStringNameError: String

    @BindString(R.string.onBoarding_additional_info_mobile_error)
    lateinit var mStringMobileError: String

    @BindString(R.string.onBoarding_screen_sequence)
    lateinit var mStringScreenSequence: String

    @BindString(R.string.onBoarding_additional_info_mobile_91)
    lateinit var mStringMobile91: String

    @BindString(R.string.onBoarding_additional_info_mobile)
    lateinit var mStringMobile: String

    @BindString(R.string.next_button_text)
    lateinit var mStringNext: String

    @BindString(R.string.onBoarding_other_details_otp_timer)
    lateinit var mOtpTimerFormat: String

    @BindString(R.string.onBoarding_other_details_otp_incorrect_error)
    lateinit var mStringIncorrectOtpError: String

    @BindString(R.string.onBoarding_other_details_otp_expired_error)
    lateinit var mStringExpiredOtpError: String

    @BindDrawable(R.drawable.default_theme_btn_style)
    lateinit var mDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.ic_password_eye_open)
    lateinit var mDrawableEyeOpen: Drawable

    @BindDrawable(R.drawable.ic_password_eye_hide)
    lateinit var mDrawableEyeClosed: Drawable

    @BindView(R.id.tv_onBoardingV2UserInfo_fsp_desc)
    lateinit var mUserInfoFspDesc: AppCompatTextView

    @BindView(R.id.tv_onBoardingV2UserInfo_title)
    lateinit var mUserInfoTitle: AppCompatTextView

    @BindString(R.string.onBoarding_image_upload_failed)
    lateinit var mStringImageUploadFail: String

    @BindString(R.string.onBoarding_other_detail_send_verify_max_attempt_error)
    lateinit var mStringSendOtpMaxAttemptError: String

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWenWrong: String

    @BindString(R.string.onBoarding_other_detail_otp_verify_max_attempt_error)
    lateinit var mStringVerifyOtpMaxAttemptError: String

    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWong: String

    @BindView(R.id.spinner_otherDetails_dialCodes)
    lateinit var mSpinnerMobileCode: AppCompatSpinner

    /**
     * The default accepts exactly ten digits with a non-zero first digit, so 9876543210 passes and
     * 0876543210 fails; showDialCodes replaces it for each selected dial code.
     */
    private var mobilePattern = "^[1-9]\\d{9}$"

    // Receives the result of the Filestack upload started by UploadService
    private val fileStackUploadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                // Any status other than complete, case ignored, counts as a failed upload and
                // resets the avatar.
                if ("complete".equals(intent.getStringExtra("status"), ignoreCase = true)) {
                    val selection: Selection? = intent.getParcelableExtra("selection")
                    val fileLink: FileLink = intent.getSerializableExtra("fileLink") as FileLink
                    if (isNotNull(fileLink)) {
                        val url = CardCreateExtensionUtil.buildFilestack(selection, fileLink)
                        // The descriptor's URL must be at most 2048 characters; a longer one only
                        // shows an info dialog and leaves the earlier picture fields as they were.
                        if ((url.url.length) <= 2048) {
                            // The stored picture URL is the CDN address joined with the file
                            // handle, independent of the descriptor URL checked above.
                            val filestackPicUrl = "https://cdn.filestackcontent.com/" + fileLink.handle
                            filestack = CardCreateExtensionUtil.buildFilestack(selection, fileLink)
                            pictureUrl = filestackPicUrl
                            // Clearing the pending URI makes the next tap on Next go to
                            // submitProfile instead of uploading again.
                            imageUri = null
                            onVideoUploadResult(true)
                            if (PresentationUtility.hasText(filestackPicUrl)) {
                                // Asks the presenter for the file's metadata by its handle, with a
                                // metadata URL built for the current user.
                                mPresenter.loadFileStackMetaData(FilestackUtil.getMetadataUrl(mContext, fileLink.handle, user), fileLink.handle)
                            }
                        } else {
                            DialogBuilderUtil.showInfoDialog(mContext, mSupportOnly2048Characters, "",
                                themeColor
                            ) { dialog -> dialog.dismiss() }
                        }
                    } else {
                        onVideoUploadResult(false)
                    }
                } else {
                    // Failure path: shows the generic upload message, restores the Next button and
                    // resets the avatar to the default drawable.
                    showMessage(mUploadFailureMessage)
                    hideLoading()
                    onVideoUploadResult(false)
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in mFileStackUploadReceiver : " + e.message)
            }
        }
    }


    /**
     * Starts a background upload of one picked file; a null selection does nothing, and the result
     * comes back through fileStackUploadReceiver rather than as a return value.
     */
    private fun uploadSelection(selection: Selection?) {
        if (selection != null) {
            try {
                // The upload client is set up from the user's Filestack configuration before each
                // upload; an exception here is logged and no service starts.
                Util.initializeClient(FilestackUtil.getConfig(mContext, user), null)
                val mSelectedItems = ArrayList<Selection>()
                mSelectedItems.add(selection)
                if (mSelectedItems.isNotEmpty()) {
                    startUploadService(mSelectedItems)
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in uploadItem : %s", e.message)
            }
        }
    }

    /**
     * Passes the list to UploadService as the selectionList extra; nothing starts when mContext is
     * null.
     */
    private fun startUploadService(selections: ArrayList<Selection>) {
        val activity = mContext
        activity?.let {
            val intent = Intent(it, UploadService::class.java)
            intent.putExtra("selectionList", selections)
            activity.startService(intent)
        }
    }

    /**
     * Answers the language-change dialog opened by applyLanguage, using the names and codes that
     * applyLanguage found.
     */
    private val languageChangeListener = object : LanguageChangeListener {
        // Accepting puts the profile language in the field, saves and applies it locally, then
        // sends it with isContinueBtnCall false, so the reply in onUserInfoSaved navigates home.
        override fun onLanguageChanged() {
            mEtLanguage.setText(languageName)
            mEtLanguage.tag = languageCode
            languageSelected = true
            TranslationUtil.saveLanguage(mContext, mEtLanguage.tag.toString())
            TranslationUtil.applyLanguageConfiguration(mContext)
            updateLanguage(languageCode, false)
            updateSubmitButton()
        }

        // Keeps the current app language in the field and marks it as satisfied, so it stops
        // blocking Next.
        override fun onLanguageReverted() {
            previousLanguageName?.let { mEtLanguage.setText(it) }
            mEtLanguage.tag = previousLanguageCode ?: TranslationUtil.getCurrentLanguage(mContext)
            TranslationUtil.applyLanguageConfiguration(mContext)
            languageSelected = true
            updateSubmitButton()
        }
    }

    private val languageDialogListener = object : LanguageBottomSheetDialog.LanguageBottomSheetDialogListener {
        // Sets both the shown name and the server code held in the tag; entries lacking either are
        // ignored, and the sheet is dismissed in every case.
        override fun onLanguageSelected(position: Int, languageModel: LanguageListItemsEntity?) {
            languageModel?.let { item ->
                try {
                    if (isNotNull(item.name) && isNotNull(item.serverLanguageCode)){
                        mEtLanguage.setText(item.name)
                        mEtLanguage.tag = item.serverLanguageCode
                        languageSelected = true
                        languageChanged = true
                        updateSubmitButton()
                    }
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag) Timber.e("Exception Caught in setLocale()")
                }
            }
            languageDialog?.dismiss()
        }
    }

    /**
     * Closes the code overlay without changing any verification flag; exceptions from the pin view
     * are only logged.
     */
    private fun hideOtpScreen() {
        try {
            mClOtpView.visibility = View.GONE
            otpCountDownTimer?.cancel()
            if (mPinViewOtp.value.isNotEmpty()) {
                mPinViewOtp.clearValue()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("hideOtpScreen error ==>> %s", e.message)
        }
    }

    /**
     * Listens only on the app-local broadcast bus for the upload action; paired with the
     * unregister in onDestroyView.
     */
    private fun registerUploadReceiver() {
        mContext?.let {
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(fileStackUploadReceiver, IntentFilter("com.filestack.android.BROADCAST_UPLOAD"))
        }
    }

    /**
     * Injection happens only when the host supplies the component; loadCurrentUser then starts the
     * user lookup that ends in showUserDetails.
     */
    private fun initDependencies() {
        val onBoardingV5Component = getComponent(OnBoardingV5Component::class.java)
        if (onBoardingV5Component != null) {
            onBoardingV5Component.injectSetUserInfoFragment(this)
            mPresenter.setView(this)
        }
        mPresenter.loadCurrentUser()
    }

    /**
     * Returns and stores whether the two password fields agree. When no reset is required, or the
     * password itself is not yet valid, it reports a match, so the confirm field never blocks Next
     * on its own; passwordValid does that instead.
     */
    private fun isPasswordMatching(): Boolean{
        if (passwordResetRequired && passwordValid) {
            passwordsMatch = mEtvPassword.text.toString() == mEtConfirmPassword.text.toString()
        } else {
            passwordsMatch = true
        }
        return passwordsMatch
    }

    /**
     * True once injection has filled mPresenter; guards the dial-code request in
     * onActivityCreated.
     */
    private fun hasPresenter(): Boolean {
        return this::mPresenter.isInitialized
    }

    private fun loadInitialData() {
        mPresenter.reloadOnBoardingData()
    }

    /**
     * Prepares the form once views are bound. It picks the mobile section or the alternate field
     * group, formats titles and labels, loads the language list, hooks touch and pin listeners and
     * sets the initial Next state. It reads organization and themeColor, so it must run after
     * onCreate.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupScreen() {
        mAddTV.visibility = View.GONE

        // When either domain check passes, the mobile number and code section is shown; otherwise
        // it is hidden and both mobile flags are preset true.
        if (PresentationUtility.isDomainTypeR("www") || PresentationUtility.isGalvaTroUserOnDomain(
                context, organization?.hostName
            )) {
            mClMobileOtpContainer.visibility = View.VISIBLE
            mEtisalatAppHideFieldGroup.visibility = View.GONE
        } else {
            mClMobileOtpContainer.visibility = View.GONE
            mEtisalatAppHideFieldGroup.visibility = View.VISIBLE
            mobileValid = true
            otpVerified = true
        }

        // Shows the step as the profileSetup position out of the counted onboarding steps; without
        // onboarding options the title keeps its layout text.
        organization?.onBoardingOptions?.let {
            mScreenTitle.text = String.format(
                mStringScreenSequence, it.profileSetup, PresentationUtility.countOnBoardingSteps(organization)
            )
        }

        if (mScreenTitle.text.toString().isNotEmpty()) {
            titleSpannable = SpannableString(mScreenTitle.text.toString())
            val indexOfSlash: Int = mScreenTitle.text.indexOf("/")

            // Dims the total step count after the slash
            if (indexOfSlash > -1) {
                titleSpannable?.let {
                    // For a title of 2/4 the slash sits at index 1, so the span runs from index 2
                    // to the length 3 and colours only the 4.
                    it.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext!!, R.color.text_secondary_v2)), indexOfSlash + 1, mScreenTitle.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            mScreenTitle.text = titleSpannable
        }

        // The title starts with an empty name; bindUser and the first-name handler fill it in
        // later.
        mUserInfoTitle.text = String.format(mUserInfoTitleStr, "")
        if (PresentationUtility.isCurrentAppDomain("GalvaTro") ||
            PresentationUtility.isCurrentAppFlavor("GalvaTro") ||
            PresentationUtility.isCurrentAppName("GalvaTro")
        ) {
            mUserInfoFspDesc.visibility = View.VISIBLE
        } else {
            mUserInfoFspDesc.visibility = View.GONE
        }
        // Loaded here so that applyLanguage's same-language branch and the language sheet can find
        // entries.
        languageList = DataUtils.getLanguageList(
            mContext, if (isNotNull(organization) && isNotNull(organization?.hostName) && PresentationUtility.isSecondaryDomain(
                    organization?.hostName)) R.raw.hp_languages else R.raw.language_list
        )

        passwordSpannable = SpannableString(mPasswordConditionsStr)

        mIvPasswordToggle.setTextColor(themeColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mIvPasswordToggle.compoundDrawableTintList = ColorStateList.valueOf(themeColor)
        }

        mTvFnameError.visibility = View.GONE
        mTvLnameError.visibility = View.GONE
        mTvPasswordValidation.visibility = View.GONE
        mTvConfirmPasswordError.visibility = View.GONE

        // Runs while every flag is still false, so Next starts disabled.
        updateSubmitButton()

        // The scroll view lets parents intercept touches again, while touches on the acceptance
        // message ask the parent not to intercept, so the message can scroll its own text; both
        // return false so normal handling continues.
        mScrollView.setOnTouchListener { _, _ ->
            mTvUserAcceptanceMessage.parent.requestDisallowInterceptTouchEvent(false)
            false
        }

        mTvUserAcceptanceMessage.setOnTouchListener { _, _ ->
            mTvUserAcceptanceMessage.parent.requestDisallowInterceptTouchEvent(true)
            false
        }

        CompatUtils.setButtonColors(mContext, mBtnNext, CompatUtils.createColorStateList(themeColor, mThemeDefaultPrimaryColor),
            CompatUtils.createColorStateList(themeColor, mBoarderColor)
        )

        // Each label is the mandatory-field format filled with that field's name.
        mTvFirstName.text = String.format(mMandatoryFieldConverter, mFirstNameStr)
        mTvLastName.text = String.format(mMandatoryFieldConverter, mLastNameStr)
        mTvPassword.text = String.format(mMandatoryFieldConverter, mPasswordStr)
        mTvConfirmPassword.text = String.format(mMandatoryFieldConverter, mConfirmPasswordStr)
        mTvLanguage.text = String.format(mMandatoryFieldConverter, mLanguageStr)

        // Default dial code used to preselect the spinner when the dial codes arrive.
        selectedDialCode = DialCodeModel()
        selectedDialCode?.code = "+971"

        mTvMobileVerifyLabel.setTextColor(themeColor)
        mPbMobileVerifyLoader.indeterminateTintList = ColorStateList.valueOf(themeColor)
        mPbResendOtpLoader.indeterminateTintList = ColorStateList.valueOf(themeColor)

        // Blocks touches from reaching the form behind the OTP overlay
        mClOtpView.setOnTouchListener { _, _ ->
            true
        }
        // Fires on pin events; a verify request goes out only after a send has succeeded and when
        // the pin is non-empty.
        mPinViewOtp.setPinViewEventListener { pinview, _ ->
            pinview?.let {
                if (mobileVerificationResponse != null && pinview.value.isNotEmpty()) {
                    mTvOtpError.text = null
                    mTvOtpError.isVisible = true
                    SystemUtil.hideKeyboard(mPinViewOtp, activity)
                    // The number is the shown dial code without its plus, a hyphen, then the local
                    // number, so +44 and 7123456789 give 44-7123456789. requestOtp builds it the
                    // same way.
                    mPresenter.verifyOtp(PostMobileVerificationModel().apply {
                         mobileVerification = MobileVerification().apply {
                            otp = pinview.value
                            serviceType = "etisalat"
                            mobileNumber = "${mEtMobileCode.text.toString().replace("+","")}-${mEtMobile.text}"
                        }
                        // These run while the request model is built, before verifyOtp is called;
                        // the qualified this reaches the fragment from inside apply, and the
                        // attempt count rises once per request.
                        this@OnBoardingSetUserInfoFragmentV5.mLlOtpLoader.isVisible = true
                        this@OnBoardingSetUserInfoFragmentV5.mTvResendOtp.isVisible = false
                        otpAttempts++
                    })
                    FirebaseAnalyticsService.logEvent("sign_up_otp_verify_clicked","action","Clicked Verify OTP")

                }
            }
        }

        mBtnNext.setTextColor(CompatUtils.createColorStateList(mColorWhite, mBoarderColor))

        // The certificate-name disclaimer follows the same two domain checks as the mobile
        // section.
        if(!PresentationUtility.isDomainTypeR("www") && !PresentationUtility.isGalvaTroUserOnDomain(context, organization?.hostName)){
            hideView(mTvDisclaimerToConfirmNameOnCertificate)
        }else{
            showView(mTvDisclaimerToConfirmNameOnCertificate)
        }
    }

    /**
     * Builds the profile update from the form and sends it through the presenter; without
     * onboarding options or a listener nothing is sent. The answer arrives in onUserInfoUpdated or
     * showUserInfoUpdateError.
     */
    private fun submitProfile() {
        organization?.onBoardingOptions?.let { onBoardingOptions ->
            val parameters = UpdateProfileParameters()
            // The trimmed names and email go both into the in-memory user and into the request.
            user?.firstName = mEtvFirstName.text.toString().trim()
            user?.lastName = mEtvLastName.text.toString().trim()
            user?.email = mEtEmailName.text.toString().trim()
            parameters.firstName = mEtvFirstName.text.toString().trim()
            parameters.lastName = mEtvLastName.text.toString().trim()
            parameters.email = mEtEmailName.text.toString().trim()

            if(passwordResetRequired) {
                val encryptedPassword = CryptoUtility.encrypt(mEtvPassword.text.toString())
                parameters.password = encryptedPassword
            }
            val profileAttributes = ProfileAttributes()
            parameters.profileAttributes = profileAttributes
            if(tacRequired) {
                profileAttributes.tacAccepted = "true"
            }
            profileAttributes.learningTopics = learningTopics
            profileAttributes.expertTopics = expertTopics
            // A user whose profile has no language gets the app's current language; otherwise the
            // code held in the language field's tag is sent.
            if (!PresentationUtility.hasText(user?.takeIf { isNotNull(it) && isNotNull(it.profile) }?.profile?.language)) {
                parameters.profileAttributes.language = TranslationUtil.getCurrentLanguage(mContext)
            } else {
                parameters.profileAttributes.language = mEtLanguage.tag.toString()
            }
            // The field's code becomes the local app language whichever branch above ran.
            TranslationUtil.saveLanguage(mContext, mEtLanguage.tag.toString())
            TranslationUtil.applyLanguageConfiguration(mContext)
            // A held filestack takes precedence over pictureUrl; only one of the two is set on the
            // request.
            if(isNotNull(filestack)){
                val list = ArrayList<Filestack>()
                filestack?.let{
                    list.add(it)
                    parameters.filestack = list
                }
            }else {
                parameters.pictureUrl = pictureUrl
            }
            // clearAvatar is always true, and step is the organization's profileSetup value.
            parameters.clearAvatar = true
            parameters.step = onBoardingOptions.profileSetup
            listener?.let {
                mPresenter.updateUserInfoOnBoarding(parameters, it.getUserId(), it.getOrgId())
            }
        }

    }

    /**
     * Swaps the verify label for a spinner while a send is in flight; onSendOtpSuccess or
     * showOtpError swaps it back.
     */
    private fun showMobileVerifying() {
        mIvMobileVerifiedCheck.visibility = View.GONE
        mTvMobileVerifyLabel.visibility = View.GONE
        mPbMobileVerifyLoader.isVisible = true
    }

    /**
     * Each send starts a fresh attempt count, so the three-try limit applies to each code sent.
     */
    private fun requestOtp() {
        otpAttempts = 0
        mPresenter.sendOtp(PostMobileVerificationModel().apply {
            mobileVerification = MobileVerification().apply {
                mobileNumber = "${mEtMobileCode.text.toString().replace("+","")}-${mEtMobile.text}"
                serviceType = "etisalat"
            }
        })
        FirebaseAnalyticsService.logEvent("sign_up_otp_generate_clicked","action","Clicked Generate OTP")

    }

    /**
     * Opens the code overlay in a clean state: errors and loaders hidden, resend shown, pin input
     * enabled and focused, then a new countdown started.
     */
    private fun startOtpCountdown() {
        showMobileUnverified()
        mClOtpView.visibility = View.VISIBLE
        mTvOtpError.text = null
        mTvOtpError.isVisible = false
        mLlOtpLoader.isVisible = false
        mPbResendOtpLoader.isVisible = false
        mTvResendOtp.isVisible = true
        mPinViewOtp.enableInput()
        mPinViewOtp.requestPinFocus()
        val formatter: NumberFormat = DecimalFormat("00")
        // Ticks once a second. With 95400 ms left, 95400 / 60000 % 60 gives 1 minute and 95400 /
        // 1000 % 60 gives 35 seconds, shown through DecimalFormat("00") as 01 and 35.
        otpCountDownTimer = object : CountDownTimer(otpTimeoutMillis, otpTickMillis) {
            override fun onTick(millisUntilFinished: Long) {
                val minutes = millisUntilFinished / (60 * 1000) % 60
                val seconds = millisUntilFinished / 1000 % 60
                // Skips the update when the binding no longer holds the timer view.
                if (this@OnBoardingSetUserInfoFragmentV5::mTvOtpTimer.isInitialized) {
                    mTvOtpTimer.text =
                        String.format(mOtpTimerFormat, formatter.format(minutes), formatter.format(seconds))
                }
            }

            // Expiry goes through showOtpMessage, so after three attempts the max-attempt message
            // shows instead of the expired one; either way the pin then stops accepting input.
            override fun onFinish() {
                showOtpMessage(mStringExpiredOtpError)
                mPinViewOtp.disableInput()
            }

        }.start()
    }

    /**
     * The single gate for Next, called after every flag change. isPasswordMatching runs first, so
     * passwordsMatch reflects the current text. The acceptance box counts only when tacRequired is
     * set. Valid names and password, a matching confirm and a chosen language still leave Next
     * disabled while the number is unverified.
     */
    private fun updateSubmitButton() {
        isPasswordMatching()
        mBtnNext.isEnabled = firstNameValid &&
                lastNameValid &&
                passwordValid &&
                passwordsMatch &&
                languageSelected &&
                (!tacRequired || mCbUserAcceptance.isChecked) &&
                mobileValid &&
                otpVerified
        mBtnNext.setTextColor(CompatUtils.createColorStateList(mColorWhite, mBoarderColor))

    }

    /**
     * Opens the language sheet over the list loaded in setupScreen, passing the given name and the
     * dialog listener; the dialog is kept so it can be dismissed.
     */
    fun showLanguageDialog(languageName: String?) {
        val dialog = LanguageBottomSheetDialog(mContext, languageList?.languageListItemsEntities, mLanguagesLabel, languageName, languageDialogListener)
        languageDialog = dialog
        dialog.show()
    }

    /**
     * Camera and storage requests go through SystemUtil with request codes 3 and 2, the denial
     * texts and the user's organization id, or 0 without a user.
     */
    private fun requestCameraPermission() {
        SystemUtil.requestPermission(mContext, activity, Manifest.permission.CAMERA, 3, mPermissionDeniedMessage, mCameraPermissionDeniedMsg, mGrant, mCancelMsg, user?.organizationId ?: 0)
    }

    private fun requestStoragePermission() {
        SystemUtil.requestPermission(mContext, activity, Manifest.permission.READ_EXTERNAL_STORAGE, 2, mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg, user?.organizationId ?: 0)
    }

    /**
     * Checks media permissions before the host picks an avatar. On API 33 and up, any missing
     * media read permission requests all four listed permissions at once with code 2. On API 23 to
     * 32, camera is asked first and then storage, one per tap. Once nothing is missing, or below
     * API 23, the host's loadUserImage runs.
     */
    private fun checkImagePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if(ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.READ_MEDIA_AUDIO,Manifest.permission.READ_MEDIA_VIDEO), 2)
            }else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.READ_MEDIA_AUDIO,Manifest.permission.READ_MEDIA_VIDEO), 2)
            }else if (ContextCompat.checkSelfPermission(requireContext(),
                    Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.READ_MEDIA_AUDIO,Manifest.permission.READ_MEDIA_VIDEO), 2)

            } else {
                listener?.loadUserImage(mIvUserImage)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext!!, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission()
            } else if (ContextCompat.checkSelfPermission(mContext!!, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission()
            } else {
                listener?.loadUserImage(mIvUserImage)
            }
        } else {
            listener?.loadUserImage(mIvUserImage)
        }
    }

    /**
     * Shows the busy state inside Next: disabled, blank text and a spinner.
     */
    override fun showLoadingIndicator() {
        mBtnNext.isEnabled = false
        mBtnNext.text = ""
        mProgressNextButton.isVisible = true
    }

    /**
     * Recomputes Next from the flags instead of enabling it outright, then restores its label.
     */
    override fun hideLoading() {
     updateSubmitButton()
     mBtnNext.text = mStringNext
     mProgressNextButton.isVisible = false
    }

    /**
     * Sends only the language attribute for the current user; with no user nothing is sent. The
     * flag travels back in onUserInfoSaved.
     */
    private fun updateLanguage(code: String?, isContinueBtnCall: Boolean) {
        user?.let { user ->
            UpdateProfileParameters().apply {
                profileAttributes = ProfileAttributes().apply {
                    language = code
                }
            }.also { mPresenter.updateProfileInfo(user.id, user.organizationId, it, isContinueBtnCall) }
        }
    }

    /**
     * Keeps the user's learning and expert topics for submitProfile; a null user or profile leaves
     * the previous lists.
     */
    fun updateTopics(event: User?) {
        event?.profile?.let {
            learningTopics = it.learningTopics
            expertTopics = it.expertTopics
        }
    }

    override fun showInitialDataError() {
        showMessage(mStringSomethingWentWong)
    }

    override fun showInitialData(onBoardingInitialData: OnBoardingInitialData?) {
        applyOnBoardingData(onBoardingInitialData)
    }

    /**
     * The server message is not shown. Below three attempts the fixed incorrect-code text appears,
     * the pin is cleared for another try and verification is revoked; from the third attempt on,
     * the max-attempt state takes over.
     */
    override fun showVerificationError(message: String?) {
        if(otpAttempts>=3){
            showOtpMaxAttemptError()
        }else{
            mTvOtpError.apply {
                text = mStringIncorrectOtpError
                isVisible = true
            }
            mTvResendOtp.isVisible = true
            mLlOtpLoader.isVisible = false
            otpVerified = false
            if(mPinViewOtp.value.isNotEmpty()){
                mPinViewOtp.clearValue()
            }
            updateSubmitButton()
        }
    }

    /**
     * The same reset as a wrong code, but the pin stops taking input; only a resend, which
     * re-enables input and resets the count, leaves this state.
     */
    override fun showOtpMaxAttemptError() {
        mTvOtpError.apply {
            text = mStringVerifyOtpMaxAttemptError
            isVisible = true
        }
        mTvResendOtp.isVisible = true
        mLlOtpLoader.isVisible = false
        otpVerified = false
        if (mPinViewOtp.value.isNotEmpty()) {
            mPinViewOtp.clearValue()
        }
        mPinViewOtp.disableInput()
        updateSubmitButton()
    }

    /**
     * Confirming the non-cancelable alert closes the code overlay.
     */
    override fun showSendOtpMaxAttemptDialog() {
        DialogBuilderUtil.showAlertDialog(mContext, null, mStringSendOtpMaxAttemptError, mStringOk, null,
            DialogInterface.OnClickListener { _, _ -> hideOtpScreen() }, null, false, organization?.id ?: 0)
    }

    override fun showDialCodesError() {
        showMessage(mStringSomethingWenWrong)
    }

    /**
     * Caches the Filestack keys from the returned user in secured preferences, then fills the
     * form. The stored app keys use the organization id of the user read in onCreate, or 0 if
     * there is none. Nothing happens without a context or a user.
     */
    override fun showUserDetails(user: User?) {
        val context = mContext ?: return
        user?.let { user ->
            if (PresentationUtility.hasText(user.fileStackApiKey)) {
                SecuredSharePreferenceUtil.putString(EdDataConstant.PREF_FILE_STACK_KEY, user.fileStackApiKey)
            }
            if (PresentationUtility.hasText(user.filestackAppV2)) {
                SecuredSharePreferenceUtil.saveFilestackAppV2(context, user.filestackAppV2, this.user?.organizationId ?: 0)
            }
            if (PresentationUtility.hasText(user.filestackApp)) {
                SecuredSharePreferenceUtil.saveFilestackApp(context, user.filestackApp, this.user?.organizationId ?: 0)
            }
            bindUser(user)
        }
    }

    /**
     * A null response counts as failure and resets the avatar; otherwise the returned location
     * becomes pictureUrl and the pending URI is cleared.
     */
    override fun onVideoUploaded(uploadVideoToS3BucketResponse: UploadVideoToS3BucketResponse?) {
        uploadVideoToS3BucketResponse?.let {
            pictureUrl = it.location
            imageUri = null
            onVideoUploadResult(true)
        } ?: onVideoUploadResult(false)
    }

    /**
     * Copies only the key into the held filestack; with no held filestack or a null argument
     * nothing changes.
     */
    override fun onFilestackUploaded(filestack: Filestack?, fsHandler: String?) {
        if (filestack != null) {
            this.filestack?.key = filestack.key
        }
    }

    /**
     * Failure of a send request: the verify label returns in place of the spinner, and the message
     * shows as a general notice.
     */
    override fun showOtpError(message: String?) {
        mTvMobileVerifyLabel.isVisible = true
        mPbMobileVerifyLoader.isVisible = false
        showMessage(message)
    }

    /**
     * Clearing the URI here means the next tap on Next submits without a picture upload.
     */
    override fun showImageUploadError() {
        showMessage(mStringImageUploadFail)
        imageUri = null
        onVideoUploadResult(false)
    }

    /**
     * Storing the number first lets later edits back to the same number restore the verified state
     * without a new code.
     */
    override fun onVerifyOtpSuccess(mobileVerificationResponse: MobileVerificationEtisalatResponse?) {
        lastOtpMobile = mEtMobile.text.toString()
        hideOtpScreen()
        showMobileVerified()
        otpVerified = true
        updateSubmitButton()
    }

    /**
     * Moves on through the host, then restores the Next button.
     */
    override fun onUserInfoUpdated() {
        listener?.onNextScreen()
        hideLoading()
    }

    override fun showUserInfoUpdateError() {
        showMessage(mStringSomethingWentWong)
        hideLoading()
    }

    /**
     * Handles the reply to updateLanguage. Replies from the Next flow (isContinueBtnCall true) and
     * null users are ignored. Otherwise, when the returned language is in the list, its profile is
     * copied into the held user and saved, and the app then navigates home.
     */
    override fun onUserInfoSaved(user: User?, isContinueBtnCall: Boolean) {
        if (!isContinueBtnCall && user != null) {
            if(isNotNull(user.profile) && isNotNull(user.profile.language)) {
                languageList?.let { list ->
                    for (item in list.languageListItemsEntities) {
                        if (item.serverLanguageCode.equals(user.profile.language, true)) {
                            if (isNotNull(organization)) {
                                if (isNotNull(organization?.hostName) && PresentationUtility.isSecondaryDomain(organization?.hostName)) {
                                    // Secondary-domain organizations also mark the returned
                                    // language as selected in the list.
                                    DataUtils.updateSelectedLanguage(mContext, user.profile.language, list.languageListItemsEntities)
                                }
                            }
                            this.user?.profile = user.profile
                            UserData.getInstance().saveUser(sessionManager, this.user)
                            break
                        }
                    }
                }
                CleverTapUtil.trackChangeLanguage(this.user, user.profile.language)
            }
            BaseNavigator.navigateToHomeAfterOnboarding(mContext, false)
        }
    }

    /**
     * Compares the app's language with the user's profile language, case ignored. When they
     * differ, it looks up both names and asks whether to switch; when they match, it fills the
     * language field from the list. A null app language or profile language does nothing.
     */
    private fun applyLanguage(user: User) {
        val appSt = TranslationUtil.getCurrentLanguage(mContext)
        val userSt = user.profile?.language
        if(userSt != null) {
            if (appSt != null && !appSt.equals(userSt, true)) {
                val languageListEntity: LanguageListEntity = DataUtils.getLanguageList(
                    mContext, if (isNotNull(organization?.hostName)) {
                        if (PresentationUtility.isSecondaryDomain(
                                organization?.hostName
                            )
                        ) R.raw.hp_languages else R.raw.language_list
                    } else {
                        R.raw.language_list
                    }
                )
                // Starts with the raw code, so the dialog still has text when no entry matches.
                languageName = userSt
                if (isNotNull(languageListEntity)) {
                    for (item in languageListEntity.languageListItemsEntities) {
                        // Each entry is matched case-sensitively here, against the user's code
                        // first and then the app's.
                        when {
                            item.serverLanguageCode.equals(userSt) -> {
                                languageName = item.name
                                languageCode = item.serverLanguageCode
                            }
                            item.serverLanguageCode.equals(appSt) -> {
                                previousLanguageName = item.name
                                previousLanguageCode = item.serverLanguageCode
                            }
                        }
                    }
                }

                // The answer goes to languageChangeListener; both of its branches mark the
                // language as chosen.
                DialogBuilderUtil.showChangeLanguageDialog(
                    mContext, String.format(mLanguageChangeString, languageName), mYesString, mChangeLanguage,
                    this.user?.organizationId ?: 0, languageChangeListener
                )
            } else {
                // Same language: the field shows the list name and holds the code, and the match
                // marks the language as chosen.
                languageList?.let { list ->
                    for (item in list.languageListItemsEntities) {
                        if (item.serverLanguageCode.equals(user.profile.language, true)) {
                            this.user?.profile = user.profile
                            mEtLanguage.setText(item.name)
                            mEtLanguage.tag = item.serverLanguageCode
                            languageSelected = true
                            updateSubmitButton()
                            break
                        }
                    }
                }

            }
        }
    }

    /**
     * A completed onboarding hands off to the host at once; otherwise the user's password-reset
     * flag shapes the form before bindUser fills it. A null argument is ignored, and exceptions
     * are only logged.
     */
    private fun applyOnBoardingData(onBoardingInitialData: OnBoardingInitialData?) {
        if (onBoardingInitialData != null) {
            try {
                if (onBoardingInitialData.onBoardingCompleted) {
                    listener?.onOnBoardingCompleted()
                } else {
                    onBoardingInitialData.user?.let {
                        passwordResetRequired = it.passwordResetRequired
                        mGroupPassword.isVisible = passwordResetRequired
                        // Without a reset, the password counts as valid so it cannot block Next.
                        passwordValid = !passwordResetRequired
                        bindUser(it)
                    }
                }
            } catch (ex: Exception) {
                if (EdDataConstant.enableFlag) Timber.e("Exception Caught setUserInfo  ==>> %s", ex.message)
            }
        }
    }

    /**
     * Fills the form from a user. The setText calls fire the text-changed handlers, so name
     * validation and the Next state update as the fields fill.
     */
    private fun bindUser(user: User?) {
        user ?: return

        if(isNotNullOrEmpty(ImageUtil.getUserAvatarUrl(user))){
            val imageUrl: String = ImageUtil.getUserAvatarUrl(user) ?: ""
            // An avatar URL containing new-anonymous-user is treated like no avatar: the first
            // edit icon shows and nothing loads.
            if(!imageUrl.contains("new-anonymous-user")){
                ImageUtil.getInstance().loadImage(mContext, ImageUtil.getUserAvatarUrl(user), mIvUserImage, true, this.user)
                mIvUserImageEdit.isVisible = false
                mIvUserImageEdit2.isVisible = true
            }else{
                mIvUserImageEdit.isVisible = true
                mIvUserImageEdit2.isVisible = false
            }
        }else{
            mIvUserImageEdit.isVisible = true
            mIvUserImageEdit2.isVisible = false
        }

        if(PresentationUtility.hasText(user.firstName)){
            mEtvFirstName.setText(user.firstName)
            mUserInfoTitle.text = String.format(mUserInfoTitleStr, user.firstName)
        }
        if(PresentationUtility.hasText(user.lastName)){
            mEtvLastName.setText(user.lastName)
        }
        // A known email is shown read-only.
        if(PresentationUtility.hasText(user.email)){
            mEtEmailName.setText(user.email)
            mEtEmailName.isEnabled = false
            mEtEmailName.isFocusable = false
        }
        if (isNotNull(user.profile) && isNotNull(user.profile.language)) {
            applyLanguage(user)
        }

        // With both names present they are locked unless a password reset is pending; with either
        // missing, both become editable.
        if(PresentationUtility.hasText(user.firstName) && PresentationUtility.hasText(user.lastName)){
            if(!passwordResetRequired) {
                mEtvFirstName.isEnabled = false
                mEtvLastName.isEnabled = false
            }
        } else {
            mEtvFirstName.isFocusable = true
            mEtvFirstName.isEnabled = true
            mEtvLastName.isEnabled = true
        }


    }

    /**
     * Dims the avatar and disables both edit icons so that no second pick starts during an upload.
     */
    override fun showImageUploadProgress() {
        mIvUserImage.alpha = 0.25F
        mProgressUserImage.isVisible = true
        mIvUserImageEdit.isEnabled = false
        mIvUserImageEdit2.isEnabled = false
    }

    /**
     * An upload in progress shows as the dimmed avatar with its progress, as for a photo pick.
     */
    override fun showVideoUploadProgress() {
        showImageUploadProgress()
    }

    /**
     * Undoes the upload progress state; a failure also replaces the avatar with the default
     * picture.
     */
    override fun onVideoUploadResult(isUploadSuccess: Boolean) {
        mIvUserImage.alpha = 1F
        mProgressUserImage.isVisible = false
        mIvUserImageEdit.isEnabled = true
        mIvUserImageEdit2.isEnabled = true
        if(!isUploadSuccess){
            mIvUserImage.setImageDrawable(mDrawableDefaultUser)
        }

    }

    /**
     * Tints the field's background with the error colour using SRC_IN; markFieldValid applies the
     * normal divider colour the same way.
     */
    private fun markFieldError(edTv: AppCompatEditText) {
        val colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            mColorErrorState, BlendModeCompat.SRC_IN
        )
        edTv.background.setColorFilter(colorFilter)
    }

    private fun markFieldValid(edTv: AppCompatEditText) {
        val colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            mColorNormalState, BlendModeCompat.SRC_IN
        )
        edTv.background.setColorFilter(colorFilter)
    }

    /**
     * The countdown starts first; storing the response afterwards enables pin verification.
     */
    override fun onSendOtpSuccess(mobileVerificationResponse: MobileVerificationEtisalatResponse?) {
        startOtpCountdown()
        this.mobileVerificationResponse = mobileVerificationResponse
    }

    private fun showMobileVerified() {
        mIvMobileVerifiedCheck.visibility = View.VISIBLE
        mTvMobileVerifyLabel.visibility = View.GONE
        mPbMobileVerifyLoader.isVisible = false
    }

    /**
     * Shows the verify label in the theme colour when the number is valid and in the secondary
     * colour otherwise; the label stays clickable, but onClickVerifyButton ignores taps while the
     * number is invalid.
     */
    private fun showMobileUnverified() {
        mIvMobileVerifiedCheck.visibility = View.GONE
        mTvMobileVerifyLabel.visibility = View.VISIBLE
        mPbMobileVerifyLoader.isVisible = false

        mTvMobileVerifyLabel.setTextColor(if (mobileValid) themeColor else mColorTextSecondary)
    }

    /**
     * Returns the first index whose code equals the selected code, or 0 when none matches or the
     * list is empty; the labelled run lets the forEach stop at the first hit.
     */
    fun getSelectedDialCodeIndex(item: List<DialCodeModel>): Int {
        var index = 0
        run breaking@{
            item.forEachIndexed { i, dialCodeModel ->
                if (dialCodeModel.code == selectedDialCode?.code) {
                    index = i
                    return@breaking
                }
            }
        }
        return index
    }

    /**
     * Fills the spinner and preselects the default code. Each selection shows its code and
     * rebuilds the mobile length filter and pattern from validLength.
     */
    override fun showDialCodes(dialCodeModelList: List<DialCodeModel>?) {
        dialCodeModelList?.let { item->
            val adapter = DialCodeAdapterV5(mContext!!, item)
            mSpinnerMobileCode.adapter = adapter
            mSpinnerMobileCode.setSelection(getSelectedDialCodeIndex(item))
            mSpinnerMobileCode.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    val model = parent.getItemAtPosition(position) as DialCodeModel
                    mEtMobileCode.text = model.code
                    val arrayFilter = arrayOfNulls<InputFilter>(1)
                    // validLength is either "min or max", "min to max" or a single length
                    if (model.validLength?.contains("or") == true) {
                        // For "9 or 10" the first number is 9 and the second 10: input is capped
                        // at 10 characters, and the pattern becomes ^[1-9]\d{8,9}$, accepting 9 or
                        // 10 digits. Both parts must parse as integers, and "to" ranges are
                        // handled the same way.
                        val lengths = model.validLength?.split("or")?.toTypedArray()
                        lengths?.get(0)?.trim()?.let { first ->
                            val higherValue = Integer.parseInt(first)
                            val lowerValue = Integer.parseInt(lengths[1].trim())
                            arrayFilter[0] = InputFilter.LengthFilter(lowerValue)
                            mobilePattern = "^[1-9]\\d{${higherValue - 1},${lowerValue - 1}}$"
                        }
                    } else if (model.validLength?.contains("to") == true) {
                        val lengths = model.validLength?.split("to")?.toTypedArray()
                        lengths?.get(0)?.trim()?.let { first ->
                            val higherValue = Integer.parseInt(first)
                            val lowerValue = Integer.parseInt(lengths[1].trim())
                            arrayFilter[0] = InputFilter.LengthFilter(lowerValue)
                            mobilePattern = "^[1-9]\\d{${higherValue - 1},${lowerValue - 1}}$"
                        }
                    } else {
                        // A single length such as 8 caps input at 8 and requires exactly 8 digits.
                        // A missing or non-numeric value leaves no filter and keeps the previous
                        // pattern.
                        model.validLength?.toIntOrNull()?.let { lowerValue ->
                            arrayFilter[0] = InputFilter.LengthFilter(lowerValue)
                            mobilePattern = "^[1-9]\\d{${lowerValue - 1}}$"
                        }
                    }
                    // The current text is not rechecked here; mobileValid follows the new pattern
                    // only after the next edit.
                    mEtMobile.filters = arrayFilter.filterNotNull().toTypedArray()
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }
        }
    }

    /**
     * Shows the acceptance card and requires the checkbox when the organization enables the
     * sign-up prompt. The first prompt-message config renders the acceptance message as markdown
     * and skips the rest; if there is none, the message only gets a scrolling movement method.
     */
    private fun setupUserAcceptance(){
        if(OrganizationUtil.isEnabledFromOrgConfig(
                Organization.ORG_CONFIG_USER_ACCEPTANCE_PROMPT_FOR_SIGN_UP_ONBOARDING, organization)
        ) {
            mCardUserAcceptanceParent.isVisible = true
            tacRequired = true
            run breaking@ {
                organization?.configs?.forEach { orgConfig ->
                    if (orgConfig != null && Organization.ORG_CONFIG_USER_ACCEPTANCE_PROMPT_MESSAGE.equals(
                            orgConfig.name, true
                        )
                    ) {
                        MarkDownToHtmlUtil.setMarkdownText(mContext, mTvUserAcceptanceMessage,
                            PresentationUtility.getAcceptanceMessage(mContext, organization?.acceptanceMessagesOptions), null, organization?.id ?: 0
                        )
                        return@breaking
                    }
                }
                mTvUserAcceptanceMessage.movementMethod = ScrollingMovementMethod()
            }

        }else{
            mCardUserAcceptanceParent.isVisible = false
            tacRequired = false
        }
    }

    /**
     * Shows a code-related message and resets the pin for another try, revoking verification; from
     * three attempts on, it shows the max-attempt state instead.
     */
    fun showOtpMessage(message: String?) {
        if (otpAttempts >= 3) {
            showOtpMaxAttemptError()
            return
        }
        mTvOtpError.text = message
        mTvOtpError.isVisible = true
        mTvResendOtp.isVisible = true
        mLlOtpLoader.isVisible = false
        otpVerified = false
        if (mPinViewOtp.value.isNotEmpty()) {
            mPinViewOtp.clearValue()
        }
        updateSubmitButton()
    }

    /**
     * Shows a picked image at once and starts its upload; a null URI or path is ignored. An
     * out-of-memory error while loading is caught and logged, and the steps already done stay in
     * place.
     */
    fun setSelectedImage(selectedImageUri: Uri?) {
        try {
            if (selectedImageUri != null && selectedImageUri.path != null) {
                imageUri = selectedImageUri
                ImageUtil.getInstance().loadImageFromUri(mContext, selectedImageUri, mIvUserImage, true)
                selectedImageUri.path?.let {
                    // The upload starts here. imageUri stays set until a completed upload or
                    // showImageUploadError clears it, and while it is set, Next starts another
                    // upload instead of submitting.
                    uploadSelection(ImageUtil.getSelectionFromFile(File(it)))
                }
                mIvUserImageEdit.visibility = View.GONE
                mIvUserImageEdit2.visibility = View.VISIBLE
                updateSubmitButton()
            }
        } catch (e: OutOfMemoryError) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught ==>> %s", e.message)
        }
    }

    /**
     * Reads everything from the host activity, which must implement the listener interface or the
     * cast fails. themeColor is parsed from the organization's primary colour string.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentActivity = activity
        mContext = fragmentActivity as Context
        val fragmentListener = fragmentActivity as OnBoardingSetUserInfoV5FragmentListener
        listener = fragmentListener
        user = fragmentListener.getUser()
        organization = fragmentListener.getOrganization()
        sessionManager = fragmentListener.getSessionManager()
        setOrganizationId(user?.organizationId ?: 0)
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext, organization?.id ?: 0))
    }

    /**
     * Binds the views and starts listening for upload results; onDestroyView undoes both.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_on_boarding_set_user_info_v5, container, false)
        unbinder = ButterKnife.bind(this, view)
        registerUploadReceiver()
        SystemUtil.hideKeyboard(view, activity)
        return view
    }

    /**
     * The order matters. Injection and the user request come first, setupScreen needs bound views
     * and the organization, and acceptance and dial-code setup follow the data request.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initDependencies()
        setupScreen()
        loadInitialData()
        setupUserAcceptance()
        if (hasPresenter()) {
            mPresenter.loadDialCodes()
        }
    }

    /**
     * Stops presenter work and the timer before unbinding, so no callback writes to released
     * views, then removes the receiver.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mPresenter.unsubscribeAll()
        // The timer would otherwise touch unbound views after the view is gone
        otpCountDownTimer?.cancel()
        unbinder?.unbind()
        mContext?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(fileStackUploadReceiver)
        }
    }

    /**
     * Opens the language sheet with the field's current text as the name.
     */
    @OnClick(R.id.etv_onBoardingV2UserInfo_language)
    fun changeLanguageOnClick() {
        showLanguageDialog(mEtLanguage.text.toString())
    }

    @OnClick(R.id.iv_back)
    fun onBackClicked() {
        listener?.onBackClicked()
    }

    /**
     * Toggling acceptance only recomputes Next; the checkbox state is read there.
     */
    @OnCheckedChanged(R.id.cb_onBoardingV2UserInfo_userAcceptance)
    fun onCheckChangedUserAcceptance() {
        updateSubmitButton()
    }

    /**
     * Closing the overlay leaves the verification flags as they were.
     */
    @OnClick(R.id.click_cancel_otp)
    fun onClickCancelOtp() {
        hideOtpScreen()
    }

    /**
     * The visible code text opens the hidden spinner's dropdown; INVISIBLE keeps the spinner's
     * place in the layout.
     */
    @OnClick(R.id.et_otherDetails_dialCodes)
    fun onClickDialCodes() {
        mSpinnerMobileCode.visibility = View.INVISIBLE
        mSpinnerMobileCode.performClick()
    }

    /**
     * Both edit icons lead to the same permission check and pick flow.
     */
    @OnClick(R.id.iv_onBoardingV2UserInfo_userImageEdit)
    fun onClickImageEdit() {
        checkImagePermissions()
    }

    @OnClick(R.id.iv_onBoardingV2UserInfo_userImageEdit2)
    fun onClickImageEdit2() {
        checkImagePermissions()
    }

    /**
     * Resend clears and re-enables the pin, stops the old countdown, and requestOtp resets the
     * attempt count.
     */
    @OnClick(R.id.tv_otherDetailsOtp_resendOtp)
    fun onClickResendOtp() {
        mTvResendOtp.visibility = View.GONE
        mPbResendOtpLoader.visibility = View.VISIBLE
        otpCountDownTimer?.cancel()
        if (mPinViewOtp.value.isNotEmpty()) {
            mPinViewOtp.clearValue()
        }
        mPinViewOtp.enableInput()
        requestOtp()
    }

    /**
     * Taps are ignored while the number is invalid.
     */
    @OnClick(R.id.tv_otherDetails_mobileVerify)
    fun onClickVerifyButton() {
        if (mobileValid) {
            requestOtp()
            showMobileVerifying()
        }
    }

    /**
     * A pending picture is uploaded instead of submitting; with no pending picture, the profile is
     * sent. The analytics event is logged either way.
     */
    @OnClick(R.id.btn_onBoardingV2UserInfo_next)
    fun onNextClicked() {
        imageUri?.path?.let {
            uploadSelection(ImageUtil.getSelectionFromFile(File(it)))
        } ?: submitProfile()
        FirebaseAnalyticsService.logEvent("sign_up_tellus_next_clicked", "action", "Clicked Tell Us Next")
    }

    /**
     * Switches between masked and plain password text, keeping the toggle tinted with themeColor;
     * passwordVisible flips last, so it describes the state just set.
     */
    @OnClick(R.id.tv_onBoardingV2UserInfo_passwordToggle)
    fun onPasswordToggleClick() {
        if (passwordVisible) {
            mIvPasswordToggle.setCompoundDrawablesWithIntrinsicBounds(mDrawableEyeOpen, null, null, null)
            mIvPasswordToggle.text = mShowStr
            mIvPasswordToggle.setTextColor(themeColor)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mIvPasswordToggle.compoundDrawableTintList = ColorStateList.valueOf(themeColor)
            }
            mEtvPassword.invalidate()
            // Resets the typeface after switching back to a masked input type, so both modes use
            // the same font.
            mEtvPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            mEtvPassword.typeface = Typeface.DEFAULT
        } else {
            mIvPasswordToggle.setCompoundDrawablesWithIntrinsicBounds(mDrawableEyeClosed, null, null, null)
            mIvPasswordToggle.text = mHideStr
            mIvPasswordToggle.setTextColor(themeColor)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mIvPasswordToggle.compoundDrawableTintList = ColorStateList.valueOf(themeColor)
            }
            mEtvPassword.invalidate()
            mEtvPassword.inputType = InputType.TYPE_CLASS_TEXT
        }
        passwordVisible = !passwordVisible
    }

    /**
     * Updates the mismatch message and the Next state on each edit of the confirm field.
     */
    @OnTextChanged(R.id.etv_onBoardingV2UserInfo_confirmPassword)
    fun onTextChangedConfirmPassword() {
        mTvConfirmPasswordError.text = if (isPasswordMatching()) "" else mPasswordErrorMessage
        mTvConfirmPasswordError.visibility = if (isPasswordMatching()) View.GONE else View.VISIBLE
        updateSubmitButton()
    }

    /**
     * A trimmed, non-empty name may contain only letters, hyphens, spaces and dots: Ab-Cd E.
     * passes and Ab'cd fails. An empty name is invalid but shows no error. The title follows the
     * typed name.
     */
    @OnTextChanged(R.id.etv_onBoardingV2UserInfo_firstName)
    fun onTextChangedFirstName() {
        val firstName = mEtvFirstName.text.toString().trim()
        if (PresentationUtility.hasText(firstName)) {
            firstNameValid = Regex("[-a-zA-Z .]+").matches(firstName)
            mTvFnameError.text = if (!firstNameValid) mStringNameError else ""
            mTvFnameError.visibility = if (!firstNameValid) View.VISIBLE else View.GONE
            if (firstNameValid) {
                markFieldValid(mEtvFirstName)
            } else {
                markFieldError(mEtvFirstName)
            }
            mUserInfoTitle.text = String.format(mUserInfoTitleStr, firstName)
        } else {
            mUserInfoTitle.text = String.format(mUserInfoTitleStr, "")
            firstNameValid = false
            mTvFnameError.visibility = View.GONE
            markFieldValid(mEtvFirstName)
        }
        updateSubmitButton()
    }

    @OnTextChanged(R.id.etv_onBoardingV2UserInfo_lastName)
    fun onTextChangedLastName() {
        val lastName = mEtvLastName.text.toString().trim()
        if (PresentationUtility.hasText(lastName)) {
            lastNameValid = Regex("[-a-zA-Z .]+").matches(lastName)
            mTvLnameError.text = if (lastNameValid) "" else mStringNameError
            mTvLnameError.visibility = if (!lastNameValid) View.VISIBLE else View.GONE
            if (lastNameValid) {
                markFieldValid(mEtvLastName)
            } else {
                markFieldError(mEtvLastName)
            }
        } else {
            lastNameValid = false
            mTvLnameError.visibility = View.GONE
            markFieldValid(mEtvLastName)
        }
        updateSubmitButton()
    }

    /**
     * The whole text must match mobilePattern. A valid number equal to the last verified one
     * counts as verified again, and any other valid number clears verification. An invalid number
     * leaves otpVerified as it was, but mobileValid being false still blocks Next.
     */
    @OnTextChanged(R.id.et_otherDetails_mobile)
    fun onTextChangedMobile() {
        mobileValid = if (PresentationUtility.hasText(mEtMobile.text.toString())) {
            Regex(mobilePattern).matches(mEtMobile.text!!)
        } else {
            false
        }
        if (mobileValid) {
            mTvMobileLabel.setTextColor(mColorTextPrimary)
            if (mEtMobile.text.toString().equals(lastOtpMobile, true)) {
                showMobileVerified()
                otpVerified = true
            } else {
                showMobileUnverified()
                otpVerified = false
            }
        } else {
            showMobileUnverified()
        }
        updateSubmitButton()
    }

    // Highlights each satisfied rule inside the password hint text
    @OnTextChanged(R.id.text_changed_password_view)
    fun onTextChangedPassword() {
        // Rebuilds the hint on every change. Old highlights are removed, each satisfied rule's
        // phrase is coloured where it appears in the hint, and passwordValid stays true only if
        // all four rules hold. Length counts the untrimmed text; the other checks use the trimmed
        // text. Abcdefg1 meets the length, upper-case and digit rules but has no symbol, so three
        // phrases light up and Next stays blocked.
        mTvPasswordValidation.visibility = View.VISIBLE
        passwordValid = true
        passwordSpannable?.let { s -> s.getSpans(0, s.length, ForegroundColorSpan::class.java).forEach { s.removeSpan(it) } }
        if (mEtvPassword.text != null) {
            if (mEtvPassword.text.toString().length >= 8) {
                val index = mPasswordConditionsStr.indexOf(mStrAtLeastEightCharacters)
                if (index > -1) {
                    passwordSpannable?.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(mContext!!, R.color.password_highlight_v2)),
                        index, mStrAtLeastEightCharacters.length + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                passwordValid = false
            }
            if (PresentationUtility.indexOfUpperCase(mEtvPassword.text.toString().trim()) >= 0) {
                val index = mPasswordConditionsStr.indexOf(mStrOneUpperCaseLetter)
                if (index > -1) {
                    passwordSpannable?.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(mContext!!, R.color.password_highlight_v2)),
                        index, mStrOneUpperCaseLetter.length + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                passwordValid = false
            }
            if (PresentationUtility.indexOfSpecialChar(mEtvPassword.text.toString().trim()) >= 0) {
                val index = mPasswordConditionsStr.indexOf(mStrOneSymbol)
                if (index > -1) {
                    passwordSpannable?.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(mContext!!, R.color.password_highlight_v2)),
                        index, mStrOneSymbol.length + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                passwordValid = false
            }
            if (PresentationUtility.indexOfDigit(mEtvPassword.text.toString().trim()) >= 0) {
                val index = mPasswordConditionsStr.indexOf(mStrOneNumber)
                if (index > -1) {
                    passwordSpannable?.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(mContext!!, R.color.password_highlight_v2)),
                        index, mStrOneNumber.length + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                passwordValid = false
            }
        }
        // The hint hides once every rule holds and reappears on the next edit.
        if (passwordValid) {
            mTvPasswordValidation.visibility = View.GONE
        }
        mTvPasswordValidation.text = passwordSpannable
        updateSubmitButton()
    }

    /**
     * Contract the hosting activity fulfils. It supplies the user, organization, session and ids
     * read in onCreate and submitProfile, picks the avatar through loadUserImage, and handles
     * back, completed onboarding and moving to the next screen.
     */
    interface OnBoardingSetUserInfoV5FragmentListener {

        @Nullable
        fun getSessionManager(): SessionManagerService?

        fun onOnBoardingCompleted()

        fun getUserId(): Int

        fun getOrgId(): Int

        @Nullable
        fun getOrganization(): Organization?

        @Nullable
        fun getUser(): User?

        fun onBackClicked()

        fun onNextScreen()

        fun loadUserImage(@Nullable imageView: AppCompatImageView?)
    }

    companion object {

        /**
         * Creates the fragment with no arguments; everything it needs comes from the host in
         * onCreate.
         */
        fun newInstance(): OnBoardingSetUserInfoFragmentV5 {
            return OnBoardingSetUserInfoFragmentV5()
        }
    }

}
