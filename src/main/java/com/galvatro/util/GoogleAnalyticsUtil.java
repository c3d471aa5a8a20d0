package com.galvatro.util;

import android.content.Context;

import com.galvatro.data.constant.EdDataConstant;

import timber.log.Timber;

/**
 * Google Analytics events of sign-in and sign-up. No Google Analytics SDK is part of this build,
 * so the tracker state (tracking id, user id, auth provider) is kept here and each event is only
 * written to the log; nothing is sent anywhere.
 */
public final class GoogleAnalyticsUtil {

    private static boolean initialized;
    private static String trackingId;
    private static String userId;
    private static String authProvider;

    private GoogleAnalyticsUtil() {
    }

    /**
     * Picks up the tracking id saved for the organization, if any.
     */
    public static void initialize(Context context) {
        trackingId = PresentationUtility.getGaTrackingId(context);
        initialized = true;
    }

    public static void setTrackingId(String id) {
        trackingId = id;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setAuthProvider(String provider) {
        authProvider = provider;
    }

    /**
     * @param method how the user signed in, e.g. "email" or the SSO provider
     */
    public static void trackLogin(String method) {
        logEvent("login", method);
    }

    /**
     * @param method how the user signed up, e.g. "email"
     */
    public static void trackSignUpEvent(String method) {
        logEvent("sign_up", method);
    }

    private static void logEvent(String event, String method) {
        if (!initialized || trackingId == null) {
            return;
        }
        if (EdDataConstant.enableFlag) {
            Timber.i("GA event %s method=%s tracker=%s user=%s authProvider=%s", event, method, trackingId, userId, authProvider);
        }
    }
}
