/*
 * Opens the pathway card screen for the given card, passing the stored position and screenType,
 * once a Boolean Single succeeds. The value is ignored, so any success navigates. Errors are only
 * logged, and only when EdDataConstant.enableFlag is set.
 */
package com.galvatro.feature.userProfileV2.view.fragment

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.navigator.CardNavigator
import rx.SingleSubscriber
import timber.log.Timber

class UserProfileV2MyContentPathwaySubItemClickedSubscriber constructor(
    private val fragment: UserProfileV2MyContentFragment,
    private val card: Card,
    private val position: Int,
    private val screenType: String
) : SingleSubscriber<Boolean>() {
    override fun onSuccess(isAdded: Boolean?) {
        CardNavigator.navigatePathwayCardActivityV3(fragment.appContext, card.id, position, screenType)
    }

    override fun onError(error: Throwable) {
        if (EdDataConstant.enableFlag) {
            Timber.e("Exception caught in onPathwaySubItemClicked : " + error.message)
        }
    }
}
