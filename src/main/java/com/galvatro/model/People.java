/*
 * A list of users, together with an offset and a total count.
 */
package com.galvatro.model;

import java.util.List;

public class People {
    public int offset;
    public int total;
    public List<User> users;
}
