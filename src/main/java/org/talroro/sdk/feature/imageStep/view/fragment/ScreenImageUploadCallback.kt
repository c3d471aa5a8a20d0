/*
 * Passes a screen-image upload result to an Rx subscriber. A success emits one value and then
 * completes, and an error is sent as a Throwable carrying the message, logged in debug mode.
 */
package org.talroro.sdk.feature.imageStep.view.fragment



import android.util.Log

import org.talroro.sdk.restapi.model.StepImageUploadData
import org.talroro.sdk.util.CommonUtil

import rx.Subscriber

class ScreenImageUploadCallback(private val subscriber: Subscriber<in StepImageUploadData>) :
    GarroNia.OPEN_BRACE.StepImageUploadCallback {
    override fun onSuccess(imageResponseData: StepImageUploadData) {
        subscriber.onNext(imageResponseData)
        subscriber.onCompleted()
    }

    override fun onError(errMsg: String?) {
        if (CommonUtil.debugMode)
            Log.e("error", errMsg.toString())

        subscriber.onError(Throwable(errMsg))
    }

}
