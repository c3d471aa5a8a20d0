package com.galvatro.feature.channelDetailV2.view.fragment

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.MenuItem
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import butterknife.BindColor
import butterknife.BindDimen
import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelCard
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SearchChannelCardAgg
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.channelCard.view.adapter.ChannelCardAdapter
import com.galvatro.feature.channelDetailV2.ChannelDetailViewV2
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupList.view.adapter.GroupMemberListAdapter
import com.galvatro.feature.searchV3.view.adapter.SearchFilterAdapter
import com.galvatro.feature.searchV3.view.adapter.SearchV3BottomSheetTabDialogue
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.GetStringIdForDefaultLabel
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.formatNumber
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseFragment

class ChannelDetailFragmentV2 : BaseFragment(), ChannelDetailViewV2 {

    private var contentTypeFilters: MutableList<String> = ArrayList()
    private var postedByFilters: MutableList<String> = ArrayList()
    private var cardIds: MutableList<Long> = ArrayList()
    private var selectedDates: MutableList<String> = ArrayList()
    private var selectedAuthors: MutableList<String> = ArrayList()
    private var endDates: MutableList<String> = ArrayList()

    private var contentLoaded = false
    private var cardFocusRequested = false

    private var bigCardAdapter: BigCardAdapter? = null
    private var hasFetchedChannel = false
    private var filterAdapter: SearchFilterAdapter? = null

    private var searchAggregations: Map<String, List<SearchChannelCardAgg>>? = null

    private var selectedFilter: SearchV3Filter? = null
    private var isFiltersDirty = false

    private var context: Context? = null
    private var channel: Channel? = null

    private var deepLinkPayload: DeepLinkExtraPayload? = null
    private var user: User? = null
    private var organization: Organization? = null

    private var themeColor: Int = 0
    private var carouselUpdateCount: Int = 0
    @BindColor(R.color.default_background)
    @JvmField
    var mBackgroundColor: Int = 0

    @BindDimen(R.dimen.dimen_8dp)
    @JvmField
    var mDimen8Dp: Float = 0f
    private var featuredEnabled = false
    private var featuredApplied = false

    private var menuItem: MenuItem? = null
    private var channelCardAdapter: ChannelCardAdapter? = null
    private var curatorsAdapter: GroupMemberListAdapter? = null
    private var listener: ChannelDetailFragmentV2Listener? = null
    private var searchQuery: String? = null

    private var loadedCardCount = 0
    private var channelCards: MutableList<ChannelCard>? = ArrayList()
    private var pageSize = 20
    private var activeFilters: MutableList<SearchV3Filter> = ArrayList()

    private val mHorizontalFilterBottomSheetDialogListener = object : SearchV3BottomSheetTabDialogue.SearchV3BottomSheetDialogListener {
        override fun getOrganization(): Organization? {
            return organization
        }

        // With selectAll the filter is only stored, and no selection list or loading state
        // changes. Otherwise the list for the filter's contentType is replaced and that chip is
        // refreshed. An unknown contentType changes nothing, but cards are still reloaded.
        override fun onFilterSelected(smartSearchFilter: SearchV3Filter?, selectAll: Boolean, isRemoveSelectedItem: Boolean) {
            if (selectAll) {
                selectedFilter = smartSearchFilter
            } else {
                smartSearchFilter?.contentType?.let { contentType ->
                    when (contentType) {
                        "sources" -> {
                            val contentTypeList: List<String> = smartSearchFilter.selectCardTypeList
                            updateSources(contentTypeList)
                            filterAdapter?.notifyFilterChanged("sources")
                        }
                        "type" -> {
                            val contentTypeList: List<String> = smartSearchFilter.selectCardTypeList
                            setSelectedCardTypes(contentTypeList)
                            filterAdapter?.notifyFilterChanged("type")
                        }
                        "year" -> {
                            val contentTypeList: List<String> = smartSearchFilter.selectCardTypeList
                            setDateFilters(contentTypeList)
                            filterAdapter?.notifyFilterChanged("year")
                        }
                        "posted_by" -> {
                            val contentTypeList: List<String> = smartSearchFilter.selectCardTypeList
                            updateAuthorIds(contentTypeList)
                            filterAdapter?.notifyFilterChanged("posted_by")
                        }
                    }
                }
                setLoadingState(false)
            }
            // Runs on both branches, so every filter change reloads the cards.
            reloadCards()
        }

        override fun onDismissed() {
            searchView?.clearFocus()
        }

    }

