package com.galvatro.model;

public class OrgTopMenuConfig {
    public OrgLabelMenuConfig channels;
    public OrgLabelMenuConfig create;
    public OrgLabelMenuConfig discover;
    public String home;
    public OrgLabelMenuConfig learn;
    public OrgLabelMenuConfig me;
}
