package com.galvatro.feature.channelDetail.view.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import butterknife.BindColor
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelCard
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.SmartSearchItem
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment
import com.galvatro.feature.channelDetail.ChannelDetailView
import com.galvatro.feature.channelDetail.di.components.ChannelDetailComponent
import com.galvatro.feature.searchV3.view.adapter.SearchV3BottomSheetDialogListener
import com.galvatro.feature.searchV3.view.adapter.SearchV3BottomSheetTabDialogue
import com.galvatro.feature.searchV3.view.adapter.SearchV3MenuFiltersAdapter
import com.galvatro.util.CompatUtils
import com.galvatro.util.DataUtils
import com.galvatro.util.HtmlUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.hasEntries
import com.galvatro.util.kotlinExtensions.hasItems
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import java.util.Date
import timber.log.Timber

@SuppressLint("NonConstantResourceId")
class ChannelDetailFragment : BaseFragment(), ChannelDetailView {
    private var contentType: String? = null

    private var searchMenuItem: MenuItem? = null
    private var endDate: Date? = null
    private var currentUser: User? = null
    private var authors: ArrayList<User> = ArrayList()
    private var contributors: ArrayList<User> = ArrayList()
    private var curators: ArrayList<User> = ArrayList()
    private var organization: Organization? = null
    private var channel: Channel? = null
    private var context: Context? = null
    private var isContentLocked = false
    private var adapterPosition: Int? = null
    private var listener: ChannelDetailFragmentListener? = null
    private var isVideoLive = false
    private var channelCards: List<ChannelCard>? = ArrayList()
    private var pageSize = 10
    private var chipsById = HashMap<String, Chip>()
    /**
     * Negative ids mark the special chips that the click handler in addChip dispatches on. They
     * stay clear of -1, which is View.NO_ID, and of the positive ids used for topics.
     */
    private var curatorChipId = -2
    private var allFilterId = -3
    private var clearFilterId = -4
    private var pendingPosition = -5

    // Topic chips stop being added once the running chip counter reaches this value
    private val maxVisibleTopics: Int
    private var tabFilters: List<SearchV3Filter> = ArrayList<SearchV3Filter>()
    private var filtersAdapter: SearchV3MenuFiltersAdapter? = null
    private var filterBottomSheet: SearchV3BottomSheetTabDialogue? = null
    private var filterListPending = false
    private var contentTabIndex = 0
    private var searchQuery: String? = null

    private val mHorizontalFilterBottomSheetDialogListener: SearchV3BottomSheetDialogListener
    private var selectedFilterValues: HashMap<String, List<String>>
    private var levelFilter: SearchV3Filter
    private var durationFilters: List<SearchV3Filter>
    private var allFilterList: MutableList<SearchV3Filter>
    private var durationFilter2: SearchV3Filter
    private var allPostsFilter: SearchV3Filter
    private var durationFilters2: List<SearchV3Filter>
    private var authorFilters: List<SearchV3Filter>
    private var authorFilter: SearchV3Filter
    private var providerFilters: List<SearchV3Filter>
    private var durationFilter: SearchV3Filter
    private var typeFilters: List<SearchV3Filter>
    private var languageFilter: SearchV3Filter
    private var languageFilters: List<SearchV3Filter>
    private var selectedFilter: SearchV3Filter
    private var pricingFilters: List<SearchV3Filter>
    private var contentSourceFilter: SearchV3Filter


    @BindColor(R.color.themeDefaultSecondaryColor)
    @JvmField
    var mThemeDefaultSecondaryColor = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mSearchViewHintColor = 0

    @BindColor(R.color.border_color)
    @JvmField
    var mBorderColor = 0

    @BindColor(R.color.black_shade_alpha_00)
    @JvmField
    var mTransparentColor = 0
    private var cardAdapter2: BigCardAdapter? = null
    private var featuredApplied = false

    /**
     * Injection has to run first, because channelDetailPresenter is an injected field and
     * attachView would otherwise reach an unset presenter.
     */
    private fun injectDependencies() {
        getComponent(ChannelDetailComponent::class.java)?.injectChannelDetailFragment(this)
        channelDetailPresenter.attachView(this)
    }

