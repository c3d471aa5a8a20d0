package com.galvatro.model;

public class UpdateNotificationSettings {
}
