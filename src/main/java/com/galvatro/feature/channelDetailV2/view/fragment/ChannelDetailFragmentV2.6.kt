package com.galvatro.feature.channelDetailV2.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindString
import butterknife.BindView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelCard
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SearchChannelCardAgg
import com.galvatro.domain.model.SearchChannelCardItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.channelCard.view.adapter.ChannelCardAdapter
import com.galvatro.feature.channelDetailV2.ChannelDetailViewV2
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseFragment
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers
import timber.log.Timber

// This excerpt is one part of ChannelDetailFragmentV2. It covers loading channel details and
// carousels, the search menu and search view, the filter selections, and the search result handling.
// Members used here and declared in other parts:
// fun setPendingRefresh(value: Boolean)
// fun setSearchQuery(query: String?)
// fun resetAdapters()
// fun loadCards()
// fun setupCarousels(channel: Channel)
// fun buildFilters()
// fun bindChannel()
// fun showNoSearchResults(didFilterApply: Boolean)
// fun showContentLayout()
// fun fetchChannelCards(channel: Channel?)
// fun showSnackBar()
// fun loadChannelDetails()
// fun updateCardAdapter()
// fun resetFilterState()
// fun updateNotificationBell(channel: Channel)
// fun showFollowRequiredDialog(channel: Channel)
// fun showCurators(channel: Channel)
// fun updateMenuVisibility()
// fun showChannelContent()
// fun checkMultilingualEnabled(): Boolean
// fun hasPresenter(): Boolean
// val clSearchResultContainer: ConstraintLayout
// val tvSearchResultCount: AppCompatTextView
// val emptyResultContainer: RelativeLayout
// val last30DaysLabel: String
// val last90DaysLabel: String
// val nestedScrollView: CustomNestedScrollView
// val progressBar: ProgressBar
// val rvSearchResult: CustomBigCardRecyclerView
// val searchResultFoundText: String
// val channelDetailPresenter: ChannelDetailV2Presenter
// val channelNotificationImageView: LottieAnimationView
// val somethingWentWrongMessage: String
class ChannelDetailFragmentV2 : BaseFragment(), ChannelDetailViewV2 {

    private var isFiltersDirty: Boolean = false

    @BindView(R.id.swipeRefreshLayout_channelDetail)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout


    @BindView(R.id.constraintLayout_channelDetail_filterBar)
    lateinit var mClFilterBar: ConstraintLayout


    @BindView(R.id.constraintLayout_channelDetail_filterContainer)
    lateinit var mClHorizontalFilterContainer: ConstraintLayout

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    lateinit var mIvChannelImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    lateinit var mIvChannelImageBlur: AppCompatImageView

    @BindString(R.string.channel_unfollowed_success_message)
    lateinit var mChannelUnFollowedMessage: String

    @BindString(R.string.curators_label)
    lateinit var mStringCuratorLabel: String

    @BindString(R.string.standard_types)
    lateinit var mStandardTypesLabel: String

    @BindString(R.string.journeys)
    lateinit var mJourneyLabel: String

    private var channelCardAdapter: ChannelCardAdapter? = null

    private var bigCardAdapter: BigCardAdapter? = null

    private var menuItem: MenuItem? = null

    private var context: Context? = null

    private var channel: Channel? = null

    private var channelId: Int? = null

    private var user: User? = null

    private var organization: Organization? = null

    private var listener: ChannelDetailFragmentV2Listener? = null
    private var sessionManager: SessionManagerService? = null
    private var carouselCardCount: Int = 0
    private var carouselUpdateCount: Int = 0

