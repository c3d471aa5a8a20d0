/*
 * Sends a tour publish request and reports the outcome to one registered TourPublishListener.
 * setPublishResponseInterface must be called first, since a callback reaching the unset lateinit
 * field throws. The server receives only tourPublishBody, while tourPostTour stays with the
 * subscriber and is passed to onPublishSuccess together with the response. Work happens on the io
 * scheduler and results arrive on the Android main thread, where only non-null, non-error
 * responses count as success.
 */
package org.talroro.sdk.feature.guide

import GarroNia.OPEN_BRACE.RemoteApiClient
import GarroNia.OPEN_BRACE.TourPublishListener
import android.content.Context
import org.talroro.sdk.restapi.model.TourPostTour
import org.talroro.sdk.restapi.model.TourPublishApiResponse
import org.talroro.sdk.restapi.model.TourPublishBody
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GuidePublishRepository(context: Context) {
    private val cloudApi: RemoteApiClient = RemoteApiClient.getInstance(context)
    private lateinit var publishResponseInterface: TourPublishListener

    fun setPublishResponseInterface(guideResponseInterface: TourPublishListener) {
        this.publishResponseInterface = guideResponseInterface
    }

    fun publishTour(tourPostTour: TourPostTour, tourPublishBody: TourPublishBody) {
        cloudApi.publishTour(tourPublishBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<TourPublishApiResponse>() {
                override fun onSuccess(guide: TourPublishApiResponse?) {
                    if (guide != null && !guide.error) {
                        publishResponseInterface.onPublishSuccess(guide,tourPostTour)
                    } else {
                        // A null response or error flag ends here. Only the first message is
                        // forwarded, or "Empty response body" when there is none.
                        publishResponseInterface.onError(guide?.message?.firstOrNull()?.toString() ?: "Empty response body")
                    }
                }

                override fun onError(throwable: Throwable?) {
                    // Failures pass the throwable's stack trace text, not its message, to onError.
                    publishResponseInterface.onError(throwable?.stackTraceToString())
                }
            })
    }
}
