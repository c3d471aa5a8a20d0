/*
 * Serves session data calls from the database and copies users into the cache on their way back to
 * the caller. Calls for cards, progress, organizations, scripts and cache records go straight to
 * Database. The user paths (saveUser, updateUser, getLoggedInUser, getAllUsers) map the database
 * result through private helpers that push each user into the cache and then decrypt it in place.
 * deleteUser and saveUserCourse chain cache removals after the database step, so those removals
 * run only when that step succeeds. getCurrentUser reads the same database user as
 * getLoggedInUser, but without touching the cache.
 */
package com.galvatro.data.feature.session.repository.datasource;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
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
import rx.SingleSubscriber;

import timber.log.Timber;

public class DatabaseSessionDataStore implements SessionDataStore {
    private final Database database;
    /**
     * Unlike database, this field is not final, though only the constructor assigns it here.
     */
    private Cache cache;

    /**
     * The log line depends on EdDataConstant.enableFlag. The factory passes both collaborators in.
     */
    public DatabaseSessionDataStore(Database databaseFactory, Cache cacheFactory) {
        if(EdDataConstant.enableFlag)
            Timber.d("Start database session data store!");

        this.database = databaseFactory;
        this.cache = cacheFactory;
    }

    @Override
    public Single<Boolean> saveUser(User user) {
        // The database write runs first, through updateUserCache, then addUserToCache puts the
        // user in the cache. The Boolean emitted is the database result.
        return database.updateUserCache(user).map(result -> addUserToCache(user, result));
    }

    @Override
    public Single<Boolean> saveCardProgress(int courseId, int userId) {
        // Passes courseId and userId unchanged to database.markAsRead.
        return database.markAsRead(courseId, userId);
    }

    @Override
    public Single<Card> getCard(String courseId) {
        return database.fetchCardByKey(courseId);
    }

    @Override
    public Single<Boolean> deleteProgress(int contentId, int userId) {
        return database.deleteEntry(contentId, userId);
    }

    @Override
    public Single<User> getUserById(int userId) {
        return database.fetchUser(userId);
    }

    @Override
    public Single<User> getUserProfile(int userId) {
        return null;
    }


    @Override
    public Single<Boolean> isSessionValid() {
        return database.fetchSyncStatus();
    }

    @Override
    public Single<Integer> getCount(int cardCount) {
        return database.countCards(cardCount);
    }

    @Override
    public Single<Boolean> saveForumPost(ForumPost questionCard) {
        return null;
    }

    @Override
    public Single<Map<String, DownloadableCourseContentItem>> getCourseContent(String courseId) {
        return null;
    }

    @Override
    public Single<Boolean> deleteCard(String keyName) {
        return null;
    }

    @Override
    public Single<CardActionDataEvent> getCardActionEvent(String key) {
        return null;
    }

    @Override
    public Single<DownloadableCourseContentItem>  getCourseContentItem(String courseId, String card){
        return null;
    }

    @Override
    public Single<Boolean> deleteKey(String key){
        return null;

    }

    @Override
    public Single<Boolean> saveCourseVerticals(List<CourseVertical> courseVerticals, String jsoString){
        return null;

    }

    @Override
    public Single<List<CourseVertical>> getCourseVerticals(String cardId) {
        return null;
    }

    @Override
    public Single<Boolean> saveCache(com.galvatro.domain.model.Cache cache) {
        return database.saveCache(cache);
    }

    @Override
    public Single<Boolean> saveOrganization(Organization organization) {
        return database.saveOrganization(organization);
    }

    @Override
    public Single<Boolean> saveUserCourse(int courseId, int userId) {
        // The pair (uid, organization id) signs out: the cached copy of its user goes as well.
        return database.setFlagForPair(courseId, userId).flatMap(signedOut -> cache.removeCourse(courseId));

    }

    @Override
    public Single<Boolean> saveCourseProgress(int courseId, int userId) {
        return database.saveCourseProgress(courseId, userId);
    }

    @Override
    public Single<Boolean> updateForumPost(ForumPost forumPost) {
        return null;
    }

    @Override
    public Single<Boolean> updateCardStatus(String status, int cardId, int userId) {
        // Passes status, cardId and userId in the same order to database.updateCardStateByKey.
        return database.updateCardStateByKey(status, cardId, userId);
    }

    @Override
    public Single<Boolean> saveKeyValue(String key, String value) {
        return null;
    }

    @Override
    public Single<Boolean> saveDeeplink(String url, DeeplinkPayload goals) {
        return null;
    }

    @Override
    public Single<Boolean> clearKey(String key) {
        return null;
    }

    @Override
    public Single<DeeplinkPayload> getDeeplinkPayload(String deeplink) {
        return null;
    }


    @Override
    public Single<PremiumContent> getPremiumContent(String skillsRank) {
        return null;
    }

    @Override
    public Single<Boolean> deleteUser(User skills) {
        // The database step only fetches related users. The removal happens in the cache, one
        // blocking call per user, and the result is true once every removal has returned.
        return database.fetchRelatedUsers(skills)
                .map(result -> evictUsersFromCache(result));
    }

    @Override
    public Single<List<User>> getAllUsers() {
        // Each fetched user passes through cacheUserList before the list reaches the subscriber.
        // The list emitted is the same one the database returned.
        return database.fetchAllUsers()
                .map(result -> cacheUserList(result));
    }


    @Override
    public Single<ForumPost> getForumPost(int fBmodel) {
        return null;
    }

