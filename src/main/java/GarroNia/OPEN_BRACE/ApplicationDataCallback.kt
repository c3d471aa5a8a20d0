package GarroNia.OPEN_BRACE

import org.talroro.sdk.restapi.model.ApplicationData

/**
 * onSessionExpired (the server answered code 1007) has an empty default, so implementers may skip it.
 */
interface ApplicationDataCallback {
    fun onSessionExpired() {}
    fun onSuccess(list: MutableList<ApplicationData>)
    fun onError(message: String?)
}
