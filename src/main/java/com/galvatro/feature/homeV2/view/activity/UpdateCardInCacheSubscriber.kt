/*
 * Logs the outcome of a card cache update Single. Only a true success and any error are logged,
 * both only when the flag is set. A false value produces nothing.
 */
package com.galvatro.feature.homeV2.view.activity

import com.galvatro.data.constant.EdDataConstant
import rx.SingleSubscriber
import timber.log.Timber

class UpdateCardInCacheSubscriber: SingleSubscriber<Boolean>(){
    override fun onSuccess(value: Boolean) {
        if (value) {
            if (EdDataConstant.enableFlag) {
                Timber.d("Got True from the updateCard ")
            }
        }
    }

    override fun onError(error: Throwable) {
        if(EdDataConstant.enableFlag){
            Timber.e("executed onError of the updateCard ${error.message}")
        }
    }
}
