/*
 * Process-wide holder for the step list; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package GarroNia.OPEN_BRACE

import org.talroro.sdk.restapi.model.TourSteps

object StepsHolder {
    lateinit var steps: List<TourSteps>
}
