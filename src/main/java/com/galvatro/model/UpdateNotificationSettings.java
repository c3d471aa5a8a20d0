/*
 * Wraps the Option object of the notification settings to update.
 */
package com.galvatro.model;

public class UpdateNotificationSettings {
    public Option options;
}
