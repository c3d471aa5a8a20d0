package com.galvatro.util

import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Finds the playable file of a Vimeo video: the player's configuration lists the video's
 * progressive (MP4) files, of which the highest one is taken. Results come on a background thread.
 */
object VimeoUtil {

    private const val CONFIG_URL = "https://player.vimeo.com/video/%s/config"
    private val client = OkHttpClient()

    interface OnVimeoExtractionCompleteListener {
        /**
         * @param videoUrl the MP4 file to play
         * @param video the id the caller passed with the request
         */
        fun onExtractionComplete(videoUrl: String, video: String?)

        fun onError(throwable: Throwable?)
    }

    @JvmStatic
    fun extractVideo(videoId: String?, requestId: String?, listener: OnVimeoExtractionCompleteListener) {
        if (videoId.isNullOrEmpty()) {
            listener.onError(IllegalArgumentException("No Vimeo video id"))
            return
        }
        val request = Request.Builder().url(String.format(CONFIG_URL, videoId)).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                listener.onError(e)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    response.use {
                        val body = it.body?.string()
                        if (!it.isSuccessful || body == null) throw IOException("Vimeo config: HTTP ${it.code}")
                        val progressive = JsonParser.parseString(body).asJsonObject
                            .getAsJsonObject("request").getAsJsonObject("files").getAsJsonArray("progressive")
                        val best = progressive.map { file -> file.asJsonObject }
                            .maxByOrNull { file -> file.get("height")?.asInt ?: 0 }
                            ?: throw IOException("Vimeo config: no progressive file")
                        listener.onExtractionComplete(best.get("url").asString, requestId)
                    }
                } catch (e: Exception) {
                    listener.onError(e)
                }
            }
        })
    }
}
