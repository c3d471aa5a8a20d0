/*
 * Request body carrying a token and an email, serialized by Gson under the keys token and email.
 */
package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LogInResendOtpVerifyBody {
    @SerializedName("token")
    @Expose
    public String token;
    @SerializedName("email")
    @Expose
    public String email;

}
