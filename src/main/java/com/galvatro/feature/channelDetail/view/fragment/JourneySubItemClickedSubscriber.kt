/*
 * Runs once a Single<Boolean> finishes: on success it opens pathway detail for the card through
 * CardNavigator, and on error it only logs.
 */
package com.galvatro.feature.channelDetail.view.fragment

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.navigator.CardNavigator
import rx.SingleSubscriber
import timber.log.Timber

class JourneySubItemClickedSubscriber(
    private val fragment: ChannelDetailFragment,
    private val card: Card,
    private val keepStack: Boolean
) : SingleSubscriber<Boolean>() {

    override fun onSuccess(value: Boolean?) {
        // The emitted Boolean is never read, so false navigates just as true does; the last two
        // arguments are always null.
        CardNavigator.openPathwayDetail(
            fragment.context,
            card.id,
            "home_today_learning_screen_type",
            keepStack,
            fragment.currentUser,
            null,
            null
        )
    }

    override fun onError(error: Throwable?) {
        // When enableFlag is off, the error is dropped without any trace.
        if (EdDataConstant.enableFlag) {
            Timber.e("Error inside ChannelCardFragment -> in onJourneySubItem Clicked ==>> ${error?.message}")
        }
    }
}
