/*
 * Answers user-data queries from the local Database and the shared Cache, implementing
 * UserDataStore. Most working methods pass their arguments straight to one Database fetch and
 * return that Single or Observable unchanged. Some arguments are reordered or narrowed to a subset
 * on the way. deleteSmartBite is the one path with follow-up work: after the database call emits,
 * it evicts the matching cache entry and posts a SmartBiteDeleteEvent on the default EventBus. The
 * database and cache fields set in the constructor are the only state the methods share.
 */
package com.galvatro.data.feature.user.repository.datasource;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent;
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

import de.greenrobot.event.EventBus;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Single;

public class DBUserDataStore implements UserDataStore {

    /**
     * Backs each query here: the Single or Observable a method returns is the one this Database
     * call produced, so its scheduling and error signals reach the caller unchanged.
     */
    private final Database database;
    /**
     * Only invalidateAndPostDelete touches this, evicting the entry keyed by a deleted smart
     * bite's tags string; nothing reassigns the field after construction.
     */
    private Cache cache;

    /**
     * Both collaborators are stored as given with no null check, so a null cache only surfaces
     * later, as an error from the map step of a successful deletion.
     */
    public DBUserDataStore(Database database,Cache cache) {
        this.database = database;
        this.cache = cache;
    }

    @Override
    public Single<SmartBiteScore> getSmartBiteScore(int userId, int cardId) {
        return database.fetchSmartBiteScore(userId, cardId);
    }
    @Override
    public Observable<People> getFollowers(int userId, int limit, int page) {
        return database.fetchFollowers(userId,limit,page);
    }

    @Override
    public Observable<People> getFollowing(int userId, int limit, int page) {
        return database.fetchFollowing(userId,limit,page);
    }

    /**
     * Passes page, limit and lastId to fetchUsers in the same order they are declared here.
     */
    @Override
    public Single<List<User>> getUsers(int page,int limit, int lastId,boolean isShowAll) {
        return database.fetchUsers(page,limit,lastId);
    }

    /**
     * fetchLeaderBoard receives limit, page and size in that order, not the page, size, limit
     * order of this signature; for example page 2, size 20, limit 50 becomes fetchLeaderBoard(50,
     * 2, 20).
     */
    @Override
    public Single<LeaderBoard> getLeaderBoard(String scope, String sort, String filter, ArrayList<String> attributeList,
                                              boolean isRelativeRequired, String startDate, int page, int size, int limit, String endDate) {
        return database.fetchLeaderBoard(limit,page,size);
    }

    /**
     * fetchInsight takes limit, then topicFilterOptionalId before page, then mediaFilter,
     * fieldFilter and subCategoryFilter. A call with limit 10, page 3 and topic 7 arrives as
     * fetchInsight(10, 7, 3, ...), so keep this mapping aligned if either signature changes.
     */
    @Override
    public Single<Insight> getInsightsForSearch(int limit, int page, int mediaFilter, ArrayList<String> tags,
                                                int topicFilterOptionalId, ArrayList<String> fields, String fieldFilter,
                                                String subCategoryFilter, ArrayList<String>categories, boolean isInternal, boolean isChampion){
        return database.fetchInsight(limit,topicFilterOptionalId,page,mediaFilter,fieldFilter,subCategoryFilter);
    }


    /**
     * cardType and topicId move to the front: getCards(10, 1, 4, 9, sort, source, tags) becomes
     * fetchCardsByType(4, 9, 10, 1, sort, source).
     */
    @Override
    public Single<List<Card>> getCards(int limit, int page, int cardType, int topicId, String sortBy, String sourceType, String tags) {
        return database.fetchCardsByType(cardType,topicId,limit,page,sortBy,sourceType);
    }

    @Override
    public Single<Badge> getBadge(int size, int page, String sourceFilter, int mediaFilter, int badgeInstanceId) {
        return database.fetchBadge(size,page,sourceFilter,mediaFilter,badgeInstanceId);
    }

    @Override
    public Single<ContinuousLearningCredits> getLearningCredits(int cardId) {
        return database.fetchLearningCredits(cardId);
    }


    /**
     * Forwards category, size, page and cardId, then category_filter and objectId, to
     * fetchFeedCards.
     */
    @Override
    public Single<List<Card>> getCardsByCategory(int category, int size, int page, int cardId, String sourceId, String category_filter, String objectId) {
        return database.fetchFeedCards(category,size,page,cardId,category_filter,objectId);
    }

    /**
     * fetchAssignedCards gets length, page, sourceId and limit, then db_version_date and
     * index_version_id, keeping their relative order from this signature.
     */
    @Override
    public Single<List<Card>> getCardsByFilter(String sort, int length, int page, int sourceId, int limit, boolean orderDecreasing, ArrayList<String> filterStates, boolean includePostCards, boolean includePreCards, String db_version_date, String index_version_id, long user_updated_at) {
        return database.fetchAssignedCards(length,page,sourceId,limit,db_version_date,index_version_id);
    }

    @Override
    public Single<List<Card>> getCardsByIds(int iterator, int startId, int step, int endId, ArrayList<String> sequence) {
        return null;
    }

    @Override
    public Single<User> updateProfile(int tags, int pictureId, UpdateProfileParameters parameters) {
        return null;
    }

    @Override
    public Single<UserProfile> getUserProfile() {
        return null;
    }

    @Override
    public Single<Boolean> hasPendingUpdates() {
        return null;
    }

    @Override
    public Single<String> getCachedValue(String key) {
        return null;
    }

    /**
     * Returns the database's countCards result for the same size argument.
     */
    @Override
    public Single<Integer> getCount(int size) {
        return database.countCards(size);
    }

