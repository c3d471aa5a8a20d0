/*
 * Lets a user choose learning interests, either during onboarding or from the profile. The
 * organization's default topics appear in a two-column grid, a search box offers matches or a new
 * custom topic, and the chosen extra topics show as removable tags. The host activity supplies the
 * user and session manager in onCreate. onActivityCreated injects both presenters, registers this
 * fragment as their view and requests the "default_topics" organization config; showOrganization
 * stores those topics and calls refreshView, which loads the user and organization and then builds
 * the grid. Every selection path checks the companion-level selectedCount against interestsLimit,
 * and the start-learning button sends the gathered topics through the presenter, whose callbacks
 * report completion to the host listener.
 */
package com.galvatro.feature.genpactonboarding.view.fragment

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.DeeplinkPayload
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ProfileAttributes
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserProfile
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.genpactonboarding.GenpactOnBoardingView
import com.galvatro.feature.genpactonboarding.view.adapter.GenpactInterestAdapter
import com.galvatro.feature.genpactonboarding.view.adapter.GenpactTopicSearchAdapter
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.onboarding.di.components.OnBoardingComponent
import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout
import com.galvatro.feature.signup.presenter.SignUpToOrgPresenter
import com.galvatro.feature.user.event.UserUpdateInterestsEvent
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.TranslationUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseFragment

import de.greenrobot.event.EventBus

import java.util.ArrayList

import javax.inject.Inject

import kotlin.jvm.JvmField

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Serves as the view for both presenters and as the listener for the grid and search adapters.
 * ButterKnife binds the views in onCreateView and releases them in onDestroyView.
 */
class GenpactInterestFragment : BaseFragment(), GenpactOnBoardingView, GenpactInterestAdapter.GenpactInterestAdapterListener, GenpactTopicSearchAdapter.GenpactTopicSearchAdapterListener {

    @BindView(R.id.rv_trending_interest_list)
    lateinit var mRvTrendingInterestList: RecyclerView

    /**
     * Made visible only on the get-started path of refreshView.
     */
    @BindView(R.id.cl_overlay_container)
    lateinit var mClOverlayContainer: ConstraintLayout

    /**
     * Made visible only on the path that is not get-started, where the user saves interests
     * directly.
     */
    @BindView(R.id.rl_start_learning_container)
    lateinit var mRlStartLearningContainer: RelativeLayout

    @BindView(R.id.btn_continue)
    lateinit var mBtnContinue: AppCompatButton

    @BindView(R.id.btn_start_learning)
    lateinit var mBtnStartLearning: AppCompatButton

    /**
     * Holds one tag view per entry of selectedTopics; renderTopicTags clears it and rebuilds every
     * tag on each change.
     */
    @BindView(R.id.ctl_selected_topic)
    lateinit var mCtlSelectedTopic: CloudTagLayout

    @BindView(R.id.organization_logo)
    lateinit var mIvOrganizationLogo: AppCompatImageView

    @BindView(R.id.tv_interest_paragraph)
    lateinit var mTvInterestParagraph: AppCompatTextView

    @BindView(R.id.tv_get_started_text)
    lateinit var mTvGetStarted: AppCompatTextView

    @BindView(R.id.tv_so_are_text)
    lateinit var mTvSoAreText: AppCompatTextView

    @BindView(R.id.tv_title)
    lateinit var mTvTitle: AppCompatTextView

    @BindView(R.id.tv_trending_topic)
    lateinit var mTvTrendingTopic: AppCompatTextView

    /**
     * Each text change runs a topic search, and each editor action clears the field.
     */
    @BindView(R.id.et_search_topic)
    lateinit var mActSearchTopic: AppCompatAutoCompleteTextView

    @BindView(R.id.rl_search_container)
    lateinit var mRlSearchContainer: RelativeLayout

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    @BindString(R.string.genpact_interest_text)
    lateinit var mGenpactInterestText: String

    @BindString(R.string.genpact_trending_interest_text)
    lateinit var mTrendingInterestText: String

    @BindString(R.string.profile_topics_max_limit)
    lateinit var mTopicsMaxLimitMsg: String

    @BindString(R.string.at_least_one_interest_select_message)
    lateinit var mSlectedAtLeastOneMessage: String

    @BindString(R.string.onboarding_api_failure_msg)
    lateinit var mOnBoardingFailureMessage: String

    @BindString(R.string.onboarding_api_failure_msg)
    lateinit var mApiFailMessage: String

    @BindString(R.string.ok)
    lateinit var mButtonOkText: String

    @BindString(R.string.continue_button_text)
    lateinit var mContinueText: String

    @BindString(R.string.start_learning)
    lateinit var mStartLearningText: String

    @BindString(R.string.so_are_we_text)
    lateinit var mSoAreWeText: String

    @BindString(R.string.choose_valid_topic_interest)
    lateinit var mChooseValidTopicInterest: String

