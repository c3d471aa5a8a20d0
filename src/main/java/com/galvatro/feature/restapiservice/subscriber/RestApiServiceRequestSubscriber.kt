/*
 * Single subscriber for a Boolean result whose success and error callbacks both do nothing.
 */
package com.galvatro.feature.restapiservice.subscriber

import rx.SingleSubscriber

class RestApiServiceRequestSubscriber : SingleSubscriber<Boolean>() {
    override fun onSuccess(isServiceInitialized: Boolean?) {}
    override fun onError(e: Throwable) {}
}
