/*
 * Logs the outcome of an update-current-user Single at error level for both success and failure,
 * only when the flag is set, and does nothing else.
 */
package com.galvatro.feature.homeV2.view.activity

import com.galvatro.data.constant.EdDataConstant
import rx.SingleSubscriber
import timber.log.Timber

class UpdateCurrentUserSubscriber : SingleSubscriber<Boolean>() {
    override fun onSuccess(status: Boolean?) {
        if (EdDataConstant.enableFlag){
            Timber.e("inside Success updateCurrentUser $status")
        }
    }

    override fun onError(error: Throwable?) {
        if (EdDataConstant.enableFlag){
            Timber.e("inside onError ==> ${error?.message}")
        }
    }
}
