package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class OrgMeTabContentGroupsConfig implements Serializable {
    public List<String> myGroups;
}
