package com.galvatro.feature.userProfileV2.view.fragment

import com.galvatro.data.constant.EdDataConstant
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Logs the outcome of updating the logged-in user. Both paths write only when logging is enabled
 * and otherwise do nothing.
 */
class UpdateLoggedInUserSubscriber: SingleSubscriber<Boolean>() {

    override fun onSuccess(isUserUpdated: Boolean?) {
        if (EdDataConstant.enableFlag) {
            Timber.d("updateLoggedInUser onNext ==>> %s", isUserUpdated!!)
        }
    }

    override fun onError(e: Throwable) {
        if (EdDataConstant.enableFlag) {
            Timber.e("update current user onError ==>> %s", e.message)
        }
    }
}
