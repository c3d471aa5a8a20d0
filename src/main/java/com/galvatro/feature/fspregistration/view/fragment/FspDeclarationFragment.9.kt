package com.galvatro.feature.fspregistration.view.fragment

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.fspRegistration.event.FspGOIEligibleEvent
import com.galvatro.domain.model.FspCategoryInfo
import com.galvatro.domain.model.FspEligibilityDetailsModel
import com.galvatro.domain.model.FspResourceCenter
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostFspEligibilityDetails
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter
import com.galvatro.feature.fspregistration.view.viewgroup.FspSelfDeclarationView
import com.galvatro.feature.onboardingV2.view.fragment.AdditionalInfoBottomSheetDialog
import com.galvatro.util.PresentationUtility
import com.galvatro.view.LoadDataFragment
import com.newrelic.agent.android.instrumentation.Instrumented
import de.greenrobot.event.EventBus
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject
import timber.log.Timber

@Instrumented
class FspDeclarationFragment : LoadDataFragment(), UploadPopupAdapter.UploadPopupAdapterListener,
    FspSelfDeclarationView {

    private var context: Context? = null
    private var unbinder: Unbinder? = null
    private var listener: FspDeclarationListener? = null


    private var organization: Organization? = null
    private var user: User? = null
    private var registrationType: String? = null

    private var dataLoaded: Boolean = false

    private var applicantType: Int = 0

    private var educationalQualification: String? = null
    private var privateJobSelection: String? = null
    private var governmentJobSelection: String? = null
    private var qualificationCategories: List<FspCategoryInfo>? = null
    private var governmentJobCategories: List<FspCategoryInfo>? = null
    private var privateJobCategories: List<FspCategoryInfo>? = null
    private var resourceCenterList: List<FspResourceCenter>? = null
    private var selectedCoLeadCenter: String? = null
    private var leadCenter: String? = null
    private var eligibilityDetails: PostFspEligibilityDetails? = null
    private var eligibilityDetailsModel: FspEligibilityDetailsModel? = null
    private var buttonTintColor: Int = 0
    private var dateSetListener: DatePickerDialog.OnDateSetListener? = null
    private var endDateListener: DatePickerDialog.OnDateSetListener? = null
    private var onDateSetListener: DatePickerDialog.OnDateSetListener? = null
    private var popupItems: MutableList<String>? = null
    private var selectedIds: List<Int>? = null
    private var categoryBottomSheet: FspCategoryBottomSheetDialog? = null
    private var technologyBottomSheet: FspTechnologyBottomSheetDialog? = null
    private var additionalInfoBottomSheet: AdditionalInfoBottomSheetDialog? = null
    private var centerBottomSheet: FspCenterBottomSheetDialog? = null
    /**
     * Must be filled before the lead center sheet is opened.
     */
    private lateinit var leadCenterNames: ArrayList<String>
    private var calendar: Calendar? = null
    private var sessionManager: SessionManagerService? = null
    /**
     * These listeners must be assigned before their bottom sheets are built, or the lateinit
     * access throws.
     */
    private lateinit var mTechnologyBottomSheetListener: TechnologyBottomSheetListener
    private lateinit var mLeadBottomSheetListener: LeadBottomSheetListener
    private lateinit var mQualificationBottomSheetListener: QualificationBottomSheetListener
    private lateinit var mGovernmentJobBottomSheetListener: GovernmentJobBottomSheetListener
    private lateinit var mPrivateJobBottomSheetListener: PrivateJobBottomSheetListener

    @Inject
    lateinit var mEventBus: EventBus

    // Private Sector
    @BindView(R.id.rbtn_fsp_private_role_ites)
    lateinit var mRadioButtonPrivateRoleItes: RadioButton

    @BindView(R.id.rbtn_fsp_private_role_non_ites)
    lateinit var mRadioButtonPrivateRoleNonItes: RadioButton


    @BindView(R.id.rbtn_fsp_have_an_intern)
    lateinit var mRadioButtonHaveAnIntern: RadioButton


    @BindView(R.id.rbtn_fsp_have_no_job_offer)
    lateinit var mRadioButtonHaveNoJobOffer: RadioButton


    // Image Upload
    @BindView(R.id.upload_photo_title_label)
    lateinit var mUploadPhotoTitleLabel: AppCompatTextView

    @BindView(R.id.upload_divider_hint)
    lateinit var mUploadHintDivider: View

    // Image Upload

    @BindString(R.string.fsp_upload_internsip_letter_label)
    lateinit var mStringUploadIntership: String

    @BindView(R.id.student_container)
    lateinit var mStudentContainer: ConstraintLayout


    // CANCEL BUTTON AND HEADER CONTAINER

    @BindView(R.id.fsp_cancel_tv)
    lateinit var mCancelButtonTV: AppCompatTextView

    @BindView(R.id.fsp_declaration_header_container)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    // CANCEL BUTTON AND HEADER CONTAINER

    @BindView(R.id.job_details_container)
    lateinit var mJobDetailsContainer: ConstraintLayout

    @BindView(R.id.category_container)
    lateinit var mCategoryContainer: ConstraintLayout


    // Government Sector Container
    @BindView(R.id.government_sector_container)
    lateinit var mGovernmentSectorContainer: ConstraintLayout
    // Government Sector Container


    // ERROR LABELS

    @BindView(R.id.student_company_error)
    lateinit var mStudentCompanyErrorMsg: AppCompatTextView

    @BindView(R.id.co_center_error)
    lateinit var mCoLeadCenterErrorMsg: AppCompatTextView

    // ERROR LABELS

    interface FspDeclarationListener {
        fun onDeclarationComplete()
        fun onBackArrowClicked()
        fun onOptionSelected(
                selectedOption: String?,
                isNeedToHideVideoFromGallery: Boolean,
                isSelectVideoFromGallery: Boolean
        )

        /**
         * Closing is also triggered by a successful eligibility event.
         */
        fun closeActivity()
        fun getApplicantType(): Int
        fun getToken(): String?
        fun getOrganization(): Organization?
        fun getUser(): User?
        fun getEligibilityDetails(): FspEligibilityDetailsModel?
        fun getSessionManager(): SessionManagerService?
    }

    /**
     * The popup lists start empty before the upload popup and views are set up. Redirecting runs
     * last, using the applicantType read in onCreate.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        popupItems = ArrayList()
        selectedIds = ArrayList()
        showUploadPopup()
        setActionBar()
        initViews()
        registerUploadReceiver()
        // The step is chosen from the applicant type stored in onCreate.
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
        // Does nothing until centerBottomSheet has been assigned.
        centerBottomSheet?.show()
    }

    @OnClick(R.id.tv_employee_joining_letter_date, R.id.et_fsp_date_of_employee_joining_letter)
    fun onClickDateOfEmployeeJoiningLetter() {
        val cal = calendar
        if (cal != null) {
            val dialog: DatePickerDialog? = context?.let {
                if (etJoiningDateName.text != null && etJoiningDateName.text.isNotEmpty() && etJoiningDateName.text.toString().isNotEmpty()) {
                    // The entered date is in day-month-year order
                    val date = etJoiningDateName.text.toString().split("-")
                    // The text is read as day-month-year; Calendar months are zero-based, so a
                    // text of day 5, month 3 opens the picker at month index 2.
                    DatePickerDialog(it, dateSetListener, date[2].toInt(), date[1].toInt() - 1, date[0].toInt())
                } else {
                    DatePickerDialog(it, dateSetListener, cal.get(Calendar.YEAR),
                            cal.get(Calendar.MONTH),
                            cal.get(Calendar.DAY_OF_MONTH))
                }
            }
            // Joining letter dates may lie up to two years ahead and up to 100 years back.
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.YEAR, 2)
            dialog?.datePicker?.maxDate = calendar.timeInMillis
            val calendar1 = Calendar.getInstance()
            calendar1.add(Calendar.YEAR, -100)
            dialog?.datePicker?.minDate = calendar1.timeInMillis
            dialog?.show()

        }
    }

    @OnClick(R.id.tv_student_joining_letter_date, R.id.et_fsp_date_of_student_joining_letter)
    fun onClickDateOfStudentJoiningLetter() {
        val cal = calendar
        if (cal != null) {

            val dialog: DatePickerDialog? = context?.let {
                if (etStudentJoiningDateName.text != null && etStudentJoiningDateName.text.isNotEmpty() && etStudentJoiningDateName.text.toString().isNotEmpty()) {
                    // The entered date is in day-month-year order
                    val date = etStudentJoiningDateName.text.toString().split("-")
                    // Same day-month-year parsing as the employee joining date, with the month
                    // shifted to zero-based.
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

    @OnClick(R.id.tv_student_offer_letter_date, R.id.et_fsp_date_of_student_offer_letter)
    fun onClickDateOfStudentOfferLetter() {
        // A malformed date text makes split or toInt throw here; the exception is caught and
        // logged only when logging is enabled, and no picker is shown.
        try {
            val cal = calendar
            if (cal != null) {

                val dialog: DatePickerDialog? = context?.let {

                    if (etStudentOfferLetterDateName.text != null && etStudentOfferLetterDateName.text.isNotEmpty() && etStudentOfferLetterDateName.text.toString().isNotEmpty()) {
                        // The entered date is in day-month-year order
                        val date = etStudentOfferLetterDateName.text.toString().split("-")
                        DatePickerDialog(it, onDateSetListener, date[2].toInt(), date[1].toInt() - 1, date[0].toInt())
                    } else {
                        DatePickerDialog(it, onDateSetListener, cal.get(Calendar.YEAR),
                                cal.get(Calendar.MONTH),
                                cal.get(Calendar.DAY_OF_MONTH))
                    }
                }

                // Offer letter dates cannot be later than the time held in the shared calendar
                // field, and may go back 100 years.
                dialog?.datePicker?.maxDate = cal.timeInMillis
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.YEAR, -100)
                dialog?.datePicker?.minDate = calendar.timeInMillis
                dialog?.show()
            }
        } catch (exception: Exception) {
            if (EdDataConstant.IS_LOG_ENABLED) Timber.e("Exception caught in onClickDateOfStudentOfferLetter ==>> ${exception.message}")
        }
    }


    @OnClick(R.id.tv_job_type, R.id.et_fsp_select_job_type)
    fun onClickJobType() {
        // The private lists are used only when the private sector button is checked. Otherwise,
        // including when no sector is chosen, the government lists are used.
        if (radioButtonPrivateSector.isChecked) {
            // Each click builds a new sheet that is given the current selection.
            categoryBottomSheet = FspCategoryBottomSheetDialog(context, privateJobCategories, stringSelectNoAstrix, privateJobSelection, mPrivateJobBottomSheetListener)
            categoryBottomSheet?.show()
        } else {
            categoryBottomSheet = FspCategoryBottomSheetDialog(context, governmentJobCategories, stringSelectNoAstrix, governmentJobSelection, mGovernmentJobBottomSheetListener)
            categoryBottomSheet?.show()
        }
    }

    @OnClick(R.id.tv_lead_center, R.id.et_fsp_lead_center)
    fun onClickLeadCenter() {
        // leadCenterNames must be assigned before this click, or the lateinit access throws.
        additionalInfoBottomSheet = AdditionalInfoBottomSheetDialog(context, leadCenterNames, stringSelectNoAstrix, leadCenter, mLeadBottomSheetListener)
        additionalInfoBottomSheet?.show()
    }

    @OnClick(R.id.tv_next)
    fun onClickNext() {
        // Details are posted only when validation passes and eligibilityDetails is non-null;
        // otherwise the click does nothing.
        if (validateForm()) {
            eligibilityDetails?.also { presenter.postEligibilityDetails(it) }
        }
    }

    @OnClick(R.id.tv_highest_qualification, R.id.et_fsp_qualification)
    fun onClickQualification() {
        categoryBottomSheet = FspCategoryBottomSheetDialog(context, qualificationCategories, stringSelectNoAstrix, educationalQualification, mQualificationBottomSheetListener)
        categoryBottomSheet?.show()
    }


    @OnClick(R.id.tv_technology, R.id.et_fsp_select_technology)
    fun onClickTechnology() {
        // The technology sheet is pre-selected with the current co-lead center choice.
        technologyBottomSheet = FspTechnologyBottomSheetDialog(context, resourceCenterList, stringSelectNoAstrix, selectedCoLeadCenter, mTechnologyBottomSheetListener)
        technologyBottomSheet?.show()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        // The host activity supplies all setup data. If it does not implement the listener, the
        // fields stay null, dataLoaded stays false and applicantType stays 0.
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
        // This value is the one kept. It uses the organization id, or 0 when there is no
        // organization.
        buttonTintColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0))

    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater.inflate(R.layout.fragment_fsp_declaration, container, false)
        // The unbinder is kept so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, contentView)

        return contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the onStart registration so no events reach a fragment without views.
        if (this::mEventBus.isInitialized && eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
        if (isPresenterInitialized()) presenter.detachView()
        // Releases the view bindings made in onCreateView.
        unbinder?.unbind()
    }


    /**
     * EventBus delivers to this method by its name on the main thread, so renaming it stops
     * delivery. Only the exact, case-sensitive status "Success" closes the activity; a null event
     * or any other status is ignored.
     */
    fun onEventMainThread(fspGOIEligibleEvent: FspGOIEligibleEvent?) {
        if (fspGOIEligibleEvent != null && fspGOIEligibleEvent.status == "Success") {
            listener?.closeActivity()
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // Registering only when not yet registered keeps a repeated onStart from registering
            // twice. Any failure is logged only when logging is enabled.
            if (this::mEventBus.isInitialized && !eventBus.isRegistered(this)) {
                eventBus.register(this)
            }
        } catch (exception: Exception) {
            if (EdDataConstant.IS_LOG_ENABLED) Timber.e("Exception caught in onStart ==>> ${exception.message}")
        }
    }

    /**
     * Any edit to a field hides that field's error label; it is shown again only by later
     * validation.
     */
    @OnTextChanged(R.id.et_fsp_course_name)
    fun onTextChangedCourse() {
        courseErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_fsp_designation_name)
    fun onTextChangedDesignation() {
        designationErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_fsp_employer_name)
    fun onTextChangedEmployer() {
        employerErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_fsp_select_job_type)
    fun onTextChangedJobType() {
        jobTypeErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_fsp_date_of_employee_joining_letter)
    fun onTextChangedJoiningDate() {
        joiningDateErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_fsp_lead_center)
    fun onTextChangedLeadCenter() {
        leadCenterErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_fsp_qualification)
    fun onTextChangedQualification() {
        qualificationErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_fsp_student_company_name)
    fun onTextChangedStudentCompany() {
        mStudentCompanyErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_fsp_student_designation_name)
    fun onTextChangedStudentDesignation() {
        studentDesignationErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_fsp_date_of_student_joining_letter)
    fun onTextChangedStudentJoiningDate() {
        studentJoiningDateErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_fsp_date_of_student_offer_letter)
    fun onTextChangedStudentOfferDate() {
        studentOfferDateErrorMsg.visibility = View.GONE
    }

    @OnTextChanged(R.id.et_fsp_co_leadcenter)
    fun onTextChangedCoLeadCenter() {
        coLeadCenterErrorMsg.visibility = View.GONE
    }

}
