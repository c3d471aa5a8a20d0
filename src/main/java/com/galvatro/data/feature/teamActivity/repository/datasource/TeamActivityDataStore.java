/*
 * Common contract for the cloud and database team activity sources, each returning the items as a
 * single asynchronous result.
 */
package com.galvatro.data.feature.teamActivity.repository.datasource;

import com.galvatro.domain.model.TeamActivityItem;

import java.util.List;

import rx.Single;

public interface TeamActivityDataStore {
    Single<List<TeamActivityItem>> fetchTeamActivities(int offset,int organizationId,int userId,boolean fetchFromCloud,boolean clearOldData);
}
