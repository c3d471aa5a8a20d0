/*
 * Session repository that answers each SessionRepository call with one call on a store from
 * SessionDataStoreFactory: the session store, the cache store, the database store, or, for
 * getUsers, a store chosen by its flag. Repository and store method names often differ, so the
 * store call decides what is read or written. Only hasSession adds logic of its own, turning the
 * stored user into a Boolean; every other method returns the store's Single as is. Several methods
 * share one store call, such as getUser with getUserById and createUser with updateUser.
 */
package com.galvatro.data.feature.session.repository;

import com.galvatro.data.feature.session.repository.datasource.SessionDataStoreFactory;
import com.galvatro.domain.feature.session.repository.SessionRepository;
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

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * Session facade that forwards every call to one of the factory's stores: user, course or content.
 * A store is requested for each call. Arguments and results pass through unchanged, so validation
 * and error handling belong to the stores. What the cache store doesn't hold (session cache,
 * organisation, scripts, counts) is read and written through the database store.
 */
@Singleton
public class DatabaseSessionDataRepository implements SessionRepository {

  /**
   * This is the only field, and the class is a singleton, so every caller shares this one factory.
   */
  private final SessionDataStoreFactory sessionDataStoreFactory;

  @Inject
  public DatabaseSessionDataRepository(
      SessionDataStoreFactory sessionDataStoreFactory
  ) {
    this.sessionDataStoreFactory = sessionDataStoreFactory;
  }

  /**
   * createUser makes this same session-store call, so creating and updating a user are handled
   * alike here.
   */
  @Override
  public Single<Boolean> updateUser(User user) {
    return sessionDataStoreFactory.getSessionStore().updateUser(user);
  }

  /**
   * id and count reach the database store's saveCardProgress in this order, and the Boolean is the
   * result of that save.
   */
  @Override
  public Single<Boolean> getCardPage(int id, int count) {
    return sessionDataStoreFactory.getDatabaseStore().saveCardProgress(id, count);
  }

  @Override
  public Single<Boolean> logout() {
    return sessionDataStoreFactory.getCacheStore().isSessionValid();
  }

  /**
   * Deeplink payloads are written here with a courseId and read back by getDeeplinkPayload, both
   * through the cache store.
   */
  @Override
  public Single<Boolean> handleDeeplink(String courseId, DeeplinkPayload payload) {
    return sessionDataStoreFactory.getCacheStore().saveDeeplink(courseId, payload);
  }

  @Override
  public Single<Boolean> removeDownload(String courseid) {
    return sessionDataStoreFactory.getDatabaseStore().deleteCard(courseid);
  }

  @Override
  public Single<Boolean> isEnrolled(int userid, int courseid) {
    return sessionDataStoreFactory.getCacheStore().saveCourseProgress(userid, courseid);
  }

  @Override
  public Single<Card> getCard(String entityId) {
    return sessionDataStoreFactory.getCacheStore().getCard(entityId);
  }

  /**
   * Verticals are read here and written by updateCourseVerticals, both through the cache store
   * with the course id.
   */
  @Override
  public Single<List<CourseVertical>> getCourseVerticals(String courseid) {
    return sessionDataStoreFactory.getCacheStore().getCourseVerticals(courseid);
  }

  @Override
  public Single<Boolean> saveLike(int userid, int programid) {
    return sessionDataStoreFactory.getDatabaseStore().deleteProgress(userid, programid);
  }

  /**
   * The map is forwarded untouched; getCourseContent and getDownloadableItem read course content
   * from the same database store.
   */
  @Override
  public Single<Boolean> saveCourseContent(Map<String, DownloadableCourseContentItem> courseContent, String courseid) {
    return sessionDataStoreFactory.getDatabaseStore().saveCourseContent(courseContent, courseid);
  }

  /**
   * Makes the same database-store call as getUserById, so the two methods perform the same lookup.
   */
  @Override
  public Single<User> getUser(int id) {
    return sessionDataStoreFactory.getDatabaseStore().getUserById(id);
  }

  @Override
  public Single<Boolean> submitForumPost(ForumPost post) {
    return sessionDataStoreFactory.getCacheStore().saveForumPost(post);
  }

