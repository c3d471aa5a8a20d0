/*
 * Runs one recording through a simple state machine. The session begins STOPPED; a successful
 * start moves it to RECORDING, pause and resume switch between RECORDING and PAUSED, and stop or a
 * failed start passes through release back to STOPPED. Recorded time is the sum of closed segments
 * in recordedMillis plus the open segment since segmentStart. start rewrites
 * options.output.saveUri from the folder to the created file, and stop finishes the file through
 * that same field, so stop only completes a file after a successful start.
 */
package com.galvatro.feature.diagnosis.services

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.ParcelFileDescriptor
import android.os.SystemClock

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.feature.diagnosis.data.DataManager

import timber.log.Timber

/**
 * One screen recording: the screen-capture grant of the start intent feeds a virtual display into
 * a MediaRecorder that writes an MP4 into a document the DataManager creates. It can be paused and
 * resumed, and is finished by stop.
 */
class RecordingSession(
    private val context: Context,
    val options: RecorderOptions,
    private val dataManager: DataManager
) {

    /**
     * Only start sets RECORDING, and release sets STOPPED, so every stop or failed start ends
     * here.
     */
    var state: RecorderState.State = RecorderState.State.STOPPED
        private set

    private var projection: MediaProjection? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var recorder: MediaRecorder? = null
    private var fileDescriptor: ParcelFileDescriptor? = null
    /**
     * Measured with elapsedRealtime, which keeps counting in deep sleep and is not moved by
     * wall-clock changes.
     */
    private var segmentStart = 0L
    /**
     * Not reset by release, so elapsedTime still gives the total after stop. Example: 5000 ms
     * recorded, then resumed at 20000 and read at 23000, gives 8000.
     */
    private var recordedMillis = 0L

    /**
     * Milliseconds recorded so far, pauses left out.
     */
    val elapsedTime: Long
        get() = recordedMillis + if (state == RecorderState.State.RECORDING) SystemClock.elapsedRealtime() - segmentStart else 0L

    /**
     * Starts from the grant in the intent (RecorderService.intentResultKey / recorderIntentData).
     * Returns false, with everything released, when the grant is missing or refused, or the file
     * or the recorder can't be set up.
     */
    fun start(intent: Intent): Boolean {
        // A missing result code reads as RESULT_CANCELED, so it counts as a refusal.
        val resultCode = intent.getIntExtra(RecorderService.intentResultKey, Activity.RESULT_CANCELED)
        val grant = intent.getParcelableExtra<Intent>(RecorderService.recorderIntentData)
        if (resultCode != Activity.RESULT_OK || grant == null) return false
        return try {
            val manager = context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            projection = manager.getMediaProjection(resultCode, grant) ?: return false
            // A null document throws so that the catch below releases the projection already
            // obtained.
            val file = dataManager.createRecording(options.output.saveUri.uri, options.output.name) ?: throw IllegalStateException("No file for the recording")
            // The folder is replaced by the file while its type is kept; stop and other readers of
            // options then reach the file itself.
            options.output.saveUri = SaveUri(file, options.output.saveUri.type)
            // Opened before createRecorder, which passes this descriptor to setOutputFile.
            fileDescriptor = context.contentResolver.openFileDescriptor(file, "rw")
            val mediaRecorder = createRecorder()
            // The recorder's input surface exists only after prepare, which createRecorder has
            // already done; the virtual display mirrors the screen into it.
            virtualDisplay = projection!!.createVirtualDisplay("diagnosis", options.width, options.height, options.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.surface, null, null)
            mediaRecorder.start()
            recorder = mediaRecorder
            segmentStart = SystemClock.elapsedRealtime()
            state = RecorderState.State.RECORDING
            true
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Recording could not start ==>> %s", e.message)
            release()
            false
        }
    }

    private fun createRecorder(): MediaRecorder {
        val mediaRecorder = MediaRecorder()
        // Stored before configuring, so if any setter or prepare throws, release in start's catch
        // still frees this recorder.
        recorder = mediaRecorder
        // MediaRecorder needs its sources set before the output format, and the encoders after it,
        // with prepare last.
        if (options.recordAudio) mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
        if (options.recordAudio) mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        mediaRecorder.setVideoSize(options.width, options.height)
        mediaRecorder.setVideoFrameRate(RecorderOptions.FRAME_RATE)
        // Example: 1080 × 2340 × 30 × 0.25 gives a bit rate of 18,954,000 bits per second.
        mediaRecorder.setVideoEncodingBitRate((options.width * options.height * RecorderOptions.FRAME_RATE * RecorderOptions.BITS_PER_PIXEL_FRAME).toInt())
        mediaRecorder.setOutputFile(fileDescriptor!!.fileDescriptor)
        mediaRecorder.prepare()
        return mediaRecorder
    }

    fun pause() {
        if (state != RecorderState.State.RECORDING) return
        recorder?.pause()
        // Closes the current segment so that elapsedTime stays fixed while paused.
        recordedMillis += SystemClock.elapsedRealtime() - segmentStart
        state = RecorderState.State.PAUSED
    }

    fun resume() {
        if (state != RecorderState.State.PAUSED) return
        recorder?.resume()
        segmentStart = SystemClock.elapsedRealtime()
        state = RecorderState.State.RECORDING
    }

    /**
     * Ends the recording and completes its file. Returns false when the recorder fails to stop
     * (the file is then unusable); the session is released either way.
     */
    fun stop(): Boolean {
        if (state == RecorderState.State.STOPPED) return false
        // Only a running segment is still open; a paused session has already counted its time.
        if (state == RecorderState.State.RECORDING) recordedMillis += SystemClock.elapsedRealtime() - segmentStart
        val stopped = try {
            recorder?.stop()
            // Reached only if recorder.stop did not throw, so a failed stop leaves the document
            // pending.
            dataManager.finishRecording(options.output.saveUri.uri)
            true
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Recording could not stop ==>> %s", e.message)
            false
        }
        release()
        return stopped
    }

    /**
     * Frees the recorder before the display that feeds it, then stops the projection, then closes
     * the file.
     */
    private fun release() {
        recorder?.release()
        recorder = null
        virtualDisplay?.release()
        virtualDisplay = null
        projection?.stop()
        projection = null
        fileDescriptor?.close()
        fileDescriptor = null
        state = RecorderState.State.STOPPED
    }
}
