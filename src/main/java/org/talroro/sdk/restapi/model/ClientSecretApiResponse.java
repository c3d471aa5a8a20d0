/*
 * Gson envelope for a client-secret reply: the ClientSecretApiData payload plus error details and
 * a status string.
 */
package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientSecretApiResponse {

    @SerializedName("data")
    @Expose
    private ClientSecretApiData data;
    @SerializedName("error")
    @Expose
    private Object error;
    @SerializedName("errorCode")
    @Expose
    private Integer errorCode;
    @SerializedName("status")
    @Expose
    private String status;

    public ClientSecretApiData getData() {
        return data;
    }

    public Object getError() {
        return error;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getStatus() {
        return status;
    }

    public void setData(ClientSecretApiData data) {
        this.data = data;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
