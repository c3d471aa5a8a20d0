/*
 * Carries a color as four Double channels, red, green, blue and alpha, each mapped by Gson to a
 * JSON key of the same name; the class only stores and returns them, with no range check or
 * conversion.
 */
package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InstructionBackgroundColor {

    /**
     * Boxed Double, so a channel absent from the JSON stays null rather than 0.0.
     */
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

    public void setAlpha(Double alpha) {
        this.alpha = alpha;
    }

    public void setBlue(Double blue) {
        this.blue = blue;
    }

    public void setGreen(Double green) {
        this.green = green;
    }

    public void setRed(Double red) {
        this.red = red;
    }

}
