package com.galvatro.feature.diagnosis.services

import android.content.Context
import android.os.Build
import android.provider.MediaStore

import com.galvatro.feature.diagnosis.data.DataManager
import com.galvatro.feature.diagnosis.utilities.Helper

/**
 * What a RecordingSession records: the screen's size and density, whether the microphone is
 * recorded too, and where the file goes (output.saveUri is the folder, then the file itself once
 * the session has created it).
 */
class RecorderOptions(
    val width: Int,
    val height: Int,
    val densityDpi: Int,
    val recordAudio: Boolean,
    val output: OutputOptions
) {
    class OutputOptions(var saveUri: SaveUri, val name: String)

    companion object {
        const val FRAME_RATE = 30
        const val BITS_PER_PIXEL_FRAME = 0.25f
    }
}

/**
 * The options for a recording from the helper's settings, or null when the screen size can't be
 * read or no folder was chosen below Q. Encoders take even sizes only, so odd sizes are rounded down.
 */
fun buildOptions(helper: Helper, context: Context, dataManager: DataManager): RecorderOptions? {
    val metrics = helper.displayMetrics
    val width = metrics.widthPixels and 1.inv()
    val height = metrics.heightPixels and 1.inv()
    if (width <= 0 || height <= 0) return null
    // The same place RecorderService picks: the MediaStore videos from Q, the stored folder below.
    val folder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        SaveUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, UriType.MEDIA_STORE)
    } else helper.saveUri ?: return null
    val name = "galvatro_diagnosis_" + System.currentTimeMillis() + ".mp4"
    return RecorderOptions(width, height, metrics.densityDpi, helper.recordAudio, RecorderOptions.OutputOptions(folder, name))
}
