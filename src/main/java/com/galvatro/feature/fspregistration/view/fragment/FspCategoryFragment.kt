/*
 * Shows the first step of FSP registration, where the user picks one of four applicant categories
 * and presses next to hand the choice to the host activity. The host must implement
 * FspCategoryListener: onCreate reads token, organization, user and session manager from it and
 * derives themeColor, which later tints the radio buttons and the next button. Views are bound in
 * onCreateView; onActivityCreated then styles the header and calls initializeViews, which injects
 * the presenter, attaches this view and asks it to load eligibility. When the presenter answers
 * through showEligibilityStatus, a saved category is re-checked, and the group's listener records
 * applicantType and enables next, which passes applicantType and the eligibility details to the
 * host.
 */
package com.galvatro.feature.fspregistration.view.fragment

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.FspEligibilityDetailsModel
import com.galvatro.domain.model.FspEligibilityResponse
import com.galvatro.domain.model.FspInfoModel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.fspregistration.di.components.FspRegistrationComponent
import com.galvatro.feature.fspregistration.presenter.FspSelfDeclarationPresenter
import com.galvatro.feature.fspregistration.view.viewgroup.FspSelfDeclarationView
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.LoadDataFragment
import de.greenrobot.event.EventBus
import javax.inject.Inject
import timber.log.Timber

/**
 * Implements FspSelfDeclarationView so the shared presenter can call back into it; most callbacks
 * that serve other steps have empty bodies here.
 */
class FspCategoryFragment : LoadDataFragment(), FspSelfDeclarationView {

    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mPresenter: FspSelfDeclarationPresenter

    @BindView(R.id.fsp_cancel_tv)
    lateinit var mCancelButtonTV: AppCompatTextView

    @BindView(R.id.fsp_back_arrow)
    lateinit var mBackArrowIV: AppCompatImageView

    @BindView(R.id.fsp_step_title)
    lateinit var mFspStepTitle: AppCompatTextView

    @BindView(R.id.first_screen_title)
    lateinit var mFirstScreenTitle: AppCompatTextView

