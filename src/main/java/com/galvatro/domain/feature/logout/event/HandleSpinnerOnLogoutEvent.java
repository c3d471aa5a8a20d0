package com.galvatro.domain.feature.logout.event;

/**
 * Tells the organisation switcher to show or hide its progress spinner during a logout.
 */
public class HandleSpinnerOnLogoutEvent {
    public boolean showSpinner;
    public boolean hideSpinner;
}
