/*
 * Serves session data calls from the in-memory cache layer, mostly by passing each call to the
 * matching Cache method and returning its Single unchanged. The write paths updateUser, saveCard
 * and removeCourseEntry add a database step after the cache step through map. That step runs only
 * when the cache Single succeeds, and on whatever thread it emits on. If the cache step fails, the
 * database is not touched and the error reaches the subscriber.
 */
package com.galvatro.data.feature.session.repository.datasource;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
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
import com.galvatro.domain.util.EncryptionDecryptionObjectUtility;

import java.util.List;
import java.util.Map;

import rx.Single;

import timber.log.Timber;

public class CacheSessionDataStore implements SessionDataStore {

    /**
     * Used only by the three persist helpers, each of which runs after a cache step has succeeded.
     */
    private final Database database;
    /**
     * Backs almost every call here; each result is the Single the cache returns.
     */
    private final Cache cache;

    /**
     * The log line depends on EdDataConstant.enableFlag alone. Both collaborators are stored as
     * given, with no null check.
     */
    public CacheSessionDataStore(Database database, Cache cache) {
        if(EdDataConstant.enableFlag)
            Timber.d("Created Cache Session Data Store");

        this.database = database;
        this.cache = cache;
    }

    /**
     * Save User to Database upon getting saved to cache.
     * */
    private Boolean persistUser(User user, Boolean success) {
        // The database receives a copy, in plain text as the database store writes and reads users
        // (the key lives only in this process). The caller's object, which screens read on the main
        // thread, is not sealed meanwhile; the decrypt leaves it plain. The returned value is the
        // cache result, not the database result.
        User stored = UserEntityDataMapper.copyUser(user);
        database.saveUser(stored);
        EncryptionDecryptionObjectUtility.Companion.decrypt(user);
        // This runs inside map, so an exception thrown by copyUser, saveUser or decrypt makes the
        // outer Single fail instead of returning the cache result.
        return success;
    }

    /**
     * Persist Card
     * */
    private Boolean persistCard(Card card, int user, Boolean success) {
        // Cards flagged onlySaveInCache stay out of the database. Either way the returned value is
        // the cache result passed in, so true here does not show that updateCard ran.
        if (!card.onlySaveInCache) {
            database.updateCard(card, user);
        }
        return success;
    }

    /**
     * Result comes from the database, not from the cache.
     * */
    private Boolean persistCourseProgress(int courseId, int userId, Boolean success) {
        // The success argument is ignored, and loadSavedPair's value for the pair replaces it.
        // Because it is returned directly as a Boolean, loadSavedPair must yield a plain value
        // here, not a Single.
        return database.loadSavedPair(courseId, userId);
    }

    @Override
    public Single<Boolean> saveDeeplink (String surl, DeeplinkPayload goals) {
        return cache.saveDeeplink(surl,goals);
    }

    @Override
    public Single<Boolean> clearKey(String key) {
        // clearKey and deleteKey reach different cache methods: deleteCourseContent here and
        // deleteDownloadable there.
        return cache.deleteCourseContent(key);
    }

    @Override
    public Single<Boolean> removeCourseEntry(int contentId, int userId) {
        // Only contentId reaches the cache removal, and userId is used only in the database lookup
        // that follows. For example, removeCourseEntry(12, 3) removes course 12 from the cache,
        // then emits database.loadSavedPair(12, 3).
        return cache.removeCourse(contentId).map(result -> persistCourseProgress(contentId, userId,
                result));
    }

    @Override
    public Single<Card> getCard(String coursedata) {
        return cache.getCard(coursedata);
    }

    @Override
    public Single<List<CourseVertical>> getCourseVerticals(String jsonString) {
        return cache.getCourseVerticals(jsonString);
    }

    @Override
    public Single<Boolean> saveCourseContent(Map<String, DownloadableCourseContentItem> downloadItemMap, String courseId) {
        return  cache.saveCourseContent(downloadItemMap,courseId);
    }

    @Override
    public Single<Boolean> saveForumPost(ForumPost forumPost) {
        return cache.saveForumPost(forumPost);
    }

    @Override
    public Single<DeeplinkPayload> getDeeplinkPayload(String deeplink) {
        return cache.getDeeplink(deeplink);
    }

    @Override
    public Single<Boolean> savePremiumContent(PremiumContent premiumContent) {
        return cache.savePremiumContent(premiumContent);
    }

    @Override
    public Single<Boolean> saveSessionEntry(String coursedata, String tag, String contentId) {
        // The three strings go to saveCardState in the same order they arrive.
        return cache.saveCardState(coursedata, tag,contentId );
    }

    @Override
    public Single<Course> getCourse(int courseId) {
        return cache.getCourse(courseId);
    }

    @Override
    public Single<Boolean> saveCourse(Course course) {
        return cache.saveCourse(course);
    }

    @Override
    public Single<ForumPost> getForumPost(int questionCardId) {
        return cache.getForumPost(questionCardId);
    }


    @Override
    public Single<Boolean> saveUser(User user) {
        return null;
    }

    @Override
    public Single<Boolean> saveCardProgress(int courseId, int userId) {
        return null;
    }

    @Override
    public Single<Boolean> deleteProgress(int contentId, int userId) {
        return null;
    }

