/*
 * Drives a FeaturedCardView with the featured card feed and the user's interest topics, and offers
 * card actions such as like, bookmark, rating, completion and single-card fetches. Some actions
 * are fire-and-forget calls, while others return Rx Singles for the caller to subscribe to. After
 * attachView, loads run through injected use cases, and inner SingleSubscriber classes push cards,
 * interests, loading state and errors back to the view. Every view call is null-guarded, so
 * results that arrive with no attached view are dropped. cancelAll calls unsubscribe on every
 * injected use case.
 */
package com.galvatro.feature.featuredCardList.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.DismissCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.feature.card.interactor.PostContentRating
import com.galvatro.domain.feature.card.interactor.PostPollCardOption
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.feed.interactor.DeleteUserInterestUseCase
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList
import com.galvatro.domain.feature.feed.interactor.GetUserInterestTopicList
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.interactor.DefaultSubscriber
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.UserContentCompletion
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.featuredCardList.view.FeaturedCardView

import javax.inject.Inject
import javax.inject.Named

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

@PerActivity
class FeaturedCardPresenter @Inject constructor(
    @param:Named("getFeaturedCardList") private val featuredCardListUseCase: GetFeaturedCardList?,
    @param:Named("likeCard") private val likeCardUseCase: LikeCard?,
    @param:Named("unLikeCard") private val unLikeCardUseCase: UnLikeCard?,
    @param:Named("getCard") private val getCardUseCase: GetCard?,
    @param:Named("postPollCardOption") private val postPollCardOptionUseCase: PostPollCardOption?,
    @param:Named("bookmarkCard") private val bookmarkCardUseCase: BookmarkCard?,
    @param:Named("unBookmarkCard") private val unBookmarkCardUseCase: UnBookmarkCard?,
    @param:Named("dismissCard") private val dismissCardUseCase: DismissCard?,
    @param:Named("deleteCard") private val deleteCardUseCase: DeleteCard?,
    @param:Named("markUserContentCompletions") private val markUserContentCompletionsUseCase: MarkUserContentCompletions?,
    private val markUserContentInCompletionsUseCase: MarkUserContentInCompletions?,
    @param:Named("postContentRating") private val postContentRatingUseCase: PostContentRating?,
    @param:Named("getUserInterest") private val getUserInterestTopicListUseCase: GetUserInterestTopicList?,
    @param:Named("deleteIntrestTopic") private val deleteUserInterestUseCase: DeleteUserInterestUseCase?,
    private val getPathwayDetailUseCase: GetPathwayDetail?
) : DefaultSubscriber<List<Card?>>() {
    /**
     * Stays null until attachView is called. Nothing in this class clears it again.
     */
    private var view: FeaturedCardView? = null

    /**
     * Each call creates a fresh FeedsSubscriber, so the cards and loading state from this request
     * reach the view through that subscriber.
     */
    private fun fetchFeaturedCards(
        sourceId: Int,
        uid: Int,
        limit: Int,
        offset: Int,
        pullToRefresh: Boolean,
        isOfficial: Boolean,
        tabName: String?,
        subTabName: String?,
        isFilterByLanguage: Boolean
    ) {
        // Featured cards are always requested as official
        featuredCardListUseCase?.loadFeaturedCards(
            FeedsSubscriber(),
            sourceId,
            uid,
            limit,
            offset,
            pullToRefresh,
            true,
            tabName,
            subTabName,
            isFilterByLanguage
        )
    }

    /**
     * Shows no loading indicator itself, but UserInterestSubscriber still calls hideLoading on
     * both success and failure.
     */
    private fun fetchUserInterests(uid: Int, limit: Int, offset: Int, pullToRefresh: Boolean) {
        getUserInterestTopicListUseCase?.execute(
            UserInterestSubscriber(),
            uid, limit, offset, pullToRefresh
        )
    }


    override fun onStart() {}

    /**
     * Null entries are removed before the view sees them; for example, [A, null, B] is shown as
     * [A, B].
     */
    private fun showCards(cardCollection: List<Card?>) {
        view?.showFeedModels(cardCollection.filterNotNull())
    }

    private fun showUserInterests(interestCollection: List<String>) {
        if (null != view) view!!.showInterests(interestCollection)
    }

    private fun loadFeeds(
        pullToRefresh: Boolean,
        seedId: Int,
        uid: Int,
        indexCount: Int,
        offset: Int,
        isOfficial: Boolean,
        tabName: String?,
        subTabName: String?,
        isFilterByLanguage: Boolean
    ) {
        // Only a non-refresh load shows the indicator. FeedsSubscriber hides it in both outcomes,
        // so a refresh still ends with a hideLoading call.
        if (!pullToRefresh) {
            showLoading()
        }

        fetchFeaturedCards(
            seedId, uid, indexCount, offset, pullToRefresh, isOfficial, tabName, subTabName,
            isFilterByLanguage
        )
    }

    private fun showLoading() {
        view?.showLoading()
    }

    private fun hideLoading() {
        if (view != null) view!!.hideLoading()
    }


    /**
     * Forwards a single changed card to the view at the given position without going through any
     * use case.
     */
    fun updateCardAt(card: Card?, position: Int) {
        view?.updateCardAt(card, position)
    }


    fun onStop() {}

    fun attachView(view: FeaturedCardView) {
        this.view = view
    }

    /**
     * An offline exception shows the empty state instead of a message. Any other exception is
     * turned into text by ErrorMessageFactory, using the view's context, which is null when no
     * view is attached.
     */
    fun showError(errorBundle: ErrorBundle) {
        if (EdDomainUtility.isOfflineException(errorBundle.exception)) {
            view?.showEmptyState()
        } else {
            val message = ErrorMessageFactory.create(view?.getContext(), errorBundle.exception)
            view?.showMessage(message)
        }
    }

    private var pendingFlag = false
    fun loadUserInterests(uid: Int, limit: Int, offset: Int, pullToRefresh: Boolean) {
        fetchUserInterests(uid, limit, offset, pullToRefresh)
    }

    /**
     * Public entry point for the subscriber-driven feed. The isOfficial argument is carried down
     * to fetchFeaturedCards.
     */
    fun loadFeaturedCards(
        pullToRefresh: Boolean,
        seedId: Int,
        uid: Int,
        indexCount: Int,
        offset: Int,
        isOfficial: Boolean,
        tabName: String,
        subTabName: String,
        isFilterByLanguage: Boolean
    ) {
        loadFeeds(
            pullToRefresh, seedId, uid, indexCount, offset, isOfficial, tabName, subTabName,
            isFilterByLanguage
        )
    }

    /**
     * The use case takes the topic first and the uid second, the reverse of this method's order.
     * Completion only hides loading, because DeleteUserInterestSubscriber ignores the result.
     */
    fun deleteUserInterest(uid: Int, topic: String?) {
        deleteUserInterestUseCase?.execute(DeleteUserInterestSubscriber(), topic, uid)
    }

    /**
     * Calls unsubscribe on all fifteen injected use cases, including those used only through
     * LikeAndBookmarkExecute or the Single-returning methods.
     */
    fun cancelAll() {
        featuredCardListUseCase?.unsubscribe()
        likeCardUseCase?.unsubscribe()
        unLikeCardUseCase?.unsubscribe()
        getCardUseCase?.unsubscribe()
        postPollCardOptionUseCase?.unsubscribe()
        dismissCardUseCase?.unsubscribe()
        deleteCardUseCase?.unsubscribe()
        markUserContentCompletionsUseCase?.unsubscribe()
        markUserContentInCompletionsUseCase?.unsubscribe()
        getUserInterestTopicListUseCase?.unsubscribe()
        deleteUserInterestUseCase?.unsubscribe()
        bookmarkCardUseCase?.unsubscribe()
        unBookmarkCardUseCase?.unsubscribe()
        postContentRatingUseCase?.unsubscribe()
        getPathwayDetailUseCase?.unsubscribe()
    }

    /**
     * Hands both the bookmark and unbookmark use cases to LikeAndBookmarkExecute, together with
     * the isAddRequest flag. Which one runs, and how the callback is told, is decided inside that
     * class.
     */
    fun executeBookmark(cardId: String?,
                        cardType: String?, isBookmarkRequest: Boolean,
                        apiRequestCallback: ApiRequestCallback?) {
        LikeAndBookmarkExecute.Builder()
            .bookmarkCard(bookmarkCardUseCase)
            .unBookmarkCard(unBookmarkCardUseCase)
            .cardId(cardId)
            .cardType(cardType)
            .apiRequestCallback(apiRequestCallback)
            .isAddRequest(isBookmarkRequest)
            .build().executeBookmark()

    }

    /**
     * Returns the Single built by the chosen use case without subscribing to it. It returns null
     * when that use case is absent; for example, isBookmarkRequest=false with no
     * unBookmarkCardUseCase gives null.
     */
    fun toggleBookmark(
        cardId: String?,
        cardType: String?, isBookmarkRequest: Boolean
    ): Single<ResponseResult>? {
        var observable: Single<ResponseResult>? = null
        if (isBookmarkRequest) {
            if (null != bookmarkCardUseCase) {
                observable = bookmarkCardUseCase.buildUseCaseSingle(cardId, cardType)
            }
        } else {
            if (null != unBookmarkCardUseCase) {
                observable = unBookmarkCardUseCase.buildUseCaseSingle(cardId, cardType)
            }
        }
        return observable
    }

    /**
     * Returns null when no rating use case was injected. The caller subscribes to the Single and
     * receives the updated Card.
     */
    fun rateContent(userContentRequest: UserContentCompletion?): Single<Card>? {
        return postContentRatingUseCase?.buildUseCaseSingle(userContentRequest)
    }

    /**
     * Unlike loadFeaturedCards, this passes isOfficial through as given and touches neither the
     * view nor the loading state. The caller handles the result.
     */
    fun fetchFeaturedCardsSingle(
        sourceId: Int,
        uid: Int,
        limit: Int,
        offset: Int,
        pullToRefresh: Boolean,
        isOfficial: Boolean,
        tabName: String?,
        subTabName: String?,
        isFilterByLanguage: Boolean
    ): Single<List<Card>>? {
        return featuredCardListUseCase?.getFeaturedCards(
            sourceId,
            uid,
            limit,
            offset,
            pullToRefresh,
            isOfficial,
            tabName,
            subTabName,
            isFilterByLanguage
        )
    }

    fun executeLike(
        cardId: String?,
        cardType: String?, isLikeRequest: Boolean,
        apiRequestCallback: ApiRequestCallback?
    ) {
        LikeAndBookmarkExecute.Builder()
            .likeCard(likeCardUseCase)
            .unLikeCard(unLikeCardUseCase)
            .cardId(cardId)
            .cardType(cardType)
            .apiRequestCallback(apiRequestCallback)
            .isAddRequest(isLikeRequest)
            .build().executeLike()
    }

    /**
     * Completion is keyed by a full UserContentCompletion request, while markIncomplete below
     * takes only a card id. Both forward the same version flag and context pair.
     */
    fun markComplete(
        completionRequest: UserContentCompletion?,
        isMarkAsCompleteV2: Boolean,
        contextType: String?,
        contextId: String?
    ): Single<MarkAsComplete>? {
        return markUserContentCompletionsUseCase?.buildUseCaseSingle(
            completionRequest,
            isMarkAsCompleteV2,
            contextType,
            contextId
        )
    }

    /**
     * Returns null when markUserContentInCompletionsUseCase is absent.
     */
    fun markIncomplete(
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
     * Same as fetchFeaturedCardsSingle with pullToRefresh fixed to false.
     */
    fun fetchFeaturedCardsWithDefaults(
        sourceId: Int,
        uid: Int,
        limit: Int,
        offset: Int,
        isOfficial: Boolean,
        tabName: String?,
        subTabName: String?,
        isFilterByLanguage: Boolean
    ): Single<List<Card>>? {
        return fetchFeaturedCardsSingle(
            sourceId,
            uid,
            limit,
            offset,
            false,
            isOfficial,
            tabName,
            subTabName,
            isFilterByLanguage
        )
    }

    /**
     * Differs from fetchPathwayCardInfo only in the second argument: false here, true there. The
     * last argument is null in both.
     */
    fun getCardSingle(cardId: String?, uid: Int): Single<Card>? {
        return getCardUseCase?.getCard(cardId, false, uid, null)
    }


    /**
     * Loads the pathway through the card use case rather than getPathwayDetailUseCase. The result
     * goes to a PathwayCardInfoSubscription that wraps the given callback, not to the attached
     * view.
     */
    fun fetchPathwayCardInfo(
        pathwayId: String?,
        uid: Int,
        pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?
    ) {
        getCardUseCase?.loadCard(
            PathwayCardInfoSubscription(pathwayCardInfoViewCallback),
            pathwayId,
            true,
            uid,
            null
        )
    }

    /**
     * Receives the result of fetchFeaturedCards and updates the attached view from it.
     */
    inner class FeedsSubscriber : SingleSubscriber<List<Card?>>() {

        /**
         * Cards are shown before the indicator is hidden. Null entries are filtered in showCards.
         */
        override fun onSuccess(cards: List<Card?>) {
            showCards(cards)
            hideLoading()
        }

        override fun onError(e: Throwable) {
            // Logging happens only when EdDataConstant.enableFlag is set, and the handling below
            // runs either way.
            if (EdDataConstant.enableFlag) {
                Timber.e("FeedListSubscriber onError ==>> " + e.message)
            }
            hideLoading()
            // After the error is reported, an empty list is sent to showFeedModels so the view
            // renders zero cards instead of keeping stale ones.
            showError(DefaultErrorBundle(e as Exception?))
            val list = ArrayList<Card?>()
            showCards(list)
        }
    }

    /**
     * On failure, only the loading indicator is hidden. The view's current interests stay
     * unchanged and no error message is shown.
     */
    inner class UserInterestSubscriber : SingleSubscriber<List<String>>() {
        override fun onSuccess(interestList: List<String>) {
            showUserInterests(interestList)
            hideLoading()
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("UserInterestSubscriber onError ==>> %s", e.message)
            }
            hideLoading()
        }
    }

    /**
     * The Boolean result is ignored. Both paths only hide loading, so the view gets neither a
     * confirmation nor an error from this presenter.
     */
    inner class DeleteUserInterestSubscriber : SingleSubscriber<Boolean>() {

        override fun onSuccess(t: Boolean?) {
            hideLoading()
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("DeleteUserInterestSubscriber onError ==>> %s", e.message)
            }
            hideLoading()
        }

    }
}
