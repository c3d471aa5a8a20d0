/*
 * Runs a skill or topic picker: the user submits a search, results come back through the
 * AddSkillView callbacks into a RecyclerView adapter, and every chosen topic is shown as a
 * removable chip. onCreate pulls the user, organization, source screen and any preselected topics
 * from the hosting AddSkillActivity. onCreateView binds the views and reads the search endpoint
 * and locale. onActivityCreated injects the presenter, builds the adapter and wires up the search
 * box. The adapter reports selection changes through adapterListener, which adds or removes chips.
 * chipMap, keyed by topicId, is the shared record of which chips exist, and the Add button hands
 * the adapter's selection back to the listener.
 */
package com.galvatro.feature.addSkills.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.addSkills.di.components.AddSkillComponents
import com.galvatro.feature.addSkills.presenter.AddSkillPresenter
import com.galvatro.feature.addSkills.view.AddSkillSelectionAdapter
import com.galvatro.feature.addSkills.view.AddSkillView
import com.galvatro.feature.addSkills.view.activity.AddSkillActivity
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.CompatUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.TranslationUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.galvatro.view.MaxHeightScrollView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import javax.inject.Inject
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import timber.log.Timber

/**
 * Implements AddSkillView so the presenter can push search results back through showSkills and
 * showErrorMessage.
 */
class AddSkillFragment : LoadDataFragment(), AddSkillView {

    @BindView(R.id.sv_addSkillFragment_searchSkill)
    lateinit var mSearchView: SearchView

    @BindView(R.id.rv_addSkillFragment_skillItems)
    lateinit var mRvSearchResult: RecyclerView

    @BindView(R.id.lottie_addSkillFragment_searchNoResult)
    lateinit var mLottieNoResultFound: LottieAnimationView

    @BindView(R.id.tv_addSkillFragment_searchHint)
    lateinit var mTvSearchViewHint: AppCompatTextView

    @BindView(R.id.tv_addSkillFragment_searchHintSecondary)
    lateinit var mTvSearchViewSecondaryHint: AppCompatTextView

    @BindView(R.id.tv_addSkillFragment_searchNoResultMessage)
    lateinit var mTvSearchNoResultMessage: AppCompatTextView

    @BindView(R.id.cg_addSkillFragment_chipItems)
    lateinit var mChipViewItem: ChipGroup

    @BindView(R.id.max_height_chipGroup_channel_skill_items)
    lateinit var mMaxHeightChipGroupChannelSkillItems: MaxHeightScrollView

    @BindView(R.id.screen_title)
    lateinit var mScreenTitle: AppCompatTextView

    @BindView(R.id.tv_add)
    lateinit var mAddTV: AppCompatTextView

    @BindView(R.id.iv_back)
    lateinit var mCancelIV: AppCompatImageView

    @BindView(R.id.sp_header_container)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindString(R.string.find_your_skill)
    lateinit var mAddSkillInitialMessage: String

    @BindString(R.string.search_skills)
    lateinit var mSearchSkills: String

    @BindString(R.string.onboarding_expertise_header)
    lateinit var mAddSkill: String

    @BindString(R.string.add)
    lateinit var mAddString: String

    @JvmField
    @BindColor(R.color.dark_grayish_blue)
    var mActionBarBtnColor: Int = 0

    @JvmField
    @BindColor(R.color.text_primary_v2)
    var mTextPrimaryColor: Int = 0

    @JvmField
    @BindColor(R.color.white)
    var mWhiteColor: Int = 0

    @JvmField
    @BindColor(R.color.themeDefaultSecondaryColor)
    var mThemeDefaultSecondaryColor: Int = 0

    @JvmField
    @BindColor(R.color.black_shade_alpha_00)
    var mTransparentColor: Int = 0

    @JvmField
    @BindColor(R.color.border_color)
    var mBorderColor: Int = 0

    @BindString(R.string.skill_max_limit)
    lateinit var mStringSkillMaxLimitMessage: String

    @BindString(R.string.skill_already_added)
    lateinit var mSkillsAlreadyAddedMsg: String

    @BindString(R.string.onBoarding_v2_skills)
    lateinit var mStringSkills: String

    @BindString(R.string.exception_message_no_connection)
    lateinit var mStringNoInternet: String

    @BindString(R.string.onBoarding_v2_search_title)
    lateinit var mStringSearchTitle: String

    @BindString(R.string.onBoarding_v2_your_skills)
    lateinit var mStringYourSkills: String

    @BindString(R.string.onBoarding_v2_search_hint_primary)
    lateinit var mStringSearchHint: String

