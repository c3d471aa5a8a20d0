/*
 * Serializable Gson model of a highlighted region and its window size; top and height are floats,
 * while left and width are doubles. sourceToken and the two template paths have no annotations, so
 * Gson maps them by field name. They are skipped only if Gson is configured to exclude fields
 * without Expose.
 */
package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HighlightedArea implements Serializable {
    @SerializedName("height")
    @Expose
    public float mHeight = 0;
    @SerializedName("left")
    @Expose
    public double mLeft = 0;
    @SerializedName("top")
    @Expose
    public float mTop = 0;
    @SerializedName("width")
    @Expose
    public double mWidth = 0;
    @SerializedName("windowHeight")
    @Expose
    public float mWindowHeight = 0;
    @SerializedName("windowWidth")
    @Expose
    public float mWindowWidth = 0;
    public String sourceToken;

    public String templatePath;
    public String templatePathWithPadding;
}
