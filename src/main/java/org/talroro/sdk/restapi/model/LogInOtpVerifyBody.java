/*
 * Request body pairing a login token with a one-time code, serialized by Gson under the keys token
 * and code.
 */
package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LogInOtpVerifyBody {
    @SerializedName("token")
    @Expose
    public String token;
    @SerializedName("code")
    @Expose
    public String code;
}
