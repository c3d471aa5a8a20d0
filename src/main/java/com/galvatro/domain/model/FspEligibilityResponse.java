package com.galvatro.domain.model;

import java.io.Serializable;

public class FspEligibilityResponse implements Serializable {
    public FspEligibilityDetailsModel fspEligibilityDetails;
    public String getFspEligibilityDetails;
    public String message;
}
