/*
 * Data part of a register-client reply, holding the app_client_id value;
 * InsightAnalyticsPushClientBody uses the same JSON key for its client id.
 */
package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterClientApiData {

    @SerializedName("app_client_id")
    @Expose
    private String appClientId;

    public String getAppClientId() {
        return appClientId;
    }

    public void setAppClientId(String appClientId) {
        this.appClientId = appClientId;
    }
}
