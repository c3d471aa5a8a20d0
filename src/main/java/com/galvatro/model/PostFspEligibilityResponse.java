package com.galvatro.model;

public class PostFspEligibilityResponse {
    public String fspEligibilityDetails;
    public String message;
}
