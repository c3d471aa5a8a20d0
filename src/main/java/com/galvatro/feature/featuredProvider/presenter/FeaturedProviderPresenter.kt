/*
 * Drives card actions and searches for a featured-provider list view: bookmarking, liking, marking
 * incomplete, promoting, searching and loading cards by id. requestBookmark only builds a Single
 * for the caller to subscribe to, and toggleLike hands its result to a callback; the other actions
 * start a use case with an inner subscriber that reports to the view set by attachView. Each
 * subscriber reads the view when its result arrives, so a view must be attached first for anything
 * to show. unsubscribe cancels all ten injected use cases.
 */
package com.galvatro.feature.featuredProvider.presenter

import android.content.Context

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.smartSearch.interactor.GetCardListFromCardIdsUseCase
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SmartSearchItem
import com.galvatro.domain.model.SmartSearchParameter
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.featuredProvider.view.FeaturedProviderListView
import com.galvatro.util.kotlinExtensions.isNotNull

import javax.inject.Inject
import javax.inject.Named

import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscriber
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * The four like and bookmark use cases are chosen by name; the rest are injected by type alone.
 */
class FeaturedProviderPresenter @Inject constructor(@param:Named("likeCard") private val mLikeCardUseCase: LikeCard?,
                                                    @param:Named("unLikeCard") private val mUnLikeCardUseCase: UnLikeCard?,
                                                    @param:Named("bookmarkCard") private val mBookmarkCardUseCase: BookmarkCard?,
                                                    @param:Named("unBookmarkCard") private val mUnBookmarkCardUseCase: UnBookmarkCard?,
                                                    private val mPromoteCardUseCaseUseCase: PromoteCardUseCase?,
                                                    private val mUnPromoteCardUseCaseUseCase: UnPromoteCardUseCase?,
                                                    private val mMarkUserContentInCompletions: MarkUserContentInCompletions?,
                                                    private val mGetCardUseCase: GetCard?,
                                                    private val mGetCardListFromCardIdsUseCase: GetCardListFromCardIdsUseCase?,
                                                    private val mInternalSearchUseCase: InternalSearchUseCase?) {

    private var context: Context? = null

    /**
     * Only builds the request: nothing is sent until the caller subscribes to the returned Single,
     * and null comes back if the chosen use case was not injected. true selects bookmarking and
     * false removes the bookmark.
     */
    fun requestBookmark(cardId: String?, cardType: String?, isBookmarkRequest: Boolean): Single<ResponseResult>? {
        var bookmarkCard: Single<ResponseResult>? = null
        if (isBookmarkRequest) {
            bookmarkCard = mBookmarkCardUseCase?.buildUseCaseSingle(cardId, cardType)
        } else {
            bookmarkCard = mUnBookmarkCardUseCase?.buildUseCaseSingle(cardId, cardType)
        }
        return bookmarkCard
    }

    /**
     * Builds a one-off executor holding both the like and unlike use cases; isLikeRequest picks
     * which one runs, and the outcome goes to apiRequestCallback, not to the view.
     */
    fun toggleLike(cardId: String?, cardType: String?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        LikeAndBookmarkExecute.Builder()
                .likeCard(mLikeCardUseCase)
                .unLikeCard(mUnLikeCardUseCase)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .isAddRequest(isLikeRequest)
                .build()
                .executeLike()
    }

    /**
     * On success the card's completion state is reset and the view is told to refresh it; failures
     * are only logged.
     */
    fun markAsIncomplete(card: Card, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?) {
        mMarkUserContentInCompletions?.execute(MarkAsInCompleteSubscriber(card),
                card.id, isMarkAsCompleteV2, contextType, contextId)
    }

    /**
     * On success the view marks the card official; on failure an error message built from the
     * exception is shown.
     */
    fun promoteCard(card: Card) {
        mPromoteCardUseCaseUseCase?.execute(PromoteCardSubscriber(card), card.id)
    }

    /**
     * Uses the use case's own subscribe method; success clears the official mark, and failure
     * shows an error message as promotion does.
     */
    fun unpromoteCard(card: Card) {
        mUnPromoteCardUseCaseUseCase?.subscribeUnPromoteCard(UnPromoteCardSubscriber(card), card.id)
    }

    private var view: FeaturedProviderListView? = null

    private fun searchInternal(baseUrl: String, smartSearchParameter: SmartSearchParameter) {
        // The search term is captured in the subscriber, so results and failures are reported
        // together with the query that produced them.
        mInternalSearchUseCase?.subscribeToInternalSearch(OrgSmartSearchSubscriber(smartSearchParameter.searchTerm), baseUrl, smartSearchParameter
        )
    }

    fun search(baseUrl: String, smartSearchParameter: SmartSearchParameter, pullToRefresh: Boolean) {
        // Loading shows only for a first page that is not a refresh; offset 10, or a
        // pull-to-refresh at offset 0, shows none.
        if (smartSearchParameter.offset == 0 && !pullToRefresh) {
            showLoadingState()
        }
        searchInternal(baseUrl, smartSearchParameter)
    }

    private fun showLoadingState() {
        view?.showLoading()
    }

    /**
     * Turns the exception into text using the view's context; with no view attached nothing is
     * shown.
     */
    private fun handleError(errorBundle: DefaultErrorBundle) {
        if (view.isNotNull()) {
            val message = ErrorMessageFactory.create(view?.getContext(), errorBundle.exception)
            view?.showMessage(message)
        }
    }

    /**
     * Attach view and its context to this presenter
     */
    fun attachView(view: FeaturedProviderListView, context: Context?) {
        this.view = view
        this.context = context
    }

    fun onStart() {}

    fun onStop() {}

    /**
     * Cleanup of all running use cases
     */
    fun unsubscribe() {
        mUnLikeCardUseCase?.unsubscribe()
        mLikeCardUseCase?.unsubscribe()
        mBookmarkCardUseCase?.unsubscribe()
        mUnBookmarkCardUseCase?.unsubscribe()
        mPromoteCardUseCaseUseCase?.unsubscribe()
        mUnPromoteCardUseCaseUseCase?.unsubscribe()
        mMarkUserContentInCompletions?.unsubscribe()
        mGetCardUseCase?.unsubscribe()
        mInternalSearchUseCase?.unsubscribe()
        mGetCardListFromCardIdsUseCase?.unsubscribe()
    }

    fun fetchCardList(cardIdList: ArrayList<String>?, userId: Int, uid: Int) {
        // A null id list starts nothing; otherwise the same list reaches the view with the loaded
        // insight, or with null when the request fails.
        if (cardIdList != null) {
            mGetCardListFromCardIdsUseCase?.subscribeToCardList(RenderCardListSubscriber(cardIdList),
                    cardIdList, userId, uid)
        }

    }

    /**
     * Used once per id by loadCardsMetaData; each loaded card is removed from the view, and
     * failures are ignored.
     */
    inner class RenderCardDetailSubscriber : SingleSubscriber<Card>() {
        override fun onSuccess(card: Card?) {
            view?.removeCard(card)
        }

        override fun onError(error: Throwable) {}
    }

    inner class RenderCardListSubscriber(private val mCardIdList: ArrayList<String>?) : SingleSubscriber<Insight>() {
        override fun onSuccess(insight: Insight?) {
            view?.showInsightCards(insight, mCardIdList)
        }

        override fun onError(error: Throwable) {
            view?.showInsightCards(null, mCardIdList)
        }
    }

    inner class OrgSmartSearchSubscriber(internal var mQuery: String?) : SingleSubscriber<SmartSearchItem>() {

        override fun onSuccess(smartSearchItem: SmartSearchItem?) {
            // A null result leaves the view untouched, while a failure shows null results for the
            // query.
            if (smartSearchItem.isNotNull()) {
                view?.showSearchResults(smartSearchItem?.cards, mQuery)
            }
        }

        override fun onError(e: Throwable) {
            view?.showSearchResults(null, mQuery)
        }
    }

    inner class MarkAsInCompleteSubscriber(internal var mCard: Card) : SingleSubscriber<MarkAsComplete>() {
        override fun onSuccess(markAsComplete: MarkAsComplete?) {
            // Logging runs only when EdDataConstant.enableFlag is set; the view update below
            // happens either way.
            if (EdDataConstant.enableFlag) {
                if (markAsComplete.isNotNull()) {
                    Timber.d("Card incompletion request success for card id : %s", markAsComplete?.completableId)
                }
            }
            // The card is changed in place before the view is told, so any list holding this same
            // Card object sees the initialized state.
            mCard.completionState = Assignment.TYPE_INITIALIZED
            view?.updateCardState(mCard, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
            view?.setCardCompleted(mCard, false)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in GetCardInCompleteApiSubscriber : %s", e.message)
            }
        }
    }

    inner class PromoteCardSubscriber(var card: Card) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("PromoteCardSubscriber onSuccess")
            }
            view?.setCardOfficial(card, true)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("PromoteCardSubscriber onError ==>> %s", e.message)
            }
            // Wrapped so handleError can build a user-facing message from the exception.
            val errorBundle = DefaultErrorBundle(e as Exception?)
            handleError(errorBundle)

        }
    }

    inner class UnPromoteCardSubscriber(var card: Card) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("UnPromoteCardSubscriber onSuccess")
            }
            view?.setCardOfficial(card, false)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("UnPromoteCardSubscriber onError ==>> %s", e.message)
            }
            val errorBundle = DefaultErrorBundle(e as Exception?)
            handleError(errorBundle)
        }
    }

    /**
     * Loads the detail of every card id in the list, one request per id
     */
    fun loadCardsMetaData(cardIds: ArrayList<String>?, uid: Int) {
        try {
            // A null or empty list starts nothing; for example a list of three ids emits three
            // values and can start up to three loads.
            if (cardIds.isNotNull() && (cardIds?.size ?: 0) > 0) {
                // Subscribing and observing on the io scheduler makes each load call off the
                // caller's thread; this stream's subscription is not kept, so unsubscribe reaches
                // the loads only through mGetCardUseCase.
                Observable.from(cardIds)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(object : Subscriber<String?>() {
                            override fun onCompleted() {

                            }

                            override fun onError(e: Throwable) {
                            }

                            override fun onNext(cardId: String?) {
                                // Null ids are skipped, and every remaining id reuses the same
                                // GetCard instance with a fresh subscriber, so results arrive one
                                // card at a time.
                                if (cardId.isNotNull() && mGetCardUseCase.isNotNull()) {
                                    mGetCardUseCase?.loadCard(RenderCardDetailSubscriber(),
                                            cardId, false, uid, null)
                                }
                            }
                        })

            }
        } catch (throwable: Throwable) {
            // Only errors thrown while setting up the stream land here; errors inside the stream
            // go to its empty onError.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getCardsMetaData ==>> %s", throwable.message)
            }
        }
    }
}
