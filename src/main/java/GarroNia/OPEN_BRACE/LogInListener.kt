/*
 * Reports login success with its response, or a nullable error message.
 */
package GarroNia.OPEN_BRACE

import org.talroro.sdk.restapi.model.LogInResponse

interface LogInListener {
    fun onError(message: String?)
    fun onLogInSuccess(logInResponse: LogInResponse)
}
