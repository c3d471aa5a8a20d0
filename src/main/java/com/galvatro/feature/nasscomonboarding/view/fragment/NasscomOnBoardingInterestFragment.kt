/*
 * Shows a two-column grid of taxonomy topics for the user to pick learning interests, and saves
 * the picks to the user's profile. The host activity supplies the user, organization, session and
 * screen type through NasscomOnBoardingInterestListener in onCreate. onCreateView binds the views
 * and builds the adapter, then onActivityCreated injects the presenter and asks it for the profile
 * and the taxonomy. The presenter answers through the view callbacks: showTopics fills the
 * adapter, onUserProfileLoaded preselects saved interests and onTopicSelected enables the next
 * button. Selections survive view re-creation because onDestroyView copies them out of the adapter
 * and setupViews feeds them back.
 */
package com.galvatro.feature.nasscomonboarding.view.fragment

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ProfileAttributes
import com.galvatro.domain.model.TaxonomyTopics
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserProfile
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.nasscomonboarding.view.NasscomOnboardingInterestView
import com.galvatro.feature.nasscomonboarding.view.activity.NasscomOnBoardingInterestActivity
import com.galvatro.feature.nasscomonboarding.view.adapter.OnBoardingInterestAdapter
import com.galvatro.feature.onboarding.di.components.OnBoardingComponent
import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter
import com.galvatro.feature.user.event.UserUpdateInterestsEvent
import com.galvatro.feature.user.view.UserData
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.view.LoadDataFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

import de.greenrobot.event.EventBus

import javax.inject.Inject

import rx.SingleSubscriber

/**
 * Acts as the presenter's view, the adapter's selection listener and the app bar's offset
 * listener, so all three report back to this one instance.
 */
