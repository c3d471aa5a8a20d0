// Stand-in for the Amplitude analytics client (com.amplitude:android-sdk is not served).
// Keeps the user id and user properties it is given in memory; sends no event anywhere.
package com.amplitude.api;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class AmplitudeClient {
    private String apiKey;
    private String userId;
    private final Map<String, Object> userProperties = new LinkedHashMap<>();

    public synchronized AmplitudeClient initialize(Context context, String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public AmplitudeClient enableForegroundTracking(Application application) {
        return this;
    }

    public synchronized AmplitudeClient setUserId(String userId) {
        return setUserId(userId, false);
    }

    public synchronized AmplitudeClient setUserId(String userId, boolean startNewSession) {
        this.userId = userId;
        return this;
    }

    public synchronized void identify(Identify identify) {
        identify.applyTo(userProperties);
    }

    public void logEvent(String eventType, JSONObject eventProperties) {
        // Nothing is sent: there is no analytics service here.
    }
}
