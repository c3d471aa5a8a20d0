/*
 * Serves user, badge, leaderboard, card, insight and subscription requests by calling Cloud and
 * converting each network model into a domain model inside an Rx map step. Many methods also pass
 * the converted result to UserWorker inside that same map step, so the local copy is written as a
 * side effect of the response. Because map is lazy, nothing is fetched or stored until the
 * returned Single or Observable is subscribed. Storage happens only after a successful emission,
 * and an exception thrown while converting or storing reaches the subscriber as an error instead
 * of a value. The fields are set once in the constructor, and no method depends on another having
 * been called first.
 */
package com.galvatro.data.feature.user.repository.datasource;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.learningqueue.repository.mapper.UserAssignmentEntityDataMapper;
import com.galvatro.data.feature.onboarding.entity.mapper.OnBoardingEntityDataMapper;
import com.galvatro.data.feature.search.mapper.SearchEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UpdateUserInfoParameterMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.data.mapper.ResponseResultMapper;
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
import com.galvatro.model.Parameters;
import com.galvatro.model.RequestParameters;
import com.galvatro.model.SubscriptionUserData;
import com.galvatro.model.SubscriptionUserHistory;
import com.galvatro.model.UsersModel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Single;

/**
 * Network-backed UserDataStore: each public method is one Cloud call plus a mapper, and at most
 * one storage step, so methods share no mutable state beyond the injected collaborators.
 */
public class CloudUserDataStore implements UserDataStore {

    private final Cloud cloud;
    /**
     * Read only by saveLinkResponse, which evicts one entry by card name before the worker deletes
     * the card.
     */
    private final Cache cache;
    private Context context;
    /**
     * Receives every domain object this store persists, with the ids, page numbers or query
     * strings that callers pass in only for that purpose.
     */
    private final UserWorker worker;

    /**
     * Stores the collaborators as given without checking for null, so a null argument first fails
     * when a method touches it.
     */
    public CloudUserDataStore(Context context, Cloud cloud, Cache cache, UserWorker worker) {

        this.context = context;
        this.cloud = cloud;
        this.cache = cache;
        this.worker = worker;
    }

    /**
     * RequestParameters are built from userId alone plus the profile fields; userIdString is not
     * sent and only reaches worker.updateUserSession through cacheUserById.
     */
    @Override
    public Single<User> updateProfile(int userId,int userIdString, UpdateProfileParameters updateProfileParameters) {
        RequestParameters parameters = UpdateUserInfoParameterMapper.toRequestParameters(userId,updateProfileParameters);
        return cloud.fetchUserByRequest(userId,parameters).map(user -> cacheUserById(userId,userIdString,user));
    }

    /**
     * Same flow as updateProfile but with a Parameters body and fetchUserWithParams;
     * cacheUserByIds converts and updates the session exactly as cacheUserById does.
     */
    @Override
    public Single<User> saveProfile(int userId, int userIdString, UpdateProfileParameters updateProfileParameters) {
        Parameters parameters = UpdateUserInfoParameterMapper.toParametersWithId(userId,updateProfileParameters);
        return cloud.fetchUserWithParams(userId,parameters).map(user -> cacheUserByIds(userId,userIdString,user));
    }

    /**
     * userSessionIdNavigated is never sent to the server; it is only a storage key, passed first
     * to cacheBadge, with userId second and navigatedFrom third.
     */
    @Override
    public Single<Badge> getBadge(int userId, int userSessionIdNavigated,String navigatedFrom, int offset, int limit) {
        return cloud.getUserBadgeList(userId,navigatedFrom,offset,limit).map(badge -> cacheBadge(userSessionIdNavigated,userId,navigatedFrom,badge));
    }

    /**
     * Only userSessionId goes to the server; userId exists for storage, so the worker gets (score,
     * userSessionId, userId) through cacheSmartBiteScore's parameter order.
     */
    @Override
    public Single<SmartBiteScore> getSmartBiteScore(int userSessionId, int userId) {
        return cloud.getSmartBiteScore(userSessionId).map( smartBiteScore -> cacheSmartBiteScore(userSessionId,userId,smartBiteScore));
    }

