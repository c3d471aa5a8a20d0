/*
 * Pairs a rating level string with an int rating.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class ContentRatingItem implements Serializable {
    public String level;
    public int rating;
}
