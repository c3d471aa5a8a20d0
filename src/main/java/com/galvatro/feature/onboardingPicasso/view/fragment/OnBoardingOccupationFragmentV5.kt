/*
 * A fragment that has the user choose an occupation category, then an occupation within it, and,
 * for the unemployed category, one of two sub-options, then submits the result through the
 * presenter. In onCreate it reads the user, organization, session and source from the hosting
 * activity. The source decides the mode: the onboarding flow shows a step counter and loads the
 * occupation list, while the edit flow loads the saved details first, and binding them then loads
 * the list. The presenter reports back through the view callbacks below. All three pickers share
 * one bottom-sheet listener, and the flags set before each sheet opens tell that listener which
 * field a tapped item fills.
 */
package com.galvatro.feature.onboardingPicasso.view.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.OccupationCollection
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostProfileAdditionalInformation
import com.galvatro.domain.model.ProfileAdditionalInformation
import com.galvatro.domain.model.ProfileAttributes
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.onboardingPicasso.di.components.OnBoardingV5Component
import com.galvatro.feature.onboardingPicasso.presenter.OnBoardingOccupationV5Presenter
import com.galvatro.feature.onboardingPicasso.view.viewgroup.OnBoardingOccupationViewV5
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment

import javax.inject.Inject

import timber.log.Timber

class OnBoardingOccupationFragmentV5 : LoadDataFragment(), OnBoardingOccupationViewV5 {

    companion object {
        /**
         * Takes no arguments because every input comes from the hosting activity through the
         * listener in onCreate.
         */
        fun newInstance(): OnBoardingOccupationFragmentV5 {
            return OnBoardingOccupationFragmentV5()
        }
    }

    /**
     * The hosting activity must implement this; otherwise listener stays null, every listener call
     * below does nothing, and user and organization stay null.
     */
    interface OnBoardingOccupationListener {
        fun getUser(): User?
        fun getOrganization(): Organization?
        val source: String?
        fun getSessionManager(): SessionManagerService?

        fun closeActivity()
        fun refreshSession()
        /**
         * Called from onUserInfoUpdated with whatever user the listener returns at that moment,
         * not the user cached in onCreate.
         */
        fun onUserLoaded(user: User?)
    }

    @JvmField
    @BindColor(R.color.text_color_v2)
    var mColorActiveColor: Int = 0

    @JvmField
    @BindColor(R.color.onBoarding_inactive_background_v2)
    var mColorInActiveColor: Int = 0

    @JvmField
    @BindColor(R.color.text_secondary_v2)
    var mColorTextSecondary: Int = 0

    @JvmField
    @BindColor(R.color.white)
    var mColorWhite: Int = 0

    /**
     * These lateinit resources exist only after ButterKnife.bind runs in onCreateView; reading
     * them earlier throws UninitializedPropertyAccessException.
     */
    @BindString(R.string.setting_support_edit_occupation)
    lateinit var mEditOccupation: String

    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWenWrong: String

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeavtiveButtonBackground: Drawable

    @BindString(R.string.select_text)
    lateinit var mStringSelectNoAstrix: String

    @BindString(R.string.onBoarding_other_details_select)
    lateinit var mStringSelect: String

    @BindString(R.string.onBoarding_other_details_select_most_appropriate)
    lateinit var mStringMostAppropriate: String

    @BindString(R.string.onBoarding_other_details_current_employment)
    lateinit var mStringCurrentEmployment: String

    @BindString(R.string.onBoarding_other_details_past_employment)
    lateinit var mStringPastEmployment: String

    @BindString(R.string.onBoarding_other_details_education_details)
    lateinit var mStringEducationDetails: String

    @BindString(R.string.next_button_text)
    lateinit var mStringNext: String

    @BindString(R.string.onBoarding_screen_sequence)
    lateinit var mStringScreenSequence: String

    @BindString(R.string.set_user_info_title_v5)
    lateinit var mUserInfoTitleStr: String

    @BindString(R.string.profile_update)
    lateinit var mStringUpdate: String

    /**
     * Injected in setupViews; hasPresenter guards each call made through it, because lateinit
     * access before injection would throw.
     */
    @Inject lateinit var mPresenter: OnBoardingOccupationV5Presenter