    /**
     * Pure conversion with no local storage, as is getLearningHours below.
     */
    @Override
    public Single<AccessToken> getAccessToken() {
        return cloud.fetchAccessToken().map(token -> toAccessToken(token));
    }

    @Override
    public Single<LearningHours> getLearningHours() {
        return cloud.fetchLearningHours().map(UserEntityDataMapper::toLearningHours);
    }

    /**
     * Every filter argument except userSessionId is forwarded to fetchLeaderBoard; userSessionId
     * only keys the stored leaderboard users.
     */
    @Override
    public Single<LeaderBoard> getLeaderBoard(String cardId, String overview, String period, ArrayList<String> tags, boolean isCategory, String type, int offset, int limit, int userSessionId, String krn) {
        return cloud.fetchLeaderBoard(cardId,overview,period,tags,isCategory,type,offset,limit,krn).map(leaderBoard -> cacheLeaderBoardUsers(userSessionId,leaderBoard));
    }

    /**
     * Observable, so every emitted page is converted and stored separately; pageNumber is not sent
     * and only keys the stored following list.
     */
    @Override
    public Observable<People> getFollowing(int pageNumber, int offset, int limit) {
        return cloud.getFollowingUsers(offset,limit).map(people -> cachePeopleUsersByPage(pageNumber,people));
    }

    @Override
    public Single<Integer> getCount(int userSessionId) {
        // The cloud store provides no count.
        return null;
    }

    /**
     * Storage is skipped when the converted list is null or empty, yet that list is still emitted
     * to the subscriber.
     */
    @Override
    public Single<List<User>> getUsers(int userSessionId, int offset, int userId, boolean isCurrentUser) {
        return cloud.fetchPeople(userSessionId,offset,userId,isCurrentUser).map(people -> cacheUsers(userSessionId,people));
    }


    /**
     * The cache flag only decides whether worker.updateUserInfo runs; the subscriber receives the
     * converted user either way.
     */
    @Override
    public Single<User> getCurrentUser(boolean cache) {
        return cloud.getCurrentUser().map(user -> cacheUserCopy(cache,user));
    }

    /**
     * The request carries no user id; userId only keys the stored credits, and a null conversion
     * result is emitted without being stored.
     */
    @Override
    public Single<ContinuousLearningCredits> getLearningCredits(int userId) {
        return cloud.fetchLearningCredits().map(credits -> saveCredits(userId,credits));
    }

    /**
     * Dates are forwarded as strings without parsing, and the statistics are converted but not
     * stored.
     */
    @Override
    public Single<UserEngagementStatistics> getEngagementStatistics(String criteria, String userType, int userSessionId, String startDate, String dueDate) {
        return cloud.fetchEngagementStatistics(criteria,userType,userSessionId,startDate,dueDate).map(UserEntityDataMapper::toUserEngagementStatistics);
    }

    /**
     * Unlike getFollowing, the storage key is userSessionId rather than a page number, and the
     * users list is stored without a null or empty check.
     */
    @Override
    public Observable<People> getFollowers(int userSessionId, int offset, int limit) {
        return cloud.getFollowersUsers(offset,limit).map(people -> cachePeopleUsers(userSessionId,people));
    }

    @Override
    public Single<UserProfile> getUserProfile() {
        return cloud.fetchUserProfile().map(UserEntityDataMapper::toDomainUserProfile);
    }

    /**
     * Only userSessionId, userId and cardId reach the server; offset, limit, filter and orderBy
     * are used only to store the returned cards.
     */
    @Override
    public Single<List<Card>> getCards(int userSessionId, int userId, int offset, int limit, String filter, String orderBy, String cardId) {
        return cloud.fetchInsightByEntity(userSessionId,userId,cardId).map(insight -> cacheInsightCards(offset,limit,filter,orderBy,insight));
    }

    @Override
    public Single<List<Topic>> getTopics(int id) {
        return cloud.fetchTopics(id).map(list -> toTopics(list));
    }

