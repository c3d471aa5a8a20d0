package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One group of notification activities in the user's notification configuration.
 */
public class NotificationSettingsGroup implements Serializable {
    public String id;
    public String label;
    public List<NotificationSettingsGroupItem> notifications = new ArrayList<>();
}
