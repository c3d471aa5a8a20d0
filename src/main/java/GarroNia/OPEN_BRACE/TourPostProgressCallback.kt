package GarroNia.OPEN_BRACE

import org.talroro.sdk.restapi.model.TourPostTour

/**
 * onStart has an empty default, so implementers may skip it.
 */
interface TourPostProgressCallback {
    fun onStart() {}
    fun onSuccess(tourPostTour: TourPostTour)
    fun onError(message: String?)
}