    /**
     * This and the next two insight methods convert with the mapper and store nothing;
     * getInsightsForTopics uses the assignment mapper instead of CardEntityDataMapper.
     */
    @Override
    public Single<Insight> getInsightsByLevel(int cardId, int keyId, ArrayList<String> orderby) {
        return cloud.fetchInsightByCriteria(cardId,keyId,orderby).map(insight -> toInsightCopy(insight));
    }

    @Override
    public Single<Insight> getInsightsByCategory(int cardId, int keyId, int offset,ArrayList<String> orderBy) {
        return cloud.getDeletedCards(cardId,keyId,offset,orderBy).map(insight -> toInsightThird(insight));
    }

    @Override
    public Single<Insight> getInsightsForTopics(ArrayList<String> date, int limit, int offset, ArrayList<String> orderBy) {
        return cloud.fetchAssignments(date,limit,offset,orderBy).map(UserAssignmentEntityDataMapper::toInsight);
    }

    @Override
    public Single<Insight> getInsightsForUser(int keyId, int cardId, ArrayList<String> orderBY) {
        return cloud.fetchInsight(keyId,cardId,orderBY).map(insight -> toInsightAlt(insight));
    }

    /**
     * offset, q1 and q2 are not sent; they, together with cardId, go to cacheInsightListCards,
     * which stores only when both the insight and its cardList are non-null.
     */
    @Override
    public Single<Insight> getInsightsForSearch(int cardId, int keyId, int limit, ArrayList<String> orderby,int offset,ArrayList<String> tags,
                                                String q1,String q2, ArrayList<String> topicIds,boolean flag1,boolean flag2) {
        return cloud.fetchInsightBySelection(cardId,keyId,limit,orderby,tags,topicIds,flag1,flag2).map(insight -> cacheInsightListCards(offset,cardId,q1,q2,insight));
    }

    /**
     * cachedTime and fetchStale are forwarded to the server, while topicDate, endDate, q1 and q2
     * serve only as storage arguments for the returned cards.
     */
    @Override
    public Single<List<Card>> getCardsByFilter(String topicId, int topicDate, int endDate, int offset,int limit, boolean flag1,ArrayList<String> categoryIds, boolean isNewsFeed, boolean fetchStale, String q1, String q2, long cachedTime) {
        return cloud.getPrivateCards(topicId,offset,limit,flag1,categoryIds,isNewsFeed,fetchStale,cachedTime).map(insight -> cacheInsightCardsAlt(topicDate,endDate,q1,q2,insight));
    }

    /**
     * keyId is ignored, and cardId is sent as its decimal string, for example 42 becomes "42"; the
     * cards are returned without being stored.
     */
    @Override
    public Single<List<Card>> getCardsByIds(int cardId, int keyId,  int offset,int limit, ArrayList<String> orderBy) {
        return cloud.fetchInsightByFilter(offset,limit,String.valueOf(cardId),orderBy).map(insight -> toCards(insight));
    }

    /**
     * page, pageSize and query shape the request; offset, limit, filter and filterKey only label
     * the stored cards.
     */
    @Override
    public Single<List<Card>> getCardsByCategory(int offset, int limit, int page, int pageSize, String query, String filter, String filterKey) {
        return cloud.fetchInsightByKey(page,pageSize,query).map(insight -> cacheInsightCardsSecond(offset,limit,filter,filterKey,insight));
    }

    /**
     * Returned as the cloud emits it, with no mapping or storage.
     */
    @Override
    public Single<Boolean> hasPendingUpdates() {
        return cloud.isFeatureEnabled();
    }

    @Override
    public Single<MySkillAssessment> getSkillAssessment() {
        return cloud.fetchMySkillAssessment().map(UserEntityDataMapper::toMySkillAssessment);
    }

    @Override
    public Single<WalletBalance> getWalletBalance() {
        return cloud.fetchWalletBalance().map(CardEntityDataMapper::mapWalletBalance);
    }

    /**
     * All four arguments are forwarded unchanged, and the result is not stored.
     */
    @Override
    public Single<UserAverageLearning> getUserAverageLearning(String userId, int date, String keyId, String cardId) {
        return cloud.fetchUserAverageLearning(userId,date,keyId,cardId).map(UserEntityDataMapper::toUserAverageLearning);
    }