    /**
     * With no channel loaded there is nothing to refetch, so only the refresh spinner is stopped.
     */
    private fun reloadChannel() {
        channel?.let { existingChannel ->
            channelCardAdapter?.clearCards()
            channelCards?.clear()

            channel?.let {
                // Clearing both featured flags lets the next "Channel" result re-apply featured
                // cards from scratch.
                featuredEnabled = false
                featuredApplied = false
                getSwipeRefreshLayout().isRefreshing = true
                refreshChannelDetail()
            } ?: kotlin.run {
                getSwipeRefreshLayout().apply {
                    if (isRefreshing)
                        isRefreshing = false
                }
            }
        } ?: kotlin.run {
            getSwipeRefreshLayout().apply {
                if (isRefreshing)
                    isRefreshing = false
            }
        }
    }

    /**
     * Replaces the previous selection rather than appending. Each id must parse as a Long, or
     * toLong throws NumberFormatException.
     */
    private fun updateAuthorIds(selectedOptionList: List<String>) {
        cardIds.clear()
        selectedOptionList.forEach { id ->
            cardIds.add(id.toLong())
        }

    }

    /**
     * Replaces the previous sources selection with the new one.
     */
    private fun updateSources(selectedOptionList: List<String>) {
        selectedDates.clear()
        selectedOptionList.forEach { source ->
            selectedDates.add(source)
        }

    }

    /**
     * Puts paging back at offset 0 and hides the result count and empty views. The presenter is
     * cleared only if one is attached.
     */
    private fun resetAdapters() {
        getRvSearchResult().resetLoadMoreState()
        bigCardAdapter?.clearCards()
        bigCardAdapter?.resetLoadMoreRequested()
        loadedCardCount = 0
        getTvSearchResultCount().visibility = View.GONE
        getEmptyResultContainer().visibility = View.GONE
        contentLoaded = false
        if (hasPresenter()) {
            getChannelDetailPresenter().clearSearchChannelCards(
            )
        }
    }


    private fun setupFilterAdapter() {
        getRvHorizontalSearchFilter().layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val searchFilterAdapter = SearchFilterAdapter(context, user)
        filterAdapter = searchFilterAdapter
        searchFilterAdapter.setListener(horizontalFilterAdapterListener)
        getRvHorizontalSearchFilter().adapter = filterAdapter
    }

    /**
     * Does nothing unless both a search query and a channel are present. Empty filter lists are
     * sent as null rather than as empty lists. Paging starts at loadedCardCount with pageSize
     * items, so after 40 loaded cards the next request asks for cards 40 to 59.
     */
    private fun loadCards() {
        if (isNotNull(searchQuery) && isNotNull(channel)) {
            searchQuery?.let { query ->
                getChannelDetailPresenter().searchChannelCards(
                    channel?.id ?: 0,
                    query,
                    loadedCardCount,
                    pageSize,
                    if (contentTypeFilters.size > 0) contentTypeFilters else null,
                    if (postedByFilters.size > 0) postedByFilters else null,
                    if (cardIds.size > 0) cardIds else null,
                    if (selectedDates.size > 0) selectedDates else null,
                    if (selectedAuthors.size > 0) selectedAuthors else null,
                    if (endDates.size > 0) endDates else null,
                    true,
                    hasAnySelectedFilters()
                )
            }
        }

    }

    private fun setupChannelCards() {
        val layoutManager = WrapContentLinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        layoutManager.canScrollVertically()
        // Stays null when context or organization is missing. The ?. calls below then do nothing.
        channelCardAdapter = context?.let { nonNullContext ->
            organization?.let { nonNullOrg ->
                ChannelCardAdapter(nonNullContext, ArrayList(), user, channel, "channel_detail_screen_type", nonNullOrg)
            }
        }
        channelCardAdapter?.setFeaturedCardListener(mChannelFeaturedCardCommonListener)
        channelCardAdapter?.setMiniCardListener(miniCardListener)
        getChannelCardsRV().apply {
            this.layoutManager = layoutManager
            adapter = channelCardAdapter
        }
    }

