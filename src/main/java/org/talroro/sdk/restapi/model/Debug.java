/*
 * Serializable Gson model of a rectangle given by x, y, w and h, together with creation and
 * playback source strings. Every field binds to a JSON key of the same name.
 */
package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Debug implements Serializable {

    @SerializedName("creationSource")
    @Expose
    private String creationSource;
    /**
     * Coordinates are boxed Doubles, so an absent one is null. Unboxing it into a double then
     * throws NullPointerException.
     */
    @SerializedName("h")
    @Expose
    private Double h;
    @SerializedName("playbackSource")
    @Expose
    private String playbackSource;
    @SerializedName("w")
    @Expose
    private Double w;
    @SerializedName("x")
    @Expose
    private Double x;
    @SerializedName("y")
    @Expose
    private Double y;

    /**
     * Returns null if the key was absent.
     */
    public String getCreationSource() {
        return creationSource;
    }

    public Double getH() {
        return h;
    }

    public String getPlaybackSource() {
        return playbackSource;
    }

    public Double getW() {
        return w;
    }

    public Double getX() {
        return x;
    }

    public Double getY() {
        return y;
    }

    public void setCreationSource(String creationSource) {
        this.creationSource = creationSource;
    }

    public void setH(Double h) {
        this.h = h;
    }

    public void setPlaybackSource(String playbackSource) {
        this.playbackSource = playbackSource;
    }

    public void setW(Double w) {
        this.w = w;
    }

    public void setX(Double x) {
        this.x = x;
    }

    public void setY(Double y) {
        this.y = y;
    }


}
