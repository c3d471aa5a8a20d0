package com.galvatro.feature.channelDetail.view.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelCard
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.SmartSearchFilter
import com.galvatro.domain.model.SmartSearchItem
import com.galvatro.domain.model.SmartSearchParameter
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.channelDetail.ChannelDetailView
import com.galvatro.feature.channelDetail.view.bottomsheet.UsersBottomSheetFragment
import com.galvatro.util.PresentationUtility
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isPositive
import com.galvatro.view.BaseFragment
import de.greenrobot.event.EventBus
import java.util.ArrayList
import java.util.Date
import timber.log.Timber

@SuppressLint("NonConstantResourceId")
class ChannelDetailFragment : BaseFragment(), ChannelDetailView {

    private var typeFilters: List<SearchV3Filter> = ArrayList()
    private var providerFilters: List<SearchV3Filter> = ArrayList()
    private var pricingFilters: List<SearchV3Filter> = ArrayList()
    private var authorFilters: List<SearchV3Filter> = ArrayList()
    private var ratingFilters: List<SearchV3Filter> = ArrayList()
    private var languageFilters: List<SearchV3Filter> = ArrayList()
    private var levelFilters: List<SearchV3Filter> = ArrayList()
    private var durationFilters2: List<SearchV3Filter> = ArrayList()
    private var tabFilters: List<SearchV3Filter> = ArrayList()
    /**
     * Sent as the request limit, so each page holds at most 10 results. The offset comes from the
     * caller.
     */
    private var pageSize = 10
    private var endDate: Date? = null
    private var filterListPending = false
    private var channelCards: List<ChannelCard>? = ArrayList()
    private var following = false
    private var languageFilter: SearchV3Filter = SearchV3Filter()
    private var selectedFilter: SearchV3Filter = SearchV3Filter()
    private var levelFilter: SearchV3Filter = SearchV3Filter()
    private var durationFilter2: SearchV3Filter = SearchV3Filter()
    private var durationFilter: SearchV3Filter = SearchV3Filter()
    private var createdOnFilter: SearchV3Filter = SearchV3Filter()
    private var contentSourceFilter: SearchV3Filter = SearchV3Filter()
    private var authorFilter: SearchV3Filter = SearchV3Filter()
    private var allPostsFilter: SearchV3Filter = SearchV3Filter()
    private var cardAdapter: BigCardAdapter? = null
    private var contentType: String? = null
    private var searchQuery: String? = null
    private var context: Context? = null
    private var channelId: Int? = null
    private var channel: Channel? = null
    private var candidateMode: Int = 0
    private var currentUser: User? = null
    private var organization: Organization? = null

    private lateinit var usersBottomSheet: UsersBottomSheetFragment

    private val selectionDoneListener: SelectionDoneListener = object : SelectionDoneListener {
        override fun onUserSelected(user: User) {
        }
    }

