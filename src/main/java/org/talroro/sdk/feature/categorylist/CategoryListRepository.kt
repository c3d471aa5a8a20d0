/*
 * Loads the category list from the remote API and hands it to a callback stored in a field. Two
 * entry points issue the same getCategoryList request on the io scheduler and deliver on the main
 * thread; they differ only in how failures are reported. setCategoryListResponse must run before
 * either one, since the lateinit callback is read inside the subscribers and throws if unset.
 */
package org.talroro.sdk.feature.categorylist

import GarroNia.OPEN_BRACE.CategoryListCallback
import GarroNia.OPEN_BRACE.RemoteApiClient
import android.content.Context
import org.talroro.sdk.restapi.model.CategoryData
import org.talroro.sdk.restapi.model.CategoryListApiResponse
import org.talroro.sdk.restapi.model.CategoryRequestData
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CategoryListRepository(context: Context) {

    private val cloudApi: RemoteApiClient = RemoteApiClient.getInstance(context)
    private lateinit var categoryListResponseInterface: CategoryListCallback

    /**
     * On success this delivers data.categories, or a new empty list when data or categories is
     * null, so onSuccess never gets null. A failed response goes to onError with its first
     * message.
     */
    fun fetchCategoryList(categoryRequestData: CategoryRequestData) {
        cloudApi.getCategoryList(categoryRequestData).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                SingleSubscriber<CategoryListApiResponse?>() {
                override fun onSuccess(value: CategoryListApiResponse?) {
                    // error is read as a plain Boolean here: a non-null response with error false
                    // counts as success.
                    if (value != null && !value.error) {
                        val data = value.data
                        categoryListResponseInterface.onSuccess((data?.categories ?: mutableListOf<CategoryData>()) as MutableList<CategoryData>)
                    } else {
                        categoryListResponseInterface.onError(value?.message?.firstOrNull()?.toString() ?: "Empty response body")
                    }
                }

                override fun onError(error: Throwable?) {
                    // When the Throwable is null, let is skipped and no callback fires at all.
                    error?.stackTraceToString()?.let { categoryListResponseInterface.onError(it) }
                }
            })
    }

    /**
     * Same request as fetchCategoryList. Here code 1007 on a failed response goes to onSessionExpired
     * instead of onError, and transport failures pass only the message, not the stack trace.
     */
    fun loadCategoryList(categoryRequestData: CategoryRequestData) {
        cloudApi.getCategoryList(categoryRequestData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<CategoryListApiResponse?>() {
                override fun onSuccess(categoryListApiResponse: CategoryListApiResponse?) {
                    if (categoryListApiResponse != null && !categoryListApiResponse.error) {
                        val data = categoryListApiResponse.data
                        categoryListResponseInterface.onSuccess((data?.categories ?: mutableListOf<CategoryData>()) as MutableList<CategoryData>)
                    } else if (categoryListApiResponse != null && categoryListApiResponse.code == 1007) {
                        categoryListResponseInterface.onSessionExpired()
                    } else {
                        // A null response or missing message list reaches onError as "Empty response body".
                        categoryListResponseInterface.onError(categoryListApiResponse?.message?.firstOrNull()?.toString() ?: "Empty response body")
                    }
                }

                override fun onError(error: Throwable?) {
                    // Only the exception message is passed, and it may be null.
                    categoryListResponseInterface.onError(error?.message)
                }
            })

    }

    /**
     * Replaces the callback used by both fetchCategoryList and loadCategoryList, including for
     * requests already in flight.
     */
    fun setCategoryListResponse(mCategoryListResponseInterface: CategoryListCallback) {
        categoryListResponseInterface = mCategoryListResponseInterface
    }
}
