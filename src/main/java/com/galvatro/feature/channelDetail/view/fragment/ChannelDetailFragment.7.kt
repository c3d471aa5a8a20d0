package com.galvatro.feature.channelDetail.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDimen
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelCard
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.SmartSearchFilter
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.channelDetail.ChannelDetailView
import com.galvatro.feature.channelDetail.view.adapter.ChannelDetailCardAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupList.view.adapter.GroupMemberListAdapter
import com.galvatro.feature.searchV3.view.adapter.SearchV3MenuFiltersAdapter
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.formatNumber
import com.galvatro.util.kotlinExtensions.hasElements
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseFragment
import java.util.Date
import java.util.Locale
import timber.log.Timber

@SuppressLint("NonConstantResourceId")
@Suppress("unused")
class ChannelDetailFragment : BaseFragment(), ChannelDetailView {

    // region Constants & Fields
    private val filterMode = 0

    @BindDimen(R.dimen.dimen_8dp)
    @JvmField
    var mDimen8Dp = 0f

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor = 0

    private var loading = false
    private var pageOffset = 0
    private var following = false
    private var isSearchMode = false
    private var channelId: Int? = null
    private var currentUser: User? = null
    private var lastUpdated: Date? = null
    private var primaryColor: Int = 0
    private var contentType: String? = null
    private var pageSize: Int = 10
    private var contentTabIndex: Int = 0
    private var searchQuery: String? = null
    private var searchKeyword: String? = null
    /**
     * Number of carousel responses expected; updateCardsVisibility compares it with
     * carouselCallbackCount.
     */
    private var carouselCount: Int = 0
    private var carouselCallbackCount: Int = 0
    private var filtersAdapter2: SearchV3MenuFiltersAdapter? = null

    private var channel: Channel? = null
    private var channelId2: String? = null
    private var channelCards: MutableList<ChannelCard>? = ArrayList()

    private var context: Context? = null
    private var organization: Organization? = null
    private var deepLinkPayload: DeepLinkExtraPayload? = null

    private var cardAdapter3: ChannelDetailCardAdapter? = null
    private var curatorAdapter: GroupMemberListAdapter? = null
    private lateinit var contentSourceFilter: SearchV3Filter
    private lateinit var durationFilter2: SearchV3Filter
    private lateinit var authorFilters: List<SearchV3Filter>
    private lateinit var authorFilter: SearchV3Filter
    private lateinit var durationFilter: SearchV3Filter
    private lateinit var languageFilter: SearchV3Filter
    private lateinit var selectedFilter: SearchV3Filter
    private lateinit var allPostsFilter: SearchV3Filter
    private lateinit var levelFilter: SearchV3Filter

    private var searchMenuItem: MenuItem? = null
    private var bigCardAdapter: BigCardAdapter? = null

    private lateinit var featuredCardListener: ChannelFeaturedCardCommonListener
    private lateinit var miniCardListener: MiniCardListener
    private lateinit var searchAdapterListener: SearchFilterAdapterListener
    // endregion

    // region UI Setup
    private fun setupChannelCarouselRecyclerView() {
        try {
            val carouselLayoutManager: LinearLayoutManager = WrapContentLinearLayoutManager(context)
            carouselLayoutManager.orientation = RecyclerView.VERTICAL
            carouselLayoutManager.canScrollVertically()
            // The adapter stays null if context or organization is missing, and the list is then
            // given a null adapter.
            cardAdapter3 = context?.let { it1 ->
                organization?.let { it2 ->
                    ChannelDetailCardAdapter(
                        it1,
                        ArrayList(),
                        currentUser,
                        channel,
                        "channel_detail_screen_type",
                        it2
                    )
                }
            }
            // featuredCardListener and miniCardListener are lateinit. If either is unset, the
            // exception is caught and logged, and the layout manager and adapter below are never
            // attached.
            cardAdapter3?.apply {
                setFeaturedCardListener(featuredCardListener)
                setMiniCardListener(miniCardListener)
            }
            getChannelCardsRV().layoutManager = carouselLayoutManager
            getChannelCardsRV().adapter = cardAdapter3
        } catch (ex: Exception) {
            if (EdDataConstant.LOGGING_ENABLED) Timber.e("Exception caught in setupChannelCarouselRecyclerView ==>> %s", ex.message)
        }
    }

