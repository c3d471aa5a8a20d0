/*
 * Reports an unlock result with its tour and the isPublishCall flag, or a nullable error message.
 */
package GarroNia.OPEN_BRACE

import org.talroro.sdk.restapi.model.TourPostTour
import org.talroro.sdk.restapi.model.TourUnlockApiResponse

interface TourUnlockListener {
    fun onUnlockSuccess(
        tourUnlockApiResponse: TourUnlockApiResponse,
        tourPostTour: TourPostTour,
        isPublishCall: Boolean,
    )

    fun onError(message: String?)
}
