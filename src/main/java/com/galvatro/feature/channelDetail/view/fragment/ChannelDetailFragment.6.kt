package com.galvatro.feature.channelDetail.view.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelCard
import com.galvatro.domain.model.SearchChannelCardAgg
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.SmartSearchFilter
import com.galvatro.domain.model.User
import com.galvatro.domain.model.WidgetParameter
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.channelDetail.ChannelDetailView
import com.galvatro.feature.channelDetail.view.adapter.ChannelDetailCardAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.searchV3.view.adapter.SearchV3MenuFiltersAdapter
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseFragment
import java.util.Calendar
import timber.log.Timber

@SuppressLint("NonConstantResourceId")
class ChannelDetailFragment : BaseFragment(), ChannelDetailView {

    companion object {

        @JvmStatic
        fun setSearchExpanded(fragment: ChannelDetailFragment, isExpanded: Boolean) {
            fragment.isSearchExpanded = isExpanded
        }

        @JvmStatic
        fun setSelectedFilter(fragment: ChannelDetailFragment, filter: SearchV3Filter?) {
            fragment.selectedFilter = filter
        }

        @JvmStatic
        fun setLoading(fragment: ChannelDetailFragment, isLoading: Boolean) {
            // This writes isRefreshing. The separate isLoading flag is not touched.
            fragment.isRefreshing = isLoading
        }

        @JvmStatic
        fun setOffset(fragment: ChannelDetailFragment, v: Int) {
            fragment.offset = v
        }

        @JvmStatic
        fun setSearchQuery(fragment: ChannelDetailFragment, query: String?) {
            // The query is kept in channelId2, which highlightedQuery wraps for display.
            fragment.channelId2 = query
        }

        @JvmStatic
        fun setActiveFilter(fragment: ChannelDetailFragment, filter: SearchV3Filter?) {
            fragment.activeFilter = filter
        }

        // Positive action of the remove-card confirmation dialog
        private fun onRemoveCardConfirmed(card: Card?, fragment: ChannelDetailFragment, dialogInterface: DialogInterface, which: Int) {
            // The dialog is dismissed before the removal request is sent.
            dialogInterface.dismiss()
            val cardIdList: MutableList<String> = ArrayList()
            // With a null card or card id the list stays empty, but the removal is still requested
            // with it.
            card?.id?.let { cardIdList.add(it) }
            // With no channel loaded, nothing is requested.
            fragment.channel?.let {
                fragment.channelDetailPresenter.removeChannelCard(it.id, cardIdList)
            }
        }

        private fun onDialogDismissClicked(dialogInterface: DialogInterface, which: Int) {
            dialogInterface.dismiss()
        }
    }

    private var pageOffset = 0
    private var cardCount = 0
    private var offset = 0
    private var carouselLoaded = false
    private var isRefreshing = false
    private var bigCardAdapter: BigCardAdapter? = null
    private var cardAdapter: BigCardAdapter? = null
    private var cardAdapter2: BigCardAdapter? = null
    private var filtersAdapter: SearchV3MenuFiltersAdapter? = null
    private var activeFilter: SearchV3Filter? = null
    private var context: Context? = null
    private var channel: Channel? = null
    private var channelId: Int? = null
    private var filtersAdapter2: SearchV3MenuFiltersAdapter? = null
    private var currentUser: User? = null
    private var primaryColor = 0
    private var currentFilter: SearchV3Filter? = null
    private var isLoading = false
    private var isLoadMoreRequested = false
    private var isSearchExpanded = false
    private var isContentLocked = false
    private var filterMenuItem: MenuItem? = null
    private var selectedFilter: SearchV3Filter? = null
    private var searchMenuItem: MenuItem? = null
    private var calendarTheme = 0
    private var settingsMenuItem: MenuItem? = null
    private var cardAdapter3: ChannelDetailCardAdapter? = null
    private var channelId2: String? = null
    private var channelCards: MutableList<ChannelCard>? = ArrayList()
    private var contentPageSize = 10
    private var carouselIds: MutableList<String> = ArrayList()
    private var tabFilters: MutableList<SearchV3Filter> = ArrayList()
    private lateinit var defaultFilter: SearchV3Filter
    private lateinit var filterAdapterListener: SearchV3MenuFiltersAdapter.SearchFilterAdapterListener
    private lateinit var bottomSheetFilterListener: SearchV3MenuFiltersAdapter.SearchFilterAdapterListener