    /**
     * The cache flag is forwarded to the cloud call, not used to gate a worker write as in
     * getCurrentUser.
     */
    @Override
    public Single<User> getUserById(String userId, boolean cache) {
        return cloud.fetchUserByName(userId,cache).map(user -> toUser(user));
    }

    /**
     * Passes the cloud value through untouched, with no mapping.
     */
    @Override
    public Single<String> getCachedValue(String userId) {
        return cloud.fetchStringByKey(userId);
    }

    /**
     * Converts the cloud response only; no follow state is recorded locally, unlike
     * postCardAction.
     */
    @Override
    public Single<ResponseResult> followPerson(String userId) {
        return cloud.acknowledgeNotice(userId).map(ResponseResultMapper::transform);
    }

    @Override
    public Single<ResponseResult> unfollowPerson(String userId) {
        return cloud.confirmEmail(userId).map(result -> toResponseResultDirect(result));
    }

    /**
     * Emits only the converted response and writes nothing locally.
     */
    @Override
    public Single<ResponseResult> resetUserData() {
        return cloud.triggerSync().map(ResponseResultMapper::transform);
    }

    /**
     * The subscription methods from here to getSubscriptionItemByCode only convert and never write
     * to the worker.
     */
    @Override
    public Single<SubscriptionUserHistoryList> getSubscriptionHistory() {
        return cloud.fetchSubscriptionHistory().map(history -> toSubscriptionUserHistoryList(history));
    }

    @Override
    public Single<SubscriptionData> getSubscriptionData(String userSessionId) {
        return cloud.fetchSubscriptionData(userSessionId).map(data -> toSubscriptionData(data));
    }

    @Override
    public Single<UserSubscriptionItem> getSubscriptionItem(String userId) {
        return cloud.fetchSubscriptionUser(userId).map(data -> toUserSubscriptionItem(data));
    }

    @Override
    public Single<UserSubscriptionItem> getSubscriptionItemByCode(String code) {
        return cloud.fetchSubscriptionUserByKey(code).map(data -> toUserSubscriptionItemDirect(data));
    }

    /**
     * Converts first, then records locally; by parameter position the worker receives
     * followUser(cardId, userSessionId, cardType).
     */
    @Override
    public Single<ResponseResult> postCardAction(int cardId, int userSessionId, String cardType) {
        return cloud.unlockItem(cardId).map(responseResult -> saveIdResponse(cardId,userSessionId,cardType,responseResult));
    }

    /**
     * cardName serves as both the cloud key and the cache key, while the numeric cardId is used
     * only for the worker delete.
     */
    @Override
    public Single<ResponseResult> deleteSmartBite(String cardName, int cardId) {
        return cloud.clearItemCache(cardName).map(responseResult -> saveLinkResponse(cardName,cardId,responseResult));
    }

    @Override
    public Single<User> getUserByEmail(String email) {
        return cloud.fetchUserByEmail(email).map(user -> toUserDirect(user));
    }

    /**
     * Converts the insight with CardEntityDataMapper and stores nothing.
     */
    @Override
    public Single<Insight> getInsightsByTags(int cardId, int keyId, ArrayList<String> orderBY) {
        return cloud.fetchInsightByIds(cardId,keyId,orderBY).map(insight -> toInsight(insight));
    }

    /**
     * After conversion the worker receives unfollowUser(cardId, userSessionId, cardType) in the
     * caller's order.
     */
    @Override
    public Single<ResponseResult> submitFeedback(int cardId, int userSessionId, String cardType) {
        return cloud.publishCardRequest(cardId).map(result -> saveResponseResult(cardId,userSessionId,cardType,result));
    }

    /**
     * The last two search arguments are always null here, and the resulting users are not stored.
     */
    @Override
    public Single<List<User>> searchUsers(int id, String navigatedFrom,int page,boolean isCurrentUser) {
        return cloud.getSmartSearchUser(navigatedFrom,id,page,isCurrentUser,null,null).map(model -> toUsers(model));
    }

    /**
     * The stream is handed to the subscriber as emitted, with no conversion or buffering here.
     */
    @Override
    public Single<InputStream> getFileStream(String user) {
        return cloud.downloadStream(user);
    }

