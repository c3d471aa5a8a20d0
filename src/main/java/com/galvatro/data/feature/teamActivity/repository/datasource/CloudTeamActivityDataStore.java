/*
 * Loads team activity from the cloud, maps the response to domain items and queues them for saving
 * through the worker before emitting the list. The mapping and the queueing happen in the Single's
 * map step, so nothing is queued if the cloud call fails.
 */
package com.galvatro.data.feature.teamActivity.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.teamActivity.entity.mapper.TeamActivityEntityDataMapper;
import com.galvatro.data.feature.teamActivity.repository.worker.UserTeamActivityWorker;
import com.galvatro.domain.model.TeamActivityItem;
import com.galvatro.model.TeamActivity;

import java.util.List;

import rx.Single;

public class CloudTeamActivityDataStore implements TeamActivityDataStore {
    private final Cloud mCloud;
    private final UserTeamActivityWorker mCloudWorker;


    public CloudTeamActivityDataStore(Cloud cloud, UserTeamActivityWorker worker) {
        mCloud = cloud;
        mCloudWorker = worker;
    }



    private List<TeamActivityItem> mapAndSaveActivities(int userId,TeamActivity model) {
        List<TeamActivityItem> list = TeamActivityEntityDataMapper.toActivityItems(model);
        mCloudWorker.addUserTeamActivity(list,userId);
        return list;
    }


    @Override
    public Single<List<TeamActivityItem>> fetchTeamActivities(int offset, int organizationId, int userId,boolean fetchFromCloud,boolean clearOldData) {
        // fetchFromCloud is not used here; clearOldData goes to the cloud request as its last
        // argument.
        return mCloud.fetchTeamActivity(offset,organizationId, userId,clearOldData).map(activity -> this.mapAndSaveActivities(offset,activity));
    }



}
