/*
 * Holds red, green, blue and alpha as floats, defaulting to 255 each, and converts to and from a
 * packed Android colour int.
 */
package org.talroro.sdk.restapi.model;

import android.graphics.Color;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StrokeColor implements Serializable {
  /* Red value */
  @Expose
  @SerializedName("red")
  public float red = 255;

  /* Green value */
  @Expose
  @SerializedName("green")
  public float green = 255;

  /* Blue value */
  @Expose
  @SerializedName("blue")
  public float blue = 255;
  /* Alpha value */
  @Expose
  @SerializedName("alpha")
  public float alpha = 255;

  /**
   * Always uses alpha 255 and ignores the alpha field, and truncates each float: red 12.9 becomes
   * 12.
   */
  public int getColor() {
    return Color.argb(255, (int)red, (int)green,
      (int)blue);
  }

  /**
   * Unpacks all four channels, alpha included, though getColor does not read alpha back.
   */
  public void setColor(int color) {
    this.red = Color.red(color);
    this.green = Color.green(color);
    this.blue = Color.blue(color);
    this.alpha = Color.alpha(color);
  }

}
