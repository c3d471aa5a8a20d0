package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's notification configuration: the groups of notification activities the settings tabs
 * list (the tabs read the first group), and the per-option email/push choices.
 */
public class NotificationSettingsUserConfig implements Serializable {
    public List<NotificationSettingsGroup> groups = new ArrayList<>();
    public List<OptionActivity> optionsActivities = new ArrayList<>();
}
