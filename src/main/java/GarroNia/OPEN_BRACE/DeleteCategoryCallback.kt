/*
 * Reports a category deletion: the response together with the CategoryData it concerns, or a
 * nullable error message.
 */
package GarroNia.OPEN_BRACE

import org.talroro.sdk.restapi.model.CategoryData
import org.talroro.sdk.restapi.model.DeleteCategoryApiResponse

interface DeleteCategoryCallback {
    fun onSuccess(deleteCategoryApiResponse: DeleteCategoryApiResponse, categoryData: CategoryData)
    fun onError(message: String?)
}
