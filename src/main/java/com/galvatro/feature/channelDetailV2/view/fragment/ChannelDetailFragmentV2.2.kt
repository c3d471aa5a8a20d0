package com.galvatro.feature.channelDetailV2.view.fragment

import android.content.Context
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import butterknife.Unbinder
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelCard
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SearchChannelCardAgg
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.channelCard.view.adapter.ChannelCardAdapter
import com.galvatro.feature.channelDetailV2.ChannelDetailViewV2
import com.galvatro.feature.groupList.view.adapter.GroupMemberListAdapter
import com.galvatro.feature.searchV3.view.adapter.SearchFilterAdapter
import com.galvatro.feature.searchV3.view.adapter.SearchV3BottomSheetTabDialogue
import com.galvatro.feature.searchV3.view.fragment.SearchV3Fragment
import com.galvatro.navigator.CardNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import rx.Single

/**
 * Channel detail screen, implementing ChannelDetailViewV2. It holds three listener objects: one
 * for mini cards, one for big cards in search results, and one for the horizontal filter bar.
 */
class ChannelDetailFragmentV2 : BaseFragment(), ChannelDetailViewV2 {

    private var bigCardAdapter: BigCardAdapter? = null
    private var filterAdapter: SearchFilterAdapter? = null
    private var mContext: Context? = null
    private var channel: Channel? = null
    private var channelId: Int? = null
    private var carouselId: String? = null
    private var deepLinkExtraPayload: DeepLinkExtraPayload? = null
    private var mUser: User? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null
    private var carouselCardCount: Int = 0
    private var cardOffset: Int = 0
    private var totalCardCount: Int = 0
    /**
     * Set by injection, not by the constructor. Reading it before injection runs throws
     * UninitializedPropertyAccessException, so code that may run earlier has to check
     * isInitialized first.
     */
    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService
    private var isLoadingCards: Boolean = false
    private var hasMoreCards: Boolean = false
    private var moreMenuItem: MenuItem? = null
    private var menuItem: MenuItem? = null
    private var channelCardAdapter: ChannelCardAdapter? = null
    private var groupMemberListAdapter: GroupMemberListAdapter? = null
    private var listener: ChannelDetailFragmentV2Listener? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var unbinder: Unbinder? = null

    private var loadedCardCount: Int = 0
    /**
     * Declared nullable but starts as an empty list, so it is non-null until something assigns
     * null.
     */
    private var channelCards: MutableList<ChannelCard>? = ArrayList<ChannelCard>()
    private var searchLimit: Int = 20
    private var isLoadingSearchResults: Boolean = false
    private var hasMoreSearchResults: Boolean = false
    private var isFilterApplied: Boolean = false

    private var activeFilters: MutableList<SearchV3Filter> = ArrayList()
    private var filterBottomSheet: SearchV3BottomSheetTabDialogue? = null
    private var searchAggregations: Map<String, List<SearchChannelCardAgg>>? = null
    private var appliedFilterTypes: MutableList<String> = ArrayList()
    private var appliedFilterValues: MutableList<String> = ArrayList()
    private var isSearchActive: Boolean = false

