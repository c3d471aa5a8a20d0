/*
 * Lets a user pick expertise topics as checkable chips, either during onboarding or when editing
 * an existing profile, and then saves them. In onCreate the hosting activity, through
 * OnBoardingSkillsV2Listener, supplies the user, organization, session manager and screen type.
 * onActivityCreated then injects the presenter and sets up views. In profile mode it loads the
 * profile and its translated topics; otherwise it loads onboarding data. The presenter replies
 * through the OnBoardingSkillsV2View callbacks. allTopics backs the chips and selectedTopics holds
 * the checked subset, which the search adapter reads. A sliding search panel adds topics to
 * allTopics, and Next or Update sends the selection to the presenter.
 */
package com.galvatro.feature.onboardingV2.view.fragment

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.transition.Slide
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ProfileAttributes
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserProfile
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.onboardingV2.di.components.OnBoardingV2Component
import com.galvatro.feature.onboardingV2.presenter.OnBoardingSkillsV2Presenter
import com.galvatro.feature.onboardingV2.view.adapter.TopicsSelectionListV2Adapter
import com.galvatro.feature.onboardingV2.view.viewgroup.OnBoardingSkillsV2View
import com.galvatro.feature.user.event.UserUpdateExpertiseEvent
import com.galvatro.feature.user.view.UserData
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CompatUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.TranslationUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import de.greenrobot.event.EventBus

import javax.inject.Inject

import kotlin.jvm.JvmField

class OnBoardingSkillsV2Fragment : LoadDataFragment(), OnBoardingSkillsV2View {

    /**
     * Set from activity in onCreate and passed to every util, adapter and layout manager call, so
     * it is null until onCreate runs.
     */
    var mContext: Context? = null
    var unbinder: Unbinder? = null
    var listener: OnBoardingSkillsV2Listener? = null
    private var organization: Organization? = null
    private var user: User? = null
    private var sessionManagerService: SessionManagerService? = null
    /**
     * Duration in milliseconds of the slide animation used when the search panel opens or closes.
     */
    private val transitionDuration: Long = 500
    /**
     * Topics shown as chips, in display order; a chip's id and tag are its index in this list, so
     * any insert or removal must be followed by renderChips to renumber them.
     */
    private var allTopics: ArrayList<Topic>? = null
    private var topicsAdapter: TopicsSelectionListV2Adapter? = null
    /**
     * Created in setUpViews; the adapter listener hands this same list to the search adapter, so
     * both see the same selection.
     */
    private lateinit var selectedTopics: ArrayList<Topic>
    /**
     * Maximum number of selectable topics taken from the organization; 0 means no cap, because the
     * chip check in renderChips is skipped when it is 0.
     */
    private var expertiseLimit: Int = 0
    private var searchTopicsApiEndpoint: String? = null
    private var taxonomyTopicEndpoint: String? = null
    /**
     * Language code passed to topic search and translation calls, read once in setUpViews.
     */
    private var currentLocale: String = ""
    /**
     * Organization primary color as an ARGB int, used for the checked state of chips and the Next
     * button.
     */
    private var themeColor: Int = 0
    /**
     * Screen type from the listener; compared case-insensitively against "from_onboarding" (shows
     * Skip) and "from_profile" (profile edit mode).
     */
    var sourceScreen: String? = null
    private var skillsLabel: String = ""
    private var yourSkillsLabel: String = ""

    /**
     * lateinit, so it is only usable after setUpViews has run injectSkills.
     */
    @Inject
    lateinit var mPresenter: OnBoardingSkillsV2Presenter

