package com.galvatro.model;

public class UserAggregation {
    public Topic expertTopics;
}