    @Override
    public Single<Boolean> saveCard(Card cardId, int userId) {
        // Emits false to every subscriber; the card and userId are never read, and neither layer
        // is touched.
        return Single.create(subscriber -> failWithFalse(subscriber));
    }

    @Override
    public Single<List<Card>> getCards(int cardUid) {
        return null;
    }

    @Override
    public Single<List<Integer>> getCourseIds() {
        return database.fetchAllIds();
    }

    @Override
    public Single<User> getLoggedInUser() {
        // Shares database.fetchCurrentUser with getCurrentUser. Only this path caches the user and
        // decrypts it before emitting it.
        return database.fetchCurrentUser()
                .map(path -> cacheUser(path));
    }

    @Override
    public Single<User> getCurrentUser() {
        return database.fetchCurrentUser();
    }

    @Override
    public Single<Boolean> saveCardActionEvent(CardActionDataEvent actionDataEvent, String key) {
        return null;
    }


    @Override
    public Single<Boolean> updateUser(User user) {
        if(EdDataConstant.enableFlag)
            Timber.d("UPDATE USER!");
        // saveUser pairs updateUserCache with cache.setCurrentUser. This path pairs
        // database.saveUserCache with cache.updateUser, and the log line depends on enableFlag.
        return database.saveUserCache(user).map(result -> refreshCachedUser(user, result));
    }

    @Override
    public Single<Boolean> savePromotionalCourse(PromotionalCourse course, int path) {
        return database.savePromotionalCourse(course, path);
    }

    @Override
    public Single<com.galvatro.domain.model.Cache> refreshCache(com.galvatro.domain.model.Cache cachemodel) {
        return database.fetchCache(cachemodel);
    }

    @Override
    public Single<Organization> getOrganization(int id) {
        return database.fetchOrganization(id);
    }

    @Override
    public Single<Boolean> clearSession() {
        // Clears only through database.clearCache, so the cache layer is left as it is.
        return database.clearCache();
    }

    @Override
    public Single<Boolean> removeCourseEntry(int courseId, int userId) {
        // Only the database entry is removed. The cache store's removeCourseEntry instead removes
        // from the cache and then queries the database.
        return database.removeEntry(courseId, userId);
    }

    @Override
    public Single<Course> getCourse(int courseId) {
        return null;
    }

    @Override
    public Single<Boolean> saveCourse(Course course) {
        return null;
    }

    @Override
    public Single<Boolean> savePremiumContent(PremiumContent premiumContent) {
        return null;
    }

    @Override
    public Single<Boolean> savePypScript(PYPScript pypScript, int userId) {
        return database.savePypScript(pypScript, userId);
    }

    @Override
    public Single<List<PYPScript>> getPypScripts(int userId) {
        return database.fetchPypScripts(userId);
    }

    @Override
    public Single<PYPScript> getPypScript(int userId, String customPypId) {
        return database.fetchPypScript(userId, customPypId);
    }

    @Override
    public Single<Boolean> deleteScript(int userId, String ansKey) {
        // The script key goes to database.deleteCardsByType together with userId.
        return database.deleteCardsByType(userId, ansKey);
    }

    @Override
    public Single<Boolean> saveUserProfile(User user) {
        return null;
    }

    @Override
    public Single<Boolean> saveSessionEntry(String status, String key, String condition) {
        return null;
    }

    @Override
    public Single<Boolean> saveCourseContent(Map<String, DownloadableCourseContentItem> downloadableCourseContentItemMap, String className) {
        return null;
    }

    /**
     * Static, so the lambda in saveCard captures no instance state.
     */
    private static void failWithFalse(SingleSubscriber<? super Boolean> sub) {
        sub.onSuccess(Boolean.FALSE);
    }

    private User cacheUser(User user) {
        // setCurrentUser seals and opens the user itself; it is not sealed here first, as the
        // caller's object may be on screen. Callers get the same object back, plain.
        cache.setCurrentUser(user);
        EncryptionDecryptionObjectUtility.Companion.decrypt(user);
        return user;
    }

    private Boolean addUserToCache(User user, Boolean result) {
        if(EdDataConstant.enableFlag)
            Timber.d("ADD User to cache " + user.name);
        // user.name is read for the log before this call, so the log step needs a user object
        // whenever enableFlag is set.
        cache.setCurrentUser(user);
        EncryptionDecryptionObjectUtility.Companion.decrypt(user);
        return result;
    }

    private List<User> cacheUserList(List<User> result) {
        // setCurrentUser is called once per user in list order, so the final call carries the
        // list's last element. An empty list makes no cache calls and is returned as is.
        for (User user : result) {
            cache.setCurrentUser(user);
            EncryptionDecryptionObjectUtility.Companion.decrypt(user);
        }
        return result;
    }

    private Boolean evictUsersFromCache(List<User> results) {
        for (User user : results) {
            // toBlocking().value() waits for each removal in turn on the thread running the outer
            // map. A failed removal throws there and turns deleteUser into an error. Each removal
            // is keyed by user.uid: users 5 and 9 give removeCourse(5), then removeCourse(9), then
            // true, and an empty list gives true with no cache calls.
            cache.removeCourse(user.uid).toBlocking().value();
        }
        return true;
    }

    private Boolean refreshCachedUser(User user, Boolean success) {
        // As in cacheUser, the user is not sealed before cache.updateUser. The database result
        // passes through unchanged.
        cache.updateUser(user);
        EncryptionDecryptionObjectUtility.Companion.decrypt(user);
        return success;
    }
}
