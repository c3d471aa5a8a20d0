package com.galvatro.feature.channelDetail.view.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import butterknife.BindString
import butterknife.BindView
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelCard
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PinRequest
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.SmartSearchFilter
import com.galvatro.domain.model.SmartSearchItem
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.channelDetail.ChannelDetailView
import com.galvatro.feature.channelDetail.view.adapter.ChannelDetailCardAdapter
import com.galvatro.feature.groupList.view.adapter.GroupMemberListAdapter
import com.galvatro.util.HtmlUtils
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.RichEditor
import com.galvatro.util.customviews.CustomBigCardRecyclerView
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseFragment
import com.google.android.material.chip.Chip
import java.util.Date
import timber.log.Timber

/**
 * ButterKnife annotations take R ids, which lint flags because they are not constant in library
 * modules.
 */
@SuppressLint("NonConstantResourceId")
class ChannelDetailFragment : BaseFragment(), ChannelDetailView {

    interface ChipCallbackListener {
        fun onChipSelected(id: Int, chipName: String, chipId: String)
    }


    private var isLoading = false
    private var carouselLoaded = false
    private var featuredApplied = false
    private var followersFetched = false

    private var searchView: SearchView? = null
    private var searchMenuItem: MenuItem? = null

    private var cardAdapter3: ChannelDetailCardAdapter? = null

    private var channel : Channel? = null
    private var channelId: Int? = null
    private var channelId2: String? = null

    private var channelCards: List<ChannelCard>? = ArrayList()
    private lateinit var providerFilters: List<SearchV3Filter>
    private var currentUser : User? = null
    private var organization : Organization? = null

    private var pageOffset: Int = 0
    /**
     * This is the page size for smart-search results. cardPageSize is the page size for channel
     * tab and carousel cards.
     */
    private var pageSize:Int = 10
    private var cardCount: Int = 0
    private var cardPageSize:Int = 10
    private var context: Context? = null

    private var smartSearchItem: SmartSearchItem? = null

    private var chipMap: HashMap<String, Chip> = HashMap()
    private var curatorAdapter: GroupMemberListAdapter? = null
    /**
     * This sentinel id marks the view-all chip and cannot collide with curator chips, which are
     * numbered from 1.
     */
    private var curatorChipId:Int = -2
    private var curators:ArrayList<User> = ArrayList()

    var appliedFilters: List<SearchV3Filter> = ArrayList()
    private var endDate: Date? = null

    private lateinit var selectedFilter: SearchV3Filter
    var authorFilters: List<SearchV3Filter> = ArrayList()

    private var currentFilter:SearchV3Filter? = null
    private var bigCardAdapter: BigCardAdapter? = null

    private fun fetchChannelCards(channel:Channel?, cardType: String?) {
        channel?.let {
            // When the channel is null this does nothing. The empty string is passed as the query
            // text and cardCount is used as the offset.
            channelDetailPresenter.loadChannelTabCards(
                    it.id,
                    "",
                    cardPageSize,
                    cardCount,
                    cardType,
                    isAllLanguagesEnabled()
            )
        }
    }

    @BindString(com.galvatro.R.string.public_channel_label)
    lateinit var mPublicChannelLabel: String

    @BindString(com.galvatro.R.string.public_channel_sub_title_label)
    lateinit var mPublicChannelSubTitleLabel: String

    @BindString(com.galvatro.R.string.user_generated_content)
    lateinit var mUserGeneratedContent: String

    @BindString(com.galvatro.R.string.posted_by_label)
    lateinit var mPostedByLabel: String

    @BindString(com.galvatro.R.string.unspecified)
    lateinit var mUnspecified: String

    @BindString(com.galvatro.R.string.filestack_filetype_not_supported_message)
    lateinit var mFileStackFileTypeNotSupportedMessage: String

    @BindString(com.galvatro.R.string.pin_max_cards_message)
    lateinit var mPinMaxCardsMessage: String

