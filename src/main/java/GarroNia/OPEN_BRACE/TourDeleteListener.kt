/*
 * Reports a tour deletion as the API response paired with the affected tour, or as an error
 * message.
 */
package GarroNia.OPEN_BRACE

import org.talroro.sdk.restapi.model.TourDeleteApiResponse
import org.talroro.sdk.restapi.model.TourPostTour

interface TourDeleteListener {
    fun onDeleteSuccess(tourDeleteApiResponse: TourDeleteApiResponse, tourPostTour: TourPostTour)
    fun onError(message: String?)
}