    @BindString(R.string.onBoarding_v2_no_search_result_found)
    lateinit var mStringNoSearchResult: String

    @BindString(R.string.topic_label)
    lateinit var mTopic: String

    @BindString(R.string.search_label_search)
    lateinit var mSearchLabel: String

    @BindString(R.string.search_topic_initial_message)
    lateinit var mAddTopicInitialMessage: String

    @Inject
    lateinit var mAddSkillPresenter: AddSkillPresenter

    /**
     * Holds one chip per topicId. addChip checks it to skip duplicates, and both removeChip and
     * the chip close listener delete entries. Its size decides whether the selected-items area
     * stays visible.
     */
    private var chipMap = HashMap<String, Chip>()

    private var unbinder: Unbinder? = null
    /**
     * Set to the hosting activity in onCreate and used for property loading, locale, colours and
     * action bar styling.
     */
    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManagerService: SessionManagerService? = null
    /**
     * Read from the properties file in onCreateView. It is null when the key is absent, and is
     * passed as-is to every search.
     */
    private var searchEndpoint: String? = null
    /**
     * The value "create_channel_screen" switches the screen to topic wording and keeps the
     * secondary hint hidden.
     */
    private var source: String? = null
    private var organizationColor: Int = 0
    private var locale: String = ""

    private var adapter: AddSkillSelectionAdapter? = null
    /**
     * Either the host's preselected list or a new empty list, so it is not null after onCreate.
     * The adapter reads this same reference through adapterListener.getSelectedTopics, and
     * markSelectedTopics compares results against it.
     */
    private var selectedTopics: ArrayList<Topic>? = null
    private var topics: ArrayList<Topic>? = null
    /**
     * Remembered on each submit so showNoResults can put the query into its message.
     */
    private var lastQuery: String? = null

    /**
     * The selection cap handed to the adapter and formatted into the limit toast, so with 3 the
     * toast reports a limit of 3.
     */
    private var maxSkills = 3
    private var listener: AddSkillFragmentListener? = null

    /**
     * Contract the host must fulfil. onCreate casts the activity to AddSkillActivity, so the
     * fragment only works inside that activity.
     */
    interface AddSkillFragmentListener {
        fun onSkillsSelected(selectedSkillList: ArrayList<Topic>?)
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManagerService(): SessionManagerService?
        fun closeActivity()
        fun getSelectedSkills(): ArrayList<Topic>?
        fun getSourceScreen(): String?
    }

