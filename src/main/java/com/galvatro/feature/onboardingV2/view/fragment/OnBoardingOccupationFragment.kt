/*
 * Collects a user's occupation for a profile, either as a numbered onboarding step or as an edit
 * of saved profile details, and submits it through the injected presenter. onCreate reads the
 * source, organization, user and session from the host activity. onActivityCreated then injects
 * and attaches the presenter and picks the path from the source. The presenter calls back through
 * the view methods with occupations or saved details, which fill two linked pickers: a category
 * list built from the occupation map keys and an occupation list for the chosen category. One
 * bottom-sheet listener updates the selection state, and the next button is enabled only once an
 * occupation id is known.
 */
package com.galvatro.feature.onboardingV2.view.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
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
import com.galvatro.feature.onboardingV2.di.components.OnBoardingV2Component
import com.galvatro.feature.onboardingV2.presenter.OnBoardingOccupationPresenter
import com.galvatro.feature.onboardingV2.view.viewgroup.OnBoardingOccupationView
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlin.jvm.JvmField
import javax.inject.Inject
import timber.log.Timber

class OnBoardingOccupationFragment : LoadDataFragment(), OnBoardingOccupationView {

    /**
     * Host activity captured in onCreate; used for the connectivity check and as the bottom-sheet
     * context.
     */
    private var activityContext: Context? = null
    @Inject
    lateinit var mPresenter: OnBoardingOccupationPresenter
    private var unbinder: Unbinder? = null
    private var listener: OnBoardingOccupationListener? = null
    private var organization: Organization? = null
    private var user: User? = null
    private var sessionManager: SessionManagerService? = null
    /**
     * Copied from the listener; when it equals "from_onboarding" ignoring case, fromOnBoarding is
     * set and the onboarding path is used, otherwise the update path.
     */
    private var source: String? = null
    private var fromOnBoarding: Boolean = false
    private var occupationCollection: OccupationCollection? = null
    /**
     * Only the most recently opened sheet is kept, and the shared listener dismisses it after a
     * selection.
     */
    private var bottomSheetDialog: AdditionalInfoBottomSheetDialog? = null

    @BindColor(R.color.text_color_v2)
    @JvmField
    var mColorActiveColor: Int = 0
    @BindColor(R.color.onBoarding_inactive_background_v2)
    @JvmField
    var mColorInActiveColor: Int = 0
    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary: Int = 0
    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0

    @BindString(R.string.onBoarding_other_details_current_employment)
    lateinit var mStringCurrentEmployment: String
    @BindString(R.string.onBoarding_other_details_education_details)
    lateinit var mStringEducationDetails: String
    @BindString(R.string.onBoarding_other_details_past_employment)
    lateinit var mStringPastEmployment: String
    @BindString(R.string.onBoarding_other_details_select)
    lateinit var mStringSelect: String
    @BindString(R.string.select_text)
    lateinit var mStringSelectNoAstrix: String
    @BindString(R.string.onBoarding_other_details_select_most_appropriate)
    lateinit var mStringMostAppropriate: String
    @BindString(R.string.next_button_text)
    lateinit var mStringNext: String
    @BindString(R.string.profile_update)
    lateinit var mStringUpdate: String
    @BindString(R.string.onBoarding_screen_sequence)
    lateinit var mStringScreenSequence: String
    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWenWrong: String
    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable
    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeavtiveButtonBackground: Drawable

    @BindView(R.id.tv_occupationDetails_screenSequence)
    lateinit var mTvScreenSequence: AppCompatTextView

    @BindView(R.id.et_occupationDetails_occupation)
    lateinit var mEtOccupation: TextInputEditText
    @BindView(R.id.et_occupationDetails_occupationCategory)
    lateinit var mEtOccupationCategory: TextInputEditText
    @BindView(R.id.et_occupationDetails_unemployedOptions)
    lateinit var mEtUnemployedOptions: TextInputEditText
    @BindView(R.id.til_occupationDetails_occupation)
    lateinit var mTilOccupation: TextInputLayout
    @BindView(R.id.til_occupationDetails_occupationCategory)
    lateinit var mTilOccupationCategory: TextInputLayout
    @BindView(R.id.til_occupationDetails_unemployedOptions)
    lateinit var mTilUnemployedOptions: TextInputLayout
    @BindView(R.id.btn_occupationDetails_next)
    lateinit var mBtnNext: AppCompatButton
    @BindView(R.id.pb_occupationDetails_nextProgress)
    lateinit var mProgressNextButton: ProgressBar
    @BindView(R.id.checkBox_otherDetails_educationInIT)
    lateinit var mCbEducationInIT: CheckBox