    /**
     * Builds the search request for this channel. Each filter is copied only when its selection
     * list is non-null and non-empty, so unselected filters add no field to the request. Any
     * exception is logged and the parameter is returned with only the fields set before the
     * failure.
     */
    private fun buildSearchParameter(query: String?, offset: Int): SmartSearchParameter {
        val smartSearchParameter: SmartSearchParameter = SmartSearchParameter()
        try {
            smartSearchParameter.candidates = PresentationUtility.getSecuredStringForIndex(context, candidateMode)
            smartSearchParameter.limit = pageSize
            smartSearchParameter.offset = offset
            smartSearchParameter.aggsEnabled = true
            smartSearchParameter.searchTerm = query
            smartSearchParameter.isAdmin = UserPermissionUtil.isAdminOnlyUser(currentUser)
            smartSearchParameter.loadHidden = false
            smartSearchParameter.isContentTypeStandardizationEnable = PresentationUtility.isContentTypeStandardizationEnabled(organization)
            // With no current user, both ids fall back to 0 instead of failing.
            smartSearchParameter.userId = currentUser?.id ?: 0
            smartSearchParameter.uid = currentUser?.uid ?: 0
            // The search is scoped to exactly one channel. If the channel is null, the list holds
            // a single null entry rather than being empty.
            smartSearchParameter.channels = ArrayList<String?>()
            smartSearchParameter.channels?.add(channel?.id?.toString())
            // Sent as the text "false", not as a boolean.
            smartSearchParameter.globalSearchRequest = java.lang.String.valueOf(false)
            // Type selections go to standardType when the organization has content type
            // standardization enabled, otherwise to contentType, never to both.
            if (isNotNull(languageFilter) && isNotNull(languageFilter.selectCardTypeList) && isNotEmpty(languageFilter.selectCardTypeList)) {
                if (PresentationUtility.isContentTypeStandardizationEnabled(organization)) {
                    smartSearchParameter.standardType = languageFilter.selectCardTypeList
                } else {
                    smartSearchParameter.contentType = languageFilter.selectCardTypeList
                }
            }
            if (isNotNull(contentSourceFilter) && isNotNull(contentSourceFilter.selectCardTypeList) && isNotEmpty(contentSourceFilter.selectCardTypeList)) {
                smartSearchParameter.sourceId = contentSourceFilter.selectCardTypeList
            }
            if (isNotNull(authorFilter) && isNotNull(authorFilter.selectCardTypeList) && isNotEmpty(authorFilter.selectCardTypeList)) {
                smartSearchParameter.authorList = authorFilter.selectCardTypeList
            }
            if (isNotNull(durationFilter2) && isNotNull(durationFilter2.selectCardTypeList) && isNotEmpty(durationFilter2.selectCardTypeList)) {
                smartSearchParameter.duration = durationFilter2.selectCardTypeList
            }
            if (isNotNull(allPostsFilter) && isNotNull(allPostsFilter.selectCardTypeList) && isNotEmpty(allPostsFilter.selectCardTypeList)) {
                smartSearchParameter.plan = allPostsFilter.selectCardTypeList
            }
            if (isNotNull(selectedFilter) && isNotNull(selectedFilter.selectCardTypeList) && isNotEmpty(selectedFilter.selectCardTypeList)) {
                smartSearchParameter.language = selectedFilter.selectCardTypeList
            }
            if (isNotNull(levelFilter) && isNotNull(levelFilter.selectCardTypeList) && isNotEmpty(levelFilter.selectCardTypeList)) {
                smartSearchParameter.level = levelFilter.selectCardTypeList
            }
            if (isNotNull(durationFilter) && isNotNull(durationFilter.selectCardTypeList) && isNotEmpty(durationFilter.selectCardTypeList)) {
                smartSearchParameter.providerList = durationFilter.selectCardTypeList
            }
            // Here contentType holds the start date and searchQuery the end date. If only
            // searchQuery is set, no date range is sent.
            if (isNotNull(contentType) && isNotNull(searchQuery)) {
                smartSearchParameter.fromDate = contentType
                smartSearchParameter.tillDate = searchQuery
            } else if (isNotNull(contentType)) {
                // A single date is used as both ends of the range.
                smartSearchParameter.fromDate = contentType
                smartSearchParameter.tillDate = contentType
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSearchParameter ==>> " + e.message)
            }
        }
        return smartSearchParameter
    }

