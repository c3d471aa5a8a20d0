/*
 * Serves group data from the server. Each method turns domain arguments into cloud models, calls a
 * Cloud method that yields an rx Single, and maps the emitted model to its domain type. Several of
 * these maps also write local caches as a side effect: groupCommentWorker for comments, and
 * userWorker for group lists and members. These writes run inside map, so they happen only when
 * the request succeeds and again on every subscription. The three collaborators are set once by
 * the constructor, and no other state is kept.
 */
package com.galvatro.data.feature.groupDetails.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.data.feature.comment.entity.mapper.CommentEntityDataMapper;
import com.galvatro.data.feature.comment.entity.mapper.PostCommentEntityDataMapper;
import com.galvatro.data.feature.groupDetails.entity.mapper.GroupListEntityDataMapper;
import com.galvatro.data.feature.groupDetails.worker.GroupCommentWorker;
import com.galvatro.data.feature.search.mapper.SearchEntityDataMapper;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.data.mapper.ResponseResultMapper;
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
import com.galvatro.model.AssignableTeamAndIndividual;
import com.galvatro.model.PostNewCommentParameters;
import com.galvatro.model.ShareToGroupBodyParameter;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

public class CloudGroupListDataStore implements GroupListDataStore {
    private final Cloud cloud;
    /**
     * Local store for group lists and members; written after team list, member page and member
     * removal requests succeed.
     */
    private final UserWorker userWorker;
    /**
     * Local store for group comments; written after comments are fetched or posted, and cleared
     * for a group after acceptJoinRequest succeeds.
     */
    private final GroupCommentWorker groupCommentWorker;


    public CloudGroupListDataStore(Cloud cloud, UserWorker userWorker, GroupCommentWorker groupCommentWorker) {
        this.userWorker = userWorker;
        this.cloud = cloud;
        this.groupCommentWorker = groupCommentWorker;
    }


    /**
     * Plain conversion of a server result; every request that uses it changes nothing locally.
     */
    private static ResponseResult mapResponseResult(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.transform(responseResult);
    }

    /**
     * The response is converted before the saved comments for teamId are deleted, so a conversion
     * exception leaves those comments in place.
     */
    private ResponseResult mapLeaveGroupResult(final int teamId, com.galvatro.model.ResponseResult responseResult) {
        ResponseResult response = ResponseResultMapper.transform(responseResult);
        groupCommentWorker.deleteComment(teamId);
        return response;
    }

    private static TeamsAndIndividuals mapAssignableTeam(AssignableTeamAndIndividual assignableTeam) {
        return GroupListEntityDataMapper.mapAssignableTeam(assignableTeam);
    }

    /**
     * Same conversion as mapResponseResult; only leaveTeam uses it.
     */
    private static ResponseResult mapDeleteResult(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.transform(responseResult);
    }

    private static CardInnerModel mapCardInnerModel(com.galvatro.model.CardInnerModel card) {
        return CardEntityDataMapper.mapCardInnerModel(card);
    }

    private static ChannelInnerModel mapChannelInnerModel(com.galvatro.model.ChannelInnerModel channel) {
        return ChannelEntityDataMapper.toDomainChannelInnerModel(channel);
    }

    private static TeamListItem mapTeamListItem(boolean isPublic, com.galvatro.model.TeamListItem team) {
        return GroupListEntityDataMapper.mapTeamListItem(team, isPublic);
    }

    /**
     * Returns a raw List holding the mapped comments. That same list is handed to
     * saveGroupComments with cardId, teamId and repliesOnly, so the local copy matches what the
     * caller receives.
     */
    private List mapGroupComments(int groupId, int cardId, int teamId, boolean repliesOnly, List<com.galvatro.model.GroupActivityStreams> comments) {
        List<Comment> ret = GroupListEntityDataMapper.mapComments(comments, groupId);
        groupCommentWorker.saveGroupComments(ret, cardId, teamId, repliesOnly);
        return ret;
    }

