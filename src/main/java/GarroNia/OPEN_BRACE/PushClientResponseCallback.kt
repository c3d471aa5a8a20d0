/*
 * Delivers either the push client response object or a nullable error message.
 */
package GarroNia.OPEN_BRACE

import org.talroro.sdk.restapi.model.PushClientApiResponse

interface PushClientResponseCallback {
    fun onSuccess(pushClientApiResponse: PushClientApiResponse)
    fun onError(message: String?)
}
