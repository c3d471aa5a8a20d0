/*
 * Gson wrapper exposing the "language_settings" object of admin settings as an
 * AdminLanguageSettings.
 */
package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdminSettings
{
    @SerializedName("language_settings")
    @Expose
    private AdminLanguageSettings languageSetting;

    public AdminLanguageSettings getLanguageSetting() {
        return languageSetting;
    }

    /**
     * Both accessors read and write the one field, despite their differing names.
     */
    public void setLanguageSettings(AdminLanguageSettings adminSettings) {
        this.languageSetting = adminSettings;
    }
}
