/*
 * Declares the group operations the domain layer calls: fetch, delete, create or update a team,
 * and add a channel to a group. Each answers once through an RxJava Single.
 */
package com.galvatro.domain.feature.group.repository;

import com.galvatro.domain.model.AddChannelInGroupModel;
import com.galvatro.domain.model.PostTeam;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TeamListItem;

import rx.Single;

public interface GroupRepository {

    Single<ResponseResult> getGroupResponse(int groupId);

    Single<ResponseResult> addChannelToGroup(int groupId, AddChannelInGroupModel addChannelInGroupModel);

    Single<TeamListItem> createTeam(PostTeam postTeam);

    Single<TeamListItem> updateTeam(int groupId, PostTeam postTeam);

    Single<ResponseResult> deleteGroup(int groupId);
}
