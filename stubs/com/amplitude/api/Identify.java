// Stand-in for Amplitude's Identify (com.amplitude:android-sdk is not served): a list of user
// property operations (set / unset) that AmplitudeClient.identify applies to its user properties.
package com.amplitude.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class Identify {
    private static final Object UNSET = new Object();
    private final Map<String, Object> operations = new LinkedHashMap<>();

    public Identify set(String property, Object value) {
        operations.put(property, value);
        return this;
    }

    public Identify unset(String property) {
        operations.put(property, UNSET);
        return this;
    }

    void applyTo(Map<String, Object> userProperties) {
        for (Map.Entry<String, Object> op : operations.entrySet()) {
            if (op.getValue() == UNSET) {
                userProperties.remove(op.getKey());
            } else {
                userProperties.put(op.getKey(), op.getValue());
            }
        }
    }
}
