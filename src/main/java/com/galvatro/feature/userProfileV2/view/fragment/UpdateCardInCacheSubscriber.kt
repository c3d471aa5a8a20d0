/*
 * Receives the Boolean outcome of updating a card in the cache and only logs it; both log lines
 * are gated by EdDataConstant.enableFlag.
 */
package com.galvatro.feature.userProfileV2.view.fragment

import com.galvatro.data.constant.EdDataConstant
import rx.SingleSubscriber
import timber.log.Timber

class UpdateCardInCacheSubscriber : SingleSubscriber<Boolean>() {

    override fun onSuccess(isCardGetsUpdated : Boolean) {
        // A false result produces no log at all.
        if (isCardGetsUpdated) {
            if (EdDataConstant.enableFlag) {
                Timber.d("Got True from the updateCardInCache ")
            }
        }
    }

    override fun onError(error: Throwable) {
        if (EdDataConstant.enableFlag) Timber.e("Exception caught in updateCardInCache ==>> %s", error.message)
    }

}
