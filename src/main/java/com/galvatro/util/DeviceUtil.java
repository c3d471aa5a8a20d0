package com.galvatro.util;

import android.content.Context;

/**
 * Facts about the device's screen.
 */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    /**
     * The screen width in pixels; 0 without a context.
     */
    public static int getScreenWidth(Context context) {
        return context != null ? context.getResources().getDisplayMetrics().widthPixels : 0;
    }
}
