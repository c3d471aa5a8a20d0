/*
 * Presenter that passes search and card-loading requests from a view to four injected use cases,
 * any of which may be null, and turns their single-result callbacks into calls on the attached
 * view. Each load method hands its use case a new inner subscriber. Because the subscribers are
 * inner classes, they read the presenter's current view only when a result arrives, so a view
 * attached before then still receives it. destroy and removeGetCardCallback cancel pending work by
 * unsubscribing use cases. Caught exceptions are logged only while EdDataConstant.enableFlag is
 * set.
 */
package com.galvatro.feature.searchSmartCard.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.smartSearch.interactor.GetCardListFromCardIdsUseCase
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase
import com.galvatro.domain.feature.smartSearch.interactor.OpenSmartSearchUseCase
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.SmartSearchItem
import com.galvatro.domain.model.SmartSearchParameter
import com.galvatro.feature.searchSmartCard.view.SearchSmartCardPicassoUIView
import com.galvatro.feature.searchSmartCard.view.fragment.SearchSmartCardPicassoUIFragment
import com.galvatro.util.kotlinExtensions.isNotNull
import javax.inject.Inject
import rx.Observable
import rx.SingleSubscriber
import rx.Subscriber
import rx.schedulers.Schedulers
import timber.log.Timber

@Suppress("Unused")
class SearchSmartCardPicassoUIPresenter @Inject constructor(private val internalSearchUseCase: InternalSearchUseCase?,
                                                            private val openSmartSearchUseCase: OpenSmartSearchUseCase?,
                                                            private val getCardUseCase: GetCard?,
                                                            private val getCardListFromCardIdsUseCase: GetCardListFromCardIdsUseCase?) {
    /**
     * Set only through attachView and null until then; every subscriber callback uses a safe call
     * on it, so results that arrive with no view attached are dropped without any trace. Nothing
     * in this class clears it.
     */
    private var view: SearchSmartCardPicassoUIView? = null

    fun onStart() {

    }

    /**
     * One try wraps all four unsubscribe calls, so if an earlier one throws, the later use cases
     * stay subscribed and the exception is only logged.
     */
    fun destroy() {
        try {

            if (internalSearchUseCase != null) {
                internalSearchUseCase.unsubscribe()
            }

            if (openSmartSearchUseCase != null) {
                openSmartSearchUseCase.unsubscribe()
            }

            if (getCardUseCase != null) {
                getCardUseCase.unsubscribe()
            }

            if (getCardListFromCardIdsUseCase != null) {
                getCardListFromCardIdsUseCase.unsubscribe()
            }

        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in destroy ==>> ${e.message}")
            }
        }
    }

    /**
     * Requests the whole list in a single use-case call, unlike loadCardsData. The use case gets
     * an ArrayList copy of the ids, while the subscriber keeps the caller's list so the view gets
     * back exactly the ids it asked for.
     */
    fun loadCardList(cardIds: List<String>?, adapterType: SearchSmartCardPicassoUIFragment.AdapterType?,
                     userId: Int, uid: Int) {
        if (isNotNull(cardIds)) {
            // A null or empty list sends no request, and the view gets no callback at all, not
            // even an empty showCardList.
            if (!cardIds!!.isEmpty()) {
                getCardListFromCardIdsUseCase?.subscribeToCardList(GetCardListSubscriber(adapterType, cardIds),
                        ArrayList(cardIds), userId, uid)
            }
        }
    }

    fun onStop() {

    }

    /**
     * Only a null parameter blocks the request; baseUrl is passed on even when null. The result
     * reaches the view through InternalSearchContentSubscriber.
     */
    fun loadInternalSearchContent(baseUrl: String?, smartSearchParameter: SmartSearchParameter?) {
        try {
            if (isNotNull(smartSearchParameter)) {
                internalSearchUseCase?.subscribeToInternalSearch(InternalSearchContentSubscriber(),
                        baseUrl, smartSearchParameter)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getInternalSearchContentItems ==>> ${e.message}")
            }
        }
    }

    /**
     * Issues one loadCard call per id, so the view receives cards one by one through
     * addCardToAdapter. For example, three ids start three separate requests and produce up to
     * three callbacks, in whatever order those requests finish. A null list does nothing.
     */
    fun loadCardsData(cardIds: List<String>?, adapterType: SearchSmartCardPicassoUIFragment.AdapterType?, userId: Int) {
        if (cardIds != null) {
            try {
                // Both subscribeOn and observeOn use the io scheduler, so the ids are walked off
                // the calling thread. This subscriber only starts the requests, and results come
                // back through GetCardSubscriber.
                Observable.from(cardIds)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(object : Subscriber<String>() {

                            override fun onError(e: Throwable) {
                                if (EdDataConstant.enableFlag) {
                                    Timber.e("Error caught in getListOfCardsData onError ==>> ${e.message}")
                                }
                            }

                            // A null id or a missing use case skips just that id. Catching here
                            // keeps an exception thrown while starting one request from reaching
                            // onError and ending the walk over the remaining ids.
                            override fun onNext(cardId: String?) {
                                try {
                                    if (isNotNull(cardId) && isNotNull(getCardUseCase)) {
                                        getCardUseCase?.loadCard(GetCardSubscriber(adapterType, cardId), cardId,
                                                false, userId, null)
                                    }
                                } catch (e: Exception) {
                                    if (EdDataConstant.enableFlag) {
                                        Timber.e("Exception caught in getListOfCardsData onNext ==>> ${e.message}")
                                    }
                                }
                            }

                            override fun onCompleted() {

                            }
                        })
            } catch (e: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in getListOfCardsData ==>> ${e.message}")
                }
            }
        }
    }

    /**
     * Uses the same null guard as loadInternalSearchContent. A success opens the item in the view,
     * while a failure shows the empty state.
     */
    fun loadOpenSmartSearch(baseUrl: String?, smartSearchParameter: SmartSearchParameter?) {
        try {
            if (isNotNull(smartSearchParameter)) {
                openSmartSearchUseCase?.executeOpenSmartSearch(OpenSmartSearchSubscriber(), baseUrl,
                        smartSearchParameter)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getOpenSmartSearchData ==>> ${e.message}")
            }
        }
    }

    fun attachView(view: SearchSmartCardPicassoUIView) {
        this.view = view
    }

    /**
     * Cancels only the two card-loading use cases and leaves both search use cases running. If the
     * first unsubscribe throws, the second is skipped.
     */
    fun removeGetCardCallback() {
        try {
            getCardUseCase?.unsubscribe()
            getCardListFromCardIdsUseCase?.unsubscribe()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in removeGetCardCallback ==>> ${e.message}")
            }
        }
    }

    /**
     * On success, the item is handed to the view even when it is null. On failure, the view only
     * hides its loading state, and the error itself is neither logged nor shown.
     */
    inner class InternalSearchContentSubscriber : SingleSubscriber<SmartSearchItem>() {

        override fun onSuccess(smartSearchItem: SmartSearchItem?) {
            try {
                view?.showSmartSearchItem(smartSearchItem)
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in InternalSearchContentSubscriber onSuccess ==>> ${e.message}")
                }
            }
        }

        override fun onError(error: Throwable) {
            try {
                view?.hideLoading()
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in InternalSearchContentSubscriber onError ==>> ${e.message}")
                }
            }
        }
    }

    /**
     * Unlike InternalSearchContentSubscriber, a failure here shows the empty state rather than
     * hiding the loading indicator.
     */
    inner class OpenSmartSearchSubscriber : SingleSubscriber<SmartSearchItem>() {

        override fun onSuccess(smartSearchItem: SmartSearchItem?) {
            try {
                view?.openSearchItem(smartSearchItem)
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in OpenSmartSearchSubscriber onSuccess ==>> ${e.message}")
                }
            }
        }

        override fun onError(error: Throwable) {
            try {
                view?.showEmptyState()
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in OpenSmartSearchSubscriber onError ==>> ${e.message}")
                }
            }
        }
    }

    /**
     * Captures the adapter type and card id at request time so each card can be placed when its
     * result arrives. On failure, the view gets the id in showMessage and the error is not logged.
     */
    inner class GetCardSubscriber(var adapterType: SearchSmartCardPicassoUIFragment.AdapterType?,
                                  var cardId: String?) : SingleSubscriber<com.galvatro.domain.model.Card>() {

        override fun onError(e: Throwable) {
            try {
                view?.showMessage(cardId)
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in GetCardSubscriber onError ==>> ${e.message}")
                }
            }
        }

        override fun onSuccess(card: Card?) {
            try {
                view?.addCardToAdapter(adapterType, cardId, card)
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in GetCardSubscriber onSuccess ==>> ${e.message}")
                }
            }
        }
    }

    /**
     * Both paths call showCardList with the requested ids and adapter type. On failure the card
     * list passed is null, and on success it is null if the insight is null, so the view must
     * accept a null list in either case.
     */
    inner class GetCardListSubscriber(var adapterType: SearchSmartCardPicassoUIFragment.AdapterType?,
                                      var cardIds: List<String>?) : SingleSubscriber<Insight>() {

        override fun onSuccess(insight: Insight?) {
            try {
                view?.showCardList(insight?.cardList, cardIds, adapterType)
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in GetCardListSubscriber onSuccess ==>> ${e.message}")
                }
            }
        }

        override fun onError(e: Throwable) {
            try {
                view?.showCardList(null, cardIds, adapterType)
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in GetCardListSubscriber onError ==>> ${e.message}")
                }
            }
        }
    }
}
