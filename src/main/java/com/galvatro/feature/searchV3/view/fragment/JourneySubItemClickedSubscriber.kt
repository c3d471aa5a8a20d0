/*
 * Rx single subscriber that opens the pathway detail screen for the card once the awaited call
 * succeeds, ignoring the emitted boolean. Errors are only logged, and only when
 * EdDataConstant.enableFlag is set.
 */
package com.galvatro.feature.searchV3.view.fragment

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.navigator.CardNavigator
import rx.SingleSubscriber
import timber.log.Timber

class JourneySubItemClickedSubscriber(
    private val fragment: SearchV3Fragment,
    private val card: Card?,
    private val candidate: Boolean
) : SingleSubscriber<Boolean>() {

    override fun onSuccess(aBoolean: Boolean?) {

        // A null card forwards a null id, and candidate is passed through unchanged.
        CardNavigator.openPathwayDetail(
            fragment.getFragmentContext(),
            card?.id,
            "search_screen_type",
            candidate,
            fragment.currentUser,
            null,
            null
        )
    }

    override fun onError(throwable: Throwable) {
        if (EdDataConstant.enableFlag) {
            Timber.e("excaption caught in onJourneySubItemClicked ==>> %s", throwable.message)
        }
    }
}
