/*
 * Token reply; code and error are annotated, message and data aren't.
 */
package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenApiResponse {

    @SerializedName("code")
    @Expose
    public int code;
    public String[] message;

    @SerializedName("error")
    @Expose
    public boolean error;
    public TokenApiData data;

}