    /**
     * Callbacks for mini cards. Several members are deliberately empty, and getCurrentCard and
     * requestFollowCard always return null, so callers must accept a null result.
     */
    private val mMiniCardListener = object : MiniCardListener {
        override fun getCardType(card: Card?): String? {
            // A missing user falls back to uid 0, so the lookup still runs instead of failing on
            // null.
            return PresentationUtility.getAudioFilePath(mContext, mUser?.uid ?: 0, card)
        }

        override fun showUserPopup(view: View?, context: Context?, user: User?, cardId: String?) {
            val itemClickListener = listener?.createUserClickListener(context, sessionManager, user, cardId)
            itemClickListener?.onClick(view)
        }

        override fun setCardSelected(smartBite: Card?, isLikeRequest: Boolean) {
            CleverTapUtil.trackCardLike(smartBite, isLikeRequest)
        }

        override fun showMessage(message: String?) {
            search(message)
        }

        override fun fetchCardStatus(cardId: String?, uid: Int, apiCallback: ApiCallback<Int>?) {
            channelDetailPresenter.getOfflineContentStatus(cardId, uid, apiCallback)
        }

        override fun updateCardProgress(card: Card?, position: Int) {
        }

        override fun removeCard(card: Card?) {
            listener?.openCardDetail(card, this@ChannelDetailFragmentV2.carouselId)
        }

        override fun requestCardCount(card: Card?): Single<Int>? {
            // Nullable return type here, while the search listener's version of the same call
            // returns a non-null Single.
            val offlineCount = PresentationUtility.getCardDownloadStatus(mContext, mUser?.uid ?: 0, card?.id)
            return offlineCount
        }

        override fun shareCardWithUsers(
            context: Context?,
            screenType: String?,
            cardIds: ArrayList<String>?,
        ) {
            mGalvaTroAnalyticsService.shareCardWithUsers(context, screenType, cardIds)
        }

        override fun hideCardMenu() {
            triggerSnackBar()
        }

        override fun onCardSelected(card: Card?) {
            updateCardInCacheFor(card)
        }

        override fun getCurrentCard(): Card? {
            return null
        }

        override fun followTeam(
            teamListItem: TeamListItem?,
            isFollowRequest: Boolean,
            apiRequestCallback: ApiRequestCallback?,
        ) {
        }

        override fun followUser(user: User?, isFollowRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        }

        override fun joinTeam(teamListItem: TeamListItem?, isJoinRequest: Boolean) {
        }

        override fun likeCard(card: Card?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            // A null card sends no like request at all; let runs only when card is non-null.
            card?.let {
                channelDetailPresenter.executeLike(it.id.toString(),
                    "Card",
                    isLikeRequest,
                    apiRequestCallback)
            }
        }

        override fun requestFollowCard(card: Card?, isFollowRequest: Boolean): Single<ResponseResult>? {
            return null
        }

        override fun trackCardEvent(card: Card?, screenType: String?, cardViewType: String?) {
            // Reports under the fixed screen type "channel_screen_type"; the screenType argument
            // is not forwarded. The search listener forwards it instead.
            listener?.openCardWithViewType(card, "channel_screen_type", cardViewType)
        }

        override fun followChannel(
            channel: Channel?,
            isFollowRequest: Boolean,
            apiRequestCallback: ApiRequestCallback?,
        ) {
        }
    }