    /**
     * Teams are saved under teamId only when isPublic is false, and ret.teams is passed without
     * the null or size check that mapTeamsAndIndividualsForGroup makes.
     */
    private TeamsAndIndividuals mapTeamsAndIndividuals(boolean isPublic, int teamId, com.galvatro.model.TeamsAndIndividuals team) {
        TeamsAndIndividuals ret = GroupListEntityDataMapper.mapTeamsAndIndividuals(team);
        if (!isPublic)
            userWorker.saveGroupList(ret.teams, teamId);
        return ret;
    }

    /**
     * Each level is null-checked before users is read, so a missing member list or an empty page
     * skips the local add; a page with 3 users adds those 3 under teamId with cardId.
     */
    private GroupMemberList mapGroupMemberList(int teamId, int cardId, com.galvatro.model.GroupMemberList groupMember) {
        GroupMemberList result = GroupListEntityDataMapper.mapMemberList(groupMember);
        if (result != null && result.groupMember != null && result.groupMember.users != null && result.groupMember.users.size() > 0) {
            userWorker.addGroupMember(teamId, result.groupMember.users, cardId);
        }
        return result;
    }

    /**
     * Unlike mapTeamsAndIndividuals, this always saves a non-null, non-empty teams list under
     * teamId, whatever the visibility flags.
     */
    private TeamsAndIndividuals mapTeamsAndIndividualsForGroup(int teamId, com.galvatro.model.TeamsAndIndividuals team) {
        TeamsAndIndividuals teamsAndIndividuals = GroupListEntityDataMapper.mapTeamsAndIndividuals(team);
        if (teamsAndIndividuals.teams != null && teamsAndIndividuals.teams.size() > 0)
            userWorker.saveGroupList(teamsAndIndividuals.teams, teamId);
        return teamsAndIndividuals;
    }

    /**
     * The comment as returned by the server, not the one sent, is saved under groupId, cardId and
     * teamId.
     */
    private Comment mapGroupComment(final int groupId, final int cardId, int teamId, com.galvatro.model.Comment comment) {
        Comment result = CommentEntityDataMapper.toDomainComment(comment);
        groupCommentWorker.savePostedComment(result, groupId, cardId, teamId);
        return result;
    }

    /**
     * Local removal runs before the response is converted, so the ids are removed even if the
     * conversion then throws.
     */
    private ResponseResult mapRemovedMembersResult(ArrayList<Integer> list, int teamId, com.galvatro.model.ResponseResult responseResult) {
        userWorker.removeGroupMember(list, teamId);
        return ResponseResultMapper.transform(responseResult);
    }

    @Override
    public Single<ResponseResult> updateMemberIds(ArrayList<Integer> list, int groupId, boolean isRemovedUsersOnly) {
        // The list and groupId are captured by the lambda so that the same ids sent to the server
        // are removed locally once the request succeeds.
        return cloud.bulkUpdateIds(list, groupId, isRemovedUsersOnly).map(r -> mapRemovedMembersResult(list, groupId, r));
    }

    @Override
    public Single<TeamListItem> getTeamListItem(String s, boolean b) {
        return cloud.fetchTeamItem(s, b).map(r -> mapTeamListItem(b, r));
    }

    @Override
    public Single<ResponseResult> setTeamStatus(int groupId, boolean status) {
        return cloud.setEntityFlag(groupId, status).map(CloudGroupListDataStore::mapResponseResult);
    }

    @Override
    public Single<TeamsAndIndividuals> searchTeamsAndIndividuals(String query, int page, int limit, boolean orderByLastVisit, String eql, ArrayList<String> w, ArrayList<String> t) {
        return cloud.fetchTeamsAndIndividualsByFilter(query, page, limit, orderByLastVisit, eql, w, t).map(GroupListEntityDataMapper::mapTeamsAndIndividuals);
    }

    @Override
    public Single<ResponseResult> leaveTeam(int groupId) {
        return cloud.unfollowUser(groupId).map(r -> mapDeleteResult(r));
    }

    @Override
    public Single<TeamsAndIndividuals> getTeamsAndIndividualsByName(String name, String email, int r, int limit, String scope) {
        // From GroupListDataRepository the search type and query arrive as name and email and are
        // sent in that order; the result is converted by mapAssignableTeam.
        return cloud.getAssignableTeamAndIndividual(name, email, r, limit, scope).map(r1 -> mapAssignableTeam(r1));
    }

