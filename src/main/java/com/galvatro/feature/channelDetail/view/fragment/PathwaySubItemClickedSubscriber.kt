/*
 * Subscribes to a Single<Boolean> for a tapped pathway sub-item. On success it opens pathway
 * consumption for the card at the given position and source. Errors are only logged.
 */
package com.galvatro.feature.channelDetail.view.fragment

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.navigator.CardNavigator
import rx.SingleSubscriber
import timber.log.Timber

class PathwaySubItemClickedSubscriber(private val fragment: ChannelDetailFragment, private val card: Card, private val position: Int,private val source:String) : SingleSubscriber<Boolean>() {
    override fun onSuccess(value: Boolean?) {
        // Navigation does not depend on the emitted value: null, false and true all open the card.
        CardNavigator.openPathwayConsumption(fragment.context, card.id,position, source)
    }

    override fun onError(error: Throwable?) {
        // error may be null, so the message interpolates as "null" in that case.
        if (EdDataConstant.enableFlag) {
            Timber.e("Exception caught in onPathwaySubItemClicked ==>> ${error?.message} ")
        }
    }

}
