package com.galvatro.domain.feature.user.event;

/**
 * Reports how many users the user follows after a sync.
 */
public class SyncFollowingUsersEvent {
    public int followingCount;
}
