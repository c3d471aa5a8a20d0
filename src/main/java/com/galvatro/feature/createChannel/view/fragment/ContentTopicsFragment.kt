/*
 * Lets the user pick topics from a taxonomy tree and shows the picked topics as removable chips
 * above a result list. onCreate reads the user, organization, screen name and already-chosen
 * topics from the host activity. onCreateView binds the views and sets screen-specific hints.
 * onActivityCreated injects the presenter, wires the adapter, restores chips for the chosen topics
 * and calls getTaxonomyTree. The showSelectedTopics view callback sets each topic's level from its
 * dotted path, marks topics already chosen and hands them to the adapter. Chips and adapter
 * selection are kept in step through adapterListener and each chip's close icon, with chipMap
 * keyed by topic id as the shared record, and submitSelectedSkills reports the adapter's selection
 * to the host only when the adapter is dirty.
 */
package com.galvatro.feature.createChannel.view.fragment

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
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.TaxonomyTopics
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.channelV2.CreateChannelView
import com.galvatro.feature.channelV2.presenter.CreateChannelV2Presenter
import com.galvatro.feature.createChannel.di.components.CreateChannelComponent
import com.galvatro.feature.createChannel.view.activity.ContentTopicsActivity
import com.galvatro.feature.createChannel.view.adapter.ContentTopicsListAdapter
import com.galvatro.util.ActionBarUtil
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
import timber.log.Timber

class ContentTopicsFragment : LoadDataFragment(), CreateChannelView {
    // region Bound resources
    @BindColor(R.color.text_primary_v2)
    @JvmField var mTextPrimaryColor: Int = 0
    @BindColor(R.color.border_color)
    @JvmField var mBorderColor: Int = 0

    @BindString(R.string.find_your_skill)
    internal lateinit var mAddSkillInitialMessage: String
    @BindString(R.string.search_topic_initial_message)
    internal lateinit var mAddTopicInitialMessage: String
    @BindString(R.string.onBoarding_v2_search_hint_primary)
    internal lateinit var mStringSearchHint: String
    @BindString(R.string.onBoarding_v2_no_search_result_found)
    internal lateinit var mStringNoSearchResult: String
    @BindString(R.string.onBoarding_v2_search_title)
    internal lateinit var mStringSearchTitle: String
    @BindString(R.string.onBoarding_v2_skills)
    internal lateinit var mStringSkills: String
    @BindString(R.string.onBoarding_v2_your_skills)
    internal lateinit var mStringYourSkills: String
    @BindString(R.string.skill_already_added)
    internal lateinit var mSkillsAlreadyAddedMsg: String
    @BindString(R.string.exception_message_no_connection)
    internal lateinit var mStringNoInternet: String
    @BindString(R.string.skill_max_limit)
    internal lateinit var mStringSkillMaxLimitMessage: String
    @BindColor(R.color.themeDefaultSecondaryColor)
    @JvmField
    var mThemeDefaultSecondaryColor: Int = 0
    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0
    @BindColor(R.color.black_shade_alpha_00)
    @JvmField var mTransparentColor: Int = 0
    // endregion
    // ------------ Layout Views -------------------
    @BindView(R.id.sv_addSkillFragment_searchSkill)
    lateinit var mSearchView: SearchView
    @BindView(R.id.rv_addSkillFragment_skillItems)
    lateinit var mRvSearchResult: RecyclerView
    @BindView(R.id.cg_addSkillFragment_chipItems)
    lateinit var mChipViewItem: ChipGroup
    @BindView(R.id.tv_addSkillFragment_searchNoResultMessage)
    lateinit var mTvSearchNoResultMessage: AppCompatTextView
    @BindView(R.id.tv_addSkillFragment_searchHint)
    lateinit var mTvSearchViewHint: AppCompatTextView
    @BindView(R.id.tv_addSkillFragment_searchHintSecondary)
    lateinit var mTvSearchViewSecondaryHint: AppCompatTextView
    @BindView(R.id.lottie_addSkillFragment_searchNoResult)
    lateinit var mLottieNoResultFound: LottieAnimationView
    @BindView(R.id.max_height_chipGroup_channel_skill_items)
    lateinit var mMaxHeightChipGroupChannelSkillItems: MaxHeightScrollView
    @BindString(R.string.search_label_search)
    lateinit var mSearchLabel: String
    @BindString(R.string.search_skills)
    lateinit var mSearchSkills: String
    @Inject
    lateinit var mCreateChannelV2Presenter: CreateChannelV2Presenter
    private var unbinder: Unbinder? = null
    private var context: Context? = null
    private var adapter: ContentTopicsListAdapter? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManagerService: SessionManagerService? = null
    private var listener: AddSkillFragmentListener? = null
    private var accentColor: Int = 0
    private var textColor: Int = 0
    private var searchResults: ArrayList<Topic>? = null
    /**
     * Topics chosen before this screen opened, taken from the host in onCreate and non-null after
     * it, since a null from the host becomes an empty list. Used to restore chips, to pre-mark
     * fetched taxonomy topics and as the adapter's getSelectedTopics answer.
     */
    private var initialTopics: ArrayList<Topic>? = null
    /**
     * Selection cap passed to the adapter and formatted into the limit message by
     * showMaxLimitMessage.
     */
    private var maxSkillCount = 50
    private var searchEndpoint: String? = null
    private var locale: String = ""
    private var screenName: String? = null
    /**
     * Maps a topic id to its chip in mChipViewItem, and a key is present exactly while that chip
     * is in the group. addChip uses it to skip duplicates, deselection uses it to find the chip,
     * and its size decides whether the chip area is visible.
     */
    private var chipMap: HashMap<String, Chip> = HashMap()

