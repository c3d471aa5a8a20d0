/*
 * Language and voice pair, read from JSON keys of the same names and null by default. As a plain
 * class, it compares by reference and not by value.
 */
package org.talroro.sdk.restapi.model.tourSettings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LanguageSettings(
        @SerializedName("language")
        @Expose
        var language: String? = null,
        @SerializedName("voice")
        @Expose
        var voice: String? = null
)
