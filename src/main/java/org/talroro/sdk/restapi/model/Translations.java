package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One more narration language of the admin settings, with its voice.
 */
public class Translations {

    @SerializedName("language")
    @Expose
    public String language;
    @SerializedName("voice")
    @Expose
    public String voice;
}
