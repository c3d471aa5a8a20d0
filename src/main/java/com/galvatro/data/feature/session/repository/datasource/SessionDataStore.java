/*
 * Declares the session operations that both the cache-backed and the database-backed stores
 * implement. Each operation returns an RxJava 1 Single, so callers can chain results and pick the
 * thread a call runs on. SessionDataStoreFactory hands out one implementation or the other, and
 * the two implementations back different calls with different layers.
 */
package com.galvatro.data.feature.session.repository.datasource;

import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.Course;
import com.galvatro.domain.model.CourseVertical;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.DownloadableCourseContentItem;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PYPScript;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.User;

import java.util.List;
import java.util.Map;

import rx.Single;

public interface SessionDataStore {
  /**
   * Only the database store backs this call: it writes to the database first, then sets the user
   * as the cache's current user.
   */
  Single<Boolean> saveUser(User user);
  Single<Boolean> saveCardProgress(int courseId, int userId);
  Single<Boolean> deleteProgress(int contentId, int userId);
  Single<User> getUserById(int userId);
  Single<Boolean> isSessionValid();
  Single<Integer> getCount(int cardCount);
  /**
   * Only the cache store backs this call, reading cache.getUser by the given id.
   */
  Single<User> getUserProfile(int cardUid);
  /**
   * Cache here is the domain model com.galvatro.domain.model.Cache, not the data-layer cache the
   * implementations hold.
   */
  Single<Boolean> saveCache(Cache cache);
  Single<Boolean> saveOrganization(Organization cache);
  Single<Boolean> saveUserCourse(int courseId, int userId);
  Single<Boolean> saveCourseProgress(int courseId, int userId);
  Single<Boolean> saveForumPost(ForumPost questionCard);
  /**
   * The database store reads the current user here without touching the cache. Use getLoggedInUser
   * for the path that also caches the user.
   */
  Single<User> getCurrentUser();
  Single<Boolean> savePromotionalCourse(PromotionalCourse course, int path);
  /**
   * The database store answers with database.fetchCache for the given record, and nothing is
   * written.
   */
  Single<Cache> refreshCache(Cache cache);
  Single<Organization> getOrganization(int id);
  Single<Boolean> savePypScript(PYPScript pypScript, int userId);
  Single<List<PYPScript>> getPypScripts(int userId);
  Single<PYPScript> getPypScript(int userId, String customPypId);
  Single<List<Card>> getCards(int cardUid);
  /**
   * The cache store emits the cache result, while the database store always emits false.
   */
  Single<Boolean> saveCard(Card cardId, int userId);
  /**
   * In the database store, this removes the related users found in the database from the cache,
   * not from the database.
   */
  Single<Boolean> deleteUser(User skills);
  Single<Map<String, DownloadableCourseContentItem>> getCourseContent(String cardUid);
  Single<PremiumContent> getPremiumContent(String skillsRank);
  Single<List<User>> getAllUsers();
  Single<Boolean> deleteScript(int userId, String ansKey);
  Single<Boolean> deleteCard(String key);
  Single<CardActionDataEvent> getCardActionEvent(String key);
  Single<Boolean> updateForumPost(ForumPost forumPost);
  Single<Boolean> updateCardStatus(String status, int cardId, int userId);
  Single<Boolean> saveUserProfile(User userid);
  Single<Boolean> saveKeyValue(String key, String value);
  Single<List<Integer>> getCourseIds();
  /**
   * In the database store this also sets the user as the cache's current user. The cache store
   * reads cache.getCurrentUser.
   */
  Single<User> getLoggedInUser();
  Single<Boolean> saveCardActionEvent(CardActionDataEvent actionDataEvent, String cardId);
  /**
   * Both stores write to both layers, in opposite order: the cache store goes cache then database,
   * and the database store goes database then cache. Each emits the result of its first step.
   */
  Single<Boolean> updateUser(User user);
  Single<Boolean> saveDeeplink(String build, DeeplinkPayload goals);
  Single<Boolean> clearKey(String key);
  /**
   * The cache store clears the cache, and the database store clears through database.clearCache.
   * Neither clears both.
   */
  Single<Boolean> clearSession();

  Single<Course> getCourse(int courseId);
  /**
   * The cache store removes from the cache and then queries the database. The database store
   * removes only the database entry.
   */
  Single<Boolean> removeCourseEntry(int courseId, int userId);

  Single<ForumPost> getForumPost(int questionCard);
  Single<Card> getCard(String keyName);

  Single<DownloadableCourseContentItem> getCourseContentItem(String itemName, String courseId);
  /**
   * Only the cache store backs deleteKey and clearKey, through deleteDownloadable and
   * deleteCourseContent respectively.
   */
  Single<Boolean> deleteKey(String key);

  Single<Boolean> saveCourseVerticals(List<CourseVertical> courseVerticals,
                                                String cardId);



  Single<List<CourseVertical>> getCourseVerticals(String card);
  Single<Boolean> saveCourse(Course course);


    Single<Boolean> saveSessionEntry(String userName, String courseId, String preInit);
    Single<Boolean> saveCourseContent(Map<String, DownloadableCourseContentItem> downloadableCourseContentItemMap, String title);
    Single<DeeplinkPayload> getDeeplinkPayload(String cardId);

    Single<Boolean> savePremiumContent(PremiumContent premiumContent);

}
