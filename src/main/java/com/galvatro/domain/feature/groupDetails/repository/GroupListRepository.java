/*
 * Declares the group-related data operations the domain layer uses: member and team search, card
 * and channel listing, assignment and sharing, membership changes, comments, and group deletion.
 * Every method returns an RxJava Single, which delivers exactly one value or one error. The
 * interactor use cases here apply subscribeOn and observeOn to these Singles themselves. Most
 * changing operations answer with a ResponseResult rather than the changed object.
 */
package com.galvatro.domain.feature.groupDetails.repository;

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

public interface GroupListRepository {

    /**
     * Pages by a single pageNumber, while most other list queries here take limit and offset.
     */
    Single<TeamsAndIndividuals> getTeamsAndIndividualsList(int teamId, int pageNumber);

    Single<TeamsAndIndividuals> getTeamsAndIndividualsByQuery(int limit, int offset, String query, boolean myLearning, boolean madeByMe);

    Single<TeamsAndIndividuals> searchTeamsAndIndividuals(int uid, int limit, int offset, String query);

    Single<TeamsAndIndividuals> searchTeamsAndIndividualsByCriteria(SearchOption searchOption);

    Single<CardInnerModel> getCardInnerModel(int groupId, String type, int limit, int offset, boolean isFilterByLanguage, boolean pullToRefresh);

    Single<ChannelInnerModel> getChannelInnerModel(int groupId, int limit, int offset, boolean fetchRemote);

    Single<Channel> getChannelBySearch(SearchOption searchOption);

    Single<ResponseResult> assignCard(AssignCardParameter assignCardParameter);

    Single<TeamsAndIndividuals> getTeamsAndIndividualsForGroup(int teamId, int pageNumber);

    /**
     * The only method here that returns a Card. Its three id lists let one call target groups,
     * teams and users together.
     */
    Single<Card> shareCardToGroup(String cardId, List<Integer> groupIds, List<Integer> teamIds, List<Integer> userIds,
                                  String message, boolean isUnassign, boolean includeChildTeams);

    Single<TeamsAndIndividuals> searchTeamsAndIndividualsByTerm(SearchOption searchOption);

    Single<TeamsAndIndividuals> searchTeamsAndIndividualsByOption(SearchOption searchOption);

    Single<User> getUserBySearch(SearchOption searchOption);

    Single<ResponseResult> deleteGroup(int groupId);

    /**
     * Unlike the other group lookups, groupId is a String here.
     */
    Single<TeamListItem> getTeamListItem(String groupId, boolean isSecureUrl, boolean includeLeaderBoard);

    Single<GroupMemberList> getGroupMemberList(int uid, int groupId, int limit, int offset, boolean pullToRefresh,
                                               String userType);

    Single<ResponseResult> unassignGroup(int groupId);

    Single<List<User>> getUsersByQuery(String query, int groupId, int teamId, int limit);

    Single<TeamsAndIndividuals> searchTeamsAndIndividualsByName(String cardId, String query, int limit, int offset, String type);

    /**
     * Takes ten positional parameters, four of them booleans, so argument order must be matched
     * carefully at every call site.
     */
    Single<TeamsAndIndividuals> searchTeamsAndIndividualsFiltered(int uid, int limit, int offset, String query, boolean pullToRefresh, String roleType, String sortBy, boolean isForAdmin, boolean isWritable, boolean isPendingGroupCall);

    /**
     * Has the same parameters and result type as inviteUserToGroup; InviteUserToGroupUseCase calls
     * only inviteUserToGroup.
     */
    Single<ResponseResult> inviteUser(InviteUserGroup userGroup, int groupId);

    Single<ResponseResult> addMembersToGroup(int groupId, List<Integer> teamIds);

    Single<ResponseResult> assignCardsToGroup(String cardId, List<Integer> groupIds, List<Integer> sourceGroupIds);

    Single<TeamsAndIndividuals> searchTeamsAndIndividualsByFilters(String query, int offset, int limit, boolean isAscending, String orderBy,
                                                 ArrayList<String> filters, ArrayList<String> statuses);

    Single<ResponseResult> updateMemberStatus(int groupId, boolean isApprove);

    Single<ResponseResult> joinOrLeaveGroup(int groupId, boolean shouldJoin);

    Single<Comment> postGroupComment(int groupId, PostComment postComment, boolean isNewUI, int uid, int itemId);

    Single<List<Comment>> getGroupComments(int groupId, int limit, int offset, int userId, int uid, boolean pullToRefresh, boolean onlyConversations);

    /**
     * Identifies the group by a String code instead of the int id that deleteGroup takes.
     */
    Single<ResponseResult> deleteGroupByCode(String groupcode);

    Single<ResponseResult> deleteLeaderAdmin(int asRole, LeaderAdminDeleteParam deleteParam);

    Single<ResponseResult> inviteUserToGroup(InviteUserGroup userGroup, int groupId);

    /**
     * Requires a concrete ArrayList rather than a List, so callers holding another List type must
     * copy it first. RemoveUserFromGroupUseCase forwards its ArrayList directly.
     */
    Single<ResponseResult> removeUsersFromGroup(ArrayList<Integer> users, int groupId, boolean includeChildTeams);

    Single<ResponseResult> deleteGroupComment(int commentId);

    Single<ResponseResult> getGroupDetails(int groupId);

    /**
     * Takes a String cardId like shareCardToGroup, with team and user lists but no group list.
     */
    Single<ResponseResult> removeAssignments(String cardId, List<Integer> teamIds, List<Integer> userIds);

    Single<ResponseResult> removeChannelFromGroups(int channelId, List<Integer> groupIds);
}
