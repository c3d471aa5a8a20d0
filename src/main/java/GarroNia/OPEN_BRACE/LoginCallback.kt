package GarroNia.OPEN_BRACE

import org.talroro.sdk.restapi.model.User

/**
 * Reports a login: the response code with the user (or, for the code that asks for a second
 * factor, the token to verify with), or an error message that may be null.
 */
interface LoginCallback {
    fun onLoginResponse(code: Int, user: User?, token: String?)
    fun onLoginError(message: String?)
}
