package com.galvatro.model;

/**
 * Counts of ratings by stars. The API keys them "1" to "5", which AllRatingsTypeAdapter maps
 * onto these fields.
 */
public class AllRatings {
    public int five;
    public int four;
    public int one;
    public int three;
    public int two;
}
