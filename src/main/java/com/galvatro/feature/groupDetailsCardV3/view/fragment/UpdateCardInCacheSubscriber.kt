/*
 * Receives the result of a card update and only logs it, with both paths gated by
 * EdDataConstant.enableFlag.
 */
package com.galvatro.feature.groupDetailsCardV3.view.fragment

import com.galvatro.data.constant.EdDataConstant
import rx.SingleSubscriber
import timber.log.Timber

class UpdateCardInCacheSubscriber : SingleSubscriber<Boolean?>() {
    override fun onSuccess(isCardGetsUpdated: Boolean?) {
        // Logs only when the value is exactly true; false and null pass silently.
        if (isCardGetsUpdated == true) {
            if(EdDataConstant.enableFlag) Timber.d("Got True from the updateCard ")
        }
    }

    override fun onError(error: Throwable) {
        if(EdDataConstant.enableFlag) Timber.e("executed onError of the updateCard %s" , error.message)
    }
}
