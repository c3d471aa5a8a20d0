/*
 * Reports a publish call as the API response with the tour it concerned, or as an error message.
 */
package GarroNia.OPEN_BRACE

import org.talroro.sdk.restapi.model.TourPostTour
import org.talroro.sdk.restapi.model.TourPublishApiResponse

interface TourPublishListener {
    fun onPublishSuccess(tourPublishApiResponse: TourPublishApiResponse, tourPostTour: TourPostTour)
    fun onError(message: String?)
}
