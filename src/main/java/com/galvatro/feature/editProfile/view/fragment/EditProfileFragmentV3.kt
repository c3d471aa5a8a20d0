/*
 * Lets a user edit their profile (names, bio, job title, avatar and cover images, job family,
 * expertise topics) and, on some domains, verify a mobile number with a one-time code before
 * saving. The host activity supplies the user, the organization and the image pickers through
 * EditProfileFragmentV3Listener. EditProfilePresenter does the network work and answers through
 * the overridden EditProfileView callbacks. Saving is a loop: saveProfile uploads a pending cover,
 * then a pending avatar, and each upload result clears its selection flag and calls saveProfile
 * again until only the profile update is left. Mobile verification runs from requestOtp through
 * onMobileVerificationSent and onPinEntered to onMobileVerificationResponse, sharing
 * isMobileValid, isOtpVerified, otpAttempts and a countdown of just over two minutes.
 */
package com.galvatro.feature.editProfile.view.fragment

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindInt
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
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.JobRole
import com.galvatro.domain.model.MobileVerification
import com.galvatro.domain.model.MobileVerificationEtisalatResponse
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostMobileVerificationModel
import com.galvatro.domain.model.ProfileAdditionalInformation
import com.galvatro.domain.model.ProfileAttributes
import com.galvatro.domain.model.SkillsPassportItem
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.UploadVideoToS3BucketResponse
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserProfile
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.editProfile.di.components.EditProfileComponent
import com.galvatro.feature.editProfile.presenter.EditProfilePresenter
import com.galvatro.feature.editProfile.view.EditProfileView
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.onboardingPicasso.view.adapter.DialCodeAdapterV5
import com.galvatro.feature.profile.view.adapter.TopicsChipViewAdapter
import com.galvatro.feature.user.UserExtension
import com.galvatro.feature.user.event.UserUpdateEvent
import com.galvatro.feature.user.event.UserUpdateExpertiseEvent
import com.galvatro.navigator.OnBoardingNavigator
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.RoundedImageView
import com.galvatro.util.SystemUtil
import com.galvatro.util.TranslationUtil
import com.galvatro.util.customviews.Pinview
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink

import de.greenrobot.event.EventBus

import java.io.File
import java.net.URLConnection
import java.text.DecimalFormat
import java.util.ArrayList

import javax.inject.Inject

import timber.log.Timber

class EditProfileFragmentV3 : LoadDataFragment(), EditProfileView {

    /**
     * Must be implemented by the hosting activity. onCreate adopts the activity as listener only
     * if it implements this interface; otherwise user and organization stay null and both
     * image-pick methods do nothing.
     */
    interface EditProfileFragmentV3Listener {
        fun openCoverImagePicker(coverImageView: RoundedImageView?)
        fun openProfileImagePicker(imageView: AppCompatImageView?)
        fun getUser(): User?
        fun getSessionManager(): SessionManagerService?
        fun getOrganization(): Organization?
        fun onUserUpdated(mUser: User?)
    }

    @BindView(R.id.cover_image_blur_view)
    lateinit var mCoverBlurImageView: RoundedImageView

    @BindView(R.id.cover_image_view)
    lateinit var mCoverImageView: RoundedImageView

    @BindView(R.id.avatar_image_view)
    lateinit var mAvatarImageView: AppCompatImageView

    /**
     * Shows the selected dial code; requestOtp and onPinEntered build the number from this text,
     * not from selectedDialCode.
     */
    @BindView(R.id.et_otherDetails_dialCodes)
    lateinit var mEtMobileCode: AppCompatTextView

    @BindView(R.id.et_otherDetails_mobile)
    lateinit var mEtMobile: AppCompatEditText

    /**
     * Overlay over the form while a code is pending; shown by showOtpScreen and hidden by
     * hideOtpScreen.
     */
    @BindView(R.id.cl_otherDetailsOtp_otpView)
    lateinit var mClOtpView: ConstraintLayout

    @BindView(R.id.tv_otherDetailsOtp_otpError)
    lateinit var mTvOtpError: AppCompatTextView

    @BindView(R.id.tv_otherDetailsOtp_otpLoader)
    lateinit var mLlOtpLoader: LinearLayout

    @BindView(R.id.edit_image_view)
    lateinit var mIvEditProfileImage: AppCompatImageView

    @BindView(R.id.profile_image_text_view)
    lateinit var mProfileImageTV: AppCompatTextView

    @BindView(R.id.change_cover_text_view)
    lateinit var mChangeCoverTV: AppCompatTextView

    @BindView(R.id.etv_onBoardingV2UserInfo_bio)
    lateinit var mBioAutoCompleteTV: AppCompatEditText

    @BindView(R.id.etv_onBoardingV2UserInfo_designation)
    lateinit var mDesignationAutoCompleteTV: AppCompatEditText

    @BindView(R.id.tv_onBoardingV2UserInfo_designationLabel)
    lateinit var mDesignationInputLayout: AppCompatTextView

    @BindView(R.id.text_count)
    lateinit var mTextCountTV: AppCompatTextView

    @BindView(R.id.designation_text_count)
    lateinit var mDesignationTextCountTV: AppCompatTextView

    @BindView(R.id.learning_topics_TV)
    lateinit var mTvMySkillTitle: AppCompatTextView

    @BindView(R.id.learning_topics_RV)
    lateinit var mLearningTopicsRV: RecyclerView

    @BindView(R.id.add_topics_text_view)
    lateinit var mAddTopicsTV: AppCompatTextView

    @BindView(R.id.my_learning_text_view)
    lateinit var mEmptyMyLearningTV: AppCompatTextView

    /**
     * Red tint for the underline of a name field that fails validation; the 0 initialiser is
     * replaced when ButterKnife binds.
     */
    @BindColor(R.color.red)
    @JvmField
    var mColorErrorState: Int = 0

    /**
     * Tint put back on a name field when it becomes valid or empty.
     */
    @BindColor(R.color.color_divider_v2)
    @JvmField
    var mColorNormalState: Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mColorTextPrimary: Int = 0

    /**
     * Colour of the Verify label while the typed number fails mobileRegex, applied by
     * showMobileUnverified.
     */
    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary: Int = 0

    /**
     * Maximum designation length, used both as the input's LengthFilter and as the denominator of
     * its remaining-characters counter.
     */
    @BindInt(R.integer.integer_50)
    @JvmField
    var mInteger50: Int = 0

    @BindString(R.string.profile_expertise_title)
    lateinit var mStringMySkillTitle: String

    @BindView(R.id.learning_topics_empty_view_container)
    lateinit var mLearningTopicsEmptyViewContainer: ConstraintLayout

    @BindView(R.id.view_editProfile_jobFamilySeparator)
    lateinit var mJobRoleAndFamilyDivider: View

    @BindView(R.id.edit_profile_fragment_layout)
    lateinit var mCoordinatorLayout: ConstraintLayout

    @BindView(R.id.tv_editProfile_jobFamilyTitle)
    lateinit var mTvJobFamilyTitle: AppCompatTextView

    @BindView(R.id.tv_editProfile_addChange)
    lateinit var mTvAddChange: AppCompatTextView

    @BindView(R.id.tv_editProfile_jobFamily)
    lateinit var mTvJobFamily: AppCompatTextView

    @BindView(R.id.tv_onBoardingV2UserInfo_firstNameLabel)
    lateinit var mTvFirstName: AppCompatTextView

    @BindView(R.id.etv_onBoardingV2UserInfo_firstName)
    lateinit var mEtvFirstName: AppCompatEditText

    @BindView(R.id.tv_onBoardingV2UserInfo_firstNameError)
    lateinit var mTvFnameError: TextView

    @BindView(R.id.tv_onBoardingV2UserInfo_lastNameLabel)
    lateinit var mTvLastName: AppCompatTextView

    @BindView(R.id.etv_onBoardingV2UserInfo_lastName)
    lateinit var mEtvLastName: AppCompatEditText

    @BindView(R.id.tv_onBoardingV2UserInfo_lastNameError)
    lateinit var mTvLnameError: TextView

    /**
     * Kept out of sight; onClickDialCodes opens it through the dial-code text.
     */
    @BindView(R.id.spinner_otherDetails_dialCodes)
    lateinit var mSpinnerMobileCode: AppCompatSpinner

    @BindView(R.id.iv_otherDetails_mobileVerifiedCheck)
    lateinit var mIvMobileVerifiedCheck: AppCompatImageView

