/*
 * Links an int card id with a label and a topic string.
 */
package com.galvatro.model;

public class Explanation {
    public int cardId;
    public String label;
    public String topic;
}
