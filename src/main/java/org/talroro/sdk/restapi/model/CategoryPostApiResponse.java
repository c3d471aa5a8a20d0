/*
 * Gson model of a reply holding CategoryDetailIData, the server processing time, a status code, an
 * error flag and messages.
 */
package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.SerializedName;

public class CategoryPostApiResponse {
    @SerializedName("data")
    public CategoryDetailIData data;

    @SerializedName("process_time")
    public double processTime;

    @SerializedName("code")
    public int code;

    @SerializedName("error")
    public boolean error;

    @SerializedName("message")
    public String [] message;

}
