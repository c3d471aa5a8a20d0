/*
 * A list of users with an int total and a UserAggregation.
 */
package com.galvatro.model;

import java.util.List;

public class UsersModel {
    public int total;
    public UserAggregation userAggregations;
    public List<User> users;
}
