package com.galvatro.model;

public class AnnouncementModel {
    public String label;
}
