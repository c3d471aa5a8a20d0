/*
 * Records one step's event for a tour run: step id, index and title, start and end times, page URL
 * and error type. The constructor fills everything but pageUrl and errorType. Those stay null
 * until their setters are called, so a Gson instance that leaves out nulls omits them from the
 * JSON. The fields are boxed, so a value read back from JSON may be null when a key is missing.
 */
package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StepsDetailData {

  @Expose
  @SerializedName("step_id")
  private String stepId;
  @Expose
  @SerializedName("page_url")
  private String pageUrl;
  @Expose
  @SerializedName("event_start_time")
  private Long eventStartTime;
  @Expose
  @SerializedName("event_end_time")
  private Long eventEndTime;
  /**
   * Not set by the constructor, so it is null until setErrorType runs.
   */
  @Expose
  @SerializedName("error_type")
  private String errorType;
  @Expose
  @SerializedName("step_index")
  private Integer stepIndex;
  @Expose
  @SerializedName("step_title")
  private String stepTitle;

  /**
   * The end time comes before the start time in the argument list, so callers must pass them in
   * that order. Each primitive is autoboxed into its field.
   */
  public StepsDetailData(long eventEndTime, long eventStartTime,
    int stepIndex, String stepId, String stepTitle) {
    this.eventEndTime = eventEndTime;
    this.eventStartTime = eventStartTime;
    this.stepId = stepId;
    this.stepIndex = stepIndex;
    this.stepTitle = stepTitle;
  }

  public String getErrorType() {
    return errorType;
  }

  public void setErrorType(String errorType) {
    this.errorType = errorType;
  }

  public Long getEventEndTime() {
    return eventEndTime;
  }

  public void setEventEndTime(Long eventEndTime) {
    this.eventEndTime = eventEndTime;
  }

  public Long getEventStartTime() {
    return eventStartTime;
  }

  public void setEventStartTime(Long eventStartTime) {
    this.eventStartTime = eventStartTime;
  }

  public String getPageUrl() {
    return pageUrl;
  }

  public void setPageUrl(String pageUrl) {
    this.pageUrl = pageUrl;
  }

  public String getStepId() {
    return stepId;
  }

  public void setStepId(String stepId) {
    this.stepId = stepId;
  }

  public Integer getStepIndex() {
    return stepIndex;
  }

  public void setStepIndex(Integer stepIndex) {
    this.stepIndex = stepIndex;
  }

  public String getStepTitle() {
    return stepTitle;
  }

  public void setStepTitle(String stepTitle) {
    this.stepTitle = stepTitle;
  }
}
