/*
 * Rx single subscriber that hands a fetched card to the fragment's listener. On failure it shows
 * the error message through the fragment, logging it first when EdDataConstant.enableFlag is set.
 */
package com.galvatro.feature.searchV3.view.fragment

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import rx.SingleSubscriber
import timber.log.Timber

class RecentSearchClickSubscriber(private val fragment: SearchV3Fragment) :
    SingleSubscriber<Card>() {

    override fun onSuccess(card: Card?) {
        // With no listener, the card is dropped silently.
        fragment.getListener()?.onCardSelected(card)
    }

    override fun onError(error: Throwable) {
        if (EdDataConstant.enableFlag) {
            Timber.e("executed onError of the getCard " + error.message)
        }
        fragment.showMessage(error.message)
    }
}
