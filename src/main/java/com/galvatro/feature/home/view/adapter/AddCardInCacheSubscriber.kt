/*
 * Turns a cache-add result into listener callbacks: true reports the card as added, false reports
 * an error with no throwable, and a failed call passes its throwable on.
 */
package com.galvatro.feature.home.view.adapter

import com.galvatro.domain.model.Card
import rx.SingleSubscriber

class AddCardInCacheSubscriber(
    private val listener: BottomSheetAdapter.OnAddCardInCacheListener,
    private val card: Card
) :
    SingleSubscriber<Any?>() {

    fun handleCacheResult(response: Boolean) {
        if (response) {
            listener.onCardAdded(card)
        } else {
            listener.onError(null)
        }
    }

    override fun onSuccess(response: Any?) {
        handleCacheResult(response as Boolean)
    }

    override fun onError(error: Throwable) {
        listener.onError(error)
    }
}