    @BindView(R.id.iv_back) lateinit var mIvBackButton: AppCompatImageView
    @BindView(R.id.pb_occupationDetails_nextProgress) lateinit var mProgressNextButton: ProgressBar
    @BindView(R.id.screen_title) lateinit var mScreenTitle: AppCompatTextView
    @BindView(R.id.btn_occupationDetails_next) lateinit var mBtnNext: AppCompatButton
    @BindView(R.id.tv_occupationDetails_title) lateinit var mUserInfoTitle: AppCompatTextView
    @BindView(R.id.et_occupationDetails_occupation) lateinit var mEtOccupation: AppCompatEditText
    @BindView(R.id.et_occupationDetails_unemployedOptions) lateinit var mEtUnemployedOptions: AppCompatEditText
    @BindView(R.id.til_occupationDetails_occupation) lateinit var mTilOccupation: AppCompatTextView
    @BindView(R.id.til_occupationDetails_unemployedOptions) lateinit var mTilUnemployedOptions: AppCompatTextView
    @BindView(R.id.til_occupationDetails_occupationCategory) lateinit var mTilOccupationCategory: AppCompatTextView
    @BindView(R.id.et_occupationDetails_occupationCategory) lateinit var mEtOccupationCategory: AppCompatEditText
    @BindView(R.id.checkBox_otherDetails_educationInIT) lateinit var mCbEducationInIT: CheckBox
    @BindView(R.id.tv_occupationDetails_screenSequence) lateinit var mTvScreenSequence: AppCompatTextView
    @BindView(R.id.tv_add) lateinit var mAddTV: AppCompatTextView

    /**
     * The hosting activity captured in onCreate; used for the connectivity check and as the
     * context of every bottom sheet.
     */
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    private var listener: OnBoardingOccupationListener? = null
    private var organization: Organization? = null
    private var user: User? = null
    private var sessionManager: SessionManagerService? = null
    private var source: String? = null
    /**
     * True only when source equals "from_onboarding" ignoring case; it selects the submit path in
     * onClickNext and the button label in hideLoading.
     */
    private var fromOnboarding: Boolean = false
    /**
     * Holds the keys of occupationMap, which the first picker lists; filled by populateCategories.
     */
    private var occupationNames: MutableList<String>? = null
    private var occupationCollection: OccupationCollection? = null
    /**
     * Holds the occupation names of the selected category, in the same order as that category's
     * list in occupationMap, so a picker position maps straight to an entry of that list.
     */
    private var occupationCategories: MutableList<String>? = null
    /**
     * Keeps the sheet currently shown so the listener can dismiss it; each picker click replaces
     * it with a new sheet.
     */
    private var bottomSheetDialog: AdditionalInfoBottomSheetDialogV5? = null
    private var selectedCategory: String? = null
    private var selectedOccupation: String? = null
    private var profileAdditionalInfo: ProfileAdditionalInformation? = null
    private var unemployedOption: String? = null
    /**
     * Set only by the unemployed-options picker; with isOccupationPicker false it routes a tap to
     * the sub-option field instead of the occupation field.
     */
    private var isUnemployedSelected: Boolean = false
    private var isOccupationPicker: Boolean = true
    /**
     * -1 means no occupation chosen; only a value above 0 can enable Next or allow a submit.
     */
    private var selectedOccupationId: Int = -1

