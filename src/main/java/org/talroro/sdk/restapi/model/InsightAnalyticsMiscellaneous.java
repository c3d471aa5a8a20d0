/*
 * Gson model of an analytics event payload. It records the user (unique id and new-user flag), the
 * guide and play instance, start and end times, search keyword and result counts, source and
 * trigger, type and url, and a list of step details. Every field is a boxed or reference type, so
 * any key missing from the JSON leaves null. Callers must check before unboxing or iterating.
 * Getters and setters only read and write the fields, with no validation or copying.
 */
package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InsightAnalyticsMiscellaneous {

    @SerializedName("display_name")
    @Expose
    private String displayName;
    /**
     * Boxed Long. Subtracting eventStartTime from it unboxes both values and throws
     * NullPointerException if either is null.
     */
    @SerializedName("event_end_time")
    @Expose
    private Long eventEndTime;
    @SerializedName("event_start_time")
    @Expose
    private Long eventStartTime;
    /**
     * guide_complete and guide_open are Integers, not booleans, so the JSON carries them as
     * numbers.
     */
    @SerializedName("guide_complete")
    @Expose
    private Integer guideComplete;
    @SerializedName("guide_id")
    @Expose
    private String guideId;
    @SerializedName("guide_open")
    @Expose
    private Integer guideOpen;
    /**
     * The accessors are getIsNewUser and setIsNewUser. Gson binds through the field and the
     * "is_new_user" key, so accessor names do not affect parsing.
     */
    @SerializedName("is_new_user")
    @Expose
    private Boolean isNewUser;
    @SerializedName("play_instance_id")
    @Expose
    private String playInstanceId;
    /**
     * A count of results, boxed, so it is null when absent rather than 0.
     */
    @SerializedName("results_returned")
    @Expose
    private Integer resultsReturned;
    @SerializedName("search_keyword")
    @Expose
    private String searchKeyword;
    @SerializedName("search_result_clicked")
    @Expose
    private Boolean searchResultClicked;
    @SerializedName("source")
    @Expose
    private String source;
    /**
     * The field name differs from both its key "steps_details" and its accessor names; only the
     * SerializedName string matters to Gson. It starts null, so a reply without the key yields
     * null, not an empty list.
     */
    @SerializedName("steps_details")
    @Expose
    private List<InsightAnalyticsStepsDetail> insightAnalyticsStepsDetails = null;
    @SerializedName("trigger_source")
    @Expose
    private String triggerSource;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("unique_user_id")
    @Expose
    private String uniqueUserId;
    @SerializedName("url")
    @Expose
    private String url;

    public String getDisplayName() {
        return displayName;
    }

    public Long getEventEndTime() {
        return eventEndTime;
    }

    public Long getEventStartTime() {
        return eventStartTime;
    }

    public Integer getGuideComplete() {
        return guideComplete;
    }

    public String getGuideId() {
        return guideId;
    }

    public Integer getGuideOpen() {
        return guideOpen;
    }

    /**
     * Returns the boxed value; testing it directly in an if statement unboxes it and throws when
     * it is null.
     */
    public Boolean getIsNewUser() {
        return isNewUser;
    }

    public String getPlayInstanceId() {
        return playInstanceId;
    }

    public Integer getResultsReturned() {
        return resultsReturned;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public Boolean getSearchResultClicked() {
        return searchResultClicked;
    }

    public String getSource() {
        return source;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<InsightAnalyticsStepsDetail> getStepsDetails() {
        return insightAnalyticsStepsDetails;
    }

    public String getTriggerSource() {
        return triggerSource;
    }

    public String getType() {
        return type;
    }

    public String getUniqueUserId() {
        return uniqueUserId;
    }

    public String getUrl() {
        return url;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEventEndTime(Long eventEndTime) {
        this.eventEndTime = eventEndTime;
    }

    public void setEventStartTime(Long eventStartTime) {
        this.eventStartTime = eventStartTime;
    }

    public void setGuideComplete(Integer guideComplete) {
        this.guideComplete = guideComplete;
    }

    public void setGuideId(String guideId) {
        this.guideId = guideId;
    }

    public void setGuideOpen(Integer guideOpen) {
        this.guideOpen = guideOpen;
    }

    public void setIsNewUser(Boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    public void setPlayInstanceId(String playInstanceId) {
        this.playInstanceId = playInstanceId;
    }

    public void setResultsReturned(Integer resultsReturned) {
        this.resultsReturned = resultsReturned;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public void setSearchResultClicked(Boolean searchResultClicked) {
        this.searchResultClicked = searchResultClicked;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Keeps the caller's list by reference; later changes to that list show up here.
     */
    public void setStepsDetails(List<InsightAnalyticsStepsDetail> insightAnalyticsStepsDetails) {
        this.insightAnalyticsStepsDetails = insightAnalyticsStepsDetails;
    }

    public void setTriggerSource(String triggerSource) {
        this.triggerSource = triggerSource;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUniqueUserId(String uniqueUserId) {
        this.uniqueUserId = uniqueUserId;
    }

    public void setUrl(String url) {
        this.url = url;
    }


}
