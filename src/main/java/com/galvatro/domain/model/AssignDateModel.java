package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Serializable pair of a time in milliseconds and its label string.
 */
public class AssignDateModel implements Serializable {
    public long dateInMillis;
    public String dateLabel;
}
