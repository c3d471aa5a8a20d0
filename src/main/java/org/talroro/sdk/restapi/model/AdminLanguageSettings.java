/*
 * Gson model for language settings: a default language under the JSON key "default" and a list of
 * translations.
 */
package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AdminLanguageSettings {
    /**
     * "default" is a Java keyword, so the field uses another name and SerializedName maps the key.
     */
    @SerializedName("default")
    @Expose
    private AdminDefaultLanguage adminDefault;
    @SerializedName("translations")
    @Expose
    private List<Translations> translations = new ArrayList<>();

    public AdminDefaultLanguage getDefault() {
        return adminDefault;
    }

    public List<Translations> getTranslations() {
        return translations;
    }

    public void setDefault(AdminDefaultLanguage adminDefault) {
        this.adminDefault = adminDefault;
    }

    public void setTranslations(List<Translations> translations) {
        this.translations = translations;
    }
}
