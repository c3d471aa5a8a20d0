package com.galvatro.feature.fspregistration.view.fragment

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import butterknife.BindView
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.FspCategoryInfo
import com.galvatro.domain.model.FspResourceCenter
import com.galvatro.domain.model.PostFspEligibilityDetails
import com.galvatro.domain.model.User
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.fspregistration.view.viewgroup.FspSelfDeclarationView
import com.galvatro.feature.onboardingV2.view.fragment.AdditionalInfoBottomSheetDialog
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.ArrayList
import java.util.Calendar
import timber.log.Timber

/**
 * Fragment for the FSP self-declaration form. It checks the employment or offer details and the
 * uploaded job proof, and writes the values it accepts into eligibilityDetails before the
 * presenter submits.
 */
@Instrumented
class FspDeclarationFragment : LoadDataFragment(), UploadPopupAdapter.UploadPopupAdapterListener,
    FspSelfDeclarationView {

    private var context: Context? = null
    private var isSubmitted: Boolean = false
    /**
     * These flags are nullable, but they are always compared with == true, so null counts the same
     * as false.
     */
    private var haveJobOffer: Boolean? = false
    private var previouslyEmployed: Boolean? = false
    private var govtJobCategories: List<FspCategoryInfo>? = null
    private var privateJobCategories: List<FspCategoryInfo>? = null
    private var declarationAccepted: Boolean? = false
    private var leadCenterNames: ArrayList<String> = ArrayList()
    private var selectedCoLeadCenter: String? = null
    private var eligibilityDetails: PostFspEligibilityDetails? = null
    private var jobProof: Filestack? = null
    private var centerPosition: Int = 0

    /**
     * When previouslyEmployed is true, the result comes only from validateJobDetails. Otherwise
     * the form is valid only if the declaration is accepted.
     */
    private fun isEmploymentValid(): Boolean {
        if (previouslyEmployed == true) {
            eligibilityDetails?.previouslyEmployed = previouslyEmployed
            return validateJobDetails()
        } else if (previouslyEmployed != true) {
            eligibilityDetails?.previouslyEmployed = previouslyEmployed
        }
        return if (declarationAccepted == true) {
            true
        } else {
            termsErrorMsg.visibility = View.VISIBLE
            false
        }
    }

    // jobSector 0 stands for a private job, any other value for a government job
    private fun validateJobSectorDetails(jobSector: Int): Boolean {
        return if (!eTSelectJobType.text.isNull() && PresentationUtility.hasText(eTSelectJobType.text.toString().trim())) {
            if (jobSector == 0) {
                // The category id is found by exact title match against the field text. If there
                // is no match, or the list is null, the stored id becomes null.
                eligibilityDetails?.privateJobType = privateJobCategories?.firstOrNull {
                    it.title == eTSelectJobType.text?.toString()
                }?.id
            } else {
                eligibilityDetails?.govtJobType = govtJobCategories?.firstOrNull {
                    it.title == eTSelectJobType.text?.toString()
                }?.id
            }

            if (!etEmployerName.text.isNull() && PresentationUtility.hasText(
                    etEmployerName.text.toString().trim())) {
                // The check uses trimmed text, but the untrimmed text is what gets stored.
                eligibilityDetails?.companyName = etEmployerName.text?.toString()

                if (!etDesignationName.text.isNull() && PresentationUtility.hasText(
                        etDesignationName.text.toString().trim())) {
                    eligibilityDetails?.designation = etDesignationName.text?.toString()

                    if (!etJoiningDateName.text.isNull() && PresentationUtility.hasText(etJoiningDateName.text.toString().trim())) {
                        eligibilityDetails?.dateOfJoining = etJoiningDateName.text?.toString()

                        if (jobProof.isNotNull()) {
                            eligibilityDetails?.jobProof = jobProof
                            if (declarationAccepted == true) {
                                true
                            } else {
                                termsErrorMsg.visibility = View.VISIBLE
                                false
                            }
                        } else {
                            // mUploadErrorMsg is a lateinit ButterKnife binding. Checking
                            // isInitialized avoids an UninitializedPropertyAccessException if this
                            // runs before binding.
                            if (::mUploadErrorMsg.isInitialized) {
                                mUploadErrorMsg.visibility = View.VISIBLE
                            }
                            false
                        }
                    } else {
                        etJoiningDateName.requestFocus()
                        joiningDateErrorMsg.visibility = View.VISIBLE
                        false
                    }
                } else {
                    etDesignationName.requestFocus()
                    designationErrorMsg.visibility = View.VISIBLE
                    false
                }
            } else {
                etEmployerName.requestFocus()
                employerErrorMsg.visibility = View.VISIBLE
                false
            }
        } else {
            eTSelectJobType.requestFocus()
            jobTypeErrorMsg.visibility = View.VISIBLE
            false
        }
    }

    /**
     * This is the same ordered chain for the offer path: company, designation, offer letter date,
     * joining date, job proof, then declaration. It has the same partial-write behaviour.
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
                                termsErrorMsg.visibility = View.VISIBLE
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
                        studentJoiningDateErrorMsg.visibility = View.VISIBLE
                        false
                    }
                } else {
                    etStudentOfferLetterDateName.requestFocus()
                    studentOfferDateErrorMsg.visibility = View.VISIBLE
                    false
                }
            } else {
                etStudentDesignationName.requestFocus()
                studentDesignationErrorMsg.visibility = View.VISIBLE
                false
            }
        } else {
            etStudentCompanyName.requestFocus()
            studentCompanyErrorMsg.visibility = View.VISIBLE
            false
        }
    }

    private var unbinder: Unbinder? = null
    private var user: User? = null

    private var calendar: Calendar? = null

    @BindView(R.id.upload_error) lateinit var mUploadErrorMsg: AppCompatTextView

    private var dateSetListener: DatePickerDialog.OnDateSetListener? = null
    private var endDateListener: DatePickerDialog.OnDateSetListener? = null

    private var bottomSheetDialog: BottomSheetDialog? = null
    private var centerBottomSheet: FspCenterBottomSheetDialog? = null

    private fun submitForm() {
        presenter.submitDeclaration()
    }

    /**
     * If context is null, nothing is registered and no upload results will arrive. Exceptions are
     * only logged, and only when enableFlag is set.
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
        override fun onReceive(context: Context, intent: Intent) {
            val status: String? = intent.getStringExtra("status")
            val selection: Selection? = intent.getParcelableExtra("selection")
            val fileLink: FileLink? = intent.getSerializableExtra("fileLink") as? FileLink
            if (fileLink.isNotNull()) {
                val filestack = CardCreateExtensionUtil.buildFilestack(selection, fileLink)
                // URLs longer than 2048 characters are rejected; for example, a 2049-character URL
                // shows the info dialog and removes the attachment. In that case jobProof keeps
                // its previous value.
                if (filestack.url.length <= 2048) {
                    jobProof = filestack
                    val links = FilestackUtil.buildFileUrl(this@FspDeclarationFragment.context, fileLink?.handle, user)
                    // jobProof is already set at this point. If no links are built, the presenter
                    // is not told and the upload error stays visible.
                    if (links.isNotNullOrEmpty()) {
                        presenter.onJobProofUploaded(links)
                        if (this@FspDeclarationFragment::mUploadErrorMsg.isInitialized) {
                            mUploadErrorMsg.visibility = View.GONE
                        }
                    }
                } else {
                    DialogBuilderUtil.showFspEligibleInfoDialog(this@FspDeclarationFragment.context, supportOnly2048Characters, "",
                        buttonTintColor) { dialog: Dialog -> dialog.dismiss() }
                    removeOnAttachment()
                }
            }

            // This check is separate from the fileLink branch. A missing status, or one not
            // starting with "complete" (ignoring case), reports failure and removes the
            // attachment, even if a fileLink was handled above.
            if (status == null || !status.startsWith("complete", true)) {
                forwardStatus(uploadFailureMessage)
                removeOnAttachment()
            }
            // Loading is hidden on every broadcast, whether it succeeded or failed.
            hideLoading()
        }
    }

    private val technologyListener = object : FspTechnologyBottomSheetDialog.FspTechnologyBottomSheetDialogListener {
        // The lead and co-lead centers depend on the technology, so choosing a technology clears
        // both and builds a new center sheet from this resource center's centers.
        override fun onResourceCenterSelected(position: Int, fspResourceCenter: FspResourceCenter) {
            eTTrainerSelectTechnology.setText(fspResourceCenter.technology)
            eTTrainerSelectLeadCenter.setText("")
            eTTrainerSelectCoLeadCenter.setText("")
            selectedCoLeadCenter = fspResourceCenter.technology
            selectedCourseName = ""
            coLeadCenter = ""
            // The list is replaced, not cleared, and holds at most the one lead center.
            leadCenterNames = ArrayList()
            fspResourceCenter.leadCenter?.let { leadCenterNames.add(it) }
            centerBottomSheet = FspCenterBottomSheetDialog(context, fspResourceCenter.centers,
                stringSelectNoAstrix, centerDialogTitle, centerListener)
            technologyBottomSheetDialog?.dismiss()
        }
    }

    private val leadCenterListener = object : AdditionalInfoBottomSheetDialog.AdditionalInfoBottomSheetDialogListener {
        override fun onItemSelected(position: Int, selectedText: String) {
            // The co-lead center depends on the lead center, so it is cleared here.
            eTTrainerSelectLeadCenter.setText(selectedText)
            eTTrainerSelectCoLeadCenter.setText("")
            coLeadCenter = ""
            selectedCourseName = selectedText
            additionalInfoBottomSheetDialog?.dismiss()
        }
    }

    private val centerListener = object : FspCenterBottomSheetDialog.FspCenterBottomSheetDialogListener {
        override fun onCenterSelected(position: Int, selectedText: String) {
            eTTrainerSelectCoLeadCenter.setText(selectedText)
            coLeadCenter = selectedText
            // This is the position in the dialog's list, not an id taken from the center data.
            resourceCenterId = position
            centerBottomSheet?.dismiss()
        }
    }

    private val qualificationListener = object : FspCategoryBottomSheetDialog.FspCategoryBottomSheetDialogListener {
        override fun onCategorySelected(position: Int, selectedText: String) {
            eTQualificationName.setText(selectedText)
            selectedInstitutionName = selectedText
            categoryBottomSheetDialog?.dismiss()
        }
    }

    private val governmentJobListener = object : FspCategoryBottomSheetDialog.FspCategoryBottomSheetDialogListener {
        override fun onCategorySelected(position: Int, selectedText: String) {
            eTSelectJobType.setText(selectedText)
            // Only the title is kept here. validateJobSectorDetails maps it to a category id by
            // title.
            govtJobType = selectedText
            jobTypeErrorMsg.visibility = View.GONE
            categoryBottomSheetDialog?.dismiss()
        }
    }

    private val privateJobListener = object : FspCategoryBottomSheetDialog.FspCategoryBottomSheetDialogListener {
        override fun onCategorySelected(position: Int, selectedText: String) {
            eTSelectJobType.setText(selectedText)
            // The private job title is kept in selectedCenterName. The id is resolved later by
            // title.
            selectedCenterName = selectedText
            jobTypeErrorMsg.visibility = View.GONE
            categoryBottomSheetDialog?.dismiss()
        }
    }
}
