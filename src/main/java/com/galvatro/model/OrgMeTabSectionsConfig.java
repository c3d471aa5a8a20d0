package com.galvatro.model;

public class OrgMeTabSectionsConfig {
    public OrgLabelMenuConfig meTabSectionsMyContent;
    public OrgLabelMenuConfig meTabSectionsMyGroups;
    public OrgLabelMenuConfig meTabSectionsProfile;
}
