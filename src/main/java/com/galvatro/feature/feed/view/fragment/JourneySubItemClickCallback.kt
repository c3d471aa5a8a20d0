package com.galvatro.feature.feed.view.fragment

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.navigator.CardNavigator
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Runs once the progress of a journey tapped in the feed has been fetched: opens the journey,
 * unless the tap only expanded its section in place.
 */
class JourneySubItemClickCallback(
    private val feedListFragment: FeedListFragment,
    private val card: Card,
    private val isJourneySectionExpandable: Boolean
) : SingleSubscriber<Boolean>() {

    override fun onSuccess(value: Boolean?) {
        if (!isJourneySectionExpandable) {
            CardNavigator.openPathwayDetail(feedListFragment.context, card.id, "home_feed_screen_type", true, null, null, null)
        }
    }

    override fun onError(error: Throwable) {
        if (EdDataConstant.enableFlag) {
            Timber.e("Error inside FeedListFragment -> onJourneySubItemClicked : ${error.message}")
        }
    }
}