  /**
   * Worked cases: a stored User gives true, a null emission gives false, and a lookup error is
   * turned into false, so subscribers never get onError from this Single.
   */
  @Override
  public Single<Boolean> hasSession() {
    // A session is held while a signed-in user is stored (asking must not clear it).
    return sessionDataStoreFactory.getSessionStore().getLoggedInUser().map(user -> user != null).onErrorReturn(error -> false);
  }

  @Override
  public Single<DeeplinkPayload> getDeeplinkPayload(String id) {
    return sessionDataStoreFactory.getCacheStore().getDeeplinkPayload(id);
  }

  @Override
  public Single<Integer> getCount(int id) {
    return sessionDataStoreFactory.getDatabaseStore().getCount(id);
  }

  @Override
  public Single<Boolean> purchasePremiumContent(PremiumContent content) {
    return sessionDataStoreFactory.getCacheStore().savePremiumContent(content);
  }

  /**
   * toUserId, subject and message go to saveSessionEntry in that order, and the Boolean is the
   * result of that store call.
   */
  @Override
  public Single<Boolean> sendMessage(String toUserId, String subject, String message) {
    return sessionDataStoreFactory.getDatabaseStore().saveSessionEntry(toUserId, subject, message);
  }

  @Override
  public Single<Course> getCourse(int appId) {
    return sessionDataStoreFactory.getCacheStore().getCourse(appId);
  }

  @Override
  public Single<Boolean> saveCourse(Course course) {
    return sessionDataStoreFactory.getCacheStore().saveCourse(course);
  }

  @Override
  public Single<ForumPost> getForumPost(int postId) {
    return sessionDataStoreFactory.getCacheStore().getForumPost(postId);
  }

  @Override
  public Single<User> getUserById(int id) {
    return sessionDataStoreFactory.getDatabaseStore().getUserById(id);
  }

  @Override
  public Single<Map<String, DownloadableCourseContentItem>> getCourseContent(String courseid) {
    return sessionDataStoreFactory.getDatabaseStore().getCourseContent(courseid);
  }

  @Override
  public Single<Boolean> validateToken(String id) {
    return sessionDataStoreFactory.getDatabaseStore().deleteKey(id);
  }

  @Override
  public Single<CardActionDataEvent> getCardActionData(String id) {
    return sessionDataStoreFactory.getCacheStore().getCardActionEvent(id);
  }

  @Override
  public Single<DownloadableCourseContentItem> getDownloadableItem(String id, String resId) {
    return sessionDataStoreFactory.getDatabaseStore().getCourseContentItem(id, resId);
  }

  /**
   * cancelDownload calls clearKey and removeDownload calls deleteCard, both on the database store
   * with the same courseid string.
   */
  @Override
  public Single<Boolean> cancelDownload(String courseid) {
    return sessionDataStoreFactory.getDatabaseStore().clearKey(courseid);
  }

  @Override
  public Single<Boolean> updateCourseVerticals(List<CourseVertical> verticals, String courseid) {
    return sessionDataStoreFactory.getCacheStore().saveCourseVerticals(verticals, courseid);
  }

  @Override
  public Single<Boolean> recordView(int id, int type) {
    return sessionDataStoreFactory.getDatabaseStore().saveUserCourse(id, type);
  }

  @Override
  public Single<Boolean> saveCache(Cache cache) {
    return sessionDataStoreFactory.getDatabaseStore().saveCache(cache);
  }

  @Override
  public Single<Boolean> saveOrganization(Organization organization) {
    return sessionDataStoreFactory.getDatabaseStore().saveOrganization(organization);
  }

  @Override
  public Single<Boolean> removeBookmark(int appId, int id) {
    return sessionDataStoreFactory.getSessionStore().removeCourseEntry(appId, id);
  }

  /**
   * The rating is passed together with the card to the cache store's saveCard; no range is checked
   * here, so any int reaches the store.
   */
  @Override
  public Single<Boolean> rateCard(Card card, int rating) {
    return sessionDataStoreFactory.getCacheStore().saveCard(card, rating);
  }

  /**
   * Both come from the store the cache state picks: the cache while it holds the signed-in user,
   * else the database (whose getLoggedInUser also puts the user back into the cache).
   */
  @Override
  public Single<User> getCurrentUser() {
    // Reads from the database store's getCurrentUser, whereas getCurrentUserProfile reads
    // getLoggedInUser from the session store.
    return sessionDataStoreFactory.getDatabaseStore().getCurrentUser();
  }

