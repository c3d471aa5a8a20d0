/*
 * Receives the result of updating a card in cache and only logs success or the error message, when
 * EdDataConstant.enableFlag is on.
 */
package com.galvatro.feature.profileV5.view.fragment

import com.galvatro.data.constant.EdDataConstant

import rx.SingleSubscriber

import timber.log.Timber

class UpdateCardInCacheSubscriber : SingleSubscriber<Boolean?>() {
    override fun onSuccess(isCardGetsUpdated: Boolean?) {
        if (EdDataConstant.enableFlag)
            Timber.d("On Success UpdateCardInCache ")
    }

    override fun onError(error: Throwable) {
        if (EdDataConstant.enableFlag)
            Timber.e("inside Error of UpdateCardInCache " + error.message)
    }

}
