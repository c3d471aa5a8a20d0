/*
 * Groups the menu configurations for the mandatory, recommended and optional assignment priority
 * labels.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgAssignmentPriorityLabels implements Serializable {
    public OrgLabelMenuConfig orgAssignmentPriorityLabelMandatory;
    public OrgLabelMenuConfig orgAssignmentPriorityLabelRecommended;
    public OrgLabelMenuConfig orgAssignmentPriorityLabelOptional;
}
