package com.galvatro.feature.fspregistration.view.fragment

import android.view.View
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindString
import butterknife.BindView
import com.galvatro.R
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter
import com.galvatro.feature.fspregistration.view.viewgroup.FspSelfDeclarationView
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.newrelic.agent.android.instrumentation.Instrumented
import de.greenrobot.event.EventBus
import javax.inject.Inject

/**
 * Declaration step of FSP registration. It receives bottom sheet picks through
 * UploadPopupAdapterListener and submit errors through FspSelfDeclarationView.
 */
@Instrumented
class FspDeclarationFragment : LoadDataFragment(),
    UploadPopupAdapter.UploadPopupAdapterListener, FspSelfDeclarationView {

    /**
     * While this is null, option selections are not forwarded anywhere.
     */
    private var listener: FspDeclarationListener? = null

    /**
     * Filled by injection; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Bound views and strings are lateinit, so they can only be read after binding has run.
     */
    @BindView(R.id.fsp_back_arrow)
    lateinit var mBackArrowIV: AppCompatImageView

    @BindView(R.id.fsp_step_title)
    lateinit var mFspStepTitle: AppCompatTextView

    @BindView(R.id.first_screen_title)
    lateinit var mFirstScreenTitle: AppCompatTextView

    @BindView(R.id.rbtn_fsp_have_a_job_offer)
    lateinit var mRadioButtonHaveAJobOffer: RadioButton

    @BindView(R.id.rbtn_fsp_have_an_intern)
    lateinit var mRadioButtonHaveAnIntern: RadioButton

    @BindView(R.id.rbtn_fsp_have_no_job_offer)
    lateinit var mRadioButtonHaveNoJobOffer: RadioButton

    @BindView(R.id.et_joining_date_name)
    lateinit var mEtJoiningDateName: AppCompatEditText

    @BindView(R.id.et_student_company_name)
    lateinit var mEtStudentCompanyName: AppCompatEditText

    @BindView(R.id.et_student_designation_name)
    lateinit var mEtStudentDesignationName: AppCompatEditText


    @BindView(R.id.et_student_joining_date_name)
    lateinit var mEtStudentJoiningDateName: AppCompatEditText
    @BindView(R.id.et_student_offer_letter_date_name)
    lateinit var mEtStudentOfferLetterDateName: AppCompatEditText

    @BindView(R.id.btn_next)
    lateinit var mBtnNext: AppCompatButton

    @BindString(R.string.post_insight_files)
    lateinit var mFilesLabel: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mUploadFailureMessage: String


    @BindString(R.string.select_text)
    lateinit var mStringSelectNoAstrix: String

    @BindView(R.id.course_error)
    lateinit var mCourseErrorMsg: AppCompatTextView

    @BindView(R.id.category_container)
    lateinit var mCategoryContainer: ConstraintLayout

    @BindView(R.id.rbtn_fsp_government_category)
    lateinit var mRadioButtonGovernmentCategory: RadioButton

    @BindView(R.id.rbtn_fsp_government_sector)
    lateinit var mRadioButtonGovernmentSector: RadioButton

    @BindView(R.id.company_container)
    lateinit var mCompanyContainer: ConstraintLayout

    @BindView(R.id.rbtn_fsp_private_sector)
    lateinit var mRadioButtonPrivateSector: RadioButton

    @BindView(R.id.rbtn_fsp_private_role_ites)
    lateinit var mRadioButtonPrivateRoleItes: RadioButton

    @BindView(R.id.rbtn_fsp_private_role_non_ites)
    lateinit var mRadioButtonPrivateRoleNonItes: RadioButton

    @BindView(R.id.rbtn_fsp_private_salaried)
    lateinit var mRadioButtonPrivateSalaried: RadioButton

    @BindView(R.id.et_university_name)
    lateinit var mEtUniversityName: AppCompatEditText

    @BindView(R.id.co_center_error)
    lateinit var mCoLeadCenterErrorMsg: AppCompatTextView

    @BindView(R.id.upload_error)
    lateinit var mUploadErrorMsg: AppCompatTextView

    @BindView(R.id.upload_container)
    lateinit var mUploadContainer: ConstraintLayout

    @BindView(R.id.upload_photo_title_label)
    lateinit var mUploadPhotoTitleLabel: AppCompatTextView

    @BindView(R.id.upload_divider_hint)
    lateinit var mUploadHintDivider: View

    @BindView(R.id.fsp_cancel_tv)
    lateinit var mCancelButtonTV: AppCompatTextView

    // camera
    @BindString(R.string.post_insight_camera_option) lateinit var mCameraOptionStr: String

    @BindString(R.string.fsp_upload_photo_desc)
    lateinit var mStringEmpolyedUpload: String

    @BindString(R.string.next_button_text)
    lateinit var mStringNext: String

    @BindString(R.string.fsp_terms_error_msg)
    lateinit var mStringFspTermsErrorMsg: String

    @BindString(R.string.ok)
    lateinit var mStringOk: String

    @BindString(R.string.goi_eligible_title)
    lateinit var mStringGOIEligibleTitle: String

    @BindString(R.string.goi_not_eligible_msg)
    lateinit var mStringGOINotEligibleMsg: String

    @BindString(R.string.fsp_terms_and_conditions)
    lateinit var mStringFspTermsConditions: String

    @BindString(R.string.fsp_terms_and_conditions_url)
    lateinit var mStringFspTermsConditionsURl: String

    /**
     * Held so the sheet can be dismissed once an option is chosen.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Titles of the bottom sheet options, in the same order as the adapter's positions.
     */
    private var popupItems: List<String>? = null

    /**
     * A null message shows nothing.
     */
    override fun showSubmitError(message: String?) {
        message?.let {
            showMessage(message)
        }
    }

    /**
     *Handling bottom sheet clicks
     */
    override fun onPopupItemSelected(position: Int) {
        // The sheet is closed before the selection is passed on. A null dialog, or one already
        // hidden, is left alone.
        bottomSheetDialog.let {
            if (it.isNotNull()) {
                if (it?.isShowing == true)
                    bottomSheetDialog?.dismiss()
            }
        }
        // With no popupItems set, the selection is dropped and the listener is not called.
        popupItems?.let {
            // The position indexes straight into popupItems, so the list must match the adapter's
            // rows; an out-of-range position throws IndexOutOfBoundsException.
            val itemTitle: String = it[position]
            // Every pick is reported as an image upload, never as a PDF.
            listener?.onOptionSelected(itemTitle, isImageUpload = true, isPdfUpload = false)
        }
    }

}
