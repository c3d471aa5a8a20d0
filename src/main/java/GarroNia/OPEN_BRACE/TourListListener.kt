/*
 * Reports tour list loading; onLoadStarted is optional because it has an empty default.
 */
package GarroNia.OPEN_BRACE

import org.talroro.sdk.restapi.model.TourPostTour

interface TourListListener {
    fun onLoadStarted() {}
    fun onTourListLoaded(list: MutableList<TourPostTour>)
    fun onError(message: String?)
}
