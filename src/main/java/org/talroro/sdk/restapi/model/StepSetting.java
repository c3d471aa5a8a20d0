/*
 * Reads a step's settings through getters and setters: the shape list as ShapeList entries, title,
 * title colour, opacity, canvas and device sizes, patch image URLs and device model, under the
 * same keys as ShapeHolderDTO. Its numbers and opacity are boxed and have no defaults, so a
 * missing key leaves null. The one exception is highlightedArea, a public field that starts as an
 * empty list.
 */
package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StepSetting {

    /**
     * Null, not empty, until JSON or setShapeList fills it, so callers must check before
     * iterating.
     */
    @SerializedName("shape_list")
    @Expose
    private List<ShapeList> shapeList = null;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("title_text_color")
    @Expose
    private TitleTextColor titleTextColor;
    /**
     * Integer here, while ShapeHolderDTO uses an int with a default of 0.
     */
    @SerializedName("opacity")
    @Expose
    private Integer opacity;
    @SerializedName("title_position")
    @Expose
    private String titlePosition;
    @SerializedName("canvas_width")
    @Expose
    private Double canvasWidth;
    @SerializedName("canvas_height")
    @Expose
    private Double canvasHeight;
    /**
     * Null when absent, whereas ShapeHolderDTO starts the same key at 1.
     */
    @SerializedName("device_scale_factor")
    @Expose
    private Double deviceScaleFactor;
    @SerializedName("device_height")
    @Expose
    private Double deviceHeight;
    @SerializedName("device_width")
    @Expose
    private Double deviceWidth;
    @SerializedName("patch_image_padded_url")
    @Expose
    private String patchImagePaddedUrl;
    @SerializedName("patch_image_url")
    @Expose
    private String patchImageUrl;
    @SerializedName("device_model")
    @Expose
    private String deviceModel;

  /**
   * Public and initialised, and the only field here with no getter or setter.
   */
  @Expose
  @SerializedName("highlightedArea")
  public List<HighlightedArea> highlightedArea = new ArrayList<>();

    public Double getCanvasHeight() {
        return canvasHeight;
    }

    public void setCanvasHeight(Double canvasHeight) {
        this.canvasHeight = canvasHeight;
    }

    public Double getCanvasWidth() {
        return canvasWidth;
    }

    public void setCanvasWidth(Double canvasWidth) {
        this.canvasWidth = canvasWidth;
    }

    public Double getDeviceHeight() {
        return deviceHeight;
    }

    public void setDeviceHeight(Double deviceHeight) {
        this.deviceHeight = deviceHeight;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public Double getDeviceScaleFactor() {
        return deviceScaleFactor;
    }

    public void setDeviceScaleFactor(Double deviceScaleFactor) {
        this.deviceScaleFactor = deviceScaleFactor;
    }

    public Double getDeviceWidth() {
        return deviceWidth;
    }

    public void setDeviceWidth(Double deviceWidth) {
        this.deviceWidth = deviceWidth;
    }

    public Integer getOpacity() {
        return opacity;
    }

    public void setOpacity(Integer opacity) {
        this.opacity = opacity;
    }

    public String getPatchImagePaddedUrl() {
        return patchImagePaddedUrl;
    }

    public void setPatchImagePaddedUrl(String patchImagePaddedUrl) {
        this.patchImagePaddedUrl = patchImagePaddedUrl;
    }

    public String getPatchImageUrl() {
        return patchImageUrl;
    }

    public void setPatchImageUrl(String patchImageUrl) {
        this.patchImageUrl = patchImageUrl;
    }

    public List<ShapeList> getShapeList() {
        return shapeList;
    }

    public void setShapeList(List<ShapeList> shapeList) {
        this.shapeList = shapeList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitlePosition() {
        return titlePosition;
    }

    public void setTitlePosition(String titlePosition) {
        this.titlePosition = titlePosition;
    }

    public TitleTextColor getTitleTextColor() {
        return titleTextColor;
    }

    public void setTitleTextColor(TitleTextColor titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

}
