/*
 * Receives a step post response on success, or a nullable error message.
 */
package GarroNia.OPEN_BRACE

import org.talroro.sdk.restapi.model.StepPostApiResponse

interface StepPostCallback {
    fun onSuccess(stepPostApiResponse: StepPostApiResponse)
    fun onError(message: String?)
}
