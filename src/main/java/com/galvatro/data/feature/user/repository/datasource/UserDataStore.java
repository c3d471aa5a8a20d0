/*
 * Declares the contract for user, card, insight, subscription and statistics queries that callers
 * use without knowing whether a local or a cloud store backs it. UserDataStoreFactory returns
 * either a DBUserDataStore, built on Database and Cache, or a CloudUserDataStore through this
 * type. Nearly every method returns an RxJava Single, which delivers exactly one value or one
 * error; getFollowers and getFollowing return an Observable instead. Parameter names here often
 * differ from those in DBUserDataStore, so arguments are matched by position, not by name.
 */
package com.galvatro.data.feature.user.repository.datasource;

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

import rx.Observable;
import rx.Single;

public interface UserDataStore {
    Single<SubscriptionUserHistoryList> getSubscriptionHistory();
    Single<SubscriptionData> getSubscriptionData(String subscriptionId);
    Single<InputStream> getFileStream(String fileUrl);
    /**
     * Implementations receive the three ints positionally; DBUserDataStore forwards them to
     * fetchUsers in this order.
     */
    Single<List<User>> getUsers(int page, int pageSize, int offset, boolean forceRefresh );
    Single<AccessToken> getAccessToken();
    Single<User> getCurrentUser(boolean forceRefresh);
    Single<User> refreshCurrentUser(boolean forceRefresh);
    Single<User> getUserById(String userId, boolean forceRefresh);
    Single<User> updateProfile(int tags, int pictureId, UpdateProfileParameters parameters);
    Single<User> saveProfile(int tags, int cardId, UpdateProfileParameters parameters);
    Single<UserProfile> getUserProfile();
    Single<Boolean> hasPendingUpdates();
    Single<ResponseResult> updateSettings(boolean isPush);
    Single<ResponseResult> resetUserData();
    Single<ResponseResult> followPerson(String tags);
    Single<ResponseResult> unfollowPerson(String tags);
    Single<User> getUserByEmail(String email);
    Single<List<Topic>> getTopics(int tags);
    Single<ResponseResult> submitFeedback(int tags, int cardId, String feedbackText);
    Single<ResponseResult> postCardAction(int tags, int cardId, String statusId);
    Single<UserSubscriptionItem> getSubscriptionItem(String subscriptionId);
    Single<UserSubscriptionItem> getSubscriptionItemByCode(String receiptData);
    Single<WalletBalance> getWalletBalance();
    Single<List<User>> searchUsers(int tags, String forceRefresh, int cardId, boolean userId);
    Single<SmartBiteScore> getSmartBiteScore(int userId, int cardId);
    /**
     * DBUserDataStore uses the String argument as both the cache key to evict and the id in its
     * delete event. Callers must therefore pass the same string the cached entry is stored under.
     */
    Single<ResponseResult> deleteSmartBite( String tags,  int cardId);
    /**
     * Declared as an Observable, so it may emit zero, one or many People values before completing,
     * unlike the Single-returning methods; getFollowing below has the same shape.
     */
    Observable<People> getFollowers(int count, int previousPageId, int skip);
    Observable<People> getFollowing(int count, int previousPageId, int skip);
    Single <MySkillAssessment> getSkillAssessment();
    /**
     * DBUserDataStore answers this with database.countCards on the same size value.
     */
    Single<Integer> getCount(int size);

    Single<ManagerModel> getManagerModel(ArrayList<Integer> cardId);
    Single<UserEngagementStatistics> getEngagementStatistics(String startDate, String endDate, int previousSwipeIndex, String period, String userId);
    Single<UserAverageLearning> getUserAverageLearning(String scope, int count, String period, String userId);
    Single<ClcsDataModel> getClcsData(int tags, String businessUnit, int cardId, int filteredBusinessUnitCount);
    Single<CardSubscription> getCardSubscription(String cardId);
    Single<LearningHours> getLearningHours();

    Single<String> getCachedValue(String key);


    /**
     * Takes ten positional arguments. DBUserDataStore hands its Database only the seventh, eighth
     * and ninth, passed as ninth, seventh, eighth, so changing any of those three changes the
     * local query.
     */
    Single<LeaderBoard> getLeaderBoard(String filter,
                                       String periodStartDate,
                                       String type,
                                       ArrayList<String> onlyRelatives,
                                       boolean teamId,
                                       String period,
                                       int started_at,
                                       int value,
                                       int count,
                                       String limit);

    /**
     * The local implementation narrows these eleven arguments to limit, topicFilterOptionalId,
     * page, mediaFilter, fieldFilter and subCategoryFilter.
     */
    Single<Insight> getInsightsForSearch (int limit,
                                          int page, int mediaFilter, ArrayList<String> tags,
                                          int topicFilterOptionalId, ArrayList<String> fields, String fieldFilter,
                                          String subCategoryFilter, ArrayList<String> categories, boolean isInternal, boolean isChampion);


    /**
     * The names here do not match DBUserDataStore's (limit, page, cardType, topicId, sortBy,
     * sourceType, tags), which reads the first six arguments by position.
     */
    Single<List<Card>> getCards(int depth, int adjacentNodesToLoad, int count, int excludedValue, String decodedUrl, String cardType,
                                 String selectedNodes);

    Single<Insight> getInsightsForTopics(ArrayList<String> tools,
                                         int count,
                                         int cardId,
                                         ArrayList<String> channelsIds);

    Single<Insight> getInsightsByCategory(int tags,
                                          int contentCacheCleanupInterval,
                                          int cardId,
                                          ArrayList<String> cardTypes);

    Single<Insight> getInsightsByLevel(int count,
                                       int optVersion,
                                       ArrayList<String> cardTypes);

    Single<Insight> getInsightsByTags(int tags,
                                      int zone,
                                      ArrayList<String> cardTypes);

    Single<Insight> getInsightsForUser(int clcsFilterLimit,
                                       int lastEvent,
                                       ArrayList<String> filterContent);

    /**
     * Same parameter names and order as DBUserDataStore, which passes all five straight to
     * fetchBadge.
     */
    Single<Badge> getBadge(int size,int page,String sourceFilter,int mediaFilter,int badgeInstanceId);


    /**
     * Takes twelve arguments. The local store forwards the second through fifth ints and the tenth
     * and eleventh strings to fetchAssignedCards, in that order.
     */
    Single<List<Card>> getCardsByFilter(String packageId,
                                        int code,
                                        int fetchNewContent,
                                        int tags,
                                        int cardId,
                                        boolean tools,
                                        ArrayList<String> score,
                                        boolean comments,
                                        boolean forceRefresh,
                                        String sortBy,
                                        String value,
                                        long offset);

    Single<ContinuousLearningCredits> getLearningCredits(int cardId);

    /**
     * The local store passes positions one to four, six and seven to fetchFeedCards.
     */
    Single<List<Card>> getCardsByCategory(int iterator,
                                          int maxIteration,
                                          int startId,
                                          int step,
                                          String categories,
                                          String in,
                                          String direction);

    Single<List<Card>> getCardsByIds(int iterator,
                                     int startId,
                                     int step,
                                     int endId,
                                     ArrayList<String> sequence);

    /**
     * Identifies the target by two ints plus a screen type string, whereas unfollowPerson takes a
     * single String id; both yield a ResponseResult.
     */
    Single<ResponseResult> unfollowUser(int userId, int uid, String screenType);

    Single<ResponseResult> postSkillAssessment(int jobId, int actionId, String data);
}
