/*
 * Serializable group of five OrgLabelMenuConfig entries for settings: forums, hide course
 * instructor, search, share and browser use.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgSettingConfig implements Serializable {
    public OrgLabelMenuConfig forums;
    public OrgLabelMenuConfig hideCourseInstructor;
    public OrgLabelMenuConfig search;
    public OrgLabelMenuConfig share;
    public OrgLabelMenuConfig shouldUseBrowser;
}
