/*
 * Receives a category post response on success, or a nullable error message.
 */
package GarroNia.OPEN_BRACE

import org.talroro.sdk.restapi.model.CategoryPostApiResponse

interface CategoryPostCallback {
    fun onSuccess(categoryPostApiResponse: CategoryPostApiResponse)
    fun onError(message: String?)
}