    /**
     * Called once per carousel result, and each call bumps carouselUpdateCount. A non-empty list
     * adds or updates the carousel for its type. An empty list removes the carousel by label.
     */
    private fun addCards(cardList: List<Card>, cardType: String, cardsCount: Int, isCardCount: Boolean) {
        carouselUpdateCount++
        val channelCard = ChannelCard()
        // This initial value is kept only for the "Channel" type; every other branch overwrites
        // it.
        var label: String? = "Channel"
        // "Channel" cards (case-insensitive) are the featured set. They enable featured mode and
        // are stored unchanged. Other types are passed through markFeaturedCards first.
        if (cardType.equals("Channel", ignoreCase = true)) {
            featuredEnabled = true
            channelCard.cardList = cardList
            applyFeaturedCardList(cardList)
        } else {
            channelCard.cardList = markFeaturedCards(cardList)
        }
        if (isCardCount) {
            channelCard.count = cardsCount
            channelCard.isCardsCount = true
        }
        // Maps the fetched type to the carousel key: pack to pathways, course to courses,
        // video_stream to videos, media to smartbite, journey to journey. Any other type leaves
        // channelCard.type unset and the label null.
        label = if (cardType.equals("pack", ignoreCase = true)) {
            channelCard.type = "pathways"
            "pathways"
        } else if (cardType.equals("course", ignoreCase = true)) {
            channelCard.type = "courses"
            "courses"
        } else if (cardType.equals("video_stream", ignoreCase = true)) {
            channelCard.type = "videos"
            "videos"
        } else if (cardType.equals("media", ignoreCase = true)) {
            channelCard.type = "smartbite"
            "smartbite"
        } else if (cardType.equals("Channel", ignoreCase = true)) {
            channelCard.type = "Channel"
            label
        } else if (cardType.equals("journey", ignoreCase = true)) {
            channelCard.type = "journey"
            "journey"
        } else
            null
        if (isNotNull(cardList) && isNotEmpty(cardList)) {
            channelCardAdapter?.updateChannelCard(channelCard)
        } else {
            channelCardAdapter?.removeCardByType(label)
        }
        updateResultsState()
    }

    private fun setupCurators() {
        // Curators are shown only when Okta is enabled for the organization; otherwise the whole
        // curator group is hidden.
        if (OrganizationUtil.isOktaEnabled(organization)) {

            bindCurators(channel)
            val curatorLayoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // The adapter is created only when both context and user exist. Null curators give a
            // count of 0.
            curatorsAdapter = context?.let { nonNullContext ->
                user?.let { nonNullUser ->
                    GroupMemberListAdapter(nonNullContext, channel?.curators, channel?.curators?.size ?: 0, themeColor, true, nonNullUser)
                }
            }
            curatorsAdapter?.setListener(object : GroupMemberListAdapter.GroupMemberListAdapterListener {
                override fun onMembersSelected(collaboratorsList: ArrayList<User>?) {
                    this@ChannelDetailFragmentV2.showGroupMembersBottomSheet(collaboratorsList)
                }
            })
            getRvCuratorList().apply {
                layoutManager = curatorLayoutManager
                adapter = curatorsAdapter
            }
        } else {
            getGroupCuratorList().visibility = View.GONE
        }
    }