    private fun setupSearchRecyclerView() {
        try {
            getRvSearchResult().layoutManager = WrapContentLinearLayoutManager(context)
            getRvSearchResult().addItemDecoration(VerticalSpaceItemDecoration(mDimen8Dp.toInt()))
            bigCardAdapter = BigCardAdapter(
                context, getRvSearchResult(),
                ArrayList(),
                "channel_detail_screen_type",
                PresentationUtility.getOrgThemeColor(
                    context,
                    currentUser?.organizationId ?: 0
                ),
                currentUser,
                organization,
                false
            )
            bigCardAdapter?.setAdapterListener(searchAdapterListener)
            getRvSearchResult().adapter = bigCardAdapter
        } catch (ex: Exception) {
            if (EdDataConstant.LOGGING_ENABLED) Timber.e("Exception caught in setupSearchRecyclerView ==>> %s", ex.message)
        }
    }

    private fun setupCuratorList() {
        try {
            if (OrganizationUtil.shouldShowCurators(organization)) {
                val horizontalLayoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // Built only when both context and the current user exist; a null curator list
                // gives a count of 0.
                curatorAdapter = context?.let {
                    currentUser?.let { user ->
                        GroupMemberListAdapter(
                            it,
                            channel?.curators,
                            channel?.curators?.size ?: 0,
                            primaryColor, true, user
                        )
                    }
                }
                curatorAdapter?.setListener(object : GroupMemberListAdapter.GroupMemberListAdapterListener {
                    override fun onMembersSelected(collaboratorsList: ArrayList<User>?) {
                        showMemberBottomSheet(collaboratorsList)
                    }
                })
            }
        } catch (ex: Exception) {
            if (EdDataConstant.LOGGING_ENABLED) Timber.e("Exception caught in setupCuratorList ==>> %s", ex.message)
        }
    }

    private fun setupPullToRefresh() {
        try {
            getSwipeRefreshLayout().setColorSchemeColors(primaryColor)
            getSwipeRefreshLayout().setOnRefreshListener { onPullToRefresh() }
        } catch (ex: Exception) {
            if (EdDataConstant.LOGGING_ENABLED) Timber.e("Exception caught in setupPullToRefresh ==>> %s", ex.message)
        }
    }

    private fun onPullToRefresh() {
        if (SystemUtil.isConnected(context)) {
            // Search mode with a keyword keeps the search and only resets filters and load flags.
            // Otherwise the channel is reloaded and content-type filters are cleared. Offline,
            // nothing reloads and only the snack is shown.
            if (isSearchMode && searchKeyword != null) {
                getSwipeRefreshLayout().isRefreshing = true
                filtersAdapter2?.resetFilters()
                resetLoadFlags()
            } else {
                refreshItems()
                setContentTypeFilters(ArrayList())
                filtersAdapter2?.resetFilters()
            }
        } else {
            showChannelSnack()
        }
    }

    private fun setCurateButtonBackground(curateButton: AppCompatButton) {
        try {
            val drawable: Drawable? = context?.let {
                ContextCompat.getDrawable(it, R.drawable.live_stream_follow_button_background)
            }
            // SRC_IN keeps the drawable's shape and replaces its colors with the org theme color.
            // A malformed color string makes parseColor throw, and the button keeps its previous
            // background and text color.
            drawable?.setColorFilter(
                Color.parseColor(PresentationUtility.getOrgThemeColor(context, currentUser?.organizationId ?: 0)),
                PorterDuff.Mode.SRC_IN
            )
            curateButton.setBackgroundDrawable(drawable)
            curateButton.setTextColor(mWhiteColor)
        } catch (ex: Exception) {
            if (EdDataConstant.LOGGING_ENABLED) Timber.e("Exception caught when trying to set follow/unfollow image resource %s", ex.message)
        }
    }

