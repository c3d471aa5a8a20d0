package com.galvatro.model;

public class LeftRailAnnouncement {
}
