package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class OrgFeedMenuConfig implements Serializable {
    public String featured;
    public List<String> myAssignments;
    public String teamActivity;
    public String teamLearning;
    public String todaysLearning;
}
