/*
 * Keeps one list of chosen learning topics and mirrors it into three chip views. These are the
 * goal chips redrawn by renderSelectedTopics, the check state of the recommended taxonomy chips
 * set through markRecommended, and the closable chips of the open search view tracked in
 * chipsByTopicId. The host activity supplies user, organization, entry source and session in
 * onCreate, and onCreateView reads the search and taxonomy endpoints, the topic limit and the
 * brand colour. onActivityCreated injects and attaches the presenter, loads either the saved
 * profile goals or the host's goals, and then the recommendations. Presenter results return
 * through the view callbacks, and the next button sends the list through one of two presenter
 * updates chosen by the entry source.
 */
package com.galvatro.feature.onboardingPicasso.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ProfileAttributes
import com.galvatro.domain.model.TaxonomyTopics
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserProfile
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.onboardingPicasso.di.components.OnBoardingV5Component
import com.galvatro.feature.onboardingPicasso.presenter.OnBoardingInterestsV5Presenter
import com.galvatro.feature.onboardingPicasso.view.adapter.TopicsSelectionListAdapterV5
import com.galvatro.feature.onboardingPicasso.view.viewgroup.OnBoardingInterestsViewV5
import com.galvatro.feature.user.event.UserUpdateInterestsEvent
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
import timber.log.Timber

/**
 * The learning-goals (interests) step of onboarding, also opened from the profile to edit the
 * goals. Chosen topics show as chips; topics recommended by the organization's taxonomy show as
 * chips to pick; the search view finds more topics.
 */
