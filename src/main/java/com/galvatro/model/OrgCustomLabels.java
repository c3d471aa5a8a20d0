package com.galvatro.model;

public class OrgCustomLabels {
    public OrgLabelMenuConfig orgCustomLabelAdvanced;
    public OrgLabelMenuConfig orgCustomLabelBeginner;
    public OrgLabelMenuConfig orgCustomLabelExpertise;
    public OrgLabelMenuConfig orgCustomLabelInterest;
    public OrgLabelMenuConfig orgCustomLabelIntermediate;
}
