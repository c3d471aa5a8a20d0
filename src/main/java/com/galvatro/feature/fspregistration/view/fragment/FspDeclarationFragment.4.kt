package com.galvatro.feature.fspregistration.view.fragment

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import androidx.appcompat.content.res.AppCompatResources
import butterknife.BindColor
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.FspEligibilityDetailsModel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter
import com.galvatro.feature.fspregistration.view.viewgroup.FspSelfDeclarationView
import com.galvatro.feature.onboardingV2.view.fragment.AdditionalInfoBottomSheetDialog
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.SystemUtil
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.jvm.JvmField
import timber.log.Timber

/**
 * Self-declaration step of the FSP registration flow. applicantType 0, 1, 2 and 3 match the
 * intern, employed, unemployed and trainer labels, and fields are refilled from
 * eligibilityDetailsModel only when its stored label matches the chosen type.
 */
@Instrumented
class FspDeclarationFragment : LoadDataFragment(), UploadPopupAdapter.UploadPopupAdapterListener, FspSelfDeclarationView {

    @BindColor(R.color.white) @JvmField var mColorWhite = 0

    private var context: Context? = null

    private var unbinder: Unbinder? = null
    private var eligibilityDetailsModel: FspEligibilityDetailsModel? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var categoryBottomSheet: FspCategoryBottomSheetDialog? = null
    private var technologyBottomSheet: FspTechnologyBottomSheetDialog? = null
    private var additionalInfoBottomSheet: AdditionalInfoBottomSheetDialog? = null
    private var centerBottomSheet: FspCenterBottomSheetDialog? = null
    private var jobProof: Filestack? = null

    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null
    private var intern: Boolean = false
    private var applicantType: Int = 0
    private var selectedCoLeadCenter: String? = null
    private var leadCenter: String? = null
    private var coLeadCenter: String? = null
    private var resourceCenterId: Int = 0
    private var dataLoaded = false
    private var isApplicantTypeSet = false
    private var educationalQualification: String? = null
    private var privateJobSelection: String? = null
    private var governmentJobSelection: String? = null
    private var haveJobOffer: Boolean? = null
    private var jobOfferAnswer: Boolean? = null
    private var govtJobCategory = 0
    private var buttonTintColor = 0
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var leadCenterNames: ArrayList<String>

