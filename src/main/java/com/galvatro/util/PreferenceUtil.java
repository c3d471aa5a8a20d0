package com.galvatro.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvatro.domain.constant.EdDomainConstant;

/**
 * The app's private preferences (EdDomainConstant.myPreferencesName), the same file the data layer
 * reads "api_end_point" from. One instance per process, bound to the application context.
 */
public class PreferenceUtil {

    private static final String PERMISSION_ASKED_PREFIX = "permission_asked_";

    private static PreferenceUtil instance;

    private final SharedPreferences preferences;

    private PreferenceUtil(Context context) {
        preferences = context.getApplicationContext()
                .getSharedPreferences(EdDomainConstant.myPreferencesName, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceUtil getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceUtil(context);
        }
        return instance;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * A null value removes the key.
     */
    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    /**
     * Remembers that the runtime permission was requested once, so a later denial can be told
     * apart from a first request.
     */
    public void setPermissionAsked(String permission) {
        putBoolean(PERMISSION_ASKED_PREFIX + permission, true);
    }

    public boolean isPermissionAsked(String permission) {
        return getBoolean(PERMISSION_ASKED_PREFIX + permission, false);
    }
}
