/*
 * Holds one drawn shape of a step: its type, edges, instruction text styling, stroke, tooltip
 * placement, angle and size, plus the string constants those fields take. Gson maps the exposed
 * fields to the JSON keys in their annotations. isSelectedShape, cta and instruction_text carry no
 * @Expose, so a Gson instance that only handles exposed fields skips them. getStrokeWidth turns a
 * stroke type into a width, and getHeight and getWidth work the extent out from the edges rather
 * than from the stored height and width.
 */
package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShapeHolder implements Serializable {

  /**
   * Values for shapType.
   */
  public static final String RECTANGLE = "rectangle";

  public static final String CIRCLE = "circle";

  public static final String ROUNDED_RECTANGLE = "rounded_rectangle";

  /**
   * Values for tooltipType, each naming a side and a point along it.
   */
  public static final String TOOLTIP_TOP = "top_center";

  public static final String TOOLTIP_BOTTOM = "bottom_center";

  public static final String TOOLTIP_LEFT = "left_center";

  public static final String TOOLTIP_RIGHT = "right_center";

  public static final String TOOLTIP_BOTTOM_RIGHT = "bottom_right";

  public static final String TOOLTIP_BOTTOM_LEFT = "bottom_left";

  public static final String TOOLTIP_TOP_RIGHT = "top_right";

  public static final String TOOLTIP_TOP_LEFT = "top_left";

  public static final String TOOLTIP_LEFT_BOTTOM = "left_bottom";

  public static final String TOOLTIP_LEFT_TOP = "left_top";

  public static final String TOOLTIP_RIGHT_BOTTOM = "right_bottom";

  public static final String TOOLTIP_RIGHT_TOP = "right_top";

  /**
   * Values for stroke_type, and the only inputs getStrokeWidth matches.
   */
  public static final String STROKE__NORMAL = "normal";

  public static final String STROKE__LARGE = "large";

  public static final String STROKE__SMALL = "small";

  public static final String STROKE__HUGE = "huge";

  /**
   * Values for instructionTextAlignment.
   */
  public static final String TEXT_ALIGNMENT_CENTER = "center";

  public static final String TEXT_ALIGNMENT_LEFT = "left";

  public static final String TEXT_ALIGNMENT_RIGHT = "right";

  /**
   * Values for instructionFont, written as font names.
   */
  public static final String TEXT_STYLE_1 = "AvenirLTStd-Black";

  public static final String TEXT_STYLE_2 = "AveriaSerifLibre-Regular";

  public static final String TEXT_STYLE_3 = "barbaro";

  public static final String TEXT_STYLE_4 = "OpenSans-Regular";

  public static final String TEXT_STYLE_5 = "Roboto-Black";

  public static final String TEXT_STYLE_6 = "AvenirLTStd-Roman";

  // ctas

  public static final String CTA_SINGLE_TAP = "single_tap";

  /**
   * Values for cta.
   */
  public static final String CTA_DOUBLE_TAP = "double_tap";

  public static final String CTA_LEFT_SWIPE = "left_swipe";

  public static final String CTA_RIGHT_SWIPE = "right_swipe";

  public static final String CTA_DOWN_SWIPE = "down_swipe";

  public static final String CTA_UP_SWIPE = "up_swipe";

  public static final String CTA_NONE = "none";

  public static final String BLUR_EFFECT = "blur_effect";

  public static final String ADAPTER_TYPE_ACTION = "action";

  public static final String ADAPTER_TYPE_STROKE = "stroke";
  public boolean isSelectedShape = false;
  @Expose
  @SerializedName("shape_type")
  public String shapType;
  /**
   * The JSON start_y is stored as the top edge and start_x as the left edge.
   */
  @Expose
  @SerializedName("start_y")
  public float top = 0;
  @Expose
  @SerializedName("start_x")
  public float left = 0;
  @Expose
  @SerializedName("bottom")
  public float bottom = 0;
  @Expose
  @SerializedName("right")
  public float right = 0;
  @Expose
  @SerializedName("instruction_text_alignment")
  public String instructionTextAlignment = TEXT_ALIGNMENT_CENTER;
  @Expose
  @SerializedName("instruction_background_color")
  public StrokeColor instructionBackgroundColor;
  @Expose
  @SerializedName("instruction_text_color")
  public StrokeColor instructionTextColor;
  @Expose
  @SerializedName("instruction_font")
  public String instructionFont = TEXT_STYLE_1;
  @Expose
  @SerializedName("stroke_color")
  public StrokeColor strokeColor;
  @Expose
  @SerializedName("stroke_type")
  public String stroke_type = STROKE__NORMAL;
  @Expose
  @SerializedName("tooltipType")
  public String tooltipType;
  @Expose
  @SerializedName("tooltipHeight")
  public float tooltipHeight = 0;
  @Expose
  @SerializedName("angle")
  public float angle = 0;
  /**
   * Read from JSON as given and not kept in step with the edges; getHeight and getWidth ignore it.
   */
  @Expose
  @SerializedName("height")
  public float height;
  @Expose
  @SerializedName("width")
  public float width;

  public String cta = CTA_NONE;
  /**
   * Not exposed, so instruction text is not part of this class's exposed JSON.
   */
  public String instruction_text = "";

  /**
   * Maps normal to 8, small to 4, large to 12 and huge to 16, and any other string to 8, so
   * "large" gives 12. A null argument throws NullPointerException, because a Java switch on a null
   * string does.
   */
  public static int getStrokeWidth(String strokeType) {
    switch(strokeType) {
      case STROKE__NORMAL:
        return 8;

      case STROKE__LARGE:
        return 12;

      case STROKE__SMALL:
        return 4;

      case STROKE__HUGE:
        return 16;
    }
    return 8;
  }

  /**
   * Extent between the edges: top 10 and bottom 50 give 40. The result is negative when bottom is
   * above top.
   */
  public float getHeight() {
    return bottom - top;
  }

  public float getWidth() {
    return right - left;
  }

}
