/*
 * Opens the pathway journey card screen for the given card once a Boolean Single succeeds,
 * whatever the Boolean's value. It passes the fragment's context and user, the fixed screen type
 * profile_screen_type and the constructor flag, followed by two nulls. Errors never navigate.
 */
package com.galvatro.feature.userProfileV2.view.fragment

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.navigator.CardNavigator
import rx.SingleSubscriber
import timber.log.Timber

class UserProfileV2MyLearningPlanJourneySubItemClickedSubscriber constructor(
    private val fragment: UserProfileV2MyLearningPlanFragment,
    private val card: Card,
    private val flag: Boolean
) : SingleSubscriber<Boolean>() {
    override fun onSuccess(isAdded: Boolean?) {
        CardNavigator.navigatePathwayJourneyCardActivityV3(
            fragment.context,
            card.id,
            "profile_screen_type",
            flag,
            fragment.user,
            null,
            null
        )
    }

    override fun onError(error: Throwable) {
        // Logging happens only when EdDataConstant.enableFlag is set. The error message fills the
        // %s placeholder.
        if (EdDataConstant.enableFlag) {
            Timber.e("Error inside TodayLearningFragment -> in onJourneySubItem() Clicked : %s", error.message)
        }
    }
}
