/*
 * Reports a step delete with its response and the step id, or a nullable error.
 */
package GarroNia.OPEN_BRACE

import org.talroro.sdk.restapi.model.StepDeleteApiResponse

interface StepDeleteCallback {
    fun onSuccess(stepDeleteApiResponse: StepDeleteApiResponse, stepId: String)
    fun onError(message: String?)
}
