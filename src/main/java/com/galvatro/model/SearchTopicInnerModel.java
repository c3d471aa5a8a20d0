/*
 * Wraps the list of SearchTopic results.
 */
package com.galvatro.model;

import java.util.List;

public class SearchTopicInnerModel {
    public List<SearchTopic> topics;
}
