/*
 * Serializable Gson model of four strings: creation screen width, playback source, template path
 * and token. Each is bound to a JSON key of the same name and has a plain getter and setter.
 * Because it is Serializable, it can be stored in a Bundle or an Intent extra.
 */
package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CVStageObject implements Serializable {

    /**
     * The width is held as a String, so callers must parse it before doing any arithmetic.
     */
    @SerializedName("creationScreenWidth")
    @Expose
    private String creationScreenWidth;

    @SerializedName("playbackSource")
    @Expose
    private String playbackSource;

    @SerializedName("templatePath")
    @Expose
    private String templatePath;

    /**
     * A missing key leaves this null.
     */
    @SerializedName("token")
    @Expose
    private String token;

    public String getCreationScreenWidth() {
        return creationScreenWidth;
    }

    public String getPlaybackSource() {
        return playbackSource;
    }

    public String getTemplatePath() {
        return templatePath;
    }

    public String getToken() {
        return token;
    }

    public void setCreationScreenWidth(String creationScreenWidth) {
        this.creationScreenWidth = creationScreenWidth;
    }

    public void setPlaybackSource(String playbackSource) {
        this.playbackSource = playbackSource;
    }

    public void setTemplatePath(String templatePath) {
        this.templatePath = templatePath;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
