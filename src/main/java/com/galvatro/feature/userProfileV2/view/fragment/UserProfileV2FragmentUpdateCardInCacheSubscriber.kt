/*
 * Logs the outcome of a card-cache update Single<Boolean>, and only when EdDataConstant.enableFlag
 * is set. The success value is ignored, and an error's message is appended to the log line.
 */
package com.galvatro.feature.userProfileV2.view.fragment

import com.galvatro.data.constant.EdDataConstant
import rx.SingleSubscriber
import timber.log.Timber

class UserProfileV2FragmentUpdateCardInCacheSubscriber : SingleSubscriber<Boolean>() {
    override fun onSuccess(isCardGetsUpdated: Boolean?) {
        if (EdDataConstant.enableFlag) {
            Timber.d("On Success UpdateCardInCache ")
        }
    }

    override fun onError(error: Throwable) {
        if (EdDataConstant.enableFlag) {
            Timber.e("inside Error of UpdateCardInCache " + error.message)
        }
    }
}
