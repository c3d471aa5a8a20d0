package GarroNia.OPEN_BRACE

import org.talroro.sdk.restapi.model.CategoryData

/**
 * onSessionExpired (the server answered code 1007) has an empty default, so implementers may skip it.
 */
interface CategoryListCallback {
    fun onSessionExpired() {}
    fun onSuccess(list: MutableList<CategoryData>)
    fun onError(message: String?)
}
