package com.galvatro.model;

import java.util.List;

public class OrgSettingConfig {
    public List<String> forums;
    public String hideCourseInstructor;
    public String search;
    public String share;
    public boolean shouldUseBrowser;
}
