/*
 * Runs the trim inside onCreate and finishes right away. The options come from the intent, and
 * trim copies encoded samples unchanged from a MediaExtractor into a MediaMuxer, with no
 * re-encoding. The result code carries the output path on success. An exception from trim is
 * logged and, like a missing options extra, leaves the result null.
 */
package org.talroro.sdk.feature.videoTrimmer

import android.app.Activity
import android.content.Intent
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.os.Bundle
import GarroNia.OPEN_BRACE.VideoTrimmer
import java.io.File
import java.nio.ByteBuffer
import timber.log.Timber

/**
 * Writes the video of the TrimVideoOptions extra into its destination directory as a new MP4,
 * keeping the video track (and the sound track when keepAudio is set) between minDurationMs and
 * maxDurationMs (0 = to the end), and returns the new file's path. A failure returns
 * RESULT_CANCELED.
 */
class IPSDKVideoTrimmerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val options = intent.getParcelableExtra<TrimVideoOptions>(VideoTrimmer.EXTRA_OPTIONS)
        val result = try {
            options?.let { trim(it) }
        } catch (e: Exception) {
            Timber.e("Exception caught while trimming video %s", e.message)
            null
        }
        if (result != null) {
            setResult(RESULT_OK, Intent().putExtra(VideoTrimmer.EXTRA_RESULT_PATH, result.absolutePath))
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    private fun trim(options: TrimVideoOptions): File {
        // The name includes the current time in milliseconds, so repeated trims into one directory
        // get distinct files.
        val output = File(options.outputPath, "trimmed_${System.currentTimeMillis()}.mp4")
        val extractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        var completed = false
        try {
            extractor.setDataSource(options.sourcePath)
            muxer = MediaMuxer(output.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            val trackMap = HashMap<Int, Int>()
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
                // Tracks with no MIME type are skipped; trackMap maps each kept extractor track to
                // its muxer track.
                if (mime.startsWith("video/") || (options.keepAudio && mime.startsWith("audio/"))) {
                    extractor.selectTrack(i)
                    trackMap[i] = muxer.addTrack(format)
                }
            }
            val startUs = options.minDurationMs * 1000
            // Example: minDurationMs 2000 and maxDurationMs 5000 give startUs 2,000,000 and endUs
            // 5,000,000.
            val endUs = if (options.maxDurationMs > 0) options.maxDurationMs * 1000 else Long.MAX_VALUE
            // Seeking to the previous sync frame makes the copy start on a key frame, so it may
            // begin slightly before startUs.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            // Timestamps are shifted by this base so the output starts near zero. For example, a
            // sync frame at 1.8 s with startUs at 2 s gives a base of 1,800,000 µs, and the clamp
            // keeps the base between 0 and startUs.
            val baseUs = extractor.sampleTime.coerceIn(0L, startUs)
            // Each read holds one sample in this buffer of 1 shl 20 = 1,048,576 bytes.
            val buffer = ByteBuffer.allocate(1 shl 20)
            val info = android.media.MediaCodec.BufferInfo()
            muxer.start()
            while (true) {
                info.size = extractor.readSampleData(buffer, 0)
                // A negative size means no samples are left; reading stops at the first sample
                // past endUs on any selected track.
                if (info.size < 0 || extractor.sampleTime > endUs) break
                info.offset = 0
                info.presentationTimeUs = extractor.sampleTime - baseUs
                info.flags = extractor.sampleFlags
                // Only samples from tracks that were added to the muxer are written.
                trackMap[extractor.sampleTrackIndex]?.let { muxer.writeSampleData(it, buffer, info) }
                extractor.advance()
            }
            muxer.stop()
            completed = true
        } finally {
            extractor.release()
            // release() stops a started muxer and throws if that stop fails; stop it here first.
            if (!completed) runCatching { muxer?.stop() }
            muxer?.release()
            // A failed trim deletes the partial file, so the caller is never given a path to an
            // incomplete video.
            if (!completed) output.delete()
        }
        return output
    }
}
