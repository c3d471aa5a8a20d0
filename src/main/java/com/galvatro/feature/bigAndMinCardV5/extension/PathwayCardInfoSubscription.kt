/*
 * Relays a loaded Card, or the load error, from a Single to a PathwayCardInfoViewCallback.
 */
package com.galvatro.feature.bigAndMinCardV5.extension

import com.galvatro.domain.model.Card
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback

import rx.SingleSubscriber

class PathwayCardInfoSubscription(
    private val pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?
) : SingleSubscriber<Card>() {
    override fun onSuccess(card: Card?) {
        // With a null callback nothing is delivered, and a null card is passed through unchanged.
        pathwayCardInfoViewCallback?.onPathwayCardInfoLoaded(card)
    }

    override fun onError(throwable: Throwable) {
        pathwayCardInfoViewCallback?.onPathwayCardInfoFailed(throwable)
    }
}
