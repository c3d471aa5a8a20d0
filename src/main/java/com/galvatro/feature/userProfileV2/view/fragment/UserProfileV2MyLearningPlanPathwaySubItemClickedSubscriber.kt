/*
 * Opens the pathway card screen for the given card with the stored position and screenType once a
 * Boolean Single succeeds, and the value is ignored. Errors only log their message, and only when
 * EdDataConstant.enableFlag is set.
 */
package com.galvatro.feature.userProfileV2.view.fragment

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.navigator.CardNavigator
import rx.SingleSubscriber
import timber.log.Timber

class UserProfileV2MyLearningPlanPathwaySubItemClickedSubscriber constructor(
    private val fragment: UserProfileV2MyLearningPlanFragment,
    private val card: Card,
    private val position: Int,
    private val screenType: String
) : SingleSubscriber<Boolean>() {
    override fun onSuccess(isAdded: Boolean?) {
        CardNavigator.navigatePathwayCardActivityV3(fragment.context, card.id, position, screenType)
    }

    override fun onError(error: Throwable) {
        if(EdDataConstant.enableFlag)
            Timber.e("Exception caught in onPathwaySubItemClicked : %s", error.message)
    }
}
