/*
 * Lets a user choose skill topics, either during onboarding or from profile editing, then saves
 * them to the user's profile through the presenter. The host activity supplies the user, the
 * organization and the session through OnBoardingSkillsV5Listener in onCreate. onCreateView binds
 * the views and reads the endpoints, and onActivityCreated injects and attaches the presenter
 * before it loads either the saved profile skills or the onboarding data, depending on entryPoint.
 * Presenter results come back through the OnBoardingSkillsViewV5 callbacks. The organization's
 * enabledBIA flag picks the mode: a skills adapter with a level bottom sheet, or a topics adapter
 * with removable chips inside the search view. Two lists hold the state: chosenTopics drives the
 * level chip groups, and expertTopics is what gets submitted and what enables the next button.
 */
package com.galvatro.feature.onboardingPicasso.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.transition.Slide
import android.transition.Transition
import android.transition.TransitionManager
import android.view.Gravity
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
import androidx.core.view.isVisible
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
import com.airbnb.lottie.LottieDrawable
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
import com.galvatro.feature.onboardingPicasso.di.components.OnBoardingV5Component
import com.galvatro.feature.onboardingPicasso.presenter.OnBoardingSkillsV5Presenter
import com.galvatro.feature.onboardingPicasso.view.adapter.SkillsSelectionListAdapterV5
import com.galvatro.feature.onboardingPicasso.view.adapter.TopicsSelectionListAdapterV5
import com.galvatro.feature.onboardingPicasso.view.viewgroup.OnBoardingSkillsViewV5
import com.galvatro.feature.user.event.UserUpdateExpertiseEvent
import com.galvatro.feature.user.view.UserData
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CompatUtils
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.TranslationUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.LoadDataFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import de.greenrobot.event.EventBus
import javax.inject.Inject
import kotlin.jvm.JvmField
import timber.log.Timber

