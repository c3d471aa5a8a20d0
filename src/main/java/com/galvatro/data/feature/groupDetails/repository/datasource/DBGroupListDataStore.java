/*
 * Reads group comments and group members from the local Database. getGroupComments and
 * getGroupMembers are the only methods that return data, each handing back the database's Single
 * directly. Every other method returns null instead of a Single, so a caller that chains or
 * subscribes to one of those results gets a NullPointerException; such calls have to go to a store
 * that does the work. The Database passed to the constructor is the only state.
 */
package com.galvatro.data.feature.groupDetails.repository.datasource;

import com.galvatro.data.database.Database;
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

import rx.Single;

public class DBGroupListDataStore implements GroupListDataStore {
    private final Database database;

    public DBGroupListDataStore(Database database) {
        this.database = database;
    }

    /**
     * Called from GroupListDataRepository.getGroupComments, s, i and teamId receive cardId, teamId
     * and distributorId, and w receives categoryId. eql, t and eqw are not used, so limit,
     * repliesOnly and refresh have no effect on what is read here.
     */
    @Override
    public Single<List<Comment>> getGroupComments(int s, int i, int teamId, int eql, int w, boolean t, boolean eqw) {
        return database.fetchComments(s, i, teamId, w);
    }

    @Override
    public Single<GroupMemberList> getGroupMembers(int groupId, int teamId, int pageNumber, int itemCount, String query) {
        // query is not passed to the database, so a member filter has no effect here; the other
        // four values go through in the order received, which from GroupListDataRepository is
        // groupId, teamId, userId and s.
        return database.fetchGroupMembers(groupId, teamId, pageNumber, itemCount);
    }

    @Override
    public Single<ResponseResult> updateMemberIds(ArrayList<Integer> list, int groupId, boolean isRemovedUsersOnly) {
        // Member updates have no local counterpart; null is returned and nothing is written.
        return null;
    }

    @Override
    public Single<TeamListItem> getTeamListItem(String s, boolean b) {
        return null;
    }

    @Override
    public Single<ResponseResult> setTeamStatus(int groupId, boolean status) {
        return null;
    }

    @Override
    public Single<TeamsAndIndividuals> searchTeamsAndIndividuals(String query, int page, int limit, boolean orderByLastVisit, String eql, ArrayList<String> w, ArrayList<String> t) {
        return null;
    }

    @Override
    public Single<ResponseResult> leaveTeam(int groupId) {
        return null;
    }

    @Override
    public Single<TeamsAndIndividuals> getTeamsAndIndividualsByName(String name, String email, int r, int limit, String scope) {
        return null;
    }

    @Override
    public Single<ResponseResult> acceptJoinRequest(int groupId) {
        return null;
    }

    @Override
    public Single<TeamsAndIndividuals> getTeamsByCategory(int teamId, int offset, int limit, String filter) {
        return null;
    }

    @Override
    public Single<ResponseResult> deleteLeaderAdmin(int id, LeaderAdminDeleteParam param) {
        return null;
    }

    @Override
    public Single<ResponseResult> inviteUsers(InviteUserGroup param, int id) {
        return null;
    }

    @Override
    public Single<CardInnerModel> getCardDetail(int groupId, String query, int page, int pageSize, boolean clear, boolean openCard) {
        // Returns null; GroupListDataRepository.getCardInnerModel calls this on whichever store
        // getCloudStoreByCategory returns, so a null here reaches that caller.
        return null;
    }

    @Override
    public Single<TeamsAndIndividuals> searchTeamsAndIndividualsByOption(SearchOption option) {
        return null;
    }

    @Override
    public Single<Card> createCard(String cardId, List<Integer> teams, List<Integer> users, List<Integer> removedUsers, String message, boolean sendNotification, boolean assign) {
        return null;
    }

    @Override
    public Single<ChannelInnerModel> getChannelDetail(int id, int groupId, int page, boolean canRefreshUI) {
        // Returns null; GroupListDataRepository.getChannelInnerModel reaches this when
        // getCloudStoreByTeam returns this store.
        return null;
    }

    @Override
    public Single<User> searchUser(SearchOption option) {
        return null;
    }


    @Override
    public Single<TeamsAndIndividuals> getTeamFeedItems(int groupId, int page, int pageSize, String query, boolean isWritables, String sortBy, String category, boolean isPublic, boolean isOwned, boolean isPublish) {
        return null;
    }

    @Override
    public Single<ResponseResult> updateTeamInfo(String courseId, List<Integer> teams, List<Integer> users) {
        return null;
    }

    @Override
    public Single<TeamsAndIndividuals> getTeamsPage(int groupId, int id) {
        return null;
    }

    @Override
    public Single<ResponseResult> assignCard(AssignCardParameter assignCardParameter) {
        return null;
    }

    @Override
    public Single<ResponseResult> cancelInvite(InviteUserGroup params, int teamId) {
        return null;
    }

    @Override
    public Single<Comment> postComment(int groupId, PostComment comment, boolean repliesOnly, int distributorId, int categoryId) {
        // Posting is not done locally; null is returned and no comment is saved.
        return null;
    }

    @Override
    public Single<TeamsAndIndividuals> getTeamsAndIndividualsByUser(int r, int p) {
        return null;
    }

    @Override
    public Single<TeamsAndIndividuals> searchTeams(SearchOption option) {
        return null;
    }

    @Override
    public Single<TeamsAndIndividuals> searchIndividuals(SearchOption option) {
        return null;
    }

    @Override
    public Single<ResponseResult> joinTeamByCode(String pagination) {
        return null;
    }

    @Override
    public Single<Channel> searchChannel(SearchOption option) {
        return null;
    }

    @Override
    public Single<ResponseResult> updateTeamVisibility(int teamId, boolean isPublic) {
        return null;
    }

    @Override
    public Single<ResponseResult> removeMembers(int groupId, List<Integer> userIDs) {
        return null;
    }

    @Override
    public Single<TeamsAndIndividuals> getTeamsByFilter(int teamId, int page, String pagination, boolean isPublic, boolean isPrivate) {
        return null;
    }

    @Override
    public Single<List<User>> getUserList(String query, int page, int limit, int teamId) {
        return null;
    }

    @Override
    public Single<ResponseResult> removeAssignments(String cardId, List<Integer> teamIds, List<Integer> userIds) {
        return null;
    }

    @Override
    public Single<ResponseResult> deleteGroupComment(int commentId) {
        return null;
    }

    @Override
    public Single<ResponseResult> acceptGroupInvitation(int groupId) {
        // Returns null like the other writes here; GroupListDataRepository.getGroupDetails asks
        // getCloudDataStore for its store.
        return null;
    }
}
