/*
 * Drives two screens, one for creating a pathway and one for picking bookmarked cards, by starting
 * RxJava use cases and sending each result back through an inner SingleSubscriber. Bookmark lists,
 * search results and card lookups go to the bookmark view, while pathway detail and Filestack
 * metadata go to the create view. The loading indicator goes to the create view when one is set
 * and otherwise to the bookmark view. Views should be set before any load, and unsubscribe
 * releases the use cases when the screen goes away.
 */
package com.galvatro.feature.createPathway.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.card.interactor.CreateInsight
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail
import com.galvatro.domain.feature.smartSearch.interactor.GetCardListFromCardIdsUseCase
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.SmartSearchItem
import com.galvatro.domain.model.SmartSearchParameter
import com.galvatro.feature.createPathway.view.BookmarkPathwayView
import com.galvatro.feature.createPathway.view.CreatePathwayView
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import java.util.ArrayList
import javax.inject.Inject
import rx.Observable
import rx.SingleSubscriber
import rx.Subscriber
import rx.schedulers.Schedulers
import timber.log.Timber

@PerActivity
class CreatePathwayPresenter @Inject
/**
 * Every use case is nullable and is called with a safe call, so a missing use case turns its load
 * into a no-op and no callback arrives.
 */
constructor(
    private val bookmarkSmartBitesList: BookmarkSmartBitesList?,
    private val getPathwayDetail: GetPathwayDetail?,
    private val getCard: GetCard?,
    private val internalSearchUseCase: InternalSearchUseCase?,
    private val createInsight: CreateInsight?,
    private val getCardListFromCardIds: GetCardListFromCardIdsUseCase?
) {
    // Either view may be null; results meant for a view that is not set are dropped silently by
    // the safe calls below.
    private var createPathwayView: CreatePathwayView? = null
    private var bookmarkPathwayView: BookmarkPathwayView? = null

    fun setView(createPathwayView: CreatePathwayView?) {
        this.createPathwayView = createPathwayView
    }

    fun setBookmarkView(bookmarkPathwayView: BookmarkPathwayView?) {
        this.bookmarkPathwayView = bookmarkPathwayView
    }

    fun onStart() {

    }

    fun onPause() {

    }

    // Cancels each injected use case's pending work so its callbacks no longer reach a view that
    // is gone.
    fun unsubscribe() {
        bookmarkSmartBitesList?.unsubscribe()
        internalSearchUseCase?.unsubscribe()
        getPathwayDetail?.unsubscribe()
        getCard?.unsubscribe()
        createInsight?.unsubscribe()
        getCardListFromCardIds?.unsubscribe()
    }

    // The create view wins when both are set, so in that case the bookmark view never shows a
    // spinner, even for bookmark loads.
    private fun showLoading() {
        if (createPathwayView.isNotNull()) {
            createPathwayView?.showLoading()
        } else if (bookmarkPathwayView.isNotNull()) {
            bookmarkPathwayView?.showLoading()
        }
    }

    private fun hideLoading() {
        if (createPathwayView.isNotNull()) {
            createPathwayView?.hideLoading()
        } else if (bookmarkPathwayView.isNotNull()) {
            bookmarkPathwayView?.hideLoading()
        }
    }

    // Arguments go to the use case in its own order, with contentTypeList placed second, right
    // after userId; the result is handled by RenderCardListSubscriber.
    fun loadBookmarkCardList(
        userId: Int,
        uid: Int,
        limit: Int,
        offset: Int,
        pullToRefresh: Boolean,
        tabName: String?,
        subTabName: String?,
        contentTypeList: ArrayList<String>?
    ) {
        showLoading()
        bookmarkSmartBitesList?.execute(
            RenderCardListSubscriber(),
            userId,
            contentTypeList,
            uid,
            limit,
            offset,
            pullToRefresh,
            tabName,
            subTabName
        )
    }

    // Success and failure both hide the loading indicator; failure shows the empty state instead
    // of an error message.
    inner class RenderCardListSubscriber : SingleSubscriber<List<Card>>() {

        override fun onSuccess(cardList: List<Card>?) {
            hideLoading()
            bookmarkPathwayView?.showCards(cardList)
        }

        override fun onError(error: Throwable) {
            hideLoading()
            bookmarkPathwayView?.showNoCards()
        }
    }

    // A null id list sends no request and gives no callback, and no loading indicator is shown for
    // this lookup.
    fun loadCardsByIds(cardIdList: ArrayList<String>?, userId: Int, uid: Int) {
        cardIdList?.let {
            getCardListFromCardIds?.subscribeToCardList(
                RenderSearchCardListSubscriber(cardIdList),
                cardIdList, userId, uid
            )
        }
    }

    // Keeps the requested ids so the view can match returned cards against them; on failure the
    // view still gets the ids, with null cards.
    inner class RenderSearchCardListSubscriber(private val cardIdList: ArrayList<String>?) :
        SingleSubscriber<Insight>() {

        /**
         * A null insight on success shows nothing at all.
         */
        override fun onSuccess(insight: Insight?) {
            if (insight.isNotNull()) {
                bookmarkPathwayView?.showSelectedCards(insight?.cardList, cardIdList)
            }
        }

        override fun onError(error: Throwable) {
            bookmarkPathwayView?.showSelectedCards(null, cardIdList)
        }
    }

    // Each non-null id starts its own GetCard request, so three ids give three requests and up to
    // three onCardBookmarked callbacks, arriving in any order. The catch only covers exceptions
    // thrown while setting up the stream.
    fun loadCardsMetaData(cardIds: ArrayList<String>?, uid: Int) {
        try {
            if (cardIds.isNotNull() && cardIds.isNotEmpty()) {
                // Requests each card's details one by one off the main thread
                Observable.from(cardIds).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .subscribe(object : Subscriber<String?>() {
                        override fun onCompleted() {
                        }

                        // Stream errors and completion are ignored; failures of a single card are
                        // reported through RenderCardDetailSubscriber instead.
                        override fun onError(e: Throwable) {
                        }

                        override fun onNext(s: String?) {
                            if (s.isNotNull())
                                getCard?.loadCard(RenderCardDetailSubscriber(), s, false, uid, null)
                        }
                    })
            }
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getCardsMetaData ==>> %s", e.message)

        }
    }

    inner class RenderCardDetailSubscriber : SingleSubscriber<Card>() {

        override fun onSuccess(card: Card?) {
            bookmarkPathwayView?.onCardBookmarked(card)
        }

        override fun onError(error: Throwable) {
            bookmarkPathwayView?.showMessage(error.message.orEmpty())
        }
    }

    // The handle travels with the subscriber so the view knows which upload the returned metadata
    // belongs to.
    fun loadFileStackMetaData(fsUrl: String?, fsHandler: String?) {
        createInsight?.getFilestackMetaData(FileStackMetaDataSubscriber(fsHandler), fsUrl)
    }

    inner class FileStackMetaDataSubscriber(var fsHandler: String?) : SingleSubscriber<Filestack>() {

        override fun onSuccess(filestack: Filestack?) {
            createPathwayView?.showFilestack(filestack, fsHandler)
        }

        /**
         * A failure is logged only when the debug flag is on, and the view is not told about it.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in FileStackMetaDataSubscriber %s", e.message)

        }
    }

    // The loading indicator is shown before the request and is hidden by
    // RenderPathwayDetailSubscriber on either outcome.
    fun loadPathwayDetail(cardId: String?, isStandaloneFlag: Boolean) {
        showLoading()
        getPathwayDetail?.execute(RenderPathwayDetailSubscriber(), cardId)
    }

    inner class RenderPathwayDetailSubscriber : SingleSubscriber<Card>() {

        override fun onSuccess(card: Card?) {
            createPathwayView?.showPathwayDetail(card)
            hideLoading()
        }

        /**
         * The message is shown first, then a null detail, so the view can fall back to its empty
         * pathway state.
         */
        override fun onError(error: Throwable) {
            createPathwayView?.showMessage(error.message.orEmpty())
            createPathwayView?.showPathwayDetail(null)
            hideLoading()
        }
    }

    // No loading indicator is started here, but SearchV3Subscriber hides it when the search
    // finishes.
    fun search(baseUrl: String?, smartSearchParameter: SmartSearchParameter?) {
        internalSearchUseCase?.subscribeToInternalSearch(
            SearchV3Subscriber(),
            baseUrl,
            smartSearchParameter
        )
    }

    inner class SearchV3Subscriber : SingleSubscriber<SmartSearchItem>() {

        override fun onSuccess(searchResult: SmartSearchItem?) {
            // A null result shows the empty state, while a non-null result with null cards still
            // goes through showCards.
            if (searchResult.isNotNull()) {
                bookmarkPathwayView?.showCards(searchResult?.cards)
            } else {
                bookmarkPathwayView?.showNoCards()
            }
            hideLoading()
        }

        override fun onError(e: Throwable) {
            bookmarkPathwayView?.showNoCards()
            hideLoading()
        }
    }

}
