package com.galvatro.domain.feature.session.event;

/**
 * Asks the organisation switcher to refresh the organisations.
 */
public class UpdateOrganizationEvent {
    public boolean refreshOrganizations;
}
