/*
 * Flags that pick which file kinds are wanted, read from snake_case JSON keys. Only the video flag
 * defaults to true, and the other six default to false.
 */
package org.talroro.sdk.restapi.model.tourSettings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so the JVM class also gets a no-argument constructor. A JSON key
 * that is missing keeps its default, while an explicit null replaces it.
 */
data class DownloadGuideFiles(
        @SerializedName("video_file")
        @Expose
        var videoFile: Boolean? = true,

        @SerializedName("pdf_file")
        @Expose
        var pdfFile: Boolean? = false,

        @SerializedName("pptx_file")
        @Expose
        var pptxFile: Boolean? = false,

        @SerializedName("gif_file")
        @Expose
        var gifFile: Boolean? = false,

        @SerializedName("text_file")
        @Expose
        var textFile: Boolean? = false,

        @SerializedName("word_file")
        @Expose
        var wordFile: Boolean? = false,

        @SerializedName("blog_file")
        @Expose
        var blogFile: Boolean? = false

)
