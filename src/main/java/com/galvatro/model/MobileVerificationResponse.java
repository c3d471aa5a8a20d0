package com.galvatro.model;

public class MobileVerificationResponse {
    public MobileVerificationDetailsResponse details;
    public String message;
    public boolean success;
}
