package com.galvatro.model;

import java.util.List;

public class CustomTopic {
    public List<String> topicRequests;
    public int total;
}
