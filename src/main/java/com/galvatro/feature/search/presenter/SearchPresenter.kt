/*
 * Drives a search and listing screen: it loads result pages, followed channels, smart-search
 * results and card details through injected use cases, and hands each result to the attached
 * SearchAllListView through inner SingleSubscriber classes. The single shared state is the
 * nullable listView, and every view call is null-safe, so results that arrive before attachView
 * are dropped. Card actions such as bookmark, like, follow, completion, rating and delete come in
 * two forms: Single-returning request methods that the caller subscribes to, and execute methods
 * that hand the work to builder helpers which report through an ApiRequestCallback. Call
 * attachView before loading anything, and call releaseSubscriptions when the screen goes away.
 */
package com.galvatro.feature.search.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent.CardUpdateState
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
import com.galvatro.domain.feature.channel.interactor.FollowChannel
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail
import com.galvatro.domain.feature.smartSearch.interactor.GetCardListFromCardIdsUseCase
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.interactor.FollowUser
import com.galvatro.domain.feature.user.interactor.UnFollowUser
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.Search
import com.galvatro.domain.model.SmartSearchItem
import com.galvatro.domain.model.SmartSearchParameter
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserContentCompletion
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.bigAndMinCardV5.extension.ChannelFollowUnFollowExecute
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription
import com.galvatro.feature.bigAndMinCardV5.extension.UserFollowUnFollowExecute
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.search.view.SearchAllListView
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.amplitude.AmplitudeUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import de.greenrobot.event.EventBus
import javax.inject.Inject
import javax.inject.Named
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscriber
import rx.schedulers.Schedulers
import timber.log.Timber

