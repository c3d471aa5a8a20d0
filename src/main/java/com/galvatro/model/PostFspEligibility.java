package com.galvatro.model;

public class PostFspEligibility {
    public String fspEligibilityDetails;
}
