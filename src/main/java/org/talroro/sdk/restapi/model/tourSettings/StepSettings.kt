/*
 * Two per-step display switches, forceSlideshow and hidePrevBtn, read from keys with the same
 * camelCase names. Both default to false, and as a data class it compares by value.
 */
package org.talroro.sdk.restapi.model.tourSettings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StepSettings(
        @SerializedName("forceSlideshow")
        @Expose
        var forceSlideshow: Boolean? = false,
        @SerializedName("hidePrevBtn")
        @Expose
        var hidePrevBtn: Boolean? = false
)
