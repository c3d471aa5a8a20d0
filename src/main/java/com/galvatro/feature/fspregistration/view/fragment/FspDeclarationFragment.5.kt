package com.galvatro.feature.fspregistration.view.fragment

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindString
import butterknife.BindView
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.FspCategoryInfo
import com.galvatro.domain.model.FspInfoModel
import com.galvatro.domain.model.FspResourceCenter
import com.galvatro.domain.model.PostFspEligibilityDetails
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.fspregistration.view.viewgroup.FspSelfDeclarationView
import com.galvatro.util.PresentationUtility
import com.galvatro.util.customviews.CustomNestedScrollView
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.newrelic.agent.android.instrumentation.Instrumented
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import timber.log.Timber

/**
 * Eligibility declaration screen: collects the applicant's details into a
 * PostFspEligibilityDetails and validates them according to the applicant type.
 */
@Instrumented
class FspDeclarationFragment : LoadDataFragment(), UploadPopupAdapter.UploadPopupAdapterListener, FspSelfDeclarationView {

    private var context: Context? = null
    private var popupItems: MutableList<String>? = null
    private var selectedIds: MutableList<Int>? = null
    private var uploadPopupAdapter: UploadPopupAdapter? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var centerBottomSheet: FspCenterBottomSheetDialog? = null
    private var fspInfo: FspInfoModel? = null
    private var unbinder: Unbinder? = null
    private var categoryListA: MutableList<FspCategoryInfo>? = null
    private var categoryListB: MutableList<FspCategoryInfo>? = null
    private var categoryListC: MutableList<FspCategoryInfo>? = null
    private var resourceCenterList: MutableList<FspResourceCenter>? = null
    /**
     * Chooses the type-specific check in validateForm: 0 internship, 1 job details, 2 employment,
     * 3 trainer. Any other value passes without type-specific checks.
     */
    private var applicantType: Int = 0
    private var educationalQualification: String? = null
    private var resourceCenterId: Int = 0
    private var privateJobSelection: String? = null
    private var leadCenter: String? = null
    private var eligibilityDetails: PostFspEligibilityDetails? = null
    private var haveJobOffer: Boolean? = null
    private var intern: Boolean = false
    /**
     * Null means the declaration was never answered. Every check that reads this treats null the
     * same as false.
     */
    private var declarationAccepted: Boolean? = null
    private var endDate: Calendar? = null
    private var completionDate: Calendar? = null
    private var offerDateCalendar: Calendar? = null
    private var dateSetListener: DatePickerDialog.OnDateSetListener? = null
    private var isSubmitted: Boolean = false
    private var jobSector: Int = 0
    private var privateJobCategory: Int = 0
    private var govtJobCategory: Int = 0
    private var employedPreviouslyIndex: Int = 0
    private var centerPosition: Int = 0

    @BindView(R.id.et_course_name)
    lateinit var mEtCourseName: AppCompatEditText

    @BindView(R.id.et_employer_name)
    lateinit var mEtEmployerName: AppCompatEditText

    @BindView(R.id.et_designation_name)
    lateinit var mEtDesignationName: AppCompatEditText

    @BindView(R.id.rg_fsp_student_intern)
    lateinit var mRadioGroupStudentIntern: RadioGroup

    @BindView(R.id.rg_fsp_trainer_category)
    lateinit var mRadioGroupTrainerCategory: RadioGroup

    @BindView(R.id.rbtn_fsp_contractual_category)
    lateinit var mRadioButtonContractualCategory: RadioButton

    @BindView(R.id.rbtn_fsp_employed_previously_no)
    lateinit var mRadioButtonEmployeePreviouslyNo: RadioButton

    @BindView(R.id.rbtn_fsp_employed_previously_yes)
    lateinit var mRadioButtonEmployeePreviouslyYes: RadioButton

    @BindView(R.id.university_error)
    lateinit var mUniversityErrorMsg: AppCompatTextView

    @BindView(R.id.qualification_error)
    lateinit var mQualificationErrorMsg: AppCompatTextView

    @BindView(R.id.employer_error)
    lateinit var mEmployerErrorMsg: AppCompatTextView

    @BindView(R.id.fsp_upload_attachment_label)
    lateinit var mUploadAttachmentName: AppCompatTextView

    @BindView(R.id.fsp_upload_attachment)
    lateinit var mUploadAttachment: AppCompatImageView

    @BindView(R.id.upload_divider_attachment)
    lateinit var mUploadAttachmentDivider: View

    @BindView(R.id.declaration_scroll_view)
    lateinit var mScrollview: CustomNestedScrollView

    @BindView(R.id.btn_upload)
    lateinit var mUploadButton: MaterialButton

    @BindView(R.id.pb_otherDetails_nextProgress)
    lateinit var mProgressNextButton: ProgressBar

    @BindString(R.string.fsp_self_declaration_label)
    lateinit var mSelfDeclaration: String

