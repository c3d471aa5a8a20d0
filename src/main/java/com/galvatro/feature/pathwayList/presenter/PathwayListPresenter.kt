package com.galvatro.feature.pathwayList.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.DismissCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.feature.card.interactor.PostContentRating
import com.galvatro.domain.feature.card.interactor.PostPollCardOption
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupCardListUseCase
import com.galvatro.domain.feature.journey.interactor.GetJourneyListUseCase
import com.galvatro.domain.feature.pathways.interactor.GetAddablePathwayListUseCase
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail
import com.galvatro.domain.feature.pathways.interactor.GetPathwayList
import com.galvatro.domain.feature.pathways.interactor.PublishPathway
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.interactor.GetUserInsightList
import com.galvatro.domain.feature.user.interactor.UserBadgeUseCase
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Badge
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.UserBadges
import com.galvatro.domain.model.UserContentCompletion
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.pathwayList.view.PathwayBadgeListView
import com.galvatro.feature.pathwayList.view.PathwayListView
import com.galvatro.util.kotlinExtensions.isNotNull
import de.greenrobot.event.EventBus
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber

/**
 * The type Pathway list presenter.
 */
@PerActivity
class PathwayListPresenter @Inject
/**
 * Every use case except promoteCardUseCase and journeyPathwayAnalyticsUseCase is nullable and
 * always reached through a safe call. If one is absent, its action does nothing, and the methods
 * that return a Single return null instead.
 */
