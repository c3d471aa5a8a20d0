/*
 * A list of member users with a separate total.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class GroupMember implements Serializable {
    public int total;
    public List<User> users;
}