    /**
     * Leaves the lists untouched when fspInfo is null. Otherwise the lists are rebuilt from
     * scratch, so calling this again does not duplicate entries. Government job types go into
     * categoryListB and private job types into categoryListC.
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

    private fun requestStoragePermission() {
        // The context must be set before this runs. With a null context, the non-null cast to
        // LayoutInflater throws.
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

    private fun updateStartDateText() {
        // Locale.US keeps the digits ASCII whatever the device locale is. The result is a
        // two-digit day and month and a four-digit year. When the calendar is null, the field
        // keeps its previous text.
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

    private fun startUploadService(selectionList: ArrayList<Selection?>?) {
        val intentService = Intent(context, UploadService::class.java)
        // The selection list travels to UploadService under the "selectionList" key. Renaming the
        // key here alone would break the hand-off.
        intentService.putExtra("selectionList", selectionList)
        context?.startService(intentService)
    }

    // Fills the eligibility details from the common fields, then validates the fields of the chosen applicant type
    private fun validateForm(): Boolean {
        try {
            // A fresh object on every attempt, so values from an earlier failed attempt are never
            // carried over.
            eligibilityDetails = PostFspEligibilityDetails().apply {
                acceptedGtc = true
            }
            eligibilityDetails?.applicantType = applicantType
            val eventEducationQualification = eTQualificationName.text
            // Checks run in field order. The first failure focuses its field, shows its error and
            // returns false, so later fields are not checked on that pass.
            if (eventEducationQualification == null || eventEducationQualification.isEmpty()) {
                eTQualificationName.requestFocus()
                mQualificationErrorMsg.visibility = View.VISIBLE
                return false
            } else {
                // Maps the chosen title back to its id. When no title matches, the id is stored as
                // null.
                eligibilityDetails?.educationalQualification = categoryListA?.firstOrNull { it.title == eTQualificationName.text?.toString() }?.id
            }
            if (isNull(etUniversityName.text) || !PresentationUtility.hasText(etUniversityName.text.toString().trim())) {
                etUniversityName.requestFocus()
                mUniversityErrorMsg.visibility = View.VISIBLE
                return false
            }
            eligibilityDetails?.nameOfInstitution = etUniversityName.text?.toString()
            if (isNull(etCourseName.text) || !PresentationUtility.hasText(etCourseName.text.toString().trim())) {
                etCourseName.requestFocus()
                courseErrorMsg.visibility = View.VISIBLE
                return false
            }
            eligibilityDetails?.specialization = etCourseName.text?.toString()
            return when (eligibilityDetails?.applicantType) {
                0 -> validateInternship()
                1 -> validateJobDetails()
                2 -> isEmploymentValid()
                3 -> validateTrainerDetails()
                else -> true
            }
        } catch (e: Exception) {
            // Any exception during validation makes the form invalid. It is only logged when the
            // flag is on.
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in verify ==>> " + e.message)
        }
        return false
    }

    private fun validateJobDetails(): Boolean {
        var isValid = true
        // Sector 0 stores the private category and sector 1 stores the government category. Other
        // sectors record nothing and only require the declaration.
        when (jobSector) {
            0 -> {
                eligibilityDetails?.jobSector = jobSector
                eligibilityDetails?.privateJobCategory = privateJobCategory
                when (privateJobCategory) {
                    0 -> {
                        // Only private category 0 stores the previous-employment choice as the
                        // nature of role and then falls through to the declaration check.
                        eligibilityDetails?.natureOfRole = employedPreviouslyIndex
                    }
                    1 -> {
                        // Private category 1 and the government sector return isJobSectorValid's
                        // result directly. The declaration check below is not reached for them.
                        return isJobSectorValid(jobSector)
                    }
                }
            }
            1 -> {
                eligibilityDetails?.jobSector = jobSector
                eligibilityDetails?.govtJobCategory = govtJobCategory
                return isJobSectorValid(jobSector)
            }
        }
        if (declarationAccepted != true) {
            isValid = false
            termsErrorMsg.visibility = View.VISIBLE
        }
        return isValid
    }

    private fun validateInternship(): Boolean {
        // An intern, or a non-intern holding an offer, is decided by validateContractDetails. The
        // declaration check here is skipped for both.
        if (intern) {
            eligibilityDetails?.intern = intern
            eligibilityDetails?.haveJobOffer = haveJobOffer
            return validateContractDetails()
        } else if (!intern && haveJobOffer == true) {
            eligibilityDetails?.intern = intern
            eligibilityDetails?.haveJobOffer = haveJobOffer
            return validateContractDetails()
        }
        // Only a non-intern without an offer reaches this point, so the condition always holds
        // here. haveJobOffer may be null and is stored as null.
        if (haveJobOffer != true) {
            eligibilityDetails?.intern = intern
            eligibilityDetails?.haveJobOffer = haveJobOffer
        }
        if (declarationAccepted != true) {
            termsErrorMsg.visibility = View.VISIBLE
            return false
        }
        return true
    }

    private fun validateTrainerDetails(): Boolean {
        // isSubmitted decides whether centerPosition is recorded as the trainer category.
        if (isSubmitted) {
            eligibilityDetails?.trainerCategory = centerPosition
        } else {
            trainerCategoryErrorMsg.visibility = View.VISIBLE
        }
        // Each field must contain non-blank text after trimming. The first empty one stops
        // validation.
        if (isNull(eTTrainerSelectTechnology.text) || !PresentationUtility.hasText(eTTrainerSelectTechnology.text.toString().trim())) {
            eTTrainerSelectTechnology.requestFocus()
            technologyErrorMsg.visibility = View.VISIBLE
            return false
        }
        if (isNull(eTTrainerSelectLeadCenter.text) || !PresentationUtility.hasText(eTTrainerSelectLeadCenter.text.toString().trim())) {
            eTTrainerSelectLeadCenter.requestFocus()
            leadCenterErrorMsg.visibility = View.VISIBLE
            return false
        }
        if (isNull(eTTrainerSelectCoLeadCenter.text) || !PresentationUtility.hasText(eTTrainerSelectCoLeadCenter.text.toString().trim())) {
            eTTrainerSelectCoLeadCenter.requestFocus()
            coLeadCenterErrorMsg.visibility = View.VISIBLE
            return false
        }
        // Recorded only after technology, lead centre and co-lead centre have all passed.
        eligibilityDetails?.resourceCenterId = resourceCenterId
        if (declarationAccepted != true) {
            termsErrorMsg.visibility = View.VISIBLE
            return false
        }
        return true
    }
}
