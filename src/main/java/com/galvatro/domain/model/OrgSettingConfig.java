package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class OrgSettingConfig implements Serializable {
    public List<String> forums;
    public String hideCourseInstructor;
    public String search;
    public String share;
    public boolean shouldUseBrowser;
}
