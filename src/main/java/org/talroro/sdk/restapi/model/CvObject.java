/*
 * Serializable Gson model of a detection reply: status code, error flag, message, processing time
 * and a list of Detected results under "output".
 */
package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CvObject implements Serializable {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("error")
    @Expose
    private Boolean error;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("output")
    @Expose
    private List<Detected> output;
    /**
     * No accessor exposes this field. Gson fills it by reflection, and as a primitive it stays 0.0
     * when the key is missing.
     */
    @Expose
    @SerializedName("process_time")
    private double process_time;


    public Integer getCode() {
        return code;
    }

    public Boolean getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public List<Detected> getOutput() {
        return output;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setError(Boolean error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOutput(List<Detected> output) {
        this.output = output;
    }


}
