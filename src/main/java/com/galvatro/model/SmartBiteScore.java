/*
 * Score summary: follower counts and the score are ints, while consumed, created and time spent
 * are strings, plus two lists of topic scores.
 */
package com.galvatro.model;

import java.util.List;

public class SmartBiteScore {
    public int followersCount;
    public int followingsCount;
    public String smartbitesConsumed;
    public String smartbitesCreated;
    public int smartbitesScore;
    public List<UserSBScore> taxonomyTopics;
    public String timeSpent;
    public List<UserSBScore> topics;
}
