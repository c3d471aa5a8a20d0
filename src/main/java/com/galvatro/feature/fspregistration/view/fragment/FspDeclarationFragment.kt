/*
 * Runs the self-declaration step of an FSP registration flow. onCreate reads the user,
 * organization, saved eligibility details and applicant type once from the hosting activity
 * through FspDeclarationListener. onActivityCreated builds the upload options, styles the header,
 * wires radio groups, date pickers and the terms link, and registers a local receiver for upload
 * results; it then shows and prefills the containers for the applicant type. Bottom-sheet
 * listeners and radio listeners write choices into fields that the validators read later. On Next,
 * validateForm builds a PostFspEligibilityDetails and hands it to the presenter only when every
 * check passes; the presenter answers through showEligibilityResult, which either completes the
 * declaration or closes the activity.
 */
package com.galvatro.feature.fspregistration.view.fragment

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.FspCategoryInfo
import com.galvatro.domain.model.FspEligibilityDetailsModel
import com.galvatro.domain.model.FspInfoModel
import com.galvatro.domain.model.FspResourceCenter
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostFspEligibilityDetails
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter
import com.galvatro.feature.fspregistration.presenter.FspSelfDeclarationPresenter
import com.galvatro.feature.fspregistration.view.viewgroup.FspSelfDeclarationView
import com.galvatro.feature.onboardingV2.view.fragment.AdditionalInfoBottomSheetDialog
import com.galvatro.util.customviews.CustomNestedScrollView
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.newrelic.agent.android.instrumentation.Instrumented

import de.greenrobot.event.EventBus
import java.util.ArrayList
import java.util.Calendar

import javax.inject.Inject
import kotlin.jvm.JvmField
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.BlendMode
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import com.filestack.FileLink
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.fspRegistration.event.FspGOIEligibleEvent
import com.galvatro.domain.model.FspEligibilityResponse
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.feature.fspregistration.di.components.FspRegistrationComponent
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNull
import java.io.File
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.Locale
import timber.log.Timber

/**
 * Fragment that acts as the presenter's view and as the listener of the upload-option grid. The
 * host activity must implement FspDeclarationListener: onCreate casts to it only when it does, and
 * otherwise every listener call in this class does nothing. Form state lives in plain fields that
 * radio and bottom-sheet listeners fill in and that validateForm reads, so those listeners must
 * run before a Next tap gives a useful result.
 */
