/*
 * Lets the user pick learning interests as chips and search for more, then saves the picks either
 * as an onboarding step or as a profile edit, chosen by sourceScreen. onCreate takes the user,
 * organization and session manager from the hosting activity, and onCreateView reads the
 * endpoints, the interest cap and the theme color. onActivityCreated injects the presenter and
 * starts the loads. The presenter answers through the view callbacks, which feed addTopic(), and
 * renderChips() redraws from allTopics and selectedTopics. On the onboarding path saving takes two
 * requests: updateUserInfoOnBoarding, then updateProfileInfo from onUserInfoUpdated(), whose
 * result reaches showUser().
 */
package com.galvatro.feature.onboardingV2.view.fragment

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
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
import com.galvatro.domain.model.TaxonomyTopics
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserProfile
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.onboardingV2.di.components.OnBoardingV2Component
import com.galvatro.feature.onboardingV2.presenter.OnBoardingInterestsV2Presenter
import com.galvatro.feature.onboardingV2.view.adapter.TopicsSelectionListV2Adapter
import com.galvatro.feature.onboardingV2.view.viewgroup.OnBoardingInterestsV2View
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

/**
 * The learning-interests step of onboarding V2, also opened from the profile. Interests show as
 * chips (the user's own, then the organization's taxonomy topics to pick from); the search view
 * finds more topics.
 */
class OnBoardingInterestV2Fragment : LoadDataFragment(), OnBoardingInterestsV2View {

    /**
     * Set to the activity in onCreate. It is the context for properties, colors, connectivity
     * checks and the keyboard.
     */
    var mContext: Context? = null
    var unbinder: Unbinder? = null
    /**
     * The hosting activity after the cast in onCreate. Every call through it is null-safe.
     */
    var listener: OnBoardingInterestsV2Listener? = null
    private var organization: Organization? = null
    private var user: User? = null
    private var sessionManagerService: SessionManagerService? = null
    /**
     * Slide duration in milliseconds for opening and closing the search panel.
     */
    private val transitionDuration: Long = 500
    /** Every chip shown, picked or not; chip ids are indexes into it. */
    private var allTopics: ArrayList<Topic> = ArrayList()
    /** The picked interests; this is what gets saved. */
    private var selectedTopics: ArrayList<Topic> = ArrayList()
    /**
     * Shows search results and keeps its own picks, which onClickAddInterest() reads.
     */
    private var topicsAdapter: TopicsSelectionListV2Adapter? = null
    /** 0 means the organization sets no cap on interests. */
    private var interestsLimit: Int = 0
    /**
     * Read from the properties file in onCreateView. It is null when the key is missing and is
     * passed to searchTopics as it is.
     */
    private var searchTopicsApiEndpoint: String? = null
    /**
     * Used both for taxonomy loading and for translating saved topics. loadTaxonomyTopics() stops
     * early when it is null.
     */
    private var taxonomyTopicEndpoint: String? = null
    /**
     * Language from TranslationUtil, set in setUpViews and sent with search and translation
     * requests.
     */
    private var currentLocale: String = ""
    /**
     * The organization's primary color as ARGB, used for the checked chips and the next button.
     */
    private var themeColor: Int = 0
    /**
     * Compared case-insensitively with "from_profile" to choose the profile path over onboarding.
     */
    var sourceScreen: String? = null

    /**
     * Filled by injectInterests in setUpViews, so it must not be touched before onActivityCreated.
     */
    @Inject
    lateinit var mPresenter: OnBoardingInterestsV2Presenter

