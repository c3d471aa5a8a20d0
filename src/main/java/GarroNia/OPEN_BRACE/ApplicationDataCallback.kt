package GarroNia.OPEN_BRACE

import org.talroro.sdk.restapi.model.ApplicationData

/**
 * onStart has an empty default, so implementers may skip it.
 */
interface ApplicationDataCallback {
    fun onStart() {}
    fun onSuccess(list: MutableList<ApplicationData>)
    fun onError(message: String?)
}
