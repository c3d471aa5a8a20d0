/*
 * Base poll option with label and is_correct; both subclasses add an int id.
 */
package com.galvatro.model;

public class PostPollOption {
    public boolean is_correct;
    public String label;
}
