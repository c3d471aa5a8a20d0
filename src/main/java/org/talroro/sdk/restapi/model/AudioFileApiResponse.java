/*
 * Gson model of an API reply: status code, error flag, message array and AudioFileData payload.
 */
package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.SerializedName;

public class AudioFileApiResponse {
    @SerializedName("code")
    public int code;
    @SerializedName("error")
    public boolean error;
    @SerializedName("message")
    public String [] message=null;
    @SerializedName("data")
    public AudioFileData data;

}
