/*
 * Loads one card for a pathway consumption screen: loadCard shows the view's loading state and
 * hands a GetCardSubscriber to the GetCard use case, whose callbacks hide loading and pass the
 * result to the view. setView must come before loadCard for loading and results to reach a view,
 * and unsubscribe is forwarded to the use case.
 */
package com.galvatro.feature.pathwayConsumptionV2

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.model.Card

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

class PathwayConsumptionV2Presenter @Inject constructor(
    private val mGetCardUseCase: GetCard?
) {
    private var view: PathwayConsumptionV2View? = null


    fun unsubscribe() {
        mGetCardUseCase?.unsubscribe()
    }

    fun setView(view: PathwayConsumptionV2View) {
        this.view = view
    }

    fun start() {

    }

    fun stop() {

    }

    fun loadCard(cardId: String, pullToRefresh: Boolean, uid: Int) {
        view?.showLoading()
        mGetCardUseCase?.loadCard(
            GetCardSubscriber(cardId),
            cardId,
            pullToRefresh,
            uid,
            null
        )
    }

    /**
     * Inner, so the callbacks read the presenter's current view when they arrive; cardId is kept
     * only to label the error card.
     */
    inner class GetCardSubscriber(var cardId: String?) :
        SingleSubscriber<Card?>() {
        override fun onSuccess(card: Card?) {
            view?.hideLoading()
            view?.showCard(card)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in GetCardSubscriber: " + error?.message)
            }
            view?.hideLoading()
            // Failures reach the view through showCard as a card holding this id and the error
            // text.
            if (view != null) {
                // Deliver a placeholder card carrying the error to the view
                val card = Card()
                card.id = cardId
                card.errorMessage = error?.message
                view?.showCard(card)
            }
        }
    }
}
