package com.galvatro.model;

public class NotificationSettings {
    public String userConfig;
}
