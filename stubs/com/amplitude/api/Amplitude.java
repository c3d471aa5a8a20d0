// Stand-in for the Amplitude analytics SDK (com.amplitude:android-sdk is not served).
// Gives the one shared client; no analytics are sent anywhere.
package com.amplitude.api;

public final class Amplitude {
    private static final AmplitudeClient INSTANCE = new AmplitudeClient();

    private Amplitude() {
    }

    public static AmplitudeClient getInstance() {
        return INSTANCE;
    }
}