    /**
     * Bridges adapter selection events to the chip row and to toasts for duplicate or over-limit
     * picks.
     */
    private val adapterListener = object : AddSkillSelectionAdapter.AddSkillSelectionAdapterListener {
        override fun getSelectedTopics(): ArrayList<Topic>? {
            return selectedTopics
        }

        override fun onTopicAdded(topic: Topic?) {
            // Null topics are ignored, so no chip is created for them.
            if (topic != null) {
                addChip(topic.topicLabel, topic.topicId)
            }
        }

        override fun onTopicRemoved(topic: Topic?) {
            if (topic != null) {
                // The lookup may yield null when no chip exists for that id. removeChip still
                // recomputes whether the chip area is shown.
                val chip = chipMap[topic.topicId]
                removeChip(chip, topic.topicId)
            }
        }

        override fun onTopicAlreadySelected() {
            showMessageToast(mSkillsAlreadyAddedMsg)
        }

        override fun onLimitReached() {
            showMaxLimitMessage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.context = activity
        // Throws ClassCastException if the fragment is attached to any other activity type.
        listener = activity as AddSkillActivity
        this.user = listener?.getUser()
        this.organization = listener?.getOrganization()
        this.sessionManagerService = listener?.getSessionManagerService()
        source = listener?.getSourceScreen()
        // Falls back to an empty list so later isNotEmpty checks and adapter reads see a list
        // rather than null.
        selectedTopics = if (isNotNull(listener?.getSelectedSkills()))
            listener?.getSelectedSkills()
        else
            ArrayList()

        // Uses organization id 0 when the organization is null. Color.parseColor throws
        // IllegalArgumentException if the returned string is not a valid colour.
        organizationColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(
                context,
                organization?.id ?: 0
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.add_skill_fragment, container, false)
        // Views must be bound before any of the code below touches the bound fields.
        unbinder = ButterKnife.bind(this, view)
        // The value is looked up by key and cast to String?, giving null when the key is missing.
        searchEndpoint = EdDomainUtility.loadProperties(
            context,
            EdDomainUtility.getPropertiesFileName(context)
        )["search.topics.api.endpoint.key"] as String?
        locale = TranslationUtil.getCurrentLanguage(context)

        // Picks the topic wording and hides the secondary hint for the channel flow. Every other
        // source gets the skill wording.
        if (source == "create_channel_screen") {
            mTvSearchViewHint.text = mAddTopicInitialMessage
            mTvSearchViewSecondaryHint.visibility = View.GONE
            mSearchView.setQueryHint(mSearchLabel)
        } else {
            mTvSearchViewHint.text = mAddSkillInitialMessage
            mSearchView.setQueryHint(mSearchSkills)
        }
        updateActionBar()

        return view
    }

    @OnClick(R.id.tv_add)
    fun addSkillsOnClick() {
        submitSelectedSkills()
    }

    /**
     * Styles the custom header from the user's organization id, or 0 when the user is null. The
     * title and the back arrow get the same action bar colour.
     */
    private fun updateActionBar() {
        mScreenTitle.text =
            if (source == "create_channel_screen") PresentationUtility.resolveRelativeUrl(
                mTopic
            ) else mAddSkill
        mAddTV.text = mAddString
        mAddTV.setTextColor(mActionBarBtnColor)
        ActionBarUtil.setupActionBar(
            context,
            null,
            true,
            null,
            user?.organizationId ?: 0
        )
        ActionBarUtil.setHeaderBackground(
            context,
            mHeaderLayoutContainer,
            null,
            user?.organizationId ?: 0
        )

        mScreenTitle.setTextColor(
            ActionBarUtil.getActionBarColor(
                context,
                null,
                user?.organizationId ?: 0
            )
        )
        // The back arrow drawable is tinted so it matches the title colour set just above.
        val cancelIVDrawable =
            AppCompatResources.getDrawable(requireContext(), R.drawable.back_arrow)
        mCancelIV.setImageDrawable(
            DrawableUtil.tintDrawable(
                cancelIVDrawable,
                ActionBarUtil.getActionBarColor(
                    context,
                    null,
                    user?.organizationId ?: 0
                )
            )
        )
    }

    @OnClick(R.id.iv_back)
    fun onClickCancelButton() {
        listener?.closeActivity()
    }

    /**
     * Hands the selection back only when the adapter reports allSelected as true. Otherwise the
     * tap does nothing and gives no feedback.
     */
    fun submitSelectedSkills() {
        if (adapter?.allSelected == true) {
            listener?.onSkillsSelected(adapter?.selectedTopics)
        }
    }

    /**
     * Reaches into the SearchView's internal child views by their appcompat ids to restyle them.
     * It caps typed input at 50 characters and makes the close button reset the screen.
     * setupSearchListener runs even when context is null.
     */
    private fun customizeSearchView() {
        val searchViewLL = mSearchView as ViewGroup
        context?.let { ctx ->
            val searchEditText =
                searchViewLL.findViewById<View>(R.id.search_src_text) as? AutoCompleteTextView
            searchEditText?.setHintTextColor(mTextPrimaryColor)
            searchEditText?.setTextColor(mTextPrimaryColor)
            searchEditText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
            val searchIcon = searchViewLL.findViewById<ImageView>(R.id.search_mag_icon)
            searchIcon?.setColorFilter(mTextPrimaryColor, PorterDuff.Mode.SRC_ATOP)
            val searchView = mSearchView.findViewById<View>(R.id.search_plate)
            searchView.setBackgroundColor(mTransparentColor)
            val searchClose = searchViewLL.findViewById<ImageView>(R.id.search_close_btn)
            searchClose?.setColorFilter(mTextPrimaryColor, PorterDuff.Mode.SRC_ATOP)
            // Clearing with submit=false avoids firing a search for the empty text. It also hides
            // the keyboard and returns to the initial hint state.
            searchClose.setOnClickListener {
                mSearchView.setQuery("", false)
                SystemUtil.hideSearchViewKeyboard(ctx, mSearchView)
                showInitialViews()
            }
        }
        setupSearchListener()
    }

    private fun injectDependencies() {
        val addSkillComponents = getComponent(AddSkillComponents::class.java)
        addSkillComponents.inject(this)
    }

    /**
     * The order matters. Injection must come before attachView because the presenter is lateinit.
     * The adapter must exist before customizeSearchView and showInitialViews, which both set
     * adapter.topics. Chips for preselected topics are built last.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        mAddSkillPresenter.attachView(this)
        adapter = AddSkillSelectionAdapter(
            context,
            maxSkills,
            adapterListener,
            source,
            organizationColor
        )
        mRvSearchResult.layoutManager = LinearLayoutManager(context)
        mRvSearchResult.adapter = adapter
        topics = ArrayList()
        customizeSearchView()
        showInitialViews()
        mLottieNoResultFound.setAnimation(R.raw.onboarding_v2_no_results)
        // A repeat count of -1 makes the Lottie animation loop indefinitely.
        mLottieNoResultFound.repeatCount = -1
        mLottieNoResultFound.playAnimation()

        // Recreates one chip per preselected topic and skips null entries. With nothing
        // preselected, the chip area starts hidden.
        if (isNotEmpty(selectedTopics)) {
            selectedTopics?.forEach {
                it?.let { topic ->
                    addChip(topic.topicLabel, topic.topicId)
                }
            }
        } else {
            hideSelectedItemsView()
        }
    }

    /**
     * Collapses the chip row and its scroll container. Any failure is only logged, and only when
     * EdDataConstant.enableFlag is set.
     */
    private fun hideSelectedItemsView() {
        try {
            mChipViewItem.visibility = View.GONE
            mChipViewItem.visibility = View.GONE
            mMaxHeightChipGroupChannelSkillItems.visibility = View.GONE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in hideSelectedItemsView ==>> " + e.message)
        }
    }

    private fun showSelectedItemsView() {
        try {
            mChipViewItem.visibility = View.VISIBLE
            mChipViewItem.visibility = View.VISIBLE
            mMaxHeightChipGroupChannelSkillItems.visibility = View.VISIBLE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in showSelectedItemsView ==>> " + e.message)
        }
    }

    /**
     * The presenter is injected only in onActivityCreated, so isInitialized guards against views
     * destroyed before that ran. Errors from unsubscribe or unbind are swallowed and optionally
     * logged.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            if (this::mAddSkillPresenter.isInitialized) {
                mAddSkillPresenter.unsubscribe()
            }
            unbinder?.unbind()
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onDestroyView ==>> " + e.message)
        }
    }

    // Flags search results that are already among the selected topics
    private fun markSelectedTopics(topics: MutableList<Topic>): MutableList<Topic> {
        // Example: with results [A, b] and selected [B], the id "b" matches "B" because the
        // comparison ignores case, so that result gets selected = true. The same list is mutated
        // and returned, and it is left untouched when either list is empty.
        if (isNotEmpty(topics) && isNotEmpty(selectedTopics)) {
            var index = -1
            topics.forEach { topic ->
                index += 1
                selectedTopics?.forEach { expertise ->
                    if (topic.topicId.equals(expertise?.topicId, ignoreCase = true)) {
                        topic.selected = true
                        topics[index] = topic
                        return@forEach
                    }
                }
            }
        }
        return topics
    }

    /**
     * Clears the old results and hides every state view while the request is in flight. showSkills
     * then decides what to show.
     */
    private fun searchTopics(query: String) {
        hideResultViews()
        lastQuery = query
        mAddSkillPresenter.searchSkills(searchEndpoint, query, locale, null)
    }

    private fun setupSearchListener() {
        try {
            if (isNotNull(mSearchView)) {
                mSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    // Only submitted queries trigger a search. Returning false leaves the
                    // SearchView's own submit handling in place.
                    override fun onQueryTextSubmit(query: String): Boolean {
                        searchTopics(query)
                        return false
                    }

                    // Typing alone never searches, because text changes are ignored.
                    override fun onQueryTextChange(newText: String): Boolean {
                        return false
                    }
                })
            }
        } catch (e: java.lang.Exception) {
            Timber.e("Exception Caught ==>> %s", e.message)
        }
    }

    override fun showErrorMessage() {
    }

    /**
     * An empty list shows the no-result state. A null list changes nothing, so the views hidden by
     * searchTopics stay hidden.
     */
    override fun showSkills(skillList: List<Topic>?) {
        skillList?.let {
            if (skillList.isEmpty()) {
                showNoResults()
            } else {
                showResults(skillList)
            }
        }
    }

    private fun showNoResults() {
        mRvSearchResult.visibility = View.GONE
        mTvSearchViewHint.visibility = View.GONE
        mTvSearchViewSecondaryHint.visibility = View.GONE
        mLottieNoResultFound.visibility = View.VISIBLE
        mTvSearchNoResultMessage.visibility = View.VISIBLE
        // The format string receives lastQuery, which is the most recently submitted text.
        mTvSearchNoResultMessage.text = String.format(mStringNoSearchResult, lastQuery)
    }


    private fun hideResultViews() {
        adapter?.topics = null
        mRvSearchResult.visibility = View.GONE
        mTvSearchViewHint.visibility = View.GONE
        mTvSearchViewSecondaryHint.visibility = View.GONE
        mLottieNoResultFound.visibility = View.GONE
        mTvSearchNoResultMessage.visibility = View.GONE
    }

    /**
     * Resets to the pre-search state with no adapter rows. The secondary hint is only re-shown
     * outside the channel flow, matching onCreateView.
     */
    private fun showInitialViews() {
        adapter?.topics = null
        mRvSearchResult.visibility = View.GONE
        mTvSearchViewHint.visibility = View.VISIBLE
        if (source != "create_channel_screen") {
            mTvSearchViewSecondaryHint.visibility = View.VISIBLE
        }
        mLottieNoResultFound.visibility = View.GONE
        mTvSearchNoResultMessage.visibility = View.GONE
    }

    /**
     * Marks results that are already selected before giving them to the adapter, so earlier picks
     * show as selected in new searches.
     */
    private fun showResults(topics: List<Topic>) {
        adapter?.topics = markSelectedTopics(topics as MutableList<Topic>)
        mRvSearchResult.visibility = View.VISIBLE
        mTvSearchViewHint.visibility = View.GONE
        mTvSearchViewSecondaryHint.visibility = View.GONE
        mLottieNoResultFound.visibility = View.GONE
        mTvSearchNoResultMessage.visibility = View.GONE
    }

    companion object {
        @JvmStatic
        fun newInstance(): AddSkillFragment {
            return AddSkillFragment()
        }
    }

    /**
     * Reports whether a chip already exists for this topicId, so addChip can skip duplicates. An
     * empty map yields false.
     */
    private fun containsChip(id: String): Boolean {
        val chipMap = this.chipMap
        if (isNotEmpty(chipMap)) {
            for (key in chipMap.keys) {
                if (id == key) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * A second call with the same chipId does nothing. Each new chip is recorded in chipMap under
     * its id, so later removals can find it.
     */
    private fun addChip(chipName: String, chipId: String) {
        if (!containsChip(chipId)) {
            showSelectedItemsView()
            val chip = Chip(mChipViewItem.context)
            chip.text = chipName ?: chipId
            chip.isClickable = true
            chip.isCheckable = false
            context?.let {
                chip.chipBackgroundColor = CompatUtils.createColorStateList(
                    mThemeDefaultSecondaryColor,
                    mThemeDefaultSecondaryColor
                )
                chip.setTextColor(
                    CompatUtils.createColorStateList(
                        mTextPrimaryColor,
                        mTextPrimaryColor
                    )
                )
                chip.chipStrokeColor = CompatUtils.createColorStateList(mBorderColor, mBorderColor)
                chip.isChipIconVisible = false
            }
            chip.chipStrokeWidth = 1f
            chip.isChecked = true
            chip.setCloseIconResource(R.drawable.ic_search_close)
            chip.closeIconTint = CompatUtils.createColorStateList(mWhiteColor, mTextPrimaryColor)
            chip.isCloseIconEnabled = true
            // Removal goes through the current results when any are shown, otherwise through the
            // adapter's selected list. In both cases the chip and its map entry are then dropped,
            // and adapter.selectAll runs last.
            chip.setOnCloseIconClickListener {
                // Unselect the matching topic in the current results, or drop it from the selection
                if (isNotEmpty(adapter?.topics)) {
                    val topic: Topic? = adapter?.topics?.firstOrNull { chipId == it.topicId }
                    if (isNotNull(topic)) {
                        adapter?.deselect(topic)
                    }
                } else {
                    val topic: Topic? = adapter?.selectedTopics?.firstOrNull { chipId == it?.topicId }
                    adapter?.removeSelected(topic)
                }
                mChipViewItem.removeView(chip)
                chipMap.remove(chipId)
                adapter?.selectAll()
            }
            mChipViewItem.addView(chip)
            chipMap[chipId] = chip
        }
    }

    /**
     * A null chip leaves the row untouched but still refreshes visibility. Once chipMap is empty
     * the whole chip area is hidden.
     */
    private fun removeChip(chip: Chip?, chipId: String) {
        if (chip != null) {
            mChipViewItem.removeView(chip)
            chipMap.remove(chipId)
        }
        if (chipMap.size <= 0) {
            hideSelectedItemsView()
        } else {
            showSelectedItemsView()
        }
    }

    /**
     * Fills maxSkills into the limit message, so the user sees the current cap.
     */
    private fun showMaxLimitMessage() {
        showMessageToast(String.format(mStringSkillMaxLimitMessage, maxSkills))
    }
}
