/*
 * A role string with a list of user ids.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class LeaderAdminDeleteParam implements Serializable {
    public String role;
    public List<Integer> userIds;
}
