/*
 * One channel topic, given by string id and label.
 */
package com.galvatro.model;

public class ChannelTopic {
    public String id;
    public String label;
}
