/*
 * Posts a tour body through the shared remote client and reports to one registered callback on the
 * Android main thread, after the call runs on the IO scheduler. On success, only the tour nested
 * in the response data is forwarded, not the whole response. The callback must be set before any
 * reply arrives, because the field is lateinit.
 */
package org.talroro.sdk.feature.postGuide

import GarroNia.OPEN_BRACE.RemoteApiClient
import GarroNia.OPEN_BRACE.TourPostCallback
import android.content.Context
import org.talroro.sdk.restapi.model.TourPostApiResponse
import org.talroro.sdk.restapi.model.TourPostBody
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GuideDataRepository(context: Context){
    private val cloud: RemoteApiClient = RemoteApiClient.getInstance(context)
    /**
     * This field is read when the reply lands, so replacing the callback redirects outstanding
     * posts too.
     */
    private lateinit var guideDataResponseInterfac: TourPostCallback
    fun setGuideResponseInterface(guideResponseInterface: TourPostCallback){
        guideDataResponseInterfac = guideResponseInterface
    }
    /**
     * A null body is accepted and handed to the client as is.
     */
    fun postTour(tourPostBody: TourPostBody?) {
        cloud.postTour(tourPostBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<TourPostApiResponse?>() {
                override fun onSuccess(value: TourPostApiResponse?) {
                    when {
                        value != null && !value.error -> {
                            // This reads value.data.tour, so only the nested tour object reaches
                            // the callback.
                            val tour = value.data.tour
                            guideDataResponseInterfac.onSuccess(tour)
                        }
                        else -> {
                            // This branch covers a null response or error set. It sends message's
                            // first element as text, or the fixed fallback.
                            guideDataResponseInterfac.onError(value?.message?.firstOrNull()?.toString() ?: "Empty response body")
                        }
                    }
                }

                override fun onError(error: Throwable?) {
                    if (error != null) {
                        // Non-null failures deliver the full stack trace text, and null ones are
                        // silently skipped.
                        error.stackTraceToString()?.let {
                            guideDataResponseInterfac.onError(it)
                        }
                    }
                }
            })
    }
}
