/*
 * Holds one page of cards and users, with total, offset and limit for paging.
 */
package com.galvatro.model;

import java.util.List;

public class Insight {
    public int total;
    public int offset;
    public int limit;
    public List<Card> cards;
    public List<Manager> users;
    public User user;
}