constructor(@param:Named("getPathways")
            private val pathwayListUseCase: GetPathwayList?,
            @param:Named("likeCard")
            private val likeCardUseCase: LikeCard?,
            @param:Named("unLikeCard")
            private val unLikeCardUseCase: UnLikeCard?,
            @param:Named("bookmarkCard")
            private val bookmarkCardUseCase: BookmarkCard?,
            @param:Named("unBookmarkCard")
            private val unBookmarkCardUseCase: UnBookmarkCard?,
            @param:Named("dismissCard")
            private val dismissCardUseCase: DismissCard?,
            @param:Named("getUserInsightList")
            private val userInsightListUseCase: GetUserInsightList?,
            @param:Named("deleteCard")
            private val deleteCardUseCase: DeleteCard?,
            @param:Named("markUserContentCompletions")
            private val markUserContentCompletionsUseCase: MarkUserContentCompletions?,
            private val markUserContentInCompletionsUseCase: MarkUserContentInCompletions?,
            @param:Named("postContentRating")
            private val postContentRatingUseCase: PostContentRating?,
            @param:Named("getChannelStreamList")
            private val channelStreamCardListUseCase: GetChannelStreamCardList?,
            @param:Named("getGroupCardListInfo")
            private val groupCardListUseCase: GetGroupCardListUseCase?,
            @param:Named("getCard")
            private val getCardUseCase: GetCard?,
            @param:Named("getUserBadge")
            private val userBadgeUseCase: UserBadgeUseCase?,
            @param:Named("getPathwayList")
            private val addablePathwayListUseCase: GetAddablePathwayListUseCase?,
            @param:Named("postPollCardOption")
            private val postPollCardOptionUseCase: PostPollCardOption?,
            private val publishPathwayUseCase: PublishPathway?,
            private val journeyListUseCase: GetJourneyListUseCase?,
            private val promoteCardUseCase: PromoteCardUseCase,
            private val unPromoteCardUseCase: UnPromoteCardUseCase?,
            private val pathwayDetailUseCase: GetPathwayDetail?,
            private val journeyPathwayAnalyticsUseCase: JourneyPathwayAnalyticsUseCase) {

    // The next four fields hold the parameters of the last fetchByScreenType call. The private
    // loaders read them instead of taking arguments, so they must be assigned before a loader
    // runs.
    private var uid: Int = 0 //previous uid

    private var limit: Int = 0 //previous limit

    private var offset: Int = 0 //previous offset

    private var userId: Int = 0

    /**
     * The Channel id.
     */
    private var channelId: Int = 0//for cahnnel detail

    // This is passed through unchanged to the channel, discover and user pathway requests.
    private var filterByLanguage: Boolean = false

    /**
     * The Card types.
     */
    private var channelCardTypes: ArrayList<String>? = null

    /**
     * The Card types result.
     */
    private var channelCardTypesResult: ArrayList<String>? = null

    //Views
    /**
     * The List view.
     */
    private var listView: PathwayListView? = null
    // When both views are set, every loading, error and hide call goes to this one and listView
    // gets none of them. listView still receives card results directly from the subscribers.
    private var badgeListView: PathwayBadgeListView? = null

    // Only fetchByScreenType writes this, copying refreshItem. The three field-based loaders
    // read it to decide whether to show the loader.
    private var isPullToRefresh = false//pull to refresh requested


    /**
     * Hides the loading indicator of the attached view.
     */
    private fun hideRefreshing() {
        // The badge view is checked first, so a presenter with both views attached hides only the
        // badge view's indicator.
        if (badgeListView.isNotNull()) {
            badgeListView?.hideLoading()
        } else if (listView.isNotNull()) {
            listView?.hideLoading()
        }
    }

    /**
     * Show error.
     *
     * @param errorBundle the error bundle
     */
    private fun showError(errorBundle: ErrorBundle) {
        // A network failure shows the empty state instead of an error message. Every other failure
        // is turned into a message through ErrorMessageFactory using the view's context.
        if (EdDomainUtility.isOfflineException(errorBundle.exception)) {
            if (badgeListView.isNotNull()) {
                badgeListView?.showEmptyBadges()
            } else if (listView.isNotNull()) {
                listView?.showEmptyState()
            }
        } else {
            if (badgeListView.isNotNull()) {
                badgeListView?.showError(
                    ErrorMessageFactory.create(
                        badgeListView?.getContext(),
                        errorBundle.exception
                    )
                )
            } else if (listView.isNotNull()) {
                listView?.showError(
                    ErrorMessageFactory.create(
                        listView?.getContext(), errorBundle.exception
                    )
                )
            }
        }

    }


    /**
     * Show loading.
     */
    private fun showLoading() {
        // Uses the same precedence as hideRefreshing, so the view that shows the loader is the one
        // that later hides it.
        if (badgeListView.isNotNull()) {
            badgeListView?.showLoading()
        } else if (listView.isNotNull()) {
            listView?.showLoading()
        }
    }

    /**
     * Loads the cards of the channel stream.
     */
    private fun loadChannelStream() {

        // The full loader appears only for the first page of a load that is not a refresh. For
        // example, offset 20, or offset 0 during a refresh, shows nothing.
        if (offset == 0 && !isPullToRefresh) {
            showLoading()
        }
        // Each request gets a new list, so this field never holds entries from an earlier channel
        // load.
        channelCardTypesResult = ArrayList()
        channelStreamCardListUseCase?.subscribeChannelStreamCards(
            GetPathwayListSubscriber(), channelId, limit, offset,
            channelCardTypes, channelCardTypesResult, filterByLanguage
        )
    }


    private fun loadDiscoverPathways() {
        if (offset == 0 && !isPullToRefresh) {
            showLoading()
        }
        // The refresh argument here is always true, unlike loadJourneys, which passes the caller's
        // refreshItem in the same position.
        pathwayListUseCase?.execute(
            GetPathwayListSubscriber(),
            userId,
            uid,
            "Pathway".lowercase(Locale.getDefault()),
            limit,
            offset,
            filterByLanguage, true
            , "discover", "pathways"
        )
    }

    /**
     * Fetch by screen type.
     *
     * @param userId             the user id
     * @param limit              the limit
     * @param offset             the offset
     * @param refreshItem        whether a pull to refresh was requested
     * @param uid                the uid
     * @param screenType         the screen type
     * @param channelID          the channel id
     * @param channelCardTypes   the card types
     * @param isFilterByLanguage whether to filter by language
     */
    fun fetchByScreenType(
        userId: Int,
        limit: Int,
        offset: Int,
        refreshItem: Boolean,
        uid: Int,
        screenType: String,
        channelID: Int,
        channelCardTypes: ArrayList<String>?,
        isFilterByLanguage: Boolean
    ) {
        // These must be stored before the dispatch below, because loadUserPathways,
        // loadChannelStream and loadDiscoverPathways take no parameters and read the fields.
        this.uid = uid
        this.limit = limit
        this.offset = offset
        this.userId = userId
        this.channelId = channelID
        this.channelCardTypes = channelCardTypes
        this.filterByLanguage = isFilterByLanguage
        // The flag follows refreshItem on every call, so a later normal load clears an earlier
        // refresh.
        if (refreshItem) {
            this.isPullToRefresh = refreshItem
        } else {
            this.isPullToRefresh = false
        }
        when {
            // Screen types match without regard to case. Any value that matches neither constant,
            // including an empty string, loads discover pathways.
            screenType.equals("add_to_pathway_screen_type", ignoreCase = true) -> {
                loadUserPathways()
            }
            screenType.equals("channel_detail_screen_type", ignoreCase = true) -> {
                loadChannelStream()
            }
            else -> {
                loadDiscoverPathways()
            }
        }

    }

    /**
     * Publish pathway single.
     *
     * @param cardId the card id
     * @return the single
     */
    fun publishPathway(cardId: String?): Single<ResponseResult>? {
        // Returns null when no publish use case was injected. The caller subscribes, so nothing is
        // sent until then.
        return publishPathwayUseCase?.buildUseCaseSingle(cardId)
    }

    /**
     * Sets view.
     *
     * @param view the badge list view
     */
    fun setBadgeListView(view: PathwayBadgeListView) {
        badgeListView = view
    }

    /**
     * Sets view.
     *
     * @param view the list view
     */
    fun setListView(view: PathwayListView) {
        this.listView = view
    }

    /**
     * Delete card.
     *
     * @param card           the card
     * @param uid            the uid
     * @param isFromDatabase whether the card comes from the database
     */
    fun deleteCard(card: Card, uid: Int, isFromDatabase: Boolean) {
        // Results go to listView through deleteCardSubscriber. The card is kept so the view can
        // tell which item the outcome belongs to.
        deleteCardUseCase?.executeDeleteCard(
            deleteCardSubscriber(card),
            card.id,
            uid,
            isFromDatabase
        )
    }

    /**
     * Unsubscribe.
     */
    fun unsubscribe() {
        // This stops the requests of the use cases listed here. View references are not cleared,
        // so results that already arrived were delivered before this call.
        pathwayListUseCase?.unsubscribe()
        likeCardUseCase?.unsubscribe()
        unLikeCardUseCase?.unsubscribe()
        bookmarkCardUseCase?.unsubscribe()
        unBookmarkCardUseCase?.unsubscribe()
        dismissCardUseCase?.unsubscribe()
        userInsightListUseCase?.unsubscribe()
        deleteCardUseCase?.unsubscribe()
        markUserContentCompletionsUseCase?.unsubscribe()
        markUserContentInCompletionsUseCase?.unsubscribe()
        userBadgeUseCase?.unsubscribe()
        groupCardListUseCase?.unsubscribe()
        addablePathwayListUseCase?.unsubscribe()
        getCardUseCase?.unsubscribe()
        postPollCardOptionUseCase?.unsubscribe()
        postContentRatingUseCase?.unsubscribe()
        channelStreamCardListUseCase?.unsubscribe()
        publishPathwayUseCase?.unsubscribe()
        journeyListUseCase?.unsubscribe()
        unPromoteCardUseCase?.unsubscribe()
        pathwayDetailUseCase?.unsubscribe()
        promoteCardUseCase.unsubscribe()
        journeyPathwayAnalyticsUseCase.unsubscribe()
    }

    /**
     * Start.
     */
    fun onStart() {}

    /**
     * Stop.
     */
    fun onStop() {
        //empty
    }

    /**
     * Executes a bookmark or unbookmark request.
     *
     * @param cardId             the card id
     * @param cardType           the card type
     * @param isBookmarkRequest  true to bookmark, false to remove the bookmark
     * @param apiRequestCallback the api request callback
     */
    fun executeBookmark(
        cardId: String?,
        cardType: String?,
        isBookmarkRequest: Boolean,
        apiRequestCallback: ApiRequestCallback?
    ) {
        // Both the add and remove use cases are given to the builder. isAddRequest picks which one
        // executeBookmark runs.
        LikeAndBookmarkExecute.Builder()
            .bookmarkCard(bookmarkCardUseCase)
            .unBookmarkCard(unBookmarkCardUseCase)
            .cardId(cardId)
            .cardType(cardType)
            .apiRequestCallback(apiRequestCallback)
            .isAddRequest(isBookmarkRequest)
            .build()
            .executeBookmark()
    }

    /**
     * Toggle book mark single.
     *
     * @param cardId            the card id
     * @param cardType          the card type
     * @param isBookmarkRequest true to bookmark, false to remove the bookmark
     * @return the single
     */
    fun toggleBookmark(
        cardId: String?,
        cardType: String?,
        isBookmarkRequest: Boolean
    ): Single<ResponseResult>? {
        // True calls bookmark and false calls unBookmark. Either branch returns null when that use
        // case is absent.
        return if (isBookmarkRequest) {
            bookmarkCardUseCase?.buildUseCaseSingle(
                cardId,
                cardType
            )
        } else {
            unBookmarkCardUseCase?.buildUseCaseSingle(
                cardId,
                cardType
            )
        }
    }

    /**
     * Post content rating single.
     *
     * @param userContentCompletion the user content completion
     * @return the single
     */
    fun postContentRating(userContentCompletion: UserContentCompletion?): Single<Card>? {
        return postContentRatingUseCase?.buildUseCaseSingle(userContentCompletion)
    }

    /**
     * Execute like.
     *
     * @param cardId             the card id
     * @param cardType           the card type
     * @param isLikeRequest      true to like, false to unlike
     * @param apiRequestCallback the api request callback
     */
    fun executeLike(
        cardId: String?,
        cardType: String?,
        isLikeRequest: Boolean,
        apiRequestCallback: ApiRequestCallback?
    ) {
        // Built the same way as executeBookmark. isAddRequest chooses between liking and unliking.
        LikeAndBookmarkExecute.Builder()
            .likeCard(likeCardUseCase)
            .unLikeCard(unLikeCardUseCase)
            .cardId(cardId)
            .cardType(cardType)
            .apiRequestCallback(apiRequestCallback)
            .isAddRequest(isLikeRequest)
            .build()
            .executeLike()
    }

    /**
     * Mark content complete single.
     *
     * @param userContentCompletion the user content completion
     * @param isMarkAsCompleteV2    whether the v2 completion is used
     * @param contextType           the context type
     * @param contextId             the context id
     * @return the single
     */
    fun markContentComplete(
        userContentCompletion: UserContentCompletion?,
        isMarkAsCompleteV2: Boolean,
        contextType: String?,
        contextId: String?
    ): Single<MarkAsComplete>? {
        return markUserContentCompletionsUseCase?.buildUseCaseSingle(
            userContentCompletion, isMarkAsCompleteV2, contextType, contextId
        )
    }

    /**
     * Mark content in complete single.
     *
     * @param cardId             the card id
     * @param isMarkAsCompleteV2 whether the v2 completion is used
     * @param contextType        the context type
     * @param contextId          the context id
     * @return the single
     */
    fun markContentInComplete(
        cardId: String?,
        isMarkAsCompleteV2: Boolean,
        contextType: String?,
        contextId: String?
    ): Single<MarkAsComplete>? {
        return markUserContentInCompletionsUseCase?.buildUseCaseSingle(
            cardId,
            isMarkAsCompleteV2,
            contextType,
            contextId
        )
    }

    /**
     * Mark as in complete.
     *
     * @param card               the card
     * @param isMarkAsCompleteV2 whether the v2 completion is used
     * @param contextType        the context type
     * @param contextId          the context id
     */
    fun markAsInComplete(card: Card?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?) {

        // A null card is ignored without calling the use case, so no subscriber or view callback
        // runs.
        if (card != null) {
            markUserContentInCompletionsUseCase?.execute(
                MarkAsInCompleteSubscriber(card),
                card.id, isMarkAsCompleteV2, contextType, contextId
            )
        }
    }


    /**
     * Load journey analytics.
     *
     * @param card                     the card
     * @param deletedSuccessfulMessage the deleted success message
     * @param limit                    the limit
     * @param offset                   the offset
     * @param isPullToRefresh          whether a pull to refresh was requested
     */
    fun loadJourneyAnalytics(
        card: Card,
        deletedSuccessfulMessage: String?, limit: Int, offset: Int, isPullToRefresh: Boolean
    ) {
        // Results reach listView.confirmCardDelete together with the given card and message. limit
        // and offset go to the use case, but isPullToRefresh is not passed on.
        journeyPathwayAnalyticsUseCase.execute(
            JourneyPathwayAnalyticSubscriber(
                card,
                deletedSuccessfulMessage
            ), card.id, limit, offset
        )
    }

    /**
     * Promote Card.
     *
     * @param card    the card
     */
    fun promoteCard(card: Card) {
        // On success the card is shown as official. On failure the error goes through showError.
        promoteCardUseCase.execute(PromoteCardSubscriber(card), card.id)
    }

    /**
     * Un Promote Card.
     *
     * @param card    the card
     */
    fun unPromoteCard(card: Card) {
        unPromoteCardUseCase?.subscribeUnPromoteCard(UnPromoteCardSubscriber(card),
                card.id)
    }

    /**
     * Load addable pathways.
     *
     * @param cardId           the card id
     * @param limit            the limit
     * @param offset           the offset
     * @param sortType         the sort type
     * @param orderType        the order type
     * @param newResponseValue whether the new response format is used
     */
    fun loadAddablePathways(
        cardId: String?,
        limit: Int,
        offset: Int,
        sortType: String?,
        orderType: String?,
        newResponseValue: Boolean
    ) {
        // The loader is shown on every call here, whatever the offset. Results are delivered
        // through the same subscriber as discover pathways.
        showLoading()
        addablePathwayListUseCase?.execute(
            GetPathwayListSubscriber(), cardId,
            limit, offset, sortType, orderType, newResponseValue, null
        )
    }

    /**
     * Load user badges.
     *
     * @param userId                 the user id
     * @param uid                    the uid
     * @param limit                  the limit
     * @param offset                 the offset
     * @param isPullToRefreshRequest whether a pull to refresh was requested
     * @param badgeType              the badge type
     */
    fun loadUserBadges(
        userId: Int,
        uid: Int,
        limit: Int,
        offset: Int,
        isPullToRefreshRequest: Boolean,
        badgeType: String?
    ) {
        // No loader is shown here. GetUserBadgesSubscriber still calls hideRefreshing on both
        // success and error.
        userBadgeUseCase?.subscribeBadge(
            GetUserBadgesSubscriber(), userId, uid, limit, offset, isPullToRefreshRequest,
            badgeType
        )
    }

    /**
     * Load badge card.
     *
     * @param userBadges the user badges
     * @param uid        the uid
     */
    fun loadBadgeCard(userBadges: UserBadges?, uid: Int) {
        if (userBadges != null) {
            val card = userBadges.card
            // Nothing is loaded, and no badge view callback runs, when the badge has no card or
            // the card has no id.
            if (card != null && card.id != null) {
                getCardUseCase?.loadCard(
                    CardSubscriber(userBadges),
                    userBadges.card.id, true, uid, null
                )
            }
        }
    }

    /**
     * Fetch card single.
     *
     * @param cardId the card id
     * @param uid    the uid
     * @return the single
     */
    fun fetchCard(cardId: String?, uid: Int): Single<Card>? {
        // Unlike loadBadgeCard and loadPathwayCardInfo, this passes false as the third argument
        // and returns a Single for the caller to subscribe to.
        return getCardUseCase?.getCard(cardId, false, uid, null)
    }

    /**
     * Load group cards.
     *
     * @param groupId            the group id
     * @param cardType           the card type
     * @param limit              the limit
     * @param offset             the offset
     * @param isFilterByLanguage whether to filter by language
     * @param pullToRefresh      whether a pull to refresh was requested
     */
    fun loadGroupCards(
        groupId: Int, cardType: String?, limit: Int, offset: Int, isFilterByLanguage: Boolean,
        pullToRefresh: Boolean
    ) {
        // Same loader rule as the field-based loaders, but it uses the pullToRefresh argument
        // instead of isPullToRefresh.
        if (offset == 0 && !pullToRefresh) {
            showLoading()
        }
        groupCardListUseCase?.subscribeGroupCards(
            GroupCardListSubscriber(), groupId, cardType, limit, offset, isFilterByLanguage,
            pullToRefresh
        )
    }

    /**
     * Load journeys.
     *
     * @param userId             the user id
     * @param limit              the limit
     * @param offset             the offset
     * @param isFilterByLanguage whether to filter by language
     * @param refreshItem        whether a pull to refresh was requested
     * @param uid                the uid
     */
    fun loadJourneys(
        userId: Int,
        limit: Int,
        offset: Int,
        isFilterByLanguage: Boolean,
        refreshItem: Boolean,
        uid: Int
    ) {
        if (offset == 0 && !refreshItem) {
            showLoading()
        }
        // Uses GetPathwayListSubscriber, so journeys are shown through listView.showPathwayCards
        // like pathways.
        journeyListUseCase?.execute(
            GetPathwayListSubscriber(),
            userId,
            uid,
            "Journey".lowercase(Locale.getDefault()),
            limit,
            offset,
            isFilterByLanguage,
            refreshItem,
            "discover",
            "journeys")
    }

    /**
     * Loads the card of a pathway and passes it to the given callback.
     *
     * @param pathwayId the pathway id
     * @param uid the uid
     * @param pathwayCardInfoViewCallback the callback
     */
    fun loadPathwayCardInfo(
        pathwayId: String?,
        uid: Int, pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?
    ) {
        // The loaded card goes to the callback rather than to either view. A null pathwayId is
        // passed on unchanged.
        getCardUseCase?.loadCard(
            PathwayCardInfoSubscription(pathwayCardInfoViewCallback), pathwayId,
            true, uid, null
        )
    }

    /**
     * Load pathways.
     */
    fun loadUserPathways() {

        if (offset == 0 && !isPullToRefresh) {
            showLoading()
        }
        // Both card types are requested in one call, so a single page can mix the two.
        val cardType = ArrayList<String>()
        cardType.add("pack_draft")
        cardType.add("pack")
        userInsightListUseCase?.execute(
            GetUserPathwaySubscriber(), userId, limit, offset,
            cardType, uid, true, null,
            "other", "other", null, filterByLanguage, false
        )
    }

    /**
     * The type Get user pathway subscriber.
     */
    inner class GetUserPathwaySubscriber : SingleSubscriber<List<Card>>() {
        /**
         * A null list is not shown, but the loader is still hidden.
         */
        override fun onSuccess(cards: List<Card>?) {
            if (cards != null) {
                listView?.showPathwayCards(cards)
            }
            hideRefreshing()
        }

        override fun onError(e: Throwable){
            hideRefreshing()
            showError(DefaultErrorBundle(e as Exception))
            // After the error is shown, the list drops its load-more row.
            listView?.resetLoadMore()
        }
    }


    /**
     * The type Get pathway list subscriber.
     */
    inner class GetPathwayListSubscriber : SingleSubscriber<List<Card>>() {
        override fun onSuccess(pathwayCards: List<Card>?) {
            if (pathwayCards != null) {
                listView?.showPathwayCards(pathwayCards)
            }
            hideRefreshing()
        }

        override fun onError(e: Throwable){
            hideRefreshing()
            showError(DefaultErrorBundle(e as Exception))
        }
    }

    /**
     * The type Get user badges subscriber.
     */
    inner class GetUserBadgesSubscriber : SingleSubscriber<Badge>() {
        /**
         * The badge is passed on even when null. onError also passes null, so the view handles the
         * null case for both outcomes.
         */
        override fun onSuccess(badge: Badge?) {
            badgeListView?.showBadge(badge)
            hideRefreshing()
        }

        override fun onError(e: Throwable){
            badgeListView?.showBadge(null)
            hideRefreshing()
        }
    }

    /**
     * The type Group card list subscriber.
     */
    inner class GroupCardListSubscriber : SingleSubscriber<CardInnerModel>() {
        override fun onSuccess(pathwayCards: CardInnerModel?) {
            // A null model passes null cards to the view instead of skipping the call.
            listView?.showPathwayCards(pathwayCards?.cards)
            hideRefreshing()
        }

        override fun onError(e: Throwable){
            hideRefreshing()
            showError(DefaultErrorBundle(e as Exception))
            // Shown in addition to showError, so a network failure produces both the empty state
            // and the offline message.
            listView?.showOfflineMessage()
        }
    }

    /**
     * The type Card subscriber.
     */
    inner class CardSubscriber(var userBadges: UserBadges) : SingleSubscriber<Card>() {
        override fun onSuccess(card: Card?) {
            if (card != null) {
                // Writes the loaded card into the caller's UserBadges object, so the caller sees
                // the replacement too.
                userBadges.card = card
                badgeListView?.showUserBadges(userBadges, true)
            }
            hideRefreshing()
        }

        override fun onError(e: Throwable){
            if (EdDataConstant.enableFlag) {
                Timber.e("CardSubscriber onError ==>> %s", e.message)
            }
            // On failure the badges are still shown, with false instead of true, and the card is
            // left as it was.
            badgeListView?.showUserBadges(userBadges, false)
            hideRefreshing()
        }
    }

    /**
     * The type Mark as in complete subscriber.
     */
    inner class MarkAsInCompleteSubscriber(private val card: Card) : SingleSubscriber<MarkAsComplete>() {


        override fun onSuccess(markAsComplete: MarkAsComplete?) {
            // The completion state is reset before the event is posted, so listeners receive the
            // card already marked as not completed.
            card.completionState = Assignment.TYPE_INITIALIZED
            val updateCardEvent = UpdateCardEvent()
            updateCardEvent.card = card
            updateCardEvent.cardUpdateState = UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT
            // Posted on the default EventBus so that subscribers outside this presenter also
            // update this card. The list update follows.
            EventBus.getDefault().post(updateCardEvent)
            listView?.updateCardCompletion(card, false)
        }

        /**
         * Failures are only logged, and only when enableFlag is set. The card and the view stay
         * unchanged.
         */
        override fun onError(e: Throwable){
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in MarkAsInCompleteSubscriber : %s", e.message)
            }
        }
    }

    /**
     * The type Journey pathway analytic subscriber.
     */
    inner class JourneyPathwayAnalyticSubscriber(
        private val analyticsCard: Card?,
        private val successMessage: String?
    ) : SingleSubscriber<PathwayJourneyAnalyticsDetail>() {

        override fun onSuccess(contentAnalytics: PathwayJourneyAnalyticsDetail?) {
            if (listView != null) {
                // The view receives the card, the analytics result (which may be null) and the
                // message together.
                listView?.confirmCardDelete(analyticsCard, contentAnalytics, successMessage)
            }
        }

        override fun onError(e: Throwable){
            if (EdDataConstant.enableFlag) {
                Timber.e("JourneyPathwayAnalyticSubscriber On Error ==>> %s", e.message)
            }
        }
    }

    /**
     * The type Promote card subscriber.
     */
    inner class PromoteCardSubscriber(var card: Card) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("PromoteCardSubscriber onSuccess")
            }
            if (listView != null) {
                // The second argument is true for promote. UnPromoteCardSubscriber passes false
                // for the same call.
                listView?.updateCardOfficial(card, true)
            }
        }

        override fun onError(e: Throwable){
            if (EdDataConstant.enableFlag) {
                Timber.e("PromoteCardSubscriber onError ==>> %s", e.message)
            }
            // A network failure during promotion shows the empty state rather than a message,
            // according to showError's rule.
            showError(DefaultErrorBundle(e as Exception))
        }

    }

    /**
     * The type Un promote card subscriber.
     */
    inner class UnPromoteCardSubscriber(var card: Card) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("UnPromoteCardSubscriber onSuccess")
            }
            listView?.updateCardOfficial(card, false)
        }

        override fun onError(e: Throwable){
            if (EdDataConstant.enableFlag) {
                Timber.e("UnPromoteCardSubscriber onError ==>> %s", e.message)
            }
            showError(DefaultErrorBundle(e as Exception))
        }

    }

    /**
     * The type Delete card subscriber.
     */
    inner class deleteCardSubscriber(private val card: Card) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            // The boolean is true here. On failure deleteCardRequestCallback is not called and an
            // error message is shown instead.
            listView?.deleteCardRequestCallback(true, card)
            hideRefreshing()
        }

        override fun onError(e: Throwable){
            if (EdDataConstant.enableFlag) {
                Timber.e("deleteCardSubscriber onError ==>> %s", e.message)
            }
            // The loader is hidden before the message is shown, matching the order used in the
            // other error handlers.
            hideRefreshing()
            listView?.showError("Unable to Dismiss Card")
        }
    }

}
