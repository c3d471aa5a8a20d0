package com.galvatro.model;

import java.util.List;

public class OrgLearnMenuConfig {
    public List<String> assignments;
    public List<String> bookmarks;
    public List<String> courses;
}
