package com.galvatro.feature.channelDetail.view.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelCard
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.channelCard.view.ChannelFeaturedCardCommonListener
import com.galvatro.feature.channelDetail.ChannelDetailView
import com.galvatro.feature.channelDetail.view.adapter.ChannelDetailCardAdapter
import com.galvatro.feature.channelDetail.view.bottomsheet.ChannelFiltersBottomSheetTabDialogue
import com.galvatro.feature.channelDetail.view.bottomsheet.UsersBottomSheetFragment
import com.galvatro.feature.groupList.view.adapter.GroupMemberListAdapter
import com.galvatro.feature.searchV3.view.adapter.SearchV3BottomSheetTabDialogue
import com.galvatro.feature.searchV3.view.adapter.SearchV3MenuFiltersAdapter
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.CardNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.RichEditor
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseFragment
import com.google.android.material.chip.Chip
import java.util.Calendar
import javax.inject.Inject
import ru.slybeaver.slycalendarview.SlyCalendarDialog
import rx.Single
import timber.log.Timber

/**
 * Lint flags resource ids used as constants, such as in when branches, because they are not final
 * in library modules. The warning is silenced for the whole class.
 */
@SuppressLint("NonConstantResourceId")
class ChannelDetailFragment : BaseFragment(), ChannelDetailView {

    private var mContext: Context? = null
    private var channel: Channel? = null
    private var channelId: Int? = null
    private var channelName: String? = null
    private var deepLinkPayload: DeepLinkExtraPayload? = null

    private var mUser: User? = null
    private var following: Boolean = false
    private var mOrganization: Organization? = null
    private var mSessionManager: SessionManagerService? = null
    private var primaryColor: Int = 0

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    private var currentFilter: SearchV3Filter? = null
    private var pendingFilter: SearchV3Filter? = null
    private var filtersBottomSheet: SearchV3BottomSheetTabDialogue? = null
    private var filterBottomSheet: ChannelFiltersBottomSheetTabDialogue? = null
    private var searchView: SearchView? = null
    private var searchMenuItem: MenuItem? = null
    private var filterMenuItem: MenuItem? = null
    private var isRefreshing: Boolean = false
    private var calendarTheme: Int = 0
    private var candidateMode: Int = 0
    private var contentType: String? = null
    private var listener: ChannelDetailFragmentListener? = null

    /**
     * Nullable, but it starts as an empty list, so it is non-null until something assigns null.
     */
    private var channelCards: List<ChannelCard>? = ArrayList()

    private var pageSize = 10
    private var cardPageSize = 10
    private var carouselCount: Int = 0
    private var userPageSize = 10
    private var hasCards: Boolean = false
    private var carouselLoaded: Boolean = false

    private var firstPage: Boolean = true
    private var pendingPosition: Int = -5

    private var featuredApplied: Boolean = false

    private val filterMode = 6

    private var selectedFilterValues: HashMap<String, List<String>> = hashMapOf()

    private var appliedFilterList: List<SearchV3Filter> = ArrayList()

    private var contentSourceFilter: SearchV3Filter = SearchV3Filter()

    private var secondaryFilters: List<SearchV3Filter> = ArrayList()

    private var secondaryFilter: SearchV3Filter = SearchV3Filter()

    private var authorFilters: List<SearchV3Filter> = ArrayList()

    private var authorFilter: SearchV3Filter = SearchV3Filter()

    private var providerFilters: List<SearchV3Filter> = ArrayList()

    private var durationFilter: SearchV3Filter = SearchV3Filter()

    private var typeFilters: List<SearchV3Filter> = ArrayList()

    private var languageFilter: SearchV3Filter = SearchV3Filter()

    private var languageFilters: List<SearchV3Filter> = ArrayList()

    private var activeTabFilter: SearchV3Filter = SearchV3Filter()

    private var pricingFilters: List<SearchV3Filter> = ArrayList()

    private var allPostsFilter: SearchV3Filter = SearchV3Filter()

    private var durationFilters: List<SearchV3Filter> = ArrayList()

    private var levelFilter: SearchV3Filter = SearchV3Filter()

