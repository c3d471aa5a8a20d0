package com.galvatro.feature.fspregistration.view.fragment

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import com.galvatro.R
import com.galvatro.domain.model.FspEligibilityDetailsModel
import com.galvatro.domain.model.FspEligibilityResponse
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.fspregistration.view.viewgroup.FspSelfDeclarationView
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.File
import java.net.URLConnection

@Instrumented
class FspDeclarationFragment : LoadDataFragment(), UploadPopupAdapter.UploadPopupAdapterListener, FspSelfDeclarationView {

    @BindView(R.id.et_qualification_name)
    lateinit var mETQualificationName : AppCompatEditText

    @BindView(R.id.et_select_job_type)
    lateinit var mETSelectJobType : AppCompatEditText

    @BindView(R.id.et_fsp_select_co_lead_center)
    lateinit var mETTrainerSelectCoLeadCenter : AppCompatEditText

    @BindView(R.id.et_fsp_select_lead_center)
    lateinit var mETTrainerSelectLeadCenter : AppCompatEditText

    @BindView(R.id.et_fsp_select_technology)
    lateinit var mETTrainerSelectTechnology : AppCompatEditText
    
    @BindView(R.id.employee_container)
    lateinit var mEmployeeContainer : ConstraintLayout
    
    @BindView(R.id.employer_error)
    lateinit var mEmployerErrorMsg : AppCompatTextView

    @BindView(R.id.et_course_name)
    lateinit var mEtCourseName : AppCompatEditText

    @BindView(R.id.et_designation_name)
    lateinit var mEtDesignationName : AppCompatEditText

    @BindView(R.id.fsp_declaration_header_container)
    lateinit var mHeaderLayoutContainer : ConstraintLayout
    
    @BindView(R.id.job_details_container)
    lateinit var mJobDetailsContainer : ConstraintLayout
    
    @BindView(R.id.job_type_error)
    lateinit var mJobTypeErrorMsg : AppCompatTextView

    @BindView(R.id.joining_date_error)
    lateinit var mJoiningDateErrorMsg : AppCompatTextView

    @BindView(R.id.center_error)
    lateinit var mLeadCenterErrorMsg : AppCompatTextView

    @BindString(R.string.two_mb_maximum_image_size_crossed_message)
    lateinit var mMaxSizeCrossedMessage : String

    @BindDrawable(R.drawable.ic_file_pdf)
    lateinit var mPDFTypeDrawable : Drawable

    @BindString(R.string.only_image_pdf_message)
    lateinit var mPdfFileValidationMessage : String

    private var onDateSetListener: DatePickerDialog.OnDateSetListener? = null

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage : String

    @BindView(R.id.rbtn_trainer_category_resource_centers)
    lateinit var mRadioButtonTrainerResourceCenters : RadioButton
    
    @BindView(R.id.rg_fsp_employee_category)
    lateinit var mRadioGroupEmployeeCategory : RadioGroup

    @BindView(R.id.rg_fsp_employed_previously)
    lateinit var mRadioGroupEmployeePreviously : RadioGroup

    @BindView(R.id.rg_fsp_job_sector)
    lateinit var mRadioGroupJobSector : RadioGroup

    @BindView(R.id.rg_fsp_private_category)
    lateinit var mRadioGroupPrivateCategory : RadioGroup

    @BindView(R.id.rg_fsp_private_role)
    lateinit var mRadioGroupPrivateRole : RadioGroup

    @BindView(R.id.rg_fsp_student_intern)
    lateinit var mRadioGroupStudentIntern : RadioGroup

    @BindView(R.id.rg_fsp_trainer_category)
    lateinit var mRadioGroupTrainerCategory : RadioGroup
    
    @BindView(R.id.student_company_error)
    lateinit var mStudentCompanyErrorMsg : AppCompatTextView
    
    @BindView(R.id.student_container)
    lateinit var mStudentContainer : ConstraintLayout
    
    @BindView(R.id.student_designation_date_error)
    lateinit var mStudentDesignationErrorMsg : AppCompatTextView
    
    @BindView(R.id.student_joining_date_error)
    lateinit var mStudentJoiningDateErrorMsg : AppCompatTextView
    
    @BindView(R.id.student_offer_date_error)
    lateinit var mStudentOfferDateErrorMsg : AppCompatTextView

    @BindString(R.string.support_only_2048_characters)
    lateinit var mSupportOnly2048Characters : String
    
    @BindView(R.id.fsp_terms_and_conditions_label)
    lateinit var mTVTerms : AppCompatTextView

    @BindView(R.id.technology_error)
    lateinit var mTechnologyErrorMsg : AppCompatTextView
    
    private var bottomSheetDialog: BottomSheetDialog? = null

    private var listener: FspDeclarationListener? = null

    /**
     * Stays 0 unless it is assigned, and is passed as the dialog's button tint.
     */
    private var buttonTintColor: Int = 0

    private var context: Context? = null

    /**
     * False when no bottom sheet has been created yet.
     */
    fun isBottomSheetShowing(): Boolean {
        return bottomSheetDialog?.isShowing ?: false
    }

    /**
     * Turns a local file into a Selection tagged "device". Returns null for a null file or if
     * building it throws.
     */
    fun createSelectionFromFile(file: File?): Selection? {
        if (file == null) return null
        return try {
            // The byte length is narrowed to Int, and the content type is guessed from the file
            // name only, so it is null when the extension is not recognised.
            Selection(
                "device",
                Uri.fromFile(file),
                file.length().toInt(),
                URLConnection.guessContentTypeFromName(file.name),
                file.name
            )
        } catch (e: Exception) {
            // Any failure while building the Selection is reported to the caller as null rather
            // than thrown.
            null
        }
    }

    /**
     * Nothing happens when the response or its eligibility details are null, so the user stays on
     * this screen.
     */
    override fun showEligibilityResult(fspEligibilityResponse: FspEligibilityResponse?) {
        if (fspEligibilityResponse == null) return
        fspEligibilityResponse.getFspEligibilityDetails()?.let {
            // Beneficiaries go on to the next step. Everyone else sees a not-eligible dialog and
            // cannot continue.
            if (it.isBeneficiary()) {
                listener?.onDeclarationComplete()
            } else {
                // Dismissing the dialog also closes the host activity through the listener. With
                // no listener attached, only the dialog is dismissed.
                DialogBuilderUtil.showFspEligibleInfoDialog(context, getStringGoiEligibleTitle(), getStringGoiNotEligibleMsg(), buttonTintColor) { materialDialog: Dialog ->
                    materialDialog.dismiss()
                    listener?.closeActivity()
                }
            }
        }
    }

    /**
     * Order matters: the form is cleared before the category lists are filled again, and the
     * attachment container is shown last for the current file type.
     */
    override fun showNextStep() {
        clearForm()
        populateCategoryLists()
        showFileAttachmentContainer(getFileType())
    }

    /**
     * Contract the host implements. Every call goes through a nullable reference, so calls are
     * skipped while no listener is set.
     */
    interface FspDeclarationListener {
        fun onDeclarationComplete()
        fun getToken(): String?
        fun getSessionManager(): SessionManagerService?
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getEligibilityDetails(): FspEligibilityDetailsModel?
        fun getApplicantType(): Int
        /**
         * Passes the chosen upload option on, with flags for hiding videos from the gallery and
         * for picking a video from it.
         */
        fun onOptionSelected(
            selectedOption: String?,
            isNeedToHideVideoFromGallery: Boolean,
            isSelectVideoFromGallery: Boolean
        )

        fun onBackArrowClicked()
        fun closeActivity()
    }

    companion object
}
