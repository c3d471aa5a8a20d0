package com.galvatro.model;

import java.util.List;

public class OrgMeTabContentConfig {
    public List<String> groups;
    public String myContent;
    public UserProfile profile;
}
