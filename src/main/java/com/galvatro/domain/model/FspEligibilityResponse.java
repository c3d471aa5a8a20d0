package com.galvatro.domain.model;

import java.io.Serializable;

public class FspEligibilityResponse implements Serializable {
    public String fspEligibilityDetails;
    public String message;
}