class OnBoardingInterestFragmentV5 :
    LoadDataFragment(),
    OnBoardingInterestsViewV5 {

    /**
     * Set by injectInterestFragment in setupViews; until onActivityCreated has run, touching it
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var mPresenter: OnBoardingInterestsV5Presenter

    @BindView(R.id.sp_header_container) lateinit var mHeaderLayoutContainer: ConstraintLayout
    @BindView(R.id.iv_back) lateinit var mIvBackButton: AppCompatImageView
    @BindView(R.id.tv_add) lateinit var mAddTV: AppCompatTextView
    @BindView(R.id.screen_title) lateinit var mScreenTitle: AppCompatTextView
    @BindView(R.id.cl_onBoardingCommon_searchView) lateinit var mCLSearchView: ConstraintLayout
    @BindView(R.id.tv_bia_beginner_title) lateinit var mTvBeginnerTitle: AppCompatTextView
    /**
     * Despite its name, this group holds every chosen goal as a checked chip, rebuilt by
     * renderSelectedTopics; no level split is made in this class.
     */
    @BindView(R.id.chipGroup_onBoarding_beginner_selection) lateinit var mBeginnerChipGroup: ChipGroup
    @BindView(R.id.tv_bia_intermediate_title) lateinit var mTvIntermediateTitle: AppCompatTextView
    @BindView(R.id.chipGroup_onBoarding_intermediate_selection) lateinit var mIntermediateChipGroup: ChipGroup
    @BindView(R.id.tv_bia_advanced_title) lateinit var mTvAdvancedTitle: AppCompatTextView
    @BindView(R.id.chipGroup_onBoarding_advanced_selection) lateinit var mAdvancedChipGroup: ChipGroup
    @BindView(R.id.divider) lateinit var mDivider: View
    @BindView(R.id.tv_bia_recommended_title) lateinit var mTvRecommendedTitle: AppCompatTextView
    /**
     * Filled only by showTaxonomyTopics; each chip's tag holds its topic id, which markRecommended
     * matches against.
     */
    @BindView(R.id.chipGroup_onBoarding_recommended_selection) lateinit var mRecommendedChipGroup: ChipGroup
    @BindView(R.id.rv_onBoardingCommon_searchResults) lateinit var mRvSearchResult: RecyclerView
    @BindView(R.id.etv_onBoardingCommon_search) lateinit var mEtSearchTopic: AppCompatEditText
    /**
     * Row of closable chips for the chosen goals inside the open search view; its children are
     * kept in step with chipsByTopicId.
     */
    @BindView(R.id.cg_selected_items) lateinit var mChipViewItem: ChipGroup
    /**
     * Scroll container around mChipViewItem; the two are always shown and hidden together.
     */
    @BindView(R.id.nsv_selected_items) lateinit var mMaxHeightChipGroupChannelSkillItems: HorizontalScrollView
    @BindView(R.id.cl_onBoardingCommon_searchActionBar) lateinit var mClSearchActionBar: ConstraintLayout
    @BindView(R.id.tv_onBoardingCommon_searchTitle) lateinit var mTvSearchTitle: AppCompatTextView
    @BindView(R.id.iv_onBoardingCommon_searchBack) lateinit var mIvSearchBack: AppCompatImageView
    @BindView(R.id.tv_onBoardingCommon_searchAdd) lateinit var mTvSearchAdd: AppCompatTextView
    @BindView(R.id.tv_onBoardingCommon_searchHint) lateinit var mTvSearchViewHint: AppCompatTextView
    @BindView(R.id.tv_onBoardingCommon_searchHintSecondary) lateinit var mTvSearchViewSecondaryHint: AppCompatTextView
    @BindView(R.id.lottie_onBoardingCommon_searchNoResult) lateinit var mLottieNoResultFound: LottieAnimationView
    @BindView(R.id.tv_onBoardingCommon_searchNoResultMessage) lateinit var mTvSearchNoResultMessage: AppCompatTextView
    @BindView(R.id.tv_onBoardingCommonHeader_title) lateinit var mTvHeaderTitle: AppCompatTextView
    @BindView(R.id.tv_onBoardingCommonHeader_desc) lateinit var mTvHeaderHint: AppCompatTextView
    @BindView(R.id.tv_onBoarding_screenSequence) lateinit var mTvScreenSequence: AppCompatTextView
    /**
     * Its label and enabled state change with mode, loading and goal count; updateNextButton,
     * showLoadingIndicator and hideLoading all write it.
     */
    @BindView(R.id.btn_onBoardingV2Common_next) lateinit var mBtnNext: AppCompatButton
    @BindView(R.id.pb_onBoardingV2Common_nextProgress) lateinit var mProgressNextButton: ProgressBar
    @BindView(R.id.tv_onBoardingCommon_searchProgressText) lateinit var mTvSearchProgress: AppCompatTextView
    /**
     * Loader group for a search in progress, toggled by showSearchProgress and hideSearchProgress.
     */
    @BindView(R.id.group_onBoardingCommon_searchLoader) lateinit var mGroupSearchLoader: Group
    @BindView(R.id.tv_onBoardingCommonHeader_search) lateinit var mTvSearchBar: AppCompatTextView
    @BindView(R.id.tv_onBoardingCommonHeader_edit_search) lateinit var mTvEditSearchBar: AppCompatTextView
    @BindView(R.id.tv_onBoardingCommonHeader_fspNasscomSearch) lateinit var mTvFspNasscomSearchTitle: AppCompatTextView
    @BindView(R.id.etv_onBoardingCommonHeader_fspNasscomSearch) lateinit var mTvEditFspNasscomSearchBar: AppCompatEditText
    /**
     * Full-screen spinner used while the profile goals load; several view callbacks hide it.
     */
    @BindView(R.id.pb_onBoardingV2Common_loading) lateinit var mPbLoading: ProgressBar

    @BindColor(R.color.white) @JvmField var mColorWhite: Int = 0
    @BindColor(R.color.border_color) @JvmField var mBorderColor: Int = 0
    @BindColor(R.color.color_divider_v2) @JvmField var mColorChipStroke: Int = 0
    @BindColor(R.color.text_primary_v2) @JvmField var mPrimaryTextColor: Int = 0
    @BindColor(R.color.themeDefaultPrimaryColor) @JvmField var mThemeDefaultPrimaryColor: Int = 0
    @BindColor(R.color.themeDefaultSecondaryColor) @JvmField var mThemeDefaultSecondaryColor: Int = 0
    @BindDrawable(R.drawable.default_theme_btn_style) lateinit var mDrawableButtonBackground: Drawable

    /**
     * String resources bound with the views; several are format strings filled with String.format,
     * such as the limit message with interestsLimit.
     */
    @BindString(R.string.onBoarding_learningGoal_title) lateinit var mStringTitle: String
    @BindString(R.string.onBoarding_selected_string) lateinit var mStringSelectedTopicCount: String
    @BindString(R.string.something_went_wrong) lateinit var mStringSomethingWentWrong: String
    @BindString(R.string.onBoarding_v2_search_title) lateinit var mStringSearchTitle: String
    @BindString(R.string.onBoarding_v2_search_hint_primary) lateinit var mStringSearchHint: String
    @BindString(R.string.select_job_role_title) lateinit var mStringSelectJobRoleTitle: String
    @BindString(R.string.onBoarding_v2_learning_goals_upper_case) lateinit var mStringEditTitleLearningGoals: String
    @BindString(R.string.currently_active_learning_goals_msg) lateinit var mStringEditDescLearningGoals: String
    @BindString(R.string.onBoarding_v2_learning_goals) lateinit var mStringLearningGoals: String
    @BindString(R.string.add_customized_learning_goals) lateinit var mStringAddLearningGoals: String
    @BindString(R.string.onBoarding_v2_edit) lateinit var mStringEditLearningGoals: String
    @BindString(R.string.onBoarding_v2_for_learning_goals) lateinit var mStringYourLearningGoals: String
    @BindString(R.string.onBoarding_v2_no_search_result_found) lateinit var mStringNoSearchResult: String
    @BindString(R.string.exception_message_no_connection) lateinit var mStringNoInternet: String
    @BindString(R.string.profile_topics_max_limit) lateinit var mStringTopicMaxLimtitMessage: String
    @BindString(R.string.onboarding_interest_minimum_requirement_msg) lateinit var mStringChooseAtleastOneInterest: String
    @BindString(R.string.onBoarding_screen_sequence) lateinit var mStringScreenSequence: String
    @BindString(R.string.profile_topic_already_added) lateinit var mTopicsAlreadyAddedMsg: String
    @BindString(R.string.next_button_text) lateinit var mStringNext: String
    @BindString(R.string.onBoarding_search_loader_string) lateinit var mStringSearchLoader: String
    @BindString(R.string.onBoarding_v2_learning_goals_hint) lateinit var mStringLearningGoalHint: String
    @BindString(R.string.profile_update) lateinit var mStringUpdate: String
    @BindString(R.string.job_roles_label) lateinit var mStringJobRolesLabel: String
    @BindString(R.string.job_roles_limit_label) lateinit var mStringJobRolesLimitLabel: String
    @BindString(R.string.onBoarding_v2_learning_goals_updated) lateinit var mStringLearningGoalsUpdated: String
    @BindString(R.string.onBoarding_v2_interests_update_failed) lateinit var mStringInterestUpdateFailed: String
    @BindString(R.string.learning_topics_customized_max_limit) lateinit var mStringLearningTopicMaxLimitMessage: String
    @BindString(R.string.onboarding_expertise_header) lateinit var mStringOnboardingExpertiseHeaderMessage: String
    @BindString(R.string.onboarding_expertise_sub_header) lateinit var mStringOnboardingExpertiseSubHeaderMessage: String
    @BindString(R.string.select_digital_skills_label) lateinit var mStringSelectDigitalSkillsMessage: String
    @BindString(R.string.select_text) lateinit var mStringSelectLabel: String

    private var user: User? = null
    private var organization: Organization? = null
    /**
     * The host activity, set in onCreate; it is null before then.
     */
    private var mContext: Context? = null
    /**
     * Set by casting the activity in onCreate; all host calls go through it.
     */
    private var listener: OnBoardingInterestsV5Listener? = null
    private var sessionManager: SessionManagerService? = null
    private var topicsAdapter: TopicsSelectionListAdapterV5? = null
    private var unbinder: Unbinder? = null
    /**
     * Source label from the host; isFromProfile compares it with from_profile, ignoring case, to
     * switch between profile editing and onboarding.
     */
    private var entryPoint: String? = null
    /**
     * Passed unchanged to every searchTopics request.
     */
    private var searchEndpoint: String? = null
    /**
     * Used both for the taxonomy recommendations and for the translated profile goals.
     */
    private var taxonomyEndpoint: String? = null
    /**
     * Current app language from setupViews, sent with searches and translation requests.
     */
    private var locale: String = ""
    private var interestsLimit: Int = 0
    /**
     * ARGB colour parsed in onCreateView from the organization's primary colour string; it tints
     * the next button and the selectable chips.
     */
    private var brandColor = 0

    /** The learning topics the user has chosen; this list is what gets saved. */
    private var learningTopics: ArrayList<Topic> = arrayListOf()

    /** Maps topic id to the chip shown in the search view's selected row. */
    private val chipsByTopicId = HashMap<String, Chip>()

    /** Read by the host's back handling: true while the search view is open. */
    val isSearchViewShowing: Boolean?
        get() = if (this::mCLSearchView.isInitialized) mCLSearchView.visibility == VISIBLE else false

    /**
     * Bridges the search result list to this fragment: selections change the search chip row, and
     * limits and duplicates turn into messages.
     */
    private val topicsListener = object : TopicsSelectionListAdapterV5.TopicsSelectionListV5AdapterListener {
        override fun onTopicSelected(topic: Topic?) {
            // addChip ignores a null id and one already in chipsByTopicId, so selecting the same
            // topic twice still leaves one chip in the search row.
            topic?.let { addChip(it.topicLabel, it.topicId) }
        }

        override fun onTopicDeselected(topic: Topic?) {
            // If no chip is mapped for the id, removeChip gets null and only drops the map entry
            // and refreshes the row's visibility.
            topic?.let { removeChip(chipsByTopicId[it.topicId], it.topicId) }
        }

        override fun onTopicAlreadySelected() {
            showMessage(mTopicsAlreadyAddedMsg)
        }

        override fun onSkillLimitReached() {
            showInterestLimitMessage()
        }

        // The adapter adds to and removes from this list itself.
        override fun getSelectedTopics(): ArrayList<Topic> {
            // The same list instance is returned, so adapter changes appear at once in what
            // buildParameters saves.
            return learningTopics
        }
    }

    /**
     * Takes no arguments: all input comes from the host listener in onCreate.
     */
    companion object {
        @JvmStatic
        fun newInstance(): OnBoardingInterestFragmentV5 {
            return OnBoardingInterestFragmentV5()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity
        // The host activity must implement OnBoardingInterestsV5Listener.
        listener = activity as OnBoardingInterestsV5Listener
        // The listener must be set first; these reads depend on it and fill the state that
        // onCreateView and setupViews use.
        entryPoint = listener?.getSource()
        user = listener?.getUser()
        organization = listener?.getOrganization()
        sessionManager = listener?.getSessionManager()
        showSkillLimit(user?.organizationId ?: 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_on_boarding_interest_v5, container, false)
        unbinder = ButterKnife.bind(this, view)

        val props = EdDomainUtility.loadProperties(mContext, EdDomainUtility.getPropertiesFileName(mContext))
        // A missing key leaves an endpoint null. A null taxonomy endpoint makes
        // loadRecommendedTopics return early, while a null search endpoint is still passed to
        // searchTopics.
        searchEndpoint = props["search.topics.api.endpoint.key"] as String?
        taxonomyEndpoint = props.getProperty("taxonomy.topic.endpoint.key")
        // A missing limit becomes 0, which means no limit.
        interestsLimit = organization?.onBoardingTopicLimit?.interestsLimit ?: 0
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, which
        // would end view creation; id 0 is used when there is no organization.
        brandColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext, organization?.id ?: 0))
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs first because it injects and attaches the presenter that every branch below calls.
        setupViews()

        if (isFromProfile()) {
            fetchProfileInterests()
        } else {
            // Deduplicated by topic id: host topics A, A, B give A and B. The check also keeps a
            // recreated view from doubling topics still held in learningTopics.
            listener?.getLearningTopics()?.forEach { topic ->
                topic.selected = true
                if (learningTopics.none { it.topicId == topic.topicId }) learningTopics.add(topic)
            }
            renderSelectedTopics()
            // Only the onboarding path asks for the initial data.
            mPresenter.getOnBoardingInitialData()
        }
        // Runs in both modes; in profile mode it may finish before the profile goals do, so
        // showTranslatedTopics re-checks matching recommended chips afterwards.
        loadRecommendedTopics()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Requests are cancelled before the views go, since every view callback writes to them.
        mPresenter.cancelAll()
        unbinder?.unbind()
    }

    private fun setupViews() {
        // The component lookup may yield null and is then skipped, but nothing else sets
        // mPresenter, so injection must succeed here before attachView.
        getComponent(OnBoardingV5Component::class.java)?.injectInterestFragment(this)
        mPresenter.attachView(this)

        locale = TranslationUtil.getCurrentLanguage(mContext)
        // Sections this screen does not use are hidden; the recommended title, chips and divider
        // return only through showTaxonomyTopics.
        mAddTV.visibility = GONE
        mIvBackButton.visibility = VISIBLE
        mTvBeginnerTitle.visibility = GONE
        mTvIntermediateTitle.visibility = GONE
        mTvAdvancedTitle.visibility = GONE
        mIntermediateChipGroup.visibility = GONE
        mAdvancedChipGroup.visibility = GONE
        mTvRecommendedTitle.visibility = GONE
        mRecommendedChipGroup.visibility = GONE
        mDivider.visibility = GONE
        mTvEditSearchBar.visibility = GONE
        mTvFspNasscomSearchTitle.visibility = GONE
        mTvEditFspNasscomSearchBar.visibility = GONE

        // The no-result animation starts looping now but stays hidden until showNoSearchResults
        // shows it.
        mLottieNoResultFound.setAnimation(R.raw.onboarding_v2_no_results)
        mLottieNoResultFound.repeatCount = LottieDrawable.INFINITE
        mLottieNoResultFound.playAnimation()

        // interestsLimit and brandColor are already set, because onCreateView runs before
        // onActivityCreated.
        topicsAdapter = TopicsSelectionListAdapterV5(mContext, interestsLimit, topicsListener, entryPoint, brandColor)
        mRvSearchResult.layoutManager = LinearLayoutManager(mContext)
        mRvSearchResult.adapter = topicsAdapter

        // The search title and hint are format strings that take the learning-goals phrase.
        mTvSearchTitle.text = String.format(mStringSearchTitle, mStringYourLearningGoals)
        mTvSearchViewHint.text = String.format(mStringSearchHint, mStringYourLearningGoals)
        mTvSearchBar.text = mStringLearningGoalHint
        mTvSearchAdd.visibility = VISIBLE

        // Profile mode relabels the header and turns the next button into an update button, with
        // no step title.
        if (isFromProfile()) {
            mTvScreenSequence.visibility = GONE
            mScreenTitle.text = ""
            mTvHeaderTitle.text = mStringEditTitleLearningGoals
            mTvHeaderHint.text = mStringEditDescLearningGoals
            mBtnNext.text = mStringUpdate
        } else {
            mTvScreenSequence.visibility = GONE
            mTvHeaderTitle.text = mStringTitle
            mTvHeaderHint.text = mStringLearningGoals
            mBtnNext.text = mStringNext
            // The step title is set only when the organization defines the add-interests step;
            // without it mScreenTitle keeps its layout text.
            organization?.onBoardingOptions?.addInterests?.let { addInterests ->
                mScreenTitle.text = String.format(mStringScreenSequence, addInterests, PresentationUtility.countOnBoardingSteps(organization))
                val title = mScreenTitle.text.toString()
                // Everything after the slash (the step count) is shown in the secondary colour.
                val slash = title.indexOf("/")
                // Example: for a title Step 2/5 the slash is at index 6, so the span covers
                // indices 7 to 8 and only 5 turns secondary; with no slash the plain text stays.
                if (slash > -1 && mContext != null) {
                    val titleSpan = SpannableString(title)
                    titleSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext!!, R.color.text_secondary_v2)), slash + 1, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    mScreenTitle.text = titleSpan
                }
            }
        }
        // The brand colour feeds both the background and the stroke colour lists of the button.
        CompatUtils.setButtonColors(mContext, mBtnNext, CompatUtils.createColorStateList(brandColor, mThemeDefaultPrimaryColor), CompatUtils.createColorStateList(brandColor, mColorChipStroke))
        mBtnNext.setTextColor(CompatUtils.createColorStateList(mColorWhite, mBorderColor))

        // The list may still be empty here; renderSelectedTopics calls updateNextButton again once
        // goals are known.
        updateNextButton()
        hideSearchProgress()
    }

    /**
     * A null entry point compares as not equal, so a missing source means onboarding mode.
     */
    private fun isFromProfile(): Boolean {
        return "from_profile".equals(entryPoint, true)
    }

    /**
     * With no user, neither the spinner nor the profile request starts.
     */
    private fun fetchProfileInterests() {
        user?.let {
            mPbLoading.visibility = VISIBLE
            mPresenter.getUserProfile(it.id)
        }
    }

    /**
     * The organization's taxonomy, when it has one, gives the recommended topics.
     */
    private fun loadRecommendedTopics() {
        // Any missing piece (no taxonomy domain, no endpoint or no taxonomy id) skips the request,
        // and the recommended section stays hidden.
        val taxonomyDomain = organization?.taxonomyDomain ?: return
        val endpoint = taxonomyEndpoint ?: return
        val taxoId = taxonomyDomain.taxoId ?: return
        // filterVisible and maxDepth arrive as strings: 3 becomes 3, while null or text such as
        // abc becomes 0.
        mPresenter.getTaxonomyTopics(
            endpoint, taxoId, taxonomyDomain.filterVisible?.toIntOrNull() ?: 0,
            taxonomyDomain.nodeId ?: "", taxonomyDomain.maxDepth?.toIntOrNull() ?: 0
        )
    }

    /**
     * The limit goes into the format string; for example, limit 5 yields the max-limit text with
     * 5.
     */
    private fun showInterestLimitMessage() {
        showMessage(String.format(mStringTopicMaxLimtitMessage, interestsLimit))
    }

    /**
     * A limit of 0 never reports reached; with a limit of 3 it reports reached at 3 chosen topics.
     * Only recommended chip taps check it here; the search adapter got the limit in its
     * constructor.
     */
    private fun isLimitReached(): Boolean {
        return interestsLimit != 0 && learningTopics.size >= interestsLimit
    }

    /**
     * Example: onboarding with 0 goals disables the button and 1 goal enables it; profile mode is
     * enabled at any count.
     */
    private fun updateNextButton() {
        mBtnNext.isEnabled = learningTopics.isNotEmpty() || isFromProfile()
    }

    /**
     * Only the learning topics go in here; onClickNext adds the step and expert topics on the
     * onboarding path.
     */
    private fun buildParameters(): UpdateProfileParameters {
        val updateProfileParameters = UpdateProfileParameters()
        val profileAttributes = ProfileAttributes()
        updateProfileParameters.profileAttributes = profileAttributes
        profileAttributes.learningTopics = learningTopics
        return updateProfileParameters
    }

    @OnClick(R.id.btn_onBoardingV2Common_next)
    fun onClickNext() {
        // At least one goal is needed in onboarding; from the profile all may be cleared.
        if (learningTopics.isEmpty() && !isFromProfile()) {
            showMessage(mStringChooseAtleastOneInterest)
        } else if (SystemUtil.hasInternetConnection(mContext)) {
            // With no user, nothing is sent and no message is shown.
            user?.let { user ->
                val parameters = buildParameters()
                if (isFromProfile()) {
                    mPresenter.updateProfileInfo(user.id, user.organizationId, parameters)
                } else {
                    // Onboarding without onBoardingOptions sends nothing; with them, the request
                    // carries the add-interests step and the host's expert topics.
                    organization?.onBoardingOptions?.let {
                        parameters.step = it.addInterests
                        parameters.profileAttributes?.expertTopics = listener?.getExpertTopics()
                        mPresenter.updateUserInfo(parameters, user.id, user.organizationId)
                    }
                }
            }
        } else {
            showMessage(mStringNoInternet)
        }
    }

    @OnClick(R.id.iv_back)
    fun onBackClicked() {
        listener?.onBack()
    }

    /**
     * All four search entry points toggle the view and then clear its state, so it opens empty.
     * Clearing text that was present also fires onTextChangedSearch with an empty string.
     */
    @OnClick(R.id.tv_onBoardingCommonHeader_search)
    fun onClickSearchBar() {
        toggleSearchView()
        resetSearchState()
    }

    @OnClick(R.id.tv_onBoardingCommonHeader_edit_search)
    fun onClickEditSearchBar() {
        toggleSearchView()
        resetSearchState()
    }

    @OnClick(R.id.etv_onBoardingCommonHeader_fspNasscomSearch)
    fun onClickEditFspNasscomSearchBar() {
        toggleSearchView()
        resetSearchState()
    }

    @OnClick(R.id.iv_onBoardingCommon_searchBack)
    fun onClickSearchBack() {
        toggleSearchView()
        resetSearchState()
    }

    /**
     * Takes the topics picked in the search results into the chosen list and closes the search.
     */
    @OnClick(R.id.tv_onBoardingCommon_searchAdd)
    fun onClickAddInterest() {
        // Topics already chosen are skipped by id, so picking A in search when A is already a goal
        // adds nothing new. The search text is not cleared here.
        topicsAdapter?.selectedTopics?.forEach { topic ->
            topic.selected = true
            if (learningTopics.none { it.topicId == topic.topicId }) learningTopics.add(topic)
        }
        renderSelectedTopics()
        toggleSearchView()
    }

    @OnTextChanged(R.id.etv_onBoardingCommon_search)
    fun onTextChangedSearch() {
        // Each text change triggers a new search; offline, every keystroke shows the no-internet
        // message.
        if (SystemUtil.hasInternetConnection(mContext)) {
            val searchString = mEtSearchTopic.text.toString().trim()
            // Trimmed first, so a query of spaces only counts as empty and cancels any running
            // search instead of sending one.
            if (searchString.isNotEmpty()) {
                showSearchProgress(searchString)
                mPresenter.searchTopics(searchEndpoint, searchString, locale)
            } else {
                hideSearchProgress()
                mPresenter.cancelSearchTopics()
                resetSearchState()
            }
        } else {
            showMessage(mStringNoInternet)
        }
    }

    /**
     * The loader text repeats the query; a search for java puts java into the loader string.
     */
    private fun showSearchProgress(searchString: String) {
        mTvSearchProgress.text = String.format(mStringSearchLoader, searchString)
        mGroupSearchLoader.visibility = VISIBLE
    }

    private fun hideSearchProgress() {
        mTvSearchProgress.text = ""
        mGroupSearchLoader.visibility = GONE
    }

    private fun showNoSearchResults() {
        mRvSearchResult.visibility = GONE
        mTvSearchViewHint.visibility = GONE
        mTvSearchViewSecondaryHint.visibility = GONE
        mLottieNoResultFound.visibility = VISIBLE
        mTvSearchNoResultMessage.visibility = VISIBLE
        // Uses the untrimmed field text, so leading or trailing spaces appear in the message.
        mTvSearchNoResultMessage.text = String.format(mStringNoSearchResult, mEtSearchTopic.text.toString())
    }

    /**
     * Gets a copy from showSuggestedTopics; the hint and no-result views give way to the list.
     */
    private fun showSearchResults(topics: MutableList<Topic>) {
        topicsAdapter?.setTopics(topics)
        mRvSearchResult.visibility = VISIBLE
        mTvSearchViewHint.visibility = GONE
        mTvSearchViewSecondaryHint.visibility = GONE
        mLottieNoResultFound.visibility = GONE
        mTvSearchNoResultMessage.visibility = GONE
    }

    private fun resetSearchState() {
        // Passing null empties the adapter's list, and the hint texts come back in place of
        // results.
        topicsAdapter?.setTopics(null)
        mRvSearchResult.visibility = GONE
        mTvSearchViewHint.visibility = VISIBLE
        mTvSearchViewSecondaryHint.visibility = VISIBLE
        mLottieNoResultFound.visibility = GONE
        mTvSearchNoResultMessage.visibility = GONE
        mEtSearchTopic.text?.clear()
    }

    private fun toggleSearchView() {
        // The keyboard is hidden whether the view opens or closes.
        SystemUtil.hideEditTextKeyboard(mContext, mEtSearchTopic)
        mCLSearchView.visibility = if (mCLSearchView.visibility == VISIBLE) GONE else VISIBLE
        // The open search view lists the chosen goals as removable chips.
        mChipViewItem.removeAllViews()
        chipsByTopicId.clear()
        // Example: opening with goals A and B gives two chips; closing leaves the row empty and
        // hidden, and chipsByTopicId was cleared either way.
        if (mCLSearchView.visibility == VISIBLE && learningTopics.isNotEmpty()) {
            learningTopics.forEach { addChip(it.topicLabel, it.topicId) }
        } else {
            hideSelectedItems()
        }
    }

    /**
     * Returns true when a back press only closed the search view.
     */
    fun handleBackPress(): Boolean {
        // Only an open search view consumes the press; otherwise false leaves it to the caller.
        if (mCLSearchView.visibility == VISIBLE) {
            toggleSearchView()
            return true
        }
        return false
    }

    private fun addChip(chipName: String?, chipId: String?) {
        // No id means no chip, and an id already mapped is not added again.
        chipId ?: return
        if (chipsByTopicId.containsKey(chipId)) return
        showSelectedItemsView()
        val chip = Chip(mChipViewItem.context)
        // An empty or null label falls back to the id.
        chip.text = if (chipName.isNullOrEmpty()) chipId else chipName
        chip.isClickable = true
        chip.isCheckable = false
        chip.chipBackgroundColor = CompatUtils.createColorStateList(mThemeDefaultSecondaryColor, mThemeDefaultSecondaryColor)
        chip.setTextColor(CompatUtils.createColorStateList(mPrimaryTextColor, mPrimaryTextColor))
        chip.chipStrokeColor = CompatUtils.createColorStateList(mBorderColor, mBorderColor)
        chip.chipStrokeWidth = 1f
        chip.setCloseIconResource(R.drawable.ic_search_close)
        chip.closeIconTint = CompatUtils.createColorStateList(mColorWhite, mPrimaryTextColor)
        chip.isCloseIconVisible = true
        // Closing the chip drops the topic from the chosen list and from the search results.
        chip.setOnCloseIconClickListener {
            // The topic is looked up before removeAll; afterwards it would be gone and the adapter
            // would get null.
            val topic = learningTopics.firstOrNull { chipId == it.topicId }
            topicsAdapter?.unselectTopic(topic)
            learningTopics.removeAll { chipId == it.topicId }
            removeChip(chip, chipId)
            renderSelectedTopics()
            // A matching checked recommended chip is unchecked, and its own listener then removes
            // the id again and redraws.
            markRecommended(chipId, false)
        }
        mChipViewItem.addView(chip)
        chipsByTopicId[chipId] = chip
    }

    private fun removeChip(chip: Chip?, chipId: String?) {
        // A null chip still drops the map entry, and the row hides once no chips are left.
        chip?.let { mChipViewItem.removeView(it) }
        chipsByTopicId.remove(chipId)
        if (chipsByTopicId.isEmpty()) hideSelectedItems() else showSelectedItemsView()
    }

    private fun showSelectedItemsView() {
        mChipViewItem.visibility = VISIBLE
        mMaxHeightChipGroupChannelSkillItems.visibility = VISIBLE
    }

    private fun hideSelectedItems() {
        mChipViewItem.visibility = GONE
        mMaxHeightChipGroupChannelSkillItems.visibility = GONE
    }

    /**
     * Checkable with no check icon: the checked state shows only through the colour lists, which
     * use the brand colour.
     */
    private fun styleChip(chip: Chip) {
        chip.isClickable = true
        chip.isCheckable = true
        chip.isCheckedIconVisible = false
        chip.chipBackgroundColor = CompatUtils.createColorStateList(brandColor, mThemeDefaultPrimaryColor)
        chip.setTextColor(CompatUtils.createColorStateList(mColorWhite, mPrimaryTextColor))
        chip.chipStrokeColor = CompatUtils.createColorStateList(brandColor, mColorChipStroke)
        chip.chipStrokeWidth = 1f
    }

    /**
     * Rebuilds the chosen goals as checked chips; unchecking one removes it.
     */
    private fun renderSelectedTopics() {
        try {
            mBeginnerChipGroup.removeAllViews()
            for (topic in ArrayList(learningTopics)) {
                val chip = Chip(mContext)
                chip.text = if (topic.topicLabel.isNullOrEmpty()) topic.topicId else topic.topicLabel
                styleChip(chip)
                // Checked before the listener is attached, so building the chips does not fire it.
                chip.isChecked = true
                chip.setOnCheckedChangeListener { _, checked ->
                    if (!checked) {
                        topic.selected = false
                        learningTopics.remove(topic)
                        topicsAdapter?.removeTopic(topic)
                        renderSelectedTopics()
                        markRecommended(topic.topicId, false)
                    }
                }
                mBeginnerChipGroup.addView(chip)
            }
            // The group hides when the list is empty, and the adapter and next button are synced
            // to the new list.
            mBeginnerChipGroup.visibility = if (learningTopics.isEmpty()) GONE else VISIBLE
            topicsAdapter?.updateSelectedTopics(learningTopics)
            updateNextButton()
        } catch (ex: Exception) {
            // Any exception stops the redraw partway and is logged only when
            // EdDataConstant.enableFlag is set.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in renderSelectedTopics ==>> %s", ex.message)
            }
        }
    }

    private fun markRecommended(topicId: String?, checked: Boolean) {
        for (i in 0 until mRecommendedChipGroup.childCount) {
            val chip = mRecommendedChipGroup.getChildAt(i) as? Chip ?: continue
            // Only an actual change is written, so the chip's listener runs only when the state
            // flips; the tag is compared with the id by equality.
            if (chip.tag == topicId && chip.isChecked != checked) {
                chip.isChecked = checked
            }
        }
    }

    private fun toTopic(taxonomyTopic: TaxonomyTopics): Topic {
        val topic = Topic()
        topic.topicId = taxonomyTopic.id
        // The label falls back to the name: label null and name Java gives Java as the shown
        // label.
        topic.topicLabel = taxonomyTopic.label ?: taxonomyTopic.name
        topic.topicName = taxonomyTopic.name
        topic.label = taxonomyTopic.label
        topic.type = taxonomyTopic.type
        topic.level = taxonomyTopic.level
        return topic
    }

    // region View

    override fun showTaxonomyTopics(taxonomyTopics: List<TaxonomyTopics?>?) {
        // Each call replaces all recommended chips; a null list, or one holding only nulls, shows
        // the no-recommendation layout instead.
        mRecommendedChipGroup.removeAllViews()
        val topics = taxonomyTopics?.filterNotNull().orEmpty()
        if (topics.isEmpty()) {
            showCustomTopicInput()
            return
        }
        topics.forEach { taxonomyTopic ->
            val topic = toTopic(taxonomyTopic)
            val chip = Chip(mContext)
            chip.text = if (topic.topicLabel.isNullOrEmpty()) topic.topicId else topic.topicLabel
            chip.tag = topic.topicId
            styleChip(chip)
            // Pre-checked from the current goals before the listener is set, so this adds nothing
            // to the list.
            chip.isChecked = learningTopics.any { it.topicId == topic.topicId }
            chip.setOnCheckedChangeListener { view, checked ->
                if (checked) {
                    // Already chosen, so nothing to do; this happens when markRecommended checks a
                    // chip for a goal already in the list.
                    if (learningTopics.any { it.topicId == topic.topicId }) return@setOnCheckedChangeListener
                    if (isLimitReached()) {
                        // Unchecking re-enters this listener with false, which removes nothing for
                        // an unchosen id and redraws.
                        view.isChecked = false
                        showInterestLimitMessage()
                    } else {
                        topic.selected = true
                        learningTopics.add(topic)
                        renderSelectedTopics()
                    }
                } else {
                    // Removal is by id, so a goal with the same id but a different object is also
                    // removed.
                    learningTopics.removeAll { it.topicId == topic.topicId }
                    topicsAdapter?.removeTopic(topic)
                    renderSelectedTopics()
                }
            }
            mRecommendedChipGroup.addView(chip)
        }
        mTvRecommendedTitle.visibility = VISIBLE
        mRecommendedChipGroup.visibility = VISIBLE
        mDivider.visibility = VISIBLE
    }

    override fun showCustomTopicInput() {
        // Without recommendations only the search adds goals.
        mTvRecommendedTitle.visibility = GONE
        mRecommendedChipGroup.visibility = GONE
        mDivider.visibility = GONE
    }

    override fun showLoadingIndicator() {
        // Disabled while saving so a second tap cannot send again; the text is cleared so the
        // progress bar shows inside the button.
        mBtnNext.isEnabled = false
        mBtnNext.text = ""
        mProgressNextButton.visibility = VISIBLE
    }

    override fun hideLoading() {
        // Enabled without consulting updateNextButton, and the label is restored for the current
        // mode.
        mBtnNext.isEnabled = true
        mBtnNext.text = if (isFromProfile()) mStringUpdate else mStringNext
        mProgressNextButton.visibility = GONE
    }

    override fun hideProgress() {
        // hideProgress, hideFullScreenLoading and hideTopicsProgress all hide the same full-screen
        // spinner.
        mPbLoading.visibility = GONE
    }

    override fun showFullScreenLoading() {
        mPbLoading.visibility = VISIBLE
    }

    override fun hideFullScreenLoading() {
        mPbLoading.visibility = GONE
    }

    override fun showOrganization(organization: Organization?) {
        // A null organization keeps the one already held.
        organization?.let { this.organization = it }
    }

    override fun showUser(user: User) {
        // Replaces the held user, which later saves and profile callbacks read.
        this.user = user
    }

    /**
     * The profile's goals arrive as ids and are fetched again in the user's language.
     */
    override fun showUserProfile(userProfile: UserProfile?) {
        val user = this.user ?: return
        userProfile ?: return
        user.profile = userProfile
        // Saved only when the host supplied a session manager; the analytics user info is updated
        // either way.
        sessionManager?.let { UserData.getInstance().saveUser(it, user) }
        GalvaTroApplication.setUserInfoForAnalytics(user)

        val ids = arrayListOf<String>()
        // Topics without an id are skipped. With no ids left the spinner stops here; otherwise it
        // keeps running until the translated topics arrive.
        userProfile.learningTopics?.forEach { topic -> topic.topicId?.let { ids.add(it) } }
        if (ids.isNotEmpty()) {
            mPresenter.getTranslatedTopics(taxonomyEndpoint, locale, ids)
        } else {
            mPbLoading.visibility = GONE
        }
    }

    override fun showTranslatedTopics(topics: List<Topic>?) {
        mPbLoading.visibility = GONE
        // A null or empty list adds nothing but still hides the spinner and redraws; each newly
        // added goal also checks its recommended chip.
        topics.takeIf { it.isNotNullOrEmpty() }?.forEach { topic ->
            topic.selected = true
            if (learningTopics.none { it.topicId == topic.topicId }) learningTopics.add(topic)
            markRecommended(topic.topicId, true)
        }
        renderSelectedTopics()
    }

    override fun showSuggestedTopics(topics: List<Topic>?) {
        hideSearchProgress()
        topics?.let {
            // A null list leaves the result area as it was; the copy gives setTopics a mutable
            // list.
            if (it.isEmpty()) showNoSearchResults() else showSearchResults(ArrayList(it))
        }
    }

    override fun showInitialData(onBoardingInitialData: OnBoardingInitialData?) {
        // The user's options are overwritten even when the data is null; the host is told only
        // when the completed flag is true.
        user?.onBoardingOptions = onBoardingInitialData?.user?.onBoardingOptions
        if (onBoardingInitialData != null && onBoardingInitialData.onBoardingCompleted) {
            listener?.onOnboardingCompleted()
        }
    }

    /**
     * The profile update came back: the user is saved and the screen closes.
     */
    override fun showUpdatedUser(user: User) {
        hideLoading()
        // The fragment's own user object is kept and takes the response profile only when that is
        // non-null; the response user is used only if none is held.
        val current = this.user ?: user
        current.profile = user.profile ?: current.profile
        listener?.onUserSaved(current)
        val event = UserUpdateInterestsEvent()
        event.user = current
        // The posted event names the edit-profile screen, whichever mode is active.
        event.screenName = EdDataConstant.editProfileScreen
        EventBus.getDefault().post(event)
        CleverTapUtil.trackUpdateLearningGoals(current)
        showSaveSuccess()
    }

    override fun showSaveSuccess() {
        // Profile mode shows a message and closes the host; onboarding hands over to the next
        // step.
        if (isFromProfile()) {
            showMessage(mStringLearningGoalsUpdated)
            listener?.closeActivity()
        } else {
            listener?.onNextClicked()
        }
    }

    /**
     * The onboarding update succeeded: the chosen goals go on the user and the host moves on.
     */
    override fun onUserInfoUpdated() {
        hideLoading()
        mAddTV.visibility = GONE
        // The goals are set only when the user has a profile; onProfileUpdated below is called
        // even with no user.
        user?.let { user ->
            user.profile?.learningTopics = learningTopics
            listener?.onUserSaved(user)
            CleverTapUtil.trackUpdateLearningGoals(user)
        }
        listener?.onProfileUpdated(user)
    }

    override fun showInterestsUpdateError() {
        hideLoading()
        showMessage(if (isFromProfile()) mStringInterestUpdateFailed else mStringSomethingWentWrong)
    }

    override fun showSearchError() {
        // A failed search shows the same no-result view as an empty one.
        hideSearchProgress()
        showNoSearchResults()
    }

    override fun hideTopicsProgress() {
        mPbLoading.visibility = GONE
    }

    override fun showInitialDataError() {
        showMessage(mStringSomethingWentWrong)
    }

    override fun showTopicsLoadedState() {
        mPbLoading.visibility = GONE
        // Clears the full-screen spinner and redraws the goal chips from the current list.
        renderSelectedTopics()
    }

    override fun showSelectionError() {
        showMessage(mStringChooseAtleastOneInterest)
    }

    override fun hideSearchResults() {
        hideSearchProgress()
        resetSearchState()
    }

    override fun showEmptyResults() {
        hideSearchProgress()
        showNoSearchResults()
    }

    override fun showEmptyState() {
        showNoSearchResults()
    }

    override fun hideEmptyState() {
        // Hides only the no-result views; the result list and hints are left as they are.
        mLottieNoResultFound.visibility = GONE
        mTvSearchNoResultMessage.visibility = GONE
    }

    // endregion

    /**
     * Implemented by the activity hosting this fragment; onCreate casts the activity to it.
     */
    interface OnBoardingInterestsV5Listener {
        /**
         * getLearningTopics is read only in onActivityCreated on the onboarding path;
         * getExpertTopics only when saving during onboarding.
         */
        fun getLearningTopics(): List<Topic>?
        fun getExpertTopics(): List<Topic>?
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSource(): String?
        fun getSessionManager(): SessionManagerService?
        fun onNextClicked()
        fun onUserSaved(user: User?)
        /**
         * Called only from showSaveSuccess in profile mode.
         */
        fun closeActivity()
        fun onOnboardingCompleted()
        /**
         * Receives the fragment's user, which can be null.
         */
        fun onProfileUpdated(user: User?)
        fun onBack()
    }
}
