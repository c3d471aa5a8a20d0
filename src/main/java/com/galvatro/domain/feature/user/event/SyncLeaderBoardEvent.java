package com.galvatro.domain.feature.user.event;

import com.galvatro.domain.model.LeaderBoardItem;

import java.util.List;

/**
 * Carries the leaderboard that was synced.
 */
public class SyncLeaderBoardEvent {
    public List<LeaderBoardItem> leaderBoardItems;
}