    /**
     * Appends a placeholder card marked as loading. A null list is ignored, and count and label
     * are stored exactly as passed.
     */
    private fun addChannelItem(
        collectionList: MutableList<ChannelCard>?,
        label: String?,
        type: String?,
        isCustomCarousel: Boolean,
        count: Int,
        id: Int,
    ) {
        try {
            val channelCard = ChannelCard()
            channelCard.id = id
            channelCard.type = type
            channelCard.isCustomCarousel = isCustomCarousel
            channelCard.isLoading = true
            channelCard.count = count
            channelCard.label = label
            collectionList?.add(channelCard)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addChannelItemIntoCollections ==>> " + e.message)
            }
        }
    }

    private fun applySmartSearchFilters(smartSearchItem: SmartSearchItem) {
        // Each filter group is only replaced by smart-search values when the user has no selection
        // under that key, so explicit user choices are never overwritten.
        if (smartSearchItem.smartSearchFilterSource.hasItems() && !selectedFilterValues["content_source"].hasItems()) {
            // A new content source list resets the tab list and moves back to the first tab.
            allFilterList.clear()
            contentTabIndex = 0
            setSmartSearchSources(smartSearchItem.smartSearchFilterSource)
        }
        if (smartSearchItem.smartSearchFilter.hasItems() && !selectedFilterValues["type"]
                .hasItems()
        ) {
            typeFilters =
                convertSmartSearchContentFilters(smartSearchItem.smartSearchFilter)
        }
        if (smartSearchItem.smartSearchFilterLanguage.hasItems() && !selectedFilterValues["languages"].hasItems()
        ) {
            languageFilters =
                getLanguageFilters(smartSearchItem.smartSearchFilterLanguage)
        }
        if (smartSearchItem.smartSearchFilterPricing.hasItems() && !selectedFilterValues["pricing"].hasItems()
        ) {
            pricingFilters =
                convertSmartSearchPriceFilters(smartSearchItem.smartSearchFilterPricing)
        }
        if (smartSearchItem.smartSearchFilterDuration.hasItems() && !selectedFilterValues["duration"].hasItems()) {
            durationFilters2 =
                convertSmartSearchDurationFilters(smartSearchItem.smartSearchFilterDuration)
        }
        if (smartSearchItem.smartSearchFilterUserIds.hasItems() && !selectedFilterValues["authors"].hasItems()
        ) {
            authorFilters =
                convertSmartSearchFilters(smartSearchItem.smartSearchFilterUserIds)
            // Author filters only carry user ids, so the profiles for the first page are fetched
            // to display them.
            loadUserProfilesFromFilters(filterPage(0))
        }
        if (smartSearchItem.smartSearchFilterProviderName.hasItems() && !selectedFilterValues["provider"].hasItems()
        ) {
            providerFilters =
                convertSmartSearchFilters(smartSearchItem.smartSearchFilterProviderName)
        }
        durationFilters = levelFilters
    }

    private fun showResultContainers() {
        contentTabEmptyView.visibility = View.VISIBLE
        appCompactImageViewContentTabEmptyView.visibility = View.VISIBLE
        appCompactTextViewContentTabEmptyViewMessage.visibility = View.VISIBLE
    }

    /**
     * Renders the topic chips. When not clicked, it shows at most maxVisibleTopics - 1 topics plus
     * a trailing "more" chip. When clicked, it rebuilds the group with every topic and no "more"
     * chip.
     */
    private fun addTopics(clicked: Boolean) {
        try {
            if ((channel != null && channel!!.topics.hasItems())) {
                channel!!.topics = DataUtils.filterTopics(channel!!.topics)
                // A fresh map is needed after the views are cleared. Otherwise isChipAdded would
                // still find the old keys and skip re-adding every chip.
                chipsById = HashMap<String, Chip>()
                chipGroupChannelTopics.removeAllViews()
                var i = 1
                for (topic in channel!!.topics) {
                    if (topic != null) {
                        // Topic chips get ids from 1 upward, so they always take the positive-id
                        // branch in addChip.
                        addChip(i, topic.topicLabel, topic.topicId, chipGroupChannelTopics, chipsById)
                        i++
                    }
                    // The counter starts at 1 and is checked after it is incremented, so null
                    // topics do not use up a visible slot. The loop stops once maxVisibleTopics -
                    // 1 chips are added.
                    if (!clicked && i == maxVisibleTopics) {
                        break
                    }
                }
                if (chipsById.size > 0 && !clicked) {
                    var label = ""
                    // This is the count of hidden topics. For example, with maxVisibleTopics = 5
                    // and 8 topics, 4 are shown and the label reports 8 - 5 + 1 = 4. When nothing
                    // is hidden, the label stays empty.
                    if (channel!!.topics.size - maxVisibleTopics + 1 > 0) {
                        label =
                            String.format(
                                showMoreChannelTopicsLabel,
                                channel!!.topics.size - maxVisibleTopics + 1,
                            )
                    }
                    // The "more" chip is keyed by the string form of pendingPosition, so it sits
                    // in the same map as the topic ids.
                    addChip(
                        pendingPosition,
                        label,
                        pendingPosition.toString(),
                        chipGroupChannelTopics,
                        chipsById,
                    )
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addChannelTopics ==>> " + e.message)
            }
        }
    }

    private fun showEmptySearchResult() {
        try {
            tvSearchResultCount.visibility = View.GONE
            rvSearchResult.visibility = View.GONE
            // The filter bar stays visible on an empty result when filters are applied, so they
            // can still be changed from here.
            clHorizontalFilterContainer.visibility = if (hasAppliedFilters()) View.VISIBLE else View.GONE
            emptyResultContainer.visibility = View.VISIBLE
            // The message is formatted with the highlighted query and then parsed as HTML, so
            // markup inside highlightedQuery is rendered rather than shown as text.
            val text = String.format(noSearchResultFoundMessage, highlightedQuery)
            tvEmptyResultMessage.setText(HtmlUtils.fromHtml(text))
            emptyResultIcon.setAnimation(R.raw.no_search)
            emptyResultIcon.F(true)
            emptyResultIcon.H()
        } catch (e1: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showEmptySearchResultContainer ==>> " + e1.message)
            }
        }
    }

    interface ChipCallbackListener {
        fun onChipSelected(id: Int, chipName: String, chipId: String)
    }

    private fun addChip(
        id: Int,
        chipName: String,
        chipId: String,
        chipGroup: ChipGroup,
        hashmapList: HashMap<String, Chip>,
        chipCallbackListener: ChipCallbackListener? = null,
        ) {
        try {
            // Duplicate keys are ignored, so calling this again with the same chipId neither adds
            // a second chip nor replaces the existing one.
            if (!isChipAdded(chipId, hashmapList)) {
                showChipGroup(chipGroup)
                val chip = Chip(chipGroup.context)
                if (chipName == null) {
                    chip.text = chipId
                } else {
                    chip.text = chipName
                }
                chip.isClickable = false
                chip.isCheckable = false
                chip.id = id
                // Colours and click listeners are only applied while context is set. Without it,
                // the chip stays unclickable and uncheckable from the defaults set above.
                if ((context != null)) {
                    chip.chipBackgroundColor = CompatUtils.createColorStateList(
                        mThemeDefaultSecondaryColor, mThemeDefaultSecondaryColor,
                    )
                    chip.setTextColor(
                        CompatUtils.createColorStateList(
                            mSearchViewHintColor,
                            mSearchViewHintColor,
                        )
                    )
                    // Positive ids forward clicks to chipCallbackListener. If no listener is
                    // passed, clicking does nothing.
                    if (chip.id > 0) {
                        chip.isClickable = true
                        chip.chipStrokeColor = CompatUtils.createColorStateList(
                            mBorderColor, mBorderColor,
                        )
                        chip.setOnClickListener { view: View? ->
                            if ((chipCallbackListener != null)) {
                                chipCallbackListener.onChipSelected(id, chipName, chipId)
                            }
                        }
                    } else {
                        chip.isClickable = true
                        chip.chipStrokeColor = CompatUtils.createColorStateList(
                            mTransparentColor, mTransparentColor,
                        )
                        // Non-positive ids mark the member chips and the "more topics" chip
                        chip.setOnClickListener { view: View? ->
                            if (chip.id == curatorChipId) {
                                if (curators != null) {
                                    val curatorCount = String.format(
                                        mCuratorText,
                                        curators.size,
                                    )
                                    showUsersBottomSheet(
                                        curatorCount,
                                        mCuratorText, curators, 2,
                                    )
                                }
                            } else if (chip.id == allFilterId) {
                                val authorCount = String.format(
                                    collaboratorsText,
                                    authors.size,
                                )
                                showUsersBottomSheet(
                                    authorCount,
                                    collaboratorsText, authors, 3,
                                )
                            } else if (chip.id == clearFilterId) {
                                val contributorCount = String.format(
                                    trustedCollaboratorsText,
                                    contributors.size,
                                )
                                showUsersBottomSheet(
                                    contributorCount,
                                    trustedCollaboratorsText, contributors, 3,
                                )
                            } else if (chip.id == pendingPosition) {
                                addTopics(true)
                            }
                        }
                    }
                    chip.isChipIconVisible = false
                }
                chip.chipStrokeWidth = 1.0f
                chip.isChecked = false
                chip.isCloseIconEnabled = false
                chipGroup.addView(chip)
                // Records the chip under chipId so later isChipAdded calls see it.
                hashmapList[chipId] = chip
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addChip ==>> " + e.message)
            }
        }
    }

    private fun showSearchFilterContainer() {
        emptyViewContainer.visibility = View.VISIBLE
    }

    /**
     * Only curateOnly channels can be curated. That requires either being a curator, or following
     * a channel that is open.
     */
    private fun canCurate(): Boolean {
        if ((channel == null)) {
            return false
        }
        val hasFollowAccess = channel!!.isOpen
        val isCuratorOnly = channel!!.curateOnly
        return ((isCuratorOnly && channel!!.following && hasFollowAccess)
                || (isCuratorOnly && isCurator))
    }

    /**
     * Returns false for an empty map and when the lookup throws.
     */
    private fun isChipAdded(id: String, hashmapList: HashMap<String, Chip>): Boolean {
        try {
            if (hashmapList.hasEntries()) {
                for (key in hashmapList.keys) {
                    if (id == key) {
                        return true
                    }
                }
            }
        } catch (e1: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in isChipAdded ==>> " + e1.message)
            }
        }
        return false
    }

    /**
     * True when any filter holds a selection, or when contentType and searchQuery are both set.
     */
    private fun hasAppliedFilters(): Boolean {
        return languageFilter.selectCardTypeList.size > 0 || contentSourceFilter.selectCardTypeList.size > 0 || allPostsFilter.selectCardTypeList.size > 0
                || levelFilter.selectCardTypeList.size > 0
                || authorFilter.selectCardTypeList.size > 0
                || durationFilter2.selectCardTypeList.size > 0
                || durationFilter.selectCardTypeList.size > 0
                || selectedFilter.selectCardTypeList.size > 0
                || (contentType != null && searchQuery != null)
    }


    private fun showHorizontalFilterOptions(
        key: SearchV3Filter,
        searchV3Filters: List<SearchV3Filter>,
    ) {
        // The listener is attached before the dialog is shown, so selections made in it are not
        // missed.
        try {
            filterBottomSheet = SearchV3BottomSheetTabDialogue(
                context, key, searchV3Filters,
                currentUser, false, "channel_detail_screen_type",
            )
            filterBottomSheet?.setListenerAndFilter(mHorizontalFilterBottomSheetDialogListener, null)
            if (filterBottomSheet != null) {
                filterBottomSheet!!.showBottomSheetDialog()
            }

        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showHorizontalFilterOptionsBottomSheet ==>> " + e.message)
            }
        }
    }


    /**
     * Each access builds a new list, so callers can change it without affecting one another.
     */
    private val emptyFilterList: ArrayList<SearchV3Filter>
        get() {
            val filters = ArrayList<SearchV3Filter>()
            return filters
        }

    /**
     * Tabs are matched case-insensitively by contentType. A null filter counts as already added,
     * so it is never added as a tab.
     */
    private fun isFilterTabAlreadyAdded(singleFilter: SearchV3Filter): Boolean {
        try {
            if (isNotNull(singleFilter)) {
                var filter: SearchV3Filter
                for (tabFilter in tabFilters) {
                    filter = tabFilter
                    if (singleFilter.contentType.equals(filter.contentType, ignoreCase = true)) {
                        return true
                    }
                }
            } else {
                return true
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in isFilterTabAlreadyAdded ==>> " + e.message)
            }
        }
        return false
    }

    /**
     * A null list shows nothing. The listener getters read currentUser and channelName when the
     * sheet asks for them, not when the sheet is created.
     */
    private fun showMemberBottomSheet(b: ArrayList<User>?) {

        if ((b != null)) {
            try {
                val cardDetailGroupChannelBottomSheetFragment: CardDetailGroupChannelBottomSheetFragment<User> =
                    CardDetailGroupChannelBottomSheetFragment()
                val bundle = Bundle()
                bundle.putString(
                    "card_detail_bottom_sheet_type",
                    PresentationUtility.resolveRelativeUrl(mStringCuratorLabel),
                )
                cardDetailGroupChannelBottomSheetFragment.setArguments(bundle)
                cardDetailGroupChannelBottomSheetFragment.attachListener(object :
                    CardDetailGroupChannelBottomSheetFragment.CardDetailGroupChannelBottomSheetFragmentListener<User> {
                    override val user: User?
                        get() = currentUser

                    override val items: List<User>
                        get() = b

                    override val sourceScreen: String?
                        get() = channelName
                })
                cardDetailGroupChannelBottomSheetFragment.show(
                    parentFragmentManager,
                    cardDetailGroupChannelBottomSheetFragment.getTag()
                )
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in showMemberBottomList ==>> " + e.message)
                }
            }
        }
    }

}