    @BindString(R.string.genpact_get_started_text)
    lateinit var mGenpactStartedText: String

    @BindString(R.string.genpact_paragraph)
    lateinit var mGenpactParagraph: String

    @BindString(R.string.genpact_search_topic_hint)
    lateinit var mSearchTopicHint: String

    @BindString(R.string.custom_topic_already_created_text)
    lateinit var mCustomTopicAlreadyCreatedMessage: String

    /**
     * A format string that onLimitReached fills with interestsLimit before showing it in a dialog.
     */
    @BindString(R.string.genpact_maximum_limit_crossed_message)
    lateinit var mGenpactMaximumLimitMessage: String

    /**
     * Applied both to the status bar and to the toolbar background in setupToolbar.
     */
    @BindColor(R.color.genpact_toolbar_color)
    @JvmField
    var mToolbarColor: Int = 0

    /**
     * Used as both the stroke and the fill colour of the continue button's background.
     */
    @BindColor(R.color.genpact_red_color)
    @JvmField
    var mGenpactRedColor: Int = 0

    /**
     * Set as the background of both buttons by styleButton.
     */
    @BindDrawable(R.drawable.feed_card_button_selected)
    lateinit var mSelectedDrawable: Drawable

    @BindDimen(R.dimen.dimen_1dp)
    @JvmField
    var mDimen1Dp: Int = 0

    private var unbinder: Unbinder? = null
    /**
     * Set only when the host activity implements the listener interface; while it is null,
     * completion, back and continue callbacks do nothing.
     */
    private var listener: GenpactInterestFragmentListener? = null
    /**
     * Default topics from the organization config, copied into the grid adapter when
     * setupInterestList runs.
     */
    private var topics: List<Topic>? = null
    /**
     * Stays 0 until setupInterestList runs, so until then every check of selectedCount <
     * interestsLimit fails and shows the limit dialog.
     */
    private var interestsLimit: Int = 0
    /**
     * Used when the organization has no topic-limit config or its limit is not positive.
     */
    private val defaultLimit = 3
    private val gridSpanCount = 2
    private var interestAdapter: GenpactInterestAdapter? = null
    private var topicSearchAdapter: GenpactTopicSearchAdapter? = null
    private var organization: Organization? = null
    /**
     * Read from the properties file in onCreateView and passed with every search request.
     */
    private var searchEndpoint: String? = null
    /**
     * The host activity, captured in onCreate and used for adapters, dialogs, connectivity checks
     * and casts in setupToolbar.
     */
    private var context: Context? = null
    private var user: User? = null
    /**
     * Recreated empty in setupSearch. It holds topics picked from search, new custom topics and
     * profile topics that are not in the grid, and onClickOfStartLearningButton merges it with the
     * grid selection.
     */
    private var selectedTopics: MutableList<Topic>? = null
    /**
     * The latest text in the search field; showSearchTopics compares it with the results to decide
     * whether to offer a custom topic.
     */
    private var searchQuery: String? = null
    /**
     * Label of the custom topic whose existence check is in flight. It is set in
     * onCustomTopicClicked and cleared in showExistingUser.
     */
    private var pendingCustomLabel: String? = null
    /**
     * Status filter passed to every queryCustomTopic call.
     */
    var statusList = listOf("pending", "approved", "rejected")

    @Inject
    lateinit var mOnBoardingPresenter: OnBoardingPresenter

    @Inject
    lateinit var mSignUpToOrgPresenter: SignUpToOrgPresenter

    private var sessionManager: SessionManagerService? = null

    /**
     * Ignores both lists and only reports that the interests step is complete.
     */
    override fun showInterests(interestList: List<Topic>?, customTopicList: List<String>?) {
        listener?.onInterestsCompleted(screenType)
    }

    /**
     * Completes the step only when the data says onboarding is already completed. Null data shows
     * the failure message, and non-null data that is not completed does nothing.
     */
    override fun showInitialData(onBoardingInitialData: OnBoardingInitialData?) {
        if (onBoardingInitialData.isNotNull()) {
            if (onBoardingInitialData?.onBoardingCompleted == true) {
                listener?.onInterestsCompleted(screenType)
            }
        } else {
            super@GenpactInterestFragment.showMessage(mOnBoardingFailureMessage)
        }
    }

    /**
     * Each returned topic is counted toward selectedCount without checking interestsLimit, then
     * added to the tag cloud.
     */
    override fun showTopicList(topicList: List<Topic>?) {
        if (topicList != null) {
            // Keeps later limit checks in step with the topics that were added.
            selectedCount += topicList.size
            selectedTopics?.addAll(topicList)
            renderTopicTags(selectedTopics, mCtlSelectedTopic)
        }
    }

