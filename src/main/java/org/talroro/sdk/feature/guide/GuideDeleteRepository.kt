/*
 * Sends a tour delete request and reports the result to one registered TourDeleteListener, which
 * must be set with setDeleteResponseInterface before a response arrives because the field is
 * lateinit. Only tourDeleteBody goes to the server. tourPostTour is kept in the subscriber and
 * handed back with a successful response, so the listener gets both. The call runs on the io
 * scheduler and calls back on the Android main thread.
 */
package org.talroro.sdk.feature.guide

import GarroNia.OPEN_BRACE.RemoteApiClient
import GarroNia.OPEN_BRACE.TourDeleteListener
import android.content.Context
import org.talroro.sdk.restapi.model.TourDeleteApiResponse
import org.talroro.sdk.restapi.model.TourDeleteBody
import org.talroro.sdk.restapi.model.TourPostTour
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GuideDeleteRepository(context: Context) {
    private val cloudApi: RemoteApiClient = RemoteApiClient.getInstance(context)
    private lateinit var deleteResponseInterface: TourDeleteListener

    fun setDeleteResponseInterface(guideResponseInterface: TourDeleteListener) {
        this.deleteResponseInterface = guideResponseInterface
    }

    fun deleteTour(tourPostTour: TourPostTour, tourDeleteBody: TourDeleteBody) {
        cloudApi.deleteTour(tourDeleteBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<TourDeleteApiResponse>() {
                override fun onSuccess(guide: TourDeleteApiResponse?) {
                    if (guide != null && !guide.error) {
                        deleteResponseInterface.onDeleteSuccess(guide,tourPostTour)
                    } else {
                        // A null response or error flag ends here. Only the first message is
                        // forwarded, or "Empty response body" when there is none.
                        deleteResponseInterface.onError(guide?.message?.firstOrNull()?.toString() ?: "Empty response body")
                    }
                }

                override fun onError(throwable: Throwable?) {
                    // Failures forward the full stack trace text of the throwable, or null when
                    // the throwable is null.
                    deleteResponseInterface.onError(throwable?.stackTraceToString())
                }
            })
    }
}
