package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class OrgMeTabContentConfig implements Serializable {
    public List<String> groups;
    public String myContent;
    public UserProfile profile;
}
