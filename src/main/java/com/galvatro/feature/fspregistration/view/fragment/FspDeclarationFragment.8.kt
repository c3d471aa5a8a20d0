package com.galvatro.feature.fspregistration.view.fragment

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.BlendMode
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.FspInfoModel
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.Util
import com.galvatro.feature.fspregistration.view.viewgroup.FspSelfDeclarationView
import com.galvatro.util.FilestackUtil
import com.galvatro.util.ImageUtil
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.newrelic.agent.android.instrumentation.Instrumented

import de.greenrobot.event.EventBus

import java.io.File
import java.util.Locale

import javax.inject.Inject

import kotlin.jvm.JvmField

import timber.log.Timber

@Instrumented
class FspDeclarationFragment : LoadDataFragment(), UploadPopupAdapter.UploadPopupAdapterListener, FspSelfDeclarationView {

    @BindView(R.id.first_screen_title)
    lateinit var mFirstScreenTitle: AppCompatTextView

    @BindView(R.id.fsp_back_arrow)
    lateinit var mBackArrowIV: AppCompatImageView

    @BindView(R.id.fsp_upload_attachment)
    lateinit var mUploadAttachment: AppCompatImageView

    @BindView(R.id.fsp_upload_attachment_label)
    lateinit var mUploadAttachmentName: AppCompatTextView

    @BindView(R.id.upload_divider_attachment)
    lateinit var mUploadAttachmentDivider: View

    @BindView(R.id.btn_next)
    lateinit var mBtnNext: AppCompatButton

    @BindView(R.id.upload_container)
    lateinit var mUploadContainer: ConstraintLayout

    @BindView(R.id.btn_upload)
    lateinit var mUploadButton: MaterialButton

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary: Int = 0

    @Inject
    lateinit var mEventBus: EventBus

    @BindView(R.id.rbtn_fsp_employed_previously_yes)
    lateinit var mRadioButtonEmployeePreviouslyYes: RadioButton

    @BindView(R.id.rbtn_fsp_have_a_job_offer)
    lateinit var mRadioButtonHaveAJobOffer: RadioButton

    @BindView(R.id.rbtn_fsp_employed_previously_no)
    lateinit var mRadioButtonEmployeePreviouslyNo: RadioButton

    @BindView(R.id.rbtn_fsp_government_category)
    lateinit var mRadioButtonGovernmentCategory: RadioButton

    @BindView(R.id.rbtn_fsp_contractual_category)
    lateinit var mRadioButtonContractualCategory: RadioButton

    @BindView(R.id.rbtn_fsp_government_sector)
    lateinit var mRadioButtonGovernmentSector: RadioButton

    @BindView(R.id.unemployee_container)
    lateinit var mUnEmployeeContainer: ConstraintLayout

    @BindView(R.id.fsp_step_title)
    lateinit var mFspStepTitle: AppCompatTextView

    @BindView(R.id.et_university_name)
    lateinit var mEtUniversityName: AppCompatEditText

    @BindView(R.id.university_error)
    lateinit var mUniversityErrorMsg: AppCompatTextView

    @BindView(R.id.et_student_joining_date_name)
    lateinit var mEtStudentJoiningDateName: AppCompatEditText

    @BindView(R.id.et_student_designation_name)
    lateinit var mEtStudentDesignationName: AppCompatEditText

    @BindView(R.id.et_student_offer_letter_date_name)
    lateinit var mEtStudentOfferLetterDateName: AppCompatEditText

    @BindString(R.string.goi_not_eligible_msg)
    lateinit var mStringGOINotEligibleMsg: String

    @BindString(R.string.goi_eligible_title)
    lateinit var mStringGOIEligibleTitle: String

    @BindString(R.string.ok)
    lateinit var mStringOk: String

    @BindString(R.string.fsp_terms_and_conditions_url)
    lateinit var mStringFspTermsConditionsURl: String

    @BindString(R.string.fsp_terms_error_msg)
    lateinit var mStringFspTermsErrorMsg: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mUploadFailureMessage: String

    @BindString(R.string.fsp_student_job_upload_photo_desc)
    lateinit var mStringStudentJobUpload: String

