package GarroNia.OPEN_BRACE

import org.talroro.sdk.restapi.model.CategoryData

/**
 * onStart has an empty default, so implementers may skip it.
 */
interface CategoryListCallback {
    fun onStart() {}
    fun onSuccess(list: MutableList<CategoryData>)
    fun onError(message: String?)
}
