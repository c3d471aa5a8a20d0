/*
 * Rx single subscriber that opens pathway consumption for the card at the given index, with the
 * analytics source, once the awaited call succeeds. The emitted value is ignored, and errors are
 * logged only when EdDataConstant.enableFlag is set.
 */
package com.galvatro.feature.searchV3.view.fragment

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.navigator.CardNavigator
import rx.SingleSubscriber
import timber.log.Timber

class PathwaySubItemClickedSubscriber(
    private val fragment: SearchV3Fragment,
    private val card: Card?,
    private val index: Int,
    private val analyticsSource : String?
) : SingleSubscriber<Boolean>() {
    override fun onSuccess(aBoolean: Boolean?) {
        // A null card forwards a null id.
        CardNavigator.openPathwayConsumption(
            fragment.getFragmentContext(),
            card?.id,
            index,
            analyticsSource
        )
    }

    override fun onError(throwable: Throwable) {
        if (EdDataConstant.enableFlag) {
            Timber.e("Exception caught in onPathwaySubItemClicked : %s", throwable.message)
        }
    }
}
