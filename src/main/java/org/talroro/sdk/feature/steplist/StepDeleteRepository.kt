/*
 * Deletes a step through the shared remote client: the request runs on the IO scheduler, and its
 * outcome is delivered on the Android main thread to a callback stored earlier.
 * setStepDeleteResponseInterface must be called before deleteStep. The callback then gets either
 * the response with the step id or an error string.
 */
package org.talroro.sdk.feature.steplist

import GarroNia.OPEN_BRACE.RemoteApiClient
import GarroNia.OPEN_BRACE.StepDeleteCallback
import android.content.Context
import org.talroro.sdk.restapi.model.StepDeleteApiResponse
import org.talroro.sdk.restapi.model.StepDeleteBody
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class StepDeleteRepository(context: Context) {
    private val cloud = RemoteApiClient.getInstance(context)
    /**
     * This is read only inside the subscriber callbacks, so if it was never set, the first result
     * throws UninitializedPropertyAccessException on the main thread.
     */
    private lateinit var stepDeleteResponseInterface: StepDeleteCallback

    fun setStepDeleteResponseInterface(mStepDeleteResponseInterface: StepDeleteCallback) {
        stepDeleteResponseInterface = mStepDeleteResponseInterface
    }

    /**
     * step_id is not part of the request; it is only passed back to onSuccess so the caller can
     * tell which step was removed.
     */
    fun deleteStep(step_id: String, stepDeleteBody: StepDeleteBody) {
        cloud.deleteStep(stepDeleteBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<StepDeleteApiResponse>() {
                override fun onSuccess(stepDeleteApiResponse: StepDeleteApiResponse?) {
                    if (stepDeleteApiResponse != null && !stepDeleteApiResponse.error) {
                        stepDeleteResponseInterface.onSuccess(stepDeleteApiResponse, step_id)
                    } else {
                        // A null response or a missing message reaches onError as "Empty response body".
                        stepDeleteResponseInterface.onError(
                            stepDeleteApiResponse?.message?.firstOrNull()?.toString() ?: "Empty response body"
                        )
                    }
                }

                override fun onError(error: Throwable?) {
                    // Transport failures pass the whole stack trace text, not just the throwable's
                    // message.
                    stepDeleteResponseInterface.onError(error?.stackTraceToString())
                }
            })
    }
}