    private fun setChannelHeaderDataInUI() {
        try {
            channel?.let {
                getTvChannelTitle().text = HtmlCompat.fromHtml(it.label, HtmlCompat.FROM_HTML_MODE_LEGACY)
                // The !! makes a null label throw. The exception is caught, and addTopics below is
                // skipped as well.
                getAppCompatTextViewChannelDetailFollowersCountLabel().text =
                    it.followersCount.formatNumber() + " " +
                            getStringFollowersLabel()!!.lowercase(Locale.getDefault())
            }
            addTopics(false)
        } catch (ex: Exception) {
            if (EdDataConstant.LOGGING_ENABLED) Timber.e("Exception caught in setChannelHeaderDataInUI ==>> %s", ex.message)
        }
    }
    // endregion

    // region Tabs & Filters
    /**
     * Dynamically create and show tabs based on channel configurations.
     */
    private fun setChannelTabs(channel: Channel) {
        try {
            // With no carousels, channel.tabs is left as it was and no filters are added.
            if (!(channel.carousels.isNotNull && channel.carousels.hasElements)) return

            // Runs before sorting, so whatever it changes in carousels is part of the sorted
            // order.
            ensureDefaultCarousels(channel)

            val sortedCarousels =
                CustomTabConfigUtil.sortLabelMenuConfigs(channel.carousels)

            // The base index comes from the first entry of channel.carousels as stored, not from
            // sortedCarousels.
            val minCarouselIndex =
                getCarouselIndex(channel.carousels?.get(0))

            // channel.tabs is rebuilt from empty on every call.
            channel.tabs = ArrayList()

            var isDefaultTab = true

            for (carousel in sortedCarousels) {
                // Hidden carousels are skipped, and so are carousels whose default label isn't
                // supported, unless they are custom.
                if (!(carousel.isNotNull && carousel.visible)) continue
                if (!isSupportedTab(carousel.defaultLabel) &&
                    !carousel.customCarousel
                ) continue

                channel.tabs.add(carousel)

                // The tab id is the carousel id when that is positive, else its index, else null;
                // id 0 with index 2 gives "2".
                val carouselId: String? =
                    if (carousel.id.isNotNull && carousel.id.toInt() > 0) {
                        carousel.id?.toString()
                    } else if (carousel.index.isNotNull) {
                        carousel.index.toString()
                    } else {
                        null
                    }

                // A tab named by the deep link becomes the selected one; without it the first tab stays selected
                deepLinkPayload?.tabName?.let {
                    if (it.equals(carousel.defaultLabel, ignoreCase = true) ||
                        it.equals("${carousel.id}", ignoreCase = true)
                    ) {
                        scrollToSelectedChannelTab(carousel.index)
                        isDefaultTab = true
                    } else {
                        isDefaultTab = false
                    }
                }

                val filter = createTabFilter(
                    carouselId,
                    isDefaultTab,
                    carousel.defaultLabel,
                    carousel.defaultLabel
                )

                // When the smallest carousel index is 0, indexes are used as tab positions as they
                // are. Otherwise they are shifted so the smallest becomes 0: smallest 3 and index
                // 5 give position 2. An index below the smallest gets -1.
                if (minCarouselIndex == 0) {
                    addFilter(filter, carousel.index)
                } else {
                    val tabIndex = carousel.index - minCarouselIndex
                    if (tabIndex >= 0) {
                        addFilter(filter, tabIndex)
                    } else {
                        addFilter(filter, -1)
                    }
                }

                if (isDefaultTab) {
                    handleTabsVisibilityByContentType(filter)
                }

                // Cleared after every tab. Without a deep link only the first added tab is the
                // default. With one, a tab is the default only when it matches the tab name.
                isDefaultTab = false
            }

        } catch (e: Exception) {
            if (EdDataConstant.LOGGING_ENABLED) Timber.e("Exception caught in setChannelTabs ==>> %s", e.message)
        }
    }

