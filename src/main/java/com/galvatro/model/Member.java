/*
 * Pairs a User list with an int total.
 */
package com.galvatro.model;

import java.util.List;

public class Member {
    public int total;
    public List<User> users;
}