    /**
     * Hides the progress bar. A non-null organization is stored, and the header and grid are then
     * built from it; a null one shows the failure message.
     */
    override fun showOrganizationInfo(organization: Organization?) {
        mProgressBar.visibility = View.GONE
        if (organization.isNotNull()) {
            this.organization = organization
            GalvaTroApplication.setUserInfoForAnalytics(user)
            bindOrganizationHeader()
            setupInterestList()
        } else {
            super@GenpactInterestFragment.showMessage(mOnBoardingFailureMessage)
        }
    }

    /**
     * Attaches the profile to the current user, then counts its learning topics, marks them
     * selected in the grid and adds those missing from the grid as tags. For example, 4 profile
     * topics of which 3 are in the grid raise selectedCount by 4, mark 3 grid items and add 1 tag.
     */
    override fun showUserProfile(userProfile: UserProfile?) {
        if (userProfile.isNotNull()) {
            user?.profile = userProfile
        }
        if (user.isNotNull()) {
            if (user?.profile.isNotNull()) {
                val learningTopics = user?.profile?.learningTopics
                if (learningTopics.isNotNull()) {
                    selectedCount += learningTopics?.size ?: 0
                    learningTopics?.let {
                        interestAdapter?.selectTopics(it)
                        mergeProfileTopics(it)
                    }
                }
            }
        }
    }

    /**
     * Posts an update event carrying the saved user and the edit-profile screen name on the
     * default EventBus before reporting completion to the host.
     */
    override fun showUser(user: User?) {
        if (user.isNotNull()) {
            val event = UserUpdateInterestsEvent()
            event.screenName = EdDataConstant.editProfileScreen
            event.user = user
            EventBus.getDefault().post(event)
            listener?.onInterestsCompleted(screenType)
        } else {
            super@GenpactInterestFragment.showMessage(mOnBoardingFailureMessage)
        }
    }

    /**
     * refreshView runs even when the organization is null; in that case topics keeps whatever
     * value it had.
     */
    override fun showOrganization(organization: Organization?) {
        if (organization.isNotNull()) {
            topics = CustomTabConfigUtil.getDefaultTopics(organization)
        }
        refreshView()
    }


    override fun getSessionManager(): SessionManagerService? = sessionManager


    fun getViewContext(): Context? = context

    /**
     * A true status completes the step; false shows the failure message.
     */
    override fun showStatus(status: Boolean) {
        if (status) {
            listener?.onInterestsCompleted(screenType)
        } else {
            super@GenpactInterestFragment.showMessage(mOnBoardingFailureMessage)
        }
    }

    override fun showMessage(message: String?) = super@GenpactInterestFragment.showMessage(message)

    /**
     * This callback sends the host back through onBackRequested instead of changing the progress
     * bar.
     */
    override fun hideLoading() {
        listener?.onBackRequested()
    }

    /**
     * A null exception shows a null message, because no factory call is made.
     */
    override fun showError(e: Exception?) {
        mProgressBar.visibility = View.GONE
        super@GenpactInterestFragment.showMessage(e?.let { ErrorMessageFactory.create(context, it) })
    }

    /**
     * Injection happens here, after onCreateView; setupViews only registers listeners there, and
     * the presenters are used only when those listeners fire.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
    }

    /**
     * Takes the user and session manager from the host once, at creation; later changes in the
     * host are not picked up unless fetchUser replaces the user.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.context = activity
        if (activity is GenpactInterestFragmentListener) {
            listener = activity as GenpactInterestFragmentListener
        }
        listener?.let {
            sessionManager = it.getSessionManager()
            user = it.getUser()
        }
    }

    /**
     * The search endpoint comes from the properties file named by EdDomainUtility for this
     * context.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_genpact_interest, container, false)
        unbinder = ButterKnife.bind(this, view)
        SystemUtil.setupHideKeyboardOnTouch(view, activity)
        searchEndpoint = EdDomainUtility.loadProperties(context, EdDomainUtility.getPropertiesFileName(context))["search.topics.api.endpoint.key"] as String?
        setupViews()

        return view
    }

    /**
     * Presenter subscriptions are dropped before the views are unbound.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mSignUpToOrgPresenter.unsubscribe()
        mOnBoardingPresenter.unsubscribeAll()
        unbinder?.unbind()
    }

    /**
     * Result of the label check that onCustomTopicClicked started for pendingCustomLabel.
     */
    override fun showExistingUser(isExist: Boolean) {
        mProgressBar.visibility = View.GONE
        if (isExist) {
            // Gives back the slot that onCustomTopicClicked reserved, since the topic will not be
            // added.
            if (pendingCustomLabel.isNotNull()) selectedCount--
            pendingCustomLabel = null
            super@GenpactInterestFragment.showMessage(mCustomTopicAlreadyCreatedMessage)
        } else if (pendingCustomLabel.isNotNull()) {
            // A new custom topic has no topicId. Because of that it is rendered as a removable tag
            // and sent as a plain label on save.
            val topic = Topic().apply {
                isCustomTopic = true
                topicLabel = pendingCustomLabel
            }
            selectedTopics?.add(topic)
            renderTopicTags(selectedTopics, mCtlSelectedTopic)
            pendingCustomLabel = null
        }
    }

