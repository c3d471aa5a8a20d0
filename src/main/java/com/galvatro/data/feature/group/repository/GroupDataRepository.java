/*
 * Implements the domain GroupRepository by forwarding each call to whichever CreateGroupDataStore
 * the injected factory returns. The store is looked up again on every call instead of being
 * cached. Each store's rx Single is returned unchanged, so this class leaves errors and scheduling
 * to the store and to the subscriber.
 */
package com.galvatro.data.feature.group.repository;

import com.galvatro.data.feature.group.repository.datasource.GroupDataStoreFactory;
import com.galvatro.domain.feature.group.repository.GroupRepository;
import com.galvatro.domain.model.AddChannelInGroupModel;
import com.galvatro.domain.model.PostTeam;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TeamListItem;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class GroupDataRepository implements GroupRepository {

    /**
     * The only dependency; it is held for the singleton's lifetime and asked for a store on each
     * request.
     */
    private final GroupDataStoreFactory dataStoreFactory;


    @Inject
    public GroupDataRepository(GroupDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }


    @Override
    public Single<ResponseResult> getGroupResponse(final int noOfMonths) {
        // The months count is passed unchanged as the store's item-count argument.
        return dataStoreFactory.getDataStore().getGroupResult(noOfMonths);
    }

    @Override
    public Single<ResponseResult> addChannelToGroup(int id, AddChannelInGroupModel addChannelInGroupModel) {
        return dataStoreFactory.getDataStore().addChannelToGroup(id,  addChannelInGroupModel);
    }

    @Override
    public Single<TeamListItem> createTeam(PostTeam postTeam) {
        return dataStoreFactory.getDataStore().createTeam(postTeam);
    }

    @Override
    public Single<TeamListItem> updateTeam(int id,PostTeam postTeam) {
        return dataStoreFactory.getDataStore().updateTeam(id,postTeam);
    }

    @Override
    public Single<ResponseResult> deleteGroup(int groupId) {
        return dataStoreFactory.getDataStore().deleteGroup(groupId);
    }
}
