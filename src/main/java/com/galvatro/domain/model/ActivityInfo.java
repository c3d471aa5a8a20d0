package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Serializable pair of a string id and a selection flag.
 */
public class ActivityInfo implements Serializable {
    public String id;
    public boolean selected;
}
