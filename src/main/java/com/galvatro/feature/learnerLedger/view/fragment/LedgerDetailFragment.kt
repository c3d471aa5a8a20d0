/*
 * Shows one learner ledger entry's course, assessment and diagnostic details, and runs the flow
 * for applying for an incentive on it. A ledger given to newInstance is rendered once the views
 * are bound and the presenter is injected; each optional field either fills its value view or
 * hides its label, colon and value together. Tapping the apply button opens a bottom sheet and
 * asks the presenter for incentive amounts; the presenter answers through the LedgerDetailView
 * callbacks, which update both the screen and the open sheet through view references kept in
 * fields. The sheet's apply button is enabled only while its terms checkbox is checked. The host
 * activity supplies user, organization and brand colour through LearnerLedgerListener.
 */
package com.galvatro.feature.learnerLedger.view.fragment

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Ledger
import com.galvatro.domain.model.LedgerIncentiveAmount
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.learnerLedger.di.components.LearnerLedgerComponent
import com.galvatro.feature.learnerLedger.presenter.LedgerDetailPresenter
import com.galvatro.feature.learnerLedger.view.viewgroup.LedgerDetailView
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.kotlinExtensions.capitalize
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import timber.log.Timber
import javax.inject.Inject

/**
 * Acts as the LedgerDetailView for LedgerDetailPresenter. The presenter is attached after
 * injection and unsubscribed in onDestroyView. In between, it drives the incentive sheet through
 * onIncentiveAmountLoaded, onApplyResult, showIncentiveError and showApplyFailure.
 */
class LedgerDetailFragment : LoadDataFragment(), LedgerDetailView {

    /**
     * Holds the host activity, set in onCreate. Inflating the sheet, colour lookups, the browser
     * and dialogs all read it, and checkNotNull(context) in showIncentiveBottomSheet throws
     * IllegalStateException if onCreate never set it.
     */
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    /**
     * Stays null when the host activity does not implement LearnerLedgerListener. In that case
     * user, organization, authToken and sessionManagerService stay null and brandColor stays 0.
     */
    private var learnerLedgerListener: LearnerLedgerListener? = null
    private var organization: Organization? = null
    /**
     * Supplies organizationId for colours, the browser and dialogs; a null user makes every such
     * call fall back to 0.
     */
    private var user: User? = null
    private var sessionManagerService: SessionManagerService? = null
    private var authToken: String? = null
    /**
     * Brand colour parsed in onCreate and used for the apply button tint, the checked checkbox
     * tint and link text. Until then it is 0, which as an ARGB int is fully transparent.
     */
    private var brandColor = 0
    private var toolbarTextColor = 0
    private var themeId = 0

    /**
     * Colour for the Success status and for other statuses that are shown with a credit date.
     */
    @BindColor(R.color.shamrock_green_shade)
    @JvmField
    var mAppliedTextColor = 0

    @BindView(R.id.apply_goi_incentive_btn)
    lateinit var mApplyIncentiveBtn: AppCompatButton

    @BindView(R.id.assessment_category_colon)
    lateinit var mAssessmentCategoryColon: AppCompatTextView

    @BindView(R.id.assessment_category_label)
    lateinit var mAssessmentCategoryLabel: AppCompatTextView

    @BindView(R.id.assessment_category_value)
    lateinit var mAssessmentCategoryValue: AppCompatTextView

    @BindView(R.id.assessment_completion_date_colon)
    lateinit var mAssessmentCompletionDateColon: AppCompatTextView

    @BindView(R.id.assessment_completion_date_label)
    lateinit var mAssessmentCompletionDateLabel: AppCompatTextView

    @BindView(R.id.assessment_completion_date_value)
    lateinit var mAssessmentCompletionDateValue: AppCompatTextView

    @BindView(R.id.assessment_container)
    lateinit var mAssessmentContainer: ConstraintLayout

    @BindView(R.id.assessment_incentive_colon)
    lateinit var mAssessmentIncentiveColon: AppCompatTextView

    @BindView(R.id.assessment_incentive_label)
    lateinit var mAssessmentIncentiveLabel: AppCompatTextView

    @BindView(R.id.assessment_incentive_value)
    lateinit var mAssessmentIncentiveValue: AppCompatTextView

    @BindView(R.id.assessment_price_colon)
    lateinit var mAssessmentPriceColon: AppCompatTextView

    @BindView(R.id.assessment_price_label)
    lateinit var mAssessmentPriceLabel: AppCompatTextView

    @BindView(R.id.assessment_price_value)
    lateinit var mAssessmentPriceValue: AppCompatTextView

    @BindView(R.id.assessment_request_id_colon)
    lateinit var mAssessmentRequestIdColon: AppCompatTextView

    @BindView(R.id.assessment_request_id_label)
    lateinit var mAssessmentRequestIdLabel: AppCompatTextView

    @BindView(R.id.assessment_request_id_value)
    lateinit var mAssessmentRequestIdValue: AppCompatTextView

    @BindView(R.id.assessment_status_colon)
    lateinit var mAssessmentStatusColon: AppCompatTextView

