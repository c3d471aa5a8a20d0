/*
 * Sends a delete-category request and reports the outcome through a callback held in a field. The
 * request runs on the io scheduler and the result is delivered on the Android main thread.
 * setCategoryDeleteResponse must be called before deleteCategory, because the lateinit callback is
 * read when the result arrives and an unset one throws.
 */
package org.talroro.sdk.feature.categorylist

import GarroNia.OPEN_BRACE.DeleteCategoryCallback
import GarroNia.OPEN_BRACE.RemoteApiClient
import android.content.Context
import org.talroro.sdk.restapi.model.CategoryData
import org.talroro.sdk.restapi.model.DeleteCategoryApiResponse
import org.talroro.sdk.restapi.model.DeleteCategoryBody
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CategoryDeleteRepository(context: Context) {

    private val cloudApi: RemoteApiClient = RemoteApiClient.getInstance(context)
    /**
     * Read only when a result is delivered, so a callback set again before then receives that
     * result.
     */
    private lateinit var categoryDeleteResponseInterface: DeleteCategoryCallback

    fun setCategoryDeleteResponse(mCategoryPublishResponseInterface: DeleteCategoryCallback) {
        categoryDeleteResponseInterface = mCategoryPublishResponseInterface
    }

    /**
     * categoryData is not sent; only deleteCategoryBody goes to the API, and categoryData is
     * passed back unchanged to onSuccess with the response.
     */
    fun deleteCategory(categoryData: CategoryData,deleteCategoryBody: DeleteCategoryBody) {
        cloudApi.deleteCategory(deleteCategoryBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<DeleteCategoryApiResponse?>() {
                override fun onSuccess(response: DeleteCategoryApiResponse?) {
                    // Success needs a non-null response whose error equals false; anything else
                    // takes the error branch.
                    if (response != null && response.error == false) {
                        categoryDeleteResponseInterface.onSuccess(response,categoryData)
                    } else {
                        // With no response or no message list the text is "Empty response body".
                        // Only the first message is forwarded.
                        categoryDeleteResponseInterface.onError(response?.message?.firstOrNull()?.toString() ?: "Empty response body")
                    }
                }
                override fun onError(error: Throwable?) {
                    // Transport failures pass the full stack trace text, or null when no Throwable
                    // is given.
                    categoryDeleteResponseInterface.onError(error?.stackTraceToString())
                }

            })
    }
}
