/*
 * Delivers either the posted tour object or a nullable error message.
 */
package GarroNia.OPEN_BRACE

import org.talroro.sdk.restapi.model.TourPostTour

interface TourPostResponseCallback {
    fun onSuccess(tourPostTour: TourPostTour)
    fun onError(message: String?)
}
