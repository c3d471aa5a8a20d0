package com.galvatro.model;

import java.util.List;

/**
 * The user's notification settings: the groups of notifications shown, and each option's email
 * and push choices.
 */
public class NotificationSettingsUserConfig {
    public List<NotificationSettingsGroup> groups;
    public List<OptionActivity> optionsActivities;
}
