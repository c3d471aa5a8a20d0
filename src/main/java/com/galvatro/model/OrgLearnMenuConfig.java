package com.galvatro.model;

public class OrgLearnMenuConfig {
    public OrgLabelMenuConfig assignments;
    public OrgLabelMenuConfig bookmarks;
    public OrgLabelMenuConfig courses;
}
