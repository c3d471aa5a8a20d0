package com.galvatro.model;

public class OrgHeaderConfig {
    public String headerBackgroundColor;
    public String headerIconColor;
}
