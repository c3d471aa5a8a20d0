// Stand-in for the New Relic Android agent (com.newrelic.agent.android is not served).
// Starting it only marks it started; attributes are kept in memory; handled exceptions are
// written to the Android log. Nothing is reported anywhere.
package com.newrelic.agent.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NewRelic {
    private static final String TAG = "NewRelic";
    private static volatile boolean started;
    private static final Map<String, Object> attributes = new ConcurrentHashMap<>();

    private final String applicationToken;

    private NewRelic(String applicationToken) {
        this.applicationToken = applicationToken;
    }

    public static NewRelic withApplicationToken(String applicationToken) {
        return new NewRelic(applicationToken);
    }

    public void start(Context context) {
        started = true;
    }

    public static boolean isStarted() {
        return started;
    }

    public static boolean setAttribute(String name, String value) {
        return putAttribute(name, value);
    }

    public static boolean setAttribute(String name, double value) {
        return putAttribute(name, value);
    }

    public static boolean setAttribute(String name, boolean value) {
        return putAttribute(name, value);
    }

    private static boolean putAttribute(String name, Object value) {
        if (name == null || value == null) {
            return false;
        }
        attributes.put(name, value);
        return true;
    }

    public static boolean removeAttribute(String name) {
        return name != null && attributes.remove(name) != null;
    }

    public static boolean recordHandledException(Exception exception) {
        return recordHandledException(exception, null);
    }

    public static boolean recordHandledException(Exception exception, Map<String, Object> exceptionAttributes) {
        if (exception == null) {
            return false;
        }
        Log.w(TAG, "handled exception", exception);
        return true;
    }
}
