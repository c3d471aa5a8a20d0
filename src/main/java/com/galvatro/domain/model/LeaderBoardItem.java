/*
 * One leaderboard row for a user: score, comment count, time spent, and consumed, created and
 * liked counts held as strings. topRankedUsers holds nested rows.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class LeaderBoardItem implements Serializable {
    public int leaderBoardType;
    public int smartbitesCommentsCount;
    public String smartbitesConsumed;
    public String smartbitesCreated;
    public String smartbitesLiked;
    public int smartbitesScore;
    public String timeSpent;
    public List<LeaderBoardItem> topRankedUsers;
    public User user;
}