    @BindView(R.id.tv_onBoarding_screenSequence)
    lateinit var mTvScreenSequence: AppCompatTextView
    @BindString(R.string.onBoarding_v2_skills)
    lateinit var mStringSkills: String
    @BindString(R.string.onBoarding_v2_your_skills)
    lateinit var mStringYourSkills: String
    @BindString(R.string.next_button_text)
    lateinit var mStringNext: String
    @BindString(R.string.onBoarding_screen_sequence)
    lateinit var mStringScreenSequence: String
    @BindView(R.id.btn_onBoardingV2Common_next)
    lateinit var mBtnNext: AppCompatButton
    @BindString(R.string.onBoarding_v2_search_hint_primary)
    lateinit var mStringSearchHint: String
    @BindString(R.string.onBoarding_v2_search_title)
    lateinit var mStringSearchTitle: String
    @BindString(R.string.onBoarding_skills_title)
    lateinit var mStringTitle: String
    @BindString(R.string.onBoarding_skills_max_limit_title)
    lateinit var mStringMaxLimitTitle: String
    @BindString(R.string.onBoarding_v2_skills_hint)
    lateinit var mStringSkillsHint: String
    @BindString(R.string.onBoarding_search_loader_string)
    lateinit var mStringSearchLoader: String
    @BindString(R.string.onBoarding_selected_string)
    lateinit var mStringSelectedTopicCount: String
    @BindString(R.string.onboarding_expertise_minimum_requirement_msg)
    lateinit var mStringChooseAtleastOneInterest: String
    @BindString(R.string.exception_message_no_connection)
    lateinit var mStringNoInternet: String
    @BindString(R.string.profile_topic_already_added)
    lateinit var mTopicsAlreadyAddedMsg: String
    @BindString(R.string.profile_topics_max_limit)
    lateinit var mStringTopicMaxLimitMessage: String
    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String
    @BindView(R.id.tv_onBoardingCommonHeader_back)
    lateinit var mIvBackButton: AppCompatImageView
    @BindView(R.id.cl_onBoardingCommon_searchView)
    lateinit var mCLSearchView: ConstraintLayout
    @BindView(R.id.coordinatorLayout_onBoarding_mainContentParent)
    lateinit var mCoordinatorLayoutParent: CoordinatorLayout
    @BindString(R.string.onBoarding_v2_no_search_result_found)
    lateinit var mStringNoSearchResult: String
    @BindView(R.id.tv_onBoardingCommon_searchTitle)
    lateinit var mTvSearchTitle: AppCompatTextView
    @BindView(R.id.tv_onBoardingCommon_searchHint)
    lateinit var mTvSearchViewHint: AppCompatTextView
    @BindView(R.id.tv_onBoardingCommon_searchHintSecondary)
    lateinit var mTvSearchViewSecondaryHint: AppCompatTextView
    @BindView(R.id.tv_onBoardingCommon_searchNoResultMessage)
    lateinit var mTvSearchNoResultMessage: AppCompatTextView
    @BindView(R.id.tv_onBoardingCommon_searchProgressText)
    lateinit var mTvSearchProgress: AppCompatTextView
    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0

    @BindInt(R.integer.integer_1)
    @JvmField
    var mIntegerOne: Int = 1
    @BindInt(R.integer.integer_2)
    @JvmField
    var mIntegerTwo: Int = 2
    @BindInt(R.integer.integer_3)
    @JvmField
    var mIntegerThree: Int = 3
    @BindString(R.string.onBoarding_v2_skills_update_failed)
    lateinit var mStringSkillsUpdateFailed: String
    @BindString(R.string.onBoarding_v2_skills_updated)
    lateinit var mStringSkillsUpdated: String
    @BindString(R.string.profile_update)
    lateinit var mStringUpdate: String
    @BindView(R.id.lottie_onBoardingCommonHeader_animTop)
    lateinit var mLottieAnimation: LottieAnimationView
    @BindView(R.id.lottie_onBoardingCommon_searchNoResult)
    lateinit var mLottieNoResultFound: LottieAnimationView
    @BindView(R.id.rv_onBoardingCommon_searchResults)
    lateinit var mRvSearchResult: RecyclerView
    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mSecondaryTextColor: Int = 0
    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor: Int = 0
    @BindDrawable(R.drawable.default_theme_btn_style)
    lateinit var mDrawableButtonBackground: Drawable
    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemeDefaultPrimaryColor: Int = 0
    @BindColor(R.color.border_color)
    @JvmField
    var mColorChipStroke: Int = 0
    @BindView(R.id.group_onBoardingCommon_searchLoader)
    lateinit var mGroupSearchLoader: Group

