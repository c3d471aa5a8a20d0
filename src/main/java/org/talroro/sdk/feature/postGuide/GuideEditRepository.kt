/*
 * Submits a tour edit body through the shared remote client and reports the outcome to one
 * registered callback. The request is subscribed on the IO scheduler and observed on the Android
 * main thread. A successful reply forwards only the tour inside its data. The callback must be set
 * before editTour gets a reply, since the field is lateinit.
 */
package org.talroro.sdk.feature.postGuide

import GarroNia.OPEN_BRACE.RemoteApiClient
import GarroNia.OPEN_BRACE.TourPostResponseCallback
import android.content.Context
import org.talroro.sdk.restapi.model.TourEditBody
import org.talroro.sdk.restapi.model.TourPostApiResponse
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GuideEditRepository (context: Context){
    private val cloud: RemoteApiClient = RemoteApiClient.getInstance(context)
    /**
     * One callback is held at a time. It is read at reply time, so swapping it affects edits still
     * pending.
     */
    private lateinit var guideEditResponseInterface: TourPostResponseCallback
    fun setGuideEditResponseInterface(mGuideEditResponseInterface: TourPostResponseCallback){
        guideEditResponseInterface = mGuideEditResponseInterface
    }
    fun editTour(tourEditBody: TourEditBody) {
        cloud.editTour(tourEditBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<TourPostApiResponse?>() {
                override fun onSuccess(value: TourPostApiResponse?) {
                    when {
                        value != null && !value.error -> {
                            // Just the nested tour is passed on, not the whole response.
                            val tour = value.data.tour
                            guideEditResponseInterface.onSuccess(tour)
                        }
                        else -> {
                            // A null response or one with error set reports the first message
                            // element as text, or the fixed fallback when that is missing.
                            guideEditResponseInterface.onError(value?.message?.firstOrNull()?.toString() ?: "Empty response body")
                        }
                    }
                }

                override fun onError(error: Throwable?) {
                    if (error != null) {
                        // For transport failures, the callback receives the full stack trace text.
                        error.stackTraceToString()?.let {
                            guideEditResponseInterface.onError(it)
                        }
                    }
                }
            })
    }
}
