/*
 * Declares the local store's contract for saving, reading, counting, updating and deleting users,
 * cards, comments, channels, assignments, notifications, offline content and other domain records,
 * mostly scoped by a user id. Methods come in two shapes. Those returning an rx Single deliver one
 * value or an error to a subscriber, and the two returning Observable may deliver several values.
 * The rest return boolean, Boolean, Integer, User or void straight to the caller. Cards are
 * addressed either by an int id or by a String key, and each method takes only one of the two.
 */
package com.galvatro.data.database;

import com.galvatro.domain.model.AddAndUpdateUserSkillsItem;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ContinuousLearningCredits;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.CourseTypes;
import com.galvatro.domain.model.EdBotChatItem;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.GroupMemberList;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.LastAccessedCourseItem;
import com.galvatro.domain.model.LeaderBoard;
import com.galvatro.domain.model.LeaderBoardItem;
import com.galvatro.domain.model.Notification;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.OfflineContent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PYPScript;
import com.galvatro.domain.model.People;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SkillsPassportItem;
import com.galvatro.domain.model.SmartBiteScore;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.domain.model.TeamActivityItem;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Single;

/**
 * Local data storage operations contract interface
 */
public interface Database {
    /**
     * Single-returning removals and saves emit a Boolean, but a Single can also end in an error
     * instead, so subscribers need an error path as well as a check for false.
     */
    Single<Boolean> deleteByUser(int userId);

    Single<Boolean> updateUserCache(User user);

    /**
     * saveIdList writes this kind of int list without returning anything, so the fetch is the only
     * way to see what was stored.
     */
    Single<List<Integer>> fetchIdList(int userId);

    Single<Boolean> deleteEntry(int id, int userId);

    Single<Boolean> clearAll();

    /**
     * Returns nothing, so the caller gets no sign of whether the teams were stored.
     */
    void saveTeamList(List<TeamListItem> teams, int userId);

    Single<SmartSearchParameter> searchSmart(SmartSearchParameter searchParameter);

    Single<Integer> countCards(int userId);

    /**
     * Answers with a plain boolean rather than through a Single. cardId, userId and state are all
     * ints, so passing them in the wrong order still compiles.
     */
    boolean updateCardState(int cardId, int userId, int state);

    Single<Boolean> deleteCard(String cardId, int userId);

    /**
     * Takes no user id, unlike fetchLeaderBoard, which reads by user.
     */
    boolean saveLeaderBoardItems(List<LeaderBoardItem> itemList, int savedFlag);

    /**
     * Unlike updateCardState, state is a String here and the time comes as a String updatedAt, so
     * callers format it themselves.
     */
    boolean updateCardProgress(int cardId, int userId, int progress, String state, String updatedAt);

    /**
     * Emits a ResponseResult, the same result type as submitResponse, rather than a Boolean.
     */
    Single<ResponseResult> sendNotificationItem(int id, NotificationItem notificationItem);

    Single<List<SkillsPassportItem>> fetchSkillsPassport(int pageNo);

    Single<List<TeamActivityItem>> fetchTeamActivity(int pageNo, int id, int limit);

    Single<Boolean> markAsRead(int id, int userId);

    /**
     * Looks a card up by its String key. The ...ByKey methods and those with a String cardId use
     * this key, and the rest use the int id.
     */
    Single<Card> fetchCardByKey(String eCardId);

    Single<List<String>> fetchKeys(int userId);

    /**
     * Takes an organization id and a page but no limit, unlike fetchCardsPage.
     */
    Single<List<Card>> fetchCards(int orgId, int page);

    /**
     * Stores under a type String only, without the savedFlag and tableType that saveCard and
     * saveCardList take.
     */
    void saveCards(List<Card> cards, int userId, String type);

    /**
     * categoryIdList must be an ArrayList, not any List. limit comes first and pageNumber third,
     * with the filters impressionStatus, courseName and sortMethod between and after them.
     */
    Single<AssignmentCollection> searchAssignments(int limit, ArrayList<String> categoryIdList, int pageNumber,
                                                   int impressionStatus, String courseName, String sortMethod);

    /**
     * Same signature as deleteEntry, so the compiler cannot tell a call to the wrong one.
     */
    Single<Boolean> removeEntry(int id, int userId);

