/*
 * Receives the Boolean result of a single-value Rx operation and ignores both success and failure.
 */
package com.galvatro.feature.newDetailCourse.view.fragment

import rx.SingleSubscriber

class ClearDownloadQueueSubscriber : SingleSubscriber<Boolean>() {
    override fun onSuccess(status: Boolean?) {
    }

    override fun onError(error: Throwable) {
    }
}
