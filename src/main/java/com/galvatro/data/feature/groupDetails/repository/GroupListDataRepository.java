/*
 * Implements the domain GroupListRepository by handing each call to a data store from the injected
 * GroupListDataStoreFactory and returning that store's rx Single unchanged. Most methods use
 * getCloudDataStore. getGroupComments, getCardInnerModel, getChannelInnerModel and
 * getGroupMemberList first pass their own arguments to a factory method that picks the store, then
 * call that store with the same values. The factory is the only state, and only addMembersToGroup
 * builds a request object itself. Nothing here subscribes, so no request runs until a caller
 * subscribes to the returned Single.
 */
package com.galvatro.data.feature.groupDetails.repository;

import com.galvatro.data.feature.groupDetails.repository.datasource.GroupListDataStoreFactory;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.model.AssignCardParameter;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ChannelInnerModel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.GroupMemberList;
import com.galvatro.domain.model.InviteUserGroup;
import com.galvatro.domain.model.LeaderAdminDeleteParam;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SearchOption;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.User;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * One instance is shared within the injection scope; it keeps no per-call state, only the final
 * factory.
 */
@Singleton
public class GroupListDataRepository implements GroupListRepository {
    /**
     * Each method asks this factory for a store on every call rather than holding one, so the
     * factory's choice can differ from call to call.
     */
    private final GroupListDataStoreFactory dataStoreFactory;