    boolean updateBookmark(int cardId, int userId, int bookmarked);

    /**
     * savedFlag is a String here, while the card, comment and notification savers take it as an
     * int.
     */
    boolean saveAssignments(AssignmentCollection assignmentCollection, int elementId,
                            String elementType, String savedFlag);

    Single<Boolean> saveOfflineContent(OfflineContent content);

    /**
     * A boxed Boolean result that is null throws NullPointerException when unboxed in a condition,
     * so comparing with Boolean.TRUE avoids that.
     */
    Boolean deleteComments(int id, int userId);

    Boolean saveComment(Comment comment, int cardId, int userId, int savedFlag);

    Single<User> fetchUser(int userId);

    /**
     * userIds is passed as one String, not as a list.
     */
    Single<TeamsAndIndividuals> fetchTeamsAndIndividuals(int pageNo, int ownerId, int flag, String organizationName,
                                                         String userIds);

    boolean updateLike(int cardId, int userId, int liked);

    Single<Boolean> clearCache();

    Boolean saveNotification(Notification notification, int savedFlag);

    boolean updateCompletion(int cardId, int userId, int completed);

    Single<Integer> countNotifications(int userId);

    /**
     * Pages by limit then offset rather than by page number. With limit 20, the third page starts
     * at offset 40.
     */
    Single<LeaderBoard> fetchLeaderBoard(int userId, int limit, int offset);

    /**
     * savedFlag, type and tableType appear again in saveCardList, fetchFeedCards,
     * fetchAssignedCards and fetchCardsByType.
     */
    boolean saveCard(Card card, int userId, int savedFlag, String type, String tableType);

    Single<List<Card>> fetchSavedCards(int userId);

    /**
     * Takes the card's String key, whereas saveComments and saveComment take the int id.
     */
    Boolean saveCommentsForCard(List<Comment> comments, String cardId, int userId, boolean clearOld);

    Boolean saveCardList(List<Card> cards, int userId, int savedFlag, String type, String tableType);

    /**
     * getUser and findUser share this exact signature and return a User directly, while fetchUser
     * emits it through a Single and needs only the user id.
     */
    User getUser(int userId, int orgId, String token);

    Boolean saveComments(List<Comment> comments, int cardId, int userId);

    Single<LastAccessedCourseItem> fetchLastAccessedCourse(int userId, int courseId);

    Single<PremiumContent> fetchPremiumContent(String cardId, int limit, int page);

    Single<List<Comment>> fetchCommentsForCard(String cardId, int userId, int page, int limit);

    Single<Integer> countAssignments(int userId);

    Single<ResponseResult> submitResponse(String module, int commentId);

    boolean updateDismissed(int cardId, int userId, int dismissed);

    boolean saveAssignment(Assignment assignment, int userId);

    /**
     * An Observable rather than a Single, so subscribers must handle each People emission.
     * fetchFollowing has the same shape.
     */
    Observable<People> fetchFollowers(int userId, int page, int limit);

    boolean updateFollowState(int id, int userId, int following, int type);

    Single<List<String>> fetchSearchHistory(int userId, int page, int limit);

    Observable<People> fetchFollowing(int userId, int page, int limit);

    Boolean saveFollowers(List<User> users, int userId);

    Single<CourseStructure> fetchCourseStructure(int courseId, int userId);

    Single<List<ForumPost>> fetchForumPosts(int userId, int forumId, int page, int limit);

    Single<List<User>> fetchAllUsers();

    boolean savePremiumContent(List<PremiumContent> contents, int userId);

    Single<List<Channel>> fetchChannels(int userId, String query, int page, int limit);

    Single<List<Comment>> fetchCommentReplies(int commentId, int userId, int page, int limit);

    void saveIdList(List<Integer> ids, int userId);

    Single<CourseTypes> fetchCourseTypes(int userId);

    Single<SmartBiteScore> fetchSmartBiteScore(int cardId, int userId);

    Boolean deleteNotifications(int userId);

    Single<List<PremiumContent>> fetchPremiumContents(int userId, int page, int limit);

    /**
     * Four int parameters, with rating third and savedFlag last. A swap still compiles.
     */
    boolean updateCardRating(int cardId, int userId, int rating, int savedFlag);

    Single<Badge> fetchBadge(int userId, int badgeId, String type, int page, int limit);

