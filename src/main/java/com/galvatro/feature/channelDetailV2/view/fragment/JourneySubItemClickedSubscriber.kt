/*
 * Waits for a single Boolean result and, on success, opens the card detail screen for the given
 * card, using the fragment's context and user and the stored flag. Errors are only logged, and
 * only when EdDataConstant.enableFlag is set.
 */
package com.galvatro.feature.channelDetailV2.view.fragment

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.navigator.CardNavigator
import rx.SingleSubscriber
import timber.log.Timber

class JourneySubItemClickedSubscriber(
    private val fragment: ChannelDetailFragmentV2,
    private val card: Card,
    private val flag: Boolean
) : SingleSubscriber<Boolean>() {

    override fun onError(error: Throwable) {
        if (EdDataConstant.enableFlag) {
            Timber.e("Error inside ChannelCardFragment -> in onJourneySubItem Clicked : " + error.message)
        }
    }

    /**
     * isAdded is never checked, so navigation runs even for false or null.
     */
    override fun onSuccess(isAdded: Boolean?) {
        CardNavigator.openCardDetail(
            fragment.context,
            card.id,
            "home_today_learning_screen_type",
            flag,
            fragment.user,
            null,
            null
        )
    }
}
