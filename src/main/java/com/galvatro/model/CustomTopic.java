/*
 * Pairs a list of CustomTopicItem requests with an int total.
 */
package com.galvatro.model;

import java.util.List;

public class CustomTopic {
    public List<CustomTopicItem> topicRequests;
    public int total;
}
