/*
 * One leaderboard row for a User; the comment count and score are ints, while the other smartbites
 * figures and time spent are strings.
 */
package com.galvatro.model;

public class LeaderBoardItem {
    public int smartbitesCommentsCount;
    public String smartbitesConsumed;
    public String smartbitesCreated;
    public String smartbitesLiked;
    public int smartbitesScore;
    public String timeSpent;
    public User user;
}
