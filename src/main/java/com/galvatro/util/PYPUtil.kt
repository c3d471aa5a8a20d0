/*
 * Prepares a recording for cloud speech recognition in steps, each wrapped in an Rx Single that
 * does its work when subscribed. getAccessToken turns the service account stream into a scoped
 * access token. convertVideo decodes the recording's first audio track to 16 kHz mono PCM and
 * encodes it as FLAC beside the input. uploadFile posts that file to the bucket named by the
 * project id, and deleteFile removes it. The name of the last upload is shared state, so
 * deleteFile acts only after a successful uploadFile.
 */
package com.galvatro.util

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import com.google.auth.oauth2.AccessToken
import com.google.auth.oauth2.GoogleCredentials
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import rx.Single
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The perfect-pitch recording's path to speech recognition: the Google access token from the
 * service account, the recording's audio as 16 kHz mono FLAC (what SpeechService asks the Speech
 * API for), and the upload to / delete from the project's Cloud Storage bucket of a recording too
 * long to stream.
 */
object PYPUtil {

    /**
     * Scope requested for the token; the storage requests below send that token as a bearer token.
     */
    private const val CLOUD_PLATFORM_SCOPE = "https://www.googleapis.com/auth/cloud-platform"
    private const val STORAGE_URL = "https://storage.googleapis.com"
    /**
     * Target rate in Hz for both the resampling and the FLAC encoder.
     */
    private const val SAMPLE_RATE = 16000
    /**
     * Wait in microseconds for each codec buffer; a timeout gives a negative index and the loop
     * simply tries again.
     */
    private const val TIMEOUT_US = 10_000L

    /**
     * One client, created on first use and shared by the upload and delete requests.
     */
    private val client by lazy { OkHttpClient() }

    // The object the last upload stored, which deleteFile removes once it has been recognised.
    private var uploadedObjectName: String? = null

    @JvmStatic
    fun getAccessToken(context: Context?, serviceAccount: InputStream?): Single<AccessToken> = Single.fromCallable {
        // A missing stream fails the Single with an IOException; use closes the stream once the
        // credentials are read.
        serviceAccount ?: throw IOException("google_service_account.json is missing")
        serviceAccount.use { GoogleCredentials.fromStream(it).createScoped(listOf(CLOUD_PLATFORM_SCOPE)).refreshAccessToken() }
    }

