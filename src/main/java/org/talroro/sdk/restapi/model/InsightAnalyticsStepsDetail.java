/*
 * Describes one step of a tracked flow, with its index, id, title, page URL, error type and start
 * and end times, for Gson to map to and from snake_case JSON keys.
 */
package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InsightAnalyticsStepsDetail {

    /**
     * No-argument constructor for building the object empty and filling it through setters.
     */
    public InsightAnalyticsStepsDetail() {
    }

    @SerializedName("error_type")
    @Expose
    private String errorType;
    /**
     * Times are boxed Longs, so they stay null until set, unlike the primitive longs the
     * five-argument constructor takes.
     */
    @SerializedName("event_end_time")
    @Expose
    private Long eventEndTime;
    @SerializedName("event_start_time")
    @Expose
    private Long eventStartTime;
    @SerializedName("page_url")
    @Expose
    private String pageUrl;
    @SerializedName("step_id")
    @Expose
    private String stepId;
    @SerializedName("step_index")
    @Expose
    private Integer stepIndex;
    @SerializedName("step_title")
    @Expose
    private String stepTitle;

    public String getErrorType() {
        return errorType;
    }

    public Long getEventEndTime() {
        return eventEndTime;
    }

    public Long getEventStartTime() {
        return eventStartTime;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getStepId() {
        return stepId;
    }

    public Integer getStepIndex() {
        return stepIndex;
    }

    public String getStepTitle() {
        return stepTitle;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public void setEventEndTime(Long eventEndTime) {
        this.eventEndTime = eventEndTime;
    }

    public void setEventStartTime(Long eventStartTime) {
        this.eventStartTime = eventStartTime;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setStepId(String stepId) {
        this.stepId = stepId;
    }

    public void setStepIndex(Integer stepIndex) {
        this.stepIndex = stepIndex;
    }

    public void setStepTitle(String stepTitle) {
        this.stepTitle = stepTitle;
    }


    /**
     * Autoboxes index to Integer and both times to Long, so stepIndex, eventStartTime and
     * eventEndTime are never null afterward, while errorType and pageUrl stay null. For example,
     * (2, "s1", "Intro", 1000L, 1500L) gives stepIndex 2, eventStartTime 1000 and eventEndTime
     * 1500.
     */
    public InsightAnalyticsStepsDetail(int index, String stepId, String stepTitle, long startTime, long endTime){
        this.eventEndTime = endTime;
        this.eventStartTime = startTime;
        this.stepId = stepId;
        this.stepIndex = index;
        this.stepTitle = stepTitle;
    }

}