    /**
     * Views are bound by ButterKnife.bind in onCreateView. They must not be read before that call
     * or after unbinder.unbind() in onDestroyView.
     */
    @BindView(R.id.tv_onBoarding_screenSequence)
    lateinit var mTvScreenSequence: AppCompatTextView
    @BindView(R.id.btn_onBoardingV2Common_next)
    lateinit var mBtnNext: AppCompatButton
    @BindView(R.id.tv_onBoardingCommonHeader_back)
    lateinit var mIvBackButton: AppCompatImageView
    @BindView(R.id.cl_onBoardingCommon_searchView)
    lateinit var mCLSearchView: ConstraintLayout
    @BindView(R.id.coordinatorLayout_onBoarding_mainContentParent)
    lateinit var mCoordinatorLayoutParent: CoordinatorLayout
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
    @BindView(R.id.lottie_onBoardingCommonHeader_animTop)
    lateinit var mLottieAnimation: LottieAnimationView
    @BindView(R.id.lottie_onBoardingCommon_searchNoResult)
    lateinit var mLottieNoResultFound: LottieAnimationView
    @BindView(R.id.rv_onBoardingCommon_searchResults)
    lateinit var mRvSearchResult: RecyclerView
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
     * These strings come from the same bind call. Several are format patterns that the code fills
     * with String.format.
     */
    @BindString(R.string.onBoarding_learningGoal_title)
    lateinit var mStringTitle: String
    @BindString(R.string.onBoarding_v2_learning_goals)
    lateinit var mStringLearningGoals: String
    @BindString(R.string.onBoarding_v2_learning_goals_hint)
    lateinit var mStringLearningGoalsHint: String
    @BindString(R.string.onBoarding_v2_learning_goals_updated)
    lateinit var mStringLearningGoalsUpdated: String
    @BindString(R.string.onBoarding_v2_interests_update_failed)
    lateinit var mStringInterestsUpdateFailed: String
    @BindString(R.string.onboarding_interest_minimum_requirement_msg)
    lateinit var mStringChooseAtleastOneInterest: String
    @BindString(R.string.next_button_text)
    lateinit var mStringNext: String
    @BindString(R.string.profile_update)
    lateinit var mStringUpdate: String
    @BindString(R.string.onBoarding_screen_sequence)
    lateinit var mStringScreenSequence: String
    @BindString(R.string.onBoarding_v2_search_hint_primary)
    lateinit var mStringSearchHint: String
    @BindString(R.string.onBoarding_v2_search_title)
    lateinit var mStringSearchTitle: String
    @BindString(R.string.onBoarding_search_loader_string)
    lateinit var mStringSearchLoader: String
    @BindString(R.string.onBoarding_selected_string)
    lateinit var mStringSelectedTopicCount: String
    @BindString(R.string.exception_message_no_connection)
    lateinit var mStringNoInternet: String
    @BindString(R.string.profile_topic_already_added)
    lateinit var mTopicsAlreadyAddedMsg: String
    @BindString(R.string.profile_topics_max_limit)
    lateinit var mStringTopicMaxLimitMessage: String
    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String
    @BindString(R.string.onBoarding_v2_no_search_result_found)
    lateinit var mStringNoSearchResult: String
    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0
    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mSecondaryTextColor: Int = 0
    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor: Int = 0
    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemeDefaultPrimaryColor: Int = 0
    @BindColor(R.color.border_color)
    @JvmField
    var mColorChipStroke: Int = 0

