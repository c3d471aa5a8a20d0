/*
 * Reports a category publish: the response, the item's list position and its CategoryData, or a
 * nullable error message.
 */
package GarroNia.OPEN_BRACE

import org.talroro.sdk.restapi.model.CategoryData
import org.talroro.sdk.restapi.model.PublishCategoryApiResponse

interface PublishCategoryCallback {
    fun onSuccess(publishCategoryApiResponse: PublishCategoryApiResponse, position: Int, categoryData: CategoryData)
    fun onError(message: String?)
}