    void savePremiumContentPage(List<PremiumContent> contents, int userId, int page);

    Single<Boolean> hasCachedData(int id, int userId);

    Single<Integer> countComments(int userId);

    Boolean saveCourseStructure(CourseStructure structure, int courseId, int userId);

    boolean deleteCardsForUser(int userId);

    boolean saveTeamActivity(List<TeamActivityItem> items, int userId);

    /**
     * Takes the card's String key. updateCardFlags takes the same int parameters but with the int
     * id.
     */
    boolean updateCardByKey(String cardId, int userId, int state, int savedFlag);

    boolean updateCardStatus(int cardId, int userId, int savedFlag, String status);

    Single<List<ForumPost>> fetchForumPostsByUser(int userId);

    /**
     * The group id comes first and the user id last, while fetchGroupMembers takes the group id,
     * then the user id, then page and limit.
     */
    void saveGroupMembers(int groupId, List<User> members, int userId);

    Boolean saveForumPosts(List<ForumPost> posts, int forumId, int userId);

    boolean deleteChannels(int userId);

    Single<Boolean> deleteCache(Cache cache);

    boolean deleteAssignments(int userId);

    Single<List<Comment>> fetchComments(int cardId, int userId, int page, int limit);

    void saveLearningCredits(ContinuousLearningCredits credits, int userId);

    boolean savePromotionalCourses(List<PromotionalCourse> courses, int userId);

    Single<Boolean> saveCache(Cache cache);

    boolean updateAssignmentState(int assignmentId, int userId, int state);

    Single<Integer> countCardsByType(int userId, int type);

    boolean updateChannelFollow(int channelId, int userId, int following);

    Single<Boolean> saveOrganization(Organization organization);

    Single<Boolean> clearSearchHistory();

    Single<Integer> countCommentsForCard(int cardId, int userId);

    void saveUserSkills(int userId, AddAndUpdateUserSkillsItem skillsItem);

    Single<Boolean> deleteTeamActivity(int id, int userId);

    Boolean updateCard(Card card, int userId);

    Single<List<Card>> fetchCardsPage(int userId, int page, int limit);

    boolean updateNotificationState(int notificationId, int userId, int state);

    Single<Boolean> isCardSaved(String cardId, int userId, int savedFlag);

    boolean updateAssignmentProgress(int assignmentId, int userId, int progress, int state,
                                     String startedAt, String completedAt);

    Single<Integer> countAssignmentsByState(int userId, int state);

    /**
     * fetchFeedCards, fetchAssignedCards and fetchCardsByType share this parameter list: user,
     * page, limit, then savedFlag, type and tableType.
     */
    Single<List<Card>> fetchFeedCards(int userId, int page, int limit, int savedFlag, String type, String tableType);

    Single<Boolean> saveSearchParameter(SmartSearchParameter searchParameter);

    Single<List<Channel>> fetchFollowedChannels(int userId, int page, int limit, boolean following);

    boolean updateChannelState(int channelId, int userId, int state, boolean following);

    /**
     * The following flag appears in the same way in fetchFollowedChannels, saveChannels and
     * updateChannelState.
     */
    Single<Integer> countChannels(int userId, int type, int state, boolean following);

    Single<Boolean> updateCourseStructure(int courseId, CourseStructure structure, int userId);

    Single<List<Topic>> fetchTopics(int userId);

    boolean removeCard(int cardId, int userId);

    void saveTopics(List<Topic> topics, int userId);

    Single<Integer> countCommentsForKey(String cardId, int userId);

    boolean deleteTopics(int userId);

    Single<Integer> countUnreadNotifications(int userId);

    Boolean saveFollowing(List<User> users, int userId);

    Single<Integer> countChannelsForUser(int userId);

    Boolean saveUsers(List<User> users, int userId);

    boolean deleteCardByKey(String cardId);

    /**
     * The page number comes first and the id last, the reverse of most fetchers here.
     */
    Single<Notification> fetchNotification(int pageNo, int limit, int id);

    User findUser(int userId, int orgId, String token);

    boolean updateCommentVote(int commentId, int cardId, int userId, int voted);

    /**
     * Addresses rows by startIndex and count rather than by page and limit. period and type are
     * free Strings.
     */
    Single<Insight> fetchInsight(int startIndex, int count, int courseId, int userId, String period, String type);

