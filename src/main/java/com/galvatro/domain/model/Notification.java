package com.galvatro.domain.model;

import java.io.Serializable;

public class Notification implements Serializable {
    public String notifications;
    public int unseenNotificationsCount;
}
