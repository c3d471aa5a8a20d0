/*
 * Receives the uploaded step image data, or a nullable error message.
 */
package GarroNia.OPEN_BRACE

import org.talroro.sdk.restapi.model.StepImageUploadData

interface StepImageUploadCallback {
    fun onSuccess(imageResponseData: StepImageUploadData)
    fun onError(message: String?)
}