    Single<Boolean> isFollowing(int id, int userId);

    Single<Boolean> savePromotionalCourse(PromotionalCourse course, int userId);

    boolean deleteComment(int commentId, int userId);

    Boolean saveCommentReplies(List<Comment> comments, int commentId, int userId, boolean clearOld);

    boolean deleteNotification(int notificationId, int userId);

    /**
     * Both the argument and the result are Cache values, and saveCache and deleteCache take the
     * same type.
     */
    Single<Cache> fetchCache(Cache cache);

    Single<List<Card>> fetchAssignedCards(int userId, int page, int limit, int savedFlag, String type, String tableType);

    Single<Integer> countTopics(int userId);

    boolean updateCommentState(int commentId, int userId, int state);

    Single<Organization> fetchOrganization(int orgId);

    Single<ContinuousLearningCredits> fetchLearningCredits(int userId);

    boolean updateCardFlags(int cardId, int userId, int state, int savedFlag);

    Single<List<EdBotChatItem>> fetchEdBotChat(int userId, int page, int limit);

    Boolean saveSmartBiteScore(SmartBiteScore score, int cardId, int userId);

    boolean saveChannel(Channel channel, int userId);

    Single<Boolean> clearSearchParameter(SmartSearchParameter searchParameter);

    boolean deletePremiumContent(int userId);

    Single<List<User>> fetchUsers(int userId, int page, int limit);

    Single<Boolean> savePypScript(PYPScript script, int userId);

    Boolean saveCommentForCard(Comment comment, String cardId, int userId);

    Single<GroupMemberList> fetchGroupMembers(int groupId, int userId, int page, int limit);

    Single<List<PYPScript>> fetchPypScripts(int userId);

    void saveUserBadges(List<UserBadges> badges, int userId, int page, String type);

    Single<Integer> countUsers(int userId, int type);

    Single<Boolean> isCardBookmarked(String cardId, int userId);

    Boolean saveLastAccessedCourse(LastAccessedCourseItem item, int userId, int courseId);

    /**
     * Boxed Integer, so a null result throws when unboxed into an int.
     */
    Integer getCardCount(String cardId, int userId);

    Single<PYPScript> fetchPypScript(int userId, String pypScriptId);

    boolean deleteAssignment(int assignmentId, int userId);

    boolean deleteChannel(int channelId, int userId);

    Single<List<User>> fetchRelatedUsers(User user);

    Single<List<Card>> fetchOfflineCards(int userId);

    boolean saveUser(User user);

    /**
     * Emits the EdBotChatItem itself instead of a Boolean flag.
     */
    Single<EdBotChatItem> saveEdBotChatItem(EdBotChatItem item, int userId);

    /**
     * Removes every stored EdBot chat message of the user.
     */
    Single<Boolean> deleteEdBotChat(int userId);

    boolean updateCardDetails(int cardId, int userId, int state, int savedFlag, String type);

    Single<Integer> countPremiumContent(int userId);

    Single<Boolean> deleteCardsByType(int userId, String type);

    Boolean saveChannels(List<Channel> channels, int userId, boolean following);

    Single<List<PromotionalCourse>> fetchPromotionalCourses(int userId, int page, int limit);

    Single<Boolean> updateCardStateByKey(String cardId, int userId, int state);

    Boolean saveCourseMetaData(List<CourseMetaData> metaData, int userId, String courseId);

    /**
     * Saved per user and page, while fetchSkillsPassport takes only a page number.
     */
    void saveSkillsPassport(List<SkillsPassportItem> items, int userId, int page);

    Single<Boolean> removeCardByKey(String cardId, int userId);

    boolean deleteOfflineContent(int userId);

    Single<List<Card>> fetchCardsByType(int userId, int page, int limit, int savedFlag, String type, String tableType);

    /**
     * fetchAllIds and fetchCurrentUser take no user id, so their arguments do not scope them to
     * one user.
     */
    Single<List<Integer>> fetchAllIds();

    Single<User> fetchCurrentUser();

    boolean deleteTopic(int topicId, int userId);

    Single<Integer> countOfflineContent(int userId);

    Single<Boolean> saveUserCache(User user);

    boolean hasCardByKey(String cardId);

