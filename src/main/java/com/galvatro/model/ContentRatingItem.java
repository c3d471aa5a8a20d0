/*
 * One rating entry: an int rating and its level string.
 */
package com.galvatro.model;

public class ContentRatingItem {
    public String level;
    public int rating;
}
