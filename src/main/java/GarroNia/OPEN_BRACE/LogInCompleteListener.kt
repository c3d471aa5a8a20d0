/*
 * Reports login completion with its response, or a nullable error message.
 */
package GarroNia.OPEN_BRACE

import org.talroro.sdk.restapi.model.LogInResponse

interface LogInCompleteListener {
    fun onLogInComplete(logInResponse: LogInResponse)
    fun onError(message: String?)
}
