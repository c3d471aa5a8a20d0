/*
 * Opens the pathway screen for the card, with the given position and text, once the single
 * completes successfully. Errors are only logged, when EdDataConstant.enableFlag is set.
 */
package com.galvatro.feature.groupDetailsCardV3.view.fragment

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.navigator.CardNavigator
import rx.SingleSubscriber
import timber.log.Timber

class PathwaySubItemClickedSubscriber(
    private val fragment: GroupDetailedV3HomeTabFragment,
    private val card: Card,
    private val position: Int,
    private val text: String?
) : SingleSubscriber<Boolean?>() {
    /**
     * Navigates whatever value is emitted, including false or null.
     */
    override fun onSuccess(isAdded: Boolean?) {
        CardNavigator.navigateToPathway(fragment.hostContext, card.id, position, text)
    }

    override fun onError(error: Throwable) {
        if(EdDataConstant.enableFlag) Timber.e("Exception caught in onPathwaySubItemClicked : %s" , error.message)
    }
}