    private val bottomSheetListener = object : AdditionalInfoBottomSheetDialogV5.AdditionalInfoBottomSheetDialogListener {
        override fun onItemSelected(position: Int, selectedText: String) {
            // When true, the tap picked a category, so everything that depends on the old category
            // is reset below.
            if (isOccupationPicker) {
                selectedCategory = selectedText
                mEtOccupation.setText(selectedCategory)

                if (selectedCategory.equals("student", ignoreCase = true)) {
                    mCbEducationInIT.visibility = View.VISIBLE
                } else {
                    // Unchecking matters because onClickNext sends domain 1 whenever the box is
                    // checked, even when it is hidden.
                    mCbEducationInIT.visibility = View.GONE
                    mCbEducationInIT.isChecked = false
                }

                if (selectedCategory.equals("unemployed", ignoreCase = true)) {
                    mTilUnemployedOptions.visibility = View.VISIBLE
                    mEtUnemployedOptions.visibility = View.VISIBLE
                    mEtUnemployedOptions.visibility = View.VISIBLE
                    // The sub-option text is cleared in both branches, so switching to unemployed
                    // always starts with an empty sub-option.
                    mEtUnemployedOptions.text = null
                } else {
                    mTilUnemployedOptions.visibility = View.GONE
                    mEtUnemployedOptions.visibility = View.GONE
                    mEtUnemployedOptions.visibility = View.GONE
                    mEtUnemployedOptions.text = null
                }
                // Cleared so a sub-option from an earlier unemployed choice cannot send domain 2
                // or 3 for another category.
                unemployedOption = null

                // A new category invalidates the previously chosen occupation
                selectedOccupation = null
                selectedOccupationId = -1
                mEtOccupationCategory.text = null
                // Rebuilds occupationCategories for the new category before the button state is
                // recomputed; with the id back at -1, Next ends up disabled.
                updateCategoryField()
                updateNextButtonState()
            } else {
                if (isUnemployedSelected) {
                    mEtUnemployedOptions.setText(selectedText)
                    unemployedOption = selectedText
                } else {
                    mEtOccupationCategory.setText(selectedText)
                    selectedOccupation = selectedText
                    // The position indexes the selected category's list in occupationMap, the same
                    // list occupationCategories was built from. For example, occupations [A with
                    // id 5, B with id 9] and a tap at position 1 give id 9. Any missing link in
                    // the lookup gives -1, which keeps Next disabled.
                    selectedOccupationId = occupationCollection?.occupationMap?.get(selectedCategory)?.get(position)?.id ?: -1
                }
            }

            bottomSheetDialog?.dismiss()
            // Runs after every pick, so a sub-option or an occupation choice can enable Next
            // straight away.
            updateNextButtonState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        context = activity
        // The listener is only attached when the activity implements the interface; the let block
        // below then copies its values once.
        if (context is OnBoardingOccupationListener) {
            listener = context as OnBoardingOccupationListener
        }

        listener?.let {
            source = it.source
            organization = it.getOrganization()
            user = it.getUser()
            sessionManager = it.getSessionManager()
            fromOnboarding = "from_onboarding".equals(source, ignoreCase = true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_on_boarding_occupation_details_v5, container, false)
        // Binds every annotated view, color, string and drawable; the returned unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // setupViews must run first because it injects the presenter that showSequenceScreen and
        // showUpdateScreen call.
        setupViews()
        if (fromOnboarding) {
            showSequenceScreen()
        } else {
            showUpdateScreen()
        }
    }

    private fun setupViews() {
        // Injection has to happen before setView and before any load call, or hasPresenter returns
        // false and those calls are skipped.
        getComponent<OnBoardingV5Component>(OnBoardingV5Component::class.java).injectOccupationFragment(this)

        if (hasPresenter()) {
            mPresenter.setView(this)
        }

        mAddTV.visibility = View.GONE
        mUserInfoTitle.text = String.format(mUserInfoTitleStr, user?.firstName)
        occupationNames = mutableListOf()
        occupationCategories = mutableListOf()
        mCbEducationInIT.visibility = View.GONE
        mTilUnemployedOptions.visibility = View.GONE
        mEtUnemployedOptions.visibility = View.GONE
        // Starts disabled, because selectedOccupationId is still -1.
        updateNextButtonState()
    }

    private fun showSequenceScreen() {
        val onBoardingSteps = PresentationUtility.countOnBoardingSteps(organization)

        mScreenTitle.visibility = View.VISIBLE
        // Shows the current step (addOccupation, or 0 when absent) out of the total computed from
        // the organization, following the mStringScreenSequence format.
        mScreenTitle.text = String.format(mStringScreenSequence, organization?.onBoardingOptions?.addOccupation?:0, onBoardingSteps)
        mBtnNext.text = mStringNext

        if (hasPresenter()) {
            mPresenter.loadOccupations()
        }
    }

    /**
     * Edit mode loads the saved details first; showOccupationAdditionalInfo passes them to
     * bindProfileInfo, which then requests the occupation list.
     */
    private fun showUpdateScreen() {
        mBtnNext.text = mStringUpdate
        mScreenTitle.text = mEditOccupation
        if (hasPresenter()) {
            mPresenter.loadOccupationDetails()
        }
    }

    private fun hasPresenter(): Boolean {
        return this::mPresenter.isInitialized
    }

    /**
     * Enables Next in two cases. For unemployed it needs a sub-option and an occupation id above
     * 0, so unemployed with id 12 but no sub-option stays disabled. For any other category,
     * including none, it needs only an id above 0.
     */
    private fun updateNextButtonState() {
        if ("unemployed".equals(selectedCategory, ignoreCase = true) && isNotNullOrEmpty(unemployedOption) && selectedOccupationId > 0) {
            mBtnNext.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, mColorActiveColor)
            mBtnNext.setTextColor(mColorWhite)
            mBtnNext.isEnabled = true
        } else if (!"unemployed".equals(selectedCategory, ignoreCase = true) && selectedOccupationId > 0) {
            mBtnNext.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, mColorActiveColor)
            mBtnNext.setTextColor(mColorWhite)
            mBtnNext.isEnabled = true
        } else {
            mBtnNext.background = mDrawableDeavtiveButtonBackground
            mBtnNext.isEnabled = false
            mBtnNext.setTextColor(mColorTextSecondary)
        }
    }

