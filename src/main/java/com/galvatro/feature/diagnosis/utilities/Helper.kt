package com.galvatro.feature.diagnosis.utilities

import android.content.Context
import android.net.Uri
import android.util.DisplayMetrics
import android.view.WindowManager

import com.galvatro.feature.diagnosis.services.SaveUri
import com.galvatro.feature.diagnosis.services.UriType
import com.galvatro.util.PresentationUtility
import com.galvatro.util.PreferenceUtil

import java.util.Locale

/**
 * The recorder's settings, read from the preferences the diagnosis screen and its settings dialog
 * write (PresentationUtility.saveLocation, "record_audio") and from the screen's size.
 */
class Helper(private val context: Context) {

    /**
     * The save location chosen earlier, or null when none was stored.
     */
    val saveUri: SaveUri?
        get() {
            val preferences = PreferenceUtil.getInstance(context)
            val location = preferences.getString("save_location", "")
            if (location.isNullOrEmpty()) return null
            val type = preferences.getString("save_location_type", "")
            return SaveUri(Uri.parse(location), UriType.valueOf((if (type.isNullOrEmpty()) "saf" else type).uppercase(Locale.ENGLISH)))
        }

    val recordAudio: Boolean
        get() = PresentationUtility.getBooleanPreference(context, "record_audio", false)

    val displayMetrics: DisplayMetrics
        get() {
            val metrics = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(metrics)
            return metrics
        }
}
