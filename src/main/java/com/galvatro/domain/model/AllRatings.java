package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Serializable set of five int counts plus totalRating; the class does not tie the total to the
 * counts.
 */
public class AllRatings implements Serializable {
    public int five;
    public int four;
    public int one;
    public int three;
    public int totalRating;
    public int two;
}
