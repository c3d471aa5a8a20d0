/*
 * Holds one Filtered value, which UserAggregation reaches through expertTopics.
 */
package com.galvatro.model;

public class UserExpertTopics {
    public Filtered filtered;
}