    @BindView(R.id.chipGroup_onBoarding_selection)
    lateinit var mChipGroup: ChipGroup
    @BindView(R.id.tv_onBoardingCommonHeader_selectedCount)
    lateinit var mTvHeaderSelectedTopicCount: AppCompatTextView
    @BindView(R.id.etv_onBoardingCommon_search)
    lateinit var mEtSearchTopic: AppCompatEditText
    @BindView(R.id.tv_onBoardingCommonHeader_title)
    lateinit var mTvHeaderTitle: AppCompatTextView
    @BindView(R.id.tv_onBoardingCommonHeader_hint)
    lateinit var mTvHeaderHint: AppCompatTextView
    @BindView(R.id.tv_onBoardingCommonHeader_skip)
    lateinit var mTvHeaderSkip: AppCompatTextView
    @BindView(R.id.pb_onBoardingV2Common_loading)
    lateinit var mPbLoading: ProgressBar
    @BindView(R.id.pb_onBoardingV2Common_nextProgress)
    lateinit var mProgressNextButton: ProgressBar

    /**
     * Bridge given to the search adapter: it reads the fragment's live selection and reports
     * duplicates and cap hits, which become toast-style messages here.
     */
    private val mTopicsSelectionListV2AdapterListener = object : TopicsSelectionListV2Adapter.TopicsSelectionListV2AdapterListener {
        override fun getSelectedTopics(): ArrayList<Topic> {
            return selectedTopics
        }

        override fun onDuplicateTopic() {
            showMessage(mTopicsAlreadyAddedMsg)
        }

        override fun onLimitReached() {
            showMaxLimitMessage()
        }

    }

    companion object {
        fun newInstance(): OnBoardingSkillsV2Fragment = OnBoardingSkillsV2Fragment()
    }

    /**
     * Called by the host on back press; returns true when the search panel was open and has been
     * closed, so the host should not navigate back itself.
     */
    fun handleBackPress(): Boolean {
        return if (mCLSearchView.visibility == View.VISIBLE) {
            toggleSearchView()
            true
        } else {
            false
        }
    }