@Instrumented
class FspDeclarationFragment : LoadDataFragment(), UploadPopupAdapter.UploadPopupAdapterListener,
    FspSelfDeclarationView {

    /**
     * Registered in onStart and unregistered in onDestroyView, so FspGOIEligibleEvent reaches
     * onEventMainThread only while the fragment is started and its view exists.
     */
    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Injected at the start of initializeCommon. Until that happens this lateinit field is unset,
     * so code that may run earlier checks hasPresenter first.
     */
    @Inject
    lateinit var mPresenter: FspSelfDeclarationPresenter

    @BindView(R.id.fsp_back_arrow)
    lateinit var mBackArrowIV: AppCompatImageView

    @BindView(R.id.btn_next)
    lateinit var mBtnNext: AppCompatButton

    @BindView(R.id.first_screen_title)
    lateinit var mFirstScreenTitle: AppCompatTextView

    /**
     * Holds the terms text; initializeCommon gives it a clickable span that opens the terms page
     * and enables the checkbox.
     */
    @BindView(R.id.fsp_terms_and_conditions_label)
    lateinit var mTVTerms: AppCompatTextView

    /**
     * Disabled in initializeCommon and enabled only by the terms link's click, so the user has to
     * open the terms page before the box can be ticked.
     */
    @BindView(R.id.fsp_terms_and_conditions)
    lateinit var mTermsAppCompatCheckBox: AppCompatCheckBox

    /**
     * Shown by every validator when declarationAccepted is not true, and hidden again when the
     * checkbox is tapped.
     */
    @BindView(R.id.fsp_terms_error_msg)
    lateinit var mTermsErrorMsg: AppCompatTextView

    // Image Upload
    @BindView(R.id.upload_photo_title_label)
    lateinit var uploadPhotoTitleLabel: AppCompatTextView

    /**
     * Shown when a job proof is needed but missing. The receiver and the validators check
     * isInitialized before touching it, because reading an unbound lateinit view throws.
     */
    @BindView(R.id.upload_error)
    lateinit var mUploadErrorMsg: AppCompatTextView

    /**
     * Passed as the same constructor argument to every bottom-sheet dialog that this screen opens.
     */
    @BindString(R.string.select_text)
    lateinit var stringSelectNoAstrix: String

    @BindString(R.string.next_button_text)
    lateinit var mStringNext: String

    // Image Upload
    @BindString(R.string.fsp_upload_internsip_letter_label)
    lateinit var mStringUploadIntership: String

    /**
     * Opened in the browser by the clickable span on the terms text, together with the user's
     * organization id.
     */
    @BindString(R.string.fsp_terms_and_conditions_url)
    lateinit var mStringFspTermsConditionsURl: String

    /**
     * Source text for the terms label. Its styled, clickable part runs from offset 29 to the end,
     * so the string must be at least that long.
     */
    @BindString(R.string.fsp_terms_and_conditions)
    lateinit var mStringFspTermsConditions: String

    @BindString(R.string.fsp_terms_error_msg)
    lateinit var mStringFspTermsErrorMsg: String

    /**
     * Upload heading used for the employed and unemployed applicant types.
     */
    @BindString(R.string.fsp_upload_photo_desc)
    lateinit var mStringEmpolyedUpload: String

    /**
     * Upload heading shown when a student selects the job-offer radio option.
     */
    @BindString(R.string.fsp_student_job_upload_photo_desc)
    lateinit var mStringStudentJobUpload: String

    @BindView(R.id.fsp_upload_attachment)
    lateinit var mUploadAttachment: AppCompatImageView

    @BindView(R.id.fsp_upload_attachment_label)
    lateinit var mUploadAttachmentName: AppCompatTextView

    @BindView(R.id.upload_divider_attachment)
    lateinit var mUploadAttachmentDivider: View

    /**
     * Visible only while no attachment is shown. Every attachment path hides it, and
     * removeOnAttachment shows it again.
     */
    @BindView(R.id.btn_upload)
    lateinit var mUploadButton: MaterialButton

    @BindView(R.id.category_container)
    lateinit var categoryContainer: ConstraintLayout

    /**
     * Its listener in initializeCommon sets jobSector to 1 for government and 0 for private, and
     * switches the matching containers.
     */
    @BindView(R.id.rg_fsp_job_sector)
    lateinit var mRadioGroupJobSector: RadioGroup

    @BindView(R.id.rbtn_fsp_private_sector)
    lateinit var mRadioButtonPrivateSector: RadioButton

    @BindView(R.id.rbtn_fsp_government_sector)
    lateinit var mRadioButtonGovernmentSector: RadioButton

    // CANCEL BUTTON AND HEADER CONTAINER
    @BindView(R.id.job_details_container)
    lateinit var jobDetailsContainer: ConstraintLayout

    @BindView(R.id.private_sector_container)
    lateinit var mPrivateSectorContainer: ConstraintLayout

    @BindView(R.id.private_role_container)
    lateinit var privateRoleContainer: ConstraintLayout

    /**
     * Its listener stores 0 for ITES and 1 for non-ITES in employedPreviouslyIndex, which is later
     * sent as natureOfRole.
     */
    @BindView(R.id.rg_fsp_private_role)
    lateinit var mRadioGroupPrivateRole: RadioGroup

    @BindView(R.id.rbtn_fsp_private_role_non_ites)
    lateinit var mRadioButtonPrivateRoleNonItes: RadioButton

    // Private Sector
    @BindView(R.id.rbtn_fsp_private_role_ites)
    lateinit var mRadioButtonPrivateRoleItes: RadioButton

    @BindView(R.id.employee_container)
    lateinit var mEmployeeContainer: ConstraintLayout

    @BindView(R.id.rg_fsp_employee_category)
    lateinit var mRadioGroupEmployeeCategory: RadioGroup

    @BindView(R.id.rbtn_fsp_private_salaried)
    lateinit var mRadioButtonPrivateSalaried: RadioButton

    @BindView(R.id.rbtn_fsp_private_self_employed)
    lateinit var mRadioButtonPrivateSelfEmployed: RadioButton

    /**
     * Its listener sets privateJobCategory to 1 for salaried and 0 for self-employed, and toggles
     * the job-details and upload containers.
     */
    @BindView(R.id.rg_fsp_private_category)
    lateinit var mRadioGroupPrivateCategory: RadioGroup

    @BindView(R.id.rbtn_fsp_contractual_category)
    lateinit var mRadioButtonContractualCategory: RadioButton

    @BindView(R.id.rbtn_fsp_government_category)
    lateinit var mRadioButtonGovernmentCategory: RadioButton

    @BindView(R.id.student_container)
    lateinit var mStudentContainer: ConstraintLayout

    @BindView(R.id.declaration_scroll_view)
    lateinit var mScrollview: CustomNestedScrollView

    @BindView(R.id.upload_divider_hint)
    lateinit var mUploadHintDivider: View

    @BindView(R.id.unemployee_container)
    lateinit var mUnEmployeeContainer: ConstraintLayout

    /**
     * Its listener sets intern and haveJobOffer and decides whether the company and upload
     * containers are visible.
     */
    @BindView(R.id.rg_fsp_student_intern)
    lateinit var radioGroupStudentIntern: RadioGroup

    @BindView(R.id.rbtn_fsp_have_an_intern)
    lateinit var mRadioButtonHaveAnIntern: RadioButton

    @BindView(R.id.rbtn_fsp_have_a_job_offer)
    lateinit var mRadioButtonHaveAJobOffer: RadioButton

    @BindView(R.id.rbtn_fsp_have_no_job_offer)
    lateinit var mRadioButtonHaveNoJobOffer: RadioButton

    /**
     * Its listener sets previouslyEmployed and shows or hides the employee container for
     * unemployed applicants.
     */
    @BindView(R.id.rg_fsp_employed_previously)
    lateinit var mRadioGroupEmployeePreviously: RadioGroup

    @BindView(R.id.rbtn_fsp_employed_previously_no)
    lateinit var mRadioButtonEmployeePreviouslyNo: RadioButton

    @BindView(R.id.rbtn_fsp_employed_previously_yes)
    lateinit var mRadioButtonEmployeePreviouslyYes: RadioButton

    @BindView(R.id.upload_container)
    lateinit var uploadContainer: ConstraintLayout

    @BindView(R.id.trainer_container)
    lateinit var mTrainerContainer: ConstraintLayout

    @BindString(R.string.fsp_program_registration_label)
    lateinit var mProgramRegistrationLabel: String

    @BindView(R.id.et_fsp_select_technology)
    lateinit var mETTrainerSelectTechnology: AppCompatEditText

    @BindString(R.string.ok)
    lateinit var mStringOk: String

    @BindString(R.string.goi_eligible_title)
    lateinit var mStringGOIEligibleTitle: String

    @BindString(R.string.goi_not_eligible_msg)
    lateinit var mStringGOINotEligibleMsg: String

    @BindString(R.string.fsp_self_declaration_label)
    lateinit var selfDeclaration: String

    /**
     * Made visible by enableSubmit and hidden by clearForm, together with the Next button's
     * enabled state.
     */
    @BindView(R.id.pb_otherDetails_nextProgress)
    lateinit var mProgressNextButton: ProgressBar

    /**
     * Tinted with buttonTintColor in enableNextButton to give the Next button its active look.
     */
    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeavtiveButtonBackground: Drawable

    @BindView(R.id.et_fsp_select_lead_center)
    lateinit var mETTrainerSelectLeadCenter: AppCompatEditText

    @BindView(R.id.et_fsp_select_co_lead_center)
    lateinit var mETTrainerSelectCoLeadCenter: AppCompatEditText

    /**
     * Its listener records the chosen trainer category as centerPosition and marks isSubmitted.
     */
    @BindView(R.id.rg_fsp_trainer_category)
    lateinit var mRadioGroupTrainerCategory: RadioGroup

    @BindView(R.id.rbtn_trainer_category_resource_centers)
    lateinit var mRadioButtonTrainerResourceCenters: RadioButton

    @BindView(R.id.rbtn_trainer_category_collaborated_academia)
    lateinit var mRadioButtonTrainerCollaboratedAcademia: RadioButton

    @BindView(R.id.rbtn_trainer_category_partner_agencies)
    lateinit var mRadioButtonTrainerPartnerAgencies: RadioButton

    @BindView(R.id.et_qualification_name)
    lateinit var mETQualificationName: AppCompatEditText

    @BindView(R.id.et_university_name)
    lateinit var etUniversityName: AppCompatEditText

    @BindView(R.id.et_course_name)
    lateinit var etCourseName: AppCompatEditText

    @BindView(R.id.et_employer_name)
    lateinit var etEmployerName: AppCompatEditText

    @BindView(R.id.et_designation_name)
    lateinit var etDesignationName: AppCompatEditText

    @BindView(R.id.et_joining_date_name)
    lateinit var etJoiningDateName: AppCompatEditText

    @BindView(R.id.et_student_company_name)
    lateinit var etStudentCompanyName: AppCompatEditText

    @BindView(R.id.et_student_designation_name)
    lateinit var etStudentDesignationName: AppCompatEditText

    @BindView(R.id.et_student_offer_letter_date_name)
    lateinit var etStudentOfferLetterDateName: AppCompatEditText

    @BindView(R.id.et_student_joining_date_name)
    lateinit var etStudentJoiningDateName: AppCompatEditText

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWenWrong: String

    @BindView(R.id.fsp_step_title)
    lateinit var fspStepTitle: AppCompatTextView

    @BindView(R.id.et_select_job_type)
    lateinit var mETSelectJobType: AppCompatEditText

    // Government Sector Container
    @BindView(R.id.government_sector_container)
    lateinit var governmentSectorContainer: ConstraintLayout

    // CANCEL BUTTON AND HEADER CONTAINER
    @BindView(R.id.fsp_cancel_tv)
    lateinit var mCancelButtonTV: AppCompatTextView

    @BindColor(R.color.red_cinnabar)
    @JvmField
    var mColorRed: Int = 0

    @BindColor(R.color.text_color_v2)
    @JvmField
    var mColorActiveColor: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0

    @BindColor(R.color.onBoarding_inactive_background_v2)
    @JvmField
    var mColorInActiveColor: Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mColorTextPrimary: Int = 0

    /**
     * Unchecked-state tint for every radio button and for the terms checkbox in tintRadioButton
     * and tintCheckBox.
     */
    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary: Int = 0

    @BindView(R.id.co_center_error)
    lateinit var mCoLeadCenterErrorMsg: AppCompatTextView

    @BindView(R.id.technology_error)
    lateinit var mTechnologyErrorMsg: AppCompatTextView

    @BindView(R.id.qualification_error)
    lateinit var mQualificationErrorMsg: AppCompatTextView

    @BindView(R.id.center_error)
    lateinit var mLeadCenterErrorMsg: AppCompatTextView

    @BindView(R.id.trainer_category_error)
    lateinit var mTrainerCategoryErrorMsg: AppCompatTextView

    @BindView(R.id.university_error)
    lateinit var mUniversityErrorMsg: AppCompatTextView

    @BindView(R.id.course_error)
    lateinit var mCourseErrorMsg: AppCompatTextView

    @BindView(R.id.employer_error)
    lateinit var mEmployerErrorMsg: AppCompatTextView

    @BindView(R.id.designantion_error)
    lateinit var mDesignationErrorMsg: AppCompatTextView

    @BindView(R.id.job_type_error)
    lateinit var jobTypeErrorMsg: AppCompatTextView

    @BindView(R.id.joining_date_error)
    lateinit var mJoiningDateErrorMsg: AppCompatTextView

    @BindView(R.id.company_container)
    lateinit var companyContainer: ConstraintLayout

    // Government Sector Container
    // ERROR LABELS
    @BindView(R.id.student_company_error)
    lateinit var mStudentCompanyErrorMsg: AppCompatTextView

    @BindView(R.id.student_designation_date_error)
    lateinit var mStudentDesignationErrorMsg: AppCompatTextView

    @BindView(R.id.student_offer_date_error)
    lateinit var mStudentOfferDateErrorMsg: AppCompatTextView

    @BindView(R.id.student_joining_date_error)
    lateinit var mStudentJoiningDateErrorMsg: AppCompatTextView

    @BindView(R.id.fsp_declaration_header_container)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    /**
     * Shown by fileReceiver when the upload broadcast has no status, or a status that does not
     * start with "complete".
     */
    @BindString(R.string.some_thing_wrong_message)
    lateinit var mUploadFailureMessage: String

    // camera
    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.post_insight_files)
    lateinit var mFilesLabel: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    /**
     * Shown when a picked image or PDF is 2 MB or larger.
     */
    @BindString(R.string.two_mb_maximum_image_size_crossed_message)
    lateinit var maxSizeCrossedMessage: String

    /**
     * Placeholder icon shown for any attachment whose mimetype does not contain "image".
     */
    @BindDrawable(R.drawable.ic_file_pdf)
    lateinit var mPDFTypeDrawable: Drawable

    /**
     * Shown by handlePdfSelection when the picked item's subtitle does not contain "pdf".
     */
    @BindString(R.string.only_image_pdf_message)
    lateinit var mPdfFileValidationMessage: String

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    /**
     * Shown in a dialog by fileReceiver when the uploaded file's URL is longer than 2048
     * characters.
     */
    @BindString(R.string.support_only_2048_characters)
    lateinit var mSupportOnly2048Characters: String

    private var mQualificationCategories: List<FspCategoryInfo>? = null
    private var mGovernmentJobCategories: List<FspCategoryInfo>? = null
    private var mPrivateJobCategories: List<FspCategoryInfo>? = null
    private var mResourceCenters: List<FspResourceCenter>? = null
    private var mSelectedTechnology: String? = null
    private var mSelectedLeadCenter: String? = null
    private var mSelectedCoLeadCenter: String? = null
    private var mSelectedQualification: String? = null
    private var mSelectedJobType: String? = null
    private var mUploadedFileUrl: String? = null
    private var mPostEligibilityDetails: PostFspEligibilityDetails? = null
    private var mEligibilityDetails: FspEligibilityDetailsModel? = null
    private var mFilestack: Filestack? = null
    private var mApplicantType: Int = 0
    private var mCurrentStep: Int = 0
    private var mIsFileUploaded: Boolean = false
    private var mSelectedJobSectorId: Int = 0
    private var mSelectedPrivateRoleId: Int = 0
    private var mSelectedEmployeeCategoryId: Int = 0
    private var mSelectedPrivateCategoryId: Int = 0
    private var mSelectedStudentInternId: Int = 0
    private var mSelectedTrainerCategoryId: Int = 0
    private var mIsDataLoaded: Boolean = false
    private var mIsTermsAccepted: Boolean = false
    private var mIsSubmitting: Boolean = false
    private var mContext: Context? = null
    private var mUnbinder: Unbinder? = null
    private var mListener: FspDeclarationListener? = null
    private var mOrganization: Organization? = null
    private var mUser: User? = null
    private var mSessionManager: SessionManagerService? = null
    private var mToken: String? = null
    private var mCalendar: Calendar? = null
    private var mJoiningDateCalendar: Calendar? = null
    private var mOfferLetterDateCalendar: Calendar? = null
    private var mStudentJoiningDateCalendar: Calendar? = null
    private var mJoiningDateSetListener: DatePickerDialog.OnDateSetListener? = null
    private var mOfferLetterDateSetListener: DatePickerDialog.OnDateSetListener? = null
    private var mStudentJoiningDateSetListener: DatePickerDialog.OnDateSetListener? = null
    private var mUploadPopupAdapter: UploadPopupAdapter? = null
    private var mUploadBottomSheetDialog: BottomSheetDialog? = null
    private var mUploadOptions: List<String>? = null
    private var mUploadOptionIcons: List<Int>? = null
    private var mFspInfo: FspInfoModel? = null
    private var mCategoryBottomSheetDialog: FspCategoryBottomSheetDialog? = null
    private var mTechnologyBottomSheetDialog: FspTechnologyBottomSheetDialog? = null
    private var mAdditionalInfoBottomSheetDialog: AdditionalInfoBottomSheetDialog? = null
    private var mCenterBottomSheetDialog: FspCenterBottomSheetDialog? = null
    private var mIsEligible: Boolean? = null
    private var mIsEmployedPreviously: Boolean? = null
    private var mHasJobOffer: Boolean? = null
    private var mAttachmentList: ArrayList<String> = ArrayList()

    /**
     * Contract the host activity must implement. onCreate calls the getters once to seed this
     * fragment's state, and the other methods hand navigation and the file-picker choice back to
     * the host.
     */
    interface FspDeclarationListener {
        fun onBackArrowClicked()
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun closeActivity()
        // Selects the form variant: redirectToNextStep handles 0, 1, 2 and 3, and any other value
        // shows no container.
        fun getApplicantType(): Int
        // The returned value is stored in registrationType during onCreate.
        fun getToken(): String?
        fun getSessionManager(): SessionManagerService?
        fun getEligibilityDetails(): FspEligibilityDetailsModel?
        fun onDeclarationComplete()
        // Receives the title of the upload option tapped in the bottom sheet. This fragment always
        // passes true for hiding gallery videos and false for selecting them.
        fun onOptionSelected(selectedOption: String?,
                isNeedToHideVideoFromGallery: Boolean,
                isSelectVideoFromGallery: Boolean)
    }

    companion object {
        /**
         * Takes no arguments; all input arrives later through FspDeclarationListener in onCreate.
         */
        fun create(): FspDeclarationFragment {
            return FspDeclarationFragment()
        }

        private fun closeAndDismiss(fspDeclarationFragment: FspDeclarationFragment, dialog: Dialog) {
            fspDeclarationFragment.listener?.closeActivity()
            dialog.dismiss()
        }
    }

    /**
     * Set to the hosting activity in onCreate and passed to every utility, dialog and bottom
     * sheet; null before onCreate.
     */
    private var context: Context? = null
    /**
     * Set to true once any trainer-category radio is picked. validateTrainerDetails writes
     * trainerCategory only when it is true.
     */
    private var isSubmitted: Boolean = false
    /**
     * Written by the student radio listener and copied into the posted details by
     * validateInternship.
     */
    private var haveJobOffer: Boolean? = false
    /**
     * Written by the employed-previously radio listener. isEmploymentValid uses it to decide
     * whether job details must be validated.
     */
    private var previouslyEmployed: Boolean? = false
    private var govtJobCategories: List<FspCategoryInfo>? = null
    private var privateJobCategories: List<FspCategoryInfo>? = null
    /**
     * Mirrors the terms checkbox each time it is tapped. Every validation path ends by requiring
     * it to be true.
     */
    private var declarationAccepted: Boolean? = false
    /**
     * Replaced on each technology pick with a list holding only that resource center's leadCenter,
     * or an empty list when it has none. The lead-center sheet lists these names.
     */
    private var leadCenterNames: ArrayList<String> = ArrayList()
    /**
     * Holds the picked technology name and is passed to the technology sheet as the current
     * selection.
     */
    private var selectedCoLeadCenter: String? = null
    /**
     * Replaced with a fresh object on each validateForm call. The validators fill it step by step,
     * and onClickNext posts it only when validation returns true.
     */
    private var eligibilityDetails: PostFspEligibilityDetails? = null
    /**
     * The attached job proof. It is set by fileReceiver on an accepted upload or by the prefill
     * methods, and cleared by removeOnAttachment. The job and contract validators fail while it is
     * null.
     */
    private var jobProof: Filestack? = null
    /**
     * Trainer category code: 0 for resource centers, 1 for partner agencies, 2 for collaborated
     * academia. It is sent as trainerCategory.
     */
    private var centerPosition: Int = 0

    /**
     * Validation for applicant type 2. A previously employed applicant goes through
     * validateJobDetails, which also checks the terms. Otherwise only the previouslyEmployed flag
     * is recorded and the terms checkbox decides the result.
     */
    private fun isEmploymentValid(): Boolean {
        if (previouslyEmployed == true) {
            eligibilityDetails?.previouslyEmployed = previouslyEmployed
            return validateJobDetails()
        } else if (previouslyEmployed != true) {
            eligibilityDetails?.previouslyEmployed = previouslyEmployed
        }
        // Reached only when previouslyEmployed is not true, so terms acceptance is the single
        // remaining check.
        return if (declarationAccepted == true) {
            true
        } else {
            mTermsErrorMsg.visibility = View.VISIBLE
            false
        }
    }

    // jobSector 0 stands for a private job, any other value for a government job
    private fun validateJobSectorDetails(jobSector: Int): Boolean {
        return if (!mETSelectJobType.text.isNull() && PresentationUtility.hasText(mETSelectJobType.text.toString().trim())) {
            if (jobSector == 0) {
                eligibilityDetails?.privateJobType = categoryListC?.firstOrNull {
                    it.title == mETSelectJobType.text?.toString()
                }?.id
            } else {
                eligibilityDetails?.govtJobType = categoryListB?.firstOrNull {
                    it.title == mETSelectJobType.text?.toString()
                }?.id
            }

            if (!etEmployerName.text.isNull() && PresentationUtility.hasText(
                    etEmployerName.text.toString().trim())) {
                eligibilityDetails?.companyName = etEmployerName.text?.toString()

                if (!etDesignationName.text.isNull() && PresentationUtility.hasText(
                        etDesignationName.text.toString().trim())) {
                    eligibilityDetails?.designation = etDesignationName.text?.toString()

                    if (!etJoiningDateName.text.isNull() && PresentationUtility.hasText(etJoiningDateName.text.toString().trim())) {
                        eligibilityDetails?.dateOfJoining = etJoiningDateName.text?.toString()

                        // The proof exists only after an accepted upload broadcast or a prefill,
                        // so a file that is still uploading fails this check.
                        if (jobProof.isNotNull()) {
                            eligibilityDetails?.jobProof = jobProof
                            if (declarationAccepted == true) {
                                true
                            } else {
                                mTermsErrorMsg.visibility = View.VISIBLE
                                false
                            }
                        } else {
                            // Guards against an unbound view, because reading a lateinit property
                            // before it is assigned throws.
                            if (::mUploadErrorMsg.isInitialized) {
                                mUploadErrorMsg.visibility = View.VISIBLE
                            }
                            false
                        }
                    } else {
                        etJoiningDateName.requestFocus()
                        mJoiningDateErrorMsg.visibility = View.VISIBLE
                        false
                    }
                } else {
                    etDesignationName.requestFocus()
                    mDesignationErrorMsg.visibility = View.VISIBLE
                    false
                }
            } else {
                etEmployerName.requestFocus()
                mEmployerErrorMsg.visibility = View.VISIBLE
                false
            }
        } else {
            mETSelectJobType.requestFocus()
            jobTypeErrorMsg.visibility = View.VISIBLE
            false
        }
    }

    /**
     * Same chained order as validateJobSectorDetails, but over the student fields: company,
     * designation, offer letter date, joining date, proof, terms. The first missing value gets
     * focus and its error label, and the method returns false.
     */
    private fun validateContractDetails(): Boolean {
        return if (!etStudentCompanyName.text.isNull() && PresentationUtility.hasText(
                etStudentCompanyName.text.toString().trim())) {
            eligibilityDetails?.companyName = etStudentCompanyName.text?.toString()

            if (!etStudentDesignationName.text.isNull() && PresentationUtility.hasText(
                    etStudentDesignationName.text.toString().trim())) {
                eligibilityDetails?.designation = etStudentDesignationName.text?.toString()

                if (!etStudentOfferLetterDateName.text.isNull() && PresentationUtility.hasText(
                        etStudentOfferLetterDateName.text.toString().trim())) {
                    eligibilityDetails?.dateOfOfferLetter = etStudentOfferLetterDateName.text?.toString()

                    if (!etStudentJoiningDateName.text.isNull() && PresentationUtility.hasText(
                            etStudentJoiningDateName.text.toString().trim())) {
                        eligibilityDetails?.dateOfJoining = etStudentJoiningDateName.text?.toString()

                        if (jobProof.isNotNull()) {
                            eligibilityDetails?.jobProof = jobProof
                            if (declarationAccepted == true) {
                                true
                            } else {
                                mTermsErrorMsg.visibility = View.VISIBLE
                                false
                            }
                        } else {
                            if (::mUploadErrorMsg.isInitialized) {
                                mUploadErrorMsg.visibility = View.VISIBLE
                            }
                            false
                        }
                    } else {
                        etStudentJoiningDateName.requestFocus()
                        mStudentJoiningDateErrorMsg.visibility = View.VISIBLE
                        false
                    }
                } else {
                    etStudentOfferLetterDateName.requestFocus()
                    mStudentOfferDateErrorMsg.visibility = View.VISIBLE
                    false
                }
            } else {
                etStudentDesignationName.requestFocus()
                mStudentDesignationErrorMsg.visibility = View.VISIBLE
                false
            }
        } else {
            etStudentCompanyName.requestFocus()
            mStudentCompanyErrorMsg.visibility = View.VISIBLE
            false
        }
    }

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private var unbinder: Unbinder? = null
    private var user: User? = null

    /**
     * Created once in initializeCommon at the current moment. It gives the pickers their default
     * date and caps the offer-letter picker's maximum date.
     */
    private var calendar: Calendar? = null

    /**
     * Fed into the employee joining date picker; it writes offerDateCalendar and refreshes
     * etJoiningDateName.
     */
    private var dateSetListener: DatePickerDialog.OnDateSetListener? = null
    /**
     * Fed into the student joining date picker; it writes endDate and refreshes
     * etStudentJoiningDateName.
     */
    private var endDateListener: DatePickerDialog.OnDateSetListener? = null

    /**
     * The upload-options sheet built in requestStoragePermission and dismissed when an option is
     * tapped.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Built only inside technologyListener, so tapping the co-lead field does nothing until a
     * technology has been picked in this session. This includes a trainer form restored by
     * fillTrainerFields.
     */
    private var centerBottomSheet: FspCenterBottomSheetDialog? = null

    /**
     * Invoked once from initializeCommon right after attachView, so the presenter already holds
     * this view when it responds.
     */
    private fun submitForm() {
        mPresenter.submitDeclaration()
    }

    /**
     * Registers fileReceiver with LocalBroadcastManager for the upload broadcast action. It is
     * skipped while context is null. Exceptions are only logged, and only when enableFlag is set.
     */
    private fun registerUploadReceiver() {
        try {
            val intentFilter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
            context?.let {
                LocalBroadcastManager.getInstance(it).registerReceiver(fileReceiver, intentFilter)
            }
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in initialiseLocalBroadcastManager ==>> " + ex.message)
            }
        }
    }

    // Receives the Filestack upload result for the job proof
    private val fileReceiver = object : BroadcastReceiver() {
        // The file-link branch and the status check below run independently. A broadcast that
        // carries a link but a non-complete status stores the proof first, and then
        // removeOnAttachment drops it again.
        override fun onReceive(context: Context, intent: Intent) {
            val status: String? = intent.getStringExtra("status")
            val selection: Selection? = intent.getParcelableExtra("selection")
            // The safe cast leaves fileLink null when the extra is missing or is not a FileLink,
            // and then the whole file-link branch is skipped.
            val fileLink: FileLink? = intent.getSerializableExtra("fileLink") as? FileLink
            if (fileLink.isNotNull()) {
                val filestack = CardCreateExtensionUtil.buildFilestack(selection, fileLink)
                // URLs of at most 2048 characters are accepted. A URL of 2049 characters opens the
                // info dialog and clears the attachment, so jobProof stays null.
                if (filestack.url.length <= 2048) {
                    jobProof = filestack
                    // The URL list is forwarded to the presenter and the upload error is hidden
                    // only when FilestackUtil returns a non-empty result. jobProof is already
                    // stored either way.
                    val links = FilestackUtil.getFileUrl(this@FspDeclarationFragment.context, fileLink?.handle, user)
                    if (links.isNotNullOrEmpty()) {
                        mPresenter.onJobProofUploaded(links)
                        if (this@FspDeclarationFragment::mUploadErrorMsg.isInitialized) {
                            mUploadErrorMsg.visibility = View.GONE
                        }
                    }
                } else {
                    DialogBuilderUtil.showFspEligibleInfoDialog(this@FspDeclarationFragment.context, mSupportOnly2048Characters, "",
                        buttonTintColor) { dialog: Dialog -> dialog.dismiss() }
                    removeOnAttachment()
                }
            }

            // The status comparison ignores case, so "Complete" and "COMPLETED" pass, while a null
            // or "failed" status shows the failure message and removes the attachment.
            if (status == null || !status.startsWith("complete", true)) {
                showMessage(mUploadFailureMessage)
                removeOnAttachment()
            }
            // Always runs, ending the loading state that handleImageSelection or
            // handlePdfSelection began.
            hideLoading()
        }
    }

    /**
     * Picking a technology empties the lead and co-lead fields and their state, because both
     * depend on the resource center. It then rebuilds the lead list from this center and prepares
     * the co-lead sheet with the center's centers and an empty preselection.
     */
    private val technologyListener = object : FspTechnologyBottomSheetDialog.FspTechnologyBottomSheetDialogListener {
        override fun onResourceCenterSelected(position: Int, fspResourceCenter: FspResourceCenter) {
            mETTrainerSelectTechnology.setText(fspResourceCenter.technology)
            mETTrainerSelectLeadCenter.setText("")
            mETTrainerSelectCoLeadCenter.setText("")
            selectedCoLeadCenter = fspResourceCenter.technology
            leadCenter = ""
            coLeadCenter = ""
            leadCenterNames = ArrayList()
            fspResourceCenter.leadCenter?.let { leadCenterNames.add(it) }
            centerBottomSheet = FspCenterBottomSheetDialog(context, fspResourceCenter.centers,
                stringSelectNoAstrix, coLeadCenter, centerListener)
            technologyBottomSheet?.dismiss()
        }
    }

    /**
     * A new lead center clears the co-lead text and state, so a co-lead from the previous lead is
     * not carried over.
     */
    private val leadCenterListener = object : AdditionalInfoBottomSheetDialog.AdditionalInfoBottomSheetDialogListener {
        override fun onItemSelected(position: Int, selectedText: String) {
            mETTrainerSelectLeadCenter.setText(selectedText)
            mETTrainerSelectCoLeadCenter.setText("")
            coLeadCenter = ""
            leadCenter = selectedText
            additionalInfoBottomSheet?.dismiss()
        }
    }

    /**
     * Stores the tapped position as resourceCenterId, which validateTrainerDetails later sends as
     * a string. That value is the index in the list given to the sheet, not an id read from the
     * data.
     */
    private val centerListener = object : FspCenterBottomSheetDialog.FspCenterBottomSheetDialogListener {
        override fun onCenterSelected(position: Int, selectedText: String) {
            mETTrainerSelectCoLeadCenter.setText(selectedText)
            coLeadCenter = selectedText
            resourceCenterId = position
            centerBottomSheet?.dismiss()
        }
    }

    /**
     * Records the title as the preselection for the next time the sheet opens. validateForm later
     * maps the field text back to an id through categoryListA.
     */
    private val qualificationListener = object : FspCategoryBottomSheetDialog.FspCategoryBottomSheetDialogListener {
        override fun onCategorySelected(position: Int, selectedText: String) {
            mETQualificationName.setText(selectedText)
            educationalQualification = selectedText
            categoryBottomSheet?.dismiss()
        }
    }

    /**
     * Government and private picks are kept in separate fields, so each sheet reopens with its own
     * last choice after the sector changes.
     */
    private val governmentJobListener = object : FspCategoryBottomSheetDialog.FspCategoryBottomSheetDialogListener {
        override fun onCategorySelected(position: Int, selectedText: String) {
            mETSelectJobType.setText(selectedText)
            governmentJobSelection = selectedText
            jobTypeErrorMsg.visibility = View.GONE
            categoryBottomSheet?.dismiss()
        }
    }

    private val privateJobListener = object : FspCategoryBottomSheetDialog.FspCategoryBottomSheetDialogListener {
        override fun onCategorySelected(position: Int, selectedText: String) {
            mETSelectJobType.setText(selectedText)
            privateJobSelection = selectedText
            jobTypeErrorMsg.visibility = View.GONE
            categoryBottomSheet?.dismiss()
        }
    }

    /**
     * Educational qualifications: qualification sheet and id lookup in validateForm.
     */
    private var categoryListA: MutableList<FspCategoryInfo>? = null
    /**
     * Government job types, used when the private-sector radio is not checked.
     */
    private var categoryListB: MutableList<FspCategoryInfo>? = null
    /**
     * Private job types, used when the private-sector radio is checked.
     */
    private var categoryListC: MutableList<FspCategoryInfo>? = null
    /**
     * Resource centers listed by the technology sheet. Each entry brings its own lead center and
     * co-lead centers.
     */
    private var resourceCenterList: MutableList<FspResourceCenter>? = null
    /**
     * The chosen co-lead center. It is reset whenever the technology or lead center changes.
     */
    private var coLeadCenter: String? = null
    /**
     * Organization primary colour parsed in onCreate. It colours the Next button, the radio and
     * checkbox tints, the terms link and the dialogs, so every tint must run after onCreate or it
     * would use 0.
     */
    private var buttonTintColor: Int = 0
    /**
     * The host activity when it implements FspDeclarationListener; otherwise null, which turns
     * every listener call into a no-op.
     */
    private var listener: FspDeclarationListener? = null


    private var sessionManager: SessionManagerService? = null

    /**
     * Backs the employee joining date: dateSetListener writes the picked day into it and
     * updateStartDateText formats it into etJoiningDateName.
     */
    private var offerDateCalendar: Calendar? = null

    /**
     * Backs the student joining date shown in etStudentJoiningDateName.
     */
    private var endDate: Calendar? = null

    /**
     * Backs the student offer letter date shown in etStudentOfferLetterDateName.
     */
    private var completionDate: Calendar? = null
    private var onDateSetListener: DatePickerDialog.OnDateSetListener? = null

    private var uploadPopupAdapter: UploadPopupAdapter? = null

    /**
     * Upload option titles. Index i here pairs with the icon at index i in selectedIds, and
     * onUploadOptionClick reads the title by the tapped position.
     */
    private var popupItems: MutableList<String>? = null
    /**
     * Drawable resource ids for the upload option icons, kept in the same order as popupItems.
     */
    private var selectedIds: MutableList<Int>? = null

    private var selectionFlag: Boolean? = null

    private var stringList: ArrayList<String> = ArrayList()

    /**
     * One-time setup with an order that matters. Injection must come first because mPresenter is
     * lateinit. The category lists start empty until fspInfo arrives. Radio listeners are
     * registered here so the isChecked calls in redirectToNextStep trigger them. Any exception
     * skips every later step and is only logged when enableFlag is set.
     */
    private fun initializeCommon() {
        try {
            getComponent(FspRegistrationComponent::class.java).inject(this)
            if (hasPresenter()) mPresenter.attachView(this)
            categoryListA = ArrayList()
            categoryListB = ArrayList()
            categoryListC = ArrayList()
            resourceCenterList = ArrayList()
            submitForm()


            calendar = Calendar.getInstance()
            calendar?.add(Calendar.YEAR, 0)

            offerDateCalendar = Calendar.getInstance()


            // Date Set Listener of Start Date.
            dateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                offerDateCalendar?.let {
                    it[Calendar.YEAR] = year
                    it[Calendar.MONTH] = monthOfYear
                    it[Calendar.DAY_OF_MONTH] = dayOfMonth
                }
                updateStartDateText()
            }

            /* Date Set Listener of end Date. */


            // Sets initial end date.
            endDate = Calendar.getInstance()


            endDateListener = DatePickerDialog.OnDateSetListener { view, year, month, day ->
                endDate?.let {
                    it[Calendar.YEAR] = year
                    it[Calendar.MONTH] = month
                    it[Calendar.DAY_OF_MONTH] = day
                }
                updateEndDateText()
            }


            // Sets initial completion date.
            completionDate = Calendar.getInstance()


            onDateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
                completionDate?.let {
                    it[Calendar.YEAR] = year
                    it[Calendar.MONTH] = month
                    it[Calendar.DAY_OF_MONTH] = day
                }
                updateCompletionDateText()
            }

            // The job-offer option sets intern to true and shows the student job upload heading.
            // The intern option sets haveJobOffer to true and shows the internship heading. The
            // no-offer option clears both flags and hides the company and upload sections.
            radioGroupStudentIntern.setOnCheckedChangeListener { _, i ->
                when (i) {
                    R.id.rbtn_fsp_have_a_job_offer -> {
                        haveJobOffer = false
                        intern = true
                        companyContainer.visibility = View.VISIBLE
                        uploadContainer.visibility = View.VISIBLE
                        uploadPhotoTitleLabel.text = mStringStudentJobUpload
                    }
                    R.id.rbtn_fsp_have_an_intern -> {
                        haveJobOffer = true
                        intern = false
                        companyContainer.visibility = View.VISIBLE
                        uploadContainer.visibility = View.VISIBLE
                        uploadPhotoTitleLabel.text = mStringUploadIntership
                    }
                    R.id.rbtn_fsp_have_no_job_offer -> {
                        haveJobOffer = false
                        intern = false
                        companyContainer.visibility = View.GONE
                        uploadContainer.visibility = View.GONE
                    }
                }
            }

            // Government sets jobSector to 1 and reveals the job details and upload sections.
            // Private sets it to 0 and checks self-employed, and that listener then hides job
            // details and upload. Both branches clear the job type text, because the lists differ
            // by sector.
            mRadioGroupJobSector.setOnCheckedChangeListener { group, id ->
                when (id) {
                    R.id.rbtn_fsp_government_sector -> {
                        jobSector = 1
                        mPrivateSectorContainer.visibility = View.GONE
                        governmentSectorContainer.visibility = View.VISIBLE
                        jobDetailsContainer.visibility = View.VISIBLE
                        uploadContainer.visibility = View.VISIBLE
                        mETSelectJobType.setText("")
                    }
                    R.id.rbtn_fsp_private_sector -> {
                        jobSector = 0
                        mPrivateSectorContainer.visibility = View.VISIBLE
                        governmentSectorContainer.visibility = View.GONE
                        jobDetailsContainer.visibility = View.GONE
                        uploadContainer.visibility = View.GONE
                        mRadioButtonPrivateSelfEmployed.isChecked = true
                        mETSelectJobType.setText("")
                    }
                }
            }

            // Salaried (1) needs job details and a proof, so both are shown. Self-employed (0)
            // shows the role choice instead and preselects ITES, so natureOfRole is always set.
            mRadioGroupPrivateCategory.setOnCheckedChangeListener { group, id ->
                when (id) {
                    R.id.rbtn_fsp_private_salaried -> {
                        privateJobCategory = 1
                        privateRoleContainer.visibility = View.GONE
                        jobDetailsContainer.visibility = View.VISIBLE
                        uploadContainer.visibility = View.VISIBLE
                    }
                    R.id.rbtn_fsp_private_self_employed -> {
                        privateJobCategory = 0
                        privateRoleContainer.visibility = View.VISIBLE
                        jobDetailsContainer.visibility = View.GONE
                        uploadContainer.visibility = View.GONE
                        mRadioButtonPrivateRoleItes.isChecked = true
                    }
                }
            }

            mRadioGroupPrivateRole.setOnCheckedChangeListener { group, id ->
                when (id) {
                    R.id.rbtn_fsp_private_role_ites -> {
                        employedPreviouslyIndex = 0
                    }
                    R.id.rbtn_fsp_private_role_non_ites -> {
                        employedPreviouslyIndex = 1
                    }
                }
            }

            // Government category stores 0 and keeps the role container visible. Contractual
            // stores 1 and hides it. Both show job details and upload. The value is sent as
            // govtJobCategory.
            mRadioGroupEmployeeCategory.setOnCheckedChangeListener { _, i ->
                when (i) {
                    R.id.rbtn_fsp_government_category -> {
                        govtJobCategory = 0
                        privateRoleContainer.visibility = View.VISIBLE
                        jobDetailsContainer.visibility = View.VISIBLE
                        uploadContainer.visibility = View.VISIBLE
                    }
                    R.id.rbtn_fsp_contractual_category -> {
                        govtJobCategory = 1
                        privateRoleContainer.visibility = View.GONE
                        jobDetailsContainer.visibility = View.VISIBLE
                        uploadContainer.visibility = View.VISIBLE
                    }
                }
            }

            // "Yes" shows the employee container and checks government sector and category. When
            // that changes a group's selection, their listeners run and show job details and
            // upload again. "No" hides all three sections.
            mRadioGroupEmployeePreviously.setOnCheckedChangeListener { _, i ->
                when (i) {
                    R.id.rbtn_fsp_employed_previously_yes -> {
                        previouslyEmployed = true
                        mEmployeeContainer.visibility = View.VISIBLE
                        uploadContainer.visibility = View.GONE
                        mRadioButtonGovernmentSector.isChecked = true
                        mRadioButtonGovernmentCategory.isChecked = true
                    }
                    R.id.rbtn_fsp_employed_previously_no -> {
                        previouslyEmployed = false
                        mEmployeeContainer.visibility = View.GONE
                        jobDetailsContainer.visibility = View.GONE
                        uploadContainer.visibility = View.GONE
                    }
                }
            }

            // Picking any category hides its error and marks isSubmitted, so
            // validateTrainerDetails will send centerPosition.
            mRadioGroupTrainerCategory.setOnCheckedChangeListener { _, i ->
                mTrainerCategoryErrorMsg.visibility = View.GONE
                when (i) {
                    R.id.rbtn_trainer_category_resource_centers -> {

                        isSubmitted = true
                        centerPosition = 0
                    }
                    R.id.rbtn_trainer_category_partner_agencies -> {
                        isSubmitted = true
                        centerPosition = 1
                    }
                    R.id.rbtn_trainer_category_collaborated_academia -> {
                        isSubmitted = true
                        centerPosition = 2
                    }
                }
            }

            // The whole text is coloured with buttonTintColor. Only the part from offset 29 onward
            // is clickable and underlined; a shorter string makes setSpan throw, and the catch
            // below then skips the remaining setup.
            val str = SpannableString(mStringFspTermsConditions)

            val clickableSpan = object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = buttonTintColor
                }

                // Enables and tints the checkbox, sets the terms error text, then opens the terms
                // URL in the browser for the user's organization, or organization 0 when there is
                // no user.
                override fun onClick(widget: View) {
                    mTermsAppCompatCheckBox.isEnabled = true
                    tintCheckBox(mTermsAppCompatCheckBox)
                    mTermsErrorMsg.text = mStringFspTermsErrorMsg
                    BrowserNavigator.openBrowser(context, mStringFspTermsConditionsURl, "", false, user?.organizationId ?: 0)
                }

            }
            str.setSpan(clickableSpan, 29, mStringFspTermsConditions.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            str.setSpan(StyleSpan(Typeface.NORMAL), 29, mStringFspTermsConditions.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            str.setSpan(UnderlineSpan(), 29, mStringFspTermsConditions.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val buttonColor = ForegroundColorSpan(buttonTintColor)
            str.setSpan(buttonColor, 0, mStringFspTermsConditions.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // LinkMovementMethod is what routes taps on the label to the ClickableSpan; without it
            // the link does not react.
            mTVTerms.movementMethod = LinkMovementMethod.getInstance()
            mTVTerms.text = str
            mTermsAppCompatCheckBox.isEnabled = false

            // Each listed radio button gets the secondary colour when unchecked and the
            // organization colour when checked.
            tintRadioButton(mRadioButtonTrainerResourceCenters)
            tintRadioButton(mRadioButtonTrainerPartnerAgencies)
            tintRadioButton(mRadioButtonTrainerCollaboratedAcademia)
            tintRadioButton(mRadioButtonGovernmentSector)
            tintRadioButton(mRadioButtonPrivateSector)
            tintRadioButton(mRadioButtonGovernmentCategory)
            tintRadioButton(mRadioButtonContractualCategory)
            tintRadioButton(mRadioButtonPrivateRoleItes)
            tintRadioButton(mRadioButtonPrivateRoleNonItes)
            tintRadioButton(mRadioButtonPrivateSelfEmployed)
            tintRadioButton(mRadioButtonPrivateSalaried)
            tintRadioButton(mRadioButtonHaveAnIntern)
            tintRadioButton(mRadioButtonHaveAJobOffer)
            tintRadioButton(mRadioButtonHaveNoJobOffer)
            tintRadioButton(mRadioButtonEmployeePreviouslyYes)
            tintRadioButton(mRadioButtonEmployeePreviouslyNo)

            // Moves focus to the course field so the keyboard can be hidden from it.
            hideKeyboard()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in initializeCommon ==>> ${e.message}")
            }
        }
    }
    /**
     * Lets callers skip the presenter before injection without reading the unset lateinit, which
     * would throw.
     */
    private fun hasPresenter(): Boolean = ::mPresenter.isInitialized

    /**
     * Rebuilds the three upload options — camera, gallery, files — with icons in matching order,
     * and pushes them to the adapter when one exists. It does nothing useful until
     * onActivityCreated has created both lists.
     */
    private fun prepareUploadingOptionList() {
        try {
            popupItems?.clear()
            selectedIds?.clear()
            popupItems?.add(mCameraOptionStr)
            selectedIds?.add(R.drawable.ic_create_card_camera)
            popupItems?.add(mGalleryLabel)
            selectedIds?.add(R.drawable.ic_create_card_gallery)
            popupItems?.add(mFilesLabel)
            selectedIds?.add(R.drawable.ic_card_create_file_folder)
            uploadPopupAdapter?.updateItems(popupItems, selectedIds)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in prepareUploadingOptionList ==>> ${e.message}")
            }
        }
    }
    /**
     * Saved eligibility details from the host. They are used only by the fill methods, and only
     * when their applicantType string matches the chosen type's label.
     */
    private var eligibilityDetailsModel: FspEligibilityDetailsModel? = null
    private var categoryBottomSheet: FspCategoryBottomSheetDialog? = null
    private var technologyBottomSheet: FspTechnologyBottomSheetDialog? = null
    private var additionalInfoBottomSheet: AdditionalInfoBottomSheetDialog? = null
    private var organization: Organization? = null
    /**
     * Written by the student radio listener and posted by validateInternship.
     */
    private var intern: Boolean = false
    /**
     * Form variant read from the host. The prefill labels tie 0 to intern, 1 to employed, 2 to
     * unemployed and 3 to trainer, and validateForm dispatches on the same values.
     */
    private var applicantType: Int = 0
    /**
     * The chosen lead center, also used as the preselection when the lead sheet opens.
     */
    private var leadCenter: String? = null
    /**
     * Index picked in the co-lead sheet, or the saved resource center id when prefilled. Sent as
     * resourceCenterId.
     */
    private var resourceCenterId: Int = 0
    private var dataLoaded: Boolean = false
    private var isApplicantTypeSet = false
    private var educationalQualification: String? = null
    private var privateJobSelection: String? = null
    private var governmentJobSelection: String? = null
    private var jobOfferAnswer: Boolean? = null
    /**
     * 0 for the government category radio, 1 for contractual. Sent with government-sector job
     * details.
     */
    private var govtJobCategory: Int = 0

    /**
     * Shows the containers for the chosen applicant type and prefills them. An unknown type only
     * flips the cancel/back buttons and shows no container. Exceptions are swallowed and only
     * logged when enableFlag, so views made visible before the failure stay visible.
     */
    private fun redirectToNextStep(applicantType: Int) {
        try {
            isApplicantTypeSet = true
            mCancelButtonTV.visibility = View.GONE
            mBackArrowIV.visibility = View.VISIBLE

            // show the views for the selected applicant type
            when (applicantType) {
                1 -> {
                    this.applicantType = 1
                    dataLoaded = false
                    fspStepTitle.text = selfDeclaration
                    categoryContainer.visibility = View.VISIBLE
                    mEmployeeContainer.visibility = View.VISIBLE
                    governmentSectorContainer.visibility = View.VISIBLE
                    uploadContainer.visibility = View.VISIBLE
                    uploadPhotoTitleLabel.text = mStringEmpolyedUpload
                    // These calls fire the sector and category listeners set up in
                    // initializeCommon, which reveal job details and upload for the government
                    // path.
                    mRadioButtonGovernmentSector.isChecked = true
                    mRadioButtonGovernmentCategory.isChecked = true
                    if (eligibilityDetailsModel?.applicantType == context?.getString(R.string.fsp_employed_label)) {
                        fillEmployedFields()
                    } else jobProof = null
                    enableNextButton()
                }
                2 -> {
                    this.applicantType = 2
                    dataLoaded = false
                    fspStepTitle.text = selfDeclaration
                    categoryContainer.visibility = View.VISIBLE
                    governmentSectorContainer.visibility = View.VISIBLE
                    mUnEmployeeContainer.visibility = View.VISIBLE
                    uploadPhotoTitleLabel.text = mStringEmpolyedUpload
                    // Checking "no" runs its listener, which hides the employee, job-details and
                    // upload containers. fillUnemployedFields may then switch it to "yes".
                    mRadioButtonEmployeePreviouslyNo.isChecked = true
                    if (eligibilityDetailsModel?.applicantType == context?.getString(R.string.fsp_unemployed_label)) {
                        fillUnemployedFields()
                    } else jobProof = null
                    enableNextButton()
                }
                3 -> {
                    this.applicantType = 3
                    dataLoaded = false
                    fspStepTitle.text = selfDeclaration
                    categoryContainer.visibility = View.VISIBLE
                    mTrainerContainer.visibility = View.VISIBLE
                    if (eligibilityDetailsModel?.applicantType == context?.getString(R.string.fsp_trainer_label)) {
                        fillTrainerFields()
                    } else jobProof = null
                    enableNextButton()
                }

                0 -> {
                    this.applicantType = 0
                    dataLoaded = false
                    fspStepTitle.text = selfDeclaration
                    categoryContainer.visibility = View.VISIBLE
                    mStudentContainer.visibility = View.VISIBLE
                    uploadPhotoTitleLabel.text = mStringUploadIntership
                    uploadContainer.visibility = View.VISIBLE
                    // The upload container was just made visible, but checking the no-offer option
                    // hides it and the company container through the student listener, unless that
                    // option was already checked.
                    mRadioButtonHaveNoJobOffer.isChecked = true
                    if (eligibilityDetailsModel?.applicantType == context?.getString(R.string.fsp_intern_label)) {
                        fillInternFields()
                    } else jobProof = null
                    enableNextButton()
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in redirectToNextStepOFDeclaration ==>> " + e.message)
        }
    }

    /**
     * Applies header colours for the user's organization id, or 0 without a user, to the action
     * bar, header background, cancel text, back arrow and title.
     */
    private fun setActionBar() {
        try {
            ActionBarUtil.setupActionBar(context, null, true, null, user?.organizationId ?: 0)
            ActionBarUtil.setHeaderBackground(context, mHeaderLayoutContainer, null, user?.organizationId ?: 0)
            mCancelButtonTV.setTextColor(ActionBarUtil.getHeaderTextColor(context, null, user?.organizationId ?: 0))
            context?.let {
                val drawable = AppCompatResources.getDrawable(it, R.drawable.back_arrow)
                mBackArrowIV.setImageDrawable(DrawableUtil.tintDrawable(drawable, ActionBarUtil.getHeaderTextColor(it, null, user?.organizationId ?: 0)))
            }
            mFirstScreenTitle.setTextColor(ActionBarUtil.getHeaderTextColor(context, null, user?.organizationId ?: 0))
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setActionBar ==>> " + e.message)
        }
    }

    /**
     * Restores employed-type fields from the saved details. Radio buttons are matched by their
     * displayed text against the saved strings, so relabelling a button in the layout stops it
     * from being restored. Checking a button fires its listener, which updates the state fields
     * and visibilities just as a tap would.
     */
    private fun fillEmployedFields() {
        eligibilityDetailsModel?.let {
            it.educationalQualification?.let { data ->
                educationalQualification = data
                mETQualificationName.setText(data)
            }
        }

        eligibilityDetailsModel?.let {
            it.specialization?.let { data ->
                etCourseName.setText(data)
            }
        }

        eligibilityDetailsModel?.let {
            it.nameOfInstitution?.let { data ->
                etUniversityName.setText(data)
            }
        }

        val radioJobSectors = mRadioGroupJobSector.childCount
        var i = 0
        if (radioJobSectors > 0) {
            while (i < radioJobSectors) {
                val current = mRadioGroupJobSector.getChildAt(i)
                if (current is RadioButton) {
                    if (current.text == eligibilityDetailsModel?.jobSector) {
                        current.isChecked = true
                    }
                }
                i++
            }
        }

        val radioCategories = mRadioGroupPrivateCategory.childCount
        var j = 0
        if (radioCategories > 0) {
            while (j < radioCategories) {
                val current = mRadioGroupPrivateCategory.getChildAt(j)
                if (current is RadioButton) {
                    // This group matches when the button text contains the saved value's string
                    // form, unlike the exact matches used for the other groups.
                    if (current.text.contains(eligibilityDetailsModel?.privateJobCategory.toString(), false)) {
                        current.isChecked = true
                    }
                }
                j++
            }
        }

        val natureOfRoles = mRadioGroupPrivateRole.childCount
        var k = 0
        if (natureOfRoles > 0) {
            while (k < natureOfRoles) {
                val current = mRadioGroupPrivateRole.getChildAt(k)
                if (current is RadioButton) {
                    if (current.text == eligibilityDetailsModel?.natureOfRole) {
                        current.isChecked = true
                    }
                }
                k++
            }
        }

        val radioJobCategories = mRadioGroupEmployeeCategory.childCount
        var l = 0
        if (radioJobCategories > 0) {
            while (l < radioJobCategories) {
                val current = mRadioGroupEmployeeCategory.getChildAt(l)
                if (current is RadioButton) {
                    if (current.text == eligibilityDetailsModel?.govtJobCategory) {
                        current.isChecked = true
                    }
                }
                l++
            }
        }

        // privateJobType and govtJobType share mETSelectJobType. If both are set, govtJobType runs
        // second and its text is the one shown.
        eligibilityDetailsModel?.privateJobType?.let {
            mETSelectJobType.setText(it)
            privateJobSelection = it
        }

        eligibilityDetailsModel?.govtJobType?.let {
            mETSelectJobType.setText(it)
            governmentJobSelection = it
        }

        eligibilityDetailsModel?.let {
            it.companyName?.let { data ->
                etEmployerName.setText(data)
            }
        }

        eligibilityDetailsModel?.let {
            it.designation?.let { data ->
                etDesignationName.setText(data)
            }
        }

        eligibilityDetailsModel?.let {
            it.dateOfJoining?.let { data ->
                etJoiningDateName.setText(data)
            }
        }

        // The proof is restored only when it has a filename. An image mimetype loads the URL as a
        // cropped preview; any other type shows the PDF icon. Either way the upload button is
        // hidden.
        eligibilityDetailsModel?.let { it ->
            it.jobProof?.let { data ->
                data.filename?.let {
                    eligibilityDetailsModel?.jobProof?.let {
                        this.jobProof = it
                        if (it.mimetype?.contains("image") == true) {
                            mUploadButton.visibility = View.GONE
                            mUploadAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
                            ImageUtil.getInstance().loadImage(context, it.url,
                                    mUploadAttachment, false, user)
                            mUploadAttachment.visibility = View.VISIBLE
                            mUploadAttachmentName.visibility = View.VISIBLE
                            mUploadAttachmentDivider.visibility = View.VISIBLE
                            mUploadHintDivider.visibility = View.GONE
                        } else {
                            mUploadButton.visibility = View.GONE
                            mUploadAttachmentName.visibility = View.VISIBLE
                            mUploadAttachment.setImageDrawable(mPDFTypeDrawable)
                            mUploadAttachment.scaleType = ImageView.ScaleType.FIT_XY
                            mUploadAttachment.visibility = View.VISIBLE
                            mUploadAttachmentDivider.visibility = View.VISIBLE
                            mUploadHintDivider.visibility = View.GONE
                        }
                    } }
            }
        }
    }

    /**
     * Focusing the course field first gives SystemUtil a concrete view to hide the keyboard from.
     */
    private fun hideKeyboard() {
        etCourseName.requestFocus()
        SystemUtil.hideEditTextKeyboard(context, etCourseName)
    }

    /**
     * Restores the student form. The radio is chosen by child index: 0 when intern is true, 1 when
     * intern is false and haveJobOffer is true, 2 when both are false. Any other combination, such
     * as null flags, leaves the default. A saved designation also reveals the company and upload
     * sections.
     */
    private fun fillInternFields() {
        eligibilityDetailsModel?.let {
            it.educationalQualification?.let { data ->
                educationalQualification = data
                mETQualificationName.setText(data)
            }

            it.specialization?.let { data ->
                etCourseName.setText(data)
            }

            it.nameOfInstitution?.let { data ->
                etUniversityName.setText(data)
            }

            if (it.intern == true) {
                val current = radioGroupStudentIntern.getChildAt(0)
                if (current is RadioButton) {
                    current.isChecked = true
                }
            } else if (it.intern == false && it.haveJobOffer == true) {
                val current = radioGroupStudentIntern.getChildAt(1)
                if (current is RadioButton) {
                    current.isChecked = true
                }
            } else if (it.intern == false && it.haveJobOffer == false) {
                val current = radioGroupStudentIntern.getChildAt(2)
                if (current is RadioButton) {
                    current.isChecked = true
                }
            }
            it.companyName?.let { data ->
                etStudentCompanyName.setText(data)
            }

            it.designation?.let { data ->
                etStudentDesignationName.setText(data)
                companyContainer.visibility = View.VISIBLE
                uploadContainer.visibility = View.VISIBLE
            }

            it.dateOfOfferLetter?.let { data ->
                etStudentOfferLetterDateName.setText(data)
            }

            it.dateOfJoining?.let { data ->
                etStudentJoiningDateName.setText(data)
            }

            eligibilityDetailsModel?.jobProof?.let { data ->
                data.filename?.let {
                    eligibilityDetailsModel?.jobProof?.let {
                        this.jobProof = it
                        if (it.mimetype?.contains("image") == true) {
                            mUploadButton.visibility = View.GONE
                            mUploadAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
                            ImageUtil.getInstance().loadImage(context, it.url,
                                    mUploadAttachment, false, user)
                            mUploadAttachment.visibility = View.VISIBLE
                            mUploadAttachmentName.visibility = View.VISIBLE
                            mUploadAttachmentDivider.visibility = View.VISIBLE
                            mUploadHintDivider.visibility = View.GONE
                        } else {
                            mUploadButton.visibility = View.GONE
                            mUploadAttachmentName.visibility = View.VISIBLE
                            mUploadAttachment.setImageDrawable(mPDFTypeDrawable)
                            mUploadAttachment.scaleType = ImageView.ScaleType.FIT_XY
                            mUploadAttachment.visibility = View.VISIBLE
                            mUploadAttachmentDivider.visibility = View.VISIBLE
                            mUploadHintDivider.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Gives the Next button its active look: organization-tinted background, white text, enabled.
     */
    private fun enableNextButton() {
        mBtnNext.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, buttonTintColor)
        mBtnNext.isEnabled = true
        mBtnNext.setTextColor(mColorWhite)
    }

    /**
     * Restores the trainer form. The category radio is matched by exact text, and technology, lead
     * and co-lead are restored only when the saved resource center has an id. The co-lead sheet is
     * not rebuilt here.
     */
    private fun fillTrainerFields() {
        eligibilityDetailsModel?.let {
            it.educationalQualification?.let { data ->
                educationalQualification = data
                mETQualificationName.setText(data)
            }
        }

        eligibilityDetailsModel?.let {
            it.specialization?.let { data ->
                etCourseName.setText(data)
            }
        }

        eligibilityDetailsModel?.let {
            it.nameOfInstitution?.let { data ->
                etUniversityName.setText(data)
            }
        }

        val trainer = mRadioGroupTrainerCategory.childCount
        var i = 0
        if (trainer > 0) {
            while (i < trainer) {
                val current = mRadioGroupTrainerCategory.getChildAt(i)
                if (current is RadioButton) {
                    if (current.text == eligibilityDetailsModel?.trainerCategory) {
                        current.isChecked = true
                    }
                }
                i++
            }
        }

        eligibilityDetailsModel?.resourceCenter?.let {
            it.id?.let { data ->
                resourceCenterId = data.toInt()
                eligibilityDetailsModel?.resourceCenter?.let {
                    it.technology?.let { tech ->
                        mETTrainerSelectTechnology.setText(tech)
                        selectedCoLeadCenter = tech
                    }
                }
                eligibilityDetailsModel?.resourceCenter?.let {
                    it.leadCenter?.let { lead ->
                        mETTrainerSelectLeadCenter.setText(lead)
                        leadCenter = lead
                    }
                }

                eligibilityDetailsModel?.resourceCenter?.let {
                    it.coLeadCenter?.let { coLead ->
                        mETTrainerSelectCoLeadCenter.setText(coLead)
                        coLeadCenter = coLead
                    }
                }
            }
        }
    }

    /**
     * Child 0 of the employed-previously group is checked for a saved true and child 1 otherwise,
     * which relies on the layout order. The employed fields are then filled as for type 1.
     */
    private fun fillUnemployedFields() {
        if (eligibilityDetailsModel?.isPreviouslyEmployed == true) {
            val employedPreviously = mRadioGroupEmployeePreviously.getChildAt(0)
            if (employedPreviously is RadioButton) {
                employedPreviously.isChecked = true
            }
        } else {
            val employedPreviously = mRadioGroupEmployeePreviously.getChildAt(1)
            if (employedPreviously is RadioButton) {
                employedPreviously.isChecked = true
            }
        }
        fillEmployedFields()
    }

    private var fspInfo: FspInfoModel? = null
    /**
     * 0 for private and 1 for government, set by the job-sector radio listener.
     */
    private var jobSector: Int = 0
    /**
     * 1 for salaried and 0 for self-employed; within the private sector only 1 leads to the full
     * job checks.
     */
    private var privateJobCategory: Int = 0
    /**
     * Nature-of-role code from the private role radio: 0 for ITES, 1 for non-ITES.
     */
    private var employedPreviouslyIndex: Int = 0

    /**
     * Replaces all four lists with fresh copies of the fspInfo data, leaving a list empty when its
     * source is null. With no fspInfo, the current lists are kept. Sheets built after this call
     * see the new data.
     */
    private fun populateCategoryLists() {
        val countryGS = fspInfo
        if (countryGS != null) {
            categoryListA = mutableListOf()
            categoryListB = mutableListOf()
            categoryListC = mutableListOf()
            resourceCenterList = mutableListOf()
            val categoryGS = countryGS.educationalQualifications
            if (categoryGS != null) {
                for (i in categoryGS) {
                    categoryListA?.add(i)
                }
            }
            val category2 = countryGS.privateJobTypes
            if (category2 != null) {
                for (i in category2) {
                    categoryListC?.add(i)
                }
            }
            val category3 = countryGS.govtJobTypes
            if (category3 != null) {
                for (i in category3) {
                    categoryListB?.add(i)
                }
            }
            val centerGS = countryGS.resourceCenters
            if (centerGS != null) {
                for (i in centerGS) {
                    resourceCenterList?.add(i)
                }
            }
        }
    }

    /**
     * Only builds and shows the upload-options sheet: a three-column grid whose adapter reports
     * taps to onUploadOptionClick. No permission is requested here.
     */
    private fun requestStoragePermission() {
        val layoutInflaterAndroid = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val mView = layoutInflaterAndroid.inflate(R.layout.file_stack_pop_layout, null)
        val recyclerView = mView.findViewById<View>(R.id.popup_rv) as RecyclerView
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        uploadPopupAdapter = UploadPopupAdapter(context, popupItems, selectedIds).apply {
            setListener(this@FspDeclarationFragment)
        }
        recyclerView.adapter = uploadPopupAdapter
        bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.MLPBottomSheetDialog).apply {
            setContentView(mView)
            show()
        }
    }

    /**
     * The dd-MM-yyyy format must match what the picker handlers split on "-". For example, a text
     * with MM of 03 reopens at month index 2.
     */
    private fun updateStartDateText() {
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        if (offerDateCalendar != null) {
            etJoiningDateName.setText(sdf.format(offerDateCalendar!!.time))
        }
    }

    private fun updateEndDateText() {
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        if (endDate != null) {
            etStudentJoiningDateName.setText(sdf.format(endDate!!.time))
        }
    }

    private fun updateCompletionDateText() {
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        if (completionDate != null) {
            etStudentOfferLetterDateName.setText(sdf.format(completionDate!!.time))
        }
    }

    /**
     * Hands the selections to UploadService. The result is handled by fileReceiver through the
     * broadcast action registered in registerUploadReceiver.
     */
    private fun startUploadService(selectionList: ArrayList<Selection?>?) {
        val intentService = Intent(context, UploadService::class.java)
        intentService.putExtra("selectionList", selectionList)
        context?.startService(intentService)
    }

    // Fills the eligibility details from the common fields, then validates the fields of the chosen applicant type
    private fun validateForm(): Boolean {
        try {
            // isAcceptedGtc is always true in the posted details; the terms requirement is
            // enforced by the validators instead.
            eligibilityDetails = PostFspEligibilityDetails().apply {
                isAcceptedGtc = true
            }
            eligibilityDetails?.applicantType = applicantType.toString()
            val eventEducationQualification = mETQualificationName.text
            // The qualification only has to be non-empty here. Its id comes from an exact title
            // match in categoryListA, and a text with no matching title leaves the id null.
            if (eventEducationQualification == null || eventEducationQualification.isEmpty()) {
                mETQualificationName.requestFocus()
                mQualificationErrorMsg.visibility = View.VISIBLE
                return false
            } else {
                eligibilityDetails?.educationalQualification = categoryListA?.firstOrNull { it.title == mETQualificationName.text?.toString() }?.id
            }
            if (isNull(etUniversityName.text) || !PresentationUtility.hasText(etUniversityName.text.toString().trim())) {
                etUniversityName.requestFocus()
                mUniversityErrorMsg.visibility = View.VISIBLE
                return false
            }
            eligibilityDetails?.nameOfInstitution = etUniversityName.text?.toString()
            if (isNull(etCourseName.text) || !PresentationUtility.hasText(etCourseName.text.toString().trim())) {
                etCourseName.requestFocus()
                mCourseErrorMsg.visibility = View.VISIBLE
                return false
            }
            eligibilityDetails?.specialization = etCourseName.text?.toString()
            // 0 is student or intern, 1 employed, 2 unemployed, 3 trainer. Any other type passes
            // with only the common fields filled.
            return when (applicantType) {
                0 -> validateInternship()
                1 -> validateJobDetails()
                2 -> isEmploymentValid()
                3 -> validateTrainerDetails()
                else -> true
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in verify ==>> " + e.message)
        }
        // Reached only through the catch, so an exception during validation blocks the post.
        return false
    }

    /**
     * Private self-employed (sector 0, category 0) records natureOfRole and falls through to the
     * terms check alone. Private salaried and every government case return the full result of
     * validateJobSectorDetails. A sector other than 0 or 1 also ends at the terms check.
     */
    private fun validateJobDetails(): Boolean {
        var isValid = true
        when (jobSector) {
            0 -> {
                eligibilityDetails?.jobSector = jobSector.toString()
                eligibilityDetails?.privateJobCategory = privateJobCategory.toString()
                when (privateJobCategory) {
                    0 -> {
                        eligibilityDetails?.natureOfRole = employedPreviouslyIndex.toString()
                    }
                    1 -> {
                        return validateJobSectorDetails(jobSector)
                    }
                }
            }
            1 -> {
                eligibilityDetails?.jobSector = jobSector.toString()
                eligibilityDetails?.govtJobCategory = govtJobCategory.toString()
                return validateJobSectorDetails(jobSector)
            }
        }
        if (declarationAccepted != true) {
            isValid = false
            mTermsErrorMsg.visibility = View.VISIBLE
        }
        return isValid
    }

    /**
     * An intern or an applicant with a job offer must pass the contract checks, which include the
     * proof and the terms. With neither, only the flags are recorded and the terms checkbox
     * decides.
     */
    private fun validateInternship(): Boolean {
        if (intern) {
            eligibilityDetails?.intern = intern
            eligibilityDetails?.haveJobOffer = haveJobOffer
            return validateContractDetails()
        } else if (!intern && haveJobOffer == true) {
            eligibilityDetails?.intern = intern
            eligibilityDetails?.haveJobOffer = haveJobOffer
            return validateContractDetails()
        }
        if (haveJobOffer != true) {
            eligibilityDetails?.intern = intern
            eligibilityDetails?.haveJobOffer = haveJobOffer
        }
        if (declarationAccepted != true) {
            mTermsErrorMsg.visibility = View.VISIBLE
            return false
        }
        return true
    }

    /**
     * The technology, lead and co-lead fields must be non-blank, checked in that order. The first
     * blank one is focused and its error shown. resourceCenterId is recorded only after all three
     * pass.
     */
    private fun validateTrainerDetails(): Boolean {
        if (isSubmitted) {
            eligibilityDetails?.trainerCategory = centerPosition.toString()
        } else {
            mTrainerCategoryErrorMsg.visibility = View.VISIBLE
        }
        if (isNull(mETTrainerSelectTechnology.text) || !PresentationUtility.hasText(mETTrainerSelectTechnology.text.toString().trim())) {
            mETTrainerSelectTechnology.requestFocus()
            mTechnologyErrorMsg.visibility = View.VISIBLE
            return false
        }
        if (isNull(mETTrainerSelectLeadCenter.text) || !PresentationUtility.hasText(mETTrainerSelectLeadCenter.text.toString().trim())) {
            mETTrainerSelectLeadCenter.requestFocus()
            mLeadCenterErrorMsg.visibility = View.VISIBLE
            return false
        }
        if (isNull(mETTrainerSelectCoLeadCenter.text) || !PresentationUtility.hasText(mETTrainerSelectCoLeadCenter.text.toString().trim())) {
            mETTrainerSelectCoLeadCenter.requestFocus()
            mCoLeadCenterErrorMsg.visibility = View.VISIBLE
            return false
        }
        eligibilityDetails?.resourceCenterId = resourceCenterId.toString()
        if (declarationAccepted != true) {
            mTermsErrorMsg.visibility = View.VISIBLE
            return false
        }
        return true
    }

    /**
     * A null message is ignored. Any other message goes through showMessage, which swaps an empty
     * text for the generic error.
     */
    override fun showSubmitError(message: String?) {
        message?.let {
            showMessage(message)
        }
    }

    /**
     *Handling bottom sheet clicks
     */
    override fun onUploadOptionClick(position: Int) {
        // Dismisses the sheet only if it is showing, then reports the tapped title. The position
        // must be within popupItems.
        bottomSheetDialog.let {
            if (it.isNotNull()) {
                if (it?.isShowing == true)
                    bottomSheetDialog?.dismiss()
            }
        }
        popupItems?.let {
            val itemTitle: String = it[position]
            listener?.onOptionSelected(itemTitle, isNeedToHideVideoFromGallery = true, isSelectVideoFromGallery = false)
        }
    }


    /**
     * False when the sheet has never been built.
     */
    fun isBottomSheetShowing(): Boolean {
        return bottomSheetDialog?.isShowing ?: false
    }

    /**
     * Returns null for a null file or when building the selection throws. The size is the file
     * length cut to Int, and the mimetype comes from the file name, so an unknown extension gives
     * null.
     */
    fun createSelectionFromFile(file: File?): Selection? {
        if (file == null) return null
        return try {
            Selection(
                "device",
                Uri.fromFile(file),
                file.length().toInt(),
                URLConnection.guessContentTypeFromName(file.name),
                file.name
            )
        } catch (e: Exception) {
            null
        }
    }

    override fun showEligibilityResult(fspEligibilityResponse: FspEligibilityResponse?) {
        // A null response, or null details inside it, leaves the screen unchanged.
        if (fspEligibilityResponse == null) return
        fspEligibilityResponse.getFspEligibilityDetails()?.let {
            // A beneficiary completes the step through the host. Otherwise a not-eligible dialog
            // is shown, and dismissing it closes the activity.
            if (it.beneficiary) {
                listener?.onDeclarationComplete()
            } else {
                DialogBuilderUtil.showFspEligibleInfoDialog(context, mStringGOIEligibleTitle, mStringGOINotEligibleMsg, buttonTintColor) { materialDialog: Dialog ->
                    materialDialog.dismiss()
                    listener?.closeActivity()
                }
            }
        }
    }

    /**
     * Resets the Next button, reloads the category lists from fspInfo, and redraws the attachment
     * area from jobProof.
     */
    override fun showNextStep() {
        clearForm()
        populateCategoryLists()
        showFileAttachmentContainer(getFileType())
    }

    /**
     * The mimetype of the attached job proof, or null when nothing is attached.
     */
    private fun getFileType(): String? = jobProof?.mimetype

    /**
     * Shows the attached job proof for its file type: an image type is loaded center-cropped, any
     * other type shows the PDF icon. With no job proof attached, the empty upload state is shown.
     */
    private fun showFileAttachmentContainer(fileType: String?) {
        val proof = jobProof
        if (proof == null) {
            removeOnAttachment()
            return
        }
        mUploadButton.visibility = View.GONE
        if (fileType?.contains("image") == true) {
            mUploadAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
            ImageUtil.getInstance().loadImage(context, proof.url, mUploadAttachment, false, user)
        } else {
            mUploadAttachment.setImageDrawable(mPDFTypeDrawable)
            mUploadAttachment.scaleType = ImageView.ScaleType.FIT_XY
        }
        mUploadAttachment.visibility = View.VISIBLE
        mUploadAttachmentName.visibility = View.VISIBLE
        mUploadAttachmentDivider.visibility = View.VISIBLE
        mUploadHintDivider.visibility = View.GONE
    }

    /**
     * Builds a two-state tint: unchecked uses the secondary text colour, checked uses
     * buttonTintColor. SRC_IN is applied through buttonTintBlendMode from API 29 and through
     * buttonTintMode below that. buttonTintColor must already be set from onCreate.
     */
    fun tintRadioButton(radioButton: RadioButton) = with(radioButton) {

        val csl = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked),
            ),
            intArrayOf(
                mColorTextSecondary,
                buttonTintColor,
            )
        )

        buttonTintList = csl

        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> buttonTintBlendMode =
                BlendMode.SRC_IN
            else -> buttonTintMode = PorterDuff.Mode.SRC_IN
        }

        invalidate()
    }

    /**
     * Same tint scheme as tintRadioButton, applied to the terms checkbox when the terms link is
     * clicked.
     */
    fun tintCheckBox(checkBox: AppCompatCheckBox) = with(checkBox) {

        val csl = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked),
            ),
            intArrayOf(
                mColorTextSecondary,
                buttonTintColor,
            )
        )

        buttonTintList = csl

        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> buttonTintBlendMode =
                BlendMode.SRC_IN
            else -> buttonTintMode = PorterDuff.Mode.SRC_IN
        }

        invalidate()
    }

    /**
     * Three gates must pass before upload: the file at the path is under 2 MB, the selection's
     * subtitle contains "pdf", and the selection's index is under the same bound. For example, a 3
     * MB PDF stops at the first gate. On success the PDF placeholder is shown, the client is
     * configured, the upload starts and loading begins. A null path throws inside the try and is
     * only logged.
     */
    fun handlePdfSelection(pdfFilePath: String?, data: Uri?) {
        try {
            val file = File(pdfFilePath)
            // Files must be smaller than 2 MB
            if (file.length() < 2097152L) {
                val selections = ArrayList<Selection?>()
                val selection = ImageUtil.getSelectionFromUri(context, data)
                if (selection?.subtitle != null &&
                        selection.subtitle!!.lowercase(Locale.getDefault())?.contains("pdf") == true
                ) {
                    if (selection.index < 2097152) {
                        mUploadButton.visibility = View.GONE

                        mUploadAttachmentName.visibility = View.VISIBLE
                        mUploadAttachment.setImageDrawable(mPDFTypeDrawable)
                        mUploadAttachment.scaleType = ImageView.ScaleType.FIT_XY
                        mUploadAttachment.visibility = View.VISIBLE
                        mUploadAttachmentDivider.visibility = View.VISIBLE
                        mUploadHintDivider.visibility = View.GONE

                        selections.add(selection)
                        val filePath = FilestackUtil.getConfig(context, user)
                        Util.initializeClient(filePath, null)
                        startUploadService(selections)
                        showLoading()
                    } else {
                        super@FspDeclarationFragment.showMessage(maxSizeCrossedMessage)
                    }
                } else {
                    super@FspDeclarationFragment.showMessage(mPdfFileValidationMessage)
                }
            } else {
                super@FspDeclarationFragment.showMessage(maxSizeCrossedMessage)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setFilesPath ==>> " + e.message)
            }
        }
    }

    /**
     * Stores the model and rebuilds the lists right away, so sheets opened afterwards show its
     * entries.
     */
    override fun showFspInfo(fspInfoModel: FspInfoModel?) {
        fspInfo = fspInfoModel
        populateCategoryLists()
    }

    /**
     * Null and empty messages both fall back to the generic error text. Otherwise the base class
     * shows the given message.
     */
    override fun showMessage(message: String?) {
        message?.let {
            it.takeIf { it.isNotEmpty() }?.let {
                super@FspDeclarationFragment.showMessage(message)
            } ?: run {
                super@FspDeclarationFragment.showMessage(mStringSomethingWenWrong)
            }
        } ?: super@FspDeclarationFragment.showMessage(mStringSomethingWenWrong)
    }

    override fun showErrorMessage(message: String?) {
        showMessage(message)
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

    /**
     * An image under 2 MB is previewed at once from the decoded file, then uploaded, and loading
     * is shown until fileReceiver ends it. A larger file only shows the size message.
     */
    fun handleImageSelection(imagePath: String?) {
        val file = File(imagePath)
        // Images must be smaller than 2 MB
        if (file.length() < 2097152L) {
            val selections = ArrayList<Selection?>()
            val selection = ImageUtil.getSelectionFromFile(File(imagePath))

            mUploadButton.visibility = View.GONE

            mUploadAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
            mUploadAttachment.setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))
            mUploadAttachment.visibility = View.VISIBLE

            mUploadAttachmentName.visibility = View.VISIBLE
            mUploadAttachmentDivider.visibility = View.VISIBLE
            mUploadHintDivider.visibility = View.GONE

            selections.add(selection)
            val filePath = FilestackUtil.getConfig(context, user)
            Util.initializeClient(filePath, null)
            startUploadService(selections)
            showLoading()
        } else {
            super@FspDeclarationFragment.showMessage(maxSizeCrossedMessage)
        }
    }

    /**
     * Copies the key onto the current proof; nothing happens when no proof is attached or the
     * argument is null.
     */
    override fun showFilestackUploaded(filestack: Filestack?) {
        if (filestack != null) {
            jobProof?.key = filestack.key
        }
    }

    /**
     * Returns the Next button to its idle state, the opposite of enableSubmit.
     */
    override fun clearForm() {
        mBtnNext.isEnabled = true
        mProgressNextButton.visibility = View.GONE
    }

    /**
     * Puts the Next button in its busy state: disabled, with the progress bar showing.
     */
    override fun enableSubmit() {
        mBtnNext.isEnabled = false
        mProgressNextButton.visibility = View.VISIBLE
    }


    private var registrationType: String? = null
    private var qualificationCategories: List<FspCategoryInfo>? = null
    private var governmentJobCategories: List<FspCategoryInfo>? = null

    /**
     * The order matters. The option lists must exist before they are filled, initializeCommon must
     * register listeners before redirectToNextStep checks radios, and the receiver must be
     * registered before any upload can start.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        popupItems = ArrayList()
        selectedIds = ArrayList()
        prepareUploadingOptionList()
        setActionBar()
        initializeCommon()
        registerUploadReceiver()
        redirectToNextStep(applicantType)

    }

    @OnClick(R.id.fsp_back_arrow)
    fun onClickBackArrow() {
        listener?.onBackArrowClicked()
    }

    @OnClick(R.id.fsp_cancel_tv)
    fun onClickCancelButton() {
        listener?.closeActivity()
    }

    @OnClick(R.id.tv_co_lead_center, R.id.et_fsp_co_leadcenter)
    fun onClickCoLeadCenter() {
        centerBottomSheet?.show()
    }

    /**
     * Opens at the date already in the field, split into day, month and year, or at today
     * otherwise. The selectable range runs from 100 years back to 2 years ahead. A field text
     * without two "-" separators throws while building the dialog.
     */
    @OnClick(R.id.tv_employee_joining_letter_date, R.id.et_fsp_date_of_employee_joining_letter)
    fun onClickDateOfEmployeeJoiningLetter() {
        val cal = calendar
        if (cal != null) {
            val dialog: DatePickerDialog? = context?.let {
                if (etJoiningDateName.text != null && etJoiningDateName.text?.isNotEmpty() == true && etJoiningDateName.text.toString().isNotEmpty()) {
                    // The entered date is in day-month-year order
                    val date = etJoiningDateName.text.toString().split("-")
                    DatePickerDialog(it, dateSetListener, date[2].toInt(), date[1].toInt() - 1, date[0].toInt())
                } else {
                    DatePickerDialog(it, dateSetListener, cal.get(Calendar.YEAR),
                            cal.get(Calendar.MONTH),
                            cal.get(Calendar.DAY_OF_MONTH))
                }
            }
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.YEAR, 2)
            dialog?.datePicker?.maxDate = calendar.timeInMillis
            val calendar1 = Calendar.getInstance()
            calendar1.add(Calendar.YEAR, -100)
            dialog?.datePicker?.minDate = calendar1.timeInMillis
            dialog?.show()

        }
    }

    /**
     * Same parsing and range as the employee joining picker, applied to the student joining date.
     */
    @OnClick(R.id.tv_student_joining_letter_date, R.id.et_fsp_date_of_student_joining_letter)
    fun onClickDateOfStudentJoiningLetter() {
        val cal = calendar
        if (cal != null) {

            val dialog: DatePickerDialog? = context?.let {
                if (etStudentJoiningDateName.text != null && etStudentJoiningDateName.text?.isNotEmpty() == true && etStudentJoiningDateName.text.toString().isNotEmpty()) {
                    // The entered date is in day-month-year order
                    val date = etStudentJoiningDateName.text.toString().split("-")
                    DatePickerDialog(it, endDateListener, date[2].toInt(), date[1].toInt() - 1, date[0].toInt())
                } else {
                    DatePickerDialog(it, endDateListener, cal.get(Calendar.YEAR),
                            cal.get(Calendar.MONTH),
                            cal.get(Calendar.DAY_OF_MONTH))
                }
            }
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.YEAR, 2)
            dialog?.datePicker?.maxDate = calendar.timeInMillis
            val calendar1 = Calendar.getInstance()
            calendar1.add(Calendar.YEAR, -100)
            dialog?.datePicker?.minDate = calendar1.timeInMillis
            dialog?.show()
        }
    }

    /**
     * The maximum is the moment calendar was created in initializeCommon, so the offer letter
     * cannot be dated later than that. The minimum is 100 years back. Parse failures are caught
     * and logged.
     */
    @OnClick(R.id.tv_student_offer_letter_date, R.id.et_fsp_date_of_student_offer_letter)
    fun onClickDateOfStudentOfferLetter() {
        try {
            val cal = calendar
            if (cal != null) {

                val dialog: DatePickerDialog? = context?.let {

                    if (etStudentOfferLetterDateName.text != null && etStudentOfferLetterDateName.text?.isNotEmpty() == true && etStudentOfferLetterDateName.text.toString().isNotEmpty()) {
                        // The entered date is in day-month-year order
                        val date = etStudentOfferLetterDateName.text.toString().split("-")
                        DatePickerDialog(it, onDateSetListener, date[2].toInt(), date[1].toInt() - 1, date[0].toInt())
                    } else {
                        DatePickerDialog(it, onDateSetListener, cal.get(Calendar.YEAR),
                                cal.get(Calendar.MONTH),
                                cal.get(Calendar.DAY_OF_MONTH))
                    }
                }

                dialog?.datePicker?.maxDate = cal.timeInMillis
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.YEAR, -100)
                dialog?.datePicker?.minDate = calendar.timeInMillis
                dialog?.show()
            }
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onClickDateOfStudentOfferLetter ==>> ${exception.message}")
        }
    }


    /**
     * The private-sector radio selects categoryListC and the private selection; any other state
     * uses categoryListB and the government selection.
     */
    @OnClick(R.id.tv_job_type, R.id.et_fsp_select_job_type)
    fun onClickJobType() {
        if (mRadioButtonPrivateSector.isChecked) {
            categoryBottomSheet = FspCategoryBottomSheetDialog(context, categoryListC, stringSelectNoAstrix, privateJobSelection, privateJobListener)
            categoryBottomSheet?.show()
        } else {
            categoryBottomSheet = FspCategoryBottomSheetDialog(context, categoryListB, stringSelectNoAstrix, governmentJobSelection, governmentJobListener)
            categoryBottomSheet?.show()
        }
    }

    /**
     * Lists only leadCenterNames, which stays empty until a technology is picked.
     */
    @OnClick(R.id.tv_lead_center, R.id.et_fsp_lead_center)
    fun onClickLeadCenter() {
        additionalInfoBottomSheet = AdditionalInfoBottomSheetDialog(context, leadCenterNames, stringSelectNoAstrix, leadCenter, leadCenterListener)
        additionalInfoBottomSheet?.show()
    }

    /**
     * The details are posted only after validateForm returns true, so eligibilityDetails holds the
     * values it just filled.
     */
    @OnClick(R.id.tv_next)
    fun onClickNext() {
        if (validateForm()) {
            eligibilityDetails?.also { mPresenter.postEligibilityDetails(it) }
        }
    }

    /**
     * Reopens with the last chosen qualification preselected.
     */
    @OnClick(R.id.tv_highest_qualification, R.id.et_fsp_qualification)
    fun onClickQualification() {
        categoryBottomSheet = FspCategoryBottomSheetDialog(context, categoryListA, stringSelectNoAstrix, educationalQualification, qualificationListener)
        categoryBottomSheet?.show()
    }


    /**
     * Uses the current resourceCenterList, which stays empty until showFspInfo has run.
     */
    @OnClick(R.id.tv_technology, R.id.et_fsp_select_technology)
    fun onClickTechnology() {
        technologyBottomSheet = FspTechnologyBottomSheetDialog(context, resourceCenterList, stringSelectNoAstrix, selectedCoLeadCenter, technologyListener)
        technologyBottomSheet?.show()
    }


    /**
     * The host is read once here: without FspDeclarationListener every later listener call does
     * nothing and applicantType stays 0. The kept tint comes from the organization's primary
     * colour string for its id, or 0 without one. Color.parseColor throws on a malformed colour
     * string.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        if (context is FspDeclarationListener) listener = context as FspDeclarationListener
        listener?.also {
            registrationType = it.getToken()
            organization = it.getOrganization()
            user = it.getUser()
            this.sessionManager = it.getSessionManager()
            eligibilityDetailsModel = it.getEligibilityDetails()
            applicantType = it.getApplicantType()
            dataLoaded = true
            buttonTintColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.id ?: 0))

        }
        buttonTintColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0))

    }



    /**
     * Binding here must happen before onActivityCreated, because the setup that follows touches
     * bound views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater.inflate(R.layout.fragment_fsp_declaration, container, false)
        unbinder = ButterKnife.bind(this, contentView)

        return contentView
    }

    override fun onDestroyView() {
        // Unregisters from EventBus only when it was injected and registered, so the fragment gets
        // no events after its view is gone.
        super.onDestroyView()
        if (this::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
        // The presenter is shared with the category step, which may attach itself before this view
        // goes; it is detached only while it still holds this screen.
        if (hasPresenter() && mPresenter.view === this) mPresenter.detachView()
        unbinder?.unbind()
    }


    /**
     * EventBus delivers this on the main thread. An exact "Success" status closes the activity;
     * any other status is ignored.
     */
    fun onEventMainThread(fspGOIEligibleEvent: FspGOIEligibleEvent?) {
        if (fspGOIEligibleEvent != null && fspGOIEligibleEvent.status == "Success") {
            listener?.closeActivity()
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // Guards against registering twice and against an EventBus that has not been injected
            // yet.
            if (this::mEventBus.isInitialized && !mEventBus.isRegistered(this)) {
                mEventBus.register(this)
            }
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onStart ==>> ${exception.message}")
        }
    }

    /**
     * Hides the course error as soon as the bound field changes, so a stale message does not stay
     * up while the user types.
     */
    @OnTextChanged(R.id.et_fsp_course_name)
    fun onTextChangedCourse() {
        mCourseErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_fsp_designation_name)
    fun onTextChangedDesignation() {
        mDesignationErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_fsp_employer_name)
    fun onTextChangedEmployer() {
        mEmployerErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_fsp_select_job_type)
    fun onTextChangedJobType() {
        jobTypeErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_fsp_date_of_employee_joining_letter)
    fun onTextChangedJoiningDate() {
        mJoiningDateErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_fsp_lead_center)
    fun onTextChangedLeadCenter() {
        mLeadCenterErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_fsp_qualification)
    fun onTextChangedQualification() {
        mQualificationErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_fsp_student_company_name)
    fun onTextChangedStudentCompany() {
        mStudentCompanyErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_fsp_student_designation_name)
    fun onTextChangedStudentDesignation() {
        mStudentDesignationErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_fsp_date_of_student_joining_letter)
    fun onTextChangedStudentJoiningDate() {
        mStudentJoiningDateErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_fsp_date_of_student_offer_letter)
    fun onTextChangedStudentOfferDate() {
        mStudentOfferDateErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_fsp_co_leadcenter)
    fun onTextChangedCoLeadCenter() {
        mCoLeadCenterErrorMsg.visibility = View.GONE
    }


    @OnTextChanged(R.id.et_qualification_name)
    fun onTextChangedUniversity() {
        mUniversityErrorMsg.visibility = View.GONE
    }

    /**
     * Redraws the attachment area from jobProof: a preview or icon when a proof is attached, the
     * upload button otherwise.
     */
    override fun showEmptyState() {
        showFileAttachmentContainer(getFileType())
    }

    // Eligibility responses are not handled on this screen.
    override fun showEligibilityStatus(fspEligibilityResponse: FspEligibilityResponse?) {}

    /**
     * Rebuilds the option list before showing the sheet, so the adapter always shows all three
     * options.
     */
    @OnClick(R.id.fsp_upload_attachment)
    fun tapOnAttachment() {
        prepareUploadingOptionList()
        requestStoragePermission()
    }

    /**
     * Copies the checkbox state on each tap and hides the terms error; the validators read only
     * declarationAccepted.
     */
    @OnClick(R.id.fsp_terms_and_conditions)
    fun tapOnTermsAndAttachment() {
        declarationAccepted = mTermsAppCompatCheckBox.isChecked
        mTermsErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_select_technology)
    fun onTextChangedTechnology() {
        mTechnologyErrorMsg.visibility = View.GONE
    }

    /**
     * Resets the upload area to its empty state and drops jobProof, so validation needs a new
     * upload. Each view is checked for initialization because fileReceiver can call this without
     * the views being bound.
     */
    @OnClick(R.id.upload_icon_delete)
    fun removeOnAttachment() {
        if(::mUploadAttachment.isInitialized) {
            mUploadAttachment.visibility = View.GONE
        }
        if(::mUploadAttachmentName.isInitialized) {
            mUploadAttachmentName.visibility = View.GONE
        }
        if(::mUploadAttachmentDivider.isInitialized) {
            mUploadAttachmentDivider.visibility = View.GONE
        }
        if(::mUploadHintDivider.isInitialized) {
            mUploadHintDivider.visibility = View.VISIBLE
        }
        if(::mUploadButton.isInitialized) {
            mUploadButton.visibility = View.VISIBLE
        }
        this.jobProof = null
    }
}
