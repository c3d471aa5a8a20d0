/*
 * Holds a notification list and an int count of unseen notifications.
 */
package com.galvatro.model;

public class Notification {
    public int unseenNotificationsCount;
    public java.util.List<NotificationItem> notifications;
}
