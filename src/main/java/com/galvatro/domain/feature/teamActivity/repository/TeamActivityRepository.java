package com.galvatro.domain.feature.teamActivity.repository;

import com.galvatro.domain.model.TeamActivityItem;

import java.util.List;

import rx.Single;

/**
 * Contract for operations of team activity repository module
 */
public interface TeamActivityRepository {

    /**
     * The whole page of activities arrives as one list in one emission.
     */
    Single<List<TeamActivityItem>> getTeamActivities(int userId,int limit, int offset, boolean fetchFromCloud,boolean forUser);
}
