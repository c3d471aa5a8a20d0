/*
 * Sends a tour unlock request and reports the result to one registered TourUnlockListener, which
 * setUnlockResponseInterface must provide before a response arrives because the field is lateinit.
 * Only tourUnlockBody is sent. tourPostTour and the refresh flag stay with the subscriber and are
 * handed to onUnlockSuccess unchanged. The call runs on the io scheduler and calls back on the
 * Android main thread.
 */
package org.talroro.sdk.feature.guide

import GarroNia.OPEN_BRACE.RemoteApiClient
import GarroNia.OPEN_BRACE.TourUnlockListener
import android.content.Context
import org.talroro.sdk.restapi.model.TourPostTour
import org.talroro.sdk.restapi.model.TourUnlockApiResponse
import org.talroro.sdk.restapi.model.TourUnlockBody
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GuideUnlockRepository(context: Context) {
    private val cloudApi: RemoteApiClient = RemoteApiClient.getInstance(context)
    private lateinit var unlockResponseInterface: TourUnlockListener

    fun setUnlockResponseInterface(guideResponseInterface: TourUnlockListener) {
        this.unlockResponseInterface = guideResponseInterface
    }

    /**
     * refresh defaults to false and does not affect the request; it only travels through to the
     * success callback.
     */
    fun unlockTour(tourPostTour: TourPostTour, tourUnlockBody: TourUnlockBody,refresh : Boolean = false) {
        cloudApi.unlockTour(tourUnlockBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<TourUnlockApiResponse>() {
                override fun onSuccess(guide: TourUnlockApiResponse?) {
                    if (guide != null && !guide.error) {
                        unlockResponseInterface.onUnlockSuccess(guide,tourPostTour,refresh)
                    } else {
                        // A null response or error flag ends here. Only the first message is
                        // forwarded, or "Empty response body" when there is none.
                        unlockResponseInterface.onError(guide?.message?.firstOrNull()?.toString() ?: "Empty response body")
                    }
                }

                override fun onError(throwable: Throwable?) {
                    // Failures forward the throwable's full stack trace text to onError.
                    unlockResponseInterface.onError(throwable?.stackTraceToString())
                }
            })
    }
}
