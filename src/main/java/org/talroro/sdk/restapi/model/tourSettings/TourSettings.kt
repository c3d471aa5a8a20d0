/*
 * Holds a tour's settings as a Kotlin data class that Gson turns to and from JSON, with each
 * property tied to the exact JSON key in its @SerializedName. Because every constructor parameter
 * has a default, Kotlin also makes a no-argument constructor, so keys missing from the JSON keep
 * these defaults. A key present with a JSON null overwrites the default with null. Nested objects
 * such as StepSettings and VideoSettings are parsed the same way by their own classes.
 */
package org.talroro.sdk.restapi.model.tourSettings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Key spelling is mixed, with "stepDelayTime", "downloadGuideFiles" and "redirectionUrl" in
 * camelCase and the rest in snake_case, so renaming a key must match the JSON exactly. The
 * List<Any> fields get Gson's untyped values, such as maps, strings and Doubles.
 */
data class TourSettings(
    @SerializedName("beacon")
    @Expose
    var beacon: Beacon? = null,

    @SerializedName("tour_type")
    @Expose
    var tourType : String? = "mobile",

    @SerializedName("selected_tour_type")
    @Expose
    var selectedTourType : String? = "inapp",

    @SerializedName("process_ppt")
    @Expose
    var processPpt : ProcessPpt? = ProcessPpt(),

    @SerializedName("slideshow_mode")
    @Expose
    var slideshowMode : Boolean? = false,

    @SerializedName("guide_tracking")
    @Expose
    var guideTracking : Boolean? = false,

    @SerializedName("stepDelayTime")
    @Expose
    var stepDelayTime : String? = "Select",

    @SerializedName("rules")
    @Expose
    var rules : List<Any>? = listOf(),

    @SerializedName("overlay_rules")
    @Expose
    var overlayRules : List<Any>? = listOf(),

    @SerializedName("video_settings")
    @Expose
    var videoSettings : VideoSettings? = VideoSettings(),

    @SerializedName("show_title_slide")
    @Expose
    var showTitleSlide : Boolean? = true,

    @SerializedName("show_slide")
    @Expose
    var showSlide : Boolean? = true,

    @SerializedName("show_video_subtitle")
    @Expose
    var showVideoSubtitle : Boolean? = true,

    @SerializedName("add_video_animation")
    @Expose
    var addVideoAnimation: Boolean? = true,

    @SerializedName("language_settings")
    @Expose
    var languageSettings: LanguageSettings? = null,

    @SerializedName("step_settings")
    @Expose
    var stepSettings: StepSettings? = StepSettings(),

    @SerializedName("onboarding_tour_type")
    @Expose
    var onboardingTourType: String? = "single_screen",

    @SerializedName("play_structure")
    @Expose
    var playStructure: List<Any>? = listOf(),

    @SerializedName("downloadGuideFiles")
    @Expose
    var downloadGuideFiles: DownloadGuideFiles? = DownloadGuideFiles(),

    @SerializedName("redirectionUrl")
    @Expose
    var redirectionUrl: String? = "",

    @SerializedName("org_role")
    @Expose
    var orgRole: List<Any>? = listOf(),

    @SerializedName("country")
    @Expose
    var country: List<Any>? = listOf(),

    @SerializedName("city")
    @Expose
    var city: List<Any>? = listOf(),

    @SerializedName("version")
    @Expose
    var version: String?=""
)
