package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class UserAggregation implements Serializable {
    public List<Topic> expertTopics;
}
