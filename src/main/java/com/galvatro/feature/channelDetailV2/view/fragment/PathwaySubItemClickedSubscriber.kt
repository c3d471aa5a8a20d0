/*
 * Waits for a single Boolean result and, on success, opens the pathway for the given card, passing
 * its list position and the caller's screen type. Errors are only logged, and only when
 * EdDataConstant.enableFlag is set.
 */
package com.galvatro.feature.channelDetailV2.view.fragment

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.navigator.CardNavigator
import rx.SingleSubscriber
import timber.log.Timber

class PathwaySubItemClickedSubscriber(
    private val fragment: ChannelDetailFragmentV2,
    private val card: Card,
    private val position: Int,
    private val source: String
) : SingleSubscriber<Boolean>() {

    override fun onError(error: Throwable) {
        if (EdDataConstant.enableFlag) {
            Timber.e("Exception caught in onPathwaySubItemClicked : " + error.message)
        }
    }

    /**
     * isAdded is not checked, so false or null still navigates.
     */
    override fun onSuccess(isAdded: Boolean?) {
        CardNavigator.navigateToPathway(
            context = fragment.context,
            cardId = card.id,
            cardPosition = position,
            screenType = source
        )
    }
}
