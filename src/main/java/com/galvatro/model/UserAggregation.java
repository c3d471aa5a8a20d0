/*
 * Wraps the expert-topic aggregation that UsersModel carries in userAggregations.
 */
package com.galvatro.model;

public class UserAggregation {
    public UserExpertTopics expertTopics;
}
