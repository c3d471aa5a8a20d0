package com.galvatro.feature.fspregistration.view.fragment

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged
import com.galvatro.R
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.FspEligibilityDetailsModel
import com.galvatro.domain.model.FspEligibilityResponse
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter
import com.galvatro.feature.fspregistration.presenter.FspSelfDeclarationPresenter
import com.galvatro.feature.fspregistration.view.viewgroup.FspSelfDeclarationView
import com.galvatro.view.LoadDataFragment
import com.google.android.material.button.MaterialButton
import com.newrelic.agent.android.instrumentation.Instrumented
import javax.inject.Inject

@Instrumented
class FspDeclarationFragment : LoadDataFragment(), UploadPopupAdapter.UploadPopupAdapterListener, FspSelfDeclarationView {

    /**
     * Callbacks the host must provide. Every getter may return null except getApplicantType, which
     * always returns an Int.
     */
    interface FspDeclarationListener {
        fun onOptionSelected(selectedOption: String?, isNeedToHideVideoFromGallery: Boolean, isSelectVideoFromGallery: Boolean)
        fun getEligibilityDetails(): FspEligibilityDetailsModel?
        fun getToken(): String?
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManager(): SessionManagerService?
        fun closeActivity()
        fun onDeclarationComplete()
        fun onBackArrowClicked()
        fun getApplicantType(): Int
    }

    /**
     * Holds the attached job proof. It is null when nothing is attached and is reset to null when
     * the attachment is removed.
     */
    private var jobProof: Filestack? = null

    @BindView(R.id.company_container)
    lateinit var mCompanyContainer: ConstraintLayout
    @BindView(R.id.course_error)
    lateinit var mCourseErrorMsg: AppCompatTextView
    @BindView(R.id.designantion_error)
    lateinit var mDesignationErrorMsg: AppCompatTextView
    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable
    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeavtiveButtonBackground: Drawable
    @BindView(R.id.et_qualification_name)
    lateinit var mETQualificationName: AppCompatEditText
    @BindView(R.id.et_select_job_type)
    lateinit var mETSelectJobType: AppCompatEditText
    @BindView(R.id.et_fsp_select_co_lead_center)
    lateinit var mETTrainerSelectCoLeadCenter: AppCompatEditText

    @BindView(R.id.job_type_error)
    lateinit var mJobTypeErrorMsg: AppCompatTextView
    @BindView(R.id.joining_date_error)
    lateinit var mJoiningDateErrorMsg: AppCompatTextView
    @BindView(R.id.center_error)
    lateinit var mLeadCenterErrorMsg: AppCompatTextView

    @BindString(R.string.two_mb_maximum_image_size_crossed_message)
    lateinit var mMaxSizeCrossedMessage: String

    @BindDrawable(R.drawable.ic_file_pdf)
    lateinit var mPDFTypeDrawable: Drawable

    @BindString(R.string.only_image_pdf_message)
    lateinit var mPdfFileValidationMessage: String
    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String
    @Inject
    lateinit var mPresenter: FspSelfDeclarationPresenter

    @BindView(R.id.private_role_container)
    lateinit var mPrivateRoleContainer: ConstraintLayout

    @BindView(R.id.rbtn_fsp_private_salaried)
    lateinit var mRadioButtonPrivateSalaried: RadioButton

    @BindView(R.id.rbtn_fsp_private_sector)
    lateinit var mRadioButtonPrivateSector: RadioButton

    @BindView(R.id.rbtn_fsp_private_self_employed)
    lateinit var mRadioButtonPrivateSelfEmployed: RadioButton

    @BindView(R.id.rbtn_trainer_category_collaborated_academia)
    lateinit var mRadioButtonTrainerCollaboratedAcademia: RadioButton

    @BindView(R.id.rbtn_trainer_category_partner_agencies)
    lateinit var mRadioButtonTrainerPartnerAgencies: RadioButton

    @BindView(R.id.rbtn_trainer_category_resource_centers)
    lateinit var mRadioButtonTrainerResourceCenters: RadioButton