    @BindString(com.galvatro.R.string.card_rating_successfully_label)
    lateinit var mCardRatingSuccessLabel: String

    @BindString(com.galvatro.R.string.edit_your_channel_to_add_description_label)
    lateinit var mEditYourChannelToAddDescriptionLabel: String

    @BindString(com.galvatro.R.string.card_removed_successful_message)
    lateinit var mCardRemovedSuccessfulMessage: String

    @BindView(com.galvatro.R.id.channel_banner_widget_content_label)
    lateinit var mChannelBannerWidgetContentLabel: RichEditor

    @BindView(com.galvatro.R.id.channel_banner_widget_content)
    lateinit var mChannelBannerWidgetContent: AppCompatTextView

    @BindString(com.galvatro.R.string.channel_banner_widget_default_text_label)
    lateinit var mChannelBannerWidgetDefaultText: String

    @BindView(com.galvatro.R.id.empty_view_message)
    lateinit var mTvEmptyResultMessage: AppCompatTextView

    @BindView(com.galvatro.R.id.curate_channel_empty_description_tv)
    lateinit var mTvEmptyViewDescription: AppCompatTextView

    @BindView(com.galvatro.R.id.discover_empty_view_container)
    lateinit var mEmptyResultContainer: RelativeLayout

    @BindView(com.galvatro.R.id.recyclerView_channelDetail_main_filters_searchResult)
    lateinit var mRecyclerViewChannelDetailMainFiltersSearchResult: CustomBigCardRecyclerView

    @BindString(com.galvatro.R.string.unfollow_channel_text)
    lateinit var mUnFollowDialogTitle: String

    private fun fetchCarouselCards(carouselsId: String?) {
        carouselsId?.let {
            channelDetailPresenter.loadCustomCarouselsTab(
                    it,
                    currentUser?.id ?: 0,
                    currentUser?.uid ?: 0,
                    cardPageSize,
                    cardCount,
                    isAllLanguagesEnabled(),
            )
        }
    }

    private fun updateCuratorList(channel: Channel) {
        // The adapter's curator list is only updated for organizations with Okta enabled.
        if (OrganizationUtil.isOktaEnabled(organization)) {
            channel.curators?.let {
                curatorAdapter?.updateMembers(it, it.size)
            }
        }
    }