    /**
     * Adds each key of occupationMap as a category, then calls updateCategoryField so a category
     * already bound in edit mode gets its occupation list now that the collection has arrived.
     */
    private fun populateCategories() {
        occupationCollection?.occupationMap?.let { map ->
            for ((key, _) in map) {
                occupationNames?.add(key)
            }
            updateCategoryField()
        }
    }

    /**
     * With no category, the occupation field is hidden. Otherwise the field is shown and its list
     * rebuilt from the collection; the list stays empty while the collection is not yet loaded.
     */
    private fun updateCategoryField() {
        if (selectedCategory == null) {
            mTilOccupationCategory.visibility = View.GONE
            mEtOccupationCategory.visibility = View.GONE
        } else {
            mTilOccupationCategory.visibility = View.VISIBLE
            mEtOccupationCategory.visibility = View.VISIBLE
            occupationCategories?.clear()

            occupationCollection?.occupationMap?.get(selectedCategory)?.let {
                for (occupation in it) {
                    // The non-null assertion throws if any occupation in the selected category has
                    // no name.
                    occupationCategories?.add(occupation.name!!)
                }
            }

            // Picks the hint: education details for student, past employment for unemployed,
            // current employment otherwise.
            val currentOrPast = if (selectedCategory!!.equals("student", ignoreCase = true)) {
                mStringEducationDetails
            } else if (selectedCategory!!.equals("unemployed", ignoreCase = true)) {
                mStringPastEmployment
            } else {
                mStringCurrentEmployment
            }
            mTilOccupationCategory.hint = currentOrPast
        }
    }

    /**
     * A null argument is ignored completely, so nothing is bound and the occupation list is not
     * requested from here.
     */
    private fun bindProfileInfo(profileAdditionalInformation: ProfileAdditionalInformation?) {
        if (profileAdditionalInformation != null) {
            profileAdditionalInfo = profileAdditionalInformation
            mEtOccupation.setText(profileAdditionalInformation.category)
            mEtOccupationCategory.setText(profileAdditionalInformation.occupation?.name)

            selectedCategory = profileAdditionalInformation.category
            selectedOccupation = profileAdditionalInformation.occupation?.name
            // A saved occupation with an id lets Next be enabled right after binding; without one
            // the id stays -1.
            selectedOccupationId = profileAdditionalInformation.occupation?.id ?: -1

            // In edit mode this can run before the collection exists, which leaves the occupation
            // list empty until populateCategories calls it again.
            updateCategoryField()
            updateNextButtonState()

            if (selectedCategory.equals("student", ignoreCase = true)) {
                mCbEducationInIT.visibility = View.VISIBLE
                // The box is checked only when domain is present and positive, mirroring the 1 or
                // 0 that onClickNext sends for it.
                mCbEducationInIT.isChecked = profileAdditionalInformation.domain != null && profileAdditionalInformation.domain!! > 0
            } else if (selectedCategory.equals("unemployed", ignoreCase = true)) {
                mTilUnemployedOptions.visibility = View.VISIBLE
                mEtUnemployedOptions.visibility = View.VISIBLE
                mEtUnemployedOptions.visibility = View.VISIBLE

                // domain 2 and 3 encode the unemployed sub-options
                val domain = profileAdditionalInformation.domain
                // A missing or unrecognised domain shows the prompt text and leaves
                // unemployedOption null, so Next stays disabled until a sub-option is picked.
                if (domain == null) {
                    mEtUnemployedOptions.setText(mStringMostAppropriate)
                    unemployedOption = null
                } else {
                    when (domain.toInt()) {
                        2 -> {
                            mEtUnemployedOptions.setText("Unemployed with job offer")
                            unemployedOption = "Unemployed with job offer"
                        }
                        3 -> {
                            mEtUnemployedOptions.setText("Unemployed without job offer")
                            unemployedOption = "Unemployed without job offer"
                        }
                        else -> {
                            mEtUnemployedOptions.setText(mStringMostAppropriate)
                            unemployedOption = null
                        }
                    }
                }
            }

            // Requests the collection only after the saved selection is in place, so
            // populateCategories can fill the list for that category.
            if (hasPresenter()) {
                mPresenter.loadOccupations()
            }
        }
    }

