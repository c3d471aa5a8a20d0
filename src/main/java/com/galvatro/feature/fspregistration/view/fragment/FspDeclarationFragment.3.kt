package com.galvatro.feature.fspregistration.view.fragment

import android.app.DatePickerDialog
import android.app.Dialog
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.FspCategoryInfo
import com.galvatro.domain.model.FspEligibilityDetailsModel
import com.galvatro.domain.model.FspResourceCenter
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter
import com.galvatro.feature.fspregistration.di.components.FspRegistrationComponent
import com.galvatro.feature.fspregistration.presenter.FspSelfDeclarationPresenter
import com.galvatro.feature.fspregistration.view.viewgroup.FspSelfDeclarationView
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject
import timber.log.Timber

@Instrumented
class FspDeclarationFragment : LoadDataFragment(), UploadPopupAdapter.UploadPopupAdapterListener, FspSelfDeclarationView {

    private var categoryListA: MutableList<FspCategoryInfo>? = null
    private var categoryListB: MutableList<FspCategoryInfo>? = null
    private var categoryListC: MutableList<FspCategoryInfo>? = null
    private var resourceCenterList: MutableList<FspResourceCenter>? = null
    private var coLeadCenter: String? = null
    private var buttonTintColor = 0

    private var unbinder: Unbinder? = null
    private var listener: FspDeclarationListener? = null


    private var sessionManager: SessionManagerService? = null

    private var calendar: Calendar? = null

    private var offerDateCalendar: Calendar? = null

    private var endDate: Calendar? = null

    @Inject
    lateinit var mPresenter: FspSelfDeclarationPresenter

    private var completionDate: Calendar? = null
    private var dateSetListener: DatePickerDialog.OnDateSetListener? = null
    private var endDateListener: DatePickerDialog.OnDateSetListener? = null
    private var onDateSetListener: DatePickerDialog.OnDateSetListener? = null

    private var uploadPopupAdapter: UploadPopupAdapter? = null
  
    private var bottomSheetDialog: BottomSheetDialog? = null

    private var popupItems: MutableList<String>? = null
    private var selectedIds: MutableList<Int>? = null

    private var selectionFlag: Boolean? = null

    private var stringList: ArrayList<String> = ArrayList()

    private val mCenterBottomSheetListener = object : CenterBottomSheetListener {
        override fun onItemSelected(leadName: String, coLeadName: String, position: Int) {
            // A negative position is ignored and leaves the sheet open. Otherwise the sheet is
            // dismissed before the names and the centre id are applied.
            if (position >= 0) {
                trainerCenterBottomSheet.dismiss()
                setCoLeadName(coLeadName)
                setLeadName(leadName)
                setResourceCenterId(position)
            }
        }
    }

    /**
     * Implemented by the host, which supplies the session, user and eligibility data and receives
     * completion, navigation and upload-option callbacks.
     */
    interface FspDeclarationListener {
        val user: User?

        fun getOrganization(): Organization?

        fun closeActivity()

        fun getToken(): String?

        fun getSessionManager(): SessionManagerService?

        fun onDeclarationComplete()

        fun onOptionSelected(selectedOption: String?, isNeedToHideVideoFromGallery: Boolean, isSelectVideoFromGallery: Boolean)

        fun onBackArrowClicked()

        fun getEligibilityDetails(): FspEligibilityDetailsModel?

        fun getApplicantType(): Int
    }

