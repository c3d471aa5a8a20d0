package com.galvatro.domain.model;

import android.content.Context;

import java.io.Serializable;

public class NotificationItem implements Serializable {
    public Context createdAt;
    public int deepLinkId;
    public String deepLinkType;
    public int id;
    public String message;
    public boolean seen;
    public String type;
    public User user;
    public User users;
}
