/*
 * Declares the user-related data operations that the domain use cases call, such as profile
 * updates, badges, learning credits, wallet balance, insights, cards and leaderboards. Every
 * method returns an RxJava Single, except observePeople and observePeopleList, which return
 * Observable<People> and so may emit several values before completing. The interface sets no
 * schedulers; the use cases in this package apply subscribeOn with their ThreadExecutor and
 * observeOn with their PostExecutionThread. Many methods take several adjacent int or boolean
 * parameters, so a swapped argument compiles without error.
 */
package com.galvatro.domain.feature.user.repository;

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

public interface UserRepository {
  /**
   * The query string sits between limit and offset, unlike fetchUsersPage, where offset directly
   * follows limit.
   */
  Single<List<User>> fetchUsers(int limit, String query, int offset, boolean fromUserTeams);

  Single<List<User>> fetchUsersPage(int uid, int limit, int offset, boolean pullToRefresh,
      boolean isOnlyTeamPeopleCarousel);

  Single<User> fetchCurrentUser(boolean noCache);

  Single<User> fetchUserById(String handle);

  Single<User> fetchUserByName(String userId, boolean isProfileComplete);

  Single<User> fetchUserDetails(boolean simpleResponseEnabled);

  Single<ResponseResult> sendRequest(int sectionId, int userId, String message);

  Single<ResponseResult> deleteUser();

  /**
   * saveProfile and updateProfile share one signature, so calling the wrong one still compiles;
   * UpdateProfileInfo sends updateProfileFromServer here and its updateProfile to the method
   * below.
   */
  Single<User> saveProfile(int userId, int organizationId,
      UpdateProfileParameters updateProfileParameters);

  Single<CardSubscription> fetchCardSubscription(String url);

  Single<User> updateProfile(int userId, int organizationId,
      UpdateProfileParameters updateProfileParameters);

  Single<AccessToken> fetchAccessToken();

  Single<UserSubscriptionItem> fetchSubscriptionItem(String synchronizedTime);

  Single<UserSubscriptionItem> fetchSubscriptionItemForUser(String userId);

  Single<SubscriptionUserHistoryList> fetchSubscriptionHistory();

  Single<ResponseResult> updateSettings(boolean isSearchEnabled);

  Single<MySkillAssessment> fetchSkillAssessment();

  Single<ResponseResult> deleteCard(String cardId, int uid, boolean isFromDatabase);

  Single<SubscriptionData> fetchSubscriptionData(String newCardIdentifier);

  /**
   * UserClcDataUseCase passes its isRemoteCall argument as isNetworkCall.
   */
  Single<ContinuousLearningCredits> fetchLearningCredits(int userId, boolean isNetworkCall);

  /**
   * badgeType and pullToRefresh precede limit and offset here. This order differs from
   * UserBadgeUseCase's own signatures.
   */
  Single<Badge> fetchBadges(int userId, int uid, String badgeType,
      boolean pullToRefresh, int limit, int offset);

  Single<ManagerModel> fetchManagerModel(ArrayList<Integer> ids);

  Single<UserEngagementStatistics> fetchEngagementStatistics(String statistics, String filter,
      int userId, String fromDate, String toDate);

  /**
   * limit, offset and uid are three adjacent ints, and fromDate and toDate are two adjacent
   * Strings, so callers must match this order exactly.
   */
  Single<LeaderBoard> fetchLeaderBoard(String period, String fromDate, String toDate,
      ArrayList<String> groupIds, boolean showMyResult, String orderAttr, int limit,
      int offset, int uid, boolean pullToRefresh, String version);

  Single<LearningHours> fetchLearningHours();

  Single<Insight> fetchInsightsForGroup(int limit, int offset, ArrayList<String> cardTypes);

  Single<UserAverageLearning> fetchAverageLearning(String filter, int userId,
      String fromDate, String toDate);

  Single<WalletBalance> fetchWalletBalance();

  /**
   * UpdateProfileInfo.fetchUserInfo passes its url here; the result is a generic ResponseResult
   * rather than a User.
   */
  Single<ResponseResult> fetchProfileInfo(String cardHiddenUrl);

  Single<SmartBiteScore> fetchSmartBiteScore(int userId, int uid,
      boolean pullToRefresh);

  Single<ResponseResult> postResult(int userId, int uid, String screenType);

  Single<InputStream> openFileStream(String selectedCategory);

  Single<Insight> fetchInsightsByIds(int limit, int offset, ArrayList<String> cardTypes);

  Single<ResponseResult> submitValue(String assignmentUid);

  /**
   * Here page and limit come before isNetworkCall, while fetchCardsByFilter puts isNetworkCall
   * before page, so the two methods cannot share a call pattern.
   */
  Single<List<Card>> fetchCards(int filter, int type, int page, int limit, boolean isNetworkCall,
      String dateRangeTitle, String efforts, String rate);

  Single<UserProfile> fetchUserProfile();

  /**
   * Returns an Observable rather than a Single; observePeopleList below has the same parameter
   * list and order.
   */
  Observable<People> observePeople(int offset, int limit, int userId,
      boolean online);

  /**
   * Unlike fetchBadges, limit and offset come before pullToRefresh here.
   */
  Single<List<Card>> fetchCardsByTopic(int userId, int uid, int limit, int offset, boolean pullToRefresh,
      ArrayList<String> cardTypes);

  Single<List<Topic>> fetchTopics(int filter);

  Single<ClcsDataModel> fetchClcsData(int entityId, String entityType, int limit,
      int offset);

  Single<List<Card>> fetchCardsByFilter(int filter, int type, boolean isNetworkCall, int page, int selectIndex,
      String dateRangeTitle, String date, String rate);

  Single<Insight> fetchFilteredInsights(ArrayList<String> assignmentStatusFilterIds, int limit, int offset, ArrayList<String> cardTypes);

  Single<Insight> fetchInsightsForTags(int limit, int offset,
      ArrayList<String> cardTypes);

  /**
   * Twelve parameters mix ints, booleans, Strings and String lists; uid sits after cardTypes
   * rather than next to userId, and the final two booleans are easily swapped.
   */
  Single<Insight> searchInsights(int userId, int limit, int offset, ArrayList<String> cardTypes,
      int uid, boolean pullToRefresh, ArrayList<String> states, String tabName, String subTabName,
      ArrayList<String> cardSubtypes, boolean isFilterByLanguage, boolean yammerAuthEnabled);

  Single<Insight> fetchInsightsWithCount(int userId, int limit, int offset, ArrayList<String> cardTypes);

  /**
   * count, user and offset are adjacent ints, and newPosition is the only long parameter in the
   * interface.
   */
  Single<List<Card>> fetchFilteredCards(String tabIds, int tabIndex,
      int count, int user, int offset, boolean isNetworkCall, boolean isEmbeded,
      ArrayList<String> getDefaultValue, boolean sortOrder, boolean showCheckIn, String became,
      String instanceUrl, long newPosition);

  Observable<People> observePeopleList(int offset, int limit, int userId, boolean online);

  Single<Boolean> fetchFlag();

  Single<Integer> fetchCount(int columnIndex);

  Single<String> fetchUserStatus(String url);

    Single<ResponseResult> unFollowUser(int userId, int uid, String screenType);

    Single<ResponseResult> getSkillAssessment(int jobId, int actionId, String data);
}
