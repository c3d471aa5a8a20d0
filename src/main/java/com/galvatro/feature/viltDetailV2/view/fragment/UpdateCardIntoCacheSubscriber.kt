package com.galvatro.feature.viltDetailV2.view.fragment

import rx.SingleSubscriber

/**
 * Subscriber that intentionally ignores responses/errors from the cache
 * update call.
 */
internal class UpdateCardIntoCacheSubscriber : SingleSubscriber<Boolean>() {

    override fun onSuccess(success: Boolean?) {
        // no-op
    }

    /**
     * Failures are swallowed, so a failed cache update leaves no trace and is not retried.
     */
    override fun onError(error: Throwable?) {
        // no-op
    }
}
