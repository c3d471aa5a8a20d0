package com.galvatro.domain.feature.homeCustomTab;

/**
 * Tells the screens that a tab was selected.
 */
public class TabSelectedEvent {
    public String tabName;
}
