/*
 * Holds one timestamp string for resetting the notification count.
 */
package com.galvatro.model;

public class ResetNotificationCount {
    public String timestamp;
}
