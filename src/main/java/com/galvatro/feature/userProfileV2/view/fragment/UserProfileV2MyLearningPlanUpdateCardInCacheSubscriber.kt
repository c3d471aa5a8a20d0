/*
 * Logs the result of a card cache update Single<Boolean?>. The comparison with true means both
 * null and false skip the success log. Errors log their message when EdDataConstant.enableFlag is
 * set.
 */
package com.galvatro.feature.userProfileV2.view.fragment

import com.galvatro.data.constant.EdDataConstant
import rx.SingleSubscriber
import timber.log.Timber

class UserProfileV2MyLearningPlanUpdateCardInCacheSubscriber : SingleSubscriber<Boolean>() {
    override fun onSuccess(isCardGetsUpdated: Boolean?) {
        if (isCardGetsUpdated==true) {
            if (EdDataConstant.enableFlag) {
                Timber.d("Got True from the updateCard ")
            }
        }
    }

    override fun onError(error: Throwable) {
        if (EdDataConstant.enableFlag) {
            Timber.e("executed onError of the updateCard %s", error.message)
        }
    }
}