    /**
     * Runs on every view creation and does not touch the presenters.
     */
    private fun setupViews() {
        setupToolbar()
        setupSearch()
        styleButton(mBtnContinue, mContinueText)
        styleButton(mBtnStartLearning, mStartLearningText)
        mTvTrendingTopic.text = mTrendingInterestText
    }

    /**
     * Chooses between three paths: a get-started screen with a deep link, a get-started screen
     * without one, and the regular screen, which also loads the user first when none is known.
     */
    private fun refreshView() {
        if (isGetStarted) {
            mClOverlayContainer.visibility = View.VISIBLE
            if (deeplinkPayload.isNotNull()) {
                handleDeeplink()
            } else {
                bindOrganizationHeader()
                fetchOrganization(false)
            }
        } else {
            mRlStartLearningContainer.visibility = View.VISIBLE
            // Compared ignoring case; when true, profile and custom topics are also loaded after
            // the grid.
            val isProfileCallRequired = "from_profile".equals(screenType, true)
            if (user.isNotNull()) {
                fetchOrganization(isProfileCallRequired)
            } else {
                fetchUser(isProfileCallRequired)
            }
        }
    }

    /**
     * Runs only when online and when the payload has a join URL; otherwise nothing happens and no
     * message is shown.
     */
    private fun handleDeeplink() {
        if (SystemUtil.hasInternetConnection(context) && deeplinkPayload.isNotNull() && deeplinkPayload?.join_url.isNotNull()) {
            organization = deeplinkPayload?.organization
            sessionManager?.fetchSummary(object : SingleSubscriber<List<Int?>?>() {
                override fun onSuccess(orgIds: List<Int?>?) {
                    // The user already belongs to the organization of the join link
                    if (organization.isNotNull() && orgIds.isNotNull() && orgIds?.contains(organization?.id) == true) {
                        // The first branch shows the same-organization error and starts no
                        // sign-up.
                        super@GenpactInterestFragment.showMessage(requireContext().resources.getString(R.string.login_login_to_org_error_same_org_login))
                    } else {
                        mProgressBar.visibility = View.VISIBLE
                        // A non-null welcome token starts sign-up directly; otherwise the
                        // organization is loaded by its host name, if one is present.
                        val firstName = PresentationUtility.getWelcomeToken(Uri.parse(deeplinkPayload?.join_url))
                        if (firstName.isNotNull()) {
                            mSignUpToOrgPresenter.startSignUp(organization, firstName, PresentationUtility.isLoginLandingUri(Uri.parse(deeplinkPayload?.join_url)), null, false)
                        } else {
                            if (deeplinkPayload?.organization.isNotNull() && deeplinkPayload?.organization?.hostName.isNotNull()) {
                                mSignUpToOrgPresenter.loadOrganization(deeplinkPayload?.organization?.hostName)
                            }
                        }
                    }
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("error in retriving logged-in users orgIds %s", error.message)
                    }
                    super@GenpactInterestFragment.showMessage(mApiFailMessage)
                }
            })
        }
    }

    /**
     * Reads the field into a local once, so the logo and the subtitle come from the same
     * organization. The two static texts are set even when there is no organization.
     */
    private fun bindOrganizationHeader() {
        val organization = organization
        if (organization.isNotNull()) {
            val logo = PresentationUtility.getImageUrl(organization?.coBrandingLogo)
            ImageUtil.getInstance().loadImage(activity, logo, mIvOrganizationLogo, false, user)
            if (organization?.microServiceSkillsScreen.isNotNull()) {
                mTvInterestParagraph.text = organization?.microServiceSkillsScreen?.subTitleHeading
            }
        }
        mTvGetStarted.text = mGenpactStartedText
        mTvSoAreText.text = mSoAreWeText
    }

    /**
     * Requires the host to be an AppCompatActivity, because the casts to Activity and
     * AppCompatActivity throw for any other non-null context.
     */
    private fun setupToolbar() {
        ActionBarUtil.setStatusBarColor(context as Activity?, mToolbarColor)
        mToolbar.setBackgroundColor(mToolbarColor)
        mTvTitle.text = mGenpactInterestText
        (context as AppCompatActivity?)?.setSupportActionBar(mToolbar)
        (context as AppCompatActivity?)?.supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /**
     * Creates the grid adapter and sets the selection limit used by every later check.
     */
    private fun setupInterestList() {
        // For example, an organization limit of 5 gives 5, while a limit of 0, a missing limit
        // config or no organization gives defaultLimit, 3.
        interestsLimit = if (organization.isNotNull() && organization?.onBoardingTopicLimit.isNotNull()) {
            val limit = organization?.onBoardingTopicLimit?.interestsLimit ?: 0
            if (limit > 0) limit else defaultLimit
        } else {
            defaultLimit
        }
        mRvTrendingInterestList.layoutManager = GridLayoutManager(activity, gridSpanCount)
        // The adapter is built only when both context and user exist; otherwise interestAdapter
        // stays null and the grid has no adapter.
        interestAdapter = context?.let { user?.let { user -> GenpactInterestAdapter(it, topics?.toMutableList(), interestsLimit, user) } }
        interestAdapter?.setListener(this)
        mRvTrendingInterestList.adapter = interestAdapter
        mBtnContinue.visibility = View.VISIBLE
        // The trending label is shown only when there is at least one default topic.
        if (topics.isNotNull() && (topics?.size ?: 0) > 0) {
            mTvTrendingTopic.visibility = View.VISIBLE
        } else {
            mTvTrendingTopic.visibility = View.GONE
        }
    }

    /**
     * Resets selectedTopics and wires the search field to a search adapter that starts with an
     * empty list.
     */
    private fun setupSearch() {
        mActSearchTopic.hint = mSearchTopicHint
        selectedTopics = ArrayList()
        topicSearchAdapter = context?.let { GenpactTopicSearchAdapter(it, ArrayList(), user) }
        topicSearchAdapter?.setListener(this)
        mActSearchTopic.setAdapter<GenpactTopicSearchAdapter>(topicSearchAdapter)

        mActSearchTopic.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            // An empty field shows the search icon, and any other text removes it. Every change,
            // including clearing the field, sends a search in the current language.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if(s.isEmpty()){
                mActSearchTopic.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_user,0,0,0)
                }else{
                    mActSearchTopic.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
                }
                searchQuery = s.toString()
                mOnBoardingPresenter.searchTopics(searchEndpoint, searchQuery, TranslationUtil.getCurrentLanguage(context))
            }

            // Cancels any running search before each change, so an earlier request is stopped
            // before the next one starts.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                loadTopics()
            }
        })

        // Returning false leaves the default editor-action handling in place after the field is
        // cleared and the keyboard hidden.
        mActSearchTopic.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                mActSearchTopic.setText("")
                SystemUtil.hideAutoCompleteTextViewKeyboard(context, mActSearchTopic)
                return false
            }
        })
    }

    private fun loadTopics() {
        mOnBoardingPresenter.cancelSearch()
    }

    /**
     * Needs the OnBoardingComponent; without it the presenter fields are never assigned, and the
     * loadOrgConfigDetail call below cannot run.
     */
    private fun injectDependencies() {
        getComponent(OnBoardingComponent::class.java)?.let {
            it.injectGenpactInterestFragment(this)
            mSignUpToOrgPresenter.attachGenpactView(this)
            mOnBoardingPresenter.setGenpactView(this)
        }
        // The requested config comes back through showOrganization, which starts refreshView.
        val orgConfigList = ArrayList<String>()
        orgConfigList.add("default_topics")
        mSignUpToOrgPresenter.loadOrgConfigDetail(orgConfigList, "Organization")
    }

    /**
     * Resets the shared counter so the next instance starts from zero.
     */
    override fun onDestroy() {
        super.onDestroy()
        selectedCount = 0
    }

    /**
     * Collects the selected grid topics and the non-custom selected tags into one list, and the
     * new custom topics as labels. For example, 2 selected grid topics, 1 searched topic and 1 new
     * custom "X" give 3 topics and ["X"].
     */
    @OnClick(R.id.btn_start_learning)
    fun onClickOfStartLearningButton() {
        mProgressBar.visibility = View.VISIBLE
        val participantInterestList = ArrayList<Topic>()
        val customTopicList = ArrayList<String>()
        if (interestAdapter.isNotNull()) {
            val interestList: List<Topic?>? = interestAdapter?.topics
            interestList?.let {
                for (interest in it) {
                    if (interest != null && interest.selected) {
                        participantInterestList.add(interest)
                    }
                }
            }
        }

        for (topic in selectedTopics ?: arrayListOf()) {
            if (topic.isCustomTopic) {
                // Custom topics that already have an id are sent in neither list.
                if (topic.topicId == null) {
                    customTopicList.add(topic.topicLabel)
                }
            } else {
                participantInterestList.add(topic)
            }
        }
        // At least one non-custom topic is required, so custom labels alone produce the
        // at-least-one message. When offline, the progress bar is hidden and no message is shown.
        if (participantInterestList.size > 0) {
            if (SystemUtil.hasInternetConnection(context)) {
                saveInterests(participantInterestList, customTopicList)
            } else {
                mProgressBar.visibility = View.GONE
            }
        } else {
            mProgressBar.visibility = View.GONE
            super@GenpactInterestFragment.showMessage(mSlectedAtLeastOneMessage)
        }
    }

    @OnClick(R.id.btn_continue)
    fun onContinueBtnClick() {
        listener?.onContinueClicked()
    }

    /**
     * Shows a dialog with an empty title whose OK action does nothing; the user's organization id
     * is passed, or 0 when there is no user.
     */
    override fun onLimitReached() {
        // The formatted text replaces the stored message and is shown from there
        mGenpactMaximumLimitMessage = String.format(mGenpactMaximumLimitMessage, interestsLimit)
        DialogBuilderUtil.showAlertDialog(context, "", mGenpactMaximumLimitMessage, mButtonOkText, null, { _, _ -> }, null, true, user?.organizationId ?: 0)
    }


    /**
     * Reserves a slot before the server check and then asks whether the label already exists;
     * showExistingUser either keeps the slot by adding the tag or gives it back.
     */
    override fun onCustomTopicClicked(label: String?) {
        SystemUtil.hideAutoCompleteTextViewKeyboard(context, mActSearchTopic)
        mActSearchTopic.setText("")
        if (selectedCount < interestsLimit) {
            selectedCount++
            mCtlSelectedTopic.requestFocus()
            mProgressBar.visibility = View.VISIBLE
            mOnBoardingPresenter.queryCustomTopic(label, statusList, 0)
            pendingCustomLabel = label
        } else {
            onLimitReached()
        }
    }

    /**
     * Builds the dropdown from the search results, putting a custom entry first when the query
     * matches neither a result label nor an already selected tag (ignoring case).
     */
    override fun showSearchTopics(topicCollection: List<Topic>?) {
        topicSearchAdapter?.clearTopics()
        var isExist = false
        for (topic in topicCollection ?: emptyList()) {
            // For example, the query "Java" with the single result "JavaScript" and no selected
            // "Java" tag leaves isExist false, so "Java" is offered as a custom topic.
            if (searchQuery.isNotNull() && searchQuery.equals(topic.topicLabel, true)) {
                isExist = true
                break
            } else if (searchQuery.isNotNull() && containsTopicLabel(searchQuery ?: "")) {
                isExist = true
                break
            }
        }
        // The cast requires a non-null, mutable list, because the custom entry is inserted into
        // it.
        val list = markSelectedTopics(topicCollection as MutableList<Topic>) as MutableList<Topic>
        if (!isExist) {
            // Offer the typed text as a new custom topic
            val customTopic = Topic().apply { topicLabel = searchQuery }
            list.add(0, customTopic)
        }
        topicSearchAdapter?.updateTopics(list, isExist)
    }

    /**
     * Adds a picked search result as a tag if a slot is free; otherwise shows the limit dialog.
     */
    override fun onTopicSelected(topic: Topic?) {
        if (selectedCount < interestsLimit) {
            selectedCount++
            topic?.let { selectedTopics?.add(it) }
            renderTopicTags(selectedTopics, mCtlSelectedTopic)
        } else {
            onLimitReached()
        }
    }

    override fun onTopicDeselected(topic: Topic?) {
        // Matching is by topicId ignoring case, so topics without an id never match here; such
        // tags are removed by a tap on the tag instead.
        val index = selectedTopics?.indexOfFirst { it.topicId.isNotNull() && it.topicId.equals(topic?.topicId, true) } ?: -1
        if (index != -1) {
            selectedTopics?.removeAt(index)
            selectedCount--
            renderTopicTags(selectedTopics, mCtlSelectedTopic)
            if (selectedTopics?.isEmpty() == true) {
                mCtlSelectedTopic.visibility = View.GONE
            }
        }
    }

    /**
     * Rebuilds every tag from the list. A custom topic that already has an id gets no end drawable
     * and no remove handler; every other tag stores its label as the view tag for
     * removeTopicByLabel.
     */
    private fun renderTopicTags(selectedTopicList: List<Topic>?, parent: ViewGroup?) {
        try {
            parent?.removeAllViews()
            selectedTopicList?.let {
                for (topic in it) {
                    // Each tag gets an 8dp margin on its right and bottom side only.
                    val margin = resources.getDimension(R.dimen.dimen_8dp).toInt()
                    val layoutParams = CloudTagLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.setMargins(0, 0, margin, margin)
                    val tagItem = layoutInflater.inflate(R.layout.genpact_topic_tag_layout_item, null).apply { this.layoutParams = layoutParams }

                    val topicName: AppCompatTextView = tagItem.findViewById(R.id.tv_topic_name)
                    topicName.apply {
                        text = topic.topicLabel
                        if (topic.topicId != null && topic.isCustomTopic) {
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        } else {
                            tag = topic.topicLabel
                            setTagRemoveListener(this)
                        }
                    }

                    parent?.addView(tagItem)
                    // Showing the container here brings back a cloud that onTopicDeselected hid
                    // when it became empty.
                    if (parent != null && parent.visibility == View.GONE) {
                        parent.visibility = View.VISIBLE
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception during the rebuild is only logged, and only when enableFlag is set,
            // which can leave the cloud partly built.
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in addTags ==>> %s", e.message)
        }
    }

    /**
     * The profile path sends the topics as learning topics, and the onboarding path also marks
     * step 3. In both cases nothing is sent unless the user and organization are known.
     */
    private fun saveInterests(interestTopicList: List<Topic>, customTopicList: List<String>) {
        val isProfileCallRequired = "from_profile".equals(screenType, true)
        if (isProfileCallRequired) {
            if (user.isNotNull() && organization.isNotNull()) {
                val updateProfileParameters = UpdateProfileParameters()
                val profileAttributes = ProfileAttributes()
                profileAttributes.learningTopics = interestTopicList
                updateProfileParameters.profileAttributes = profileAttributes
                // Missing ids fall back to 0.
                mOnBoardingPresenter.updateGenpactProfile(user?.id ?: 0, organization?.id ?: 0, updateProfileParameters, customTopicList)
            }
        } else {
            if (user.isNotNull() && organization.isNotNull()) {
                val updateProfileParameters = UpdateProfileParameters()
                updateProfileParameters.step = 3
                val profileAttributes = ProfileAttributes()
                profileAttributes.learningTopics = interestTopicList
                updateProfileParameters.profileAttributes = profileAttributes
                mOnBoardingPresenter.updateGenpactInterests(updateProfileParameters, user?.id ?: 0, organization?.id ?: 0, customTopicList)
            }
        }
    }

    /**
     * Consumes every touch on the tag by returning true, so only an ACTION_UP inside the end
     * drawable has an effect.
     */
    private fun setTagRemoveListener(textView: AppCompatTextView) {
        // A tap on the end drawable of the tag removes the topic
        textView.setOnTouchListener { v, event ->
            try {
                // Index 2 of compoundDrawables is the right drawable. With a width of 200 and a
                // drawable 40 wide, only touches at x 160 or more remove the tag.
                if (event.action == MotionEvent.ACTION_UP && textView.compoundDrawables[2].isNotNull() && event.x >= textView.width - textView.compoundDrawables[2].bounds.width() && v.tag.isNotNull() && v.tag is String) {
                    val tag = v.tag
                    if (tag is String) {
                        removeTopicByLabel(tag)
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in setTagRemoveListener onTouch ==>> %s ", e.message)
            }
            true
        }
    }


    /**
     * Removes the first tag whose label matches ignoring case; a null label gives -1, so nothing
     * changes. The grid adapter is not updated, and the cloud is not hidden when it becomes empty.
     */
    private fun removeTopicByLabel(topicLabel: String?) {
        val index = topicLabel.isNotNull().let { if (it) selectedTopics?.indexOfFirst { topic -> topicLabel?.equals(topic.topicLabel, ignoreCase = true) == true } else null } ?: -1
        if (index != -1) {
            selectedTopics?.removeAt(index)
            selectedCount--
            renderTopicTags(selectedTopics, mCtlSelectedTopic)
        }
    }

    /**
     * On success the loaded user replaces the field, even when it is null; fetchOrganization then
     * does nothing for a null user.
     */
    private fun fetchUser(isProfileCallRequired: Boolean) {
        sessionManager?.fetchAll(object : SingleSubscriber<User?>() {
            override fun onSuccess(user: User?) {
                this@GenpactInterestFragment.user = user
                fetchOrganization(isProfileCallRequired)
            }

            override fun onError(error: Throwable) {
                super@GenpactInterestFragment.showMessage(mApiFailMessage)
            }
        })
    }

    /**
     * Loads the organization by the user's organizationId, or 0 when it is null, and then builds
     * the grid; a null result is stored as is.
     */
    private fun fetchOrganization(isProfileCallRequired: Boolean) {
        if (user.isNotNull()) {
            sessionManager?.fetchByCode(object : SingleSubscriber<Organization?>() {
                override fun onSuccess(organization: Organization?) {
                    GalvaTroApplication.setUserInfoForAnalytics(user)
                    this@GenpactInterestFragment.organization = organization
                    loadInterests(isProfileCallRequired)
                }

                override fun onError(error: Throwable) {
                    super@GenpactInterestFragment.showMessage(mApiFailMessage)
                }
            }, user?.organizationId ?: 0)
        }
    }

    /**
     * The grid must exist before the profile topics arrive, because showUserProfile marks them in
     * interestAdapter.
     */
    private fun loadInterests(isProfileCallRequired: Boolean) {
        setupInterestList()
        if (isProfileCallRequired) {
            fetchProfileTopics()
            fetchLearningTopics()
        }
    }

    /**
     * Requires a connection; the result arrives through showUserProfile.
     */
    private fun fetchProfileTopics() {
        if (user.isNotNull() && "from_profile".equals(screenType, true) && SystemUtil.hasInternetConnection(context)) {
            user?.let { mOnBoardingPresenter.getUserProfile(it.id) }
        }
    }

    /**
     * Unlike the label check in onCustomTopicClicked, this passes a null label and the user's id,
     * or 0 when it is null.
     */
    private fun fetchLearningTopics() {
        if (user.isNotNull() && "from_profile".equals(screenType, true)) {
            mOnBoardingPresenter.queryCustomTopic(null, statusList, user?.id ?: 0)
        }
    }

    /**
     * Adds profile topics that are not in the grid to the tags. Grid entries without a topicId
     * never count as a match, and nothing happens while the grid adapter is null.
     */
    private fun mergeProfileTopics(userInterestList: List<Topic>) {
        if (interestAdapter.isNotNull()) {
            val interestList: List<Topic?>? = interestAdapter?.topics
            for (profileTopic in userInterestList) {
                var isExist = interestList?.any { topic -> topic?.topicId.isNotNull() && topic?.topicId.equals(profileTopic.topicId, true) }
                if (isExist != true) {
                    selectedTopics?.let { it.add(profileTopic) }
                }
            }
            renderTopicTags(selectedTopics, mCtlSelectedTopic)
        }
    }

    /**
     * Sets the selected flag directly on the result objects whose id matches a selected tag,
     * ignoring case, and returns the same list.
     */
    private fun markSelectedTopics(searchedTopicList: List<Topic>): List<Topic> {
        if (selectedTopics.isNotNull() && searchedTopicList.isNotEmpty()) {
            for (selectedTopic in selectedTopics ?: emptyList()) {
                for (searchedTopic in searchedTopicList) {
                    if (selectedTopic.topicId.isNotNull() && searchedTopic.topicId.equals(selectedTopic.topicId, true)) {
                        searchedTopic.selected = true
                        break
                    }
                }
            }
        }
        return searchedTopicList
    }

    /**
     * The recolouring step casts the continue button's background to GradientDrawable and gives it
     * the red stroke and fill, whichever button was passed in.
     */
    private fun styleButton(button: AppCompatButton?, text: String) {
        button?.text = text
        button?.background = mSelectedDrawable
        (mBtnContinue.background as GradientDrawable).apply {
            setStroke(mDimen1Dp, mGenpactRedColor)
            setColor(mGenpactRedColor)
        }
    }

    /**
     * True when any selected tag's label equals the query, ignoring case.
     */
    private fun containsTopicLabel(query: String): Boolean {
        return selectedTopics.isNotNull() && selectedTopics.isNotEmpty() && selectedTopics?.any { query.equals(it.topicLabel, ignoreCase = true) } == true
    }

    /**
     * The contract the host activity must implement to supply data and receive navigation and
     * completion callbacks.
     */
    interface GenpactInterestFragmentListener {
        fun onBackRequested()
        fun onContinueClicked()
        fun getUser(): User?
        fun getSessionManager(): SessionManagerService?
        fun onInterestsCompleted(screenType: String?)
    }

    /**
     * newInstance stores its arguments in the companion rather than in the fragment, so every
     * instance reads the values from the most recent call.
     */
    companion object {
        private var screenType: String? = null
        private var isGetStarted: Boolean = false
        private var deeplinkPayload: DeeplinkPayload? = null
        fun newInstance(screenType: String?, isGetStarted: Boolean, deeplinkPayload: DeeplinkPayload?): GenpactInterestFragment {
            val fragment = GenpactInterestFragment()
            this.screenType = screenType
            this.isGetStarted = isGetStarted
            this.deeplinkPayload = deeplinkPayload
            return fragment
        }

        /**
         * Shared by all instances and readable and writable from outside through getSelectedCount
         * and setCount; onDestroy resets it to 0.
         */
        private var selectedCount: Int = 0

        fun getSelectedCount(): Int = selectedCount

        fun setCount(count: Int) {
            this.selectedCount = count
        }
    }

    /**
     * Reads two property keys and hands them to the sign-up presenter together with the user, the
     * organization and the app version code. The encoded user value is built only when the
     * organization is known; otherwise an empty string is passed.
     */
    fun initLaunchDarkly() {
        val prop = EdDomainUtility.loadProperties(context, EdDomainUtility.getPropertiesFileName(context))
        val ldKey = prop["launch.darkly.services.api.endpoint.key"] as String?
        val sdkKey = prop["launchdarkly.sdk.key"] as String?
        val ldUser = if (organization == null) null else LaunchDarklyManager.getLaunchDarklyUser(context, organization!!, user?.email)
        val userData = EdDomainUtility.getAppVersionCode(context)

        mSignUpToOrgPresenter.initLaunchDarkly(user, organization, ldKey, if (ldUser.isNotNull()) ldUser?.getAsUrlSafeBase64() else "", sdkKey, userData)
    }
}