    @BindView(R.id.fsp_declaration_header_container)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.select_category_container)
    lateinit var mSelectCategoryContainer: ConstraintLayout

    @BindView(R.id.rg_fsp_category)
    lateinit var mRadioGroupApplicableCategory: RadioGroup

    @BindView(R.id.rbtn_fsp_category_student)
    lateinit var mRadioButtonStudent: RadioButton

    @BindView(R.id.rbtn_fsp_category_employed)
    lateinit var mRadioButtonEmployed: RadioButton

    @BindView(R.id.rbtn_fsp_category_unemployed)
    lateinit var mRadioButtonUnemployed: RadioButton

    @BindView(R.id.rbtn_fsp_category_trainer)
    lateinit var mRadioButtonTrainer: RadioButton

    @BindView(R.id.btn_next)
    lateinit var mBtnNext: AppCompatButton

    @BindView(R.id.pb_otherDetails_nextProgress)
    lateinit var mProgressNextButton: ProgressBar

    @BindView(R.id.declaration_scroll_view)
    lateinit var mScrollview: NestedScrollView

    @BindColor(R.color.onBoarding_inactive_background_v2)
    @JvmField
    var mColorInActiveColor: Int = 0

    @BindColor(R.color.text_color_v2)
    @JvmField
    var mColorActiveColor: Int = 0

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary: Int = 0

    /**
     * Code sent to the host on next: 0 student, 1 employed, 2 unemployed, 3 trainer, as set by the
     * group's listener. It starts at 0, but onClickNext forwards it only once categorySelected is
     * true.
     */
    private var applicantType: Int = 0

    @BindView(R.id.select_category_error)
    lateinit var mSelectCategoryErrorMsg: AppCompatTextView

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeavtiveButtonBackground: Drawable

    @BindString(R.string.fsp_program_registration_label)
    lateinit var mProgramRegistrationLabel: String

    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0

    private var activity: Context? = null
    private var unbinder: Unbinder? = null
    private var listener: FspCategoryListener? = null
    private var organization: Organization? = null
    private var user: User? = null
    private var token: String? = null
    private var sessionManager: SessionManagerService? = null
    /**
     * Gates onClickNext; it is set by the group's listener or restoreSelection and cleared by
     * resetToFirstScreen.
     */
    private var categorySelected: Boolean = false
    private var eligibilityDetails: FspEligibilityDetailsModel? = null
    /**
     * Parsed color from onCreate; it must be set before initializeViews tints the radio buttons
     * and before applyNextButtonStyle runs.
     */
    private var themeColor: Int = 0
    private var jobProof: Filestack? = null

    companion object {
        /**
         * Takes no arguments; every input comes from the host activity through FspCategoryListener
         * in onCreate.
         */
        fun createInstance(): FspCategoryFragment {
            return FspCategoryFragment()
        }
    }

    /**
     * Called on every category change: tints the solid background with themeColor and enables the
     * button with white text.
     */
    private fun applyNextButtonStyle() {
        mBtnNext.background = DrawableUtil.tintDrawable(
            mDrawableButtonBackground, themeColor)
        mBtnNext.isEnabled = true
        mBtnNext.setTextColor(mColorWhite)
    }

    /**
     * Returns the header to its first-screen state, clears categorySelected and reloads
     * eligibility, whose reply arrives in showEligibilityStatus and may re-check a saved category.
     * The checked radio button itself is not cleared here.
     */
    private fun resetToFirstScreen() {
        mFspStepTitle.text = mProgramRegistrationLabel
        mCancelButtonTV.visibility = View.VISIBLE
        mBackArrowIV.visibility = View.GONE
        categorySelected = false
        mPresenter.loadFspEligibility()
    }

    private fun initializeViews() {
        (getComponent(FspRegistrationComponent::class.java)).inject(this)
        // The lateinit check guards the attach, and the presenter gets this view before
        // resetToFirstScreen below asks it to load eligibility.
        if (hasPresenter()) {
            mPresenter.attachView(this)
        }

        // Fires for user taps and for programmatic checks from restoreSelection. Any change hides
        // the error, marks a category chosen and styles next; an id outside the four keeps the
        // previous applicantType.
        mRadioGroupApplicableCategory.setOnCheckedChangeListener { _: RadioGroup?, checkedId: Int ->
            mSelectCategoryErrorMsg.visibility = View.GONE
            categorySelected = true
            applyNextButtonStyle()
            // Map the checked option to the applicant type code passed to the listener
            when (checkedId) {
                R.id.rbtn_fsp_category_student -> applicantType = 0
                R.id.rbtn_fsp_category_employed -> applicantType = 1
                R.id.rbtn_fsp_category_unemployed -> applicantType = 2
                R.id.rbtn_fsp_category_trainer -> applicantType = 3
                else -> {
                }
            }
        }

        // Tinting reads themeColor from onCreate and mColorTextSecondary from binding, both done
        // before onActivityCreated calls this.
        mRadioButtonStudent.tintRadioButton()
        mRadioButtonEmployed.tintRadioButton()
        mRadioButtonUnemployed.tintRadioButton()
        mRadioButtonTrainer.tintRadioButton()

        // Runs last so the presenter is attached and the change listener installed before
        // eligibility loads.
        resetToFirstScreen()
    }

    private fun hasPresenter(): Boolean {
        // onDestroyView can run when injection never happened, for example after an exception
        // earlier in onActivityCreated, so this avoids touching an unset lateinit.
        return this::mPresenter.isInitialized
    }

    @OnClick(R.id.fsp_back_arrow)
    fun onClickBackArrow() {
        resetToFirstScreen()
    }

    @OnClick(R.id.fsp_cancel_tv)
    fun onClickCancelButton() {
        // Does nothing when the host did not implement the listener.
        listener?.closeActivity()
    }

    @OnClick(R.id.btn_next)
    fun onClickNext() {
        // With a category chosen, forwards the code and whatever eligibility details the presenter
        // last delivered, null if none yet; otherwise only reveals the error text, which the next
        // category change hides.
        if (categorySelected) {
            listener?.onCategorySubmitted(applicantType, eligibilityDetails)
        } else if (!categorySelected) {
            mSelectCategoryErrorMsg.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = getActivity()
        // getActivity() may return null; a null or non-listener host leaves listener null, so the
        // getters below are skipped and cancel and next send nothing.
        if (activity is FspCategoryListener) {
            listener = activity as FspCategoryListener
        }
        if (listener != null) {
            token = listener!!.getToken()
            organization = listener!!.getOrganization()
            user = listener!!.getUser()
            sessionManager = listener!!.getSessionManager()
            themeColor = Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    activity, user?.id ?: 0
                )
            )
        }
        // Runs whether or not a listener was found and replaces the value set above, so themeColor
        // ends as the organization's color; with no organization, id 0 is passed.
        themeColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(
                activity, organization?.id ?: 0
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v: View = inflater.inflate(R.layout.fragment_fsp_category, container, false)
        // Binding fills views, colors, drawables and the label string; unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, v)
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is shared with the declaration step, which may attach itself before this
        // view goes; it is detached only while it still holds this screen.
        if (hasPresenter() && mPresenter.view === this) {
            mPresenter.detachView()
        }
        // unbinder stays null if onCreateView never bound views.
        unbinder?.unbind()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // setActionBar catches its own exceptions, so a header styling failure does not stop
        // initializeViews; an exception inside initializeViews skips its remaining steps and is
        // logged only when EdDataConstant.enableFlag is set.
        try {
            setActionBar()
            initializeViews()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setActionBar ==>> %s ", e.message)
            }
        }
    }

    private fun setActionBar() {
        try {
            // Each header call uses the user's organizationId, or 0 when there is no user; the
            // organization field is not read here.
            ActionBarUtil.setupActionBar(
                activity, null, true, null,
                user?.organizationId ?: 0
            )
            ActionBarUtil.setHeaderBackground(
                activity, mHeaderLayoutContainer, null,
                user?.organizationId ?: 0
            )
            mCancelButtonTV.setTextColor(
                ActionBarUtil.getHeaderTextColor(
                    activity, null,
                    user?.organizationId ?: 0
                )
            )
            // requireContext throws if the fragment is not attached; that exception is caught
            // below.
            val backArrow: Drawable? = AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.back_arrow
            )
            mBackArrowIV.setImageDrawable(DrawableUtil.tintDrawable(backArrow,
                ActionBarUtil.getHeaderTextColor(activity, null,
                    user?.organizationId ?: 0
                )))
            mFirstScreenTitle.setTextColor(
                ActionBarUtil.getHeaderTextColor(
                    activity,
                    null,
                    user?.organizationId ?: 0
                )
            )
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setActionBar ==>> %s ", e.message)
            }
        }
    }

    fun RadioButton.tintRadioButton() {
        // A state list takes its first matching entry: the negated state_checked entry matches
        // unchecked buttons and gives the secondary text color, and the next entry matches checked
        // ones and gives themeColor.
        buttonTintList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ),
            intArrayOf(mColorTextSecondary, themeColor)
        )
        // SRC_IN paints the tint in place of the drawable's colors while keeping its alpha; API 29
        // and up take a BlendMode, older versions the PorterDuff mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            buttonTintBlendMode = BlendMode.SRC_IN
        } else {
            @Suppress("DEPRECATION")
            buttonTintMode = PorterDuff.Mode.SRC_IN
        }
        invalidate()
    }

    override fun showMessage(message: String?) {
    }

    override fun showErrorMessage(message: String?) {
        // Calls this class's showMessage, whose body is empty, so nothing is shown.
        showMessage(message)
    }

    /**
     * Shows the retry layout of the base screen; hideErrorState hides it again.
     */
    override fun showErrorState() {
        mRetryButtonLayout?.visibility = View.VISIBLE
    }

    override fun hideErrorState() {
        mRetryButtonLayout?.visibility = View.GONE
    }

    override fun showNextStep() {
    }

    override fun showSubmitError(message: String?) {
        if (message != null) {
            // Goes to the base fragment's showMessage, bypassing the empty override in this class;
            // null messages are dropped.
            super@FspCategoryFragment.showMessage(message)
        }
    }

    override fun showEligibilityResult(fspEligibilityResponse: FspEligibilityResponse?) {
    }

    override fun showEligibilityStatus(fspEligibilityResponse: FspEligibilityResponse?) {
        // A null response leaves eligibilityDetails null, so restoreSelection then checks nothing.
        eligibilityDetails = fspEligibilityResponse?.fspEligibilityDetails
        // A missing response, details or jobProof keeps no proof. jobProof is kept only when its
        // size (a Long) is nonzero.
        if ((eligibilityDetails?.jobProof?.size ?: 0L) != 0L) {
            jobProof = eligibilityDetails?.jobProof
        }
        // Runs after every eligibility load, including the one the back arrow triggers.
        restoreSelection()
    }

    // Checks the radio button whose tag matches the saved applicant type
    private fun restoreSelection() {
        val details = eligibilityDetails
        // Only direct children of the group are inspected; a button nested inside another layout
        // is skipped.
        val count = mRadioGroupApplicableCategory.childCount
        if (count > 0) {
            for (i in 0 until count) {
                val child = mRadioGroupApplicableCategory.getChildAt(i)
                if (child is RadioButton) {
                    val rb: RadioButton = child
                    // Uses equals, so a tag matches only if it has the same type as applicantType;
                    // a button without a tag matches nothing.
                    // Checking a button inside the group fires the group's change listener.
                    if (rb.tag != null && rb.tag == details?.applicantType) {
                        rb.isChecked = true
                        // Also set here because checking a button that is already checked fires no
                        // change, so the listener would not set it.
                        categorySelected = true
                    }
                }
            }
        }
    }

    override fun showFspInfo(fspInfoModel: FspInfoModel?) {
    }

    override fun showFilestackUploaded(filestack: Filestack?) {
    }

    override fun clearForm() {
        // Makes next usable again and hides the progress bar; enableSubmit below does the
        // opposite.
        mBtnNext.isEnabled = true
        mProgressNextButton.visibility = View.GONE
    }

    /**
     * Disables next and shows the progress bar, the reverse of clearForm.
     */
    override fun enableSubmit() {
        mBtnNext.isEnabled = false
        mProgressNextButton.visibility = View.VISIBLE
    }

    override fun showEmptyState() {
    }



    /**
     * Implemented by the host activity: onCreate reads the four getters once, cancel calls
     * closeActivity and next calls onCategorySubmitted.
     */
    interface FspCategoryListener {
        fun closeActivity()
        fun getToken(): String?
        fun getOrganization(): Organization?
        fun getUser(): User?
        fun getSessionManager(): SessionManagerService?
        fun onCategorySubmitted(applicantType: Int, mGetFspEligibilityDetails: FspEligibilityDetailsModel?)
        fun onDeclarationComplete()
    }

}
