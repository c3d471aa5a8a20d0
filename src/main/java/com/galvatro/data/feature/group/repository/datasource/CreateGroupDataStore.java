/*
 * Declares the group and team operations a data source must provide; each returns an rx Single
 * that emits one domain result or an error, and GroupDataRepository calls these methods directly.
 */
package com.galvatro.data.feature.group.repository.datasource;

import com.galvatro.domain.model.AddChannelInGroupModel;
import com.galvatro.domain.model.PostTeam;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TeamListItem;

import rx.Single;

public interface CreateGroupDataStore {

    Single<ResponseResult> getGroupResult(final int noOfItems);

    Single<ResponseResult> addChannelToGroup(int id, AddChannelInGroupModel addChannelInGroupModel);

    Single<TeamListItem> createTeam(PostTeam postTeam);

    Single<TeamListItem> updateTeam(int id,PostTeam postTeam);

    Single<ResponseResult> deleteGroup(int groupId);
}
