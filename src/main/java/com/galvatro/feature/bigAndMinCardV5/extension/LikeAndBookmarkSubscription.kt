/*
 * Forwards a Single's ResponseResult or error to an ApiRequestCallback, each call carrying the
 * isPositiveAction flag given at construction, exactly as CommonFollowUnFollowSubscription does.
 */
package com.galvatro.feature.bigAndMinCardV5.extension

import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback

import rx.SingleSubscriber

class LikeAndBookmarkSubscription(
    private val isPositiveAction: Boolean,
    private val apiRequestCallback: ApiRequestCallback?
) : SingleSubscriber<ResponseResult>() {
    override fun onSuccess(responseResult: ResponseResult?) {
        // A null callback means results and errors are dropped.
        if (apiRequestCallback != null) {
            apiRequestCallback.onSuccess(isPositiveAction, responseResult)
        }
    }

    override fun onError(throwable: Throwable) {
        if (apiRequestCallback != null) {
            apiRequestCallback.onFailure(isPositiveAction, throwable)
        }
    }
}
