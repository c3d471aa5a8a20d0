/*
 * Gson-mapped reply to a register-client call, built like PushClientApiResponse but with
 * RegisterClientApiData as its data object; the accessors only store and return.
 */
package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterClientApiResponse {

    @SerializedName("data")
    @Expose
    private RegisterClientApiData data;
    @SerializedName("error")
    @Expose
    private Object error;
    /**
     * Boxed Integer, so it stays null when the reply has no errorCode key rather than reading as
     * 0.
     */
    @SerializedName("errorCode")
    @Expose
    private Integer errorCode;
    @SerializedName("status")
    @Expose
    private String status;

    public RegisterClientApiData getData() {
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

    public void setData(RegisterClientApiData data) {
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
