/*
 * A topic reference with only an id and a label.
 */
package com.galvatro.model;

public class TuningTopic {
    public String id;
    public String label;

}
