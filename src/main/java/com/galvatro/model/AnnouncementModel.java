package com.galvatro.model;

public class AnnouncementModel {
}
