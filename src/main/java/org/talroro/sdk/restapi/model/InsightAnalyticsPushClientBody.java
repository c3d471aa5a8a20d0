/*
 * Request body that groups a batch of analytics payloads with a client id, an event chain id and a
 * signature, mapped to JSON by Gson through the snake_case key on each field.
 */
package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InsightAnalyticsPushClientBody {

    @SerializedName("app_client_id")
    @Expose
    private String appClientId;
    @SerializedName("event_chain_id")
    @Expose
    private String eventChainId;
    @SerializedName("signature")
    @Expose
    private String signature;
    /**
     * Serialized under the key payload and starts as null. The getter and setter pass the list
     * reference straight through, so later edits to the caller's list change this body.
     */
    @SerializedName("payload")
    @Expose
    private List<InsightAnalyticsPayload> insightAnalyticsPayload = null;

    public String getAppClientId() {
        return appClientId;
    }

    public String getEventChainId() {
        return eventChainId;
    }

    public List<InsightAnalyticsPayload> getPayload() {
        return insightAnalyticsPayload;
    }

    public String getSignature() {
        return signature;
    }

    public void setAppClientId(String appClientId) {
        this.appClientId = appClientId;
    }

    public void setEventChainId(String eventChainId) {
        this.eventChainId = eventChainId;
    }

    public void setPayload(List<InsightAnalyticsPayload> insightAnalyticsPayload) {
        this.insightAnalyticsPayload = insightAnalyticsPayload;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