    /**
     * There are three layouts. Configured carousels that include a smart card carousel are built
     * from the sorted config. Configured carousels without one fall back to addAllChannelCards. No
     * carousels at all falls back to addContentCountCards.
     */
    private fun setupCarousels(channel: Channel) {
        if (isNotNull(channel.carousels) && isNotEmpty(channel.carousels)) {
            if (hasSmartCardCarousel(channel.carousels)) {
                // Reassigns the sorted list onto the passed channel itself, so later reads of
                // channel.carousels see the sorted order.
                channel.carousels = CustomTabConfigUtil.sortLabelMenuConfigs(channel.carousels)
                for (config in channel.carousels) {
                    var value = config.defaultLabel
                    if (isNotNull(value)) {
                        value = GetStringIdForDefaultLabel.getInstance().getLocalizedLabel(context, value)
                    }
                    // Built-in carousels get a placeholder only when visible and when their count
                    // is above zero. They all share DEFAULT_CAROUSEL_ID.
                    if ((config.defaultLabel.equals(Channel.CARD_TYPE_SMARTCARD, ignoreCase = true)
                                || config.defaultLabel.equals(Channel.CARD_TYPE_SMARTBITES, ignoreCase = true))
                        && !config.customCarousel) {
                        val smartbitesCount = channel.smartbitesCount
                        if (smartbitesCount > 0) {
                            if (config.visible)
                                addPlaceholderCard(channelCards, value, "smartbite", false, smartbitesCount, DEFAULT_CAROUSEL_ID)
                        }
                    } else if (config.defaultLabel.equals("pathways", ignoreCase = true) && !config.customCarousel) {
                        val publishedPathwaysCount = channel.publishedPathwaysCount
                        if (publishedPathwaysCount > 0) {
                            if (config.visible) {
                                addPlaceholderCard(channelCards, value, "pathways", false, publishedPathwaysCount, DEFAULT_CAROUSEL_ID)
                            }
                        }
                    } else if (config.defaultLabel.equals("journeys", ignoreCase = true) && !config.customCarousel) {
                        val publishedJourneysCount = channel.publishedJourneysCount
                        if (publishedJourneysCount > 0) {
                            if (config.visible) {
                                addPlaceholderCard(channelCards, value, "journey", false, publishedJourneysCount, DEFAULT_CAROUSEL_ID)
                            }
                        }
                    } else if (config.defaultLabel.equals(Channel.CARD_TYPE_STREAMS, ignoreCase = true) && !config.customCarousel) {
                        val videoStreamsCount = channel.videoStreamsCount
                        if (videoStreamsCount > 0) {
                            if (config.visible) {
                                addPlaceholderCard(channelCards, value, "videos", false, videoStreamsCount, DEFAULT_CAROUSEL_ID)
                            }
                        }
                    } else if (config.defaultLabel.equals("courses", ignoreCase = true) && !config.customCarousel) {
                        val coursesCount = channel.coursesCount
                        if (coursesCount > 0) {
                            if (config.visible) {
                                addPlaceholderCard(channelCards, value, "courses", false, coursesCount, DEFAULT_CAROUSEL_ID)
                            }
                        }
                    } else if (isNotNull(config.defaultLabel) && config.visible && config.customCarousel) {
                        // Custom carousels use the raw defaultLabel, not the localized one. They
                        // start with a count of 0 and are keyed by their own config id, narrowed
                        // to Int.
                        addPlaceholderCard(channelCards, config.defaultLabel, "custom_carousel", true, 0, config.id.toInt())
                    }
                }
            } else {
                addAllChannelCards(channel)
            }
        } else {
            addContentCountCards(channel)
        }
    }

    private fun bindHeader() {
        channel?.let {
            // The label may hold HTML markup or entities, so it is rendered rather than set as
            // plain text.
            getTvChannelTitle().text = HtmlCompat.fromHtml(it.label, HtmlCompat.FROM_HTML_MODE_LEGACY)
            getTvFollowersCount().text = formatNumber(it.followersCount)
            if (PresentationUtility.hasText(it.description)) {
                getTvChannelDescription().visibility = View.VISIBLE
                getTvChannelDescription().text = it.description
            } else {
                getTvChannelDescription().visibility = View.GONE
            }
        }
    }

    private fun bindCurators(channel: Channel?) {
        // Null curators hide the whole curator group. An empty list hides only the count label.
        if (channel?.curators != null) {
            if (channel.curators.size > 0) {
                getGroupCuratorList().visibility = View.VISIBLE
                // The curator text is used as a format string with the curator count as its only
                // argument.
                getTvCuratorCountLabel().text = String.format(getCuratorText(), channel.curators.size)
            } else {
                getTvCuratorCountLabel().visibility = View.GONE
            }
        } else {
            getGroupCuratorList().visibility = View.GONE
        }
    }

