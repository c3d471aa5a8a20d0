package com.galvatro.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import at.huber.youtubeExtractor.VideoMeta
import at.huber.youtubeExtractor.YouTubeExtractor
import at.huber.youtubeExtractor.YtFile
import com.galvatro.domain.model.Card

/**
 * Finds the playable URL of a card's video: a YouTube stream, a Vimeo file, or the card's own
 * video file. Results come on the main thread; after release() none are delivered.
 */
class VideoExtractionUtil {

    interface OnVideoExtractionListener {
        /**
         * @param videoUrl the stream or file to play
         * @param id the card's id
         */
        fun onVideoExtracted(videoUrl: String?, id: String?)

        fun onVideoExtractionFailure()
    }

    /** YouTube itags of progressive MP4 streams, best first (720p, 360p). */
    private val youtubeItags = intArrayOf(22, 18)
    private val mainHandler = Handler(Looper.getMainLooper())
    @Volatile
    private var released = false

    fun release() {
        released = true
        mainHandler.removeCallbacksAndMessages(null)
    }

    private fun deliver(listener: OnVideoExtractionListener, url: String?, id: String?) {
        mainHandler.post {
            if (released) return@post
            if (url.isNullOrEmpty()) listener.onVideoExtractionFailure() else listener.onVideoExtracted(url, id)
        }
    }

    fun extractYoutubeVideo(context: Context?, card: Card?, listener: OnVideoExtractionListener) {
        val url = card?.let { VideoUtil.getVideoUrl(it, 0) }
        if (context == null || url.isNullOrEmpty()) {
            deliver(listener, null, card?.id)
            return
        }
        object : YouTubeExtractor(context) {
            override fun onExtractionComplete(ytFiles: SparseArray<YtFile>?, videoMeta: VideoMeta?, tag: String?) {
                val stream = youtubeItags.asSequence().mapNotNull { ytFiles?.get(it)?.url }.firstOrNull()
                deliver(listener, stream, tag)
            }
        }.extract(url, true, card?.id)
    }

    fun extractVimeoVideo(card: Card?, listener: OnVideoExtractionListener) {
        val videoId = card?.let { VideoUtil.getVimeoVideoId(VideoUtil.getVideoUrl(it, 0)) }
        VimeoUtil.extractVideo(videoId, card?.id, object : VimeoUtil.OnVimeoExtractionCompleteListener {
            override fun onExtractionComplete(videoUrl: String, video: String?) = deliver(listener, videoUrl, video)

            override fun onError(throwable: Throwable?) = deliver(listener, null, card?.id)
        })
    }

    /**
     * The card's uploaded video file.
     */
    fun extractFromFilestack(card: Card?, listener: OnVideoExtractionListener) {
        val file = card?.filestack.orEmpty().filterNotNull().firstOrNull { it.mimetype?.startsWith("video/") == true }
        deliver(listener, file?.url, card?.id)
    }

    /**
     * By the card's video link: YouTube, Vimeo, else the card's own video file.
     */
    fun extractFromCard(context: Context?, card: Card?, listener: OnVideoExtractionListener) {
        val url = card?.let { VideoUtil.getVideoUrl(it, 0) }
        when {
            VideoUtil.isYoutubeVideo(url) -> extractYoutubeVideo(context, card, listener)
            VideoUtil.isVimeoVideo(url) -> extractVimeoVideo(card, listener)
            else -> extractFromFilestack(card, listener)
        }
    }
}
