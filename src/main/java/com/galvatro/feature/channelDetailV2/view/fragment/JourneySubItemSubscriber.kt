package com.galvatro.feature.channelDetailV2.view.fragment

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.navigator.CardNavigator
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Runs once the progress of a journey tapped in the channel has been fetched: opens the journey,
 * unless the tap only expanded its section in place.
 */
class JourneySubItemSubscriber(
    private val channelDetailFragment: ChannelDetailFragmentV2,
    private val card: Card,
    private val isJourneySectionExpandable: Boolean
) : SingleSubscriber<Boolean>() {

    override fun onSuccess(value: Boolean?) {
        if (!isJourneySectionExpandable) {
            CardNavigator.openPathwayDetail(channelDetailFragment.context, card.id, "channel_detail_screen_type", true, null, null, null)
        }
    }

    override fun onError(error: Throwable) {
        if (EdDataConstant.enableFlag) {
            Timber.e("Error inside ChannelDetailFragmentV2 -> onJourneySubItemClicked : ${error.message}")
        }
    }
}
