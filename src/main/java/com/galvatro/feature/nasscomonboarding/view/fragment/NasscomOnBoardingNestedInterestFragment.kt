/*
 * Shows the child topics of one taxonomy topic in a two-column grid, lets the user pick some, and
 * saves the picks as the user's learning topics. In onCreate the fragment pulls the taxonomy
 * topic, screen type, user and organization from the host activity through
 * NasscomOnBoardingNestedInterestListener. onCreateView then binds views, works out the selection
 * limit and seeds the adapter with the topic ids already on the user's profile. The adapter
 * reports picks through onTopicSelected, which enables the next button. A click builds Topic
 * objects and sends them to the presenter by one of two routes, chosen by screen type, and the
 * results are handled by onProfileUpdated or onUserInfoUpdated.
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
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ProfileAttributes
import com.galvatro.domain.model.TaxonomyTopics
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserProfile
import com.galvatro.feature.nasscomonboarding.view.NasscomOnboardingNestedInterestView
import com.galvatro.feature.nasscomonboarding.view.activity.NasscomOnBoardingInterestActivity
import com.galvatro.feature.nasscomonboarding.view.adapter.OnBoardingInterestAdapter
import com.galvatro.feature.onboarding.di.components.OnBoardingComponent
import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter
import com.galvatro.feature.user.event.UserUpdateInterestsEvent
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import de.greenrobot.event.EventBus
import javax.inject.Inject

class NasscomOnBoardingNestedInterestFragment : LoadDataFragment(), NasscomOnboardingNestedInterestView, OnBoardingInterestAdapter.OnBoardingInterestAdapterListener {

    /**
     * Holds the host activity from onCreate and is used for the toolbar, the grid layout manager,
     * the connectivity check and finish().
     */
    private var context: Context? = null
    private var screenType: String? = null
    /**
     * Stays null unless screenType, organization and user are all non-null when the list is set
     * up.
     */
    private var adapter: OnBoardingInterestAdapter? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: NasscomOnBoardingNestedInterestListener? = null
    private var taxonomyTopic: TaxonomyTopics? = null
    private var topicList: List<TaxonomyTopics>? = null
    /**
     * Ids of topics already on the user's profile. They become the adapter's initial selection and
     * decide whether the next button starts enabled.
     */
    private var selectedTopicIds: MutableList<String>? = null
    /**
     * Filled on a next click, then read back in onUserInfoUpdated.
     */
    private var selectedTopics: List<Topic>? = null
    @BindColor(R.color.wef_primary_color)
    @JvmField
    var mNasscomPrimaryColor: Int = 0
    @BindColor(R.color.skillset_green)
    @JvmField
    var mSkillSetGreenColor: Int = 0
    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mDisabledColor: Int = 0
    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0
    @Inject
    lateinit var mOnBoardingPresenter: OnBoardingPresenter

    @BindView(R.id.rv_interest_list)
    lateinit var mRvInterestList: RecyclerView
    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar
    @BindView(R.id.tv_choose_role)
    lateinit var mTvChooseRole: AppCompatTextView
    @BindView(R.id.fb_next)
    lateinit var mFabNext: FloatingActionButton
    @BindString(R.string.profile_user_info_update)
    lateinit var mUserInfoUpdateSuccessfully: String
    @BindString(R.string.onboarding_api_failure_msg)
    lateinit var mApiFailureMsg: String
    @BindString(R.string.select_job_role_message)
    lateinit var mSelectJobRoleMessage: String
    @BindDrawable(R.drawable.ic_next_navigation)
    lateinit var mNextDrawable: Drawable
    /**
     * Most topics the adapter lets the user select, set in onCreateView.
     */
    private var interestsLimit: Int = 0
    private var unbinder: Unbinder? = null
    private val defaultInterestsLimit = 1

    /**
     * Called by the adapter on a pick. Tinting mNextDrawable changes the icon already set on the
     * button, so no new setImageDrawable call is needed.
     */
    override fun onTopicSelected(topic: TaxonomyTopics?) {
        mNextDrawable.setColorFilter(mSkillSetGreenColor, PorterDuff.Mode.SRC_ATOP)
        mFabNext.isEnabled = true
    }

    /**
     * Injection runs here, after onCreateView in the fragment lifecycle, so the lateinit presenter
     * is first touched on a click or in onDestroyView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        // Only this host activity is cast to the listener. Under any other host every field below
        // stays null and no adapter is created.
        if (context is NasscomOnBoardingInterestActivity) {
            listener = context as NasscomOnBoardingNestedInterestListener
        }
        if (listener != null) {
            taxonomyTopic = listener!!.getTaxonomyTopic()
            topicList = taxonomyTopic?.data
            screenType = listener!!.getScreenType()
            user = listener!!.getUser()
            organization = listener!!.getOrganization()

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_nasscom_onboarding_nested_interest, container, false)
        unbinder = ButterKnife.bind(this, view)
        // Example: organization with a limit object whose interestsLimit is 3 gives 3; a limit
        // object with null interestsLimit gives 0; no organization or no limit object gives 1.
        interestsLimit = if (organization.isNotNull()) {
            if (organization?.onBoardingTopicLimit.isNotNull()) organization?.onBoardingTopicLimit?.interestsLimit
                    ?: 0 else defaultInterestsLimit
        } else {
            defaultInterestsLimit
        }

        // Falls back to organization id 0 when there is no user.
        ActionBarUtil.setupToolbar(context, mToolbar, taxonomyTopic?.label, true, true, null, user?.organizationId
                ?: 0)
        // Must run before setupInterestList, which passes these ids to the adapter and checks them
        // to set the button state.
        loadSelectedTopicIds()
        setupInterestList()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mOnBoardingPresenter.unsubscribeAll()
        unbinder?.unbind()
    }

    private fun injectDependencies() {
        getComponent(OnBoardingComponent::class.java).injectNasscomOnBoardingNestedInterestFragment(this)
        mOnBoardingPresenter.setNestedInterestView(this)
    }

    private fun loadSelectedTopicIds() {
        // Load users already selected topic's ids
        selectedTopicIds = if (user != null && user?.profile != null && user?.profile?.learningTopics != null) {
            // topicIds builds an ArrayList, so this cast to MutableList succeeds.
            topicIds(user?.profile!!.learningTopics!!) as MutableList<String>
        } else {
            ArrayList()
        }
    }

    private fun setupInterestList() {
        mRvInterestList.layoutManager = GridLayoutManager(context, 2)

        // The nested lets create the adapter only when all three values exist; otherwise the ?.
        // calls below are skipped and the RecyclerView gets a null adapter.
        adapter = screenType?.let { type ->
            organization?.let { currentOrganization ->
                user?.let { currentUser ->
                    OnBoardingInterestAdapter(requireContext(), topicList, true, type, currentOrganization, currentUser)
                }
            }
        }
        adapter?.setListener(this)
        adapter?.setSelection(selectedTopicIds, interestsLimit)
        mRvInterestList.adapter = adapter

        // Starts greyed out; the check below re-tints and enables it if the user already has
        // topics.
        mNextDrawable.setColorFilter(mDisabledColor, PorterDuff.Mode.SRC_ATOP)
        mFabNext.setImageDrawable(mNextDrawable)

        //White color
        mFabNext.imageTintList = ColorStateList.valueOf(mColorWhite)
        mFabNext.backgroundTintList = ColorStateList.valueOf(mColorWhite)

        // Users who already have topics can press next at once without changing anything.
        if (isNotEmpty(selectedTopicIds)) {
            mNextDrawable.setColorFilter(mSkillSetGreenColor, PorterDuff.Mode.SRC_ATOP)
            mFabNext.isEnabled = true
        } else {
            mNextDrawable.setColorFilter(mDisabledColor, PorterDuff.Mode.SRC_ATOP)
            mFabNext.isEnabled = false
        }

        mTvChooseRole.text = mSelectJobRoleMessage
    }


    /**
     * Maps each profile Topic to its topicId, keeping list order and duplicates.
     */
    private fun topicIds(selectedTopicList: List<Topic>): List<String> {
        val topicIds: MutableList<String> = ArrayList<String>()
        for (topic in selectedTopicList) topicIds.add(topic.topicId)
        return topicIds
    }

    /**
     * Builds a Topic for each child of topicList whose id is in selectedIds, so the result follows
     * topicList order, not selection order. Example: topicList ids [a, b, c] and selected [c, a]
     * give topics for a then c. Domain fields come from the parent taxonomyTopic. A null topicList
     * or null selectedIds gives an empty list.
     */
    private fun buildSelectedTopics(selectedIds: List<String?>?): List<Topic> {
        val topics: MutableList<Topic> = ArrayList<Topic>()
        if (topicList != null) for (topic in topicList!!) {
            if (selectedIds != null && selectedIds.contains(topic.id)) {
                val newTopic = Topic()
                newTopic.topicId = topic.id
                newTopic.topicName = topic.path
                newTopic.topicLabel = topic.label
                newTopic.domainId = taxonomyTopic?.id
                newTopic.domainName = taxonomyTopic?.path
                newTopic.domainLabel = taxonomyTopic?.label
                newTopic.level = topic.level
                topics.add(newTopic)
            }
        }
        return topics
    }


     /**
      * On success, posts a UserUpdateInterestsEvent tagged with the edit-profile screen name and
      * the returned user, then finishes the host activity. On failure it only shows the failure
      * message, and the screen stays open.
      */
     override fun onProfileUpdated(isUserInfoUpdatedSuccessfully: Boolean, user: User?) {
        if (isUserInfoUpdatedSuccessfully) {
            showMessage(mUserInfoUpdateSuccessfully)
            val userUpdateInterestsEvent = UserUpdateInterestsEvent()
            userUpdateInterestsEvent.screenName = EdDataConstant.editProfileScreen
            userUpdateInterestsEvent.user = user
            EventBus.getDefault().post(userUpdateInterestsEvent)
            (context as Activity).finish()
        } else showMessage(mApiFailureMsg)
    }

     /**
      * On success, writes selectedTopics onto the local user, creating a UserProfile if it has
      * none, and hands the user to the listener. With no user, only the message is shown.
      */
     override fun onUserInfoUpdated(isUserInfoUpdatedSuccessfully: Boolean) {
        if (isUserInfoUpdatedSuccessfully) {
            showMessage(mUserInfoUpdateSuccessfully)
            if (user != null) {
                if (user?.profile.isNotNull()) user?.profile?.learningTopics = selectedTopics else {
                    user?.profile = UserProfile()
                    user?.profile?.learningTopics = selectedTopics
                }
                listener?.updateUserInfo(user)
            }
        } else showMessage(mApiFailureMsg)
    }

    @OnClick(R.id.fb_next)
    fun onNextButtonClick() {
        // A null adapter gives null ids, which buildSelectedTopics turns into an empty list.
        val selectedTopicIds = adapter?.selectedTopicIds
        // With no user or no connection, the click does nothing and shows no message.
        if (user != null && SystemUtil.hasInternetConnection(context)) {
            // The "from_profile" check ignores case and goes through updateProfile. Every other
            // screen type goes through updateInterests, the onboarding route.
            if ("from_profile".equals(screenType, ignoreCase = true)) {
                val updateProfileParameters = UpdateProfileParameters()
                // Kept in a field so onUserInfoUpdated can write the same list back onto the
                // local user.
                selectedTopics = buildSelectedTopics(selectedTopicIds)
                val profileAttributes = ProfileAttributes()
                profileAttributes.learningTopics = selectedTopics
                updateProfileParameters.profileAttributes = profileAttributes
                mOnBoardingPresenter.updateProfile(user!!.id, user!!.organizationId, updateProfileParameters)
            } else {
                val updateProfileParameters = UpdateProfileParameters()
                selectedTopics = buildSelectedTopics(selectedTopicIds)
                val profileAttributes = ProfileAttributes()
                profileAttributes.learningTopics = selectedTopics
                updateProfileParameters.profileAttributes = profileAttributes
                // Step 3 is set only on the onboarding route; the profile route sends no step.
                updateProfileParameters.step = 3
                mOnBoardingPresenter.updateInterests(updateProfileParameters, user!!.id, user!!.organizationId)
            }
        }
    }

    /**
     * Must be implemented by the host activity. The four getters are read once in onCreate, and
     * updateUserInfo receives the user after a successful interests save.
     */
    interface NasscomOnBoardingNestedInterestListener {
        fun getTaxonomyTopic(): TaxonomyTopics?

        fun getScreenType(): String?

        fun updateUserInfo(userToUpdate: User?)

        fun getUser(): User?

        fun getOrganization(): Organization?
    }

    companion object {

        /**
         * Takes no arguments, because all data comes from the host through the listener.
         */
        fun newInstance(): NasscomOnBoardingNestedInterestFragment {
            return NasscomOnBoardingNestedInterestFragment()
        }
    }
}
