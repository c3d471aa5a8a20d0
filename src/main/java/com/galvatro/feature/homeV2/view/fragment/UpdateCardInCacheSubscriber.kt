/*
 * Logs the result of a single Boolean update call: a debug line on success and the error message
 * on failure, each written only when EdDataConstant.enableFlag is set.
 */
package com.galvatro.feature.homeV2.view.fragment

import com.galvatro.data.constant.EdDataConstant

import rx.SingleSubscriber

import timber.log.Timber

internal class UpdateCardInCacheSubscriber : SingleSubscriber<Boolean>() {
    override fun onSuccess(isCardGetsUpdated: Boolean?) {
        if (EdDataConstant.enableFlag)
            Timber.d("On Success UpdateCardInCache ")
    }
    override fun onError(error: Throwable) {
        if (EdDataConstant.enableFlag)
            Timber.e("inside Error of UpdateCardInCache ${error.message}")
    }
}
