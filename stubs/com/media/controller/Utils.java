// Stand-in for the app maker's player module (com.media.controller, not published): time
// formatting for the player screens, and clearing the module's saved preferences.
package com.media.controller;

import android.content.Context;

import java.util.Locale;

public final class Utils {
    static final String PREFERENCES = "com.media.controller";

    private Utils() {
    }

    /** A duration in ms as m:ss, or h:mm:ss from one hour, e.g. 65000 gives "1:05". */
    public static String formatDuration(long durationMs) {
        long totalSeconds = Math.max(0, durationMs) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    /** A time in ms as hh:mm:ss, e.g. 65000 gives "00:01:05". */
    public static String formatTime(long timeMs) {
        long totalSeconds = Math.max(0, timeMs) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d",
                totalSeconds / 3600, (totalSeconds % 3600) / 60, totalSeconds % 60);
    }

    /** Forgets what the player saved (the chosen playback speed). */
    public static void clearPreferences(Context context) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