    /**
     * Success callback of the onboarding submit; hands the listener's user back to the activity.
     */
    override fun onUserInfoUpdated() {
        hideLoading()
        listener?.getUser()?.let {
            listener?.onUserLoaded(it)
        }
    }

    override fun showOccupationEmpty() {
        hideLoading()
        showMessage(mStringSomethingWenWrong)
    }

    override fun showOccupationAdditionalInfo(additionalInfo: ProfileAdditionalInformation?) {
        bindProfileInfo(additionalInfo)
    }

    override fun showOccupationError() {
        hideLoading()
        showMessage(mStringSomethingWenWrong)
    }

    /**
     * Re-evaluates the enabled state instead of enabling outright, so an incomplete selection
     * stays disabled after loading ends.
     */
    override fun hideLoading() {
        updateNextButtonState()
        mBtnNext.text = if (fromOnboarding) mStringNext else mStringUpdate
        mProgressNextButton.visibility = View.GONE
    }

    /**
     * Blanks the label so the progress bar shows in its place, and disables the button so it
     * cannot be tapped again while a request runs.
     */
    override fun showLoadingIndicator() {
        mBtnNext.isEnabled = false
        mBtnNext.text = ""
        mProgressNextButton.visibility = View.VISIBLE
    }

    override fun showUserInfoUpdateError() {
        hideLoading()
        showMessage(mStringSomethingWentWrong)
    }

    override fun navigateToNextStep() {
        listener?.closeActivity()
    }

    /**
     * A null collection is ignored and the previous collection, if any, is kept.
     */
    override fun showOccupationCollection(collection: OccupationCollection?) {
        if (collection.isNotNull()) {
            occupationCollection = collection
            populateCategories()
        }
    }

    override fun showAdditionalInfoError() {
        showMessage(mStringSomethingWentWrong)
    }

    @OnClick(R.id.iv_back)
    fun onBackClicked() {
        listener?.closeActivity()
    }

