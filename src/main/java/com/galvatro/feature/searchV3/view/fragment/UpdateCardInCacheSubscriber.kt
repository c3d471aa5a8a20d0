/*
 * Rx single subscriber for a cache update whose only effect is logging gated by
 * EdDataConstant.enableFlag: a true result and any error are logged, and false does nothing.
 */
package com.galvatro.feature.searchV3.view.fragment

import com.galvatro.data.constant.EdDataConstant
import rx.SingleSubscriber
import timber.log.Timber

class UpdateCardInCacheSubscriber : SingleSubscriber<Boolean>() {

    override fun onSuccess(aBoolean: Boolean) {
        if (aBoolean) {
            if (EdDataConstant.enableFlag) {
                Timber.d("Got True from the updateCardInCache ")
            }
        }
    }

    override fun onError(throwable: Throwable) {
        if (EdDataConstant.enableFlag) {
            Timber.e("Exception caught in updateCardInCache ==>> ${throwable.message}")
        }
    }
}
