package com.galvatro.domain.model;

import java.io.Serializable;

public class NotificationItem implements Serializable {
    public String createdAt;
    public int deepLinkId;
    public String deepLinkType;
    public int id;
    public String message;
    public boolean seen;
    public String type;
    public User user;
    public User users;
}
