/*
 * Logs the outcome of a logged-in-user update Single<Boolean>, and only when
 * EdDataConstant.enableFlag is set. On success, the Boolean value is passed into the log message
 * as its %s argument.
 */
package com.galvatro.feature.userProfileV2.view.fragment

import com.galvatro.data.constant.EdDataConstant
import rx.SingleSubscriber
import timber.log.Timber

class UserProfileV2FragmentUpdateLoggedInUserSubscriber : SingleSubscriber<Boolean>() {
    override fun onSuccess(isUserUpdated: Boolean?) {
        if (EdDataConstant.enableFlag) {
            Timber.d("updateLoggedInUser onNext ==>> %s", isUserUpdated!!)
        }
    }

    override fun onError(error: Throwable) {
        if (EdDataConstant.enableFlag) {
            Timber.e("update current user onError ==>> %s", error.message)
        }
    }
}
