package com.galvatro.model;

import java.util.List;

/**
 * A group of notification settings, with its notifications.
 */
public class NotificationSettingsGroup {
    public String id;
    public String label;
    public List<NotificationSettingsGroupItem> notifications;
}
