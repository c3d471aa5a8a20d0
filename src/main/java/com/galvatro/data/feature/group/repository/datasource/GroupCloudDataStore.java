/*
 * Backs the group store with the Cloud client. Outgoing domain models are converted by
 * GroupEntityMapper before each call, and each reply is mapped back. Generic replies go through
 * ResponseResultMapper; team replies go through GroupListEntityDataMapper with isCreatedByTeam
 * false, so a non-custom Featured carousel tab ends up first. Nothing is cached: every method
 * issues a new cloud call, and the mapping runs inside the returned Single.
 */
package com.galvatro.data.feature.group.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.group.entity.mapper.GroupEntityMapper;
import com.galvatro.data.feature.groupDetails.entity.mapper.GroupListEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.AddChannelInGroupModel;
import com.galvatro.domain.model.PostTeam;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TeamListItem;

import rx.Single;

public class GroupCloudDataStore implements CreateGroupDataStore {

    /**
     * Set once in the constructor; no other method reassigns it.
     */
    private Cloud cloud;

    public GroupCloudDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<ResponseResult> getGroupResult(final int noOfItems) {
        return this.cloud.acceptItem(noOfItems).map(ResponseResultMapper::transform);
    }

    @Override
    public Single<ResponseResult> addChannelToGroup(int id, AddChannelInGroupModel addChannelInGroupModel) {
        return this.cloud.addChannelToGroup(id, GroupEntityMapper.mapAddChannelInGroupModel(addChannelInGroupModel))
                .map(ResponseResultMapper::transform);
    }

    @Override
    public Single<TeamListItem> createTeam(PostTeam postTeam) {

        return this.cloud.createGroup(GroupEntityMapper.mapPostTeam(postTeam))
                .map(eTeamItem-> mapTeamItem(eTeamItem));
    }
    /**
     * Converts the cloud's team entity to the domain TeamListItem, exactly as mapUpdatedTeamItem
     * does; the mapper rewrites the entity's carousel list in place.
     */
    private static TeamListItem mapTeamItem(com.galvatro.model.TeamListItem eTeamItem) {
        return GroupListEntityDataMapper.mapTeamListItem(eTeamItem, false);
    }

    @Override
    public Single<ResponseResult> deleteGroup(int groupId) {
        // The cloud's requestResultForId deletes the group.
        return this.cloud.requestResultForId(groupId).map(ResponseResultMapper::transform);
    }

    @Override
    public Single<TeamListItem> updateTeam(int id, PostTeam postTeam) {
        return this.cloud.updateGroup(id, GroupEntityMapper.mapPostTeam(postTeam))
                .map(eEecentlyAddedTeamItem-> mapUpdatedTeamItem(eEecentlyAddedTeamItem));
    }


    private static TeamListItem mapUpdatedTeamItem(com.galvatro.model.TeamListItem originalItem) {
        return GroupListEntityDataMapper.mapTeamListItem(originalItem, false);
    }
}