    /*
     * Synchronous cache checks of the data-store factories: each answers true when the database
     * holds a stored copy for exactly these arguments, so the factory can hand out its database
     * store instead of the cloud store.
     */
    boolean hasEntry(int userId);

    boolean hasPairRecord(int userId, int threshold);

    boolean hasPairEntryCheck(int userId, int orientation, int cardId);

    boolean hasTripleEntry(int userId, int zone, int cardId);

    boolean hasCardEntry(int userId, int cardId, int ownerId);

    boolean hasMatchingRecord(int offset, int organizationId, int userId);

    boolean hasPendingEntries(int userId, int page, int limit);

    boolean hasUserEntry(int userId);

    boolean hasOwnedEntry(int userId);

    boolean hasFilteredEntry(int offset, int pageSize, int userId, boolean shouldRefresh);

    /**
     * The only check that leads with the card's String key.
     */
    boolean hasStringEntry(String cardId, int commentId, int limit, int lastId);

    /**
     * isPeopleMatch and hasQuadEntry have identical parameter lists. hasFlagSet and hasTimedEntry
     * differ only in the name of their last int. Arguments in the wrong order or a call to the
     * wrong check still compile.
     */
    boolean isPeopleMatch(int userId, int id, int page, int postId);

    boolean hasQuadEntry(int userId, int id, int page, int postId);

    boolean hasFlagSet(int teamId, int teamCardType, int fetchStatus, int primaryKey);

    boolean hasTimedEntry(int teamId, int teamCardType, int fetchStatus, int flag);

    boolean hasKeyedEntry(int fetchStatus, int teamCardType, int queryType, String keyword);

    boolean hasKeyedEntryTwo(int userId, int count, int page, int size, String orientation);

    boolean hasUpdateEntry(int userId, int id, int page, int pageSize, String sort, String filter);

    /**
     * Whether the stored session is still in step with the server.
     */
    Single<Boolean> fetchSyncStatus();

    /**
     * Signs out the stored user of the pair (the user's uid, its organization id) on logout.
     */
    Single<Boolean> setFlagForPair(int courseId, int userId);

    Single<Boolean> saveCourseProgress(int courseId, int userId);

    /**
     * Synchronous: whether progress is stored for the course and user pair.
     */
    Boolean loadSavedPair(int courseId, int userId);

    /*
     * Synchronous writes of the workers that record a state for a pair of ids.
     */
    Single<Boolean> setPairFlag(int cardId, int userId);

    Single<Boolean> updateFlag(int channelId, int userId);

    boolean hasUserPairEntry(int commentId, int userId);

    boolean hasEntryPair(int commentId, int userId);

    boolean hasSessionEntry(int cardId, int userId);

    /**
     * checkEntryExists and deleteEntryById take a single id, unlike the pair checks around them.
     */
    boolean checkEntryExists(int commentId);

    boolean deleteEntryById(int userId);

    /**
     * Argument order is item, courseId, userId, while saveLastAccessedCourse takes item, userId,
     * courseId. Both ids are ints, so a swap compiles.
     */
    boolean saveLastAccessed(LastAccessedCourseItem item, int courseId, int userId);

    /**
     * Drops the given members from the stored member list of the group.
     */
    boolean removeGroupMembers(int groupId, List<Integer> memberIds);

    /**
     * Download status of the user's stored offline content for that card, 0 when none is stored.
     */
    Single<Integer> fetchOfflineContentStatus(String cardId, int userId);

    /**
     * Removes the user's stored offline content for that card; true when an entry was removed.
     */
    Single<Boolean> removeOfflineContent(String cardId, int userId);

    /**
     * Puts every interrupted (2) or failed (4) offline download back to pending (1); true when
     * any was changed.
     */
    Single<Boolean> retryOfflineDownloads();

    /**
     * The stored cards of the user's offline contents, each with its download status; only those
     * in the given status when it is positive.
     */
    Single<List<Card>> fetchOfflineContentCards(int userId, int status);

    /**
     * Records the download status of the user's offline content for that card; true when stored.
     */
    Single<Boolean> updateOfflineContentStatus(String cardId, int userId, int status);

    /**
     * Number of offline contents in the given download status.
     */
    Single<Integer> countOfflineContentByStatus(int status);
}
