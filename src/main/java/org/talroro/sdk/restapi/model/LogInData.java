/*
 * Login result holding a token and a user; user lacks @Expose, so a Gson instance set to require
 * it skips user.
 */
package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LogInData {
    @SerializedName("token")
    @Expose
    public String token;
    public User user;
}
