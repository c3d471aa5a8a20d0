package com.galvatro.feature.videoStreamDetailV2.view.fragment

import rx.SingleSubscriber

// The result of writing the card into the cache is ignored.
class UpdateCardIntoCacheSubscriber : SingleSubscriber<Boolean>() {

  override fun onSuccess(value: Boolean?) {

  }

  /**
   * Errors are dropped as well, so a failed cache write is never reported.
   */
  override fun onError(error: Throwable?) {

  }
}