    private var createdOnFilterList: List<SearchV3Filter> = ArrayList()

    private var createdOnFilter: SearchV3Filter = SearchV3Filter()

    private var ratingFilters: List<SearchV3Filter> = ArrayList()

    private var postedByFilter: SearchV3Filter = SearchV3Filter()

    private var activeTabFilters: List<SearchV3Filter> = ArrayList()

    private var defaultFilter: SearchV3Filter = SearchV3Filter()

    private var allFilterList: List<SearchV3Filter> = ArrayList()

    private var candidatePageNumber: Int = 0
    private var channelCardAdapter: ChannelDetailCardAdapter? = null
    private var channelSubtitle: String? = null
    private var offset: Int = 0

    private var curatorAdapter: GroupMemberListAdapter? = null

    private var isLoaded: Boolean = false

    /**
     * Chips are keyed by id string. Putting a chip under an existing id replaces the earlier one.
     */
    private var chipsById = hashMapOf<String, Chip>()

    private var selectedChipsById = hashMapOf<String, Chip>()

    private val mSelectionDoneListener =
        object : UsersBottomSheetFragment.OnSelectionDoneListener {
            override fun getCurrentUser(): User? {
                return mUser
            }

            override fun getOrganization(): Organization? {
                return mOrganization
            }

            override fun onUserSelected(
                user: User?,
                isFollowRequest: Boolean,
                apiRequestCallback: ApiRequestCallback?
            ) {
                // A missing user or current user falls back to id 0. Any failure is swallowed and
                // logged only when EdDataConstant.enableFlag is set.
                try {
                    channelDetailPresenter.followUser(
                        user?.id ?: 0,
                        mUser?.uid ?: 0,
                        "channel_detail_screen_type",
                        isFollowRequest,
                        apiRequestCallback
                    )
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception caught in userFollowUnFollowAction ==>> " + e.message)
                    }
                }
            }

            // The profile of the given user is opened, with id 0 when the user is null.
            override fun onUserRemoved(user: User?) {
                openUserProfile(
                    mContext,
                    user?.id ?: 0,
                    false,
                    "channel_detail_screen_type"
                )
            }

