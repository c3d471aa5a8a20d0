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

/**
 * The New Relic annotation marks this class so the agent's instrumentation can trace it.
 */
@Instrumented
class FspDeclarationFragment : LoadDataFragment(), UploadPopupAdapter.UploadPopupAdapterListener,
    FspSelfDeclarationView {

    /**
     * Injected fields must be filled by the injector before first use; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mPresenter: FspSelfDeclarationPresenter

    @BindView(R.id.fsp_back_arrow)
    lateinit var mBackArrowIV: AppCompatImageView

    @BindView(R.id.btn_next)
    lateinit var mBtnNext: AppCompatButton

    @BindView(R.id.first_screen_title)
    lateinit var mFirstScreenTitle: AppCompatTextView

    @BindView(R.id.fsp_terms_and_conditions_label)
    lateinit var mTVTerms: AppCompatTextView

    @BindView(R.id.fsp_terms_and_conditions)
    lateinit var mTermsAppCompatCheckBox: AppCompatCheckBox

    @BindView(R.id.fsp_terms_error_msg)
    lateinit var mTermsErrorMsg: AppCompatTextView

    @BindView(R.id.upload_photo_title_label)
    lateinit var mUploadPhotoTitleLabel: AppCompatTextView

    @BindView(R.id.upload_error)
    lateinit var mUploadErrorMsg: AppCompatTextView

    @BindString(R.string.select_text)
    lateinit var mStringSelectNoAstrix: String

    @BindString(R.string.next_button_text)
    lateinit var mStringNext: String

    @BindString(R.string.fsp_upload_internsip_letter_label)
    lateinit var mStringUploadIntership: String

    @BindString(R.string.fsp_terms_and_conditions_url)
    lateinit var mStringFspTermsConditionsURl: String

    @BindString(R.string.fsp_terms_and_conditions)
    lateinit var mStringFspTermsConditions: String

    @BindString(R.string.fsp_terms_error_msg)
    lateinit var mStringFspTermsErrorMsg: String

    @BindString(R.string.fsp_upload_photo_desc)
    lateinit var mStringEmpolyedUpload: String

    @BindString(R.string.fsp_student_job_upload_photo_desc)
    lateinit var mStringStudentJobUpload: String

    @BindView(R.id.fsp_upload_attachment)
    lateinit var mUploadAttachment: AppCompatImageView

    @BindView(R.id.fsp_upload_attachment_label)
    lateinit var mUploadAttachmentName: AppCompatTextView

    @BindView(R.id.upload_divider_attachment)
    lateinit var mUploadAttachmentDivider: View

    @BindView(R.id.btn_upload)
    lateinit var mUploadButton: MaterialButton

    @BindView(R.id.category_container)
    lateinit var mCategoryContainer: ConstraintLayout

    @BindView(R.id.rg_fsp_job_sector)
    lateinit var mRadioGroupJobSector: RadioGroup

    @BindView(R.id.rbtn_fsp_private_sector)
    lateinit var mRadioButtonPrivateSector: RadioButton

    @BindView(R.id.rbtn_fsp_government_sector)
    lateinit var mRadioButtonGovernmentSector: RadioButton

    @BindView(R.id.job_details_container)
    lateinit var mJobDetailsContainer: ConstraintLayout

    @BindView(R.id.private_sector_container)
    lateinit var mPrivateSectorContainer: ConstraintLayout

    @BindView(R.id.private_role_container)
    lateinit var mPrivateRoleContainer: ConstraintLayout

    @BindView(R.id.rg_fsp_private_role)
    lateinit var mRadioGroupPrivateRole: RadioGroup

    @BindView(R.id.rbtn_fsp_private_role_non_ites)
    lateinit var mRadioButtonPrivateRoleNonItes: RadioButton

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

    @BindView(R.id.rg_fsp_student_intern)
    lateinit var mRadioGroupStudentIntern: RadioGroup

    @BindView(R.id.rbtn_fsp_have_an_intern)
    lateinit var mRadioButtonHaveAnIntern: RadioButton

    @BindView(R.id.rbtn_fsp_have_a_job_offer)
    lateinit var mRadioButtonHaveAJobOffer: RadioButton

    @BindView(R.id.rbtn_fsp_have_no_job_offer)
    lateinit var mRadioButtonHaveNoJobOffer: RadioButton

    @BindView(R.id.rg_fsp_employed_previously)
    lateinit var mRadioGroupEmployeePreviously: RadioGroup

    @BindView(R.id.rbtn_fsp_employed_previously_no)
    lateinit var mRadioButtonEmployeePreviouslyNo: RadioButton

    @BindView(R.id.rbtn_fsp_employed_previously_yes)
    lateinit var mRadioButtonEmployeePreviouslyYes: RadioButton

    @BindView(R.id.upload_container)
    lateinit var mUploadContainer: ConstraintLayout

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
    lateinit var mSelfDeclaration: String

    @BindView(R.id.pb_otherDetails_nextProgress)
    lateinit var mProgressNextButton: ProgressBar

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeavtiveButtonBackground: Drawable

    @BindView(R.id.et_fsp_select_lead_center)
    lateinit var mETTrainerSelectLeadCenter: AppCompatEditText

    @BindView(R.id.et_fsp_select_co_lead_center)
    lateinit var mETTrainerSelectCoLeadCenter: AppCompatEditText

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
    lateinit var mEtUniversityName: AppCompatEditText

    @BindView(R.id.et_course_name)
    lateinit var mEtCourseName: AppCompatEditText

    @BindView(R.id.et_employer_name)
    lateinit var mEtEmployerName: AppCompatEditText

    @BindView(R.id.et_designation_name)
    lateinit var mEtDesignationName: AppCompatEditText

    @BindView(R.id.et_joining_date_name)
    lateinit var mEtJoiningDateName: AppCompatEditText

    @BindView(R.id.et_student_company_name)
    lateinit var mEtStudentCompanyName: AppCompatEditText

    @BindView(R.id.et_student_designation_name)
    lateinit var mEtStudentDesignationName: AppCompatEditText

    @BindView(R.id.et_student_offer_letter_date_name)
    lateinit var mEtStudentOfferLetterDateName: AppCompatEditText

    @BindView(R.id.et_student_joining_date_name)
    lateinit var mEtStudentJoiningDateName: AppCompatEditText

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWenWrong: String

    @BindView(R.id.fsp_step_title)
    lateinit var mFspStepTitle: AppCompatTextView

    @BindView(R.id.et_select_job_type)
    lateinit var mETSelectJobType: AppCompatEditText

    @BindView(R.id.government_sector_container)
    lateinit var mGovernmentSectorContainer: ConstraintLayout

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
    lateinit var mJobTypeErrorMsg: AppCompatTextView

    @BindView(R.id.joining_date_error)
    lateinit var mJoiningDateErrorMsg: AppCompatTextView

    @BindView(R.id.company_container)
    lateinit var mCompanyContainer: ConstraintLayout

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

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mUploadFailureMessage: String

    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.post_insight_files)
    lateinit var mFilesLabel: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindString(R.string.two_mb_maximum_image_size_crossed_message)
    lateinit var mMaxSizeCrossedMessage: String

    @BindDrawable(R.drawable.ic_file_pdf)
    lateinit var mPDFTypeDrawable: Drawable

    @BindString(R.string.only_image_pdf_message)
    lateinit var mPdfFileValidationMessage: String

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.support_only_2048_characters)
    lateinit var mSupportOnly2048Characters: String

    /**
     * The category and centre lists stay null until they are loaded. Code that reads them must
     * handle null rather than treat it as an empty list.
     */
    private var mQualificationCategories: List<FspCategoryInfo>? = null
    private var mGovernmentJobCategories: List<FspCategoryInfo>? = null
    private var mPrivateJobCategories: List<FspCategoryInfo>? = null
    private var mResourceCenters: List<FspResourceCenter>? = null
    /**
     * The chosen technology, centres, qualification and job type are kept apart from the text in
     * the edit fields. Clearing a field does not reset these values by itself.
     */
    private var mSelectedTechnology: String? = null
    private var mSelectedLeadCenter: String? = null
    private var mSelectedCoLeadCenter: String? = null
    private var mSelectedQualification: String? = null
    private var mSelectedJobType: String? = null
    /**
     * The uploaded file URL and mIsFileUploaded are separate fields. Both must be updated together
     * so a stale URL is not sent with a new upload state.
     */
    private var mUploadedFileUrl: String? = null
    private var mPostEligibilityDetails: PostFspEligibilityDetails? = null
    private var mEligibilityDetails: FspEligibilityDetailsModel? = null
    private var mFilestack: Filestack? = null
    /**
     * The applicant type and current step start at 0 until they are set, so 0 must be a value the
     * screen can handle before the listener supplies a real type.
     */
    private var mApplicantType: Int = 0
    private var mCurrentStep: Int = 0
    private var mIsFileUploaded: Boolean = false
    /**
     * The selected radio ids all default to 0 until a choice is recorded. Each group keeps its own
     * id, so changing one group leaves the others as they were.
     */
    private var mSelectedJobSectorId: Int = 0
    private var mSelectedPrivateRoleId: Int = 0
    private var mSelectedEmployeeCategoryId: Int = 0
    private var mSelectedPrivateCategoryId: Int = 0
    private var mSelectedStudentInternId: Int = 0
    private var mSelectedTrainerCategoryId: Int = 0
    /**
     * mIsSubmitting can guard against a second submit while a request is in flight. It must be
     * cleared on both success and failure, or the button stays blocked.
     */
    private var mIsDataLoaded: Boolean = false
    private var mIsTermsAccepted: Boolean = false
    private var mIsSubmitting: Boolean = false
    /**
     * The context is nullable because it is kept only while the fragment is attached. Callers must
     * check it before use.
     */
    private var mContext: Context? = null
    /**
     * The unbinder is kept so the ButterKnife bindings can be released when the view is destroyed.
     * Without that, the bound views would outlive their layout.
     */
    private var mUnbinder: Unbinder? = null
    private var mListener: FspDeclarationListener? = null
    private var mOrganization: Organization? = null
    private var mUser: User? = null
    private var mSessionManager: SessionManagerService? = null
    private var mToken: String? = null
    /**
     * Each date field has its own Calendar and OnDateSetListener, so a date picked for one field
     * does not overwrite another.
     */
    private var mCalendar: Calendar? = null
    private var mJoiningDateCalendar: Calendar? = null
    private var mOfferLetterDateCalendar: Calendar? = null
    private var mStudentJoiningDateCalendar: Calendar? = null
    private var mJoiningDateSetListener: DatePickerDialog.OnDateSetListener? = null
    private var mOfferLetterDateSetListener: DatePickerDialog.OnDateSetListener? = null
    private var mStudentJoiningDateSetListener: DatePickerDialog.OnDateSetListener? = null
    /**
     * The upload sheet and its adapter are created on demand and stay null until first shown.
     * Option labels and icon ids are two parallel lists and must stay the same length and order.
     */
    private var mUploadPopupAdapter: UploadPopupAdapter? = null
    private var mUploadBottomSheetDialog: BottomSheetDialog? = null
    private var mUploadOptions: List<String>? = null
    private var mUploadOptionIcons: List<Int>? = null
    private var mFspInfo: FspInfoModel? = null
    /**
     * Each bottom sheet dialog is held as a field so it can be dismissed or reused instead of
     * stacking duplicates.
     */
    private var mCategoryBottomSheetDialog: FspCategoryBottomSheetDialog? = null
    private var mTechnologyBottomSheetDialog: FspTechnologyBottomSheetDialog? = null
    private var mAdditionalInfoBottomSheetDialog: AdditionalInfoBottomSheetDialog? = null
    private var mCenterBottomSheetDialog: FspCenterBottomSheetDialog? = null
    /**
     * These answers use nullable Boolean so that null, meaning not yet answered, stays apart from
     * an explicit false.
     */
    private var mIsEligible: Boolean? = null
    private var mIsEmployedPreviously: Boolean? = null
    private var mHasJobOffer: Boolean? = null
    /**
     * The attachment list starts empty and is never null, so it can be iterated without a null
     * check.
     */
    private var mAttachmentList: ArrayList<String> = ArrayList()

    /**
     * The host implements this to give the fragment its user, organization, token, session and
     * eligibility data. The fragment receives no arguments and reads this state only through these
     * getters.
     */
    interface FspDeclarationListener {
        fun onBackArrowClicked()
        // Every getter here may return null, so callers must handle a missing user, organization,
        // token, session or eligibility details.
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun closeActivity()
        fun getApplicantType(): Int
        fun getToken(): String?
        fun getSessionManager(): SessionManagerService?
        fun getEligibilityDetails(): FspEligibilityDetailsModel?
        fun onDeclarationComplete()
        // This passes the chosen upload option to the host. The two flags say whether videos
        // should be hidden from the gallery and whether a video may be picked from it.
        fun onOptionSelected(selectedOption: String?,
                isNeedToHideVideoFromGallery: Boolean,
                isSelectVideoFromGallery: Boolean)
    }

    companion object {
        /**
         * The fragment takes no arguments, so a fresh instance has no state until it is attached
         * to a host that implements FspDeclarationListener.
         */
        fun create(): FspDeclarationFragment {
            return FspDeclarationFragment()
        }
    }
}