    private fun refreshChannelDetail() {
        if (SystemUtil.hasInternetConnection(context)) {
            // Restart the carousel update count before carousels are reloaded for the refreshed
            // channel.
            carouselUpdateCount = 0
            // Falls back to channelId while no channel object has been loaded yet.
            channelDetailPresenter.loadChannelInfo(channel?.id ?: channelId)
            loadChannelDetails()
        } else {
            showSnackBar()
            // No load starts when offline, so the pull-to-refresh spinner must be stopped here.
            mSwipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Generic function to fetch cards by type for a channel.
     *
     * @param channel The channel object.
     * @param type    The card type (e.g., "media", "journey", "pack").
     */
    private fun loadCardsByType(channel: Channel?, type: String) {
        if (channel != null) {
            val cardTypes = ArrayList<String>()
            val states = ArrayList<String>()
            // Only "journey" is matched case-sensitively. The other types ignore case.
            if ("media".equals(type, ignoreCase = true)) {
                cardTypes.addAll(CardTypeUtil.getPollMediaCardTypes())
            } else if ("video_stream".equals(type, ignoreCase = true)) {
                cardTypes.add("video_stream")
                states.add("published")
            } else if ("journey" == type) {
                cardTypes.add("journey")
                states.add("published")
            } else if ("pack".equals(type, ignoreCase = true)) {
                cardTypes.add("pack_draft")
                cardTypes.add("pack")
                states.add("published")
            } else if ("course".equals(type, ignoreCase = true)) {
                cardTypes.add("scorm")
                cardTypes.add("course")
            } else {
                // An unmapped type is sent as the only card type, with no state filter.
                cardTypes.add(type)
            }

            // Requests the first page of 10 cards at offset 0. The unmapped type string is passed
            // along with the expanded list.
            channelDetailPresenter.loadChannelCards(
                channel.id,
                cardTypes,
                states,
                10,
                0,
                type,
                checkMultilingualEnabled()
            )
        }
    }

    private fun updateLoadingState(isPullToRefresh: Boolean) {
        resetAdapters()

        // Pull-to-refresh shows its own spinner, so the progress bar is shown only for other
        // loads.
        progressBar.visibility = if (isPullToRefresh) View.GONE else View.VISIBLE
        loadCards()
    }

    /**
     * Loads specific channel carousels based on the channel card type (e.g., smartbite, journey, videos).
     *
     * @param channel The channel object containing carousel information.
     */
    private fun loadChannelCarousels(channel: Channel?) {
        try {
            // One more than the number of channel cards. For example, 3 cards gives 4, and a null
            // list gives 1.
            carouselCardCount = (if (channelCards == null) 0 else (channelCards?.size ?: 0)) + 1
            fetchChannelCards(channel)

            Observable.K1(channelCards)
                .M4(Schedulers.e())
                .Y2(Schedulers.e())
                .H4(object : Subscriber<ChannelCard?>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {}
                    override fun onNext(channelCard: ChannelCard?) {
                        if (channelCard != null) {
                            // A custom carousel whose id is -1 does not load as custom. It falls
                            // through to the type-based branch below.
                            if (channelCard.isCustomCarousel && channelCard.id != -1) {
                                channelDetailPresenter.loadCustomCarousels(
                                    channelCard.id.toString(),
                                    user?.id ?: 0,
                                    user?.uid ?: 0,
                                    10,
                                    0,
                                    checkMultilingualEnabled()
                                )
                            } else if (channelCard.type != null) {

                                // Carousel types not listed here load nothing.
                                when (channelCard.type) {
                                    "smartbite" -> loadCardsByType(channel, "media")
                                    "videos" -> loadCardsByType(channel, "video_stream")
                                    "courses" -> loadCardsByType(channel, "course")
                                    "pathways" -> loadCardsByType(channel, "pack")
                                    "journey" -> loadCardsByType(channel, "journey")
                                }
                            }
                        }
                    }
                })
        } catch (e: Exception) {
            Timber.e("Exception inside loadChannelCarousels() " + e.message)
        }
    }

    private fun deleteCardConfirmed(
        card: Card?,
        message: String?,
        dialog: DialogInterface,
        which: Int
    ) {
        // A missing card id is sent as an empty string, and a missing user as uid 0.
        channelDetailPresenter.deleteCard(card?.id ?: "", user?.uid ?: 0, message)
    }

    private fun dismissDialogOnClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun dismissDialogOnCancel(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private var pageSize: Int = 20
    private var hasFetchedChannel: Boolean = false
    private var contentLoaded: Boolean = false
    private var loadedCardCount = 0
    private var channelCards: List<ChannelCard?>? = ArrayList()
    private var searchQuery: String? = null
    private var searchAggregations: kotlin.collections.Map<String?, List<SearchChannelCardAgg?>?>? = null
    private var contentTypeFilters: MutableList<String> = ArrayList()
    private var postedByFilters: MutableList<String> = ArrayList()
    private var selectedDates: MutableList<String> = ArrayList()
    private var selectedAuthors: MutableList<String> = ArrayList()
    private var endDates: MutableList<String> = ArrayList()

    private fun setSearchMenuListener(searchMenuItem: MenuItem?) {
        if (searchMenuItem != null) {
            searchMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(expandedItem: MenuItem): Boolean {
                    // The menu item is hidden while search is expanded. On collapse it comes back
                    // only if the channel is followed.
                    menuItem?.isVisible = false
                    setPendingRefresh(true)
                    return true
                }

                // Collapsing returns to the channel view, drops search results and filter
                // selections, and clears the pending refresh set on expand.
                override fun onMenuItemActionCollapse(collapsedItem: MenuItem): Boolean {
                    menuItem?.isVisible = channel?.following ?: false
                    clSearchResultContainer.setVisibility(View.GONE)
                    nestedScrollView.setVisibility(View.VISIBLE)
                    progressBar.setVisibility(View.GONE)
                    // The presenter may not exist yet when the action view collapses.
                    if (hasPresenter()) {
                        channelDetailPresenter.clearSearchChannelCards()
                    }
                    resetFilterState()
                    setPendingRefresh(false)
                    return true
                }
            })
        }
    }