    /** Uploads the file to the project's bucket and answers its gs:// address. */
    @JvmStatic
    fun uploadFile(accessToken: String?, expiryTime: Long, projectId: String?, file: File?): Single<String> = Single.fromCallable {
        // The checks run on subscription, so an absent token or project id, or a past expiry,
        // fails the Single before any request.
        val bucket = checkAccess(accessToken, expiryTime, projectId)
        if (file == null || !file.exists()) throw IOException("no recording to upload")
        val name = file.name
        // Simple media upload: the object name is the file's name, URL-encoded, and the body is
        // the file sent as audio/flac.
        val request = Request.Builder()
            .url("$STORAGE_URL/upload/storage/v1/b/$bucket/o?uploadType=media&name=${encode(name)}")
            .header("Authorization", "Bearer $accessToken")
            .post(file.asRequestBody("audio/flac".toMediaTypeOrNull()))
            .build()
        // A non-success status fails the Single; use closes the response either way.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("upload failed: HTTP ${response.code}")
        }
        // Recorded only after a successful upload, for deleteFile to read.
        uploadedObjectName = name
        "gs://$bucket/$name"
    }

    /** Deletes the last uploaded recording; answers false when there is none. */
    @JvmStatic
    fun deleteFile(accessToken: String?, expiryTime: Long, projectId: String?): Single<Any?> = Single.fromCallable {
        // With no recorded upload the Single answers false without contacting storage.
        val name = uploadedObjectName ?: return@fromCallable false
        val bucket = checkAccess(accessToken, expiryTime, projectId)
        val request = Request.Builder()
            .url("$STORAGE_URL/storage/v1/b/$bucket/o/${encode(name)}")
            .header("Authorization", "Bearer $accessToken")
            .delete()
            .build()
        client.newCall(request).execute().use { response ->
            if (response.isSuccessful) uploadedObjectName = null
            response.isSuccessful
        }
    }

    /** Writes the video's audio track as 16 kHz mono FLAC beside it. */
    @JvmStatic
    fun convertVideo(inputVideoPath: String?): Single<File> = Single.fromCallable {
        val input = File(inputVideoPath ?: throw IOException("no recording"))
        val output = File(input.parentFile, input.nameWithoutExtension + ".flac")
        FileOutputStream(output).use { out -> encodeFlac(decodeMonoPcm(input), out) }
        output
    }

    private fun checkAccess(accessToken: String?, expiryTime: Long, projectId: String?): String {
        if (accessToken.isNullOrEmpty() || projectId.isNullOrEmpty()) throw IOException("no Google Cloud access")
        // An expiry of 0 or less skips the time check; otherwise it is compared with the current
        // time in milliseconds, so expiryTime is taken as epoch milliseconds.
        if (expiryTime > 0 && expiryTime < System.currentTimeMillis()) throw IOException("the access token has expired")
        // The encoded project id serves as the bucket name in both request URLs.
        return encode(projectId)
    }

    /**
     * URLEncoder writes a space as '+', which a URL path reads as a plus, so it is turned into
     * %20: "take 1.flac" becomes "take%201.flac".
     */
    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8").replace("+", "%20")

    /** Decodes the first audio track to 16-bit PCM, mixed down to mono and resampled to 16 kHz. */
    private fun decodeMonoPcm(input: File): ShortArray {
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(input.absolutePath)
            // The first track whose MIME type starts with audio/ is used; a recording without one
            // fails.
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            } ?: throw IOException("the recording has no audio")
            extractor.selectTrack(track)
            val format = extractor.getTrackFormat(track)
            val decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
            try {
            decoder.configure(format, null, null, 0)
            decoder.start()
            // Rate and channel count start from the container's format and are replaced if the
            // decoder reports a different output format.
            var rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
            var channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
            val mono = ArrayList<Short>()
            val info = MediaCodec.BufferInfo()
            var inputDone = false
            while (true) {
                if (!inputDone) {
                    val index = decoder.dequeueInputBuffer(TIMEOUT_US)
                    if (index >= 0) {
                        val size = extractor.readSampleData(decoder.getInputBuffer(index)!!, 0)
                        // A negative size means the extractor has no more samples, so an empty
                        // end-of-stream buffer is queued once and no more input follows.
                        if (size < 0) {
                            decoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            inputDone = true
                        } else {
                            decoder.queueInputBuffer(index, 0, size, extractor.sampleTime, 0)
                            extractor.advance()
                        }
                    }
                }
                val index = decoder.dequeueOutputBuffer(info, TIMEOUT_US)
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    rate = decoder.outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                    channels = decoder.outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                } else if (index >= 0) {
                    // Samples are read as 16-bit values in native byte order; each frame of
                    // interleaved channels is averaged into one value (stereo 1000 and 3000 give
                    // 2000), and a trailing partial frame is dropped.
                    val samples = decoder.getOutputBuffer(index)!!.order(ByteOrder.nativeOrder()).asShortBuffer()
                    while (samples.remaining() >= channels) {
                        var sum = 0
                        repeat(channels) { sum += samples.get() }
                        mono.add((sum / channels).toShort())
                    }
                    decoder.releaseOutputBuffer(index, false)
                    // The loop ends only when the decoder flags end of stream on an output buffer.
                    if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
                }
            }
            decoder.stop()
            // Nearest-sample resampling: the length is the mono count scaled by 16000 / rate, and
            // output i takes input i * rate / 16000. Example: 44100 samples at 44.1 kHz give
            // 16000, output 100 reading input 275.
            return ShortArray((mono.size.toLong() * SAMPLE_RATE / rate).toInt()) { mono[(it.toLong() * rate / SAMPLE_RATE).toInt()] }
            } finally {
                decoder.release()
            }
        } finally {
            extractor.release()
        }
    }

    /** Encodes the PCM with the platform's FLAC encoder; its output, header first, is a FLAC stream. */
    private fun encodeFlac(pcm: ShortArray, out: FileOutputStream) {
        val format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_FLAC, SAMPLE_RATE, 1)
        format.setInteger(MediaFormat.KEY_FLAC_COMPRESSION_LEVEL, 5)
        val encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_FLAC)
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        encoder.start()
        val info = MediaCodec.BufferInfo()
        var position = 0
        var inputDone = false
        try {
            while (true) {
                if (!inputDone) {
                    val index = encoder.dequeueInputBuffer(TIMEOUT_US)
                    if (index >= 0) {
                        val buffer: ByteBuffer = encoder.getInputBuffer(index)!!.order(ByteOrder.LITTLE_ENDIAN)
                        // Fills the buffer with as many samples as fit, two bytes each; the last
                        // buffer takes the remainder and the end-of-stream flag. An empty array
                        // queues a single empty buffer flagged end of stream.
                        val count = minOf(buffer.remaining() / 2, pcm.size - position)
                        buffer.asShortBuffer().put(pcm, position, count)
                        position += count
                        inputDone = position >= pcm.size
                        // The presentation time is the sample position after this buffer, in
                        // microseconds at 16 kHz: 16000 samples give 1,000,000.
                        encoder.queueInputBuffer(index, 0, count * 2, position * 1_000_000L / SAMPLE_RATE,
                            if (inputDone) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0)
                    }
                }
                val index = encoder.dequeueOutputBuffer(info, TIMEOUT_US)
                if (index >= 0) {
                    val buffer = encoder.getOutputBuffer(index)!!
                    val bytes = ByteArray(info.size)
                    // Only the valid range from info.offset, info.size bytes long, is copied out.
                    buffer.position(info.offset)
                    buffer.get(bytes)
                    out.write(bytes)
                    encoder.releaseOutputBuffer(index, false)
                    // Output buffers, the stream header first, are written in order until one
                    // carries the end-of-stream flag.
                    if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
                }
            }
        } finally {
            // The encoder is stopped and released even when encoding throws.
            encoder.stop()
            encoder.release()
        }
    }
}