    /**
     * Hands the adapter the live selectedTopics list, not a snapshot, so its duplicate and cap
     * checks count picks made through chips as well.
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
        @JvmStatic
        fun newInstance(): OnBoardingInterestV2Fragment = OnBoardingInterestV2Fragment()
    }

    /**
     * Returns true, consuming the back press, only when it closed the search view.
     */
    fun onBackPressed(): Boolean {
        // isInitialized is false before the views are bound, so an early back press returns false
        // instead of throwing.
        return if (this::mCLSearchView.isInitialized && mCLSearchView.visibility == View.VISIBLE) {
            toggleSearchView()
            true
        } else {
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity
        // The hosting activity must implement OnBoardingInterestsV2Listener.
        listener = mContext as OnBoardingInterestsV2Listener
        sourceScreen = listener?.getSourceKey()
        user = listener?.getUser()
        organization = listener?.getOrganization()
        sessionManagerService = listener?.getSessionManager()
        // Called with the user's organization id, or 0 when there is no user.
        showSkillLimit(user?.organizationId ?: 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_on_boarding_v2_common_interest_skill, container, false)
        // Binding happens before anything below reads the lateinit views; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view)
        val properties = EdDomainUtility.loadProperties(mContext, EdDomainUtility.getPropertiesFileName(mContext))
        // get() with a cast and getProperty() both yield null for an absent key, so both endpoints
        // can end up null.
        searchTopicsApiEndpoint = properties.get("search.topics.api.endpoint.key") as String?
        taxonomyTopicEndpoint = properties.getProperty("taxonomy.topic.endpoint.key")
        // Falls back to 0, which turns the cap off, when the organization or its limit is missing.
        interestsLimit = organization?.onBoardingTopicLimit?.interestsLimit ?: 0
        // Color.parseColor throws IllegalArgumentException if the returned string is not a color
        // it can parse.
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext, organization?.id ?: 0))
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection and view setup come first, so the presenter has its view before any request is
        // sent.
        setUpViews()
        if (isFromProfile()) {
            loadUserProfile()
        } else {
            // The interests already on the user come first, picked.
            listener?.getLearningTopics()?.let { showSelectedTopics(it) }
            mPresenter.getOnBoardingInitialData()
        }
        // Taxonomy topics load on both paths, and the answers may arrive in any order. addTopic
        // skips ids already in allTopics, and renderChips checks chips by id against
        // selectedTopics. A topic that comes from both the taxonomy and the user's list therefore
        // shows once, checked.
        loadTaxonomyTopics()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mPresenter.unsubscribe()
        unbinder?.unbind()
    }

    private fun setUpViews() {
        // mPresenter becomes usable only from this line on, which is why setUpViews must run
        // before any load.
        getComponent(OnBoardingV2Component::class.java)?.injectInterests(this)
        mPresenter.setView(this)
        mLottieAnimation.setAnimation(R.raw.onboarding_v2_skills_animation)
        // Both animations loop endlessly while the view exists.
        mLottieAnimation.repeatCount = ValueAnimator.INFINITE
        mLottieAnimation.playAnimation()
        mLottieNoResultFound.setAnimation(R.raw.onboarding_v2_no_results)
        mLottieNoResultFound.repeatCount = ValueAnimator.INFINITE
        mLottieNoResultFound.playAnimation()
        currentLocale = TranslationUtil.getCurrentLanguage(mContext)
        mTvHeaderSkip.visibility = View.GONE
        // The adapter gets the same cap and the shared listener, so picks in search obey the limit
        // that chips do.
        topicsAdapter = TopicsSelectionListV2Adapter(mContext, interestsLimit, mTopicsSelectionListV2AdapterListener, user)
        mRvSearchResult.layoutManager = LinearLayoutManager(mContext)
        mRvSearchResult.adapter = topicsAdapter
        mTvSearchTitle.text = String.format(mStringSearchTitle, mStringLearningGoals)
        mTvSearchViewHint.text = String.format(mStringSearchHint, mStringLearningGoals)
        mTvHeaderTitle.text = mStringTitle
        mTvHeaderHint.text = mStringLearningGoalsHint
        updateSelectedCount()
        mIvBackButton.visibility = View.VISIBLE
        if (isFromProfile()) {
            mTvScreenSequence.visibility = View.GONE
            mBtnNext.text = mStringUpdate
        } else {
            mTvScreenSequence.visibility = View.VISIBLE
            mBtnNext.text = mStringNext
            organization?.onBoardingOptions?.let {
                mTvScreenSequence.text = String.format(mStringScreenSequence, it.addInterests,
                        PresentationUtility.countOnBoardingSteps(organization))
            }
        }
        CompatUtils.setButtonColors(mContext, mBtnNext,
                CompatUtils.createColorStateList(themeColor, mThemeDefaultPrimaryColor),
                CompatUtils.createColorStateList(themeColor, mColorChipStroke))
        // Disabled text uses the secondary color and enabled text is white. The negated
        // state_enabled entry matches views without that state.
        val colorStateList = ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf(android.R.attr.state_enabled)),
                intArrayOf(mSecondaryTextColor, mColorWhite))
        mBtnNext.setTextColor(colorStateList)
        updateNextButton()
        hideSearchProgress()
    }

    private fun isFromProfile(): Boolean {
        // A null sourceScreen gives false, which means the onboarding path.
        return "from_profile".equals(sourceScreen, true)
    }

    private fun loadUserProfile() {
        mPbLoading.visibility = View.VISIBLE
        user?.let { mPresenter.getUserProfile(it.id) }
    }

    private fun loadTaxonomyTopics() {
        // Each missing piece ends the load silently, leaving only the user's own and searched
        // topics as chips.
        val taxonomyDomain = organization?.taxonomyDomain ?: return
        val endpoint = taxonomyTopicEndpoint ?: return
        val taxoId = taxonomyDomain.taxoId ?: return
        // A missing or non-numeric filterVisible or maxDepth becomes 0; for example "2" gives 2
        // and "all" gives 0. A missing node id is sent as an empty string.
        mPresenter.getTaxonomyTopics(endpoint, taxoId, taxonomyDomain.filterVisible?.toIntOrNull() ?: 0,
                taxonomyDomain.nodeId ?: "", taxonomyDomain.maxDepth?.toIntOrNull() ?: 0)
    }

    private fun hideSearchProgress() {
        mTvSearchProgress.text = ""
        mGroupSearchLoader.visibility = View.GONE
    }

    private fun showSearchProgress(searchString: String?) {
        mTvSearchProgress.text = String.format(mStringSearchLoader, searchString)
        mGroupSearchLoader.visibility = View.VISIBLE
    }

    private fun exitSearch() {
        // Resets the panel for its next opening. Clearing a non-empty box also fires
        // onTextChangedSearch, which sees the empty query and cancels the search when online.
        topicsAdapter?.setTopics(null)
        mRvSearchResult.visibility = View.GONE
        mTvSearchViewHint.visibility = View.VISIBLE
        mTvSearchViewSecondaryHint.visibility = View.VISIBLE
        mLottieNoResultFound.visibility = View.GONE
        mTvSearchNoResultMessage.visibility = View.GONE
        mEtSearchTopic.text?.clear()
    }

    private fun showNoSearchResult() {
        mRvSearchResult.visibility = View.GONE
        mTvSearchViewHint.visibility = View.GONE
        mTvSearchViewSecondaryHint.visibility = View.GONE
        mLottieNoResultFound.visibility = View.VISIBLE
        mTvSearchNoResultMessage.visibility = View.VISIBLE
        // The message quotes whatever query is in the search box at this moment.
        mTvSearchNoResultMessage.text = String.format(mStringNoSearchResult, mEtSearchTopic.text.toString())
    }

    private fun showSearchResults(topics: List<Topic>?) {
        topicsAdapter?.setTopics(topics)
        mRvSearchResult.visibility = View.VISIBLE
        mTvSearchViewHint.visibility = View.GONE
        mTvSearchViewSecondaryHint.visibility = View.GONE
        mLottieNoResultFound.visibility = View.GONE
        mTvSearchNoResultMessage.visibility = View.GONE
    }

    private fun showMaxLimitMessage() {
        // With interestsLimit 5, the message pattern is filled with 5.
        showMessage(String.format(mStringTopicMaxLimitMessage, interestsLimit))
    }

    private fun updateNextButton() {
        // Runs after every selection change. On onboarding, zero picks disable the button; on the
        // profile path it stays enabled, so an empty list can be saved.
        mBtnNext.isEnabled = selectedTopics.size > 0 || isFromProfile()
    }

    private fun updateSelectedCount() {
        mTvHeaderSelectedTopicCount.text = String.format(mStringSelectedTopicCount, selectedTopics.size)
    }

    private fun addTopic(topic: Topic, atHead: Boolean) {
        // Deduplicates by topicId: a topic already shown keeps its place and object. atHead puts
        // new search picks first, while others go to the end.
        if (allTopics.none { it.topicId == topic.topicId }) {
            if (atHead) allTopics.add(0, topic) else allTopics.add(topic)
        }
        // Only topics marked selected join selectedTopics, again once per id. Adding a picked
        // topic with id t1 twice leaves one chip and one selection.
        if (topic.selected && selectedTopics.none { it.topicId == topic.topicId }) {
            selectedTopics.add(topic)
        }
    }

    /**
     * Rebuilds every chip from allTopics; a chip's id is its topic's index there.
     */
    private fun renderChips() {
        // Removing every chip first lets ids be reassigned from 0 without clashing with old chips.
        mChipGroup.removeAllViews()
        allTopics.forEachIndexed { index, topic ->
            val chip = Chip(mChipGroup.context)
            // Falls back to the topic id when the label is null or empty.
            chip.text = if (topic.topicLabel.isNullOrEmpty()) topic.topicId else topic.topicLabel
            chip.isClickable = true
            chip.isCheckable = true
            chip.isCheckedIconVisible = false
            chip.chipBackgroundColor = CompatUtils.createColorStateList(themeColor, mThemeDefaultPrimaryColor)
            chip.setTextColor(CompatUtils.createColorStateList(mColorWhite, mPrimaryTextColor))
            chip.chipStrokeColor = CompatUtils.createColorStateList(themeColor, mColorChipStroke)
            chip.chipStrokeWidth = 1.0f
            // The checked state is set before the listener is attached, so restoring it does not
            // run the selection logic.
            chip.isChecked = selectedTopics.any { it.topicId == topic.topicId }
            // The listener finds its topic by view.id, so allTopics must not be reordered without
            // calling renderChips again.
            chip.id = index
            chip.tag = index
            chip.setOnCheckedChangeListener { view, isChecked ->
                val clickedTopic = allTopics.getOrNull(view.id) ?: return@setOnCheckedChangeListener
                if (isChecked) {
                    // 0 means no cap. With cap 3 and 3 picked, a fourth check is undone at once.
                    // That unchecking re-enters this listener with isChecked false, where
                    // removeAll finds nothing, so the three picks stay.
                    if (interestsLimit != 0 && selectedTopics.size >= interestsLimit) {
                        view.isChecked = false
                        showMaxLimitMessage()
                    } else {
                        clickedTopic.selected = true
                        selectedTopics.add(clickedTopic)
                    }
                } else {
                    clickedTopic.selected = false
                    // Removal is by id, not by object, because the selected entry can be a
                    // different Topic instance with the same id, such as the user's copy while the
                    // chip holds the taxonomy one.
                    selectedTopics.removeAll { it.topicId == clickedTopic.topicId }
                }
                updateSelectedCount()
                updateNextButton()
            }
            mChipGroup.addView(chip)
        }
        updateSelectedCount()
        updateNextButton()
    }

    private fun toggleSearchView() {
        // The keyboard is hidden both when the panel opens and when it closes.
        SystemUtil.hideEditTextKeyboard(mContext, mEtSearchTopic)
        val transition = Slide(Gravity.BOTTOM)
        transition.duration = transitionDuration
        transition.addTarget(mCLSearchView)
        // The delayed transition captures the scene now and animates the visibility change made on
        // the next line.
        TransitionManager.beginDelayedTransition(mCoordinatorLayoutParent, transition)
        mCLSearchView.visibility = if (mCLSearchView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    private fun interestParameters(): UpdateProfileParameters {
        val params = UpdateProfileParameters()
        val profileAttributes = ProfileAttributes()
        params.profileAttributes = profileAttributes
        // Sends the whole current selection, not just the changes since the last save.
        profileAttributes.learningTopics = selectedTopics
        return params
    }

    @OnClick(R.id.tv_onBoardingCommonHeader_back)
    fun onBackClicked() {
        listener?.onBack()
    }

    @OnClick(R.id.cl_onBoardingCommon_searchView)
    fun onClickSearchBar() {
        toggleSearchView()
        // The panel toggles first and is then reset, whichever way it went.
        exitSearch()
    }

    @OnClick(R.id.lottie_onBoardingCommon_searchNoResult)
    fun onClickSearchBack() {
        toggleSearchView()
        exitSearch()
    }

    /**
     * Takes the topics picked in the search list in as picked chips and closes the search.
     */
    @OnClick(R.id.tv_onBoarding_screenSequence)
    fun onClickAddInterest() {
        val picked = topicsAdapter?.selectedTopics
        // With nothing picked, the panel stays open and the chips are unchanged.
        if (picked.isNullOrEmpty()) return
        picked.forEach {
            it.selected = true
            // Each pick is inserted at the front, so picks A then B end up as B, A, followed by
            // the earlier chips.
            addTopic(it, true)
        }
        renderChips()
        toggleSearchView()
    }

    @OnTextChanged(R.id.etv_onBoardingCommon_search)
    fun onTextChangedSearch() {
        // Runs on every keystroke, and each non-empty query sends a new search request.
        if (SystemUtil.hasInternetConnection(mContext)) {
            val query = mEtSearchTopic.text.toString()
            if (query.isNotEmpty()) {
                showSearchProgress(query)
                mPresenter.searchTopics(searchTopicsApiEndpoint, query, currentLocale)
            } else {
                hideSearchProgress()
                mPresenter.cancelSearch()
            }
        } else {
            showMessage(mStringNoInternet)
        }
    }

    @OnClick(R.id.btn_onBoardingV2Common_next)
    fun onClickNext() {
        // An empty selection is refused only on the onboarding path, matching updateNextButton().
        if (selectedTopics.isEmpty() && !isFromProfile()) {
            showMessage(mStringChooseAtleastOneInterest)
            return
        }
        if (SystemUtil.hasInternetConnection(mContext)) {
            user?.let {
                if (isFromProfile()) {
                    mPresenter.updateProfileInfo(it.id, it.organizationId, interestParameters())
                } else {
                    // On the onboarding path nothing is sent when the organization has no
                    // onboarding options.
                    organization?.onBoardingOptions?.let { onboardingOptions ->
                        val params = interestParameters()
                        // The step number is the organization's addInterests value. Expert topics
                        // from the activity travel in the same request.
                        params.step = onboardingOptions.addInterests
                        params.profileAttributes?.expertTopics = listener?.getExpertTopics()
                        mPresenter.updateUserInfoOnBoarding(params, it.id, it.organizationId)
                    }
                }
            }
        } else {
            showMessage(mStringNoInternet)
        }
    }

    // region View

    override fun onTaxonomyError() {
        // No taxonomy: only the user's own and searched interests are shown.
        renderChips()
    }

    override fun showTaxonomyTopics(taxonomyTopics: List<TaxonomyTopics>?) {
        // Taxonomy topics are appended after the user's topics. They start unselected unless their
        // id is already picked.
        taxonomyTopics?.forEach { taxonomyTopic ->
            val topic = Topic()
            topic.topicId = taxonomyTopic.id
            // The chip label falls back to the name when the taxonomy entry has no label.
            topic.topicLabel = taxonomyTopic.label ?: taxonomyTopic.name
            topic.topicName = taxonomyTopic.name
            topic.label = taxonomyTopic.label
            topic.type = taxonomyTopic.type
            topic.selected = selectedTopics.any { it.topicId == taxonomyTopic.id }
            addTopic(topic, false)
        }
        renderChips()
    }

    override fun hideLoading() {
        mPbLoading.visibility = View.GONE
    }

    override fun showError() {
        showMessage(mStringSomethingWentWrong)
    }

    /**
     * A request is on its way: the spinner takes the button's place so it is not sent twice.
     */
    override fun showNextButtonLoader() {
        mBtnNext.isEnabled = false
        mBtnNext.text = ""
        mProgressNextButton.visibility = View.VISIBLE
    }

    /**
     * The request came back: the button is restored.
     */
    override fun hideNextButtonLoader() {
        // The button is re-enabled without checking the selection, but onClickNext still refuses
        // an empty onboarding selection.
        mBtnNext.isEnabled = true
        mBtnNext.text = if (isFromProfile()) mStringUpdate else mStringNext
        mProgressNextButton.visibility = View.GONE
    }

    override fun showEmptyState() {
        showNoSearchResult()
    }

    override fun hideEmptyState() {
        mLottieNoResultFound.visibility = View.GONE
        mTvSearchNoResultMessage.visibility = View.GONE
    }

    override fun showInitialData(onBoardingInitialData: OnBoardingInitialData?) {
        // Copies the server's onboarding options onto the local user, or null when the data
        // carries none.
        user?.onBoardingOptions = onBoardingInitialData?.user?.onBoardingOptions
        // If onboarding is already complete, control goes straight to the activity.
        if (onBoardingInitialData != null && onBoardingInitialData.onBoardingCompleted) {
            listener?.onOnboardingCompleted()
        }
    }

    /**
     * The profile update came back with the user.
     */
    override fun showUser(user: User) {
        val current = this.user
        if (current == null) {
            showMessage(if (isFromProfile()) mStringInterestsUpdateFailed else mStringSomethingWentWrong)
            return
        }
        // current is the fragment's user, not the parameter. Its profile is kept when the response
        // carries none.
        current.profile = user.profile ?: current.profile
        listener?.onUserUpdated(current)
        val event = UserUpdateInterestsEvent()
        event.user = current
        event.screenName = EdDataConstant.editProfileScreen
        // Subscribers on the default EventBus receive the updated user along with the edit-profile
        // screen name.
        EventBus.getDefault().post(event)
        CleverTapUtil.trackUpdateLearningGoals(current)
        if (isFromProfile()) {
            showMessage(mStringLearningGoalsUpdated)
            listener?.closeActivity()
        } else {
            listener?.onProfileUpdated(current)
        }
    }

    override fun showUserProfile(userProfile: UserProfile?) {
        // Stops without effect when the user, the session manager or the profile is missing.
        val user = this.user ?: return
        val sessionManager = sessionManagerService ?: return
        userProfile ?: return
        user.profile = userProfile
        // The loaded profile is saved into the session before its topics are translated.
        UserData.getInstance().saveUser(sessionManager, user)
        GalvaTroApplication.setUserInfoForAnalytics(user)
        val ids = ArrayList<String>()
        // Topics without a topicId are skipped; for example, ids a, null, b give [a, b].
        userProfile.learningTopics?.forEach { topic -> topic.topicId?.let { ids.add(it) } }
        if (ids.isNotEmpty()) {
            mPresenter.getTranslatedTopics(taxonomyTopicEndpoint, currentLocale, ids)
        } else {
            // With no saved interests there is nothing to translate, so loading ends here.
            mPbLoading.visibility = View.GONE
        }
    }

    override fun showTopics(topicsDataList: List<Topic>?) {
        hideSearchProgress()
        // A null list keeps the current results, while an empty list shows the no-result state.
        topicsDataList?.let { if (it.isEmpty()) showNoSearchResult() else showSearchResults(it) }
    }

    override fun showOrganization(organization: Organization?) {
        // A null answer keeps the organization taken from the activity.
        organization?.let { this.organization = it }
    }

    override fun showSelectedTopics(topics: List<Topic>?) {
        mPbLoading.visibility = View.GONE
        // When there are no topics, only the spinner is hidden and the chips are not redrawn.
        if (topics.isNotNullOrEmpty()) {
            topics!!.forEach {
                // Marked selected so that addTopic puts each one into selectedTopics.
                it.selected = true
                addTopic(it, false)
            }
            renderChips()
        }
    }

    /**
     * The onboarding step was saved: the interests also go on the profile, whose answer
     * (showUser) moves the flow on.
     */
    override fun onUserInfoUpdated() {
        user?.let {
            mPresenter.updateProfileInfo(it.id, it.organizationId, interestParameters())
        }
    }

    override fun showProfileLoadError() {
        mPbLoading.visibility = View.GONE
        showMessage(mStringSomethingWentWrong)
    }

    override fun showInterestsUpdateError() {
        hideNextButtonLoader()
        showMessage(if (isFromProfile()) mStringInterestsUpdateFailed else mStringSomethingWentWrong)
    }

    override fun showSearchError() {
        hideSearchProgress()
        showMessage(mStringSomethingWentWrong)
    }

    override fun onInterestsError() {
        hideNextButtonLoader()
        showMessage(mStringSomethingWentWrong)
    }

    override fun showTranslatedTopicsError() {
        mPbLoading.visibility = View.GONE
        showMessage(mStringSomethingWentWrong)
    }

    override fun showInitialDataError() {
        showMessage(mStringSomethingWentWrong)
    }

    // endregion

    /**
     * Implemented by the activity hosting this fragment; onCreate casts the activity to it.
     */
    interface OnBoardingInterestsV2Listener {
        /**
         * getLearningTopics feeds the pre-picked chips on the onboarding path, and getExpertTopics
         * is sent along with the interests.
         */
        fun getLearningTopics(): List<Topic>?
        fun getExpertTopics(): List<Topic>?
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSourceKey(): String?
        fun getSessionManager(): SessionManagerService?
        fun onLoadStarted()
        fun onUserUpdated(user: User?)
        fun closeActivity()
        fun onOnboardingCompleted()
        /**
         * After a successful showUser(), onProfileUpdated serves the onboarding path and
         * closeActivity the profile path.
         */
        fun onProfileUpdated(user: User?)
        fun onBack()
    }
}
