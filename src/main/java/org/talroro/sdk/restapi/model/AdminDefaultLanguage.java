package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Default narration language and voice of the admin settings.
 */
public class AdminDefaultLanguage {

    @SerializedName("language")
    @Expose
    public String language;
    @SerializedName("voice")
    @Expose
    public String voice;
}
