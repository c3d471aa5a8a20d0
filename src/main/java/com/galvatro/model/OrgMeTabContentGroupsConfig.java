package com.galvatro.model;

import java.util.List;

public class OrgMeTabContentGroupsConfig {
    public List<String> meTabContentMyGroups;
}
