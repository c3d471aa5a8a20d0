/*
 * Receives an untyped update result and logs it, passing the success value to onCardUpdated as a
 * Boolean.
 */
package com.galvatro.feature.groupDetailsCardV3.view.fragment

import com.galvatro.data.constant.EdDataConstant
import rx.SingleSubscriber
import timber.log.Timber

class UpdateCardSubscriber :  SingleSubscriber<Any?>() {

    fun onCardUpdated(isCardGetsUpdated: Boolean) {
        if(isCardGetsUpdated) {
            if(EdDataConstant.enableFlag) Timber.d("Got True from the updateCard ")
        }
    }

    override fun onError(error: Throwable) {
        if(EdDataConstant.enableFlag) Timber.e("executed onError of the updateCard " + error.message)
    }

    override fun onSuccess(value: Any?) {
        // Expects the single to emit a non-null Boolean; any other value makes this cast throw.
        onCardUpdated(value as Boolean)
    }
}