    @Override
    public Single<ResponseResult> acceptJoinRequest(int groupId) {
        // The server call is cloud.dismissAssignment; the comment deletion for groupId happens
        // only after it emits.
        return cloud.dismissAssignment(groupId).map(r -> mapLeaveGroupResult(groupId, r));
    }

    @Override
    public Single<TeamsAndIndividuals> getTeamsByCategory(int teamId, int offset, int limit, String filter) {
        // teamId is not sent; only offset, limit and filter are, and teamId only keys the local
        // save.
        return cloud.getSmartSearchGroupList(offset, limit, filter).map(r -> mapTeamsAndIndividualsForGroup(teamId, r));
    }

    @Override
    public Single<List<Comment>> getGroupComments(int groupId, int cardId, int teamId, int limit, int categoryId, boolean repliesOnly, boolean refresh) {
        // Only groupId, cardId, teamId and refresh go to the server. The mapper receives limit
        // together with the activity list, and the result is saved under this method's groupId and
        // categoryId with repliesOnly.
        return cloud.fetchGroupActivity(groupId, cardId, teamId, refresh).map(r -> mapGroupComments(limit, groupId, categoryId, repliesOnly, r));
    }

    @Override
    public Single<ResponseResult> deleteLeaderAdmin(int id, LeaderAdminDeleteParam param) {
        // The domain parameter is converted before the call, so the mapper's output is what the
        // server receives.
        com.galvatro.model.LeaderAdminDeleteParam param_cloud = GroupListEntityDataMapper.mapLeaderAdminDeleteParam(param);
        return cloud.removeLeaderOrAdminFromGroup(id, param_cloud).map(CloudGroupListDataStore::mapResponseResult);
    }

    @Override
    public Single<ResponseResult> inviteUsers(InviteUserGroup param, int id) {
        com.galvatro.model.InviteUserGroup inviteUserGroup = GroupListEntityDataMapper.mapInviteUserGroup(param);
        return cloud.inviteUserGroup(inviteUserGroup, id).map(CloudGroupListDataStore::mapResponseResult);
    }

    @Override
    public Single<CardInnerModel> getCardDetail(int groupId, String query, int page, int pageSize, boolean clear, boolean openCard) {
        // clear is passed to the server call; openCard is not used here.
        Single<com.galvatro.model.CardInnerModel> data = cloud.getGroupCardList(groupId, query, page, pageSize, clear);
        return data.map(card -> mapCardInnerModel(card));
    }

    @Override
    public Single<TeamsAndIndividuals> searchTeamsAndIndividualsByOption(SearchOption option) {
        // Reads query, limit, offset, isWritables and onlyMyTeams from option; a null option
        // throws NullPointerException before any request is made.
        return cloud.fetchTeamsByOptions(option.query, option.limit, option.offset, option.isWritables, option.onlyMyTeams).map(GroupListEntityDataMapper::mapTeamsAndIndividuals);
    }

    @Override
    public Single<Card> createCard(String cardId, List<Integer> teams, List<Integer> users, List<Integer> removedUsers, String message, boolean sendNotification, boolean assign) {
        final ShareToGroupBodyParameter parameter = new ShareToGroupBodyParameter();
        // Each list is cast rather than copied, so it must be an ArrayList or null, or the cast
        // throws ClassCastException. In both branches a non-empty removedUsers wins over users:
        // with users [1, 2], removedUsers [] gives [1, 2] and removedUsers [3] gives [3]. In the
        // assign branch message and skipNotifications stay unset.
        if (assign) {
            parameter.remove_team_ids = (ArrayList<Integer>) teams;
            if (removedUsers != null && !removedUsers.isEmpty())
                parameter.remove_user_ids = (ArrayList<Integer>) removedUsers;
            else
                parameter.remove_user_ids = (ArrayList<Integer>) users;
        } else {
            parameter.team_ids = (ArrayList<Integer>) teams;
            if (removedUsers != null && !removedUsers.isEmpty())
                parameter.user_ids = (ArrayList<Integer>) removedUsers;
            else
                parameter.user_ids = (ArrayList<Integer>) users;

            parameter.message = message;
            parameter.skipNotifications = sendNotification;
        }
        return cloud.shareCard(cardId, parameter).map(card -> CardEntityDataMapper.mapCard(card));
    }