    /**
     * Filled with the keys of the occupation map, which are the categories shown by the first
     * picker; keys are appended on each showOccupations call without clearing.
     */
    private var occupationNames: MutableList<String>? = null
    /**
     * Names of the occupations under selectedCategory, added in the map list's order so a picker
     * position matches the index in that list.
     */
    private var occupationCategoryNames: MutableList<String>? = null
    private var selectedCategory: String? = null
    private var selectedOccupationName: String? = null
    private var profileAdditionalInformation: ProfileAdditionalInformation? = null
    private var unemploymentOption: String? = null

    // Which list the bottom sheet currently shows; neither flag set means the occupation list of the category
    private var unemployedMode: Boolean = false
    private var occupationMode: Boolean = true
    /**
     * -1 means no occupation chosen; both onClickNext and updateNextButtonState require a value
     * above zero.
     */
    private var occupationId: Int = -1

    /**
     * The presenter is only injected in initializeView, so presenter calls check this first and
     * are skipped before injection.
     */
    private val hasPresenter: Boolean
        get() = this::mPresenter.isInitialized

    /**
     * Must be implemented by the host activity; onCreate only reads from it when the activity
     * implements it.
     */
    interface OnBoardingOccupationListener {
        fun onScreenChanged()
        fun closeActivity()
        fun onUserUpdated(user: User?)
        fun getOrganization(): Organization?
        fun getUser(): User?
        fun getSessionManager(): SessionManagerService?
        fun getSource(): String?
    }

    companion object {
        fun createInstance(): OnBoardingOccupationFragment {
            return OnBoardingOccupationFragment()
        }
    }

    /**
     * Fills the format string with the organization's occupation step number (0 if unknown) and
     * the total from countOnBoardingSteps, then loads the occupation map.
     */
    private fun showScreenSequence() {
        val screenSequenceNumber =
            PresentationUtility.countOnBoardingSteps(organization)
        mTvScreenSequence.visibility = VISIBLE
        val screenSequenceString = String.format(
            mStringScreenSequence,
            organization?.onBoardingOptions?.addOccupation ?: 0,
            screenSequenceNumber
        )
        mTvScreenSequence.text = screenSequenceString
        mBtnNext.text = mStringNext
        if (hasPresenter)
            mPresenter.fetchOccupations()
    }

    /**
     * On the update path the saved details are fetched first; showProfileAdditionalInformation
     * then requests the occupations.
     */
    private fun showUpdateButton() {
        mBtnNext.text = mStringUpdate
        if (hasPresenter)
            mPresenter.fetchProfileAdditionalInformation()
    }

    @OnClick(R.id.btn_occupationDetails_next)
    fun onClickNext() {
        // The handler checks connectivity and a chosen occupation itself; when either check fails
        // nothing is sent and no message is shown.
        if (SystemUtil.hasInternetConnection(activityContext) && occupationId > 0) {
            if (fromOnBoarding) {
                val parameters = UpdateProfileParameters()
                // Falls back to step 3 when the organization or its options are missing, unlike
                // the step label, which falls back to 0.
                parameters.step =
                    organization?.onBoardingOptions?.addOccupation ?: 3
                val profileAttributes = ProfileAttributes()
                parameters.profileAttributes = profileAttributes
                // An unemployment option maps to domain 2 or 3, and any other option text leaves
                // domain as ProfileAttributes sets it. Without an option, the IT checkbox gives 1
                // when checked and 0 otherwise, so a student with the box ticked sends domain 1.
                if (isNotNullOrEmpty(unemploymentOption)) {
                    if ("Unemployed with job offer".equals(
                            unemploymentOption,
                            ignoreCase = true
                        )
                    ) {
                        profileAttributes.domain = 2
                    } else if ("Unemployed without job offer".equals(
                            unemploymentOption,
                            ignoreCase = true
                        )
                    ) {
                        profileAttributes.domain = 3
                    }
                } else {
                    profileAttributes.domain = if (mCbEducationInIT.isChecked) 1 else 0
                }
                profileAttributes.occupationId = occupationId
                val eduuser = user
                // No update request is made when there is no user.
                eduuser?.let {
                    if (hasPresenter)
                        mPresenter.updateProfile(parameters, it.id, eduuser.organizationId)
                }
            } else {
                val postProfileAdditionalInformation = PostProfileAdditionalInformation()
                val profileAttributes = ProfileAttributes()
                postProfileAdditionalInformation.profileAttributes = profileAttributes
                // The fetched additional information is sent back with the new attributes; it is
                // null if the details never arrived.
                postProfileAdditionalInformation.billingAddress = profileAdditionalInformation
                profileAttributes.occupationId = occupationId
                if (isNotNullOrEmpty(unemploymentOption)) {
                    if ("Unemployed with job offer".equals(
                            unemploymentOption,
                            ignoreCase = true
                        )
                    ) {
                        profileAttributes.domain = 2
                    } else if ("Unemployed without job offer".equals(
                            unemploymentOption,
                            ignoreCase = true
                        )
                    ) {
                        profileAttributes.domain = 3
                    }
                } else {
                    profileAttributes.domain = if (mCbEducationInIT.isChecked) 1 else 0
                }
                if (hasPresenter)
                    mPresenter.postProfileAdditionalInformation(postProfileAdditionalInformation)
            }

            // Analytics run after the request is dispatched, not after it succeeds, and only for
            // special domain hosts with both a category and an occupation name chosen; the
            // non-empty checks make the !! below hold.
            val user = this.user
            if (PresentationUtility.isSpecialDomainType(user?.organizationHostName)
                && isNotNullOrEmpty(selectedCategory) && isNotNullOrEmpty(selectedOccupationName)
            ) {
                CleverTapUtil.trackUserOccupation(
                    user,
                    selectedCategory!!,
                    selectedOccupationName!!,
                    mCbEducationInIT.isChecked, profileAdditionalInformation?.mobileNumber,
                    unemploymentOption
                )
            }
        }
    }

