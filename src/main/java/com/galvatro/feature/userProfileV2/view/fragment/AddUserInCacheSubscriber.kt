/*
 * Receives the single Boolean result of adding a user to the cache and only logs it, or the error
 * message, when EdDataConstant.enableFlag is true.
 */
package com.galvatro.feature.userProfileV2.view.fragment

import com.galvatro.data.constant.EdDataConstant
import rx.SingleSubscriber
import timber.log.Timber

class AddUserInCacheSubscriber : SingleSubscriber<Boolean>() {


    override fun onSuccess(isUserUpdated: Boolean?) {
        if (EdDataConstant.enableFlag)
            Timber.d("addUserInCache onNext ==>> %s", isUserUpdated!!)
    }

    override fun onError(e: Throwable) {
        if (EdDataConstant.enableFlag)
            Timber.e("add user onError ==>> %s", e.message)
    }

}