    /**
     * Same conditional storage as getCurrentUser, but driven by fetchUser.
     */
    @Override
    public Single<User> refreshCurrentUser(boolean cache) {
        return cloud.fetchUser().map(user -> cacheUser(cache,user));
    }

    /**
     * The boolean is turned into the request body by UserEntityDataMapper.createGtcConfirmation
     * before posting.
     */
    @Override
    public Single<ResponseResult> updateSettings(boolean cardOrder) {
        return cloud.postGTCConfirmation(UserEntityDataMapper.createGtcConfirmation(cardOrder)).map(result -> toResponseResult(result));
    }

    @Override
    public Single<CardSubscription> getCardSubscription(String user) {
        return cloud.getCardSubscription(user).map(subscription -> toCardSubscription(subscription));
    }

    /**
     * keyId stays a String here, unlike the int keys in the insight methods.
     */
    @Override
    public Single<ClcsDataModel> getClcsData(int cardId, String keyId, int offset, int limit) {
        return cloud.getClcs(cardId,keyId,offset,limit).map(UserEntityDataMapper::toDomainClcsDataModel);
    }

    /**
     * The id list is forwarded as given, and the manager model is converted from the insight
     * response.
     */
    @Override
    public Single<ManagerModel> getManagerModel(ArrayList<Integer> params) {
        return cloud.fetchInsightsByIdList(params).map(UserEntityDataMapper::toManagerModelFromInsight);
    }

    /**
     * Conversion always happens first, so the worker and the subscriber see the same User instance
     * when cache is true.
     */
    private User cacheUser(boolean cache, com.galvatro.model.User user) {
        User user1 = UserEntityDataMapper.toUser(user);
        if (cache) {
            worker.updateUserInfo(user1);
        }
        return user1;
    }

    /**
     * Positional binding: the caller's cardId lands in userSessionId and its userSessionId lands
     * in cardId, so followUser receives them in the caller's order.
     */
    private ResponseResult saveIdResponse(int userSessionId, int cardId, String user, com.galvatro.model.ResponseResult user1) {
        ResponseResult responseResult = ResponseResultMapper.transform(user1);
        worker.followUser(userSessionId,cardId,user);
        return responseResult;
    }

    /**
     * The worker write happens after conversion, so an error thrown by transform skips the local
     * unfollow.
     */
    private ResponseResult saveResponseResult(int cardId, int userSessionId, String user, com.galvatro.model.ResponseResult responseResult) {
        ResponseResult user1 = ResponseResultMapper.transform(responseResult);
        worker.unfollowUser(cardId,userSessionId,user);
        return user1;
    }

    /**
     * The eviction runs before the worker delete, so the cache entry is removed even if deleteCard
     * throws.
     */
    private ResponseResult saveLinkResponse(String cardId, int userSessionId, com.galvatro.model.ResponseResult responseResult) {
        ResponseResult user = ResponseResultMapper.transform(responseResult);
        cache.evictEntry(cardId);
        worker.deleteCard(cardId,userSessionId, EdDataConstant.insightType);
        return user;
    }

    /**
     * Returns a raw List so it can fill Single<List<User>>; a null list from the mapper is emitted
     * as is without being stored.
     */
    private List cacheUsers(int userSessionId, com.galvatro.model.People user) {
        List<User> users1 = UserEntityDataMapper.toUserList(user);
        if (users1!=null && users1.size() > 0){
            worker.saveRecommendedUsers(users1, userSessionId);
        }
        return users1;
    }

    /**
     * Hands people1.users to the worker and returns the whole People object, so paging fields
     * reach the subscriber unchanged.
     */
    private People cachePeopleUsers(int userSessionId, com.galvatro.model.People people) {
        People people1 = UserEntityDataMapper.toPeople(people);
        worker.saveFollowerUsers(people1.users,userSessionId);
        return people1;
    }

    /**
     * Identical to cachePeopleUsers except that the following list is stored under the page
     * number.
     */
    private People cachePeopleUsersByPage(int pageNumber, com.galvatro.model.People people) {
        People people1 = UserEntityDataMapper.toPeople(people);
        worker.saveFollowingUsers(people1.users, pageNumber);
        return people1;
    }

