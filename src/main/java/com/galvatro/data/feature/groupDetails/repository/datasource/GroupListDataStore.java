/*
 * Declares the group, team, comment, card and search operations of the group-details data layer,
 * each returning an rx Single that delivers one result or one error. GroupListDataStoreFactory
 * hands out either a cloud-backed store or a DBGroupListDataStore behind this one type, so callers
 * code against these signatures without knowing which backend answers. Paging differs by method
 * (offset and limit, page and limit, from and to, or page and per_page), so each caller must pass
 * the form its method names.
 */
package com.galvatro.data.feature.groupDetails.repository.datasource;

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

public interface GroupListDataStore {
    Single<Comment> postComment(int teamId, PostComment postComment, boolean saveComment, int conversationId, int userId);

    Single<TeamsAndIndividuals> getTeamsByFilter(int filterId, int time, String sortBy, boolean feeds, boolean refresh);

    /**
     * Takes both an offset-limit pair and a nextPageToken, plus five booleans next to each other
     * near the end, so a swapped pair of flags still compiles and callers must keep the argument
     * order straight.
     */
    Single<TeamsAndIndividuals> getTeamFeedItems(int teamId, int offset, int limit, String filter, boolean includeHidden, String
            nextPageToken, String sortBy, boolean mobile, boolean includeTeams,
                                                 boolean refresh);

    Single<TeamsAndIndividuals> getTeamsByCategory(int categoryId, int offset, int limit, String query);

    Single<TeamsAndIndividuals> searchTeams(SearchOption searchOption);

    Single<TeamsAndIndividuals> searchIndividuals(SearchOption searchOption);

    Single<TeamsAndIndividuals> searchTeamsAndIndividualsByOption(SearchOption searchOption);

    Single<ChannelInnerModel> getChannelDetail(int channelId, int pageNumber, int limit, boolean refresh);

    Single<CardInnerModel> getCardDetail(int cardId, String cardProvider, int page, int limit, boolean
            fetchComments, boolean refresh);

    /**
     * Here sortBy is a boolean, while getTeamsByFilter and getTeamFeedItems take sortBy as a
     * String, so a value cannot be passed through from one to the other.
     */
    Single<List<Comment>> getGroupComments(int uid, int teamId, int page, int limit, int filter, boolean sortBy, boolean refresh);

    Single<TeamsAndIndividuals> getTeamsAndIndividualsByName(String key, String type, int page, int limit, String sort);

    /**
     * The three Integer id lists sit side by side with the same type, so passing contributors,
     * groups and sharables in the wrong order compiles without complaint.
     */
    Single<Card> createCard(String title, List<Integer> contributorIds, List<Integer>
            groupIds, List<Integer> sharableIds, String description, boolean isCampaign, boolean isUseFree);

    Single<TeamsAndIndividuals> getTeamsAndIndividualsByUser(int id, int offset);

    /**
     * Members are requested by a from-to range rather than a page number, unlike getTeamsPage and
     * getUserList.
     */
    Single<GroupMemberList> getGroupMembers(int teamId, int from, int to, int filterId, String sortBy);

    Single<User> searchUser(SearchOption searchOption);

    Single<ResponseResult> inviteUsers(InviteUserGroup inviteUserGroup, int teamId);

    Single<ResponseResult> cancelInvite(InviteUserGroup cancelUserGroup, int teamId);

    Single<ResponseResult> acceptJoinRequest(int teamId);

    Single<ResponseResult> deleteLeaderAdmin(int userId, LeaderAdminDeleteParam leaderAdminDeleteList);

    Single<ResponseResult> updateTeamVisibility(int teamId, boolean isPublic);

    Single<ResponseResult> joinTeamByCode(String teamCode);

    Single<ResponseResult> updateTeamInfo(String teams, List<Integer> addList, List<Integer> removeList);

    Single<ResponseResult> leaveTeam(int teamId);

    Single<ResponseResult> assignCard(AssignCardParameter assignCardParameter);

    Single<TeamListItem> getTeamListItem(String fetchParams, boolean shareParams);

    Single<TeamsAndIndividuals> getTeamsPage(int page, int per_page);

    Single<ResponseResult> removeMembers(int teamId, List<Integer> ids);

    Single<ResponseResult> setTeamStatus(int teamId, boolean statusParams);

    /**
     * roles and cardTypes are declared as ArrayList, not List, so a caller holding another List
     * type must copy it into an ArrayList first.
     */
    Single<TeamsAndIndividuals> searchTeamsAndIndividuals(String query, int scopes, int offset, boolean
            refresh, String sortBy, ArrayList<String> roles, ArrayList<String> cardTypes);

    /**
     * memberids is likewise an ArrayList, so a plain List from elsewhere in this interface cannot
     * be passed directly.
     */
    Single<ResponseResult> updateMemberIds(ArrayList<Integer> memberids, int memberrole, boolean refresh);

    Single<Channel> searchChannel(SearchOption searchOption);
    
    Single<List<User>> getUserList(String query, int page, int per_page, int type);

    /**
     * cardId is a String here while getCardDetail takes an int cardId, so callers holding the int
     * must convert it.
     */
    Single<ResponseResult> removeAssignments(String cardId, List<Integer> teamIds, List<Integer> userIds);

    Single<ResponseResult> deleteGroupComment(int commentId);

    Single<ResponseResult> acceptGroupInvitation(int groupId);
}