class NasscomOnBoardingInterestFragment : LoadDataFragment(), NasscomOnboardingInterestView,
    OnBoardingInterestAdapter.OnBoardingInterestAdapterListener,
    AppBarLayout.OnOffsetChangedListener {
    /**
     * Injected in onActivityCreated, after onCreate and onCreateView have run, so neither of those
     * may use it; onDestroyView cancels its pending work.
     */
    @Inject
    lateinit var mOnBoardingPresenter: OnBoardingPresenter

    /**
     * Also injected in onActivityCreated; onStart relies on that having happened before it
     * registers.
     */
    @Inject
    lateinit var mEventBus: EventBus

    @BindString(R.string.onboarding_api_failure_msg)
    lateinit var mApiFailureMsg: String

    @BindString(R.string.profile_user_info_update)
    lateinit var mUserInfoUpdateSuccessfully: String

    /**
     * Green marks the next button as usable and mDisabledColor marks it as not; both tint
     * mNextDrawable itself, so each change shows on mFabNext.
     */
    @BindColor(R.color.skillset_green)
    @JvmField
    var mGreenColor: Int = 0

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mDisabledColor: Int = 0

    @BindDrawable(R.drawable.ic_next_navigation)
    lateinit var mNextDrawable: Drawable

    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0

    @BindColor(R.color.black)
    @JvmField
    var mColorBlack: Int = 0

    /**
     * Along with the shade colors below, picks the header and container background for each scroll
     * band in onOffsetChanged.
     */
    @BindColor(R.color.wef_primary_color)
    @JvmField
    var mNasscomPrimaryColor: Int = 0

    @BindColor(R.color.nassscom_white_shade_2)
    @JvmField
    var mNasscomWhiteShade2: Int = 0

    @BindColor(R.color.nasscom_white_shade)
    @JvmField
    var mNasscomWhiteShadeColor: Int = 0

    @BindColor(R.color.nasscom_light_background_color)
    @JvmField
    var mNasscomLightBgColor: Int = 0

    @BindString(R.string.change_technology_message)
    lateinit var mChangeTechnologyMessage: String

    @BindString(R.string.select_technology_message)
    lateinit var mSelectTechnologyMessage: String

    @BindString(R.string.digit_skill_text)
    lateinit var mDigitalSkillText: String

    @BindView(R.id.fb_next)
    lateinit var mFabNext: FloatingActionButton

    @BindView(R.id.rv_interest_list)
    lateinit var mRvInterestList: RecyclerView

    @BindView(R.id.app_bar)
    lateinit var mAppBarLayout: AppBarLayout

    @BindView(R.id.collapsing_toolbar_layout)
    lateinit var mCollapsingToolbar: CollapsingToolbarLayout

    @BindView(R.id.nasscom_fragment_container)
    lateinit var mMainContainer: RelativeLayout

    @BindView(R.id.tv_select_message)
    lateinit var mTvSelectMessage: AppCompatTextView

    @BindView(R.id.tv_change_anytime)
    lateinit var mTvChangeAnyTime: AppCompatTextView

    /**
     * Read from the properties file in onCreateView and passed to the presenter with each taxonomy
     * request.
     */
    private var taxonomyEndpoint: String? = null
    private var context: Context? = null
    private var listener: NasscomOnBoardingInterestListener? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null
    private var taxonomyTopicList: List<TaxonomyTopics>? = null
    /**
     * Ids of picked topics: created empty by initLists, refilled from the saved profile, and
     * copied back from the adapter in onDestroyView so that a re-created view keeps them.
     */
    private var selectedIds: MutableList<String>? = null
    private var selectedTopics: MutableList<Topic>? = null
    private var adapter: OnBoardingInterestAdapter? = null
    /**
     * Single topic reported by the adapter; it is only used when the taxonomy is deeper than one
     * level.
     */
    private var selectedTopic: TaxonomyTopics? = null
    /**
     * Maximum number of picks, taken from the organization's interests limit or defaultLimit, and
     * shown in the select message.
     */
    private var selectionLimit: Int = 0
    private var screenType: String? = null
    /**
     * Starts at 1 and is replaced by the organization's taxonomy depth in loadTaxonomy; above 1
     * the host takes the next step, otherwise the picks are saved here.
     */
    private var maxDepth: Int = 1

    private var unbinder: Unbinder? = null
    /**
     * Absolute app bar offsets in pixels that split the collapsing header into colour bands; see
     * onOffsetChanged.
     */
    private val firstScrollThreshold = 120
    private val secondScrollThreshold = 160
    private val defaultLimit = 1

    /**
     * Implemented by the host activity, which onCreate casts to this type; the getters are read
     * once there, onNextStep continues a multi-level pick and onInterestsProcessed follows a saved
     * onboarding pick.
     */
    interface NasscomOnBoardingInterestListener {
        val sessionManager: SessionManagerService?
        fun getUser(): User?
        fun getScreenType(): String?
        fun getOrganization(): Organization?
        fun onNextStep(topic: TaxonomyTopics?, screenType: String?)
        fun onInterestsProcessed()
    }


    /**
     * Stores the fetched profile on the cached user and saves it through UserData. Preselection
     * only happens for a one-level taxonomy: the profile's learning topics become selectedIds, the
     * adapter is redrawn with them, and the next button turns green when at least one id is
     * present. A null profile leaves everything as it was.
     */
    override fun onUserProfileLoaded(userProfile: UserProfile?) {
        if (userProfile.isNotNull()) {
            if (user.isNotNull()) {
                user?.profile = userProfile
                UserData.getInstance().saveUser(sessionManager, user)
                GalvaTroApplication.setUserInfoForAnalytics(user)
            }
            if (maxDepth == 1) {
                selectedIds = userProfile?.learningTopics?.let { extractTopicIds(it) }
                if (adapter.isNotNull()) {
                    adapter?.setSelection(selectedIds, selectionLimit)
                    adapter?.notifyDataSetChanged()
                }
                if ((selectedIds?.size ?: 0) > 0) {
                    mNextDrawable.setColorFilter(mGreenColor, PorterDuff.Mode.SRC_ATOP)
                    mFabNext.isEnabled = true
                }
            }
        }
    }

    /**
     * Result of the profile-edit path. On success, a UserUpdateInterestsEvent carrying the
     * returned user is posted before the host activity is finished; on failure only the error text
     * is shown and the screen stays open.
     */
    override fun onProfileUpdated(isUserInfoUpdatedSuccessfully: Boolean, user: User?) {
        if (isUserInfoUpdatedSuccessfully) {
            showMessage(mUserInfoUpdateSuccessfully)
            UserUpdateInterestsEvent().run {
                screenName = EdDataConstant.editProfileScreen
                this.user = user
                EventBus.getDefault().post(this)
            }
            (context as Activity?)?.finish()
        } else {
            showMessage(mApiFailureMsg)
        }

    }

    /**
     * Result of the onboarding path. On success the cached user gets a profile if it had none, its
     * learning topics are set from selectedTopics, and the session manager then refreshes the user
     * status. Both the success and error branches call onInterestsProcessed, so the host moves on
     * even if the status fetch fails.
     */
    override fun onUserInfoUpdated(isUserInfoUpdatedSuccessfully: Boolean) {
        if (isUserInfoUpdatedSuccessfully) {
            showMessage(mUserInfoUpdateSuccessfully)
            user?.run {
                if (profile.isNull()) {
                    this@NasscomOnBoardingInterestFragment.user?.profile = UserProfile()
                }
                this@NasscomOnBoardingInterestFragment.user?.profile?.learningTopics = selectedTopics
                this@NasscomOnBoardingInterestFragment.sessionManager?.fetchUserStatus(
                    object : SingleSubscriber<Boolean>() {
                        override fun onSuccess(value: Boolean?) {
                            listener?.onInterestsProcessed()
                        }

                        override fun onError(error: Throwable) {
                            listener?.onInterestsProcessed()
                        }
                    },
                    this@NasscomOnBoardingInterestFragment.user
                )
            }

        } else {
            showMessage(mApiFailureMsg)
        }
    }

    /**
     * Called by the adapter for a single pick; it enables next and remembers the topic for
     * onNextStep.
     */
    override fun onTopicSelected(taxonomyTopics: TaxonomyTopics?) {
        mNextDrawable.setColorFilter(mGreenColor, PorterDuff.Mode.SRC_ATOP)
        mFabNext.isEnabled = true
        selectedTopic = taxonomyTopics
    }

    /**
     * Only the data of the first returned element becomes the topic list; a null, empty or
     * null-headed result is ignored. Topics and their direct children with no image url get the
     * default one before reaching the adapter. For example, a topic with two children, one of them
     * lacking an image, ends with only that child changed.
     */
    override fun showTopics(taxonomyTopicList: List<TaxonomyTopics>?) {
        if (taxonomyTopicList.isNotNull() && taxonomyTopicList.isNotEmpty() &&
            taxonomyTopicList?.get(0).isNotNull()
        ) {
            this@NasscomOnBoardingInterestFragment.taxonomyTopicList = taxonomyTopicList?.get(0)?.data
            if (adapter.isNotNull()) {
                this@NasscomOnBoardingInterestFragment.taxonomyTopicList?.forEach { topic ->
                    topic.imageUrl.run {
                        if (isNull()) {
                            topic.imageUrl = PresentationUtility.getDefaultImageUrl(context)
                        }
                    }
                    topic.data?.forEach { subTopic ->
                        subTopic.imageUrl.run {
                            if (isNull()) {
                                subTopic.imageUrl = PresentationUtility.getDefaultImageUrl(context)
                            }
                        }
                    }
                }
                adapter?.setTopics(this@NasscomOnBoardingInterestFragment.taxonomyTopicList)
            }
        }
    }

    /**
     * Builds Topic objects for the top-level topics whose id is in selectedIds, filling both the
     * topic and the domain fields from the same node. Output order follows taxonomyTopicList, not
     * the id list, and ids with no matching node are dropped. For ids [b, a] and nodes a, b, c,
     * the result is the topic for a, then the topic for b.
     */
    private fun selectedTopicsFromIds(selectedIds: List<String>?): MutableList<Topic> {
        val selectedTopics = mutableListOf<Topic>()
        taxonomyTopicList?.filter {
            selectedIds?.contains(it.id) ?: false
        }?.forEach {
            val topic = Topic().apply {
                topicId = it.id
                topicName = it.path
                topicLabel = it.label
                domainId = it.id
                domainName = it.path
                path = it.path
                domainLabel = it.label
                level = it.level
            }
            selectedTopics.add(topic)
        }
        return selectedTopics
    }

    /**
     * Runs after onCreateView, so the adapter already exists. On first creation the profile and
     * the taxonomy are requested; when the fragment returns with topics already loaded, the new
     * adapter is simply refilled from them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity.isNotNull()) {
            injectDependencies()
        }
        if (taxonomyTopicList.isNull()) {
            fetchUserProfile()
            loadTaxonomy()
        } else {
            adapter?.setTopics(taxonomyTopicList)
        }
    }

    /**
     * Keeps the profile's order and any duplicate ids.
     */
    private fun extractTopicIds(selectedTopics: List<Topic>): MutableList<String> {
        val selectedIds = mutableListOf<String>()
        selectedTopics.forEach {
            selectedIds.add(it.topicId)
        }
        return selectedIds
    }

    //region PRIVATE METHODS

    private fun injectDependencies() {
        // The presenter must get this view before any request, since its results come back through
        // the view callbacks.
        getComponent(OnBoardingComponent::class.java)
            .injectNasscomOnBoardingInterestFragment(this)
        mOnBoardingPresenter.setInterestView(this)
    }

    /**
     * Does nothing unless the organization has a taxonomy domain. maxDepth is stored before the
     * request so that later callbacks know which flow applies; a missing depth becomes 0, and
     * filterVisible text that is not a number is sent as 0.
     */
    private fun loadTaxonomy() {
        organization?.run {
            taxonomyDomain?.run {
                this@NasscomOnBoardingInterestFragment.maxDepth = maxDepth?.toInt() ?: 0
                mOnBoardingPresenter.getTaxonomyTopics(
                    taxonomyEndpoint,
                    taxoId,
                    filterVisible?.toIntOrNull() ?: 0, nodeId, maxDepth?.toInt() ?: 0
                )
            }
        }
    }

    private fun fetchUserProfile() {
        // Skipped when offline or when no user was supplied; in either case no preselection
        // happens.
        if (SystemUtil.hasInternetConnection(context)) {
            user?.run {
                mOnBoardingPresenter.getUserProfile(id)
            }
        }
    }

    /**
     * Called only before topics are loaded, so a re-created view keeps the ids saved in
     * onDestroyView.
     */
    private fun initLists() {
        selectedIds = ArrayList()
        selectedTopics = ArrayList()
    }

    private fun setupViews() {
        mRvInterestList.layoutManager = GridLayoutManager(context, 2)
        // The adapter needs the screen type, organization and user, so if any of them is missing
        // no adapter is made and the list stays empty.
        adapter = if (screenType != null && organization != null && user != null) {
            OnBoardingInterestAdapter(requireContext(), ArrayList(), false, screenType!!, organization!!, user!!)
        } else null

        adapter?.setListener(this)
        adapter?.setSelection(selectedIds, selectionLimit)
        mRvInterestList.adapter = adapter
        // The drawable starts grey; the check below turns it green and enables the button only
        // when ids are already selected, such as after view re-creation.
        mNextDrawable.setColorFilter(mDisabledColor, PorterDuff.Mode.SRC_ATOP)
        mFabNext.setImageDrawable(mNextDrawable)
        mFabNext.imageTintList = ColorStateList.valueOf(mColorWhite)
        mFabNext.backgroundTintList = ColorStateList.valueOf(mColorWhite)
        if ((selectedIds?.size ?: 0) > 0) {
            mNextDrawable.setColorFilter(mGreenColor, PorterDuff.Mode.SRC_ATOP)
            mFabNext.isEnabled = true
        } else {
            mNextDrawable.setColorFilter(mDisabledColor, PorterDuff.Mode.SRC_ATOP)
            mFabNext.isEnabled = false
        }

        mAppBarLayout.addOnOffsetChangedListener(this)

        // selectionLimit is passed as the format argument, so a limit of 3 is shown as 3 in the
        // message.
        mTvSelectMessage.text = String.format(mSelectTechnologyMessage, selectionLimit)
        mTvChangeAnyTime.text = mChangeTechnologyMessage
    }


    //endregion


    //region LIFE CYCLE METHODS


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity also serves as the context for connectivity checks, for loading properties
        // and for finishing the screen.
        context = activity
        // The listener is only set when the host is NasscomOnBoardingInterestActivity; under any
        // other host the user, organization and screen type stay null.
        if (context is NasscomOnBoardingInterestActivity) {
            listener = this.activity as NasscomOnBoardingInterestListener
        }

        listener?.run {
            this@NasscomOnBoardingInterestFragment.sessionManager = sessionManager
            this@NasscomOnBoardingInterestFragment.screenType = getScreenType()
            this@NasscomOnBoardingInterestFragment.user = getUser()
            this@NasscomOnBoardingInterestFragment.organization = getOrganization()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_nasscom_onboarding_interest, container, false)
        // The unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, v)
        mCollapsingToolbar.title = mDigitalSkillText
        // Looks up the endpoint key in the properties file chosen for this context.
        taxonomyEndpoint =EdDomainUtility.loadProperties(
            context, EdDomainUtility.getPropertiesFileName(
                context
            )
        ).getProperty("taxonomy.topic.endpoint.key")
        // An organization with interestsLimit 3 gives 3; with no organization or no limit,
        // defaultLimit of 1 is used.
        selectionLimit = if (organization.isNotNull()) {
            organization?.onBoardingTopicLimit?.interestsLimit ?: defaultLimit
        } else
            defaultLimit
        if (taxonomyTopicList.isNull()) {
            initLists()
        }
        setupViews()
        return v
    }

    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            // Registered with priority 10. Unregistration happens in onDestroy, not onStop, so
            // events still arrive while the fragment is stopped.
            mEventBus.register(this, 10)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending presenter work is cancelled before the views are unbound. The adapter's
        // selection is saved for the next onCreateView.
        mOnBoardingPresenter.unsubscribeAll()
        selectedIds = adapter?.selectedTopicIds?.toMutableList()
        unbinder?.unbind()
    }

    //endregion


    //region ON CLICK EVENTS

    @OnClick(R.id.fb_next)
    fun onFabNextClick() {
        // Multi-level taxonomies pass the single selected topic to the host. One-level ones turn
        // the adapter's selected ids into topics and save them; with no connection or no user,
        // nothing is sent and no message is shown.
        if (maxDepth > 1) {
            listener?.onNextStep(selectedTopic, screenType)
        } else {
            val selectedIds = adapter?.selectedTopicIds
            user?.run {
                if (SystemUtil.hasInternetConnection(context)) {
                    // Profile edits go through updateProfile, whose result arrives in
                    // onProfileUpdated and closes the screen. Onboarding sends the interests with
                    // step 3 instead.
                    if ("from_profile".equals(screenType, ignoreCase = true)) {
                        UpdateProfileParameters().run {
                            selectedTopics = selectedTopicsFromIds(selectedIds)
                            profileAttributes = ProfileAttributes().apply {
                                learningTopics = selectedTopics
                            }
                            mOnBoardingPresenter.updateProfile(id, organizationId, this)
                        }
                    } else {
                        UpdateProfileParameters().run {

                            profileAttributes = ProfileAttributes()
                            selectedTopics = selectedTopicsFromIds(selectedIds)
                            profileAttributes.learningTopics = selectedTopics

                            step = 3
                            mOnBoardingPresenter.updateInterests(
                                this,
                                id,
                                organizationId
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Recolours the header as it collapses. verticalOffset is 0 when the header is fully expanded
     * and turns negative as it scrolls, so its absolute value is compared. Branches are tried in
     * order, so the fully collapsed test wins over the bands. With a scroll range of 400, an
     * offset of -130 falls in the 121 to 160 band and uses the white shade, while -400 gives the
     * white container and black text.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        when {
            verticalOffset == 0 -> {
                mMainContainer.setBackgroundColor(mNasscomPrimaryColor)
                mCollapsingToolbar.setContentScrimColor(mNasscomPrimaryColor)
                mAppBarLayout.setBackgroundColor(mNasscomPrimaryColor)
                mTvSelectMessage.setTextColor(mColorWhite)
                mTvChangeAnyTime.setTextColor(mColorWhite)
            }
            // A missing app bar counts as range 0, so every non-zero offset lands here.
            Math.abs(verticalOffset) >= appBarLayout?.totalScrollRange ?: 0 -> {
                mMainContainer.setBackgroundColor(mColorWhite)
                mTvSelectMessage.setTextColor(mColorBlack)
                mTvChangeAnyTime.setTextColor(mNasscomLightBgColor)
                mCollapsingToolbar.setContentScrimColor(mNasscomPrimaryColor)
            }
            Math.abs(verticalOffset) <= firstScrollThreshold && Math.abs(verticalOffset) > 0 -> {
                mMainContainer.setBackgroundColor(mNasscomLightBgColor)
                mCollapsingToolbar.setContentScrimColor(mNasscomLightBgColor)
                mAppBarLayout.setBackgroundColor(mNasscomLightBgColor)
                mTvSelectMessage.setTextColor(mColorWhite)
                mTvChangeAnyTime.setTextColor(mColorWhite)
            }
            Math.abs(verticalOffset) <= secondScrollThreshold &&
                Math.abs(verticalOffset) > firstScrollThreshold -> {
                mMainContainer.setBackgroundColor(mNasscomWhiteShadeColor)
                mCollapsingToolbar.setContentScrimColor(mNasscomWhiteShadeColor)
                mAppBarLayout.setBackgroundColor(mNasscomWhiteShadeColor)
                mTvSelectMessage.setTextColor(mColorBlack)
                mTvChangeAnyTime.setTextColor(mNasscomLightBgColor)
            }
            Math.abs(verticalOffset) < appBarLayout?.totalScrollRange ?: 0 &&
                Math.abs(verticalOffset) > secondScrollThreshold -> {
                mMainContainer.setBackgroundColor(mNasscomWhiteShade2)
                mCollapsingToolbar.setContentScrimColor(mNasscomWhiteShade2)
                mAppBarLayout.setBackgroundColor(mNasscomWhiteShade2)
                mTvSelectMessage.setTextColor(mColorBlack)
                mTvChangeAnyTime.setTextColor(mNasscomLightBgColor)
            }
        }
    }


    //endregion


    //region EVENT BUS METHODS


    fun onEventMainThread(userUpdateInterestsEvent: UserUpdateInterestsEvent?) {
        // Finishes the host only for an edit-profile event whose user has a profile; any other
        // event is ignored.
        if (userUpdateInterestsEvent.isNotNull()) {
            if (userUpdateInterestsEvent?.screenName.equals(EdDataConstant.editProfileScreen, ignoreCase = true) &&
                userUpdateInterestsEvent?.user.isNotNull()
            ) {
                if (userUpdateInterestsEvent?.user?.profile.isNotNull()) {
                    (context as Activity?)?.finish()
                }
            }

        }
    }


    //endregion

    companion object {
        /**
         * Returns a new instance of NasscomOnBoardingInterestFragment.
         *
         * @return instance of NasscomOnBoardingInterestFragment class.
         */
        fun newInstance(): NasscomOnBoardingInterestFragment {
            // Takes no arguments; the fragment reads its data from the host listener in onCreate.
            return NasscomOnBoardingInterestFragment()
        }
    }
}
