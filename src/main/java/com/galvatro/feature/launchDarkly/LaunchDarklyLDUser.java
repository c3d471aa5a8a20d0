/*
 * Instances come only from Builder, which hands itself to the private constructor. Custom
 * attributes keep the order they were added in, and that order carries into the encoded JSON.
 */
package com.galvatro.feature.launchDarkly;

import android.util.Base64;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The user (context) whose feature flags are evaluated: a key, the email, whether it is anonymous,
 * and custom attributes. The flag request carries it as URL-safe Base64 of its JSON.
 */
public class LaunchDarklyLDUser {

    private final String key;
    private final String email;
    private final boolean anonymous;
    private final Map<String, String> custom;

    private LaunchDarklyLDUser(Builder builder) {
        this.key = builder.key;
        this.email = builder.email;
        this.anonymous = builder.anonymous;
        this.custom = builder.custom;
    }

    /**
     * With a null email and no attributes, the encoded JSON looks like
     * {"key":"k","anonymous":false,"custom":{}}. Email is omitted when null, but custom is always
     * present, even when empty. URL_SAFE uses - and _ in place of + and /, and NO_WRAP keeps the
     * output on one line, so it can be placed in a URL.
     */
    public String getAsUrlSafeBase64() {
        JsonObject json = new JsonObject();
        json.addProperty("key", key);
        if (email != null) json.addProperty("email", email);
        json.addProperty("anonymous", anonymous);
        JsonObject customJson = new JsonObject();
        for (Map.Entry<String, String> entry : custom.entrySet()) {
            customJson.addProperty(entry.getKey(), entry.getValue());
        }
        json.add("custom", customJson);
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static class Builder {
        private final String key;
        private final String email;
        private final boolean anonymous;
        /**
         * Insertion order is kept, so attributes appear in the JSON in the order they were added.
         * Adding an existing name again replaces its value but keeps its first position.
         */
        private final Map<String, String> custom = new LinkedHashMap<>();

        public Builder(String key, String email, boolean anonymous) {
            this.key = key;
            this.email = email;
            this.anonymous = anonymous;
        }

        /**
         * A null value leaves the attribute out.
         */
        public Builder custom(String name, String value) {
            if (value != null) custom.put(name, value);
            return this;
        }

        public LaunchDarklyLDUser build() {
            return new LaunchDarklyLDUser(this);
        }
    }
}