    /**
     * Same behaviour as cacheUser, kept separate for getCurrentUser.
     */
    private User cacheUserCopy(boolean cache, com.galvatro.model.User user)
    {
        User user1 = UserEntityDataMapper.toUser(user);
        if (cache) {
            worker.updateUserInfo(user1);
        }
        return user1;
    }

    /**
     * Reads insight.cards directly and stores the mapped cards with offset, limit, filter and
     * filterKey in that order.
     */
    private List cacheInsightCardsSecond(int offset, int limit, String filter, String filterKey, com.galvatro.model.Insight insight) {
        List<Card> cards = CardEntityDataMapper.mapCards(insight.cards);
        worker.saveInsightsCards(cards, offset, limit,filter, filterKey);
        return cards;
    }

    private static Insight toInsightThird(com.galvatro.model.Insight user) {
        return CardEntityDataMapper.mapInsight(user);
    }

    private static Insight toInsightAlt(com.galvatro.model.Insight user) {
        return CardEntityDataMapper.mapInsight(user);
    }

    /**
     * A null conversion result is still returned but never passed to addContinuousLearningCredits.
     */
    private ContinuousLearningCredits saveCredits(int userId, com.galvatro.model.ContinuousLearningCredits credits) {
        ContinuousLearningCredits credits1 = UserEntityDataMapper.toContinuousLearningCredits(credits);
        if (credits1 != null) {
            worker.addContinuousLearningCredits(credits1,userId);
        }
        return credits1;
    }

    /**
     * Stores only when both the leaderboard and its users list are present; ranking data outside
     * users is returned but not stored.
     */
    private LeaderBoard cacheLeaderBoardUsers(int userSessionId, com.galvatro.model.LeaderBoard user)
    {
        LeaderBoard leaderBoard = UserEntityDataMapper.toLeaderBoard(user);
        if (leaderBoard != null && leaderBoard.users!=null)
            worker.addLeaderboard(leaderBoard.users,userSessionId);
        return leaderBoard;
    }

    /**
     * Returns the whole Insight while storing only its cardList, and skips storage when either is
     * null.
     */
    private Insight cacheInsightListCards(int offset, int limit, String q1, String q2, com.galvatro.model.Insight user) {
        Insight insight = CardEntityDataMapper.mapInsight(user);
        if (insight!=null && insight.cardList!=null)
            worker.saveInsightsCards(insight.cardList,limit,offset,q1,q2);
        return insight;
    }


    /**
     * The first two ints are forwarded to saveInsightsCards in the order received, so
     * getCardsByFilter's topicDate and endDate arrive as its first and second storage arguments.
     */
    private List cacheInsightCardsAlt(int limit, int offset, String q1, String q2, com.galvatro.model.Insight user) {
        List<Card> cards = CardEntityDataMapper.mapCards(user.cards);
        worker.saveInsightsCards(cards, limit, offset, q1, q2);
        return cards;
    }

    /**
     * Same body as cacheInsightCardsAlt; getCards passes its offset first and its limit second.
     */
    private List cacheInsightCards(int limit, int offset, String q1, String q2, com.galvatro.model.Insight user) {
        List<Card> cards = CardEntityDataMapper.mapCards(user.cards);
        worker.saveInsightsCards(cards, limit, offset, q1, q2);
        return cards;
    }

    /**
     * The score is stored unconditionally, even when the mapper yields null.
     */
    private SmartBiteScore cacheSmartBiteScore(int userId, int cardId, com.galvatro.model.SmartBiteScore smartBiteScore) {
        SmartBiteScore smartBiteScore1 = UserEntityDataMapper.toSmartBiteScore(smartBiteScore);
        worker.addUserSmartBiteScore(smartBiteScore1,userId,cardId);
        return smartBiteScore1;
    }

    /**
     * The network user is converted but not stored; only the session is updated, with the two ids
     * in the caller's order.
     */
    private User cacheUserById(int userId, int pageNumber,com.galvatro.model.User user)
    {
        User user1 = UserEntityDataMapper.toUser(user);
        worker.updateUserSession(userId,pageNumber);
        return user1;
    }

