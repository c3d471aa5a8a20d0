package com.galvatro.feature.filestack;

import com.galvatro.util.FilestackUtil;

/**
 * Holds the Filestack upload config that UploadService uploads with. Screens set it right before
 * they start the service, so every upload uses the signed-in user's key and app.
 */
public class Util {

    private static FilestackUtil.Config config;
    private static String sessionToken;

    /**
     * Sets the config (and the optional session token) used by the next uploads.
     */
    public static synchronized void initializeClient(FilestackUtil.Config config, String sessionToken) {
        Util.config = config;
        Util.sessionToken = sessionToken;
    }

    /**
     * The config set by initializeClient, or null when none was set yet.
     */
    public static synchronized FilestackUtil.Config getConfig() {
        return config;
    }

    public static synchronized String getSessionToken() {
        return sessionToken;
    }
}
