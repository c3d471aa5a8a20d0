package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Colour of a step title, stored as separate red, green, blue and alpha components, each nullable.
 * Same shape as InstructionTextColor but a distinct type.
 */
public class TitleTextColor {

    @SerializedName("alpha")
    @Expose
    private Double alpha;
    @SerializedName("blue")
    @Expose
    private Double blue;
    @SerializedName("green")
    @Expose
    private Double green;
    @SerializedName("red")
    @Expose
    private Double red;

    public Double getAlpha() {
        return alpha;
    }

    public Double getBlue() {
        return blue;
    }

    public Double getGreen() {
        return green;
    }

    public Double getRed() {
        return red;
    }
}
