/*
 * Holds the current user's LeaderBoardItem and a list of entries for other users.
 */
package com.galvatro.model;

import java.util.List;

public class LeaderBoard {
    public LeaderBoardItem currentUser;
    public List<LeaderBoardItem> users;
}
