/*
 * Receives the result of a card cache update and writes debug logs only. It never changes state or
 * the UI.
 */
package com.galvatro.feature.channelDetail.view.fragment

import com.galvatro.data.constant.EdDataConstant
import rx.SingleSubscriber
import timber.log.Timber

class UpdateCardInCacheSubscriber : SingleSubscriber<Boolean>() {

    override fun onSuccess(isCardGetsUpdated: Boolean?) {
        // Comparing to true treats null and false alike, so only a true result is logged.
        if (isCardGetsUpdated == true){
            if (EdDataConstant.enableFlag) {
                Timber.d("Got True from the updateCard ")
            }
        }
    }

    /**
     * This override takes a non-null Throwable, unlike the other subscribers in this package.
     */
    override fun onError(error: Throwable) {
        if (EdDataConstant.enableFlag) {
            Timber.e("executed onError of the updateCard %s", error.message)
        }
    }
}