    private fun setupSwipeRefresh() {
        getSwipeRefreshLayout().setColorSchemeColors(themeColor)
        getSwipeRefreshLayout().setOnRefreshListener {
            // When offline, no refresh is started and only the snackbar is shown.
            if (SystemUtil.hasInternetConnection(context)) {
                // While search results are shown, refresh the search instead of the whole channel
                if (cardFocusRequested && searchQuery != null) {
                    getSwipeRefreshLayout().isRefreshing = true
                    contentLoaded = false
                    updateLoadingState(true)
                } else {
                    reloadChannel()
                }
            } else {
                showSnackBar()
            }
        }
    }

    private fun setupBigCardList() {
        getRvSearchResult().apply {
            layoutManager = WrapContentLinearLayoutManager(this@ChannelDetailFragmentV2.context)
            addItemDecoration(VerticalSpaceItemDecoration(mDimen8Dp.toInt()))
            // Organization id 0 is used for the primary color when there is no user.
            val searchAdapter = BigCardAdapter(this@ChannelDetailFragmentV2.context, getRvSearchResult(), ArrayList<Card>(), "channel_detail_screen_type", PresentationUtility.getOrgPrimaryColorString(this@ChannelDetailFragmentV2.context, user?.organizationId ?: 0), user, organization, false)
            bigCardAdapter = searchAdapter
            searchAdapter.setListener(searchAdapterListener)
            adapter = bigCardAdapter
            (getRvSearchResult()?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    /**
     * Rebuilt only after isFiltersDirty is set. Chip order is fixed: type, posted_by, sources,
     * year.
     */
    private fun buildFilters() {
        if (isFiltersDirty) {
            activeFilters.clear()
            // A chip appears only when its aggregation bucket exists and is non-empty.
            if (isNotEmpty(searchAggregations?.get("standard_type"))) {
                activeFilters.add(createFilterOption("type", getStandardTypesLabel()))
            }
            if (isNotEmpty(searchAggregations?.get("author_id"))) {
                activeFilters.add(createFilterOption("posted_by", getPostedByLabel()))
            }
            if (isNotEmpty(searchAggregations?.get("source_display_name"))) {
                activeFilters.add(createFilterOption("sources", getSourcesLabel()))
            }
            // Year is added unconditionally, even without any aggregations.
            activeFilters.add(createFilterOption("year", getYearLabel()))
            filterAdapter?.setFilters(activeFilters)
            isFiltersDirty = false
        }
    }

    private fun bindChannel() {
        channel?.let {
            getProgressBar().indeterminateDrawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP)
            val imageUrl = ImageUtil.getChannelProfileImageUrl(it)
            ImageUtil.getInstance().loadImage(context, imageUrl, getIvChannelImage(), false, user)
            ImageUtil.getInstance().loadBlurredImageWithFallback(context,
                imageUrl,
                getIvChannelImageBlur(),
                user,
                getDrawableCustomPlaceHolder())
            val followButtonDrawable = getFollowButton().background
            // Only a GradientDrawable background is recolored; any other background keeps its
            // look.
            val tvFollowDrawable = if (followButtonDrawable is GradientDrawable) followButtonDrawable else null
            tvFollowDrawable?.setColor(themeColor)
            tvFollowDrawable?.setStroke(1, themeColor)
            tvFollowDrawable?.cornerRadius = mDimen8Dp
            // mutate() gives this drawable its own state, so later tinting doesn't change other
            // users of the same resource.
            getSearchDrawable().mutate()
            getTvEmptyViewTitle().text = getEmptyViewMessage()
            getEmptyViewContainer().setBackgroundColor(mBackgroundColor)
            // The followers count label is visible only while hasFetchedChannel is false.
            getGroupFollowersCountLabel().visibility = if (hasFetchedChannel) View.GONE else View.VISIBLE
            getTvClearFilter().setTextColor(themeColor)
            setupChannelCards()
            bindHeader()
            setupCurators()
            updateNotificationBell(it)
        }
    }


    companion object {
        /**
         * Marks built-in carousels. Custom carousels carry their own config id instead.
         */
        private const val DEFAULT_CAROUSEL_ID = -1
    }
}