    /**
     * The cast throws ClassCastException if the host activity does not implement
     * OnBoardingSkillsV2Listener; every later listener?. call relies on this succeeding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity
        listener = mContext as OnBoardingSkillsV2Listener
        sourceScreen = listener?.getScreenType()
        user = listener?.getUser()
        organization = listener?.getOrganization()
        sessionManagerService = listener?.getSessionManagerService()
        showSkillLimit(user?.organizationId ?: 0)
    }

    /**
     * Binds views and resources, then reads the search and taxonomy endpoints from the properties
     * file and caches the limit and theme color that setUpViews needs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(
                R.layout.fragment_on_boarding_v2_common_interest_skill, container, false)
        unbinder = ButterKnife.bind(this, view)
        val properties = EdDomainUtility.loadProperties(mContext,
                EdDomainUtility.getPropertiesFileName(mContext))
        // The value is cast to String? so a missing key yields null, which is then passed
        // unchanged to searchTopics.
        searchTopicsApiEndpoint = properties.get("search.topics.api.endpoint.key") as String?
        taxonomyTopicEndpoint = properties.getProperty("taxonomy.topic.endpoint.key")
        expertiseLimit = organization?.onBoardingTopicLimit?.expertiseLimit ?: 0
        // Color.parseColor throws IllegalArgumentException if the organization color string is not
        // a valid color; organization id 0 is used when there is no organization.
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext, organization?.id ?: 0))
        return view
    }

    /**
     * setUpViews must run first because it injects the presenter and creates allTopics and
     * selectedTopics, which the load callbacks fill.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setUpViews()
        if (isFromProfile()) {
            loadUserProfile()
        } else {
            loadOnBoarding()
        }
    }

    private fun setUpViews() {
        // Injection has to happen before mPresenter is touched; if no component is found, the
        // attachView call fails on the uninitialized lateinit field.
        val onBoardingV2Component: OnBoardingV2Component? = getComponent(OnBoardingV2Component::class.java)
        onBoardingV2Component?.injectSkills(this);
        mPresenter.attachView(this)
        mLottieAnimation.setAnimation(R.raw.onboarding_v2_skills_animation)
        mLottieAnimation.repeatCount = ValueAnimator.INFINITE
        mLottieAnimation.playAnimation()
        mLottieNoResultFound.setAnimation(R.raw.onboarding_v2_no_results)
        mLottieNoResultFound.repeatCount = ValueAnimator.INFINITE
        mLottieNoResultFound.playAnimation()
        currentLocale = TranslationUtil.getCurrentLanguage(mContext)
        // Without an organization both labels stay empty strings, so the formatted titles and
        // hints below receive "" for the skills term.
        organization?.let {
            skillsLabel = PresentationUtility.getSkillsCustomString(mContext, it, mStringSkills)
            yourSkillsLabel = PresentationUtility.getSkillsCustomString(mContext, it, mStringYourSkills)
        }
        mTvHeaderSkip.visibility = if ("from_onboarding".equals(sourceScreen, true)) View.VISIBLE else View.GONE
        // The adapter is built with expertiseLimit, so it must come after onCreateView has read
        // the limit.
        topicsAdapter = TopicsSelectionListV2Adapter(mContext, expertiseLimit, mTopicsSelectionListV2AdapterListener, user)
        mRvSearchResult.layoutManager = LinearLayoutManager(mContext)
        mRvSearchResult.adapter = topicsAdapter
        allTopics = ArrayList()
        selectedTopics = ArrayList()
        mTvSearchTitle.text = String.format(mStringSearchTitle, yourSkillsLabel)
        mTvSearchViewHint.text = String.format(mStringSearchHint, yourSkillsLabel)

        // Example: with a limit of 3 the title uses the max-limit format with 3 and the label;
        // with 0 the plain title is used.
        mTvHeaderTitle.text = if (expertiseLimit == 0)
            String.format(mStringTitle, skillsLabel)
        else
            String.format(mStringMaxLimitTitle, expertiseLimit, skillsLabel)

        mTvHeaderSelectedTopicCount.text = String.format(mStringSelectedTopicCount, selectedTopics.size)
        mTvHeaderHint.text = mStringSkillsHint
        mIvBackButton.visibility = View.VISIBLE
        if (isFromProfile()) {
            mTvScreenSequence.visibility = View.GONE
            mBtnNext.text = mStringUpdate
        } else {
            mTvScreenSequence.visibility = View.VISIBLE
            mBtnNext.text = mStringNext
            // Screen sequence text shows the addExpertise step number against the total step
            // count; it keeps the layout's text if onBoardingOptions is null.
            organization?.onBoardingOptions?.let {
                mTvScreenSequence.text = String.format(mStringScreenSequence,
                        it.addExpertise,
                        PresentationUtility.countOnBoardingSteps(organization))
            }

        }
        CompatUtils.setButtonColors(mContext,
                mBtnNext,
                CompatUtils.createColorStateList(themeColor, mThemeDefaultPrimaryColor),
                CompatUtils.createColorStateList(themeColor, mColorChipStroke))
        // Disabled state shows the secondary text color and enabled state white; the negative
        // attribute id marks the "not enabled" state.
        val colorStateList = ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf(android.R.attr.state_enabled)),
                intArrayOf(mSecondaryTextColor, mColorWhite))
        mBtnNext.setTextColor(colorStateList)
        // Sets Next enabled from the still-empty selection, so it starts disabled in onboarding
        // and enabled in profile mode.
        updateNextButton()
        resetSearchState()

    }

    /**
     * Hides the search loader group and clears its text; called before showing results or errors
     * so the loader never stays up.
     */
    private fun resetSearchState() {
        mTvSearchProgress.text = ""
        mGroupSearchLoader.visibility = View.GONE
    }

    private fun isFromProfile(): Boolean {
        return "from_profile".equals(sourceScreen, true)
    }

    private fun exitSearch() {
        topicsAdapter?.setTopics(null)
        mRvSearchResult.visibility = View.GONE
        mTvSearchViewHint.visibility = View.VISIBLE
        mTvSearchViewSecondaryHint.visibility = View.VISIBLE
        mLottieNoResultFound.visibility = View.GONE
        mTvSearchNoResultMessage.visibility = View.GONE
        mEtSearchTopic.text?.clear()
    }

