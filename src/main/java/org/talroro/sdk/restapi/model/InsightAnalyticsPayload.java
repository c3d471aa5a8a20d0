/*
 * Holds one analytics event as a Gson-mapped record. Each field carries @SerializedName with a
 * snake_case JSON key and @Expose, so it is read and written under that key even when the Gson
 * instance is built to skip fields lacking @Expose. There is no logic: every getter returns the
 * field as stored and every setter overwrites it without checks, so any field may be null.
 */
package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InsightAnalyticsPayload {

    @SerializedName("app_code")
    @Expose
    private String appCode;
    @SerializedName("client_code")
    @Expose
    private String clientCode;
    @SerializedName("entity_code")
    @Expose
    private String entityCode;
    /**
     * Time is kept as a String and passed through unparsed, so its format is whatever the caller
     * sets or the JSON holds.
     */
    @SerializedName("event_time")
    @Expose
    private String eventTime;
    @SerializedName("event_type")
    @Expose
    private String eventType;
    /**
     * Nested object under the key miscellaneous; its accessor pair is getMiscellaneous and
     * setMiscellaneous, not named after the field.
     */
    @SerializedName("miscellaneous")
    @Expose
    private InsightAnalyticsMiscellaneous insightAnalyticsMiscellaneous;
    @SerializedName("org_id")
    @Expose
    private String orgId;
    @SerializedName("role_id")
    @Expose
    private String roleId;
    /**
     * Nested ScreenSize object, serialized as its own JSON object inside this one rather than as
     * flat fields.
     */
    @SerializedName("screen_size")
    @Expose
    private ScreenSize screenSize;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("user_agent")
    @Expose
    private String userAgent;
    @SerializedName("user_id")
    @Expose
    private String userId;

    public String getAppCode() {
        return appCode;
    }

    public String getClientCode() {
        return clientCode;
    }

    public String getEntityCode() {
        return entityCode;
    }

    public String getEventTime() {
        return eventTime;
    }

    public String getEventType() {
        return eventType;
    }

    /**
     * Returns the stored reference, so changes made through it show up in this payload.
     */
    public InsightAnalyticsMiscellaneous getMiscellaneous() {
        return insightAnalyticsMiscellaneous;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getRoleId() {
        return roleId;
    }

    public ScreenSize getScreenSize() {
        return screenSize;
    }

    public String getUrl() {
        return url;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public void setEntityCode(String entityCode) {
        this.entityCode = entityCode;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setMiscellaneous(InsightAnalyticsMiscellaneous insightAnalyticsMiscellaneous) {
        this.insightAnalyticsMiscellaneous = insightAnalyticsMiscellaneous;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setScreenSize(ScreenSize screenSize) {
        this.screenSize = screenSize;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
