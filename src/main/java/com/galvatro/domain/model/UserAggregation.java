/*
 * Wraps one UserExpertTopics reference, which in turn wraps a Filtered value.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class UserAggregation implements Serializable {
    public UserExpertTopics expertTopics;
}
