package com.galvatro.feature.channelDetailV2.view.fragment

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.navigator.CardNavigator
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Runs once the progress of a pathway whose card was tapped in the channel has been fetched: opens
 * the pathway's consumption at that card.
 */
class PathwaySubItemSubscriber(
    private val channelDetailFragment: ChannelDetailFragmentV2,
    private val card: Card,
    private val cardPosition: Int,
    private val screenType: String?
) : SingleSubscriber<Boolean>() {

    override fun onSuccess(value: Boolean?) {
        CardNavigator.openPathwayConsumption(channelDetailFragment.context, card.id, cardPosition, screenType)
    }

    override fun onError(error: Throwable) {
        if (EdDataConstant.enableFlag) {
            Timber.e("Exception caught in onPathwaySubItemClicked : ${error.message}")
        }
    }
}