    @BindView(R.id.rg_fsp_employee_category)
    lateinit var mRadioGroupEmployeeCategory: RadioGroup
    @BindView(R.id.rg_fsp_employed_previously)
    lateinit var mRadioGroupEmployeePreviously: RadioGroup
    @BindView(R.id.student_designation_date_error)
    lateinit var mStudentDesignationErrorMsg: AppCompatTextView
    @BindView(R.id.student_joining_date_error)
    lateinit var mStudentJoiningDateErrorMsg: AppCompatTextView
    @BindView(R.id.student_offer_date_error)
    lateinit var mStudentOfferDateErrorMsg: AppCompatTextView

    @BindString(R.string.support_only_2048_characters)
    lateinit var mSupportOnly2048Characters: String

    @BindView(R.id.fsp_terms_and_conditions_label)
    lateinit var mTVTerms: AppCompatTextView

    @BindView(R.id.technology_error)
    lateinit var mTechnologyErrorMsg: AppCompatTextView

    @BindView(R.id.fsp_terms_and_conditions)
    lateinit var mTermsAppCompatCheckBox: AppCompatCheckBox

    @BindView(R.id.fsp_terms_error_msg)
    lateinit var mTermsErrorMsg: AppCompatTextView

    @BindView(R.id.trainer_category_error)
    lateinit var mTrainerCategoryErrorMsg: AppCompatTextView

    @BindView(R.id.fsp_upload_attachment)
    lateinit var mUploadAttachment: AppCompatImageView

    @BindView(R.id.upload_divider_attachment)
    lateinit var mUploadAttachmentDivider: View

    @BindView(R.id.fsp_upload_attachment_label)
    lateinit var mUploadAttachmentName: AppCompatTextView

    @BindView(R.id.btn_upload)
    lateinit var mUploadButton: MaterialButton

    @BindView(R.id.upload_divider_hint)
    lateinit var mUploadHintDivider: View

    /**
     * Null until the terms checkbox is first tapped, so "never touched" stays distinct from
     * "unchecked".
     */
    private var declarationAccepted:Boolean?=null

    @OnTextChanged(R.id.et_qualification_name)
    fun onTextChangedUniversity() {
        // Editing the qualification name hides the university error.
        universityErrorMsg.visibility = View.GONE
    }

    override fun showEmptyState() {
        // The empty state shows the file-type view for the current fileType.
        showFileType(fileType)
    }

    // Eligibility responses are not handled on this screen.
    override fun onEligibilityResponse(fspEligibilityResponse: FspEligibilityResponse?) {}

    @OnClick(R.id.fsp_upload_attachment)
    fun tapOnAttachment() {
        // The upload popup is shown first, and the storage permission request follows on the same
        // tap.
        showUploadPopup()
        requestStoragePermission()
    }

    @OnClick(R.id.fsp_terms_and_conditions)
    fun tapOnTermsAndAttachment() {
        // The click handler runs after the checkbox has toggled, so isChecked already reflects the
        // new state.
        declarationAccepted = mTermsAppCompatCheckBox.isChecked
        // Any tap clears the terms error, whether the box ends up checked or unchecked.
        mTermsErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_select_technology)
    fun onTextChangedTechnology() {
        // Editing the technology field hides its error.
        mTechnologyErrorMsg.visibility = View.GONE
    }

    @OnClick(R.id.upload_icon_delete)
    fun removeOnAttachment() {
        // Each view is checked with isInitialized because reading an unbound lateinit property
        // throws UninitializedPropertyAccessException. The handler therefore runs even when
        // binding has not happened, and only the bound views are touched.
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
        // Clearing jobProof means the form no longer holds an attachment. Together with the view
        // changes above (preview, label and divider hidden, upload button and hint divider shown),
        // this returns the section to its empty upload state.
        this.jobProof = null
    }

    companion object {
        /**
         * Creates the fragment without an arguments bundle.
         */
        fun create(): FspDeclarationFragment {
            return FspDeclarationFragment()
        }
    }
}
