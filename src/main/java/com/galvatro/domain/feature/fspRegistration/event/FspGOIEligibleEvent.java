package com.galvatro.domain.feature.fspRegistration.event;

/**
 * Reports the result of the eligibility check of the registration.
 */
public class FspGOIEligibleEvent {
    public String status;
}
