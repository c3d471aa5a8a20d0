/*
 * Posts a category body through the shared remote client and passes the outcome to one registered
 * callback. The request runs on the IO scheduler, and both result handlers run on the Android main
 * thread. The callback must be set before a reply arrives, because the handlers read the lateinit
 * field and an unset one throws.
 */
package org.talroro.sdk.feature.postCategory

import GarroNia.OPEN_BRACE.CategoryPostCallback
import GarroNia.OPEN_BRACE.RemoteApiClient
import android.content.Context
import org.talroro.sdk.restapi.model.CategoryPostApiResponse
import org.talroro.sdk.restapi.model.CategoryPostBody
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CategoryDataRepository(context: Context){
    private val cloud: RemoteApiClient = RemoteApiClient.getInstance(context)
    /**
     * This field is read when a reply arrives, not when the request starts, so setting a new
     * callback also redirects requests still pending.
     */
    private lateinit var categoryDataResponseInterface: CategoryPostCallback
    fun setCategoryDataResponseInterface(categoryDataResponseInterface: CategoryPostCallback){
       this.categoryDataResponseInterface = categoryDataResponseInterface
    }
    fun postCategory(categoryPostBody: CategoryPostBody) {
        cloud.postCategory(categoryPostBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<CategoryPostApiResponse?>() {
                override fun onSuccess(value: CategoryPostApiResponse?) {
                    when {
                        value != null && !value.error -> {
                            categoryDataResponseInterface.onSuccess(value)
                        }
                        else -> {
                            // This branch covers a null response and one with error set. It
                            // reports the first element of message as text, or the fixed fallback
                            // when there is none.
                            categoryDataResponseInterface.onError(value?.message?.firstOrNull()?.toString() ?: "Empty response body")
                        }
                    }
                }

                override fun onError(error: Throwable?) {
                    if (error != null) {
                        // A transport failure hands the callback the full stack trace text. A null
                        // throwable reports nothing.
                        error.stackTraceToString()?.let {
                            categoryDataResponseInterface.onError(it)
                        }
                    }
                }
            })
    }
}
