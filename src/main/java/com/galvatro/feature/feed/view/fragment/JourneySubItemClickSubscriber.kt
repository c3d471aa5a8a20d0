/*
 * Handles the single Boolean result of a journey sub-item action. On success it opens that card's
 * details from the fragment's context, passing the fragment's user. On error it logs only when
 * EdDataConstant.enableFlag is set.
 */
package com.galvatro.feature.feed.view.fragment

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.navigator.CardNavigator

import rx.SingleSubscriber

import timber.log.Timber

class JourneySubItemClickSubscriber(
    private val fragment: FeedListFragment,
    private val card: Card,
    private val isNavigatingFromHome: Boolean
) : SingleSubscriber<Boolean>() {

    /**
     * The Boolean is never checked, so any success, even null or false, navigates.
     */
    override fun onSuccess(isAdded: Boolean?) {
        CardNavigator.navigateToCardDetails(fragment.context,
            card.id,
            "home_today_learning_screen_type",
            isNavigatingFromHome,
            FeedListFragment.getUserOf(fragment), null, null)
    }

    override fun onError(error: Throwable) {
        if (EdDataConstant.enableFlag) {
            Timber.e("Error inside FeedListFragment -> in onJourneySubItem() Clicked : %s", error.message)
        }
    }
}
