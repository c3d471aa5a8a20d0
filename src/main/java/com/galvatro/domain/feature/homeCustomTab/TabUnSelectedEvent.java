package com.galvatro.domain.feature.homeCustomTab;

/**
 * Tells the screens that a tab (or a main screen tab) was left, so they stop their media.
 */
public class TabUnSelectedEvent {
    public String tabName;
    public String mainEventType;
}
