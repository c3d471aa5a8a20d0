/*
 * Serializable Gson model of one detection result. It carries a box (x, y, w, h), the screen_w and
 * screen_h values sent with it, a feature count, the time taken and a noGrid flag.
 */
package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Detected implements Serializable {
    /**
     * The JSON keys are snake_case and the fields camelCase; SerializedName does the mapping.
     * Renaming a field is harmless, but changing one of these strings breaks parsing.
     */
    @SerializedName("screen_w")
    @Expose
    private Double screenW;
    @SerializedName("screen_h")
    @Expose
    private Double screenH;
    @SerializedName("h")
    @Expose
    private Double h;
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
     * Held as a Double, so a JSON value such as 42 arrives as 42.0.
     */
    @SerializedName("feature_count")
    @Expose
    private Double featureCount;
    @SerializedName("time_taken")
    @Expose
    private Double time_taken;
    /**
     * Primitive boolean, so a missing key leaves false.
     */
    @SerializedName("noGrid")
    @Expose
    private boolean noGrid;

    public Double getScreenW() {
        return screenW;
    }

    public Double getScreenH() {
        return screenH;
    }

    public Double getH() {
        return h;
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

    public Double getFeatureCount() {
        return featureCount;
    }

    /**
     * Accessor names keep the underscore of the field.
     */
    public Double getTime_taken() {
        return time_taken;
    }
    public boolean isNoGrid() {
        return noGrid;
    }

    public void setScreenW(Double screenW) {
        this.screenW = screenW;
    }

    public void setScreenH(Double screenH) {
        this.screenH = screenH;
    }

    public void setH(Double h) {
        this.h = h;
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

    public void setFeatureCount(Double featureCount) {
        this.featureCount = featureCount;
    }

    public void setTime_taken(Double time_taken) {
        this.time_taken = time_taken;
    }
    public void setNoGrid(boolean noGrid) {
        this.noGrid = noGrid;
    }

}