    private fun loadSearchResults() {
        val query = searchKeyword
        // Runs only with a keyword and a loaded channel; the request uses channelId2 and the
        // current pageOffset.
        if (query.isNotNull && channel.isNotNull && query != null) {
            getChannelDetailPresenter().fetchSearchResults(channelId2, buildSearchParameter(query, pageOffset))
        }
    }

    private fun getLanguageName(smartSearchFilterLanguage: List<SmartSearchFilter?>?): List<SearchV3Filter> {
        // If the language list fails to load, every code goes to the fallbacks. If an exception is
        // thrown, the filters built so far are returned.
        var languageFilters = ArrayList<SearchV3Filter>()
        try {
            val languageList = DataUtils.loadLanguageList(context, R.raw.language_list)
            val languageNames = HashMap<String?, String?>()
            if (languageList.isNotNull) {
                for (languageModel in languageList!!.languageListItemsEntities) {
                    languageNames[languageModel.serverLanguageCode] = languageModel.name
                }
            }
            if (smartSearchFilterLanguage.isNotNull) {
                languageFilters = ArrayList()
                for (filter in smartSearchFilterLanguage!!) {
                    // Names from the bundled language list win over the fixed cases below, so a
                    // "zh" entry there replaces the fixed Chinese name.
                    if (languageNames.isNotNull && languageNames.containsKey(filter?.language)) {
                        // Label and ContentType are written onto the incoming filter objects, so
                        // callers see the changed values.
                        filter?.ContentType = languageNames[filter?.language]
                        filter?.label = languageNames[filter?.language]
                    } else if ("un".equals(filter?.language, ignoreCase = true)) {
                        filter?.ContentType = getUnspecified()
                        filter?.label = getUnspecified()
                    } else if ("zh".equals(filter?.language, ignoreCase = true)) {
                        filter?.ContentType = "Chinese (Simplified)"
                        filter?.label = "Chinese (Simplified)"
                    } else if ("zh-CMN".equals(filter?.language, ignoreCase = true)) {
                        filter?.ContentType = "Chinese (Traditional)"
                        filter?.label = "Chinese (Traditional)"
                    } else {
                        // An unknown code "xx" becomes the unspecified label followed by " (xx)".
                        filter?.ContentType = "${getUnspecified()} (${filter?.language})"
                        filter?.label = "${getUnspecified()} (${filter?.language})"
                    }
                    // Null entries get through the branches above because those use safe calls;
                    // they are dropped only here.
                    if (filter == null) continue
                    languageFilters.add(convertToV3Filter(filter))
                }
            }
        } catch (ex: Exception) {
            if (EdDataConstant.LOGGING_ENABLED) Timber.e("Exception caught on getLanguageName ==>> %s", ex.message)
        }
        return languageFilters
    }

    /**
     * Returns at most [pageSize] filters starting at [startIndex].
     */
    private fun getFilterPage(startIndex: Int): List<SearchV3Filter>? {
        val filters = authorFilters
        val page = ArrayList<SearchV3Filter>()
        var index = startIndex
        // With 25 author filters and pageSize 10, startIndex 20 returns 5 filters, and startIndex
        // 25 or more returns an empty list. authorFilters must be assigned first.
        for (count in 1..pageSize) {
            if (index >= filters.size) break
            page.add(filters[index])
            index++
        }
        return page
    }
    // endregion

