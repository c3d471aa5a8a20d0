package com.galvatro.domain.feature.detailedcard.event;

import com.galvatro.domain.model.Registrations;

/**
 * Tells the training screen that the registrations of a virtual instructor-led training changed.
 */
public class UpdateVILTRegistrationStatusEvent {
    public int trainingId;
    public Registrations registrationStatus;
}