    private fun loadOnBoarding() {
        mPresenter.loadOnBoardingData()
    }


    /**
     * Shows the loader with the query formatted in, e.g. the loader string with "java" while
     * "java" is being searched.
     */
    private fun showSearchProgress(searchString: String?) {
        mTvSearchProgress.text = String.format(mStringSearchLoader, searchString)
        mGroupSearchLoader.visibility = View.VISIBLE
    }


    /**
     * Profile mode only; the loader is hidden later by showUserProfile, showSelectedSkills,
     * showTranslatedSkillsError or showProfileLoadError.
     */
    private fun loadUserProfile() {
        mPbLoading.visibility = View.VISIBLE
        user?.let { mPresenter.fetchUserProfile(it.id) }
    }

    /**
     * Unsubscribes presenter work before unbinding so no callback touches views after ButterKnife
     * releases them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mPresenter.unsubscribe()
        unbinder?.unbind()
    }

    /**
     * Hides the list and hints and shows the no-result animation with the current query formatted
     * into the message.
     */
    private fun showNoSearchResult() {
        mRvSearchResult.visibility = View.GONE
        mTvSearchViewHint.visibility = View.GONE
        mTvSearchViewSecondaryHint.visibility = View.GONE
        mLottieNoResultFound.visibility = View.VISIBLE
        mTvSearchNoResultMessage.visibility = View.VISIBLE
        mTvSearchNoResultMessage.text = String.format(mStringNoSearchResult, mEtSearchTopic.text.toString())
    }

    override fun showTranslatedSkillsError() {
        mPbLoading.visibility = View.GONE
        showMessage(mStringSomethingWentWrong)
    }

    override fun showInitialDataError() {
        showMessage(mStringSomethingWentWrong)
    }

    /**
     * Copies onboarding options from the fresh data onto the cached user; if onboarding is already
     * completed the host goes straight to the home screen.
     */
    override fun showInitialData(initialData: OnBoardingInitialData?) {
        user?.onBoardingOptions = initialData?.user?.onBoardingOptions
        if (initialData != null && initialData.onBoardingCompleted) {
            listener?.openHomeScreen()
        }
    }

    /**
     * Rebuilds every chip from allTopics, so it does nothing when allTopics is null and otherwise
     * replaces all existing chips.
     */
    private fun renderChips() {
        allTopics?.let { topics ->
            mChipGroup.removeAllViews()
            updateNextButton()
            var index: Int = 0
            topics.forEach {
                val chip = Chip(mChipGroup.context)
                // A topic with an empty label falls back to its id as chip text.
                if (it.topicLabel.isEmpty()) {
                    chip.text = it.topicId
                } else {
                    chip.text = it.topicLabel ?: it.topicId
                }

                chip.isClickable = true
                chip.isCheckable = true
                chip.isCheckedIconVisible = false
                mContext?.apply {
                    chip.chipBackgroundColor = CompatUtils.createColorStateList(themeColor, mThemeDefaultPrimaryColor)
                    chip.setTextColor(CompatUtils.createColorStateList(mColorWhite, mPrimaryTextColor))
                    chip.chipStrokeColor = CompatUtils.createColorStateList(themeColor, mColorChipStroke)
                }
                chip.chipStrokeWidth = 1.0f
                // Setting isChecked here happens before the listener is attached, so it does not
                // trigger the selection logic below.
                chip.isChecked = it.selected
                // The chip id is the topic's index in allTopics
                chip.id = index
                chip.tag = index
                // Keeps selectedTopics in step with topics flagged selected without adding
                // duplicates on repeated renders; contains uses Topic equality.
                if (it.selected && !selectedTopics.contains(it)) {
                    selectedTopics.add(it)
                }
                chip.setOnCheckedChangeListener { chip, isChecked ->
                    if (isChecked) {
                        // Example: limit 3 with 3 already selected; checking a fourth chip
                        // unchecks it again, shows the max-limit message and leaves the selection
                        // at 3.
                        if (expertiseLimit != 0 && selectedTopics.size >= expertiseLimit) {
                            chip.isChecked = false
                            showMaxLimitMessage()
                            updateSelectedCount()
                            updateNextButton()
                            return@setOnCheckedChangeListener
                        }

                        allTopics?.get(chip.id)?.let { clickedTopic ->
                            selectedTopics.add(clickedTopic)
                            // Flips the topic's selected flag so the flag follows the chip's new
                            // checked state and later renders restore it.
                            clickedTopic.selected = !clickedTopic.selected
                        }

                    } else {
                        allTopics?.get(chip.id)?.let { clickedTopic ->
                            selectedTopics.remove(clickedTopic)
                            clickedTopic.selected = !clickedTopic.selected
                        }
                        // Only unchecking pushes the list to the profile. It assigns the selected
                        // topics and posts the user on the EventBus.
                        user?.profile?.let { profile ->
                            profile.expertTopics = selectedTopics
                            EventBus.getDefault().post(user)
                        }

                    }
                    // Header count and Next button state are refreshed after every check change so
                    // they always match selectedTopics.
                    updateSelectedCount()
                    updateNextButton()
                }
                mChipGroup.addView(chip)
                index++
            }
            updateSelectedCount()
            updateNextButton()
        }

    }