    private fun requestFollowChange(isFollowingRequest: Boolean) {
        val currentChannel = channel
        if (currentChannel != null) {
            val channelId = currentChannel.id
            channelDetailPresenter.followOrUnfollowChannel(
                channelId,
                isFollowingRequest,
                user?.uid ?: 0
            )
        } else {
            // With no channel loaded there is no id to follow or unfollow, so only a message is
            // shown.
            showMessage(somethingWentWrongMessage)
        }
    }

    private fun setupSearchView(searchView: SearchView?) {
        if (searchView != null) {
            try {
                searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String): Boolean {
                        // Compare against the previous query before setSearchQuery overwrites it.
                        // A first search, where searchQuery is still null, also marks the filters
                        // dirty.
                        if (!searchQuery.equals(query)) {
                            isFiltersDirty = true
                        }
                        setSearchQuery(query)
                        // Nothing is loaded until both a query and a channel are present.
                        if (hasPresenter() && isNotNull(searchQuery) && isNotNull(channel)) {
                            nestedScrollView.setVisibility(View.GONE)
                            tvSearchResultCount.setVisibility(View.GONE)
                            progressBar.setVisibility(View.VISIBLE)
                            emptyResultContainer.setVisibility(View.GONE)
                            // Each submitted query starts from a cleared filter state before
                            // loading.
                            resetFilterState()
                            updateLoadingState(false)
                        }
                        // Returning false lets SearchView carry out its default submit action.
                        return false
                    }

                    override fun onQueryTextChange(newText: String): Boolean {
                        return false
                    }
                })
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception Caught ==>> " + e.message)
                }
            }
        }
    }

    private fun setSelectedCardTypes(selectedOptionList: List<String>) {
        contentTypeFilters.clear()
        postedByFilters.clear()
        for (selectedOption in selectedOptionList) {
            // Lowercased with the default locale. Selecting content types also clears any
            // posted-by filters.
            contentTypeFilters.add(selectedOption.lowercase(Locale.getDefault()))
        }
    }

    private fun setDateFilters(selectedOptionList: List<String>) {
        selectedAuthors.clear()
        endDates.clear()
        // A single calendar is reused, so each relative option resets it to now before subtracting
        // days.
        val calendar: Calendar = GregorianCalendar()
        for (selectedOption in selectedOptionList) {
            var startDates: String
            var endDate: String
            if (selectedOption == last30DaysLabel) {
                calendar.time = Date(System.currentTimeMillis())
                calendar.add(Calendar.DATE, -30)
                startDates = DateTimeUtil.getSpecificDateInReadableForm(calendar.time)
                endDate = DateTimeUtil.getCurrentDate()
            } else if (selectedOption == last90DaysLabel) {
                calendar.time = Date(System.currentTimeMillis())
                calendar.add(Calendar.DATE, -90)
                startDates = DateTimeUtil.getSpecificDateInReadableForm(calendar.time)
                endDate = DateTimeUtil.getCurrentDate()
            } else {
                // Any other option is read as a year, so an option Y covers 1/1/Y to 31/12/Y.
                startDates = "1/1/" + selectedOption
                endDate = "31/12/" + selectedOption
            }
            // Start dates go into selectedAuthors, index-aligned with endDates, one entry per
            // selected option.
            selectedAuthors.add(startDates)
            endDates.add(endDate)
        }
    }

    private var initialLoad: Boolean = true
    /**
     * Callback triggered when filters are applied to the search results.
     * Shows the search result container and the no-results state.
     *
     * @param didFilterApply Whether a filter was applied.
     */
    override fun onFilterApplied(didFilterApply: Boolean) {
        // Hides the loader and shows the result container before the empty state is shown.
        progressBar.visibility = View.GONE
        clSearchResultContainer.visibility = View.VISIBLE
        showNoSearchResults(didFilterApply)
    }

    fun addCardToChannel(card: Card?) {
        if (hasPresenter() && isNotNull(card?.id) && isNotNull(channel)) {
            val cardIds: MutableList<String> = ArrayList()
            // A single card id is wrapped in a list for the presenter call.
            cardIds.add(card?.id!!)
            channel?.let { channelDetailPresenter.removeChannelCards(it.id, cardIds) }
        }
    }

    override fun setChannelInfo(channel: Channel?) {
        try {
            if (channel == null) {
                showContentLayout()
            } else {
                // Channels that do not allow following show a dialog instead, and nothing is
                // bound.
                if (channel.allowFollow) {
                    menuItem?.isVisible = true
                    this.channel = channel
                    bindChannel()

                    // Followers are requested only while hasFetchedChannel is false.
                    if (!hasFetchedChannel) {
                        channelDetailPresenter.loadFollowers(this.channel?.id ?: 0)
                    }

                    val currentChannel = this.channel
                    currentChannel?.let { loadedChannel ->
                        loadedChannel.followers?.let { followers ->
                            channel.followers = followers
                        }
                    }

                    channelCardAdapter?.setChannel(currentChannel)
                    // The channel info has arrived, so the refresh spinner is stopped before the
                    // carousels load.
                    mSwipeRefreshLayout.isRefreshing = false

                    currentChannel?.let {
                        showCurators(it)
                        setupCarousels(it)
                    }

                    updateCardAdapter()
                    // Carousels are loaded after the adapters and curators are set up with this
                    // channel.
                    loadChannelCarousels(this.channel)
                    updateMenuVisibility()
                    updateNotificationBell(channel)
                } else {
                    showFollowRequiredDialog(channel)
                }
            }
        } catch (exp: Exception) {
            // Exceptions here are swallowed, and logged only when the flag is enabled.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside setChannelInfo() in New Channel Detail Design -> Error : " + exp.message)
            }
        }
    }

    override fun showError(errorMessage: String?) {
        channelNotificationImageView.q()
        // Null or empty messages are not shown.
        if (isNotNullOrEmpty(errorMessage)) {
            showMessage(errorMessage)
        }
    }

    override fun showSearchResult(
        channelSearchItem: SearchChannelCardItem?,
        didFilterApply: Boolean
    ) {
        progressBar.visibility = View.GONE
        clSearchResultContainer.visibility = View.VISIBLE

        var hasResults = false
        if (channelSearchItem?.cards != null) {
            if (!channelSearchItem.cards!!.isEmpty()) {
                showChannelContent()
                bigCardAdapter?.removeProgressItem()
                bigCardAdapter?.resetLoadMoreRequested()
                searchAggregations = channelSearchItem.aggs
                buildFilters()
                bigCardAdapter?.addCards(channelSearchItem.cards as MutableList<Card>)
                rvSearchResult.setCardList(channelSearchItem.cards)
                tvSearchResultCount.text = HtmlUtils.fromHtml(
                    String.format(
                        searchResultFoundText,
                        channelSearchItem.total,
                        searchQuery
                    )
                )
                // This grows by pageSize (20) per non-empty page, not by the number of cards
                // returned, so after two pages it is 40.
                loadedCardCount += pageSize
                // contentLoaded stays true while the adapter holds fewer cards than the reported
                // total. For example, 20 cards of 45 gives true, and 45 of 45 gives false.
                contentLoaded = (bigCardAdapter?.cards?.size ?: 0) < channelSearchItem.total
                hasResults = true
            } else {
                showNoSearchResults(didFilterApply)
                // An empty list is treated as handled, so the check below does not show the empty
                // state a second time.
                hasResults = true
            }
        }

        // A null card list on the first page shows the empty state. On later pages, the results
        // already shown are kept.
        if (!hasResults && loadedCardCount == 0) {
            showNoSearchResults(didFilterApply)
        }

        // The refresh spinner is stopped on every result, whether empty or not.
        mSwipeRefreshLayout.isRefreshing = false
    }

}
