/*
 * One serializable notification: its id, message and type, its creation time as a string, a seen
 * flag, a deep-link id and type, one user and a list of users.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class NotificationItem implements Serializable {
    public String createdAt;
    public int deepLinkId;
    public String deepLinkType;
    public int id;
    public String message;
    public boolean seen;
    public String type;
    public User user;
    public List<User> users;
}
