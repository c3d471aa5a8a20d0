package GarroNia.OPEN_BRACE

import org.talroro.sdk.restapi.model.TourPostTour

/**
 * onSessionExpired (the server answered code 1007) has an empty default, so implementers may skip it.
 */
interface TourPostProgressCallback {
    fun onSessionExpired() {}
    fun onSuccess(tourPostTour: TourPostTour)
    fun onError(message: String?)
}
