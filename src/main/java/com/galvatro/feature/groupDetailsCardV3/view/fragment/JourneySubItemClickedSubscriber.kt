/*
 * Waits for a single result, then opens the journey screen for the card, passing a fixed screen
 * type, the sub-item flag and the fragment's user. Errors are only logged, and only when
 * EdDataConstant.enableFlag is set.
 */
package com.galvatro.feature.groupDetailsCardV3.view.fragment

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.navigator.CardNavigator
import rx.SingleSubscriber
import timber.log.Timber

class JourneySubItemClickedSubscriber(
    private val fragment: GroupDetailedV3HomeTabFragment,
    private val card: Card,
    private val isSubItem : Boolean
) : SingleSubscriber<Boolean?>() {

    /**
     * The emitted value is ignored, so a false or null result still navigates.
     */
    override fun onSuccess(isAdded: Boolean?) {
        CardNavigator.navigateToJourney(
            fragment.hostContext,
            card.id,
            "home_today_learning_screen_type",
            isSubItem,
            fragment.user,
            null,
            null
        )
    }

    override fun onError(error: Throwable) {
        if(EdDataConstant.enableFlag) Timber.e("Error inside TodayLearningFragment -> in onJourneySubItem() Clicked : %s" , error.message)
    }
}
