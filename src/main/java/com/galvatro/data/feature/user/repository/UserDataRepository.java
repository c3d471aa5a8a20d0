/*
 * Implements the domain user repository as a thin router over the store factory. Most methods go
 * straight to the cloud store. A few ask the factory to select a store from their paging, size or
 * refresh arguments, so the same call may be served from the database or the network. fetchCount
 * always reads the database store, and deleteCard picks its store from a boolean. Results come
 * back as the store's Single or Observable without further mapping, and the class keeps no state
 * besides the factory.
 */
package com.galvatro.data.feature.user.repository;

import com.galvatro.data.feature.user.repository.datasource.UserDataStoreFactory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.model.AccessToken;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardSubscription;
import com.galvatro.domain.model.ClcsDataModel;
import com.galvatro.domain.model.ContinuousLearningCredits;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.LeaderBoard;
import com.galvatro.domain.model.LearningHours;
import com.galvatro.domain.model.ManagerModel;
import com.galvatro.domain.model.MySkillAssessment;
import com.galvatro.domain.model.People;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SmartBiteScore;
import com.galvatro.domain.model.SubscriptionData;
import com.galvatro.domain.model.SubscriptionUserHistoryList;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserAverageLearning;
import com.galvatro.domain.model.UserEngagementStatistics;
import com.galvatro.domain.model.UserProfile;
import com.galvatro.domain.model.UserSubscriptionItem;
import com.galvatro.domain.model.WalletBalance;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Single;

@Singleton
public class UserDataRepository implements UserRepository {

    /**
     * The only dependency. Every method asks it for a store per call, so store choice can differ
     * between calls.
     */
    private final UserDataStoreFactory dataStoreFactory;