    /**
     * Each call creates a new sheet and replaces the stored one. The listener is attached before
     * show so no selection is missed.
     */
    private fun showUsersBottomSheet(title: String?, placeholder: String?, users: List<User>, userListType: Int) {
        try {
            usersBottomSheet = UsersBottomSheetFragment.newInstance(title, placeholder, "channel_detail_screen_type", users, userListType)
            usersBottomSheet.setSelectionDoneListener(selectionDoneListener)
            usersBottomSheet.show(childFragmentManager, usersBottomSheet.tag)
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onSelectCuratorsOrCollaboratorsClick ==>> " + e.message)
            }
        }
    }

    /**
     * A null card posts nothing. A null state is posted as is.
     */
    private fun postCardUpdate(card: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState?) {
        if (card != null) {
            val updateCardEvent = UpdateCardEvent()
            updateCardEvent.card = card
            updateCardEvent.cardUpdateState = cardUpdateState
            EventBus.getDefault().n(updateCardEvent)
        }
    }

    /**
     * Returns null, not an empty list, for null or empty input, and fetchCardsMetaData then sends
     * no request. If the loop throws, the ids collected so far are returned.
     */
    private fun collectCardIds(cardModelList: List<Card>?): MutableList<String>? {
        var allCardIds: MutableList<String>? = null
        try {
            if (isNotNull(cardModelList) && isNotEmpty(cardModelList)) {
                allCardIds = ArrayList<String>()
                for (cardModel in cardModelList!!) {
                    allCardIds.add(cardModel.id)
                }
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getAllCardIds ==>> " + e.message)
            }
        }
        return allCardIds
    }


    /**
     * Nothing is loaded when the ids are null. A missing user is sent as id 0 and uid 0.
     */
    private fun fetchCardsMetaData(allCardIds: MutableList<String>?) {
        try {
            if (isNotNull(getChannelDetailPresenter()) && isNotNull(allCardIds)) {
                getChannelDetailPresenter().loadCardListFromIds(allCardIds!!, currentUser?.id ?: 0, currentUser?.uid ?: 0)
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getCardsMetaData ==>> " + e.message)
            }
        }
    }

    /**
     * The tabs appear in insertion order: pathways, journeys, smartcards, streams, courses.
     */
    private fun createDefaultFilters(): MutableList<SearchV3Filter> {
        val defaultFilters: MutableList<SearchV3Filter> = ArrayList()
        defaultFilters.add(createTabFilter("pathways", "pathways", pathways))
        defaultFilters.add(createTabFilter("journeys", "journeys", journeys))
        defaultFilters.add(createTabFilter("smartcards", "smartcards", smartcards))
        defaultFilters.add(createTabFilter("streams", "streams", screenLabelStreams))
        defaultFilters.add(createTabFilter("courses", "courses", MCourses))
        return defaultFilters
    }

    private fun createTypeFilter(): SearchV3Filter {
        val searchV3Filter: SearchV3Filter = SearchV3Filter()
        searchV3Filter.contentType = "type"
        searchV3Filter.labelName = cardTypeLabel
        return searchV3Filter
    }


    /**
     * With no channel loaded, a message is shown and no follow request is made.
     */
    private fun toggleFollow(isFollow: Boolean) {
        val channel = channel
        if (channel == null) {
            showMessage(somethingWentWrongMessage)
        } else {
            getChannelDetailPresenter().followOrUnfollowChannel(channel.id, isFollow, currentUser?.uid ?: 0)
        }
    }

    /**
     * isUpdated is stored as isSelected and isDivider as isFilterOption.
     */
    private fun createFilter2(
        isUpdated: Boolean, isDivider: Boolean,
        contentType: String, labelName: String?, hitCount: Int
    ): SearchV3Filter {
        val searchV3Filter: SearchV3Filter = SearchV3Filter()
        searchV3Filter.contentType = contentType
        searchV3Filter.labelName = labelName
        searchV3Filter.isSelected = isUpdated
        searchV3Filter.isFilterOption = isDivider
        searchV3Filter.count = hitCount
        return searchV3Filter
    }

    /**
     * Nothing is requested for a null item or an empty id list.
     */
    private fun loadUserProfiles(smartSearchItem: SmartSearchItem?) {
        try {
            if (smartSearchItem != null) {
                val userProfileIds: List<SmartSearchFilter>? = smartSearchItem.smartSearchFilterUserIds
                if (userProfileIds != null && userProfileIds.size > 0) {
                    val allUseProfileIds: MutableList<Int>? = collectUserIds(userProfileIds)
                    if (allUseProfileIds != null) {
                        getChannelDetailPresenter()?.loadUserProfiles(allUseProfileIds)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getUserProfilesUseCase ==>> " + e.message)
            }
        }
    }

    /**
     * Builds the filter menu. "created_on" is always first. Each other entry is added only when
     * its option list is non-empty, in the fixed order below. The matching selection filter also
     * gets its contentType and label set, and buildSearchParameter reads those filters later.
     */
    private fun buildFilterList(smartSearchItem: SmartSearchItem): MutableList<SearchV3Filter> {
        val items: MutableList<SearchV3Filter> = ArrayList()
        items.add(createFilter2(false, true, "created_on", context?.getString(R.string.created_on_label), 0))
        createdOnFilter.contentType = "created_on"
        createdOnFilter.labelName = context?.getString(R.string.created_on_label)
        // The "type" entry labels languageFilter, whose selection is sent as contentType or
        // standardType.
        if (isPositive(typeFilters.size)) {
            items.add(createFilter2(false, true, "type", context?.getString(R.string.type_label), 0))
            languageFilter.contentType = "type"
            languageFilter.labelName = context?.getString(R.string.type_label)
        }
        // The "languages" entry labels selectedFilter, which is sent as language.
        if (isPositive(languageFilters.size)) {
            items.add(createFilter2(false, true, "languages", context?.getString(R.string.setting_language_label), 0))
            selectedFilter.contentType = "languages"
            selectedFilter.labelName = context?.getString(R.string.setting_language_label)
        }
        // This entry depends on the item's source list rather than a stored field.
        if (isPositive(smartSearchItem.smartSearchFilterSource?.size)) {
            items.add(createFilter2(false, true, "content_source", context?.getString(R.string.content_source_label), 0))
            contentSourceFilter.contentType = "content_source"
            contentSourceFilter.labelName = context?.getString(R.string.content_source_label)
        }
        // The "pricing" entry labels allPostsFilter, which is sent as plan.
        if (isPositive(pricingFilters.size)) {
            items.add(createFilter2(false, true, "pricing", context?.getString(R.string.pricing_label), 0))
            allPostsFilter.contentType = "pricing"
            allPostsFilter.labelName = context?.getString(R.string.pricing_label)
        }
        if (isPositive(durationFilters2.size)) {
            items.add(createFilter2(false, true, "duration", context?.getString(R.string.duration_text), 0))
            durationFilter2.contentType = "duration"
            durationFilter2.labelName = context?.getString(R.string.duration_text)
        }
        if (isPositive(authorFilters.size)) {
            items.add(createFilter2(false, true, "authors", context?.getString(R.string.author_label), 0))
            authorFilter.contentType = "authors"
            authorFilter.labelName = context?.getString(R.string.author_label)
            // Only the authors filter is marked to load more options from the API.
            authorFilter.loadMoreDataFromAPI = java.lang.Boolean.TRUE
        }
        // The "provider" entry labels durationFilter, which is sent as providerList.
        if (isPositive(providerFilters.size)) {
            items.add(createFilter2(false, true, "provider", context?.getString(R.string.provider_label), 0))
            durationFilter.contentType = "provider"
            durationFilter.labelName = context?.getString(R.string.provider_label)
        }
        if (isPositive(levelFilters.size)) {
            items.add(createFilter2(false, true, "level", context?.getString(R.string.search_filter_type_level), 0))
            levelFilter.contentType = "level"
            levelFilter.labelName = context?.getString(R.string.search_filter_type_level)
        }
        // Rating adds a menu entry, but no selection filter is updated, so buildSearchParameter
        // sends no rating field.
        if (isPositive(ratingFilters.size)) {
            items.add(createFilter2(false, true, "rating", context?.getString(R.string.search_filter_type_rating), 0))
        }
        return items
    }

    /**
     * Nothing is requested for a null or empty list, or when no ids could be collected.
     */
    private fun loadUserProfilesFromFilters(filters: List<SearchV3Filter>?) {
        try {
            if (filters != null && filters.size > 0) {
                val allUseProfileIds: MutableList<Int>? = collectFilterIds(filters)
                if (allUseProfileIds != null) {
                    getChannelDetailPresenter()?.loadUserProfiles(allUseProfileIds)
                }
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getUserProfilesUseCase ==>> " + e.message)
            }
        }
    }

    private fun collectUserIds(scmFilterData: List<SmartSearchFilter>?): MutableList<Int>? {
        var allUseProfileIds: MutableList<Int>? = null
        try {
            if (isNotNull(scmFilterData) && isNotEmpty(scmFilterData)) {
                // The list is created before the loop, so an exception in the loop still returns
                // the ids added before it.
                allUseProfileIds = ArrayList<Int>()
                for (data in scmFilterData!!) {
                    allUseProfileIds.add(data.userId.toInt())
                }
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getAllUseProfileIds ==>> " + e.message)
            }
        }
        return allUseProfileIds
    }

    /**
     * Each filter's contentType is parsed as an Int user id, and null entries are skipped. A
     * non-numeric contentType throws NumberFormatException, which stops the loop. The ids added
     * before it are returned.
     */
    private fun collectFilterIds(filters: List<SearchV3Filter>?): MutableList<Int>? {
        var allUseProfileIds: MutableList<Int>? = null
        try {
            if (filters != null && isNotEmpty(filters)) {
                allUseProfileIds = ArrayList<Int>()
                for (filter in filters) {
                    if (filter == null) continue
                    allUseProfileIds.add(filter.contentType.toInt())
                }
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getAllUseProfileIds ==>> " + e.message)
            }
        }
        return allUseProfileIds
    }

    /**
     * Returns the first tab filter whose contentType matches, or null when none does or a lookup
     * fails.
     */
    private fun findTabFilter(contentType: String): SearchV3Filter? {
        try {
            if (tabFilters != null && defaultFilters.size > 0) {
                for (filter in tabFilters) {
                    if (filter == null) continue
                    if (filter.contentType == contentType) return filter
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getTabTabFilter ==>> " + e.message)
            }
        }
        return null
    }

    companion object {
        private fun onCancelDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()

        }

        private fun onCancelClicked(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /**
         * Retrying only re-runs updateCardsVisibility. No new request is made here.
         */
        private fun onRetryClicked(card: ChannelDetailFragment) {
            card.updateCardsVisibility()
        }

        private fun onCardDeleteConfirmed(card: ChannelDetailFragment, cardRef: Card?, source: String?, dialog: DialogInterface, which: Int) {
            // A null card is sent as an empty id, and a missing user as uid 0.
            card.getChannelDetailPresenter()?.deleteCard(
                cardRef?.id ?: "", card.currentUser?.uid ?: 0, source
            )
        }

        private fun dismissDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

}