    private var searchQuery: String? = null
    private var searchView: SearchView? = null
    /**
     * Callbacks for big cards in the search results. Like, bookmark and pathway info requests go
     * out only while isSearchEnabled() is true.
     */
    private val mSearchAdapterListener = object : BigCardListener {
        override fun copyCard(card: Card?): Card {
            return PresentationUtility.getFileStackUrlUpdatedCard(mContext, card, mUser)
        }

        override fun onPathwaySubItemClicked(card: Card?, cardPosition: Int, screenType: String?) {
            // fetchCardProgress is skipped for a null card, so the subscriber always receives a
            // real card and its position.
            if (card != null) {
                sessionManager?.fetchCardProgress(
                    PathwaySubItemSubscriber(this@ChannelDetailFragmentV2, card, cardPosition, screenType),
                    card,
                    mUser?.uid ?: 0)
            }
        }

        override fun getCardType(card: Card?): String {
            return PresentationUtility.getAudioFilePath(mContext, mUser?.uid ?: 0, card)
        }

        override fun openCardShare(cardId: String?, screenType: String?) {
            CardNavigator.openCardShare(mContext, cardId, 0, screenType)
        }

        override fun setCardSelected(smartBite: Card?, isLikeRequest: Boolean) {
            CleverTapUtil.trackCardLike(smartBite, isLikeRequest)
        }

        override fun requestCardCount(card: Card?): Single<Int> {
            return PresentationUtility.getCardDownloadStatus(mContext, mUser?.uid ?: 0, card?.id)
        }

        override fun requestChannelLike(
            channelId: String?,
            isLikeRequest: Boolean,
        ): Single<ResponseResult>? {
            return null
        }

        override fun updateCardProgress(card: Card?, position: Int) {
            updateCardInCacheFor(card)
        }

        override fun getSessionManager(): SessionManagerService? {
            return sessionManager
        }

        override fun removeCard(card: Card?) {
            listener?.openCardDetail(card, "channel_detail_view_all_screen")
        }

        override fun openPathwayCardInfo(
            pathwayId: String?,
            pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?,
        ) {
            // When search is disabled, nothing is loaded and pathwayCardInfoViewCallback is never
            // called.
            if (isSearchEnabled()) {
                channelDetailPresenter.loadPathwayCardInfo(pathwayId,
                    mUser?.uid ?: 0,
                    pathwayCardInfoViewCallback)
            }
        }

        override fun likeCard(card: Card?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            // The null check matters because card?.id.toString() on a null card yields the text
            // "null" rather than failing. Without the check, that text would be sent as the card
            // id.
            if (card.isNotNull && isSearchEnabled()) {
                channelDetailPresenter.executeLike(card?.id.toString(),
                    "Card",
                    isLikeRequest,
                    apiRequestCallback)
            }
        }

        override fun openChannelCard(card: Channel?, screenType: String?) {
        }

        override fun showUserPopup(view: View?, context: Context?, user: User?, cardId: String?) {
            val itemClickListener = listener?.createUserClickListener(context, sessionManager, user, cardId)
            itemClickListener?.onClick(view)
        }

        override fun hideCard(card: Card?) {
            updateCardInCacheFor(card)
        }

        override fun bookmarkCard(card: Card?, isBookmarkRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            // Same guard as likeCard: without it, a null card would be bookmarked under the id
            // text "null".
            if (isSearchEnabled() && card.isNotNull) {
                channelDetailPresenter.executeBookmark(card?.id.toString(),
                    "Card",
                    isBookmarkRequest,
                    apiRequestCallback)

            }
        }

        override fun openCardDetail(cardId: String?, screenType: String?) {
            CardNavigator.openCardDetail(mContext, cardId, 0, null, screenType)
        }

        override fun onJourneySubItemClicked(card: Card?, isJourneySectionExpandable: Boolean) {
            if (card != null) {
                // Same null rule as onPathwaySubItemClicked: no progress fetch, and no subscriber
                // is created, for a null card.
                sessionManager?.fetchCardProgress(
                    JourneySubItemSubscriber(this@ChannelDetailFragmentV2,
                        card,
                        isJourneySectionExpandable),
                    card,
                    mUser?.uid ?: 0)
            }
        }

        override fun onCardClick(card: Card?, position: Int) {
            // Video stream cards are handled here; every other card goes to the listener
            if ("video_stream".equals(card?.cardType, ignoreCase = true)) {
                handleCardAction(card)
            } else {
                // A null card also ends up here, because comparing "video_stream" with a null type
                // returns false. The listener must therefore accept null.
                listener?.onCardClicked(card, position)
            }
        }

        override fun shareCardWithUsers(
            context: Context?,
            screenType: String?,
            cardIds: ArrayList<String>?,
        ) {
            // If injection has not happened yet, the share event is dropped instead of throwing.
            if (this@ChannelDetailFragmentV2::mGalvaTroAnalyticsService.isInitialized) {
                mGalvaTroAnalyticsService.shareCardWithUsers(context, screenType, cardIds)
            }
        }

        override fun hideCardMenu() {
            triggerSnackBar()
        }

        override fun onCardSelected(card: Card?) {
            updateCardInCacheFor(card)
        }

        override fun showMessage(message: String?) {
            // Unlike the mini card listener, this one never calls search with null; a null message
            // is ignored.
            if (message != null) {
                search(message)
            }
        }

        override fun trackCardEvent(card: Card?, screenType: String?, cardViewType: String?) {
            listener?.openCardWithViewType(card, screenType, cardViewType)
        }

        override fun clearCards() {
            // Does nothing until isContentLoaded() is true. Once it is, the adapter's cards are
            // cleared before resetCardAdapter runs.
            if (isContentLoaded()) {
                bigCardAdapter?.clearCards()
                resetCardAdapter()
            }
        }
    }