    @OnClick(R.id.btn_occupationDetails_next)
    fun onClickNext() {
        // Offline or with no occupation chosen, the click does nothing at all, with no message
        // shown.
        if (SystemUtil.hasInternetConnection(context) && selectedOccupationId > 0) {
            if (fromOnboarding) {
                val updateProfileParams = UpdateProfileParameters()
                // Falls back to step 3 when the organization provides no addOccupation value.
                updateProfileParams.step = organization?.onBoardingOptions?.addOccupation ?: 3
                val profileAttributes = ProfileAttributes()
                updateProfileParams.profileAttributes = profileAttributes

                // Domain encoding: a sub-option gives 2 or 3; otherwise the student checkbox gives
                // 1 or 0. For example, a student with the box checked sends 1, and any other
                // category sends 0. A sub-option text that matches neither string leaves domain
                // unset.
                if (isNotNullOrEmpty(unemployedOption)) {
                    if ("Unemployed with job offer".equals(unemployedOption, ignoreCase = true)) {
                        profileAttributes.domain = 2
                    } else if ("Unemployed without job offer".equals(unemployedOption, ignoreCase = true)) {
                        profileAttributes.domain = 3
                    }
                } else {
                    profileAttributes.domain = if (mCbEducationInIT.isChecked) 1 else 0
                }
                profileAttributes.occupationId = selectedOccupationId

                // Without a cached user no request is sent, and the loading indicator is never
                // shown.
                user?.let {
                    if (hasPresenter()) {
                        mPresenter.updateUserInfo(updateProfileParams, it.id, it.organizationId)
                    }
                }
            } else {
                val additionalInformation = PostProfileAdditionalInformation()
                val profileAttributes = ProfileAttributes()
                additionalInformation.profileAttributes = profileAttributes
                // Sends back the profile info bound in bindProfileInfo, or null when none was
                // bound.
                additionalInformation.billingAddress = profileAdditionalInfo
                profileAttributes.occupationId = selectedOccupationId

                if (isNotNullOrEmpty(unemployedOption)) {
                    if ("Unemployed with job offer".equals(unemployedOption, ignoreCase = true)) {
                        profileAttributes.domain = 2
                    } else if ("Unemployed without job offer".equals(unemployedOption, ignoreCase = true)) {
                        profileAttributes.domain = 3
                    }
                } else {
                    profileAttributes.domain = if (mCbEducationInIT.isChecked) 1 else 0
                }

                if (hasPresenter()) {
                    mPresenter.updateAdditionalInfo(additionalInformation)
                }
            }
            // Tracking runs right after the request is dispatched, whatever its outcome, and only
            // for organizations passing isSpecialDomainType with both category and occupation
            // names set.
            if (PresentationUtility.isSpecialDomainType(user?.organizationHostName) && isNotNullOrEmpty(selectedCategory) && isNotNullOrEmpty(selectedOccupation)) {
                CleverTapUtil.trackUserOccupation(user, selectedCategory!!, selectedOccupation!!, mCbEducationInIT.isChecked, profileAdditionalInfo?.mobileNumber, unemployedOption)
            }
        }
    }

    @OnClick(R.id.til_occupationDetails_occupation, R.id.et_occupationDetails_occupation)
    fun onClickOccupation() {
        // Flags are set before the sheet opens so the shared listener treats the tap as a category
        // choice.
        isOccupationPicker = true
        isUnemployedSelected = false
        // The current category is passed along with the list of category keys.
        bottomSheetDialog = AdditionalInfoBottomSheetDialogV5(context, occupationNames, mStringSelectNoAstrix, selectedCategory, bottomSheetListener)
        bottomSheetDialog?.show()
    }

    @OnClick(R.id.til_occupationDetails_occupationCategory, R.id.et_occupationDetails_occupationCategory)
    fun onClickOccupationCategory() {
        // Routes the tap to the occupation branch; position must match occupationCategories, which
        // mirrors the selected category's list.
        isOccupationPicker = false
        isUnemployedSelected = false
        bottomSheetDialog = AdditionalInfoBottomSheetDialogV5(context, occupationCategories, mStringSelectNoAstrix, selectedOccupation, bottomSheetListener)
        bottomSheetDialog?.show()
    }

    @OnClick(R.id.til_occupationDetails_unemployedOptions, R.id.et_occupationDetails_unemployedOptions)
    fun onClickUnemployedOptions() {
        isUnemployedSelected = true
        isOccupationPicker = false
        // These strings must match those compared in onClickNext and written in bindProfileInfo,
        // since the sub-option is stored as its display text.
        val unemployedOptions = ArrayList<String>()
        unemployedOptions.add("Unemployed with job offer")
        unemployedOptions.add("Unemployed without job offer")
        bottomSheetDialog = AdditionalInfoBottomSheetDialogV5(context, unemployedOptions, mStringSelectNoAstrix, unemployedOption, bottomSheetListener)
        bottomSheetDialog?.show()
    }

    /**
     * Unsubscribes the presenter and releases the view bindings. Any throwable is caught and only
     * logged when enableFlag is set, including the error thrown when the presenter was never
     * injected.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            mPresenter.unsubscribe()
            unbinder?.unbind()
        } catch (ex: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onDestroyView ==>> ${ex.message}")
            }
        }
    }
}
