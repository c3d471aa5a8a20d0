/*
 * Sends a new step ordering through the shared remote client on the IO scheduler and reports the
 * result on the Android main thread to a StepUpdateOrderCallback set beforehand. Success hands
 * over the whole response; a server error, a null response or a failed request each reach onError
 * with a string.
 */
package org.talroro.sdk.feature.steplist

import GarroNia.OPEN_BRACE.RemoteApiClient
import GarroNia.OPEN_BRACE.StepUpdateOrderCallback
import android.content.Context
import org.talroro.sdk.restapi.model.StepUpdateOrderApiResponse
import org.talroro.sdk.restapi.model.StepUpdateOrderBody
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class StepUpdateOrderRepository(context: Context) {
    private val cloud = RemoteApiClient.getInstance(context)
    /**
     * This must be assigned with setStepUpdateOrderResponseInterface before updateOrder's result
     * arrives, or reading it in the subscriber throws UninitializedPropertyAccessException.
     */
    private lateinit var stepUpdateOrderResponseInterface: StepUpdateOrderCallback

    fun setStepUpdateOrderResponseInterface(mStepUpdateOrderResponseInterface: StepUpdateOrderCallback) {
        stepUpdateOrderResponseInterface = mStepUpdateOrderResponseInterface
    }

    fun updateOrder(stepUpdateOrderBody: StepUpdateOrderBody) {
        cloud.updateStepOrder(stepUpdateOrderBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<StepUpdateOrderApiResponse>() {
                override fun onSuccess(stepUpdateOrderApiResponse: StepUpdateOrderApiResponse?) {
                    // Comparing the safe-call result with false also covers null: a null response
                    // yields null, which is not false, so it takes the else branch.
                    if (stepUpdateOrderApiResponse?.error == false) {
                        stepUpdateOrderResponseInterface.onSuccess(stepUpdateOrderApiResponse)
                    } else {
                        // A null response or missing message yields "Empty response body".
                        stepUpdateOrderResponseInterface.onError(
                            stepUpdateOrderApiResponse?.message?.firstOrNull()?.toString() ?: "Empty response body"
                        )
                    }
                }

                override fun onError(error: Throwable?) {
                    // The full stack trace text is sent as the error, not only the message.
                    stepUpdateOrderResponseInterface.onError(error?.stackTraceToString())
                }

            })
    }
}
