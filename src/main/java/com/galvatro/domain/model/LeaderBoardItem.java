package com.galvatro.domain.model;

import java.io.Serializable;

public class LeaderBoardItem implements Serializable {
    public String leaderBoardType;
    public int smartbitesCommentsCount;
    public String smartbitesConsumed;
    public String smartbitesCreated;
    public String smartbitesLiked;
    public int smartbitesScore;
    public String timeSpent;
    public String topRankedUsers;
    public User user;
}