    @BindView(R.id.pb_otherDetails_mobileVerifyLoader)
    lateinit var mPbMobileVerifyLoader: ProgressBar

    @BindView(R.id.tv_otherDetails_mobileVerify)
    lateinit var mTvMobileVerifyLabel: AppCompatTextView

    @BindView(R.id.pb_otherDetailsOtp_resendOtpLoader)
    lateinit var mPbResendOtpLoader: ProgressBar

    @BindView(R.id.pinView_otherDetailsOtp_pinView)
    lateinit var mPinViewOtp: Pinview

    @BindView(R.id.mobile_otp_container)
    lateinit var mClMobileOtpContainer: ConstraintLayout

    @BindView(R.id.tv_otherDetailsOtp_headline)
    lateinit var mTvOtpHeadline: AppCompatTextView

    @BindView(R.id.tv_otherDetails_mobile)
    lateinit var mTvMobileLabel: AppCompatTextView

    @BindView(R.id.tv_otherDetailsOtp_timer)
    lateinit var mTvOtpTimer: AppCompatTextView

    @BindView(R.id.tv_otherDetailsOtp_resendOtp)
    lateinit var mTvResendOtp: AppCompatTextView

    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mEditProfilePresenter: EditProfilePresenter

    @BindString(R.string.profile_image)
    lateinit var mProfileImageStr: String

    @BindString(R.string.edit_profile_bio)
    lateinit var mBioNameStr: String

    @BindString(R.string.change_cover)
    lateinit var mChangeCoverStr: String

    @BindString(R.string.add_cover)
    lateinit var mAddCoverStr: String

    @BindString(R.string.add_certificates)
    lateinit var mAddSkills: String

    @BindString(R.string.empty_certificates_message)
    lateinit var mEmptySkillsMessage: String

    @BindString(R.string.profile_user_info_update)
    lateinit var mUserInfoUpdateSuccessfully: String

    @BindString(R.string.profile_user_info_update_error)
    lateinit var mUserInfoNotUpdateSuccessfully: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mSomethingWrongMessage: String

    @BindString(R.string.support_only_2048_characters)
    lateinit var mSupportOnly2048Characters: String

    @BindString(R.string.edit_profile_first_name)
    lateinit var mFirstNameStr: String

    @BindString(R.string.edit_profile_last_name)
    lateinit var mLastNameStr: String

    @BindString(R.string.only_alphabet_hyphen_allow_validation_message)
    lateinit var mAllowOnlyAlphabetAndHyphenMessage: String

    @BindString(R.string.only_alphabet_hyphen_allow_validation_message)
    lateinit var mStringNameError: String

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWenWrong: String

    @BindString(R.string.onBoarding_additional_info_verify_mobile_error)
    lateinit var mStringVerifyMobileError: String

    @BindString(R.string.onBoarding_additional_info_mobile)
    lateinit var mStringMobile: String

    @BindString(R.string.onBoarding_additional_info_mobile_91)
    lateinit var mStringMobile91: String

    @BindString(R.string.onBoarding_additional_info_mobile_error)
    lateinit var mStringMobileError: String

    @BindString(R.string.onBoarding_other_detail_otp_verify_max_attempt_error)
    lateinit var mStringVerifyOtpMaxAttemptError: String

    @BindString(R.string.onBoarding_other_details_otp_expired_error)
    lateinit var mStringExpiredOtpError: String

    @BindString(R.string.onBoarding_other_details_otp_incorrect_error)
    lateinit var mStringIncorrectOtpError: String

    @BindString(R.string.onBoarding_other_detail_send_verify_max_attempt_error)
    lateinit var mStringSendOtpMaxAttemptError: String

    @BindString(R.string.onBoarding_other_details_otp_timer)
    lateinit var mOtpTimerFormat: String

    @BindString(R.string.ok)
    lateinit var mStringOk: String

