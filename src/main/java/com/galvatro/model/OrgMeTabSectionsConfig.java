package com.galvatro.model;

import java.util.List;

public class OrgMeTabSectionsConfig {
    public String meTabSectionsMyContent;
    public List<String> meTabSectionsMyGroups;
    public String meTabSectionsProfile;
}
