/*
 * Gson-mapped reply to a push call, with a data object, an error, an error code and a status
 * string under matching JSON keys; the accessors only store and return them.
 */
package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PushClientApiResponse {

    @SerializedName("data")
    @Expose
    private PushClientApiData data;
    /**
     * Typed Object, so Gson maps any JSON error value by its shape, for example an object to a map
     * and a number to a Double.
     */
    @SerializedName("error")
    @Expose
    private Object error;
    @SerializedName("errorCode")
    @Expose
    private Integer errorCode;
    @SerializedName("status")
    @Expose
    private String status;

    public PushClientApiData getData() {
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

    public void setData(PushClientApiData data) {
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