    // region Card Update Handling
    private fun setChannelCard(
        cardList: List<Card>, cardType: String?,
        cardsCount: Int, isCardCount: Boolean
    ) {
        // This type's cards are removed when the list comes back empty. It is "Channel" by
        // default, the all-content-posts type for that response, and null for any other type.
        var cardTypeToRemove: String? = "Channel"
        try {
            // Counted first in the try, so a carousel whose handling throws later still counts as
            // answered.
            carouselCallbackCount++
            val channelCard = ChannelCard()

            // Only the "Channel" response sets loading and keeps its list as given while marking
            // featured cards. Other types get the list returned by
            // updateIsFeaturedFlagForCardList.
            if ("Channel".equals(cardType, ignoreCase = true)) {
                loading = true
                channelCard.cardList = cardList
                markFeaturedCards(cardList)
            } else {
                channelCard.cardList = updateIsFeaturedFlagForCardList(cardList)
            }

            // The count is set only when the caller marks it as a card count; otherwise the
            // ChannelCard keeps its own default.
            if (isCardCount) {
                channelCard.count = cardsCount
                channelCard.isCardsCount = true
            }

            when {
                "Channel".equals(cardType, ignoreCase = true) -> {
                    channelCard.type = "Channel"
                }
                Channel.CARD_TYPE_ALL_CONTENT_POSTS.equals(cardType, ignoreCase = true) -> {
                    cardTypeToRemove = Channel.CARD_TYPE_ALL_CONTENT_POSTS
                    channelCard.type = cardTypeToRemove
                }
                else -> {
                    cardTypeToRemove = null
                }
            }

            if (cardList.isNotNull && cardList.hasElements) {
                cardAdapter3?.updateChannelCard(channelCard)
            } else {
                cardAdapter3?.removeCardsByType(cardTypeToRemove)
            }

            updateCardsVisibility()

        } catch (ex: Exception) {
            if (EdDataConstant.LOGGING_ENABLED) Timber.e("Exception caught in setChannelCard ==>> %s", ex.message)
        }
    }

    private fun updateCardsVisibility() {
        // The empty state waits until every expected carousel has called back. An empty adapter
        // before that shows nothing new. With a null adapter neither branch runs.
        if (carouselCallbackCount == carouselCount &&
            cardAdapter3?.getChannelCards()?.isEmpty() == true
        ) {
            showEmptyState()
            return
        }
        if (cardAdapter3?.getChannelCards()?.isEmpty() == false) {
            hideEmptyState()
        }
    }

    private fun handleComingSoonChannel(entity: Channel?) {
        try {
            if (entity != null && !entity.allowFollow) {
                // A channel that can't be followed yet is shown as coming soon; closing the dialog closes the screen
                DialogBuilderUtil.showMessageDialog(
                    context, getChannelComingSoonMessage(),
                    HtmlUtils.fromHtml(String.format(getChannelComingSoonErrorMessage(), entity.label)),
                    getOkText(), null,
                    { dialogInterface: DialogInterface, which: Int ->
                        dialogInterface.dismiss()
                        (context as Activity?)!!.finish()
                    }, null, false,
                    currentUser?.organizationId ?: 0
                )
            }
        } catch (ex: Exception) {
            if (EdDataConstant.LOGGING_ENABLED) Timber.e("Exception caught in handleComingSoonChannel ==>> %s", ex.message)
        }
    }
    // endregion

    // region Filters Visibility Update
    private fun updateFilterVisibility() {
        // Every filter here is lateinit and read outside a try. Calling this before they are all
        // assigned throws UninitializedPropertyAccessException. The clear button is hidden only
        // when no filter has a selection and contentType or searchQuery is null.
        val noAppliedFilters = languageFilter.selectCardTypeList.size <= 0 && contentSourceFilter.selectCardTypeList.size <= 0 &&
                allPostsFilter.selectCardTypeList.size <= 0 && durationFilter2.selectCardTypeList.size <= 0 &&
                authorFilter.selectCardTypeList.size <= 0 && levelFilter.selectCardTypeList.size <= 0 &&
                selectedFilter.selectCardTypeList.size <= 0 &&
                durationFilter.selectCardTypeList.size <= 0 &&
                (contentType == null || searchQuery == null)
        getTvClearFilter().visibility = if (noAppliedFilters) View.GONE else View.VISIBLE
    }
    // endregion
}
