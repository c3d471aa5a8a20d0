/*
 * Receives the step order update response on success, or a nullable error message.
 */
package GarroNia.OPEN_BRACE

import org.talroro.sdk.restapi.model.StepUpdateOrderApiResponse

interface StepUpdateOrderCallback {
    fun onSuccess(stepUpdateOrderApiResponse: StepUpdateOrderApiResponse)
    fun onError(message: String?)
}
