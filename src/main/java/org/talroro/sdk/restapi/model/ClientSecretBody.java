/*
 * Request body carrying the app client id, serialized by Gson under the key "app_client_id".
 */
package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientSecretBody {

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
