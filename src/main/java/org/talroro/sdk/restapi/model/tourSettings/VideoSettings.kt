/*
 * Gson-mapped settings for a video tour: a tour type, then for the first and last slide a text, a
 * recorded-audio flag, an audio URL and an image. Each JSON key is snake_case via @SerializedName,
 * and @Expose lets a Gson built with excludeFieldsWithoutExposeAnnotation include every field.
 */
package org.talroro.sdk.restapi.model.tourSettings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and tourType
 * starts as "mobile" when not given.
 */
data class VideoSettings(

    @Expose
    @SerializedName("tour_type")
    var tourType: String? = "mobile",

    @Expose
    @SerializedName("first_slide_text")
    var firstSlideText: String? = null,

    @Expose
    @SerializedName("first_slide_recorded_audio")
    var firstSlideRecordedAudio: Boolean? = null,

    @Expose
    @SerializedName("first_slide_recorded_audio_url")
    var firstSlideRecordedAudioUrl: String? = null,

    @Expose
    @SerializedName("first_slide_img")
    var firstSlideImg: String? = null,

    @Expose
    @SerializedName("last_slide_text")
    var lastSlideText: String? = null,

    @Expose
    @SerializedName("last_slide_recorded_audio")
    var lastSlideRecordedAudio: Boolean? = null,

    @Expose
    @SerializedName("last_slide_recorded_audio_url")
    var lastSlideRecordedAudioUrl: String? = null,

    @Expose
    @SerializedName("last_slide_img")
    var lastSlideImg: String? = null
)
