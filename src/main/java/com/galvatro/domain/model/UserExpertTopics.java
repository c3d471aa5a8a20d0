/*
 * Wraps a single Filtered reference, which is null until assigned.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class UserExpertTopics implements Serializable {
    public Filtered filtered;
}