class OnBoardingSkillsFragmentV5 :
    LoadDataFragment(),
    OnBoardingSkillsViewV5 {

    /**
     * Injected in setupViews through the OnBoardingV5Component, so it is unset until
     * onActivityCreated runs. Any presenter call made earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var mPresenter: OnBoardingSkillsV5Presenter

    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0

    @BindColor(R.color.border_color)
    @JvmField
    var mColorChipStroke: Int = 0

    @BindDrawable(R.drawable.default_theme_btn_style)
    lateinit var mDrawableButtonBackground: Drawable

    @BindView(R.id.pb_onBoardingV2Common_loading)
    lateinit var mPbLoading: ProgressBar

    @BindView(R.id.divider)
    lateinit var mDivider: View

    @BindView(R.id.pb_onBoardingV2Common_nextProgress)
    lateinit var mProgressNextButton: ProgressBar

    @BindView(R.id.btn_onBoardingV2Common_next)
    lateinit var mBtnNext: AppCompatButton

    /**
     * Scroll container around mChipViewItem. showSelectedItemsView and hideSelectedItems always
     * show or hide the two together.
     */
    @BindView(R.id.nsv_selected_items)
    lateinit var mMaxHeightChipGroupChannelSkillItems: HorizontalScrollView

    @BindView(R.id.tv_onBoardingCommon_searchTitle)
    lateinit var mTvSearchTitle: AppCompatTextView

    @BindView(R.id.tv_onBoardingCommon_searchProgressText)
    lateinit var mTvSearchProgress: AppCompatTextView

    @BindView(R.id.tv_onBoardingCommon_searchNoResultMessage)
    lateinit var mTvSearchNoResultMessage: AppCompatTextView

    @BindView(R.id.rv_onBoardingCommon_searchResults)
    lateinit var mRvSearchResult: RecyclerView

    @BindView(R.id.iv_back)
    lateinit var mIvBackButton: AppCompatImageView

    @BindView(R.id.lottie_onBoardingCommon_searchNoResult)
    lateinit var mLottieNoResultFound: LottieAnimationView

    @BindView(R.id.etv_onBoardingCommon_search)
    lateinit var mEtSearchTopic: AppCompatEditText

    /**
     * Row of removable chips for topics picked in the search view when BIA is off. Each chip is
     * registered in chipsByTopicId under its topic id.
     */
    @BindView(R.id.cg_selected_items)
    lateinit var mChipViewItem: ChipGroup

    @BindView(R.id.tv_onBoardingCommon_searchAdd)
    lateinit var mTvSearchAdd: AppCompatTextView

    @BindView(R.id.cl_onBoardingCommon_searchView)
    lateinit var mCLSearchView: ConstraintLayout

    @BindView(R.id.screen_title)
    lateinit var mScreenTitle: AppCompatTextView

    @BindView(R.id.tv_onBoarding_screenSequence)
    lateinit var mTvScreenSequence: AppCompatTextView

    @BindView(R.id.tv_onBoardingCommonHeader_title)
    lateinit var mTvHeaderTitle: AppCompatTextView

    @BindView(R.id.tv_onBoardingCommonHeader_desc)
    lateinit var mTvHeaderHint: AppCompatTextView

    @BindView(R.id.tv_onBoardingCommon_searchHint)
    lateinit var mTvSearchViewHint: AppCompatTextView

    @BindView(R.id.tv_onBoardingCommon_searchHintSecondary)
    lateinit var mTvSearchViewSecondaryHint: AppCompatTextView

    @BindView(R.id.tv_add)
    lateinit var mAddTV: AppCompatTextView

    /**
     * The three level chip groups are cleared and rebuilt from chosenTopics on every
     * renderSelectedTopics call. With BIA off, every chip goes into the beginner group.
     */
    @BindView(R.id.chipGroup_onBoarding_beginner_selection)
    lateinit var mBeginnerChipGroup: ChipGroup

    @BindView(R.id.chipGroup_onBoarding_intermediate_selection)
    lateinit var mIntermediateChipGroup: ChipGroup

    @BindView(R.id.chipGroup_onBoarding_advanced_selection)
    lateinit var mAdvancedChipGroup: ChipGroup

    @BindView(R.id.group_onBoardingCommon_searchLoader)
    lateinit var mGroupSearchLoader: Group

    @BindView(R.id.tv_bia_beginner_title)
    lateinit var mTvBeginnerTitle: AppCompatTextView

    @BindView(R.id.tv_bia_intermediate_title)
    lateinit var mTvIntermediateTitle: AppCompatTextView

    @BindView(R.id.tv_bia_advanced_title)
    lateinit var mTvAdvancedTitle: AppCompatTextView

    /**
     * Scene root handed to TransitionManager so the search view's slide animation runs inside it.
     */
    @BindView(R.id.coordinatorLayout_onBoarding_mainContentParent)
    lateinit var mCoordinatorLayoutParent: ConstraintLayout

    @BindString(R.string.onBoarding_search_loader_string)
    lateinit var mStringSearchLoader: String

    @BindString(R.string.exception_message_no_connection)
    lateinit var mStringNoInternet: String

    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String

    @BindString(R.string.profile_update)
    lateinit var mStringUpdate: String

    @BindString(R.string.onboarding_expertise_minimum_requirement_msg)
    lateinit var mStringChooseAtleastOneInterest: String

    @BindString(R.string.profile_topic_already_added)
    lateinit var mTopicsAlreadyAddedMsg: String

    @BindString(R.string.profile_topics_max_limit)
    lateinit var mStringTopicMaxLimitMessage: String

    @BindString(R.string.onBoarding_v2_your_skills)
    lateinit var mStringYourSkills: String

    @BindString(R.string.onBoarding_v2_skills)
    lateinit var mStringSkills: String

    @BindString(R.string.onBoarding_v2_skills_updated)
    lateinit var mStringSkillsUpdated: String

    @BindString(R.string.onBoarding_v2_skills_update_failed)
    lateinit var mStringSkillsUpdateFailed: String

    @BindString(R.string.next_button_text)
    lateinit var mStringNext: String

    @BindString(R.string.next_button_skip)
    lateinit var mStringSkip: String

    @BindString(R.string.onBoarding_v2_search_hint_primary)
    lateinit var mStringSearchHint: String

    @BindString(R.string.onBoarding_v2_no_search_result_found)
    lateinit var mStringNoSearchResult: String

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor: Int = 0

    @BindString(R.string.onBoarding_v2_search_title)
    lateinit var mStringSearchTitle: String

    @BindString(R.string.onBoarding_screen_sequence)
    lateinit var mStringScreenSequence: String

    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemeDefaultPrimaryColor: Int = 0

    @BindColor(R.color.themeDefaultSecondaryColor)
    @JvmField
    var mThemeDefaultSecondaryColor: Int = 0

    @BindColor(R.color.border_color)
    @JvmField
    var mBorderColor: Int = 0

    /**
     * The initial values only hold until ButterKnife.bind overwrites them with the bound integer
     * resources.
     */
    @BindInt(R.integer.integer_1)
    @JvmField
    var mIntegerOne: Int = 1

    @BindInt(R.integer.integer_2)
    @JvmField
    var mIntegerTwo: Int = 2

    @BindInt(R.integer.integer_3)
    @JvmField
    var mIntegerThree: Int = 3

    /**
     * Snapshot taken from the host in onCreate and then changed in place: its profile and
     * onBoardingOptions are overwritten by presenter callbacks, and it is posted on EventBus.
     */
    private var user: User? = null
    private var organization: Organization? = null
    var mContext: Context? = null
    var listener: OnBoardingSkillsV5Listener? = null
    private var topicsAdapter: TopicsSelectionListAdapterV5? = null
    private var skillsAdapter: SkillsSelectionListAdapterV5? = null
    /**
     * Topics shown as level chips. A chip's id is its index in this list, so the list and the
     * rendered chips must stay in the same order. Stays null until setupViews creates it, so the
     * ?. calls before then do nothing.
     */
    private var chosenTopics: ArrayList<Topic>? = null
    /**
     * Topics sent as expertTopics in every profile update. Both adapter listeners hand out this
     * same instance, not a copy. It is also refilled in renderSelectedTopics from any topic whose
     * selected flag is true.
     */
    private var expertTopics: ArrayList<Topic> = arrayListOf()
    /**
     * Both endpoints are read from the properties file in onCreateView and may be null if the key
     * is missing.
     */
    private var searchEndpoint: String? = null
    private var taxonomyEndpoint: String? = null
    /**
     * Slide animation length, in milliseconds, for opening and closing the search view.
     */
    private val animationDuration = 500L
    private var searchQuery = ""
    private var levelDialog: OnBoardingSkillsLevelOptionsBottomSheetDialogV5? = null
    private var sessionManager: SessionManagerService? = null
    private var locale: String = ""
    /**
     * Zero means no limit: the chip check listener only enforces the cap when this is non-zero.
     */
    private var expertiseLimit: Int = 0
    var entryPoint: String? = null
    /**
     * Maps topic id to its chip in mChipViewItem. It blocks duplicate chips and finds the chip to
     * remove on deselection. toggleSearchView clears and rebuilds it whenever the search view
     * opens without BIA.
     */
    private var chipsByTopicId = HashMap<String, Chip>()

    private var titleSpan: SpannableString? = null

    /**
     * ARGB int parsed in onCreateView from the organization's primary color string. Used for
     * button and chip colors and passed to the adapter and the level dialog.
     */
    private var brandColor = 0

    var unbinder: Unbinder? = null

    /**
     * Callbacks for the non-BIA topics adapter. Selecting a topic adds a chip to the search view
     * row, and deselecting removes it.
     */
    private val topicsListener = object : TopicsSelectionListAdapterV5.TopicsSelectionListV5AdapterListener {
        override fun onTopicSelected(topic: Topic?) {
            topic?.let {
                addChip(it.topicLabel, it.topicId)
            }
        }

        override fun onTopicAlreadySelected() {
            showMessage(mTopicsAlreadyAddedMsg)
        }

        override fun onSkillLimitReached() {
            showExpertiseLimitMessage()
        }

        // Returns the fragment's live expertTopics list, so the adapter checks duplicates and
        // limits against the current selection.
        override fun getSelectedTopics(): ArrayList<Topic> {
            return expertTopics
        }

        override fun onTopicDeselected(topic: Topic?) {
            topic?.let {
                // The chip can be absent. removeChip then skips the removal but still updates the
                // row's visibility from the remaining chip count.
                val chip = chipsByTopicId[it.topicId]
                removeChip(chip, it.topicId)
            }
        }
    }

    /**
     * Callbacks for the BIA skills adapter. Toggling a skill opens the level bottom sheet instead
     * of adding it directly.
     */
    private val skillsListener = object : SkillsSelectionListAdapterV5.SkillsSelectionListV5AdapterListener {
        override fun onDuplicateSkill() {
            showMessage(mTopicsAlreadyAddedMsg)
        }

        override fun onTopicLimitReached() {
            showExpertiseLimitMessage()
        }

        override fun selectedSkills(): ArrayList<Topic> {
            return expertTopics
        }

        override fun onSkillToggled(selectedSkill: Topic?) {
            // A new dialog is built on every toggle. When mContext is null, levelDialog becomes
            // null and no sheet is shown.
            levelDialog = mContext?.let {
                OnBoardingSkillsLevelOptionsBottomSheetDialogV5(it, levelDialogListener, user, organization, selectedSkill, brandColor)
            }
            levelDialog?.showBottomSheet()
        }
    }

    /**
     * Receives the skill confirmed in the level bottom sheet.
     */
    private val levelDialogListener = object : OnBoardingSkillsLevelOptionsBottomSheetDialogV5.OnBoardingSkillsLevelV5OptionsBottomSheetDialogListener {

        override fun onSkillSelected(selectedSkill: Topic?) {
            if (!selectedSkill.isNull()) {
                // Marking it selected makes renderSelectedTopics check its chip and copy it into
                // expertTopics.
                selectedSkill?.selected = true

                selectedSkill?.let { topic ->
                    chosenTopics?.remove(topic)
                    chosenTopics?.add(0, topic)
                }

                renderSelectedTopics()
            }

            // The search view is closed directly, with no slide and no chip row cleanup, whether
            // or not a skill was returned.
            mCLSearchView.visibility = GONE
        }
    }

    companion object {
        fun newInstance(): OnBoardingSkillsFragmentV5 {
            return OnBoardingSkillsFragmentV5()
        }
    }

    /**
     * The host activity must implement OnBoardingSkillsV5Listener, otherwise the cast throws
     * ClassCastException. All later reads of user and organization depend on the values copied
     * here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity
        listener = activity as OnBoardingSkillsV5Listener

        entryPoint = listener?.getSource()
        user = listener?.getCurrentUser()
        organization = listener?.getOrganization()
        sessionManager = listener?.getSessionManager()
        // Falls back to 0 when there is no user or no organization id.
        showSkillLimit(user?.organizationId ?: 0)
    }

    /**
     * Relies on organization having been set in onCreate. The expertise limit and the brand color
     * both come from it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_on_boarding_v5_common_skill, container, false)

        unbinder = ButterKnife.bind(this, view)

        val props = EdDomainUtility.loadProperties(mContext, EdDomainUtility.getPropertiesFileName(mContext))
        // Both lookups read the same Properties object; a missing key gives null.
        this.searchEndpoint = props["search.topics.api.endpoint.key"] as String?
        this.taxonomyEndpoint = props.getProperty("taxonomy.topic.endpoint.key")
        // A missing organization, topic limit or expertise limit becomes 0, which turns off the
        // limit check.
        expertiseLimit = organization?.onBoardingTopicLimit?.expertiseLimit ?: 0
        // Color.parseColor throws IllegalArgumentException if the returned string is not a color
        // it can parse, such as #RRGGBB.
        brandColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext, organization?.id ?: 0))

        return view
    }

    /**
     * Pending presenter requests are cancelled before the views are unbound, because the callbacks
     * write to bound views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mPresenter.cancelAllRequests()
        unbinder?.unbind()
    }

    /**
     * setupViews must run first: it injects and attaches the presenter that both fetch paths call.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupViews()

        // Compared ignoring case; a null entryPoint does not match, so it takes the onboarding
        // path.
        if ("from_profile".equals(entryPoint, true)) {
            fetchProfileSkills()
        } else {
            fetchOnBoardingSkills()
        }
    }

    /**
     * Injects the presenter, chooses the adapter for the BIA mode, resets both topic lists and
     * styles the title and the next button for the entry point.
     */
    private fun setupViews() {
        // If getComponent returns null, nothing is injected and the attachView call on the next
        // line throws.
        getComponent(OnBoardingV5Component::class.java)?.injectSkillsFragment(this)
        mPresenter.attachView(this)

        mAddTV.setTextColor(mPrimaryTextColor)
        mAddTV.text = mStringSkip
        mAddTV.visibility = View.VISIBLE

        mTvBeginnerTitle.visibility = View.GONE
        mTvIntermediateTitle.visibility = View.GONE
        mTvAdvancedTitle.visibility = View.GONE
        mDivider.visibility = View.GONE

        // Level titles come from the organization, using the default level strings as input.
        mContext?.let { ctx ->
            mTvBeginnerTitle.text = OrganizationUtil.getLevelLabel(ctx, organization, ctx.getString(R.string.beginner_radio_text))
            mTvIntermediateTitle.text = OrganizationUtil.getLevelLabel(ctx, organization, ctx.getString(R.string.intermediate_radio_text))
            mTvAdvancedTitle.text = OrganizationUtil.getLevelLabel(ctx, organization, ctx.getString(R.string.advanced_radio_text))
        }

        locale = TranslationUtil.getCurrentLanguage(mContext)
        mLottieNoResultFound.setAnimation(R.raw.onboarding_v2_no_results)
        mLottieNoResultFound.repeatCount = LottieDrawable.INFINITE
        mLottieNoResultFound.playAnimation()
        // Only one of the two adapters is created. The other stays null, so every ?. call on it
        // later is a no-op.
        if (organization?.enabledBIA.isTrue()) {
            skillsAdapter = SkillsSelectionListAdapterV5(mContext, expertiseLimit, skillsListener, user)
            mTvSearchAdd.visibility = INVISIBLE
        } else {
            topicsAdapter = TopicsSelectionListAdapterV5(mContext, expertiseLimit, topicsListener, entryPoint, brandColor)
            mTvSearchAdd.visibility = VISIBLE
        }

        mRvSearchResult.layoutManager = LinearLayoutManager(mContext)
        if (organization?.enabledBIA.isTrue()) {
            mRvSearchResult.adapter = skillsAdapter
        } else {
            mRvSearchResult.adapter = topicsAdapter
        }

        // Both lists are replaced here. The fetches that follow setupViews then fill them through
        // showTranslatedSkills.
        chosenTopics = ArrayList()
        expertTopics = ArrayList()

        // The search title and the search hint are format strings, each filled with the "your
        // skills" text.
        mTvSearchTitle.text = String.format(mStringSearchTitle, mStringYourSkills)
        mTvSearchViewHint.text = String.format(mStringSearchHint, mStringYourSkills)

        mIvBackButton.visibility = VISIBLE

        if ("from_profile".equals(entryPoint, true)) {
            mTvScreenSequence.visibility = GONE
            mScreenTitle.text = ""
            mBtnNext.text = mStringUpdate
        } else {
            mTvScreenSequence.visibility = GONE
            mBtnNext.text = mStringNext
            organization?.onBoardingOptions?.addExpertise?.let { addExpertise ->
                mScreenTitle.text = String.format(mStringScreenSequence, addExpertise, PresentationUtility.countOnBoardingSteps(organization))
                if (mScreenTitle.text.toString().isNotEmpty()) {
                    titleSpan = SpannableString(mScreenTitle.text.toString())
                    val newDesc = mScreenTitle.text
                    // Colors everything after the first slash in the secondary color. For example,
                    // if the title reads 2/5, slashIndex is 1 and the span covers index 2 to 3,
                    // the "5".
                    val slashIndex = newDesc.indexOf("/")
                    if (slashIndex > -1) {
                        // mContext!! throws if the fragment has no context at this point.
                        titleSpan?.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext!!, R.color.text_secondary_v2)), slashIndex + 1, mScreenTitle.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    mScreenTitle.text = titleSpan
                }
            }
        }
        CompatUtils.setButtonColors(mContext, mBtnNext, CompatUtils.createColorStateList(brandColor, mThemeDefaultPrimaryColor), CompatUtils.createColorStateList(brandColor, mColorChipStroke))
        mBtnNext.setTextColor(CompatUtils.createColorStateList(mColorWhite, mBorderColor))

        // With no topics yet, the button starts disabled during onboarding and enabled from the
        // profile.
        updateNextButton()
        hideSearchProgress()
    }

    /**
     * Restores the label that showLoadingIndicator blanked, choosing it by entry point.
     */
    override fun hideLoading() {
        mBtnNext.isEnabled = true
        mBtnNext.text = if (isFromProfile()) mStringUpdate else mStringNext
        mProgressNextButton.visibility = View.GONE
    }

    /**
     * Disables the button so it cannot be pressed again while the request runs. Clears the label
     * so only the progress bar shows.
     */
    override fun showLoadingIndicator() {
        mBtnNext.isEnabled = false
        mBtnNext.text = ""
        mProgressNextButton.visibility = View.VISIBLE
    }

    /**
     * Success callback of the profile update. It copies the returned profile into the held user,
     * broadcasts a UserUpdateExpertiseEvent, then either closes the screen (profile entry) or
     * hands the user to the host (onboarding). A null returned user sets the profile to null.
     */
    override fun showSkillsUser(user: User?) {
        hideLoading()

        this.user?.apply {
            profile = user?.profile

            val event = UserUpdateExpertiseEvent()
            event.source = EdDataConstant.editProfileScreen
            event.user = this
            EventBus.getDefault().post(event)

            if ("from_profile".equals(entryPoint, true)) {
                showMessage(mStringSkillsUpdated)
                listener?.closeActivity()
            } else {
                listener?.onSkillsSaved(this)
            }
            CleverTapUtil.trackUpdateSkills(this)
        } ?: let {
            showMessage(if ("from_profile".equals(entryPoint, true)) mStringSkillsUpdateFailed else mStringSomethingWentWrong)
        }
    }

    /**
     * Saves the selection. The profile entry sends only expertTopics through updateProfileInfo.
     * Onboarding first calls updateUserInfoOnBoarding, and its success callback onUserInfoUpdated
     * then sends the topics.
     */
    @OnClick(R.id.btn_onBoardingV2Common_next)
    fun onClickNext() {
        // From the profile an empty list is allowed, which clears all saved skills; during
        // onboarding at least one topic is required.
        if (expertTopics.isEmpty() && !isFromProfile()) {
            showMessage(mStringChooseAtleastOneInterest)
        } else if (SystemUtil.hasInternetConnection(mContext)) {
            // With no user, nothing is sent and no message is shown.
            this.user?.let { user ->
                if ("from_profile".equals(entryPoint, true)) {
                    val updateProfileParameters = UpdateProfileParameters()
                    val profileAttributes = ProfileAttributes()
                    updateProfileParameters.profileAttributes = profileAttributes
                    profileAttributes.expertTopics = expertTopics

                    mPresenter.updateProfileInfo(user.id, user.organizationId, updateProfileParameters)
                } else {
                    val updateProfileParameters = UpdateProfileParameters()
                    // Onboarding needs the organization's onBoardingOptions for the step value;
                    // without them nothing is sent.
                    val onBoardingOptions = organization?.onBoardingOptions
                    onBoardingOptions?.let {
                        updateProfileParameters.step = it.addExpertise
                        val profileAttributes = ProfileAttributes()
                        updateProfileParameters.profileAttributes = profileAttributes

                        // Learning topics come from the host, so the request carries the earlier
                        // selection along with the skills.
                        profileAttributes.learningTopics = listener?.getLearningTopics()
                        profileAttributes.expertTopics = expertTopics

                        mPresenter.updateUserInfoOnBoarding(updateProfileParameters, user.id, user.organizationId)
                    }
                }
            }
        } else {
            showMessage(mStringNoInternet)
        }
    }

    /**
     * Handler for the search view's add action. It copies the adapter's selection into
     * chosenTopics, writes it into the user's profile, posts the user on EventBus, re-renders the
     * chips and closes the search view.
     */
    @OnClick(R.id.tv_onBoardingCommon_searchAdd)
    fun onClickAddInterest() {
        val enableBIA = organization?.enabledBIA.isTrue()
        if (enableBIA) {
            if (skillsAdapter?.selectedTopics.isNullOrEmpty().not()) {
                topicsAdapter?.selectedTopics!!.forEach { topic ->
                    topic ?: return@forEach
                    chosenTopics?.remove(topic)
                    chosenTopics?.add(0, topic)
                }

                user?.let { user ->
                    user.profile?.let {
                        it.expertTopics = chosenTopics
                        EventBus.getDefault().post(this.user)
                    }
                }
                renderSelectedTopics()
                toggleSearchView()
            } else {
                renderSelectedTopics()
                toggleSearchView()
            }
        } else {
            // Both lists are emptied and chosenTopics is rebuilt from the adapter. Each topic is
            // inserted at index 0, so adapter order [A, B, C] becomes [C, B, A]. expertTopics is
            // refilled later by renderSelectedTopics, from topics whose selected flag is true.
            if (topicsAdapter?.selectedTopics.isNullOrEmpty().not()) {
                chosenTopics?.clear()
                expertTopics.clear()
                topicsAdapter?.selectedTopics!!.forEach { topic ->
                    topic ?: return@forEach
                    chosenTopics?.remove(topic)
                    chosenTopics?.add(0, topic)
                }

                user?.let { user ->
                    user.profile?.let {
                        it.expertTopics = chosenTopics
                        EventBus.getDefault().post(this.user)
                    }
                }
                renderSelectedTopics()
                toggleSearchView()
            } else {
                // With nothing selected in the adapter, the level chips are cleared and the search
                // view closes.
                chosenTopics?.clear()
                renderSelectedTopics()
                toggleSearchView()
            }
        }
    }

    /**
     * Runs on every text change. Non-blank text starts a search whose results arrive in
     * showSuggestedSkills or showSearchError. Blank text cancels the search and restores the hint
     * state.
     */
    @OnTextChanged(R.id.etv_onBoardingCommon_search)
    fun onTextChangedSearch() {
        if (SystemUtil.hasInternetConnection(mContext)) {
            val searchString = mEtSearchTopic.text.toString().trim().toString()
            if (searchString.isNotEmpty()) {
                showSearchProgress(searchString)
                mPresenter.searchTopics(searchEndpoint, searchString, locale, null)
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
     * Closes the search view and clears its query and results.
     */
    @OnClick(R.id.iv_onBoardingCommon_searchBack)
    fun onClickSearchBack() {
        toggleSearchView()
        resetSearchState()
    }

    /**
     * Opens the search view with an empty query and no results.
     */
    @OnClick(R.id.cg_search_bar_item)
    fun onClickSearchBar() {
        toggleSearchView()
        resetSearchState()
    }

    @OnClick(R.id.iv_back)
    fun onBackClicked() {
        listener?.onBackRequested()
    }

    /**
     * From the profile, skipping just goes back. During onboarding, it saves the expertise step
     * with only the learning topics, so no expertTopics are sent.
     */
    @OnClick(R.id.tv_add)
    fun onClickSkip() {
        if (SystemUtil.hasInternetConnection(mContext)) {
            if ("from_profile".equals(entryPoint, true)) {
                listener?.onBackRequested()
            } else {
                this.user?.let { user ->
                    organization?.onBoardingOptions?.let { onBoardingOptions ->
                        val updateProfileParameters = UpdateProfileParameters()
                        updateProfileParameters.step = onBoardingOptions.addExpertise

                        val profileAttributes = ProfileAttributes()
                        updateProfileParameters.profileAttributes = profileAttributes
                        profileAttributes.learningTopics = listener?.getLearningTopics()

                        mPresenter.updateUserInfoOnBoarding(updateProfileParameters, user.id, user.organizationId)
                    }
                }
            }
        } else {
            showMessage(mStringNoInternet)
        }
    }

    /**
     * The row's visibility follows the map size: it hides when no chip is left and shows
     * otherwise.
     */
    private fun removeChip(chip: Chip?, chipId: String) {
        chip?.let {
            mChipViewItem.removeView(it)
            chipsByTopicId.remove(chipId)
        }
        if (chipsByTopicId.size <= 0) {
            hideSelectedItems()
        } else {
            showSelectedItemsView()
        }
    }

    /**
     * Adds one removable chip per topic id. A repeated id is ignored, and the chip label falls
     * back to the id when the label is null.
     */
    private fun addChip(chipName: String?, chipId: String) {
        if (isTopicAdded(chipId).not()) {
            showSelectedItemsView()
            val chip = Chip(mChipViewItem.context)
            chip.text = chipName ?: chipId
            chip.isClickable = true
            chip.isCheckable = false
            mContext?.let {
                chip.chipBackgroundColor = CompatUtils.createColorStateList(mThemeDefaultSecondaryColor, mThemeDefaultSecondaryColor)
                chip.setTextColor(CompatUtils.createColorStateList(mPrimaryTextColor, mPrimaryTextColor))
                chip.chipStrokeColor = CompatUtils.createColorStateList(mBorderColor, mBorderColor)
                chip.isChipIconVisible = false
            }

            chip.chipStrokeWidth = 1f
            chip.isChecked = true
            chip.setCloseIconResource(R.drawable.ic_search_close)
            chip.closeIconTint = CompatUtils.createColorStateList(mColorWhite, mPrimaryTextColor)
            chip.isCloseIconEnabled = true

            // Tells the adapter first. If the topic is in the current search results, it is
            // unselected there so its row updates. Otherwise it is removed from the adapter's
            // selected set. Only then are the chip and its map entry dropped.
            chip.setOnCloseIconClickListener {
                val topics = topicsAdapter?.getTopicList()
                if (topics.isNotNullOrEmpty()) {
                    val topic = topics?.firstOrNull { topic -> chipId == topic.topicId }
                    if (topic.isNotNull()) {
                        topicsAdapter?.unselectTopic(topic)
                    } else {
                        val selectedTopic = topicsAdapter?.selectedTopics?.firstOrNull { chipId == it?.topicId }
                        topicsAdapter?.removeTopic(selectedTopic)
                    }
                } else {
                    val selectedTopic = topicsAdapter?.selectedTopics?.firstOrNull { chipId == it?.topicId }
                    topicsAdapter?.removeTopic(selectedTopic)
                }

                mChipViewItem.removeView(chip)

                chipsByTopicId.remove(chipId)
                // Lets the adapter refresh which visible results count as already picked after the
                // removal.
                topicsAdapter?.markPreselected()
            }
            mChipViewItem.addView(chip)
            // Registered after it is added, so later isTopicAdded calls see this id.
            chipsByTopicId[chipId] = chip
        }
    }

    private fun isTopicAdded(id: String): Boolean {
        return chipsByTopicId.containsKey(id)
    }

    /**
     * Fills the limit into the message; for example, a limit of 5 is formatted into the text as 5.
     */
    private fun showExpertiseLimitMessage() {
        showMessage(String.format(mStringTopicMaxLimitMessage, expertiseLimit))
    }

    private fun isFromProfile(): Boolean {
        return "from_profile".equals(entryPoint, true)
    }

    private fun fetchOnBoardingSkills() {
        mPresenter.getOnBoardingInitialData()
    }

    /**
     * Shows the page loader. Either showTranslatedSkills, showTranslatedSkillsError,
     * showProfileLoadError or the no-skills branch of showSkillsProfile hides it.
     */
    private fun fetchProfileSkills() {
        mPbLoading.visibility = View.VISIBLE
        user?.id?.let { userId ->
            mPresenter.getUserProfile(userId)
        }
    }

    /**
     * Copies the server's onboarding options into the held user. If onboarding is already
     * complete, the host is told so it can leave this step.
     */
    override fun showSkillsInitialData(onBoardingInitialData: OnBoardingInitialData?) {
        val user = this.user
        user?.onBoardingOptions = onBoardingInitialData?.user?.onBoardingOptions
        if (onBoardingInitialData != null && onBoardingInitialData.onBoardingCompleted) {
            listener?.onOnBoardingCompleted()
        }
    }

    /**
     * Stores the loaded profile on the user and saves it in the session. Its expert topic ids are
     * then sent for translation, and those translated topics fill both lists.
     */
    override fun showSkillsProfile(userProfile: UserProfile?) {
        val user = this.user ?: return
        val sessionManager = this.sessionManager ?: return
        userProfile ?: return
        user.profile = userProfile
        UserData.getInstance().saveUser(sessionManager, user)
        GalvaTroApplication.setUserInfoForAnalytics(user)

        // When the profile has skills, the loader stays visible until showTranslatedSkills hides it
        // once the translated topics arrive. With no skills it is hidden right away.
        userProfile.expertTopics?.takeIf { it.isNotEmpty() }?.let { topics ->
            val list = arrayListOf<String>()
            topics.forEach { topic -> list.add(topic.topicId) }
            if (list.isNotEmpty()) {
                mPresenter.getTranslatedTopics(taxonomyEndpoint, locale, list)
            }
        } ?: let {
            mPbLoading.visibility = View.GONE
        }
    }

    override fun showInitialDataError() {
        showMessage(mStringSomethingWentWrong)
    }

    override fun showSearchError() {
        hideSearchProgress()
        showMessage(mStringSomethingWentWrong)
    }

    /**
     * A null list only hides the loader. An empty list shows the no-result view, and anything else
     * goes to the active adapter.
     */
    override fun showSuggestedSkills(topics: List<Topic>?) {
        hideSearchProgress()
        topics?.let {
            if (it.isEmpty()) {
                showNoSearchResults()
            } else {
                showSearchResults(it as ArrayList<Topic>)
            }
        }
    }

    override fun showUserInfoUpdateError() {
        hideLoading()
        showMessage(mStringSomethingWentWrong)
    }

    override fun showProfileLoadError() {
        mPbLoading.visibility = View.GONE
        showMessage(mStringSomethingWentWrong)
    }

    /**
     * Second step of the onboarding save: once the onboarding step update succeeds, both topic
     * lists go to updateProfileInfo. The user id comes from the host and the organization id from
     * organization. Nothing is sent if the organization is null.
     */
    override fun onUserInfoUpdated() {
        hideLoading()
        val updateProfileParameters = UpdateProfileParameters()
        val profileAttributes = ProfileAttributes()
        updateProfileParameters.profileAttributes = profileAttributes

        profileAttributes.expertTopics = expertTopics
        profileAttributes.learningTopics = listener?.getLearningTopics()
        listener?.getUserId()?.let { userId ->
            organization?.let { organization ->
                mPresenter.updateProfileInfo(userId, organization.id, updateProfileParameters)
            }
        }
    }

    override fun showProfileUpdateError() {
        hideLoading()
        showMessage(mStringSomethingWentWrong)
    }

    /**
     * Hides the loader, marks each translated topic selected, appends it to both lists and
     * re-renders. A null or empty result leaves the lists unchanged.
     */
    override fun showTranslatedSkills(topics: List<Topic>?) {
        mPbLoading.visibility = View.GONE
        topics.takeIf { it.isNotNullOrEmpty() }?.let {
            it.forEach { topic ->
                topic.selected = true
                chosenTopics?.add(topic)
                expertTopics.add(topic)
            }
            renderSelectedTopics()
        }
    }

    override fun showTranslatedSkillsError() {
        mPbLoading.visibility = View.GONE
        showMessage(mStringSomethingWentWrong)
    }

    /**
     * Enabled when at least one topic is selected, or always when entered from the profile.
     */
    private fun updateNextButton() {
        mBtnNext.isEnabled = expertTopics.size > 0 || isFromProfile()
    }

    /**
     * Exceptions are only logged, and only when EdDataConstant.enableFlag is set.
     */
    private fun showSelectedItemsView() {
        try {
            mChipViewItem.visibility = VISIBLE
            mChipViewItem.visibility = VISIBLE
            mMaxHeightChipGroupChannelSkillItems.visibility = VISIBLE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showSelectedItemsView ==>> " + e.message)
            }
        }
    }

    private fun hideSelectedItems() {
        try {
            mChipViewItem.visibility = GONE
            mChipViewItem.visibility = GONE
            mMaxHeightChipGroupChannelSkillItems.visibility = GONE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in hideSelectedItemsView ==>> " + e.message)
            }
        }
    }

    /**
     * Rebuilds all three level chip groups from chosenTopics. Each chip's id and tag are its list
     * index, and its listeners use that index to find the topic. So chosenTopics must not change
     * order without a fresh render, or a chip would act on the wrong topic.
     */
    private fun renderSelectedTopics() {
        try {
            chosenTopics?.let {
                if (organization?.enabledBIA.isTrue()) {
                    mTvBeginnerTitle.visibility = VISIBLE
                    mTvIntermediateTitle.visibility = VISIBLE
                    mTvAdvancedTitle.visibility = VISIBLE
                    mDivider.visibility = VISIBLE
                } else {
                    mDivider.visibility = GONE
                    mTvBeginnerTitle.visibility = GONE
                    mTvIntermediateTitle.visibility = GONE
                    mTvAdvancedTitle.visibility = GONE
                }
                mBeginnerChipGroup.removeAllViews()
                mIntermediateChipGroup.removeAllViews()
                mAdvancedChipGroup.removeAllViews()
                var i = 0
                for (topic in it) {
                    val chip = Chip(mContext)
                    if (topic.topicLabel.isEmpty()) {
                        chip.text = topic.topicId
                    } else {
                        chip.text = topic.topicLabel ?: topic.topicId
                    }
                    chip.isClickable = true
                    chip.isCheckable = true
                    chip.isCheckedIconVisible = false
                    mContext?.let { ctx ->
                        chip.chipBackgroundColor = CompatUtils.createColorStateList(brandColor, mThemeDefaultPrimaryColor)
                        chip.setTextColor(CompatUtils.createColorStateList(mColorWhite, mPrimaryTextColor))
                        chip.chipStrokeColor = CompatUtils.createColorStateList(brandColor, mColorChipStroke)
                        chip.closeIcon = ContextCompat.getDrawable(ctx, R.drawable.ic_check_circle)
                        chip.closeIconTint = CompatUtils.createColorStateList(mColorWhite, mColorWhite)
                        chip.isCloseIconEnabled = true
                    }
                    chip.chipStrokeWidth = 1f

                    chip.isChecked = topic.selected
                    // For three topics the chips get ids 0, 1 and 2, matching
                    // chosenTopics.get(view.id) in the listeners below.
                    chip.id = i
                    chip.tag = i

                    // Gathers expertTopics from the selected flags, using equality to avoid adding
                    // a topic twice.
                    if (topic.selected && !expertTopics.contains(topic)) {
                        expertTopics.add(topic)
                    }

                    // The check icon works as a remove action. It drops the topic from
                    // expertTopics and flips its flag, for example from true to false. With BIA it
                    // also removes the topic from chosenTopics; otherwise it only clears the
                    // adapter's selection, so the re-rendered chip stays but unchecked.
                    chip.setOnCloseIconClickListener { view ->
                        chosenTopics?.get(view.id)?.let { topic ->
                            expertTopics.remove(topic)
                            topic.selected = !topic.selected

                            if (organization?.enabledBIA.isTrue()) {
                                chosenTopics?.remove(topic)
                            } else {
                                val selectedTopic = topicsAdapter?.selectedTopics?.firstOrNull { topic.topicId == it?.topicId }
                                topicsAdapter?.removeTopic(selectedTopic)
                            }
                            renderSelectedTopics()
                        }
                        updateNextButton()
                    }

                    // Checking is capped by expertiseLimit when that is non-zero. For example,
                    // with a limit of 3 and three topics already chosen, a fourth check is
                    // reverted and the limit message is shown.
                    chip.setOnCheckedChangeListener { view, checked ->
                        if (checked) {
                            if (expertiseLimit != 0 && expertTopics.size >= expertiseLimit) {
                                view.isChecked = false
                                showExpertiseLimitMessage()
                            } else {
                                chosenTopics?.get(view.id)?.let { topic ->
                                    expertTopics.add(topic)
                                    // Flips the flag of an unselected topic to true so later
                                    // renders keep the chip checked.
                                    topic.selected = !topic.selected
                                }
                            }
                        } else {
                            // Unchecking removes the topic from both lists and, without BIA, from
                            // the adapter's selection, then re-renders with new indexes.
                            chosenTopics?.get(view.id)?.let { topic ->
                                expertTopics.remove(topic)
                                topic.selected = !topic.selected

                                chosenTopics?.remove(topic)
                                if (organization?.enabledBIA.isTrue().not())
                                    topicsAdapter?.removeTopic(topicsAdapter?.selectedTopics?.firstOrNull { topic.topicId == it?.topicId })
                                renderSelectedTopics()
                            }
                        }

                        updateNextButton()
                    }
                    // With BIA, the level string picks the group: 1 is beginner, 2 intermediate, 3
                    // advanced, and any other number or an empty level is beginner. A non-numeric
                    // level throws NumberFormatException, which the outer catch logs, leaving
                    // later topics unrendered.
                    if (organization?.enabledBIA.isTrue()) {
                        if (topic.level.isNotNullOrEmpty()) {
                            topic.level?.let { level ->
                                when (level.toInt()) {
                                    1 -> {
                                        mBeginnerChipGroup.addView(chip)
                                    }
                                    2 -> {
                                        mIntermediateChipGroup.addView(chip)
                                    }
                                    3 -> {
                                        mAdvancedChipGroup.addView(chip)
                                    }
                                    else -> {
                                        mBeginnerChipGroup.addView(chip)
                                    }
                                }
                            }
                        } else {
                            mBeginnerChipGroup.addView(chip)
                        }
                    } else {
                        // Without BIA, every chip goes into the beginner group and the other two
                        // groups are hidden.
                        mBeginnerChipGroup.addView(chip)
                        mIntermediateChipGroup.visibility = GONE
                        mAdvancedChipGroup.visibility = GONE
                    }
                    i++
                }
                updateNextButton()
            }
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught ==>> %s", ex.message)
            }
        }
    }

    private fun showSearchProgress(searchString: String) {
        // Shows the searched text inside the loader message.
        mTvSearchProgress.text = String.format(mStringSearchLoader, searchString)
        mGroupSearchLoader.visibility = View.VISIBLE
    }

    private fun hideSearchProgress() {
        mTvSearchProgress.text = ""
        mGroupSearchLoader.visibility = View.GONE
    }

    private fun showNoSearchResults() {
        mRvSearchResult.visibility = View.GONE
        mTvSearchViewHint.visibility = View.GONE
        mTvSearchViewSecondaryHint.visibility = View.GONE
        mLottieNoResultFound.visibility = View.VISIBLE
        mTvSearchNoResultMessage.visibility = View.VISIBLE
        // The message echoes the current edit text, which is not trimmed.
        mTvSearchNoResultMessage.text = String.format(mStringNoSearchResult, mEtSearchTopic.text.toString())
    }

    /**
     * Hands the results to whichever adapter the BIA mode created and swaps the hints for the
     * result list.
     */
    private fun showSearchResults(topics: ArrayList<Topic>) {
        if (organization?.enabledBIA.isTrue()) {
            skillsAdapter?.updateTopics(topics)
        } else {
            topicsAdapter?.setTopics(topics)
        }
        mRvSearchResult.visibility = View.VISIBLE
        mTvSearchViewHint.visibility = View.GONE
        mTvSearchViewSecondaryHint.visibility = View.GONE
        mLottieNoResultFound.visibility = View.GONE
        mTvSearchNoResultMessage.visibility = View.GONE
    }

    /**
     * Empties the active adapter, brings back the hint texts and clears the query field.
     */
    private fun resetSearchState() {
        if (organization?.enabledBIA.isTrue()) {
            skillsAdapter?.updateTopics(null)
        } else {
            topicsAdapter?.setTopics(null)
        }

        mRvSearchResult.visibility = View.GONE
        mTvSearchViewHint.visibility = View.VISIBLE
        mTvSearchViewSecondaryHint.visibility = View.VISIBLE
        mLottieNoResultFound.visibility = View.GONE
        mTvSearchNoResultMessage.visibility = View.GONE
        mEtSearchTopic.text?.clear()
    }

    /**
     * Hides the keyboard, slides the search view in or out from the bottom and flips its
     * visibility. When it opens without BIA, the chip row is rebuilt from expertTopics; in every
     * other case the row is hidden.
     */
    private fun toggleSearchView() {
        SystemUtil.hideEditTextKeyboard(mContext, mEtSearchTopic)
        val transition: Transition = Slide(Gravity.BOTTOM)
        transition.duration = animationDuration
        transition.addTarget(mCLSearchView)
        // Must be called before the visibility change so the transition captures it.
        TransitionManager.beginDelayedTransition(mCoordinatorLayoutParent, transition)

        mCLSearchView.visibility = if (mCLSearchView.visibility == VISIBLE) GONE else VISIBLE

        // Without BIA the open search view lists the selected topics as removable chips
        if (!organization?.enabledBIA.isTrue() && mCLSearchView.isVisible) {
            mChipViewItem.removeAllViews()
            chipsByTopicId.clear()

            if (expertTopics.isNotNullOrEmpty()) {
                expertTopics.forEach {
                    addChip(it.topicLabel, it.topicId)
                }
            } else {
                hideSelectedItems()
            }
        } else {
            hideSelectedItems()
        }
    }

    /**
     * The host calls this on back press. It returns true when the press was used to close an open
     * search view.
     */
    fun handleBackPress(): Boolean {
        var isBackCaught = false
        if (mCLSearchView.visibility == VISIBLE) {
            toggleSearchView()
            isBackCaught = true
        }
        return isBackCaught
    }

    /**
     * Must be implemented by the host activity: onCreate casts the activity to it and reads the
     * user, organization, session and entry point from it.
     */
    interface OnBoardingSkillsV5Listener {
        fun onBackRequested()
        fun getUserId(): Int
        fun getCurrentUser(): User?
        fun getOrganization(): Organization?
        fun closeActivity()
        fun getSource(): String?
        fun getSessionManager(): SessionManagerService?
        fun getSkillTopics(): List<Topic>?
        fun getLearningTopics(): List<Topic>?
        fun onUserUpdated(user: User?)
        fun onNextRequested()
        fun onOnBoardingCompleted()
        fun onSkillsSaved(user: User?)
    }
}
