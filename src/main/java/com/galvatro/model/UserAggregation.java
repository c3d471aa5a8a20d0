package com.galvatro.model;

import java.util.List;

public class UserAggregation {
    public List<Topic> expertTopics;
}
