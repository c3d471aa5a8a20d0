package com.galvatro.model;

public class OrgFeedMenuConfig {
    public OrgLabelMenuConfig featured;
    public OrgLabelMenuConfig myAssignments;
    public OrgLabelMenuConfig teamActivity;
    public OrgLabelMenuConfig teamLearning;
    public OrgLabelMenuConfig todaysLearning;
}
