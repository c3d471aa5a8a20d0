package com.galvatro.model;

/**
 * One choice of a notification option's channel (e.g. "single"), and whether it is selected.
 */
public class ActivityInfo {
    public String id;
    public boolean selected;
}