    @BindView(R.id.assessment_status_label)
    lateinit var mAssessmentStatusLabel: AppCompatTextView

    @BindView(R.id.assessment_status_value)
    lateinit var mAssessmentStatusValue: AppCompatTextView

    @BindView(R.id.assessment_title_colon)
    lateinit var mAssessmentTitleColon: AppCompatTextView

    @BindView(R.id.assessment_title_label)
    lateinit var mAssessmentTitleLabel: AppCompatTextView

    @BindView(R.id.assessment_title_type_label)
    lateinit var mAssessmentTitleTypeValue: AppCompatTextView

    @BindView(R.id.assessment_title_value)
    lateinit var mAssessmentTitleValue: AppCompatTextView

    @BindView(R.id.assessment_type_colon)
    lateinit var mAssessmentTypeColon: AppCompatTextView

    @BindView(R.id.assessment_type_label)
    lateinit var mAssessmentTypeLabel: AppCompatTextView

    @BindView(R.id.assessment_type_value)
    lateinit var mAssessmentTypeValue: AppCompatTextView

    /**
     * Tint for the terms checkbox while it is unchecked.
     */
    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary = 0

    @BindColor(R.color.white)
    @JvmField
    var mColorWhite = 0

    @BindView(R.id.coordinator_container)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.course_category_colon)
    lateinit var mCourseCategoryColon: AppCompatTextView

    @BindView(R.id.course_category_label)
    lateinit var mCourseCategoryLabel: AppCompatTextView

    @BindView(R.id.course_category_value)
    lateinit var mCourseCategoryValue: AppCompatTextView

    @BindView(R.id.course_completion_date_colon)
    lateinit var mCourseCompletionDateColon: AppCompatTextView

    @BindView(R.id.course_completion_date_label)
    lateinit var mCourseCompletionDateLabel: AppCompatTextView

    @BindView(R.id.course_completion_date_value)
    lateinit var mCourseCompletionDateValue: AppCompatTextView

    @BindView(R.id.course_container)
    lateinit var mCourseContainer: ConstraintLayout

    @BindView(R.id.course_incentive_colon)
    lateinit var mCourseIncentiveColon: AppCompatTextView

    @BindView(R.id.course_incentive_label)
    lateinit var mCourseIncentiveLabel: AppCompatTextView

    @BindView(R.id.course_incentive_value)
    lateinit var mCourseIncentiveValue: AppCompatTextView

    @BindView(R.id.course_price_colon)
    lateinit var mCoursePriceColon: AppCompatTextView

    @BindView(R.id.course_price_label)
    lateinit var mCoursePriceLabel: AppCompatTextView

    @BindView(R.id.course_price_value)
    lateinit var mCoursePriceValue: AppCompatTextView

    @BindView(R.id.course_request_id_colon)
    lateinit var mCourseRequestIdColon: AppCompatTextView

    @BindView(R.id.course_request_id_label)
    lateinit var mCourseRequestIdLabel: AppCompatTextView

    @BindView(R.id.course_request_id_value)
    lateinit var mCourseRequestIdValue: AppCompatTextView

    @BindView(R.id.course_status_colon)
    lateinit var mCourseStatusColon: AppCompatTextView

    @BindView(R.id.course_status_label)
    lateinit var mCourseStatusLabel: AppCompatTextView

    @BindView(R.id.course_status_value)
    lateinit var mCourseStatusValue: AppCompatTextView

    @BindView(R.id.course_title_colon)
    lateinit var mCourseTitleColon: AppCompatTextView

    @BindView(R.id.course_title_label)
    lateinit var mCourseTitleLabel: AppCompatTextView

    @BindView(R.id.course_title_type_label)
    lateinit var mCourseTitleTypeValue: AppCompatTextView

    @BindView(R.id.course_title_value)
    lateinit var mCourseTitleValue: AppCompatTextView

    @BindView(R.id.course_type_colon)
    lateinit var mCourseTypeColon: AppCompatTextView

    @BindView(R.id.course_type_label)
    lateinit var mCourseTypeLabel: AppCompatTextView

    @BindView(R.id.course_type_value)
    lateinit var mCourseTypeValue: AppCompatTextView

    /**
     * Background that is tinted with brandColor for enabled apply buttons, both on the screen and
     * in the sheet.
     */
    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    /**
     * Background placed on the sheet's apply button while it is disabled.
     */
    @BindDrawable(R.drawable.fsp_gtc_deactivited_backround)
    lateinit var mDrawableDeavtiveButtonBackground: Drawable

    @BindColor(R.color.fully_transparent)
    @JvmField
    var mFullyTransparentBackground = 0

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mGTCDrawableButtonBackground: Drawable

    /**
     * Assigned only by the component injection in injectAndLoad. hasPresenter checks this before
     * the presenter is attached or unsubscribed.
     */
    @Inject
    lateinit var mPresenter: LedgerDetailPresenter

    /**
     * Colour for the Applied and Expired statuses.
     */
    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor = 0

    /**
     * Colour for the Rejected status.
     */
    @BindColor(R.color.accentColor)
    @JvmField
    var mRejectedTextColor = 0

    /**
     * Shown as the status of a course or assessment row whose status is an empty string, when the
     * ledger allows applying. Every question mark is stripped from it first.
     */
    @BindString(R.string.eligible_for_goi_label)
    lateinit var mStringEligibleForGOIIncentive: String

    @BindString(R.string.fsp_terms_and_conditions)
    lateinit var mStringFspTermsConditions: String

    @BindString(R.string.apply_goi_registration_label)
    lateinit var mStringRedirectToRegistration: String

    /**
     * Fallback text for showIncentiveError and showApplyFailure when no usable message arrives.
     */
    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWenWrong: String

    /**
     * Snackbar text shown after a successful apply result.
     */
    @BindString(R.string.thank_you_msg_applying_for_goi)
    lateinit var mStringThankYouMsg: String

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mWhiteColor = 0

    /**
     * The sheet built most recently, or null. It is dismissed and cleared in onDestroyView so that
     * it does not outlive the view.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Set only by newInstance and not written to the fragment arguments. A fragment built any
     * other way has no ledger, and renderLedgerDetails then leaves the layout as inflated.
     */
    private var ledger: Ledger? = null
    /**
     * Incentive amounts from the last onIncentiveAmountLoaded that reported a positive value. Both
     * start at 0, so the first sheet shows Up to INR 0 until the amounts arrive.
     */
    private var courseAmount = 0
    private var assessmentAmount = 0

    // fsp and gtc
    var isGtcApplied = false
        /**
         * Readable from outside but written only here, and set to true only after a successful
         * apply result.
         */
        private set
    /**
     * Whether the last loaded amounts reported that terms were already accepted. It seeds the
     * checkbox each time a new sheet is built.
     */
    private var gtcAccepted = false

    /**
     * Views inside the current sheet, kept so that presenter callbacks can update the sheet after
     * it is shown. Each new sheet overwrites them, so they always point into the latest one.
     */
    private var courseEligibleText: AppCompatTextView? = null
    private var assessmentEligibleText: AppCompatTextView? = null
    private var termsCheckBox: AppCompatCheckBox? = null
    private var goiApplyButton: AppCompatButton? = null

    /**
     * Enables the on-screen apply button with a brandColor-tinted background and white text,
     * whatever the button's current visibility.
     */
    private fun styleApplyButtonEnabled() {
        mApplyIncentiveBtn.setBackground(
            DrawableUtil.tintDrawable(mDrawableButtonBackground, brandColor)
        )

        mApplyIncentiveBtn.isEnabled = true
        mApplyIncentiveBtn.setTextColor(mColorWhite)
    }

    /**
     * Builds a fresh sheet on every call and replaces bottomSheetDialog. It does nothing when the
     * fragment has no activity. Amounts passed in are only the starting text; later callbacks
     * overwrite it.
     */
    private fun showIncentiveBottomSheet(courseIncentiveAmount: Int, assessmentIncentiveAmount: Int) {
        activity?.let {
            bottomSheetDialog = BottomSheetDialog(it, R.style.MLPBottomSheetDialog)

            val inflater = (checkNotNull(context).getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            // Inflated with no parent; setContentView then places the view in the dialog.
            val v = inflater.inflate(R.layout.apply_goi_incentive_bottom_sheet, null)

            checkNotNull(bottomSheetDialog).setContentView(v)
            // design_bottom_sheet is the material library's frame around the sheet content; its
            // background is swapped for the app's sheet drawable.
            val bottomSheet = bottomSheetDialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)

            // Close button
            val closeButton = v.findViewById<AppCompatTextView>(R.id.tv_bottom_sheet_button_cancel)
            // Only closes the sheet; no state is reset, so gtcAccepted and the stored amounts
            // carry over to the next sheet.
            closeButton.setOnClickListener { bottomSheetDialog?.dismiss() }
            // Course

            val courseTitleValue = v.findViewById<AppCompatTextView>(R.id.course_name_value)
            courseTitleValue.text = ledger?.course?.title

            courseEligibleText = v.findViewById(R.id.course_eligible_value)
            // onIncentiveAmountLoaded rewrites this text when positive amounts arrive; for
            // example, a courseAmount of 500 gives Up to INR 500.
            courseEligibleText?.text = "Up to INR $courseIncentiveAmount"

            val assessmentTitleValue = v.findViewById<AppCompatTextView>(R.id.assessment_name_value)
            assessmentTitleValue.text = ledger?.assessment?.title

            assessmentEligibleText = v.findViewById(R.id.assessment_eligible_value)
            assessmentEligibleText?.text = "Up to INR $assessmentIncentiveAmount"

            // Kept in a field so that updateApplyButtonState can be called on it from the
            // presenter callbacks.
            goiApplyButton = v.findViewById(R.id.apply_goi_btn)

            val applyHint = v.findViewById<AppCompatTextView>(R.id.apply_hint)
            // The first ten characters of the registration text become a link that asks the host
            // to open registration. The resource must hold at least ten characters, or setSpan
            // throws IndexOutOfBoundsException.
            val signInSpan = SpannableString(mStringRedirectToRegistration)
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    learnerLedgerListener?.openRegistration()
                }

                // Both this override and the ForegroundColorSpan below paint the link in
                // brandColor instead of the theme's link colour.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = brandColor
                }
            }

            signInSpan.setSpan(
                clickableSpan, 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Underline and normal style cover the same ten characters as the clickable part.
            signInSpan.setSpan(StyleSpan(Typeface.NORMAL), 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            signInSpan.setSpan(UnderlineSpan(), 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val foregroundColorSpan = ForegroundColorSpan(brandColor)

            signInSpan.setSpan(
                foregroundColorSpan, 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Without LinkMovementMethod the ClickableSpan would never receive taps.
            applyHint.movementMethod = LinkMovementMethod.getInstance()
            applyHint.text = signInSpan

            // FSP
            termsCheckBox = v.findViewById(R.id.fsp_terms_and_conditions)

            val fspTermsAndCondition = v.findViewById<AppCompatTextView>(R.id.fsp_terms_and_conditions_label)

            // The checkbox starts enabled and checked only if terms were accepted before.
            // Otherwise it is disabled and unchecked, and the apply button is disabled with it.
            termsCheckBox?.isEnabled = gtcAccepted
            termsCheckBox?.isChecked = gtcAccepted
            updateApplyButtonState(gtcAccepted, goiApplyButton)
            termsCheckBox?.tintCheckBox()

            // Spans run from index 29 to the end of the terms string, so the resource must be at
            // least 29 characters long. Tapping the linked part enables the checkbox, retints it,
            // and opens the organization's terms URL in the browser.
            val fspSpan = SpannableString(mStringFspTermsConditions)
            val fspClickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    termsCheckBox?.isEnabled = true
                    termsCheckBox?.tintCheckBox()
                    BrowserNavigator.openBrowser(
                        context,
                        organization?.fspTermsAndConditionUrl,
                        "",
                        false,
                        user?.organizationId ?: 0
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = brandColor
                }
            }

            fspSpan.setSpan(
                fspClickableSpan, 29, mStringFspTermsConditions.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            fspSpan.setSpan(StyleSpan(Typeface.NORMAL), 29, mStringFspTermsConditions.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            fspSpan.setSpan(UnderlineSpan(), 29, mStringFspTermsConditions.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            fspSpan.setSpan(
                foregroundColorSpan, 29, mStringFspTermsConditions.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            fspTermsAndCondition.movementMethod = LinkMovementMethod.getInstance()
            fspTermsAndCondition.text = fspSpan

            // Apply button state follows the checkbox on every tap, so unchecking the box disables
            // the button again.
            termsCheckBox?.setOnClickListener {
                updateApplyButtonState(termsCheckBox?.isChecked == true, goiApplyButton)
            }

            // Apply button
            goiApplyButton?.setOnClickListener {
                // The apply request is sent only when the ledger has both a course and an
                // assessment, but the sheet is dismissed whenever a ledger exists. The outcome
                // returns through onApplyResult or showApplyFailure.
                ledger?.let { l ->
                    l.course?.let { c ->
                        l.assessment?.let { a ->
                            mPresenter.applyForGOIIncentive(c.id, a.id)
                        }
                    }

                    bottomSheetDialog?.dismiss()
                }
            }

            // The sheet is shown before any amounts are requested, which is why the callbacks can
            // rely on its views existing.
            checkNotNull(bottomSheetDialog).show()
        }
    }

    /**
     * The message goes to an HTML snackbar anchored on the coordinator layout.
     */
    private fun showSnackBar(message: String) {
        SnackBarUtil.showHtmlSnackbar(context, mCoordinatorLayout, message)
    }

    /**
     * Must run after the views are bound: injection attaches the presenter, and rendering then
     * writes into the bound views.
     */
    private fun injectAndLoad() {
        getComponent(LearnerLedgerComponent::class.java).inject(this)
        if (hasPresenter()) {
            mPresenter.attachView(this)
        }

        renderLedgerDetails()
    }

    /**
     * True only once injection has assigned mPresenter; reading an unassigned lateinit would throw
     * UninitializedPropertyAccessException.
     */
    private fun hasPresenter(): Boolean {
        return ::mPresenter.isInitialized
    }

    /**
     * Does nothing when ledger is null. Course, assessment and diagnostic follow one pattern: a
     * present value fills its value view, while a null value sets label, colon and value to GONE
     * so the row collapses. A missing course or assessment hides its whole container.
     */
    private fun renderLedgerDetails() {
        ledger?.let { l ->
            l.course?.let { c ->
                c.courseType?.let { v ->
                    mCourseTitleTypeValue.text = capitalize(v)
                }

                // The type label above is filled when courseType exists and is never hidden; every
                // row from here on is hidden as a whole when its value is null.
                c.title?.let { v ->
                    mCourseTitleValue.text = v
                } ?: run {
                    mCourseTitleColon.visibility = View.GONE
                    mCourseTitleLabel.visibility = View.GONE
                    mCourseTitleValue.visibility = View.GONE
                }

                c.courseType?.let { v ->
                    mCourseTypeValue.text = capitalize(v)
                } ?: run {
                    mCourseTypeColon.visibility = View.GONE
                    mCourseTypeLabel.visibility = View.GONE
                    mCourseTypeValue.visibility = View.GONE
                }

                // Price is read without a null check and always shown after the rupee sign; for
                // example, 1200 becomes ₹ 1200.
                c.price.let { v ->
                    mCoursePriceValue.text = "\u20B9 $v"
                }

                c.incentiveAmount?.let { v ->
                    mCourseIncentiveValue.text = "\u20B9 $v"
                } ?: run {
                    mCourseIncentiveLabel.visibility = View.GONE
                    mCourseIncentiveColon.visibility = View.GONE
                    mCourseIncentiveValue.visibility = View.GONE
                }

                // Category comes from the ledger, not the course, so the course and assessment
                // rows show the same value.
                l.category?.let { v ->
                    mCourseCategoryValue.text = v
                } ?: run {
                    mCourseCategoryColon.visibility = View.GONE
                    mCourseCategoryLabel.visibility = View.GONE
                    mCourseCategoryValue.visibility = View.GONE
                }

                // DateTimeUtil parses the string with the given pattern before display.
                c.completionDate?.let { v ->
                    mCourseCompletionDateValue.text = DateTimeUtil.formatDisplayDateFromString(v, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'")
                } ?: run {
                    mCourseCompletionDateColon.visibility = View.GONE
                    mCourseCompletionDateLabel.visibility = View.GONE
                    mCourseCompletionDateValue.visibility = View.GONE
                }

                c.requestId?.let { v ->
                    mCourseRequestIdValue.text = v
                } ?: run {
                    mCourseRequestIdColon.visibility = View.GONE
                    mCourseRequestIdLabel.visibility = View.GONE
                    mCourseRequestIdValue.visibility = View.GONE
                }

                // A null status hides the row. An empty status shows the eligible text when the
                // ledger allows applying and hides the row otherwise. Any other value is shown and
                // coloured by the when below.
                c.status?.let { v ->
                    if (v.isNotEmpty()) {
                        mCourseStatusValue.text = v
                        when (v) {
                            "Applied", "Expired" -> mCourseStatusValue.setTextColor(mPrimaryTextColor)

                            "Rejected" -> {
                                mCourseStatusValue.setTextColor(mRejectedTextColor)

                                // With a rejection reason the text becomes two lines, the status
                                // above and the reason below, both in mRejectedTextColor.
                                c.rejectionReason?.let { rr ->

                                    mCourseStatusValue.text = "$v\n$rr"
                                }
                            }

                            "Success" -> mCourseStatusValue.setTextColor(mAppliedTextColor)

                            else -> {
                                // A status outside the listed ones is shown in the applied colour
                                // with the credit date appended, as the status followed by on and
                                // the formatted date. Without a credit date it is shown plain, in
                                // the inflated colour.
                                if (isNotNullOrEmpty(c.creditDate)) {
                                    mCourseStatusValue.setTextColor(mAppliedTextColor)
                                    mCourseStatusValue.text = "$v on " + DateTimeUtil.formatDisplayDateFromString(c.creditDate, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'")
                                } else {
                                    mCourseStatusValue.text = v
                                }
                            }
                        }
                    } else {
                        if (l.canApplyForIncentive) {
                            // Every question mark is removed from the eligible string before it is
                            // shown.
                            val eligibleStatus = mStringEligibleForGOIIncentive.replace("?", "")
                            mCourseStatusValue.text = eligibleStatus
                        } else {
                            mCourseStatusColon.visibility = View.GONE
                            mCourseStatusLabel.visibility = View.GONE
                            mCourseStatusValue.visibility = View.GONE
                        }
                    }
                } ?: run {
                    mCourseStatusColon.visibility = View.GONE
                    mCourseStatusLabel.visibility = View.GONE
                    mCourseStatusValue.visibility = View.GONE
                }
            } ?: run { mCourseContainer.visibility = View.GONE }

            // Applies the course block's rules to the assessment views.
            l.assessment?.let { a ->
                a.courseType?.let { v ->
                    mAssessmentTitleTypeValue.text = capitalize(v)
                }

                a.title?.let { v ->
                    mAssessmentTitleValue.text = v
                } ?: run {
                    mAssessmentTitleColon.visibility = View.GONE
                    mAssessmentTitleLabel.visibility = View.GONE
                    mAssessmentTitleValue.visibility = View.GONE
                }

                a.courseType?.let { v ->
                    mAssessmentTypeValue.text = capitalize(v)
                } ?: run {
                    mAssessmentTypeColon.visibility = View.GONE
                    mAssessmentTypeLabel.visibility = View.GONE
                    mAssessmentTypeValue.visibility = View.GONE
                }

                a.price.let { v ->
                    mAssessmentPriceValue.text = "\u20B9 $v"
                }

                a.incentiveAmount?.let { v ->
                    mAssessmentIncentiveValue.text = "\u20B9 $v"
                } ?: run {
                    mAssessmentIncentiveLabel.visibility = View.GONE
                    mAssessmentIncentiveColon.visibility = View.GONE
                    mAssessmentIncentiveValue.visibility = View.GONE
                }

                l.category?.let { v ->
                    mAssessmentCategoryValue.text = v
                } ?: run {
                    mAssessmentCategoryColon.visibility = View.GONE
                    mAssessmentCategoryLabel.visibility = View.GONE
                    mAssessmentCategoryValue.visibility = View.GONE
                }

                a.completionDate?.let { v ->
                    mAssessmentCompletionDateValue.text = DateTimeUtil.formatDisplayDateFromString(v, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'")
                } ?: run {
                    mAssessmentCompletionDateColon.visibility = View.GONE
                    mAssessmentCompletionDateLabel.visibility = View.GONE
                    mAssessmentCompletionDateValue.visibility = View.GONE
                }

                a.requestId?.let { v ->
                    mAssessmentRequestIdValue.text = v
                } ?: run {
                    mAssessmentRequestIdColon.visibility = View.GONE
                    mAssessmentRequestIdLabel.visibility = View.GONE
                    mAssessmentRequestIdValue.visibility = View.GONE
                }

                a.status?.let { v ->
                    if (v.isNotEmpty()) {
                        mAssessmentStatusValue.text = v
                        when (v) {
                            "Applied", "Expired" -> mAssessmentStatusValue.setTextColor(mPrimaryTextColor)

                            "Rejected" -> {
                                mAssessmentStatusValue.setTextColor(mRejectedTextColor)

                                a.rejectionReason?.let { rr ->

                                    mAssessmentStatusValue.text = "$v\n$rr"
                                }
                            }

                            "Success" -> mAssessmentStatusValue.setTextColor(mAppliedTextColor)

                            else -> {
                                if (isNotNullOrEmpty(a.creditDate)) {
                                    mAssessmentStatusValue.setTextColor(mAppliedTextColor)
                                    mAssessmentStatusValue.text = "$v on " + DateTimeUtil.formatDisplayDateFromString(a.creditDate, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'")
                                } else {
                                    mAssessmentStatusValue.text = v
                                }
                            }
                        }
                    } else {
                        if (l.canApplyForIncentive) {
                            val eligibleStatus = mStringEligibleForGOIIncentive.replace("?", "")
                            mAssessmentStatusValue.text = eligibleStatus
                        } else {
                            mAssessmentStatusColon.visibility = View.GONE
                            mAssessmentStatusLabel.visibility = View.GONE
                            mAssessmentStatusValue.visibility = View.GONE
                        }
                    }
                } ?: run {
                    mAssessmentStatusColon.visibility = View.GONE
                    mAssessmentStatusLabel.visibility = View.GONE
                    mAssessmentStatusValue.visibility = View.GONE
                }
            } ?: run { mAssessmentContainer.visibility = View.GONE }

            // diagnostic
            l.competencyDiagnostic?.let { a ->
                mAssessmentContainer.visibility = View.VISIBLE
                // A diagnostic reuses the assessment views and makes that container visible again.
                // It runs after the assessment block, so its values replace the assessment's
                // wherever both are present.
                a.courseType?.let { v ->
                    mAssessmentTitleTypeValue.text = capitalize(v)
                }

                a.title?.let { v ->
                    mAssessmentTitleValue.text = v
                } ?: run {
                    mAssessmentTitleColon.visibility = View.GONE
                    mAssessmentTitleLabel.visibility = View.GONE
                    mAssessmentTitleValue.visibility = View.GONE
                }

                a.courseType?.let { v ->
                    mAssessmentTypeValue.text = capitalize(v)
                } ?: run {
                    mAssessmentTypeColon.visibility = View.GONE
                    mAssessmentTypeLabel.visibility = View.GONE
                    mAssessmentTypeValue.visibility = View.GONE
                }

                a.price.let { v ->
                    mAssessmentPriceValue.text = "\u20B9 $v"
                }

                a.incentiveAmount?.let { v ->
                    mAssessmentIncentiveValue.text = "\u20B9 $v"
                } ?: run {
                    mAssessmentIncentiveLabel.visibility = View.GONE
                    mAssessmentIncentiveColon.visibility = View.GONE
                    mAssessmentIncentiveValue.visibility = View.GONE
                }

                l.category?.let { v ->
                    mAssessmentCategoryValue.text = v
                } ?: run {
                    mAssessmentCategoryColon.visibility = View.GONE
                    mAssessmentCategoryLabel.visibility = View.GONE
                    mAssessmentCategoryValue.visibility = View.GONE
                }

                a.completionDate?.let { v ->
                    mAssessmentCompletionDateValue.text = DateTimeUtil.formatDisplayDateFromString(v, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'")
                } ?: run {
                    mAssessmentCompletionDateColon.visibility = View.GONE
                    mAssessmentCompletionDateLabel.visibility = View.GONE
                    mAssessmentCompletionDateValue.visibility = View.GONE
                }

                a.requestId?.let { v ->
                    mAssessmentRequestIdValue.text = v
                } ?: run {
                    mAssessmentRequestIdColon.visibility = View.GONE
                    mAssessmentRequestIdLabel.visibility = View.GONE
                    mAssessmentRequestIdValue.visibility = View.GONE
                }

                // Here an empty status always hides the row, regardless of canApplyForIncentive.
                // An unlisted status is shown plain, with no credit date check.
                a.status?.let { v ->
                    if (v.isNotEmpty()) {
                        mAssessmentStatusValue.text = v
                        when (v) {
                            "Applied", "Expired" -> mAssessmentStatusValue.setTextColor(mPrimaryTextColor)

                            "Rejected" -> {
                                mAssessmentStatusValue.setTextColor(mRejectedTextColor)

                                a.rejectionReason?.let { rr ->
                                    mAssessmentStatusValue.text = "$v\n$rr"
                                }
                            }

                            "Success" -> mAssessmentStatusValue.setTextColor(mAppliedTextColor)

                            else -> {
                                mAssessmentStatusValue.text = v
                            }
                        }
                    } else {
                        mAssessmentStatusColon.visibility = View.GONE
                        mAssessmentStatusLabel.visibility = View.GONE
                        mAssessmentStatusValue.visibility = View.GONE
                    }
                } ?: run {
                    mAssessmentStatusColon.visibility = View.GONE
                    mAssessmentStatusLabel.visibility = View.GONE
                    mAssessmentStatusValue.visibility = View.GONE
                }
            }

            // The apply button is shown only when the ledger allows applying;
            // styleApplyButtonEnabled then enables and styles it in either case.
            if (ledger?.canApplyForIncentive == true) {
                mApplyIncentiveBtn.visibility = View.VISIBLE
            } else {
                mApplyIncentiveBtn.visibility = View.GONE
            }

            styleApplyButtonEnabled()
        }
    }

    /**
     * Both states set the same text colour list; only the background and the enabled flag differ.
     * True gives a brandColor-tinted background and enables the button; false gives the inactive
     * drawable and disables it. A null button is ignored.
     */
    private fun updateApplyButtonState(isEnable: Boolean, goiButton: AppCompatButton?) {
        if (isEnable) {
            goiButton?.setTextColor(context?.let {
                ContextCompat.getColorStateList(
                    it, R.color.theme_default_btn_text_color
                )
            })
            goiButton?.setBackground(
                DrawableUtil.tintDrawable(mDrawableButtonBackground, brandColor)
            )

            goiButton?.isEnabled = true
        } else {
            goiButton?.setTextColor(context?.let {
                ContextCompat.getColorStateList(
                    it, R.color.theme_default_btn_text_color
                )
            })
            goiButton?.background = mDrawableDeavtiveButtonBackground
            goiButton?.isEnabled = false
        }
    }

    /**
     * The unchecked entry comes first, and a ColorStateList uses the first state set that matches.
     * Unchecked boxes therefore get mColorTextSecondary and checked ones get brandColor.
     */
    fun AppCompatCheckBox.tintCheckBox() {
        this.buttonTintList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)
            ), intArrayOf(
                mColorTextSecondary, brandColor
            )
        )

        // buttonTintBlendMode exists only from API 29; older versions take the PorterDuff mode
        // instead. Both use SRC_IN, so the tint replaces the box colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.buttonTintBlendMode = BlendMode.SRC_IN
        } else {
            this.buttonTintMode = PorterDuff.Mode.SRC_IN
        }

        // invalidate the view to reflect these changes
        invalidate()
    }

    /**
     * Reads everything that depends on the host before any view exists, so brandColor is ready
     * when views are styled later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        context = activity
        if (activity is LearnerLedgerListener) {
            learnerLedgerListener = activity as LearnerLedgerListener
        }

        learnerLedgerListener?.let { l ->
            authToken = l.authToken
            organization = l.organization
            user = l.user
            sessionManagerService = l.sessionManagerService
            // Color.parseColor throws IllegalArgumentException if the organization's colour string
            // cannot be parsed. organizationId falls back to 0 when there is no user.
            brandColor = Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0)
            )
            themeId = PresentationUtility.getOrgPrimaryColorForTV(super.getContext(), user?.organizationId ?: 0)
            // toolbarTextColor becomes black on a light themeId and white otherwise.
            toolbarTextColor = if (ActionBarUtil.isLightColor(themeId)) {
                Color.BLACK
            } else {
                Color.WHITE
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_ledger_my_activities_detail, container, false)
        // Binding here fills every @Bind field; none of them may be read before this call or after
        // unbind.
        unbinder = ButterKnife.bind(this, view)

        return view
    }

    /**
     * Injection and rendering wait until after onCreateView, so the bound views already exist when
     * renderLedgerDetails writes to them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        injectAndLoad()
    }

    /**
     * The sheet is dismissed before the view goes away. Presenter unsubscribe and unbind run
     * afterwards; any throwable from them is swallowed and logged only when
     * EdDataConstant.enableFlag is set.
     */
    override fun onDestroyView() {
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        super.onDestroyView()

        try {
            if (hasPresenter()) {
                mPresenter.unsubscribe()
            }

            unbinder?.unbind()
        } catch (exp: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onDestroyView ==>> ${exp.message}")
            }
        }
    }

    /**
     * The sheet opens first with the amounts held now, then the amounts are requested. The request
     * is skipped when the course or assessment is missing, and the sheet then keeps its starting
     * values.
     */
    @OnClick(R.id.apply_goi_incentive_btn)
    fun onClickApplyGOIIncentive() {
        showIncentiveBottomSheet(courseAmount, assessmentAmount)
        ledger?.let { l ->
            l.course?.let { c ->
                l.assessment?.let { a ->
                    mPresenter.getLedgerIncentiveAmount(c.id, a.id)
                }
            }
        }
    }

    /**
     * A null result changes nothing. A null latestGtcAccepted counts as false, which disables and
     * unchecks the checkbox and the apply button.
     */
    override fun onIncentiveAmountLoaded(ledgerAmount: LedgerIncentiveAmount?) {
        ledgerAmount?.let { la ->
            gtcAccepted = la.latestGtcAccepted == true

            termsCheckBox?.isEnabled = gtcAccepted
            termsCheckBox?.isChecked = gtcAccepted

            updateApplyButtonState(gtcAccepted, goiApplyButton)

            // Example: a courseAmount of 500 shows the course incentive row as ₹ 500, stores 500,
            // and updates the sheet to Up to INR 500. A zero or negative amount leaves
            // courseAmount as it was; if a message is given, it closes the sheet and shows the
            // message in an alert with an OK button.
            if (la.courseAmount > 0) {
                mCourseIncentiveColon.visibility = View.VISIBLE
                mCourseIncentiveLabel.visibility = View.VISIBLE
                mCourseIncentiveValue.visibility = View.VISIBLE

                if (ledger?.canApplyForIncentive == true) {
                    mApplyIncentiveBtn.visibility = View.VISIBLE
                } else {
                    mApplyIncentiveBtn.visibility = View.GONE
                }

                mCourseIncentiveValue.text = "\u20B9 ${la.courseAmount}"
                courseAmount = la.courseAmount
                courseEligibleText?.text = "Up to INR $courseAmount"
            } else {
                if (la.message?.isNotEmpty() == true) {
                    bottomSheetDialog?.dismiss()
                    DialogBuilderUtil.showAlertDialogOrNull(context, null, la.message, context?.getString(R.string.ok), null, { dialog, _ -> dialog.dismiss() }, null, false, user?.organizationId ?: 0)
                }
            }

            // A non-positive assessment amount leaves the assessment row and assessmentAmount
            // untouched, with no message shown.
            if (la.assessmentAmount > 0) {
                mAssessmentIncentiveColon.visibility = View.VISIBLE
                mAssessmentIncentiveLabel.visibility = View.VISIBLE
                mAssessmentIncentiveValue.visibility = View.VISIBLE

                mAssessmentIncentiveValue.text = "\u20B9 ${la.assessmentAmount}"
                assessmentAmount = la.assessmentAmount
                assessmentEligibleText?.text = "Up to INR $assessmentAmount"
            }
        }
    }

    /**
     * A courseLedgerId above 0 counts as success, and a null result counts as 0. Success hides the
     * apply button and shows the thank-you text. Otherwise, a non-empty message hides the button
     * and is shown; with no message nothing changes.
     */
    override fun onApplyResult(ledgerIncentiveAmount: LedgerIncentiveAmount?) {
        if ((ledgerIncentiveAmount?.courseLedgerId ?: 0) > 0) {
            isGtcApplied = true
            mApplyIncentiveBtn.visibility = View.GONE
            showSnackBar(mStringThankYouMsg)
        } else {
            if (ledgerIncentiveAmount?.message?.isNotEmpty() == true) {
                mApplyIncentiveBtn.visibility = View.GONE
                showSnackBar(checkNotNull(ledgerIncentiveAmount?.message))
            }
        }
    }

    /**
     * Makes the apply button visible again and shows the message, or the generic error text when
     * the message is null or empty.
     */
    override fun showIncentiveError(message: String?) {
        mApplyIncentiveBtn.visibility = View.VISIBLE

        if (message?.isNotEmpty() == true) {
            showSnackBar(message)
        } else {
            showSnackBar(mStringSomethingWenWrong)
        }
    }

    /**
     * Closes the sheet and shows the message, or the generic error text when it is null or empty.
     * The on-screen apply button is left as it was.
     */
    override fun showApplyFailure(message: String?) {
        bottomSheetDialog?.dismiss()

        if (message?.isNotEmpty() == true) {
            showSnackBar(message)
        } else {
            showSnackBar(mStringSomethingWenWrong)
        }
    }

    companion object {

        /**
         * The ledger is kept only in the field, not in the arguments.
         */
        fun newInstance(ledger: Ledger): LedgerDetailFragment {
            val fragment = LedgerDetailFragment()
            fragment.ledger = ledger
            return fragment
        }
    }

    /**
     * Implemented by the host activity. onCreate reads its properties once, and the sheet's
     * registration link calls openRegistration.
     */
    interface LearnerLedgerListener {
        val user: User?
        val organization: Organization?

        fun closeActivity()

        val authToken: String?
        val sessionManagerService: SessionManagerService?

        fun openRegistration()
    }
}