    @BindString(R.string.exception_message_no_connection_try_later)
    lateinit var mNoInternetMessage: String

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.profile_job_family_change)
    lateinit var mStringChange: String

    @BindString(R.string.add)
    lateinit var mStringAdd: String

    /**
     * Host activity captured in onCreate. Inside this class the bare name context means this
     * field, while getContext() and requireContext() go to the fragment itself.
     */
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    private var listener: EditProfileFragmentV3Listener? = null
    /**
     * True from applyAvatarUri until the avatar upload result arrives; while it is set,
     * saveProfile uploads avatarPath instead of sending the profile update.
     */
    private var hasAvatarSelected: Boolean = false
    /**
     * Same role for the cover. saveProfile checks it before the avatar flag, so a pending cover is
     * always uploaded first.
     */
    private var hasCoverSelected = false
    /**
     * Holds the local path of the picked image at first, then the uploaded file's URL. Any
     * non-null value makes saveProfile set clearAvatar and makes displayUser copy it into
     * tempPicture.
     */
    private var avatarPath: String? = null
    private var avatarUri: Uri? = null
    /**
     * Local path of the picked cover, then its uploaded URL; when non-null, saveProfile sends it
     * as coverimage.
     */
    private var coverPath: String? = null
    /**
     * Records which picker was asked for, 1 for the profile image and 2 for the cover, so
     * requestPendingPermission can repeat that pick after a permission result; 0 repeats nothing.
     */
    var permissionAction: Int = 0

    @BindString(R.string.profile_expertise_title)
    lateinit var mStringMySkills: String

    @BindString(R.string.profile_expertise_empty_msg)
    lateinit var mStringMySkillsEmptyMessage: String

    var organization: Organization? = null
    private var user: User? = null
    /**
     * Both name flags start false and change only in the text-change handlers. setText in
     * bindUserData fires those handlers, which is what validates the prefilled names before
     * saveProfile checks areNamesValid.
     */
    private var isFirstNameValid = false
    private var isLastNameValid = false
    /**
     * Read from a properties file in onActivityCreated and passed, with translationLocale, to
     * every topic lookup and job-family search.
     */
    private var taxonomyKey: String? = null
    /**
     * Built in bindUserData only when skill assessment is enabled; while it is null, the
     * add/change click and showSelectedTopics do nothing.
     */
    private var jobFamilyDialog: JobFamilyBottomSheetDialog? = null
    /**
     * selectedFile and fileLink hold the last values delivered by the upload broadcast.
     */
    private var selectedFile: Selection? = null
    private var fileLink: FileLink? = null
    /**
     * Metadata for the uploaded avatar; when non-null, saveProfile sends it as a one-element
     * filestack list.
     */
    private var filestack: Filestack? = null
    private var translationLocale: String? = null

    /**
     * True when the typed number matches mobileRegex, or forced true when the mobile section is
     * hidden; the Verify button acts only while it is true.
     */
    private var isMobileValid = false
    /**
     * Set by a successful code check or when the typed number equals verifiedMobileNumber; cleared
     * by every OTP error path.
     */
    private var isOtpVerified = false
    /**
     * 120,200 ms countdown. With the 1,000 ms tick, the first onTick gets about 120,200 ms, which
     * gives 2 minutes and 0 seconds, shown as 02:00.
     */
    private val otpTimeoutMillis = (120 * 1000 + 200).toLong()
    private val otpTickMillis = (1 * 1000).toLong()

    /**
     * Resend and hideOtpScreen cancel it, and onDestroyView cancels it so that ticks stop before
     * the views are unbound.
     */
    private var otpTimer: CountDownTimer? = null
    /**
     * List behind the spinner. It is null until showDialCodes runs, and until then
     * displayAdditionalInformation cannot reselect the spinner.
     */
    private var dialCodes: List<DialCodeModel>? = null
    private var selectedDialCode: DialCodeModel? = null

    /**
     * Number part, without the dial code, that the server reports as verified. Typing it back into
     * the field restores the verified state without a new code.
     */
    private var verifiedMobileNumber: String? = null
    /**
     * The default accepts exactly 10 digits with a non-zero first digit: 1234567890 passes,
     * 0123456789 fails. The spinner listener rewrites it from the selected code's validLength.
     */
    private var mobileRegex: String = "^[1-9]\\d{9}$"
    /**
     * Code submissions since the last requestOtp. Once it reaches 3, the error callbacks switch to
     * the locked maximum-attempts state.
     */
    private var otpAttempts: Int = 0
    /**
     * Set once a code has been sent; onPinEntered ignores input while it is null.
     */
    private var verificationResponse: MobileVerificationEtisalatResponse? = null

    // Resolved at runtime from org config in onCreate()
    private var themeColor: Int = 0


    /**
     * Handles the local broadcast from the upload service. Status "complete" means the file is
     * stored. Any other status, including a missing one, clears both selection flags, shows an
     * error and hides loading.
     */
    private val uploadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val status = intent.getStringExtra("status")
            selectedFile = intent.getParcelableExtra("selection") as Selection?
            fileLink = intent.getSerializableExtra("fileLink") as FileLink?

            if (isNotNull(status) && status.equals("complete", ignoreCase = true)) {
                // The uploaded file's URL must fit in 2048 characters; a longer one only shows an
                // info dialog, and nothing is saved.
                if (CardCreateExtensionUtil.buildFilestack(selectedFile, fileLink).url.length <= 2048) {
                    // The stored path becomes the CDN prefix followed by the file handle.
                    val uploadHandleId = "https://cdn.filestackcontent.com/" + fileLink?.getHandle()
                    // The flag must be cleared before saveProfile runs, so that the call gets past
                    // the upload branch and goes on to the avatar or to the profile update.
                    if (hasCoverSelected) {
                        hasCoverSelected = false
                        coverPath = uploadHandleId
                        saveProfile()
                    } else if (hasAvatarSelected) {
                        hasAvatarSelected = false
                        avatarPath = uploadHandleId
                        // The avatar is not saved here. Its metadata is requested first, and
                        // saving continues when onFilestackUploaded is called.
                        this@EditProfileFragmentV3.filestack = PresentationUtility.toFilestack(fileLink, selectedFile)
                        val metaDataUrl = FilestackUtil.getMetadataUrl(
                            this@EditProfileFragmentV3.context,
                            fileLink?.getHandle(),
                            user
                        )
                        // Without a metadata URL nothing more happens for the avatar, so this
                        // broadcast leads to no save.
                        if (PresentationUtility.hasText(metaDataUrl)) {
                            mEditProfilePresenter.getFileStackMetaData(metaDataUrl, fileLink?.getHandle())
                        }
                    }
                } else {
                    DialogBuilderUtil.showFspEligibleInfoDialog(
                        this@EditProfileFragmentV3.context,
                        mSupportOnly2048Characters,
                        "",
                        Color.parseColor(
                            PresentationUtility.getOrgPrimaryColorString(
                                this@EditProfileFragmentV3.context,
                                organization?.id ?: 0
                            )
                        )
                    ) { obj: Dialog -> obj.dismiss() }
                }
            } else {
                hasAvatarSelected = false
                hasCoverSelected = false
                showMessage(mSomethingWrongMessage)
                mEditProfilePresenter.hideLoading()
            }
        }
    }

    /**
     * Must run before anything uses the presenter or the event bus. onActivityCreated calls it
     * before setupViews, which already asks the presenter for dial codes.
     */
    private fun injectDependencies() {
        getComponent(EditProfileComponent::class.java).injectEditProfileFragment(this)
        mEditProfilePresenter.attachView(this)
    }

    /**
     * Shows the mobile OTP section only on the www domain or for GalvaTro users on the org host.
     */
    private fun showMobileOtpSectionIfEnable() {
        // When the section is hidden, both mobile flags are forced true. saveProfile demands
        // verification only under this same domain test.
        if (!PresentationUtility.isDomainTypeR("www") && !PresentationUtility.isGalvaTroUserOnDomain(
                getContext(),
                organization?.hostName
            )
        ) {
            mClMobileOtpContainer.setVisibility(View.GONE)
            isMobileValid = true
            isOtpVerified = true
        } else {
            mClMobileOtpContainer.setVisibility(View.VISIBLE)
            // Fetch dial codes from API
            mEditProfilePresenter.getDialCodes()
        }
    }

    /**
     * Registered in onActivityCreated and unregistered in onDestroy through the captured context
     * field.
     */
    private fun registerUploadReceiver() {
        val filter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(uploadReceiver, filter)
    }


    /**
     * Runs after injection and before bindUserData. It sets view states that mostly do not depend
     * on user values; only the designation visibility reads user.
     */
    private fun setupViews() {
        showMobileOtpSectionIfEnable()
        // First and last name can be edited only when this stored preference is true; otherwise
        // both fields are disabled and shown in the secondary text colour.
        if (!PreferenceUtil.getInstance(context)
                .getBoolean("show.change.password.flag", false)
        ) {
            mEtvFirstName.setEnabled(false)
            mEtvLastName.setEnabled(false)
            mEtvFirstName.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.text_secondary_v2
                )
            )
            mEtvLastName.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.text_secondary_v2
                )
            )
        } else {
            mEtvFirstName.setEnabled(true)
            mEtvLastName.setEnabled(true)
        }
        mBioAutoCompleteTV.setHint(mBioNameStr)
        mProfileImageTV.setText(mProfileImageStr)
        mDesignationAutoCompleteTV.setVisibility(if (LaunchDarklyManager.isShowUserJob(context, user)) View.VISIBLE else View.GONE)
        mDesignationInputLayout.setVisibility(if (LaunchDarklyManager.isShowUserJob(context, user)) View.VISIBLE else View.GONE)
        // Length filters cap input: the designation at mInteger50 characters and the bio at 1000,
        // matching the counters in the text-change handlers.
        mDesignationAutoCompleteTV.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(
                mInteger50
            )
        )
        mBioAutoCompleteTV.setFilters(
            arrayOf<InputFilter>(
                InputFilter.LengthFilter(
                    1000
                )
            )
        )
        // Avatar editing is hidden when the organization enables the customer_hosted_profile_image
        // config; a missing organization or config keeps it visible.
        if (isNotNull(organization) && isNotNull(organization?.configs) && PresentationUtility.isOrgConfigEnabled(
                organization?.configs,
                "customer_hosted_profile_image"
            )
        ) mIvEditProfileImage.visibility =
            View.GONE else mIvEditProfileImage.visibility =
            View.VISIBLE

        updateSkillsEmptyText()

        // Default dial code
        selectedDialCode = DialCodeModel().apply { code = "+971" }

        // Apply the org primary color to all interactive indicator views
        mTvMobileVerifyLabel.setTextColor(themeColor)
        mPbMobileVerifyLoader.setIndeterminateTintList(ColorStateList.valueOf(themeColor))
        mPbResendOtpLoader.setIndeterminateTintList(ColorStateList.valueOf(themeColor))

        // Prevent touches from falling through the OTP overlay to underlying views
        mClOtpView.setOnTouchListener { _, _ -> true }
        // Every pin change goes to onPinEntered, which submits only non-empty values.
        mPinViewOtp.setPinViewEventListener { pinview, fromUser -> onPinEntered(pinview, fromUser) }
    }

    private fun updateSkillsEmptyText() {
        mEmptyMyLearningTV.setText(
            PresentationUtility.getCustomLabel(
                this.context,
                organization,
                mStringMySkills
            )
        )
    }

    /**
     * Displays the user's expertise topics on the profile page
     */
    private fun bindExpertiseTopics(user: User?) {
        // The whole expertise block is hidden when the organization's Me-tab config hides the
        // expertise stat.
        if (CustomTabConfigUtil.isMeTabStatItemVisible(this.organization, "expertise")) {
            if (isNotNull(user) && isNotNull(user?.profile) && isNotNull(user?.profile?.expertTopics) && user?.profile?.expertTopics.isNotEmpty()
            ) {
                mTvMySkillTitle.setText(
                    PresentationUtility.getCustomLabel(
                        this.context,
                        this.organization,
                        mStringMySkills
                    )
                )
                // Only topic IDs are collected. getTranslatedTopics receives them with taxonomyKey
                // and translationLocale, and showTopics is the view callback that renders a topic
                // list.
                val topicIds = ArrayList<String?>()
                val expertTopics = user?.profile?.expertTopics
                if (expertTopics != null) {
                    for (topic in expertTopics) {
                        topicIds.add(topic.topicId)
                    }
                }
                mEditProfilePresenter.getTranslatedTopics(
                    taxonomyKey,
                    translationLocale,
                    topicIds
                )
            } else {
                // With no expertise, the tappable empty container is shown in place of the list.
                mAddTopicsTV.setText(mStringMySkillsEmptyMessage)
                mLearningTopicsEmptyViewContainer.setVisibility(View.VISIBLE)
                mLearningTopicsRV.setVisibility(View.GONE)
            }
        } else {
            mLearningTopicsEmptyViewContainer.setVisibility(View.GONE)
            mLearningTopicsRV.setVisibility(View.GONE)
        }
    }

    /**
     * Tapping any chip opens the skills screen, the same destination as the empty view.
     */
    private fun topicChipViewAdapterOf(): TopicsChipViewAdapter.TopicsChipViewAdapterListener {
        return object : TopicsChipViewAdapter.TopicsChipViewAdapterListener {
            override fun onChipClick() {
                navigateToSkills()
            }
        }
    }

    /**
     * Callbacks for the job-family sheet: searches go to the presenter, results come back through
     * showSelectedTopics, and dismissing the sheet cancels topic requests.
     */
    private fun jobFamilyListenerOf(): JobFamilyBottomSheetDialog.JobFamilyBottomSheetDialogListener {
        return object : JobFamilyBottomSheetDialog.JobFamilyBottomSheetDialogListener {
            override fun onSearch(searchQuery: String) {
                mEditProfilePresenter.searchJobFamily(taxonomyKey, translationLocale, searchQuery)
            }

            override fun onDismiss() {
                mEditProfilePresenter.unsubscribeTopics()
            }

            /**
             * A selection only updates the in-memory user and the label. It reaches the server
             * when saveProfile copies user.jobRole into jobRoleAttributes.
             */
            override fun onJobFamilySelected(topic: Topic?) {
                if (isNotNull(user)) {
                    user?.jobRole = JobRole()
                    user?.jobRole?.roleId = topic?.topicId
                    user?.jobRole?.jobRole = topic?.topicLabel
                    mTvJobFamily.setText(topic?.topicLabel)
                    mTvJobFamily.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Fills every field from the given user. It is called at start with the cached user and again
     * from displayUser with the server's copy. An exception stops binding part way and is logged
     * only when EdDataConstant.enableFlag is true.
     */
    fun bindUserData(user: User?) {
        try {
            if (isNotNull(user)) {
                mEtvFirstName.setText(with(UserExtension) { user.getFirstName() })
                mEtvLastName.setText(with(UserExtension) { user.getLastName() })
                mBioAutoCompleteTV.setText(user?.bio)
                mDesignationAutoCompleteTV.setText(if (isNotNull(user?.profile)) user?.profile?.jobTitle else "")
                // Counter reads remaining/maximum. For example, a 12-character title with
                // mInteger50 of 50 gives 38/50.
                mDesignationTextCountTV.text = ((mInteger50 - mDesignationAutoCompleteTV.getText().toString().length).toString() + "/" + mInteger50)
                // A bio of 120 characters shows 880/1000; a missing or empty bio shows 1000/1000.
                mTextCountTV.text =
                    if (PresentationUtility.hasText(user?.bio)) ((1000 - (user?.bio?.length ?: 0)).toString() + "/1000") else "1000/1000"
                ImageUtil.getInstance().loadCircularImage(
                    context,
                    ImageUtil.getUserLargeImageUrl(user),
                    mAvatarImageView,
                    R.drawable.ic_default_user,
                    this.user
                )
                // The medium image URL drives the cover. When present, the cover and a blurred
                // copy load from it; otherwise a default banner loads, and the label reads add
                // cover instead of change cover.
                val coverUrl = ImageUtil.getUserMediumImageUrl(user)
                if (isNotNull(coverUrl)) {
                    ImageUtil.getInstance().loadImage(context, coverUrl, mCoverImageView, false, this.user)
                    ImageUtil.getInstance()
                        .loadBlurredImageWithFallback(context, coverUrl, mCoverBlurImageView, this.user)
                } else {
                    ImageUtil.getInstance().loadPlaceholderImage(
                        context,
                        R.drawable.default_banner_user_image,
                        mCoverImageView,
                        false
                    )
                }

                // The job-family row appears only when skill assessment is enabled. The add/change
                // label and the dialog's boolean depend on whether the cached this.user, not the
                // user passed in, already has a job role.
                if (LaunchDarklyManager.isSkillAssessmentEnable(context, user)) {
                    mTvJobFamilyTitle.setVisibility(View.VISIBLE)
                    mTvAddChange.setVisibility(View.VISIBLE)
                    mJobRoleAndFamilyDivider.setVisibility(View.VISIBLE)
                    if (isNotNull(this.user) && isNotNull(this.user
                            ?.jobRole) && PresentationUtility.hasText(
                            this.user?.jobRole?.jobRole
                        )
                    ) {
                        mTvJobFamily.text = this.user?.jobRole?.jobRole
                        mTvJobFamily.visibility = View.VISIBLE
                        mTvAddChange.text = mStringChange
                        jobFamilyDialog = JobFamilyBottomSheetDialog(
                            context,
                            organization,
                            jobFamilyListenerOf(),
                            true
                        )
                    } else {
                        mTvAddChange.text = mStringAdd
                        jobFamilyDialog = JobFamilyBottomSheetDialog(
                            context,
                            organization,
                            jobFamilyListenerOf(),
                            false
                        )
                    }
                } else {
                    mTvJobFamilyTitle.setVisibility(View.GONE)
                    mTvJobFamily.setVisibility(View.GONE)
                    mTvAddChange.setVisibility(View.GONE)
                    mJobRoleAndFamilyDivider.setVisibility(View.GONE)
                }

                mChangeCoverTV.setText(if (isNotNull(coverUrl)) mChangeCoverStr else mAddCoverStr)
                bindExpertiseTopics(user)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setUser %s", e.message)
            }
        }
    }

    fun showSkillsPassportItem(skillsPassportItemList: List<SkillsPassportItem>?) {
    }

    @OnClick(R.id.learning_topics_empty_view_container)
    fun onClickSkillsEmptyView() {
        navigateToSkills()
    }

    @OnClick(R.id.tv_editProfile_addChange)
    fun onClickAddChange() {
        // Does nothing when skill assessment is off, because jobFamilyDialog is then never built.
        this.jobFamilyDialog?.showDialog()
    }

    @OnClick(R.id.tv_otherDetails_mobileVerify)
    fun onClickVerifyButton() {
        // An invalid number does nothing. A valid one requests a code and shows the loader until
        // onMobileVerificationSent or showErrorMessage.
        if (isMobileValid) {
            requestOtp()
            showMobileLoading()
        }
    }

    /**
     * This helper, showMobileLoading and showMobileUnverified each leave exactly one of check
     * mark, Verify label or loader visible.
     */
    private fun showMobileVerified() {
        mIvMobileVerifiedCheck.setVisibility(View.VISIBLE)
        mTvMobileVerifyLabel.setVisibility(View.GONE)
        mPbMobileVerifyLoader.setVisibility(View.GONE)
    }

    private fun showMobileLoading() {
        mIvMobileVerifiedCheck.setVisibility(View.GONE)
        mTvMobileVerifyLabel.setVisibility(View.GONE)
        mPbMobileVerifyLoader.setVisibility(View.VISIBLE)
    }

    private fun showMobileUnverified() {
        mIvMobileVerifiedCheck.setVisibility(View.GONE)
        mTvMobileVerifyLabel.setVisibility(View.VISIBLE)
        mPbMobileVerifyLoader.setVisibility(View.GONE)
        // The label takes the theme colour only while the number is valid, matching when Verify
        // responds.
        mTvMobileVerifyLabel.setTextColor(if (isMobileValid) themeColor else mColorTextSecondary)
    }

    /**
     * Builds the same code-hyphen-number request as requestOtp, plus the typed code. For example,
     * dial code +44 and number 7700900123 send 44-7700900123.
     */
    private fun onPinEntered(pinview: Pinview?, fromUser: Boolean) {
        if (pinview != null && verificationResponse != null) {
            if (pinview.getValue().isNotEmpty()) {
                mTvOtpError.text = null
                mTvOtpError.setVisibility(View.VISIBLE)
                SystemUtil.setupHideKeyboardOnTouch(mPinViewOtp, getActivity())
                val verificationModel = PostMobileVerificationModel()
                val mobileVerification = MobileVerification()
                verificationModel.mobileVerification = mobileVerification
                mobileVerification.otp = pinview.getValue()
                mobileVerification.serviceType = "etisalat"
                mobileVerification.mobileNumber =
                    mEtMobileCode.text.toString().replace("+", "") + "-" + mEtMobile.text
                mLlOtpLoader.setVisibility(View.VISIBLE)
                mTvResendOtp.setVisibility(View.GONE)
                // Counted before the request is sent, so when the third wrong code's error arrives
                // otpAttempts is already 3 and the pin view locks.
                otpAttempts++
                mEditProfilePresenter.verifyOtp(verificationModel)
                FirebaseAnalyticsService.logEvent(
                    "sign_up_otp_verify_clicked",
                    "action",
                    "Clicked Verify OTP"
                )
            }
        }
    }

    @OnClick(R.id.tv_otherDetailsOtp_cancel)
    fun onClickCancelOtp() {
        hideOtpScreen()
    }

    @OnClick(R.id.tv_otherDetailsOtp_resendOtp)
    fun onClickResendOtp() {
        // Cancels the countdown, clears and re-enables the pin view, then calls requestOtp, which
        // resets otpAttempts to 0. The resend loader stays visible until showOtpScreen hides it.
        mTvResendOtp.setVisibility(View.GONE)
        mPbResendOtpLoader.setVisibility(View.VISIBLE)
        otpTimer?.cancel()
        if (mPinViewOtp.getValue().isNotEmpty()) mPinViewOtp.clearValue()
        mPinViewOtp.enableInput()
        requestOtp()
    }

    /**
     * Copies only the key of the incoming metadata into the filestack built by the upload
     * receiver; if that is null, nothing is copied. Either way saveProfile runs again.
     */
    override fun onFilestackUploaded(filestack: Filestack?, fsHandler: String?) {
        this.filestack?.key = filestack?.key
        saveProfile()
    }

    @OnTextChanged(R.id.etv_onBoardingV2UserInfo_bio)
    fun onTextChangeBioEditView() {
        // The counter updates only while within the limit; "hello" gives 995/1000. File.separator
        // supplies the slash.
        val characterCount = 1000 - mBioAutoCompleteTV.getText().toString().length
        if (characterCount >= 0) {
            mTextCountTV.text = "" + characterCount + File.separator + "1000"
        }
    }

    @OnTextChanged(R.id.etv_onBoardingV2UserInfo_designation)
    fun onTextChangeDesignationEditView() {
        val currentLength = mDesignationAutoCompleteTV.getText().toString().length
        // Same rule for the designation; for example, 20 characters with mInteger50 of 50 give
        // 30/50.
        val characterCount = mInteger50 - currentLength
        if (characterCount >= 0) {
            mDesignationTextCountTV.text = "" + characterCount + File.separator + mInteger50
        }
    }

    @OnTextChanged(R.id.etv_onBoardingV2UserInfo_firstName)
    fun onTextChangesFirstName() {
        // The trimmed text must consist of letters, hyphens, spaces and dots: "Anne-Marie" and "J.
        // Smith" pass, while "O'Neil" and "Zoë" fail. An empty field hides the error and keeps the
        // normal tint but still counts as invalid, so saveProfile refuses to save.
        val firstNameStr = mEtvFirstName.getText().toString().trim()
        if (PresentationUtility.hasText(firstNameStr)) {
            isFirstNameValid = Regex("[-a-zA-Z .]+").matches(firstNameStr)
            mTvFnameError.text = if ((isFirstNameValid)) "" else mStringNameError
            mTvFnameError.visibility = if ((isFirstNameValid)) View.GONE else View.VISIBLE
            if (this.isFirstNameValid) markFieldValid(mEtvFirstName) else markFieldInvalid(mEtvFirstName)
        } else {
            isFirstNameValid = false
            mTvFnameError.visibility = View.GONE
            markFieldValid(mEtvFirstName)
        }

    }



    /**
     * SRC_IN tinting recolours the field's background drawable, and with it the underline, in the
     * error colour.
     */
    private fun markFieldInvalid(edTv: AppCompatEditText) {
        edTv.getBackground()
            .setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(mColorErrorState, BlendModeCompat.SRC_IN))
    }

    private fun markFieldValid(edTv: AppCompatEditText) {
        edTv.getBackground()
            .setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(mColorNormalState, BlendModeCompat.SRC_IN))
    }

    /**
     * Same validation rules and tinting as the first name.
     */
    @OnTextChanged(R.id.etv_onBoardingV2UserInfo_lastName)
    fun onTextChangeLastName() {
        val lastNameStr = mEtvLastName.getText().toString().trim()
        if (PresentationUtility.hasText(lastNameStr)) {
            isLastNameValid = Regex("[-a-zA-Z .]+").matches(lastNameStr)
            mTvLnameError.text = if ((isLastNameValid)) "" else mStringNameError
            mTvLnameError.visibility = if ((isLastNameValid)) View.GONE else View.VISIBLE
            if (this.isLastNameValid) markFieldValid(mEtvLastName) else markFieldInvalid(mEtvLastName)
        } else {
            isLastNameValid = false
            mTvLnameError.visibility = View.GONE
            markFieldValid(mEtvLastName)
        }

    }

    @OnTextChanged(R.id.et_otherDetails_mobile)
    fun onTextChangedMobile() {
        // Runs on every edit. Validity is recomputed from mobileRegex, and the verified state
        // survives only while the text equals verifiedMobileNumber.
        val text = mEtMobile.getText().toString()
        isMobileValid = PresentationUtility.hasText(text) && text.matches(mobileRegex.toRegex())
        if (isMobileValid) {
            mTvMobileLabel.setTextColor(mColorTextPrimary)
            val isCurrentMobileVerified =
                mEtMobile.getText().toString().equals(verifiedMobileNumber, ignoreCase = true)
            if (isCurrentMobileVerified) {
                showMobileVerified()
            } else {
                showMobileUnverified()
            }
            // Only a valid number updates isOtpVerified here. An invalid number leaves it
            // unchanged, but saveProfile still rejects the number through isMobileValid.
            isOtpVerified = isCurrentMobileVerified
        } else {
            showMobileUnverified()
        }
    }

    @OnClick(R.id.et_otherDetails_dialCodes)
    fun onClickDialCodes() {
        mSpinnerMobileCode.visibility = View.INVISIBLE
        mSpinnerMobileCode.performClick()
    }

    @OnClick(R.id.edit_image_view)
    fun editImage() {
        permissionAction = 1
        pickProfileImage()
    }

    @OnClick(R.id.upload_cover_image)
    fun uploadCoverImage() {
        permissionAction = 2
        pickCoverImage()
    }

    fun areNamesValid(): Boolean {
        return isFirstNameValid && isLastNameValid
    }

    /**
     * Called to save and again after each upload, and each call does at most one thing. It blocks
     * when mobile verification is required and missing, else uploads a pending cover, else a
     * pending avatar, else sends the profile update if both names are valid. A pending selection
     * with an empty path matches no branch, so that call does nothing.
     */
    fun saveProfile() {
        // Same domain test as showMobileOtpSectionIfEnable; outside it, the mobile state is
        // ignored.
        if ((PresentationUtility.isDomainTypeR("www") || PresentationUtility.isGalvaTroUserOnDomain(
                getContext(),
                organization?.hostName
            )) && (!isMobileValid || !isOtpVerified)
        ) {
            // The message depends on whether a number was typed: typed but unverified, or missing.
            if (isNotNullOrEmpty(mEtMobile.getText().toString())) {
                showMessage(mStringVerifyMobileError)
            } else {
                showMessage(mStringMobileError)
            }
            return
        }
        // The cover goes first. Once its upload clears hasCoverSelected, the next pass uploads the
        // avatar, and only the pass after that sends the update.
        if (PresentationUtility.hasText(coverPath) && hasCoverSelected) {
            uploadImageFile(coverPath)
        } else if (PresentationUtility.hasText(avatarPath) && hasAvatarSelected) {
            uploadImageFile(avatarPath)
        } else if (!hasAvatarSelected && !hasCoverSelected) {
            if (areNamesValid()) {
                // Values are read from the inputs at this point, so edits made while an upload was
                // running are included.
                val parameters = UpdateProfileParameters()
                parameters.firstName =
                    mEtvFirstName.getText().toString()
                parameters.lastName =
                    mEtvLastName.getText().toString()
                parameters.handle = if (isNotNull(user)) user?.handle else null
                parameters.bio =
                    mBioAutoCompleteTV.getText().toString()
                val attributes: ProfileAttributes = ProfileAttributes()
                parameters.profileAttributes = attributes
                attributes.jobTitle = mDesignationAutoCompleteTV.getText().toString()
                // Any avatar path, local or uploaded, sets clearAvatar.
                if (isNotNull(avatarPath)) {
                    parameters.clearAvatar = true
                }
                if (isNotNull(coverPath)) {
                    parameters.coverimage = coverPath
                }
                // The job role comes from the in-memory user, which is how a bottom-sheet
                // selection gets saved.
                if (isNotNull(user) && isNotNull(user?.jobRole)) {
                    val currentJobRole: JobRole = JobRole()
                    parameters.jobRoleAttributes = currentJobRole
                    currentJobRole.jobRole = user?.jobRole?.jobRole
                    currentJobRole.roleId = user?.jobRole?.roleId
                }
                // At most one filestack entry is sent, the one built from the last avatar upload.
                if (isNotNull(filestack)) {
                    // user has changed his/her avatar, send it to server for update
                    val fileStackMetaDataList: MutableList<Filestack> =
                        ArrayList<Filestack>()
                    val currentFilestack = this.filestack
                    if (isNotNull(currentFilestack)) {
                        if (currentFilestack != null) {
                            fileStackMetaDataList.add(currentFilestack)
                        }
                        parameters.filestack = fileStackMetaDataList
                    }
                }
                // Nothing is sent when user is null, and the loader is shown only when the request
                // is made.
                user?.let {
                    mEditProfilePresenter.showLoading()
                    mEditProfilePresenter.updateProfile(
                        it.id,
                        it.organizationId, false, parameters
                    )
                }
            } else if (!isFirstNameValid) {
                mTvFnameError.error = mAllowOnlyAlphabetAndHyphenMessage
            } else if (!isLastNameValid) {
                mTvLnameError.error = mAllowOnlyAlphabetAndHyphenMessage
            }

        }


    }

    /**
     * Wraps a local file for the upload service as source "device", with the file URI, its size in
     * bytes as Int, a MIME type guessed from the name and the file name. For example, photo.png
     * gives image/png, and an unknown extension gives null. Returns null for a null file or any
     * exception.
     */
    fun createSelection(file: File?): Selection? {
        if (file == null) {
            return null
        }
        return try {
            val name = file.name
            val size = file.length().toInt()
            val mimeType = URLConnection.guessContentTypeFromName(file.name)
            Selection("device", Uri.fromFile(file), size, mimeType, name)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Uploads one local file; the outcome comes back as the local broadcast handled by
     * uploadReceiver, which hides loading when the status is not complete.
     */
    fun uploadImageFile(filePath: String?) {
        try {
            mEditProfilePresenter.showLoading()
            val selections = ArrayList<Selection?>()
            if (filePath != null) {
                selections.add(createSelection(File(filePath)))
                // The upload client is configured with this user's settings before the service
                // starts.
                Util.initializeClient(FilestackUtil.getConfig(context, user), null)
                startUploadService(selections)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in : %s", e.message)
            }
        }
    }

    private fun startUploadService(selections: ArrayList<Selection?>?) {
        val service = Intent(context, UploadService::class.java)
        // The service receives the list under the selectionList extra.
        service.putExtra("selectionList", selections)
        requireContext().startService(service)
    }

    /**
     * Returns the index of the first code equal to selectedDialCode's code, or 0 when none
     * matches. For example, [+1, +44, +33] with +44 selected gives 1.
     */
    fun findSelectedDialCodeIndex(item: List<DialCodeModel>): Int {
        item.forEachIndexed { index, dialCode ->
            if (dialCode.code == selectedDialCode?.code) return index
        }
        return 0
    }

    /**
     * Called once a code has been sent. It resets the overlay to a fresh entry state and starts a
     * new countdown; when the countdown finishes, the code is marked expired and input locks.
     */
    private fun showOtpScreen() {
        showMobileUnverified()
        mClOtpView.setVisibility(View.VISIBLE)
        mTvOtpError.setText(null)
        mTvOtpError.setVisibility(View.GONE)
        mLlOtpLoader.setVisibility(View.GONE)
        mPbResendOtpLoader.setVisibility(View.GONE)
        mTvResendOtp.setVisibility(View.VISIBLE)
        mPinViewOtp.enableInput()
        mPinViewOtp.requestPinFocus()
        val format = DecimalFormat("00")
        otpTimer = object : CountDownTimer(otpTimeoutMillis, otpTickMillis) {
            override fun onTick(millisUntilFinished: Long) {
                // For example, 95,000 ms left gives 1 minute and 35 seconds, shown as 01 and 35 by
                // the "00" format.
                val minutes = (millisUntilFinished / (1000 * 60)) % 60
                val seconds = (millisUntilFinished / 1000) % 60
                // Skips the update when the lateinit timer view is not bound at the moment a tick
                // fires.
                if (this@EditProfileFragmentV3::mTvOtpTimer.isInitialized) {
                    mTvOtpTimer.text =
                        String.format(mOtpTimerFormat, format.format(minutes), format.format(seconds))
                }
            }

            override fun onFinish() {
                // Expiry goes through showOtpError, so once three attempts are used it shows the
                // maximum-attempts state instead.
                showOtpError(mStringExpiredOtpError)
                mPinViewOtp.disableInput()
            }
        }.start()
    }

    /**
     * Below three attempts it shows the message, offers resend, hides the loader, clears the pin
     * and resets isOtpVerified. At three or more it switches to onUpdateSuccess's locked state.
     */
    fun showOtpError(message: String?) {
        if (otpAttempts >= 3) {
            onUpdateSuccess()
            return
        }
        mTvOtpError.setText(message)
        mTvOtpError.setVisibility(View.VISIBLE)
        mTvResendOtp.setVisibility(View.VISIBLE)
        mLlOtpLoader.setVisibility(View.GONE)
        isOtpVerified = false
        if (mPinViewOtp.getValue().isNotEmpty()) mPinViewOtp.clearValue()
    }

    /**
     * Errors here are swallowed and logged only when EdDataConstant.enableFlag is set.
     */
    private fun hideOtpScreen() {
        try {
            mClOtpView.setVisibility(View.GONE)
            otpTimer?.cancel()

            if (mPinViewOtp.getValue().isNotEmpty()) mPinViewOtp.clearValue()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("hideOtpScreen error ==>> %s", e.message)
            }
        }
    }

    /**
     * Each send starts a fresh attempt count. The number is the shown dial code without "+", a
     * hyphen, then the typed digits: +44 and 7700900123 give 44-7700900123.
     */
    private fun requestOtp() {
        otpAttempts = 0
        val verificationModel = PostMobileVerificationModel()
        val mobileVerification = MobileVerification()
        verificationModel.mobileVerification = mobileVerification
        val phoneNumber: String =
            mEtMobileCode.text.toString().replace("+", "") + "-" + mEtMobile.text
        mobileVerification.mobileNumber = phoneNumber
        mobileVerification.serviceType = "etisalat"
        mEditProfilePresenter.sendOtp(verificationModel)
        FirebaseAnalyticsService.logEvent(
            "sign_up_otp_generate_clicked",
            "action",
            "Clicked Generate OTP"
        )
    }

    /**
     * Requests an OTP for the given number ("code-number"), as the Verify button does for the typed
     * one.
     */
    override fun verifyMobileEtisalat(mobileNumber: String) {
        // Unlike requestOtp, this neither resets otpAttempts nor logs an analytics event.
        val verificationModel = PostMobileVerificationModel()
        val mobileVerification = MobileVerification()
        verificationModel.mobileVerification = mobileVerification
        mobileVerification.mobileNumber = mobileNumber
        mobileVerification.serviceType = "etisalat"
        mEditProfilePresenter.sendOtp(verificationModel)
    }

    /**
     * The profile was saved: the screen closes.
     */
    override fun onSuccess() {
        navigateBack()
    }

    /**
     * Prepares the Filestack client with this user's upload config before an image upload.
     */
    override fun initiateStackBuilder() {
        Util.initializeClient(FilestackUtil.getConfig(context, user), null)
    }

    /**
     * Images are picked through the host's pickers; this screen keeps no image popup of its own
     * that would need closing.
     */
    override fun closeImagePopup() {
    }

    /**
     * Shows the maximum OTP verification attempts error and disables the pin view.
     */
    override fun onUpdateSuccess() {
        this.mTvOtpError.text = mStringVerifyOtpMaxAttemptError
        this.mTvOtpError.visibility = View.VISIBLE
        this.mTvResendOtp.visibility = View.VISIBLE
        this.mLlOtpLoader.visibility = View.GONE
        this.isOtpVerified = false
        if (this.mPinViewOtp.getValue().isNotEmpty()) this.mPinViewOtp.clearValue()
        // Input stays locked until resend, which re-enables it and, through requestOtp, resets the
        // count.
        this.mPinViewOtp.disableInput()
    }

    /**
     * On API 33+, checks video, then images, then audio; if any is missing, it requests all four
     * permissions, camera included, with request code 2. On API 23–32 it checks camera, then
     * storage. Older versions open the host's cover picker directly. After a grant,
     * requestPendingPermission repeats the pick.
     */
    private fun pickCoverImage() {
        if (isNotNull(listener)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val imagePermissions : Array<String> = arrayOf<String>(
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_AUDIO,
                android.Manifest.permission.READ_MEDIA_VIDEO
                )
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        android.Manifest.permission.READ_MEDIA_VIDEO
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        imagePermissions, 2
                    )
                }else if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        android.Manifest.permission.READ_MEDIA_IMAGES
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        imagePermissions, 2
                    )
                }else if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        android.Manifest.permission.READ_MEDIA_AUDIO
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        imagePermissions, 2
                    )
                } else {
                    listener?.openCoverImagePicker(mCoverImageView)
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        android.Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestCameraPermission()
                } else if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestStoragePermission()
                } else {
                    listener?.openCoverImagePicker(mCoverImageView)
                }
            } else {
                listener?.openCoverImagePicker(mCoverImageView)
            }
        }
    }

    /**
     * Same permission sequence as pickCoverImage, ending in the host's profile image picker.
     */
    private fun pickProfileImage() {
        if (isNotNull(listener)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val imagePermissions : Array<String> = arrayOf<String>(
                    android.Manifest.permission.CAMERA
                    ,android.Manifest.permission.READ_MEDIA_IMAGES,
                    android.Manifest.permission.READ_MEDIA_AUDIO,
                    android.Manifest.permission.READ_MEDIA_VIDEO)
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        android.Manifest.permission.READ_MEDIA_VIDEO
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        imagePermissions, 2
                    )
                }else if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        android.Manifest.permission.READ_MEDIA_IMAGES
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        imagePermissions, 2
                    )
                }else if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        android.Manifest.permission.READ_MEDIA_AUDIO
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        imagePermissions, 2
                    )
                } else {
                    listener?.openProfileImagePicker(mAvatarImageView)
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        android.Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestCameraPermission()
                } else if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestStoragePermission()
                } else {
                    listener?.openProfileImagePicker(mAvatarImageView)
                }
            } else {
                listener?.openProfileImagePicker(mAvatarImageView)
            }
        }
    }

    /**
     * Delegates to SystemUtil with request code 3 and the organization id, or 0 when there is no
     * user.
     */
    private fun requestCameraPermission() {
        SystemUtil.requestPermission(
            context,
            getActivity(),
            android.Manifest.permission.CAMERA,
            3,
            mPermissionDeniedMessage, mCameraPermissionDeniedMsg,
            mGrant, mCancelMsg,
            (if ((user != null)) user!!.organizationId else 0)
        )
    }

    private fun requestStoragePermission() {
        SystemUtil.requestPermission(
            context,
            getActivity(),
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            2,
            mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg,
            mGrant, mCancelMsg,
            (if ((user != null)) user!!.organizationId else 0)
        )
    }

    /**
     * Called after a permission result; repeats whichever pick permissionAction recorded.
     */
    fun requestPendingPermission() {
        if (this.permissionAction == 1) {
            pickProfileImage()
        } else if (this.permissionAction == 2) {
            pickCoverImage()
        }
    }

    /**
     * Host callback after a cover is picked. It stores the local path and marks the cover pending,
     * so the next saveProfile uploads it.
     */
    fun applyCoverImage(imagePath: String?) {
        hasCoverSelected = true
        coverPath = imagePath
        mChangeCoverTV.text = mChangeCoverStr
    }

    /**
     * Host callback for a picked avatar; only the URI's path is used for the upload.
     */
    fun applyAvatarUri(uri: Uri) {
        hasAvatarSelected = true
        avatarPath = uri.getPath()
        avatarUri = uri
    }

    private fun navigateToSkills() {
        // Opens the skills screen with source "from_profile" and the cached user.
        OnBoardingNavigator.openSkills(
            context,
            false,
            "from_profile",
            false,
            user
        )
    }

    // Refreshes the expertise topics when they are changed from another screen
    fun onEventMainThread(userUpdateExpertiseEvent: UserUpdateExpertiseEvent?) {
        // Acts only on updates tagged with this screen's name. The cached user takes the new
        // topics, with a profile created if missing, and the list is rebuilt from the event's
        // user.
        if (isNotNull(userUpdateExpertiseEvent)) {
            if (userUpdateExpertiseEvent?.source.equals(EdDataConstant.editProfileScreen, ignoreCase = true)
                && isNotNull(userUpdateExpertiseEvent?.user)
            ) {
                user?.profile?.let { profile ->
                    profile.expertTopics = userUpdateExpertiseEvent?.user?.profile?.expertTopics
                    bindExpertiseTopics(userUpdateExpertiseEvent?.user)
                } ?: run {
                    user?.profile = UserProfile()
                    user?.profile?.expertTopics =
                        userUpdateExpertiseEvent?.user?.profile?.expertTopics
                    bindExpertiseTopics(userUpdateExpertiseEvent?.user)
                }
            }
        }
    }

    /**
     * Show topics list .
     *
     * @param topics list of topics
     */
    override fun showTopics(topics: List<Topic>?) {
        if (topics == null || topics.isNotEmpty()) {
            mLearningTopicsRV.setVisibility(View.VISIBLE)
            // A horizontal chip list replaces the empty view, and each chip opens skills through
            // topicChipViewAdapterOf.
            mLearningTopicsRV.setLayoutManager(
                WrapContentLinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            )
            val adapterTopics = TopicsChipViewAdapter(
                requireContext(),
                topics as MutableList<Topic>?
            )
            mLearningTopicsRV.setAdapter(adapterTopics)
            adapterTopics.setListener(topicChipViewAdapterOf())
            mLearningTopicsEmptyViewContainer.setVisibility(View.GONE)
        }
    }

    /**
     * Runs after onCreate has read user and organization and after onCreateView has bound the
     * views. Order matters here: injection before setupViews, which calls the presenter;
     * setupViews before bindUserData; the upload receiver last.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        taxonomyKey = EdDomainUtility.loadProperties(this.context, EdDomainUtility.getPropertiesFileName(this.context))
            .getProperty("taxonomy.topic.endpoint.key")
        translationLocale =
            TranslationUtil.getCurrentLanguage(this.context)
        injectDependencies()
        setupViews()
        bindUserData(user)
        registerUploadReceiver()
    }


    /**
     * Reads the host listener, user and organization, then resolves themeColor from the
     * organization's primary colour string, using id 0 when there is no organization.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = getActivity()
        context = activity
        if (activity is EditProfileFragmentV3Listener) {
            listener = activity
        }
        val currentListener = listener
        if (currentListener != null) {
            this.user = currentListener.getUser()
            this.organization = currentListener.getOrganization()
        }
        showSkillLimit(if ((user != null)) user!!.organizationId else 0)

        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binding fills all bound fields; the unbinder is released in onDestroyView.
        val view: View = inflater.inflate(R.layout.edit_profile_fragment_v3, container, false)
        unbinder = ButterKnife.bind(this, view)
        SystemUtil.setupHideKeyboardOnTouch(view, getActivity())
        return view
    }


    override fun onDestroy() {
        super.onDestroy()
        // Undoes the onStart registration here rather than in onStop, so events still arrive while
        // the fragment is stopped.
        mEventBus.unregister(this)
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(uploadReceiver) }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Presenter subscriptions and the countdown are stopped before the views are unbound.
        mEditProfilePresenter.unsubscribeAll()
        otpTimer?.cancel()
        if (this.unbinder != null) {
            unbinder!!.unbind()
        }
    }

    override fun onStart() {
        super.onStart()
        // The check keeps a restart from registering twice; 10 is the subscriber priority.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    override fun showSelectedTopics(topics: List<Topic>?) {
        // Search results for the job-family sheet; ignored when the sheet was never built.
        jobFamilyDialog?.setTopics(topics)
    }


    override fun displayAdditionalInformation(profileAdditionalInformation: ProfileAdditionalInformation?) {
        // Only a verified number is prefilled. The stored value must be code-hyphen-number:
        // 44-7700900123 gives number 7700900123 and code +44. verifiedMobileNumber is set before
        // setText, so onTextChangedMobile sees the number as verified.
        if (profileAdditionalInformation != null && profileAdditionalInformation.isMobileVerified == true) {
            verifiedMobileNumber = profileAdditionalInformation.mobileNumber?.split("-")?.get(1)
            mEtMobile.setText(verifiedMobileNumber)

            selectedDialCode?.code =
                "+" + profileAdditionalInformation.mobileNumber?.split("-")?.get(0)
            // The spinner is reselected only when dial codes are already loaded.
            dialCodes?.let { mSpinnerMobileCode.setSelection(findSelectedDialCodeIndex(it)) }
        }
    }

    /**
     * Stores dial codes, fills the spinner and applies the selected code's valid length
     * to the mobile input filter and [mobileRegex].
     */
    override fun showDialCodes(dialCodeModelList: List<DialCodeModel>?) {
        // A null list is ignored.
        dialCodeModelList?.let {
            dialCodes = it
            mSpinnerMobileCode.adapter = DialCodeAdapterV5(
                this.context!!,
                it
            )
            mSpinnerMobileCode.setSelection(findSelectedDialCodeIndex(it))
            // Occupation details are requested only after dialCodes is stored, so a later
            // displayAdditionalInformation can reselect the spinner.
            mEditProfilePresenter.getOccupationDetails()

            mSpinnerMobileCode.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    // The chosen code is written to mEtMobileCode, the text used to build OTP
                    // requests.
                    val selectedItem = parent.getItemAtPosition(position) as DialCodeModel
                    val selectedCode = selectedItem.code
                    mEtMobileCode.text = selectedCode
                    val filters = arrayOfNulls<InputFilter>(1)
                    // validLength is either "min or max", "min to max" or a single number. The
                    // regex requires a non-zero first digit followed by length-1 more digits: "9
                    // to 10" gives a 10-character filter and ^[1-9]\d{8,9}$, while "8" gives an
                    // 8-character filter and ^[1-9]\d{7}$.
                    if (selectedItem.validLength?.contains("or") == true) {
                        val lengths = selectedItem.validLength?.split("or")?.toTypedArray()
                        if (lengths != null) {
                            val minLength = lengths[0].trim().toInt()
                            val maxLength = lengths[1].trim().toInt()
                            filters[0] = InputFilter.LengthFilter(maxLength)
                            mobileRegex = String.format("^[1-9]\\d{%s,%s}$", minLength - 1, maxLength - 1)
                        }
                    } else if (selectedItem.validLength?.contains("to") == true) {
                        val lengths = selectedItem.validLength?.split("to")?.toTypedArray()
                        if (lengths != null) {
                            val minLength = lengths[0].trim().toInt()
                            val maxLength = lengths[1].trim().toInt()
                            filters[0] = InputFilter.LengthFilter(maxLength)
                            mobileRegex = String.format("^[1-9]\\d{%s,%s}$", minLength - 1, maxLength - 1)
                        }
                    } else {
                        // A value that is not a number sets no filter and keeps the previous
                        // regex.
                        selectedItem.validLength?.toIntOrNull()?.let { length ->
                            filters[0] = InputFilter.LengthFilter(length)
                            mobileRegex = String.format("^[1-9]\\d{%s}$", length - 1)
                        }
                    }
                    // Empty filter slots are dropped, so an unparsed length removes any earlier
                    // length limit.
                    mEtMobile.setFilters(filters.filterNotNull().toTypedArray())
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }
    }

    /**
     * Brings back the Verify label in place of the loader before showing the message.
     */
    override fun showErrorMessage(message: String?) {
        mTvMobileVerifyLabel.setVisibility(View.VISIBLE)
        mPbMobileVerifyLoader.setVisibility(View.GONE)
        showMessage(message)
    }

    /**
     * The response is stored so that onPinEntered accepts codes.
     */
    override fun onMobileVerificationSent(mobileVerificationResponse: MobileVerificationEtisalatResponse?) {
        showOtpScreen()
        this.verificationResponse = mobileVerificationResponse
    }

    /**
     * The overlay closes, and the number now counts as verified for saveProfile.
     */
    override fun onMobileVerificationResponse(mobileVerificationResponse: MobileVerificationEtisalatResponse?) {
        hideOtpScreen()
        showMobileVerified()
        isOtpVerified = true
    }

    override fun handleApiStatus(checkAPIStatus: Boolean) {
        showMessage(if (checkAPIStatus) mUserInfoUpdateSuccessfully else mUserInfoNotUpdateSuccessfully)
    }

    /**
     * Clears both pending selections, so the next save goes to the profile update instead of
     * retrying uploads.
     */
    override fun finishScreen() {
        hasAvatarSelected = false
        hasCoverSelected = false
        showMessage(mSomethingWrongMessage)
    }

    fun showGenericError() {
        showMessage(mSomethingWrongMessage)
    }

    override fun hideKeyboard() {
        showMessage(mStringSomethingWenWrong)
    }

    /**
     * Applies the server's copy: the fields are rebound, non-null values are merged into the
     * cached user, the host is notified, and a UserUpdateEvent tagged with this screen's name is
     * posted on EventBus.getDefault().
     */
    override fun displayUser(user: User?) {
        if (isNotNull(this.user) && isNotNull(user)) {
            bindUserData(user)
            if (isNotNull(user?.firstName)) {
                this.user?.firstName = user?.firstName
            }
            if (isNotNull(user?.lastName)) {
                this.user?.lastName = user?.lastName
            }
            if (isNotNull(user?.bio)) {
                this.user?.bio = user?.bio
            }
            if (isNotNull(user?.handle)) {
                this.user?.handle = user?.handle
            }
            if (isNotNull(user?.coverimages)) {
                this.user?.coverimages = user?.coverimages
            }
            if (isNotNull(user?.avatarimages)) {
                this.user?.avatarimages = user?.avatarimages
            }
            if (isNotNull(user?.picture)) {
                this.user?.picture = user?.picture
            }
            if (isNotNull(user?.name)) {
                this.user?.name = user?.name
            }
            if (isNotNull(listener)) {
                listener?.onUserUpdated(this.user)
            }
            if (isNotNull(user?.profile)) {
                if (isNull(this.user?.profile)) {
                    this.user?.profile = UserProfile()
                }
                this.user?.profile?.jobTitle = user?.profile?.jobTitle
            }
            if (isNotNull(user?.profile) && isNotNull(user?.profile?.expertTopics)) {
                this.user?.profile?.expertTopics = user?.profile?.expertTopics
            }
            // Any avatarPath is stored as the user's tempPicture.
            if (isNotNull(this.avatarPath)) {
                this.user?.tempPicture = this.avatarPath
            }
            val event = UserUpdateEvent()
            event.user = this.user
            event.screenName = EdDataConstant.editProfileScreen
            EventBus.getDefault().post(event)
            CleverTapUtil.trackUpdateProfile(this.user)
        }
    }

    override fun onImageUploaded(
        uploadVideoToS3BucketResponse: UploadVideoToS3BucketResponse?,
        isCoverImage: Boolean
    ) {
        // Upload result carrying a location URL. It replaces the matching path, clears that
        // selection and calls saveProfile again; a null response does nothing.
        if (isNotNull(uploadVideoToS3BucketResponse)) {
            if (isCoverImage) {
                this.hasCoverSelected = false
                this.coverPath = uploadVideoToS3BucketResponse?.location
            } else {
                this.hasAvatarSelected = false
                this.avatarPath = uploadVideoToS3BucketResponse?.location
            }
            saveProfile()
        }
    }

    override fun clearImage() {
        showMessage("failed")
    }

    /**
     * Shows the incorrect-code error whatever message says, or the locked state once otpAttempts
     * reaches 3.
     */
    override fun showToast(message: String?) {
        if (otpAttempts >= 3) {
            onUpdateSuccess()
            return
        }
        mTvOtpError.text = mStringIncorrectOtpError
        mTvOtpError.setVisibility(View.VISIBLE)
        mTvResendOtp.setVisibility(View.VISIBLE)
        mLlOtpLoader.setVisibility(View.GONE)
        isOtpVerified = false
        if (mPinViewOtp.getValue().isNotEmpty()) mPinViewOtp.clearValue()
    }

    /**
     * Too many code requests: an alert whose OK button closes the OTP overlay.
     */
    override fun showUpdateError() {
        DialogBuilderUtil.showAlertDialog(
            context,
            null,
            mStringSendOtpMaxAttemptError,
            mStringOk,
            null,
            DialogInterface.OnClickListener { _, _ -> hideOtpScreen() },
            null,
            false,
            organization?.id ?: 0
        )
    }

    companion object {
        /**
         * Takes no arguments; the screen reads everything it needs from the host listener in
         * onCreate.
         */
        fun createInstance(): EditProfileFragmentV3 {
            return EditProfileFragmentV3()
        }
    }
}