    private fun initializeCommon() {
        // Any exception aborts all the remaining setup steps at that point. It is logged only when
        // EdDataConstant.enableFlag is set.
        try {
            // Injection has to come first, or hasPresenter() is false and the view is never
            // attached.
            getComponent(FspRegistrationComponent::class.java).inject(this)
            if (hasPresenter()) presenter.attachView(this)
            categoryListA = ArrayList()
            categoryListB = ArrayList()
            categoryListC = ArrayList()
            resourceCenterList = ArrayList()
            submitForm()


            calendar = Calendar.getInstance()
            // Adding zero years leaves this at the current date and time.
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


            // Same handling as the start date, but writes into endDate.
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


            // Same handling again, writing into completionDate.
            onDateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
                completionDate?.let {
                    it[Calendar.YEAR] = year
                    it[Calendar.MONTH] = month
                    it[Calendar.DAY_OF_MONTH] = day
                }
                updateCompletionDateText()
            }

            // Only the internship option marks the declaration as checked. Both offer options show
            // the company and upload sections, each with its own upload title, while "no job
            // offer" hides them.
            radioGroupStudentIntern.setOnCheckedChangeListener { _, i ->
                when (i) {
                    R.id.rbtn_fsp_have_a_job_offer -> {
                        setDeclarationChecked(false)
                        setIntern(true)
                        companyContainer.visibility = View.VISIBLE
                        uploadContainer.visibility = View.VISIBLE
                        uploadPhotoTitleLabel.text = getStringStudentJobUpload()
                    }
                    R.id.rbtn_fsp_have_an_intern -> {
                        setDeclarationChecked(true)
                        setIntern(false)
                        companyContainer.visibility = View.VISIBLE
                        uploadContainer.visibility = View.VISIBLE
                        uploadPhotoTitleLabel.text = getStringUploadIntership()
                    }
                    R.id.rbtn_fsp_have_no_job_offer -> {
                        setDeclarationChecked(false)
                        setIntern(false)
                        companyContainer.visibility = View.GONE
                        uploadContainer.visibility = View.GONE
                    }
                }
            }

            // The sector is sent as 1 for government and 0 for private. Both branches clear the
            // selected job type.
            radioGroupJobSector.setOnCheckedChangeListener { group, id ->
                when (id) {
                    R.id.rbtn_fsp_government_sector -> {
                        setJobSector(1)
                        privateSectorContainer.visibility = View.GONE
                        governmentSectorContainer.visibility = View.VISIBLE
                        jobDetailsContainer.visibility = View.VISIBLE
                        uploadContainer.visibility = View.VISIBLE
                        etSelectJobType.setText("")
                    }
                    // Checking the self-employed button fires radioGroupPrivateCategory's
                    // listener. That listener then checks the ITES button, which fires
                    // radioGroupPrivateRole's listener, so choosing private sector also sets
                    // category 0 and private job category 0. RadioGroup only notifies on a change,
                    // so a button that is already checked triggers nothing.
                    R.id.rbtn_fsp_private_sector -> {
                        setJobSector(0)
                        privateSectorContainer.visibility = View.VISIBLE
                        governmentSectorContainer.visibility = View.GONE
                        jobDetailsContainer.visibility = View.GONE
                        uploadContainer.visibility = View.GONE
                        radioButtonPrivateSelfEmployed.isChecked = true
                        etSelectJobType.setText("")
                    }
                }
            }

            // The category is sent as 1 for salaried and 0 for self-employed. Self-employed also
            // checks ITES, which cascades into radioGroupPrivateRole's listener.
            radioGroupPrivateCategory.setOnCheckedChangeListener { group, id ->
                when (id) {
                    R.id.rbtn_fsp_private_salaried -> {
                        setGovtJobCategory(1)
                        privateRoleContainer.visibility = View.GONE
                        jobDetailsContainer.visibility = View.VISIBLE
                        uploadContainer.visibility = View.VISIBLE
                    }
                    R.id.rbtn_fsp_private_self_employed -> {
                        setGovtJobCategory(0)
                        privateRoleContainer.visibility = View.VISIBLE
                        jobDetailsContainer.visibility = View.GONE
                        uploadContainer.visibility = View.GONE
                        radioButtonPrivateRoleItes.isChecked = true
                    }
                }
            }

            radioGroupPrivateRole.setOnCheckedChangeListener { group, id ->
                when (id) {
                    R.id.rbtn_fsp_private_role_ites -> {
                        setPrivateJobCategory(0)
                    }
                    R.id.rbtn_fsp_private_role_non_ites -> {
                        setPrivateJobCategory(1)
                    }
                }
            }

            radioGroupEmployeeCategory.setOnCheckedChangeListener { _, i ->
                when (i) {
                    R.id.rbtn_fsp_government_category -> {
                        setSelectedIndex(0)
                        privateRoleContainer.visibility = View.VISIBLE
                        jobDetailsContainer.visibility = View.VISIBLE
                        uploadContainer.visibility = View.VISIBLE
                    }
                    R.id.rbtn_fsp_contractual_category -> {
                        setSelectedIndex(1)
                        privateRoleContainer.visibility = View.GONE
                        jobDetailsContainer.visibility = View.VISIBLE
                        uploadContainer.visibility = View.VISIBLE
                    }
                }
            }

            // Choosing "yes" checks the government sector and government category buttons. When
            // those selections change, their listeners run and make jobDetailsContainer and
            // uploadContainer visible again, after the GONE set just above.
            radioGroupEmployeePreviously.setOnCheckedChangeListener { _, i ->
                when (i) {
                    R.id.rbtn_fsp_employed_previously_yes -> {
                        setHaveJobOffer(true)
                        employeeContainer.visibility = View.VISIBLE
                        uploadContainer.visibility = View.GONE
                        radioButtonGovernmentSector.isChecked = true
                        radioButtonGovernmentCategory.isChecked = true
                    }
                    R.id.rbtn_fsp_employed_previously_no -> {
                        setHaveJobOffer(false)
                        employeeContainer.visibility = View.GONE
                        jobDetailsContainer.visibility = View.GONE
                        uploadContainer.visibility = View.GONE
                    }
                }
            }

            // Any selection clears the trainer category error. The centre positions are 0 for
            // resource centres, 1 for partner agencies and 2 for collaborated academia.
            radioGroupTrainerCategory.setOnCheckedChangeListener { _, i ->
                trainerCategoryErrorMsg.visibility = View.GONE
                when (i) {
                    R.id.rbtn_trainer_category_resource_centers -> {

                        setTrainerCategorySelected(true)
                        setCenterPosition(0)
                    }
                    R.id.rbtn_trainer_category_partner_agencies -> {
                        setTrainerCategorySelected(true)
                        setCenterPosition(1)
                    }
                    R.id.rbtn_trainer_category_collaborated_academia -> {
                        setTrainerCategorySelected(true)
                        setCenterPosition(2)
                    }
                }
            }

            val str = SpannableString(getStringFspTermsConditions())

            val clickableSpan = object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = buttonTintColor
                }

