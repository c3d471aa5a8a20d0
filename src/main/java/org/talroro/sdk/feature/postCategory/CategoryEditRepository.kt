/*
 * Sends a category edit body through the shared remote client and hands the result to one
 * registered callback. The call is subscribed on the IO scheduler and observed on the Android main
 * thread, so the callback runs there. setCategoryEditResponseInterface must run before
 * editCategory completes, since reading the unset lateinit field throws.
 */
package org.talroro.sdk.feature.postCategory

import GarroNia.OPEN_BRACE.CategoryPostResponseCallback
import GarroNia.OPEN_BRACE.RemoteApiClient
import android.content.Context
import org.talroro.sdk.restapi.model.CategoryPostApiResponse
import org.talroro.sdk.restapi.model.EditCategoryBody
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CategoryEditRepository (context: Context){
    private val cloud: RemoteApiClient = RemoteApiClient.getInstance(context)
    /**
     * Only one callback is held. Setting another one replaces it, including for edits already in
     * flight.
     */
    private lateinit var categoryPublishResponseInterface: CategoryPostResponseCallback
    fun setCategoryEditResponseInterface(mCategoryEditResponseInterface: CategoryPostResponseCallback){
        categoryPublishResponseInterface = mCategoryEditResponseInterface
    }
    fun editCategory(editCategoryBody: EditCategoryBody) {
        cloud.editCategory(editCategoryBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<CategoryPostApiResponse?>() {
                // A non-null response with error false goes to the callback whole. A response with
                // error set but no message element falls back to the fixed text.
                override fun onSuccess(value: CategoryPostApiResponse?) {
                    when {
                        value != null && !value.error -> {
                            categoryPublishResponseInterface.onSuccess(value)
                        }
                        else -> {
                            // For a null response this reports "Empty response body".
                            categoryPublishResponseInterface.onError(value?.message?.firstOrNull()?.toString() ?: "Empty response body")
                        }
                    }
                }

                override fun onError(error: Throwable?) {
                    if (error != null) {
                        // A null throwable is dropped, so the callback hears nothing. Otherwise it
                        // receives the full stack trace text rather than a short message.
                        error.stackTraceToString()?.let {
                            categoryPublishResponseInterface.onError(it)
                        }
                    }
                }
            })
    }
}
