/*
 * Pairs eligibility details with a message. The getter returns the same public field.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class FspEligibilityResponse implements Serializable {
    public FspEligibilityDetailsModel fspEligibilityDetails;
    public String message;

    public FspEligibilityDetailsModel getFspEligibilityDetails() {
        return fspEligibilityDetails;
    }
}
