/*
 * Three me-tab section entries as OrgLabelMenuConfig; only meTabSectionsMyGroups is bound by
 * @SerializedName to an explicit full-path key.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class OrgMeTabSectionsConfig {
    public OrgLabelMenuConfig meTabSectionsMyContent;
    @SerializedName("mobile/meTabV2/meTabSections/myGroups")
    public OrgLabelMenuConfig meTabSectionsMyGroups;
    public OrgLabelMenuConfig meTabSectionsProfile;
}
