/*
 * Mirrors one entry of a step's shape_list under the same JSON keys as ShapeHolder, but with
 * private boxed fields behind getters and setters. Every number is a Double and isSelectedShape a
 * Boolean, so any key missing from the JSON leaves null rather than 0 or false. Unlike
 * ShapeHolder, it exposes instruction_text, isSelectedShape and cta. Its two instruction colours
 * use InstructionBackgroundColor and InstructionTextColor in place of StrokeColor. StepSetting
 * holds a list of these.
 */
package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShapeList {

  @Expose
  @SerializedName("shape_type")
  private String shapeType;
  /**
   * start_y and start_x are stored as startY and startX, which ShapeHolder calls top and left.
   */
  @Expose
  @SerializedName("start_y")
  private Double startY;
  @Expose
  @SerializedName("start_x")
  private Double startX;
  @Expose
  @SerializedName("bottom")
  private Double bottom;
  @Expose
  @SerializedName("right")
  private Double right;
  @Expose
  @SerializedName("instruction_text_alignment")
  private String instructionTextAlignment;
  @Expose
  @SerializedName("instruction_text")
  private String instructionText;
  @Expose
  @SerializedName("instruction_background_color")
  private InstructionBackgroundColor instructionBackgroundColor;
  @Expose
  @SerializedName("instruction_text_color")
  private InstructionTextColor instructionTextColor;
  @Expose
  @SerializedName("instruction_font")
  private String instructionFont;
  @Expose
  @SerializedName("stroke_type")
  private String strokeType;
  @Expose
  @SerializedName("stroke_color")
  private StrokeColor strokeColor;
  /**
   * Exposed here, though ShapeHolder leaves its own field of this name unexposed.
   */
  @Expose
  @SerializedName("isSelectedShape")
  private Boolean isSelectedShape;
  @Expose
  @SerializedName("cta")
  private String cta;
  @Expose
  @SerializedName("tooltipHeight")
  private Double tooltipHeight;
  @Expose
  @SerializedName("angle")
  private Double angle;
  /**
   * Taken from JSON as given, with no link to the edge values.
   */
  @Expose
  @SerializedName("height")
  private Double height;
  @Expose
  @SerializedName("width")
  private Double width;

  /**
   * Returns null when the JSON held no angle; unboxing that into a double throws
   * NullPointerException.
   */
  public Double getAngle() {
    return angle;
  }

  public void setAngle(Double angle) {
    this.angle = angle;
  }

  public Double getBottom() {
    return bottom;
  }

  public void setBottom(Double bottom) {
    this.bottom = bottom;
  }

  public String getCta() {
    return cta;
  }

  public void setCta(String cta) {
    this.cta = cta;
  }

  public Double getHeight() {
    return height;
  }

  public void setHeight(Double height) {
    this.height = height;
  }

  public InstructionBackgroundColor getInstructionBackgroundColor() {
    return instructionBackgroundColor;
  }

  public void setInstructionBackgroundColor(
    InstructionBackgroundColor instructionBackgroundColor) {
    this.instructionBackgroundColor = instructionBackgroundColor;
  }

  public String getInstructionFont() {
    return instructionFont;
  }

  public void setInstructionFont(String instructionFont) {
    this.instructionFont = instructionFont;
  }

  public String getInstructionText() {
    return instructionText;
  }

  public void setInstructionText(String instructionText) {
    this.instructionText = instructionText;
  }

  public String getInstructionTextAlignment() {
    return instructionTextAlignment;
  }

  public void setInstructionTextAlignment(String instructionTextAlignment) {
    this.instructionTextAlignment = instructionTextAlignment;
  }

  public InstructionTextColor getInstructionTextColor() {
    return instructionTextColor;
  }

  public void setInstructionTextColor(
    InstructionTextColor instructionTextColor) {
    this.instructionTextColor = instructionTextColor;
  }

  /**
   * May return null, so unboxing it in a condition throws NullPointerException when the key was
   * absent.
   */
  public Boolean getIsSelectedShape() {
    return isSelectedShape;
  }

  public void setIsSelectedShape(Boolean isSelectedShape) {
    this.isSelectedShape = isSelectedShape;
  }

  public Double getRight() {
    return right;
  }

  public void setRight(Double right) {
    this.right = right;
  }

  public String getShapeType() {
    return shapeType;
  }

  public void setShapeType(String shapeType) {
    this.shapeType = shapeType;
  }

  /**
   * Null when start_x was missing from the JSON.
   */
  public Double getStartX() {
    return startX;
  }

  public void setStartX(Double startX) {
    this.startX = startX;
  }

  public Double getStartY() {
    return startY;
  }

  public void setStartY(Double startY) {
    this.startY = startY;
  }

  public StrokeColor getStrokeColor() {
    return strokeColor;
  }

  public void setStrokeColor(StrokeColor strokeColor) {
    this.strokeColor = strokeColor;
  }

  public String getStrokeType() {
    return strokeType;
  }

  public void setStrokeType(String strokeType) {
    this.strokeType = strokeType;
  }

  public Double getTooltipHeight() {
    return tooltipHeight;
  }

  public void setTooltipHeight(Double tooltipHeight) {
    this.tooltipHeight = tooltipHeight;
  }

  public Double getWidth() {
    return width;
  }

  public void setWidth(Double width) {
    this.width = width;
  }

}
