/*
 * Names a role string and the int user ids it applies to.
 */
package com.galvatro.model;

import java.util.List;

public class LeaderAdminDeleteParam {
    public String role;
    public List<Integer> userIds;
}
