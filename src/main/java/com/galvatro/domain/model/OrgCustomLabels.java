/*
 * Serializable set of five OrgLabelMenuConfig entries for custom labels: advanced, beginner,
 * expertise, interest and intermediate. Unset entries stay null.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgCustomLabels implements Serializable {
    public OrgLabelMenuConfig orgCustomLabelAdvanced;
    public OrgLabelMenuConfig orgCustomLabelBeginner;
    public OrgLabelMenuConfig orgCustomLabelExpertise;
    public OrgLabelMenuConfig orgCustomLabelInterest;
    public OrgLabelMenuConfig orgCustomLabelIntermediate;
}
