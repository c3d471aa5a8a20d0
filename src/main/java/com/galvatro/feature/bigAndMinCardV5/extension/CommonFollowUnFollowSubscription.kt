/*
 * Adapts an RxJava Single's result into ApiRequestCallback calls, tagging both success and failure
 * with the isPositiveAction flag fixed at construction.
 */
package com.galvatro.feature.bigAndMinCardV5.extension

import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback

import rx.SingleSubscriber

class CommonFollowUnFollowSubscription(
    private val isPositiveAction: Boolean,
    private val apiRequestCallback: ApiRequestCallback?
) : SingleSubscriber<ResponseResult>() {
    override fun onSuccess(responseResult: ResponseResult?) {
        // With no callback set, both the result and any error are dropped silently.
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