    private fun setupSearchMenuItem(item: MenuItem?) {
        item?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                // The filter and sort items are hidden while the search field is open.
                getFilterMenuItem(this@ChannelDetailFragment)?.setVisible(false)
                getSortMenuItem(this@ChannelDetailFragment)?.setVisible(false)
                setFollowing(this@ChannelDetailFragment,true)
                // Returning true lets the search action view expand. False would keep it
                // collapsed.
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                getFilterMenuItem(this@ChannelDetailFragment)?.setVisible(true)
                // On collapse, sort comes back only for curators and channel creators, while
                // filter always returns.
                getSortMenuItem(this@ChannelDetailFragment)?.setVisible(isCurator() || isChannelCreator())
                clSearchResultContainer.setVisibility(View.GONE)
                mNestedScrollView.setVisibility(View.VISIBLE)
                mainFilterSearchResultContainer.setVisibility(View.GONE)
                pbLoader.setVisibility(View.GONE)
                if (hasMoreCards(fragment = this@ChannelDetailFragment)) {
                    channelDetailPresenter.cancelSearches()
                }

                // Search filters are reset so the next search starts without the previous
                // selection.
                resetSearchFilters(this@ChannelDetailFragment)
                setFollowing(this@ChannelDetailFragment,false)
                return true
            }
        })
    }

    private fun loadWidgets() {
        try {
            channel?.let {
                val widgetParameter = WidgetParameter()
                widgetParameter.parentId = it.id.toString()
                // parentType is capitalised and context is lower-case. Both are sent as written.
                widgetParameter.parentType = "Channel"
                widgetParameter.context = "channel"
                widgetParameter.isEnabled = true
                // Widgets are requested only when a channel is loaded.
                channelDetailPresenter?.loadWidgets(widgetParameter)
            }
        } catch (e: Exception) {
            // Exceptions here are only logged, and only when EdDataConstant.enableFlag is set.
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getWidgets ==>> " + e.message)
        }

    }

    private fun refreshItems() {
        try {
            if (channel != null) {
                // Old cards are cleared before the reload so they are not shown alongside the new
                // ones.
                cardAdapter3?.clearCards()
                channelCards?.clear()
                if (channel != null) {
                    // Both paging flags are reset so loading restarts from the first page.
                    isLoading = false
                    isLoadMoreRequested = false
                    swipeRefreshLayout.setRefreshing(true)
                    loadChannel()
                } else if (swipeRefreshLayout.isRefreshing) {
                    swipeRefreshLayout.setRefreshing(false)
                }
            } else if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.setRefreshing(false)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in refreshItems ==>> " + e.message)
        }

    }

    private fun setupSearchView(searchView: SearchView?) {
        if (searchView != null) {
            try {
                searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String): Boolean {
                        // The comparison is case-sensitive. Any query that differs from
                        // getChannelSlug flags a refresh.
                        if (!getChannelSlug(this@ChannelDetailFragment).equals(query, ignoreCase = false)) setRefreshNeeded(this@ChannelDetailFragment, true)
                        setSearchQuery(this@ChannelDetailFragment,query)
                        if (hasMoreCards(fragment = this@ChannelDetailFragment) && getChannelSlug(this@ChannelDetailFragment).isNotNull() && getChannel(this@ChannelDetailFragment).isNotNull()) {
                            mNestedScrollView.setVisibility(View.GONE)

                            tvSearchResultCount.setVisibility(View.GONE)

                            pbLoader.setVisibility(View.VISIBLE)

                            emptyResultContainer.setVisibility(View.GONE)
                            resetSearchFilters(this@ChannelDetailFragment)
                            loadContent(this@ChannelDetailFragment,false)
                        }

                        // Returning false lets SearchView run its default submit handling.
                        return false
                    }

                    override fun onQueryTextChange(newText: String): Boolean {
                        // Results load only on submit, not while typing.
                        return false
                    }
                })
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) Timber.e("Exception Caught ==>> " + e.message)
            }
        }
    }

    /**
     * The list order is fixed: last 30 days, last 90 days, the current year, then the two years
     * before it. For a current year Y, the labels are Y, Y-1 and Y-2.
     */
    private fun createYearAggregates(): List<SearchChannelCardAgg> {
        val aggList: MutableList<SearchChannelCardAgg> = ArrayList()
        val last30Days = SearchChannelCardAgg()
        last30Days.displayName = last30DaysLabel
        aggList.add(last30Days)
        val last90Days = SearchChannelCardAgg()
        last90Days.displayName = last90DaysLabel
        aggList.add(last90Days)

        // The year comes from the device clock in the default time zone.
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTimeInMillis(System.currentTimeMillis())
        val currentYear: Int = calendar.get(Calendar.YEAR)
        val thisYear = SearchChannelCardAgg()
        thisYear.displayName = currentYear.toString()
        aggList.add(thisYear)
        val previousYear = SearchChannelCardAgg()
        previousYear.displayName = (currentYear - 1).toString()
        aggList.add(previousYear)
        val yearBeforePreviousYear = SearchChannelCardAgg()
        yearBeforePreviousYear.displayName = (currentYear - 2).toString()
        aggList.add(yearBeforePreviousYear)
        return aggList
    }

    private fun setSmartSearchSources(smartSearchFilterSource: List<SmartSearchFilter?>) {
        try {
            for (source in smartSearchFilterSource) {
                // Null entries are skipped. Each non-null source gets its own call, which also
                // receives the whole list.
                if (source.isNotNull()) {
                    // Missing user id or uid is sent as 0.
                    channelDetailPresenter.loadSourceSmartSearch(smartSearchFilterSource, source, currentUser?.id ?: 0, currentUser?.uid ?: 0, userGeneratedContent)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught on setSourceDisplayName method ==>> " + e.message)
        }
    }

    /**
     * count defaults to 0 when not given.
     */
    private fun createFilter(filterId: String?, type: String?, label: String?, filterCount: Int = 0): SearchV3Filter {
        val filter = SearchV3Filter()
        filter.id = filterId
        filter.contentType = type
        filter.labelName = label
        filter.count = filterCount
        return filter
    }

    private fun handleTabsVisibilityByContentType(channelFilter: SearchV3Filter?) {
        try {
            // currentFilter is updated even when contentType is null, in which case no layout
            // changes.
            currentFilter = channelFilter
            channelFilter?.contentType?.let {
                // Tab types are matched by exact, case-sensitive text. Any unmatched value is
                // treated as a carousel tab whose id is used to fetch cards.
                when (it) {
                    "About" -> {
                        cardCount = 0
                        cardAdapter?.clearCards()
                        hideOverlayLayout()
                        layoutChannelConsumptionHomeTab.setVisibility(View.GONE)
                        layoutChannelConsumptionAboutTab.setVisibility(View.VISIBLE)
                        layoutChannelConsumptionAllContentPostsTab.setVisibility(View.GONE)
                        isContentLocked = false
                        // The About tab offers no filter or search.
                        filterMenuItem?.setVisible(false)
                        searchMenuItem?.setVisible(false)
                        // On About, All Content Posts and carousel tabs, settings visibility
                        // changes only when the Picasso flag is on. Otherwise it keeps its
                        // previous state.
                        if (LaunchDarklyManager.isPicassoEnabled(context, currentUser)) {
                            settingsMenuItem?.setVisible(isCurator() || isChannelCreator())
                        }
                    }

                    "Home" -> {
                        cardCount = 0
                        cardAdapter?.clearCards()
                        hideOverlayLayout()
                        layoutChannelConsumptionHomeTab.setVisibility(View.VISIBLE)
                        layoutChannelConsumptionAboutTab.setVisibility(View.GONE)
                        layoutChannelConsumptionAllContentPostsTab.setVisibility(View.GONE)
                        isContentLocked = false
                        // Only the Home tab shows filter and search, and it always sets settings
                        // visibility by role.
                        filterMenuItem?.setVisible(true)
                        searchMenuItem?.setVisible(true)
                        settingsMenuItem?.setVisible(isCurator() || isChannelCreator())
                    }

                    "All Content Posts" -> {
                        layoutChannelConsumptionHomeTab.setVisibility(View.GONE)
                        layoutChannelConsumptionAboutTab.setVisibility(View.GONE)
                        layoutChannelConsumptionAllContentPostsTab.setVisibility(View.VISIBLE)
                        cardCount = 0
                        // Cards are cleared before the fetch so results from the previous tab are
                        // not mixed in.
                        cardAdapter?.clearCards()
                        hideOverlayLayout()
                        fetchChannelCards(channel, Channel.CARD_TYPE_ALL_CONTENT_POSTS)
                        isContentLocked = false
                        filterMenuItem?.setVisible(false)
                        searchMenuItem?.setVisible(false)
                        if (LaunchDarklyManager.isPicassoEnabled(context, currentUser)) {
                            settingsMenuItem?.setVisible(isCurator() || isChannelCreator())
                        }
                    }

                    // Any other tab shows the cards of its carousel
                    else -> {
                        layoutChannelConsumptionHomeTab.setVisibility(View.GONE)
                        layoutChannelConsumptionAboutTab.setVisibility(View.GONE)
                        layoutChannelConsumptionAllContentPostsTab.setVisibility(View.VISIBLE)
                        cardCount = 0
                        cardAdapter?.clearCards()
                        hideOverlayLayout()
                        fetchCarouselCards(currentFilter?.id)
                        // Only carousel tabs set isContentLocked. Every other tab clears it.
                        isContentLocked = true
                        filterMenuItem?.setVisible(false)
                        searchMenuItem?.setVisible(false)
                        if (LaunchDarklyManager.isPicassoEnabled(context, currentUser)) {
                            settingsMenuItem?.setVisible(isCurator() || isChannelCreator())
                        }

                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in handleChanelTabsVisibilityBasedOnContentType ==>> " + e.message)
        }
    }

    private fun setUpRecyclerViewForChannelTabs() {
        try {
            val layoutManager: LinearLayoutManager = WrapContentLinearLayoutManager(activity)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            layoutManager.canScrollVertically()
            channelTabsRv.setLayoutManager(layoutManager)
            // Channel tabs are tinted with primaryColor, while search filters use calendarTheme.
            filtersAdapter2 = SearchV3MenuFiltersAdapter(context, primaryColor)
            filtersAdapter2?.addFilters(tabFilters)
            // filterAdapterListener must be set before this runs. Otherwise the access throws, the
            // exception is only logged, and channelTabsRv gets no adapter.
            filtersAdapter2?.setListener(filterAdapterListener)
            channelTabsRv.setAdapter(filtersAdapter2)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setUpRecyclerViewForChanelTabs ==>> " + e.message)
        }
    }

    private fun updateChannelNotificationView(channel: Channel?) {
        if (channel != null) {
            try {
                // The bell shows only for followed channels, and not when the follow comes via a
                // team without a team subscription.
                if (channel.following && (!channel.isFollowsViaTeam || channel.isSubscribedViaTeam)) {
                    // A team subscription shows the pressed bell, disabled, so it cannot be
                    // toggled here.
                    if (channel.isSubscribedViaTeam) {
                        channelNotificationImageView.setVisibility(View.VISIBLE)
                        ActionBarUtil.tintDrawable(getContext(), activeNotificationDrawable, currentUser?.organizationId ?: 0)
                        channelNotificationImageView.setImageResource(R.drawable.ic_bell_pressed_channel)
                        channelNotificationImageView.setEnabled(false)
                        channelNotificationImageView.setClickable(false)
                    } else {
                        // A personal subscription shows the pressed bell. Without one the plain
                        // bell shows. Both can be tapped.
                        if (channel.isSubscribed) {
                            ActionBarUtil.tintDrawable(getContext(), activeNotificationDrawable, currentUser?.organizationId ?: 0)
                            channelNotificationImageView.setImageResource(R.drawable.ic_bell_pressed_channel)
                            channelNotificationImageView.setVisibility(View.VISIBLE)
                            channelNotificationImageView.setEnabled(true)
                            channelNotificationImageView.setClickable(true)
                        } else {
                            channelNotificationImageView.setImageResource(R.drawable.ic_bell_channel)
                            channelNotificationImageView.setVisibility(View.VISIBLE)
                            channelNotificationImageView.setEnabled(true)
                            channelNotificationImageView.setClickable(true)
                        }
                    }
                } else {
                    channelNotificationImageView.setVisibility(View.GONE)
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in handleChannelNotificationView ==>> " + e.message)
            }
        }
    }


    private fun setUpRecyclerViewForFilters() {
        try {
            val layoutManager: LinearLayoutManager = WrapContentLinearLayoutManager(activity)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            layoutManager.canScrollVertically()
            rvHorizontalSearchFilter.setLayoutManager(layoutManager)
            filtersAdapter = SearchV3MenuFiltersAdapter(context, calendarTheme)
            // bottomSheetFilterListener must be set before this runs, for the same reason as the
            // tab listener.
            filtersAdapter?.setListener(bottomSheetFilterListener)
            rvHorizontalSearchFilter.setAdapter(filtersAdapter)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setUpRecyclerViewForFilters ==>> " + e.message)
        }
    }

    /**
     * Bold HTML with &apos; quotes. For example, "java" becomes <b>&apos;java&apos;</b>, and a
     * null query renders as 'null'.
     */
    private val highlightedQuery: String
        get() = "<b>&apos;$channelId2&apos;</b>"


    private fun updateEmptyMessageVisibility() {
        // The message shows only for an existing adapter with an empty list. A null adapter or
        // null list hides it.
        val isEmptyResults = cardAdapter2 != null && cardAdapter2?.cards != null && cardAdapter2?.cards!!.isEmpty()
        if (isEmptyResults) {
            if (emptyViewMessageForMainFilters != null) {
                emptyViewMessageForMainFilters.setVisibility(View.VISIBLE)
            }
        } else {
            if (emptyViewMessageForMainFilters != null) {
                emptyViewMessageForMainFilters.setVisibility(View.GONE)
            }
        }
    }

    private fun clearCarouselResults() {
        rvSearchResult.reset()
        bigCardAdapter?.clearCards()
        bigCardAdapter?.resetLoadMoreRequested()
        // Paging restarts at offset 0 and carouselLoaded is cleared, so the next carousel load
        // starts over.
        pageOffset = 0
        tvSearchResultCount.setVisibility(View.GONE)
        emptyResultContainer.setVisibility(View.GONE)
        carouselLoaded = false
        // Pending searches are cancelled only when a presenter exists.
        if (hasPresenter()) {
            channelDetailPresenter.cancelSearches()
        }
    }

    private fun setupBannerSection() {
        try {
            // The banner section is shown only to curators and channel creators.
            if (isCurator() || isChannelCreator()) {
                channelBannerWidgetSectionContainer.setVisibility(View.VISIBLE)
                setDefaultBannerWidgetView()
            } else {
                channelBannerWidgetSectionContainer.setVisibility(View.GONE)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setupBannerSection ==>> " + e.message)
        }
    }

    /**
     * Builds an unselected filter option with no id and no count.
     */
    private fun createFilterOption(contentType: String?, labelName: String?): SearchV3Filter {
        val filter = SearchV3Filter()
        filter.contentType = contentType
        filter.labelName = labelName
        filter.isSelected = false
        filter.isFilterOption = true
        return filter
    }

    private fun updateCarouselState() {
        // Only an empty card list shows the result containers. A null adapter or null list hides
        // the overlay instead.
        if (cardAdapter != null && cardAdapter?.cards != null && cardAdapter?.cards!!.isEmpty()) {
            showResultContainers()
        } else {
            hideOverlayLayout()
        }
    }

    private fun scrollToSelectedChannelTab(position: Int) {
        try {
            val recyclerView: RecyclerView? = channelTabsRv
            // Scrolls to the tab before position; for example, position 3 scrolls to index 2.
            recyclerView?.layoutManager?.scrollToPosition(position - 1)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in scrollToSelectedChannelTab ==>> " + e.message)
        }
    }
}