            override fun onTypeChanged(type: Int) {
                // No Implementation required
            }
        }

    /**
     * The picked dates become the "created_on" range. Two dates give a start and an end, one date
     * is used for both ends, and no date resets the badge count to 0.
     */
    private var calendarCallback: SlyCalendarDialog.Callback = object : SlyCalendarDialog.Callback {
        override fun onDataSelected(firstDate: Calendar?, secondDate: Calendar?, hours: Int, minutes: Int) {
            if (isNotNull(firstDate) && isNotNull(secondDate)) {
                setStartDate(firstDate?.time)
                setEndDate(secondDate?.time)
                // The shown dates are read back through getStartDate/getEndDate, so they must
                // follow the setters above.
                showStartDate(DateTimeUtil.formatFilterStartDate(getStartDate()))
                showEndDate(DateTimeUtil.formatFilterEndDate(getEndDate()))
                loadContent(false)
                menuFiltersAdapter?.updateFilterCount("created_on", 1)
            } else if (isNotNull(firstDate)) {
                // A single selected day is used as both ends of the range
                setStartDate(firstDate?.time)
                setEndDate(firstDate?.time)
                showStartDate(DateTimeUtil.formatFilterStartDate(getStartDate()))
                showEndDate(DateTimeUtil.formatFilterEndDate(getEndDate()))
                loadContent(false)
                menuFiltersAdapter?.updateFilterCount("created_on", 1)
            } else {
                menuFiltersAdapter?.updateFilterCount("created_on", 0)
            }
            // This runs even when no date was picked, after loadContent in the other two branches.
            refreshContent()
        }

        override fun onCancelled() {
            // No Implementation required
        }
    }

    private val mChannelFeaturedCardCommonListener = object : ChannelFeaturedCardCommonListener {
        override fun getSessionManager(): SessionManagerService? {
            return mSessionManager
        }

        override fun showMessage(message: String?) {
            // No Implementation required
        }

        override fun playVideoStream(videoStreamCard: Card?) {
            listener?.openVideoStream(videoStreamCard)
        }

        // A refresh request shows the no-network state and does not reload anything.
        override fun refresh() {
            showNoNetworkState()
        }

        override fun getCurrentUser(): User? {
            return mUser
        }

        // The card list is only redirected when the label maps to a known filter. Every branch
        // selects the drawer filter by that filter's content type.
        override fun openCardList(id: Int, cardTypes: ArrayList<String>?, headerTitle: String?, label: String?) {
            try {
                val filter = findFilterByContentType(label)
                if (filter != null) {
                    when {
                        "Home".equals(filter.id, ignoreCase = true) -> {
                            drawerFiltersAdapter?.selectFilterByContentType(filter.contentType)
                        }
                        "All Content Posts".equals(filter.contentType, ignoreCase = true) -> {
                            drawerFiltersAdapter?.selectFilterByContentType(filter.contentType)
                        }
                        "About".equals(filter.id, ignoreCase = true) -> {
                            drawerFiltersAdapter?.selectFilterByContentType(filter.contentType)
                        }
                        else -> drawerFiltersAdapter?.selectFilterByContentType(filter.contentType)
                    }
                }
            } catch (e: Exception) {
                // Exceptions here are swallowed. They are logged only when
                // EdDataConstant.enableFlag is set.
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in navigateToViewAllScreen ==>> " + e.message)
                }
            }
        }

        override fun createUserClickListener(
            context: Context?,
            sessionManagerService: SessionManagerService?,
            user: User?,
            cardId: String?
        ): UserOnClickListener? {
            return listener?.getUserClickListener(
                context,
                sessionManagerService,
                user,
                cardId
            )
        }

        override fun likeCard(cardModel: Card?): Single<ResponseResult>? {
            return channelDetailPresenter.bookmarkOrUnbookmark(
                cardModel?.id, "Card", false
            )
        }

        override fun unlikeCard(cardModel: Card?): Single<ResponseResult>? {
            return channelDetailPresenter.bookmarkOrUnbookmark(
                cardModel?.id, "Card", true
            )
        }

        override fun updateLikeStatus(smartBite: Card?, isLikeRequest: Boolean) {
            updateCardLike(smartBite, isLikeRequest)
        }

        override fun openCardDetail(card: Card?, screenType: String?) {
            listener?.openCard(card, screenType)
        }

        override fun onCardClick(card: Card?) {
            listener?.openCardDetails(card)
        }

        override fun openCard(card: Card?, screenType: String?, cardViewType: String?) {
            listener?.openCardWithViewType(card, screenType, cardViewType)
        }

        override fun updateCardPosition(card: Card?, position: Int) {
            listener?.onCardItemClick(card, position)
        }

        override fun removeCard(cardId: String?) {
            listener?.openCardById(cardId)
        }

        override fun openLink(
            linkUrl: String?, cardTitle: String?, isPDF: Boolean, cardId: String?
        ) {
            listener?.openCardLink(linkUrl, cardTitle, isPDF, cardId)
        }
    }

    private val mMiniCardListener = object : MiniCardListener {
        // A null Single is returned, so callers must handle the absence of a follow request.
        override fun requestFollowCard(card: Card?, isFollowRequest: Boolean): Single<ResponseResult>? {
            return null
        }

        override fun fetchCardStatus(
            cardId: String?,
            uid: Int,
            apiCallback: ApiCallback<Int>?
        ) {
            channelDetailPresenter.loadOfflineStatus(cardId, uid, apiCallback)
        }

        override fun setCardSelected(smartBite: Card?, isLikeRequest: Boolean) {
            CleverTapUtil.trackCardLike(smartBite, isLikeRequest)
        }

        // Always null. Callers get no current card from this listener.
        override fun getCurrentCard(): Card? {
            return null
        }

        override fun joinTeam(teamListItem: TeamListItem?, isJoinRequest: Boolean) {
            // No Implementation required
        }

        override fun removeCard(card: Card?) {
            listener?.openCard(card, channelName)
        }

        override fun likeCard(
            card: Card?,
            isLikeRequest: Boolean,
            apiRequestCallback: ApiRequestCallback?
        ) {
            // A null card sends no request. The id is sent as its string form.
            card?.let {
                channelDetailPresenter.likeCard(
                    it.id.toString(),
                    "Card",
                    isLikeRequest,
                    apiRequestCallback
                )
            }
        }

        override fun followUser(user: User?, isFollowRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            // No Implementation required
        }

        // Without a signed-in user, uid 0 is used for the download-status lookup.
        override fun requestCardCount(card: Card?): Single<Int>? {
            return PresentationUtility.getCardDownloadStatus(
                mContext, mUser?.uid ?: 0, card?.id
            )
        }

        override fun getCardType(card: Card?): String? {
            return PresentationUtility.getAudioFilePath(
                mContext,
                mUser?.uid ?: 0,
                card
            )
        }

        override fun showUserPopup(
            view: View?, context: Context?, user: User?,
            cardId: String?
        ) {
            // onClick runs only when a fragment listener exists and it returns a non-null click
            // listener.
            listener?.let {
                it.getUserClickListener(
                    context,
                    mSessionManager,
                    user,
                    cardId
                )
            }?.onClick(view)
        }

        override fun followTeam(
            teamListItem: TeamListItem?,
            isFollowRequest: Boolean,
            apiRequestCallback: ApiRequestCallback?
        ) {
            // No Implementation required
        }

        override fun hideCardMenu() {
            showNoNetworkState()
        }

        override fun shareCardWithUsers(context: Context?, screenType: String?, cardIds: ArrayList<String>?) {
            // Unlike the big-card listener, this reads the lateinit field without an isInitialized
            // check.
            mGalvaTroAnalyticsService.logCardImpressions(context, screenType, cardIds)
        }

        override fun showMessage(message: String?) {
            // The message is passed to applySearchText as is, including null.
            applySearchText(message)
        }

        override fun trackCardEvent(card: Card?, screenType: String?, cardViewType: String?) {
            // The screen type argument is ignored and "channel_screen_type" is always sent.
            listener?.openCardWithViewType(card, "channel_screen_type", cardViewType)
        }

        override fun onCardSelected(card: Card?) {
            onCardAction(card)
        }

        override fun followChannel(
            channel: Channel?,
            isFollowRequest: Boolean,
            apiRequestCallback: ApiRequestCallback?
        ) {
            // No Implementation required
        }

        override fun updateCardProgress(card: Card?, position: Int) {
            // No Implementation required
        }
    }

    private val bottomSheetAdapterListener: SearchV3MenuFiltersAdapter.SearchFilterAdapterListener =
        object : SearchV3MenuFiltersAdapter.SearchFilterAdapterListener {
            override fun onClickFilter(
                searchV3Filter: SearchV3Filter?,
                clickListener: SearchV3MenuFiltersAdapter.ClickListener
            ) {
                // A click on a null filter, or on one without a content type, is ignored.
                if (searchV3Filter != null) {
                    val contentType = searchV3Filter.contentType
                    if (contentType != null) {
                        // Each content type opens the bottom sheet with its own filter and option
                        // list. "created_on" opens a date picker instead, and "posted_by" or
                        // unknown types do nothing.
                        when (contentType) {
                            "duration" -> openFilterBottomSheet(getDurationFilter(), getDurationFilterList())
                            "provider" -> openFilterBottomSheet(getProviderFilter(), getProviderFilterList())
                            "authors" -> openFilterBottomSheet(getAuthorsFilter(), getAuthorsFilterList())
                            "pricing" -> openFilterBottomSheet(getPricingFilter(), getPricingFilterList())
                            "type" -> openFilterBottomSheet(getTypeFilter(), getTypeFilterList())
                            "level" -> openFilterBottomSheet(getLevelFilter(), getLevelFilterList())
                            "content_source" -> openFilterBottomSheet(
                                getContentSourceFilter(),
                                getContentSourceFilterList()
                            )
                            "created_on" -> openDatePicker()
                            "languages" -> openFilterBottomSheet(getLanguagesFilter(), getLanguagesFilterList())
                            "posted_by" -> {
                                // No Implementation required
                            }
                            else -> {
                                // No Implementation required
                            }
                        }
                    }
                }
            }
        }

    private val mSearchAdapterListener = object : BigCardListener {

        override fun openPathwayCardInfo(
            pathwayId: String?, pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?
        ) {
            // Pathway info is requested only while hasMoreCards() is true. Otherwise the callback
            // is never invoked.
            if (hasMoreCards()) {
                channelDetailPresenter.loadPathwayCardInfo(
                    pathwayId, mUser?.uid ?: 0, pathwayCardInfoViewCallback
                )
            }
        }

        override fun setCardSelected(smartBite: Card?, isLikeRequest: Boolean) {
            CleverTapUtil.trackCardLike(smartBite, isLikeRequest)
        }

        override fun hideCard(card: Card?) {
            onCardAction(card)
        }

        override fun updateCardPosition(card: Card?, position: Int) {
            // The card type is compared case-insensitively. Video streams play directly, and every
            // other card is passed on with its position.
            if ("video_stream".equals(card?.cardType, ignoreCase = true)) {
                playVideoStreamCard(card)
            } else {
                listener?.onCardItemClick(card, position)
            }
        }

        override fun copyCard(card: Card?): Card {
            return PresentationUtility.getFileStackUrlUpdatedCard(
                mContext,
                card,
                mUser
            )
        }

        override fun removeCard(card: Card?) {
            listener?.openCard(card, "channel_detail_view_all_screen")
        }

        override fun likeCard(card: Card?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            // Like and bookmark requests go out only for a non-null card and while hasMoreCards()
            // is true.
            if (isNotNull(card) && hasMoreCards()) {
                channelDetailPresenter.likeCard(card?.id.toString(), "Card", isLikeRequest, apiRequestCallback)
            }
        }

        override fun bookmarkCard(card: Card?, isBookmarkRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            if (hasMoreCards() && isNotNull(card)) {
                channelDetailPresenter.bookmarkCard(
                    card?.id.toString(), "Card", isBookmarkRequest, apiRequestCallback
                )
            }
        }

        override fun requestChannelLike(channelId: String?, isLikeRequest: Boolean): Single<ResponseResult>? {
            return null
        }

        override fun openChannel(card: Channel?, screenType: String?) {
            // No Implementation required
        }

        // Hiding the card menu shows the no-network state.
        override fun hideCardMenu() {
            showNoNetworkState()
        }

        override fun shareCardWithUsers(context: Context?, screenType: String?, cardIds: ArrayList<String>?) {
            // mGalvaTroAnalyticsService is a lateinit injected field. Reading it before injection
            // would throw UninitializedPropertyAccessException, so impressions are dropped until
            // it is set.
            if (this@ChannelDetailFragment::mGalvaTroAnalyticsService.isInitialized) {
                mGalvaTroAnalyticsService.logCardImpressions(context, screenType, cardIds)
            }
        }

        override fun showMessage(message: String?) {
            // A null message is dropped here, while the mini-card listener passes it on unchanged.
            message?.let { applySearchText(it) }
        }

        override fun trackCardEvent(card: Card?, screenType: String?, cardViewType: String?) {
            listener?.openCardWithViewType(card, screenType, cardViewType)
        }

        override fun onCardSelected(card: Card?) {
            onCardAction(card)
        }

        override fun getCardType(card: Card?): String {
            return PresentationUtility.getAudioFilePath(
                mContext,
                mUser?.uid ?: 0,
                card
            )
        }

        override fun openCardDetail(cardId: String?, screenType: String?) {
            CardNavigator.openCardDetail(mContext, cardId, 0, null, screenType)
        }

        // Progress is fetched only when both the card and the session manager are present.
        // Otherwise the click has no effect.
        override fun onJourneySubItemClicked(card: Card?, isJourneySectionExpandable: Boolean) {
            card?.let {
                mSessionManager?.let { sessionManager ->
                    sessionManager.fetchCardProgress(
                        JourneySubItemClickCallback(it, isJourneySectionExpandable),
                        it,
                        mUser?.uid ?: 0
                    )
                }
            }
        }

        override fun requestCardCount(card: Card?): Single<Int> {
            return PresentationUtility.getCardDownloadStatus(
                mContext, mUser?.uid ?: 0, card?.id
            )
        }

        // Same guard as the journey case. The position and screen type travel with the callback.
        override fun onPathwaySubItemClicked(
            card: Card?, cardPosition: Int, screenType: String?
        ) {
            card?.let {
                mSessionManager?.let { sessionManager ->
                    sessionManager.fetchCardProgress(
                        PathwaySubItemClickCallback(it, cardPosition, screenType),
                        it,
                        mUser?.uid ?: 0
                    )
                }
            }
        }

        // Order matters here, and the first matching case wins. An "All Content Posts" filter on a
        // loaded channel reopens the channel cards. A premium channel whose filter has a content
        // type reopens its carousel and returns at once. Otherwise a selected filter is reapplied
        // if content is loaded, or the feed is refreshed and reloaded if only the channel is
        // loaded. If none of these hold, nothing is reloaded.
        override fun clearCards() {
            // Both the content type and the loaded flag must match before the all-posts view
            // reopens.
            if (getSearchFilter()?.contentType == "All Content Posts" && loaded) {
                openChannelCards(
                    channel, Channel.CARD_TYPE_ALL_CONTENT_POSTS
                )
            } else {
                if (isNotNull(getSearchFilter())) {
                    // Requires a content type, loaded content and a premium channel together.
                    // Otherwise control falls through to the filter or feed reload below.
                    if (isNotNull(getSearchFilter()?.contentType) && loaded && isPremiumChannel()) {
                        openCarouselById(getSearchFilter()?.id)
                        return
                    }
                }
                if (isNotNull(getSelectedFilter()) && isContentLoaded) {
                    onSmartFilterSelected(getSelectedFilter())
                } else if (isChannelLoaded) {
                    getBigCardAdapter()?.refreshFeed()
                    reloadContent()
                }
            }
        }

        override fun updateCardProgress(card: Card?, position: Int) {
            onCardAction(card)
        }

        override fun getSessionManager(): SessionManagerService? {
            return mSessionManager
        }

        override fun openCardShare(cardId: String?, screenType: String?) {
            CardNavigator.openCardDetailScreen(mContext, cardId, 0, screenType)
        }
    }

    private val mHorizontalFilterBottomSheetDialogListener = object :
        SearchV3BottomSheetTabDialogue.SearchV3BottomSheetDialogListener {

        override fun getOrganization(): Organization? {
            return mOrganization
        }

        // The sheet's updated list replaces the current filters, including with null.
        override fun onFilterListUpdated(list: List<SearchV3Filter>?) {
            setFilters(list)
        }

        // Dismissing the sheet only clears focus from the search view and leaves the query text
        // unchanged.
        override fun onDismissed() {
            searchView?.clearFocus()
        }

        // When selectAll is true, the per-type branch is skipped, so no counts are updated and no
        // reload runs from here. A null filter or a filter without a content type is ignored.
        override fun onFilterSelected(
            smartSearchFilter: SearchV3Filter?, selectAll: Boolean,
            isRemoveSelectedItem: Boolean
        ) {
            if (selectAll) {
                selectAllFilterItems(smartSearchFilter)
            } else if (smartSearchFilter != null) {
                val contentType = smartSearchFilter.contentType
                if (contentType != null) {
                    // The selection is applied before its list is copied into the matching filter
                    // below. The copied list's size becomes the badge count shown for that type.
                    applyFilterSelection(smartSearchFilter)
                    when (contentType) {
                        "duration" -> {
                            getDurationFilter().selectCardTypeList = smartSearchFilter.selectCardTypeList
                            menuFiltersAdapter?.updateFilterCount(
                                "duration", getDurationFilter().selectCardTypeList.size
                            )
                        }
                        "provider" -> {
                            getProviderFilter().selectCardTypeList = smartSearchFilter.selectCardTypeList
                            menuFiltersAdapter?.updateFilterCount(
                                "provider", getProviderFilter().selectCardTypeList.size
                            )
                        }
                        "authors" -> {
                            getAuthorsFilter().selectCardTypeList = smartSearchFilter.selectCardTypeList
                            menuFiltersAdapter?.updateFilterCount(
                                "authors", getAuthorsFilter().selectCardTypeList.size
                            )
                        }
                        "pricing" -> {
                            getPricingFilter().selectCardTypeList = smartSearchFilter.selectCardTypeList
                            menuFiltersAdapter?.updateFilterCount(
                                "pricing", getPricingFilter().selectCardTypeList.size
                            )
                        }
                        "type" -> {
                            getTypeFilter().selectCardTypeList = smartSearchFilter.selectCardTypeList
                            menuFiltersAdapter?.updateFilterCount(
                                "type", getTypeFilter().selectCardTypeList.size
                            )
                        }
                        "level" -> {
                            getLevelFilter().selectCardTypeList = smartSearchFilter.selectCardTypeList
                            menuFiltersAdapter?.updateFilterCount(
                                "level", getLevelFilter().selectCardTypeList.size
                            )
                        }
                        "content_source" -> {
                            // Content source copies selectSourceIdList and languages copies
                            // selectLanguageList, but both store them in selectCardTypeList. The
                            // count therefore comes from that field for every type.
                            getContentSourceFilter().selectCardTypeList = smartSearchFilter.selectSourceIdList
                            menuFiltersAdapter?.updateFilterCount(
                                "content_source", getContentSourceFilter().selectCardTypeList.size
                            )
                        }
                        "languages" -> {
                            getLanguagesFilter().selectCardTypeList = smartSearchFilter.selectLanguageList
                            menuFiltersAdapter?.updateFilterCount(
                                "languages", getLanguagesFilter().selectCardTypeList.size
                            )
                        }
                        "posted_by" -> {
                            // No Implementation required
                        }
                        else -> {
                            // No Implementation required
                        }
                    }
                    // This reload runs for every non-null content type, including "posted_by" and
                    // unknown types that changed nothing above.
                    loadContent(false)
                    refreshContent()
                }
            }
        }
    }

    private val searchFilterListener: SearchV3MenuFiltersAdapter.SearchFilterAdapterListener =
        object : SearchV3MenuFiltersAdapter.SearchFilterAdapterListener {
            override fun onClickFilter(
                smartSearchFilter: SearchV3Filter?,
                clickListener: SearchV3MenuFiltersAdapter.ClickListener
            ) {
                // onConfirm runs before the tab switch. A failure in either is swallowed and
                // logged only when EdDataConstant.enableFlag is set.
                try {
                    clickListener.onConfirm()
                    selectTab(smartSearchFilter)
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception caught in onClickFilter ==>> " + e.message)
                    }
                }
            }
        }

    private val mChannelFiltersBottomSheetTabDialogueListener =
        object : ChannelFiltersBottomSheetTabDialogue.BottomSheetDialogListener {
            override fun onDismissed() {
                setSearchExpanded(false)
            }

            // The search view collapses on every selection, even when the filter is null.
            override fun onFilterSelected(
                smartSearchFilter: SearchV3Filter?,
                selectAll: Boolean,
                isRemoveSelectedItem: Boolean
            ) {
                setSearchExpanded(false)
                if (smartSearchFilter != null) {
                    // The tab is reset to the first one and the cards cleared before the new
                    // filter is applied, so the list is rebuilt for that filter alone.
                    setTabPosition(0)
                    getCardAdapter()?.clearCards()
                    setLoading(false)
                    setSelectedFilter(smartSearchFilter)
                    onSmartFilterSelected(smartSearchFilter)
                }
            }
        }

    /**
     * Every link click in the rich text goes through onLinkClicked with the raw url, which may be
     * null.
     */
    private val linkClickListener: RichEditor.OnLinkClickListener = RichEditor.OnLinkClickListener { url: String? ->
        onLinkClicked(url)
    }

}
