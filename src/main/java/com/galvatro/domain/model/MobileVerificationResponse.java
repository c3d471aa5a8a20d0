package com.galvatro.domain.model;

import java.io.Serializable;

public class MobileVerificationResponse implements Serializable {
    public MobileVerificationDetailsResponse details;
    public String message;
    public boolean success;
}
