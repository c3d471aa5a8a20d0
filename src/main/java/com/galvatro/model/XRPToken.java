/*
 * Gson wrapper for a single string read from the xrp_token key.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class XRPToken {
    @SerializedName("xrp_token")
    public String xrpToken;
}