                override fun onClick(widget: View) {
                    tnC_AppCompatCheckBox.isEnabled = true
                    tintCheckBox(tnC_AppCompatCheckBox)
                    termsErrorMsg.text = getStringFspTermsErrorMsg()
                    // Without a signed-in user, the organization id falls back to 0.
                    BrowserNavigator.openBrowser(contextOf(this@FspDeclarationFragment), getStringFspTermsConditionsUrl(), "", false, userOf(this@FspDeclarationFragment)?.organizationId ?: 0)
                }

            }
            // The clickable, underlined span runs from index 29 to the end of the terms text, so
            // only the tail of the sentence acts as the link. If the text is shorter than 29
            // characters, setSpan throws, and the catch below skips the rest of this setup,
            // including disabling the checkbox and tinting the radio buttons.
            str.setSpan(clickableSpan, 29, getStringFspTermsConditions().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            str.setSpan(StyleSpan(Typeface.NORMAL), 29, getStringFspTermsConditions().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            str.setSpan(UnderlineSpan(), 29, getStringFspTermsConditions().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // ForegroundColorSpan takes buttonTintColor's value now, while the clickable span
            // above reads the field each time it is drawn. A later change to buttonTintColor
            // reaches only the link part.
            val buttonColor = ForegroundColorSpan(buttonTintColor)
            str.setSpan(buttonColor, 0, getStringFspTermsConditions().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            tv_Terms_Fsp.movementMethod = LinkMovementMethod.getInstance()
            tv_Terms_Fsp.text = str
            // The terms checkbox stays disabled until the link is tapped; the span's onClick is
            // the only place here that enables it.
            tnC_AppCompatCheckBox.isEnabled = false

            tintRadioButton(radioButtonTrainerResourceCenters)
            tintRadioButton(radioButtonTrainerPartnerAgencies)
            tintRadioButton(radioButtonTrainerCollaboratedAcademia)
            tintRadioButton(radioButtonGovernmentSector)
            tintRadioButton(radioButtonPrivateSector)
            tintRadioButton(radioButtonGovernmentCategory)
            tintRadioButton(radioButtonContractualCategory)
            tintRadioButton(radioButtonPrivateRoleItes)
            tintRadioButton(radioButtonPrivateRoleNonItes)
            tintRadioButton(radioButtonPrivateSelfEmployed)
            tintRadioButton(radioButtonPrivateSalaried)
            tintRadioButton(radioButtonHaveAnIntern)
            tintRadioButton(radioButtonHaveAJobOffer)
            tintRadioButton(radioButtonHaveNoJobOffer)
            tintRadioButton(radioButtonEmployeePreviouslyYes)
            tintRadioButton(radioButtonEmployeePreviouslyNo)

            hideKeyboard()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in initializeCommon ==>> ${e.message}")
            }
        }
    }
    /**
     * Guards the lateinit presenter so reading it before injection does not throw.
     */
    private fun hasPresenter(): Boolean = ::mPresenter.isInitialized

    /**
     * popupItems and selectedIds are parallel lists: the label and icon at the same index form one
     * option, in the order camera, gallery, files. Both are cleared first so repeated calls do not
     * duplicate entries. When either list is null, nothing is added to it.
     */
    private fun prepareUploadingOptionList() {
        try {
            popupItems?.clear()
            selectedIds?.clear()
            popupItems?.add(getCameraOptionStr())
            selectedIds?.add(R.drawable.ic_create_card_camera)
            popupItems?.add(getGalleryLabel())
            selectedIds?.add(R.drawable.ic_create_card_gallery)
            popupItems?.add(getFilesLabel())
            selectedIds?.add(R.drawable.ic_card_create_file_folder)
            uploadPopupAdapter?.setData(popupItems, selectedIds)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in prepareUploadingOptionList ==>> ${e.message}")
            }
        }
    }

    companion object {

        fun create(): FspDeclarationFragment {
            return FspDeclarationFragment()
        }

        /**
         * With no listener attached, the activity is not closed, but the dialog is still
         * dismissed.
         */
        private fun closeAndDismiss(fspDeclarationFragment: FspDeclarationFragment, dialog: Dialog) {
            fspDeclarationFragment.listener?.closeActivity()
            dialog.dismiss()
        }
    }
}