    @Override
    public Single<ChannelInnerModel> getChannelDetail(int id, int groupId, int page, boolean canRefreshUI) {
        // canRefreshUI is not used; the request depends only on id, groupId and page.
        Single<com.galvatro.model.ChannelInnerModel> data = cloud.fetchChannelByIds(id, groupId, page);
        return data.map(channel -> mapChannelInnerModel(channel));
    }

    @Override
    public Single<User> searchUser(SearchOption option) {
        // option's custom fields are converted with mapUserFields before the call, and the reply
        // is converted by mapUserSearchResult.
        return cloud.searchUsers(option.query, option.limit, option.offset, option.excludedUsers, option.onlyMyTeams, option.directReports, option.accessibleCardId, GroupListEntityDataMapper.mapUserFields(option.customFields)).map(SearchEntityDataMapper::mapUserSearchResult);
    }


    @Override
    public Single<TeamsAndIndividuals> getTeamFeedItems(int groupId, int page, int pageSize, String query, boolean isWritables, String sortBy, String category, boolean isPublic, boolean isOwned, boolean isPublish) {
        // groupId and isWritables are not sent to the server; isPublic is sent and also decides
        // whether the result is saved locally under groupId.
        return cloud.fetchTeamsAndIndividuals(page, pageSize, query, sortBy, category, isPublic, isOwned, isPublish).map(r -> mapTeamsAndIndividuals(isPublic, groupId, r));
    }

    @Override
    public Single<ResponseResult> updateTeamInfo(String courseId, List<Integer> teams, List<Integer> users) {
        final ShareToGroupBodyParameter parameter = new ShareToGroupBodyParameter();
        // Both lists are cast, so a List implementation other than ArrayList throws
        // ClassCastException; null leaves the field null.
        parameter.team_ids = (ArrayList<Integer>) teams;
        parameter.user_ids = (ArrayList<Integer>) users;
        return cloud.shareToGroup(courseId, parameter).map(CloudGroupListDataStore::mapResponseResult);
    }

    @Override
    public Single<TeamsAndIndividuals> getTeamsPage(int groupId, int id) {
        return cloud.fetchTeamsPage(groupId, id).map(GroupListEntityDataMapper::mapTeamsAndIndividuals);
    }

    @Override
    public Single<ResponseResult> assignCard(AssignCardParameter assignCardParameter) {
        com.galvatro.model.AssignCardParameter assigncard = GroupListEntityDataMapper.mapAssignCardParameter(assignCardParameter);
        return cloud.assignCard(assigncard).map(r -> mapResponseResult(r));
    }

    @Override
    public Single<ResponseResult> cancelInvite(InviteUserGroup params, int teamId) {
        com.galvatro.model.InviteUserGroup inviteUserGroup = GroupListEntityDataMapper.mapInviteUserGroup(params);
        return cloud.sendGroupInvite(inviteUserGroup, teamId).map(CloudGroupListDataStore::mapResponseResult);
    }

    @Override
    public Single<Comment> postComment(int groupId, PostComment comment, boolean repliesOnly, int distributorId, int categoryId) {
        PostNewCommentParameters param = PostCommentEntityDataMapper.toPostNewCommentParameters(comment);
        // The comment is posted with groupId and categoryId. repliesOnly is not used, and
        // distributorId and categoryId become the local keys next to groupId.
        return cloud.postGroupFeedComment(groupId, param, categoryId).map(r -> mapGroupComment(groupId, distributorId, categoryId, r));
    }

    @Override
    public Single<TeamsAndIndividuals> getTeamsAndIndividualsByUser(int r, int p) {
        return cloud.fetchTeamsByRange(r, p).map(GroupListEntityDataMapper::mapTeamsAndIndividuals);
    }

    @Override
    public Single<TeamsAndIndividuals> searchTeams(SearchOption option) {
        Single<com.galvatro.model.TeamsAndIndividuals> data = cloud.getAssignedTeamsAndIndividuals(option.cardId, option.searchType, option.query, option.limit, option.offset);
        return data.map(GroupListEntityDataMapper::mapTeamsAndIndividuals);
    }