class SearchPresenter @Inject constructor(
        @Named("getFeedCustomTabCardList") private val feedCustomTabCardList: GetFeedCustomTabCardList?,
        @Named("getFollowingChannels") private val followingChannelList: GetFollowingChannelList?,
        @Named("followUser") private val followUser: FollowUser?,
        @Named("unFollowUser") private val unFollowUser: UnFollowUser?,
        @Named("likeCard") private val likeCard: LikeCard?,
        @Named("unLikeCard") private val unLikeCard: UnLikeCard?,
        @Named("postPollCardOption") private val postPollCardOption: PostPollCardOption?,
        @Named("bookmarkCard") private val bookmarkCard: BookmarkCard?,
        @Named("followChannel") private val followChannel: FollowChannel?,
        @Named("getCard") private val getCard: GetCard?,
        @Named("unFollowChannel") private val unFollowChannel: UnFollowChannel?,
        @Named("unBookmarkCard") private val unBookmarkCard: UnBookmarkCard?,
        @Named("dismissCard") private val dismissCard: DismissCard?,
        @Named("deleteCard") private val deleteCard: DeleteCard?,
        @Named("markUserContentCompletions") private val markUserContentCompletions: MarkUserContentCompletions?,
        private val markUserContentInCompletions: MarkUserContentInCompletions?,
        @Named("postContentRating") private val postContentRating: PostContentRating?,
        private val promoteCardUseCase: PromoteCardUseCase?,
        private val unPromoteCardUseCase: UnPromoteCardUseCase?,
        private val getPathwayDetail: GetPathwayDetail?,
        private val offlineContentUseCase: OfflineContentUseCase?,
        private val internalSearchUseCase: InternalSearchUseCase?,
        private val getCardListFromCardIdsUseCase: GetCardListFromCardIdsUseCase?,
        private val bookmarkSmartBitesList: BookmarkSmartBitesList?) {
    // Set only by attachView and never cleared in this class; subscribers read it when their
    // callback fires, not when they are created.
    private var listView: SearchAllListView? = null

    // Because inner subscribers read listView when they run, attaching a different view also
    // redirects results from requests that are still in flight.
    fun attachView(searchView: SearchAllListView) {
        this.listView = searchView
    }

    // The lifecycle hooks do no work; subscriptions are released only through
    // releaseSubscriptions.
    fun onResume() {
    }

    fun onPause() {

    }

    private fun showLoadingView() {
        listView?.showLoading()
    }


    private fun hideLoadingView() {
        listView?.hideLoading()
    }

    // Channels are turned into cards by CardEntityDataMapper so the view can show them in the same
    // search list, always with updateFilter false. ChannelListSubscriber.onError calls this with
    // null, so the mapper receives null on the failure path.
    private fun renderChannels(channels: List<Channel>?) {
        val search = Search()
        search.cards = CardEntityDataMapper.mapChannelsToCards(channels)
        listView?.updateSearch(search, false)
    }


    /**
     * Shows error message
     *
     * @param errorBundle error bundle, which has an exception
     */
    private fun showErrorMessage(errorBundle: DefaultErrorBundle) {
        // With no view attached, a null context goes to the factory and showMessage is skipped by
        // the safe call.
        val errorMessage = ErrorMessageFactory.create(listView?.getContext(), errorBundle.exception)
        listView?.showMessage(errorMessage)
    }

    // Broadcasts the change on the default EventBus so other subscribers can sync their copy of
    // the card; a null card posts nothing.
    private fun postCardUpdate(card: Card?, cardUpdateState: CardUpdateState?) {
        if (card != null) {
            val updateCardEvent = UpdateCardEvent()
            updateCardEvent.card = card
            updateCardEvent.cardUpdateState = cardUpdateState
            EventBus.getDefault().post(updateCardEvent)
        }
    }

    // Calls hideSearchResults on the view; it is used only on error paths, together with
    // hideLoadingView.
    private fun hideRefreshView() {
        listView?.hideSearchResults()
    }

    // Each non-null id in the list starts its own getCard.loadCard call with a new
    // RenderCardDetailSubscriber, and those calls are made from an io thread. For example, ["a",
    // "b"] gives two loads and up to two openCard calls on the view. A null or empty list does
    // nothing. Errors raised inside the stream go to the empty onError, so the catch below only
    // sees exceptions thrown while the subscription is being set up.
    fun loadCardDetails(cardIds: ArrayList<String>?, uid: Int) {
        try {
            if (cardIds != null && cardIds.isNotEmpty()) {
                Observable.from(cardIds).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(object : Subscriber<String>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onNext(cardId: String?) {
                        if (cardId != null)
                            getCard?.loadCard(RenderCardDetailSubscriber(), cardId, false, uid, null)
                    }
                })
            }
        } catch (throwable: Throwable) {
            // Logging happens only when EdDataConstant.enableFlag is set; the exception is
            // swallowed in every case.
            if (EdDataConstant.enableFlag) {
                timber.log.Timber.e("Exception caught in getCardsMetaData ==>> %s", throwable.message)
            }
        }

    }

    // The id list goes to the subscriber as well as the use case, so the view receives the ids
    // back whether the request succeeds or fails.
    fun loadCardsByIds(cardIdList: ArrayList<String>?, userId: Int, uid: Int) {
        if (cardIdList != null) {
            getCardListFromCardIdsUseCase?.subscribeToCardList(RenderCardListSubscriber(cardIdList), cardIdList, userId, uid)
        }
    }

    // The spinner shows only for a first page that is not a pull-to-refresh. With offset 0 and
    // isPullToRefresh false it shows; with offset 20 or with a refresh it does not. Any URL
    // containing "api/v2/bookmarks" is sent to the bookmark list use case with fixed "learn" and
    // "bookmarks" arguments, and every other URL goes to the custom tab feed. Both subscribers get
    // a null query with tracking on, so the analytics calls receive null.
    fun loadCustomSearch(customApiUrl: String, offset: Int, limit: Int, isPullToRefresh: Boolean, user: User) {
        if (offset == 0 && !isPullToRefresh) {
            showLoadingView()
        }
        if (customApiUrl.contains("api/v2/bookmarks")) {
            bookmarkSmartBitesList?.execute(RenderBookmarkCardListSubscriber(false, null, true),
                    user.id, null,
                    user.uid, limit,
                    offset, true,
                    "learn", "bookmarks")

        } else {
            feedCustomTabCardList?.execute(SearchSubscriber(false, null, true), customApiUrl, limit, offset, true)
        }
    }

    // Unlike loadCardDetails and getCardRequest, this passes true as the third argument, and the
    // result goes to the given callback rather than to listView.
    fun loadPathwayCardInfo(pathwayId: String?, uid: Int, pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?) {
        getCard?.loadCard(PathwayCardInfoSubscription(pathwayCardInfoViewCallback), pathwayId, true, uid, null)
    }

    // The spinner rule is the same as in loadCustomSearch; the result renders through
    // ChannelListSubscriber, which also handles the failure case.
    fun loadFollowingChannels(uid: Int, isPullToRefresh: Boolean, offset: Int, limit: Int) {
        if (offset == 0 && !isPullToRefresh) {
            showLoadingView()
        }
        followingChannelList?.subscribeFollowingChannels(ChannelListSubscriber(), uid, limit, offset, isPullToRefresh, true, false, null, null)

    }

    // A null card is ignored. On success the subscriber changes this same card object in place.
    fun markAsIncomplete(card: Card?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?) {
        if (card != null) {
            markUserContentInCompletions?.execute(MarkAsInCompleteSubscriber(card), card.id, isMarkAsCompleteV2, contextType, contextId)
        }
    }

    // Adapts a Single result to an ApiCallback; on failure the callback receives null as its first
    // argument along with the error.
    inner class OfflineContentStatusSubscriber(apiCallback: ApiCallback<Int?>?) : SingleSubscriber<Int>() {
        private val callback: ApiCallback<Int?>? = apiCallback
        override fun onSuccess(downloadStatus: Int?) {
            callback?.onSuccess(downloadStatus)
        }

        override fun onError(error: Throwable) {
            callback?.onFailure(null, error)
        }

    }

    // On success the loaded card, which may be null, is opened in the view.
    inner class RenderCardDetailSubscriber : SingleSubscriber<Card?>() {
        override fun onSuccess(card: Card?) {
            listView?.openCard(card)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("RenderCardDetailSubscriber onError ==>> %s", error.message)
            }
            // Throwables that are not Exceptions are wrapped, because DefaultErrorBundle takes an
            // Exception.
            showErrorMessage(DefaultErrorBundle(error as? Exception ?: Exception(error)))
        }
    }

    // Both outcomes call showInsight with the requested ids; failure is signalled only by a null
    // insight.
    inner class RenderCardListSubscriber(private val cardIdList: ArrayList<String>?) : SingleSubscriber<Insight>() {
        override fun onSuccess(insight: Insight?) {
            listView?.showInsight(insight, cardIdList)
        }

        override fun onError(error: Throwable) {
            listView?.showInsight(null, cardIdList)
        }
    }

    // On success the card is set back to Assignment.TYPE_INITIALIZED before the event is posted,
    // so listeners read the reset state, and then the view is told the card is not complete. The
    // event reuses CARD_COMPLETE_EVENT for this reverse change. On error the failure is only
    // logged and the card is left as it was.
    inner class MarkAsInCompleteSubscriber(var card: Card) : SingleSubscriber<MarkAsComplete?>() {
        override fun onSuccess(t: MarkAsComplete?) {
            if (EdDataConstant.enableFlag && isNotNull(t)) {
                Timber.d("Card incompletion request success for card id : %s", t?.completableId)
            }
            card.completionState = Assignment.TYPE_INITIALIZED
            postCardUpdate(card, CardUpdateState.CARD_COMPLETE_EVENT)
            listView?.updateCardCompleteStatus(card, false)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in GetCardInCompleteApiSubscriber : %s", error.message)
            }
        }
    }

    // On failure the results and spinner are hidden, and renderChannels(null) is still called so
    // the list is rebuilt from a null source.
    inner class ChannelListSubscriber : SingleSubscriber<List<Channel>?>() {
        override fun onSuccess(channels: List<Channel>?) {
            hideLoadingView()
            renderChannels(channels)
        }

        override fun onError(e: Throwable) {
            hideRefreshView()
            hideLoadingView()
            renderChannels(null)
        }
    }

    // The card list is wrapped in a new Search because updateSearch takes a Search. Analytics run
    // only after the view update, and only when trackSearchEvent is true.
    inner class RenderBookmarkCardListSubscriber(var updateFilter: Boolean, var query: String?,
                                                 var trackSearchEvent: Boolean) : SingleSubscriber<List<Card>?>() {

        override fun onSuccess(cards: List<Card>?) {
            hideLoadingView()
            val search = Search()
            search.cards = cards
            listView?.updateSearch(search, updateFilter)
            if (trackSearchEvent) {
                CleverTapUtil.trackSearch(query)
                AmplitudeUtil.trackSearchEvent(query)
            }
        }

        /**
         * Failure only hides the spinner and the results; no error message is shown.
         */
        override fun onError(e: Throwable) {
            hideLoadingView()
            hideRefreshView()
        }
    }

    // Handles the generic feed case; the Search result, which may be null, goes to the view
    // unchanged, with the same tracking rule as the bookmark subscriber.
    inner class SearchSubscriber(var updateFilter: Boolean, var query: String?,
                                 var trackSearchEvent: Boolean) : SingleSubscriber<Search?>() {

        override fun onSuccess(searchResult: Search?) {
            hideLoadingView()
            listView?.updateSearch(searchResult, updateFilter)
            if (trackSearchEvent) {
                CleverTapUtil.trackSearch(query)
                AmplitudeUtil.trackSearchEvent(query)
            }
        }

        override fun onError(e: Throwable) {
            hideLoadingView()
            hideRefreshView()
        }
    }

    // Shows results through showSmartSearchItem instead of updateSearch. runSmartSearch always
    // passes true for tracking, with the search term as the query.
    inner class OrgSmartSearchSubscriber(var query: String?, var trackSearchEvent: Boolean) : SingleSubscriber<SmartSearchItem>() {

        override fun onSuccess(searchResult: SmartSearchItem?) {
            hideLoadingView()
            listView?.showSmartSearchItem(searchResult)
            if (trackSearchEvent) {
                CleverTapUtil.trackSearch(query)
                AmplitudeUtil.trackSearchEvent(query)
            }
        }

        override fun onError(e: Throwable) {
            hideLoadingView()
            hideRefreshView()
        }
    }

    // Unsubscribes each of the 24 injected use cases. listView is left set. This also covers use
    // cases that were started by the execute helpers, because those helpers receive the same
    // instances.
    fun releaseSubscriptions() {
        followUser?.unsubscribe()
        unFollowUser?.unsubscribe()
        likeCard?.unsubscribe()
        unLikeCard?.unsubscribe()
        deleteCard?.unsubscribe()
        postPollCardOption?.unsubscribe()
        followChannel?.unsubscribe()
        followingChannelList?.unsubscribe()
        unFollowChannel?.unsubscribe()
        dismissCard?.unsubscribe()
        markUserContentCompletions?.unsubscribe()
        markUserContentInCompletions?.unsubscribe()
        getCard?.unsubscribe()
        feedCustomTabCardList?.unsubscribe()
        bookmarkCard?.unsubscribe()
        unBookmarkCard?.unsubscribe()
        postContentRating?.unsubscribe()
        promoteCardUseCase?.unsubscribe()
        unPromoteCardUseCase?.unsubscribe()
        getPathwayDetail?.unsubscribe()
        offlineContentUseCase?.unsubscribe()
        internalSearchUseCase?.unsubscribe()
        bookmarkSmartBitesList?.unsubscribe()
        getCardListFromCardIdsUseCase?.unsubscribe()
    }

    // The status integer from the use case is passed straight to the callback; this presenter does
    // not read it.
    fun fetchOfflineContentStatus(cardId: String?, uid: Int, callback: ApiCallback<Int?>?) {
        offlineContentUseCase?.getOfflineContentStatus(OfflineContentStatusSubscriber(callback), cardId, uid)
    }

    // No spinner is shown here, but the subscriber still calls hideLoadingView. The catch handles
    // only exceptions thrown while subscribing; later failures go to
    // OrgSmartSearchSubscriber.onError.
    fun runSmartSearch(baseUrl: String?, smartSearchParameter: SmartSearchParameter) {
        try {
            internalSearchUseCase?.subscribeToInternalSearch(OrgSmartSearchSubscriber(smartSearchParameter.searchTerm, true), baseUrl, smartSearchParameter)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                timber.log.Timber.e("Exception: %s", e.message)
            }
        }
    }


    // On success the view marks the card official; on failure the error is shown and the view is
    // not updated.
    inner class PromoteCardSubscriber(var card: Card) : SingleSubscriber<ResponseResult?>() {

        override fun onSuccess(t: ResponseResult?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("PromoteCardSubscriber onSuccess")
            }
            listView?.updateCardOfficialStatus(card, true)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("PromoteCardSubscriber onError ==>> %s", e.message)
            }
            showErrorMessage(DefaultErrorBundle(e as Exception))
        }
    }

    // Mirrors PromoteCardSubscriber but passes false, so the view marks the card as no longer
    // official.
    inner class UnPromoteCardSubscriber(var card: Card) : SingleSubscriber<ResponseResult?>() {

        override fun onSuccess(t: ResponseResult?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("UnPromoteCardSubscriber onSuccess")
            }
            listView?.updateCardOfficialStatus(card, false)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("UnPromoteCardSubscriber onError ==>> %s", e.message)
            }
            showErrorMessage(DefaultErrorBundle(e as Exception))
        }
    }

    // No subscriber is passed here, so this presenter neither learns the outcome nor updates the
    // view.
    fun startFollowChannel(channel: Channel?, uid: Int) {
        followChannel?.saveChannelFollow(channel, uid)
    }

    // Returns an unsubscribed Single, and nothing runs until the caller subscribes. The result is
    // null when no DeleteCard is injected.
    fun deleteCardRequest(cardId: String?, uid: Int, isFromDatabase: Boolean): Single<ResponseResult?>? {
        return deleteCard?.createDeleteCardSingle(cardId, uid, isFromDatabase)
    }

    // Both bookmark use cases go to the builder, and isBookmarkRequest decides which one runs; the
    // result goes to apiRequestCallback, not to listView.
    fun executeBookmarkRequest(cardId: String?, cardType: String?, isBookmarkRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        LikeAndBookmarkExecute.Builder().bookmarkCard(bookmarkCard).unBookmarkCard(unBookmarkCard).cardId(cardId).cardType(cardType).apiRequestCallback(apiRequestCallback).isAddRequest(isBookmarkRequest).build().executeBookmark()
    }

    // With true the Single comes from bookmarkCard, and with false from unBookmarkCard; either is
    // null when that use case is missing.
    fun bookmarkCardRequest(cardId: String?, cardType: String?, isBookmarkRequest: Boolean): Single<ResponseResult>? {
        return if (isBookmarkRequest) {
            bookmarkCard?.buildUseCaseSingle(cardId, cardType)
        } else {
            unBookmarkCard?.buildUseCaseSingle(cardId, cardType)
        }

    }

    // The follow and unfollow use cases are both handed over, and isFollowingRequest selects
    // between them inside the helper.
    fun executeChannelFollowRequest(channelId: Int, uid: Int, isFollowingRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        ChannelFollowUnFollowExecute.Builder().channelId(channelId).uid(uid).followChannel(followChannel).unFollowChannel(unFollowChannel).isFollowingRequest(isFollowingRequest).apiRequestCallback(apiRequestCallback).build().execute()
    }

    // The Single yields a Card, which the caller uses once the rating is posted.
    fun postContentRatingRequest(userContentCompletion: UserContentCompletion?): Single<Card>? {
        return postContentRating?.buildUseCaseSingle(userContentCompletion)
    }

    fun followChannelRequest(channelId: Int, uid: Int): Single<ResponseResult>? {
        return followChannel?.followChannel(channelId, uid)
    }

    fun followUserRequest(userId: Int, uid: Int): Single<ResponseResult>? {
        // The entity type always comes from EdDataConstant.userType, the same value
        // unFollowUserRequest uses.
        return followUser?.createFollowUserSingle(userId, uid, EdDataConstant.userType)
    }

    // Same shape as executeBookmarkRequest, but it passes the like use cases and calls
    // executeLike.
    fun executeLikeRequest(cardId: String?, cardType: String?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        LikeAndBookmarkExecute.Builder().likeCard(likeCard).unLikeCard(unLikeCard).cardId(cardId).cardType(cardType).apiRequestCallback(apiRequestCallback).isAddRequest(isLikeRequest).build().executeLike()
    }

    // The caller must subscribe to start the request; none of these Single-returning methods call
    // the view or post events.
    fun markUserContentCompletionRequest(userContentCompletion: UserContentCompletion?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?): Single<MarkAsComplete>? {
        return markUserContentCompletions?.buildUseCaseSingle(userContentCompletion, isMarkAsCompleteV2, contextType, contextId)
    }

    // Builds the same request as markAsIncomplete but by card id, and leaves every update of card
    // state to the caller.
    fun markCardInCompleteRequest(cardId: String?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?): Single<MarkAsComplete>? {
        return markUserContentInCompletions?.buildUseCaseSingle(cardId, isMarkAsCompleteV2, contextType, contextId)
    }

    // PromoteCardUseCase is started with execute while the unpromote use case uses
    // subscribeUnPromoteCard; both receive only the card id.
    fun promoteCard(card: Card) {
        promoteCardUseCase?.execute(PromoteCardSubscriber(card), card.id)
    }

    fun unPromoteCard(card: Card) {
        unPromoteCardUseCase?.subscribeUnPromoteCard(UnPromoteCardSubscriber(card), card.id)
    }

    // A null screenType skips the request entirely, so apiRequestCallback is never called in that
    // case.
    fun executeUserFollowRequest(userId: Int, uid: Int, screenType: String?, isFollowingRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        if (screenType != null) {
            UserFollowUnFollowExecute.Builder().userId(userId).uid(uid).screenType(screenType).followUser(followUser).unFollowUser(unFollowUser).isFollowingRequest(isFollowingRequest).apiRequestCallback(apiRequestCallback).build().execute()
        }
    }

    // Uses the same false flag and null last argument as loadCardDetails, but returns the Single
    // to the caller instead of opening the card.
    fun getCardRequest(cardId: String?, uid: Int): Single<Card>? {
        return getCard?.getCard(cardId, false, uid, null)
    }

    fun unFollowChannelRequest(channelId: Int, uid: Int): Single<ResponseResult>? {
        return unFollowChannel?.unfollow(channelId, uid)
    }

    // Uses EdDataConstant.userType as its entity type, as followUserRequest does.
    fun unFollowUserRequest(userId: Int, uid: Int): Single<ResponseResult>? {
        return unFollowUser?.buildUseCaseSingle(userId, uid, EdDataConstant.userType)
    }
}
