package com.galvatro.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Cookies the in-app browser keeps per organization (one private preferences file per
 * organization), by kind and domain.
 */
public final class BrowserPreferenceUtility {

    private static final String PREFERENCES_PREFIX = "browser_preference_";

    /**
     * Kind of cookies kept: AUTH are the organization's sign-in cookies from the SSO redirect.
     */
    public enum CookiesType {
        AUTH
    }

    private BrowserPreferenceUtility() {
    }

    private static SharedPreferences getPreferences(Context context, String organizationId) {
        return context.getApplicationContext()
                .getSharedPreferences(PREFERENCES_PREFIX + organizationId, Context.MODE_PRIVATE);
    }

    static void saveCookies(Context context, String organizationId, String domain, String cookies, CookiesType type) {
        getPreferences(context, organizationId).edit().putString(type.name() + "_" + domain, cookies).apply();
    }

    /**
     * Drops every cookie kept for the organization (on logout).
     */
    public static void clearBrowserPreference(Context context, int organizationId) {
        getPreferences(context, String.valueOf(organizationId)).edit().clear().apply();
    }
}
