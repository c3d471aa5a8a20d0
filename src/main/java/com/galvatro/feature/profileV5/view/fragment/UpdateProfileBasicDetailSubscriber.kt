/*
 * Logs the result of updating the logged-in user's basic details when EdDataConstant.enableFlag is
 * on.
 */
package com.galvatro.feature.profileV5.view.fragment

import com.galvatro.data.constant.EdDataConstant

import rx.SingleSubscriber

import timber.log.Timber

class UpdateProfileBasicDetailSubscriber : SingleSubscriber<Boolean?>() {
    override fun onSuccess(isUserUpdated: Boolean?) {
        if (EdDataConstant.enableFlag)
            // With the flag on, a null result throws through !!; with it off, null passes
            // silently.
            Timber.d("updateLoggedInUser onNext ==>> " + isUserUpdated!!)
    }

    override fun onError(e: Throwable) {
        if (EdDataConstant.enableFlag)
            Timber.e("update current user onError ==>> " + e.message)
    }
}
