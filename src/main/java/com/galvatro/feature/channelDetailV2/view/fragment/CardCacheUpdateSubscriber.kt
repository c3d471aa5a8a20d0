/*
 * Receives the Boolean result of a card update and only logs it: a debug line on true and an error
 * on failure, both shown only when EdDataConstant.enableFlag is set.
 */
package com.galvatro.feature.channelDetailV2.view.fragment

import com.galvatro.data.constant.EdDataConstant
import rx.SingleSubscriber
import timber.log.Timber

class CardCacheUpdateSubscriber : SingleSubscriber<Boolean>() {
    override fun onSuccess(isCardGetsUpdated: Boolean?) {
        // A null or false result is ignored without logging.
        if (isCardGetsUpdated == true) {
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
