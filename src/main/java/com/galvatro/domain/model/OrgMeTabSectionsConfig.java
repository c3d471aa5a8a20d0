package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class OrgMeTabSectionsConfig implements Serializable {
    public String meTabSectionsMyContent;
    public List<String> meTabSectionsMyGroups;
    public String meTabSectionsProfile;
}