    @Override
    public Single<ResponseResult> submitFeedback(int tags, int cardId, String feedbackText) {
        return null;
    }

    @Override
    public Single<ResponseResult> followPerson(String id) {
        return null;
    }

    @Override
    public Single<ResponseResult> unfollowPerson(String id) {
        return null;
    }

    /**
     * database.submitResponse runs first, and only after it emits a ResponseResult does the map
     * step evict the cache and post the delete event. If submitResponse signals an error, map is
     * skipped, so the cache entry stays and no event is posted. The tags string serves as the
     * database argument, the cache key and the event's cardId, while the int cardId only reaches
     * the database.
     */
    @Override
    public Single<ResponseResult> deleteSmartBite( String tags,  int cardId) {
        return database.submitResponse(tags,cardId)
                .map(responseResult -> invalidateAndPostDelete(tags,responseResult));
    }

    /**
     * Runs the side effects of a successful delete and returns the result unchanged, so the Single
     * still emits the database's ResponseResult. Eviction happens before posting, so any
     * subscriber that reads the cache after the event finds the entry already gone.
     */
    private ResponseResult invalidateAndPostDelete(String tags, ResponseResult responseResult){
        cache.evictEntry(tags);
        SmartBiteDeleteEvent smartBiteDeleteEvent = new SmartBiteDeleteEvent();
        // Events from this path carry EdDataConstant.insightType as the card type regardless of
        // the arguments.
        smartBiteDeleteEvent.cardType = EdDataConstant.insightType;
        // The event's cardId is the tags string, the same value used as the cache key above, not
        // the int cardId parameter.
        smartBiteDeleteEvent.cardId = tags;
        // EventBus.getDefault() is the shared default bus, so every subscriber registered on it
        // receives this event.
        EventBus.getDefault().post(smartBiteDeleteEvent);
        return responseResult;
    }

    @Override
    public Single<ResponseResult> postCardAction(int tags, int cardId, String statusId) {
        return null;
    }

    @Override
    public Single<User> getUserById(String filter, boolean includeSkillGapCourses) {
        return null;
    }

    @Override
    public Single<User> getUserByEmail(String email) {
        return null;
    }

    @Override
    public Single<AccessToken> getAccessToken() {
        return null;
    }

    @Override
    public Single<User> getCurrentUser(boolean forceRefresh) {
        return null;
    }

    @Override
    public Single<User> refreshCurrentUser(boolean includeSkillGapCourses) {
        return null;
    }

    @Override
    public Single<User> saveProfile(int tags, int cardId, UpdateProfileParameters parameters) {
        return null;
    }

    @Override
    public Single<ResponseResult> resetUserData() {
        return null;
    }

    @Override
    public Single<List<User>> searchUsers(int cardId, String filter, int offset, boolean acceptLegal) {
        return null;
    }

    @Override
    public Single<List<Topic>> getTopics(int size) {
        return null;
    }

    @Override
    public Single<InputStream> getFileStream(String url) {
        return null;
    }

    @Override
    public Single<ResponseResult> updateSettings(boolean settings) {
        return null;
    }

    @Override
    public Single<LearningHours> getLearningHours() {
        return null;
    }

    @Override
    public Single<SubscriptionUserHistoryList> getSubscriptionHistory() {
        return null;
    }

    @Override
    public Single<SubscriptionData> getSubscriptionData(String beforeNodeId) {
        return null;
    }

    @Override
    public Single<UserSubscriptionItem> getSubscriptionItem(String subscriptionId) {
        return null;
    }

    @Override
    public Single<UserSubscriptionItem> getSubscriptionItemByCode(String promoCode) {
        return null;
    }

    @Override
    public Single<WalletBalance> getWalletBalance() {
        return null;
    }

    @Override
    public Single<ManagerModel> getManagerModel(ArrayList<Integer> cardId) {
        return null;
    }

    @Override
    public Single<UserEngagementStatistics> getEngagementStatistics(String modelVersion, String node, int page, String statType, String subCategoryId) {
        return null;
    }

    @Override
    public Single<UserAverageLearning> getUserAverageLearning(String isDescending, int zonedDateTime, String cardId, String innerNode) {
        return null;
    }

    @Override
    public Single<ClcsDataModel> getClcsData(int transform, String node, int tab, int model) {
        return null;
    }

    @Override
    public Single<CardSubscription> getCardSubscription(String cardId) {
        return null;
    }

    @Override
    public Single<MySkillAssessment> getSkillAssessment() {
        return null;
    }

    @Override
    public Single<Insight> getInsightsForTopics(ArrayList<String> isLoad, int size, int cardId, ArrayList<String> isRedirectToHome) {
        return null;
    }

    @Override
    public Single<Insight> getInsightsByCategory(int size, int zonedDateTime, int cardId, ArrayList<String> discoverAllCategories) {
        return null;
    }

    @Override
    public Single<Insight> getInsightsByLevel(int size, int cardId, ArrayList<String> discoverAllCategories) {
        return null;
    }

    @Override
    public Single<Insight> getInsightsByTags(int page, int cardId, ArrayList<String> isRedirectToHome) {
        return null;
    }

    @Override
    public Single<Insight> getInsightsForUser(int userId, int pageNumber, ArrayList<String> cardOrCollection) {
        return null;
    }

    @Override
    public Single<ResponseResult> unfollowUser(int userId, int uid, String screenType) {
        return null;
    }

    @Override
    public Single<ResponseResult> postSkillAssessment(int jobId, int actionId, String data) {
        return null;
    }
}
