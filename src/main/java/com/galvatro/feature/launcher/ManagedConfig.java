/*
 * Copies the string entries of an application-restrictions Bundle into a value object.
 * Builder.setRestrictions reads each known key, build() passes the Builder to the private
 * constructor, and callers read the values through getters. There are no setters, so values do not
 * change after build().
 */
package com.galvatro.feature.launcher;

import android.os.Bundle;

/**
 * Managed (enterprise) configuration of the launcher screen, read from the application
 * restrictions that a device policy controller sets. Each entry is optional; a missing entry
 * stays null and the launcher keeps its default look.
 */
public class ManagedConfig {

    /**
     * These key strings must match the restriction names the device policy controller sets. A key
     * that differs is read as missing.
     */
    public static final String KEY_SIGN_IN_BUTTON_TEXT = "signInButtonText";
    /**
     * Colour entries are kept as raw strings, and nothing here parses or validates them, the
     * domain URL included. Code that parses them must handle malformed values.
     */
    public static final String KEY_SIGN_IN_BUTTON_TEXT_COLOR = "signInButtonTextColor";
    public static final String KEY_SIGN_IN_BUTTON_BACKGROUND_COLOR = "signInButtonBackgroundColor";
    public static final String KEY_SLOGAN_TEXT = "sloganText";
    public static final String KEY_SLOGAN_TEXT_COLOR = "sloganTextColor";
    public static final String KEY_BACKGROUND_COLOR = "backgroundColor";
    public static final String KEY_SIGN_UP_TEXT_COLOR = "signUpTextColor";
    public static final String KEY_DOMAIN_URL = "domainUrl";

    private String signInButtonText;
    private String signInButtonTextColor;
    private String signInButtonBackgroundColor;
    private String sloganText;
    private String sloganTextColor;
    private String backgroundColor;
    private String signUpTextColor;
    private String domainUrl;

    private ManagedConfig(Builder builder) {
        this.signInButtonText = builder.signInButtonText;
        this.signInButtonTextColor = builder.signInButtonTextColor;
        this.signInButtonBackgroundColor = builder.signInButtonBackgroundColor;
        this.sloganText = builder.sloganText;
        this.sloganTextColor = builder.sloganTextColor;
        this.backgroundColor = builder.backgroundColor;
        this.signUpTextColor = builder.signUpTextColor;
        this.domainUrl = builder.domainUrl;
    }

    /**
     * Each getter returns null for any entry the bundle did not provide.
     */
    public String getSignInButtonText() {
        return signInButtonText;
    }

    public String getSignInButtonTextColor() {
        return signInButtonTextColor;
    }

    public String getSignInButtonBackgroundColor() {
        return signInButtonBackgroundColor;
    }

    public String getSloganText() {
        return sloganText;
    }

    public String getSloganTextColor() {
        return sloganTextColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getSignUpTextColor() {
        return signUpTextColor;
    }

    public String getDomainUrl() {
        return domainUrl;
    }

    public static class Builder {
        private String signInButtonText;
        private String signInButtonTextColor;
        private String signInButtonBackgroundColor;
        private String sloganText;
        private String sloganTextColor;
        private String backgroundColor;
        private String signUpTextColor;
        private String domainUrl;

        /**
         * Takes every known entry from the restrictions bundle; a null bundle leaves all unset.
         */
        public Builder setRestrictions(Bundle restrictions) {
            // Calling this again overwrites every field, and keys missing from the new bundle
            // become null. A null bundle keeps the earlier values.
            if (restrictions != null) {
                // Bundle.getString returns null both for a missing key and for a value that is not
                // a String. A colour supplied as an integer, for example, arrives here as null.
                signInButtonText = restrictions.getString(KEY_SIGN_IN_BUTTON_TEXT);
                signInButtonTextColor = restrictions.getString(KEY_SIGN_IN_BUTTON_TEXT_COLOR);
                signInButtonBackgroundColor = restrictions.getString(KEY_SIGN_IN_BUTTON_BACKGROUND_COLOR);
                sloganText = restrictions.getString(KEY_SLOGAN_TEXT);
                sloganTextColor = restrictions.getString(KEY_SLOGAN_TEXT_COLOR);
                backgroundColor = restrictions.getString(KEY_BACKGROUND_COLOR);
                signUpTextColor = restrictions.getString(KEY_SIGN_UP_TEXT_COLOR);
                domainUrl = restrictions.getString(KEY_DOMAIN_URL);
            }
            return this;
        }

        /**
         * Calling build() without setRestrictions gives a config whose getters all return null.
         */
        public ManagedConfig build() {
            return new ManagedConfig(this);
        }
    }
}
