/*
 * Wraps the user's notification settings configuration.
 */
package com.galvatro.model;

public class NotificationSettings {
    public NotificationSettingsUserConfig userConfig;
}