    @Inject
    public UserDataRepository(UserDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    /**
     * Posts a card action through the cloud store, sending the result string as given.
     */
    @Override
    public Single<ResponseResult> postResult(int cardId, int cardType, String result) {
        return this.dataStoreFactory.getCloudStore().postCardAction(cardId, cardType, result);
    }

    /**
     * deleteUser maps to the cloud store's resetUserData, and the call goes only to the cloud
     * store.
     */
    @Override
    public Single<ResponseResult> deleteUser() {
        return this.dataStoreFactory.getCloudStore().resetUserData();
    }

    /**
     * The value is passed as the single argument of the cloud store's followPerson.
     */
    @Override
    public Single<ResponseResult> submitValue(String value) {
        return this.dataStoreFactory.getCloudStore().followPerson(value);
    }

    @Override
    public Single<CardSubscription> fetchCardSubscription(String cardSlug) {
        return this.dataStoreFactory.getCloudStore().getCardSubscription(cardSlug);
    }

    /**
     * The ids list passes through together with limit and offset, in the same order.
     */
    @Override
    public Single<Insight> fetchInsightsByIds(int limit, int offset, ArrayList<String> ids) {
        return this.dataStoreFactory.getCloudStore().getInsightsByLevel(limit, offset, ids);
    }

    /**
     * Store selection uses page, pageSize, currentPageItems, totalItems, force, date and
     * dateFilter, and query plays no part in the choice. The chosen store then gets
     * currentPageItems and totalItems first, then page and pageSize, followed by date, dateFilter
     * and query.
     */
    @Override
    public Single<List<Card>> fetchCards(int page, int pageSize, int currentPageItems,
                                         int totalItems, boolean force, String query, String date, String dateFilter) {
        return this.dataStoreFactory.selectStore(page, pageSize, currentPageItems, totalItems, force, date, dateFilter)
                .getCards(currentPageItems, totalItems, page, pageSize, date, dateFilter, query);
    }

    /**
     * Always served by the database store, with no cloud fallback here.
     */
    @Override
    public Single<Integer> fetchCount(int cardInsertId) {
        return this.dataStoreFactory.getDbStore().getCount(cardInsertId);
    }

    /**
     * All four arguments go to the cloud user search in the same order.
     */
    @Override
    public Single<List<User>> fetchUsers(int apiQueryType, String apiPayloadType, int teamId, boolean isTagFilterExpandedAnalytics) {
        return this.dataStoreFactory.getCloudStore().searchUsers(apiQueryType, apiPayloadType, teamId, isTagFilterExpandedAnalytics);
    }

    @Override
    public Single<UserProfile> fetchUserProfile() {
        return this.dataStoreFactory.getCloudStore().getUserProfile();
    }

    @Override
    public Single<ManagerModel> fetchManagerModel(ArrayList<Integer> array) {
        return this.dataStoreFactory.getCloudStore().getManagerModel(array);
    }

    /**
     * The flag is handed to the cloud store's refreshCurrentUser, and its user is returned.
     */
    @Override
    public Single<User> fetchUserDetails(boolean isActivitiesDeleted) {
        return this.dataStoreFactory.getCloudStore().refreshCurrentUser(isActivitiesDeleted);
    }

    /**
     * The factory picks a store from userId, the image size and flag. flag is used only for that
     * choice; the chosen store then receives userId and the image size to load followers.
     */
    @Override
    public Observable<People> observePeopleList(int userId, int imageWidth, int imageHeight, boolean flag) {
        return this.dataStoreFactory.selectStoreForTopic(userId, imageWidth, imageHeight, flag)
                .getFollowers(userId, imageWidth, imageHeight);
    }

    /**
     * Follows the same selection pattern as observePeopleList, but goes through the skill selector
     * and loads following for groupId.
     */
    @Override
    public Observable<People> observePeople(int groupId, int imageWidth, int imageHeight, boolean flag) {
        return this.dataStoreFactory.selectStoreForSkill(groupId, imageWidth, imageHeight, flag)
                .getFollowing(groupId, imageWidth, imageHeight);
    }

    @Override
    public Single<User> fetchCurrentUser(boolean enableFullRefresh) {
        return this.dataStoreFactory.getCloudStore().getCurrentUser(enableFullRefresh);
    }

    /**
     * saveProfile and updateProfile each pass userId, cardId and params unchanged, but to two
     * different cloud store methods.
     */
    @Override
    public Single<User> saveProfile(int userId, int cardId, UpdateProfileParameters params) {
        return this.dataStoreFactory.getCloudStore().saveProfile(userId, cardId, params);
    }

    @Override
    public Single<List<Topic>> fetchTopics(int id) {
        return this.dataStoreFactory.getCloudStore().getTopics(id);
    }

    @Override
    public Single<UserAverageLearning> fetchAverageLearning(String id, int tags, String sortOrder, String selectedTab) {
        return this.dataStoreFactory.getCloudStore().getUserAverageLearning(id, tags, sortOrder, selectedTab);
    }

    /**
     * Looks the user up with the cloud store's getUserById, passing the username and the ve flag
     * as given.
     */
    @Override
    public Single<User> fetchUserByName(String username, boolean ve) {
        return this.dataStoreFactory.getCloudStore().getUserById(username, ve);
    }

    /**
     * addStartDate is not passed on. cardId, typeId, tagId, limitModifier and insights go to the
     * cloud store in that order.
     */
    @Override
    public Single<List<Card>> fetchCardsByTopic(int cardId, int typeId, int tagId, int limitModifier, boolean addStartDate, ArrayList<String> insights) {
        return this.dataStoreFactory.getCloudStore().getCardsByIds(cardId, typeId, tagId, limitModifier, insights);
    }

    @Override
    public Single<LearningHours> fetchLearningHours() {
        return this.dataStoreFactory.getCloudStore().getLearningHours();
    }

    @Override
    public Single<MySkillAssessment> fetchSkillAssessment() {
        return this.dataStoreFactory.getCloudStore().getSkillAssessment();
    }

    /**
     * The date string is the argument handed to the cloud store's getCachedValue, and the reply is
     * that string value.
     */
    @Override
    public Single<String> fetchUserStatus(String date) {
        return this.dataStoreFactory.getCloudStore().getCachedValue(date);
    }

    /**
     * tag is not passed on; the other ten arguments keep their order.
     */
    @Override
    public Single<LeaderBoard> fetchLeaderBoard(String cardId, String idOfType, String cardType, ArrayList<String> query, boolean limit, String listLimit, int flag, int packId, int size, boolean tag, String fetchType) {
        return this.dataStoreFactory.getCloudStore().getLeaderBoard(cardId, idOfType, cardType, query, limit, listLimit, flag, packId, size, fetchType);
    }

    /**
     * Resolves to the cloud store's answer on whether updates are pending.
     */
    @Override
    public Single<Boolean> fetchFlag() {
        return this.dataStoreFactory.getCloudStore().hasPendingUpdates();
    }

    /**
     * Selection uses page, pageSize, currentPageItems, totalItems, loadMoreItems, tag and
     * forceRefresh. loadMoreItems is not passed to the store, while the other filter arguments and
     * customDate are.
     */
    @Override
    public Single<List<Card>> fetchFilteredCards(String sortingParam, int page, int pageSize, int currentPageItems, int totalItems,
                                                 boolean loadMoreItems, boolean filterEnabled, ArrayList<String> tagFilters, boolean showLoader,
                                                 boolean tagOptionVisible, String tag, String forceRefresh, long customDate) {
        return this.dataStoreFactory
                .selectStore(page, pageSize, currentPageItems, totalItems, loadMoreItems, tag,
                        forceRefresh).getCardsByFilter(sortingParam, page, pageSize, currentPageItems, totalItems, filterEnabled,
                        tagFilters, showLoader, tagOptionVisible, tag, forceRefresh, customDate);
    }

    /**
     * The selector receives followersCount and followedUsers before showMore and search, while
     * getBadge receives search before the two counts. showMore only influences store choice.
     */
    @Override
    public Single<Badge> fetchBadges(int currentPage, int pageSize, String search,
                                    boolean showMore, int followersCount,
                                    int followedUsers) {
        return this.dataStoreFactory.selectStoreForLeaderBoard(currentPage, pageSize, followersCount, followedUsers, showMore, search)
                .getBadge(currentPage, pageSize, search, followersCount, followedUsers);
    }

    @Override
    public Single<Insight> fetchFilteredInsights(ArrayList<String> selectedTags,
                                                 int pageSize, int page, ArrayList<String> topics) {
        return this.dataStoreFactory.getCloudStore().getInsightsForTopics(selectedTags, pageSize, page, topics);
    }

    @Override
    public Single<SubscriptionData> fetchSubscriptionData(String subscriptionId) {
        return this.dataStoreFactory.getCloudStore().getSubscriptionData(subscriptionId);
    }

    /**
     * refresh steers which store the factory returns, and forceRefresh goes to the chosen store's
     * getUsers.
     */
    @Override
    public Single<List<User>> fetchUsersPage(int userId, int width, int height,
                                             boolean refresh, boolean forceRefresh) {
        return this.dataStoreFactory.selectStoreForCourse(userId, width, height, refresh).getUsers(userId, width, height, forceRefresh);
    }

    @Override
    public Single<SubscriptionUserHistoryList> fetchSubscriptionHistory() {
        return this.dataStoreFactory.getCloudStore().getSubscriptionHistory();
    }

    /**
     * The handle is passed straight to the cloud store, which returns the file content as an
     * InputStream.
     */
    @Override
    public Single<InputStream> openFileStream(String fileStackHandle) {
        return this.dataStoreFactory.getCloudStore().getFileStream(fileStackHandle);
    }

    /**
     * isCurrentlyFollowing picks the store: true uses the database store and false the cloud
     * store. Both receive username and targetUserId.
     */
    @Override
    public Single<ResponseResult> deleteCard(String username, int targetUserId, boolean isCurrentlyFollowing) {
        return (isCurrentlyFollowing ? dataStoreFactory.getDbStore() : dataStoreFactory.getCloudStore())
                .deleteSmartBite(username, targetUserId);
    }

    /**
     * The id string goes to the cloud store's email-based lookup.
     */
    @Override
    public Single<User> fetchUserById(String id) {
        return this.dataStoreFactory.getCloudStore().getUserByEmail(id);
    }

    @Override
    public Single<ClcsDataModel> fetchClcsData(int size, String programId, int userId, int trackId) {
        return this.dataStoreFactory.getCloudStore().getClcsData(size, programId, userId, trackId);
    }

    /**
     * flag only steers selection; the chosen store gets page and pageSize.
     */
    @Override
    public Single<SmartBiteScore> fetchSmartBiteScore(int page, int pageSize, boolean flag) {
        return this.dataStoreFactory.selectStoreForTeam(page, pageSize, flag).getSmartBiteScore(page, pageSize);
    }

    @Override
    public Single<User> updateProfile(int userId, int cardId, UpdateProfileParameters params) {
        return this.dataStoreFactory.getCloudStore().updateProfile(userId, cardId, params);
    }

    @Override
    public Single<WalletBalance> fetchWalletBalance() {
        return this.dataStoreFactory.getCloudStore().getWalletBalance();
    }

    @Override
    public Single<UserSubscriptionItem> fetchSubscriptionItem(String cardType) {
        return this.dataStoreFactory.getCloudStore().getSubscriptionItem(cardType);
    }

    /**
     * isUserPage only steers selection; the chosen store gets cardInsertId alone.
     */
    @Override
    public Single<ContinuousLearningCredits> fetchLearningCredits(int cardInsertId, boolean isUserPage) {
        return this.dataStoreFactory.selectStoreForUser(cardInsertId, isUserPage).getLearningCredits(cardInsertId);
    }

    @Override
    public Single<UserSubscriptionItem> fetchSubscriptionItemForUser(String subscriptionId) {
        return this.dataStoreFactory.getCloudStore().getSubscriptionItemByCode(subscriptionId);
    }

    @Override
    public Single<AccessToken> fetchAccessToken() {
        return this.dataStoreFactory.getCloudStore().getAccessToken();
    }

    @Override
    public Single<Insight> fetchInsightsForTags(int page, int pageSize, ArrayList<String> tags) {
        return this.dataStoreFactory.getCloudStore().getInsightsByTags(page, pageSize, tags);
    }

    @Override
    public Single<Insight> fetchInsightsForGroup(int page, int limit, ArrayList<String> tags) {
        return this.dataStoreFactory.getCloudStore().getInsightsForUser(page, limit, tags);
    }

    @Override
    public Single<Insight> fetchInsightsWithCount(int page, int pageSize, int totalCount, ArrayList<String> filterList) {
        return this.dataStoreFactory.getCloudStore().getInsightsByCategory(page, pageSize, totalCount, filterList);
    }

    @Override
    public Single<ResponseResult> updateSettings(boolean checkedChanged) {
        return this.dataStoreFactory.getCloudStore().updateSettings(checkedChanged);
    }

    /**
     * query reaches only the chosen store, not the selector.
     */
    @Override
    public Single<List<Card>> fetchCardsByFilter(int page, int pageSize, boolean currentItems, int totalItems, int flag, String sort, String filter, String query) {
        // The selectStore and store arguments run in a different order from this method's: totalItems
        // and flag first, then page and pageSize. currentItems only steers selection.
        return this.dataStoreFactory.selectStore(totalItems, flag, page, pageSize, currentItems, sort, filter)
                .getCardsByCategory(totalItems, flag, page, pageSize, query, sort, filter);
    }

    @Override
    public Single<UserEngagementStatistics> fetchEngagementStatistics(String timePeriod, String listLimit, int flag, String filterSlug, String filter) {
        return this.dataStoreFactory.getCloudStore().getEngagementStatistics(timePeriod, listLimit, flag, filterSlug, filter);
    }

    /**
     * Posts through the cloud store's submitFeedback with page, pageSize and isFiltered unchanged.
     */
    @Override
    public Single<ResponseResult> sendRequest(int page, int pageSize, String isFiltered) {
        return this.dataStoreFactory.getCloudStore().submitFeedback(page, pageSize, isFiltered);
    }

    /**
     * Selection gets page, flag, pageSize, totalCount, sortOrder, filterType and fetchSize in that
     * order, and sortOrder is used only there. The store gets the remaining search arguments,
     * including query and isForceRefresh, and flag appears in both calls.
     */
    @Override
    public Single<Insight> searchInsights(int page, int pageSize, int totalCount,
                                          ArrayList<String> tags, int flag, boolean sortOrder,
                                          ArrayList<String> allTags, String filterType, String fetchSize,
                                          ArrayList<String> fetchType, boolean query, boolean isForceRefresh) {

        return this.dataStoreFactory
                .selectStore(page, flag, pageSize, totalCount, sortOrder, filterType, fetchSize)
                .getInsightsForSearch(page, pageSize, totalCount, tags, flag, allTags, filterType,
                        fetchSize, fetchType, query, isForceRefresh);
    }

    /**
     * The call made is the cloud store's unfollowPerson with userId, and the reply is its
     * ResponseResult.
     */
    @Override
    public Single<ResponseResult> fetchProfileInfo(String userId) {
        return this.dataStoreFactory.getCloudStore().unfollowPerson(userId);
    }

    @Override
    public Single<ResponseResult> unFollowUser(int userId, int uid, String screenType) {
        return this.dataStoreFactory.getCloudStore().unfollowUser(userId, uid, screenType);
    }

    /**
     * Posts the assessment through the cloud store's postSkillAssessment with jobId, actionId and
     * data in order.
     */
    @Override
    public Single<ResponseResult> getSkillAssessment(int jobId, int actionId, String data) {
        return this.dataStoreFactory.getCloudStore().postSkillAssessment(jobId, actionId, data);
    }
}
