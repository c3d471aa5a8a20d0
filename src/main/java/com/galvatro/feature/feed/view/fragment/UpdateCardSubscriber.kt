/*
 * Receives a card update's outcome and only logs it, at debug level for true and at error level
 * for failures, both gated by EdDataConstant.enableFlag.
 */
package com.galvatro.feature.feed.view.fragment

import com.galvatro.data.constant.EdDataConstant

import rx.SingleSubscriber

import timber.log.Timber

class UpdateCardSubscriber: SingleSubscriber<Any>() {

    override fun onSuccess(value: Any) {
        // The cast throws ClassCastException if the value is not a Boolean.
        onCardUpdateResult(value as Boolean)
    }

    override fun onError(error: Throwable) {
        if (EdDataConstant.enableFlag)
            Timber.e("executed onError of the updateCard %s", error.message)
    }

    fun onCardUpdateResult(isCardGetsUpdated: Boolean){
        if (isCardGetsUpdated && EdDataConstant.enableFlag)
            Timber.d("Got True from the updateCard ")
    }
}