    @Inject
    public GroupListDataRepository(GroupListDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    /**
     * Goes to the store's updateMemberIds, which sends the ids with cloud.bulkUpdateIds and, only
     * after that succeeds, removes the same ids from the local member list for teamId; isRemove
     * travels down as the remove-only flag.
     */
    @Override
    public Single<ResponseResult> removeUsersFromGroup(ArrayList<Integer> list, int teamId, boolean isRemove) {
        return dataStoreFactory.getCloudDataStore().updateMemberIds(list, teamId, isRemove);
    }

    /**
     * Reaches cloud.setEntityFlag(teamId, isPublic) through the store's setTeamStatus; the
     * response is only converted and no local data changes.
     */
    @Override
    public Single<ResponseResult> joinOrLeaveGroup(int teamId, boolean isPublic) {
        return dataStoreFactory.getCloudDataStore().setTeamStatus(teamId, isPublic);
    }

    @Override
    public Single<TeamsAndIndividuals> searchTeamsAndIndividualsByFilters(String query, int page, int limit, boolean orderByLastVisit, String eql, ArrayList<String> w, ArrayList<String> t) {
        return dataStoreFactory.getCloudDataStore().searchTeamsAndIndividuals(query, page, limit, orderByLastVisit, eql,w, t);
    }

    /**
     * Forwards to the store's leaveTeam, which calls cloud.unfollowUser with teamId; nothing is
     * removed locally on this path.
     */
    @Override
    public Single<ResponseResult> deleteGroup(int teamId) {
        return dataStoreFactory.getCloudDataStore().leaveTeam(teamId);
    }

    /**
     * The flag and teamId are sent as they are to cloud.acceptDeclineGroupInvite through the
     * store's updateTeamVisibility.
     */
    @Override
    public Single<ResponseResult>  updateMemberStatus(int teamId, boolean isPublic) {
        return dataStoreFactory.getCloudDataStore().updateTeamVisibility(teamId, isPublic);
    }

    @Override
    public Single<TeamsAndIndividuals> searchTeamsAndIndividualsByName(String searchType, String query, int page, int limit, String scope) {
        return dataStoreFactory.getCloudDataStore().getTeamsAndIndividualsByName(searchType, query, page, limit, scope);
    }

    /**
     * Reaches cloud.dismissAssignment through the store's acceptJoinRequest; after a successful
     * response the locally saved comments for teamId are deleted with
     * groupCommentWorker.deleteComment.
     */
    @Override
    public Single<ResponseResult> unassignGroup(int teamId) {
        return dataStoreFactory.getCloudDataStore().acceptJoinRequest(teamId);
    }

    /**
     * teamId is not sent to the server; only page, pageSize and order are, and teamId keys the
     * local save of a non-empty teams list.
     */
    @Override
    public Single<TeamsAndIndividuals> searchTeamsAndIndividuals(int teamId, int page, int pageSize, String order) {
        return dataStoreFactory.getCloudDataStore().getTeamsByCategory(teamId, page, pageSize, order);
    }

    /**
     * The factory chooses the store from the first six arguments, and refresh only reaches the
     * chosen store. The cloud store fetches with cardId, teamId, distributorId and refresh and
     * saves what it maps. The database store reads by cardId, teamId, distributorId and categoryId
     * and ignores limit, repliesOnly and refresh.
     */
    @Override
    public Single<List<Comment>> getGroupComments(int cardId, int teamId, int distributorId, int limit, int categoryId, boolean repliesOnly, boolean refresh) {
        return dataStoreFactory.getStoreForTeamRemoval(cardId, teamId, distributorId, limit, categoryId, repliesOnly)
                .getGroupComments(cardId, teamId, distributorId, limit, categoryId, repliesOnly, refresh);
    }



    @Override
    public Single<ResponseResult> deleteLeaderAdmin(int id, LeaderAdminDeleteParam param) {
        return dataStoreFactory.getCloudDataStore().deleteLeaderAdmin(id, param);
    }

    /**
     * Uses the same store call as addMembersToGroup, but with a caller-built InviteUserGroup, so
     * any field the caller set is sent.
     */
    @Override
    public Single<ResponseResult> inviteUser(InviteUserGroup param, int id) {
        return dataStoreFactory.getCloudDataStore().inviteUsers(param, id);
    }

    /**
     * canRefreshUI takes part in choosing the store and is then passed as the store's openCard
     * flag, which the cloud store does not read; refresh becomes the clear flag given to
     * cloud.getGroupCardList.
     */
    @Override
    public Single<CardInnerModel> getCardInnerModel(int groupId, String query, int page, int pageSize, boolean refresh, boolean canRefreshUI) {
        return dataStoreFactory.getCloudStoreByCategory(groupId, query, page, pageSize, canRefreshUI)
                .getCardDetail(groupId, query, page, pageSize, refresh, canRefreshUI);
    }



    @Override
    public Single<TeamsAndIndividuals> searchTeamsAndIndividualsByOption(SearchOption option) {
        return dataStoreFactory.getCloudDataStore().searchTeamsAndIndividualsByOption(option);
    }

    /**
     * With isAssign true the ids go into the remove fields, and message and sendNotification are
     * not sent; otherwise they go into team_ids and user_ids together with the message. A
     * non-empty removedUsers replaces users in both branches. The store casts each list to
     * ArrayList, so any other List type throws ClassCastException.
     */
    @Override
    public Single<Card> shareCardToGroup(String cardId, List<Integer> teams, List<Integer> users, List<Integer> removedUsers, String message, boolean sendNotification, boolean isAssign) {
        return dataStoreFactory.getCloudDataStore().createCard(cardId, teams, users, removedUsers, message, sendNotification, isAssign);
    }

    /**
     * canRefreshUI only matters to the factory's choice; the cloud store fetches by id, groupId
     * and page alone.
     */
    @Override
    public Single<ChannelInnerModel> getChannelInnerModel(int id, int groupId, int page, boolean canRefreshUI) {
        return dataStoreFactory.getCloudStoreByTeam(id, groupId, page, canRefreshUI)
                .getChannelDetail(id, groupId, page, canRefreshUI);
    }

    @Override
    public Single<User> getUserBySearch(SearchOption searchOption) {
        return dataStoreFactory.getCloudDataStore().searchUser(searchOption);
    }

    /**
     * Arguments change role on the way down: cardId, teamId and limit become the store's groupId,
     * page and pageSize, and isFiltered, isPrivate and isPublic become its isPublic, isOwned and
     * isPublish. The cloud store does not send w, and when isFiltered is false it saves the
     * returned teams locally under cardId; for example, isFiltered=false with cardId=5 stores the
     * teams list for 5.
     */
    @Override
    public Single<TeamsAndIndividuals> searchTeamsAndIndividualsFiltered(int cardId, int teamId, int limit, String eql, boolean w, String t, String category, boolean isFiltered, boolean isPrivate, boolean isPublic) {
        return dataStoreFactory.getCloudDataStore().getTeamFeedItems(cardId, teamId, limit, eql, w, t, category, isFiltered, isPrivate, isPublic);
    }

    /**
     * Sent as team_ids and user_ids through cloud.shareToGroup; the store casts both lists, so
     * each must be an ArrayList or null.
     */
    @Override
    public Single<ResponseResult> assignCardsToGroup(String cardId, List<Integer> teams, List<Integer> users) {
        return dataStoreFactory.getCloudDataStore().updateTeamInfo(cardId, teams, users);
    }

    @Override
    public Single<TeamsAndIndividuals> getTeamsAndIndividualsForGroup(int groupId, int page) {
        return dataStoreFactory.getCloudDataStore().getTeamsPage(groupId, page);
    }

    @Override
    public Single<ResponseResult> assignCard(AssignCardParameter assignCardParameter) {
        return dataStoreFactory.getCloudDataStore().assignCard(assignCardParameter);
    }

    /**
     * Goes through the store's cancelInvite, which converts params and posts them with
     * cloud.sendGroupInvite for teamId.
     */
    @Override
    public Single<ResponseResult>  inviteUserToGroup(InviteUserGroup params, int teamId) {
        return dataStoreFactory.getCloudDataStore().cancelInvite(params, teamId);
    }

    /**
     * After the post succeeds, the cloud store saves the returned comment locally, keyed by
     * teamId, distributorId and categoryId; repliesOnly is accepted but not used by that store.
     */
    @Override
    public Single<Comment> postGroupComment(int teamId, PostComment comment, boolean repliesOnly, int distributorId, int categoryId) {
        return dataStoreFactory.getCloudDataStore().postComment(teamId, comment, repliesOnly, distributorId, categoryId);
    }

    @Override
    public Single<TeamsAndIndividuals> getTeamsAndIndividualsList(int r, int p) {
        return dataStoreFactory.getCloudDataStore().getTeamsAndIndividualsByUser(r, p);
    }

    @Override
    public Single<TeamsAndIndividuals> searchTeamsAndIndividualsByCriteria(SearchOption searchOption) {
        return dataStoreFactory.getCloudDataStore().searchTeams(searchOption);
    }

    @Override
    public Single<TeamsAndIndividuals> searchTeamsAndIndividualsByTerm(SearchOption searchOption) {
        return dataStoreFactory.getCloudDataStore().searchIndividuals(searchOption);
    }

    /**
     * The string reaches cloud.revokeInvite unchanged through the store's joinTeamByCode, with no
     * local change.
     */
    @Override
    public Single<ResponseResult> deleteGroupByCode(String pagination) {
        return dataStoreFactory.getCloudDataStore().joinTeamByCode(pagination);
    }

    @Override
    public Single<Channel> getChannelBySearch(SearchOption searchOption) {
        return dataStoreFactory.getCloudDataStore().searchChannel(searchOption);
    }

    /**
     * r is not passed to the store and has no effect; b is both sent to cloud.fetchTeamItem and
     * handed to the mapper.
     */
    @Override
    public Single<TeamListItem> getTeamListItem(String s, boolean b, boolean r) {
        return dataStoreFactory.getCloudDataStore().getTeamListItem(s, b);
    }

    /**
     * r only steers the factory's choice and f only reaches the store. On the cloud store, the
     * members of a non-empty page are added locally under groupId and teamId.
     */
    @Override
    public Single<GroupMemberList> getGroupMemberList(int groupId, int teamId, int userId, int s, boolean r, String f) {
        return dataStoreFactory.getStoreForTeamCheck(groupId, teamId, userId, s, r)
                .getGroupMembers(groupId, teamId, userId, s, f);
    }

    @Override
    public Single<ResponseResult> addMembersToGroup(int groupId, List<Integer> userIDs) {
        // The store's inviteUsers posts the ids as user_ids to /api/v2/teams/{id}/add, which adds them as members.
        InviteUserGroup members = new InviteUserGroup();
        // userIds is given a fresh list before filling. Each Integer becomes its decimal string,
        // so [12, 7] is sent as "12" and "7". A null userIDs throws NullPointerException in the
        // loop, and an empty one sends an empty list.
        members.userIds = new ArrayList<>();
        for (Integer userId : userIDs) {
            members.userIds.add(String.valueOf(userId));
        }
        return dataStoreFactory.getCloudDataStore().inviteUsers(members, groupId);
    }

    @Override
    public Single<TeamsAndIndividuals> getTeamsAndIndividualsByQuery(int userId, int s, String query, boolean isPublic, boolean isPrivate) {
        return dataStoreFactory.getCloudDataStore().getTeamsByFilter(userId, s, query, isPublic, isPrivate);
    }

    @Override
    public Single<List<User>> getUsersByQuery(String scope, int page, int limit, int groupId) {
        return dataStoreFactory.getCloudDataStore().getUserList(scope, page, limit, groupId);
    }


    /**
     * The store's removeMembers sends DELETE /api/v2/channels/{id}/teams with the ids, which is
     * this removal: the channel taken out of the groups.
     */
    @Override
    public Single<ResponseResult> removeChannelFromGroups(int channelId, List<Integer> groupIds) {
        return dataStoreFactory.getCloudDataStore().removeMembers(channelId, groupIds);
    }

    /**
     * Unlike shareCardToGroup, the store copies both lists into new ArrayLists, so any List type
     * works; a null list sets its remove field to null.
     */
    @Override
    public Single<ResponseResult> removeAssignments(String cardId, List<Integer> teamIds, List<Integer> userIds) {
        return dataStoreFactory.getCloudDataStore().removeAssignments(cardId, teamIds, userIds);
    }

    /**
     * The group's invitation accepted (POST /api/v2/teams/{id}/accept_invite): the ResponseResult that
     * GetGroupDetailsUseCase.subscribeGroupDetails's caller, GroupDetailsV2Presenter.acceptGroupInvitation, takes.
     */
    @Override
    public Single<ResponseResult> getGroupDetails(int groupId) {
        return dataStoreFactory.getCloudDataStore().acceptGroupInvitation(groupId);
    }

    /**
     * Deletes the server copy only; the cloud store leaves the comments saved by
     * groupCommentWorker as they are.
     */
    @Override
    public Single<ResponseResult> deleteGroupComment(int commentId) {
        return dataStoreFactory.getCloudDataStore().deleteGroupComment(commentId);
    }
}