    /**
     * View callback after the user-info update: sends a profile update carrying the current
     * expertise and the host's learning topics, and only if the organization id is known.
     */
    override fun onUserInfoUpdated() {
        hideNextButtonLoader()
        val updateProfileParameters: UpdateProfileParameters = UpdateProfileParameters()
        val parameters: ProfileAttributes = ProfileAttributes()
        updateProfileParameters.profileAttributes = parameters
        parameters.expertTopics = selectedTopics
        parameters.learningTopics = listener?.getLearningTopics()
        listener?.getUserId()?.let { userId ->
            organization?.id?.let {
                mPresenter.updateProfile(userId, it, updateProfileParameters)
            }
        }
    }


    override fun showSearchError() {
        resetSearchState()
        showMessage(mStringSomethingWentWrong)
    }

    override fun showProfileLoadError() {
        mPbLoading.visibility = View.GONE
        showMessage(mStringSomethingWentWrong)
    }

    /**
     * A null list only hides the loader; an empty list shows the no-result view, and anything else
     * fills the result list.
     */
    override fun showSkills(skills: List<Topic>?) {
        resetSearchState()
        skills?.let { if (skills.isEmpty()) showNoSearchResult() else showSearchResults(skills) }

    }

    private fun showSearchResults(skills: List<Topic>?) {
        topicsAdapter?.setTopics(skills)
        mRvSearchResult.visibility = View.VISIBLE
        mTvSearchViewHint.visibility = View.GONE
        mTvSearchViewSecondaryHint.visibility = View.GONE
        mLottieNoResultFound.visibility = View.GONE
        mTvSearchNoResultMessage.visibility = View.GONE
    }

    override fun showUserInfoUpdateError() {
        hideNextButtonLoader()
        showMessage(mStringSomethingWentWrong)
    }

    override fun showProfileUpdateError() {
        hideNextButtonLoader()
        showMessage(mStringSomethingWentWrong)
    }

    /**
     * Formats the cap into the message, e.g. the max-limit string with 5 when expertiseLimit is 5.
     */
    private fun showMaxLimitMessage() {
        showMessage(String.format(mStringTopicMaxLimitMessage, expertiseLimit))
    }

    /**
     * beginDelayedTransition must be called before the visibility change so that change is
     * animated; only the search panel slides, from the bottom.
     */
    private fun toggleSearchView() {
        SystemUtil.hideEditTextKeyboard(mContext, mEtSearchTopic)
        val transition = Slide(Gravity.BOTTOM)
        transition.duration = transitionDuration
        transition.addTarget(mCLSearchView)
        TransitionManager.beginDelayedTransition(mCoordinatorLayoutParent, transition)
        val v: Int = mCLSearchView.visibility
        mCLSearchView.visibility = if (v == View.VISIBLE) View.GONE else View.VISIBLE
    }

    @OnClick(R.id.tv_onBoardingCommonHeader_back)
    fun onBackClicked() {
        listener?.onBackPressed()
    }

