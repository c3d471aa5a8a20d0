/*
 * One notification: message, type, seen flag, creation time, deep link id and type, plus a single
 * User and a User list.
 */
package com.galvatro.model;

import java.util.List;

/**
 * One notification of the user's list.
 */
public class NotificationItem {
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
