package com.galvatro.model;

public class OrgFeedMenuConfig {
    public String featured;
    public OrgLabelMenuConfig myAssignments;
    public String teamActivity;
    public String teamLearning;
    public String todaysLearning;
}
