package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class OrgLearnMenuConfig implements Serializable {
    public List<String> assignments;
    public List<String> bookmarks;
    public List<String> courses;
}
