/*
 * Reacts to the single Boolean result of a pathway sub-item action by opening the pathway for the
 * card at the given position and pathway id. Errors are logged only when EdDataConstant.enableFlag
 * is on.
 */
package com.galvatro.feature.feed.view.fragment

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.navigator.CardNavigator

import rx.SingleSubscriber

import timber.log.Timber

class PathwaySubItemClickSubscriber(
    private val fragment: FeedListFragment,
    private val card: Card,
    private val position: Int,
    private val pathwayId: String
) : SingleSubscriber<Boolean>() {

    /**
     * Navigation runs whatever value arrives, including false or null.
     */
    override fun onSuccess(isAdded: Boolean?) {
        CardNavigator.navigateToPathway(
            fragment.context,
            card.id,
            position,
            pathwayId)
    }

    override fun onError(error: Throwable) {
        if (EdDataConstant.enableFlag) {
            Timber.e("Exception caught in onPathwaySubItemClicked : %s", error.message)
        }
    }

}
