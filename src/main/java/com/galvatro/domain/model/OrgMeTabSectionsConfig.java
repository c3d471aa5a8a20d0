/*
 * Serializable group of three OrgLabelMenuConfig entries for the me-tab sections: my content, my
 * groups and profile.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgMeTabSectionsConfig implements Serializable {
    public OrgLabelMenuConfig meTabSectionsMyContent;
    public OrgLabelMenuConfig meTabSectionsMyGroups;
    public OrgLabelMenuConfig meTabSectionsProfile;
}
