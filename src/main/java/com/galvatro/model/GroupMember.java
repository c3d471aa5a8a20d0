/*
 * Pairs a list of User members with an int total.
 */
package com.galvatro.model;

import java.util.List;

public class GroupMember {
    public int total;
    public List<User> users;
}