    /**
     * Shows the containers for the chosen applicant type and prefills them. An unknown type only
     * flips the cancel/back buttons and shows no container. Exceptions are swallowed and only
     * logged when LOG_ENABLED, so views made visible before the failure stay visible.
     */
    private fun redirectToNextStep(applicantType: Int) {
        try {
            // Set before the type switch, so it is true even when the type matches no branch or an
            // exception follows.
            isApplicantTypeSet = true
            cancelButtonTV.visibility = View.GONE
            backArrowIV.visibility = View.VISIBLE

            // show the views for the selected applicant type
            when (applicantType) {
                1 -> {
                    this.applicantType = 1
                    // Every branch resets dataLoaded to false after a type is chosen.
                    dataLoaded = false
                    fspStepTitle.text = selfDeclaration
                    categoryContainer.visibility = View.VISIBLE
                    employeeContainer.visibility = View.VISIBLE
                    governmentSectorContainer.visibility = View.VISIBLE
                    uploadContainer.visibility = View.VISIBLE
                    uploadPhotoTitleLabel.text = stringEmpolyedUpload
                    // These defaults are set before fillEmployedFields so a stored value can
                    // override them. Checking a button in a RadioGroup unchecks its siblings, so
                    // the stored choice wins when a button matches.
                    radioButtonGovernmentSector.isChecked = true
                    radioButtonGovernmentCategory.isChecked = true
                    // Refill only when the saved declaration is for the same applicant type.
                    // Otherwise jobProof is cleared so a proof saved under another type is not
                    // submitted with this one.
                    if (eligibilityDetailsModel?.applicantType == context?.getString(R.string.fsp_employed_label)) {
                        fillEmployedFields()
                    } else jobProof = null
                    // Next is enabled whether or not anything was prefilled.
                    enableNextButton()
                }
                2 -> {
                    this.applicantType = 2
                    dataLoaded = false
                    fspStepTitle.text = selfDeclaration
                    categoryContainer.visibility = View.VISIBLE
                    governmentSectorContainer.visibility = View.VISIBLE
                    unEmployeeContainer.visibility = View.VISIBLE
                    uploadPhotoTitleLabel.text = stringEmpolyedUpload
                    // The default is "No" for previously employed. fillUnemployedFields overrides
                    // it from the stored flag.
                    radioButtonEmployeePreviouslyNo.isChecked = true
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
                    trainerContainer.visibility = View.VISIBLE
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
                    studentContainer.visibility = View.VISIBLE
                    uploadPhotoTitleLabel.text = stringInternUpload
                    uploadContainer.visibility = View.VISIBLE
                    // The default is "no job offer". fillInternFields overrides it when isIntern
                    // is set.
                    radioButtonHaveNoJobOffer.isChecked = true
                    if (eligibilityDetailsModel?.applicantType == context?.getString(R.string.fsp_intern_label)) {
                        fillInternFields()
                    } else jobProof = null
                    enableNextButton()
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.LOG_ENABLED) Timber.e("Exception caught in redirectToNextStepOFDeclaration ==>> " + e.message)
        }
    }

    private fun setActionBar() {
        try {
            // A missing user falls back to organization id 0 for header styling.
            ActionBarUtil.setupActionBar(context, null, true, null, user?.organizationId ?: 0)
            ActionBarUtil.setLayoutBackground(context, headerLayoutContainer, null, user?.organizationId ?: 0)
            cancelButtonTV.setTextColor(ActionBarUtil.getHeaderTextColor(context, null, user?.organizationId ?: 0))
            // Without a context, the back arrow keeps its untinted image.
            context?.let {
                val drawable = AppCompatResources.getDrawable(it, R.drawable.back_arrow)
                backArrowIV.setImageDrawable(ActionBarUtil.tintDrawable(drawable, ActionBarUtil.getHeaderTextColor(it, null, user?.organizationId ?: 0)))
            }
            firstScreenTitle.setTextColor(ActionBarUtil.getHeaderTextColor(context, null, user?.organizationId ?: 0))
        } catch (e: Exception) {
            if (EdDataConstant.LOG_ENABLED) Timber.e("Exception caught in setActionBar ==>> " + e.message)
        }
    }

    private fun fillEmployedFields() {
        eligibilityDetailsModel?.let {
            it.educationalQualification?.let { data ->
                educationalQualification = data
                ETQualificationName.setText(data)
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

        // Each radio button's text is compared with equals against the stored jobSector. With no
        // match, the government default checked earlier stays selected.
        val radioJobSectors = radioGroupJobSector.childCount
        var i = 0
        if (radioJobSectors > 0) {
            while (i < radioJobSectors) {
                val current = radioGroupJobSector.getChildAt(i)
                if (current is RadioButton) {
                    if (current.text == eligibilityDetailsModel?.jobSector) {
                        current.isChecked = true
                    }
                }
                i++
            }
        }

        val radioCategories = radioGroupPrivateCategory.childCount
        var j = 0
        if (radioCategories > 0) {
            while (j < radioCategories) {
                val current = radioGroupPrivateCategory.getChildAt(j)
                if (current is RadioButton) {
                    // This is a case-sensitive substring match, not equality. If several buttons
                    // contain the stored category, the last one checked stays checked.
                    if (current.text.contains(eligibilityDetailsModel?.privateJobCategory.toString(), false)) {
                        current.isChecked = true
                    }
                }
                j++
            }
        }

        val natureOfRoles = radioGroupPrivateRole.childCount
        var k = 0
        if (natureOfRoles > 0) {
            while (k < natureOfRoles) {
                val current = radioGroupPrivateRole.getChildAt(k)
                if (current is RadioButton) {
                    if (current.text == eligibilityDetailsModel?.natureOfRole) {
                        current.isChecked = true
                    }
                }
                k++
            }
        }

        val radioJobCategories = radioGroupEmployeeCategory.childCount
        var l = 0
        if (radioJobCategories > 0) {
            while (l < radioJobCategories) {
                val current = radioGroupEmployeeCategory.getChildAt(l)
                if (current is RadioButton) {
                    if (current.text == eligibilityDetailsModel?.govtJobCategory) {
                        current.isChecked = true
                    }
                }
                l++
            }
        }

        // privateJobType and govtJobType share ETSelectJobType. If both are set, govtJobType runs
        // second and its text is the one shown.
        eligibilityDetailsModel?.privateJobType?.let {
            ETSelectJobType.setText(it)
            privateJobSelection = it
        }

        eligibilityDetailsModel?.govtJobType?.let {
            ETSelectJobType.setText(it)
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

        // The proof is shown only when it has a filename. A mimetype containing "image" is loaded
        // and center-cropped. Any other or null mimetype shows pDFTypeDrawable stretched with
        // FIT_XY.
        eligibilityDetailsModel?.let { it ->
            it.jobProof?.let { data ->
                data.filename?.let {
                    eligibilityDetailsModel?.jobProof?.let {
                        this.jobProof = it
                        if (it.mimetype?.contains("image") == true) {
                            uploadButton.visibility = View.GONE
                            uploadAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
                            ImageUtil.getInstance().loadImage(context, it.url,
                                    uploadAttachment, false, user)
                            uploadAttachment.visibility = View.VISIBLE
                            uploadAttachmentName.visibility = View.VISIBLE
                            uploadAttachmentDivider.visibility = View.VISIBLE
                            uploadHintDivider.visibility = View.GONE
                        } else {
                            uploadButton.visibility = View.GONE
                            uploadAttachmentName.visibility = View.VISIBLE
                            uploadAttachment.setImageDrawable(pDFTypeDrawable)
                            uploadAttachment.scaleType = ImageView.ScaleType.FIT_XY
                            uploadAttachment.visibility = View.VISIBLE
                            uploadAttachmentDivider.visibility = View.VISIBLE
                            uploadHintDivider.visibility = View.GONE
                        }
                    } }
            }
        }
    }

    private fun hideKeyboard() {
        // Focus is moved to etCourseName first so the keyboard is hidden against a view that
        // currently holds focus.
        etCourseName.requestFocus()
        SystemUtil.hideKeyboard(context, etCourseName)
    }

    private fun fillInternFields() {
        eligibilityDetailsModel?.let {
            it.educationalQualification?.let { data ->
                educationalQualification = data
                ETQualificationName.setText(data)
            }

            it.specialization?.let { data ->
                etCourseName.setText(data)
            }

            it.nameOfInstitution?.let { data ->
                etUniversityName.setText(data)
            }

            // The child order in radioGroupStudentIntern is assumed to be 0 intern, 1 not intern
            // with a job offer, 2 not intern without one. If isIntern or haveJobOffer is null,
            // none of these is checked and the default from redirectToNextStep remains.
            if (it.isIntern == true) {
                val current = radioGroupStudentIntern.getChildAt(0)
                if (current is RadioButton) {
                    current.isChecked = true
                }
            } else if (it.isIntern == false && it.haveJobOffer == true) {
                val current = radioGroupStudentIntern.getChildAt(1)
                if (current is RadioButton) {
                    current.isChecked = true
                }
            } else if (it.isIntern == false && it.haveJobOffer == false) {
                val current = radioGroupStudentIntern.getChildAt(2)
                if (current is RadioButton) {
                    current.isChecked = true
                }
            }
            it.companyName?.let { data ->
                etStudentCompanyName.setText(data)
            }

            // Only a stored designation reveals the company and upload containers. A companyName
            // alone fills its field but leaves them hidden.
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
                            uploadButton.visibility = View.GONE
                            uploadAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
                            ImageUtil.getInstance().loadImage(context, it.url,
                                    uploadAttachment, false, user)
                            uploadAttachment.visibility = View.VISIBLE
                            uploadAttachmentName.visibility = View.VISIBLE
                            uploadAttachmentDivider.visibility = View.VISIBLE
                            uploadHintDivider.visibility = View.GONE
                        } else {
                            uploadButton.visibility = View.GONE
                            uploadAttachmentName.visibility = View.VISIBLE
                            uploadAttachment.setImageDrawable(pDFTypeDrawable)
                            uploadAttachment.scaleType = ImageView.ScaleType.FIT_XY
                            uploadAttachment.visibility = View.VISIBLE
                            uploadAttachmentDivider.visibility = View.VISIBLE
                            uploadHintDivider.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * The button background is re-tinted with buttonTintColor each time, so a later change to
     * buttonTintColor takes effect on the next call.
     */
    private fun enableNextButton() {
        btnNext.background = DrawableUtil.getTintedBackground(drawableButtonBackground, buttonTintColor)
        btnNext.isEnabled = true
        btnNext.setTextColor(mColorWhite)
    }

    private fun fillTrainerFields() {
        eligibilityDetailsModel?.let {
            it.educationalQualification?.let { data ->
                educationalQualification = data
                ETQualificationName.setText(data)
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

        val trainer = radioGroupTrainerCategory.childCount
        var i = 0
        if (trainer > 0) {
            while (i < trainer) {
                val current = radioGroupTrainerCategory.getChildAt(i)
                if (current is RadioButton) {
                    if (current.text == eligibilityDetailsModel?.trainerCategory) {
                        current.isChecked = true
                    }
                }
                i++
            }
        }

        // Technology, lead and co-lead centers are restored only when the resource center has an
        // id. With no id, resourceCenterId stays at its previous value.
        eligibilityDetailsModel?.resourceCenter?.let {
            it.id?.let { data ->
                resourceCenterId = data.toInt()
                eligibilityDetailsModel?.resourceCenter?.let {
                    it.technology?.let { tech ->
                        ETTrainerSelectTechnology.setText(tech)
                        selectedCoLeadCenter = tech
                    }
                }
                eligibilityDetailsModel?.resourceCenter?.let {
                    it.leadCenter?.let { lead ->
                        ETTrainerSelectLeadCenter.setText(lead)
                        leadCenter = lead
                    }
                }

                eligibilityDetailsModel?.resourceCenter?.let {
                    it.coLeadCenter?.let { coLead ->
                        ETTrainerSelectCoLeadCenter.setText(coLead)
                        coLeadCenter = coLead
                    }
                }
            }
        }
    }

    private fun fillUnemployedFields() {
        // A null isPreviouslyEmployed is treated as "No" and checks the second child.
        if (eligibilityDetailsModel?.isPreviouslyEmployed == true) {
            val employedPreviously = radioGroupEmployeePreviously.getChildAt(0)
            if (employedPreviously is RadioButton) {
                employedPreviously.isChecked = true
            }
        } else {
            val employedPreviously = radioGroupEmployeePreviously.getChildAt(1)
            if (employedPreviously is RadioButton) {
                employedPreviously.isChecked = true
            }
        }
        // The employed prefill is reused for the qualification, job and proof fields shared with
        // the unemployed form.
        fillEmployedFields()
    }

}
