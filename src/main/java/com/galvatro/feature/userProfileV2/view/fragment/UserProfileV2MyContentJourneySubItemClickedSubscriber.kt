/*
 * Opens the pathway journey card screen for the given card once a Boolean Single succeeds. The
 * Boolean is ignored, so navigation happens whatever the value is. Errors never navigate and are
 * only logged when EdDataConstant.enableFlag is set.
 */
package com.galvatro.feature.userProfileV2.view.fragment

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.navigator.CardNavigator
import rx.SingleSubscriber
import timber.log.Timber

class UserProfileV2MyContentJourneySubItemClickedSubscriber constructor(
    private val fragment: UserProfileV2MyContentFragment,
    private val card: Card,
    private val flag: Boolean
) : SingleSubscriber<Boolean>() {
    override fun onSuccess(isAdded: Boolean?) {
        // Uses the fragment's appContext and user, the fixed screen type
        // home_today_learning_screen_type and the constructor flag. The last two arguments are
        // always null.
        CardNavigator.navigatePathwayJourneyCardActivityV3(
            fragment.appContext,
            card.id,
            "home_today_learning_screen_type",
            flag,
            fragment.user, null, null
        )
    }

    override fun onError(error: Throwable) {
        if (EdDataConstant.enableFlag) {
            Timber.e("Error inside TodayLearningFragment -> in onJourneySubItem() Clicked : " + error.message)
        }
    }
}