    /**
     * Skipping still advances onboarding: it sends the addExpertise step and the learning topics
     * but no expertise; nothing happens if the user or onBoardingOptions is null.
     */
    @OnClick(R.id.tv_onBoardingCommonHeader_skip)
    fun onClickSkip() {
        if (SystemUtil.hasInternetConnection(mContext)) {
            user?.let {
                organization?.onBoardingOptions?.let { onboardingOptions ->
                    val params = UpdateProfileParameters()
                    params.step = onboardingOptions.addExpertise
                    val profileAttributes = ProfileAttributes()
                    params.profileAttributes = profileAttributes
                    profileAttributes.learningTopics = listener?.getLearningTopics()
                    mPresenter.updateUserInfo(params, it.id, it.organizationId)
                }

            }
        } else {
            showMessage(mStringNoInternet)
        }

    }

    /**
     * Tapping the search bar area opens or closes the panel and always clears any previous search.
     */
    @OnClick(R.id.cl_onBoardingCommon_searchView)
    fun onClickSearchBar() {
        toggleSearchView()
        exitSearch()
    }

    @OnClick(R.id.lottie_onBoardingCommon_searchNoResult)
    fun onClickSearchBack() {
        toggleSearchView()
        exitSearch()
    }

    /**
     * Onboarding requires at least one topic; profile mode allows saving an empty list. Profile
     * mode sends only expertTopics through updateProfile, while onboarding sends the step plus
     * learning and expert topics through updateUserInfo.
     */
    @OnClick(R.id.btn_onBoardingV2Common_next)
    fun onClickNext() {
        if (selectedTopics.isEmpty() && !isFromProfile()) {
            showMessage(mStringChooseAtleastOneInterest)
            return
        }
        if (SystemUtil.hasInternetConnection(mContext)) {
            user?.let {
                if ("from_profile".equals(sourceScreen, true)) {
                    val updateProfileParameters: UpdateProfileParameters = UpdateProfileParameters()
                    val parameters: ProfileAttributes = ProfileAttributes()
                    updateProfileParameters.profileAttributes = parameters
                    parameters.expertTopics = selectedTopics
                    mPresenter.updateProfile(it.id, it.organizationId, updateProfileParameters)
                } else {
                    val params = UpdateProfileParameters()
                    organization?.onBoardingOptions?.let { onboardingOptions ->
                        params.step = onboardingOptions.addExpertise

                        val profileAttributes = ProfileAttributes()
                        params.profileAttributes = profileAttributes
                        profileAttributes.learningTopics = listener?.getLearningTopics()
                        profileAttributes.expertTopics = selectedTopics
                        mPresenter.updateUserInfo(params, it.id, it.organizationId)
                    }
                }

            }
        } else {
            showMessage(mStringNoInternet)
        }

    }

    /**
     * Contract the host activity must implement; it supplies user, organization, session and
     * learning topics and handles navigation such as going home, going back or closing.
     */
    interface OnBoardingSkillsV2Listener {
        fun openHomeScreen()
        fun setUser(user: User?)
        fun finishWithTransition()
        fun onBackPressed()
        fun handleBack()
        fun loadOnBoardingData(updatedUser: User?)
        fun closeActivity()
        fun getUserId(): Int
        fun getOrganization(): Organization?
        fun getUser(): User?
        fun getExpertTopics(): List<Topic>?
        fun getLearningTopics(): List<Topic>?
        fun getScreenType(): String?
        fun getSessionManagerService(): SessionManagerService?
    }

    /**
     * Next is enabled when at least one topic is selected, and always in profile mode.
     */
    private fun updateNextButton() {
        mBtnNext.isEnabled = selectedTopics.size > 0 || isFromProfile()
    }

    /**
     * Restores the label that matches the mode, since showNextButtonLoader blanked it.
     */
    override fun hideNextButtonLoader() {
        mBtnNext.isEnabled = true
        mBtnNext.text = if (isFromProfile()) mStringUpdate else mStringNext
        mProgressNextButton.visibility = View.GONE
    }

    /**
     * Disables Next while a request runs, which also keeps the request from being sent twice.
     */
    override fun showNextButtonLoader() {
        mBtnNext.isEnabled = false
        mBtnNext.text = ""
        mProgressNextButton.visibility = View.VISIBLE
    }

