package com.galvatro.model;

public class Notification {
    public int unseenNotificationsCount;
}
