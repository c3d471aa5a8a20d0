/*
 * Gson model holding the secret returned under "app_client_secret".
 */
package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientSecretApiData {

    @SerializedName("app_client_secret")
    @Expose
    private String appClientSecret;

    /**
     * Returns null when the key was absent from the JSON.
     */
    public String getAppClientSecret() {
        return appClientSecret;
    }

    public void setAppClientSecret(String appClientSecret) {
        this.appClientSecret = appClientSecret;
    }

}
