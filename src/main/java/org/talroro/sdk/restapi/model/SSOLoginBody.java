package org.talroro.sdk.restapi.model;

import com.google.gson.annotations.SerializedName;

/**
 * SSO login request; the platform token travels in a header set by ApiManager.
 */
public class SSOLoginBody {
    @SerializedName("team_url")
    public String team_url;
}
