package com.galvatro.feature.projectDetailV2.view.fragment

import rx.SingleSubscriber

/**
 * Results and errors are ignored; subscribing only triggers the cache write.
 */
class CardCacheSubscriber : SingleSubscriber<Boolean?>() {
    override fun onSuccess(aBoolean: Boolean?) {
        // nothing to do here
    }

    override fun onError(throwable: Throwable?) {
        // nothing to do here
    }

}
