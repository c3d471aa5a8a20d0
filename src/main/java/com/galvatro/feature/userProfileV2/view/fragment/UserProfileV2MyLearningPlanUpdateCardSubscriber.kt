/*
 * Logs the result of a card update Single<Boolean>. Success is logged only when the value is true
 * and EdDataConstant.enableFlag is set, so false is silent. Errors log their message under the
 * same flag.
 */
package com.galvatro.feature.userProfileV2.view.fragment

import com.galvatro.data.constant.EdDataConstant
import rx.SingleSubscriber
import timber.log.Timber

class UserProfileV2MyLearningPlanUpdateCardSubscriber : SingleSubscriber<Boolean>() {
    override fun onSuccess(isCardGetsUpdated: Boolean) {
        if (isCardGetsUpdated) {
            if (EdDataConstant.enableFlag) {
                Timber.d("Got True from the updateCard ")
            }
        }
    }

    override fun onError(error: Throwable) {
        if (EdDataConstant.enableFlag) {
            Timber.e("executed onError of the updateCard " + error.message)
        }
    }
}