    private fun updateCurators(curatorList: List<User?>?) {
        try {
            // The list is rebuilt on every call, so only the curators passed in this time are
            // kept.
            curators = ArrayList()
            curatorList?.let { curatorItems ->
                if (curatorItems.isNotNullOrEmpty()) {
                    mActvChannelCuratorsLabel.visibility = View.VISIBLE
                    mMaxHeightChipGroupChannelCurators.visibility = View.VISIBLE
                    // Chip ids start at 1 and only advance for non-null curators. This keeps them
                    // clear of curatorChipId (-2).
                    var index = 1
                    curatorItems.forEach { curator ->
                        if (curator != null) {
                            curators.add(curator)
                            addChip(index, curator.name, curator.id.toString(), chipGroupChannelCurators, chipMap, object : ChipCallbackListener {
                                override fun onChipSelected(id: Int, chipName: String, chipId: String) {
                                    // chipId holds curator.id.toString(), so toInt() recovers the
                                    // same user id.
                                    openUserProfile(context, chipId.toInt(), false, "channel_detail_screen_type")
                                }
                            })
                            index++
                        }
                    }
                    // the extra chip opens the full curator list
                    if (curators.size > 1) {
                        addChip(curatorChipId, viewAllLabel, curatorChipId.toString(), chipGroupChannelCurators, chipMap, object : ChipCallbackListener {
                            override fun onChipSelected(id: Int, chipName: String, chipId: String) {
                                showAllCurators()
                            }
                        })
                    }
                } else {
                    mActvChannelCuratorsLabel.visibility = View.GONE
                    mMaxHeightChipGroupChannelCurators.visibility = View.GONE
                }
            } ?: run {
                mActvChannelCuratorsLabel.visibility = View.GONE
                mMaxHeightChipGroupChannelCurators.visibility = View.GONE
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in updateCurators ==>> ${e.message}")
        }
    }

    private fun convertSmartSearchFilters(smartSearchFilter: List<SmartSearchFilter?>): List<SearchV3Filter> {
        val searchV3Filters: ArrayList<SearchV3Filter> = ArrayList()
        try {
            smartSearchFilter.forEach {
                val searchV3Filter = SearchV3Filter()
                // The userId is used as both the type and the label. A null entry is not skipped:
                // it adds a filter with null fields and count 0. If an exception occurs, the
                // filters converted so far are returned.
                searchV3Filter.contentType = it?.userId
                searchV3Filter.labelName = it?.userId
                searchV3Filter.count = it?.count ?: 0
                searchV3Filters.add(searchV3Filter)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in convertSmartSearchDurationFilterToV3Search ==>> ${e.message}")
        }
        return searchV3Filters
    }

    private fun updateIsFeaturedFlagForCardList(cardList: List<Card>?): List<Card>? {
        try {
            // While a load is running, any incoming card whose id matches a card in the adapter's
            // first channel section gets isFeatured set to true. The flag is only ever set, never
            // cleared, and the list is changed in place and returned as the same object.
            if (isLoading) {
                val newCardList = cardAdapter3?.channelCards?.getOrNull(0)?.cardList
                newCardList?.let { oldCards ->
                    cardList?.let { newCards ->
                        oldCards.forEach { oldCard ->
                            newCards.forEach { newCard ->
                                if (oldCard.id == newCard.id) {
                                    newCard.isFeatured = true
                                }
                            }
                        }
                    }
                }
                // This is set whenever isLoading is true, even if either list was null and no card
                // was marked.
                featuredApplied = true
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in updateIsFeaturedFlagForCardList ==>> ${e.message}")
        }
        return cardList
    }

    override fun showSmartSearchItem(smartSearchItem: SmartSearchItem?) {
        try {
            this.smartSearchItem = smartSearchItem
            pbLoader.visibility = View.GONE
            clSearchResultContainer.visibility = View.VISIBLE
            mainFilterSearchResultContainer.visibility = View.GONE

            val cards = smartSearchItem?.cards
            if (smartSearchItem != null && cards != null) {
                if (cards.isNotEmpty()) {
                    showContentLayout()
                    // The progress row and load-more flag are cleared before the new cards are
                    // appended, so the next scroll can ask for another page.
                    bigCardAdapter?.removeProgressItem()
                    bigCardAdapter?.resetLoadMoreRequested()
                    applySmartSearchFilters(smartSearchItem)
                    setHorizontalFilterList(smartSearchItem)
                    bigCardAdapter?.addCards(cards)
                    rvSearchResult.setCardList(cards)
                    val cardIds = collectCardIds(cards)
                    fetchCardsMetaData(cardIds)
                    tvSearchResultCount.text = HtmlUtils.fromHtml(String.format(searchResultFoundText, smartSearchItem.total, channelId2))
                    // The offset advances by one page (10) only after a non-empty page has been
                    // added.
                    pageOffset += pageSize
                    // True while fewer cards are loaded than the server total. For example, 10
                    // loaded of a total of 25 gives true, and 30 of 25 gives false.
                    carouselLoaded = (bigCardAdapter?.cards?.size ?: 0) < smartSearchItem.total
                } else {
                    showEmptySearchResult()
                }
            } else if (pageOffset == 0) {
                showEmptySearchResult()
            }
            swipeRefreshLayout.isRefreshing = false
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in onSearchChannelCardResult ==>> ${e.message}")
        }
    }

    override fun onCardAdded(card: Card?) {
        try {
            // The card is rewritten with updated file URLs first, so the cache and the adapter
            // both receive the same updated card.
            val updatedCard = PresentationUtility.getFileStackUrlUpdatedCard(context, card, currentUser)
            updateCardInCache(updatedCard)
            bigCardAdapter?.replaceCard(updatedCard)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in updateCardInfo ==>> ${e.message}")
        }
    }

    fun makeCardFeaturedUnFeatured(card: Card?, isFeaturedRequest: Boolean) {
        try {
            // With no card adapter the method returns quietly without sending a pin or unpin
            // request.
            val featuredCount = cardAdapter3?.getChannelItemCount() ?: return
            // The cap only blocks featuring at exactly 10 featured items. Unfeaturing is always
            // allowed, so a full channel can still free a slot.
            if (isFeaturedRequest && featuredCount == 10) {
                showMessage(mPinMaxCardsMessage)
            } else {
                if (hasPresenter() && card.isNotNull() && channel.isNotNull()) {
                    val pinRequest = PinRequest()

                    // The 0 fallback cannot be sent, because the enclosing check already requires
                    // a non-null channel.
                    pinRequest.pinnableId = channel?.id ?: 0
                    // These type strings tell the server to pin a card onto a channel.
                    pinRequest.pinnableType = "Channel"
                    pinRequest.objectId = card?.id
                    pinRequest.objectType = "Card"

                    card?.let {
                        channelDetailPresenter.pinOrUnpinCard(isFeaturedRequest, pinRequest, channel?.id ?: 0, it)
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in makeCardFeaturedUnFeatured ==>> ${e.message}")
        }
    }

    private fun convertToV3Filter(smartSearchFilter: SmartSearchFilter?): SearchV3Filter {
        val searchV3Filter = SearchV3Filter()
        // A null input yields a default SearchV3Filter rather than null. The label always mirrors
        // the content type.
        if (smartSearchFilter.isNotNull()) {
            searchV3Filter.contentType = smartSearchFilter?.ContentType
            searchV3Filter.labelName = searchV3Filter.contentType
            searchV3Filter.count = smartSearchFilter?.count ?: 0
            searchV3Filter.language = smartSearchFilter?.language
        }
        return searchV3Filter
    }

    fun removeCardFromChannel(card: Card?) {
        channelDetailPresenter.markCardAsComplete(card, true, null, null)
    }

    override fun showChannel(channel: Channel?) {
        try {
            channel?.let {
                // Channels that do not allow following take the coming-soon path. A null channel
                // falls through to showing the search filter container.
                if (it.allowFollow) {
                    // The channel is stored first because loadWidgets, the adapter and the curator
                    // and count updates below all read this.channel.
                    this.channel = it
                    loadWidgets()
                    searchMenuItem?.isVisible = true
                    setupUI(true)
                    // Followers are requested only while followersFetched is false.
                    if (!followersFetched) {
                        channelDetailPresenter.loadFollowers(this.channel?.id ?: 0)
                    }
                    val existedFollower = this.channel?.followers
                    existedFollower?.let { follower ->
                        it.followers = follower
                    }
                    // The adapter gets the channel before refreshCardAdapter so the refreshed rows
                    // can use it.
                    cardAdapter3?.channel = this.channel
                    swipeRefreshLayout.isRefreshing = false
                    this.channel?.let { current ->
                        updateCuratorList(current)
                        setChannelLabelCounts(current)
                    }
                    refreshCardAdapter()
                    loadChannelCarousels2(this.channel)
                    updateFollowButton()
                    updateChannelNotificationView(it)
                } else {
                    handleComingSoonChannel(it)
                }
            } ?: showSearchFilterContainer()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception inside setChannelInfo() in New Channel Detail Design -> Error : ${e.message}")
        }
    }

    override fun showChannelError(errorMessage: String?) {
        // The loader is hidden on every error. A message is shown only when the error text is not
        // null or empty.
        pbLoader.visibility = View.GONE
        if (errorMessage.isNotNullOrEmpty()) {
            showMessage(errorMessage)
        }
    }
}
