package com.galvatro.model;

public class ContentAnalyticsProperties {
}
