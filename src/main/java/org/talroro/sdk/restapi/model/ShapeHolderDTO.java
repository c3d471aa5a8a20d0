/*
 * Groups the shapes of one step with its title, title colour and position, opacity, canvas and
 * device sizes, patch image URLs, device model and highlighted areas, under the same JSON keys
 * that StepSetting uses. Its fields have defaults, so a missing key leaves a value in place rather
 * than null.
 */
package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShapeHolderDTO implements Serializable {

  /**
   * Starts empty, so callers can add shapes without a null check.
   */
  @Expose
  @SerializedName("shape_list")
  public List <ShapeHolder> shapeHolders = new ArrayList<ShapeHolder>();

  @Expose
  @SerializedName("title")
  public String title ;

  @Expose
  @SerializedName("title_text_color")
  public StrokeColor titleTextColor = new StrokeColor();

  @Expose
  @SerializedName("opacity")
  public int opacity = 0;

  @Expose
  @SerializedName("title_position")
  public String titlePosition = "top";

  @Expose
  @SerializedName("canvas_width")
  public float canvas_width = 0;
  @Expose
  @SerializedName("canvas_height")
  public float canvas_height = 0;

  /**
   * Defaults to 1, while the other sizes default to 0.
   */
  @Expose
  @SerializedName("device_scale_factor")
  public float device_scale_factor = 1;
  @Expose
  @SerializedName("device_height")
  public float device_height = 0;
  @Expose
  @SerializedName("device_width")
  public float device_width = 0;

  @Expose
  @SerializedName("patch_image_padded_url")
  public String patch_image_padded_url ;
  @Expose
  @SerializedName("patch_image_url")
  public String patch_image_url;

  @Expose
  @SerializedName("device_model")
  public String device_model ;


  /**
   * Starts empty, with the same key as StepSetting.highlightedArea.
   */
  @Expose
  @SerializedName("highlightedArea")
  public List<HighlightedArea> highlightedArea = new ArrayList<>();
}
