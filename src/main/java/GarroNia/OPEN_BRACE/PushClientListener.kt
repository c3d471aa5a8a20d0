/*
 * Reports a push-client call's response, or a nullable error message.
 */
package GarroNia.OPEN_BRACE

import org.talroro.sdk.restapi.model.PushClientApiResponse

interface PushClientListener {
    fun onPushClientSuccess(pushClientApiResponse: PushClientApiResponse)
    fun onError(message: String?)
}
