/*
 * Loads one tour's details through the shared remote client on the IO scheduler and reports on the
 * Android main thread to a TourPostProgressCallback, which must be set first. Each response is
 * sorted three ways: success hands over the tour, code 1007 signals an expired session, and
 * anything else becomes an error string.
 */
package org.talroro.sdk.feature.steplist

import GarroNia.OPEN_BRACE.RemoteApiClient
import GarroNia.OPEN_BRACE.TourPostProgressCallback
import android.content.Context
import org.talroro.sdk.restapi.model.TourApiResponse
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class StepListRepository(context: Context) {
    private val cloud = RemoteApiClient.getInstance(context)
    private lateinit var stepListResponseInterface: TourPostProgressCallback

    fun setStepListResponseInterface(stepListResponseInterface: TourPostProgressCallback) {
        this.stepListResponseInterface = stepListResponseInterface
    }

    fun fetchTour(tourId: String) {
        cloud.getTourDetails(tourId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<TourApiResponse>() {
                override fun onSuccess(value: TourApiResponse?) {
                    if (value != null && !value.error) {
                        val tour = value.data.tour
                        stepListResponseInterface.onSuccess(tour)
                    } else if (value != null && value.code == 1007) {
                        stepListResponseInterface.onSessionExpired()
                    } else {
                        // A null response or missing message gives "Empty response body" here.
                        stepListResponseInterface.onError(value?.message?.firstOrNull()?.toString() ?: "Empty response body")
                    }
                }

                override fun onError(error: Throwable?) {
                    // Unlike the step delete and order repositories, only the throwable's message
                    // is passed here, and it may be null.
                    stepListResponseInterface.onError(error?.message)
                }
            })
    }
}