    /**
     * Identical to cacheUserById; used by saveProfile.
     */
    private User cacheUserByIds(int userId, int pageNumber,com.galvatro.model.User user)
    {
        User user1 = UserEntityDataMapper.toUser(user);
        worker.updateUserSession(userId,pageNumber);
        return user1;
    }



    /**
     * Only userBadgesList is stored, and only when the badge is non-null; the full Badge is
     * returned.
     */
    private Badge cacheBadge(int navigatedIdOffset, int navigatedId, String navigatedFrom, com.galvatro.model.Badge user) {
        Badge badge = UserEntityDataMapper.toBadge(user);
        if (badge != null)
            worker.addUserBadges(badge.userBadgesList, navigatedIdOffset, navigatedId, navigatedFrom);

        return badge;
    }

    //////static methods//////

    private static UserSubscriptionItem toUserSubscriptionItem(SubscriptionUserData user){
        return UserEntityDataMapper.toUserSubscriptionItemFromData(user);
    }
    /**
     * These static helpers only delegate to a mapper and touch no fields, so they serve as pure
     * lambda targets.
     */
    private static UserSubscriptionItem toUserSubscriptionItemDirect(SubscriptionUserData user){
        return UserEntityDataMapper.toUserSubscriptionItemFromData(user);
    }

    /**
     * Raw List in and out, so the element type is not checked here and depends on what
     * topicModelListToTopics returns.
     */
    private static List toTopics(List user){
        return OnBoardingEntityDataMapper.topicModelListToTopics(user);
    }
    private static SubscriptionData toSubscriptionData(com.galvatro.model.SubscriptionData user){
        return UserEntityDataMapper.toSubscriptionData(user);
    }

    private static SubscriptionUserHistoryList toSubscriptionUserHistoryList(SubscriptionUserHistory user){
        return UserEntityDataMapper.toSubscriptionUserHistoryList(user);
    }

    private static AccessToken toAccessToken(com.galvatro.model.AccessToken user){
        return UserEntityDataMapper.toAccessToken(user);
    }

    /**
     * The search result model is turned into a raw user List that fills searchUsers'
     * Single<List<User>>.
     */
    private static List toUsers(UsersModel user){
        return SearchEntityDataMapper.mapUsers(user);
    }

    private static User toUser(com.galvatro.model.User user){
        return UserEntityDataMapper.toUser(user);
    }
    private  static User toUserDirect(com.galvatro.model.User user){
        return UserEntityDataMapper.toUser(user);
    }

    /**
     * Keeps only the cards of the insight; its other fields are dropped.
     */
    private static List toCards(com.galvatro.model.Insight user){
        return CardEntityDataMapper.mapCards(user.cards);
    }

    private static Insight toInsight(com.galvatro.model.Insight user) {
        return CardEntityDataMapper.mapInsight(user);
    }

    private static Insight toInsightCopy(com.galvatro.model.Insight user) {
        return CardEntityDataMapper.mapInsight(user);
    }

    private static CardSubscription toCardSubscription(com.galvatro.model.CardSubscription user){
        return UserEntityDataMapper.toCardSubscription(user);
    }

    private static ResponseResult toResponseResult(com.galvatro.model.ResponseResult user){
        return ResponseResultMapper.transform(user);
    }
    private static ResponseResult toResponseResultDirect(com.galvatro.model.ResponseResult user){
        return ResponseResultMapper.transform(user);
    }

    /**
     * The screen type is not sent; the server unfollows by user id alone.
     */
    @Override
    public Single<ResponseResult> unfollowUser(int userId, int uid, String screenType) {
        // uid is not sent either, and no local state is updated, unlike submitFeedback, which
        // records an unfollow through the worker.
        return cloud.unfollowUser(userId).map(ResponseResultMapper::transform);
    }

    @Override
    public Single<ResponseResult> postSkillAssessment(int jobId, int actionId, String data) {
        // All three arguments are forwarded unchanged, and only the converted response is emitted.
        return cloud.postSkillAssessment(jobId, actionId, data).map(ResponseResultMapper::transform);
    }
}