    private fun updateSelectedCount() {
        mTvHeaderSelectedTopicCount.text = String.format(mStringSelectedTopicCount, selectedTopics.size)
    }

    /**
     * Translated topics from the saved profile are marked selected and appended to both lists;
     * renderChips then skips re-adding them because they are already in selectedTopics. Null or
     * empty input only hides the loader.
     */
    override fun showSelectedSkills(skills: List<Topic>?) {
        mPbLoading.visibility = View.GONE
        if (isNotNullOrEmpty(skills)) {
            skills!!.forEach {
                it.selected = true
                allTopics?.add(it)
                selectedTopics.add(it)
            }
            renderChips()
        }

    }

    /**
     * Saves the fetched profile into the cached user and session, then asks for translations of
     * the saved expertise ids in currentLocale. With no saved expertise it just hides the loader.
     */
    override fun showUserProfile(profile: UserProfile?) {
        user?.let {
            val sessionManager = sessionManagerService
            if (sessionManager != null && profile != null) {
                it.profile = profile
                UserData.getInstance().saveUser(sessionManager, it)
                GalvaTroApplication.setUserInfoForAnalytics(it)
                if (isNotNullOrEmpty(profile.expertTopics)) {
                    val topicIdList: ArrayList<String> = ArrayList()
                    for (topic in profile.expertTopics) {
                        topicIdList.add(topic.topicId)
                    }
                    if (isNotNullOrEmpty(topicIdList)) {
                        mPresenter.fetchTranslatedTopics(taxonomyTopicEndpoint,
                                currentLocale, topicIdList)
                    }
                } else {
                    mPbLoading.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Copies the returned profile onto the cached user and broadcasts a UserUpdateExpertiseEvent.
     * In profile mode it then closes with a success message; in onboarding it hands the user to
     * the host to continue. Without a cached user only a failure message is shown.
     */
    override fun showSkillsUser(user: User?) {
        hideNextButtonLoader()
        var isUserUpdated = false
        this.user?.let {
            isUserUpdated = true
            it.profile = user?.profile
            val event = UserUpdateExpertiseEvent()
            event.source = EdDataConstant.editProfileScreen
            event.user = it
            EventBus.getDefault().post(event)
            if ("from_profile".equals(sourceScreen, true)) {
                showMessage(mStringSkillsUpdated)
                listener?.closeActivity()
            } else {
                listener?.loadOnBoardingData(it)
            }
            CleverTapUtil.trackUpdateSkills(it)
        }
        if (!isUserUpdated) {
            showMessage(if ("from_profile".equals(sourceScreen, true)) mStringSkillsUpdateFailed else mStringSomethingWentWrong)
        }

    }

    /**
     * Each topic selected in the adapter is inserted at index 0, so the last one ends up first.
     * Example: adapter [A, B] with allTopics [C] gives [B, A, C]. Chips are then rebuilt and
     * renumbered, and the panel closes.
     */
    @OnClick(R.id.tv_onBoarding_screenSequence)
    fun onClickAddInterest() {
        if (topicsAdapter?.selectedTopics.isNullOrEmpty())
            return
        topicsAdapter?.selectedTopics?.forEach {
            allTopics?.add(0, it)
        }
        user?.profile?.let { profile ->
            profile.expertTopics = allTopics
            EventBus.getDefault().post(user)
        }
        renderChips()
        toggleSearchView()
    }

    /**
     * Runs on every text change: a non-empty query starts a search with the current locale, and an
     * empty one cancels the search and restores the hint state.
     */
    @OnTextChanged(R.id.etv_onBoardingCommon_search)
    fun onTextChangedSearch() {
        if (SystemUtil.hasInternetConnection(mContext)) {
            val query = mEtSearchTopic.text.toString()
            if (query.isNotEmpty()) {
                showSearchProgress(query)
                mPresenter.searchTopics(searchTopicsApiEndpoint, query, currentLocale, null)
            } else {
                resetSearchState()
                mPresenter.unsubscribeSearchTopics()
                exitSearch()
            }
        } else {
            showMessage(mStringNoInternet)
        }
    }
}
