/*
 * Serializable page of users, with an int offset and an int total for paging.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class People implements Serializable {
    public int offset;
    public int total;
    public List<User> users;
}