  /**
   * pagId picks the store through selectSessionStore; this is the one method whose store depends
   * on an argument, and the list comes from that store's getAllUsers.
   */
  @Override
  public Single<List<User>> getUsers(boolean pagId) {
    return sessionDataStoreFactory.selectSessionStore(pagId).getAllUsers();
  }

  @Override
  public Single<Boolean> enrollPromotion(PromotionalCourse course, int id) {
    return sessionDataStoreFactory.getDatabaseStore().savePromotionalCourse(course, id);
  }

  /**
   * A Cache goes in and the database store's refreshCache result comes out; saveCache writes
   * through the same store.
   */
  @Override
  public Single<Cache> fetchCache(Cache cache) {
    return sessionDataStoreFactory.getDatabaseStore().refreshCache(cache);
  }

  @Override
  public Single<Organization> getOrganization(int id) {
    return sessionDataStoreFactory.getDatabaseStore().getOrganization(id);
  }

  /**
   * All three script methods use the database store: a script is saved with a progressId, listed
   * by userId, and fetched by empId and itemId.
   */
  @Override
  public Single<Boolean> savePypScript(PYPScript script, int progressId) {
    return sessionDataStoreFactory.getDatabaseStore().savePypScript(script, progressId);
  }

  @Override
  public Single<List<PYPScript>> getPypScripts(int userId) {
    return sessionDataStoreFactory.getDatabaseStore().getPypScripts(userId);
  }

  @Override
  public Single<PYPScript> getPypScript(int empId, String itemId) {
    return sessionDataStoreFactory.getDatabaseStore().getPypScript(empId, itemId);
  }

  /**
   * Bookmarked cards come from the cache store by card type, while getBookmarkedCardIds reads ids
   * from the database store's getCourseIds.
   */
  @Override
  public Single<List<Card>> getBookmarkedCards(int cardType) {
    return sessionDataStoreFactory.getCacheStore().getCards(cardType);
  }

  @Override
  public Single<Boolean> updateUserProfile(User user) {
    return sessionDataStoreFactory.getCacheStore().saveUserProfile(user);
  }

  @Override
  public Single<PremiumContent> getPremiumContent(String contentId) {
    return sessionDataStoreFactory.getCacheStore().getPremiumContent(contentId);
  }

  @Override
  public Single<Boolean> verifyToken(int empId, String token) {
    return sessionDataStoreFactory.getDatabaseStore().deleteScript(empId, token);
  }

  @Override
  public Single<Boolean> saveUser(User user) {
    return sessionDataStoreFactory.getDatabaseStore().saveUser(user);
  }

  /**
   * token, empId and itemId go in that order to updateCardStatus on the database store.
   */
  @Override
  public Single<Boolean> submitAnswer(String token, int empId, int itemId) {
    return sessionDataStoreFactory.getDatabaseStore().updateCardStatus(token, empId, itemId);
  }

  /**
   * Forum posts are saved by submitForumPost, updated here and read by getForumPost, all through
   * the cache store.
   */
  @Override
  public Single<Boolean> deleteForumPost(ForumPost post) {
    return sessionDataStoreFactory.getCacheStore().updateForumPost(post);
  }

  /**
   * key and account go to saveKeyValue on the database store, as the key and then the value.
   */
  @Override
  public Single<Boolean> linkAccount(String key, String account) {
    return sessionDataStoreFactory.getDatabaseStore().saveKeyValue(key, account);
  }

  @Override
  public Single<List<Integer>> getBookmarkedCardIds() {
    return sessionDataStoreFactory.getDatabaseStore().getCourseIds();
  }

  /**
   * Uses the same session-store lookup as hasSession, but errors and null values reach the caller
   * unchanged.
   */
  @Override
  public Single<User> getCurrentUserProfile() {
    return sessionDataStoreFactory.getSessionStore().getLoggedInUser();
  }

  @Override
  public Single<Boolean> trackCardAction(CardActionDataEvent event, String contentId) {
    // Card action tracking and getCardActionData both go to the in-memory cache store, which
    // holds pending card actions until CardActionService sends them.
    return sessionDataStoreFactory.getCacheStore().saveCardActionEvent(event, contentId);
  }

  /**
   * Identical to updateUser; only the store's updateUser decides how a new user is handled.
   */
  @Override
  public Single<Boolean> createUser(User user) {
    return sessionDataStoreFactory.getSessionStore().updateUser(user);
  }
}
