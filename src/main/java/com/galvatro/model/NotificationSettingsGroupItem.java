package com.galvatro.model;

/**
 * One notification of a settings group.
 */
public class NotificationSettingsGroupItem {
    public String id;
    public String label;
}
