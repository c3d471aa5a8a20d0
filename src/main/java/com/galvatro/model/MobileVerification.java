/*
 * Phone verification request that holds the service type, the number, a session id and the entered
 * code.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class MobileVerification {

    @SerializedName("service_type")
    public String serviceType;

    @SerializedName("mobile_number")
    public String mobileNumber;

    @SerializedName("session_id")
    public String sessionId;

    public String otp;
}
