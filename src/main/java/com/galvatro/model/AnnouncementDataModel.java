package com.galvatro.model;

public class AnnouncementDataModel {
}