    @BindString(R.string.next_button_text)
    lateinit var mStringNext: String

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWenWrong: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.post_insight_files)
    lateinit var mFilesLabel: String

    @BindString(R.string.select_text)
    lateinit var mStringSelectNoAstrix: String

    @BindView(R.id.qualification_error)
    lateinit var mQualificationErrorMsg: AppCompatTextView

    @BindView(R.id.pb_otherDetails_nextProgress)
    lateinit var mProgressNextButton: ProgressBar

    private var fspInfo: FspInfoModel? = null

    private var jobProof: Filestack? = null

    private var bottomSheetDialog: BottomSheetDialog? = null

    private var buttonTintColor: Int = 0

    private var context: Context? = null

    private var unbinder: Unbinder? = null

    private var user: User? = null

    private var sessionManager: SessionManagerService? = null

    /**
     * The unchecked state takes mColorTextSecondary and the checked state takes buttonTintColor.
     * State sets are matched in order, and the first match wins.
     */
    fun RadioButton.tintRadioButton() {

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
            // BlendMode exists only from API 29 (Q). Older devices get the PorterDuff equivalent.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> buttonTintBlendMode =
                BlendMode.SRC_IN
            else -> buttonTintMode = PorterDuff.Mode.SRC_IN
        }

        // Forces a redraw so the new tint shows at once.
        invalidate()
    }

    fun AppCompatCheckBox.tintCheckBox() {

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
     * A null pdfFilePath makes File() throw NullPointerException. The catch below swallows it, so
     * the user sees no message.
     */
    fun handlePdfSelection(pdfFilePath: String?, data: Uri?) {
        try {
            val file = File(pdfFilePath)
            // Files must be smaller than 2 MB
            if (file.length() < 2097152L) {
                val selections = ArrayList<Selection>()
                val selection = ImageUtil.fromUri(context, data)
                // The match is case-insensitive, so a subtitle containing "PDF" or "Pdf" passes. A
                // null subtitle, or one without "pdf", shows the validation message instead.
                if (selection.subtitle != null &&
                        selection.subtitle!!.lowercase(Locale.getDefault())?.contains("pdf") == true
                ) {
                    // This is a second check against the same 2097152 limit, using the index of
                    // the Selection built from the Uri. Failing it shows the same size message as
                    // the file-length check.
                    if (selection.index < 2097152) {
                        mUploadButton.visibility = View.GONE

                        mUploadAttachmentName.visibility = View.VISIBLE
                        mUploadAttachment.setImageDrawable(pdfTypeDrawable)
                        // FIT_XY stretches the PDF icon to the view's bounds. Photos use
                        // CENTER_CROP instead.
                        mUploadAttachment.scaleType = ImageView.ScaleType.FIT_XY
                        mUploadAttachment.visibility = View.VISIBLE
                        mUploadAttachmentDivider.visibility = View.VISIBLE
                        uploadHintDivider.visibility = View.GONE

                        selections.add(selection)
                        val filePath = FilestackUtil.getFilePath(context, user)
                        // Util is initialized with the user's file path on every selection, before
                        // the upload service starts.
                        Util.initialize(filePath, null)
                        startUploadService(selections)
                        showLoading()
                    } else {
                        displayMessage(maxSizeCrossedMessage)
                    }
                } else {
                    displayMessage(pdfFileValidationMessage)
                }
            } else {
                displayMessage(maxSizeCrossedMessage)
            }
        } catch (e: Exception) {
            // Failures are logged only when the flag is set; otherwise nothing is recorded.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setFilesPath ==>> " + e.message)
            }
        }
    }

    /**
     * fspInfo is replaced even when null, then the category lists are rebuilt.
     */
    override fun showFspInfo(fspInfoModel: FspInfoModel?) {
        fspInfo = fspInfoModel
        populateCategoryLists()
    }

    /**
     * A null or empty message falls back to the generic error string.
     */
    override fun showMessage(message: String?) {
        message?.let {
            it.takeIf { it.isNotEmpty() }?.let {
                displayMessage(message)
            } ?: run {
                displayMessage(mStringSomethingWenWrong)
            }
        } ?: displayMessage(mStringSomethingWenWrong)
    }

    fun handleImageSelection(imagePath: String?) {
        // A null imagePath throws NullPointerException here. Nothing in this method catches it, so
        // it reaches the caller.
        val file = File(imagePath)
        // Images must be smaller than 2 MB
        if (file.length() < 2097152L) {
            val selections = ArrayList<Selection>()
            val selection = ImageUtil.fromFile(File(imagePath))

            mUploadButton.visibility = View.GONE

            mUploadAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
            // decodeFile returns null for an undecodable file, which clears the preview image.
            mUploadAttachment.setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))
            mUploadAttachment.visibility = View.VISIBLE

            mUploadAttachmentName.visibility = View.VISIBLE
            mUploadAttachmentDivider.visibility = View.VISIBLE
            uploadHintDivider.visibility = View.GONE

            selections.add(selection)
            val filePath = FilestackUtil.getFilePath(context, user)
            Util.initialize(filePath, null)
            startUploadService(selections)
            showLoading()
        } else {
            displayMessage(maxSizeCrossedMessage)
        }
    }

    /**
     * The key is copied only when jobProof already exists. A null filestack is ignored.
     */
    override fun showFilestackUploaded(filestack: Filestack?) {
        if (filestack != null) {
            jobProof?.key = filestack.key
        }
    }

    /**
     * This re-enables Next and hides its spinner, the reverse of enableSubmit.
     */
    override fun clearForm() {
        mBtnNext.isEnabled = true
        mProgressNextButton.visibility = View.GONE
    }

    /**
     * This disables Next and shows the spinner, so Next can't be pressed again until clearForm
     * runs.
     */
    override fun enableSubmit() {
        mBtnNext.isEnabled = false
        mProgressNextButton.visibility = View.VISIBLE
    }


}
