/*
 * Serializable page of notification items with an unseen count, which is its own field and is not
 * derived from the list.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Notification implements Serializable {
    public List<NotificationItem> notifications;
    public int unseenNotificationsCount;
}