    /**
     * Listener for the horizontal filter bar. Only onFilterSelected acts; the other content type
     * callbacks are empty.
     */
    private val mHorizontalFilterAdapterListener =
        object : SearchFilterAdapter.SearchFilterAdapterListener {
            override fun onFilterSelected(smartSearchFilter: SearchV3Filter?) {
                applyFilter(smartSearchFilter)
            }

            override fun onContentTypeSelected(contentType: String?) {
            }

            override fun onContentTypeRemoved(contentType: String?) {
            }

            override fun onContentTypeApplied(contentType: String?) {
            }

            override fun onFilterTypeCleared(filterType: String?) {
            }

            override fun onContentTypeReset(contentType: String?) {
            }

            override fun getFilterCount(type: String): Int {
                // Maps a filter type key to the number of selected values of that type. Only
                // "sources", "type", "year" and "posted_by" are counted; any other key, including
                // misspelled ones, reports 0.
                return when (type) {
                    "sources" -> selectedSources.size
                    "type" -> selectedContentTypes.size
                    "year" -> selectedYears.size
                    "posted_by" -> selectedPostedBy.size
                    else -> 0
                }
            }

            // The per-category counters below always return 0. Only getFilterCount reports actual
            // selections.
            override fun getSelectedContentTypeCount(): Int {
                return 0
            }

            override fun getSelectedSourceCount(): Int {
                return 0
            }

            override fun getSelectedProviderCount(): Int {
                return 0
            }

            override fun getSelectedLanguageCount(): Int {
                return 0
            }

            override fun getSelectedLevelCount(): Int {
                return 0
            }

            override fun getSelectedDurationCount(): Int {
                return 0
            }

            override fun getSelectedPriceCount(): Int {
                return 0
            }

            override fun getSelectedCurrencyCount(): Int {
                return 0
            }

            override fun getSelectedSkillCount(): Int {
                return 0
            }

            override fun getSelectedChannelCount(): Int {
                return 0
            }

            override fun getSelectedGroupCount(): Int {
                return 0
            }

            override fun getSelectedUserCount(): Int {
                return 0
            }

            override fun getSelectedDateCount(): Int {
                return 0
            }

            override fun getSelectedRatingCount(): Int {
                return 0
            }

            override fun getSelectedTagCount(): Int {
                return 0
            }

            override fun getSelectedTopicCount(): Int {
                return 0
            }

            override fun getSelectedAuthorCount(): Int {
                return 0
            }

            override fun getSelectedYearCount(): Int {
                return 0
            }

            override fun getSelectedFormatCount(): Int {
                return 0
            }

            override fun getSelectedStatusCount(): Int {
                return 0
            }

            override fun getSelectedLocationCount(): Int {
                return 0
            }

            override fun getSelectedJobRoleCount(): Int {
                return 0
            }

            override fun getSelectedCompanyCount(): Int {
                return 0
            }

            override fun getSelectedCertificationCount(): Int {
                return 0
            }

            override fun getSelectedPlanCount(): Int {
                return 0
            }

            override fun getSelectedCategoryCount(): Int {
                return 0
            }

            override fun getSelectedSubjectCount(): Int {
                return 0
            }

            override fun getSelectedPostedByCount(): Int {
                return 0
            }

            override fun getSelectedAssignmentCount(): Int {
                return 0
            }

            // Always null, so this listener reports no SearchV3Fragment.AdapterType.
            override fun getAdapterType(): SearchV3Fragment.AdapterType? {
                return null
            }


        }
}
