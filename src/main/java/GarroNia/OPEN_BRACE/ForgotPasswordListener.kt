/*
 * Reports a forgot-password result as a response or a nullable error message.
 */
package GarroNia.OPEN_BRACE

import org.talroro.sdk.restapi.model.ForgotPasswordResponse

interface ForgotPasswordListener {
    fun onForgotPasswordSuccess(forgotPasswordResponse: ForgotPasswordResponse)
    fun onError(message: String?)
}