    @Override
    public Single<User> getUserById(int userid) {
        return null;
    }

    @Override
    public Single<Boolean> isSessionValid() {
        return null;
    }

    @Override
    public Single<Integer> getCount(int cardCount) {
        return null;
    }

    @Override
    public Single<User> getUserProfile(int i) {
        // Reads cache.getUser by id, which is a different cache method from getLoggedInUser's
        // cache.getCurrentUser.
        return cache.getUser(i);
    }

    @Override
    public Single<Boolean> saveCache(com.galvatro.domain.model.Cache cache) {
        return null;
    }

    @Override
    public Single<Boolean> saveOrganization(Organization organization) {
        return null;
    }

    @Override
    public Single<Boolean> saveUserCourse(int courseId, int userId) {
        return null;
    }

    @Override
    public Single<Boolean> saveCourseProgress(int courseId, int userId) {
        return null;
    }


    @Override
    public Single<User> getCurrentUser() {
        return null;
    }

    @Override
    public Single<Boolean> savePromotionalCourse(PromotionalCourse course, int cardId) {
        return null;
    }

    @Override
    public Single<com.galvatro.domain.model.Cache> refreshCache(com.galvatro.domain.model.Cache cachemodel) {
        return null;
    }

    @Override
    public Single<Organization> getOrganization(int id) {
        return null;
    }

    @Override
    public Single<Boolean> savePypScript(PYPScript pypScript, int userId) {
        return null;
    }

    @Override
    public Single<List<PYPScript>> getPypScripts(int pypId) {
        return null;
    }

    @Override
    public Single<PYPScript> getPypScript(int userId, String customPypId) {
        return null;
    }

    @Override
    public Single<List<Card>> getCards(int cardType) {
        return cache.getCards(cardType);
    }

    @Override
    public Single<Boolean> saveCard(Card card, int user) {
        // The cache step is cache.deleteCard(card), and its Boolean is what the subscriber
        // receives. persistCard then decides from the card's onlySaveInCache flag whether the
        // database is updated.
        return cache.deleteCard(card).map(result -> persistCard(card, user, result));
    }

    @Override
    public Single<Boolean> deleteUser(User user) {
        return null;
    }

    @Override
    public Single<Map<String, DownloadableCourseContentItem>> getCourseContent(String courseId) {
        return cache.getCourseContent(courseId);
    }

    @Override
    public Single<PremiumContent> getPremiumContent(String courseId) {
        return cache.getPremiumContent(courseId);
    }

    @Override
    public Single<List<User>> getAllUsers() {
        return cache.getUsers();
    }

    @Override
    public Single<Boolean> deleteScript(int userId, String ansKey) {
        return null;
    }

    @Override
    public Single<Boolean> deleteCard(String keyName) {
        // Removes by key name through cache.deleteCourse, not through the cache.deleteCard used by
        // saveCard.
        return cache.deleteCourse(keyName);
    }

    @Override
    public Single<CardActionDataEvent> getCardActionEvent(String cardType) {
        return cache.getCardActionEvent(cardType);
    }

    @Override
    public Single<Boolean> saveUserProfile(User user) {
        // Writes the user only to the cache through cache.saveUser. There is no database write and
        // no decrypt step, unlike updateUser.
        return cache.saveUser(user);
    }

    @Override
    public Single<Boolean> saveCardActionEvent(CardActionDataEvent dataEvent, String cardType) {
        return cache.saveCardActionEvent(dataEvent, cardType);
    }

    @Override
    public Single<Boolean> clearSession() {
        // Clears only the cache layer. The database-backed store's clearSession instead calls
        // database.clearCache.
        return cache.clearCache();
    }


    @Override
    public Single<DownloadableCourseContentItem> getCourseContentItem(String fileKey, String courseId) {
        return cache.getDownloadableContent(fileKey, courseId);
    }

    @Override
    public Single<Boolean> deleteKey(String key) {
        // Goes to cache.deleteDownloadable, the call that pairs with getCourseContentItem's
        // cache.getDownloadableContent.
        return cache.deleteDownloadable(key);
    }

    @Override
    public Single<Boolean> saveCourseVerticals(List<CourseVertical> courseVerticals, String cardId) {

        return cache.saveCourseVerticals(courseVerticals, cardId);
    }

    @Override
    public Single<Boolean> updateForumPost(ForumPost forumPost) {
        // The emitted value is the result of cache.deleteForumPost for the given post.
        return cache.deleteForumPost(forumPost);
    }

    @Override
    public Single<Boolean> updateCardStatus(String status, int cardId, int userId) {
        return null;
    }

    @Override
    public Single<Boolean> saveKeyValue(String key, String value) {
        // The key and value pair goes to cache.updateCourseProgress unchanged.
        return cache.updateCourseProgress(key, value);
    }

    @Override
    public Single<List<Integer>> getCourseIds() {
        return null;
    }

    @Override
    public Single<User> getLoggedInUser() {
        return cache.getCurrentUser();
    }

    @Override
    public Single<Boolean> updateUser(User user) {
        // The database write and the decrypt in persistUser wait for saveUserDetails to succeed.
        // If that step errors, the user never reaches the database.
        return cache.saveUserDetails(user).map(result -> persistUser(user, result));
    }


}