    /**
     * Runs after onCreate and onCreateView, so context, screenName, accentColor and the bound
     * views are ready. Injection happens here, which is why onDestroyView checks that the
     * presenter is initialized before using it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        mCreateChannelV2Presenter.view = this
        // Created before hideAllSearchViews runs, so that method's setSkills(null) reaches the
        // adapter instead of being skipped by the safe call.
        adapter = ContentTopicsListAdapter(context, maxSkillCount, adapterListener, screenName, accentColor)
        mRvSearchResult.setLayoutManager(LinearLayoutManager(context))
        mRvSearchResult.setAdapter(adapter)
        searchResults = ArrayList()
        customizeSearchView()
        hideAllSearchViews()
        mLottieNoResultFound.setAnimation(R.raw.onboarding_v2_no_results)
        // A repeat count of -1 makes Lottie loop the animation indefinitely.
        mLottieNoResultFound.setRepeatCount(-1)
        mLottieNoResultFound.playAnimation()
        // Rebuilds chips for topics chosen earlier. Topics without a label get no chip here, while
        // onTopicSelected would fall back to the id. With no earlier topics the chip area starts
        // hidden.
        if (isNotEmpty(initialTopics)) {
            if (initialTopics != null) {
                for (topic in initialTopics!!) {
                    if (null != topic) {
                        val label: String? = topic.label
                        if (null != label) {
                            addChip(label, topic.topicId)
                        }
                    }
                }
            }
        } else {
            hideSelectedItemsView()
        }

        // Called last, once the adapter, search view and chips exist, with the fixed language code
        // "en".
        mCreateChannelV2Presenter.getTaxonomyTree("en")
    }

    // Interface that serves as bridge to connect activity and fragment and expose some methods.
    interface AddSkillFragmentListener {
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManager(): SessionManagerService?
        val screenName: String?
        fun onSkillsSelected(selectedSkillList: ArrayList<Topic>?)
        /**
         * Read in onCreate, where a null result is replaced by an empty list.
         */
        fun getInitialSkills(): ArrayList<Topic>?
    }

    /**
     * Use cases are disposed only if injection ran; the lateinit check avoids an
     * UninitializedPropertyAccessException when the view is torn down before onActivityCreated.
     * Any failure here, unbinding included, is swallowed and logged only when
     * EdDataConstant.enableFlag is set.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            if (this::mCreateChannelV2Presenter.isInitialized)
                mCreateChannelV2Presenter.disposeUseCases()
            unbinder?.unbind()
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onDestroyView ==>> ${e.message}")
        }
    }

    /**
     * Hides the chip group together with its height-capped scroll container. It runs when chipMap
     * becomes empty or when no topics were chosen at start.
     */
    private fun hideSelectedItemsView() {
        try {
            mChipViewItem.setVisibility(View.GONE)
            mChipViewItem.setVisibility(View.GONE)
            mMaxHeightChipGroupChannelSkillItems.setVisibility(View.GONE)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in hideSelectedItemsView ==>> ${e.message}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity serves both as context and as listener.
        context = activity
        // The fragment must be hosted by ContentTopicsActivity; any other host makes this cast
        // throw ClassCastException.
        val listener: com.galvatro.feature.createChannel.view.fragment.ContentTopicsFragment.AddSkillFragmentListener = activity as ContentTopicsActivity
        this.listener = listener
        user = listener.getUser()
        organization = listener.getOrganization()
        sessionManagerService = listener.getSessionManager()
        screenName = listener.screenName
        initialTopics = if (isNotNull(listener.getInitialSkills())) listener.getInitialSkills() else ArrayList()
        // With no organization, id 0 is used to look up the primary color. Color.parseColor throws
        // IllegalArgumentException if the returned string is not a color it can parse.
        accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, if (organization != null) organization!!.id else 0))
        // Black text on a light accent, white text on a dark one.
        textColor = if (ActionBarUtil.isLightColor(accentColor)) Color.BLACK else Color.WHITE
    }

    private fun injectDependencies() {
        getComponent(CreateChannelComponent::class.java).injectContentTopicsFragment(this)
    }

    /**
     * Adapter callbacks: selecting a row adds a chip and deselecting one removes it, which keeps
     * the chip row in step with row selection.
     */
    private val adapterListener = object : ContentTopicsListAdapter.AdapterListener {
        override fun onTopicSelected(topic: Topic?) {
            if (null != topic)
                addChip(topic.label, topic.topicId)
        }

        override fun onTopicDeselected(topic: Topic?) {
            if (null != topic) {
                // A topic with no chip yields null here. removeChip then leaves chipMap alone but
                // still re-evaluates the chip area's visibility.
                val chip: Chip? = chipMap[topic.topicId]
                removeChip(chip, topic.topicId)
            }
        }

        override fun onLimitReached() {
            showMaxLimitMessage()
        }

        override fun onTopicAlreadySelected() {
            showMessage(mSkillsAlreadyAddedMsg)
        }

        // Hands the adapter the same list object held in initialTopics, not a copy.
        override fun getSelectedTopics(): ArrayList<Topic>? {
            return initialTopics
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_content_topics, container, false)
        unbinder = ButterKnife.bind(this, view)
        // Reads the topic search endpoint from the properties file named by
        // EdDomainUtility.getPropertiesFileName.
        searchEndpoint = EdDomainUtility.loadProperties(context, EdDomainUtility.getPropertiesFileName(context)).get("search.topics.api.endpoint.key") as String?
        locale = TranslationUtil.getCurrentLanguage(context)
        // Kotlin's String?.equals treats a null screenName as unequal, so a missing screen name
        // gets the skill texts. Only the create-channel screen hides the secondary hint.
        if (screenName.equals("create_channel_screen")) {
            mTvSearchViewHint.setText(mAddTopicInitialMessage)
            mTvSearchViewSecondaryHint.setVisibility(View.GONE)
            mSearchView.setQueryHint(mSearchLabel)
        } else {
            mTvSearchViewHint.setText(mAddSkillInitialMessage)
            mSearchView.setQueryHint(mSearchSkills)
        }

        return view
    }

    /**
     * Gives the same result as chipMap.containsKey(id): a linear scan over the keys that returns
     * false for an empty map.
     */
    private fun isChipSelected(id: String): Boolean {
        val chips = chipMap
        if (isNotEmpty(chips)) {
            for (key: String? in chips.keys) {
                if (id == key)
                    return true
            }
        }
        return false
    }

    /**
     * The chip view and its map entry are removed together. The visibility check runs even for a
     * null chip; for example, removing the only chip leaves size 0 and calls
     * hideSelectedItemsView.
     */
    private fun removeChip(chip: Chip?, chipId: String) {
        if (null != chip) {
            mChipViewItem.removeView(chip)
            chipMap.remove(chipId)
        }
        if (chipMap.size <= 0) {
            hideSelectedItemsView()
        } else {
            showSelectedItemsView()
        }
    }

    @Suppress("DEPRECATION")
    private fun addChip(chipName: String?, chipId: String) {
        // Duplicate ids are ignored, so selecting a topic that already has a chip adds nothing.
        // The chip area is made visible before the chip is added.
        if (!isChipSelected(chipId)) {
            showSelectedItemsView()
            val chip = Chip(mChipViewItem.context)
            // Falls back to the topic id when there is no label.
            chip.text = if (null == chipName) chipId else chipName
            chip.isClickable = true
            chip.isCheckable = false
            // Colors are applied only while a context is attached; otherwise the chip keeps its
            // default styling.
            if (null != context) {
                chip.setChipBackgroundColor(CompatUtils.createColorStateList(mThemeDefaultSecondaryColor, mThemeDefaultSecondaryColor))
                chip.setTextColor(CompatUtils.createColorStateList(mTextPrimaryColor, mTextPrimaryColor))
                chip.chipStrokeColor = CompatUtils.createColorStateList(mBorderColor, mBorderColor)
                chip.isChipIconVisible = false
            }
            chip.chipStrokeWidth = (1f)
            chip.isChecked = (true)
            chip.setCloseIconResource(R.drawable.ic_search_close)
            chip.closeIconTint = CompatUtils.createColorStateList(mWhiteColor, mTextPrimaryColor)
            chip.isCloseIconEnabled = (true)
            // Closing a chip first removes and deselects the topic by id in the adapter, then
            // removes the chip, then marks the adapter dirty so submitSelectedSkills will report
            // the change to the host.
            chip.setOnCloseIconClickListener {
                adapter?.removeSkillById(chipId)
                adapter?.deselectTopic(chipId)
                removeChip(chip, chipId)
                adapter?.markDirty()
            }
            mChipViewItem.addView(chip)
            chipMap[chipId] = chip
        }
    }

    @Suppress("DEPRECATION")
    private fun customizeSearchView() {
        val searchViewroot = mSearchView

        context?.let { context ->
            val searchAutoComplete = searchViewroot.findViewById<View>(R.id.search_src_text) as? AutoCompleteTextView
            searchAutoComplete?.setHintTextColor(mTextPrimaryColor)
            searchAutoComplete?.setTextColor(mTextPrimaryColor)
            // Caps typed queries at 50 characters.
            searchAutoComplete?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))

            val searchIcon = searchViewroot.findViewById<ImageView>(R.id.search_mag_icon)
            searchIcon?.setColorFilter(mTextPrimaryColor, PorterDuff.Mode.SRC_ATOP)

            val searchPlate = mSearchView.findViewById<View>(R.id.search_plate)
            // Replaces the plate's default background with the transparent bound color.
            searchPlate.setBackgroundColor(mTransparentColor)

            val searchCloseIcon = searchViewroot.findViewById<ImageView>(R.id.search_close_btn)
            searchCloseIcon?.setColorFilter(mTextPrimaryColor, PorterDuff.Mode.SRC_ATOP)
            // Passing submit=false clears the text without submitting a query; the keyboard is
            // then hidden and all result and hint views are cleared.
            searchCloseIcon.setOnClickListener {
                mSearchView.setQuery("", false)
                SystemUtil.hideSearchViewKeyboard(context, mSearchView)
                hideAllSearchViews()
            }
        }
        // The query listener is installed even when no context is attached.
        setupSearchListener()
    }

    private fun showNoResult() {
        mLottieNoResultFound.setVisibility(View.VISIBLE)
        mTvSearchViewHint.setVisibility(View.GONE)
        mTvSearchViewSecondaryHint.setVisibility(View.GONE)
        mRvSearchResult.setVisibility(View.GONE)
        mTvSearchNoResultMessage.setVisibility(View.VISIBLE)
        mTvSearchNoResultMessage.text = String.format(mStringNoSearchResult, lastQuery)
    }

    /**
     * Public entry point. It forwards the adapter's selection only when the adapter is dirty, so
     * an untouched selection produces no callback to the host.
     */
    fun submitSelectedSkills() {
        if (null != adapter && adapter!!.isDirty()) {
            listener?.onSkillsSelected(adapter?.selectedTopics)
        }
    }

    /**
     * Performs the same steps as hideAllSearchViews; applyQuery calls it for each submitted query.
     */
    private fun resetSearchState() {
        adapter?.setSkills(null)
        mRvSearchResult.setVisibility(View.GONE)
        mTvSearchViewHint.setVisibility(View.GONE)
        mTvSearchViewSecondaryHint.setVisibility(View.GONE)
        mLottieNoResultFound.setVisibility(View.GONE)
        mTvSearchNoResultMessage.setVisibility(View.GONE)
    }

    /**
     * Passes null to the adapter's setSkills and hides the result list, both hints, the animation
     * and the no-result message, leaving the search box and chip area. Used at start and when the
     * close button clears the query.
     */
    private fun hideAllSearchViews() {
        adapter?.setSkills(null)
        mRvSearchResult.setVisibility(View.GONE)
        mTvSearchViewHint.setVisibility(View.GONE)
        mTvSearchViewSecondaryHint.setVisibility(View.GONE)
        mLottieNoResultFound.setVisibility(View.GONE)
        mTvSearchNoResultMessage.setVisibility(View.GONE)
    }

    @Suppress("DEPRECATION")
    private fun setupSearchListener() {
        try {
            if (isNotNull(mSearchView)) {
                // Returning false from both callbacks tells SearchView the listener did not handle
                // the event, so its default handling for submit and text changes still runs.
                val listener = object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        applyQuery(query)
                        return false
                    }

                    override fun onQueryTextChange(newText: String?): Boolean {
                        return false
                    }
                }
                mSearchView.setOnQueryTextListener(listener)
            }
        } catch (e: Exception) {
            Timber.e("Exception Caught ==>> %s", e.message)
        }
    }

    private var lastQuery: String? = null

    /**
     * A submitted query clears the results and status views and is kept in lastQuery.
     */
    private fun applyQuery(query: String?) {
        resetSearchState()
        lastQuery = query
    }

    private fun markSelectedTopics(fetchedTopics: MutableList<Topic>): MutableList<Topic> {
        var i: Int = -1
        if (isNotEmpty(fetchedTopics) && isNotEmpty(initialTopics)) {
            for (topic: Topic in fetchedTopics) {
                i++
                if (null != initialTopics) {
                    for (initialTopic: Topic? in initialTopics!!) {
                        if (topic.topicId.equals(initialTopic?.topicId, true)) {
                            topic.selected = true
                            fetchedTopics[i] = topic
                            break
                        }
                    }
                }
            }
        }
        return fetchedTopics
    }

    /**
     * Copies the non-null top-level topics into a new list and flags those whose id matches an
     * initial topic's topicId, ignoring case. Child topics in data are not checked, and no flag is
     * ever cleared. Returns an empty list when either fetchedTopics or initialTopics is empty.
     * Example: fetched ids [A, B] with one initial topicId "b" gives [A, B] with B selected.
     */
    private fun markSelectedTaxonomy(fetchedTopics: List<TaxonomyTopics>): ArrayList<TaxonomyTopics> {
        val taxonomyTopics = ArrayList<TaxonomyTopics>()
        var i: Int = -1
        if (isNotEmpty(fetchedTopics) && isNotEmpty(initialTopics)) {
            for (topic: TaxonomyTopics? in fetchedTopics) {
                if (topic == null)
                    continue
                taxonomyTopics.add(topic)
                i++
                if (null != initialTopics) {
                    for (initialTopic: Topic? in initialTopics!!) {
                        if (topic.id.equals(initialTopic?.topicId, true)) {
                            topic.selected = true
                            taxonomyTopics.get(i).selected = true
                            fetchedTopics[i]?.selected = true
                            break
                        }
                    }
                }
            }
        }
        return taxonomyTopics
    }

    /**
     * When marking returns an empty list, because there are no initial topics or nothing was
     * fetched, the unmarked input goes to the adapter instead. Either way the result list is shown
     * and the hints, animation and no-result message are hidden.
     */
    private fun showSearchResults(taxonomyTopics: ArrayList<TaxonomyTopics>) {
        val tempTopics: ArrayList<TaxonomyTopics> = markSelectedTaxonomy(taxonomyTopics)
        if (tempTopics != null && tempTopics!!.size > 0) {
            adapter?.setSkills(tempTopics)
        } else {
            adapter?.setSkills(taxonomyTopics)
        }
        mRvSearchResult.setVisibility(View.VISIBLE)
        mTvSearchViewHint.setVisibility(View.GONE)
        mTvSearchViewSecondaryHint.setVisibility(View.GONE)

        mLottieNoResultFound.setVisibility(View.GONE)
        mTvSearchNoResultMessage.setVisibility(View.GONE)
    }

    @Suppress("DEPRECATION")
    private fun showSelectedItemsView() {
        try {
            mChipViewItem.setVisibility(View.VISIBLE)
            mChipViewItem.setVisibility(View.VISIBLE)
            mMaxHeightChipGroupChannelSkillItems.setVisibility(View.VISIBLE)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in showSelectedItemsView ==>> ${e.message}")
        }
    }

    private fun showMaxLimitMessage() {
        // The limit string is formatted with the current maxSkillCount, for example 50.
        val message: String = String.format(mStringSkillMaxLimitMessage, maxSkillCount)
        showMessage(message)
    }

    // Sets each topic's level from the number of dots in its path, recursing into child topics.
    @Suppress("UNCHECKED_CAST")
    private fun setTaxonomyLevels(taxonomyTopics: List<TaxonomyTopics>?): ArrayList<TaxonomyTopics> {

        if (taxonomyTopics == null || !isNotEmpty(taxonomyTopics))
            // A null or empty list gives a new empty list.
            return ArrayList()

        for (topic: TaxonomyTopics? in taxonomyTopics) {
            if (null == topic)
                continue
            // The level is one more than the number of dots in the path: "a.b.c" has two dots and
            // gets level 3, and a path with no dots gets level 1.
            topic.modelLevel = countChar(topic.path, '.') + 1

            if (isNotEmpty(topic.data)) {
                // Children are updated in place, so the recursive call's return value is not
                // needed.
                setTaxonomyLevels(topic.data)
            }
        }
        // Returns the list that was passed in, now with levels set.
        return taxonomyTopics as ArrayList<TaxonomyTopics>
    }

    /**
     * Counts occurrences of c in s. An empty string returns 0 because the length check keeps the
     * do-while from reading s[0].
     */
    fun countChar(s: String, c: Char): Int {
        var count = 0
        var i = 0
        val len = s.length
        if (len > 0) {
            do {
                if (s[i] == c)
                    count++
            } while (i++ + 1 < len)
        }
        return count
    }

    /**
     * View callback that receives a taxonomy list. Levels are set first, and showSearchResults
     * then does the selection marking and display. A null list becomes an empty one, and the
     * result list is still shown.
     */
    override fun showSelectedTopics(taxonomyTopics: List<TaxonomyTopics>?) {
        mRvSearchResult.setVisibility(View.VISIBLE)
        showSearchResults(setTaxonomyLevels(taxonomyTopics))
    }

    companion object {
        @JvmStatic
        fun newInstance(): ContentTopicsFragment {
            return ContentTopicsFragment()
        }
    }
}
