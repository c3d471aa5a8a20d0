/*
 * One custom topic, given by string id and label.
 */
package com.galvatro.model;

public class CustomTopicItem {
    public String id;
    public String label;
}