    @Override
    public Single<TeamsAndIndividuals> searchIndividuals(SearchOption option) {
        Single<com.galvatro.model.TeamsAndIndividuals> data = cloud.getSharedTeams(option.cardId, option.query, option.limit, option.offset);
        return data.map(GroupListEntityDataMapper::mapTeamsAndIndividuals);
    }

    @Override
    public Single<ResponseResult> joinTeamByCode(String pagination) {
        // The string is sent to cloud.revokeInvite unchanged, and only the response is converted.
        Single<com.galvatro.model.ResponseResult> data = cloud.revokeInvite(pagination);
        return data.map(CloudGroupListDataStore::mapResponseResult);
    }

    @Override
    public Single<Channel> searchChannel(SearchOption option) {
        return cloud.fetchChannelByFilter(option.query, option.limit, option.offset, option.isWritables).map(ChannelEntityDataMapper::toChannelWithAggregation);
    }

    @Override
    public Single<GroupMemberList> getGroupMembers(int groupId, int teamId, int pageNumber, int itemCount, String query) {
        // The callers hand on (user, group, limit, offset, user type); the cloud takes (group, limit, offset, filter).
        final Single<com.galvatro.model.GroupMemberList> data = cloud.fetchGroupMembers(teamId, pageNumber, itemCount, query);
        // groupId does not reach the server; it and teamId only key the local member save.
        return data.map((groupMember) -> {
            return mapGroupMemberList(groupId, teamId, groupMember);
        });
    }

    @Override
    public Single<ResponseResult> updateTeamVisibility(int teamId, boolean isPublic) {
        // teamId and the flag are sent as they are to cloud.acceptDeclineGroupInvite; no local
        // state changes.
        return cloud.acceptDeclineGroupInvite(teamId, isPublic).map(r -> mapResponseResult(r));
    }

    @Override
    public Single<ResponseResult> removeMembers(int groupId, List<Integer> userIDs) {
        // The ids are sent with cloud.assignUserIds, and nothing local is changed.
        return cloud.assignUserIds(groupId, userIDs).map(r -> mapResponseResult(r));
    }

    @Override
    public Single<TeamsAndIndividuals> getTeamsByFilter(int teamId, int page, String pagination, boolean isPublic, boolean isPrivate) {
        return cloud.fetchTeamsByFlags(teamId, page, pagination, isPublic, isPrivate).map(GroupListEntityDataMapper::mapTeamsAndIndividuals);
    }


    @Override
    public Single<List<User>> getUserList(String query, int page, int limit, int teamId) {
        return cloud.searchUsersByScope(query, page, limit, teamId).map(SearchEntityDataMapper::mapUsers);
    }

    /**
     * Takes the card's assignment back from the teams and users: their ids go in the remove_*
     * fields of the share body.
     */
    @Override
    public Single<ResponseResult> removeAssignments(String cardId, List<Integer> teamIds, List<Integer> userIds) {
        final ShareToGroupBodyParameter parameter = new ShareToGroupBodyParameter();
        // Copying into new ArrayLists accepts any List implementation and keeps later changes to
        // the caller's lists out of the body; a null list leaves its field null.
        parameter.remove_team_ids = teamIds != null ? new ArrayList<>(teamIds) : null;
        parameter.remove_user_ids = userIds != null ? new ArrayList<>(userIds) : null;
        return cloud.shareToGroup(cardId, parameter).map(CloudGroupListDataStore::mapResponseResult);
    }

    /** A post of the group's activity stream is deleted (DELETE api/v2/activity_streams/{id}). */
    @Override
    public Single<ResponseResult> deleteGroupComment(int commentId) {
        // Only the server copy is deleted; comments saved by groupCommentWorker are left as they
        // are.
        return cloud.requestDeleteTeamFeedComment(commentId).map(CloudGroupListDataStore::mapResponseResult);
    }

    /** The group's invitation is accepted (POST api/v2/teams/{id}/accept_invite). */
    @Override
    public Single<ResponseResult> acceptGroupInvitation(int groupId) {
        return cloud.getGroupAcceptInvitation(groupId).map(CloudGroupListDataStore::mapResponseResult);
    }
}