    /**
     * Opens the category picker; a selection from it resets the occupation and unemployment
     * choices in the listener.
     */
    @OnClick(R.id.et_occupationDetails_occupation, R.id.til_occupationDetails_occupation)
    fun onClickOccupation() {
        occupationMode = true
        unemployedMode = false

        bottomSheetDialog = AdditionalInfoBottomSheetDialog(
            activityContext, occupationNames, mStringSelectNoAstrix, selectedCategory,
            bottomSheetListener
        )
        bottomSheetDialog!!.show()
    }

    /**
     * Opens the picker for occupations of the current category; with both flags false the listener
     * stores the pick as the occupation and looks up its id.
     */
    @OnClick(R.id.et_occupationDetails_occupationCategory, R.id.til_occupationDetails_occupationCategory)
    fun onClickOccupationCategory() {
        occupationMode = false
        unemployedMode = false

        bottomSheetDialog = AdditionalInfoBottomSheetDialog(
            activityContext, occupationCategoryNames, mStringSelectNoAstrix, selectedOccupationName,
            bottomSheetListener
        )
        bottomSheetDialog!!.show()
    }

    @OnClick(R.id.til_occupationDetails_unemployedOptions, R.id.et_occupationDetails_unemployedOptions)
    fun onClickUnemployedOptions() {
        unemployedMode = true
        occupationMode = false
        // These two labels must match the strings compared in onClickNext and written in
        // showProfileAdditionalInformation, since the domain code is derived from the text.
        val list = ArrayList<String>()
        list.add("Unemployed with job offer")
        list.add("Unemployed without job offer")
        bottomSheetDialog = AdditionalInfoBottomSheetDialog(
            activityContext, list, mStringSelectNoAstrix, unemploymentOption,
            bottomSheetListener
        )
        bottomSheetDialog!!.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hostActivity = getActivity()
        activityContext = hostActivity
        if (hostActivity is OnBoardingOccupationListener) {
            this.listener = hostActivity
        }
        // Without a listener all these stay null and fromOnBoarding stays false, so the fragment
        // takes the update path.
        if (null != this.listener) {
            source = listener!!.getSource()
            organization =
                listener!!.getOrganization()
            user = listener!!.getUser()
            sessionManager =
                listener!!.getSessionManager()
            fromOnBoarding = "from_onboarding".equals(source, ignoreCase = true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_on_boarding_occupation_details, container, false)
        // Views, colours, strings and drawables are bound here; the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must run before either path, because it injects the presenter that both paths call and
        // creates the lists the callbacks fill.
        initializeView()
        if (fromOnBoarding) {
            showScreenSequence()
        } else {
            showUpdateButton()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The catch also covers a presenter that was never injected, since reading an
        // uninitialized lateinit property throws.
        try {
            mPresenter.detachView()
            unbinder?.unbind()
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onDestroyView ==>> ${e.message}")
            }
        }
    }

    override fun showOccupations(occupationCollection: OccupationCollection?) {
        // A null collection is ignored, and any earlier data is kept.
        if (isNotNull(occupationCollection)) {
            this.occupationCollection = occupationCollection
            populateOccupationNames()
        }
    }

    override fun showAdditionalInfo(profileAdditionalInformation: ProfileAdditionalInformation?) {
        showProfileAdditionalInformation(profileAdditionalInformation)
    }

    override fun onOccupationSaved() {
        hideNextButtonLoader()
        showMessage(mStringSomethingWenWrong)
    }

    override fun onOccupationError() {
        hideNextButtonLoader()
        showMessage(mStringSomethingWenWrong)
    }

    override fun onOccupationCleared() {
        showMessage(mStringSomethingWentWrong)
    }

    override fun showOccupationEmpty() {
        // An empty occupation result closes the host activity instead of showing an empty picker.
        listener?.closeActivity()
    }

    override fun hideNextButtonLoader() {
        mBtnNext.isEnabled = true
        mBtnNext.text = mStringNext
        mProgressNextButton.visibility = View.GONE
    }

    override fun showNextButtonLoader() {
        mBtnNext.isEnabled = false
        // The text is cleared so the progress bar is the only content while a request runs.
        mBtnNext.text = ""
        mProgressNextButton.visibility = View.VISIBLE
    }

    override fun onContinue() {
        hideNextButtonLoader()
        showMessage(mStringSomethingWentWrong)
    }

    override fun onProfileUpdated() {
        hideNextButtonLoader()
        // The user is read again from the listener rather than taken from the copy made in
        // onCreate, and is forwarded only when not null.
        val updatedUser = listener?.getUser()
        if (null != updatedUser) {
            listener?.onUserUpdated(updatedUser)
        }
    }

    /**
     * Unemployed needs both an option and an occupation id; any other category, including none,
     * needs only an id above zero. For example, category "unemployed" with id 12 but no option
     * stays disabled, while "student" with id 12 is enabled.
     */
    private fun updateNextButtonState() {
        if (("unemployed".equals(selectedCategory, ignoreCase = true) &&
                    isNotNullOrEmpty(unemploymentOption)) && occupationId > 0) {
            mBtnNext.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, mColorActiveColor)
            mBtnNext.setTextColor(mColorWhite)
            mBtnNext.isEnabled = true
        } else if (!"unemployed".equals(selectedCategory, ignoreCase = true) &&
            occupationId > 0) {
            mBtnNext.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, mColorActiveColor)
            mBtnNext.setTextColor(mColorWhite)
            mBtnNext.isEnabled = true
        } else {
            mBtnNext.background = mDrawableDeavtiveButtonBackground
            mBtnNext.isEnabled = false
            mBtnNext.setTextColor(mColorTextSecondary)
        }
    }

    private fun initializeView() {
        // Injection assigns mPresenter; attaching the view lets presenter callbacks reach this
        // fragment.
        getComponent(OnBoardingV2Component::class.java).injectOccupation(this)
        if (hasPresenter)
            mPresenter.attachView(this)
        occupationNames = ArrayList()
        occupationCategoryNames = ArrayList()
        // Both extra fields start hidden and are shown only once the category is student or
        // unemployed.
        mCbEducationInIT.visibility = GONE
        mTilUnemployedOptions.visibility = GONE
        updateNextButtonState()
    }

    /**
     * A missing map is ignored; after the keys are added the occupation list is rebuilt, so an
     * already chosen category gets its occupations.
     */
    private fun populateOccupationNames() {
        occupationCollection?.let { occupationCollection ->
            occupationCollection.occupationMap?.let { occupationMap ->
                for (key in occupationMap.keys) {
                    occupationNames?.add(key)
                }
                updateOccupationList()
            }
        }
    }

    private fun updateOccupationList() {
        val category = selectedCategory
        // With no category the occupation field is hidden. Otherwise its list is rebuilt from
        // scratch for that category, and each occupation name must be non-null or the !! throws.
        if (null != category) {
            mTilOccupationCategory.visibility = VISIBLE
            if (null != occupationCategoryNames)
                occupationCategoryNames!!.clear()

            if (null != occupationCollection &&
                !occupationCollection!!.occupationMap.isNullOrEmpty()
            ) {
                val occupationList = occupationCollection!!.occupationMap!![category]
                occupationList?.let { occList ->
                    for (occupation in occList) {
                        occupationCategoryNames?.add(occupation.name!!)
                    }
                }
            }
            var hint: String
            // The hint follows the category: student asks for education, unemployed for past
            // employment, and anything else for current employment.
            if (category.equals("student", ignoreCase = true)) {
                hint = mStringEducationDetails
            } else if (category.equals("unemployed", ignoreCase = true)) {
                hint = mStringPastEmployment
            } else {
                hint = mStringCurrentEmployment
            }
            mTilOccupationCategory.hint = hint
        } else {
            mTilOccupationCategory.visibility = GONE
        }
    }

    private fun showProfileAdditionalInformation(
        profileAdditionalInformation:
        ProfileAdditionalInformation?
    ) {
        if (null != profileAdditionalInformation) {
            this.profileAdditionalInformation = profileAdditionalInformation
            mEtOccupation.setText(profileAdditionalInformation.category)
            mEtOccupationCategory.setText(profileAdditionalInformation.occupation?.name)

            selectedCategory = profileAdditionalInformation.category
            selectedOccupationName = profileAdditionalInformation.occupation?.name
            // -1 when no occupation is saved, which keeps the next button disabled.
            occupationId = profileAdditionalInformation.occupation?.id ?: -1

            // Rebuilds the occupation list for the saved category; it stays empty until the
            // occupation map arrives through the fetch below.
            updateOccupationList()

            updateNextButtonState()

            if (selectedCategory.equals("student", ignoreCase = true)) {
                mCbEducationInIT.visibility = VISIBLE
                // Any positive saved domain ticks the box for a student.
                mCbEducationInIT.isChecked =
                    profileAdditionalInformation.domain != null &&
                            profileAdditionalInformation.domain!! > 0
            } else if (selectedCategory.equals("unemployed", ignoreCase = true)) {
                mTilUnemployedOptions.visibility = VISIBLE
                mEtUnemployedOptions.visibility = VISIBLE

                // Domain 2 and 3 encode the two unemployment options
                profileAdditionalInformation.domain?.let {
                    when (it) {
                        2 -> {
                            mEtUnemployedOptions.setText("Unemployed with job offer")
                            unemploymentOption = "Unemployed with job offer"
                        }
                        3 -> {
                            mEtUnemployedOptions.setText("Unemployed without job offer")
                            unemploymentOption = "Unemployed without job offer"
                        }
                        else -> {
                            mEtUnemployedOptions.setText(mStringMostAppropriate)
                            unemploymentOption = null
                        }
                    }
                } ?: kotlin.run {
                    mEtUnemployedOptions.setText(mStringMostAppropriate)
                    unemploymentOption = null
                }
            }

            // Repeated after the unemployment option is restored, because that option decides the
            // button state for unemployed users.
            updateNextButtonState()

            if (hasPresenter)
                mPresenter.fetchOccupations()
        }
    }

    /**
     * Shared by all three pickers; occupationMode and unemployedMode, set by the click that opened
     * the sheet, decide what a selection means.
     */
    private val bottomSheetListener = object : AdditionalInfoBottomSheetDialog
    .AdditionalInfoBottomSheetDialogListener {
        override fun onItemSelected(position: Int, selectedText: String) {
            if (occupationMode) {
                // Picking a category clears everything that depends on it: the checkbox, the
                // unemployment option and the chosen occupation.
                selectedCategory = selectedText
                mEtOccupation.setText(selectedCategory)

                if (selectedCategory.equals("student", ignoreCase = true)) {
                    mCbEducationInIT.visibility = VISIBLE
                } else {
                    mCbEducationInIT.visibility = GONE
                    mCbEducationInIT.isChecked = false
                }

                if (selectedCategory.equals("unemployed", ignoreCase = true)) {
                    mTilUnemployedOptions.visibility = VISIBLE
                    mEtUnemployedOptions.visibility = VISIBLE
                    mEtUnemployedOptions.text = null
                } else {
                    mTilUnemployedOptions.visibility = GONE
                    mEtUnemployedOptions.visibility = GONE
                    mEtUnemployedOptions.text = null
                }

                unemploymentOption = null

                selectedOccupationName = null
                occupationId = -1
                mEtOccupationCategory.text = null
                updateOccupationList()
                updateNextButtonState()
            } else if (unemployedMode) {
                mEtUnemployedOptions.setText(selectedText)
                unemploymentOption = selectedText
            } else {
                mEtOccupationCategory.setText(selectedText)
                selectedOccupationName = selectedText
                // The position indexes the category's occupation list directly, so picking the
                // second entry of a list with ids 7 and 9 gives 9. A missing map, list or entry
                // gives -1.
                occupationId = occupationCollection?.occupationMap?.let { map ->
                    map[selectedCategory]?.let { list ->
                        list[position]?.id ?: -1
                    }
                } ?: -1
            }
            bottomSheetDialog?.dismiss()
            // Called for every mode, since an unemployment option alone can enable the button.
            updateNextButtonState()
        }
    }
}
