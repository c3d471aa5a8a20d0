/*
 * Sends a publish request for a category and reports the result through a callback field,
 * following the same path as the delete flow: request on the io scheduler, delivery on the main
 * thread. The callback must be set with setCategoryPublishResponse before publishCategory, since
 * reading an unset lateinit property throws.
 */
package org.talroro.sdk.feature.categorylist

import GarroNia.OPEN_BRACE.RemoteApiClient
import GarroNia.OPEN_BRACE.PublishCategoryCallback
import android.content.Context
import org.talroro.sdk.restapi.model.CategoryData
import org.talroro.sdk.restapi.model.PublishCategoryApiResponse
import org.talroro.sdk.restapi.model.PublishCategoryBody
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CategoryPublishRepository(context: Context) {

    private val cloudApi: RemoteApiClient = RemoteApiClient.getInstance(context)
    private lateinit var categoryPublishResponseInterface: PublishCategoryCallback

    fun setCategoryPublishResponse(mCategoryPublishResponseInterface: PublishCategoryCallback) {
        categoryPublishResponseInterface = mCategoryPublishResponseInterface
    }

    /**
     * publishStatus and categoryData are not sent; only publishCategoryBody goes to the API, and
     * the other two are passed back unchanged to onSuccess with the response.
     */
    fun publishCategory(publishStatus: Int, categoryData: CategoryData,publishCategoryBody: PublishCategoryBody) {
        cloudApi.publishCategory(publishCategoryBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<PublishCategoryApiResponse?>() {
                override fun onSuccess(publishCategoryApiResponse: PublishCategoryApiResponse?) {
                    // Success needs a non-null response whose error equals false; anything else
                    // goes to onError.
                    if (publishCategoryApiResponse != null && publishCategoryApiResponse.error == false) {
                        categoryPublishResponseInterface.onSuccess(publishCategoryApiResponse,publishStatus,categoryData)
                    } else {
                        // A null response or message list yields "Empty response body". Only the first
                        // message is kept.
                        categoryPublishResponseInterface.onError(publishCategoryApiResponse?.message?.firstOrNull()?.toString() ?: "Empty response body" )
                    }
                }

                override fun onError(error: Throwable?) {
                    // Transport failures pass the full stack trace text, or null when the
                    // Throwable is null.
                    categoryPublishResponseInterface.onError(error?.stackTraceToString())
                }

            })
    }
}
