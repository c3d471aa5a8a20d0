package com.galvatro.model;

public class NotificationSettings {
}
