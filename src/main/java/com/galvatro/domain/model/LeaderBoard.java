/*
 * A leaderboard: its ranked users and the current user's own entry.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class LeaderBoard implements Serializable {
    public LeaderBoardItem currentUser;
    public List<LeaderBoardItem> users;
}
